/*
 * Binds the feedback screen's views into fields of its activity and sends clicks on the back icon
 * to the activity's onViewClicked. The constructor looks up each required view in the source view,
 * checks it against its declared widget type and stores it in the target. unbind clears those
 * fields and detaches the click listener. A binding can be cleared only once, and a second unbind
 * throws.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NetSchoolFeedBackActivity_ViewBinding implements Unbinder {
  private NetSchoolFeedBackActivity target;

  /**
   * Holds the back icon separately so unbind can still remove its listener after the target's
   * ivLeft field has been set to null.
   */
  private View ivLeftView;

  @UiThread
  public NetSchoolFeedBackActivity_ViewBinding(NetSchoolFeedBackActivity target, View source) {
    this.target = target;
    // findRequiredView fails with an error naming this description if the layout has no view with
    // this id. The same view serves as both the ivLeft field and the click source.
    View view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    this.ivLeftView = view;
    // The debouncing listener folds rapid repeated taps into one call, so onViewClicked is not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.head_container = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'head_container'", RelativeLayout.class);
    target.webFeedback = Utils.findRequiredViewAsType(source, R.id.web_feedback, "field 'webFeedback'", WebView.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSchoolFeedBackActivity target = this.target;
    // A null target means unbind has already run. The field is cleared first, so any later call
    // reaches the exception below.
    if (target != null) {
      this.target = null;
      target.ivLeft = null;
      target.tvHeadback = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.head_container = null;
      target.webFeedback = null;
      target.ptrframe = null;
      // Removing the listener drops the anonymous class's reference to the activity, so the icon
      // view no longer keeps the old activity reachable.
      this.ivLeftView.setOnClickListener(null);
      this.ivLeftView = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
