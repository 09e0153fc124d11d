/*
 * Binds a HomePageFragment to a source view. The slider and its indicator go into fragment fields,
 * while eight other views get only debouncing click listeners that all call onViewClicked with the
 * clicked view. Because those eight views have no fragment field, this class keeps each one
 * privately so unbind can detach its listener. unbind clears the two fields and the eight
 * listeners, and it may run only once.
 */
package com.lormetix.client.ui.fragment.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.lormetix.client.R;

/**
 * T lets a subclass of HomePageFragment be bound through this class with its own type.
 */
public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  protected T target;

  /**
   * Each private View here is the only reference to a click-only view, held so unbind can call
   * setOnClickListener(null) on it.
   */
  private View viewLlHearing;

  private View viewLlOral;

  private View viewLlRead;

  private View viewLlWritten;

  private View viewIvIntroductionYtDatabase;

  private View viewIvIntroductionExaminationProcess;

  private View viewIvIntroductionTestExperience;

  private View viewIvIntroductionTestRest;

  @UiThread
  public HomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.slider is absent or not a SliderLayout; the quoted text names the field in
    // the error.
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
    target.mCustomIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'mCustomIndicator'", PagerIndicator.class);
    // Throws if the id is missing; the message names the method this view is bound for.
    view = Utils.findRequiredView(source, R.id.ll_hearing, "method 'onViewClicked'");
    viewLlHearing = view;
    // All eight listeners call the same onViewClicked, so the fragment can tell these views apart
    // only through v. The debouncing base class ignores a click that comes before it re-enables
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oral, "method 'onViewClicked'");
    viewLlOral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read, "method 'onViewClicked'");
    viewLlRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_written, "method 'onViewClicked'");
    viewLlWritten = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_introduction_yt_database, "method 'onViewClicked'");
    viewIvIntroductionYtDatabase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_introduction_examination_process, "method 'onViewClicked'");
    viewIvIntroductionExaminationProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_introduction_test_experience, "method 'onViewClicked'");
    viewIvIntroductionTestExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_introduction_test_rest, "method 'onViewClicked'");
    viewIvIntroductionTestRest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlider = null;
    target.mCustomIndicator = null;

    // Detaching each listener releases the target it captured, and then the view reference itself
    // is dropped.
    viewLlHearing.setOnClickListener(null);
    viewLlHearing = null;
    viewLlOral.setOnClickListener(null);
    viewLlOral = null;
    viewLlRead.setOnClickListener(null);
    viewLlRead = null;
    viewLlWritten.setOnClickListener(null);
    viewLlWritten = null;
    viewIvIntroductionYtDatabase.setOnClickListener(null);
    viewIvIntroductionYtDatabase = null;
    viewIvIntroductionExaminationProcess.setOnClickListener(null);
    viewIvIntroductionExaminationProcess = null;
    viewIvIntroductionTestExperience.setOnClickListener(null);
    viewIvIntroductionTestExperience = null;
    viewIvIntroductionTestRest.setOnClickListener(null);
    viewIvIntroductionTestRest = null;

    this.target = null;
  }
}
