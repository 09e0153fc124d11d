/*
 * Assigns the top row holder's avatar image and edit text fields from the inflated row, and nulls
 * them on unbind so the holder drops its view references.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class PopCommentAdapter$IconViewHolder_ViewBinding implements Unbinder {
    private PopCommentAdapter.IconViewHolder target;

    @UiThread
    public PopCommentAdapter$IconViewHolder_ViewBinding(PopCommentAdapter.IconViewHolder target, View source) {
        this.target = target;
        // The holder's constructor sets a click listener on commentEdit right after binding, so
        // these lookups must succeed first; a missing id throws.
        target.commentIcon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'commentIcon'", RoundedImageView.class);
        target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopCommentAdapter.IconViewHolder target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentIcon = null;
        target.commentEdit = null;
    }
}
