/*
 * Binds an oral-practice activity's widgets from a root view using ButterKnife helpers and routes
 * their clicks back to the activity. The constructor first lets the base binding attach its own
 * views, then finds each required view by id, casts it, and stores it in a field of the target
 * activity. Fourteen of these views also get a debounced click listener, and each is kept in a
 * field here so the listener can be removed later. unbind() reverses the process once: it nulls
 * every target field, detaches those listeners, then hands off to the base class.
 */
package com.lormetix.client.ui.activity.oral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class RLLActivity_ViewBinding extends BaseOralActivity_ViewBinding {
  /**
   * Activity whose fields are filled in; it is set in the constructor and nulled at the start of
   * unbind(), so null here means the bindings were already cleared.
   */
  private RLLActivity target;

  /**
   * Each of the fourteen View fields below holds a view that received a click listener, kept only
   * so unbind() can remove that listener; views bound without a listener are not stored here.
   */
  private View ivLeftView;

  private View ivRightView;

  private View isVipView;

  private View ivNextView;

  private View ivRecordView;

  private View ivAnswerView;

  private View ivAudioPlayView;

  private View ivCaoZaYinView;

  private View ivQuestionView;

  private View tvSpeedView;

  private View asqShareView;

  private View asqReviewView;

  private View ivVoicePlayView;

  private View tvDiscernView;

  @UiThread
  public RLLActivity_ViewBinding(RLLActivity target, View source) {
    // The base binding runs first, so views it owns are bound before any of this class's lookups
    // or listeners.
    super(target, source);

    this.target = target;

    View view;
    // Clickable views are found and cast in two steps because the uncast View must also be kept
    // for the listener; the description names both the field and the handler so a failure points
    // at either.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enable step has run on
    // the main thread, and that flag is shared by all such listeners, so rapid taps on two
    // different buttons count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so one handler can tell the buttons apart, presumably
        // by id; every listener in this constructor except the record button calls this same
        // method.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use a single find-and-cast call, and no reference is kept here
    // beyond the target field.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields set in this constructor are not checked for null later, so each id has to exist in
    // the inflated layout.
    target.testVipCount = Utils.findRequiredViewAsType(source, R.id.test_vip_count, "field 'testVipCount'", TextView.class);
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
    // The record button is the one binding whose description names recordClick instead of
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // recordClick takes no argument, so the handler cannot see which view fired; only this
        // button reaches it.
        target.recordClick();
      }
    });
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
    // Four groups of four views follow (overall, flue, pron, content), each group being a
    // TextView, two LinearLayouts and a TextView; the layout ids use a ra_ prefix while the fields
    // use rl, so search by id and not by field name when tracing one.
    target.rlOverallCl = Utils.findRequiredViewAsType(source, R.id.ra_overall_cl, "field 'rlOverallCl'", TextView.class);
    target.rlOverallL = Utils.findRequiredViewAsType(source, R.id.ra_overall_l, "field 'rlOverallL'", LinearLayout.class);
    target.rlOverallBg = Utils.findRequiredViewAsType(source, R.id.ra_overall_bg, "field 'rlOverallBg'", LinearLayout.class);
    target.rlOverall = Utils.findRequiredViewAsType(source, R.id.ra_overall, "field 'rlOverall'", TextView.class);
    target.rlFlueCl = Utils.findRequiredViewAsType(source, R.id.ra_flue_cl, "field 'rlFlueCl'", TextView.class);
    target.rlFlueL = Utils.findRequiredViewAsType(source, R.id.ra_flue_l, "field 'rlFlueL'", LinearLayout.class);
    target.rlFlueBg = Utils.findRequiredViewAsType(source, R.id.ra_flue_bg, "field 'rlFlueBg'", LinearLayout.class);
    target.rlFlue = Utils.findRequiredViewAsType(source, R.id.ra_flue, "field 'rlFlue'", TextView.class);
    target.rlPronCl = Utils.findRequiredViewAsType(source, R.id.ra_pron_cl, "field 'rlPronCl'", TextView.class);
    target.rlPronL = Utils.findRequiredViewAsType(source, R.id.ra_pron_l, "field 'rlPronL'", LinearLayout.class);
    target.rlPronBg = Utils.findRequiredViewAsType(source, R.id.ra_pron_bg, "field 'rlPronBg'", LinearLayout.class);
    target.rlPron = Utils.findRequiredViewAsType(source, R.id.ra_pron, "field 'rlPron'", TextView.class);
    // A TextView can be clickable too; share and review both route to onViewClicked like the image
    // buttons.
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
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    // These two widget types come from the shared base library rather than the Android framework,
    // so the cast will fail if the layout declares a different class under the same id.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.vpB = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'vpB'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
    target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    ivAudioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The SeekBar gets no listener here; any change handling for it has to be attached by the
    // activity itself.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onViewClicked'");
    target.ivQuestion = Utils.castView(view, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    ivQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The speed label is the other TextView routed to the shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    tvSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tv_lastclick, "field 'tvLastclick'", TextView.class);
    target.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rl_bottom_choose, "field 'rlBottomChoose'", LinearLayout.class);
    target.tvRecordHint = Utils.findRequiredViewAsType(source, R.id.tv_recordHint, "field 'tvRecordHint'", TextView.class);
    // The ivCaoZaYin and tvCaoZaLine ids use mixed case, so the exact spelling must match the
    // layout resource.
    view = Utils.findRequiredView(source, R.id.iv_caoZaYin, "field 'ivCaoZaYin' and method 'onViewClicked'");
    target.ivCaoZaYin = Utils.castView(view, R.id.iv_caoZaYin, "field 'ivCaoZaYin'", ImageView.class);
    ivCaoZaYinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCaoZaLine = Utils.findRequiredViewAsType(source, R.id.tv_caoZaLine, "field 'tvCaoZaLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voicePlay, "field 'ivVoicePlay' and method 'onViewClicked'");
    target.ivVoicePlay = Utils.castView(view, R.id.iv_voicePlay, "field 'ivVoicePlay'", ImageView.class);
    ivVoicePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // MyProgressBar is an app widget, so the view under this id must be that class or a subclass
    // for the cast to succeed.
    target.voiceProgress = Utils.findRequiredViewAsType(source, R.id.voiceProgress, "field 'voiceProgress'", MyProgressBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.llVoiceProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_voiceProgressBar, "field 'llVoiceProgressBar'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    // This is the last view given a listener; anything bound after it is lookup only.
    view = Utils.findRequiredView(source, R.id.tv_discern, "field 'tvDiscern' and method 'onViewClicked'");
    target.tvDiscern = Utils.castView(view, R.id.tv_discern, "field 'tvDiscern'", TextView.class);
    tvDiscernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlContentCl = Utils.findRequiredViewAsType(source, R.id.ra_content_cl, "field 'rlContentCl'", TextView.class);
    target.rlContentL = Utils.findRequiredViewAsType(source, R.id.ra_content_l, "field 'rlContentL'", LinearLayout.class);
    target.rlContentBg = Utils.findRequiredViewAsType(source, R.id.ra_content_bg, "field 'rlContentBg'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.ra_content, "field 'rlContent'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.mMessage, "field 'mMessage'", TextView.class);
    // mDismiss is bound with no click listener here, so a tap on it is handled only if the
    // activity sets a listener itself.
    target.mDismiss = Utils.findRequiredViewAsType(source, R.id.mDismiss, "field 'mDismiss'", ShadowRelativeLayout.class);
    target.mAnswer = Utils.findRequiredViewAsType(source, R.id.mAnswer, "field 'mAnswer'", RelativeLayout.class);
    target.mNoVoice = Utils.findRequiredViewAsType(source, R.id.mNoVoice, "field 'mNoVoice'", ImageView.class);
    target.mTesting = Utils.findRequiredViewAsType(source, R.id.mTesting, "field 'mTesting'", ImageView.class);
    target.mOverScore = Utils.findRequiredViewAsType(source, R.id.mOverScore, "field 'mOverScore'", TextView.class);
  }

  @Override
  public void unbind() {
    RLLActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before any field is touched, so a repeated or re-entrant call hits
    // the check above rather than running the teardown twice.
    this.target = null;

    // After these assignments the activity's view fields read as null, so activity code running
    // after unbind must not dereference them.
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
    target.usericon = null;
    target.ivAnswer = null;
    target.rlOverallCl = null;
    target.rlOverallL = null;
    target.rlOverallBg = null;
    target.rlOverall = null;
    target.rlFlueCl = null;
    target.rlFlueL = null;
    target.rlFlueBg = null;
    target.rlFlue = null;
    target.rlPronCl = null;
    target.rlPronL = null;
    target.rlPronBg = null;
    target.rlPron = null;
    target.asqShare = null;
    target.asqReview = null;
    target.asqCl = null;
    target.tvRecordTime = null;
    target.asqCl2 = null;
    target.tvSurTime = null;
    target.tvSurType = null;
    target.tablayout = null;
    target.vpB = null;
    target.ivAudioPlay = null;
    target.sbProgress = null;
    target.tvStart = null;
    target.ivQuestion = null;
    target.tvSpeed = null;
    target.tvLastclick = null;
    target.rlBottomChoose = null;
    target.tvRecordHint = null;
    target.ivCaoZaYin = null;
    target.tvCaoZaLine = null;
    target.ivVoicePlay = null;
    target.voiceProgress = null;
    target.tvDuration = null;
    target.llVoiceProgressBar = null;
    target.llShare = null;
    target.tvDiscern = null;
    target.rlContentCl = null;
    target.rlContentL = null;
    target.rlContentBg = null;
    target.rlContent = null;
    target.mMessage = null;
    target.mDismiss = null;
    target.mAnswer = null;
    target.mNoVoice = null;
    target.mTesting = null;
    target.mOverScore = null;

    // Removing each listener drops the anonymous object that captured target, so the views no
    // longer hold a path back to the activity; only the fourteen stored views need this, because
    // the others were given no listener here.
    ivLeftView.setOnClickListener(null);
    // The stored view is nulled right after its listener is cleared, so this binding keeps no
    // reference to the view hierarchy once unbind returns.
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
    asqShareView.setOnClickListener(null);
    asqShareView = null;
    asqReviewView.setOnClickListener(null);
    asqReviewView = null;
    ivAudioPlayView.setOnClickListener(null);
    ivAudioPlayView = null;
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
    tvSpeedView.setOnClickListener(null);
    tvSpeedView = null;
    ivCaoZaYinView.setOnClickListener(null);
    ivCaoZaYinView = null;
    ivVoicePlayView.setOnClickListener(null);
    ivVoicePlayView = null;
    tvDiscernView.setOnClickListener(null);
    tvDiscernView = null;

    // The base class is cleared last, after all views owned by this class have released their
    // listeners and references.
    super.unbind();
  }
}
