/*
 * Binds a RelevanceExpAdapter.ViewHolder to the three views of its row: order number, title and
 * delete icon. The constructor looks each one up in the inflated row and stores it in the holder's
 * field. unbind later nulls the same three fields and drops the holder reference.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class RelevanceExpAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RelevanceExpAdapter.ViewHolder target;

    @UiThread
    public RelevanceExpAdapter$ViewHolder_ViewBinding(RelevanceExpAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has another type. The row layout must
        // therefore contain tv_sort and exp_title as TextViews and iv_delete as an ImageView.
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
        target.expTitle = Utils.findRequiredViewAsType(source, R.id.exp_title, "field 'expTitle'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelevanceExpAdapter.ViewHolder target = this.target;
        // A repeated unbind throws here because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvSort = null;
        target.expTitle = null;
        target.ivDelete = null;
    }
}
