/*
 * Copies the slider, the horizontal list and the page indicator of ExperienceAdapter's banner row
 * into the holder's fields when the holder binds itself with ButterKnife, and nulls them again on
 * unbind.
 */
package com.lormetix.client.ui.fragment.experience.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.lormetix.client.R;

public class ExperienceAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private ExperienceAdapter.BannerViewHolder target;

  @UiThread
  public ExperienceAdapter$BannerViewHolder_ViewBinding(ExperienceAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the banner layout lacks the id or holds a view of another type; the
    // quoted field name goes into that error message.
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
    target.expRv = Utils.findRequiredViewAsType(source, R.id.exp_rv, "field 'expRv'", RecyclerView.class);
    target.mCustomIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'mCustomIndicator'", PagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceAdapter.BannerViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlider = null;
    target.expRv = null;
    target.mCustomIndicator = null;
  }
}
