/*
 * Wires the item views of a RecentNewsAdapter.DyViewHolder to its fields and later releases them.
 * The constructor looks up 22 ids under the given source view and assigns each typed view to the
 * matching holder field. unbind sets those same 22 fields back to null and drops the holder
 * reference. Construction is marked for the UI thread, and unbind can succeed only once per
 * binding object. The two lists must stay in step, because a field that is bound but not cleared
 * keeps its view reachable from the holder.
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

public class RecentNewsAdapter$DyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is non-null from construction until unbind, which uses null to mark the
   * binding as already released.
   */
  private RecentNewsAdapter.DyViewHolder target;

  /**
   * source must contain every listed id somewhere in its hierarchy. A missing id, or a view of
   * another class, makes findRequiredViewAsType throw IllegalStateException naming the quoted
   * field, so a layout mismatch fails here rather than at first use.
   */
  @UiThread
  public RecentNewsAdapter$DyViewHolder_ViewBinding(RecentNewsAdapter.DyViewHolder target, View source) {
    this.target = target;

    target.expDetailIcon = Utils.findRequiredViewAsType(source, R.id.exp_detail_icon, "field 'expDetailIcon'", RoundedImageView.class);
    target.expDetailName = Utils.findRequiredViewAsType(source, R.id.exp_detail_name, "field 'expDetailName'", TextView.class);
    target.expDetailTime = Utils.findRequiredViewAsType(source, R.id.exp_detail_time, "field 'expDetailTime'", TextView.class);
    target.dyContent = Utils.findRequiredViewAsType(source, R.id.dy_content, "field 'dyContent'", TextView.class);
    // Only the view reference is stored here; nothing in this class gives the list an adapter or
    // layout manager.
    target.dyRvDetail = Utils.findRequiredViewAsType(source, R.id.dy_rv_detail, "field 'dyRvDetail'", RecyclerView.class);
    target.expDetailVip = Utils.findRequiredViewAsType(source, R.id.exp_detail_vip, "field 'expDetailVip'", ImageView.class);
    target.socialItemMenu = Utils.findRequiredViewAsType(source, R.id.social_item_menu, "field 'socialItemMenu'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.ivDynamicDetails = Utils.findRequiredViewAsType(source, R.id.iv_dynamicDetails, "field 'ivDynamicDetails'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tvLikeNum'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // The layout id head_container feeds discussionAvatarView, so the id and field names differ;
    // keep this pairing if either one is renamed.
    target.discussionAvatarView = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'discussionAvatarView'", DiscussionAvatarView.class);
    target.llCommentParent = Utils.findRequiredViewAsType(source, R.id.ll_comment_parent, "field 'llCommentParent'", LinearLayout.class);
    target.tvComment2 = Utils.findRequiredViewAsType(source, R.id.tv_comment2, "field 'tvComment2'", TextView.class);
    target.tvGambitName = Utils.findRequiredViewAsType(source, R.id.tv_gambitName, "field 'tvGambitName'", TextView.class);
    target.tvLikeNum0 = Utils.findRequiredViewAsType(source, R.id.tv_likeNum0, "field 'tvLikeNum0'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
    target.layoutLike = Utils.findRequiredViewAsType(source, R.id.layout_like, "field 'layoutLike'", FrameLayout.class);
    target.layoutTranspond = Utils.findRequiredViewAsType(source, R.id.layout_transpond, "field 'layoutTranspond'", FrameLayout.class);
    target.tvTranspond = Utils.findRequiredViewAsType(source, R.id.tv_transpond, "field 'tvTranspond'", TextView.class);
    // Typed as ViewGroup, so any container class used in the layout passes the type check.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ViewGroup.class);
    // Bound from exp_detail_extra_tag, not from an id named after tvExtraTag.
    target.tvExtraTag = Utils.findRequiredViewAsType(source, R.id.exp_detail_extra_tag, "field 'tvExtraTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is read and cleared before any field is touched, so a second call throws.
    // Because the check comes first, a repeated call leaves the holder exactly as it was.
    RecentNewsAdapter.DyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder's view fields are null and must not be dereferenced until
    // a new binding sets them.
    target.expDetailIcon = null;
    target.expDetailName = null;
    target.expDetailTime = null;
    target.dyContent = null;
    target.dyRvDetail = null;
    target.expDetailVip = null;
    target.socialItemMenu = null;
    target.tvDetail = null;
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
