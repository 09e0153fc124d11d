/*
 * Runs one practice question screen: it fetches a question by questionsId and wpId, lays it out as
 * a list of adapter items, and steps through a shared post list with the previous and next
 * buttons. The bottom action button does one of three things by question type: it toggles an
 * answer reveal for reading, listening and choice types, sends written text for scoring, or starts
 * a recording for speaking types. Speaking recordings are scored by RecogUtils, by
 * voiceTestManager, or by a WebSocket session that streams base64 audio frames, chosen by question
 * type and Constants.AppConfig.evaluateEngine. Results come back through engine callbacks,
 * EventBus events and handler messages, and are saved to preferences and files keyed by user id
 * and question id so a later visit can restore the last score. A handler drives a prepare
 * countdown (message 13) and then a recording clock (message 12), and the preparing flag decides
 * which one the shared timer views show.
 */
package com.lormetix.client.ui.activity.newpractice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chivox.AIEngine;
import com.chivox.core.CoreType;
import com.chivox.cube.pattern.LmText;
import com.chivox.cube.pattern.RefText;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.I18NUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.library_base.widgets.OutRecyclerView;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.baiduvoice.RecogUtils;
import com.lormetix.client.entity.ParamBuilder;
import com.lormetix.client.entity.PostPracticeCommentBody;
import com.lormetix.client.entity.newpractice.BasePracticeData;
import com.lormetix.client.entity.newpractice.PracticeFragmentType1;
import com.lormetix.client.entity.newpractice.PracticeFragmentType2;
import com.lormetix.client.entity.newpractice.PracticeFragmentType3;
import com.lormetix.client.entity.newpractice.PracticeFragmentType4;
import com.lormetix.client.entity.newpractice.PracticeFragmentType5;
import com.lormetix.client.entity.newpractice.PracticeFragmentType6;
import com.lormetix.client.entity.newpractice.PracticeVideoBean;
import com.lormetix.client.entity.oral.AITestResultBean;
import com.lormetix.client.entity.oral.AudioData;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.entity.practice.WritePracticeErrorData;
import com.lormetix.client.entity.practice.XunFeiCallBackBean;
import com.lormetix.client.entity.practice.XunFeiUrlBean;
import com.lormetix.client.entity.scores.DIScore;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.entity.scores.RAScore;
import com.lormetix.client.entity.scores.WordScore;
import com.lormetix.client.eventbus.MorePracticeEvent;
import com.lormetix.client.eventbus.RefreshListDataEvent;
import com.lormetix.client.eventbus.StopPlayingEvent;
import com.lormetix.client.eventbus.VoiceReogResultEvent;
import com.lormetix.client.manager.XunFeiVoiceTestManager;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.net.ScoreArea;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;
import com.lormetix.client.ui.activity.experience.ExpAndPracticeListFragment;
import com.lormetix.client.ui.activity.experience.NewUpdateExpActivity;
import com.lormetix.client.ui.activity.newpractice.adapter.AudioStatusListener;
import com.lormetix.client.ui.activity.newpractice.adapter.NewPracticeAdapter;
import com.lormetix.client.ui.activity.oral.RecordResultActivity;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.activity.social.ConfirmExamActivity;
import com.lormetix.client.ui.base.BaseOralActivity;
import com.lormetix.client.ui.base.BaseOralAudioActivity;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.DownLoadFileUtils;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HearingUtil;
import com.lormetix.client.utils.MobileInfoUtils;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.MyCustomPopUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.utils.XmlParserUtils;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.dragfillblank.DragTagFillBlankView;
import com.lormetix.client.widgets.fabbutton.FabButton;
import com.lormetix.client.widgets.fillbank.FillBlankView;
import com.lormetix.client.widgets.fillbank.FillSelectBlankView;
import com.lormetix.client.widgets.selectview.SelectWordTextView;
import com.lormetix.client.widgets.selectview.WordInfo;
import com.lormetix.client.widgets.selectview.WordSpiltUtil;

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
import org.java_websocket.handshake.ServerHandshake;
import org.jetbrains.annotations.NotNull;

/**
 * Inherits handler, voiceTestManager, recordDialog, uuid, questionId, questionCode, parentCode,
 * collectState, the playback speed and noise flags, and startRecordWithPermission from
 * BaseOralAudioActivity. As a DialogListener it receives onRecordStart, onDialogDismissed and
 * onRecordTimeout from the recording dialog.
 */
public class NewPracticeActivity extends BaseOralAudioActivity implements BaseOralActivity.DialogListener {

    /**
     * ButterKnife.bind in onCreate fills the bound views below, so they are null until it has run.
     */
    @BindView(R.id.rl_bottom_choose)
    LinearLayout rlBottomChoose;

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_title1)
    TextView tvTitle1;

    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    @BindView(R.id.iv_last)
    ImageView ivLast;

    @BindView(R.id.iv_record)
    ImageView ivRecord;

    @BindView(R.id.iv_next)
    ImageView ivNext;

    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;

    @BindView(R.id.tv_lastclick)
    TextView tvLastclick;

    @BindView(R.id.floatButton)
    DragFloatActionButton floatButton;

    @BindView(R.id.mRecyclerView)
    OutRecyclerView mRecyclerView;

    @BindView(R.id.mContent)
    TextView mContent;

    @BindView(R.id.test_vip_count)
    TextView testVipCount;

    @BindView(R.id.mSplit)
    SplitView mSplit;

    @BindView(R.id.is_vip)
    ImageView isVip;

    @BindView(R.id.inner_handle)
    ImageView innerHandle;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.inner_primary)
    LinearLayout innerPrimary;

    @BindView(R.id.tv_headback)
    TextView tvHeadback;

    @BindView(R.id.mShare)
    ImageView mShare;

    /**
     * Localized confirmed label; the rlExam click checks whether the item's kaoguo text contains
     * it to send isExam 1 or 0.
     */
    private String confirmedText;

    /**
     * Decoded final result from the WebSocket evaluator; handleMessage 99 passes it to
     * uploadTextForScore when a readAloud score is low.
     */
    private String audioResult;
    /**
     * Transcript from the second RecogUtils callback or from a VoiceReogResultEvent.
     * startRecognition resets it to null, so an upload waits for a transcript from the current
     * attempt.
     */
    private String recognizedText;
    /**
     * Raw JSON of the scoring callback. postVoiceTest runs only once both this and recognizedText
     * are non-null.
     */
    private String recognizeJson;
    /**
     * Gates uploadTextForScore: while false, nothing is sent.
     */
    private boolean textUploadEnabled;

    /**
     * Scoring result parsed in the first startRecognition callback, read again by
     * recogCallbackResult when the transcript arrives later.
     */
    private DIScore diScore;
    /**
     * Path and length in seconds of the latest recording. It is copied into scoreResult so the
     * result screen can play it, and it is cleared whenever the question changes.
     */
    private AudioData audioData;

    /**
     * Seconds left in the prepare countdown. Message 13 shows the value, then decrements it, and
     * recording starts on the tick where it is already below zero.
     */
    private int prepareSeconds = 0;
    /**
     * Seconds counted by message 12 since the record clock started; requestData puts it back to 0
     * and redraws the title.
     */
    private int recordSeconds = 0;
    /**
     * Last parsed XML evaluation, handed to fillPhoneScores together with wordScore.
     */
    private XmlParserUtils.Xml2RATestBean xmlRaTestResult;

    /**
     * Adapter items for the current question, added in order: the question data, an optional video
     * item, then one fragment item picked by question type. Every getViewByPosition(mRecyclerView,
     * 0, …) lookup in this class reads views from the first of these.
     */
    private List<MultiItemEntity> practiceItems = new ArrayList<>();
    /**
     * True while the prepare countdown runs. Message 12 advances the record clock only when this
     * is false, and updateRecordHint switches the labels on it.
     */
    private boolean preparing = true;

    /**
     * Live WebSocket evaluation session; it is non-null only between connectWebSocket and a close
     * in onMessage, finishRecordingSession or onStop.
     */
    private WebSocketClient webSocketClient;

    /**
     * Shared by startRecordingTimer and startShortCountdown. cancelCountdown cancels it and sets
     * it to null, so at most one of the two timers runs.
     */
    private MyCountDownTimer countDownTimer;
    /**
     * Record button inside the word popup; showWordPopup assigns it, and the short countdown and
     * stopRecordingAsync update its image and progress.
     */
    private FabButton recordButton;

    /**
     * Word popup dialog. While it is showing, showPracticeHint refuses a new lookup, and
     * showWordPopup dismisses any old one first.
     */
    private AlertDialog wordDialog2;
    /**
     * Root view of the latest word popup. The word branch of onResult2 looks its score views up
     * here.
     */
    private View popupView;

    /**
     * Messages sent to the handler: startMessage begins the prepare ticks (13), and stopMessage
     * starts the record clock (12) or carries the WebSocket completion code.
     */
    private Message startMessage;
    private Message stopMessage;

    /**
     * Play button of the first item; message 13 clicks it when the prepare countdown runs out
     * while still preparing.
     */
    @Nullable
    private ImageView audioPlayIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_type;
    }

    private NewPracticeAdapter practiceAdapter;

    /**
     * Denominator of the question counter, set once in initData from static counts.
     */
    private int totalCount = 0;

    /**
     * Zero-based index into the shared post list; the counter shows currentIndex + 1.
     */
    private int currentIndex = 0;

    /**
     * These timer views are found inside the first item's rl_times block by bindRecordViews. They
     * stay null until that item is laid out, which is why updateRecordHint and message 12 check
     * them.
     */
    TextView prepareText;

    TextView secondHintView;

    TextView surTimeView;

    TextView recordTimeView;

    TextView recordHintView;

    TextView surTypeView;

    /**
     * Share sheet opened by shareResult and dismissed in onDestroy.
     */
    private ExpandBottomSheetDialog bottomSheetDialog;

    /**
     * Set by finishRecordingSession so the next WebSocket message closes the socket instead of
     * being parsed. fetchWebSocketUrl clears it before a new connection.
     */
    private boolean stopRequested;

    /**
     * -1 means no streaming session. A press on the record button stops a running test only when
     * this is not -1, and onAudioChunk moves it through 0, 1 and 2 back to -1.
     */
    private int audioStatus = -1;//0:init 1:continue 2:end
    /**
     * Signed WebSocket URL returned by the auth request in fetchWebSocketUrl and used by
     * connectWebSocket.
     */
    String webSocketUrl;

    /**
     * Response of the latest question request. Most code reads only its first data entry,
     * getDatas().get(0).
     */
    private BasePracticeData practiceData;

    /**
     * Keyword text and counts from the latest score, passed to the result screen for retellLecture
     * and describeImage.
     */
    private String keywords;
    private int keywordCount;
    private int notKeywordCount;

    /**
     * scoreResult feeds the result screen and sharing. raScore is rebuilt from it in handleMessage
     * 99 and saved to preferences. wordScore collects per-phone scores through fillPhoneScores.
     */
    private GetBack scoreResult;
    private RAScore raScore;
    private WordScore wordScore;

    @Override
    protected void initData(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Intent extras: questionId and wpId identify the question for requestData, and 0 means
        // absent. position is the index into the shared post list.
        questionId = getIntent().getIntExtra("questionId", 0);
        collectTargetId = getIntent().getIntExtra("wpId", 0);
        currentIndex = getIntent().getIntExtra("position", 0);
        parentCode = getIntent().getStringExtra("parentCode");
        questionCode = getIntent().getStringExtra("questionsTypeCode");
        confirmedText = this.getResources().getString(R.string.Confirmed2);
        // Prefers the list fragment's static count, then the update screen's. It falls back to 1,
        // so a screen opened from elsewhere reads 1/1.
        if (ExpAndPracticeListFragment.totalCount != 0) {
            totalCount = ExpAndPracticeListFragment.totalCount;
        } else if (NewUpdateExpActivity.totalCount != 0) {
            totalCount = NewUpdateExpActivity.totalCount;
        } else {
            totalCount = 1;
        }
        // The stored uploadText preference is read here, and the next line then sets the flag to
        // true.
        textUploadEnabled =  (boolean) SharedPreferenceUtil.get(getActivity(), "uploadText", false);
        textUploadEnabled = true;
        // For example, position 2 with 20 questions shows 3/20.
        tvProblemNum.setText(String.format("%d/%d", currentIndex + 1, totalCount));
        // Listeners and the adapter are set up before requestData, because its callback fills
        // practiceAdapter and sets icons on the bound views.
        initVipViews();
        bindClickListeners();
        initRecyclerView();
        requestData();
        // Only warns when free space is low; loading goes ahead either way.
        if (!FileUtils.checkFreeSpace()) {
            showToast("内存空间不足，请清理...");
        }
    }

    private void initRecyclerView() {
        // The adapter starts with an empty list; requestData fills it through setNewData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(true);
        practiceAdapter = new NewPracticeAdapter(new ArrayList<>());
        practiceAdapter.setActivity(this);
        mRecyclerView.setAdapter(practiceAdapter);
        practiceAdapter.setAudioStatusListener(new AudioStatusListener() {
            @Override
            public void onAudioPlay() {
                // Playing the question audio during preparation ends preparation early. Pending
                // prepare ticks (13) are dropped, and the record clock (12) starts at once.
                if (preparing) {
                    preparing = false;
                    updateRecordHint();
                    handler.removeMessages(13);
                    if (handler.hasMessages(12)) {
                        handler.removeMessages(12);
                    }
                    stopMessage = Message.obtain(handler, 12);
                    stopMessage.sendToTarget();
                }
                // In noise mode, a raw background track plays with the question audio and stops in
                // onAudioComplete.
                if (caoZaYinEnabled) {
                    mediaPlayerUtils.playFromRawFile(NewPracticeActivity.this, R.raw.caoza);
                }
            }

            @Override
            public void onAudioPause() {
                // Pausing also ends preparation and starts the record clock, even if preparation
                // had already ended; any pending 12 is removed first, so only one clock chain
                // runs.
                preparing = false;
                updateRecordHint();
                if (handler != null) {
                    if (handler.hasMessages(13)) {
                        handler.removeMessages(13);
                    }
                    if (handler.hasMessages(12)) {
                        handler.removeMessages(12);
                    }
                    stopMessage = Message.obtain(handler, 12);
                    stopMessage.sendToTarget();
                }
            }

            @Override
            public void onAudioComplete() {
                if (caoZaYinEnabled) {
                    mediaPlayerUtils.stopPlayFromRawFile();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the bottom of the list (it cannot scroll further down) while scrolling
                // downward, the list stops intercepting touches so an outer container can take
                // them. setRecyclerInterceptEnabled can turn interception back on.
                if (!mRecyclerView.canScrollVertically(1) && dy > 0) {
                    mRecyclerView.setNeedIntercept(false);
                }
            }
        });
        practiceAdapter.setOtherListener(new NewPracticeAdapter.OtherListener() {
            @Override
            public void onWordClick(String content) {
                showPracticeHint(content);
            }

            @Override
            public void onPhraseClick(String phrase) {
                showWordDetail(phrase);
            }
        });
        practiceAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_setting_new: {
                    // The speed dialog reads both voice paths from the first data entry and
                    // applies changes only to settings that differ from the current ones.
                    String personPath = practiceData.getData().getDatas().get(0).getPersonPath();
                    String audioPath = practiceData.getData().getDatas().get(0).getAudioPath();
                    showSpeedDialog(NewPracticeActivity.this,
                            playbackSpeed,
                            personPath,
                            audioPath,
                            caoZaYinEnabled,
                            realVoiceEnabled,
                            (speed, isOpenCaoZa, isRealVoice) -> {
                                // Noise mode flips only when the dialog's value differs, with a
                                // toast naming the new mode.
                                if (caoZaYinEnabled != isOpenCaoZa) {
                                    if (caoZaYinEnabled) {
                                        showToast(getString(R.string.quiet_mode));
                                        caoZaYinEnabled = false;
                                    } else {
                                        showToast(getString(R.string.noise_mode));
                                        caoZaYinEnabled = true;
                                    }
                                }
                                if (realVoiceEnabled != isRealVoice) {
                                    realVoiceEnabled = isRealVoice;
                                    String voivePath;
                                    // With both paths present, realVoiceEnabled picks personPath
                                    // over audioPath. With one missing, the other is used; for
                                    // example, personPath null gives audioPath.
                                    if (personPath != null && audioPath != null) {
                                        voivePath = realVoiceEnabled ? personPath : audioPath;
                                    } else {
                                        voivePath = (personPath == null) ? audioPath : personPath;
                                    }
                                    if (practiceAdapter.getAudioPlayer() != null) {
                                        practiceAdapter.getAudioPlayer().setDataSource(voivePath);
                                    }
                                }
                                // A speed change reaches a player that already exists, and the new
                                // value is kept in playbackSpeed for later players.
                                if (playbackSpeed != speed) {
                                    playbackSpeed = speed;
                                    if (practiceAdapter.getAudioPlayer() != null) {
                                        practiceAdapter.getAudioPlayer().changePlayerSpeed(speed);
                                    }
                                }
                            });
                    break;
                }
                case R.id.iv_answer:
                    // Opens the result screen only when a score exists, either made this session
                    // or restored by requestData. The bundle matches the one handleMessage 99
                    // builds.
                    if (scoreResult != null && scoreResult.getData() != null) {
                        Bundle bundle = new Bundle();
                        // The result message is the passage, or the answer when the passage is
                        // empty.
                        if (TextUtils.isEmpty(practiceData.getData().getDatas().get(0).getPassage())) {
                            scoreResult.getData().setMessage(practiceData.getData().getDatas().get(0).getAnswer());
                        } else {
                            scoreResult.getData().setMessage(practiceData.getData().getDatas().get(0).getPassage());
                        }
                        bundle.putSerializable("data", scoreResult);
                        bundle.putString("title", tvTitle.getText().toString());
                        if (!TextUtils.isEmpty(questionCode)) {
                            if ("answerShortQuestion".equals(questionCode)) {
                                // answerWord keeps the part before the first slash; for example,
                                // answer "cat/kitten" gives "cat". A value set during recording is
                                // reused.
                                if (TextUtils.isEmpty(answerWord)) {
                                    if (practiceData.getData().getDatas().get(0).getAnswer().contains("/")) {
                                        answerWord = practiceData.getData().getDatas().get(0).getAnswer().substring(0, practiceData.getData().getDatas().get(0).getAnswer().indexOf("/"));
                                    } else {
                                        answerWord = (practiceData.getData().getDatas().get(0).getAnswer());
                                    }
                                }
                                bundle.putString("word", answerWord);
                                bundle.putString("yb", practiceData.getData().getDatas().get(0).getPhonetic());
                            } else if ("retellLecture".equals(questionCode) || "describeImage".equals(questionCode)) {
                                bundle.putString("keywords", keywords);
                                bundle.putString("keywordCount", "" + keywordCount);
                                bundle.putString("notKeywordCount", "" + notKeywordCount);
                            }
                        }
                        bundle.putString("questionCode", questionCode);
                        startActivity(RecordResultActivity.class, bundle);
                    }
                    break;
                case R.id.rlExam:
                    // checkLogin gates the exam confirmation screen.
                    if (AppContext.checkLogin(getActivity())) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", collectTargetId);
                        TextView textView = view.findViewById(R.id.kaoguo);
                        // isExam is 1 when the item's kaoguo label contains confirmedText,
                        // otherwise 0.
                        if (textView.getText().toString().indexOf(confirmedText) != -1) {
                            bundle.putInt("isExam", 1);
                        } else {
                            bundle.putInt("isExam", 0);
                        }
                        startActivity(ConfirmExamActivity.class, bundle);
                    }
                    break;
                case R.id.ll_more:
                    MobclickAgent.onEvent(getActivity(), "practice_video_more_count");
                    Bundle videoBundle = new Bundle();
                    // An empty selfExpId sends id 0 to the /Exp/Self route, along with this
                    // question's type code.
                    videoBundle.putInt("id", Integer.parseInt(TextUtils.isEmpty(Constants.AppConfig.selfExpId) ? "0" : Constants.AppConfig.selfExpId));
                    videoBundle.putString("type", getTypeCode());
                    ARouter.getInstance().build("/Exp/Self").with(videoBundle).navigation();
                    break;
                default:
                    break;
            }
        });
    }

    private void bindClickListeners() {
        ivNext.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "clocktips_next");
            // The list fragment's post list is tried first, then the update screen's. The first
            // one that is not empty drives navigation, and with neither the button only shows the
            // last-question toast.
            if (ArrayListUtil.isNotEmpty(ExpAndPracticeListFragment.postsList)) {
                // Asks for more posts once currentIndex reaches size - 2; for example, with 10
                // posts, indexes 8 and 9 post a MorePracticeEvent.
                if (ExpAndPracticeListFragment.postsList.size() - 3 < currentIndex) {
                    EventBus.getDefault().post(new MorePracticeEvent());
                }
                // Moving on needs a later post: with 10 posts, index 8 can move to 9, and index 9
                // gets the last-question toast.
                if (ExpAndPracticeListFragment.postsList.size() - 1 > currentIndex) {
                    // Score, recording and items of the old question are cleared, and pending
                    // prepare and clock messages are dropped, before the new ids are loaded. This
                    // stops stale results from showing on the new question.
                    scoreResult = null;
                    audioData = null;
                    currentIndex += 1;
                    practiceItems.clear();
                    questionId = (int) ExpAndPracticeListFragment.postsList.get(currentIndex).getQuestionsId();
                    collectTargetId = (int) ExpAndPracticeListFragment.postsList.get(currentIndex).getId();
                    cancelPendingMessages();
                    requestData();
                    tvProblemNum.setText(String.format("%d/%d", currentIndex + 1, totalCount));
                } else {
                    showToast("已经是最后一题了");
                }
            } else if (ArrayListUtil.isNotEmpty(NewUpdateExpActivity.postList)) {
                if (NewUpdateExpActivity.postList.size() - 3 < currentIndex) {
                    EventBus.getDefault().post(new MorePracticeEvent());
                }
                if (NewUpdateExpActivity.postList.size() - 1 > currentIndex) {
                    scoreResult = null;
                    audioData = null;
                    currentIndex += 1;
                    practiceItems.clear();
                    questionId = (int) NewUpdateExpActivity.postList.get(currentIndex).getQuestionsId();
                    collectTargetId = (int) NewUpdateExpActivity.postList.get(currentIndex).getId();
                    cancelPendingMessages();
                    requestData();
                    tvProblemNum.setText(String.format("%d/%d", currentIndex + 1, totalCount));
                } else {
                    showToast("已经是最后一题了");
                }
            } else {
                showToast("已经是最后一题了");
            }
        });
        ivLast.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "clocktips_last");
            if (ArrayListUtil.isNotEmpty(ExpAndPracticeListFragment.postsList)) {
                // Going back works only above index 0 and resets state in the same order as going
                // forward.
                if (currentIndex > 0) {
                    scoreResult = null;
                    audioData = null;
                    currentIndex -= 1;
                    practiceItems.clear();
                    questionId = (int) ExpAndPracticeListFragment.postsList.get(currentIndex).getQuestionsId();
                    collectTargetId = (int) ExpAndPracticeListFragment.postsList.get(currentIndex).getId();
                    cancelPendingMessages();
                    requestData();
                    tvProblemNum.setText(String.format("%d/%d", currentIndex + 1, totalCount));
                } else {
                    showToast("已经是第一题了");
                }
            } else if (ArrayListUtil.isNotEmpty(NewUpdateExpActivity.postList)) {
                if (currentIndex > 0) {
                    scoreResult = null;
                    audioData = null;
                    currentIndex -= 1;
                    practiceItems.clear();
                    questionId = (int) NewUpdateExpActivity.postList.get(currentIndex).getQuestionsId();
                    collectTargetId = (int) NewUpdateExpActivity.postList.get(currentIndex).getId();
                    cancelPendingMessages();
                    requestData();
                    tvProblemNum.setText(String.format("%d/%d", currentIndex + 1, totalCount));
                } else {
                    showToast("已经是第一题了");
                }
            } else {
                showToast("已经是第一题了");
            }
        });
        ivRecord.setOnClickListener(v -> {
            // Proceeds only when isFastClick returns true; any other press is ignored.
            if (!DoubleClickUtils.isFastClick()) {
                return;
            }
            // With no question id or type code, nothing is loaded yet, so the press does nothing.
            if (questionId == 0) {
                return;
            }
            if (TextUtils.isEmpty(questionCode)) {
                return;
            }
            MobclickAgent.onEvent(getActivity(), "clocktips_submit");
            switch (questionCode) {
                case "rFillInTheBlanks":
                    DragTagFillBlankView dragTagFillBlankView = (DragTagFillBlankView) practiceAdapter.getViewByPosition(mRecyclerView,0, R.id.dfb_view);
                    if (dragTagFillBlankView == null) {
                        return;
                    }
                    // keys are the option words taken from the question; the answer string is used
                    // to mark each blank's correct range.
                    List<String> keys = HearingUtil.getRangeList(practiceData.getData().getDatas().get(0).getQuestion());
                    String textanswer = practiceData.getData().getDatas().get(0).getAnswer();
                    // Answer-type questions toggle: one press submits and reveals the answers, the
                    // next hides them again. addPracticeCount runs only on the reveal press.
                    if (practiceAdapter.isShowAnswer()) {
                        practiceAdapter.setShowAnswer(false);
                        ivRecord.setImageResource(R.drawable.icon_tijiao1);
                        // Hiding rebuilds the passage in its blank form, with the ranges of the
                        // correct answers.
                        String result = HearingUtil.fillTagBlankOldStr(practiceData.getData().getDatas().get(0).getPassage());
                        dragTagFillBlankView.setData(this, result, keys,
                                HearingUtil.fillTagBlankOldStrAnswerRanger(result, textanswer),practiceData.getData().getDatas().get(0));
                    } else {
                        addPracticeCount();
                        practiceAdapter.setShowAnswer(true);
                        ivRecord.setImageResource(R.drawable.yc);
                        // Revealing builds the answered passage and passes the user's current
                        // answers so the view can compare them with the correct ones.
                        String result = HearingUtil.fillTagBlankByAnswerStr(practiceData.getData().getDatas().get(0).getPassage());
                        dragTagFillBlankView.setAnswerData(this, result,
                                keys, HearingUtil.fillTagBlankOldStrAnswerRanger(
                                        result,
                                        textanswer),
                                dragTagFillBlankView.getAnswerList(),practiceData.getData().getDatas().get(0));
                    }
                    break;
                case "repeatSentence":
                case "answerShortQuestion":
                case "describeImage":
                case "retellLecture":
                    // Question audio is paused, and StopPlayingEvent(4) asks stopOtherPlaying and
                    // any other subscribers to stop too, before recording starts.
                    if (practiceAdapter.getAudioPlayer() != null) {
                        if (practiceAdapter.getAudioPlayer() != null && practiceAdapter.getAudioPlayer().isPlaying()) {
                            practiceAdapter.getAudioPlayer().pause();
                        }
                    }
                    EventBus.getDefault().post(new StopPlayingEvent(4));
                    // Users with userType 0 need energy left (HttpUrl.energy > 0) to record. Other
                    // users skip the check.
                    if (HttpUrl.userType == 0) {
                        if (HttpUrl.energy != 0) {
                            // A press while a test is running and a stream state is set stops the
                            // recording; any other press starts one through the base class.
                            if (voiceTestManager.isTesting() && audioStatus != -1) {
                                stopRecognition();
                            } else {
                                startRecordWithPermission(this);
                            }
                        } else {
                            ShowPopWinowUtil.showEnergyShortDialog(this);
                        }
                    } else {
                        if (voiceTestManager.isTesting() && audioStatus != -1) {
                            stopRecognition();
                        } else {
                            // Only this branch releases the video player before recording.
                            NiceVideoPlayerManager.getInstance().releasePlayer();
                            startRecordWithPermission(this);
                        }
                    }
                    break;
                case "listeningSingleChose":
                case "highlightCorrectSummary":
                case "selectMissingWords":
                    if (practiceAdapter.isShowAnswer()) {
                        practiceAdapter.setShowAnswer(false);
                        ivRecord.setImageResource(R.drawable.icon_tijiao1);
                    } else {
                        addPracticeCount();
                        practiceAdapter.setShowAnswer(true);
                        ivRecord.setImageResource(R.drawable.yc);
                    }
                    // The choice adapter is told to show the answer state whenever answers are
                    // revealed.
                    practiceAdapter.getMcsAdapter().setMultiSelect(practiceAdapter.isShowAnswer());
                    break;
                case "readAloud":
                    // readAloud releases the video player for every user and starts through
                    // requestRecordPermission. With evaluateEngine 1, a WebSocket is opened before
                    // recording.
                    if (practiceAdapter.getAudioPlayer() != null) {
                        if (practiceAdapter.getAudioPlayer() != null && practiceAdapter.getAudioPlayer().isPlaying()) {
                            practiceAdapter.getAudioPlayer().pause();
                        }
                    }
                    EventBus.getDefault().post(new StopPlayingEvent(4));
                    NiceVideoPlayerManager.getInstance().releasePlayer();
                    if (HttpUrl.userType == 0) {
                        if (HttpUrl.energy != 0) {
                            if (voiceTestManager.isTesting() && audioStatus != -1) {
                                stopRecognition();
                            } else {
                                requestRecordPermission();
                            }
                        } else {
                            ShowPopWinowUtil.showEnergyShortDialog(this);
                        }
                    } else {
                        if (voiceTestManager.isTesting() && audioStatus != -1) {
                            stopRecognition();
                        } else {
                            requestRecordPermission();
                        }
                    }
                    break;
                case "writeEssay":
                case "writeFromDictation":
                case "summarizeWrittenText":
                case "summarizeSpokenText":
                    EditText editText = (EditText) practiceAdapter.getViewByPosition(mRecyclerView,0, R.id.mInput);
                    if (editText != null) {
                        // Empty input only shows a toast. Otherwise the text is counted as
                        // practice and sent for scoring with type 0.
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            showToast("请在答题区答题后提交");
                        } else {
                            addPracticeCount();
                            submitWriting(editText.getText().toString(), 0);
                        }
                    }
                    break;
                case "lFillInTheBlanks":
                    FillBlankView fillBlankView = (FillBlankView) practiceAdapter.getViewByPosition(mRecyclerView, 0,R.id.tv_question);
                    if (fillBlankView == null) {
                        return;
                    }
                    String answer = practiceData.getData().getDatas().get(0).getAnswer();
                    // Same toggle as the drag blanks: hiding restores the blank passage, and
                    // revealing fills answers and compares the user's list.
                    if (practiceAdapter.isShowAnswer()) {
                        practiceAdapter.setShowAnswer(false);
                        ivRecord.setImageResource(R.drawable.icon_tijiao1);
                        String result = HearingUtil.fillBlankOldStr(practiceData.getData().getDatas().get(0).getPassage());
                        fillBlankView.setData(this, result,
                                HearingUtil.fillBlankOldStrAnswerRanger(result, answer));
                    } else {
                        addPracticeCount();
                        practiceAdapter.setShowAnswer(true);
                        ivRecord.setImageResource(R.drawable.yc);
                        String result = HearingUtil.fillBlankByAnswerStr(practiceData.getData().getDatas().get(0).getPassage());
                        fillBlankView.setAnswerData(this, result,
                                HearingUtil.fillBlankOldStrAnswerRanger(
                                        result,
                                        answer),
                                fillBlankView.getAnswerList());
                    }
                    break;
                case "listeningMultipleChoose":
                    if (practiceAdapter.isShowAnswer()) {
                        practiceAdapter.setShowAnswer(false);
                        ivRecord.setImageResource(R.drawable.icon_tijiao1);
                    } else {
                        addPracticeCount();
                        practiceAdapter.setShowAnswer(true);
                        ivRecord.setImageResource(R.drawable.yc);
                    }
                    practiceAdapter.getMcmAdapter().setMultiSelect(practiceAdapter.isShowAnswer());
                    break;
                // Revealing converts the template passage to highlighted brackets and locks
                // selection. Hiding strips the template syntax and unlocks it. The saved selection
                // is restored in both cases.
                case "highlightIncorrectWords":
                    SelectWordTextView selectWordTextView = (SelectWordTextView) practiceAdapter.getViewByPosition(mRecyclerView, 0,R.id.tv_problem);
                    if (selectWordTextView == null) {
                        return;
                    }
                    // The current selection is copied before the text is rebuilt so it can be
                    // re-applied after setText and highlightBrackets.
                    List<WordInfo> agoCheckData = new ArrayList<>();
                    agoCheckData.addAll(selectWordTextView.getCheckData());
                    if (practiceAdapter.isShowAnswer()) {
                        practiceAdapter.setShowAnswer(false);
                        ivRecord.setImageResource(R.drawable.icon_tijiao1);
                        selectWordTextView.setText(WordSpiltUtil.stripTemplateSyntax(practiceData.getData().getDatas().get(0).getPassage()));
                        selectWordTextView.setAgoCheckData(agoCheckData);
                        selectWordTextView.setEnabled(true);
                    } else {
                        addPracticeCount();
                        practiceAdapter.setShowAnswer(true);
                        selectWordTextView.setText(WordSpiltUtil.convertTemplateSyntax(practiceData.getData().getDatas().get(0).getPassage()));
                        selectWordTextView.highlightBrackets();
                        selectWordTextView.setAgoCheckData(agoCheckData);
                        selectWordTextView.setEnabled(false);
                        ivRecord.setImageResource(R.drawable.yc);
                    }
                    break;
                case "rwFillInTheBlanks":
                    FillSelectBlankView fillSelectBlankView = (FillSelectBlankView) practiceAdapter.getViewByPosition(mRecyclerView, 0,R.id.fsb_view);
                    if (fillSelectBlankView == null) {
                        return;
                    }
                    String reaWrite = practiceData.getData().getDatas().get(0).getPassage();
                    if (practiceAdapter.isShowAnswer()) {
                        practiceAdapter.setShowAnswer(false);
                        ivRecord.setImageResource(R.drawable.icon_tijiao1);
                        // fillSelectRanger gets false for the blank view and true for the answered
                        // view.
                        fillSelectBlankView.setData(this,
                                HearingUtil.fillSelectBlankOldStr(reaWrite),
                                HearingUtil.fillSelectRanger(reaWrite, false));
                    } else {
                        addPracticeCount();
                        practiceAdapter.setShowAnswer(true);
                        ivRecord.setImageResource(R.drawable.yc);
                        fillSelectBlankView.setAnswerData(this,
                                HearingUtil.fillSelectBlankByAnswerStr(reaWrite),
                                HearingUtil.fillSelectRanger(reaWrite, true),
                                fillSelectBlankView.getAnswerList());
                    }
                    break;
                case "readingSingleChose":
                    if (practiceAdapter.isShowAnswer()) {
                        practiceAdapter.setShowAnswer(false);
                        ivRecord.setImageResource(R.drawable.icon_tijiao1);
                    } else {
                        addPracticeCount();
                        practiceAdapter.setShowAnswer(true);
                        ivRecord.setImageResource(R.drawable.yc);
                    }
                    // Single and multiple choice reading adapters switch to result display with
                    // the reveal flag.
                    practiceAdapter.getCsaAdapter().setShowResult(practiceAdapter.isShowAnswer());
                    break;
                case "readingMultipleChose":
                    if (practiceAdapter.isShowAnswer()) {
                        practiceAdapter.setShowAnswer(false);
                        ivRecord.setImageResource(R.drawable.icon_tijiao1);
                    } else {
                        addPracticeCount();
                        practiceAdapter.setShowAnswer(true);
                        ivRecord.setImageResource(R.drawable.yc);
                    }
                    practiceAdapter.getCmaAdapter().setShowResult(practiceAdapter.isShowAnswer());
                    break;
                case "reOrderParagraphs":
                    if (practiceAdapter.isShowAnswer()) {
                        practiceAdapter.setShowAnswer(false);
                        ivRecord.setImageResource(R.drawable.icon_tijiao1);
                    } else {
                        addPracticeCount();
                        practiceAdapter.setShowAnswer(true);
                        ivRecord.setImageResource(R.drawable.yc);
                    }
                    practiceAdapter.getRopAdapter().setShowResult(practiceAdapter.isShowAnswer());
                    // The answer text of paragraph ordering is visible only while the result is
                    // shown.
                    TextView tvAnswer = (TextView) practiceAdapter.getViewByPosition(mRecyclerView,0, R.id.mAnswer);
                    if (tvAnswer != null) {
                        tvAnswer.setVisibility(practiceAdapter.getRopAdapter().isShowResult() ? View.VISIBLE : View.GONE);
                    }
                    break;
                default:
                    break;
            }

        });
        // The floating button is hidden while the split panel shows the post content and comes
        // back when it hides.
        mSplit.setListener(new SplitView.onShowListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onShow() {
                floatButton.setVisibility(View.GONE);
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onHide() {
                floatButton.setVisibility(View.VISIBLE);
            }
        });
        floatButton.setOnClickListener(v -> {
            // Opens the panel to the screen height minus 300dp; for example, a 2000px screen at
            // density 3 gives 2000 - 900 = 1100px.
            int height = ScreenUtil.getScreenHeight2(getActivity()) - DensityUtil.dip2px(getActivity(), 300);
            mSplit.expandTo(height);
        });
    }

    private void initVipViews() {
        ivLeft.setOnClickListener(v -> {
            finish();
        });
        mShare.setOnClickListener(v -> {
            // A positive shareId means this question has a scored recording, so the score is
            // shared. Otherwise the post itself is shared with its category, title and content.
            if (UploadRecordUtil.shareId > 0) {
                Log.i("BaseOralActivity", "initHeadView: " + UploadRecordUtil.shareId);
                shareResult(UploadRecordUtil.shareId);
            } else {
                MobclickAgent.onEvent(getActivity(), "clocktips_share");
                HttpUrl.minCount = 4;
                if (practiceData != null && practiceData.getData() != null) {
                    WxShareUtil.shareAppExp(getActivity(), collectTargetId, 1,
                            practiceData.getData().getDatas().get(0).getCategory(),
                            practiceData.getData().getDatas().get(0).getTitle(),
                            practiceData.getData().getDatas().get(0).getPostContent());
                }
            }
        });
        // userType 1 shows the isVip badge. Other users see their energy count instead, drawn red
        // when it is 0.
        if (HttpUrl.userType == 1) {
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views after the base setup.
        ButterKnife.bind(this);
    }

    @Override
    public void setCollectIcon(int flag, ImageView ivCollect) {
        if (ivCollect == null) {
            return;
        }
        switch (flag) {
            case 1:
                ivCollect.setImageResource(R.drawable.leftbar_collect_red);
                break;
            case 2:
                ivCollect.setImageResource(R.drawable.leftbar_collect_yellow);
                break;
            case 3:
                ivCollect.setImageResource(R.drawable.leftbar_collect_green);
                break;
            case 4:
                ivCollect.setImageResource(R.drawable.leftbar_collect_blue);
                break;
            default:
                ivCollect.setImageResource(R.drawable.bottomnav_icon_collect);
                break;
        }
    }

    /**
     * The screen's content is its question, loaded by requestData.
     */
    @Override
    protected void bindContent() {
        // Reloads the question with the current ids, like the navigation buttons do but without
        // clearing practiceItems first.
        requestData();
    }

    /**
     * Loads the question for the current questionId and wpId, rebuilds the adapter items, and
     * restores a saved score if one exists. Items are appended to practiceItems, so callers clear
     * it before calling; the navigation handlers do so.
     */
    protected void requestData() {
        HttpParams httpParams = new HttpParams();
        // The previous arrow uses a separate icon at index 0, where there is no earlier question.
        if (currentIndex == 0) {
            ivLast.setImageResource(R.drawable.icon_shang);
        } else {
            ivLast.setImageResource(R.drawable.icon_shang1);
        }
        // Audio from the previous question is paused and its answer reveal is turned off before
        // loading.
        if (practiceAdapter != null) {
            if (practiceAdapter.getAudioPlayer() != null) {
                practiceAdapter.getAudioPlayer().pause();
            }
            practiceAdapter.setShowAnswer(false);
        }
        // shareId stays -1 until a score for this question is restored or produced, so sharing
        // falls back to the post until then.
        UploadRecordUtil.shareId = -1;
        // The title is redrawn only when a previous clock had counted, putting it back to a zero
        // time.
        if (recordSeconds != 0) {
            recordSeconds = 0;
            if (tvTitle1 != null) {
                tvTitle1.setText(String.format("Time: %s", formatDuration(recordSeconds * 1000)));
            }
        }
        // Parameters equal to 0 are left out of the request.
        if (collectTargetId != 0) {
            httpParams.put("wpId", collectTargetId);
        }
        // The record icon depends on two things: whether the section is speaking (a recording icon
        // or a submit icon) and whether a question id exists (enabled or alternate variant).
        if (questionId != 0) {
            httpParams.put("questionsId", questionId);
            if ("speaking".equals(parentCode)) {
                ivRecord.setImageResource(R.drawable.icon_luyin1);
            } else {
                ivRecord.setImageResource(R.drawable.icon_tijiao1);
            }
        } else {
            if ("speaking".equals(parentCode)) {
                ivRecord.setImageResource(R.drawable.icon_luyin2);
            } else {
                ivRecord.setImageResource(R.drawable.icon_tijiao2);
            }
        }
        // The loading dialog is closed in onFinish, which runs after both success and error.
        showLoadingDialog();
        OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI(parentCode,questionCode))
                .params(httpParams).execute(new StringCallback() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("BaseOralActivity", "response = " + response.body().toString());
                practiceData = com.client.ytkorean.library_base.utils.GsonUtil.fromJson(response.body(), BasePracticeData.class);
                // Nothing is built unless the response has at least one data entry; the first
                // entry is the question shown.
                if (practiceData != null && practiceData.getData() != null && ArrayListUtil.isNotEmpty(practiceData.getData().getDatas())) {
                    // The server's type code replaces the one from the intent and chooses the
                    // fragment and evaluator from here on.
                    questionCode = practiceData.getData().getDatas().get(0).getQuestionsTypeCode();
                    collectState = practiceData.getData().getDatas().get(0).getIsCollection();
                    String answerStr = practiceData.getData().getDatas().get(0).getAnswer();
                    if (!TextUtils.isEmpty(answerStr)) {
                        // Ideographic spaces (U+3000), no-break spaces (U+00A0) and similar
                        // characters become plain spaces in the answer and passage, so the later
                        // text matching and blank building see ordinary spaces.
                        answerStr = answerStr.replace("\u3000", " ").replace(" ", " ").replace("\u00a0", " ");
                        practiceData.getData().getDatas().get(0).setAnswer(answerStr);
                    }
                    String passageStr = practiceData.getData().getDatas().get(0).getPassage();
                    if (!TextUtils.isEmpty(passageStr)) {
                        passageStr = passageStr.replace("\u3000", " ").replace(" ", " ").replace("\u00a0", " ");
                        practiceData.getData().getDatas().get(0).setPassage(passageStr);
                    }

                    practiceItems.add(practiceData);
                    // A video item is added only when the entry carries a video URL; it holds that
                    // video's title, hotness, id, screenshot and state.
                    if (!TextUtils.isEmpty(practiceData.getData().getDatas().get(0).getHvideoUrl())) {
                        PracticeVideoBean videoBean = new PracticeVideoBean();
                        videoBean.setVideoTitle(practiceData.getData().getDatas().get(0).getHtitle());
                        videoBean.setVideoHot(practiceData.getData().getDatas().get(0).getHhot());
                        videoBean.setVideoId(practiceData.getData().getDatas().get(0).getHid());
                        videoBean.setVideoImgUrl(practiceData.getData().getDatas().get(0).getHprintscreen());
                        videoBean.setVideoState(practiceData.getData().getDatas().get(0).getHstatus());
                        videoBean.setVideoUrl(practiceData.getData().getDatas().get(0).getHvideoUrl());
                        practiceItems.add(videoBean);
                    }
                    if (!TextUtils.isEmpty(questionCode)) {
                        // Speaking types also set up RecogUtils, with the extra false argument for
                        // describeImage and retellLecture. A non-empty code not listed here adds
                        // no fragment item.
                        switch (questionCode) {
                            case "readAloud":
                            case "repeatSentence":
                            case "answerShortQuestion":
                                RecogUtils.create(getActivity());
                                practiceItems.add(new PracticeFragmentType1(questionId, collectTargetId));
                                break;
                            case "describeImage":
                                RecogUtils.create(getActivity(), false);
                                practiceItems.add(new PracticeFragmentType1(questionId, collectTargetId));
                                break;
                            case "retellLecture":
                                RecogUtils.create(getActivity(), false);
                                practiceItems.add(new PracticeFragmentType2(questionId, collectTargetId,
                                        practiceData.getData().getDatas().get(0).getPostContent(),
                                        practiceData.getData().getDatas().get(0).getAnswer()));
                                break;
                            case "writeEssay":
                            case "writeFromDictation":
                                tvTitle1.setVisibility(View.VISIBLE);
                                tvTitle.setVisibility(View.GONE);
                                practiceItems.add(new PracticeFragmentType5(questionId, collectTargetId,
                                        practiceData.getData().getDatas().get(0).getAnswer()));
                                break;
                            case "summarizeWrittenText":
                            case "summarizeSpokenText":
                                tvTitle1.setVisibility(View.VISIBLE);
                                tvTitle.setVisibility(View.GONE);
                                practiceItems.add(new PracticeFragmentType3(questionId, collectTargetId,
                                        practiceData.getData().getDatas().get(0).getPostContent(),
                                        practiceData.getData().getDatas().get(0).getAnswer()));
                                break;
                            case "rFillInTheBlanks":
                            case "rwFillInTheBlanks":
                            case "reOrderParagraphs":
                            case "readingSingleChose":
                            case "readingMultipleChose":
                            case "lFillInTheBlanks":
                            case "highlightCorrectSummary":
                            case "highlightIncorrectWords":
                            case "listeningMultipleChoose":
                            case "listeningSingleChose":
                            case "selectMissingWords":
                                tvTitle1.setVisibility(View.VISIBLE);
                                tvTitle.setVisibility(View.GONE);
                                practiceItems.add(new PracticeFragmentType6(questionId, collectTargetId));
                                break;
                        }
                        tvTitle.setText(practiceData.getData().getDatas().get(0).getSlugName());
                    } else {
                        // With no type code, the generic Type4 fragment is used and the title
                        // comes from the category name.
                        tvTitle1.setVisibility(View.GONE);
                        practiceItems.add(new PracticeFragmentType4(questionId, collectTargetId));
                        tvTitle.setText(practiceData.getData().getDatas().get(0).getCategoryName());
                    }
                    practiceAdapter.setNewData(practiceItems);

                    String postContentFiltered = practiceData.getData().getDatas().get(0).getPostContentFiltered();
                    // The floating button and split content appear only when filtered post content
                    // exists; it is rendered from HTML and scrolls inside the view.
                    if (postContentFiltered != null && !postContentFiltered.isEmpty()) {
                        floatButton.setVisibility(View.VISIBLE);
                        mContent.setText(Html.fromHtml(postContentFiltered));
                        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                    } else {
                        floatButton.setVisibility(View.GONE);
                        mContent.setText("");
                    }

                    setCollectIcon(practiceData.getData().getDatas().get(0).getColor(), ivCollect);

                    // Restores the score that handleMessage 99 saved under "voiceDomain_new" +
                    // userId + questionId; for example, user 12 and question 345 give the key
                    // voiceDomain_new12345.
                    String voiceDomain_new = PreferencesUtil.getString(NewPracticeActivity.this, "voiceDomain_new" + HttpUrl.userId + questionId);
                    if (voiceDomain_new != null) {
                        try {
                            File recordingFile = null;
                            // describeImage and retellLecture recordings are downloaded by
                            // startRecognition into the voice directory. Other types are copied
                            // into the app files directory by startVoiceTest or the WebSocket
                            // path, so each is looked up where it was written.
                            if ("describeImage".equals(questionCode) || "retellLecture".equals(questionCode)) {
                                recordingFile = new File(Constants.getVoiceDir() + "/" + HttpUrl.userId + questionId + ".mp3");
                            } else {
                                recordingFile = new File(getFilesDir() + "/" + HttpUrl.userId + questionId + ".mp3");
                            }
                            if (recordingFile.exists()) {
                                // The player only measures the file's length and is released in
                                // finally; for example, 42500 ms gives 42 seconds.
                                MediaPlayer mediaplayer = new MediaPlayer();
                                try {
                                    mediaplayer.setDataSource(recordingFile.getAbsolutePath());
                                    mediaplayer.prepare();
                                    audioData = new AudioData(recordingFile.getAbsolutePath(), mediaplayer.getDuration() / 1000);
                                } finally {
                                    mediaplayer.release();
                                }
                            }
                        } catch (Exception e) {
                            // A missing or unreadable recording leaves audioData null, and the
                            // saved score is still restored without it.
                            e.printStackTrace();
                        }
                        RAScore savedScore = com.client.ytkorean.library_base.utils.GsonUtil.fromJson(voiceDomain_new, RAScore.class);
                        // A GetBack is rebuilt from the saved RAScore so the answer button can
                        // open the result screen. A saved value without a result gives zero
                        // scores.
                        scoreResult = new GetBack();
                        scoreResult.setData(new GetBack.DataBean());
                        double fluency = 0.0;
                        double overall = 0.0;
                        double pron = 0.0;
                        if (savedScore != null && savedScore.getResult() != null) {
                            fluency = savedScore.getResult().getFluency();
                            overall = savedScore.getResult().getOverall();
                            pron = savedScore.getResult().getPron();
                            scoreResult.getData().setXfWords(com.client.ytkorean.library_base.utils.GsonUtil.toJson(savedScore.getResult().getDetails()));
                            // Restoring the id makes the share button share this score.
                            UploadRecordUtil.shareId = savedScore.getResult().getId();
                            scoreResult.getData().setId(savedScore.getResult().getId());
                            keywords = savedScore.getResult().getKeywords();
                            // Empty keyword counts parse as 0.
                            keywordCount = Integer.parseInt(TextUtils.isEmpty(savedScore.getResult().getKeywordCount()) ? "0"
                                    : savedScore.getResult().getKeywordCount());
                            notKeywordCount = Integer.parseInt(!TextUtils.isEmpty(savedScore.getResult().getNotKeywordCount()) ? savedScore.getResult().getNotKeywordCount() : "0");
                        }
                        if (audioData != null) {
                            scoreResult.getData().setRecordPath(audioData.getPath());
                            scoreResult.getData().setRecordDuration(audioData.getAudioLength());
                        }
                        // The casts drop the fraction; for example, 72.9 becomes 72.
                        scoreResult.getData().setFluency((int) fluency);
                        scoreResult.getData().setOverall((int) overall);
                        scoreResult.getData().setPronunciation((int) pron);
                        scoreResult.getData().setQuestionId(questionId);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast(response.body());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                // startRunnable is scheduled one second after every load, success or failure; it
                // returns at once when questionId is 0.
                handler.postDelayed(startRunnable, 1000);
            }
        });
    }

    /**
     * Starts the prepare phase for the loaded question: it shows the maximum recording time, sets
     * prepareSeconds from startRecordAfter, binds the timer views and sends the first tick (13).
     */
    Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            if (questionId == 0) {
                return;
            }
            if (practiceData != null && practiceData.getData() != null && ArrayListUtil.isNotEmpty(practiceData.getData().getDatas())) {
                if (recordTimeView != null) {
                    recordTimeView.setText(String.valueOf(practiceData.getData().getDatas().get(0).getMaxRecordingTime()));
                }
                preparing = true;
                prepareSeconds = practiceData.getData().getDatas().get(0).getStartRecordAfter();
            }
            bindRecordViews();
            updateRecordHint();
            // 13: prepare countdown tick
            startMessage = Message.obtain(handler, 13);
            startMessage.sendToTarget();
        }
    };

    /**
     * Looks up the timer views and play button of the first adapter item. If that item's views are
     * not found, the fields keep their old values and updateRecordHint does nothing.
     */
    private void bindRecordViews() {
        if (practiceAdapter == null) {
            return;
        }
        if (practiceAdapter.getData().size() == 0) {
            return;
        }
        RelativeLayout rlTimes = (RelativeLayout) practiceAdapter.getViewByPosition(mRecyclerView, 0,R.id.rl_times);
        if (rlTimes != null) {
            recordHintView = rlTimes.findViewById(R.id.tv_recordHint);
            prepareText = rlTimes.findViewById(R.id.asq_cl);
            secondHintView = rlTimes.findViewById(R.id.asq_cl2);
            recordTimeView = rlTimes.findViewById(R.id.tv_record_time);
            surTimeView = rlTimes.findViewById(R.id.tv_sur_time);
            surTypeView = rlTimes.findViewById(R.id.tv_sur_type);
            // Labels are refreshed as soon as the views are found, in case the phase changed
            // before they existed.
            updateRecordHint();
        }
        audioPlayIcon = (ImageView) practiceAdapter.getViewByPosition(mRecyclerView,0, R.id.iv_audio_play);
    }

    @Override
    public void onRecordStart() {
        // Starting the recording dialog during preparation ends it early, the same way pressing
        // play does, then starts the evaluator.
        if (preparing) {
            preparing = false;
            updateRecordHint();
            handler.removeMessages(13);
            if (handler.hasMessages(12)) {
                handler.removeMessages(12);
            }
            stopMessage = Message.obtain(handler, 12);
            stopMessage.sendToTarget();
        }
        startQuestionAudio();
    }

    @Override
    public void onDialogDismissed() {
        // Closing the recording dialog ends the session and resets the evaluators.
        finishRecordingSession();
    }

    @Override
    public void onRecordTimeout() {
        // When the recording dialog times out, recording stops with stop rather than cancel, so a
        // result can still come back.
        stopRecognition();
    }

    /**
     * Stops other playback, locks navigation so the question cannot change mid-recording, starts
     * the recording timer, then starts the evaluator that fits the question type. The stop and
     * reset paths unlock navigation again.
     */
    private void startQuestionAudio() {
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stop();
        }
        ivLeft.setEnabled(false);
        ivNext.setEnabled(false);
        ivLast.setEnabled(false);
        PlayAudioListener.isRecording = true;
        startRecordingTimer();
        if (practiceData != null && practiceData.getData() != null && practiceData.getData().getDatas() != null && practiceData.getData().getDatas().size() > 0) {
            BasePracticeData.DataBean.DatasBean data = practiceData.getData().getDatas().get(0);
            ((Boolean) SharedPreferenceUtil.get(getActivity(), "quickTest", true)).booleanValue();
            switch (questionCode) {
                case "readAloud":
                case "repeatSentence":
                case "describeImage":
                case "answerShortQuestion":
                case "retellLecture":
                    // Only the five speaking types reach this switch; the default branch therefore
                    // handles readAloud.
                    switch (questionCode) {
                        case "retellLecture":
                        case "describeImage":
                            // The open-answer evaluator gets three reference entries, each with
                            // answer "1". They are filled from the first three reference answers,
                            // and entries past the available answers keep no text.
                            RefText refText = new RefText();
                            List<LmText> texts = new ArrayList<>();
                            LmText text1 = new LmText();
                            text1.setAnswer("1");
                            LmText text2 = new LmText();
                            text2.setAnswer("1");
                            LmText text3 = new LmText();
                            text3.setAnswer("1");
                            if (ArrayListUtil.isNotEmpty(practiceData.getData().getDatas().get(0).getReferenceAnswers())) {
                                text1.setText(practiceData.getData().getDatas().get(0).getReferenceAnswers().get(0));
                                if (practiceData.getData().getDatas().get(0).getReferenceAnswers().size() > 1) {
                                    text2.setText(practiceData.getData().getDatas().get(0).getReferenceAnswers().get(1));
                                }
                                if (practiceData.getData().getDatas().get(0).getReferenceAnswers().size() > 2) {
                                    text3.setText(practiceData.getData().getDatas().get(0).getReferenceAnswers().get(2));
                                }
                            }
                            texts.add(text1);
                            texts.add(text2);
                            texts.add(text3);
                            refText.setLmTextList(texts);
                            // The limit is in milliseconds; for example, a maximum of 40 seconds
                            // gives 40000.
                            startRecognition(CoreType.en_oesy_exam, refText, practiceData.getData().getDatas().get(0).getMaxRecordingTime() * 1000);
                            break;
                        case "answerShortQuestion":
                            // The spoken target is the part before the first slash, with signs
                            // removed by replaceSignStr, then scored as a single word against the
                            // given phonetic.
                            if (practiceData.getData().getDatas().get(0).getAnswer().contains("/")) {
                                answerWord = practiceData.getData().getDatas().get(0).getAnswer().substring(0, practiceData.getData().getDatas().get(0).getAnswer().indexOf("/"));
                            } else {
                                answerWord = practiceData.getData().getDatas().get(0).getAnswer();
                            }
                            answerWord = StringUtils.replaceSignStr(answerWord);
                            startVoiceTest(1, answerWord, practiceData.getData().getDatas().get(0).getPhonetic());
                            break;
                        case "repeatSentence":
                            // repeatSentence scores the answer after each regular key is replaced
                            // by its word.
                            answerWord = replaceKeywords(data.getAnswer(), practiceData.getData().getQuestionsRegularList());
                            startVoiceTest(2, answerWord, "");
                            break;
                        default:
                            // readAloud builds a text block: the passage under [content], then one
                            // "key/word/" line per regular under [number_replace], with slashes in
                            // the word turned into bars. For example, key 2 and word "two/second"
                            // give "2/two|second/".
                            String s = "[content]\n" + data.getPassage() + "\n[number_replace]\n";
                            if (practiceData.getData().getQuestionsRegularList() != null && practiceData.getData().getQuestionsRegularList().size() > 0) {
                                for (int i = 0; i < practiceData.getData().getQuestionsRegularList().size(); i++) {
                                    BasePracticeData.DataBean.QuestionsRegularList regular = practiceData.getData().getQuestionsRegularList().get(i);
                                    s += (regular.getKey() + "/" + regular.getWord().replace("/", "|") + "/\n");
                                }
                            }
                            answerWord = s;
                            // With evaluateEngine 1 the text goes to the WebSocket opened by
                            // fetchWebSocketUrl; otherwise voiceTestManager scores it.
                            if (Constants.AppConfig.evaluateEngine == 1) {
                                startRecognitionWithText(answerWord);
                            } else {
                                startVoiceTest(2, answerWord, "");
                            }
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Ends a recording session. If the recording dialog is showing, only the dialog is dismissed
     * here. When no dialog is showing, the full reset runs on the UI thread: navigation is
     * unlocked, the stream is ended and closed, and the timer and both evaluators are cancelled.
     */
    private void finishRecordingSession() {
        stopRequested = true;
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        } else {
            runOnUiThread(() -> {
                ivLeft.setEnabled(true);
                ivNext.setEnabled(true);
                ivLast.setEnabled(true);
                PlayAudioListener.isRecording = false;
                audioStatus = -1;
                if (Constants.AppConfig.evaluateEngine == 1) {
                    // An end frame is sent before closing so the server can finish the stream.
                    sendRecognitionFrame("", "end");
                    if (webSocketClient != null) {
                        webSocketClient.close();
                        webSocketClient = null;
                    }
                }
                cancelCountdown();
                RecogUtils.cancel();
                voiceTestManager.cancelTest();
            });
        }
    }

    /**
     * Lets item views turn list interception back on after the scroll listener turned it off at
     * the bottom.
     */
    public void setRecyclerInterceptEnabled(boolean intercept) {
        if (mRecyclerView != null) {
            mRecyclerView.setNeedIntercept(intercept);
        }
    }

    /**
     * Fetches phonetic data for a tapped word and opens the word popup. It refuses while a popup
     * is showing, with a busy toast, and does nothing while an evaluation runs.
     */
    private void showPracticeHint(String word) {
        if (wordDialog2 != null && wordDialog2.isShowing()) {
            showToast("操作太频繁，请稍后重试");
            return;
        }
        if (voiceTestManager.isTesting()) {
            return;
        }
        OkGo.<WordPhonetic>get(HttpUrl.wordInfoUrl)
                .tag(uuid)
                .params("word", word)
                .execute(new NetCallback<WordPhonetic>(this) {

                    @Override
                    protected void onCallResponse(WordPhonetic result) {
                        handlePhonetic(result);
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                    }

                    @Override
                    protected void onAfter() {
                    }

                    // Stores the response in wordPhonetic2 before opening the popup, because
                    // showWordPopup reads all its data from that field.
                    private void handlePhonetic(WordPhonetic result) {
                        wordPhonetic2 = result;
                        String pho = result.getData().getPhonetic();
                        showWordPopup(word, pho);
                    }
                });
    }


    /**
     * Builds the word popup: phonetics and translation, collect and copy actions, two
     * pronunciation players, a five-second practice recorder scored by startVoiceTest(1, …), and
     * playback of that recording. All three MediaPlayers are stopped and released, and the test
     * cancelled, when the dialog is dismissed.
     */
    private void showWordPopup(String word, String pho) {
        popupView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style02, null);
        if (wordDialog2 != null && wordDialog2.isShowing()) {
            wordDialog2.dismiss();
            wordDialog2 = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(popupView);
        wordDialog2 = builder.create();
        wordDialog2.setCanceledOnTouchOutside(true);

        ImageView ra_word_back = popupView.findViewById(R.id.ra_word_back);
        TextView popword_copy = popupView.findViewById(R.id.popword_copy);
        TextView tv_score = popupView.findViewById(R.id.tv_score);
        LinearLayout rl_collect = popupView.findViewById(R.id.rl_collect);
        wordCollectIcon = popupView.findViewById(R.id.iv_word_collect);
        wordCollectText = popupView.findViewById(R.id.tv_word_collect);
        CheckBox imageView = popupView.findViewById(R.id.imageView);
        recordButton = popupView.findViewById(R.id.iv_record0);
        ImageView word_musicbtn = popupView.findViewById(R.id.sign_play);
        ImageView word_musicbtn2 = popupView.findViewById(R.id.sign_play2);
        TextView wordFanyi = popupView.findViewById(R.id.word_fanyi);
        TextView raWordTv = popupView.findViewById(R.id.ra_word_tv);
        // The dialog is shown before its views are filled, and only while the activity is not
        // finishing; the window gravity is set after show.
        if (!NewPracticeActivity.this.isFinishing()) {
            wordDialog2.show();
        }
        Window dialogWindow = wordDialog2.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        List<String> words = new ArrayList<>();
        // Words shorter than 10 characters get a minimum width of 200dp so the popup does not
        // shrink around them.
        if (word.length() < 10) {
            raWordTv.setMinWidth(DensityUtil.dip2px(NewPracticeActivity.this, 200));
        }
        words.add(word);
        if (wordPhonetic2.getData().getIsColeection() == 1) {
            wordCollectText.setText(R.string.Collected);
        } else {
            wordCollectText.setText(R.string.words);
        }

        TextView wordFanyi1 = popupView.findViewById(R.id.word_fanyi);
        TextView phoneticText = popupView.findViewById(R.id.ra_word_byb);
        TextView phoneticText2 = popupView.findViewById(R.id.ra_word_byb2);
        // Both phonetic lines and the translation show only when a British phonetic exists.
        // Otherwise the phonetic lines are made invisible, keeping their space, and the
        // translation is removed.
        if (wordPhonetic2 != null && wordPhonetic2.getData().getPhonetic() != null) {
            phoneticText.setText("英音： /" + wordPhonetic2.getData().getPhonetic() + "/");
            phoneticText.setVisibility(View.VISIBLE);
            phoneticText2.setText("美音： /" + wordPhonetic2.getData().getPhoneticAm() + "/");
            phoneticText2.setVisibility(View.VISIBLE);
            wordFanyi1.setVisibility(View.VISIBLE);
            wordFanyi1.setText(NewPracticeActivity.this.wordPhonetic2.getData().getTranslation());
        } else {
            phoneticText.setVisibility(View.INVISIBLE);
            phoneticText2.setVisibility(View.INVISIBLE);
            wordFanyi1.setVisibility(View.GONE);
        }
        setTagIcon(wordPhonetic2.getData().getColor(), wordCollectIcon);
        rl_collect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A collected word opens the cancel-collection picker with its current color; an
                // uncollected one goes to the favourite query.
                if (wordPhonetic2.getData().getIsColeection() == 1) {
                    MyCustomPopUtil myCustomPopUtil = new MyCustomPopUtil();
                    myCustomPopUtil.showCancleCollectColorPop(getActivity(), CollectUtils.COLLECT_TYPE_NEWWORD, "", words, collectColor, NewPracticeActivity.class.getSimpleName());
                } else {
                    CollectUtils.queryUserFavorite(getActivity(), NewPracticeActivity.class.getSimpleName(), CollectUtils.COLLECT_TYPE_NEWWORD, null, words);
                }
            }
        });

        popword_copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", word);
                clipboard.setPrimaryClip(clipData);
                showToast(NewPracticeActivity.this.getResources().getString(R.string.Successfully_copied));
            }
        });
        raWordTv.setText(word);
        MediaPlayer mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {


            @Override
            public void onCompletion(MediaPlayer mp) {
                word_musicbtn.setImageResource(R.drawable.icon_pronunciation);
            }
        });
        MediaPlayer mPlayer2 = new MediaPlayer();
        mPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                word_musicbtn2.setImageResource(R.drawable.icon_pronunciation);
            }
        });
        // Each pronunciation player is prepared asynchronously only when its audio URL exists;
        // otherwise its button is hidden.
        if (!TextUtils.isEmpty(wordPhonetic2.getData().getAudio())) {
            word_musicbtn.setVisibility(View.VISIBLE);
            try {
                mPlayer.setDataSource(wordPhonetic2.getData().getAudio());
            } catch (IOException e) {
                e.printStackTrace();
            }
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.prepareAsync();
        } else {
            word_musicbtn.setVisibility(View.GONE);
        }
        word_musicbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button switches to the playing icon until the completion listener restores
                // it.
                word_musicbtn.setImageResource(R.drawable.icon_pronunciation2);
                mPlayer.start();
            }
        });

        if (!TextUtils.isEmpty(wordPhonetic2.getData().getAudioAm())) {
            word_musicbtn2.setVisibility(View.VISIBLE);
            try {
                mPlayer2.setDataSource(wordPhonetic2.getData().getAudioAm());
            } catch (IOException e) {
                e.printStackTrace();
            }
            mPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer2.prepareAsync();
        } else {
            word_musicbtn2.setVisibility(View.GONE);
        }
        word_musicbtn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                word_musicbtn2.setImageResource(R.drawable.icon_pronunciation2);
                mPlayer2.start();
            }
        });
        ra_word_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wordDialog2.dismiss();
            }
        });
        recordButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Recording needs the microphone and storage permissions; refusal is handled by
                // onPermissionDenied.
                PermissionHelper.runOnPermissionGranted(getActivity(),
                        () -> startPopupRecording(imageView, word, pho),
                        () -> onPermissionDenied(),
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            private void startPopupRecording(CheckBox checkBox, String word, String pho) {
                // A press during a running test stops it instead of starting another.
                if (voiceTestManager.isTesting()) {
                    stopRecordingAsync();
                    return;
                }
                // The playback checkbox is hidden while recording and shown again by the score
                // branch of onResult2.
                checkBox.setVisibility(View.INVISIBLE);
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                    PlayAudioListener.currentListener.stop();
                }
                PlayAudioListener.isRecording = true;
                // The five-second countdown stops the recording by itself when it finishes.
                startShortCountdown();
                startVoiceTest(1, word, pho);
                recordButton.setImageResources(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
            }

            private void onPermissionDenied() {
                // Stores that the audio permission was refused, under the permission name as key.
                SharedPreferenceUtil.put(getActivity(), Manifest.permission.RECORD_AUDIO, true);
                showToast("相关权限被拒绝，该功能无法正常使用");
            }
        });
        MediaPlayer recordingPlayer = new MediaPlayer();
        recordingPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback of the user's recording completes, the busy flag is released and
                // the play and sound controls are reset.
                voiceTestManager.setBusy(false);
                CheckBox checkBox = (CheckBox) popupView.findViewById(R.id.imageView);
                CheckBox ra_play = (CheckBox) popupView.findViewById(R.id.ra_word_sound);
                checkBox.setChecked(false);
                checkBox.setBackgroundResource(R.drawable.selector_ra_play);
                ra_play.setEnabled(true);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Each tap resets the player and replays the latest recording from
                    // voiceTestManager's audio path.
                    recordingPlayer.reset();
                    recordingPlayer.setDataSource(voiceTestManager.getAudioPath());
                    recordingPlayer.prepare();
                    recordingPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        wordDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                cancelCountdown();
                mPlayer.stop();
                mPlayer.release();
                mPlayer2.stop();
                mPlayer2.release();
                recordingPlayer.stop();
                recordingPlayer.release();
                // Clearing the busy flag and cancelling the test keeps a test started in the popup
                // from outliving it.
                voiceTestManager.clearBusy();
                voiceTestManager.cancelTest();
            }
        });
    }

    /**
     * Starts a countdown as long as the maximum recording time with empty callbacks.
     * cancelCountdown has set the field to null, so a new timer is built on each call.
     */
    private void startRecordingTimer() {
        cancelCountdown();
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(practiceData.getData().getDatas().get(0).getMaxRecordingTime() * 1000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {

                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Five-second countdown for the popup recorder. The progress is 5 - l / 1000 in whole seconds;
     * for example, 3999 ms left gives progress 2. On finish it stops the recording.
     */
    private void startShortCountdown() {
        cancelCountdown();
        if (countDownTimer == null) {
            recordButton.setMaxProgress(5);
            countDownTimer = new MyCountDownTimer(5000L, 1000) {
                @Override
                public void onTick(long l) {
                    recordButton.setProgress(5 - l / 1000);
                }

                @Override
                public void onFinish() {
                    stopRecordingAsync();
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Cancels and forgets the current timer so the next start builds a new one.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Stops a recording so its result can still come back. Short-answer types stop
     * voiceTestManager and, with evaluateEngine 1, end the stream; describeImage and retellLecture
     * stop RecogUtils. Any other type code is ignored.
     */
    private void stopRecognition() {
        switch (questionCode) {
            case "readAloud":
            case "repeatSentence":
            case "answerShortQuestion":
                runOnUiThread(() -> {
                    PlayAudioListener.isRecording = false;
                    cancelCountdown();
                    if (Constants.AppConfig.evaluateEngine == 1) {
                        sendRecognitionFrame("", "end");
                        audioStatus = -1;
                    }
                    RecogUtils.stop();
                    if (voiceTestManager != null) {
                        voiceTestManager.stopTest();
                    }
                    ivLeft.setEnabled(true);
                    ivLast.setEnabled(true);
                    ivNext.setEnabled(true);
                });
                break;
            case "describeImage":
            case "retellLecture":
                resetRecordingAsync(false);
                break;
        }
    }

    /**
     * Runs resetRecordingState on the UI thread, because engine callbacks may arrive on other
     * threads.
     */
    private void resetRecordingAsync(boolean cancelRecognition) {
        runOnUiThread(() -> resetRecordingState(cancelRecognition));
    }

    /**
     * Clears the recording flag, stops the timer and unlocks navigation. With cancelRecognition
     * true, RecogUtils is cancelled and its result dropped; with false, it is stopped so a result
     * can still arrive.
     */
    private void resetRecordingState(boolean cancelRecognition) {
        PlayAudioListener.isRecording = false;
        cancelCountdown();
        if (cancelRecognition) {
            RecogUtils.cancel();
        } else {
            RecogUtils.stop();
        }
        ivLeft.setEnabled(true);
        ivLast.setEnabled(true);
        ivNext.setEnabled(true);
    }

    /**
     * Stops a voiceTestManager recording on the UI thread, ends any stream, and resets the popup
     * button's icons and progress.
     */
    private void stopRecordingAsync() {
        runOnUiThread(() -> {
            PlayAudioListener.isRecording = false;
            cancelCountdown();
            if (voiceTestManager != null) {
                voiceTestManager.stopTest();
            }
            if (Constants.AppConfig.evaluateEngine == 1) {
                sendRecognitionFrame("", "end");
                audioStatus = -1;
            }
            if (recordButton != null) {
                recordButton.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                recordButton.setProgress(0);
            }
            ivLeft.setEnabled(true);
            ivNext.setEnabled(true);
            ivLast.setEnabled(true);
        });
    }

    /**
     * Text the current recording is scored against; handleMessage 99 and the answer button also
     * send it to the result screen for answerShortQuestion.
     */
    private String answerWord;

    /**
     * Starts RecogUtils with two callbacks: the first gets the scoring JSON, the second the
     * transcript. Both results are needed before the score is posted, and whichever callback runs
     * with the other already present posts it. Here or in recogCallbackResult, error tips stop the
     * session and close the dialog.
     */
    private void startRecognition(CoreType coreType, RefText refText, long time) {
        String kword = "";
        if (practiceData != null && practiceData.getData() != null && practiceData.getData().getDatas() != null && practiceData.getData().getDatas().get(0) != null) {
            // The keyword hint is the first entry's kword followed by its question text.
            kword = practiceData.getData().getDatas().get(0).getKword() + practiceData.getData().getDatas().get(0).getQuestion();
        }
        MobclickAgent.onEvent(getActivity(), "pte_post_count");
        recognizedText = null;
        recognizeJson = null;
        RecogUtils.start(coreType, refText, time, kword, new AIEngine.aiengine_callback() {
            @Override
            public int run(byte[] bytes, int type, byte[] buff, int len) {
                String result = "";
                // Type 1 carries a result; any other type is reported as an engine start failure
                // in the else branch.
                if (type == 1) {
                    String tag = new String(bytes);
                    result = new String(buff, 0, len).trim();
                    Log.i("BaseOralActivity", "run: " + result);
                    recognizeJson = result;
                    diScore = com.client.ytkorean.library_base.utils.GsonUtil.fromJson(result, DIScore.class);
                    // An error in the result shows a network hint, cancels recognition and reports
                    // the failure details.
                    if (diScore != null && !TextUtils.isEmpty(diScore.getError())) {
                        Log.i("BaseOralActivity", "run: " + diScore.getError());
                        String tipId = diScore.getErrId();
                        showToast("您当前网络环境下语音测评不稳定，建议更换网络或稍后尝试。");
                        resetRecordingAsync(true);
                        MobclickAgent.reportError(getActivity(), "choxfailed，" + "errorTime:" + System.currentTimeMillis() + "，"
                                + "MobileType:" + MobileInfoUtils.getMobileType() + "，"
                                + "MobileName:" + Build.MODEL + "，" +
                                "errorCode:" + type + "，" +
                                "tipId:" + tipId + "，" +
                                "errorMsg:" + diScore.getError());
                    }

                    if (diScore != null) {
                        String audioUrl = diScore.getAudioUrl();
                        if (audioUrl != null) {
                            String domain = "";
                            String url = "";
                            if (audioUrl.indexOf(":") != -1) {
                                domain = audioUrl.substring(0, audioUrl.indexOf(":"));
                            }
                            if (audioUrl.indexOf("/") != -1) {
                                url = audioUrl.substring(audioUrl.indexOf("/"), audioUrl.length());
                            }
                            String downloadUrl = "http://" + domain + url + ".mp3";
                            String name = domain + url + ".mp3";
                            if (diScore.getResult() != null) {
                                // wavetime is in milliseconds and is stored as whole seconds.
                                audioData = new AudioData(
                                        downloadUrl,
                                        (int) diScore.getResult().getWavetime() / 1000);
                            }
                            String audioDir = Constants.getVoiceDir();
                            // The file is saved in the voice directory under userId + questionId,
                            // which is where requestData looks for describeImage and retellLecture
                            // recordings.
                            DownLoadFileUtils.downloadFile(getActivity(), downloadUrl, audioDir, HttpUrl.userId + questionId, name);
                        }
                        if (!TextUtils.isEmpty(diScore.getError())) {
                            showToast("error_c:" + diScore.getError());
                        }
                        if (diScore.getResult() != null && diScore.getResult().getInfo() != null) {
                            if (recognizedText != null && recognizeJson != null) {
                                Long totalTime = Math.round(diScore.getResult().getWavetime());
                                String recordId = diScore.getRecordId();
                                // The fluency score is scaled by 25; for example, 3.2 becomes 80.
                                int fluency = (int) (diScore.getResult().getDetails().getFluency().getScore() * 25.0);
                                int overall = (int) diScore.getResult().getOverall();
                                int exerciseId = practiceData.getData().getDatas().get(0).getId();
                                String audioPath = diScore.getAudioUrl();
                                UploadRecordUtil.postVoiceTest(totalTime, recordId, fluency, overall, 0, exerciseId,
                                        audioPath, recognizeJson, uuid, NewPracticeActivity.this, recognizedText);
                                addPracticeCount();
                            }
                            // Tip ids 10000 to 10005 each show the message named by their string
                            // resource, cancel recognition and close the recording dialog.
                            if (diScore.getResult().getInfo().getTipId() == 10001 ||
                                    diScore.getResult().getInfo().getTipId() == 10002 ||
                                    diScore.getResult().getInfo().getTipId() == 10003) {
                                showToast(getResources().getString(R.string.recording_not_complete));
                                resetRecordingAsync(true);
                                if (recordDialog != null) {
                                    recordDialog.dismiss();
                                }
                            } else if (diScore.getResult().getInfo().getTipId() == 10000) {
                                showToast(getResources().getString(R.string.No_sound_detected));
                                resetRecordingAsync(true);
                                if (recordDialog != null) {
                                    recordDialog.dismiss();
                                }
                            } else if (diScore.getResult().getInfo().getTipId() == 10004) {
                                showToast(getResources().getString(R.string.recording_is_low));
                                resetRecordingAsync(true);
                                if (recordDialog != null) {
                                    recordDialog.dismiss();
                                }
                            } else if (diScore.getResult().getInfo().getTipId() == 10005) {
                                showToast(getResources().getString(R.string.recording_is_noisy));
                                resetRecordingAsync(true);
                                if (recordDialog != null) {
                                    recordDialog.dismiss();
                                }
                            }
                        }
                    }
                } else {
                    result = new String(buff, 0, len).trim();
                    MobclickAgent.reportError(getActivity(), "choxfailed，" + "errorTime:" + System.currentTimeMillis() + "，"
                            + "MobileType:" + MobileInfoUtils.getMobileType() + "，"
                            + "MobileName:" + Build.MODEL + "，" +
                            "errorCode:" + type + "，" +
                            "errorMsg:（初始化引擎失败）" + result);
                }
                return 0;
            }
        }, new AIEngine.aiengine_callback() {
            @Override
            public int run(byte[] bytes, int type, byte[] buff, int len) {
                String tag = new String(bytes);
                String result = new String(buff, 0, len).trim();
                AITestResultBean resultBean = GsonUtil.fromJson(result, AITestResultBean.class);
                if (resultBean == null || resultBean.getResult() == null) {
                    showToast(getResources().getString(R.string.No_sound_detected));
                    resetRecordingAsync(true);
                    if (recordDialog != null) {
                        recordDialog.dismiss();
                    }
                } else {
                    recognizedText = resultBean.getResult().getRec();
                    if (!TextUtils.isEmpty(recognizedText)) {
                        EventBus.getDefault().post(new VoiceReogResultEvent(recognizedText));
                    } else {
                        showToast(getResources().getString(R.string.No_sound_detected));
                        resetRecordingAsync(true);
                        if (recordDialog != null) {
                            recordDialog.dismiss();
                        }
                    }
                }
                return 0;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recogCallbackResult(VoiceReogResultEvent event) {
        // A transcript already set by the engine callback is kept. Otherwise the event's text is
        // used, and an engine error in the event cancels recognition.
        if (recognizedText == null) {
            recognizedText = event.getBaiDuResult();
            if (event.isOnEnginError()) {
                resetRecordingAsync(true);
            }
        }
        // Posts the score once transcript, raw JSON and parsed result are all present, using the
        // same fields and fluency scaling as the engine callback.
        if (recognizedText != null && recognizeJson != null && diScore != null && diScore.getResult() != null) {
            Long totalTime = Math.round(diScore.getResult().getWavetime());
            String recordId = diScore.getRecordId();
            int fluency = (int) (diScore.getResult().getDetails().getFluency().getScore() * 25.0);
            int overall = (int) diScore.getResult().getOverall();
            int exerciseId = practiceData.getData().getDatas().get(0).getId();
            String audioPath = diScore.getAudioUrl();
            UploadRecordUtil.postVoiceTest(totalTime, recordId, fluency, overall, 0, exerciseId,
                    audioPath, recognizeJson, uuid, NewPracticeActivity.this, recognizedText);
            addPracticeCount();
        }

    }

    /**
     * Runs a voiceTestManager evaluation. recordType 1 scores a single word into iseWord.wav.
     * Types 2 and 3 score a chapter, or a word for repeatSentence, into ise.wav. The result
     * callback then saves, uploads and displays the result according to recordType and question
     * type.
     */
    private void startVoiceTest(int recordType, String content, String pho) {
        MobclickAgent.onEvent(this, "pte_post_count");
        String category = "";
        switch (recordType) {
            case 1:
                category = "read_word";
                voiceTestManager.setAudioPath(getFilesDir() + "/xunfeitest/iseWord.wav");
                break;
            case 2:
            case 3:
                if ("repeatSentence".equals(questionCode)) {
                    category = "read_word";
                } else {
                    category = "read_chapter";
                }
                voiceTestManager.setAudioPath(getFilesDir() + "/xunfeitest/ise.wav");
                break;
        }
        voiceTestManager.startTest(content, category, pho, new XunFeiVoiceTestManager.TestResultListener() {

            @Override
            public void onResult2(EvaluatorResult result, boolean isLast) {
                switch (recordType) {
                    case 1:
                        // answerShortQuestion results go to the main screen: the recording is
                        // copied to the files directory, the result is posted, and the parsed XML
                        // is saved under "voiceDomain_xml_" + userId + questionId. The early
                        // return skips the popup update and the trailing parse.
                        if (!TextUtils.isEmpty(questionCode)) {
                            if ("answerShortQuestion".equals(questionCode)) {
                                wordScore = new WordScore();
                                wordScore.setResult(new WordScore.ResultBean());
                                List<WordScore.ResultBean.DetailsBean> details = new ArrayList<>();
                                details.add(new WordScore.ResultBean.DetailsBean());
                                wordScore.getResult().setDetails(details);
                                // The recording is copied to the files directory as
                                // userId+questionId+".mp3".
                                audioData = new AudioData(voiceTestManager.getAudioPath(), (int) (voiceTestManager.getAudioDuration() / 1000));
                                com.lormetix.client.utils.FileUtils.copyFile(getActivity(),voiceTestManager.getAudioPath(),getFilesDir() + "/", HttpUrl.userId + questionId + ".mp3");
                                UploadRecordUtil.postVoiceTest(getActivity(),
                                        questionId,
                                        result.getResultString(),
                                        voiceTestManager.getAudioDuration(),
                                        uuid);
                                try {
                                    xmlRaTestResult = XmlParserUtils.parseXMLWithPull2RATest(result.getResultString());
                                    PreferencesUtil.putString(NewPracticeActivity.this, "voiceDomain_xml_" + HttpUrl.userId + questionId, GsonUtil.toJson(xmlRaTestResult));
                                    fillPhoneScores(xmlRaTestResult, wordScore);
                                    addPracticeCount();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                        }
                        // Any other type 1 result belongs to the word popup, whose score views are
                        // looked up in popupView.
                        wordScore = new WordScore();
                        wordScore.setResult(new WordScore.ResultBean());
                        List<WordScore.ResultBean.DetailsBean> details = new ArrayList<>();
                        details.add(new WordScore.ResultBean.DetailsBean());
                        wordScore.getResult().setDetails(details);
                        TextView ra_word_yb = popupView.findViewById(R.id.ra_word_yb);
                        TextView ra_word_content = popupView.findViewById(R.id.ra_word_content);
                        TextView ra_word_wyb = popupView.findViewById(R.id.ra_word_wyb);
                        TextView ra_word_score = popupView.findViewById(R.id.ra_word_score);
                        TextView ra_word_cl = popupView.findViewById(R.id.ra_word_cl);
                        TextView ra_word_cl2 = popupView.findViewById(R.id.ra_word_cl2);
                        CheckBox imageView = popupView.findViewById(R.id.imageView);
                        ra_word_cl.setVisibility(View.VISIBLE);
                        ra_word_cl2.setVisibility(View.GONE);
                        ra_word_content.setVisibility(View.GONE);
                        ra_word_yb.setVisibility(View.VISIBLE);
                        ra_word_wyb.setVisibility(View.GONE);
                        ra_word_score.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        try {
                            xmlRaTestResult = XmlParserUtils.parseXMLWithPull2RATest(result.getResultString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The score is the first sentence's total, or 0 when no sentence was
                        // parsed.
                        double score = 0;
                        if (xmlRaTestResult != null && xmlRaTestResult.getSentence().size() > 0) {
                            score = xmlRaTestResult.getSentence().get(0).getTotal_score();
                        }
                        // The shown score is 16 × score + 10; for example, 5 gives 90 and 0 gives
                        // 10.
                        ra_word_score.setText("" + (int) (16.0 * score + 10.0));
                        CustomSpannableStringBuilder customSpannableStringBuilder = new CustomSpannableStringBuilder();
                        customSpannableStringBuilder.append("/");
                        Spannable word = Spannable.Factory.getInstance().newSpannable(pho);
                        if (word.length() > 0) {
                            // The phonetic is colored by score × 20 against the ScoreArea
                            // thresholds: above scoreAreaThree it is green, above scoreAreaTwo
                            // gray, otherwise red.
                            if ((score * 5) * 4 > ScoreArea.scoreAreaThree) {
                                word.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.greenColor)),
                                        0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else if ((score * 5) * 4 > ScoreArea.scoreAreaTwo) {
                                word.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.grayColor)),
                                        0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                word.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.redColor)),
                                        0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            customSpannableStringBuilder.append(word);
                        }
                        customSpannableStringBuilder.append("/");
                        ra_word_yb.setText(customSpannableStringBuilder);
                        break;
                    case 2:
                        // Type 2 copies the recording to userId + questionId + ".mp3" in the files
                        // directory, posts the result text and counts a practice.
                        com.lormetix.client.utils.FileUtils.copyFile(NewPracticeActivity.this, voiceTestManager.getAudioPath(), getFilesDir() + "/", HttpUrl.userId + questionId + ".mp3");
                        audioData = new AudioData(voiceTestManager.getAudioPath(), (int) voiceTestManager.getAudioDuration() / 1000);
                        UploadRecordUtil.postVoiceTest(
                                NewPracticeActivity.this,
                                questionId,
                                result.getResultString(),
                                voiceTestManager.getAudioDuration(),
                                uuid);
                        addPracticeCount();
                        break;
                    case 3:
                        // Type 3 uploads the recording file for server scoring, and the reply
                        // reaches handleMessage 99.
                        com.lormetix.client.utils.FileUtils.copyFile(NewPracticeActivity.this, voiceTestManager.getAudioPath(), getFilesDir() + "/", HttpUrl.userId + questionId + ".mp3");
                        audioData = new AudioData(voiceTestManager.getAudioPath(), (int) voiceTestManager.getAudioDuration() / 1000);
                        uploadRecording(new File(voiceTestManager.getAudioPath()));
                        break;
                    default:
                        break;
                }
                // Every branch that reaches this point parses the result again and fills phone
                // scores; a parse failure shows its message as a toast.
                try {
                    xmlRaTestResult = XmlParserUtils.parseXMLWithPull2RATest(result.getResultString());
                    fillPhoneScores(xmlRaTestResult, wordScore);
                } catch (Exception e) {
                    showToast(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError2(SpeechError error) {
                // On an engine error, the error is logged as an event and the recording state is
                // reset. Listed codes open the test-failed dialog, and every error ends with a
                // toast showing its code and description.
                MobclickAgent.onEvent(NewPracticeActivity.this, "review_err", error.getErrorCode() + error.getErrorDescription());
                PlayAudioListener.isRecording = false;
                cancelCountdown();
                voiceTestManager.stopTest();
                if (error.getErrorCode() == 10014 || error.getErrorCode() == 10019 || error.getErrorCode() == 10205
                        || error.getErrorCode() == 10114 || error.getErrorCode() == 12505 || error.getErrorCode() == 10204
                        || error.getErrorCode() == 10120 || error.getErrorCode() == 21005 || error.getErrorCode() == 21000
                        || error.getErrorCode() == 10202) {
                    ShowFlowDialogUtils.showTestFailedDialog(getActivity());
                }
                if (error.getErrorCode() == 20006) {
                    voiceTestManager.isTesting();
                }
                showToast("评测引擎错误：" + error.getErrorCode() + "，" + error.getErrorDescription());
            }
        });
    }

    /**
     * Posts the recording with reviewType 0 and this questionId. On success it saves the share id
     * and energy, hands the result to handleMessage 99, uploads the audio for sharing and counts a
     * practice; the recording dialog is closed either way.
     */
    private void uploadRecording(File file) {
        OkGo.<String>post(HttpUrl.voiceTestUrl)
                .tag(uuid)
                .params("file", file)
                .params("reviewType", 0)
                .params("questionsId", questionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        scoreResult = GsonUtil.fromJson(response.body(), GetBack.class);
                        if (scoreResult != null && scoreResult.getData() != null) {
                            UploadRecordUtil.shareId = scoreResult.getData().getId();
                            HttpUrl.energy = scoreResult.getData().getEnergy();
                            // 99: evaluation result arrived
                            Message uploadDataMessage = Message.obtain(handler, 99);
                            uploadDataMessage.obj = scoreResult;
                            uploadDataMessage.sendToTarget();
                            UploadRecordUtil.uploadRecordAudio(UploadRecordUtil.shareId, uuid, () -> {
                            });
                            addPracticeCount();
                        } else {
                            showToast("获得评测结果出现异常，请切换网络后重试");
                        }
                        recordDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast(response.body());
                        if (recordDialog != null && recordDialog.isShowing()) {
                            recordDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onRecordResult(String recordResult, int duration) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopOtherPlaying(StopPlayingEvent stopPlayingEvent) {
        if (stopPlayingEvent.voiceType == 3) {
            if (practiceAdapter != null && practiceAdapter.getAudioPlayer() != null) {
                if (practiceAdapter.getAudioPlayer().isPlaying()) {
                    practiceAdapter.getAudioPlayer().pause();
                }
            }
        } else if (stopPlayingEvent.voiceType == 4) {
            if (practiceAdapter != null && practiceAdapter.getAudioPlayer() != null) {
                if (practiceAdapter.getAudioPlayer().isPlaying()) {
                    practiceAdapter.getAudioPlayer().pause();
                }
            }
        }
    }

    /**
     * Opens the share sheet for a scored recording. It needs a shareId other than -1 and either
     * raScore or a scoreResult with data. The share text uses raScore's overall score when
     * present, otherwise scoreResult's.
     */
    public void shareResult(long shareId) {
        if (getActivity() == null) {
            return;
        }
        if (shareId != -1) {
            if (raScore == null) {
                if (scoreResult == null || scoreResult.getData() == null) {
                    showToast(R.string.Data_upload_failed);
                    return;
                }
            }
            String shareCopy = "";
            if (practiceData != null && practiceData.getData() != null && practiceData.getData().getDatas() != null && practiceData.getData().getDatas().size() > 0) {
                if (raScore != null) {
                    shareCopy = String.format("我的%s测评结果：", practiceData.getData().getDatas().get(0).getSlugName()) +
                            (int) raScore.getResult().getOverall() + "\n快来示例学堂中挑战新纪录！";
                } else if (scoreResult != null && scoreResult.getData() != null) {
                    shareCopy = String.format("我的%s测评结果：", practiceData.getData().getDatas().get(0).getSlugName()) +
                            scoreResult.getData().getOverall() + "\n快来示例学堂中挑战新纪录！";
                }
            }
            // The link is shareUrl followed by the share id and this questionId.
            bottomSheetDialog = ShowPopWinowUtil.showShareLink(WxShareUtil.shareUrl + shareId + "&questionId=" + questionId,
                    shareCopy,
                    "快来示例学堂中挑战新纪录吧！",
                    R.mipmap.ic_launcher_share);
        } else {
            showToast(R.string.Data_upload_failed);
        }
    }

    // 12: recording time tick, 13: prepare countdown tick, 99: evaluation result, 108: evaluation failed
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // An evaluation result arrived. The energy display is refreshed, keyword figures are
            // copied, the score is turned into an RAScore, and the result screen opens if the
            // recording dialog is still showing. The score is then saved under the key requestData
            // reads back.
            case 99:
                testVipCount.setText("x" + HttpUrl.energy);
                if (HttpUrl.energy == 0) {
                    testVipCount.setTextColor(Color.parseColor("#f84352"));
                } else {
                    testVipCount.setTextColor(Color.parseColor("#4c3f1f"));
                }
                scoreResult = (GetBack) msg.obj;
                keywords = scoreResult.getData().getUwords();
                keywordCount = scoreResult.getData().getKeywordCount();
                notKeywordCount = scoreResult.getData().getNotKeywordCount();
                scoreResult.getData().setQuestionId(questionId);
                if (audioData != null) {
                    scoreResult.getData().setRecordPath(audioData.getPath());
                    scoreResult.getData().setRecordDuration(audioData.getAudioLength());
                }
                raScore = new RAScore();
                raScore.setResult(new RAScore.ResultBean());
                if (recordDialog != null && recordDialog.isShowing()) {
                    Bundle bundle = new Bundle();
                    if (TextUtils.isEmpty(practiceData.getData().getDatas().get(0).getPassage())) {
                        scoreResult.getData().setMessage(practiceData.getData().getDatas().get(0).getAnswer());
                    } else {
                        scoreResult.getData().setMessage(practiceData.getData().getDatas().get(0).getPassage());
                    }
                    bundle.putSerializable("data", scoreResult);
                    bundle.putString("title", tvTitle.getText().toString());
                    if (!TextUtils.isEmpty(questionCode)) {
                        if ("answerShortQuestion".equals(questionCode)) {
                            if (TextUtils.isEmpty(answerWord)) {
                                if (practiceData.getData().getDatas().get(0).getAnswer().contains("/")) {
                                    answerWord = practiceData.getData().getDatas().get(0).getAnswer().substring(0, practiceData.getData().getDatas().get(0).getAnswer().indexOf("/"));
                                } else {
                                    answerWord = (practiceData.getData().getDatas().get(0).getAnswer());
                                }
                            }
                            bundle.putString("word", answerWord);
                            bundle.putString("yb", practiceData.getData().getDatas().get(0).getPhonetic());
                        } else if ("retellLecture".equals(questionCode) || "describeImage".equals(questionCode)) {
                            bundle.putString("keywords", keywords);
                            bundle.putString("keywordCount", "" + keywordCount);
                            bundle.putString("notKeywordCount", "" + notKeywordCount);
                        }
                    }
                    bundle.putString("questionCode", questionCode);
                    startActivity(RecordResultActivity.class, bundle);
                    recordDialog.dismiss();
                }
                // Word details are decoded from the xfWords JSON and rebuilt with the passage as
                // each entry's text.
                List<RAScore.ResultBean.DetailsBean> detailsBean = (List<RAScore.ResultBean.DetailsBean>) GsonUtil.fromJson(scoreResult.getData().getXfWords(),
                        new TypeToken<List<RAScore.ResultBean.DetailsBean>>() {
                        }.getType());
                if (detailsBean != null && !detailsBean.isEmpty()) {
                    List<RAScore.ResultBean.DetailsBean> details = new ArrayList<>();
                    for (RAScore.ResultBean.DetailsBean detail : detailsBean) {
                        RAScore.ResultBean.DetailsBean rebuiltDetail = new RAScore.ResultBean.DetailsBean();
                        rebuiltDetail.setWords(detail.getWords());
                        rebuiltDetail.setText(practiceData.getData().getDatas().get(0).getPassage());
                        details.add(rebuiltDetail);
                    }
                    raScore.getResult().setDetails(details);
                }
                raScore.getResult().setOverall(scoreResult.getData().getOverall());
                // A readAloud score of 30 or below in overall, fluency or pronunciation sends the
                // stream's result text through uploadTextForScore.
                if ("readAloud".equals(questionCode)) {
                    if (scoreResult.getData().getOverall() <= 30
                            || scoreResult.getData().getFluency() <= 30
                            || scoreResult.getData().getPronunciation() <= 30) {
                        uploadTextForScore(audioResult);
                    }
                }
                raScore.getResult().setFluency(scoreResult.getData().getFluency());
                raScore.getResult().setPron(scoreResult.getData().getPronunciation());
                raScore.getResult().setKeywordCount(keywordCount + "");
                raScore.getResult().setNotKeywordCount(notKeywordCount + "");
                raScore.getResult().setKeywords(keywords);
                raScore.getResult().setId(scoreResult.getData().getId());
                // The score is also written into the question data, and item 0 is redrawn to show
                // it.
                practiceData.getData().getDatas().get(0).setOverAll((int) raScore.getResult().getOverall());
                practiceAdapter.notifyItemChanged(0);
                PreferencesUtil.putString(this, "voiceDomain_new" + HttpUrl.userId + questionId, com.client.ytkorean.library_base.utils.GsonUtil.toJson(raScore));
                break;
            case 12:
                // Record clock: it shows the current seconds, then increments and re-sends itself
                // every second. It stops only when preparing becomes true or the message is
                // removed. Any pending 12 is removed first, so only one chain runs.
                if (!preparing) {
                    if (surTimeView != null) {
                        surTimeView.setText(formatDuration(recordSeconds * 1000));
                    }
                    tvTitle1.setText(String.format("Time: %s", formatDuration(recordSeconds * 1000)));
                    recordSeconds++;
                    if (handler.hasMessages(12)) {
                        handler.removeMessages(12);
                    }
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            case 13:
                // Prepare countdown. With prepareSeconds 3, the ticks show 3, 2, 1, 0 a second
                // apart. The fifth tick finds -1: it clicks play if still preparing, leaves
                // preparing and starts the record clock. Only earlier ticks re-send 13.
                if (prepareSeconds < 0) {
                    if (audioPlayIcon != null && preparing) {
                        audioPlayIcon.performClick();
                    }
                    preparing = false;
                    updateRecordHint();
                    handler.removeMessages(13);
                    if (handler.hasMessages(12)) {
                        handler.removeMessages(12);
                    }
                    stopMessage = Message.obtain(handler, 12);
                    stopMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                if (preparing) {
                    if (surTimeView != null) {
                        surTimeView.setText(formatDuration(prepareSeconds * 1000));
                    }
                    tvTitle1.setText(String.format("Prepare: %s", formatDuration(prepareSeconds * 1000)));
                }
                // The decrement also runs on the final tick, so prepareSeconds ends at -2.
                prepareSeconds--;
                break;
            case 108:
                // Evaluation failed: recognition is cancelled and the recording dialog closed.
                resetRecordingAsync(true);
                if (recordDialog != null) {
                    recordDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When finishing, the socket is closed, shareId set to 0, recognition cancelled and the
        // question player destroyed. When only hidden, the player is paused and recognition
        // cancelled.
        if (isFinishing()) {
            if (webSocketClient != null && webSocketClient.isOpen()) {
                webSocketClient.close();
                webSocketClient = null;
            }
            UploadRecordUtil.shareId = 0;
            RecogUtils.cancel();
            if (practiceAdapter.getAudioPlayer() != null) {
                practiceAdapter.getAudioPlayer().stop();
                practiceAdapter.getAudioPlayer().destroy();
            }
        } else {
            if (practiceAdapter.getAudioPlayer() != null) {
                practiceAdapter.getAudioPlayer().pause();
            }
            RecogUtils.cancel();
        }
    }

    /**
     * Replaces each regular's key in the answer with its word, in list order. replaceAll treats
     * each key as a regular expression, so keys with regex characters match as patterns. An empty
     * or null list returns the answer unchanged.
     */
    private String replaceKeywords(String answer, List<BasePracticeData.DataBean.QuestionsRegularList> questionsRegularList) {
        if (questionsRegularList == null || questionsRegularList.size() == 0) {
            return answer;
        }
        for (BasePracticeData.DataBean.QuestionsRegularList regular : questionsRegularList) {
            answer = answer.replaceAll(regular.getKey(), regular.getWord());
            Log.i("BaseOralActivity", "替换字段：" + regular.getKey() + "———" + regular.getWord());
        }
        return answer;
    }

    /**
     * Item decoration that adds space under the last item only.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int spaceSize;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                      RecyclerView.State state) {
            //最后一个item的底部间距为间隔的5倍
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount()
                    - 1) {
                // For example, spaceSize 8 gives 40 pixels under the last item.
                outRect.bottom = spaceSize * 5;
            }
        }
    }

    /**
     * Fetches word data for a tapped phrase and opens the base class's simple word popup with its
     * British phonetic, translation and audio. Errors show the message as a toast.
     */
    private void showWordDetail(String key){
        OkGo.get(HttpUrl.wordInfoUrl)
                .tag(uuid)
                .params("word", key)
                .execute(new NetCallback<WordPhonetic>(this){
                    @Override
                    protected void onCallResponse(WordPhonetic wordPhonetic) {
                        wordPhonetic2 = wordPhonetic;
                        if (wordPhonetic != null && wordPhonetic.getData() != null) {
                            showWordPopup(NewPracticeActivity.this,key,"英 ["+wordPhonetic.getData().getPhonetic()+"]",wordPhonetic.getData().getTranslation(),wordPhonetic.getData().getAudio());
                        }
                    }
                    @Override
                    protected void onCallError(int code,String msg, Call call, Exception e) {
                        showToast(msg);
                    }
                    @Override
                    protected void onAfter() {

                    }
                });
    }

    /**
     * Switches the first item's timer labels between the prepare layout (You have, Prepare:, blue
     * time) and the recording layout (record hint, Time:, darker blue). It waits until
     * bindRecordViews has found the views.
     */
    private void updateRecordHint() {
        if (surTimeView == null || surTypeView == null) {
            return;
        }
        if (preparing) {
            prepareText.setText("You have");
            prepareText.setVisibility(View.VISIBLE);
            secondHintView.setVisibility(View.VISIBLE);
            recordTimeView.setVisibility(View.VISIBLE);
            surTypeView.setText("Prepare:");
            surTimeView.setTextColor(Color.parseColor("#3399ff"));
            recordHintView.setVisibility(View.GONE);
        } else {
            recordHintView.setVisibility(View.VISIBLE);
            recordHintView.setText(R.string.Record_hint);
            prepareText.setVisibility(View.GONE);
            secondHintView.setVisibility(View.GONE);
            recordTimeView.setVisibility(View.GONE);
            surTypeView.setText("Time:");
            surTimeView.setTextColor(Color.parseColor("#1e74c9"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After preparation, the timer views are looked up again on resume so a re-laid-out first
        // item gets its labels.
        if (!preparing) {
            bindRecordViews();
        }
    }

    /**
     * Drops pending prepare ticks, clock ticks and the scheduled startRunnable before a question
     * change. Handler.hasCallbacks exists only from API 29, so on older systems a scheduled
     * startRunnable is left in place.
     */
    public void cancelPendingMessages() {
        if (handler != null) {
            if (handler.hasMessages(13)) {
                handler.removeMessages(13);
            }
            if (handler.hasMessages(12)) {
                handler.removeMessages(12);
            }
            if (Build.VERSION.SDK_INT >= 29) {
                if (handler.hasCallbacks(startRunnable)) {
                    handler.removeCallbacks(startRunnable);
                }
            }
        }
    }

    /**
     * Sends written text for scoring with a fixed first field "3", the given type and this
     * questionId. writeFromDictation shows a short result popup and returns early. Other types
     * store the returned analysis, redraw item 0 and may open a radar chart. Every path ends with
     * a success toast and a RefreshListDataEvent.
     */
    private void submitWriting(String content, int type) {
        OkGo.<String>post(HttpUrl.practiceCommentUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new PostPracticeCommentBody("3", content, type, questionId)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WritePracticeErrorData writeData = GsonUtil.fromJson(response.body(), WritePracticeErrorData.class);
                        boolean commentApplied = !TextUtils.isEmpty(questionCode);
                        if (commentApplied) {
                            if ("writeFromDictation".equals(questionCode)) {
                                // userType 1 gets the plain success text; other users get the text
                                // inviting them to upgrade.
                                if (HttpUrl.userType == 1) {
                                    showToast(getResources().getString(R.string.submit_successfully));
                                } else {
                                    showToast(getResources().getString(R.string.submit_successfully_toVip));
                                }
                                // The dictation popup appears only when the reply has members
                                // other than 0 and an analysis.
                                if (writeData != null && writeData.getData() != null && writeData.getData().getMembers() != 0
                                        && writeData.getData().getArticleTestDomain() != null) {
                                    ShowPopWinowUtil.showWfdResult(getActivity(),
                                            writeData.getData().getArticleTestDomain().getContent().getTotal(),
                                            writeData.getData().getArticleTestDomain().getContent().getScore(),
                                            writeData.getData().getArticleTestDomain().getAnswer(),
                                            writeData.getData().getArticleTestDomain().getAnswerAnalysis());
                                }
                                EventBus.getDefault().post(new RefreshListDataEvent(questionId));
                                return;
                            }
                            if (practiceData != null && practiceData.getData() != null && ArrayListUtil.isNotEmpty(practiceData.getData().getDatas())
                                    && writeData != null && writeData.getData() != null) {
                                practiceData.getData().getDatas().get(0).setArticleTestDomain(writeData.getData().getArticleTestDomain());
                            }
                            practiceAdapter.notifyItemChanged(0);
                        }
                        if (writeData != null && writeData.getData() != null && writeData.getData().getMembers() != 0
                                && writeData.getData().getArticleTestDomain() != null) {
                            if (writeData.getData().getArticleTestDomain().getErrors() != null && writeData.getData().getArticleTestDomain().getErrors().size() > 0) {
                                int grammar = 0;
                                int other = 0;
                                // Errors of type grammar are counted apart from all other error
                                // types.
                                for (int i = 0; i < writeData.getData().getArticleTestDomain().getErrors().size(); i++) {
                                    if (writeData.getData().getArticleTestDomain().getErrors().get(i).getType().equals("grammar")) {
                                        grammar++;
                                    } else {
                                        other++;
                                    }
                                }
                                if (writeData.getData().getArticleTestDomain().getSpelling() != null) {
                                    // Sub-scores are mapped for the chart. Content out of 3 maps
                                    // as score × 1.3333 + 2, so 3 gives about 6; other content
                                    // totals map as score × 2 + 2, so 2 gives 6. Form out of 1
                                    // maps as score × 4 + 2, so 1 gives 6.
                                    float content = (writeData.getData().getArticleTestDomain().getContent().getTotal() == 3) ?
                                            writeData.getData().getArticleTestDomain().getContent().getScore() * 1.3333F + 2.0F :
                                            writeData.getData().getArticleTestDomain().getContent().getScore() * 2 + 2;
                                    float form = writeData.getData().getArticleTestDomain().getForm().getTotal() == 1 ?
                                            (writeData.getData().getArticleTestDomain().getForm().getScore() * 4 + 2) :
                                            (writeData.getData().getArticleTestDomain().getForm().getScore() * 2 + 2);
                                    float spelling = writeData.getData().getArticleTestDomain().getSpelling().getScore() * 2 + 2;
                                    float vocabulary = writeData.getData().getArticleTestDomain().getVocabulary().getScore() * 2 + 2;
                                    float grammarScore = writeData.getData().getArticleTestDomain().getGrammar().getScore() * 2 + 2;
                                    ShowPopWinowUtil.showRadarView(getActivity(), writeData.getData().getId(), content, form, vocabulary, grammarScore, spelling, grammar, other, questionId);
                                } else if (writeData.getData().getArticleTestDomain().getContent() != null) {
                                    float content = (writeData.getData().getArticleTestDomain().getContent().getTotal() == 3) ?
                                            writeData.getData().getArticleTestDomain().getContent().getScore() * 1.3333F + 2.0F :
                                            writeData.getData().getArticleTestDomain().getContent().getScore() * 2 + 2;
                                    float form = 0;
                                    if (writeData.getData() != null && writeData.getData().getArticleTestDomain() != null && writeData.getData().getArticleTestDomain().getForm() != null) {
                                        form = writeData.getData().getArticleTestDomain().getForm().getTotal() == 1 ?
                                                (writeData.getData().getArticleTestDomain().getForm().getScore() * 4 + 2) :
                                                (writeData.getData().getArticleTestDomain().getForm().getScore() * 2 + 2);
                                        float vocabulary = writeData.getData().getArticleTestDomain().getVocabulary().getScore() * 2 + 2;
                                        float grammarScore = writeData.getData().getArticleTestDomain().getGrammar().getScore() * 2 + 2;
                                        ShowPopWinowUtil.showRadarView1(getActivity(), writeData.getData().getId(), content, form, vocabulary, grammarScore, grammar, other, questionId);
                                    }
                                }
                            }
                        }
                        if (HttpUrl.userType == 1) {
                            showToast(getResources().getString(R.string.submit_successfully));
                        } else {
                            showToast(getResources().getString(R.string.submit_successfully_toVip));
                        }
                        EventBus.getDefault().post(new RefreshListDataEvent(questionId));
                    }
                });
    }

    /**
     * Runs onRecordPermissionGranted once the microphone and storage permissions are granted, and
     * onRecordPermissionDenied otherwise.
     */
    private void requestRecordPermission() {
        PermissionHelper.runOnPermissionGranted(getActivity(),
                () -> onRecordPermissionGranted(),
                () -> onRecordPermissionDenied(),
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void onRecordPermissionGranted() {
        // With evaluateEngine 1, recording starts only after the socket is connected; otherwise it
        // starts at once.
        if (Constants.AppConfig.evaluateEngine == 1) {
            fetchWebSocketUrl();
        } else {
            startRecordWithPermission(this);
        }
    }

    private void onRecordPermissionDenied() {
        // Stores that the permission was refused, under the permission name as key, then tells the
        // user.
        SharedPreferenceUtil.put(getActivity(), Manifest.permission.RECORD_AUDIO, true);
        showToast("相关权限被拒绝，该功能无法正常使用");
    }

    /**
     * For readAloud, asks the server to sign a WebSocket URL for the evaluation host, then
     * connects on a worker thread. Other types are ignored.
     */
    private void fetchWebSocketUrl() {
        if (!TextUtils.isEmpty(questionCode)) {
            switch (questionCode) {
                case "readAloud":
                    // The first endpoint is used only when the time zone is GMT+08:00 and the
                    // netCode preference is false; every other case, including other time zones,
                    // uses the second endpoint.
                    String domain = "GMT+08:00".equals(I18NUtils.getCurrentTimeZone()) ? ((boolean) SharedPreferenceUtil.get(getActivity(), "netCode", false)) ? String.format("wss://%s%s", "ise-api-sg.xf-yun.com", "/v2/ise") : String.format("wss://%s%s", "ise-api.xfyun.cn", "/v2/open-ise") : String.format("wss://%s%s", "ise-api-sg.xf-yun.com", "/v2/ise");
                    OkGo.<XunFeiUrlBean>post(HttpUrl.xunFeiAuthUrl)
                            .tag(uuid)
                            .params("hostUrl", domain)
                            .execute(new NetCallback<XunFeiUrlBean>(this){
                                @Override
                                protected void onCallResponse(XunFeiUrlBean bean) {
                                    webSocketUrl = bean.getData();
                                    // Clears a stop left from an earlier session so the new
                                    // connection's messages are parsed.
                                    stopRequested = false;
                                    connectWebSocketAsync();
                                }

                                @Override
                                protected void onCallError(int i, String msg, Call call, Exception e) {
                                    showToast("getAuthor_error:" + msg);
                                }

                                @Override
                                protected void onAfter() {

                                }
                            });
                    break;
            }
        }
    }

    private void connectWebSocketAsync() {
        // Connecting blocks, so it runs on a network thread.
        ThreadManager.executeOnNetWorkThread(() -> connectWebSocket());
    }

    /**
     * Opens the evaluation socket when none exists and, about 100 ms after connecting, starts
     * recording on the UI thread through ivRecord's queue. A final message with status 2 decodes
     * the result, saves and measures the recording, counts and posts the practice, parses phone
     * scores and closes the socket.
     */
    private void connectWebSocket() {
        if (webSocketClient == null) {
            URI uri = null;
            try {
                uri = new URI(webSocketUrl);
            } catch (URISyntaxException | AssertionError e) {
                e.printStackTrace();
            }
            webSocketClient = new WebSocketClient(uri, new Draft_6455()) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                }

                @Override
                public void onMessage(String message) {
                    // A stop requested by finishRecordingSession closes the socket on the next
                    // message without reading it.
                    if (stopRequested) {
                        webSocketClient.close();
                        webSocketClient = null;
                        stopRequested = false;
                        return;
                    }
                    XunFeiCallBackBean bean = GsonUtil.fromJson(message, XunFeiCallBackBean.class);
                    // Code 0 is success; only the status 2 message carries the final base64
                    // result. Any other code shows the code and ends the session.
                    if (bean != null && bean.getCode() == 0) {
                        if (bean.getData() != null && bean.getData().getStatus() == 2) {
                            if (!TextUtils.isEmpty(bean.getData().getData())) {
                                try {
                                    // The temporary outfile.wav is copied to userId + questionId +
                                    // ".mp3" in the files directory, where requestData looks for
                                    // readAloud recordings, and its length is measured in whole
                                    // seconds.
                                    XunFeiVoiceTestManager.getInstance(getActivity()).setAudioPath(Constants.getTempDir() + "outfile.wav");
                                    audioResult = new String(Base64.decode(bean.getData().getData().getBytes("UTF-8"), Base64.DEFAULT));
                                    com.lormetix.client.utils.FileUtils.copyFile(NewPracticeActivity.this, Constants.getTempDir() + "outfile.wav", getFilesDir() + "/", HttpUrl.userId + questionId + ".mp3");
                                    XunFeiVoiceTestManager.getInstance(getActivity()).setReferenceText(getFilesDir() + "/" + HttpUrl.userId + questionId + ".mp3");
                                    MediaPlayer mediaplayer = new MediaPlayer();
                                    try {
                                        mediaplayer.setDataSource(getFilesDir() + "/" + HttpUrl.userId + questionId + ".mp3");
                                        mediaplayer.prepare();
                                        audioData = new AudioData(getFilesDir() + "/" + HttpUrl.userId + questionId + ".mp3", mediaplayer.getDuration() / 1000);
                                        mediaplayer.release();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    addPracticeCount();
                                    UploadRecordUtil.postVoiceTest(NewPracticeActivity.this,
                                            questionId,
                                            audioResult,
                                            RecogUtils.getRecordDuration(null),
                                            uuid);
                                    try {
                                        xmlRaTestResult = XmlParserUtils.parseXMLWithPull2RATest(audioResult);
                                        fillPhoneScores(xmlRaTestResult, wordScore);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    stopMessage = Message.obtain(handler, 670);
                                    stopMessage.sendToTarget();
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                webSocketClient.close();
                                webSocketClient = null;
                            }
                        }
                    } else {
                        showToast("录音出现错误，错误代码 :" + bean.getCode());
                        finishRecordingSession();
                    }
                }

                @Override
                public void onClose(int arg0, String reason, boolean arg2) {
                    // A close during recording dismisses the dialog and ends the session. A reason
                    // containing 403 drops the client, fetches a new signed URL and reconnects.
                    if (PlayAudioListener.isRecording) {
                        if (recordDialog != null && recordDialog.isShowing()) {
                            recordDialog.dismiss();
                        }
                        finishRecordingSession();
                    }
                    if (!TextUtils.isEmpty(reason) && reason.contains("403")) {
                        webSocketClient = null;
                        fetchWebSocketUrl();
                        showToast("测评引擎超时，正在重新连接..");
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (PlayAudioListener.isRecording) {
                        finishRecordingSession();
                    }
                }
            };
            try {
                // Waits for the handshake so frames sent after it find an open socket.
                webSocketClient.connectBlocking();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ivRecord.postDelayed(() -> startRecordWithPermissionDelayed(), 100);
        }
    }

    private void startRecordWithPermissionDelayed() {
        startRecordWithPermission(this);
    }

    /**
     * Builds one WebSocket frame and sends it on a network thread. An empty audioBase64 builds the
     * opening frame with the reference text. The value "end" builds the closing frame with status
     * 2 and no data. Anything else is sent as an audio frame with status 1.
     */
    private void sendRecognitionFrame(String speechContent, String audioBase64) {
        ParamBuilder paramBuilder = new ParamBuilder();
        if (TextUtils.isEmpty(audioBase64)) {
            // The opening frame has three parts: a common block whose app id is picked by time
            // zone, business settings (ssb command, chapter reading, UTF-8, raw 16 kHz L16 audio),
            // and data with status 0. The reference text is prefixed with a byte order mark.
            paramBuilder.add("common", new ParamBuilder()
                            .add("app_id", "GMT+08:00".equals(I18NUtils.getCurrentTimeZone()) ? "YOUR_XFYUN_APP_ID_CN" : "YOUR_XFYUN_APP_ID_INTL"))
                    .add("business", new ParamBuilder().add("category", "read_chapter").add("rstcd", "utf8").add("sub", "ise")
                            .add("ent", "en_vip").add("tte", "utf-8").add("cmd", "ssb").add("auf", "audio/L16;rate=16000").add("aue", "raw").add("text", '\ufeff' + speechContent))
                    .add("data", new ParamBuilder().add("status", 0).add("data", ""));
        } else {
            String end = "end";
            paramBuilder.add("business", new ParamBuilder().add("cmd", "auw").add("aus", end.equals(audioBase64) ? 4 : 2).add("aue", "raw"))
                    .add("data", new ParamBuilder().add("status", end.equals(audioBase64) ? 2 : 1).add("data", end.equals(audioBase64) ? "" : audioBase64).add("data_type", 1).add("encoding", "raw"));
        }
        ThreadManager.executeOnNetWorkThread(() -> sendBuilder(paramBuilder));
    }

    private void sendBuilder(ParamBuilder builder) {
        // Frames are dropped when no socket is open.
        if (webSocketClient != null && webSocketClient.isOpen()) {
            try {
                webSocketClient.send(builder.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the stream with the reference text, then streams microphone chunks from RecogUtils
     * through onAudioChunk.
     */
    private void startRecognitionWithText(String recognizeText) {
        sendRecognitionFrame(recognizeText, "");
        audioStatus = 0;
        RecogUtils.start((data, offset, len) -> onAudioChunk(data, offset, len));
    }

    /**
     * Per-chunk state machine. State 0 sends the first frame (aus 1) and moves to 1. State 1 sends
     * more audio (aus 2). An empty chunk forces state 2, which sends the last frame (aus 4, status
     * 2) and returns to -1, after which chunks are ignored.
     */
    private void onAudioChunk(byte[] data, int offset, int len) {
        if (data.length <= 0) {
            audioStatus = 2;
        }
        switch (audioStatus) {
            case 0:
                sendAudioFrame(webSocketClient, 1, 1, Base64.encodeToString(data, 0));
                audioStatus = 1;
                break;
            case 1:
                sendAudioFrame(webSocketClient, 2, 1, Base64.encodeToString(data, 0));
                break;
            case 2:
                sendAudioFrame(webSocketClient, 4, 2, "");
                audioStatus = -1;
                break;
            default:
                break;
        }
    }

    /**
     * Sends one audio frame: audioStatusParam goes into business.aus and the business argument
     * into data.status. Nothing is sent when the client is null or closed.
     */
    public void sendAudioFrame(WebSocketClient client, int audioStatusParam, int business, String audio) {
        ParamBuilder paramBuilder = new ParamBuilder();
        paramBuilder.add("business", new ParamBuilder().add("cmd", "auw").add("aus", audioStatusParam).add("aue", "raw"))
                .add("data", new ParamBuilder().add("status", business).add("data", audio).add("data_type", 1).add("encoding", "raw"));
        if (client != null && client.isOpen()) {
            try {
                Log.i("BaseOralActivity", "WebSocketClient   send: audio");
                client.send(paramBuilder.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the given result text when textUploadEnabled is true; the reply and any error are
     * ignored.
     */
    private void uploadTextForScore(String content) {
        if (textUploadEnabled) {
            OkGo.post(HttpUrl.uploadTextUrl)
                    .tag(uuid)
                    .params("content", content)
                    .execute(new NetCallback<XunFeiUrlBean>(getActivity()) {
                        @Override
                        protected void onCallResponse(XunFeiUrlBean bean) {

                        }

                        @Override
                        protected void onCallError(int i, String msg, Call call, Exception e) {

                        }

                        @Override
                        protected void onAfter() {

                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // The share sheet is closed before the base teardown.
        dismissBottomSheet();
        super.onDestroy();
    }

    /**
     * Dismisses the share sheet if it is showing and drops the reference so it is not reused.
     */
    private void dismissBottomSheet() {
        if (bottomSheetDialog != null) {
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
            bottomSheetDialog = null;
        }
    }
}
