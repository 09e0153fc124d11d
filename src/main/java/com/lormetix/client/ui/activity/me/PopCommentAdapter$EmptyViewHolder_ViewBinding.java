/*
 * Wires the empty-state holder's image and text fields to views found in its row, and clears them
 * again on unbind; ButterKnife.bind in the holder's constructor finds this class by the holder's
 * name plus the _ViewBinding suffix.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class PopCommentAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
    private PopCommentAdapter.EmptyViewHolder target;

    @UiThread
    public PopCommentAdapter$EmptyViewHolder_ViewBinding(PopCommentAdapter.EmptyViewHolder target, View source) {
        this.target = target;
        // Throws if the layout lacks the id; the quoted field name goes into that error message.
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_noData, "field 'ivNoData'", ImageView.class);
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_status_tv, "field 'emptyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopCommentAdapter.EmptyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNoData = null;
        target.emptyTv = null;
    }
}
