/*
 * Binds CSAFragment's view fields by id and routes clicks on the answer, next and previous views
 * to onViewClicked. ButterKnife.bind in the fragment's onCreateView creates it, and onDestroyView
 * calls unbind.
 */
package com.lormetix.client.ui.activity.read.clockfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class CSAFragment_ViewBinding implements Unbinder {
  private CSAFragment target;

  private View viewTvAnswer;

  private View viewIvNext;

  private View viewIvLast;

  @UiThread
  public CSAFragment_ViewBinding(final CSAFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout without these views fails at bind time.
    target.tvPassageMatter = Utils.findRequiredViewAsType(source, R.id.tv_passage_matter, "field 'tvPassageMatter'", TextView.class);
    target.tvPassageTopic = Utils.findRequiredViewAsType(source, R.id.tv_passage_topic, "field 'tvPassageTopic'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    // The clickable views are kept so unbind can remove their listeners after the fragment's
    // fields are cleared.
    viewTvAnswer = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so one tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    viewIvLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CSAFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPassageMatter = null;
    target.tvPassageTopic = null;
    target.rvList = null;
    target.tvCurTime = null;
    target.tvProblemNum = null;
    target.tvAnswer = null;
    target.ivNext = null;
    target.ivCollect = null;
    target.ivLast = null;

    // Clearing the listeners drops their reference to the fragment, including the submit listener
    // that message 321 puts on next.
    viewTvAnswer.setOnClickListener(null);
    viewTvAnswer = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewIvLast.setOnClickListener(null);
    viewIvLast = null;
  }
}
