/*
 * Builds the rows of a RecyclerView list made of a comment header followed by comment rows. The
 * overridden a(int) chooses a view type per position, d passes that type to createHolder to build
 * the matching holder, and a(holder, position) fills it. The header shows the avatar from
 * HttpUrl.avatarUrl, and a comment row is filled from the CommentBean at its position. Each holder
 * looks up its own views through ButterKnife when it is built.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.frame.util.TimeUtil;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CommentBean;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.SpannableUtil;

/**
 * 备注：练习详情页adapter
 */

public class PracticeDetailAdapter2 extends BaseMixtureAdapter {
    /**
     * Every view type goes to createHolder unchanged, so a type with no case there yields a null
     * holder.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder){
            HeadViewHolder headHolder = (HeadViewHolder) holder;
            GlideUtil.loadUrl(HttpUrl.avatarUrl,headHolder.commentIcon);
        }else if (holder instanceof ContentViewHolder){
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
        }else if (holder instanceof LikeViewHolder){
            LikeViewHolder likeHolder = (LikeViewHolder) holder;
        }else if (holder instanceof TagViewHolder){
            TagViewHolder tagHolder = (TagViewHolder) holder;
        }else if (holder instanceof MsgViewHolder){
            MsgViewHolder msgHolder = (MsgViewHolder) holder;
            // The adapter is raw, so the value from g(position) is cast; any item at a comment row
            // that is not a CommentBean throws ClassCastException.
            CommentBean bean = (CommentBean) g(position);
            // The first flag equal to 1 picks the badge, in the order course member, members,
            // isOld course member, isOld members; a bean with both of the first two set shows
            // ic_kecheng_0211. Each branch also resets visibility, since a recycled row keeps its
            // last state.
            if (bean.getIsCourseMember() == 1){
                msgHolder.commentVip.setVisibility(View.VISIBLE);
                msgHolder.commentVip.setImageResource(R.drawable.ic_kecheng_0211);
            }else if (bean.getMembers() == 1){
                msgHolder.commentVip.setVisibility(View.VISIBLE);
                msgHolder.commentVip.setImageResource(R.drawable.ic_vip_0211);
            }else if (bean.getIsOldCourseMember() == 1){
                msgHolder.commentVip.setVisibility(View.VISIBLE);
                msgHolder.commentVip.setImageResource(R.drawable.ic_kecheng_grey_0211);
            }else if (bean.getIsOldMembers() == 1){
                msgHolder.commentVip.setVisibility(View.VISIBLE);
                msgHolder.commentVip.setImageResource(R.drawable.ic_vip_grey_0211);
            }else {
                msgHolder.commentVip.setVisibility(View.GONE);
            }
            GlideUtil.loadUrl(bean.getAuthorUrl(), msgHolder.ivAvatar, R.drawable.default_avatar);
            msgHolder.tvMsgAuthor.setText(bean.getAuthorName());
            msgHolder.tvMsgDate.setText(TimeUtil.formatDate(bean.getDate(),"yyyy-MM-dd"));
            // A count of 0 leaves the label empty rather than showing 0; a count of 12 shows 12.
            if (bean.getLikeCount() == 0) {
                msgHolder.tvMsgLikeNum.setText("");
            } else {
                msgHolder.tvMsgLikeNum.setText(bean.getLikeCount() + "");
            }
            // A like flag of 0 keeps the icon enabled; any other value disables it, so the row
            // cannot be liked again from this icon.
            if (bean.getLike() == 0) {
                msgHolder.ivMsgLike.setEnabled(true);
                msgHolder.ivMsgLike.setImageResource(R.drawable.iconfont_zan_grey0226);
            } else {
                msgHolder.ivMsgLike.setEnabled(false);
                msgHolder.ivMsgLike.setImageResource(R.drawable.iconfont_zan);
            }
            // A reply needs both parent name and parent content non-empty. With parent name user1,
            // content ok and parent content hi, the lines read @user1:ok and @user1:hi, each
            // passed with the parent name and a #0B87FF span to SpannableUtil.changeTextColor.
            // Otherwise the plain content shows and the second line is hidden.
            if (!TextUtils.isEmpty(bean.getParentName()) && !TextUtils.isEmpty(bean.getParentContent())) {
                String replyContent = "@" + bean.getParentName() + ":" + bean.getContent();
                msgHolder.tvMsgReply.setText(SpannableUtil.changeTextColor(replyContent,bean.getParentName(),new ForegroundColorSpan(Color.parseColor("#0B87FF"))));
                msgHolder.tvMsgReplySecond.setVisibility(View.VISIBLE);
                String replyContentSecond = "@" + bean.getParentName() + ":" + bean.getParentContent();
                msgHolder.tvMsgReplySecond.setText(SpannableUtil.changeTextColor(replyContentSecond,bean.getParentName(),new ForegroundColorSpan(Color.parseColor("#0B87FF"))));
            } else {
                msgHolder.tvMsgReply.setText(bean.getContent());
                msgHolder.tvMsgReplySecond.setVisibility(View.GONE);
            }
            // the comment was written by the current user
            if (HttpUrl.userName.equals(bean.getAuthorName()) && HttpUrl.avatarUrl.equals(bean.getAuthorUrl())) {
                // Name and avatar URL must both match, and equals is called on the HttpUrl fields,
                // so both must be non-null when a comment row binds.
                msgHolder.ivDynamicComment.setVisibility(View.VISIBLE);
            } else {
                msgHolder.ivDynamicComment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Header holder; ButterKnife.bind must run before the listener is set, as commentEdit is null
     * until then.
     */
    static class HeadViewHolder extends BaseViewHolder{
        @BindView(R.id.comment_icon)
        RoundedImageView commentIcon;
        @BindView(R.id.comment_edit)
        TextView commentEdit;

        public HeadViewHolder(View itemView,ItemClickListener clickListener) {
            super(itemView,clickListener);
            ButterKnife.bind(this,itemView);
            commentEdit.setOnClickListener(this);
        }
    }

    /**
     * Built without a click listener, as is TagViewHolder.
     */
    static class ContentViewHolder extends BaseViewHolder{

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class LikeViewHolder extends BaseViewHolder{

        public LikeViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView, clickListener);
            ButterKnife.bind(this,itemView);
        }
    }

    static class TagViewHolder extends BaseViewHolder{

        public TagViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Comment row holder; the like icon, postComment, ivDynamicComment and the whole row all
     * report clicks to this holder.
     */
    static class MsgViewHolder extends BaseViewHolder{
        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_msg_author)
        TextView tvMsgAuthor;
        @BindView(R.id.tv_msg_date)
        TextView tvMsgDate;
        @BindView(R.id.tv_msg_like_num)
        TextView tvMsgLikeNum;
        @BindView(R.id.iv_msg_like)
        ImageView ivMsgLike;
        @BindView(R.id.tv_msg_reply)
        TextView tvMsgReply;
        @BindView(R.id.tv_msg_reply_second)
        TextView tvMsgReplySecond;
        @BindView(R.id.comment_vip)
        ImageView commentVip;
        @BindView(R.id.iv_msg_comment)
        ImageView postComment;
        @BindView(R.id.iv_dynamicComment)
        ImageView ivDynamicComment;

        public MsgViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView, clickListener);
            ButterKnife.bind(this,itemView);
            ivMsgLike.setOnClickListener(this);
            postComment.setOnClickListener(this);
            ivDynamicComment.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }
    }


    /**
     * Position 0 is always type 1, the header. Other positions get 0 when super.a(position) is not
     * Integer.MAX_VALUE and keep Integer.MAX_VALUE otherwise; e.g. a super result of 5 at position
     * 3 becomes 0.
     */
    @Override
    public int a(int position) {
        if(position == 0){
            return 1;
        }
        if(super.a(position) != Integer.MAX_VALUE){
            return 0;
        }
        return super.a(position);
    }

    /**
     * Type 1 is the header, 2 content, 3 like count, 4 tag and 0 a comment; any other type, such
     * as Integer.MAX_VALUE from a(int), matches no case and returns null.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 1:
                //头布局
                return new HeadViewHolder(a(R.layout.popcomment_top,parent),i());
            case 2:
                //评论内容
                return new ContentViewHolder(a(R.layout.item_experience_detail_content_new,parent));
            case 3:
                //评论点赞数
                return new LikeViewHolder(a(R.layout.item_experience_detail_message_new,parent),i());
            case 4:
                //标签评论
                return new TagViewHolder(a(R.layout.item_experience_detail_tag_new,parent));
            case 0:
                //评论列表
                return new MsgViewHolder(a(R.layout.item_experience_detail_message,parent),i());
        }
        return null;
    }
}
