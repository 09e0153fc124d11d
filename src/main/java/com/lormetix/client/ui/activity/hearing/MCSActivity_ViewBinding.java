/*
 * Binds MCSActivity's layout views into the activity's fields, including a JustifyTextView
 * question and a RecyclerView. It sends clicks on six views to onViewClicked(View). Lookups throw
 * IllegalStateException if an id is absent or its widget class differs. unbind undoes everything
 * in reverse: it clears the activity fields, removes listeners through the raw views kept here,
 * and then lets the base binding release its own. It must not be called twice.
 */
package com.lormetix.client.ui.activity.hearing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseVideoActivity_ViewBinding;
import com.lormetix.client.widgets.JustifyTextView;

public class MCSActivity_ViewBinding extends BaseVideoActivity_ViewBinding {
  /**
   * This is non-null only between construction and the first unbind; it is the marker that makes a
   * second unbind throw.
   */
  private MCSActivity activity;

  /**
   * These raw clickable views stay reachable for listener removal even after the activity's typed
   * fields are nulled.
   */
  private View answerView;

  private View audioPlayView;

  private View answer1View;

  private View nextView;

  private View speedView;

  private View leftView;

  @UiThread
  public MCSActivity_ViewBinding(final MCSActivity activity, View source) {
    // The base constructor binds its own views before any lookups here.
    super(activity, source);

    this.activity = activity;

    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    activity.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    activity.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", JustifyTextView.class);
    // rv_list must be a RecyclerView, or the cast check throws naming rvList.
    activity.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    activity.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    activity.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    activity.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    View view;
    // The view is fetched untyped because one object is both cast into tvAnswer and kept for its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    activity.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    answerView = view;
    // Quick repeat clicks are swallowed because the debounce flag is shared across every such
    // listener until the main thread releases it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share this handler, which has to tell them apart by v's id.
        activity.onViewClicked(v);
      }
    });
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
    // ivCollect and tvRight are bound without listeners.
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
    // These are display-only bindings; rlBottomChoose must be a LinearLayout.
    activity.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    activity.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tv_lastclick, "field 'tvLastclick'", TextView.class);
    activity.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rl_bottom_choose, "field 'rlBottomChoose'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MCSActivity activity = this.activity;
    // This check stops a double unbind before any view is touched.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Later use of these fields after unbind gets a NullPointerException.
    activity.tvTitle = null;
    activity.sbProgress = null;
    activity.tvStart = null;
    activity.tvQuestion = null;
    activity.rvList = null;
    activity.tvSurTime = null;
    activity.tvSurType = null;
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

    // Each listener captured the activity, so clearing it lets the activity become unreachable
    // through the views.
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

    // The base binding is released after this class's own fields.
    super.unbind();
  }
}
