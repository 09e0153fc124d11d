/*
 * Runs one listening fill-in-the-blank question at a time and hosts a comment popup for it.
 * bindContent fetches the question by intent id or by pageNo and stores the reply in
 * fillBlankData; only the first element of its data list is ever used. A successful load prepares
 * the audio and starts message 13, a preparation countdown. When the countdown ends, or the user
 * taps play, playback starts along with message 11 (progress) and message 12 (elapsed time). The
 * comment popup and its adapter are created only when the first load finishes. pageNo is saved
 * under FibPager so the screen can resume there.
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
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.utils.DensityUtil;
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
import com.lormetix.client.entity.listening.FillBlankData;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.PracticeListenWaintEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.experience.adapter.PracticeDetailAdapter3;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseAudioActivity;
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
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

//听力填空
@Route(path = "/practice/FIBActivity")
public class FIBActivity extends BaseAudioActivity implements LoadMoreHandler, ItemClickListener {
    @BindView(R.id.rl_times)
    RelativeLayout rlTimes;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_surTime)
    TextView tvSurTime;
    @BindView(R.id.tv_surType)
    TextView tvSurType;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.ll_videoTitle)
    LinearLayout llVideoTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_audio_play)
    ImageView ivPlay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_problemNum)
    TextView tvProblemNum;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_recordTime)
    TextView tvRecordTime;
    @BindView(R.id.tv_recordHint)
    TextView tvRecordHint;
    /**
     * Shows the passage with its blanks; renderPassage switches it between the blank form and the
     * form with answers filled in.
     */
    @BindView(R.id.tv_question)
    FillBlankView tvQuestion;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.asq_cl)
    TextView asqCl;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_caoZaLine)
    TextView tvCaoZaLine;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.iv_caoZaYin)
    ImageView ivCaoZaYin;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.ll_icon_layout)
    LinearLayout llIconLayout;
    @BindView(R.id.rl_bottomChoose)
    LinearLayout rlBottomChoose;
    @BindView(R.id.tv_lastclick)
    TextView tvLastclick;
    @BindView(R.id.asq_cl2)
    TextView asqCl2;
    @BindView(R.id.tv_answer1)
    TextView tvAnswer1;
    @BindView(R.id.ll_settingOld)
    LinearLayout llSettingOld;
    @BindView(R.id.tv_settingNew)
    TextView tvSettingNew;
    /**
     * Opened by the float button at a computed height and closed by every bindContent; its
     * listener hides the float button while it is open.
     */
    @BindView(R.id.mSplit)
    SplitView mSplit;
    @BindView(R.id.mDismiss)
    ShadowRelativeLayout mDismiss;
    @BindView(R.id.mContent)
    TextView mContent;
    @BindView(R.id.mMessage)
    TextView mMessage;
    @BindView(R.id.mAnswer)
    RelativeLayout mAnswer;
    @BindView(R.id.mAnswerDismiss)
    TextView mAnswerDismiss;
    @BindView(R.id.inner_handle)
    ImageView innerHandle;
    @BindView(R.id.innerPrimary)
    NestedScrollView innerPrimary;

    /**
     * True while renderPassage(true) is showing the answers; the answer button flips it together
     * with its label, and every successful load sets it back to false.
     */
    private boolean mAnswerShow = false;
    /**
     * Parsed reply of the latest question request, kept even when it is empty or could not be
     * parsed; onDialogDismissed() tests it before the load and play paths read the first entry of
     * getData().getDatas().
     */
    private FillBlankData fillBlankData;
    private String collectSuccessText, cancelCollectText, lastProblemText, replyText, deletedText, successMessage,
            deleteText;
    @BindView(R.id.floatButton)
    DragFloatActionButton floatButton;
    /**
     * Set by the player's onError callback and cleared by playAudio; while set, the play button
     * reloads the audio instead of pausing or resuming.
     */
    private boolean isError = false;
    /**
     * Reset at the start of each bindContent and set when a load fails on the network or returns
     * no usable question; while set, the next and play buttons retry bindContent, and the answer
     * button only counts the tap.
     */
    private boolean isFailedRequest = false;
    /**
     * True from the start of bindContent until the countdown reaches zero or the user taps play;
     * updateTimeLabel and the message 12 and 13 cases branch on it.
     */
    private boolean isReadying = true;
    /**
     * Seconds left in the preparation countdown, loaded from the question's getAudioPlayAfter()
     * and lowered by one on each message 13.
     */
    private int kaoshiTime = 0;
    /**
     * Elapsed seconds for message 12; each tick shows the current value and then raises it, and
     * bindContent resets it to 0.
     */
    private int runTime = 0;
    private Message readyMessage, msgSlide, msg13;
    private ScreenListener screenListener;
    /**
     * Question id from the launching intent; -1 means bindContent requests by pageNo instead. It
     * is set back to -1 after a successful id load and by message 1004.
     */
    private int onjectId = -1;
    /**
     * Stays 0 until the first load finishes. That first onFinish builds the comment popup and
     * raises it to 1, and later finishes only reload comments.
     */
    private int erroeTime = 0;
    /**
     * Comment list popup, built once by initCommentPopup and shown again each time by
     * showCommentPopup.
     */
    private PopupWindow popupWindow;
    private OptimumRecyclerView lvCommentList;
    /**
     * The most recent reply input popup, kept so the list popup's back button can close it as
     * well.
     */
    private PopupWindow hfPopupWindow;
    /**
     * Filtered post HTML of the current question; the float button is visible only when this is
     * non-empty, and mContent then renders it.
     */
    private String postContent;
    /**
     * Assigned only in initCommentPopup, so it exists only after the first question load has
     * finished.
     */
    private PracticeDetailAdapter3 mCommentListAdapter;
    /**
     * 1-based page of comments last requested, at 10 comments per page; onLoadMore raises it and a
     * failed comment load lowers it again.
     */
    private int allPage = 1;
    private TextView tvNoComment;
    /**
     * Draft text shared by both input popups: each keystroke stores it, confirming clears it, and
     * a failed post puts the sent text back.
     */
    private String saveContent;
    private boolean isFinish = false;

    /**
     * Drives the screen's timers on the inherited handler. Message 11 reschedules itself every 500
     * ms, message 13 every second while counting down, and message 12 every second once out of the
     * prepare state. The two later cases react to collecting and to choosing a question.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 11://进度
                // Player exceptions are caught so the reschedule below still runs. tvStart shows
                // time left: a duration of 60000 at position 15000 passes 45000 to formatDuration.
                try {
                    sbProgress.setProgress(playerManager.getCurrentTime());
                    int remaining = playerManager.getTimeLong() - playerManager.getCurrentTime();
                    tvStart.setText(formatDuration(remaining));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            case 12://考试计时
                // The label colour is refreshed on every tick. Counting runs only outside the
                // prepare state, and the value is shown before it is raised, so the first tick
                // shows formatDuration(0). The event is posted on the tick that shows 90 seconds,
                // as runTime goes from 90 to 91. Because bindContent resets runTime, this happens
                // at most once per loaded question.
                updateTimeLabel();
                if (!isReadying) {
                    String at = formatDuration(runTime * 1000);
                    tvSurTime.setText(at);
                    runTime++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                    if (runTime == 91) {
                        EventBus.getDefault().post(new PracticeListenWaintEvent(1.5));
                    }
                }

                break;
            case 13://准备计时
                // Trace with kaoshiTime 3: the immediate first tick shows 3000 and leaves 2, then
                // 2000 leaves 1, then 1000 leaves 0. The fourth tick, about 3 seconds in, finds 0,
                // so it leaves the prepare state, starts playback and progress, and queues message
                // 12 one second later. A value of 0 starts playback on the very first tick.
                if (kaoshiTime <= 0) {
                    isReadying = false;
                    ivPlay.setImageResource(R.drawable.stop2_0501);
                    playerManager.startPlay();
                    startProgressTimer();
                    handler.removeMessages(13);
                    handler.sendEmptyMessageDelayed(12, 1000);
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // This is checked after the branch above, so the tick that ends the countdown has
                // already cleared isReadying and does not put a 0 on the label.
                if (isReadying) {
                    String remainingText = formatDuration(kaoshiTime * 1000);
                    tvSurTime.setText(remainingText);
                }
                kaoshiTime--;
                break;
            case 261747://收藏
                // Flips the current question's collection flag between 0 and 1 and swaps the icon
                // to match; a toast appears only when it becomes collected.
                if (fillBlankData.getData().getDatas().get(0).getIsCollection() == 0) {
                    fillBlankData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    fillBlankData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            case 1004:
                // Reloads the question for the current pageNo. It stops both timers and sets
                // onjectId to -1 so the load goes by page. It returns the comments to page 1 and
                // saves pageNo under FibPager before reloading. Because it calls g() on
                // mCommentListAdapter, it needs initCommentPopup to have run.
                handler.removeMessages(13);
                handler.removeMessages(12);
                onjectId = -1;
                mCommentListAdapter.g();
                allPage = 1;
                MobclickAgent.onEvent(this, "Exercise_l_fib_chose");
                SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
                sp.edit().putInt("FibPager", pageNo).commit();
                selectAllTab(tvLastclick, tvProblemNum);
                applyTitleData();
                bindContent();
                break;

        }
    }

    @Override
    protected void readArguments(Bundle state) {
        super.readArguments(state);
        pageNo = state.getInt("pageNo", 1);
        filterColor = state.getInt("color", 0);
        lastClick = state.getInt("lastClick", 0);
        showPage = state.getInt("showPgaer", 0);
        showPageAll = state.getInt("showPgaerAll", 1);
        Log.i("BaseAudioActivity", "showPgaerAll = " + showPageAll);
        order = state.getInt("order", 0);
        speechType = state.getInt("seType", 1);
        describeScreen = state.getInt("diScreen", 0);
        sourceActivity = state.getString("selectIntentTag");
        SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        sp.edit().putInt("FibPager", pageNo).commit();
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectText = getResources().getString(R.string.cancel_collection);
        lastProblemText = getResources().getString(R.string.last_problem);
        replyText = getResources().getString(R.string.Reply);
        deletedText = getResources().getString(R.string.deleted_successfully);
        successMessage = getResources().getString(R.string.Success_message);
        deleteText = getResources().getString(R.string.Delete);
        parentCode = "listening";
        questionCode = "lFillInTheBlanks";
        // The label saved by onDestroy selects playbackSpeed. A label outside the four cases
        // leaves both playbackSpeed and the tvSpeed text unchanged.
        String speedLabel = PreferencesUtil.getString(this, "speed", "x1.0");
        switch (speedLabel) {
            case "x0.8"://0.8
                playbackSpeed = (float) 0.8;
                tvSpeed.setText("x0.8");
                break;
            case "x1.0"://1.0
                tvSpeed.setText("x1.0");
                playbackSpeed = (float) 1.0;
                break;
            case "x1.2"://1.2
                tvSpeed.setText("x1.2");
                playbackSpeed = (float) 1.2;
                break;
            case "x1.5"://1.5
                playbackSpeed = (float) 1.5;
                tvSpeed.setText("x1.5");
                break;
        }
        SharedPreferences sp = this.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        //接收跳转传值
        Bundle extras = getIntent().getExtras();
        // An id extra switches the first load to by-id mode; Integer.parseInt throws
        // NumberFormatException if the extra is not numeric.
        if (extras != null) {
            String id = extras.getString("id");
            if (id != null) {
                onjectId = Integer.parseInt(id);
            }
        }
        // With an id, lastClick comes from jijing_current_hot; otherwise it comes from the
        // per-question key, which here is listeninglFillInTheBlankslastClick.
        if (onjectId != -1) {
            lastClick = sp.getInt("jijing_current_hot", 0);
        } else {
            lastClick = sp.getInt(parentCode + questionCode + "lastClick", 0);
        }

        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        tvTitle.setText("FIB");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //进度改变监听
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Runs for user drags and also for the progress updates from message 11, so the
                // remaining-time label follows both.
                tvStart.setText(formatDuration(playerManager.getTimeLong() - i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player seeks only when the thumb is released; during the drag only the label
                // changes.
                int progress = seekBar.getProgress();
                playerManager.playToOffset(progress);
                tvStart.setText(formatDuration(playerManager.getTimeLong() - progress));
            }
        });
        playerManager.setCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {

                // The seek bar's maximum is the full duration, so its progress can be passed
                // straight to playToOffset. This callback also closes the loading dialog.
                sbProgress.setMax(playerManager.getTimeLong());
                tvStart.setText(formatDuration(playerManager.getTimeLong()));
                dismissLoading();
            }

            @Override
            public void onComplete() {
                // Stops the progress loop and resets the bar and label to the start; the
                // elapsed-time message 12 is not removed here.
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.play2_0501);
                sbProgress.setProgress(0);
                tvStart.setText(formatDuration(0));
                isFinish = true;
            }

            @Override
            public void onError() {
                showToast("\u97f3\u4e50\u64ad\u653e\u5931\u8d25\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                // Setting isError makes the next play tap call playAudio again instead of
                // resuming.
                isError = true;
            }

            @Override
            public void onStop() {

            }
        });
        updateTimeLabel();
        bindContent();
        // The float button is hidden while the split panel is open and shown again when it closes.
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

        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                // Screen-off pauses only when audio is playing, but the play icon is reset in
                // every case so it matches a stopped player.
                if (null != playerManager && playerManager.isPlaying()) {
                    try {
                        playerManager.pause();
                        isFinish = false;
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
    protected int getLayoutId() {
        return R.layout.activity_hearing_fib;
    }

    @Override
    protected void bindContent() {
        if (mSplit != null) {
            mSplit.close();
        }
        ivPlay.setImageResource(R.drawable.play2_0501);
        onRecordStart();
        kaoshiTime = 0;
        runTime = 0;
        // Clearing with null drops messages 11, 12 and 13 together, so timers from the previous
        // question cannot keep ticking into the new one.
        handler.removeCallbacksAndMessages(null);
        isFailedRequest = false;
        isReadying = true;
        showLoadingDialog();
        // An id from the launching intent takes priority over pageNo. onFinish sets onjectId back
        // to -1 once a load succeeded, so every later load but a retry goes by page.
        if (onjectId != -1) {
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "lFillInTheBlanks"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("id", onjectId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            fillBlankData = GsonUtil.fromJson(response.body(), FillBlankData.class);
                            // A reply with a first entry sets up the question. pageNo is taken
                            // from that entry's orderId, so later page loads and the saved
                            // FibPager continue from this question.
                            if (onDialogDismissed()) {
                                questionIndex = fillBlankData.getData().getCount();
                                pageNo = fillBlankData.getData().getDatas().get(0).getOrderId();
                                questionId = fillBlankData.getData().getDatas().get(0).getId();
                                hotLevel = fillBlankData.getData().getDatas().get(0).getHot();
                                tvSpeed.setText("x" + playbackSpeed);
                                mAnswerShow = false;

                                // Render and titles come first. The audio is then prepared at the
                                // current speed, and message 13 is sent at once so the countdown
                                // starts from getAudioPlayAfter() seconds.
                                renderPassage(false);
                                applyTitleData();
                                updateProblemNum();
                                playAudio(fillBlankData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                                kaoshiTime = fillBlankData.getData().getDatas().get(0).getAudioPlayAfter();
                                updateTimeLabel();
                                readyMessage = Message.obtain(handler, 13);
                                readyMessage.sendToTarget();
                                collectState = fillBlankData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(fillBlankData.getData().getDatas().get(0).getColor(), ivCollect);
                                postContent = fillBlankData.getData().getDatas().get(0).getPostContentFiltered();
                                // With no post text the float button is hidden and mContent is
                                // cleared, so text from the previous question is not left behind.
                                if (postContent == null || postContent.isEmpty()) {
                                    floatButton.setVisibility(View.GONE);
                                    mContent.setText("");
                                } else {
                                    floatButton.setVisibility(View.VISIBLE);
                                    mContent.setText(Html.fromHtml(postContent));
                                    mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                                }
                            } else {
                                // An empty or unparsable reply counts as a failed load: the
                                // server's msg is shown when the body parsed, and a generic
                                // message otherwise.
                                isFailedRequest = true;
                                if (ValidateUtil.isNotNull(fillBlankData)) {
                                    showToast(fillBlankData.getMsg());
                                } else {
                                    showToast("\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                                }
                            }
                            // Posted after every successful HTTP reply, whether or not it
                            // contained a question.
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // A network failure marks the load as failed, so the next or play
                            // button retries the same request.
                            isFailedRequest = true;
                            showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u72b6\u6001\u540e\u91cd\u8bd5...");
                            dismissLoading();
                        }

                        @Override
                        public void onFinish() {
                            // Runs after both success and error. Only a successful id load resets
                            // onjectId, so a failed one is retried by id.
                            dismissLoading();
                            if (!isFailedRequest) {
                                onjectId = -1;
                            }
                            // The first finished load builds the comment popup, which loads page 1
                            // itself. Later loads fetch comments for the new question at the
                            // current allPage, which callers reset to 1 before reloading.
                            if (erroeTime == 0) {
                                initCommentPopup();
                                erroeTime++;
                            } else {
                                loadComments();
                            }
                        }
                    });

        } else {

            // Same setup as the id branch, except that pageNo is kept as sent and onjectId is
            // never touched.
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "lFillInTheBlanks"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("pageNo", pageNo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            fillBlankData = GsonUtil.fromJson(response.body(), FillBlankData.class);
                            if (onDialogDismissed()) {
                                questionIndex = fillBlankData.getData().getCount();
                                mAnswerShow = false;
                                questionId = fillBlankData.getData().getDatas().get(0).getId();
                                hotLevel = fillBlankData.getData().getDatas().get(0).getHot();

                                tvSpeed.setText("x" + playbackSpeed);
                                renderPassage(false);
                                applyTitleData();

                                updateProblemNum();

                                playAudio(fillBlankData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                                kaoshiTime = fillBlankData.getData().getDatas().get(0).getAudioPlayAfter();
                                updateTimeLabel();
                                readyMessage = Message.obtain(handler, 13);
                                readyMessage.sendToTarget();
                                collectState = fillBlankData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(fillBlankData.getData().getDatas().get(0).getColor(), ivCollect);
                                postContent = fillBlankData.getData().getDatas().get(0).getPostContentFiltered();
                                if (postContent == null || postContent.isEmpty()) {
                                    floatButton.setVisibility(View.GONE);
                                    mContent.setText("");
                                } else {
                                    floatButton.setVisibility(View.VISIBLE);
                                    mContent.setText(Html.fromHtml(postContent));
                                    mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                                }

                            } else {
                                // A failed page load writes 1 under FibPager, so the next read of
                                // that key starts from the first page.
                                SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
                                sp.edit().putInt("FibPager", 1).commit();
                                isFailedRequest = true;
                                if (ValidateUtil.isNotNull(fillBlankData)) {
                                    showToast(fillBlankData.getMsg());
                                } else {
                                    showToast("\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                                }
                            }
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            isFailedRequest = true;
                            showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u72b6\u6001\u540e\u91cd\u8bd5...");
                            dismissLoading();
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            if (erroeTime == 0) {
                                initCommentPopup();
                                erroeTime++;
                            } else {
                                loadComments();
                            }
                        }
                    });
        }
    }

    //播放音频
    private void playAudio(String url, float speed) {
        // The error flag is cleared before each play attempt, so only a new onError sets it again.
        isError = false;
        playerManager.play(url, speed);
    }

    private void onRecordStart() {
        // Shows the duration the player reports at this moment, before the new question's audio is
        // loaded.
        sbProgress.setProgress(0);
        tvStart.setText(formatDuration(playerManager.getTimeLong()));
    }

    /**
     * Single click handler for the seven bound views, dispatched on the view id.
     */
    @OnClick({R.id.iv_audio_play, R.id.iv_next, R.id.iv_left, R.id.tv_speed, R.id.tv_answer, R.id.tv_answer1, R.id.floatButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                setPracticeResult();
                finish();
                break;
            //下一题
            case R.id.iv_next:
                // After a failed load the button retries the same question. Otherwise it advances
                // only while pageNo < questionIndex and showPage < showPageAll - 1. For example,
                // with showPageAll 5, showPage 3 moves to 4, and at 4 the last-problem toast
                // appears.
                if (!isFailedRequest) {
                    if (pageNo < questionIndex) {
                        if (showPage < showPageAll - 1) {
                            showPage++;
                            EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                            // The next pageNo is read from titlesData at the new showPage, so the
                            // order follows the list instead of pageNo + 1.
                            pageNo = titlesData.getData().get(showPage).getOrderId();
                            handler.removeMessages(13);
                            handler.removeMessages(12);
                            // Calls g() on the comment adapter and resets allPage before
                            // bindContent, which needs the popup built by the first load.
                            mCommentListAdapter.g();
                            allPage = 1;
                            SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
                            sp.edit().putInt("FibPager", pageNo).commit();
                            bindContent();
                        } else {
                            showToast(lastProblemText);
                        }
                    } else {
                        showToast(lastProblemText);
                    }
                } else {
                    bindContent();
                }
                break;
            //播放或者暂停
            case R.id.iv_audio_play:
                // Branches in order: a failed load reloads the question; a player error reloads
                // the audio; the prepare state starts playback now; otherwise the tap pauses or
                // resumes.
                if (!isFailedRequest) {
                    if (!isError) {
                        // Tapping during the countdown skips the rest of it. Message 12 is sent
                        // with no delay here, while the countdown path queues it 1000 ms later.
                        if (isReadying) {
                            isReadying = false;
                            updateTimeLabel();
                            ivPlay.setImageResource(R.drawable.stop2_0501);
                            playerManager.startPlay();
                            startProgressTimer();
                            MobclickAgent.onEvent(this, "Exercise_l_fib_next");
                            handler.removeMessages(13);
                            msg13 = Message.obtain(handler, 12);
                            msg13.sendToTarget();
                        } else {
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                isFinish = false;
                                ivPlay.setImageResource(R.drawable.play2_0501);
                            } else {
                                startProgressTimer();
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.stop2_0501);
                            }
                        }
                    } else {
                        // After a player error the audio is reloaded at the current speed if a
                        // question is present; otherwise the whole question is reloaded.
                        if (onDialogDismissed()) {
                            playAudio(fillBlankData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                        } else {
                            bindContent();
                        }
                    }
                } else {
                    bindContent();
                }
                break;
            //听写答案或者隐藏走第一步
            case R.id.tv_answer:
                // The practice count is raised on every tap, even when the load failed and nothing
                // else happens.
                addPracticeCount();
                if (!isFailedRequest) {
                    if (mAnswerShow) {
                        renderPassage(false);
                        tvAnswer.setText(R.string.Answer);
                        mAnswerShow = false;
                    } else {

                        //显示答案
                        if (playerManager.isPlaying()) {
                            playerManager.pause();
                            isFinish = false;
                            ivPlay.setImageResource(R.drawable.play2_0501);
                        }
                        renderPassage(true);
                        tvAnswer.setText(R.string.Hide);
                        mAnswerShow = true;
                    }
                }
                break;
            case R.id.floatButton:
                // The split opens to the screen height from ScreenUtil.getScreenHeight2 minus
                // DensityUtil.dip2px of 300.
                int screenHeight = ScreenUtil.getScreenHeight2(getActivity()) - DensityUtil.dip2px(getActivity(), 300);
                mSplit.open(screenHeight);
                break;
            //评论
            case R.id.tv_answer1:
                showCommentPopup();
                break;
            //速度
            case R.id.tv_speed:
                // Cycles by label text: x1.0 to x1.2, x1.5, x0.8, then back to x1.0. A label
                // outside these leaves playbackSpeed unchanged.
                String speed = tvSpeed.getText().toString();
                switch (speed) {
                    case "x1.0"://1.0
                        playbackSpeed = (float) 1.2;
                        tvSpeed.setText("x1.2");
                        break;
                    case "x1.2"://1.2
                        playbackSpeed = (float) 1.5;
                        tvSpeed.setText("x1.5");
                        break;
                    case "x1.5"://1.5
                        playbackSpeed = (float) 0.8;
                        tvSpeed.setText("x0.8");
                        break;
                    case "x0.8"://0.8
                        playbackSpeed = (float) 1.0;
                        tvSpeed.setText("x1.0");
                        break;
                }
                // While playing, or when paused or finished, the speed is changed in place. During
                // the prepare state, playAudio is called again with the new speed, but only when a
                // question is loaded.
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(playbackSpeed);
                } else if (isReadying) {
                    if (onDialogDismissed()) {
                        playAudio(fillBlankData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                    }
                } else {
                    playerManager.changeplayerSpeed(playbackSpeed);
                }

                break;
        }
    }

    /**
     * Returns true only when fillBlankData, its data and a non-empty getDatas() list all exist,
     * which every following get(0) depends on.
     */
    private boolean onDialogDismissed() {
        return ValidateUtil.isNotNull(fillBlankData)
                && ValidateUtil.isNotNull(fillBlankData.getData())
                && ValidateUtil.isCollectionNotEmpty(fillBlankData.getData().getDatas());
    }

    /**
     * Both modes convert the passage with HearingUtil and compute AnswerRange positions against
     * the stored answer string. The answer mode also passes the view's current getAnswerList()
     * back into setPassageWithAnswers.
     */
    private void renderPassage(boolean isShowAnswer) {
        String answer = fillBlankData.getData().getDatas().get(0).getAnswer();
        if (isShowAnswer) {
            String fillBlankByAnswerStr = HearingUtil.fillBlankByAnswerStr(fillBlankData.getData().getDatas().get(0).getPassage());
            List<AnswerRange> ranges = HearingUtil.fillBlankOldStrAnswerRanger(fillBlankByAnswerStr, answer);
            tvQuestion.setPassageWithAnswers(
                    this,
                    fillBlankByAnswerStr,
                    ranges, tvQuestion.getAnswerList());
        } else {
            String fillBlankOldStr = HearingUtil.fillBlankOldStr(fillBlankData.getData().getDatas().get(0).getPassage());
            List<AnswerRange> ranges = HearingUtil.fillBlankOldStrAnswerRanger(fillBlankOldStr, answer);

            tvQuestion.setPassage(this, fillBlankOldStr, ranges);
        }

    }

    private void updateProblemNum() {
        // showPage is 0-based and showPageAll is the total, so showPage 2 of 10 shows 3/10.
        String result = (showPage + 1) + "/" + showPageAll;
        tvProblemNum.setText(result);
    }

    private void startProgressTimer() {
        msgSlide = Message.obtain(handler, 11);
        msgSlide.sendToTarget();
    }

    private void updateTimeLabel() {
        // The prepare state shows the Prepare label with a red timer; afterwards the label reads
        // Time: with a blue timer.
        if (isReadying) {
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
        PreferencesUtil.putString(this, "speed", tvSpeed.getText().toString());
        SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        sp.edit().putInt("FibPager", pageNo).commit();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 初始化评论popupwindow
     */
    private void initCommentPopup() {
        // Built once, after the first question load. When HttpUrl.ratio is above 1.95 the popup
        // takes the decor view's measured pixel size; other ratios use MATCH_PARENT.
        popupWindow = new PopupWindow(this);

        if (HttpUrl.ratio > 1.95) {
            popupWindow.setWidth(getWindow().getDecorView().getWidth());
            popupWindow.setHeight(getWindow().getDecorView().getHeight());
        } else {
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style20, null);

        popupWindow.setContentView(view);
        // 设置背景透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x23000000));
        // 设置键盘弹出模式
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        //是否具有获取焦点的能力
        popupWindow.setOutsideTouchable(false);
        // Focusable so the popup takes key and back events while shown; outside touches do not
        // close it.
        popupWindow.setFocusable(true);

        // The activity is both the item click listener, handled in onItemClick, and the load-more
        // handler, handled in onLoadMore. Automatic load-more is switched off.
        mCommentListAdapter = new PracticeDetailAdapter3(this, this);
        lvCommentList = view.findViewById(R.id.comment_vp);
        lvCommentList.setAdapter(mCommentListAdapter);
        lvCommentList.setLayoutManager(new LinearLayoutManager(this));
        lvCommentList.getLoadMoreContainer().setAutoLoadMore(false);
        lvCommentList.setNumberBeforeMoreIsCalled(1);
        lvCommentList.setLoadMoreHandler(this);
        tvNoComment = (TextView) view.findViewById(R.id.no_data);
        //返回
        ImageView ivDismiss = view.findViewById(R.id.iv_back);
        TextView tv = view.findViewById(R.id.tv_send_msg);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writing a comment needs a login; without one, LoginActivity opens and the list
                // popup stays up.
                if (AppContext.isLogin) {
                    showCommentInput();
                } else {
                    LoginActivity.openLogin(FIBActivity.this, true);
                }
            }
        });

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the list also closes any reply input still open from it.
                popupWindow.dismiss();
                if (hfPopupWindow != null) {
                    hfPopupWindow.dismiss();
                }
            }
        });
        //设置 Pop 窗口弹出和关闭相应的动画
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        // Requests the first comment page for the question that just loaded.
        loadComments();
    }

    private void showCommentPopup() {
        // Shows the popup from initCommentPopup; popupWindow is assigned only after the first
        // question load has finished.
        View ve = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        popupWindow.showAsDropDown(ve);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Like and reply require a login and act on the comment at the given position. The delete
        // dialog lists only one entry, so index 0 is its only case.
        switch (view.getId()) {
            case R.id.iv_msg_like:
                if (AppContext.isLogin) {
                    CommentBean dataBean = mCommentListAdapter.g(position);
                    likeComment(dataBean.getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.iv_msg_comment:
                if (AppContext.isLogin) {
                    CommentBean dataBean = mCommentListAdapter.g(position);
                    showReplyInput(dataBean.getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.iv_dynamicComment:
                CommentBean comment = mCommentListAdapter.g(position);
                List<String> listMore = new ArrayList<>();
                listMore.add(deleteText);
                ShowPopWinowUtil.showDialog(this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                        switch (index) {
                            case 0:
                                // Sends commentId, type 0 and the current questionId as postId. A
                                // null body or a nonzero code shows the generic failure toast and
                                // leaves the list as it was.
                                OkGo.<String>get(HttpUrl.delCommentsUrl2)
                                        .tag(requestTag)
                                        .params("commentId", comment.getId())
                                        .params("type", 0)
                                        .params("postId", questionId)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                BaseData result = GsonUtil.fromJson(response.body(), BaseData.class);
                                                if (result == null || result.getCode() != 0) {
                                                    showToast("\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                                                    return;
                                                }
                                                mCommentListAdapter.f(position);
                                                showToast(deletedText);
                                                // If h() reports zero entries after the removal, the
                                                // empty label replaces the list.
                                                if (mCommentListAdapter.h().size() == 0) {
                                                    tvNoComment.setVisibility(View.VISIBLE);
                                                    lvCommentList.setVisibility(View.GONE);
                                                }
                                            }
                                        });

                                break;

                        }
                    }
                }, listMore);
                break;
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // allPage is raised before the request, and loadComments lowers it again on error. With
        // allPage 2, a failure goes back to 1, so the next load-more asks for page 2 again.
        allPage++;
        loadComments();
    }

    /**
     * 显示回复评论PopupWindow
     */
    private void showReplyInput(final long commentId, final int position) {
        // A commentId of 0 labels the button Comment. Any other id labels it Reply and, when
        // position is not -1, sets a hint naming that comment's author.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_input_reply, null);
        final EditText et_message = (EditText) contentView.findViewById(R.id.et_message);
        et_message.setTextIsSelectable(true);
        et_message.requestFocus();
        TextView tv = (TextView) contentView.findViewById(R.id.tv_confirm);
        if (commentId == 0) {
            tv.setText(R.string.Comment);
        } else {
            tv.setText(R.string.Reply);
            if (position != -1) {
                et_message.setHint(replyText + "@" + mCommentListAdapter.g(position).getAuthorName());
            }
        }
        // Restores the shared draft with the cursor at its end; the watcher below keeps
        // saveContent in step with each edit.
        if (!TextUtils.isEmpty(saveContent) && !saveContent.equals("")) {
            et_message.setText(saveContent);
            et_message.setSelection(saveContent.length());
        }
        et_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                saveContent = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        String editContent = "";
        if (!TextUtils.isEmpty(editContent) && !editContent.equals("")) {
            et_message.setText(editContent);
            et_message.setSelection(0);
        }
        hfPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hfPopupWindow.setFocusable(true);
        hfPopupWindow.setBackgroundDrawable(new PaintDrawable());
        hfPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored at the bottom of the window through ivPlay, full width and as tall as its
        // content.
        hfPopupWindow.showAtLocation(ivPlay, Gravity.BOTTOM, 0, 0);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text is not sent, but the draft is cleared and the
                // popup closed either way. Replies always send isSyncSocial 1.
                String replyContent = et_message.getText().toString();
                if (!TextUtils.isEmpty(replyContent.trim())) {
                    postComment(replyContent, commentId, 1);
                }
                saveContent = null;
                hfPopupWindow.dismiss();
            }
        });

        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it comes up for the field that requested focus above.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示直接评论PopupWindow
     *
     **/
    private void showCommentInput() {
        // Same draft handling as showReplyInput, plus a sync setting that is sent with the
        // comment.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_input_comment, null);
        final EditText et_message = (EditText) contentView.findViewById(R.id.et_message);
        et_message.setTextIsSelectable(true);
        ImageView iv_sync_social = contentView.findViewById(R.id.iv_choose);
        // A one-element array lets the lambdas below change the value. The stored
        // comment_sync_social value defaults to 1 and alternates between 1 and 2, is saved on each
        // tap, and whatever it holds when sending goes to postComment.
        final int[] isSyncSocial = {PreferencesUtil.getInt(this, "comment_sync_social", 1)};
        if (isSyncSocial[0] == 1) {
            iv_sync_social.setImageResource(R.drawable.icon_unchioce190906);
        } else {
            iv_sync_social.setImageResource(R.drawable.icon_choice190906);
        }
        contentView.findViewById(R.id.rl_sync).setOnClickListener(view -> {
            if (isSyncSocial[0] == 1) {
                isSyncSocial[0] = 2;
                iv_sync_social.setImageResource(R.drawable.icon_choice190906);
                PreferencesUtil.putInt(this, "comment_sync_social", 2);
            } else {
                isSyncSocial[0] = 1;
                iv_sync_social.setImageResource(R.drawable.icon_unchioce190906);
                PreferencesUtil.putInt(this, "comment_sync_social", 1);
            }
        });
        TextView tv = (TextView) contentView.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(saveContent) && !saveContent.equals("")) {
            et_message.setText(saveContent);
            et_message.setSelection(saveContent.length());
        }
        et_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                saveContent = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        final String editContent = "";
        if (!TextUtils.isEmpty(editContent) && !editContent.equals("")) {
            et_message.setText(editContent);
            et_message.setSelection(0);
        }
        // parentId 0 is the value that showReplyInput treats as a plain comment rather than a
        // reply.
        final long id = 0;
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new PaintDrawable());
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View ve = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        pop.showAtLocation(ve, Gravity.BOTTOM, 0, 0);
        tv.setOnClickListener(view -> {
            String commentContent = et_message.getText().toString();
            // As with replies, empty text is skipped while the draft is still cleared and the
            // popup closed.
            if (!TextUtils.isEmpty(commentContent.trim())) {
                postComment(commentContent, id, isSyncSocial[0]);
            }
            saveContent = null;
            pop.dismiss();
        });

        et_message.requestFocus();
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 发送回复评论
     */
    private void postComment(String commentContent, long parentId, int isSyncSocial) {
        // Errors are shown and the text is kept as the draft; only a success updates the list.
        OkGo.<String>post(HttpUrl.questionsCommentAddUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new PostPracticeCommentBody(commentContent, parentId, questionId, isSyncSocial)))
                .execute(new NetCallback<CommentAddData>(this) {
                    @Override
                    protected void onCallResponse(CommentAddData responseData) {
                        onCommentAdded(responseData);
                    }

                    @Override
                    protected void onAfter() {
                    }

                    @Override
                    protected void onCallError(int errorCode, String errorMsg, Call call, Exception e) {
                        // The failed text becomes the draft again, so reopening either input shows
                        // it.
                        saveContent = commentContent;
                        showToast(errorMsg);
                    }

                    // On success the new comment is passed to the adapter's a with index 0 and the
                    // list is made visible. The h() size is then compared with allPage * 10: for
                    // example, 11 entries on page 1 calls a(false, true), and 10 calls a(false,
                    // false).
                    protected void onCommentAdded(CommentAddData responseData) {
                        showToast(successMessage);
                        lvCommentList.setVisibility(View.VISIBLE);
                        tvNoComment.setVisibility(View.GONE);
                        CommentBean newCommentData = responseData.getData();
                        mCommentListAdapter.a(newCommentData, 0);
                        if (lvCommentList != null) {
                            if (mCommentListAdapter.h().size() > allPage * 10) {
                                lvCommentList.a(false, true);
                            } else {
                                lvCommentList.a(false, false);
                            }
                        }
                    }
                });
    }

    /**
     * 加载评论列表
     */
    private void loadComments() {
        // Sends nothing until a question is loaded; otherwise it requests page allPage, 10 per
        // page, for the current question's id.
        if (fillBlankData != null) {
            if (fillBlankData.getData() != null) {
                if (ValidateUtil.isCollectionNotEmpty(fillBlankData.getData().getDatas())) {
                    OkGo.<String>get(HttpUrl.questionsCommentListUrl)
                            .tag(requestTag)
                            .params("questionsId", fillBlankData.getData().getDatas().get(0).getId())
                            .params("page", allPage)
                            .params("perPage", 10)
                            .execute(new NetCallback<PracticeCommentData>(this) {
                                         @Override
                                         protected void onCallResponse(PracticeCommentData responseData) {
                                             onCommentsLoaded(responseData);
                                         }

                                         @Override
                                         protected void onAfter() {
                                         }

                                         @Override
                                         protected void onCallError(int errorCode, String errorMsg, Call call, Exception e) {
                                             // Rolls back the page raised by onLoadMore so the
                                             // same page is asked for again; page 1 is never
                                             // lowered.
                                             if (allPage > 1) {
                                                 allPage--;
                                             }
                                             showToast(errorMsg);
                                         }

                                         protected void onCommentsLoaded(PracticeCommentData responseData) {
                                             Log.i("BaseAudioActivity", "onCallResponse: " + GsonUtil.toJson(responseData));
                                             // Only code 0 changes the list. Page 1 passes its
                                             // list to a(List) even when empty and toggles the
                                             // empty label, while later pages pass only a
                                             // non-empty list.
                                             if (responseData.getCode() == 0) {
                                                 List<CommentBean> commentDatasList = responseData.getData();
                                                 if (allPage == 1) {
                                                     if (!ValidateUtil.isCollectionNotEmpty(commentDatasList)) {
                                                         tvNoComment.setVisibility(View.VISIBLE);
                                                     } else {
                                                         tvNoComment.setVisibility(View.GONE);
                                                         lvCommentList.setVisibility(View.VISIBLE);
                                                     }
                                                     mCommentListAdapter.a(commentDatasList);
                                                 } else if (ValidateUtil.isCollectionNotEmpty(commentDatasList)) {
                                                     mCommentListAdapter.a((Collection) commentDatasList);
                                                 }
                                                 // A short page sets the flags to false, false: 7
                                                 // results gives a(false, false). Exactly 10 results,
                                                 // or a null list, gives a(false, true).
                                                 if (commentDatasList != null && commentDatasList.size() < 10) {
                                                     if (lvCommentList != null) {
                                                         lvCommentList.a(false, false);
                                                     }
                                                 } else {
                                                     if (lvCommentList != null) {
                                                         lvCommentList.a(false, true);
                                                     }
                                                 }
                                             }
                                         }
                                     }

                            );
                }
            }
        }
    }

    /**
     * 评论点赞
     **/
    private void likeComment(long commentId, final int position) {
        // Sends the comment id with the current questionId; errors only show the server message.
        OkGo.<String>post(HttpUrl.questionsCommentLikeUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new PracticeCommentBody(commentId, questionId)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    protected void onCallResponse(BaseData responseData) {
                        onCommentLiked(responseData);
                    }

                    @Override
                    protected void onCallError(int errorCode, String errorMsg, Call call, Exception e) {
                        showToast(errorMsg);
                    }

                    @Override
                    protected void onAfter() {
                    }

                    // The local like flag and count change only if the comment was not yet liked,
                    // so a count of 4 becomes 5. c(position) is called in both cases.
                    protected void onCommentLiked(BaseData likeCommentData) {
                        if (mCommentListAdapter.g(position).getLike() == 0) {
                            mCommentListAdapter.g(position).setLike(1);

                            int newLikeCount = mCommentListAdapter.g(position).getLikeCount() + 1;
                            mCommentListAdapter.g(position).setLikeCount(newLikeCount);
                        }

                        mCommentListAdapter.c(position);
                    }
                });
    }

}
