/*
 * Presents one listening question at a time, multiple choice with multiple answers: it fetches the
 * question by an incoming id or by page number, plays its audio after a preparation countdown, and
 * lets the user pick options, reveal the answers, change the speed and step to the next question.
 * Timing runs on handler messages: 13 counts down the preparation seconds and then starts
 * playback, 12 counts the elapsed answer time, and 11 refreshes the seek bar every half second.
 * bindContent clears all of them before each load. After the first question request finishes, a
 * comment popup is built. Each later load reloads its comments, which come ten per page and can be
 * posted, replied to, liked and deleted.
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
import android.text.method.LinkMovementMethod;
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
import com.lormetix.client.entity.listening.MultipleChooseData;
import com.lormetix.client.entity.listening.QuestionData;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.PracticeListenWaintEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.experience.adapter.PracticeDetailAdapter3;
import com.lormetix.client.ui.activity.hearing.adapter.MCMAdapter;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseAudioActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.JustifyTextView;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Multiple choice, multiple answers （多选） MCM
 *
 */
@Route(path = "/practice/MCMActivity")
public class MCMActivity extends BaseAudioActivity implements LoadMoreHandler, ItemClickListener {
    @BindView(R.id.iv_audio_play)
    ImageView ivPlay;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_answer1)
    TextView tvAnswer1;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_surTime)
    TextView tvSurTime;
    @BindView(R.id.tv_surType)
    TextView tvSurType;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_lastclick)
    TextView tvLastclick;
    @BindView(R.id.tv_problemNum)
    TextView tvProblemNum;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.rl_bottom_choose)
    LinearLayout rlBottomChoose;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_question)
    JustifyTextView tvQuestion;

    /**
     * Label beside tvSurTime; updateTimeLabel sets it to "Prepare" during the countdown and to
     * "Time:" afterwards.
     */
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Created only in initCommentPopup, which runs when the first question request finishes, so it
     * is null before then; message 1004 and the next button call clear on it.
     */
    private PracticeDetailAdapter3 commentAdapter;
    private boolean answerHidden = true;//可见点 否则 不可见点
    /**
     * Shows questionList; its multi-select mode doubles as the flag for whether the answers are
     * revealed.
     */
    private MCMAdapter adapter;
    /**
     * Options of the current question, refilled by setQuestionData; the check and answer flags
     * live on these items and are changed in place.
     */
    private List<QuestionData.QuestionBean> questionList;
    /**
     * Set by the player's onError and cleared by playAudio; while it is true, the play button
     * retries the audio instead of toggling playback.
     */
    private boolean playError = false;
    /**
     * Set when a question request errors or returns no question; while it is true, the play and
     * next buttons reload instead of acting.
     */
    private boolean requestFailed = false;
    //控制当前时间前面的属性值
    private boolean isPreparing = true;
    /**
     * Seconds left in the preparation phase, taken from getAudioPlayAfter; message 13 decrements
     * it and starts playback once it drops below zero.
     */
    private int countdown = 0;
    /**
     * Answer time in seconds, counted up by message 12 once playback has started; bindContent
     * resets it to 0.
     */
    private int elapsedSeconds = 0;
    /**
     * Question id from the launching intent's "id" extra; -1 means the question is loaded by
     * pageNo instead.
     */
    private int intentId = -1;
    private boolean playFinished = false;
    /**
     * Started in initData and unregistered in onDestroy; it pauses playback when the screen turns
     * off.
     */
    private ScreenListener screenListener;
    /**
     * Each timer re-posts its own message, so it keeps running only while its branch sends the
     * next message; removing that message number stops it.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Trace with countdown 3: the ticks show 3, 2, 1 and 0 a second apart, and countdown
            // reaches -1; the fifth tick takes the first branch and starts playback, about four
            // seconds after the question loaded.
            case 13:
                if (countdown < 0) {
                    isPreparing = false;
                    ivPlay.setImageResource(R.drawable.stop2_0501);
                    MCMActivity.this.playerManager.startPlay();
                    onDialogDismissed();
                    // Removes any copy of 13 that is still queued before the elapsed timer begins;
                    // message 12 starts one second later.
                    handler.removeMessages(13);
                    handler.sendEmptyMessageDelayed(12, 1000);
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // Shows the remaining preparation time only while preparing; on the tick that
                // starts playback, isPreparing is already false, so the label is left for message
                // 12.
                if (isPreparing) {
                    tvSurTime.setText(formatDuration(countdown * 1000));
                }
                countdown--;
                break;
            case 12:
                // Called on every tick so that the label keeps matching isPreparing; once a reload
                // sets isPreparing back to true, this branch stops rescheduling and the chain
                // ends.
                updateTimeLabel();
                if (!isPreparing) {
                    tvSurTime.setText(formatDuration(elapsedSeconds * 1000));
                    elapsedSeconds += 1;
                    handler.sendEmptyMessageDelayed(12, 1000);
                    // The label shows 0, 1, … 60; the increment after showing 60 makes 61, so the
                    // event is posted exactly once, about a minute into the answer time.
                    if (elapsedSeconds == 61) {
                        EventBus.getDefault().post(new PracticeListenWaintEvent(1.0));
                    }
                }
                break;
            case 11:
                try {
                    // The seek bar max is the duration (set in onPrepared), so the current time
                    // maps directly to progress, and the label shows the time remaining; an
                    // exception is caught so the half-second loop keeps going.
                    sbProgress.setProgress(playerManager.getCurrentTime());
                    tvStart.setText(formatDuration(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The loop stops only when message 11 is removed, by onComplete or by bindContent.
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            case 1004:
                // Stops both timers and clears intentId so that the reload goes by pageNo, then
                // resets the comments to page 1 and saves pageNo before refreshing the tabs, the
                // title and the content.
                handler.removeMessages(13);
                handler.removeMessages(12);
                intentId = -1;
                commentAdapter.clear();
                page = 1;
                MobclickAgent.onEvent(MCMActivity.this, "Exercise_l_mcm_chose");
                SharedPreferences share = getSharedPreferences("data",
                        Context.MODE_MULTI_PROCESS);
                share.edit().putInt("McmPager", pageNo).commit();
                selectAllTab(tvLastclick, tvProblemNum);
                applyTitleData();
                bindContent();
                break;
            case 261747:
                // Flips the collected flag on the current question (item 0) and swaps the icon;
                // only the change to collected shows a message.
                if (multipleChooseData.getData().getDatas().get(0).getIsCollection() == 0) {
                    multipleChooseData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showMessage(collectionSuccessText);
                } else {
                    multipleChooseData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
        }
    }

    /**
     * Last parsed question response; item 0 of getDatas is the current question, and most reads
     * check it through onRecordStart first.
     */
    private MultipleChooseData multipleChooseData;

    /**
     * 初始化播放的状态和控件样式
     */
    private void resetProgress() {
        sbProgress.setProgress(0);
        // At progress 0 the remaining time equals the full duration.
        tvStart.setText(formatDuration(MCMActivity.this.playerManager.getTimeLong()));
    }

    /**
     * 根据是否处于准备阶段更新计时标签的文字和颜色
     */
    private void updateTimeLabel() {
        // Called after each change to isPreparing and on every tick of message 12, so the label
        // text and its color always follow the phase.
        if (isPreparing) {
            tvRight.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvRight.setText("Time:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the speed label so that initData can restore it next time. The current page is
        // saved too.
        PreferencesUtil.putString(this, "speed", tvSpeed.getText().toString());
        SharedPreferences share = getSharedPreferences("data",
                Context.MODE_MULTI_PROCESS);
        share.edit().putInt("McmPager", pageNo).commit();
        // Stops the screen-off callbacks once the activity is gone.
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
    }

    /**
     * Reads the navigation state from the given bundle, which must not be null because getInt is
     * called on it directly; then saves pageNo under "McmPager" at once.
     */
    @Override
    protected void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        // Defaults when a key is absent: page 1, no filter color, lastClick 0, showPage 0,
        // showPageAll 1, order 0 and speechType 1.
        pageNo = savedInstanceState.getInt("pageNo", 1);
        filterColor = savedInstanceState.getInt("color", 0);
        lastClick = savedInstanceState.getInt("lastClick", 0);
        showPage = savedInstanceState.getInt("showPgaer", 0);
        showPageAll = savedInstanceState.getInt("showPgaerAll", 1);
        Log.i("BaseAudioActivity", "showPgaerAll = " + showPageAll);
        order = savedInstanceState.getInt("order", 0);
        speechType = savedInstanceState.getInt("seType", 1);
        describeScreen = savedInstanceState.getInt("diScreen", 0);
        sourceActivity = savedInstanceState.getString("selectIntentTag");
        //保存当前页
        SharedPreferences share = getSharedPreferences("data",
                Context.MODE_MULTI_PROCESS);
        share.edit().putInt("McmPager", pageNo).commit();
    }

    /**
     * Restores strings and speed, picks the question source and the last-clicked index, wires the
     * list, seek bar, player and screen callbacks, then makes the first request through
     * bindContent.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        collectionSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText = getResources().getString(R.string.cancel_collection);
        lastProblemText = getResources().getString(R.string.last_problem);
        replyText = getResources().getString(R.string.Reply);
        successMessageText = getResources().getString(R.string.Success_message);
        deletedText = getResources().getString(R.string.deleted_successfully);
        deleteText = getResources().getString(R.string.Delete);
        parentCode = "listening";
        questionCode = "listeningMultipleChoose";
        //读取保存的播放速度，默认为x1.0
        String speed = PreferencesUtil.getString(this, "speed", "x1.0");
        switch (speed){
            case "x0.8":
                playbackSpeed = 0.8F;
                tvSpeed.setText("x0.8");
                break;
            case "x1.0":
                playbackSpeed = 1.0F;
                tvSpeed.setText("x1.0");
                break;
            case "x1.2":
                playbackSpeed = 1.2F;
                tvSpeed.setText("x1.2");
                break;
            case "x1.5":
                playbackSpeed = 1.5F;
                tvSpeed.setText("x1.5");
                break;
        }
        //读取共享文件
        SharedPreferences share = getSharedPreferences("data",
                Context.MODE_MULTI_PROCESS);
        //获取从上一页传入的Intent，并对其中序号做判断，
        Bundle bundle_intent = getIntent().getExtras();
        if (bundle_intent != null) {
            if (bundle_intent.getString("id") != null) {
                // The extra must be a decimal number; Integer.parseInt throws
                // NumberFormatException otherwise.
                intentId = Integer.parseInt(bundle_intent.getString("id"));
            }
        }
        // An incoming id reads the "jijing_current_hot" index; otherwise the key is parentCode +
        // questionCode + "lastClick", that is "listeninglisteningMultipleChooselastClick".
        if (intentId != -1) {
            //如果是热点过来的，就更改序号，将默认序号设为0
            lastClick = share.getInt(
                    "jijing_current_hot", 0);
        } else {
            //否则就正常读取
            lastClick = share.getInt(parentCode+questionCode+"lastClick", 0);
        }
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        tvTitle.setText("MCM");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //选项列表
        questionList = new ArrayList<>();
        adapter = new MCMAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        //设置进度条的拖动监听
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
                int progress = seekBar.getProgress();
                playerManager.playToOffset(progress);
                tvStart.setText(formatDuration(playerManager.getTimeLong() - progress));
            }
        });
        // onPrepared sets the bar max to the duration so that progress and player time share
        // units; onComplete stops the message 11 loop and resets the bar; onError sets playError
        // so that the next tap retries.
        playerManager.setCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                //音乐缓存完毕
                sbProgress.setMax(playerManager.getTimeLong());
                tvStart.setText(formatDuration(playerManager.getTimeLong()));
                dismissLoading();
            }

            @Override
            public void onComplete() {
                //播放完毕
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.play2_0501);
                sbProgress.setProgress(0);
                tvStart.setText(formatDuration(0));
                playFinished = true;
            }

            @Override
            public void onError() {
                //音乐播放失败
                showMessage("音乐播放失败请稍后重试");
                playError = true;
            }

            @Override
            public void onStop() {
            }
        });
        // Shows the reset bar and the "Prepare" label before the first response arrives;
        // bindContent repeats the reset for each later question.
        resetProgress();
        updateTimeLabel();
        bindContent();
        //屏幕监听
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                // Pauses only if audio is playing; the handler messages are left alone, so the
                // elapsed-time count keeps running while the screen is off.
                if (playerManager != null && playerManager.isPlaying()) {
                    try {
                        playerManager.pause();
                        playFinished = false;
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
     * Resets the per-question state and then requests the question;
     * removeCallbacksAndMessages(null) drops every pending message, so all three timers stop
     * before the new question arrives.
     */
    @Override
    protected void bindContent() {
        ivPlay.setImageResource(R.drawable.play2_0501);
        resetProgress();
        // Hides the answers for the new question, matching answerHidden being true.
        adapter.setMultiSelect(false);
        tvAnswer.setText(R.string.Answer);
        answerHidden = true;
        countdown = 0;
        elapsedSeconds = 0;
        handler.removeCallbacksAndMessages(null);
        requestFailed = false;
        isPreparing = true;
        showLoadingDialog();
        // Both branches request type 2 of "listening"/"listeningMultipleChoose": one by the
        // incoming id, the other by pageNo.
        if (intentId != -1) {
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "listeningMultipleChoose"))
                    .tag(this.requestTag)
                    .params("type", 2)
                    .params("id", intentId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // fromJson may yield null or empty data; onRecordStart covers both
                            // before item 0 is read.
                            multipleChooseData = GsonUtil.fromJson(response.body(), MultipleChooseData.class);
                            if (onRecordStart()) {
                                // getCount is the total that the next button uses as the upper
                                // bound for pageNo, and pageNo takes this question's orderId so
                                // that later navigation continues from it.
                                questionIndex = multipleChooseData.getData().getCount();
                                pageNo = multipleChooseData.getData().getDatas().get(0).getOrderId();
                                hotLevel = multipleChooseData.getData().getDatas().get(0).getHot();
                                tvQuestion.setText(multipleChooseData.getData().getDatas().get(0).getPassage(), TextView.BufferType.SPANNABLE);
                                makeWordsClickable(tvQuestion, MCMActivity.this);
                                tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                                questionId = multipleChooseData.getData().getDatas().get(0).getId();
                                tvSpeed.setText("x" + playbackSpeed);
                                //设置上一页的索引值
                                applyTitleData();
                                updateProblemNum();
                                setQuestionData(multipleChooseData.getData().getDatas().get(0).getQuestion(), multipleChooseData.getData().getDatas().get(0).getAnswer());
                                playAudio(multipleChooseData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                                // The countdown is set before message 13 is sent straight away, so
                                // the first tick displays the full preparation time.
                                countdown = multipleChooseData.getData().getDatas().get(0).getAudioPlayAfter();
                                updateTimeLabel();
                                prepareMessage = Message.obtain(handler, 13);
                                prepareMessage.sendToTarget();
                                collectState = multipleChooseData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(multipleChooseData.getData().getDatas().get(0).getColor(), ivCollect);
                            } else {
                                requestFailed = true;
                                if (ValidateUtil.isNotNull(multipleChooseData)) {
                                    showMessage(multipleChooseData.getMsg());
                                } else {
                                    showMessage("请求失败，请稍后重试");
                                }
                            }
                            // Posted after every successful HTTP response, whether or not it held
                            // a question.
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            requestFailed = true;
                            showMessage("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            // Clears the id after a successful load so that any later reload on
                            // this screen goes by pageNo; a retry after a failure keeps it.
                            if (!requestFailed) {
                                intentId = -1;
                            }
                            // The first completed request builds the comment popup, which loads
                            // its own comments; each later one reloads the comments for the new
                            // questionId.
                            if (loadCount == 0) {
                                initCommentPopup();
                                loadCount++;
                            } else {
                                loadComments();
                            }
                        }
                    });
        } else {
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "listeningMultipleChoose"))
                    .tag(this.requestTag)
                    .params("type", 2)
                    .params("pageNo", pageNo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            multipleChooseData = GsonUtil.fromJson(response.body(), MultipleChooseData.class);
                            if (onRecordStart()) {
                                // Unlike the id branch, pageNo is kept as requested here.
                                questionId = multipleChooseData.getData().getDatas().get(0).getId();
                                questionIndex = multipleChooseData.getData().getCount();
                                hotLevel = multipleChooseData.getData().getDatas().get(0).getHot();
                                tvQuestion.setText(multipleChooseData.getData().getDatas().get(0).getPassage(), TextView.BufferType.SPANNABLE);
                                makeWordsClickable(tvQuestion, MCMActivity.this);
                                tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());

                                //设置上一页的索引值
                                applyTitleData();
                                updateProblemNum();
                                tvSpeed.setText("x" + playbackSpeed);
                                setQuestionData(multipleChooseData.getData().getDatas().get(0).getQuestion(), multipleChooseData.getData().getDatas().get(0).getAnswer());
                                playAudio(multipleChooseData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                                countdown = multipleChooseData.getData().getDatas().get(0).getAudioPlayAfter();
                                updateTimeLabel();
                                prepareMessage = Message.obtain(handler, 13);
                                prepareMessage.sendToTarget();
                                collectState = multipleChooseData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(multipleChooseData.getData().getDatas().get(0).getColor(), ivCollect);
                            } else {
                                //加载最后一页的时候，bindContent()方法，有可能返回的是空数据，要重置第一条
                                SharedPreferences share = getSharedPreferences("data",
                                        Context.MODE_MULTI_PROCESS);
                                share.edit().putInt("McmPager", 1).commit();
                                requestFailed = true;
                                if (ValidateUtil.isNotNull(multipleChooseData)) {
                                    showMessage(multipleChooseData.getMsg());
                                } else {
                                    showMessage("请求失败，请稍后重试");
                                }
                            }
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            requestFailed = true;
                            showMessage("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            // Runs after success and after failure alike, so the popup is built
                            // even when the first request failed.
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
     * Clears playError before each attempt so that only a new onError sets it again.
     */
    private void playAudio(String audio, float playbackSpeed) {
        playError = false;
        playerManager.play(audio, playbackSpeed);
    }

    /**
     * True only when the response parsed, its data is present and getDatas has at least one item;
     * for example, a parsed body whose datas list is empty gives false.
     */
    private boolean onRecordStart() {
        return ValidateUtil.isNotNull(multipleChooseData)
                && ValidateUtil.isNotNull(multipleChooseData.getData())
                && ValidateUtil.isCollectionNotEmpty(multipleChooseData.getData().getDatas());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hearing_mcs;
    }

    /**
     * Handles the play button, back, next, answer reveal, comment panel and speed label.
     */
    @OnClick({R.id.iv_audio_play, R.id.iv_left, R.id.iv_next, R.id.tv_answer,
            R.id.tv_answer1, R.id.tv_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_audio_play:
                // A failed request makes play reload; a play error retries the audio; during
                // preparation a tap skips the countdown; otherwise it toggles between pause and
                // resume.
                if (!requestFailed) {
                    if (!playError) {
                        if (isPreparing) {
                            // Same steps as the end of the countdown in message 13, except that
                            // the label updates at once and message 12 is sent immediately rather
                            // than after a second.
                            isPreparing = false;
                            updateTimeLabel();
                            ivPlay.setImageResource(R.drawable.stop2_0501);
                            playerManager.startPlay();
                            onDialogDismissed();
                            MobclickAgent.onEvent(this, "Exercise_l_mcm_next");
                            //移除准备计时的消息
                            handler.removeMessages(13);
                            //发送消息，执行计时
                            timeMessage = Message.obtain(handler, 12);
                            timeMessage.sendToTarget();
                        } else {
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                playFinished = false;
                                ivPlay.setImageResource(R.drawable.play2_0501);
                            } else {
                                onDialogDismissed();
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.stop2_0501);
                            }
                        }
                    } else {
                        // Retries with the stored audio path if a question is loaded, otherwise
                        // reloads the whole question.
                        if (onRecordStart()) {
                            playAudio(multipleChooseData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                        } else {
                            bindContent();
                        }
                    }
                } else {
                    bindContent();
                }
                break;
            case R.id.iv_left:
                // setPracticeResult runs before finish so that it still sees this screen's state.
                setPracticeResult();
                finish();
                break;
            case R.id.iv_next:
                if (!requestFailed) {
                    // Example: with showPageAll 5 and showPage 4, the check 4 < 4 fails and the
                    // last-problem message is shown without reloading.
                    if (pageNo < questionIndex) {
                        if (showPage < showPageAll - 1) {
                            //滚动到当前题目下一列的
                            showPage++;
                            //这里showPage++就是当前滚动列表要定位到的索引值，只要传递这个值到父列表的Fragment中，就能够滚动到
                            EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                            // The next pageNo comes from titlesData at the new showPage rather
                            // than pageNo + 1, so gaps between order ids are followed.
                            pageNo = titlesData.getData().get(showPage).getOrderId();
                        } else {
                            showMessage(lastProblemText);
                            return;
                        }
                    } else {
                        showMessage(lastProblemText);
                        return;
                    }
                    //移除准备计时的消息
                    handler.removeMessages(13);
                    //移除计时消息
                    handler.removeMessages(12);
                    // Comments restart at page 1 for the next question; pageNo is saved before the
                    // reload.
                    commentAdapter.clear();
                    page = 1;
                    SharedPreferences share = getSharedPreferences("data",
                            Context.MODE_MULTI_PROCESS);
                    share.edit().putInt("McmPager", pageNo).commit();
                    bindContent();
                } else {
                    // After a failed request, next reloads the current page instead of advancing.
                    bindContent();
                }
                break;
            case R.id.tv_answer:
                // Counted on every tap, before the requestFailed check.
                addPracticeCount();
                if (!requestFailed) {
                    // Toggles the answer view: hiding restores normal option picking, revealing
                    // pauses any playing audio and shows the answers, and both refresh the list.
                    if (adapter.getMultiSelect()) {
                        adapter.setMultiSelect(false);
                        tvAnswer.setText(R.string.Answer);
                        answerHidden = true;
                        adapter.setData(questionList);
                    } else {
                        if (playerManager.isPlaying()) {
                            playerManager.pause();
                            playFinished = false;
                            ivPlay.setImageResource(R.drawable.play2_0501);
                        }
                        answerHidden = false;
                        adapter.setMultiSelect(true);
                        tvAnswer.setText(R.string.Hide);
                        adapter.setData(questionList);
                    }
                }
                break;
            case R.id.tv_answer1:
                showCommentPanel();
                break;
            case R.id.tv_speed:
                // Cycles 0.8 → 1.0 → 1.2 → 1.5 → 0.8; a label outside these four leaves the speed
                // unchanged.
                switch (tvSpeed.getText().toString()) {
                    case "x0.8":
                        playbackSpeed = 1.0F;
                        tvSpeed.setText("x1.0");
                        break;
                    case "x1.0":
                        playbackSpeed = 1.2F;
                        tvSpeed.setText("x1.2");
                        break;
                    case "x1.2":
                        playbackSpeed = 1.5F;
                        tvSpeed.setText("x1.5");
                        break;
                    case "x1.5":
                        playbackSpeed = 0.8F;
                        tvSpeed.setText("x0.8");
                        break;
                }
                // Playing audio gets the new speed live; during preparation, playback has not
                // started, so the audio is loaded again at the new speed; paused or finished audio
                // gets the speed set for its next resume.
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(playbackSpeed);
                } else if (isPreparing) {
                    if (multipleChooseData != null
                            && multipleChooseData.getData() != null
                            && multipleChooseData.getData().getDatas() != null
                            && multipleChooseData.getData().getDatas().size() > 0) {
                        playAudio(multipleChooseData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                    }
                } else {
                    playerManager.changeplayerSpeed(playbackSpeed);
                }
                break;
        }
    }

    /**
     * Wraps the raw question JSON as {"question": …} so that it parses into QuestionData; for
     * example, the array [{…},{…},{…}] becomes that object's question list.
     */
    private void setQuestionData(String question, String ans) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"question\":").append(question).append("}");
        QuestionData data = GsonUtil.fromJson(sb.toString(), QuestionData.class);
        if (data != null && ValidateUtil.isCollectionNotEmpty(data.getQuestion())) {
            questionList.clear();
            questionList.addAll(data.getQuestion());
            if (!TextUtils.isEmpty(ans)) {
                // Each character of ans is a 1-based option number: ans "13" marks the items at
                // indices 0 and 2. Characters must be digits within the list size, or the parse or
                // the get throws.
                char[] anss = ans.toCharArray();
                for (char aChar : anss) {
                    questionList.get(Integer.valueOf(String.valueOf(aChar)) - 1).setAnswer(true);
                }

            }
        }
        // Runs even when parsing failed or gave no options, so the list then shows the previous
        // options.
        adapter.setData(questionList);
    }

    /**
     * 发送消息更新播放进度
     */
    private void onDialogDismissed() {
        // Starts the message 11 loop by sending its first message immediately.
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    private void updateProblemNum() {
        // showPage is 0-based: showPage 2 with showPageAll 10 gives "3/10".
        String problem = showPage + 1 + "/" + showPageAll;
        tvProblemNum.setText(problem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics session starts here and ends in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method to this activity's views after the
        // base class has run onCreate.
        ButterKnife.bind(this);
    }

    /**
     * The comment popup, its content view, the empty-state view and the paged comment list, all
     * created in initCommentPopup.
     */
    private PopupWindow commentPopup;
    private View popupView;
    private TextView noDataView;
    private OptimumRecyclerView commentList;
    /**
     * Localized strings loaded from resources at the start of initData.
     */
    private String collectionSuccessText;
    private String cancelCollectionText;
    private String lastProblemText;
    private String replyText;
    private String successMessageText;
    private String deletedText;
    private String deleteText;

    /**
     * The most recent messages obtained for the preparation, elapsed-time and progress timers.
     */
    private Message prepareMessage;
    private Message timeMessage;
    private Message progressMessage;


    /**
     * Builds the full-screen comment popup once, wires its list for manual paging with this
     * activity as the load-more handler and item-click listener, and then loads the first page.
     */
    private void initCommentPopup() {
        commentPopup = new PopupWindow(this);
        // With HttpUrl.ratio above 1.95 the popup takes the decor view's measured size; otherwise
        // -1, which is MATCH_PARENT.
        if (HttpUrl.ratio > 1.95) {
            commentPopup.setWidth(getWindow().getDecorView().getWidth());
            commentPopup.setHeight(getWindow().getDecorView().getHeight());
        } else {
            commentPopup.setWidth(-1);
            commentPopup.setHeight(-1);
        }
        popupView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style20, null);
        commentPopup.setContentView(popupView);
        // 0x23000000 is black with a low alpha, giving a translucent backdrop; touches outside do
        // not dismiss it.
        commentPopup.setBackgroundDrawable(new ColorDrawable(0x23000000));
        commentPopup.setOutsideTouchable(false);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        commentAdapter = new PracticeDetailAdapter3(this, this);
        commentList = popupView.findViewById(R.id.comment_vp);
        commentList.setAdapter(commentAdapter);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        // Turns off automatic paging; more pages are requested through onLoadMore.
        commentList.getLoadMoreContainer().setAutoLoadMore(false);
        commentList.setNumberBeforeMoreIsCalled(1);
        commentList.setLoadMoreHandler(this);


        noDataView = popupView.findViewById(R.id.no_data);
        ImageView backView = popupView.findViewById(R.id.iv_back);
        TextView sendMsg = popupView.findViewById(R.id.tv_send_msg);
        sendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing a comment requires login; otherwise the login screen opens.
                if (AppContext.isLogin) {
                    showCommentInput();
                } else {
                    LoginActivity.openLogin(MCMActivity.this, true);
                }
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the comment panel together with any open reply popup.
                commentPopup.dismiss();
                if (replyPopup != null) {
                    replyPopup.dismiss();
                }
            }
        });
        commentPopup.setAnimationStyle(R.style.popwin_anim_style);
        loadComments();
    }

    private void showCommentPanel() {
        // The inflated layout is not attached to the window and serves only as the anchor view.
        View parentView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        // Null until the first question request has finished, so the button does nothing before
        // then.
        if (commentPopup != null) {

            commentPopup.showAsDropDown(parentView);
        }

    }


    /**
     * 1-based page of comments; reset to 1 whenever the question changes, and moved by onLoadMore
     * and by failed loads.
     */
    private int page = 1;

    /**
     * Dispatches taps from the comment adapter (like, reply, delete) and from the option list.
     */
    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            // Liking and replying both require login; otherwise the login screen opens.
            case R.id.iv_msg_like:
                if (AppContext.isLogin) {
                    likeComment(commentAdapter.getItem(position).getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.iv_msg_comment:
                if (AppContext.isLogin) {
                    showReplyInput(commentAdapter.getItem(position).getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.iv_dynamicComment:
                // The comment is read now, before the dialog; the delete request captures it and
                // the outer position.
                final CommentBean comment = commentAdapter.getItem(position);
                List<String> dataList = new ArrayList<>();
                dataList.add(deleteText);
                ShowPopWinowUtil.showDialog(this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                        if (position2 == 0) {
                            OkGo.<String>get(HttpUrl.delCommentsUrl2).tag(requestTag).params("commentId", comment.getId()).params("type", 0).params("postId", questionId).execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    BaseData result = GsonUtil.fromJson(response.body(), BaseData.class);
                                    // Only a parsed result with code 0 counts as success; anything
                                    // else shows the failure message and leaves the list
                                    // unchanged.
                                    if (result == null || result.getCode() != 0) {
                                        showMessage("请求失败，请稍后重试");
                                        return;
                                    }
                                    commentAdapter.removeItem(position);
                                    showMessage(deletedText);
                                    // 为空显示无数据
                                    if (commentAdapter.getItems().size() == 0) {
                                        noDataView.setVisibility(View.VISIBLE);
                                        commentList.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }

                    }
                }, dataList);
                break;
            case R.id.single_l:
                // Options can be checked or unchecked only while the answers are hidden.
                if (answerHidden) {
                    if (questionList.get(position).isCheck()) {
                        questionList.get(position).setCheck(false);
                    } else {
                        questionList.get(position).setCheck(true);
                    }
                    adapter.setData(questionList);
                }
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        page++;
        loadComments();
    }


    // 回复
    private PopupWindow replyPopup;

    private void showReplyInput(final long commentId, final int position) {
        View inputView = LayoutInflater.from(this).inflate(R.layout.layout_input_reply, null);
        final EditText msgEdit = inputView.findViewById(R.id.et_message);
        msgEdit.setTextIsSelectable(true);
        msgEdit.setFocusable(true);
        msgEdit.requestFocus();
        TextView send = inputView.findViewById(R.id.tv_confirm);
        if (commentId == 0) {
            send.setText(R.string.Comment);
        } else {
            send.setText(R.string.Reply);
            if (position != -1) {
                msgEdit.setHint(replyText + "@" + commentAdapter.getItem(position).getAuthorName());
            }
        }
        String editMsg = "";
        if (!TextUtils.isEmpty(editMsg)) {
            msgEdit.setText("");
            msgEdit.setSelection(0);
        }
        // The popup is focusable so that its EditText can take keyboard input; ADJUST_RESIZE keeps
        // it above the soft keyboard.
        replyPopup = new PopupWindow(inputView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        replyPopup.setFocusable(true);
        replyPopup.setBackgroundDrawable(new PaintDrawable());
        // 软键盘弹出时调整布局大小
        replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored at the bottom of the window through ivPlay.
        replyPopup.showAtLocation(ivPlay, Gravity.BOTTOM, 0, 0);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = msgEdit.getText().toString();
                // Blank text is not sent, but the popup closes either way; replies always pass
                // syncSocial 1.
                if (!TextUtils.isEmpty(text.trim())) {
                    postComment(text, commentId, 1);
                }
                replyPopup.dismiss();
            }
        });
        ((InputMethodManager) getApplicationContext().

                getSystemService(this.INPUT_METHOD_SERVICE))
                .

                toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Opens the bottom input popup for a new top-level comment, with a social-sync toggle whose
     * choice is kept in preferences.
     */
    private void showCommentInput() {
        View inputView = LayoutInflater.from(this).inflate(R.layout.layout_input_comment, null);
        final EditText msgEdit = inputView.findViewById(R.id.et_message);
        msgEdit.setTextIsSelectable(true);
        final ImageView syncSelect = inputView.findViewById(R.id.iv_choose);

        // Sync
        final int[] syncSocial = {PreferencesUtil.getInt(this, "comment_sync_social", 1)};
        // Value 1 shows the unchosen icon and 2 the chosen one.
        if (syncSocial[0] == 1) {
            syncSelect.setImageResource(R.drawable.icon_unchioce190906);
        } else {
            syncSelect.setImageResource(R.drawable.icon_choice190906);
        }
        inputView.findViewById(R.id.rl_sync).setOnClickListener(view -> toggleSyncSocial(syncSocial, syncSelect, view));

        TextView send = inputView.findViewById(R.id.tv_confirm);
        String editMsg = "";
        if (!TextUtils.isEmpty(editMsg)) {
            msgEdit.setText("");
            msgEdit.setSelection(0);
        }
        PopupWindow popupWindow = new PopupWindow(inputView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View parentView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        send.setOnClickListener(view -> submitComment(msgEdit, syncSocial, popupWindow, view));
        msgEdit.requestFocus();
        ((InputMethodManager) getApplicationContext()
                .getSystemService(this.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Flips between 1 and 2, updating both the icon and the stored preference so that the next
     * comment starts from the same choice.
     */
    private void toggleSyncSocial(int[] syncSocial, ImageView syncSelect, View view) {
        if (syncSocial[0] == 1) {
            syncSocial[0] = 2;
            syncSelect.setImageResource(R.drawable.icon_choice190906);
            PreferencesUtil.putInt(MCMActivity.this, "comment_sync_social", 2);
        } else {
            syncSocial[0] = 1;
            syncSelect.setImageResource(R.drawable.icon_unchioce190906);
            PreferencesUtil.putInt(MCMActivity.this, "comment_sync_social", 1);
        }
    }

    /**
     * Posts a top-level comment (parentId 0) with the current sync value if the trimmed text is
     * not blank, then closes the popup in every case.
     */
    private void submitComment(EditText msgEdit, int[] syncSocial, PopupWindow popupWindow, View view) {
        String text = msgEdit.getText().toString();
        if (!TextUtils.isEmpty(text.trim())) {
            postComment(text, 0, syncSocial[0]);
        }
        popupWindow.dismiss();
    }

    /**
     * Sends the message, its parent id, the current questionId and the sync value as JSON; on
     * success the new comment is added at the top of the list.
     */
    private void postComment(String msg, long parentId, int syncSocial) {
        OkGo.<String>post(HttpUrl.questionsCommentAddUrl).tag(requestTag).upJson(GsonUtil.toJson(new PostPracticeCommentBody(msg, parentId, questionId, syncSocial))).execute(new NetCallback<CommentAddData>(this) {
            @Override
            protected void onCallResponse(CommentAddData data) {
                handleAddComment(data);
            }

            @Override
            protected void onAfter() {

            }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                showMessage(msg);
            }

            // Inserts the new comment at index 0 and makes sure the list, not the empty view, is
            // visible.
            protected void handleAddComment(CommentAddData data) {
                showMessage(successMessageText);
                commentList.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                CommentBean result = data.getData();
                commentAdapter.addItem(result, 0);
                if (commentList != null) {
                    // Example: on page 1 with 10 comments, the new one makes 11 > 10, so a gets
                    // true; with 5 comments it gets false.
                    if (commentAdapter.getItems().size() > page * 10) {
                        commentList.a(false, true);
                    } else {
                        commentList.a(false, false);
                    }
                }
            }
        });
    }

    /**
     * Stays 0 until the first question request finishes; its onFinish builds the comment popup and
     * raises it to 1.
     */
    private int loadCount = 0;

    /**
     * Requests the current page of comments for questionId, ten per page; page 1 replaces the list
     * and later pages append to it.
     */
    private void loadComments() {
        OkGo.<String>get(HttpUrl.questionsCommentListUrl).tag(requestTag).params("questionsId", questionId).params("page", page).params("perPage", 10).execute(new NetCallback<PracticeCommentData>(this) {
            @Override
            protected void onCallResponse(PracticeCommentData data) {
                handleComments(data);
            }

            @Override
            protected void onAfter() {
            }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                // Undoes the increment from onLoadMore so that the same page is requested again
                // next time.
                if (page > 1) {
                    page--;
                }
                showMessage(msg);
                showMessage(msg);
            }

            protected void handleComments(PracticeCommentData data) {
                Log.i("BaseAudioActivity", "onCallResponse: " + GsonUtil.toJson(data));
                // Responses with a nonzero code leave the list unchanged.
                if (data.getCode() == 0) {
                    List<CommentBean> result = data.getData();
                    if (page == 1) {
                        // An empty first page shows the empty view; a non-empty one shows the
                        // list.
                        if (!ValidateUtil.isCollectionNotEmpty(result)) {
                            noDataView.setVisibility(View.VISIBLE);
                        } else {
                            noDataView.setVisibility(View.GONE);
                            commentList.setVisibility(View.VISIBLE);
                        }
                        commentAdapter.setItems(result);
                    } else {
                        if (ValidateUtil.isCollectionNotEmpty(result)) {
                            commentAdapter.addItems(result);
                        }
                    }

                    // A full page of 10, or a null result, passes true to a; a shorter page passes
                    // false. For example, 7 comments passes false.
                    if (result == null || result.size() >= 10) {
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

    // Like
    private void likeComment(final long commentId, final int position) {
        // Sends the comment id and questionId as JSON; the local like state changes only after the
        // callback delivers a response.
        OkGo.<String>post(HttpUrl.questionsCommentLikeUrl).tag(requestTag).upJson(GsonUtil.toJson(new PracticeCommentBody(commentId, questionId))).execute(new NetCallback<BaseData>(this) {
            @Override
            protected void onCallResponse(BaseData data) {
                handleLike(data);
            }

            protected void handleLike(BaseData data) {
                // Raises the count only if the comment is not yet liked, so repeated taps never
                // add more than one; the item is redrawn in either case.
                if (commentAdapter.getItem(position).getLike() == 0) {
                    commentAdapter.getItem(position).setLike(1);
                    int likeCount = commentAdapter.getItem(position).getLikeCount() + 1;
                    commentAdapter.getItem(position).setLikeCount(likeCount);
                }
                commentAdapter.refreshItem(position);
            }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                showMessage(msg);
            }

            @Override
            protected void onAfter() {

            }
        });
    }
}
