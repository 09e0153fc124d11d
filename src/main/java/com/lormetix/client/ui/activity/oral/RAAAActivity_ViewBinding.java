/*
 * Binds views from the RAAAActivity layout to that activity's fields and routes taps on thirteen
 * of them to its handlers, then undoes that binding on request. The constructor first lets the
 * base binding attach its own views. It then looks up each view under the source root by resource
 * id, casts it to the declared widget type and stores it on the target. Clickable views also get a
 * debouncing listener and are kept in a private field. unbind reverses this in a fixed order: it
 * nulls the target fields, detaches the listeners from the kept views, and lets the base binding
 * clear its part last.
 */
package com.lormetix.client.ui.activity.oral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseOralActivity_ViewBinding;
import com.lormetix.client.widgets.MyProgressBar;

/**
 * Extends the base binding, so views shared with the base activity are bound by the superclass and
 * only this screen's extra views are handled here.
 */
public class RAAAActivity_ViewBinding extends BaseOralActivity_ViewBinding {
  /**
   * Activity whose fields are filled in. It is non-null from construction until unbind, and unbind
   * treats null as proof that it has already run.
   */
  private RAAAActivity target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can detach the listener
   * after the matching target field has been nulled.
   */
  private View ivLeftView;
  private View testVipCountView;
  private View isVipView;
  private View ivNextView;
  private View ivRecordView;
  private View ivAnswerView;
  private View tvAnalysisView;
  private View asqShareView;
  private View asqReviewView;
  private View tvNoLongerPromptView;
  private View ivVoicePlayView;
  private View tvShowModelChangeView;
  /**
   * mShare has no field on the target, so this reference is the only handle kept on that view.
   */
  private View mShareView;

  /**
   * Construction must run on the main thread, because it reads views and sets their listeners.
   */
  @UiThread
  public RAAAActivity_ViewBinding(RAAAActivity target, View source) {
    // The superclass binds first, so its fields are ready before any listener set below can fire.
    super(target, source);

    this.target = target;

    // Reused for each clickable view, it carries the found view into the cast, the kept field and
    // the listener.
    View view;
    // findRequiredView throws an exception naming this description if the id is not under source.
    // A layout without iv_left therefore stops construction here instead of leaving a null field,
    // and the string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView throws, naming the field, if the found view is not an ImageView. The same object
    // becomes both the target field and the listener host.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // ButterKnife's DebouncingOnClickListener ignores a tap that arrives while an earlier
    // debounced tap is still being handled in the same main-loop pass, so a double tap does not
    // run the handler twice. The view is passed on so onViewClicked can tell its many sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a handler are looked up and cast in one call and are not kept in a separate
    // field, because unbind has no listener to detach from them.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // testVipCount, isVip and most other clickable views share the single onViewClicked handler,
    // so adding a clickable view here also needs a matching branch there.
    view = Utils.findRequiredView(source, R.id.test_vip_count, "field 'testVipCount' and method 'onViewClicked'");
    target.testVipCount = Utils.castView(view, R.id.test_vip_count, "field 'testVipCount'", TextView.class);
    testVipCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_vip, "field 'isVip' and method 'onViewClicked'");
    target.isVip = Utils.castView(view, R.id.is_vip, "field 'isVip'", ImageView.class);
    isVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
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
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Unlike the other clickable views, iv_record calls recordClick with no argument. Changing its
    // behaviour means changing that method, not a branch in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recordClick();
      }
    });
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer' and method 'onViewClicked'");
    target.ivAnswer = Utils.castView(view, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    ivAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_analysis, "field 'tvAnalysis' and method 'onViewClicked'");
    target.tvAnalysis = Utils.castView(view, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    tvAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These twelve lookups bind three groups of four views (TextView, LinearLayout, LinearLayout,
    // TextView) for the overall, flue and pron rows. Each id must exist with the right type or
    // construction throws.
    target.raOverallCl = Utils.findRequiredViewAsType(source, R.id.ra_overall_cl, "field 'raOverallCl'", TextView.class);
    target.raOverallL = Utils.findRequiredViewAsType(source, R.id.ra_overall_l, "field 'raOverallL'", LinearLayout.class);
    target.raOverallBg = Utils.findRequiredViewAsType(source, R.id.ra_overall_bg, "field 'raOverallBg'", LinearLayout.class);
    target.raOverall = Utils.findRequiredViewAsType(source, R.id.ra_overall, "field 'raOverall'", TextView.class);
    target.raFlueCl = Utils.findRequiredViewAsType(source, R.id.ra_flue_cl, "field 'raFlueCl'", TextView.class);
    target.raFlueL = Utils.findRequiredViewAsType(source, R.id.ra_flue_l, "field 'raFlueL'", LinearLayout.class);
    target.raFlueBg = Utils.findRequiredViewAsType(source, R.id.ra_flue_bg, "field 'raFlueBg'", LinearLayout.class);
    target.raFlue = Utils.findRequiredViewAsType(source, R.id.ra_flue, "field 'raFlue'", TextView.class);
    target.raPronCl = Utils.findRequiredViewAsType(source, R.id.ra_pron_cl, "field 'raPronCl'", TextView.class);
    target.raPronL = Utils.findRequiredViewAsType(source, R.id.ra_pron_l, "field 'raPronL'", LinearLayout.class);
    target.raPronBg = Utils.findRequiredViewAsType(source, R.id.ra_pron_bg, "field 'raPronBg'", LinearLayout.class);
    target.raPron = Utils.findRequiredViewAsType(source, R.id.ra_pron, "field 'raPron'", TextView.class);
    view = Utils.findRequiredView(source, R.id.asq_share, "field 'asqShare' and method 'onViewClicked'");
    target.asqShare = Utils.castView(view, R.id.asq_share, "field 'asqShare'", TextView.class);
    asqShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asq_review, "field 'asqReview' and method 'onViewClicked'");
    target.asqReview = Utils.castView(view, R.id.asq_review, "field 'asqReview'", TextView.class);
    asqReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.asqCl = Utils.findRequiredViewAsType(source, R.id.asq_cl, "field 'asqCl'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.asqCl2 = Utils.findRequiredViewAsType(source, R.id.asq_cl2, "field 'asqCl2'", TextView.class);
    // The field name and the id differ here: tvCurTime comes from tv_sur_time and tvCurType from
    // tv_sur_type. Renaming either id in the layout means updating these lookups.
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvCurTime'", TextView.class);
    target.tvCurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvCurType'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.vpB = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'vpB'", CustomViewPager.class);
    target.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tv_lastclick, "field 'tvLastclick'", TextView.class);
    target.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rl_bottom_choose, "field 'rlBottomChoose'", LinearLayout.class);
    // Mixed-case ids such as tv_noLongerPrompt must match the layout resource name exactly,
    // because the R.id constants are derived from those names.
    view = Utils.findRequiredView(source, R.id.tv_noLongerPrompt, "field 'tvNoLongerPrompt' and method 'onViewClicked'");
    target.tvNoLongerPrompt = Utils.castView(view, R.id.tv_noLongerPrompt, "field 'tvNoLongerPrompt'", TextView.class);
    tvNoLongerPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
    target.tvRecordHint = Utils.findRequiredViewAsType(source, R.id.tv_recordHint, "field 'tvRecordHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voicePlay, "field 'ivVoicePlay' and method 'onViewClicked'");
    target.ivVoicePlay = Utils.castView(view, R.id.iv_voicePlay, "field 'ivVoicePlay'", ImageView.class);
    ivVoicePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // voiceProgress is cast to MyProgressBar, so the layout must declare that class or a subclass
    // at this id.
    target.voiceProgress = Utils.findRequiredViewAsType(source, R.id.voiceProgress, "field 'voiceProgress'", MyProgressBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.llVoiceProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_voiceProgressBar, "field 'llVoiceProgressBar'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_showmodel_change, "field 'tvShowModelChange' and method 'onViewClicked'");
    target.tvShowModelChange = Utils.castView(view, R.id.tv_showmodel_change, "field 'tvShowModelChange'", TextView.class);
    tvShowModelChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPromptStress = Utils.findRequiredViewAsType(source, R.id.tv_prompt_stress, "field 'tvPromptStress'", TextView.class);
    target.llIconLayout = Utils.findRequiredViewAsType(source, R.id.ll_iconLayout, "field 'llIconLayout'", LinearLayout.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.mNoVoice = Utils.findRequiredViewAsType(source, R.id.mNoVoice, "field 'mNoVoice'", ImageView.class);
    target.mTesting = Utils.findRequiredViewAsType(source, R.id.mTesting, "field 'mTesting'", ImageView.class);
    target.mOverScore = Utils.findRequiredViewAsType(source, R.id.mOverScore, "field 'mOverScore'", TextView.class);
    // mShare is requested only for its click handler. Its description names just the method, no
    // cast is done and no target field is set.
    view = Utils.findRequiredView(source, R.id.mShare, "method 'onViewClicked'");
    mShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Meant to be called once, when the activity's views are torn down, so the activity and the
   * listeners stop holding references to each other.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the work starts. A second unbind then
    // finds null and throws.
    RAAAActivity target = this.target;
    // A repeated call fails here, before any kept view field is used, so those fields are never
    // dereferenced after being nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here. Activity code that reads these fields
    // after unbind gets null rather than a view from a detached layout.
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
    target.tvQuestion = null;
    target.usericon = null;
    target.ivAnswer = null;
    target.tvAnalysis = null;
    target.raOverallCl = null;
    target.raOverallL = null;
    target.raOverallBg = null;
    target.raOverall = null;
    target.raFlueCl = null;
    target.raFlueL = null;
    target.raFlueBg = null;
    target.raFlue = null;
    target.raPronCl = null;
    target.raPronL = null;
    target.raPronBg = null;
    target.raPron = null;
    target.asqShare = null;
    target.asqReview = null;
    target.asqCl = null;
    target.tvRecordTime = null;
    target.asqCl2 = null;
    target.tvCurTime = null;
    target.tvCurType = null;
    target.tablayout = null;
    target.vpB = null;
    target.tvLastclick = null;
    target.rlBottomChoose = null;
    target.tvNoLongerPrompt = null;
    target.llPrompt = null;
    target.tvRecordHint = null;
    target.ivVoicePlay = null;
    target.voiceProgress = null;
    target.tvDuration = null;
    target.llVoiceProgressBar = null;
    target.llShare = null;
    target.tvShowModelChange = null;
    target.tvPromptStress = null;
    target.llIconLayout = null;
    target.ivQuestion = null;
    target.mNoVoice = null;
    target.mTesting = null;
    target.mOverScore = null;

    // Listeners are removed through the kept references rather than the target fields, which were
    // just nulled. This also covers mShare, which has no target field, and it releases each
    // anonymous listener's hold on the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    testVipCountView.setOnClickListener(null);
    testVipCountView = null;
    isVipView.setOnClickListener(null);
    isVipView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    ivAnswerView.setOnClickListener(null);
    ivAnswerView = null;
    tvAnalysisView.setOnClickListener(null);
    tvAnalysisView = null;
    asqShareView.setOnClickListener(null);
    asqShareView = null;
    asqReviewView.setOnClickListener(null);
    asqReviewView = null;
    tvNoLongerPromptView.setOnClickListener(null);
    tvNoLongerPromptView = null;
    ivVoicePlayView.setOnClickListener(null);
    ivVoicePlayView = null;
    tvShowModelChangeView.setOnClickListener(null);
    tvShowModelChangeView = null;
    mShareView.setOnClickListener(null);
    mShareView = null;

    // The base binding clears its own part last, the reverse of the constructor, where it bound
    // first.
    super.unbind();
  }
}
