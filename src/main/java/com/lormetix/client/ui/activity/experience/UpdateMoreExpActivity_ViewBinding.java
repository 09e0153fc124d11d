/*
 * Connects UpdateMoreExpActivity's bound fields and click methods to the views of its layout, and
 * later undoes that. The constructor looks up each view by id, casts it to the field's type, and
 * for the back arrow and the five month buttons attaches a debouncing click listener that forwards
 * to the matching onViewClicked overload. Those six clickable views are also kept in fields so
 * that unbind can remove their listeners. unbind nulls the activity's view fields and listeners,
 * and it can run only once per instance.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.lormetix.client.R;

public class UpdateMoreExpActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; a null value marks the bindings as cleared.
   */
  private UpdateMoreExpActivity target;

  /**
   * Clickable views are kept only so that unbind can detach their listeners.
   */
  private View ivLeftView;

  private View filterBtn1View;

  private View filterBtn2View;

  private View filterBtn3View;

  private View filterBtn4View;

  private View filterBtn5View;

  @UiThread
  public UpdateMoreExpActivity_ViewBinding(final UpdateMoreExpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in the message, if the id is not in the
    // layout, so a missing view shows up at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Routes to the no-argument onViewClicked, which finishes the activity. The debouncing
    // listener drops repeat clicks that arrive before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.moreVp = Utils.findRequiredViewAsType(source, R.id.more_vp, "field 'moreVp'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.filter_btn1, "field 'filterBtn1' and method 'onViewClicked'");
    target.filterBtn1 = Utils.castView(view, R.id.filter_btn1, "field 'filterBtn1'", RadioButton.class);
    filterBtn1View = view;
    // Each month button passes the clicked view, so onViewClicked(View) can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn2, "field 'filterBtn2' and method 'onViewClicked'");
    target.filterBtn2 = Utils.castView(view, R.id.filter_btn2, "field 'filterBtn2'", RadioButton.class);
    filterBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn3, "field 'filterBtn3' and method 'onViewClicked'");
    target.filterBtn3 = Utils.castView(view, R.id.filter_btn3, "field 'filterBtn3'", RadioButton.class);
    filterBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn4, "field 'filterBtn4' and method 'onViewClicked'");
    target.filterBtn4 = Utils.castView(view, R.id.filter_btn4, "field 'filterBtn4'", RadioButton.class);
    filterBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn5, "field 'filterBtn5' and method 'onViewClicked'");
    target.filterBtn5 = Utils.castView(view, R.id.filter_btn5, "field 'filterBtn5'", RadioButton.class);
    filterBtn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // menuAll gets no listener; it is bound so that initViews can hide it.
    target.menuAll = Utils.findRequiredViewAsType(source, R.id.menu_all, "field 'menuAll'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateMoreExpActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.moreVp = null;
    target.filterBtn1 = null;
    target.filterBtn2 = null;
    target.filterBtn3 = null;
    target.filterBtn4 = null;
    target.filterBtn5 = null;
    target.menuAll = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds through the final target parameter.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    filterBtn1View.setOnClickListener(null);
    filterBtn1View = null;
    filterBtn2View.setOnClickListener(null);
    filterBtn2View = null;
    filterBtn3View.setOnClickListener(null);
    filterBtn3View = null;
    filterBtn4View.setOnClickListener(null);
    filterBtn4View = null;
    filterBtn5View.setOnClickListener(null);
    filterBtn5View = null;
  }
}
