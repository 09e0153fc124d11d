/*
 * Fills the rows of a social feed list from DynamicDomainBean items, using one of four row holders
 * per item: a plain post, an experience post, an exam card and a synced variant that reuses the
 * experience layout. a(int) maps each item's parent and cardId to a view type, d hands that type
 * to createItemViewHolder, and a(BaseViewHolder, int) fills the chosen holder field by field. The
 * adapter is built around either an activity or a fragment, and dialogs, delete messages and most
 * screen launches go through whichever of the two was given. Because holders are recycled, most
 * bind steps set both the shown and the hidden state of their views.
 */
package com.lormetix.client.ui.fragment.social.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.avatarview.DiscussionAvatarView;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.client.ytkorean.library_base.widgets.frame.util.TimeUtil;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.social.SocialExperienceData1;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.experience.PracticeDetailActivity2;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.social.adapter.DynamicDetailAdpater;
import com.lormetix.client.ui.activity.social.adapter.ExpDetailListAdapter0;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.PracticeJumpUtils;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.util.ArrayList;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Adapter whose item type is the nested feed bean. The row types, their holders and the code that
 * fills them all live in this class. The click and long-click listeners are passed up to
 * BaseMixtureAdapter by both constructors.
 */
public class RecentNewsAdapter extends BaseMixtureAdapter<SocialExperienceData1.DataBean.DynamicDomainBean> {
    /**
     * Host of the list. Each constructor sets exactly one of activity and fragment and leaves the
     * other null, so the code below tests one of them for null to pick the host. Most branches
     * test fragment first and fall back to activity, while openPrivilegeCenter tests activity
     * first. Both orders pick the same host, because only one of the two is ever set by these
     * constructors.
     */
    private BaseCompatActivity activity;
    private BaseCompatFragment fragment;
    private String tag = RecentNewsAdapter.class.getSimpleName();

    /**
     * Creation hook of the base adapter, which only forwards to createItemViewHolder. The view
     * type it receives must be one of 1 to 4, the values a(int) produces for bean positions, or
     * the holder comes back null.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Activity-hosted form. fragment stays null, so dialogs, delete messages and practice launches
     * use this activity and its handler, and openPrivilegeCenter uses start3.
     */
    public RecentNewsAdapter(BaseCompatActivity aty, ItemClickListener itemClickListener, ItemLongListener itemLongListener) {
        super(itemClickListener, itemLongListener);
        activity = aty;
    }

    /**
     * Fragment-hosted form. activity stays null, so openPrivilegeCenter uses start2 with this
     * fragment, and the owner menu sends its delete message to fragment.handler.
     */
    public RecentNewsAdapter(BaseCompatFragment fragment, ItemClickListener itemClickListener, ItemLongListener itemLongListener) {
        super(itemClickListener, itemLongListener);
        this.fragment = fragment;
    }


    /**
     * Fills one row. bean comes from g(position), and the holder's class, chosen by
     * createItemViewHolder from the type a(int) gave, selects one of four branches. Every branch
     * repeats the same steps: badge, view count, content, nested image list, like state, likes,
     * shares, comment previews and topic card. A change to one step usually has to be made in all
     * four branches. The experience and synced branches also fill the community post block, and
     * the exam branch adds its practice card.
     */
    @Override
    @SuppressLint("StringFormatMatches")
    protected void a(BaseViewHolder holder, final int position) {
        // Resolved once per bind, before the branch is chosen, so the one-entry owner menu built
        // in any branch shows this localized label.
        String delete = e().getResources().getString(R.string.Delete);
        final SocialExperienceData1.DataBean.DynamicDomainBean bean = g(position);
        // Plain post row (view type 1, layout social_detail_dy). It has no community block and no
        // preview list, and tvDetail is hidden further down.
        if (holder instanceof DyViewHolder) {
            DyViewHolder dyViewHolder = (DyViewHolder) holder;
            // Badge priority runs from current course membership, to membership, to the old course
            // flag in grey, to the old member flag in grey, and otherwise hides the badge. For
            // example, a bean with both isCourseMember and members equal to 1 shows the colored
            // course icon. Each flag is compared with 1, so any other value counts as off.
            // openPrivilegeCenter tests the flags in this same order.
            if (bean.getIsCourseMember() == 1) {
                dyViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                dyViewHolder.expDetailVip.setImageResource(R.drawable.ic_kecheng_0211);
            } else {
                if (bean.getMembers() == 1) {
                    dyViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                    dyViewHolder.expDetailVip.setImageResource(R.drawable.ic_vip_0211);
                } else {
                    if (bean.getIsOldCourseMember() == 1) {
                        dyViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                        dyViewHolder.expDetailVip.setImageResource(R.drawable.ic_kecheng_grey_0211);
                    } else {
                        if (bean.getIsOldMembers() == 1) {
                            dyViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                            dyViewHolder.expDetailVip.setImageResource(R.drawable.ic_vip_grey_0211);
                        } else {
                            dyViewHolder.expDetailVip.setVisibility(View.GONE);
                        }
                    }
                }
            }
                // A view keeps only one click listener, so this replaces the holder's own listener
                // that the constructor set on expDetailVip. Badge taps therefore open the
                // privilege center and are not passed to the holder. The listener is attached even
                // when the badge is GONE, in which case it can't be tapped.
                dyViewHolder.expDetailVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPrivilegeCenter(bean);
                    }
                });
            dyViewHolder.expDetailName.setText(bean.getUserName());
            // Counts above 1000 are shown in thousands with one decimal. For 1234: 1234 / 1000 =
            // 1.234, times 10 is 12.34, which rounds to 12, and dividing by 10 gives 1.2, so the
            // text is "1.2k". For 1950: 19.5 rounds to 20, giving "2.0k", because the double keeps
            // its ".0" when turned into text. Exactly 1000 is not above the limit and is shown as
            // "1000".
            if (bean.getVirtualBrowse() > 1000) {
                double d = ((double) Math.round(((double) bean.getVirtualBrowse() / 1000) * 10)) / 10;
                dyViewHolder.expDetailTime.setVisibility(View.VISIBLE);
                dyViewHolder.expDetailTime.setText(String.valueOf(d + "k"));
            } else {
                // Zero hides the count with INVISIBLE rather than GONE, so the view keeps its
                // space and the header doesn't shift. Negative values fall to the else branch and
                // are shown as they are.
                if (bean.getVirtualBrowse() == 0) {
                    dyViewHolder.expDetailTime.setVisibility(View.INVISIBLE);
                    dyViewHolder.expDetailTime.setText("" + bean.getVirtualBrowse());
                } else {
                    dyViewHolder.expDetailTime.setText("" + bean.getVirtualBrowse());
                    dyViewHolder.expDetailTime.setVisibility(View.VISIBLE);
                }
            }
            // TextUtils.isEmpty treats null and "" alike, so either one hides the content view.
            // Long content is cut to ten lines with an ellipsis at the end. The limit and ellipsis
            // are set again on every bind, so every row gets the same settings no matter what the
            // holder showed before.
            if (!TextUtils.isEmpty(bean.getContent())) {
                dyViewHolder.dyContent.setMaxLines(10);
                dyViewHolder.dyContent.setEllipsize(TextUtils.TruncateAt.END);
                dyViewHolder.dyContent.setText(bean.getContent());
                dyViewHolder.dyContent.setVisibility(View.VISIBLE);
            } else {
                dyViewHolder.dyContent.setVisibility(View.GONE);
            }
            // Plain posts carry no date or location block, so tvDetail is hidden each time this
            // row is bound.
            dyViewHolder.tvDetail.setVisibility(View.GONE);
            ImageLoader.getInstance().loadCircleImage(dyViewHolder.expDetailIcon, bean.getUserUrl());

            // Picks the layout for the nested image list. Exactly one item gets a one-column
            // linear list. Null, empty, or two or more items get a three-column grid; for 4 items
            // the grid has two rows, 3 then 1. A new layout manager is created on each bind.
            List<SocialExperienceData1.DataBean.DynamicDomainBean.ListBeanX> mSubFlowerNodes = bean.getList();
            if (mSubFlowerNodes != null && mSubFlowerNodes.size() == 1) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(e());
                dyViewHolder.dyRvDetail.setLayoutManager(linearLayoutManager);
            } else {
                GridLayoutManager layoutManager = new GridLayoutManager(e(), 3);
                dyViewHolder.dyRvDetail.setLayoutManager(layoutManager);
            }
            // DynamicDetailAdpater is built with the same host this adapter was given and with the
            // bean's list, which the check above allows to be null. A new instance is made on each
            // bind, and c is then called with this row's nested RecyclerView.
            if (fragment != null) {
                DynamicDetailAdpater dynamicDetailAdpater = new DynamicDetailAdpater(this.fragment, mSubFlowerNodes);
                dynamicDetailAdpater.c(dyViewHolder.dyRvDetail);
            } else {
                DynamicDetailAdpater dynamicDetailAdpater = new DynamicDetailAdpater(this.activity, mSubFlowerNodes);
                dynamicDetailAdpater.c(dyViewHolder.dyRvDetail);
            }
            // A getLike value of 0 gives the grey icon and #757575 text. Any other value, not just
            // 1, gives the red icon and #fe3432 text. The icon sits to the left of the count in
            // tvLikeNum0.
            if (bean.getLike() == 0) {
                Drawable drawable = e().getResources().getDrawable(R.drawable.ic_dianzan_grey_0211);
                // setCompoundDrawables draws each drawable at its own bounds, and a newly loaded
                // drawable has empty bounds. Sizing it to its minimum width and height here is
                // what makes the icon appear at all.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                dyViewHolder.tvLikeNum0.setCompoundDrawables(drawable, null, null, null);
                dyViewHolder.tvLikeNum0.setTextColor(Color.parseColor("#757575"));

            } else {
                Drawable drawable = e().getResources().getDrawable(R.drawable.ic_dianzan_hong_0211);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                dyViewHolder.tvLikeNum0.setCompoundDrawables(drawable, null, null, null);
                dyViewHolder.tvLikeNum0.setTextColor(Color.parseColor("#fe3432"));
            }
            // Owner check. The delete menu is set up only when HttpUrl.userId is non-null and
            // equals the post's userId. A null HttpUrl.userId means no row is treated as the
            // user's own.
            if (HttpUrl.userId != null
                    && HttpUrl.userId.equals(g(position).getUserId())) {
                dyViewHolder.socialItemMenu.setVisibility(View.VISIBLE);

                // The menu holds a single entry, the delete label, so index 0 in the dialog is
                // delete.
                final List<String> menuItems = new ArrayList<>();
                menuItems.add(delete);
                dyViewHolder.socialItemMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragment != null) {
                            ShowPopWinowUtil.showDialog(fragment, new SelectDialog.SelectDialogListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position0, long id) {
                                    // position0 is the index tapped in the dialog. It is kept
                                    // apart from position, the row index captured from this bind.
                                    // Only index 0, the single delete entry, sends anything.
                                    if (position0 == 0) {
                                        // Posts message code 825 to the host fragment's handler,
                                        // with the row position in both arg1 and arg2; what
                                        // follows is up to that handler. The position is the one
                                        // captured when the row was bound. If the list changes
                                        // before the tap and the row is not bound again, the
                                        // message carries the older index.
                                        Message.obtain(fragment.handler, 825, position, position).sendToTarget();
                                    }
                                }
                            }, menuItems);
                        } else {
                            ShowPopWinowUtil.showDialog(activity, new SelectDialog.SelectDialogListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position0, long id) {
                                    if (position0 == 0) {
                                        Message.obtain(activity.handler, 825, position, position).sendToTarget();
                                    }
                                }
                            }, menuItems);
                        }
                    }
                });
            } else {
                dyViewHolder.socialItemMenu.setVisibility(View.GONE);
            }
            dyViewHolder.socialItemMenu.setVisibility(View.GONE);
            // A positive count fills both the number beside the icon and the sentence formatted
            // from social_like_str. A count of zero or below clears the number and hides the
            // sentence.
            int likeCount = bean.getLikeCount();
            if (likeCount > 0) {
                dyViewHolder.tvLikeNum0.setText(likeCount == 0 ? "" : "" + likeCount);
                // The count is the only format argument. The StringFormatMatches lint check on the
                // method is suppressed, so the resource's placeholders are not compared with this
                // argument at build time.
                dyViewHolder.tvLikeNum.setText(String.format(e().getResources().getString(R.string.social_like_str), likeCount));
                dyViewHolder.tvLikeNum.setVisibility(View.VISIBLE);
            } else {
                dyViewHolder.tvLikeNum0.setText("");
                dyViewHolder.tvLikeNum.setVisibility(View.GONE);
            }

            // A null list hides the avatar strip. An empty but non-null list keeps the strip
            // visible with no avatars in it.
            List<String> likeIconList = bean.getLikeIconList();
            if (likeIconList != null) {
                dyViewHolder.discussionAvatarView.setVisibility(View.VISIBLE);
                // Holders are recycled, so the strip is cleared first. Without this, avatars from
                // the bean previously bound to this holder would stay, and the new ones would be
                // added after them.
                dyViewHolder.discussionAvatarView.removeAllViews();
                for (String likeIcon : likeIconList) {
                    dyViewHolder.discussionAvatarView.addAvatar(likeIcon);
                }
            } else {
                dyViewHolder.discussionAvatarView.setVisibility(View.GONE);
            }

            // Zero shares shows no number at all. Any other value, including a negative one, is
            // shown as it is.
            int shareCount = bean.getShareCount();
            dyViewHolder.tvTranspond.setText(shareCount == 0 ? "" : String.valueOf(shareCount));

            List<SocialExperienceData1.DataBean.DynamicDomainBean.CommentsDomain> commentsDomainList = bean.getCommentsDomainList();

            // tvCommentNum shows commentsCount from the bean, not the size of the list. For
            // example, a post with 12 comments whose list holds 3 entries shows "12" and previews
            // of the first two entries. Previews appear only when the list is non-null and
            // non-empty.
            int commentsCount = bean.getCommentsCount();
            if (commentsDomainList != null && !commentsDomainList.isEmpty()) {
                dyViewHolder.llCommentParent.setVisibility(View.VISIBLE);
                if (commentsDomainList.size() >= 2) {
                    dyViewHolder.tvCommentNum.setText("" + commentsCount);
                    dyViewHolder.tvComment.setVisibility(View.VISIBLE);
                    dyViewHolder.tvComment2.setVisibility(View.VISIBLE);
                    // Each preview is the author, a fullwidth colon and the content. The text is
                    // set first and read back as a String, then replaced by a span builder that
                    // colors the first match of the author name in #4996f6. A null author name is
                    // written as "null" by the concatenation but isn't colored, because
                    // highlightText skips a null key.
                    dyViewHolder.tvComment.setText(commentsDomainList.get(0).getAuthorName() + "\uff1a" + commentsDomainList.get(0).getContent());
                    String contenComment = dyViewHolder.tvComment.getText().toString();
                    CustomSpannableStringBuilder builder0 = highlightText(Color.parseColor("#4996f6"), contenComment, commentsDomainList.get(0).getAuthorName());
                    dyViewHolder.tvComment.setText(builder0);

                    dyViewHolder.tvComment2.setText(commentsDomainList.get(1).getAuthorName() + "\uff1a" + commentsDomainList.get(1).getContent());
                    String contenComment2 = dyViewHolder.tvComment2.getText().toString();
                    CustomSpannableStringBuilder builder1 = highlightText(Color.parseColor("#4996f6"), contenComment2, commentsDomainList.get(1).getAuthorName());
                    dyViewHolder.tvComment2.setText(builder1);
                } else {
                    // Exactly one preview. The second line is hidden so that a recycled holder
                    // which showed two previews no longer does.
                    int size = commentsDomainList.size();
                    dyViewHolder.tvCommentNum.setText("" + commentsCount);
                    dyViewHolder.tvComment.setText(commentsDomainList.get(0).getAuthorName() + "\uff1a" + commentsDomainList.get(0).getContent());
                    String contenComment = dyViewHolder.tvComment.getText().toString();
                    CustomSpannableStringBuilder builder0 = highlightText(Color.parseColor("#4996f6"), contenComment, commentsDomainList.get(0).getAuthorName());
                    dyViewHolder.tvComment.setText(builder0);
                    dyViewHolder.tvComment.setVisibility(View.VISIBLE);
                    dyViewHolder.tvComment2.setVisibility(View.GONE);
                }
            } else {
                // A null or empty list clears the count text and hides the whole comment block,
                // including both preview lines.
                dyViewHolder.tvCommentNum.setText("");
                dyViewHolder.llCommentParent.setVisibility(View.GONE);
                dyViewHolder.tvComment.setVisibility(View.GONE);
                dyViewHolder.tvComment2.setVisibility(View.GONE);
            }
            // Only the first topic card is shown, and any further cards are ignored. A null or
            // empty list clears the text but leaves the view visible.
            List<SocialExperienceData1.DataBean.DynamicDomainBean.GambitCardsBean> gambitCards = bean.getGambitCards();
            if (gambitCards != null && gambitCards.size() > 0) {
                SocialExperienceData1.DataBean.DynamicDomainBean.GambitCardsBean cardsBean = gambitCards.get(0);
                // getDefaultLanguage picks which field to show: true shows getGambit, and false
                // shows getGambitEn.
                if (ChangeLanguageHelper.getDefaultLanguage()) {
                    dyViewHolder.tvGambitName.setText(cardsBean.getGambit());
                } else {
                    dyViewHolder.tvGambitName.setText(cardsBean.getGambitEn());
                }
            } else {
                dyViewHolder.tvGambitName.setText("");
            }
        } else if (holder instanceof ExpViewHolder) {
            // Experience row (view type 2, layout social_detail_exp). Besides the shared steps, it
            // fills expTimeAddress and tvExtraTag, and fills a second nested list, exp_list_rv,
            // from the community post block.
            final ExpViewHolder expViewHolder = (ExpViewHolder) holder;
            if (bean.getIsCourseMember() == 1) {
                expViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                expViewHolder.expDetailVip.setImageResource(R.drawable.ic_kecheng_0211);
            } else {
                if (bean.getMembers() == 1) {
                    expViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                    expViewHolder.expDetailVip.setImageResource(R.drawable.ic_vip_0211);
                } else {
                if (bean.getIsOldCourseMember() == 1) {
                    expViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                    expViewHolder.expDetailVip.setImageResource(R.drawable.ic_kecheng_grey_0211);
                } else {
                    if (bean.getIsOldMembers() == 1) {
                        expViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                        expViewHolder.expDetailVip.setImageResource(R.drawable.ic_vip_grey_0211);
                    } else {
                        expViewHolder.expDetailVip.setVisibility(View.GONE);
                    }
                }
                }
            }
            // Same badge listener as in the plain row. It too replaces the listener the holder set
            // on expDetailVip.
            expViewHolder.expDetailVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPrivilegeCenter(bean);
                }
            });
            // tvExtraTag follows the content: it is shown together with dyContent and hidden
            // together with it.
            if (bean.getContent() != null && !TextUtils.isEmpty(bean.getContent())) {
                expViewHolder.dyContent.setMaxLines(10);
                expViewHolder.dyContent.setEllipsize(TextUtils.TruncateAt.END);
                expViewHolder.dyContent.setText(bean.getContent());
                expViewHolder.dyContent.setVisibility(View.VISIBLE);
                expViewHolder.tvExtraTag.setVisibility(View.VISIBLE);
            } else {
                expViewHolder.dyContent.setVisibility(View.GONE);
                expViewHolder.tvExtraTag.setVisibility(View.GONE);
            }
            expViewHolder.expDetailName.setText(bean.getUserName());
            if (bean.getVirtualBrowse() > 1000) {
                double d = ((double) Math.round(((double) bean.getVirtualBrowse() / 1000) * 10)) / 10;
                expViewHolder.expDetailTime.setVisibility(View.VISIBLE);
                expViewHolder.expDetailTime.setText(String.valueOf(d + "k"));
            } else {
                if (bean.getVirtualBrowse() == 0) {
                    expViewHolder.expDetailTime.setVisibility(View.INVISIBLE);
                    expViewHolder.expDetailTime.setText("" + bean.getVirtualBrowse());
                } else {
                    expViewHolder.expDetailTime.setText("" + bean.getVirtualBrowse());
                    expViewHolder.expDetailTime.setVisibility(View.VISIBLE);
                }
            }
            // expTimeAddress receives the same content string as dyContent, without the ten-line
            // limit. A null content leaves it with empty text.
            expViewHolder.expTimeAddress.setText(bean.getContent());
            // exp_list_rv gets a new vertical linear layout on each bind. Its adapter is replaced
            // a few lines below.
            expViewHolder.exp_list_rv.setLayoutManager(new LinearLayoutManager(e()));
            List<SocialExperienceData1.DataBean.DynamicDomainBean.ListBeanX> mSubFlowerNodes = bean.getList();
            if (mSubFlowerNodes != null && mSubFlowerNodes.size() == 1) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(e());
                expViewHolder.dyRvDetail.setLayoutManager(linearLayoutManager);
            } else {
                GridLayoutManager layoutManager = new GridLayoutManager(e(), 3);
                expViewHolder.dyRvDetail.setLayoutManager(layoutManager);
            }

            if (fragment != null) {
                DynamicDetailAdpater dynamicDetailAdpater = new DynamicDetailAdpater(this.fragment, mSubFlowerNodes);
                dynamicDetailAdpater.c(expViewHolder.dyRvDetail);
            } else {
                DynamicDetailAdpater dynamicDetailAdpater = new DynamicDetailAdpater(this.activity, mSubFlowerNodes);
                dynamicDetailAdpater.c(expViewHolder.dyRvDetail);
            }

            // A new ExpDetailListAdapter0 is made on each bind, with no setParams call, unlike in
            // the synced row. Its items are handed over through a further down, and only when the
            // community post list is non-empty.
            ExpDetailListAdapter0 expDetailListAdapter = new ExpDetailListAdapter0();

            expViewHolder.exp_list_rv.setAdapter(expDetailListAdapter);
            ImageLoader.getInstance().loadCircleImage(expViewHolder.expDetailIcon, bean.getUserUrl());
            if (bean.getLike() == 0) {
                Drawable drawable = e().getResources().getDrawable(R.drawable.ic_dianzan_grey_0211);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                expViewHolder.tvLikeNum0.setCompoundDrawables(drawable, null, null, null);
                expViewHolder.tvLikeNum0.setTextColor(Color.parseColor("#757575"));

            } else {
                Drawable drawable = e().getResources().getDrawable(R.drawable.ic_dianzan_hong_0211);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                expViewHolder.tvLikeNum0.setCompoundDrawables(drawable, null, null, null);
                expViewHolder.tvLikeNum0.setTextColor(Color.parseColor("#fe3432"));
            }
            if (HttpUrl.userId != null
                    && HttpUrl.userId.equals(g(position).getUserId())) {
                expViewHolder.socialItemMenu.setVisibility(View.VISIBLE);

                final List<String> menuItems = new ArrayList<>();
                menuItems.add(delete);
                expViewHolder.socialItemMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragment != null) {
                            ShowPopWinowUtil.showDialog(fragment, new SelectDialog.SelectDialogListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position0, long id) {
                                    if (position0 == 0) {
                                        Message.obtain(fragment.handler, 825, position, position).sendToTarget();
                                    }
                                }
                            }, menuItems);
                        } else {
                            ShowPopWinowUtil.showDialog(activity, new SelectDialog.SelectDialogListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position0, long id) {
                                    if (position0 == 0) {
                                        Message.obtain(activity.handler, 825, position, position).sendToTarget();
                                    }
                                }
                            }, menuItems);
                        }
                    }
                });
            } else {
                expViewHolder.socialItemMenu.setVisibility(View.GONE);
            }


            expViewHolder.socialItemMenu.setVisibility(View.GONE);


            // Community post block. When it is present, exp_list_rv is shown, and loadmore starts
            // hidden before the size test, so a recycled holder doesn't keep an earlier row's
            // state. A null entry list leaves loadmore hidden.
            if (bean.getCommunityPostDomain() != null) {
                expViewHolder.exp_list_rv.setVisibility(View.VISIBLE);
                expViewHolder.loadmore.setVisibility(View.GONE);
                if (bean.getCommunityPostDomain().getList() != null) {
                    // More than five entries shows the "load more" row.
                    if (bean.getCommunityPostDomain().getList().size() > 5) {
                        expViewHolder.loadmore.setVisibility(View.VISIBLE);
                    } else {
                        expViewHolder.loadmore.setVisibility(View.GONE);
                    }
                }
                if (bean != null && bean.getCommunityPostDomain() != null) {
                    // The tvDetail text depends on which of postDate and countries are empty. With
                    // both set, it is the date, four spaces, country, three spaces, city, a line
                    // break and place. With only the date, it is the date and four spaces. With
                    // only countries, it is country, city and place. With both empty, the view is
                    // hidden. For example, countries "A", city "B", place "C" and no date give "A
                    // B\nC".
                    if (TextUtils.isEmpty(bean.getCommunityPostDomain().getPostDate())) {
                        if (TextUtils.isEmpty(bean.getCommunityPostDomain().getCountries())) {
                            expViewHolder.tvDetail.setVisibility(View.GONE);
                        } else {
                            expViewHolder.tvDetail.setVisibility(View.VISIBLE);
                            expViewHolder.tvDetail.setText(bean.getCommunityPostDomain().getCountries() + "   "
                                    + bean.getCommunityPostDomain().getCity() + "\n" + bean.getCommunityPostDomain().getPlace());
                        }
                    } else {
                        if (TextUtils.isEmpty(bean.getCommunityPostDomain().getCountries())) {
                            expViewHolder.tvDetail.setVisibility(View.VISIBLE);
                            // postDate must be a numeric string at this point. Long.parseLong
                            // throws NumberFormatException for text with letters, dashes or
                            // spaces, and nothing in this method catches it. TimeUtil.formatTime
                            // then renders the number with the pattern yyyy-MM-dd.
                            expViewHolder.tvDetail.setText(TimeUtil.formatTime(Long.parseLong(bean.getCommunityPostDomain().getPostDate()), "yyyy-MM-dd") + "    ");
                        } else {
                            expViewHolder.tvDetail.setVisibility(View.VISIBLE);
                            expViewHolder.tvDetail.setText(TimeUtil.formatTime(Long.parseLong(bean.getCommunityPostDomain().getPostDate()), "yyyy-MM-dd") + "    "
                                    + bean.getCommunityPostDomain().getCountries() + "   "
                                    + bean.getCommunityPostDomain().getCity() + "\n" + bean.getCommunityPostDomain().getPlace());
                        }
                    }
                    // With a non-empty entry list, the nested image list gets 61dp of left padding
                    // and 15dp of right padding, converted by dip2px. The preview list gets at
                    // most the first three entries. Seven entries: loadmore is shown and entries 0
                    // to 2 are passed. Four or five entries: loadmore stays hidden and still only
                    // entries 0 to 2 are passed. Three or fewer: the list itself is passed.
                    if (ValidateUtil.isCollectionNotEmpty(bean.getCommunityPostDomain().getList())) {
                        expViewHolder.dyRvDetail.setPadding(DensityUtil.dip2px(e(), 61), 0, DensityUtil.dip2px(e(), 15), 0);
                        List mList = new ArrayList<>();
                        if (bean.getCommunityPostDomain().getList().size() > 3) {
                            for (int j = 0; j < 3; j++) {
                                mList.add(bean.getCommunityPostDomain().getList().get(j));
                            }
                            expDetailListAdapter.a(mList);
                        } else {
                            expDetailListAdapter.a(bean.getCommunityPostDomain().getList());
                        }

                    }
                }

            } else {
                // No community block. The nested image list gets 12dp of left padding instead of
                // 61dp, and the preview list, loadmore and tvDetail are all hidden.
                expViewHolder.dyRvDetail.setPadding(DensityUtil.dip2px(e(), 12), 0, DensityUtil.dip2px(e(), 15), 0);
                expViewHolder.exp_list_rv.setVisibility(View.GONE);
                expViewHolder.loadmore.setVisibility(View.GONE);
                expViewHolder.tvDetail.setVisibility(View.GONE);
            }

            // The like, avatar, share, comment and topic steps from here on match the plain row's,
            // applied to this holder's views.
            int likeCount = bean.getLikeCount();
            if (likeCount > 0) {
                expViewHolder.tvLikeNum0.setText(likeCount == 0 ? "" : "" + likeCount);
                expViewHolder.tvLikeNum.setText(String.format(e().getResources().getString(R.string.social_like_str), likeCount));
                expViewHolder.tvLikeNum.setVisibility(View.VISIBLE);
            } else {
                expViewHolder.tvLikeNum0.setText("");
                expViewHolder.tvLikeNum.setVisibility(View.GONE);
            }

            List<String> likeIconList = bean.getLikeIconList();
            if (likeIconList != null) {
                expViewHolder.discussionAvatarView.setVisibility(View.VISIBLE);
                expViewHolder.discussionAvatarView.removeAllViews();
                for (String likeIcon : likeIconList) {
                    expViewHolder.discussionAvatarView.addAvatar(likeIcon);
                }
            } else {
                expViewHolder.discussionAvatarView.setVisibility(View.GONE);
            }

            int shareCount = bean.getShareCount();
            expViewHolder.tvTranspond.setText(shareCount == 0 ? "" : String.valueOf(shareCount));

            // As in the plain row, the bean's commentsCount is shown as the total and the first
            // two list entries become colored previews.
            List<SocialExperienceData1.DataBean.DynamicDomainBean.CommentsDomain> commentsDomainList = bean.getCommentsDomainList();
            int commentsCount = bean.getCommentsCount();
            if (commentsDomainList != null && !commentsDomainList.isEmpty()) {
                expViewHolder.llCommentParent.setVisibility(View.VISIBLE);
                if (commentsDomainList.size() >= 2) {
                    expViewHolder.tvCommentNum.setText("" + commentsCount);
                    expViewHolder.tvComment.setVisibility(View.VISIBLE);
                    expViewHolder.tvComment2.setVisibility(View.VISIBLE);
                    expViewHolder.tvComment.setText(commentsDomainList.get(0).getAuthorName() + "\uff1a" + commentsDomainList.get(0).getContent());
                    String contenComment = expViewHolder.tvComment.getText().toString();
                    CustomSpannableStringBuilder builder0 = highlightText(Color.parseColor("#4996f6"), contenComment, commentsDomainList.get(0).getAuthorName());
                    expViewHolder.tvComment.setText(builder0);

                    expViewHolder.tvComment2.setText(commentsDomainList.get(1).getAuthorName() + "\uff1a" + commentsDomainList.get(1).getContent());
                    String contenComment2 = expViewHolder.tvComment2.getText().toString();
                    CustomSpannableStringBuilder builder1 = highlightText(Color.parseColor("#4996f6"), contenComment2, commentsDomainList.get(1).getAuthorName());
                    expViewHolder.tvComment2.setText(builder1);
                } else {
                    int size = commentsDomainList.size();
                    expViewHolder.tvCommentNum.setText("" + commentsCount);
                    expViewHolder.tvComment.setText(commentsDomainList.get(0).getAuthorName() + "\uff1a" + commentsDomainList.get(0).getContent());
                    String contenComment = expViewHolder.tvComment.getText().toString();
                    CustomSpannableStringBuilder builder0 = highlightText(Color.parseColor("#4996f6"), contenComment, commentsDomainList.get(0).getAuthorName());
                    expViewHolder.tvComment.setText(builder0);
                    expViewHolder.tvComment.setVisibility(View.VISIBLE);
                    expViewHolder.tvComment2.setVisibility(View.GONE);
                }
            } else {
                expViewHolder.tvCommentNum.setText("");
                expViewHolder.llCommentParent.setVisibility(View.GONE);
                expViewHolder.tvComment.setVisibility(View.GONE);
                expViewHolder.tvComment2.setVisibility(View.GONE);
            }
            // Shows the name of the first topic card in the current language, or empty text when
            // there are no cards.
            List<SocialExperienceData1.DataBean.DynamicDomainBean.GambitCardsBean> gambitCards = bean.getGambitCards();
            if (gambitCards != null && gambitCards.size() > 0) {
                SocialExperienceData1.DataBean.DynamicDomainBean.GambitCardsBean cardsBean = gambitCards.get(0);
                if (ChangeLanguageHelper.getDefaultLanguage()) {
                    expViewHolder.tvGambitName.setText(cardsBean.getGambit());
                } else {
                    expViewHolder.tvGambitName.setText(cardsBean.getGambitEn());
                }
            } else {
                expViewHolder.tvGambitName.setText("");
            }

        } else if (holder instanceof ExamViewHolder) {
            // Exam row (view type 3, layout item_comfirm_exam). It has no nested lists and no
            // community block. It adds a title, a type label and a tappable postExp card, and its
            // tvDetail is hidden.
            ExamViewHolder examViewHolder = (ExamViewHolder) holder;
            if (bean.getIsCourseMember() == 1) {
                examViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                examViewHolder.expDetailVip.setImageResource(R.drawable.ic_kecheng_0211);
            } else {
                if (bean.getMembers() == 1) {
                    examViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                    examViewHolder.expDetailVip.setImageResource(R.drawable.ic_vip_0211);
                } else {
                if (bean.getIsOldCourseMember() == 1) {
                    examViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                    examViewHolder.expDetailVip.setImageResource(R.drawable.ic_kecheng_grey_0211);
                } else {
                    if (bean.getIsOldMembers() == 1) {
                        examViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                        examViewHolder.expDetailVip.setImageResource(R.drawable.ic_vip_grey_0211);
                    } else {
                        examViewHolder.expDetailVip.setVisibility(View.GONE);
                    }
                }
                }
            }
            examViewHolder.expDetailVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPrivilegeCenter(bean);
                }
            });
            examViewHolder.expDetailName.setText(bean.getUserName());
            if (bean.getVirtualBrowse() > 1000) {
                double d = ((double) Math.round(((double) bean.getVirtualBrowse() / 1000) * 10)) / 10;
                examViewHolder.expDetailTime.setVisibility(View.VISIBLE);
                examViewHolder.expDetailTime.setText(String.valueOf(d + "k"));
            } else {
                if (bean.getVirtualBrowse() == 0) {
                    examViewHolder.expDetailTime.setVisibility(View.INVISIBLE);
                    examViewHolder.expDetailTime.setText("" + bean.getVirtualBrowse());
                } else {
                    examViewHolder.expDetailTime.setText("" + bean.getVirtualBrowse());
                    examViewHolder.expDetailTime.setVisibility(View.VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(bean.getContent())) {
                examViewHolder.dyContent.setMaxLines(10);
                examViewHolder.dyContent.setEllipsize(TextUtils.TruncateAt.END);
                examViewHolder.dyContent.setText(bean.getContent());
                examViewHolder.dyContent.setVisibility(View.VISIBLE);
            } else {
                examViewHolder.dyContent.setVisibility(View.GONE);
            }
            examViewHolder.tvDetail.setVisibility(View.GONE);
            ImageLoader.getInstance().loadCircleImage(examViewHolder.expDetailIcon, bean.getUserUrl());
            // The "" + prefix turns a null title or navigation value into the text "null" rather
            // than an empty view.
            examViewHolder.examTitle.setText("" + bean.getPostTitle());
            examViewHolder.examType.setText("" + bean.getNavigation());
            // A tap on the card opens practice. A non-zero qid goes through PracticeJumpUtils,
            // with qid as a string and qCode. A qid of 0 opens PracticeDetailActivity2 by postId
            // from the host, with an empty first argument and 1, 1, 1 for the remaining ones.
            examViewHolder.postExp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.getQid() != 0) {
                        PracticeJumpUtils.jumpPractice(e(), String.valueOf(bean.getQid()), bean.getqCode());

                    } else {
                        if (fragment != null) {
                            // launchFromFragment is used when hosted by a fragment and
                            // launchFromActivityOnlyOne otherwise; both get the same arguments.
                            PracticeDetailActivity2.launchFromFragment(fragment, "", bean.getPostId(), 1, 1, 1);
                        } else {
                            PracticeDetailActivity2.launchFromActivityOnlyOne(activity, "", bean.getPostId(), 1, 1, 1);
                        }
                    }
                }
            });
            // The like icon and text colors follow the plain row's rule. This branch never sets up
            // the owner menu, so socialItemMenu keeps the visibility its exam layout gives it.
            if (bean.getLike() == 0) {
                Drawable drawable = e().getResources().getDrawable(R.drawable.ic_dianzan_grey_0211);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                examViewHolder.tvLikeNum0.setCompoundDrawables(drawable, null, null, null);
                examViewHolder.tvLikeNum0.setTextColor(Color.parseColor("#757575"));

            } else {
                Drawable drawable = e().getResources().getDrawable(R.drawable.ic_dianzan_hong_0211);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                examViewHolder.tvLikeNum0.setCompoundDrawables(drawable, null, null, null);
                examViewHolder.tvLikeNum0.setTextColor(Color.parseColor("#fe3432"));
            }
            // Like count, avatars, shares, comment previews and topic card follow the same rules
            // as in the plain row.
            int likeCount = bean.getLikeCount();
            if (likeCount > 0) {
                examViewHolder.tvLikeNum0.setText(likeCount == 0 ? "" : "" + likeCount);
                examViewHolder.tvLikeNum.setText(String.format(e().getResources().getString(R.string.social_like_str), likeCount));
                examViewHolder.tvLikeNum.setVisibility(View.VISIBLE);
            } else {
                examViewHolder.tvLikeNum0.setText("");
                examViewHolder.tvLikeNum.setVisibility(View.GONE);
            }

            List<String> likeIconList = bean.getLikeIconList();
            if (likeIconList != null) {
                examViewHolder.discussionAvatarView.setVisibility(View.VISIBLE);
                examViewHolder.discussionAvatarView.removeAllViews();
                for (String likeIcon : likeIconList) {
                    examViewHolder.discussionAvatarView.addAvatar(likeIcon);
                }
            } else {
                examViewHolder.discussionAvatarView.setVisibility(View.GONE);
            }

            int shareCount = bean.getShareCount();
            examViewHolder.tvTranspond.setText(shareCount == 0 ? "" : String.valueOf(shareCount));

            List<SocialExperienceData1.DataBean.DynamicDomainBean.CommentsDomain> commentsDomainList = bean.getCommentsDomainList();
            int commentsCount = bean.getCommentsCount();
            if (commentsDomainList != null && !commentsDomainList.isEmpty()) {
                examViewHolder.llCommentParent.setVisibility(View.VISIBLE);
                if (commentsDomainList.size() >= 2) {
                    examViewHolder.tvCommentNum.setText("" + commentsCount);
                    examViewHolder.tvComment.setVisibility(View.VISIBLE);
                    examViewHolder.tvComment2.setVisibility(View.VISIBLE);
                    examViewHolder.tvComment.setText(commentsDomainList.get(0).getAuthorName() + "\uff1a" + commentsDomainList.get(0).getContent());
                    String contenComment = examViewHolder.tvComment.getText().toString();
                    CustomSpannableStringBuilder builder0 = highlightText(Color.parseColor("#4996f6"), contenComment, commentsDomainList.get(0).getAuthorName());
                    examViewHolder.tvComment.setText(builder0);

                    examViewHolder.tvComment2.setText(commentsDomainList.get(1).getAuthorName() + "\uff1a" + commentsDomainList.get(1).getContent());
                    String contenComment2 = examViewHolder.tvComment2.getText().toString();
                    CustomSpannableStringBuilder builder1 = highlightText(Color.parseColor("#4996f6"), contenComment2, commentsDomainList.get(1).getAuthorName());
                    examViewHolder.tvComment2.setText(builder1);
                } else {
                    int size = commentsDomainList.size();
                    examViewHolder.tvCommentNum.setText("" + commentsCount);
                    examViewHolder.tvComment.setText(commentsDomainList.get(0).getAuthorName() + "\uff1a" + commentsDomainList.get(0).getContent());
                    String contenComment = examViewHolder.tvComment.getText().toString();
                    CustomSpannableStringBuilder builder0 = highlightText(Color.parseColor("#4996f6"), contenComment, commentsDomainList.get(0).getAuthorName());
                    examViewHolder.tvComment.setText(builder0);
                    examViewHolder.tvComment.setVisibility(View.VISIBLE);
                    examViewHolder.tvComment2.setVisibility(View.GONE);
                }
            } else {
                examViewHolder.tvCommentNum.setText("");
                examViewHolder.llCommentParent.setVisibility(View.GONE);
                examViewHolder.tvComment.setVisibility(View.GONE);
                examViewHolder.tvComment2.setVisibility(View.GONE);
            }
            List<SocialExperienceData1.DataBean.DynamicDomainBean.GambitCardsBean> gambitCards = bean.getGambitCards();
            if (gambitCards != null && gambitCards.size() > 0) {
                SocialExperienceData1.DataBean.DynamicDomainBean.GambitCardsBean cardsBean = gambitCards.get(0);
                if (ChangeLanguageHelper.getDefaultLanguage()) {
                    examViewHolder.tvGambitName.setText(cardsBean.getGambit());
                } else {
                    examViewHolder.tvGambitName.setText(cardsBean.getGambitEn());
                }
            } else {
                examViewHolder.tvGambitName.setText("");
            }
        } else if (holder instanceof SyncViewHolder) {
            // Synced row (view type 4). It uses the same social_detail_exp layout and the same
            // steps as the experience row, except that dyContent is hidden and its preview adapter
            // is configured with setParams.
            final SyncViewHolder syncViewHolder = (SyncViewHolder) holder;
            if (bean.getIsCourseMember() == 1) {
                syncViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                syncViewHolder.expDetailVip.setImageResource(R.drawable.ic_kecheng_0211);
            } else {
                if (bean.getMembers() == 1) {
                    syncViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                    syncViewHolder.expDetailVip.setImageResource(R.drawable.ic_vip_0211);
                } else {
                if (bean.getIsOldCourseMember() == 1) {
                    syncViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                    syncViewHolder.expDetailVip.setImageResource(R.drawable.ic_kecheng_grey_0211);
                } else {
                    if (bean.getIsOldMembers() == 1) {
                        syncViewHolder.expDetailVip.setVisibility(View.VISIBLE);
                        syncViewHolder.expDetailVip.setImageResource(R.drawable.ic_vip_grey_0211);
                    } else {
                        syncViewHolder.expDetailVip.setVisibility(View.GONE);
                    }
                }
                }
            }
            syncViewHolder.expDetailVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPrivilegeCenter(bean);
                }
            });
            // Content text is not shown in this row. The bean's content goes to expTimeAddress and
            // to the preview adapter instead.
            syncViewHolder.dyContent.setVisibility(View.GONE);
            syncViewHolder.expDetailName.setText(bean.getUserName());
            if (bean.getVirtualBrowse() > 1000) {
                double d = ((double) Math.round(((double) bean.getVirtualBrowse() / 1000) * 10)) / 10;
                syncViewHolder.expDetailTime.setVisibility(View.VISIBLE);
                syncViewHolder.expDetailTime.setText(String.valueOf(d + "k"));
            } else {
                if (bean.getVirtualBrowse() == 0) {
                    syncViewHolder.expDetailTime.setVisibility(View.INVISIBLE);
                    syncViewHolder.expDetailTime.setText("" + bean.getVirtualBrowse());
                } else {
                    syncViewHolder.expDetailTime.setText("" + bean.getVirtualBrowse());
                    syncViewHolder.expDetailTime.setVisibility(View.VISIBLE);
                }
            }
            syncViewHolder.expTimeAddress.setText(bean.getContent());
            syncViewHolder.exp_list_rv.setLayoutManager(new LinearLayoutManager(e()));

            List<SocialExperienceData1.DataBean.DynamicDomainBean.ListBeanX> mSubFlowerNodes = bean.getList();
            if (mSubFlowerNodes != null && mSubFlowerNodes.size() == 1) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(e());
                syncViewHolder.dyRvDetail.setLayoutManager(linearLayoutManager);
            } else {
                GridLayoutManager layoutManager = new GridLayoutManager(e(), 3);
                syncViewHolder.dyRvDetail.setLayoutManager(layoutManager);
            }

            if (fragment != null) {
                DynamicDetailAdpater dynamicDetailAdpater = new DynamicDetailAdpater(this.fragment, mSubFlowerNodes);
                dynamicDetailAdpater.c(syncViewHolder.dyRvDetail);
            } else {
                DynamicDetailAdpater dynamicDetailAdpater = new DynamicDetailAdpater(this.activity, mSubFlowerNodes);
                dynamicDetailAdpater.c(syncViewHolder.dyRvDetail);
            }

            // setParams receives 10, the content, qid as a string and qCode before the adapter is
            // attached. The list items come later through a, and only when the community list is
            // non-empty.
            final ExpDetailListAdapter0 adapter = new ExpDetailListAdapter0();
            adapter.setParams(10, bean.getContent(), String.valueOf(bean.getQid()), bean.getqCode());
            syncViewHolder.exp_list_rv.setAdapter(adapter);
            ImageLoader.getInstance().loadCircleImage(syncViewHolder.expDetailIcon, bean.getUserUrl());
            if (bean.getLike() == 0) {
                Drawable drawable = e().getResources().getDrawable(R.drawable.ic_dianzan_grey_0211);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                syncViewHolder.tvLikeNum0.setCompoundDrawables(drawable, null, null, null);
                syncViewHolder.tvLikeNum0.setTextColor(Color.parseColor("#757575"));

            } else {
                Drawable drawable = e().getResources().getDrawable(R.drawable.ic_dianzan_hong_0211);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                syncViewHolder.tvLikeNum0.setCompoundDrawables(drawable, null, null, null);
                syncViewHolder.tvLikeNum0.setTextColor(Color.parseColor("#fe3432"));
            }
            if (HttpUrl.userId != null
                    && HttpUrl.userId.equals(g(position).getUserId())) {
                syncViewHolder.socialItemMenu.setVisibility(View.VISIBLE);

                final List<String> menuItems = new ArrayList<>();
                menuItems.add(delete);
                syncViewHolder.socialItemMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragment != null) {
                            ShowPopWinowUtil.showDialog(fragment, new SelectDialog.SelectDialogListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position0, long id) {
                                    if (position0 == 0) {
                                        Message.obtain(fragment.handler, 825, position, position).sendToTarget();
                                    }
                                }
                            }, menuItems);
                        } else {
                            ShowPopWinowUtil.showDialog(activity, new SelectDialog.SelectDialogListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position0, long id) {
                                    if (position0 == 0) {
                                        Message.obtain(activity.handler, 825, position, position).sendToTarget();
                                    }
                                }
                            }, menuItems);
                        }
                    }
                });
            } else {
                syncViewHolder.socialItemMenu.setVisibility(View.GONE);
            }


            syncViewHolder.socialItemMenu.setVisibility(View.GONE);
            // Community block as in the experience row. Here the first three entries, or the whole
            // list when it is short, go to the setParams-configured adapter.
            if (bean.getCommunityPostDomain() != null) {
                syncViewHolder.exp_list_rv.setVisibility(View.VISIBLE);
                syncViewHolder.loadmore.setVisibility(View.GONE);
                if (bean.getCommunityPostDomain().getList() != null) {
                    if (bean.getCommunityPostDomain().getList().size() > 5) {
                        syncViewHolder.loadmore.setVisibility(View.VISIBLE);
                    } else {
                        syncViewHolder.loadmore.setVisibility(View.GONE);
                    }
                }
                if (bean != null && bean.getCommunityPostDomain() != null) {
                    if (TextUtils.isEmpty(bean.getCommunityPostDomain().getPostDate())) {
                        if (TextUtils.isEmpty(bean.getCommunityPostDomain().getCountries())) {
                            syncViewHolder.tvDetail.setVisibility(View.GONE);
                        } else {
                            syncViewHolder.tvDetail.setVisibility(View.VISIBLE);
                            syncViewHolder.tvDetail.setText(bean.getCommunityPostDomain().getCountries() + "   "
                                    + bean.getCommunityPostDomain().getCity() + "\n" + bean.getCommunityPostDomain().getPlace());
                        }
                    } else {
                        if (TextUtils.isEmpty(bean.getCommunityPostDomain().getCountries())) {
                            syncViewHolder.tvDetail.setVisibility(View.VISIBLE);
                            syncViewHolder.tvDetail.setText(TimeUtil.formatTime(Long.parseLong(bean.getCommunityPostDomain().getPostDate()), "yyyy-MM-dd") + "    ");
                        } else {
                            syncViewHolder.tvDetail.setVisibility(View.VISIBLE);
                            syncViewHolder.tvDetail.setText(TimeUtil.formatTime(Long.parseLong(bean.getCommunityPostDomain().getPostDate()), "yyyy-MM-dd") + "    "
                                    + bean.getCommunityPostDomain().getCountries() + "   "
                                    + bean.getCommunityPostDomain().getCity() + "\n" + bean.getCommunityPostDomain().getPlace());
                        }
                    }
                    if (ValidateUtil.isCollectionNotEmpty(bean.getCommunityPostDomain().getList())) {
                        syncViewHolder.dyRvDetail.setPadding(DensityUtil.dip2px(e(), 61), 0, DensityUtil.dip2px(e(), 15), 0);
                        List mList = new ArrayList<>();
                        if (bean.getCommunityPostDomain().getList().size() > 3) {
                            for (int j = 0; j < 3; j++) {
                                mList.add(bean.getCommunityPostDomain().getList().get(j));
                            }
                            adapter.a(mList);
                        } else {
                            adapter.a(bean.getCommunityPostDomain().getList());
                        }

                    }
                }

            } else {
                // No community block. Same reset as in the experience row: 12dp of left padding,
                // and the preview list, loadmore and tvDetail hidden.
                syncViewHolder.dyRvDetail.setPadding(DensityUtil.dip2px(e(), 12), 0, DensityUtil.dip2px(e(), 15), 0);
                syncViewHolder.exp_list_rv.setVisibility(View.GONE);
                syncViewHolder.loadmore.setVisibility(View.GONE);
                syncViewHolder.tvDetail.setVisibility(View.GONE);
            }

            // From here on, the like, avatar, share, comment-preview and topic steps repeat the
            // plain row's logic on the synced holder.
            int likeCount = bean.getLikeCount();
            if (likeCount > 0) {
                syncViewHolder.tvLikeNum0.setText(likeCount == 0 ? "" : "" + likeCount);
                syncViewHolder.tvLikeNum.setText(String.format(e().getResources().getString(R.string.social_like_str), likeCount));
                syncViewHolder.tvLikeNum.setVisibility(View.VISIBLE);
            } else {
                syncViewHolder.tvLikeNum0.setText("");
                syncViewHolder.tvLikeNum.setVisibility(View.GONE);
            }

            List<String> likeIconList = bean.getLikeIconList();
            if (likeIconList != null) {
                syncViewHolder.discussionAvatarView.setVisibility(View.VISIBLE);
                syncViewHolder.discussionAvatarView.removeAllViews();
                for (String likeIcon : likeIconList) {
                    syncViewHolder.discussionAvatarView.addAvatar(likeIcon);
                }
            } else {
                syncViewHolder.discussionAvatarView.setVisibility(View.GONE);
            }

            int shareCount = bean.getShareCount();
            syncViewHolder.tvTranspond.setText(shareCount == 0 ? "" : String.valueOf(shareCount));

            List<SocialExperienceData1.DataBean.DynamicDomainBean.CommentsDomain> commentsDomainList = bean.getCommentsDomainList();
            int commentsCount = bean.getCommentsCount();
            if (commentsDomainList != null && !commentsDomainList.isEmpty()) {
                syncViewHolder.llCommentParent.setVisibility(View.VISIBLE);
                if (commentsDomainList.size() >= 2) {
                    syncViewHolder.tvCommentNum.setText("" + commentsCount);
                    syncViewHolder.tvComment.setVisibility(View.VISIBLE);
                    syncViewHolder.tvComment2.setVisibility(View.VISIBLE);
                    syncViewHolder.tvComment.setText(commentsDomainList.get(0).getAuthorName() + "\uff1a" + commentsDomainList.get(0).getContent());
                    String contenComment = syncViewHolder.tvComment.getText().toString();
                    CustomSpannableStringBuilder builder0 = highlightText(Color.parseColor("#4996f6"), contenComment, commentsDomainList.get(0).getAuthorName());
                    syncViewHolder.tvComment.setText(builder0);

                    syncViewHolder.tvComment2.setText(commentsDomainList.get(1).getAuthorName() + "\uff1a" + commentsDomainList.get(1).getContent());
                    String contenComment2 = syncViewHolder.tvComment2.getText().toString();
                    CustomSpannableStringBuilder builder1 = highlightText(Color.parseColor("#4996f6"), contenComment2, commentsDomainList.get(1).getAuthorName());
                    syncViewHolder.tvComment2.setText(builder1);
                } else {
                    int size = commentsDomainList.size();
                    syncViewHolder.tvCommentNum.setText("" + commentsCount);
                    syncViewHolder.tvComment.setText(commentsDomainList.get(0).getAuthorName() + "\uff1a" + commentsDomainList.get(0).getContent());
                    String contenComment = syncViewHolder.tvComment.getText().toString();
                    CustomSpannableStringBuilder builder0 = highlightText(Color.parseColor("#4996f6"), contenComment, commentsDomainList.get(0).getAuthorName());
                    syncViewHolder.tvComment.setText(builder0);
                    syncViewHolder.tvComment.setVisibility(View.VISIBLE);
                    syncViewHolder.tvComment2.setVisibility(View.GONE);
                }
            } else {
                syncViewHolder.tvCommentNum.setText("");
                syncViewHolder.llCommentParent.setVisibility(View.GONE);
                syncViewHolder.tvComment.setVisibility(View.GONE);
                syncViewHolder.tvComment2.setVisibility(View.GONE);
            }
            List<SocialExperienceData1.DataBean.DynamicDomainBean.GambitCardsBean> gambitCards = bean.getGambitCards();
            if (gambitCards != null && gambitCards.size() > 0) {
                SocialExperienceData1.DataBean.DynamicDomainBean.GambitCardsBean cardsBean = gambitCards.get(0);
                if (ChangeLanguageHelper.getDefaultLanguage()) {
                    syncViewHolder.tvGambitName.setText(cardsBean.getGambit());
                } else {
                    syncViewHolder.tvGambitName.setText(cardsBean.getGambitEn());
                }
            } else {
                syncViewHolder.tvGambitName.setText("");
            }

        }
    }

    /**
     * Maps a view type to a holder: 1 is a plain post, 2 an experience post, 3 an exam card and 4
     * a synced post. Each holder gets the view returned by a for its layout and parent, plus i()
     * and j(). Any other type, including a value passed through from the base class by a(int),
     * returns null.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new DyViewHolder(a(R.layout.social_detail_dy, parent), i(), j());
            case 2:
                return new ExpViewHolder(a(R.layout.social_detail_exp, parent), i(), j());
            case 3:
                return new ExamViewHolder(a(R.layout.item_comfirm_exam, parent), i(), j());
            case 4:
                // Synced rows reuse the experience layout, so SyncViewHolder binds the same ids as
                // ExpViewHolder. The two types still get separate recycled pools, because
                // RecyclerView keys reuse by the type number.
                return new SyncViewHolder(a(R.layout.social_detail_exp, parent), i(), j());
        }
        return null;
    }

    /**
     * Works out the view type from the bean at position. parent 1 with a cardId other than 10
     * gives 2; parent 5 gives 3; parent 1 with cardId 10 gives 4. Anything else gives 1, unless
     * super.a reports Integer.MAX_VALUE, which is then passed on. Examples: parent 1 and cardId 7
     * give 2, parent 1 and cardId 10 give 4, and parent 3 gives 1. Positions not below h().size()
     * get super.a's value unchanged.
     */
    @Override
    public int a(int position) {
        if (position < h().size()) {
            if (g(position).getParent() == 1 && g(position).getCardId() != 10) {
                return 2;
            } else if (g(position).getParent() == 5) {
                return 3;
            } else if (g(position).getParent() == 1 && g(position).getCardId() == 10) {
                return 4;
            } else {
                if (super.a(position) != Integer.MAX_VALUE)
                    return 1;
                else
                    return super.a(position);
            }
        }
        return super.a(position);
    }

    static class DyViewHolder extends BaseViewHolder {

        @BindView(R.id.ivDynamicDetails)
        ImageView ivDynamicDetails;
        @BindView(R.id.tv_dy_content)
        TextView dyContent;
        @BindView(R.id.expDetailIcon)
        RoundedImageView expDetailIcon;
        @BindView(R.id.expDetailName)
        TextView expDetailName;
        @BindView(R.id.dy_rv_detail)
        RecyclerView dyRvDetail;
        @BindView(R.id.expDetailTime)
        TextView expDetailTime;
        @BindView(R.id.tvDetail)
        TextView tvDetail;
        @BindView(R.id.tvGambitName)
        TextView tvGambitName;


        @BindView(R.id.tvLikeNum)
        TextView tvLikeNum;

        @BindView(R.id.tv_like_num0)
        TextView tvLikeNum0;

        @BindView(R.id.layout_like)
        FrameLayout layoutLike;
        @BindView(R.id.social_item_menu)
        ImageView socialItemMenu;

        @BindView(R.id.discussion_avatar_view)
        DiscussionAvatarView discussionAvatarView;
        @BindView(R.id.tvTranspond)
        TextView tvTranspond;
        @BindView(R.id.layout_transpond)
        FrameLayout layoutTranspond;

        @BindView(R.id.ll_comment_parent)
        LinearLayout llCommentParent;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_comment2)
        TextView tvComment2;

        @BindView(R.id.layout_content)
        ViewGroup layoutContent;

        @BindView(R.id.expDetailVip)
        ImageView expDetailVip;
        @BindView(R.id.tv_extra_tag)
        TextView tvExtraTag;


        /**
         * bind has to run before the listener calls, because the fields stay null until then. The
         * holder itself is the click listener for these views and the long-click listener for
         * dyContent, so taps on them reach this holder's own handlers.
         */
        public DyViewHolder(View itemView, ItemClickListener clickListener, ItemLongListener longListener) {
            super(itemView, clickListener, longListener);
            ButterKnife.bind(this, itemView);
            dyContent.setOnClickListener(this);
            itemView.setOnClickListener(this);
            dyContent.setOnLongClickListener(this);
            ivDynamicDetails.setOnClickListener(this);
            tvGambitName.setOnClickListener(this);
            // This listener is replaced on every bind by the one that opens the privilege center.
            expDetailVip.setOnClickListener(this);
            layoutLike.setOnClickListener(this);
            layoutTranspond.setOnClickListener(this);
            layoutContent.setOnClickListener(this);
        }
    }

    /**
     * Holder for experience rows on social_detail_exp. Unlike the plain holder, it also binds
     * exp_content, exp_time_address, exp_list_rv and loadmore. Its nested image list uses the id
     * dyRvDetail instead of dy_rv_detail.
     */
    static class ExpViewHolder extends BaseViewHolder {
        @BindView(R.id.expDetailIcon)
        RoundedImageView expDetailIcon;
        @BindView(R.id.expDetailName)
        TextView expDetailName;
        @BindView(R.id.exp_content)
        TextView expContent;

        @BindView(R.id.expDetailTime)
        TextView expDetailTime;
        @BindView(R.id.exp_time_address)
        TextView expTimeAddress;

        @BindView(R.id.tvDetail)
        TextView tvDetail;

        @BindView(R.id.dyRvDetail)
        RecyclerView dyRvDetail;
        @BindView(R.id.exp_list_rv)
        RecyclerView exp_list_rv;
        @BindView(R.id.tvGambitName)
        TextView tvGambitName;
        @BindView(R.id.tv_dy_content)
        TextView dyContent;

        @BindView(R.id.loadmore)
        LinearLayout loadmore;

        @BindView(R.id.tvLikeNum)
        TextView tvLikeNum;

        @BindView(R.id.tv_like_num0)
        TextView tvLikeNum0;

        @BindView(R.id.layout_like)
        FrameLayout layoutLike;
        @BindView(R.id.social_item_menu)
        ImageView socialItemMenu;

        @BindView(R.id.discussion_avatar_view)
        DiscussionAvatarView discussionAvatarView;
        @BindView(R.id.tvTranspond)
        TextView tvTranspond;
        @BindView(R.id.layout_transpond)
        FrameLayout layoutTranspond;

        @BindView(R.id.ll_comment_parent)
        LinearLayout llCommentParent;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_comment2)
        TextView tvComment2;

        @BindView(R.id.ivDynamicDetails)
        ImageView ivDynamicDetails;
        @BindView(R.id.layout_content)
        ViewGroup layoutContent;
        @BindView(R.id.expDetailVip)
        ImageView expDetailVip;
        @BindView(R.id.tv_extra_tag)
        TextView tvExtraTag;

        /**
         * Same wiring as the plain holder, with expTimeAddress and exp_list_rv added as click
         * sources.
         */
        public ExpViewHolder(View itemView, ItemClickListener clickListener, ItemLongListener longListener) {
            super(itemView, clickListener, longListener);
            ButterKnife.bind(this, itemView);
            dyContent.setOnClickListener(this);
            expTimeAddress.setOnClickListener(this);
            itemView.setOnClickListener(this);
            dyContent.setOnLongClickListener(this);
            ivDynamicDetails.setOnClickListener(this);
            tvGambitName.setOnClickListener(this);
            exp_list_rv.setOnClickListener(this);
            expDetailVip.setOnClickListener(this);
            layoutLike.setOnClickListener(this);
            layoutTranspond.setOnClickListener(this);
            layoutContent.setOnClickListener(this);
        }
    }

    /**
     * Holder for exam rows on item_comfirm_exam. It binds the loadmore id under the name dyGone
     * and adds exam_type, exam_title and post_exp. It has no tvExtraTag, exp_time_address or
     * nested lists.
     */
    static class ExamViewHolder extends BaseViewHolder {
        @BindView(R.id.expDetailIcon)
        RoundedImageView expDetailIcon;
        @BindView(R.id.expDetailName)
        TextView expDetailName;

        @BindView(R.id.tvDetail)
        TextView tvDetail;

        @BindView(R.id.tvGambitName)
        TextView tvGambitName;
        @BindView(R.id.tv_dy_content)
        TextView dyContent;

        @BindView(R.id.loadmore)
        LinearLayout dyGone;

        @BindView(R.id.tvLikeNum)
        TextView tvLikeNum;


        @BindView(R.id.tv_like_num0)
        TextView tvLikeNum0;

        @BindView(R.id.layout_like)
        FrameLayout layoutLike;

        @BindView(R.id.expDetailTime)
        TextView expDetailTime;
        @BindView(R.id.exam_type)
        TextView examType;
        @BindView(R.id.exam_title)
        TextView examTitle;
        @BindView(R.id.post_exp)
        ShadowRelativeLayout postExp;

        @BindView(R.id.ivDynamicDetails)
        ImageView ivDynamicDetails;
        @BindView(R.id.social_item_menu)
        ImageView socialItemMenu;

        @BindView(R.id.discussion_avatar_view)
        DiscussionAvatarView discussionAvatarView;
        @BindView(R.id.tvTranspond)
        TextView tvTranspond;
        @BindView(R.id.layout_transpond)
        FrameLayout layoutTranspond;

        @BindView(R.id.ll_comment_parent)
        LinearLayout llCommentParent;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_comment2)
        TextView tvComment2;
        @BindView(R.id.layout_content)
        ViewGroup layoutContent;
        @BindView(R.id.expDetailVip)
        ImageView expDetailVip;

        /**
         * Wires the same click sources as the plain holder. postExp gets no holder listener here;
         * its click handler is set during bind.
         */
        public ExamViewHolder(View itemView, ItemClickListener clickListener, ItemLongListener longListener) {
            super(itemView, clickListener, longListener);
            ButterKnife.bind(this, itemView);
            dyContent.setOnClickListener(this);
            itemView.setOnClickListener(this);
            dyContent.setOnLongClickListener(this);
            ivDynamicDetails.setOnClickListener(this);
            tvGambitName.setOnClickListener(this);
            expDetailVip.setOnClickListener(this);
            layoutLike.setOnClickListener(this);
            layoutTranspond.setOnClickListener(this);
            layoutContent.setOnClickListener(this);
        }
    }

    /**
     * Holder for synced rows. Its fields and ids are those of ExpViewHolder, because both inflate
     * social_detail_exp.
     */
    static class SyncViewHolder extends BaseViewHolder {
        @BindView(R.id.expDetailIcon)
        RoundedImageView expDetailIcon;
        @BindView(R.id.expDetailName)
        TextView expDetailName;
        @BindView(R.id.exp_content)
        TextView expContent;

        @BindView(R.id.expDetailTime)
        TextView expDetailTime;
        @BindView(R.id.exp_time_address)
        TextView expTimeAddress;
        @BindView(R.id.tvDetail)
        TextView tvDetail;

        @BindView(R.id.dyRvDetail)
        RecyclerView dyRvDetail;
        @BindView(R.id.exp_list_rv)
        RecyclerView exp_list_rv;
        @BindView(R.id.tvGambitName)
        TextView tvGambitName;
        @BindView(R.id.tv_dy_content)
        TextView dyContent;
        @BindView(R.id.loadmore)
        LinearLayout loadmore;

        @BindView(R.id.tvLikeNum)
        TextView tvLikeNum;


        @BindView(R.id.tv_like_num0)
        TextView tvLikeNum0;

        @BindView(R.id.layout_like)
        FrameLayout layoutLike;

        @BindView(R.id.social_item_menu)
        ImageView socialItemMenu;

        @BindView(R.id.discussion_avatar_view)
        DiscussionAvatarView discussionAvatarView;
        @BindView(R.id.tvTranspond)
        TextView tvTranspond;
        @BindView(R.id.layout_transpond)
        FrameLayout layoutTranspond;

        @BindView(R.id.ll_comment_parent)
        LinearLayout llCommentParent;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_comment2)
        TextView tvComment2;

        @BindView(R.id.ivDynamicDetails)
        ImageView ivDynamicDetails;
        @BindView(R.id.layout_content)
        ViewGroup layoutContent;
        @BindView(R.id.expDetailVip)
        ImageView expDetailVip;
        @BindView(R.id.tv_extra_tag)
        TextView tvExtraTag;

        /**
         * Wiring identical to ExpViewHolder's, so synced and experience rows report taps from the
         * same set of views.
         */
        public SyncViewHolder(View itemView, ItemClickListener clickListener, ItemLongListener longListener) {
            super(itemView, clickListener, longListener);
            ButterKnife.bind(this, itemView);
            dyContent.setOnClickListener(this);
            expTimeAddress.setOnClickListener(this);
            itemView.setOnClickListener(this);
            dyContent.setOnLongClickListener(this);
            ivDynamicDetails.setOnClickListener(this);
            tvGambitName.setOnClickListener(this);
            exp_list_rv.setOnClickListener(this);
            expDetailVip.setOnClickListener(this);
            layoutLike.setOnClickListener(this);
            layoutTranspond.setOnClickListener(this);
            layoutContent.setOnClickListener(this);
        }
    }

    /**
     * Colors the first occurrence of userName inside contenComment. Comment previews start with
     * the author's name, so the match is normally at index 0: "Ann：hi" with "Ann" colors positions
     * 0 to 3. A null name returns the text uncolored, and a name that appears nowhere in the text
     * also leaves it uncolored. Only the first match is colored, even if the name appears again in
     * the content.
     */
    public static CustomSpannableStringBuilder highlightText(int color, String contenComment, String userName) {
        CustomSpannableStringBuilder builder = new CustomSpannableStringBuilder(contenComment);
        int startIndexOfLink = -1;
        String keyWords = userName;
        if (keyWords != null) {
            startIndexOfLink = contenComment.indexOf(keyWords);
            if (startIndexOfLink != -1) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the name
                // out of the colored range.
                builder.setSpan(new ForegroundColorSpan(color), startIndexOfLink, startIndexOfLink + keyWords.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Opens the privilege center for the badge that was shown. The course flags pass 1 as the
     * second argument and the membership flags pass 0. They are tested in the same order as the
     * badge, so the tapped icon and the argument agree. A bean with none of the four flags set
     * opens nothing. start3 is used with an activity host and start2 with a fragment host.
     */
    private void openPrivilegeCenter(SocialExperienceData1.DataBean.DynamicDomainBean bean) {
        if (bean.getIsCourseMember() == 1) {
            if (activity != null) {
                PrivilegeCenterActivity.start3(activity, 1);
            } else {
                PrivilegeCenterActivity.start2(fragment, 1);
            }
        } else if (bean.getMembers() == 1) {
            if (activity != null) {
                PrivilegeCenterActivity.start3(activity, 0);
            } else {
                PrivilegeCenterActivity.start2(fragment, 0);
            }
        } else {
            // The old flags are reached only when neither current flag is 1. An old course member
            // passes 1, like a current course member, and an old member passes 0.
            if (bean.getIsOldCourseMember() == 1) {
                if (activity != null) {
                    PrivilegeCenterActivity.start3(activity, 1);
                } else {
                    PrivilegeCenterActivity.start2(fragment, 1);
                }
            } else if (bean.getIsOldMembers() == 1) {
                if (activity != null) {
                    PrivilegeCenterActivity.start3(activity, 0);
                } else {
                    PrivilegeCenterActivity.start2(fragment, 0);
                }
            }
        }
    }
}
