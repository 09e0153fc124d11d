/*
 * Binds ClockHelpActivity's four view fields by id and routes clicks on iv_left and iv_right
 * through debouncing listeners to onViewClicked. unbind clears those fields, detaches the two
 * listeners and throws if it is called a second time.
 */
package com.lormetix.client.ui.activity.clock;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ClockHelpActivity_ViewBinding implements Unbinder {
  private ClockHelpActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View ivLeftView;

  private View ivRightView;

  @UiThread
  public ClockHelpActivity_ViewBinding(final ClockHelpActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks iv_left.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The WebView must exist in the layout, since initViews configures and loads it.
    target.helpWb = Utils.findRequiredViewAsType(source, R.id.help_wb, "field 'helpWb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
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
    ClockHelpActivity target = this.target;
    // The target is nulled right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.helpWb = null;
    target.ivRight = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
