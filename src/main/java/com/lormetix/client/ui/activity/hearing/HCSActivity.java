/*
 * Runs one listening practice screen of the highlightCorrectSummary type. It fetches a question by
 * id or by page number, shows the question's options in a RecyclerView, counts down, then starts
 * the audio and times the answer. Every timer goes through the inherited handler with message
 * codes 11 (seek-bar progress), 12 (elapsed timer) and 13 (pre-play countdown), and bindContent
 * clears them all before each load. The navigation buttons move through titlesData and save the
 * page under "HcsPager" in the "data" preferences. A PopupWindow, built after the first load,
 * lists the question's comments ten per page and lets the user post, reply to, like and delete
 * them.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.recyclerview.widget.RecyclerView;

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
import com.lormetix.client.entity.listening.HighLightCorrectWords;
import com.lormetix.client.entity.listening.QuestionData;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.PracticeListenWaintEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.experience.adapter.PracticeDetailAdapter3;
import com.lormetix.client.ui.activity.hearing.adapter.MCSAdapter;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseAudioActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/practice/HCSActivity")
public class HCSActivity extends BaseAudioActivity implements LoadMoreHandler, ItemClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_bottom_choose)
    LinearLayout rlBottomChoose;
    @BindView(R.id.tv_last_click)
    TextView tvLastclick;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_audio_play)
    ImageView ivPlay;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_surType)
    TextView tvSurType;
    @BindView(R.id.tv_answer1)
    TextView tvAnswer1;
    @BindView(R.id.iv_next)
    ImageView ivNext;

    /**
     * True while the correct answer is hidden. onItemClick lets the user pick an option only in
     * this state, and the answer button flips it.
     */
    private boolean answerHidden = true;




    /**
     * Set by the player's onError and cleared by playAudio. While it is true, the play button
     * requests the audio again instead of toggling playback.
     */
    private boolean playError = false;
    /**
     * Set when a question request fails or returns no question. While it is true, the play, next
     * and previous buttons just call bindContent again as a retry.
     */
    private boolean loadError = false;
    /**
     * True from the start of each load until the countdown (message 13) runs out or the user taps
     * play. It decides which label updateTimeLabel shows and whether the speed button requests the
     * audio again.
     */
    private boolean isPreparing = true;
    /**
     * Seconds left before playback starts. It is seeded from the question's audioPlayAfter and
     * drops by one on each message 13.
     */
    private int countdownSeconds = 0;
    private Message startMessage;
    private Message timerMessage;
    private Message progressMessage;
    /**
     * Seconds counted by message 12 once playback has started; every load resets it to 0.
     */
    private int elapsedSeconds = 0; //初始化 时间
    private ScreenListener screenListener;


    /**
     * Question id taken from the launching intent. While it is not -1, bindContent loads by this
     * id instead of by pageNo, and a successful load sets it back to -1.
     */
    private int requestedId = -1;
    /**
     * Texts read once in initData, so the handlers and network callbacks can use them without
     * looking them up again.
     */
    private String collectionSuccessText;
    private String cancelCollectionText;
    private String lastProblemText;
    private String replyText;

    private String successMessageText;
    private String deletedText;
    private String deleteText;

    /**
     * 1-based page of the comment list. onLoadMore raises it before a request, and a failed
     * request lowers it again.
     */
    private int commentPage = 1;
    /**
     * Counts finished question loads, but only up to 1. The first onFinish builds the comment
     * popup; every later one only reloads the comments.
     */
    private int loadCount = 0;


    /**
     * The comment panel and its views, all created in initCommentPopup, so they stay null until
     * the first question request has finished.
     */
    private PopupWindow commentPopup;
    private View commentPopupView;
    private TextView noDataView;
    private PracticeDetailAdapter3 commentAdapter;
    private OptimumRecyclerView commentList;

    /**
     * Unsent text shared by the comment input and the reply input. It is kept while the user
     * types, cleared on send, and put back by postComment when posting fails.
     */
    private String draftCommentText;
    /**
     * The latest reply popup, kept so that the comment panel's back button can close it as well.
     */
    private PopupWindow replyPopup;


    /**
     * Last parsed question response; only the first entry of its datas list is ever read.
     */
    private HighLightCorrectWords highlightData;
    private MCSAdapter adapter;
    /**
     * Options of the current question. showQuestion fills the list, and it is handed to the
     * adapter again after every change of selection or answer state.
     */
    private List<QuestionData.QuestionBean> questions;
    private boolean playCompleted = false;




    /**
     * Drives every timer on this screen. Each case reschedules itself, so a timer stops only when
     * its code is removed from the handler, as bindContent does with all of them.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Progress tick. It moves the seek bar to the current position and shows the remaining
            // time, which is the total minus the current position. It then repeats every 500 ms
            // until it is removed, as onComplete and bindContent do.
            case 11:
                try {
                    sbProgress.setProgress(playerManager.getCurrentTime());
                    tvStart.setText(formatDuration(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            // Answer timer: shows the elapsed time and counts up once a second. Trace: the first
            // tick shows 0 and raises the counter to 1. The tick that shows 60 seconds raises it
            // to 61 and posts the wait event. That happens only once per load, because the counter
            // only grows until bindContent resets it.
            case 12:
                updateTimeLabel();
                if (!isPreparing) {
                    tvSurTime.setText(formatDuration(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                    if (elapsedSeconds == 61) {
                        EventBus.getDefault().post(new PracticeListenWaintEvent(1.0));
                    }
                }
                break;
            // Pre-play countdown, traced for audioPlayAfter = 3. The first message is sent at once
            // and shows 3, leaving 2. The next ticks show 2, 1 and 0. The tick after that finds
            // -1, starts playback and hands over to the elapsed timer one second later. With
            // audioPlayAfter = 0, the first tick shows 0 and playback starts on the next tick.
            case 13:
                if (countdownSeconds < 0) {
                    isPreparing = false;
                    ivPlay.setImageResource(R.drawable.stop2_0501);
                    playerManager.startPlay();
                    startProgressTimer();
                    handler.removeMessages(13);
                    handler.sendEmptyMessageDelayed(12, 1000);
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // This check comes after the branch above, so the tick that starts playback no
                // longer overwrites the label with a countdown value.
                if (isPreparing) {
                    tvSurTime.setText(formatDuration(countdownSeconds * 1000));
                }
                countdownSeconds--;
                break;
            // Flips the collection flag and the icon of the first question entry. The success
            // message appears only when the question becomes collected.
            case 261747:

                //对题目的收藏标记
                if (highlightData.getData().getDatas().get(0).getIsCollection() == 0) {
                    highlightData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showMessage(collectionSuccessText);
                } else {
                    highlightData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            // Reloads for a newly chosen question. It stops both timers, drops any id so that the
            // load goes by pageNo, restarts the comments at page 1 and saves the page, then
            // refreshes the tabs, the title and the content.
            case 1004:
                handler.removeMessages(13);
                handler.removeMessages(12);
                requestedId = -1;
                commentAdapter.g();
                commentPage = 1;
                MobclickAgent.onEvent(HCSActivity.this,"Exercise_l_hcs_chose");
                SharedPreferences sp = getSharedPreferences("data",
                        Context.MODE_MULTI_PROCESS);
                sp.edit().putInt("HcsPager", pageNo).commit();
                selectAllTab(tvLastclick, tvProblemNum);
                applyTitleData();
                bindContent();

                break;

            default:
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
        // 页码持久化
        SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        // commit() writes to storage synchronously, unlike apply().
        sp.edit().putInt("HcsPager", pageNo).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hearing_hcs;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        collectionSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText = getResources().getString(R.string.cancel_collection);
        lastProblemText = getResources().getString(R.string.last_problem);
        replyText = getResources().getString(R.string.Reply);

        successMessageText = getResources().getString(R.string.Success_message);
        deletedText = getResources().getString(R.string.deleted_successfully);
        deleteText = getResources().getString(R.string.Delete);


        // These two codes also make up the preference key for the last chosen tab,
        // "listeninghighlightCorrectSummarylastClick".
        parentCode = "listening";
        questionCode = "highlightCorrectSummary";




        // The speed saved by onDestroy is mapped first to an index, then to a rate. Any other
        // stored text gives -1, which matches no case and leaves both playbackSpeed and the label
        // as they were.
        String speedValue = PreferencesUtil.getString(this, "speed", "x1.0");
        int speedIndex;
        switch (speedValue) {
            case "x1.0":
                speedIndex = 0;
                break;
            case "x1.2":
                speedIndex = 1;
                break;
            case "x1.5":
                speedIndex = 2;
                break;
            case "x0.8":
                speedIndex = 3;
                break;
            default:
                speedIndex = -1;
        }
        switch (speedIndex) {
            case 0:
                playbackSpeed = 1.0f;
                tvSpeed.setText("x1.0");
                break;
            case 1:
                playbackSpeed = 1.2f;
                tvSpeed.setText("x1.2");
                break;
            case 2:
                playbackSpeed = 1.5f;
                tvSpeed.setText("x1.5");
                break;
            case 3:
                playbackSpeed = 0.8f;
                tvSpeed.setText("x0.8");
                break;
        }

        SharedPreferences sp = getSharedPreferences("data",
                Context.MODE_MULTI_PROCESS);
        // A non-null "id" extra must be a decimal integer, because Integer.parseInt throws
        // NumberFormatException for anything else.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getString("id") != null) {
                requestedId = Integer.parseInt(extras.getString("id"));
            }
        }

        // A screen opened by id restores its tab from "jijing_current_hot"; otherwise the tab
        // comes from this question type's own lastClick key. Either way, the value replaces the
        // lastClick read from the extras.
        if (requestedId != -1) {
            lastClick = sp.getInt("jijing_current_hot", 0);
        } else {
            lastClick = sp.getInt(parentCode + questionCode + "lastClick", 0);
        }
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        tvTitle.setText("HCS");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        questions = new ArrayList<>();
        adapter = new MCSAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // Dragging only updates the remaining-time label. The player seeks just once, when the
        // touch ends.
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvStart.setText(formatDuration(playerManager.getTimeLong() - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                playerManager.playToOffset(seekBar.getProgress());
                tvStart.setText(formatDuration(playerManager.getTimeLong() - seekBar.getProgress()));
            }
        });
        // Once the player has prepared, the seek bar is sized in the player's time units and the
        // loading dialog opened by bindContent is closed.
        playerManager.setCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                sbProgress.setMax(playerManager.getTimeLong());
                tvStart.setText(formatDuration(playerManager.getTimeLong()));
                dismissLoading();
            }

            // Stops the progress tick and rewinds the bar and the label. The elapsed timer
            // (message 12) keeps running.
            @Override
            public void onComplete() {
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.play2_0501);
                sbProgress.setProgress(0);
                tvStart.setText(formatDuration(0));
                playCompleted = true;

            }

            @Override
            public void onStop() {

            }

            // Records the failure so that the next tap on play requests the audio again.
            @Override
            public void onError() {
                showMessage("音乐播放失败请稍后重试");
                playError = true;
            }
        });


        // Rewinds the bar, sets the label to its current phase, then loads the first question.
        onRecordStart();
        updateTimeLabel();
        bindContent();
        // Turning the screen off pauses any audio that is playing and shows the play icon. Nothing
        // resumes playback when the screen comes back on.
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                if (playerManager != null && playerManager.isPlaying()) {
                    try {
                        playerManager.pause();
                        playCompleted = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (ivPlay != null) {
                    ivPlay.setImageResource(R.drawable.play2_0501);
                }
            }

            @Override
            public void onUserPresent() {

            }
        });


    }

    @OnClick({R.id.iv_left, R.id.iv_next, R.id.tv_answer, R.id.iv_audio_play, R.id.iv_last, R.id.tv_answer1, R.id.tv_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                setPracticeResult();
                finish();
                break;
            // Moves forward only while the page is below the server's count and the list index is
            // below the last slot. For example, with showPageAll = 5, showPage 4 is the end, and
            // the last-problem message is shown instead.
            case R.id.iv_next:
                if (!loadError) {
                    if (pageNo < questionIndex) {
                        if (showPage < showPageAll - 1) {
                            // The list index moves first, and the page number is then read from
                            // the titles list at that index. So pageNo follows the list order
                            // rather than becoming pageNo + 1.
                            showPage++;
                            EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                            pageNo = titlesData.getData().get(showPage).getOrderId();
                            handler.removeMessages(13);
                            handler.removeMessages(12);
                            //页码持久化
                            SharedPreferences sp = getSharedPreferences("data",
                                    Context.MODE_MULTI_PROCESS);
                            sp.edit().putInt("HcsPager", pageNo).commit();
                            commentAdapter.g();
                            commentPage = 1;
                            bindContent();

                        } else {
                            showMessage(lastProblemText);
                        }
                    } else {
                        showMessage(lastProblemText);
                    }
                } else {
                    bindContent();
                }
                break;
            // Every tap counts as practice. The adapter's multi-select flag also means "answer
            // shown".
            case R.id.tv_answer:
                addPracticeCount();
                if (!loadError) {
                    // Hiding the answer also clears the user's pick, so the options come back
                    // unselected.
                    if (adapter.getMultiSelect()) {
                        adapter.setMultiSelect(false);
                        tvAnswer.setText(R.string.Answer);
                        if (selectedIndex != -1 && questions.size() > selectedIndex) {
                            questions.get(selectedIndex).setCheck(false);
                            selectedIndex = -1;
                        }
                        answerHidden = true;
                        adapter.a(questions);
                    } else {
                        // Revealing the answer pauses any audio that is playing. Setting
                        // answerHidden to false stops onItemClick from changing the selection.
                        if (playerManager.isPlaying()) {
                            playerManager.pause();
                            playCompleted = false;
                            ivPlay.setImageResource(R.drawable.play2_0501);
                        }
                        answerHidden = false;
                        adapter.setMultiSelect(true);
                        tvAnswer.setText(R.string.Hide);
                        adapter.a(questions);
                    }
                }
                break;
            // Play follows one of three paths: reload after a failed question load, request the
            // audio again after a player error, or the normal start, pause and resume.
            case R.id.iv_audio_play:
                if (!loadError) {
                    if (!playError) {
                        // A tap during the countdown skips the rest of it. Playback starts now,
                        // message 13 is dropped, and the elapsed timer starts at once instead of
                        // one second later.
                        if (isPreparing) {
                            isPreparing = false;
                            updateTimeLabel();
                            ivPlay.setImageResource(R.drawable.stop2_0501);
                            playerManager.startPlay();
                            startProgressTimer();
                            MobclickAgent.onEvent(HCSActivity.this,"Exercise_l_hcs_next");
                            handler.removeMessages(13);
                            timerMessage = Message.obtain(handler, 12);
                            timerMessage.sendToTarget();
                        } else {
                            // After the countdown, the tap toggles between pause and resume
                            // according to whether the player is currently playing.
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                playCompleted = false;
                                ivPlay.setImageResource(R.drawable.play2_0501);
                            } else {
                                startProgressTimer();
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.stop2_0501);
                            }
                        }
                    } else {
                        // With a valid question loaded, only the audio is requested again; without
                        // one, the whole question reloads.
                        if (hasValidData()) {
                            playAudio(highlightData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                        } else {
                            bindContent();
                        }
                    }
                } else {
                    bindContent();
                }
                break;
            case R.id.iv_last:
                if (!loadError) {
                    // The first entry of the list's titles is the lower bound; without titles,
                    // page 1 is. The stored "HcsPager" stays as it is.
                    if (titlesData != null && showPage > 0) {
                        showPage--;
                        EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                        pageNo = titlesData.getData().get(showPage).getOrderId();
                        bindContent();
                    } else if (titlesData == null && pageNo > 1) {
                        pageNo--;
                        bindContent();
                    } else {
                        showMessage("当前是第一题");
                    }
                } else {
                    bindContent();
                }
                break;
            // Cycles the speed 1.0 → 1.2 → 1.5 → 0.8 → 1.0, based on the label text. A label
            // outside these four leaves the speed unchanged.
            case R.id.tv_speed:
                int speedStatus = -1;
                switch (tvSpeed.getText().toString()) {
                    default:
                        break;
                    case "x1.0":
                        speedStatus = 0;
                        break;
                    case "x1.2":
                        speedStatus = 1;
                        break;
                    case "x1.5":
                        speedStatus = 2;
                        break;
                    case "x0.8":
                        speedStatus = 3;
                        break;
                }
                switch (speedStatus) {
                    case 0:
                        playbackSpeed = 1.2f;
                        tvSpeed.setText("x1.2");
                        break;
                    case 1:
                        playbackSpeed = 1.5f;
                        tvSpeed.setText("x1.5");
                        break;
                    case 2:
                        playbackSpeed = 0.8f;
                        tvSpeed.setText("x0.8");
                        break;
                    case 3:
                        playbackSpeed = 1.0f;
                        tvSpeed.setText("x1.0");
                        break;
                }

                // A player that is playing or paused changes speed in place. During the countdown,
                // the audio is instead requested again at the new speed through playAudio.
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(playbackSpeed);
                } else {
                    if (isPreparing) {
                        if (highlightData != null && highlightData.getData() != null && highlightData.getData().getDatas() != null
                                && highlightData.getData().getDatas().size() > 0) {
                            playAudio(highlightData.getData().getDatas().get(0).getAudioPath(),
                                    playbackSpeed);
                        }
                    } else {
                        playerManager.changeplayerSpeed(playbackSpeed);
                    }
                }
                break;
            // Opens the comment panel, which exists only after the first question request has
            // finished.
            case R.id.tv_answer1:
                showCommentPanel();
                break;
        }
    }

    /**
     * Clears playError before each request, so a retry is no longer treated as failed; the
     * player's onError sets it again if this attempt also fails.
     */
    private void playAudio(String url, float speed) {
        playError = false;
        playerManager.play(url, speed);
    }

    /**
     * Rewinds the bar and shows the full length as the remaining time.
     */
    private void onRecordStart() {
        sbProgress.setProgress(0);
        tvStart.setText(formatDuration(playerManager.getTimeLong()));
    }

    @Override
    protected void bindContent() {
        ivPlay.setImageResource(R.drawable.play2_0501);
        onRecordStart();
        countdownSeconds = 0;
        elapsedSeconds = 0;
        // Dropping all pending messages stops the old progress, countdown and elapsed timers, so
        // the previous question's ticks cannot carry over into this one.
        handler.removeCallbacksAndMessages(null);
        loadError = false;
        isPreparing = true;
        showLoadingDialog();
        // The two branches differ only in the query: an id or a page number, each sent with type
        // 2.
        if (requestedId != -1) {
            // Loads by question id until that succeeds: onFinish then sets requestedId back to -1,
            // so later navigation loads by pageNo.
            OkGo.get(ParamsCodeConfig.buildUrlWithBaseI("listening", "highlightCorrectSummary"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("id", requestedId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // GsonUtil may give null or a response with no entries; hasValidData
                            // covers both cases before index 0 is read.
                            highlightData = GsonUtil.fromJson(response.body(), HighLightCorrectWords.class);
                            if (hasValidData()) {

                                questionIndex = highlightData.getData().getCount();
                                // The server's orderId becomes pageNo, so the next and previous
                                // buttons continue from the question that was opened by id.
                                pageNo = highlightData.getData().getDatas().get(0).getOrderId();
                                questionId = highlightData.getData().getDatas().get(0).getId();
                                hotLevel = highlightData.getData().getDatas().get(0).getHot();
                                // Float.toString gives "x1.0", "x1.2", "x1.5" or "x0.8", the same
                                // texts that the speed button matches on.
                                tvSpeed.setText("x" + playbackSpeed);
                                showQuestion(highlightData.getData().getDatas().get(0).getQuestion(), highlightData.getData().getDatas().get(0).getAnswer());
                                applyTitleData();
                                updateProblemNum();
                                playAudio(highlightData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                                // The countdown length is set after the audio request, and message
                                // 13 is sent at once, so its first tick shows the full value.
                                countdownSeconds = highlightData.getData().getDatas().get(0).getAudioPlayAfter();
                                updateTimeLabel();
                                startMessage = Message.obtain(handler, 13);
                                startMessage.sendToTarget();
                                collectState = highlightData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(highlightData.getData().getDatas().get(0).getColor(), ivCollect);
                            } else {
                                loadError = true;
                                if (ValidateUtil.isNotNull(highlightData)) {
                                    showMessage(highlightData.getMsg());
                                } else {
                                    showMessage("请求失败，请稍后重试");
                                }
                            }
                            // Posted whether or not the response held a question.
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadError = true;
                            showMessage("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            if (!loadError) {
                                requestedId = -1;
                            }
                            if (loadCount == 0) {
                                initCommentPopup();
                                loadCount++;
                            } else {
                                loadComments();
                            }
                        }
                    });
        } else {
            OkGo.get(ParamsCodeConfig.buildUrlWithBaseI("listening", "highlightCorrectSummary"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("pageNo", pageNo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            highlightData = GsonUtil.fromJson(response.body(), HighLightCorrectWords.class);
                            if (hasValidData()) {

                                questionIndex = highlightData.getData().getCount();
                                questionId = highlightData.getData().getDatas().get(0).getId();
                                hotLevel = highlightData.getData().getDatas().get(0).getHot();
                                showQuestion(highlightData.getData().getDatas().get(0).getQuestion(), highlightData.getData().getDatas().get(0).getAnswer());
                                applyTitleData();
                                updateProblemNum();
                                tvSpeed.setText("x" + playbackSpeed);
                                playAudio(highlightData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                                countdownSeconds = highlightData.getData().getDatas().get(0).getAudioPlayAfter();
                                updateTimeLabel();
                                startMessage = Message.obtain(handler, 13);
                                startMessage.sendToTarget();
                                collectState = highlightData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(highlightData.getData().getDatas().get(0).getColor(), ivCollect);
                            } else {
                                // A page that yields no question resets the saved page to 1.
                                SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
                                sp.edit().putInt("HcsPager", 1).commit();
                                loadError = true;
                                if (ValidateUtil.isNotNull(highlightData)) {
                                    showMessage(highlightData.getMsg());
                                } else {
                                    showMessage("请求失败，请稍后重试");
                                }
                            }
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadError = true;
                            showMessage("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            if (loadCount == 0) {
                                initCommentPopup();
                                loadCount++;
                            } else {
                                loadComments();
                            }
                        }
                    });
        }
    }

    /**
     * True when the response, its data object and a non-empty datas list all exist. Every read of
     * getDatas().get(0) in this class relies on this check.
     */
    private boolean hasValidData() {
        return ValidateUtil.isNotNull(highlightData) && ValidateUtil.isNotNull(highlightData.getData())
                && ValidateUtil.isCollectionNotEmpty(highlightData.getData().getDatas());
    }

    /**
     * Sends message 11 immediately; after that, it repeats itself every 500 ms.
     */
    private void startProgressTimer() {
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    /**
     * Switches the label text and the timer colour between the countdown phase and the elapsed
     * phase, according to isPreparing.
     */
    private void updateTimeLabel() {
        if (isPreparing) {
            tvRight.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvRight.setText("Time:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }


    /**
     * The question text is a JSON value that is inserted unquoted, so it is parsed as {"question":
     * content}. answerIndex is 1-based: "2" marks questions.get(1) as the answer. A non-numeric
     * index throws NumberFormatException, and an index past the list size throws
     * IndexOutOfBoundsException. If parsing gives no options, the previous list stays, but the
     * selection is still cleared and the adapter refreshed.
     */
    private void showQuestion(String content, String answerIndex) {
        StringBuilder str = new StringBuilder();
        str.append("{");
        str.append("\"question\":").append(content);
        str.append("}");
        QuestionData questionData = GsonUtil.fromJson(str.toString(), QuestionData.class);
        if (questionData != null && ValidateUtil.isCollectionNotEmpty(questionData.getQuestion())) {
            questions.clear();
            questions.addAll(questionData.getQuestion());
            questions.get(Integer.valueOf(answerIndex) - 1).setAnswer(true);
        }
        selectedIndex = -1;
        adapter.a(questions);
    }


    /**
     * showPage is 0-based, so index 2 out of 10 shows "3/10".
     */
    private void updateProblemNum() {
        StringBuilder str = new StringBuilder();
        str.append((showPage + 1)).append("/").append(showPageAll);
        tvProblemNum.setText(str.toString());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferencesUtil.putString(this, "speed", tvSpeed.getText().toString());
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Index in questions of the option the user picked, or -1 for none. It is kept so that a new
     * pick can uncheck the old one.
     */
    private int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Builds the full-screen comment panel once. It wires the list for manual load-more and
     * connects the send and back buttons, then loads the first page of comments.
     */
    private void initCommentPopup() {

        // 创建一个PopupWindow对象
        commentPopup = new PopupWindow(this);
        // When HttpUrl.ratio is above 1.95, the popup takes the decor view's current pixel size;
        // otherwise it uses MATCH_PARENT.
        if (HttpUrl.ratio > 1.95) {
            commentPopup.setWidth(getWindow().getDecorView().getWidth());
            commentPopup.setHeight(getWindow().getDecorView().getHeight());
        } else {
            commentPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            commentPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // 将自定义的布局文件设置给PopupWindow
        commentPopupView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style20, null);
        commentPopup.setContentView(commentPopupView);

        commentPopup.setBackgroundDrawable(new ColorDrawable(0x23000000));
        commentPopup.setOutsideTouchable(false);
        // Focusable, so that it receives key input; SOFT_INPUT_ADJUST_NOTHING keeps the panel from
        // resizing when the keyboard opens.
        commentPopup.setFocusable(true);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // This activity is passed to the adapter as its click listener, so comment clicks arrive
        // in onItemClick.
        commentAdapter = new PracticeDetailAdapter3(this, this);

        commentList = commentPopupView.findViewById(R.id.comment_vp);

        commentList.setAdapter(commentAdapter);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is not automatic; onLoadMore runs only when the list calls this handler.
        commentList.getLoadMoreContainer().setAutoLoadMore(false);
        commentList.setNumberBeforeMoreIsCalled(1); // 设置为1时,当显示最后一个item才触发加载更多事件.
        commentList.setLoadMoreHandler(this);// 设置加载更多回调

        noDataView = commentPopupView.findViewById(R.id.no_data);
        ImageView backView = commentPopupView.findViewById(R.id.iv_back);
        TextView messageBtn = commentPopupView.findViewById(R.id.tv_send_msg);
        // Posting requires a login; without one, the login screen opens.
        messageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.isLogin) {
                    showCommentInput();
                } else {
                    LoginActivity.openLogin(HCSActivity.this, true);
                }
            }
        });
        // Closes the reply input together with the panel, so it is not left floating over the
        // screen.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentPopup.dismiss();
                if (replyPopup != null) {
                    replyPopup.dismiss();
                }
            }
        });
        commentPopup.setAnimationStyle(R.style.popwin_anim_style);
        loadComments();
    }

    /**
     * Shows the panel that initCommentPopup built, anchored to a newly inflated activity_main
     * view.
     */
    private void showCommentPanel() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        commentPopup.showAsDropDown(inflate);
    }

    @Override
    public void onItemClick(final View view, final int position) {
        switch (view.getId()) {
            // Options can be picked only while the answer is hidden. The old pick is unchecked
            // first, so at most one option stays checked.
            case R.id.single_l:
                if (answerHidden) {
                    if (selectedIndex != -1) {
                        questions.get(selectedIndex).setCheck(false);
                    }
                    questions.get(position).setCheck(true);
                    selectedIndex = position;
                    adapter.a(questions);
                }
                break;
            case R.id.iv_msg_like:
                if (AppContext.isLogin) {
                    likeComment(commentAdapter.g(position).getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            // The dialog offers only delete, at index 0. The request sends type 0 and the current
            // questionId as postId.
            case R.id.iv_dynamicComment: {
                final CommentBean bean = commentAdapter.g(position);
                final List<String> typeList = new ArrayList<>();
                typeList.add(deleteText);
                ShowPopWinowUtil.showDialog(this, new SelectDialog.SelectDialogListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        switch (pos) {
                            case 0:
                                OkGo.get(HttpUrl.delCommentsUrl2)
                                        .tag(requestTag)
                                        .params("commentId", bean.getId())
                                        .params("type", 0)
                                        .params("postId", questionId)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                BaseData result = GsonUtil.fromJson(response.body(), BaseData.class);
                                                // A missing body or any non-zero code counts as
                                                // failure and leaves the list untouched.
                                                if (result == null || result.getCode() != 0) {
                                                    showMessage("请求失败，请稍后重试");
                                                    return;
                                                }
                                                commentAdapter.f(position);
                                                showMessage(deletedText);
                                                // Once no comments remain, the empty view replaces
                                                // the list.
                                                if (commentAdapter.h().size() == 0) {
                                                    noDataView.setVisibility(View.VISIBLE);
                                                    commentList.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                                break;
                            default:
                                break;
                        }
                    }
                }, typeList);
            }
            break;
            // A reply targets the tapped comment's id, and its position lets the input show that
            // comment's author.
            case R.id.iv_msg_comment:
                if (AppContext.isLogin) {
                    CommentBean bean = commentAdapter.g(position);
                    showReplyInput(bean.getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        commentPage++;
        loadComments();
    }

    /**
     * Shows a bottom input for a new comment (id 0) or for a reply to the comment with that id.
     * Text typed here is copied into draftCommentText as it changes, so closing without sending
     * keeps it for the next input popup. Confirm posts only non-blank text, with type 1, and
     * clears the draft; postComment puts the draft back if the request fails.
     */
    private void showReplyInput(final long id, final int position) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_input_reply, null);

        final EditText messageEdit = inflate.findViewById(R.id.et_message);
        messageEdit.setTextIsSelectable(true);
        messageEdit.requestFocus();
        TextView confirmView = inflate.findViewById(R.id.tv_confirm);
        if (id == 0) {
            confirmView.setText(R.string.Comment);
        } else {
            confirmView.setText(R.string.Reply);
            // A position of -1 skips the @author hint.
            if (position != -1) {
                String authorName = commentAdapter.g(position).getAuthorName();
                messageEdit.setHint(replyText + "@" + authorName);
            }
        }
        if (!TextUtils.isEmpty(draftCommentText) && !draftCommentText.equals("")) {
            messageEdit.setText(draftCommentText);
            messageEdit.setSelection(draftCommentText.length());
        }
        messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                draftCommentText = charSequence.toString();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        if (!TextUtils.isEmpty("")) {
            messageEdit.setText("");
            messageEdit.setSelection(0);
        }
        replyPopup = new PopupWindow(inflate,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        replyPopup.setFocusable(true); // 设置PopupWindow可获得焦点
        replyPopup.setBackgroundDrawable(new PaintDrawable()); // 设置PopupWindow的背景
        replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored at the bottom of the window through ivPlay; ADJUST_RESIZE lets the keyboard
        // push the input up.
        replyPopup.showAtLocation(ivPlay, Gravity.BOTTOM, 0, 0);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = messageEdit.getText().toString();
                if (!TextUtils.isEmpty(trim.trim())) {
                    postComment(trim, id, 1);
                }
                draftCommentText = null;
                replyPopup.dismiss();
            }

        });

        // Toggles the keyboard so that it opens for the focused field.
        InputMethodManager m = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shows the bottom input for a new comment on the question. The sync choice is stored as 1 or
     * 2 under "comment_sync_social" (default 1) and is sent as the post type, so it carries over
     * to later popups. The one-element array lets the click lambda change the choice.
     */
    private void showCommentInput() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_input_comment, null);
        final EditText messageEdit = inflate.findViewById(R.id.et_message);
        messageEdit.setTextIsSelectable(true);
        final ImageView choiceIcon = inflate.findViewById(R.id.iv_choose);
        final int[] choiceSync = {PreferencesUtil.getInt(this, "comment_sync_social", 1)};
        // A value of 1 shows the unchecked icon, and 2 shows the checked one.
        if (choiceSync[0] == 1) {
            choiceIcon.setImageResource(R.drawable.icon_unchioce190906);
        } else {
            choiceIcon.setImageResource(R.drawable.icon_choice190906);
        }
        inflate.findViewById(R.id.rl_sync).setOnClickListener(view -> {
            if (choiceSync[0] == 1) {
                choiceSync[0] = 2;
                choiceIcon.setImageResource(R.drawable.icon_choice190906);
                PreferencesUtil.putInt(HCSActivity.this, "comment_sync_social", 2);
            } else {
                choiceSync[0] = 1;
                choiceIcon.setImageResource(R.drawable.icon_unchioce190906);
                PreferencesUtil.putInt(this, "comment_sync_social", 1);
            }
        });
        TextView confirmView = inflate.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(draftCommentText) && !draftCommentText.equals("")) {
            messageEdit.setText(draftCommentText);
            messageEdit.setSelection(draftCommentText.length());
        }
        messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                draftCommentText = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        if (!TextUtils.isEmpty("")) {
            messageEdit.setText("");
            messageEdit.setSelection(0);
        }
        final PopupWindow popupWindow = new PopupWindow(inflate,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // New comments go out with id 0. Blank text is not posted, but the popup still closes and
        // the draft is still cleared.
        confirmView.setOnClickListener(v -> {
            String trim = messageEdit.getText().toString();
            if (!TextUtils.isEmpty(trim.trim())) {
                postComment(trim, 0, choiceSync[0]);
            }
            draftCommentText = null;
            popupWindow.dismiss();
        });

        messageEdit.requestFocus();
        InputMethodManager m = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Sends the text with its target id (0 for a new comment, otherwise the comment being replied
     * to), the current questionId and the type. On failure, the text goes back into
     * draftCommentText so that the next input popup shows it again.
     */
    private void postComment(String content, long id, int type) {
        OkGo.post(HttpUrl.questionsCommentAddUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new PostPracticeCommentBody(content, id, questionId, type)))
                .execute(new NetCallback<CommentAddData>(this) {

                    @Override
                    protected void onCallResponse(CommentAddData response) {
                        handleAddResponse(response);
                    }

                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        draftCommentText = content;
                        showMessage(msg);
                    }

                    // Makes the list visible even if it was empty and passes the returned comment
                    // to the adapter with index 0. It then sets the list's second flag by
                    // comparing the adapter's size with commentPage × 10. Example on page 1: ten
                    // loaded comments plus this one give 11 > 10, so the flag is true.
                    protected void handleAddResponse(CommentAddData data) {
                        showMessage(successMessageText);
                        commentList.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        CommentBean bean = data.getData();
                        commentAdapter.a(bean, 0);
                        if (commentList != null) {
                            if (commentAdapter.h().size() > (commentPage * 10)) {
                                commentList.a(false, true);
                            } else {
                                commentList.a(false, false);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches one page of ten comments for the first question entry, at commentPage. Page 1
     * updates the empty view and hands over the whole result; later pages pass only non-empty
     * results.
     */
    private void loadComments() {
        // No question loaded, so there is nothing to fetch comments for
        if (!hasValidData()) {
            return;
        }

        OkGo.get(HttpUrl.questionsCommentListUrl)
                .tag(requestTag)
                .params("questionsId", highlightData.getData().getDatas().get(0).getId())
                .params("page", commentPage)
                .params("perPage", 10)
                .execute(new NetCallback<PracticeCommentData>(this) {
                    @Override
                    protected void onCallResponse(PracticeCommentData response) {
                        handleListResponse(response);
                    }

                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        // Undoes onLoadMore's increment and keeps load-more available, so the same
                        // page can be retried.
                        if (commentPage > 1) {
                            commentPage--;
                            commentList.a(false, true);
                        }
                        showMessage(msg);
                    }

                    protected void handleListResponse(PracticeCommentData data) {
                        Log.i("BaseAudioActivity", "onCallResponse: " + GsonUtil.toJson(data));
                        // Any other code is ignored here, and nothing changes on screen.
                        if (data.getCode() == 0) {
                            List<CommentBean> dataBeans = data.getData();
                            if (commentPage == 1) {
                                if (!ValidateUtil.isCollectionNotEmpty(dataBeans)) {
                                    noDataView.setVisibility(View.VISIBLE);
                                } else {
                                    noDataView.setVisibility(View.GONE);
                                    commentList.setVisibility(View.VISIBLE);
                                }
                                commentAdapter.a(dataBeans);
                            } else {
                                if (ValidateUtil.isCollectionNotEmpty(dataBeans)) {
                                    commentAdapter.a((Collection) dataBeans);
                                }
                            }
                            // A full page, or a null list, keeps load-more enabled; fewer than ten
                            // comments, seven for example, marks the end.
                            if (dataBeans == null || dataBeans.size() >= 10) {
                                if (commentList != null) {
                                    commentList.a(false, true);
                                }
                            } else {
                                if (commentList != null) {
                                    commentList.a(false, false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Likes a comment on the current question. The response body is not inspected here: after any
     * successful call, an unliked comment becomes liked and its count goes up by one. A comment
     * that is already liked keeps its state and count.
     */
    private void likeComment(long id, final int position) {
        OkGo.post(HttpUrl.questionsCommentLikeUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new PracticeCommentBody(id, questionId)))
                .execute(new NetCallback<BaseData>(this) {


                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        showMessage(msg);

                    }

                    @Override
                    protected void onCallResponse(BaseData response) {
                        handleLikeResponse(response);
                    }

                    protected void handleLikeResponse(BaseData data) {
                        if (commentAdapter.g(position).getLike() == 0) {
                            commentAdapter.g(position).setLike(1);
                            int likeCount = commentAdapter.g(position).getLikeCount();
                            likeCount = likeCount + 1;
                            commentAdapter.g(position).setLikeCount(likeCount);
                        }
                        commentAdapter.c(position);
                    }
                });
    }

}
