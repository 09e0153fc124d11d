/*
 * Binds and releases the four views of one OriginalListAdapter.ViewHolder row. The constructor
 * finds each view by id inside the row and stores it on the holder, and unbind clears those same
 * fields so the holder no longer refers to them.
 */
package com.lormetix.client.ui.activity.hearing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class OriginalListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OriginalListAdapter.ViewHolder target;

    @UiThread
    public OriginalListAdapter$ViewHolder_ViewBinding(OriginalListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // text names the field in that error.
        target.originalTv = Utils.findRequiredViewAsType(source, R.id.original_tv, "field 'originalTv'", TextView.class);
        target.fanyiTv = Utils.findRequiredViewAsType(source, R.id.fanyi_tv, "field 'fanyiTv'", TextView.class);
        target.originalSign = Utils.findRequiredViewAsType(source, R.id.original_sign, "field 'originalSign'", ImageView.class);
        target.originalAll = Utils.findRequiredViewAsType(source, R.id.original_all, "field 'originalAll'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OriginalListAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first call clears target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.originalTv = null;
        target.fanyiTv = null;
        target.originalSign = null;
        target.originalAll = null;
    }
}
