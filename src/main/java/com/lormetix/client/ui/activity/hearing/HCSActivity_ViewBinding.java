/*
 * Binds the views of HCSActivity's layout to the activity's fields and sends clicks on seven of
 * them to the activity's one onViewClicked(View) handler, then undoes both in unbind. The
 * constructor looks up each id in source, casts it to the declared widget class and assigns it. It
 * fails at once with IllegalStateException if an id is absent or has the wrong type. Clickable
 * views are also kept in this object's own fields, so unbind can detach their listeners after
 * clearing the activity's fields.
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

public class HCSActivity_ViewBinding extends BaseVideoActivity_ViewBinding {
  /**
   * Doubles as the bound/unbound flag: it is non-null from construction until the first unbind,
   * which nulls it so that a second call throws.
   */
  private HCSActivity activity;

  /**
   * These are raw views carrying listeners, kept only so unbind can remove them; lastView has no
   * matching activity field, so this is the only reference that reaches it.
   */
  private View answerView;

  private View audioPlayView;

  private View answer1View;

  private View nextView;

  private View speedView;

  private View leftView;

  private View lastView;

  @UiThread
  public HCSActivity_ViewBinding(final HCSActivity activity, View source) {
    // The base binding runs first, so its views are set before this class binds its own.
    super(activity, source);

    this.activity = activity;

    // A missing id or a mismatched widget class throws IllegalStateException whose message
    // includes the quoted field description, so layout ids and field types must agree.
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    activity.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    activity.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    activity.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    activity.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    activity.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    View view;
    // The view is looked up as a plain View first because the same object is both cast into the
    // activity field and kept in answerView for its listener.
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    activity.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    answerView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has been released on the main thread. That guard is shared by every such listener, so
    // quick taps on two of these buttons produce one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views share this one handler, which has to tell them apart by v's id.
        activity.onViewClicked(v);
      }
    });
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
    // ivCollect and tvRight get no listener here, so tapping them does nothing unless the activity
    // wires them itself.
    activity.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    activity.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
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
    // This is a click-only binding: the activity gets no field for iv_last, so its handler can
    // recognise this view only by its id.
    view = Utils.findRequiredView(source, R.id.iv_last, "method 'onViewClicked'");
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // These three are display-only bindings; rlBottomChoose must be a LinearLayout in the layout
    // or the cast check throws.
    activity.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    activity.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tv_lastclick, "field 'tvLastclick'", TextView.class);
    activity.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rl_bottom_choose, "field 'rlBottomChoose'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HCSActivity activity = this.activity;
    // A second unbind finds activity already null and throws here, before it touches any view.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing these leaves the activity holding no view references after unbind; any later use of
    // these fields gets a NullPointerException.
    activity.tvTitle = null;
    activity.sbProgress = null;
    activity.tvStart = null;
    activity.rvList = null;
    activity.tvSurTime = null;
    activity.tvSurType = null;
    activity.tvProblemNum = null;
    activity.tvAnswer = null;
    activity.ivPlay = null;
    activity.tvAnswer1 = null;
    activity.ivNext = null;
    activity.ivCollect = null;
    activity.tvRight = null;
    activity.tvSpeed = null;
    activity.ivLeft = null;
    activity.tvHeadback = null;
    activity.tvLastclick = null;
    activity.rlBottomChoose = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable.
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
    lastView.setOnClickListener(null);
    lastView = null;

    // Base bindings are released only after this class's own, the constructor's order in reverse.
    super.unbind();
  }
}
