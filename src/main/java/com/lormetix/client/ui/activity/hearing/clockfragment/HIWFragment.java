/*
 * Shows one listening problem in which the user picks out incorrect words, with the problem's
 * audio and a timer. The page fetches the problem by id over HTTP, shows the passage in a
 * word-selectable view and prepares the audio. onCreateView reads the arguments and initData wires
 * the listeners and the stored speed. onFirstHidden then does the load, either straight away when
 * autoLoad is set or each time the page becomes visible. All timing runs through handler messages:
 * 13 counts down once a second and starts playback, 12 ticks the elapsed time, and 11 polls the
 * seek bar every 500 ms. The flags notStarted, loadError and playError decide what each button tap
 * does.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.listening.HighlightIncorrectWordsData;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.base.BaseAudioFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.selectview.SelectWordTextView;
import com.lormetix.client.widgets.selectview.WordInfo;
import com.lormetix.client.widgets.selectview.WordSpiltUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Lint's check against non-default fragment constructors is silenced; the values survive
 * recreation because the constructor copies them into the arguments.
 */
@SuppressLint("ValidFragment")
public class HIWFragment extends BaseAudioFragment {

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_audio_play)
    ImageView ivPlay;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    /**
     * Keeps the words the user has picked; setAnswerVisible swaps its text but carries those picks
     * across.
     */
    @BindView(R.id.tv_problem)
    SelectWordTextView tvProblem;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    /**
     * Whether the answer view is on; it decides what the next answer tap does and which label that
     * button shows.
     */
    private boolean answerShown = false;
    /**
     * Set by the player's onError and cleared by playAudio; while set, the play button re-prepares
     * the audio instead of toggling it.
     */
    private boolean playError = false;
    /**
     * Set when the request fails or returns no usable entry; while set, the play, last and next
     * buttons reload the problem instead.
     */
    private boolean loadError = false;
    /**
     * The last message objects posted for 13, 12 and 11; each is sent as soon as it is obtained.
     */
    private Message startMessage;
    private Message timerMessage;
    private Message progressMessage;
    /**
     * True from each load until playback starts, by the countdown or by a tap; it picks the timer
     * label style and stops the 12 tick.
     */
    private boolean notStarted = true;
    /**
     * Seconds left before auto-play, taken from the entry's getAudioPlayAfter. Each 13 message
     * shows it and then subtracts one, so 3 shows 3, 2, 1, 0 and playback starts on the fifth
     * message, about 4 s in.
     */
    private int countdown = 0;
    /**
     * Shown before it is incremented, so the elapsed label starts at 0.
     */
    private int elapsedSeconds = 0;
    /**
     * The parsed response; only entry 0 of its list is used as the problem.
     */
    private HighlightIncorrectWordsData wordsData;
    /**
     * initPage does its work only while this is zero.
     */
    public int loadCount = 0;
    /**
     * When true, initData loads the problem without waiting for the visibility hint.
     */
    private boolean autoLoad = false;
    /**
     * True between onCreateView and onDestroyView; setUserVisibleHint loads only while it is set.
     */
    private boolean viewCreated = false;
    private boolean audioCompleted = false;
    private String collectSuccessText;
    private String cancelCollectionText;
    /**
     * The last visibility hint; after a load, the countdown starts only if this is true.
     */
    private boolean visibleToUser;
    /**
     * Installed on the player by every load in onFirstHidden.
     */
    private PlayerManager.PlayCallback playCallback;
    private ScreenListener screenListener;
    /**
     * The passage with its template syntax still in; setAnswerVisible converts it or strips it.
     */
    private String passage;
    private long problemId;
    private int totalProblems;
    /**
     * Compared with 1 and with totalProblems to choose between paging inside the activity and
     * posting a page event.
     */
    private int problemIndex;
    private LoadingDialog loadingDialog;

    /**
     * The no-argument form is the one the system calls when it recreates the fragment; the
     * arguments it restores carry the values.
     */
    public HIWFragment() {
    }

    /**
     * The constructor takes arguments and puts them in the arguments bundle, so a recreated page
     * keeps them.
     */
    public HIWFragment(long problemId, int totalProblems, int problemIndex, boolean autoLoad) {
        Bundle arguments = new Bundle();
        arguments.putLong("problemId", problemId);
        arguments.putInt("totalProblems", totalProblems);
        arguments.putInt("problemIndex", problemIndex);
        arguments.putBoolean("autoLoad", autoLoad);
        setArguments(arguments);
    }

    /**
     * Handles the page's own message codes after the base class has seen the message.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Progress poll: it reschedules itself every 500 ms until sbProgress is null, which
            // happens once the views are unbound.
            case 11: {
                if (sbProgress != null) {
                    try {
                        // The max is filled in here when the duration was still unknown at
                        // startProgressUpdate.
                        if (sbProgress.getMax() <= 0) {
                            sbProgress.setMax(playerManager.getTimeLong());
                        }
                        sbProgress.setProgress(playerManager.getCurrentTime());
                        // Shows remaining time, total minus current: 60000 and 15000 give
                        // formatTime(45000).
                        tvStart.setText(formatTime(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessageDelayed(11, 500);
                }
            }
            break;
            // Elapsed tick: the label is refreshed first so its colour matches the state. The tick
            // stops once notStarted is true again after a reload.
            case 12: {
                updateTimerLabel();
                if (!notStarted) {
                    tvSurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds += 1;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
            }
            break;
            case 13: {
                // Below zero the countdown has run out, so playback starts with the same steps as
                // a play tap. Then 13 is cancelled and the elapsed tick begins.
                if (countdown < 0) {
                    notStarted = false;
                    ivPlay.setImageResource(R.drawable.stop2_0501);
                    playerManager.play(wordsData.getData().getDatas().get(0).getAudioPath(), true);
                    playerManager.startPlay();
                    playerManager.changeplayerSpeed(speed);
                    startProgressUpdate();
                    // Makes sure no countdown tick still pending can fire after playback has
                    // started.
                    handler.removeMessages(13);
                    timerMessage = Message.obtain(handler, 12);
                    timerMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // Once playback has begun, the label belongs to the elapsed tick, so the countdown
                // no longer writes to it.
                if (notStarted) {
                    tvSurTime.setText(formatTime(countdown * 1000));
                }
                countdown -= 1;
            }
            break;
            // Shows the last button and hides the problem counter; the view may be gone, hence the
            // null check.
            case 888: {
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
            }
            break;
            // Forwarded to the host activity as 812; getActivity is null once the page is
            // detached.
            case 821: {
                ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                if (activity != null) {
                    Message.obtain(activity.handler, 812).sendToTarget();
                }
            }
            break;
            // toggles the collection state of the current problem
            case 261747: {
                // Flips the flag on entry 0 in memory and swaps the icon; only adding to the
                // collection shows a toast.
                if (wordsData.getData().getDatas().get(0).getIsCollection() == 0) {
                    wordsData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    wordsData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
            }
            break;
            case 321: {
                // Turns the next button into a completion button, replacing the @OnClick handling
                // of iv_next for later taps.
                if (ivNext != null) {
                    ivNext.setImageResource(R.drawable.card_complete);
                    ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the practice type, exam id and elapsed time in whole seconds,
                            // so 95400 ms becomes 95. The activity captured when 321 arrived is
                            // used on the later tap.
                            OkGo.<String>get(HttpUrl.addClockUrl2).tag(uuid)
                                    .params("type", activity.practiceType)
                                    .params("id", activity.examId)
                                    .params("time", activity.elapsedMillis / 1000L)
                                    .execute(new NetCallback<ClockCompleteData>(HIWFragment.this) {
                                        @Override
                                        protected void onCallResponse(ClockCompleteData object) {
                                            handleCompleteData(object);
                                        }

                                        protected void handleCompleteData(ClockCompleteData data) {
                                            // The result goes back to the activity as JSON under
                                            // code 811.
                                            Message.obtain(activity.handler, 811, GsonUtil.toJson(data)).sendToTarget();
                                        }

                                        @Override
                                        protected void onCallError(int code, String msg, Call call, Exception e) {
                                            // The code and the message are joined with no
                                            // separator.
                                            showToast(code + msg);
                                        }

                                        @Override
                                        protected void onAfter() {

                                        }
                                    });
                        }
                    });
                }
            }
            break;
        }
    }


    /**
     * Reloads the problem. The play icon, progress, counters, flags and every pending handler
     * message are reset first, so a reload in the middle of a countdown starts over cleanly. It
     * needs loadingDialog and playCallback, which initData creates.
     */
    @Override
    protected void onFirstHidden() {
        ivPlay.setImageResource(R.drawable.play2_0501);
        playerManager.setCallback(playCallback);
        resetProgress();
        countdown = 0;
        elapsedSeconds = 0;
        handler.removeCallbacksAndMessages(null);
        loadError = false;
        notStarted = true;
        loadingDialog.show();
        // Query type 2 and the problem id go on a URL built from the module and question type
        // names.
        String url = ParamsCodeConfig.buildUrlWithBaseI("listening", "highlightIncorrectWords");
        OkGo.<String>get(url).tag(uuid)
                .params("type", 2)
                .params("id", problemId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A body that does not parse leaves wordsData unusable, and hasValidData
                        // then sends the request down the error branch.
                        wordsData = GsonUtil.fromJson(response.body(), HighlightIncorrectWordsData.class);
                        // A non-empty list is required here; entry 0 is read directly
                        // below.
                        if (hasValidData()) {
                            // Same setup as initPage, with questionId and collectState also set
                            // for the base class. Here the audio is only prepared; playback waits
                            // for the countdown or a tap.
                            passage = wordsData.getData().getDatas().get(0).getPassage();
                            problemCount = totalProblems;
                            answerShown = false;
                            updateProblemNum();
                            tvSpeed.setText("x" + speed);
                            tvProblem.clearWordLists();
                            setAnswerVisible(false);
                            playAudio(wordsData.getData().getDatas().get(0).getAudioPath(), speed);
                            countdown = wordsData.getData().getDatas().get(0).getAudioPlayAfter();
                            updateTimerLabel();
                            // The countdown starts only on a visible page; a page that becomes
                            // visible later reloads through setUserVisibleHint.
                            if (visibleToUser) {
                                // Clears ticks still pending so that two countdowns cannot run
                                // side by side.
                                handler.removeMessages(12);
                                handler.removeMessages(13);
                                startMessage = Message.obtain(handler, 13);
                                startMessage.sendToTarget();
                            }
                            questionId = wordsData.getData().getDatas().get(0).getId();
                            collectState = wordsData.getData().getDatas().get(0).getIsCollection();
                            setCollectIcon(wordsData.getData().getDatas().get(0).getColor(), ivCollect);
                        } else {
                            loadError = true;
                            // Shows the server's message if the body parsed, otherwise a fixed
                            // message.
                            if (ValidateUtil.isNotNull(wordsData)) {
                                showToast(wordsData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network failure sets loadError, so the next tap on play, last or next
                        // reloads.
                        loadError = true;
                        showToast("请检查网络连接状态后重试...");
                    }


                    @Override
                    public void onFinish() {
                        // Runs after success or error, so the dialog shown at the start always
                        // closes.
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * One-time setup: strings, the loading dialog, the seek and player listeners, speed from
     * preferences, an optional immediate load and the screen-off listener.
     */
    @Override
    protected void initData(View view) {
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText = getResources().getString(R.string.cancel_collection);
        questionType = "highlightIncorrectWords";
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows the drag as remaining time; playback itself moves only when
                // the finger is released.
                tvStart.setText(formatTime(playerManager.getTimeLong() - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                playerManager.playToOffset(progress);
                tvStart.setText(formatTime(playerManager.getTimeLong() - progress));
            }
        });

        playCallback = new PlayerManager.PlayCallback() {
            @Override
            public void onComplete() {
                // Acts only when the seek bar is not already at 0: it stops the 11 poll and shows
                // the play icon at position 0.
                if (sbProgress.getProgress() != 0) {
                    handler.removeMessages(11);
                    ivPlay.setImageResource(R.drawable.play2_0501);
                    sbProgress.setProgress(0);
                    tvStart.setText(formatTime(0) + "");
                    audioCompleted = true;
                }
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // Makes the next play tap prepare the audio again.
                playError = true;
            }

            @Override
            public void onPrepared() {
                // The real duration is known only now, so the seek bar max and the full-length
                // label are set here.
                sbProgress.setMax(playerManager.getTimeLong());
                tvStart.setText(formatTime(playerManager.getTimeLong()));
                dismissLoadingDialog();
            }

            @Override
            public void onStop() {

            }
        };
        // With no audio loaded yet, this shows whatever duration the player reports.
        resetProgress();
        updateTimerLabel();
        // Reads the stored label, "x1.0" by default; the local name hides the field, hence
        // this.speed.
        String speed = PreferencesUtil.getString(getContext(), "speed", "x1.0");
        // An unrecognised stored value leaves speed and the label as they were.
        switch (speed) {
            case "x1.0": {
                this.speed = 1.0F;
                tvSpeed.setText("x1.0");
            }
            break;
            case "x1.2": {
                this.speed = 1.2F;
                tvSpeed.setText("x1.2");
            }
            break;
            case "x1.5": {
                this.speed = 1.5F;
                tvSpeed.setText("x1.5");
            }
            break;
            case "x0.8": {
                this.speed = 0.8F;
                tvSpeed.setText("x0.8");
            }
            break;
        }
        // Loads at once instead of waiting for the page to become visible.
        if (autoLoad) {
            onFirstHidden();
        }
        // Turning the screen off pauses playback and shows the play icon; onDestroyView
        // unregisters this listener.
        screenListener = new ScreenListener(getContext());
        ScreenListener.ScreenStateListener listener = new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                // The callback can arrive after the views or the player are gone, so both are
                // null-checked.
                if (playerManager != null && playerManager.isPlaying()) {
                    try {
                        playerManager.pause();
                        audioCompleted = false;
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
        };
        screenListener.begin(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hearing_hiw;
    }


    /**
     * Arguments are read before super.onCreateView, so the fields are set before the base class
     * builds the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The constructor's values, also when the system has recreated this page.
        problemId = getArguments().getLong("problemId");
        totalProblems = getArguments().getInt("totalProblems");
        problemIndex = getArguments().getInt("problemIndex");
        autoLoad = getArguments().getBoolean("autoLoad");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound to the inflated layout, and viewCreated then lets visibility hints load.
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinds the views and clears viewCreated so that later hints do nothing. It also stops
        // the screen listener.
        super.onDestroyView();
        unbinder.unbind();
        viewCreated = false;
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
    }

    /**
     * playError is cleared before preparing, so an error reported during this call still sticks.
     */
    private void playAudio(String audioPath, float playbackSpeed) {
        playError = false;
        playerManager.play(audioPath, playbackSpeed);
    }

    /**
     * A label showing the full duration means nothing has been played.
     */
    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(playerManager.getTimeLong()));
    }

    /**
     * The chain of checks ends with size greater than 0, which makes every get(0) after it safe to
     * call.
     */
    private boolean hasValidData() {
        return ValidateUtil.isNotNull(wordsData) && ValidateUtil.isNotNull(wordsData.getData())
                && ValidateUtil.isNotNull(wordsData.getData().getDatas())
                && wordsData.getData().getDatas().size() > 0;
    }

    /**
     * Each button first checks loadError; while the problem failed to load, taps reload it
     * instead.
     */
    @OnClick({R.id.iv_audio_play, R.id.tv_answer, R.id.iv_last,
            R.id.iv_next, R.id.tv_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Four states: a load error reloads; a play error re-prepares, or reloads if there is
            // no data. If playback has not started, it starts now and skips the rest of the
            // countdown. Otherwise the tap toggles pause and resume.
            case R.id.iv_audio_play: {
                if (!loadError) {
                    if (!playError) {
                        if (notStarted) {
                            notStarted = false;
                            updateTimerLabel();
                            ivPlay.setImageResource(R.drawable.stop2_0501);
                            playerManager.play(wordsData.getData().getDatas().get(0).getAudioPath(), true);
                            playerManager.startPlay();
                            playerManager.changeplayerSpeed(speed);
                            startProgressUpdate();
                            handler.removeMessages(13);
                            timerMessage = Message.obtain(handler, 12);
                            timerMessage.sendToTarget();
                        } else {
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                audioCompleted = false;
                                ivPlay.setImageResource(R.drawable.play2_0501);
                            } else {
                                // Polling is restarted before resume so the seek bar moves again.
                                startProgressUpdate();
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.stop2_0501);
                            }
                        }
                    } else {
                        if (hasValidData()) {
                            playAudio(
                                    wordsData.getData().getDatas().get(0).getAudioPath(),
                                    speed);
                        } else {
                            onFirstHidden();
                        }
                    }
                } else {
                    onFirstHidden();
                }
            }
            break;
            case R.id.tv_answer: {
                // The answer can be toggled only once a problem has loaded.
                if (!loadError) {
                    if (answerShown) {
                        setAnswerVisible(false);
                        tvAnswer.setText(R.string.Explain_the_Answer);
                        answerShown = false;
                    } else {
                        // Showing the answer counts the practice.
                        submitAnswer();
                        setAnswerVisible(true);
                        tvAnswer.setText(R.string.Hide);
                        answerShown = true;
                    }
                }
            }
            break;
            case R.id.iv_last: {
                if (!loadError) {
                    // Above 1 the host activity pages back (322); at 1 a LastPageDataEvent is
                    // posted instead.
                    if (problemIndex > 1) {
                        Message.obtain(activity.handler, 322).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
            }
            break;
            case R.id.iv_next: {
                if (!loadError) {
                    // Below the total the activity moves forward (233); for 5 of 5 a
                    // NextPageDataEvent is posted.
                    if (problemIndex < totalProblems) {
                        Message.obtain(activity.handler, 233).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
            }
            break;
            case R.id.tv_speed: {
                String speedStr = tvSpeed.getText().toString();
                // Cycles 1.0, 1.2, 1.5, 0.8, back to 1.0; an unknown label changes nothing but is
                // still stored.
                switch (speedStr) {
                    case "x1.0": {
                        speed = 1.2F;
                        tvSpeed.setText("x1.2");
                    }
                    break;
                    case "x1.2": {
                        speed = 1.5F;
                        tvSpeed.setText("x1.5");
                    }
                    break;
                    case "x1.5": {
                        speed = 0.8F;
                        tvSpeed.setText("x0.8");
                    }
                    break;
                    case "x0.8": {
                        speed = 1.0F;
                        tvSpeed.setText("x1.0");
                    }
                    break;
                }
                // Saves the label text in the same format that initData and setUserVisibleHint
                // read back.
                PreferencesUtil.putString(getContext(), "speed", tvSpeed.getText().toString());
                // Applies the new speed. A playing track is changed live. Before the first start,
                // the audio is prepared again at the new rate if data exists. A track paused after
                // starting is changed in place.
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(speed);
                } else {
                    if (notStarted) {
                        if (wordsData != null && wordsData.getData() != null && wordsData.getData().getDatas() != null && wordsData.getData().getDatas().size() > 0) {
                            playAudio(wordsData.getData().getDatas().get(0).getAudioPath(), speed);
                        }
                    } else {
                        playerManager.changeplayerSpeed(speed);
                    }
                }
            }
            break;
        }
    }

    /**
     * The user's picks are copied to a new list before the text is replaced and handed back
     * afterwards. Visible mode converts the template syntax, highlights the brackets and locks
     * selection; hidden mode strips the syntax and allows selection again.
     */
    private void setAnswerVisible(boolean visible) {
        if (visible) {
            List<WordInfo> list = new ArrayList<>();
            list.addAll(tvProblem.getCheckData());
            tvProblem.setText(WordSpiltUtil.convertTemplateSyntax(passage));
            tvProblem.highlightBrackets();
            tvProblem.setAgoCheckData(list);
            tvProblem.setEnabled(false);
        } else {
            List<WordInfo> list = new ArrayList<>();
            list.addAll(tvProblem.getCheckData());
            tvProblem.setText(WordSpiltUtil.stripTemplateSyntax(passage));
            tvProblem.setAgoCheckData(list);
            tvProblem.setEnabled(true);
        }
    }

    /**
     * Shows position over total, for example "3/10"; the view may already be unbound.
     */
    private void updateProblemNum() {
        String text = problemIndex + "/" + totalProblems;
        if (tvProblemNum != null) {
            tvProblemNum.setText(text);
        }
    }

    /**
     * The max is taken from the current duration, then the first 11 poll is posted at once.
     */
    private void startProgressUpdate() {
        sbProgress.setMax(playerManager.getTimeLong());
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    /**
     * Red "Prepare" during the countdown, blue "Time:" once playback has begun.
     */
    private void updateTimerLabel() {
        if (notStarted) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Time:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    /**
     * Returns null when no usable entry is loaded.
     */
    public String getAudioSource() {
        if (hasValidData()) {
            return wordsData.getData().getDatas().get(0).getAudioPath();
        }
        return null;
    }

    /**
     * A one-shot setup from data already loaded, guarded by loadCount. Unlike the load path, it
     * leaves pending 12 and 13 ticks alone and does not set questionId or collectState.
     */
    public void initPage() {
        if (loadCount == 0) {
            if (hasValidData()) {
                passage = wordsData.getData().getDatas().get(0).getPassage();
                problemCount = totalProblems;
                answerShown = false;
                updateProblemNum();
                tvSpeed.setText("x" + speed);
                tvProblem.clearWordLists();
                setAnswerVisible(false);
                playAudio(wordsData.getData().getDatas().get(0).getAudioPath(), speed);
                countdown = wordsData.getData().getDatas().get(0).getAudioPlayAfter();
                updateTimerLabel();
                if (visibleToUser) {
                    startMessage = Message.obtain(handler, 13);
                    startMessage.sendToTarget();
                }
                setCollectIcon(wordsData.getData().getDatas().get(0).getColor(), ivCollect);
            }
            // Counted even when there was no data, so later calls do nothing.
            loadCount++;
        }
    }

    /**
     * 判断页面是否可以看见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.visibleToUser = isVisibleToUser;
        Log.i("BaseAudioActivity", "isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        //懒加载，当界面可见时，才加载视图控件
        if (isVisibleToUser && viewCreated) {
            // Every time the page becomes visible with a view in place, the stored speed is
            // applied again and the whole problem reloads, which restarts the countdown. A hint
            // with no view only records the flag.
            String speed = PreferencesUtil.getString(getContext(), "speed", "x1.0");
            switch (speed) {
                case "x1.0": {
                    this.speed = 1.0F;
                    tvSpeed.setText("x1.0");
                }
                break;
                case "x1.2": {
                    this.speed = 1.2F;
                    tvSpeed.setText("x1.2");
                }
                break;
                case "x1.5": {
                    this.speed = 1.5F;
                    tvSpeed.setText("x1.5");
                }
                break;
                case "x0.8": {
                    this.speed = 0.8F;
                    tvSpeed.setText("x0.8");
                }
                break;
            }
            onFirstHidden();
        }
    }

}
