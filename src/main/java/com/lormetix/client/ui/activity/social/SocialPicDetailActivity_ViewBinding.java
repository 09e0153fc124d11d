/*
 * Binds SocialPicDetailActivity's slider, its pager indicator and two images to fields. Clicks on
 * the save image go to target.onViewClicked, which takes no view argument, so that image is the
 * only view routed there. unbind drops the target, then the fields, then the listener.
 */
package com.lormetix.client.ui.activity.social;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.lormetix.client.R;

public class SocialPicDetailActivity_ViewBinding implements Unbinder {
  private SocialPicDetailActivity target;

  private View savaPhotoView;

  @UiThread
  public SocialPicDetailActivity_ViewBinding(final SocialPicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
    target.mCustomIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'mCustomIndicator'", PagerIndicator.class);
    view = Utils.findRequiredView(source, R.id.sava_photo, "field 'savaPhoto' and method 'onViewClicked'");
    target.savaPhoto = Utils.castView(view, R.id.sava_photo, "field 'savaPhoto'", ImageView.class);
    savaPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The back image gets no listener from this binding.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialPicDetailActivity target = this.target;
    // A repeated unbind throws, because the first call nulls target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlider = null;
    target.mCustomIndicator = null;
    target.savaPhoto = null;
    target.ivBack = null;

    savaPhotoView.setOnClickListener(null);
    savaPhotoView = null;
  }
}
