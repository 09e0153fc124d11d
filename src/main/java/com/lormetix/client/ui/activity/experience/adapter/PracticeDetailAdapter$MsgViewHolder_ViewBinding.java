/*
 * Connects a PracticeDetailAdapter.MsgViewHolder to the fourteen views of one message row and
 * releases them again. The constructor resolves each id under the source view and writes the
 * result into the matching holder field. unbind() clears those same fields and the stored holder,
 * and throws if the bindings were already cleared.
 */
package com.lormetix.client.ui.activity.experience.adapter;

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

public class PracticeDetailAdapter$MsgViewHolder_ViewBinding implements Unbinder {
  private PracticeDetailAdapter.MsgViewHolder holder;

  @UiThread
  public PracticeDetailAdapter$MsgViewHolder_ViewBinding(PracticeDetailAdapter.MsgViewHolder holder,
      View source) {
    this.holder = holder;

    // Every lookup here is required. A missing id, or a view of another class, makes the lookup
    // fail, and the quoted text names the field in that error.
    holder.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    holder.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    holder.tvMsgAuthor = Utils.findRequiredViewAsType(source, R.id.tv_msg_author, "field 'tvMsgAuthor'", TextView.class);
    holder.tvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field 'tvMsgDate'", TextView.class);
    holder.tvMsgLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_like_num, "field 'tvMsgLikeNum'", TextView.class);
    holder.ivMsgLike = Utils.findRequiredViewAsType(source, R.id.iv_msg_like, "field 'ivMsgLike'", ImageView.class);
    holder.tvMsgReply = Utils.findRequiredViewAsType(source, R.id.tv_msg_reply, "field 'tvMsgReply'", TextView.class);
    holder.tvMsgReplySecond = Utils.findRequiredViewAsType(source, R.id.tv_msg_reply_second, "field 'tvMsgReplySecond'", TextView.class);
    holder.commentVip = Utils.findRequiredViewAsType(source, R.id.comment_vip, "field 'commentVip'", ImageView.class);
    // The field name does not follow the id here: postComment is read from R.id.iv_msg_comment.
    holder.postComment = Utils.findRequiredViewAsType(source, R.id.iv_msg_comment, "field 'postComment'", ImageView.class);
    holder.ivDynamicComment = Utils.findRequiredViewAsType(source, R.id.iv_dynamicComment, "field 'ivDynamicComment'", ImageView.class);
    holder.itemUnfold = Utils.findRequiredViewAsType(source, R.id.item_unfold, "field 'itemUnfold'", TextView.class);
    holder.llUnfold = Utils.findRequiredViewAsType(source, R.id.ll_unfold, "field 'llUnfold'", LinearLayout.class);
    // The adapter only shows or hides vFootLine, so it is fetched as a plain View with no class
    // check.
    holder.vFootLine = Utils.findRequiredView(source, R.id.v_footLine, "field 'vFootLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDetailAdapter.MsgViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is dropped before its fields are cleared. A repeated call therefore hits
    // the check above, while this call keeps using the local copy.
    this.holder = null;

    holder.tvHead = null;
    holder.ivAvatar = null;
    holder.tvMsgAuthor = null;
    holder.tvMsgDate = null;
    holder.tvMsgLikeNum = null;
    holder.ivMsgLike = null;
    holder.tvMsgReply = null;
    holder.tvMsgReplySecond = null;
    holder.commentVip = null;
    holder.postComment = null;
    holder.ivDynamicComment = null;
    holder.itemUnfold = null;
    holder.llUnfold = null;
    holder.vFootLine = null;
  }
}
