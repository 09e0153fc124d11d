/*
 * Binds the fragment's four view fields from the inflated layout and routes taps on the last-time
 * banner to onViewClicked through a debouncing listener. unbind reverses this by nulling those
 * fields and removing the click listener.
 */
package com.lormetix.client.ui.activity.ra.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RaSplitListSubFragment_ViewBinding implements Unbinder {
  private RaSplitListSubFragment target;

  private View lastTimeView;

  @UiThread
  public RaSplitListSubFragment_ViewBinding(final RaSplitListSubFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing from the layout or the view has a
    // different type, and the error message names the field.
    target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_last_time, "field 'rl_last_time' and method 'onViewClicked'");
    target.rl_last_time = Utils.castView(view, R.id.rl_last_time, "field 'rl_last_time'", RelativeLayout.class);
    // Kept so unbind can remove the click listener from this view.
    lastTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_last_time_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_last_time_tip_1, "field 'tv_last_time_tip_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RaSplitListSubFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourseList = null;
    target.ptrframe = null;
    target.rl_last_time = null;
    target.tv_last_time_tip_1 = null;

    lastTimeView.setOnClickListener(null);
    lastTimeView = null;
  }
}
