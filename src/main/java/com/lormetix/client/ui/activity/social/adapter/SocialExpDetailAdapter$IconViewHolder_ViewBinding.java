/*
 * Fills the six header-row fields of the holder, namely avatar, name, time, detail, badge and
 * menu, from views found by id in the item view. unbind nulls all six, and a second call throws.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class SocialExpDetailAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private SocialExpDetailAdapter.IconViewHolder target;

  @UiThread
  public SocialExpDetailAdapter$IconViewHolder_ViewBinding(SocialExpDetailAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    // The avatar view must be a RoundedImageView. Any other view type under this id makes the
    // lookup throw, and the error names field ivIcon.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.exp_detail_icon, "field 'ivIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.exp_detail_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.exp_detail_time, "field 'tvTime'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.expDetailVip = Utils.findRequiredViewAsType(source, R.id.exp_detail_vip, "field 'expDetailVip'", ImageView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.social_item_menu, "field 'menu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialExpDetailAdapter.IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes a repeated unbind fail fast instead of nulling the fields a
    // second time.
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDetail = null;
    target.expDetailVip = null;
    target.menu = null;
  }
}
