/*
 * Presents one retell-lecture question inside a pager: it fetches the question by id, plays its
 * prompt audio after a preparation countdown, records the user's answer through RecogUtils and
 * shows the scores as bars. onFirstHidden fetches the question and, on success, calls
 * bindPageViews, which builds the four tab pages, starts the prompt through the inherited
 * playerManager and restores any score cached in preferences. Every timed step runs as a numbered
 * message on the inherited handler, dispatched in onHandleMessage. The two callbacks given to
 * RecogUtils.start fill baiduResult and chivoxResultText, and whichever arrives second uploads the
 * pair. EventBus events pause competing players and switch tabs.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.chivox.AIEngine;
import com.chivox.core.CoreType;
import com.chivox.cube.pattern.LmText;
import com.chivox.cube.pattern.RefText;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.baiduvoice.RecogUtils;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.oral.AITestResultBean;
import com.lormetix.client.entity.oral.AudioData;
import com.lormetix.client.entity.oral.RetellLectureData;
import com.lormetix.client.entity.scores.DIScore;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.eventbus.CutToMessageEvent;
import com.lormetix.client.eventbus.InteractionSumtEvent;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.eventbus.ResetCurrentTabPosEvent;
import com.lormetix.client.eventbus.StopPlayingEvent;
import com.lormetix.client.eventbus.VoiceReogResultEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.experience.PracticeDetailVoiceFragment;
import com.lormetix.client.ui.activity.me.PopEditFragment2;
import com.lormetix.client.ui.activity.oral.RecordResultActivity;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.activity.oral.adapter.RLDetailAdapter0;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.base.BaseOralAudioFragment;
import com.lormetix.client.utils.DownLoadFileUtils;
import com.lormetix.client.utils.FileUtil;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MobileInfoUtils;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.MyCustomPopUtil;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.RecordCSUtils;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.utils.WxShareUtil;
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
 * Hosts a single question. The four-argument constructor supplies the question id, the total count
 * and this page's position, shown as "position/total"; position 1 is the first, because iv_last
 * only moves back while the position exceeds 1.
 */
@SuppressLint("ValidFragment")
public class RLLFragment extends BaseOralAudioFragment {

    @BindView(R.id.ll_score_map)
    ShadowRelativeLayout llScoreMap;
    @BindView(R.id.ra_flue_l)
    LinearLayout raFlueL;
    @BindView(R.id.ra_flue_Bg)
    LinearLayout raFlueBg;
    @BindView(R.id.ra_flue)
    TextView raFlue;
    @BindView(R.id.ra_pron_l)
    LinearLayout raPronL;
    @BindView(R.id.ra_pron_Bg)
    LinearLayout raPronBg;
    @BindView(R.id.ra_pron)
    TextView raPron;
    @BindView(R.id.ra_content_l)
    LinearLayout raContentL;
    @BindView(R.id.ra_content_Bg)
    LinearLayout raContentBg;
    @BindView(R.id.ra_content)
    TextView raContent;
    @BindView(R.id.ra_overall_l)
    LinearLayout raOverallL;
    @BindView(R.id.ra_overall_Bg)
    LinearLayout raOverallBg;
    @BindView(R.id.ra_overall)
    TextView raOverall;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.mOverScore)
    TextView mOverScore;
    @BindView(R.id.testing)
    ImageView mTesting;
    @BindView(R.id.mNoVoice)
    ImageView mNoVoice;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.dismiss)
    ShadowRelativeLayout mDismiss;//legend
    @BindView(R.id.answer)
    RelativeLayout mAnswer;//answer
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;

    @BindView(R.id.ra_flue_cl)
    TextView raFlueCl;
    @BindView(R.id.ra_pron_cl)
    TextView raPronCl;
    @BindView(R.id.ra_content_cl)
    TextView raContentCl;
    @BindView(R.id.ra_overall_cl)
    TextView raOverallCl;

    @BindView(R.id.iv_caoZaYin)
    ImageView ivCaoZaYin;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.vp_b)
    CustomViewPager vpB;
    /**
     * Set in onCreateView and released as the last step of onDestroyView, after
     * super.onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.asq_cl2)
    TextView asqCl2;
    @BindView(R.id.asq_review)
    TextView asqReview;
    @BindView(R.id.asq_share)
    TextView asqShare;
    @BindView(R.id.asq_cl)
    TextView asqCl;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.ll_comment_and_share)
    ShadowLinearLayout llCommentAndShare;
    @BindView(R.id.tv_problemNum)
    TextView tvProblemNum;
    @BindView(R.id.ll_voiceProgressBar)
    LinearLayout llVoiceProgressBar;
    @BindView(R.id.iv_voicePlay)
    ImageView ivVoicePlay;
    @BindView(R.id.voiceProgress)
    MyProgressBar voiceProgress;
    @BindView(R.id.tv_discern)
    TextView tvDiscern;
    @BindView(R.id.tv_caoZaLine)
    TextView tvCaoZaLine;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.tv_surTime)
    TextView tvSurTime;
    @BindView(R.id.tv_surType)
    TextView tvSurType;
    @BindView(R.id.user_icon)
    ImageView usericon;
    /**
     * When set, the next onFirstHidden loads this id instead of requestedId; it is cleared when
     * that request finishes.
     */
    private String pendingRetellId;
    private LoadingDialog pageLoadingDialog;
    /**
     * Parallel to pageFragments: MyPagerAdapter takes the title at the same index as the page, so
     * bindPageViews must add both lists in the same order and to the same length.
     */
    private List<String> tabTitles = new ArrayList<>();
    private String textTabTitle;
    private String answerTabTitle;

    private RetellLectureData retellLectureData;
    private String interactTabTitle;
    /**
     * This same list object is handed to MyPagerAdapter, so clearing it here also empties the
     * adapter's pages.
     */
    private ArrayList<BaseMvcFragment> pageFragments = new ArrayList<BaseMvcFragment>();
    private String commentTabTitle;
    private MyPagerAdapter pagerAdapter;
    private String collectSuccessText;
    private String cancelCollectText;
    private String shareSuccessText;
    private String copiedText;
    private String sentFriendsText;
    private String evaluationUnfinishedText;
    private String requestFailedText;
    private String networkErrorText;
    private String engineLoadErrorText;
    private String recordingNotCompleteText;
    private String scoreDataAbnormalText;
    private String noSoundText;
    private String recordingLowText;
    private String manyParticipantsText;
    private String recordingNoisyText;
    private String networkUnstableText;
    private String recordingProblemText;
    private String uploadFailedText;

    /**
     * Filled either by message 99 or by the cached score in bindPageViews; passed on to the
     * recognition dialog and to RecordResultActivity.
     */
    private String keywords;
    private int keywordCount, notKeywordCount;

    private LoadingDialog scoringDialog;
    /**
     * Stays null until message 99 arrives or a cached score is restored; iv_answer and message 108
     * check it before use.
     */
    private GetBack scoreResult;
    /**
     * In seconds. It sets the FabButton's maximum progress, the record countdown length and,
     * multiplied by 1000, the engine's time limit.
     */
    private int maxRecordingTime;

    private ExpandBottomSheetDialog shareBottomDialog;
    private String loadingFileText;
    private String recordingShortText;
    private String questionImagePath;

    private String noAnswerText;

    /**
     * Plays the user's own recording, as opposed to the prompt audio in playerManager. It is
     * created lazily, paused on pause or when hidden, and released in onDestroyView.
     */
    private MediaPlayer voicePlayer;
    private MyCountDownTimer recordCountdownTimer;
    /**
     * Together with chivoxResultText, this holds the two halves of a result pair. startAiEngine
     * clears both, each callback fills one, and the upload runs once both are non-null.
     */
    private String baiduResult;
    private String chivoxResultText;

    /** The pair was uploaded: a late second callback must not upload it again. */
    private void clearVoiceState() {
        baiduResult = null;
        chivoxResultText = null;
    }
    private Message voiceProgressMessage;
    private PopEditFragment2 questionEditFragment;
    private PopEditFragment2 answerEditFragment;
    /**
     * The most recent scoring result parsed in the first engine callback. Messages 99 and 691 and
     * share() read or write through it, so a scoring callback must already have set it.
     */
    private DIScore chivoxScore = null;
    /**
     * Created in initData. Index 0 is the recording that message 1 prepares on voicePlayer; the
     * scoring callback and the cache restore replace the whole list with one entry.
     */
    private List<AudioData> audioDataList;
    private ScreenListener screenListener;
    /**
     * Id of the question to fetch. The no-argument constructor leaves it at 0.
     */
    private long requestedId;
    private View contentView;
    private int totalQuestionCount;
    private int currentQuestionIndex;
    /**
     * When true, initData loads the question. Otherwise initPage binds it once, counted by
     * loadCount.
     */
    private boolean loadOnStart = false;
    /**
     * Counts initPage runs; initPage only does its work while this is 0, so it binds at most once.
     */
    private int loadCount = 0;
    private PopupWindow resultPopup;
    private ImageView popupImageView;

    // record state flags
    private int recordProgress = 0;
    private int prepareSeconds = 0; // preparation countdown in seconds; playback starts once it drops below zero
    private int elapsedSeconds = 0; // seconds elapsed after preparation
    /**
     * True from each reload until playback starts, whether by the countdown end, a play tap or a
     * record tap. While true, message 13 counts down the preparation time; once false, message 12
     * counts elapsed time instead.
     */
    private boolean isPreparing = true;
    /**
     * Set by the player's onError and cleared by playAudioAtSpeed. While set, the play button
     * replays the prompt from its path instead of toggling pause.
     */
    private boolean audioFailed = false;
    /**
     * Set when the question request fails or returns no data. While it is set, the previous, next
     * and play taps call onFirstHidden to retry the load.
     */
    private boolean questionLoadFailed = false;
    private List<AudioData> recordedAudios = new ArrayList<>();
    private Message surTimeMessage, pendingMessage;
    private Message progressMessage;
    private int defaultState = 1;
    private int navigationFlag = 0;
    public int recordStatus = 0;
    public int playStatus = 0;
    /**
     * Written by message 1645 from arg1.
     */
    public int pendingActionArg = -1;
    private boolean playbackCompleted = false;
    /**
     * setUserVisibleHint can be called before the views are bound; this flag lets the reload there
     * run only after onCreateView.
     */
    private boolean viewCreated = false;

    /**
     * Mirrors the latest setUserVisibleHint value. bindPageViews starts the preparation countdown
     * only when this is true.
     */
    private boolean userVisible;
    private long shareId;

    RLDetailAdapter0 answerAdapter;

    /**
     * Stores the navigation inputs only. If autoLoad is true, initData fetches the question
     * immediately; otherwise the fetch waits for setUserVisibleHint(true) or initPage.
     */
    public RLLFragment(long id, int totalCount, int index, boolean autoLoad) {
        requestedId = id;
        totalQuestionCount = totalCount;
        currentQuestionIndex = index;
        loadOnStart = autoLoad;
    }

    /**
     * Leaves requestedId and both counts at 0 and loadOnStart false, so nothing is fetched until
     * setUserVisibleHint(true).
     */
    public RLLFragment() {
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oral_rl2;
    }

    @Override
    protected void onVisible() {
        // Each time the page becomes visible with data loaded, the prompt audio of the first item
        // starts over from its path.
        if (hasRetellData()) {
            playerManager.play(retellLectureData.getData().getDatas().get(0).getAudioPath());
        }

        super.onVisible();
    }

    /**
     * Dispatches the handler's messages. Codes 2, 6, 12 and 13 reschedule themselves to form timed
     * loops; the others are one-shot UI updates or are forwarded to ClockQuestionActivity's
     * handler.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Prepares the first recording for playback and shows its length; an empty list
                // leaves the UI unchanged.
                if (audioDataList.size() != 0) {
                    tvDuration.setText(audioDataList.get(0).getAudioLengthStr());
                    prepareVoicePlayback(audioDataList.get(0).getPath());
                }

                break;

            //正在播放的时候展示播放进度
            case 2:
                // Repeats every 500 ms until removed, for example by onComplete or onFirstHidden.
                // The maximum is set only if it is not yet positive, and the label counts down the
                // time remaining. The catch keeps the loop alive when the player is not ready.
                try {
                    if (sbProgress.getMax() <= 0) {
                        sbProgress.setMax(playerManager.getTimeLong());
                    }
                    sbProgress.setProgress(playerManager.getCurrentTime());
                    tvStart.setText(formatDuration(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(2, 500);
                break;

            case 6:
                // Percent played: at 15000 ms of a 60000 ms recording, 15000 * 100 / 60000 = 25.
                // If getDuration returns 0 the division throws, the catch swallows it, and the
                // loop still reschedules.
                try {
                    voiceProgress.setProgress(voicePlayer.getCurrentPosition() * 100 / voicePlayer.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(6, 500);
                break;

            case 12:
                // Elapsed-time loop, one tick per second. It shows the current value before
                // incrementing, so the label reads 0:00, 1:00... in seconds. It stops by itself
                // once isPreparing turns true again.
                if (!isPreparing) {
                    if (tvSurTime != null) {
                        tvSurTime.setText(formatDuration(elapsedSeconds * 1000));
                    }
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }


                break;

            case 13:

                // Preparation countdown. With prepareSeconds = 3, the ticks show 3, 2, 1 and 0,
                // decrementing each time; on the fifth tick the value is -1, so playback starts
                // and the 12 loop takes over.
                if (prepareSeconds < 0) {
                    isPreparing = false;

                    updateCountdownLabel();
                    ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                    playerManager.startPlay();
                    playerManager.changeplayerSpeed(speed);
                    // isPlaying is the noise toggle from iv_caoZaYin. When it is on, the raw clip
                    // plays alongside the prompt.
                    if (isPlaying) {
                        mediaPlayerUtils.startVoice(getContext(), R.raw.caoza);
                    }
                    PlayAudioListener.isUploading = true;
                    //开始播放后，开始计算播放时间并滚动进度条

                    startPlaybackProgressTimer();
                    // Removing any queued 13 makes sure only one countdown is left once elapsed
                    // timing begins.
                    handler.removeMessages(13);
                    pendingMessage = Message.obtain(handler, 12);
                    pendingMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                if (isPreparing) {
                    // Shown only while preparing. On the tick that starts playback, isPreparing
                    // has just turned false, so the label keeps its last value for 12 to
                    // overwrite.
                    tvSurTime.setText(formatDuration(prepareSeconds * 1000));
                }
                prepareSeconds--;

                break;

            case 99:
                //答案解析
                scoreResult = (GetBack) msg.obj;
                keywords = scoreResult.getData().getUwords();
                keywordCount = scoreResult.getData().getKeywordCount();
                notKeywordCount = scoreResult.getData().getNotKeywordCount();

                chivoxScore.getResult().setOverall(scoreResult.getData().getOverall());
                chivoxScore.getResult().getDetails().getFluency().setScore(scoreResult.getData().getFluency());
                if (audioDataList != null && audioDataList.size() > 0) {
                    scoreResult.getData().setRecordPath(audioDataList.get(0).getPath());
                }
                raOverall.setVisibility(View.VISIBLE);
                raOverallL.setVisibility(View.VISIBLE);
                raPron.setVisibility(View.VISIBLE);
                raPronL.setVisibility(View.VISIBLE);
                raContent.setVisibility(View.VISIBLE);
                raContentL.setVisibility(View.VISIBLE);
                llVoiceProgressBar.setVisibility(View.VISIBLE);
                mNoVoice.setVisibility(View.GONE);
                llShare.setVisibility(View.VISIBLE);

                raOverall.setText(scoreResult.getData().getOverall() + "");
                // Each bar is 1.5 dp per point, 12.5 dp high; an overall score of 60 gives a 90 dp
                // bar.
                raOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (scoreResult.getData().getOverall() * 1.5)), dpToPx(getContext(), 12.5f)));
                mOverScore.setText(scoreResult.getData().getOverall() + "");
                ivAnswer.setImageResource(R.drawable.test_0105);
                mOverScore.setVisibility(View.VISIBLE);

                raPron.setText(scoreResult.getData().getPronunciation() + "");
                raPronL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (scoreResult.getData().getPronunciation() * 1.5)), dpToPx(getContext(), 12.5f)));


                raContent.setText(scoreResult.getData().getIntegrity() + "");
                raContentL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (scoreResult.getData().getIntegrity() * 1.5)), dpToPx(getContext(), 12.5f)));
                RetellLectureData.DataBean.DatasBean.VoiceDomainBean voiceDomainBeanLocal = new RetellLectureData.DataBean.DatasBean.VoiceDomainBean();
                voiceDomainBeanLocal.setFluency(scoreResult.getData().getFluency());
                voiceDomainBeanLocal.setOverall(scoreResult.getData().getOverall());
                voiceDomainBeanLocal.setPronunciation(scoreResult.getData().getPronunciation());
                voiceDomainBeanLocal.setIntegrity(scoreResult.getData().getIntegrity());
                voiceDomainBeanLocal.setId(scoreResult.getData().getId());
                voiceDomainBeanLocal.setWords(scoreResult.getData().getWords());
                voiceDomainBeanLocal.setKeywordCount(keywordCount + "");
                voiceDomainBeanLocal.setNotKeywordCount(notKeywordCount + "");
                voiceDomainBeanLocal.setKeywords(keywords);
                // Saved as JSON under "voiceDomain" + userId + questionId. bindPageViews reads the
                // same key to restore the bars when the question is shown again.
                PreferencesUtil.putString(getContext(), "voiceDomain" + HttpUrl.userId + questionId, GsonUtil.toJson(voiceDomainBeanLocal));
                //发送分数
                pendingMessage = Message.obtain(handler, 691);
                pendingMessage.sendToTarget();
                break;
            case 108:
                //refreshData
                if (scoreResult != null && scoreResult.getData() != null) {
                    ivAnswer.setImageResource(R.drawable.test_0105);
                    mOverScore.setText(scoreResult.getData().getOverall() + "");
                    mOverScore.setVisibility(View.VISIBLE);
                } else {
                    mOverScore.setVisibility(View.GONE);
                    ivAnswer.setImageResource(R.drawable.test_default0105);
                }

                break;
            case 321:
                // Turns the next arrow into a completion button. A tap reports practiceType,
                // examId and elapsed whole seconds (elapsedMillis / 1000) from the activity.
                if (ivNext != null) {
                    ivNext.setImageResource(R.drawable.card_complete);
                    ClockQuestionActivity clockActivity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OkGo.get(HttpUrl.clockComplete)
                                    .tag(uuid)
                                    .params("type", clockActivity.practiceType)
                                    .params("id", clockActivity.examId)
                                    .params("time", (clockActivity.elapsedMillis / 1000))
                                    .execute(new NetCallback<ClockCompleteData>(RLLFragment.this) {
                                        @Override
                                        protected void onCallResponse(ClockCompleteData response) {
                                            sendClockComplete(response);
                                        }

                                        protected void sendClockComplete(ClockCompleteData clockCompleteData) {
                                            // The response is passed to the activity's handler as
                                            // JSON under code 811.
                                            Message.obtain(clockActivity.handler, 811, GsonUtil.toJson(clockCompleteData)).sendToTarget();
                                        }

                                        @Override
                                        protected void onCallError(int code, String msg, Call call, Exception e) {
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
            case 690:
                if (ivNext != null) {
                    ivNext.setEnabled(true);
                }
                if (tvProblemNum != null) {
                    tvProblemNum.setEnabled(true);
                }
                break;
            case 691:
                llCommentAndShare.setVisibility(View.VISIBLE);
                raFlue.setVisibility(View.VISIBLE);
                raFlueL.setVisibility(View.VISIBLE);
                // Fluency at or below 10 is shown as 10 with a fixed 15 dp bar (10 * 1.5); above
                // that, 35.6 shows as 35 with a 53.4 dp bar.
                if (chivoxScore.getResult().getDetails().getFluency().getScore() <= 10.0) {
                    raFlue.setText(10 + "");
                    raFlueL.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 12.5f)));
                } else {
                    raFlue.setText((int) chivoxScore.getResult().getDetails().getFluency().getScore() + "");
                    raFlueL.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), (float) (chivoxScore.getResult().getDetails().getFluency().getScore() * 1.5)), DensityUtil.dip2px(getContext(), 12.5f)));
                }
                break;
            // 停止录音
            case 6677:
                // Stops recording from outside: it clears the shared recording flag, cancels the
                // countdown, stops RecogUtils without cancelling it, and resets the record button.
                PlayAudioListener.isRecording = false;
                cancelRecordCountdown();
                RecogUtils.stop();
                ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                ivRecord.setProgress(0);
                break;
            case 1645:
                pendingActionArg = msg.arg1;
                break;
            case 1405:
                // Loads the question image into the full-screen popup's picture view;
                // bindPageViews sends this once an image path exists.
                GlideUtil.loadUrl0(questionImagePath, popupImageView);
                break;
            case 1406:
                // 显示题目图片弹窗
                @SuppressLint("ResourceType")
                View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_main, null);
                resultPopup.showAsDropDown(view);
                break;
            case 261747:
                // Flips the first item's collection flag between 0 and 1 and swaps the icon. Only
                // the 0 to 1 direction shows a toast.
                if (retellLectureData.getData().getDatas().get(0).getIsCollection() == 0) {
                    retellLectureData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    retellLectureData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            case 888:
                // Shows the back arrow in place of the position counter.
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);

                }
                break;
            case 821: {
                // Forwards code 812 to ClockQuestionActivity's handler, skipped when the fragment
                // is detached.
                ClockQuestionActivity clockActivity = (ClockQuestionActivity) getActivity();
                if (clockActivity != null) {
                    Message.obtain(clockActivity.handler, 812).sendToTarget();
                }
                break;
            }


            default:
                break;
        }
    }

    @Override
    protected void onRecordResult(String path, int length) {
        // Appends the new recording; message 1 still prepares index 0, so the first entry is what
        // plays.
        AudioData audioData = new AudioData(path, length);
        audioDataList.add(audioData);
        if (voicePlayer != null) {
            Message.obtain(handler, 1).sendToTarget();
        } else {
            createVoicePlayer();
            Message.obtain(handler, 1).sendToTarget();
        }

    }

    @Override
    protected void onFirstHidden() {
        // The score bars are hidden only when a question was loaded before, so a reload starts
        // with a blank score panel.
        if (retellLectureData != null) {

            raFlue.setVisibility(View.INVISIBLE);
            raFlueL.setVisibility(View.INVISIBLE);
            raOverall.setVisibility(View.INVISIBLE);
            raOverallL.setVisibility(View.INVISIBLE);
            raPron.setVisibility(View.INVISIBLE);
            raPronL.setVisibility(View.INVISIBLE);
            raContent.setVisibility(View.INVISIBLE);
            raContentL.setVisibility(View.INVISIBLE);
            llCommentAndShare.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.GONE);
            ivAudioPlay.setImageResource(R.drawable.play2_0501);
            resetProgressUi();
            Log.i("BaseOralAudioFragment", "initPageData = 11");
        }

        prepareSeconds = 0;
        elapsedSeconds = 0;
        // Clearing every pending message stops the countdown, elapsed and progress loops, so the
        // new load starts its timers fresh.
        handler.removeCallbacksAndMessages(null);

        questionLoadFailed = false;
        isPreparing = true;


        // pageLoadingDialog must already exist; initData creates it before its own call here.
        pageLoadingDialog.show();
        // pendingRetellId overrides requestedId for one load only, since onFinish clears it whether
        // or not the request failed. It must parse as an int, or Integer.parseInt throws before
        // the request is sent.
        if (pendingRetellId != null) {
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "retellLecture"))
                    .tag(pendingRetellId + ParamsCodeConfig.buildUrlWithBaseI("speaking", "retellLecture"))
                    .params("type", 2)
                    .params("id", Integer.parseInt(pendingRetellId))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A parse failure leaves null, and hasRetellData then takes the
                            // failure branch.
                            retellLectureData = GsonUtil.fromJson(response.body(), RetellLectureData.class);
                            //判断是否有数据
                            if (hasRetellData()) {
                                // The views are unbound, so the response is dropped rather than
                                // bound to nothing.
                                if (ivCollect == null) {
                                    return;
                                }
                                // Only this branch copies currentQuestionIndex into currentNumber;
                                // the requestedId branch below leaves currentNumber unchanged.
                                problemCount = totalQuestionCount;
                                currentNumber = currentQuestionIndex;
                                maxRecordingTime = retellLectureData.getData().getDatas().get(0).getMaxRecordingTime();
                                questionImagePath = retellLectureData.getData().getDatas().get(0).getImagePath();
                                updatePageIndicator();

                                questionId = retellLectureData.getData().getDatas().get(0).getId();

                                collectState = retellLectureData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(retellLectureData.getData().getDatas().get(0).getColor(), ivCollect);
                                bindPageViews(true);
                            } else {
                                questionLoadFailed = true;
                                if (ValidateUtil.isNotNull(retellLectureData)) {
                                    showToast(retellLectureData.getMsg());
                                } else {
                                    showToast(requestFailedText);
                                }
                            }
                        }


                        @Override
                        public void onError(Response<String> response) {
                            // A transport error, such as no connection, is handled the same way as
                            // an empty response: the next play or navigation tap retries the load.
                            questionLoadFailed = true;
                            showToast(networkErrorText);
                        }

                        @Override
                        public void onFinish() {
                            pageLoadingDialog.dismiss();
                            pendingRetellId = null;
                        }
                    });
        } else {
            // The default path, taken whenever no pendingRetellId is set; it fetches requestedId
            // with the same type parameter of 2.
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "retellLecture"))
                    .tag(requestedId + ParamsCodeConfig.buildUrlWithBaseI("speaking", "retellLecture"))
                    .params("type", 2)
                    .params("id", requestedId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            retellLectureData = GsonUtil.fromJson(response.body(), RetellLectureData.class);
                            //判断是否有数据
                            if (hasRetellData()) {
                                if (ivCollect == null) {
                                    return;
                                }

                                problemCount = totalQuestionCount;
                                maxRecordingTime = retellLectureData.getData().getDatas().get(0).getMaxRecordingTime();
                                questionImagePath = retellLectureData.getData().getDatas().get(0).getImagePath();
                                updatePageIndicator();

                                questionId = retellLectureData.getData().getDatas().get(0).getId();

                                collectState = retellLectureData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(retellLectureData.getData().getDatas().get(0).getColor(), ivCollect);
                                bindPageViews(true);
                            } else {
                                questionLoadFailed = true;
                                if (ValidateUtil.isNotNull(retellLectureData)) {
                                    showToast(retellLectureData.getMsg());
                                } else {
                                    showToast(requestFailedText);
                                }
                            }
                        }


                        @Override
                        public void onError(Response<String> response) {
                            questionLoadFailed = true;
                            showToast(networkErrorText);
                        }

                        @Override
                        public void onFinish() {
                            pageLoadingDialog.dismiss();
                        }
                    });
        }

    }

    @Override
    protected void initData(View view) {
        // Strings are resolved once, here, because the callbacks and toasts below need them
        // outside any view context.
        copiedText = getResources().getString(R.string.Successfully_copied);
        sentFriendsText = getResources().getString(R.string.sent_to_friends);
        evaluationUnfinishedText = getResources().getString(R.string.evaluation_not_finished);
        requestFailedText = getResources().getString(R.string.request_failed);
        networkErrorText = getResources().getString(R.string.check_the_network_connection);
        engineLoadErrorText = getResources().getString(R.string.engine_loading_error);
        recordingNotCompleteText = getResources().getString(R.string.recording_not_complete);
        scoreDataAbnormalText = getResources().getString(R.string.score_data_abnormal);
        noSoundText = getResources().getString(R.string.No_sound_detected);
        recordingLowText = getResources().getString(R.string.recording_is_low);
        manyParticipantsText = getResources().getString(R.string.large_number_participants);
        recordingNoisyText = getResources().getString(R.string.recording_is_noisy);
        networkUnstableText = getResources().getString(R.string.network_is_unstable);
        recordingProblemText = getResources().getString(R.string.problem_while_recording);
        uploadFailedText = getResources().getString(R.string.Data_upload_failed);
        loadingFileText = getResources().getString(R.string.loading_recording_file);
        recordingShortText = getResources().getString(R.string.recording_is_short);
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectText = getResources().getString(R.string.cancel_collection);
        shareSuccessText = getResources().getString(R.string.Share_success);
        noAnswerText = getResources().getString(R.string.no_answers);

        // Starting state: no own recording yet, so the "no voice" image shows and the player row
        // is hidden.
        llVoiceProgressBar.setVisibility(View.GONE);
        llCommentAndShare.setVisibility(View.VISIBLE);
        mNoVoice.setVisibility(View.VISIBLE);
        tvDiscern.setVisibility(View.GONE);

        scoringDialog = ShowPopWinowUtil.initDialog(this, "正在评分中...");

        questionType = "retellLecture";
        raContentBg.setVisibility(View.VISIBLE);
        raContentCl.setVisibility(View.VISIBLE);
        llScoreMap.setVisibility(View.VISIBLE);

        // pageLoadingDialog must be created before onFirstHidden runs below, since onFirstHidden
        // shows it unconditionally.
        pageLoadingDialog = ShowPopWinowUtil.initDialog(this);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_oral_rl, null);
        ivCaoZaYin.setVisibility(View.VISIBLE);
        tvCaoZaLine.setVisibility(View.VISIBLE);
        //隐藏dismiss button
        mDismiss.setOnClickListener(v -> hideDismissButton(v));
        //隐藏answer
        mAnswer.setVisibility(View.GONE);
        // Cleared before any load, so the first fetch uses requestedId.
        pendingRetellId = null;
        RecogUtils.create(getContext(), false);
        audioDataList = new ArrayList<>();
        // Fetches at once for pages built with autoLoad; other pages wait for
        // setUserVisibleHint(true) or initPage.
        if (loadOnStart) {
            onFirstHidden();
        }
        // 初始化题目图片popupWindow
        resultPopup = new PopupWindow(getContext());
        resultPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        resultPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        @SuppressLint("ResourceType")
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style18, null);
        resultPopup.setContentView(popView);
        resultPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // 其他属性的设置
        // setOutsideTouchable是是否点击外部其他地方popupWindow会消失
        resultPopup.setOutsideTouchable(false);
        resultPopup.setFocusable(true);
        popupImageView = popView.findViewById(R.id.pic);
        //点击返回关闭popupwindow
        ImageView back = popView.findViewById(R.id.pop18_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultPopup.dismiss();
            }
        });

        screenListener = new ScreenListener(getContext());
        // When the screen turns off, both the prompt player and the recording player are paused
        // and their icons reset; turning it on resumes nothing.
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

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

    private void hideDismissButton(View v) {
        mDismiss.setVisibility(View.GONE);
    }

    private void createVoicePlayer() {
        // STREAM_MUSIC routes the recording through the media volume.
        voicePlayer = new MediaPlayer();
        voicePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Asynchronous: playback actually starts in onPrepared, which also starts the 6 progress loop.
     * Calling reset first lets the same player switch to a new path.
     */
    public void prepareVoicePlayback(String path) {
        if (path != null && path.length() > 0) {
            try {
                voicePlayer.reset();

                voicePlayer.setDataSource(path);
                voicePlayer.prepareAsync();
                voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Type 2 makes stopOtherPlaying pause the prompt player and stop the 12
                        // and 13 loops, so only one audio source plays at a time.
                        EventBus.getDefault().post(new StopPlayingEvent(2));

                        voiceProgress.setMax(100);
                        voicePlayer.start();
                        ivVoicePlay.setImageResource(R.drawable.icon_pause191015);

                        startVoiceProgressTimer();
                    }
                });
                // At the end it stops the progress loop and rewinds the bar to 0; the player keeps
                // its prepared source for the next tap.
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

    private void playAudioAtSpeed(String path, float speed) {
        // Clearing audioFailed before playing lets a retry succeed; onError sets it again if the
        // new attempt fails.
        audioFailed = false;

        playerManager.play(path, speed);
    }

    private void resetProgressUi() {
        // The start label shows the full remaining time because the progress has just been set to
        // 0.
        sbProgress.setProgress(0);
        tvStart.setText(formatDuration(playerManager.getTimeLong()));
    }

    private boolean hasRetellData() {
        // True only when the response, its data and a non-empty item list all exist. Callers then
        // use get(0) without further checks.
        return ValidateUtil.isNotNull(retellLectureData)
                && ValidateUtil.isNotNull(retellLectureData.getData())
                && ValidateUtil.isCollectionNotEmpty(retellLectureData.getData().getDatas());
    }

    private void updatePageIndicator() {
        // With position 3 of 10 the label reads "3/10".
        String pageText = currentQuestionIndex + "/" + totalQuestionCount;
        if (tvProblemNum != null) {
            tvProblemNum.setText(pageText);
        }
    }

    private void setRecordMaxProgress() {
        ivRecord.setMaxProgress(maxRecordingTime);
    }

    private void startPlaybackProgressTimer() {
        // Sets the bar maximum to the prompt's length and starts the 500 ms loop of message 2.
        PlayAudioListener.isUploading = true;

        sbProgress.setMax(playerManager.getTimeLong());
        progressMessage = Message.obtain(handler, 2);
        progressMessage.sendToTarget();
    }

    /**
     * One handler for every tappable control, chosen by view id.
     */
    @OnClick({R.id.iv_caoZaYin, R.id.tv_speed, R.id.iv_audio_play, R.id.tv_discern,
            R.id.iv_last
            , R.id.asq_review, R.id.asq_share, R.id.iv_next, R.id.iv_question,
            R.id.iv_voicePlay, R.id.iv_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //前一题
            case R.id.iv_last:
                // Always returns to the first tab and refreshes it, whichever question comes next.
                if (tablayout != null && vpB != null && vpB.getAdapter() != null) {
                    tablayout.setCurrentTab(0);
                }
                refreshFirstTab();
                if (questionLoadFailed) {
                    navigationFlag = 0;
                    onFirstHidden();
                } else {
                    // Past the first question the activity handles the move under code 322; on the
                    // first, a LastPageDataEvent is posted instead.
                    if (currentQuestionIndex > 1) {
                        navigationFlag = 0;
                        Message.obtain(activity.handler, 322).sendToTarget();

                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                }


                break;
            case R.id.iv_next:
                if (tablayout != null && vpB != null && vpB.getAdapter() != null) {
                    tablayout.setCurrentTab(0);
                }
                // refreshFirstTab asks the first page to lazy-load again.
                refreshFirstTab();
                if (questionLoadFailed) {
                    navigationFlag = 0;
                    onFirstHidden();
                } else {
                    // Before the last question the activity moves under code 233; on the last, a
                    // NextPageDataEvent is posted.
                    if (currentQuestionIndex < totalQuestionCount) {
                        navigationFlag = 0;
                        Message.obtain(activity.handler, 233).sendToTarget();

                    } else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                }


                break;
            case R.id.iv_caoZaYin:
                //噪音
                if (isPlaying) {
                    ivCaoZaYin.setImageResource(R.drawable.huanjing1_0105);
                    showToast(getString(R.string.quiet_mode));
                    //若正在播放，则停止播放噪音文件
                    if (playerManager.isPlaying()) {
                        //若正在播放，则暂停播放噪音文件
                        PlayAudioListener.isUploading = false;
                        playerManager.pause();
                        playbackCompleted = false;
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
                        playbackCompleted = false;
                        mediaPlayerUtils.stopPlayFromRawFile();
                        ivAudioPlay.setImageResource(R.drawable.play2_0501);
                    }
                    isPlaying = true;
                }
                break;
            case R.id.iv_question:

                handler.sendEmptyMessage(1406);
                break;
            case R.id.iv_answer:
                // Opens the result screen only when a score exists, whether from message 99 or
                // from the cache restore.
                if (scoreResult != null && scoreResult.getData() != null) {
                    //答案解析
                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("data", scoreResult);
                    bundle.putString("title", retellLectureData.getData().getDatas().get(0).getTitle());
                    bundle.putString("questionCode", questionType);
                    bundle.putString("keywords", keywords);
                    bundle.putString("keywordCount", keywordCount + "");
                    bundle.putString("notKeywordCount", notKeywordCount + "");
                    navigateToWithBundle(RecordResultActivity.class, bundle);
                }

                break;
            case R.id.iv_audio_play:
                // Stops any other list item that is currently playing before touching the prompt.
                if ((PlayAudioListener.currentListener != null) && PlayAudioListener.isPlaying) {
                    PlayAudioListener.currentListener.stop();
                }
                if (questionLoadFailed) {

                    onFirstHidden();

                } else {
                    if (!audioFailed) {
                        // A tap during preparation skips the remaining countdown: playback starts
                        // now, and the 13 loop is replaced by 12.
                        if (isPreparing) {
                            isPreparing = false;

                            updateCountdownLabel();
                            if (ivAudioPlay != null) {
                                ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                            }
                            playerManager.startPlay();
                            playerManager.changeplayerSpeed(speed);

                            EventBus.getDefault().post(new StopPlayingEvent(1));
                            if (isPlaying) {
                                mediaPlayerUtils.startVoice(getContext(), R.raw.caoza);
                            }
                            PlayAudioListener.isUploading = true;
                            //开始播放后，开始计算播放时间并滚动进度条
                            startPlaybackProgressTimer();
                            handler.removeMessages(13);
                            pendingMessage = Message.obtain(handler, 12);
                            pendingMessage.sendToTarget();
                        } else {
                            // After preparation the button toggles: pause stops the noise clip
                            // too, and resume restarts the progress loop and the clip.
                            if (playerManager.isPlaying()) {
                                //若正在播放，则暂停播放
                                PlayAudioListener.isUploading = false;
                                playerManager.pause();
                                playbackCompleted = false;
                                mediaPlayerUtils.stopPlayFromRawFile();
                                if (ivAudioPlay != null) {
                                    ivAudioPlay.setImageResource(R.drawable.play2_0501);
                                }
                            } else {
                                startPlaybackProgressTimer();
                                PlayAudioListener.isUploading = true;
                                //若暂停，则继续播放
                                playerManager.resume();
                                if (isPlaying) {
                                    mediaPlayerUtils.startVoice(getContext(), R.raw.caoza);
                                }
                                if (ivAudioPlay != null) {
                                    ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                                }
                                EventBus.getDefault().post(new StopPlayingEvent(1));
                            }
                        }
                    } else {
                        //重置播放状态，并重新播放
                        if (hasRetellData()) {
                            playerManager.play(retellLectureData.getData().getDatas().get(0).getAudioPath());
                        } else {
                            onFirstHidden();
                        }
                    }
                }
                break;
            case R.id.tv_speed:
                //轮流切换1.0X ,1.2X,1.5X,0.8X
                switch (tvSpeed.getText().toString()) {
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
                        speed = 1.0f;
                        tvSpeed.setText("x1.0");
                        break;
                    default:
                        break;
                }
                PreferencesUtil.putString(getContext(), "speed", tvSpeed.getText().toString());
                if (playerManager.isPlaying()) {
                    //改变当前播放器的倍速
                    playerManager.changeplayerSpeed(speed);

                } else {
                    // When stopped during preparation, the prompt restarts at the new speed. When
                    // paused afterwards, only the rate changes, and it takes effect on resume.
                    if (isPreparing) {
                        //改变当前播放器的倍速（停止态，重播该音频，防止声音拉伸）
                        if (retellLectureData != null && retellLectureData.getData() != null && retellLectureData.getData().getDatas() != null && retellLectureData.getData().getDatas().size() > 0) {
                            playAudioAtSpeed(retellLectureData.getData().getDatas().get(0).getAudioPath(), speed);

                        }
                    } else {
                        //改变当前播放器的倍速（暂停态，再次点击播放后重置状态）
                        playerManager.changeplayerSpeed(speed);
                    }
                }
                break;
            case R.id.tv_discern:
                MyCustomPopUtil.speechRecogDialog(getContext(), keywords, keywordCount, notKeywordCount);
                break;
            case R.id.asq_review:
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.reviewTitle, HttpUrl.reviewContent);
                break;
            case R.id.asq_share:
                // UploadRecordUtil.shareId is -1 until a share id is available, for example from
                // the cache restore in bindPageViews.
                shareId = UploadRecordUtil.shareId;

                if (shareId != -1) {
                    share();
                } else {
                    showToast("还未获得分享数据...请稍等");
                }
                break;
            case R.id.iv_voicePlay:
                // The first tap only creates and prepares the player; playback begins in
                // onPrepared, which is why this returns early.
                if (voicePlayer == null) {
                    createVoicePlayer();
                    Message.obtain(handler, 1).sendToTarget();


                    return;
                }
                // Taps are ignored while recording, so the user's old recording cannot play over
                // the microphone.
                if (!PlayAudioListener.isRecording) {
                    if (voicePlayer.isPlaying()) {
                        voicePlayer.pause();
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);

                    } else {
                        EventBus.getDefault().post(new StopPlayingEvent(2));
                        voicePlayer.start();
                        ivVoicePlay.setImageResource(R.drawable.icon_pause191015);

                        startVoiceProgressTimer();
                    }
                }


                break;

        }

    }

    private void startVoiceProgressTimer() {
        // Starts the 500 ms loop of message 6 that moves the recording's progress bar.
        voiceProgressMessage = Message.obtain(handler, 6);
        voiceProgressMessage.sendToTarget();
    }

    private void updateCountdownLabel() {
        // Returns without effect before the views are bound.
        if (tvSurTime == null || tvSurType == null) {
            return;
        }

        if (isPreparing) {
            tvSurType.setText("Prepare:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        } else {
            tvSurType.setText("Time:");
            tvSurTime.setTextColor(Color.parseColor("#27d636"));
        }
    }

    @OnClick(R.id.iv_record)
    void recordClick() {
        // Recording needs microphone and storage permissions; the callbacks run only after the
        // request is answered.
        PermissionHelper.runOnPermissionGranted(getActivity(), () -> onRecordPermissionGranted(), () -> onRecordPermissionDenied(),
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
    }

    /**
     * Does nothing until the question is loaded. It pauses both players so the microphone hears
     * only the user.
     */
    private void onRecordPermissionGranted() {
        if (!hasRetellData()) {
            return;
        }
        if (playerManager != null && playerManager.isPlaying()) {
            PlayAudioListener.isUploading = false;
            playerManager.pause();
            playbackCompleted = false;
            ivAudioPlay.setImageResource(R.drawable.play2_0501);
            mediaPlayerUtils.stopPlayFromRawFile();
        }
        if (voicePlayer != null && voicePlayer.isPlaying()) {
            voicePlayer.pause();
            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
        }
        // Recording ends the preparation stage just as the play tap does, by swapping loop 13 for
        // loop 12.
        if (isPreparing) {
            // switch to playback-stage timing and start elapsed counter
            isPreparing = false;
            updateCountdownLabel();
            handler.removeMessages(13);
            pendingMessage = Message.obtain(handler, 12);
            pendingMessage.sendToTarget();
        }

        // Type 4 pauses both players without stopping the timing loops.
        EventBus.getDefault().post(new StopPlayingEvent(4));
        if (!RecordCSUtils.isNullEngine()) {
            RecogUtils.create(getContext(), false);
        }
        // When memberType is 0, recording needs a non-zero energyCount, or a shortage dialog is
        // shown. Otherwise the tap starts recording, or stops it if one is running.
        if (HttpUrl.memberType == 0) {
            if (HttpUrl.energyCount != 0) {
                if (!PlayAudioListener.isRecording) {
                    ivAudioPlay.setEnabled(false);
                    ivVoicePlay.setEnabled(false);
                    // Navigation stays disabled until message 690 re-enables it after a scoring
                    // callback.
                    ivNext.setEnabled(false);
                    tvProblemNum.setEnabled(false);
                    startRecognition();
                } else {
                    ivAudioPlay.setEnabled(true);
                    ivVoicePlay.setEnabled(true);
                    showRecordReady();
                }
            } else {
                ShowPopWinowUtil.showEnergyShortDialog(getContext());
            }
        } else {
            if (!PlayAudioListener.isRecording) {
                ivAudioPlay.setEnabled(false);
                ivVoicePlay.setEnabled(false);
                ivNext.setEnabled(false);
                tvProblemNum.setEnabled(false);
                startRecognition();
            } else {
                ivAudioPlay.setEnabled(true);
                ivVoicePlay.setEnabled(true);
                showRecordReady();
            }
        }
    }

    /**
     * Records the denial in shared preferences under the permission's name as the key.
     */
    private void onRecordPermissionDenied() {
        SharedPreferenceUtil.put(getContext(), Manifest.permission.RECORD_AUDIO, true);
        showToast("相关权限被拒绝，该功能无法正常使用");
    }

    /**
     * Marks recording as active before the engine starts, so other players and taps see the flag
     * at once.
     */
    private void startRecognition() {
        if ((PlayAudioListener.currentListener != null) && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stop();
        }

        PlayAudioListener.isRecording = true;
        startRecordCountdown();

        final RefText refText = new RefText();

        // Always passes three entries, each with answer "1". The texts come from up to three
        // reference answers; with only one answer, the second and third entries keep no text, and
        // get(0) requires at least one answer.
        final List<LmText> lmTextList = new ArrayList<>();
        final LmText lmText = new LmText();
        lmText.setAnswer("1");
        final LmText lmText1 = new LmText();
        lmText1.setAnswer("1");
        final LmText lmText2 = new LmText();
        lmText2.setAnswer("1");
        lmText.setText(retellLectureData.getData().getDatas().get(0).getReferenceAnswers().get(0));
        if (retellLectureData.getData().getDatas().get(0).getReferenceAnswers().size() > 1) {
            lmText1.setText(retellLectureData.getData().getDatas().get(0).getReferenceAnswers().get(1));
        }
        if (retellLectureData.getData().getDatas().get(0).getReferenceAnswers().size() > 2) {
            lmText2.setText(retellLectureData.getData().getDatas().get(0).getReferenceAnswers().get(2));
        }
        lmTextList.add(lmText);
        lmTextList.add(lmText1);
        lmTextList.add(lmText2);
        refText.setLmTextList(lmTextList);

        // The engine limit is in milliseconds: a 40 s maximum gives 40000.
        startAiEngine(CoreType.en_oesy_exam, refText, retellLectureData.getData().getDatas().get(0).getMaxRecordingTime() * 1000);
        ivRecord.setImageResources(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
    }

    private void showRecordReady() {
        resetRecordUiOnMainThread(false);
    }

    /**
     * runOnUiThread runs the reset directly when already on the UI thread, and posts it there
     * otherwise.
     */
    private void resetRecordUiOnMainThread(final boolean cancelRecognition) {
        getActivity().runOnUiThread(() -> resetRecordState(cancelRecognition));
    }

    /**
     * With true, recognition is cancelled; with false, it is stopped. It also shows the loading
     * image on ivAnswer, hides the score, and empties the record button's progress.
     */
    private void resetRecordState(boolean cancelRecognition) {
        if (ivAnswer != null) {
            ImageLoader.getInstance().loadGifImage(ivAnswer, "http://res.example/ielts/20210111/c170eb82e4094455ccba74e6dc79bd69.gif");
            mOverScore.setVisibility(View.GONE);
        }
        PlayAudioListener.isRecording = false;
        cancelRecordCountdown();
        if (cancelRecognition) {
            RecogUtils.cancel();
        } else {
            RecogUtils.stop();
        }
        ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        recordProgress = 0;
        ivRecord.setProgress(recordProgress);
    }

    /**
     * Reuses a running timer object, but cancelRecordCountdown nulls it on every stop, so each
     * recording normally builds a new one sized from the current maxRecordingTime.
     */
    private void startRecordCountdown() {
        if (recordCountdownTimer == null) {
            recordCountdownTimer = new MyCountDownTimer(maxRecordingTime * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Progress counts seconds used: with 40 s and 30500 ms left, 30500 / 1000 =
                    // 30, so progress is 10.
                    ivRecord.setProgress(maxRecordingTime - millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    // At the time limit, the record UI is reset and recognition stopped, and the
                    // play buttons are enabled again.
                    showRecordReady();
                    ivAudioPlay.setEnabled(true);
                    ivVoicePlay.setEnabled(true);
                }
            };
        }
        recordCountdownTimer.start();
    }

    private void cancelRecordCountdown() {
        if (recordCountdownTimer != null) {
            recordCountdownTimer.cancel();
            recordCountdownTimer = null;
        }
    }

    /**
     * Counts the post as an analytics event, then starts RecogUtils with the question text (kword
     * followed by question) and two callbacks: the first carries the score JSON, the second the
     * recognized text.
     */
    private void startAiEngine(CoreType coreType, RefText refText, long enginTime) {
        MobclickAgent.onEvent(getContext(), "pte_post_count");
        String question = "";
        if (retellLectureData != null && retellLectureData.getData() != null && retellLectureData.getData().getDatas() != null && retellLectureData.getData().getDatas().get(0) != null) {
            question = retellLectureData.getData().getDatas().get(0).getKword() + retellLectureData.getData().getDatas().get(0).getQuestion();
        }
        // Clearing the pair here keeps a result from an earlier recording from pairing with this
        // one.
        baiduResult = null;
        chivoxResultText = null;
        RecogUtils.start(coreType, refText, enginTime, question, new AIEngine.aiengine_callback() {
            @Override
            public int run(byte[] bytes, int len, byte[] result, int type) {
                // A len of 1 marks a result: bytes hold the token id and the first `type` bytes of
                // result hold the score JSON. Any other len is reported as an engine
                // initialization failure.
                if (len == 1) {
                    String recordId = new String(bytes);
                    Log.d("AIEngine", "call back token id: " + recordId);

                    String recordData = new String(result, 0, type).trim();
                    chivoxResultText = recordData;
                    chivoxScore = new GsonUtil().fromJson(recordData, DIScore.class);
                    Log.i("BaseOralAudioFragment", "chivoxResult: " + recordData);
                    String audioUrl = chivoxScore.getAudioUrl();
                    // An engine error string resets the record UI with cancellation and reports
                    // the device and error to analytics.
                    if (!TextUtils.isEmpty(chivoxScore.getError())) {
                        String tipId = chivoxScore.getErrId();
                        showToast("您当前网络环境下语音测评不稳定，建议更换网络或稍后尝试。");
                        resetRecordUiOnMainThread(true);
                        MobclickAgent.reportError(getContext(), "choxfailed，errorTime:" + System.currentTimeMillis() + "，MobileType:" + MobileInfoUtils.getMobileType() + "，MobileName:" + Build.MODEL + "，errorCode:" + len + "，tipId:" + tipId + "，errorMsg:" + chivoxScore.getError());
                    }
                    Log.i("BaseOralAudioFragment", "run: " + audioUrl);
                    if (chivoxScore != null) {
                        if (audioUrl != null) {
                            String discernPath = "";
                            int colonIndex = audioUrl.indexOf(":");
                            if (colonIndex != -1) {
                                discernPath = audioUrl.substring(0, audioUrl.indexOf(":"));
                            }
                            String fileName = "";
                            int slashIndex = audioUrl.indexOf("/");
                            if (slashIndex != -1) {
                                fileName = audioUrl.substring(audioUrl.indexOf("/"), audioUrl.length());
                            }
                            audioUrl = "http://" + discernPath + fileName + ".mp3";
                            String mp3name = discernPath + fileName + ".mp3";
                            if (chivoxScore.getResult() != null) {
                                // wavetime is in milliseconds; 12500 gives a 12 s AudioData. The
                                // list is replaced so index 0 is this recording.
                                AudioData audioData = new AudioData(audioUrl, (int) chivoxScore.getResult().getWavetime() / 1000);
                                audioDataList.clear();
                                audioDataList.add(audioData);
                            }
                            if (voicePlayer != null) {
                                Message.obtain(handler, 1).sendToTarget();

                            } else {
                                createVoicePlayer();
                                Message.obtain(handler, 1).sendToTarget();
                            }
                            //下载录音，并保存到本地路径
                            String filePath = Constants.getRecordDir();
                            // Saved under the record directory with the userId + questionId key;
                            // bindPageViews later looks for that name with ".mp3" added.
                            DownLoadFileUtils.downloadFile(getContext(), audioUrl, filePath, HttpUrl.userId + questionId, mp3name);
                        }

                        if (!TextUtils.isEmpty(chivoxScore.getError())) {
                            showToast("error_c:" + chivoxScore.getError());
                        }

                        if (chivoxScore.getResult() != null) {
                            if (chivoxScore.getResult().getInfo() != null) {
                                // Tip ids 10001 to 10003 mean incomplete, 10000 no sound, 10004
                                // too quiet and 10005 noisy; any other id shows no toast.
                                if (chivoxScore.getResult().getInfo().getTipId() == 10001 || chivoxScore.getResult().getInfo().getTipId() == 10002 || chivoxScore.getResult().getInfo().getTipId() == 10003) {
                                    showToast(recordingNotCompleteText);
                                } else if (chivoxScore.getResult().getInfo().getTipId() == 10000) {
                                    showToast(noSoundText);
                                } else if (chivoxScore.getResult().getInfo().getTipId() == 10004) {
                                    showToast(recordingLowText);
                                } else if (chivoxScore.getResult().getInfo().getTipId() == 10005) {
                                    showToast(recordingNoisyText);
                                }

                                // Uploads only if the second callback has already filled
                                // baiduResult; otherwise recogCallbackResult uploads once it
                                // arrives.
                                if (baiduResult != null && chivoxResultText != null) {
                                    Long wavetime = Math.round(chivoxScore.getResult().getWavetime());
                                    String recId = chivoxScore.getRecordId();
                                    // Fluency is scaled by 25 for the upload: 3.2 gives 80.
                                    int fluency = (int) (chivoxScore.getResult().getDetails().getFluency().getScore() * 25);
                                    int overAll = (int) chivoxScore.getResult().getOverall();
                                    int wordId = retellLectureData.getData().getDatas().get(0).getId();
                                    String tempAudioUrl = chivoxScore.getAudioUrl();
                                    UploadRecordUtil.postVoiceTest(wavetime, recId, fluency, overAll, 0, wordId, tempAudioUrl, chivoxResultText, uuid, RLLFragment.this, baiduResult);
                                    clearVoiceState();
                                }
                            }
                        }


                    }
                    // Sent on every result, with or without an error, so navigation is always
                    // re-enabled.
                    pendingMessage = Message.obtain(handler, 690);
                    pendingMessage.sendToTarget();
                } else {
                    String chivoxResult = new String(result, 0, type).trim();
                    MobclickAgent.reportError(getContext(), "choxfailed，errorTime:" + System.currentTimeMillis() + "，MobileType:" + MobileInfoUtils.getMobileType() + "，MobileName:" + Build.MODEL + "，errorCode:" + len + "，errorMsg:（初始化引擎失败）" + chivoxResult);
                }
                // Closes the scoring dialog after both result and failure callbacks.
                if (scoringDialog != null) {
                    scoringDialog.dismiss();
                }

                return 0;
            }
        }, new AIEngine.aiengine_callback() {//百度语音callback
            @Override
            public int run(byte[] bytes, int len, byte[] result, int type) {
                // Stores the recognized text and posts it as a VoiceReogResultEvent; an empty text
                // fills the pair slot but posts nothing.
                String recordId = new String(bytes);
                String jsonRaw = new String(result, 0, type).trim();

                AITestResultBean benchmarkResultBean = GsonUtil.fromJson(jsonRaw, AITestResultBean.class);

                if (benchmarkResultBean != null && benchmarkResultBean.getResult() != null) {
                    if (benchmarkResultBean != null && benchmarkResultBean.getResult() != null) {
                        baiduResult = benchmarkResultBean.getResult().getRec();
                    }
                    if (!TextUtils.isEmpty(baiduResult)) {
                        EventBus.getDefault().post(new VoiceReogResultEvent(baiduResult));
                    }
                }
                return 0;
            }
        });
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5 = 28.
     */
    public int dpToPx(Context context, float v) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (v * scale + 0.5f);
    }

    @SuppressLint("SetTextI18n")
    public void share() {
        if (this.getContext() == null)
            return;
        if (shareId == -1) {
            showToastById(R.string.Data_upload_failed);
            return;
        }
        String shareText = "我的RL测评结果：" + raFlue.getText().toString();
        if (chivoxScore != null) {
            int distance = (int) (chivoxScore.getResult().getDetails().getFluency().getScore() * chivoxScore.getResult().getOverall() * 0.9 / 4);
            shareText = "我的RL测评结果：" + distance;
        }
        shareBottomDialog = ShowPopWinowUtil.showShareLink(WxShareUtil.shareUrl + shareId + "&questionId=" + questionId, shareText, "快来示例PTE中挑战新纪录！",

                R.drawable.rl_h5);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after super inflates the layout; viewCreated then allows
        // setUserVisibleHint to reload.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        if (voicePlayer != null) {
            voicePlayer.stop();
            voicePlayer.release();
            voicePlayer = null;
        }
        stopAndCancelRecognition();
        FileUtil.deleteDir(Constants.getCacheDir());
        handler.removeMessages(11);
        handler.removeMessages(13);
        handler.removeMessages(12);

        if (screenListener != null) {
            screenListener.unregisterListener();
        }
        dismissShareDialog();
        super.onDestroyView();

        // Unbinding last keeps the bound views valid for super.onDestroyView and the cleanup
        // above.
        unbinder.unbind();
    }

    /**
     * Dismisses only if showing, then drops the reference so a later share builds a new dialog.
     */
    private void dismissShareDialog() {
        if (shareBottomDialog != null) {
            if (shareBottomDialog.isShowing()) {
                shareBottomDialog.dismiss();
            }
            shareBottomDialog = null;
        }
    }

    /**
     * Cancels rather than stops, so no result from the interrupted recording is delivered.
     */
    private void stopAndCancelRecognition() {
        //停止录音并取消识别结果
        PlayAudioListener.isRecording = false;
        cancelRecordCountdown();
        RecogUtils.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        if ((HttpUrl.memberType != 1) && (HttpUrl.shareEnergyReward != 0)) {
            ShowPopWinowUtil.showShareEnergyDialog(getContext(), HttpUrl.shareEnergyReward);
            HttpUrl.shareEnergyReward = 0;
        }
    }

    /**
     * Returns null when nothing has loaded; otherwise it returns the first item's prompt path.
     */
    public String getAudioSource() {
        return retellLectureData != null ?
                retellLectureData.getData().getDatas().get(0).getAudioPath() : null;
    }

    /**
     * Binds data that is already loaded, for pages that did not load on start. It runs only on the
     * first call, after dropping any old pages and titles.
     */
    public void initPage() {

        if (!loadOnStart && loadCount == 0) {
            if (pageFragments != null && pageFragments.size() > 0) {
                vpB.removeAllViewsInLayout();
                tablayout.removeAllViewsInLayout();
                pageFragments.clear();
                tabTitles.clear();
            }
            // As in onFirstHidden, only the pendingRetellId path updates currentNumber.
            if (pendingRetellId != null) {
                if (hasRetellData()) {
                    questionId = retellLectureData.getData().getDatas().get(0).getId();
                    problemCount = totalQuestionCount;
                    currentNumber = currentQuestionIndex;
                    maxRecordingTime = retellLectureData.getData().getDatas().get(0).getMaxRecordingTime();
                    questionImagePath = retellLectureData.getData().getDatas().get(0).getImagePath();

                    updatePageIndicator();

                    setCollectIcon(retellLectureData.getData().getDatas().get(0).getColor(), ivCollect);
                    bindPageViews(true);
                }
            } else if (hasRetellData()) {
                questionId = retellLectureData.getData().getDatas().get(0).getId();
                problemCount = totalQuestionCount;
                maxRecordingTime = retellLectureData.getData().getDatas().get(0).getMaxRecordingTime();
                questionImagePath = retellLectureData.getData().getDatas().get(0).getImagePath();

                updatePageIndicator();

                setCollectIcon(retellLectureData.getData().getDatas().get(0).getColor(), ivCollect);
                bindPageViews(true);
            }
            loadCount++;
        }
    }

    /**
     * Builds the tab pages, wires both seek bars and the player callback, starts the prompt at the
     * current speed, and restores any cached score. The countdown starts only when the page is
     * visible.
     */
    private void bindPageViews(boolean playImmediately) {
        interactTabTitle = getResources().getString(R.string.Interact);
        textTabTitle = getResources().getString(R.string.Text);
        answerTabTitle = getResources().getString(R.string.Answer);
        commentTabTitle = getResources().getString(com.lormetix.client.R.string.Comment);


        GlideUtil.loadUrl(HttpUrl.avatarUrl, usericon);
        //初始化label
        updateCountdownLabel();

        if (userVisible) {
            handler.removeMessages(12);
            handler.removeMessages(13);
            // Sent before prepareSeconds is set below; the message is handled after this method
            // returns, so the first tick already sees the new value.
            surTimeMessage = Message.obtain(handler, 13);
            surTimeMessage.sendToTarget();
        }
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
                // Converts percent back to time: 25% of 60000 ms seeks to 15000 and resumes
                // playback.
                int currentPosition = seekBar.getProgress() * voicePlayer.getDuration() / 100;
                voicePlayer.seekTo(currentPosition);
                voicePlayer.start();
                ivVoicePlay.setImageResource(R.drawable.icon_pause191015);

            }
        });
        if (ValidateUtil.isCollectionNotEmpty(tabTitles)) {
            tabTitles.clear();
        }
        if (ValidateUtil.isCollectionNotEmpty(pageFragments)) {
            pageFragments.clear();
        }


        if (vpB != null) {
            vpB.removeAllViewsInLayout();
        }
        // Tab order is Interact, Comment, Text, Answer; the event handlers below address tabs 0
        // and 3 by these positions.
        tabTitles.add(interactTabTitle);
        tabTitles.add(commentTabTitle);
        tabTitles.add(textTabTitle);
        tabTitles.add(answerTabTitle);

        if (retellLectureData != null && retellLectureData.getData() != null && retellLectureData.getData().getDatas() != null) {
            pageFragments.add(PracticeDetailVoiceFragment.newInstance(2, retellLectureData.getData().getDatas().get(0).getId()));
            pageFragments.add(PracticeDetailVoiceFragment.newInstance(3, retellLectureData.getData().getDatas().get(0).getId()));

            //问题文本
            if (!TextUtils.isEmpty(retellLectureData.getData().getDatas().get(0).getPostContent())) {
                questionEditFragment = PopEditFragment2.newInstance(1, retellLectureData.getData().getDatas().get(0).getId(), retellLectureData.getData().getDatas().get(0).getPostContent());
            } else {
                questionEditFragment = PopEditFragment2.newInstance(1, retellLectureData.getData().getDatas().get(0).getId(), "该题暂时没有原文");
            }
            pageFragments.add(questionEditFragment);
            //答案解析
            if (!TextUtils.isEmpty(retellLectureData.getData().getDatas().get(0).getAnswer())) {
                answerEditFragment = PopEditFragment2.newInstance(2, retellLectureData.getData().getDatas().get(0).getId(), retellLectureData.getData().getDatas().get(0).getAnswer());
            } else {
                answerEditFragment = PopEditFragment2.newInstance(2, retellLectureData.getData().getDatas().get(0).getId(), noAnswerText);
            }
            pageFragments.add(answerEditFragment);
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), pageFragments);
            tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
            tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
            tablayout.setTextUnselectColor(Color.parseColor("#333333"));
            // A limit of 4 keeps all four pages alive while swiping.
            vpB.setOffscreenPageLimit(4);
            vpB.setAdapter(pagerAdapter);
            vpB.setPagingEnabled(true);
            tablayout.setViewPager(vpB);
            tvSpeed.setText("x" + speed);
            ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
            ivRecord.setStateFlags(true, false);

            setRecordMaxProgress();

            tvRecordTime.setText(maxRecordingTime + "");
            playAudioAtSpeed(retellLectureData.getData().getDatas().get(0).getAudioPath(), speed);
            Log.i("BaseOralAudioFragment", "AudioPath = " + retellLectureData.getData().getDatas().get(0).getAudioPath());
            // Seconds of preparation before the prompt plays, counted down by message 13.
            prepareSeconds = retellLectureData.getData().getDatas().get(0).getAudioPlayAfter();
            if (!TextUtils.isEmpty(questionImagePath)) {
                handler.sendEmptyMessage(1405);
                GlideUtil.loadUrl(questionImagePath, ivQuestion);
                ivQuestion.setVisibility(View.VISIBLE);
            } else {
                ivQuestion.setVisibility(View.GONE);
            }


            //拖动进度条
            sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // While dragging, the label shows the time remaining from the thumb's
                    // position.
                    tvStart.setText(formatDuration(playerManager.getTimeLong() - progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int offset = seekBar.getProgress();
                    playerManager.playToOffset(offset);
                    tvStart.setText(formatDuration(playerManager.getTimeLong() - offset));
                }
            });

            playerManager.setCallback(new PlayerManager.PlayCallback() {
                @Override
                public void onPrepared() {
                    // A length of -1 is left out so the bar keeps its old maximum.
                    if (playerManager != null && playerManager.getTimeLong() != -1) {
                        sbProgress.setMax(playerManager.getTimeLong());
                    }
                    refreshData();
                }

                @Override
                public void onComplete() {
                    // A completion with progress 0 is ignored. Otherwise the loop, noise clip and
                    // bar are reset and the label is refreshed.
                    if (sbProgress.getProgress() != 0) {
                        handler.removeMessages(2);
                        PlayAudioListener.isUploading = false;
                        mediaPlayerUtils.stopPlayFromRawFile();
                        Log.i("BaseOralAudioFragment", "getCurrentTime() = " + playerManager.getCurrentTime());
                        ivAudioPlay.setImageResource(R.drawable.play2_0501);
                        sbProgress.setProgress(0);
                        tvStart.setText(formatDuration(0));

                        updateCountdownLabel();
                        playbackCompleted = true;
                    }

                }

                @Override
                public void onError() {
                    showToast("音乐播放失败请稍后重试");
                    audioFailed = true;
                }

                @Override
                public void onStop() {
                }
            });


            // A cached score exists for this user and question only after message 99 has saved
            // one.
            String pjResultStr = PreferencesUtil.getString(getContext(), "voiceDomain" + HttpUrl.userId + questionId);
            if (pjResultStr != null) {
                try {
                    File voiceFile = new File(Constants.getRecordDir() + HttpUrl.userId + questionId + ".mp3");
                    if (voiceFile.exists()) {
                        llVoiceProgressBar.setVisibility(View.VISIBLE);
                        mNoVoice.setVisibility(View.GONE);
                        //加载本地音频长度
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(Constants.getRecordDir() + HttpUrl.userId + questionId + ".mp3");
                            mediaPlayer.prepare();
                            AudioData audioData = new AudioData(Constants.getRecordDir() + HttpUrl.userId + questionId + ".mp3", mediaPlayer.getDuration() / 1000);
                            if (ValidateUtil.isCollectionNotEmpty(audioDataList)) {
                                audioDataList.clear();
                            }
                            audioDataList.add(audioData);
                            tvDuration.setText(audioDataList.get(0).getAudioLengthStr());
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
                RetellLectureData.DataBean.DatasBean.VoiceDomainBean voiceDomainBeanLocalCache = GsonUtil.fromJson(pjResultStr, RetellLectureData.DataBean.DatasBean.VoiceDomainBean.class);

                raFlue.setVisibility(View.VISIBLE);
                raFlueL.setVisibility(View.VISIBLE);
                raOverall.setVisibility(View.VISIBLE);
                raOverallL.setVisibility(View.VISIBLE);
                raPron.setVisibility(View.VISIBLE);
                raPronL.setVisibility(View.VISIBLE);
                raContent.setVisibility(View.VISIBLE);
                raContentL.setVisibility(View.VISIBLE);
                raFlue.setText(voiceDomainBeanLocalCache.getFluency() + "");
                raFlueL.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), (float) (voiceDomainBeanLocalCache.getFluency() * 1.5)), DensityUtil.dip2px(getContext(), 12.5f)));
                raOverall.setText(voiceDomainBeanLocalCache.getOverall() + "");
                raOverallL.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), (float) (voiceDomainBeanLocalCache.getOverall() * 1.5)), DensityUtil.dip2px(getContext(), 12.5f)));
                raContent.setText(voiceDomainBeanLocalCache.getIntegrity() + "");
                raContentL.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), (float) (voiceDomainBeanLocalCache.getIntegrity() * 1.5)), DensityUtil.dip2px(getContext(), 12.5f)));
                raPron.setText(voiceDomainBeanLocalCache.getPronunciation() + "");
                raPronL.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), (float) (voiceDomainBeanLocalCache.getPronunciation() * 1.5)), DensityUtil.dip2px(getContext(), 12.5f)));
                UploadRecordUtil.shareId = voiceDomainBeanLocalCache.getId();//记录shareId给share
                shareId = voiceDomainBeanLocalCache.getId();
                keywords = voiceDomainBeanLocalCache.getKeywords();
                // An empty count parses as "0"; a non-numeric value would throw here.
                keywordCount = Integer.parseInt(TextUtils.isEmpty(voiceDomainBeanLocalCache.getKeywordCount()) ? "0" : voiceDomainBeanLocalCache.getKeywordCount());
                notKeywordCount = Integer.parseInt(!TextUtils.isEmpty(voiceDomainBeanLocalCache.getNotKeywordCount()) ? voiceDomainBeanLocalCache.getNotKeywordCount() : "0");
                ivAnswer.setImageResource(R.drawable.test_0105);
                mOverScore.setText(voiceDomainBeanLocalCache.getOverall() + "");
                mOverScore.setVisibility(View.VISIBLE);

                //答案解析
                scoreResult = new GetBack();
                scoreResult.setData(new GetBack.DataBean());
                scoreResult.getData().setId(voiceDomainBeanLocalCache.getId());
                if (audioDataList != null && audioDataList.size() > 0) {
                    scoreResult.getData().setRecordPath(audioDataList.get(0).getPath());
                    scoreResult.getData().setRecordDuration(audioDataList.get(0).getAudioLength());
                }
                scoreResult.getData().setFluency(voiceDomainBeanLocalCache.getFluency());
                scoreResult.getData().setOverall(voiceDomainBeanLocalCache.getOverall());
                scoreResult.getData().setPronunciation(voiceDomainBeanLocalCache.getPronunciation());
                scoreResult.getData().setIntegrity(voiceDomainBeanLocalCache.getIntegrity());
                scoreResult.getData().setQuestionId(questionId);
            } else {
                llCommentAndShare.setVisibility(View.VISIBLE);

                llShare.setVisibility(View.GONE);
                llVoiceProgressBar.setVisibility(View.GONE);
                mNoVoice.setVisibility(View.VISIBLE);

            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlerLeaveMessageSum(InteractionSumtEvent event) {
        // Only the event for this page's question updates the Interact tab title, for example
        // "Interact(5)".
        if (questionId == event.getCurrArticleId()) {
            if (tablayout != null && tablayout.getTitleView(0) != null) {
                tablayout.getTitleView(0).setText(interactTabTitle + "(" + event.getInteractionSum() + ")");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cutToMessageTab(CutToMessageEvent event) {
        // Index 3 is the fourth page added in bindPageViews.
        if (tablayout != null && tablayout.getTitleView(3) != null && vpB != null) {
            tablayout.setCurrentTab(3);
        }
    }

    /**
     * Type 1 pauses the recording player; 2 pauses the prompt and removes loops 12 and 13; 3 does
     * both; 4 pauses both players but keeps the loops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopOtherPlaying(StopPlayingEvent event) {

        if (event.voiceType == 1) {
            //停止评分原音
            if (voicePlayer != null && voicePlayer.isPlaying()) {
                voicePlayer.pause();
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            }
        } else if (event.voiceType == 2) {
            //停止自己的
            handler.removeMessages(12);
            handler.removeMessages(13);
            if (playerManager != null && playerManager.isPlaying()) {
                //若正在播放，则暂停播放
                playerManager.pause();
                playbackCompleted = false;
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                mediaPlayerUtils.stopPlayFromRawFile();
            }

        } else if (event.voiceType == 3) {
            //停止评分原音
            if (voicePlayer != null && voicePlayer.isPlaying()) {
                voicePlayer.pause();
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            }
            //停止自己的
            handler.removeMessages(12);
            handler.removeMessages(13);
            if (playerManager != null && playerManager.isPlaying()) {
                //若正在播放，则暂停播放
                playerManager.pause();
                playbackCompleted = false;
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                mediaPlayerUtils.stopPlayFromRawFile();
            }


        } else if (event.voiceType == 4) {
            //停止评分原音
            if (voicePlayer != null && voicePlayer.isPlaying()) {
                voicePlayer.pause();
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            }
            if (playerManager != null && playerManager.isPlaying()) {
                //若正在播放，则暂停播放
                playerManager.pause();
                playbackCompleted = false;
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                mediaPlayerUtils.stopPlayFromRawFile();
            }
        }
    }


    /**
     * Hiding pauses the recording and rewinds its bar. Showing, once views exist, restores the
     * saved speed and reloads the question through onFirstHidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        Log.i("BaseOralAudioFragment", "isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser && voicePlayer != null) {
            try {
                voicePlayer.pause();
                voiceProgress.setProgress(0);
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isVisibleToUser && viewCreated) {
            //获取缓存的播放倍速
            switch (PreferencesUtil.getString(getContext(), "speed", "x1.0")) {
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
                default:

                    break;
            }
            onFirstHidden();
        }
    }

    /**
     * The cast holds because bindPageViews always adds a PracticeDetailVoiceFragment first.
     */
    private void refreshFirstTab() {
        if (ValidateUtil.isCollectionNotEmpty(pageFragments)) {
            ((PracticeDetailVoiceFragment) pageFragments.get(0)).tryLazyLoad();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recogCallbackResult(VoiceReogResultEvent event) {

        // Keeps only the first text of this recording; a later event does not overwrite it. An
        // engine-error event resets and cancels recording and closes the scoring dialog.
        if (baiduResult == null) {
            baiduResult = event.getBaiDuResult();
            //百度语音引擎报错
            if (event.isOnEnginError()) {
                resetRecordUiOnMainThread(true);
                if (scoringDialog != null && scoringDialog.isShowing()) {
                    scoringDialog.dismiss();
                }
            }
        }


        // Whichever half of the pair arrives second triggers the upload; clearVoiceState then
        // keeps the other path from sending it again.
        if (baiduResult != null && chivoxResultText != null) {
            Long wavetime = Math.round(chivoxScore.getResult().getWavetime());
            String recId = chivoxScore.getRecordId();
            int fluency = (int) (chivoxScore.getResult().getDetails().getFluency().getScore() * 25);
            int overAll = (int) chivoxScore.getResult().getOverall();
            int wordId = retellLectureData.getData().getDatas().get(0).getId();
            String tempAudioUrl = chivoxScore.getAudioUrl();
            UploadRecordUtil.postVoiceTest(wavetime, recId, fluency, overAll, 0, wordId, tempAudioUrl, chivoxResultText, uuid, RLLFragment.this, baiduResult);
            clearVoiceState();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        //原音播放
        if (voicePlayer != null) {
            try {
                if (voicePlayer.isPlaying()) {
                    // pause() keeps the player prepared, so a later tap can start it again.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetCurrentTabPos(ResetCurrentTabPosEvent event) {
        if (tablayout != null && tablayout.getTitleView(0) != null && vpB != null) {
            // Returns to the first tab when asked, provided the tabs are built.
            tablayout.setCurrentTab(0);
        }
    }

    /**
     * Inner, not static, because titles come from the outer tabTitles by the same position as the
     * page.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<BaseMvcFragment> fragments = null;

        public MyPagerAdapter(FragmentManager fm, ArrayList<BaseMvcFragment> fragments) {
            super(fm);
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
            // POSITION_NONE makes the pager treat every page as changed on a data change, so
            // rebuilt page lists replace the old fragments.
            return POSITION_NONE;
        }
    }
}
