/*
 * Connects the comment-message holder of PopCommentAdapter1 to its row layout. The constructor
 * looks up eleven views by id (avatar, author, badge, sign, two reply lines, date, comment, like,
 * like count and dynamic-comment icons) and writes them into the holder's package-visible fields.
 * unbind undoes this field by field after dropping the holder reference.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class PopCommentAdapter1$MsgViewHolder_ViewBinding implements Unbinder {
  private PopCommentAdapter1.MsgViewHolder target;

  @UiThread
  public PopCommentAdapter1$MsgViewHolder_ViewBinding(PopCommentAdapter1.MsgViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a layout lacking any one of these ids, or holding it with a
    // different view class, stops the binding with an exception before the holder is usable.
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
    target.ivDynamicComment = Utils.findRequiredViewAsType(source, R.id.iv_dynamicComment, "field 'ivDynamicComment'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopCommentAdapter1.MsgViewHolder target = this.target;
    // The null check guards against double release: once target is cleared, any later unbind call
    // throws rather than touching stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder outlive its views without keeping them alive; the field
    // list must match the assignments in the constructor.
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
    target.ivDynamicComment = null;
  }
}
