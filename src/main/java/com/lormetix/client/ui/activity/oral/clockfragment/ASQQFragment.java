/*
 * Runs one short-answer speaking question: it plays the prompt audio after a prep countdown,
 * records the learner saying the answer word, scores it with the speech evaluator and shows the
 * result, a saved recording and two discussion tabs. onFirstHidden fetches the question by id, and
 * showQuestion then sets up the prompt player, seek bars, tabs, speed label and any score saved in
 * preferences for this user and question. onHandleMessage works as a state machine keyed by
 * message codes: a 1-second prep countdown (13) becomes an elapsed timer (12), progress polling
 * repeats every 500 ms (2 and 6), and scoring ends with 671 and 672. Recording runs recordClick,
 * then onRecordPermissionGranted, startCoutDown and scoreWord, whose evaluator callback stores the
 * audio, uploads the result and posts the display messages. Playback is coordinated through static
 * flags on PlayAudioListener and StopPlayingEvent posts, which this fragment also receives itself
 * to pause whichever player has to yield.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chivox.core.CoreType;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.oral.AnswerShortQuestionData;
import com.lormetix.client.entity.oral.AudioData;
import com.lormetix.client.entity.oral.DescribeImageData;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.entity.scores.WordScore;
import com.lormetix.client.eventbus.CutToMessageEvent;
import com.lormetix.client.eventbus.InteractionSumtEvent;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.eventbus.ResetCurrentTabPosEvent;
import com.lormetix.client.eventbus.StopPlayingEvent;
import com.lormetix.client.manager.XunFeiVoiceTestManager;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.net.ScoreArea;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.experience.PracticeDetailVoiceFragment;
import com.lormetix.client.ui.activity.oral.RecordResultActivity;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.activity.oral.adapter.VoiceListAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BaseOralAudioFragment;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.FileUtil;
import com.lormetix.client.utils.FileUtils;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.utils.XmlParserUtils;
import com.lormetix.client.widgets.JustifyTextView;
import com.lormetix.client.widgets.MyProgressBar;
import com.lormetix.client.widgets.fabbutton.FabButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;
import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * The fragment takes its question id, page count, position and first-page flag through a
 * constructor with arguments, so this lint warning is suppressed; a fragment re-created by the
 * system through the empty constructor keeps default values for all four.
 */
@SuppressLint("ValidFragment")
public class ASQQFragment extends BaseOralAudioFragment implements ItemClickListener {

    /**
     * Longest recording allowed, in seconds, taken from the question's getMaxRecordingTime; the
     * countdown timer runs for recordTime * 1000 ms and the record ring uses it as its maximum.
     */
    private int recordTime;
    /**
     * Holds the message 13 that showQuestion sends to start the prep countdown.
     */
    private Message timerMessage;
    /**
     * Reused for several one-shot messages: 12 (start elapsed timer), 671 (show scored comparison)
     * and 672 (re-enable navigation).
     */
    private Message progressMessage;
    /**
     * The first message 2, which starts the prompt-playback polling loop in onHandleMessage.
     */
    private Message playProgressMessage;
    /**
     * Non-null once a score exists for this question, either built in scoreWord's result callback
     * or rebuilt from preferences in showQuestion; iv_next clears it, and share picks its title
     * from it.
     */
    private WordScore wordScore;
    /**
     * Copied from the static UploadRecordUtil.shareId before sharing; -1 means no share record is
     * available yet.
     */
    private long shareId;
    //错误信息
    private String evaluationNotFinishedMsg;
    private String requestFailedMsg;
    private String networkErrorMsg;
    private String engineLoadingErrorMsg;
    private String recordingNotCompleteMsg;
    private String scoreDataAbnormalMsg;
    private String noSoundMsg;
    private String recordingLowMsg;
    private String tooManyParticipantsMsg;
    private String recordingNoisyMsg;
    private String networkUnstableMsg;
    private String recordingProblemMsg;
    private String uploadFailedMsg;
    private String loadingRecordingMsg;
    private String recordingShortMsg;
    /**
     * Plays the learner's own recording, the first entry of audioList; created lazily by
     * initVoicePlayer and stopped, released and nulled in onDestroyView.
     */
    private MediaPlayer voicePlayer;
    /**
     * The first message 6, which starts the recording-playback polling loop.
     */
    private Message voiceProgressMessage;
    /**
     * Written first in setUserVisibleHint; showQuestion starts the prep countdown only while this
     * is true, so pages swiped past in the pager do not start counting.
     */
    private boolean visibleToUser;
    /**
     * Pauses both players when the screen turns off; unregistered in onDestroyView.
     */
    private ScreenListener localScreenListener;
    /**
     * Shown while a recording is being scored; scoreWord's result callback dismisses it.
     */
    private LoadingDialog scoringDialog;
    /**
     * Parsed evaluator result, also stored as JSON under "voiceDomain_xml_" + userId + questionId
     * so showQuestion can rebuild the phone scores on a later visit.
     */
    private XmlParserUtils.Xml2RATestBean xmlResult;
    /**
     * Score shown on the badge and passed to RecordResultActivity; set from the upload result
     * (message 99) or rebuilt from preferences, and iv_answer only opens the result page when it
     * and its data are non-null.
     */
    private GetBack answerResult;
    /**
     * The share sheet currently shown; hideMainTool dismisses and drops it when the view is
     * destroyed.
     */
    private ExpandBottomSheetDialog shareDialog;
    /**
     * Phonetic text of the answer word; passed to the evaluator and shown coloured by score.
     */
    private String phonetic;
    /**
     * When non-null, onFirstHidden fetches the question by Integer.parseInt of this text instead
     * of questId, and resets it to null once that request finishes.
     */
    private String questionIdText;
    private View rootView2;
    private MyCountDownTimer countDownTimer;
    /**
     * Shown for the duration of a question fetch and dismissed in its onFinish.
     */
    private LoadingDialog pageLoadingDialog;
    private TextView tvTime;
    private TextView tvTimeLabel;
    private VoiceListAdapter voiceListAdapter;
    /**
     * Plays the question's dictionary audio; prepared asynchronously by prepareSignPlayer and
     * released in onDestroyView.
     */
    private MediaPlayer signPlayer;
    /**
     * Filled from the WORD_PHONETIC response requested after each scoring.
     */
    private WordPhonetic wordPhonetic;
    @BindView(R.id.asq_message)
    JustifyTextView asqMessage;
    @BindView(R.id.asq_review)
    TextView asqReview;
    @BindView(R.id.asq_share)
    TextView asqShare;
    @BindView(R.id.asq_wordBcl)
    TextView asqWordBcl;
    @BindView(R.id.asq_wordByb)
    TextView asqWordByb;
    @BindView(R.id.asq_wordCl)
    TextView asqWordCl;
    @BindView(R.id.asq_wordContent)
    TextView asqWordContent;
    @BindView(R.id.asq_wordScore)
    ImageView asqWordScore;
    @BindView(R.id.asq_wordTv)
    TextView asqWordTv;
    @BindView(R.id.asq_wordWyb)
    TextView asqWordWyb;
    @BindView(R.id.asq_YB)
    TextView asqWordYb;
    private String interactTitle;
    private String commentTitle;
    private String collectSuccessMsg;
    private String cancelCollectMsg;
    private String shareSuccessMsg;
    private String copySuccessMsg;
    private String sentToFriendsMsg;
    /**
     * Rebuilt by every showQuestion call for the two tab fragments.
     */
    private MyPagerAdapter pagerAdapter;
    /**
     * Returned by ButterKnife.bind in onCreateView; unbind runs last in onDestroyView, after which
     * the bound views are null.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    @BindView(R.id.iv_caoZaYin)
    ImageView ivCaoZaYin;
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
    /**
     * Recordings of the learner; the first entry is what message 1 loads and what results carry as
     * record path and duration. scoreWord and showLocalRecording clear it before adding, while
     * onRecordResult appends.
     */
    private List<AudioData> audioList;
    /**
     * Parsed question response; every use reads the current question as
     * getData().getDatas().get(0), so code reaching it must first pass hasQuestionData or an
     * equivalent null and size check.
     */
    private AnswerShortQuestionData answerData;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_commentAndShare)
    ShadowLinearLayout llCommentAndShare;
    @BindView(R.id.ll_voiceProgressBar_a)
    LinearLayout llVoiceProgressBar;
    @BindView(R.id.asq_answer)
    RelativeLayout mAnswer;
    @BindView(R.id.asq_answer_dismiss)
    TextView mAnswerDismiss;
    @BindView(R.id.rl_dismiss)
    ShadowRelativeLayout mDismiss;
    @BindView(R.id.asq_word_content)
    TextView mMessage;
    @BindView(R.id.no_voice)
    ImageView mNoVoice;
    @BindView(R.id.overScore)
    TextView mOverScore;
    @BindView(R.id.mTesting)
    ImageView mTesting;
    @BindView(R.id.asq_word_tv)
    TextView mWord;
    @BindView(R.id.asq_word_wyb)
    TextView mYb;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.sign_play)
    ImageView signPlay;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.tv_caoZaLine)
    TextView tvCaoZaLine;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_problemNum)
    TextView tvProblemNum;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.usericon)
    RoundedImageView usericon;
    @BindView(R.id.voiceProgress)
    MyProgressBar voiceProgress;
    @BindView(R.id.vp_b)
    CustomViewPager vpB;
    /**
     * Value the record ring is reset to after a recording ends.
     */
    private int recordProgress = 0;
    /**
     * Set by the prompt player's onError and cleared by playAnswerAudio; while true, a tap on play
     * reloads the prompt instead of toggling it.
     */
    private boolean playError = false;
    /**
     * Set when the question fetch fails or returns no data; navigation and play taps then call
     * onFirstHidden to retry.
     */
    private boolean loadFailed = false;
    /**
     * True during the prep phase before the prompt has started; the first play tap, the end of the
     * countdown or a record tap flips it to false, and onFirstHidden sets it back.
     */
    private boolean recordReady = true;
    /**
     * Seconds left before the prompt plays automatically, seeded from getAudioPlayAfter and
     * decremented on each message 13; it goes negative when the countdown ends.
     */
    private int countDown = 0;
    /**
     * Seconds shown by the elapsed timer (message 12), incremented after each display so the first
     * tick shows 0.
     */
    private int countUp = 0;
    /**
     * Set by the prompt player's onComplete, which removed the polling message; a later resume
     * restarts progress polling only when this is true, because a plain pause leaves the polling
     * loop running.
     */
    private boolean resumePlay = false;
    /**
     * Counts initPage runs so its body runs at most once per fragment instance.
     */
    private int initCount = 0;
    /**
     * From the constructor; the first page loads its question straight from initView, and initPage
     * skips its work for it.
     */
    private boolean isFirst = false;
    private List<AudioData> materialData = new ArrayList<>();
    private int pageNow = 1;
    /**
     * Reset to 0 whenever the user moves to another question or retries a failed load.
     */
    private int questionStep = 0;
    public int leftSelect = 0;
    public int selectFlag = 0;
    /**
     * Set from arg1 of message 1645.
     */
    public int pauseFlag = -1;
    /**
     * True when the question has dictionary audio, which decides whether the sign_play button is
     * shown.
     */
    private boolean hasDictAudio = false;
    private boolean isTrue2ReadScoring = false;
    /**
     * Set once onCreateView has bound the views; setUserVisibleHint may be called before that, so
     * it only reloads the page when this is true.
     */
    private boolean reportCreated = false;
    private boolean isDoRecord = false;
    /**
     * The two tab pages (interaction and comment) for the current question; cleared and refilled
     * by showQuestion.
     */
    private ArrayList<PracticeDetailVoiceFragment> practiceFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Question id fetched when questionIdText is null.
     */
    private long questId;
    /**
     * Number of questions in the run; iv_next asks the activity for the next question while
     * currentIndex is below it.
     */
    private int totalCount;
    /**
     * One-based position in the run, shown as currentIndex/totalCount, for example 3/10; iv_last
     * only asks for a previous question when it is above 1.
     */
    private int currentIndex;

    /**
     * Used when the system re-creates the fragment; questId, totalCount and currentIndex then stay
     * 0 and isFirst false.
     */
    public ASQQFragment() {
    }

    /**
     * Sets the values read by onFirstHidden, initView and navigation; they must be set before the
     * fragment's view is created.
     */
    public ASQQFragment(long questId, int totalCount, int currentIndex, boolean isFirst) {
        this.questId = questId;
        this.totalCount = totalCount;
        this.currentIndex = currentIndex;
        this.isFirst = isFirst;
    }

    /**
     * Single dispatcher for the handler's messages; timer and polling cases reschedule themselves
     * with sendEmptyMessageDelayed and stop only when their code is removed, for example by
     * onFirstHidden's removeCallbacksAndMessages(null).
     */
    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 1: //加载录音
                // An empty list leaves the player untouched; otherwise the first recording's
                // length is shown and loadVoice starts playback once the file is prepared.
                if (audioList.size() != 0) {
                    tvDuration.setText(audioList.get(0).getAudioLengthStr());
                    loadVoice(audioList.get(0).getPath());
                }
                break;
            case 2: //播放进度
                if (sbProgress != null) {
                    // The bar's maximum is set lazily because the prompt may not have been
                    // prepared when polling started; a maximum of 0 or less means it has not been
                    // set yet.
                    if (sbProgress.getMax() <= 0) {
                        sbProgress.setMax(playerManager.getTimeLong());
                    }
                    try {
                        sbProgress.setProgress(playerManager.getCurrentTime());
                        // Shows remaining time, not elapsed: with a total of 30000 ms and a
                        // position of 12000 ms the label shows formatTime(18000).
                        tvStart.setText(formatTime(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Repeats every 500 ms for as long as the seek bar exists; onComplete and the
                    // stop paths remove message 2 to end the loop.
                    this.handler.sendEmptyMessageDelayed(2, 500L);
                }
                break;
            case 12: //录音计时
                // Ticks only after the prep phase is over; once recordReady is true again the loop
                // ends by not rescheduling itself.
                if (!recordReady) {
                    if (tvTime != null) {
                        tvTime.setText(formatTime(countUp * 1000));
                    }
                    countUp++;
                    this.handler.sendEmptyMessageDelayed(12, 1000L);
                }
                break;
            case 13: //播放前倒计时
                // With countDown seeded at 3 the label shows 3, 2, 1 and 0 a second apart; the
                // next message finds -1 and starts the prompt, so playback begins about countDown
                // + 1 seconds after showQuestion.
                if (countDown < 0) {
                    recordReady = false;
                    // Flipping recordReady first switches the label to elapsed time and stops the
                    // countdown display below from writing into tvTime.
                    updateTimeLabel();
                    ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                    playerManager.startPlay();
                    playerManager.changeplayerSpeed(speed);
                    if (isPlaying) {
                        // In noise mode the background clip is played along with the prompt.
                        mediaPlayerUtils.playFromRawFile(getContext(), R.raw.caoza);
                    }
                    PlayAudioListener.isUploading = true;
                    startPlayProgressUpdates();
                    // No message 13 remains queued after this, so countDown keeps decreasing only
                    // once more and the countdown does not restart.
                    this.handler.removeMessages(13);
                    progressMessage = Message.obtain(this.handler, 12);
                    progressMessage.sendToTarget();
                } else {
                    this.handler.sendEmptyMessageDelayed(13, 1000L);
                }
                if (recordReady) {
                    if (tvTime != null) {
                        tvTime.setText(formatTime(countDown * 1000));
                    }
                }
                countDown--;
                break;
            // Posted from onAfter of the phonetic request that scoreWord makes, so it runs after
            // that request ends whatever its outcome; it opens the comparison panel and colours
            // the phonetic by score.
            case 671: //跟读打分结束，展示结果
                llCommentAndShare.setVisibility(View.VISIBLE);
                asqWordTv.setVisibility(View.VISIBLE);
                asqMessage.setVisibility(View.VISIBLE);
                asqWordContent.setVisibility(View.GONE);
                asqWordWyb.setVisibility(View.GONE);
                asqWordScore.setVisibility(View.GONE);
                asqWordCl.setVisibility(View.VISIBLE);
                asqWordYb.setVisibility(View.VISIBLE);
                asqWordByb.setVisibility(View.VISIBLE);
                asqWordByb.setText(phonetic);
                asqWordBcl.setVisibility(View.VISIBLE);
                if (hasDictAudio) {
                    signPlay.setVisibility(View.VISIBLE);
                } else {
                    signPlay.setVisibility(View.GONE);
                }
                if (wordScore != null && wordScore.getResult() != null) {
                    // The full answer, including any alternatives after "/", is shown here, unlike
                    // mWord in showQuestion, which keeps only the first alternative.
                    mWord.setText(answerData.getData().getDatas().get(0).getAnswer(), TextView.BufferType.SPANNABLE);
                    applyWordSpans(mWord, this);
                    mWord.setMovementMethod(LinkMovementMethod.getInstance());
                    double overall = wordScore.getResult().getOverall();
                    CustomSpannableStringBuilder spannableStringBuilder = new CustomSpannableStringBuilder();
                    Spannable spannable = Spannable.Factory.getInstance().newSpannable(phonetic);
                    if (spannable.length() > 0) {
                        // The overall score is multiplied by 20 before it is compared with the
                        // ScoreArea thresholds, so an overall of 4.0 is treated as 80 and 2.5 as
                        // 50.
                        double score = overall * 20.0;
                        if (score > ScoreArea.scoreAreaThree) {
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.greenColor)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (score > ScoreArea.scoreAreaTwo) {
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.grayColor)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.redColor)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        spannableStringBuilder.append(spannable);
                    }
                    mYb.setText(spannableStringBuilder);
                }
                break;
            // Re-enables the next button and the problem counter that onRecordPermissionGranted
            // disabled when recording began; scoreWord posts it on both result and error.
            case 672: //打分流程结束，恢复按钮
                if (ivNext != null) {
                    ivNext.setEnabled(true);
                }
                if (tvProblemNum != null) {
                    tvProblemNum.setEnabled(true);
                }
                break;
            case 6: //录音播放进度
                if (voiceProgress != null) {
                    try {
                        // Position is turned into a percentage of a 0..100 bar: 4500 ms of a 9000
                        // ms recording gives 4500 * 100 / 9000 = 50. A zero duration or a player
                        // in the wrong state throws, and the catch lets polling continue.
                        voiceProgress.setProgress(voicePlayer.getCurrentPosition() * 100 / voicePlayer.getDuration());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Repeats every 500 ms while the bar exists; the completion listener in
                    // loadVoice removes message 6 to stop it.
                    this.handler.sendEmptyMessageDelayed(6, 500L);
                }
                break;
            // The upload result arrives either as a GetBack object or as its JSON text, and both
            // are turned into answerResult.
            case 99: //上传后的测评数据
                llVoiceProgressBar.setVisibility(View.VISIBLE);
                mNoVoice.setVisibility(View.GONE);
                llCommentAndShare.setVisibility(View.VISIBLE);
                answerResult = null;
                if (msg.obj instanceof GetBack) {
                    answerResult = (GetBack) msg.obj;
                } else {
                    answerResult = GsonUtil.fromJson((String) msg.obj, GetBack.class);
                }
                if (answerResult != null && answerResult.getData() != null) {
                    // Clamps the score into 10..90 before it is stored or shown: 95 becomes 90, 3
                    // becomes 10 and 57 stays 57.
                    int overall = Math.max(Math.min(answerResult.getData().getOverall(), 90), 10);
                    answerResult.getData().setOverall(overall);
                    if (audioList != null && audioList.size() > 0) {
                        answerResult.getData().setRecordPath(audioList.get(0).getPath());
                        answerResult.getData().setRecordDuration(audioList.get(0).getAudioLength());
                    }
                    DescribeImageData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = new DescribeImageData.DataBean.DatasBean.VoiceDomainBean();
                    voiceDomainBean.setFluency(answerResult.getData().getFluency());
                    voiceDomainBean.setOverall(answerResult.getData().getOverall());
                    voiceDomainBean.setPronunciation(answerResult.getData().getPronunciation());
                    voiceDomainBean.setIntegrity(answerResult.getData().getIntegrity());
                    voiceDomainBean.setId(answerResult.getData().getId());
                    voiceDomainBean.setWords(answerResult.getData().getXfWords());
                    ivAnswer.setImageResource(R.drawable.test_0105);
                    mOverScore.setVisibility(View.VISIBLE);
                    mOverScore.setText("" + answerResult.getData().getOverall());
                    // Saved under "voiceDomain_new" + userId + questionId; showQuestion reads this
                    // key on a later visit to restore the badge, share id and coloured phonetic
                    // without rescoring.
                    PreferencesUtil.putString(getContext(), "voiceDomain_new" + HttpUrl.userId + questionId, GsonUtil.toJson(voiceDomainBean));
                }
                break;
            // Refreshes the score badge from answerResult, falling back to the default icon and
            // hiding the number when no score is held.
            case 108:
                if (answerResult != null && answerResult.getData() != null) {
                    ivAnswer.setImageResource(R.drawable.test_0105);
                    mOverScore.setText("" + answerResult.getData().getOverall());
                    mOverScore.setVisibility(View.VISIBLE);
                    break;
                }
                mOverScore.setVisibility(View.GONE);
                ivAnswer.setImageResource(R.drawable.test_default0105);
                break;
            case 321: //打卡题目全部完成
                // Turns the next button into a completion button for the whole clock-in run; it
                // reads practiceType, examId and elapsedMillis from ClockQuestionActivity, so the
                // host activity must be of that type.
                if (ivNext != null) {
                    ivNext.setImageResource(R.drawable.card_complete);
                    ClockQuestionActivity mActivity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OkGo.<ClockCompleteData>get(HttpUrl.CLOCK_COMPLETE).tag(uuid)
                                    .params("type", mActivity.practiceType)
                                    .params("id", mActivity.examId)
                                    .params("time", mActivity.elapsedMillis / 1000L)
                                    .execute(new NetCallback<ClockCompleteData>(ASQQFragment.this) {
                                        @Override
                                        protected void onCallResponse(ClockCompleteData data) {
                                            // The completion response is handed back as JSON to
                                            // the activity's handler as message 811 for it to
                                            // display.
                                            Message.obtain(mActivity.handler, 811, GsonUtil.toJson(data)).sendToTarget();
                                        }

                                        @Override
                                        protected void onCallError(int code, String errorMsg, Call call, Exception e) {
                                            ASQQFragment.this.showToast(code + errorMsg);
                                        }

                                        @Override
                                        protected void onAfter() {
                                        }
                                    });
                        }
                    });
                }
                break;
            case 821:
                // Forwards the request to the host activity as message 812; skipped if the
                // fragment is no longer attached.
                ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                if (activity != null) {
                    Message.obtain(activity.handler, 812).sendToTarget();
                }
                break;
            case 888:
                // Shows the previous-question arrow in place of the problem counter.
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;
            case 1645:
                pauseFlag = msg.arg1;
                break;
            case 1736:
                dismissLoadingDialog();
                break;
            // Stops the evaluator and resets the record button, without the loading badge that
            // finishRecord shows.
            case 6677: //停止录音
                PlayAudioListener.isRecording = false;
                stopCountDown();
                voiceTestManager.stopTest();
                if (ivRecord != null) {
                    ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                    ivRecord.setProgress(0.0F);
                }
                break;
            case 261747: //收藏状态切换
                // Toggles the local collection flag and icon only; a toast is shown when an item
                // becomes collected but not when it is removed.
                if (answerData.getData().getDatas().get(0).getIsCollection() == 0) {
                    answerData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessMsg);
                } else {
                    answerData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs once the views are bound: caches strings, sets the initial visibility, builds the
     * dialogs, wires the cover buttons, restores the playback speed and, for the first page only,
     * starts loading the question.
     */
    @Override
    protected void initView(View view) {
        copySuccessMsg = getResources().getString(R.string.Successfully_copied);
        sentToFriendsMsg = getResources().getString(R.string.sent_to_friends);
        evaluationNotFinishedMsg = getResources().getString(R.string.evaluation_not_finished);
        requestFailedMsg = getResources().getString(R.string.request_failed);
        networkErrorMsg = getResources().getString(R.string.check_the_network_connection);
        engineLoadingErrorMsg = getResources().getString(R.string.engine_loading_error);
        recordingNotCompleteMsg = getResources().getString(R.string.recording_not_complete);
        scoreDataAbnormalMsg = getResources().getString(R.string.score_data_abnormal);
        noSoundMsg = getResources().getString(R.string.No_sound_detected);
        recordingLowMsg = getResources().getString(R.string.recording_is_low);
        tooManyParticipantsMsg = getResources().getString(R.string.large_number_participants);
        recordingNoisyMsg = getResources().getString(R.string.recording_is_noisy);
        networkUnstableMsg = getResources().getString(R.string.network_is_unstable);
        recordingProblemMsg = getResources().getString(R.string.problem_while_recording);
        uploadFailedMsg = getResources().getString(R.string.Data_upload_failed);
        loadingRecordingMsg = getResources().getString(R.string.loading_recording_file);
        recordingShortMsg = getResources().getString(R.string.recording_is_short);
        collectSuccessMsg = getResources().getString(R.string.Collection_of_success);
        cancelCollectMsg = getResources().getString(R.string.cancel_collection);
        shareSuccessMsg = getResources().getString(R.string.Share_success);
        llVoiceProgressBar.setVisibility(View.GONE);
        mNoVoice.setVisibility(View.VISIBLE);
        ivCaoZaYin.setVisibility(View.VISIBLE);
        tvCaoZaLine.setVisibility(View.VISIBLE);
        // Shown while a recording is scored; the text reads "Scoring...".
        scoringDialog = ShowPopWinowUtil.initDialog(this, "正在评分中...");
        // Sent to RecordResultActivity as "questionCode" when the result page is opened.
        questionType = "answerShortQuestion";
        pageLoadingDialog = ShowPopWinowUtil.initDialog(this);
        rootView2 = LayoutInflater.from(getContext()).inflate(R.layout.activity_oral_asq, null);
        // With no override id, onFirstHidden fetches the question by questId.
        questionIdText = null;
        mDismiss.setOnClickListener(this::hideAnswerCover);
        mAnswerDismiss.setOnClickListener(this::showAnswerCover);
        mYb.setOnClickListener(this::playSignAudio);
        audioList = new ArrayList<>();
        ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        // The record button starts in its idle state with the record and stop icons set above.
        ivRecord.setStateFlags(true, false);
        new LinearLayoutManager(getContext()).setOrientation(LinearLayoutManager.VERTICAL);
        voiceListAdapter = new VoiceListAdapter(this);
        // Only the four labels written by tv_speed are recognised. Any other stored value leaves
        // speed and tvSpeed as they are.
        String speedString = PreferencesUtil.getString(getContext(), "speed", "x1.0");
        switch (speedString) {
            case "x1.0":
                speed = 1.0f;
                tvSpeed.setText("x1.0");
                break;
            case "x1.2":
                speed = 1.2f;
                tvSpeed.setText("x1.2");
                break;
            case "x1.5":
                speed = 1.5f;
                tvSpeed.setText("x1.5");
                break;
            case "x0.8":
                speed = 0.8f;
                tvSpeed.setText("x0.8");
                break;
        }
        if (isFirst) {
            // Only the first page loads immediately; other pages load when
            // setUserVisibleHint(true) arrives after the view exists.
            onFirstHidden();
        }
        localScreenListener = new ScreenListener(getContext());
        localScreenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOff() {
                // On screen off both players are paused and their icons reset; resumePlay stays
                // false because the polling loop keeps running during a plain pause and does not
                // need restarting.
                if (playerManager != null && playerManager.isPlaying()) {
                    try {
                        playerManager.pause();
                        resumePlay = false;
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
            public void onScreenOn() {
            }

            @Override
            public void onUserPresent() {
            }
        });
    }

    /**
     * The cover mDismiss hides the answer area; showQuestion sizes it to match mAnswer.
     */
    private void hideAnswerCover(View view) {
        mDismiss.setVisibility(View.GONE);
    }

    private void showAnswerCover(View view) {
        mDismiss.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until prepareSignPlayer has created the player for a question with dictionary
     * audio.
     */
    private void playSignAudio(View view) {
        if (signPlayer != null) {
            signPlayer.start();
        }
    }

    /**
     * Callers send message 1 right after this so the new player loads the first recording.
     */
    private void initVoicePlayer() {
        voicePlayer = new MediaPlayer();
        voicePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Resets and prepares the player asynchronously; playback starts in onPrepared. voicePlayer
     * must already exist, which every caller ensures through initVoicePlayer. An empty or null
     * path only shows a toast.
     */
    public void loadVoice(String voicePath) {
        if (voicePath != null && voicePath.length() > 0) {
            try {
                voicePlayer.reset();
                voicePlayer.setDataSource(voicePath);
                voicePlayer.prepareAsync();
                voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Type 2 makes this fragment's own subscriber pause the prompt player, so
                        // the recording and the prompt never play together.
                        EventBus.getDefault().post(new StopPlayingEvent(2));
                        voiceProgress.setMax(100);
                        voicePlayer.start();
                        ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
                        startVoiceProgressUpdates();
                    }
                });
                voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // On completion the icon returns to play and the polling loop (message 6)
                        // is removed before the bar is reset to 0.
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
     * ButterKnife routes these view ids here; the record button has its own handler, recordClick.
     */
    @OnClick({R.id.sign_play, R.id.iv_next, R.id.iv_last, R.id.iv_audio_play, R.id.tv_speed, R.id.iv_answer,
            R.id.asq_review, R.id.asq_share, R.id.iv_voicePlay, R.id.iv_caoZaYin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.asq_review:
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.reviewLink, HttpUrl.reviewText);
                break;
            case R.id.asq_share:
                // The share id comes from the static UploadRecordUtil.shareId, which holds -1
                // while no share record exists, so share is only called once that is available.
                shareId = UploadRecordUtil.shareId;
                if (shareId != -1L) {
                    share();
                } else {
                    showToast("还未获得分享数据...请稍等");
                }
                break;
            case R.id.iv_answer: //展示测评结果
                // The result page needs a score; the question text is put into the score data so
                // RecordResultActivity can show it.
                if (answerResult != null && answerResult.getData() != null) {
                    Bundle extras = new Bundle();
                    answerResult.getData().setMessage(answerData.getData().getDatas().get(0).getQuestion());
                    extras.putSerializable("data", answerResult);
                    extras.putString("title", answerData.getData().getDatas().get(0).getTitle());
                    extras.putString("questionCode", questionType);
                    extras.putString("word", asqWordTv.getText().toString());
                    extras.putString("yb", phonetic);
                    navigateToWithBundle(RecordResultActivity.class, extras);
                }
                break;
            case R.id.iv_audio_play: //播放音频
                // Any audio playing in a list item is stopped first so only one source plays.
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                    PlayAudioListener.currentListener.stop();
                }
                if (!loadFailed) {
                    if (!playError) {
                        // The first tap during the prep phase starts the prompt at once: it
                        // cancels the countdown (message 13) and starts the elapsed timer (12),
                        // the same steps message 13 takes when the countdown ends.
                        if (recordReady) {
                            recordReady = false;
                            updateTimeLabel();
                            if (ivAudioPlay != null) {
                                ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                            }
                            playerManager.startPlay();
                            playerManager.changeplayerSpeed(speed);
                            // Type 1 makes this fragment pause the learner's recording while the
                            // prompt plays.
                            EventBus.getDefault().post(new StopPlayingEvent(1));
                            if (isPlaying) {
                                mediaPlayerUtils.playFromRawFile(getContext(), R.raw.caoza);
                            }
                            PlayAudioListener.isUploading = true;
                            startPlayProgressUpdates();
                            handler.removeMessages(13);
                            progressMessage = Message.obtain(handler, 12);
                            progressMessage.sendToTarget();
                        } else if (playerManager.isPlaying()) {
                            PlayAudioListener.isUploading = false;
                            playerManager.pause();
                            resumePlay = false;
                            mediaPlayerUtils.stopPlayFromRawFile();
                            if (ivAudioPlay != null) {
                                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                            }
                        } else {
                            PlayAudioListener.isUploading = true;
                            playerManager.resume();
                            if (isPlaying) {
                                mediaPlayerUtils.playFromRawFile(getContext(), R.raw.caoza);
                            }
                            if (ivAudioPlay != null) {
                                ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                            }
                            EventBus.getDefault().post(new StopPlayingEvent(1));
                            // resumePlay is true only after onComplete removed the polling
                            // message, so polling is restarted only in that case.
                            if (resumePlay) {
                                startPlayProgressUpdates();
                            }
                        }
                    } else {
                        // After a playback error the prompt is reloaded when the question data is
                        // present; otherwise the whole question is fetched again.
                        if (hasQuestionData()) {
                            playAudioFile(answerData.getData().getDatas().get(0).getAudioPath());
                        } else {
                            onFirstHidden();
                        }
                    }
                } else {
                    onFirstHidden();
                }
                break;
            case R.id.iv_caoZaYin: //切换安静/嘈杂模式
                // The isPlaying field acts as the noise-mode switch: while true, R.raw.caoza plays
                // with the prompt. Either change pauses a running prompt so the new mode applies
                // from the next play.
                if (isPlaying) {
                    ivCaoZaYin.setImageResource(R.drawable.huanjing1_0105);
                    showToast(getString(R.string.quiet_mode));
                    if (playerManager.isPlaying()) {
                        PlayAudioListener.isUploading = false;
                        playerManager.pause();
                        resumePlay = false;
                        mediaPlayerUtils.stopPlayFromRawFile();
                        ivAudioPlay.setImageResource(R.drawable.play2_0501);
                    }
                    isPlaying = false;
                } else {
                    ivCaoZaYin.setImageResource(R.drawable.huanjing2_0105);
                    showToast(getString(R.string.noise_mode));
                    if (playerManager.isPlaying()) {
                        PlayAudioListener.isUploading = false;
                        playerManager.pause();
                        resumePlay = false;
                        mediaPlayerUtils.stopPlayFromRawFile();
                        ivAudioPlay.setImageResource(R.drawable.play2_0501);
                    }
                    isPlaying = true;
                }
                break;
            case R.id.iv_last: //上一题
                // The tab pages return to the first tab before the question changes.
                if (tablayout != null && vpB != null && vpB.getAdapter() != null) {
                    tablayout.setCurrentTab(0);
                }
                stopPageAudio();
                if (!loadFailed) {
                    // Inside the run the activity is asked (message 322) for the previous
                    // question; on the first question an event asks for the previous page of
                    // questions instead.
                    if (currentIndex > 1) {
                        isDoRecord = false;
                        questionStep = 0;
                        Message.obtain(activity.handler, 322).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    questionStep = 0;
                    onFirstHidden();
                }
                break;
            case R.id.iv_next: //下一题
                if (tablayout != null && vpB != null && vpB.getAdapter() != null) {
                    tablayout.setCurrentTab(0);
                }
                stopPageAudio();
                // Dropping the score makes share and the comparison panel treat the next question
                // as unscored.
                wordScore = null;
                if (!loadFailed) {
                    // With currentIndex below totalCount the activity loads the next question
                    // through message 233; at the last one a NextPageDataEvent asks for the next
                    // page.
                    if (currentIndex < totalCount) {
                        isDoRecord = true;
                        questionStep = 0;
                        Message.obtain(activity.handler, 233).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                } else {
                    questionStep = 0;
                    onFirstHidden();
                }
                break;
            case R.id.iv_voicePlay:
                if (voicePlayer != null) {
                    // Taps are ignored while recording so the microphone does not pick up
                    // playback.
                    if (!PlayAudioListener.isRecording) {
                        if (voicePlayer.isPlaying()) {
                            voicePlayer.pause();
                            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                        } else {
                            EventBus.getDefault().post(new StopPlayingEvent(2));
                            voicePlayer.start();
                            ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
                            startVoiceProgressUpdates();
                        }
                    }
                } else {
                    // The first tap creates the player and loads the first recording through
                    // message 1, which starts playing once it is prepared.
                    initVoicePlayer();
                    Message.obtain(handler, 1).sendToTarget();
                }
                break;
            case R.id.sign_play:
                signPlayer.start();
                break;
            case R.id.tv_speed:
                // Speed cycles x1.0 to x1.2 to x1.5 to x0.8 and back to x1.0; a label outside
                // these four leaves speed unchanged.
                String speedString = tvSpeed.getText().toString();
                switch (speedString) {
                    case "x1.0":
                        speed = 1.2f;
                        tvSpeed.setText("x1.2");
                        break;
                    case "x1.2":
                        speed = 1.5f;
                        tvSpeed.setText("x1.5");
                        break;
                    case "x1.5":
                        speed = 0.8f;
                        tvSpeed.setText("x0.8");
                        break;
                    case "x0.8":
                        speed = 1f;
                        tvSpeed.setText("x1.0");
                        break;
                }
                // Persisted so initView and setUserVisibleHint restore the same speed on other
                // pages.
                PreferencesUtil.putString(getContext(), "speed", tvSpeed.getText().toString());
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(speed);
                } else {
                    // During the prep phase the prompt has not started, so it is reloaded at the
                    // new speed; a paused prompt only has its speed changed.
                    if (recordReady) {
                        if (answerData != null && answerData.getData() != null && answerData.getData().getDatas() != null && answerData.getData().getDatas().size() > 0) {
                            playAnswerAudio(answerData.getData().getDatas().get(0).getAudioPath(), speed);
                        }
                    } else {
                        playerManager.changeplayerSpeed(speed);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding happens here so the bound fields exist
        // before initView uses them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        reportCreated = true;
        return rootView;
    }

    /**
     * Releases both players, stops any countdown and evaluation, deletes the record directory,
     * clears the timer messages and the screen listener, and closes the share sheet before the
     * views are unbound.
     */
    @Override
    public void onDestroyView() {
        if (voicePlayer != null) {
            voicePlayer.stop();
            voicePlayer.release();
            voicePlayer = null;
        }
        if (signPlayer != null) {
            signPlayer.release();
            signPlayer = null;
        }
        stopCountDown();
        releaseRecorder();
        voiceTestManager.destroyEvaluator();
        FileUtil.deleteDir(Constants.getRecordDir());
        handler.removeMessages(11);
        handler.removeMessages(13);
        handler.removeMessages(12);
        if (localScreenListener != null) {
            localScreenListener.unregisterListener();
        }
        hideMainTool();
        // Views are unbound only after super.onDestroyView, so code above can still reach the
        // bound fields.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Closes the share sheet if it is still open and drops the reference so a destroyed view is
     * not kept.
     */
    private void hideMainTool() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog = null;
        }
    }

    /**
     * Used on teardown: cancelTest is called rather than stopTest, which finishRecord uses to end
     * a recording normally.
     */
    private void releaseRecorder() {
        PlayAudioListener.isRecording = false;
        stopCountDown();
        voiceTestManager.cancelTest();
    }

    /**
     * Loads or reloads the current question. If a question was shown before, its result views are
     * hidden and the cover is put back; all handler messages are cleared, which ends every timer
     * and polling loop, and the prep state is restored before the fetch.
     */
    @Override
    protected void onFirstHidden() {
        if (answerData != null) {
            asqWordCl.setVisibility(View.GONE);
            llCommentAndShare.setVisibility(View.GONE);
            asqWordContent.setVisibility(View.GONE);
            asqWordTv.setVisibility(View.GONE);
            asqMessage.setVisibility(View.GONE);
            asqWordWyb.setVisibility(View.GONE);
            asqWordYb.setVisibility(View.GONE);
            asqWordBcl.setVisibility(View.GONE);
            asqWordByb.setVisibility(View.GONE);
            asqWordScore.setVisibility(View.GONE);
            ivAudioPlay.setImageResource(R.drawable.play2_0501);
            resetProgress();
            mDismiss.setVisibility(View.VISIBLE);
        }
        countDown = 0;
        countUp = 0;
        // Removing every message stops the countdown, the elapsed timer and both progress loops
        // left over from an earlier question.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        recordReady = true;
        Log.i("BaseOralAudioFragment", "initViewPager: " + questId);
        pageLoadingDialog.show();
        // questionIdText must hold a decimal integer when set, because Integer.parseInt throws
        // otherwise; type=2 asks for a question by its id.
        if (questionIdText != null) {
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "answerShortQuestion")).tag(uuid)
                    .params("type", 2)
                    .params("id", Integer.parseInt(questionIdText))
                    .execute(new StringCallback() {  //type=2 根据题目id查询
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("BaseOralAudioFragment", "onSuccess: " + response.body());
                            answerData = GsonUtil.fromJson(response.body(), AnswerShortQuestionData.class);
                            // A response without question data counts as a failed load; the server
                            // message is toasted when the body parsed, the generic failure text
                            // otherwise.
                            if (hasQuestionData()) {
                                // ivCollect is null once the view has been unbound, so the view
                                // updates are skipped if the response arrives after that.
                                if (ivCollect != null) {
                                    problemCount = totalCount;
                                    currentNumber = currentIndex;
                                    recordTime = answerData.getData().getDatas().get(0).getMaxRecordingTime();
                                    if (!TextUtils.isEmpty(answerData.getData().getDatas().get(0).getQuestion())) {
                                        asqMessage.setText(answerData.getData().getDatas().get(0).getQuestion(), TextView.BufferType.SPANNABLE);
                                        BaseMvcActivity activity = (BaseMvcActivity) getActivity();
                                        // Each word of the question becomes a clickable span,
                                        // which needs LinkMovementMethod to receive taps.
                                        activity.makeWordsClickable(asqMessage, activity);
                                        asqMessage.setMovementMethod(LinkMovementMethod.getInstance());
                                    } else {
                                        asqMessage.setText("");
                                        asqMessage.setVisibility(View.GONE);
                                    }
                                    updateProblemNum();
                                    questionId = answerData.getData().getDatas().get(0).getId();
                                    collectState = answerData.getData().getDatas().get(0).getIsCollection();
                                    setCollectIcon(answerData.getData().getDatas().get(0).getColor(), ivCollect);
                                    phonetic = answerData.getData().getDatas().get(0).getPhonetic();
                                }
                                showQuestion(true);
                            } else {
                                loadFailed = true;
                                if (ValidateUtil.isNotEmpty(answerData)) {
                                    showToast(answerData.getMsg());
                                } else {
                                    showToast(requestFailedMsg);
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            showToast(networkErrorMsg);
                        }

                        @Override
                        public void onFinish() {
                            pageLoadingDialog.dismiss();
                            // Clearing the override makes later reloads fall back to questId.
                            questionIdText = null;
                        }
                    });
        } else {
            Log.i("BaseOralAudioFragment", "questId: " + questId);
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "answerShortQuestion")).tag(uuid)
                    .params("type", 2)
                    .params("id", questId)
                    .execute(new StringCallback() {  //type=2 根据题目id查询
                        @Override
                        public void onSuccess(Response<String> response) {
                            answerData = GsonUtil.fromJson(response.body(), AnswerShortQuestionData.class);
                            if (hasQuestionData()) {
                                if (ivCollect != null) {
                                    problemCount = totalCount;
                                    recordTime = answerData.getData().getDatas().get(0).getMaxRecordingTime();
                                    if (!TextUtils.isEmpty(answerData.getData().getDatas().get(0).getQuestion())) {
                                        asqMessage.setText(answerData.getData().getDatas().get(0).getQuestion(), TextView.BufferType.SPANNABLE);
                                        BaseMvcActivity activity = (BaseMvcActivity) getActivity();
                                        activity.makeWordsClickable(asqMessage, activity);
                                        asqMessage.setMovementMethod(LinkMovementMethod.getInstance());
                                    } else {
                                        asqMessage.setText("");
                                        asqMessage.setVisibility(View.GONE);
                                    }
                                    updateProblemNum();
                                    questionId = answerData.getData().getDatas().get(0).getId();
                                    collectState = answerData.getData().getDatas().get(0).getIsCollection();
                                    setCollectIcon(answerData.getData().getDatas().get(0).getColor(), ivCollect);

                                    // The saved recording for this user and question is looked up
                                    // before showQuestion, so its length is in audioList when the
                                    // stored score is restored.
                                    showLocalRecording();
                                    phonetic = answerData.getData().getDatas().get(0).getPhonetic();
                                    showQuestion(true);
                                }
                            } else {
                                loadFailed = true;
                                if (ValidateUtil.isNotEmpty(answerData)) {
                                    showToast(answerData.getMsg());
                                } else {
                                    // The toast text means "request failed, please try again
                                    // later".
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            showToast(networkErrorMsg);
                        }

                        @Override
                        public void onFinish() {
                            pageLoadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Adds the recording and makes sure a player exists; message 1 then loads the first entry of
     * audioList into it.
     */
    @Override
    protected void onRecordResult(String fileName, int timeLength) {
        AudioData audioData = new AudioData(fileName, timeLength);
        audioList.add(audioData);
        if (voicePlayer != null) {
            Message.obtain(handler, 1).sendToTarget();
        } else {
            initVoicePlayer();
            Message.obtain(handler, 1).sendToTarget();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The share-energy dialog appears only for users whose vipType is not 1 and only for share
        // states 3 and 6; the state is reset to 0 so it shows once.
        if (HttpUrl.vipType != 1 && (HttpUrl.shareState == 3 || HttpUrl.shareState == 6)) {
            ShowPopWinowUtil.showShareEnergyDialog(getContext(), HttpUrl.shareState);
            HttpUrl.shareState = 0;
        }
    }

    /***
     * 开始录音倒计时
     */
    private void startCountDown() {
        // A timer is built only when none exists; stopCountDown nulls it, so each recording gets a
        // fresh timer with the current recordTime.
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(recordTime * 1000, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ring progress is the number of elapsed seconds: with recordTime 10 and 7000
                    // ms left it is 10 - 7 = 3.
                    ivRecord.setProgress(recordTime - millisUntilFinished / 1000L);
                }

                @Override
                public void onFinish() {
                    // Reaching the time limit ends the recording as a manual stop would and
                    // re-enables the two play buttons disabled when recording began.
                    finishRecord();
                    ivAudioPlay.setEnabled(true);
                    ivVoicePlay.setEnabled(true);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Cancels the timer and drops it so the next startCountDown builds a new one.
     */
    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void startCoutDown() {
        // List-item audio is stopped and the recording flag set before the evaluator starts, so
        // the voice play button ignores taps during recording.
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stop();
        }
        PlayAudioListener.isRecording = true;
        startCountDown();
        // 答案中含有"/"时只取第一个
        String scoreString = answerData.getData().getDatas().get(0).getAnswer().indexOf("/") != -1
                ? answerData.getData().getDatas().get(0).getAnswer().substring(0, answerData.getData().getDatas().get(0).getAnswer().indexOf("/"))
                : answerData.getData().getDatas().get(0).getAnswer();
        // Only the first alternative is scored: an answer of "apple/apples" is scored as "apple",
        // while an answer without "/" is used whole.
        scoreWord(CoreType.en_word_score, scoreString, 10000L);
    }

    /**
     * Ends a recording: the score badge shows a loading animation and its number is hidden until a
     * new score arrives, and stopping the evaluator lets it deliver its result to scoreWord's
     * listener.
     */
    private void finishRecord() {
        if (ivAnswer != null) {
            ImageLoader.getInstance().loadGif(ivAnswer, "http://res.app.example/ielts/20210111/c170eb82e4094455ccba74e6dc79bd69.gif");
            mOverScore.setVisibility(View.GONE);
        }
        PlayAudioListener.isRecording = false;
        stopCountDown();
        voiceTestManager.stopTest();
        ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        recordProgress = 0;
        ivRecord.setProgress(recordProgress);
    }

    /**
     * Blue "Prepare:" is shown during the prep phase and green "Time:" once the prompt or
     * recording has started; nothing is done unless both views exist.
     */
    private void updateTimeLabel() {
        if (tvTime != null && tvTimeLabel != null) {
            if (recordReady) {
                tvTimeLabel.setText("Prepare:");
                tvTime.setTextColor(Color.parseColor("#3399ff"));
            } else {
                tvTimeLabel.setText("Time:");
                tvTime.setTextColor(Color.parseColor("#27d636"));
            }
        }
    }

    @OnClick(R.id.iv_record)
    void recordClick() {
        // Recording needs the microphone and storage permissions; the granted or denied callback
        // runs after the prompt.
        PermissionHelper.runOnPermissionGranted(getActivity(), this::onRecordPermissionGranted, this::onRecordPermissionDenied,
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
    }

    private void onRecordPermissionGranted() {
        // The prompt and the learner's recording are paused so neither is captured by the
        // microphone.
        if (playerManager != null && playerManager.isPlaying()) {
            PlayAudioListener.isUploading = false;
            playerManager.pause();
            resumePlay = false;
            ivAudioPlay.setImageResource(R.drawable.play2_0501);
            mediaPlayerUtils.stopPlayFromRawFile();
        }
        if (voicePlayer != null && voicePlayer.isPlaying()) {
            voicePlayer.pause();
            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
        }
        // Starting to record during the prep phase ends the countdown and switches to the elapsed
        // timer.
        if (recordReady) {
            recordReady = false;
            updateTimeLabel();
            handler.removeMessages(13);
            progressMessage = Message.obtain(handler, 12);
            progressMessage.sendToTarget();
        }
        // Type 4 makes this fragment pause both of its players.
        EventBus.getDefault().post(new StopPlayingEvent(4));
        // Recording is allowed for users whose vipType is not 0 outside energy mode, or for anyone
        // with energy left; otherwise the energy-short dialog is shown. In either allowed case the
        // same tap starts a recording when none runs and finishes the current one when the
        // evaluator is testing.
        if (HttpUrl.vipType != 0 && !BaseApplication.energyMode) {
            if (!voiceTestManager.isTesting()) {
                ivAudioPlay.setEnabled(false);
                ivVoicePlay.setEnabled(false);
                // Next and the counter stay disabled until message 672; the play buttons come back
                // when the recording finishes.
                ivNext.setEnabled(false);
                tvProblemNum.setEnabled(false);
                startCoutDown();
            } else {
                ivAudioPlay.setEnabled(true);
                ivVoicePlay.setEnabled(true);
                finishRecord();
            }
        } else if (HttpUrl.energy != 0) {
            if (!voiceTestManager.isTesting()) {
                ivAudioPlay.setEnabled(false);
                ivVoicePlay.setEnabled(false);
                ivNext.setEnabled(false);
                tvProblemNum.setEnabled(false);
                startCoutDown();
            } else {
                ivAudioPlay.setEnabled(true);
                ivVoicePlay.setEnabled(true);
                finishRecord();
            }
        } else {
            ShowPopWinowUtil.showEnergyShortDialog(getContext());
        }
    }

    private void onRecordPermissionDenied() {
        // The denial is remembered in shared preferences under the permission's own name.
        SharedPreferenceUtil.put(getContext(), "android.permission.RECORD_AUDIO", true);
        showToast("相关权限被拒绝，该功能无法正常使用");
    }

    private void playAnswerAudio(String audioPath, float speed) {
        // Clearing the flag before loading lets a new failure be reported by onError again.
        playError = false;
        playerManager.play(audioPath, speed);
    }

    private void resetProgress() {
        // The remaining-time label is reset to the full length of the prompt.
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(playerManager.getTimeLong()));
    }

    /**
     * True only when the response, its data and its datas list all pass ValidateUtil.isNotEmpty;
     * callers then read get(0).
     */
    private boolean hasQuestionData() {
        return ValidateUtil.isNotEmpty(answerData) && ValidateUtil.isNotEmpty(answerData.getData())
                && ValidateUtil.isNotEmpty(answerData.getData().getDatas());
    }

    private void updateProblemNum() {
        // Shown as position over total, for example "3/10".
        String problemNum = currentIndex + "/" + totalCount;
        if (tvProblemNum != null) {
            tvProblemNum.setText(problemNum);
        }
    }

    private void setRecordMaxProgress() {
        // Matches onTick, which reports progress in whole seconds.
        ivRecord.setMaxProgress(recordTime);
    }

    private void startPlayProgressUpdates() {
        // The maximum is set from the prompt length before polling starts; message 2 is sent at
        // once and then repeats every 500 ms.
        sbProgress.setMax(playerManager.getTimeLong());
        PlayAudioListener.isUploading = true;
        playProgressMessage = Message.obtain(handler, 2);
        playProgressMessage.sendToTarget();
    }

    private void startVoiceProgressUpdates() {
        // Message 6 is sent at once and then repeats every 500 ms.
        PlayAudioListener.isUploading = true;
        voiceProgressMessage = Message.obtain(handler, 6);
        voiceProgressMessage.sendToTarget();
    }

    /**
     * Starts a "read_word" evaluation of the word with the question's phonetic. On a result it
     * rebuilds wordScore with one empty detail entry, replaces audioList with the evaluator's
     * recording, saves a copy, loads it for playback, uploads the result, fetches the word's
     * phonetic and parses the result XML; both outcomes end with message 672.
     */
    private void scoreWord(CoreType coreType, String word, long timeout) {
        // Each scoring attempt is counted as an analytics event.
        MobclickAgent.onEvent(getContext(), "pte_post_count");
        voiceTestManager.startTest(word, "read_word", phonetic, new XunFeiVoiceTestManager.TestResultListener() {
            @Override
            public void onResult2(EvaluatorResult result, boolean isLast) {
                if (HttpUrl.vipType == 1) {
                    MobclickAgent.onEvent(getContext(), "pte_vip_record");
                } else {
                    MobclickAgent.onEvent(getContext(), "pte_vip_record");
                }
                wordScore = new WordScore();
                wordScore.setResult(new WordScore.ResultBean());
                List<WordScore.ResultBean.DetailsBean> mDetailsBeans = new ArrayList<>();
                mDetailsBeans.add(new WordScore.ResultBean.DetailsBean());
                wordScore.getResult().setDetails(mDetailsBeans);
                // The evaluator reports duration in milliseconds and AudioData takes whole
                // seconds: 4700 ms becomes 4.
                AudioData audioData = new AudioData(voiceTestManager.getAudioPath(), (int) (voiceTestManager.getAudioDuration() / 1000L));
                audioList.clear();
                audioList.add(audioData);
                // The copy is named userId + questionId + ".mp3" in the voiceFiles directory, the
                // same file showLocalRecording looks for when the question is opened again.
                FileUtils.copyFile(getContext(), voiceTestManager.getAudioPath(),
                        "/storage/emulated/0/Android/data/com.lormetix.client/voiceFiles/",
                        HttpUrl.userId + questionId + ".mp3");
                if (voicePlayer != null) {
                    Message.obtain(handler, 1).sendToTarget();
                } else {
                    initVoicePlayer();
                    Message.obtain(handler, 1).sendToTarget();
                }
                // The raw evaluator result and duration are uploaded under this question id with
                // the fragment's request tag.
                UploadRecordUtil.postVoiceTest(ASQQFragment.this, questionId, result.getResultString(),
                        voiceTestManager.getAudioDuration(), uuid);
                dismissLoadingDialog();
                OkGo.<WordPhonetic>get(HttpUrl.WORD_PHONETIC).tag(uuid)
                        .params("word", word)
                        .execute(new NetCallback<WordPhonetic>(true) {
                            @Override
                            protected void onCallResponse(WordPhonetic phoneticData) {
                                ASQQFragment.this.wordPhonetic = phoneticData;
                            }

                            @Override
                            protected void onAfter() {
                                ASQQFragment.this.progressMessage = Message.obtain(ASQQFragment.this.handler, 671);
                                ASQQFragment.this.progressMessage.sendToTarget();
                            }

                            @Override
                            protected void onCallError(int code, String errorMsg, Call call, Exception e) {
                            }
                        });
                if (scoringDialog != null && scoringDialog.isShowing()) {
                    scoringDialog.dismiss();
                }
                try {
                    // Parsing is wrapped so a malformed result only leaves the phone scores
                    // unfilled; message 672 below is still sent and the buttons come back.
                    xmlResult = XmlParserUtils.parseXMLWithPull2RATest(result.getResultString());
                    PreferencesUtil.putString(getContext(), "voiceDomain_xml_" + HttpUrl.userId + questionId, GsonUtil.toJson(xmlResult));
                    fillPhoneScores(xmlResult, wordScore);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressMessage = Message.obtain(handler, 672);
                progressMessage.sendToTarget();
            }

            @Override
            public void onError2(SpeechError error) {
                // Evaluator errors are reported as an analytics event with code and description,
                // then the buttons are re-enabled through message 672.
                MobclickAgent.onEvent(getContext(), "review_err", error.getErrorCode() + error.getErrorDescription());
                progressMessage = Message.obtain(handler, 672);
                progressMessage.sendToTarget();
                dismissLoadingDialog();
            }
        });
    }

    /***
     * 分享测评结果
     */
    public void share() {
        // Nothing happens once the fragment is detached, since the share sheet needs a context.
        if (getContext() == null) {
            return;
        }
        if (shareId == -1L) {
            showToast(uploadFailedMsg);
            return;
        }
        // The title depends only on whether a score is held for this question.
        String shareTitle = wordScore == null
                ? "我的ASQ测评结果已完成\n快来示例PTE中挑战新纪录！"
                : "我的ASQ测评\n快来示例PTE中挑战新纪录！";
        // The shared link is the share URL followed by shareId and then "&questionId=" with the
        // question id.
        shareDialog = ShowPopWinowUtil.showShareLink(WxShareUtil.shareUrl + shareId + "&questionId=" + questionId, shareTitle, "",
                R.drawable.asq_h5);
    }

    public String getAudioSource() {
        // Returns null until a question response has been parsed.
        if (answerData != null) {
            return answerData.getData().getDatas().get(0).getAudioPath();
        }
        return null;
    }

    public void initPage() {
        // Runs at most once, and only for pages that did not load themselves in initView; it
        // reuses answerData fetched earlier and does not refetch.
        if (!isFirst && initCount == 0) {
            // Earlier tab pages and titles are removed before showQuestion builds new ones.
            if (practiceFragments != null && practiceFragments.size() > 0) {
                vpB.removeAllViewsInLayout();
                tablayout.removeAllViewsInLayout();
                practiceFragments.clear();
                titles.clear();
            }
            if (questionIdText != null) {
                if (hasQuestionData()) {
                    questionId = answerData.getData().getDatas().get(0).getId();
                    problemCount = totalCount;
                    currentNumber = currentIndex;
                    recordTime = answerData.getData().getDatas().get(0).getMaxRecordingTime();
                    updateProblemNum();
                    setCollectIcon(answerData.getData().getDatas().get(0).getColor(), ivCollect);
                    phonetic = answerData.getData().getDatas().get(0).getPhonetic();
                    showQuestion(true);
                }
            } else if (hasQuestionData()) {
                questionId = answerData.getData().getDatas().get(0).getId();
                problemCount = totalCount;
                currentNumber = currentIndex;
                recordTime = answerData.getData().getDatas().get(0).getMaxRecordingTime();
                updateProblemNum();
                setCollectIcon(answerData.getData().getDatas().get(0).getColor(), ivCollect);
                phonetic = answerData.getData().getDatas().get(0).getPhonetic();
                showQuestion(true);
            }
            // The counter grows even when no question data was present, so a later call will not
            // retry.
            initCount++;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.asq_review:
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.reviewLink, HttpUrl.reviewText);
                break;
            case R.id.asq_share:
                shareId = UploadRecordUtil.shareId;
                share();
                break;
            case R.id.iv_answer:
                if (!loadFailed) {
                    if (playerManager.isPlaying()) {
                        PlayAudioListener.isUploading = false;
                        playerManager.pause();
                        resumePlay = false;
                        if (ivAudioPlay != null) {
                            ivAudioPlay.setImageResource(R.drawable.play2_0501);
                        }
                    }
                    // With a fresh score that has phone data, the tap toggles the full comparison
                    // panel, keyed on whether asqWordTv is visible.
                    if (wordScore != null && wordScore.getResult().getDetails().get(0).getPhone() != null) {
                        if (asqWordTv.getVisibility() == View.VISIBLE) {
                            asqWordTv.setVisibility(View.GONE);
                            asqMessage.setVisibility(View.GONE);
                            asqWordYb.setVisibility(View.GONE);
                            asqWordWyb.setVisibility(View.GONE);
                            asqWordContent.setVisibility(View.GONE);
                            asqWordCl.setVisibility(View.GONE);
                            asqWordByb.setVisibility(View.GONE);
                            asqWordBcl.setVisibility(View.GONE);
                            signPlay.setVisibility(View.GONE);
                        } else {
                            asqWordCl.setText("对比：");
                            if (hasDictAudio) {
                                signPlay.setVisibility(View.VISIBLE);
                            } else {
                                signPlay.setVisibility(View.GONE);
                            }
                            asqMessage.setVisibility(View.VISIBLE);
                            asqWordCl.setVisibility(View.VISIBLE);
                            asqWordContent.setVisibility(View.GONE);
                            asqWordTv.setVisibility(View.VISIBLE);
                            asqWordWyb.setVisibility(View.VISIBLE);
                            asqWordYb.setVisibility(View.VISIBLE);
                            asqWordByb.setVisibility(View.VISIBLE);
                            asqWordBcl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Without a fresh score but with a voice domain from the server, the same
                        // panel is toggled, keyed this time on asqWordCl.
                        if (answerData.getData().getDatas().get(0).getVoiceDomain() != null) {
                            if (asqWordCl.getVisibility() == View.VISIBLE) {
                                asqWordTv.setVisibility(View.GONE);
                                asqMessage.setVisibility(View.GONE);
                                asqWordYb.setVisibility(View.GONE);
                                asqWordWyb.setVisibility(View.GONE);
                                asqWordContent.setVisibility(View.GONE);
                                asqWordCl.setVisibility(View.GONE);
                                asqWordByb.setVisibility(View.GONE);
                                asqWordBcl.setVisibility(View.GONE);
                                signPlay.setVisibility(View.GONE);
                            } else {
                                asqWordCl.setText("对比：");
                                if (hasDictAudio) {
                                    signPlay.setVisibility(View.VISIBLE);
                                } else {
                                    signPlay.setVisibility(View.GONE);
                                }
                                asqMessage.setVisibility(View.VISIBLE);
                                asqWordCl.setVisibility(View.VISIBLE);
                                asqWordContent.setVisibility(View.GONE);
                                asqWordTv.setVisibility(View.VISIBLE);
                                asqWordWyb.setVisibility(View.VISIBLE);
                                asqWordYb.setVisibility(View.VISIBLE);
                                asqWordByb.setVisibility(View.VISIBLE);
                                asqWordBcl.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // With neither, only the answer text is toggled, made clickable word
                            // by word.
                            asqWordTv.setText("" + answerData.getData().getDatas().get(0).getAnswer(), TextView.BufferType.SPANNABLE);
                            BaseMvcActivity activity = (BaseMvcActivity) getActivity();
                            activity.makeWordsClickable(asqWordTv, activity);
                            asqWordTv.setMovementMethod(LinkMovementMethod.getInstance());
                            if (asqWordTv.getVisibility() == View.VISIBLE) {
                                asqWordTv.setVisibility(View.GONE);
                            } else {
                                asqWordTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            case R.id.iv_audio_play:
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                    PlayAudioListener.currentListener.stop();
                }
                if (!loadFailed) {
                    if (!playError) {
                        if (recordReady) {
                            recordReady = false;
                            updateTimeLabel();
                            if (ivAudioPlay != null) {
                                ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                            }
                            playerManager.startPlay();
                            playerManager.changeplayerSpeed(speed);
                            PlayAudioListener.isUploading = true;
                            startPlayProgressUpdates();
                            // This variant pauses voicePlayer directly instead of posting
                            // StopPlayingEvent, so voicePlayer must already exist here.
                            voicePlayer.pause();
                            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                            handler.removeMessages(13);
                            progressMessage = Message.obtain(handler, 12);
                            progressMessage.sendToTarget();
                        } else if (playerManager.isPlaying()) {
                            PlayAudioListener.isUploading = false;
                            playerManager.pause();
                            resumePlay = false;
                            if (ivAudioPlay != null) {
                                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                            }
                        } else {
                            PlayAudioListener.isUploading = true;
                            playerManager.resume();
                            if (ivAudioPlay != null) {
                                ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                            }
                            voicePlayer.pause();
                            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                            if (resumePlay) {
                                startPlayProgressUpdates();
                            }
                        }
                    } else {
                        if (hasQuestionData()) {
                            playAudioFile(answerData.getData().getDatas().get(0).getAudioPath());
                        } else {
                            onFirstHidden();
                        }
                    }
                } else {
                    onFirstHidden();
                }
                break;
            case R.id.sign_play:
                signPlayer.start();
                break;
            case R.id.tv_speed:
                // Same speed cycle as onViewClicked, but this path does not save the new speed to
                // preferences.
                String speedStr = tvSpeed.getText().toString();
                switch (speedStr) {
                    case "x1.0":
                        speed = 1.2f;
                        tvSpeed.setText("x1.2");
                        break;
                    case "x1.2":
                        speed = 1.5f;
                        tvSpeed.setText("x1.5");
                        break;
                    case "x1.5":
                        speed = 0.8f;
                        tvSpeed.setText("x0.8");
                        break;
                    case "x0.8":
                        speed = 1f;
                        tvSpeed.setText("x1.0");
                        break;
                }
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(speed);
                } else {
                    if (recordReady) {
                        if (answerData != null && answerData.getData() != null && answerData.getData().getDatas() != null && answerData.getData().getDatas().size() > 0) {
                            playAnswerAudio(answerData.getData().getDatas().get(0).getAudioPath(), speed);
                        }
                    } else {
                        playerManager.changeplayerSpeed(speed);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the page for the loaded question: tab pages, listeners, prompt loading, the prep
     * countdown and either a score restored from preferences or the no-score state. Callers make
     * sure answerData holds at least one question.
     */
    private void showQuestion(boolean isNext) {
        interactTitle = getResources().getString(R.string.Interact);
        commentTitle = getResources().getString(R.string.Comment);
        GlideUtil.loadUrl(HttpUrl.avatarUrl, usericon);
        updateTimeLabel();
        // Only a page the user can see starts counting down; stale timers are removed first so two
        // countdowns never run together.
        if (visibleToUser) {
            handler.removeMessages(12);
            handler.removeMessages(13);
            timerMessage = Message.obtain(handler, 13);
            timerMessage.sendToTarget();
        }
        if (ValidateUtil.isNotEmpty(practiceFragments)) {
            practiceFragments.clear();
        }
        if (ValidateUtil.isNotEmpty(titles)) {
            titles.clear();
            vpB.removeAllViewsInLayout();
        }

        // The recording bar works in percent: dropping it at 40 on a 9000 ms recording seeks to 40
        // * 9000 / 100 = 3600 ms and plays from there.
        voiceProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (voicePlayer == null) {
                    return;
                }
                int position = seekBar.getProgress() * voicePlayer.getDuration() / 100;
                voicePlayer.seekTo(position);
                voicePlayer.start();
                ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
            }
        });

        // Titles are filled only when empty, giving two titles for the two tab pages.
        if (titles.size() == 0) {
            titles.add(interactTitle);
            titles.add(commentTitle);
        }

        if (answerData != null && answerData.getData() != null && answerData.getData().getDatas() != null) {
            if (practiceFragments.size() == 0) {
                // Both tabs show the same question id; the first argument picks the page type, 2
                // for one tab and 3 for the other.
                practiceFragments.add(PracticeDetailVoiceFragment.newInstance(2, answerData.getData().getDatas().get(0).getId()));
                practiceFragments.add(PracticeDetailVoiceFragment.newInstance(3, answerData.getData().getDatas().get(0).getId()));
            }
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), practiceFragments);
            tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
            tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
            tablayout.setTextUnselectColor(Color.parseColor("#333333"));
            vpB.setAdapter(pagerAdapter);
            // A new adapter is set on every call; its POSITION_NONE makes the pager rebuild the
            // pages.
            vpB.setPagingEnabled(true);
            tablayout.setViewPager(vpB);

            setRecordMaxProgress();
            // Float.toString gives the same labels the speed cycle uses: 1.2f shows "x1.2" and
            // 1.0f shows "x1.0".
            tvSpeed.setText("x" + speed);
            // The sign_play button is shown later only when dictionary audio was prepared here.
            if (!TextUtils.isEmpty(answerData.getData().getDatas().get(0).getDictAudio())) {
                prepareSignPlayer(answerData.getData().getDatas().get(0).getDictAudio());
                hasDictAudio = true;
            } else {
                hasDictAudio = false;
                signPlay.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(answerData.getData().getDatas().get(0).getPhonetic())) {
                asqWordByb.setText(answerData.getData().getDatas().get(0).getPhonetic());
            } else {
                // "/ /" is shown when the question has no phonetic.
                asqWordByb.setText("/ /");
            }

            if (answerData != null) {
                Log.i("BaseOralAudioFragment", "audioPath: " + answerData.getData().getDatas().get(0).getAudioPath());
                playAnswerAudio(answerData.getData().getDatas().get(0).getAudioPath(), speed);
                // The message 13 sent above has only been queued, so the countdown it starts reads
                // this value of countDown when it is handled.
                countDown = answerData.getData().getDatas().get(0).getAudioPlayAfter();
            }

            ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
            ivRecord.setStateFlags(true, false);

            sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    tvStart.setText(formatTime(playerManager.getTimeLong() - progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                // The prompt bar's range is the prompt length in milliseconds, so the drop point
                // is used directly as the playback offset.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int currentPositionMillis = seekBar.getProgress();
                    playerManager.playToOffset(currentPositionMillis);
                    tvStart.setText(formatTime(playerManager.getTimeLong() - currentPositionMillis));
                }
            });
            playerManager.setCallback(new PlayerManager.PlayCallback() {
                @Override
                public void onPrepared() {
                    // The bar's maximum and full-length label are set once the prompt is prepared,
                    // and any loading dialog is closed.
                    sbProgress.setMax(playerManager.getTimeLong());
                    tvStart.setText(formatTime(playerManager.getTimeLong()));
                    dismissLoadingDialog();
                }

                @Override
                public void onComplete() {
                    // Runs its reset only when the bar has moved from 0: it stops polling and the
                    // background clip, rewinds the bar and sets resumePlay so the next resume
                    // restarts polling.
                    if (sbProgress != null && sbProgress.getProgress() != 0) {
                        handler.removeMessages(2);
                        PlayAudioListener.isUploading = false;
                        if (ivAudioPlay != null) {
                            ivAudioPlay.setImageResource(R.drawable.play2_0501);
                        }
                        mediaPlayerUtils.stopPlayFromRawFile();
                        sbProgress.setProgress(0);
                        tvStart.setText(formatTime(0));
                        updateTimeLabel();
                        resumePlay = true;
                    }
                }

                @Override
                public void onError() {
                    showToast("音乐播放失败请稍后重试");
                    // The next play tap reloads the prompt because playError is now set.
                    playError = true;
                }

                @Override
                public void onStop() {
                }
            });
            // A saved score for this user and question restores the badge, share id, result data
            // and coloured phonetic without scoring again.
            String voice = PreferencesUtil.getString(getContext(), "voiceDomain_new" + HttpUrl.userId + questionId);
            if (voice != null) {
                showLocalRecording();

                DescribeImageData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = GsonUtil.fromJson(voice, DescribeImageData.DataBean.DatasBean.VoiceDomainBean.class);
                // If the stored text cannot be parsed, the method returns here, before the answer
                // text and cover sizing below are set up.
                if (voiceDomainBean == null) {
                    return;
                }
                wordScore = new WordScore();
                wordScore.setResult(new WordScore.ResultBean());
                List<WordScore.ResultBean.DetailsBean> mDetailsBeans = new ArrayList<>();
                mDetailsBeans.add(new WordScore.ResultBean.DetailsBean());
                wordScore.getResult().setDetails(mDetailsBeans);

                xmlResult = GsonUtil.fromJson(PreferencesUtil.getString(getContext(), "voiceDomain_xml_" + HttpUrl.userId + questionId),
                        XmlParserUtils.Xml2RATestBean.class);
                // Phone scores are rebuilt from the saved evaluator result stored by scoreWord
                // under the matching key.
                fillPhoneScores(xmlResult, wordScore);

                // Both the static share id and the local copy are restored, so the share button
                // works without a new upload.
                UploadRecordUtil.shareId = voiceDomainBean.getId();
                shareId = voiceDomainBean.getId();

                int progress = voiceDomainBean.getOverall();
                ivAnswer.setImageResource(R.drawable.test_0105);
                answerResult = new GetBack();
                answerResult.setData(new GetBack.DataBean());
                answerResult.getData().setId(voiceDomainBean.getId());
                if (audioList != null && audioList.size() > 0) {
                    answerResult.getData().setRecordPath(audioList.get(0).getPath());
                    answerResult.getData().setRecordDuration(audioList.get(0).getAudioLength());
                }
                answerResult.getData().setOverall(progress);
                // The result carries the single empty detail entry built above, as JSON.
                answerResult.getData().setXfWords(GsonUtil.toJson(mDetailsBeans));
                answerResult.getData().setQuestionId(questionId);

                mOverScore.setText("" + progress);
                mOverScore.setVisibility(View.VISIBLE);

                CustomSpannableStringBuilder spannableStringBuilder1 = new CustomSpannableStringBuilder();
                // The label prefix reads "British:" before the phonetic.
                spannableStringBuilder1.append("英音：  ");

                Spannable spannable = Spannable.Factory.getInstance().newSpannable(phonetic);
                if (spannable.length() > 0) {
                    // The stored score is already on the 10..90 scale and is compared directly
                    // with the ScoreArea thresholds.
                    int score = progress;
                    if (score > ScoreArea.scoreAreaThree) {
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.greenColor)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (score > ScoreArea.scoreAreaTwo) {
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.grayColor)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.redColor)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    spannableStringBuilder1.append(spannable);
                }

                // The phonetic is shown only when the builder holds text; with an empty phonetic
                // the prefix alone is still shown.
                if (!TextUtils.isEmpty(spannableStringBuilder1)) {
                    mYb.setText(spannableStringBuilder1);
                }
                llCommentAndShare.setVisibility(View.VISIBLE);
            } else {
                // With no saved score, the share row and recording bar are hidden and the phonetic
                // is shown uncoloured.
                llCommentAndShare.setVisibility(View.GONE);
                llVoiceProgressBar.setVisibility(View.GONE);
                mNoVoice.setVisibility(View.VISIBLE);
                mYb.setText("英音：  " + phonetic);
            }

            // Only the first alternative is shown, for example "apple" from "apple/apples".
            String content = answerData.getData().getDatas().get(0).getAnswer().indexOf("/") != -1
                    ? answerData.getData().getDatas().get(0).getAnswer().substring(0, answerData.getData().getDatas().get(0).getAnswer().indexOf("/"))
                    : answerData.getData().getDatas().get(0).getAnswer();
            mMessage.setText(answerData.getData().getDatas().get(0).getQuestion(), TextView.BufferType.SPANNABLE);
            applyWordSpans(mMessage, this);
            mWord.setText(content, TextView.BufferType.SPANNABLE);
            applyWordSpans(mWord, this);

            // Once the answer area has been laid out, the cover takes its exact width and height,
            // and the listener removes itself so this runs once per call.
            mAnswer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mDismiss != null) {
                        ViewGroup.LayoutParams layoutParams = mDismiss.getLayoutParams();
                        layoutParams.height = mAnswer.getHeight();
                        layoutParams.width = mAnswer.getWidth();
                        mDismiss.setLayoutParams(layoutParams);
                    }
                    mAnswer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Shows this user's saved recording of the question with its length when its file is there,
     * else the "no voice" state.
     */
    private void showLocalRecording() {
        // The file is prepared synchronously only to read its length: 12800 ms becomes 12 seconds
        // in audioList; the player is released in finally and any error is only printed.
        try {
            if (new File("/storage/emulated/0/Android/data/com.lormetix.client/voiceFiles/" + HttpUrl.userId + questionId + ".mp3").exists()) {
                llVoiceProgressBar.setVisibility(View.VISIBLE);
                mNoVoice.setVisibility(View.GONE);
                MediaPlayer mp = new MediaPlayer();
                try {
                    mp.setDataSource("/storage/emulated/0/Android/data/com.lormetix.client/voiceFiles/" + HttpUrl.userId + questionId + ".mp3");
                    mp.prepare();
                    AudioData audioData = new AudioData("/storage/emulated/0/Android/data/com.lormetix.client/voiceFiles/" + HttpUrl.userId + questionId + ".mp3", mp.getDuration() / 1000);
                    if (ValidateUtil.isNotEmpty(audioList)) {
                        audioList.clear();
                    }
                    audioList.add(audioData);
                    tvDuration.setText(audioList.get(0).getAudioLengthStr());
                } finally {
                    mp.release();
                }
            } else {
                llVoiceProgressBar.setVisibility(View.GONE);
                mNoVoice.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier dictionary player, then prepares the new one asynchronously; a failing
     * data source is only printed.
     */
    private void prepareSignPlayer(String audioPath) {
        if (signPlayer != null) {
            signPlayer.release();
        }
        signPlayer = new MediaPlayer();
        try {
            signPlayer.setDataSource(audioPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        signPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        signPlayer.prepareAsync();
    }

    /**
     * Sticky, so a count posted before this fragment registered is still delivered; only the count
     * for the shown question renames the first tab, for example interactTitle + "(5)".
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlerLeaveMessageSum(InteractionSumtEvent e) {
        if (questionId == e.getCurrArticleId()) {
            if (tablayout != null && tablayout.getTitleView(0) != null) {
                tablayout.getTitleView(0).setText(interactTitle + "(" + e.getInteractionSum() + ")");
            }
        }
    }

    /**
     * Switches to the second tab, but only once the tab layout has built it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cutToMessageTab(CutToMessageEvent event) {
        if (tablayout != null && tablayout.getTitleView(1) != null) {
            tablayout.setCurrentTab(1);
        }
    }

    /**
     * Type 1 pauses the learner's recording; type 2 pauses the prompt and cancels the countdown
     * and elapsed timer; type 3 does both; type 4 pauses both players but leaves the timers. This
     * fragment posts 1 when the prompt starts, 2 when its recording starts and 4 before recording.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopOtherPlaying(StopPlayingEvent event) {
        if (event.voiceType == 1) {
            if (voicePlayer != null && voicePlayer.isPlaying()) {
                voicePlayer.pause();
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            }
        } else if (event.voiceType == 2) {
            handler.removeMessages(12);
            handler.removeMessages(13);
            if (playerManager != null && playerManager.isPlaying()) {
                playerManager.pause();
                resumePlay = false;
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                mediaPlayerUtils.stopPlayFromRawFile();
            }
        } else if (event.voiceType == 3) {
            handler.removeMessages(12);
            handler.removeMessages(13);
            if (voicePlayer != null && voicePlayer.isPlaying()) {
                voicePlayer.pause();
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            }
            if (playerManager != null && playerManager.isPlaying()) {
                playerManager.pause();
                resumePlay = false;
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                mediaPlayerUtils.stopPlayFromRawFile();
            }
        } else if (event.voiceType == 4) {
            if (voicePlayer != null && voicePlayer.isPlaying()) {
                voicePlayer.pause();
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            }
            if (playerManager != null && playerManager.isPlaying()) {
                playerManager.pause();
                resumePlay = false;
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                mediaPlayerUtils.stopPlayFromRawFile();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility is stored before anything else because onFirstHidden leads to
        // showQuestion, which reads it to decide whether to start the countdown.
        this.visibleToUser = isVisibleToUser;
        Log.i("BaseOralAudioFragment", "isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // A hidden page pauses the learner's recording and rewinds its bar; exceptions from an
        // unprepared player are caught.
        if (!isVisibleToUser) {
            if (voicePlayer != null) {
                try {
                    voicePlayer.pause();
                    voiceProgress.setProgress(0);
                    ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A page made visible after its view exists reapplies the saved speed, which another
            // page may have changed, and then reloads its question.
            if (reportCreated) {
                String speedStr = PreferencesUtil.getString(getContext(), "speed", "x1.0");
                switch (speedStr) {
                    case "x1.0":
                        speed = 1.0f;
                        tvSpeed.setText("x1.0");
                        break;
                    case "x1.2":
                        speed = 1.2f;
                        tvSpeed.setText("x1.2");
                        break;
                    case "x1.5":
                        speed = 1.5f;
                        tvSpeed.setText("x1.5");
                        break;
                    case "x0.8":
                        speed = 0.8f;
                        tvSpeed.setText("x0.8");
                        break;
                }
                onFirstHidden();
            }
        }
    }

    /**
     * pause() keeps the player prepared, so a later tap on voice play starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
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

    private void stopPageAudio() {
        // Calls tryLazyLoad on the first tab page when the tab pages exist.
        if (ValidateUtil.isNotEmpty(practiceFragments)) {
            practiceFragments.get(0).tryLazyLoad();
        }
    }

    /**
     * Returns the pager to its first tab once the tab layout has built it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetCurrentTabPos(ResetCurrentTabPosEvent event) {
        if (tablayout != null && tablayout.getTitleView(0) != null) {
            tablayout.setCurrentTab(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oral_asq2;
    }

    /**
     * Non-static inner class so getPageTitle can read the fragment's titles list, which must have
     * one entry per page.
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

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE treats every page as changed, so the pager re-creates its
            // pages whenever the adapter is notified.
            return POSITION_NONE;
        }
    }
}
