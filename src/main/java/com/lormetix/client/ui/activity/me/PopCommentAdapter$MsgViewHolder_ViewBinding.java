/*
 * Binds the fifteen view fields of a regular comment row to views found by id in that row, and
 * unbind nulls each of them after first clearing the target, so a second call throws. Binding runs
 * inside the holder constructor, which then attaches click listeners to several of these fields,
 * so every lookup here must succeed before that.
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

public class PopCommentAdapter$MsgViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks the bindings as cleared.
     */
    private PopCommentAdapter.MsgViewHolder target;

    @UiThread
    public PopCommentAdapter$MsgViewHolder_ViewBinding(PopCommentAdapter.MsgViewHolder target, View source) {
        this.target = target;
        // Each lookup casts to the field's declared type and throws if the id is absent, naming
        // the field in the message.
        target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.tvMsgAuthor = Utils.findRequiredViewAsType(source, R.id.tv_msg_author, "field 'tvMsgAuthor'", TextView.class);
        target.commentVip = Utils.findRequiredViewAsType(source, R.id.comment_vip, "field 'commentVip'", ImageView.class);
        target.tvMsgSign = Utils.findRequiredViewAsType(source, R.id.tv_msg_sign, "field 'tvMsgSign'", TextView.class);
        target.tvMsgReply = Utils.findRequiredViewAsType(source, R.id.tv_msg_reply, "field 'tvMsgReply'", TextView.class);
        target.tvMsgReplySecond = Utils.findRequiredViewAsType(source, R.id.tv_msg_reply_second, "field 'tvMsgReplySecond'", TextView.class);
        target.tvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field 'tvMsgDate'", TextView.class);
        target.ivMsgComment = Utils.findRequiredViewAsType(source, R.id.iv_msg_comment, "field 'ivMsgComment'", ImageView.class);
        target.ivMsgLike = Utils.findRequiredViewAsType(source, R.id.iv_msg_like, "field 'ivMsgLike'", ImageView.class);
        target.tvMsgLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_like_num, "field 'tvMsgLikeNum'", TextView.class);
        target.itemUnfold = Utils.findRequiredViewAsType(source, R.id.item_unfold, "field 'itemUnfold'", TextView.class);
        target.llUnfold = Utils.findRequiredViewAsType(source, R.id.ll_unfold, "field 'llUnfold'", LinearLayout.class);
        // vFootLine is a plain View, so it needs no cast and uses the untyped lookup.
        target.vFootLine = Utils.findRequiredView(source, R.id.v_footLine, "field 'vFootLine'");
        target.ivDynamicComment = Utils.findRequiredViewAsType(source, R.id.iv_dynamicComment, "field 'ivDynamicComment'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared before the holder's fields are
        // nulled, so the throw on a repeated call happens before anything is touched.
        PopCommentAdapter.MsgViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the holder outlive its views without keeping them reachable.
        target.tvHead = null;
        target.ivAvatar = null;
        target.tvMsgAuthor = null;
        target.commentVip = null;
        target.tvMsgSign = null;
        target.tvMsgReply = null;
        target.tvMsgReplySecond = null;
        target.tvMsgDate = null;
        target.ivMsgComment = null;
        target.ivMsgLike = null;
        target.tvMsgLikeNum = null;
        target.itemUnfold = null;
        target.llUnfold = null;
        target.vFootLine = null;
        target.ivDynamicComment = null;
    }
}
