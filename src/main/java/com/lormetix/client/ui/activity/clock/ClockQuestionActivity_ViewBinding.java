/*
 * Extends the base video activity binding to attach ClockQuestionActivity's title bar, pager, seek
 * bar and counter views. It also wires the ll_left container to the activity's onViewClicked
 * through a debouncing listener. The superclass constructor runs first and the superclass unbind
 * runs last, after this class has cleared its own fields and listener.
 */
package com.lormetix.client.ui.activity.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseVideoActivity_ViewBinding;

public class ClockQuestionActivity_ViewBinding extends BaseVideoActivity_ViewBinding {
  private ClockQuestionActivity target;

  /**
   * Kept apart from target.llLeft so unbind can still detach the click listener after the
   * activity's field is nulled.
   */
  private View llLeftView;

  @UiThread
  public ClockQuestionActivity_ViewBinding(final ClockQuestionActivity target, View source) {
    super(target, source);
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.clockQuetsVp = Utils.findRequiredViewAsType(source, R.id.clock_quets_vp, "field 'clockQuetsVp'", CustomViewPager.class);
    target.clockSeekbar = Utils.findRequiredViewAsType(source, R.id.clock_seekbar, "field 'clockSeekbar'", SeekBar.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    // Found as a plain View first, so the same instance both fills llLeft after a LinearLayout
    // cast and receives the click listener.
    View view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // Butter Knife's debouncing listener ignores further clicks until its reset runs on the main
    // thread, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ClockQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.clockQuetsVp = null;
    target.clockSeekbar = null;
    target.tvProblemNum = null;
    target.tvHeadback = null;
    target.llLeft = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;

    super.unbind();
  }
}
