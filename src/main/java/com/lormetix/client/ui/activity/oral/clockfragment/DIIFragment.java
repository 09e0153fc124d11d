/*
 * Runs one describe-image speaking question inside a paged question activity: it fetches the
 * question, shows its picture, a prepare countdown and then an elapsed timer, records an answer
 * through the scoring engine, plays the answer back and shows its scores. onFirstHidden requests
 * the question and, on success, bindQuestionData builds the two discussion tabs, starts the
 * countdown messages and restores a score and mp3 cached earlier for the same user and question.
 * Recording runs recordClick, startRecording, startEvaluation and startEngine; the engine's score
 * callback and the recognised-text event each call uploadWhenBothArrived, which uploads once both
 * have arrived. Timer ticks, playback progress and score results reach the views through numbered
 * messages on the inherited handler, and paging goes through messages to the host activity's
 * handler or EventBus events.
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
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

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
import com.lormetix.client.entity.oral.DescribeImageData;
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
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.experience.PracticeDetailVoiceFragment;
import com.lormetix.client.ui.activity.oral.RecordResultActivity;
import com.lormetix.client.ui.activity.oral.adapter.AudioAdapter;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.base.BaseOralAudioFragment;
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
import com.lormetix.client.widgets.fabbutton.FabButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;
import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Message codes handled below: 1 loads the first recording, 6 polls playback every 500 ms, 13 runs
 * the prepare countdown and 12 the elapsed timer each second, 99 applies a GetBack result, 680
 * shows fluency, 681 re-enables paging, 108 resets the answer icon, 321 builds the completion
 * button, 821 notifies the activity, 1405/1406 drive the image popup, 1736 resets, 6677 aborts
 * recording and 261747 toggles the collection.
 */
@SuppressLint("ValidFragment")
public class DIIFragment extends BaseOralAudioFragment {

    /**
     * Leaves dataId, totalCount and currentIndex at 0 and loadOnCreate false, so the question
     * request then sends id 0 and the counter reads 0/0.
     */
    public DIIFragment() {
    }

    private AudioAdapter audioAdapter;

    /**
     * Recognised text of the current attempt; null until the engine or a VoiceReogResultEvent
     * supplies it, and reset when a new attempt starts or the pair is uploaded.
     */
    private String recogResult;

    /**
     * 题目信息
     */
    private DescribeImageData imageData;

    /**
     * Built in initData; dismissed after each score callback and when a recognition event reports
     * an engine error.
     */
    private LoadingDialog scoringDialog;

    /**
     * Pauses answer playback when the screen turns off; unregistered in onDestroyView.
     */
    private ScreenListener screenListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oral_di2;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.0, 12.5 dp gives
     * 12.5 × 2 + 0.5 = 25.5, truncated to 25 px.
     */
    public int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Runs on the inherited handler's thread, so every view update here is serialized with the
     * timers and callbacks that post these codes; several cases reschedule themselves, and
     * onFirstHidden stops all of them with removeCallbacksAndMessages(null).
     */
    @Override
    protected void onHandleMessage(@NonNull Message msg) {
        switch (msg.what) {
            //加载答案音频文件到播放器
            case 1:
                //如果音频队列不为空
                if (audioList.size() != 0) {
                    // Only entry 0 is shown and loaded, so whatever should play must sit at the
                    // front; playAudio only prepares it, and playback starts from iv_voicePlay or
                    // a seek.
                    tvDuration.setText(audioList.get(0).getAudioLengthStr());
                    playAudio(audioList.get(0).getPath());
                }
                break;
            // Progress poll: percentage = position × 100 / duration, e.g. 30 000 ms of 120 000 ms
            // gives 25. It repeats every 500 ms until the completion listener removes code 6 or
            // the view is gone.
            case 6:
                if (voiceProgress != null) {
                    try {
                        int currentPosition = player.getCurrentPosition();
                        int total = player.getDuration();
                        // An unprepared player or a zero duration throws here; the exception is
                        // printed and polling still continues.
                        voiceProgress.setProgress(currentPosition * 100 / total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessageDelayed(6, 500);
                }
                break;
            // Elapsed answer timer: shows elapsedSeconds, then counts up one second at a time. It
            // stops itself while preparing is true, so this timer and the prepare countdown never
            // write tvSurTime together.
            case 12:
                if (preparing) {
                    return;
                }
                tvSurTime.setText(formatDuration(elapsedSeconds * 1000));
                elapsedSeconds += 1;
                handler.sendEmptyMessageDelayed(12, 1000);
                break;
            // Prepare countdown, ticking once a second from the question's startRecordAfter value.
            // With 3 the label shows 3, 2, 1, 0, and on the fifth tick the count is -1, so
            // preparing ends and the elapsed timer (code 12) starts.
            case 13:
                if (prepareCountdown < 0) {
                    preparing = false;
                    updatePrepareLabel();
                    // Dropping any queued tick stops the countdown for good; startRecording
                    // performs the same switch when the user records early.
                    handler.removeMessages(13);
                    pendingMessage = Message.obtain(handler, 12);
                    pendingMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                if (preparing) {
                    tvSurTime.setText(formatDuration(prepareCountdown * 1000));
                }
                // Decremented even on the final tick; no further code 13 is queued then, so the
                // value is not read again until bindQuestionData sets it.
                prepareCountdown -= 1;
                break;
            // Applies a scored answer delivered as a GetBack: stores its keyword data, shows the
            // overall, pronunciation and integrity bars, caches the result and queues code 680 for
            // the fluency bar.
            case 99:
                answerResult = (GetBack) msg.obj;
                keywords = answerResult.getData().getUwords();
                keywordCount = answerResult.getData().getKeywordCount();
                notKeywordCount = answerResult.getData().getNotKeywordCount();
                // The server overall and fluency replace the engine values, so message 680 and
                // share show the server's numbers.
                if (scoreResult != null && scoreResult.getResult() != null) {
                    scoreResult.getResult().setOverall(answerResult.getData().getOverall());
                    scoreResult.getResult().getDetails().getFluency().setScore(answerResult.getData().getFluency());
                }
                // The recording path and length come from the first audioList entry so
                // RecordResultActivity can replay the answer; with an empty list they stay unset.
                if (audioList!=null&&audioList.size()>0) {
                    answerResult.getData().setRecordPath(audioList.get(0).getPath());
                    answerResult.getData().setRecordDuration(audioList.get(0).getAudioLength());
                }
                raOverall.setVisibility(View.VISIBLE);
                raOverallL.setVisibility(View.VISIBLE);
                raPron.setVisibility(View.VISIBLE);
                raPronL.setVisibility(View.VISIBLE);
                diContent.setVisibility (View.VISIBLE);
                diContentL.setVisibility(View.VISIBLE);
                llVoiceProgressBar.setVisibility(View.VISIBLE);
                mNoVoice.setVisibility(View.GONE);
                llShare.setVisibility(View.VISIBLE);
                raOverall.setText(answerResult.getData().getOverall() + "");
                // Bar width is score × 1.5 dp at a height of 12.5 dp, e.g. an overall of 80 gives
                // 120 dp, which is 360 px at density 3.
                raOverallL.setLayoutParams(new LinearLayout.LayoutParams(
                        dipToPx(getContext(), (float) (answerResult.getData().getOverall() * 1.5)), dipToPx(getContext(), 12.5f)));
                mOverScore.setText(answerResult.getData().getOverall() + "");
                ivAnswer.setImageResource(R.drawable.test_0105);
                mOverScore.setVisibility(View.VISIBLE);
                raPron.setText(answerResult.getData().getPronunciation() + "");
                raPronL.setLayoutParams(new LinearLayout.LayoutParams(
                        dipToPx(getContext(), (float) (answerResult.getData().getPronunciation() * 1.5)), dipToPx(getContext(), 12.5f)));
                diContent.setText(answerResult.getData().getIntegrity() + "");
                diContentL.setLayoutParams(new LinearLayout.LayoutParams(
                        dipToPx(getContext(), (float) (answerResult.getData().getIntegrity() * 1.5)), dipToPx(getContext(), 12.5f)));
                // Builds the same VoiceDomainBean shape that bindQuestionData reads back, with
                // keyword counts stored as strings, so reopening this question restores these
                // scores without recording again.
                DescribeImageData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = new DescribeImageData.DataBean.DatasBean.VoiceDomainBean();
                voiceDomainBean.setFluency(answerResult.getData().getFluency());
                voiceDomainBean.setOverall(answerResult.getData().getOverall());
                voiceDomainBean.setPronunciation(answerResult.getData().getPronunciation());
                voiceDomainBean.setIntegrity(answerResult.getData().getIntegrity());
                voiceDomainBean.setId(answerResult.getData().getId());
                voiceDomainBean.setWords(answerResult.getData().getWords());
                voiceDomainBean.setKeywordCount(keywordCount + "");
                voiceDomainBean.setNotKeywordCount(notKeywordCount + "");
                voiceDomainBean.setKeywords(keywords);
                // The key is voiceDomain + user id + question id, the same key bindQuestionData
                // reads, so a later result for one question overwrites the earlier one.
                PreferencesUtil.putString(getContext(), "voiceDomain" + HttpUrl.userId + questionId, GsonUtil.toJson(voiceDomainBean));
                // Code 680 dereferences scoreResult directly, so this message must only follow an
                // engine result that set it.
                pendingMessage = Message.obtain(handler, 680);
                pendingMessage.sendToTarget();
                break;
            // Resets the answer icon: the default image with no score when no result exists,
            // otherwise the result image with the overall score, replacing the loading image that
            // applyStopState puts on ivAnswer.
            case 108:
                if (answerResult==null||answerResult.getData()==null){
                    mOverScore.setVisibility(View.GONE);
                    ivAnswer.setImageResource(R.drawable.test_default0105);
                }else {
                    ivAnswer.setImageResource(R.drawable.test_0105);
                    mOverScore.setText(answerResult.getData().getOverall() + "");
                    mOverScore.setVisibility(View.VISIBLE);
                }
                break;
            // Turns the next button into a completion button for the clock activity. Its click
            // reports the practice type, exam id and elapsed time in whole seconds (95 400 ms
            // sends 95) and forwards the reply as JSON in code 811 to the activity's handler.
            case 321: {
                if (ivNext != null) {
                    ivNext.setImageResource(R.drawable.card_complete);
                    // The cast requires the host to be a ClockQuestionActivity; the reference is
                    // captured by the click listener and its network callback.
                    ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // tag(uuid) labels the request with this fragment's uuid, the same tag
                            // the question requests and the upload use.
                            OkGo.<String>get(HttpUrl.clockCompleteUrl).tag(uuid)
                                    .params("type", activity.practiceType)
                                    .params("id", activity.examId)
                                    .params("time", activity.elapsedMillis / 1000)
                                    .execute(new NetCallback<ClockCompleteData>(DIIFragment.this) {
                                        @Override
                                        protected void onCallResponse(ClockCompleteData data) {
                                            sendCompleteMessage(data);
                                        }

                                        protected void sendCompleteMessage(ClockCompleteData data) {
                                            Message.obtain(activity.handler, 811,
                                                    GsonUtil.toJson(data)).sendToTarget();
                                        }

                                        @Override
                                        protected void onCallError(int errorCode, String msg, Call call, Exception e) {
                                            // errorCode and msg are joined with no separator, e.g.
                                            // 500 and fail show as 500fail.
                                            DIIFragment.this.showToast(errorCode + msg);
                                        }

                                        @Override
                                        protected void onAfter() {

                                        }
                                    });
                        }
                    });
                }
                break;
            }
            // The text truncates the fluency to an int (82.7 shows 82) while the bar width uses
            // the full value × 1.5 dp.
            case 680:
                llCommentAndShare.setVisibility(View.VISIBLE);
                raFlue.setVisibility(View.VISIBLE);
                raFlueL.setVisibility(View.VISIBLE);
                raFlue.setText((int) scoreResult.getResult().getDetails().getFluency().getScore() + "");
                raFlueL.setLayoutParams(new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(getContext(), (float) (scoreResult.getResult().getDetails().getFluency().getScore() * 1.5)), DensityUtil.dip2px(getContext(), 12.5f)));
                break;
            // Re-enables the paging controls that startRecording disabled; the engine's score
            // callback sends this after every type-1 result.
            case 681:
                if (ivNext!=null){
                    ivNext.setEnabled(true);
                }
                if(tvProblemNum!=null){
                    tvProblemNum.setEnabled(true);
                }
                break;
            // Sent 30 ms after a requestedId question request finishes, success or not, to pass
            // code 812 to the host activity; skipped when the fragment is detached.
            case 821: {
                ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                if (activity != null) {
                    Message.obtain(activity.handler, 812).sendToTarget();
                }
                break;
            }
            // Shows the previous-page arrow in place of the problem counter.
            case 888:
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;
            // Loads the question image into the full-screen popup built in initData; skipped while
            // popupImage is null.
            case 1405:
                if (popupImage != null) {
                    GlideUtil.loadUrl0(imagePath, popupImage);
                }
                break;
            // Shows the image popup, which is match_parent in both directions, anchored to a newly
            // inflated view.
            case 1406:
                View view=LayoutInflater.from(getActivity()).inflate(R.layout.activity_main,null);
                imagePopup.showAsDropDown(view);
                break;
            // Stores arg1 in the public pendingArg field.
            case 1645:
                pendingArg = msg.arg1;
                break;
            // Stops any countdown and running recorder, restores the record button and clears the
            // record directory.
            case 1736:
                resetState();
                break;
            // Aborts a recording: clears the shared recording flag, stops the timer, cancels the
            // engine without scoring and restores the record button.
            case 6677:
                PlayAudioListener.isRecording = false;
                cancelCountDown();
                RecogUtils.cancel();
                ivRecord.setImageResources(R.drawable.icon_audio_record,R.drawable.icon_audio_stop);
                ivRecord.setProgress(0);
                break;
            // Toggles the first question's collection flag between 0 and 1 and swaps the icon;
            // only the change to collected shows a toast.
            case 261747:
                if (imageData.getData().getDatas().get(0).getIsCollection() == 0) {
                    imageData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectionSuccess);
                } else {
                    imageData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            default:
                break;
        }
    }

    /**
     * pageCurrent becomes the shown index and pageTotal the count used for "current/total" and
     * paging bounds. When the flag is true the question is requested right in initData, and
     * initPage then does nothing.
     */
    public DIIFragment(final long dataId, final int pageTotal, final int pageCurrent,boolean b){
        // dataId is the id sent with the question request whenever requestedId is null.
        this.dataId = dataId;
        this.totalCount = pageTotal;
        this.currentIndex = pageCurrent;
        this.loadOnCreate = b;
    }

    /**
     * Question id sent with the request when requestedId is null.
     */
    private long dataId;
    /**
     * Number of questions in the sequence; once currentIndex reaches it the next button posts
     * NextPageDataEvent instead of paging inside the activity.
     */
    private int totalCount;


    /**
     * Seconds allowed for one answer, copied from the question; it sizes the record button's
     * progress and the countdown timer.
     */
    private int maxRecordingTime;



    /**
     * Set in onCreateView and released as the last step of onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Becomes true once the views are bound; setUserVisibleHint only touches views and reloads
     * after that.
     */
    private boolean viewCreated;


    private View rootView4;

    /**
     * Plays the answer recording; created in initData and released and nulled in onDestroyView,
     * after which the paths that check for null skip it.
     */
    private MediaPlayer player;

    private Message progressMessage;


    private Message pendingMessage;
    private Message countdownMessage;
    /**
     * Position shown as currentIndex/totalCount; the previous button pages inside the activity
     * only while it is above 1.
     */
    private int currentIndex;
    private String collectionSuccess;
    private String cancelCollection;
    private String shareSuccess;

    //录音倒计时
    private MyCountDownTimer countDownTimer;

    /**
     * Localized messages loaded from resources in initData.
     */
    private String recordingIsShort;
    private String loadingRecordingFile;
    private String dataUploadFailed;
    private String problemWhileRecording;
    private String networkUnstable;
    private String recordingIsNoisy;
    private String largeNumberParticipants;
    private String recordingIsLow;
    private String noSoundDetected;
    private String scoreDataAbnormal;
    private String recordingNotComplete;
    private String engineLoadingError;
    private String checkNetwork;
    private String requestFailed;
    private String evaluationNotFinished;
    private String sentToFriends;
    private String successfullyCopied;
    private String noteContent;

    /**
     * Raw engine JSON of the latest score; together with recogResult it forms the pair
     * uploadWhenBothArrived waits for.
     */
    private String scoreJson;

    /** The pair was uploaded: a late second callback must not upload it again. */
    private void clearPendingVoice() {
        recogResult = null;
        scoreJson = null;
    }

    /**
     * Keyword data from the latest result or the cache, passed to RecordResultActivity and the
     * recognition dialog.
     */
    private String keywords;
    private int keywordCount;
    private int notKeywordCount;

    /**
     * Shown while the question request runs and dismissed in the request's onFinish.
     */
    private LoadingDialog requestDialog;


    private LoadingDialog engineLoadingDialog;

    //分享的dataId
    private long shareId;
    /**
     * Kept so onDestroyView can dismiss it.
     */
    private ExpandBottomSheetDialog shareDialog;

    /**
     * Tab titles read from resources in bindQuestionData; tab 0's title later gets the interaction
     * count appended.
     */
    private String interactTitle;
    private String commentTitle;

    private List<AudioData> cacheAudioList = new ArrayList<>();
    private int pageNum = 1;
    /**
     * Reset to 0 whenever the previous or next button pages within the activity.
     */
    private int pendingTab = 0;
    public int firstTime = 0;
    public int otherTime = 0;
    public int pendingArg = -1;


    /**
     * Views bound in onCreateView; they are null before binding and after onDestroyView unbinds,
     * which the null checks in handler cases and listeners guard against.
     */
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_recordTime)
    TextView tvRecordTime;
    @BindView(R.id.tv_surTime)
    TextView tvSurTime;
    @BindView(R.id.tv_surType)
    TextView tvSurType;
    @BindView(R.id.usericon)
    ImageView usericon;
    @BindView(R.id.iv_voicePlay)
    ImageView ivVoicePlay;
    @BindView(R.id.iv_noVoice)
    ImageView mNoVoice;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    /**
     * Each score has a value text, an _l bar whose width is set to score × 1.5 dp, and _bg and _cl
     * views made visible in setUserVisibleHint.
     */
    @BindView(R.id.ra_fluesy)
    TextView raFlue;
    @BindView(R.id.ra_fluesy_l)
    LinearLayout raFlueL;
    @BindView(R.id.ra_fluesy_bg)
    LinearLayout raFlueBg;
    @BindView(R.id.ra_fluesy_cl)
    TextView raFlueCl;
    @BindView(R.id.ra_overall)
    TextView raOverall;
    @BindView(R.id.ra_overall_l)
    LinearLayout raOverallL;
    @BindView(R.id.ra_overall_bg)
    LinearLayout raOverallBg;
    @BindView(R.id.ra_overall_cl)
    TextView raOverallCl;
    @BindView(R.id.ra_pron)
    TextView raPron;
    @BindView(R.id.ra_pron_l)
    LinearLayout raPronL;
    @BindView(R.id.ra_pron_bg)
    LinearLayout raPronBg;
    @BindView(R.id.ra_pron_cl)
    TextView raPronCl;
    @BindView(R.id.di_content)
    TextView diContent;
    @BindView(R.id.di_content_l)
    LinearLayout diContentL;


    /**
     * Record button; its max progress is maxRecordingTime, so each countdown tick moves it one
     * unit per second.
     */
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.voice_progress)
    MyProgressBar voiceProgress;
    @BindView(R.id.ll_voiceProgressBar)
    LinearLayout llVoiceProgressBar;
    @BindView(R.id.tv_discern)
    TextView tvDiscern;

    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_problemNum)
    TextView tvProblemNum;
    @BindView(R.id.iv_next)
    ImageView ivNext;


    @BindView(R.id.asq_share)
    TextView asqShare;
    @BindView(R.id.asq_review)
    TextView asqReview;

    /**
     * Hosts the Interact and Comment pages; its adapter shares the pagerFragments list.
     */
    @BindView(R.id.vp_b)
    CustomViewPager vpB;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;

    /**
     * Answer recordings; entry 0 is the one loaded for playback, and each engine result replaces
     * the whole list with one entry.
     */
    private List<AudioData> audioList;


    private MyPagerAdapter pagerAdapter;


    @BindView(R.id.iv_mTesting)
    ImageView mTesting;
    @BindView(R.id.tv_overScore)
    TextView mOverScore;
    @BindView(R.id.inner_primary)
    CoordinatorLayout innerPrimary;
    @BindView(R.id.ll_Bottom)
    LinearLayout llBottom;

    @BindView(R.id.ll_scoreMap)
    ShadowRelativeLayout llScoreMap;
    @BindView(R.id.ll_commentAndShare)
    ShadowLinearLayout llCommentAndShare;

    /**
     * Question image URL shown in the popup by code 1405.
     */
    private String imagePath;

    /**
     * Full-screen viewer for the question image, built in initData and opened by tapping
     * ivQuestion.
     */
    private PopupWindow imagePopup;
    private ImageView popupImage;

    @BindView(R.id.di_content_bg)
    LinearLayout diContentBg;
    @BindView(R.id.di_content_cl)
    TextView diContentCl;


    @BindView(R.id.asq_cl)
    TextView asqCl;
    @BindView(R.id.asq_cl2)
    TextView asqCl2;
    @BindView(R.id.mSplit)
    SplitView mSplit;
    @BindView(R.id.inner_handle)
    ImageView innerHandle;
    @BindView(R.id.asq_content)
    TextView mContent;
    @BindView(R.id.floatButton)
    DragFloatActionButton floatButton;


    @BindView(R.id.ll_Share)
    LinearLayout llShare;


    /**
     * When set, onFirstHidden requests this id instead of dataId; it is cleared after each such
     * request and in initData.
     */
    private String requestedId = null;
    /**
     * Counts initPage runs so its body runs at most once per instance.
     */
    private int initCount = 0;

    /**
     * Binds an already loaded question without a new request, at most once and only when
     * loadOnCreate is false. It needs imageData set earlier; otherwise it only clears the tabs and
     * counts the call.
     */
    public void initPage() {
        if (loadOnCreate||initCount!=0)
            return;
        if (pagerFragments!=null&&pagerFragments.size()>0){
            vpB.removeAllViewsInLayout();
            tablayout.removeAllViewsInLayout();
            pagerFragments.clear();
            pageTitles.clear();
        }
        if (requestedId != null) {
            if (hasQuestionData()) {

                // The requestedId branch also copies currentIndex into the inherited
                // currentNumber; the other branch leaves currentNumber unchanged.
                questionId = imageData.getData().getDatas().get(0).getId();
                problemCount = totalCount;
                currentNumber = currentIndex;
                maxRecordingTime = imageData.getData().getDatas().get(0).getMaxRecordingTime();
                imagePath = imageData.getData().getDatas().get(0).getImagePath();
                handler.sendEmptyMessage(1405);
                showProblemNumber();
                setCollectIcon(imageData.getData().getDatas().get(0).getColor(), ivCollect);
                bindQuestionData(true);
            }
        } else {
            if (hasQuestionData()) {
                questionId = imageData.getData().getDatas().get(0).getId();
                problemCount = totalCount;
                maxRecordingTime = imageData.getData().getDatas().get(0).getMaxRecordingTime();
                imagePath = imageData.getData().getDatas().get(0).getImagePath();
                handler.sendEmptyMessage(1405);
                showProblemNumber();
                setCollectIcon(imageData.getData().getDatas().get(0).getColor(), ivCollect);
                bindQuestionData(true);
            }
        }
        initCount++;
    }

    /**
     * Fills the views from the first element of imageData's list, so hasQuestionData must have
     * passed. It restarts the prepare countdown, rebuilds the two discussion tabs, restores any
     * cached score and recording for this user and question, and passes the video and note content
     * on.
     */
    private void bindQuestionData(boolean firstLoad) {
        interactTitle = getResources().getString(R.string.Interact);
        commentTitle = getResources().getString(R.string.Comment);

        GlideUtil.loadUrl(HttpUrl.avatarUrl, usericon);

        updatePrepareLabel();
        // Old countdown and timer messages are removed before the first 13 is queued, so the
        // countdown restarts from scratch.
        handler.removeMessages(12);
        handler.removeMessages(13);
        // Queued now but handled only after this method returns, when it runs on the handler's
        // thread, by which time prepareCountdown has been set from startRecordAfter further down.
        countdownMessage = Message.obtain(handler, 13);
        countdownMessage.sendToTarget();

        voiceProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the 0–100 bar back to milliseconds, e.g. 40 on a 120 000 ms clip seeks to
                // 48 000, then plays from there.
                int duration = player.getDuration();
                int currentPositon = seekBar.getProgress() * duration / 100;
                player.seekTo(currentPositon);
                player.start();
                ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
            }
        });
        // Both lists are emptied before adding so repeated binds keep exactly two titles and two
        // pages in the same order, which getPageTitle relies on.
        if (ValidateUtil.isCollectionNotEmpty(pageTitles)) {
            pageTitles.clear();
        }
        if (ValidateUtil.isCollectionNotEmpty(pagerFragments)) {
            pagerFragments.clear();
        }
        if (vpB!=null){
            vpB.removeAllViewsInLayout();
        }
        pageTitles.add(interactTitle);
        pageTitles.add(commentTitle);
        // Types 2 and 3 with the question id back the Interact and Comment tabs; their order must
        // match the titles above.
        pagerFragments.add(PracticeDetailVoiceFragment.newInstance(2, imageData.getData().getDatas().get(0).getId()));
        pagerFragments.add(PracticeDetailVoiceFragment.newInstance(3, imageData.getData().getDatas().get(0).getId()));
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), pagerFragments);
        tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
        tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
        tablayout.setTextUnselectColor(Color.parseColor("#333333"));
        vpB.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive when switching tabs.
        vpB.setOffscreenPageLimit(2);
        vpB.setPagingEnabled(true);
        tablayout.setViewPager(vpB);

        ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        ivRecord.setStateFlags(true, false);
        // Uses maxRecordingTime, which every caller sets before calling this method.
        setRecordMaxProgress();
        // Read by the code 13 ticks queued above.
        prepareCountdown = imageData.getData().getDatas().get(0).getStartRecordAfter();
        GlideUtil.loadUrl(imageData.getData().getDatas().get(0).getImagePath(), ivQuestion);
        ivQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(1406);
            }
        });
        tvRecordTime.setText(imageData.getData().getDatas().get(0).getMaxRecordingTime() + "");
        //        获取本地存储的音频时间和评分分值
        String voiceDomain = PreferencesUtil.getString(getContext(), "voiceDomain" + HttpUrl.userId + questionId);
        // A cached result exists only after code 99 stored one for this user and question; without
        // it the share row and playback bar are hidden.
        if (voiceDomain != null) {

            try {
                // The file name is built from the same user id + question id that the score
                // callback passes to DownLoadFileUtils.
                File file = new File(Constants.getDownloadDir() + HttpUrl.userId + questionId + ".mp3");
                if (file.exists()) {
                    llVoiceProgressBar.setVisibility(View.VISIBLE);
                    mNoVoice.setVisibility(View.GONE);
                    // A throwaway player only measures the file: its duration in ms becomes whole
                    // seconds, e.g. 47 800 → 47, and finally releases it even when prepare throws.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(Constants.getDownloadDir() + HttpUrl.userId + questionId + ".mp3");
                        mediaPlayer.prepare();//进行缓冲
                        AudioData audioData = new AudioData(Constants.getDownloadDir() + HttpUrl.userId + questionId + ".mp3", mediaPlayer.getDuration() / 1000);
                        if (ValidateUtil.isCollectionNotEmpty(audioList)) {
                            audioList.clear();
                        }
                        // The restored file becomes the only entry, and code 1 loads it into the
                        // main player.
                        audioList.add(audioData);
                        Message message = Message.obtain(handler, 1);
                        message.sendToTarget();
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
            // Parsing runs even when the file is missing or failed to load, so cached scores still
            // show without a playable recording.
            DescribeImageData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = GsonUtil.fromJson(voiceDomain, DescribeImageData.DataBean.DatasBean.VoiceDomainBean.class);
            // Also sets the static UploadRecordUtil.shareId, which asq_share reads, so sharing
            // works for a restored result.
            UploadRecordUtil.shareId = voiceDomainBean.getId();
            shareId = voiceDomainBean.getId();
            raFlue.setVisibility(View.VISIBLE);
            raFlueL.setVisibility(View.VISIBLE);
            raOverall.setVisibility(View.VISIBLE);
            raOverallL.setVisibility(View.VISIBLE);
            raPron.setVisibility(View.VISIBLE);
            raPronL.setVisibility(View.VISIBLE);
            diContent.setVisibility(View.VISIBLE);
            diContentL.setVisibility(View.VISIBLE);


            llCommentAndShare.setVisibility(View.VISIBLE);
            raFlue.setText(voiceDomainBean.getFluency() + "");
            raOverall.setText(voiceDomainBean.getOverall() + "");
            raPron.setText(voiceDomainBean.getPronunciation() + "");
            diContent.setText(voiceDomainBean.getIntegrity() + "");
            raFlueL.setLayoutParams(new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(getContext(), (float) (voiceDomainBean.getFluency() * 1.5)), DensityUtil.dip2px(getContext(), 12.5f)));
            raOverallL.setLayoutParams(new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(getContext(), (float) (voiceDomainBean.getOverall() * 1.5)), DensityUtil.dip2px(getContext(), 12.5f)));
            raPronL.setLayoutParams(new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(getContext(), (float) (voiceDomainBean.getPronunciation() * 1.5)), DensityUtil.dip2px(getContext(), 12.5f)));
            diContentL.setLayoutParams(new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(getContext(), (float) (voiceDomainBean.getIntegrity() * 1.5)), DensityUtil.dip2px(getContext(), 12.5f)));


            keywords = voiceDomainBean.getKeywords();
            // Counts are stored as strings; an empty or null value becomes 0 before parsing.
            keywordCount = Integer.parseInt(TextUtils.isEmpty(voiceDomainBean.getKeywordCount()) ? "0" : voiceDomainBean.getKeywordCount());
            notKeywordCount = Integer.parseInt(TextUtils.isEmpty(voiceDomainBean.getNotKeywordCount()) ? "0" : voiceDomainBean.getNotKeywordCount());

            ivAnswer.setImageResource(R.drawable.test_0105);
            mOverScore.setText(voiceDomainBean.getOverall() + "");
            mOverScore.setVisibility(View.VISIBLE);

            // A minimal GetBack is rebuilt from the cache so iv_answer can open
            // RecordResultActivity without recording again.
            answerResult = new GetBack();
            answerResult.setData(new GetBack.DataBean());
            answerResult.getData().setId(voiceDomainBean.getId());
            if (audioList!=null&&audioList.size()>0) {
                answerResult.getData().setRecordPath(audioList.get(0).getPath());
                answerResult.getData().setRecordDuration(audioList.get(0).getAudioLength());
            }
            answerResult.getData().setFluency(voiceDomainBean.getFluency());
            answerResult.getData().setOverall(voiceDomainBean.getOverall());
            answerResult.getData().setPronunciation(voiceDomainBean.getPronunciation());
            answerResult.getData().setIntegrity(voiceDomainBean.getIntegrity());
            answerResult.getData().setQuestionId(questionId);
        }else {

            llCommentAndShare.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.GONE);
            llVoiceProgressBar.setVisibility(View.GONE);
            mNoVoice.setVisibility(View.VISIBLE);
        }
        // Copies the question's h-prefixed video fields into inherited fields before loadVideo
        // runs.
        videoName = imageData.getData().getDatas().get(0).getHtitle();
        videoUrl = imageData.getData().getDatas().get(0).getHvideoUrl();
        Log.i("BaseOralAudioFragment", "videoUrl = " + videoUrl);
        coverUrl = imageData.getData().getDatas().get(0).getHprintscreen();
        displayWidth = imageData.getData().getDatas().get(0).getHstatus();
        displayHeight = imageData.getData().getDatas().get(0).getHid();
        displayOffset = imageData.getData().getDatas().get(0).getHhot();
        loadVideo();

        //笔记
        noteContent = imageData.getData().getDatas().get(0).getPostContentFiltered();
        // The floating note button appears only for a non-empty note; the note renders as HTML and
        // scrolls inside mContent.
        if (noteContent != null && !noteContent.isEmpty()) {
            floatButton.setVisibility(View.VISIBLE);
            mContent.setText(Html.fromHtml(noteContent));
            mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }else {
            floatButton.setVisibility(View.GONE);
            mContent.setText("");
        }
    }

    /**
     * Sticky subscription, so the latest count posted before this fragment subscribed is still
     * delivered. Only an event for the current questionId changes tab 0's title, to the title
     * followed by the count in parentheses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlerLeaveMessageSum(InteractionSumtEvent event) {
        if (questionId == event.getCurrArticleId()) {
            if (tablayout != null && tablayout.getTitleView(0) != null) {
                tablayout.getTitleView(0).setText(interactTitle + "(" + event.getInteractionSum() + ")");
            }
        }
    }

    /**
     * Switches to the Comment tab (index 1) when the tab exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cutToMessageTab(CutToMessageEvent event) {
        if (tablayout != null && tablayout.getTitleView(1) != null && vpB != null) {
            tablayout.setCurrentTab(1);
        }
    }



    /**
     * State-based pager over the shared pagerFragments list and the outer pageTitles; titles are
     * looked up by the same index, so both lists must stay in step.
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
            return pageTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
         * rebuilt lists replace the old pages.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }

    }

    /**
     * Handles taps on the result, share, review, note, paging, playback and recognition controls.
     */
    @OnClick({R.id.asq_review, R.id.asq_share, R.id.floatButton, R.id.iv_answer,
            R.id.iv_last, R.id.iv_next, R.id.iv_voicePlay, R.id.tv_discern})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Previous: resets to the first tab, calls tryLazyLoad on the first page and releases
            // the video player. After a failed question request it retries the load instead of
            // paging.
            case R.id.iv_last:
                if (tablayout!=null&&vpB!=null&&vpB.getAdapter()!=null){
                    tablayout.setCurrentTab(0);
                }
                stopFirstPage();
                NiceVideoPlayerManager.instance().releasePlayer();
                if (!hasRequestError) {
                    // Above index 1 the host pages back through code 322; at index 1 a
                    // LastPageDataEvent is posted instead.
                    if (currentIndex > 1) {
                        pendingTab = 0;
                        Message.obtain(activity.handler, 322).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
                break;
            case R.id.iv_next:
                if (tablayout!=null&&vpB!=null&&vpB.getAdapter()!=null){
                    tablayout.setCurrentTab(0);
                }
                stopFirstPage();
                NiceVideoPlayerManager.instance().releasePlayer();
                if (!hasRequestError) {
                    // Below totalCount the host pages forward through code 233; on the last
                    // question, e.g. 5 of 5, a NextPageDataEvent is posted.
                    if (currentIndex < totalCount) {
                        pendingTab = 0;
                        Message.obtain(activity.handler, 233).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
                break;
            case R.id.iv_voicePlay:
                // Ignored while recording. Starting playback also starts the code 6 progress poll,
                // and StopPlayingEvent(2) tells other players to stop; this fragment's own
                // subscriber ignores type 2.
                if (!PlayAudioListener.isRecording) {
                    if (player.isPlaying()) {
                        player.pause();
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    } else {
                        player.start();
                        ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
                        startProgressUpdates();
                    }
                    EventBus.getDefault().post(new StopPlayingEvent(2));
                }
                break;
            case R.id.floatButton:
                // Opens the note panel to screen height minus 300 dp, e.g. 2 000 px − 900 px at
                // density 3 gives 1 100 px.
                final int openHeight = ScreenUtil.getScreenHeight2(getContext()) - DensityUtil.dip2px(getContext(), 300f);
                mSplit.open(openHeight);
                break;
            case R.id.asq_share:
                // shareId comes from the static UploadRecordUtil value; -1 means no uploaded
                // result is available yet.
                shareId = UploadRecordUtil.shareId;
                if (shareId != -1) {
                    share();
                } else {
                    showToast("还未获得分享数据...请稍等");
                }
                break;
            case R.id.asq_review:
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.reviewTitle, HttpUrl.reviewContent);
                break;
            case R.id.iv_answer:
                // Opens the result screen only when a result exists, from code 99 or the cache.
                if (answerResult != null && answerResult.getData() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", answerResult);
                    bundle.putString("title", imageData.getData().getDatas().get(0).getTitle());
                    bundle.putString("questionCode", questionType);
                    bundle.putString("keywords", keywords);
                    bundle.putString("keywordCount", keywordCount + "");
                    bundle.putString("notKeywordCount", notKeywordCount + "");
                    navigateToWithBundle(RecordResultActivity.class, bundle);
                }
                break;
            case R.id.tv_discern:
                // Shows the recognition dialog with the stored keyword data; tvDiscern itself is
                // hidden in initData.
                MyCustomPopUtil.speechRecogDialog(getContext(), keywords, keywordCount, notKeywordCount);
            default:
                break;
        }
    }

    /**
     * Marks record playback as active in the shared PlayAudioListener flag and starts the code 6
     * poll.
     */
    private void startProgressUpdates() {
        PlayAudioListener.isPlayingRecord = true;
        progressMessage = Message.obtain(handler, 6);
        progressMessage.sendToTarget();
    }

    /**
     * Preparing shows a blue Prepare: label, answering a green Time: label; the null checks allow
     * calls before binding or after unbinding.
     */
    private void updatePrepareLabel() {
        if (tvSurTime != null && tvSurType != null) {
            if (preparing) {
                tvSurType.setText("Prepare:");
                tvSurTime.setTextColor(Color.parseColor("#3399ff"));
            } else {
                tvSurType.setText("Time:");
                tvSurTime.setTextColor(Color.parseColor("#27d636"));
            }
        }
    }

    /**
     * Loads strings and prepares the player, dialogs, scoring engine, image popup and listeners.
     * When loadOnCreate is true it also starts the question request right away.
     */
    @Override
    protected void initData(View view) {
        successfullyCopied = getResources().getString(R.string.Successfully_copied);
        sentToFriends = getResources().getString(R.string.sent_to_friends);
        evaluationNotFinished = getResources().getString(R.string.evaluation_not_finished);
        requestFailed = getResources().getString(R.string.request_failed);
        checkNetwork = getResources().getString(R.string.check_the_network_connection);
        engineLoadingError = getResources().getString(R.string.engine_loading_error);
        recordingNotComplete = getResources().getString(R.string.recording_not_complete);
        scoreDataAbnormal = getResources().getString(R.string.score_data_abnormal);
        noSoundDetected = getResources().getString(R.string.No_sound_detected);
        recordingIsLow = getResources().getString(R.string.recording_is_low);
        largeNumberParticipants = getResources().getString(R.string.large_number_participants);
        recordingIsNoisy = getResources().getString(R.string.recording_is_noisy);
        networkUnstable = getResources().getString(R.string.network_is_unstable);
        problemWhileRecording = getResources().getString(R.string.problem_while_recording);
        dataUploadFailed = getResources().getString(R.string.Data_upload_failed);
        loadingRecordingFile = getResources().getString(R.string.loading_recording_file);
        recordingIsShort = getResources().getString(R.string.recording_is_short);
        collectionSuccess = getResources().getString(R.string.Collection_of_success);
        cancelCollection = getResources().getString(R.string.cancel_collection);
        shareSuccess = getResources().getString(R.string.Share_success);
        // Passed to RecordResultActivity as questionCode.
        questionType = "describeImage";
        llVoiceProgressBar.setVisibility(View.GONE);
        mNoVoice.setVisibility(View.VISIBLE);
        llCommentAndShare.setVisibility(View.VISIBLE);

        tvDiscern.setVisibility(View.GONE);
        initPlayer();

        ivAnswer.setVisibility(View.VISIBLE);

        llScoreMap.setVisibility(View.VISIBLE);

        //初始化LoadingDialog
        scoringDialog = ShowPopWinowUtil.initDialog(this, "正在评分中...");


        diContentBg.setVisibility(View.VISIBLE);
        diContentCl.setVisibility(View.VISIBLE);
        //初始化LoadingDialog
        requestDialog = ShowPopWinowUtil.initDialog(this);
        rootView4 = LayoutInflater.from(getContext()).inflate(R.layout.activity_oral_di, null);

        requestedId = null;

        //创建评分引擎
        RecogUtils.create(getContext(), false);

        //评分加载中的Dialog
        engineLoadingDialog = createLoadingDialog();

        // Created before onFirstHidden so later callbacks can add to it.
        audioList = new ArrayList<>();

        // The eager request for pages built with loadOnCreate; other pages load from
        // setUserVisibleHint or initPage.
        if (loadOnCreate)
            onFirstHidden();

        imagePopup = new PopupWindow(getContext());
        imagePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        imagePopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View popupContent = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style18,null);
        imagePopup.setContentView(popupContent);
        imagePopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Outside touches do not dismiss the focused popup; the back view below closes it.
        imagePopup.setOutsideTouchable(false);
        imagePopup.setFocusable(true);
        popupImage=popupContent.findViewById(R.id.pic);
        ImageView pop18_back=popupContent.findViewById(R.id.pop18_back);
        pop18_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePopup.dismiss();
            }
        });



        // The float button hides while the note panel is shown and returns when it hides.
        mSplit.setListener(new SplitView.onShowListener() {
            @Override
            public void onShow() {
                floatButton.setVisibility(View.GONE);

            }

            @Override
            public void onHide() {
                floatButton.setVisibility(View.VISIBLE);
            }
        });

        screenListener = new ScreenListener(getContext());
        screenListener.begin(new ScreenListener.ScreenStateListener() {

            @Override
            public void onScreenOn() {

            }

            // Pauses answer playback when the screen turns off and resets the play icon.
            @Override
            public void onScreenOff() {
                if (player != null && player.isPlaying()) {
                    try {
                        player.pause();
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
     * Binds the annotated views to the view built by the base class and marks the view as created.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder= ButterKnife.bind(this,view);
        viewCreated = true;
        return  view;
    }

    /**
     * Tears down in order: playback lists, the player, recording state, recorded files, timer
     * messages 11–13, the screen listener and the share dialog; views are unbound last, after
     * super.
     */
    @Override
    public void onDestroyView() {
        // Exceptions inside are caught there, so teardown continues.
        releaseResources();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        resetRecording();

        FileUtil.deleteDir(Constants.getRecordDir());
        handler.removeMessages(11);
        handler.removeMessages(13);
        handler.removeMessages(12);

        if (screenListener != null) {
            screenListener.unregisterListener();
        }
        releaseShareDialog();
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Dismisses the share sheet if it is showing and drops the reference.
     */
    private void releaseShareDialog() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog = null;
        }
    }

    /**
     * Clears the shared recording flag, stops the countdown and cancels the engine without
     * scoring.
     */
    private void resetRecording() {
        PlayAudioListener.isRecording = false;
        cancelCountDown();
        RecogUtils.cancel();
    }

    /**
     * True when the response has data and at least one entry; callers then read entry 0.
     */
    private boolean hasQuestionData() {
        return ValidateUtil.isNotNull(imageData)
                && ValidateUtil.isNotNull(imageData.getData())
                && ValidateUtil.isCollectionNotEmpty(imageData.getData().getDatas());
    }

    /**
     * Shows position/total, e.g. 3/10.
     */
    private void showProblemNumber() {
        String problemNum = currentIndex + "/" + totalCount;
        tvProblemNum.setText(problemNum);
    }

    private void setRecordMaxProgress() {
        ivRecord.setMaxProgress(maxRecordingTime);
    }

    private void initPlayer() {
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Resets the player and prepares the file or URL asynchronously without starting playback; an
     * empty or null path only shows a toast.
     */
    public void playAudio(String path) {
        if (path != null && path.length() > 0) {
            try {
                player.reset();
                player.setDataSource(path);
                player.prepareAsync();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        //音频文件准备完毕的时候调用
                        voiceProgress.setMax(100);

                    }
                });
                //监听当前音频文件播放完毕
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // On completion the progress poll (code 6) stops and the bar returns to 0.
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //切换按钮为播放按钮
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                        //移除进度消息
                        handler.removeMessages(6);
                        //重置进度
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
     * Clears the previous question's scores, stops all queued handler messages, resets the prepare
     * state and requests the question by requestedId when set, otherwise by dataId. On success the
     * question is bound through bindQuestionData; any failure sets hasRequestError, which turns
     * the paging buttons into retries.
     */
    @Override
    protected void onFirstHidden() {
        if (imageData != null) {
            if (raFlue != null) {
                raFlue.setVisibility(View.INVISIBLE);
            }
            if (raFlueL != null) {
                raFlueL.setVisibility(View.INVISIBLE);
            }
            raOverall.setVisibility(View.INVISIBLE);
            raOverallL.setVisibility(View.INVISIBLE);
            raPron.setVisibility(View.INVISIBLE);
            raPronL.setVisibility(View.INVISIBLE);
            diContent.setVisibility (View.INVISIBLE);
            diContentL.setVisibility(View.INVISIBLE);
            if (llShare != null) {
              llShare.setVisibility(View.GONE);

            }
            if (mSplit != null) {
               mSplit.close();
            }

        }

        // Zeroes both counters; bindQuestionData sets the real countdown from the response.
        prepareCountdown = 0;
        elapsedSeconds = 0;
        // Removes every pending message, including the code 6 and 12/13 loops and any undelivered
        // score codes, before the new question loads.
        handler.removeCallbacksAndMessages(null);
        hasRequestError = false;
        preparing = true;
        requestDialog.show();
        if (requestedId != null) {
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking","describeImage")).tag(uuid).params("type", 2).params("id", Integer.parseInt(requestedId)).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.i("BaseOralAudioFragment", "onSuccess: " + response.body());
                    imageData = GsonUtil.fromJson(response.body(), DescribeImageData.class);
                    if (hasQuestionData()) {
                        // A response arriving after the views were unbound is dropped here.
                        if (ivCollect != null) {
                            problemCount = totalCount;
                            currentNumber = currentIndex;

                            maxRecordingTime = imageData.getData().getDatas().get(0).getMaxRecordingTime();
                            imagePath = imageData.getData().getDatas().get(0).getImagePath();
                            handler.sendEmptyMessage(1405);
                            showProblemNumber();
                            questionId = imageData.getData().getDatas().get(0).getId();
                            collectState = imageData.getData().getDatas().get(0).getIsCollection();
                            setCollectIcon(imageData.getData().getDatas().get(0).getColor(), ivCollect);

                            bindQuestionData(true);
                        }

                    } else {
                        // A response without question data shows the server's msg when the body
                        // parsed, otherwise the generic request-failed text.
                        hasRequestError = true;
                        if (ValidateUtil.isNotNull(imageData))
                            showToast(imageData.getMsg());
                        else
                            showToast(requestFailed);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    hasRequestError = true;
                    showToast(checkNetwork);

                }

                @Override
                public void onFinish() {
                    // Only this branch notifies the host, 30 ms later through code 821, and clears
                    // requestedId so the next load uses dataId.
                    handler.sendEmptyMessageDelayed(821, 30);
                    requestDialog.dismiss();
                    requestedId = null;
                }
            });
        } else {
            // Default request by the constructor's dataId; unlike the requestedId branch it leaves
            // currentNumber as it was.
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking","describeImage")).tag(uuid).params("type", 2).params("id", dataId).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.i("BaseOralAudioFragment", "onSuccess1: " + response.body());
                    imageData = GsonUtil.fromJson(response.body(), DescribeImageData.class);
                    if (hasQuestionData()) {
                        if (ivCollect != null) {
                            problemCount = totalCount;

                            maxRecordingTime = imageData.getData().getDatas().get(0).getMaxRecordingTime();
                            imagePath = imageData.getData().getDatas().get(0).getImagePath();
                            handler.sendEmptyMessage(1405);
                            showProblemNumber();
                            questionId = imageData.getData().getDatas().get(0).getId();
                            collectState = imageData.getData().getDatas().get(0).getIsCollection();
                            setCollectIcon(imageData.getData().getDatas().get(0).getColor(), ivCollect);
                            bindQuestionData(true);
                        }

                    } else {
                        hasRequestError = true;
                        if (ValidateUtil.isNotNull(imageData))
                            showToast(imageData.getMsg());
                        else
                            showToast(requestFailed);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    hasRequestError = true;
                    showToast(checkNetwork);

                }

                @Override
                public void onFinish() {
                    requestDialog.dismiss();
                }
            });
        }
    }

    /**
     * Runs startRecording only after audio and storage permissions are granted; a denial goes to
     * onRecordPermissionDenied.
     */
    @OnClick(R.id.iv_record)
    void recordClick() {
        PermissionHelper.runOnPermissionGranted(getActivity(), this::startRecording, this::onRecordPermissionDenied,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Toggles recording: the first tap starts an evaluation, the next stops it. It ends the
     * prepare phase early, pauses answer playback and tells other players to stop with type 4;
     * users with vipStatus 0 need a non-zero freeCount, otherwise the energy dialog shows.
     */
    private void startRecording() {
        if (preparing) {
            preparing = false;
            updatePrepareLabel();
            handler.removeMessages(13);
            pendingMessage = Message.obtain(handler, 12);
            pendingMessage.sendToTarget();
        }
        if (player.isPlaying()) {
            player.pause();
            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
        }
        EventBus.getDefault().post(new StopPlayingEvent(4));
        // Recreates the scoring engine before each attempt when isNullEngine returns false.
        if (!RecordCSUtils.isNullEngine()) {
            //不是空引擎
            RecogUtils.create(getContext(), false);
        }
        if (HttpUrl.vipStatus == 0) {
            //用户是非付费用户
            if (HttpUrl.freeCount != 0) {
                //还有免费评测次数可以使用
                if (!PlayAudioListener.isRecording) {
                    // Paging stays locked until the engine's result sends code 681.
                    ivNext.setEnabled(false);
                    tvProblemNum.setEnabled(false);
                    //开始录音
                    startEvaluation();
                } else {
                    //正在录音
                    stopRecording4();
                }
            } else {
                ShowPopWinowUtil.showEnergyShortDialog(getContext());
            }
        } else {
            //用户是付费用户
            if (!PlayAudioListener.isRecording) {
                //如果当前没有进行录音
                NiceVideoPlayerManager.instance().pausePlayer();
                ivNext.setEnabled(false);
                tvProblemNum.setEnabled(false);
                //开始进行录音
                startEvaluation();
            } else {
                //正在录音
                stopRecording4();
            }
        }
    }

    /**
     * Stores true under the RECORD_AUDIO key in shared preferences, then shows a toast.
     */
    private void onRecordPermissionDenied() {
        SharedPreferenceUtil.put(getContext(), Manifest.permission.RECORD_AUDIO, true);
        showToast("相关权限被拒绝，该功能无法正常使用");
    }

    /**
     * Appends a recording and queues code 1, which loads entry 0, so the new item plays only when
     * the list was empty.
     */
    @Override
    protected void onRecordResult(String path, int duration) {
        AudioData data = new AudioData(path, duration);
        audioList.add(data);
        Message.obtain(handler, 1).sendToTarget();
    }

    /**
     * Stops the countdown and any running recorder, clears the recording flag, restores the record
     * button and clears the record directory.
     */
    private void resetState() {
        cancelCountDown();
        if (recorder.isRecording()) {
            stopRecording();
        }
        PlayAudioListener.isRecording = false;
        if (ivRecord != null) {
            ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
            ivRecord.setProgress(progressValue);
        }

        progressValue = 0;
        //清除缓存
        FileUtil.deleteDir(Constants.getRecordDir());
    }

    /**
     * Needs at least one reference answer, since entry 0 is read unconditionally. Stops other list
     * playback, starts the countdown and passes three LmText entries; with two answers the third
     * entry carries only its answer flag.
     */
    private void startEvaluation() {
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stop();
        }
        startCountDown();
        RefText refText = new RefText();
        List<LmText> lmTextList = new ArrayList<>();
        LmText mLmText1 = new LmText();
        mLmText1.setAnswer("1");
        LmText mLmText2 = new LmText();
        mLmText2.setAnswer("1");
        LmText mLmText3 = new LmText();
        mLmText3.setAnswer("1");
        // At most the first three reference answers are used. Each is sent with answer flag "1".
        mLmText1.setText(imageData.getData().getDatas().get(0).getReferenceAnswers().get(0));
        if (imageData.getData().getDatas().get(0).getReferenceAnswers().size() > 1) {
            mLmText2.setText(imageData.getData().getDatas().get(0).getReferenceAnswers().get(1));
        }
        if (imageData.getData().getDatas().get(0).getReferenceAnswers().size() > 2) {
            mLmText3.setText(imageData.getData().getDatas().get(0).getReferenceAnswers().get(2));
        }
        lmTextList.add(mLmText1);
        lmTextList.add(mLmText2);
        lmTextList.add(mLmText3);
        refText.setLmTextList(lmTextList);
        // The engine timeout in ms equals the recording limit, e.g. 40 s → 40 000.
        startEngine(CoreType.en_oesy_exam, refText, imageData.getData().getDatas().get(0).getMaxRecordingTime() * 1000);
        // Set after startEngine returns, so the next tap of the record button stops instead of
        // starting.
        PlayAudioListener.isRecording = true;
        if (ivRecord != null) {
            ivRecord.setImageResources(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
        }
    }

    //停止录音
    private void stopRecording4() {
        // A normal stop: the engine is asked to score what was recorded.
        finishRecording(false);
    }

    /**
     * Posts the stop to the UI thread so timer and engine callbacks can call it from any thread;
     * the fragment must still be attached.
     */
    private void finishRecording(boolean error) {
        getActivity().runOnUiThread(() -> applyStopState(error));
    }

    //停止录音、评分
    private void applyStopState(boolean viaError) {
        // A normal stop shows a loading animation in place of the score until code 99 or 108
        // changes the icon.
        if (!viaError && !getActivity().isFinishing()) {
            ImageLoader.getInstance().loadGifImage(ivAnswer, "http://res.media.example/ielts/20210111/c170eb82e4094455ccba74e6dc79bd69.gif");
            mOverScore.setVisibility(View.GONE);
        }
        cancelCountDown();
        // An error cancels the engine with no result; a normal stop asks it to finish and score.
        if (viaError) {
            RecogUtils.cancel();
        } else {
            RecogUtils.stop();
        }
        PlayAudioListener.isRecording = false;
        ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        progressValue = 0;
        ivRecord.setProgress(progressValue);
    }

    /**
     * Stops the shared list player, detaches icons from adapter listeners and empties audioList;
     * failures are printed.
     */
    private void releaseResources() {
        try {
            if (PlayAudioListener.currentListener != null) {
                PlayAudioListener.currentListener.stop();
                PlayAudioListener.currentListener = null;
            }
            for (PlayAudioListener listener : audioAdapter.getListeners()) {
                listener.playIcon = null;
            }
            audioAdapter.getListeners().clear();
            audioList.clear();
            audioAdapter.notifyChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses an existing timer, else builds one for maxRecordingTime seconds ticking every second;
     * when it finishes, recording stops normally.
     */
    private void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(maxRecordingTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Progress counts up in seconds: with 40 s and 25 000 ms left it shows 15 of
                    // 40.
                    ivRecord.setProgress(maxRecordingTime - millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    stopRecording4();
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Nulls the timer so the next start builds one from the current maxRecordingTime.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Starts one engine attempt with two callbacks: the first handles the score, the second the
     * recognised text. Both pending results are cleared first, so uploadWhenBothArrived waits for
     * this attempt's pair.
     */
    private void startEngine(CoreType coreType, RefText mRefText, long timeout) {
        String questionData = "";
        // questionData is the kword text followed by the question text, or empty without question
        // data.
        if (imageData != null && imageData.getData() != null && imageData.getData().getDatas() != null && imageData.getData().getDatas().get(0) != null) {
            questionData = imageData.getData().getDatas().get(0).getKword() + imageData.getData().getDatas().get(0).getQuestion();
        }
        // Counts each attempt as an analytics event.
        MobclickAgent.onEvent(getContext(), "pte_post_count");
        recogResult = null;
        scoreJson = null;
        RecogUtils.start(coreType, mRefText, timeout, questionData, new AIEngine.aiengine_callback() {
            @Override
            public int run(byte[] id, int type, byte[] data, int size) {
                // Type 1 carries the score JSON; other types are reported to analytics as engine
                // start failures.
                if (type == 1) {
                    Log.d("AIEngine", "call back token id: " + new String(id));
                    String jsonResult = new String(data, 0, size).trim();
                    // The raw JSON is kept for upload while scoreResult is parsed for display.
                    scoreJson = jsonResult;
                    scoreResult = GsonUtil.fromJson(jsonResult, DIScore.class);
                    Log.i("BaseOralAudioFragment", "chivoxResult: " + jsonResult);
                    //评分引擎返回结果，保存评分返回的音频文件路径
                    String path = scoreResult.getAudioUrl();
                    // An error field stops recording through the error path and reports the device
                    // model, tip id and message to analytics; processing below still continues.
                    if (!TextUtils.isEmpty(scoreResult.getError())) {
                        String errId = scoreResult.getErrId();
                        showToast("您当前网络环境下语音测评不稳定，建议更换网络或稍后尝试。");
                        finishRecording(true);
                        MobclickAgent.reportError(getContext(), "choxfailed，errorTime:" + System.currentTimeMillis() + "，MobileType:" + MobileInfoUtils.getMobileType() + "，MobileName:" + Build.MODEL + "，errorCode:" + type + "，tipId:" + errId + "，errorMsg:" + scoreResult.getError());
                    }
                    Log.i("BaseOralAudioFragment", "run: " + path);
                    if (scoreResult != null) {
                        if (path != null) {
                            String ip = "";
                            String port = "";
                            String httpPath = "";
                            if (path.indexOf(":") != -1) {
                                ip = path.substring(0, path.indexOf(":"));
                            }
                            if (path.indexOf("/") != -1) {
                                port = path.substring(path.indexOf("/"), path.length());
                            }
                            httpPath = "http://" + ip + port + ".mp3";
                            String pathSuffix = ip + port + ".mp3";
                            if (scoreResult.getResult() != null) {
                                // Duration is wavetime truncated and divided by 1 000, e.g. 12 700
                                // → 12 seconds; the new recording replaces the whole list.
                                AudioData audioData = new AudioData(httpPath, (int) scoreResult.getResult().getWavetime() / 1000);
                                audioList.clear();
                                audioList.add(audioData);
                            }
                            Message msg9 = Message.obtain(handler, 1);
                            msg9.sendToTarget();

                            // The download uses user id + question id as its name argument, the
                            // same pair bindQuestionData uses when restoring.
                            String localPlayFile = Constants.getDownloadDir();
                            //保存下载的音频到本地
                            DownLoadFileUtils.downloadFile(getContext(), httpPath, localPlayFile, HttpUrl.userId + questionId, pathSuffix);
                        }
                        if (!TextUtils.isEmpty(scoreResult.getError())) {
                            showToast("error_c:" + scoreResult.getError());
                        }
                        if (scoreResult.getResult() != null && scoreResult.getResult().getInfo() != null) {
                            // Tip ids pick the toast: 10001–10003 recording not complete, 10000 no
                            // sound, 10004 too low, 10005 too noisy; any other id shows nothing.
                            if (scoreResult.getResult().getInfo().getTipId() == 10001 || scoreResult.getResult().getInfo().getTipId() == 10002 || scoreResult.getResult().getInfo().getTipId() == 10003) {
                                showToast(recordingNotComplete);
                            } else if (scoreResult.getResult().getInfo().getTipId() == 10000) {
                                showToast(noSoundDetected);
                            } else if (scoreResult.getResult().getInfo().getTipId() == 10004) {
                                showToast(recordingIsLow);
                            } else if (scoreResult.getResult().getInfo().getTipId() == 10005) {
                                showToast(recordingIsNoisy);
                            }
                            // The upload is tried only when the result has info; if recognised
                            // text has not arrived yet, recogCallbackResult tries again later.
                            uploadWhenBothArrived();

                        }
                    }

                    // Sent for every type-1 result, so paging unlocks even after errors.
                    pendingMessage = Message.obtain(handler, 681);
                    pendingMessage.sendToTarget();
                } else {
                    String jsonResult = new String(data, 0, size).trim();
                    MobclickAgent.reportError(getContext(), "choxfailed，errorTime:" + System.currentTimeMillis() + "，MobileType:" + MobileInfoUtils.getMobileType() + "，MobileName:" + Build.MODEL + "，errorCode:" + type + "，errorMsg:（初始化引擎失败）" + jsonResult);
                }
                // Dismissed after every callback of this kind, success or not.
                if (scoringDialog != null) {
                    scoringDialog.dismiss();
                }
                return 0;
            }
        }, new AIEngine.aiengine_callback() {
            // Recognition callback: stores the recognised text and republishes it as a
            // VoiceReogResultEvent, which this fragment also receives and then tries the upload.
            @Override
            public int run(byte[] id, int type, byte[] data, int size) {
                String json = new String(id);
                String jsonResult = new String(data, 0, size).trim();
                Log.i("BaseOralAudioFragment", "chivoxResult1: " + jsonResult);
                AITestResultBean bean = GsonUtil.fromJson(jsonResult,AITestResultBean.class);
                if(bean!=null&&bean.getResult()!=null){
                    recogResult = bean.getResult().getRec();
                }

                // Empty text posts nothing, so the upload waits for another source of text.
                if (!TextUtils.isEmpty(recogResult)) {
                    EventBus.getDefault().post(new VoiceReogResultEvent(recogResult));
                }

                return 0;
            }
        });
    }

    private LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(getActivity())
                .a("Loading.....")
                .a(true)
                .b(true)
                .a();
    }



    /**
     * Opens the share sheet for the uploaded result; a context is required and shareId must not be
     * -1. The link appends questionId, and the text uses the fluency shown on screen, replaced by
     * the engine fluency truncated to an int when a result exists.
     */
    public void share() {
        if (getContext() == null) {
            return;
        }
        if (shareId == -1) {
            showToastById(R.string.Data_upload_failed);
            return;
        }
        String url = WxShareUtil.shareUrl + shareId + "&questionId=" + questionId;
        String describe = "我的DI测评结果：" + raFlue.getText().toString();
        //如果存在测评结果
        if (scoreResult != null) {
            describe = "我的DI测评结果：" + (int) scoreResult.getResult().getDetails().getFluency().getScore();
        }

        shareDialog = ShowPopWinowUtil.showShareLink(url, describe, "快来星河PTE中挑战新纪录！", R.drawable.di_h5);
    }

    /**
     * Pauses answer playback for types 3 and 4, the latter posted by startRecording; type 2,
     * posted by this fragment's own play button, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopOtherPlaying(StopPlayingEvent event) {
        if (event.voiceType == 3) {
            if (player != null && player.isPlaying()) {
                player.pause();
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            }
        } else if (event.voiceType == 4) {
            if (player != null && player.isPlaying()) {
                player.pause();
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            }
        }
    }

    /**
     * For users whose vipStatus is not 1, a maxCount of 3 or 6 shows the share-energy dialog;
     * resetting it to 0 keeps it from showing again on the next resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (HttpUrl.vipStatus != 1) {
            if (HttpUrl.maxCount == 3 || HttpUrl.maxCount == 6) {
                ShowPopWinowUtil.showShareEnergyDialog(getContext(), HttpUrl.maxCount);
                HttpUrl.maxCount = 0;
            }
        }
    }

    /**
     * Hidden: pauses playback and resets the bar. Shown after the view exists: reveals the score
     * backgrounds and reloads the question through onFirstHidden, so each return to this page
     * starts a fresh attempt.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i("BaseOralAudioFragment", "isVisibleToUser=" + isVisibleToUser);

        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) {
            if (player != null) {
                try {
                    player.pause();
                    voiceProgress.setProgress(0);
                    ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (viewCreated) {
            raOverallBg.setVisibility(View.VISIBLE);
            raOverallCl.setVisibility(View.VISIBLE);
            raFlueBg.setVisibility(View.VISIBLE);
            raFlueCl.setVisibility(View.VISIBLE);
            raPronBg.setVisibility(View.VISIBLE);
            raPronCl.setVisibility(View.VISIBLE);
            diContentBg.setVisibility(View.VISIBLE);
            diContentCl.setVisibility(View.VISIBLE);
            onFirstHidden();
        }
    }

    /**
     * Calls tryLazyLoad on the first discussion page, if any, before paging.
     */
    private void stopFirstPage() {
        if (ValidateUtil.isCollectionNotEmpty(pagerFragments)) {
            pagerFragments.get(0).tryLazyLoad();
        }
    }

    /**
     * Record button progress, reset to 0 after each stop.
     */
    private int progressValue = 0;
    /**
     * True after a failed question request until the next load starts; the paging buttons then
     * retry.
     */
    private boolean hasRequestError = false;


    /**
     * Decides whether tvSurTime shows the countdown (code 13) or the elapsed time (code 12).
     */
    private boolean preparing = true;
    /**
     * Seconds left before answering; it counts below zero to end the prepare phase.
     */
    private int prepareCountdown = 0;
    private int elapsedSeconds = 0;


    /**
     * Parsed engine score of the last attempt; code 99 overwrites its overall and fluency.
     */
    private DIScore scoreResult = null;
    /**
     * Result shown and opened by iv_answer; set by code 99 or rebuilt from the cache.
     */
    private GetBack answerResult;
    /**
     * When true the question loads in initData and initPage does nothing.
     */
    private boolean loadOnCreate = false;

    /**
     * Shared with MyPagerAdapter by reference, so clearing it empties the pager's data too.
     */
    private ArrayList<PracticeDetailVoiceFragment> pagerFragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();


    /**
     * Pauses answer playback and resets the icon when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.pause();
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
     * Takes the event's text only if none arrived yet, so the engine's own text wins. An engine
     * error in the event stops recording through the error path and closes the scoring dialog. The
     * upload is attempted either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recogCallbackResult(VoiceReogResultEvent event) {
        if (recogResult == null) {
            recogResult = event.getBaiDuResult();
            if (event.isOnEnginError()) {
                finishRecording(true);
                if (scoringDialog != null && scoringDialog.isShowing())
                    scoringDialog.dismiss();
            }
        }
        uploadWhenBothArrived();
    }

    /**
     * Called by startEngine's score callback and by recogCallbackResult: whichever sees both the
     * score and the recognised text second does the upload, once.
     */
    private synchronized void uploadWhenBothArrived() {
        // Needs recognised text, raw JSON and a parsed result; clearing afterwards means a later
        // caller for the same attempt finds nothing to upload.
        if (recogResult != null && scoreJson != null
                && scoreResult != null && scoreResult.getResult() != null) {
            // Wave time rounds to the nearest whole unit, e.g. 12 700.4 → 12 700.
            Long durationTime = Math.round(scoreResult.getResult().getWavetime());
            String urlKeyId = scoreResult.getRecordId();
            // Fluency is scaled by 25 and truncated, e.g. 3.0 → 75; overall is truncated to an
            // int.
            int fluency = (int) (scoreResult.getResult().getDetails().getFluency().getScore() * 25);
            int overall = (int) scoreResult.getResult().getOverall();
            int taskId = 0;
            taskId = imageData.getData().getDatas().get(0).getId();

            String wavPath = scoreResult.getAudioUrl();

            // Sends duration, record id, scores, question id, audio URL, raw JSON and recognised
            // text, tagged with uuid.
            UploadRecordUtil.postVoiceTest(durationTime, urlKeyId, fluency, overall, 0, taskId, wavPath, scoreJson, uuid, DIIFragment.this, recogResult);
            clearPendingVoice();
        }
    }

    /**
     * Returns to the first tab when the tab exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetCurrentTabPos(ResetCurrentTabPosEvent event){
        if (tablayout!=null&&tablayout.getTitleView(0)!=null&&vpB!=null){
            tablayout.setCurrentTab(0);
        }
    }
}
