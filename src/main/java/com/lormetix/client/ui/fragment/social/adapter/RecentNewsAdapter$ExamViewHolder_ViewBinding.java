/*
 * Fills the 24 view fields of a RecentNewsAdapter.ExamViewHolder from an item layout and clears
 * them again on unbind. Unlike the other holders bound in this package, this set has no
 * RecyclerView and no extra-tag text. It adds exam title and type text, a shadowed post_exp area
 * and a dyGone container. The constructor is meant for the UI thread and resolves each id under
 * source. unbind nulls the same fields in the same order and can succeed only once.
 */
package com.lormetix.client.ui.fragment.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.avatarview.DiscussionAvatarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class RecentNewsAdapter$ExamViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It stays set until unbind, where null is the sign that the
   * views were already released.
   */
  private RecentNewsAdapter.ExamViewHolder target;

  /**
   * Every id below must exist under source with a compatible class. Otherwise
   * findRequiredViewAsType throws IllegalStateException quoting the field text, and the holder is
   * left only partly bound.
   */
  @UiThread
  public RecentNewsAdapter$ExamViewHolder_ViewBinding(RecentNewsAdapter.ExamViewHolder target, View source) {
    this.target = target;

    // exp_detail_icon must be a RoundedImageView or a subclass of it; a plain ImageView fails the
    // type check.
    target.expDetailIcon = Utils.findRequiredViewAsType(source, R.id.exp_detail_icon, "field 'expDetailIcon'", RoundedImageView.class);
    target.expDetailName = Utils.findRequiredViewAsType(source, R.id.exp_detail_name, "field 'expDetailName'", TextView.class);
    target.expDetailTime = Utils.findRequiredViewAsType(source, R.id.exp_detail_time, "field 'expDetailTime'", TextView.class);
    target.expDetailVip = Utils.findRequiredViewAsType(source, R.id.exp_detail_vip, "field 'expDetailVip'", ImageView.class);
    target.socialItemMenu = Utils.findRequiredViewAsType(source, R.id.social_item_menu, "field 'socialItemMenu'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.dyContent = Utils.findRequiredViewAsType(source, R.id.dy_content, "field 'dyContent'", TextView.class);
    target.examTitle = Utils.findRequiredViewAsType(source, R.id.exam_title, "field 'examTitle'", TextView.class);
    target.examType = Utils.findRequiredViewAsType(source, R.id.exam_type, "field 'examType'", TextView.class);
    // post_exp must be a ShadowRelativeLayout. A plain RelativeLayout is not an instance of that
    // subclass, so it would fail the cast check.
    target.postExp = Utils.findRequiredViewAsType(source, R.id.post_exp, "field 'postExp'", ShadowRelativeLayout.class);
    target.dyGone = Utils.findRequiredViewAsType(source, R.id.dy_gone, "field 'dyGone'", LinearLayout.class);
    target.ivDynamicDetails = Utils.findRequiredViewAsType(source, R.id.iv_dynamicDetails, "field 'ivDynamicDetails'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tvLikeNum'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // The id head_container supplies discussionAvatarView, so search by id rather than field name
    // when editing the layout.
    target.discussionAvatarView = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'discussionAvatarView'", DiscussionAvatarView.class);
    target.llCommentParent = Utils.findRequiredViewAsType(source, R.id.ll_comment_parent, "field 'llCommentParent'", LinearLayout.class);
    target.tvComment2 = Utils.findRequiredViewAsType(source, R.id.tv_comment2, "field 'tvComment2'", TextView.class);
    target.tvGambitName = Utils.findRequiredViewAsType(source, R.id.tv_gambitName, "field 'tvGambitName'", TextView.class);
    target.tvLikeNum0 = Utils.findRequiredViewAsType(source, R.id.tv_likeNum0, "field 'tvLikeNum0'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
    target.layoutLike = Utils.findRequiredViewAsType(source, R.id.layout_like, "field 'layoutLike'", FrameLayout.class);
    target.layoutTranspond = Utils.findRequiredViewAsType(source, R.id.layout_transpond, "field 'layoutTranspond'", FrameLayout.class);
    target.tvTranspond = Utils.findRequiredViewAsType(source, R.id.tv_transpond, "field 'tvTranspond'", TextView.class);
    // layoutContent only needs to be some ViewGroup, so its concrete container type in the layout
    // can change freely.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first turns any later call into an IllegalStateException. The throw
    // happens before any holder field is reset.
    RecentNewsAdapter.ExamViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added above without a
    // matching line here would keep its view referenced after unbind.
    target.expDetailIcon = null;
    target.expDetailName = null;
    target.expDetailTime = null;
    target.expDetailVip = null;
    target.socialItemMenu = null;
    target.tvDetail = null;
    target.dyContent = null;
    target.examTitle = null;
    target.examType = null;
    target.postExp = null;
    target.dyGone = null;
    target.ivDynamicDetails = null;
    target.tvLikeNum = null;
    target.tvComment = null;
    target.discussionAvatarView = null;
    target.llCommentParent = null;
    target.tvComment2 = null;
    target.tvGambitName = null;
    target.tvLikeNum0 = null;
    target.tvCommentNum = null;
    target.layoutLike = null;
    target.layoutTranspond = null;
    target.tvTranspond = null;
    target.layoutContent = null;
  }
}
