/*
 * Runs one read-aloud question screen inside a pager. It loads the question by id, shows the
 * passage with tappable words, and counts a preparation phase down into an answer timer. It then
 * records the user reading the passage and shows the returned fluency, pronunciation and overall
 * scores beside a coloured copy of the passage. Recording takes one of two paths set by
 * Constants.AppConfig.engineType: value 1 streams base64 audio frames over a WebSocket whose URL
 * comes from an auth endpoint, and any other value hands the passage to voiceTestManager.
 * Callbacks post numbered messages, and handleMessage does the view work (1 loads the recording,
 * 12 and 13 drive the timers, 99 applies a server score, 666 and 667 paint the result). A finished
 * score is cached in preferences and its audio is copied into getFilesDir(), and setupContent
 * reads both back when the question is shown again.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chivox.cube.output.RecordFile;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.I18NUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.baiduvoice.RecogUtils;
import com.lormetix.client.entity.ParamBuilder;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.oral.AudioData;
import com.lormetix.client.entity.oral.ReadAloudData;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.entity.practice.XunFeiCallBackBean;
import com.lormetix.client.entity.practice.XunFeiUrlBean;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.entity.scores.RAScore;
import com.lormetix.client.entity.scores.WordScore;
import com.lormetix.client.eventbus.AddWordFavoriteSuccesEvent;
import com.lormetix.client.eventbus.CutToMessageEvent;
import com.lormetix.client.eventbus.InteractionSumtEvent;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.eventbus.RaScorePromptEvent;
import com.lormetix.client.eventbus.ResetCurrentTabPosEvent;
import com.lormetix.client.eventbus.StopPlayingEvent;
import com.lormetix.client.eventbus.UserCollectRefreshRawEvent;
import com.lormetix.client.manager.XunFeiVoiceTestManager;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.net.ScoreArea;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.experience.PracticeDetailVoiceFragment;
import com.lormetix.client.ui.activity.oral.RecordResultActivity;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.base.BaseOralAudioFragment;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.FileUtil;
import com.lormetix.client.utils.FileUtils;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.MyCustomPopUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.RAUtils;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.utils.XmlParserUtils;
import com.lormetix.client.widgets.MyProgressBar;
import com.lormetix.client.widgets.fabbutton.FabButton;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

@SuppressLint("ValidFragment")
public class RAAFragment extends BaseOralAudioFragment {
    /**
     * The loaded question. Every reader uses only getDatas().get(0), so hasValidData must hold
     * before any of those calls.
     */
    private ReadAloudData readAloudData;
    /**
     * Comes from getMaxRecordingTime(). It sets both the record button's maximum progress and the
     * length of the passage countdown in startRecordCountdown.
     */
    private int maxRecordSeconds;
    /**
     * One timer shared by passage recording and popup word recording. cancelCountdown nulls it,
     * which lets the next start method build a new one.
     */
    private MyCountDownTimer countDownTimer;
    private Message timerMessage;
    private Message pendingMessage;
    /**
     * Built in message 99 from the server response, then read by messages 666 and 667 and by
     * share() for the overall score text.
     */
    private RAScore raScore;
    /**
     * Only startVoiceTest's type 1 branch assigns this, as a placeholder with overall and pron at
     * 20. After that it is handed to fillPhoneScores.
     */
    private WordScore wordScore;
    private View popupView;
    private String loadingRecordingFileText;
    private String dataUploadFailedText;
    private String recordingProblemText;
    private String networkUnstableText;
    private String recordingNoisyText;
    private String largeParticipantsText;
    private String recordingLowText;
    private String noSoundText;
    private String scoreDataAbnormalText;
    private String recordingNotCompleteText;
    private String engineLoadingErrorText;
    private String checkNetworkText;
    private String requestFailedText;
    private String evaluationNotFinishedText;
    String sentToFriendsText;
    private String copySuccessText;
    private LinearLayout collectLayout;
    private TextView collectText;
    private ImageView collectIcon;
    private List<String> wordList;
    /**
     * Score of the word tapped in the coloured result. showWordPopup prints it in the popup's
     * score field.
     */
    private double wordScoreValue;
    private MediaPlayer mediaPlayer;
    private Message playProgressMessage;
    /**
     * Read from the "gradePromptTag" preference. The no-longer-prompt click writes "close" under
     * the same key.
     */
    private String gradePromptTag;
    /**
     * Share record id. It comes from UploadRecordUtil.shareId when share is tapped, or from the
     * upload response; -1 means there is nothing to share yet.
     */
    private long recordId;
    /**
     * When not null, onFirstHidden loads the question with this id parsed as an int instead of
     * testId, and that request's onFinish sets it back to null.
     */
    private String pendingQuestionId;
    private View wordAnchorView;
    private LoadingDialog loadingDialog;
    private WordPhonetic wordPhonetic;
    private TextView translationView;
    private CheckBox wordCheckBox;
    private String currentWord;
    private FabButton popupRecordButton;
    @BindView(R.id.asq_cl)
    TextView asqCl;
    @BindView(R.id.asq_cl2)
    TextView asqCl2;
    @BindView(R.id.asq_review)
    TextView asqReview;
    @BindView(R.id.asq_share)
    TextView asqShare;
    private String interactTabName;
    private String commentTabName;
    private String collectSuccessText;
    private String cancelCollectText;
    private String shareSuccessText;
    private String recordingShortText;
    private ScreenListener screenListener;
    private AlertDialog wordDialog;
    private LoadingDialog testLoadingDialog;
    /**
     * Parsed evaluator XML from the latest test. Message 668 reads the first sentence's total
     * score from it.
     */
    private XmlParserUtils.Xml2RATestBean testResultBean;
    /**
     * Score record opened by the answer button. It is filled by message 99 from the server, or
     * rebuilt from the preference cache in setupContent.
     */
    private GetBack getBack;
    /**
     * Created on the network thread by createWebSocket and set to null whenever the stream ends,
     * fails or needs a new URL. A null value means a new connection must be requested first.
     */
    private WebSocketClient webSocketClient;
    /**
     * Final evaluation text, base64-decoded from the last socket message. It is posted as the
     * result and parsed as XML.
     */
    private String recognizedText;
    /**
     * Copy of the "uploadText" preference (default false). uploadText() sends the recognised text
     * only when this is true.
     */
    private boolean uploadText;
    private ExpandBottomSheetDialog shareDialog;
    /**
     * Text being evaluated. Message 99 copies it into every rebuilt word detail, so it must still
     * hold the passage when the score arrives.
     */
    private String passageText;
    private MyPagerAdapter pagerAdapter;
    /**
     * Phonetic of the last looked-up word. It is passed to startTest and coloured by score in
     * message 668.
     */
    private String phoneticText;
    Unbinder unbinder;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.iv_voicePlay)
    ImageView ivVoicePlay;
    String wsUrl;
    private List<AudioData> audioList;
    @BindView(R.id.last_num)
    TextView lastNum;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_comment_and_share)
    LinearLayout llCommentAndShare;
    @BindView(R.id.ll_prompt)
    LinearLayout llPrompt;
    @BindView(R.id.ll_scoreMap)
    RelativeLayout llScoreMap;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_video_title)
    LinearLayout llVideoTitle;
    @BindView(R.id.llProgress)
    LinearLayout llVoiceProgressBar;
    @BindView(R.id.noVoiceImg)
    ImageView mNoVoice;
    @BindView(R.id.mOverScore)
    TextView mOverScore;
    @BindView(R.id.ivTesting)
    ImageView mTesting;
    @BindView(R.id.ra_flue)
    TextView raFlue;
    @BindView(R.id.ra_flue_bg)
    LinearLayout raFlueBg;
    @BindView(R.id.ra_flue_cl)
    TextView raFlueCl;
    @BindView(R.id.ra_flue_l)
    LinearLayout raFlueL;
    @BindView(R.id.ra_overall)
    TextView raOverall;
    @BindView(R.id.ra_overall_bg)
    LinearLayout raOverallBg;
    @BindView(R.id.ra_overall_cl)
    TextView raOverallCl;
    @BindView(R.id.ra_overall_l)
    LinearLayout raOverallL;
    @BindView(R.id.ra_pron)
    TextView raPron;
    @BindView(R.id.ra_pron_bg)
    LinearLayout raPronBg;
    @BindView(R.id.ra_pron_cl)
    TextView raPronCl;
    @BindView(R.id.ra_pron_l)
    LinearLayout raPronL;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.tv_discern)
    TextView tvDiscern;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_noLongerPrompt)
    TextView tvNoLongerPrompt;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_prompt_stress)
    TextView tvPromptStress;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_record_hint)
    TextView tvRecordHint;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.tv_score_mode_tips)
    TextView tvScoreModeTips;
    @BindView(R.id.tv_showmodel_change)
    TextView tvShowModelChange;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.usericon)
    ImageView usericon;
    @BindView(R.id.mProgressbar)
    MyProgressBar voiceProgress;
    @BindView(R.id.vp_b)
    CustomViewPager vpB;
    private int progress = 0;
    /**
     * Set when the question request fails or returns no data. The previous and next buttons then
     * reload this question instead of navigating away.
     */
    private boolean loadFailed = false;
    /**
     * True while the prepare countdown runs. Message 12 only ticks and re-posts itself once this
     * is false.
     */
    private boolean inPreparePhase = true;
    /**
     * Seconds of preparation left. It is loaded from getStartRecordAfter() and decremented by
     * message 13 until it drops below zero.
     */
    private int prepareCountdown = 0;
    private int recordElapsedSeconds = 0;
    private RecordFile recordFile = null;
    private double scoreRatio = 2.2;
    private boolean isPreview = false;
    /**
     * initPage does its setup only while this is 0, so it runs once per fragment instance.
     */
    private int loadCount = 0;
    private int pageNo = 1;
    private List<VoiceListData.DataBean.VoiceDomainListBean> voiceDomainList = new ArrayList<>();
    private int recordState = 0;
    public int pageNumber = 0;
    public int pageIndex = 0;
    public int selectedPosition = -1;
    /**
     * Throttle flag for word lookups. A successful lookup sets it and message 1441 clears it 1.5 s
     * later.
     */
    private boolean requestingWord = false;
    private boolean hasPlayed = false;
    /**
     * Set once onCreateView has bound the views. setUserVisibleHint only reloads the question
     * after that.
     */
    private boolean viewCreated = false;
    /**
     * Passage display mode. 0 shows the raw passage with tappable words and 1 shows
     * resultSpannable, the score-coloured copy; tv_showmodel_change toggles between them.
     */
    private int showingResult = 0;
    private String passageRaw = "";
    private CustomSpannableStringBuilder resultSpannable = new CustomSpannableStringBuilder();
    private int testType = 2;
    // websocket stream state: -1 idle, 0 first frame, 1 sending, 2 last frame
    private int curCondition = -1;
    /**
     * Always rebuilt as two pages, interaction and comments, alongside the same two tabTitles
     * entries that MyPagerAdapter uses as titles.
     */
    private ArrayList<PracticeDetailVoiceFragment> tabFragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private long testId;
    private int totalCount;
    /**
     * 1-based position of this question in the set. It is shown as "currentIndex/totalCount" and
     * compared with 1 and totalCount to choose between paging and the boundary events.
     */
    private int currentIndex;

    /**
     * Framework re-creation uses this constructor. testId, totalCount and currentIndex then keep
     * their defaults of 0.
     */
    public RAAFragment() {
    }

    /**
     * Captures the question id and its position in the set. When isPreview is true, initData loads
     * the question straight away instead of waiting for initPage.
     */
    public RAAFragment(long testId, int totalCount, int currentIndex, boolean isPreview) {
        this.testId = testId;
        this.totalCount = totalCount;
        this.currentIndex = currentIndex;
        this.isPreview = isPreview;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oral_ra2;
    }

    /**
     * Resolves the toast strings once, prepares both loading dialogs, the media player and a
     * screen-off listener, and for preview pages starts the first load. The quickTest preference
     * (default true) only picks the text shown by testLoadingDialog.
     */
    @Override
    protected void initData(View mRootView) {
        copySuccessText = getResources().getString(R.string.Successfully_copied);
        sentToFriendsText = getResources().getString(R.string.sent_to_friends);
        evaluationNotFinishedText = getResources().getString(R.string.evaluation_not_finished);
        requestFailedText = getResources().getString(R.string.request_failed);
        checkNetworkText = getResources().getString(R.string.check_the_network_connection);
        engineLoadingErrorText = getResources().getString(R.string.engine_loading_error);
        recordingNotCompleteText = getResources().getString(R.string.recording_not_complete);
        scoreDataAbnormalText = getResources().getString(R.string.score_data_abnormal);
        noSoundText = getResources().getString(R.string.No_sound_detected);
        recordingLowText = getResources().getString(R.string.recording_is_low);
        largeParticipantsText = getResources().getString(R.string.large_number_participants);
        recordingNoisyText = getResources().getString(R.string.recording_is_noisy);
        networkUnstableText = getResources().getString(R.string.network_is_unstable);
        recordingProblemText = getResources().getString(R.string.problem_while_recording);
        dataUploadFailedText = getResources().getString(R.string.Data_upload_failed);
        loadingRecordingFileText = getResources().getString(R.string.loading_recording_file);
        recordingShortText = getResources().getString(R.string.recording_is_short);
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectText = getResources().getString(R.string.cancel_collection);
        shareSuccessText = getResources().getString(R.string.Share_success);

        questionType = "readAloud";
        llVoiceProgressBar.setVisibility(View.GONE);
        mNoVoice.setVisibility(View.VISIBLE);
        boolean isQuickTest = (Boolean) SharedPreferenceUtil.get(getContext(), "quickTest", true);
        uploadText = (Boolean) SharedPreferenceUtil.get(getContext(), "uploadText", false);
        testLoadingDialog = ShowPopWinowUtil.initDialog(this, getString(isQuickTest ? R.string.quick_test_mode_dialog : R.string.normal_test_mode_dialog));
        mNoVoice.setVisibility(View.GONE);
        // With the default language, the stress hint shows a grey struck-through "to" followed by
        // a short label. Any other language hides the hint.
        if (ChangeLanguageHelper.getDefaultLanguage()) {
            SpannableString styleSpan2 = new SpannableString("to");
            styleSpan2.setSpan(new StrikethroughSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置字体颜色
                    ds.setColor(Color.parseColor("#adadad"));
                }
            }, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            CustomSpannableStringBuilder builder = new CustomSpannableStringBuilder();
            builder.append(styleSpan2);
            builder.append(" 增读");
            tvPromptStress.setText(builder);
        } else {
            tvPromptStress.setVisibility(View.GONE);
        }
        tvShowModelChange.setVisibility(View.INVISIBLE);
        llScoreMap.setVisibility(View.VISIBLE);

        initMediaPlayer();
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // Inflated once and passed as the anchor argument to every showWordPopup call.
        wordAnchorView = LayoutInflater.from(getContext()).inflate(R.layout.activity_oral_ra, null);
        pendingQuestionId = null;
        audioList = new ArrayList<>();
        // Preview pages load right away. Other pages wait for initPage or for
        // setUserVisibleHint(true).
        if (isPreview) {
            onFirstHidden();
        }
        tvNoLongerPrompt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        gradePromptTag = PreferencesUtil.getString(getContext(), "gradePromptTag");
        screenListener = new ScreenListener(getContext());
        // Screen-off pauses the recording playback and resets the play icon, so audio does not
        // keep running with the screen dark. Exceptions from pause are swallowed.
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onUserPresent() {
            }

            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                    try {
                        mediaPlayer.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (null != ivVoicePlay) {
                    ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                }
            }
        });

    }

    /**
     * Applies showingResult to the toggle label, the toggle icon and the passage text. setText
     * with BufferType.SPANNABLE wraps passageRaw in a new spannable each time, so case 0 has to
     * add the word spans again. Case 1 needs no extra step because resultSpannable already carries
     * the click spans that RAUtils.disposeTestResult was given.
     */
    private void refreshResultView() {
        switch (showingResult) {
            case 0: {
                tvShowModelChange.setText(getResources().getString(R.string.show_result));
                Drawable drawable = getResources().getDrawable(R.drawable.jieguo_0426);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvShowModelChange.setCompoundDrawables(drawable, null, null, null);
                tvQuestion.setText(passageRaw, TextView.BufferType.SPANNABLE);
                setClickableWords(tvQuestion);
                break;
            }
            case 1: {
                tvShowModelChange.setText(getResources().getString(R.string.show_transcript));
                Drawable drawable = getResources().getDrawable(R.drawable.jieguo2_0426);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvShowModelChange.setCompoundDrawables(drawable, null, null, null);
                tvQuestion.setText(resultSpannable, TextView.BufferType.SPANNABLE);
                break;
            }
        }
    }

    /**
     * Binds the views after the base class has inflated the layout. Setting viewCreated here is
     * what lets later visibility changes reload the question.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        return view;
    }

    /**
     * Tears down in an order that leaves nothing running against unbound views: player, socket,
     * recogniser, timers and evaluator first, then the shared record directory, then the queued
     * ticks, and unbind last.
     */
    @Override
    public void onDestroyView() {
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (webSocketClient != null && webSocketClient.isOpen()) {
            webSocketClient.close();
            webSocketClient = null;
        }

        RecogUtils.cancel();
        cancelCountdown();
        stopRecognition();
        voiceTestManager.destroyEvaluator();
        // Clears the shared record directory. Only the per-question copy in getFilesDir(), named
        // uid + questionId + ".mp3", survives for the cached result.
        FileUtil.deleteDir(Constants.getRecordDir());
        // Drops queued messages 11, 12 and 13. This keeps an answer or prepare tick from calling
        // setText on views that unbind is about to clear.
        handler.removeMessages(11);
        handler.removeMessages(13);
        handler.removeMessages(12);
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
        dismissShareDialog();
        super.onDestroyView();
        unbinder.unbind();
    }

    private void dismissShareDialog() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog = null;
        }
    }

    /**
     * Ends any recording in progress. For engine 1 the end frame is queued before the socket is
     * closed and set to null, so the next record tap asks for a new URL.
     */
    private void stopRecognition() {
        PlayAudioListener.isRecording = false;
        cancelCountdown();
        PlayAudioListener.isRecording = false;
        curCondition = -1;
        if (Constants.AppConfig.engineType == 1) {
            sendFeedData("", "end");
            if (webSocketClient != null) {
                webSocketClient.close();
                webSocketClient = null;
            }
            RecogUtils.cancel();
        }
        if (voiceTestManager != null) {
            voiceTestManager.cancelTest();
        }
    }

    /**
     * Shows the share-energy reward dialog at most once per reward. Setting HttpUrl.shareEnergy to
     * 0 stops it from reappearing on the next resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (HttpUrl.vipStatus != 1 && HttpUrl.shareEnergy != 0) {
            ShowPopWinowUtil.showShareEnergyDialog(getContext(), HttpUrl.shareEnergy);
            HttpUrl.shareEnergy = 0;
        }
    }

    /**
     * Must hold before any call to getDatas().get(0). It is true only for non-null data with a
     * non-empty datas list.
     */
    private boolean hasValidData() {
        return ValidateUtil.isNotNull(readAloudData) && ValidateUtil.isNotNull(readAloudData.getData()) && ValidateUtil.isCollectionNotEmpty(readAloudData.getData().getDatas());
    }

    /**
     * For example, currentIndex 3 and totalCount 10 show "3/10".
     */
    private void updateProblemNum() {
        String sb = currentIndex + "/" + totalCount;
        if (tvProblemNum != null) {
            tvProblemNum.setText(sb);
        }
    }

    private void setRecordMaxProgress() {
        ivRecord.setMaxProgress(maxRecordSeconds);
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Only prepares the file; playback starts from the play button. reset() returns the player to
     * its idle state so a new data source can be set after an earlier file. An empty or null path
     * shows a toast instead.
     */
    public void playAudio(String audioPath) {
        if (null != audioPath && audioPath.length() > 0) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(audioPath);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Progress is kept as a percentage, which is why the maximum is 100 and
                        // message 6 scales by duration.
                        voiceProgress.setMax(100);
                    }
                });
                // On completion the play icon is restored and the 500 ms progress tick (message 6)
                // stops.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                        handler.removeMessages(6);
                        voiceProgress.setProgress(0);
                    }
                });
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else
            showToast("音频地址为空");

    }

    /**
     * Handles every button on the question screen except record. The previous and next buttons
     * first reset the tab to the first page, reload that page and release any video.
     */
    @OnClick({R.id.iv_voicePlay, R.id.asq_share, R.id.iv_answer, R.id.iv_next, R.id.tv_showmodel_change, R.id.iv_last, R.id.tv_noLongerPrompt, R.id.asq_review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.asq_review:
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.reviewTitle, HttpUrl.reviewUrl);
                break;
            case R.id.asq_share:
                // UploadRecordUtil.shareId is set when a score arrives or is restored from cache.
                // Until then it is -1 and sharing is refused with a toast.
                recordId = UploadRecordUtil.shareId;
                if (recordId != -1L) {
                    share();
                } else {
                    showToast("还未获得分享数据...请稍等");
                }
                break;
            case R.id.iv_answer:
                // Opens the detailed result only when a score exists. The passage is put into the
                // record's message field before it is passed along.
                if (getBack != null && getBack.getData() != null) {
                    Bundle extras = new Bundle();
                    getBack.getData().setMessage(passageRaw);
                    extras.putSerializable("data", getBack);
                    extras.putString("title", readAloudData.getData().getDatas().get(0).getTitle());
                    extras.putString("questionCode", questionType);
                    openActivity(RecordResultActivity.class, extras);
                }

                break;
            case R.id.iv_last:
                if (tablayout != null && vpB != null && vpB.getAdapter() != null) {
                    tablayout.setCurrentTab(0);
                }
                refreshFirstPage();
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                // After a failed load, both buttons retry this question instead of moving on.
                if (!loadFailed) {
                    // Any page after the first asks the hosting activity to go back with message
                    // 322. The first page posts LastPageDataEvent instead.
                    if (currentIndex > 1) {
                        speed = 1.0F;
                        recordState = 0;
                        Message.obtain(activity.handler, 322).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    recordState = 0;
                    onFirstHidden();
                }
                break;
            case R.id.iv_next:
                if (tablayout != null && vpB != null && vpB.getAdapter() != null) {
                    tablayout.setCurrentTab(0);
                }
                refreshFirstPage();
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                if (!loadFailed) {
                    if (currentIndex < totalCount) {
                        recordState = 0;
                        // Message 233 asks the hosting activity to move forward. The last page
                        // posts NextPageDataEvent instead.
                        Message.obtain(activity.handler, 233).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                } else {
                    recordState = 0;
                    onFirstHidden();
                }
                break;
            case R.id.iv_voicePlay:
                // Ignored while recording, so playback never overlaps a capture.
                if (!PlayAudioListener.isRecording) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    } else {
                        mediaPlayer.start();
                        ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
                        startVoiceProgress();
                    }
                    // StopPlayingEvent(2) tells other players to stop. stopOtherPlaying here
                    // reacts only to types 3 and 4, so this fragment does not pause the audio it
                    // just started.
                    EventBus.getDefault().post(new StopPlayingEvent(2));
                }
                break;
            case R.id.tv_noLongerPrompt:
                llPrompt.setVisibility(View.GONE);
                // The "close" value is saved so the prompt stays hidden later. The event hides it
                // in every other subscribed instance through hideRaScorePrompt.
                PreferencesUtil.putString(getContext(), "gradePromptTag", "close");
                EventBus.getDefault().post(new RaScorePromptEvent());
                break;
            case R.id.tv_showmodel_change:
                switch (showingResult) {
                    case 0:
                        showingResult = 1;
                        refreshResultView();
                        break;
                    case 1:
                        showingResult = 0;
                        refreshResultView();
                        break;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Posts message 6 at once. It then re-posts itself every 500 ms until playback completes or
     * the handler is cleared.
     */
    private void startVoiceProgress() {
        PlayAudioListener.isPlayingRecord = true;
        playProgressMessage = Message.obtain(handler, 6);
        playProgressMessage.sendToTarget();
    }


    /**
     * Runs all view work that timers, network callbacks and evaluation callbacks post as numbered
     * messages. Each case reads fields those callbacks set just before posting.
     */
    @Override
    protected void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // play the latest recording
                if (audioList.size() != 0) {
                    // Index 0 is the only recording, because every writer clears audioList before
                    // adding to it.
                    tvDuration.setText(audioList.get(0).getAudioLengthStr());
                    playAudio(audioList.get(0).getPath());
                }
                break;
            case 6:
                // playback progress tick
                try {
                    // Integer percent of playback. For example, 15000 ms of 60000 ms gives
                    // 15000*100/60000 = 25. A zero duration throws, the catch absorbs it, and the
                    // tick is still re-posted.
                    voiceProgress.setProgress(mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(6, 500L);
                break;
            case 12:
                // answer time tick
                if (!inPreparePhase) {
                    // The display comes before the increment, so the first answer tick shows zero
                    // seconds.
                    tvSurTime.setText(formatTime(recordElapsedSeconds * 1000));
                    recordElapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000L);
                }
                break;
            case 13:
                // prepare countdown tick
                if (prepareCountdown < 0) {
                    // Reached one tick after the displayed count hits 0. It switches to the answer
                    // phase exactly as a record tap during preparation does.
                    inPreparePhase = false;
                    updatePrepareState();
                    handler.removeMessages(13);
                    pendingMessage = Message.obtain(handler, 12);
                    pendingMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000L);
                }
                if (inPreparePhase) {
                    tvSurTime.setText(formatTime(prepareCountdown * 1000));
                }
                // Trace for a start value of 3: ticks show 3, 2, 1 and 0, then the fifth tick,
                // about 4 s after the first, sees -1 and starts the answer timer.
                prepareCountdown--;
                break;
            case 99: {
                // score returned by the server
                getBack = (GetBack) message.obj;
                // A fresh RAScore is built from the server response so the result painters (666,
                // 667) and the cache use a single format.
                raScore = new RAScore();
                raScore.setResult(new RAScore.ResultBean());
                if (audioList != null && audioList.size() > 0) {
                    getBack.getData().setRecordPath(audioList.get(0).getPath());
                    getBack.getData().setRecordDuration(audioList.get(0).getAudioLength());
                }
                // xfWords holds the per-word results as JSON. Each detail is rebuilt with only its
                // words and the evaluated text, which is the shape RAUtils.disposeTestResult
                // reads.
                List<RAScore.ResultBean.DetailsBean> detailsBeans = GsonUtil.fromJson(getBack.getData().getXfWords(), new TypeToken<List<RAScore.ResultBean.DetailsBean>>() {
                }.getType());
                if (detailsBeans != null && !detailsBeans.isEmpty()) {
                    List<RAScore.ResultBean.DetailsBean> detailsBeanList = new ArrayList<>();
                    for (RAScore.ResultBean.DetailsBean detailsBean : detailsBeans) {
                        RAScore.ResultBean.DetailsBean detailsBean2 = new RAScore.ResultBean.DetailsBean();
                        detailsBean2.setWords(detailsBean.getWords());
                        detailsBean2.setText(passageText);
                        detailsBeanList.add(detailsBean2);
                    }
                    raScore.getResult().setDetails(detailsBeanList);
                } else {
                    // With no word details there is nothing to colour, so the raw passage is
                    // shown.
                    showingResult = 0;
                    refreshResultView();
                }
                // Loads the new recording into the player, ready for the play button.
                Message.obtain(handler, 1).sendToTarget();
                raScore.getResult().setOverall(getBack.getData().getOverall());
                raScore.getResult().setFluency(getBack.getData().getFluency());
                raScore.getResult().setPron(getBack.getData().getPronunciation());
                raScore.getResult().setId(getBack.getData().getId());
                mOverScore.setText("" + (int) raScore.getResult().getOverall());
                ivAnswer.setImageResource(R.drawable.test_0105);
                mOverScore.setVisibility(View.VISIBLE);
                llVoiceProgressBar.setVisibility(View.VISIBLE);
                mNoVoice.setVisibility(View.GONE);
                llShare.setVisibility(View.VISIBLE);
                // The score bars (667) are queued ahead of the coloured passage (666). Both read
                // raScore, which is complete by the time they run.
                pendingMessage = Message.obtain(handler, 667);
                pendingMessage.sendToTarget();
                pendingMessage = Message.obtain(handler, 666);
                pendingMessage.sendToTarget();
                llVoiceProgressBar.setVisibility(View.VISIBLE);
                mNoVoice.setVisibility(View.GONE);
                llCommentAndShare.setVisibility(View.VISIBLE);
                // The cache key is "voiceDomain_new" + uid + questionId. setupContent reads the
                // same key to restore this result when the question is opened again.
                PreferencesUtil.putString(getContext(), "voiceDomain_new" + HttpUrl.userId + questionId, GsonUtil.toJson(raScore));
                break;
            }
            case 100:
                if (testLoadingDialog != null) {
                    testLoadingDialog.dismiss();
                }
                break;
            // Runs after a failed upload. A previously loaded score is put back in the answer
            // slot, and without one the default icon returns and the score is hidden.
            case 108:
                if (getBack != null && getBack.getData() != null) {
                    ivAnswer.setImageResource(R.drawable.test_0105);
                    mOverScore.setText("" + getBack.getData().getOverall());
                    mOverScore.setVisibility(View.VISIBLE);
                    break;
                }
                mOverScore.setVisibility(View.GONE);
                ivAnswer.setImageResource(R.drawable.test_default0105);
                break;
            // Turns the next button into a completion button. Its click reports the practice type,
            // the exam id and the elapsed time in whole seconds, for example 95400 ms gives 95.
            case 321:
                if (ivNext != null) {
                    ivNext.setImageResource(R.drawable.card_complete);
                    ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OkGo.get(HttpUrl.clockCompleteUrl)
                                    .tag(uuid).params("type", activity.practiceType)
                                    .params("id", activity.examId).params("time", activity.elapsedMillis / 1000L)
                                    .execute(new NetCallback<ClockCompleteData>(RAAFragment.this) {

                                        @Override
                                        protected void onCallResponse(ClockCompleteData data) {
                                            handleComplete(data);
                                        }

                                        protected void handleComplete(ClockCompleteData data) {
                                            // The completion result goes back to the hosting
                                            // activity as JSON in message 811.
                                            Message.obtain(activity.handler, 811, GsonUtil.toJson(data)).sendToTarget();
                                        }

                                        @Override
                                        protected void onCallError(int error_code, String msg, Call call, Exception e) {
                                            showToast(msg);
                                        }

                                        @Override
                                        protected void onAfter() {
                                        }

                                    });
                        }
                    });
                }
                break;
            case 666: {
                // colour the passage with the word results
                CustomSpannableStringBuilder builder = RAUtils.disposeTestResult(raScore, readAloudData,
                        (bean, word) -> onResultWordClick(bean, word));
                // LinkMovementMethod is needed for the click spans inside the coloured passage to
                // receive taps.
                tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                resultSpannable = builder;
                showingResult = 1;
                refreshResultView();
                break;
            }
            case 667:
                // score bars
                raFlue.setVisibility(View.VISIBLE);
                // Each bar is the score times 1.5 dp wide and 12.5 dp tall, so an overall of 80
                // gives 120 dp. The fluency score is cut to an int before scaling.
                raOverall.setVisibility(View.VISIBLE);
                raPron.setVisibility(View.VISIBLE);
                raFlueL.setVisibility(View.VISIBLE);
                raOverallL.setVisibility(View.VISIBLE);
                raPronL.setVisibility(View.VISIBLE);
                llCommentAndShare.setVisibility(View.VISIBLE);
                raFlue.setText("" + (int) raScore.getResult().getFluency());
                raOverall.setText("" + (int) raScore.getResult().getOverall());
                raPron.setText("" + (int) raScore.getResult().getPron());
                raFlueL.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(),
                        (float) ((int) raScore.getResult().getFluency() * 1.5)), DensityUtil.dip2px(getContext(), 12.5F)));
                raOverallL.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(),
                        (float) (raScore.getResult().getOverall() * 1.5)), DensityUtil.dip2px(getContext(), 12.5F)));
                raPronL.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(),
                        (float) (raScore.getResult().getPron() * 1.5)), DensityUtil.dip2px(getContext(), 12.5F)));
                break;
            // Shows a single-word test result in the open popup. It needs popupView from the
            // latest showWordPopup and testResultBean from the latest evaluation.
            case 668: {
                // single word test result in the popup
                TextView ra_word_yb = (TextView) popupView.findViewById(R.id.ra_word_yb);
                TextView ra_word_content = (TextView) popupView.findViewById(R.id.ra_word_content);
                TextView ra_word_wyb = (TextView) popupView.findViewById(R.id.ra_word_wyb);
                TextView ra_word_score = (TextView) popupView.findViewById(R.id.ra_word_score);
                TextView ra_word_cl = (TextView) popupView.findViewById(R.id.ra_word_cl);
                TextView ra_word_cl2 = (TextView) popupView.findViewById(R.id.ra_word_cl2);
                CheckBox playBox = (CheckBox) popupView.findViewById(R.id.imageView);
                ra_word_cl.setVisibility(View.VISIBLE);
                ra_word_cl2.setVisibility(View.GONE);
                ra_word_content.setVisibility(View.GONE);
                ra_word_yb.setVisibility(View.VISIBLE);
                ra_word_wyb.setVisibility(View.VISIBLE);
                ra_word_score.setVisibility(View.GONE);
                playBox.setVisibility(View.VISIBLE);
                double totalScore = 0.0;
                // Stays 0.0 when no result was parsed or it has no sentence. The label then shows
                // 10.
                if (testResultBean != null && testResultBean.getSentence().size() > 0) {
                    totalScore = testResultBean.getSentence().get(0).getTotal_score();
                }
                // Maps the sentence total to a label. For example, a total of 4.0 gives
                // (int)(16*4.0+10) = 74.
                ra_word_score.setText("" + (int) (16.0 * totalScore + 10.0));
                CustomSpannableStringBuilder builder_phoneticText = new CustomSpannableStringBuilder();
                builder_phoneticText.append("/");
                Spannable mSpannable = Spannable.Factory.getInstance().newSpannable(phoneticText);
                if (mSpannable.length() > 0) {
                    // The phonetic colour compares total*20 with the ScoreArea thresholds: above
                    // area three is green, above area two is grey, anything else is red. An empty
                    // phonetic gets no colour and shows only "//".
                    double score = totalScore * 20.0;
                    if (score > ScoreArea.scoreAreaThree) {
                        mSpannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.greenColor)), 0, mSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (score > ScoreArea.scoreAreaTwo) {
                        mSpannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.grayColor)), 0, mSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        mSpannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.redColor)), 0, mSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    builder_phoneticText.append(mSpannable);
                }
                builder_phoneticText.append("/");
                ra_word_yb.setText(builder_phoneticText);
                break;
            }
            // Ends a word playback in the popup. The evaluator is no longer busy, the play box
            // resets and the sound box can be used again.
            case 669: {
                voiceTestManager.setBusy(false);
                CheckBox playBox = (CheckBox) popupView.findViewById(R.id.imageView);
                CheckBox soundBox = (CheckBox) popupView.findViewById(R.id.ra_word_sound);
                playBox.setChecked(false);
                playBox.setBackgroundResource(R.drawable.selector_ra_play);
                soundBox.setEnabled(true);
                break;
            }
            // Re-enables the navigation that startWordRecognition disabled. Evaluation success and
            // failure both post this.
            case 670:
                if (ivNext != null) {
                    ivNext.setEnabled(true);
                }
                if (tvProblemNum != null) {
                    tvProblemNum.setEnabled(true);
                }
                break;
            case 821: {
                ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                if (activity != null && activity.handler != null) {
                    Message.obtain(activity.handler, 812).sendToTarget();
                }
                break;
            }
            case 888:
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;
            // Ends the 1.5 s lookup throttle that lookupWord started.
            case 1441:
                requestingWord = false;
                break;
            case 1645:
                selectedPosition = message.arg1;
                break;
            case 1851: {
                // phonetic and translation of the looked up word
                translationView = (TextView) popupView.findViewById(R.id.word_fanyi);
                // Fills the popup's phonetic and translation rows. When the lookup returned no
                // British phonetic, both phonetic rows are hidden and so is the translation.
                TextView ra_word_byb = (TextView) popupView.findViewById(R.id.ra_word_byb);
                TextView ra_word_byb2 = (TextView) popupView.findViewById(R.id.ra_word_byb2);
                if (wordPhonetic != null && wordPhonetic.getData().getPhonetic() != null) {
                    ra_word_byb.setText("英音： /" + wordPhonetic.getData().getPhonetic() + "/");
                    ra_word_byb.setVisibility(View.VISIBLE);
                    ra_word_byb2.setText("美音： /" + wordPhonetic.getData().getPhoneticAm() + "/");
                    ra_word_byb2.setVisibility(View.VISIBLE);
                    translationView.setVisibility(View.VISIBLE);
                    translationView.setText(wordPhonetic.getData().getTranslation());
                    break;
                }
                ra_word_byb.setVisibility(View.INVISIBLE);
                ra_word_byb2.setVisibility(View.INVISIBLE);
                translationView.setVisibility(View.GONE);
                break;
            }
            case 6677:
                // evaluation failed, reset the record button
                PlayAudioListener.isRecording = false;
                // Failure reset: the recording flag, the timer and the evaluator are stopped, and
                // the record button goes back to idle at zero progress.
                cancelCountdown();
                voiceTestManager.stopTest();
                if (ivRecord != null) {
                    ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                    ivRecord.setProgress(0.0F);
                }
                break;
            // Stops a word evaluation and restores the popup's sound button icon.
            case 6678:
                voiceTestManager.stopTest();
                ((CheckBox) popupView.findViewById(R.id.ra_word_sound)).setBackgroundResource(R.drawable.selector_ra_sound);
                break;
            case 6679:
                ShowPopWinowUtil.showShareEnergyDialog(getContext(), HttpUrl.shareEnergy);
                break;
            case 261747:
                // toggle question collection
                if (readAloudData.getData().getDatas().get(0).getIsCollection() == 0) {
                    // Flips only the local collection flag and icon. A toast appears only when the
                    // question becomes collected.
                    readAloudData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                    break;
                }
                readAloudData.getData().getDatas().get(0).setIsCollection(0);
                ivCollect.setImageResource(R.drawable.collect_grey20190730);
                break;
            default:
                break;
        }
    }

    /**
     * Click target for words in a freshly scored passage. Lookups are refused while an evaluation
     * runs so the popup cannot start a second test.
     */
    private void onResultWordClick(RAScore.ResultBean.DetailsBean.WordsBean bean, Spannable word) {
        if (!voiceTestManager.isTesting()) {
            wordScoreValue = bean.getScore();
            lookupWord(word.toString());
        } else {
            showToast(evaluationNotFinishedText);
        }
    }

    /**
     * Same behaviour for spans rebuilt from the cached score in setupContent.
     */
    private void onCachedResultWordClick(RAScore.ResultBean.DetailsBean.WordsBean bean, Spannable word) {
        if (!voiceTestManager.isTesting()) {
            wordScoreValue = bean.getScore();
            lookupWord(word.toString());
        } else {
            showToast(evaluationNotFinishedText);
        }
    }

    /**
     * Replaces any earlier entry. Message 1 always plays index 0 of audioList.
     */
    @Override
    protected void onRecordResult(String path, int duration) {
        AudioData audioData = new AudioData(path, duration);
        // Like the other paths, audioList is cleared before adding, so index 0 is the only entry.
        audioList.clear();
        audioList.add(audioData);
        Message.obtain(handler, 1).sendToTarget();
    }

    /**
     * Pages the two tab fragments. Titles come from the outer tabTitles list, so it must have at
     * least as many entries as fragments; setupContent always adds two of each.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<PracticeDetailVoiceFragment> fragments = null;

        public MyPagerAdapter(FragmentManager fm, ArrayList<PracticeDetailVoiceFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Reads the outer list, so titles follow any rebuild of tabTitles without a new adapter.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * POSITION_NONE makes the pager drop and re-create every page on a data change, so rebuilt
         * tab fragments replace the old ones.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    // 取消计时
    private void cancelCountdown() {
        //取消定时器
        if (null != countDownTimer) {
            // Because the field is set to null, startRecordCountdown and startWordCountdown build
            // a fresh timer with their own length.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Starts or stops recording only once microphone and storage permissions are granted. A denial
     * is remembered under the permission's preference key.
     */
    @OnClick(R.id.iv_record)
    void recordClick() {
        PermissionHelper.runOnPermissionGranted(getActivity(), () -> doRecordClick(), () -> onRecordPermissionDenied(), Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The record button acts as a toggle. Each engine tracks "recording" differently: engine 1
     * uses curCondition (-1 means idle) and the other engine uses voiceTestManager.isTesting().
     */
    private void doRecordClick() {
        // A tap during preparation ends it at once and starts the answer timer, as message 13 does
        // when the countdown runs out.
        if (inPreparePhase) {
            inPreparePhase = false;
            updatePrepareState();
            handler.removeMessages(13);
            pendingMessage = Message.obtain(handler, 12);
            pendingMessage.sendToTarget();
        }

        // The recogniser is created on every tap, before the branch decides whether this tap
        // starts or stops recording.
        RecogUtils.create(getContext(), false);
        Log.i("BaseOralAudioFragment", "recordClick: " + curCondition);

        // Pauses the fragment's own playback, then StopPlayingEvent(4) stops other players. The
        // stopOtherPlaying handler here finds nothing left to pause.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
        }
        EventBus.getDefault().post(new StopPlayingEvent(4));
        // Non-VIP users with zero energy get the energy dialog instead of a recording, unless
        // BaseApplication.debug is set.
        if (HttpUrl.vipStatus == 0) {
            if (0 == HttpUrl.energy && !BaseApplication.debug) {
                ShowPopWinowUtil.showEnergyShortDialog(getContext());
            } else {
                if (Constants.AppConfig.engineType == 1) {
                    // Idle on engine 1 first fetches a socket URL. The recording itself starts
                    // only once the socket connects, in createWebSocket.
                    if (curCondition == -1) {
                        requestWsUrl();
                    } else {
                        stopEvaluation();
                    }

                } else {
                    if (!voiceTestManager.isTesting()) {
                        startWordRecognition();
                    } else {
                        stopEvaluation();
                    }
                }
            }
        } else {
            if (Constants.AppConfig.engineType == 1) {
                if (curCondition == -1) {
                    NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();

                    // The VIP branch clears the old score bars and the comment area before a new
                    // recording starts.
                    raPron.setVisibility(View.INVISIBLE);
                    raFlue.setVisibility(View.INVISIBLE);
                    raOverall.setVisibility(View.INVISIBLE);
                    raPronL.setVisibility(View.INVISIBLE);
                    raFlueL.setVisibility(View.INVISIBLE);
                    raOverallL.setVisibility(View.INVISIBLE);
                    llCommentAndShare.setVisibility(View.GONE);
                    requestWsUrl();
                } else {
                    stopEvaluation();
                }

            } else {
                if (!voiceTestManager.isTesting()) {
                    NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();

                    raPron.setVisibility(View.INVISIBLE);
                    raFlue.setVisibility(View.INVISIBLE);
                    raOverall.setVisibility(View.INVISIBLE);
                    raPronL.setVisibility(View.INVISIBLE);
                    raFlueL.setVisibility(View.INVISIBLE);
                    raOverallL.setVisibility(View.INVISIBLE);
                    llCommentAndShare.setVisibility(View.GONE);
                    startWordRecognition();
                } else {
                    stopEvaluation();
                }
            }
        }
    }

    /**
     * Saves true under the permission name and tells the user the feature is unavailable.
     */
    private void onRecordPermissionDenied() {
        SharedPreferenceUtil.put(getContext(), Manifest.permission.RECORD_AUDIO, true);
        showToast("相关权限被拒绝，该功能无法正常使用");
    }

    /**
     * Starts the passage recording. Next and the counter stay disabled until message 670, and the
     * countdown ends the recording by itself after maxRecordSeconds.
     */
    private void startWordRecognition() {
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stop();
        }

        ivNext.setEnabled(false);
        tvProblemNum.setEnabled(false);
        PlayAudioListener.isRecording = true;
        startRecordCountdown();
        ivRecord.setImageResources(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);//测评录音点击
        // Engine 1 streams the raw passage over the open socket. The other engine evaluates the
        // passage with its keys replaced, as test type 2 (read_chapter).
        if (Constants.AppConfig.engineType == 1) {
            passageText = readAloudData.getData().getDatas().get(0).getPassage();
            startRecognizer(passageText);
        } else {
            if (readAloudData != null && readAloudData.getData() != null && readAloudData.getData().getDatas() != null && readAloudData.getData().getDatas().size() > 0) {
                String content = replaceKeys(readAloudData.getData().getDatas().get(0).getPassage(),
                        readAloudData.getData().getQuestionsRegularList());
                boolean isQuickTest = (Boolean) SharedPreferenceUtil.get(getContext(), "quickTest", true);
                startVoiceTest(2, content);
            }
        }

    }

    /**
     * Applies each key/word pair in list order. replaceAll reads the key as a regular expression
     * and the word as a replacement in which $ and \ are special. For example, key "#A#" and word
     * "apple" turn "Read #A# now" into "Read apple now". A null or empty list returns the content
     * unchanged.
     */
    private String replaceKeys(String content, List<ReadAloudData.DataBean.QuestionsRegularList> questionsList) {
        if (questionsList != null && questionsList.size() != 0) {
            for (ReadAloudData.DataBean.QuestionsRegularList q : questionsList) {
                content = content.replaceAll(q.getKey(), q.getWord());
                Log.i("BaseOralAudioFragment", "替换字段：" + q.getKey() + "———" + q.getWord());

            }
        }
        return content;
    }

    /**
     * Ends the passage recording when the user taps stop or the countdown finishes. A loading
     * animation holds the answer slot until the score arrives.
     */
    private void stopEvaluation() {
        if (!getActivity().isFinishing()) {
            ImageLoader.getInstance().loadGif(ivAnswer, "http://res.media.example/ielts/20210111/c170eb82e4094455ccba74e6dc79bd69.gif");
            mOverScore.setVisibility(View.GONE);
        }
        PlayAudioListener.isRecording = false;
        cancelCountdown();
        // Engine 1 sends the end frame and goes back to idle, so the next tap requests a new
        // connection.
        if (Constants.AppConfig.engineType == 1) {
            sendFeedData("", "end");
            curCondition = -1;
        }
        RecogUtils.stop();
        if (voiceTestManager != null) {
            voiceTestManager.stopTest();
        }
        // Both navigation buttons are re-enabled here, but the problem counter waits for message
        // 670.
        ivLast.setEnabled(true);
        ivNext.setEnabled(true);
        if (ivRecord != null) {
            ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
            progress = 0;
            ivRecord.setProgress(progress);
        }
    }

    /**
     * Stops the popup's single-word recording. It resets the popup's own button, not the main
     * record button.
     */
    private void stopWordRecording() {
        if (!getActivity().isFinishing()) {
            ImageLoader.getInstance().loadGif(ivAnswer, "http://res.media.example/ielts/20210111/c170eb82e4094455ccba74e6dc79bd69.gif");
            mOverScore.setVisibility(View.GONE);
        }
        PlayAudioListener.isRecording = false;
        cancelCountdown();
        voiceTestManager.stopTest();
        if (popupRecordButton != null) {
            popupRecordButton.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
            progress = 0;
            popupRecordButton.setProgress(progress);
        }
    }

    /**
     * Caps a word recording at 5 seconds. cancelCountdown first replaces any passage timer, so the
     * 5 s length always applies.
     */
    private void startWordCountdown() {
        cancelCountdown();
        if (countDownTimer == null) {
            popupRecordButton.setMaxProgress(5.0F);
            countDownTimer = new MyCountDownTimer(5000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows elapsed whole seconds. For example, 3000 ms left gives 5-3 = 2 on a
                    // maximum of 5.
                    popupRecordButton.setProgress(5L - millisUntilFinished / 1000L);
                }

                @Override
                public void onFinish() {
                    stopWordRecording();
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Reuses an existing timer and only restarts it. A new timer with maxRecordSeconds is built
     * only after cancelCountdown has cleared the field.
     */
    private void startRecordCountdown() {
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(maxRecordSeconds * 1000, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Elapsed seconds on the button. For example, a maximum of 40 with 25000 ms
                    // left shows 15.
                    ivRecord.setProgress(maxRecordSeconds - millisUntilFinished / 1000L);
                }

                @Override
                public void onFinish() {
                    // When time runs out, recording stops as if the user had tapped stop.
                    stopEvaluation();
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Builds a new popup for a tapped word. It needs wordPhonetic from the lookup that called it.
     * Each popup owns three MediaPlayers: British audio, American audio and the user's own word
     * recording, and all three are released when the dialog closes.
     */
    private void showWordPopup(View anchor, String word) {
        currentWord = word;
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style02, null);
        // Only one word dialog is kept. A dialog still showing is closed before the new one
        // replaces it.
        if ((wordDialog != null) && wordDialog.isShowing()) {
            wordDialog.dismiss();
            wordDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setView(popupView);
        wordDialog = builder.create();
        wordDialog.setCanceledOnTouchOutside(true);

        ImageView wordBackBtn = popupView.findViewById(R.id.ra_word_back);
        TextView popwordCopyBtn = popupView.findViewById(R.id.popword_copy);
        TextView wordScoreText = popupView.findViewById(R.id.tv_score);
        collectLayout = popupView.findViewById(R.id.rl_collect);
        collectIcon = popupView.findViewById(R.id.iv_word_collect);
        collectText = popupView.findViewById(R.id.tv_word_collect);
        wordCheckBox = popupView.findViewById(R.id.imageView);
        popupRecordButton = popupView.findViewById(R.id.iv_record0);
        ImageView wordPlayBtn = popupView.findViewById(R.id.sign_play);
        ImageView wordPlayBtn2 = popupView.findViewById(R.id.sign_play2);
        TextView getfanyibtn = popupView.findViewById(R.id.getfanyi);
        translationView = popupView.findViewById(R.id.word_fanyi);
        TextView textname = popupView.findViewById(R.id.ra_word_tv);
        //单词评测得分显示
        wordScoreText.setText("" + wordScoreValue);
        // The dialog is not shown while the activity is finishing, but the rest of the setup still
        // runs.
        if (!getActivity().isFinishing()) {
            wordDialog.show();
        }
        // Words shorter than 10 characters get a 200 dp minimum width so the popup keeps a usable
        // size.
        if (word.length() < 10) {
            textname.setMinWidth(dipToPx(getContext(), 200.0F));
        }
        // A one-word list is what the collect popups and the addWordFavoriteSucces subscriber use.
        wordList = new ArrayList<>();
        wordList.add(word);
        if (wordPhonetic.getData().getIsColeection() == 1) {
            collectText.setText(R.string.Collected);
        } else {
            collectText.setText(R.string.words);
        }
        setTagIcon(wordPhonetic.getData().getColor(), collectIcon);
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A collected word opens the colour/cancel popup. Otherwise the user's favourite
                // lists are queried, and userCollectRawRefresh later updates the label and icon
                // from the event.
                if (wordPhonetic.getData().getIsColeection() == 1) {
                    new MyCustomPopUtil();
                    MyCustomPopUtil.showCancleCollectColorPop(getContext(), CollectUtils.COLLECT_TYPE_NEWWORD, null, wordList, wordPhonetic.getData().getColor(), RAAFragment.class.getSimpleName());
                } else {
                    CollectUtils.queryUserFavorite(getContext(), RAAFragment.class.getSimpleName(), CollectUtils.COLLECT_TYPE_NEWWORD, null, wordList);
                }
            }
        });

        popwordCopyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the bare word as plain text.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("text", word));
                showToast(copySuccessText);
            }
        });

        textname.setText(word);
        // Each accent player is prepared asynchronously once. Its button then only calls start(),
        // and the completion listener restores the idle icon.
        MediaPlayer mp = new MediaPlayer();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                wordPlayBtn.setImageResource(R.drawable.icon_pronunciation);
            }
        });

        MediaPlayer mr = new MediaPlayer();
        mr.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                wordPlayBtn2.setImageResource(R.drawable.icon_pronunciation);
            }
        });

        // An empty audio URL hides that accent's button, so its player is never prepared.
        if (!TextUtils.isEmpty(wordPhonetic.getData().getAudio())) {
            wordPlayBtn.setVisibility(View.VISIBLE);
            try {
                mp.setDataSource(wordPhonetic.getData().getAudio());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.prepareAsync();
        } else {
            wordPlayBtn.setVisibility(View.GONE);
        }
        wordPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordPlayBtn.setImageResource(R.drawable.icon_pronunciation2);
                mp.start();
            }
        });

        if (!TextUtils.isEmpty(wordPhonetic.getData().getAudioAm())) {
            wordPlayBtn2.setVisibility(View.VISIBLE);
            try {
                mr.setDataSource(wordPhonetic.getData().getAudioAm());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            mr.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mr.prepareAsync();
        } else {
            wordPlayBtn2.setVisibility(View.GONE);
        }
        wordPlayBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordPlayBtn2.setImageResource(R.drawable.icon_pronunciation2);
                mr.start();
            }
        });

        wordBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup, stops both pronunciation players and clears the evaluator's
                // busy state.
                wordDialog.dismiss();
                mp.stop();
                mp.release();
                mr.stop();
                mr.release();
                voiceTestManager.clearBusy();
            }
        });
        popupRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Word recordings need the same three permissions as passage recording.
                PermissionHelper.runOnPermissionGranted(getActivity(), () -> startWordRecord(word), () -> onRecordDenied(), Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            private void startWordRecord(String text) {
                // The popup record button toggles: a tap during a test stops it. Otherwise test
                // type 1 (read_word) starts with the 5 s cap.
                if (voiceTestManager.isTesting()) {
                    stopWordRecording();
                    return;
                }
                wordCheckBox.setVisibility(View.INVISIBLE);
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                    PlayAudioListener.currentListener.stop();
                }

                PlayAudioListener.isRecording = true;
                RAAFragment.this.startWordCountdown();
                startVoiceTest(1, text);
                popupRecordButton.setImageResources(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);//测评录音点击
            }

            private void onRecordDenied() {
                SharedPreferenceUtil.put(getContext(), Manifest.permission.RECORD_AUDIO, true);
                showToast("相关权限被拒绝，该功能无法正常使用");
            }
        });
        // Plays the last evaluation's audio file. prepare() is synchronous, and any failure, such
        // as a missing file, is only logged.
        MediaPlayer cmp = new MediaPlayer();
        wordCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    cmp.reset();
                    cmp.setDataSource(voiceTestManager.getAudioPath());
                    cmp.prepare();
                    cmp.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        wordDialog.setOnDismissListener(dialog -> {
            mp.release();
            mr.release();
            cmp.release();
        });
    }

    /**
     * Converts dp to pixels rounded to nearest. For example, 12.5 dp at density 1.5 gives
     * 18.75+0.5 = 19.25, which becomes 19.
     */
    public int dipToPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Opens the share sheet for the uploaded record.
     */
    public void share() {
        // Returns early when the fragment is detached and refuses to share while no record id
        // exists.
        if (getContext() == null) {
            return;
        }
        if (recordId == -1L) {
            showToastById(R.string.Data_upload_failed);
            return;
        }
        String text = "我的RA测评结果：" + raOverall.getText().toString() + "\n快来星桥PTE中挑战新纪录！";
        // The shared message embeds the overall score as an int, for example 78.6 gives 78.
        // Without raScore it falls back to the text already in the overall bar.
        String shareText = null != raScore
                ? "我的RA测评结果：" + (int) raScore.getResult().getOverall() + "\n快来星桥PTE中挑战新纪录！" : text;
        // The link joins the share base URL, the record id and the question id.
        String url = WxShareUtil.shareUrl + recordId + "&questionId=" + questionId;
        final String description = "快来星桥PTE中挑战新纪录吧！";
        shareDialog = ShowPopWinowUtil.showShareLink(url, shareText, description, R.drawable.ra_h5);
    }

    public void initPage() {
        // Both branches do the same setup; only the pendingQuestionId branch records currentNumber.
        if (!isPreview && loadCount == 0) {
            // Drops old tab pages and titles before setupContent builds new ones.
            if (tabFragments != null && tabFragments.size() > 0) {
                vpB.removeAllViewsInLayout();
                tablayout.removeAllViewsInLayout();
                tabFragments.clear();
                tabTitles.clear();
            }
            if (pendingQuestionId != null) {
                if (hasValidData()) {
                    questionId = readAloudData.getData().getDatas().get(0).getId();
                    problemCount = totalCount;
                    currentNumber = currentIndex;
                    this.maxRecordSeconds = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                    this.updateProblemNum();
                    setCollectIcon(readAloudData.getData().getDatas().get(0).getColor(), ivCollect);
                    this.setupContent(true);
                }
            } else {
                if (hasValidData()) {
                    questionId = readAloudData.getData().getDatas().get(0).getId();
                    problemCount = totalCount;
                    this.maxRecordSeconds = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                    this.updateProblemNum();
                    setCollectIcon(readAloudData.getData().getDatas().get(0).getColor(), ivCollect);
                    setupContent(true);
                }
            }


            // Counting here, outside the data check, keeps the method from setting up again even
            // when the data was not valid yet.
            loadCount++;
        }

    }

    /**
     * Resets the screen for the loaded question: prepare timer, seek bar, tabs, record button and
     * passage. If a cached score exists it restores the score bars, the coloured passage, the
     * share id and the saved recording, and otherwise it shows the empty state. The video fields
     * for loadVideo are copied last.
     */
    private void setupContent(boolean useJson) {
        interactTabName = getResources().getString(R.string.Interact);
        commentTabName = getResources().getString(R.string.Comment);
        GlideUtil.loadUrl(HttpUrl.avatarUrl, usericon);
        // Both timer messages are cleared before the prepare tick restarts, so a reload never runs
        // two countdowns.
        updatePrepareState();
        handler.removeMessages(12);
        handler.removeMessages(13);
        timerMessage = Message.obtain(handler, 13);
        timerMessage.sendToTarget();
        voiceProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // A seek maps the bar's percent to milliseconds. For example, 40 on a 50000 ms file
            // seeks to 20000. Playback then resumes and the pause icon is shown.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //拖动使，seekbar所占百分比
                int currentPosition = seekBar.getProgress() * mediaPlayer.getDuration() / 100;
                mediaPlayer.seekTo(currentPosition);
                mediaPlayer.start();
                ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
            }
        });
        if (ValidateUtil.isCollectionNotEmpty(tabTitles)) {
            tabTitles.clear();
        }
        if (ValidateUtil.isCollectionNotEmpty(tabFragments)) {
            tabFragments.clear();
        }
        if (vpB != null) {
            vpB.removeAllViewsInLayout();
        }
        // Exactly two titles and two fragments are added, matching MyPagerAdapter's count.
        tabTitles.add(interactTabName);
        tabTitles.add(commentTabName);
        if (readAloudData != null && readAloudData.getData() != null && readAloudData.getData().getDatas() != null) {
            tabFragments.add(PracticeDetailVoiceFragment.newInstance(2, readAloudData.getData().getDatas().get(0).getId()));
            tabFragments.add(PracticeDetailVoiceFragment.newInstance(3, readAloudData.getData().getDatas().get(0).getId()));
            // Page types 2 and 3 are both built for the same question id.
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), tabFragments);

            tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
            tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
            tablayout.setTextUnselectColor(Color.parseColor("#333333"));
            vpB.setAdapter(pagerAdapter);
            vpB.setPagingEnabled(true);
            tablayout.setViewPager(vpB);
            ivAnswer.setVisibility(View.VISIBLE);

            // Clears any recording state left from a previous question on this fragment.
            ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
            ivRecord.setStateFlags(true, false);
            setRecordMaxProgress();
            tvRecordTime.setText(String.valueOf(readAloudData.getData().getDatas().get(0).getMaxRecordingTime()));
            // The prepare tick posted above runs from the queue, and by then it reads this
            // start-after value.
            prepareCountdown = readAloudData.getData().getDatas().get(0).getStartRecordAfter();

            passageRaw = readAloudData.getData().getDatas().get(0).getPassage();
            resultSpannable = new CustomSpannableStringBuilder();
            showingResult = 0;
            refreshResultView();
            // The toggle always starts on the raw passage. A cached score below switches it to the
            // coloured copy.
            setClickableWords(tvQuestion);
            // cached score of this question
            String json = PreferencesUtil.getString(getContext(), "voiceDomain_new" + HttpUrl.userId + questionId);


            // A null preference value means this user has not scored this question before.
            if (json != null) {
                try {
                    // The file name is uid + questionId + ".mp3", the same name the evaluation
                    // callbacks copy to.
                    if (new File(getActivity().getFilesDir() + "/" + HttpUrl.userId + questionId + ".mp3").exists()) {
                        // The saved recording can be missing even when a cached score exists. The
                        // no-voice image is shown in that case.
                        llVoiceProgressBar.setVisibility(View.VISIBLE);
                        mNoVoice.setVisibility(View.GONE);

                        MediaPlayer mp = new MediaPlayer();
                        try {
                            mp.setDataSource(getActivity().getFilesDir() + "/" + HttpUrl.userId + questionId + ".mp3");
                            mp.prepare();
                            // Duration is stored in whole seconds. For example, 12480 ms gives 12.
                            AudioData audioData = new AudioData(getActivity().getFilesDir() + "/" + HttpUrl.userId + questionId + ".mp3", mp.getDuration() / 1000);
                            if (ValidateUtil.isCollectionNotEmpty(audioList)) {
                                audioList.clear();
                            }
                            audioList.add(audioData);
                            Message.obtain(handler, 1).sendToTarget();
                        } finally {
                            mp.release();
                        }
                    } else {
                        llVoiceProgressBar.setVisibility(View.GONE);
                        mNoVoice.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Cached bars use a wider scale than message 667: score times 1.5/0.9 dp, so 72
                // gives 120 dp.
                RAScore score = GsonUtil.fromJson(json, RAScore.class);
                double overall = 0;
                double fluency = 0;
                double pron = 0;
                if (score != null) {
                    fluency = score.getResult().getFluency();
                    overall = score.getResult().getOverall();
                    pron = score.getResult().getPron();
                }
                raFlue.setVisibility(View.VISIBLE);
                raOverall.setVisibility(View.VISIBLE);
                raPron.setVisibility(View.VISIBLE);
                raFlueL.setVisibility(View.VISIBLE);
                raOverallL.setVisibility(View.VISIBLE);
                raPronL.setVisibility(View.VISIBLE);
                int fluencyScore = (int) fluency;
                raFlue.setText("" + fluencyScore);
                int overallScore = (int) overall;
                raOverall.setText("" + overallScore);
                int pronScore = (int) pron;
                raPron.setText("" + pronScore);
                raFlueL.setLayoutParams(new LinearLayout.LayoutParams(dipToPx(getContext(), (float) (fluency * 1.5 / 0.9)), dipToPx(getContext(), 12.5F)));
                raOverallL.setLayoutParams(new LinearLayout.LayoutParams(dipToPx(getContext(), (float) (overall * 1.5 / 0.9)), dipToPx(getContext(), 12.5F)));
                raPronL.setLayoutParams(new LinearLayout.LayoutParams(dipToPx(getContext(), (float) (pron * 1.5 / 0.9)), dipToPx(getContext(), 12.5F)));
                // A score record is rebuilt so the answer button and sharing work exactly as after
                // a fresh evaluation.
                getBack = new GetBack();
                getBack.setData(new GetBack.DataBean());
                getBack.getData().setId(score.getResult().getId());
                if (audioList != null && audioList.size() > 0) {
                    getBack.getData().setRecordPath(audioList.get(0).getPath());
                    getBack.getData().setRecordDuration(audioList.get(0).getAudioLength());
                }
                getBack.getData().setFluency(fluencyScore);
                getBack.getData().setOverall(overallScore);
                getBack.getData().setPronunciation(pronScore);
                // The cached word details go back into xfWords, the field message 99 reads.
                getBack.getData().setXfWords(GsonUtil.toJson(score.getResult().getDetails()));
                getBack.getData().setQuestionId(questionId);

                mOverScore.setText("" + overallScore);
                ivAnswer.setImageResource(R.drawable.test_0105);
                mOverScore.setVisibility(View.VISIBLE);

                CustomSpannableStringBuilder builder =
                        RAUtils.disposeTestResult(score, readAloudData,
                                (bean, word) -> onCachedResultWordClick(bean, word));
                tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                resultSpannable = builder;
                // Restores the share id so share works without re-evaluating.
                UploadRecordUtil.shareId = score.getResult().getId();
                llCommentAndShare.setVisibility(View.VISIBLE);
                showingResult = 1;
                refreshResultView();
            } else {
                // With no cache, the comment/share row and the player are hidden and the no-voice
                // image is shown.
                llCommentAndShare.setVisibility(View.GONE);
                llVoiceProgressBar.setVisibility(View.GONE);
                mNoVoice.setVisibility(View.VISIBLE);
            }
        }

        // The video title, URL, cover and three display fields come from the question's H-prefixed
        // fields.
        videoName = readAloudData.getData().getDatas().get(0).getHtitle();
        videoUrl = readAloudData.getData().getDatas().get(0).getHvideoUrl();
        Log.i("BaseOralAudioFragment", "videoUrl = " + videoUrl);
        coverUrl = readAloudData.getData().getDatas().get(0).getHprintscreen();
        displayWidth = readAloudData.getData().getDatas().get(0).getHstatus();
        displayHeight = readAloudData.getData().getDatas().get(0).getHid();
        displayOffset = readAloudData.getData().getDatas().get(0).getHhot();
        loadVideo();

    }

    /**
     * Adds one click span per space-separated run of the view's text. The cast only works because
     * the text was set with BufferType.SPANNABLE. For example, "  hi there" has offset 2 and a
     * space at index 2 of the trimmed text, which gives spans [2,4) for "hi" and [5,10) for
     * "there".
     */
    private void setClickableWords(TextView targetTextView) {
        Spannable spans = (Spannable) targetTextView.getText();
        String raw = targetTextView.getText().toString();
        // Offset of the first non-whitespace character. The split indexes are relative to the
        // trimmed text, so this shifts them back onto the full text.
        int offset = raw.indexOf(raw.trim());
        Integer[] indices = splitIndexes(raw.trim(), ' ');

        int start = offset;
        int end = 0;
        // For targetTextView string blocks separated by white space characters
        // (until we've been through them all), get the block's start and
        // end positions, and set it as clickable.
        for (int i = 0; i <= indices.length; i++) {
            // Each span needs its own instance, because a span object can only be attached once
            // per Spannable.
            ClickableSpan clickSpan = createWordSpan();

            // The end of the string will not have an index.
            end = (i < indices.length ? indices[i] + offset : spans.length());

            // Set a ClickableSpan to a particular word. This is not
            // standard clickable targetTextView behavior, so we must
            // explicitly set it as so.
            int spanStart = Math.max(0, start);
            // Two spaces in a row give an empty span. For example, "a  b" gives [0,1), [2,2) and
            // [3,4).
            int spanEnd = Math.max(spanStart, end);
            spans.setSpan(clickSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Skips the single separator space, so the next word starts after it.
            start = spanEnd + 1;
        }
        // Without this movement method the click spans ignore taps.
        targetTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns the position of every occurrence of c in order, for example "a b c" with ' ' gives
     * [1, 3]. A string without c gives an empty array.
     */
    public static Integer[] splitIndexes(String source, char c) {
        int start = source.indexOf(c, 0);
        List<Integer> results = new ArrayList<>();

        while (start != -1) {
            results.add(start);
            start = source.indexOf(c, start + 1);
        }

        return results.toArray(new Integer[0]);
    }

    /**
     * Each span looks up the word under the tap. It uses the selection that LinkMovementMethod
     * sets to the tapped span's range, and removes punctuation and spaces from that text.
     */
    private ClickableSpan createWordSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TextView example = (TextView) widget;
                if (example.getSelectionStart() != -1 && example.getSelectionEnd() != -1) {
                    // Strips the listed punctuation, the blank marker, spaces and no-break spaces.
                    // For example, "(world)," becomes "world".
                    String testText = example.getText().subSequence(example.getSelectionStart(), example.getSelectionEnd()).toString().replace(",", "").replace(".", "").replace("?", "").replace("!", "").replace(")", "").replace("(", "").replace(":", "").replace("\"", "").replace("_____________", "").replace(" ", "").replaceAll("\u00a0", "");
                    lookupWord(testText);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Fetches the word's phonetics and opens the popup for it. A second lookup within 1.5 s of a
     * successful one is refused with a toast.
     */
    private void lookupWord(String word) {
        if (!requestingWord) {
            OkGo.get(HttpUrl.wordPhoneticUrl).tag(uuid).params("word", word).execute(new NetCallback<WordPhonetic>(this) {
                @Override
                protected void onCallResponse(WordPhonetic data) {
                    handleResponse(data);
                }

                protected void handleResponse(WordPhonetic phonetic) {
                    // Stored before the popup is built, because showWordPopup and message 1851
                    // both read it.
                    RAAFragment.this.wordPhonetic = phonetic;
                    // Queued before showWordPopup runs, so the handler fills the phonetic rows of
                    // the new popupView.
                    pendingMessage = Message.obtain(handler, 1851);
                    pendingMessage.sendToTarget();
                    phoneticText = phonetic.getData().getPhonetic();
                    showWordPopup(wordAnchorView, word);
                    // block further lookups for a short while
                    requestingWord = true;
                    // Message 1441 clears the throttle after 1.5 s.
                    handler.sendEmptyMessageDelayed(1441, 1500L);
                }

                @Override
                protected void onAfter() {

                }

                @Override
                protected void onCallError(int error_code, String msg, Call call, Exception e) {

                }

            });
        } else {
            showToast("操作太频繁，请稍后重试");
        }
    }

    /**
     * Starts an evaluation through voiceTestManager. testType chooses the category and what
     * happens with the result: 1 is a single popup word, 2 posts the engine result for scoring, 3
     * uploads the audio file. Any other value sends an empty category.
     */
    private void startVoiceTest(int testType, String text) {
        //记录点击语评测的行为
        MobclickAgent.onEvent(getContext(), "pte_post_count");
        // Kept so message 99 can copy the evaluated text into each word detail.
        passageText = text;
        String category = "";
        switch (testType) {
            case 1:
                category = "read_word";
                break;
            case 2:
            case 3:
                category = "read_chapter";
                break;
        }
        voiceTestManager.startTest(text, category, phoneticText, new XunFeiVoiceTestManager.TestResultListener() {
            @Override
            public void onResult2(EvaluatorResult evaluatorResult, boolean isLast) {
                switch (testType) {
                    case 1: {
                        // A single-word result only needs a one-detail WordScore with overall and
                        // pron at 20. fillPhoneScores below and message 668 use it.
                        wordScore = new WordScore();
                        wordScore.setResult(new WordScore.ResultBean());
                        List<WordScore.ResultBean.DetailsBean> detailsList = new ArrayList<>();
                        detailsList.add(new WordScore.ResultBean.DetailsBean());
                        wordScore.getResult().setDetails(detailsList);
                        wordScore.getResult().setOverall(20.0);
                        wordScore.getResult().setPron(20.0);
                        pendingMessage = Message.obtain(handler, 668);
                        pendingMessage.sendToTarget();
                        break;
                    }
                    case 2: {
                        // Copies the recording to the per-question file that setupContent plays
                        // back when the question is reopened.
                        FileUtils.copyFile(getContext(), voiceTestManager.getAudioPath(), getActivity().getFilesDir() + "/", HttpUrl.userId + questionId + ".mp3");
                        // Duration is converted from milliseconds to whole seconds for AudioData.
                        AudioData audioData = new AudioData(voiceTestManager.getAudioPath(), (int) voiceTestManager.getAudioDuration() / 1000);
                        audioList.clear();
                        audioList.add(audioData);
                        // Sends the raw evaluator result for scoring, then loads the new recording
                        // into the player.
                        UploadRecordUtil.postVoiceTest(RAAFragment.this, questionId, evaluatorResult.getResultString(), voiceTestManager.getAudioDuration(), uuid);
                        onVoiceTestPosted();
                        break;
                    }
                    case 3: {
                        FileUtils.copyFile(getContext(), voiceTestManager.getAudioPath(), getActivity().getFilesDir() + "/", HttpUrl.userId + questionId + ".mp3");
                        AudioData audioData = new AudioData(voiceTestManager.getAudioPath(), (int) voiceTestManager.getAudioDuration() / 1000);
                        audioList.clear();
                        audioList.add(audioData);
                        // Type 3 uploads the file itself. The upload callback posts message 99
                        // with the score.
                        uploadRecordFile(new File(voiceTestManager.getAudioPath()));
                        break;
                    }
                }
                // Parsed for every test type. Message 668 reads the parsed total for word tests.
                try {
                    testResultBean = XmlParserUtils.parseXMLWithPull2RATest(evaluatorResult.getResultString());
                    fillPhoneScores(testResultBean, wordScore);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (testLoadingDialog != null) {
                    testLoadingDialog.dismiss();
                }
                // Success and failure both post 670, so next and the counter are always
                // re-enabled.
                pendingMessage = Message.obtain(handler, 670);
                pendingMessage.sendToTarget();
            }

            @Override
            public void onError2(SpeechError speechError) {
                // Logs the error code and description as an analytics event.
                MobclickAgent.onEvent(getContext(), "review_err", speechError.getErrorCode() + speechError.getErrorDescription());
                if (testLoadingDialog != null && testLoadingDialog.isShowing()) {
                    testLoadingDialog.dismiss();
                }
                pendingMessage = Message.obtain(handler, 670);
                pendingMessage.sendToTarget();
                onVoiceTestError();
                // Message 6677 resets the record button after onVoiceTestError has drawn the score
                // bars.
                pendingMessage = Message.obtain(handler, 6677);
                pendingMessage.sendToTarget();
                // Only these engine error codes show the test-failed dialog. Every error still
                // gets the toast with its code and description.
                if (speechError.getErrorCode() == 10014 || speechError.getErrorCode() == 10019 || speechError.getErrorCode() == 10205 || speechError.getErrorCode() == 10114 || speechError.getErrorCode() == 12505 || speechError.getErrorCode() == 10204 || speechError.getErrorCode() == 10120 || speechError.getErrorCode() == 21005 || speechError.getErrorCode() == 21000 || speechError.getErrorCode() == 10202) {
                    ShowFlowDialogUtils.showTestFailedDialog(getContext());
                }
                showToast("评测引擎错误：" + speechError.getErrorCode() + "，" + speechError.getErrorDescription());
            }
        });
    }

    /** A new score is in: loads its recording into the player (case 1). */
    private void onVoiceTestPosted() {
        handler.sendEmptyMessage(1);
    }

    /** A failed evaluation shows the floor score of 10 on the three score bars. */
    private void onVoiceTestError() {
        raFlue.setVisibility(View.VISIBLE);
        raOverall.setVisibility(View.VISIBLE);
        raPron.setVisibility(View.VISIBLE);
        raFlueL.setVisibility(View.VISIBLE);
        raOverallL.setVisibility(View.VISIBLE);
        raPronL.setVisibility(View.VISIBLE);
        raFlue.setText("10");
        raOverall.setText("10");
        raPron.setText("10");
        // 15 dp is the width message 667 would give a score of 10 (10*1.5).
        int width = DensityUtil.dip2px(getContext(), 15F);
        int height = DensityUtil.dip2px(getContext(), 12.5F);
        raFlueL.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        raOverallL.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        raPronL.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    /**
     * Uploads the recorded file to be scored. The loading animation replaces the answer slot until
     * message 99 (success) or 108 (failure) changes it.
     */
    private void uploadRecordFile(final File file) {
        if (ivAnswer != null) {
            ImageLoader.getInstance().loadGif(ivAnswer, "http://res.media.example/ielts/20210111/c170eb82e4094455ccba74e6dc79bd69.gif");
            mOverScore.setVisibility(View.GONE);
        }
        // reviewType 0 and the question id go with the multipart file.
        OkGo.post(HttpUrl.uploadRecordUrl).tag(uuid)
                .params("file", file).params("reviewType", 0).params("questionsId", questionId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("BaseOralAudioFragment", "onSuccess: " + response.body());
                GetBack back = GsonUtil.fromJson(response.body(), GetBack.class);

                if (back != null && back.getData() != null) {
                    recordId = back.getData().getId();
                    // The response also carries the user's remaining energy, which doRecordClick
                    // checks before the next recording.
                    HttpUrl.energy = back.getData().getEnergy();
                    // The score goes to the main handler as message 99, carried in message.obj.
                    Message message = Message.obtain(handler, 99);
                    message.obj = back;
                    message.sendToTarget();
                    UploadRecordUtil.uploadRecordAudio(recordId, uuid);
                    onVoiceTestPosted();
                } else {
                    showToast("获得评测结果出现异常，请切换网络后重试");
                }
                // The loading dialog closes whether or not the body held a score.
                testLoadingDialog.dismiss();

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast(response.body());
                // Message 108 restores any earlier score or the default icon.
                Message.obtain(handler, 108).sendToTarget();
                testLoadingDialog.dismiss();
            }
        });

    }

    /**
     * Sticky, so the latest count reaches a fragment that registers after it was posted. Only the
     * question on screen gets its first tab retitled, for example the interact name followed by
     * "(5)".
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlerLeaveMessageSum(InteractionSumtEvent e) {
        if (questionId == e.getCurrArticleId()) {//更新当前显示的文章的留言数量
            if (tablayout != null && tablayout.getTitleView(0) != null) {
                tablayout.getTitleView(0).setText(interactTabName + "(" + e.getInteractionSum() + ")");
            }
        }
    }

    /**
     * Jumps to the comments tab, but only once the tab layout has a second title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cutToMessageTab(CutToMessageEvent e) {

        if (tablayout != null && tablayout.getTitleView(1) != null) {
            tablayout.setCurrentTab(1);
        }

    }

    /**
     * Keeps the popup's collect label and icon in step with collection changes. A cancel event for
     * a collected word un-collects it, and every other event marks the word collected in the
     * event's colour.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userCollectRawRefresh(UserCollectRefreshRawEvent e) {


        if (e.wordList != null && wordPhonetic != null && collectIcon != null) {

            if (wordPhonetic.getData().getIsColeection() != 0 && e.isCancle) {
                if (e.isCancle) {

                    setTagIcon(e.getColor(), collectIcon);
                    wordPhonetic.getData().setColor(e.color);
                    collectText.setText(R.string.words);
                    wordPhonetic.getData().setIsColeection(0);

                }
            } else {
                setTagIcon(e.getColor(), collectIcon);
                wordPhonetic.getData().setColor(e.color);
                collectText.setText(R.string.Collected);
                wordPhonetic.getData().setIsColeection(1);

            }
        }
    }

    /**
     * After a word is added to a favourites list, the colour picker opens for that list and the
     * popup's wordList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addWordFavoriteSucces(AddWordFavoriteSuccesEvent e) {
        new MyCustomPopUtil().showCollectColorPop(getContext(), "" + e.id, CollectUtils.COLLECT_TYPE_NEWWORD, e.getFavoriteName(), null, wordList, RAAFragment.class.getSimpleName());
    }

    /**
     * Types 3 and 4 pause this fragment's playback and reset its icon. Other types, including the
     * 2 it posts itself, leave it playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopOtherPlaying(StopPlayingEvent e) {
        if (e.voiceType == 3) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            }
        } else if (e.voiceType == 4) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            }
        }
    }

    /**
     * Hides the scoring prompt when any instance chooses not to show it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideRaScorePrompt(RaScorePromptEvent e) {
        llPrompt.setVisibility(View.GONE);

    }

    /**
     * Becoming hidden pauses playback and zeroes progress. Becoming visible after the views exist
     * reloads the question through onFirstHidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i("BaseOralAudioFragment", "isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.pause();
                    voiceProgress.setProgress(0);
                    ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (viewCreated) {
                onFirstHidden();

            }
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * Reloads the first tab page, if the tabs have been built.
     */
    private void refreshFirstPage() {
        if (ValidateUtil.isCollectionNotEmpty(tabFragments)) {
            tabFragments.get(0).tryLazyLoad();
        }
    }


    /**
     * Loads the question and rebuilds the screen from scratch. It is used when the page becomes
     * visible, in preview, and as the retry after a failed load.
     */
    @Override
    protected void onFirstHidden() {

        // Old score bars are hidden only when a question was loaded before.
        if (readAloudData != null) {
            raOverall.setVisibility(View.INVISIBLE);
            raFlue.setVisibility(View.INVISIBLE);
            raPron.setVisibility(View.INVISIBLE);
            llCommentAndShare.setVisibility(View.GONE);
            raOverallL.setVisibility(View.INVISIBLE);
            raFlueL.setVisibility(View.INVISIBLE);
            raPronL.setVisibility(View.INVISIBLE);
        }

        prepareCountdown = 0;
        recordElapsedSeconds = 0;
        // Removes every queued message and runnable, including progress ticks and a score still
        // waiting in the queue. Nothing from the previous question can then update the reloaded
        // screen.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        inPreparePhase = true;
        loadingDialog.show();
        // A pendingQuestionId load runs once: onFinish clears it, so later reloads use testId.
        if (pendingQuestionId != null) {
            OkGo.get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "readAloud")).tag(uuid).params("type", 2).params("id", Integer.parseInt(pendingQuestionId)).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    // A body that does not parse gives null. hasValidData then fails and the
                    // request-failed toast is shown.
                    readAloudData = GsonUtil.fromJson(response.body(), ReadAloudData.class);

                    if (hasValidData()) {
                        // Skips setup when the views are no longer bound.
                        if (ivCollect != null) {
                            problemCount = totalCount;
                            currentNumber = currentIndex;
                            maxRecordSeconds = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                            updateProblemNum();
                            questionId = readAloudData.getData().getDatas().get(0).getId();
                            collectState = readAloudData.getData().getDatas().get(0).getIsCollection();
                            String passage = readAloudData.getData().getDatas().get(0).getPassage();
                            if (!TextUtils.isEmpty(passage)) {
                                String writeText = passage.replace("\u3000", " ").replace("\u00a0", " ");
                                readAloudData.getData().getDatas().get(0).setPassage(writeText);
                            }
                            setCollectIcon(readAloudData.getData().getDatas().get(0).getColor(), ivCollect);
                            setupContent(true);
                        }

                    } else {
                        // Marks the load as failed so the previous and next buttons retry. The
                        // server's message is shown when the body parsed.
                        loadFailed = true;
                        if (ValidateUtil.isNotNull(readAloudData)) {
                            showToast(readAloudData.getMsg());
                        } else {
                            showToast(requestFailedText);
                        }
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    loadFailed = true;
                    showToast(checkNetworkText);
                }

                @Override
                public void onFinish() {
                    loadingDialog.dismiss();
                    pendingQuestionId = null;
                }
            });
        } else {
            // Same request keyed by testId. Unlike the branch above, it leaves currentNumber
            // unchanged.
            OkGo.get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "readAloud")).tag(uuid).params("type", 2).params("id", testId).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    readAloudData = GsonUtil.fromJson(response.body(), ReadAloudData.class);

                    if (hasValidData()) {
                        if (ivCollect != null) {
                            problemCount = totalCount;
                            maxRecordSeconds = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                            updateProblemNum();
                            questionId = readAloudData.getData().getDatas().get(0).getId();
                            collectState = readAloudData.getData().getDatas().get(0).getIsCollection();
                            String passage = readAloudData.getData().getDatas().get(0).getPassage();
                            if (!TextUtils.isEmpty(passage)) {
                                String writeText = passage.replace("\u3000", " ").replace("\u00a0", " ");
                                readAloudData.getData().getDatas().get(0).setPassage(writeText);
                            }
                            setCollectIcon(readAloudData.getData().getDatas().get(0).getColor(), ivCollect);
                            setupContent(true);
                        }

                    } else {
                        loadFailed = true;
                        if (ValidateUtil.isNotNull(readAloudData)) {
                            showToast(readAloudData.getMsg());
                        } else {
                            showToast(requestFailedText);
                        }

                    }

                }

                @Override
                public void onError(Response<String> response) {
                    loadFailed = true;
                    showToast(checkNetworkText);
                }

                @Override
                public void onFinish() {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Playback is paused when the fragment pauses, and the play icon is reset to
     * match.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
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
     * Returns the tab layout to its first page once the tab titles exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetCurrentTabPos(ResetCurrentTabPosEvent e) {
        if (tablayout != null && tablayout.getTitleView(0) != null) {
            tablayout.setCurrentTab(0);
        }
    }

    /**
     * Picks the evaluation endpoint and asks the auth endpoint for a usable socket URL. In the
     * GMT+08:00 time zone the netCode preference (default false) chooses between two hosts; every
     * other zone uses the first host.
     */
    private void requestWsUrl() {
        String url;

        if ("GMT+08:00".equals(I18NUtils.getCurrentTimeZone())) {
            boolean isOfficiaUrl = (Boolean) SharedPreferenceUtil.get(getContext(), "netCode", false);
            if (isOfficiaUrl) {
                url = String.format("wss://%s%s", "ise-api-sg.xf-yun.com", "/v2/ise");
            } else {
                url = String.format("wss://%s%s", "ise-api.xfyun.cn", "/v2/open-ise");
            }
        } else {
            url = String.format("wss://%s%s", "ise-api-sg.xf-yun.com", "/v2/ise");
        }
        OkGo.post(HttpUrl.xunFeiAuthUrl).tag(uuid).params("hostUrl", url).execute(new NetCallback<XunFeiUrlBean>(this) {

            @Override
            protected void onCallResponse(XunFeiUrlBean data) {
                handleUrl(data);
            }

            protected void handleUrl(XunFeiUrlBean bean) {
                // The response's data string is the socket URL. Connecting then starts the
                // recording automatically.
                wsUrl = bean.getData();
                connectWebSocket();
            }

            @Override
            protected void onCallError(int error_code, String msg, Call call, Exception e) {
                showToast("getAuthor_error:" + msg);
            }

            @Override
            protected void onAfter() {

            }

        });

    }

    /**
     * Sends the recognised text to the server only when the uploadText preference is on. The
     * response and errors are ignored.
     */
    private void uploadText(String content) {
        if (uploadText) {
            OkGo.post(HttpUrl.xunFeiTextUrl).tag(uuid).params("content", content).execute(new NetCallback<XunFeiUrlBean>(this) {

                @Override
                protected void onCallResponse(XunFeiUrlBean data) {
                    handleUrl(data);
                }

                protected void handleUrl(XunFeiUrlBean bean) {

                }

                @Override
                protected void onAfter() {

                }

                @Override
                protected void onCallError(int error_code, String msg, Call call, Exception e) {

                }

            });

        }

    }

    /**
     * connectBlocking waits for the handshake, so the connection is made off the main thread.
     */
    private void connectWebSocket() {
        ThreadManager.executeOnNetWorkThread(() -> createWebSocket());
    }

    /**
     * Opens the evaluation socket only when none exists. On connect it starts the passage
     * recording on the main thread, and on failure it clears the field and shows the network
     * toast.
     */
    private void createWebSocket() {
        if (webSocketClient == null) {
            URI url = null;
            try {
                // A malformed URL is only logged and url stays null, so the client is built with a
                // null URI.
                url = new URI(wsUrl);
            } catch (URISyntaxException | AssertionError e1) {
                e1.printStackTrace();

            }
            webSocketClient = new WebSocketClient(url, new Draft_6455()) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    Log.i("WebSocketClient", "onOpen: " + serverHandshake.getHttpStatusMessage());
                }

                @Override
                public void onMessage(String s) {
                    Log.i("WebSocketClient", "onMessage: " + s);
                    XunFeiCallBackBean data = GsonUtil.fromJson(s, XunFeiCallBackBean.class);
                    // Code 0 with status 2 and non-empty data is the final result. Intermediate
                    // messages are ignored, and a non-zero code stops recording with the code
                    // shown in a toast.
                    if (data != null && data.getCode() == 0) {
                        // 最终返回结果
                        if (data.getData() != null && data.getData().getStatus() == 2
                                && !TextUtils.isEmpty(data.getData().getData())) {
                            try {
                                // Points voiceTestManager at the wav file this stream produced, so
                                // the popup playback and later copies use it.
                                XunFeiVoiceTestManager.getInstance(getContext()).setAudioPath(Constants.getAudioCacheDir() + "outfile.wav");
                                // The result arrives base64-encoded. It is decoded to a String
                                // with the platform default charset.
                                recognizedText = new String(Base64.decode(data.getData().getData().getBytes("UTF-8"), Base64.DEFAULT));
                                uploadText(recognizedText);
                                // Saved under the same per-question name the other engine uses, so
                                // setupContent restores it the same way.
                                FileUtils.copyFile(getContext(), Constants.getAudioCacheDir() + "outfile.wav", getActivity().getFilesDir() + "/", HttpUrl.userId + questionId + ".mp3");
                                MediaPlayer mp = new MediaPlayer();
                                try {
                                    mp.setDataSource(getActivity().getFilesDir() + "/" + HttpUrl.userId + questionId + ".mp3");
                                    mp.prepare();
                                    // Duration in whole seconds, measured by preparing the copied
                                    // file.
                                    AudioData audioData = new AudioData(getActivity().getFilesDir() + "/" + HttpUrl.userId + questionId + ".mp3", mp.getDuration() / 1000);
                                    audioList.clear();
                                    audioList.add(audioData);
                                    mp.release();
                                } catch (IOException e1) {
                                    mp.release();
                                    e1.printStackTrace();
                                }
                                // Posts the decoded result for scoring, then loads the recording
                                // into the player.
                                UploadRecordUtil.postVoiceTest(RAAFragment.this, questionId, recognizedText, RecogUtils.getRecordDuration(null), uuid);
                                onVoiceTestPosted();
                                try {
                                    testResultBean = XmlParserUtils.parseXMLWithPull2RATest(recognizedText);
                                    fillPhoneScores(testResultBean, wordScore);
                                } catch (Exception e) {
                                    showToast("onMessage_:" + e.getMessage());
                                    e.printStackTrace();
                                }
                                // Re-enables next and the problem counter as the other engine
                                // does.
                                pendingMessage = Message.obtain(handler, 670);
                                pendingMessage.sendToTarget();

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }


                            // Each evaluation uses a fresh connection; a null field makes the next
                            // record tap request a new URL.
                            webSocketClient.close();
                            webSocketClient = null;
                        }
                    } else {
                        showToast("录音出现错误，错误代码 :" + data.getCode());
                        stopRecognition();
                    }
                }


                // A close during recording stops the capture. A reason containing "403" fetches a
                // new URL and reconnects, and that connection starts a new recording.
                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.i("WebSocketClient", "onClose: " + reason);
                    if (PlayAudioListener.isRecording) {
                        stopRecognition();
                    }
                    if (!TextUtils.isEmpty(reason) && reason.contains("403")) {
                        webSocketClient = null;
                        requestWsUrl();
                        showToast("测评引擎超时，正在重新连接..");
                    }
                }

                // Any socket error during recording stops the capture. The error itself is only
                // logged.
                @Override
                public void onError(Exception e) {
                    if (PlayAudioListener.isRecording) {
                        stopRecognition();
                    }
                    Log.i("WebSocketClient", "onError: " + e.getMessage());
                }
            };
            boolean connected = false;
            try {
                // An interrupt while waiting counts as a failed connection.
                connected = webSocketClient.connectBlocking();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!connected) {
                webSocketClient = null;
                // View.post moves the toast onto the main thread.
                ivRecord.post(() -> showToast(checkNetworkText));
                return;
            }
            // The 100 ms delay runs on the main thread. startWordRecognition then sends the first
            // frame and starts capture.
            ivRecord.postDelayed(() -> startWordRecognition(), 100L);

        }
    }

    /**
     * Builds one frame for the evaluation socket. An empty status builds the opening frame with
     * the app id picked by time zone, the read_chapter settings and the passage prefixed with
     * U+FEFF. "end" builds the final frame (aus 4, status 2, empty data), and any other status
     * string is sent as the audio data with aus 2 and status 1.
     */
    private void sendFeedData(String text, String status) {
        Log.i("BaseOralAudioFragment", "feedRecordData: " + text);
        ParamBuilder paramBuilder = new ParamBuilder();
        if (TextUtils.isEmpty(status)) {
            paramBuilder.add("common", new ParamBuilder()
                    .add("app_id", "GMT+08:00".equals(I18NUtils.getCurrentTimeZone()) ? "YOUR_XFYUN_APP_ID" : "YOUR_XFYUN_INTL_APP_ID"))
                    .add("business", new ParamBuilder()
                            .add("category", "read_chapter")
                            .add("rstcd", "utf8")
                            .add("sub", "ise")
                            .add("ent", "en_vip")
                            .add("tte", "utf-8")
                            .add("cmd", "ssb")
                            .add("auf", "audio/L16;rate=16000")
                            .add("aue", "raw")
                            .add("text", "\uFEFF" + text))
                    .add("data", new ParamBuilder()
                            .add("status", 0)
                            .add("data", ""));
        } else {
            paramBuilder.add("business", new ParamBuilder()
                    .add("cmd", "auw")
                    .add("aus", "end".equals(status) ? 4 : 2)
                    .add("aue", "raw"))
                    .add("data", new ParamBuilder()
                            .add("status", "end".equals(status) ? 2 : 1)
                            .add("data", "end".equals(status) ? "" : status)
                            .add("data_type", 1)
                            .add("encoding", "raw"));
        }
        // The send runs on the network thread, so it may happen after this method returns.
        ThreadManager.executeOnNetWorkThread(() -> sendPayload(paramBuilder));
    }

    /**
     * Sends only while the socket is open. The field is read once into a local, so a concurrent
     * reset to null between the check and send cannot reach send.
     */
    private void sendPayload(ParamBuilder builder) {
        WebSocketClient client = webSocketClient;
        if (client != null && client.isOpen()) {
            try {
                Log.i("BaseOralAudioFragment", "WebSocketClient   send: " + builder.toString());
                client.send(builder.toString());
            } catch (WebsocketNotConnectedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The opening frame is queued before capture starts. Audio callbacks then move curCondition
     * from 0 to 1.
     */
    private void startRecognizer(String text) {
        sendFeedData(text, "");
        curCondition = 0;
        RecogUtils.start((buffer, start, count) -> onAudioData(buffer, start, count));
    }

    /**
     * Turns captured buffers into frames. The first buffer is sent with aus 1, later ones with aus
     * 2, and an empty buffer ends the stream with aus 4 and resets to idle. For example, three
     * buffers and then an empty one send aus 1, 2, 2, 4.
     */
    private void onAudioData(byte[] buffer, int start, int count) {
        // An empty buffer means capture has finished, whatever the current state.
        if (buffer.length <= 0) {
            curCondition = 2;
        }
        switch (curCondition) {
            case 0:
                sendAudioFrame(webSocketClient, 1, 1, Base64.encodeToString(buffer, Base64.DEFAULT));
                curCondition = 1;
                break;
            case 1:
                sendAudioFrame(webSocketClient, 2, 1, Base64.encodeToString(buffer, Base64.DEFAULT));
                break;
            case 2:
                sendAudioFrame(webSocketClient, 4, 2, "");
                curCondition = -1;
                break;
        }
    }

    /**
     * Unlike sendFeedData, this sends on the caller's thread and does nothing when the client is
     * null or closed.
     */
    public void sendAudioFrame(WebSocketClient client, int aus, int status, String data) {
        ParamBuilder builder = new ParamBuilder();
        builder.add("business", new ParamBuilder().add("cmd", "auw").add("aus", aus).add("aue", "raw"))
                .add("data", new ParamBuilder().add("status", status).add("data", data).add("data_type", 1).add("encoding", "raw"));
        if (client != null && client.isOpen()) {
            try {
                Log.i("BaseOralAudioFragment", "WebSocketClient   send: audio");
                client.send(builder.toString());
            } catch (WebsocketNotConnectedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the timer label and colour for the current phase. The null checks cover calls from
     * queued ticks after the views are unbound.
     */
    private void updatePrepareState() {

        if (tvSurTime != null && tvSurType != null) {
            if (inPreparePhase) {
                tvSurType.setText("Prepare:");
                tvSurTime.setTextColor(Color.parseColor("#3399ff"));
            } else {
                tvSurType.setText("Time:");
                tvSurTime.setTextColor(Color.parseColor("#27d636"));
            }

        }


    }

}
