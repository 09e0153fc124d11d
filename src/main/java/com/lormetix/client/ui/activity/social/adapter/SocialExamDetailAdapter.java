/*
 * Feeds a mixed-type list that shows one social post: position 0 is the post header, position 1 is
 * the comment-count title, and other positions are comment rows unless the base class's type for
 * them is Integer.MAX_VALUE. The type returned by a(int) picks the holder in createItemViewHolder,
 * and a(BaseViewHolder, int) branches on the holder's class to fill it. Header and content rows
 * read the shared dynamicDomain from setDetailData, each comment row reads a CommentBean, and the
 * title row reads commentNum. The header menu can delete the post, post a DeletDynamicEvent with
 * the stored list position and finish the activity.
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
import com.lormetix.client.ui.activity.experience.PracticeDetailActivity2;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.PracticeJumpUtils;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.SpannableUtil;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class SocialExamDetailAdapter extends BaseMixtureAdapter {
    /**
     * Must be set through setDetailData before header, post-content or comment rows are bound,
     * because those branches read it without a null check.
     */
    private SocialExperienceData1.DataBean.DynamicDomainBean dynamicDomain;
    /**
     * The post's index as passed to the constructor; only the delete callback reads it, as the
     * event payload. It is unrelated to the row positions passed to bind.
     */
    private int position;//列表中的位置
    /**
     * Shown in the comment title row. It stays 0 until setCommentCount is called.
     */
    private int commentNum = 0;
    /**
     * Supplies string resources, dialogs, toasts, navigation targets and the network request tag,
     * and it is finished after a delete; it is set once in the constructor.
     */
    private BaseCompatActivity activity;
    /**
     * Prefix for both reply lines, reloaded from resources each time a comment row binds.
     */
    private String replyLabel;
    /**
     * Label of the header's only menu entry; it is reloaded at the start of every bind, before any
     * branch runs.
     */
    private String deleteLabel;
    /**
     * Toast text shown after the delete request succeeds; it is also reloaded on every bind.
     */
    private String deletedMessage;



    /**
     * The listeners go to the base adapter, and position is kept only for the deletion event. No
     * detail data is set here, so setDetailData has to follow before the header rows bind.
     */
    public SocialExamDetailAdapter(BaseCompatActivity activity, ItemClickListener listener, ItemLongListener moreListener, int position) {
        super(listener, moreListener);
        this.activity = activity;
        this.position = position;

    }

    /**
     * Every view type is built by createItemViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup group, int viewType) {
        return createItemViewHolder(group, viewType);
    }

    /**
     * Binds one row by checking the holder's class, with one branch per holder type. The two
     * strings loaded first are used later by the header branch's menu and by its delete callback.
     */
    @Override
    protected void a(BaseViewHolder holder, int position) {
        long currentTimeMillis = System.currentTimeMillis();
        deleteLabel = activity.getResources().getString(R.string.Delete);
        deletedMessage = activity.getResources().getString(R.string.deleted_successfully);
        // For the like row, the action bar is always hidden, and dyGone is hidden only when
        // ValidateUtil.isNotNull accepts dynamicDomain.
        if (holder instanceof LikeViewHolder) {
            //头部Tab1
            ((LikeViewHolder)holder).llActionBar.setVisibility(View.GONE);
            if (ValidateUtil.isNotNull(dynamicDomain)) {
                ((LikeViewHolder)holder).dyGone.setVisibility(View.GONE);

                dynamicDomain.getLike();
            }
        } else if (holder instanceof TagViewHolder) {
            //头部Tab2
            if (ValidateUtil.isNotNull(dynamicDomain)) {
                ((TagViewHolder) holder).tvTag.setText("战友留言");
            }
        } else if (holder instanceof MsgViewHolder) {
            //评论item
            final CommentBean commentBean = (CommentBean) g(position);


            // The flags getIsCourseMember, getMembers, getIsOldCourseMember and getIsOldMembers
            // are checked in that order, and the first one equal to 1 picks the icon. A comment
            // with both getMembers and getIsOldCourseMember at 1 therefore shows the getMembers
            // icon. With no flag at 1, the badge is GONE and takes no space.
            if (commentBean.getIsCourseMember() == 1) {
                ((MsgViewHolder)holder).commentVip.setVisibility(View.VISIBLE);
                ((MsgViewHolder)holder).commentVip.setImageResource(R.drawable.ic_kecheng_0211);
            } else if (commentBean.getMembers() == 1) {
                ((MsgViewHolder)holder).commentVip.setVisibility(View.VISIBLE);
                ((MsgViewHolder)holder).commentVip.setImageResource(R.drawable.ic_vip_0211);
            } else if (commentBean.getIsOldCourseMember() == 1) {
                ((MsgViewHolder)holder).commentVip.setVisibility(View.VISIBLE);
                ((MsgViewHolder)holder).commentVip.setImageResource(R.drawable.ic_kecheng_grey_0211);
            } else if (commentBean.getIsOldMembers() == 1) {
                ((MsgViewHolder)holder).commentVip.setVisibility(View.VISIBLE);
                ((MsgViewHolder)holder).commentVip.setImageResource(R.drawable.ic_vip_grey_0211);
            } else {
                ((MsgViewHolder)holder).commentVip.setVisibility(View.GONE);
            }
            ((MsgViewHolder)holder).commentVip.setOnClickListener(new View.OnClickListener() {
                // Replaces the holder-level listener that MsgViewHolder's constructor put on
                // commentVip, because a View keeps only one OnClickListener; badge taps now go to
                // navigatePrivilege with this row's comment.
                @Override
                public void onClick(View v) {
                    navigatePrivilege(commentBean);
                }
            });

            GlideUtil.loadUrl(commentBean.getAuthorUrl(), ((MsgViewHolder) holder).ivAvatar, R.drawable.default_avatar);
            ((MsgViewHolder)holder).tvMsgAuthor.setText(commentBean.getAuthorName());
            ((MsgViewHolder)holder).tvMsgDate.setText(TimeUtil.formatDate(commentBean.getDate(), "yyyy-MM-dd"));
            ((MsgViewHolder)holder).tvMsgLikeNum.setText(String.valueOf(commentBean.getLikeCount()));
            // A like value of 0 shows good2_0501, and any other value, not only 1, shows the other
            // icon.
            if (commentBean.getLike() == 0) {
                ((MsgViewHolder)holder).ivMsgLike.setImageResource(R.drawable.good2_0501);
            } else {
                ((MsgViewHolder)holder).ivMsgLike.setImageResource(R.drawable.ic_pinglun_neiye_hong_0211);
            }

            replyLabel = activity.getResources().getString(R.string.Reply);
            // Both parent fields must be non-empty for the two-line reply layout; if either is
            // null or empty, the row shows only the comment and hides the second line. For
            // example, with label L, parent name P, comment c and parent text q, the first line is
            // L@P:c and the second is L@P:q, with P coloured in each line.
            if(!TextUtils.isEmpty(commentBean.getParentName()) && !TextUtils.isEmpty(commentBean.getParentContent())) {
                String replyStr = replyLabel + "@"+ commentBean.getParentName() + ":" + commentBean.getContent();
                CharSequence builder = SpannableUtil.changeTextColor(replyStr, commentBean.getParentName(), new ForegroundColorSpan(Color.parseColor("#0B87FF")));
                ((MsgViewHolder)holder).tvMsgReply.setText(builder);

                ((MsgViewHolder)holder).tvMsgReplySecond.setVisibility(View.VISIBLE);
                String parentReplyStr = replyLabel + "@"+ commentBean.getParentName() + ":" + commentBean.getParentContent();
                CharSequence parentBuilder = SpannableUtil.changeTextColor(parentReplyStr, commentBean.getParentName(), new ForegroundColorSpan(Color.parseColor("#0B87FF")));
                ((MsgViewHolder) holder).tvMsgReplySecond.setText(parentBuilder);
            } else {
                ((MsgViewHolder)holder).tvMsgReply.setText(commentBean.getContent());
                ((MsgViewHolder)holder).tvMsgReplySecond.setVisibility(View.GONE);
            }

            // ivDynamicComment is shown only when HttpUrl.userName and HttpUrl.avatarUrl both
            // equal the comment's author name and URL; a matching name with a different avatar
            // keeps it hidden.
            if (HttpUrl.userName.equals(commentBean.getAuthorName())
                && HttpUrl.avatarUrl.equals(commentBean.getAuthorUrl())) {
                ((MsgViewHolder)holder).ivDynamicComment.setVisibility(View.VISIBLE);
            } else {
                ((MsgViewHolder)holder).ivDynamicComment.setVisibility(View.GONE);
            }
        } else if (holder instanceof IconViewHolder) {
            ((IconViewHolder)holder).llActionBar.setVisibility(View.GONE);
            ((IconViewHolder)holder).tvLine.setVisibility(View.GONE);
            // Every header field comes from dynamicDomain, while the action bar, the divider line
            // and tvDetail are hidden in this row.
            GlideUtil.loadUrl(dynamicDomain.getUserUrl(), ((IconViewHolder) holder).expDetailIcon, R.drawable.default_avatar);
            ((IconViewHolder)holder).expDetailName.setText(dynamicDomain.getUserName());
            // Uses the same badge order as the comment rows, but when no flag is 1 the badge
            // becomes INVISIBLE and keeps its layout space, unlike GONE in the comment rows.
            if (dynamicDomain.getIsCourseMember() == 1) {
                ((IconViewHolder) holder).expDetailVip.setVisibility(View.VISIBLE);
                ((IconViewHolder) holder).expDetailVip.setImageResource(R.drawable.ic_kecheng_0211);
            } else if (dynamicDomain.getMembers() == 1) {
                ((IconViewHolder) holder).expDetailVip.setVisibility(View.VISIBLE);
                ((IconViewHolder) holder).expDetailVip.setImageResource(R.drawable.ic_vip_0211);
            } else if (dynamicDomain.getIsOldCourseMember() == 1) {
                ((IconViewHolder) holder).expDetailVip.setVisibility(View.VISIBLE);
                ((IconViewHolder) holder).expDetailVip.setImageResource(R.drawable.ic_kecheng_grey_0211);
            } else if (dynamicDomain.getIsOldMembers() == 1) {
                ((IconViewHolder) holder).expDetailVip.setVisibility(View.VISIBLE);
                ((IconViewHolder) holder).expDetailVip.setImageResource(R.drawable.ic_vip_grey_0211);
            } else {
                ((IconViewHolder) holder).expDetailVip.setVisibility(View.INVISIBLE);
            }
            ((IconViewHolder) holder).expDetailVip.setOnClickListener(new View.OnClickListener() {
                // Overrides the click listener that IconViewHolder's constructor put on
                // expDetailVip, so badge taps go to navigatePrivilegeForDynamic.
                @Override
                public void onClick(View v) {
                    navigatePrivilegeForDynamic(dynamicDomain);
                }
            });
            ((IconViewHolder)holder).tvDetail.setVisibility(View.GONE);
            // The delete menu appears only when HttpUrl.userId equals the post's user id;
            // otherwise the menu icon is GONE. The list holds one entry, so only dialog position 0
            // has an action.
            if (HttpUrl.userId.equals(dynamicDomain.getUserId())) {
                ((IconViewHolder)holder).socialItemMenu.setVisibility(View.VISIBLE);
                final List<String> menuItems = new ArrayList<>();
                menuItems.add(deleteLabel);
                ((IconViewHolder)holder).socialItemMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowPopWinowUtil.showDialog(activity, new SelectDialog.SelectDialogListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Here position is the dialog row. The adapter's stored list
                                // position is reached through SocialExamDetailAdapter.this below,
                                // because this parameter shadows it.
                                switch (position) {
                                    case 0:
                                        // Sends a GET request with dynamicId and tags it with the
                                        // activity's TAG, which groups it with that screen's OkGo
                                        // requests. Only onSuccess is overridden here.
                                        OkGo.<String>get(HttpUrl.deleteDynamicUrl)
                                                .tag(activity.TAG)
                                                .params("dynamicId", dynamicDomain.getDynamicId())
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(Response<String> response) {
                                                        activity.showToast(deletedMessage);
                                                        // Posts the stored list position, not the dialog
                                                        // position, and then closes the screen.
                                                        EventBus.getDefault().post(new DeletDynamicEvent(SocialExamDetailAdapter.this.position));
                                                        activity.finish();
                                                    }
                                                });
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }, menuItems);
                    }
                });
            } else {
                ((IconViewHolder)holder).socialItemMenu.setVisibility(View.GONE);
            }
            // Counts above 1000 are shown in thousands with one decimal: 1234 becomes 1.234, times
            // 10 gives 12.34, which rounds to 12, and dividing by 10.0 shows 1.2k浏览量. In the same
            // way, 1960 goes to 19.6, then 20, and shows 2.0k浏览量. Exactly 1000 falls to the next
            // branch and shows as 1000浏览量. A count of 0 hides the text with INVISIBLE while still
            // setting it.
            if (dynamicDomain.getVirtualBrowse() > 1000) {
                double num = Math.round(((double) dynamicDomain.getVirtualBrowse())/1000 * 10) / 10.0;
                ((IconViewHolder) holder).expDetailTime.setVisibility(View.VISIBLE);
                ((IconViewHolder) holder).expDetailTime.setText(String.valueOf(num + "k浏览量"));
            } else if (dynamicDomain.getVirtualBrowse() != 0) {
                ((IconViewHolder) holder).expDetailTime.setText(dynamicDomain.getVirtualBrowse() + "浏览量");

                ((IconViewHolder) holder).expDetailTime.setVisibility(View.VISIBLE);
            } else {
                ((IconViewHolder) holder).expDetailTime.setVisibility(View.INVISIBLE);
                ((IconViewHolder) holder).expDetailTime.setText(dynamicDomain.getVirtualBrowse() + "浏览量");
            }




            ((IconViewHolder) holder).dyContent.setText(""+dynamicDomain.getContent());
            ((IconViewHolder) holder).examTitle.setText(""+dynamicDomain.getPostTitle());
            ((IconViewHolder) holder).examType.setText(""+dynamicDomain.getNavigation());

            ((IconViewHolder) holder).postExp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-zero qid opens the practice item through PracticeJumpUtils, passing
                    // qid as a string and its qCode; with qid 0, the post is opened by postId in
                    // PracticeDetailActivity2 instead.
                    if (dynamicDomain.getQid() != 0) {
                        PracticeJumpUtils.jumpPractice(e(), String.valueOf(dynamicDomain.getQid()), dynamicDomain.getqCode());
                    } else {
                        PracticeDetailActivity2.launchFromActivity(activity, "", dynamicDomain.getPostId(), 1L, 1);
                    }
                }
            });

            if (ValidateUtil.isNotNull(dynamicDomain)) {
                dynamicDomain.getLike();
            }
        } else if (holder instanceof DyViewHolder) {
            //动态内容
            ((DyViewHolder)holder).tvDyContent.setText(dynamicDomain.getContent());
            List<SocialExperienceData1.DataBean.DynamicDomainBean.ListBeanX> listBeanXs = dynamicDomain.getList();

            // Exactly one item gets a single-column LinearLayoutManager; a null list, an empty
            // list or two or more items fall through to a three-column GridLayoutManager.
            if (listBeanXs != null && listBeanXs.size() == 1) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(e());
                ((DyViewHolder) holder).rvDy.setLayoutManager(layoutManager);
            } else {
                GridLayoutManager layoutManager = new GridLayoutManager(e(), 3);
                ((DyViewHolder) holder).rvDy.setLayoutManager(layoutManager);
            }
            // A fresh layout manager and DynamicDetailAdpater are created each time this row
            // binds.
            DynamicDetailAdpater adapter = new DynamicDetailAdpater(activity, listBeanXs);
            adapter.c(((DyViewHolder)holder).rvDy);
        } else if (holder instanceof CommentTitleViewHolder) {
            //评论数量
            ((CommentTitleViewHolder)holder).tvCommentNum.setText(String.format("(%s)", commentNum));
        }

    }

    /**
     * Maps view types to holders: 0 is MsgViewHolder, 1 is IconViewHolder, 2 is DyViewHolder, 3 is
     * LikeViewHolder, 4 is TagViewHolder and 6 is CommentTitleViewHolder. Any other type,
     * including 5, returns null.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup p0, int p1) {
        switch (p1) {
            case 0:
                return new MsgViewHolder(a(R.layout.item_experience_detail_message, p0), i(), j());
            case 1:
                return new IconViewHolder(a(R.layout.item_comfirm_exam, p0), i());
            case 2:
                return new DyViewHolder(a(R.layout.item_dynamic_list, p0));
            case 3:
                return new LikeViewHolder(a(R.layout.item_experience_detail_like, p0), i());
            case 4:
                return new TagViewHolder(a(R.layout.item_experience_detail_tag, p0));
            case 6:
                return new CommentTitleViewHolder(a(R.layout.item_experience_detail_message_title, p0));
            default:
                return null;
        }
    }
    @Override
    public int a(int p0) {
        // Position 0 is always type 1 (the header), and position 1 is always type 6 (the comment
        // title). For later positions, a base type equal to Integer.MAX_VALUE is passed through,
        // and every other position becomes type 0, a comment row. Each call is logged under the
        // tag log1.
        Log.i("log1", "getItemViewType: " + p0);
        if (p0 == 0) {
            return 1;
        } else if (p0 == 1) {
            return 6;
        } else if ((super.a(p0) == Integer.MAX_VALUE)) {
            return super.a(p0);
        }
        return 0;
    }

    public SocialExperienceData1.DataBean.DynamicDomainBean getDetailData() {
        return dynamicDomain;
    }

    /**
     * Only stores the reference; rows already on screen keep their old content until they are
     * bound again.
     */
    public void setDetailData(SocialExperienceData1.DataBean.DynamicDomainBean dynamicDomain) {
        this.dynamicDomain = dynamicDomain;
    }



    /**
     * Comment row holder. ButterKnife.bind fills the fields, and then the holder itself handles
     * clicks on the whole row, the like icon, ivDynamicComment and the badge, though bind later
     * gives the badge its own listener.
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

        public MsgViewHolder(View v, ItemClickListener listener, ItemLongListener moreListener) {
            super(v, listener, moreListener);
            // Must come before the setOnClickListener calls, which would otherwise dereference
            // null fields.
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
            ivMsgLike.setOnClickListener(this);
            ivDynamicComment.setOnClickListener(this);
            commentVip.setOnClickListener(this);
        }

    }


    /**
     * Post header holder. After ButterKnife.bind fills the fields, it handles clicks on the whole
     * row and on expDetailVip; bind later replaces the expDetailVip listener and attaches its own
     * listeners to socialItemMenu and postExp.
     */
    static class IconViewHolder extends BaseViewHolder {
        @BindView(R.id.exp_detail_icon)
        RoundedImageView expDetailIcon;
        @BindView(R.id.exp_detail_name)
        TextView expDetailName;
        @BindView(R.id.exp_detail_time)
        TextView expDetailTime;
        @BindView(R.id.exp_detail_vip)
        ImageView expDetailVip;
        @BindView(R.id.social_item_menu)
        ImageView socialItemMenu;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.dy_content)
        TextView dyContent;

        @BindView(R.id.exam_title)
        TextView examTitle;
        @BindView(R.id.exam_type)
        TextView examType;
        @BindView(R.id.post_exp)
        ShadowRelativeLayout postExp;
        @BindView(R.id.dy_gone)
        LinearLayout dyGone;
        @BindView(R.id.ll_actionBar)
        LinearLayout llActionBar;

        @BindView(R.id.tv_line)
        TextView tvLine;

        public IconViewHolder(View v, ItemClickListener listener) {
            super(v, listener);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
            expDetailVip.setOnClickListener(this);
        }

    }


    /**
     * Post-content holder with no click handling of its own; bind picks its layout manager and
     * adapter each time.
     */
    static class DyViewHolder extends BaseViewHolder {
        @BindView(R.id.dy_content)
        TextView tvDyContent;
        @BindView(R.id.dy_rv_detail)
        RecyclerView rvDy;

        public DyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


    /**
     * Tag row holder; bind writes a fixed label into tvTag only when ValidateUtil.isNotNull
     * accepts dynamicDomain.
     */
    static class TagViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_tag)
        TextView tvTag;

        public TagViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


    /**
     * Like row holder; only ivArticleLike forwards taps to the holder, and the row root does not.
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

        public LikeViewHolder(View v, ItemClickListener listener) {
            super(v, listener);
            ButterKnife.bind(this, v);
            ivArticleLike.setOnClickListener(this);
        }
    }


    /**
     * Holds the TextView that shows commentNum in brackets.
     */
    static class CommentTitleViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;

        public CommentTitleViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


    /**
     * 用户会员权限中心跳转
     */
    private void navigatePrivilege(CommentBean commentBean) {
        // Follows the same badge order used in bind, so the tapped badge and the jump target
        // match: course flags pass 1, member flags pass 0, and with no flag set nothing happens. A
        // null activity also skips the jump.
        if (commentBean.getIsCourseMember() == 1) {
            if (activity != null) {
                PrivilegeCenterActivity.start3(activity, 1);
            }
        } else if (commentBean.getMembers() == 1) {
            if (activity != null) {
                PrivilegeCenterActivity.start3(activity, 0);
            }
        } else if (commentBean.getIsOldCourseMember() == 1) {
            if (activity != null) {
                PrivilegeCenterActivity.start3(activity, 1);
            }
        }  else if (commentBean.getIsOldMembers() == 1) {
            if (activity != null) {
                PrivilegeCenterActivity.start3(activity, 0);
            }
        }
    }

    /**
     * 用户会员权限中心跳转
     */
    private void navigatePrivilegeForDynamic(SocialExperienceData1.DataBean.DynamicDomainBean bean) {
        // Makes the same decision as navigatePrivilege, applied to the post author's flags for the
        // header badge.
        if (bean.getIsCourseMember() == 1) {
            if (activity != null) {
                PrivilegeCenterActivity.start3(activity, 1);
            }
        } else if (bean.getMembers() == 1) {
            if (activity != null) {
                PrivilegeCenterActivity.start3(activity, 0);
            }
        } else if (bean.getIsOldCourseMember() == 1) {
            if (activity != null) {
                PrivilegeCenterActivity.start3(activity, 1);
            }
        }  else if (bean.getIsOldMembers() == 1) {
            if (activity != null) {
                PrivilegeCenterActivity.start3(activity, 0);
            }
        }
    }

    /**
     * Only the title row reads commentNum, and it does so when bound, through
     * String.format("(%s)", n), so a count of 12 shows as (12).
     */
    public void setCommentCount(int commentNum) {
        this.commentNum = commentNum;
        d();
    }
}
