/*
 * Binds the views of a RecentNewsAdapter.SyncViewHolder item to its 26 fields and releases them on
 * unbind. The field set matches the ExpViewHolder binding in this package; only the last two
 * lookups swap order. It covers two lists (exp_list_rv, dyRvDetail), a loadmore container, and the
 * header, content and like/comment/forward views. The constructor runs the lookups on the UI
 * thread, and unbind clears every bound field once.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.avatarview.DiscussionAvatarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class RecentNewsAdapter$SyncViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null and treats an already-null value as an error.
   */
  private RecentNewsAdapter.SyncViewHolder target;

  /**
   * source has to hold all 26 ids with matching view classes. Any miss makes
   * findRequiredViewAsType throw IllegalStateException naming the quoted field, and fields
   * assigned before the failure stay set.
   */
  @UiThread
  public RecentNewsAdapter$SyncViewHolder_ViewBinding(RecentNewsAdapter.SyncViewHolder target, View source) {
    this.target = target;

    target.expDetailIcon = Utils.findRequiredViewAsType(source, R.id.exp_detail_icon, "field 'expDetailIcon'", RoundedImageView.class);
    // loadmore is checked as a LinearLayout, so the layout element at that id must be one.
    target.loadmore = Utils.findRequiredViewAsType(source, R.id.loadmore, "field 'loadmore'", LinearLayout.class);
    target.expDetailName = Utils.findRequiredViewAsType(source, R.id.exp_detail_name, "field 'expDetailName'", TextView.class);
    target.expDetailTime = Utils.findRequiredViewAsType(source, R.id.exp_detail_time, "field 'expDetailTime'", TextView.class);
    target.expDetailVip = Utils.findRequiredViewAsType(source, R.id.exp_detail_vip, "field 'expDetailVip'", ImageView.class);
    target.expContent = Utils.findRequiredViewAsType(source, R.id.exp_content, "field 'expContent'", TextView.class);
    target.dyContent = Utils.findRequiredViewAsType(source, R.id.dy_content, "field 'dyContent'", TextView.class);
    target.expTimeAddress = Utils.findRequiredViewAsType(source, R.id.exp_time_address, "field 'expTimeAddress'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.socialItemMenu = Utils.findRequiredViewAsType(source, R.id.social_item_menu, "field 'socialItemMenu'", ImageView.class);
    // exp_list_rv and dyRvDetail are two distinct RecyclerViews; the layout needs both ids.
    target.exp_list_rv = Utils.findRequiredViewAsType(source, R.id.exp_list_rv, "field 'exp_list_rv'", RecyclerView.class);
    target.dyRvDetail = Utils.findRequiredViewAsType(source, R.id.dy_rv_detail, "field 'dyRvDetail'", RecyclerView.class);
    target.ivDynamicDetails = Utils.findRequiredViewAsType(source, R.id.iv_dynamicDetails, "field 'ivDynamicDetails'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tvLikeNum'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // head_container is the id behind discussionAvatarView; the names do not match, so keep them
    // paired when renaming.
    target.discussionAvatarView = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'discussionAvatarView'", DiscussionAvatarView.class);
    target.llCommentParent = Utils.findRequiredViewAsType(source, R.id.ll_comment_parent, "field 'llCommentParent'", LinearLayout.class);
    target.tvComment2 = Utils.findRequiredViewAsType(source, R.id.tv_comment2, "field 'tvComment2'", TextView.class);
    target.tvGambitName = Utils.findRequiredViewAsType(source, R.id.tv_gambitName, "field 'tvGambitName'", TextView.class);
    target.tvLikeNum0 = Utils.findRequiredViewAsType(source, R.id.tv_likeNum0, "field 'tvLikeNum0'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
    target.layoutLike = Utils.findRequiredViewAsType(source, R.id.layout_like, "field 'layoutLike'", FrameLayout.class);
    target.layoutTranspond = Utils.findRequiredViewAsType(source, R.id.layout_transpond, "field 'layoutTranspond'", FrameLayout.class);
    target.tvTranspond = Utils.findRequiredViewAsType(source, R.id.tv_transpond, "field 'tvTranspond'", TextView.class);
    // Declared as ViewGroup so the layout may use any container here.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ViewGroup.class);
    // Comes from exp_detail_extra_tag; this lookup sits after layoutContent, the reverse of the
    // ExpViewHolder binding, which makes no difference to the result.
    target.tvExtraTag = Utils.findRequiredViewAsType(source, R.id.exp_detail_extra_tag, "field 'tvExtraTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is nulled before the fields, so only the first call succeeds. Later calls throw
    // without altering the holder.
    RecentNewsAdapter.SyncViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor; the two lists must stay matched so that no view
    // outlives unbind through the holder.
    target.expDetailIcon = null;
    target.loadmore = null;
    target.expDetailName = null;
    target.expDetailTime = null;
    target.expDetailVip = null;
    target.expContent = null;
    target.dyContent = null;
    target.expTimeAddress = null;
    target.tvDetail = null;
    target.socialItemMenu = null;
    target.exp_list_rv = null;
    target.dyRvDetail = null;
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
    target.tvExtraTag = null;
  }
}
