/*
 * Shows one listening fill-in-the-blank question fetched by id, with a preparation countdown
 * before its audio plays, an answer reveal, speed control, a collect toggle and buttons to move
 * between questions. onFirstHidden clears the handler, puts the page back into its preparation
 * phase and sends the request. On success it binds the passage, hands the audio to the player and,
 * when the page is visible, starts message 13. Message 13 counts the preparation seconds down and
 * then starts playback, message 12 counts elapsed seconds and message 11 refreshes the progress
 * bar. The flags request, flag and isplay decide whether a tap acts on the player or loads again.
 */
package com.lormetix.client.ui.activity.hearing.clockfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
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
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.listening.FillBlankData;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.base.BaseAudioFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HearingUtil;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.fillbank.AnswerRange;
import com.lormetix.client.widgets.fillbank.FillBlankView;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class FIBFragment extends BaseAudioFragment {
    /**
     * The last messages obtained for the elapsed-time chain (12) and the progress chain (11).
     */
    private Message message, messageTimer;
    /**
     * Set by the player callback's onError and cleared by playAudio; while it is true, the play
     * button loads the audio again instead of toggling playback.
     */
    private boolean flag = false;//判断是否播放失败
    /**
     * Set when the fetch fails or returns no items, and cleared by onFirstHidden; while it is
     * true, the play, last and next buttons fetch again and the answer button does nothing.
     */
    private boolean request = false;//判断请求是否失败
    /**
     * True from each load until playback starts by countdown or tap; it picks the header label and
     * colour in timerText and decides what a speed change does.
     */
    private boolean isplay = true;//是否处于准备阶段(尚未开始播放)
    /**
     * Loaded from the item's audioPlayAfter value; message 13 shows it and then decrements it once
     * per tick.
     */
    private int second2 = 0;//自动播放前的倒计时
    /**
     * Elapsed playback seconds, advanced by message 12 and reset on each load.
     */
    private int second3 = 0;//计时
    /**
     * isvisable is written only by setUserVisibleHint and gates whether a load starts the
     * countdown.
     */
    private boolean isvisable, pause;//isvisable: 判断当前Fragment是否为用户可见
    private FillBlankData fillBlankData;
    private long id;
    private String contentHtml, collectContent, cancelCollectContent;
    private ScreenListener screenListener;
    @BindView(R.id.floatButton)
    DragFloatActionButton floatButton;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.iv_audio_play)
    ImageView ivPlay;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.innerHandle)
    ImageView innerHandle;
    @BindView(R.id.mSplit)
    SplitView mSplit;
    @BindView(R.id.m_Content)
    TextView mContent;
    @BindView(R.id.tv_question)
    FillBlankView tvQuestion;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    /**
     * Whether the answers are currently rendered into the passage; changeAnswer toggles it and
     * each load resets it.
     */
    private boolean hasAnswer = false;
    /**
     * Position and count taken from the arguments, shown as for example "3/10" and compared by the
     * last and next buttons.
     */
    private int currentIndex, total;
    private LoadingDialog dialog;
    /**
     * Built once in initData and installed on the player again at every load.
     */
    private PlayerManager.PlayCallback callback;
    Unbinder unbinder;
    /**
     * initPage does its work only while this is 0 and then increments it, so only the first call
     * has any effect.
     */
    public int int2 = 0;
    private boolean isTryLoad = false;//创建后是否立即加载题目
    /**
     * True between onCreateView and onDestroyView; the visibility hint can arrive while the views
     * are not bound, so the reload it triggers waits for this.
     */
    private boolean hasCreateView = false;
    private Message countdownMessage;

    /**
     * The no-argument form is the one the system calls when it recreates the fragment; the
     * arguments it restores carry the values.
     */
    public FIBFragment() {
    }

    /**
     * The values are stored in the arguments bundle rather than in fields, so a recreated instance
     * gets them back when onCreateView reads them.
     */
    public FIBFragment(long id, int total, int currentIndex, boolean isTryLoad) {
        Bundle arguments = new Bundle();
        arguments.putLong("id", id);
        arguments.putInt("total", total);
        arguments.putInt("currentIndex", currentIndex);
        arguments.putBoolean("isTryLoad", isTryLoad);
        setArguments(arguments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hearing_fib;
    }

    /**
     * Dispatches on msg.what; codes 11, 12 and 13 drive the progress, elapsed-time and countdown
     * chains, and the rest update the buttons or relay to the hosting activity.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            // Turns the next button into a completion action; it reads the activity's practice
            // type, exam id and elapsed time when tapped.
            case 321:
                ClockQuestionActivity baseActivity = (ClockQuestionActivity) getActivity();
                if (ivNext != null) {
                    ivNext.setImageResource(R.drawable.card_complete);
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The elapsed time is sent in whole seconds through integer division,
                            // so 95400 ms goes as 95.
                            OkGo.get(HttpUrl.addClockUrl2)
                                    .tag(uuid)
                                    .params("type", baseActivity.practiceType)
                                    .params("id", baseActivity.examId)
                                    .params("time", (baseActivity.elapsedMillis) / 1000)
                                    .execute(new NetCallback<ClockCompleteData>(FIBFragment.this) {
                                        @Override
                                        protected void onAfter() {

                                        }

                                        @Override
                                        protected void onCallResponse(ClockCompleteData data) {
                                            handleComplete(data);
                                        }

                                        protected void handleComplete(ClockCompleteData mClockCompleteData) {
                                            // The parsed result is turned back into JSON and
                                            // delivered to the activity's handler as message 811,
                                            // with the string as its obj.
                                            Message mes = Message.obtain(baseActivity.handler, 811, GsonUtil.toJson(mClockCompleteData));
                                            mes.sendToTarget();
                                        }

                                        @Override
                                        protected void onCallError(int responseCode, String errorMsg, Call call, Exception e) {
                                            // Code and text are joined with no separator, so 500
                                            // and "error" show as "500error".
                                            showToast(responseCode + errorMsg);
                                        }
                                    });
                        }
                    });
                }

                break;
            // Relays to the activity as 812, and only while the fragment is still attached.
            case 821:
                ClockQuestionActivity base = (ClockQuestionActivity) getActivity();
                if (base != null) {
                    Message.obtain(base.handler, 812).sendToTarget();
                }
                break;
            // Shows the last button and hides the position counter.
            case 888:
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;
            // Progress refresh: the bar's max is set here only if onPrepared has not set it yet,
            // and the label shows the time remaining, which is duration minus position.
            case 11:
                try {
                    if (sbProgress.getMax() <= 0) {
                        sbProgress.setMax(playerManager.getTimeLong());
                    }
                    sbProgress.setProgress(playerManager.getCurrentTime());
                    tvStart.setText(formatTime(playerManager.getTimeLong() - playerManager.getCurrentTime()) + "");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // It reschedules itself every 500 ms even after an exception, and stops only when
                // message 11 is removed by onComplete or by a reload.
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            // Countdown tick: with second2 = 3, the ticks show 3, 2, 1 and 0, and the fifth tick
            // finds -1 and starts playback, about four seconds after the first tick, which is sent
            // with no delay.
            case 13:
                if (second2 < 0) {
                    isplay = false;
                    ivPlay.setImageResource(R.drawable.stop2_0501);
                    // Starting here does the same as a play tap in the preparation phase: the
                    // player gets the first item's audio, its start, the current speed, the
                    // progress chain and the elapsed-time chain.
                    playerManager.play(fillBlankData.getData().getDatas().get(0).getAudioPath(), true);
                    playerManager.startPlay();
                    playerManager.changeplayerSpeed(speed);
                    startProgressTimer();
                    handler.removeMessages(13);
                    message = Message.obtain(handler, 12);
                    message.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                if (isplay) {
                    // Once playback has started, isplay is false, so the countdown no longer
                    // overwrites the elapsed time shown in the same view.
                    tvSurTime.setText(formatTime(second2 * 1000));
                }
                second2--;
                break;
            // Refreshes the header; in the preparation phase it stops without rescheduling, so a
            // reload ends this chain.
            case 12:
                timerText();
                if (!isplay) {
                    // Values go to formatTime in milliseconds, so second3 = 65 is passed as 65000.
                    tvSurTime.setText(formatTime(second3 * 1000));
                    second3++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            // Flips only the local collection flag of item 0 and its icon; the success toast
            // appears only when collecting.
            case 261747:
                if (fillBlankData.getData().getDatas().get(0).getIsCollection() == 0) {
                    fillBlankData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectContent);

                } else {
                    fillBlankData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);

                }
                break;
        }


    }

    /**
     * Resets the page and loads its question; initData calls it when isTryLoad is set,
     * setUserVisibleHint calls it each time the bound page becomes visible, and failed states call
     * it to retry.
     */
    @Override
    protected void onFirstHidden() {
        if (mSplit != null) {
            mSplit.collapse();
        }


        ivPlay.setImageResource(R.drawable.play2_0501);
        // The page's player callback is installed again before the new audio is loaded.
        playerManager.setCallback(callback);

        sbProgress.setProgress(0);
        tvStart.setText(formatTime(playerManager.getTimeLong()) + "");

        second2 = 0;
        second3 = 0;
        // Drops every pending 11, 12 and 13 from the previous load so that no stale chain keeps
        // ticking beside the new one.
        handler.removeCallbacksAndMessages(null);
        request = false;
        isplay = true;

        // The dialog is dismissed in onFinish, after either the success or the error callback.
        dialog.show();
        // A GET with type 2 and the question id, tagged with uuid.
        OkGo.get(ParamsCodeConfig.buildUrlWithBaseI("listening", "lFillInTheBlanks"))
                .tag(uuid)
                .params("type", 2)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // The response may parse to null or hold no items; only the first item of
                        // the list is ever used.
                        fillBlankData = GsonUtil.fromJson(response.body(), FillBlankData.class);
                        if (hasServerDataSucceed()) {
                            // ButterKnife unbinding sets the view fields to null, so a response
                            // that arrives after onDestroyView binds nothing.
                            if (tvSpeed != null) {
                                problemCount = total;
                                hasAnswer = false;
                                setAnswer(false);
                                setProblmemNum();
                                tvSpeed.setText("x" + speed);
                                // Only hands the audio and speed to the player; playback itself
                                // starts later, through the countdown or a tap.
                                playAudio(fillBlankData.getData().getDatas().get(0).getAudioPath(), speed);
                                second2 = fillBlankData.getData().getDatas().get(0).getAudioPlayAfter();//预览时间
                                timerText();
                                // The countdown runs only on the visible page, and pending 12 and
                                // 13 are removed first so that only one countdown chain runs.
                                if (isvisable) {
                                    handler.removeMessages(12);
                                    handler.removeMessages(13);
                                    countdownMessage = Message.obtain(handler, 13);
                                    countdownMessage.sendToTarget();
                                }
                                // questionId and collectState are kept so the collect action works
                                // on this item.
                                questionId = fillBlankData.getData().getDatas().get(0).getId();
                                collectState = fillBlankData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(fillBlankData.getData().getDatas().get(0).getColor(), ivCollect);
                                contentHtml = fillBlankData.getData().getDatas().get(0).getPostContentFiltered();
                                // The floating button, which opens the text panel, is shown only
                                // when there is text to read.
                                if (contentHtml != null && !contentHtml.isEmpty()) {
                                    floatButton.setVisibility(View.VISIBLE);
                                    mContent.setText(Html.fromHtml(contentHtml));
                                    mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                                } else {
                                    floatButton.setVisibility(View.GONE);
                                    mContent.setText("");
                                }
                            }

                        } else {
                            // Marks the failure so the next tap retries, and shows the server's
                            // message when the body at least parsed.
                            request = true;
                            if (ValidateUtil.isNotNull(fillBlankData)) {
                                showToast(fillBlankData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        request = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        dialog.dismiss();

                    }
                });
    }

    /**
     * Wires the seek bar, the player callback, the split panel, the saved speed and a screen-off
     * listener; it loads at once only when isTryLoad is set.
     */
    @Override
    protected void initData(View view) {
        collectContent = getResources().getString(R.string.Collection_of_success);
        cancelCollectContent = getResources().getString(R.string.cancel_collection);
        questionType = "lFillInTheBlanks";
        dialog = ShowPopWinowUtil.initDialog(this);
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While the bar is dragged, the label shows the time remaining from the thumb's
                // position.
                tvStart.setText(formatTime(playerManager.getTimeLong() - progress) + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // The player seeks only when the drag ends, not on every progress change.
                playerManager.playToOffset(progress);
                tvStart.setText(formatTime(playerManager.getTimeLong() - progress) + "");
            }
        });

        //播放器回调
        callback = new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                sbProgress.setMax(playerManager.getTimeLong());
                tvStart.setText(formatTime(playerManager.getTimeLong()));
                dismissLoadingDialog();

            }

            @Override
            public void onComplete() {
                // Resets the bar, the label and the icon and stops the progress chain; a
                // completion that arrives while the bar is at 0 leaves the view unchanged.
                if (sbProgress.getProgress() != 0) {
                    handler.removeMessages(11);
                    ivPlay.setImageResource(R.drawable.play2_0501);
                    sbProgress.setProgress(0);
                    tvStart.setText("" + formatTime(0));
                    pause = true;
                }
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // Makes the next play tap load the audio again.
                flag = true;
            }

            @Override
            public void onStop() {

            }
        };
        timerText();
        // The floating button is hidden while the panel is open and shown again when it closes.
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
        // The saved speed is applied. An unknown stored value leaves speed unchanged.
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
        // Loads immediately instead of waiting for a visibility hint.
        if (isTryLoad) {
            onFirstHidden();
        }
        // Pauses playback when the screen turns off; onDestroyView unregisters it.
        screenListener = new ScreenListener(getContext());
        screenListener.begin(new ScreenListener.ScreenStateListener() {   //实现ScreenListener接口中的方法
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                //锁屏后暂停播放
                if (playerManager != null && playerManager.isPlaying()) {
                    try {
                        playerManager.pause();
                        pause = false;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The constructor's values, also when the system has recreated this page.
        id = getArguments().getLong("id");
        total = getArguments().getInt("total");
        currentIndex = getArguments().getInt("currentIndex");
        isTryLoad = getArguments().getBoolean("isTryLoad");
        // The arguments are copied into the fields before the base view is created, so the fields
        // already hold them while it is built.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        hasCreateView = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasCreateView = false;
        // The screen listener is released here because initData registers a new one for each view.
        unbinder.unbind();
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
    }

    /**
     * Clears flag before each load so that a later failure sets it again.
     */
    private void playAudio(String url, float speed) {
        flag = false;
        playerManager.play(url, speed);
    }

    @OnClick({R.id.tv_speed, R.id.tv_answer, R.id.iv_audio_play, R.id.iv_last, R.id.iv_next, R.id.floatButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping cycles 1.0, 1.2, 1.5, 0.8 and back to 1.0; a label outside these four leaves
            // speed unchanged but is still saved.
            case R.id.tv_speed:
                String speedLabel = tvSpeed.getText().toString();
                switch (speedLabel) {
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
                // The saved label is read back by initData and setUserVisibleHint, so the choice
                // carries over to other pages.
                PreferencesUtil.putString(getContext(), "speed", tvSpeed.getText().toString());
                // A live player just changes speed; in the preparation phase the audio is loaded
                // again at the new speed, but only when the response holds items; a paused player
                // only has its speed changed.
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(speed);
                } else {
                    if (isplay) {
                        if (!(fillBlankData == null || fillBlankData.getData() == null || fillBlankData.getData().getDatas() == null || fillBlankData.getData().getDatas().size() <= 0)) {
                            playAudio(fillBlankData.getData().getDatas().get(0).getAudioPath(), speed);
                        }
                    } else {
                        playerManager.changeplayerSpeed(speed);
                    }

                }
                break;
            case R.id.tv_answer:
                if (!request) {
                    changeAnswer();
                }
                break;
            // With a failed fetch it fetches again, and with failed audio it reloads that audio;
            // otherwise it starts playback at once if still preparing, or toggles pause and
            // resume.
            case R.id.iv_audio_play:
                if (!request) {
                    if (!flag) {
                        if (isplay) {
                            isplay = false;
                            timerText();
                            ivPlay.setImageResource(R.drawable.stop2_0501);
                            playerManager.play(fillBlankData.getData().getDatas().get(0).getAudioPath(), true);
                            playerManager.startPlay();
                            playerManager.changeplayerSpeed(speed);
                            startProgressTimer();
                            // A tap during the countdown cancels the pending countdown tick so
                            // that playback is not started a second time.
                            handler.removeMessages(13);//取消自动播放消息
                            message = Message.obtain(handler, 12);
                            message.sendToTarget();
                        } else {
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                pause = false;
                                ivPlay.setImageResource(R.drawable.play2_0501);
                            } else {
                                // Resuming restarts the progress chain, which onComplete stops.
                                startProgressTimer();
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.stop2_0501);
                            }
                        }
                    } else {
                        if (hasServerDataSucceed()) {
                            playAudio(fillBlankData.getData().getDatas().get(0).getAudioPath(), speed);
                        } else {
                            onFirstHidden();
                        }

                    }
                } else {
                    onFirstHidden();
                }
                break;
            // When currentIndex is above 1, the activity is asked through message 322; at the
            // first position a LastPageDataEvent is posted instead.
            case R.id.iv_last:
                if (!request) {
                    if (currentIndex > 1) {
                        Message.obtain(activity.handler, 322).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }

                break;
            case R.id.iv_next:
                if (!request) {
                    // When currentIndex is below total, the activity is asked through message 233;
                    // at index 10 of 10 a NextPageDataEvent is posted instead.
                    if (currentIndex < total) {
                        Message.obtain(activity.handler, 233).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }


                break;
            case R.id.floatButton:
                // The panel opens to the screen height minus 300 dp in pixels; if that comes to
                // 900 px on a 2000 px screen, it expands to 1100.
                int screenHeight = ScreenUtil.getScreenHeight2(getContext());
                int h = screenHeight - DensityUtil.dip2px(getContext(), 300F);
                mSplit.expand(h);
                break;
        }
    }

    //判断请求是否成功
    private boolean hasServerDataSucceed() {
        // True only when the parsed body, its data and a non-empty item list are all present,
        // which the load paths check before reading item 0.
        return ValidateUtil.isNotNull(fillBlankData) && ValidateUtil.isNotNull(fillBlankData.getData()) &&
                ValidateUtil.isCollectionNotEmpty(fillBlankData.getData().getDatas());
    }

    //修改答案的显示
    private void setAnswer(boolean isVisable) {
        // Both branches compute the answer ranges from the same answer string; revealing renders
        // the passage with answers filled in and passes the user's current entries, while hiding
        // renders the blanks again.
        String mAnswer = fillBlankData.getData().getDatas().get(0).getAnswer();
        if (isVisable) {
            String old = HearingUtil.fillBlankByAnswerStr(fillBlankData.getData().getDatas().get(0).getPassage());
            List<AnswerRange> answerRanges = HearingUtil.fillBlankOldStrAnswerRanger(old, mAnswer);
            tvQuestion.bindAnswers(this, old, answerRanges, tvQuestion.getAnswerList());

        } else {
            String old = HearingUtil.fillBlankOldStr(fillBlankData.getData().getDatas().get(0).getPassage());
            List<AnswerRange> answerRanges = HearingUtil.fillBlankOldStrAnswerRanger(old, mAnswer);
            tvQuestion.bindQuestion(this, old, answerRanges);
        }

    }

    //设置题目信息
    private void setProblmemNum() {
        // Shown as "currentIndex/total"; the null check covers calls made after the views were
        // unbound.
        String text = currentIndex + "/" + total;
        if (tvProblemNum != null) {
            tvProblemNum.setText(text);
        }

    }

    //更改答案的显示状态
    @SuppressLint("SetTextI18n")
    private void changeAnswer() {
        // Revealing pauses any playback and calls submitAnswer before showing the answers; hiding
        // only renders the blanks again.
        if (hasAnswer) {
            setAnswer(false);
            tvAnswer.setText(R.string.Explain_the_Answer);
            hasAnswer = false;
        } else {
            if (playerManager.isPlaying()) {
                playerManager.pause();
                pause = false;
                ivPlay.setImageResource(R.drawable.play2_0501);
            }
            submitAnswer();
            setAnswer(true);
            tvAnswer.setText(R.string.Hide);
            hasAnswer = true;
        }
    }

    //刷新播放进度
    private void startProgressTimer() {
        // Sets the bar's max from the player and sends one message 11, which then reschedules
        // itself.
        sbProgress.setMax(playerManager.getTimeLong());
        messageTimer = Message.obtain(handler, 11);
        messageTimer.sendToTarget();

    }

    private void timerText() {
        // The preparation phase shows "Prepare" in one colour, and playback shows "Time:" in
        // another.
        if (isplay) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Time:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * This returns the first item's audio path once a response with at least one item has been
     * parsed, and null otherwise.
     */
    public String getAudioSource() {
        if (hasServerDataSucceed()) {
            return fillBlankData.getData().getDatas().get(0).getAudioPath();

        } else {
            return null;
        }

    }

    /**
     * Repeats the binding from a successful load using the response already held, without a new
     * request; int2 advances even when there is no data, so later calls do nothing.
     */
    public void initPage() {
        if (int2 == 0) {
            if (hasServerDataSucceed()) {
                problemCount = total;
                hasAnswer = false;
                setAnswer(false);
                setProblmemNum();
                tvSpeed.setText("x" + speed);
                playAudio(fillBlankData.getData().getDatas().get(0).getAudioPath(), speed);
                second2 = fillBlankData.getData().getDatas().get(0).getAudioPlayAfter();//预览时间
                timerText();
                if (isvisable) {
                    countdownMessage = Message.obtain(handler, 13);
                    countdownMessage.sendToTarget();
                }
                setCollectIcon(fillBlankData.getData().getDatas().get(0).getColor(), ivCollect);
            }
            int2++;

        }


    }

    /**
     * Records visibility; when the page becomes visible with its views bound, it applies the saved
     * speed, which another page may have changed, and reloads the question, which restarts the
     * countdown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isvisable = isVisibleToUser;
        Log.i("BaseAudioActivity", "isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isvisable && hasCreateView) {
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
