/*
 * Connects PracticeFragment to its layout: the constructor looks up the slider and indicator into
 * the fragment's fields and gives each of eight views a debouncing click listener that forwards to
 * onViewClicked. Each view is also kept in a field so that unbind can detach its listener. unbind
 * clears the fragment's fields, removes the listeners and drops every reference, and a second call
 * throws.
 */
package com.lormetix.client.ui.fragment.practice;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.lormetix.client.R;

public class PracticeFragment_ViewBinding<T extends PracticeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept only so unbind can remove its listener later.
   */
  private View hearingView;

  private View oralView;

  private View readView;

  private View writtenView;

  private View ytDatabaseView;

  private View examinationProcessView;

  private View testExperienceView;

  private View testRestView;

  @UiThread
  public PracticeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails immediately with an exception naming the field when the id is absent
    // from the source view, instead of leaving the field null.
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
    target.mCustomIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'mCustomIndicator'", PagerIndicator.class);
    // All eight click targets forward to the same onViewClicked, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.ll_hearing, "method 'onViewClicked'");
    hearingView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap opens a tile's dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oral, "method 'onViewClicked'");
    oralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read, "method 'onViewClicked'");
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_written, "method 'onViewClicked'");
    writtenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_introduction_yt_database, "method 'onViewClicked'");
    ytDatabaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_introduction_examination_process, "method 'onViewClicked'");
    examinationProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_introduction_test_experience, "method 'onViewClicked'");
    testExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_introduction_test_rest, "method 'onViewClicked'");
    testRestView = view;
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
    // Guards against a second unbind, which would otherwise fail on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's bound fields become null, so fragment code must not touch mSlider after
    // unbinding.
    target.mSlider = null;
    target.mCustomIndicator = null;

    // Removing each listener drops the anonymous listener's reference to the fragment held by the
    // view.
    hearingView.setOnClickListener(null);
    hearingView = null;
    oralView.setOnClickListener(null);
    oralView = null;
    readView.setOnClickListener(null);
    readView = null;
    writtenView.setOnClickListener(null);
    writtenView = null;
    ytDatabaseView.setOnClickListener(null);
    ytDatabaseView = null;
    examinationProcessView.setOnClickListener(null);
    examinationProcessView = null;
    testExperienceView.setOnClickListener(null);
    testExperienceView = null;
    testRestView.setOnClickListener(null);
    testRestView = null;

    // Clearing the target last makes any further unbind call hit the guard above.
    this.target = null;
  }
}
