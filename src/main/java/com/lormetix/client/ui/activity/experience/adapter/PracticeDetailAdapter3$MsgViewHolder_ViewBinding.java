/*
 * Wires a comment row's ten views into a MsgViewHolder. Construction looks each one up in the item
 * view by id and checks its type before storing it on the holder. unbind nulls all ten fields and
 * forgets the holder. As a result the binding lives from construction to a single unbind call.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class PracticeDetailAdapter3$MsgViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are gone.
   */
  private PracticeDetailAdapter3.MsgViewHolder target;

  @UiThread
  public PracticeDetailAdapter3$MsgViewHolder_ViewBinding(
      PracticeDetailAdapter3.MsgViewHolder target, View source) {
    this.target = target;

    // Any id missing from the row layout, or bound to a view of a different class, makes the
    // lookup throw with the quoted field name in its message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvMsgAuthor = Utils.findRequiredViewAsType(source, R.id.tv_msg_author, "field 'tvMsgAuthor'", TextView.class);
    target.tvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field 'tvMsgDate'", TextView.class);
    target.tvMsgLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_like_num, "field 'tvMsgLikeNum'", TextView.class);
    target.ivMsgLike = Utils.findRequiredViewAsType(source, R.id.iv_msg_like, "field 'ivMsgLike'", ImageView.class);
    target.tvMsgReply = Utils.findRequiredViewAsType(source, R.id.tv_msg_reply, "field 'tvMsgReply'", TextView.class);
    target.tvMsgReplySecond = Utils.findRequiredViewAsType(source, R.id.tv_msg_reply_second, "field 'tvMsgReplySecond'", TextView.class);
    target.commentVip = Utils.findRequiredViewAsType(source, R.id.comment_vip, "field 'commentVip'", ImageView.class);
    // Here the field postComment takes the view whose id is iv_msg_comment, so the names do not
    // line up.
    target.postComment = Utils.findRequiredViewAsType(source, R.id.iv_msg_comment, "field 'postComment'", ImageView.class);
    target.ivDynamicComment = Utils.findRequiredViewAsType(source, R.id.iv_dynamicComment, "field 'ivDynamicComment'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDetailAdapter3.MsgViewHolder target = this.target;
    // target is already null after the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvMsgAuthor = null;
    target.tvMsgDate = null;
    target.tvMsgLikeNum = null;
    target.ivMsgLike = null;
    target.tvMsgReply = null;
    target.tvMsgReplySecond = null;
    target.commentVip = null;
    target.postComment = null;
    target.ivDynamicComment = null;
  }
}
