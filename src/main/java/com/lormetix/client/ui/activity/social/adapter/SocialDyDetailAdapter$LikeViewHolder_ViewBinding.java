/*
 * Resolves the six views of the like/action row from the row view into its holder and clears them
 * again in unbind. dy_content and dy_rv_detail are the same ids the post-body holder looks up, so
 * each layout that uses this binding must define both alongside the like icon, counter, dy_gone
 * container and action bar.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class SocialDyDetailAdapter$LikeViewHolder_ViewBinding implements Unbinder {
  private SocialDyDetailAdapter.LikeViewHolder target;

  @UiThread
  public SocialDyDetailAdapter$LikeViewHolder_ViewBinding(SocialDyDetailAdapter.LikeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the view is absent, so a layout
    // mismatch fails when the row is inflated rather than on first use.
    target.dyContent = Utils.findRequiredViewAsType(source, R.id.dy_content, "field 'dyContent'", TextView.class);
    target.dyRvDetail = Utils.findRequiredViewAsType(source, R.id.dy_rv_detail, "field 'dyRvDetail'", RecyclerView.class);
    target.dyGone = Utils.findRequiredViewAsType(source, R.id.dy_gone, "field 'dyGone'", LinearLayout.class);
    target.ivArticleLike = Utils.findRequiredViewAsType(source, R.id.iv_article_like, "field 'ivArticleLike'", ImageView.class);
    target.tvArticleLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_article_like_num, "field 'tvArticleLikeNum'", TextView.class);
    target.llActionBar = Utils.findRequiredViewAsType(source, R.id.ll_actionBar, "field 'llActionBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialDyDetailAdapter.LikeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dyContent = null;
    target.dyRvDetail = null;
    target.dyGone = null;
    target.ivArticleLike = null;
    target.tvArticleLikeNum = null;
    target.llActionBar = null;
  }
}
