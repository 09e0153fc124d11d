/*
 * Connects an HIWFragment to its inflated layout. The constructor looks up twelve views by
 * resource id and stores them in the fragment's fields. It attaches a debouncing click listener to
 * five of them, and each listener forwards the click to the fragment's single onViewClicked
 * handler. unbind reverses this: it nulls the fragment's fields, detaches the listeners, then lets
 * the base binding release its own views. Each binding instance can be unbound once only, and a
 * second call throws.
 */
package com.lormetix.client.ui.activity.hearing.clockfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseVideoFragment_ViewBinding;
import com.lormetix.client.widgets.selectview.SelectWordTextView;

public class HIWFragment_ViewBinding extends BaseVideoFragment_ViewBinding {
  /**
   * Stays non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private HIWFragment target;

  /**
   * This field and the four below keep the clickable views only so that unbind can remove their
   * listeners after the fragment's own fields are cleared.
   */
  private View answerView;

  private View nextView;

  private View playView;

  private View speedView;

  private View lastView;

  @UiThread
  public HIWFragment_ViewBinding(final HIWFragment target, View source) {
    // The base binding binds its views first, before this class assigns any of the fragment's
    // fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if source has no view with the id or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", SelectWordTextView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    View view;
    // A single lookup feeds both the field and the listener, so the view is fetched untyped and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    answerView = view;
    // The five clickable views share onViewClicked, so the fragment must tell them apart by the
    // clicked view. The debouncing listener ignores a click that arrives while an earlier one is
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
    // This view is bound as a field only, and this binding attaches no listener to it.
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
    HIWFragment target = this.target;
    // The local copy lets the rest of unbind keep working on the fragment after the field is
    // cleared, while a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbProgress = null;
    target.tvStart = null;
    target.tvProblem = null;
    target.tvSurTime = null;
    target.tvSurType = null;
    target.tvProblemNum = null;
    target.tvAnswer = null;
    target.ivNext = null;
    target.ivCollect = null;
    target.ivPlay = null;
    target.tvSpeed = null;
    target.ivLast = null;

    // Clearing each listener drops the anonymous class's reference to the fragment, so the views
    // no longer keep it reachable.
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

    // The base class releases its views last, after this subclass's views are cleared.
    super.unbind();
  }
}
