/*
 * Fills a mixed-type RecyclerView list for the detail screen of one social post. Positions 0 to 3
 * are fixed rows: the author header, the body list, the text-and-images block and the
 * comment-count title. Every later position is a comment row. a(int) chooses the row type, d
 * passes it to createItemHolder to build the matching holder, and a(BaseViewHolder, int) fills
 * each holder from detailData or from a CommentBean. The post data, the comment count and the type
 * are pushed in through setters and read at bind time. When the author opens the header menu and
 * picks delete, a delete request is sent, and on success the host activity is closed.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.DensityUtil;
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
import com.lormetix.client.entity.social.SocialExpDetailData;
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

/**
 * 经验详情Adapter类
 */
public class    SocialExpDetailAdapter extends BaseMixtureAdapter {
    private String tag = SocialExpDetailAdapter.class.getSimpleName();
    /**
     * This is the host screen. It supplies string resources, the dialog and the toast, and the
     * request tag for the delete call, and it is finished once a delete succeeds.
     */
    private BaseCompatActivity activity;
    /**
     * Supplied by the caller and sent unchanged inside DeletDynamicEvent when the post is deleted
     * through the communityPostDomain path of the header.
     */
    private int dynamicPosition;
    /**
     * The header and body branches of the bind method read detailData.getData() with no null
     * check. setDetailData must therefore give a non-null value before those rows bind.
     */
    private SocialExpDetailData detailData;
    /**
     * Both labels are reloaded from resources at the start of every bind. The delete menu and the
     * success toast read whichever value is current when they run.
     */
    private String deleteText;
    private String deletedText;

    /**
     * The comment row is the only holder built with both the item click listener and the
     * long-press listener.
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
            // ButterKnife.bind must run before the setOnClickListener calls, because the fields
            // stay null until it fills them. After that, the holder itself receives clicks on the
            // row, the like icon, the delete icon and the badge.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            //  点赞
            ivMsgLike.setOnClickListener(this);
            // 删除
            ivDynamicComment.setOnClickListener(this);
            // The bind method replaces this listener with one that opens the privilege screen for
            // the comment's author.
            commentVip.setOnClickListener(this);
        }
    }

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
            // The bind method replaces this badge listener with one that calls jumpToPrivilege
            // with the post data.
            expDetailVip.setOnClickListener(this);
        }
    }

    static class AddressViewHolder extends BaseViewHolder {
        @BindView(R.id.exp_detail_city)
        TextView tvCity;
        @BindView(R.id.exp_detail_country)
        TextView tvCountry;
        @BindView(R.id.exp_detail_address)
        TextView tvAdress;
        @BindView(R.id.exp_detail_date)
        TextView tvDate;

        public AddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ExpViewHolder extends BaseViewHolder {
        @BindView(R.id.exp_detail_rv)
        RecyclerView rvExp;

        public ExpViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class LikeViewHolder extends BaseViewHolder {
        @BindView(R.id.dy_content)
        TextView dyContent;
        @BindView(R.id.exp_detail_extra_tag)
        TextView tvExtraTag;
        @BindView(R.id.dy_rv_detail)
        RecyclerView dyRvDetail;
        @BindView(R.id.iv_article_like)
        ImageView ivArticleLike;
        @BindView(R.id.tv_article_like_num)
        TextView tvArticleLikeNum;
        @BindView(R.id.ll_actionBar)
        LinearLayout llActionBar;

        public LikeViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);

            // Only the click listener reaches the base class, and the like icon routes its taps
            // through the holder.
            ivArticleLike.setOnClickListener(this);
        }
    }

    static class TagViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_tag)
        TextView tvTag;

        public TagViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class CommentTitleViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;

        public CommentTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Reloaded from resources on every comment bind and used as the prefix of both reply lines.
     */
    private String replyText;

    @Override
    public RecyclerView.ViewHolder d(ViewGroup viewGroup, int id) {
        // Builds every holder by delegating to createItemHolder, with the id used as the view
        // type.
        return createItemHolder(viewGroup, id);
    }

    /**
     * 评论条数
     */
    private int commentCount = 0;

    public SocialExpDetailAdapter(BaseCompatActivity activity, ItemClickListener listener,
                                  ItemLongListener onItemLongListener, int dynamicPosition) {
        // The click listener and the long-press listener go to the base adapter. The activity and
        // the list position are kept for the bind method and the delete callback.
        super(listener, onItemLongListener);
        this.activity = activity;
        this.dynamicPosition = dynamicPosition;
    }

    /**
     * Only the value 10 has an effect: it makes the body row pass the post content, question id
     * and question code to ExpDetailListAdapter.setParams.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void a(final BaseViewHolder holder, final int position) {
        long currentTimeMillis = System.currentTimeMillis();
        deleteText = activity.getResources().getString(R.string.Delete);
        deletedText = activity.getResources().getString(R.string.deleted_successfully);

        if (holder instanceof SocialExpDetailAdapter.LikeViewHolder) {
            SocialExpDetailAdapter.LikeViewHolder expHolder = (SocialExpDetailAdapter.LikeViewHolder) holder;

            // The action bar is hidden on every bind, so the like icon and like count in this row
            // stay out of view.
            expHolder.llActionBar.setVisibility(View.GONE);

            if (ValidateUtil.isNotNull(detailData)) {
                expHolder.dyContent.setText(detailData.getData().getContent());
                // The extra tag shows only beside non-empty content. Null or "" content hides it.
                if (!TextUtils.isEmpty(detailData.getData().getContent())) {
                    ((LikeViewHolder) holder).tvExtraTag.setVisibility(View.VISIBLE);
                } else {
                    ((LikeViewHolder) holder).tvExtraTag.setVisibility(View.GONE);
                }
                // Both branches set the same padding, 61dp on the left and 15dp on the right. A
                // null or empty image list hides the strip. Otherwise a new horizontal layout
                // manager and a new DynamicDetailAdpater0 are attached on every bind and given the
                // list.
                if (detailData.getData().getList() == null || detailData.getData().getList().size() <= 0) {
                    expHolder.dyRvDetail.setPadding(DensityUtil.dip2px(e(), 61f), 0
                            , DensityUtil.dip2px(e(), 15f), 0);
                    expHolder.dyRvDetail.setVisibility(View.GONE);
                } else {
                    expHolder.dyRvDetail.setPadding(DensityUtil.dip2px(e(), 61f), 0
                            , DensityUtil.dip2px(e(), 15f), 0);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(e());
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    expHolder.dyRvDetail.setLayoutManager(linearLayoutManager);
                    DynamicDetailAdpater0 adpater0 = new DynamicDetailAdpater0(activity);
                    expHolder.dyRvDetail.setAdapter(adpater0);
                    adpater0.a(detailData.getData().getList());
                    expHolder.dyRvDetail.setVisibility(View.VISIBLE);
                }
                detailData.getData().getLike();
            }

        } else if (holder instanceof SocialExpDetailAdapter.TagViewHolder) {
            SocialExpDetailAdapter.TagViewHolder tagHolder = (SocialExpDetailAdapter.TagViewHolder) holder;
            if (ValidateUtil.isNotNull(detailData)) {
                // The label is a fixed string, and it is set only after detailData passes
                // ValidateUtil.isNotNull.
                tagHolder.tvTag.setText("战友留言");
            }
        } else if (holder instanceof SocialExpDetailAdapter.MsgViewHolder) {
            SocialExpDetailAdapter.MsgViewHolder msgViewHolder = (SocialExpDetailAdapter.MsgViewHolder) holder;
            // Comment rows start at position 4, after the four fixed rows. g(position) must return
            // a CommentBean there, or the cast throws ClassCastException.
            final CommentBean comment = (CommentBean) g(position);

            GlideUtil.loadUrl(comment.getAuthorUrl(), msgViewHolder.ivAvatar, R.drawable.default_avatar);

            msgViewHolder.tvMsgAuthor.setText(comment.getAuthorName());

            // The badge follows this order: current course membership, then current membership,
            // then former course membership and former membership shown in grey, and otherwise it
            // is hidden. For example, isCourseMember 0, members 0 and isOldCourseMember 1 shows
            // the grey course icon.
            if (comment.getIsCourseMember() == 1) {
                msgViewHolder.commentVip.setVisibility(View.VISIBLE);
                msgViewHolder.commentVip.setImageResource(R.drawable.ic_kecheng_0211);
            } else if (comment.getMembers() == 1) {
                msgViewHolder.commentVip.setVisibility(View.VISIBLE);
                msgViewHolder.commentVip.setImageResource(R.drawable.ic_vip_0211);
            } else {
                //没有权限
                if (comment.getIsOldCourseMember() == 1) {
                    //原来的课程会员
                    msgViewHolder.commentVip.setVisibility(View.VISIBLE);
                    msgViewHolder.commentVip.setImageResource(R.drawable.ic_kecheng_grey_0211);
                } else if (comment.getIsOldMembers() == 1) {
                    //原来的钻石vip
                    msgViewHolder.commentVip.setVisibility(View.VISIBLE);
                    msgViewHolder.commentVip.setImageResource(R.drawable.ic_vip_grey_0211);
                } else {
                    //普通账户，隐藏vip 为了显示UI
                    msgViewHolder.commentVip.setVisibility(View.GONE);
                }

            }
            // A new listener set on every bind replaces the holder's own handler on this view. A
            // badge tap therefore calls jumpToPrivilege for this comment and does not reach the
            // holder's listener.
            msgViewHolder.commentVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToPrivilege(comment);
                }
            });
            msgViewHolder.tvMsgDate.setText(TimeUtil.formatDate(comment.getDate(), "yyyy-MM-dd"));
            msgViewHolder.tvMsgLikeNum.setText(String.valueOf(comment.getLikeCount()));
            // Only a like value of 0 picks good2_0501. Every other value, not just 1, picks the
            // other drawable.
            if (comment.getLike() == 0) {
                msgViewHolder.ivMsgLike.setImageResource(R.drawable.good2_0501);
            } else {
                msgViewHolder.ivMsgLike.setImageResource(R.drawable.ic_pinglun_neiye_hong_0211);
            }

            replyText = activity.getResources().getString(R.string.Reply);
            // A comment counts as a reply only when both the parent name and the parent content
            // are non-empty. Otherwise it shows its own content only, and the second line is
            // hidden.
            if (TextUtils.isEmpty(comment.getParentName()) || TextUtils.isEmpty(comment.getParentContent())) {
                msgViewHolder.tvMsgReply.setText(comment.getContent());
                msgViewHolder.tvMsgReplySecond.setVisibility(View.GONE);
            } else {
                //有两层留言时
                String replyLine = replyText + "@" + comment.getParentName() + ":" + comment.getContent();
                // Example: with parent name P and content hi, the first line is the reply label
                // followed by "@P:hi", with P recoloured by SpannableUtil.changeTextColor. The
                // second line uses the same pattern with the parent's content.
                msgViewHolder.tvMsgReply.setText(SpannableUtil.changeTextColor(replyLine, comment.getParentName(), new ForegroundColorSpan(Color.parseColor("#0B87FF"))));
                msgViewHolder.tvMsgReplySecond.setVisibility(View.VISIBLE);
                String parentReplyLine = replyText + "@" + comment.getParentName() + ":" + comment.getParentContent();
                msgViewHolder.tvMsgReplySecond.setText(SpannableUtil.changeTextColor(parentReplyLine, comment.getParentName(), new ForegroundColorSpan(Color.parseColor("#0B87FF"))));
            }
            // The delete icon shows only when both the author name and avatar URL equal
            // HttpUrl.userName and HttpUrl.avatarUrl.
            if (HttpUrl.userName.equals(comment.getAuthorName()) && HttpUrl.avatarUrl.equals(comment.getAuthorUrl())) {
                msgViewHolder.ivDynamicComment.setVisibility(View.VISIBLE);
            } else {
                msgViewHolder.ivDynamicComment.setVisibility(View.GONE);
            }
        } else if (holder instanceof SocialExpDetailAdapter.IconViewHolder) {
            SocialExpDetailAdapter.IconViewHolder iconViewHolder = (SocialExpDetailAdapter.IconViewHolder) holder;
                // Name and avatar come from communityPostDomain when it and its user image are
                // present. Otherwise they come from the top-level userName and userUrl. If neither
                // is available, this holder's name, avatar and menu are not touched.
                if (detailData.getData().getCommunityPostDomain() != null
                        && detailData.getData().getCommunityPostDomain().getUserImage() != null) {
                    iconViewHolder.tvName.setText(detailData.getData().getCommunityPostDomain().getUserName());
                    GlideUtil.loadUrl(detailData.getData().getCommunityPostDomain().getUserImage(), iconViewHolder.ivIcon, R.drawable.default_avatar);

                    if (HttpUrl.userName.equals(detailData.getData().getCommunityPostDomain().getUserName())
                            && HttpUrl.avatarUrl.equals(detailData.getData().getCommunityPostDomain().getUserImage())) {
                        iconViewHolder.menu.setVisibility(View.VISIBLE);
                        // The single entry is the delete label, so in the dialog callback position
                        // 0 means delete.
                        final List<String> list = new ArrayList<>();
                        list.add(deleteText);
                        iconViewHolder.menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowPopWinowUtil.showDialog(activity, new SelectDialog.SelectDialogListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (position == 0) {
                                            // Sends a GET with the post's dynamicId, tagged with
                                            // the activity's request tag. Only onSuccess is
                                            // handled: it shows the toast, posts DeletDynamicEvent
                                            // with dynamicPosition, then finishes the activity.
                                            OkGo.<String>get(HttpUrl.delDynamicUrl2)
                                                    .tag(activity.requestTag)
                                                    .params("dynamicId", detailData.getData().getDynamicId())
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(Response<String> response) {
                                                            activity.showToast(deletedText);
                                                            EventBus.getDefault().post(new DeletDynamicEvent(dynamicPosition));
                                                            activity.finish();
                                                        }
                                                    });
                                        }
                                    }
                                }, list);
                            }
                        });
                    } else {
                        iconViewHolder.menu.setVisibility(View.GONE);
                    }
                } else if (detailData.getData().getUserName() != null) {
                        iconViewHolder.tvName.setText(detailData.getData().getUserName());
                        // This path loads the avatar without the default_avatar placeholder that
                        // the communityPostDomain path passes.
                        GlideUtil.loadUrl(detailData.getData().getUserUrl(), iconViewHolder.ivIcon);

                        if (HttpUrl.userName.equals(detailData.getData().getUserName()) && HttpUrl.avatarUrl.equals(detailData.getData().getUserUrl())) {
                            iconViewHolder.menu.setVisibility(View.VISIBLE);
                            final List<String> list = new ArrayList<>();
                            list.add(deleteText);
                            iconViewHolder.menu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ShowPopWinowUtil.showDialog(activity, new SelectDialog.SelectDialogListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            if (position == 0) {
                                                OkGo.<String>get(HttpUrl.delDynamicUrl2)
                                                        .tag(activity.requestTag)
                                                        .params("dynamicId", detailData.getData().getDynamicId())
                                                        .execute(new StringCallback() {
                                                            @Override
                                                            public void onSuccess(Response<String> response) {
                                                                // On this path, a successful delete shows the toast
                                                                // and finishes the activity without posting
                                                                // DeletDynamicEvent.
                                                                activity.showToast(deletedText);
                                                                activity.finish();
                                                            }
                                                        });
                                            }
                                        }
                                    }, list);
                                }
                            });
                        } else {
                            iconViewHolder.menu.setVisibility(View.GONE);
                        }
                }
            // There are four cases. No date and no country hides the line. No date with a country
            // gives "country   city\nplace". A date alone gives the date plus four spaces. Both
            // give the date, four spaces, then the country, city and place text. postDate must be
            // a numeric string, or Long.parseLong throws NumberFormatException.
            if (detailData.getData() != null && detailData.getData().getCommunityPostDomain() != null) {
                if (TextUtils.isEmpty(detailData.getData().getCommunityPostDomain().getPostDate())) {
                    if (TextUtils.isEmpty(detailData.getData().getCommunityPostDomain().getCountries())) {
                        iconViewHolder.tvDetail.setVisibility(View.GONE);
                    } else {
                        iconViewHolder.tvDetail.setVisibility(View.VISIBLE);
                        iconViewHolder.tvDetail.setText(detailData.getData().getCommunityPostDomain().getCountries()
                                + "   " + detailData.getData().getCommunityPostDomain().getCity() + "\n" + detailData.getData().getCommunityPostDomain().getPlace());
                    }
                } else {
                    if (TextUtils.isEmpty(detailData.getData().getCommunityPostDomain().getCountries())) {
                        iconViewHolder.tvDetail.setVisibility(View.VISIBLE);
                        iconViewHolder.tvDetail.setText(TimeUtil.formatDate(Long.parseLong(detailData.getData().getCommunityPostDomain()
                                .getPostDate()), "yyyy-MM-dd") + "    ");
                    } else {
                        iconViewHolder.tvDetail.setVisibility(View.VISIBLE);
                        iconViewHolder.tvDetail.setText(TimeUtil.formatDate(Long.parseLong(detailData.getData()
                                .getCommunityPostDomain().getPostDate()), "yyyy-MM-dd") + "    " + detailData.getData().getCommunityPostDomain().getCountries()
                                + "   " + detailData.getData().getCommunityPostDomain().getCity() + "\n" + detailData.getData().getCommunityPostDomain().getPlace());
                    }
                }
            }
            // Uses the same badge order as the comment rows, read from the post's data.
            if (detailData.getData().getIsCourseMember() == 1) {
                iconViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                iconViewHolder.expDetailVip.setImageResource(R.drawable.ic_kecheng_0211);
            } else if (detailData.getData().getMembers() == 1) {
                iconViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                iconViewHolder.expDetailVip.setImageResource(R.drawable.ic_vip_0211);
            } else {
                //没有权限
                if (detailData.getData().getIsOldCourseMember() == 1) {
                    //原来的课程会员
                    iconViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                    iconViewHolder.expDetailVip.setImageResource(R.drawable.ic_kecheng_grey_0211);
                } else if (detailData.getData().getIsOldMembers() == 1) {
                    //原来的钻石vip
                    iconViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                    iconViewHolder.expDetailVip.setImageResource(R.drawable.ic_vip_grey_0211);
                } else {
                    //普通账户，隐藏vip 为了显示UI
                    iconViewHolder.expDetailVip.setVisibility(View.GONE);
                }
            }

            iconViewHolder.expDetailVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getData() is read when the badge is tapped, not at bind time, so a later
                    // setDetailData changes which bean is checked.
                    jumpToPrivilege(detailData.getData());
                }
            });
            /**
             * 帖子浏览量
             */
            if (detailData.getData().getVirtualBrowse() > 1000) {
                // Counts above 1000 are shown in thousands, rounded to one decimal. 1234 gives
                // 1.234, times 10 is 12.34, which rounds to 12, divided by 10 is 1.2, so the text
                // is "1.2k". 1950 gives "2.0k", because Double text keeps the trailing .0.
                Double thousands = Math.round(detailData.getData().getVirtualBrowse() / 1000.0 * 10) / 10.0;
                String browseText = thousands + "k";
                iconViewHolder.tvTime.setVisibility(View.VISIBLE);
                iconViewHolder.tvTime.setText(String.valueOf(browseText));
            } else if (detailData.getData().getVirtualBrowse() != 0) {
                iconViewHolder.tvTime.setText(detailData.getData().getVirtualBrowse() + "");
                iconViewHolder.tvTime.setVisibility(View.VISIBLE);
            } else {
                // A count of 0 makes the view INVISIBLE rather than GONE, so the row keeps its
                // space.
                iconViewHolder.tvTime.setVisibility(View.INVISIBLE);
                iconViewHolder.tvTime.setText(detailData.getData().getVirtualBrowse() + "");
            }
        } else if (holder instanceof SocialExpDetailAdapter.AddressViewHolder) {
            // the address item binds no data
        } else if (holder instanceof SocialExpDetailAdapter.ExpViewHolder) {
            SocialExpDetailAdapter.ExpViewHolder expViewHolder = (SocialExpDetailAdapter.ExpViewHolder) holder;
            // A default vertical layout manager and a new ExpDetailListAdapter with an empty click
            // handler are created on every bind of this row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(e());
            expViewHolder.rvExp.setLayoutManager(linearLayoutManager);

            ExpDetailListAdapter detailListAdapter = new ExpDetailListAdapter(activity, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                }
            });
            // Only type 10 passes params, and it does so before the adapter is attached.
            if (this.type == 10) {
                detailListAdapter.setParams(this.type, detailData.getData().getContent(), String.valueOf(detailData.getData().getQid()), detailData.getData().getqCode());
            }
            expViewHolder.rvExp.setAdapter(detailListAdapter);
            // The post's list goes to detailListAdapter.a only when communityPostDomain and its
            // list exist and the list is non-empty.
            if (detailData.getData() != null
                    && detailData.getData().getCommunityPostDomain() != null
                    && detailData.getData().getCommunityPostDomain().getList() != null
                    && detailData.getData().getCommunityPostDomain().getList().size() > 0) {
                detailListAdapter.a(detailData.getData().getCommunityPostDomain().getList());
            }

        } else if (holder instanceof SocialExpDetailAdapter.CommentTitleViewHolder) {
            SocialExpDetailAdapter.CommentTitleViewHolder titleViewHolder = (SocialExpDetailAdapter.CommentTitleViewHolder) holder;
            // A count of 12 gives "(12)". Before setCommentCount is called, the initial 0 gives
            // "(0)".
            titleViewHolder.tvCommentNum.setText(String.format("(%s)", commentCount));
        }
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Maps view type codes to holders: 0 comment, 1 header, 2 address, 3 body list, 4 content
        // block, 5 tag, 6 comment title. Only the comment and content holders receive the
        // listeners from i() and j(). Any other code returns null.
        switch (viewType) {
            case 0:
                return new SocialExpDetailAdapter.MsgViewHolder(a(R.layout.item_experience_detail_message, parent),
                        i(), j());
            case 1:
                return new SocialExpDetailAdapter.IconViewHolder(a(R.layout.item_experience_detail_icon, parent));
            case 2:
                return new SocialExpDetailAdapter.AddressViewHolder(a(R.layout.item_experience_detail_adress, parent));
            case 3:
                return new SocialExpDetailAdapter.ExpViewHolder(a(R.layout.item_experience_detail_exp, parent));
            case 4:
                return new SocialExpDetailAdapter.LikeViewHolder(a(R.layout.item_experience_detail_like, parent),
                        i());
            case 5:
                return new SocialExpDetailAdapter.TagViewHolder(a(R.layout.item_experience_detail_tag, parent));
            case 6:
                return new SocialExpDetailAdapter.CommentTitleViewHolder(a(R.layout.item_experience_detail_message_title, parent));
            default:
                return null;
        }
    }

    @Override
    public int a(int position) {
        // Positions 0 to 3 are fixed rows, giving codes 1, 3, 4 and 6 to match createItemHolder.
        // Every later position gets 0, a comment row, unless the base method returns
        // Integer.MAX_VALUE, which is passed through unchanged.
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return 3;
        } else if (position == 2) {
            return 4;
        } else if (position == 3) {
            return 6;
        } else {
            return super.a(position) != Integer.MAX_VALUE ? 0 : super.a(position);
        }
    }

    public SocialExpDetailData getDetailData() {
        return detailData;
    }

    public void setDetailData(SocialExpDetailData detailData) {
        this.detailData = detailData;
    }

    private void jumpToPrivilege(CommentBean bean) {
        // Course membership, current or former, opens the privilege screen with 1. Membership,
        // current or former, opens it with 0. Current states are checked before former ones, so
        // members 1 with isOldCourseMember 1 gives 0. An ordinary account or a null activity opens
        // nothing.
        if (bean.getIsCourseMember() == 1) {
            if (activity != null) {
                PrivilegeCenterActivity.start3(activity, 1);
            }
        } else if (bean.getMembers() == 1) {
            if (activity != null) {
                PrivilegeCenterActivity.start3(activity, 0);
            }
        } else {
            //没有权限
            if (bean.getIsOldCourseMember() == 1) {
                //原来的课程会员
                if (activity != null) {
                    PrivilegeCenterActivity.start3(activity, 1);
                }
            } else if (bean.getIsOldMembers() == 1) {
                //原来的钻石vip
                if (activity != null) {
                    PrivilegeCenterActivity.start3(activity, 0);
                }
            }
        }
    }

    private void jumpToPrivilege(SocialExperienceData1.DataBean.DynamicDomainBean bean) {
        // Uses the same mapping as the CommentBean overload, applied to the post author's data
        // bean behind the header badge.
        if (bean.getIsCourseMember() == 1) {
            if (activity != null) {
                PrivilegeCenterActivity.start3(activity, 1);
            }
        } else if (bean.getMembers() == 1) {
            if (activity != null) {
                PrivilegeCenterActivity.start3(activity, 0);
            }
        } else {
            //没有权限
            if (bean.getIsOldCourseMember() == 1) {
                //原来的课程会员
                if (activity != null) {
                    PrivilegeCenterActivity.start3(activity, 1);
                }
            } else if (bean.getIsOldMembers() == 1) {
                //原来的钻石vip
                if (activity != null) {
                    PrivilegeCenterActivity.start3(activity, 0);
                }
            }
        }
    }

    public void setCommentCount(int commentCount) {
        // Stores the count that the comment-title row shows as "(n)", then calls d().
        this.commentCount = commentCount;
        d();
    }
}
