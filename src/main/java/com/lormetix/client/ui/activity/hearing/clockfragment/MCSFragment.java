/*
 * Runs one listening single-choice question page: it fetches the question by id, shows the passage
 * and its answer options, and plays the audio after a countdown. Timing runs through the inherited
 * handler: message 13 ticks the preparation countdown once a second, then starts playback and
 * hands over to message 12, which counts elapsed seconds, while message 11 polls the player
 * position every 500 ms for the seek bar. onFirstHidden resets that state and reloads; it runs
 * when the page becomes visible with its view created, from initData when autoPlay is set, and
 * from the buttons after a failed load. Moving between questions and finishing are reported to the
 * hosting activity's handler or through EventBus.
 */
package com.lormetix.client.ui.activity.hearing.clockfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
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
import com.lormetix.client.entity.listening.QuestionData;
import com.lormetix.client.entity.listening.SingleChooseData;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.hearing.adapter.MCSAdapter;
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
 * Keeps one question's data, selection and timer state in the fields below; only the first entry
 * of the loaded data list is ever read.
 */
@SuppressLint("ValidFragment")
public class MCSFragment extends BaseAudioFragment implements ItemClickListener {

    @BindView(R.id.tv_surTime)
    TextView tvSurTime;
    @BindView(R.id.tv_surType)
    TextView tvSurType;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_audio_play)
    ImageView ivPlay;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_question)
    JustifyTextView tvQuestion;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_problemNum)
    TextView tvProblemNum;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are unusable after
     * that, which is why later callbacks check views for null.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    /**
     * viewCreated is true from onCreateView until onDestroyView; together with visibleToUser it
     * decides when setUserVisibleHint may touch views and reload.
     */
    private boolean viewCreated;
    private boolean visibleToUser;

    /**
     * Lets initPage run its setup only once; nothing in this class resets it.
     */
    public int loadCount = 0;
    private boolean autoPlay = false;

    private String collectSuccessText;
    private String cancelCollectionText;

    private List<QuestionData.QuestionBean> questionList;
    private MCSAdapter adapter;
    /**
     * clickIndex is the option last picked, -1 for none; answerFlag is true while the answer is
     * hidden and options can still be picked.
     */
    private int clickIndex = -1;
    private boolean answerFlag = true;
    private SingleChooseData singleChooseData;
    /**
     * hasError is set by the player's onError and cleared by playAudio; notUseApi is set when the
     * load fails or returns no entry, and then the play, previous and next buttons reload instead
     * of acting.
     */
    private boolean hasError = false;
    private boolean notUseApi = false;

    private boolean playComplete = false;
    private LoadingDialog loadingDialog;
    private ScreenListener screenListener;
    private PlayerManager.PlayCallback playCallback;
    private long questionId;
    private int problemNum;
    private int currentNum;
    private Message audioStartMessage;
    /**
     * isPrepare is true during the countdown before playback; prepareTime is the seconds left in
     * it and countTime the seconds played so far, both shown through formatTime after multiplying
     * by 1000.
     */
    private boolean isPrepare = true;
    private int prepareTime = 0;
    private int countTime = 0;
    private Message timerMessage;
    private Message progressMessage;

    /**
     * The no-argument form is the one the system calls when it recreates the fragment; the
     * arguments it restores carry the values.
     */
    public MCSFragment() {
    }

    /**
     * Puts the values in the arguments bundle rather than in fields, so they survive when the
     * system recreates the fragment through the no-argument constructor.
     */
    public MCSFragment(long questionId, int problemNum, int currentNum, boolean autoPlay) {
        Bundle arguments = new Bundle();
        arguments.putLong("questionId", questionId);
        arguments.putInt("problemNum", problemNum);
        arguments.putInt("currentNum", currentNum);
        arguments.putBoolean("autoPlay", autoPlay);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The constructor's values, also when the system has recreated this page.
        questionId = getArguments().getLong("questionId");
        problemNum = getArguments().getInt("problemNum");
        currentNum = getArguments().getInt("currentNum");
        autoPlay = getArguments().getBoolean("autoPlay");
        // Arguments are read before super.onCreateView so they are already set for any code it
        // runs; getArguments() must not be null here.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        // Marks the views as bound so a later visibility change may use them.
        viewCreated = true;
        return inflate;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hearing_mcs;
    }

    @Override
    protected void initData(View view) {
        // Sets up views and listeners once the layout exists; questionType and the loading dialog
        // must be ready before onFirstHidden can run at the end of this method.
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText = getResources().getString(R.string.cancel_collection);
        questionType = "listeningSingleChose";
        loadingDialog = ShowPopWinowUtil.initDialog(this);

        questionList = new ArrayList<>();
        adapter = new MCSAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);

        // The label shows remaining time, duration minus position: for a 90000 ms track at 30000
        // it shows formatTime(60000). The player seeks only when the drag ends.
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvStart.setText(formatTime(playerManager.getTimeLong() - i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int currentTime = seekBar.getProgress();
                playerManager.playToOffset(currentTime);
                tvStart.setText(formatTime(playerManager.getTimeLong() - currentTime));
            }
        });

        // Attached to the player in onFirstHidden, so it is set again on every reload of this
        // page.
        playCallback = new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // Using the track duration as the max puts seek bar progress and player position
                // on one scale.
                sbProgress.setMax(playerManager.getTimeLong());
                tvStart.setText(formatTime(playerManager.getTimeLong()));
                dismissLoadingDialog();
            }

            @Override
            public void onComplete() {
                // A progress of 0 means the page is already reset, so a repeated completion does
                // nothing; otherwise the poll stops and the controls return to the start.
                if (sbProgress.getProgress() != 0) {
                    handler.removeMessages(11);
                    ivPlay.setImageResource(R.drawable.play2_0501);
                    sbProgress.setProgress(0);
                    tvStart.setText("" + formatTime(0));
                    playComplete = true;
                }
            }

            @Override
            public void onStop() {

            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // Makes the next tap on play retry the audio, or reload when no valid data is
                // held.
                hasError = true;
            }
        };

        // Fields start in the preparation state, so the label reads Prepare before any data
        // arrives.
        resetProgress();
        updatePrepareView();

        //获取SharedPreferences中存储的播放速度
        String speedSave = PreferencesUtil.getString(getContext(), "speed", "x1.0");
        // A stored value outside these four cases leaves speed and the label as they are.
        switch (speedSave) {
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
        }

        // With autoPlay the load starts now instead of waiting for visibility; the countdown still
        // starts only if visibleToUser is already set when the reply arrives.
        if (autoPlay) {
            onFirstHidden();
        }

        screenListener = new ScreenListener(getContext());
        // Pauses playback when the screen turns off; the play icon is shown even when nothing was
        // playing.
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
                            playComplete = false;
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
    public void onDestroyView() {
        super.onDestroyView();
        // viewCreated=false keeps setUserVisibleHint from touching unbound views, and the screen
        // listener begun in initData is released here.
        unbinder.unbind();
        viewCreated = false;
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Codes 13, 12 and 11 drive the timers through this fragment's handler; the others are UI
        // commands.
        switch (msg.what) {
            // Shows the previous-question arrow in place of the question counter.
            case 888:
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;

            // Relays this request to the hosting ClockQuestionActivity as message 812; does
            // nothing once the fragment is detached.
            case 821:
                ClockQuestionActivity clockQuestionActivity = (ClockQuestionActivity) getActivity();
                if (clockQuestionActivity != null) {
                    Message.obtain(clockQuestionActivity.handler, 812).sendToTarget();
                }
                break;

            // Countdown tick. With audioPlayAfter 3 the ticks show 3, 2, 1 and 0 one second apart,
            // and the next tick finds prepareTime -1 and starts playback, about four seconds after
            // the first tick. The decrement runs after the check, so each tick shows the value
            // before it.
            case 13:
                //倒计时
                if (prepareTime < 0) {
                    //准备时间结束，自动播放音频
                    isPrepare = false;
                    //只修改图标和播放状态
                    ivPlay.setImageResource(R.drawable.stop2_0501);
                    //播放音频
                    playerManager.play(singleChooseData.getData().getDatas().get(0).getAudioPath(), true);
                    playerManager.startPlay();
                    //修改速度
                    playerManager.changeplayerSpeed(speed);
                    //播放时间
                    startProgressTimer();
                    //播放时间开始
                    handler.removeMessages(13);
                    // Message 12 takes over as the elapsed-time counter; 13 is removed so no
                    // countdown tick stays pending.
                    timerMessage = Message.obtain(handler, 12);
                    timerMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // On the tick that starts playback isPrepare is already false, so the label is
                // left to message 12.
                if (isPrepare) {
                    tvSurTime.setText(formatTime(prepareTime * 1000));
                }
                prepareTime--;
                break;

            // Elapsed-time counter: shows 0 on its first tick, then 1, 2 and so on each second; it
            // stops rescheduling only while isPrepare is true, which onFirstHidden sets again.
            case 12:
                //正在播放
                updatePrepareView();
                if (!isPrepare) {
                    tvSurTime.setText(formatTime(countTime * 1000));
                    countTime++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;

            // Progress poll, every 500 ms. The max is set again when it is still 0 because the
            // duration may be unknown when the poll starts. Exceptions are swallowed so the loop
            // keeps running. It stops only when onComplete removes it, when onFirstHidden clears
            // the handler, or when the view is unbound.
            case 11:
                //播放进度
                if (sbProgress != null) {
                    try {
                        if (sbProgress.getMax() <= 0) {
                            sbProgress.setMax(playerManager.getTimeLong());
                        }
                        sbProgress.setProgress(playerManager.getCurrentTime());
                        tvStart.setText(formatTime(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessageDelayed(11, 500);
                }

                break;

            // Toggles the loaded entry's favourite flag between 0 and 1 with its icon; only adding
            // shows a toast. singleChooseData is read without a check, so data must be loaded
            // first.
            case 261747:
                if (singleChooseData.getData().getDatas().get(0).getIsCollection() == 0) {
                    singleChooseData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    singleChooseData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;

            // Turns the next arrow into a completion button by replacing its click listener, which
            // overrides the onViewClicked binding for that view.
            case 321:
                if (ivNext != null) {
                    ivNext.setImageResource(R.drawable.card_complete);
                    ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reports completion with the elapsed time in whole seconds, so 125400
                            // ms becomes 125; the reply goes to the activity as JSON in message
                            // 811.
                            OkGo.<String>get(HttpUrl.addClockUrl2).tag(requestTag)
                                    .params("type", activity.practiceType)
                                    .params("id", activity.examId)
                                    .params("time", activity.elapsedMillis / 1000L)
                                    .execute(new NetCallback<ClockCompleteData>(MCSFragment.this) {
                                        @Override
                                        protected void onCallResponse(ClockCompleteData response) {
                                            sendCompleteMessage(response);
                                        }

                                        protected void sendCompleteMessage(ClockCompleteData clockCompleteData) {
                                            Message.obtain(activity.handler, 811, GsonUtil.toJson(clockCompleteData)).sendToTarget();
                                        }

                                        @Override
                                        protected void onCallError(int errorLevel, String msg, Call call, Exception e) {
                                            // An error only shows the message; the listener stays,
                                            // so the user can tap again.
                                            MCSFragment.this.showToast(msg);
                                        }

                                        @Override
                                        protected void onAfter() {

                                        }
                                    });
                        }
                    });
                }

                break;

            default:
        }
    }

    /**
     * Clears hasError before handing the path to the player, so only a failure of this attempt
     * sets it again.
     */
    private void playAudio(String audioPath, float speed) {
        hasError = false;
        playerManager.play(audioPath, speed);
    }

    /**
     * Resets answer state, timers and progress, then reloads the question from the server.
     */
    @Override
    protected void onFirstHidden() {
        //刷新底层UI
        ivPlay.setImageResource(R.drawable.play2_0501);
        playerManager.setCallback(playCallback);
        //刷新本地UI
        clickIndex = -1;
        adapter.setMultiSelect(false);
        tvAnswer.setText(R.string.Explain_the_Answer);
        answerFlag = true;
        resetProgress();
        prepareTime = 0;
        countTime = 0;
        //移除计时器计时
        handler.removeCallbacksAndMessages(null);
        notUseApi = false;
        isPrepare = true;
        Message.obtain(activity.handler, 235).sendToTarget();
        loadingDialog.show();
        // Requests the entry with type 2 and this page's question id; onFinish closes the dialog
        // after success and error alike.
        OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "listeningSingleChose")).tag(requestTag)
                .params("type", 2)
                .params("id", questionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        singleChooseData = GsonUtil.fromJson(response.body(), SingleChooseData.class);
                        if (hasValidData()) {
                            // tvSpeed is null once the view is unbound, so a reply arriving after
                            // onDestroyView changes no views.
                            if (tvSpeed != null) {
                                //初始化听力框UI
                                problemCount = problemNum;
                                tvQuestion.setText(singleChooseData.getData().getDatas().get(0).getPassage(), TextView.BufferType.SPANNABLE);
                                BaseMvcActivity base = (BaseMvcActivity) getActivity();
                                base.makeWordsClickable(tvQuestion, base);
                                updateProblemNum();
                                tvSpeed.setText("x" + speed);
                                showQuestion(singleChooseData.getData().getDatas().get(0).getQuestion(),
                                        singleChooseData.getData().getDatas().get(0).getAnswer());
                                playAudio(singleChooseData.getData().getDatas().get(0).getAudioPath(), speed);
                                // audioPlayAfter seeds the countdown in seconds; the path is
                                // handed to the player now, but startPlay runs only when the
                                // countdown ends or play is tapped.
                                prepareTime = singleChooseData.getData().getDatas().get(0).getAudioPlayAfter();
                                updatePrepareView();
                                // The countdown starts only on a visible page; pending 12 and 13
                                // messages are removed first so a single countdown runs.
                                if (visibleToUser) {
                                    handler.removeMessages(12);
                                    handler.removeMessages(13);
                                    audioStartMessage = Message.obtain(handler, 13);
                                    audioStartMessage.sendToTarget();
                                }
                                // Stores the server's id and favourite state for the entry in the
                                // base-class fields.
                                MCSFragment.super.questionId = singleChooseData.getData().getDatas().get(0).getId();
                                collectState = singleChooseData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(singleChooseData.getData().getDatas().get(0).getColor(), ivCollect);
                            }
                        } else {
                            // A reply without an entry is handled like a network failure: the
                            // buttons will reload.
                            notUseApi = true;
                            if (ValidateUtil.isNotNull(singleChooseData)) {
                                showToast(singleChooseData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        notUseApi = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Position 0 with the full duration shown as remaining time.
     */
    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(playerManager.getTimeLong()));
    }

    private void updateProblemNum() {
        String num = currentNum + "/" + problemNum;
        if (tvProblemNum != null) {
            tvProblemNum.setText(num);
        }
    }

    /**
     * True only for a non-null reply whose data holds at least one entry; the get(0) reads
     * elsewhere depend on this check or on a successful load having passed it.
     */
    private boolean hasValidData() {
        return ValidateUtil.isNotNull(singleChooseData) && ValidateUtil.isNotNull(singleChooseData.getData()) &&
                ValidateUtil.isCollectionNotEmpty(singleChooseData.getData().getDatas());
    }

    /**
     * Sets max to the current duration and starts the 500 ms poll at once.
     */
    private void startProgressTimer() {
        sbProgress.setMax(playerManager.getTimeLong());
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    /**
     * Switches the timer label between the countdown style and the elapsed-time style, one colour
     * for each.
     */
    private void updatePrepareView() {
        if (isPrepare) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Time:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    /**
     * Except for the answer and speed buttons, each button reloads the page when the last load
     * failed.
     */
    @OnClick({R.id.iv_audio_play, R.id.iv_last, R.id.iv_next, R.id.tv_answer, R.id.tv_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //播放暂停按钮
            case R.id.iv_audio_play:
                // Play button states in order: player error retries the audio or reloads; during
                // the countdown it skips the wait and starts at once; otherwise it toggles pause
                // and resume.
                if (!notUseApi) {
                    if (hasError) {
                        if (hasValidData()) {
                            playAudio(singleChooseData.getData().getDatas().get(0).getAudioPath(), speed);
                        } else {
                            onFirstHidden();
                        }
                    } else {
                        if (isPrepare) {
                            isPrepare = false;
                            updatePrepareView();
                            //只修改图标和播放状态
                            ivPlay.setImageResource(R.drawable.stop2_0501);
                            //播放音频
                            playerManager.play(singleChooseData.getData().getDatas().get(0).getAudioPath(), true);
                            playerManager.startPlay();
                            //修改速度
                            playerManager.changeplayerSpeed(speed);
                            //播放时间
                            startProgressTimer();
                            //播放时间开始
                            handler.removeMessages(13);
                            timerMessage = Message.obtain(handler, 12);
                            timerMessage.sendToTarget();
                        } else {
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                playComplete = false;
                                ivPlay.setImageResource(R.drawable.play2_0501);
                            } else {
                                // Resuming restarts the progress poll and refreshes max from the
                                // duration.
                                startProgressTimer();
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.stop2_0501);
                            }
                        }
                    }
                } else {
                    onFirstHidden();
                }
                break;

            //上一题
            case R.id.iv_last:
                if (!notUseApi) {
                    // Past the first question the activity moves back through message 322; on
                    // question 1 a LastPageDataEvent is posted instead.
                    if (currentNum > 1) {
                        Message.obtain(activity.handler, 322).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }

                break;

            //下一题
            case R.id.iv_next:
                if (!notUseApi) {
                    // With currentNum 2 of 3, message 233 goes to the activity; with 3 of 3 a
                    // NextPageDataEvent is posted.
                    if (currentNum < problemNum) {
                        Message.obtain(activity.handler, 233).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
                break;

            case R.id.tv_answer:
                if (!notUseApi) {
                    // Revealing submits the answer and locks selection through answerFlag; hiding
                    // unlocks it. setData runs again so the list redraws in the new mode.
                    if (!adapter.getMultiSelect()) {
                        submitAnswer();
                        answerFlag = false;
                        adapter.setMultiSelect(true);
                        tvAnswer.setText(R.string.Hide);
                        adapter.setData(questionList);
                    } else {
                        adapter.setMultiSelect(false);
                        tvAnswer.setText(R.string.Explain_the_Answer);
                        answerFlag = true;
                        adapter.setData(questionList);
                    }
                }
                break;

            case R.id.tv_speed:
                // Cycles x1.0, x1.2, x1.5, x0.8 and back to x1.0, keyed on the label; an unknown
                // label leaves speed unchanged but is still stored.
                switch (tvSpeed.getText().toString()) {
                    case "x1.0":
                        tvSpeed.setText("x1.2");
                        speed = 1.2f;
                        break;
                    case "x1.2":
                        tvSpeed.setText("x1.5");
                        speed = 1.5f;
                        break;
                    case "x1.5":
                        tvSpeed.setText("x0.8");
                        speed = 0.8f;
                        break;
                    case "x0.8":
                        tvSpeed.setText("x1.0");
                        speed = 1.0f;
                        break;
                    default:
                        break;
                }
                //存储选中的播放速度
                PreferencesUtil.putString(getContext(), "speed", tvSpeed.getText().toString());
                //更改当前播放速度
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(speed);
                } else {
                    if (isPrepare) {
                        if (singleChooseData != null && singleChooseData.getData() != null
                                && singleChooseData.getData().getDatas() != null) {
                            if (singleChooseData.getData().getDatas().size() > 0) {
                                playAudio(singleChooseData.getData().getDatas().get(0).getAudioPath(), speed);
                            }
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
     * The question string becomes the value of a JSON field, so it must itself be valid JSON, such
     * as an array of options. answer is a 1-based option number: "2" marks the second option, and
     * it must parse as an integer within the list.
     */
    private void showQuestion(String question, String answer) {
        QuestionData questionData = GsonUtil.fromJson("{\"question\":" + question + "}", QuestionData.class);
        if (questionData != null && ValidateUtil.isCollectionNotEmpty(questionData.getQuestion())) {
            questionList.clear();
            questionList.addAll(questionData.getQuestion());
            //显示正确答案
            questionList.get(Integer.valueOf(answer) - 1).setAnswer(true);
        }
        // Runs even when parsing yields nothing, so the list then keeps the options it already
        // held.
        adapter.setData(questionList);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Single choice: the previous pick is unchecked before the new one is checked; once the
        // answer is revealed, taps are ignored.
        if (answerFlag) {
            if (clickIndex != -1) {
                questionList.get(clickIndex).setCheck(false);
            }
            questionList.get(position).setCheck(true);
            clickIndex = position;
            adapter.setData(questionList);
        }
    }

    public String getAudioSource() {
        // Returns null until a response with at least one entry has been loaded.
        if (hasValidData()) {
            return singleChooseData.getData().getDatas().get(0).getAudioPath();
        }
        return null;
    }

    /**
     * Runs the first-load setup from data already fetched, at most once per fragment. Unlike the
     * success path in onFirstHidden, it does not clear pending 12 or 13 messages or set the
     * base-class id and favourite state. loadCount rises even without valid data, so later calls
     * do nothing either way.
     */
    public void initPage() {
        if (loadCount == 0) {
            if (hasValidData()) {
                //初始化听力框UI
                problemCount = problemNum;//只执行一次
                tvQuestion.setText(singleChooseData.getData().getDatas().get(0).getPassage(), TextView.BufferType.SPANNABLE);
                BaseMvcActivity base = (BaseMvcActivity) getActivity();
                base.makeWordsClickable(tvQuestion, base);
                updateProblemNum();
                tvSpeed.setText("x" + speed);
                showQuestion(singleChooseData.getData().getDatas().get(0).getQuestion(),
                        singleChooseData.getData().getDatas().get(0).getAnswer());
                playAudio(singleChooseData.getData().getDatas().get(0).getAudioPath(), speed);
                prepareTime = singleChooseData.getData().getDatas().get(0).getAudioPlayAfter();
                updatePrepareView();
                if (visibleToUser) {
                    audioStartMessage = Message.obtain(handler, 13);
                    audioStartMessage.sendToTarget();
                }
                setCollectIcon(singleChooseData.getData().getDatas().get(0).getColor(), ivCollect);
            }
            loadCount++;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is stored before anything else so the success callback in onFirstHidden sees the
        // current visibility.
        this.visibleToUser = isVisibleToUser;
        Log.i("BaseAudioActivity", "isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible with its view bound, the stored speed is read again
        // and the question is reloaded from scratch.
        if (visibleToUser && viewCreated) {
            String speedSave = PreferencesUtil.getString(getContext(), "speed", "x1.0");
            switch (speedSave) {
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
}
