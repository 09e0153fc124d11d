/*
 * Drives the detail screen of one social post as a RecyclerView with mixed rows: four fixed rows
 * (author header, post body with images, like/action row, comment-count title) followed by one row
 * per comment. a(int) maps a position to a view type, and d/createItemViewHolder inflate the
 * matching holder. The bind method then fills that holder from the shared post in dynamicDomain or
 * from the comment at that position. The post must be supplied through setDetailData before the
 * header rows bind, and setCommentCount feeds the title row. The owner can delete the post from
 * the header menu, which posts an event and closes the activity.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.util.TimeUtil;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CommentBean;
import com.lormetix.client.entity.social.SocialExperienceData1;
import com.lormetix.client.eventbus.DeletDynamicEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.SpannableUtil;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SocialDyDetailAdapter extends BaseMixtureAdapter {
    /**
     * Host screen: it supplies resources and strings, is the context for privilege-screen
     * launches, and is finished after a successful delete.
     */
    private BaseCompatActivity activity;
    /**
     * The post shown in the header rows; it is null until setDetailData is called. The like and
     * tag rows check for null, but the author and body rows dereference it directly.
     */
    private SocialExperienceData1.DataBean.DynamicDomainBean dynamicDomain;
    /**
     * Refilled from resources on every comment bind and used as the prefix of both reply lines.
     */
    private String replyText;
    /**
     * Shown in the comment-title row as "(n)"; it stays 0 until setCommentCount is called.
     */
    private int commentCount = 0;
    /**
     * Refreshed on every bind; it is the owner menu's single entry.
     */
    private String deleteText;
    /**
     * Refreshed on every bind; it is toasted after the delete request succeeds.
     */
    private String deletedMessage;
    /**
     * Passed back in DeletDynamicEvent so a receiver can tell which post was deleted.
     */
    private int dynamicPosition;

    /**
     * The item click and long-click listeners go to the base adapter; dynamicPosition is kept only
     * for the delete event.
     */
    public SocialDyDetailAdapter(BaseCompatActivity activity, ItemClickListener itemLisenter, ItemLongListener itemLongLisenter,int dynamicPosition) {
        super(itemLisenter, itemLongLisenter);
        this.activity = activity;
        this.dynamicPosition = dynamicPosition;
    }

    /**
     * Fixed layout: position 0 is the author header (type 1), 1 the post body (2), 2 the like row
     * (3) and 3 the comment title (6). For example, position 5 is the second comment and gets type
     * 0.
     */
    @Override
    public int a(int position) {
        Log.i("log1", "getItemViewType: " + position);
        // the first four rows are fixed header rows, the rest are comments
        if (position == 0) {
            return 1;
        }
        if (position == 1) {
            return 2;
        }
        if (position == 2) {
            return 3;
        }
        if (position == 3) {
            return 6;
        }
        // Any later row is a comment (type 0) unless the base adapter's own type for it is
        // Integer.MAX_VALUE. In that case the value is passed through, and createItemViewHolder
        // has no case for it.
        if (super.a(position) != Integer.MAX_VALUE) {
            return 0;
        }
        return super.a(position);

    }

    /**
     * Dispatches on the holder's class, not on the position, so each branch runs for whichever row
     * inflated that holder type. The branches read shared state: dynamicDomain for the header
     * rows, commentCount for the title, and g(position) for comments.
     */
    @Override
    protected void a(BaseViewHolder holder, int position) {
        System.currentTimeMillis();
         // Both strings are read on every bind so they follow the current resources; the owner
         // menu captures deleteText when the author header is bound.
         deleteText = activity.getResources().getString(R.string.Delete);
         deletedMessage = activity.getResources().getString(R.string.deleted_successfully);

        if (holder instanceof LikeViewHolder) {
            LikeViewHolder viewHolder = (LikeViewHolder) holder;
            // The action bar is always hidden on this screen; dyGone is hidden only once the post
            // is present.
            viewHolder.llActionBar.setVisibility(View.GONE);
            if (ValidateUtil.isNotNull(dynamicDomain)) {
                viewHolder.dyGone.setVisibility(View.GONE);
                dynamicDomain.getLike();
            }

        } else if (holder instanceof TagViewHolder) {
            TagViewHolder tagViewHolder = (TagViewHolder) holder;
            if (ValidateUtil.isNotNull(dynamicDomain)) {
                // The label is a fixed string, set only when the post is present.
                tagViewHolder.tvTag.setText("战友留言");
            }
        } else if (holder instanceof MsgViewHolder) {
            MsgViewHolder viewHolder = (MsgViewHolder) holder;
            // The item at this position is cast to CommentBean, so the base adapter's items for
            // comment rows must be CommentBean objects or the cast throws.
            CommentBean commentBean = (CommentBean) g(position);

            // Badge precedence is course member, then member, then former course member, then
            // former member; the first flag equal to 1 wins. For example, isCourseMember=1 with
            // members=1 shows ic_kecheng_0211. openCommentPrivilege checks in the same order, so
            // the badge and the tab it opens match.
            if(commentBean.getIsCourseMember() == 1){
                viewHolder.commentVip.setVisibility(View.VISIBLE);
                viewHolder.commentVip.setImageResource(R.drawable.ic_kecheng_0211);
            } else if(commentBean.getMembers() == 1){
                viewHolder.commentVip.setVisibility(View.VISIBLE);
                viewHolder.commentVip.setImageResource(R.drawable.ic_vip_0211);
            } else if(commentBean.getIsOldCourseMember() == 1){
                viewHolder.commentVip.setVisibility(View.VISIBLE);
                viewHolder.commentVip.setImageResource(R.drawable.ic_kecheng_grey_0211);
            } else if(commentBean.getIsOldMembers() == 1){
                viewHolder.commentVip.setVisibility(View.VISIBLE);
                viewHolder.commentVip.setImageResource(R.drawable.ic_vip_grey_0211);
            } else{
                viewHolder.commentVip.setVisibility(View.GONE);
            }

            // This replaces the listener the holder's constructor set on commentVip, so badge
            // clicks open the privilege screen instead of going to the holder.
            viewHolder.commentVip.setOnClickListener(v -> {
                onCommentVipClick(commentBean,v);
            });

            GlideUtil.loadUrl(commentBean.getAuthorUrl(), viewHolder.ivAvatar, R.drawable.default_avatar);
            viewHolder.tvMsgAuthor.setText(commentBean.getAuthorName());
            // Dates are formatted with the pattern yyyy-MM-dd.
            viewHolder.tvMsgDate.setText(TimeUtil.formatTime(commentBean.getDate(), "yyyy-MM-dd"));
            viewHolder.tvMsgLikeNum.setText(String.valueOf(commentBean.getLikeCount()));
            // A like value of 0 shows the plain icon; any other value shows the red one.
            if (commentBean.getLike() == 0) {
                viewHolder.ivMsgLike.setImageResource(R.drawable.good2_0501);
            } else {
                viewHolder.ivMsgLike.setImageResource(R.drawable.ic_pinglun_neiye_hong_0211);
            }
            replyText = activity.getResources().getString(R.string.Reply);
            // A comment counts as a reply only when both the parent's name and content are
            // non-empty; otherwise the plain text shows and the quoted line is hidden.
            if (TextUtils.isEmpty(commentBean.getParentName()) || TextUtils.isEmpty(commentBean.getParentContent())) {
                viewHolder.tvMsgReply.setText(commentBean.getContent());
                viewHolder.tvMsgReplySecond.setVisibility(View.GONE);
            } else {
                // Example: replyText "Reply", parent name P and content hi give "Reply@P:hi", and
                // the name P is passed on to be colored #0B87FF.
                String history = replyText + "@" + commentBean.getParentName() + ":" + commentBean.getContent();

                viewHolder.tvMsgReply.setText(SpannableUtil.changeTextColor(history
                        , commentBean.getParentName()
                        , new ForegroundColorSpan(Color.parseColor("#0B87FF"))));
                viewHolder.tvMsgReplySecond.setVisibility(View.VISIBLE);
                // The second line quotes the parent comment's content in the same prefix@name:text
                // form.
                String replySecond = replyText + "@" + commentBean.getParentName() + ":" + commentBean.getParentContent();
                viewHolder.tvMsgReplySecond.setText(SpannableUtil.changeTextColor(replySecond
                        , commentBean.getParentName()
                        , new ForegroundColorSpan(Color.parseColor("#0B87FF"))));
            }
            // The delete icon shows only when both the logged-in name and avatar URL equal the
            // comment's. HttpUrl.userName and HttpUrl.avatarUrl must be non-null, since equals is
            // called on them.
            if (HttpUrl.userName.equals(commentBean.getAuthorName()) && HttpUrl.avatarUrl.equals(commentBean.getAuthorUrl())) {
                viewHolder.ivDynamicComment.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivDynamicComment.setVisibility(View.GONE);
            }
        } else if (holder instanceof IconViewHolder) {
            IconViewHolder iconViewHolder = (IconViewHolder) holder;
            // This branch dereferences dynamicDomain without a check, so setDetailData must run
            // before the author row is bound.
            GlideUtil.loadUrl(dynamicDomain.getUserUrl(), iconViewHolder.ivIcon, R.drawable.default_avatar);
            iconViewHolder.tvName.setText(dynamicDomain.getUserName());
            // Uses the same badge precedence as for comments; openDynamicPrivilege checks the
            // flags again in that order.
            if(dynamicDomain.getIsCourseMember() == 1){
                iconViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                iconViewHolder.expDetailVip.setImageResource(R.drawable.ic_kecheng_0211);
            } else if(dynamicDomain.getMembers() == 1){
                iconViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                iconViewHolder.expDetailVip.setImageResource(R.drawable.ic_vip_0211);
            } else if(dynamicDomain.getIsOldCourseMember() == 1){
                iconViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                iconViewHolder.expDetailVip.setImageResource(R.drawable.ic_kecheng_grey_0211);
            } else if(dynamicDomain.getIsOldMembers() == 1){
                iconViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                iconViewHolder.expDetailVip.setImageResource(R.drawable.ic_vip_grey_0211);
            } else{
                iconViewHolder.expDetailVip.setVisibility(View.GONE);
            }

            // Replaces the listener the holder's constructor set on the badge.
            iconViewHolder.expDetailVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDynamicPrivilege(dynamicDomain);
                }
            });
            iconViewHolder.tvDetail.setVisibility(View.GONE);

            // The menu appears only for the post's author. HttpUrl.userId is the receiver of
            // equals, so it must be non-null.
            if (HttpUrl.userId.equals(dynamicDomain.getUserId())) {
                iconViewHolder.menu.setVisibility(View.VISIBLE);

                // A new one-entry list is built on each bind; the dialog's position 0 is that
                // delete entry.
                List list = new ArrayList();
                list.add(deleteText);
                iconViewHolder.menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowPopWinowUtil.showDialog(activity, new SelectDialog.SelectDialogListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                switch (position) {
                                    case 0:
                                        // Deletes by dynamicId with a GET tagged with the
                                        // activity's request tag, which lets OkGo cancel it by
                                        // that tag. Only onSuccess is handled: it toasts, posts
                                        // DeletDynamicEvent with dynamicPosition, then finishes
                                        // the activity.
                                        OkGo.<String>get(HttpUrl.deleteDynamicUrl)
                                                .tag(activity.requestTag)
                                                .params("dynamicId", dynamicDomain.getDynamicId())
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(Response<String> response) {
                                                        activity.showToast(deletedMessage);
                                                        EventBus.getDefault().post(new DeletDynamicEvent(dynamicPosition));
                                                        activity.finish();
                                                    }
                                                });
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }, list);
                    }
                });
            } else {
                iconViewHolder.menu.setVisibility(View.GONE);
            }

            // Counts above 1000 are shown in thousands with one decimal: 1250 / 1000 = 1.25,
            // round(12.5) = 13, 13 / 10 = 1.3, giving "1.3k"; 2000 gives "2.0k". Exactly 1000
            // falls to the plain branch and shows "1000".
            if (dynamicDomain.getVirtualBrowse() > 1000) {
                double count = (double) dynamicDomain.getVirtualBrowse() / 1000;
                double roundedTenths = (double) Math.round((count) * 10);
                double thousands = roundedTenths / 10;
                iconViewHolder.tvTime.setVisibility(View.VISIBLE);
                iconViewHolder.tvTime.setText(String.valueOf(thousands + "k"));
            } else {
                if (dynamicDomain.getVirtualBrowse() != 0) {
                    iconViewHolder.tvTime.setText("" + dynamicDomain.getVirtualBrowse());
                    iconViewHolder.tvTime.setVisibility(View.VISIBLE);
                } else {
                    // A zero count keeps its space by using INVISIBLE rather than GONE, with text
                    // "0".
                    iconViewHolder.tvTime.setVisibility(View.INVISIBLE);
                    iconViewHolder.tvTime.setText("" + dynamicDomain.getVirtualBrowse());
                }
            }

        } else if (holder instanceof DyViewHolder) {
            DyViewHolder viewHolder = (DyViewHolder) holder;
            viewHolder.tvDyContent.setText(dynamicDomain.getContent());
            List<SocialExperienceData1.DataBean.DynamicDomainBean.ListBeanX> list = dynamicDomain.getList();
            // Exactly one image uses a vertical list; a null list or any other size uses a
            // 3-column grid.
            if (list != null) {
                if (list.size() == 1) {
                    LinearLayoutManager manager = new LinearLayoutManager(this.e());
                    viewHolder.rvDy.setLayoutManager(manager);
                } else {
                    GridLayoutManager manager = new GridLayoutManager(this.e(), 3);
                    viewHolder.rvDy.setLayoutManager(manager);
                }
            } else {
                GridLayoutManager manager = new GridLayoutManager(this.e(), 3);
                viewHolder.rvDy.setLayoutManager(manager);
            }
            // A fresh inner adapter is built on every bind of this row and handed the RecyclerView
            // through c; list may be null here.
            DynamicDetailAdpater dynamicDetailAdpater = new DynamicDetailAdpater(activity, list);
            dynamicDetailAdpater.c(viewHolder.rvDy);
        } else if (holder instanceof CommentTitleViewHolder) {
            CommentTitleViewHolder viewHolder = (CommentTitleViewHolder) holder;
            // With commentCount 12 this shows "(12)".
            viewHolder.tvCommentNum.setText(String.format("(%s)", commentCount));
        }
    }

    /**
     * The clicked view is ignored; only the comment's flags decide the destination.
     */
    private void onCommentVipClick(CommentBean commentBean, View v){
        openCommentPrivilege(commentBean);
    }

    /**
     * Inflation is delegated to createItemViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Only comment rows get both the click and long-click listeners, and the like row gets only
     * the click listener; other rows get none. Any type without a case returns null.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new MsgViewHolder(a(R.layout.item_experience_detail_message, parent), i(), j());
            case 1:
                return new IconViewHolder(a(R.layout.item_experience_detail_icon, parent));
            case 2:
                return new DyViewHolder(a(R.layout.item_dynamic_list, parent));
            case 3:
                return new LikeViewHolder(a(R.layout.item_experience_detail_like, parent), i());
            case 4:
                return new TagViewHolder(a(R.layout.item_experience_detail_tag, parent));
            case 6:
                return new CommentTitleViewHolder(a(R.layout.item_experience_detail_message_title, parent));
            default:
                return null;
        }
    }

    /**
     * Returns the reference stored by setDetailData, or null before it is called.
     */
    public SocialExperienceData1.DataBean.DynamicDomainBean getDetailData() {
        return dynamicDomain;
    }

    /**
     * Only stores the reference; unlike setCommentCount it makes no d() call.
     */
    public void setDetailData(SocialExperienceData1.DataBean.DynamicDomainBean dynamicDomain) {
        this.dynamicDomain = dynamicDomain;
    }

    /**
     * Only the like icon forwards clicks to the holder.
     */
    static class LikeViewHolder extends BaseViewHolder {
        @BindView(R.id.dy_content)
        TextView dyContent;
        @BindView(R.id.dy_rv_detail)
        RecyclerView dyRvDetail;
        @BindView(R.id.dy_gone)
        LinearLayout dyGone;
        @BindView(R.id.iv_article_like)
        ImageView ivArticleLike;
        @BindView(R.id.tv_article_like_num)
        TextView tvArticleLikeNum;
        @BindView(R.id.ll_actionBar)
        LinearLayout llActionBar;

        public LikeViewHolder(View itemView, ItemClickListener itemListener) {
            super(itemView, itemListener);
            ButterKnife.bind(this, itemView);
            ivArticleLike.setOnClickListener(this);
        }
    }

    /**
     * Holds the label row; no listeners are attached.
     */
    static class TagViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_tag)
        TextView tvTag;

        public TagViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the post text and the nested image list; no listeners are attached.
     */
    static class DyViewHolder extends BaseViewHolder {
        @BindView(R.id.dy_content)
        TextView tvDyContent;
        @BindView(R.id.dy_rv_detail)
        RecyclerView rvDy;

        public DyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The whole row and the badge forward clicks to the holder, though the bind step replaces the
     * badge listener.
     */
    static class IconViewHolder extends BaseViewHolder {
        @BindView(R.id.exp_detail_icon)
        RoundedImageView ivIcon;
        @BindView(R.id.exp_detail_name)
        TextView tvName;
        @BindView(R.id.exp_detail_time)
        TextView tvTime;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.exp_detail_vip)
        ImageView expDetailVip;
        @BindView(R.id.social_item_menu)
        ImageView menu;

        public IconViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            expDetailVip.setOnClickListener(this);
        }
    }

    /**
     * The row, like icon, delete icon and badge forward clicks to the holder; the bind step later
     * replaces the badge listener.
     */
    static class MsgViewHolder extends BaseViewHolder {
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
        @BindView(R.id.iv_dynamicComment)
        ImageView ivDynamicComment;

        public MsgViewHolder(View itemView, ItemClickListener itemClickListener, ItemLongListener itemLongListener) {
            super(itemView, itemClickListener, itemLongListener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            ivMsgLike.setOnClickListener(this);
            ivDynamicComment.setOnClickListener(this);
            commentVip.setOnClickListener(this);
        }

    }

    /**
     * Opens PrivilegeCenterActivity with 1 for either course flag and 0 for either member flag,
     * checked in the badge's order. With no flag set, or no activity, nothing opens.
     */
    private void openCommentPrivilege(CommentBean commentBean){
        if(commentBean.getIsCourseMember() == 1){
            if(activity != null) PrivilegeCenterActivity.start(activity,1);
        } else if(commentBean.getMembers() == 1){
            if(activity != null) PrivilegeCenterActivity.start(activity,0);
        } else if(commentBean.getIsOldCourseMember() == 1){
            if(activity != null) PrivilegeCenterActivity.start(activity,1);
        } else if(commentBean.getIsOldMembers() == 1){
            if(activity != null) PrivilegeCenterActivity.start(activity,0);
        }
    }

    /**
     * Applies the same mapping as openCommentPrivilege to the post author's flags.
     */
    private void openDynamicPrivilege(SocialExperienceData1.DataBean.DynamicDomainBean dynamicBean){
        if(dynamicBean.getIsCourseMember() == 1){
            if(activity != null)PrivilegeCenterActivity.start(activity,1);
        } else if(dynamicBean.getMembers() == 1){
            if(activity != null)PrivilegeCenterActivity.start(activity,0);
        } else if(dynamicBean.getIsOldCourseMember() == 1){
            if(activity != null)PrivilegeCenterActivity.start(activity,1);
        } else if(dynamicBean.getIsOldMembers() == 1){
           if(activity != null)PrivilegeCenterActivity.start(activity,0);
        }
    }

    /**
     * Stores the count and then calls the base adapter's d(); the title row reads commentCount
     * only when it is bound.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        d();
    }

    /**
     * Header row showing the comment total; no listeners are attached.
     */
    static class CommentTitleViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;

        public CommentTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
