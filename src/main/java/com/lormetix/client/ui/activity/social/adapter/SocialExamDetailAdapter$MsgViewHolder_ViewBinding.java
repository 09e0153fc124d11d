/*
 * Attaches the nine views of a comment row to MsgViewHolder and releases them on unbind. The
 * constructor resolves each id in the row and stores the typed view in the holder, and it fails
 * with an exception if a view is missing or is of another type. MsgViewHolder then registers click
 * handling on ivMsgLike, ivDynamicComment and commentVip. The adapter's comment branch fills the
 * avatar, author, date, like count, reply lines and badges through these fields.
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

public class SocialExamDetailAdapter$MsgViewHolder_ViewBinding implements Unbinder {
    private SocialExamDetailAdapter.MsgViewHolder target;

    @UiThread
    public SocialExamDetailAdapter$MsgViewHolder_ViewBinding(SocialExamDetailAdapter.MsgViewHolder target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.tvMsgAuthor = Utils.findRequiredViewAsType(source, R.id.tv_msg_author, "field 'tvMsgAuthor'", TextView.class);
        target.tvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field 'tvMsgDate'", TextView.class);
        target.tvMsgLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_like_num, "field 'tvMsgLikeNum'", TextView.class);
        target.ivMsgLike = Utils.findRequiredViewAsType(source, R.id.iv_msg_like, "field 'ivMsgLike'", ImageView.class);
        // tvMsgReply receives the comment text on every bind; tvMsgReplySecond is made visible
        // only for replies that carry both a parent name and parent content.
        target.tvMsgReply = Utils.findRequiredViewAsType(source, R.id.tv_msg_reply, "field 'tvMsgReply'", TextView.class);
        target.tvMsgReplySecond = Utils.findRequiredViewAsType(source, R.id.tv_msg_reply_second, "field 'tvMsgReplySecond'", TextView.class);
        target.commentVip = Utils.findRequiredViewAsType(source, R.id.comment_vip, "field 'commentVip'", ImageView.class);
        target.ivDynamicComment = Utils.findRequiredViewAsType(source, R.id.iv_dynamicComment, "field 'ivDynamicComment'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialExamDetailAdapter.MsgViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Afterwards target is null, so a second call throws instead of clearing again.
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
