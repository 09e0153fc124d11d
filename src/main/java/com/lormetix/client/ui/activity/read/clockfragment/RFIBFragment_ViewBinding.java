/*
 * Binds RFIBFragment's views for ButterKnife. The constructor finds each required view by id in
 * the root view, casts it into the matching fragment field, and wires the four clickable views to
 * onViewClicked. It keeps its own references to those four views, so unbind can detach their
 * listeners after setting the fragment's fields to null. unbind works once; a second call throws
 * IllegalStateException.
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
import com.lormetix.client.widgets.dragfillblank.DragTagFillBlankView;

public class RFIBFragment_ViewBinding implements Unbinder {
  private RFIBFragment target;

  /**
   * Held only so unbind can remove the listener; the fragment's own field is set to null
   * separately.
   */
  private View tvAnswerView;

  private View ivNextView;

  private View ivLastView;

  private View floatButtonView;

  @UiThread
  public RFIBFragment_ViewBinding(final RFIBFragment target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes the lookup fail, and the quoted text names the
    // field in the error.
    target.dfbView = Utils.findRequiredViewAsType(source, R.id.dfb_view, "field 'dfbView'", DragTagFillBlankView.class);
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    tvAnswerView = view;
    // The debouncing listener drops quick repeat clicks before calling doClick, which forwards to
    // the fragment.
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
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatButton' and method 'onViewClicked'");
    target.floatButton = Utils.castView(view, R.id.floatButton, "field 'floatButton'", DragFloatActionButton.class);
    floatButtonView = view;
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
    RFIBFragment target = this.target;
    // Clearing target before anything else is what makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dfbView = null;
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

    // Removing the listeners stops the views from calling into a fragment whose fields are now
    // null.
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    floatButtonView.setOnClickListener(null);
    floatButtonView = null;
  }
}
