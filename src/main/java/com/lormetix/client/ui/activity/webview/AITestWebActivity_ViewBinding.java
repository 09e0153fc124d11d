/*
 * Assigns AITestWebActivity's mWebView and progressBar from the views with ids wv_m and wv_pb,
 * throwing if either is missing or has another type. unbind nulls both fields. Because unbind
 * clears target first, a second call throws IllegalStateException.
 */
package com.lormetix.client.ui.activity.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class AITestWebActivity_ViewBinding implements Unbinder {
  private AITestWebActivity target;

  @UiThread
  public AITestWebActivity_ViewBinding(AITestWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_m, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.wv_pb, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AITestWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;
  }
}
