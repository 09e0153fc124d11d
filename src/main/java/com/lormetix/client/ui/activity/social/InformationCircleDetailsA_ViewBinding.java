/*
 * Connects InformationCircleDetailsA's view fields to the views found by id under source, and
 * sends clicks on four of them to its onViewClicked through debouncing listeners. The constructor
 * does every lookup and listener setup at once, and any required view that is missing stops it.
 * unbind undoes the work in reverse: it drops the target, nulls each bound field and detaches the
 * four listeners, and it may run only once.
 */
package com.lormetix.client.ui.activity.social;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.lormetix.client.R;

public class InformationCircleDetailsA_ViewBinding implements Unbinder {
  private InformationCircleDetailsA target;

  /**
   * References to the four clickable views, kept so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View viewIvLeft;

  private View viewTvCopyLink;

  private View viewTvGet;

  private View viewLlPublishedFeedback;

  @UiThread
  public InformationCircleDetailsA_ViewBinding(final InformationCircleDetailsA target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // The view is found once and then cast to ImageView, because it serves both as a field and as
    // a click source.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // Every click listener forwards the clicked view to onViewClicked, which picks its action from
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only fields are found and typed in one call, with no listener attached.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copyLink, "field 'tvCopyLink' and method 'onViewClicked'");
    target.tvCopyLink = Utils.castView(view, R.id.tv_copyLink, "field 'tvCopyLink'", TextView.class);
    viewTvCopyLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    viewTvGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPreview = Utils.findRequiredViewAsType(source, R.id.ll_preview, "field 'llPreview'", LinearLayout.class);
    target.optimumPreview = Utils.findRequiredViewAsType(source, R.id.optimum_preview, "field 'optimumPreview'", OptimumRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_publishedFeedback, "field 'llPublishedFeedback' and method 'onViewClicked'");
    target.llPublishedFeedback = Utils.castView(view, R.id.ll_publishedFeedback, "field 'llPublishedFeedback'", LinearLayout.class);
    viewLlPublishedFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llUsageFeedback = Utils.findRequiredViewAsType(source, R.id.ll_usageFeedback, "field 'llUsageFeedback'", LinearLayout.class);
    target.optimumUsageFeedback = Utils.findRequiredViewAsType(source, R.id.optimum_usageFeedback, "field 'optimumUsageFeedback'", OptimumRecyclerView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    target.appbar21 = Utils.findRequiredViewAsType(source, R.id.appbar_21, "field 'appbar21'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationCircleDetailsA target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's callbacks that run late see null views, which is why
    // they null-check them.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvCopyLink = null;
    target.tvGet = null;
    target.llPreview = null;
    target.optimumPreview = null;
    target.llPublishedFeedback = null;
    target.llUsageFeedback = null;
    target.optimumUsageFeedback = null;
    target.tvIntroduce = null;
    target.ptrframe = null;
    target.appbar21 = null;

    // The listeners refer to the target, so detaching them drops those references from the views.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvCopyLink.setOnClickListener(null);
    viewTvCopyLink = null;
    viewTvGet.setOnClickListener(null);
    viewTvGet = null;
    viewLlPublishedFeedback.setOnClickListener(null);
    viewLlPublishedFeedback = null;
  }
}
