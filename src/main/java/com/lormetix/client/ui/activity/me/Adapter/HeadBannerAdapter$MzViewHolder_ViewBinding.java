/*
 * Connects seven view fields of HeadBannerAdapter's MzViewHolder to views inside the row passed as
 * source, and releases them on unbind. The constructor looks up each id in source and casts it to
 * the field's type. Utils.findRequiredViewAsType fails when an id is missing, so the row layout
 * must contain all seven ids with matching view classes. unbind clears the target reference first,
 * so a second call throws IllegalStateException instead of nulling the fields twice.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class HeadBannerAdapter$MzViewHolder_ViewBinding implements Unbinder {
  private HeadBannerAdapter.MzViewHolder target;

  @UiThread
  public HeadBannerAdapter$MzViewHolder_ViewBinding(HeadBannerAdapter.MzViewHolder target,
      View source) {
    this.target = target;

    target.ivBgImage = Utils.findRequiredViewAsType(source, R.id.iv_bgImage, "field 'ivBgImage'", ImageView.class);
    target.flHeadImg = Utils.findRequiredViewAsType(source, R.id.fl_headImg, "field 'flHeadImg'", FrameLayout.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_headImg, "field 'ivHeadImg'", ImageView.class);
    target.ivVipStatus = Utils.findRequiredViewAsType(source, R.id.iv_vipStatus, "field 'ivVipStatus'", ImageView.class);
    target.tvIsVip = Utils.findRequiredViewAsType(source, R.id.tv_isVip, "field 'tvIsVip'", TextView.class);
    target.tvValidUntil = Utils.findRequiredViewAsType(source, R.id.tv_validUntil, "field 'tvValidUntil'", TextView.class);
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vipName, "field 'tvVipName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadBannerAdapter.MzViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before the fields marks this binding as spent; only the holder's references
    // are cleared, not the views.
    this.target = null;

    target.ivBgImage = null;
    target.flHeadImg = null;
    target.ivHeadImg = null;
    target.ivVipStatus = null;
    target.tvIsVip = null;
    target.tvValidUntil = null;
    target.tvVipName = null;
  }
}
