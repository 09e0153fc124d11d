/*
 * Binds HIWActivity's layout views into the activity's fields, sends clicks on six of them to
 * onViewClicked(View), and reverses all of it in unbind. The question text is bound as a
 * SelectWordTextView, and no RecyclerView is bound. Each lookup throws IllegalStateException when
 * its id is missing or the widget class does not match. unbind may run only once after
 * construction; the cleared activity reference is what detects a repeat.
 */
package com.lormetix.client.ui.activity.hearing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseVideoActivity_ViewBinding;
import com.lormetix.client.widgets.selectview.SelectWordTextView;

public class HIWActivity_ViewBinding extends BaseVideoActivity_ViewBinding {
  /**
   * It is non-null from construction until the first unbind, which nulls it; a second unbind then
   * throws.
   */
  private HIWActivity activity;

  /**
   * These hold the six clickable views, so unbind can still detach their listeners after the
   * matching activity fields are nulled.
   */
  private View answerView;

  private View audioPlayView;

  private View answer1View;

  private View nextView;

  private View speedView;

  private View leftView;

  @UiThread
  public HIWActivity_ViewBinding(final HIWActivity activity, View source) {
    // The base binding binds its views before any of this class's lookups run.
    super(activity, source);

    this.activity = activity;

    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    activity.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    activity.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    activity.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    // The layout's tv_problem must be a SelectWordTextView or a subclass of it; otherwise the cast
    // check throws, and the message names tvProblem.
    activity.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", SelectWordTextView.class);
    activity.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    View view;
    // The view is fetched untyped so that one object serves both the typed activity field and the
    // listener reference.
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    activity.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    answerView = view;
    // Debounced clicks are shared across every such listener, so a fast second tap, even on
    // another button, is dropped until the first click has been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler, which must branch on v's id.
        activity.onViewClicked(v);
      }
    });
    // tvRight, like ivCollect below, is bound without a listener.
    activity.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivPlay' and method 'onViewClicked'");
    activity.ivPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivPlay'", ImageView.class);
    audioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer1, "field 'tvAnswer1' and method 'onViewClicked'");
    activity.tvAnswer1 = Utils.castView(view, R.id.tv_answer1, "field 'tvAnswer1'", TextView.class);
    answer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    activity.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    activity.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    activity.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // These three views are display-only; rlBottomChoose must be a LinearLayout in the layout.
    activity.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    activity.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tv_lastclick, "field 'tvLastclick'", TextView.class);
    activity.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rl_bottom_choose, "field 'rlBottomChoose'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HIWActivity activity = this.activity;
    // The null check makes a double unbind fail loudly instead of clearing fields twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling these fields drops the activity's hold on the views; code touching them after unbind
    // gets a NullPointerException.
    activity.tvTitle = null;
    activity.sbProgress = null;
    activity.tvStart = null;
    activity.tvSurTime = null;
    activity.tvSurType = null;
    activity.tvProblem = null;
    activity.tvProblemNum = null;
    activity.tvAnswer = null;
    activity.tvRight = null;
    activity.ivPlay = null;
    activity.tvAnswer1 = null;
    activity.ivNext = null;
    activity.ivCollect = null;
    activity.tvSpeed = null;
    activity.ivLeft = null;
    activity.tvHeadback = null;
    activity.tvLastclick = null;
    activity.rlBottomChoose = null;

    // Listeners are removed because each one captures the activity and would otherwise keep it
    // reachable through its view.
    answerView.setOnClickListener(null);
    answerView = null;
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
    answer1View.setOnClickListener(null);
    answer1View = null;
    nextView.setOnClickListener(null);
    nextView = null;
    speedView.setOnClickListener(null);
    speedView = null;
    leftView.setOnClickListener(null);
    leftView = null;

    // super.unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
