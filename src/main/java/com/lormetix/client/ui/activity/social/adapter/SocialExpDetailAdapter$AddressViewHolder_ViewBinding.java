/*
 * Looks up the four address text views inside the given item view by resource id and stores them
 * in the holder's fields. unbind later sets those fields back to null. The constructor must run
 * before the holder reads its fields, and unbind may run only once for each binding.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class SocialExpDetailAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  private SocialExpDetailAdapter.AddressViewHolder target;

  @UiThread
  public SocialExpDetailAdapter$AddressViewHolder_ViewBinding(SocialExpDetailAdapter.AddressViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted field name appears in that error.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.exp_detail_city, "field 'tvCity'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.exp_detail_country, "field 'tvCountry'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.exp_detail_address, "field 'tvAdress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.exp_detail_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialExpDetailAdapter.AddressViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.tvCountry = null;
    target.tvAdress = null;
    target.tvDate = null;
  }
}
