/*
 * Looks up the nine views of a comment row by id and assigns them to the holder's fields: avatar,
 * author, date, like count, like icon, two reply lines, badge and delete icon. unbind nulls all
 * nine. The holder constructor relies on these assignments finishing before it adds click
 * listeners to the like, delete and badge views.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class SocialExpDetailAdapter$MsgViewHolder_ViewBinding implements Unbinder {
  private SocialExpDetailAdapter.MsgViewHolder target;

  @UiThread
  public SocialExpDetailAdapter$MsgViewHolder_ViewBinding(SocialExpDetailAdapter.MsgViewHolder target,
      View source) {
    this.target = target;

    // The avatar must be a RoundedImageView. A plain ImageView under iv_avatar would make this
    // lookup throw.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvMsgAuthor = Utils.findRequiredViewAsType(source, R.id.tv_msg_author, "field 'tvMsgAuthor'", TextView.class);
    target.tvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field 'tvMsgDate'", TextView.class);
    target.tvMsgLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_like_num, "field 'tvMsgLikeNum'", TextView.class);
    target.ivMsgLike = Utils.findRequiredViewAsType(source, R.id.iv_msg_like, "field 'ivMsgLike'", ImageView.class);
    target.tvMsgReply = Utils.findRequiredViewAsType(source, R.id.tv_msg_reply, "field 'tvMsgReply'", TextView.class);
    target.tvMsgReplySecond = Utils.findRequiredViewAsType(source, R.id.tv_msg_reply_second, "field 'tvMsgReplySecond'", TextView.class);
    target.commentVip = Utils.findRequiredViewAsType(source, R.id.comment_vip, "field 'commentVip'", ImageView.class);
    // The delete icon is bound last, and the holder attaches a click listener to it right after
    // binding.
    target.ivDynamicComment = Utils.findRequiredViewAsType(source, R.id.iv_dynamicComment, "field 'ivDynamicComment'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialExpDetailAdapter.MsgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind call throws IllegalStateException.
    this.target = null;

    target.ivAvatar = null;
    target.tvMsgAuthor = null;
    target.tvMsgDate = null;
    target.tvMsgLikeNum = null;
    target.ivMsgLike = null;
    target.tvMsgReply = null;
    target.tvMsgReplySecond = null;
    target.commentVip = null;
    target.ivDynamicComment = null;
  }
}
