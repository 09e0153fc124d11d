/*
 * Runs one repeat-sentence question inside the practice flow. It fetches the question by id, plays
 * its audio after a prepare countdown, records the learner, sends the recording to a
 * speech-evaluation engine, and then shows and stores the scores. Most screen updates go through
 * onHandleMessage, keyed by message codes that timers, network callbacks and the evaluator post;
 * for example 13 counts down, 12 counts elapsed time, 99 takes an upload result and 673 draws the
 * score bars. onFirstHidden resets the page and requests the question, and setupAnswerViews then
 * builds the tabs, waveform pages, player callbacks and any result saved earlier for this user and
 * question. Tapping a word calls queryWord, which does a phonetic lookup and opens a popup where
 * that word can be recorded and scored alone. The countdown timer, popupView, pendingMessage and
 * audioList are shared by these paths, so reset steps such as cancelCountdown must run before a
 * new timer or popup takes over.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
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
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.oral.AudioData;
import com.lormetix.client.entity.oral.ReadAloudData;
import com.lormetix.client.entity.oral.RsRecordDataNew;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.entity.scores.GetBack1;
import com.lormetix.client.entity.scores.RAScore;
import com.lormetix.client.entity.scores.WordScore;
import com.lormetix.client.eventbus.AddWordFavoriteSuccesEvent;
import com.lormetix.client.eventbus.CutToMessageEvent;
import com.lormetix.client.eventbus.InteractionSumtEvent;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.eventbus.ResetCurrentTabPosEvent;
import com.lormetix.client.eventbus.StopPlayingEvent;
import com.lormetix.client.eventbus.UserCollectRefreshRawEvent;
import com.lormetix.client.manager.XunFeiVoiceTestManager;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.net.ScoreArea;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.experience.PracticeDetailVoiceFragment;
import com.lormetix.client.ui.activity.oral.RecordResultActivity;
import com.lormetix.client.ui.activity.oral.SoundWaveFragment;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.base.BaseOralAudioFragment;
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
import com.lormetix.client.utils.RAUtils;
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
 * 打卡页做题：RS（repeatSentence）题型
 */

@SuppressLint("ValidFragment")
public class RSSFragment extends BaseOralAudioFragment {

    /**
     * ButterKnife binds the views below in onCreateView, and the unbinder clears them in
     * onDestroyView. The null checks on some of these fields elsewhere guard callbacks that can
     * arrive before binding or after unbinding.
     */
    @BindView(R.id.asq_cl)
    TextView asqCl;
    @BindView(R.id.asq_cl2)
    TextView asqCl2;
    @BindView(R.id.asq_review)
    TextView asqReview;
    @BindView(R.id.asq_share)
    TextView asqShare;
    @BindView(R.id.inner_handle)
    ImageView innerHandle;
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
    @BindView(R.id.last_num)
    TextView lastNum;
    @BindView(R.id.ll_bandChart)
    LinearLayout llBandChart;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_commentAndShare)
    LinearLayout llCommentAndShare;
    @BindView(R.id.ll_scoreMap)
    RelativeLayout llScoreMap;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_video_title)
    LinearLayout llVideoTitle;
    @BindView(R.id.ll_voiceProgressBar)
    LinearLayout llVoiceProgressBar;
    @BindView(R.id.mAnswer)
    RelativeLayout mAnswer;
    @BindView(R.id.mAnswerDismiss)
    TextView mAnswerDismiss;
    /**
     * Shows the question's postContent as HTML. setupAnswerViews makes it scrollable and hides the
     * float button when there is no content.
     */
    @BindView(R.id.mContent)
    XQJustifyTextView mContent;
    /**
     * Mask laid over the answer area. A one-shot layout listener in setupAnswerViews gives it the
     * size of mAnswer. hideAnswerPanel hides it and showAnswerPanel (on mAnswerDismiss) shows it
     * again.
     */
    @BindView(R.id.shadowRelativeLayout)
    ShadowRelativeLayout mDismiss;
    @BindView(R.id.floatbutton)
    DragFloatActionButton mFloatButton;
    @BindView(R.id.mMessage)
    TextView mMessage;
    @BindView(R.id.mNoVoice)
    ImageView mNoVoice;
    @BindView(R.id.mOverScore)
    TextView mOverScore;
    @BindView(R.id.split)
    SplitView mSplit;                 //切割线
    @BindView(R.id.mTesting)
    ImageView mTesting;
    @BindView(R.id.ra_content)
    TextView raContent;
    @BindView(R.id.ra_content_bg)
    LinearLayout raContentBg;
    @BindView(R.id.ra_content_cl)
    TextView raContentCl;
    @BindView(R.id.ra_content_l)
    LinearLayout raContentL;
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
    @BindView(R.id.rl_times)
    RelativeLayout rlTimes;
    @BindView(R.id.rs_content)
    TextView rsContent;
    /**
     * Question-audio position bar. Its max is playerManager.getTimeLong() and its progress is
     * getCurrentTime(), so both use the player's time unit. tvStart shows the time remaining, not
     * the time elapsed.
     */
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.tv_caoZaLine)
    TextView tvCaoZaLine;
    @BindView(R.id.tv_discern)
    TextView tvDiscern;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_imitationExercise)
    TextView tvImitationExercise;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_record_hint)
    TextView tvRecordHint;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.tv_scoreMode)
    TextView tvScoreMode;
    @BindView(R.id.tv_scoreModeTips)
    TextView tvScoreModeTips;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_surTime)
    TextView tvSurTime;
    @BindView(R.id.tv_surType)
    TextView tvSurType;
    @BindView(R.id.usericon)
    RoundedImageView usericon;
    /**
     * Holds the three SoundWaveFragment pages from voiceFragments. Message 1035 rebuilds them with
     * a new path and message 1749 steps through them in a cycle.
     */
    @BindView(R.id.voice_mid_vp)
    CustomViewPager voiceMidVp;
    /**
     * Progress of the learner's own recording as a percentage from 0 to 100. Message 6 updates it,
     * and seeking on it maps the percentage back to milliseconds.
     */
    @BindView(R.id.voice_progress)
    MyProgressBar voiceProgress;
    /**
     * Two-tab pager for the interaction and comment lists. setupAnswerViews fills it, and iv_last,
     * iv_next and ResetCurrentTabPosEvent switch it back to tab 0.
     */
    @BindView(R.id.vp_b)
    CustomViewPager vpB;

    /**
     * The learner's recordings. Message 1 always plays index 0. Each sentence result clears the
     * list and adds one entry, and restoring a saved result also leaves exactly one entry.
     * initData creates the list, so anything that reads it must run after initData.
     */
    private List<AudioData> audioList;
    private RecordFile recordFile = null;
    /**
     * Id of the scored recording that a share link points to. -1 means no id yet, and share()
     * refuses to build a link in that case.
     */
    private long shareRecordId = -1L;
    private boolean autoLoadFlag = false;
    /**
     * Set once message 321 has turned the next button into the complete button.
     */
    private boolean completeShown = false;
    private int pageIndex = 0;
    private int pageOffset = 0;
    private LoadingDialog pageLoadingDialog;
    private LoadingDialog evalDialog;
    private WordPhonetic wordPhonetic;
    private String questionCode;
    /**
     * Holds the countdown message 13 that setupAnswerViews posts when the page is visible.
     * handler.removeMessages clears it; this reference does not.
     */
    private Message prepareMessage;
    private Message playProgressMessage;
    private MyPagerAdapter pagerAdapter;
    private MyPagerAdapter1 voicePagerAdapter;
    private List<String> pageTitles = new ArrayList<>();
    private ArrayList<PracticeDetailVoiceFragment> practiceFragments = new ArrayList<>();
    /**
     * Holds the practice-mode result. Messages 99 and 673 read it when titleTag is not scoreMode,
     * and iv_last and iv_next clear it so one question's result is never shown on the next.
     */
    private RsRecordDataNew rsRecordData;

    /**
     * The no-argument form leaves requestedId, totalCount, currentIndex and autoLoadFlag at their
     * defaults. initData clears questionCode, so onFirstHidden then requests by requestedId 0.
     */
    public RSSFragment() {
    }

    /**
     * These values live only in fields, so only the instance built here has them. currentIndex is
     * 1-based: updateProblemNum shows it as "currentIndex/totalCount", and the previous and next
     * buttons compare it with 1 and with totalCount. autoLoad makes initData load the question at
     * once and turns initPage into a no-op.
     */
    public RSSFragment(long questionsId, int totalCount, int currentIndex, boolean autoLoad) {
        this.requestedId = questionsId;
        this.totalCount = totalCount;
        this.currentIndex = currentIndex;
        this.autoLoadFlag = autoLoad;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oral_rs2;
    }

    private long requestedId;
    private int totalCount;
    private int currentIndex;


    /**
     * Replays the question audio each time the page becomes visible, as long as a question has
     * loaded. The base class's visibility handling runs after that.
     */
    @Override
    protected void onVisible() {
        if (hasQuestionData()) {
            playerManager.play(readAloudData.getData().getDatas().get(0).getAudioPath());
        }
        super.onVisible();
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * Single dispatcher for the codes posted by timers, network callbacks, the evaluator and the
     * popup. Several codes reschedule themselves: 2 and 6 every 500 ms, 12 and 13 every second.
     * These loops run until the code is removed from the handler or a guard stops them.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 1:        //播放之前的录音
                // Does nothing when no recording exists. The duration label is filled before
                // playback because playVoiceFile only starts playing from onPrepared.
                if (audioList.size() != 0) {
                    tvDuration.setText(audioList.get(0).getAudioLengthStr());
                    playVoiceFile(audioList.get(0).getPath());
                }
                break;
            case 2:        //播放进度更新
                if (sbProgress != null) {
                    // The max is set here only if no callback has set it yet, for example when
                    // onPrepared fired before the view was ready.
                    if (sbProgress.getMax() <= 0) {
                        sbProgress.setMax(playerManager.getTimeLong());
                    }
                    try {
                        sbProgress.setProgress(playerManager.getCurrentTime());
                        // Shows the time remaining. For example, a length of 20000 and a position
                        // of 5000 gives formatDuration(15000).
                        tvStart.setText(formatDuration(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Keeps the bar updated while the question plays. onComplete ends the loop by
                    // removing message 2; pausing does not, so a later resume finds the loop still
                    // running.
                    handler.sendEmptyMessageDelayed(2, 500);
                }
                break;
            case 12:
                // Elapsed-time clock for the answering phase. It shows elapsedSeconds × 1000
                // before incrementing, so the first tick shows zero. It stops on its own once
                // preparingPhase is true again, as onFirstHidden sets it.
                if (!preparingPhase) {
                    tvSurTime.setText(formatDuration(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            case 13:
                // Prepare countdown. With prepareCountdown = 3, the label shows 3, 2, 1, 0 on
                // successive ticks. On the next tick the value is -1, so the question audio starts
                // about four seconds after the first message 13.
                if (prepareCountdown < 0) {
                    preparingPhase = false;
                    updateSurTypeUi();
                    ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                    playerManager.startPlay();
                    playerManager.changeplayerSpeed(speed);
                    // isPlaying here is the toggle flipped by iv_caoZaYin, not the player's state.
                    // When it is set, the raw caoza clip plays alongside the question audio.
                    if (isPlaying) {
                        mediaPlayerUtils.playFromRawFile(getContext(), R.raw.caoza);
                    }
                    // Starts the message-2 progress loop once playback has begun, so the seek bar
                    // max can be taken from the player.
                    startPlayTimer();
                    //移除消息
                    handler.removeMessages(13);
                    //发送计时的消息
                    pendingMessage = Message.obtain(handler, 12);
                    pendingMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // Checked after the possible switch above. On the tick that ends the countdown,
                // preparingPhase is already false, so the label is left for message 12 to fill.
                if (preparingPhase) {
                    tvSurTime.setText(formatDuration(prepareCountdown * 1000));
                }
                prepareCountdown--;
                break;
            case 6:
                if (voiceProgress != null) {
                    try {
                        // For example, a position of 3000 in a 12000 ms recording gives 25. The
                        // try block catches player exceptions, such as a player read before it is
                        // prepared, and the loop still reschedules.
                        voiceProgress.setProgress(mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessageDelayed(6, 500);
                }
                break;
            case 99: {
                Log.i("BaseOralAudioFragment", "handleMessage: " + msg.obj);
                // Score mode: msg.obj is the GetBack posted by uploadRecordFile. It is turned into
                // a fresh RAScore that message 673 draws and that is also saved for later
                // restores.
                if ("scoreMode".equals(titleTag)) {
                    getBackData = (GetBack) msg.obj;
                    raScore = new RAScore();
                    raScore.setResult(new RAScore.ResultBean());
                    // Attaches the local recording path and duration to the result, so
                    // RecordResultActivity, opened from iv_answer, can play the recording.
                    if (audioList != null && audioList.size() > 0) {
                        getBackData.getData().setRecordPath(audioList.get(0).getPath());
                        getBackData.getData().setRecordDuration(audioList.get(0).getAudioLength());
                    }
                    // xfWords is a JSON list of detail entries. Only the words of the first entry
                    // are kept below.
                    List<RAScore.ResultBean.DetailsBean> details = GsonUtil.fromJson(getBackData.getData().getXfWords(), new TypeToken<List<RAScore.ResultBean.DetailsBean>>() {
                    }.getType());
                    if (raScore != null && raScore.getResult() != null) {
                        llVoiceProgressBar.setVisibility(View.VISIBLE);
                        mNoVoice.setVisibility(View.GONE);
                        llShare.setVisibility(View.VISIBLE);
                        // Pairs the first entry's words with lastWordText, which is the exact text
                        // sent to the evaluator. The word colouring in RAUtils.disposeTestResult
                        // can then line up with what was read.
                        if (details != null && !details.isEmpty()) {
                            List<RAScore.ResultBean.DetailsBean> details1 = new ArrayList<>();
                            RAScore.ResultBean.DetailsBean detailsBean = new RAScore.ResultBean.DetailsBean();
                            detailsBean.setWords(details.get(0).getWords());
                            detailsBean.setText(lastWordText);
                            details1.add(detailsBean);
                            raScore.getResult().setDetails(details1);
                        }
                        raScore.getResult().setOverall(getBackData.getData().getOverall());
                        raScore.getResult().setFluency(getBackData.getData().getFluency());
                        raScore.getResult().setPron(getBackData.getData().getPronunciation());
                        raScore.getResult().setId(getBackData.getData().getId());
                        // The (int) cast truncates, so an overall of 78.6 is shown as 78.
                        mOverScore.setText((int) raScore.getResult().getOverall() + "");
                        ivAnswer.setImageResource(R.drawable.test_0105);
                        mOverScore.setVisibility(View.VISIBLE);
                        pendingMessage = Message.obtain(handler, 673);
                        pendingMessage.sendToTarget();
                        // Saves the score as JSON under "voiceDomain_new" + userId + questionId.
                        // setupAnswerViews reads this key back and parses it as an RAScore.
                        PreferencesUtil.putString(getContext(), "voiceDomain_new" + HttpUrl.userId + questionId, GsonUtil.toJson(raScore));
                    }

                } else {
                    // waitingFlag is reset to false each time recording starts. While it is set, a
                    // GetBack result only overwrites the three scores in the existing raScore and
                    // redraws.
                    if (waitingFlag) {
                        if (msg.obj instanceof GetBack) {
                            GetBack getBack = (GetBack) msg.obj;
                            if (raScore != null && raScore.getResult() != null) {
                                raScore.getResult().setOverall(getBack.getData().getOverall());
                                raScore.getResult().setFluency(getBack.getData().getFluency());
                                raScore.getResult().setPron(getBack.getData().getPronunciation());
                                pendingMessage = Message.obtain(handler, 673);
                                pendingMessage.sendToTarget();
                            }
                        }
                    } else {
                        // Practice-mode result: a GetBack1 updates rsRecordData's scores in place,
                        // and message 673 redraws them. Nothing is updated when rsRecordData has
                        // no result yet.
                        if (msg.obj instanceof GetBack1) {
                            GetBack1 getBack = (GetBack1) msg.obj;
                            if (rsRecordData != null && rsRecordData.getResult() != null) {
                                //直接更新分数
                                rsRecordData.getResult().setOverall(getBack.getData().getOverall());
                                rsRecordData.getResult().setFluency(getBack.getData().getFluency());
                                rsRecordData.getResult().setPron(getBack.getData().getPronunciation());
                                pendingMessage = Message.obtain(handler, 673);
                                pendingMessage.sendToTarget();
                            }
                        }
                    }
                }
                break;
            }
            case 108:
                // Sent when the upload fails. It shows the score of any earlier result still held
                // in getBackData, and otherwise shows the no-score icon.
                if (getBackData != null && getBackData.getData() != null) {
                    ivAnswer.setImageResource(R.drawable.test_0105);
                    mOverScore.setText("" + getBackData.getData().getOverall());
                    mOverScore.setVisibility(View.VISIBLE);
                } else {
                    mOverScore.setVisibility(View.GONE);
                    ivAnswer.setImageResource(R.drawable.test_default0105);
                }
                break;
            case 888:
                // Shows the previous-question button in place of the question counter.
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;
            case 321: {
                // Turns the next button into a complete button for the last question. Its click
                // listener replaces the one bound through @OnClick, so from then on iv_next no
                // longer navigates.
                if (ivNext != null) {
                    ivNext.setImageResource(R.drawable.card_complete);
                    // The cast requires the host activity to be a ClockQuestionActivity, whose
                    // practiceType, examId, elapsedMillis and handler feed the request and the
                    // reply below.
                    final ClockQuestionActivity clockActivity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The time parameter is in whole seconds; for example, 95500 ms is
                            // sent as 95.
                            OkGo.<ClockCompleteData>get(HttpUrl.clockComplete)
                                    .tag(activity)
                                    .params("type", clockActivity.practiceType)
                                    .params("id", clockActivity.examId)
                                    .params("time", clockActivity.elapsedMillis / 1000L)
                                    .execute(new NetCallback<ClockCompleteData>(RSSFragment.this) {
                                        @Override
                                        protected void onCallResponse(ClockCompleteData response) {
                                            onClockCompleted(response);
                                        }

                                        protected void onClockCompleted(ClockCompleteData response) {
                                            // Passes the completion response to the host activity
                                            // as JSON inside message 811. The activity decides
                                            // what to show next.
                                            Message obtain = Message.obtain(clockActivity.handler, 811, GsonUtil.toJson(response));
                                            obtain.sendToTarget();
                                        }

                                        @Override
                                        protected void onCallError(int code, String msg, Call call, Exception e) {
                                            // A failed completion request only shows a toast with
                                            // the error. The complete button stays as it is, so
                                            // the learner can tap it again.
                                            RSSFragment.this.showToast(msg);
                                        }

                                        @Override
                                        protected void onAfter() {

                                        }
                                    });
                        }
                    });
                    completeShown = true;
                }
                break;
            }
            case 821: {
                // Relays code 812 to the host activity. getActivity() can be null once the
                // fragment is detached, so the relay is skipped then.
                ClockQuestionActivity clockActivity = (ClockQuestionActivity) getActivity();
                if (clockActivity != null) {
                    Message obtain = Message.obtain(clockActivity.handler, 812);
                    obtain.sendToTarget();
                }
                break;
            }
            case 1035:
                // Rebuilds the three waveform pages with the recording path in msg.obj. Because
                // the adapter returns POSITION_NONE, notifyDataSetChanged drops the old pages and
                // creates these new ones.
                voiceMidVp.removeAllViewsInLayout();
                voiceFragments.clear();
                voiceFragments.add(SoundWaveFragment.newInstance(msg.obj.toString(), 0, questionId));
                voiceFragments.add(SoundWaveFragment.newInstance(msg.obj.toString(), 1, questionId));
                voiceFragments.add(SoundWaveFragment.newInstance(msg.obj.toString(), 2, questionId));
                voicePagerAdapter.notifyDataSetChanged();
                break;
            case 1441:
                //查词冷却结束
                queryBusy = false;
                break;
            case 1645:
                // Records which tab is pending, using msg.arg1. This handler does not read the
                // value.
                pendingTab = msg.arg1;
                break;
            case 1749:
                // Moves the waveform pager forward one page in a cycle, so arg1 = 0, 1 and 2
                // select pages 1, 2 and 0. This is skipped unless exactly three pages exist.
                if (msg.arg1 == 0) {
                    if (voiceMidVp != null) {
                        if (voiceFragments != null && voiceFragments.size() == 3) {
                            voiceMidVp.setCurrentItem(1);
                        }
                    }
                } else if (msg.arg1 == 1) {
                    if (voiceMidVp != null) {
                        if (voiceFragments != null && voiceFragments.size() == 3) {
                            voiceMidVp.setCurrentItem(2);
                        }
                    }
                } else if (msg.arg1 == 2) {
                    if (voiceMidVp != null) {
                        if (voiceFragments != null && voiceFragments.size() == 3) {
                            voiceMidVp.setCurrentItem(0);
                        }
                    }
                }
                break;
            case 673:
                // Draws the score bars. In score mode it uses raScore; in practice mode it empties
                // the bars and lists the recognised words from rsRecordData.
                raPronL.setVisibility(View.VISIBLE);
                raPron.setVisibility(View.VISIBLE);
                raOverallL.setVisibility(View.VISIBLE);
                raOverall.setVisibility(View.VISIBLE);
                raFlue.setVisibility(View.VISIBLE);
                raFlueL.setVisibility(View.VISIBLE);
                if ("scoreMode".equals(titleTag)) {

                    asqShare.setVisibility(View.VISIBLE);
                    asqReview.setVisibility(View.VISIBLE);
                    // Scores are truncated to int before display and before sizing the bars.
                    int fe = (int) raScore.getResult().getFluency();
                    int ove = (int) raScore.getResult().getOverall();
                    int pron = (int) raScore.getResult().getPron();
                    raFlue.setText(fe + "");
                    // The bar width in dp is score × densityScale / 0.9, with a height of 12.5 dp.
                    // For example, 81 × 1.5 / 0.9 = 135 dp, which dpToPx turns into 270 px at a
                    // density of 2.0.
                    raFlueL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (fe * densityScale / 0.9)), dpToPx(getContext(), 12.5f)));
                    raOverall.setText(ove + "");
                    raPron.setText(pron + "");
                    raOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (ove * densityScale / 0.9)), dpToPx(getContext(), 12.5f)));
                    raPronL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (pron * densityScale / 0.9)), dpToPx(getContext(), 12.5f)));
                    // Builds the coloured answer text from raScore and readAloudData. Each word
                    // span calls onWordSpanClick when tapped.
                    CustomSpannableStringBuilder builder = RAUtils.disposeTestResult(raScore, readAloudData, this::onWordSpanClick);
                    //设置超链接文本
                    mMessage.setMovementMethod(LinkMovementMethod.getInstance());
                    mMessage.setText(builder);

                } else {

                    // Practice mode shows no numbers. The bars are set to zero width and the share
                    // and review buttons are hidden.
                    asqShare.setVisibility(View.GONE);
                    asqReview.setVisibility(View.GONE);
                    raFlue.setText("");
                    raFlueL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 0 * densityScale), dpToPx(getContext(), 12.5f)));
                    raOverall.setText("");
                    raPron.setText("");
                    raOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 0 * densityScale), dpToPx(getContext(), 12.5f)));
                    raPronL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 0 * densityScale), dpToPx(getContext(), 12.5f)));

                    // Needs all three levels of the practice result and at least one detail.
                    // Otherwise mMessage keeps its previous text.
                    if (rsRecordData != null && rsRecordData.getResult() != null && rsRecordData.getResult().getResult() != null) {
                        if (rsRecordData.getResult().getResult().getDetail() != null && rsRecordData.getResult().getResult().getDetail().size() > 0) {
                            CustomSpannableStringBuilder builder = new CustomSpannableStringBuilder();
                            for (int i = 0; i < rsRecordData.getResult().getResult().getDetail().size(); i++) {
                                RsRecordDataNew.ResultBeanXX.ResultBeanX.DetailBean detailBean = rsRecordData.getResult().getResult().getDetail().get(i);
                                // Each recognised word becomes its own span. A tap looks the word
                                // up unless an evaluation is still running.
                                Spannable wordSpan = Spannable.Factory.getInstance().newSpannable(detailBean.getWord());
                                // An empty word gets no click span, because a span over zero
                                // characters could not be tapped. Only the space separator follows
                                // it.
                                if (wordSpan.length() == 0) {
                                    builder.append(wordSpan);
                                } else {
                                    ClickableSpan clickableSpan = new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            //保证上一个查询结束之后才能查询另外一个
                                            if (!voiceTestManager.isTesting()) {
                                                queryWord(wordSpan.toString());
                                            } else {
                                                showToast(evalNotFinishedText);
                                            }

                                        }


                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            super.updateDrawState(ds);
                                            //去掉下划线
                                            ds.setUnderlineText(false);
                                            ds.setColor(Color.parseColor("#808080"));
                                        }

                                    };
                                    wordSpan.setSpan(clickableSpan, 0, wordSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    builder.append(wordSpan);
                                }
                                // A black space goes after every word, including the last, so the
                                // clickable spans never touch each other.
                                Spannable sp = Spannable.Factory.getInstance().newSpannable(" ");
                                //设置部分文字的文字颜色
                                sp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.append(sp);
                            }
                            //设置超链接文本
                            mMessage.setMovementMethod(LinkMovementMethod.getInstance());
                            mMessage.setText(builder);
                        }
                    }
                }
                break;
            case 674:
                // Re-enables navigation, which onRecordPermissionGranted disabled when recording
                // started. The evaluator posts this code after every result or error.
                if (ivNext != null) {
                    ivNext.setEnabled(true);
                }
                if (tvProblemNum != null) {
                    tvProblemNum.setEnabled(true);
                }
                break;
            case 675: {
                // Fills the word popup after a single-word evaluation. It reads the current
                // popupView, so it affects the popup most recently built by showWordPopup.
                final TextView ra_word_yb = popupView.findViewById(R.id.ra_word_yb);
                final TextView ra_word_content = popupView.findViewById(R.id.ra_word_content);
                final TextView ra_word_wyb = popupView.findViewById(R.id.ra_word_wyb);
                final TextView ra_word_score = popupView.findViewById(R.id.ra_word_score);
                final TextView ra_word_cl = popupView.findViewById(R.id.ra_word_cl);
                final TextView ra_word_bcl = popupView.findViewById(R.id.ra_word_bcl);
                final TextView ra_word_cl2 = popupView.findViewById(R.id.ra_word_cl2);
                final CheckBox ra_word_sound = popupView.findViewById(R.id.imageView);
                ra_word_cl.setVisibility(View.VISIBLE);
                ra_word_cl2.setVisibility(View.GONE);
                ra_word_bcl.setVisibility(View.VISIBLE);
                ra_word_content.setVisibility(View.GONE);
                ra_word_yb.setVisibility(View.VISIBLE);
                ra_word_wyb.setVisibility(View.GONE);
                ra_word_score.setVisibility(View.VISIBLE);
                ra_word_sound.setVisibility(View.VISIBLE);
                // score is the first sentence's total score from the XML result, or 0 when there is
                // none. It is shown as score × 16 + 10, e.g. 4.5 gives 82. The colour compares score × 20
                // with the ScoreArea thresholds, e.g. 4.5 is compared as 90.
                double score = xmlResult != null && xmlResult.getSentence().size() > 0 ? xmlResult.getSentence().get(0).getTotal_score() : 0;

                ra_word_score.setText("" + (int) (score * 16 + 10));

                final CustomSpannableStringBuilder builder = new CustomSpannableStringBuilder();

                // Needs the wordPhonetic that the type-1 evaluation fetched just before posting
                // 675. The transcription is coloured by the score band only when it is not empty.
                Spannable yingBiao = Spannable.Factory.getInstance().newSpannable(wordPhonetic.getData().getPhonetic());
                //按分数区间给音标着色
                if (yingBiao.length() > 0) {
                    // Bands are checked from the top down with a strict greater-than, so a value
                    // exactly equal to scoreAreaThree is tested against scoreAreaTwo instead.
                    if (score * 20 > ScoreArea.scoreAreaThree) {
                        yingBiao.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.greenColor)), 0, yingBiao.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (score * 20 > ScoreArea.scoreAreaTwo) {
                        yingBiao.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.grayColor)), 0, yingBiao.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        yingBiao.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.redColor)), 0, yingBiao.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    builder.append(yingBiao);
                }
                // Wraps the transcription in slashes. Concatenating the builder into a String
                // keeps only the text, so the colour spans are not carried into this text.
                ra_word_yb.setText("/" + builder + "/");
                break;
            }
            case 676: {
                // Ends playback of the word recording in the popup: it marks the test manager
                // idle, unchecks the play box and re-enables the sound control.
                voiceTestManager.setBusy(false);
                final CheckBox ra_word_play = popupView.findViewById(R.id.imageView);
                final CheckBox ra_word_sound2 = popupView.findViewById(R.id.ra_word_sound);
                ra_word_play.setChecked(false);
                ra_word_play.setBackgroundResource(R.drawable.selector_ra_play);
                ra_word_sound2.setEnabled(true);
                break;
            }
            case 1851: {
                //在线音字典
                wordTranslateView = popupView.findViewById(R.id.word_fanyi);
                TextView ukPhoneticText = popupView.findViewById(R.id.ra_word_byb);
                TextView usPhoneticText = popupView.findViewById(R.id.ra_word_byb2);
                // Shows the two transcriptions and the translation when the lookup returned a
                // transcription, and hides them otherwise. wordPhonetic.getData() must not be null
                // here.
                if (wordPhonetic != null && wordPhonetic.getData().getPhonetic() != null) {
                    ukPhoneticText.setText("英音： /" + wordPhonetic.getData().getPhonetic() + "/");
                    ukPhoneticText.setVisibility(View.VISIBLE);
                    usPhoneticText.setText("美音： /" + wordPhonetic.getData().getPhoneticAm() + "/");
                    usPhoneticText.setVisibility(View.VISIBLE);
                    wordTranslateView.setVisibility(View.VISIBLE);
                    wordTranslateView.setText(wordPhonetic.getData().getTranslation());
                } else {
                    ukPhoneticText.setVisibility(View.INVISIBLE);
                    usPhoneticText.setVisibility(View.INVISIBLE);
                    wordTranslateView.setVisibility(View.GONE);
                }
                break;
            }
            case 6677:    //评测出错，重置录音状态
                PlayAudioListener.isRecording = false;
                //移除倒计时定时器
                cancelCountdown();
                voiceTestManager.cancelTest();
                // Puts the record button back to its idle icon with empty progress after an engine
                // error.
                ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                ivRecord.setProgress(0.0f);
                break;
            case 261747:
                // Toggles the favourite flag kept on the loaded question and switches the star
                // icon to match. A toast appears only when the question is added.
                if (readAloudData.getData().getDatas().get(0).getIsCollection() == 0) {
                    readAloudData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    readAloudData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Tap handler for word spans in score mode. Lookups wait until any running evaluation is
     * finished, so a lookup cannot start during recording.
     */
    private void onWordSpanClick(RAScore.ResultBean.DetailsBean.WordsBean wordBean, Spannable wordSpan) {
        //保证上一个查询结束之后才能查询另外一个
        if (!voiceTestManager.isTesting()) {
            queryWord(wordSpan.toString());
        } else {
            showToast(evalNotFinishedText);
        }
    }

    private String titleTag = "scoreMode";  //标记是评分模式 还是跟说模式
    /**
     * This same list object is given to MyPagerAdapter1, so clearing and refilling it, then
     * calling notifyDataSetChanged, replaces the waveform pages.
     */
    private ArrayList<Fragment> voiceFragments = new ArrayList<>();
    public int pendingCount = 0;
    public int pendingIndex = 0;
    public int pendingTab = -1;
    /**
     * Lookup cooldown flag. A successful lookup sets it, and message 1441 clears it 1.5 seconds
     * later.
     */
    private boolean queryBusy = false;

    /**
     * Appends the new recording and makes sure a MediaPlayer exists before message 1. Message 1
     * plays audioList's first entry, which is not always the one just added.
     */
    @Override
    protected void onRecordResult(String path, int duration) {
        AudioData audioData = new AudioData(path, duration);
        audioList.add(audioData);
        if (mediaPlayer != null){
            Message.obtain(handler,1).sendToTarget();
        }else{
            initMediaPlayer();
            Message.obtain(handler,1).sendToTarget();
        }
    }


    /**
     * Clears the previous state and requests the question again. It runs on becoming visible after
     * view creation, on autoload, and when a tap meets netError or missing data.
     */
    @Override
    protected void onFirstHidden() {
        //重置界面并重新请求题目
        if (mSplit != null) {
            mSplit.collapse();
        }
        // Hides the score bars and sharing only if a question was shown before. On a first load
        // the layout's own default visibility applies.
        if (readAloudData != null) {

            raFlue.setVisibility(View.INVISIBLE);
            raFlueL.setVisibility(View.INVISIBLE);
            raOverall.setVisibility(View.INVISIBLE);
            raOverallL.setVisibility(View.INVISIBLE);
            raPron.setVisibility(View.INVISIBLE);
            raPronL.setVisibility(View.INVISIBLE);

            asqShare.setVisibility(View.GONE);
            asqReview.setVisibility(View.GONE);

            llShare.setVisibility(View.GONE);
            ivAudioPlay.setImageResource(R.drawable.play2_0501);
            resetProgressUi();
            mDismiss.setVisibility(View.VISIBLE);
        }
        prepareCountdown = 0;
        elapsedSeconds = 0;
        // Removing every pending message stops all the loops (2, 6, 12, 13) and pending cooldowns,
        // so the new question starts with no old timers.
        handler.removeCallbacksAndMessages(null);

        netError = false;
        // preparingPhase is set back to true so the countdown that setupAnswerViews queues applies
        // to the new question.
        preparingPhase = true;

        // The dialog is closed in onFinish, which runs after both success and failure.
        pageLoadingDialog.show();
        // questionCode takes precedence over requestedId. It must hold a decimal integer because of
        // Integer.parseInt, and it is cleared in onFinish so later reloads use requestedId.
        if (questionCode != null) {
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "repeatSentence"))
                    .tag(activity)
                    .params("type", 2)
                    .params("id", Integer.parseInt(questionCode))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loaded question is taken from datas index 0. A response that
                            // parses but has no datas is reported as a failed request.
                            readAloudData = GsonUtil.fromJson(response.body(), ReadAloudData.class);
                            if (hasQuestionData()) {
                                if (ivCollect != null) {
                                    // The counter values come from the constructor. On this branch
                                    // currentNumber is taken from currentIndex as well.
                                    problemCount = totalCount;
                                    currentNumber = currentIndex;
                                    maxRecordTime = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                                    updateProblemNum();
                                    questionId = readAloudData.getData().getDatas().get(0).getId();
                                    collectState = readAloudData.getData().getDatas().get(0).getIsCollection();
                                    setCollectIcon(readAloudData.getData().getDatas().get(0).getColor(), ivCollect);
                                    setupAnswerViews(true);
                                }
                            } else {
                                showToast(requestFailedText);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // netError makes the next play, previous or next tap reload this
                            // question instead of acting.
                            netError = true;
                            // Uses the message from the last question data held, if any. The
                            // response that failed is not parsed.
                            if (ValidateUtil.isNotNull(readAloudData)) {
                                showToast(readAloudData.getMsg());
                            } else {
                                showToast(requestFailedText);
                            }
                        }

                        @Override
                        public void onFinish() {
                            pageLoadingDialog.dismiss();
                            questionCode = null;
                        }
                    });

        } else {
            // Same request, but by requestedId. This branch leaves currentNumber unchanged, while
            // updateProblemNum still shows currentIndex.
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "repeatSentence"))
                    .tag(activity)
                    .params("type", 2)
                    .params("id", requestedId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            readAloudData = GsonUtil.fromJson(response.body(), ReadAloudData.class);
                            if (hasQuestionData()) {
                                if (ivCollect != null) {
                                    problemCount = totalCount;
                                    maxRecordTime = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                                    updateProblemNum();
                                    questionId = readAloudData.getData().getDatas().get(0).getId();
                                    collectState = readAloudData.getData().getDatas().get(0).getIsCollection();
                                    setCollectIcon(readAloudData.getData().getDatas().get(0).getColor(), ivCollect);
                                    setupAnswerViews(true);
                                }
                            } else {
                                showToast(requestFailedText);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            netError = true;
                            if (ValidateUtil.isNotNull(readAloudData)) {
                                showToast(readAloudData.getMsg());
                            } else {
                                showToast(requestFailedText);
                            }
                        }

                        @Override
                        public void onFinish() {
                            pageLoadingDialog.dismiss();
                        }
                    });


        }
    }

    /**
     * Starts the message-6 loop that moves voiceProgress, and marks the question-audio flag on
     * PlayAudioListener as playing.
     */
    private void startVoiceProgress() {
        PlayAudioListener.isQuestionPlaying = true;
        progressMessage = Message.obtain(handler, 6);
        progressMessage.sendToTarget();
    }


    @OnClick({R.id.asq_review, R.id.asq_share, R.id.floatbutton, R.id.iv_answer, R.id.iv_audio_play, R.id.iv_caoZaYin,
            R.id.iv_last, R.id.iv_next, R.id.iv_voicePlay, R.id.tv_imitationExercise, R.id.tv_scoreMode, R.id.tv_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.floatbutton:
                // Opens the split view to the screen height minus 300 dp; for example, 2000 px −
                // 600 px at a density of 2.0 gives 1400 px.
                int height = ScreenUtil.getScreenHeight2(getContext()) - DensityUtil.dip2px(getContext(), 300);
                mSplit.expand(height);
                break;
            case R.id.iv_caoZaYin:
                // Switches between quiet and noise modes. Whichever way it switches, question
                // audio that is playing is paused first, so the background clip never plays out of
                // step with it.
                if (isPlaying) {
                    ivCaoZaYin.setImageResource(R.drawable.huanjing1_0105);
                    showToast(getString(R.string.quiet_mode));
                    //如果此时正在播放题目音频 则暂停
                    if (playerManager.isPlaying()) {
                        PlayAudioListener.isQuestionPlaying = false;
                        playerManager.pause();
                        pausedByScreen = false;
                        mediaPlayerUtils.stopPlayFromRawFile();
                        ivAudioPlay.setImageResource(R.drawable.play2_0501);
                    }
                    isPlaying = false;
                } else {
                    ivCaoZaYin.setImageResource(R.drawable.huanjing2_0105);
                    showToast(getString(R.string.noise_mode));
                    //如果此时正在播放题目音频 则暂停
                    if (playerManager.isPlaying()) {
                        PlayAudioListener.isQuestionPlaying = false;
                        playerManager.pause();
                        pausedByScreen = false;
                        mediaPlayerUtils.stopPlayFromRawFile();
                        ivAudioPlay.setImageResource(R.drawable.play2_0501);
                    }
                    isPlaying = true;
                }
                break;
            case R.id.iv_audio_play:
                // Stops any other list item's player before the question audio is touched.
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                    PlayAudioListener.currentListener.stop();
                }
                // The checks go in this order: a network failure reloads, a playback failure
                // replays or reloads, the prepare phase starts at once, and otherwise the tap
                // toggles pause and resume.
                if (!netError) {
                    if (!playbackError) {
                        // Skips the remaining countdown. Message 13 is removed and message 12
                        // starts, so the clock switches from prepare to elapsed time.
                        if (preparingPhase) {
                            preparingPhase = false;
                            updateSurTypeUi();
                            if (ivAudioPlay != null) {
                                ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                            }
                            playerManager.startPlay();
                            playerManager.changeplayerSpeed(speed);
                            if (isPlaying) {
                                mediaPlayerUtils.playFromRawFile(getContext(), R.raw.caoza);
                            }
                            startPlayTimer();
                            EventBus.getDefault().post(new StopPlayingEvent(1));
                            handler.removeMessages(13);
                            //发送计时的消息
                            pendingMessage = Message.obtain(handler, 12);
                            pendingMessage.sendToTarget();
                        } else {
                            // Pausing sets pausedByScreen to false; onComplete sets it to true.
                            // Resuming restarts the progress loop only in the true case, because
                            // onComplete had removed message 2.
                            if (playerManager.isPlaying()) {
                                PlayAudioListener.isQuestionPlaying = false;
                                playerManager.pause();
                                pausedByScreen = false;
                                mediaPlayerUtils.stopPlayFromRawFile();
                                if (ivAudioPlay != null) {
                                    ivAudioPlay.setImageResource(R.drawable.play2_0501);
                                }
                            } else {
                                PlayAudioListener.isQuestionPlaying = true;
                                playerManager.resume();
                                if (isPlaying) {
                                    mediaPlayerUtils.playFromRawFile(getContext(), R.raw.caoza);
                                }
                                if (ivAudioPlay != null) {
                                    ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                                }
                                if (pausedByScreen) {
                                    startPlayTimer();
                                }
                                EventBus.getDefault().post(new StopPlayingEvent(1));
                            }
                        }
                    } else {
                        // After a player error, the audio is replayed through playAudioFile when
                        // the question is held, and otherwise the question is reloaded.
                        if (hasQuestionData()) {
                            playAudioFile(readAloudData.getData().getDatas().get(0).getAudioPath());
                        } else {
                            onFirstHidden();
                        }

                    }
                } else {
                    onFirstHidden();
                }
                break;
            // The chosen mode is saved under titleChangedTag, and initData restores it on the next
            // start.
            case R.id.tv_scoreMode:
                titleTag = "scoreMode";
                switchScoreMode();
                PreferencesUtil.putString(getContext(), "titleChangedTag", titleTag);
                break;
            case R.id.tv_imitationExercise:
                titleTag = "imitationExercise";
                switchScoreMode();
                PreferencesUtil.putString(getContext(), "titleChangedTag", titleTag);
                break;
            case R.id.iv_answer:
                // Opens the result screen only when a result exists. The question's model answer
                // is put into the result's message first.
                if (getBackData != null && getBackData.getData() != null) {
                    Bundle extras = new Bundle();
                    getBackData.getData().setMessage(readAloudData.getData().getDatas().get(0).getAnswer());
                    extras.putSerializable("data", getBackData);
                    extras.putString("title", readAloudData.getData().getDatas().get(0).getTitle());
                    extras.putString("questionCode", questionType);
                    navigateToWithBundle(RecordResultActivity.class, extras);
                }
                break;

            case R.id.iv_last:
                // Resets the tabs, stops voice playback in the first tab, and drops both results
                // before leaving the question.
                if (tablayout != null && vpB != null && vpB.getAdapter() != null) {
                    tablayout.setCurrentTab(0);

                }
                stopCurrentSubFragment();
                rsRecordData = null;
                raScore = null;
                if (!netError) {
                    // currentIndex is 1-based. Above 1, code 322 asks the host activity for the
                    // previous question. On question 1, a LastPageDataEvent is posted instead.
                    if (currentIndex > 1) {
                        pageIndex = 0;
                        Message obtain = Message.obtain(activity.handler, 322);
                        obtain.sendToTarget();
                    } else {
                        //已是第一题 返回考试页面
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    // After a network failure, the same question is reloaded instead of moving to
                    // another one.
                    pageIndex = 0;
                    onFirstHidden();
                }

                break;
            case R.id.iv_next:
                if (tablayout != null && vpB != null && vpB.getAdapter() != null) {
                    tablayout.setCurrentTab(0);

                }
                stopCurrentSubFragment();
                rsRecordData = null;
                raScore = null;
                if (!netError) {
                    // Below totalCount, code 233 asks the host activity for the next question. At
                    // the last question, a NextPageDataEvent is posted instead.
                    if (currentIndex < totalCount) {
                        pageIndex = 0;
                        Message obtain = Message.obtain(activity.handler, 233);
                        obtain.sendToTarget();
                    } else {
                        //已是最后一题 进入下一页
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                } else {
                    pageIndex = 0;
                    onFirstHidden();
                }
                break;

            case R.id.iv_voicePlay:
                //播放之前的录音
                if (mediaPlayer != null) {
                    // Taps are ignored while recording. Otherwise the button toggles pause and
                    // play; the StopPlayingEvent(2) is posted before playing.
                    if (!PlayAudioListener.isRecording) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                        } else {
                            //播放的时候把其他的暂停了
                            EventBus.getDefault().post(new StopPlayingEvent(2));
                            mediaPlayer.start();
                            ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
                            startVoiceProgress();
                        }
                    }

                } else {
                    // With no player yet, the first tap creates one, and message 1 loads and plays
                    // the first recording.
                    initMediaPlayer();
                    //发送消息开始播放
                    Message obtain = Message.obtain(handler, 1);
                    obtain.sendToTarget();
                }

                break;
            case R.id.tv_speed:
                // Speeds cycle 1.0 → 1.2 → 1.5 → 0.8 → 1.0. An unknown label matches no case and
                // leaves both the speed and the label unchanged.
                String speed = tvSpeed.getText().toString();
                switch (speed) {
                    case "x1.0":
                        this.speed = 1.2f;
                        tvSpeed.setText("x1.2");
                        break;
                    case "x1.2":
                        this.speed = 1.5f;
                        tvSpeed.setText("x1.5");
                        break;
                    case "x1.5":
                        this.speed = 0.8f;
                        tvSpeed.setText("x0.8");
                        break;
                    case "x0.8":
                        this.speed = 1.0f;
                        tvSpeed.setText("x1.0");
                        break;
                }
                // The label text, not the float, is saved under "speed". initData and
                // setUserVisibleHint map it back through the same four cases.
                PreferencesUtil.putString(getContext(), "speed", tvSpeed.getText().toString());
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(this.speed);
                } else {
                    // During the prepare phase, the audio is loaded again at the new speed. Once
                    // past it, the new speed goes to the paused player, with the icon set from
                    // pausedByScreen.
                    if (preparingPhase) {
                        if (readAloudData != null && readAloudData.getData() != null && readAloudData.getData().getDatas() != null && readAloudData.getData().getDatas().size() > 0) {
                            playWithSpeed(readAloudData.getData().getDatas().get(0).getAudioPath(), this.speed);
                        }
                    } else {
                        if (pausedByScreen) {
                            ivAudioPlay.setImageResource(R.drawable.play2_0501);
                        } else {
                            ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                        }
                        playerManager.changeplayerSpeed(this.speed);
                    }
                }
                break;
            case R.id.asq_review:
                //查看示例
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.reviewVideoUrl, HttpUrl.reviewImageUrl);
                break;
            case R.id.asq_share:
                //生成打分的分享链接
                shareRecordId = UploadRecordUtil.shareId;
                if (shareRecordId != -1) {
                    share();
                } else {
                    showToast("还未获得分享数据...请稍等");
                }

                break;
            default:
                break;
        }


    }

    private int recordProgress = 0;  //录音进度
    /**
     * Set by the player's onError callback and cleared by playWithSpeed. While it is set, the play
     * button replays or reloads.
     */
    private boolean playbackError = false;
    private boolean netError = false;
    /**
     * True from a load until playback, recording or the countdown ends it. Messages 12 and 13 and
     * updateSurTypeUi read it.
     */
    private boolean preparingPhase = true;
    /**
     * Seconds left before the question plays automatically. It is taken from getAudioPlayAfter and
     * counted down by message 13.
     */
    private int prepareCountdown = 0;
    private int elapsedSeconds = 0;
    /**
     * True only after playback has completed. Any pause sets it to false. The play and speed
     * buttons read it to decide whether to restart the progress loop and which icon to show.
     */
    private boolean pausedByScreen = false;

    /**
     * Labels the clock as prepare or elapsed time according to preparingPhase. It returns early if
     * the views are gone.
     */
    private void updateSurTypeUi() {
        if (tvSurTime == null || tvSurType == null) {
            return;
        }
        if (preparingPhase) {
            //播放前
            tvSurType.setText("Prepare:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        } else {
            //播放后
            tvSurType.setText("Time:");
            tvSurTime.setTextColor(Color.parseColor("#27d636"));
        }
    }

    private void updateRecordMax() {
        ivRecord.setMaxProgress(maxRecordTime);
    }

    /**
     * Sets the seek bar max from the player before starting the message-2 loop. This needs the
     * audio to be prepared.
     */
    private void startPlayTimer() {
        PlayAudioListener.isQuestionPlaying = true;
        sbProgress.setMax(playerManager.getTimeLong());
        playProgressMessage = Message.obtain(handler, 2);
        playProgressMessage.sendToTarget();
    }

    /**
     * Recording needs the microphone and storage permissions; the granted and denied callbacks
     * below do the work.
     */
    @OnClick(R.id.iv_record)
    void recordClick() {
        PermissionHelper.runOnPermissionGranted(getActivity(),
                this::onRecordPermissionGranted,
                this::onRecordPermissionDenied,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void onRecordPermissionGranted() {
        // Clearing waitingFlag means the next result goes through the GetBack1 or score-mode path
        // of message 99.
        waitingFlag = false;
        // Pauses both players before recording, so neither sound ends up in the microphone input.
        if (playerManager != null && playerManager.isPlaying()) {
            PlayAudioListener.isQuestionPlaying = false;
            playerManager.pause();
            pausedByScreen = false;
            ivAudioPlay.setImageResource(R.drawable.play2_0501);
            mediaPlayerUtils.stopPlayFromRawFile();
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
        }
        // Type 4 pauses both kinds of playback in any subscriber without touching their timers.
        EventBus.getDefault().post(new StopPlayingEvent(4));

        // Recording during the prepare phase ends the countdown and starts the elapsed-time clock.
        if (preparingPhase) {
            preparingPhase = false;
            updateSurTypeUi();
            //移除消息
            handler.removeMessages(13);
            //发送计时的消息
            pendingMessage = Message.obtain(handler, 12);
            pendingMessage.sendToTarget();
        }
        // With vipType 0 and zero energy, the energy dialog is shown and no recording starts.
        // Other VIP types and non-zero energy go straight to the toggle.
        if (HttpUrl.vipType == 0) {
            if (HttpUrl.energy != 0) {
                // The same button starts and stops recording. Starting disables navigation and the
                // players; stopping turns the players back on. The next button comes back on with
                // message 674.
                if (!PlayAudioListener.isRecording) {
                    ivNext.setEnabled(false);
                    tvProblemNum.setEnabled(false);
                    ivAudioPlay.setEnabled(false);
                    ivVoicePlay.setEnabled(false);
                    disableInputForRecording();
                } else {
                    ivAudioPlay.setEnabled(true);
                    ivVoicePlay.setEnabled(true);
                    enableInputAfterRecord();
                }
            } else {
                ShowPopWinowUtil.showEnergyShortDialog(getContext());
            }

        } else {
            if (!PlayAudioListener.isRecording) {
                ivNext.setEnabled(false);
                tvProblemNum.setEnabled(false);
                ivAudioPlay.setEnabled(false);
                ivVoicePlay.setEnabled(false);
                disableInputForRecording();
            } else {
                ivAudioPlay.setEnabled(true);
                ivVoicePlay.setEnabled(true);
                enableInputAfterRecord();
            }
        }
    }

    private void onRecordPermissionDenied() {
        // Saves under the permission name that recording was refused.
        SharedPreferenceUtil.put(getContext(), Manifest.permission.RECORD_AUDIO, true);
        showToast("相关权限被拒绝，该功能无法正常使用");
    }

    /**
     * Marks recording as active, starts the countdown, and in score mode starts sentence
     * evaluation (type 2) of the answer text.
     */
    private void disableInputForRecording() {
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stop();
        }
        PlayAudioListener.isRecording = true;
        startRecordCountdown();
        if ("scoreMode".equals(titleTag)) {
            // The model answer is passed through the question's replacement rules first, so the
            // evaluator compares against the text the learner is meant to say.
            String audioText = replaceQuestionWords(readAloudData.getData().getDatas().get(0).getAnswer(), readAloudData.getData().getQuestionsRegularList());
            boolean quickTestMode = (boolean) SharedPreferenceUtil.get(getContext(), "quickTest", true);
            startEvaluate(2, audioText);
        }
        // Swaps the two icons so the button shows stop while recording.
        ivRecord.setIcon(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
    }

    /**
     * 按题目的替换规则替换答案中的字段
     *
     * @param answer
     * @param newWordList
     * @return
     */
    private String replaceQuestionWords(String answer, List<ReadAloudData.DataBean.QuestionsRegularList> newWordList) {
        // Returns the answer unchanged when there are no rules. When rules exist, answer must not
        // be null.
        if (newWordList == null || newWordList.size() == 0) {
            return answer;
        }
        for (ReadAloudData.DataBean.QuestionsRegularList word : newWordList) {
            // Each key is used as a regular expression and applied in list order, so a key
            // containing characters such as '.' or '(' matches as a pattern. A later rule also
            // sees the output of earlier ones.
            answer = answer.replaceAll(word.getKey(), word.getWord());
            Log.i("BaseOralAudioFragment", "替换字段：" + word.getKey() + "———" + word.getWord());
        }
        return answer;
    }

    /**
     * Ends sentence recording: it shows the loading animation in the answer icon until a score
     * arrives, cancels the countdown and the running test, and resets the record button.
     */
    private void enableInputAfterRecord() {
        if (ivAnswer != null) {
            ImageLoader.getInstance().loadGifImage(ivAnswer, "http://res.assets.example/ielts/20210111/c170eb82e4094455ccba74e6dc79bd69.gif");
            mOverScore.setVisibility(View.GONE);
        }

        PlayAudioListener.isRecording = false;
        //移除倒计时定时器
        cancelCountdown();
        ivAudioPlay.setEnabled(true);
        voiceTestManager.cancelTest();
        if (ivRecord != null) {
            ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
            recordProgress = 0;
            ivRecord.setProgress(recordProgress);
        }
    }

    /**
     * Same as enableInputAfterRecord, but it resets the popup's word record button instead of the
     * sentence button.
     */
    private void resetWordRecordUi() {

        if (ivAnswer != null) {
            ImageLoader.getInstance().loadGifImage(ivAnswer, "http://res.assets.example/ielts/20210111/c170eb82e4094455ccba74e6dc79bd69.gif");
            mOverScore.setVisibility(View.GONE);
        }
        PlayAudioListener.isRecording = false;
        //移除倒计时定时器
        cancelCountdown();
        voiceTestManager.cancelTest();
        if (wordRecordButton != null) {
            wordRecordButton.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
            recordProgress = 0;
            wordRecordButton.setProgress(recordProgress);
        }
    }

    /**
     * 录音倒计时
     */

    private MyCountDownTimer countDownTimer;
    /**
     * Maximum recording length in seconds, taken from the question. It sizes both the countdown
     * and the record button's progress range.
     */
    private int maxRecordTime;

    /**
     * Reuses any timer already held. cancelCountdown sets the field to null, so after a cancel a
     * new timer of maxRecordTime seconds is built.
     */
    private void startRecordCountdown() {
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(maxRecordTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows elapsed seconds. With maxRecordTime = 15 and 11400 ms left, 11400 /
                    // 1000 = 11, so the progress is 4.
                    ivRecord.setProgress(maxRecordTime - millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    // Recording stops on its own when the time runs out, and the players are
                    // turned back on.
                    enableInputAfterRecord();
                    ivAudioPlay.setEnabled(true);
                    ivVoicePlay.setEnabled(true);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * One slot reused by many posts. Each post obtains a fresh Message, so the overwrite does not
     * affect messages already queued.
     */
    private Message pendingMessage;

    /**
     * Cancels first, so the shared timer field is always a new five-second word timer, never a
     * sentence timer.
     */
    private void startWordCountdown() {
        cancelCountdown();
        if (countDownTimer == null) {
            wordRecordButton.setMaxProgress(5);
            countDownTimer = new MyCountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, 2300 ms left gives 5 − 2 = 3.
                    wordRecordButton.setProgress(5 - millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    resetWordRecordUi();
                    ivAudioPlay.setEnabled(true);
                    ivVoicePlay.setEnabled(true);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Setting the field to null matters as much as cancel: both countdown starters build a timer
     * only when the field is null.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 评测引擎--开始录音并评测
     */
    private String lastWordText;

    /**
     * Starts recording and evaluation. type 1 is a single word from the popup, type 2 is the
     * sentence scored on this device, and type 3 is the sentence scored by upload.
     */
    private void startEvaluate(final int type, String wordText) {
        // Sends an analytics count for every evaluation attempt.
        MobclickAgent.onEvent(getContext(), "pte_post_count");
        // Kept so message 99 can attach the exact evaluated text to the result.
        lastWordText = wordText;
        // Types 1 and 3 keep "read_word", type 2 uses "read_chapter", and any other type sends an
        // empty category.
        String categoryName = "read_word";
        switch (type) {
            case 1:
            case 3:
                break;
            case 2:
                categoryName = "read_chapter";
                break;
            default:
                categoryName = "";
                break;
        }
        voiceTestManager.startTest(wordText, categoryName, "", new XunFeiVoiceTestManager.TestResultListener() {
            @Override
            public void onResult2(EvaluatorResult result, boolean isLast) {
                switch (type) {
                    case 1: {
                        //单词评测
                        wordScore = new WordScore();
                        wordScore.setResult(new WordScore.ResultBean());
                        List<WordScore.ResultBean.DetailsBean> listData = new ArrayList<>();
                        listData.add(new WordScore.ResultBean.DetailsBean());
                        wordScore.getResult().setDetails(listData);
                        OkGo.<WordPhonetic>get(HttpUrl.wordPhonetic).tag(activity).params("word", wordText)
                                .execute(new NetCallback<WordPhonetic>(true) {
                                    @Override
                                    protected void onCallResponse(WordPhonetic response) {
                                        setPhonetic(response);
                                    }

                                    protected void setPhonetic(WordPhonetic response) {
                                        wordPhonetic = response;
                                    }

                                    @Override
                                    protected void onAfter() {
                                        pendingMessage = Message.obtain(handler, 675);
                                        pendingMessage.sendToTarget();
                                    }

                                    @Override
                                    protected void onCallError(int code, String msg, Call call, Exception e) {

                                    }
                                });
                        break;
                    }
                    case 2: {
                        // Sentence result: the duration goes from ms to whole seconds, e.g. 12850
                        // gives 12. audioList is cleared so message 1 plays this recording. The
                        // copy at filesDir/uid + questionId + ".mp3" is the file setupAnswerViews
                        // looks for when restoring.
                        AudioData audioData = new AudioData(voiceTestManager.getAudioPath(), (int) voiceTestManager.getAudioDuration() / 1000);
                        audioList.clear();
                        audioList.add(audioData);
                        if (mediaPlayer != null){
                            Message.obtain(handler,1).sendToTarget();
                        }else{
                            initMediaPlayer();
                            Message.obtain(handler,1).sendToTarget();
                        }
                        //保存一份录音
                        FileUtils.copyFile(getContext(), voiceTestManager.getAudioPath(), getActivity().getFilesDir() + "/", HttpUrl.userId + questionId + ".mp3");
                        Message.obtain(handler, 1).sendToTarget();
                        // Sends the engine's result string and duration with the uuid. The result
                        // reaches the screen later through message 99.
                        UploadRecordUtil.postVoiceTest(RSSFragment.this, questionId,
                                result.getResultString(), voiceTestManager.getAudioDuration(), uuid);
                        // Dismisses the loading dialog at once for type 2. Type 3 instead waits
                        // for uploadRecordFile's response.
                        dismissLoadingDialog();
                        break;
                    }
                    // Same local save and playback as type 2, but scoring comes from
                    // uploadRecordFile.
                    case 3: {
                        AudioData audioData = new AudioData(voiceTestManager.getAudioPath(), (int) voiceTestManager.getAudioDuration() / 1000);
                        audioList.clear();
                        audioList.add(audioData);
                        if (mediaPlayer != null){
                            Message.obtain(handler,1).sendToTarget();
                        }else{
                            initMediaPlayer();
                            Message.obtain(handler,1).sendToTarget();
                        }
                        FileUtils.copyFile(getContext(), voiceTestManager.getAudioPath(), getActivity().getFilesDir() + "/", HttpUrl.userId + questionId + ".mp3");
                        Message.obtain(handler, 1).sendToTarget();
                        uploadRecordFile(new File(voiceTestManager.getAudioPath()));
                        break;
                    }
                }

                try {   //解析xml 生成数据
                    // The parsed XML is kept in xmlResult, and message 675 takes the word score
                    // from its first sentence. A parse failure is only logged.
                    xmlResult = XmlParserUtils.parseXMLWithPull2RATest(result.getResultString());
                    fillPhoneScores(xmlResult, wordScore);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (evalDialog != null && evalDialog.isShowing()) {
                    evalDialog.dismiss();
                }
                // Re-enables the next button and the counter whatever the evaluation type.
                pendingMessage = Message.obtain(handler, 674);
                pendingMessage.sendToTarget();
            }

            @Override
            public void onError2(SpeechError error) {
                // Reports the engine error code and description to analytics before the UI is
                // reset.
                MobclickAgent.onEvent(getContext(), "review_err", error.getErrorCode() + error.getErrorDescription());
                //调用评测引擎失败
                if (evalDialog != null && evalDialog.isShowing()) {
                    evalDialog.dismiss();
                }
                pendingMessage = Message.obtain(handler, 674);
                pendingMessage.sendToTarget();
                dismissLoadingDialog();
                // 6677 resets the sentence record button and cancels the test. It is posted after
                // 674, so navigation comes back first.
                pendingMessage = Message.obtain(handler, 6677);
                pendingMessage.sendToTarget();
                // Only these listed engine codes open the evaluation-failed dialog. Every error
                // still gets the toast below.
                if (error.getErrorCode() == 10014 || error.getErrorCode() == 10019
                        || error.getErrorCode() == 10205 ||
                        error.getErrorCode() == 10114 || error.getErrorCode() == 12505 || error.getErrorCode() == 10204
                        || error.getErrorCode() == 10120 || error.getErrorCode() == 21005 || error.getErrorCode() == 21000
                        || error.getErrorCode() == 10202) {
                    ShowFlowDialogUtils.showTestFailedDialog(getContext());
                }
                showToast("评测引擎错误：" + error.getErrorCode() + "，" + error.getErrorDescription());
            }
        });
    }


    /**
     * Uploads a recording for scoring, with the loading animation showing meanwhile. On success it
     * takes the share id and energy from the reply and hands the result to message 99.
     */
    private void uploadRecordFile(File file) {
        if (ivAnswer != null) {
            ImageLoader.getInstance().loadGifImage(ivAnswer, "http://res.assets.example/ielts/20210111/c170eb82e4094455ccba74e6dc79bd69.gif");
            mOverScore.setVisibility(View.GONE);
        }
        //录音上传服务器
        OkGo.<String>post(HttpUrl.uploadVoiceTest)
                .tag(activity)
                .params("file", file)
                .params("reviewType", 0)
                .params("questionsId", questionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("BaseOralAudioFragment", "onSuccess: " + response.body());
                        // A body that parses without data counts as an error: only a toast is
                        // shown, and no message is posted.
                        GetBack getBack1 = GsonUtil.fromJson(response.body(), GetBack.class);
                        if (getBack1 != null && getBack1.getData() != null) {
                            shareRecordId = getBack1.getData().getId();
                            // Energy is updated from every successful response.
                            // onRecordPermissionGranted checks it before the next recording.
                            HttpUrl.energy = getBack1.getData().getEnergy();
                            Message obtain = Message.obtain(handler, 99);
                            obtain.obj = getBack1;
                            obtain.sendToTarget();
                            //有了录音id之后，就可以上传录音文件了
                            UploadRecordUtil.uploadRecordAudio(shareRecordId, uuid);
                            dismissLoadingDialog();
                        } else {
                            showToast("获得评测结果出现异常，请切换网络后重试");
                        }
                        evalDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Shows the response body as the toast text. Message 108 then shows any
                        // earlier score.
                        super.onError(response);
                        showToast(response.body());
                        Message obtain = Message.obtain(handler, 108);
                        obtain.sendToTarget();
                        evalDialog.dismiss();
                    }
                });
    }


    /**
     * dp转px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10.3 dp at a
        // density of 2.0 gives 20.6 + 0.5 = 21.1, which becomes 21.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Holds only the popup's current word. The favourite helpers and addWordFavoriteSucces receive
     * it as the list to save.
     */
    private List<String> wordList;

    private LinearLayout collectLayout;
    private View popupView;  //单词弹窗的视图
    private ImageView collectIcon;
    private TextView collectTextView;
    private CheckBox wordCheckBox;
    private FabButton wordRecordButton;
    private WordScore wordScore; //单词的评测数据
    private RAScore raScore;
    private double wordScoreValue;
    private String currentWord;
    /**
     * Parsed result of the last evaluation. Message 675 reads its first sentence's total score.
     */
    private XmlParserUtils.Xml2RATestBean xmlResult;//评测回调数据
    private View popupRootView;
    private TextView wordTranslateView;
    /**
     * The open word popup. showWordPopup dismisses the previous one before building a new one.
     */
    private AlertDialog wordDialog;

    /**
     * 单词弹窗
     *
     * @param view
     * @param media_link_you_want_to_play 单词
     */
    private void showWordPopup(View view, final String media_link_you_want_to_play) {
        //更新为当前的单词
        currentWord = media_link_you_want_to_play;
        // A fresh view is inflated for each popup, and messages 675, 676 and 1851 look up their
        // views in whichever popupView is current.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style02, null);
        if (wordDialog != null && wordDialog.isShowing()) {
            wordDialog.dismiss();
            wordDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(popupView);
        wordDialog = builder.create();
        // The popup closes on a tap outside. The dismiss listener below releases its players in
        // that case too.
        wordDialog.setCanceledOnTouchOutside(true);
        ImageView popword_back = popupView.findViewById(R.id.ra_word_back);
        TextView popword_copy = popupView.findViewById(R.id.popword_copy);
        TextView popupScore = popupView.findViewById(R.id.tv_score);
        collectLayout = popupView.findViewById(R.id.rl_collect);
        collectIcon = popupView.findViewById(R.id.iv_word_collect);
        collectTextView = popupView.findViewById(R.id.tv_word_collect);
        wordCheckBox = popupView.findViewById(R.id.imageView);
        wordRecordButton = popupView.findViewById(R.id.iv_record0);
        ImageView imageView_sd = popupView.findViewById(R.id.sign_play);
        ImageView imageView_md = popupView.findViewById(R.id.sign_play2);
        TextView fanyi = popupView.findViewById(R.id.getfanyi);
        wordTranslateView = popupView.findViewById(R.id.word_fanyi);
        final TextView popwordTextView = popupView.findViewById(R.id.ra_word_tv);
        popupScore.setText("" + wordScoreValue);
        // Does not show the dialog while the activity is finishing, because showing a dialog then
        // fails.
        if (!getActivity().isFinishing()) {
            wordDialog.show();
        }
        // Words shorter than ten characters get a 200 dp minimum width, so the popup keeps a
        // usable size.
        if (media_link_you_want_to_play.length() < 10) {
            popwordTextView.setMinWidth(dpToPx(getContext(), 200));
        }
        wordList = new ArrayList<>();
        wordList.add(media_link_you_want_to_play);
        // wordPhonetic must already hold this word's lookup; queryWord stores it before calling
        // here. The field is spelled getIsColeection.
        if (wordPhonetic.getData().getIsColeection() == 1) {
            collectTextView.setText(R.string.Collected);
        } else {
            collectTextView.setText(R.string.words);
        }
        setTagIcon(wordPhonetic.getData().getColor(), collectIcon);
        // For a word already saved, opens the remove-or-recolour popup; otherwise it queries the
        // favourite lists. UserCollectRefreshRawEvent later updates this label and icon.
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wordPhonetic.getData().getIsColeection() == 1) {
                    MyCustomPopUtil myPopUtil = new MyCustomPopUtil();
                    myPopUtil.showCancleCollectColorPop(getContext(), CollectUtils.COLLECT_TYPE_NEWWORD, "", wordList, wordPhonetic.getData().getColor(), RSSFragment.class.getSimpleName());
                } else {
                    CollectUtils.queryUserFavorite(getContext(), RSSFragment.class.getSimpleName(), CollectUtils.COLLECT_TYPE_NEWWORD,
                            null, wordList);
                }

            }
        });
        popword_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制
                ClipboardManager cbm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                //设置ClipData对象
                ClipData clipData = ClipData.newPlainText("text", media_link_you_want_to_play);
                //添加剪贴数据到剪贴板
                cbm.setPrimaryClip(clipData);
                showToast(copySuccessText);

            }
        });

        popwordTextView.setText(media_link_you_want_to_play);
        // One player per pronunciation audio, each prepared asynchronously. Closing the popup
        // releases them.
        MediaPlayer ukPlayer = new MediaPlayer();
        ukPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                imageView_sd.setImageResource(R.drawable.icon_pronunciation);
            }
        });
        MediaPlayer usPlayer = new MediaPlayer();
        usPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                imageView_md.setImageResource(R.drawable.icon_pronunciation);
            }
        });
        // The pronunciation player is prepared only when an audio address exists; otherwise its
        // button is hidden. A tap starts the player and swaps the icon until completion.
        if (!TextUtils.isEmpty(wordPhonetic.getData().getAudio())) {
            imageView_sd.setVisibility(View.VISIBLE);
            try {
                ukPlayer.setDataSource(wordPhonetic.getData().getAudio());
            } catch (IOException e) {
                e.printStackTrace();
            }
            ukPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ukPlayer.prepareAsync();
        } else {
            imageView_sd.setVisibility(View.GONE);
        }
        imageView_sd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView_sd.setImageResource(R.drawable.icon_pronunciation2);
                ukPlayer.start();
            }
        });
        if (!TextUtils.isEmpty(wordPhonetic.getData().getAudioAm())) {
            imageView_md.setVisibility(View.VISIBLE);
            try {
                usPlayer.setDataSource(wordPhonetic.getData().getAudioAm());
            } catch (IOException e) {
                e.printStackTrace();
            }
            usPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            usPlayer.prepareAsync();
        } else {
            imageView_md.setVisibility(View.GONE);
        }
        imageView_md.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView_md.setImageResource(R.drawable.icon_pronunciation2);
                usPlayer.start();
            }
        });

        // Closes the popup, releases both pronunciation players, and tells the test manager to
        // drop its busy state.
        popword_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordDialog.dismiss();
                ukPlayer.stop();
                ukPlayer.release();
                usPlayer.stop();
                usPlayer.release();
                voiceTestManager.clearBusy();
            }
        });

        wordRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.runOnPermissionGranted(getActivity(), () ->
                                startRecord(media_link_you_want_to_play),
                        this::onPermissionDenied,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            private void startRecord(String wordText) {
                // The same button stops a running test: it resets the word UI and returns without
                // starting a new one.
                if (voiceTestManager.isTesting()) {
                    resetWordRecordUi();
                    return;
                } else {
                    wordCheckBox.setVisibility(View.INVISIBLE);
                }
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                    PlayAudioListener.currentListener.stop();
                }
                // Word recording uses the five-second word countdown and type-1 evaluation.
                PlayAudioListener.isRecording = true;
                startWordCountdown();
                //评测中
                startEvaluate(1, wordText);
                wordRecordButton.setIcon(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
            }

            private void onPermissionDenied() {
                SharedPreferenceUtil.put(getContext(), Manifest.permission.RECORD_AUDIO, true);
                showToast("相关权限被拒绝，该功能无法正常使用");
            }
        });
        // Plays back the popup's word recording. It is created once per popup and released by the
        // dismiss listener with the other two players.
        MediaPlayer mediaPlayer2 = new MediaPlayer();
        wordDialog.setOnDismissListener(dialog -> {
            ukPlayer.release();
            usPlayer.release();
            mediaPlayer2.release();
        });
        wordCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the latest evaluated recording synchronously. reset lets the same player
                // be reused for each tap, and any failure is only logged.
                try {
                    //播放单词评测录音
                    mediaPlayer2.reset();
                    mediaPlayer2.setDataSource(voiceTestManager.getAudioPath());
                    mediaPlayer2.prepare();
                    mediaPlayer2.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * 分享评测结果
     */
    public void share() {
        // Needs an upload id. The score shown in the link title is 90% of overall, truncated; for
        // example, an overall of 85 gives 76.
        if (getContext() != null) {
            if (shareRecordId == -1) {
                showToastById(R.string.Data_upload_failed);
                return;
            }
            String carry = raOverall.getText().toString();
            if ("scoreMode".equals(titleTag) && raScore != null) {
                carry = (int) (raScore.getResult().getOverall() * 0.9) + "";
            } else if (rsRecordData != null) {
                carry = (int) (rsRecordData.getResult().getOverall() * 0.9) + "";
            }
            // The share link carries the record id and the question id. The dialog is kept so
            // dismissShareDialog can close it when the view is destroyed.
            shareDialog = ShowPopWinowUtil.showShareLink(WxShareUtil.shareUrl +
                            shareRecordId + "&questionId=" + questionId, "我的RS测评结果：" + carry,
                    "快来示例学堂中挑战新纪录！", R.drawable.rs_h5);

        }
    }

    private ExpandBottomSheetDialog shareDialog;

    @Override
    public void onResume() {
        // Shows the share-energy reward once when this user is not VIP type 1, then sets the
        // amount to zero so it does not show again.
        super.onResume();
        if (HttpUrl.vipType != 1 && HttpUrl.shareEnergy != 0) {
            ShowPopWinowUtil.showShareEnergyDialog(getContext(), HttpUrl.shareEnergy);
            HttpUrl.shareEnergy = 0;
        }

    }

    /**
     * Returns the loaded question's audio path, or null before any question has loaded.
     */
    public String getAudioSource() {
        if (readAloudData != null) {
            return readAloudData.getData().getDatas().get(0).getAudioPath();
        } else {
            return null;
        }


    }


    private int loadCount = 0;

    /**
     * Runs once per instance, counted by loadCount. When autoload is set it does nothing, because
     * initData already loaded the question.
     */
    public void initPage() {
        if (!autoLoadFlag) {
            if (loadCount == 0) {
                if (practiceFragments != null && practiceFragments.size() > 0) {
                    vpB.removeAllViewsInLayout();
                    tablayout.removeAllViewsInLayout();
                    practiceFragments.clear();
                    pageTitles.clear();
                }

                if (questionCode != null) {
                    if (hasQuestionData()) {
                        questionId = readAloudData.getData().getDatas().get(0).getId();
                        problemCount = totalCount;
                        currentNumber = currentIndex;
                        maxRecordTime = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                        updateProblemNum();
                        setCollectIcon(readAloudData.getData().getDatas().get(0).getColor(), ivCollect);
                        setupAnswerViews(true);
                    }
                } else {
                    if (hasQuestionData()) {
                        questionId = readAloudData.getData().getDatas().get(0).getId();
                        problemCount = totalCount;
                        maxRecordTime = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                        updateProblemNum();
                        setCollectIcon(readAloudData.getData().getDatas().get(0).getColor(), ivCollect);
                        setupAnswerViews(true);
                    }
                }
                loadCount++;
            }
        }


    }


    /**
     * True only when the response and its data exist and datas is not empty. Guards every read of
     * datas index 0.
     */
    private boolean hasQuestionData() {
        return ValidateUtil.isNotNull(readAloudData) &&
                ValidateUtil.isNotNull(readAloudData.getData()) &&
                ValidateUtil.isCollectionNotEmpty(readAloudData.getData().getDatas());
    }


    /**
     * Shows the 1-based position, for example "3/10".
     */
    private void updateProblemNum() {
        String text = currentIndex + "/" + totalCount;
        if (tvProblemNum != null) {
            tvProblemNum.setText(text);
        }
    }

    private ReadAloudData readAloudData;
    private GetBack getBackData;
    /**
     * Id of the loaded question. InteractionSumtEvent updates the tab count only when its id
     * matches.
     */
    private int articleId;
    /**
     * Scale for the score bars, 1.5 on screens at least 720 px wide and 1.0 otherwise. It stays 0
     * until initData sets it.
     */
    private float densityScale = 0.0f;//像素密度比率


    /**
     * Builds the whole answer area for the loaded question. It must run after readAloudData and
     * questionId are set, because it reads both and looks for the stored result under them.
     */
    private void setupAnswerViews(boolean initView) {
        if (readAloudData != null && readAloudData.getData() != null && readAloudData.getData().getDatas() != null) {
            interactTabTitle = getResources().getString(R.string.Interact);
            commentTabTitle = getResources().getString(R.string.Comment);
            //加载头像
            GlideUtil.loadUrl(HttpUrl.avatarUrl, usericon);
            articleId = readAloudData.getData().getDatas().get(0).getId();
            voiceProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    //处理进度
                    if (mediaPlayer == null) {
                        return;
                    }
                    // Maps the bar's percentage back to milliseconds. For example, 40% of 12000
                    // gives 4800, and playback resumes there.
                    int duration = seekBar.getProgress() * mediaPlayer.getDuration() / 100;
                    mediaPlayer.seekTo(duration);
                    mediaPlayer.start();
                    ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
                }
            });

            // The lists are cleared and refilled each time, so repeated loads never stack extra
            // tabs.
            if (ValidateUtil.isCollectionNotEmpty(pageTitles)) {
                pageTitles.clear();
            }
            if (ValidateUtil.isCollectionNotEmpty(practiceFragments)) {
                practiceFragments.clear();
            }
            if (vpB != null) {
                vpB.removeAllViewsInLayout();
            }
            pageTitles.add(interactTabTitle);
            pageTitles.add(commentTabTitle);
            practiceFragments.add(PracticeDetailVoiceFragment.newInstance(2, readAloudData.getData().getDatas().get(0).getId()));  //互动
            practiceFragments.add(PracticeDetailVoiceFragment.newInstance(3, readAloudData.getData().getDatas().get(0).getId()));  //留言
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), practiceFragments);
            tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
            tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
            tablayout.setTextUnselectColor(Color.parseColor("#333333"));
            vpB.setAdapter(pagerAdapter);
            vpB.setPagingEnabled(true);
            // Keeps both tab pages alive, so switching tabs does not rebuild their lists.
            vpB.setOffscreenPageLimit(2);
            tablayout.setViewPager(vpB);


            // The adapter holds the voiceFragments list itself, so filling the list afterwards
            // still reaches the adapter.
            voicePagerAdapter = new MyPagerAdapter1(getChildFragmentManager(), voiceFragments);
            voiceFragments.clear();
            voiceFragments.add(SoundWaveFragment.newInstance("", 0, questionId));
            voiceFragments.add(SoundWaveFragment.newInstance("", 1, questionId));
            voiceFragments.add(SoundWaveFragment.newInstance("", 2, questionId));
            voiceMidVp.setAdapter(voicePagerAdapter);
            // The label is built from the float, so 1.2f gives "x1.2", matching the labels used by
            // tv_speed.
            tvSpeed.setText("x" + speed);


            ivAnswer.setVisibility(View.VISIBLE);
            ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
            ivRecord.showProgress(true, false);
            tvRecordTime.setText(String.valueOf(maxRecordTime));
            updateRecordMax();
            updateSurTypeUi();
            // Only a visible page starts the countdown. Pending 12 and 13 messages are removed
            // first, so two clocks never run at once.
            if (visibleToUser) {
                handler.removeMessages(12);
                handler.removeMessages(13);
                prepareMessage = Message.obtain(handler, 13);
                prepareMessage.sendToTarget();
            }
            playWithSpeed(readAloudData.getData().getDatas().get(0).getAudioPath(), speed);
            // Assigned after message 13 is queued. The handler reads the field when it processes
            // the message, so it sees this value.
            prepareCountdown = readAloudData
                    .getData().getDatas().get(0)
                    .getAudioPlayAfter();

            sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    //当前进度显示
                    tvStart.setText(formatDuration(playerManager.getTimeLong() - progress));
                    Log.i("BaseOralAudioFragment", "onStopTrackingTouch2: " + formatDuration(playerManager.getTimeLong() - progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int playAt = seekBar.getProgress();
                    playerManager.playToOffset(playAt);
                    tvStart.setText(formatDuration(playerManager.getTimeLong() - playAt));
                    Log.i("BaseOralAudioFragment", "onStopTrackingTouch1: " + formatDuration(playerManager.getTimeLong() - playAt));
                }
            });
            playerManager.setCallback(new PlayerManager.PlayCallback() {
                @Override
                public void onPrepared() {
                    if (playerManager != null) {
                        sbProgress.setMax(playerManager.getTimeLong());
                    }
                    dismissLoadingDialog();
                }

                @Override
                public void onComplete() {
                    // A progress of zero means nothing was playing, so a completion then leaves
                    // the UI alone.
                    if (ivAudioPlay != null && sbProgress.getProgress() != 0) {
                        handler.removeMessages(2);
                        PlayAudioListener.isQuestionPlaying = false;
                        ivAudioPlay.setImageResource(R.drawable.play2_0501);
                        mediaPlayerUtils.stopPlayFromRawFile();
                        sbProgress.setProgress(0);
                        tvStart.setText(formatDuration(0));
                        updateSurTypeUi();
                        // Marks that playback ended on its own, so the next play tap restarts the
                        // progress loop.
                        pausedByScreen = true;
                    }
                }

                @Override
                public void onStop() {

                }

                @Override
                public void onError() {
                    showToast("音乐播放失败请稍后重试");
                    playbackError = true;
                }
            });

            //读取本地是否有录音文件和评测结果
            postContent = readAloudData.getData().getDatas().get(0).getPostContentFiltered();
            if (postContent == null || postContent.isEmpty()) {
                mFloatButton.setVisibility(View.GONE);
                mContent.setText("");
            } else {
                mFloatButton.setVisibility(View.VISIBLE);
                mContent.setText(Html.fromHtml(postContent));
                mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
            // A non-null value means an earlier result for this user and question was saved by
            // message 99.
            String voiceDomain = PreferencesUtil.getString(getContext(), "voiceDomain_new" + HttpUrl.userId + questionId);
            if (null != voiceDomain) {
                try {
                    // The recording copy named uid + questionId + ".mp3" is played only if the
                    // file still exists. Otherwise the no-voice icon shows, even though the scores
                    // are restored.
                    File file = new File(getActivity().getFilesDir() + "/" + HttpUrl.userId + questionId + ".mp3");
                    if (file.exists()) {
                        llVoiceProgressBar.setVisibility(View.VISIBLE);
                        mNoVoice.setVisibility(View.GONE);

                        // A throwaway player, used only to read the file's length in whole
                        // seconds; for example, 12850 ms gives 12. It is released in finally.
                        MediaPlayer player = new MediaPlayer();
                        try {
                            player.setDataSource(getActivity().getFilesDir() + "/" + HttpUrl.userId + questionId + ".mp3");
                            player.prepare();
                            AudioData audioData = new AudioData(getActivity().getFilesDir() + "/" + HttpUrl.userId + questionId + ".mp3", player.getDuration() / 1000);
                            if (ValidateUtil.isCollectionNotEmpty(audioList)) {
                                audioList.clear();
                            }
                            audioList.add(audioData);
                            tvDuration.setText(audioList.get(0).getAudioLengthStr());
                        } finally {
                            player.release();
                        }
                    } else {
                        llVoiceProgressBar.setVisibility(View.GONE);
                        mNoVoice.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //保存的可能是新格式的评测结果，也可能是旧格式的
                double fluency;
                double overall;
                double pron;
                // The stored JSON is tried first as an RAScore. If that fails, it is parsed as the
                // older VoiceDomainBean, whose scores and id are copied and whose words go into a
                // new RAScore.
                RAScore raScore = GsonUtil.fromJson(voiceDomain, RAScore.class);
                if (raScore != null) {
                    fluency = raScore.getResult().getFluency();
                    overall = raScore.getResult().getOverall();
                    pron = raScore.getResult().getPron();
                } else {
                    ReadAloudData.DataBean.DatasBean.VoiceDomainBean domainBean = GsonUtil.fromJson(voiceDomain, ReadAloudData.DataBean.DatasBean.VoiceDomainBean.class);
                    fluency = 0;
                    if (domainBean != null) {
                        fluency = domainBean.getFluency();
                        overall = domainBean.getOverall();
                        pron = domainBean.getPronunciation();
                    } else {
                        overall = 0;
                        pron = 0;
                    }
                    if (domainBean != null) {
                        UploadRecordUtil.shareId = domainBean.getId();
                        shareRecordId = domainBean.getId();
                    }
                    //没有评测数据,创建一个
                    raScore = new RAScore();
                    raScore.setResult(new RAScore.ResultBean());
                    List<RAScore.ResultBean.DetailsBean> detailsBeans = new ArrayList<>();
                    RAScore.ResultBean.DetailsBean bean = new RAScore.ResultBean.DetailsBean();
                    // With no bean, an empty string is parsed, so the words list may be null. The
                    // check before disposeTestResult then falls back to plain answer text.
                    bean.setWords(GsonUtil.fromJson(domainBean == null ? "" : domainBean.getWords(),
                            new TypeToken<List<RAScore.ResultBean.DetailsBean.WordsBean>>() {
                            }.getType()));
                    detailsBeans.add(bean);
                    raScore.getResult().setDetails(detailsBeans);
                }
                ivAnswer.setImageResource(R.drawable.test_0105);
                mOverScore.setText((int) overall + "");
                mOverScore.setVisibility(View.VISIBLE);
                // Rebuilds getBackData from the restored scores, so iv_answer can open the result
                // screen without a new upload.
                getBackData = new GetBack();
                getBackData.setData(new GetBack.DataBean());
                getBackData.getData().setId(raScore.getResult().getId());
                if (audioList != null && audioList.size() > 0) {
                    getBackData.getData().setRecordPath(audioList.get(0).getPath());
                    getBackData.getData().setRecordDuration(audioList.get(0).getAudioLength());
                }
                getBackData.getData().setFluency((int) fluency);
                getBackData.getData().setOverall((int) overall);
                getBackData.getData().setPronunciation((int) pron);
                getBackData.getData().setXfWords(GsonUtil.toJson(raScore.getResult().getDetails()));
                getBackData.getData().setQuestionId(questionId);
                List<RAScore.ResultBean.DetailsBean> details = raScore.getResult().getDetails();
                if (details != null && !details.isEmpty() && details.get(0).getWords() != null) {
                    CustomSpannableStringBuilder builder = RAUtils.disposeTestResult(raScore, readAloudData, this::onWordSpanTap);
                    mMessage.setMovementMethod(LinkMovementMethod.getInstance());
                    mMessage.setText(builder);
                    // Fluency is shown as at least 10. A stored 6 shows "10" and a bar sized for
                    // 10, drawn 13 dp tall instead of 12.5 dp.
                    if (fluency <= 10) {
                        //最低显示10分
                        raFlue.setText("10");
                        raFlueL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (densityScale * 10.0f / 0.9)), dpToPx(getContext(), 13)));
                    } else {
                        raFlue.setText((int) fluency + "");
                        raFlueL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (fluency * densityScale / 0.9)), dpToPx(getContext(), 12.5f)));
                    }
                    raPron.setText((int) pron + "");
                    raOverall.setText((int) overall + "");
                    raPronL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (pron * densityScale / 0.9)), dpToPx(getContext(), 12.5f)));
                    raOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (overall * densityScale / 0.9)), dpToPx(getContext(), 12.5f)));
                    asqShare.setVisibility(View.VISIBLE);
                    asqReview.setVisibility(View.VISIBLE);
                } else {
                    // Without word details, the plain answer is shown with each space-separated
                    // word made clickable.
                    mMessage.setText(readAloudData.getData().getDatas().get(0).getAnswer(), TextView.BufferType.SPANNABLE);
                    makeWordsClickable(mMessage);
                }
                // The restored id becomes the share id, so sharing works without a new upload.
                UploadRecordUtil.shareId = raScore.getResult().getId();
                raFlue.setVisibility(View.VISIBLE);
                raFlueL.setVisibility(View.VISIBLE);
                raOverall.setVisibility(View.VISIBLE);
                raOverallL.setVisibility(View.VISIBLE);
                raPron.setVisibility(View.VISIBLE);
                raPronL.setVisibility(View.VISIBLE);
            } else {          //没有评测结果
                llShare.setVisibility(View.GONE);
                llVoiceProgressBar.setVisibility(View.GONE);
                mNoVoice.setVisibility(View.VISIBLE);
                if (readAloudData != null && readAloudData.getData() != null && readAloudData.getData().getDatas() != null && readAloudData.getData().getDatas().get(0) != null) {
                    mMessage.setText(readAloudData.getData().getDatas().get(0).getAnswer(), TextView.BufferType.SPANNABLE);
                    makeWordsClickable(mMessage);
                }
                if (voiceMidVp != null) {
                    voiceMidVp.removeAllViewsInLayout();
                    voiceFragments.clear();
                    voiceFragments.add(SoundWaveFragment.newInstance("", 0, questionId));
                    voiceFragments.add(SoundWaveFragment.newInstance("", 1, questionId));
                    voiceFragments.add(SoundWaveFragment.newInstance("", 2, questionId));
                    voicePagerAdapter.notifyDataSetChanged();
                }

            }

            // The answer area's size is only known after layout. The listener copies it to the
            // mask once and then removes itself.
            mAnswer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //让答案遮罩层与答案区域大小一致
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


    TextPaint scoreMarkPaint, imitationMarkPaint;

    /**
     * Same gate as onWordSpanClick, used for the restored result's word spans.
     */
    private void onWordSpanTap(RAScore.ResultBean.DetailsBean.WordsBean wordsBean, Spannable word) {
        //保证上一个查询结束之后才能查询另外一个
        if (!voiceTestManager.isTesting()) {
            queryWord(word.toString());
        } else {
            showToast(evalNotFinishedText);
        }
    }

    /**
     * Styles the two mode tabs and shows either the band chart or the score map with comments and
     * sharing, following titleTag.
     */
    private void switchScoreMode() {
        if ("scoreMode".equals(titleTag)) {
            tvScoreMode.setTextColor(Color.parseColor("#198cff"));
            tvScoreMode.setBackgroundResource(R.drawable.bg_scoring_mode);
            scoreMarkPaint = tvScoreMode.getPaint();
            scoreMarkPaint.setFakeBoldText(true);
            tvImitationExercise.setTextColor(Color.parseColor("#7fbfff"));
            tvImitationExercise.setBackgroundResource(R.drawable.bg_imitation_exercise2);
            imitationMarkPaint = tvImitationExercise.getPaint();
            imitationMarkPaint.setFakeBoldText(false);
            llBandChart.setVisibility(View.GONE);
            llScoreMap.setVisibility(View.VISIBLE);
            llCommentAndShare.setVisibility(View.VISIBLE);
            tvScoreModeTips.setVisibility(View.VISIBLE);
        } else {
            tvScoreMode.setTextColor(Color.parseColor("#7fbfff"));
            tvScoreMode.setBackgroundResource(R.drawable.bg_scoring_mode2);
            scoreMarkPaint = tvScoreMode.getPaint();
            scoreMarkPaint.setFakeBoldText(false);
            tvImitationExercise.setTextColor(Color.parseColor("#198cff"));
            tvImitationExercise.setBackgroundResource(R.drawable.bg_imitation_exercise);
            imitationMarkPaint = tvImitationExercise.getPaint();
            imitationMarkPaint.setFakeBoldText(true);
            llBandChart.setVisibility(View.VISIBLE);
            llScoreMap.setVisibility(View.GONE);
            llCommentAndShare.setVisibility(View.GONE);
            tvScoreModeTips.setVisibility(View.GONE);
        }
    }


    /**
     * 可点击文本
     */
    private void makeWordsClickable(TextView detail_content) {
        // Adds one click span per space-separated word of the displayed text. The text must
        // already be a Spannable, which the SPANNABLE buffer type in setupAnswerViews ensures.
        Spannable spans = (Spannable) detail_content.getText();
        String raw = detail_content.getText().toString();
        int offset = raw.indexOf(raw.trim());
        Integer[] indices = indexesOf(raw.trim(), ' ');
        int start = offset;
        // Runs one step more than there are spaces, so the last word ends at the text's end.
        for (int i = 0; i <= indices.length; i++) {
            ClickableSpan clickSpan = createWordClickSpan();
            int end;
            if (i < indices.length) {
                end = indices[i] + offset;
            } else {
                end = spans.length();
            }
            // The clamps keep the span range valid. Two spaces in a row give an empty span, not an
            // error.
            int spanStart = Math.max(0, start);
            int spanEnd = Math.max(spanStart, end);
            spans.setSpan(clickSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = spanEnd + 1;
        }
        detail_content.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * convenience getter for all the indices of a character in a string
     *
     * @param s the string to inspect
     * @param c the character to search for
     * @return an array of indices specifying the position of the parameter
     */
    public static Integer[] indexesOf(String s, char c) {
        // Returns each index of c in order; for example, "a b c" with ' ' gives [1, 3]. An empty
        // array means no match.
        int index = s.indexOf(c, 0);
        List<Integer> indices = new ArrayList<>();
        while (index != -1) {
            indices.add(index);
            index = s.indexOf(c, index + 1);
        }

        return indices.toArray(new Integer[indices.size()]);
    }

    /**
     * The word is read from the selection, which LinkMovementMethod sets to the tapped span's
     * bounds. Punctuation, the blank line and spaces are then removed before the lookup.
     */
    private ClickableSpan createWordClickSpan() {
        return new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                TextView tv = (TextView) widget;
                // Returns without a lookup when there is no selection, so no empty word is sent.
                if (tv.getSelectionStart() == -1 || tv.getSelectionEnd() == -1) {
                    return;
                }
                String queryWord = tv.getText().subSequence(tv.getSelectionStart(),
                        tv.getSelectionEnd()).toString();
                String keyword = queryWord.replace(",", "").replace(".", "").replace("?", "")
                        .replace("!", "").replace(")", "").replace("(", "")
                        .replace(":", "").replace("\"", "")
                        .replace("_____________", "").replace(" ", "").replaceAll("\u00A0", "");
                queryWord(keyword);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

        };
    }

    /**
     * Looks up a word and opens its popup. Only a successful lookup starts the 1.5-second
     * cooldown; failures and empty replies stay silent.
     */
    private void queryWord(final String word) {
        //查询之后需冷却一段时间才能再次查询
        if (!queryBusy) {
            OkGo.<WordPhonetic>get(HttpUrl.wordPhonetic).tag(activity).params("word", word)
                    .execute(new NetCallback<WordPhonetic>(this) {
                        @Override
                        protected void onCallResponse(WordPhonetic response) {
                            showPhonetic(response);
                        }

                        protected void showPhonetic(WordPhonetic response) {
                            wordPhonetic = response;
                            // 1851 is only queued, so it runs after showWordPopup below has built
                            // the new popupView it fills.
                            pendingMessage = Message.obtain(handler, 1851);
                            pendingMessage.sendToTarget();
                            showWordPopup(popupRootView, word);
                            queryBusy = true;
                            //发送解禁信号
                            handler.sendEmptyMessageDelayed(1441, 1500);
                        }

                        @Override
                        protected void onAfter() {

                        }

                        @Override
                        protected void onCallError(int code, String msg, Call call, Exception e) {

                        }
                    });
        } else {
            showToast("操作太频繁，请稍后重试");
        }
    }


    /**
     * A sticky subscription, so a count posted before this page was ready is still delivered. The
     * tab title is updated only for the matching question.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlerLeaveMessageSum(InteractionSumtEvent event) {
        if (articleId == event.getCurrArticleId()) {
            if (tablayout != null && tablayout.getTitleView(0) != null) {
                //可能会在ui未加载时调用
                tablayout.getTitleView(0).setText(interactTabTitle + "(" + event.getInteractionSum() + ")");
            }
        }
    }

    /**
     * Switches to the comment tab once the tab views exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cutToMessageTab(CutToMessageEvent event) {
        if (tablayout != null && tablayout.getTitleView(1) != null) {
            //可能会在ui未加载时调用
            tablayout.setCurrentTab(1);
        }
    }

    /**
     * Keeps the popup's favourite icon, colour and label in step with a change made in the
     * favourite popups. It needs the popup and wordPhonetic from showWordPopup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userCollectRawRefresh(UserCollectRefreshRawEvent event) {
        if (event.wordList != null) {
            // A word not yet saved, or any event that is not a cancel, marks the word saved. Only
            // a cancel of a saved word clears the mark.
            if (wordPhonetic.getData().getIsColeection() == 0 || !event.isCancle) {
                setTagIcon(event.getColor(), collectIcon);
                wordPhonetic.getData().setColor(event.color);
                collectTextView.setText(R.string.Collected);
                wordPhonetic.getData().setIsColeection(1);
            } else if (event.isCancle) {
                setTagIcon(event.getColor(), collectIcon);
                wordPhonetic.getData().setColor(event.color);
                collectTextView.setText(R.string.words);
                wordPhonetic.getData().setIsColeection(0);
            }
        }

    }

    /**
     * Opens the colour picker for a newly added favourite, using the popup's current word list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addWordFavoriteSucces(AddWordFavoriteSuccesEvent event) {
        MyCustomPopUtil myPopUtil = new MyCustomPopUtil();
        myPopUtil.showCollectColorPop(getContext(), event.id + "", CollectUtils.COLLECT_TYPE_NEWWORD, event.getFavoriteName(), null, wordList, RSSFragment.class.getSimpleName());
    }

    /**
     * 按来源暂停正在进行的播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopOtherPlaying(StopPlayingEvent event) {
        // Pauses playback by source. Type 1 pauses the recording; types 2 and 3 pause the question
        // audio and remove the 12 and 13 clocks; type 3 also pauses the recording; type 4 pauses
        // both and leaves the clocks running. This class posts 1, 2 and 4.
        if (event.voiceType == 1) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            }
        } else if (event.voiceType == 2) {
            handler.removeMessages(12);
            handler.removeMessages(13);
            if (playerManager != null && playerManager.isPlaying()) {
                playerManager.pause();
                pausedByScreen = false;
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                mediaPlayerUtils.stopPlayFromRawFile();
            }
        } else if (event.voiceType == 3) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            }
            handler.removeMessages(12);
            handler.removeMessages(13);
            if (playerManager != null && playerManager.isPlaying()) {
                playerManager.pause();
                pausedByScreen = false;
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                mediaPlayerUtils.stopPlayFromRawFile();
            }
        } else if (event.voiceType == 4) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            }
            if (playerManager != null && playerManager.isPlaying()) {
                playerManager.pause();
                pausedByScreen = false;
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                mediaPlayerUtils.stopPlayFromRawFile();
            }
        }
    }

    /**
     * While true, message 99 only updates raScore's scores. Starting a recording sets it to false.
     */
    private boolean waitingFlag = false;
    /**
     * Last visibility hint. setupAnswerViews starts the countdown only when it is true.
     */
    private boolean visibleToUser;
    private boolean viewCreated = false;
    private ScreenListener screenListener;

    /**
     * Hiding the page pauses the recording and resets its bar. Showing it after the view exists
     * reloads the saved speed and the whole question through onFirstHidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.visibleToUser = isVisibleToUser;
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
                String speed = PreferencesUtil.getString(getContext(), "speed", "x1.0");
                switch (speed) {
                    case "x1.0":
                        this.speed = 1.0f;
                        tvSpeed.setText("x1.0");
                        break;
                    case "x1.2":
                        this.speed = 1.2f;
                        tvSpeed.setText("x1.2");
                        break;
                    case "x1.5":
                        this.speed = 1.5f;
                        tvSpeed.setText("x1.5");
                        break;
                    case "x0.8":
                        this.speed = 0.8f;
                        tvSpeed.setText("x0.8");
                        break;
                }

                onFirstHidden();
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Lets setUserVisibleHint tell apart hints that arrive before the views are bound.
        viewCreated = true;
        return rootView;
    }

    Unbinder unbinder;

    /**
     * Releases the recording player, stops timers and the evaluator, deletes the record cache
     * directory and stops the question audio before unbinding the views.
     */
    @Override
    public void onDestroyView() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        cancelCountdown();
        voiceTestManager.destroyEvaluator();
        resetRecordState();
        FileUtil.deleteDir(Constants.getRecordCacheDir());
        handler.removeMessages(11);
        handler.removeMessages(13);
        handler.removeMessages(12);
        if (playerManager != null && playerManager.isPlaying()) {
            playerManager.stop();
        }
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
        // Unbinding clears the view fields, so every step above that touches views must run before
        // it.
        unbinder.unbind();
        //销毁分享的dialog和引用
        dismissShareDialog();
        super.onDestroyView();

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
     * Clears the recording flag and the countdown, then stops the running test.
     */
    private void resetRecordState() {
        PlayAudioListener.isRecording = false;
        //移除倒计时定时器
        cancelCountdown();
        voiceTestManager.stopTest();
    }


    /**
     * Clears any earlier playback error before loading, so onError can set it again for this
     * attempt.
     */
    private void playWithSpeed(String path, float speed) {
        playbackError = false;
        playerManager.play(path, speed);
    }

    /**
     * Resets the bar to zero, with the full length shown as time remaining.
     */
    private void resetProgressUi() {
        sbProgress.setProgress(0);
        tvStart.setText(formatDuration(playerManager.getTimeLong()));
    }


    private int speedLevel = 2;

    /**
     * Caches strings and sets up dialogs, mode, speed and the screen listener. With autoload it
     * also starts the first request, so everything onFirstHidden uses must be set up before that
     * call.
     */
    @Override
    protected void initData(View rootView) {
        copySuccessText = getResources().getString(R.string.Successfully_copied);
        sentToFriendsText = getResources().getString(R.string.sent_to_friends);
        evalNotFinishedText = getResources().getString(R.string.evaluation_not_finished);
        requestFailedText = getResources().getString(R.string.request_failed);
        networkCheckText = getResources().getString(R.string.check_the_network_connection);
        engineLoadErrorText = getResources().getString(R.string.engine_loading_error);
        recordNotCompleteText =
                getResources().getString(R.string.recording_not_complete);
        scoreAbnormalText = getResources().getString(R.string.score_data_abnormal);
        noSoundText = getResources().getString(R.string.No_sound_detected);
        recordLowText = getResources().getString(R.string.recording_is_low);
        participantsText =
                getResources().getString(R.string.large_number_participants);
        recordNoisyText = getResources().getString(R.string.recording_is_noisy);
        networkUnstableText = getResources().getString(R.string.network_is_unstable);
        recordProblemText = getResources().getString(R.string.problem_while_recording);
        uploadFailedText = getResources().getString(R.string.Data_upload_failed);
        loadingFileText = getResources().getString(R.string.loading_recording_file);
        recordShortText = getResources().getString(R.string.recording_is_short);
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectText = getResources().getString(R.string.cancel_collection);
        shareSuccessText = getResources().getString(R.string.Share_success);
        ivCaoZaYin.setVisibility(View.VISIBLE);
        tvCaoZaLine.setVisibility(View.VISIBLE);
        tvScoreMode.setVisibility(View.GONE);
        tvImitationExercise.setVisibility(View.GONE);
        tvScoreModeTips.setVisibility(View.GONE);
        mAnswer.setVisibility(View.VISIBLE);
        rlTimes.setVisibility(View.VISIBLE);

        // The evaluation dialog's text is chosen by the quickTest setting, which defaults to true.
        evalDialog = ShowPopWinowUtil.initDialog(this, getString((Boolean) SharedPreferenceUtil.get(getContext(), "quickTest", true) ?
                R.string.quick_test_mode_dialog : R.string.normal_test_mode_dialog));

        questionType = "repeatSentence";
        //加载中的弹框
        pageLoadingDialog = ShowPopWinowUtil.initDialog(this);
        popupRootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_oral_rs, null);

        // Cleared so that onFirstHidden requests by requestedId.
        questionCode = null;

        audioList = new ArrayList<>();
        // An empty saved mode falls back to score mode.
        titleTag = PreferencesUtil.getString(getContext(), "titleChangedTag", "");
        if (titleTag.isEmpty()) {
            titleTag = "scoreMode";
        }

        mDismiss.setOnClickListener(this::hideAnswerPanel);

        mAnswerDismiss.setOnClickListener(this::showAnswerPanel);

        mNoVoice.setVisibility(View.VISIBLE);
        llVoiceProgressBar.setVisibility(View.GONE);
        screenWidth = ScreenUtil.getScreenWidth(getContext());
        if (screenWidth >= 720) {
            densityScale = 1.5f;
        } else {
            densityScale = 1.0f;
        }

        // Shows the float button only while the split view is closed.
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


        // Restores the saved speed label; an unknown label leaves the speed unchanged.
        String speed = PreferencesUtil.getString(getContext(), "speed", "x1.0");
        switch (speed) {
            case "x1.0":
                this.speed = 1.0f;
                tvSpeed.setText("x1.0");
                break;
            case "x1.2":
                this.speed = 1.2f;
                tvSpeed.setText("x1.2");
                break;
            case "x1.5":
                this.speed = 1.5f;
                tvSpeed.setText("x1.5");
                break;
            case "x0.8":
                this.speed = 0.8f;
                tvSpeed.setText("x0.8");
                break;
        }

        //如果自动加载 那么直接就加载界面
        if (autoLoadFlag) {
            onFirstHidden();
        }

        //监听屏幕 灭屏之后停止播放
        screenListener = new ScreenListener(getContext());
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                //灭屏了 停播放
                if (playerManager != null && playerManager.isPlaying()) {
                    try {
                        playerManager.pause();
                        // pausedByScreen is set to false, as for a manual pause, so a later resume
                        // does not restart the progress loop.
                        pausedByScreen = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (ivAudioPlay != null) {
                    ivAudioPlay.setImageResource(R.drawable.play2_0501);
                }
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    try {
                        mediaPlayer.pause();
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

    private void hideAnswerPanel(View view) {
        mDismiss.setVisibility(View.GONE);
    }

    private void showAnswerPanel(View view) {
        mDismiss.setVisibility(View.VISIBLE);
    }

    private int screenWidth;

    /**
     * Creates the recording player with no source. playVoiceFile sets the source before every
     * play.
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Plays a recording asynchronously. Once prepared, it pauses other playback through
     * StopPlayingEvent(2) and starts the percentage loop; completion resets the bar and the icon.
     */
    public void playVoiceFile(String audioPath) {

        if (audioPath != null && audioPath.length() > 0) {
            try {
                // reset is needed before setDataSource so the same player can load a new file
                // after an earlier play.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(audioPath);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        //在播放的时候暂停所有其他的
                        EventBus.getDefault().post(new StopPlayingEvent(2));
                        voiceProgress.setMax(100);
                        mediaPlayer.start();
                        ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
                        startVoiceProgress();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
            // An empty path only produces a toast; the player is left as it was.
            showToast("音频地址为空");
        }
    }

    /**
     * Stops voice playback only in the interaction tab, which is the first fragment.
     */
    private void stopCurrentSubFragment() {
        if (ValidateUtil.isCollectionNotEmpty(practiceFragments)) {
            practiceFragments.get(0).stopVoicePlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            try {
                // Paused, so the player stays prepared and a later tap can start it again.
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
     * Returns to the interaction tab once the tab views exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetCurrentTabPos(ResetCurrentTabPosEvent event) {
        if (tablayout != null && tablayout.getTitleView(0) != null) {
            tablayout.setCurrentTab(0);
        }
    }

    /**
     * Player for the learner's recordings, created lazily by initMediaPlayer and released in
     * onDestroyView.
     */
    private MediaPlayer mediaPlayer;
    private Message progressMessage;
    private String postContent;
    private String sentToFriendsText;
    private String evalNotFinishedText;
    private String requestFailedText;
    private String networkCheckText;
    private String engineLoadErrorText;
    private String recordNotCompleteText;
    private String scoreAbnormalText;
    private String noSoundText;
    private String recordLowText;
    private String participantsText;
    private String recordNoisyText;
    private String networkUnstableText;
    private String recordProblemText;
    private String uploadFailedText, interactTabTitle, commentTabTitle;
    private String loadingFileText, cancelCollectText, collectSuccessText, copySuccessText, shareSuccessText, recordShortText;

    /**
     * Pager adapter over voiceFragments. It holds the caller's list object, so changes to that
     * list appear after notifyDataSetChanged.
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
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // -2 is POSITION_NONE, so every notifyDataSetChanged drops and recreates all pages
            // instead of keeping the old fragments.
            return -2;
        }
    }

    /**
     * Adapter for the two tabs. Titles come from the outer pageTitles, which must be kept the same
     * length as the fragment list.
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
            return pageTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the tabs rebuild when a new question replaces the fragment list.
            return -2;
        }
    }
}
