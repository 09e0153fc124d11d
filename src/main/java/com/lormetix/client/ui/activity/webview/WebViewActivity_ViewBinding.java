/*
 * Fills WebViewActivity's five bound fields from the layout and sends taps on the left arrow to
 * onBackClicked. unbind nulls the fields and detaches that listener, and throws if it runs a
 * second time.
 */
package com.lormetix.client.ui.activity.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View view_iv_left;

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here with this description, so each of the five ids must exist in the
    // layout the screen inflates.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onBackClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view_iv_left = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ivRight is bound but given no listener here; a subclass shows and wires it.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.wv_pb, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_m, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.progressBar = null;
    target.webView = null;

    // Detaching drops the listener's captured reference to the screen.
    view_iv_left.setOnClickListener(null);
    view_iv_left = null;
  }
}
