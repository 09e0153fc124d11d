/*
 * Binds a HomePageFragment1 to the views under a source view and later releases them. The
 * constructor looks up each required view by id and stores ten of them in the fragment's fields.
 * It also attaches debouncing click listeners to seven views, and every one of those listeners
 * forwards the clicked view to the fragment's onViewClick. Each view with a listener is also held
 * in a private field here so unbind can detach it, including the four practice views that have no
 * fragment field. unbind may run only once; a second call throws.
 */
package com.lormetix.client.ui.fragment.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.lormetix.client.R;

/**
 * Generic over T so a subclass of HomePageFragment1 can be bound through this class with its own
 * type.
 */
public class HomePageFragment1_ViewBinding<T extends HomePageFragment1> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null here is how unbind detects a
   * repeat call.
   */
  protected T target;

  /**
   * Each private View below holds a view that got a click listener, kept only so unbind can detach
   * it; for the four practice views this is the only reference held.
   */
  private View viewTvHistory;

  private View viewPearson;

  private View viewPostclock;

  private View viewLlPracticeHear;

  private View viewLlPracticeSpeak;

  private View viewLlPracticeRead;

  private View viewLlPracticeWrite;

  @UiThread
  public HomePageFragment1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing under source, and the quoted text names
    // the field in that error; a view of the wrong class also throws.
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
    target.mCustomIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'mCustomIndicator'", PagerIndicator.class);
    target.llMenuList = Utils.findRequiredViewAsType(source, R.id.ll_menu_list, "field 'llMenuList'", LinearLayout.class);
    // Looked up once as a plain View because it backs both the tvHistory field and a click
    // handler; castView then checks that it is a TextView, and the uncast reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClick'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    viewTvHistory = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself on the
    // main thread, so a quick double tap reaches onViewClick once; the anonymous listener captures
    // target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.homeClockday = Utils.findRequiredViewAsType(source, R.id.home_clockday, "field 'homeClockday'", TextView.class);
    target.llPteExp = Utils.findRequiredViewAsType(source, R.id.ll_pte_exp, "field 'llPteExp'", LinearLayout.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
    target.llPteExp0 = Utils.findRequiredViewAsType(source, R.id.ll_pte_exp0, "field 'llPteExp0'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pearson, "field 'pearson' and method 'onViewClick'");
    target.pearson = Utils.castView(view, R.id.pearson, "field 'pearson'", ImageView.class);
    viewPearson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.postclock, "field 'postclock' and method 'onViewClick'");
    target.postclock = Utils.castView(view, R.id.postclock, "field 'postclock'", RelativeLayout.class);
    viewPostclock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The practice views bind only a click handler, so no fragment field is set; since all seven
    // listeners call the same onViewClick, the fragment can tell them apart only through v.
    view = Utils.findRequiredView(source, R.id.ll_practice_hear, "method 'onViewClick'");
    viewLlPracticeHear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_practice_speak, "method 'onViewClick'");
    viewLlPracticeSpeak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_practice_read, "method 'onViewClick'");
    viewLlPracticeRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_practice_write, "method 'onViewClick'");
    viewLlPracticeWrite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the fragment's references to the bound views; the fragment must
    // not use them again until a new binding is made.
    target.mSlider = null;
    target.mCustomIndicator = null;
    target.llMenuList = null;
    target.tvHistory = null;
    target.homeClockday = null;
    target.llPteExp = null;
    target.mPtrLayout = null;
    target.llPteExp0 = null;
    target.pearson = null;
    target.postclock = null;

    // Removing each listener breaks the path from the view back to the target captured by its
    // anonymous listener.
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
    viewPearson.setOnClickListener(null);
    viewPearson = null;
    viewPostclock.setOnClickListener(null);
    viewPostclock = null;
    viewLlPracticeHear.setOnClickListener(null);
    viewLlPracticeHear = null;
    viewLlPracticeSpeak.setOnClickListener(null);
    viewLlPracticeSpeak = null;
    viewLlPracticeRead.setOnClickListener(null);
    viewLlPracticeRead = null;
    viewLlPracticeWrite.setOnClickListener(null);
    viewLlPracticeWrite = null;

    this.target = null;
  }
}
