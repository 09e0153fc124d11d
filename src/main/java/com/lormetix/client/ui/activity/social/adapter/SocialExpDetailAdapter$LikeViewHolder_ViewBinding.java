/*
 * Binds the six views of the content row to the holder: the text, the extra tag, the image strip
 * RecyclerView, the like icon, the like count and the action bar. unbind nulls them again. Each
 * lookup throws if its id is missing or the view has the wrong type, so the layout must contain
 * all six.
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

public class SocialExpDetailAdapter$LikeViewHolder_ViewBinding implements Unbinder {
  private SocialExpDetailAdapter.LikeViewHolder target;

  @UiThread
  public SocialExpDetailAdapter$LikeViewHolder_ViewBinding(SocialExpDetailAdapter.LikeViewHolder target,
      View source) {
    this.target = target;

    target.dyContent = Utils.findRequiredViewAsType(source, R.id.dy_content, "field 'dyContent'", TextView.class);
    target.tvExtraTag = Utils.findRequiredViewAsType(source, R.id.exp_detail_extra_tag, "field 'tvExtraTag'", TextView.class);
    // dy_rv_detail must be a RecyclerView, because the adapter later attaches a layout manager and
    // an adapter to it.
    target.dyRvDetail = Utils.findRequiredViewAsType(source, R.id.dy_rv_detail, "field 'dyRvDetail'", RecyclerView.class);
    target.ivArticleLike = Utils.findRequiredViewAsType(source, R.id.iv_article_like, "field 'ivArticleLike'", ImageView.class);
    target.tvArticleLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_article_like_num, "field 'tvArticleLikeNum'", TextView.class);
    target.llActionBar = Utils.findRequiredViewAsType(source, R.id.ll_actionBar, "field 'llActionBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialExpDetailAdapter.LikeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind throws rather than running
    // twice.
    this.target = null;

    target.dyContent = null;
    target.tvExtraTag = null;
    target.dyRvDetail = null;
    target.ivArticleLike = null;
    target.tvArticleLikeNum = null;
    target.llActionBar = null;
  }
}
