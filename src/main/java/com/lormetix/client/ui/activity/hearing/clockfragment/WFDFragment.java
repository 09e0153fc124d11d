/*
 * Runs one write-from-dictation question inside the clock-in flow. It fetches the question by id,
 * loads its audio and counts down the item's audioPlayAfter seconds before playing; handler
 * messages 11, 12 and 13 drive the seek bar, the elapsed timer and that countdown. Loading happens
 * in onFirstHidden, which is reached from initData when autoLoad is set, from setUserVisibleHint
 * whenever the page becomes visible, or from a click after a failed load. Every path shares the
 * parsed response in writeData and uses only its first item. Typed text is kept as a greenDAO
 * draft per item id and submitted for scoring, and the host ClockQuestionActivity hears about
 * navigation and completion through its handler.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.database.InputTextData;
import com.lormetix.client.database.InputTextDataDao;
import com.lormetix.client.entity.PostPracticeCommentBody;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.listening.WriteFromDictationData;
import com.lormetix.client.entity.practice.WritePracticeErrorData;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.eventbus.ResetCurrentTabPosEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.me.PopCommentFragment;
import com.lormetix.client.ui.activity.me.PopEditFragment2;
import com.lormetix.client.ui.base.BaseAudioFragment;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HandlerNumberUtil;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.MyTextView2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打卡模式下的 Write From Dictation 听写练习页面
 */
@SuppressLint("ValidFragment")
public class WFDFragment extends BaseAudioFragment {

    /**
     * ButterKnife binds the views below in onCreateView, and unbind in onDestroyView sets them
     * back to null, which is why several handlers check a view for null before touching it.
     */
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.finish_iv)
    ImageView finishIv;
    @BindView(R.id.finish_tv)
    TextView finishTv;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    /**
     * Hidden in initData and never shown again by the code here.
     */
    @BindView(R.id.deimension)
    LinearLayout deimension;
    @BindView(R.id.c_score)
    TextView cScore;
    @BindView(R.id.g_score)
    TextView gScore;
    @BindView(R.id.v_score)
    TextView vScore;
    @BindView(R.id.f_score)
    TextView fScore;
    @BindView(R.id.spell_score)
    TextView spellScore;
    @BindView(R.id.spell_all)
    RelativeLayout spellAll;
    @BindView(R.id.content_all)
    TextView contentAll;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.iv_audio_play)
    ImageView ivPlay;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.we_edit_tv)
    TextView weEditTv;
    /**
     * Holds the user's typed answer. Message 941 copies its text into the item's userWrite, and
     * message 1157 saves it as a draft.
     */
    @BindView(R.id.we_show_edit)
    MyTextView2 weShowEdit;
    /**
     * Shows three tabs, built by setupViewPager in the order interact, answer, record; index 2 is
     * the record tab that message 1551 switches to.
     */
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    /**
     * Assigned in initData, so message 1157 and the load path that restores drafts must not run
     * before initData.
     */
    private InputTextDataDao inputTextDataDao;

    /**
     * The answer tab's fragment; it receives the server answer, or noAnswerText when the answer is
     * empty.
     */
    private PopEditFragment2 editFragment;
    /**
     * Comment tabs 0 and 2. Both are created together in setupViewPager, so message 1551 tests
     * only the first for null before using both.
     */
    private PopCommentFragment commentFragment;
    private PopCommentFragment secondCommentFragment;

    /**
     * Parsed load response. Every reader reaches the question through getDatas().get(0), so
     * hasValidData must hold first.
     */
    private WriteFromDictationData writeData;
    private String collectSuccessText, cancelCollectionText;
    /**
     * Id of the loaded item, set in setupViewPager and sent as the target of a submitted answer.
     */
    private int datasId;
    private String interactLabel, recordLabel, textLabel, answerLabel, noAnswerText;
    private String submitSuccessText, submitSuccessVipText;
    private Message startPlayMessage, playMessage, progressMessage;
    private ScreenListener screenListener;
    /**
     * Kept index-aligned with pageTitles: the title at i belongs to the fragment at i, and
     * MyPagerAdapter reads both lists directly.
     */
    private ArrayList<BaseMvcFragment> fragments = new ArrayList<>();
    private ArrayList<String> pageTitles = new ArrayList<>();


    /**
     * Built once in initData and installed on playerManager again at every load in onFirstHidden.
     */
    private PlayerManager.PlayCallback playCallback;
    private String answerText;

    /**
     * True only between onCreateView and onDestroyView; setUserVisibleHint reloads only while it
     * is set.
     */
    private boolean viewCreated;
    private boolean pausedByScreen = false;
    /**
     * Set by the player's onError and cleared by playAudio. While it is set, a tap on play reloads
     * the audio instead of toggling playback.
     */
    private boolean playError = false;
    /**
     * Set when a load returns no usable data or fails. While it is set, the previous, next and
     * play taps reload the question instead.
     */
    private boolean loadFailed = false;
    /**
     * True during the countdown before automatic play. It picks the label style in
     * updateTimeLabel, stops the elapsed timer, and decides whether a speed change reloads the
     * audio.
     */
    private boolean preparing = true;
    /**
     * Countdown in seconds, taken from the item's audioPlayAfter and decremented once per message
     * 13.
     */
    private int prepareSecondsLeft = 0;
    /**
     * Seconds since playback began, shown and then incremented by each message 12, so the first
     * value shown is 0.
     */
    private int elapsedSeconds = 0;
    /**
     * Makes initPage do its work only on its first call.
     */
    public int loadCount = 0;
    private boolean autoLoad = false;

    /**
     * One-based position among totalCount questions; it decides whether previous and next ask the
     * host or post a page event.
     */
    private int currentIndex;
    private int totalCount;
    private LoadingDialog loadingDialog;
    /**
     * Last value given to setUserVisibleHint; the countdown starts after a load only while it is
     * true.
     */
    private boolean visibleToUser;
    /**
     * Id sent with the load request. The inherited questionId is set separately, from the id of
     * the returned item.
     */
    private long questionId;

    Unbinder unbinder;

    /**
     * Dispatches the page's own timer messages and the codes exchanged with the host activity and
     * the comment fragments.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Progress tick. It reschedules itself every 500 ms for as long as the seek bar is
            // bound; onComplete and a reload remove it.
            case 11:
                if (sbProgress != null) {
                    try {
                        // Sets the max lazily when the duration was not yet known at
                        // startProgressTimer.
                        if (sbProgress.getMax() <= 0) {
                            sbProgress.setMax(playerManager.getTimeLong());
                        }
                        sbProgress.setProgress(playerManager.getCurrentTime());
                        // Shows remaining time: with a length of 30000 and a position of 12000 it
                        // shows formatTime(18000).
                        tvStart.setText(formatTime(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessageDelayed(11, 500);
                }
                break;
            // Elapsed timer. It stops rescheduling once preparing is true again, which
            // onFirstHidden sets on every reload.
            case 12:
                updateTimeLabel();
                if (!preparing) {
                    tvSurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            // Countdown tick. With audioPlayAfter 3, the ticks show 3, 2 and 1 one second apart;
            // the fourth tick finds 0, starts playback, and hands over to message 12. With 0,
            // playback starts on the first tick.
            case 13:
                if (prepareSecondsLeft <= 0) {
                    preparing = false;
                    playerManager.play(writeData.getData().getDatas().get(0).getAudioPath(), true);
                    playerManager.startPlay();
                    playerManager.changeplayerSpeed(speed);
                    ivPlay.setImageResource(R.drawable.stop2_0501);
                    startProgressTimer();
                    // Drops any extra countdown tick so the countdown cannot run twice.
                    handler.removeMessages(13);
                    playMessage = Message.obtain(handler, 12);
                    playMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // Checked after the branch above, so the tick that starts playback writes no
                // countdown value.
                if (preparing) {
                    tvSurTime.setText(formatTime(prepareSecondsLeft * 1000));
                }
                prepareSecondsLeft--;
                break;
            // Toggles the collected flag on the local item only and swaps the icon; a toast
            // appears only when the item becomes collected.
            case 261747:
                if (writeData.getData().getDatas().get(0).getIsCollection() == 0) {
                    writeData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    writeData.getData().getDatas().get(0).setIsCollection(0);

                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            // Posted after a successful submission. It calls both comment fragments' handleMessage
            // directly, so they handle the item id at once rather than through the queue, then
            // shows the record tab.
            case 1551:

                if (writeData != null) {
                    if (commentFragment != null) {
                        Message commentMessage = new Message();
                        Message secondCommentMessage = new Message();
                        commentMessage.what = 253;
                        secondCommentMessage.what = 254;

                        commentMessage.obj = writeData.getData().getDatas().get(0).getId();
                        secondCommentMessage.obj = writeData.getData().getDatas().get(0).getId();

                        commentFragment.handler.handleMessage(commentMessage);
                        secondCommentFragment.handler.handleMessage(secondCommentMessage);

                    }
                }
                if (viewPager != null) {
                    viewPager.setCurrentItem(2);
                }

                break;
            // msg.obj must be non-null, because its toString supplies the answer text, which is
            // posted with type 0.
            case HandlerNumberUtil.SUBMIT_ANSWER_DATA:
                String reciteText = msg.obj.toString();
                submitAnswer();
                submitAnswer(reciteText, 0);
                break;
            case 888:
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;
            // Copies the edit text (or an empty string) into the item and sends writeData to the
            // host as 942 with both args 2. The send happens even without valid data, and the cast
            // requires the host to be a ClockQuestionActivity.
            case 941:
                ClockQuestionActivity parentActivity = (ClockQuestionActivity) getActivity();

                if (hasValidData()) {
                    if (!TextUtils.isEmpty(weShowEdit.getText())) {
                        writeData.getData().getDatas().get(0).setUserWrite(weShowEdit.getText().toString());
                    } else {
                        writeData.getData().getDatas().get(0).setUserWrite("");
                    }
                }
                Message.obtain(parentActivity.handler, 942, 2, 2, writeData).sendToTarget();
                break;
            case 821:
                // Forwarded as 812 only while the fragment is attached to a host.
                ClockQuestionActivity hostActivity = (ClockQuestionActivity) getActivity();
                if (hostActivity != null) {
                    Message.obtain(hostActivity.handler, 812).sendToTarget();
                }
                break;
            // Turns the next arrow into a completion button. The new listener replaces the
            // ButterKnife click on iv_next, so from then on a tap reports clock completion instead
            // of paging.
            case 321:
                if (ivNext != null) {
                    ivNext.setImageResource(R.drawable.card_complete);
                    ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the host's practice type, exam id and elapsed time in whole
                            // seconds: an elapsedMillis of 95400 is sent as 95.
                            OkGo.<ClockCompleteData>get(HttpUrl.addClockUrl2).tag(uuid).params("type", activity.practiceType).params("id", activity.examId).params("time", activity.elapsedMillis / 1000L)
                                    .execute(new NetCallback<ClockCompleteData>(WFDFragment.this) {
                                        @Override
                                        protected void onAfter() {
                                        }

                                        @Override
                                        protected void onCallResponse(ClockCompleteData response) {
                                            sendCompleteMessage(response);
                                        }

                                        @Override
                                        protected void onCallError(int errorCode, String errorMsg, Call call, Exception e) {
                                            // The int and the String concatenate, so code 500 with
                                            // message "fail" shows "500fail".
                                            WFDFragment.this.showToast(errorCode + errorMsg);
                                        }

                                        protected void sendCompleteMessage(ClockCompleteData clockCompleteData) {
                                            // Hands the completion result to the host as JSON in
                                            // message 811.
                                            Message.obtain(activity.handler, 811, GsonUtil.toJson(clockCompleteData)).sendToTarget();
                                        }
                                    });
                        }
                    });
                }
                break;
            // Saves a draft only when the message text is non-empty; an empty text leaves any
            // earlier draft as it was.
            case 1157:
                String text = msg.obj.toString();
                if (hasValidData()) {
                    if (!TextUtils.isEmpty(text)) {
                        List<InputTextData> inputTextData = inputTextDataDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(writeData.getData().getDatas().get(0).getId())).list();
                        if (inputTextData != null && inputTextData.size() > 0 && inputTextData.get(0) != null) {

                            // Stores the edit view's current text; the message text only decides
                            // whether to save. One row per item id is updated, or inserted if none
                            // exists.
                            inputTextData.get(0).setText(weShowEdit.getText().toString());
                            inputTextDataDao.update(inputTextData.get(0));

                        } else {
                            InputTextData draft = new InputTextData();
                            draft.setId(writeData.getData().getDatas().get(0).getId());
                            draft.setText(weShowEdit.getText().toString());
                            inputTextDataDao.insert(draft);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The no-argument form is the one the system calls when it recreates the fragment; the
     * arguments it restores carry the values.
     */
    public WFDFragment() {
    }

    /**
     * The question id, list size, 1-based position and autoLoad flag are only ever set from the
     * arguments this puts.
     */
    public WFDFragment(long questionId, int totalCount, int currentIndex, boolean autoLoad) {
        Bundle arguments = new Bundle();
        arguments.putLong("questionId", questionId);
        arguments.putInt("totalCount", totalCount);
        arguments.putInt("currentIndex", currentIndex);
        arguments.putBoolean("autoLoad", autoLoad);
        setArguments(arguments);
    }

    /**
     * Loads or reloads the question. It resets the play icon, seek bar, countdown, elapsed time
     * and flags, then fetches the item, and the callbacks restore the draft, speed, collect icon
     * and tabs. It runs from initData with autoLoad, from setUserVisibleHint, and as the retry
     * after a failed load.
     */
    @Override
    protected void onFirstHidden() {
        ivPlay.setImageResource(R.drawable.play2_0501);
        playerManager.setCallback(playCallback);
        resetProgress();
        prepareSecondsLeft = 0;
        elapsedSeconds = 0;
        // Clears every pending message of this handler, which stops ticks 11, 12 and 13 left over
        // from an earlier load.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        preparing = true;
        Message.obtain(activity.handler, 235).sendToTarget();
        loadingDialog.show();
        OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "writeFromDictation")).tag(uuid).params("type", 2).params("id", questionId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                writeData = GsonUtil.fromJson(response.body(), WriteFromDictationData.class);
                // A null response, a missing data object or an empty list all count as a failure.
                if (!hasValidData()) {
                    loadFailed = true;
                    if (ValidateUtil.isNotNull(writeData)) {
                        // Shows the server's message when the body parsed; otherwise a fixed text
                        // is shown.
                        showToast(writeData.getMsg());
                    } else {
                        showToast("请求失败，请稍后重试");
                    }
                } else {
                    // Skips all view work when the response arrives after the views were unbound.
                    if (tvSpeed != null) {
                        problemCount = totalCount;
                        answerText = writeData.getData().getDatas().get(0).getAnswer();
                        updateProblemNumber();
                        tvSpeed.setText("x" + speed);
                        // Loads the audio at the current speed; message 13 later calls play and
                        // startPlay when the countdown ends.
                        playAudio(writeData.getData().getDatas().get(0).getAudioPath(), speed);
                        prepareSecondsLeft = writeData.getData().getDatas().get(0).getAudioPlayAfter();
                        updateTimeLabel();
                        // The countdown starts only on a visible page, after stale 12 and 13
                        // messages are removed so only one timer chain runs.
                        if (visibleToUser) {
                            handler.removeMessages(12);
                            handler.removeMessages(13);
                            startPlayMessage = Message.obtain(handler, 13);
                            startPlayMessage.sendToTarget();
                        }
                        List<InputTextData> inputTextData = inputTextDataDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(writeData.getData().getDatas().get(0).getId())).list();
                        if (inputTextData != null && inputTextData.size() > 0) {
                            // Restores a saved draft for this item into the edit view.
                            weShowEdit.setText(inputTextData.get(0).getText());
                        }
                        // Fills the inherited questionId with the returned item's id, which
                        // submitAnswer passes to the radar popup.
                        WFDFragment.super.questionId = writeData.getData().getDatas().get(0).getId();
                        collectState = writeData.getData().getDatas().get(0).getIsCollection();
                        setCollectIcon(writeData.getData().getDatas().get(0).getColor(), ivCollect);
                        // Rebuilds the tabs on every successful load so the comment and answer
                        // pages refer to the new item.
                        setupViewPager();
                    }
                }
                if (hasValidData()) {
                    List<InputTextData> inputTextData = inputTextDataDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(writeData.getData().getDatas().get(0).getId())).list();
                    if (inputTextData != null && inputTextData.size() > 0) {
                        inputTextData.get(0);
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
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Sets up everything a load depends on, namely the labels, draft DAO, loading dialog, seek
     * listener, player callback and saved speed, before the autoLoad call to onFirstHidden at the
     * end. Moving that call earlier would leave it without its dialog or callback.
     */
    @Override
    protected void initData(View contentView) {
        interactLabel = getResources().getString(R.string.Interact);
        recordLabel = getResources().getString(R.string.Record);
        textLabel = getResources().getString(R.string.Text);
        answerLabel = getResources().getString(R.string.Answer);
        noAnswerText = getResources().getString(R.string.no_answers);
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText = getResources().getString(R.string.cancel_collection);
        submitSuccessText = getResources().getString(R.string.submit_successfully);
        submitSuccessVipText = getResources().getString(R.string.submit_successfully_toVip);

        // The timing label views are hidden, although the timers still write to them.
        tvSurType.setVisibility(View.GONE);
        tvSurTime.setVisibility(View.GONE);

        deimension.setVisibility(View.GONE);
        questionType = "writeFromDictation";
        inputTextDataDao = DaoUtil.INSTANCE.getDaoSession().getInputTextDataDao();
        Message.obtain(activity.handler, 235).sendToTarget();
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for timer updates as well as drags, so the remaining-time label follows
                // either source.
                tvStart.setText(formatTime(playerManager.getTimeLong() - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Seeks only when the drag ends, not for each intermediate value.
                playerManager.playToOffset(progress);
                tvStart.setText(formatTime(playerManager.getTimeLong() - progress));
            }
        });
        playCallback = new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // The duration is known only once the audio is prepared, so the max and the
                // full-length label are set here.
                sbProgress.setMax(playerManager.getTimeLong());
                tvStart.setText(formatTime(playerManager.getTimeLong()));
                dismissLoadingDialog();
            }

            @Override
            public void onComplete() {
                // A completion with progress already at 0 changes nothing. Otherwise it stops tick
                // 11 and resets the bar and label to the start.
                if (sbProgress.getProgress() != 0) {
                    handler.removeMessages(11);
                    ivPlay.setImageResource(R.drawable.play2_0501);
                    sbProgress.setProgress(0);
                    tvStart.setText("" + formatTime(0));
                    pausedByScreen = true;
                }
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onError() {
                // Flags the error so the next play tap reloads the audio through playAudio.
                showToast("音乐播放失败请稍后重试");
                playError = true;
            }
        };
        resetProgress();
        updateTimeLabel();
        // Maps the saved speed text to a slot. An unknown text leaves index at -1, and then
        // neither speed nor label changes.
        int index = -1;
        switch (PreferencesUtil.getString(getContext(), "speed", "x1.0")) {
            case "x1.0":
                index = 0;
                break;
            case "x1.2":
                index = 1;
                break;
            case "x1.5":
                index = 2;
                break;
            case "x0.8":
                index = 3;
                break;
        }
        switch (index) {
            case 0:
                speed = 1.0f;
                tvSpeed.setText("x1.0");
                break;
            case 1:
                speed = 1.2f;
                tvSpeed.setText("x1.2");
                break;
            case 2:
                speed = 1.5f;
                tvSpeed.setText("x1.5");
                break;
            case 3:
                speed = 0.8f;
                tvSpeed.setText("x0.8");
                break;

        }
        // Loads right away instead of waiting for a visibility change to trigger the load.
        if (autoLoad) {
            onFirstHidden();
        }

        screenListener = new ScreenListener(getContext());
        screenListener.begin(new ScreenListener.ScreenStateListener() {


            @Override
            public void onScreenOn() {

            }

            // Pauses audio that is playing when the screen turns off; the play icon is reset
            // either way.
            @Override
            public void onScreenOff() {
                if (playerManager != null && playerManager.isPlaying()) {
                    try {
                        playerManager.pause();
                        pausedByScreen = false;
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

    /**
     * Rebuilds the three tabs from scratch. The titles are added whatever the data, but the
     * fragments, the adapter and datasId are set only when an item is present, so submitAnswer
     * needs this to have run with data.
     */
    private void setupViewPager() {
        if (ValidateUtil.isCollectionNotEmpty(pageTitles)) {
            pageTitles.clear();
        }
        if (ValidateUtil.isCollectionNotEmpty(fragments)) {
            fragments.clear();
        }
        if (viewPager != null) {
            // Detaches the old pages before a new adapter is set.
            viewPager.removeAllViewsInLayout();
        }

        pageTitles.add(interactLabel);
        pageTitles.add(answerLabel);

        pageTitles.add(recordLabel);

        // Tab colours are fixed here and applied on every rebuild.
        tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
        tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
        tablayout.setTextUnselectColor(Color.parseColor("#333333"));
        if (writeData != null && writeData.getData() != null && writeData.getData().getDatas() != null && writeData.getData().getDatas().size() > 0) {
            datasId = writeData.getData().getDatas().get(0).getId();


            if (!TextUtils.isEmpty(writeData.getData().getDatas().get(0).getAnswer())) {
                editFragment = PopEditFragment2.newInstance(2, writeData.getData().getDatas().get(0).getId(), writeData.getData().getDatas().get(0).getAnswer());
            } else {
                editFragment = PopEditFragment2.newInstance(2, writeData.getData().getDatas().get(0).getId(), noAnswerText);
            }

            commentFragment = PopCommentFragment.newInstance(0, writeData.getData().getDatas().get(0).getId(), 1);
            secondCommentFragment = PopCommentFragment.newInstance(1, writeData.getData().getDatas().get(0).getId(), 1);

            fragments.add(commentFragment);
            fragments.add(editFragment);

            fragments.add(secondCommentFragment);
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
            // A limit of 3 keeps all three tabs alive, so the comment fragments can take message
            // 1551 even when not shown.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(myPagerAdapter);
            viewPager.setPagingEnabled(true);
            tablayout.setViewPager(viewPager);
        }

    }


    /**
     * Serves pages straight from the outer fragments and pageTitles lists, which must hold the
     * same number of entries.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as gone on a data change, so pages
            // are recreated instead of reused after a rebuild.
            return POSITION_NONE;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The constructor's values, also when the system has recreated this page.
        questionId = getArguments().getLong("questionId");
        totalCount = getArguments().getInt("totalCount");
        currentIndex = getArguments().getInt("currentIndex");
        autoLoad = getArguments().getBoolean("autoLoad");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound after the base inflates the view; viewCreated then allows setUserVisibleHint to
        // load.
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and the screen listener is unregistered so no
        // screen-off event reaches a dead view.
        unbinder.unbind();
        viewCreated = false;
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
    }

    /**
     * Handles taps on the bound views by ButterKnife id.
     */
    @OnClick({R.id.iv_last, R.id.iv_next, R.id.iv_audio_play, R.id.tv_speed, R.id.cardView_answer, R.id.we_show_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns the tabs to the first page, then moves back. From position 1 it posts
            // LastPageDataEvent instead of asking the host for message 322; after a failed load
            // the tap reloads.
            case R.id.iv_last:
                if (tablayout != null) {
                    if (viewPager != null) {
                        if (viewPager != null && viewPager.getAdapter() != null) {
                            tablayout.setCurrentTab(0);
                        }
                    }
                }
                if (!loadFailed) {
                    if (currentIndex > 1) {
                        Message.obtain(activity.handler, 322).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
                break;
            // From position 3 of 3 it posts NextPageDataEvent; below the last question it asks the
            // host for message 233. After a failed load the tap reloads.
            case R.id.iv_next:
                if (tablayout != null) {
                    if (viewPager != null) {
                        if (viewPager != null && viewPager.getAdapter() != null) {
                            tablayout.setCurrentTab(0);
                        }
                    }
                }
                if (!loadFailed) {
                    if (currentIndex < totalCount) {
                        Message.obtain(activity.handler, 233).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
                break;
            // After a failed load the tap reloads the question, and after an audio error it
            // reloads only the audio. During the countdown it skips straight to playback;
            // otherwise it toggles pause and resume.
            case R.id.iv_audio_play:
                if (!loadFailed) {
                    if (!playError) {
                        // Mirrors what message 13 does when the countdown ends, so a tap starts at
                        // once.
                        if (preparing) {
                            preparing = false;
                            updateTimeLabel();
                            ivPlay.setImageResource(R.drawable.stop2_0501);
                            playerManager.play(writeData.getData().getDatas().get(0).getAudioPath(), true);
                            playerManager.startPlay();
                            playerManager.changeplayerSpeed(speed);
                            startProgressTimer();
                            handler.removeMessages(13);
                            playMessage = Message.obtain(handler, 12);
                            playMessage.sendToTarget();
                        } else {
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                pausedByScreen = false;
                                ivPlay.setImageResource(R.drawable.play2_0501);
                            } else {
                                startProgressTimer();
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.stop2_0501);
                            }
                        }
                    } else {
                        if (hasValidData()) {
                            playAudio(writeData.getData().getDatas().get(0).getAudioPath(), speed);
                        } else {
                            onFirstHidden();
                        }
                    }
                } else {
                    onFirstHidden();
                }
                break;
            case R.id.tv_speed:
                // Cycles x1.0, x1.2, x1.5, x0.8 and back to x1.0, keyed on the label text; a label
                // outside the cycle leaves the speed as it was.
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
                // Persisted so initData and setUserVisibleHint restore it on later pages.
                PreferencesUtil.putString(getContext(), "speed", tvSpeed.getText().toString());
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(speed);
                } else {
                    // During the countdown the audio is loaded again at the new speed, because
                    // playback has not started yet.
                    if (!preparing) {
                        playerManager.changeplayerSpeed(speed);
                    } else {
                        if (hasValidData()) {
                            playAudio(writeData.getData().getDatas().get(0).getAudioPath(), speed);
                        }
                    }
                }
                break;
            case R.id.cardView_answer:
                ShowPopWinowUtil.showEditPop(this, writeData);
                break;
            case R.id.we_show_edit:
                // Runs message 941 synchronously, so writeData holds the typed text before the
                // host gets 1026.
                onHandleMessage(Message.obtain(handler, 941));
                Message.obtain(((ClockQuestionActivity) getActivity()).handler, 1026).sendToTarget();
                break;
            default:
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hearing_sst;
    }


    @OnClick({})
    public void onViewClicked() {
    }

    /**
     * Clears the error flag first, so a retry starts from a clean state.
     */
    private void playAudio(String audioUrl, float speed) {
        playError = false;
        playerManager.play(audioUrl, speed);
    }

    private void resetProgress() {
        sbProgress.setProgress(0);
        // Shows the full duration as the remaining time.
        tvStart.setText(formatTime(playerManager.getTimeLong()));
    }

    /**
     * Guards every access to the first item of the response.
     */
    private boolean hasValidData() {
        return ValidateUtil.isNotNull(writeData) && ValidateUtil.isNotNull(writeData.getData())
                && ValidateUtil.isCollectionNotEmpty(writeData.getData().getDatas());
    }

    private void updateProblemNumber() {
        // Shows the one-based position, for example "3/10".
        String progressText = currentIndex + "/" + totalCount;
        if (tvProblemNum != null) {
            tvProblemNum.setText(progressText);
        }
    }

    /**
     * Sets the bar range and posts the first progress tick, which then reschedules itself.
     */
    private void startProgressTimer() {
        sbProgress.setMax(playerManager.getTimeLong());
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    private void updateTimeLabel() {
        // Two label styles: "Prepare" in red during the countdown, "Time:" in blue once playing.
        if (preparing) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Time:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    /**
     * Returns null until a response with data has been stored in writeData.
     */
    public String getAudioSource() {
        if (hasValidData()) {
            return writeData.getData().getDatas().get(0).getAudioPath();
        }
        return null;
    }

    /**
     * Repeats the success setup of a load from data already in writeData, once only through
     * loadCount. Unlike that path, it leaves pending 12 and 13 messages in place and does not set
     * the inherited questionId or collectState.
     */
    public void initPage() {
        if (loadCount == 0) {
            if (hasValidData()) {
                problemCount = totalCount;
                answerText = writeData.getData().getDatas().get(0).getAnswer();
                updateProblemNumber();
                tvSpeed.setText("x" + speed);
                playAudio(writeData.getData().getDatas().get(0).getAudioPath(), speed);
                prepareSecondsLeft = writeData.getData().getDatas().get(0).getAudioPlayAfter();
                updateTimeLabel();
                if (visibleToUser) {
                    startPlayMessage = Message.obtain(handler, 13);
                    startPlayMessage.sendToTarget();
                }
                List<InputTextData> inputTextData = inputTextDataDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(writeData.getData().getDatas().get(0).getId())).list();
                if (inputTextData != null && inputTextData.size() > 0) {
                    weShowEdit.setText(inputTextData.get(0).getText());
                }
                setCollectIcon(writeData.getData().getDatas().get(0).getColor(), ivCollect);
                setupViewPager();
            }
            loadCount++;
        }
    }

    /**
     * Stores visibility before calling super, so a load started here sees the new value. Each time
     * the page becomes visible with a view, it reapplies the saved speed and reloads the question,
     * which restarts the countdown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.visibleToUser = isVisibleToUser;
        Log.i("BaseAudioActivity", "isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated) {
            int index = -1;
            switch (PreferencesUtil.getString(getContext(), "speed", "x1.0")) {
                case "x1.0":
                    index = 0;
                    break;
                case "x1.2":
                    index = 1;
                    break;
                case "x1.5":
                    index = 2;
                    break;
                case "x0.8":
                    index = 3;
                    break;
            }
            switch (index) {
                case 0:
                    speed = 1.0f;
                    tvSpeed.setText("x1.0");
                    break;
                case 1:
                    speed = 1.2f;
                    tvSpeed.setText("x1.2");
                    break;
                case 2:
                    speed = 1.5f;
                    tvSpeed.setText("x1.5");
                    break;
                case 3:
                    speed = 0.8f;
                    tvSpeed.setText("x0.8");
                    break;

            }
            onFirstHidden();
        }
    }

    /**
     * Posts the answer with its type and datasId. On success it turns the returned scores into
     * radar values, shows a toast chosen by user type, and posts 1551 to refresh the comment tabs.
     */
    private void submitAnswer(String content, int type) {
        OkGo.<String>post(HttpUrl.questionsCommentAddUrl).tag(uuid).upJson(GsonUtil.toJson(new PostPracticeCommentBody("3", content, type, datasId))).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                WritePracticeErrorData errorData = GsonUtil.fromJson(response.body(), WritePracticeErrorData.class);
                BaseCompatActivity mActivity = (BaseCompatActivity) getActivity();
                int grammarError = 0;
                int spellError = 0;
                // Scoring runs only when there is data with a non-zero members count; the toast
                // and the refresh follow in any case.
                if (errorData != null && errorData.getData() != null && errorData.getData().getMembers() != 0) {
                    if (errorData.getData().getArticleTestDomain() != null) {
                        if (errorData.getData().getArticleTestDomain().getErrors() != null && errorData.getData().getArticleTestDomain().getErrors().size() > 0) {
                            for (int i = 0; i < errorData.getData().getArticleTestDomain().getErrors().size(); i++) {
                                // Each error whose type is "grammar" counts as grammar; every
                                // other type counts as spelling.
                                if (errorData.getData().getArticleTestDomain().getErrors().get(i).getType().equals("grammar")) {
                                    grammarError++;
                                } else {
                                    spellError++;
                                }
                            }
                        }
                        // With a spelling score present, all five axes go to showRadarView;
                        // without it, a content score leads to the four-axis showRadarView1.
                        if (errorData.getData().getArticleTestDomain().getSpelling() != null) {
                            float c, g, v, f1, sp;
                            // A content total of 3 scales by 1.3333, so a score of 3 gives 5.9999,
                            // about the 6 that a score of 2 gives under the doubling rule.
                            if (errorData.getData().getArticleTestDomain().getContent().getTotal() == 3) {
                                c = errorData.getData().getArticleTestDomain().getContent().getScore() * 1.3333f + 2.0f;
                            } else {
                                c = errorData.getData().getArticleTestDomain().getContent().getScore() * 2 + 2;
                            }
                            if (errorData.getData().getArticleTestDomain().getForm().getTotal() == 1) {
                                // A form total of 1 scales by 4, so a score of 1 gives 6.
                                f1 = errorData.getData().getArticleTestDomain().getForm().getScore() * 4 + 2;
                            } else {
                                f1 = errorData.getData().getArticleTestDomain().getForm().getScore() * 2 + 2;
                            }
                            // Spelling, vocabulary and grammar all map s to s*2+2; for example, 2
                            // gives 6 and 0 gives 2.
                            sp = errorData.getData().getArticleTestDomain().getSpelling().getScore() * 2 + 2;
                            v = errorData.getData().getArticleTestDomain().getVocabulary().getScore() * 2 + 2;
                            g = errorData.getData().getArticleTestDomain().getGrammar().getScore() * 2 + 2;
                            ShowPopWinowUtil.showRadarView(mActivity, errorData.getData().getId(), c, f1, v, g, sp, grammarError, spellError, WFDFragment.super.questionId);
                        } else if (errorData.getData().getArticleTestDomain().getContent() != null) {
                            float c, g, v, f1;
                            if (errorData.getData().getArticleTestDomain().getContent().getTotal() == 3) {
                                c = errorData.getData().getArticleTestDomain().getContent().getScore() * 1.3333f + 2.0f;
                            } else {
                                c = errorData.getData().getArticleTestDomain().getContent().getScore() * 2 + 2;
                            }
                            if (errorData.getData() != null) {
                                if (errorData.getData().getArticleTestDomain() != null) {
                                    if (errorData.getData().getArticleTestDomain().getForm() != null) {
                                        if (errorData.getData().getArticleTestDomain().getForm().getTotal() == 1) {
                                            f1 = errorData.getData().getArticleTestDomain().getForm().getScore() * 4 + 2;
                                        } else {
                                            f1 = errorData.getData().getArticleTestDomain().getForm().getScore() * 2 + 2;
                                        }
                                        v = errorData.getData().getArticleTestDomain().getVocabulary().getScore() * 2 + 2;
                                        g = errorData.getData().getArticleTestDomain().getGrammar().getScore() * 2 + 2;
                                        ShowPopWinowUtil.showRadarView1(mActivity, errorData.getData().getId(), c, f1, v, g, grammarError, spellError, WFDFragment.super.questionId);
                                    }
                                }
                            }
                        }
                    }
                }
                // The success toast text depends only on HttpUrl.userType, whether or not scores
                // were shown.
                if (HttpUrl.userType == 1) {
                    showToast(submitSuccessText);
                } else {
                    showToast(submitSuccessVipText);
                }
                // Sent through the queue, so the comment refresh runs after this callback returns.
                Message.obtain(handler, 1551).sendToTarget();
            }

        });


    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the icon is reset here.
        ivPlay.setImageResource(R.drawable.play2_0501);
    }

    /**
     * Delivered on the main thread; it returns the pager to its first tab when the tabs and pager
     * exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetCurrentTabPos(ResetCurrentTabPosEvent event) {
        if (tablayout != null && tablayout.a(0) != null && viewPager != null) {
            tablayout.setCurrentTab(0);
        }
    }
}
