/*
 * Binds PracticeDetailActivity2's title-bar and footer views into its fields, and sends clicks on
 * four of them to onViewClicked. Each clickable view is also kept in a private field, so unbind
 * can remove its listener after nulling the activity's fields. unbind throws if it is called a
 * second time.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class PracticeDetailActivity2_ViewBinding implements Unbinder {
  private PracticeDetailActivity2 target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View ivRightView;

  private View ivLeftView;

  private View weFreeModeView;

  private View tvRightView;

  @UiThread
  public PracticeDetailActivity2_ViewBinding(PracticeDetailActivity2 target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Finding the view first and casting it second keeps the untyped view available for attaching
    // the listener. The description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // then forwards the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are assigned to fields only. No click handler is attached to them.
    target.ivLast = Utils.findRequiredViewAsType(source, R.id.iv_last, "field 'ivLast'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.goPrac = Utils.findRequiredViewAsType(source, R.id.go_prac, "field 'goPrac'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.goL = Utils.findRequiredViewAsType(source, R.id.go_prac_l, "field 'goL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_weFreeMode, "field 'llWeFreeMode' and method 'onViewClicked'");
    target.llWeFreeMode = Utils.castView(view, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
    weFreeModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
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
    PracticeDetailActivity2 target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.ivLeft = null;
    target.ivLast = null;
    target.ivCollect = null;
    target.goPrac = null;
    target.ivShare = null;
    target.ivNext = null;
    target.goL = null;
    target.llWeFreeMode = null;
    target.tvRight = null;

    // Removing the listeners stops the views from holding the anonymous classes that capture
    // target. The stored view references are then dropped.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    weFreeModeView.setOnClickListener(null);
    weFreeModeView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
