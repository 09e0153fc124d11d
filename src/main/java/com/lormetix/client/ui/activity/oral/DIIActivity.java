/*
 * Runs one picture-description speaking question: it loads the question from the server, either by
 * the id passed in the launch extras or by page number, then shows its image, runs a preparation
 * countdown that turns into a recording timer, records the answer and shows the scores. Nearly
 * every UI change goes through onHandleMessage, keyed by integer codes that the network callbacks,
 * timers and engine callbacks post to the shared handler. Scoring needs two callbacks given to
 * RecogUtils.start: the engine result fills chivoxResult and score, the recognition text fills
 * baiduResult, and finishScoring posts the pair only once both are present. bindContent must run
 * for each new question; setupDescribeView then starts the countdown and restores any score and
 * recording cached for that user and question.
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
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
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

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import com.client.ytkorean.library_base.utils.DensityUtil;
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
import com.lormetix.client.entity.oral.DescribeImageData;
import com.lormetix.client.entity.oral.SaveLastData;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.entity.scores.DIScore;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.CutToMessageEvent;
import com.lormetix.client.eventbus.InteractionSumtEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.StopPlayingEvent;
import com.lormetix.client.eventbus.VideoFraPickUpEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent2;
import com.lormetix.client.eventbus.VideoIntentLoadFinishEvent;
import com.lormetix.client.eventbus.VoiceReogResultEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;
import com.lormetix.client.ui.activity.experience.PracticeDetailVoiceFragment;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.oral.adapter.AudioAdapter;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.base.BaseOralActivity;
import com.lormetix.client.utils.DownLoadFileUtils;
import com.lormetix.client.utils.FileUtil;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MobileInfoUtils;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.MyCustomPopUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.RecordCSUtils;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.MyProgressBar;
import com.lormetix.client.widgets.SplitView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * PTE DI题型
 */
@Route(path = "/practice/DIIActivity")
public class DIIActivity extends BaseOralActivity implements BaseOralActivity.DialogListener {

    //是否出错
    private boolean hasError = false;

    /**
     * True while the preparation countdown runs. Message 13 and recordClick set it false, message
     * 12 only ticks while it is false, and bindContent sets it true again for the next question.
     */
    private boolean isPreparing = true;
    private String keywords;//录音结果关键词
    private int keywordCount;//命中的关键词个数
    private int notKeywordCount;//未命中的关键词个数
    private String baiduResult;//百度语音识别
    /**
     * Raw JSON of the engine's result for the current attempt. A non-null value here together with
     * a non-null baiduResult is what triggers finishScoring, which clears it again so the same
     * pair is not posted twice.
     */
    private String chivoxResult;

    public @BindView(R.id.usericon)
    RoundedImageView usericon;

    public @BindView(R.id.iv_left)
    ImageView ivLeft;
    public @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Only ever set to null in this class, each time the question changes.
     */
    private VoiceListData voiceListData;
    /**
     * Recording limit in seconds, copied from the current question. startCountdown multiplies it
     * by 1000 when it builds the timer.
     */
    private int maxRecordingTime;
    public @BindView(R.id.iv_question)
    ImageView ivQuestion;
    public @BindView(R.id.tv_countTime)
    TextView tvCurTime;
    public @BindView(R.id.tv_curType)
    TextView tvCurType;
    public @BindView(R.id.tv_problemNum)
    TextView tvProblemNum;
    public @BindView(R.id.iv_next)
    ImageView ivNext;
    public @BindView(R.id.asq_review)
    TextView diReview;
    public @BindView(R.id.asq_share)
    TextView diShare;
    public @BindView(R.id.iv_voicePlay)
    ImageView ivVoicePlay;

    public @BindView(R.id.di_overall)//综合回答
            TextView diOverall;
    public @BindView(R.id.asq_content)//内容完整度
            TextView diContent;
    public @BindView(R.id.asq_pron)//读音
            TextView diPron;
    public @BindView(R.id.asq_flue)//语音流利度
            TextView diFlue;

    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Last question response from the server. Every later read uses getDatas().get(0), the single
     * question on the current page, so it is only read after hasValidQuestion has passed.
     */
    private DescribeImageData describeData;
    public @BindView(R.id.iv_collect)
    ImageView ivCollect;
    public @BindView(R.id.is_vip)
    ImageView isVip;
    @BindView(R.id.test_vip_count)
    TextView testVipCount;
    private AudioAdapter audioAdapter;
    public @BindView(R.id.rl_bottomchoose)
    LinearLayout rlBottomChoose;
    @BindView(R.id.tv_lastclick)
    TextView tvLastclick;
    public @BindView(R.id.llBottom)
    LinearLayout llBottom;

    public @BindView(R.id.iv_record)
    ImageView ivRecord;

    public @BindView(R.id.midlayout_voice)
    LinearLayout llVoiceProgressBar;
    public @BindView(R.id.ll_score_map)
    RelativeLayout llScoreMap;
    public @BindView(R.id.ll_iconlayout)
    LinearLayout llIconLayout;
    public @BindView(R.id.splitView)
    SplitView mSplit;
    public @BindView(R.id.innerPrimary)
    CoordinatorLayout innerPrimary;
    public @BindView(R.id.innerHandle)
    ImageView innerHandle;
    public @BindView(R.id.innerShowButton)
    DragFloatActionButton floatButton;
    public @BindView(R.id.content)
    TextView mContent;
    //综合回答
    public @BindView(R.id.di_overallL)
    LinearLayout diOverallL;
    public @BindView(R.id.di_overallbg)
    LinearLayout diOverallBg;
    public @BindView(R.id.di_overallcl)
    TextView diOverallCl;
    //分数
    public @BindView(R.id.mOverScore)
    TextView mOverScore;
    public @BindView(R.id.mNoVoice)
    ImageView mNoVoice;
    public @BindView(R.id.mTesting)
    ImageView mTesting;
    //内容完整度
    public @BindView(R.id.asq_contentL)
    LinearLayout diContentL;
    public @BindView(R.id.asq_contentbg)
    LinearLayout diContentBg;
    public @BindView(R.id.asq_contentcl)
    TextView diContentCl;
    //读音
    public @BindView(R.id.asq_pronL)
    LinearLayout diPronL;
    public @BindView(R.id.asq_pronbg)
    LinearLayout diPronBg;
    public @BindView(R.id.asq_pron1cl)
    TextView diPronCl;
    //语音流利度
    public @BindView(R.id.asq_flueL)
    LinearLayout diFluel;
    public @BindView(R.id.asq_fluebg)
    LinearLayout diFlueBg;
    public @BindView(R.id.asq_flue1cl)
    TextView diFlueCl;
    //语音识别
    @BindView(R.id.videodiscern)
    TextView tvDiscern;
    //声音文件时常
    @BindView(R.id.voice_duration)
    TextView tvDuration;
    @BindView(R.id.bac_btn)
    TextView tvHeadback;
    public @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    public @BindView(R.id.tv_record_hint)
    TextView tvRecordHint;
    public @BindView(R.id.asq_cl)
    TextView asqCl;
    public @BindView(R.id.asq_cl2)
    TextView asqCl2;
    public @BindView(R.id.llshare)
    LinearLayout llShare;
    public @BindView(R.id.tv_scoreModeTips)
    TextView tvScoreModeTips;
    public @BindView(R.id.llCommentAndShare)
    LinearLayout llCommentAndShare;

    public @BindView(R.id.voice_progress)
    MyProgressBar voiceProgress;

    public @BindView(R.id.ivAnswer)
    ImageView ivAnswer;

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;

    @BindView(R.id.vpB)
    CustomViewPager vpB;

    /**
     * Built once, on the first setupDescribeView call, over the fragments and pageTitles lists.
     */
    private MyPagerAdapter pagerAdapter;

    /**
     * Message 13 shows this value and then decrements it once per second. For example with a
     * start-after value of 3 the screen shows 3, 2, 1, 0, and on the fifth tick the value is -1,
     * so preparation ends and the recording timer starts.
     */
    private int countdownSeconds = 0;//初始化准备倒计时
    /**
     * Message 12 displays the value before incrementing it, so the first shown time is zero.
     */
    private int elapsedSeconds = 0;//录音已用时间
    private String imagePath;
    private String interactTitle;//互动
    private String commentTitle;//点评

    //题目大图弹窗
    private PopupWindow picturePopup;
    private ImageView pictureView;
    private View rootView;
    /**
     * Width in pixels from ScreenUtil, read once in initView to choose screenScale.
     */
    private int screenWidth;
    /**
     * Multiplier for the score bar widths: 1.5 on screens at least 720 pixels wide, else 1.0. Each
     * bar is score * screenScale / 0.9 dp wide, so a score of 90 gives 150 dp on a wide screen and
     * 100 dp on a narrow one.
     */
    private float screenScale = 0.0F;

    /**
     * These messages are read from resources at the start of initView; the callbacks that show
     * them as toasts rely on that having happened.
     */
    private String collectSuccessText;
    private String cancelCollectTip;
    private String lastProblemTip;
    private String shareSuccessTip;
    private String copySuccessTip;
    private String sentToFriendsTip;
    private String evaluationUnfinishedTip;
    private String requestFailedTip;
    private String networkErrorTip;
    private String engineErrorTip;
    private String recordingIncompleteTip;
    private String scoreAbnormalTip;
    private String noSoundTip;
    private String recordingLowTip;
    private String manyParticipantsTip;
    private String recordingNoisyTip;
    private String networkUnstableTip;
    private String recordingProblemTip;
    private String uploadFailedTip;
    private String loadingRecordTip;
    private String recordingShortTip;

    /**
     * Handles kept for the messages that start the countdown, the recording timer and the progress
     * loop; each is sent with sendToTarget right after it is obtained.
     */
    private Message timerMessage;
    private Message pendingMessage;
    private Message progressMessage;
    /**
     * Question id from the launch extras. While it is non-null, bindContent fetches by id instead
     * of by pageNo, and that request's onFinish sets it back to null so every later load goes by
     * page.
     */
    private String questionIdExtra;
    private String postContent;
    /**
     * Loading dialog created in initView; both engine callback paths dismiss it once a result or
     * an error arrives.
     */
    private LoadingDialog scoringDialog;
    /**
     * The score shown for the current question, set by message 99 or rebuilt from the cache in
     * setupDescribeView. Null means there is no result yet, which the answer button and message
     * 108 check.
     */
    private GetBack resultBack;
    private int playCount = 0;

    public int playPosition = 0;
    public int playDuration = 0;
    public int playIndex = -1;

    /**
     * Tab pages, index 0 for the interaction list and index 1 for comments. They are filled once
     * while tabInitState is 0 and read directly by MyPagerAdapter.
     */
    private ArrayList<BaseMvcFragment> fragments = new ArrayList<>();
    /**
     * Tab titles in the same order as fragments, read by getPageTitle.
     */
    private ArrayList<String> pageTitles = new ArrayList<>();
    private String testType = "DI";
    /**
     * Counts question loads that carried a video URL. Up to three loads post VideoFraUnfoldEvent2
     * and later ones post VideoFraPickUpEvent; a VideoFraUnfoldEvent resets it to zero.
     */
    private int videoClickCount = 0;
    private boolean scoreShown = false;
    private boolean shareShown = false;

    //录音播放
    private MediaPlayer mediaPlayer;
    /**
     * Recordings for the current question. Message 1 and the result handling only read the first
     * entry; the engine result and the cached-file path clear the list before adding, while
     * onRecordResult appends.
     */
    private List<AudioData> audioList;
    /**
     * Share record id copied from UploadRecordUtil.shareId when the share button is tapped; the
     * value -1 makes the app share show the upload failed toast instead.
     */
    private long shareId;
    /**
     * Pauses playback when the screen turns off; unregistered in onDestroy.
     */
    private ScreenListener screenListener;

    /**
     * Central dispatcher for the integer codes posted to the handler. The countdown, timer and
     * progress codes reschedule themselves with sendEmptyMessageDelayed, so removing a code from
     * the queue, or clearing the queue as bindContent does, is what stops each loop.
     */
    @Override
    protected void onHandleMessage(Message message) {
        switch (message.what) {
            // A new recording is ready: show its length and load the first entry of audioList into
            // the player so the play button can start it.
            case 1:
                //录音文件更新
                if (audioList.size() != 0) {
                    tvDuration.setText(audioList.get(0).getAudioLengthStr());
                    Log.i("BaseOralActivity", "AudioLength = " + audioList.get(0).getAudioLength());
                    Log.i("BaseOralActivity", "Path = " + audioList.get(0).getPath());
                    prepareAudio(audioList.get(0).getPath());
                }
                break;
            case 6:
                //播放进度
                try {
                    // Progress is a percentage of the clip: 15000 ms played of 60000 ms gives 25.
                    // A zero duration throws ArithmeticException from the integer division, which
                    // the catch absorbs.
                    voiceProgress.setProgress(mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reschedules itself every half second whether or not the player is playing; only
                // the completion listener and bindContent's queue clear end the loop.
                handler.sendEmptyMessageDelayed(6, 500L);
                break;
            case 12:
                //录音计时
                if (!isPreparing) {
                    tvCurTime.setText(formatDuration(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000L);
                }
                break;
            // Preparation countdown; the first tick is sent by setupDescribeView and later ticks
            // reschedule themselves until the value drops below zero.
            case 13:
                //准备倒计时
                if (countdownSeconds < 0) {
                    isPreparing = false;
                    updateRecordStateUi();
                    // The else branch did not run on this pass, so removing message 13 clears any
                    // tick still queued and the countdown cannot start the recording timer twice.
                    handler.removeMessages(13);
                    // Starts the recording timer at once, the same switch recordClick makes when
                    // the user skips the rest of the preparation.
                    pendingMessage = Message.obtain(handler, 12);
                    pendingMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000L);
                }
                // The display only updates while preparing, so the final tick that has just ended
                // preparation leaves the time for message 12 to draw.
                if (isPreparing) {
                    tvCurTime.setText(formatDuration(countdownSeconds * 1000));
                }
                countdownSeconds--;
                break;
            // Refreshes the member badge: vipState 1 shows the member icon and hides the energy
            // counter; otherwise the counter shows the energy left, in red when it is zero.
            case 51:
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
            // Server scoring reply: obj carries the GetBack object for the posted attempt.
            case 99: {
                //评分结果返回
                testVipCount.setText("x" + HttpUrl.energy);
                if (HttpUrl.energy == 0) {
                    testVipCount.setTextColor(Color.parseColor("#f84352"));
                } else {
                    testVipCount.setTextColor(Color.parseColor("#4c3f1f"));
                }
                resultBack = (GetBack) message.obj;
                // Keyword statistics from the reply are kept in fields so the recognition popup
                // and the result page can show them later.
                keywords = resultBack.getData().getUwords();
                keywordCount = resultBack.getData().getKeywordCount();
                notKeywordCount = resultBack.getData().getNotKeywordCount();
                // Copies the server's fluency and overall into the engine score, so message 680
                // and the share texts show the server's values rather than the engine's.
                if (score != null && score.getResult() != null) {
                    score.getResult().getDetails().getFluency().setScore(resultBack.getData().getFluency());
                    score.getResult().setOverall(resultBack.getData().getOverall());
                }
                // Attaches the local recording path and length so the result page can play back
                // this attempt.
                if (audioList != null && audioList.size() > 0) {
                    resultBack.getData().setRecordPath(audioList.get(0).getPath());
                    resultBack.getData().setRecordDuration(audioList.get(0).getAudioLength());
                }
                diOverall.setVisibility(View.VISIBLE);
                diOverallL.setVisibility(View.VISIBLE);
                diPron.setVisibility(View.VISIBLE);
                diPronL.setVisibility(View.VISIBLE);
                diContent.setVisibility(View.VISIBLE);
                diContentL.setVisibility(View.VISIBLE);
                llVoiceProgressBar.setVisibility(View.VISIBLE);
                mNoVoice.setVisibility(View.GONE);
                llShare.setVisibility(View.VISIBLE);
                // The result page opens only while the recording dialog is still showing;
                // otherwise the scores just appear on this screen.
                if (recordDialog != null && recordDialog.isShowing()) {
                    //跳转到测评结果页
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", resultBack);
                    bundle.putString("title", tvTitle.getText().toString());
                    bundle.putString("questionCode", questionCode);
                    bundle.putString("keywords", keywords);
                    bundle.putString("keywordCount", "" + keywordCount);
                    bundle.putString("notKeywordCount", "" + notKeywordCount);
                    navigateToWithBundle(RecordResultActivity.class, bundle);
                    recordDialog.dismiss();
                }
                diOverall.setText("" + resultBack.getData().getOverall());
                // Bar width follows the screenScale rule: an overall of 60 on a wide screen gives
                // 60 * 1.5 / 0.9 = 100 dp, at a fixed height of 12.5 dp.
                diOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this,
                        (float) (resultBack.getData().getOverall() * screenScale / 0.9)), dpToPx(this, 12.5f)));
                mOverScore.setText("" + resultBack.getData().getOverall());
                ivAnswer.setImageResource(R.drawable.test_0105);
                mOverScore.setVisibility(View.VISIBLE);
                diPron.setText("" + resultBack.getData().getPronunciation());
                diPronL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this,
                        (float) (resultBack.getData().getPronunciation() * screenScale / 0.9)), dpToPx(this, 12.5f)));
                diContent.setText("" + resultBack.getData().getIntegrity());
                diContentL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this,
                        (float) (resultBack.getData().getIntegrity() * screenScale / 0.9)), dpToPx(this, 12.5f)));
                //保存本题成绩
                DescribeImageData.DataBean.DatasBean.VoiceDomainBean bean = new DescribeImageData.DataBean.DatasBean.VoiceDomainBean();
                bean.setFluency(resultBack.getData().getFluency());
                bean.setOverall(resultBack.getData().getOverall());
                bean.setPronunciation(resultBack.getData().getPronunciation());
                bean.setIntegrity(resultBack.getData().getIntegrity());
                bean.setId(resultBack.getData().getId());
                bean.setKeywordCount("" + keywordCount);
                bean.setNotKeywordCount("" + notKeywordCount);
                bean.setKeywords(keywords);
                PreferencesUtil.putString(this, "voiceDomain" + HttpUrl.userId + questionId, GsonUtil.toJson(bean));
                // Message 680 draws fluency from score, which the copy above has just updated from
                // the server reply.
                pendingMessage = Message.obtain(handler, 680);
                pendingMessage.sendToTarget();
                break;
            }
            // Redraws the score ring: it shows the overall when a result exists and the default
            // image when it does not, then closes the recording dialog.
            case 108:
                if (resultBack != null && resultBack.getData() != null) {
                    ivAnswer.setImageResource(R.drawable.test_0105);
                    mOverScore.setText("" + resultBack.getData().getOverall());
                    mOverScore.setVisibility(View.VISIBLE);
                } else {
                    mOverScore.setVisibility(View.GONE);
                    ivAnswer.setImageResource(R.drawable.test_default0105);
                }
                if (recordDialog != null && recordDialog.isShowing()) {
                    recordDialog.dismiss();
                }
                break;
            // Shows the fluency bar from the engine score, which message 99 has updated from the
            // server reply before sending this code.
            case 680:
                //语音流利度
                llShare.setVisibility(View.VISIBLE);
                diFlue.setVisibility(View.VISIBLE);
                diFluel.setVisibility(View.VISIBLE);
                if (score.getResult() != null) {
                    diFlue.setText("" + (int) score.getResult().getDetails().getFluency().getScore());
                    diFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this,
                            (float) (score.getResult().getDetails().getFluency().getScore() * screenScale / 0.9)),
                            dpToPx(this, 12.5f)));
                }
                break;
            // Re-enables the navigation controls that recordClick disabled; it is sent after every
            // engine result.
            case 681:
                ivNext.setEnabled(true);
                ivLeft.setEnabled(true);
                tvProblemNum.setEnabled(true);
                break;
            // While scoring runs, the ring shows an animated image in place of the score; it is
            // skipped once the activity is finishing.
            case 940:
                //评分中动画
                if (!isFinishing()) {
                    ImageLoader.getInstance()
                            .loadGif(ivAnswer, "http://res.example/ielts/20210111/c170eb82e4094455ccba74e6dc79bd69.gif");
                    mOverScore.setVisibility(View.GONE);
                }
                break;
            // Switches to a question picked elsewhere: pageNo must already hold the new page,
            // which is stored under "DiPager" before the reload.
            case 1004:
                resetState();
                answerCount = 1;
                voiceListData = null;
                MobclickAgent.onEvent(this, "Exercise_s_di_chose");
                getSharedPreferences("data", Context.MODE_MULTI_PROCESS).edit().putInt("DiPager", pageNo).commit();
                selectAllTab(tvLastclick, tvProblemNum);
                applyTitleData();
                bindContent();
                break;
            // Loads the question image into the enlarged-picture popup; sent after each successful
            // question load.
            case 1405:
                GlideUtil.loadUrl0(imagePath, pictureView);
                break;
            // Shows the enlarged-picture popup, anchored to a freshly inflated view that is never
            // attached to the window.
            case 1406: {
                View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
                picturePopup.showAsDropDown(view);
                break;
            }
            // Forwards the value to the interaction tab. The three-argument Message.obtain puts it
            // in obj as a boxed Integer, not in arg1.
            case 1645: {
                PracticeDetailVoiceFragment fragment = (PracticeDetailVoiceFragment) fragments.get(0);
                if (fragment != null && fragment.handler != null) {
                    Message.obtain(fragment.handler, 1645, message.arg1).sendToTarget();
                }
                break;
            }
            // Resets recording state and hides the loading dialog.
            case 1736:
                resetState();
                dismissLoading();
                break;
            // Stops the recording flag, the recording timer and the recognizer without scoring.
            case 6677:
                PlayAudioListener.isRecording = false;
                cancelCountdown();
                RecogUtils.stop();
                break;
            // Flips the local collection flag and icon; the success toast shows only when
            // collecting, not when removing.
            case 261747:
                //收藏状态切换
                if (describeData.getData().getDatas().get(0).getIsCollection() == 0) {
                    describeData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    describeData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oral_di;
    }

    /**
     * Reads the list position and filters passed by the caller; the keys "showPgaer" and
     * "showPgaerAll" must match what the caller writes. showPage is zero-based, as
     * updateProblemNum shows.
     */
    @Override
    protected  void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        pageNo = bundle.getInt("pageNo", 1);
        filterColor = bundle.getInt("color", 0);
        lastClick = bundle.getInt("lastClick", 0);
        showPage = bundle.getInt("showPgaer", 0);
        showPageAll = bundle.getInt("showPgaerAll", 1);
        Log.i("BaseOralActivity", "showPgaerAll = "+showPageAll);
        order = bundle.getInt("order", 0);
        speechType = bundle.getInt("seType", 1);
        describeScreen = bundle.getInt("diScreen", 0);
        sourceActivity = bundle.getString("selectIntentTag");

        // The current page is kept under "DiPager" in the "data" preferences so other screens can
        // read where the user is.
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        sharedPreferences.edit().putInt("DiPager", pageNo).commit();
    }

    /**
     * Sets up the screen in order: text resources, question codes, dialogs and player, launch
     * extras, tabs and recognizer, the energy badge, the first question load, the picture popup,
     * the bar scale and the screen-off listener.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        copySuccessTip = getResources().getString(R.string.Successfully_copied);
        sentToFriendsTip = getResources().getString(R.string.sent_to_friends);
        evaluationUnfinishedTip = getResources().getString(R.string.evaluation_not_finished);
        requestFailedTip = getResources().getString(R.string.request_failed);
        networkErrorTip = getResources().getString(R.string.check_the_network_connection);
        engineErrorTip = getResources().getString(R.string.engine_loading_error);
        recordingIncompleteTip = getResources().getString(R.string.recording_not_complete);
        scoreAbnormalTip = getResources().getString(R.string.score_data_abnormal);
        noSoundTip = getResources().getString(R.string.No_sound_detected);
        recordingLowTip = getResources().getString(R.string.recording_is_low);
        manyParticipantsTip = getResources().getString(R.string.large_number_participants);
        recordingNoisyTip = getResources().getString(R.string.recording_is_noisy);
        networkUnstableTip = getResources().getString(R.string.network_is_unstable);
        recordingProblemTip = getResources().getString(R.string.problem_while_recording);
        uploadFailedTip = getResources().getString(R.string.Data_upload_failed);
        loadingRecordTip = getResources().getString(R.string.loading_recording_file);
        recordingShortTip = getResources().getString(R.string.recording_is_short);
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectTip = getResources().getString(R.string.cancel_collection);
        lastProblemTip = getResources().getString(R.string.last_problem);
        shareSuccessTip = getResources().getString(R.string.Share_success);
        //题型题库
        parentCode = "speaking";
        questionCode = "describeImage";

        llVoiceProgressBar.setVisibility(View.GONE);
        mNoVoice.setVisibility(View.VISIBLE);
        tvDiscern.setVisibility(View.GONE);
        diContentCl.setVisibility(View.VISIBLE);
        diContentBg.setVisibility(View.VISIBLE);

        scoringDialog = ShowPopWinowUtil.initDialog(this, "正在评分中...");
        initMediaPlayer();
        // Inflated separately and never shown; it is not the layout on screen.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_oral_di, null);
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            questionIdExtra = bundle.getString("id");
            videoIntentTag = bundle.getString("videoIntentTag");
        }
        // When launched from a video link, questionIdExtra is parsed as an int into questionIndex,
        // so a missing or non-numeric id throws NumberFormatException here, and the last clicked
        // list position is restored from preferences.
        if ("describeImage".equals(videoIntentTag)){
            questionIndex = Integer.parseInt(questionIdExtra);
            loadTitleData();

            lastClick = sharedPreferences.getInt(parentCode + questionCode + "lastClick", 0);
        }

        // While the split view is shown the floating button that opens it is hidden, and it
        // returns when the split view hides.
        mSplit.setListener(new SplitView.onShowListener() {
            @Override
            public void onShow() {
                floatButton.setVisibility(View.GONE);//拖动按钮隐藏
            }

            @Override
            public void onHide() {
                floatButton.setVisibility(View.VISIBLE);//拖动按钮显示
            }
        });

        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        // The recognizer is created here, before any recording can call RecogUtils.start.
        RecogUtils.create(this, false);
        tvTitle.setText("DI");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        audioList = new ArrayList<>();
        audioAdapter = new AudioAdapter();
        // Same badge logic as message 51, applied once at start.
        testVipCount.setText("x" + HttpUrl.energy);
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

        // First question load; the picture popup and screenScale below are set up while that
        // request is still running.
        bindContent();

        //题目大图弹窗
        picturePopup = new PopupWindow(this);
        picturePopup.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        picturePopup.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style18, null);
        picturePopup.setContentView(popView);
        picturePopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        picturePopup.setOutsideTouchable(false);
        picturePopup.setFocusable(true);
        pictureView = popView.findViewById(R.id.pic);
        ImageView popBack = popView.findViewById(R.id.pop18_back);
        popBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picturePopup.dismiss();
            }
        });
        // Screens 720 pixels wide or more get the larger bar scale.
        screenWidth = ScreenUtil.getScreenWidth(this);
        if (screenWidth >= 720) {
            screenScale = 1.5f;
        } else {
            screenScale = 1.0f;
        }

        interactTitle = getResources().getString(R.string.Interact);
        commentTitle = getResources().getString(R.string.Comment);
        //锁屏监听
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {//ScreenListener为广播接收者监听用户操作亮熄屏幕
            @Override
            public void onScreenOn() {

            }

            // Turning the screen off pauses any playback and resets the play icon; pause keeps the
            // player prepared.
            @Override
            public void onScreenOff() {
                if(mediaPlayer != null && mediaPlayer.isPlaying()){
                    try{
                        mediaPlayer.pause();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if (ivVoicePlay != null){
                    ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                }
            }
            @Override
            public void onUserPresent() {

            }
        });
    }

    /**
     * Loads the question for questionIdExtra if set, otherwise for pageNo. When a previous
     * question exists, its score views are hidden and resultBack cleared first, so no stale score
     * is shown while the request runs.
     */
    @Override
    protected void bindContent() {
        if(mSplit != null)
            mSplit.hide();
        if (describeData != null) {
            if (diFlue != null) {
                diOverall.setVisibility(View.INVISIBLE);
                diFlue.setVisibility(View.INVISIBLE);
                diPron.setVisibility(View.INVISIBLE);
                diOverallL.setVisibility(View.INVISIBLE);
                diFluel.setVisibility(View.INVISIBLE);
                diPronL.setVisibility(View.INVISIBLE);
                diContent.setVisibility(View.INVISIBLE);
                diContentL.setVisibility(View.INVISIBLE);
                llShare.setVisibility(View.GONE);
            }
            resultBack = null;
        }

        ivAnswer.setImageResource(R.drawable.test_default0105);
        countdownSeconds = 0;//初始化准备时间
        elapsedSeconds = 0;
        // Clears every queued message, which stops the countdown, recording timer and progress
        // loops of the previous question and drops pending UI updates.
        handler.removeCallbacksAndMessages(null);
        isPreparing = true;
        // hasError stays true when a load fails, which makes the next button reload the same
        // question instead of advancing.
        hasError = false;//错误标记
        showLoadingDialog();
        if(questionIdExtra != null){
            // Request by id: type 2 with the parsed question id.
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "describeImage"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("id", Integer.parseInt(questionIdExtra))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("BaseOralActivity", "onSuccess: "+ response.body());
                            describeData = GsonUtil.fromJson(response.body(), DescribeImageData.class);
                            if (hasValidQuestion()) {
                                questionId = describeData.getData().getDatas().get(0).getId();
                                // questionIndex receives the total count, which the next button
                                // uses as the upper bound for pageNo.
                                questionIndex = describeData.getData().getCount();
                                // Only the by-id path takes pageNo from the question's order id,
                                // so later page-based loads continue from this question.
                                pageNo = describeData.getData().getDatas().get(0).getOrderId();
                                maxRecordingTime = describeData.getData().getDatas().get(0).getMaxRecordingTime();
                                imagePath = describeData.getData().getDatas().get(0).getImagePath();
                                hotLevel = describeData.getData().getDatas().get(0).getHot();
                                // Message 1405 loads the question image into the popup.
                                handler.sendEmptyMessage(1405);
                                applyTitleData();

                                updateProblemNum();
                                tvTitle.setText(describeData.getData().getDatas().get(0).getTitle());
                                collectState = describeData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(describeData.getData().getDatas().get(0).getColor(), ivCollect);
                                // Builds or refreshes the tabs, starts the preparation countdown
                                // and restores any cached score.
                                setupDescribeView(true);

                                EventBus.getDefault().post(new PracticeGuidEvent());

                                videoName = describeData.getData().getDatas().get(0).getHtitle();
                                videoUrl = describeData.getData().getDatas().get(0).getHvideoUrl();
                                Log.i("BaseOralActivity", "videoUrl = "+ videoUrl);
                                coverUrl = describeData.getData().getDatas().get(0).getHprintscreen();
                                displayWidth = describeData.getData().getDatas().get(0).getHstatus();
                                displayHeight = describeData.getData().getDatas().get(0).getHid();
                                displayOffset = describeData.getData().getDatas().get(0).getHhot();
                                // Each load with a video counts towards videoClickCount; from the
                                // fourth such load the video panel receives the pick-up event
                                // instead of the unfold event.
                                if (videoUrl != null) {
                                    videoClickCount++;
                                    if (videoClickCount > 3){
                                        EventBus.getDefault().post(new VideoFraPickUpEvent());
                                    }else {
                                        EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                                    }
                                }
                                loadVideo();//加载视频
                            }else {
                                hasError = true;
                                if (ValidateUtil.isNotNull(describeData)) {
                                    showToast(describeData.getMsg());
                                } else {
                                    showToast(requestFailedTip);
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            hasError = true;
                            showToast(networkErrorTip);
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            SharedPreferenceUtil.put(getActivity(), parentCode+questionCode+"lastData",
                                    GsonUtil.toJson(new SaveLastData(questionId, lastClick)));
                            questionIdExtra = null;
                        }
                    });
        }else{
            // Request by page: type 2 with the page number.
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "describeImage"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("pageNo", pageNo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            describeData = GsonUtil.fromJson(response.body(), DescribeImageData.class);
                            if (hasValidQuestion()) {
                                questionId = describeData.getData().getDatas().get(0).getId();
                                questionIndex = describeData.getData().getCount();
                                maxRecordingTime = describeData.getData().getDatas().get(0).getMaxRecordingTime();
                                imagePath = describeData.getData().getDatas().get(0).getImagePath();
                                hotLevel = describeData.getData().getDatas().get(0).getHot();
                                handler.sendEmptyMessage(1405);
                                applyTitleData();

                                updateProblemNum();//更新题目编号
                                tvTitle.setText(describeData.getData().getDatas().get(0).getTitle());
                                collectState = describeData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(describeData.getData().getDatas().get(0).getColor(), ivCollect);
                                setupDescribeView(true);

                                EventBus.getDefault().post(new PracticeGuidEvent());

                                videoName = describeData.getData().getDatas().get(0).getHtitle();
                                videoUrl = describeData.getData().getDatas().get(0).getHvideoUrl();
                                coverUrl = describeData.getData().getDatas().get(0).getHprintscreen();
                                displayWidth = describeData.getData().getDatas().get(0).getHstatus();
                                displayHeight = describeData.getData().getDatas().get(0).getHid();
                                displayOffset = describeData.getData().getDatas().get(0).getHhot();
                                if (videoUrl != null) {
                                    videoClickCount++;
                                    if (videoClickCount > 3){
                                        EventBus.getDefault().post(new VideoFraPickUpEvent());
                                    }else {
                                        EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                                    }
                                }
                                loadVideo();//加载视频
                            }else {
                                // A failed page load resets "DiPager" to 1 and, when the failed
                                // page was not 1, loads page 1 once; a failure on page 1 is not
                                // retried, so this cannot loop.
                                dismissLoading();
                                SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
                                sharedPreferences.edit().putInt("DiPager", 1).commit();
                                hasError = true;
                                if (ValidateUtil.isNotNull(describeData)) {
                                    showToast(describeData.getMsg());
                                } else {
                                    showToast(requestFailedTip);
                                }
                                if (pageNo != 1) {
                                    pageNo = 1;
                                    bindContent();
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            hasError = true;
                            showToast(networkErrorTip);
                        }

                        @Override
                        public void onFinish() {
                            SharedPreferenceUtil.put(getActivity(), parentCode+questionCode+"lastData",
                                    GsonUtil.toJson(new SaveLastData(questionId, lastClick)));
                            dismissLoading();
                        }
                    });
        }
    }

    /**
     * True only when a response parsed and holds at least one question; every caller then reads
     * index 0.
     */
    private boolean hasValidQuestion() {
        return ValidateUtil.isNotNull(describeData)
                && ValidateUtil.isNotNull(describeData.getData())
                && ValidateUtil.isCollectionNotEmpty(describeData.getData().getDatas())
                && describeData.getData().getDatas().size() > 0;
    }

    /**
     * Builds the position label; showPage + 1 is an int sum before the string joins, so showPage 0
     * of 20 gives "1/20".
     */
    private void updateProblemNum() {
        String problemNum = showPage + 1 + "/" + showPageAll;
        tvProblemNum.setText(problemNum);
    }

    /**
     * Click dispatcher for the bound views; each branch handles one view id.
     */
    @OnClick({R.id.iv_answer, R.id.iv_next, R.id.is_vip, R.id.iv_left, R.id.iv_right, R.id.iv_voicePlay, R.id.asq_review, R.id.asq_share, R.id.floatButton, R.id.tv_discern})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_answer:
                // The result page opens only when a score exists, from a fresh test or restored
                // from the cache.
                if (resultBack != null && resultBack.getData() != null) {
                    //跳转到测评结果页
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", resultBack);
                    bundle.putString("title", tvTitle.getText().toString());
                    bundle.putString("questionCode", questionCode);
                    bundle.putString("keywords", keywords);
                    bundle.putString("keywordCount", "" + keywordCount);
                    bundle.putString("notKeywordCount", "" + notKeywordCount);
                    navigateToWithBundle(RecordResultActivity.class, bundle);
                }
                break;

            case R.id.iv_right:
                PrivilegeCenterActivity.start3(this, 0);
                break;

            case R.id.is_vip:
                // A missing login or empty token opens the login screen instead of the privilege
                // centre.
                if (!AppContext.isLogin || TextUtils.isEmpty(HttpUrl.token)){
                    LoginActivity.openLogin(this, true);
                }else {
                    navigateTo(PrivilegeCenterActivity.class);
                }
                break;

            // Stops any video and records the practice result before closing.
            case R.id.iv_left:
                NiceVideoPlayerManager.getInstance().stop();
                setPracticeResult();
                finish();
                break;
            case R.id.asq_review:
                MobclickAgent.onEvent(this, "oral_practice_comment");
                PronunciationReviewA.start(this, testType);
                break;
            case R.id.asq_share:
                // The share id is read at tap time, so it reflects the latest upload or the
                // restored cache entry.
                shareId = UploadRecordUtil.shareId;
                showSharePopup(view, this);
                break;
            // Stops the player and other playback before any change of question so no audio
            // carries over.
            case R.id.iv_next:
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.pause();
                        voiceProgress.setProgress(0);
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
               }
                pauseFragmentPlayback();
                NiceVideoPlayerManager.getInstance().stop();
                if (!hasError) {
                    // Advances only while pageNo is below the total count and showPage is not on
                    // the last list position. For example with showPageAll 20, showPage 18 moves
                    // to 19 and loads it, while at 19 the last-problem toast shows instead.
                    if (pageNo < questionIndex) {
                        resetState();
                        answerCount = 1;
                        voiceListData = null;
                        if (showPage < showPageAll - 1) {
                            showPage++;
                            EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                            if (titlesData != null && titlesData.getData() != null){
                                if (titlesData.getData().size() > 0){
                                    // The next page number comes from the title list at the new
                                    // position, so pages need not be consecutive.
                                    pageNo = titlesData.getData().get(showPage).getOrderId();
                                }
                            }
                            MobclickAgent.onEvent(this, "Exercise_s_di_next");
                            SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
                            // Both the page and the filter setting are stored before the reload.
                            sharedPreferences.edit().putInt("DiPager", pageNo).commit();
                            sharedPreferences.edit().putInt("DiScreen", describeScreen).commit();
                            bindContent();
                        } else {
                            showToast(lastProblemTip);
                        }
                    } else {
                        showToast(lastProblemTip);
                    }
                } else {
                    // After a failed load the same question is reloaded instead of moving on.
                    resetState();
                    answerCount = 1;
                    voiceListData = null;
                    bindContent();
                }
                break;
            case R.id.iv_voicePlay:
                // Ignored while recording. The StopPlayingEvent with type 2 asks other players to
                // stop; stopOtherPlaying here reacts only to types 3 and 4, so it does not pause
                // this player.
                if (!PlayAudioListener.isRecording) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    } else {
                        mediaPlayer.start();
                        ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
                        startProgressUpdate();
                    }
                    EventBus.getDefault().post(new StopPlayingEvent(2));
                }
                break;
            case R.id.floatButton:
                // Opens the split view at the screen height minus 300 dp.
                int height = ScreenUtil.getScreenHeight2(getActivity()) - DensityUtil.dip2px(getActivity(), 300);
                mSplit.show(height);
                break;
            case R.id.tv_discern:
                //语音识别
                MyCustomPopUtil.speechRecogDialog(this, keywords, keywordCount, notKeywordCount);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the self-repeating message 6 loop that moves the progress bar.
     */
    private void startProgressUpdate() {
        progressMessage = Message.obtain(handler, 6);
        progressMessage.sendToTarget();
    }

    /**
     * Switches the header between the preparation look (Prepare label, record-time hint shown) and
     * the recording look (Time label, record hint shown); it returns early if the views are not
     * bound.
     */
    private void updateRecordStateUi() {
        if ((tvCurTime == null) || (tvCurType == null))
            return;
        if (isPreparing) {
            asqCl.setText("You have");
            asqCl.setVisibility(View.VISIBLE);
            asqCl2.setVisibility(View.VISIBLE);
            tvRecordTime.setVisibility(View.VISIBLE);
            tvCurType.setText("Prepare:");
            tvCurTime.setTextColor(Color.parseColor("#3399ff"));
            tvRecordHint.setVisibility(View.GONE);
        } else {
            tvRecordHint.setVisibility(View.VISIBLE);
            tvRecordHint.setText(R.string.Record_hint);
            asqCl.setVisibility(View.GONE);
            asqCl2.setVisibility(View.GONE);
            tvRecordTime.setVisibility(View.GONE);
            tvCurType.setText("Time:");
            tvCurTime.setTextColor(Color.parseColor("#1e74c9"));
        }
    }

    /**
     * Record button. A tap during preparation ends the countdown at once; a tap while recording
     * stops and scores the answer.
     */
    @OnClick(R.id.iv_record)
    void recordClick(){
        //1.更新记录时间倒计时ui状态
        if (isPreparing) {
            isPreparing = false;
            updateRecordStateUi();
            handler.removeMessages(13);
            pendingMessage = Message.obtain(handler, 12);
            pendingMessage.sendToTarget();
        }

        //1.停止 音频文件播放
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
        }

        //2.停止其他声音
        EventBus.getDefault().post(new StopPlayingEvent(4));

        //3.开始录音
        if (RecordCSUtils.isNullEngine()) {
            // Non-members need energy above zero to start; with none left the energy dialog shows.
            // Members skip that check and also pause the video player.
            if (HttpUrl.vipState == 0) {
                if (HttpUrl.energy != 0) {
                    if (!PlayAudioListener.isRecording) {
                        // Navigation stays disabled until message 681 arrives after the engine
                        // result.
                        ivNext.setEnabled(false);
                        ivLeft.setEnabled(false);
                        tvProblemNum.setEnabled(false);
                        startRecordWithPermission(this);
                    } else {
                        stopRecording2();
                    }
                } else {
                    ShowPopWinowUtil.showEnergyShortDialog(this);
                }
            } else {
                if (!PlayAudioListener.isRecording) {
                    NiceVideoPlayerManager.getInstance().pausePlayer();
                    ivNext.setEnabled(false);
                    ivLeft.setEnabled(false);
                    tvProblemNum.setEnabled(false);
                    startRecordWithPermission(this);
                } else {
                    stopRecording2();
                }
            }
        } else {
            showToast(engineErrorTip);
        }

    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置播放流类型
    }


    /**
     * Loads a clip for playback. stop and reset put the player back in its idle state, the only
     * state that accepts a new data source, and prepareAsync returns at once. An empty or null
     * path only shows a toast.
     */
    public void prepareAudio(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if ((path != null) && (path.length() > 0)) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();//重置为初始状态
                mediaPlayer.setDataSource(path);//文件路径
                mediaPlayer.prepareAsync();//准备

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        voiceProgress.setMax(100);
                    }
                });
                //播放器播放完成事件
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer arg0) {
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
     * Abandons the current attempt: stops the timer and any recording, clears the flags and
     * deletes the record cache directory, so unsaved local recordings are lost.
     */
    private void resetState() {
        cancelCountdown();
        if (recorder != null && recorder.isRecording()) {
            stopRecording();
        }
        PlayAudioListener.isRecording = false;
        playCount = 0;
        FileUtil.deleteDir(Constants.getRecordCacheDir());
    }

    /**
     * Starts a scored attempt only when the current question has reference answers: it stops other
     * audio, starts the recording timer, then starts the engine.
     */
    private void startEvaluation() {
        if (describeData != null && describeData.getData().getDatas() != null &&
                describeData.getData().getDatas().get(0).getReferenceAnswers() != null) {
            if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                PlayAudioListener.currentListener.stop();
            }
            startCountdown();
            // Always three LmText entries, each marked with answer "1", filled from the first
            // three reference answers. With two reference answers the third entry is added without
            // text.
            RefText refText = new RefText();
            List<LmText> lmText = new ArrayList<LmText>();
            LmText text1 = new LmText();
            text1.setAnswer("1");
            LmText text2 = new LmText();
            text2.setAnswer("1");
            LmText text3 = new LmText();
            text3.setAnswer("1");
            text1.setText(describeData.getData().getDatas().get(0).getReferenceAnswers().get(0));
            if (describeData.getData().getDatas().get(0).getReferenceAnswers().size() > 1) {
                text2.setText(describeData.getData().getDatas().get(0).getReferenceAnswers().get(1));
            }
            if (describeData.getData().getDatas().get(0).getReferenceAnswers().size() > 2) {
                text3.setText(describeData.getData().getDatas().get(0).getReferenceAnswers().get(2));
            }
            lmText.add(text1);
            lmText.add(text2);
            lmText.add(text3);
            refText.setLmTextList(lmText);
            // The wait limit is maxRecordingTime in milliseconds, e.g. 40 seconds gives 40000.
            startEngine(CoreType.en_oesy_exam, refText,
                    describeData.getData().getDatas().get(0).getMaxRecordingTime() * 1000);

            PlayAudioListener.isRecording = true;
        }
    }

    /**
     * runOnUiThread runs the stop directly on the UI thread, or posts it there from another
     * thread, so the engine callbacks can call this.
     */
    private void stopRecordingOnUi(boolean one) {
        runOnUiThread(() -> onRecordStopped(one));
    }

    /**
     * one true abandons the attempt: the recognizer is cancelled and no scoring animation shows.
     * false ends it normally: the scoring animation starts and the recognizer is stopped so it can
     * deliver results.
     */
    private void onRecordStopped(boolean one) {
        if (!one){
            handler.sendEmptyMessage(940);
        }
        cancelCountdown();
        if (one) {
            RecogUtils.cancel();
        } else {
            RecogUtils.stop();
        }
        PlayAudioListener.isRecording = false;
        playCount = 0;
    }

    /**
     * Normal stop, used by the record button, the timer, the dialog and its timeout; the answer
     * goes on to be scored.
     */
    private void stopRecording2() {
        stopRecordingOnUi(false);
    }

    /**
     * A finished local recording is appended and message 1 loads it into the player.
     */
    @Override
    protected void onRecordResult(String path, int recordTime) {
        AudioData data = new AudioData(path, recordTime);
        audioList.add(data);
        Message.obtain(handler, 1).sendToTarget();
    }

    /**
     * Built on first use with the recording limit at that time; cancelCountdown sets it back to
     * null so the next start builds a new one with the current question's limit.
     */
    private MyCountDownTimer countDownTimer;
    /**
     * When the timer runs out, the recording stops normally and is scored.
     */
    private void startCountdown() {
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(maxRecordingTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }
                @Override
                public void onFinish() {
                    stopRecording2();
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Safe to call when no timer exists; many stop paths call it.
     */
    private void cancelCountdown() {
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Releases the player, deletes the record cache, unregisters the screen listener and cancels
     * the recognizer before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        cancelCountdown();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        FileUtil.deleteDir(Constants.getRecordCacheDir());
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
        RecogUtils.cancel();
        super.onDestroy();
    }

    /**
     * Binds the annotated fields and click handlers to this activity's views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Parsed engine result for the latest attempt; message 99 overwrites its fluency and overall
     * with the server's values, and messages 680 and the share texts read it.
     */
    private DIScore score = null;
    private List<AudioData> audioDataList = new ArrayList<>();
    /**
     * Reset to 1 on every question change.
     */
    private int answerCount = 1;
    /**
     * Starts the engine and recognizer with a hint made of the question's kword and question text
     * joined. Both result fields are cleared first, so finishScoring waits for both callbacks of
     * this attempt.
     */
    private void startEngine(CoreType coreType, RefText refText, long maxWaitTime) {
        String word = "";
        if (describeData != null &&
                describeData.getData() != null
                && describeData.getData().getDatas() != null
                && describeData.getData().getDatas().get(0) != null) {
            word = describeData.getData().getDatas().get(0).getKword()
                    + describeData.getData().getDatas().get(0).getQuestion();
        }

        MobclickAgent.onEvent(this, "pte_post_count");
        baiduResult = null;
        chivoxResult = null;
        RecogUtils.start(coreType, refText, maxWaitTime, word, new AIEngine.aiengine_callback() {
            @Override
            public int run(byte[] id, int type, byte[] data, int dataLen) {
                // Type 1 carries the engine's JSON result; any other type is reported as an engine
                // start failure.
                if (type == 1) {
                    Log.d("AIEngine", "call back token id: " + new String(id));
                    String reult = new String(data, 0, dataLen).trim();
                    chivoxResult = reult;
                    Log.i("BaseOralActivity", "chivoxResult: "+ reult);
                    score = GsonUtil.fromJson(reult, DIScore.class);
                    String url = score.getAudioUrl();
                    // A non-empty error abandons the attempt with the network toast and reports
                    // the error details to analytics.
                    if (!TextUtils.isEmpty(score.getError())) {
                        String errId = score.getErrId();
                        showToast("您当前网络环境下语音测评不稳定，建议更换网络或稍后尝试");
                        stopRecordingOnUi(true);
                        MobclickAgent.reportError(DIIActivity.this, "choxfailed，errorTime:" +
                                System.currentTimeMillis() + "，MobileType:" + MobileInfoUtils.getMobileType() +
                                "，MobileName:" + Build.MODEL +
                                "，errorCode:" + type +
                                "，tipId:" + errId +
                                "，errorMsg:" + score.getError());
                    }
                    Log.i("BaseOralActivity", "run: "+ url);
                    if (score != null && score.getResult() != null) {
                        if (url != null) {
                            String domain = "";
                            if(url.indexOf(":") != -1){
                                domain = url.substring(0,  url.indexOf(":"));
                            }
                            String path = "";
                            if(url.indexOf("/") != -1){
                                path = url.substring(url.indexOf("/"), url.length());
                            }
                            String targetUrl = "http://" + domain + path + ".mp3";
                            String fileName = domain + path + ".mp3";
                            if(score.getResult() != null){
                                // The new clip replaces any earlier one; its length is the
                                // engine's wavetime divided by 1000.
                                AudioData audioData = new AudioData(targetUrl, (int) score.getResult().getWavetime() / 1000 );
                                audioList.clear();
                                audioList.add(audioData);
                            }
                            Message.obtain(handler, 1).sendToTarget();
                            String voiceDir = Constants.getVoiceFileDir();
                            // The download is passed userId + questionId; setupDescribeView looks
                            // for a file of that name plus .mp3 in the same directory.
                            DownLoadFileUtils.downloadFile(DIIActivity.this, targetUrl, voiceDir, HttpUrl.userId + questionId,  fileName);
                        }
                        if(score.getResult() != null && score.getResult().getInfo() != null){
                            // Quality tips map to toasts: 10000 no sound, 10001 to 10003
                            // incomplete recording, 10004 low volume, 10005 noise; other ids show
                            // nothing.
                            if(score.getResult().getInfo().getTipId() == 10001.0 ||
                                    score.getResult().getInfo().getTipId() == 10002.0 ||
                                    score.getResult().getInfo().getTipId() == 10003.0) {
                                showToast(recordingIncompleteTip);
                            } else if(score.getResult().getInfo().getTipId() == 10000.0){
                                showToast(noSoundTip);
                            } else if(score.getResult().getInfo().getTipId() == 10004.0){
                                showToast(recordingLowTip);
                            } else if(score.getResult().getInfo().getTipId() == 10005.0) {
                                showToast(recordingNoisyTip);
                            }
                            // When the recognition text has already arrived the score is posted
                            // here; otherwise recogCallbackResult posts it when the text comes.
                            if(baiduResult != null && chivoxResult != null){
                                finishScoring();
                            }
                        }
                    }
                    // Sent after every type 1 result, with or without error, so navigation is
                    // re-enabled.
                    pendingMessage = Message.obtain(handler, 681);
                    pendingMessage.sendToTarget();
                } else {
                    String result = new String(data, 0, dataLen).trim();
                    Log.i("BaseOralActivity", "run: "+ result);
                    MobclickAgent.reportError(DIIActivity.this, "choxfailed，errorTime:" +
                            System.currentTimeMillis() + "，MobileType:" + MobileInfoUtils.getMobileType() +
                            "，MobileName:" + Build.MODEL +
                            "，errorCode:" + type +
                            "，errorMsg:（初始化引擎失败）" + result);
                }
                // Any engine callback closes the scoring dialog.
                if(scoringDialog != null && scoringDialog.isShowing()){
                    scoringDialog.dismiss();
                }
                return 0;
            }
        }, new AIEngine.aiengine_callback() {
            @Override
            public int run(byte[] id, int type, byte[] data, int dataLen) {
                // Recognition callback: the text goes into baiduResult and is also posted as an
                // event, which recogCallbackResult handles.
                String token = new String(id);
                String result = new String(data, 0, dataLen).trim();

                AITestResultBean resultBeans = GsonUtil.fromJson(result, AITestResultBean.class);
                if (resultBeans != null && resultBeans.getResult() != null) {
                    baiduResult = resultBeans.getResult().getRec();
                }
                if (!TextUtils.isEmpty(baiduResult)) {
                    EventBus.getDefault().post(new VoiceReogResultEvent(baiduResult));
                }
                return 0;
            }
        });
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 12.5 dp at density 2.0 gives
     * 25.5, stored as 25.
     */
    public int dpToPx(Context context, float dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        int pixel = (int) (dp * density + 0.5f);
        return pixel;
    }

    /**
     * First call builds the two tabs for the current question; later calls send message 1417 with
     * the new question id to both fragments. With recording true it also starts the preparation
     * countdown. It then restores any cached score and shows the question's post content.
     */
    private void setupDescribeView(boolean recording) {
        if(tabInitState == 0){
            if(!isFinishing()){
                GlideUtil.loadUrl(HttpUrl.avatarUrl, usericon);
            }
            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
            tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
            tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
            tablayout.setTextUnselectColor(Color.parseColor("#333333"));

            pageTitles.add(interactTitle);
            pageTitles.add(commentTitle);

            fragments.add(PracticeDetailVoiceFragment.newInstance(2,
                    describeData.getData().getDatas().get(0).getId()));
            fragments.add(PracticeDetailVoiceFragment.newInstance(3,
                    describeData.getData().getDatas().get(0).getId()));


            vpB.setAdapter(pagerAdapter);
            vpB.setPagingEnabled(true);
            tablayout.setViewPager(vpB);

            tabInitState++;
        }else{
            if (fragments != null && fragments.size() > 1
                    && fragments.get(0) != null
                    && fragments.get(1) != null
                    && fragments.get(0).handler != null
                    && fragments.get(1).handler != null) {
                Message.obtain(fragments.get(0).handler, 1417,
                        describeData.getData().getDatas().get(0).getId()).sendToTarget();
                Message.obtain(fragments.get(1).handler, 1417,
                        describeData.getData().getDatas().get(0).getId()).sendToTarget();
            }
        }

        // Seeking converts the bar percentage back to milliseconds, e.g. 50 on a 60000 ms clip
        // seeks to 30000, and resumes playback.
        voiceProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
           @Override
           public void onStopTrackingTouch(SeekBar seekBar) {
               int pos = seekBar.getProgress()*mediaPlayer.getDuration()/100;
               mediaPlayer.seekTo(pos);
               mediaPlayer.start();
               ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
           }
           @Override
           public void onStartTrackingTouch(SeekBar seekBar) {
           }
           @Override
           public void onProgressChanged(SeekBar seekBar, int progress,
                                         boolean fromUser) {}
       });

        if (recording) {
            prepareRecordUi();

            updateRecordStateUi();

            // The tick is only queued here and handled after this method returns, so it already
            // sees the countdownSeconds value set on the next line.
            timerMessage = Message.obtain(handler, 13);
            timerMessage.sendToTarget();
            countdownSeconds = describeData.getData().getDatas().get(0).getStartRecordAfter();
            GlideUtil.loadUrl(describeData.getData().getDatas().get(0).getImagePath(), ivQuestion);
            ivQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(1406);
                }
            });

            tvRecordTime.setText(String.valueOf(describeData.getData().getDatas().get(0).getMaxRecordingTime()));
        }

        // A cached score for this user and question means the question was answered before.
        String jsonStr = PreferencesUtil.getString(this, "voiceDomain"+HttpUrl.userId+questionId);

        if (jsonStr != null){
            try {
                // When the downloaded recording exists, a temporary player is prepared
                // synchronously just to read its length and is released in finally; the clip then
                // replaces audioList and message 1 loads it.
                if(new File(Constants.getVoiceFileDir() + HttpUrl.userId + questionId + ".mp3").exists()){
                    llVoiceProgressBar.setVisibility(View.VISIBLE);
                    mNoVoice.setVisibility(View.GONE);
                    MediaPlayer mMediaPlayer = new MediaPlayer();
                    try {
                        mMediaPlayer.setDataSource(Constants.getVoiceFileDir() + HttpUrl.userId + questionId + ".mp3");
                        mMediaPlayer.prepare();
                        AudioData data = new AudioData(Constants.getVoiceFileDir() + HttpUrl.userId + questionId + ".mp3",
                                mMediaPlayer.getDuration()/1000);
                        if (ValidateUtil.isCollectionNotEmpty(audioList)){
                            audioList.clear();
                        }
                        audioList.add(data);
                        Message.obtain(handler, 1).sendToTarget();
                    } finally {
                        mMediaPlayer.release();
                    }
                }else {
                    llVoiceProgressBar.setVisibility(View.GONE);
                    mNoVoice.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }


            // Restores the bars, ring and keyword figures from the cache. Keyword counts are
            // stored as strings, and an empty one counts as 0.
            DescribeImageData.DataBean.DatasBean.VoiceDomainBean resultJson = GsonUtil.fromJson(jsonStr,
                    DescribeImageData.DataBean.DatasBean.VoiceDomainBean.class);
            UploadRecordUtil.shareId = resultJson.getId();
            diFlue.setVisibility(View.VISIBLE);
            diFluel.setVisibility(View.VISIBLE);
            //综合回答
            diOverall.setVisibility(View.VISIBLE);
            diOverallL.setVisibility(View.VISIBLE);
            //读音
            diPron.setVisibility(View.VISIBLE);
            diPronL.setVisibility(View.VISIBLE);
            //内容完整度
            diContent.setVisibility(View.VISIBLE);
            diContentL.setVisibility(View.VISIBLE);

            llShare.setVisibility(View.VISIBLE);
            diFlue.setText(""+ resultJson.getFluency());
            diFluel.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, (float)(resultJson.getFluency() * screenScale / 0.9)), dpToPx(this, 12.5f)));//语音流利度
            diOverall.setText(""+ resultJson.getOverall());
            diOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, (float)(resultJson.getOverall() * screenScale / 0.9)), dpToPx(this, 12.5f)));//综合回答
            diPron.setText(""+ resultJson.getPronunciation());
            diPronL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, (float)(resultJson.getPronunciation() * screenScale / 0.9)), dpToPx(this, 12.5f)));//读音
            diContent.setText(""+ resultJson.getIntegrity());
            diContentL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, (float)(resultJson.getIntegrity() * screenScale / 0.9)), dpToPx(this, 12.5f)));//内容完整度
            keywords = resultJson.getKeywords();
            keywordCount = Integer.parseInt(TextUtils.isEmpty(resultJson.getKeywordCount())?"0":resultJson.getKeywordCount());
            notKeywordCount = Integer.parseInt(TextUtils.isEmpty(resultJson.getNotKeywordCount())?"0":resultJson.getNotKeywordCount());
            //圆环显示分数
            ivAnswer.setImageResource(R.drawable.test_0105);
            mOverScore.setText("" + resultJson.getOverall());
            mOverScore.setVisibility(View.VISIBLE);

            // A GetBack is rebuilt from the cache so the answer button and result page work
            // without a new test.
            resultBack = new GetBack();
            resultBack.setData(new GetBack.DataBean());

            resultBack.getData().setId(resultJson.getId());
            if (audioList != null){
                if (audioList.size() > 0){
                    resultBack.getData().setRecordPath(audioList.get(0).getPath());
                    resultBack.getData().setRecordDuration(audioList.get(0).getAudioLength());
                }
            }
            resultBack.getData().setFluency(resultJson.getFluency());
            resultBack.getData().setOverall(resultJson.getOverall());
            resultBack.getData().setPronunciation(resultJson.getPronunciation());
            resultBack.getData().setIntegrity(resultJson.getIntegrity());
            resultBack.getData().setQuestionId(questionId);
        }else{
            llShare.setVisibility(View.GONE);
            llVoiceProgressBar.setVisibility(View.GONE);
            mNoVoice.setVisibility(View.VISIBLE);
        }
        // The floating button that opens the post content shows only when the question has
        // non-empty content, which is rendered as HTML and scrolls.
        postContent = describeData.getData().getDatas().get(0).getPostContentFiltered();
        if(postContent == null || postContent.isEmpty()){
            floatButton.setVisibility(View.GONE);
            mContent.setText("");
        } else{
            floatButton.setVisibility(View.VISIBLE);
            mContent.setText(Html.fromHtml(postContent));
            mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    /**
     * Sticky subscriber, so it also receives the last posted count if that was posted before
     * registration; the first tab title shows the count in brackets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlerLeaveMessageSum(InteractionSumtEvent event) {
        if (tablayout != null) {
            if (tablayout.getTitleView(0) != null) {
                tablayout.getTitleView(0).setText(interactTitle + "(" + event.getInteractionSum() + ")");
            }
        }
    }
    /**
     * 0 until setupDescribeView has built the tabs once.
     */
    private int tabInitState = 0;
    /**
     * The recording dialog has started: begin the scored attempt.
     */
    @Override
    public void onRecordStart() {
        startEvaluation();
    }

    /**
     * The recording dialog was cancelled: stop without scoring.
     */
    @Override
    public void onRecordCancel() {
        cleanupRecording();
    }

    /**
     * Dismissing the dialog ends the recording normally, so it is scored.
     */
    @Override
    public void onDialogDismissed() {
        stopRecording2();
    }

    /** The dialog's stop ends the recording normally, so it is scored. */
    @Override
    public void onRecordTimeout() {
        stopRecording2();
    }

    /**
     * Cancel path: clears the flag, stops the test manager and the timer, but does not stop the
     * recognizer or start the scoring animation.
     */
    private void cleanupRecording() {
        PlayAudioListener.isRecording = false;
        voiceTestManager.stopTest();
        cancelCountdown();
    }

    /**
     * Switches to the comment tab once its title view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cutToMessageTab(CutToMessageEvent event) {
        if (tablayout != null) {
            if (tablayout.getTitleView(1) != null) {
                tablayout.setCurrentTab(1);
            }
        }
    }

    /**
     * Resets the count so the next loads post the unfold event again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoUnfoldEvent(VideoFraUnfoldEvent event) {
        videoClickCount = 0;
    }

    /**
     * Refreshes the list filters and the position label after a load started from a video link.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoIntentLoadFinish(VideoIntentLoadFinishEvent event) {
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        updateProblemNum();//更新题目编号
    }

    /**
     * Types 3 and 4 pause this screen's player; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopOtherPlaying(StopPlayingEvent event) {
        if (event.voiceType == 3 ) {
           //1.停止 音频文件播放
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            }
        }else if (event.voiceType == 4){
            //1.停止 音频文件播放
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            }
        }
    }

    /**
     * Calls tryLazyLoad on the interaction tab fragment when the fragment list is not empty.
     */
    private void pauseFragmentPlayback() {
        if (ValidateUtil.isCollectionNotEmpty(fragments)) {
            ((PracticeDetailVoiceFragment) fragments.get(0)).tryLazyLoad();
        }
    }

    /**
     * Keeps the first recognition text of the attempt; an engine error in the event abandons the
     * attempt. The score is posted only when both results and a parsed score are present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recogCallbackResult(VoiceReogResultEvent event) {
        if (baiduResult == null) {
            baiduResult = event.getBaiDuResult();
            if (event.isOnEnginError()) {
                stopRecordingOnUi(true);
                if (scoringDialog != null && scoringDialog.isShowing()) {
                    scoringDialog.dismiss();
                }
            }
        }
        if (baiduResult != null && chivoxResult != null) {
            if (score != null && score.getResult() != null) {
                finishScoring();
            }
        }
    }

    /**
     * The engine score and the recognised text of this attempt are both in: the score is posted
     * with the text, and the server's answer comes back as message 99.
     */
    private void finishScoring() {
        // Fluency is the engine score times 25 and truncated, so 3.2 becomes 80; overall is
        // truncated and wavetime rounded. Clearing chivoxResult afterwards stops the other
        // callback path from posting the same attempt again.
        long wavetime = Math.round(score.getResult().getWavetime());
        int fluency = (int) (score.getResult().getDetails().getFluency().getScore() * 25);
        int overall = (int) score.getResult().getOverall();
        int id = describeData.getData().getDatas().get(0).getId();
        UploadRecordUtil.postVoiceTest(wavetime, score.getRecordId(), fluency, overall, 0, id,
                score.getAudioUrl(), chivoxResult, requestTag, this, baiduResult);
        chivoxResult = null;
    }

    private void prepareRecordUi() {

    }

    /**
     * Pager over the shared fragments and pageTitles lists; the counts come straight from them.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        /**
         * Overridden without calling super, so pages scrolled away are not detached.
         */
        @Override
        //销毁
        public void destroyItem(ViewGroup container, int position, Object object) {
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
    }

    /**
     * Shows the share sheet. On screens with a ratio above 1.95 it takes the decor view's size
     * instead of MATCH_PARENT.
     */
    public void showSharePopup(View view, final BaseCompatActivity activity) {
        View viewMian = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        PopupWindow popupWindow = new PopupWindow(this);
        if(HttpUrl.screenRatio > 1.95){
            popupWindow.setWidth(getWindow().getDecorView().getWidth());
            popupWindow.setHeight(getWindow().getDecorView().getHeight());
        }else{
            popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        View popupContent = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style03, null);
        popupWindow.setContentView(popupContent);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindow.setOutsideTouchable(false);
        // 获取焦点
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(viewMian);
        final ImageView testShareUrl = popupContent.findViewById(R.id.test_share_url);
        final ImageView testShareApp = popupContent.findViewById(R.id.test_share_app);
        ImageView testShareLink = popupContent.findViewById(R.id.test_share_link);
        RelativeLayout testShareBack = popupContent.findViewById(R.id.test_share_back);
        // Copies the share link built from shareId and questionId to the clipboard.
        testShareLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(WxShareUtil.shareUrl + shareId + "&questionId=" + questionId);
                showToast(sentToFriendsTip);
                popupWindow.dismiss();
            }
        });
        testShareBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Shares the link with mode 2. Without an engine score the text uses the overall shown on
        // screen, otherwise the engine overall truncated to an int.
        testShareUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareType = 1;
                if(score == null){
                    WxShareUtil.shareUrl(activity, "我的DI测评结果：" +
                                    diOverall.getText().toString(), "快来示例PTE中挑战新纪录！",
                            WxShareUtil.shareUrl + shareId + "&questionId=" + questionId, 2, R.drawable.di_h5);
                }else{
                    WxShareUtil.shareUrl(activity, "我的DI测评结果：" + (int)score.getResult().getOverall(),
                            "快来示例PTE中挑战新纪录！", WxShareUtil.shareUrl + shareId + "&questionId=" + questionId, 2, R.drawable.di_h5);
                }
                popupWindow.dismiss();
            }
        });
        // With the app installed, an app share needs a shareId other than -1; without it, the link
        // is shared with mode 1 instead.
        testShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareType = 1;
                if (WxShareUtil.isWxInstall(activity)) {
                    if(shareId == -1){
                        showToast(uploadFailedTip);
                    }else {
                        if(score == null){
                            WxShareUtil.shareAppTest(activity, shareId, "DI", "我的DI测评结果：" +
                                            diOverall.getText().toString(),"");
                        }else{
                            WxShareUtil.shareAppTest(activity, shareId, "DI", "我的DI测评结果：" +
                                            (int)score.getResult().getOverall(),"");
                        }
                        popupWindow.dismiss();
                    }
                }else{
                    if(score == null){
                        WxShareUtil.shareUrl(activity, "我的DI测评结果：" +
                                        diOverall.getText().toString(), "快来示例PTE中挑战新纪录！",
                                WxShareUtil.shareUrl + shareId + "&questionId=" + questionId, 1, R.drawable.di_h5);
                    }else{
                        WxShareUtil.shareUrl(activity, "我的DI测评结果：" + (int)score.getResult().getOverall(),
                                "快来示例PTE中挑战新纪录！", WxShareUtil.shareUrl + shareId + "&questionId=" + questionId, 1, R.drawable.di_h5);
                    }
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * After a share that earned energy (states 3 or 6, non-members only), it redraws the counter,
     * shows the energy dialog once and resets the state to 0 so it does not show again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (HttpUrl.vipState != 1 && (HttpUrl.shareEnergyState == 3 || HttpUrl.shareEnergyState == 6)){
            testVipCount.setText("x" + HttpUrl.energy);
            if (HttpUrl.energy == 0) {
                testVipCount.setTextColor(Color.parseColor("#f84352"));
            } else {
                testVipCount.setTextColor(Color.parseColor("#4c3f1f"));
            }
            ShowPopWinowUtil.showShareEnergyDialog(this, HttpUrl.shareEnergyState);
            HttpUrl.shareEnergyState = 0;
        }
        MobclickAgent.onResume(this);
    }

    /**
     * Leaving the screen pauses playback and resets the play icon; errors from the player are only
     * logged.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (mediaPlayer != null){
            try{
                if(mediaPlayer.isPlaying()){
                    // pause() keeps the player prepared, so start() can resume playback later.
                    mediaPlayer.pause();
                    if(ivVoicePlay != null){
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }



}
