/*
 * Binds the views of a DIIFragment layout to the fragment's fields and wires their clicks, then
 * undoes all of it on unbind. The constructor first lets the base binding handle the base class's
 * views. It then looks up each view by id in the source hierarchy, casts it to its field's type
 * and stores it in the target. For clickable views, it also keeps the view in a private field and
 * attaches a listener that forwards to the fragment. unbind reverses this: it clears the target's
 * fields, detaches every stored listener, then clears the base bindings. It may run only once per
 * binding.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseOralAudioFragment_ViewBinding;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.MyProgressBar;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.fabbutton.FabButton;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;
import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class DIIFragment_ViewBinding extends BaseOralAudioFragment_ViewBinding {
  /**
   * The fragment being bound; unbind sets it to null and uses that null to reject a second unbind.
   */
  private DIIFragment target;

  /**
   * Each private View field holds one view that received a click listener, kept only so unbind can
   * remove that listener later.
   */
  private View nextView;

  private View recordView;

  private View lastView;

  private View answerView;

  private View shareView;

  private View reviewView;

  private View floatButtonView;

  private View voicePlayView;

  private View discernView;

  /**
   * Must run on the UI thread, and source must contain every id used below. If an id is missing,
   * the lookup throws IllegalStateException with the field description; if a view has the wrong
   * type, the cast fails with a similar message.
   */
  @UiThread
  public DIIFragment_ViewBinding(final DIIFragment target, View source) {
    // The base binding runs first, so the inherited fields are filled before this class's own
    // fields.
    super(target, source);

    this.target = target;

    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    // view is a scratch variable reused for each clickable view: it is looked up once, then cast
    // into the target field and remembered for unbinding.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    nextView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed in so the single onViewClicked handler can tell the buttons
        // apart by id.
        target.onViewClicked(clickedView);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The record button casts to FabButton and routes to recordClick, which takes no argument,
    // unlike the other clickable views.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.recordClick();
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
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer' and method 'onViewClicked'");
    target.ivAnswer = Utils.castView(view, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The ra-prefixed views come in label, value, colour and background groups (overall, fluency,
    // pronunciation), filled here and further down; the binding only stores them.
    target.raOverallL = Utils.findRequiredViewAsType(source, R.id.ra_overall_l, "field 'raOverallL'", LinearLayout.class);
    target.raOverall = Utils.findRequiredViewAsType(source, R.id.ra_overall, "field 'raOverall'", TextView.class);
    target.raFlueL = Utils.findRequiredViewAsType(source, R.id.ra_flue_l, "field 'raFlueL'", LinearLayout.class);
    target.raFlue = Utils.findRequiredViewAsType(source, R.id.ra_flue, "field 'raFlue'", TextView.class);
    target.raPronL = Utils.findRequiredViewAsType(source, R.id.ra_pron_l, "field 'raPronL'", LinearLayout.class);
    target.raPron = Utils.findRequiredViewAsType(source, R.id.ra_pron, "field 'raPron'", TextView.class);
    // The share and review text views use the same onViewClicked entry point as the navigation
    // buttons.
    view = Utils.findRequiredView(source, R.id.asq_share, "field 'asqShare' and method 'onViewClicked'");
    target.asqShare = Utils.castView(view, R.id.asq_share, "field 'asqShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.asq_review, "field 'asqReview' and method 'onViewClicked'");
    target.asqReview = Utils.castView(view, R.id.asq_review, "field 'asqReview'", TextView.class);
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.asqCl = Utils.findRequiredViewAsType(source, R.id.asq_cl, "field 'asqCl'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.raOverallCl = Utils.findRequiredViewAsType(source, R.id.ra_overall_cl, "field 'raOverallCl'", TextView.class);
    target.raOverallBg = Utils.findRequiredViewAsType(source, R.id.ra_overall_bg, "field 'raOverallBg'", LinearLayout.class);
    target.raFlueCl = Utils.findRequiredViewAsType(source, R.id.ra_flue_cl, "field 'raFlueCl'", TextView.class);
    target.raFlueBg = Utils.findRequiredViewAsType(source, R.id.ra_flue_bg, "field 'raFlueBg'", LinearLayout.class);
    target.raPronCl = Utils.findRequiredViewAsType(source, R.id.ra_pron_cl, "field 'raPronCl'", TextView.class);
    target.raPronBg = Utils.findRequiredViewAsType(source, R.id.ra_pron_bg, "field 'raPronBg'", LinearLayout.class);
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", ImageView.class);
    target.asqCl2 = Utils.findRequiredViewAsType(source, R.id.asq_cl2, "field 'asqCl2'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.vpB = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'vpB'", CustomViewPager.class);
    // The draggable floating button is cast to DragFloatActionButton, but its click still goes
    // through onViewClicked like a plain view.
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatButton' and method 'onViewClicked'");
    target.floatButton = Utils.castView(view, R.id.floatButton, "field 'floatButton'", DragFloatActionButton.class);
    floatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The voice play icon is clickable; the progress bar, duration text and container bound after
    // it are stored only.
    view = Utils.findRequiredView(source, R.id.iv_voicePlay, "field 'ivVoicePlay' and method 'onViewClicked'");
    target.ivVoicePlay = Utils.castView(view, R.id.iv_voicePlay, "field 'ivVoicePlay'", ImageView.class);
    voicePlayView = view;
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
    // The ids here start with ra_content but the fields start with di. The quoted description
    // names the field, so error messages show the field name, not the id.
    target.diContentCl = Utils.findRequiredViewAsType(source, R.id.ra_content_cl, "field 'diContentCl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_discern, "field 'tvDiscern' and method 'onViewClicked'");
    target.tvDiscern = Utils.castView(view, R.id.tv_discern, "field 'tvDiscern'", TextView.class);
    discernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.diContentL = Utils.findRequiredViewAsType(source, R.id.ra_content_l, "field 'diContentL'", LinearLayout.class);
    target.diContentBg = Utils.findRequiredViewAsType(source, R.id.ra_content_bg, "field 'diContentBg'", LinearLayout.class);
    target.diContent = Utils.findRequiredViewAsType(source, R.id.ra_content, "field 'diContent'", TextView.class);
    target.mNoVoice = Utils.findRequiredViewAsType(source, R.id.mNoVoice, "field 'mNoVoice'", ImageView.class);
    target.mTesting = Utils.findRequiredViewAsType(source, R.id.mTesting, "field 'mTesting'", ImageView.class);
    target.mOverScore = Utils.findRequiredViewAsType(source, R.id.mOverScore, "field 'mOverScore'", TextView.class);
    // The score map and the comment-and-share container use shadow layout classes from an external
    // library, so those types must match the layout file.
    target.llScoreMap = Utils.findRequiredViewAsType(source, R.id.ll_scoreMap, "field 'llScoreMap'", ShadowRelativeLayout.class);
    target.llCommentAndShare = Utils.findRequiredViewAsType(source, R.id.ll_commentAndShare, "field 'llCommentAndShare'", ShadowLinearLayout.class);
    target.innerPrimary = Utils.findRequiredViewAsType(source, R.id.inner_primary, "field 'innerPrimary'", CoordinatorLayout.class);
    target.innerHandle = Utils.findRequiredViewAsType(source, R.id.inner_handle, "field 'innerHandle'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    target.mSplit = Utils.findRequiredViewAsType(source, R.id.mSplit, "field 'mSplit'", SplitView.class);
  }

  /**
   * Clears everything the constructor set, in the reverse order of ownership: this class's fields
   * first, then the listeners, then the base class's fields.
   */
  @Override
  public void unbind() {
    DIIFragment target = this.target;
    // A second call finds target already null and throws, so the fragment must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the fields are cleared, so even a partly
    // finished unbind counts as done.
    this.target = null;

    // Nulling every view field means the fragment no longer holds views from a destroyed layout
    // after unbind.
    target.tvProblemNum = null;
    target.ivNext = null;
    target.ivCollect = null;
    target.llBottom = null;
    target.ivRecord = null;
    target.ivLast = null;
    target.ivQuestion = null;
    target.ivAnswer = null;
    target.raOverallL = null;
    target.raOverall = null;
    target.raFlueL = null;
    target.raFlue = null;
    target.raPronL = null;
    target.raPron = null;
    target.asqShare = null;
    target.asqReview = null;
    target.asqCl = null;
    target.tvRecordTime = null;
    target.tvSurTime = null;
    target.tvSurType = null;
    target.raOverallCl = null;
    target.raOverallBg = null;
    target.raFlueCl = null;
    target.raFlueBg = null;
    target.raPronCl = null;
    target.raPronBg = null;
    target.usericon = null;
    target.asqCl2 = null;
    target.tablayout = null;
    target.vpB = null;
    target.floatButton = null;
    target.ivVoicePlay = null;
    target.voiceProgress = null;
    target.tvDuration = null;
    target.llVoiceProgressBar = null;
    target.llShare = null;
    target.diContentCl = null;
    target.tvDiscern = null;
    target.diContentL = null;
    target.diContentBg = null;
    target.diContent = null;
    target.mNoVoice = null;
    target.mTesting = null;
    target.mOverScore = null;
    target.llScoreMap = null;
    target.llCommentAndShare = null;
    target.innerPrimary = null;
    target.innerHandle = null;
    target.mContent = null;
    target.mSplit = null;

    // Each listener captures target, so it is removed from its view before the stored view
    // reference is dropped. Otherwise the view would keep the fragment reachable.
    nextView.setOnClickListener(null);
    nextView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    answerView.setOnClickListener(null);
    answerView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
    floatButtonView.setOnClickListener(null);
    floatButtonView = null;
    voicePlayView.setOnClickListener(null);
    voicePlayView = null;
    discernView.setOnClickListener(null);
    discernView = null;

    // The base class's views are released last, after this class's fields and listeners.
    super.unbind();
  }
}
