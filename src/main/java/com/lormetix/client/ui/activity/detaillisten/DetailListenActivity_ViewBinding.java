/*
 * Connects DetailListenActivity's view fields to the views found under a root and sends clicks on
 * iv_left to onViewClicked. The constructor resolves each required view and casts it to the
 * field's type. unbind sets those fields to null and removes the click listener.
 */
package com.lormetix.client.ui.activity.detaillisten;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lormetix.client.R;

public class DetailListenActivity_ViewBinding implements Unbinder {
  private DetailListenActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View clickView;

  @UiThread
  public DetailListenActivity_ViewBinding(final DetailListenActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; if the view is missing, the lookup
    // throws an error that names both.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    clickView = view;
    // The debouncing listener ignores clicks that follow too closely on an earlier one, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.hearHeadTab = Utils.findRequiredViewAsType(source, R.id.tl_10, "field 'hearHeadTab'", SlidingTabLayout.class);
    target.hearListVp = Utils.findRequiredViewAsType(source, R.id.hear_list_vp, "field 'hearListVp'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailListenActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.hearHeadTab = null;
    target.hearListVp = null;

    // Removing the listener means the view no longer holds a reference back to the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
