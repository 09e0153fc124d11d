/*
 * Connects the seven view fields of DetailListenListActivity to its layout: the constructor looks
 * up each id as a required view of the declared type and stores it. unbind clears the target
 * reference first, then every field, and calling it a second time throws IllegalStateException.
 */
package com.lormetix.client.ui.activity.detaillisten;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class DetailListenListActivity_ViewBinding implements Unbinder {
    private DetailListenListActivity target;

    @UiThread
    public DetailListenListActivity_ViewBinding(DetailListenListActivity target, View source) {
        this.target = target;

        // A missing id or a wrong type throws with a message naming the field, e.g. tv_title must
        // be a TextView.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.mTypeRecycle = Utils.findRequiredViewAsType(source, R.id.mTypeRecycle, "field 'mTypeRecycle'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.ivInformationCircle = Utils.findRequiredViewAsType(source, R.id.iv_informationCircle, "field 'ivInformationCircle'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailListenListActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target first makes any later unbind fail at once.
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.mTypeRecycle = null;
        target.mRecyclerView = null;
        target.ivInformationCircle = null;
    }
}
