/*
 * Shows one highlight-correct-summary listening question as a numbered page. It fetches the
 * question by id, lists its options for a single pick, counts down the preparation seconds, then
 * plays the audio with a seek bar, an elapsed-time clock and a selectable speed. One handler
 * drives the timing through message codes: 13 counts down and starts playback, 12 ticks the
 * elapsed clock each second, and 11 refreshes the seek bar every half second; other codes toggle
 * collection or pass control to the hosting ClockQuestionActivity. onFirstHidden is the
 * reset-and-load path, reached on autoPlay, on becoming visible and on retries after a failure,
 * and it needs the dialog and play callback that initView creates.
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
import com.lormetix.client.entity.listening.HighLightCorrectWords;
import com.lormetix.client.entity.listening.QuestionData;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.hearing.adapter.MCSAdapter;
import com.lormetix.client.ui.base.BaseAudioFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Lint flags fragments that have a non-default constructor; this suppresses that check, and the
 * constructor stores its values in the arguments rather than relying on fields alone.
 */
@SuppressLint("ValidFragment")
public class HCSFragment extends BaseAudioFragment implements ItemClickListener {

    /**
     * Last value passed to setUserVisibleHint; a load starts the countdown message only when this
     * is true, so a page prepared off screen stays silent.
     */
    private boolean visibleToUser;
    Unbinder unbinder;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_audio_play)
    ImageView ivPlay;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    /**
     * False while the answer is revealed, so onItemClick ignores taps during that time.
     */
    private boolean selectable = true;
    private Message progressMessage;
    private Message playStartMessage;
    private Message timeTickMessage;
    private HighLightCorrectWords correctWords;
    private PlayerManager.PlayCallback playCallback;
    /**
     * Set by the player's error callback and cleared by playAudio; while set, the play button
     * retries the audio instead of toggling it.
     */
    private boolean playError = false;
    private LoadingDialog loadingDialog;
    /**
     * Set when the question request fails or returns no usable item; while set, the play, previous
     * and next buttons reload the page instead of acting, and the answer button does nothing.
     */
    private boolean loadFailed = false;
    private List<QuestionData.QuestionBean> questionList;
    private MCSAdapter adapter;
    /**
     * True until playback first starts, by countdown or by the play button; it selects the Prepare
     * or Time label and keeps the elapsed clock from re-posting itself.
     */
    private boolean notStarted = true;
    /**
     * Seconds left before the countdown starts playback; loaded from the item's audioPlayAfter and
     * lowered once per tick, so it ends at -1 after firing.
     */
    private int countdown = 0;
    private int elapsedSeconds = 0;
    /**
     * Guards initPage so that its body runs at most once.
     */
    public int initCount = 0;
    private boolean autoPlay = false;
    private boolean viewCreated = false;
    private boolean playEnded = false;
    /**
     * Position of the option the user picked, or -1 when none is; kept so a new pick can uncheck
     * the old one.
     */
    private int selectedIndex = -1;
    private ScreenListener screenListener;//锁屏播放器
    private String collectSuccessText;
    private String cancelCollectionText;
    private long questionId;
    private int totalCount;
    private int currentPage;

    /**
     * The no-argument form is the one the system calls when it recreates the fragment; the
     * arguments it restores carry the values.
     */
    public HCSFragment() {
    }

    /**
     * Puts the values into the argument bundle that onCreateView reads back, so a page the system
     * rebuilds through the no-argument constructor gets the same question, count, page and
     * autoPlay flag.
     */
    public HCSFragment(long id, int countNum, int currentPage, boolean autoPlay) {
        Bundle arguments = new Bundle();
        arguments.putLong("questionId", id);
        arguments.putInt("totalCount", countNum);
        arguments.putInt("currentPage", currentPage);
        arguments.putBoolean("autoPlay", autoPlay);
        setArguments(arguments);
    }


    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Shows elapsedSeconds before incrementing it, so the first tick reads 0 and each
            // later one adds a second; the tick re-posts itself only once playback has started,
            // and it also refreshes the label and colour through updateTimeStatus.
            case 12:
                updateTimeStatus();
                if (!notStarted) {
                    tvSurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            // Sets the bar's maximum once if it is still unset, shows the position and the
            // remaining time (duration minus position), then re-posts itself every 500 ms;
            // onComplete and the handler clear in onFirstHidden stop this loop, and player
            // exceptions are printed so the loop keeps going.
            case 11:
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
                break;
            // With countdown 3 the ticks show 3, 2 and 1 a second apart; the fourth tick finds 0,
            // starts the first item's audio at the current speed, begins the progress loop and the
            // elapsed clock, and drops any pending countdown. The label changes only while
            // notStarted is still true.
            case 13:
                if (countdown <= 0) {
                    notStarted = false;
                    ivPlay.setImageResource(R.drawable.stop2_0501);
                    playerManager.play(correctWords.getData().getDatas().get(0).getAudioPath(), true);
                    playerManager.startPlay();
                    playerManager.changeplayerSpeed(speed);
                    startProgressUpdates();
                    handler.removeMessages(13);
                    timeTickMessage = Message.obtain(handler, 12);
                    timeTickMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                if (notStarted) {
                    tvSurTime.setText(formatTime(countdown * 1000));
                }
                countdown--;
                break;
            // Shows the previous-page button in place of the page number text.
            case 888:
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;
            // Flips the first item's collection flag between 0 and 1 and swaps the icon; a toast
            // appears only when the item becomes collected.
            case 261747:
                if (correctWords.getData().getDatas().get(0).getIsCollection() == 0) {
                    correctWords.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    correctWords.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            // Turns the next button into a completion button: its click sends the activity's
            // practice type, exam id and elapsed milliseconds divided by 1000 to the
            // clock-complete endpoint. The parsed reply is forwarded as JSON with code 811 to the
            // activity's handler.
            case 321:

                if (ivNext != null) {
                    ivNext.setImageResource(R.drawable.card_complete);
                    ClockQuestionActivity clockActivity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OkGo.<String>get(HttpUrl.CLOCK_COMPLETE)
                                    .tag(uuid)
                                    .params("type", clockActivity.practiceType)
                                    .params("id", clockActivity.examId)
                                    .params("time", clockActivity.elapsedMillis / 1000)
                                    .execute(new NetCallback<ClockCompleteData>(HCSFragment.this) {
                                        @Override
                                        protected void onCallResponse(ClockCompleteData response) {
                                            Message.obtain(clockActivity.handler, 811, com.lormetix.client.utils.GsonUtil.toJson(response)).sendToTarget();
                                        }

                                        @Override
                                        protected void onCallError(int errorCode, String errorMsg, Call call, Exception e) {
                                            // A failed completion shows the server's message and
                                            // leaves the button in place, so it can be pressed
                                            // again.
                                            showToast(errorMsg);
                                        }

                                        @Override
                                        protected void onAfter() {
                                        }
                                    });
                        }
                    });
                }
                break;
            case 821:
                // The host is looked up at message time and told to handle code 812 only if the
                // fragment is still attached.
                ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                if (activity != null) {
                    Message.obtain(activity.handler, 812).sendToTarget();
                }
                break;
        }
    }

    @Override
    protected void onFirstHidden() {
        ivPlay.setImageResource(R.drawable.play2_0501);
        // The play callback is created in initView, so this method must not run before initView;
        // it is reattached on every load.
        playerManager.setCallback(playCallback);
        resetProgress();
        countdown = 0;
        elapsedSeconds = 0;
        // Drops every pending message, so a countdown, clock tick or progress loop from an earlier
        // load cannot run on top of the new one.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        notStarted = true;
        //初始化数据显示
        loadingDialog.show();
        // Asks for the question with type 2 and this page's id; onFinish closes the loading dialog
        // after both success and error.
        OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "highlightCorrectSummary"))
                .tag(uuid)
                .params("type", 2)
                .params("id", questionId)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(Response<String> response) {
                        correctWords = com.lormetix.client.utils.GsonUtil.fromJson(response.body(), HighLightCorrectWords.class);
                        if (hasValidData()) {
                            // Views are null after onDestroyView unbinds them, so a reply that
                            // arrives late changes nothing on screen.
                            if (tvSpeed != null) {
                                problemCount = totalCount;
                                loadQuestions(correctWords.getData().getDatas().get(0).getQuestion(), correctWords.getData().getDatas().get(0).getAnswer());
                                //页码
                                updatePageNumber();
                                tvSpeed.setText("x" + speed);
                                playAudio(correctWords.getData().getDatas().get(0).getAudioPath(), speed);
                                countdown = correctWords.getData().getDatas().get(0).getAudioPlayAfter();
                                updateTimeStatus();
                                // Only a visible page starts the countdown, and pending ticks and
                                // countdowns are removed first so that just one chain runs.
                                if (visibleToUser){
                                    handler.removeMessages(12);
                                    handler.removeMessages(13);
                                    playStartMessage = Message.obtain(handler, 13);
                                    playStartMessage.sendToTarget();
                                }

                                // Copies the item's id and collection state into the base class
                                // fields.
                                HCSFragment.super.questionId = correctWords.getData().getDatas().get(0).getId();
                                collectState = correctWords.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(correctWords.getData().getDatas().get(0).getColor(), ivCollect);
                            }
                        } else {
                            loadFailed = true;
                            // Separates a parsed reply without items, whose own message is shown,
                            // from a null parse result, which gets a generic message.
                            if (ValidateUtil.isNotNull(correctWords)) {
                                showToast(correctWords.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        loadFailed = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void initView(View view) {
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText = getResources().getString(R.string.cancel_collection);
        questionType = "highlightCorrectSummary";
        // Tells the host's handler, with code 235, that this page is setting up its views.
        Message.obtain(activity.handler, 235).sendToTarget();
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        questionList = new ArrayList<>();
        adapter = new MCSAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        //进度控制
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, the label follows the thumb as remaining time; only releasing
                // the thumb moves the player, in onStopTrackingTouch.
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
        //播放结束或失败的回调
        playCallback = new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // Once the audio is ready, the bar gets the duration as its range and the full
                // length is shown as remaining.
                sbProgress.setMax(playerManager.getTimeLong());
                tvStart.setText(formatTime(playerManager.getTimeLong()));
                dismissLoadingDialog();
            }

            @Override
            public void onComplete() {
                // A completion reported while the bar still sits at 0 is ignored, leaving the bar,
                // icon and progress loop as they are.
                if (sbProgress.getProgress() == 0) {
                    return;
                }
                // Stops the progress loop and returns the bar, icon and label to the start;
                // notStarted stays false, so the next play press takes the resume branch.
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.play2_0501);
                sbProgress.setProgress(0);
                tvStart.setText(formatTime(0) + "");
                playEnded = true;
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // Makes the next play press retry through playAudio instead of toggling.
                playError = true;
            }

            @Override
            public void onStop() {
            }
        };
        //初始化进度
        resetProgress();
        //prepare or time
        updateTimeStatus();
        //播放速度的设置
        String speedLabel = PreferencesUtil.getString(getContext(), "speed", "x1.0");
        // Restores the saved speed, defaulting to x1.0; a stored value other than the four known
        // labels leaves the speed and its label unchanged.
        switch (speedLabel) {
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
        }
        // An autoPlay page loads at once from here, after the callback and dialog above exist;
        // other pages load when setUserVisibleHint reports them visible.
        if (autoPlay) {
            onFirstHidden();
        }
        screenListener = new ScreenListener(getContext());
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                // Pauses audio when the screen turns off and shows the play icon, so pressing play
                // later resumes.
                if (playerManager != null && playerManager.isPlaying()) {
                    try {
                        playerManager.pause();
                        playEnded = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (null != ivPlay) {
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
        currentPage = getArguments().getInt("currentPage");
        autoPlay = getArguments().getBoolean("autoPlay");
        // The superclass builds the view, then ButterKnife binds it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // viewCreated is set only after binding, and setUserVisibleHint waits for it before
        // touching the views.
        onVisible();
        viewCreated = true;
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hearing_hcs;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the null checks on tvSpeed, ivLast, ivNext and
        // ivPlay rely on; clearing viewCreated then stops setUserVisibleHint from reloading.
        unbinder.unbind();
        viewCreated = false;
        if (null != screenListener) {
            screenListener.unregisterListener();
        }

    }


    private void playAudio(String audioUrl, float speed) {
        // Clears the error flag before each new attempt, so only a failure of this attempt sets it
        // again.
        playError = false;
        playerManager.play(audioUrl, speed);
    }

    private void resetProgress() {
        // Puts the bar at the start and shows the whole duration as the time remaining.
        sbProgress.setProgress(0);
        tvStart.setText(formatTime(playerManager.getTimeLong()));
    }

    @OnClick({R.id.iv_audio_play, R.id.iv_last, R.id.iv_collect, R.id.iv_next, R.id.tv_answer, R.id.tv_speed
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks run in order: a failed load reloads; a failed audio is retried, or the page
            // reloads if there is no item; before playback it starts now and cancels the rest of
            // the countdown by removing code 13; after that it toggles between pause and resume.
            case R.id.iv_audio_play:
                if (loadFailed) {
                    onFirstHidden();
                    return;
                }
                if (playError) {
                    if (hasValidData()) {
                        playAudio(correctWords.getData().getDatas().get(0).getAudioPath(), speed);
                    } else {
                        onFirstHidden();
                    }
                    return;
                }
                if (notStarted) {
                    notStarted = false;
                    updateTimeStatus();
                    ivPlay.setImageResource(R.drawable.stop2_0501);
                    playerManager.play(correctWords.getData().getDatas().get(0).getAudioPath(), true);
                    playerManager.startPlay();
                    playerManager.changeplayerSpeed(speed);
                    startProgressUpdates();
                    handler.removeMessages(13);
                    timeTickMessage = Message.obtain(handler, 12);
                    timeTickMessage.sendToTarget();
                } else {
                    if (playerManager.isPlaying()) {
                        playerManager.pause();
                        playEnded = false;
                        ivPlay.setImageResource(R.drawable.play2_0501);
                    } else {
                        startProgressUpdates();
                        playerManager.resume();
                        ivPlay.setImageResource(R.drawable.stop2_0501);
                    }


                }
                break;
            case R.id.iv_last:
                if (loadFailed) {
                    onFirstHidden();
                    return;
                }
                // On page 1 a LastPageDataEvent asks for the preceding data; on any later page the
                // host moves back through code 322.
                if (currentPage > 1) {
                    Message.obtain(activity.handler, 322).sendToTarget();
                } else {
                    EventBus.getDefault().post(new LastPageDataEvent());
                }
                break;
            case R.id.iv_next:
                if (loadFailed) {
                    onFirstHidden();
                    return;
                }
                // On page 4 of 5 code 233 asks the host for the next page; on page 5 of 5 a
                // NextPageDataEvent is posted instead.
                if (currentPage < totalCount) {
                    Message.obtain(activity.handler, 233).sendToTarget();
                } else {
                    EventBus.getDefault().post(new NextPageDataEvent());
                }
                break;
            case R.id.tv_answer:
                if (loadFailed) {
                    return;
                }
                // The adapter's multi-select flag marks the revealed state here. Hiding clears the
                // user's pick, allows picking again and restores the label; revealing submits the
                // answer, locks picking and relabels the button Hide.
                if (adapter.getMultiSelect()) {
                    adapter.setMultiSelect(false);
                    tvAnswer.setText(R.string.Explain_the_Answer);
                    if (selectedIndex != -1) {
                        questionList.get(selectedIndex).setCheck(false);
                        selectedIndex = -1;
                    }
                    selectable = true;
                    adapter.setData(questionList);
                } else {
                    submitAnswer();
                    selectable = false;
                    adapter.setMultiSelect(true);
                    tvAnswer.setText(R.string.Hide);
                    adapter.setData(questionList);
                }
                break;
            case R.id.tv_speed:
                // Cycles x1.0 to x1.2 to x1.5 to x0.8 and back to x1.0; a label outside these four
                // leaves the speed unchanged, though it is still saved.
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
                }
                //保存当前设置的播放速度
                PreferencesUtil.putString(getContext(), "speed", tvSpeed.getText().toString());
                // Playing or paused audio changes speed in place; before the first start, the
                // audio is prepared again at the new speed, and only when an item is loaded.
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(speed);
                } else {
                    if (notStarted) {
                        if (correctWords != null && correctWords.getData() != null && correctWords.getData().getDatas() != null && correctWords.getData().getDatas().size() > 0) {
                            playAudio(correctWords.getData().getDatas().get(0).getAudioPath(), speed);
                        }
                    } else {
                        playerManager.changeplayerSpeed(speed);
                    }
                }
                break;
        }
    }

    private boolean hasValidData() {
        // Every caller uses only the first item of datas, so a non-empty list is enough.
        return ValidateUtil.isNotNull(correctWords) && ValidateUtil.isNotNull(correctWords.getData()) && ValidateUtil.isCollectionNotEmpty(correctWords.getData().getDatas());
    }

    private void startProgressUpdates() {
        // Sets the bar's range to the duration and sends code 11 at once, which then repeats
        // itself every 500 ms.
        sbProgress.setMax(playerManager.getTimeLong());
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    private void updateTimeStatus() {
        // Red "Prepare" while waiting for playback, blue "Time:" once it has begun.
        if (notStarted) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Time:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    private void loadQuestions(String question, String answer) {
        // The question string is spliced in as the value of a question key, so it must itself be
        // JSON that QuestionData's question field can hold.
        QuestionData questionData = GsonUtil.fromJson("{\"question\":" + question + "}", QuestionData.class);
        if (null != questionData && ValidateUtil.isCollectionNotEmpty(questionData.getQuestion())) {
            questionList.clear();
            questionList.addAll(questionData.getQuestion());
            // answer is a 1-based option number, so "3" marks the option at index 2 as correct.
            questionList.get(Integer.valueOf(answer) - 1).setAnswer(true);
        }
        // The adapter is refreshed even when parsing yields nothing, which leaves the earlier
        // options on screen.
        adapter.setData(questionList);
    }

    private void updatePageNumber() {
        // Page 3 of 10 reads "3/10".
        String problemNum = currentPage + "/" + totalCount;
        if (null != tvProblemNum) {
            tvProblemNum.setText(problemNum);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Single choice: the previous pick is unchecked before the new one is checked.
        if (selectable) {
            if (selectedIndex != -1) {
                questionList.get(selectedIndex).setCheck(false);
            }
            questionList.get(position).setCheck(true);
            selectedIndex = position;
            adapter.setData(questionList);
        }
    }


    // Returns the audio path of the loaded question, or null before loading
    public String getAudioSource() {
        if (hasValidData()) {
            return correctWords.getData().getDatas().get(0).getAudioPath();
        }
        return null;
    }

    public void initPage() {
        // Repeats onFirstHidden's success steps on data that is already loaded; it does not clear
        // pending handler messages first, and initCount rises even when there is no item, so a
        // later call does not retry.
        if (initCount == 0) {
            if (hasValidData()) {
                problemCount = totalCount;
                loadQuestions(correctWords.getData().getDatas().get(0).getQuestion(), correctWords.getData().getDatas().get(0).getAnswer());
                //页码
                updatePageNumber();

                tvSpeed.setText("x" + speed);
                Log.i("BaseAudioActivity", "initData: " + correctWords.getData().getDatas().get(0).getAudioPath());
                playAudio(correctWords.getData().getDatas().get(0).getAudioPath(), speed);
                countdown = correctWords.getData().getDatas().get(0).getAudioPlayAfter();
                updateTimeStatus();
                if (visibleToUser){
                    playStartMessage = Message.obtain(handler, 13);
                    playStartMessage.sendToTarget();
                }
                setCollectIcon(correctWords.getData().getDatas().get(0).getColor(), ivCollect);
            }
            initCount++;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored before the super call so that a load already under way sees the new visibility.
        this.visibleToUser = isVisibleToUser;
        Log.i("BaseAudioActivity", "isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible with views present, it rereads the saved speed, which
        // any page's speed button may have changed, and reloads from scratch through
        // onFirstHidden, which restarts the countdown.
        if (isVisibleToUser && viewCreated){
            String speedLabel = PreferencesUtil.getString(getContext(), "speed", "x1.0");
            switch (speedLabel) {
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
            }
            onFirstHidden();
        }
    }
}
