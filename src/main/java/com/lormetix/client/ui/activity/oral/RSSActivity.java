/*
 * Runs a repeat-sentence practice screen. It loads one question over HTTP, plays the question's
 * prompt audio after a prepare countdown, records and scores the spoken answer with the speech
 * engine, and shows the scores as bars and on a result page. Network callbacks, timers and engine
 * callbacks post numbered messages, and handleMessage turns them into view updates. Fields such as
 * readAloudData, idle, countdownSeconds, raScore and getBackResult carry state between these
 * steps, and bindContent fills readAloudData before playback or recording reads it. Scores are
 * saved in preferences per user and question, and initPlayback restores them when the question is
 * opened again.
 */
package com.lormetix.client.ui.activity.oral;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.tu.loadingdialog.LoadingDialog;
import com.chivox.cube.output.RecordFile;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.CustomSpannable;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.AudioData;
import com.lormetix.client.entity.oral.ReadAloudData;
import com.lormetix.client.entity.oral.RsRecordDataNew;
import com.lormetix.client.entity.oral.SaveLastData;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.entity.scores.GetBack1;
import com.lormetix.client.entity.scores.RAScore;
import com.lormetix.client.entity.scores.WordScore;
import com.lormetix.client.eventbus.AddWordFavoriteSuccesEvent;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.CutToMessageEvent;
import com.lormetix.client.eventbus.InteractionSumtEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.StopPlayingEvent;
import com.lormetix.client.eventbus.UserCollectRefreshRawEvent;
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
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.FileUtil;
import com.lormetix.client.utils.FileUtils;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.MyCustomPopUtil;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.utils.XmlParserUtils;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.MyProgressBar;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;
import com.lormetix.client.widgets.fabbutton.FabButton;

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
 * Registered for routing under the path shown. Implementing DialogListener routes the record
 * dialog's start, stop and dismiss callbacks to onRecordStart, onRecordStop and onDialogDismissed
 * near the end of the class.
 */
@Route(path = "/practice/RSSActivity")
public class RSSActivity extends BaseOralAudioActivity implements BaseOralActivity.DialogListener {
    @BindView(R.id.ll_videoTitle)
    LinearLayout llVideoTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_commentAndShare)
    LinearLayout llCommentAndShare;

    @BindView(R.id.rl_bottom_choose)
    LinearLayout rlBottomChoose;
    @BindView(R.id.inner_handle)
    ImageView innerHandle;
    @BindView(R.id.inner_primary)
    ScrollView innerPrimary;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_lastclick)
    TextView tvLastclick;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_caoZaLine)
    TextView tvCaoZaLine;
    @BindView(R.id.ll_setting_old)
    LinearLayout llSettingOld;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.tv_setting_new)
    TextView tvSettingNew;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.iv_caoZaYin)
    ImageView ivCaoZaYin;
    @BindView(R.id.ll_prompt)
    LinearLayout llPrompt;
    @BindView(R.id.mSplit)
    SplitView mSplit;
    @BindView(R.id.is_vip)
    ImageView isVip;
    @BindView(R.id.test_vip_count)
    TextView testVipCount;
    @BindView(R.id.usericon)
    RoundedImageView usericon;
    @BindView(R.id.mContent)
    XQJustifyTextView mContent;
    @BindView(R.id.mAnswer)
    RelativeLayout mAnswer;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.tv_recordHint)
    TextView tvRecordHint;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.mDismiss)
    ShadowRelativeLayout mDismiss;
    @BindView(R.id.mAnswerDismiss)
    TextView mAnswerDismiss;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_discern)
    TextView tvDiscern;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.mTesting)
    ImageView mTesting;

    @BindView(R.id.ll_voiceProgressBar)
    LinearLayout llVoiceProgressBar;
    @BindView(R.id.iv_voicePlay)
    ImageView ivVoicePlay;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.voiceProgress)
    MyProgressBar voiceProgress;
    @BindView(R.id.ra_content_l)
    LinearLayout raContentL;
    @BindView(R.id.ra_content_bg)
    LinearLayout raContentBg;
    @BindView(R.id.ra_pron_l)
    LinearLayout rsPronl;
    @BindView(R.id.ra_pron)
    TextView rsPron;
    @BindView(R.id.ra_pron_bg)
    LinearLayout rsPronBg;
    @BindView(R.id.ra_pron_cl)
    TextView rsPronCl;
    @BindView(R.id.ra_overall_l)
    LinearLayout rsOveralll;
    @BindView(R.id.ra_overall)
    TextView rsOverall;
    @BindView(R.id.ra_overall_bg)
    LinearLayout rsOverallBg;
    @BindView(R.id.ra_overall_cl)
    TextView rsOverallCl;
    @BindView(R.id.ra_flue_l)
    LinearLayout rsFluel;
    @BindView(R.id.ra_flue)
    TextView rsFlue;
    @BindView(R.id.ra_flue_bg)
    LinearLayout rsFlueBg;
    @BindView(R.id.ra_flue_cl)
    TextView rsFlueCl;
    @BindView(R.id.rl_times)
    RelativeLayout rlTimes;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.asq_review)
    TextView asqReview;
    @BindView(R.id.asq_share)
    TextView asqShare;
    @BindView(R.id.ll_bandChart)
    LinearLayout llBandChart;
    @BindView(R.id.asq_cl2)
    TextView asqCl2;
    @BindView(R.id.tv_scoreMode)
    TextView tvScoreMode;
    @BindView(R.id.tv_imitationExercise)
    TextView tvImitationExercise;
    @BindView(R.id.tv_noLongerPrompt)
    TextView tvNoLongerPrompt;
    @BindView(R.id.mMessage)
    TextView mMessage;
    @BindView(R.id.floatbutton)
    DragFloatActionButton mFloatButton;
    @BindView(R.id.ll_scoreMap)
    RelativeLayout llScoreMap;
    @BindView(R.id.tv_scoreModeTips)
    TextView tvScoreModeTips;
    TextPaint boldPaint;
    TextPaint normalPaint;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.vp_b)
    CustomViewPager vpB;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.ra_content)
    TextView raContent;
    @BindView(R.id.ra_content_cl)
    TextView raContentCl;
    @BindView(R.id.mNoVoice)
    ImageView mNoVoice;
    @BindView(R.id.mOverScore)
    TextView mOverScore;
    @BindView(R.id.voice_mid_vp)
    CustomViewPager voiceMidVp;
    @BindView(R.id.asq_cl)
    TextView asqCl;

    /**
     * Inflated in initView from the screen layout without a parent. Its only use here is as the
     * root argument that lookupWord passes to showWordPopup.
     */
    private View rootView;
    /**
     * Content view of the current word dialog, replaced each time showWordPopup runs. Handler
     * cases 675, 676 and 1851 look up their views in it, so they need a dialog to have been built
     * first.
     */
    private View popupView;
    /**
     * Progress of the word dialog's record button. It is set back to 0 whenever an answer or word
     * recording ends.
     */
    private int recordProgress = 0;
    /**
     * Set by the player's onError callback and cleared by playAnswerAudio. While it is true, the
     * play button replays the question's audioPath instead of toggling pause and resume.
     */
    private boolean playError = false;
    /**
     * Set when a question request fails and cleared at the start of every bindContent. While it is
     * true, the play and next buttons call bindContent again instead of acting.
     */
    private boolean loadFailed = false;

    /**
     * Last question response, filled by bindContent. Most methods read datas.get(0) directly, so
     * they expect a response that passed hasValidData.
     */
    private ReadAloudData readAloudData;
    /**
     * Apart from recording, this also turns false when prompt playback starts, either after the
     * countdown or on a play tap, which switches the labels from Prepare to Time. bindContent sets
     * it back to true for each question.
     */
    private boolean idle = true;//true不在录音,false录音中

    /**
     * Shared by the answer-length countdown and the word dialog's five-second countdown, so only
     * one of them runs at a time. cancelCountdown cancels it and sets it to null.
     */
    private MyCountDownTimer countDownTimer;
    /**
     * Seconds left in the prepare countdown run by message 13. It keeps falling below zero after
     * playback starts. initPlayback loads it from the question's audioPlayAfter, and bindContent
     * resets it to 0.
     */
    private int countdownSeconds = 0;
    /**
     * Seconds counted up by message 12 while idle is false and shown as the Time value.
     * bindContent resets it to 0.
     */
    private int elapsedSeconds = 0;
    /**
     * True once the prompt audio has finished. A later resume then restarts the progress tick,
     * because onComplete removed it. Every pause sets it back to false.
     */
    private boolean playbackCompleted = false;

    private RecordFile recordFile = null;

    /**
     * Holds the learner's recording. Handler case 1 and the voice play button always use entry 0.
     */
    private List<AudioData> audioList;
    private String copiedText;
    private String sentToFriendsText;
    private String evaluationNotFinishedText;
    private String requestFailedText;
    private String checkNetworkText;
    private String engineLoadingErrorText;
    private String recordingNotCompleteText;
    private String scoreDataAbnormalText;
    private String noSoundText;
    private String recordingLowText;
    private String tooManyParticipantsText;
    private String recordingNoisyText;
    private String networkUnstableText;
    private String recordingProblemText;
    private String uploadFailedText;
    private String loadingRecordingFile;
    private String recordingShort;
    private String collectSuccessText;
    private String cancelCollectionText;
    private String lastProblemText;
    private String shareSuccessText;

    private List<AudioData> audioDataList = new ArrayList<>();

    /**
     * Set back to 1 on every question change.
     */
    private int problemIndex = 1;
    /**
     * Holder for the last message obtained and sent. It is never read back, so it carries no
     * state.
     */
    private Message uiMessage;
    private Message settingsMessage;
    /**
     * Both adapters are created once by the first initPlayback. pracAdapter pages the two practice
     * fragments and soundWaveAdapter pages the three wave fragments.
     */
    private MyPagerAdapter pracAdapter;
    private MyPagerAdapter1 soundWaveAdapter;
    private SharedPreferences prefs;
    /**
     * 0 until initPlayback has built the pagers. After that, question changes refresh the existing
     * practice fragments by message instead of rebuilding them.
     */
    private int pagerInitState = 0;

    public int selectedTab = 0;
    public int selectedSegment = 0;
    public int lastSelectedIndex = -1;
    /** The number of repeat-sentence questions, from the loaded page. */
    private int totalCount;
    /** The sentence sub-type the list was filtered by ("sentenceTag" extra). */
    private int sentenceTag;
    /**
     * Two PracticeDetailVoiceFragment pages of types 2 and 3, created by the first initPlayback.
     * Entry 0 also receives message 1645 and is stopped by stopInteractionPlaying, and both
     * entries receive message 1417.
     */
    private ArrayList<PracticeDetailVoiceFragment> practiceFragments = new ArrayList<>();
    /**
     * Every place that fills this list adds exactly three SoundWaveFragment pages for positions 0,
     * 1 and 2. Case 1749 rotates the pager only when all three are present.
     */
    private ArrayList<Fragment> waveFragments = new ArrayList<>();
    /**
     * Filled with two titles by the first initPlayback. Both pager adapters read their page titles
     * from it by position.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * One-element list holding the word shown in the dialog. It is passed to the collect helpers
     * and the colour pickers.
     */
    private List<String> collectWords;
    /**
     * Collect controls of the current word dialog, set by showWordPopup. Case 261748 skips its
     * update while the layout is still null.
     */
    private LinearLayout popupCollectLayout;
    private TextView popupCollectText;
    private ImageView popupCollectIcon;
    /**
     * Throttle for lookupWord. It is set true after a successful lookup and cleared 1.5 s later by
     * message 1441.
     */
    private boolean wordLookupBusy = false;
    /**
     * Phonetic, translation, audio and collection data of the dialog's word. The lookup and
     * word-test callbacks write it, and showWordPopup, the collect handlers and cases 675 and 1851
     * read it.
     */
    private WordPhonetic popupPhonetic;
    private TextView wordTranslation;
    /**
     * Either scoreMode or imitationExercise, stored under titleChangedTag. Only scoreMode sends
     * the answer to the engine in startEvaluation and draws real values in case 673.
     */
    private String modeTag = "scoreMode";
    /**
     * Answer time in seconds from the question. It is shown in tvRecordTime, and startCountdown
     * turns it into milliseconds.
     */
    private int maxRecordingTime;
    private int screenWidth;
    /**
     * Width factor for the score bars: 1.5 on screens at least 720 px wide, otherwise 1.0. Case
     * 673 multiplies each score by it.
     */
    private float densityScale = 0.0F;
    /**
     * Chooses between the two non-score-mode branches of case 99. recordClick sets it to false
     * before each recording.
     */
    private boolean legacyScoring = false;
    /**
     * Filtered post text of the question, shown as HTML in mContent. When it is empty the float
     * button is hidden.
     */
    private String postContent;
    /**
     * Scores used by the non-legacy branch of case 99 and by the share texts outside score mode.
     * The next button clears it.
     */
    private RsRecordDataNew rsRecordData;
    /**
     * Current answer result. Case 99 and uploadRecording set it, and initPlayback rebuilds it from
     * the saved score. The answer icon opens the result page only while it holds data, and case
     * 108 uses it to restore the score after a failed upload.
     */
    private GetBack getBackResult;
    /**
     * Score-mode result drawn by case 673. Case 99 saves it as JSON under voiceDomain_new plus
     * user id plus question id, and the share texts read its overall value.
     */
    private RAScore raScore;
    /**
     * Parsed XML of the last engine result. Case 675 reads the first sentence's total_score from
     * it; if it is null or empty, the score is taken as 0.
     */
    private XmlParserUtils.Xml2RATestBean xmlResult;
    private AlertDialog wordPopupDialog;
    /**
     * Text last passed to evaluateSpeech, after question keys were replaced. Case 99 stores it as
     * the text of the single detail entry.
     */
    private String evaluatedText;
    /**
     * Record button of the current word dialog, set only by showWordPopup. startRecordCountdown
     * and finishRecordCountdownUi drive its progress and icons.
     */
    private FabButton recordButton;
    private WordScore wordScore;
    private boolean pendingFlag = false;
    private VoiceListData voiceListData;
    private Message voiceProgressMessage;
    /**
     * Plays the learner's own recording. The next button and onDestroy release it and set it to
     * null. showPracticeHint, initVoicePlayer and the evaluation callback create a new one when it
     * is needed.
     */
    private MediaPlayer answerPlayer;
    private ScreenListener screenListener;
    /**
     * Loading dialog whose text depends on the quickTest preference. It is dismissed when the
     * engine result, an engine error or the upload response arrives.
     */
    private LoadingDialog testLoadingDialog;
    private Message timerMessage;
    /**
     * Question id from the intent. While it is set, bindContent loads that exact question instead
     * of the page, and that request's onFinish clears it so later loads go by pageNo.
     */
    private String extraId;
    /**
     * Keeps case 13 from starting a second elapsed-time chain when playback begins. bindContent
     * resets it for each question.
     */
    private boolean countdownStarted = false;
    /**
     * Server id of the last uploaded answer, used in share links. A value of -1 makes the app
     * share button show the upload-failed toast.
     */
    private long recordId;
    private int defaultOrder = 2;

    /**
     * Dispatches the numbered messages this class posts to handler. Every periodic tick and every
     * asynchronous result changes the views through one of these cases, and unlisted numbers are
     * ignored.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            //试听
            case 1:
                // Plays the first recording through showPracticeHint and shows its length. An
                // empty list does nothing. It is sent after each answer evaluation, after each
                // recorder result, and by the voice play button when no player exists.
                if (audioList.size() != 0) {
                    tvDuration.setText(audioList.get(0).getAudioLengthStr());
                    showPracticeHint(audioList.get(0).getPath());
                }
                break;
            // Progress tick for the prompt audio. The bar shows the position, and the label shows
            // total length minus position as time left, so 30000 ms at position 12000 shows 18000
            // ms. It reschedules itself every 500 ms until onComplete removes message 2 or
            // bindContent clears all messages.
            case 2:
                try {
                    sbProgress.setProgress(playerManager.getCurrentTime());
                    tvStart.setText(formatDuration(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The reschedule sits outside the try block, so a failed read does not end the
                // tick.
                handler.sendEmptyMessageDelayed(2, 500L);
                break;
            // Recording progress tick in percent: position 1500 ms of a 6000 ms recording gives
            // 25. A read that throws, for example when the duration is 0 and the division fails,
            // is caught. The tick keeps rescheduling every 500 ms until the completion listener in
            // showPracticeHint removes message 6.
            case 6:
                //设置当前播放的位置
                try {
                    voiceProgress.setProgress(answerPlayer.getCurrentPosition() * 100 / answerPlayer.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(6, 500L);
                break;
            case 12:
                // Counts elapsed time only while idle is false. The first message handled after
                // idle returns to true does not reschedule, which ends the chain.
                if (!idle) {
                    tvSurTime.setText(formatDuration(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000L);
                }
                break;
            // Prepare countdown, one step per second, starting from countdownSeconds. While the
            // value is zero or more, each step shows it, decrements it and reschedules. The first
            // step below zero starts the prompt, the optional caoza sound, the progress tick and,
            // once, the elapsed timer. With audioPlayAfter 3 the label reads 3, 2, 1, 0, and
            // playback starts on the fifth step, about four seconds after the first.
            case 13:
                if (countdownSeconds < 0) {
                    idle = false;
                    updateCountdownLabels();
                    ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                    playerManager.startPlay();
                    if (caoZaYinEnabled) {
                        mediaPlayerUtils.playFromRawFile(RSSActivity.this, R.raw.caoza);
                    }
                    startPlayProgressTick();
                    // Removes any other queued 13, so this step ends the countdown and nothing
                    // else can start the prompt again from it.
                    handler.removeMessages(13);
                    if (!countdownStarted) {
                        uiMessage = Message.obtain(handler, 12);
                        uiMessage.sendToTarget();
                        countdownStarted = true;
                    }
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000L);
                }
                // The prepare value is drawn only while idle. After playback starts, the Time
                // label is left to case 12.
                if (idle) {
                    tvSurTime.setText(formatDuration(countdownSeconds * 1000));
                }
                // The decrement also runs after playback has started, so the value stays below
                // zero. Any later 13, such as one queued by onSettingsChanged, then takes the
                // playback branch at once.
                countdownSeconds--;
                break;
            case 51:
                // Draws the same header as initView. When HttpUrl.isVip is 1, the isVip icon
                // replaces the energy count. Otherwise the count is shown as x plus
                // HttpUrl.energy, in #f84352 at zero and in #4c3f1f above zero.
                if (HttpUrl.isVip == 1) {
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
            case 99:
                // Applies an upload result, where msg.obj is the GetBack built by uploadRecording.
                // The energy label is redrawn first because uploadRecording has already copied the
                // new energy into HttpUrl.energy.
                testVipCount.setText("x" + HttpUrl.energy);
                if (HttpUrl.energy == 0) {
                    testVipCount.setTextColor(Color.parseColor("#f84352"));
                } else {
                    testVipCount.setTextColor(Color.parseColor("#4c3f1f"));
                }
                //刷新评测结果
                if ("scoreMode".equals(modeTag)) {
                    // In score mode a new RAScore is built from the response, so values from the
                    // previous answer are not kept.
                    this.getBackResult = (GetBack) msg.obj;
                    raScore = new RAScore();
                    raScore.setResult(new RAScore.ResultBean());

                    // Attaches the local recording's path and length, so the result page can play
                    // it. With no recording, the fields stay as the server sent them.
                    if (audioList != null && audioList.size() > 0) {
                        getBackResult.getData()
                                .setRecordPath(audioList.get(0).getPath());
                        getBackResult.getData()
                                .setRecordDuration(audioList.get(0).getAudioLength());
                    }

                    // If the record dialog is still open, the result page opens at once with the
                    // question text, title and question code, and the dialog is then closed.
                    if (recordDialog != null && recordDialog.isShowing()) {
                        Bundle bundle = new Bundle();
                        getBackResult.getData()
                                .setMessage(readAloudData.getData()
                                        .getDatas()
                                        .get(0)
                                        .getAnswer());
                        bundle.putSerializable("data", getBackResult);
                        bundle.putString("title", tvTitle.getText().toString());
                        bundle.putString("questionCode", questionCode);
                        navigateToWithBundle(RecordResultActivity.class, bundle);
                        recordDialog.dismiss();
                    }
                    // xfWords is a JSON array of detail entries. Only the words of the first entry
                    // are kept, paired with evaluatedText, so the result holds one detail entry. A
                    // null or empty array leaves the details unset.
                    List<RAScore.ResultBean.DetailsBean> details =
                            (List<RAScore.ResultBean.DetailsBean>) GsonUtil.fromJson(getBackResult.getData()
                                    .getXfWords(), new TypeToken<List<RAScore.ResultBean.DetailsBean>>() {
                            }.getType());
                    if (raScore != null && raScore.getResult() != null) {
                        llVoiceProgressBar.setVisibility(View.VISIBLE);
                        mNoVoice.setVisibility(View.GONE);
                        asqShare.setVisibility(View.VISIBLE);
                        asqReview.setVisibility(View.VISIBLE);

                        if (details != null && !details.isEmpty()) {
                            List<RAScore.ResultBean.DetailsBean> details1List = new ArrayList<>();
                            RAScore.ResultBean.DetailsBean details1 = new RAScore.ResultBean.DetailsBean();
                            details1.setWords(details.get(0)
                                    .getWords());
                            details1.setText(evaluatedText);
                            details1List.add(details1);
                            raScore.getResult()
                                    .setDetails(details1List);
                        }
                        raScore.getResult()
                                .setOverall(getBackResult.getData()
                                        .getOverall());
                        raScore.getResult()
                                .setFluency(getBackResult.getData()
                                        .getFluency());
                        raScore.getResult()
                                .setPron(getBackResult.getData()
                                        .getPronunciation());
                        raScore.getResult()
                                .setId(getBackResult.getData()
                                        .getId());
                        // Overall is shown truncated to an int, so 78.6 becomes 78.
                        mOverScore.setText("" + (int) raScore.getResult()
                                .getOverall());
                        ivAnswer.setImageResource(R.drawable.test_0105);
                        mOverScore.setVisibility(View.VISIBLE);

                        // Case 673 then draws the three score bars from raScore.
                        uiMessage = Message.obtain(handler, 673);
                        uiMessage.sendToTarget();
                        // Stored as JSON under voiceDomain_new plus user id plus question id.
                        // initPlayback reads this key back to restore the score when the same
                        // question is opened again.
                        PreferencesUtil.putString(this,
                                "voiceDomain_new" + HttpUrl.userId + questionId,
                                GsonUtil.toJson(raScore));
                    }
                } else if (legacyScoring && msg.obj instanceof GetBack) {
                    GetBack getBackResult = (GetBack) msg.obj;
                    if (raScore != null && raScore.getResult() != null) {
                        raScore.getResult()
                                .setOverall(getBackResult.getData()
                                        .getOverall());
                        raScore.getResult()
                                .setFluency(getBackResult.getData()
                                        .getFluency());
                        raScore.getResult()
                                .setPron(getBackResult.getData()
                                        .getPronunciation());
                        uiMessage = Message.obtain(handler, 673);
                        uiMessage.sendToTarget();
                    }
                } else if (!legacyScoring && msg.obj instanceof GetBack1) {
                    GetBack1 getBackResult1 = (GetBack1) msg.obj;
                    if (rsRecordData != null && rsRecordData.getResult() != null) {
                        rsRecordData.getResult()
                                .setOverall(getBackResult1.getData()
                                        .getOverall());
                        rsRecordData.getResult()
                                .setFluency(getBackResult1.getData()
                                        .getFluency());
                        rsRecordData.getResult()
                                .setPron(getBackResult1.getData()
                                        .getPronunciation());
                        uiMessage = Message.obtain(handler, 673);
                        uiMessage.sendToTarget();
                    }
                }
                break;
            case 108:
                // Sent when the upload fails. If a result is still held, its icon and overall
                // value come back; otherwise the default icon is shown and the score is hidden.
                // The record dialog is closed either way.
                if (getBackResult != null && getBackResult.getData() != null) {
                    ivAnswer.setImageResource(R.drawable.test_0105);
                    mOverScore.setText("" + getBackResult.getData()
                            .getOverall());
                    mOverScore.setVisibility(View.VISIBLE);
                } else {
                    mOverScore.setVisibility(View.GONE);
                    ivAnswer.setImageResource(R.drawable.test_default0105);
                }
                if (recordDialog != null && recordDialog.isShowing()) {
                    recordDialog.dismiss();
                }
                break;
            case 673:
                // Draws the three score bars. Each bar is score × densityScale / 0.9 dp wide and
                // 12.5 dp high, so overall 81 on a wide screen gives 81 × 1.5 / 0.9 = 135 dp,
                // which dpToPx turns into pixels. Outside score mode the labels are blanked and
                // the bars get zero width.
                rsPronl.setVisibility(View.VISIBLE);
                rsPron.setVisibility(View.VISIBLE);
                rsOveralll.setVisibility(View.VISIBLE);
                rsOverall.setVisibility(View.VISIBLE);
                rsFlue.setVisibility(View.VISIBLE);
                rsFluel.setVisibility(View.VISIBLE);
                if ("scoreMode".equals(modeTag)) {
                    asqShare.setVisibility(View.VISIBLE);
                    asqReview.setVisibility(View.VISIBLE);
                    int fluency = (int) raScore.getResult()
                            .getFluency();
                    int overall = (int) raScore.getResult()
                            .getOverall();
                    int pron = (int) raScore.getResult()
                            .getPron();
                    rsFlue.setText("" + fluency);
                    rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this,
                            (float) (fluency *
                                    densityScale /
                                    0.9)),
                            dpToPx(this, 12.5F)));
                    rsOverall.setText("" + overall);
                    rsPron.setText("" + pron);
                    //总分进度条
                    rsOveralll.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this,
                            (float) (overall *
                                    densityScale /
                                    0.9)),
                            dpToPx(this, 12.5F)));
                    rsPronl.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this,
                            (float) (pron *
                                    densityScale /
                                    0.9)),
                            dpToPx(this, 12.5F)));
                } else {
                    asqShare.setVisibility(View.GONE);
                    asqReview.setVisibility(View.GONE);
                    rsFlue.setText("");
                    rsFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, densityScale * 0.0F),
                            dpToPx(this, 12.5F)));
                    rsOverall.setText("");
                    rsPron.setText("");
                    rsOveralll.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, densityScale * 0.0F),
                            dpToPx(this, 12.5F)));
                    rsPronl.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, densityScale * 0.0F),
                            dpToPx(this, 12.5F)));
                }
                break;
            case 674:
                // Re-enables the navigation that recordClick disabled. It is sent when an engine
                // result or an engine error arrives.
                ivNext.setEnabled(true);
                ivLeft.setEnabled(true);
                tvProblemNum.setEnabled(true);
                break;
            // Shows a word test result in the dialog. The first sentence's total_score is mapped
            // to 16 × score + 10, so 4.0 shows 74 and a missing result shows 10. The phonetic is
            // coloured by score × 20 against the ScoreArea thresholds, so 4.0 is compared as 80.
            case 675: {
                //单词评测结果
                TextView resultPhoneticText = (TextView) popupView.findViewById(R.id.ra_word_yb);
                TextView contentText = (TextView) popupView.findViewById(R.id.ra_word_content);
                TextView wb = (TextView) popupView.findViewById(R.id.ra_word_wyb);
                TextView wordscore = (TextView) popupView.findViewById(R.id.ra_word_score);
                TextView cl = (TextView) popupView.findViewById(R.id.ra_word_cl);
                TextView bcl = (TextView) popupView.findViewById(R.id.ra_word_bcl);
                TextView cl2 = (TextView) popupView.findViewById(R.id.ra_word_cl2);
                CheckBox ra_word_play3 = (CheckBox) popupView.findViewById(R.id.imageView);
                cl.setVisibility(View.VISIBLE);
                cl2.setVisibility(View.GONE);
                bcl.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.GONE);
                resultPhoneticText.setVisibility(View.VISIBLE);
                wb.setVisibility(View.GONE);
                wordscore.setVisibility(View.VISIBLE);
                ra_word_play3.setVisibility(View.VISIBLE);
                double score = 0.0;
                if (xmlResult != null && xmlResult.getSentence()
                        .size() > 0) {
                    score = xmlResult.getSentence()
                            .get(0)
                            .getTotal_score();
                }
                wordscore.setText("" + (int) (16.0 * score + 10.0));

                //设置颜色
                CustomSpannableStringBuilder spanBuilder = new CustomSpannableStringBuilder();
                // A null phonetic becomes an empty span, which skips the colouring, so the line
                // shows only the two slashes.
                CustomSpannable span = CustomSpannable.Factory.getInstance()
                        .newSpannable(popupPhonetic.getData().getPhonetic() == null ? ""
                                : popupPhonetic.getData().getPhonetic());
                if (span.length() > 0) {
                    double percent = score * 20.0;
                    if (percent > ScoreArea.scoreAreaThree) {
                        span.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.greenColor)),
                                0,
                                span.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (percent > ScoreArea.scoreAreaTwo) {
                        span.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.grayColor)),
                                0,
                                span.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        span.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.redColor)),
                                0,
                                span.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    spanBuilder.append(span);
                }
                resultPhoneticText.setText("/" +
                        spanBuilder +
                        "/");
                break;
            }
            case 676: {
                // Restores the dialog's replay box to its default state after a word test,
                // re-enables the sound box and marks the test manager as not busy.
                voiceTestManager.setBusy(false);
                CheckBox imageView = (CheckBox) popupView.findViewById(R.id.imageView);
                CheckBox ra_word_sound = (CheckBox) popupView.findViewById(R.id.ra_word_sound);
                imageView.setChecked(false);
                imageView.setBackgroundResource(R.drawable.selector_ra_play);//恢复默认状态
                ra_word_sound.setEnabled(true);
                break;
            }
            case 940:
                // Shows the animated image from the fixed URL in ivAnswer and hides the overall
                // score, as uploadRecording also does before posting. The isFinishing check
                // matters because finishRecordingUi sends this message from onDestroy as well.
                if (!isFinishing()) {
                    ImageLoader.getInstance()
                            .loadGif(ivAnswer,
                                    "http://cdn.example/ielts/20210111/c170eb82e4094455ccba74e6dc79bd69.gif");
                    mOverScore.setVisibility(View.GONE);
                }
                break;
            case 1004:
                // Reloads the question at the current pageNo. Recording state is reset, the page
                // is stored under RsPager, the header tab and title data are refreshed, and
                // bindContent runs.
                resetState();
                problemIndex = 1;
                voiceListData = null;
                MobclickAgent.onEvent(this, "Exercise_s_rs_chose");
                getSharedPreferences("data", Context.MODE_MULTI_PROCESS).edit()
                        .putInt("RsPager", pageNo)
                        .commit();
                selectAllTab(tvLastclick, tvProblemNum);
                applyTitleData();
                bindContent();
                break;
            case 1035:
                //录音曲线的变化
                voiceMidVp.removeAllViewsInLayout();
                waveFragments.clear();
                waveFragments.add(SoundWaveFragment.newInstance(msg.obj.toString(), 0, questionId));
                waveFragments.add(SoundWaveFragment.newInstance(msg.obj.toString(), 1, questionId));
                waveFragments.add(SoundWaveFragment.newInstance(msg.obj.toString(), 2, questionId));
                soundWaveAdapter.notifyDataSetChanged();
                break;
            case 1441:
                // Ends the 1.5 s lookup throttle that lookupWord set.
                wordLookupBusy = false;
                break;
            case 1645:
                // Forwards arg1 to the first practice fragment's handler under the same number.
                Message.obtain(practiceFragments.get(0).handler,
                        1645,
                        Integer.valueOf(msg.arg1))
                        .sendToTarget();
                break;
            case 1736:
                dismissLoading();
                break;
            case 1749:
                // Advances the wave pager 0 → 1 → 2 → 0, with arg1 as the current page. Nothing
                // moves unless all three wave pages exist, so a cleared list cannot point the
                // pager at a missing page.
                switch (msg.arg1) {
                    case 0:
                        if (voiceMidVp != null) {
                            if (waveFragments != null && waveFragments.size() == 3) {
                                voiceMidVp.setCurrentItem(1);
                            }
                        }
                        break;
                    case 1:
                        if (voiceMidVp != null) {
                            if (waveFragments != null && waveFragments.size() == 3) {
                                voiceMidVp.setCurrentItem(2);
                            }
                        }
                        break;
                    case 2:
                        if (voiceMidVp != null) {
                            if (waveFragments != null && waveFragments.size() == 3) {
                                voiceMidVp.setCurrentItem(0);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1851: {
                // Fills the dialog's phonetic and translation after a lookup. A null phonetic
                // hides both phonetic lines but keeps their space (INVISIBLE) and hides the
                // translation. An empty phonetic removes the lines (GONE) but still shows the
                // translation.
                wordTranslation = (TextView) popupView.findViewById(R.id.word_fanyi);
                //音标
                TextView yb = (TextView) popupView.findViewById(R.id.ra_word_byb);
                TextView mb = (TextView) popupView.findViewById(R.id.ra_word_byb2);
                if (popupPhonetic != null
                        && popupPhonetic.getData()
                        .getPhonetic() != null) {
                    if (popupPhonetic.getData()
                            .getPhonetic()
                            .length() > 0) {
                        yb.setText("英音： /" +
                                popupPhonetic.getData()
                                        .getPhonetic() +
                                "/");
                        mb.setText("美音： /" +
                                popupPhonetic.getData()
                                        .getPhoneticAm() +
                                "/");
                        yb.setVisibility(View.VISIBLE);
                        mb.setVisibility(View.VISIBLE);
                    } else {
                        yb.setVisibility(View.GONE);
                        mb.setVisibility(View.GONE);
                    }
                    //中文翻译
                    wordTranslation.setVisibility(View.VISIBLE);
                    wordTranslation.setText(popupPhonetic.getData()
                            .getTranslation());
                } else {
                    yb.setVisibility(View.INVISIBLE);
                    mb.setVisibility(View.INVISIBLE);
                    wordTranslation.setVisibility(View.GONE);
                }
                break;
            }
            case 6677:
                // Sent after an engine error. It clears the recording flag, cancels the answer
                // countdown and stops the test.
                PlayAudioListener.isRecording = false;
                cancelCountdown();
                voiceTestManager.stopTest();
                break;
            case 261747:
                // Flips the question's collection flag and its icon. Only switching it on shows
                // the success toast.
                if (readAloudData.getData()
                        .getDatas()
                        .get(0)
                        .getIsCollection() == 0) {
                    readAloudData.getData()
                            .getDatas()
                            .get(0)
                            .setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    readAloudData.getData()
                            .getDatas()
                            .get(0)
                            .setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            //收藏单词刷新
            case 261748:
                // Flips the dialog word's collection flag, its label and its colour icon. Before
                // any dialog has been built the layout field is null, and the update is skipped.
                if (popupCollectLayout != null) {
                    if (popupPhonetic.getData()
                            .getIsColeection() == 0) {
                        popupPhonetic.getData()
                                .setIsColeection(1);
                        popupCollectText.setText(R.string.Collected);
                        setTagIcon(popupPhonetic.getData()
                                .getColor(), popupCollectIcon);
                        showToast(collectSuccessText);
                    } else {
                        popupPhonetic.getData()
                                .setIsColeection(0);
                        setTagIcon(popupPhonetic.getData()
                                .getColor(), popupCollectIcon);
                        popupCollectText.setText(R.string.words);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void readIntentExtras(Bundle extras) {
        // Copies the launch extras into the base-class fields, with defaults for missing keys:
        // page 1, order 0, a page count of 1 and seType 1. pageNo is stored under RsPager in the
        // data preferences, as the next and reload paths also do.
        super.readIntentExtras(extras);
        pageNo = extras.getInt("pageNo", 1);
        filterColor = extras.getInt("color", 0);
        lastClick = extras.getInt("lastClick", 0);
        questionIndex = extras.getInt("showPgaer", 0);
        showPageAll = extras.getInt("showPgaerAll", 1);
        Log.i("BaseOralActivity", "showPgaerAll = " + showPageAll);
        order = extras.getInt("order", 0);
        sentenceTag = extras.getInt("sentenceTag", 0);
        speechType = extras.getInt("seType", 1);
        describeScreen = extras.getInt("diScreen", 0);
        sourceActivity = extras.getString("selectIntentTag");
        getSharedPreferences("data", Context.MODE_MULTI_PROCESS).edit()
                .putInt("RsPager", pageNo)
                .commit();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        copiedText = getResources().getString(R.string.Successfully_copied);
        sentToFriendsText = getResources().getString(R.string.sent_to_friends);
        evaluationNotFinishedText = getResources().getString(R.string.evaluation_not_finished);
        requestFailedText = getResources().getString(R.string.request_failed);
        checkNetworkText = getResources().getString(R.string.check_the_network_connection);
        engineLoadingErrorText = getResources().getString(R.string.engine_loading_error);
        recordingNotCompleteText = getResources().getString(R.string.recording_not_complete);
        scoreDataAbnormalText = getResources().getString(R.string.score_data_abnormal);
        noSoundText = getResources().getString(R.string.No_sound_detected);
        recordingLowText = getResources().getString(R.string.recording_is_low);
        tooManyParticipantsText = getResources().getString(R.string.large_number_participants);
        recordingNoisyText = getResources().getString(R.string.recording_is_noisy);
        networkUnstableText = getResources().getString(R.string.network_is_unstable);
        recordingProblemText = getResources().getString(R.string.problem_while_recording);
        uploadFailedText = getResources().getString(R.string.Data_upload_failed);
        loadingRecordingFile = getResources().getString(R.string.loading_recording_file);
        recordingShort = getResources().getString(R.string.recording_is_short);
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText = getResources().getString(R.string.cancel_collection);
        lastProblemText = getResources().getString(R.string.last_problem);
        shareSuccessText = getResources().getString(R.string.Share_success);
        tvScoreModeTips.setVisibility(View.VISIBLE);
        ivCaoZaYin.setVisibility(View.VISIBLE);
        tvCaoZaLine.setVisibility(View.VISIBLE);
        tvNoLongerPrompt.getPaint()
                .setFlags(Paint.UNDERLINE_TEXT_FLAG);
        llVoiceProgressBar.setVisibility(View.GONE);
        mNoVoice.setVisibility(View.VISIBLE);

        //新版头部
        llSettingOld.setVisibility(View.GONE);
        tvSettingNew.setVisibility(View.VISIBLE);
        tvScoreMode.setVisibility(View.GONE);
        mAnswer.setVisibility(View.VISIBLE);
        rlTimes.setVisibility(View.VISIBLE);

        tvImitationExercise.setVisibility(View.GONE);
        // The dialog text follows the quickTest flag, which defaults to true. The same flag later
        // picks engine type 2 or 3 in startEvaluation and the share id source in asq_share.
        testLoadingDialog =
                ShowPopWinowUtil.initDialog(this, getString((Boolean) SharedPreferenceUtil.get(getActivity(), "quickTest", true) ? R.string.quick_test_mode_dialog : R.string.normal_test_mode_dialog));
        initVoicePlayer();
        mDismiss.setOnClickListener(v -> hideDismissMask(v));
        mAnswerDismiss.setOnClickListener(v -> onLiveDialogClick(v));
        //设置题目代码
        parentCode = "speaking";
        questionCode = "repeatSentence";
        rootView = LayoutInflater.from(this)
                .inflate(R.layout.activity_oral_rs, null);
        //获取上次播放速度
        switch (PreferencesUtil.getString(this, "speed", "x1.0")) {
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
            default:
                break;
        }
        prefs = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);

        // An id extra makes the first bindContent load that exact question instead of a page.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extraId = extras.getString("id");
        }

        // Hides the float button while the split panel is shown and shows it again when the panel
        // hides.
        mSplit.setListener(new SplitView.onShowListener() {

            @Override
            public void onShow() {
                mFloatButton.setVisibility(View.GONE);
            }

            @Override
            public void onHide() {
                mFloatButton.setVisibility(View.VISIBLE);
            }

        });
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        tvTitle.setText("RS");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        audioList = new ArrayList<>();

        if (HttpUrl.isVip == 1) {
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

        // A missing or empty stored mode falls back to scoreMode.
        modeTag = PreferencesUtil.getString(this, "titleChangedTag", "");
        if (modeTag.isEmpty()) {
            modeTag = "scoreMode";
        }
        updateModeTabs();
        // bindContent only starts the request; the question views are filled in its callbacks.
        bindContent();
        llPrompt.setVisibility(View.GONE);

        // A screen of 1080 px gets the 1.5 bar factor; one of 480 px gets 1.0.
        screenWidth = ScreenUtil.getScreenWidth(this);
        if (screenWidth >= 720) {
            densityScale = 1.5f;
        } else {
            densityScale = 1.0f;
        }

        screenListener = new ScreenListener(this);
        // Only screen-off is handled. It pauses the prompt and the recording player and sets both
        // icons back to play, so audio does not keep playing with the screen off.
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOff() {
                if (playerManager != null && playerManager.isPlaying()) {
                    try {
                        playerManager.pause();
                        playbackCompleted = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (ivAudioPlay != null) {
                    ivAudioPlay.setImageResource(R.drawable.play2_0501);
                }

                if (answerPlayer != null && answerPlayer.isPlaying()) {
                    try {
                        answerPlayer.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (ivVoicePlay != null) {
                    ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                }
            }

            @Override
            public void onScreenOn() {
            }

            @Override
            public void onUserPresent() {
            }
        });

    }

    /**
     * Hides the mask over the answer area. onLiveDialogClick shows it again, and bindContent shows
     * it for each new question.
     */
    private void hideDismissMask(View v) {
        mDismiss.setVisibility(View.GONE);
    }

    private void onLiveDialogClick(View v) {
        mDismiss.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindContent() {
        if (mSplit != null) {
            mSplit.resetSplit();
        }
        if (readAloudData != null) {
            if (rsFlue != null) {
                rsFlue.setVisibility(View.INVISIBLE);
                rsFluel.setVisibility(View.INVISIBLE);
                rsOverall.setVisibility(View.INVISIBLE);
                rsOveralll.setVisibility(View.INVISIBLE);
                rsPron.setVisibility(View.INVISIBLE);
                rsPronl.setVisibility(View.INVISIBLE);
                asqShare.setVisibility(View.GONE);
                asqReview.setVisibility(View.GONE);
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                resetProgressView();
            }
            getBackResult = null;
            mDismiss.setVisibility(View.VISIBLE);
        }
        countdownSeconds = 0;
        elapsedSeconds = 0;
        countdownStarted = false;
        // Clearing every queued message stops the progress, elapsed and countdown ticks of the
        // previous question, which would otherwise keep rescheduling themselves.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        idle = true;

        showLoadingDialog();
        // With an id from the intent the question is fetched once by id; otherwise it is fetched
        // by pageNo.
        if (extraId != null) {
            //查询
            OkGo.get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "repeatSentence"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("id", Integer.parseInt(extraId))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            readAloudData = GsonUtil.fromJson(response.body(), ReadAloudData.class);
                            if (hasValidData()) {
                                questionId = readAloudData.getData()
                                        .getDatas()
                                        .get(0)
                                        .getId();
                                totalCount = readAloudData.getData()
                                        .getCount();
                                // The question's orderId becomes pageNo, so next and reload
                                // continue from this question's position.
                                pageNo = readAloudData.getData()
                                        .getDatas()
                                        .get(0)
                                        .getOrderId();
                                maxRecordingTime = readAloudData.getData()
                                        .getDatas()
                                        .get(0)
                                        .getMaxRecordingTime();
                                tvSpeed.setText("x" + playbackSpeed);
                                hotLevel = readAloudData.getData()
                                        .getDatas()
                                        .get(0)
                                        .getHot();
                                tvTitle.setText(readAloudData.getData()
                                        .getDatas()
                                        .get(0)
                                        .getTitle());
                                applyTitleData();
                                updateProblemNum();
                                //替换空格
                                String answerText = readAloudData.getData()
                                        .getDatas()
                                        .get(0)
                                        .getAnswer()
                                        .replace("\u3000", " ")
                                        .replace("\u00a0", " ");
                                // The answer is stored back with full-width and no-break spaces
                                // turned into plain spaces, because makeWordsClickable splits the
                                // text only at ' '.
                                readAloudData.getData()
                                        .getDatas()
                                        .get(0)
                                        .setAnswer(answerText);
                                collectState = readAloudData.getData()
                                        .getDatas()
                                        .get(0)
                                        .getIsCollection();
                                setCollectIcon(readAloudData.getData()
                                        .getDatas()
                                        .get(0)
                                        .getColor(), ivCollect);
                                // initPlayback(true) also queues the prepare countdown and hands
                                // the prompt link to the player.
                                initPlayback(true);
                                EventBus.getDefault()
                                        .post(new PracticeGuidEvent());
                            } else {
                                showToast(requestFailedText);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // readAloudData still holds the previous response at this point, so
                            // that response's msg is shown when one exists; otherwise the generic
                            // request-failed text is shown.
                            loadFailed = true;
                            if (ValidateUtil.isNotNull(readAloudData)) {
                                showToast(readAloudData.getMsg());
                            } else {
                                showToast(requestFailedText);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Runs after success or error. It saves the question id and lastClick
                            // as JSON under speakingrepeatSentencelastData and clears extraId, so
                            // the next load goes by page.
                            dismissLoading();
                            //记录上一次数据
                            SharedPreferenceUtil.put(getActivity(),
                                    parentCode +
                                            questionCode +
                                            "lastData",
                                    GsonUtil.toJson(new SaveLastData(questionId, lastClick)));
                            extraId = null;
                        }
                    });
            return;
        }
        //查询
        OkGo.get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "repeatSentence"))
                .tag(requestTag)
                .params("type", 2)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        readAloudData = GsonUtil.fromJson(response.body(), ReadAloudData.class);
                        if (hasValidData()) {
                            questionId = readAloudData.getData()
                                    .getDatas()
                                    .get(0)
                                    .getId();
                            totalCount = readAloudData.getData()
                                    .getCount();
                            maxRecordingTime = readAloudData.getData()
                                    .getDatas()
                                    .get(0)
                                    .getMaxRecordingTime();
                            tvSpeed.setText("x" + playbackSpeed);
                            hotLevel = readAloudData.getData()
                                    .getDatas()
                                    .get(0)
                                    .getHot();
                            tvTitle.setText(readAloudData.getData()
                                    .getDatas()
                                    .get(0)
                                    .getTitle());
                            applyTitleData();
                            updateProblemNum();
                            //替换空格
                            String answerText = readAloudData.getData()
                                    .getDatas()
                                    .get(0)
                                    .getAnswer()
                                    .replace("\u3000", " ")
                                    .replace("\u00a0", " ");
                            readAloudData.getData()
                                    .getDatas()
                                    .get(0)
                                    .setAnswer(answerText);
                            collectState = readAloudData.getData()
                                    .getDatas()
                                    .get(0)
                                    .getIsCollection();
                            setCollectIcon(readAloudData.getData()
                                    .getDatas()
                                    .get(0)
                                    .getColor(), ivCollect);
                            initPlayback(true);
                            EventBus.getDefault()
                                    .post(new PracticeGuidEvent());
                        } else {
                            // A page without questions stores 1 under RsPager, shows the failure
                            // toast and calls bindContent again.
                            dismissLoading();
                            getSharedPreferences("data", Context.MODE_MULTI_PROCESS).edit()
                                    .putInt("RsPager", 1)
                                    .commit();
                            showToast(requestFailedText);
                            bindContent();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadFailed = true;
                        if (ValidateUtil.isNotNull(readAloudData)) {
                            showToast(readAloudData.getMsg());
                        } else {
                            showToast(requestFailedText);
                        }
                    }

                    @Override
                    public void onFinish() {
                        //记录上一次数据
                        SharedPreferenceUtil.put(getActivity(),
                                parentCode +
                                        questionCode +
                                        "lastData",
                                GsonUtil.toJson(new SaveLastData(questionId, lastClick)));
                        dismissLoading();
                    }
                });
    }

    private void playAnswerAudio() {
        // Hands the prompt link to the player at playbackSpeed. When both links exist,
        // realVoiceEnabled chooses personPath over audioPath. When only one exists, that one is
        // used. With neither, nothing is played. playError is cleared first, so the play button
        // goes back to toggling.
        if (readAloudData == null ||
                readAloudData.getData() == null ||
                readAloudData.getData()
                        .getDatas() == null ||
                readAloudData.getData()
                        .getDatas()
                        .size() == 0) {
            return;
        }
        String readLink = readAloudData.getData()
                .getDatas()
                .get(0)
                .getPersonPath();
        String personLink = readAloudData.getData()
                .getDatas()
                .get(0)
                .getAudioPath();
        playError = false;
        if (readLink == null && personLink == null) {
            return;
        }
        if (readLink != null && personLink != null) {
            if (!realVoiceEnabled) {
                readLink = personLink;
            }
        } else {
            // Exactly one link is non-null here. If it is personLink it replaces readLink;
            // otherwise readLink already holds the other link.
            String link = readLink == null ? personLink : "";
            if (personLink != null) {
                readLink = link;
            }
        }

        if (playerManager != null) {
            playerManager.play(readLink, playbackSpeed);
        }
    }

    private void resetProgressView() {
        // Moves the bar to the start and shows the full length as the time left.
        sbProgress.setProgress(0);
        tvStart.setText(formatDuration(playerManager.getTimeLong()));
    }

    private boolean hasValidData() {
        // True only for a response with data and at least one question. It guards the direct reads
        // of datas.get(0).
        return ValidateUtil.isNotNull(readAloudData) && ValidateUtil.isNotNull(readAloudData.getData()) && ValidateUtil.isCollectionNotEmpty(readAloudData.getData()
                .getDatas());
    }

    private void updateProblemNum() {
        // questionIndex is zero-based, so index 2 of 10 shows 3/10. Both numbers are also stored
        // under showPgaer and showPgaerAll.
        String problemNumText = questionIndex + 1 + "/" + showPageAll;
        tvProblemNum.setText(problemNumText);
        prefs.edit()
                .putInt("showPgaer", questionIndex)
                .commit();
        prefs.edit()
                .putInt("showPgaerAll", showPageAll)
                .commit();
    }

    private void startPlayProgressTick() {
        // Starts the self-rescheduling message 2 chain. Callers start it once per playback start,
        // because onComplete removes it.
        timerMessage = Message.obtain(handler, 2);
        timerMessage.sendToTarget();
    }

    private void startVoiceProgressTick() {
        // Starts the message 6 chain for the recording's percent bar.
        voiceProgressMessage = Message.obtain(handler, 6);
        voiceProgressMessage.sendToTarget();
    }

    private void initVoicePlayer() {
        // Creates a new player for the learner's recording on the music stream.
        answerPlayer = new MediaPlayer();
        answerPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    @OnClick
    public void onViewClicked(View view) {
        // Handles taps on the bound views by id; unlisted ids are ignored.
        switch (view.getId()) {
            case R.id.asq_review:
                PronunciationReviewA.start(this, "RS");
                MobclickAgent.onEvent(this, "oral_practice_comment");
                break;
            case R.id.asq_share:
                // When quickTest is on (the default), the share id comes from
                // UploadRecordUtil.shareId, which initPlayback also sets from the saved result.
                // Otherwise the id from uploadRecording is kept.
                recordId = (Boolean) SharedPreferenceUtil.get(getActivity(), "quickTest", true) ?
                        UploadRecordUtil.shareId : recordId;
                showSharePopup(view, this);
                break;
            case R.id.floatbutton:
                // Moves the split to 300 dp above the bottom of the screen.
                int top = ScreenUtil.getScreenHeight2(getActivity()) - DensityUtil.dip2px(getActivity(), 300.0F);
                mSplit.moveSplit(top);
                break;
            case R.id.is_vip:
                // Logged-in users with a token open the privilege centre; everyone else goes to
                // login.
                if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
                    navigateTo(PrivilegeCenterActivity.class);
                    break;
                }
                LoginActivity.start(this, true);
                break;
            case R.id.iv_answer:
                // The result page needs the question text, so it is copied into the result before
                // opening. Nothing happens until a result exists.
                if (getBackResult != null && getBackResult.getData() != null) {
                    Bundle bundle = new Bundle();
                    getBackResult.getData()
                            .setMessage(readAloudData.getData()
                                    .getDatas()
                                    .get(0)
                                    .getAnswer());
                    bundle.putSerializable("data", getBackResult);
                    bundle.putString("title", tvTitle.getText().toString());
                    bundle.putString("questionCode", questionCode);
                    navigateToWithBundle(RecordResultActivity.class, bundle);
                }
                break;
            case R.id.iv_audio_play:
                // Prompt play button. After a failed load it reloads, and after a player error it
                // replays audioPath. While idle it skips the rest of the countdown and starts
                // playback and the elapsed timer at once. Later taps toggle pause and resume.
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                    PlayAudioListener.currentListener.stop();
                }
                if (!loadFailed) {
                    if (!playError) {
                        if (idle) {
                            idle = false;
                            updateCountdownLabels();
                            ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                            playerManager.startPlay();
                            // StopPlayingEvent(1) makes stopOtherPlaying pause the recording
                            // player, so the two do not play together.
                            EventBus.getDefault()
                                    .post(new StopPlayingEvent(1));
                            if (caoZaYinEnabled) {
                                mediaPlayerUtils.playFromRawFile(RSSActivity.this, R.raw.caoza);
                            }
                            startPlayProgressTick();
                            // Removing message 13 ends the prepare countdown, so case 13 cannot
                            // start the prompt a second time.
                            handler.removeMessages(13);
                            uiMessage = Message.obtain(handler, 12);
                            uiMessage.sendToTarget();
                            break;
                        }
                        if (playerManager.isPlaying()) {
                            PlayAudioListener.isUploading = false;
                            playerManager.pause();
                            mediaPlayerUtils.stopPlayFromRawFile();
                            ivAudioPlay.setImageResource(R.drawable.play2_0501);
                            playbackCompleted = false;
                        } else {
                            PlayAudioListener.isUploading = true;
                            playerManager.resume();
                            if (caoZaYinEnabled) {
                                mediaPlayerUtils.playFromRawFile(RSSActivity.this, R.raw.caoza);
                            }
                            ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                            EventBus.getDefault()
                                    .post(new StopPlayingEvent(1));
                            // After completion, onComplete removed the tick, so it is restarted
                            // here. After an ordinary pause the tick never stopped.
                            if (playbackCompleted) {
                                startPlayProgressTick();
                            }
                        }
                    } else {
                        // On the player-error path the question's audioPath is played through the
                        // one-argument play, without the speed setting.
                        if (hasValidData()) {
                            playerManager.play(readAloudData.getData()
                                    .getDatas()
                                    .get(0)
                                    .getAudioPath());
                        } else {
                            bindContent();
                        }
                    }
                } else {
                    bindContent();
                }
                break;
            case R.id.iv_caoZaYin:
                toggleNoiseMode();
                break;
            case R.id.iv_left:
                //离开页面，结束所有播放内容
                mediaPlayerUtils.stopPlayFromRawFile();
                setPracticeResult();
                finish();
                break;
            case R.id.iv_next:
                // Moves to the next question. The recording player is released first and the
                // practice fragment's playback is stopped. While PlayAudioListener.isPlaying is
                // still true, the move is refused. After a failed load the same page is reloaded
                // instead.
                if (answerPlayer != null) {
                    try {
                        // The player is released and dropped; showPracticeHint and onRecordResult
                        // create a new one on next use.
                        answerPlayer.release();
                        answerPlayer = null;
                        voiceProgress.setProgress(0);
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                stopInteractionPlaying();
                //下一题所有播放都是暂停
                mediaPlayerUtils.stopPlayFromRawFile();
                if (PlayAudioListener.isPlaying) {
                    showToast("请先停止播放");
                    break;
                }
                // Both score holders are cleared so the share texts fall back to the label until a
                // new result arrives.
                rsRecordData = null;
                raScore = null;
                if (!loadFailed) {
                    // pageNo is checked against the question count, and questionIndex against the
                    // page count. When either is at the end, the last-problem toast is shown. With
                    // showPageAll 10, questionIndex 9 is the last.
                    if (pageNo < totalCount) {
                        resetState();
                        problemIndex = 1;
                        voiceListData = null;
                        if (questionIndex < showPageAll - 1) {
                            questionIndex++;
                            EventBus.getDefault()
                                    .post(new ChooseListReadRefreshEvent(questionIndex));
                            if (titlesData != null &&
                                    titlesData.getData() != null &&
                                    titlesData.getData()
                                            .size() > 0) {
                                // pageNo takes the orderId of the next title, so the request loads
                                // that question.
                                pageNo = titlesData.getData()
                                        .get(questionIndex)
                                        .getOrderId();
                            }
                            MobclickAgent.onEvent(this, "Exercise_s_rs_next");
                            SharedPreferences sharedPreferences =
                                    getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
                            // Page and order are stored before bindContent loads the new question.
                            sharedPreferences.edit()
                                    .putInt("RsPager", pageNo)
                                    .commit();
                            sharedPreferences.edit()
                                    .putInt("order", order)
                                    .commit();
                            bindContent();
                            break;
                        }
                        showToast(lastProblemText);
                        return;
                    }
                    showToast(lastProblemText);
                } else {
                    // After a failed load, next retries the same page with cleared recording
                    // state.
                    resetState();
                    problemIndex = 1;
                    voiceListData = null;
                    bindContent();
                }
                break;
            case R.id.iv_right:
                PrivilegeCenterActivity.start3(RSSActivity.this, 0);
                break;
            case R.id.iv_voicePlay:
                // Toggles the learner's recording; taps are ignored while recording. Without a
                // player, message 1 starts the first recording instead.
                if (answerPlayer != null) {
                    if (!PlayAudioListener.isRecording) {
                        if (answerPlayer.isPlaying()) {
                            answerPlayer.pause();
                            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                            break;
                        }
                        EventBus.getDefault()
                                .post(new StopPlayingEvent(2));
                        // Playback restarts from the beginning, because showPracticeHint stops,
                        // resets and prepares the player again.
                        showPracticeHint(audioList.get(0)
                                .getPath());
                        ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
                        startVoiceProgressTick();
                    }
                    break;
                }
                Message.obtain(handler, 1)
                        .sendToTarget();
                break;
            case R.id.tv_imitationExercise:
                // The chosen mode is stored under titleChangedTag, which initView reads back.
                modeTag = "imitationExercise";
                updateModeTabs();
                PreferencesUtil.putString(this, "titleChangedTag", modeTag);
                break;
            case R.id.tv_noLongerPrompt:
                llPrompt.setVisibility(View.GONE);
                // Hides the prompt and stores close under rsGradePromptTag.
                PreferencesUtil.putString(this, "rsGradePromptTag", "close");
                break;
            case R.id.tv_scoreMode:
                modeTag = "scoreMode";
                updateModeTabs();
                PreferencesUtil.putString(this, "titleChangedTag", modeTag);
                break;
            case R.id.tv_setting_new:
                // 获取播放资源
                if (readAloudData != null && readAloudData.getData() != null) {
                    List<ReadAloudData.DataBean.DatasBean> datas = readAloudData.getData()
                            .getDatas();
                    if (datas != null && datas.size() > 0) {
                        String readLinkSettings = datas.get(0)
                                .getPersonPath();
                        String personLinkSettings = datas.get(0)
                                .getAudioPath();
                        showSpeedDialog(this,
                                playbackSpeed,
                                readLinkSettings,
                                personLinkSettings,
                                caoZaYinEnabled,
                                realVoiceEnabled,
                                (speed, caoZaYin, realVoice) -> onSettingsChanged(speed, caoZaYin, realVoice));
                    }
                }
                break;
            case R.id.tv_speed:
                //Title语速调节
                switch (tvSpeed.getText()
                        .toString()) {
                    case "x0.8":
                        playbackSpeed = 1.0f;
                        tvSpeed.setText("x1.0");
                        break;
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
                    default:
                        break;
                }
                applySpeed();
                break;
            default:
                break;
        }
    }

    private void onSettingsChanged(float speed, boolean caoZaYin, boolean realVoice) {
        // Applies the dialog's choices one at a time. Each changed setting makes sure a message 13
        // is queued, which either continues the prepare countdown or, once it has run out, starts
        // playback. The hasMessages check keeps two chains from counting down twice per second.
        // Unchanged settings do nothing.
        if (caoZaYinEnabled != caoZaYin) {
            if (!handler.hasMessages(13)) {
                settingsMessage = Message.obtain(handler, 13);
                settingsMessage.sendToTarget();
            }
            // toggleNoiseMode flips caoZaYinEnabled itself, so the new value is not assigned here.
            toggleNoiseMode();
        }
        if (realVoiceEnabled != realVoice) {
            realVoiceEnabled = realVoice;
            if (!handler.hasMessages(13)) {
                settingsMessage = Message.obtain(handler, 13);
                settingsMessage.sendToTarget();
            }
            // Preparing again picks the link that matches the new realVoiceEnabled.
            playAnswerAudio();
        }
        if (playbackSpeed != speed) {
            playbackSpeed = speed;
            if (!handler.hasMessages(13)) {
                settingsMessage = Message.obtain(handler, 13);
                settingsMessage.sendToTarget();
            }
            applySpeed();
        }
    }

    private void toggleNoiseMode() {
        // Flips caoZaYinEnabled, switches its icon and shows the quiet_mode or noise_mode toast.
        // Both directions pause a playing prompt and stop the caoza sound, so the next play starts
        // again with the new setting.
        if (caoZaYinEnabled) {
            ivCaoZaYin.setImageResource(R.drawable.huanjing1_0105);
            showToast(getString(R.string.quiet_mode));
            if (playerManager.isPlaying()) {
                PlayAudioListener.isUploading = false;
                playerManager.pause();
                playbackCompleted = false;
                mediaPlayerUtils.stopPlayFromRawFile();
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
            }
            caoZaYinEnabled = false;
        } else {
            ivCaoZaYin.setImageResource(R.drawable.huanjing2_0105);
            showToast(getString(R.string.noise_mode));
            if (playerManager.isPlaying()) {
                PlayAudioListener.isUploading = false;
                playerManager.pause();
                playbackCompleted = false;
                mediaPlayerUtils.stopPlayFromRawFile();
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
            }
            caoZaYinEnabled = true;
        }
    }

    private void applySpeed() {
        // Applies playbackSpeed. While playing, or when paused after playback started, the player
        // speed changes in place. While still idle, the link is handed over again with the new
        // speed.
        if (playerManager.isPlaying()) {
            playerManager.changeplayerSpeed(playbackSpeed);
        } else if (idle) {
            if (readAloudData != null && readAloudData.getData() != null &&
                    readAloudData.getData()
                            .getDatas() != null &&
                    readAloudData.getData()
                            .getDatas()
                            .size() > 0) {
                playAnswerAudio();
            }
        } else {
            playerManager.changeplayerSpeed(playbackSpeed);
        }

        // Only the exact values 0.8, 1.0, 1.2 and 1.5 are saved; any other speed keeps the earlier
        // stored label.
        if (playbackSpeed == 0.8f) {
            PreferencesUtil.putString(this, "speed", "x0.8");
        } else if (playbackSpeed == 1.0f) {
            PreferencesUtil.putString(this, "speed", "x1.0");
        } else if (playbackSpeed == 1.2f) {
            PreferencesUtil.putString(this, "speed", "x1.2");
        } else if (playbackSpeed == 1.5f) {
            PreferencesUtil.putString(this, "speed", "x1.5");
        }
    }

    private void updateModeTabs() {
        // Styles the two mode tabs so that the one matching modeTag is bold with #198cff text and
        // the other is #7fbfff. Both branches hide the same four score views.
        if ("scoreMode".equals(modeTag)) {
            tvScoreMode.setTextColor(Color.parseColor("#198cff"));
            tvScoreMode.setBackgroundResource(R.drawable.bg_scoring_mode);
            boldPaint = tvScoreMode.getPaint();
            boldPaint.setFakeBoldText(true);
            tvImitationExercise.setTextColor(Color.parseColor("#7fbfff"));
            tvImitationExercise.setBackgroundResource(R.drawable.bg_imitation_exercise2);
            normalPaint = tvImitationExercise.getPaint();
            normalPaint.setFakeBoldText(false);
            llBandChart.setVisibility(View.GONE);
            llScoreMap.setVisibility(View.GONE);
            llCommentAndShare.setVisibility(View.GONE);
            tvScoreModeTips.setVisibility(View.GONE);
        } else {
            tvScoreMode.setTextColor(Color.parseColor("#7fbfff"));
            tvScoreMode.setBackgroundResource(R.drawable.bg_scoring_mode2);
            boldPaint = tvScoreMode.getPaint();
            boldPaint.setFakeBoldText(false);
            tvImitationExercise.setTextColor(Color.parseColor("#198cff"));
            tvImitationExercise.setBackgroundResource(R.drawable.bg_imitation_exercise);
            normalPaint = tvImitationExercise.getPaint();
            normalPaint.setFakeBoldText(true);
            llBandChart.setVisibility(View.GONE);
            llScoreMap.setVisibility(View.GONE);
            llCommentAndShare.setVisibility(View.GONE);
            tvScoreModeTips.setVisibility(View.GONE);
        }
    }

    private void updateCountdownLabels() {
        // Shows the Prepare layout with the answer-time hint while idle, and the Time layout with
        // the record hint afterwards. It returns early if the time views are not bound.
        if (tvSurTime == null || tvSurType == null) {
            return;
        }
        if (idle) {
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

    @OnClick
    void recordClick() {
        // Starts or ends an answer recording. It needs a loaded question, pauses both players,
        // ends the prepare phase if still idle and asks other players to stop. Non-members with
        // zero energy get the energy dialog, except in debug builds. Otherwise a tap while the
        // engine is testing ends the recording, and a tap while it is not starts one behind the
        // permission check, locking navigation until message 674.
        if (!hasValidData()) {
            return;
        }
        legacyScoring = false;
        if (playerManager != null && playerManager.isPlaying()) {
            PlayAudioListener.isUploading = false;
            playerManager.pause();
            playbackCompleted = false;
            ivAudioPlay.setImageResource(R.drawable.play2_0501);
            mediaPlayerUtils.stopPlayFromRawFile();
        }

        if (answerPlayer != null && answerPlayer.isPlaying()) {
            answerPlayer.pause();
            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
        }

        if (idle) {
            idle = false;
            updateCountdownLabels();
            // Cancels the prepare countdown so it cannot start the prompt over the recording.
            handler.removeMessages(13);
            uiMessage = Message.obtain(handler, 12);
            uiMessage.sendToTarget();
        }

        EventBus.getDefault()
                .post(new StopPlayingEvent(4));
        // Non-members pay energy per test, so zero energy blocks a new test unless
        // BaseApplication.debug is set.
        if (HttpUrl.isVip == 0) {
            if (HttpUrl.energy == 0 && !BaseApplication.debug) {
                ShowPopWinowUtil.showEnergyShortDialog(this);
            } else if (!voiceTestManager.isTesting()) {
                ivNext.setEnabled(false);
                ivLeft.setEnabled(false);
                tvProblemNum.setEnabled(false);
                startRecordWithPermission(this);
            } else {
                ivAudioPlay.setEnabled(true);
                finishRecordingUi();
            }
        } else if (!voiceTestManager.isTesting()) {
            ivNext.setEnabled(false);
            ivLeft.setEnabled(false);
            tvProblemNum.setEnabled(false);
            // Members also get the play button disabled while recording; finishRecordingUi enables
            // it again.
            ivAudioPlay.setEnabled(false);
            startRecordWithPermission(this);
        } else {
            ivAudioPlay.setEnabled(true);
            finishRecordingUi();
        }
    }

    // 按题目给出的规则替换评测文本中的字段
    private String replaceQuestionKeys(String text, List<ReadAloudData.DataBean.QuestionsRegularList> regularList) {
        // Rules apply in list order through String.replaceAll, so each key is a regular expression
        // and each word a replacement string in which $ and \ are special. A key _+ with word
        // blank turns a__b into ablankb. A null or empty list returns the text unchanged.
        if (regularList != null && regularList.size() != 0) {
            for (ReadAloudData.DataBean.QuestionsRegularList regular : regularList) {
                text = text.replaceAll(regular.getKey(), regular.getWord());
                Log.i("BaseOralActivity",
                        "替换字段：" + regular.getKey() + "———" + regular.getWord());
            }
        }
        return text;
    }

    private void startEvaluation() {
        // Called when the record dialog reports a start. It stops other players, marks recording
        // and starts the maxRecordingTime countdown. In score mode only, it sends the answer text,
        // with question keys replaced, to the engine as type 2 when quickTest is on and type 3
        // otherwise.
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stop();
        }
        PlayAudioListener.isRecording = true;
        startCountdown();
        if ("scoreMode".equals(modeTag)) {
            Log.i("BaseOralActivity", "MaxRecordingTime: " + readAloudData.getData()
                    .getDatas()
                    .get(0)
                    .getMaxRecordingTime());
            String evaluationTarget = replaceQuestionKeys(readAloudData.getData()
                            .getDatas()
                            .get(0)
                            .getAnswer(),
                    readAloudData.getData()
                            .getQuestionsRegularList());
            // quickTest defaults to true, so type 2 is used unless the preference was turned off.
            boolean quickTest = (Boolean) SharedPreferenceUtil.get(getActivity(), "quickTest", true);
            evaluateSpeech(quickTest ? 2 : 3, evaluationTarget);
        }
    }

    private void finishRecordingUi() {
        // Ends an answer recording. It shows the waiting image through message 940, clears the
        // recording flag, cancels the countdown, re-enables play and stops the engine test.
        handler.sendEmptyMessage(940);
        PlayAudioListener.isRecording = false;
        cancelCountdown();
        ivAudioPlay.setEnabled(true);
        voiceTestManager.stopTest();
        if (ivRecord != null) {
            recordProgress = 0;
        }
    }

    private void finishRecordCountdownUi() {
        // Ends the word dialog's recording the same way, without touching the play button, and
        // resets the dialog's record button icons and progress if a dialog was built.
        handler.sendEmptyMessage(940);
        PlayAudioListener.isRecording = false;
        cancelCountdown();
        voiceTestManager.stopTest();
        if (recordButton != null) {
            recordButton.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
            recordProgress = 0;
            recordButton.setProgress(recordProgress);
        }
    }

    private void resetState() {
        // Clears recording state before a question change. It cancels the countdown, stops a
        // running recorder, clears both PlayAudioListener flags, zeroes the record progress and
        // deletes the record directory.
        cancelCountdown();
        if (recorder.isRecording()) {
            stopRecording();
        }
        PlayAudioListener.isUploading = false;
        PlayAudioListener.isRecording = false;
        recordProgress = 0;
        FileUtil.deleteDir(Constants.getRecordDir());
    }

    private void startCountdown() {
        // Answer-length timer of maxRecordingTime seconds, so 15 gives 15000 ms; at the end
        // finishRecordingUi stops the recording. An existing timer is started again instead of
        // being rebuilt.
        if (countDownTimer == null) {
            countDownTimer =
                    new MyCountDownTimer(maxRecordingTime * 1000, 1000L) {
                        @Override
                        public void onFinish() {
                            finishRecordingUi();
                            ivAudioPlay.setEnabled(true);
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                        }
                    };
        }
        countDownTimer.start();
    }

    private void startRecordCountdown() {
        // Five-second timer for the word dialog. Each tick fills the record button to 5 minus the
        // whole seconds left, so 3999 ms left gives 5 − 3 = 2 of 5. At the end
        // finishRecordCountdownUi ends the word test.
        countDownTimer = null;
        if (countDownTimer == null) {
            recordButton.setMaxProgress(5.0F);
            countDownTimer = new MyCountDownTimer(5000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    recordButton.setProgress(5L - millisUntilFinished / 1000L);
                }

                @Override
                public void onFinish() {
                    finishRecordCountdownUi();
                    ivAudioPlay.setEnabled(true);
                }
            };
        }
        countDownTimer.start();
    }

    private void cancelCountdown() {
        // Cancels the timer and forgets it, so the next start builds one with current values.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    //评测反馈
    private void evaluateSpeech(int type, String text) {
        // Runs one engine test on text. Type 1 tests a word for the dialog; types 2 and 3 test the
        // question answer. In the result callback, type 1 fetches the word's phonetic, type 2
        // posts the engine result through UploadRecordUtil and type 3 uploads the audio with
        // uploadRecording. Every type then parses the XML and re-enables navigation.
        MobclickAgent.onEvent(this, "pte_post_count");
        evaluatedText = text;
        String testTopic = "read_word";
        // 调用接口评测
        switch (type) {
            // Word tests and answer tests write to different wav files, so a word test does not
            // overwrite the answer recording. An unknown type keeps the previous path and gets an
            // empty topic.
            case 1:
                voiceTestManager.setAudioPath(getFilesDir() + "/xunfeitest/iseWord.wav");
                break;
            case 2:
            case 3:
                voiceTestManager.setAudioPath(getFilesDir() + "/xunfeitest/ise.wav");
                break;
            default:
                testTopic = "";
                break;
        }
        voiceTestManager.startTest(text, testTopic, "",
                new XunFeiVoiceTestManager.TestResultListener() {

                    @Override
                    public void onResult2(EvaluatorResult result, boolean isLast) {
                        switch (type) {
                            case 1:
                                wordScore = new WordScore();
                                wordScore.setResult(new WordScore.ResultBean());
                                List<WordScore.ResultBean.DetailsBean> detailsBeanList = new ArrayList<>();
                                detailsBeanList.add(new WordScore.ResultBean.DetailsBean());
                                wordScore.getResult()
                                        .setDetails(detailsBeanList);
                                // The word's phonetic is fetched after the test, and onAfter sends
                                // 675 to show the score in the dialog.
                                OkGo.get(HttpUrl.WORD_PHONETIC)
                                        .tag(requestTag)
                                        .params("word", text)
                                        .execute(new NetCallback<WordPhonetic>(RSSActivity.this) {
                                            @Override
                                            protected void onCallResponse(WordPhonetic object) {
                                                handlePhonetic(object);
                                            }

                                            protected void handlePhonetic(WordPhonetic wordPhonetic) {
                                                popupPhonetic = wordPhonetic;
                                            }

                                            @Override
                                            protected void onAfter() {
                                                uiMessage = Message.obtain(handler, 675);
                                                uiMessage.sendToTarget();
                                            }

                                            @Override
                                            protected void onCallError(int code, String message,
                                                    Call call, Exception e) {
                                            }
                                        });
                                break;
                            case 2: {
                                // The duration is cast to int before dividing, so 8500 ms becomes
                                // 8 s.
                                AudioData audioData = new AudioData(voiceTestManager.getAudioPath(),
                                        (int) voiceTestManager.getAudioDuration() / 1000);
                                // The list is cleared so that entry 0, which case 1 plays, is this
                                // recording. The copy made below, user id plus question id plus
                                // .mp3 in the files directory, is the file initPlayback looks for
                                // when the question is opened again.
                                audioList.clear();
                                audioList.add(audioData);
                                if (answerPlayer != null) {
                                    Message.obtain(handler, 1)
                                            .sendToTarget();
                                } else {
                                    initVoicePlayer();
                                    Message.obtain(handler, 1)
                                            .sendToTarget();
                                }
                                //复制到答案路径，避免删除缓存数据
                                FileUtils.copyFile(RSSActivity.this, voiceTestManager.getAudioPath(),
                                        getFilesDir() +
                                                "/",
                                        HttpUrl.userId +
                                                questionId +
                                                ".mp3");
                                Message.obtain(handler, 1)
                                        .sendToTarget();
                                // Quick mode posts the engine's own result string and duration
                                // instead of the audio file.
                                UploadRecordUtil.postVoiceTest(RSSActivity.this, questionId,
                                        result.getResultString(), voiceTestManager.getAudioDuration(), requestTag);
                                dismissLoading();
                                break;
                            }
                            case 3: {
                                AudioData audioData = new AudioData(voiceTestManager.getAudioPath(),
                                        (int) voiceTestManager.getAudioDuration() / 1000);
                                audioList.clear();
                                audioList.add(audioData);
                                if (answerPlayer != null) {
                                    Message.obtain(handler, 1)
                                            .sendToTarget();
                                } else {
                                    initVoicePlayer();
                                    Message.obtain(handler, 1)
                                            .sendToTarget();
                                }
                                //复制到答案路径，避免删除缓存数据
                                FileUtils.copyFile(RSSActivity.this, voiceTestManager.getAudioPath(),
                                        getFilesDir() +
                                                "/",
                                        HttpUrl.userId +
                                                questionId +
                                                ".mp3");
                                Message.obtain(handler, 1)
                                        .sendToTarget();
                                // Normal mode uploads the recorded file; the scores arrive through
                                // uploadRecording and case 99.
                                uploadRecording(new File(voiceTestManager.getAudioPath()));
                                break;
                            }
                            default:
                                break;
                        }
                        // xmlResult is cleared first, so a parse failure leaves it null, which
                        // case 675 treats as score 0.
                        xmlResult = null;
                        try {
                            xmlResult =
                                    XmlParserUtils.parseXMLWithPull2RATest(result.getResultString());
                            fillPhoneScores(xmlResult, wordScore);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (testLoadingDialog != null) {
                            testLoadingDialog.dismiss();
                        }
                        // 674 unlocks the navigation that recordClick locked.
                        uiMessage = Message.obtain(handler, 674);
                        uiMessage.sendToTarget();
                    }

                    @Override
                    public void onError2(SpeechError error) {
                        // Engine error. It logs the code and description as an analytics event,
                        // closes the dialogs, unlocks navigation and stops the test through 6677.
                        MobclickAgent.onEvent(RSSActivity.this,
                                "review_err",
                                error.getErrorCode() +
                                        error.getErrorDescription());
                        if (testLoadingDialog != null && testLoadingDialog.isShowing()) {
                            testLoadingDialog.dismiss();
                        }
                        uiMessage = Message.obtain(handler, 674);
                        uiMessage.sendToTarget();
                        dismissLoading();
                        uiMessage = Message.obtain(handler, 6677);
                        uiMessage.sendToTarget();
                        // Only this fixed set of engine codes also opens the test-failed dialog;
                        // every error, listed or not, shows its code and description in a toast.
                        if (error.getErrorCode() == 10014 ||
                                error.getErrorCode() == 10019 ||
                                error.getErrorCode() == 10205 ||
                                error.getErrorCode() == 10114 ||
                                error.getErrorCode() == 12505 ||
                                error.getErrorCode() == 10204 ||
                                error.getErrorCode() == 10120 ||
                                error.getErrorCode() == 21005 ||
                                error.getErrorCode() == 21000 ||
                                error.getErrorCode() == 10202) {
                            ShowFlowDialogUtils.showTestFailedDialog(getActivity());
                        }
                        showToast("评测引擎错误：" +
                                error.getErrorCode() +
                                "，" +
                                error.getErrorDescription());
                    }
                });
    }

    //上传录音
    private void uploadRecording(File recordFile) {
        // Posts the recording with reviewType 0 for the current question and shows the waiting
        // image meanwhile. A response with data sets recordId and the new energy, sends the result
        // to case 99 and uploads the audio for that record id. A response without data only shows
        // a toast. An error shows the response body and goes to case 108.
        if (ivAnswer != null) {
            ImageLoader.getInstance()
                    .loadGif(ivAnswer,
                            "http://cdn.example/ielts/20210111/c170eb82e4094455ccba74e6dc79bd69.gif");
            mOverScore.setVisibility(View.GONE);
        }
        OkGo.post(HttpUrl.VOICE_TEST_UPLOAD)
                .tag(requestTag)
                .params("file", recordFile)
                .params("reviewType", 0)
                .params("questionsId", questionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("BaseOralActivity", "onSuccess: " + response.body());
                        getBackResult = GsonUtil.fromJson(response.body(), GetBack.class);
                        if (getBackResult != null && getBackResult.getData() != null) {
                            recordId = getBackResult.getData()
                                    .getId();
                            // Energy is updated before message 99 is sent, because case 99 redraws
                            // the energy count from HttpUrl.energy.
                            HttpUrl.energy = getBackResult.getData()
                                    .getEnergy();
                            Message message = Message.obtain(handler, 99);
                            message.obj = getBackResult;
                            message.sendToTarget();
                            UploadRecordUtil.uploadRecordAudio(recordId, requestTag);
                            dismissLoading();
                        } else {
                            showToast("获得评测结果出现异常，请切换网络后重试");
                        }
                        testLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast(response.body());
                        Message.obtain(handler, 108)
                                .sendToTarget();
                        testLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * 根据手机分辨率从DP转成PX
     */
    public int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 12.5 dp at density 3.0 gives
        // 37.5 + 0.5 = 38.
        return (int) (dpValue * context.getResources()
                .getDisplayMetrics().density + 0.5F);
    }

    //单词解析
    private void showWordPopup(View root, String word) {
        // Builds the word dialog from popupPhonetic, which must hold data. The dialog offers the
        // collection state, copy, UK and US pronunciation players, a five-second record button and
        // replay of the word recording. popupView is replaced first, so handler cases 675, 676 and
        // 1851 act on this dialog.
        popupView = LayoutInflater.from(this)
                .inflate(R.layout.layout_popupwindow_style02, null);
        // A dialog that is still open is closed first, so only one word dialog exists at a time.
        if (wordPopupDialog != null && wordPopupDialog.isShowing()) {
            wordPopupDialog.dismiss();
            wordPopupDialog = null;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(popupView);
        wordPopupDialog = dialogBuilder.create();
        wordPopupDialog.setCanceledOnTouchOutside(true);
        //获取布局中的控件
        ImageView ra_word_back = (ImageView) popupView.findViewById(R.id.ra_word_back);
        CheckBox ra_word_record = (CheckBox) popupView.findViewById(R.id.imageView);
        recordButton = (FabButton) popupView.findViewById(R.id.iv_record0);
        recordButton.setMaxProgress(5.0F);
        ImageView ra_word_soundM = (ImageView) popupView.findViewById(R.id.sign_play);
        ImageView ra_word_sound2 = (ImageView) popupView.findViewById(R.id.sign_play2);
        TextView ra_word_copy = (TextView) popupView.findViewById(R.id.popword_copy);
        popupCollectLayout = (LinearLayout) popupView.findViewById(R.id.rl_collect);
        popupCollectIcon = (ImageView) popupView.findViewById(R.id.iv_word_collect);
        popupCollectText = (TextView) popupView.findViewById(R.id.tv_word_collect);
        TextView ra_word_getfanyi = (TextView) popupView.findViewById(R.id.getfanyi);
        wordTranslation = (TextView) popupView.findViewById(R.id.word_fanyi);
        TextView ra_word_content = (TextView) popupView.findViewById(R.id.ra_word_tv);
        if (!isFinishing()) {
            wordPopupDialog.show();
        }
        // Words shorter than 10 characters get a minimum width of 200 dp.
        if (word.length() < 10) {
            ra_word_content.setMinWidth(dpToPx(this, 200.0F));
        }
        collectWords = new ArrayList<>();
        collectWords.add(word);

        if (popupPhonetic.getData()
                .getIsColeection() == 1) {
            popupCollectText.setText(R.string.Collected);
        } else {
            popupCollectText.setText(R.string.words);
        }
        setTagIcon(popupPhonetic.getData()
                .getColor(), popupCollectIcon);
        // A collected word opens the cancel-collection colour picker; any other word starts a
        // favourite query through CollectUtils.
        popupCollectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupPhonetic.getData()
                        .getIsColeection() == 1) {
                    MyCustomPopUtil cus = new MyCustomPopUtil();
                    cus.showCancleCollectColorPop(getActivity(), CollectUtils.COLLECT_TYPE_NEWWORD, "",
                            collectWords, collectColor, RSSActivity.class.getSimpleName());
                } else {
                    CollectUtils.queryUserFavorite(getActivity(), RSSActivity.class.getSimpleName(),
                            CollectUtils.COLLECT_TYPE_NEWWORD, null, collectWords);
                }
            }
        });
        //复制文字
        ra_word_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager myClipboard =
                        (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                myClipboard.setPrimaryClip(ClipData.newPlainText("text", word));
                showToast(copiedText);
            }
        });
        ra_word_content.setText(word);
        MediaPlayer ukPlayer = new MediaPlayer();
        ukPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ra_word_soundM.setImageResource(R.drawable.icon_pronunciation);
            }
        });
        MediaPlayer usPlayer = new MediaPlayer();
        usPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ra_word_sound2.setImageResource(R.drawable.icon_pronunciation);
            }
        });
        //英音播放
        if (!TextUtils.isEmpty(popupPhonetic.getData()
                .getAudio())) {
            ra_word_soundM.setVisibility(View.VISIBLE);
            try {
                ukPlayer.setDataSource(popupPhonetic.getData()
                        .getAudio());
                ukPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                ukPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            ra_word_soundM.setVisibility(View.GONE);
        }
        ra_word_soundM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ra_word_soundM.setImageResource(R.drawable.icon_pronunciation2);
                ukPlayer.start();
            }
        });
        //播放美音
        if (!TextUtils.isEmpty(popupPhonetic.getData()
                .getAudioAm())) {
            ra_word_sound2.setVisibility(View.VISIBLE);
            try {
                usPlayer.setDataSource(popupPhonetic.getData()
                        .getAudioAm());
                usPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                usPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            ra_word_sound2.setVisibility(View.GONE);
        }
        ra_word_sound2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ra_word_sound2.setImageResource(R.drawable.icon_pronunciation2);
                usPlayer.start();
            }
        });
        //返回，销毁pop
        ra_word_back.setOnClickListener(new View.OnClickListener() {
            // Back closes the dialog, stops and releases both pronunciation players and stops any
            // running word test.
            @Override
            public void onClick(View v) {
                wordPopupDialog.dismiss();
                ukPlayer.stop();
                ukPlayer.release();
                usPlayer.stop();
                usPlayer.release();
                voiceTestManager.stopTest();
            }
        });
        //录音
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording needs microphone and storage permissions. A refusal is stored in
                // preferences under the microphone permission name and shown as a toast.
                PermissionHelper.runOnPermissionGranted(getActivity(),
                        () -> startRecordingWithBox(ra_word_record, word),
                        () -> onRecordPermissionDenied(),
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            private void startRecordingWithBox(CheckBox box, String text) {
                // A tap during a test ends it. Otherwise the replay box is hidden until case 675
                // shows it again, other audio stops, the five-second countdown starts and a type 1
                // test runs on the word.
                if (voiceTestManager.isTesting()) {
                    finishRecordCountdownUi();
                    return;
                }
                box.setVisibility(View.INVISIBLE);
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                    PlayAudioListener.currentListener.stop();
                }
                PlayAudioListener.isRecording = true;
                startRecordCountdown();
                evaluateSpeech(1, text);
                recordButton.setImageResources(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
            }

            private void onRecordPermissionDenied() {
                SharedPreferenceUtil.put(getActivity(), Manifest.permission.RECORD_AUDIO, true);
                showToast("相关权限被拒绝，该功能无法正常使用");
            }

        });

        //播放录音用的，媒体播放实例
        MediaPlayer recordingPlayer = new MediaPlayer();
        // Replays the word recording from the engine's audio path, preparing synchronously;
        // failures such as a missing file are only printed.
        ra_word_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    recordingPlayer.reset();
                    recordingPlayer.setDataSource(voiceTestManager.getAudioPath());
                    recordingPlayer.prepare();
                    recordingPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Closing the dialog by any means releases all three of its players.
        wordPopupDialog.setOnDismissListener(dialog -> {
            ukPlayer.release();
            usPlayer.release();
            recordingPlayer.release();
        });
    }

    /**
     * Shows a full-screen share sheet with copy-link, link and app targets. Shared titles carry
     * the overall score × 0.9, truncated, so 85 gives 76. Without a result object, the text of
     * rsOverall is used instead.
     */
    public void showSharePopup(View anchorView, BaseCompatActivity activity) {
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.activity_main, null);
        final PopupWindow popWindow = new PopupWindow(this);
        // On screens with a ratio above 1.95, the window takes the decor view's measured size
        // instead of MATCH_PARENT.
        if (HttpUrl.screenRatio > 1.95) {
            popWindow.setWidth(getWindow().getDecorView()
                    .getWidth());
            popWindow.setHeight(getWindow().getDecorView()
                    .getHeight());
        } else {
            popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        View popView = LayoutInflater.from(this)
                .inflate(R.layout.layout_popupwindow_style03, null);

        popWindow.setContentView(popView);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popWindow.setOutsideTouchable(false);
        popWindow.setFocusable(true);
        popWindow.showAsDropDown(contentView);

        ImageView test_share_wx = (ImageView) popView.findViewById(R.id.test_share_url);
        ImageView test_share_app = (ImageView) popView.findViewById(R.id.test_share_app);
        ImageView test_share_link = (ImageView) popView.findViewById(R.id.test_share_link);

        test_share_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied link is shareUrl plus recordId plus &questionId= plus questionId, so
                // record 42 and question 7 end in 42&questionId=7.
                cm.setText(WxShareUtil.shareUrl +
                        recordId +
                        "&questionId=" +
                        questionId);
                showToast(sentToFriendsText);
                popWindow.dismiss();
            }
        });

        RelativeLayout test_share_back = (RelativeLayout) popView.findViewById(R.id.test_share_back);
        test_share_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        test_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareType = 1;
                // Score mode reads raScore and other modes read rsRecordData. This button passes 2
                // as the fourth argument of shareUrl.
                if ("scoreMode".equals(modeTag)) {
                    if (raScore == null) {
                        WxShareUtil.shareUrl(activity, "我的RS测评结果：" + rsOverall.getText()
                                .toString(), "快来示例PTE中挑战新纪录！", WxShareUtil.shareUrl +
                                recordId +
                                "&questionId=" +
                                questionId, 2, R.drawable.rs_h5);
                    } else {
                        WxShareUtil.shareUrl(activity,
                                "我的RS测评结果：" +
                                        (int) (raScore.getResult()
                                                .getOverall() *
                                                0.9),
                                "快来示例PTE中挑战新纪录！",
                                WxShareUtil.shareUrl +
                                        recordId +
                                        "&questionId=" +
                                        questionId, 2, R.drawable.rs_h5);
                    }
                } else {
                    if (rsRecordData == null) {
                        WxShareUtil.shareUrl(activity, "我的RS测评结果：" + rsOverall.getText()
                                .toString(), "快来示例PTE中挑战新纪录！", WxShareUtil.shareUrl +
                                recordId +
                                "&questionId=" +
                                questionId, 2, R.drawable.rs_h5);
                    } else {
                        WxShareUtil.shareUrl(activity,
                                "我的RS测评结果：" +
                                        (int) (rsRecordData.getResult()
                                                .getOverall() *
                                                0.9),
                                "快来示例PTE中挑战新纪录！",
                                WxShareUtil.shareUrl +
                                        recordId +
                                        "&questionId=" +
                                        questionId, 2, R.drawable.rs_h5);
                    }
                }

                popWindow.dismiss();
            }
        });

        test_share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareType = 1;
                // App sharing needs the app installed and a recordId other than -1. When the app
                // is missing, it falls back to shareUrl with 1 as the fourth argument.
                if (WxShareUtil.isWxInstall(activity)) {
                    if (recordId == -1L) {
                        showToast(uploadFailedText);
                    } else {
                        if ("scoreMode".equals(modeTag)) {
                            if (raScore == null) {
                                WxShareUtil.shareAppTest(activity, recordId, "RS",
                                        "我的RS测评结果：" +
                                                rsOverall.getText()
                                                        .toString(),
                                        "");
                            } else {
                                WxShareUtil.shareAppTest(activity, recordId, "RS",
                                        "我的RS测评结果：" +
                                                (int) (raScore.getResult()
                                                        .getOverall() *
                                                        0.9),
                                        "");
                            }
                        } else {
                            if (rsRecordData == null) {
                                WxShareUtil.shareAppTest(activity, recordId, "RS",
                                        "我的RS测评结果：" +
                                                rsOverall.getText()
                                                        .toString(),
                                        "");
                            } else {
                                WxShareUtil.shareAppTest(activity, recordId, "RS",
                                        "我的RS测评结果：" +
                                                (int) (rsRecordData.getResult()
                                                        .getOverall() *
                                                        0.9),
                                        "");
                            }
                        }
                        popWindow.dismiss();
                    }
                } else {
                    if ("scoreMode".equals(modeTag)) {
                        if (raScore == null) {
                            WxShareUtil.shareUrl(activity, "我的RS测评结果：" + rsOverall.getText()
                                    .toString(), "快来示例PTE中挑战新纪录！", WxShareUtil.shareUrl +
                                    recordId +
                                    "&questionId=" +
                                    questionId, 1, R.drawable.rs_h5);
                        } else {
                            WxShareUtil.shareUrl(activity,
                                    "我的RS测评结果：" +
                                            (int) (raScore.getResult()
                                                    .getOverall() *
                                                    0.9),
                                    "快来示例PTE中挑战新纪录！",
                                    WxShareUtil.shareUrl +
                                            recordId +
                                            "&questionId=" +
                                            questionId, 1, R.drawable.rs_h5);
                        }
                    } else {
                        if (rsRecordData == null) {
                            WxShareUtil.shareUrl(activity, "我的RS测评结果：" + rsOverall.getText()
                                    .toString(), "快来示例PTE中挑战新纪录！", WxShareUtil.shareUrl +
                                    recordId +
                                    "&questionId=" +
                                    questionId, 1, R.drawable.rs_h5);
                        } else {
                            WxShareUtil.shareUrl(activity,
                                    "我的RS测评结果：" +
                                            (int) (rsRecordData.getResult()
                                                    .getOverall() *
                                                    0.9),
                                    "快来示例PTE中挑战新纪录！",
                                    WxShareUtil.shareUrl +
                                            recordId +
                                            "&questionId=" +
                                            questionId, 1,
                                    R.drawable.rs_h5);
                        }
                    }

                    popWindow.dismiss();
                }
            }
        });
    }

    @Override
    protected void onRecordResult(String path, int length) {
        // Recorder callback: it appends the recording and asks case 1 to play. Case 1 always uses
        // entry 0, so this file is the one played only when the list was empty before.
        AudioData audioData = new AudioData(path, length);
        audioList.add(audioData);
        if (answerPlayer != null) {
            Message.obtain(handler, 1)
                    .sendToTarget();
        } else {
            initVoicePlayer();
            Message.obtain(handler, 1)
                    .sendToTarget();
        }
    }

    @Override
    public void onResume() {
        // Shows a pending share-energy reward once. The count is redrawn, the dialog shown and
        // HttpUrl.shareEnergy set to zero so it does not show again. Members are skipped.
        super.onResume();
        if (HttpUrl.isVip != 1 && HttpUrl.shareEnergy != 0) {
            testVipCount.setText("x" + HttpUrl.energy);
            if (HttpUrl.energy == 0) {
                testVipCount.setTextColor(Color.parseColor("#f84352"));
            } else {
                testVipCount.setTextColor(Color.parseColor("#4c3f1f"));
            }
            ShowPopWinowUtil.showShareEnergyDialog(this, HttpUrl.shareEnergy);
            HttpUrl.shareEnergy = 0;
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Leaving the screen stops the recording player instead of pausing it; the next play
        // prepares it again in showPracticeHint.
        if (answerPlayer != null) {
            try {
                if (answerPlayer.isPlaying()) {
                    answerPlayer.stop();
                    if (ivVoicePlay != null) {
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Tears down in order: countdown, both players, answer and word recording state, the
        // engine and the record directory. It then saves the speed label for initView and
        // unregisters the screen listener before the base teardown.
        cancelCountdown();
        if (playerManager != null) {
            playerManager.stop();
            playerManager.release();
            playerManager = null;
        }
        if (answerPlayer != null) {
            answerPlayer.stop();
            answerPlayer.release();
            answerPlayer = null;
        }
        // Both finish methods send message 940, which checks isFinishing and so does nothing while
        // the screen is closing.
        finishRecordingUi();
        finishRecordCountdownUi();
        voiceTestManager.destroyEvaluator();
        FileUtil.deleteDir(Constants.getRecordDir());
        //记录Title语速
        PreferencesUtil.putString(this, "speed", tvSpeed.getText()
                .toString());
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
        super.onDestroy();
    }

    private void initPlayback(boolean isTest) {
        // Sets up playback for the loaded question. The first call builds the tab and wave pagers.
        // Later calls send the new question id to both practice fragments as message 1417. With
        // isTest it starts the prepare cycle. Every call rebinds the seek bars and player
        // callbacks, shows the post content and restores or clears the saved score and recording.
        if (playerManager == null) {
            playerManager = PlayerManager.getManager();
        }
        if (pagerInitState == 0) {
            if (!isFinishing()) {
                GlideUtil.loadUrl(HttpUrl.avatarUrl, usericon);
            }

            pracAdapter = new MyPagerAdapter(getSupportFragmentManager(), practiceFragments);
            soundWaveAdapter = new MyPagerAdapter1(getSupportFragmentManager(), waveFragments);
            tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
            tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
            tablayout.setTextUnselectColor(Color.parseColor("#333333"));
            String interact = getResources().getString(R.string.Interact);
            String comment = getResources().getString(R.string.Comment);
            tabTitles.add(interact);
            tabTitles.add(comment);
            // The wave pages start empty; case 1035 replaces them with pages built from a
            // recording.
            waveFragments.add(SoundWaveFragment.newInstance("", 0, questionId));
            waveFragments.add(SoundWaveFragment.newInstance("", 1, questionId));
            waveFragments.add(SoundWaveFragment.newInstance("", 2, questionId));
            practiceFragments.add(
                    PracticeDetailVoiceFragment.newInstance(2,
                            readAloudData.getData()
                                    .getDatas()
                                    .get(0)
                                    .getId()));
            practiceFragments.add(
                    PracticeDetailVoiceFragment.newInstance(3,
                            readAloudData.getData()
                                    .getDatas()
                                    .get(0)
                                    .getId()));

            vpB.setAdapter(pracAdapter);
            vpB.setPagingEnabled(true);
            voiceMidVp.setAdapter(soundWaveAdapter);
            tablayout.setViewPager(vpB);
            voiceMidVp.setEnabled(true);
            // Marks the pagers as built, so later questions take the message branch below.
            pagerInitState++;

        } else if (practiceFragments.get(0) != null &&
                practiceFragments.get(1) != null &&
                practiceFragments.get(0).handler != null &&
                practiceFragments.get(1).handler != null) {
            // 切换数据时刷新碎片
            Message.obtain(practiceFragments.get(0).handler,
                    1417,
                    Integer.valueOf(readAloudData.getData()
                            .getDatas()
                            .get(0)
                            .getId()))
                    .sendToTarget();
            Message.obtain(practiceFragments.get(1).handler,
                    1417,
                    Integer.valueOf(readAloudData.getData()
                            .getDatas()
                            .get(0)
                            .getId()))
                    .sendToTarget();
        }

        if (isTest) {
            ivAnswer.setVisibility(View.VISIBLE);
            // countdownSeconds is set from audioPlayAfter right after message 13 is queued, and
            // case 13 counts down from it. playAnswerAudio hands the link to the player so that
            // case 13 can start it.
            tvRecordTime.setText(String.valueOf(maxRecordingTime));
            noOp();
            updateCountdownLabels();
            settingsMessage = Message.obtain(handler, 13);
            settingsMessage.sendToTarget();
            playAnswerAudio();
            countdownSeconds = readAloudData.getData()
                    .getDatas()
                    .get(0)
                    .getAudioPlayAfter();
        }
        // Seeking the recording maps percent to milliseconds, so 40 on a 20000 ms recording seeks
        // to 8000, and playback then resumes.
        voiceProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (answerPlayer != null) {
                    int time =
                            seekBar.getProgress() *
                                    answerPlayer.getDuration() /
                                    100;
                    answerPlayer.seekTo(time);
                    answerPlayer.start();
                    ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });
        // The prompt bar works in milliseconds, because onPrepared sets its max to the total
        // length. Dragging updates the time left, and releasing seeks there.
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (playerManager != null) {
                    tvStart.setText(formatDuration(playerManager.getTimeLong() - progress));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int time = seekBar.getProgress();
                playerManager.playToOffset(time);
                tvStart.setText(formatDuration(playerManager.getTimeLong() - time));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });
        playerManager.setCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                if (playerManager != null) {
                    // The bar's max is the total length, so its progress uses the same units as
                    // playToOffset.
                    sbProgress.setMax(playerManager.getTimeLong());
                }
                dismissLoading();
            }

            @Override
            public void onComplete() {
                // Completion removes the progress tick, stops the caoza sound and resets the bar.
                // It also sets playbackCompleted, so the next resume restarts the tick.
                handler.removeMessages(2);
                PlayAudioListener.isUploading = false;
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                mediaPlayerUtils.stopPlayFromRawFile();
                sbProgress.setProgress(0);
                tvStart.setText(formatDuration(0));
                updateCountdownLabels();
                playbackCompleted = true;
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // playError makes the next play tap replay audioPath instead of toggling.
                playError = true;
            }

            @Override
            public void onStop() {

            }
        });

        postContent = readAloudData.getData()
                .getDatas()
                .get(0)
                .getPostContentFiltered();
        // Non-empty post content is shown as HTML with the float button; otherwise the text is
        // cleared and the button hidden.
        if (postContent != null && !postContent.isEmpty()) {
            //显示浮动按钮
            mFloatButton.setVisibility(View.VISIBLE);
            mContent.setText(Html.fromHtml(postContent));
            mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        } else {
            mFloatButton.setVisibility(View.GONE);
            mContent.setText("");
        }

        // Restores a saved score for this user and question, written by case 99. If the local copy
        // named user id plus question id plus .mp3 exists, its length becomes the recording entry,
        // so a 12345 ms file gives 12 s.
        String voiceDomain =
                PreferencesUtil.getString(this, "voiceDomain_new" + HttpUrl.userId + questionId);
        if (voiceDomain != null) {
            try {
                if (new File(getFilesDir() +
                        "/" +
                        HttpUrl.userId +
                        questionId +
                        ".mp3").exists()) {
                    llVoiceProgressBar.setVisibility(View.VISIBLE);
                    mNoVoice.setVisibility(View.GONE);
                    MediaPlayer recordPlayer = new MediaPlayer();
                    try {
                        recordPlayer.setDataSource(getFilesDir() +
                                "/" +
                                HttpUrl.userId +
                                questionId +
                                ".mp3");
                        recordPlayer.prepare();
                        //时长从毫秒换成秒
                        AudioData audioData =
                                new AudioData(getFilesDir() +
                                        "/" +
                                        HttpUrl.userId +
                                        questionId +
                                        ".mp3", recordPlayer.getDuration() /
                                        1000);
                        // The restored file replaces any earlier entry, so entry 0 is this
                        // recording.
                        if (ValidateUtil.isCollectionNotEmpty(audioList)) {
                            audioList.clear();
                        }
                        audioList.add(audioData);
                        tvDuration.setText(audioList.get(0)
                                .getAudioLengthStr());
                    } finally {
                        recordPlayer.release();
                    }
                } else {
                    llVoiceProgressBar.setVisibility(View.GONE);
                    mNoVoice.setVisibility(View.VISIBLE);
                    mOverScore.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The stored JSON is first read as RAScore. If that yields no result, it is read in the
            // older VoiceDomainBean format and wrapped in an RAScore with a single details entry.
            RAScore voiceDomainBean = GsonUtil.fromJson(voiceDomain, RAScore.class);
            double fluency = 0, pron = 0, overall = 0;
            if (voiceDomainBean != null && voiceDomainBean.getResult() != null) {
                fluency = voiceDomainBean.getResult()
                        .getFluency();
                overall = voiceDomainBean.getResult()
                        .getOverall();
                pron = voiceDomainBean.getResult()
                        .getPron();
            } else {
                //兼容老的格式
                ReadAloudData.DataBean.DatasBean.VoiceDomainBean voiceDomainBeanLast =
                        GsonUtil.fromJson(voiceDomain, ReadAloudData.DataBean.DatasBean.VoiceDomainBean.class);
                if (voiceDomainBeanLast != null) {
                    fluency = voiceDomainBeanLast.getFluency();
                    overall = voiceDomainBeanLast.getOverall();
                    pron = voiceDomainBeanLast.getPronunciation();
                }
                voiceDomainBean = new RAScore();
                voiceDomainBean.setResult(new RAScore.ResultBean());
                List<RAScore.ResultBean.DetailsBean> list = new ArrayList<>();
                RAScore.ResultBean.DetailsBean details = new RAScore.ResultBean.DetailsBean();
                details.setWords((List<RAScore.ResultBean.DetailsBean.WordsBean>) GsonUtil.fromJson(voiceDomainBeanLast == null ? "" :
                                voiceDomainBeanLast.getWords(),
                        new TypeToken<List<RAScore.ResultBean.DetailsBean.WordsBean>>() {
                        }.getType()));
                list.add(details);
                voiceDomainBean.getResult()
                        .setDetails(list);
            }
            // The restored overall is shown as an int, the same way case 99 shows it.
            ivAnswer.setImageResource(R.drawable.test_0105);
            int overallScore = (int) overall;
            mOverScore.setText("" + overallScore);
            mOverScore.setVisibility(View.VISIBLE);
            // A GetBack is rebuilt from the saved values, so the answer icon and case 108 can show
            // this result again. Scores are truncated to ints.
            getBackResult = new GetBack();
            getBackResult.setData(new GetBack.DataBean());
            getBackResult.getData()
                    .setId(voiceDomainBean.getResult()
                            .getId());

            if (audioList != null && audioList.size() > 0) {
                getBackResult.getData()
                        .setRecordPath(audioList.get(0)
                                .getPath());
                getBackResult.getData()
                        .setRecordDuration(audioList.get(0)
                                .getAudioLength());
            }

            getBackResult.getData()
                    .setFluency((int) fluency);
            getBackResult.getData()
                    .setOverall(overallScore);
            getBackResult.getData()
                    .setPronunciation((int) pron);
            // The word details are stored back as JSON xfWords, the form case 99 reads.
            getBackResult.getData()
                    .setXfWords(GsonUtil.toJson(voiceDomainBean.getResult()
                            .getDetails()));
            getBackResult.getData()
                    .setQuestionId(questionId);
            // The answer is set as spannable text so makeWordsClickable can attach its spans.
            mMessage.setText(readAloudData.getData()
                            .getDatas()
                            .get(0)
                            .getAnswer(),
                    TextView.BufferType.SPANNABLE);
            makeWordsClickable(mMessage);
            // The saved result id becomes the share id that asq_share uses in quick mode.
            UploadRecordUtil.shareId = voiceDomainBean.getResult()
                    .getId();

            rsFlue.setVisibility(View.VISIBLE);
            rsFluel.setVisibility(View.VISIBLE);
            rsOverall.setVisibility(View.VISIBLE);
            rsOveralll.setVisibility(View.VISIBLE);
            rsPron.setVisibility(View.VISIBLE);
            rsPronl.setVisibility(View.VISIBLE);
        } else {
            // Without a saved score, the score views and recording bar are hidden, the answer is
            // made clickable and the wave pages are replaced with empty ones.
            asqShare.setVisibility(View.GONE);
            asqReview.setVisibility(View.GONE);
            llVoiceProgressBar.setVisibility(View.GONE);
            mNoVoice.setVisibility(View.VISIBLE);
            mOverScore.setVisibility(View.GONE);
            if (readAloudData != null &&
                    readAloudData.getData() != null &&
                    readAloudData.getData()
                            .getDatas() != null &&
                    readAloudData.getData()
                            .getDatas()
                            .get(0) != null) {
                mMessage.setText(readAloudData.getData()
                                .getDatas()
                                .get(0)
                                .getAnswer(),
                        TextView.BufferType.SPANNABLE);
                makeWordsClickable(mMessage);
            }
            //清空之前录音
            if (voiceMidVp != null) {
                voiceMidVp.removeAllViewsInLayout();
                waveFragments.clear();
                waveFragments.add(SoundWaveFragment.newInstance("", 0, questionId));
                waveFragments.add(SoundWaveFragment.newInstance("", 1, questionId));
                waveFragments.add(SoundWaveFragment.newInstance("", 2, questionId));
                soundWaveAdapter.notifyDataSetChanged();
            }
        }

        // 布局完成后让遮罩与答案区域同宽同高
        mAnswer.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mDismiss != null) {
                            ViewGroup.LayoutParams layoutParams = mDismiss.getLayoutParams();
                            layoutParams.height = mAnswer.getHeight();
                            layoutParams.width = mAnswer.getWidth();
                            mDismiss.setLayoutParams(layoutParams);
                        }
                        // The listener removes itself after the first layout pass, so later size
                        // changes of mAnswer do not resize the mask. Each initPlayback call adds a
                        // new listener.
                        mAnswer.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * Plays the learner's recording from readLink in answerPlayer, creating the player if needed.
     * The player is stopped and reset before the new source, so a used player can be reused. Once
     * prepared, it asks other players to stop, starts playing and starts the percent tick, which
     * the completion listener removes. An empty link shows a toast.
     */
    public void showPracticeHint(String readLink) {
        // 获取播放资源
        if (answerPlayer == null) {
            answerPlayer = new MediaPlayer();
            answerPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        if (readLink != null && readLink.length() > 0) {
            try {
                //准备参数，播放
                answerPlayer.stop();
                answerPlayer.reset();
                answerPlayer.setDataSource(readLink);
                answerPlayer.prepareAsync();
                answerPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        //录音播放关闭其它播放
                        EventBus.getDefault()
                                .post(new StopPlayingEvent(2));
                        voiceProgress.setMax(100);
                        answerPlayer.start();
                        ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
                        startVoiceProgressTick();
                    }
                });
                //播放完成的监听
                answerPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                        handler.removeMessages(6);
                        voiceProgress.setProgress(0);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            showToast("音频地址为空");
        }
    }

    /**
     * Fetches a tapped word's phonetic and opens the word dialog. Only a successful response
     * starts the 1.5 s throttle, so failed requests leave it off. A tap during the throttle shows
     * a too-frequent toast.
     */
    private void lookupWord(String word) {
        if (!wordLookupBusy) {
            OkGo.get(HttpUrl.WORD_PHONETIC)
                    .tag(requestTag)
                    .params("word", word)
                    .execute(new NetCallback<WordPhonetic>(this) {
                        @Override
                        protected void onCallResponse(WordPhonetic object) {
                            handlePhonetic(object);
                        }

                        protected void handlePhonetic(WordPhonetic wordPhonetic) {
                            popupPhonetic = wordPhonetic;
                            // Message 1851 is queued just before showWordPopup replaces popupView,
                            // and it looks up its views in popupView when it is handled.
                            uiMessage = Message.obtain(handler, 1851);
                            uiMessage.sendToTarget();
                            showWordPopup(rootView, word);
                            //点击间隔
                            wordLookupBusy = true;
                            handler.sendEmptyMessageDelayed(1441, 1500L);
                        }

                        @Override
                        protected void onAfter() {
                        }

                        @Override
                        protected void onCallError(int code, String message, Call call,
                                Exception e) {
                        }

                    });
        } else {
            showToast("操作太频繁，请稍后重试");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlerLeaveMessageSum(InteractionSumtEvent event) {
        if (tablayout != null && tablayout.getTitleView(0) != null) {
            String interact = getResources().getString(R.string.Interact);
            tablayout.getTitleView(0).setText(interact + "(" + event.getInteractionSum() + ")");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds the annotated views and click handlers after the base onCreate has
        // run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRecordStart() {
        // The record dialog's start begins the engine test; its stop in onRecordStop finishes it.
        startEvaluation();
    }

    @Override
    public void onDialogDismissed() {
        stopPlaybackUi();
    }

    @Override
    public void onRecordStop() {
        finishRecordingUi();
    }

    /**
     * Cancels the engine test instead of stopping it, clears the recording flag and the countdown,
     * and re-enables play.
     */
    private void stopPlaybackUi() {
        PlayAudioListener.isRecording = false;
        voiceTestManager.cancelTest();
        cancelCountdown();
        ivAudioPlay.setEnabled(true);
    }

    // 按空格切分，让每个单词都可点击
    private void makeWordsClickable(TextView view) {
        // Puts one click span on each space-separated word of the spannable text. For " Hello big
        // world", the offset is 1 and the spaces are at 5 and 9 of the trimmed text, giving spans
        // 1–6, 7–10 and 11–16. Empty runs between double spaces get no span, and the last span
        // runs to the end of the text.
        Spannable text = (Spannable) view.getText();
        String raw = view.getText().toString();
        // offset is the number of leading whitespace characters, because the trimmed text first
        // appears there. indexesOf returns indexes into the trimmed text, so they are shifted by
        // this offset.
        int offset = raw.indexOf(raw.trim());
        Integer[] spaceIndexes = indexesOf(raw.trim(), ' ');
        int start = offset;
        for (int i = 0; i <= spaceIndexes.length; i++) {
            ClickableSpan span = createWordClickSpan();
            int end;
            if (i < spaceIndexes.length) {
                end = spaceIndexes[i] + offset;
            } else {
                end = text.length();
            }
            // A run of zero length, from two spaces in a row, gets no span; the max calls keep the
            // range ordered and non-negative.
            if (start != end) {
                int from = Math.max(0, start);
                end = Math.max(from, end);
                text.setSpan(span, from, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The next word starts one character after the space that ended this one.
            start = end + 1;
        }
        // LinkMovementMethod delivers taps to the spans.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static Integer[] indexesOf(String text, char target) {
        // Returns every index of target in text, in order: "a b c" with ' ' gives [1, 3], and no
        // match gives an empty array. The loop steps past each hit before searching again, so the
        // same index is never found twice.
        int index = text.indexOf(target, 0);
        List<Integer> indexes = new ArrayList<>();
        for (; index != -1; index++, index = text.indexOf(target, index)) {
            indexes.add(Integer.valueOf(index));
        }
        return indexes.toArray(new Integer[0]);
    }

    private ClickableSpan createWordClickSpan() {
        // On a tap, LinkMovementMethod has selected the tapped span, so the selection bounds give
        // the word. The word is stripped of punctuation, blank runs and spaces before lookup, so
        // world?" becomes world. An empty selection does nothing.
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TextView textView = (TextView) widget;
                if (textView.getSelectionStart() != -1 && textView.getSelectionEnd() != -1) {
                    String word = textView.getText()
                            .subSequence(textView.getSelectionStart(), textView.getSelectionEnd())
                            .toString()
                            .replace(",", "")
                            .replace(".", "")
                            .replace("?", "")
                            .replace("!", "")
                            .replace(")", "")
                            .replace("(", "")
                            .replace(":", "")
                            .replace("\"", "")
                            .replace("_____________", "")
                            .replace(" ", "")
                            .replaceAll("\u00a0", "");
                    lookupWord(word);
                }
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                // No underline is drawn, so the answer reads as plain text.
                paint.setUnderlineText(false);
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cutToMessageTab(CutToMessageEvent event) {
        // Switches to the second tab when asked, if that tab exists.
        if (tablayout != null && tablayout.getTitleView(1) != null) {
            tablayout.setCurrentTab(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userCollectRawRefresh(UserCollectRefreshRawEvent event) {
        // Updates the dialog's collect button after a collection change. A cancel event for a
        // collected word marks it uncollected; any other event marks it collected. Both take the
        // event's colour, and events without a word list are ignored.
        if (event.wordList != null) {
            if (popupPhonetic.getData()
                    .getIsColeection() != 0 && event.isCancle) {
                if (event.isCancle) {
                    setTagIcon(event.getColor(), popupCollectIcon);
                    popupCollectText.setText(R.string.words);
                    popupPhonetic.getData()
                            .setColor(event.color);
                    popupPhonetic.getData()
                            .setIsColeection(0);
                }
            } else {
                setTagIcon(event.getColor(), popupCollectIcon);
                popupPhonetic.getData()
                        .setColor(event.color);
                popupCollectText.setText(R.string.Collected);
                popupPhonetic.getData()
                        .setIsColeection(1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addWordFavoriteSucces(AddWordFavoriteSuccesEvent event) {
        // After a word was added to a favourite list, opens the colour picker for that list id and
        // the dialog's word.
        new MyCustomPopUtil()
                .showCollectColorPop(getActivity(), "" + event.id, CollectUtils.COLLECT_TYPE_NEWWORD,
                        event.getFavoriteName(), null, collectWords, RSSActivity.class.getSimpleName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopOtherPlaying(StopPlayingEvent event) {
        if (event.voiceType == 1) {
            if (answerPlayer != null && answerPlayer.isPlaying()) {
                try {
                    answerPlayer.pause();
                    ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (event.voiceType == 2) {
            // Dropping 12 and 13 freezes the elapsed time and the prepare countdown while the
            // recording plays.
            handler.removeMessages(12);
            handler.removeMessages(13);
            if (playerManager != null && playerManager.isPlaying()) {
                playerManager.pause();
                playbackCompleted = false;
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                mediaPlayerUtils.stopPlayFromRawFile();
            }
        } else if (event.voiceType == 3) {
            if (answerPlayer != null && answerPlayer.isPlaying()) {
                try {
                    answerPlayer.pause();
                    ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            handler.removeMessages(12);
            handler.removeMessages(13);
            if (playerManager != null && playerManager.isPlaying()) {
                try {
                    playerManager.pause();
                    playbackCompleted = false;
                    ivAudioPlay.setImageResource(R.drawable.play2_0501);
                    mediaPlayerUtils.stopPlayFromRawFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (event.voiceType == 4) {
            if (answerPlayer != null && answerPlayer.isPlaying()) {
                try {
                    answerPlayer.pause();
                    ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (playerManager != null && playerManager.isPlaying()) {
                try {
                    playerManager.pause();
                    playbackCompleted = false;
                    ivAudioPlay.setImageResource(R.drawable.play2_0501);
                    mediaPlayerUtils.stopPlayFromRawFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void stopInteractionPlaying() {
        // Only the first practice fragment is stopped.
        if (ValidateUtil.isCollectionNotEmpty(practiceFragments)) {
            practiceFragments.get(0).stopVoicePlay();
        }
    }

    private void noOp() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oral_rs;
    }

    class Solution {
    }

    /**
     * Pages the wave fragments. Returning POSITION_NONE makes notifyDataSetChanged rebuild every
     * page, which the wave replacement in case 1035 and initPlayback relies on. Titles are read
     * from tabTitles by position.
     */
    public class MyPagerAdapter1 extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments = null;

        public MyPagerAdapter1(FragmentManager manager, ArrayList<Fragment> fragments) {
            super(manager);
            this.fragments = fragments;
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
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Pages the two practice fragments shown under the tab layout. Titles come from tabTitles by
     * position, and POSITION_NONE rebuilds the pages on every data change.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<PracticeDetailVoiceFragment> fragments = null;

        public MyPagerAdapter(FragmentManager manager, ArrayList<PracticeDetailVoiceFragment> fragments) {
            super(manager);
            this.fragments = fragments;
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
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
