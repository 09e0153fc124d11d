/*
 * Binds an FIBFragment to the views of its inflated layout, on top of what the base video binding
 * binds. The constructor finds sixteen views by resource id and stores each in a field of the
 * fragment. On six of them it sets a click listener that forwards to the fragment's single
 * onViewClicked handler, and it keeps those six views here so unbind can detach their listeners.
 * unbind undoes all of this once, then hands over to the base unbind.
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
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.fillbank.FillBlankView;

public class FIBFragment_ViewBinding extends BaseVideoFragment_ViewBinding {
  /**
   * The bound fragment. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private FIBFragment target;

  /**
   * Views with click listeners, kept only so unbind can clear those listeners; the next five
   * fields serve the same purpose.
   */
  private View viewTvAnswer;

  private View viewIvNext;

  private View viewIvPlay;

  private View viewTvSpeed;

  private View viewIvLast;

  private View viewFloatButton;

  @UiThread
  public FIBFragment_ViewBinding(final FIBFragment target, View source) {
    // The base binding binds its own views before any lookup below can fail.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view has
    // another type; the quoted text names the field in that error.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", FillBlankView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    View view;
    // The view is fetched once, untyped, so the same instance can be cast into the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    viewTvAnswer = view;
    // After one click, further clicks on any debounced view are ignored until a runnable posted to
    // the view re-enables them, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        // All six listeners call the same method, so onViewClicked must tell the views apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    // ivCollect is bound without a listener, so unbind only nulls its field.
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivPlay'", ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    viewTvSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    viewIvLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatButton' and method 'onViewClicked'");
    target.floatButton = Utils.castView(view, R.id.floatButton, "field 'floatButton'", DragFloatActionButton.class);
    viewFloatButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.innerHandle = Utils.findRequiredViewAsType(source, R.id.inner_handle, "field 'innerHandle'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    target.mSplit = Utils.findRequiredViewAsType(source, R.id.mSplit, "field 'mSplit'", SplitView.class);
  }

  @Override
  public void unbind() {
    FIBFragment target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops them from referring to views of a layout that is being
    // torn down.
    target.sbProgress = null;
    target.tvStart = null;
    target.tvQuestion = null;
    target.tvSurTime = null;
    target.tvSurType = null;
    target.tvProblemNum = null;
    target.tvAnswer = null;
    target.ivNext = null;
    target.ivCollect = null;
    target.ivPlay = null;
    target.tvSpeed = null;
    target.ivLast = null;
    target.floatButton = null;
    target.innerHandle = null;
    target.mContent = null;
    target.mSplit = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // keeping it reachable.
    viewTvAnswer.setOnClickListener(null);
    viewTvAnswer = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewTvSpeed.setOnClickListener(null);
    viewTvSpeed = null;
    viewIvLast.setOnClickListener(null);
    viewIvLast = null;
    viewFloatButton.setOnClickListener(null);
    viewFloatButton = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
