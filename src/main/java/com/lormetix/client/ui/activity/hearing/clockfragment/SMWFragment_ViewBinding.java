/*
 * Binds an SMWFragment layout to the fragment's fields and sends clicks on five views to
 * onViewClicked(View). The constructor runs the base binding, then resolves each id in source,
 * checks its type and assigns it to the fragment. The clickable views are also kept in this class
 * for later listener removal. unbind may be called once. It nulls the fragment's fields, detaches
 * the listeners, and only then clears the base binding.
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

public class SMWFragment_ViewBinding extends BaseVideoFragment_ViewBinding {
  /**
   * The bound fragment, or null once unbind has run. That null is what rejects a repeated unbind.
   */
  private SMWFragment target;

  /**
   * Views that have a click listener. They are kept so unbind can detach the listeners after the
   * fragment's own references are cleared.
   */
  private View tvAnswerView;
  private View ivNextView;
  private View ivPlayView;
  private View tvSpeedView;
  private View ivLastView;

  @UiThread
  public SMWFragment_ViewBinding(final SMWFragment target, View source) {
    // The base binding is resolved first, so the layout must satisfy its lookups as well.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException with the quoted field
    // description, so binding stops at the first mismatch.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    // tv_question is bound as a plain TextView here.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    tvAnswerView = view;
    // Taps that come in while an earlier click is still being debounced are ignored. Every
    // clickable view calls the same onViewClicked, which has to branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    tvSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SMWFragment target = this.target;
    // A repeated unbind throws here rather than working on fields that are already null.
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

    // The listeners hold target, so they are cleared to stop the views from referencing the
    // fragment after unbind.
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvSpeedView.setOnClickListener(null);
    tvSpeedView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;

    // The base binding releases its views after this class has released its own.
    super.unbind();
  }
}
