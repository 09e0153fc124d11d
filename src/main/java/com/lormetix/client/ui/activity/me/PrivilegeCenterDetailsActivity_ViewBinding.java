/*
 * Connects PrivilegeCenterDetailsActivity's fields to views found in source. Clicks on iv_left and
 * tv_yellow are sent through debouncing listeners to target.onViewClicked. Those two clickable
 * views are kept so that unbind, which may run only once, can remove their listeners after nulling
 * the four view fields on target.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.widgets.recyclerbanner.BannerLayout;

public class PrivilegeCenterDetailsActivity_ViewBinding implements Unbinder {
  private PrivilegeCenterDetailsActivity target;

  private View viewIvLeft;

  private View viewTvYellow;

  @UiThread
  public PrivilegeCenterDetailsActivity_ViewBinding(final PrivilegeCenterDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if iv_left is missing from source; castView then requires an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yellow, "field 'tvYellow' and method 'onViewClicked'");
    target.tvYellow = Utils.castView(view, R.id.tv_yellow, "field 'tvYellow'", TextView.class);
    viewTvYellow = view;
    // Shares onViewClicked with iv_left, so that method tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.midBanner = Utils.findRequiredViewAsType(source, R.id.midBanner, "field 'midBanner'", BannerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivilegeCenterDetailsActivity target = this.target;
    // A second call fails here, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvYellow = null;
    target.midBanner = null;

    // Detaching the listeners drops each view's reference to a listener that captures target.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvYellow.setOnClickListener(null);
    viewTvYellow = null;
  }
}
