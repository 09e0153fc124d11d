/*
 * Runs one "select missing words" listening exercise. It fetches a question either by an id passed
 * in the intent or by page number, shows the passage with clickable words, lists the answer
 * options, and plays the audio after a countdown taken from the question. Timing runs on the
 * inherited handler: message 13 counts down the preparation time, then starts playback along with
 * message 11, which moves the seek bar every 500 ms, and message 12, which counts elapsed seconds.
 * bindContent is the reload routine; it clears every pending handler message and the per-question
 * state before each request. Its onFinish builds the comment popup on the first load and refreshes
 * the paged comment list on later ones.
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
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.lormetix.client.entity.listening.SelectMissingWordsData;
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
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/practice/SMWActivity")
public class SMWActivity extends BaseAudioActivity implements LoadMoreHandler, ItemClickListener {
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_audio_play)
    ImageView ivPlay;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_qusetion)
    TextView tvQuestion;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_answer1)
    TextView tvAnswer1;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress; // 音频进度
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rl_bottomChoose)
    LinearLayout rlBottomChoose;
    @BindView(R.id.tv_problemNum)
    TextView tvProblemNum;
    @BindView(R.id.tv_lastclick)
    TextView tvLastclick;

    /**
     * The three message fields hold messages that are obtained and sent at once; cancelling them
     * goes through handler.removeMessages with their what codes, not through these references.
     */
    private Message startMessage;

    private Message progressMessage;

    private Message timeMessage;
    private String collectSuccessText;
    private String cancelCollectionText;
    private String lastProblemText;
    /**
     * False while the answers are revealed, so taps on option rows are ignored; bindContent and
     * hiding the answers set it back to true.
     */
    private boolean choosable = true;
    private String replyText;
    private String successMessage;
    private String deleteText;
    private String deletedText;
    /**
     * Set by the player's onError and cleared by playAudio. While it is true, the play button
     * retries loading the audio instead of toggling playback.
     */
    private boolean playError = false;
    /**
     * Unsent text shared by the reply and comment input popups. Each keystroke updates it,
     * submitting clears it, and a failed post puts the content back so the next popup shows it
     * again.
     */
    private String draftComment;
    /**
     * Set when a question request fails or returns no items. The next and play buttons then call
     * bindContent again instead of acting.
     */
    private boolean requestFailed = false;
    /**
     * True from each bindContent until playback starts, either when the countdown passes below
     * zero or when the user taps play early. Message 12 and the speed button branch on it.
     */
    private boolean preparing = true;
    /**
     * Seconds left before auto-play, loaded from the question's audioPlayAfter. Message 13
     * decrements it once per tick.
     */
    private int prepareCountdown = 0;
    private int elapsedSeconds = 0;
    /**
     * Index of the single checked option, or -1 when none is checked; it lets a new selection
     * uncheck only the previous one.
     */
    private int selectedIndex = -1;
    private boolean playCompleted = false;


    private MCMAdapter adapter;
    private List<QuestionData.QuestionBean> questions;
    private PopupWindow commentPopup;
    private PopupWindow replyPopup;

    private SelectMissingWordsData data;

    private ScreenListener screenListener;
    /**
     * -1 means questions are fetched by pageNo. Any other value is a question id from the intent,
     * fetched by id until one load succeeds.
     */
    private int intentId = -1;
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 11:
                // Player exceptions are printed and swallowed so the 500 ms loop keeps
                // rescheduling itself; it stops only when message 11 is removed, in onComplete or
                // in bindContent.
                try {
                    sbProgress.setProgress(playerManager.getCurrentTime());
                    // Shows the remaining time, not the elapsed time: with a total of 30000 and a
                    // current position of 12000, the label is given 18000 ms.
                    tvStart.setText(formatDuration(playerManager.getTimeLong()-  playerManager.getCurrentTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            case 12:
                updateTimeColor();
                // While preparing, message 12 only recolours the label and is not rescheduled, so
                // the elapsed timer runs only after playback has started.
                if (!preparing) {
                    tvSurTime.setText(formatDuration(elapsedSeconds*1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                    // The label shows the value before the increment, so the event is posted right
                    // after the label reads 60 seconds, and it is posted once because the counter
                    // keeps rising.
                    if (elapsedSeconds == 61) {
                        EventBus.getDefault().post(new PracticeListenWaintEvent(1.0));
                    }
                }
                break;
            case 13:
                // Trace with a countdown of 3: the ticks show 3, 2, 1 and 0 seconds and the
                // counter falls to -1. The fifth tick, about four seconds after the load, takes
                // this branch, starts playback and schedules message 12.
                if (prepareCountdown < 0) {
                    preparing = false;
                    ivPlay.setImageResource(R.drawable.stop2_0501);
                    playerManager.startPlay();
                    startProgressTimer();
                    // Cancels any duplicate countdown tick so that playback is started only once,
                    // then hands timing over to the elapsed counter one second later.
                    handler.removeMessages(13);
                    handler.sendEmptyMessageDelayed(12, 1000);
                }else{
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // Read after the branch above, so the tick that starts playback shows no countdown
                // value.
                if (preparing) {
                    tvSurTime.setText(formatDuration(prepareCountdown*1000));
                }
                prepareCountdown--;
                break;
            // collection state toggled
            case 261747:
                // Flips isCollection on the first returned item between 0 and 1 and swaps the
                // icon. Only the change to collected shows a message.
                if (data.getData().getDatas().get(0).getIsCollection() == 0) {
                    data.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showMessage(collectSuccessText);
                } else {
                    data.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            // another question chosen from the list
            case 1004:
                // Stops both timers and resets intentId so bindContent fetches by the already-set
                // pageNo. Comments restart from page 1 for the new question.
                handler.removeMessages(13);
                handler.removeMessages(12);
                intentId = -1;
                commentAdapter.clear();
                commentPage = 1;
                MobclickAgent.onEvent(this,"Exercise_l_smw_chose");
                // commit() writes synchronously, so the stored page is on disk before the reload
                // begins.
                getSharedPreferences("data",
                        Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS)
                        .edit().putInt("SmwPager",
                        pageNo).commit();
                selectAllTab(tvLastclick, tvProblemNum);
                applyTitleData();
                bindContent();
                break;
        }
    }

    @Override
    protected void readArguments(Bundle b) {
        // Copies the paging and filter extras into inherited fields, with defaults such as page 1
        // and one page in total. The key spellings must match those used by the sender.
        super.readArguments(b);
        pageNo = b.getInt("pageNo", 1);
        filterColor = b.getInt("color", 0);
        lastClick = b.getInt("lastClick", 0);
        showPage = b.getInt("showPgaer", 0);
        showPageAll = b.getInt("showPgaerAll", 1);
        Log.i("BaseAudioActivity", "showPgaerAll = " + showPageAll);
        order = b.getInt("order", 0);
        speechType = b.getInt("seType", 1);
        describeScreen = b.getInt("diScreen", 0);
        sourceActivity = b.getString("selectIntentTag");
        // Persists the incoming page under "SmwPager" in the multi-process "data" preferences, the
        // same key later updated on navigation and on destroy.
        getSharedPreferences("data",
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS)
                .edit().putInt("SmwPager",
                pageNo).commit();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Caches localized strings used by the toasts and the delete dialog, then sets the codes
        // that select this question type in requests and preference keys.
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText = getResources().getString(R.string.cancel_collection);
        lastProblemText = getResources().getString(R.string.last_problem);
        replyText = getResources().getString(R.string.Reply);
        successMessage = getResources().getString(R.string.Success_message);
        deletedText = getResources().getString(R.string.deleted_successfully);
        deleteText = getResources().getString(R.string.Delete);
        parentCode = "listening";
        questionCode = "selectMissingWords";
        String speedText = PreferencesUtil.getString(this, "speed", "x1.0");
        // Restores the last speed label saved in onDestroy. A stored value other than the four
        // known labels leaves both playbackSpeed and the label unchanged.
        switch (speedText) {
            case "x1.0":
                playbackSpeed = 1.0f;
                tvSpeed.setText("x1.0");
                break;
            case "x1.2":
                playbackSpeed = 1.2f;
                tvSpeed.setText("x1.2");
                break;
            case "x1.5":
                playbackSpeed = 1.5f;
                tvSpeed.setText("x1.5");
                break;
            case "x0.8":
                playbackSpeed = 0.8f;
                tvSpeed.setText("x0.8");
                break;
        }
        SharedPreferences sp = getSharedPreferences("data",
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);

        Bundle bundle = getIntent().getExtras();
        // The id arrives as a string extra; Integer.parseInt throws on a non-numeric value.
        if (bundle != null && bundle.getString("id") != null) {
            intentId = Integer.parseInt(bundle.getString("id"));
        }
        // An id-opened question reads lastClick from "jijing_current_hot". Otherwise the key is
        // built from the codes above, giving "listeningselectMissingWordslastClick".
        if(intentId != -1){
            lastClick = sp.getInt("jijing_current_hot",0);
        }else {
            lastClick = sp.getInt(parentCode+questionCode+"lastClick",0);
        }
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        tvTitle.setText("SMW");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        questions = new ArrayList<>();
        adapter = new MCMAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar is in the same units as getTimeLong, so the label always shows
                // total minus position while dragging.
                tvStart.setText(formatDuration(playerManager.getTimeLong()-progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends, so dragging does not keep repositioning the
                // player.
                int progress =seekBar.getProgress();
                playerManager.playToOffset(progress);
                tvStart.setText(formatDuration(playerManager.getTimeLong()-progress));
            }
        });
        playerManager.setCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // The seek bar's range is set only once the audio is prepared, which is also when
                // the loading dialog shown by bindContent goes away.
                sbProgress.setMax(playerManager.getTimeLong());
                tvStart.setText(formatDuration(playerManager.getTimeLong()));
                dismissLoading();
            }

            @Override
            public void onComplete() {
                // Stopping message 11 ends the progress loop; the seek bar and label are reset to
                // the start for a replay.
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.play2_0501);
                sbProgress.setProgress(0);
                tvStart.setText(formatDuration(0));
                playCompleted = true;
            }

            @Override
            public void onStop() {

            }

            @Override
            public void onError() {
                showMessage("音乐播放失败请稍后重试");
                // Marks the failure so the next tap on play retries playAudio instead of resuming
                // a player that failed.
                playError = true;
            }
        });
        // Resets the seek bar and label before any audio is loaded, so the duration shown comes
        // from whatever the player currently holds.
        onRecordStart();
        updateTimeColor();
        bindContent();

        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {

            @Override
            public void onUserPresent() {
            }

            // Screen on
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                // When the screen turns off, the player is paused and the icon switches to play,
                // so tapping play afterwards resumes through the not-playing branch.
                if (playerManager != null && playerManager.isPlaying()) {
                    try {
                        playerManager.pause();
                        playCompleted = false;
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

    private View commentView;

    private OptimumRecyclerView commentList;
    private PracticeDetailAdapter3 commentAdapter;
    /**
     * 1-based page of comments; loads ask for 10 per page, a() increments it and a failed load
     * rolls it back.
     */
    private int commentPage = 1;
    private TextView emptyView;
    /**
     * 0 until the first question load finishes and 1 afterwards; it decides whether onFinish
     * builds the comment popup or only reloads comments.
     */
    private int initLoadCount = 0;

    @Override
    protected void bindContent() {
        ivPlay.setImageResource(R.drawable.play2_0501);
        onRecordStart();
        // Resetting multi-select hides the revealed answers when a new question is loaded.
        adapter.setMultiSelect(false);
        tvAnswer.setText(R.string.Answer);
        choosable = true;
        prepareCountdown = 0;
        elapsedSeconds = 0;
        // Drops every pending message on the handler, not only 11, 12 and 13, so a new question
        // never inherits ticks from the previous one.
        handler.removeCallbacksAndMessages(null);
        requestFailed = false;
        // With preparing true, message 13 will count down again and the play button takes its
        // start-now path until playback begins.
        preparing = true;
        showLoadingDialog();
        // A question id passed in the intent is fetched until it loads. onFinish then resets
        // intentId to -1, so later loads use pageNo, which is taken here from the fetched item's
        // orderId.
        if (intentId != -1){
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "selectMissingWords"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("id",intentId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // GsonUtil may produce null; the check below rejects null data, null
                            // inner data and an empty item list before any get(0) runs.
                            data = GsonUtil.fromJson(response.body(), SelectMissingWordsData.class);
                            if (onDialogDismissed()){
                                // The count becomes the upper bound that the next button compares
                                // pageNo against.
                                questionIndex = data.getData().getCount();
                                // Replaces pageNo with the fetched item's orderId, so after the id
                                // load the activity continues in page mode from this question's
                                // position.
                                pageNo = data.getData().getDatas().get(0).getOrderId();
                                hotLevel = data.getData().getDatas().get(0).getHot();
                                tvQuestion.setText(data.getData()
                                        .getDatas().get(0).getPassage(), TextView.BufferType.SPANNABLE);
                                // LinkMovementMethod is needed for the spans that
                                // makeWordsClickable adds to receive taps; the text is set as
                                // SPANNABLE so those spans can be attached.
                                makeWordsClickable(tvQuestion, SMWActivity.this);
                                tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                                questionId = data.getData().getDatas().get(0).getId();
                                applyTitleData();
                                updateProblemNum();
                                tvSpeed.setText("x" + playbackSpeed);
                                loadQuestions(data.getData().getDatas()
                                        .get(0).getQuestion(), data.getData().getDatas().get(0).getAnswer());
                                // Only loads the audio at the current speed; playback is started
                                // later by message 13 or by the play button.
                                playAudio(data.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                                prepareCountdown = data.getData().getDatas().get(0).getAudioPlayAfter();
                                updateTimeColor();
                                // Sent right away, so the first tick shows the full countdown
                                // before the first decrement.
                                startMessage =Message.obtain(handler,13);
                                startMessage.sendToTarget();
                                collectState = data.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(data.getData().getDatas().get(0).getColor(), ivCollect);
                            }else{
                                // A response without items counts as a failure; the server's
                                // message is shown when the body parsed, otherwise a generic one.
                                requestFailed = true;
                                if(ValidateUtil.isNotNull(data)){
                                    showMessage(data.getMsg());
                                }else {
                                    showMessage("请求失败，请稍后重试");
                                }
                            }
                            // Posted after both successful and empty responses, but not after a
                            // network error, which goes to onError instead.
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Marks the failure so the next or play button reloads, and shows a
                            // connection message.
                            requestFailed = true;
                            showMessage("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            // onFinish runs after success and after error, so the loading dialog
                            // and the comment refresh happen either way.
                            dismissLoading();
                            // On failure intentId is kept, so a retry fetches the same id again.
                            if (!requestFailed) {
                                intentId = -1;
                            }
                            // The first finish creates the popup, which loads page 1 itself; later
                            // finishes load comments for the new questionId into the
                            // already-cleared adapter.
                            if(initLoadCount == 0){
                                initCommentPopup();
                                initLoadCount ++;
                            }else {
                                loadComments();
                            }
                        }
                    });
        }else {
            // Page mode: the same request with pageNo instead of id; the count and the item are
            // taken from the response in the same way.
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "selectMissingWords"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("pageNo", pageNo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            data = GsonUtil.fromJson(response.body(), SelectMissingWordsData.class);
                            if (onDialogDismissed()) {
                                questionIndex = data.getData().getCount();
                                tvQuestion.setText(data.getData()
                                        .getDatas().get(0).getPassage(), TextView.BufferType.SPANNABLE);
                                makeWordsClickable(tvQuestion, SMWActivity.this);
                                tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                                questionId = data.getData().getDatas().get(0).getId();
                                hotLevel = data.getData().getDatas().get(0).getHot();
                                applyTitleData();
                                updateProblemNum();
                                tvSpeed.setText("x" + playbackSpeed);
                                loadQuestions(data.getData().getDatas()
                                        .get(0).getQuestion(), data.getData().getDatas().get(0).getAnswer());
                                playAudio(data.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                                prepareCountdown = data.getData().getDatas().get(0).getAudioPlayAfter();
                                updateTimeColor();
                                startMessage =Message.obtain(handler,13);
                                startMessage.sendToTarget();
                                collectState = data.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(data.getData().getDatas().get(0).getColor(), ivCollect);
                            } else {
                                // A failed page load stores page 1 under "SmwPager" so the stored
                                // position falls back to the first question.
                                getSharedPreferences("data",
                                        Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS)
                                        .edit().putInt("SmwPager",
                                        1).commit();
                                requestFailed = true;
                                if(ValidateUtil.isNotNull(data)){
                                    showMessage(data.getMsg());
                                }else {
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
                            dismissLoading();
                            if(initLoadCount == 0){
                                initCommentPopup();
                                initLoadCount ++;
                            }else {
                                loadComments();
                            }
                        }
                    });
        }

    }

    private void playAudio(String audioPath, float playbackSpeed) {
        // Clears the error flag before each load so a new failure can be detected again.
        playError = false;
        playerManager.play(audioPath,playbackSpeed);
    }

    private void onRecordStart() {
        // Also called at the start of bindContent, so a new question always starts from position
        // zero.
        sbProgress.setProgress(0);
        tvStart.setText(formatDuration(playerManager.getTimeLong()));
    }

    private boolean onDialogDismissed() {
        // True only when the parsed response, its data and a non-empty item list are all present;
        // every get(0) on the items is guarded by this.
        return ValidateUtil.isNotNull(data) && ValidateUtil.isNotNull(data.getData()) && ValidateUtil.isCollectionNotEmpty(data.getData().getDatas());
    }

    private void startProgressTimer() {
        // Starts the 500 ms progress loop at once; handleMessage reschedules it from then on.
        progressMessage =Message.obtain(handler,11);
        progressMessage.sendToTarget();

    }

    private void updateTimeColor() {
        // Red "Prepare" while counting down, blue "Time:" once the elapsed timer runs.
        if (preparing) {
            tvRight.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvRight.setText("Time:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_next, R.id.tv_answer, R.id.tv_answer1, R.id.tv_speed, R.id.iv_audio_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Records the practice result before closing.
                setPracticeResult();
                finish();
                break;
            case R.id.iv_next:
                // After a failed load the next button retries the same question instead of
                // advancing.
                if (!requestFailed) {
                    // Both bounds must allow a move: pageNo below the server count, and showPage
                    // below showPageAll - 1. For example, with 5 pages, showPage 3 moves to 4 and
                    // showPage 4 shows the last-problem message.
                    if(pageNo < questionIndex){
                        if (showPage < showPageAll - 1) {
                            showPage++;
                            EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                            // The next question's page comes from the inherited title list at the
                            // new showPage, not from pageNo + 1; the list event is posted so the
                            // chooser can follow.
                            pageNo = titlesData.getData().get(showPage).getOrderId();
                            handler.removeMessages(13);
                            handler.removeMessages(12);
                            commentAdapter.clear();
                            commentPage = 1;
                            // The new page is stored before reloading, like the chooser path in
                            // message 1004.
                            getSharedPreferences("data",
                                    Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS)
                                    .edit().putInt("SmwPager",
                                    pageNo).commit();
                            bindContent();
                        }else {
                            showMessage(lastProblemText);
                        }
                    }else {
                        showMessage(lastProblemText);
                    }
                } else {
                    bindContent();
                }
                break;
            case R.id.tv_answer:
                // Counts every tap on the answer button, even when the load failed.
                addPracticeCount();
                if (!requestFailed) {
                    // Multi-select on means answers are revealed. Hiding them also unchecks the
                    // user's choice and re-enables choosing; revealing them blocks further
                    // choices.
                    if (adapter.getMultiSelect()) {
                        adapter.setMultiSelect(false);
                        tvAnswer.setText(R.string.Answer);
                        if (selectedIndex != -1) {
                            questions.get(selectedIndex).setCheck(false);
                            selectedIndex = -1;
                        }
                        choosable = true;
                        adapter.setData(questions);
                    } else {
                        choosable = false;
                        adapter.setMultiSelect(true);
                        tvAnswer.setText(R.string.Hide);
                        adapter.setData(questions);
                    }
                }
                break;
            case R.id.tv_answer1:
                showCommentPopup();
                break;
            case R.id.tv_speed:
                // The speed cycles 1.0, 1.2, 1.5, 0.8 and back to 1.0, keyed on the label text,
                // which therefore has to stay one of these four strings.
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
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(playbackSpeed);
                } else {
                    // While still preparing, the audio is loaded again at the new speed, since
                    // playback has not started; once started, a paused player only has its speed
                    // changed.
                    if (preparing) {
                        if (data != null && data.getData() != null && data.getData().getDatas() != null && data.getData().getDatas().size() > 0) {
                            playAudio(data.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                        }
                    } else {
                        playerManager.changeplayerSpeed(playbackSpeed);
                    }
                }
                break;
            case R.id.iv_audio_play:
                // A failed load reloads the question; a playback error retries the audio, or
                // reloads if no item is available.
                if (!requestFailed) {
                    if(!playError){
                        // Tapping during the countdown skips it: message 13 is cancelled and
                        // message 12 is sent at once, so the elapsed time starts from 0
                        // immediately instead of after one second.
                        if (preparing) {
                            preparing = false;
                            updateTimeColor();
                            ivPlay.setImageResource(R.drawable.stop2_0501);
                            playerManager.startPlay();
                            startProgressTimer();
                            MobclickAgent.onEvent(this,"Exercise_l_smw_next");
                            handler.removeMessages(13);
                            timeMessage = Message.obtain(handler,12);
                            timeMessage.sendToTarget();
                        } else {
                            // After preparation the button toggles between pause and resume;
                            // resuming restarts the progress loop that onComplete stopped.
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                playCompleted = false;
                                ivPlay.setImageResource(R.drawable.play2_0501);
                            } else {
                                startProgressTimer();
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.stop2_0501);
                            }
                        }
                    }else {
                        if(onDialogDismissed()){
                            playAudio(data.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                        }else {
                            bindContent();
                        }
                    }
                } else {
                    bindContent();
                }
                break;
        }
    }

    private void loadQuestions(String questionsPath, final String answer) {
        // The question field holds a JSON array as text, so it is wrapped into an object with a
        // "question" key to parse into QuestionData.
        QuestionData questionData = GsonUtil.fromJson("{\"question\":" + questionsPath + "}", QuestionData.class);
        if (questionData != null && ValidateUtil.isCollectionNotEmpty(questionData.getQuestion())) {
            questions.clear();
            questions.addAll(questionData.getQuestion());
            if (!TextUtils.isEmpty(answer)) {
                // Each answer character is a 1-based option number: "13" marks options 0 and 2. A
                // non-digit throws NumberFormatException, and '0' or a number above the option
                // count throws IndexOutOfBoundsException.
                for (char a : answer.toCharArray()) {
                    questions.get(Integer.valueOf(String.valueOf(a)) - 1).setAnswer(true);
                }
            }
        }
        // When parsing fails or returns no options, the list is left as it was and the previous
        // question's options are shown again.
        adapter.setData(questions);
    }

    /**
     * 更新题目个数信息
     */
    private void updateProblemNum() {
        // showPage is 0-based, so showPage 2 of 10 pages shows "3/10".
        String problemNum = (showPage + 1) + "/" + showPageAll;
        tvProblemNum.setText(problemNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The speed label saved here is read back by initData on the next launch.
        PreferencesUtil.putString(this, "speed", tvSpeed.getText().toString());
        getSharedPreferences("data",
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS)
                .edit().putInt("SmwPager",
                pageNo).commit();
        if(screenListener!=null){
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
    protected int getLayoutId() {
        return R.layout.activity_hearing_mcs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initCommentPopup() {
        commentPopup = new PopupWindow(this);
        // on tall screens size the popup to the decor view
        if(HttpUrl.ratio > 1.95){
            commentPopup.setWidth(getWindow().getDecorView().getWidth());
            commentPopup.setHeight(getWindow().getDecorView().getHeight());
        }else {
            commentPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            commentPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The comment popup is built once and reused; later questions only reload its list through
        // loadComments.
        commentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style20, null);

        commentPopup.setContentView(commentView);
        commentPopup.setBackgroundDrawable(new ColorDrawable(0x23000000));
        commentPopup.setOutsideTouchable(false);
        commentPopup.setFocusable(true);
        // ADJUST_NOTHING keeps the full-screen list from resizing when the input popup raises the
        // keyboard.
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        commentAdapter = new PracticeDetailAdapter3(this, this);
        commentList = commentView.findViewById(R.id.comment_vp);
        emptyView = commentView.findViewById(R.id.no_data);
        commentList.setAdapter(commentAdapter);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        // Automatic loading is off, so further pages come through the load-more handler set below,
        // which is this activity's a().
        commentList.getLoadMoreContainer().setAutoLoadMore(false);
        commentList.setNumberBeforeMoreIsCalled(1);
        commentList.setLoadMoreHandler(this);

        ImageView back = commentView.findViewById(R.id.iv_back);
        TextView sendMsg = commentView.findViewById(R.id.tv_send_msg);
        sendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting a comment needs a login; otherwise the login screen opens and the draft
                // stays in draftComment.
                if (AppContext.isLogin) {
                    showCommentInput();
                } else {
                    LoginActivity.openLogin(SMWActivity.this, true);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the list also closes any open reply input that belongs to it.
                commentPopup.dismiss();
                if (replyPopup != null) {
                    replyPopup.dismiss();
                }
            }
        });
        commentPopup.setAnimationStyle(R.style.popwin_anim_style);

        // Loads page 1 for the question just fetched, because this method runs in place of
        // loadComments on the first finish.
        loadComments();
    }

    private void showCommentPopup() {
        // commentPopup is created only when the first question load finishes, so opening it relies
        // on that having already run.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        commentPopup.showAsDropDown(rootView);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_msg_like:
                if (AppContext.isLogin) {
                    // Like and reply both need a login and act on the comment at the clicked
                    // adapter position.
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
                // The delete dialog offers one item, so index 0 is the delete choice; the request
                // sends the comment id with type 0 and the current questionId as postId.
                CommentBean comment = commentAdapter.getItem(position);
                List<String> dataList = new ArrayList<>();
                dataList.add(deleteText);
                ShowPopWinowUtil.showDialog(this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (i == 0) {
                            OkGo.<String>get(HttpUrl.delCommentsUrl2)
                                    .tag(requestTag)
                                    .params("commentId", comment.getId())
                                    .params("type", 0)
                                    .params("postId", questionId)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            BaseData result = GsonUtil.fromJson(response.body(), BaseData.class);
                                            // Only a parsed body with code 0 counts as success;
                                            // the row is then removed at the position captured
                                            // when the dialog opened.
                                            if (result == null || result.getCode() != 0) {
                                                showMessage("请求失败，请稍后重试");
                                                return;
                                            }
                                            commentAdapter.removeItem(position);
                                            showMessage(deletedText);
                                            // When the last comment is deleted, the list is hidden
                                            // and the empty view shown.
                                            if (commentAdapter.getItems().size() == 0) {
                                                emptyView.setVisibility(View.VISIBLE);
                                                commentList.setVisibility(View.GONE);
                                            }
                                        }
                                    });

                        }
                    }
                }, dataList);

                break;
            case R.id.single_l:
                // Ignored while answers are revealed. The old check is cleared through
                // selectedIndex so that at most one option stays checked.
                if (choosable) {
                    if (selectedIndex != -1) {
                        questions.get(selectedIndex).setCheck(false);
                    }
                    questions.get(position).setCheck(true);
                    selectedIndex = position;
                    adapter.setData(questions);
                }
                break;
        }
    }

    @Override
    public void a(LoadMoreContainer loadMoreContainer) {
        // Requests the following page; loadComments appends it, and a failed load steps the page
        // back.
        commentPage++;
        loadComments();
    }

    private void showReplyInput(long parentId, int position) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_input_reply, null);
        EditText editText = rootView.findViewById(R.id.et_message);
        editText.setTextIsSelectable(true);
        editText.requestFocus();
        TextView confirm = rootView.findViewById(R.id.tv_confirm);
        // parentId 0 labels the button as a new comment; otherwise it is a reply and, given a
        // valid position, the hint names the author being replied to.
        if (parentId == 0) {
            confirm.setText(R.string.Comment);
        } else {
            confirm.setText(R.string.Reply);
            if (position != -1) {
                editText.setHint(replyText + "@" + commentAdapter.getItem(position).getAuthorName());
            }
        }
        // Restores the shared draft and puts the cursor at its end.
        if (!TextUtils.isEmpty(draftComment) && !draftComment.equals("")) {
            editText.setText(draftComment);
            editText.setSelection(draftComment.length());
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit updates the shared draft, so closing the popup without sending keeps
                // the text for the next input.
                draftComment = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (!TextUtils.isEmpty("")) {
            editText.setText("");
            editText.setSelection(0);
        }
        // Focusable so that the EditText can take input; a new popup is created on every call and
        // stored in replyPopup so the list's back button can close it.
        replyPopup = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        replyPopup.setFocusable(true);
        replyPopup.setBackgroundDrawable(new PaintDrawable());
        replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        replyPopup.showAtLocation(ivPlay, Gravity.BOTTOM, 0, 0);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is blank after trimming is not posted; the draft is cleared and the
                // popup closed in both cases. Replies pass 1 as the reprint value.
                String content = editText.getText().toString();
                if (!TextUtils.isEmpty(content.trim())) {
                    postComment(content, parentId, 1);
                }
                draftComment = null;
                replyPopup.dismiss();
            }
        });
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard so that it appears for the focused field as the popup opens.
        inputMethodManager.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showCommentInput() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_input_comment, null);
        EditText editText = rootView.findViewById(R.id.et_message);
        editText.setTextIsSelectable(true);
        ImageView ivChoose = rootView.findViewById(R.id.iv_choose);
        // A one-element array so that the lambdas below can change the sync choice; it starts from
        // the stored "comment_sync_social" value, 1 by default.
        final int finalChosePost[] = {PreferencesUtil.getInt(this, "comment_sync_social", 1)};
        if (finalChosePost[0] == 1) {
            ivChoose.setImageResource(R.drawable.icon_unchioce190906);
        } else {
            ivChoose.setImageResource(R.drawable.icon_choice190906);
        }
        View rlSync = rootView.findViewById(R.id.rl_sync);
        rlSync.setOnClickListener(view -> toggleSync(finalChosePost, ivChoose, view));
        TextView confirm = rootView.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(draftComment) && !draftComment.equals("")) {
            editText.setText(draftComment);
            editText.setSelection(draftComment.length());
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                draftComment = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (!TextUtils.isEmpty("")) {
            editText.setText("");
            editText.setSelection(0);
        }

        PopupWindow commentInputPopup = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentInputPopup.setFocusable(true);
        commentInputPopup.setBackgroundDrawable(new PaintDrawable());
        commentInputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View v = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        commentInputPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // The confirm button posts with the current sync value, which becomes the reprint field of
        // the request.
        confirm.setOnClickListener(view -> submitComment(editText, finalChosePost, commentInputPopup, view));
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void toggleSync(int[] finalChosePost, ImageView ivChoose, View view) {
        // Flips between 1 and 2, updates the icon and stores the new value so that the next
        // comment input starts with it.
        if (finalChosePost[0] == 1) {
            finalChosePost[0] = 2;
            ivChoose.setImageResource(R.drawable.icon_choice190906);
            PreferencesUtil.putInt(this, "comment_sync_social", 2);
        } else {
            finalChosePost[0] = 1;
            ivChoose.setImageResource(R.drawable.icon_unchioce190906);
            PreferencesUtil.putInt(this, "comment_sync_social", 1);
        }
    }

    private void submitComment(EditText editText, int[] finalChosePost, PopupWindow commentInputPopup, View view) {
        String content = editText.getText().toString();
        // Top-level comments use parentId 0; blank text is dropped, and the draft is cleared and
        // the popup closed regardless.
        if (!TextUtils.isEmpty(content.trim())) {
            postComment(content, 0, finalChosePost[0]);
        }
        draftComment = null;
        commentInputPopup.dismiss();
    }


    private void postComment(String content, long parentId, int reprint) {
        // Sends the content, parent id, questionId and reprint value as a JSON body; replies and
        // new comments share this request.
        OkGo.<CommentAddData>post(HttpUrl.questionsCommentAddUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new PostPracticeCommentBody(content, parentId, questionId, reprint)))
                .execute(new NetCallback<CommentAddData>(this) {
                    @Override
                    protected void onCallResponse(CommentAddData data) {
                        onAddCommentSuccess(data);
                    }

                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        // On failure the text is restored as the draft, so reopening an input
                        // shows it again.
                        draftComment = content;
                        showMessage(message);
                    }

                    protected void onAddCommentSuccess(CommentAddData data) {
                        showMessage(successMessage);
                        commentList.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        CommentBean bean = data.getData();
                        // The new comment is inserted at the top and the list is made visible in
                        // case the empty view was showing.
                        commentAdapter.addItem(bean, 0);
                        if (commentList != null) {
                            // Compares the item count with the pages loaded so far: on page 1 with
                            // 10 items, the new one makes 11 > 10, so true is passed as the second
                            // argument.
                            if (commentAdapter.getItems().size() > commentPage * 10) {
                                commentList.a(false, true);
                            } else {
                                commentList.a(false, false);
                            }
                        }
                    }
                });
    }

    private void loadComments() {
        // Fetches one page of 10 comments for the current questionId, at the current commentPage.
        OkGo.<PracticeCommentData>get(HttpUrl.questionsCommentListUrl)
                .tag(requestTag)
                .params("questionsId", questionId)
                .params("page", commentPage)
                .params("perPage", 10)
                .execute(new NetCallback<PracticeCommentData>(this) {
                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        showMessage(message);
                        // Rolling back the page means that the next load-more asks for the page
                        // that failed again; page 1 is never decremented.
                        if (commentPage > 1) {
                            commentPage--;
                        }
                        if (commentList != null) {
                            commentList.a(false, true);
                        }
                    }

                    @Override
                    protected void onCallResponse(PracticeCommentData data) {
                        onCommentListSuccess(data);
                    }

                    protected void onCommentListSuccess(PracticeCommentData practiceCommentData) {
                        Log.i("BaseAudioActivity", "onCallResponse: " + GsonUtil.toJson(practiceCommentData));
                        // Only code 0 changes the list; another code leaves it as it was.
                        if (practiceCommentData.getCode() == 0) {
                            List<CommentBean> list = practiceCommentData.getData();
                            // Page 1 replaces all items, so a new question's comments never mix
                            // with the old ones; later pages append and ignore empty results.
                            if (commentPage == 1) {
                                if (!ValidateUtil.isCollectionNotEmpty(list)) {
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                    commentList.setVisibility(View.VISIBLE);
                                }
                                commentAdapter.setItems(list);
                            } else {
                                if (ValidateUtil.isCollectionNotEmpty(list)) {
                                    commentAdapter.addItems(list);
                                }
                            }
                            // Fewer than 10 items passes false as the second argument; a full
                            // page, or a null list, passes true.
                            if (list != null && list.size() < 10) {
                                if (commentList != null) {
                                    commentList.a(false, false);
                                }
                            } else {
                                if (commentList != null) {
                                    commentList.a(false, true);
                                }
                            }
                        }
                    }
                });
    }

    private void likeComment(long id, int position) {
        // Sends the comment id with questionId; the local row is updated only after the server
        // accepts it.
        OkGo.<BaseData>post(HttpUrl.questionsCommentLikeUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new PracticeCommentBody(id, questionId)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    protected void onCallResponse(BaseData data) {
                        onLikeSuccess(data);
                    }

                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        showMessage(message);
                    }

                    protected void onLikeSuccess(BaseData baseData) {
                        // Only a comment not yet liked is marked and its count raised, 4 becoming
                        // 5 for example; the row is redrawn either way.
                        if (commentAdapter.getItem(position).getLike() == 0) {
                            commentAdapter.getItem(position).setLike(1);
                            int num = commentAdapter.getItem(position).getLikeCount();
                            num++;
                            commentAdapter.getItem(position).setLikeCount(num);
                        }
                        commentAdapter.notifyItemChanged(position);
                    }
                });
    }
}
