/*
 * Binds the eleven view fields of a revised-comment row, including a ReadMoreTextView for the
 * body, and nulls them on unbind. Many ids are shared with the regular comment row, but this row's
 * layout must contain each of them too, because every lookup is required.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.widgets.ReadMoreTextView;

public class PopCommentAdapter$ReviseViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; its null state is what marks the binding as
     * already released.
     */
    private PopCommentAdapter.ReviseViewHolder target;

    @UiThread
    public PopCommentAdapter$ReviseViewHolder_ViewBinding(PopCommentAdapter.ReviseViewHolder target, View source) {
        this.target = target;
        // Every lookup is required: a layout missing any id throws when the holder is built,
        // naming the field.
        target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.tvMsgAuthor = Utils.findRequiredViewAsType(source, R.id.tv_msg_author, "field 'tvMsgAuthor'", TextView.class);
        target.commentVip = Utils.findRequiredViewAsType(source, R.id.comment_vip, "field 'commentVip'", ImageView.class);
        target.tvMsgSign = Utils.findRequiredViewAsType(source, R.id.tv_msg_sign, "field 'tvMsgSign'", TextView.class);
        target.ivDynamicComment = Utils.findRequiredViewAsType(source, R.id.iv_dynamicComment, "field 'ivDynamicComment'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // The body is cast to ReadMoreTextView, whose read-more listener and state the adapter
        // sets on each bind.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ReadMoreTextView.class);
        target.itemUnfold = Utils.findRequiredViewAsType(source, R.id.item_unfold, "field 'itemUnfold'", TextView.class);
        target.llUnfold = Utils.findRequiredViewAsType(source, R.id.ll_unfold, "field 'llUnfold'", LinearLayout.class);
        // The foot line is fetched untyped as a plain View.
        target.vFootLine = Utils.findRequiredView(source, R.id.v_footLine, "field 'vFootLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy and early null check make a second unbind throw before any holder field
        // is touched.
        PopCommentAdapter.ReviseViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHead = null;
        target.ivAvatar = null;
        target.tvMsgAuthor = null;
        target.commentVip = null;
        target.tvMsgSign = null;
        target.ivDynamicComment = null;
        target.tvDate = null;
        target.tvContent = null;
        target.itemUnfold = null;
        target.llUnfold = null;
        target.vFootLine = null;
    }
}
