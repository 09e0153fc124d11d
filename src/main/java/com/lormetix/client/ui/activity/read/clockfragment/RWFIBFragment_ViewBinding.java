/*
 * Connects RWFIBFragment's annotated fields to views in its layout and routes clicks on the
 * answer, next, previous and floating buttons to onViewClicked. The constructor performs the
 * binding, and unbind undoes it by clearing the fragment's view fields and removing the click
 * listeners.
 */
package com.lormetix.client.ui.activity.read.clockfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;
import com.lormetix.client.widgets.fillbank.FillSelectBlankView;

public class RWFIBFragment_ViewBinding implements Unbinder {
  private RWFIBFragment target;

  /**
   * Each listener-carrying view is kept here so unbind can remove its listener after the
   * fragment's own field has been cleared.
   */
  private View viewTvAnswer;

  private View viewIvNext;

  private View viewIvLast;

  private View viewFloatButton;

  @UiThread
  public RWFIBFragment_ViewBinding(final RWFIBFragment target, View source) {
    this.target = target;

    View view;
    target.fsbView = Utils.findRequiredViewAsType(source, R.id.fsb_view, "field 'fsbView'", FillSelectBlankView.class);
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    viewTvAnswer = view;
    // DebouncingOnClickListener ignores a click that arrives immediately after another one, so a
    // double tap does not submit or navigate twice.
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
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatButton' and method 'onViewClicked'");
    target.floatButton = Utils.castView(view, R.id.floatButton, "field 'floatButton'", DragFloatActionButton.class);
    viewFloatButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.innerHandle = Utils.findRequiredViewAsType(source, R.id.inner_handle, "field 'innerHandle'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", XQJustifyTextView.class);
    target.mSplit = Utils.findRequiredViewAsType(source, R.id.mSplit, "field 'mSplit'", SplitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RWFIBFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsbView = null;
    target.tvCurTime = null;
    target.tvProblemNum = null;
    target.tvAnswer = null;
    target.ivNext = null;
    target.ivCollect = null;
    target.ivLast = null;
    target.floatButton = null;
    target.innerHandle = null;
    target.mContent = null;
    target.mSplit = null;

    viewTvAnswer.setOnClickListener(null);
    viewTvAnswer = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewIvLast.setOnClickListener(null);
    viewIvLast = null;
    viewFloatButton.setOnClickListener(null);
    viewFloatButton = null;
  }
}
