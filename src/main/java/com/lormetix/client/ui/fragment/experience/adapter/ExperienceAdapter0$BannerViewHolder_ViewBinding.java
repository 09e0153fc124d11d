/*
 * Stores the slider, horizontal list and page indicator of ExperienceAdapter0's header holder in
 * its fields when that holder binds itself, and clears them on unbind.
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

public class ExperienceAdapter0$BannerViewHolder_ViewBinding implements Unbinder {
  private ExperienceAdapter0.BannerViewHolder target;

  @UiThread
  public ExperienceAdapter0$BannerViewHolder_ViewBinding(ExperienceAdapter0.BannerViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw, with the quoted field
    // name in the message, so the header layout needs all three ids.
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
    target.expRv = Utils.findRequiredViewAsType(source, R.id.exp_rv, "field 'expRv'", RecyclerView.class);
    target.mCustomIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'mCustomIndicator'", PagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceAdapter0.BannerViewHolder target = this.target;
    // target is nulled before the fields, so unbind works once and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlider = null;
    target.expRv = null;
    target.mCustomIndicator = null;
  }
}
