/*
 * Shows one multiple-choice listening question and drives its audio, timers, answer reveal, speed,
 * favourite and page navigation. The constructor stores the question id, position and auto-load
 * flag in the arguments, which onCreateView reads back before initData wires the views and player
 * callback. onFirstHidden resets the page and fetches the item. A successful response fills the
 * passage and options, loads the audio and, if the page is visible, posts message 13 to start the
 * preparation countdown. The countdown then starts playback, the 500 ms progress loop (11) and the
 * elapsed-time loop (12). The hosting activity and this page exchange numbered messages through
 * their handlers.
 */
package com.lormetix.client.ui.activity.hearing.clockfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.listening.MultipleChooseData;
import com.lormetix.client.entity.listening.QuestionData;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.hearing.adapter.MCMAdapter;
import com.lormetix.client.ui.base.BaseAudioFragment;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.JustifyTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Suppressed because the class takes its state through a constructor with arguments, which puts
 * it in the arguments Bundle.
 */
@SuppressLint("ValidFragment")
public class MCMFragment extends BaseAudioFragment implements ItemClickListener {

    /**
     * Released in onDestroyView; the bound views are unusable after that.
     */
    Unbinder unbinder;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_question)
    JustifyTextView tvQuestion;
    @BindView(R.id.iv_audio_play)
    ImageView ivPlay;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;

    /**
     * While true, tapping an option toggles its check mark; it is false while the answer is
     * revealed so the user's choices stay fixed.
     */
    private boolean selectable = true;
    private MCMAdapter adapter;
    /**
     * Set by the player's error callback and cleared by playAudio; while set, the play button
     * reloads audio instead of toggling playback.
     */
    private boolean playError = false;
    private MultipleChooseData chooseData;
    private boolean loadFailed = false;
    /**
     * Seconds still to count down before auto-play, taken from the item's play-after value;
     * message 13 decrements it once per tick.
     */
    private int prepareSeconds = 0;
    private int elapsedSeconds = 0;
    /**
     * True from each reset until playback starts, either when the countdown runs out or when the
     * user taps play; it selects the timer label, stops the elapsed loop and changes what the play
     * and speed buttons do.
     */
    private boolean preparing = true;
    /**
     * Hold the last message obtained for the countdown, elapsed timer and progress loop.
     */
    private Message autoPlayMessage, timerMessage, progressMessage;
    /**
     * Counts initPage runs; initPage only fills the page while this is zero.
     */
    public int fillCount = 0;
    /**
     * Copied from the arguments; when true, initData starts the load at once instead of waiting
     * for the page to become visible.
     */
    private boolean autoLoad = false;
    private LoadingDialog loadingDialog;
    /**
     * Lets setUserVisibleHint skip view work when the hint arrives before onCreateView or after
     * onDestroyView.
     */
    private boolean viewCreated = false;
    private ScreenListener screenListener;
    private PlayerManager.PlayCallback playCallback;
    private boolean playCompleted = false;
    private String collectSuccessText;
    private String cancelCollectText;

    private long questionId;//题库id
    private List<QuestionData.QuestionBean> questionList;
    private int totalCount;
    private int currentNumber;
    /**
     * Latest value from setUserVisibleHint; a loaded item starts its countdown only if this is
     * true, so off-screen pages stay silent.
     */
    private boolean userVisible;

    /**
     * The no-argument form is the one the system calls when it recreates the fragment; the
     * arguments it restores carry the values.
     */
    public MCMFragment() {
    }

    /**
     * Values go into the arguments rather than fields so that onCreateView reads them the same way
     * for this constructor and for a system-recreated instance.
     */
    public MCMFragment(long id, int count, int num, boolean isAudioAutoPlay) {
        Bundle arguments = new Bundle();
        arguments.putLong("questionId", id);
        arguments.putInt("totalCount", count);
        arguments.putInt("currentNumber", num);
        arguments.putBoolean("autoLoad", isAudioAutoPlay);
        setArguments(arguments);
    }

    @Override
    protected void onVisible() {
        // Reloads the current item's audio at the current speed, and only once an item with data
        // has been loaded.
        if (hasQuestionData()) {
            playAudio(chooseData.getData().getDatas().get(0).getAudioPath(), speed);
        }
        super.onVisible();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hearing_mcs;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Codes 11, 12 and 13 are posted by this page to itself; the others are sent by the
        // hosting activity.
        switch (msg.what) {
            case 821:
                // Passes the request on to the activity as message 812; a page already detached
                // has no activity and is skipped.
                ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                if (activity != null) {
                    Message.obtain(activity.handler, 812).sendToTarget();
                }
                break;
            case 11:
                // refresh playback progress every half second
                if (sbProgress != null) {
                    try {
                        // The max is set lazily here in case playback started before the duration
                        // was known. For example, with a 60000 total and 15000 played, the label
                        // shows formatTime(45000), the time remaining.
                        if (sbProgress.getMax() <= 0) {
                            sbProgress.setMax(playerManager.getTimeLong());
                        }
                        sbProgress.setProgress(playerManager.getCurrentTime());
                        tvStart.setText(formatTime(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reposts itself every 500 ms for as long as the seek bar is bound, so the
                    // loop ends once the views are unbound.
                    handler.sendEmptyMessageDelayed(11, 500);
                }
                break;
            case 888:
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;
            case 12:
                // count up the time elapsed since playback started
                updateTimerView();
                // Reposts only once preparation is over. The first tick shows 0, then 1 second,
                // and so on; elapsedSeconds is cleared only by onFirstHidden.
                if (!preparing) {
                    tvSurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds += 1;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            case 13:
                // count down the preparation time, then start playback
                if (prepareSeconds < 0) {
                    preparing = false;
                    ivPlay.setImageResource(R.drawable.stop2_0501);
                    playerManager.play(chooseData.getData().getDatas().get(0).getAudioPath(), true);
                    playerManager.startPlay();
                    playerManager.changeplayerSpeed(speed);
                    startProgressUpdate();
                    // Drops the pending countdown tick so the countdown stops and the elapsed-time
                    // loop takes over.
                    handler.removeMessages(13);
                    timerMessage = Message.obtain(handler, 12);
                    timerMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                if (preparing) {
                    tvSurTime.setText(formatTime(prepareSeconds * 1000));
                }
                // Runs on every tick, including the one that starts playback, so the value keeps
                // falling below zero after the switch.
                prepareSeconds -= 1;
                break;
            case 321:
                if (ivNext != null) {
                    ivNext.setImageResource(R.drawable.card_complete);
                    // Turns the next button into a finish button for the last question. Tapping it
                    // reports the activity's practice type, exam id and elapsed time in whole
                    // seconds, for example 95400 ms sent as 95.
                    ClockQuestionActivity clockActivity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OkGo.<ClockCompleteData>get(HttpUrl.CLOCK_COMPLETE)
                                    .tag(uuid)
                                    .params("type", clockActivity.practiceType)
                                    .params("id", clockActivity.examId)
                                    .params("time", clockActivity.elapsedMillis / 1000L)
                                    .execute(new NetCallback<ClockCompleteData>(MCMFragment.this) {
                                        @Override
                                        protected void onCallResponse(ClockCompleteData data) {
                                            // The activity receives the completion result
                                            // re-serialised as JSON in message 811.
                                            Message.obtain(clockActivity.handler, 811, GsonUtil.toJson(data)).sendToTarget();
                                        }

                                        @Override
                                        protected void onCallError(int code, String message, Call call, Exception e) {
                                            MCMFragment.this.showToast(code + message);
                                        }

                                        @Override
                                        protected void onAfter() {
                                        }
                                    });
                        }
                    });
                }
                break;
            case 261747:
                // Flips the first item's favourite flag between 0 and 1 and swaps the icon to
                // match; only adding a favourite shows a toast.
                if (chooseData.getData().getDatas().get(0).getIsCollection() == 0) {
                    chooseData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    chooseData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resets the page and loads the question, although the name suggests hiding. Called when the
     * page becomes visible, when autoLoad is set, and from the play, previous and next buttons
     * after a failed load. Any answer reveal, timers, pending messages and failure state are
     * cleared first, so a new load always starts from the preparation phase.
     */
    @Override
    protected void onFirstHidden() {
        ivPlay.setImageResource(R.drawable.play2_0501);
        playerManager.setCallback(playCallback);
        resetProgress();
        adapter.setMultiSelect(false);
        tvAnswer.setText(R.string.Explain_the_Answer);
        selectable = true;
        prepareSeconds = 0;
        elapsedSeconds = 0;
        // Clears every pending countdown, timer and progress message, stopping the loops from an
        // earlier load before the new one begins.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        preparing = true;
        // Tells the activity through message 235 before the request goes out; the loading dialog
        // stays up until onFinish.
        Message.obtain(activity.handler, 235).sendToTarget();
        loadingDialog.show();

        String url = ParamsCodeConfig.buildUrlWithBaseI("listening", "listeningMultipleChoose");

        // The request carries type 2 and the question id and is tagged with uuid, so it can be
        // cancelled together with this page's other requests.
        OkGo.<String>get(url)
                .tag(uuid)
                .params("type", 2)
                .params("id", questionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        chooseData = GsonUtil.fromJson(response.body(), MultipleChooseData.class);
                        if (hasQuestionData()) {
                            // The response can arrive after onDestroyView. A null view means the
                            // page has been unbound, and nothing is filled.
                            if (tvSpeed != null) {
                                problemCount = totalCount;
                                tvQuestion.setText(chooseData.getData().getDatas().get(0).getPassage(), TextView.BufferType.SPANNABLE);
                                BaseMvcActivity activity = (BaseMvcActivity) getActivity();
                                activity.makeWordsClickable(tvQuestion, activity);
                                updateProblemNumber();
                                tvSpeed.setText("x" + speed);
                                showQuestions(chooseData.getData().getDatas().get(0).getQuestion(), chooseData.getData().getDatas().get(0).getAnswer());
                                playAudio(chooseData.getData().getDatas().get(0).getAudioPath(), speed);
                                // The countdown length comes from the item itself; the countdown
                                // below starts only when the page is currently visible.
                                prepareSeconds = chooseData.getData().getDatas().get(0).getAudioPlayAfter();
                                updateTimerView();
                                // Removes any earlier countdown or timer messages before posting
                                // 13, so only one countdown runs.
                                if (userVisible) {
                                    handler.removeMessages(12);
                                    handler.removeMessages(13);
                                    autoPlayMessage = Message.obtain(handler, 13);
                                    autoPlayMessage.sendToTarget();
                                }

                                // dataId and collectFlag are set only on this path, not in
                                // initPage.
                                MCMFragment.super.questionId = chooseData.getData().getDatas().get(0).getId();
                                collectState = chooseData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(chooseData.getData().getDatas().get(0).getColor(), ivCollect);
                            }
                        } else {
                            // A reply without items blocks answering and navigation until the next
                            // successful load. The toast shows the server's message when the reply
                            // parsed, or a fixed text when it did not.
                            loadFailed = true;
                            if (ValidateUtil.isNotNull(chooseData)) {
                                showToast(chooseData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadFailed = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after either success or error, so the dialog opened in
                        // onFirstHidden is always closed.
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Runs once per view. It caches the favourite texts, builds the option list, wires the seek
     * bar, player callback and screen-off listener, and applies the stored speed. When autoLoad is
     * set it loads immediately.
     */
    @Override
    protected void initData(View view) {
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectText = getResources().getString(R.string.cancel_collection);

        questionType = "listeningMultipleChoose";
        Message.obtain(activity.handler, 235).sendToTarget();
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // The one list the adapter shows; showQuestions refills it in place and option taps change
        // its entries.
        questionList = new ArrayList<>();
        adapter = new MCMAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        // Seek bar positions are in the player's duration units, since the max is always set from
        // getTimeLong.
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvStart.setText(formatTime(playerManager.getTimeLong() - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the drag ends; while dragging, onProgressChanged only
                // updates the remaining-time label.
                int max = seekBar.getProgress();
                playerManager.playToOffset(max);
                tvStart.setText(formatTime(playerManager.getTimeLong() - max));
            }
        });
        // Installed on the shared player in onFirstHidden, so this page's callback receives events
        // once it has loaded.
        playCallback = new PlayerManager.PlayCallback() {

            @Override
            public void onStop() {
            }

            @Override
            public void onPrepared() {
                // Once the track is prepared its length is known, so the bar and the
                // remaining-time label are sized from it.
                sbProgress.setMax(playerManager.getTimeLong());
                tvStart.setText(formatTime(playerManager.getTimeLong()));
                refreshData();
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                playError = true;
            }

            @Override
            public void onComplete() {
                // Completion is handled only when the bar has moved; a completion with progress at
                // 0 leaves the icon and the loop unchanged.
                if (sbProgress.getProgress() != 0) {
                    handler.removeMessages(11);
                    ivPlay.setImageResource(R.drawable.play2_0501);
                    sbProgress.setProgress(0);
                    tvStart.setText("" + formatTime(0));
                    playCompleted = true;
                }
            }
        };
        resetProgress();
        updateTimerView();

        // Defaults to "x1.0"; an unknown stored value leaves speed and the label unchanged.
        String speed = PreferencesUtil.getString(getContext(), "speed", "x1.0");

        // The field is written through this.speed because the local String shadows it. Each of the
        // four labels maps to the same float, and tvSpeed shows the label.
        switch (speed) {
            case "x0.8":
                this.speed = 0.8f;
                tvSpeed.setText("x0.8");
                break;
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

            default:
                break;
        }

        // Loads without waiting for a visibility change, for a page that is meant to show and play
        // straight away.
        if (autoLoad) {
            onFirstHidden();
        }
        // Pauses playback when the screen turns off; the icon switches to play even if nothing was
        // playing.
        screenListener = new ScreenListener(getContext());
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {

                // A failing pause is logged and ignored so the screen-off event still resets the
                // icon.
                if (playerManager != null) {
                    if (playerManager.isPlaying()) {
                        try {
                            playerManager.pause();
                            playCompleted = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The constructor's values, also when the system has recreated this page.
        questionId = getArguments().getLong("questionId");
        totalCount = getArguments().getInt("totalCount");
        currentNumber = getArguments().getInt("currentNumber");
        autoLoad = getArguments().getBoolean("autoLoad");
        // Binding needs the inflated root from the base class, and viewCreated is set only once
        // the views exist.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        return view;
    }

    /**
     * Marks the views gone so later visibility changes skip them, and unregisters the screen
     * listener registered in initData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        viewCreated = false;
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
    }


    /**
     * Hands the path and speed to the player and clears any earlier error, so a new failure is
     * noticed again.
     */
    private void playAudio(String audioPath, float speed) {
        playError = false;
        playerManager.play(audioPath, speed);
    }

    /**
     * True only when the reply parsed and holds a non-empty item list; every path that reads the
     * first item is meant to check this first.
     */
    private boolean hasQuestionData() {
        return ValidateUtil.isNotNull(chooseData) && ValidateUtil.isNotNull(chooseData.getData()) && ValidateUtil.isCollectionNotEmpty(chooseData.getData().getDatas());
    }

    /**
     * Each button first checks loadFailed: after a failed load the play, previous and next buttons
     * reload the page instead, while the answer button does nothing.
     */
    @OnClick({R.id.tv_answer, R.id.iv_audio_play, R.id.tv_speed, R.id.iv_last, R.id.iv_next})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_audio_play:
                if (!loadFailed) {
                    if (!playError) {
                        // Tapping play during preparation skips the rest of the countdown. It
                        // starts playback, the progress loop and the elapsed timer at once, the
                        // same steps message 13 takes when the countdown ends.
                        if (preparing) {
                            preparing = false;
                            updateTimerView();
                            ivPlay.setImageResource(R.drawable.stop2_0501);
                            playerManager.play(chooseData.getData().getDatas().get(0).getAudioPath(), true);
                            playerManager.startPlay();
                            playerManager.changeplayerSpeed(speed);
                            startProgressUpdate();
                            handler.removeMessages(13);
                            timerMessage = Message.obtain(handler, 12);
                            timerMessage.sendToTarget();
                        } else {
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                playCompleted = false;
                                ivPlay.setImageResource(R.drawable.play2_0501);
                            } else {
                                startProgressUpdate();
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.stop2_0501);
                            }
                        }
                    } else {
                        if (hasQuestionData()) {
                            playAudio(chooseData.getData().getDatas().get(0).getAudioPath(), speed);
                        } else {
                            onFirstHidden();
                        }
                    }
                } else {

                    onFirstHidden();
                }
                break;
            case R.id.tv_answer:
                if (!loadFailed) {
                    // The answer button toggles between reveal and hide. Revealing submits the
                    // answer first, then locks option taps. Both branches push the same list back
                    // into the adapter so it redraws with the new mode.
                    if (adapter.getMultiSelect()) {
                        adapter.setMultiSelect(false);
                        tvAnswer.setText(R.string.Explain_the_Answer);
                        selectable = true;
                        adapter.setItems(questionList);
                    } else {
                        submitAnswer();
                        selectable = false;
                        adapter.setMultiSelect(true);
                        tvAnswer.setText(R.string.Hide);
                        adapter.setItems(questionList);
                    }
                }
                break;
            case R.id.tv_speed:
                // Cycles 0.8 → 1.0 → 1.2 → 1.5 → 0.8, chosen from the label text. Any other label
                // leaves the speed unchanged but is still saved.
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

                    default:
                        break;
                }
                // Saved so initData and setUserVisibleHint apply the same speed on other pages.
                PreferencesUtil.putString(getContext(), "speed", tvSpeed.getText().toString());
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(speed);
                } else {
                    // During preparation the audio is reloaded at the new speed. When paused after
                    // preparation, only the player's speed changes.
                    if (preparing) {
                        if (chooseData != null && chooseData.getData() != null) {
                            if (chooseData.getData().getDatas() != null) {
                                if (chooseData.getData().getDatas().size() > 0) {
                                    playAudio(chooseData.getData().getDatas().get(0).getAudioPath(), speed);
                                }
                            }
                        }
                    } else {
                        playerManager.changeplayerSpeed(speed);
                    }
                }
                break;
            case R.id.iv_last:
                if (!loadFailed) {
                    // Inside the set, the activity moves back one question through message 322. On
                    // the first question the previous page is asked for through an event instead.
                    if (currentNumber > 1) {
                        Message.obtain(activity.handler, 322).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
                break;
            case R.id.iv_next:
                if (!loadFailed) {
                    // For example, at question 5 of 5 the next tap posts NextPageDataEvent; at 3
                    // of 5 the activity moves on through message 233.
                    if (currentNumber < totalCount) {
                        Message.obtain(activity.handler, 233).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
                break;
            default:
                break;

        }
    }

    /**
     * The question JSON is wrapped as {"question": ...} so it parses into QuestionData's list
     * field. A reply that fails to parse or has no options leaves the old list in place, but the
     * adapter is still refreshed.
     */
    private void showQuestions(String questionJson, String answer) {
        String wrappedJson = "{\"question\":" + questionJson + "}";
        QuestionData questionData = GsonUtil.fromJson(wrappedJson, QuestionData.class);
        if (questionData != null && ValidateUtil.isCollectionNotEmpty(questionData.getQuestion())) {
            questionList.clear();
            questionList.addAll(questionData.getQuestion());
            if (!TextUtils.isEmpty(answer)) {
                // each digit of the answer is a 1-based option index
                char[] charArray = answer.toCharArray();
                for (char c : charArray) {
                    // With answer "13" the first and third options are marked correct. Each
                    // character must be a digit from 1 to the option count; any other character
                    // throws.
                    questionList.get(Integer.valueOf(String.valueOf(c)) - 1).setAnswer(true);
                }
            }
        }
        adapter.setItems(questionList);
    }

    /**
     * Sets the bar's max from the current duration, then starts the self-reposting message 11
     * loop.
     */
    private void startProgressUpdate() {
        sbProgress.setMax(playerManager.getTimeLong());
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    /**
     * Shown as position over total, for example "3/10".
     */
    private void updateProblemNumber() {
        String problemNum = currentNumber + "/" + totalCount;
        if (tvProblemNum != null) {
            tvProblemNum.setText(problemNum);
        }
    }

    /**
     * Taps toggle the option's check mark only while answering; after a reveal they are ignored.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (selectable) {
            if (questionList.get(position).isCheck()) {
                questionList.get(position).setCheck(false);
            } else {
                questionList.get(position).setCheck(true);
            }
            adapter.setItems(questionList);
        }
    }

    /**
     * The label and colour follow preparing: a red "Prepare" during the countdown, then a blue
     * "Time:" for the elapsed timer.
     */
    private void updateTimerView() {
        if (preparing) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Time:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    /**
     * Shows the full duration as the time remaining, since the bar is back at zero.
     */
    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(playerManager.getTimeLong()));
    }

    /**
     * Returns null until a response with at least one element has been loaded.
     */
    public String getAudioSource() {
        String result = null;
        if (hasQuestionData()) {
            result = chooseData.getData().getDatas().get(0).getAudioPath();
        }
        return result;
    }

    /**
     * Fills the page from an item that is already loaded, without a request. It runs at most once,
     * since fillCount is incremented even when no data was present.
     */
    public void initPage() {
        if (fillCount == 0) {
            if (hasQuestionData()) {
                problemCount = totalCount;
                tvQuestion.setText(chooseData.getData().getDatas().get(0).getPassage(), TextView.BufferType.SPANNABLE);
                BaseMvcActivity activity = (BaseMvcActivity) getActivity();
                activity.makeWordsClickable(tvQuestion, activity);
                updateProblemNumber();
                tvSpeed.setText("x" + speed);
                showQuestions(chooseData.getData().getDatas().get(0).getQuestion(), chooseData.getData().getDatas().get(0).getAnswer());
                playAudio(chooseData.getData().getDatas().get(0).getAudioPath(), speed);
                prepareSeconds = chooseData.getData().getDatas().get(0).getAudioPlayAfter();
                updateTimerView();
                // Unlike onFirstHidden, this posts 13 without clearing earlier countdown or timer
                // messages.
                if (userVisible) {
                    autoPlayMessage = Message.obtain(handler, 13);
                    autoPlayMessage.sendToTarget();
                }
                setCollectIcon(chooseData.getData().getDatas().get(0).getColor(), ivCollect);
            }
            fillCount += 1;
        }
    }

    /**
     * Each time the page becomes visible with its views in place, the stored speed is re-applied
     * and the question reloaded. A hint that arrives before the view exists is only recorded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Recorded before the views are checked, so a load already in flight sees the latest
        // visibility when it decides whether to start the countdown.
        userVisible = isVisibleToUser;
        Log.i("BaseAudioActivity", "isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (viewCreated) {
                String speed = PreferencesUtil.getString(getContext(), "speed", "x1.0");

                switch (speed) {
                    case "x0.8":
                        this.speed = 0.8f;
                        tvSpeed.setText("x0.8");
                        break;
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
                    default:
                        break;
                }
                // Reloads on every visible hint, so returning to the page restarts its question,
                // countdown and timer.
                onFirstHidden();
            }

        }
    }
}
