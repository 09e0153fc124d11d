/*
 * Binds the activity's nine annotated view fields from its content view and nulls them again on
 * unbind(). Each lookup throws if its id is missing or has another type, so the layout must define
 * all nine. Unlike the holder bindings, this class attaches no listeners, because the activity
 * sets its own in initViews.
 */
package com.lormetix.client.ui.activity.clock;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ClockDetailNewActivity_ViewBinding implements Unbinder {
  private ClockDetailNewActivity target;

  @UiThread
  public ClockDetailNewActivity_ViewBinding(ClockDetailNewActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    target.ivScrollTab = Utils.findRequiredViewAsType(source, R.id.iv_scroll_tab, "field 'ivScrollTab'", ImageView.class);
    target.tvCourseStudy = Utils.findRequiredViewAsType(source, R.id.tv_course_study, "field 'tvCourseStudy'", TextView.class);
    target.flCourseStudy = Utils.findRequiredViewAsType(source, R.id.fl_course_study, "field 'flCourseStudy'", FrameLayout.class);
    target.tvClocked = Utils.findRequiredViewAsType(source, R.id.tv_clocked, "field 'tvClocked'", TextView.class);
    target.flClocked = Utils.findRequiredViewAsType(source, R.id.fl_clocked, "field 'flClocked'", FrameLayout.class);
    target.flClock = Utils.findRequiredViewAsType(source, R.id.fl_clock, "field 'flClock'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockDetailNewActivity target = this.target;
    // The target is cleared right after this check, so unbinding works once and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivBack = null;
    target.ivTips = null;
    target.ivScrollTab = null;
    target.tvCourseStudy = null;
    target.flCourseStudy = null;
    target.tvClocked = null;
    target.flClocked = null;
    target.flClock = null;
  }
}
