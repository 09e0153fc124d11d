/*
 * Connects an MCMFragment to its inflated layout. The constructor assigns thirteen fragment
 * fields, including a justified question text and a RecyclerView list, from views found by id. It
 * routes clicks on five of those views through debouncing listeners to the fragment's single
 * onViewClicked method. unbind must run once per binding: it clears the fragment fields, removes
 * the five listeners, and then hands off to the base binding's unbind.
 */
package com.lormetix.client.ui.activity.hearing.clockfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseVideoFragment_ViewBinding;
import com.lormetix.client.widgets.JustifyTextView;

public class MCMFragment_ViewBinding extends BaseVideoFragment_ViewBinding {
  /**
   * Non-null between the constructor and unbind, and the null check in unbind relies on this.
   */
  private MCMFragment target;

  /**
   * These five view references exist so that unbind can detach the listeners it set. The
   * fragment's typed fields are nulled separately.
   */
  private View answerView;

  private View nextView;

  private View playView;

  private View speedView;

  private View lastView;

  @UiThread
  public MCMFragment_ViewBinding(final MCMFragment target, View source) {
    // Calling the base binding first lets it bind its own views from the same source before this
    // class assigns the fragment's fields.
    super(target, source);

    this.target = target;

    // Throws if the id is missing from source or maps to a view of another class, and the quoted
    // text identifies the field in the exception message.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", JustifyTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    View view;
    // The view is found once untyped and then cast, because the same instance serves as both the
    // field value and the click target.
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    answerView = view;
    // Every clickable view calls the same onViewClicked, so the fragment has to branch on which
    // view was clicked. The debouncing listener discards a click made while a previous one is
    // still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only bound as a field, and no click listener is set on it in this binding.
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MCMFragment target = this.target;
    // Copying the field into a local allows clearing it at once, so a second unbind call throws
    // here rather than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbProgress = null;
    target.tvStart = null;
    target.tvQuestion = null;
    target.rvList = null;
    target.tvSurTime = null;
    target.tvSurType = null;
    target.tvProblemNum = null;
    target.tvAnswer = null;
    target.ivNext = null;
    target.ivCollect = null;
    target.ivPlay = null;
    target.tvSpeed = null;
    target.ivLast = null;

    // Detaching the listeners removes their hold on the fragment, so the views do not keep it
    // alive.
    answerView.setOnClickListener(null);
    answerView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    playView.setOnClickListener(null);
    playView = null;
    speedView.setOnClickListener(null);
    speedView = null;
    lastView.setOnClickListener(null);
    lastView = null;

    // Runs after this class has cleared everything, so the base binding releases its views last.
    super.unbind();
  }
}
