/*
 * Feeds a RecyclerView of CommentBean rows through the BaseMixtureAdapter base. The type method
 * chooses a view type per position, and newViewHolder inflates the matching layout into one of
 * four holders. The bind method then fills a message row from its CommentBean: badge, avatar,
 * author, date, like state, reply text and long-press copy. The fragment given to the constructor
 * supplies string resources and opens WebViewActivity for the report entry, whose URL carries the
 * constructor's postId. Holders register themselves as click listeners, and the ItemClickListener
 * is handed to the base class.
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
import android.widget.TextView;
import android.widget.Toast;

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

public class PopCommentAdapter1 extends BaseMixtureAdapter<CommentBean> {
    /**
     * Used both for reading string resources and for navigating to the report page, so it must
     * stay attached while rows are bound or clicked.
     */
    private BaseCompatFragment fragment;
    private String TAG="PopCommentAdapter1";

    /**
     * Only read when building the report URL, next to the comment id.
     */
    private int postId;
    /**
     * Overwritten with the Reply string on every message bind and then used as the prefix of the
     * reply line.
     */
    private String replyText;
    //0时显示测评报告入口
    private int type=0;

    /**
     * type decides whether message rows show the report entry; postId is fixed for the adapter's
     * lifetime.
     */
    public PopCommentAdapter1(BaseCompatFragment fragment,ItemClickListener itemClickListener, int type, int postId) {
        super(itemClickListener);
        this.fragment = fragment;
        this.type = type;
        this.postId = postId;
    }

    @Override
    protected void a(BaseViewHolder holder, final int position) {
        long currentTimeMillis = System.currentTimeMillis();
        if (holder instanceof MsgViewHolder) {
            MsgViewHolder msgViewHolder = (MsgViewHolder) holder;
            final CommentBean comment = g(position);
            // Badges are checked in a fixed priority: course member, then member, then old course
            // member, then old member. For example, a comment with both getIsCourseMember() and
            // getMembers() equal to 1 shows the course badge. The final GONE branch resets the
            // badge on recycled rows.
            if (comment.getIsCourseMember()==1){
                msgViewHolder.commentVip.setVisibility(View.VISIBLE);
                msgViewHolder.commentVip.setImageResource(R.drawable.ic_kecheng_0211);
            }else if (comment.getMembers()==1){
                msgViewHolder.commentVip.setVisibility(View.VISIBLE);
                msgViewHolder.commentVip.setImageResource(R.drawable.ic_vip_0211);
            }else if (comment.getIsOldCourseMember()==1){
                msgViewHolder.commentVip.setVisibility(View.VISIBLE);
                msgViewHolder.commentVip.setImageResource(R.drawable.ic_kecheng_grey_0211);
            }  else if (comment.getIsOldMembers()==1){
                msgViewHolder.commentVip.setVisibility(View.VISIBLE);
                msgViewHolder.commentVip.setImageResource(R.drawable.ic_vip_grey_0211);
            }else{
                msgViewHolder.commentVip.setVisibility(View.GONE);
            }
            // When type is not 0 this block does nothing, so the sign view keeps whatever
            // visibility it already has.
            if (type==0){
                msgViewHolder.tvMsgSign.setVisibility(View.VISIBLE);
                msgViewHolder.tvMsgSign.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        String title = fragment.getResources().getString(R.string.Evaluation_Report);
                        Bundle bundle = new Bundle();
                        // With comment id 12 and postId 34 the URL ends in
                        // TestReport.html?commentId=12&postId=34&type=2, appended to
                        // HttpUrl.baseUrl2.
                        bundle.putString("url",HttpUrl.baseUrl2 + "/appPage/TestReport/TestReport.html?commentId=" + comment.getId()
                                + "&postId=" + postId + "&type=2");
                        bundle.putString("title",title);
                        fragment.navigateToWithBundle(WebViewActivity.class,bundle);
                    }
                });
            }

            GlideUtil.loadUrl(comment.getAuthorUrl(), msgViewHolder.ivAvatar, R.drawable.default_avatar);
            msgViewHolder.tvMsgAuthor.setText(comment.getAuthorName());
            msgViewHolder.tvMsgDate.setText(TimeUtil.formatDate(comment.getDate(), "yyyy-MM-dd"));
            msgViewHolder.tvMsgLikeNum.setText(String.valueOf(comment.getLikeCount()));
            // An already liked comment gets the filled heart and a disabled like icon, so the
            // holder's click listener on it no longer fires.
            if (comment.getLike() == 0) {
                msgViewHolder.ivMsgLike.setEnabled(true);
                msgViewHolder.ivMsgLike.setImageResource(R.drawable.aixin_05105);
            } else {
                msgViewHolder.ivMsgLike.setEnabled(false);
                msgViewHolder.ivMsgLike.setImageResource(R.drawable.aixin2_05105);
            }
            // Long-press on the main reply line copies only comment.getContent(), not the Reply
            // prefix or the @name part shown on screen.
            msgViewHolder.tvMsgReply.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager cm = (ClipboardManager)e().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(comment.getContent());
                    Toast.makeText(e(),"内容复制成功",0).show();
                    // Returning false leaves the long-press unconsumed.
                    return false;
                }
            });
            msgViewHolder.tvMsgReplySecond.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager cm = (ClipboardManager)e().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(comment.getParentContent());
                    Toast.makeText(e(),"内容复制成功",0).show();
                    return false;
                }
            });
            replyText = fragment.getResources().getString(R.string.Reply);

            // The quoted layout needs both a non-empty parent name and non-empty parent content.
            // With parent name X, content "hi" and parent content "ok", the first line reads Reply
            // + "@X:hi" and the second "@X:ok". Both go through SpannableUtil.changeTextColor with
            // X and a #0B87FF span.
            if (!TextUtils.isEmpty(comment.getParentName()) && !TextUtils.isEmpty(comment.getParentContent())) {
                String text = replyText;
                String second = "@" + comment.getParentName() + ":" + comment.getContent();
                text = text + second;
                msgViewHolder.tvMsgReply.setText(SpannableUtil.changeTextColor(text,comment.getParentName(),
                        new ForegroundColorSpan(Color.parseColor("#0B87FF"))));

                msgViewHolder.tvMsgReplySecond.setVisibility(View.VISIBLE);

                String str = "@" + comment.getParentName() + ":" + comment.getParentContent();
                msgViewHolder.tvMsgReplySecond.setText( SpannableUtil.changeTextColor(str,comment.getParentName(),
                        new ForegroundColorSpan(Color.parseColor("#0B87FF"))));
            } else {
                // A plain comment shows just its content and hides the second line, which a
                // recycled row may have left visible.
                msgViewHolder.tvMsgReply.setText(comment.getContent());
                msgViewHolder.tvMsgReplySecond.setVisibility(View.GONE);
            }
            msgViewHolder.ivDynamicComment.setVisibility(View.VISIBLE);
        } else if (holder instanceof IconViewHolder) {
            IconViewHolder iconViewHolder = (IconViewHolder) holder;
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The empty row always shows the me_empty_data text and the no-data image.
            emptyViewHolder.emptyTv.setText(e().getString(R.string.me_empty_data));
            emptyViewHolder.ivNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns -1 for the lone placeholder item and otherwise maps the base type: Integer.MAX_VALUE
     * passes through and every other value becomes 0, the message row.
     */
    @Override
    public int a(int position) {
        if (position == 0) {
            //只有一条id为0的占位数据时显示空视图
            CommentBean virtualItem = g(position);
            // The check runs only at position 0. A list with an id-0 item first and other items
            // after it still gets normal types.
            if (virtualItem.getId() == 0 && h().size() == 1) {
                return -1;
            }
        }
        int itemType = super.a(position);
        // Integer.MAX_VALUE reaches newViewHolder's default branch and so produces a
        // TagViewHolder.
        return itemType == Integer.MAX_VALUE ? itemType : 0;
    }


    /**
     * Maps -1 to the empty layout, 0 to the message layout and 1 to the popcomment_top header. Any
     * other type gets a TagViewHolder, which is built without an item-click listener.
     */
    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case -1:
                return new EmptyViewHolder(a(R.layout.layout_me_empty, parent), i());
            case 0:
                return new MsgViewHolder(a(R.layout.item_experience_detail_message, parent), i());
            case 1:
                return new IconViewHolder(a(R.layout.popcomment_top, parent), i());
            default:return new TagViewHolder(a(R.layout.item_experience_detail_tag_new, parent));
        }
    }


    /**
     * Delegates to newViewHolder, so both paths create the same holders for the same type.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int type) {
        return newViewHolder(parent, type);
    }

    static class TagViewHolder extends BaseViewHolder {
        public TagViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header row whose whole item view is clickable through the holder's own listener.
     */
    static class IconViewHolder extends BaseViewHolder {
        @BindView(R.id.comment_icon)
        RoundedImageView commentIcon;
        @BindView(R.id.comment_edit)
        TextView commentEdit;
        public IconViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // bind must run before any field is used, because the fields stay null until the
            // generated binding fills them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }

    /**
     * Holds the views of one comment row; the bind method refills all of them for each position
     * because holders are reused.
     */
    static class MsgViewHolder extends BaseViewHolder {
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
        @BindView(R.id.iv_dynamicComment)
        ImageView ivDynamicComment;

        public MsgViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            // The row, like icon, badge, dynamic-comment icon and comment icon all share the
            // holder as listener, so one handler receives every click and must tell them apart by
            // view.
            itemView.setOnClickListener(this);
            ivMsgLike.setOnClickListener(this);
            commentVip.setOnClickListener(this);
            ivDynamicComment.setOnClickListener(this);
            ivMsgComment.setOnClickListener(this);
        }
    }

    /**
     * The row for the placeholder item; its item view is clickable like the other holders.
     */
    static class EmptyViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_noData)
        ImageView ivNoData;
        @BindView(R.id.empty_status_tv)
        TextView emptyTv;

        public EmptyViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
