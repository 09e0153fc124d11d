/*
 * Connects the course web screen's back image and WebView to the layout and routes taps on the
 * image to onViewClicked. unbind nulls both fields and detaches the listener, and a second unbind
 * throws.
 */
package com.lormetix.client.ui.activity.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ExpCourseWebActivity_ViewBinding implements Unbinder {
  private ExpCourseWebActivity target;

  private View view_exp_web_back;

  @UiThread
  public ExpCourseWebActivity_ViewBinding(final ExpCourseWebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exp_web_back, "field 'expWebBack' and method 'onViewClicked'");
    target.expWebBack = Utils.castView(view, R.id.exp_web_back, "field 'expWebBack'", ImageView.class);
    view_exp_web_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; onViewClicked takes no argument because only this
        // view is routed to it here.
        target.onViewClicked();
      }
    });
    target.expWeb = Utils.findRequiredViewAsType(source, R.id.exp_web, "field 'expWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpCourseWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expWebBack = null;
    target.expWeb = null;

    // Removing the listener drops its captured reference to the screen.
    view_exp_web_back.setOnClickListener(null);
    view_exp_web_back = null;
  }
}
