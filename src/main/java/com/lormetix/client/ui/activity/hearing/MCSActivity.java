package com.lormetix.client.ui.activity.hearing;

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
import com.lormetix.client.entity.listening.QuestionData;
import com.lormetix.client.entity.listening.SingleChooseData;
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
import com.lormetix.client.widgets.JustifyTextView;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Routing target for this practice screen. It is also the load-more handler of the comment list
 * and the ItemClickListener, so onItemClick receives both comment-row buttons and answer-option
 * rows and tells them apart by view id.
 */
@Route(path = "/practice/MCSActivity")
public class MCSActivity extends BaseAudioActivity implements LoadMoreHandler, ItemClickListener {
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_answer1)
    TextView   tvAnswer1;
    @BindView(R.id.iv_collect)
    ImageView  ivCollect;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_left)
    ImageView  ivLeft;
    @BindView(R.id.tv_question)
    JustifyTextView tvQuestion;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.iv_audio_play)
    ImageView ivPlay;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_speed)
    TextView         tvSpeed;
    @BindView(R.id.sb_progress)
    SeekBar          sbProgress;
    @BindView(R.id.rl_bottom_choose)
    LinearLayout     rlBottomChoose;
    @BindView(R.id.tv_title)
    TextView         tvTitle;
    @BindView(R.id.tv_headback)
    TextView         tvHeadback;
    @BindView(R.id.tv_lastclick)
    TextView         tvLastclick;
    @BindView(R.id.tv_start)
    TextView         tvStart;
    @BindView(R.id.tv_right)
    TextView         tvRight;
    @BindView(R.id.tv_sur_time)
    TextView         tvSurTime;
    @BindView(R.id.tv_sur_type)
    TextView         tvSurType;
    /**
     * Last parsed question response; element 0 of getData().getDatas() is the question on screen,
     * and every read of it in this class goes through index 0.
     */
    private SingleChooseData     chooseData;
    private MCSAdapter           adapter;
    /**
     * Options shown by MCSAdapter. showQuestions refills this list in place and flags the correct
     * entry; onItemClick and the Answer button change and re-submit the same list.
     */
    private List<QuestionData.QuestionBean> questionList;
    private Message              playMessage;
    private Message              timerMessage;
    private Message              progressMessage;
    /**
     * Gates option taps in onItemClick: true while answers are hidden, false after the Answer
     * button reveals them, and reset to true by bindContent.
     */
    private boolean              selectable = true;
    /**
     * Set by the player's onError and cleared by each playAudio call; while it is set, the play
     * button retries the audio instead of toggling playback.
     */
    private boolean              playError  = false;
    /**
     * Set when the question request errors or returns no question; while it is set, the play and
     * next buttons reload through bindContent and the Answer button only counts the practice.
     * bindContent clears it before each request.
     */
    private boolean              requestFailed = false;
    /**
     * True from bindContent until playback starts, either when message 13 runs the countdown below
     * zero or when the play button skips it. It selects the red Prepare label, keeps message 12
     * from rescheduling, and changes what the speed button does.
     */
    private boolean              preparing = true;
    /**
     * Loaded from getAudioPlayAfter on each successful request and decremented once per message
     * 13; audio starts on the tick that finds it negative.
     */
    private int                  countdown = 0; // 倒计时秒数
    /**
     * Advanced only by message 12 after preparation, and zeroed by bindContent for each question.
     */
    private int                  elapsedSeconds = 0; // 经过的秒数
    /**
     * Question id taken from the "id" launch extra; -1 means load by pageNo. The first request's
     * onFinish sets it back to -1, so loads started after that go by pageNo.
     */
    private int                  presetId = -1;
    /**
     * 评论弹窗
     */
    private PopupWindow       commentPopup;
    private PopupWindow       replyPopup;
    private View              commentView;
    private PracticeDetailAdapter3 commentAdapter;
    /**
     * One-based comment page, ten comments per page. It is reset to 1 when the question changes;
     * onLoadMore raises it before loading, and a failed load of a later page lowers it back.
     */
    private int               commentPage = 1;
    private TextView          noDataView;
    /**
     * Stays 0 until the first question request finishes and builds the comment popup; every later
     * finish reloads comments into that popup instead.
     */
    private int               loadStage = 0;
    private ScreenListener screenListener;
    private boolean completed=false;

    private OptimumRecyclerView commentList;
    private String collectSuccessText;
    private String  cancelCollectionText;
    private String lastProblemText;
    private String  replyText;
    private String  successText;
    private String  deletedText;
    private String  deleteText;
    /**
     * Index in questionList of the option currently checked, or -1 when none is; it is used to
     * uncheck the previous option so that at most one stays checked.
     */
    private int     selectedIndex = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hearing_mcs;
    }

    /**
     * Runs the handler's timed loops and state changes. Each looping case reschedules itself, so
     * it keeps running until removeMessages or bindContent's removeCallbacksAndMessages stops it.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Toggles the current question's collection flag and icon locally, without a request;
            // only the switch to collected shows a toast.
            case 261747:
                if (chooseData.getData().getDatas().get(0).getIsCollection() == 0) {
                    chooseData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    chooseData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            // Reloads for a newly chosen question using the current pageNo. It stops the countdown
            // and timer, empties the comment list back to page 1 and saves pageNo under McsPager
            // before rebinding.
            case 1004:
                //选择某一个
                handler.removeMessages(13);
                handler.removeMessages(12);
                commentAdapter.clear();
                commentPage = 1;
                MobclickAgent.onEvent(this, "Exercise_l_mcs_chose");
                getSharedPreferences("data", 4).edit().putInt("McsPager",pageNo).commit();
                selectAllTab(tvLastclick, tvProblemNum);
                applyTitleData();
                bindContent();
                break;
            // The label shows the remaining time, duration minus position; for example a duration
            // of 90000 and a position of 30000 give formatDuration(60000). A failure reading the
            // player is only printed, and the loop still reschedules.
            case 11:
                //跟随时间进行一些同步
                try {
                    sbProgress.setProgress(playerManager.getCurrentTime());
                    tvStart.setText(formatDuration(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Rescheduled every 500 ms until onComplete removes message 11 or a new question
                // clears the handler.
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            // While preparing, this only refreshes the label and does not reschedule, so the loop
            // ends. After preparation, each tick shows the current count and then increments it.
            case 12:
                updateTimeLabel();
                if(!preparing){
                    tvSurTime.setText(formatDuration(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                    // Fires once per question: the counter reaches 61 right after the label has
                    // shown 60 seconds, formatDuration(60000).
                    if (elapsedSeconds == 61) {
                        EventBus.getDefault().post(new PracticeListenWaintEvent(1.0));
                    }
                }
                break;
            // Countdown trace with getAudioPlayAfter = 3: the ticks at 0, 1, 2 and 3 seconds show
            // 3, 2, 1 and 0 and leave countdown at -1. The tick at 4 seconds finds it negative,
            // starts playback and schedules message 12 one second later. The label switches from
            // Prepare to Time: only when that first message 12 calls updateTimeLabel.
            case 13:
                if(countdown < 0){
                    preparing = false;
                    ivPlay.setImageResource(R.drawable.stop2_0501);
                    playerManager.startPlay();
                    startProgressUpdates();
                    handler.removeMessages(13);
                    // 开始计时+1s
                    handler.sendEmptyMessageDelayed(12, 1000);
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }

                if (preparing) {
                    tvSurTime.setText(formatDuration(countdown * 1000));
                }
                // This also runs on the starting tick, leaving countdown below -1; bindContent
                // resets it to 0 for the next question.
                countdown--;

                break;
            default:
                break;
        }
    }

    /**
     * Restores the list position, filters and sort from the bundle. Defaults are 1 for pageNo,
     * showPageAll and speechType, 0 for the other ints and null for sourceActivity. pageNo is then
     * saved under McsPager right away.
     */
    @Override
    protected void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        pageNo = savedInstanceState.getInt("pageNo", 1);
        filterColor = savedInstanceState.getInt("color", 0);
        lastClick = savedInstanceState.getInt("lastClick", 0);
        showPage = savedInstanceState.getInt("showPgaer", 0);
        showPageAll = savedInstanceState.getInt("showPgaerAll", 1);
        Log.i("BaseAudioActivity","showPgaerAll = "+ showPageAll);
        order = savedInstanceState.getInt("order", 0);
        //查询类型
        speechType = savedInstanceState.getInt("seType", 1);
        describeScreen = savedInstanceState.getInt("diScreen", 0);
        sourceActivity = savedInstanceState.getString("selectIntentTag");
        getSharedPreferences("data", 4).edit().putInt("McsPager",pageNo).commit();

    }
    /**
     * Sets up the screen once: caches strings, fixes the parentCode and questionCode pair,
     * restores the speed, picks the lastClick preference, wires the seek bar, player and screen
     * listeners, and issues the first question request through bindContent.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText=getResources().getString(R.string.cancel_collection);
        lastProblemText=getResources().getString(R.string.last_problem);
        replyText=getResources().getString(R.string.Reply);
        successText=getResources().getString(R.string.Success_message);
        deletedText=getResources().getString(R.string.deleted_successfully);
        deleteText=getResources().getString(R.string.Delete);
        // These two codes also form the lastClick preference key below, giving
        // "listeninglisteningSingleChoselastClick".
        parentCode="listening";
        questionCode="listeningSingleChose";
        // Restores the speed saved by onDestroy. A stored value outside these four leaves
        // playbackSpeed and the label unchanged.
        String speed = PreferencesUtil.getString(this, "speed", "x1.0");
        switch (speed) {
            case "x1.2":
                playbackSpeed = 1.2f;
                tvSpeed.setText("x1.2");
                break;
            case "x1.5":
                playbackSpeed = 1.5f;
                tvSpeed.setText("x1.5");
                break;
            case "x1.0":
                playbackSpeed = 1.0f;
                tvSpeed.setText("x1.0");
                break;
            case "x0.8":
                playbackSpeed = 0.8f;
                tvSpeed.setText("x0.8");
                break;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("data", 4);
        Bundle extras = getIntent().getExtras();
        // A non-numeric "id" extra makes Integer.parseInt throw NumberFormatException here.
        if(extras!=null&&extras.getString("id")!=null) {
            presetId = Integer.parseInt(extras.getString("id"));
        }
        // A preset question reads lastClick from the jijing_current_hot key instead of the
        // per-type key; both default to 0.
        if(presetId!=-1) {
            lastClick = sharedPreferences.getInt("jijing_current_hot", 0);
        } else {
            lastClick = sharedPreferences.getInt(parentCode + questionCode + "lastClick", 0);
        }
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        tvTitle.setText("MCS");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        questionList = new ArrayList<>();
        adapter = new MCSAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        //seekbar的时间同步变化
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // onProgressChanged runs for the programmatic setProgress calls from message 11 as
            // well as for drags, so the remaining-time label tracks both; the audio itself only
            // moves when a drag ends.
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvStart.setText(formatDuration(playerManager.getTimeLong() - i));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int i = seekBar.getProgress();
                // Seeks to the released position, in the same units as getTimeLong, because
                // onPrepared sets the bar's max from that value.
                playerManager.playToOffset(i);
                tvStart.setText(formatDuration(playerManager.getTimeLong() - i));
            }
        });

        //播放器的一些设置
        playerManager.setCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // Sizes the seek bar to the track length, so progress values from getCurrentTime
                // map directly onto it.
                sbProgress.setMax(playerManager.getTimeLong());
                tvStart.setText(formatDuration(playerManager.getTimeLong()));
                dismissLoading();
            }

            @Override
            public void onComplete() {
                // Stopping message 11 ends the progress loop; the elapsed-time loop 12 keeps
                // counting after the audio ends.
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.play2_0501);
                sbProgress.setProgress(0);
                tvStart.setText(formatDuration(0));
                completed = true;
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // The next play tap sees this flag and calls playAudio again, or reloads the
                // question if no question data is held.
                playError = true;
            }

            @Override
            public void onStop() {

            }
        });
        // Resets the seek bar and shows the Prepare label, then requests the first question.
        onRecordStart();
        updateTimeLabel();
        bindContent();
        //开启监听屏幕
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onUserPresent() {
            }
            @Override
            public void onScreenOn() {
            }
            @Override
            public void onScreenOff() {
                if (playerManager!=null&&playerManager.isPlaying()) {
                    try {
                        playerManager.pause();
                        completed = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (ivPlay != null) {
                    ivPlay.setImageResource(R.drawable.play2_0501);
                }
            }
        });
    }

    /**
     * Returns the screen to its pre-answer state, then loads the question for presetId when one is
     * set and for pageNo otherwise. Both request branches fill the same views. The id branch also
     * adopts the response's orderId as pageNo, and the page branch resets McsPager to 1 when no
     * question comes back. Retries after a failed load also come through here.
     */
    @Override
    protected void bindContent() {
        ivPlay.setImageResource(R.drawable.play2_0501);
        selectedIndex = -1;
        adapter.setMultiSelect(false);
        tvAnswer.setText(R.string.Answer);
        selectable = true;
        onRecordStart();
        countdown = 0;
        elapsedSeconds = 0;
        // Clears every pending message on the handler. This stops loops 11, 12 and 13 from the
        // previous question before the new response can start them again.
        handler.removeCallbacksAndMessages(null);
        requestFailed = false;
        // Together with countdown = 0 above, this puts the timer back into preparation mode until
        // the response sets the real countdown and calls updateTimeLabel.
        preparing = true;
        showLoadingDialog();
        if(presetId!=-1) {
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "listeningSingleChose"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("id", presetId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            //正常情况下网络数据请求成功
                            chooseData = GsonUtil.fromJson(response.body(), SingleChooseData.class);
                            if (onDialogDismissed()) {
                                questionId = chooseData.getData().getDatas().get(0).getId();
                                // questionIndex holds the count from the response and bounds the
                                // next button, which only advances while pageNo is below it.
                                questionIndex = chooseData.getData().getCount();
                                // Only this branch takes pageNo from the returned question's
                                // orderId, so later page-based loads continue from the preset
                                // question.
                                pageNo = chooseData.getData().getDatas().get(0).getOrderId();
                                hotLevel = chooseData.getData().getDatas().get(0).getHot();
                                // The passage is set as SPANNABLE so that makeWordsClickable can
                                // attach spans to it; LinkMovementMethod is what lets those spans
                                // receive taps.
                                tvQuestion.setText(chooseData.getData().getDatas().get(0).getPassage(), TextView.BufferType.SPANNABLE);
                                makeWordsClickable(tvQuestion, MCSActivity.this);
                                tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                                applyTitleData();
                                updateProblemNum();
                                tvSpeed.setText("x" + playbackSpeed);
                                showQuestions(chooseData.getData().getDatas().get(0).getQuestion(), chooseData.getData().getDatas().get(0).getAnswer());
                                // The audio is loaded at the current speed here. startPlay is
                                // called later, either by message 13 once the countdown passes
                                // zero or by the play button.
                                playAudio(chooseData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                                countdown = chooseData.getData().getDatas().get(0).getAudioPlayAfter();
                                updateTimeLabel();
                                // Sent with no delay, so the first countdown tick shows the
                                // getAudioPlayAfter value at once.
                                playMessage = Message.obtain(handler, 13);
                                playMessage.sendToTarget();
                                collectState = chooseData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(chooseData.getData().getDatas().get(0).getColor(), ivCollect);
                            } else {
                                requestFailed = true;
                                if (ValidateUtil.isNotNull(chooseData)) {
                                    showToast(chooseData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                            // Posted after both valid and empty responses, but not when the
                            // request errors.
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            requestFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        // OkGo calls onFinish after both onSuccess and onError, so the popup is
                        // created or comments are reloaded whatever the outcome. After a failed
                        // load, questionId keeps its previous value.
                        @Override
                        public void onFinish() {
                            dismissLoading();
                            // Clearing presetId here makes every later load, including a retry of
                            // this one, go by pageNo.
                            presetId=-1;
                            if (loadStage == 0) {
                                initCommentPopup();
                                loadStage++;
                            } else {
                                loadComments();
                            }
                        }
                    });
        } else {
            //获取测试用例数据
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "listeningSingleChose"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("pageNo", pageNo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            //正常情况下网络数据请求成功
                            chooseData = GsonUtil.fromJson(response.body(), SingleChooseData.class);
                            if (onDialogDismissed()) {
                                questionId = chooseData.getData().getDatas().get(0).getId();
                                questionIndex = chooseData.getData().getCount();
                                hotLevel = chooseData.getData().getDatas().get(0).getHot();
                                tvQuestion.setText(chooseData.getData().getDatas().get(0).getPassage(), TextView.BufferType.SPANNABLE);
                                makeWordsClickable(tvQuestion, MCSActivity.this);
                                tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                                applyTitleData();
                                updateProblemNum();
                                tvSpeed.setText("x" + playbackSpeed);
                                showQuestions(chooseData.getData().getDatas().get(0).getQuestion(), chooseData.getData().getDatas().get(0).getAnswer());
                                playAudio(chooseData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                                countdown = chooseData.getData().getDatas().get(0).getAudioPlayAfter();
                                updateTimeLabel();
                                playMessage = Message.obtain(handler, 13);
                                playMessage.sendToTarget();
                                collectState = chooseData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(chooseData.getData().getDatas().get(0).getColor(), ivCollect);
                            } else {
                                // A page-based load that returns no question resets the saved
                                // McsPager to the first page.
                                getSharedPreferences("data", 4).edit().putInt("McsPager", 1).commit();
                                requestFailed = true;
                                if (ValidateUtil.isNotNull(chooseData)) {
                                    showToast(chooseData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            requestFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            if (loadStage == 0) {
                                initCommentPopup();
                                loadStage++;
                            } else {
                                loadComments();
                            }
                        }
                    });
        }
    }

    /**
     * Clears playError before handing the path and speed to the player, so a retry that fails sets
     * the flag again through onError.
     */
    private void playAudio(String audioPath, float speed) {
        playError = false;
        playerManager.play(audioPath,speed);
    }

    /**
     * Shows the current player's duration, which is still the previous track's length until the
     * new one is prepared.
     */
    private void onRecordStart() {
        sbProgress.setProgress(0);
        tvStart.setText(formatDuration(playerManager.getTimeLong()));

    }
    /**
     * True only when the response, its data and a non-empty datas list are all present; this check
     * guards every get(0) on a loaded question.
     */
    private boolean onDialogDismissed() {
        return ValidateUtil.isNotNull(chooseData)
                && ValidateUtil.isNotNull(chooseData.getData())
                && ValidateUtil.isCollectionNotEmpty(chooseData.getData().getDatas());
    }

    private void updateProblemNum() {
        // showPage is zero-based, so showPage = 0 with showPageAll = 20 reads "1/20".
        String showPgaerAllNunber = showPage + 1 + "/" + showPageAll;
        tvProblemNum.setText(showPgaerAllNunber);
    }

    /**
     * Sends message 11 at once, starting the 500 ms progress loop.
     */
    private void startProgressUpdates() {
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

     /**
      * Shows Prepare in red while waiting for playback, and Time: in blue once elapsed time is
      * being counted.
      */
     private void updateTimeLabel() {
        if(preparing){
            tvRight.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvRight.setText("Time:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    /**
     * Handles the bound comment, back, answer, play, next and speed buttons.
     */
    @OnClick({R.id.tv_answer1,R.id.iv_left, R.id.tv_answer, R.id.iv_audio_play, R.id.iv_next, R.id.tv_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the comment popup that is built after the first question request finishes.
            case R.id.tv_answer1:
                showPopup();
                break;
            // Records the practice result through the base class before closing.
            case R.id.iv_left:
                setPracticeResult();
                finish();
                break;
            case R.id.tv_speed:
                // Cycles 1.0, 1.2, 1.5, 0.8 and back to 1.0, keyed on the label text, which is
                // also the value onDestroy saves.
                switch (tvSpeed.getText().toString()) {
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
                if(playerManager.isPlaying()){
                    playerManager.changeplayerSpeed(playbackSpeed);
                } else {
                    // Before playback starts, the track is loaded again at the new speed because
                    // it has not begun playing yet. After preparation, a paused track has its
                    // speed changed in place.
                    if(preparing){
                        if(chooseData != null && chooseData.getData() != null && chooseData.getData().getDatas() != null && chooseData.getData().getDatas().size() > 0){
                            playAudio(chooseData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                        }
                    } else {
                        playerManager.changeplayerSpeed(playbackSpeed);
                    }
                }
                break;
            // addPracticeCount runs on every tap, even after a failed load.
            case R.id.tv_answer:
                addPracticeCount();
                if (!requestFailed) {
                    // The adapter's multiSelect marks the answers as revealed. Hiding them
                    // re-enables option taps, while revealing them pauses the audio and locks the
                    // selection.
                    if (adapter.getMultiSelect()) {
                        adapter.setMultiSelect(false);
                        tvAnswer.setText(R.string.Answer);
                        selectable = true;
                        adapter.setData(questionList);
                    } else {
                        if(playerManager.isPlaying()){
                            playerManager.pause();
                            completed=false;
                            ivPlay.setImageResource(R.drawable.play2_0501);
                        }
                        selectable = false;
                        adapter.setMultiSelect(true);
                        tvAnswer.setText(R.string.Hide);
                        adapter.setData(questionList);
                    }
                }
                break;
            case R.id.iv_next:
                if (!requestFailed) {
                    // Advances only while both the server count and the local list allow it; with
                    // showPage 4 and showPageAll 5, the second check fails and the last-problem
                    // toast shows.
                    if (pageNo < questionIndex) {
                        //如果当前小标号小于数据大小才往下一道题走
                        if (showPage < showPageAll - 1) {
                            showPage++;
                            EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                            // The next page number comes from the title list at the new position,
                            // so it need not be pageNo + 1.
                            pageNo = titlesData.getData().get(showPage).getOrderId();
                            handler.removeMessages(13);
                            handler.removeMessages(12);
                            commentAdapter.clear();
                            commentPage = 1;
                            // Stops the countdown and timer, empties comments back to page 1 and
                            // saves the new pageNo before loading it.
                            getSharedPreferences("data", 4).edit().putInt("McsPager",pageNo).commit();
                            bindContent();
                        } else {
                            showToast(lastProblemText);
                            return;
                        }
                    } else {
                        showToast(lastProblemText);
                    }
                } else {
                    // After a failed load, the next button reloads the current question instead of
                    // advancing.
                    bindContent();
                }
                break;
            // Four cases, in order: a failed load reloads, a player error retries the audio,
            // preparation is skipped so playback starts now, and otherwise play and pause toggle.
            case R.id.iv_audio_play:
                if (!requestFailed) {
                    if(!playError){
                        if(preparing){
                            preparing = false;
                            updateTimeLabel();
                            ivPlay.setImageResource(R.drawable.stop2_0501);
                            playerManager.startPlay();
                            startProgressUpdates();
                            MobclickAgent.onEvent(this, "Exercise_l_mcs_next");
                            handler.removeMessages(13);
                            // 开始计时+1s
                            timerMessage = Message.obtain(handler, 12);
                            timerMessage.sendToTarget();
                        } else {
                            if (playerManager.isPlaying()) {
                               playerManager.pause();
                                completed = false;
                                ivPlay.setImageResource(R.drawable.play2_0501);
                            } else {
                                startProgressUpdates();
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.stop2_0501);
                            }
                        }
                    } else {
                        // With question data held, only the audio is retried; otherwise the whole
                        // question is reloaded.
                        if (onDialogDismissed()) {
                            playAudio(chooseData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                        } else {
                            bindContent();
                        }
                    }
                } else {
                    //网络请求请求出错重新请求数据
                    bindContent();
                }
                break;
        }
    }

    //展示所有的试题，以及高亮显示对的试题
    private void showQuestions(String json, String rightIndex) {
        // The question field holds a JSON array, so it is wrapped as {"question": ...} for Gson to
        // map it onto QuestionData's question list.
        String json1 = "{\"question\":" + json + "}";
        QuestionData data = GsonUtil.fromJson(json1, QuestionData.class);
        if (data != null && ValidateUtil.isCollectionNotEmpty(data.getQuestion())) {
            questionList.clear();
            questionList.addAll(data.getQuestion());
            // rightIndex is one-based: "2" marks questionList.get(1) as the answer. A non-numeric
            // value throws NumberFormatException, and a value outside 1 to the option count throws
            // IndexOutOfBoundsException.
            questionList.get(Integer.valueOf(rightIndex) - 1).setAnswer(true);
        }
        // Runs even when parsing yields nothing, re-showing whatever options the list still holds.
        adapter.setData(questionList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the label text, which initData matches against its four speed values on the next
        // start.
        PreferencesUtil.putString(this, "speed", tvSpeed.getText().toString());
        getSharedPreferences("data", 4).edit().putInt("McsPager",pageNo).commit();
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page resume and pause to the analytics SDK.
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
        /**
         * 初始化 ButterKnife
         */
        ButterKnife.bind(this);

    }
    /**
     * 初始化控件 评论弹窗
     */
    private void initCommentPopup() {
        // Built once, when the first question request finishes. With HttpUrl.ratio above 1.95 it
        // takes the decor view's current pixel size; otherwise it matches the parent.
        commentPopup = new PopupWindow(this);
        if(HttpUrl.ratio > 1.95){
            commentPopup.setWidth(getWindow().getDecorView().getWidth());
            commentPopup.setHeight(getWindow().getDecorView().getHeight());
        } else {
            commentPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            commentPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        }
        commentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style20, null);
        commentPopup.setContentView(commentView);
        // Puts a translucent dark backdrop over the screen; SOFT_INPUT_ADJUST_NOTHING keeps the
        // list from resizing when the keyboard opens.
        commentPopup.setBackgroundDrawable(new ColorDrawable(0x23000000));
        commentPopup.setOutsideTouchable(false);
        commentPopup.setFocusable(true);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        commentAdapter = new PracticeDetailAdapter3(this, this);
        commentList = commentView.findViewById(R.id.comment_vp);
        commentList.setAdapter(commentAdapter);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is manual: with auto-load off and this activity as the handler, onLoadMore is
        // called for the next page.
        commentList.getLoadMoreContainer().setAutoLoadMore(false);
        commentList.setNumberBeforeMoreIsCalled(1);
        commentList.setLoadMoreHandler(this);
        noDataView = commentView.findViewById(R.id.no_data);
        ImageView closeView = commentView.findViewById(R.id.iv_back);
        // This local shadows the commentView field and is the send button; the field is the
        // popup's root view.
        TextView commentView = this.commentView.findViewById(R.id.tv_send_msg);
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing a comment needs a logged-in user; otherwise the login screen opens.
                if (AppContext.isLogin) {
                    showCommentInput();
                } else {
                    LoginActivity.openLogin(MCSActivity.this, true);
                }
            }
        });

        // Closing the list also dismisses any open reply input.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentPopup.dismiss();
                if (replyPopup != null) {
                    replyPopup.dismiss();
                }
            }
        });
        commentPopup.setAnimationStyle(R.style.popwin_anim_style);
        // Loads the current commentPage for questionId.
        loadComments();
    }
    /**
     * 显示评论弹窗
     */
    private void showPopup() {
        View v = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        commentPopup.showAsDropDown(v);
    }
    @Override
    public void onItemClick(View view, int position) {
        // Routes taps from comment rows (more, reply and like) and from answer options by the id
        // of the tapped view.
        switch (view.getId()) {
            case R.id.iv_dynamicComment: {
                //更多
                final CommentBean comment = commentAdapter.getItem(position);
                List<String> deleteList = new ArrayList<>();
                deleteList.add(deleteText);
                ShowPopWinowUtil.showDialog(MCSActivity.this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (i == 0) {
                            //删除评论
                            OkGo.<String>get(HttpUrl.delCommentsUrl2)
                                    .tag(requestTag)
                                    .params("commentId", comment.getId())
                                    .params("type", 0)
                                    .params("postId", questionId)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            BaseData result = GsonUtil.fromJson(response.body(), BaseData.class);
                                            // A missing body or a non-zero code leaves the list
                                            // unchanged.
                                            if (result == null || result.getCode() != 0) {
                                                showToast("请求失败，请稍后重试");
                                                return;
                                            }
                                            commentAdapter.remove(position);
                                            showToast(deletedText);
                                            // Removing the last comment swaps the list for the
                                            // empty view.
                                            if (commentAdapter.getDataList().size() == 0) {
                                                noDataView.setVisibility(View.VISIBLE);
                                                commentList.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                        }
                    }
                }, deleteList);
                break;
            }
            case R.id.iv_msg_comment:
                //评论
                if (AppContext.isLogin) {
                    // A reply carries the comment's id, and the position supplies the author name
                    // for the input hint.
                    final CommentBean comment = commentAdapter.getItem(position);
                    showReplyInput(comment.getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.iv_msg_like:
                if (AppContext.isLogin) {
                    //喜欢
                    final CommentBean comment = commentAdapter.getItem(position);
                    // Liking needs login, and the row updates only after the server accepts the
                    // like.
                    likeComment(comment.getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.single_l:
                // Single selection: checking option 2 after option 0 unchecks option 0 first. Taps
                // are ignored while answers are revealed.
                if (selectable) {
                    if (selectedIndex != -1) {
                        //上一次选择的
                        questionList.get(selectedIndex).setCheck(false);
                    }
                    questionList.get(position).setCheck(true);
                    selectedIndex = position;
                    adapter.setData(questionList);
                }
                break;
        }
    }
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The page is raised before the request; loadComments lowers it again if that request
        // fails.
        commentPage++;
        loadComments();
    }

    /**
     * 显示回复输入框
     */
    private void showReplyInput(final long commentId, int position) {
        // Shows a bottom input popup over the play button's window and posts its text as a reply
        // to commentId.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input_reply, null);
        EditText inputText = view.findViewById(R.id.et_message);
        inputText.setTextIsSelectable(true);
        inputText.requestFocus();
        TextView confirmView = view.findViewById(R.id.tv_confirm);
        // A commentId of 0 labels the button Comment; any other id labels it Reply and, when the
        // position is known, sets the hint to Reply@author.
        if (commentId == 0) {
            confirmView.setText(R.string.Comment);
        } else {
            confirmView.setText(R.string.Reply);
            if (position != -1) {
                inputText.setHint(replyText+"@" + commentAdapter.getItem(position).getAuthorName());
            }
        }
        if (!TextUtils.isEmpty("")) {
            inputText.setText("");
            inputText.setSelection(0);
        }
        // Kept in replyPopup so that the comment list's close button can dismiss it too.
        replyPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        replyPopup.setFocusable(true);
        replyPopup.setBackgroundDrawable(new PaintDrawable());
        replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        replyPopup.showAtLocation(ivPlay, Gravity.BOTTOM, 0, 0);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msgText = inputText.getText().toString();
                // Blank or whitespace-only text is not sent, but the popup closes either way;
                // replies always pass authorSync 1.
                if (!TextUtils.isEmpty(msgText.trim())) {
                    postComment(msgText, commentId, 1);
                }
                replyPopup.dismiss();
            }
        });
        // toggleSoftInput shows the keyboard for the focused field.
        InputMethodManager imm = (InputMethodManager) MCSActivity.this.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * 显示评论输入框
     */
    private void showCommentInput() {
        // Top-level comment input. A one-element array holds the sync choice so that the lambdas
        // can change it. A value of 1 shows the unchecked icon and 2 the checked one, and each
        // toggle is saved under comment_sync_social, which defaults to 1.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input_comment, null);
        EditText et = view.findViewById(R.id.et_message);
        et.setTextIsSelectable(true);
        ImageView ivChoose = view.findViewById(R.id.iv_choose);
        final int[] syncSocialMedia = new int[]{PreferencesUtil.getInt(this, "comment_sync_social", 1)};
        if (syncSocialMedia[0] == 1) {
            ivChoose.setImageResource(R.drawable.icon_unchioce190906);
        } else {
            ivChoose.setImageResource(R.drawable.icon_choice190906);
        }
        view.findViewById(R.id.rl_sync).setOnClickListener(v -> {
            if (syncSocialMedia[0] == 1) {
                syncSocialMedia[0] = 2;
                ivChoose.setImageResource(R.drawable.icon_choice190906);
                PreferencesUtil.putInt(this, "comment_sync_social", 2);
            } else {
                syncSocialMedia[0] = 1;
                ivChoose.setImageResource(R.drawable.icon_unchioce190906);
                PreferencesUtil.putInt(this, "comment_sync_social", 1);
            }
        });
        TextView confirmView = view.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty("")) {
            et.setText("");
            et.setSelection(0);
        }
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new PaintDrawable());
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        pop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        confirmView.setOnClickListener(clickedView -> {
            String content = et.getText().toString();
            // Posts as a top-level comment, commentId 0, with the current sync value; blank text
            // only closes the popup.
            if (!TextUtils.isEmpty(content.trim())) {
                postComment(content, 0, syncSocialMedia[0]);
            }
            pop.dismiss();
        });
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) MCSActivity.this.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * 提交一个回复
     */
    private void postComment(String text, long commentId, int authorSync) {
        // Sends the text, the target comment id (0 for top level), questionId and the sync value
        // as JSON. On success, the server's new comment goes to the top of the list and the list
        // is shown.
        OkGo.<String>post(HttpUrl.questionsCommentAddUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new PostPracticeCommentBody(text, commentId, questionId, authorSync)))
                .execute(new NetCallback<CommentAddData>(this) {
                    @Override
                    protected void onCallResponse(CommentAddData response) {
                        CommentAddData data = response;
                        showToast(successText);
                        commentList.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        CommentBean resultBean = data.getData();
                        commentAdapter.add(resultBean, 0);
                        if (commentList != null) {
                            // The list now holds one extra row. With 10 rows on page 1, 11 > 1 *
                            // 10 keeps load-more enabled; with 5 rows, 6 disables it.
                            if (commentAdapter.getDataList().size() > commentPage * 10) {
                                commentList.loadMoreFinish(false, true);
                            } else {
                                commentList.loadMoreFinish(false, false);
                            }
                        }
                    }
                    @Override
                    protected void onAfter() {
                    }

                    @Override
                    protected void onCallError(int error, String tips, Call call, Exception e) {
                        showToast(tips);
                    }
                });
    }

    /**
     * 加载评论
     */
    private void loadComments() {
        // Fetches page commentPage of questionId's comments, ten per page. Page 1 replaces the
        // list and later pages append to it.
        OkGo.<String>get(HttpUrl.questionsCommentListUrl)
                .tag(requestTag)
                .params("questionsId", questionId)
                .params("page", commentPage)
                .params("perPage", 10)
                .execute(new NetCallback<PracticeCommentData>(this) {
                    @Override
                    protected void onCallResponse(PracticeCommentData response) {
                        PracticeCommentData data = response;
                        Log.i("BaseAudioActivity","onCallResponse: "+ GsonUtil.toJson(data));
                        List<CommentBean> commentList;
                        // The local commentList shadows the field, so the view is reached as
                        // MCSActivity.this.commentList.
                        if (data.getCode() == 0) {
                            commentList = data.getData();
                            if (commentPage == 1) {
                                if (!ValidateUtil.isCollectionNotEmpty(commentList)) {
                                    noDataView.setVisibility(View.VISIBLE);
                                } else {
                                    noDataView.setVisibility(View.GONE);
                                    MCSActivity.this.commentList.setVisibility(View.VISIBLE);
                                }
                                commentAdapter.update(commentList);
                            } else {
                                if (ValidateUtil.isCollectionNotEmpty(commentList)) {
                                    commentAdapter.addAll(commentList);
                                }
                            }
                            // A short page ends load-more. A full page of exactly 10 keeps it on,
                            // so the following load may return nothing; a null list also keeps it
                            // on.
                            if (commentList != null && commentList.size() < 10) {
                                //没有更多的了
                                if (MCSActivity.this.commentList != null) {
                                    MCSActivity.this.commentList.loadMoreFinish(false, false);
                                }
                            } else {
                                if (MCSActivity.this.commentList != null) {
                                    MCSActivity.this.commentList.loadMoreFinish(false, true);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onAfter() {
                    }

                    @Override
                    protected void onCallError(int error, String tips, Call call, Exception e) {
                        // Undoes onLoadMore's increment so that a retry asks for the same page;
                        // page 1 is left as it is.
                        if (commentPage > 1) {
                            commentPage--;
                        }
                        showToast(tips);
                    }
                });
    }
    /**
     * 点赞
     */
    private void likeComment(long id, int position) {
        // Sends the like, then marks the row liked and adds one to its count only if it was not
        // liked yet; the row is redrawn either way.
        OkGo.<String>post(HttpUrl.questionsCommentLikeUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new PracticeCommentBody(id, questionId)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    protected void onCallResponse(BaseData response) {
                        BaseData data = response;
                        if (commentAdapter.getItem(position).getLike() == 0) {
                            commentAdapter.getItem(position).setLike(1);
                            int likeCount = commentAdapter.getItem(position).getLikeCount();
                            commentAdapter.getItem(position).setLikeCount(++likeCount);
                        }
                        commentAdapter.refreshItem(position);
                    }

                    @Override
                    protected void onCallError(int error, String tips, Call call, Exception e) {
                        showToast(tips);
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }
}
