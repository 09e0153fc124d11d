/*
 * Runs one retell-lecture practice screen: it loads a question over HTTP by id or by page number,
 * plays the lecture audio after a preparation countdown, records the learner's retelling through a
 * scoring engine and a recognizer, uploads both results and shows the returned scores. Most timing
 * goes through handleMessage, whose codes act as self-repeating timers (lecture progress,
 * recording progress, countdown, elapsed time) and as hand-offs from callbacks to the views.
 * bindContent starts each question: it clears timers and old results and fetches the data, then
 * setupTabsAndScores builds the tab fragments once, queues the countdown, loads the lecture and
 * restores any score saved for this user and question. Recording starts in recordClick; the engine
 * result and the recognized text may arrive in either order, and whichever arrives second triggers
 * processRecordResult. Shared flags such as isready, isLoad, isReload, onKey and
 * PlayAudioListener's static fields decide what each button does.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.chivox.AIEngine;
import com.chivox.core.CoreType;
import com.chivox.cube.pattern.LmText;
import com.chivox.cube.pattern.RefText;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.baiduvoice.RecogUtils;
import com.lormetix.client.entity.oral.AITestResultBean;
import com.lormetix.client.entity.oral.AudioData;
import com.lormetix.client.entity.oral.RetellLectureData;
import com.lormetix.client.entity.oral.SaveLastData;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.entity.scores.DIScore;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.CutToMessageEvent;
import com.lormetix.client.eventbus.HandlerVoiceStopEvent;
import com.lormetix.client.eventbus.InteractionSumtEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.StopPlayingEvent;
import com.lormetix.client.eventbus.VideoFraPickUpEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent2;
import com.lormetix.client.eventbus.VideoIntentLoadFinishEvent;
import com.lormetix.client.eventbus.VideoPlayingEvent;
import com.lormetix.client.eventbus.VideoStopEvent;
import com.lormetix.client.eventbus.VoiceReogResultEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;
import com.lormetix.client.ui.activity.experience.PracticeDetailVoiceFragment;
import com.lormetix.client.ui.activity.me.PopEditFragment2;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.base.BaseOralActivity;
import com.lormetix.client.ui.base.BaseOralAudioActivity;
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
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.MyProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * 重述课程
 */
@Route(path = "/practice/RLLActivity")
public class RLLActivity extends BaseOralAudioActivity implements BaseOralActivity.DialogListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_lastclick)
    TextView tvLastclick;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_surTime)
    TextView tvSurTime;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.tv_record_hint)
    TextView tvRecordHint;
    @BindView(R.id.asq_cl_2)
    TextView asqCl2;
    @BindView(R.id.asq_cl)
    TextView asqCl;
    @BindView(R.id.tv_surType)
    TextView tvSurType;
    @BindView(R.id.viewPager)
    CustomViewPager vpB;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    /**
     * Although bound to the tv_next view, this label shows the length of the user's recording;
     * message 1 and the restored-recording path both fill it from AudioData.getAudioLengthStr.
     */
    @BindView(R.id.tv_next)
    TextView tvDuration;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.test_vip_count)
    TextView testVipCount;
    @BindView(R.id.iv_caoZaYin)
    ImageView ivCaoZaYin;
    @BindView(R.id.tv_cao_za_line)
    TextView tvCaoZaLine;
    /**
     * Shows recording playback as a percentage from 0 to 100, since showPracticeHint sets its max
     * to 100; message 6 moves it, and releasing a drag seeks mediaPlayer to the matching position.
     */
    @BindView(R.id.voiceProgress)
    MyProgressBar voiceProgress;
    @BindView(R.id.iv_voicePlay)
    ImageView ivVoicePlay;
    @BindView(R.id.ll_voiceProgressBar)
    LinearLayout llVoiceProgressBar;
    @BindView(R.id.no_voice)
    ImageView mNoVoice;
    @BindView(R.id.tv_discern)
    TextView tvDiscern;
    @BindView(R.id.rl_flue)
    TextView rlFlue;
    @BindView(R.id.rl_flue_l)
    LinearLayout rlFlueL;
    @BindView(R.id.rl_flue_cl)
    TextView rlFlueCl;
    @BindView(R.id.rl_flue_bg)
    LinearLayout rlFlueBg;
    @BindView(R.id.rl_overall)
    TextView rlOverall;
    @BindView(R.id.rl_overall_l)
    LinearLayout rlOverallL;
    @BindView(R.id.rl_overall_cl)
    TextView rlOverallCl;
    @BindView(R.id.rl_overall_bg)
    LinearLayout rlOverallBg;
    @BindView(R.id.rl_pron)
    TextView rlPron;
    @BindView(R.id.rl_pron_l)
    LinearLayout rlPronL;
    @BindView(R.id.rl_pron_cl)
    TextView rlPronCl;
    @BindView(R.id.rl_pron_bg)
    LinearLayout rlPronBg;
    @BindView(R.id.rl_content)
    TextView rlContent;
    @BindView(R.id.rl_content_l)
    LinearLayout rlContentL;
    @BindView(R.id.rl_content_cl)
    TextView rlContentCl;
    @BindView(R.id.rl_content_bg)
    LinearLayout rlContentBg;
    @BindView(R.id.rl_bottom_choose)
    LinearLayout rlBottomChoose;
    @BindView(R.id.is_vip)
    ImageView isVip;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.asq_review)
    TextView asqReview;
    @BindView(R.id.usericon)
    RoundedImageView usericon;
    @BindView(R.id.asq_share)
    TextView asqShare;
    @BindView(R.id.test_answer)
    RelativeLayout mAnswer;
    @BindView(R.id.dismiss)
    ShadowRelativeLayout mDismiss;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.testing)
    ImageView mTesting;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.tv_score)
    TextView mOverScore;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    /**
     * 开始倒计时的秒数
     */
    private int countDownTimer = 0;
    private PopupWindow mPopupView;
    private ImageView mIv;
    private String imagePath;
    private int screenWidth;
    /**
     * True during the preparation countdown. Message 13's start branch, a play tap and recordClick
     * each clear it, and bindContent sets it back to true. Several buttons branch on it; for
     * example the speed button restarts the lecture only while it is true.
     */
    private boolean isready = true;
    /**
     * Set by the lecture player's onError and cleared by playAudioAtSpeed. While true, message 2
     * stops moving the bar and a play tap replays the audio path instead of pausing or resuming.
     */
    private boolean isLoad = false;
    /**
     * Set when a question request errors or returns no usable data, and cleared by bindContent.
     * While true, the play and next buttons reload the question instead of acting on it.
     */
    private boolean isReload = false;
    private int recordFlag = 0;

    private String tabOne;
    private String tabTwo;
    private String tabThree;
    private String tabFour;
    private String copySuccess;
    private String sentFriends;
    private String txtResultsOf;
    private String requestFailed;
    private String check_the_network;
    private String lastProblem;
    private String engineFailed;
    private String recording;
    private String score_data_abnormal;
    private String noVoice;
    private String volumeLow;
    private String multiplayer;
    private String noise;
    private String Unstable;
    private String problem;
    private String dataFailed;
    private String loadingRecording;
    private String collectionSuccess;
    private String cancelCollection;
    private String shareSuccess;
    private Message msg;
    private Message msg1;
    private Message msg2;
    private Message msg3;
    /**
     * Video播放
     */
    private int videoNumber = 0;
    private ScreenListener screenListener;
    /**
     * 重述课程
     */
    private RetellLectureData data;
    /**
     * Score shown for the current question. It is filled from the server reply in message 99 or
     * rebuilt from the saved preference in setupTabsAndScores. bindContent clears it when a
     * previous question was loaded, and while it is null the answer icon opens nothing.
     */
    private GetBack resultData;
    /**
     * Engine result of the latest recording, parsed in the scoring callback. Message 99 overwrites
     * its fluency and overall with the server values, and the share popup prefers its overall over
     * the label text when it is non-null.
     */
    private DIScore diScore = null;
    /**
     * Plays back only the user's recording; the lecture goes through playerManager. It is created
     * on demand, reset and released on a next tap, released in onDestroy, and paused by onPause,
     * by screen-off and by StopPlayingEvent types 1, 3 and 4.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Scoring dialog created once in initData; both the engine callback and an engine-error
     * recognition event dismiss it.
     */
    private LoadingDialog scoringDialog;
    private View activityRootView;
    /**
     * Question id from the intent's "id" extra. The id request also parses it with
     * Integer.parseInt, so it must hold digits whenever it is non-null at load time.
     */
    private String extraId;
    /**
     * Recording limit in seconds, taken from the question. startCountDownTimer multiplies it by
     * 1000, so 40 gives a 40000 ms timer, and setupTabsAndScores shows it as the total time label.
     */
    private int maxRecordingTime;
    private String keyWords;
    private int keyWordsNum;
    private int noKeyWordsNum;
    /**
     * Recognized text of the current attempt, set by the recognition callback or by a
     * VoiceReogResultEvent. It pairs with engineResult: processRecordResult runs only when both
     * are non-null, and startEngineRecording clears both.
     */
    private String baiDuResult;
    /**
     * Raw JSON string from the scoring engine for the current attempt. processRecordResult sends
     * it and then sets it to null, so a later recognition event for the same attempt finds one
     * side missing and does not upload again.
     */
    private String engineResult;
    private PopEditFragment2 originalFra;
    private PopEditFragment2 answerFra;
    private String Camera_or_read;

    private long shareId;
    private ArrayList<BaseMvcFragment> fragmentList = new ArrayList<>();
    private ArrayList<String> tabContent = new ArrayList<>();
    /**
     * Recordings the playback button can play; message 1 always plays element 0. Each engine
     * result and each restored file clears the list and adds one entry, while onRecordResult
     * appends.
     */
    private List<AudioData> audioDatas;
    private List<AudioData> recordList = new ArrayList<>();
    private MyPagerAdapter mPagerAdapter;
    /**
     * Recording-limit timer; cancelCountDownTimer sets it to null, so the next start builds a new
     * timer with the current maxRecordingTime.
     */
    private MyCountDownTimer countDown;
    private VoiceListData fragmentData;
    private int loadFlag = 1;
    /**
     * 标签页是否已初始化
     */
    private int num = 0;
    public int num1 = 0;
    public int num2 = 0;
    public int choice = -1;
    /**
     * Lecture rate: 0.8, 1.0, 1.2 or 1.5. initData restores it from the saved label text and
     * onDestroy saves tvSpeed's text, so this value and the label must stay in step.
     */
    private float speed = 1;
    private String type = "RL";

    /**
     * Bar-width factor: 1.5 when the screen is at least 720 px wide, otherwise 1.0. A score bar is
     * score * widthPixels / 0.9 dp wide, so a score of 90 gives 150 dp on a wide screen and 100 dp
     * on a narrow one.
     */
    private float widthPixels = 0;
    /**
     * Seconds since preparation ended; message 12 shows it and then increments it, and bindContent
     * resets it to 0.
     */
    private int number = 0;
    /**
     * True between VideoPlayingEvent and VideoStopEvent. While it is true, message 12 pauses the
     * lecture and stops the elapsed-time loop.
     */
    private boolean isPlayings = false;
    /**
     * Only the player's onComplete sets this to true, and every pause sets it to false. A resume
     * tap restarts the message 2 loop only when it is true, because onComplete removed that loop,
     * while a plain pause leaves the loop running.
     */
    private boolean onKey = false;
    private int lastPlay;

    @Override
    protected void handleMessage(Message msg) {
        // Dispatches handler messages. Codes 2, 6, 12 and 13 reschedule themselves and keep
        // running until they are removed, and bindContent removes every pending message when a
        // question loads. The other codes pass results from callbacks to the views.
        switch (msg.what) {
            // Plays the first recording in audioDatas through showPracticeHint and shows its
            // length; with an empty list nothing happens.
            case 1:
                if (audioDatas.size() != 0) {
                    tvDuration.setText(audioDatas.get(0).getAudioLengthStr());
                    showPracticeHint(audioDatas.get(0).getPath());
                }
                break;
            // Lecture progress loop, every 500 ms. The bar takes the current time and the label
            // shows what is left; for example, total 90000 with current 30000 formats 60000.
            // Exceptions are printed and the loop goes on; onComplete and bindContent stop it.
            case 2:
                try {
                    if (!isLoad) {
                        sbProgress.setProgress(playerManager.getCurrentTime());
                        tvStart.setText(formatDuration(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(2, 500);
                break;
            // Elapsed-time tick, once a second after preparation: it shows number seconds and then
            // increments it. If a video is playing it pauses the lecture instead and does not
            // reschedule. It also stops rescheduling while isready is true.
            case 12:
                //记录时间
                if (isPlayings) {
                    //视频播放中
                    playerManager.pause();
                    onKey = false;
                    ivAudioPlay.setImageResource(R.drawable.play2_0501);
                } else {
                    if (!isready) {
                        tvSurTime.setText(formatDuration(number * 1000));
                        number++;
                        handler.sendEmptyMessageDelayed(12, 1000);
                    }
                }
                break;
            // Preparation countdown. setupTabsAndScores sets countDownTimer from the question's
            // audioPlayAfter, and each tick shows the value and decrements it. With 3, the ticks
            // show 3, 2, 1 and 0. The fifth tick sees -1, ends preparation, starts the lecture
            // (plus the noise track when caoZaYinEnabled), starts the progress loop and hands over
            // to message 12.
            case 13:
                if (countDownTimer < 0) {
                    isready = false;
                    updatePrepareTimeLabels();
                    //准备时间结束后音频开始自动播放
                    ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                    playerManager.startPlay();
                    if (caoZaYinEnabled) {
                        mediaPlayerUtils.startVoice(this, R.raw.caoza);
                    }
                    //音频列表中按钮显示为播放状态
                    PlayAudioListener.isPlaying = true;
                    //开启定时器
                    sendPlayStartMessage();
                    handler.removeMessages(13);
                    //开始计时
                    msg2 = Message.obtain(handler, 12);
                    msg2.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                //音频准备时间
                if (isready) {
                    tvSurTime.setText(formatDuration(countDownTimer * 1000));
                }
                countDownTimer--;
                break;
            // Redraws the energy display. userType 1 hides the counter and shows the VIP badge.
            // Other types show "x" and HttpUrl.energy, in a different colour when energy is 0.
            case 51:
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
                break;
            // Server reply to an uploaded attempt, with a GetBack in msg.obj. It updates the
            // energy label and keeps the keyword counts, and it copies the server's fluency and
            // overall into diScore. It attaches the current recording, opens the result screen if
            // the record dialog is still showing, fills the score bars and saves the scores.
            // diScore must already have been set by the engine callback.
            case 99:
                testVipCount.setText("x" + HttpUrl.energy);
                if (HttpUrl.energy == 0) {
                    testVipCount.setTextColor(Color.parseColor("#f84352"));
                } else {
                    testVipCount.setTextColor(Color.parseColor("#4c3f1f"));
                }
                resultData = (GetBack) msg.obj;
                keyWords = resultData.getData().getUwords();
                keyWordsNum = resultData.getData().getKeywordCount();
                noKeyWordsNum = resultData.getData().getNotKeywordCount();
                diScore.getResult().getDetails().getFluency().setScore(resultData.getData().getFluency());
                diScore.getResult().setOverall(resultData.getData().getOverall());
                if (audioDatas != null) {
                    if (audioDatas.size() > 0) {
                        resultData.getData().setRecordPath(audioDatas.get(0).getPath());
                        resultData.getData().setRecordDuration(audioDatas.get(0).getAudioLength());
                    }
                }
                //当网络环境不好的情况下记录时间过长，结束测试时dialog有可能还没被初始化，这时就会发生空指针异常
                if (recordDialog != null) {
                    if (recordDialog.isShowing()) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", resultData);
                        bundle.putString("title", tvTitle.getText().toString());
                        bundle.putString("questionCode", questionCode);
                        bundle.putString("keywords", keyWords);
                        bundle.putString("keywordCount", keyWordsNum + "");
                        bundle.putString("notKeywordCount", noKeyWordsNum + "");
                        openActivity(RecordResultActivity.class, bundle);
                        recordDialog.dismiss();
                    }
                }

                rlOverall.setVisibility(View.VISIBLE);
                rlOverallL.setVisibility(View.VISIBLE);
                rlPron.setVisibility(View.VISIBLE);
                rlPronL.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.VISIBLE);
                rlContentL.setVisibility(View.VISIBLE);

                llVoiceProgressBar.setVisibility(View.VISIBLE);
                mNoVoice.setVisibility(View.GONE);

                llShare.setVisibility(View.VISIBLE);
                rlOverall.setText(resultData.getData().getOverall() + "");
                rlOverallL.setLayoutParams(new LinearLayout.LayoutParams
                        (dpToPx(this, (float) (resultData.getData().getOverall() * widthPixels / 0.9)), dpToPx(this, 12.5f)));
                mOverScore.setText(resultData.getData().getOverall() + "");
                ivAnswer.setImageResource(R.drawable.test_0105);
                mOverScore.setVisibility(View.VISIBLE);
                rlPron.setText(resultData.getData().getPronunciation() + "");
                rlPronL.setLayoutParams(new LinearLayout.LayoutParams
                        (dpToPx(this, (float) (resultData.getData().getPronunciation() * widthPixels / 0.9)), dpToPx(this, 12.5f)));
                rlContent.setText(resultData.getData().getIntegrity() + "");
                rlContentL.setLayoutParams(new LinearLayout.LayoutParams
                        (dpToPx(this, (float) (resultData.getData().getIntegrity() * widthPixels / 0.9)), dpToPx(this, 12.5f)));
                //将评分数据保存到SharedPreferences中，之后可以从此处取值
                RetellLectureData.DataBean.DatasBean.VoiceDomainBean voiceDomain = new RetellLectureData.DataBean.DatasBean.VoiceDomainBean();
                voiceDomain.setFluency(resultData.getData().getFluency());
                voiceDomain.setOverall(resultData.getData().getOverall());
                voiceDomain.setPronunciation(resultData.getData().getPronunciation());
                voiceDomain.setIntegrity(resultData.getData().getIntegrity());
                voiceDomain.setId(resultData.getData().getId());
                voiceDomain.setKeywordCount(keyWordsNum + "");
                voiceDomain.setNotKeywordCount(noKeyWordsNum + "");
                voiceDomain.setKeywords(keyWords);
                // The key joins "voiceDomain", the user id and the question id, which gives one
                // saved score per user and question; setupTabsAndScores reads the same key to
                // restore the bars on a later visit.
                PreferencesUtil.putString(this, "voiceDomain" + HttpUrl.userId + questionId, GsonUtil.toJson(voiceDomain));
                // Message 691 fills the fluency bar from diScore, whose fluency was replaced by
                // the server value above.
                msg2 = Message.obtain(handler, 691);
                msg2.sendToTarget();
                break;
            // Refreshes the answer icon from resultData: it shows a score when one exists and the
            // default icon otherwise. It also closes the record dialog if it is open.
            case 108:
                if (resultData != null && resultData.getData() != null) {
                    ivAnswer.setImageResource(R.drawable.test_0105);
                    mOverScore.setText(resultData.getData().getOverall() + "");
                    mOverScore.setVisibility(View.VISIBLE);
                } else {
                    mOverScore.setVisibility(View.GONE);
                    ivAnswer.setImageResource(R.drawable.test_default0105);
                }
                if (recordDialog != null) {
                    if (recordDialog.isShowing()) {
                        recordDialog.dismiss();
                    }
                }
                break;
            // Re-enables the navigation controls that recordClick disabled; the scoring callback
            // sends this message after every result of type 1.
            case 690:
                ivNext.setEnabled(true);
                ivLeft.setEnabled(true);
                tvProblemNum.setEnabled(true);
                break;
            // Shows the fluency score as an integer, so 78.6 shows 78, while the bar uses the full
            // value with the same score * widthPixels / 0.9 rule as the other bars.
            case 691:
                llShare.setVisibility(View.VISIBLE);
                rlFlue.setVisibility(View.VISIBLE);
                rlFlueL.setVisibility(View.VISIBLE);
                rlFlue.setText((int) diScore.getResult().getDetails().getFluency().getScore() + "");
                rlFlueL.setLayoutParams(new LinearLayout.LayoutParams
                        (dpToPx(this, (float) (diScore.getResult().getDetails().getFluency().getScore() * widthPixels / 0.9)), dpToPx(this, 12.5f)));
                break;
            // Puts a loading animation on the answer icon and hides the score while an attempt is
            // being scored. applyRecordingStop sends it only for a normal stop, and it is skipped
            // once the activity is finishing.
            case 940:
                if (!isFinishing()) {
                    ImageLoader.getInstance().loadGifImage(ivAnswer, "http://res.example/ielts/20210111/c170eb82e4094455ccba74e6dc79bd69.gif");
                    mOverScore.setVisibility(View.GONE);
                }
                break;
            // Loads the question picked from the list at the current pageNo. It clears the
            // recording session, stores pageNo under "RlPager", reapplies tab and title data and
            // calls bindContent.
            case 1004:
                resetRecordingSession();
                loadFlag = 1;
                fragmentData = null;
                MobclickAgent.onEvent(this, "Exercise_s_rl_chose");
                SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
                sp.edit().putInt("RlPager", pageNo).commit();
                selectAllTab(tvLastclick, tvProblemNum);
                applyTitleData();
                bindContent();
                break;
            // Loads the question image into the zoom popup's view; bindContent sends this after
            // each question that has an image path.
            case 1405:
                GlideUtil.loadUrl0(imagePath, mIv);
                break;
            // Shows the zoom popup anchored to a freshly inflated view; a tap on the question
            // image sends this message.
            case 1406:
                View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
                mPopupView.showAsDropDown(view);
                break;
            // Forwards arg1, boxed as an Integer, to the first tab fragment's handler under the
            // same code. The cast relies on setupTabsAndScores putting a
            // PracticeDetailVoiceFragment at index 0.
            case 1645:
                Message.obtain(((PracticeDetailVoiceFragment) fragmentList.get(0)).handler, 1645, Integer.valueOf(msg.arg1)).sendToTarget();
                break;
            case 1736:
                dismissLoading();
                break;
            // Recording playback loop, every 500 ms, as a percentage: position 15000 of duration
            // 60000 gives 25. Exceptions, such as a null mediaPlayer after a next tap, are printed
            // and the loop goes on; onCompletion removes it.
            case 6:
                try {
                    voiceProgress.setProgress(mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(6, 500);
                break;
            // Stops a running recording from outside this screen's buttons: it clears the
            // recording flag, cancels the limit timer and stops recognition. Unlike
            // applyRecordingStop, it leaves the play button and the scoring icon as they are.
            case 6677:
                PlayAudioListener.isRecording = false;
                cancelCountDownTimer();
                RecogUtils.stop();
                break;
            // Flips only the local collection flag of the current question and swaps the icon; a
            // toast appears only when the question becomes collected.
            case 261747:
                if (data.getData().getDatas().get(0).getIsCollection() == 0) {
                    data.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectionSuccess);
                } else {
                    data.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void readIntentExtras(Bundle savedInstanceState) {
        // Reads paging and filter state with defaults (page 1, showPage 0, one page in all). It
        // writes pageNo to the "RlPager" preference at once, so the stored value matches the page
        // about to load. Keys such as "showPgaer" must match the spelling used by whoever filled
        // the bundle.
        super.readIntentExtras(savedInstanceState);
        pageNo = savedInstanceState.getInt("pageNo", 1);
        filterColor = savedInstanceState.getInt("color", 0);
        lastClick = savedInstanceState.getInt("lastClick", 0);
        showPage = savedInstanceState.getInt("showPgaer", 0);
        showPageAll = savedInstanceState.getInt("showPgaerAll", 1);
        Log.i("BaseOralActivity", "showPgaerAll = " + showPageAll);
        order = savedInstanceState.getInt("order", 0);
        speechType = savedInstanceState.getInt("seType", 1);
        describeScreen = savedInstanceState.getInt("diScreen", 0);
        sourceActivity = savedInstanceState.getString("selectIntentTag");
        SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        sp.edit().putInt("RlPager", pageNo).commit();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // One-time setup: it caches strings, restores the speed, reads the id extra, sets the
        // energy display, builds the zoom popup and the screen-off handling, and starts the first
        // load. It reads bound views, so those views must be bound before it runs.
        copySuccess = getResources().getString(R.string.Successfully_copied);
        sentFriends = getResources().getString(R.string.sent_to_friends);
        txtResultsOf = getResources().getString(R.string.evaluation_not_finished);
        requestFailed = getResources().getString(R.string.request_failed);
        check_the_network = getResources().getString(R.string.check_the_network_connection);
        lastProblem = getResources().getString(R.string.last_problem);
        engineFailed = getResources().getString(R.string.engine_loading_error);
        recording = getResources().getString(R.string.recording_not_complete);
        score_data_abnormal = getResources().getString(R.string.score_data_abnormal);
        noVoice = getResources().getString(R.string.No_sound_detected);
        volumeLow = getResources().getString(R.string.recording_is_low);
        multiplayer = getResources().getString(R.string.large_number_participants);
        noise = getResources().getString(R.string.recording_is_noisy);
        Unstable = getResources().getString(R.string.network_is_unstable);
        problem = getResources().getString(R.string.problem_while_recording);
        dataFailed = getResources().getString(R.string.Data_upload_failed);
        loadingRecording = getResources().getString(R.string.loading_recording_file);
        collectionSuccess = getResources().getString(R.string.Collection_of_success);
        cancelCollection = getResources().getString(R.string.cancel_collection);
        shareSuccess = getResources().getString(R.string.Share_success);
        Camera_or_read = getResources().getString(R.string.no_answers);
        ivCaoZaYin.setVisibility(View.VISIBLE);
        tvCaoZaLine.setVisibility(View.VISIBLE);
        //语音输出样式
        llVoiceProgressBar.setVisibility(View.GONE);
        mNoVoice.setVisibility(View.VISIBLE);
        tvDiscern.setVisibility(View.GONE);
        rlContentCl.setVisibility(View.VISIBLE);
        rlContentBg.setVisibility(View.VISIBLE);
        //初始化弹窗
        scoringDialog = ShowPopWinowUtil.initDialog(this, "正在评分中...");
        //在PTE模拟中的位置所属位置
        parentCode = "speaking";
        questionCode = "retellLecture";
        activityRootView = LayoutInflater.from(this).inflate(R.layout.activity_oral_rl, null);
        //先加载之前记录好的值
        switch (PreferencesUtil.getString(this, "speed", "x1.0")) {
            case "x0.8":
                speed = 0.8f;
                tvSpeed.setText("x0.8");
                break;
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
            default:
                break;
        }
        SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        // This local Bundle hides the question field of the same name; the field is not touched
        // here.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            extraId = data.getString("id");
            videoIntentTag = data.getString("videoIntentTag");
        }
        /**
         * 音频和视频进入跳转来的隐藏掉
         */
        mAnswer.setVisibility(View.GONE);
        // Only the "retellLecture" tag uses extraId as practiceMode. Here extraId must be a number, or
        // Integer.parseInt throws.
        if ("retellLecture".equals(videoIntentTag)) {
            //保存视频进入过来的id
            questionIndex = Integer.parseInt(extraId);
            loadTitleData();
            lastClick = sp.getInt(parentCode + questionCode + "lastClick", 0);
        }
        // Tab and title data are applied here before any question arrives, and again in the
        // request callbacks once pageNo and the counts are known.
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        RecogUtils.create(this, false);
        tvTitle.setText("RL");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        audioDatas = new ArrayList<>();
        /**
         * 初始化VIP可测次数
         */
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
        //进入就获取试题
        bindContent();
        //放大图片
        mPopupView = new PopupWindow(this);
        // 设置popupwindow的属性
        mPopupView.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupView.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Full-screen zoom popup for the question image, built once and reused. Message 1405 loads
        // the image and message 1406 shows it, and its back button only dismisses it.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style18, null);
        // 设置popupwindow的视图
        mPopupView.setContentView(view);
        mPopupView.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupView.setOutsideTouchable(false);
        // popupwindow设置可获取焦点,点击返回键消失
        mPopupView.setFocusable(true);
        mIv = (ImageView) view.findViewById(R.id.pic);
        ImageView back = (ImageView) view.findViewById(R.id.pop18_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupView.dismiss();
            }
        });
        // Screen width picks the bar scale. At 720 px or more a score of 60 draws a 100 dp bar;
        // narrower screens use 1.0, which gives about 67 dp.
        screenWidth = ScreenUtil.getScreenWidth(this);
        if (screenWidth >= 720) {
            widthPixels = 1.5f;
        } else {
            widthPixels = 1.0f;
        }
        tabOne = getResources().getString(R.string.Interact);
        tabTwo = getResources().getString(R.string.Text);
        tabThree = getResources().getString(R.string.Answer);
        tabFour = getResources().getString(R.string.Comment);
        //锁屏时暂停播放
        screenListener = new ScreenListener(this);
        // When the screen turns off, pauses the lecture and the recording playback and resets both
        // icons; the null checks cover players that are not created yet or are already released.
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                if (playerManager != null) {
                    if (playerManager.isPlaying()) {
                        try {
                            playerManager.pause();
                            onKey = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (ivAudioPlay != null) {
                    ivAudioPlay.setImageResource(R.drawable.play2_0501);
                }
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        try {
                            mediaPlayer.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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

    @Override
    protected void bindContent() {
        // If a question was shown before, hides the score bars and share row and resets the
        // lecture bar. It then clears the answer icon, the countdown and elapsed counters and
        // every pending handler message. Finally it requests the question either by extraId or by
        // pageNo.
        if (this.data != null) {
            if (rlFlue != null) {
                rlFlue.setVisibility(View.INVISIBLE);
                rlFlueL.setVisibility(View.INVISIBLE);
                rlOverall.setVisibility(View.INVISIBLE);
                rlOverallL.setVisibility(View.INVISIBLE);
                rlPron.setVisibility(View.INVISIBLE);
                rlPronL.setVisibility(View.INVISIBLE);
                rlContent.setVisibility(View.INVISIBLE);
                rlContentL.setVisibility(View.INVISIBLE);

                llShare.setVisibility(View.GONE);
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                resetProgressUi();
            }
            resultData = null;
        }
        ivAnswer.setImageResource(R.drawable.test_default0105);
        countDownTimer = 0;
        number = 0;
        handler.removeCallbacksAndMessages(null);
        isReload = false;
        isready = true;
        showLoadingDialog();
        // extraId is used for one request only. onFinish clears it, so all later loads page by pageNo.
        if (extraId != null) {
            // Requests one question by id. On success pageNo comes from the question's orderId and
            // questionIndex from the reply's count, so later next taps page onward from this
            // question.
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "retellLecture"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("id", Integer.parseInt(extraId))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            data = GsonUtil.fromJson(response.body(), RetellLectureData.class);
                            if (isLectureDataValid()) {
                                questionId = data.getData().getDatas().get(0).getId();
                                // count becomes the upper bound that next taps compare pageNo
                                // against.
                                questionIndex = data.getData().getCount();
                                pageNo = data.getData().getDatas().get(0).getOrderId();
                                maxRecordingTime = data.getData().getDatas().get(0).getMaxRecordingTime();
                                tvSpeed.setText("x" + speed);
                                imagePath = data.getData().getDatas().get(0).getImagePath();
                                hotLevel = data.getData().getDatas().get(0).getHot();
                                if (!TextUtils.isEmpty(imagePath)) {
                                    handler.sendEmptyMessage(1405);
                                    GlideUtil.loadUrl(imagePath, ivQuestion);
                                    ivQuestion.setVisibility(View.VISIBLE);
                                } else {
                                    ivQuestion.setVisibility(View.GONE);
                                }
                                applyTitleData();
                                updateProblemNumber();
                                collectState = data.getData().getDatas().get(0).getIsCollection();
                                tvTitle.setText(data.getData().getDatas().get(0).getTitle());
                                setCollectIcon(data.getData().getDatas().get(0).getColor(), ivCollect);
                                videoName = data.getData().getDatas().get(0).getHtitle();
                                videoUrl = data.getData().getDatas().get(0).getHvideoUrl();
                                coverUrl = data.getData().getDatas().get(0).getHprintscreen();
                                displayWidth = data.getData().getDatas().get(0).getHstatus();
                                displayHeight = data.getData().getDatas().get(0).getHid();
                                displayOffset = data.getData().getDatas().get(0).getHhot();
                                if (videoUrl != null) {
                                    videoNumber++;
                                    if (videoNumber > 3) {
                                        EventBus.getDefault().post(new VideoFraPickUpEvent());
                                    } else {
                                        EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                                    }
                                }
                                loadVideo();
                                // This must come after questionId and maxRecordingTime are set,
                                // because setupTabsAndScores reads questionId for the saved score
                                // and maxRecordingTime for the total-time label.
                                setupTabsAndScores(true);
                                EventBus.getDefault().post(new PracticeGuidEvent());
                            } else {
                                isReload = true;
                                if (ValidateUtil.isNotNull(data)) {
                                    showToast(data.getMsg());
                                } else {
                                    showToast(requestFailed);
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            isReload = true;
                            showToast(check_the_network);
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            // Runs after success and after error. It saves questionId and
                            // lastClick as JSON under parentCode + questionCode + "lastData";
                            // after a failed request, questionId still holds the previous
                            // question.
                            SharedPreferenceUtil.put(getActivity(), parentCode + questionCode + "lastData", GsonUtil.toJson(new SaveLastData(questionId, lastClick)));
                            //用过一次就不用了
                            extraId = null;
                        }
                    });
        } else {
            // Requests the question at pageNo. Unlike the id request, it leaves pageNo as it is
            // and sets the title before applying tab data.
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "retellLecture"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("pageNo", pageNo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            data = GsonUtil.fromJson(response.body(), RetellLectureData.class);
                            if (isLectureDataValid()) {
                                questionId = data.getData().getDatas().get(0).getId();
                                questionIndex = data.getData().getCount();
                                maxRecordingTime = data.getData().getDatas().get(0).getMaxRecordingTime();
                                tvSpeed.setText("x" + speed);
                                imagePath = data.getData().getDatas().get(0).getImagePath();
                                hotLevel = data.getData().getDatas().get(0).getHot();
                                if (!TextUtils.isEmpty(imagePath)) {
                                    handler.sendEmptyMessage(1405);
                                    GlideUtil.loadUrl(imagePath, ivQuestion);
                                    ivQuestion.setVisibility(View.VISIBLE);
                                } else {
                                    ivQuestion.setVisibility(View.GONE);
                                }
                                tvTitle.setText(data.getData().getDatas().get(0).getTitle());
                                applyTitleData();
                                updateProblemNumber();
                                collectState = data.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(data.getData().getDatas().get(0).getColor(), ivCollect);
                                videoName = data.getData().getDatas().get(0).getHtitle();
                                videoUrl = data.getData().getDatas().get(0).getHvideoUrl();
                                coverUrl = data.getData().getDatas().get(0).getHprintscreen();
                                displayWidth = data.getData().getDatas().get(0).getHstatus();
                                displayHeight = data.getData().getDatas().get(0).getHid();
                                displayOffset = data.getData().getDatas().get(0).getHhot();
                                if (videoUrl != null) {
                                    videoNumber++;
                                    if (videoNumber > 3) {
                                        EventBus.getDefault().post(new VideoFraPickUpEvent());
                                    } else {
                                        EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                                    }
                                }
                                loadVideo();
                                setupTabsAndScores(true);
                                EventBus.getDefault().post(new PracticeGuidEvent());
                            } else {
                                // There is no usable question at this page, so the spinner stops
                                // and the load is marked as failed.
                                dismissLoading();
                                SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
                                // After an invalid page, the stored page falls back to 1 and
                                // bindContent loads page 1, unless page 1 itself failed.
                                sp.edit().putInt("RlPager", 1).commit();
                                isReload = true;
                                if (ValidateUtil.isNotNull(data)) {
                                    showToast(data.getMsg());
                                } else {
                                    showToast(requestFailed);
                                }
                                if (pageNo != 1) {
                                    pageNo = 1;
                                    bindContent();
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            isReload = true;
                            showToast(check_the_network);
                        }

                        @Override
                        public void onFinish() {
                            // Saves the same last-question state as the id request, after every
                            // outcome.
                            SharedPreferenceUtil.put(getActivity(), parentCode + questionCode + "lastData", GsonUtil.toJson(new SaveLastData(questionId, lastClick)));
                            dismissLoading();
                        }
                    });
        }
    }

    /**
     * Clears isLoad before loading so play taps return to pause and resume; nothing plays if
     * playerManager has already been released.
     */
    private void playAudioAtSpeed(String audioPath, float speed) {
        isLoad = false;
        if (playerManager != null) {
            playerManager.play(audioPath, speed);
        }
    }

    /**
     * Shows the whole lecture length as the remaining time, with the bar at 0.
     */
    private void resetProgressUi() {
        sbProgress.setProgress(0);
        tvStart.setText(formatDuration(playerManager.getTimeLong()));
    }

    /**
     * True only when the reply, its data and a non-empty question list all exist; the request
     * callbacks and the play button check it before reading element 0 of the list.
     */
    private boolean isLectureDataValid() {
        return ValidateUtil.isNotNull(data)
                && ValidateUtil.isNotNull(data.getData())
                && ValidateUtil.isCollectionNotEmpty(data.getData().getDatas());
    }

    /**
     * showPage is zero-based and showPageAll is the total, so showPage 4 with 10 pages shows
     * "5/10".
     */
    private void updateProblemNumber() {
        String problemText = (showPage + 1) + "/" + showPageAll;
        tvProblemNum.setText(problemText);
    }

    /**
     * Each call adds another self-repeating message 2, which is why resume calls it only when
     * onKey shows that onComplete removed the earlier loop.
     */
    private void sendPlayStartMessage() {
        PlayAudioListener.isPlaying = true;
        msg = Message.obtain(handler, 2);
        msg.sendToTarget();
    }

    /**
     * Starts the 500 ms recording-progress loop; onCompletion in showPracticeHint removes it.
     */
    private void sendVoiceProgressMessage() {
        msg3 = Message.obtain(handler, 6);
        msg3.sendToTarget();
    }

    @OnClick({R.id.asq_share, R.id.asq_review, R.id.iv_answer, R.id.is_vip, R.id.iv_right, R.id.tv_speed, R.id.iv_audio_play, R.id.iv_left, R.id.iv_next, R.id.tv_discern, R.id.iv_caoZaYin, R.id.iv_question, R.id.iv_voicePlay})
    public void onViewClicked(View view) {
        // Dispatches every bound click. Lecture taps first stop any list audio that is playing,
        // and the next button stops recording playback and the video before loading.
        switch (view.getId()) {
            case R.id.asq_review:
                MobclickAgent.onEvent(this, "oral_practice_comment");
                //评论点击
                PronunciationReviewA.start(this, type);
                break;
            // Opens the privilege centre only for a logged-in user with a non-empty token; every
            // other case opens login.
            case R.id.is_vip:
                //VIP
                if (!AppContext.isLogin) {
                    LoginActivity.openLogin(this, true);
                } else if (!TextUtils.isEmpty(HttpUrl.token)) {
                    openActivity(PrivilegeCenterActivity.class);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.iv_answer:
                // Opens the result screen with the same extras that message 99 uses; when there is
                // no score yet, nothing happens.
                if (resultData != null) {
                    if (resultData.getData() != null) {
                        Bundle extras = new Bundle();
                        extras.putSerializable("data", resultData);
                        extras.putString("title", tvTitle.getText().toString());
                        extras.putString("questionCode", questionCode);
                        extras.putString("keywords", keyWords);
                        extras.putString("keywordCount", keyWordsNum + "");
                        extras.putString("notKeywordCount", noKeyWordsNum + "");
                        openActivity(RecordResultActivity.class, extras);
                    }
                }
                break;
            case R.id.asq_share:
                // shareId comes from UploadRecordUtil.shareId, which the last upload or a restored
                // saved score set, so links point at this question's latest result.
                shareId = UploadRecordUtil.shareId;
                showSharePopup(view, this);
                break;
            case R.id.tv_discern:
                MyCustomPopUtil.speechRecogDialog(this, keyWords, keyWordsNum, noKeyWordsNum);
                break;
            case R.id.tv_speed:
                // Cycles 0.8 to 1.0 to 1.2 to 1.5 and back to 0.8; a label outside these four
                // leaves speed unchanged.
                switch (tvSpeed.getText().toString()) {
                    case "x0.8":
                        speed = 1.0f;
                        tvSpeed.setText("x1.0");
                        break;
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
                }
                // When the lecture is playing, applies the new rate at once. During preparation it
                // restarts the lecture from the start at the new rate without ending the
                // countdown. After preparation it only sets the rate for the next resume.
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(speed);
                } else {
                    if (isready) {
                        if (data != null && data.getData() != null && data.getData().getDatas() != null && data.getData().getDatas().size() > 0) {
                            playAudioAtSpeed(data.getData().getDatas().get(0).getAudioPath(), speed);
                            ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                        }
                    } else {
                        playerManager.changeplayerSpeed(speed);
                    }
                }
                break;
            case R.id.iv_audio_play:
                // Any list audio that is playing is stopped before the lecture state changes.
                if (PlayAudioListener.currentListener != null) {
                    if (PlayAudioListener.isPlaying) {
                        PlayAudioListener.currentListener.stop();
                    }
                }
                // This is the order of checks. A failed load reloads. A player error retries
                // by playing the audio path again. During preparation, a tap skips the countdown and
                // starts the lecture. After that, taps pause and resume.
                if (!isReload) {
                    if (!isLoad) {
                        if (isready) {
                            // During preparation this mirrors message 13's start branch, and it
                            // also suspends the video and posts StopPlayingEvent(1) so that
                            // recording playback pauses.
                            NiceVideoPlayerManager.instance().suspendPlayer();
                            isready = false;
                            updatePrepareTimeLabels();
                            //开始播放音频
                            ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                            playerManager.startPlay();
                            EventBus.getDefault().post(new StopPlayingEvent(1));
                            if (caoZaYinEnabled) {
                                mediaPlayerUtils.startVoice(this, R.raw.caoza);
                            }
                            //音频列表中按钮显示为播放状态
                            PlayAudioListener.isPlaying = true;
                            //开启定时器
                            sendPlayStartMessage();
                            handler.removeMessages(13);
                            //开始计时
                            msg2 = Message.obtain(handler, 12);
                            msg2.sendToTarget();
                        } else {
                            if (playerManager.isPlaying()) {
                                PlayAudioListener.isPlaying = false;
                                playerManager.pause();
                                onKey = false;
                                mediaPlayerUtils.stopPlayFromRawFile();
                                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                            } else {
                                NiceVideoPlayerManager.instance().suspendPlayer();
                                PlayAudioListener.isPlaying = true;
                                //更新进度
                                playerManager.resume();
                                if (caoZaYinEnabled) {
                                    mediaPlayerUtils.startVoice(this, R.raw.caoza);
                                }
                                ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                                //开启定时器
                                if (onKey) {
                                    sendPlayStartMessage();
                                }
                                EventBus.getDefault().post(new StopPlayingEvent(1));
                            }
                        }
                    } else {
                        if (isLectureDataValid()) {
                            // After a player error, replays the path without a rate argument; when
                            // the question data is missing, reloads it instead.
                            playerManager.play(data.getData().getDatas().get(0).getAudioPath());
                        } else {
                            bindContent();
                        }
                    }
                } else {
                    bindContent();
                }
                break;
            case R.id.iv_left:
                mediaPlayerUtils.stopPlayFromRawFile();
                setPracticeResult();
                finish();
                break;
            case R.id.iv_next:
                // Releases recording playback so the next question starts without it; mediaPlayer
                // becomes null and is rebuilt on demand.
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        voiceProgress.setProgress(0);
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                pauseFragmentPlayback();
                NiceVideoPlayerManager.instance().releasePlayer();
                // videoNumber counts next taps and video loads since the panel last unfolded, and
                // above 3 it asks the panel to collapse. A next tap to a question with video adds
                // 2, here and again in bindContent. Starting from 0, the second such tap's load
                // reaches 4 and posts VideoFraPickUpEvent.
                videoNumber++;
                if (videoNumber > 3) {
                    EventBus.getDefault().post(new VideoFraPickUpEvent());
                } else {
                    EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                }
                mediaPlayerUtils.stopPlayFromRawFile();
                if (!isReload) {
                    // Advances only while pageNo is below the reply's count and showPage is below
                    // the last index. For example, showPage 8 of 10 moves to 9, but at showPage 9
                    // the last-question toast shows.
                    if (pageNo < questionIndex) {
                        resetRecordingSession();
                        loadFlag = 1;
                        if (showPage < showPageAll - 1) {
                            showPage = showPage + 1;
                            EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                            if (titlesData != null) {
                                if (titlesData.getData() != null) {
                                    if (titlesData.getData().size() > 0) {
                                        // The next page number comes from the title list at the
                                        // new showPage, so paging follows the list order rather
                                        // than pageNo + 1; without a title list pageNo stays
                                        // unchanged.
                                        pageNo = titlesData.getData().get(showPage).getOrderId();
                                    }
                                }
                            }
                            fragmentData = null;
                            MobclickAgent.onEvent(this, "Exercise_s_rl_next");
                            SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
                            sp.edit().putInt("RlPager", pageNo).commit();
                            bindContent();
                        } else {
                            showToast(lastProblem);
                        }
                    } else {
                        showToast(lastProblem);
                    }
                } else {
                    // After a failed load, the next button reloads the same page instead of
                    // advancing.
                    resetRecordingSession();
                    loadFlag = 1;
                    fragmentData = null;
                    bindContent();
                }
                break;
            case R.id.iv_right:
                PrivilegeCenterActivity.start3(this, 0);
                break;
            case R.id.iv_caoZaYin:
                if (caoZaYinEnabled) {
                    ivCaoZaYin.setImageResource(R.drawable.huanjing1_0105);
                    //安静模式
                    showToast(getString(R.string.quiet_mode));
                    // Switching the noise mode pauses the lecture and the noise track. The new
                    // mode applies on the next play, where caoZaYinEnabled decides whether the noise
                    // track starts.
                    if (playerManager.isPlaying()) {
                        PlayAudioListener.isPlaying = false;
                        playerManager.pause();
                        onKey = false;
                        mediaPlayerUtils.stopPlayFromRawFile();
                        ivAudioPlay.setImageResource(R.drawable.play2_0501);
                    }
                    caoZaYinEnabled = false;
                } else {
                    ivCaoZaYin.setImageResource(R.drawable.huanjing2_0105);
                    //噪音模式
                    showToast(getString(R.string.noise_mode));
                    if (playerManager.isPlaying()) {
                        PlayAudioListener.isPlaying = false;
                        playerManager.pause();
                        onKey = false;
                        mediaPlayerUtils.stopPlayFromRawFile();
                        ivAudioPlay.setImageResource(R.drawable.play2_0501);
                    }
                    caoZaYinEnabled = true;
                }
                break;
            case R.id.iv_question:
                handler.sendEmptyMessage(1406);
                break;
            case R.id.iv_voicePlay:
                // With an existing player, toggles pause and play unless a recording is in
                // progress. Without one, it builds a player and message 1 loads and starts the
                // first recording. lastPlay records the question id in both cases.
                if (mediaPlayer != null) {
                    if (!PlayAudioListener.isRecording) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                        } else {
                            NiceVideoPlayerManager.instance().suspendPlayer();
                            EventBus.getDefault().post(new StopPlayingEvent(2));
                            mediaPlayer.start();
                            ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
                            sendVoiceProgressMessage();
                        }
                    }
                } else {
                    createVoicePlayer();
                    Message.obtain(handler, 1).sendToTarget();
                }
                lastPlay = questionId;
                break;
            default:
                break;
        }
    }

    private void createVoicePlayer() {
        // Creates an idle player on the music stream; showPracticeHint sets its source and starts
        // it.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * 播放录音
     *
     * @param url
     */
    public void showPracticeHint(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (url != null && url.length() > 0) {
            try {
                // stop and reset return the player to the idle state, so a new data source is
                // accepted even if it was playing.
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Once prepared, posts StopPlayingEvent(2) to pause the lecture and its
                        // timers, then starts this recording and the percentage loop and suspends
                        // the video.
                        EventBus.getDefault().post(new StopPlayingEvent(2));
                        voiceProgress.setMax(100);
                        mediaPlayer.start();
                        ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
                        sendVoiceProgressMessage();
                        NiceVideoPlayerManager.instance().suspendPlayer();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // At the end of the recording the icon returns to play, the progress loop
                        // stops and the bar goes back to 0.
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
     * Switches the labels by isready. Preparation shows "Prepare:" with the total-limit label, and
     * answering shows "Time:" with the record hint. Nothing changes until the views are bound.
     */
    private void updatePrepareTimeLabels() {
        if (tvSurTime != null) {
            if (tvSurType != null) {
                if (isready) {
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
    }

    /**
     * 开始录音点击事件
     */
    @OnClick(R.id.iv_record)
    void recordClick() {
        // Toggle on the record button. It pauses both players, ends any preparation countdown and
        // stops the video. It then starts or stops recording, depending on
        // PlayAudioListener.isRecording.
        if (playerManager != null && playerManager.isPlaying()) {
            PlayAudioListener.isPlaying = false;
            playerManager.pause();
            onKey = false;
            ivAudioPlay.setImageResource(R.drawable.play2_0501);
            mediaPlayerUtils.stopPlayFromRawFile();
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
        }
        // A record tap during preparation ends the countdown and starts the elapsed timer without
        // starting the lecture.
        if (isready) {
            isready = false;
            updatePrepareTimeLabels();
            handler.removeMessages(13);
            //开始计时
            msg2 = Message.obtain(handler, 12);
            msg2.sendToTarget();
        }
        EventBus.getDefault().post(new StopPlayingEvent(4));
        NiceVideoPlayerManager.instance().suspendPlayer();
        // Recording goes ahead only when RecordCSUtils.isNullEngine() returns true; otherwise the
        // engine-failed toast shows.
        if (RecordCSUtils.isNullEngine()) {
            // userType 0 needs HttpUrl.energy to be above 0, and at 0 the energy-short dialog
            // opens. Every other userType records without a count check.
            if (HttpUrl.userType == 0) {
                if (HttpUrl.energy != 0) {
                    if (!PlayAudioListener.isRecording) {
                        // Starting a recording disables play and navigation. Play comes back when
                        // recording stops, and navigation comes back only when message 690 follows
                        // a scored result.
                        ivAudioPlay.setEnabled(false);
                        ivNext.setEnabled(false);
                        ivLeft.setEnabled(false);
                        tvProblemNum.setEnabled(false);
                        startRecordWithPermission(this);
                    } else {
                        ivAudioPlay.setEnabled(true);
                        stopRecordingNormally();
                    }
                } else {
                    ShowPopWinowUtil.showEnergyShortDialog(this);
                }
            } else {
                if (!PlayAudioListener.isRecording) {
                    ivAudioPlay.setEnabled(false);
                    ivNext.setEnabled(false);
                    ivLeft.setEnabled(false);
                    tvProblemNum.setEnabled(false);
                    startRecordWithPermission(this);
                } else {
                    ivAudioPlay.setEnabled(true);
                    stopRecordingNormally();
                }
            }
        } else {
            showToast(engineFailed);
        }
    }

    /**
     * 开始评测
     */
    private void startVoiceEvaluation() {
        // Builds the reference texts and starts engine recording with the question's limit;
        // without question data nothing starts and isRecording stays as it was.
        if (PlayAudioListener.currentListener != null) {
            if (PlayAudioListener.isPlaying) {
                PlayAudioListener.currentListener.stop();
            }
        }
        if (ValidateUtil.isNotNull(data) && ValidateUtil.isNotNull(data.getData())
                && ValidateUtil.isCollectionNotEmpty(data.getData().getDatas())) {
            // isRecording is set before the engine starts, so the next record tap stops instead of
            // starting again and the recording playback button stays blocked.
            PlayAudioListener.isRecording = true;
            startCountDownTimer();
            // Always sends three LmText entries with answer "1"; when the question has fewer than
            // three reference answers, the extra entries carry no text. The list must hold at
            // least one answer, since element 0 is always read.
            RefText refText = new RefText();
            List<LmText> lmTexts = new ArrayList<>();
            LmText lmText = new LmText();
            lmText.setAnswer("1");
            LmText lmText1 = new LmText();
            lmText1.setAnswer("1");
            LmText lmText2 = new LmText();
            lmText2.setAnswer("1");
            // At most the first three reference answers are read.
            lmText.setText(data.getData().getDatas().get(0).getReferenceAnswers().get(0));
            if (data.getData().getDatas().get(0).getReferenceAnswers().size() > 1) {
                lmText1.setText(data.getData().getDatas().get(0).getReferenceAnswers().get(1));
            }
            if (data.getData().getDatas().get(0).getReferenceAnswers().size() > 2) {
                lmText2.setText(data.getData().getDatas().get(0).getReferenceAnswers().get(2));
            }
            lmTexts.add(lmText);
            lmTexts.add(lmText1);
            lmTexts.add(lmText2);
            refText.setLmTextList(lmTexts);
            // The limit passed to the engine is in milliseconds: a 40-second limit gives 40000.
            startEngineRecording(CoreType.en_oesy_exam, refText, data.getData().getDatas().get(0).getMaxRecordingTime() * 1000);
        }
    }

    private void stopRecordingNormally() {
        postStopRecording(false);
    }

    /**
     * 结束录音
     *
     * @param isCancel
     */
    private void postStopRecording(boolean isCancel) {
        // runOnUiThread lets the engine callback and the limit timer call this from any thread,
        // while the view changes still run on the main thread.
        runOnUiThread(() -> applyRecordingStop(isCancel));
    }

    private void applyRecordingStop(boolean isCancel) {
        // A normal stop shows the scoring animation and calls RecogUtils.stop; a cancel skips the
        // animation and calls RecogUtils.cancel. Both re-enable play, clear the recording flag and
        // cancel the limit timer.
        if (!isCancel) {
            handler.sendEmptyMessage(940);
        }
        ivAudioPlay.setEnabled(true);
        PlayAudioListener.isRecording = false;
        cancelCountDownTimer();
        if (isCancel) {
            RecogUtils.cancel();
        } else {
            RecogUtils.stop();
        }
        recordFlag = 0;
    }

    /**
     * 重置录音相关状态（取消计时器、停止录音、删除录音文件）
     */
    private void resetRecordingSession() {
        // Runs before switching questions and for the list-pick message. It cancels the limit
        // timer, stops a running recorder, clears both static flags and deletes the recording
        // directory.
        cancelCountDownTimer();
        if (recorder.isRecording()) {
            stopRecording();
        }
        PlayAudioListener.isPlaying = false;
        PlayAudioListener.isRecording = false;
        recordFlag = 0;
        FileUtil.deleteDir(Constants.getRecordDir());
    }

    private void startCountDownTimer() {
        // Builds the timer only when none exists: it ticks once a second with an empty onTick, and
        // onFinish stops recording normally when the limit passes.
        if (countDown == null) {
            //按最长录音时间倒计时，每隔1秒调用一次onTick方法
            countDown = new MyCountDownTimer(maxRecordingTime * 1000, 1000L) {
                @Override
                public void onFinish() {
                    stopRecordingNormally();
                    ivAudioPlay.setEnabled(true);
                }

                @Override
                public void onTick(long millisUntilFinished) {

                }
            };
        }
        countDown.start();
    }

    private void cancelCountDownTimer() {
        if (countDown != null) {
            // Setting the timer to null makes the next start build a fresh one, so a changed
            // maxRecordingTime takes effect.
            countDown.cancel();
            countDown = null;
        }
    }

    /**
     * The engine score and the recognised text of this attempt are both in: the score is posted
     * with the text, and the server's answer comes back as message 99.
     */
    private void processRecordResult() {
        // Rounds the wave time, scales fluency by 25 and truncates overall before upload. An
        // engine fluency of 3.2 becomes (int)(3.2 * 25) = 80, and an overall of 71.9 becomes 71.
        long wavetime = Math.round(diScore.getResult().getWavetime());
        int fluency = (int) (diScore.getResult().getDetails().getFluency().getScore() * 25);
        int overall = (int) diScore.getResult().getOverall();
        int id = data.getData().getDatas().get(0).getId();
        UploadRecordUtil.postVoiceTest(wavetime, diScore.getRecordId(), fluency, overall, 0, id,
                diScore.getAudioUrl(), engineResult, requestTag, this, baiDuResult);
        // Clearing engineResult stops a later recognition event from uploading the same attempt
        // again.
        engineResult = null;
    }

    private void startEngineRecording(CoreType coreType, RefText refText, long recordLimitMillis) {
        // The question text sent to the engine is the keyword text followed by the question text,
        // or empty without data. Both result fields are cleared before starting, so results from
        // an earlier attempt cannot pair with this one.
        String question = "";
        if (data != null && data.getData() != null && data.getData().getDatas() != null && data.getData().getDatas().get(0) != null) {
            question = data.getData().getDatas().get(0).getKword() + data.getData().getDatas().get(0).getQuestion();
        }
        MobclickAgent.onEvent(this, "pte_post_count");
        baiDuResult = null;
        engineResult = null;
        RecogUtils.start(coreType, refText, recordLimitMillis, question, new AIEngine.aiengine_callback() {
            // 音频录制结束后的返回数据
            @Override
            public int run(byte[] id, int type, byte[] data, int dataLen) {
                // Type 1 carries the scoring result; any other type goes to the start-failure
                // branch, which only reports to analytics.
                if (type == 1) {
                    new String(id);
                    String output = new String(data, 0, dataLen).trim(); // output就是ai能力调用结束后返回的所有结果信息。
                    engineResult = output;
                    // 此处解析的output结果，是我们转为string的数据，字段与json的字段是一致的
                    new GsonUtil();
                    diScore = GsonUtil.fromJson(output, DIScore.class);
                    String url = diScore.getAudioUrl();
                    // An engine error cancels the recording and reports the error details to
                    // analytics; the URL handling and tip checks below still run.
                    if (!TextUtils.isEmpty(diScore.getError())) {
                        Log.i("BaseOralActivity", "run: " + diScore.getError());
                        String tipId = diScore.getErrId();
                        showToast("您当前网络环境下语音测评不稳定，建议更换网络或稍后尝试。");
                        postStopRecording(true);
                        MobclickAgent.reportError(RLLActivity.this, "choxfailed，" +
                                "errorTime:" + System.currentTimeMillis() + "，" +
                                "MobileType:" + MobileInfoUtils.getMobileType() + "，" +
                                "MobileName:" + Build.MODEL + "，" +
                                "errorCode:" + type + "，" +
                                "tipId:" + tipId + "，" +
                                "errorMsg:" + diScore.getError());
                    }
                    //拼接录音的下载地址
                    if (diScore != null) {
                        if (url != null) {
                            String host = "";
                            String path = "";
                            if (url.indexOf(":") != -1) {
                                host = url.substring(0, url.indexOf(":"));
                            }
                            if (url.indexOf("/") != -1) {
                                path = url.substring(url.indexOf("/"), url.length());
                            }
                            String urls = "http://" + host + path + ".mp3";
                            //保存在本地的文件名
                            String child = host + path + ".mp3";
                            if (diScore.getResult() != null) {
                                // Wave time is in milliseconds, so 35500 becomes a 35-second
                                // entry, and that entry replaces the whole playback list.
                                AudioData audio = new AudioData(urls, ((int) diScore.getResult().getWavetime()) / 1000);
                                audioDatas.clear();
                                audioDatas.add(audio);
                            }
                            //mediaPlayer是否已创建
                            if (mediaPlayer != null) {
                                // Message 1 plays the new recording through showPracticeHint,
                                // whether or not a player already existed.
                                Message.obtain(handler, 1).sendToTarget();
                            } else {
                                createVoicePlayer();
                                Message.obtain(handler, 1).sendToTarget();
                            }
                            //录音本地存放地址
                            String ss = Constants.getDownloadDir();
                            //下载录音到本地
                            DownLoadFileUtils.downloadFile(RLLActivity.this, urls, ss, HttpUrl.userId + questionId, child);
                        }
                        if (!TextUtils.isEmpty(diScore.getError())) {
                            showToast("error_c:" + diScore.getError());
                        }

                        if (diScore.getResult() != null) {
                            if (diScore.getResult().getInfo() != null) {
                                // Each listed tip id shows its own warning string; any other id
                                // shows nothing.
                                if (diScore.getResult().getInfo().getTipId() == 10001
                                        || diScore.getResult().getInfo().getTipId() == 10002
                                        || diScore.getResult().getInfo().getTipId() == 10003) {
                                    showToast(recording);
                                } else if (diScore.getResult().getInfo().getTipId() == 10000) {
                                    //无声
                                    showToast(noVoice);
                                } else if (diScore.getResult().getInfo().getTipId() == 10004) {
                                    //音量过低
                                    showToast(volumeLow);
                                } else if (diScore.getResult().getInfo().getTipId() == 10005) {
                                    //录音噪音过大
                                    showToast(noise);
                                }

                                // Either side can complete the pair. This check covers the engine
                                // result arriving second, and recogCallbackResult covers the
                                // recognized text arriving second. Here it is reached only when
                                // the result carries an info block.
                                if (baiDuResult != null && engineResult != null) {
                                    processRecordResult();
                                }
                            }
                        }
                    }
                    msg2 = Message.obtain(handler, 690);
                    msg2.sendToTarget();
                } else {
                    //初始化引擎失败
                    String output = new String(data, 0, dataLen).trim();
                    MobclickAgent.reportError(RLLActivity.this, "choxfailed，" +
                            "errorTime:" + System.currentTimeMillis() + "，" +
                            "MobileType:" + MobileInfoUtils.getMobileType() + "，" +
                            "MobileName:" + Build.MODEL + "，" +
                            "errorCode:" + type + "，" +
                            "errorMsg:（初始化引擎失败）" + output);
                }
                // The scoring dialog closes after every engine callback, whether it succeeded or
                // failed.
                if (scoringDialog != null) {
                    scoringDialog.dismiss();
                }
                return 0;
            }
        }, new AIEngine.aiengine_callback() {
            // 语音识别结果回调
            @Override
            public int run(byte[] id, int type, byte[] data, int dataLen) {
                // Recognition callback: stores the recognized text and, when it is non-empty,
                // posts it as a VoiceReogResultEvent, whose subscriber checks whether the engine
                // result is already in.
                new String(id);
                String output = new String(data, 0, dataLen).trim();
                AITestResultBean result = GsonUtil.fromJson(output, AITestResultBean.class);
                if (result != null && result.getResult() != null) {
                    baiDuResult = result.getResult().getRec();
                    if (!TextUtils.isEmpty(baiDuResult)) {
                        EventBus.getDefault().post(new VoiceReogResultEvent(baiDuResult));
                    }
                }
                return 0;
            }
        });
    }

    /**
     * dp转px
     */
    public int dpToPx(Context context, float dipValue) {
        // Adds 0.5 before truncating so the value rounds: 12.5 dp at density 3.0 gives 37.5 + 0.5
        // = 38 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 自定义popupwindow -- 开始分享
     */
    public void showSharePopup(View v, BaseCompatActivity activity) {
        // Builds a new share popup on every call, separate from the zoom popup field, and anchors
        // it to an unattached inflated view. Copy-link puts the share URL on the clipboard, and
        // the other two buttons share through WxShareUtil.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        PopupWindow mPopupView = new PopupWindow(this);
        // 设置popupwindow的属性
        if (HttpUrl.ratio > 1.95) {
            // When HttpUrl.ratio exceeds 1.95, the popup takes the decor view's measured size
            // instead of MATCH_PARENT.
            mPopupView.setWidth(getWindow().getDecorView().getWidth());
            mPopupView.setHeight(getWindow().getDecorView().getHeight());
        } else {
            mPopupView.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            mPopupView.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        }
        View popupContent = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style03, null);
        // 设置popupwindow的视图
        mPopupView.setContentView(popupContent);
        mPopupView.setBackgroundDrawable(new ColorDrawable(0x33000000));
        mPopupView.setOutsideTouchable(false);
        // popupwindow设置可获取焦点,点击返回键消失
        mPopupView.setFocusable(true);
        mPopupView.showAsDropDown(view);
        ImageView url = (ImageView) popupContent.findViewById(R.id.test_share_url);
        ImageView app = (ImageView) popupContent.findViewById(R.id.test_share_app);
        ImageView link = (ImageView) popupContent.findViewById(R.id.test_share_link);
        RelativeLayout back = (RelativeLayout) popupContent.findViewById(R.id.test_share_back);
        //分享到复制链接
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copied link is WxShareUtil.shareUrl followed by shareId, then "&questionId="
                // and the question id.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(WxShareUtil.shareUrl + shareId + "&questionId=" + questionId);
                showToast(sentFriends);
                mPopupView.dismiss();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupView.dismiss();
            }
        });
        //分享URL
        url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpUrl.minCount = 1;
                if (diScore == null) {
                    WxShareUtil.shareUrl(activity, "我的RL测评结果：" + rlOverall.getText().toString(), "快来星河学堂中挑战新纪录！", WxShareUtil.shareUrl + shareId + "&questionId=" + questionId, 2, R.drawable.rl_h5);
                } else {
                    WxShareUtil.shareUrl(activity, "我的RL测评结果：" + (int) diScore.getResult().getOverall(), "快来星河学堂中挑战新纪录！", WxShareUtil.shareUrl + shareId + "&questionId=" + questionId, 2, R.drawable.rl_h5);
                }
                mPopupView.dismiss();
            }
        });
        //分享APP
        app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpUrl.minCount = 1;
                if (WxShareUtil.isWxInstall(activity)) {
                    // With a shareId of -1 the app-share path shows the upload-failed toast and
                    // keeps the popup open.
                    if (shareId != -1) {
                        if (diScore == null) {
                            WxShareUtil.shareAppTest(activity, shareId, "RL", "我的RL测评结果：" + rlOverall.getText().toString(), "");
                        } else {
                            int score = (int) diScore.getResult().getOverall();
                            // Shared scores are raised to at least 10: an overall of 7 is shared
                            // as 10, while 55 stays 55. With diScore null, the overall label text
                            // is used instead.
                            if (score <= 10) {
                                score = 10;
                            }
                            WxShareUtil.shareAppTest(activity, shareId, "RL", "我的RL测评结果：" + score, "");
                        }
                        mPopupView.dismiss();
                    } else {
                        showToast(dataFailed);
                    }
                } else {
                    if (diScore == null) {
                        WxShareUtil.shareUrl(activity, "我的RL测评结果：" + rlOverall.getText().toString(), "快来星河学堂中挑战新纪录！", WxShareUtil.shareUrl + shareId + "&questionId=" + questionId, 1, R.drawable.rl_h5);
                    } else {
                        int score = (int) diScore.getResult().getOverall();
                        if (score <= 10) {
                            score = 10;
                        }
                        WxShareUtil.shareUrl(activity, "我的RL测评结果：" + score, "快来星河学堂中挑战新纪录！", WxShareUtil.shareUrl + shareId + "&questionId=" + questionId, 1, R.drawable.rl_h5);
                    }
                    mPopupView.dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // When HttpUrl.maxCount is non-zero, shows the share-energy dialog once and then resets
        // maxCount to 0, so returning to the screen does not show it again; userType 1 skips this.
        super.onResume();
        if (HttpUrl.userType != 1) {
            if (HttpUrl.maxCount != 0) {
                testVipCount.setText("x " + HttpUrl.energy);
                if (HttpUrl.energy == 0) {
                    testVipCount.setTextColor(Color.parseColor("#f84352"));
                } else {
                    testVipCount.setTextColor(Color.parseColor("#1e74c9"));
                }
                /**
                 弹出分享获取能量的dialog
                 */
                ShowPopWinowUtil.showShareEnergyDialog(this, HttpUrl.maxCount);
                HttpUrl.maxCount = 0;
            }
        }
        /**
         * 页面对应的统计类
         */
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * 页面对应的统计类
         */
        MobclickAgent.onPause(this);
        // Pauses the recording playback instead of releasing it, so the play button can continue
        // it later.
        if (mediaPlayer != null) {
            try {
                //判断是否在播放，如果在播放就停止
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

    @Override
    protected void onDestroy() {
        //保存当前播放速度
        PreferencesUtil.putString(this, "speed", tvSpeed.getText().toString());
        // Saves the speed label first. It then releases both players, stops recording, cancels
        // recognition and the timer, deletes the recording directory and unregisters the screen
        // listener, all before super.onDestroy.
        if (playerManager != null) {
            playerManager.stop(); // 停止播放
            playerManager.release(); // 释放资源
            playerManager = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        postStopRecording(false);
        RecogUtils.cancel();
        cancelCountDownTimer();
        FileUtil.deleteDir(Constants.getRecordDir());
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
        super.onDestroy();
    }

    /**
     * 初始化ButterKnife
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds views and click handlers after super.onCreate; every @BindView field stays null
        // until this call.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Dialog调用
     */
    @Override
    protected void onRecordResult(String path, int length) {
        // Appends the dialog's recording to audioDatas. Message 1 still plays element 0, so when
        // earlier entries exist, the oldest one plays.
        AudioData audioData = new AudioData(path, length);
        audioDatas.add(audioData);
        if (mediaPlayer != null) {
            Message.obtain(handler, 1).sendToTarget();
        } else {
            createVoicePlayer();
            Message.obtain(handler, 1).sendToTarget();
        }
    }

    /**
     * 保证同一道题目不做重复配置
     *
     * @param isInit
     */
    private void setupTabsAndScores(boolean isInit) {
        // The first call builds the four tabs and their fragments; later calls only send the new
        // question to the existing fragments. With isInit it also queues the countdown and loads
        // the lecture. It then restores any saved score and wires the bars and the player
        // callback.
        if (num == 0) {
            if (!isFinishing()) {
                GlideUtil.loadUrl(HttpUrl.avatarUrl, usericon);
            }
            mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
            tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
            tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
            tablayout.setTextUnselectColor(Color.parseColor("#333333"));
            // Titles are added in the order tabOne, tabFour, tabTwo, tabThree to match fragments 0
            // to 3: two PracticeDetailVoiceFragment types, then the original text and the
            // reference answer. cutToMessageTab and handlerLeaveMessageSum rely on this order.
            tabContent.add(tabOne);
            tabContent.add(tabFour);
            tabContent.add(tabTwo);
            tabContent.add(tabThree);
            fragmentList.add(PracticeDetailVoiceFragment.newInstance(2, data.getData().getDatas().get(0).getId()));
            fragmentList.add(PracticeDetailVoiceFragment.newInstance(3, data.getData().getDatas().get(0).getId()));

            //原文
            if (!TextUtils.isEmpty(data.getData().getDatas().get(0).getPostContent())) {
                originalFra = PopEditFragment2.newInstance(1, data.getData().getDatas().get(0).getId(), data.getData().getDatas().get(0).getPostContent());
            } else {
                originalFra = PopEditFragment2.newInstance(1, data.getData().getDatas().get(0).getId(), "该题暂时没有原文");
            }
            fragmentList.add(originalFra);
            //参考答案
            if (!TextUtils.isEmpty(data.getData().getDatas().get(0).getAnswer())) {
                answerFra = PopEditFragment2.newInstance(2, data.getData().getDatas().get(0).getId(), (data.getData().getDatas().get(0).getAnswer()));
            } else {
                answerFra = PopEditFragment2.newInstance(2, data.getData().getDatas().get(0).getId(), Camera_or_read);
            }
            fragmentList.add(answerFra);
            vpB.setAdapter(mPagerAdapter);
            vpB.setPagingEnabled(true);
            tablayout.setViewPager(vpB);
            num++;
        } else {
            // Later questions reuse the fragments. The two voice fragments receive the new id as
            // message 1417, and the text fragments receive their content as 255 and 252. A
            // fragment whose handler is still null receives nothing.
            if (fragmentList.get(0) != null) {
                if (fragmentList.get(1) != null) {
                    if (fragmentList.get(0).handler != null) {
                        if (fragmentList.get(1).handler != null) {
                            Message.obtain(fragmentList.get(0).handler, 1417, Integer.valueOf(data.getData().getDatas().get(0).getId())).sendToTarget();
                            Message.obtain(fragmentList.get(1).handler, 1417, Integer.valueOf(data.getData().getDatas().get(0).getId())).sendToTarget();
                        }
                    }
                }
            }
            if (fragmentList.get(2) != null) {
                if (fragmentList.get(3) != null) {
                    if (fragmentList.get(2).handler != null) {
                        if (fragmentList.get(3).handler != null) {
                            Message.obtain(fragmentList.get(2).handler, 255, data.getData().getDatas().get(0).getPostContent()).sendToTarget();
                            Message.obtain(fragmentList.get(3).handler, 252, data.getData().getDatas().get(0).getAnswer()).sendToTarget();
                        }
                    }
                }
            }
        }
        //加载录音界面的参数
        if (isInit) {
            clearCachedState();
            //初始化样式
            updatePrepareTimeLabels();
            //初始化时间
            msg1 = Message.obtain(handler, 13);
            // Message 13 is only queued here, and countDownTimer is assigned a few lines below.
            // When the handler runs on this same thread, that assignment happens before the first
            // tick, so the tick shows the new question's preparation time.
            msg1.sendToTarget();
            //初始化总时间
            tvRecordTime.setText(String.valueOf(maxRecordingTime));
            // Loads the lecture at the current speed while the countdown runs.
            playAudioAtSpeed(data.getData().getDatas().get(0).getAudioPath(), speed);
            //音频准备时间
            countDownTimer = data.getData().getDatas().get(0).getAudioPlayAfter();
        }
        //语音条拖动
        voiceProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBarPrevi) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBarPrevi) {
                // Maps the percentage back to milliseconds: 50 on a 60000 ms recording seeks to
                // 30000, and playback starts even if it was paused.
                if (mediaPlayer != null) {
                    int progress = seekBarPrevi.getProgress() * mediaPlayer.getDuration() / 100;
                    mediaPlayer.seekTo(progress);
                    mediaPlayer.start();
                }
                ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
            }
        });
        //读取本地保存的评分记录
        String flLuText = PreferencesUtil.getString(this, "voiceDomain" + HttpUrl.userId + questionId);
        // Restores a score that message 99 saved for this user and question. The bars and
        // resultData come from the saved JSON, and the playback row appears only if the downloaded
        // file exists.
        if (flLuText != null) {
            try {
                // The expected file is the download directory + userId + questionId + ".mp3". When
                // it exists, a separate MediaPlayer reads its length and is released in
                // onPrepared.
                if (new File(Constants.getDownloadDir() + HttpUrl.userId + questionId + ".mp3").exists()) {
                    llVoiceProgressBar.setVisibility(View.VISIBLE);
                    mNoVoice.setVisibility(View.GONE);
                    MediaPlayer player = new MediaPlayer();
                    player.setDataSource(Constants.getDownloadDir() + HttpUrl.userId + questionId + ".mp3");
                    player.prepareAsync();
                    // Runs once preparation finishes: the length in whole seconds replaces the
                    // playback list with this file, so 42800 ms gives 42.
                    player.setOnPreparedListener(mp -> {
                        AudioData audioData = new AudioData(Constants.getDownloadDir() + HttpUrl.userId + questionId + ".mp3", player.getDuration() / 1000);
                        if (ValidateUtil.isCollectionNotEmpty(audioDatas)) {
                            audioDatas.clear();
                        }
                        audioDatas.add(audioData);
                        tvDuration.setText(audioDatas.get(0).getAudioLengthStr());
                        mp.release();
                    });
                } else {
                    llVoiceProgressBar.setVisibility(View.GONE);
                    mNoVoice.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            RetellLectureData.DataBean.DatasBean.VoiceDomainBean bean = GsonUtil.fromJson(flLuText, RetellLectureData.DataBean.DatasBean.VoiceDomainBean.class);
            llShare.setVisibility(View.VISIBLE);
            rlFlue.setVisibility(View.VISIBLE);
            rlFlueL.setVisibility(View.VISIBLE);
            rlOverall.setVisibility(View.VISIBLE);
            rlOverallL.setVisibility(View.VISIBLE);
            rlPron.setVisibility(View.VISIBLE);
            rlPronL.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.VISIBLE);
            rlContentL.setVisibility(View.VISIBLE);

            rlFlue.setText(bean.getFluency() + "");
            rlOverall.setText(bean.getOverall() + "");
            rlPron.setText(bean.getPronunciation() + "");
            rlContent.setText(bean.getIntegrity() + "");
            rlFlueL.setLayoutParams(new LinearLayout.LayoutParams
                    (dpToPx(this, (float) (bean.getFluency() * widthPixels / 0.9)), dpToPx(this, 12.5f)));
            rlOverallL.setLayoutParams(new LinearLayout.LayoutParams
                    (dpToPx(this, (float) (bean.getOverall() * widthPixels / 0.9)), dpToPx(this, 12.5f)));
            rlPronL.setLayoutParams(new LinearLayout.LayoutParams
                    (dpToPx(this, (float) (bean.getPronunciation() * widthPixels / 0.9)), dpToPx(this, 12.5f)));
            rlContentL.setLayoutParams(new LinearLayout.LayoutParams
                    (dpToPx(this, (float) (bean.getIntegrity() * widthPixels / 0.9)), dpToPx(this, 12.5f)));
            UploadRecordUtil.shareId = bean.getId();
            keyWords = bean.getKeywords();
            // Empty count text parses as 0.
            keyWordsNum = Integer.parseInt(TextUtils.isEmpty((bean.getKeywordCount())) ? "0" : bean.getKeywordCount());
            noKeyWordsNum = Integer.parseInt(TextUtils.isEmpty((bean.getNotKeywordCount())) ? "0" : bean.getNotKeywordCount());
            ivAnswer.setImageResource(R.drawable.test_0105);
            mOverScore.setText(bean.getOverall() + "");
            mOverScore.setVisibility(View.VISIBLE);
            // Rebuilds a GetBack from the saved scores so the answer icon and sharing work as
            // after a fresh upload. The recording path is attached only if audioDatas already has
            // an entry, which the asynchronous prepare above may not have added yet.
            resultData = new GetBack();
            resultData.setData(new GetBack.DataBean());
            resultData.getData().setId(bean.getId());
            if (audioDatas != null) {
                if (audioDatas.size() > 0) {
                    resultData.getData().setRecordPath(audioDatas.get(0).getPath());
                    resultData.getData().setRecordDuration(audioDatas.get(0).getAudioLength());
                }
            }
            resultData.getData().setFluency(bean.getFluency());
            resultData.getData().setOverall(bean.getOverall());
            resultData.getData().setPronunciation(bean.getPronunciation());
            resultData.getData().setIntegrity(bean.getIntegrity());
            resultData.getData().setQuestionId(questionId);
        } else {
            llShare.setVisibility(View.GONE);
            llVoiceProgressBar.setVisibility(View.GONE);
            mNoVoice.setVisibility(View.VISIBLE);
        }
        //语音进度条
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBarNext, int i, boolean b) {
                // Remaining time is total minus progress: 120000 total at progress 45000 shows
                // 75000.
                tvStart.setText(formatDuration(playerManager.getTimeLong() - i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBarNext) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBarNext) {
                // Seeks the lecture only when the drag ends, not on every change.
                int schedule = seekBarNext.getProgress();
                playerManager.playToOffset(schedule);
                tvStart.setText(formatDuration(playerManager.getTimeLong() - schedule));
            }
        });
        if (playerManager != null)
            playerManager.setCallback(new PlayerManager.PlayCallback() {
                @Override
                public void onPrepared() {
                    /**
                     * 初始化音频进度条
                     */
                    sbProgress.setMax(playerManager.getTimeLong());
                    // Once the lecture is prepared, the bar's range is set to its length and the
                    // loading spinner ends.
                    dismissLoading();
                }

                @Override
                public void onComplete() {
                    // On completion the progress loop and the noise track stop, and the bar
                    // returns to 0. onKey becomes true so the next play tap restarts the loop.
                    handler.removeMessages(2);
                    PlayAudioListener.isPlaying = false;
                    //音频按钮变成播放状态
                    ivAudioPlay.setImageResource(R.drawable.play2_0501);
                    mediaPlayerUtils.stopPlayFromRawFile();
                    sbProgress.setProgress(0);
                    // 更新播放结束后的进度
                    tvStart.setText(formatDuration(0));
                    updatePrepareTimeLabels();
                    onKey = true;
                }

                @Override
                public void onStop() {
                }

                @Override
                public void onError() {
                    showToast("音乐播放失败请稍后重试");
                    // An error sets isLoad, so the next play tap replays the audio path.
                    isLoad = true;
                }
            });
    }

    @Override
    public void onRecordStart() {
        // DialogListener hooks: starting a recording runs the evaluation, dismissing the dialog
        // stops through voiceTestManager, and a timeout stops normally so scoring goes ahead.
        startVoiceEvaluation();
    }

    @Override
    public void onDialogDismissed() {
        stopRecordingFromDialog();
    }

    @Override
    public void onRecordTimeout() {
        stopRecordingNormally();
    }

    /**
     * 释放资源
     */
    private void stopRecordingFromDialog() {
        // The dialog-dismiss path stops through voiceTestManager rather than RecogUtils and does
        // not show the scoring animation.
        PlayAudioListener.isRecording = false;
        voiceTestManager.stopTest();
        cancelCountDownTimer();
        ivAudioPlay.setEnabled(true);
    }

    /**
     * 更新互动数量
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlerLeaveMessageSum(InteractionSumtEvent event) {
        // Sticky subscription, so the last InteractionSumtEvent posted before registration is
        // delivered too. The count goes into tab 0's title; for example, 12 shows the Interact
        // title followed by "(12)".
        if (tablayout != null) {
            if (tablayout.getTitleView(0) != null) {
                //评论总数
                tablayout.getTitleView(0).setText(tabOne + "(" + event.getInteractionSum() + ")");
            }

        }
    }

    /*
     * 切换到留言板
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cutToMessageTab(CutToMessageEvent event) {
        if (tablayout != null) {
            // Index 1 is the comment tab in the tab order set in setupTabsAndScores.
            if (tablayout.getTitleView(1) != null) {
                tablayout.setCurrentTab(1);
            }
        }
    }

    /**
     * 其他音频退出播放
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopOtherPlaying(StopPlayingEvent event) {
        // voiceType 1 pauses recording playback. Type 2 pauses the lecture and drops the countdown
        // and elapsed-time messages, type 3 does both, and type 4 pauses both players but keeps
        // the timers. Other values do nothing.
        if (event.voiceType == 1) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    try {
                        mediaPlayer.pause();
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (event.voiceType == 2) {
            handler.removeMessages(12);
            handler.removeMessages(13);
            if (playerManager != null) {
                if (playerManager.isPlaying()) {
                    playerManager.pause();
                    onKey = false;
                    ivAudioPlay.setImageResource(R.drawable.play2_0501);
                    mediaPlayerUtils.stopPlayFromRawFile();
                }
            }
        } else if (event.voiceType == 3) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    try {
                        mediaPlayer.pause();
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            handler.removeMessages(12);
            handler.removeMessages(13);
            if (playerManager != null) {
                if (playerManager.isPlaying()) {
                    try {
                        playerManager.pause();
                        onKey = false;
                        ivAudioPlay.setImageResource(R.drawable.play2_0501);
                        mediaPlayerUtils.stopPlayFromRawFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (event.voiceType == 4) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    try {
                        mediaPlayer.pause();
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (playerManager != null) {
                if (playerManager.isPlaying()) {
                    try {
                        playerManager.pause();
                        onKey = false;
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
     * 视频展开时重置计数
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoUnfoldEvent(VideoFraUnfoldEvent event) {
        // Unfolding the video panel restarts the collapse count at 0.
        videoNumber = 0;
    }

    /**
     * 视频跳转数据加载完成
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoIntentLoadFinish(VideoIntentLoadFinishEvent event) {
        // Refreshes tabs, titles and the problem number once the data for an entry opened from
        // video is ready.
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        updateProblemNumber();
    }

    /**
     * 停止音频播放
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerVoiceStopEvent(HandlerVoiceStopEvent event) {
        // Pauses the lecture without first checking whether it is playing, and resets its icon.
        if (playerManager != null) {
            playerManager.pause();
            onKey = false;
            ivAudioPlay.setImageResource(R.drawable.play2_0501);
        }
    }

    /**
     * 视频开始播放
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlaying(VideoPlayingEvent event) {
        isPlayings = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoStop(VideoStopEvent event) {
        isPlayings = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oral_rl;
    }

    private void pauseFragmentPlayback() {
        // Calls tryLazyLoad on the first tab fragment once the list has been built; the cast
        // relies on index 0 being a PracticeDetailVoiceFragment.
        if (ValidateUtil.isCollectionNotEmpty(fragmentList)) {
            ((PracticeDetailVoiceFragment) fragmentList.get(0)).tryLazyLoad();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recogCallbackResult(VoiceReogResultEvent event) {
        // The first event of an attempt sets baiDuResult, and an engine-error event also cancels
        // the recording and closes the scoring dialog. The recognition callback sets baiDuResult
        // before posting, so its own event skips this block and only runs the pairing check below.
        if (baiDuResult == null) {
            baiDuResult = event.getBaiDuResult();
            if (event.isOnEnginError()) {
                postStopRecording(true);
                if (scoringDialog != null) {
                    if (scoringDialog.isShowing()) {
                        scoringDialog.dismiss();
                    }
                }
            }
        }
        if (baiDuResult != null && engineResult != null) {
            processRecordResult();
        }
    }

    private void clearCachedState() {

    }

    /**
     * Pager over fragmentList, with titles from tabContent; both lists are filled once and in
     * parallel, so position i pairs fragment i with title i.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabContent.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        /**
         * destroyItem does nothing, so fragments scrolled off screen stay attached and each tab
         * keeps its state.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
