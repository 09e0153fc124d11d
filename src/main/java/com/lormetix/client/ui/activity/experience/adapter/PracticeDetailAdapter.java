/*
 * Drives a RecyclerView list of CommentBean rows that mixes a comment-entry header, revision
 * entries and message entries. a(int) picks a view type from the position and the entry's data
 * type, createItemViewHolder turns that type into a nested holder, and a(BaseViewHolder, int)
 * fills the holder from the row's bean. Section titles take their counts from headCount,
 * selectionCount and latestCount, and the unfold links take their text from reviseUnfoldText and
 * msgUnfoldText, all of which are set from outside. The activity given to the constructor is used
 * to open PrivilegeCenterActivity when a member badge is tapped.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.util.TimeUtil;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CommentBean;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.SpannableUtil;
import com.lormetix.client.widgets.ReadMoreTextView;

public class PracticeDetailAdapter extends BaseMixtureAdapter<CommentBean> {

    private String logTag="PracticeDetailAdapter";

    /**
     * The three section titles are re-read from e().getResources() at the start of every bind,
     * before any row is filled.
     */
    private String machineModificationLabel;

    private String selectionPerformanceLabel;

    private String latestDynamicLabel;

    /**
     * activity is kept only for openPrivilegeCenter. itemClickListener goes straight to the base
     * adapter.
     */
    public PracticeDetailAdapter(BaseCompatActivity activity, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.activity = activity;

    }

    private BaseCompatActivity activity;

    /**
     * Delegates holder creation to createItemViewHolder, so any view type without a case there
     * yields null.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Fills one row according to its holder class. Header rows read no bean, while revision and
     * message rows use g(position) for the same position.
     */
    @Override
    protected void a(BaseViewHolder baseViewHolder, int position) {
        machineModificationLabel=e().getResources().getString(R.string.Machine_modification);
        selectionPerformanceLabel=e().getResources().getString(R.string.Selection_performance);
        latestDynamicLabel=e().getResources().getString(R.string.Latest_dynamic);
        if (baseViewHolder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) baseViewHolder;
            // The header shows the avatar stored in HttpUrl.avatarUrl rather than any data from
            // the bean.
            GlideUtil.loadUrl(HttpUrl.avatarUrl, headViewHolder.commentIcon);
        } else if (baseViewHolder instanceof ReviseViewHolder) {
            final ReviseViewHolder viewHolder = (ReviseViewHolder) baseViewHolder;
            final CommentBean bean = g(position);

            // When the bean asks for a header, the title is the label followed by headCount in
            // parentheses. With headCount 7 it reads as the label followed by "(7)".
            if (bean.isShowHeadView()) {
                viewHolder.tvHead.setVisibility(View.VISIBLE);
                viewHolder.tvHead.setText(machineModificationLabel + "(" + getHeadCount() + ")");
            } else {
                viewHolder.tvHead.setVisibility(View.GONE);
            }
            // llUnfold and vFootLine are always set opposite to each other, so a row ends either
            // with the unfold area or with the footer line.
            if (bean.isShowFootView()) {
                viewHolder.llUnfold.setVisibility(View.VISIBLE);
                viewHolder.vFootLine.setVisibility(View.GONE);
            } else {
                viewHolder.llUnfold.setVisibility(View.GONE);
                viewHolder.vFootLine.setVisibility(View.VISIBLE);
            }
            // Course membership wins over the other flag. A bean with both flags at 1 gets the
            // course badge, and a bean with neither gets no badge.
            if (bean.getIsCourseMember() == 1) {
                viewHolder.commentVip.setVisibility(View.VISIBLE);
                viewHolder.commentVip.setImageResource(R.drawable.ic_kecheng_0211);
            } else if(bean.getMembers()==1){
                viewHolder.commentVip.setVisibility(View.VISIBLE);
                viewHolder.commentVip.setImageResource(R.drawable.ic_vip_0211);
            }else{
                viewHolder.commentVip.setVisibility(View.GONE);
            }
            // A new listener is made on each bind so that it captures this row's bean. It replaces
            // the one the holder constructor put on commentVip, so a badge tap opens the privilege
            // center instead of going through the holder.
            viewHolder.commentVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPrivilegeCenter(bean);
                }
            });

            GlideUtil.loadUrl(bean.getImage(),viewHolder.ivAvatar, R.drawable.default_avatar);
            // The creation time is formatted as yyyy-MM-dd and followed by two spaces and a fixed
            // suffix.
            viewHolder.tvDate.setText(TimeUtil.formatTime(bean.getCreateTime(),"yyyy-MM-dd") + "  修订");
            viewHolder.tvContent.setText(bean.getContent());
            // Expanding or collapsing is written back to the bean, and the next line reapplies
            // bean.isReadMore(). A recycled holder therefore shows each row in that row's own
            // state.
            viewHolder.tvContent.setOnStatusChangeLinstener(new ReadMoreTextView.OnStatusChangeLinstener() {
                @Override
                public void onStatusChange(boolean isReadMore) {
                    bean.setReadMore(isReadMore);
                }
            });
            viewHolder.tvContent.setReadMore(bean.isReadMore());
            // One unfold text is shared by every revision row, and the link is hidden when none is
            // set.
            if (getReviseUnfoldText() != null) {
                viewHolder.itemUnfold.setVisibility(View.VISIBLE);
                viewHolder.itemUnfold.setText(getReviseUnfoldText());
            } else {
                viewHolder.itemUnfold.setVisibility(View.GONE);
            }


        } else if (baseViewHolder instanceof MsgViewHolder) {
            MsgViewHolder viewHolder = (MsgViewHolder) baseViewHolder;
            final CommentBean bean = g(position);

            if (bean.isShowHeadView()) {
                viewHolder.tvHead.setVisibility(View.VISIBLE);
                // Data type 2 uses the selection label with selectionCount, and type 3 uses the
                // latest label with latestCount. For example, type 3 with latestCount 12 shows the
                // latest label followed by "(12)".
                if (bean.getDataType() == 2) {
                    viewHolder.tvHead.setText(selectionPerformanceLabel + "(" + getSelectionCount() + ")");
                } else if (bean.getDataType() == 3) {
                    viewHolder.tvHead.setText(latestDynamicLabel + "(" + getLatestCount() + ")");
                }
            } else {
                viewHolder.tvHead.setVisibility(View.GONE);
            }
            Log.i(logTag,"bindView: " + position + "|" + bean.isShowFootView());
            if (bean.isShowFootView()) {
                viewHolder.llUnfold.setVisibility(View.VISIBLE);
                viewHolder.vFootLine.setVisibility(View.GONE);
            } else {
                viewHolder.llUnfold.setVisibility(View.GONE);
                viewHolder.vFootLine.setVisibility(View.VISIBLE);
            }
            if (bean.getIsCourseMember() == 1) {
                viewHolder.commentVip.setVisibility(View.VISIBLE);
                viewHolder.commentVip.setImageResource(R.drawable.ic_kecheng_0211);

            } else if (bean.getMembers()==1){
                viewHolder.commentVip.setVisibility(View.VISIBLE);
                viewHolder.commentVip.setImageResource(R.drawable.ic_vip_0211);
            }else{
                viewHolder.commentVip.setVisibility(View.GONE);
            }
            viewHolder.commentVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPrivilegeCenter(bean);
                }
            });

            GlideUtil.loadUrl(bean.getAuthorUrl(),viewHolder.ivAvatar, R.drawable.default_avatar);
            viewHolder.tvMsgAuthor.setText(bean.getAuthorName());
            viewHolder.tvMsgDate.setText(TimeUtil.formatTime(bean.getDate(),"yyyy-MM-dd"));
            // A like count of zero leaves the number blank instead of showing 0, while a count of
            // 12 shows "12".
            if (bean.getLikeCount() == 0) {
                viewHolder.tvMsgLikeNum.setText("");
            } else {
                viewHolder.tvMsgLikeNum.setText(bean.getLikeCount() + "");
            }
            // For a liked row the icon is disabled, so it stops delivering clicks and keeps the
            // liked image until the bean changes.
            if (bean.getLike() == 0) {
                //未点赞
                viewHolder.ivMsgLike.setEnabled(true);
                viewHolder.ivMsgLike.setImageResource(R.drawable.good2_0501);
            } else {
                viewHolder.ivMsgLike.setEnabled(false);
                viewHolder.ivMsgLike.setImageResource(R.drawable.good1_0501);
            }

            // The quoted layout needs both a parent name and parent content. For example, parent
            // name A, content x and parent content y give "@A:x" on the first line and "@A:y" on
            // the second. Each line goes through SpannableUtil.changeTextColor with the name and a
            // ForegroundColorSpan.
            if (!TextUtils.isEmpty(bean.getParentName()) && !TextUtils.isEmpty(bean.getParentContent())) {
                String txt = "@" + bean.getParentName() + ":" + bean.getContent();
                viewHolder.tvMsgReply.setText(SpannableUtil.changeTextColor(txt, bean.getParentName(), new ForegroundColorSpan(Color.parseColor("#0B87FF"))));
                viewHolder.tvMsgReplySecond.setVisibility(View.VISIBLE);
                String txtSecond = "@" + bean.getParentName() + ":" + bean.getParentContent();
                viewHolder.tvMsgReplySecond.setText(SpannableUtil.changeTextColor(txtSecond, bean.getParentName(), new ForegroundColorSpan(Color.parseColor("#0B87FF"))));
            } else {
                // Otherwise the content is shown on its own and the second line is hidden.
                viewHolder.tvMsgReply.setText(bean.getContent());
                viewHolder.tvMsgReplySecond.setVisibility(View.GONE);
            }
            // The icon appears only when both the author name and the author avatar URL equal the
            // values stored in HttpUrl.
            if (HttpUrl.userName.equals(bean.getAuthorName()) && HttpUrl.avatarUrl.equals(bean.getAuthorUrl())) {
                viewHolder.ivDynamicComment.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivDynamicComment.setVisibility(View.GONE);
            }
            Log.i(logTag,"bindView: "+getMsgUnfoldText());
            // When msgUnfoldText is null, nothing in this branch touches itemUnfold's text or
            // visibility.
            if (getMsgUnfoldText() != null)
                viewHolder.itemUnfold.setText(getMsgUnfoldText());
        }
    }


    /**
     * Maps view types to layouts and holders: 1 is the header, 0 a message, 5 a revision, and 2, 3
     * and 4 the content, like and tag holders. a(int) here returns only 1, 5 and 0 itself, so the
     * other types can come only from super.a. Any unknown type returns null.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new HeadViewHolder(a(R.layout.popcomment_top, parent), i());
            case 2:
                return new ContentViewHolder(a(R.layout.item_experience_detail_content_new, parent));
            case 3:
                return new LikeViewHolder(a(R.layout.item_experience_detail_message_new, parent), i());
            case 4:
                return new TagViewHolder(a(R.layout.item_experience_detail_tag_new, parent));
            case 0:
                return new MsgViewHolder(a(R.layout.item_experience_detail_message, parent), i());
            case 5:
                return new ReviseViewHolder(a(R.layout.item_machine_revisedl_list, parent), i());
            default:
                break;
        }
        return null;
    }

    /**
     * Revision-row holder. It registers itself as the click listener for itemUnfold and
     * commentVip, and the commentVip listener is later replaced during binding.
     */
    static class ReviseViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_head)
        TextView tvHead;
        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_msg_author)
        TextView tvMsgAuthor;
        @BindView(R.id.comment_vip)
        ImageView commentVip;
        @BindView(R.id.tv_msg_sign)
        TextView tvMsgSign;
        @BindView(R.id.iv_dynamicComment)
        ImageView ivDynamicComment;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_content)
        ReadMoreTextView tvContent;
        @BindView(R.id.item_unfold)
        TextView itemUnfold;
        @BindView(R.id.ll_unfold)
        LinearLayout llUnfold;
        @BindView(R.id.v_footLine)
        View vFootLine;

        /**
         * ButterKnife.bind must run before the listener calls because it fills the fields those
         * calls use.
         */
        public ReviseViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            itemUnfold.setOnClickListener(this);
            commentVip.setOnClickListener(this);
        }

    }


    /**
     * Message-row holder. The like icon, the unfold link, postComment, ivDynamicComment, the whole
     * row and the badge all report clicks to the holder itself.
     */
    static class MsgViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_head)
        TextView tvHead;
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
        @BindView(R.id.item_unfold)
        TextView itemUnfold;
        @BindView(R.id.ll_unfold)
        LinearLayout llUnfold;
        @BindView(R.id.v_footLine)
        View vFootLine;

        public MsgViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            ivMsgLike.setOnClickListener(this);
            itemUnfold.setOnClickListener(this);
            postComment.setOnClickListener(this);
            ivDynamicComment.setOnClickListener(this);
            itemView.setOnClickListener(this);
            commentVip.setOnClickListener(this);

        }
    }

    /**
     * TagViewHolder and ContentViewHolder bind no views and take no click listener.
     */
    static class TagViewHolder extends BaseViewHolder {


        public TagViewHolder(View itemView) {
            super(itemView);
        }

    }

    static class LikeViewHolder extends BaseViewHolder {


        public LikeViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
        }
    }

    static class ContentViewHolder extends BaseViewHolder {

        public ContentViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Header holder. Only commentEdit reacts to clicks, while the avatar is for display.
     */
    static class HeadViewHolder extends BaseViewHolder {
        @BindView(R.id.comment_icon)
        RoundedImageView commentIcon;
        @BindView(R.id.comment_edit)
        TextView commentEdit;

        public HeadViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            commentEdit.setOnClickListener(this);
        }
    }

    /**
     * Position 0 is always the header (type 1). Positions 1 to h().size()-1 give 5 when the
     * entry's data type is 1 and 0 otherwise. For example, data type 2 at position 4 gives 0 and
     * so a MsgViewHolder. Positions outside that range fall back to super.a.
     */
    @Override
    public int a(int position) {
        if (position == 0) {
            //首部 评论
            return 1;
        }
        if (position > 0 && position < h().size()) {
            if (h().get(position).getDataType() == 1) {
                //修订
                return 5;
            }
            return 0;
        }
        return super.a(position);
    }

    /**
     * Opens the privilege center page chosen by the first flag equal to 1, checked in this order:
     * course member (page 1), member (0), old course member (1), old member (0). If no flag is
     * set, nothing opens.
     */
    private void openPrivilegeCenter(CommentBean bean) {
        if (bean.getIsCourseMember() == 1) {
            PrivilegeCenterActivity.start3(activity, 1);
        } else if (bean.getMembers() == 1) {
            PrivilegeCenterActivity.start3(activity, 0);
        }else if (bean.getIsOldCourseMember() == 1) {
            PrivilegeCenterActivity.start3(activity, 1);
        } else if (bean.getIsOldMembers() == 1) {
            PrivilegeCenterActivity.start3(activity, 0);
        }
    }

    /**
     * Counts shown in parentheses after the section titles. Their setters do not call d(), so rows
     * already bound keep the old number until they are bound again.
     */
    private int headCount;
    private int selectionCount;
    private int latestCount;
    /**
     * Texts for the unfold links. A null reviseUnfoldText hides the revision link.
     */
    private String reviseUnfoldText;
    private String msgUnfoldText;

    public int getHeadCount() {
        return headCount;
    }

    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    public int getSelectionCount() {
        return selectionCount;
    }

    public void setSelectionCount(int selectionCount) {
        this.selectionCount = selectionCount;
    }

    public int getLatestCount() {
        return latestCount;
    }

    public void setLatestCount(int latestCount) {
        this.latestCount = latestCount;
    }

    public String getReviseUnfoldText() {
        return reviseUnfoldText;
    }

    /**
     * Stores the text and then calls d(), which the count setters do not do.
     */
    public void setReviseUnfoldText(String reviseUnfoldText) {
        this.reviseUnfoldText = reviseUnfoldText;
        d();
    }

    public String getMsgUnfoldText() {
        return msgUnfoldText;
    }

    /**
     * Same pattern as setReviseUnfoldText: store the text, then call d().
     */
    public void setMsgUnfoldText(String msgUnfoldText) {
        this.msgUnfoldText = msgUnfoldText;
        d();
    }

}
