/*
 * Binds WordBookActivity's tab bar, close button and pager by id, and routes clicks on the close
 * button to onViewClicked; unbind clears the fields and that listener.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lormetix.client.R;

public class WordBookActivity_ViewBinding implements Unbinder {
  private WordBookActivity target;

  /**
   * Kept so unbind can remove the click listener, which otherwise keeps a reference to the
   * activity.
   */
  private View ivRightView;

  @UiThread
  public WordBookActivity_ViewBinding(final WordBookActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.ivRight = null;
    target.viewPager = null;

    // The listener is removed before the view reference is dropped, because it could not be
    // reached afterwards.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
