/*
 * Binds the views of UpdateExpFragment's layout to the fragment's fields and sends clicks on five
 * filter radio buttons to the fragment's onViewClicked(View), using ButterKnife helpers. The
 * constructor performs every lookup and listener registration. unbind reverses them and can be
 * called only once, leaving the fragment's view fields null. The source view must contain every id
 * used here.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.stx.xhb.xbanner.XBanner;
import com.lormetix.client.R;
import com.lormetix.client.widgets.WarpLinearLayout;

public class UpdateExpFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind nulls it first, so a repeated call is detected.
   */
  private UpdateExpFragment target;

  /**
   * Raw references to the five filter buttons, kept so unbind can remove their click listeners;
   * each is the same object as the matching filterBtn field on the fragment.
   */
  private View viewFilterBtn1;

  private View viewFilterBtn2;

  private View viewFilterBtn3;

  private View viewFilterBtn4;

  private View viewFilterBtn5;

  @UiThread
  public UpdateExpFragment_ViewBinding(final UpdateExpFragment target, View source) {
    this.target = target;

    View view;
    // A required view: if fragment_update_rv is missing from source, the lookup throws with the
    // given description instead of returning null.
    target.updateRv = Utils.findRequiredViewAsType(source, R.id.fragment_update_rv, "field 'updateRv'", OptimumRecyclerView.class);
    // Each filter button is first found as a plain View, so the same object can be cast into the
    // fragment field and also stored for unbinding.
    view = Utils.findRequiredView(source, R.id.filter_btn1, "field 'filterBtn1' and method 'onViewClicked'");
    target.filterBtn1 = Utils.castView(view, R.id.filter_btn1, "field 'filterBtn1'", RadioButton.class);
    viewFilterBtn1 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so rapid taps on a filter reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five buttons share this handler; the fragment receives the tapped view to tell them
        // apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn2, "field 'filterBtn2' and method 'onViewClicked'");
    target.filterBtn2 = Utils.castView(view, R.id.filter_btn2, "field 'filterBtn2'", RadioButton.class);
    viewFilterBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn3, "field 'filterBtn3' and method 'onViewClicked'");
    target.filterBtn3 = Utils.castView(view, R.id.filter_btn3, "field 'filterBtn3'", RadioButton.class);
    viewFilterBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn4, "field 'filterBtn4' and method 'onViewClicked'");
    target.filterBtn4 = Utils.castView(view, R.id.filter_btn4, "field 'filterBtn4'", RadioButton.class);
    viewFilterBtn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn5, "field 'filterBtn5' and method 'onViewClicked'");
    target.filterBtn5 = Utils.castView(view, R.id.filter_btn5, "field 'filterBtn5'", RadioButton.class);
    viewFilterBtn5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views get fields only and no click listeners, so unbind has nothing to detach
    // for them.
    target.pop22Rv = Utils.findRequiredViewAsType(source, R.id.pop22_rv, "field 'pop22Rv'", WarpLinearLayout.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xBanner'", XBanner.class);
    target.tvPagerIndicator = Utils.findRequiredViewAsType(source, R.id.tv_pager_indicator, "field 'tvPagerIndicator'", TextView.class);
    target.layoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'layoutBanner'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateExpFragment target = this.target;
    // The first unbind already set target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateRv = null;
    target.filterBtn1 = null;
    target.filterBtn2 = null;
    target.filterBtn3 = null;
    target.filterBtn4 = null;
    target.filterBtn5 = null;
    target.pop22Rv = null;
    target.ptrframe = null;
    target.xBanner = null;
    target.tvPagerIndicator = null;
    target.layoutBanner = null;

    // Removing each listener releases its captured reference to the fragment; the stored View is
    // then nulled as well.
    viewFilterBtn1.setOnClickListener(null);
    viewFilterBtn1 = null;
    viewFilterBtn2.setOnClickListener(null);
    viewFilterBtn2 = null;
    viewFilterBtn3.setOnClickListener(null);
    viewFilterBtn3 = null;
    viewFilterBtn4.setOnClickListener(null);
    viewFilterBtn4 = null;
    viewFilterBtn5.setOnClickListener(null);
    viewFilterBtn5 = null;
  }
}
