/*
 * Connects a CMAActivity to its inflated layout through ButterKnife. The constructor looks up each
 * view by resource id, stores it in the activity's fields, and sends clicks on four of those views
 * to the activity's single onViewClicked method. The base practice binding runs first and binds
 * its own views, then this class binds the rest. unbind may be called only once; it nulls the
 * activity's view fields and detaches the four click listeners.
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
import com.lormetix.client.ui.base.BasePracticeActivity_ViewBinding;
import com.lormetix.client.widgets.JustifyTextView;

public class CMAActivity_ViewBinding extends BasePracticeActivity_ViewBinding {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private CMAActivity target;

  /**
   * Each clickable view is also kept here, apart from the activity's field, so that unbind can
   * still reach it to remove its listener after the activity's field has been nulled.
   */
  private View tvAnswerView;

  private View ivNextView;

  private View tvAnswer1View;

  private View ivLeftView;

  /**
   * Must run on the main thread because it touches views. Each lookup throws IllegalStateException
   * if the id is missing from source or the view has another type. The quoted text names the field
   * in that message, so a layout change fails here instead of later as a null.
   */
  @UiThread
  public CMAActivity_ViewBinding(CMAActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPassageMatter = Utils.findRequiredViewAsType(source, R.id.tv_passage_matter, "field 'tvPassageMatter'", JustifyTextView.class);
    target.tvPassageTopic = Utils.findRequiredViewAsType(source, R.id.tv_passage_topic, "field 'tvPassageTopic'", JustifyTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    tvAnswerView = view;
    // DebouncingOnClickListener drops a click that arrives before the main looper has re-enabled
    // clicks after the previous one, so a fast double tap reaches onViewClicked once. All four
    // listeners call the same method, which must tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id tv_sur_time fills the field named tvCurTime.
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvCurTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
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
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tv_lastclick, "field 'tvLastclick'", TextView.class);
    target.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rl_bottom_choose, "field 'rlBottomChoose'", LinearLayout.class);
  }

  /**
   * target is nulled before anything else, so a second call throws at the check instead of
   * clearing twice.
   */
  @Override
  public void unbind() {
    CMAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPassageMatter = null;
    target.tvPassageTopic = null;
    target.rvList = null;
    target.tvProblemNum = null;
    target.tvAnswer = null;
    target.tvCurTime = null;
    target.ivNext = null;
    target.tvAnswer1 = null;
    target.ivCollect = null;
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvRight = null;
    target.tvLastclick = null;
    target.rlBottomChoose = null;

    // The anonymous listeners capture the activity, so removing them keeps these views from
    // holding it reachable.
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    tvAnswer1View.setOnClickListener(null);
    tvAnswer1View = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    // The base binding clears its own fields and listeners after this class has cleared its own.
    super.unbind();
  }
}
