/*
 * Binds DIIActivity's views to its fields and routes clicks from eleven views back into the
 * activity, after the parent binding has bound the views shared with the base oral activity. Each
 * view is looked up by layout id, cast to the field's type, and stored on the activity. The
 * clickable ones are also kept in this object's own View fields. Ten clickable views call
 * onViewClicked with the clicked view; the record button calls recordClick with no argument.
 * unbind undoes this: it clears the activity's fields, detaches and forgets the click listeners,
 * and then lets the parent clear its part.
 */
package com.lormetix.client.ui.activity.oral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseOralActivity_ViewBinding;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.MyProgressBar;
import com.lormetix.client.widgets.SplitView;

/**
 * Extends the base oral binding, so the parent constructor binds and the parent unbind clears the
 * views that live in the shared base layout, and this class handles only DIIActivity's own fields.
 */
public class DIIActivity_ViewBinding extends BaseOralActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; unbind sets it to null and uses that null to reject a
   * second unbind.
   */
  private com.lormetix.client.ui.activity.oral.DIIActivity target;

  /**
   * This and the other View fields below keep each clickable view so unbind can remove its
   * listener. They are the same objects as the activity's typed fields, but they survive the
   * clearing of those fields.
   */
  private View ivLeftView;

  private View ivRightView;

  private View isVipView;

  private View ivNextView;

  private View ivRecordView;

  private View ivAnswerView;

  private View diShareView;

  private View diReviewView;

  private View floatButtonView;

  private View ivVoicePlayView;

  private View tvDiscernView;

  @UiThread
  public DIIActivity_ViewBinding(com.lormetix.client.ui.activity.oral.DIIActivity target, View source) {
    // The parent binds first, so its views are in place before any listener set here can fire.
    super(target, source);

    this.target = target;

    // One local is reused for every clickable lookup; each value is copied into its own field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // becomes part of that error's message. It names both the field and the handler that depend on
    // this view.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView fails with an error naming the field if the view found is not an ImageView, so a
    // layout change of widget type shows up when the screen is built.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a click that comes in while an earlier debounced click is
    // still pending, which keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures the activity itself, so while attached, the view keeps a reference
        // to the activity until unbind removes it.
        target.onViewClicked(clickedView);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.testVipCount = Utils.findRequiredViewAsType(source, R.id.test_vip_count, "field 'testVipCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.is_vip, "field 'isVip' and method 'onViewClicked'");
    target.isVip = Utils.castView(view, R.id.is_vip, "field 'isVip'", ImageView.class);
    isVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The record button is the only clickable view here that calls recordClick instead of
    // onViewClicked. The handler receives no view argument.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // recordClick takes no parameter, so this listener ignores clickedView.
        target.recordClick();
      }
    });
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer' and method 'onViewClicked'");
    target.ivAnswer = Utils.castView(view, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    ivAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These layout ids start with ra_ while the fields start with di. The description strings use
    // the field names, so an error for a missing id reports the field name, not the id.
    target.diOverallCl = Utils.findRequiredViewAsType(source, R.id.ra_overall_cl, "field 'diOverallCl'", TextView.class);
    target.diOverallL = Utils.findRequiredViewAsType(source, R.id.ra_overall_l, "field 'diOverallL'", LinearLayout.class);
    target.diOverallBg = Utils.findRequiredViewAsType(source, R.id.ra_overall_bg, "field 'diOverallBg'", LinearLayout.class);
    target.diOverall = Utils.findRequiredViewAsType(source, R.id.ra_overall, "field 'diOverall'", TextView.class);
    target.diFlueCl = Utils.findRequiredViewAsType(source, R.id.ra_flue_cl, "field 'diFlueCl'", TextView.class);
    target.diFluel = Utils.findRequiredViewAsType(source, R.id.ra_flue_l, "field 'diFluel'", LinearLayout.class);
    target.diFlueBg = Utils.findRequiredViewAsType(source, R.id.ra_flue_bg, "field 'diFlueBg'", LinearLayout.class);
    target.diFlue = Utils.findRequiredViewAsType(source, R.id.ra_flue, "field 'diFlue'", TextView.class);
    target.diPronCl = Utils.findRequiredViewAsType(source, R.id.ra_pron_cl, "field 'diPronCl'", TextView.class);
    target.diPronL = Utils.findRequiredViewAsType(source, R.id.ra_pron_l, "field 'diPronL'", LinearLayout.class);
    target.diPronBg = Utils.findRequiredViewAsType(source, R.id.ra_pron_bg, "field 'diPronBg'", LinearLayout.class);
    target.diPron = Utils.findRequiredViewAsType(source, R.id.ra_pron, "field 'diPron'", TextView.class);
    // The share and review views use asq_ ids but are bound to the diShare and diReview fields,
    // and both send their clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.asq_share, "field 'diShare' and method 'onViewClicked'");
    target.diShare = Utils.castView(view, R.id.asq_share, "field 'diShare'", TextView.class);
    diShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.asq_review, "field 'diReview' and method 'onViewClicked'");
    target.diReview = Utils.castView(view, R.id.asq_review, "field 'diReview'", TextView.class);
    diReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.asqCl = Utils.findRequiredViewAsType(source, R.id.asq_cl, "field 'asqCl'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.asqCl2 = Utils.findRequiredViewAsType(source, R.id.asq_cl2, "field 'asqCl2'", TextView.class);
    // The ids tv_sur_time and tv_sur_type fill the tvCurTime and tvCurType fields; the names
    // differ, so a search for one will not find the other.
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvCurTime'", TextView.class);
    target.tvCurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvCurType'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.vpB = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'vpB'", CustomViewPager.class);
    target.llScoreMap = Utils.findRequiredViewAsType(source, R.id.ll_scoreMap, "field 'llScoreMap'", RelativeLayout.class);
    target.llCommentAndShare = Utils.findRequiredViewAsType(source, R.id.ll_commentAndShare, "field 'llCommentAndShare'", LinearLayout.class);
    target.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tv_lastclick, "field 'tvLastclick'", TextView.class);
    target.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rl_bottom_choose, "field 'rlBottomChoose'", LinearLayout.class);
    target.tvRecordHint = Utils.findRequiredViewAsType(source, R.id.tv_recordHint, "field 'tvRecordHint'", TextView.class);
    // Cast to DragFloatActionButton, so the layout must use that widget for this id. Its clicks go
    // through onViewClicked like the header buttons.
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatButton' and method 'onViewClicked'");
    target.floatButton = Utils.castView(view, R.id.floatButton, "field 'floatButton'", DragFloatActionButton.class);
    floatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voicePlay, "field 'ivVoicePlay' and method 'onViewClicked'");
    target.ivVoicePlay = Utils.castView(view, R.id.iv_voicePlay, "field 'ivVoicePlay'", ImageView.class);
    ivVoicePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.voiceProgress = Utils.findRequiredViewAsType(source, R.id.voiceProgress, "field 'voiceProgress'", MyProgressBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.llVoiceProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_voiceProgressBar, "field 'llVoiceProgressBar'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_discern, "field 'tvDiscern' and method 'onViewClicked'");
    target.tvDiscern = Utils.castView(view, R.id.tv_discern, "field 'tvDiscern'", TextView.class);
    tvDiscernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.diContentCl = Utils.findRequiredViewAsType(source, R.id.ra_content_cl, "field 'diContentCl'", TextView.class);
    target.diContentL = Utils.findRequiredViewAsType(source, R.id.ra_content_l, "field 'diContentL'", LinearLayout.class);
    target.diContentBg = Utils.findRequiredViewAsType(source, R.id.ra_content_bg, "field 'diContentBg'", LinearLayout.class);
    target.diContent = Utils.findRequiredViewAsType(source, R.id.ra_content, "field 'diContent'", TextView.class);
    target.llIconLayout = Utils.findRequiredViewAsType(source, R.id.ll_iconLayout, "field 'llIconLayout'", LinearLayout.class);
    target.tvScoreModeTips = Utils.findRequiredViewAsType(source, R.id.tv_scoreModeTips, "field 'tvScoreModeTips'", TextView.class);
    target.mNoVoice = Utils.findRequiredViewAsType(source, R.id.mNoVoice, "field 'mNoVoice'", ImageView.class);
    target.mTesting = Utils.findRequiredViewAsType(source, R.id.mTesting, "field 'mTesting'", ImageView.class);
    target.mOverScore = Utils.findRequiredViewAsType(source, R.id.mOverScore, "field 'mOverScore'", TextView.class);
    // These last views are bound by type only and have no click handling here; any listeners on
    // them must be set by the activity.
    target.innerPrimary = Utils.findRequiredViewAsType(source, R.id.inner_primary, "field 'innerPrimary'", CoordinatorLayout.class);
    target.innerHandle = Utils.findRequiredViewAsType(source, R.id.inner_handle, "field 'innerHandle'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    // The rl_di_top id is bound as a SplitView in mSplit, so the layout must use that widget type
    // for this id.
    target.mSplit = Utils.findRequiredViewAsType(source, R.id.rl_di_top, "field 'mSplit'", SplitView.class);
  }

  @Override
  public void unbind() {
    com.lormetix.client.ui.activity.oral.DIIActivity target = this.target;
    // A second call finds target already null and throws instead of failing silently later on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any other step, so a second call throws even if an exception
    // leaves this unbind half done.
    this.target = null;

    // Nulling every field lets the activity drop its view references. Code in the activity that
    // runs after unbind will see null in these fields.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.testVipCount = null;
    target.isVip = null;
    target.tvProblemNum = null;
    target.ivNext = null;
    target.ivCollect = null;
    target.llBottom = null;
    target.ivRecord = null;
    target.ivQuestion = null;
    target.usericon = null;
    target.ivAnswer = null;
    target.diOverallCl = null;
    target.diOverallL = null;
    target.diOverallBg = null;
    target.diOverall = null;
    target.diFlueCl = null;
    target.diFluel = null;
    target.diFlueBg = null;
    target.diFlue = null;
    target.diPronCl = null;
    target.diPronL = null;
    target.diPronBg = null;
    target.diPron = null;
    target.diShare = null;
    target.diReview = null;
    target.asqCl = null;
    target.tvRecordTime = null;
    target.asqCl2 = null;
    target.tvCurTime = null;
    target.tvCurType = null;
    target.tablayout = null;
    target.vpB = null;
    target.llScoreMap = null;
    target.llCommentAndShare = null;
    target.tvLastclick = null;
    target.rlBottomChoose = null;
    target.tvRecordHint = null;
    target.floatButton = null;
    target.ivVoicePlay = null;
    target.voiceProgress = null;
    target.tvDuration = null;
    target.llVoiceProgressBar = null;
    target.llShare = null;
    target.tvDiscern = null;
    target.diContentCl = null;
    target.diContentL = null;
    target.diContentBg = null;
    target.diContent = null;
    target.llIconLayout = null;
    target.tvScoreModeTips = null;
    target.mNoVoice = null;
    target.mTesting = null;
    target.mOverScore = null;
    target.innerPrimary = null;
    target.innerHandle = null;
    target.mContent = null;
    target.mSplit = null;

    // Removing each listener drops the captured activity reference held by the view. Each stored
    // view is then set to null.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    isVipView.setOnClickListener(null);
    isVipView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    ivAnswerView.setOnClickListener(null);
    ivAnswerView = null;
    diShareView.setOnClickListener(null);
    diShareView = null;
    diReviewView.setOnClickListener(null);
    diReviewView = null;
    floatButtonView.setOnClickListener(null);
    floatButtonView = null;
    ivVoicePlayView.setOnClickListener(null);
    ivVoicePlayView = null;
    tvDiscernView.setOnClickListener(null);
    tvDiscernView = null;

    // The parent unbind runs last, after this class's state is fully cleared, so the parent never
    // sees half-cleared state from this class.
    super.unbind();
  }
}
