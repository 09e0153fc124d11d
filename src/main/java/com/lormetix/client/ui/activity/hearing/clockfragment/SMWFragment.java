/*
 * Shows one missing-words listening question and runs its audio. Each time the page becomes
 * visible, onFirstHidden resets the page and fetches the question. It then fills the passage, the
 * option list and the audio, and starts a preparation countdown. That countdown and the progress
 * and elapsed timers are chains of handler messages 11, 12 and 13 that reschedule themselves, and
 * they share state through fields such as missingWordsData, prepareValue, value and the
 * isPrepared2Play, initFlag and playFlag flags. Taps go to onViewClicked, which plays, navigates
 * through the host activity's handler or EventBus, shows answers, or cycles the playback speed
 * saved in preferences. initData must build the adapter, dialog and player callback before
 * onFirstHidden uses them.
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
import com.lormetix.client.entity.listening.QuestionData;
import com.lormetix.client.entity.listening.SelectMissingWordsData;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Page of one missing-words question; all arguments arrive through the constructor, which puts
 * them in the arguments Bundle.
 */
@SuppressLint("ValidFragment")
public class SMWFragment extends BaseAudioFragment implements ItemClickListener {

    /**
     * Registered in initData to pause playback when the screen turns off, and unregistered in
     * onDestroyView.
     */
    private ScreenListener screenListener;
    private long courseId;
    private int pageIndex;

    /**
     * Used as the denominator of the page counter and as the last page index for the next button.
     */
    private int totalCount;
    /**
     * The option list shared with the adapter: loadQuestions refills it in place and onItemClick
     * toggles entries in it.
     */
    private List<QuestionData.QuestionBean> questions;
    /**
     * Built in initData and attached to playerManager again on every onFirstHidden.
     */
    private PlayerManager.PlayCallback playCallback;

    private MCMAdapter adapter;
    /**
     * The last parsed response; only the first entry of getDatas() is ever read.
     */
    private SelectMissingWordsData missingWordsData;
    /**
     * Guards initPage so its body runs only on the first call.
     */
    public int initialized2 = 0;
    private Message timeMessage;
    private LoadingDialog initDialog;
    private Message timeValueMessage;
    private Message progressMessage;
    private boolean autoPlay = false;
    /**
     * True while options may be ticked; false while the answer is shown, and onItemClick then
     * ignores taps.
     */
    private boolean abswer = true;
    /**
     * Set by the player's onError and cleared by playAudio; while set, the play button retries the
     * audio instead of toggling playback.
     */
    private boolean playFlag = false;//播放失败
    /**
     * Set when the request fails or returns no question; while set, the play, last and next
     * buttons reload the page and the answer button does nothing.
     */
    private boolean initFlag = false;//请求失败

    /**
     * The no-argument form is the one the system calls when it recreates the fragment; the
     * arguments it restores carry the values.
     */
    public SMWFragment() {
    }

    /**
     * The values reach the fields only in onCreateView, which reads them back from the arguments.
     */
    public SMWFragment(long courseId, int totalCount, int pageIndex, boolean autoPlay) {
        Bundle arguments = new Bundle();
        arguments.putLong("courseId", courseId);
        arguments.putInt("totalCount", totalCount);
        arguments.putInt("pageIndex", pageIndex);
        arguments.putBoolean("autoPlay", autoPlay);
        setArguments(arguments);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 11://定时显示时间进度
                // Reschedules every 500 ms even while the view is unbound, so the loop ends only
                // through removeMessages(11) or removeCallbacksAndMessages.
                if (sbProgress != null ) {
                    try {
                        // Sets the max here if startProgress ran while the duration was still zero
                        // or less.
                        if (sbProgress.getMax() <= 0) {
                            sbProgress.setMax(playerManager.getTimeLong());
                        }
                        sbProgress.setProgress(playerManager.getCurrentTime());
                        // Shows the remaining time, duration minus position: for example a 60000
                        // duration at position 15000 passes 45000 to formatTime.
                        tvStart.setText(formatTime(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            case 12://播放计时
                updateSurType();
                // Counts only after playback has started: value is in seconds, so value 5 shows
                // formatTime(5000), and the chain stops once isPrepared2Play is true again.
                if (!isPrepared2Play) {
                    tvSurTime.setText(formatTime(value * 1000));
                    value++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            case 13://准备倒计时，结束后自动播放
                // Traced with prepareValue 3: ticks show 3, 2, 1 and 0, a second apart, and
                // prepareValue reaches -1. The next tick takes this branch and starts playback,
                // about four seconds after the first tick.
                if (prepareValue < 0) {
                    isPrepared2Play = false;
                    ivPlay.setImageResource(R.drawable.stop2_0501);
                    // Same start sequence as the first press of the play button: it replaces
                    // countdown message 13 with the elapsed-time chain 12.
                    playerManager.play(missingWordsData.getData().getDatas().get(0).getAudioPath(), true);
                    playerManager.startPlay();
                    playerManager.changeplayerSpeed(speed);
                    startProgress();
                    handler.removeMessages(13);
                    timeValueMessage = Message.obtain(handler, 12);
                    timeValueMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                if (isPrepared2Play) {
                    tvSurTime.setText(formatTime(prepareValue * 1000));
                }
                // Decremented on every tick, so after playback starts prepareValue is below -1 and
                // stays negative until a new load sets it.
                prepareValue--;
                break;
            case 888:
                if (ivLast != null){
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;
            case 261747:
                // Toggles the collected flag of the first entry and its icon; a toast is shown
                // only when the entry becomes collected.
                if (missingWordsData.getData().getDatas().get(0).getIsCollection() == 0) {
                    missingWordsData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    missingWordsData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            case 821:
                // The host must be a ClockQuestionActivity, or the cast throws; this only forwards
                // message 812 to its handler.
                ClockQuestionActivity clockQuestionActivity = (ClockQuestionActivity) getActivity();
                if (clockQuestionActivity != null) {
                    Message.obtain(clockQuestionActivity.handler, 812).sendToTarget();
                }
                break;
            case 321:
                if (ivNext != null){
                    // Turns the next button into a completion button. setOnClickListener replaces
                    // the click binding to onViewClicked, so later taps no longer navigate.
                    ivNext.setImageResource(R.drawable.card_complete);
                    ClockQuestionActivity hostActivity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the host's practice type, exam id and elapsed time in whole
                            // seconds: integer division turns 95400 ms into 95.
                            OkGo.<String>get(HttpUrl.addClockUrl2)
                                    .tag(uuid)
                                    .params("type", hostActivity.practiceType)
                                    .params("id", hostActivity.examId)
                                    .params("time", hostActivity.elapsedMillis/1000)
                                    .execute(new NetCallback<ClockCompleteData>(SMWFragment.this) {
                                        @Override
                                        protected void onCallResponse(ClockCompleteData response) {
                                            handleCompleteData(response);
                                        }

                                        @Override
                                        protected void onCallError(int errorCode, String errorMsg, Call call, Exception e) {
                                            // Joins the code and the text with no separator: code
                                            // 500 and message "x" give "500x".
                                            showToast(errorCode+errorMsg);
                                        }

                                        @Override
                                        protected void onAfter() {

                                        }

                                        protected void handleCompleteData(ClockCompleteData completeData) {
                                           // Passes the response, serialised to JSON, to the host
                                           // handler as message 811.
                                           Message.obtain(hostActivity.handler,811, GsonUtil.toJson(completeData)).sendToTarget();
                                        }
                                    });
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private boolean pausedByUser = false;

    @Override
    protected void onFirstHidden() {
        ivPlay.setImageResource(R.drawable.play2_0501);
        playerManager.setCallback(playCallback);
        resetProgress();
        adapter.setMultiSelect(false);
        tvAnswer.setText(R.string.Explain_the_Answer);
        abswer = true;
        prepareValue = 0;
        value = 0;
        // Drops pending messages 11, 12 and 13, so an old countdown or timer cannot run on into
        // the new load.
        handler.removeCallbacksAndMessages(null);
        initFlag = false;


        // Back in the preparation phase, the next play press starts playback instead of toggling
        // it.
        isPrepared2Play = true;
        Message.obtain(activity.handler,235).sendToTarget();
        initDialog.show();

        // Requests the question with type 2 for this course id; the callbacks below fill the page
        // or mark it failed.
        OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "selectMissingWords"))
                .tag(uuid)
                .params("type", 2)
                .params("id", courseId)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        // Lets the next tap on play, last or next retry through onFirstHidden.
                        initFlag = true;
                        showToast("请检查网络连接状态后重试...");
                    }


                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so the dialog shown above always
                        // closes.
                        initDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parsed before the visibility check, so the data is kept for getAudioSource
                        // and initPage even when the page is off screen.
                        missingWordsData = GsonUtil.fromJson(response.body(), SelectMissingWordsData.class);
                        // A page that is off screen stops here; initPage can render the stored
                        // data later.
                        if (!getUserVisibleHint()) return;
                        if (hasQuestionData()) {
                            // A null view field means the views were unbound, so nothing below may
                            // touch them.
                            if (tvSpeed == null) {
                                return;
                            }
                            problemCount = totalCount;
                            tvQuestion.setText(missingWordsData.getData().getDatas().get(0).getPassage(), TextView.BufferType.SPANNABLE);
                            BaseMvcActivity activity = (BaseMvcActivity) SMWFragment.this.getActivity();
                            activity.makeWordsClickable(tvQuestion, activity);
                            updateProblemNum();
                            tvSpeed.setText("x" + speed);
                            loadQuestions(missingWordsData.getData().getDatas().get(0).getQuestion(), missingWordsData.getData().getDatas().get(0).getAnswer());
                            playAudio(missingWordsData.getData().getDatas().get(0).getAudioPath(), speed);
                            prepareValue = missingWordsData.getData().getDatas().get(0).getAudioPlayAfter();
                            updateSurType();
                            // The countdown starts only on a visible page, and pending 12 and 13
                            // are removed first so that two chains never tick at once.
                            if (visibleToUser) {
                                handler.removeMessages(12);
                                handler.removeMessages(13);
                                timeMessage = Message.obtain(handler, 13);
                                timeMessage.sendToTarget();
                            }

                            questionId = missingWordsData.getData().getDatas().get(0).getId();
                            collectState = missingWordsData.getData().getDatas().get(0).getIsCollection();

                            setCollectIcon(missingWordsData.getData().getDatas().get(0).getColor(),ivCollect);
                        } else {
                            // No usable question: mark the load failed and show the server's
                            // message if the body parsed.
                            initFlag = true;
                            if (ValidateUtil.isNotNull(missingWordsData)) {
                                showToast(missingWordsData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }
                    }
                });
    }

    /**
     * Seconds left in the preparation countdown; negative once playback has started.
     */
    private int prepareValue = 0;
    /**
     * Elapsed seconds shown while the audio plays.
     */
    private int value = 0;
    /**
     * True from a load until playback starts; the play button uses it to tell first start from
     * pause or resume.
     */
    private boolean isPrepared2Play = true;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_surTime)
    TextView tvSurTime;
    @BindView(R.id.iv_audio_play)
    ImageView ivPlay;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_surType)
    TextView tvSurType;
    @BindView(R.id.tv_probloem_num)
    TextView tvProblemNum;
    private void updateSurType() {
        // The label and colour of the timer show which phase the page is in: red while preparing,
        // blue while playing.
        if (isPrepared2Play) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Time:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    private String collectSuccessText;
    private String collectCancelText;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @Override
    protected void initData(View view) {
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        collectCancelText = getResources().getString(R.string.cancel_collection);
        questionType = "selectMissingWords";

        initDialog = ShowPopWinowUtil.initDialog(SMWFragment.this);
        questions = new ArrayList<>();
        adapter = new MCMAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);

        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user and code changes, so the countdown label follows the bar
                // either way.
                tvStart.setText(formatTime((playerManager.getTimeLong() - progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts, not on every drag step.
                int progress = seekBar.getProgress();
                playerManager.playToOffset(progress);
                tvStart.setText(formatTime((playerManager.getTimeLong() - progress)));
            }
        });

        playCallback = new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // The duration is known only once the player is prepared, so the bar's max is set
                // here.
                sbProgress.setMax(playerManager.getTimeLong());
                tvStart.setText(formatTime((playerManager.getTimeLong())));
                dismissLoadingDialog();
            }

            @Override
            public void onComplete() {
                if (sbProgress != null ) {
                    // Resets only if playback moved the bar, then stops the 500 ms loop and shows
                    // the play icon.
                    if (sbProgress.getProgress() != 0) {
                        handler.removeMessages(11);
                        ivPlay.setImageResource(R.drawable.play2_0501);
                        sbProgress.setProgress(0);
                        tvStart.setText(formatTime(0) + "");
                        pausedByUser = true;
                    }
                }
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // Marks playback failed, so the next play press retries the audio.
                playFlag = true;
            }

            @Override
            public void onStop() {

            }
        };

        resetProgress();
        updateSurType();

        // Restores the saved speed label, "x1.0" by default; an unknown label leaves speed as it
        // was.
        String speedLabel = PreferencesUtil.getString(getContext(), "speed", "x1.0");
        switch (speedLabel) {
            case "x0.8":
                speed = 0.8f;
                tvSpeed.setText("x" + speed);
                break;
            case "x1.0":
                speed = 1.0f;
                tvSpeed.setText("x" + speed);
                break;
            case "x1.2":
                speed = 1.2f;
                tvSpeed.setText("x" + speed);
                break;
            case "x1.5":
                speed = 1.5f;
                tvSpeed.setText("x" + speed);
                break;
        }

        // Loads at once instead of waiting for setUserVisibleHint.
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
                // Pauses on screen off but keeps the progress loop and the phase, so the play
                // button resumes from the same point.
                if (playerManager != null && playerManager.isPlaying()) {
                    try {
                        playerManager.pause();
                        pausedByUser = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (ivPlay != null)
                    ivPlay.setImageResource(R.drawable.play2_0501);
            }

            @Override
            public void onUserPresent() {

            }

        });
    }

    private void playAudio(String url, float speed) {
        // Clears the failure flag before each attempt; the player's onError sets it again if this
        // one fails.
        playFlag = false;
        playerManager.play(url, speed);
    }

    private void resetProgress() {
        // Puts the bar at zero and shows the full duration as the remaining time.
        sbProgress.setProgress(0);
        tvStart.setText(formatTime((playerManager.getTimeLong())));
    }

    private boolean hasQuestionData() {
        // True only for a parsed response with data and a non-empty list; every get(0) on the list
        // relies on this or on an equal check.
        return ValidateUtil.isNotNull(missingWordsData) && ValidateUtil.isNotNull(missingWordsData.getData()) && ValidateUtil.isCollectionNotEmpty(missingWordsData.getData().getDatas());
    }

    private void startProgress() {
        // Each call posts another message 11 at once, which starts a 500 ms progress loop.
        sbProgress.setMax(playerManager.getTimeLong());
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The constructor's values, also when the system has recreated this page.
        courseId = getArguments().getLong("courseId");
        totalCount = getArguments().getInt("totalCount");
        pageIndex = getArguments().getInt("pageIndex");
        autoPlay = getArguments().getBoolean("autoPlay");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Lets setUserVisibleHint reload only once the views are bound.
        isViewCreated = true;
        return view;
    }

    private boolean isViewCreated = false;
    private boolean visibleToUser;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding, so visibility changes after this do not touch views that are
        // now null.
        isViewCreated = false;
        unbinder.unbind();
        if (screenListener != null)
            screenListener.unregisterListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hearing_mcs;
    }

    @OnClick({R.id.iv_audio_play, R.id.iv_last, R.id.iv_next, R.id.tv_answer, R.id.tv_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_audio_play:
                if (initFlag) {
                    onFirstHidden();
                }else{
                    if (!playFlag){
                        // The first press skips the rest of the countdown and starts playback and
                        // the elapsed timer at once.
                        if (isPrepared2Play) {//准备播放
                            isPrepared2Play = false;
                            updateSurType();
                            ivPlay.setImageResource(R.drawable.stop2_0501);
                            playerManager.play(missingWordsData.getData().getDatas().get(0).getAudioPath(), true);
                            playerManager.startPlay();
                            playerManager.changeplayerSpeed(speed);
                            startProgress();
                            handler.removeMessages(13);
                            timeValueMessage = Message.obtain(handler, 12);
                            timeValueMessage.sendToTarget();
                        } else {//播放中切换
                            // Pause or resume during playback; resume starts the progress loop
                            // again.
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                pausedByUser = false;
                                ivPlay.setImageResource(R.drawable.play2_0501);
                            } else {
                                startProgress();
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.stop2_0501);
                            }
                        }
                    }else{
                        // After a playback error, replay the audio if data is loaded, otherwise
                        // reload the whole page.
                        if (hasQuestionData()) {
                            playAudio(missingWordsData.getData().getDatas().get(0).getAudioPath(), speed);
                        }else{
                            onFirstHidden();
                        }
                    }
                }

                break;
            case R.id.iv_last:
                if (initFlag) {
                    onFirstHidden();
                } else{
                        // pageIndex starts at 1: pages after the first ask the host for the
                        // previous page with message 322, and the first page posts
                        // LastPageDataEvent.
                        if (pageIndex > 1) {
                            Message.obtain(activity.handler,322).sendToTarget();
                        } else {
                            EventBus.getDefault().post(new LastPageDataEvent());
                        }
                }

                break;
            case R.id.iv_next:
                if (initFlag) {
                    onFirstHidden();
                } else{
                        // For example page 5 of 5 posts NextPageDataEvent; earlier pages send
                        // message 233 to the host.
                        if (pageIndex < totalCount) {
                            Message.obtain(activity.handler, 233).sendToTarget();
                        } else {
                            EventBus.getDefault().post(new NextPageDataEvent());
                        }
                }
                break;
            case R.id.tv_answer:
                // Toggles between hiding and showing the answer: showing calls submitAnswer, sets
                // the adapter flag and blocks option taps through abswer.
                if (!initFlag) {
                    if (adapter.getMultiSelect()) {
                        adapter.setMultiSelect(false);
                        tvAnswer.setText(R.string.Explain_the_Answer);
                        abswer = true;
                        adapter.setData(questions);
                    } else {
                        submitAnswer();
                        abswer = false;
                        adapter.setMultiSelect(true);
                        tvAnswer.setText(R.string.Hide);
                        adapter.setData(questions);
                    }
                }
                break;
            case R.id.tv_speed:
                // Cycles 1.0, 1.2, 1.5, 0.8 and back to 1.0 by the shown label; "x" + 0.8f prints
                // "x0.8", so every label written matches a case.
                switch (tvSpeed.getText().toString()) {
                    case "x1.0":
                        speed = 1.2f;
                        tvSpeed.setText("x" + speed);
                        break;
                    case "x1.2":
                        speed = 1.5f;
                        tvSpeed.setText("x" + speed);
                        break;
                    case "x1.5":
                        speed = 0.8f;
                        tvSpeed.setText("x" + speed);
                        break;
                    case "x0.8":
                        speed = 1.0f;
                        tvSpeed.setText("x" + speed);
                        break;
                }
                // Saved so that other pages read the same speed in initData and
                // setUserVisibleHint.
                PreferencesUtil.putString(getContext(), "speed", tvSpeed.getText().toString());
                // Playing: change speed now. Still preparing: reload the audio at the new speed.
                // Otherwise, when paused, set the speed for the next resume.
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(speed);
                } else if (isPrepared2Play) {
                    if (missingWordsData != null && missingWordsData.getData() != null && missingWordsData.getData().getDatas() != null && missingWordsData.getData().getDatas().size()>0){
                        playAudio(missingWordsData.getData().getDatas().get(0).getAudioPath(), speed);
                    }
                }else{
                    playerManager.changeplayerSpeed(speed);
                }
                break;
        }
    }

    private void loadQuestions(String questionJson, String answer) {
        // The raw field is a JSON array, so it is wrapped as {"question": [...]} to parse into
        // QuestionData.
        questionJson="{\"question\":"+questionJson+"}";
        QuestionData questionData = GsonUtil.fromJson(questionJson, QuestionData.class);
        if (questionData != null && ValidateUtil.isCollectionNotEmpty(questionData.getQuestion())) {
            questions.clear();
            questions.addAll(questionData.getQuestion());
            // Each answer character is a 1-based option number: "13" marks options 0 and 2, and a
            // character that is not a digit or is out of range throws.
            if (!TextUtils.isEmpty(answer)) {
                //答案为选项序号（从1开始）
                for (char c : answer.toCharArray()) {
                    questions.get(Integer.valueOf(String.valueOf(c)) - 1).setAnswer(true);
                }
            }
        }
        // Runs even when parsing fails, and then shows the options from before.
        adapter.setData(questions);
    }

    private void updateProblemNum() {
        // Shown as position over total, for example "3/10".
        String format = pageIndex + "/" + totalCount;
        if (tvProblemNum != null) {
            tvProblemNum.setText(format);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores taps while the answer is shown.
        if (!abswer) {
            return;
        }
        if (questions.get(position).isCheck()) {
            questions.get(position).setCheck(false);
        } else {
            questions.get(position).setCheck(true);
        }
        adapter.setData(questions);
    }

    public String getAudioSource() {
        // Null when no question has loaded.
        if (hasQuestionData())
            return missingWordsData.getData().getDatas().get(0).getAudioPath();
        return null;
    }

    /**
     * Renders data parsed while the page was off screen. initialized2 is increased even when there
     * is no data, so later calls do nothing.
     */
    public void initPage() {
        if (initialized2 == 0) {
            if (hasQuestionData()) {
                problemCount = totalCount;
                tvQuestion.setText(missingWordsData.getData().getDatas().get(0).getPassage(), TextView.BufferType.SPANNABLE);
                BaseMvcActivity activity = (BaseMvcActivity) SMWFragment.this.getActivity();
                activity.makeWordsClickable(tvQuestion, activity);
                updateProblemNum();
                tvSpeed.setText("x" + speed);
                loadQuestions(missingWordsData.getData().getDatas().get(0).getQuestion(), missingWordsData.getData().getDatas().get(0).getAnswer());
                playAudio(missingWordsData.getData().getDatas().get(0).getAudioPath(), speed);
                prepareValue = missingWordsData.getData().getDatas().get(0).getAudioPlayAfter();
                updateSurType();
                // Unlike the load callback, this does not remove pending 12 and 13 before it
                // starts the countdown.
                if (visibleToUser) {
                    timeMessage = Message.obtain(handler, 13);
                    timeMessage.sendToTarget();
                }
                setCollectIcon(missingWordsData.getData().getDatas().get(0).getColor(), ivCollect);
             }
            initialized2++;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored before the super call so the load callback and initPage see the current
        // visibility.
        visibleToUser = isVisibleToUser;
        Log.i("BaseAudioActivity", "isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page becomes visible with its views bound, it rereads the saved speed and
        // reloads the question through onFirstHidden.
        if (isVisibleToUser && isViewCreated) {
            String speedLabel = PreferencesUtil.getString(getContext(),"speed", "x1.0");
            switch (speedLabel) {
                case "x0.8" :
                    speed = 0.8f;
                    tvSpeed.setText("x"+speed);
                    break;
                case "x1.0":
                    speed = 1.0f;
                    tvSpeed.setText("x"+speed);
                    break;
                case "x1.2":
                    speed = 1.2f;
                    tvSpeed.setText("x"+speed);
                    break;
                case "x1.5":
                    speed = 1.5f;
                    tvSpeed.setText("x"+speed);
                    break;
            }
            onFirstHidden();
        }
    }
}
