/*
 * Looks up the slider, nested RecyclerView and page indicator in a banner row's view by id and
 * stores them in the holder's fields, and unbind clears them again. unbind works once per binding:
 * it nulls its target first, so a second call throws IllegalStateException.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.lormetix.client.R;

public class PopWindow22Adapter$BannerViewHolder_ViewBinding implements Unbinder {
  private PopWindow22Adapter.BannerViewHolder target;

  @UiThread
  public PopWindow22Adapter$BannerViewHolder_ViewBinding(PopWindow22Adapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only describes the failure when a required view is missing or of
    // another type.
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
    target.expRv = Utils.findRequiredViewAsType(source, R.id.exp_rv, "field 'expRv'", RecyclerView.class);
    target.mCustomIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'mCustomIndicator'", PagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopWindow22Adapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping references to the row's views.
    target.mSlider = null;
    target.expRv = null;
    target.mCustomIndicator = null;
  }
}
