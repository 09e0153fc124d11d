/*
 * Wires an ExperienceFragmentTest2 to its inflated layout. The constructor looks up sixteen views
 * under source by ID and stores each in a field of the target. Six of those views get a click
 * listener that passes the clicked View to target.onViewClicked, so one handler can branch on
 * which view was tapped. Those six are also kept in fields of this binding so unbind can detach
 * their listeners. unbind clears the target's fields and listeners and may run only once.
 */
package com.lormetix.client.ui.fragment.experience;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.lormetix.client.R;
import com.lormetix.client.widgets.recyclerbanner.BannerLayout2;
import com.lormetix.client.widgets.tablayout.TabLayout;

public class ExperienceFragmentTest2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released, which is the first thing unbind checks.
   */
  private ExperienceFragmentTest2 target;

  /**
   * Holds the same view as target.tvAllCourse so unbind can still remove its listener after the
   * target field is nulled. The other five View fields follow this pattern for their views.
   */
  private View allCourseView;

  private View withPracticeView;

  private View learnMoreView;

  private View informationCircleView;

  private View voucherView;

  private View knowPteView;

  /**
   * Must run on the main thread. Each findRequired call throws IllegalStateException, quoting the
   * description string, if source lacks the ID or the view has another type. A layout missing any
   * of these views therefore fails here rather than leaving a null field.
   */
  @UiThread
  public ExperienceFragmentTest2_ViewBinding(ExperienceFragmentTest2 target, View source) {
    this.target = target;

    target.expTab = Utils.findRequiredViewAsType(source, R.id.exp_tab, "field 'expTab'", TabLayout.class);
    target.expVp = Utils.findRequiredViewAsType(source, R.id.exp_vp, "field 'expVp'", CustomViewPager.class);
    View view;
    // Looked up untyped because the same view is needed both as the typed field and as the click
    // target. castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_allCourse, "field 'tvAllCourse' and method 'onViewClicked'");
    target.tvAllCourse = Utils.castView(view, R.id.tv_allCourse, "field 'tvAllCourse'", TextView.class);
    allCourseView = view;
    // DebouncingOnClickListener ignores clicks, across all such listeners, until its re-enable
    // runnable has run on the main thread. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withPractice, "field 'tvWithPractice' and method 'onViewClicked'");
    target.tvWithPractice = Utils.castView(view, R.id.tv_withPractice, "field 'tvWithPractice'", TextView.class);
    withPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.optimumJingJiang = Utils.findRequiredViewAsType(source, R.id.optimum_jingJiang, "field 'optimumJingJiang'", OptimumRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_learnMore, "field 'tvLearnMore' and method 'onViewClicked'");
    target.tvLearnMore = Utils.castView(view, R.id.tv_learnMore, "field 'tvLearnMore'", TextView.class);
    learnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.optimumOpenClass = Utils.findRequiredViewAsType(source, R.id.optimum_openClass, "field 'optimumOpenClass'", OptimumRecyclerView.class);
    target.headBanner = Utils.findRequiredViewAsType(source, R.id.headBanner, "field 'headBanner'", BannerLayout2.class);
    view = Utils.findRequiredView(source, R.id.rl_informationCircle, "field 'rlInformationCircle' and method 'onViewClicked'");
    target.rlInformationCircle = Utils.castView(view, R.id.rl_informationCircle, "field 'rlInformationCircle'", RelativeLayout.class);
    informationCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voucher, "field 'rlVoucher' and method 'onViewClicked'");
    target.rlVoucher = Utils.castView(view, R.id.rl_voucher, "field 'rlVoucher'", RelativeLayout.class);
    voucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_knowPTE, "field 'rlKnowPTE' and method 'onViewClicked'");
    target.rlKnowPTE = Utils.castView(view, R.id.rl_knowPTE, "field 'rlKnowPTE'", RelativeLayout.class);
    knowPteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.appbar21 = Utils.findRequiredViewAsType(source, R.id.appbar_21, "field 'appbar21'", AppBarLayout.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    target.tvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'tvOnlineTime'", TextView.class);
    target.vpClassThree = Utils.findRequiredViewAsType(source, R.id.vp_class_three, "field 'vpClassThree'", CustomViewPager.class);
    target.rvFree = Utils.findRequiredViewAsType(source, R.id.rv_free, "field 'rvFree'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is nulled so the fields below can still be cleared.
    // Nulling it makes any second call hit the check and throw instead of repeating the work.
    ExperienceFragmentTest2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expTab = null;
    target.expVp = null;
    target.tvAllCourse = null;
    target.tvWithPractice = null;
    target.optimumJingJiang = null;
    target.tvLearnMore = null;
    target.optimumOpenClass = null;
    target.headBanner = null;
    target.rlInformationCircle = null;
    target.rlVoucher = null;
    target.rlKnowPTE = null;
    target.appbar21 = null;
    target.ptrframe = null;
    target.tvOnlineTime = null;
    target.vpClassThree = null;
    target.rvFree = null;

    // Listeners are removed through the views this binding holds, because the matching target
    // fields were nulled above. Each removal drops an anonymous listener that still references the
    // target.
    allCourseView.setOnClickListener(null);
    allCourseView = null;
    withPracticeView.setOnClickListener(null);
    withPracticeView = null;
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
    informationCircleView.setOnClickListener(null);
    informationCircleView = null;
    voucherView.setOnClickListener(null);
    voucherView = null;
    knowPteView.setOnClickListener(null);
    knowPteView = null;
  }
}
