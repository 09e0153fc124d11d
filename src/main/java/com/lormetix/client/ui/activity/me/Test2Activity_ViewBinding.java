/*
 * Binds Test2Activity's fields to views found under the given root view, and releases them through
 * ButterKnife's Unbinder. Seven required views are looked up by id and cast. Only the back icon
 * gets a debounced listener, and it calls the activity's no-argument onViewClicked. unbind may run
 * once; it clears the fields and that listener.
 */
package com.lormetix.client.ui.activity.me;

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

public class Test2Activity_ViewBinding implements Unbinder {
  private Test2Activity target;

  /**
   * Held so that unbind can remove the back icon's listener after the activity's field has been
   * cleared.
   */
  private View viewIvLeft;

  /**
   * If any of the seven ids is missing or has the wrong view type, construction throws before the
   * later fields are assigned.
   */
  @UiThread
  public Test2Activity_ViewBinding(final Test2Activity target, View source) {
    this.target = target;

    View view;
    target.clickme = Utils.findRequiredViewAsType(source, R.id.clickme, "field 'clickme'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.clickme1 = Utils.findRequiredViewAsType(source, R.id.clickme1, "field 'clickme1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Test2Activity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clickme = null;
    target.webView = null;
    target.clickme1 = null;
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
