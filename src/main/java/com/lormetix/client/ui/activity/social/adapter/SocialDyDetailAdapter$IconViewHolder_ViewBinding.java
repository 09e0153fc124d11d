/*
 * Populates the six views of the author header holder (avatar, name, view-count text, detail text,
 * badge and owner menu) from the row view, and clears all six in unbind. The constructor runs once
 * per inflated row; after unbind the same instance cannot unbind again because target has been
 * nulled.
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

public class SocialDyDetailAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private SocialDyDetailAdapter.IconViewHolder target;

  @UiThread
  public SocialDyDetailAdapter$IconViewHolder_ViewBinding(SocialDyDetailAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    // Lookups go in declaration order; the first missing or mistyped id throws, leaving the later
    // fields unset.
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
    SocialDyDetailAdapter.IconViewHolder target = this.target;
    // Guards against a double unbind: target is nulled right after the check, so a second call
    // always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDetail = null;
    target.expDetailVip = null;
    target.menu = null;
  }
}
