/*
 * Feeds a RecyclerView with CommentBean items shown as one of four row kinds: an empty
 * placeholder, a top row with the avatar from HttpUrl, revised comments, and regular comments.
 * a(int) picks each position's type from the bean's id and dataType, createItemViewHolder inflates
 * the matching layout and holder, and a(BaseViewHolder, int) fills the holder according to its
 * class. Section header counts and unfold texts are pushed in by callers through setters and read
 * back during binding. Badge, report and long-press actions are handled here through the fragment,
 * while other clicks register the holder itself as listener.
 */
package com.lormetix.client.ui.activity.me;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.client.ytkorean.library_base.widgets.frame.util.TimeUtil;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CommentBean;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.webview.WebViewActivity;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.SpannableUtil;
import com.lormetix.client.widgets.ReadMoreTextView;

/**
 * Header rows show a title plus the count stored by the matching setter, so callers should set
 * counts before the rows are bound.
 */
public class PopCommentAdapter extends BaseMixtureAdapter<CommentBean> {
    /**
     * Only the value 0 lets comments of type "3" from members show the report sign.
     */
    private int listType = 0;
    private String tag = PopCommentAdapter.class.getSimpleName();
    /**
     * Used to open the report page and the privilege center and to show the copy toast.
     */
    private BaseCompatFragment fragment;
    /**
     * These five strings are reloaded from resources at the start of every bind, so they hold
     * values only once the first row has been bound.
     */
    private String reviseTitle;
    private String selectionTitle;
    private String latestTitle;
    private String reportTitle;
    private String replyText;

    /**
     * Section totals shown in parentheses after the header titles, e.g. a selection count of 5
     * gives the selection title followed by "(5)".
     */
    private int reviseCount;
    private int selectionCount;
    private int latestCount;

    /**
     * Null means no text: revised rows then hide their unfold label, while regular rows keep
     * whatever label they already had.
     */
    private String reviseUnfoldText;
    private String msgUnfoldText;
    /**
     * Sent as postId in the report page URL.
     */
    private int postId;


    /**
     * Delegates to createItemViewHolder so the type-to-layout mapping lives in one place.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * The listener is handed to the base adapter; type is kept as listType and posId as postId for
     * the report URL.
     */
    public PopCommentAdapter(BaseCompatFragment mFragment, ItemClickListener itemClickListener, int type, int posId) {
        super(itemClickListener);
        fragment = mFragment;
        listType = type;
        postId = posId;
    }

    @Override
    protected void a(BaseViewHolder vh, int position) {
        reviseTitle = e().getResources().getString(R.string.Machine_modification);
        selectionTitle = e().getResources().getString(R.string.Selection_performance);
        latestTitle = e().getResources().getString(R.string.Latest_dynamic);
        reportTitle = e().getResources().getString(R.string.Evaluation_Report);
        replyText = e().getResources().getString(R.string.Reply);
        if (vh instanceof MsgViewHolder) {
            final MsgViewHolder holder = (MsgViewHolder) vh;
            final CommentBean comment = g(position);
            // Header rows show the selection title for dataType 2 and the latest title for
            // dataType 3, each with its count; any other dataType leaves the header text as it
            // was.
            if (comment.isShowHeadView()) {
                holder.tvHead.setVisibility(View.VISIBLE);
                if (comment.getDataType() == 2)
                    holder.tvHead.setText(selectionTitle + "(" + getSelectionCount() + ")");
                else if (comment.getDataType() == 3)
                    holder.tvHead.setText(latestTitle + "(" + getLatestCount() + ")");
            } else {
                holder.tvHead.setVisibility(View.GONE);
            }
            // The unfold row and the foot divider are mutually exclusive: a footer row shows the
            // unfold control instead of the line.
            if (comment.isShowFootView()) {
                holder.llUnfold.setVisibility(View.VISIBLE);
                holder.vFootLine.setVisibility(View.GONE);
            } else {
                holder.llUnfold.setVisibility(View.GONE);
                holder.vFootLine.setVisibility(View.VISIBLE);
            }
            if (getMsgUnfoldText() != null) {
                holder.itemUnfold.setText(getMsgUnfoldText());
            }
            // Badge priority is course member, then member, then former course member, then former
            // member; a comment flagged both course member and member shows only the course icon.
            // jumpPrivilegeCenter checks in the same order, so the icon matches the page opened.
            if (comment.getIsCourseMember() == 1) {
                holder.commentVip.setVisibility(View.VISIBLE);
                holder.commentVip.setImageResource(R.drawable.ic_kecheng_0211);
            } else if (comment.getMembers() == 1) {
                holder.commentVip.setVisibility(View.VISIBLE);
                holder.commentVip.setImageResource(R.drawable.ic_vip_0211);
            } else if (comment.getIsOldCourseMember() == 1) {
                holder.commentVip.setVisibility(View.VISIBLE);
                holder.commentVip.setImageResource(R.drawable.ic_kecheng_grey_0211);
            } else if (comment.getIsOldMembers() == 1) {
                holder.commentVip.setVisibility(View.VISIBLE);
                holder.commentVip.setImageResource(R.drawable.ic_vip_grey_0211);
            } else {
                holder.commentVip.setVisibility(View.GONE);
            }
            // This replaces the listener the holder set on commentVip in its constructor, so badge
            // taps open the privilege center rather than reaching the holder.
            holder.commentVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpPrivilegeCenter(comment);
                }
            });
            // The report sign appears only for type "3" comments in listType 0 whose author has
            // members equal to 1; otherwise it is INVISIBLE, keeping its space in the row.
            if ("3".equals(g(position).getType()) && listType == 0) {
                if (comment.getMembers() == 1) {
                    holder.tvMsgSign.setVisibility(View.VISIBLE);
                    holder.tvMsgSign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // E.g. commentId 12 and postId 7 give a URL ending in
                            // TestReport.html?commentId=12&postId=7&type=0; g(position) is
                            // evaluated at click time with the position captured at bind.
                            bundle.putString("url", HttpUrl.baseUrl2 + "/appPage/TestReport/TestReport.html?" +
                                    "commentId=" + g(position).getId() + "&postId=" + postId + "&type=0");
                            bundle.putString("title", reportTitle);
                            fragment.navigateToWithBundle(WebViewActivity.class, bundle);
                        }
                    });
                } else
                    holder.tvMsgSign.setVisibility(View.INVISIBLE);
            } else {
                holder.tvMsgSign.setVisibility(View.INVISIBLE);
            }
            GlideUtil.loadUrl(comment.getAuthorUrl(), holder.ivAvatar, R.drawable.default_avatar);
            holder.tvMsgAuthor.setText(comment.getAuthorName());
            holder.tvMsgDate.setText(TimeUtil.formatTime(comment.getDate(), "yyyy-MM-dd"));
            holder.tvMsgLikeNum.setText(String.valueOf(comment.getLikeCount()));
            // A like value of 0 means not yet liked and the heart stays enabled; any other value
            // disables it, and a disabled view does not deliver clicks to the holder.
            if (comment.getLike() == 0) {
                holder.ivMsgLike.setEnabled(true);
                holder.ivMsgLike.setImageResource(R.drawable.aixin_05105);
            } else {
                holder.ivMsgLike.setEnabled(false);
                holder.ivMsgLike.setImageResource(R.drawable.aixin2_05105);
            }
            // Long-press copies the comment body to the system clipboard; returning false reports
            // the long click as not consumed.
            holder.tvMsgReply.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) e().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(comment.getContent());
                    fragment.showToast("内容复制成功");
                    return false;
                }
            });
            // The quoted line copies the parent comment's text instead.
            holder.tvMsgReplySecond.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) e().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(comment.getParentContent());
                    fragment.showToast("内容复制成功");
                    return false;
                }
            });
            // The quote line is shown only when both parent name and parent content are non-empty.
            // Example with parent name P, content "ok" and parent content "hi": the main line
            // reads the reply word + "@P:ok" and the quote "@P:hi", with P colored in both.
            if (TextUtils.isEmpty(comment.getParentName()) || TextUtils.isEmpty(comment.getParentContent())) {
                holder.tvMsgReply.setText(comment.getContent());
                holder.tvMsgReplySecond.setVisibility(View.GONE);
            } else {
                String replytxt = replyText + "@" + comment.getParentName() + ":" + comment.getContent();
                holder.tvMsgReply.setText(SpannableUtil.changeTextColor(
                        replytxt, comment.getParentName(), new ForegroundColorSpan(Color.parseColor("#0B87FF"))));
                holder.tvMsgReplySecond.setVisibility(View.VISIBLE);
                String replyvaltxt = "@" + comment.getParentName() + ":" + comment.getParentContent();
                holder.tvMsgReplySecond.setText(SpannableUtil.changeTextColor(
                        replyvaltxt, comment.getParentName(), new ForegroundColorSpan(Color.parseColor("#0B87FF"))));
            }
            // The icon shows only when both author name and avatar URL equal HttpUrl.userName and
            // HttpUrl.avatarUrl; matching the name alone is not enough.
            if (HttpUrl.userName.equals(comment.getAuthorName()) &&
                    HttpUrl.avatarUrl.equals(comment.getAuthorUrl())) {
                holder.ivDynamicComment.setVisibility(View.VISIBLE);
            } else {
                holder.ivDynamicComment.setVisibility(View.GONE);
            }
        } else if (vh instanceof IconViewHolder) {
            IconViewHolder holder = (IconViewHolder) vh;
            // The top row shows the HttpUrl.avatarUrl image; no item data is read.
            GlideUtil.loadUrl(HttpUrl.avatarUrl, holder.commentIcon);
        } else if (vh instanceof ReviseViewHolder) {
            final ReviseViewHolder holder = (ReviseViewHolder) vh;
            final CommentBean comment = g(position);
            // Revised rows always use the revise title with getReviseCount(), whatever the
            // dataType.
            if (comment.isShowHeadView()) {
                holder.tvHead.setVisibility(View.VISIBLE);
                holder.tvHead.setText(reviseTitle + "(" + getReviseCount() + ")");
            } else {
                holder.tvHead.setVisibility(View.GONE);
            }
            if (comment.isShowFootView()) {
                holder.llUnfold.setVisibility(View.VISIBLE);
                holder.vFootLine.setVisibility(View.GONE);
            } else {
                holder.llUnfold.setVisibility(View.GONE);
                holder.vFootLine.setVisibility(View.VISIBLE);
            }
            if (comment.getIsCourseMember() == 1) {
                holder.commentVip.setVisibility(View.VISIBLE);
                holder.commentVip.setImageResource(R.drawable.ic_kecheng_0211);
            } else if (comment.getMembers() == 1) {
                holder.commentVip.setVisibility(View.VISIBLE);
                holder.commentVip.setImageResource(R.drawable.ic_vip_0211);
            } else if (comment.getIsOldCourseMember() == 1) {
                holder.commentVip.setVisibility(View.VISIBLE);
                holder.commentVip.setImageResource(R.drawable.ic_kecheng_grey_0211);
            } else if (comment.getIsOldMembers() == 1) {
                holder.commentVip.setVisibility(View.VISIBLE);
                holder.commentVip.setImageResource(R.drawable.ic_vip_grey_0211);
            } else {
                holder.commentVip.setVisibility(View.GONE);
            }
            holder.commentVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpPrivilegeCenter(comment);
                }
            });
            // Revised rows take the avatar from getImage() and the date from getCreateTime(), not
            // the fields used by regular rows; author, sign and dynamic icon are not touched here.
            GlideUtil.loadUrl(comment.getImage(), holder.ivAvatar, R.drawable.default_avatar);
            holder.tvDate.setText(TimeUtil.formatTime(comment.getCreateTime(), "yyyy-MM-dd") + "  修订");
            holder.tvContent.setText(comment.getContent());
            // The expand state is written back into the CommentBean, and setReadMore then applies
            // the stored state, so a recycled holder shows each comment collapsed or expanded as
            // the user left it.
            holder.tvContent.setOnStatusChangeLinstener(new ReadMoreTextView.OnStatusChangeLinstener() {
                @Override
                public void onStatusChange(boolean readMore) {
                    comment.setReadMore(readMore);
                }
            });
            holder.tvContent.setReadMore(comment.isReadMore());
            // Unlike regular rows, a null revise unfold text hides the label.
            if (getReviseUnfoldText() != null) {
                holder.itemUnfold.setVisibility(View.VISIBLE);
                holder.itemUnfold.setText(getReviseUnfoldText());
            } else {
                holder.itemUnfold.setVisibility(View.GONE);
            }
        } else if (vh instanceof EmptyViewHolder) {
            EmptyViewHolder holder = (EmptyViewHolder) vh;
            // The placeholder text comes from me_empty_data and the no-data image is forced
            // visible.
            holder.emptyTv.setText(e().getString(R.string.me_empty_data));
            holder.ivNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must stay in step with a(int): each type it returns gets its layout here, and any other
     * value yields a TagViewHolder built without a click listener.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case -1:
                return new EmptyViewHolder(a(R.layout.layout_me_empty, parent), i());
            case 0:
                return new MsgViewHolder(a(R.layout.item_experience_detail_message, parent), i());
            case 1:
                return new IconViewHolder(a(R.layout.popcomment_top, parent), i());
            case 2:
                return new ReviseViewHolder(a(R.layout.item_machine_revisedl_list, parent), i());
            default:
                return new TagViewHolder(a(R.layout.item_experience_detail_tag_new, parent));
        }
    }

    // View types: -1 empty list, 1 top icon row, 2 revised comment, 0 regular comment
    @Override
    public int a(int position) {
        // Position 0 is the empty view only when its bean has id 0 and it is the sole item; e.g.
        // one bean with id 0 gives -1, while that bean plus any other gives 1. Later positions
        // inside h() choose by dataType, and positions past its size fall back to super.a.
        if (position == 0) {
            CommentBean bean = g(0);
            if (bean.getId() == 0 && h().size() == 1)
                return -1;
            else {
                return 1;
            }
        } else if (position > 0 && position < h().size()) {
            if (h().get(position).getDataType() == 1) {
                return 2;
            } else {
                return 0;
            }
        } else {
            return super.a(position);
        }
    }

    /**
     * Plain holder with no bound views or click handling.
     */
    static class TagViewHolder extends BaseViewHolder {
        public TagViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class IconViewHolder extends BaseViewHolder {
        @BindView(R.id.comment_icon)
        RoundedImageView commentIcon;
        @BindView(R.id.comment_edit)
        TextView commentEdit;

        /**
         * ButterKnife.bind must run before commentEdit is used, since the field is null until
         * bound; only the edit text registers the holder for clicks.
         */
        public IconViewHolder(View itemView, ItemClickListener adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
            commentEdit.setOnClickListener(this);
        }
    }

    /**
     * The row itself and five of its views register the holder as click listener; at bind time the
     * adapter replaces the badge listener with its own.
     */
    static class MsgViewHolder extends BaseViewHolder {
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
        @BindView(R.id.tv_msg_reply)
        TextView tvMsgReply;
        @BindView(R.id.tv_msg_reply_second)
        TextView tvMsgReplySecond;
        @BindView(R.id.tv_msg_date)
        TextView tvMsgDate;
        @BindView(R.id.iv_msg_comment)
        ImageView ivMsgComment;
        @BindView(R.id.iv_msg_like)
        ImageView ivMsgLike;
        @BindView(R.id.tv_msg_like_num)
        TextView tvMsgLikeNum;
        @BindView(R.id.item_unfold)
        TextView itemUnfold;
        @BindView(R.id.ll_unfold)
        LinearLayout llUnfold;
        @BindView(R.id.v_footLine)
        View vFootLine;
        @BindView(R.id.iv_dynamicComment)
        ImageView ivDynamicComment;

        public MsgViewHolder(View itemView, ItemClickListener adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            ivMsgLike.setOnClickListener(this);
            itemUnfold.setOnClickListener(this);
            commentVip.setOnClickListener(this);
            ivMsgComment.setOnClickListener(this);
            ivDynamicComment.setOnClickListener(this);
        }
    }

    /**
     * Only the unfold label and badge register the holder, and the adapter overrides the badge
     * listener on bind, so the row body is not clickable through the holder.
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

        public ReviseViewHolder(View itemView, ItemClickListener adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
            itemUnfold.setOnClickListener(this);
            commentVip.setOnClickListener(this);
        }
    }

    /**
     * The whole placeholder row registers the holder as its click listener.
     */
    static class EmptyViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_noData)
        ImageView ivNoData;
        @BindView(R.id.empty_status_tv)
        TextView emptyTv;

        public EmptyViewHolder(View itemView, ItemClickListener adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }

    /**
     * Count setters only store the value and do not call d(), unlike the unfold setters; a new
     * count appears when a header row is next bound.
     */
    public int getReviseCount() {
        return reviseCount;
    }

    public void setReviseCount(int reviseCount) {
        this.reviseCount = reviseCount;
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

    public void setReviseUnfoldText(String reviseUnfoldText) {
        this.reviseUnfoldText = reviseUnfoldText;
        d();
    }

    public String getMsgUnfoldText() {
        return msgUnfoldText;
    }

    public void setMsgUnfoldText(String msgUnfoldText) {
        this.msgUnfoldText = msgUnfoldText;
        d();
    }

    /**
     * Course-member flags open the privilege center with 1 and member flags with 0, checked in
     * badge order; e.g. isOldCourseMember 1 and members 0 gives start2(fragment, 1). With no flag
     * set nothing happens, matching the hidden badge.
     */
    private void jumpPrivilegeCenter(CommentBean data) {
        if (data.getIsCourseMember() == 1) PrivilegeCenterActivity.start2(fragment, 1);
        else if (data.getMembers() == 1) PrivilegeCenterActivity.start2(fragment, 0);
        else if (data.getIsOldCourseMember() == 1) PrivilegeCenterActivity.start2(fragment, 1);
        else if (data.getIsOldMembers() == 1) PrivilegeCenterActivity.start2(fragment, 0);
    }
}
