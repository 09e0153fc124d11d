/*
 * Binds ClockDetailActivity's views by id. The constructor looks up each required view, casts it
 * into the activity's field, and gives four of them a click listener that forwards to the
 * activity's onViewClicked. unbind() reverses this once, clearing the fields and listeners.
 */
package com.lormetix.client.ui.activity.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.widgets.CustomViewPager;

public class ClockDetailActivity_ViewBinding implements Unbinder {
  /**
   * The target is non-null only between construction and unbind; unbind uses it to detect a second
   * call.
   */
  private ClockDetailActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View detailBackView;

  private View detailFreeView;

  private View detailStartView;

  private View detailHelpView;

  @UiThread
  public ClockDetailActivity_ViewBinding(final ClockDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws with the quoted field description, so the layout
    // must contain every bound view.
    view = Utils.findRequiredView(source, R.id.detail_back, "field 'detailBack' and method 'onViewClicked'");
    target.detailBack = Utils.castView(view, R.id.detail_back, "field 'detailBack'", ImageView.class);
    detailBackView = view;
    // All four clickable views share the activity's onViewClicked, which receives the clicked view
    // to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.detailBg = Utils.findRequiredViewAsType(source, R.id.detail_bg, "field 'detailBg'", ImageView.class);
    target.detailDay = Utils.findRequiredViewAsType(source, R.id.detail_day, "field 'detailDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail_free, "field 'detailFree' and method 'onViewClicked'");
    target.detailFree = Utils.castView(view, R.id.detail_free, "field 'detailFree'", TextView.class);
    detailFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.detailIntr = Utils.findRequiredViewAsType(source, R.id.detail_intr, "field 'detailIntr'", TextView.class);
    target.detailPage = Utils.findRequiredViewAsType(source, R.id.detail_page, "field 'detailPage'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.detail_start, "field 'detailStart' and method 'onViewClicked'");
    target.detailStart = Utils.castView(view, R.id.detail_start, "field 'detailStart'", TextView.class);
    detailStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_help, "field 'detailHelp' and method 'onViewClicked'");
    target.detailHelp = Utils.castView(view, R.id.detail_help, "field 'detailHelp'", ImageView.class);
    detailHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockDetailActivity target = this.target;
    // A second unbind throws rather than working on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailBack = null;
    target.detailBg = null;
    target.detailDay = null;
    target.detailFree = null;
    target.detailIntr = null;
    target.detailPage = null;
    target.detailStart = null;
    target.detailHelp = null;
    target.detailTitle = null;

    // Removing the listeners matters because each anonymous listener captures the activity, which
    // would otherwise stay reachable through its views.
    detailBackView.setOnClickListener(null);
    detailBackView = null;
    detailFreeView.setOnClickListener(null);
    detailFreeView = null;
    detailStartView.setOnClickListener(null);
    detailStartView = null;
    detailHelpView.setOnClickListener(null);
    detailHelpView = null;
  }
}
