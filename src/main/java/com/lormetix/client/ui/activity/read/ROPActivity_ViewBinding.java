/*
 * Binds an ROPActivity to its layout with ButterKnife. This binding builds on
 * BaseOralActivity_ViewBinding, not the practice base used by the other reading bindings. The
 * constructor fills twenty-one view fields, covering the header, icon and video title rows, the
 * split pane with its handle and content, the list, the answer text and the footer. Five of these
 * views, including the draggable float button, send clicks to onViewClicked. unbind clears all of
 * this once and then lets the oral base binding clear its own part.
 */
package com.lormetix.client.ui.activity.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseOralActivity_ViewBinding;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.SplitView;

public class ROPActivity_ViewBinding extends BaseOralActivity_ViewBinding {
  /**
   * Cleared by unbind, so the binding is single use.
   */
  private ROPActivity target;

  /**
   * These hold the clickable views directly so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View ivLeftView;

  private View floatButtonView;

  private View tvAnswerView;

  private View tvAnswer1View;

  private View ivNextView;

  /**
   * Must be called on the main thread, after super has bound the oral base views. A missing id or
   * a view of another class throws IllegalStateException naming the quoted field.
   */
  @UiThread
  public ROPActivity_ViewBinding(ROPActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Debounced: a click arriving before the main looper has re-enabled clicks after the last one
    // is dropped. Every listener calls onViewClicked, which must branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Unlike the practice bindings, the tv_sur_time view goes into a field named tvSurTime here.
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llIconLayout = Utils.findRequiredViewAsType(source, R.id.ll_iconLayout, "field 'llIconLayout'", LinearLayout.class);
    target.innerPrimary = Utils.findRequiredViewAsType(source, R.id.inner_primary, "field 'innerPrimary'", LinearLayout.class);
    // The id here is rv_List with a capital L, so this layout's list must use that exact id.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_List, "field 'rvList'", RecyclerView.class);
    target.innerHandle = Utils.findRequiredViewAsType(source, R.id.inner_handle, "field 'innerHandle'", ImageView.class);
    // mContent is bound as a plain TextView in this activity.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    target.mSplit = Utils.findRequiredViewAsType(source, R.id.mSplit, "field 'mSplit'", SplitView.class);
    target.llVideoTitle = Utils.findRequiredViewAsType(source, R.id.ll_videoTitle, "field 'llVideoTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatButton' and method 'onViewClicked'");
    target.floatButton = Utils.castView(view, R.id.floatButton, "field 'floatButton'", DragFloatActionButton.class);
    floatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tv_lastclick, "field 'tvLastclick'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    target.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rl_bottom_choose, "field 'rlBottomChoose'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    tvAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer1, "field 'tvAnswer1' and method 'onViewClicked'");
    target.tvAnswer1 = Utils.castView(view, R.id.tv_answer1, "field 'tvAnswer1'", TextView.class);
    tvAnswer1View = view;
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
    // mAnswer is looked up but gets no listener.
    target.mAnswer = Utils.findRequiredViewAsType(source, R.id.mAnswer, "field 'mAnswer'", TextView.class);
  }

  /**
   * Clearing target first means a repeated call fails at the null check instead of touching views
   * that are already released.
   */
  @Override
  public void unbind() {
    ROPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.tvSurTime = null;
    target.tvRight = null;
    target.llIconLayout = null;
    target.innerPrimary = null;
    target.rvList = null;
    target.innerHandle = null;
    target.mContent = null;
    target.mSplit = null;
    target.llVideoTitle = null;
    target.floatButton = null;
    target.tvLastclick = null;
    target.tvProblemNum = null;
    target.rlBottomChoose = null;
    target.tvAnswer = null;
    target.tvAnswer1 = null;
    target.ivNext = null;
    target.ivCollect = null;
    target.mAnswer = null;

    // Removing the five listeners drops the activity references captured by the anonymous classes.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    floatButtonView.setOnClickListener(null);
    floatButtonView = null;
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
    tvAnswer1View.setOnClickListener(null);
    tvAnswer1View = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;

    // The oral base binding releases its own views after these.
    super.unbind();
  }
}
