/*
 * Binds the header holder's views from the inflated header layout and sends taps on three of them
 * to the holder's onClick through debouncing listeners. The constructor keeps each clickable view
 * in its own field so unbind() can later detach that listener. unbind() nulls every view field and
 * clears those listeners, and it may run only once per binding: a second call throws.
 */
package com.lormetix.client.ui.activity.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ClockDetailNewActivity$HeadViewHolder_ViewBinding implements Unbinder {
  private ClockDetailNewActivity.HeadViewHolder target;

  /**
   * Kept only so unbind() can remove the listener attached to the course view; the other two view
   * fields below serve the same purpose for their views.
   */
  private View courseClickListenerView;

  private View copyWxClickListenerView;

  private View changePlanClickListenerView;

  @UiThread
  public ClockDetailNewActivity$HeadViewHolder_ViewBinding(ClockDetailNewActivity.HeadViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvClockTitle = Utils.findRequiredViewAsType(source, R.id.tv_clock_title, "field 'tvClockTitle'", TextView.class);
    target.tvClockTab = Utils.findRequiredViewAsType(source, R.id.tv_clock_tab, "field 'tvClockTab'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent. The view is looked up once, then cast into the
    // field, kept for unbinding and given a listener, so all three steps act on the same instance.
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'tvCourse' and method 'onClick'");
    target.tvCourse = Utils.castView(view, R.id.tv_course, "field 'tvCourse'", TextView.class);
    courseClickListenerView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a burst of taps
    // reaches onClick once; all three listeners call the same onClick, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_wx, "field 'tvCopyWx' and method 'onClick'");
    target.tvCopyWx = Utils.castView(view, R.id.tv_copy_wx, "field 'tvCopyWx'", TextView.class);
    copyWxClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvInsist = Utils.findRequiredViewAsType(source, R.id.tv_insist, "field 'tvInsist'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvTextDay = Utils.findRequiredViewAsType(source, R.id.tv_text_day, "field 'tvTextDay'", TextView.class);
    target.rlDays = Utils.findRequiredViewAsType(source, R.id.rl_days, "field 'rlDays'", RelativeLayout.class);
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    target.llDailyTitle = Utils.findRequiredViewAsType(source, R.id.ll_daily_title, "field 'llDailyTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change_plan, "field 'tvChangePlan' and method 'onClick'");
    target.tvChangePlan = Utils.castView(view, R.id.tv_change_plan, "field 'tvChangePlan'", TextView.class);
    changePlanClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockDetailNewActivity.HeadViewHolder target = this.target;
    // The target is copied into a local and the field is nulled first, so a second unbind() fails
    // fast with this exception instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvClockTitle = null;
    target.tvClockTab = null;
    target.tvCourse = null;
    target.tvCopyWx = null;
    target.tvContent = null;
    target.tvInsist = null;
    target.tvDays = null;
    target.tvTextDay = null;
    target.rlDays = null;
    target.tvNormalTitle = null;
    target.llDailyTitle = null;
    target.tvChangePlan = null;

    // Listeners are removed through the stored view fields rather than the target's fields,
    // because those were already nulled above.
    courseClickListenerView.setOnClickListener(null);
    courseClickListenerView = null;
    copyWxClickListenerView.setOnClickListener(null);
    copyWxClickListenerView = null;
    changePlanClickListenerView.setOnClickListener(null);
    changePlanClickListenerView = null;
  }
}
