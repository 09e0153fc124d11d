/*
 * Connects an RSSFragment to its inflated layout. The constructor looks up each required view in
 * the source view by resource id, casts it to the expected widget type and stores it in the
 * fragment's field. It also installs debounced click listeners that forward clicks to the
 * fragment's handlers. The parent binding runs first through super, so the base fragment's views
 * are bound before these. Each clickable view is also kept in a private field here so unbind can
 * later detach its listener; unbind may run once, clearing what the constructor set and then
 * letting the parent clear its own bindings.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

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
import com.lormetix.client.ui.base.BaseOralAudioFragment_ViewBinding;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.MyProgressBar;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;
import com.lormetix.client.widgets.fabbutton.FabButton;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * One instance binds one fragment to one source view, and after unbind it cannot be reused because
 * its fragment reference is gone.
 */
public class RSSFragment_ViewBinding extends BaseOralAudioFragment_ViewBinding {
  /**
   * Fragment being bound; it is non-null from construction until unbind, and unbind treats a null
   * value as proof that it already ran.
   */
  private RSSFragment fragment;

  /**
   * Each of these View fields keeps the exact view that received a listener in the constructor,
   * independent of the fragment's own field, so unbind can still reach it after the fragment's
   * fields have been nulled.
   */
  private View nextClickView;

  /**
   * Clicks on this view go to recordClick(), which takes no View argument, unlike the listeners on
   * the other remembered views.
   */
  private View recordClickView;

  private View lastClickView;

  private View audioPlayClickView;

  private View speedClickView;

  private View answerClickView;

  private View scoreModeClickView;

  private View imitationExerciseClickView;

  private View asqShareClickView;

  private View asqReviewClickView;

  private View caoZaYinClickView;

  private View voicePlayClickView;

  private View floatButtonClickView;

  /**
   * Must run on the main thread, as the annotation states. Views are bound in the order written,
   * so a missing id or mismatched type throws partway, leaving earlier fields set and earlier
   * listeners attached while later ones stay unbound.
   */
  @UiThread
  public RSSFragment_ViewBinding(final RSSFragment fragment, View source) {
    // The base binding looks up its own views first, so a failure there stops construction before
    // any field of this class is touched.
    super(fragment, source);

    // Stored so unbind can reach the fragment; the anonymous listeners below capture the final
    // parameter directly instead of reading this field.
    this.fragment = fragment;

    // Reused for each clickable view: it holds the found view between the lookup, the typed cast
    // into the fragment field and the listener registration.
    View view;
    // findRequiredViewAsType both finds and casts, and the quoted description only feeds the
    // exception message. For example, a layout without R.id.tv_problem_num fails with a message
    // naming field 'tvProblemNum'.
    fragment.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    // Clickable views are found untyped first so the same View object can be cast for the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, for example if the layout declared a
    // TextView under this id.
    fragment.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    nextClickView = view;
    // Butterknife's DebouncingOnClickListener drops a click that arrives before the re-enable
    // posted after an earlier click has run. That state is shared by all such listeners, so
    // tapping iv_next and iv_last in the same instant delivers only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked receives the clicked view, and the fragment must tell the sources apart by
        // it, since twelve different views in this constructor route to this one method.
        fragment.onViewClicked(v);
      }
    });
    // Views without a click handler are only looked up and assigned; nothing else in this class
    // keeps a reference to them.
    fragment.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    fragment.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
    fragment.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The record button's listener ignores the clicked view and calls recordClick(), so that
        // handler does not learn which view fired it.
        fragment.recordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    fragment.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    lastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
    fragment.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    audioPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // sbProgress is bound without any listener in this class, unlike the clickable image views
    // around it.
    fragment.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    fragment.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    fragment.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    speedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.rsContent = Utils.findRequiredViewAsType(source, R.id.rs_content, "field 'rsContent'", TextView.class);
    fragment.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    fragment.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer' and method 'onViewClicked'");
    fragment.ivAnswer = Utils.castView(view, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    answerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scoreMode, "field 'tvScoreMode' and method 'onViewClicked'");
    fragment.tvScoreMode = Utils.castView(view, R.id.tv_scoreMode, "field 'tvScoreMode'", TextView.class);
    scoreModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_imitationExercise, "field 'tvImitationExercise' and method 'onViewClicked'");
    fragment.tvImitationExercise = Utils.castView(view, R.id.tv_imitationExercise, "field 'tvImitationExercise'", TextView.class);
    imitationExerciseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // Two CustomViewPager instances are bound, this one and vpB further down; they are distinct
    // fields resolved from different ids.
    fragment.voiceMidVp = Utils.findRequiredViewAsType(source, R.id.voice_mid_vp, "field 'voiceMidVp'", CustomViewPager.class);
    fragment.llBandChart = Utils.findRequiredViewAsType(source, R.id.ll_bandChart, "field 'llBandChart'", LinearLayout.class);
    // The ra_* lookups come in sets of four (a TextView, two LinearLayouts and another TextView)
    // for overall, flue, pron and, further down, content. Each is a separate required id, so
    // removing one from the layout breaks construction.
    fragment.raOverallCl = Utils.findRequiredViewAsType(source, R.id.ra_overall_cl, "field 'raOverallCl'", TextView.class);
    fragment.raOverallL = Utils.findRequiredViewAsType(source, R.id.ra_overall_l, "field 'raOverallL'", LinearLayout.class);
    fragment.raOverallBg = Utils.findRequiredViewAsType(source, R.id.ra_overall_bg, "field 'raOverallBg'", LinearLayout.class);
    fragment.raOverall = Utils.findRequiredViewAsType(source, R.id.ra_overall, "field 'raOverall'", TextView.class);
    fragment.raFlueCl = Utils.findRequiredViewAsType(source, R.id.ra_flue_cl, "field 'raFlueCl'", TextView.class);
    fragment.raFlueL = Utils.findRequiredViewAsType(source, R.id.ra_flue_l, "field 'raFlueL'", LinearLayout.class);
    fragment.raFlueBg = Utils.findRequiredViewAsType(source, R.id.ra_flue_bg, "field 'raFlueBg'", LinearLayout.class);
    fragment.raFlue = Utils.findRequiredViewAsType(source, R.id.ra_flue, "field 'raFlue'", TextView.class);
    fragment.raPronCl = Utils.findRequiredViewAsType(source, R.id.ra_pron_cl, "field 'raPronCl'", TextView.class);
    fragment.raPronL = Utils.findRequiredViewAsType(source, R.id.ra_pron_l, "field 'raPronL'", LinearLayout.class);
    fragment.raPronBg = Utils.findRequiredViewAsType(source, R.id.ra_pron_bg, "field 'raPronBg'", LinearLayout.class);
    fragment.raPron = Utils.findRequiredViewAsType(source, R.id.ra_pron, "field 'raPron'", TextView.class);
    fragment.llScoreMap = Utils.findRequiredViewAsType(source, R.id.ll_scoreMap, "field 'llScoreMap'", RelativeLayout.class);
    // asq_share and asq_review are both clickable TextViews forwarded to onViewClicked, while the
    // neighbouring asqCl and asqCl2 are bound without listeners.
    view = Utils.findRequiredView(source, R.id.asq_share, "field 'asqShare' and method 'onViewClicked'");
    fragment.asqShare = Utils.castView(view, R.id.asq_share, "field 'asqShare'", TextView.class);
    asqShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asq_review, "field 'asqReview' and method 'onViewClicked'");
    fragment.asqReview = Utils.castView(view, R.id.asq_review, "field 'asqReview'", TextView.class);
    asqReviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.asqCl = Utils.findRequiredViewAsType(source, R.id.asq_cl, "field 'asqCl'", TextView.class);
    fragment.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    fragment.asqCl2 = Utils.findRequiredViewAsType(source, R.id.asq_cl2, "field 'asqCl2'", TextView.class);
    fragment.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    fragment.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    fragment.llCommentAndShare = Utils.findRequiredViewAsType(source, R.id.ll_commentAndShare, "field 'llCommentAndShare'", LinearLayout.class);
    fragment.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    fragment.vpB = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'vpB'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_caoZaYin, "field 'ivCaoZaYin' and method 'onViewClicked'");
    fragment.ivCaoZaYin = Utils.castView(view, R.id.iv_caoZaYin, "field 'ivCaoZaYin'", ImageView.class);
    caoZaYinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tvCaoZaLine = Utils.findRequiredViewAsType(source, R.id.tv_caoZaLine, "field 'tvCaoZaLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voicePlay, "field 'ivVoicePlay' and method 'onViewClicked'");
    fragment.ivVoicePlay = Utils.castView(view, R.id.iv_voicePlay, "field 'ivVoicePlay'", ImageView.class);
    voicePlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.voiceProgress = Utils.findRequiredViewAsType(source, R.id.voiceProgress, "field 'voiceProgress'", MyProgressBar.class);
    fragment.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    fragment.llVoiceProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_voiceProgressBar, "field 'llVoiceProgressBar'", LinearLayout.class);
    // The floating button is bound as DragFloatActionButton and its click goes to onViewClicked
    // like the others; castView rejects a view under this id that is not that class or a subclass.
    view = Utils.findRequiredView(source, R.id.floatbutton, "field 'mFloatButton' and method 'onViewClicked'");
    fragment.mFloatButton = Utils.castView(view, R.id.floatbutton, "field 'mFloatButton'", DragFloatActionButton.class);
    floatButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tvScoreModeTips = Utils.findRequiredViewAsType(source, R.id.tv_scoreModeTips, "field 'tvScoreModeTips'", TextView.class);
    fragment.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    fragment.mMessage = Utils.findRequiredViewAsType(source, R.id.mMessage, "field 'mMessage'", TextView.class);
    // mDismiss is typed as ShadowRelativeLayout, so the layout must use that class or a subclass
    // of it under R.id.mDismiss.
    fragment.mDismiss = Utils.findRequiredViewAsType(source, R.id.mDismiss, "field 'mDismiss'", ShadowRelativeLayout.class);
    fragment.mAnswer = Utils.findRequiredViewAsType(source, R.id.mAnswer, "field 'mAnswer'", RelativeLayout.class);
    fragment.mNoVoice = Utils.findRequiredViewAsType(source, R.id.mNoVoice, "field 'mNoVoice'", ImageView.class);
    fragment.mTesting = Utils.findRequiredViewAsType(source, R.id.mTesting, "field 'mTesting'", ImageView.class);
    fragment.mOverScore = Utils.findRequiredViewAsType(source, R.id.mOverScore, "field 'mOverScore'", TextView.class);
    fragment.tvRecordHint = Utils.findRequiredViewAsType(source, R.id.tv_recordHint, "field 'tvRecordHint'", TextView.class);
    fragment.mAnswerDismiss = Utils.findRequiredViewAsType(source, R.id.mAnswerDismiss, "field 'mAnswerDismiss'", TextView.class);
    fragment.rlTimes = Utils.findRequiredViewAsType(source, R.id.rl_times, "field 'rlTimes'", RelativeLayout.class);
    fragment.tvDiscern = Utils.findRequiredViewAsType(source, R.id.tv_discern, "field 'tvDiscern'", TextView.class);
    fragment.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    fragment.raContentCl = Utils.findRequiredViewAsType(source, R.id.ra_content_cl, "field 'raContentCl'", TextView.class);
    fragment.raContentL = Utils.findRequiredViewAsType(source, R.id.ra_content_l, "field 'raContentL'", LinearLayout.class);
    fragment.raContentBg = Utils.findRequiredViewAsType(source, R.id.ra_content_bg, "field 'raContentBg'", LinearLayout.class);
    fragment.raContent = Utils.findRequiredViewAsType(source, R.id.ra_content, "field 'raContent'", TextView.class);
    fragment.llVideoTitle = Utils.findRequiredViewAsType(source, R.id.ll_videoTitle, "field 'llVideoTitle'", LinearLayout.class);
    fragment.lastNum = Utils.findRequiredViewAsType(source, R.id.last_num, "field 'lastNum'", TextView.class);
    fragment.innerHandle = Utils.findRequiredViewAsType(source, R.id.inner_handle, "field 'innerHandle'", ImageView.class);
    fragment.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", XQJustifyTextView.class);
    // Last lookup in the constructor; only when it succeeds does every field listed in unbind hold
    // a view.
    fragment.mSplit = Utils.findRequiredViewAsType(source, R.id.mSplit, "field 'mSplit'", SplitView.class);
  }

  /**
   * Reverses the constructor. Fragment fields are nulled, the remembered click views lose their
   * listeners, and then the parent binding clears its own views.
   */
  @Override
  public void unbind() {
    // Read into a local because the field is cleared immediately after, while the fragment is
    // still needed for the assignments below.
    RSSFragment fragment = this.fragment;
    // A null field means unbind already ran, so a second call throws rather than silently doing
    // nothing.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this first marks the binding as cleared and drops this object's reference to the
    // fragment before the per-field work.
    this.fragment = null;

    // Every view field the constructor assigned is set back to null, so the fragment no longer
    // holds the view hierarchy. Fragment code that reads these fields after unbind will see null.
    fragment.tvProblemNum = null;
    fragment.ivNext = null;
    fragment.ivCollect = null;
    fragment.llBottom = null;
    fragment.ivRecord = null;
    fragment.ivLast = null;
    fragment.ivAudioPlay = null;
    fragment.sbProgress = null;
    fragment.tvStart = null;
    fragment.tvSpeed = null;
    fragment.rsContent = null;
    fragment.ivQuestion = null;
    fragment.usericon = null;
    fragment.ivAnswer = null;
    fragment.tvScoreMode = null;
    fragment.tvImitationExercise = null;
    fragment.voiceMidVp = null;
    fragment.llBandChart = null;
    fragment.raOverallCl = null;
    fragment.raOverallL = null;
    fragment.raOverallBg = null;
    fragment.raOverall = null;
    fragment.raFlueCl = null;
    fragment.raFlueL = null;
    fragment.raFlueBg = null;
    fragment.raFlue = null;
    fragment.raPronCl = null;
    fragment.raPronL = null;
    fragment.raPronBg = null;
    fragment.raPron = null;
    fragment.llScoreMap = null;
    fragment.asqShare = null;
    fragment.asqReview = null;
    fragment.asqCl = null;
    fragment.tvRecordTime = null;
    fragment.asqCl2 = null;
    fragment.tvSurTime = null;
    fragment.tvSurType = null;
    fragment.llCommentAndShare = null;
    fragment.tablayout = null;
    fragment.vpB = null;
    fragment.ivCaoZaYin = null;
    fragment.tvCaoZaLine = null;
    fragment.ivVoicePlay = null;
    fragment.voiceProgress = null;
    fragment.tvDuration = null;
    fragment.llVoiceProgressBar = null;
    fragment.mFloatButton = null;
    fragment.tvScoreModeTips = null;
    fragment.llShare = null;
    fragment.mMessage = null;
    fragment.mDismiss = null;
    fragment.mAnswer = null;
    fragment.mNoVoice = null;
    fragment.mTesting = null;
    fragment.mOverScore = null;
    fragment.tvRecordHint = null;
    fragment.mAnswerDismiss = null;
    fragment.rlTimes = null;
    fragment.tvDiscern = null;
    fragment.tvAnalysis = null;
    fragment.raContentCl = null;
    fragment.raContentL = null;
    fragment.raContentBg = null;
    fragment.raContent = null;
    fragment.llVideoTitle = null;
    fragment.lastNum = null;
    fragment.innerHandle = null;
    fragment.mContent = null;
    fragment.mSplit = null;

    // Listeners are detached through the remembered views because the fragment fields were nulled
    // above. Each listener captured the fragment, so leaving it on the view would keep the
    // fragment reachable from that view.
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
    lastClickView.setOnClickListener(null);
    lastClickView = null;
    audioPlayClickView.setOnClickListener(null);
    audioPlayClickView = null;
    speedClickView.setOnClickListener(null);
    speedClickView = null;
    answerClickView.setOnClickListener(null);
    answerClickView = null;
    scoreModeClickView.setOnClickListener(null);
    scoreModeClickView = null;
    imitationExerciseClickView.setOnClickListener(null);
    imitationExerciseClickView = null;
    asqShareClickView.setOnClickListener(null);
    asqShareClickView = null;
    asqReviewClickView.setOnClickListener(null);
    asqReviewClickView = null;
    caoZaYinClickView.setOnClickListener(null);
    caoZaYinClickView = null;
    voicePlayClickView.setOnClickListener(null);
    voicePlayClickView = null;
    floatButtonClickView.setOnClickListener(null);
    floatButtonClickView = null;

    // The parent unbind runs last, mirroring the constructor where super ran first, so base views
    // are cleared after this class's own.
    super.unbind();
  }
}
