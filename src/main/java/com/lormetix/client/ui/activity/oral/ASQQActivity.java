/*
 * Shows one short-answer speaking question at a time, plays its prompt audio after a preparation
 * countdown, and records and scores the learner's spoken answer. bindContent fetches the question
 * from the server, either by an id from the intent or by page number, and on success calls
 * showQuestion. showQuestion wires up the players, restores any stored score and recording, and
 * posts the countdown message. From then on, handleMessage drives the timers, progress bars and
 * score display through numbered messages posted by callbacks and click handlers. Fields such as
 * inPrepareCountdown, audioDataList, scoreResult and xmlScoreBean are shared by these paths, and
 * EventBus events pause other players and update the tabs; onDestroy releases the players and
 * deletes the record directory.
 */
package com.lormetix.client.ui.activity.oral;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.tu.loadingdialog.LoadingDialog;
import com.chivox.core.CoreType;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.CustomSpannable;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.AnswerShortQuestionData;
import com.lormetix.client.entity.oral.AudioData;
import com.lormetix.client.entity.oral.DescribeImageData;
import com.lormetix.client.entity.oral.ListTitlesData;
import com.lormetix.client.entity.oral.SaveLastData;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.entity.scores.WordScore;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.CutToMessageEvent;
import com.lormetix.client.eventbus.InteractionSumtEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.StopPlayingEvent;
import com.lormetix.client.manager.XunFeiVoiceTestManager;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.net.ScoreArea;
import com.lormetix.client.ui.activity.experience.PracticeDetailVoiceFragment;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseOralActivity;
import com.lormetix.client.ui.base.BaseOralAudioActivity;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.FileUtil;
import com.lormetix.client.utils.FileUtils;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.LogUtil;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.utils.XmlParserUtils;
import com.lormetix.client.widgets.JustifyTextView;
import com.lormetix.client.widgets.MyProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Reached through the router path below. The DialogListener callback onDialogDismissed stops the
 * voice test and the answer timer and re-enables the play button, but leaves the navigation
 * buttons disabled until message 672 arrives.
 */
@Route(path = "/practice/ASQQActivity")
public class ASQQActivity extends BaseOralAudioActivity implements BaseOralActivity.DialogListener {
    /**
     * Rebuilt on every scoring result and whenever a stored score is restored, each time with a
     * single empty details entry that fillPhoneScores fills. Message 671 needs it non-null to
     * colour the phonetic text, and the next button clears it.
     */
    private WordScore wordScore;
    /**
     * Copied from UploadRecordUtil.shareId at share time when the "quickTest" preference is true
     * (the default). A value of -1 makes the app-share option show an upload-failed toast instead
     * of sharing.
     */
    private long shareRecordId;
    /**
     * Set from the intent extra "id". While it is non-null, bindContent loads that question
     * instead of pageNo; the id request's onFinish clears it, so every retry or later load goes by
     * page.
     */
    private String extraQuestionId;
    private View activityView;
    /**
     * Created lazily by startAnswerCountdown and set back to null by cancelAnswerCountdown, so
     * each recording gets a new timer built from the current question's maxRecordingTime.
     */
    private MyCountDownTimer answerCountDownTimer;
    private WordPhonetic wordPhonetic;
    private VoiceListData voiceListData;
    private MyPagerAdapter pagerAdapter;
    /**
     * Prepared asynchronously by prepareDictAudio for each question that has a dictionary audio
     * URL, and started by the mYb and sign_play clicks; it is released and replaced whenever a new
     * question loads.
     */
    private MediaPlayer dictAudioPlayer;
    private int screenWidth;
    private String interactTabTitle;
    /**
     * These message strings are read from resources in initData, before the first request is made,
     * so the request callbacks can show them as toasts.
     */
    private String commentTabTitle;
    private String collectSuccessText;
    private String cancelCollectionText;
    private String copySuccessText;
    private String sentToFriendsText;
    private String evaluationNotFinishedText;
    private String requestFailedText;
    private String checkNetworkText;
    private String lastProblemText;
    private String engineLoadingErrorText;
    private String recordingIncompleteText;
    private String scoreDataAbnormalText;
    private String noSoundDetectedText;
    private String recordingLowText;
    private String largeParticipantsText;
    private String recordingNoisyText;
    private String networkUnstableText;
    private String recordingProblemText;
    private String dataUploadFailedText;
    private String loadingRecordingText;
    private String recordingShortText;
    private String keepUpText;
    private String notAccurateText;
    private String littleBadText;
    private String shareSuccessText;
    @BindView(R.id.asq_cl)
    TextView asqCl;
    @BindView(R.id.asq_cl2)
    TextView asqCl2;
    @BindView(R.id.asq_message)
    JustifyTextView asqMessage;
    @BindView(R.id.asq_review)
    TextView asqReview;
    @BindView(R.id.asq_share)
    TextView asqShare;
    @BindView(R.id.asq_word_bcl)
    TextView asqWordBcl;
    @BindView(R.id.asq_word_byb)
    TextView asqWordByb;
    @BindView(R.id.asq_word_cl)
    TextView asqWordCl;
    @BindView(R.id.asq_word_content)
    TextView asqWordContent;
    @BindView(R.id.asq_word_score)
    ImageView asqWordScore;
    @BindView(R.id.asq_word_wyb)
    TextView asqWordWyb;
    @BindView(R.id.asq_word_yb)
    TextView asqWordYb;
    private Message stateMessage;
    private Message timerMessage;
    private Message progressMessage;
    /**
     * Latest score for the current question. It is set from message 99's GetBack or rebuilt in
     * showQuestion from stored preferences, and cleared by bindContent when a question was already
     * loaded; the iv_answer click and message 108 only act on it when it is non-null.
     */
    private GetBack scoreResult;
    private String phoneticText;
    private MediaPlayer voicePlayer;
    private Message voiceProgressMessage;
    private ScreenListener screenListener;
    private LoadingDialog scoringDialog;
    /**
     * Parsed evaluator XML. It is set in onResult2 or restored from the preference key
     * "voiceDomain_xml_" plus user id plus question id, and both message 671 and showQuestion take
     * sentence 0's total score from it.
     */
    private XmlParserUtils.Xml2RATestBean xmlScoreBean;
    @BindView(R.id.is_vip)
    ImageView isVip;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    @BindView(R.id.iv_caoZaYin)
    ImageView ivCaoZaYin;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_voicePlay)
    ImageView ivVoicePlay;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_setting_old)
    LinearLayout llSettingOld;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_voiceProgressBar)
    LinearLayout llVoiceProgressBar;
    @BindView(R.id.answer)
    RelativeLayout mAnswer;
    @BindView(R.id.answer_dismiss)
    TextView mAnswerDismiss;
    @BindView(R.id.dismiss)
    ShadowRelativeLayout mDismiss;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.no_voice)
    ImageView mNoVoice;
    @BindView(R.id.over_score)
    TextView mOverScore;
    @BindView(R.id.testing)
    ImageView mTesting;
    @BindView(R.id.word)
    TextView mWord;
    @BindView(R.id.yb)
    TextView mYb;
    @BindView(R.id.rl_bottom_choose)
    LinearLayout rlBottomChoose;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.sign_play)
    ImageView signPlay;
    /**
     * Holds the answer recording. Entry 0 is what message 1 plays and what score results point to.
     * onResult2 clears it before adding the scorer's recording, and showQuestion replaces it with
     * a restored recording.
     */
    private List<AudioData> audioDataList;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.test_vip_count)
    TextView testVipCount;
    @BindView(R.id.tv_caoZaLine)
    TextView tvCaoZaLine;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_lastclick)
    TextView tvLastclick;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_record_hint)
    TextView tvRecordHint;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.tv_setting_new)
    TextView tvSettingNew;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Last parsed server response. Only item 0 of its data list is ever shown or used; count gives
     * the number of questions.
     */
    private AnswerShortQuestionData questionData;
    /** The number of short-answer questions, from the loaded page. */
    private int questionCount;
    @BindView(R.id.usericon)
    RoundedImageView usericon;
    /**
     * In seconds. It is multiplied by 1000 for the answer timer and shown as-is in tvRecordTime.
     */
    private int maxRecordingTime;
    @BindView(R.id.voice_progress)
    MyProgressBar voiceProgress;
    @BindView(R.id.vp_b)
    CustomViewPager vpB;
    private int testState = 0;
    /**
     * Set by the player's onError callback and reset whenever playPersonAudio chooses a path.
     * While true, message 2 skips progress updates, and the play button replays the plain audio
     * path or reloads instead of toggling playback.
     */
    private boolean playFailed = false;
    /**
     * True after a load fails or returns no question; the play and next buttons then call
     * bindContent to retry instead of playing or advancing.
     */
    private boolean questionInitFailed = false;
    //是否处于准备倒计时
    private boolean inPrepareCountdown = true;
    /**
     * Seconds left to prepare, taken from the question's audioPlayAfter. With a value of 3,
     * message 13 shows 3, 2, 1 and 0 at one-second steps, then on the fifth run sees -1 and starts
     * playback.
     */
    private int readyCountdown = 0;
    /**
     * Elapsed answer time in seconds. Message 12 shows it before incrementing, so the display
     * reads 0, then 1000 ms, then 2000 ms, and so on.
     */
    private int audioTotalLength = 0;
    /**
     * Set true only by onComplete, which also removes the progress loop; every pause sets it
     * false. The resume path restarts progress ticks only when it is true, because a plain pause
     * leaves the loop running.
     */
    private boolean resumeOnPlay = false;
    private List<AudioData> cachedAudioList = new ArrayList<>();
    private int sessionPage = 1;
    /**
     * Zero until the first showQuestion builds the tab pager. Later questions are then passed to
     * the existing fragments through message 1417 instead of creating new ones.
     */
    private int tabInitState = 0;
    public int playIndex = 0;
    public int recordIndex = 0;
    public int selectIndex = -1;
    /**
     * Two fragments in tab order: index 0 is created with type 2 (interact tab) and index 1 with
     * type 3 (comment tab). Message 1645 and refreshFirstFragment address index 0.
     */
    private ArrayList<PracticeDetailVoiceFragment> fragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();
    private boolean hasDictAudio = false;
    private boolean hasPhonetic = false;
    private float titleScale = 0.0F;
    //是否开始计时
    private boolean timerStarted = false;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_oral_asq;
    }

    /**
     * Reads list position, order and display options from the launching bundle, using defaults
     * such as page 1 and a total of 1. It then stores the starting page under AsqPager; commit
     * writes synchronously, so the value is on disk before loading begins.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        this.pageNo = bundle.getInt("pageNo",1);
        filterColor = bundle.getInt("color",0);
        lastClick = bundle.getInt("lastClick",0);
        showPage = bundle.getInt("showPgaer",0);
        showPageAll = bundle.getInt("showPgaerAll",1);
        Log.i("BaseOralActivity","showPgaerAll = " + showPageAll);
        order = bundle.getInt("order", 0);

        this.speechType = bundle.getInt("seType",1);
        this.describeScreen = bundle.getInt("diScreen",0);

        this.sourceActivity = bundle.getString("selectIntentTag");
        SharedPreferences sp = getSharedPreferences("LormeTix", Context.MODE_MULTI_PROCESS);
        sp.edit().putInt("AsqPager", pageNo).commit();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText = getResources().getString(R.string.cancel_collection);
        copySuccessText = getResources().getString(R.string.Successfully_copied);
        sentToFriendsText = getResources().getString(R.string.sent_to_friends);


        evaluationNotFinishedText = getResources().getString(R.string.evaluation_not_finished);
        requestFailedText = getResources().getString(R.string.request_failed);
        checkNetworkText = getResources().getString(R.string.check_the_network_connection);
        lastProblemText = getResources().getString(R.string.last_problem);
        //评分
        engineLoadingErrorText = getResources().getString(R.string.engine_loading_error);
        recordingIncompleteText = getResources().getString(R.string.recording_not_complete);
        scoreDataAbnormalText = getResources().getString(R.string.score_data_abnormal);
        noSoundDetectedText = getResources().getString(R.string.No_sound_detected);
        recordingLowText = getResources().getString(R.string.recording_is_low);
        largeParticipantsText = getResources().getString(R.string.large_number_participants);
        recordingNoisyText = getResources().getString(R.string.recording_is_noisy);
        networkUnstableText = getResources().getString(R.string.network_is_unstable);
        recordingProblemText = getResources().getString(R.string.problem_while_recording);
        dataUploadFailedText = getResources().getString(R.string.Data_upload_failed);

        loadingRecordingText = getResources().getString(R.string.loading_recording_file);
        recordingShortText = getResources().getString(R.string.recording_is_short);
        keepUpText = getResources().getString(R.string.keep_up_the_good);
        notAccurateText = getResources().getString(R.string.not_very_accurate);
        littleBadText = getResources().getString(R.string.a_little_bad);
        shareSuccessText = getResources().getString(R.string.Share_success);

        // Initial layout: the noise toggle is visible, the review link is hidden, and the
        // recorded-answer bar stays hidden (no-voice image shown) until a score or a stored
        // recording exists.
        ivCaoZaYin.setVisibility(View.VISIBLE);
        tvCaoZaLine.setVisibility(View.VISIBLE);
        asqReview.setVisibility(View.INVISIBLE);
        llVoiceProgressBar.setVisibility(View.GONE);
        mNoVoice.setVisibility(View.VISIBLE);


        llSettingOld.setVisibility(View.GONE);
        tvSettingNew.setVisibility(View.VISIBLE);
        // This dialog is only dismissed in onResult2 once a scoring result arrives.
        scoringDialog = ShowPopWinowUtil.initDialog(this, "正在评分中...");

        // Together these codes form the "lastData" preference key written after each load, and
        // questionCode is also passed to RecordResultActivity.
        parentCode = "speaking";
        questionCode = "answerShortQuestion";
        activityView = LayoutInflater.from(this).inflate(R.layout.activity_oral_asq, null);
        // Restores the speed chosen last time (default x1.0). A stored value outside the four
        // cases leaves playbackSpeed and the label as they were.
        String speedSetting = PreferencesUtil.getString(this, "speed", "x1.0");
        switch (speedSetting) {
            case "x0.8":
                playbackSpeed = 0.8f;
                tvSpeed.setText("x0.8");
                break;
            case "x1.0":
                playbackSpeed = 1.0f;
                tvSpeed.setText("x1.0");
                break;
            case "x1.2":
                playbackSpeed = 1.2f;
                tvSpeed.setText("x1.2");
                break;
            case "x1.5":
                playbackSpeed = 1.5f;
                tvSpeed.setText("x1.5");
                break;
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            extraQuestionId = bundle.getString("id");
        }
        // The header is refreshed here for the stored page; it is refreshed again with the
        // question's hot level once the response arrives.
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        tvTitle.setText("ASQ");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mDismiss.setOnClickListener(view -> hideAnswerPanel(view));
        mYb.setOnClickListener(view -> startDictAudio(view));
        mAnswerDismiss.setOnClickListener(view -> onLiveDialogClick(view));
        audioDataList = new ArrayList<>();

        // Non-VIP users see their remaining energy as "x" plus the count, red when it is 0;
        // message 51 and onResume repeat the same rule.
        if (HttpUrl.vipState == 1) {
            ivRight.setVisibility(View.GONE);
            testVipCount.setVisibility(View.GONE);
            isVip.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
            testVipCount.setVisibility(View.VISIBLE);
            isVip.setVisibility(View.GONE);
            testVipCount.setText("x" + HttpUrl.energy);
            if (HttpUrl.energy == 0) {
                testVipCount.setTextColor(Color.parseColor("#f84352"));
            } else {
                testVipCount.setTextColor(Color.parseColor("#4c3f1f"));
            }
        }

        // The failure toasts in bindContent use requestFailedText and checkNetworkText, so the
        // loading must start after those fields are filled above.
        bindContent();
        screenWidth = ScreenUtil.getScreenWidth(this);
        // Screens 720 px or wider get a title scale of 1.5, narrower ones 1.0.
        if (screenWidth >= 720) {
            titleScale = 1.5f;
        } else {
            titleScale = 1.0f;
        }
        // Read before the response callback can run, because that callback is delivered later on
        // the main thread; showQuestion needs both titles when it builds the tabs.
        interactTabTitle = getResources().getString(R.string.Interact);
        commentTabTitle = getResources().getString(R.string.Comment);
        // When the screen turns off, both the question audio and the recorded-answer playback are
        // paused and their icons reset. Pausing the question audio sets resumeOnPlay false, so
        // resuming does not start a second progress loop.
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                if (playerManager != null && playerManager.isPlaying()) {
                    try {
                        playerManager.pause();
                        resumeOnPlay = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (ivAudioPlay != null) {
                    ivAudioPlay.setImageResource(R.drawable.play2_0501);
                }
                if (voicePlayer != null && voicePlayer.isPlaying()) {
                    try {
                        voicePlayer.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (ivVoicePlay != null) {
                    ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                }
            }

            @Override
            public void onUserPresent() {

            }
        });
    }

    /**
     * Hides the mDismiss layer, which showQuestion sizes to cover mAnswer, so the answer shows;
     * onLiveDialogClick shows the layer again.
     */
    private void hideAnswerPanel(View v) {
        this.mDismiss.setVisibility(View.GONE);
    }

    /**
     * Replays the prepared dictionary audio; nothing happens for a question that never prepared
     * one.
     */
    private void startDictAudio(View v) {
        if (this.dictAudioPlayer != null) {
            this.dictAudioPlayer.start();
        }
    }

    private void onLiveDialogClick(View v) {
        this.mDismiss.setVisibility(View.VISIBLE);
    }




    /**
     * Loads the current question. If one was already shown, it first hides the scored-word views
     * and clears scoreResult. It resets the countdown state and removes every pending handler
     * message, which stops the self-repeating loops 2, 6, 12 and 13. It then requests either the
     * extra id or pageNo. On success it fills the fields from item 0 and calls showQuestion(true);
     * on failure it sets questionInitFailed so the play and next buttons retry.
     */
    @Override
    protected void bindContent() {
        if (questionData != null) {
            // The asqWordYb check guards against views that were never bound, before the whole
            // score area is hidden for the new question.
            if (asqWordYb != null) {
                asqWordCl.setVisibility(View.GONE);
                llShare.setVisibility(View.GONE);
                asqWordContent.setVisibility(View.GONE);
                asqMessage.setVisibility(View.GONE);
                asqWordWyb.setVisibility(View.GONE);
                asqWordYb.setVisibility(View.GONE);
                asqWordBcl.setVisibility(View.GONE);
                asqWordByb.setVisibility(View.GONE);
                asqWordScore.setVisibility(View.GONE);
                signPlay.setVisibility(View.GONE);
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                resetProgressDisplay();
            }
            mDismiss.setVisibility(View.VISIBLE);
            scoreResult = null;
        }

        readyCountdown = 0;
        audioTotalLength = 0;
        timerStarted = false;
        // Removing all messages ends every self-repeating loop; without it, the old question's
        // countdown or progress ticks would keep running over the new one.
        handler.removeCallbacksAndMessages(null);
        questionInitFailed = false;
        inPrepareCountdown = true;
        showLoadingDialog();
        // Integer.parseInt turns a non-numeric extra id into a NumberFormatException here, before
        // any request is sent.
        if (null != extraQuestionId) {
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "answerShortQuestion"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("id", Integer.parseInt(extraQuestionId))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtil.printJson("BaseOralActivity", response.body(), "");
                            questionData = GsonUtil.fromJson(response.body(), AnswerShortQuestionData.class);

                            if (hasValidQuestion()) {
                                questionId = questionData.getData().getDatas().get(0).getId();
                                questionCount = questionData.getData().getCount();
                                // pageNo is taken from the loaded question's orderId, so the next
                                // and chooser actions continue from that question's place in the
                                // list.
                                pageNo =  questionData.getData().getDatas().get(0).getOrderId();
                                maxRecordingTime = questionData.getData().getDatas().get(0).getMaxRecordingTime();

                                tvSpeed.setText("x" + playbackSpeed);
                                tvTitle.setText(questionData.getData().getDatas().get(0).getQuestion());
                                //题目
                                if (!TextUtils.isEmpty(questionData.getData().getDatas().get(0).getQuestion())) {
                                    asqMessage.setText(questionData.getData().getDatas().get(0).getQuestion(), TextView.BufferType.SPANNABLE);
                                    // Each word of a non-empty question is made clickable, and
                                    // LinkMovementMethod makes the spans react to taps.
                                    makeWordsClickable(asqMessage, ASQQActivity.this);
                                    asqMessage.setMovementMethod(LinkMovementMethod.getInstance());
                                } else {
                                    asqMessage.setText("");
                                    asqMessage.setVisibility(View.GONE);
                                }
                                hotLevel = questionData.getData().getDatas().get(0).getHot();
                                applyTitleData();
                                updateProblemNumber();

                                // Without a dictionary audio URL the sign_play button is hidden,
                                // and message 671 keeps it hidden through hasDictAudio.
                                if (!TextUtils.isEmpty(questionData.getData().getDatas().get(0).getDictAudio())) {
                                    prepareDictAudio(questionData.getData().getDatas().get(0).getDictAudio());
                                    hasDictAudio = true;
                                } else {
                                    hasDictAudio = false;
                                    signPlay.setVisibility(View.GONE);
                                }
                                //音标
                                if (questionData != null && questionData.getData() != null && questionData.getData().getDatas() != null &&
                                        questionData.getData().getDatas().size() > 0 && questionData.getData().getDatas().get(0).getPhonetic() != null &&
                                        !TextUtils.isEmpty(questionData.getData().getDatas().get(0).getPhonetic()) &&
                                        questionData.getData().getDatas().get(0).getPhonetic().length() > 0) {
                                    hasPhonetic = true;
                                } else {
                                    hasPhonetic = false;
                                }

                                // The collection state and colour drive the star icon, and message
                                // 261747 later flips it locally.
                                collectState = questionData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(questionData.getData().getDatas().get(0).getColor(), ivCollect);
                                phoneticText = questionData.getData().getDatas().get(0).getPhonetic();

                                // With autoPlay true, showQuestion starts the preparation
                                // countdown and loads the prompt audio.
                                showQuestion(true);
                                EventBus.getDefault().post(new PracticeGuidEvent());
                            } else {
                                questionInitFailed = true;

                                // A parsed response carries the server's own message; when nothing
                                // could be parsed, the generic request-failed text is shown.
                                if (ValidateUtil.isNotNull(questionData)) {
                                    showToast(questionData.getMsg());
                                } else {
                                    showToast(requestFailedText);
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            questionInitFailed = true;
                            showToast(checkNetworkText);
                        }

                        @Override
                        public void onFinish() {
                            // Runs after success and after error. It stores questionId and
                            // lastClick as JSON under parentCode, questionCode and "lastData";
                            // after a failure, questionId still holds the previous question's id.
                            // Clearing extraQuestionId makes any retry load by page.
                            dismissLoading();
                            SharedPreferenceUtil.put(getActivity(), (parentCode + questionCode + "lastData"),
                                    GsonUtil.toJson(new SaveLastData(questionId, lastClick)));
                            extraQuestionId = null;
                        }
                    });
        } else {
            // Page mode: the server returns the question at pageNo inside a page of results, and
            // item 0 is used the same way as in id mode.
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "answerShortQuestion"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("pageNo", pageNo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtil.printJson("BaseOralActivity", response.body(), "");
                            questionData = GsonUtil.fromJson(response.body(), AnswerShortQuestionData.class);

                            if (hasValidQuestion()) {
                                questionId = questionData.getData().getDatas().get(0).getId();
                                questionCount = questionData.getData().getCount();
                                maxRecordingTime = questionData.getData().getDatas().get(0).getMaxRecordingTime();
                                tvSpeed.setText("x" + playbackSpeed);
                                tvTitle.setText(questionData.getData().getDatas().get(0).getQuestion());
                                //题目
                                if (!TextUtils.isEmpty(questionData.getData().getDatas().get(0).getQuestion())) {
                                    asqMessage.setText(questionData.getData().getDatas().get(0).getQuestion(), TextView.BufferType.SPANNABLE);
                                    makeWordsClickable(asqMessage, ASQQActivity.this);
                                    asqMessage.setMovementMethod(LinkMovementMethod.getInstance());
                                } else {
                                    asqMessage.setText("");
                                    asqMessage.setVisibility(View.GONE);
                                }
                                hotLevel = questionData.getData().getDatas().get(0).getHot();
                                applyTitleData();
                                updateProblemNumber();

                                if (!TextUtils.isEmpty(questionData.getData().getDatas().get(0).getDictAudio())) {
                                    prepareDictAudio(questionData.getData().getDatas().get(0).getDictAudio());
                                    hasDictAudio = true;
                                } else {
                                    hasDictAudio = false;
                                    signPlay.setVisibility(View.GONE);
                                }
                                //音标
                                if (questionData != null && questionData.getData() != null && questionData.getData().getDatas() != null &&
                                        questionData.getData().getDatas().size() > 0 && questionData.getData().getDatas().get(0).getPhonetic() != null &&
                                        !TextUtils.isEmpty(questionData.getData().getDatas().get(0).getPhonetic()) &&
                                        questionData.getData().getDatas().get(0).getPhonetic().length() > 0) {
                                    hasPhonetic = true;
                                } else {
                                    hasPhonetic = false;
                                }

                                collectState = questionData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(questionData.getData().getDatas().get(0).getColor(), ivCollect);
                                phoneticText = questionData.getData().getDatas().get(0).getPhonetic();

                                showQuestion(true);
                                EventBus.getDefault().post(new PracticeGuidEvent());
                            } else {
                                // A page other than 1 that returns no question falls back to page 1
                                // and is reloaded. 1 is stored as the saved ASQ page.
                                dismissLoading();
                                // bindContent runs again from inside this callback for page 1; the
                                // toast and the AsqPager reset below still run for this failed
                                // response.
                                questionInitFailed = true;
                                if (pageNo != 1) {
                                    pageNo = 1;
                                    bindContent();
                                }

                                if (ValidateUtil.isNotNull(questionData)) {
                                    showToast(questionData.getMsg());
                                } else {
                                    showToast(requestFailedText);
                                }
                                SharedPreferences sp =
                                        getSharedPreferences("LormeTix", Context.MODE_MULTI_PROCESS);
                                sp.edit().putInt("AsqPager", 1).commit(); // 提交修改
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            questionInitFailed = true;
                            showToast(checkNetworkText);
                        }

                        // Same lastData bookkeeping as in id mode, with the loading dialog
                        // dismissed last.
                        @Override
                        public void onFinish() {
                            SharedPreferenceUtil.put(getActivity(), (parentCode + questionCode + "lastData"),
                                    GsonUtil.toJson(new SaveLastData(questionId, lastClick)));
                            dismissLoading();
                        }
                    });
        }
    }

    /**
     * Chooses the prompt audio and loads it at the current speed; message 13 or the play button
     * starts it later. With both a person path and an audio path, the person path is used only
     * when realVoiceEnabled is true. With one path, that one is used; with neither, nothing is
     * loaded. Clearing playFailed first lets a new attempt report its own failure.
     */
    private void playPersonAudio() {
        if (questionData != null && questionData.getData() != null && questionData.getData().getDatas() != null
                && questionData.getData().getDatas().size() != 0) {
            String personPath = questionData.getData().getDatas().get(0).getPersonPath();
            String audioPath = questionData.getData().getDatas().get(0).getAudioPath();
            playFailed = false;
            if (personPath == null && audioPath == null) {
                return;
            }
            //真人音频与原音都有时按设置选择，否则使用已有的那个
            if (personPath != null && audioPath != null) {
                if (!realVoiceEnabled) {
                    personPath = audioPath;
                }
            } else if (personPath == null) {
                personPath = audioPath;
            }
            playerManager.play(personPath, playbackSpeed);
        }
    }

    /**
     * Stops any list audio that is playing, marks recording, and starts the answer timer. The
     * expected answer text is cut at the first "/", so "apple/apples" is scored as "apple". When
     * the question data is missing, msg stays null and the scorer gets null.
     */
    @Override
    public void onRecordStart() {
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stop();
        }
        PlayAudioListener.isRecording = true;
        startAnswerCountdown();
        String msg = null;
        if (questionData != null && questionData.getData() != null && questionData.getData().getDatas() != null) {
            if (questionData.getData().getDatas().get(0).getAnswer().indexOf("/") != -1) {
                msg = questionData.getData().getDatas().get(0).getAnswer().substring(0, questionData.getData().getDatas().get(0).getAnswer().indexOf("/"));
            } else {
                msg = questionData.getData().getDatas().get(0).getAnswer();
            }
        }
        evaluateWord(CoreType.en_word_score, msg, 10000);
    }

    /**
     * The new recording is appended, but message 1 always plays entry 0, which is this recording
     * only when the list was empty. The player is created first when none exists, because message
     * 1 loads into voicePlayer.
     */
    @Override
    protected void onRecordResult(String filePath, int audioLength) {
        AudioData audioData = new AudioData(filePath, audioLength);
        audioDataList.add(audioData);
        if(voicePlayer != null){
            Message.obtain(handler, 1).sendToTarget();
        }else{
            createVoicePlayer();
            Message.obtain(handler, 1).sendToTarget();
        }
    }

    /**
     * Ends the voice test and the answer timer when the record dialog closes. The next, left and
     * problem-number buttons stay disabled until message 672 re-enables them.
     */
    @Override
    public void onDialogDismissed() {
        PlayAudioListener.isRecording = false;
        voiceTestManager.stopTest();
        cancelAnswerCountdown();
        ivAudioPlay.setEnabled(true);
    }

    /**
     * Recording time ran out, so the session ends exactly as when the answer timer finishes.
     */
    @Override
    public void onRecordTimeout() {
        endAnswerSession();
    }

    /**
     * 开始评估计时
     */
    private void startAnswerCountdown() {
        // Built with maxRecordingTime seconds in milliseconds and one-second ticks, so 30 gives
        // 30000 ms. Reaching the end ends the session as a timeout does and re-enables the play
        // button.
        if(answerCountDownTimer == null){
            answerCountDownTimer = new MyCountDownTimer((maxRecordingTime * 1000), 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    endAnswerSession();
                    ivAudioPlay.setEnabled(true);
                }
            };
        }
        answerCountDownTimer.start();
    }

    /**
     * Setting the field to null makes the next startAnswerCountdown build a fresh timer instead of
     * restarting this one.
     */
    private void cancelAnswerCountdown() {
        if (answerCountDownTimer != null) {
            answerCountDownTimer.cancel();
            answerCountDownTimer = null;
        }
    }

    /**
     * Saves the speed label as the preferred speed, then releases all three players and removes
     * pending messages so no loop touches released players. The session is ended before
     * destroyEvaluator, so stopTest still has an evaluator to stop. The recordings directory is
     * deleted and the screen listener unregistered before the base teardown.
     */
    @Override
    protected void onDestroy() {
        PreferencesUtil.putString(ASQQActivity.this, "speed", tvSpeed.getText().toString());
        if (playerManager != null) {
            playerManager.stop();
            playerManager.release();
            playerManager = null;
        }
        if (voicePlayer != null) {
            voicePlayer.stop();
            voicePlayer.release();
            voicePlayer = null;
        }
        if (dictAudioPlayer != null) {
            dictAudioPlayer.release();
            dictAudioPlayer = null;
        }
        handler.removeCallbacksAndMessages(null);
        cancelAnswerCountdown();
        endAnswerSession();
        voiceTestManager.destroyEvaluator();
        FileUtil.deleteDir(Constants.getRecordDir());
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
        super.onDestroy();
    }

    /**
     * 结束评估
     */
    private void endAnswerSession() {
        // Posted first so the scoring animation appears while the stopped test produces its
        // result; onResult2 or onError2 later posts 672.
        handler.sendEmptyMessage(940);
        PlayAudioListener.isRecording = false;
        cancelAnswerCountdown();
        ivAudioPlay.setEnabled(true);

        // stopped, not cancelled: the answer is scored (940 shows the scoring animation)
        voiceTestManager.stopTest();
        testState = 0;
    }

    /**
     * Starts a read_word evaluation of msg against phoneticText. On a result it rebuilds
     * wordScore, makes the scorer's recording the only entry of audioDataList, copies it to a
     * per-user, per-question mp3 that showQuestion looks for later, plays it through message 1,
     * uploads the result and looks up the word's phonetic. It then parses the XML score and posts
     * 672. An error only logs an analytics event, posts 672 and dismisses loading.
     */
    private void evaluateWord(CoreType coreType, String msg, long timeout) {
        MobclickAgent.onEvent(this,"pte_post_count");
        voiceTestManager.startTest(msg, "read_word", phoneticText, new XunFeiVoiceTestManager.TestResultListener() {
            @Override
            public void onResult2(EvaluatorResult evaluatorResult, boolean isLast) {
                if (HttpUrl.vipState == 1) {
                    MobclickAgent.onEvent(ASQQActivity.this, "pte_vip_record");
                } else {
                    MobclickAgent.onEvent(ASQQActivity.this, "pte_vip_record");
                }
                wordScore = new WordScore();
                wordScore.setResult(new WordScore.ResultBean());
                List<WordScore.ResultBean.DetailsBean> detailsBeans = new ArrayList<>();
                WordScore.ResultBean.DetailsBean detailsBean = new WordScore.ResultBean.DetailsBean();
                detailsBeans.add(detailsBean);
                wordScore.getResult().setDetails(detailsBeans);
                // The duration from getAudioDuration is turned into whole seconds by integer
                // division, so 4300 becomes 4.
                AudioData audioData = new AudioData(voiceTestManager.getAudioPath(), (int) (voiceTestManager.getAudioDuration() / 1000));
                //每次上传前先清空数据
                audioDataList.clear();
                audioDataList.add(audioData);

                // The file name is userId + questionId + ".mp3", the same name showQuestion checks
                // to restore a past recording.
                FileUtils.copyFile(ASQQActivity.this, voiceTestManager.getAudioPath(),
                        "/storage/emulated/0/Android/data/com.lormetix.client/voiceFiles/", HttpUrl.userId + questionId + ".mp3");
                if (null != voicePlayer) {
                    Message.obtain(handler, 1).sendToTarget();
                } else {
                    createVoicePlayer();
                    Message.obtain(handler, 1).sendToTarget();
                }
                UploadRecordUtil.postVoiceTest(ASQQActivity.this, questionId, evaluatorResult.getResultString(), voiceTestManager.getAudioDuration(), requestTag);
                // The word lookup stores wordPhonetic; message 671, posted from onAfter, then
                // redraws the phonetic area from phoneticText and xmlScoreBean.
                OkGo.<String>get(HttpUrl.voiceByWordUrl)
                        .tag(requestTag)
                        .params("word", msg)
                        .execute(new NetCallback<WordPhonetic>(ASQQActivity.this) {
                            @Override
                            protected void onCallResponse(WordPhonetic data) {
                                setPhonetic(data);
                            }

                            protected void setPhonetic(WordPhonetic phonetic) {
                                wordPhonetic = phonetic;
                            }

                            @Override
                            protected void onAfter() {
                                timerMessage = Message.obtain(handler, 671);
                                timerMessage.sendToTarget();
                            }

                            @Override
                            protected void onCallError(int errorCode, String msg, Call call, Exception e) {

                            }
                        });
                if (scoringDialog != null && scoringDialog.isShowing()) {
                    scoringDialog.dismiss();
                }
                // Parsing comes before the stored score is written. If it throws, nothing is saved
                // under the xml key, but message 672 below is still sent.
                xmlScoreBean = null;
                try {
                    xmlScoreBean = XmlParserUtils.parseXMLWithPull2RATest(evaluatorResult.getResultString());
                    PreferencesUtil.putString(ASQQActivity.this, "voiceDomain_xml_" + HttpUrl.userId + questionId, GsonUtil.toJson(xmlScoreBean));
                    fillPhoneScores(xmlScoreBean, wordScore);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Message 672 re-enables the next, left and problem-number buttons that
                // recordClick disabled.
                timerMessage = Message.obtain(handler, 672);
                timerMessage.sendToTarget();
            }

            // The error code and description are joined into one analytics value. Posting 672 here
            // keeps navigation from staying disabled after a failed evaluation.
            @Override
            public void onError2(SpeechError speechError) {
                MobclickAgent.onEvent(ASQQActivity.this,"review_err",speechError.getErrorCode()+speechError.getErrorDescription());
                timerMessage = Message.obtain(handler, 672);
                timerMessage.sendToTarget();
                dismissLoading();
            }
        });
    }

    /**
     * Clears per-question recording state before another question loads: cancels the answer timer,
     * stops a recording in progress, drops the playing and recording flags, and deletes the
     * recordings directory so old files are not reused.
     */
    private void resetQuestionState() {
        cancelAnswerCountdown();
        if (recorder.isRecording()) {
            stopRecording();
        }
        PlayAudioListener.isQuestionPlaying = false;
        PlayAudioListener.isRecording = false;
        testState = 0;

        FileUtil.deleteDir(Constants.getRecordDir());
    }

    /**
     * Dispatches the numbered messages sent by timers, callbacks and clicks. Cases 2, 6, 12 and 13
     * repost themselves with a delay, forming loops that only removeMessages,
     * removeCallbacksAndMessages or their own stop conditions end.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            //播放录音
            case 1:
                // Only entry 0 is loaded and played; with an empty list nothing happens and the
                // player the caller created stays idle.
                if(audioDataList.size() != 0){
                    tvDuration.setText(audioDataList.get(0).getAudioLengthStr());
                    showPracticeHint(audioDataList.get(0).getPath());
                }
                break;
            //原音播放进度
            case 2:
                // Every 500 ms copies the playback position to the seek bar and shows length minus
                // position, so length 60000 at position 15000 shows 45000. The loop reschedules
                // even while paused or after a failure; onComplete and message removal stop it.
                try {
                    if (!playFailed) {
                        sbProgress.setProgress(playerManager.getCurrentTime());
                        tvStart.setText(formatDuration(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(2, 500);
                break;
            //录音计时
            case 12:
                // Counts up once a second only after preparation ends. Setting inPrepareCountdown
                // true again, as bindContent does, stops it at the next tick.
                if (!inPrepareCountdown) {
                    tvSurTime.setText(formatDuration(audioTotalLength * 1000));
                    audioTotalLength++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            //准备倒计时
            case 13:
                // Once the count goes below zero, the countdown ends: playback and the optional
                // noise track start, progress ticks begin, and any extra 13 queued by the settings
                // dialog is removed. timerStarted keeps a second elapsed-time loop from starting.
                // Otherwise the next tick is scheduled. The time is shown only while still
                // preparing, and the count drops after each run.
                if (readyCountdown < 0) {
                    inPrepareCountdown = false;
                    updateRecordingHint();
                    ivAudioPlay.setImageResource(R.drawable.stop2_0501);

                    playerManager.startPlay();

                    if (caoZaYinEnabled) {
                        mediaPlayerUtils.playFromRawFile(ASQQActivity.this, R.raw.caoza);
                    }
                    PlayAudioListener.isQuestionPlaying = true;
                    startProgressTicks();
                    handler.removeMessages(13);
                    if (!timerStarted) {
                        timerMessage = Message.obtain(handler, 12);
                        timerMessage.sendToTarget();
                        timerStarted = true;
                    }
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }

                if (inPrepareCountdown) {
                    tvSurTime.setText(formatDuration(readyCountdown * 1000));
                }
                readyCountdown--;
                break;
            //单词评分结果
            case 671:
                // Shows the share area and the scored phonetic line. Sentence 0's total score
                // times 20 picks the colour: green above scoreAreaThree, gray above scoreAreaTwo,
                // red otherwise, so 4.2 is compared as 84. Without a parsed XML score, asqWordYb
                // keeps its earlier text; an empty phonetic gives an empty builder that blanks it.
                llShare.setVisibility(View.VISIBLE);
                mMessage.setVisibility(View.VISIBLE);
                asqMessage.setVisibility(View.VISIBLE);
                asqWordContent.setVisibility(View.GONE);
                asqWordWyb.setVisibility(View.GONE);
                asqWordScore.setVisibility(View.GONE);

                asqWordCl.setVisibility(View.VISIBLE);
                asqWordYb.setVisibility(View.VISIBLE);
                asqWordByb.setVisibility(View.VISIBLE);
                asqWordByb.setText(phoneticText);
                asqWordBcl.setVisibility(View.VISIBLE);
                if (hasDictAudio) {
                    signPlay.setVisibility(View.VISIBLE);
                } else {
                    signPlay.setVisibility(View.GONE);
                }
                if (wordScore != null && wordScore.getResult() != null && xmlScoreBean != null) {
                    //音标分数
                    double accuracyScore = xmlScoreBean.getSentence().get(0).getTotal_score();
                    CustomSpannableStringBuilder spannableStringBuilder = new CustomSpannableStringBuilder();
                    CustomSpannable testWord = CustomSpannable.Factory.getInstance().newSpannable(phoneticText == null ? "" : phoneticText);
                    if (testWord != null && testWord.length() > 0) {
                        if (accuracyScore * 20 > ScoreArea.scoreAreaThree) {
                            testWord.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.greenColor)), 0, testWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (accuracyScore * 20 > ScoreArea.scoreAreaTwo) {
                            testWord.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.grayColor)), 0, testWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            testWord.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.redColor)), 0, testWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        spannableStringBuilder.append(testWord);
                    }
                    asqWordYb.setText(spannableStringBuilder);
                }
                break;
            //评测结束，恢复按钮
            case 672:
                ivNext.setEnabled(true);
                ivLeft.setEnabled(true);
                tvProblemNum.setEnabled(true);
                break;
            //录音播放进度
            case 6:
                // Percent of the recording played, using integer math: 1500 ms of 6000 ms gives
                // 25. A released or null player, or a zero duration, throws, and the exception is
                // only logged; the loop still repeats until onCompletion or message removal stops
                // it.
                try {
                    voiceProgress.setProgress(voicePlayer.getCurrentPosition() * 100 / voicePlayer.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(6, 500);
                break;
            //用户信息更新
            case 51:
                // Same VIP and energy display rule as in initData, run again when user info
                // changes.
                if (HttpUrl.vipState == 1) {
                    ivRight.setVisibility(View.GONE);
                    testVipCount.setVisibility(View.GONE);
                    isVip.setVisibility(View.VISIBLE);
                } else {
                    ivRight.setVisibility(View.VISIBLE);
                    testVipCount.setVisibility(View.VISIBLE);
                    isVip.setVisibility(View.GONE);
                    testVipCount.setText("x" + HttpUrl.energy);
                    if (HttpUrl.energy == 0) {
                        testVipCount.setTextColor(Color.parseColor("#f84352"));
                    } else {
                        testVipCount.setTextColor(Color.parseColor("#4c3f1f"));
                    }
                }
                break;
            //评分结果
            case 99: {
                // msg.obj must be a GetBack. The raw overall score is multiplied by 20 and capped
                // at 90 (4 gives 80, 5 gives 90) and written back, so later readers see the scaled
                // value. If the record dialog is open, the result screen opens with it. The score
                // is then stored under "voiceDomain_new" plus user id plus question id, the key
                // showQuestion reads to restore it.
                testVipCount.setText("x" + HttpUrl.energy);
                if (HttpUrl.energy == 0) {
                    testVipCount.setTextColor(Color.parseColor("#f84352"));
                } else {
                    testVipCount.setTextColor(Color.parseColor("#4c3f1f"));
                }
                llVoiceProgressBar.setVisibility(View.VISIBLE);
                mNoVoice.setVisibility(View.GONE);
                llShare.setVisibility(View.VISIBLE);

                scoreResult = (GetBack) msg.obj;
                //评测结果最高为90分
                int overall = Math.min((scoreResult.getData().getOverall() * 20), 90);
                scoreResult.getData().setOverall(overall);
                if (audioDataList != null && audioDataList.size() > 0) {
                    scoreResult.getData().setRecordPath(audioDataList.get(0).getPath());
                    scoreResult.getData().setRecordDuration(audioDataList.get(0).getAudioLength());
                }

                if (recordDialog != null && recordDialog.isShowing()) {
                    Bundle bundle = new Bundle();
                    scoreResult.getData().setMessage(questionData.getData().getDatas().get(0).getQuestion());
                    bundle.putSerializable("data", scoreResult);
                    bundle.putString("title", tvTitle.getText().toString());
                    bundle.putString("word", mWord.getText().toString());
                    bundle.putString("yb", phoneticText);
                    bundle.putString("questionCode", questionCode);
                    navigateToWithBundle(RecordResultActivity.class, bundle);
                    recordDialog.dismiss();
                }

                DescribeImageData.DataBean.DatasBean.VoiceDomainBean scoredVoiceDomain = new DescribeImageData.DataBean.DatasBean.VoiceDomainBean();
                scoredVoiceDomain.setFluency(scoreResult.getData().getFluency());
                scoredVoiceDomain.setOverall(scoreResult.getData().getOverall());
                scoredVoiceDomain.setPronunciation(scoreResult.getData().getPronunciation());
                scoredVoiceDomain.setIntegrity(scoreResult.getData().getIntegrity());
                scoredVoiceDomain.setId(scoreResult.getData().getId());
                scoredVoiceDomain.setWords(scoreResult.getData().getXfWords());
                mOverScore.setText("" + overall);
                ivAnswer.setImageResource(R.drawable.test_0105);
                mOverScore.setVisibility(View.VISIBLE);
                PreferencesUtil.putString(ASQQActivity.this, "voiceDomain_new" + HttpUrl.userId + questionId, GsonUtil.toJson(scoredVoiceDomain));
                break;
            }
            //显示分数
            case 108:
                // Shows the stored score on the answer button, or the default icon when there is
                // none, and closes the record dialog either way.
                if (scoreResult != null && scoreResult.getData() != null) {
                    ivAnswer.setImageResource(R.drawable.test_0105);
                    mOverScore.setText("" + scoreResult.getData().getOverall());
                    mOverScore.setVisibility(View.VISIBLE);
                } else {
                    mOverScore.setVisibility(View.GONE);
                    ivAnswer.setImageResource(R.drawable.test_default0105);
                }
                if (recordDialog != null && recordDialog.isShowing()) {
                    recordDialog.dismiss();
                }
                break;
            //评分中
            case 940:
                // The isFinishing check keeps the animated image from loading into an activity
                // that is closing; the score text is hidden while scoring runs.
                if (!isFinishing()) {
                    ImageLoader.getInstance().loadGif(ivAnswer, "http://res.sample.example/ielts/20210111/c170eb82e4094455ccba74e6dc79bd69.gif");
                    mOverScore.setVisibility(View.GONE);
                }
                break;
            //题号、标题、题目更新
            case 1004: {
                // Reloads for the pageNo already set: clears recording state and voiceListData,
                // stores pageNo as AsqPager, refreshes the header, then calls bindContent.
                sessionPage = 1;
                resetQuestionState();
                voiceListData = null;
                MobclickAgent.onEvent(this,"Exercise_s_asq_chose");
                SharedPreferences sp = getSharedPreferences("LormeTix", Context.MODE_MULTI_PROCESS);
                sp.edit().putInt("AsqPager", pageNo).commit(); // 提交修改
                selectAllTab(tvLastclick, tvProblemNum);
                applyTitleData();
                bindContent();
                break;
            }
            case 1645:
                // Forwards arg1, boxed as an Integer, to the first fragment's handler under the
                // same message code.
                Message.obtain(fragments.get(0).handler, 1645, Integer.valueOf(msg.arg1)).sendToTarget();
                break;
            //loading dialog
            case 1736:
                dismissLoading();
                break;
            //停止评测
            case 6677:
                // Unlike endAnswerSession, this cancels the test rather than stopping it, posts no
                // scoring animation and leaves the navigation buttons as they are.
                PlayAudioListener.isRecording = false;
                cancelAnswerCountdown();
                voiceTestManager.cancelTest();
                break;
            //修改是否收藏状态
            case 261747:
                // Flips the local collection flag between 0 and 1 and swaps the icon; a toast
                // appears only when collecting.
                if (questionData.getData().getDatas().get(0).getIsCollection() == 0) {
                    questionData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    questionData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes recorded-answer playback to the music stream; showPracticeHint creates a bare player
     * without this when called with none.
     */
    private void createVoicePlayer(){
        voicePlayer = new MediaPlayer();
        voicePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Resets the recorded-answer player and prepares url asynchronously. Once prepared, it posts
     * StopPlayingEvent(2), which in this activity stops the countdown and elapsed-time loops and
     * pauses the question audio, then starts playback and the progress loop. On completion the
     * loop stops and the bar returns to 0. An empty or null url only shows a toast.
     */
    public void showPracticeHint(String url) {
        if (null == voicePlayer) {
            voicePlayer = new MediaPlayer();
        }

        if (url != null && url.length() > 0) {
            try {
                voicePlayer.reset();
                voicePlayer.setDataSource(url);
                voicePlayer.prepareAsync();
                voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        EventBus.getDefault().post(new StopPlayingEvent(2));
                        voiceProgress.setMax(100);
                        voicePlayer.start();
                        ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
                        startVoiceProgressTicks();
                    }
                });

                voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                        handler.removeMessages(6);
                        voiceProgress.setProgress(0);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            showToast("音频地址为空");
        }
    }

    /**
     * Starts the message 6 loop that moves voiceProgress.
     */
    private void startVoiceProgressTicks() {
        voiceProgressMessage = Message.obtain(handler, 6);
        voiceProgressMessage.sendToTarget();
    }

    /**
     * Marks the question audio as playing and starts the message 2 loop that moves sbProgress.
     */
    private void startProgressTicks() {
        PlayAudioListener.isQuestionPlaying = true;
        progressMessage = Message.obtain(handler, 2);
        progressMessage.sendToTarget();
    }

    @OnClick({R.id.asq_review, R.id.asq_share, R.id.is_vip, R.id.iv_answer, R.id.iv_audio_play, R.id.iv_caoZaYin,
            R.id.iv_left, R.id.iv_next, R.id.iv_right, R.id.iv_voicePlay, R.id.sign_play, R.id.tv_setting_new, R.id.tv_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.asq_review:
                MobclickAgent.onEvent(this,"oral_practice_comment");
                ShowPopWinowUtil.showReviewDialog(ASQQActivity.this,HttpUrl.reviewTitle,HttpUrl.reviewContent);
                break;
            // Ignored while recording. A prepared player toggles between pause and play, and
            // starting it first posts StopPlayingEvent(2) to pause the question audio. With no
            // player, one is created and message 1 loads and plays the first recording.
            case R.id.iv_voicePlay:
                if(voicePlayer != null){

                    if (PlayAudioListener.isRecording) {
                        return;
                    }
                    if(voicePlayer.isPlaying()) {
                        voicePlayer.pause();

                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    } else {
                        EventBus.getDefault().post(new StopPlayingEvent(2));
                        voicePlayer.start();
                        ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
                        startVoiceProgressTicks();
                    }
                }else{
                    createVoicePlayer();
                    Message.obtain(handler, 1).sendToTarget();
                }
                break;
            case R.id.sign_play:
                // Plays the dictionary audio; message 671 shows this button only when hasDictAudio
                // is true.
                this.dictAudioPlayer.start();
                break;
            case R.id.asq_share:
                // The "quickTest" preference defaults to true, in which case the last uploaded
                // record id becomes the id shared.
                if ((Boolean) SharedPreferenceUtil.get(ASQQActivity.this.getActivity(), "quickTest", true)) {
                    shareRecordId = UploadRecordUtil.shareId;
                }
                showSharePopup(view, ASQQActivity.this);
                break;
            case R.id.iv_caoZaYin:
                toggleNoiseMode();
                break;
            case R.id.is_vip:
                // A logged-in user with a token opens the privilege center; anyone else is sent to
                // login.
                if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
                    navigateTo(PrivilegeCenterActivity.class);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.iv_answer:
                // Opens the result screen only when a score exists, with the same extras message
                // 99 sends.
                if (ASQQActivity.this.scoreResult != null && ASQQActivity.this.scoreResult.getData() != null) {
                    Bundle bundle = new Bundle();
                    ASQQActivity.this.scoreResult.getData().setMessage(ASQQActivity.this.questionData.getData().getDatas().get(0).getQuestion());
                    bundle.putSerializable("data", ASQQActivity.this.scoreResult);
                    bundle.putString("title", tvTitle.getText().toString());
                    bundle.putString("questionCode", questionCode);
                    bundle.putString("word", mWord.getText().toString());
                    bundle.putString("yb", phoneticText);
                    navigateToWithBundle(RecordResultActivity.class, bundle);
                }
                break;
            case R.id.iv_left:
                // Stops the noise track and records the practice result before closing.
                mediaPlayerUtils.stopPlayFromRawFile();
                setPracticeResult();
                finish();
                break;
            case R.id.iv_right:
                PrivilegeCenterActivity.start3(this, 0);
                break;
            case R.id.tv_speed:
                // Cycles the speed by the current label: x1.0 to x1.2 to x1.5 to x0.8 and back to
                // x1.0. An unexpected label changes nothing, but applySpeed still runs.
                switch (tvSpeed.getText().toString()) {
                    case "x1.0":
                        playbackSpeed = 1.2f;
                        tvSpeed.setText("x1.2");
                        break;
                    case "x1.2":
                        playbackSpeed = 1.5f;
                        tvSpeed.setText("x1.5");
                        break;
                    case "x1.5":
                        playbackSpeed = 0.8f;
                        tvSpeed.setText("x0.8");
                        break;
                    case "x0.8":
                        playbackSpeed = 1.0f;
                        tvSpeed.setText("x1.0");
                        break;
                }
                applySpeed();
                break;
            case R.id.iv_audio_play:
                // Any list audio is stopped first. A failed load reloads the page. A failed
                // playback replays the plain audio path, or reloads when no question is held.
                // Otherwise the button pauses or resumes playback after the countdown, or skips
                // the rest of the countdown.
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                    PlayAudioListener.currentListener.stop();
                }
                if (questionInitFailed) {
                    bindContent();
                } else {
                    if (playFailed) {
                        if (hasValidQuestion()) {
                            playerManager.play(questionData.getData().getDatas().get(0).getAudioPath());
                        } else {
                            bindContent();
                        }
                    } else {
                        if (!inPrepareCountdown) {
                            if (playerManager.isPlaying()) {
                                PlayAudioListener.isQuestionPlaying = false;
                                playerManager.pause();
                                resumeOnPlay = false;
                                mediaPlayerUtils.stopPlayFromRawFile();
                                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                            } else {
                                PlayAudioListener.isQuestionPlaying = true;
                                playerManager.resume();
                                if (caoZaYinEnabled) {
                                    mediaPlayerUtils.playFromRawFile(ASQQActivity.this, R.raw.caoza);
                                }
                                ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                                EventBus.getDefault().post(new StopPlayingEvent(1));
                                // Pausing leaves the message 2 loop running, but onComplete
                                // removes it and sets resumeOnPlay, so progress ticks must restart
                                // only after a completed playback.
                                if (resumeOnPlay) {
                                    startProgressTicks();
                                }
                            }
                        } else {
                            // Skips the rest of preparation: removing message 13 ends the
                            // countdown, and message 12 starts the elapsed-time loop at once.
                            inPrepareCountdown = false;
                            updateRecordingHint();
                            ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                            playerManager.startPlay();
                            EventBus.getDefault().post(new StopPlayingEvent(1));

                            if (caoZaYinEnabled) {
                                mediaPlayerUtils.playFromRawFile(this, R.raw.caoza);
                            }

                            PlayAudioListener.isQuestionPlaying = true;
                            startProgressTicks();
                            handler.removeMessages(13);
                            timerMessage = Message.obtain(handler, 12);
                            timerMessage.sendToTarget();
                        }
                    }
                }
                break;
            case R.id.tv_setting_new:
                // Opens the settings dialog with both audio paths and the current speed, noise and
                // voice choices; the callback applies only the settings that changed.
                if (questionData != null && questionData.getData() != null) {
                    List<AnswerShortQuestionData.DataBean.DatasBean> datasBeanList = questionData.getData().getDatas();
                    if (datasBeanList != null && datasBeanList.size() > 0) {
                        String path = datasBeanList.get(0).getPersonPath();
                        String path2 = datasBeanList.get(0).getAudioPath();
                        showSpeedDialog(this, playbackSpeed, path, path2, caoZaYinEnabled, realVoiceEnabled, ((newSpeed, isCaoZaYin, chooseVoice) -> {
                            // Each changed setting posts message 13 unless one is already queued.
                            // Once the countdown is below zero, that message starts playback at
                            // once; before that the queued countdown carries on.
                            if (caoZaYinEnabled != isCaoZaYin) {
                                if (!handler.hasMessages(13)) {
                                    stateMessage = Message.obtain(handler, 13);
                                    stateMessage.sendToTarget();
                                }
                                // toggleNoiseMode flips caoZaYinEnabled itself and pauses any
                                // playing prompt audio.
                                toggleNoiseMode();
                            }
                            if (realVoiceEnabled != chooseVoice) {
                                realVoiceEnabled = chooseVoice;
                                if (!handler.hasMessages(13)) {
                                    stateMessage = Message.obtain(handler, 13);
                                    stateMessage.sendToTarget();
                                }
                                // playPersonAudio reloads the prompt using the new voice choice at
                                // the current speed.
                                playPersonAudio();
                            }
                            if (playbackSpeed != newSpeed) {
                                playbackSpeed = newSpeed;
                                if (!handler.hasMessages(13)) {
                                    stateMessage = Message.obtain(handler, 13);
                                    stateMessage.sendToTarget();
                                }
                                applySpeed();
                            }
                        }));
                    }
                }
                break;
            case R.id.iv_next:
                // Releases the recorded-answer player so the next question starts with none, then
                // refreshes the first tab, stops the noise track and drops the word score.
                if(voicePlayer != null){
                    try {
                        voicePlayer.release();
                        voicePlayer = null;
                        voiceProgress.setProgress(0);
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                refreshFirstFragment();
                mediaPlayerUtils.stopPlayFromRawFile();
                wordScore = null;
                //题目加载是否失败
                if (questionInitFailed) {
                    resetQuestionState();
                    sessionPage = 1;
                    voiceListData = null;
                    bindContent();
                } else {
                    if (pageNo < questionCount) {
                        resetQuestionState();
                        sessionPage = 1;
                        voiceListData = null;
                        if (showPage < showPageAll - 1){
                            showPage ++;
                            EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                            if (null != titlesData && null != titlesData.getData()
                                    && titlesData.getData().size() > 0) {
                                pageNo = titlesData.getData().get(showPage).getOrderId();
                            }
                            MobclickAgent.onEvent(this,"Exercise_s_asq_next");
                            SharedPreferences sp =
                                    getSharedPreferences("LormeTix", Context.MODE_MULTI_PROCESS);
                            sp.edit().putInt("AsqPager", pageNo).commit(); // 提交修改
                            bindContent();
                        } else {
                            showToast(lastProblemText);
                        }
                    } else {
                        showToast(lastProblemText);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies playbackSpeed: a playing player changes speed directly. During preparation, the
     * prompt is reloaded at the new speed, since nothing is playing yet. After preparation, a
     * paused player changes speed directly. The label string is saved only for exactly 0.8, 1.0,
     * 1.2 or 1.5; these exact float comparisons work because the speed is always set from the same
     * literals.
     */
    private void applySpeed() {
        if (playerManager.isPlaying()) {
            playerManager.changeplayerSpeed(playbackSpeed);
        } else if (inPrepareCountdown) {
            if (questionData.getData() != null && questionData.getData().getDatas() != null
                    && questionData.getData().getDatas().size() > 0) {
                playPersonAudio();
            }
        } else {
            playerManager.changeplayerSpeed(playbackSpeed);
        }


        if(playbackSpeed == 0.8f){
            PreferencesUtil.putString(this, "speed", "x0.8");
        }else if(playbackSpeed == 1.0f){
            PreferencesUtil.putString(this, "speed", "x1.0");
        }else if(playbackSpeed == 1.2f){
            PreferencesUtil.putString(this, "speed", "x1.2");
        }else if(playbackSpeed == 1.5f){
            PreferencesUtil.putString(this, "speed", "x1.5");
        }
    }

    /**
     * Both branches pause a playing prompt and stop the noise track before flipping the flag, so
     * the new mode takes effect when playback resumes: the resume path plays the noise track only
     * if caoZaYinEnabled is true.
     */
    private void toggleNoiseMode() {
        if (caoZaYinEnabled) {
            ivCaoZaYin.setImageResource(R.drawable.huanjing1_0105);
            showToast(getString(R.string.quiet_mode));
            if (playerManager.isPlaying()) {
                PlayAudioListener.isQuestionPlaying = false;
                playerManager.pause();
                resumeOnPlay = false;
                mediaPlayerUtils.stopPlayFromRawFile();
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
            }
            caoZaYinEnabled = false;
        } else {
            ivCaoZaYin.setImageResource(R.drawable.huanjing2_0105);
            showToast(getString(R.string.noise_mode));
            if (playerManager.isPlaying()) {
                PlayAudioListener.isQuestionPlaying = false;
                playerManager.pause();
                resumeOnPlay = false;
                mediaPlayerUtils.stopPlayFromRawFile();
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
            }
            caoZaYinEnabled = true;
        }
    }

    private void updateRecordingHint() {
        // Does nothing while the views are unbound. Preparation shows the "You have" lines, the
        // Prepare label and a lighter blue time; recording shows the record hint, the Time label
        // and a darker blue.
        if (tvSurTime != null && tvSurType != null) {
            if (inPrepareCountdown) {
                asqCl.setText("You have");
                asqCl.setVisibility(View.VISIBLE);
                asqCl2.setVisibility(View.VISIBLE);
                tvRecordTime.setVisibility(View.VISIBLE);
                tvSurType.setText("Prepare:");
                tvSurTime.setTextColor(Color.parseColor("#3399ff"));
                tvRecordHint.setVisibility(View.GONE);
            } else {
                tvRecordHint.setVisibility(View.VISIBLE);
                tvRecordHint.setText(R.string.Record_hint);
                asqCl.setVisibility(View.GONE);
                asqCl2.setVisibility(View.GONE);
                tvRecordTime.setVisibility(View.GONE);
                tvSurType.setText("Time:");
                tvSurTime.setTextColor(Color.parseColor("#1e74c9"));
            }
        }
    }

    @OnClick(R.id.ll_record)
    void recordClick() {
        // Pauses both players before recording so neither is captured by the microphone.
        if (playerManager != null && playerManager.isPlaying()) {
            PlayAudioListener.isQuestionPlaying = false;
            playerManager.pause();
            resumeOnPlay = false;
            ivAudioPlay.setImageResource(R.drawable.play2_0501);
            mediaPlayerUtils.stopPlayFromRawFile();
        }

        if (voicePlayer != null && voicePlayer.isPlaying()) {
            voicePlayer.pause();
            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
        }
        //倒计时中
        if (inPrepareCountdown) {
            //倒计时变为录音
            inPrepareCountdown = false;
            updateRecordingHint();
            handler.removeMessages(13);
            timerMessage = Message.obtain(handler, 12);
            timerMessage.sendToTarget();
        }

        // The activity's own subscriber also receives this; type 4 pauses both players again
        // without touching the timers.
        EventBus.getDefault().post(new StopPlayingEvent(4));

        //音频识别次数限制
        if (HttpUrl.vipState == 0) {
            if (HttpUrl.energy == 0 && !BaseApplication.debug) {
                ShowPopWinowUtil.showEnergyShortDialog(ASQQActivity.this);
            } else if (!voiceTestManager.isTesting()) {
                ivAudioPlay.setEnabled(false);
                ivNext.setEnabled(false);
                ivLeft.setEnabled(false);
                tvProblemNum.setEnabled(false);
                startRecordWithPermission(ASQQActivity.this);
            } else {
                ivAudioPlay.setEnabled(true);
                endAnswerSession();
            }
        } else {
            if (!voiceTestManager.isTesting()) {
                ivAudioPlay.setEnabled(false);
                ivNext.setEnabled(false);
                ivLeft.setEnabled(false);
                tvProblemNum.setEnabled(false);
                startRecordWithPermission(ASQQActivity.this);
            } else {
                ivAudioPlay.setEnabled(true);
                endAnswerSession();
            }
        }
    }

    private void resetProgressDisplay() {
        // Puts the prompt progress back at the start, showing the full length as remaining time.
        sbProgress.setProgress(0);
        tvStart.setText(formatDuration(playerManager.getTimeLong()));
    }

    private void updateProblemNumber() {
        // showPage is zero-based, so showPage 2 with showPageAll 10 shows "3/10".
        String problemNumber = (showPage + 1) + "/" + showPageAll;
        tvProblemNum.setText(problemNumber);
    }

    private boolean hasValidQuestion() {
        // True only when the response, its data and a non-empty question list all exist; every use
        // of item 0 depends on this check.
        return ValidateUtil.isNotNull(questionData)
                && ValidateUtil.isNotNull(questionData.getData())
                && ValidateUtil.isCollectionNotEmpty(questionData.getData().getDatas());
    }

    /**
     * Shows the loaded question. The first call builds the two-tab pager for item 0's id; later
     * calls send the new id to both fragments as message 1417, only when both fragments have
     * handlers. With autoPlay, it starts the preparation countdown and loads the prompt. It then
     * attaches the seek-bar and player callbacks, restores any stored score and recording, fills
     * in the question and answer text, and sizes the cover over the answer.
     */
    private void showQuestion(boolean autoPlay) {
        if (tabInitState == 0) {
            if (!isFinishing()) {
                GlideUtil.loadUrl(HttpUrl.avatarUrl, usericon);
            }
            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
            tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
            tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
            tablayout.setTextUnselectColor(Color.parseColor("#333333"));
            tabTitles.add(interactTabTitle);
            tabTitles.add(commentTabTitle);
            fragments.add(PracticeDetailVoiceFragment.newInstance(2, questionData.getData().getDatas().get(0).getId()));
            fragments.add(PracticeDetailVoiceFragment.newInstance(3, questionData.getData().getDatas().get(0).getId()));
            vpB.setAdapter(pagerAdapter);
            vpB.setPagingEnabled(true);
            tablayout.setViewPager(vpB);
            // More than 20 comments opens the comment tab first.
            if (questionData.getData().getDatas().get(0).getCommentCount() > 20) {
                tablayout.setCurrentTab(1);
            }
            tabInitState++;
        } else {
            if (fragments.get(0) != null && fragments.get(1) != null && fragments.get(0).handler != null && fragments.get(1).handler != null) {
                Message.obtain(fragments.get(0).handler, 1417, Integer.valueOf(questionData.getData().getDatas().get(0).getId())).sendToTarget();
                Message.obtain(fragments.get(1).handler, 1417, Integer.valueOf(questionData.getData().getDatas().get(0).getId())).sendToTarget();
            }
        }

        if (autoPlay) {
            onPageLoaded();
            // Message 13 is sent immediately, so the first countdown value appears without a
            // one-second delay.
            readyCountdown = questionData.getData().getDatas().get(0).getAudioPlayAfter();
            if (!TextUtils.isEmpty(questionData.getData().getDatas().get(0).getPhonetic())) {
                asqWordByb.setText(questionData.getData().getDatas().get(0).getPhonetic());
            } else {
                asqWordByb.setText("/ /");
            }
            updateRecordingHint();
            stateMessage = Message.obtain(handler, 13);
            stateMessage.sendToTarget();
            tvRecordTime.setText(String.valueOf(maxRecordingTime));
            playPersonAudio();
        }

        //录音播放进度条
        voiceProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(voicePlayer != null) {
                    // The bar works in percent: 40 on a 5000 ms recording seeks to 2000 ms, and
                    // playback resumes from there.
                    int progress = seekBar.getProgress() * voicePlayer.getDuration() / 100;
                    voicePlayer.seekTo(progress);
                    voicePlayer.start();
                }
                ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
            }
        });
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for programmatic updates from message 2, so the remaining-time
                // text follows playback as well as dragging.
                tvStart.setText(formatDuration(playerManager.getTimeLong() - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int px = seekBar.getProgress();
                playerManager.playToOffset(px);
                tvStart.setText(formatDuration(playerManager.getTimeLong() - px));
            }
        });

        playerManager.setCallback(new PlayerManager.PlayCallback() {

            @Override
            public void onPrepared() {
                // The seek bar's maximum is the prompt's length, so the bar's progress maps
                // directly to player time.
                sbProgress.setMax(playerManager.getTimeLong());
                tvStart.setText(formatDuration(playerManager.getTimeLong()));
                dismissLoading();
            }

            @Override
            public void onComplete() {
                // Removing message 2 ends the progress loop; setting resumeOnPlay tells the resume
                // path to restart it.
                handler.removeMessages(2);
                PlayAudioListener.isQuestionPlaying = false;
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                mediaPlayerUtils.stopPlayFromRawFile();

                sbProgress.setProgress(0);
                tvStart.setText(formatDuration(0));
                updateRecordingHint();
                resumeOnPlay = true;
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onError() {
                // Marks the prompt as failed so message 2 stops reading the player and the play
                // button takes its retry path.
                playFailed = true;
            }
        });

        //刷新分数
        String voiceDomain = PreferencesUtil.getString(this, "voiceDomain_new" + HttpUrl.userId + questionId);
        // A stored score means this user answered this question before. The copy saved by
        // onResult2 is looked up by the same file name, measured with a synchronous prepare and
        // made the only entry of audioDataList. Any exception only skips restoring the recording;
        // the score below is still restored.
        if (voiceDomain != null) {
            try {
                File file = new File("/storage/emulated/0/Android/data/com.lormetix.client/voiceFiles/" + HttpUrl.userId + questionId + ".mp3");
                if (file.exists()) {
                    llVoiceProgressBar.setVisibility(View.VISIBLE);
                    mNoVoice.setVisibility(View.GONE);
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource("/storage/emulated/0/Android/data/com.lormetix.client/voiceFiles/" + HttpUrl.userId + questionId + ".mp3");
                        mediaPlayer.prepare();
                        AudioData audioData = new AudioData("/storage/emulated/0/Android/data/com.lormetix.client/voiceFiles/" + HttpUrl.userId + questionId + ".mp3", mediaPlayer.getDuration() / 1000);
                        if (ValidateUtil.isCollectionNotEmpty(audioDataList)) {
                            audioDataList.clear();
                        }
                        audioDataList.add(audioData);
                        tvDuration.setText(audioData.getAudioLengthStr());
                    } finally {
                        mediaPlayer.release();
                    }
                } else {
                    llVoiceProgressBar.setVisibility(View.GONE);
                    mNoVoice.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // JSON that cannot be parsed into a score ends the method here, so the question and
            // answer text and the cover sizing below are not applied for this question.
            DescribeImageData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = GsonUtil.fromJson(voiceDomain, DescribeImageData.DataBean.DatasBean.VoiceDomainBean.class);
            if (null == voiceDomainBean) {
                return;
            }
            wordScore = new WordScore();
            wordScore.setResult(new WordScore.ResultBean());
            List<WordScore.ResultBean.DetailsBean> detailsBeans = new ArrayList<>();
            WordScore.ResultBean.DetailsBean detailsBean = new WordScore.ResultBean.DetailsBean();
            detailsBeans.add(detailsBean);
            wordScore.getResult().setDetails(detailsBeans);
            String data = PreferencesUtil.getString(this, "voiceDomain_xml_" + HttpUrl.userId + questionId);
            xmlScoreBean = GsonUtil.fromJson(data, XmlParserUtils.Xml2RATestBean.class);
            fillPhoneScores(xmlScoreBean, wordScore);
            // The share actions then use the stored record id.
            UploadRecordUtil.shareId = voiceDomainBean.getId();
            // Same ×20 scale and cap of 90 as message 99: a score of 4.2 gives 84. Without a stored
            // XML score the stored overall is used.
            double score = xmlScoreBean != null ? xmlScoreBean.getSentence().get(0).getTotal_score() : voiceDomainBean.getOverall() / 20.0;
            ivAnswer.setImageResource(R.drawable.test_0105);
            int overall;
            //评测结果最高为90分
            if (score * 20 > 90) {
                overall = 90;
            } else {
                overall = (int) (score * 20);
            }
            scoreResult = new GetBack();
            scoreResult.setData(new GetBack.DataBean());
            scoreResult.getData().setId(voiceDomainBean.getId());
            if (audioDataList != null && audioDataList.size() > 0) {
                scoreResult.getData().setRecordPath(audioDataList.get(0).getPath());
                scoreResult.getData().setRecordDuration(audioDataList.get(0).getAudioLength());
            }
            scoreResult.getData().setOverall(overall);
            scoreResult.getData().setXfWords(GsonUtil.toJson(detailsBeans));
            scoreResult.getData().setQuestionId(questionId);
            mOverScore.setText("" + overall);
            mOverScore.setVisibility(View.VISIBLE);

            // The phonetic line gets a fixed label and the same green, gray or red thresholds as
            // message 671.
            CustomSpannableStringBuilder spannableStringBuilder = new CustomSpannableStringBuilder();
            Spannable testWord = Spannable.Factory.getInstance().newSpannable(phoneticText == null ? "" : phoneticText);
            spannableStringBuilder.append("英音：  ");

            if (testWord != null && testWord.length() > 0) {
                if (score * 20 > ScoreArea.scoreAreaThree) {
                    testWord.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.greenColor)), 0, testWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (score * 20 > ScoreArea.scoreAreaTwo) {
                    testWord.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.grayColor)), 0, testWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    testWord.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.redColor)), 0, testWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableStringBuilder.append(testWord);
            }
            // The builder always holds the label, so this check passes and mYb is always replaced.
            if (!TextUtils.isEmpty(spannableStringBuilder)) {
                mYb.setText(spannableStringBuilder);
            }
        } else {
            // Without a stored score, the recorded-answer bar is hidden and the phonetic is shown
            // uncoloured.
            llShare.setVisibility(View.GONE);
            llVoiceProgressBar.setVisibility(View.GONE);
            mNoVoice.setVisibility(View.VISIBLE);
            mYb.setText("英音：  " + phoneticText);
        }

        String answer = "";
        // The displayed answer is cut at the first "/", matching the text onRecordStart sends to
        // the scorer.
        if (questionData.getData().getDatas().get(0).getAnswer().indexOf("/") != -1) {
            answer = questionData.getData().getDatas().get(0).getAnswer().substring(0,
                    questionData.getData().getDatas().get(0).getAnswer().indexOf("/"));
        } else {
            answer = questionData.getData().getDatas().get(0).getAnswer();
        }
        //内容
        mMessage.setText(questionData.getData().getDatas().get(0).getQuestion(), TextView.BufferType.SPANNABLE);
        makeWordsClickable(mMessage, getActivity());

        // This runs after both branches above, so llShare ends visible whether or not a score was
        // restored.
        llShare.setVisibility(View.VISIBLE);
        //答案
        mWord.setText(answer, TextView.BufferType.SPANNABLE);
        makeWordsClickable(mWord, getActivity());
        // Sizes the cover layer to the answer block after the first layout pass, then removes
        // itself so later layouts don't resize it.
        mAnswer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mDismiss != null) {
                    ViewGroup.LayoutParams params = mDismiss.getLayoutParams();
                    params.height = mAnswer.getHeight();
                    params.width = mAnswer.getWidth();
                    mDismiss.setLayoutParams(params);
                }
                mAnswer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Asks the interact tab to reload lazily when moving to another question; does nothing before
     * the tabs exist.
     */
    private void refreshFirstFragment() {
        if (ValidateUtil.isCollectionNotEmpty(fragments)) {
            fragments.get(0).tryLazyLoad();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Opens a full-window share menu. On tall screens (ratio above 1.95) the window is sized to
     * the decor view; otherwise both dimensions are -1, the match-parent value. Copying the link
     * puts the share URL with shareRecordId and "&questionId=" plus questionId on the clipboard.
     * The app option needs the isWxInstall check to pass and a shareRecordId other than -1, and
     * falls back to the link share with a different mode argument otherwise.
     */
    public void showSharePopup(View v, final BaseCompatActivity baseCompatActivity) {
        final View view = LayoutInflater.from(ASQQActivity.this).inflate(R.layout.activity_main, null);
        PopupWindow window = new PopupWindow(this);
        if (HttpUrl.screenRatio > 1.95) {
            window.setWidth(getWindow().getDecorView().getWidth());
            window.setHeight(getWindow().getDecorView().getHeight());
        } else {
            window.setWidth(-1);
            window.setHeight(-1);
        }

        final View menuView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style03, null);

        window.setContentView(menuView);
        window.setBackgroundDrawable(new ColorDrawable(0x33000000));
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        window.showAsDropDown(view);

        final ImageView url = (ImageView) menuView.findViewById(R.id.test_share_url);

        final ImageView app = (ImageView) menuView.findViewById(R.id.test_share_app);

        ImageView link = (ImageView) menuView.findViewById(R.id.test_share_link);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制分享链接到剪贴板
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(WxShareUtil.shareUrl + shareRecordId + "&questionId=" + questionId);
                showToast(sentToFriendsText);
                window.dismiss();
            }
        });

        //退出
        RelativeLayout exit = (RelativeLayout) menuView.findViewById(R.id.test_share_back);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareType = 1;
                if (wordScore == null) {
                    WxShareUtil.shareUrl(baseCompatActivity, "我的ASQ测评结果已完成\n快来示例App中挑战新纪录！", "", WxShareUtil.shareUrl + shareRecordId + "&questionId=" + questionId, 2, R.drawable.asq_h5);
                } else {
                    WxShareUtil.shareUrl(baseCompatActivity, "我的ASQ测评结果已完成\n快来示例App中挑战新纪录！", "", WxShareUtil.shareUrl + shareRecordId + "&questionId=" + questionId, 2, R.drawable.asq_h5);
                }
                window.dismiss();
            }
        });
        app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareType = 1;
                if(WxShareUtil.isWxInstall(baseCompatActivity)) {
                    if (shareRecordId == -1) {
                        showToast("数据上传失败，请重试");
                    } else {
                        if (wordScore == null) {
                            WxShareUtil.shareAppTest(baseCompatActivity, shareRecordId, "ASQ", "我的ASQ测评结果已完成", "");
                        } else {
                            WxShareUtil.shareAppTest(baseCompatActivity, shareRecordId, "ASQ", "我的ASQ测评结果已完成", "");
                        }
                        window.dismiss();
                    }
                }else{
                    if (wordScore == null) {
                        WxShareUtil.shareUrl(baseCompatActivity, "我的ASQ测评结果已完成\n快来示例App中挑战新纪录！", "", WxShareUtil.shareUrl + shareRecordId + "&questionId=" + questionId, 1, R.drawable.asq_h5);
                    } else {
                        WxShareUtil.shareUrl(baseCompatActivity, "我的ASQ测评结果已完成\n快来示例App中挑战新纪录！", "", WxShareUtil.shareUrl + shareRecordId + "&questionId=" + questionId, 1, R.drawable.asq_h5);
                    }
                    window.dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // For non-VIP users, when shareEnergyType is 3 or 6 the energy count is refreshed and the
        // dialog shown once; resetting the type to 0 keeps it from repeating on the next resume.
        if (HttpUrl.vipState != 1) {
            if (HttpUrl.shareEnergyType == 3 || HttpUrl.shareEnergyType == 6) {
                testVipCount.setText("x" + HttpUrl.energy);
                if (HttpUrl.energy == 0) {
                    testVipCount.setTextColor(Color.parseColor("#f84352"));
                } else {
                    testVipCount.setTextColor(Color.parseColor("#4c3f1f"));
                }
                ShowPopWinowUtil.showShareEnergyDialog(ASQQActivity.this, HttpUrl.shareEnergyType);
                HttpUrl.shareEnergyType = 0;
            }
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        //暂停录音播放
        if (voicePlayer != null) {
            try {
                if (voicePlayer.isPlaying()) {
                    voicePlayer.pause();
                    if (ivVoicePlay != null) {
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sticky, so a count posted before this subscriber registered is still delivered; it becomes
     * part of the first tab's title as the title text followed by the count in parentheses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void handlerLeaveMessageSum(InteractionSumtEvent model) {
        if (null != tablayout) {
            if (null != tablayout.getTitleView(0)) {
                tablayout.getTitleView(0).setText(interactTabTitle + "(" + model.getInteractionSum() + ")");
            }
        }
    }

    /**
     * Serves the fragments and tabTitles lists in matching order. The empty destroyItem keeps
     * off-screen fragments attached instead of letting the base class detach them.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Releases the previous question's dictionary player before preparing a new one asynchronously
     * on the music stream; a bad URL only logs the IOException.
     */
    private void prepareDictAudio(String url) {
        if (dictAudioPlayer != null) {
            dictAudioPlayer.release();
        }
        dictAudioPlayer = new MediaPlayer();
        try {
            dictAudioPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        dictAudioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        dictAudioPlayer.prepareAsync();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cutToMessageTab(CutToMessageEvent cutToMessageEvent){
        if(ASQQActivity.this.tablayout != null){
            if(ASQQActivity.this.tablayout.getTitleView(1) != null){
                ASQQActivity.this.tablayout.setCurrentTab(1);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopOtherPlaying(StopPlayingEvent stopPlayingEvent){
        if(stopPlayingEvent.voiceType == 1) {
            if (voicePlayer != null) {
                if (voicePlayer.isPlaying()) {
                    try {
                        voicePlayer.pause();
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }else if(stopPlayingEvent.voiceType == 2){
            handler.removeMessages(12);
            handler.removeMessages(13);
            if(playerManager != null) {
                if (playerManager.isPlaying()) {
                    playerManager.pause();
                    resumeOnPlay = false;
                    ivAudioPlay.setImageResource(R.drawable.play2_0501);
                    mediaPlayerUtils.stopPlayFromRawFile();
                }
            }
        }else if(stopPlayingEvent.voiceType == 3){
            if(voicePlayer != null) {
                if (voicePlayer.isPlaying()) {
                    try {
                        voicePlayer.pause();
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            handler.removeMessages(12);
            handler.removeMessages(13);
            if(playerManager != null) {
                if(playerManager.isPlaying()){
                    try {
                        playerManager.pause();
                        resumeOnPlay = false;
                        ivAudioPlay.setImageResource(R.drawable.play2_0501);
                        mediaPlayerUtils.stopPlayFromRawFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }else if(stopPlayingEvent.voiceType == 4){
            if(voicePlayer != null) {
                if (voicePlayer.isPlaying()) {
                    try {
                        voicePlayer.pause();
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if(playerManager != null) {
                if(playerManager.isPlaying()){
                    try {
                        playerManager.pause();
                        resumeOnPlay = false;
                        ivAudioPlay.setImageResource(R.drawable.play2_0501);
                        mediaPlayerUtils.stopPlayFromRawFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Called by showQuestion before the countdown starts, on every question shown with autoPlay.
     */
    private void onPageLoaded() {
    }
}
