/*
 * Butter Knife binding for RaSplitListActivity. The constructor fills the activity's seven
 * annotated view fields from the source tree and attaches debounced click listeners to seven
 * views, each of which calls onViewClicked. A missing id or wrong view class throws right away,
 * with the quoted description naming the field or method. unbind reverses this once: it nulls the
 * activity fields, then removes the listeners through the references kept here.
 */
package com.lormetix.client.ui.activity.ra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;

public class RaSplitListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private RaSplitListActivity target;

  /**
   * One reference is kept per clicked view, so unbind can clear its listener even when the
   * activity holds no field for it.
   */
  private View leftLayoutView;

  private View drawerLayoutView;

  private View tvChooseTypeView;

  private View ivLeftView;

  private View ivHelpView;

  private View ivKnowView;

  private View llHomeSearchView;

  @UiThread
  public RaSplitListActivity_ViewBinding(RaSplitListActivity target, View source) {
    this.target = target;

    View view;
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    // left_layout is both a bound LinearLayout field and a click source, so it is looked up once
    // as a View and then cast.
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onViewClicked'");
    target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    leftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlChooseCollect = Utils.findRequiredViewAsType(source, R.id.rl_choose_collect, "field 'rlChooseCollect'", LinearLayout.class);
    target.imgTypeLeftList = Utils.findRequiredViewAsType(source, R.id.imgTypeLeftList, "field 'imgTypeLeftList'", OptimumRecyclerView.class);
    // The DrawerLayout also gets a click listener, and clicks it receives go to onViewClicked like
    // the others.
    view = Utils.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout' and method 'onViewClicked'");
    target.drawerLayout = Utils.castView(view, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    drawerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRsConfirm = Utils.findRequiredViewAsType(source, R.id.tv_rsConfirm, "field 'tvRsConfirm'", TextView.class);
    // The next five ids have no activity field and exist in this class only as listener targets.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    // Debouncing drops repeat taps that arrive before the listener re-enables itself on a later
    // main-thread pass, so a double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'onViewClicked'");
    ivHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_know, "method 'onViewClicked'");
    ivKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_type, "method 'onViewClicked'");
    tvChooseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_search, "method 'onViewClicked'");
    llHomeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RaSplitListActivity target = this.target;
    // The target is nulled before any field is cleared, so a repeated unbind fails with
    // IllegalStateException instead of touching stale references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.leftLayout = null;
    target.rlChooseCollect = null;
    target.imgTypeLeftList = null;
    target.drawerLayout = null;
    target.tvRsConfirm = null;

    // Listeners are removed through the kept views, because the activity fields were already
    // nulled and five of these views never had one.
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    drawerLayoutView.setOnClickListener(null);
    drawerLayoutView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    ivKnowView.setOnClickListener(null);
    ivKnowView = null;
    tvChooseTypeView.setOnClickListener(null);
    tvChooseTypeView = null;
    llHomeSearchView.setOnClickListener(null);
    llHomeSearchView = null;
  }
}
