/*
 * Binds the views of an RSSActivity layout to the activity's fields and sends clicks on seventeen
 * of them back to the activity. The constructor runs once on the UI thread. The base binding is
 * set up first. Then each view is found by id in the given root, cast to its declared type and
 * stored on the target. Clickable views are also kept in this class's own fields. unbind reverses
 * these steps: it nulls each field this class set, detaches each listener it attached and then
 * calls the base unbind, and it may be called only once.
 */
package com.lormetix.client.ui.activity.oral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.MyProgressBar;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class RSSActivity_ViewBinding extends BaseOralActivity_ViewBinding {
    /**
     * The activity whose fields are filled in. unbind sets this to null, and that null value is
     * how a second unbind call is detected.
     */
    private RSSActivity target;

    /**
     * Each of these fields holds one clickable view, so unbind can remove its listener even after
     * the activity's matching field has been nulled. There is one field per view that gets a
     * DebouncingOnClickListener below.
     */
    private View viewIvLeft;
    private View viewIvRight;
    private View viewIsVip;
    private View viewIvNext;
    private View viewIvRecord;
    private View viewIvAudioPlay;
    private View viewIvAnswer;
    private View viewAsqShare;
    private View viewAsqReview;
    private View viewTvSpeed;
    private View viewTvScoreMode;
    private View viewTvImitationExercise;
    private View viewTvNoLongerPrompt;
    private View viewIvCaoZaYin;
    private View viewIvVoicePlay;
    private View viewFloatButton;
    private View viewTvSettingNew;

    /**
     * Call this on the UI thread, with source as the root that holds every id used here.
     * findRequiredView and castView throw IllegalStateException when an id is absent or its view
     * has another type, and the error message names the description string passed in. A layout
     * change that drops or retypes one of these views therefore fails here, at binding time.
     */
    @UiThread
    public RSSActivity_ViewBinding(RSSActivity target, View source) {
        // The base binding fills the fields inherited from the shared oral activity base before
        // this class fills its own.
        super(target, source);
        this.target = target;

        // One local is reused for each clickable view. The assignment inside the castView call
        // keeps the found view so it can also be stored and given a listener.
        View view;
        target.ivLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'"),
                R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // DebouncingOnClickListener drops a further click that arrives before the main thread has
        // run the reset posted by the previous one, so a quick double tap calls the handler once.
        // The listener captures the constructor's target parameter, not this.target, so it holds
        // the activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All sixteen click sources routed to onViewClicked share this one handler, which
                // receives the clicked view itself.
                target.onViewClicked(v);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which does the lookup and the
        // type check in a single call.
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'"),
                R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.testVipCount = Utils.findRequiredViewAsType(source, R.id.test_vip_count, "field 'testVipCount'", TextView.class);
        target.isVip = Utils.castView(view = Utils.findRequiredView(source, R.id.is_vip, "field 'isVip' and method 'onViewClicked'"),
                R.id.is_vip, "field 'isVip'", ImageView.class);
        viewIsVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        target.ivNext = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'"),
                R.id.iv_next, "field 'ivNext'", ImageView.class);
        viewIvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // The record view is the only one whose click goes to a method other than onViewClicked.
        target.ivRecord = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'"),
                R.id.iv_record, "field 'ivRecord'", ImageView.class);
        viewIvRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // recordClick takes no argument, so the clicked view is not passed on.
                target.recordClick();
            }
        });
        target.ivAudioPlay = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'"),
                R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
        viewIvAudioPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", RoundedImageView.class);
        target.ivAnswer = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer' and method 'onViewClicked'"),
                R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
        viewIvAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The twelve score views come in three groups of four. Each group uses the id suffixes
        // _cl, _l, _bg and none, typed TextView, LinearLayout, LinearLayout and TextView. The ids
        // carry an ra_ prefix while the fields are named rs, and the lookup goes by the id alone.
        target.rsOverallCl = Utils.findRequiredViewAsType(source, R.id.ra_overall_cl, "field 'rsOverallCl'", TextView.class);
        target.rsOveralll = Utils.findRequiredViewAsType(source, R.id.ra_overall_l, "field 'rsOveralll'", LinearLayout.class);
        target.rsOverallBg = Utils.findRequiredViewAsType(source, R.id.ra_overall_bg, "field 'rsOverallBg'", LinearLayout.class);
        target.rsOverall = Utils.findRequiredViewAsType(source, R.id.ra_overall, "field 'rsOverall'", TextView.class);
        target.rsFlueCl = Utils.findRequiredViewAsType(source, R.id.ra_flue_cl, "field 'rsFlueCl'", TextView.class);
        target.rsFluel = Utils.findRequiredViewAsType(source, R.id.ra_flue_l, "field 'rsFluel'", LinearLayout.class);
        target.rsFlueBg = Utils.findRequiredViewAsType(source, R.id.ra_flue_bg, "field 'rsFlueBg'", LinearLayout.class);
        target.rsFlue = Utils.findRequiredViewAsType(source, R.id.ra_flue, "field 'rsFlue'", TextView.class);
        target.rsPronCl = Utils.findRequiredViewAsType(source, R.id.ra_pron_cl, "field 'rsPronCl'", TextView.class);
        target.rsPronl = Utils.findRequiredViewAsType(source, R.id.ra_pron_l, "field 'rsPronl'", LinearLayout.class);
        target.rsPronBg = Utils.findRequiredViewAsType(source, R.id.ra_pron_bg, "field 'rsPronBg'", LinearLayout.class);
        target.rsPron = Utils.findRequiredViewAsType(source, R.id.ra_pron, "field 'rsPron'", TextView.class);
        target.asqShare = Utils.castView(view = Utils.findRequiredView(source, R.id.asq_share, "field 'asqShare' and method 'onViewClicked'"),
                R.id.asq_share, "field 'asqShare'", TextView.class);
        viewAsqShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.asqReview = Utils.castView(view = Utils.findRequiredView(source, R.id.asq_review, "field 'asqReview' and method 'onViewClicked'"),
                R.id.asq_review, "field 'asqReview'", TextView.class);
        viewAsqReview = view;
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
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        // vpB and voiceMidVp are both CustomViewPager. The cast checks only the class, so it
        // cannot tell which pager sits at which id.
        target.vpB = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'vpB'", CustomViewPager.class);
        target.tvSpeed = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'"),
                R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        viewTvSpeed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
        target.voiceMidVp = Utils.findRequiredViewAsType(source, R.id.voice_mid_vp, "field 'voiceMidVp'", CustomViewPager.class);
        target.tvScoreMode = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_scoreMode, "field 'tvScoreMode' and method 'onViewClicked'"),
                R.id.tv_scoreMode, "field 'tvScoreMode'", TextView.class);
        viewTvScoreMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvImitationExercise = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_imitationExercise, "field 'tvImitationExercise' and method 'onViewClicked'"),
                R.id.tv_imitationExercise, "field 'tvImitationExercise'",
                TextView.class);
        viewTvImitationExercise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBandChart = Utils.findRequiredViewAsType(source, R.id.ll_bandChart, "field 'llBandChart'", LinearLayout.class);
        target.llScoreMap = Utils.findRequiredViewAsType(source, R.id.ll_scoreMap, "field 'llScoreMap'", RelativeLayout.class);
        target.llCommentAndShare = Utils.findRequiredViewAsType(source, R.id.ll_commentAndShare, "field 'llCommentAndShare'", LinearLayout.class);
        target.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tv_lastclick, "field 'tvLastclick'", TextView.class);
        target.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rl_bottom_choose, "field 'rlBottomChoose'", LinearLayout.class);
        target.tvNoLongerPrompt = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_noLongerPrompt, "field 'tvNoLongerPrompt' and method 'onViewClicked'"),
                R.id.tv_noLongerPrompt, "field 'tvNoLongerPrompt'", TextView.class);
        viewTvNoLongerPrompt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
        target.tvRecordHint = Utils.findRequiredViewAsType(source, R.id.tv_recordHint, "field 'tvRecordHint'", TextView.class);
        target.ivCaoZaYin = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_caoZaYin, "field 'ivCaoZaYin' and method 'onViewClicked'"),
                R.id.iv_caoZaYin, "field 'ivCaoZaYin'", ImageView.class);
        viewIvCaoZaYin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCaoZaLine = Utils.findRequiredViewAsType(source, R.id.tv_caoZaLine, "field 'tvCaoZaLine'", TextView.class);

        // From here the same four steps are written as separate statements: find, cast, keep,
        // attach. The result is the same as the inline form above.
        view = Utils.findRequiredView(source, R.id.iv_voicePlay, "field 'ivVoicePlay' and method 'onViewClicked'");
        // this.target and target are the same object here, because the field was assigned at the
        // top of the constructor.
        this.target.ivVoicePlay = Utils.castView(view, R.id.iv_voicePlay, "field 'ivVoicePlay'", ImageView.class);
        this.viewIvVoicePlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // voiceProgress must be declared in the layout as the app's MyProgressBar, or the cast
        // throws.
        target.voiceProgress = Utils.findRequiredViewAsType(source, R.id.voiceProgress, "field 'voiceProgress'", MyProgressBar.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.llVoiceProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_voiceProgressBar, "field 'llVoiceProgressBar'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.floatbutton, "field 'mFloatButton' and method 'onViewClicked'");
        this.target.mFloatButton = Utils.castView(view, R.id.floatbutton, "field 'mFloatButton'", DragFloatActionButton.class);
        this.viewFloatButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvScoreModeTips = Utils.findRequiredViewAsType(source, R.id.tv_scoreModeTips, "field 'tvScoreModeTips'", TextView.class);
        target.llSettingOld = Utils.findRequiredViewAsType(source, R.id.ll_setting_old, "field 'llSettingOld'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_setting_new, "field 'tvSettingNew' and method 'onViewClicked'");
        this.target.tvSettingNew = Utils.castView(view, R.id.tv_setting_new, "field 'tvSettingNew'", TextView.class);
        this.viewTvSettingNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // From here on the views are only read into fields, with no listeners, so unbind has
        // nothing to detach for them.
        this.target.mNoVoice = Utils.findRequiredViewAsType(source, R.id.mNoVoice, "field 'mNoVoice'", ImageView.class);
        this.target.mMessage = Utils.findRequiredViewAsType(source, R.id.mMessage, "field 'mMessage'", TextView.class);
        // mDismiss is cast to ShadowRelativeLayout, so a plain RelativeLayout at this id would
        // fail the type check.
        this.target.mDismiss = Utils.findRequiredViewAsType(source, R.id.mDismiss, "field 'mDismiss'", ShadowRelativeLayout.class);

        this.target.mTesting = Utils.findRequiredViewAsType(source, R.id.mTesting, "field 'mTesting'", ImageView.class);
        this.target.mOverScore = Utils.findRequiredViewAsType(source, R.id.mOverScore, "field 'mOverScore'", TextView.class);
        this.target.mAnswer = Utils.findRequiredViewAsType(source, R.id.mAnswer, "field 'mAnswer'", RelativeLayout.class);

        this.target.llVideoTitle = Utils.findRequiredViewAsType(source, R.id.ll_videoTitle, "field 'llVideoTitle'", LinearLayout.class);

        this.target.mAnswerDismiss = Utils.findRequiredViewAsType(source, R.id.mAnswerDismiss, "field 'mAnswerDismiss'", TextView.class);
        this.target.tvDiscern = Utils.findRequiredViewAsType(source, R.id.tv_discern, "field 'tvDiscern'", TextView.class);
        this.target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
        this.target.raContentCl = Utils.findRequiredViewAsType(source, R.id.ra_content_cl, "field 'raContentCl'", TextView.class);
        this.target.raContentL = Utils.findRequiredViewAsType(source, R.id.ra_content_l, "field 'raContentL'", LinearLayout.class);
        this.target.raContentBg = Utils.findRequiredViewAsType(source, R.id.ra_content_bg, "field 'raContentBg'", LinearLayout.class);
        this.target.raContent = Utils.findRequiredViewAsType(source, R.id.ra_content, "field 'raContent'", TextView.class);

        this.target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);

        this.target.rlTimes = Utils.findRequiredViewAsType(source, R.id.rl_times, "field 'rlTimes'", RelativeLayout.class);
        this.target.innerPrimary = Utils.findRequiredViewAsType(source, R.id.inner_primary, "field 'innerPrimary'", ScrollView.class);
        this.target.innerHandle = Utils.findRequiredViewAsType(source, R.id.inner_handle, "field 'innerHandle'", ImageView.class);
        // mContent and mSplit use the app's own widget classes, so the layout must declare exactly
        // those classes for these ids.
        this.target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", XQJustifyTextView.class);
        this.target.mSplit = Utils.findRequiredViewAsType(source, R.id.mSplit, "field 'mSplit'", SplitView.class);

    }

    /**
     * Call this once, on teardown. Nulling the activity's fields lets the views be released along
     * with the layout. Detaching the listeners breaks the path from each view back to the activity
     * that the anonymous listeners hold.
     */
    @Override
    public void unbind() {
        RSSActivity target = this.target;
        // this.target is cleared right after this check, which is what makes any later call throw
        // here before anything else is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the same order they were bound, one for each lookup in the
        // constructor.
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
        target.ivAudioPlay = null;
        target.sbProgress = null;
        target.tvStart = null;
        target.usericon = null;
        target.ivAnswer = null;
        target.rsOverallCl = null;
        target.rsOveralll = null;
        target.rsOverallBg = null;
        target.rsOverall = null;
        target.rsFlueCl = null;
        target.rsFluel = null;
        target.rsFlueBg = null;
        target.rsFlue = null;
        target.rsPronCl = null;
        target.rsPronl = null;
        target.rsPronBg = null;
        target.rsPron = null;
        target.asqShare = null;
        target.asqReview = null;
        target.asqCl = null;
        target.tvRecordTime = null;
        target.asqCl2 = null;
        target.tvSurTime = null;
        target.tvSurType = null;
        target.tablayout = null;
        target.vpB = null;
        target.tvSpeed = null;
        target.ivQuestion = null;
        target.voiceMidVp = null;
        target.tvScoreMode = null;
        target.tvImitationExercise = null;
        target.llBandChart = null;
        target.llScoreMap = null;
        target.llCommentAndShare = null;
        target.tvLastclick = null;
        target.rlBottomChoose = null;
        target.tvNoLongerPrompt = null;
        target.llPrompt = null;
        target.tvRecordHint = null;
        target.ivCaoZaYin = null;
        target.tvCaoZaLine = null;
        target.ivVoicePlay = null;
        target.voiceProgress = null;
        target.tvDuration = null;
        target.llVoiceProgressBar = null;
        target.mFloatButton = null;
        target.tvScoreModeTips = null;
        target.llSettingOld = null;
        target.tvSettingNew = null;
        target.mNoVoice = null;
        target.mMessage = null;
        target.mDismiss = null;
        target.mTesting = null;
        target.mOverScore = null;
        target.mAnswer = null;
        target.llVideoTitle = null;
        target.mAnswerDismiss = null;
        target.tvDiscern = null;
        target.tvAnalysis = null;
        target.raContentCl = null;
        target.raContentL = null;
        target.raContentBg = null;
        target.raContent = null;
        target.rlShare = null;
        target.rlTimes = null;
        target.innerPrimary = null;
        target.innerHandle = null;
        target.mContent = null;
        target.mSplit = null;

        // Each saved view drops its listener and is then forgotten. Without
        // setOnClickListener(null), clicks would still reach the activity after unbind, because
        // each listener refers to it directly.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewIsVip.setOnClickListener(null);
        viewIsVip = null;
        viewIvNext.setOnClickListener(null);
        viewIvNext = null;
        viewIvRecord.setOnClickListener(null);
        viewIvRecord = null;
        viewIvAudioPlay.setOnClickListener(null);
        viewIvAudioPlay = null;
        viewIvAnswer.setOnClickListener(null);
        viewIvAnswer = null;
        viewAsqShare.setOnClickListener(null);
        viewAsqShare = null;
        viewAsqReview.setOnClickListener(null);
        viewAsqReview = null;
        viewTvSpeed.setOnClickListener(null);
        viewTvSpeed = null;
        viewTvScoreMode.setOnClickListener(null);
        viewTvScoreMode = null;
        viewTvImitationExercise.setOnClickListener(null);
        viewTvImitationExercise = null;
        viewTvNoLongerPrompt.setOnClickListener(null);
        viewTvNoLongerPrompt = null;
        viewIvCaoZaYin.setOnClickListener(null);
        viewIvCaoZaYin = null;
        viewIvVoicePlay.setOnClickListener(null);
        viewIvVoicePlay = null;
        viewFloatButton.setOnClickListener(null);
        viewFloatButton = null;
        viewTvSettingNew.setOnClickListener(null);
        viewTvSettingNew = null;

        // The base unbind runs last, the reverse of the constructor, where the base binding ran
        // first.
        super.unbind();
    }
}
