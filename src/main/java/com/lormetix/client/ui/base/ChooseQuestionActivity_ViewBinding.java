/*
 * Binds the views of a ChooseQuestionActivity layout to the activity's fields and sends clicks on
 * eleven of them to the activity's single onViewClicked handler. The constructor looks up every id
 * in the source view tree and stores each result on the activity. For each clickable view it also
 * keeps a private reference, so that unbind can later detach the listener it added. unbind runs
 * once after binding: it nulls the activity's fields, then clears every listener and reference,
 * and a second call throws.
 */
package com.lormetix.client.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;

public class ChooseQuestionActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ChooseQuestionActivity target;

  /**
   * This and the other view* fields are kept only so unbind can remove the click listener placed
   * on each view; the activity's own fields are nulled separately.
   */
  private View viewTvRight;

  private View viewRlChooseAll;

  private View viewRlChooseHot;

  private View viewRlChooseJijing;

  private View viewRlChoosePractice;

  private View viewImgTypeSelect;

  private View viewTvDefault;

  private View viewLlLongToShort;

  private View viewLlShortToLong;

  private View viewTvRsConfirm;

  private View viewLlLeft;

  /**
   * Every lookup in source is required: a missing id throws, and castView throws if the found view
   * is not the stated class. The layout must therefore contain all these ids with matching widget
   * types.
   */
  @UiThread
  public ChooseQuestionActivity_ViewBinding(final ChooseQuestionActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found once, cast into the
    // activity field, saved in its view* field, and then given a listener.
    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    // The field is cast to ImageView, so the layout must declare tv_right as an ImageView or
    // binding fails here.
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    viewTvRight = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler passes the clicked view itself, so onViewClicked has to tell the eleven
        // sources apart by view id.
        target.onViewClicked(v);
      }
    });
    target.tvChooseAll = Utils.findRequiredViewAsType(source, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    target.tvChooseAllNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_all_num, "field 'tvChooseAllNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_all, "field 'rlChooseAll' and method 'onViewClicked'");
    // The choose rows are bound as LinearLayout, so the layout must use that class for these ids.
    target.rlChooseAll = Utils.castView(view, R.id.rl_choose_all, "field 'rlChooseAll'", LinearLayout.class);
    viewRlChooseAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChooseHot = Utils.findRequiredViewAsType(source, R.id.tv_choose_hot, "field 'tvChooseHot'", TextView.class);
    target.tvChooseHotNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_hot_num, "field 'tvChooseHotNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_hot, "field 'rlChooseHot' and method 'onViewClicked'");
    target.rlChooseHot = Utils.castView(view, R.id.rl_choose_hot, "field 'rlChooseHot'", LinearLayout.class);
    viewRlChooseHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChooseJijing = Utils.findRequiredViewAsType(source, R.id.tv_choose_jijing, "field 'tvChooseJijing'", TextView.class);
    target.tvChooseJijingNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_jijing_num, "field 'tvChooseJijingNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_jijing, "field 'rlChooseJijing' and method 'onViewClicked'");
    target.rlChooseJijing = Utils.castView(view, R.id.rl_choose_jijing, "field 'rlChooseJijing'", LinearLayout.class);
    viewRlChooseJijing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChoosePractice = Utils.findRequiredViewAsType(source, R.id.tv_choose_practice, "field 'tvChoosePractice'", TextView.class);
    target.tvChoosePracticeNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_practice_num, "field 'tvChoosePracticeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_practice, "field 'rlChoosePractice' and method 'onViewClicked'");
    target.rlChoosePractice = Utils.castView(view, R.id.rl_choose_practice, "field 'rlChoosePractice'", LinearLayout.class);
    viewRlChoosePractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvChooseList = Utils.findRequiredViewAsType(source, R.id.rv_choose_list, "field 'rvChooseList'", OptimumRecyclerView.class);
    target.typeImageView = Utils.findRequiredViewAsType(source, R.id.typeImageView, "field 'typeImageView'", ImageView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
    // Bound as a plain View with no cast, so any widget type is accepted for v_line.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.imgTypeSelect, "field 'imgTypeSelect' and method 'onViewClicked'");
    // imgTypeSelect is cast to LinearLayout, not ImageView, and the layout must match.
    target.imgTypeSelect = Utils.castView(view, R.id.imgTypeSelect, "field 'imgTypeSelect'", LinearLayout.class);
    viewImgTypeSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rightContent = Utils.findRequiredViewAsType(source, R.id.rightContent, "field 'rightContent'", RelativeLayout.class);
    target.imgTypeLeftList = Utils.findRequiredViewAsType(source, R.id.imgTypeLeftList, "field 'imgTypeLeftList'", OptimumRecyclerView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    // The drawer and its left and right panes are bound without listeners; opening and closing
    // happen elsewhere.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_default, "field 'tvDefault' and method 'onViewClicked'");
    target.tvDefault = Utils.castView(view, R.id.tv_default, "field 'tvDefault'", TextView.class);
    viewTvDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_longToShort, "field 'llLongToShort' and method 'onViewClicked'");
    target.llLongToShort = Utils.castView(view, R.id.ll_longToShort, "field 'llLongToShort'", LinearLayout.class);
    viewLlLongToShort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ShortToLong, "field 'llShortToLong' and method 'onViewClicked'");
    target.llShortToLong = Utils.castView(view, R.id.ll_ShortToLong, "field 'llShortToLong'", LinearLayout.class);
    viewLlShortToLong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTwoTab = Utils.findRequiredViewAsType(source, R.id.ll_twoTab, "field 'llTwoTab'", LinearLayout.class);
    target.llOneTab = Utils.findRequiredViewAsType(source, R.id.ll_oneTab, "field 'llOneTab'", LinearLayout.class);
    target.tvLongToShort = Utils.findRequiredViewAsType(source, R.id.tv_longToShort, "field 'tvLongToShort'", TextView.class);
    target.tvShortToLong = Utils.findRequiredViewAsType(source, R.id.tv_shortToLong, "field 'tvShortToLong'", TextView.class);
    target.tvParentTitle = Utils.findRequiredViewAsType(source, R.id.tv_parentTitle, "field 'tvParentTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rsConfirm, "field 'tvRsConfirm' and method 'onViewClicked'");
    target.tvRsConfirm = Utils.castView(view, R.id.tv_rsConfirm, "field 'tvRsConfirm'", TextView.class);
    viewTvRsConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two rows get no listener, so unbind only nulls their fields and has no listener to
    // clear.
    target.rlChooseCollect = Utils.findRequiredViewAsType(source, R.id.rl_choose_collect, "field 'rlChooseCollect'", LinearLayout.class);
    target.rlTopSign = Utils.findRequiredViewAsType(source, R.id.rl_top_sign, "field 'rlTopSign'", LinearLayout.class);
    // ll_left gets a listener but no activity field, so viewLlLeft is the only reference this
    // class keeps to it.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    viewLlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must follow a completed constructor. Calling it twice throws instead of silently doing
   * nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChooseQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvChooseAll = null;
    target.tvChooseAllNum = null;
    target.rlChooseAll = null;
    target.tvChooseHot = null;
    target.tvChooseHotNum = null;
    target.rlChooseHot = null;
    target.tvChooseJijing = null;
    target.tvChooseJijingNum = null;
    target.rlChooseJijing = null;
    target.tvChoosePractice = null;
    target.tvChoosePracticeNum = null;
    target.rlChoosePractice = null;
    target.rvChooseList = null;
    target.typeImageView = null;
    target.tvTypeName = null;
    target.vLine = null;
    target.imgTypeSelect = null;
    target.rightContent = null;
    target.imgTypeLeftList = null;
    target.leftLayout = null;
    target.drawerLayout = null;
    target.tvDefault = null;
    target.llLongToShort = null;
    target.llShortToLong = null;
    target.llTwoTab = null;
    target.llOneTab = null;
    target.tvLongToShort = null;
    target.tvShortToLong = null;
    target.tvParentTitle = null;
    target.tvRsConfirm = null;
    target.rlChooseCollect = null;
    target.rlTopSign = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the activity reachable after unbind.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewRlChooseAll.setOnClickListener(null);
    viewRlChooseAll = null;
    viewRlChooseHot.setOnClickListener(null);
    viewRlChooseHot = null;
    viewRlChooseJijing.setOnClickListener(null);
    viewRlChooseJijing = null;
    viewRlChoosePractice.setOnClickListener(null);
    viewRlChoosePractice = null;
    viewImgTypeSelect.setOnClickListener(null);
    viewImgTypeSelect = null;
    viewTvDefault.setOnClickListener(null);
    viewTvDefault = null;
    viewLlLongToShort.setOnClickListener(null);
    viewLlLongToShort = null;
    viewLlShortToLong.setOnClickListener(null);
    viewLlShortToLong = null;
    viewTvRsConfirm.setOnClickListener(null);
    viewTvRsConfirm = null;
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
  }
}
