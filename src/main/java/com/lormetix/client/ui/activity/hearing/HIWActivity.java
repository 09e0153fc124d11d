/*
 * Runs one listening exercise: the user hears a clip, selects words in a passage, and can switch
 * to the answer form of that passage; a popup shows the comments for the current question.
 * bindContent asks the server for a question, either by the id given at launch or by pageNo. On
 * success it starts a countdown on the inherited handler that plays the audio automatically when
 * it runs out. Message codes 11, 12 and 13 drive the progress bar, the elapsed-time counter and
 * that countdown, and every new load clears them. The play, next, answer and speed taps all read
 * the shared flags loadFailed, notStarted and playError, and after a failed load the next and play
 * taps retry the load. The comment popup is built the first time a question request finishes;
 * later requests only reload its list, ten comments per page.
 */
package com.lormetix.client.ui.activity.hearing;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.PostPracticeCommentBody;
import com.lormetix.client.entity.PracticeCommentBody;
import com.lormetix.client.entity.PracticeCommentData;
import com.lormetix.client.entity.experience.CommentAddData;
import com.lormetix.client.entity.experience.CommentBean;
import com.lormetix.client.entity.listening.HighlightIncorrectWordsData;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.PracticeListenWaintEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.experience.adapter.PracticeDetailAdapter3;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseAudioActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;
import com.lormetix.client.widgets.selectview.SelectWordTextView;
import com.lormetix.client.widgets.selectview.WordInfo;
import com.lormetix.client.widgets.selectview.WordSpiltUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path. It implements LoadMoreHandler because initCommentPopup
 * passes this activity to the comment list as its load-more handler. It implements
 * ItemClickListener because the comment adapter is built with this activity, so taps on the like,
 * reply and delete icons in comment rows arrive in onItemClick.
 */
@Route(path = "/practice/HIWActivity")
public class HIWActivity extends BaseAudioActivity implements LoadMoreHandler, ItemClickListener {

    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_last_click)
    TextView tvLastclick;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.hornview)
    LinearLayout rlBottomChoose;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_surtime)
    TextView tvSurTime;
    @BindView(R.id.tv_surtype)
    TextView tvSurType;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_answer1)
    TextView tvAnswer1;
    /**
     * The passage view whose selected words (getCheckData) are copied and handed back each time
     * showAnswer swaps between the plain text and the answer text.
     */
    @BindView(R.id.tv_problem)
    SelectWordTextView tvProblem;
    /**
     * True while the answer form of the passage is shown. Each successful load sets it back to
     * false, together with the Answer label.
     */
    private boolean showAnswer = false;
    /**
     * Hold the messages last obtained for codes 13 (countdown), 12 (count-up) and 11 (progress).
     * The timers themselves are driven by sendEmptyMessageDelayed in handleMessage, not by these
     * references.
     */
    private Message countdownMessage;
    private Message countUpMessage;
    private Message progressMessage;
    /**
     * 音乐是否播放出错
     */
    private boolean playError = false;
    /**
     * Set when the question request fails or returns no usable item. While it is true, the next
     * and play taps reload the question instead of acting, and the answer toggle does nothing.
     */
    private boolean loadFailed = false;
    /**
     * True from each bindContent until the countdown runs out or the user taps play. It picks the
     * labels in updateTimeLabel, gates the count-up in case 12, and decides whether a speed change
     * reloads the audio.
     */
    private boolean notStarted = true;
    /**
     * Seconds left before autoplay, taken from audioPlayAfter; it goes negative once playback has
     * started.
     */
    private int countdown = 0;
    /**
     * Seconds since playback began, shown by case 12 and reset to 0 on each load.
     */
    private int countUp = 0;
    /**
     * -1 means "load by pageNo". Any other value loads that question until it has loaded.
     */
    private int id = -1;
    private ScreenListener screenListener;
    // 评论相关
    private OptimumRecyclerView commentList;
    private PopupWindow popupWindow;
    private PracticeDetailAdapter3 adapter;
    private TextView noDataView;
    private View popupView;
    private PopupWindow replyPopup; // 回复弹窗
    /**
     * Page of comments to request, starting at 1. The load-more handler raises it, a failed load
     * lowers it again, and it is reset to 1 before moving to another question through the next tap
     * or message 1004.
     */
    private int page = 1;
    /**
     * Stays 0 until the first question request finishes. That first onFinish builds the comment
     * popup, which loads page one itself; every later onFinish only calls loadComments.
     */
    private int count = 0;
    private String collectSuccessText;
    private String cancelCollectText;
    private String replyText;
    private String successMessage;
    private String deletedText;
    private String deleteText;
    private String lastProblemText;
    /**
     * Last parsed question response. Item 0 of getData().getDatas() is the current question, and
     * reading it is safe only after onDialogDismissed returned true.
     */
    private HighlightIncorrectWordsData problemData;
    /**
     * Passage text as received. showAnswer turns it into either the plain text or the
     * bracket-marked answer form, so the raw value is never shown directly.
     */
    private String passage;
    private boolean audioFinished = false;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 11 refreshes the seek bar every 500 ms, code 12 counts seconds of playback, and
        // code 13 counts down to autoplay. Code 1004 reloads from pageNo and code 261747 flips the
        // favourite state of the current question.
        switch (msg.what) {
            case 11:
                try {
                    sbProgress.setProgress(playerManager.getCurrentTime());
                    // Remaining time is duration minus position. For example, a duration of 60000
                    // and a position of 15000 show 45000, the same value the seek bar listener
                    // computes.
                    int left = playerManager.getTimeLong() - playerManager.getCurrentTime();
                    tvStart.setText(formatDuration(left));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The tick reschedules itself even after an exception, so it keeps running until
                // onComplete removes code 11 or bindContent clears the handler.
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            case 12:
                updateTimeLabel();
                // Ticks that arrive before playback starts only refresh the labels and are not
                // rescheduled. The count-up therefore starts for real only when the countdown or
                // the play tap sends code 12 again after setting notStarted to false.
                if (!notStarted) {
                    // The counter holds whole seconds, so it is multiplied by 1000 into the unit
                    // formatDuration receives elsewhere, which are player times. The first tick
                    // shows 0, then 1, 2 and so on.
                    tvSurTime.setText(formatDuration(countUp * 1000));
                    countUp++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                    // The check runs after the increment, so the event is posted once, on the tick
                    // that displayed 90 seconds. Later ticks pass 91 and do not post it again.
                    if (countUp == 91) {
                        EventBus.getDefault().post(new PracticeListenWaintEvent(1.5));
                    }
                }
                break;
            case 13:
                // Traced with countdown 3: the ticks display 3, 2, 1 and 0. On the fifth tick
                // countdown is -1, so playback starts, the progress timer runs, and the count-up
                // begins one second later. Autoplay therefore comes about four seconds after the
                // first tick.
                if (countdown < 0) {
                    notStarted = false;
                    ivPlay.setImageResource(R.drawable.stop2_0501);
                    playerManager.startPlay();
                    startProgressTimer();
                    // This stops the countdown chain; the else branch is what reschedules it while
                    // countdown is still zero or more.
                    handler.removeMessages(13);
                    handler.sendEmptyMessageDelayed(12, 1000);
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                if (notStarted) {
                    tvSurTime.setText(formatDuration(countdown * 1000));
                }
                // The value is decremented even on the tick that starts playback, so it keeps
                // falling below -1. That is harmless because code 13 is no longer scheduled.
                countdown--;
                break;
            case 1004:
                // Both timers are stopped, and id and page are reset so that the reload goes by
                // pageNo and starts the comments at page one. The current pageNo is saved under
                // "HiwPager" before the content is rebound.
                handler.removeMessages(13);
                handler.removeMessages(12);
                id = -1;
                page = 1;
                MobclickAgent.onEvent(this, "Exercise_l_hiw_chose");
                SharedPreferences preferences = getSharedPreferences("data",
                        Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("HiwPager", pageNo);
                editor.commit();
                selectAllTab(tvLastclick, tvProblemNum);
                applyTitleData();
                bindContent();
                break;
            case 261747:
                // Toggles isCollection on the first item between 0 and 1 and swaps the icon to
                // match. A toast is shown only when the item becomes collected.
                if (problemData.getData().getDatas().get(0).getIsCollection() == 0) {
                    problemData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    problemData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
        }
    }

    @Override
    protected void readArguments(Bundle extras) {
        super.readArguments(extras);
        pageNo = extras.getInt("pageNo", 1);
        filterColor = extras.getInt("color", 0);
        lastClick = extras.getInt("lastClick", 0);
        showPage = extras.getInt("showPgaer", 0);
        showPageAll = extras.getInt("showPgaerAll", 1);
        Log.i("BaseAudioActivity", "showPgaerAll = " + showPageAll);
        order = extras.getInt("order", 0);
        speechType = extras.getInt("seType", 1);
        describeScreen = extras.getInt("diScreen", 0);
        sourceActivity = extras.getString("selectIntentTag");
        // 上一次做到的题目
        SharedPreferences preferences = getSharedPreferences("data",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("HiwPager", pageNo);
        editor.commit();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectText = getResources().getString(R.string.cancel_collection);
        replyText = getResources().getString(R.string.Reply);
        successMessage = getResources().getString(R.string.Success_message);
        parentCode = "listening";
        questionCode = "highlightIncorrectWords";
        lastProblemText = getResources().getString(R.string.last_problem);
        deletedText = getResources().getString(R.string.deleted_successfully);
        deleteText = getResources().getString(R.string.Delete);
        // 播放速度
        switch (PreferencesUtil.getString(this, "speed", "x1.0")) {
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
            case "x0.8":
                playbackSpeed = 0.8f;
                tvSpeed.setText("x0.8");
                break;
        }
        SharedPreferences sp2 = getSharedPreferences("data",
                Context.MODE_MULTI_PROCESS);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("id") != null) {
            // The id extra arrives as a String. Integer.parseInt throws NumberFormatException if
            // that string is not a decimal integer.
            id = Integer.parseInt(bundle.getString("id"));
        }
        // The key depends on how the screen was opened. With an id it is "jijing_current_hot";
        // otherwise it is parentCode + questionCode + "lastClick", which is
        // "listeninghighlightIncorrectWordslastClick". Both default to 0.
        if (id != -1) {
            lastClick = sp2.getInt("jijing_current_hot", 0);
        } else {
            lastClick = sp2.getInt(parentCode + questionCode + "lastClick", 0);
        }
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        tvTitle.setText("HIW");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the remaining-time label in step while the bar moves, whether the user
                // drags it or the code 11 tick sets it. The actual seek happens only when the drag
                // ends.
                tvStart.setText(formatDuration(playerManager.getTimeLong() - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                playerManager.playToOffset(progress);
                tvStart.setText(formatDuration(playerManager.getTimeLong() - progress));
            }
        });
        playerManager.setCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onStop() {

            }

            @Override
            public void onPrepared() {
                // The bar's maximum is the clip duration, so progress values are the same
                // positions that playToOffset and getCurrentTime use.
                sbProgress.setMax(playerManager.getTimeLong());
                tvStart.setText(formatDuration(playerManager.getTimeLong()));
                dismissLoading();
            }

            @Override
            public void onComplete() {
                //播放完成，恢复按钮
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.play2_0501);
                sbProgress.setProgress(0);
                tvStart.setText(formatDuration(0));
                audioFinished = true;
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // With playError set, the next play tap calls playAudio again instead of resuming.
                playError = true;
            }
        });
        onRecordStart();
        updateTimeLabel();
        bindContent();
        screenListener = new ScreenListener(this);
        // Turning the screen off pauses any audio that is playing and shows the play icon. The
        // next play tap then goes through the resume branch, because notStarted is already false.
        screenListener.begin(new ScreenListener.ScreenStateListener() {

            @Override
            public void onUserPresent() {

            }

            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                if (playerManager != null) {
                    if (playerManager.isPlaying()) {
                        try {
                            playerManager.pause();
                            audioFinished = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (ivPlay != null) {
                    ivPlay.setImageResource(R.drawable.play2_0501);
                }
            }

        });
    }

    @Override
    protected void bindContent() {
        ivPlay.setImageResource(R.drawable.play2_0501);
        onRecordStart();
        countdown = 0;
        countUp = 0;
        // Passing null removes every pending message and callback on handler, so ticks left over
        // from the previous question cannot keep updating the labels or start playback.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        notStarted = true;
        showLoadingDialog();
        // id comes from the launching intent and is reset to -1 in onFinish once a load
        // succeeded, so only the first load and its retries fetch by id. Later loads go by pageNo.
        if (id != -1) {
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "highlightIncorrectWords"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("id", id)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("BaseAudioActivity", "onSuccess: " + response.body());
                            problemData = GsonUtil.fromJson(response.body(), HighlightIncorrectWordsData.class);
                            // Each reference to item 0 below depends on this check having passed.
                            // An empty or missing list takes the failure branch instead.
                            if (onDialogDismissed()) {
                                passage = problemData.getData().getDatas().get(0).getPassage();
                                // Only the id branch takes pageNo from the item's orderId. This
                                // way the next tap and the value saved under "HiwPager" continue
                                // from the question that was opened.
                                pageNo = problemData.getData().getDatas().get(0).getOrderId();
                                questionIndex = problemData.getData().getCount();
                                questionId = problemData.getData().getDatas().get(0).getId();
                                hotLevel = problemData.getData().getDatas().get(0).getHot();
                                // The float is turned into text, so 1.2f gives "x1.2" and 1.0f
                                // gives "x1.0". These match the case labels in the speed tap,
                                // which reads this label.
                                tvSpeed.setText("x" + playbackSpeed);
                                showAnswer = false;
                                tvAnswer.setText(R.string.Answer);
                                applyTitleData();
                                updateProblemNum();
                                tvProblem.clearWordLists();
                                showAnswer(false);
                                playAudio(problemData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                                // Sets the countdown before sending code 13; the first tick runs
                                // right away and shows this value.
                                countdown = problemData.getData().getDatas().get(0).getAudioPlayAfter();
                                updateTimeLabel();
                                countdownMessage = Message.obtain(handler, 13);
                                countdownMessage.sendToTarget();
                                collectState = problemData.getData().getDatas().get(0).getIsCollection();
                                // Collect state and icon come from the item itself, so each
                                // question shows its own favourite status.
                                setCollectIcon(problemData.getData().getDatas().get(0).getColor(), ivCollect);
                            } else {
                                loadFailed = true;
                                if (ValidateUtil.isNotNull(problemData)) {
                                    showToast(problemData.getMsg());
                                } else { //为null
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                            // Posted after both success and failure, as long as the response
                            // arrived.
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            // id is cleared only after a successful load. A failed load keeps it,
                            // so the retry from a play or next tap asks for the same id again.
                            if (!loadFailed) {
                                id = -1;
                            }
                            // Comments are requested here, after the question request ends, so a
                            // fresh questionId is in place whenever the load succeeded. After a
                            // failure they are requested for whatever questionId was last set.
                            if (count == 0) {
                                count++;
                                initCommentPopup();
                            } else {
                                loadComments();
                            }
                        }

                    });
        } else {
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "highlightIncorrectWords"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("pageNo", pageNo)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("BaseAudioActivity", "onSuccess: " + response.body());
                            problemData = GsonUtil.fromJson(response.body(), HighlightIncorrectWordsData.class);
                            if (onDialogDismissed()) {
                                passage = problemData.getData().getDatas().get(0).getPassage();
                                questionIndex = problemData.getData().getCount();
                                questionId = problemData.getData().getDatas().get(0).getId();
                                hotLevel = problemData.getData().getDatas().get(0).getHot();
                                tvSpeed.setText("x" + playbackSpeed);
                                showAnswer = false;
                                tvAnswer.setText(R.string.Answer);
                                applyTitleData();
                                updateProblemNum();
                                tvProblem.clearWordLists();
                                showAnswer(false);
                                playAudio(problemData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                                countdown = problemData.getData().getDatas().get(0).getAudioPlayAfter();
                                updateTimeLabel();
                                countdownMessage = Message.obtain(handler, 13);
                                countdownMessage.sendToTarget();
                                collectState = problemData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(problemData.getData().getDatas().get(0).getColor(), ivCollect);
                            } else {
                                // On a failed load by pageNo, the saved position is reset to 1.
                                SharedPreferences preferences = getSharedPreferences("data",
                                        Context.MODE_MULTI_PROCESS);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putInt("HiwPager", 1);
                                editor.commit();
                                loadFailed = true;
                                if (ValidateUtil.isNotNull(problemData)) {
                                    showToast(problemData.getMsg());
                                } else { //为null
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            if (count == 0) {
                                count++;
                                initCommentPopup();
                            } else {
                                loadComments();
                            }
                        }

                    });
        }
    }

    private void playAudio(String audioPath, float playbackSpeed) {
        // Clears the error flag before preparing new audio. Only the onError callback sets it
        // again.
        playError = false;
        playerManager.play(audioPath, playbackSpeed);
    }

    private void onRecordStart() {
        // Shows the full clip duration as the remaining time, with the bar at the start.
        sbProgress.setProgress(0);
        tvStart.setText(formatDuration(playerManager.getTimeLong()));
    }

    private boolean onDialogDismissed() {
        // True only when the response, its data and a non-empty item list are all present. Every
        // read of getDatas().get(0) is guarded by this call or by an equivalent inline check.
        return ValidateUtil.isNotNull(problemData)
                && ValidateUtil.isNotNull(problemData.getData())
                && ValidateUtil.isCollectionNotEmpty(problemData.getData().getDatas());
    }

    @OnClick({R.id.iv_audio_play, R.id.iv_left, R.id.iv_next, R.id.tv_answer, R.id.tv_answer1, R.id.tv_speed})
    public void onViewClicked(View view) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        switch (view.getId()) {
            case R.id.iv_left:
                // The practice result is recorded before the screen closes.
                setPracticeResult();
                finish();
                break;
            case R.id.iv_next:
                // After a failed load, a tap on next retries the current question instead of
                // advancing.
                if (!loadFailed) {
                    // Both bounds must allow a move. pageNo must be below the count from the
                    // response, and showPage must not be the last entry. With showPageAll 5,
                    // showPage 3 advances to 4, while showPage 4 shows the last-problem toast.
                    if (pageNo < questionIndex) {
                        if (showPage < showPageAll - 1) {
                            ++showPage;
                            EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                            // The next question is found by its position in titlesData, not by
                            // adding one to pageNo. The new showPage is posted first so the list
                            // screen can refresh.
                            pageNo = titlesData.getData().get(showPage).getOrderId();
                            handler.removeMessages(13);
                            handler.removeMessages(12);
                            page = 1;
                            preferences = getSharedPreferences("data",
                                    Context.MODE_MULTI_PROCESS);
                            editor = preferences.edit();
                            editor.putInt("HiwPager", pageNo);
                            editor.commit();
                            bindContent();
                        } else {
                            showToast(lastProblemText);
                        }
                    } else {
                        showToast(lastProblemText);
                    }
                } else {
                    bindContent();
                }
                break;
            case R.id.iv_audio_play:
                // Decision order is as follows. A failed load retries; a playback error replays or
                // reloads; before playback the tap starts at once; after that the tap toggles
                // pause and resume.
                if (!loadFailed) {
                    if (!playError) {
                        if (notStarted) {
                            // A tap during the countdown starts playback early. Removing code 13
                            // stops the countdown from starting it a second time, and code 12 is
                            // sent at once, not one second later.
                            notStarted = false;
                            updateTimeLabel();
                            ivPlay.setImageResource(R.drawable.stop2_0501);
                            playerManager.startPlay();
                            startProgressTimer();
                            MobclickAgent.onEvent(this, "Exercise_l_hiw_next");
                            handler.removeMessages(13);
                            countUpMessage = Message.obtain(handler, 12);
                            countUpMessage.sendToTarget();
                        } else {
                            // Resume also restarts the progress tick, because completion removed
                            // code 11.
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                audioFinished = false;
                                ivPlay.setImageResource(R.drawable.play2_0501);
                            } else {
                                startProgressTimer();
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.stop2_0501);
                            }
                            break;
                        }

                    } else {
                        // If the question data is still valid, only the audio is prepared again.
                        // Otherwise the whole question is reloaded.
                        if (onDialogDismissed()) {
                            playAudio(problemData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                        } else {
                            bindContent();
                        }
                        break;
                    }
                } else {
                    bindContent();
                }
                break;
            case R.id.tv_answer1:
                showCommentPopup();
                break;
            case R.id.tv_answer:
                // Each tap counts as a practice, even after a failed load, when the toggle below
                // does nothing.
                addPracticeCount();
                if (!loadFailed) {
                    if (showAnswer) {
                        showAnswer(false);
                        tvAnswer.setText(R.string.Answer);
                        showAnswer = false;
                    } else {
                        playerManager.isPlaying();
                        showAnswer(true);
                        tvAnswer.setText(R.string.Hide);
                        showAnswer = true;
                    }
                }
                break;
            case R.id.tv_speed:
                // Cycles 1.0, 1.2, 1.5, 0.8 and back to 1.0, keyed on the label text. A label
                // outside these four leaves the speed unchanged.
                String speed = tvSpeed.getText().toString();
                switch (speed) {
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
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(playbackSpeed);
                } else {
                    // Before playback the clip is prepared again at the new speed. Once playback
                    // has started, paused or not, the speed is changed in place.
                    if (notStarted) {
                        if (problemData != null && problemData.getData() != null && problemData.getData().getDatas() != null && problemData.getData().getDatas().size() > 0) {
                            playAudio(problemData.getData().getDatas().get(0).getAudioPath(),playbackSpeed);
                        }
                    } else {
                        playerManager.changeplayerSpeed(playbackSpeed);
                    }
                }
                break;
        }
    }


    private void showAnswer(boolean show) {
        // The selected words are copied into a new list before the text is replaced and then
        // handed back with setAgoCheckData, so choices survive the switch. The answer form adds
        // bracket highlighting and disables selection; the plain form enables it again.
        List<WordInfo> list;
        if (show) {
            list = new ArrayList<>();
            list.addAll(tvProblem.getCheckData());
            tvProblem.setText(WordSpiltUtil.convertTemplateSyntax(passage));
            tvProblem.highlightBrackets();
            tvProblem.setAgoCheckData(list);
            tvProblem.setEnabled(false);
        } else {
            list = new ArrayList<>();
            list.addAll(tvProblem.getCheckData());
            tvProblem.setText(WordSpiltUtil.stripTemplateSyntax(passage));
            tvProblem.setAgoCheckData(list);
            tvProblem.setEnabled(true);
        }
    }

    private void updateProblemNum() {
        // showPage is zero-based, so showPage 0 with showPageAll 5 displays "1/5".
        String problemNumStr = String.valueOf(showPage + 1) + "/" + showPageAll;
        tvProblemNum.setText(problemNumStr);
    }

    private void startProgressTimer() {
        // Starts the self-rescheduling code 11 tick right away.
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    private void updateTimeLabel() {
        // The countdown is labelled "Prepare" in red, and playback time "Time:" in blue.
        if (notStarted) {
            tvRight.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvRight.setText("Time:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    @Override
    protected void onDestroy() {
        // Saves the speed label that initData reads next time, and the current pageNo under
        // "HiwPager". The screen listener is unregistered so it stops calling into this activity.
        super.onDestroy();
        PreferencesUtil.putString(this, "speed", tvSpeed.getText().toString());
        SharedPreferences preferences = getSharedPreferences("data",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("HiwPager", pageNo);
        editor.commit();
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matching resume and pause calls keep the analytics session in step with the activity's
        // visibility.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hearing_hiw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }
    // ===============================评论部分================================

    private void initCommentPopup() {
        // Builds the comment popup once. When HttpUrl.ratio is above 1.95 it takes the decor
        // view's current pixel size; otherwise it matches the parent. It then loads the first page
        // of comments for the current question.
        popupWindow = new PopupWindow(this);
        if (HttpUrl.ratio > 1.95) {
            popupWindow.setWidth(getWindow().getDecorView().getWidth());
            popupWindow.setHeight(getWindow().getDecorView().getHeight());
        } else {
            popupWindow.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        }

        popupView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style20, null);
        popupWindow.setContentView(popupView);
        // 设置弹窗的背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x23000000));
        // The popup holds focus and ignores taps outside it, so it closes through the back icon.
        // SOFT_INPUT_ADJUST_NOTHING keeps the list from resizing when a keyboard opens.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        adapter = new PracticeDetailAdapter3(this, this);
        commentList = popupView.findViewById(R.id.comment_vp);
        commentList.setAdapter(adapter);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        // Automatic loading is turned off and this activity is set as the load-more handler, so
        // extra pages arrive through method a.
        commentList.getLoadMoreContainer().setAutoLoadMore(false);
        commentList.setNumberBeforeMoreIsCalled(1);
        commentList.setLoadMoreHandler(this);

        noDataView = popupView.findViewById(R.id.no_data);

        ImageView back = popupView.findViewById(R.id.iv_back);
        TextView sendMessage = popupView.findViewById(R.id.tv_send_msg);
        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing a comment requires login; otherwise the login screen opens.
                if (AppContext.isLogin) {
                    showCommentInput();
                } else {
                    LoginActivity.openLogin(HIWActivity.this, true);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the comment popup also closes any open reply box.
                popupWindow.dismiss();
                if (replyPopup != null) {
                    replyPopup.dismiss();
                }
            }
        });
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        loadComments();
    }

    /**
     * 功  能:展开评论框(所有数据)
     */
    private void showCommentPopup() {
        // Needs popupWindow, which exists only after initCommentPopup has run at the end of the
        // first question request. A freshly inflated view is used as the anchor.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        popupWindow.showAsDropDown(rootView);
    }


    @Override
    public void onItemClick(View item, int position) {
        // Like and reply need login. Delete offers a one-item dialog and removes the row once the
        // server returns code 0.
        switch (item.getId()) {
            case R.id.iv_msg_like:
                if (AppContext.isLogin) {
                    likeComment(adapter.g(position).getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.iv_msg_comment:
                if (AppContext.isLogin) {
                    showReplyInput(adapter.g(position).getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.iv_dynamicComment:
                final CommentBean comment = adapter.g(position);
                List<String> itemsData = new ArrayList<>();
                itemsData.add(deleteText);
                ShowPopWinowUtil.showDialog(this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int which, long id) {
                        // The dialog has only one entry, delete, so index 0 is the only choice
                        // acted on.
                        if (which == 0) {
                            OkGo.<String>get(HttpUrl.delCommentsUrl2)
                                    .tag(requestTag)
                                    .params("commentId", comment.getId())
                                    .params("type", 0)
                                    .params("postId", questionId)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            BaseData result = GsonUtil.fromJson(response.body(), BaseData.class);
                                            // A missing body or any non-zero code leaves the list
                                            // unchanged.
                                            if (result == null || result.getCode() != 0) {
                                                showToast("请求失败，请稍后重试");
                                                return;
                                            }
                                            adapter.f(position);
                                            showToast(deletedText);

                                            // When the last comment is removed, the list is hidden
                                            // and the no-data view is shown.
                                            if (adapter.h().size() == 0) {
                                                noDataView.setVisibility(View.VISIBLE);
                                                commentList.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                        }
                    }
                }, itemsData);

                break;
        }
    }

    @Override
    public void a(LoadMoreContainer loadMoreContainer) {
        page++;
        loadComments();
    }

    /**
     * 功  能:回复弹窗
     * 方法名:showReplyInput
     */
    private void showReplyInput(final long commentId, final int position) {
        // A commentId of 0 labels the button Comment; any other id labels it Reply. A valid
        // position also sets an "@author" hint from that row.
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_input_reply, null);
        final EditText et_msg = rootView.findViewById(R.id.et_message);
        et_msg.setTextIsSelectable(true);

        et_msg.requestFocus();

        TextView tv_confirm = rootView.findViewById(R.id.tv_confirm);
        if (commentId == 0) {
            tv_confirm.setText(R.string.Comment);
        } else {
            tv_confirm.setText(R.string.Reply);
            if (position != -1)
                et_msg.setHint(replyText + "@" +
                        adapter.g(position).getAuthorName());
        }
        if (!TextUtils.isEmpty("")) {
            et_msg.setText("");
            et_msg.setSelection(0);
        }


        // The box sits at the bottom over the screen and resizes for the keyboard. It is kept in
        // replyPopup so the back icon of the comment popup can close it.
        replyPopup = new PopupWindow(rootView, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        replyPopup.setFocusable(true);
        replyPopup.setBackgroundDrawable(new PaintDrawable());
        replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        replyPopup.showAtLocation(ivPlay, Gravity.BOTTOM, 0, 0);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is blank after trimming is not sent, but the box closes either way.
                // Replies always pass 1 as the sync value.
                String comment = et_msg.getText().toString();
                if (!TextUtils.isEmpty(comment.trim())) {
                    postComment(comment, commentId, 1);
                }
                replyPopup.dismiss();
            }
        });
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Forces the soft keyboard open so the focused field can be typed into at once.
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    private void showCommentInput() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_input_comment, null);
        final EditText et_msg = (EditText) rootView.findViewById(R.id.et_message);
        et_msg.setTextIsSelectable(true);
        final ImageView iv_choose = rootView.findViewById(R.id.iv_choose);
        // A one-element array so the lambdas below can change the sync choice while capturing only
        // an effectively final variable. The stored value is 1 or 2 and defaults to 1.
        final int[] choose = {PreferencesUtil.getInt(this, "comment_sync_social", 1)};
        if (choose[0] == 1) {
            iv_choose.setImageResource(R.drawable.icon_unchioce190906);
        } else {
            iv_choose.setImageResource(R.drawable.icon_choice190906);
        }
        rootView.findViewById(R.id.rl_sync).setOnClickListener(v -> toggleSyncSocial(choose, iv_choose, v));

        TextView tv_confirm = rootView.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty("")) {
            et_msg.setText("");
            et_msg.setSelection(0);
        }
        final PopupWindow inputPopup = new PopupWindow(rootView, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        inputPopup.setFocusable(true);
        inputPopup.setBackgroundDrawable(new PaintDrawable());
        inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        inputPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        tv_confirm.setOnClickListener(v -> onCommentConfirm(et_msg, choose, inputPopup, v));
        et_msg.requestFocus();
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    private void toggleSyncSocial(int[] choose, ImageView iv_choose, View v) {
        // Flips between 1 and 2, updates the icon and saves the choice, so the next comment box
        // starts with it.
        if (choose[0] == 1) {
            choose[0] = 2;
            iv_choose.setImageResource(R.drawable.icon_choice190906);
            PreferencesUtil.putInt(this, "comment_sync_social", 2);
        } else {
            choose[0] = 1;
            iv_choose.setImageResource(R.drawable.icon_unchioce190906);
            PreferencesUtil.putInt(this, "comment_sync_social", 1);
        }
    }

    private void onCommentConfirm(EditText et_msg, int[] choose, PopupWindow inputPopup, View v) {
        // New top-level comments use commentId 0 and the sync choice currently in the array.
        String comment = et_msg.getText().toString();
        if (!TextUtils.isEmpty(comment.trim())) {
            postComment(comment, 0, choose[0]);
        }
        inputPopup.dismiss();
    }

    // ============================= 网络请求部分 ==============================

    /**
     * 功  能:发布评论
     * 方法名:postComment
     */
    private void postComment(String comment, long commentId, int syncSocial) {
        // Posts the comment as JSON for the current questionId, with commentId 0 for a new comment
        // or the id of the comment being answered.
        OkGo.post(HttpUrl.questionsCommentAddUrl).tag(requestTag)
                .upJson(GsonUtil.toJson(new PostPracticeCommentBody(comment, commentId, questionId, syncSocial)))
                .execute(new NetCallback<CommentAddData>(this) {
                    protected void handleResponse(CommentAddData commentAddData) {
                        showToast(successMessage);

                        // The list is made visible in case the question had no comments until now.
                        commentList.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);

                        CommentBean data = commentAddData.getData();

                        adapter.a(data, 0);

                        // 修正加载更多状态
                        if (commentList != null) {
                            // Decides load-more state from the list size against the pages already
                            // loaded. For example, on page 2 a list of 21 passes true and a list
                            // of 20 passes false.
                            if (adapter.h().size() > page * 10) {
                                commentList.a(false, true);
                            } else {
                                commentList.a(false, false);
                            }
                        }
                    }

                    @Override
                    protected void onCallResponse(CommentAddData response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onCallError(int i, String errorMsg, Call call, Exception e) {
                        showToast(errorMsg);
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }

    /**
     * 功  能:加载评论
     * 方法名:loadComments
     */
    private void loadComments() {
        // Requests one page of ten comments for questionId. Page 1 replaces the list and shows or
        // hides the no-data view; later pages are appended only when not empty.
        OkGo.get(HttpUrl.questionsCommentListUrl).tag(requestTag)
                .params("questionsId", questionId)
                .params("page", page)
                .params("perPage", 10)
                .execute(new NetCallback<PracticeCommentData>(HIWActivity.this) {
                    protected void handleResponse(PracticeCommentData data) {
                        if (data.getCode() == 0) {
                            // The page size of 10 also decides load-more state. Fewer than 10
                            // items passes false, while a full page or a null list passes true.
                            List<CommentBean> dataList = data.getData();
                            if (page == 1) {
                                if (!ValidateUtil.isCollectionNotEmpty(dataList)) {
                                    noDataView.setVisibility(View.VISIBLE);
                                } else {
                                    noDataView.setVisibility(View.GONE);
                                    commentList.setVisibility(View.VISIBLE);
                                }
                                adapter.a(dataList);
                            } else {
                                if (ValidateUtil.isCollectionNotEmpty(dataList)) {
                                    adapter.a((Collection<? extends CommentBean>) dataList);
                                }
                            }

                            // 修正加载更多状态
                            if (dataList != null && dataList.size() < 10) {
                                if (commentList != null) {
                                    commentList.a(false, false);
                                }
                            } else {
                                if (commentList != null) {
                                    commentList.a(false, true);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onCallResponse(PracticeCommentData response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onCallError(int i, String errorMsg, Call call, Exception e) {
                        // Only pages after the first are rolled back, so retrying through load
                        // more asks for the failed page again.
                        if (page > 1) {
                            page--;
                        }
                        showToast(errorMsg);
                    }

                    @Override
                    protected void onAfter() {
                        // Runs after every response, success or error.
                        commentList.a();
                    }
                });
    }

    private void likeComment(final long commentId, final int position) {
        // Sends the like for the comment and current question. Only a comment not yet liked gets
        // its flag set and its count raised by one, so a repeated like does not count twice.
        OkGo.post(HttpUrl.questionsCommentLikeUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new PracticeCommentBody(commentId, questionId)))
                .execute(new NetCallback<BaseData>(this) {
                    protected void handleResponse(BaseData baseData) {
                        if (adapter.g(position).getLike() == 0) {
                            adapter.g(position).setLike(1);
                            int likeCount = adapter.g(position).getLikeCount() + 1;
                            adapter.g(position).setLikeCount(likeCount);
                        }
                        // The row at position is refreshed whether or not its values changed.
                        adapter.c(position);
                    }

                    @Override
                    protected void onCallResponse(BaseData response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onCallError(int i, String errorMsg, Call call, Exception e) {
                        showToast(errorMsg);
                    }

                    @Override
                    protected void onAfter() {

                    }
                });
    }
}
