/*
 * Connects StudyRemindActivity to its inflated layout through ButterKnife's Unbinder contract, and
 * later disconnects it. The constructor looks up each required view in source by id, casts it and
 * stores it in a field of the activity. The back icon and the repeat row also get debounced click
 * listeners that pass the clicked view to the activity's onViewClicked. unbind may run only once;
 * after it, the activity's view fields are null and both listeners are removed.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.lormetix.client.R;

public class StudyRemindActivity_ViewBinding implements Unbinder {
  private StudyRemindActivity target;

  /**
   * Kept apart from the target's field so that unbind can still detach the click listener after
   * that field has been nulled.
   */
  private View viewIvLeft;

  private View viewRlRepeat;

  /**
   * If any id is absent or names a view of another type, the lookup throws with the quoted field
   * name, so the layout must hold all ten views. Both listeners pass the view itself, which lets
   * onViewClicked tell the back icon and the repeat row apart by id.
   */
  @UiThread
  public StudyRemindActivity_ViewBinding(final StudyRemindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'headAll'", LinearLayout.class);
    target.switchRemind = Utils.findRequiredViewAsType(source, R.id.switch_remind, "field 'switchRemind'", Switch.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", WheelView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.rl_repeat, "field 'rlRepeat' and method 'onViewClicked'");
    target.rlRepeat = Utils.castView(view, R.id.rl_repeat, "field 'rlRepeat'", LinearLayout.class);
    viewRlRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRepeatTime = Utils.findRequiredViewAsType(source, R.id.tv_repeat_time, "field 'tvRepeatTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRemindActivity target = this.target;
    // A second call throws here, so the listeners below are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.switchRemind = null;
    target.hour = null;
    target.minute = null;
    target.rlRepeat = null;
    target.tvRepeatTime = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewRlRepeat.setOnClickListener(null);
    viewRlRepeat = null;
  }
}
