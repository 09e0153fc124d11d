/*
 * Runs one listening question inside a pager. It loads the question by id over HTTP, prepares its
 * audio, counts down to playback and then counts the answer time, and shows scores, a saved draft
 * and four tabbed sub-pages. Timing runs through the inherited handler: message 13 counts down to
 * playback, 12 counts the answer time, and 11 refreshes the seek bar every half second. Other
 * codes arrive from the host ClockQuestionActivity or from this fragment. onFirstHidden clears all
 * pending messages and reloads; it runs when the page becomes visible, when autoPlay is set, and
 * as a retry after a failed load. The network callback, click handler and message handler share
 * state: summarizeData, the two countdowns, and the preparing, loadFailed and playError flags.
 */
package com.lormetix.client.ui.activity.hearing.clockfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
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
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.database.InputTextData;
import com.lormetix.client.database.InputTextDataDao;
import com.lormetix.client.entity.PostPracticeCommentBody;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.listening.SummarizeSpokenTextData;
import com.lormetix.client.entity.practice.WritePracticeErrorData;
import com.lormetix.client.entity.written.WriteEssayData;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.eventbus.ResetCurrentTabPosEvent;
import com.lormetix.client.eventbus.VideoFraPickUpEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent2;
import com.lormetix.client.eventbus.VideoPlayingEvent;
import com.lormetix.client.eventbus.VideoStopEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.me.PopCommentFragment;
import com.lormetix.client.ui.activity.me.PopEditFragment2;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.webview.WebViewActivity;
import com.lormetix.client.ui.base.BaseAudioFragment;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HandlerNumberUtil;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.MyTextView2;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Silences the lint check on fragments with a non-default constructor. The four-argument
 * constructor puts its values into the arguments bundle, so a recreated instance still gets them
 * in onCreateView.
 */
@SuppressLint("ValidFragment")
public class SSTFragment extends BaseAudioFragment {

    @BindView(R.id.mSplit)
    SplitView mSplit;
    private String cancelCollectText;
    private String reportTitle;
    /**
     * Set by the player callback's onError and cleared by playAudio. While set, the play button
     * prepares the audio again instead of toggling playback.
     */
    private boolean playError = false;
    /**
     * Set when the question request fails or returns no entries. While set, the play, last and
     * next buttons call onFirstHidden to retry the load instead of doing their usual work.
     */
    private boolean loadFailed = false;
    /**
     * True from each reset until playback starts, either when message 13 runs out or when the user
     * taps play early. It picks which countdown tvSurTime shows and how the speed button applies a
     * new rate.
     */
    private boolean preparing = true;
    /**
     * Both countdowns are whole seconds. They are taken from the first entry after loading and
     * decremented once per tick of messages 13 and 12.
     */
    private int prepareCountdown = 0, timeCountdown = 0;
    /**
     * Counts calls to initPage. Only the call made while it is 0 fills the views, so initPage acts
     * at most once per instance.
     */
    public int loadCount = 0;
    /**
     * Read from the arguments in onCreateView. When true, initData ends by calling onFirstHidden,
     * so the page loads without waiting to become visible.
     */
    private boolean autoPlay = false;
    @BindView(R.id.f_score)
    TextView fScore;
    @BindView(R.id.we_show_edit)
    MyTextView2 weShowEdit;
    @BindView(R.id.content_all)
    TextView contentAll;
    @BindView(R.id.floatButton)
    DragFloatActionButton floatButton;
    @BindView(R.id.spell_score)
    TextView spellScore;
    private boolean pendingFlag = false;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.iv_audio_play)
    ImageView ivPlay;
    @BindView(R.id.v_score)
    TextView vScore;
    private String collectSuccessText;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.c_score)
    TextView cScore;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.we_edit_tv)
    TextView weEditTv;
    @BindView(R.id.g_score)
    TextView gScore;
    /**
     * Counts loads whose first entry has a video URL. Loads one to three post
     * VideoFraUnfoldEvent2, and the fourth and later post VideoFraPickUpEvent.
     */
    private int videoShowCount = 0;
    /**
     * Kept in step with the VideoPlayingEvent and VideoStopEvent subscribers. Message 12 pauses
     * the audio and stops its countdown while this is true.
     */
    private boolean videoPlaying = false;
    @BindView(R.id.gradingtv)
    TextView finishTv;
    private PopCommentFragment commentFragment;
    private PopCommentFragment replyFragment;
    private PopEditFragment2 writeFragment;
    private PopEditFragment2 answerFragment;
    /**
     * pageFragments and pageTitles are parallel lists read by MyPagerAdapter. Index i of
     * pageTitles labels index i of pageFragments, and setupViewPager refills both in the same
     * order.
     */
    private ArrayList<BaseMvcFragment> pageFragments = new ArrayList<>();
    private ArrayList<String> pageTitles = new ArrayList<>();
    private String interactTabText;
    private String recordTabText;
    private String textTabText;
    private String answerTabText, noAnswersText;
    private String submitSuccessText, submitVipText;
    /**
     * True only between binding in onCreateView and onDestroyView. setUserVisibleHint checks it,
     * because it can be called before the views exist.
     */
    private boolean viewCreated = false;
    private boolean autoStart = true;
    private String videoUrl2;
    private String videoTitle;
    private Message playingMessage;
    private int videoId, videoHot;
    private String videoScreenshot;
    private int videoStatus;

    /**
     * HTML text from the first entry. When it is non-empty, it is rendered into mContent and the
     * float button is shown.
     */
    private String postContentFiltered;

    @BindView(R.id.deimension)
    LinearLayout deimension;
    @BindView(R.id.finish_iv)
    ImageView finishIv;
    @BindView(R.id.inner_handle)
    ImageView innerHandle;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.mContent)
    XQJustifyTextView mContent;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.spell_all)
    RelativeLayout spellAll;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    Unbinder unbinder;
    private InputTextDataDao inputTextDao;
    /**
     * Last value given to setUserVisibleHint. Loading starts the prepare countdown only when it is
     * true, so a page loaded off-screen prepares its audio without counting down.
     */
    private boolean visibleToUser;
    /**
     * Id of the first entry, set in setupViewPager. submitAnswer sends it, so an answer can only
     * go out for a question whose tabs were built.
     */
    private int summarizeItemId;
    private ScreenListener screenListener;
    private PlayerManager.PlayCallback playCallback;
    private String answerText;
    /**
     * Parsed response of the last question request. Every use of its first entry goes through
     * hasData or an equivalent check first, except message 941, the collect toggle and the
     * play-button path.
     */
    private SummarizeSpokenTextData summarizeData;
    private Message playMessage;
    private Message progressMessage;
    private LoadingDialog loadingDialog;
    private boolean playCompleted = false;
    /**
     * summarizeId, totalPages and currentPage come from the arguments bundle in onCreateView. They
     * drive the request, the "current/total" label and the choice between moving to another page
     * and posting a page event.
     */
    private long summarizeId;
    private int totalPages;
    private int currentPage;

    /**
     * The no-argument form is the one the system calls when it recreates the fragment; the
     * arguments it restores carry the values.
     */
    public SSTFragment() {
    }

    /**
     * Stores every value in the arguments bundle instead of in fields, because the system keeps
     * the arguments when it recreates the fragment, while these fields are set again in
     * onCreateView.
     */
    public SSTFragment(long id, int problemCount, int page, boolean autoPlay) {
        Bundle arguments = new Bundle();
        arguments.putLong("summarizeId", id);
        arguments.putInt("totalPages", problemCount);
        arguments.putInt("currentPage", page);
        arguments.putBoolean("autoPlay", autoPlay);
        setArguments(arguments);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // The superclass handles the message first, and the codes below then add this page's
        // behaviour.
        super.onHandleMessage(msg);

        switch (msg.what) {
            // Calls the no-argument submitAnswer first, then posts the text with origin 0. The
            // reply is handled in the StringCallback of submitAnswer(String, int).
            case HandlerNumberUtil.SUBMIT_ANSWER_DATA:
                String content = msg.obj.toString();
                submitAnswer();
                submitAnswer(content, 0);
                break;
            // Seek-bar ticker. It updates progress and the remaining-time label, then posts itself
            // again after 500 ms, so it runs until onComplete removes it or onFirstHidden clears
            // the handler. The max is filled in lazily in case the duration was not known when the
            // ticker started.
            case 11:
                try {
                    if (sbProgress.getMax() <= 0) {
                        sbProgress.setMax(playerManager.getTimeLong());
                    }
                    sbProgress.setProgress(playerManager.getCurrentTime());
                    Log.i("BaseAudioActivity", "handleMessage: " + (playerManager.getCurrentTime()));
                    tvStart.setText(formatTime(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            // Answer-time countdown, one tick per second. If timeCountdown is 3 when the first
            // tick arrives, the label shows 3, 2, 1 and 0 on successive ticks, and the tick that
            // shows 0 posts nothing further. While a video plays, the audio is paused and no
            // further tick is posted, so the countdown stays stopped.
            case 12:
                // playCompleted is cleared because the pause leaves the audio resumable and not
                // finished.
                if (videoPlaying) {
                    playerManager.pause();
                    playCompleted = false;
                    ivPlay.setImageResource(R.drawable.play2_0501);
                } else {
                    updateTimeLabel();
                    if (timeCountdown > 0)
                        handler.sendEmptyMessageDelayed(12, 1000);
                    else
                        handler.removeMessages(12);
                    // The label is only written once preparing is false; until then it holds the
                    // prepare countdown from message 13.
                    if (!preparing)
                        tvSurTime.setText(formatTime(timeCountdown * 1000));
                    timeCountdown--;
                }
                break;
            case 888:
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;
            // Prepare countdown, one tick per second. Starting from 2, the label shows 2, 1 and 0,
            // and the next tick finds -1 and starts playback, about three seconds after the first
            // tick. From 0, playback starts on the second tick.
            case 13:
                if (prepareCountdown < 0) {
                    // Playback start repeats the steps of the play button's early start: leave the
                    // preparing state, start the audio at the saved speed, start the seek-bar
                    // ticker, cancel further prepare ticks, and hand over to the answer countdown
                    // in message 12.
                    preparing = false;
                    ivPlay.setImageResource(R.drawable.stop2_0501);
                    playerManager.play(summarizeData.getData().getDatas().get(0).getAudioPath(), true);
                    playerManager.startPlay();
                    playerManager.changeplayerSpeed(speed);
                    Log.i("BaseAudioActivity", "getTimeLong: " + playerManager.getTimeLong());
                    startSeekBar();
                    handler.removeMessages(13);
                    playingMessage = Message.obtain(handler, 12);
                    playingMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // After playback starts preparing is false, so the tick that started it leaves the
                // label alone and message 12 takes it over.
                if (preparing)
                    tvSurTime.setText(formatTime(prepareCountdown * 1000));
                prepareCountdown--;
                break;
            // Sent after an answer is submitted. It passes the entry id straight to the comment
            // and reply pages by calling their handlers synchronously, then shows the fourth tab,
            // which setupViewPager fills with replyFragment. Only commentFragment is checked
            // because setupViewPager always creates the two together.
            case 1551:
                if (summarizeData != null) {
                    if (commentFragment != null) {
                        Message msgC = new Message();
                        Message msgR = new Message();
                        msgC.what = (253);
                        msgR.what = (254);
                        msgC.obj = (summarizeData.getData().getDatas().get(0).getId());
                        msgR.obj = (summarizeData.getData().getDatas().get(0).getId());
                        commentFragment.handler.handleMessage(msgC);
                        replyFragment.handler.handleMessage(msgR);
                    }
                }
                if (viewPager != null) {
                    viewPager.setCurrentItem(3);
                }
                break;
            // Fills the five score labels from the JSON string that submitAnswer passes along. The
            // labels match what loading shows for a scored entry.
            case 1552:
                if (msg.obj.toString() != null) {
                    WritePracticeErrorData writePracticeErrorData = GsonUtil.fromJson(msg.obj.toString(), WritePracticeErrorData.class);
                    cScore.setText(writePracticeErrorData.getData().getArticleTestDomain().getContent().getScore() + "");
                    vScore.setText(writePracticeErrorData.getData().getArticleTestDomain().getVocabulary().getScore() + "");
                    fScore.setText(writePracticeErrorData.getData().getArticleTestDomain().getForm().getScore() + "");
                    spellScore.setText(writePracticeErrorData.getData().getArticleTestDomain().getSpelling().getScore() + "");
                    gScore.setText(writePracticeErrorData.getData().getArticleTestDomain().getGrammar().getScore() + "");
                }
                break;
            // Marks the page as the last card. The new listener replaces the one that routed
            // iv_next to onViewClicked, so from now on the next button reports completion instead
            // of changing pages.
            case 321:
                if (ivNext != null) {
                    ivNext.setImageResource(R.drawable.card_complete);
                    final ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The time parameter is whole seconds from the host's elapsed
                            // milliseconds; for example, 95400 ms is sent as 95.
                            OkGo.get(HttpUrl.clockCompleteUrl)
                                    .tag(uuid)
                                    .params("type", activity.practiceType)
                                    .params("id", activity.examId)
                                    .params("time", activity.elapsedMillis / 1000)
                                    .execute(new NetCallback<ClockCompleteData>(SSTFragment.this) {
                                        @Override
                                        protected void onCallResponse(ClockCompleteData body) {
                                            sendClockComplete(body);
                                        }

                                        protected void sendClockComplete(ClockCompleteData body) {
                                            // The response is passed to the host as a JSON string
                                            // under code 811, and the host handles what follows.
                                            Message.obtain(activity.handler, 811, GsonUtil.toJson(body)).sendToTarget();

                                        }

                                        @Override
                                        protected void onCallError(int code, String message, Call call, Exception e) {
                                            SSTFragment.this.showToast(code + message);
                                        }

                                        @Override
                                        protected void onAfter() {
                                        }
                                    });
                        }
                    });
                }
                break;
            // Copies the edited text into the first entry, with an empty string when the editor is
            // blank. It then hands the whole data object to the host under code 942 with both
            // arguments 1.
            case 941:
                ClockQuestionActivity clockQuestionActivity = (ClockQuestionActivity) getActivity();
                if (!TextUtils.isEmpty(weShowEdit.getText())) {
                    if (hasData() && summarizeData.getData().getDatas().get(0) != null) {
                        summarizeData.getData().getDatas().get(0).setUserWrite(weShowEdit.getText().toString());
                    }
                } else {
                    if (hasData() && summarizeData.getData().getDatas().get(0) != null) {
                        summarizeData.getData().getDatas().get(0).setUserWrite("");
                    }
                }
                Message.obtain(clockQuestionActivity.handler, 942, 1, 1, summarizeData).sendToTarget();
                break;
            // Saves the draft locally, keyed by the entry id. It inserts a row when none exists
            // and otherwise updates the first match. The text written is the editor's current
            // content; the message's string only has to be non-empty for the save to happen.
            case 1157:
                String save = msg.obj.toString();
                if (hasData() && !TextUtils.isEmpty(save)) {
                    List<InputTextData> articleOneList = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(summarizeData.getData().getDatas().get(0).getId())).list();
                    if (articleOneList == null || articleOneList.size() <= 0 || articleOneList.get(0) == null) {
                        InputTextData entity = new InputTextData();
                        entity.setId(summarizeData.getData().getDatas().get(0).getId());
                        entity.setText(weShowEdit.getText().toString());
                        inputTextDao.insert(entity);
                    } else {
                        articleOneList.get(0).setText(weShowEdit.getText().toString());
                        inputTextDao.update(articleOneList.get(0));
                    }
                }
                break;
            case 261747:
                // Toggle the collection state of the current question
                if (summarizeData.getData().getDatas().get(0).getIsCollection() == 0) {
                    summarizeData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    summarizeData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            // Forwards code 812 to the host when the fragment is still attached.
            case 821:
                ClockQuestionActivity hostActivity = (ClockQuestionActivity) getActivity();
                if (hostActivity != null) {
                    Message.obtain(hostActivity.handler, 812).sendToTarget();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onVisible() {
        // Passes the audio path to the player before the superclass handles visibility, but only
        // when a question has been loaded.
        if (hasData()) {
            playerManager.play(summarizeData.getData().getDatas().get(0).getAudioPath());
        }
        super.onVisible();
    }

    @Override
    protected void onFirstHidden() {
        if (mSplit != null) {
            mSplit.resetSplit();
        }
        ivPlay.setImageResource(R.drawable.play2_0501);
        // Installs the callback built in initData, so this must run after initData has set
        // playCallback.
        playerManager.setCallback(playCallback);
        resetProgress();

        prepareCountdown = 0;
        timeCountdown = 0;
        // Clears every pending handler message, which stops the seek-bar ticker and both
        // countdowns, before the reload starts new ones.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        preparing = true;
        // Tells the host with code 235 that this page is reloading.
        Message.obtain(activity.handler, 235).sendToTarget();

        loadingDialog.show();
        //requestData----------
        OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "summarizeSpokenText"))
                .tag(summarizeId + ParamsCodeConfig.buildUrlWithBaseI("listening", "summarizeSpokenText"))
                .params("type", 2)
                .params("id", summarizeId)
                .execute(new StringCallback() {
                    // Runs only for a successful HTTP response. An empty entry list takes the
                    // failure branch and sets loadFailed, so the next play, last or next tap
                    // retries.
                    @Override
                    public void onSuccess(Response<String> response) {
                        summarizeData = GsonUtil.fromJson(response.body(), SummarizeSpokenTextData.class);
                        // tvSpeed being non-null confirms the views are still bound. If they were
                        // unbound, the data is kept but nothing is shown, and loadFailed stays
                        // false.
                        if (hasData()) {
                            if (tvSpeed != null) {
                                problemCount = totalPages;
                                answerText = summarizeData.getData().getDatas().get(0).getAnswer();
                                updateProblemNum();
                                tvSpeed.setText("x" + speed);
                                // The audio is prepared at the current speed straight away.
                                // Playback itself waits for message 13, which is only started when
                                // the page is visible.
                                playAudio(summarizeData.getData().getDatas().get(0).getAudioPath(), speed);
                                prepareCountdown = summarizeData.getData().getDatas().get(0).getAudioPlayAfter();
                                timeCountdown = summarizeData.getData().getDatas().get(0).getDownTime();
                                updateTimeLabel();
                                if (visibleToUser) {
                                    // Pending ticks of 12 and 13 are removed so that two prepare
                                    // countdowns cannot run at once.
                                    handler.removeMessages(12);
                                    handler.removeMessages(13);
                                    playMessage = Message.obtain(handler, 13);
                                    playMessage.sendToTarget();
                                }
                                // Restores a draft saved earlier by message 1157 for the same
                                // entry id.
                                List<InputTextData> articleOneList = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(summarizeData.getData().getDatas().get(0).getId())).list();
                                if (articleOneList != null && articleOneList.size() > 0) {
                                    weShowEdit.setText(articleOneList.get(0).getText());
                                }

                                postContentFiltered = summarizeData.getData().getDatas().get(0).getPostContentFiltered();
                                if (postContentFiltered != null && !postContentFiltered.isEmpty()) {
                                    floatButton.setVisibility(View.VISIBLE);
                                    mContent.setText(Html.fromHtml(postContentFiltered));
                                    mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                                } else {
                                    floatButton.setVisibility(View.GONE);
                                    mContent.setText("");
                                }


                                //Collection
                                questionId = summarizeData.getData().getDatas().get(0).getId();
                                collectState = summarizeData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(summarizeData.getData().getDatas().get(0).getColor(), ivCollect);

                                // A present test domain means the entry has been scored, so the
                                // five scores and the active report icon are shown. Otherwise each
                                // score shows "-" and the report icon is greyed.
                                if (summarizeData.getData().getDatas().get(0).getArticleTestDomain() != null) {
                                    cScore.setText("" + summarizeData.getData().getDatas().get(0).getArticleTestDomain().getContent().getScore());
                                    vScore.setText("" + summarizeData.getData().getDatas().get(0).getArticleTestDomain().getVocabulary().getScore());
                                    gScore.setText("" + summarizeData.getData().getDatas().get(0).getArticleTestDomain().getGrammar().getScore());
                                    fScore.setText("" + summarizeData.getData().getDatas().get(0).getArticleTestDomain().getForm().getScore());
                                    spellScore.setText("" + summarizeData.getData().getDatas().get(0).getArticleTestDomain().getSpelling().getScore());

                                    finishIv.setImageResource(R.drawable.report_test20190201);
                                    finishTv.setTextColor(Color.parseColor("#198cff"));
                                } else {
                                    cScore.setText("-");
                                    vScore.setText("-");
                                    gScore.setText("-");
                                    fScore.setText("-");
                                    spellScore.setText("-");

                                    finishIv.setImageResource(R.drawable.test_rteport20190201);
                                    finishTv.setTextColor(Color.parseColor("#b3b3b3"));
                                }

                                // Copies the video fields into inherited fields before loadVideo
                                // reads them.
                                videoName = summarizeData.getData().getDatas().get(0).getHtitle();
                                videoUrl = summarizeData.getData().getDatas().get(0).getHvideoUrl();
                                Log.i("BaseAudioActivity", "videoUrl = " + videoUrl);
                                coverUrl = summarizeData.getData().getDatas().get(0).getHprintscreen();
                                videoStatus = summarizeData.getData().getDatas().get(0).getHstatus();
                                videoId = summarizeData.getData().getDatas().get(0).getHid();
                                videoHot = summarizeData.getData().getDatas().get(0).getHhot();

                                if (videoUrl != null) {
                                    videoShowCount++;
                                    if (videoShowCount > 3) {
                                        EventBus.getDefault().post(new VideoFraPickUpEvent());
                                    } else {
                                        EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                                    }
                                }

                                loadVideo();
                                setupViewPager();
                            }
                        } else {
                            // Shows the server's message when the body parsed, and a fixed text
                            // otherwise.
                            loadFailed = true;
                            if (ValidateUtil.isNotNull(summarizeData))
                                showToast(summarizeData.getMsg());
                            else showToast("请求失败，请稍后重试");
                        }
                        if (hasData()) {
                            List<InputTextData> articleOneList = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(summarizeData.getData().getDatas().get(0).getId())).list();
                            if (articleOneList != null && articleOneList.size() > 0) {
                                articleOneList.get(0);
                            }
                        }

                    }

                    // A transport failure also sets loadFailed, which turns the next navigation or
                    // play tap into a retry.
                    @Override
                    public void onError(Response<String> response) {
                        loadFailed = true;
                        showToast("请检查网络连接状态后重试...");
                    }


                    @Override
                    public void onFinish() {
                        // Runs after either onSuccess or onError, so the dialog shown before the
                        // request is always closed.
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Builds the four sub-pages for the first entry. Titles and fragments are added in the same
     * order: Interact with comments, Text with the passage, Answer with the model answer, and
     * Record with replies. Message 1551 relies on replies being at index 3.
     */
    private void setupViewPager() {

        if (ValidateUtil.isCollectionNotEmpty(pageTitles)) {
            pageTitles.clear();
        }
        if (ValidateUtil.isCollectionNotEmpty(pageFragments)) {
            pageFragments.clear();
        }

        if (viewPager != null) {
            viewPager.removeAllViewsInLayout();
        }

        // Titles are always added, but fragments and the adapter only when data exists. Without
        // data the pager keeps no adapter and shows no pages.
        pageTitles.add(interactTabText);
        pageTitles.add(textTabText);
        pageTitles.add(answerTabText);
        pageTitles.add(recordTabText);
        tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
        tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
        tablayout.setTextUnselectColor(Color.parseColor("#333333"));
        if (summarizeData != null
                && summarizeData.getData() != null
                && summarizeData.getData().getDatas() != null
                && summarizeData.getData().getDatas().size() > 0) {

            summarizeItemId = summarizeData.getData().getDatas().get(0).getId();

            Log.i("BaseAudioActivity", "PostContent = " + summarizeData.getData().getDatas().get(0).getPostContent());
            Log.i("BaseAudioActivity", "Answer = " + summarizeData.getData().getDatas().get(0).getAnswer());
            // An empty passage or answer is replaced by placeholder text, so both edit pages
            // always have something to show.
            if (!TextUtils.isEmpty(summarizeData.getData().getDatas().get(0).getPostContent())) {
                writeFragment = PopEditFragment2.newInstance(1, summarizeData.getData().getDatas().get(0).getId(),
                        summarizeData.getData().getDatas().get(0).getPostContent());
            } else {
                writeFragment = PopEditFragment2.newInstance(1, summarizeData.getData().getDatas().get(0).getId(),
                        "该题暂时没有原文");
            }
            if (!TextUtils.isEmpty(summarizeData.getData().getDatas().get(0).getAnswer())) {
                answerFragment = PopEditFragment2.newInstance(2, summarizeData.getData().getDatas().get(0).getId(),
                        summarizeData.getData().getDatas().get(0).getAnswer());
            } else {
                answerFragment = PopEditFragment2.newInstance(2, summarizeData.getData().getDatas().get(0).getId(),
                        noAnswersText);
            }
            // Users with type 1 get the two-argument comment pages; other users get the variant
            // with a trailing 1.
            if (HttpUrl.userType == 1) {
                commentFragment = PopCommentFragment.newInstance(0, summarizeData.getData().getDatas().get(0).getId());
                replyFragment = PopCommentFragment.newInstance(1, summarizeData.getData().getDatas().get(0).getId());
            } else {
                commentFragment = PopCommentFragment.newInstance(0, summarizeData.getData().getDatas().get(0).getId(), 1);
                replyFragment = PopCommentFragment.newInstance(1, summarizeData.getData().getDatas().get(0).getId(), 1);
            }
            pageFragments.add(commentFragment);
            pageFragments.add(writeFragment);
            pageFragments.add(answerFragment);
            pageFragments.add(replyFragment);
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
            // A limit of 4 keeps all four pages alive, so switching tabs does not rebuild the
            // comment pages.
            viewPager.setOffscreenPageLimit(4);
            viewPager.setAdapter(myPagerAdapter);
            viewPager.setPagingEnabled(true);
            tablayout.setViewPager(viewPager);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hearing_sst;
    }

    @Override
    protected void initData(View rootView) {
        interactTabText = getResources().getString(R.string.Interact);
        recordTabText = getResources().getString(R.string.Record);
        textTabText = getResources().getString(R.string.Text);
        answerTabText = getResources().getString(R.string.Answer);
        noAnswersText = getResources().getString(R.string.no_answers);
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectText = getResources().getString(R.string.cancel_collection);
        reportTitle = getResources().getString(R.string.Evaluation_Report);
        submitSuccessText = getResources().getString(R.string.submit_successfully);
        submitVipText = getResources().getString(R.string.submit_successfully_toVip);

        //隐藏
        tvSurType.setVisibility(View.GONE);
        tvSurTime.setVisibility(View.GONE);
        questionType = "summarizeSpokenText";
        inputTextDao = DaoUtil.INSTANCE.getDaoSession().getInputTextDataDao();

        // Tells the host with code 235 that this page is starting up, as onFirstHidden also does
        // before each reload.
        Message.obtain(activity.handler, 235).sendToTarget();
        //Loading
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        //SeekBar
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows remaining time and not elapsed time; for a 60000 ms clip at progress
                // 15000, the label is formatted from 45000.
                tvStart.setText(formatTime(playerManager.getTimeLong() - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int offset = seekBar.getProgress();
                // Seeks only when the drag ends, so dragging just updates the label.
                playerManager.playToOffset(offset);
                tvStart.setText(formatTime(playerManager.getTimeLong() - offset));
            }
        });

        // The float button is the opposite of the split: hidden while the split is shown and
        // visible while it is hidden.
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

        playCallback = new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                if (playerManager != null) {
                    sbProgress.setMax(playerManager.getTimeLong());
                    tvStart.setText(formatTime(playerManager.getTimeLong()));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onComplete() {
                // Resets only when some progress was made, so a completion with the bar already at
                // 0 leaves the play icon and flags unchanged.
                if (sbProgress.getProgress() != 0) {
                    handler.removeMessages(11);
                    ivPlay.setImageResource(R.drawable.play2_0501);
                    sbProgress.setProgress(0);
                    tvStart.setText(formatTime(0) + "");
                    playCompleted = true;
                }
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // playError makes the next play tap prepare the audio again with playAudio.
                playError = true;
            }

            @Override
            public void onStop() {
            }
        };
        resetProgress();
        updateTimeLabel();
        // Restores the saved speed. An unknown saved value leaves speed and the label
        // unchanged.
        switch (PreferencesUtil.getString(getContext(), "speed", "x1.0")) {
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
        // Loads straight away when the pager asked for it, without waiting for setUserVisibleHint.
        if (autoPlay) {
            onFirstHidden();
        }
        //Receive the broadCast
        screenListener = new ScreenListener(getContext());
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                // Pauses audio when the screen turns off and always shows the play icon, so the
                // button state matches the paused player.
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

            @Override
            public void onUserPresent() {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The constructor's values, also when the system has recreated this page.
        summarizeId = getArguments().getLong("summarizeId");
        totalPages = getArguments().getInt("totalPages");
        currentPage = getArguments().getInt("currentPage");
        autoPlay = getArguments().getBoolean("autoPlay");
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Marks the views as bound so setUserVisibleHint can use them.
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewCreated is cleared after unbinding so later visibility changes skip view work.
        unbinder.unbind();
        viewCreated = false;
        if (screenListener != null) {
            // Unregisters the screen listener registered in initData, since initData registers a
            // new one each time the view is created.
            screenListener.unregisterListener();
        }
    }

    @OnClick({R.id.cardView_answer, R.id.floatButton, R.id.iv_audio_play, R.id.tv_speed, R.id.iv_last, R.id.iv_next, R.id.we_show_edit, R.id.deimension})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cardView_answer:
                ShowPopWinowUtil.showEditPop(SSTFragment.this, summarizeData);
                break;
            case R.id.deimension:
                if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
                    PrivilegeCenterActivity.launch(this, 0);
                } else {
                    LoginActivity.launch(this, true);
                }
                break;
            case R.id.floatButton:
                // The split moves to 300 dp above the bottom of the screen; on a 1920 px screen
                // where 300 dp is 900 px, it moves to 1020.
                int value = ScreenUtil.getScreenHeight2(getContext()) - DensityUtil.dip2px(getContext(), 300);
                mSplit.moveSplitTo(value);
                break;
            case R.id.iv_audio_play:
                // Play button states in priority order. After a failed load it reloads. After a
                // player error it prepares the audio again, or reloads when there is no data.
                // During the prepare countdown it starts playback at once, skipping the countdown.
                // Otherwise it toggles pause and resume.
                if (!loadFailed) {
                    if (playError) {
                        if (hasData()) {
                            playAudio(summarizeData.getData().getDatas().get(0).getAudioPath(), speed);
                        } else {
                            onFirstHidden();
                        }
                    } else {
                        // Skipping the countdown repeats message 13's start steps. Removing 13
                        // stops the countdown, and sending 12 starts the answer timer.
                        if (preparing) {
                            NiceVideoPlayerManager.a().b();
                            preparing = false;
                            updateTimeLabel();
                            ivPlay.setImageResource(R.drawable.stop2_0501);
                            playerManager.play(summarizeData.getData().getDatas().get(0).getAudioPath(), true);
                            playerManager.startPlay();
                            playerManager.changeplayerSpeed(speed);
                            startSeekBar();
                            handler.removeMessages(13);
                            playingMessage = Message.obtain(handler, 12);
                            playingMessage.sendToTarget();
                        } else {
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                playCompleted = false;
                                ivPlay.setImageResource(R.drawable.play2_0501);
                            } else {
                                NiceVideoPlayerManager.a().b();
                                // Resuming restarts the seek-bar ticker, because onComplete
                                // removes it when the audio ends.
                                startSeekBar();
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.stop2_0501);
                            }
                        }
                    }
                } else {
                    onFirstHidden();
                }
                break;
            case R.id.iv_last:
                // Returns to the first tab before leaving the page.
                if (tablayout != null && viewPager != null && viewPager.getAdapter() != null) {
                    tablayout.setCurrentTab(0);
                }
                NiceVideoPlayerManager.a().d();
                if (!loadFailed) {
                    // Above page 1 it asks the host with code 322 to move back. On page 1 it posts
                    // LastPageDataEvent for whoever handles leaving the first page.
                    if (currentPage > 1) {
                        Message.obtain(activity.handler, 322).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
                break;
            case R.id.iv_next:
                if (tablayout != null && viewPager != null && viewPager.getAdapter() != null) {
                    tablayout.setCurrentTab(0);
                }
                NiceVideoPlayerManager.a().d();
                if (!loadFailed) {
                    // Below the last page it asks the host with code 233 to move on. On the last
                    // page, for example page 5 of 5, it posts NextPageDataEvent.
                    if (currentPage < totalPages) {
                        Message.obtain(activity.handler, 233).sendToTarget();
                    } //如果最后一页跳转到完成界面
                    else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
                break;
            case R.id.tv_speed:
                // Cycles 1.0, 1.2, 1.5, 0.8 and back to 1.0, based on the label text. An unknown
                // label leaves the speed as it is, but the label is still saved.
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
                    default:
                        break;
                }
                PreferencesUtil.putString(getContext(), "speed", tvSpeed.getText().toString());
                // A playing player takes the new speed at once. During the prepare countdown the
                // audio is prepared again at the new rate. A paused player just takes the new
                // speed.
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(speed);
                } else {
                    if (preparing) {
                        if (hasData()) {
                            playAudio(summarizeData.getData().getDatas().get(0).getAudioPath(), speed);
                        }
                    } else {
                        playerManager.changeplayerSpeed(speed);
                    }
                }
                break;
            case R.id.we_show_edit:
                // Runs the 941 steps synchronously; the obtained message is handled directly and
                // never queued. Then it sends code 1026 to the host.
                onHandleMessage(Message.obtain(handler, 941));
                Message.obtain(((ClockQuestionActivity) getActivity()).handler, 1026).sendToTarget();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void updateProblemNum() {
        // For example, page 3 of 10 gives "3/10".
        String numText = currentPage + "/" + totalPages;
        if (tvProblemNum != null) {
            tvProblemNum.setText(numText);
        }
    }

    private void resetProgress() {
        sbProgress.setProgress(0);
        // The label shows the full length because remaining time equals the total at progress 0.
        tvStart.setText(formatTime(playerManager.getTimeLong()));
    }

    private void updateTimeLabel() {
        // Red "Prepare" during the prepare countdown, blue "Time" during the answer countdown.
        if (preparing) {
            tvSurType.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvSurType.setText("Time");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    private void startSeekBar() {
        // Sets the bar's range to the current duration, then queues the first tick of the
        // self-repeating message 11.
        sbProgress.setMax(playerManager.getTimeLong());
        Log.i("BaseAudioActivity", "startSeekBar: " + playerManager.getTimeLong());
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    private void playAudio(String url, float rate) {
        // Clears the error flag before preparing, so only a new player error sets it again.
        playError = false;
        playerManager.play(url, rate);
    }

    private boolean hasData() {
        // True only when the response, its data and a non-empty entry list all exist. It guards
        // most of the get(0) calls in this class.
        return ValidateUtil.isNotNull(summarizeData) &&
                ValidateUtil.isNotNull(summarizeData.getData()) &&
                ValidateUtil.isCollectionNotEmpty(summarizeData.getData().getDatas());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlaying(VideoPlayingEvent event) {
        videoPlaying = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoStop(VideoStopEvent event) {
        videoPlaying = false;
    }

    public String getAudioSource() {
        // Returns the audio path of the first entry, or null before a response with one was parsed.
        return hasData()?summarizeData.getData().getDatas().get(0).getAudioPath():null;
    }

    /**
     * Fills the views from the loaded question, only on the first call.
     */
    public void initPage() {
        // Unlike the load callback, this path does not remove pending 12 or 13 messages, set
        // questionId and collectState, or load the video. loadCount is incremented even without
        // data, so a later call after the data arrives does nothing.
        if (loadCount == 0) {
            if (hasData()) {
                problemCount = totalPages;
                answerText = summarizeData.getData().getDatas().get(0).getAnswer();
                updateProblemNum();
                tvSpeed.setText("x" + speed);
                playAudio(summarizeData.getData().getDatas().get(0).getAudioPath(), speed);
                prepareCountdown = summarizeData.getData().getDatas().get(0).getAudioPlayAfter();
                timeCountdown = summarizeData.getData().getDatas().get(0).getDownTime();
                updateTimeLabel();
                if (visibleToUser) {
                    playMessage = Message.obtain(handler, 13);
                    playMessage.sendToTarget();
                }
                List<InputTextData> articleOneList = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(summarizeData.getData().getDatas().get(0).getId())).list();
                if (articleOneList != null && articleOneList.size() > 0) {
                    weShowEdit.setText(articleOneList.get(0).getText());
                }

                //Collection
                setCollectIcon(summarizeData.getData().getDatas().get(0).getColor(), ivCollect);

                if (summarizeData.getData().getDatas().get(0).getArticleTestDomain() != null) {
                    cScore.setText("" + summarizeData.getData().getDatas().get(0).getArticleTestDomain().getContent().getScore());
                    vScore.setText("" + summarizeData.getData().getDatas().get(0).getArticleTestDomain().getVocabulary().getScore());
                    gScore.setText("" + summarizeData.getData().getDatas().get(0).getArticleTestDomain().getGrammar().getScore());
                    fScore.setText("" + summarizeData.getData().getDatas().get(0).getArticleTestDomain().getForm().getScore());
                    spellScore.setText("" + summarizeData.getData().getDatas().get(0).getArticleTestDomain().getSpelling().getScore());

                    finishIv.setImageResource(R.drawable.report_test20190201);
                    finishTv.setTextColor(Color.parseColor("#198cff"));
                } else {
                    cScore.setText("-");
                    vScore.setText("-");
                    gScore.setText("-");
                    fScore.setText("-");
                    spellScore.setText("-");

                    finishIv.setImageResource(R.drawable.test_rteport20190201);
                    finishTv.setTextColor(Color.parseColor("#b3b3b3"));
                }
                setupViewPager();

            }
            loadCount++;
        }

    }

    @OnClick({R.id.content_all})
    public void onViewClicked() {

        // Type 1 users open the web report for the newest comment, passing commentId, the question
        // id as postId, and type 0. They open it only when that comment id is nonzero. Users of
        // any other type are sent to the privilege centre.
        if (HttpUrl.userType == 1) {
            if (summarizeData != null && summarizeData.getData() != null && summarizeData.getData().getDatas() != null && summarizeData.getData().getDatas().size() > 0) {
                if (summarizeData.getData().getDatas().get(0).getNewestCommentId() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", HttpUrl.baseUrl2 + "/appPage/TestReport/TestReport.html?commentId="
                            + summarizeData.getData().getDatas().get(0).getNewestCommentId() + "&postId=" + questionId + "&type=0");
                    bundle.putString("title", reportTitle);
                    navigateToWithBundle(WebViewActivity.class, bundle);
                }
            }
        } else if (HttpUrl.userType != 1) {
            navigateTo(PrivilegeCenterActivity.class);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // The play icon is reset when the fragment stops.
        ivPlay.setImageResource(R.drawable.play2_0501);
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Recorded before anything else so a load finishing later knows whether to start the
        // countdown.
        visibleToUser = isVisibleToUser;
        Log.i("BaseAudioActivity", "isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible with its views bound, it restores the saved speed and
        // reloads the question through onFirstHidden.
        if (isVisibleToUser && viewCreated) {
            switch (PreferencesUtil.getString(getContext(), "speed", "x1.0")) {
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

    private void submitAnswer(String result, int orign) {
        // Posts the answer as JSON under the fixed type "3", with the origin and the entry id
        // taken from setupViewPager. Only the success response is handled here.
        OkGo.<String>post(HttpUrl.practiceCommentUrl).tag(uuid)
                .upJson(GsonUtil.toJson(new PostPracticeCommentBody("3", result, orign, summarizeItemId)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WritePracticeErrorData writePracticeErrorData = GsonUtil.fromJson(response.body(), WritePracticeErrorData.class);
                        BaseCompatActivity activity = (BaseCompatActivity) getActivity();
                        // The scoring popup only opens when members is nonzero and a test domain
                        // is present. The success toast and message 1551 follow either way.
                        if (writePracticeErrorData != null && writePracticeErrorData.getData() != null
                                && writePracticeErrorData.getData().getMembers() != 0
                                && writePracticeErrorData.getData().getArticleTestDomain() != null) {
                            List<WriteEssayData.DataBean.DatasBean.ArticleTestDomainBean.ErrorsBean> errors
                                    = writePracticeErrorData.getData().getArticleTestDomain().getErrors();
                            int grammarNum = 0;
                            int spellingOrOtherNum = 0;
                            // Counts errors by type: "grammar" counts as grammar and every other
                            // type counts as spelling or other. For example, grammar, spelling,
                            // grammar gives 2 and 1.
                            if (errors != null && writePracticeErrorData.getData().getArticleTestDomain().getErrors().size() > 0) {
                                for (int i = 0; i < writePracticeErrorData.getData().getArticleTestDomain().getErrors().size(); i++) {
                                    if (writePracticeErrorData.getData().getArticleTestDomain().getErrors().get(i).getType().equals("grammar")) {
                                        grammarNum++;
                                    } else spellingOrOtherNum++;
                                }
                            }

                            // With a spelling score, five axes are drawn, each mapped to 2 plus a
                            // scaled score. Content scales by 1.3333 when its total is 3 and by 2
                            // otherwise, so a content score of 3 out of 3 gives about 6.0. Form
                            // scales by 4 when its total is 1, so 1 out of 1 gives 6. Spelling,
                            // vocabulary and grammar scale by 2.
                            if (writePracticeErrorData.getData().getArticleTestDomain().getSpelling() != null) {
                                float C = 0;
                                if (writePracticeErrorData.getData().getArticleTestDomain().getContent().getTotal() == 3) {
                                    C = 2 + (float) writePracticeErrorData.getData().getArticleTestDomain().getContent().getScore() * 1.3333F;
                                } else {
                                    C = 2 + (float) writePracticeErrorData.getData().getArticleTestDomain().getContent().getScore() * 2;
                                }
                                float F = 0;
                                if (writePracticeErrorData.getData().getArticleTestDomain().getForm().getTotal() == 1) {
                                    F = 2 + (float) writePracticeErrorData.getData().getArticleTestDomain().getForm().getScore() * 4;
                                } else {
                                    F = 2 + (float) writePracticeErrorData.getData().getArticleTestDomain().getForm().getScore() * 2;
                                }
                                float S = 2 + (float) writePracticeErrorData.getData().getArticleTestDomain().getSpelling().getScore() * 2;
                                float V = 2 + (float) writePracticeErrorData.getData().getArticleTestDomain().getVocabulary().getScore() * 2;
                                float G = 2 + (float) writePracticeErrorData.getData().getArticleTestDomain().getGrammar().getScore() * 2;
                                ShowPopWinowUtil.showRadarView(activity, writePracticeErrorData.getData().getId(), C, F, V, G, S,
                                        grammarNum, spellingOrOtherNum, questionId);

                            } else if (writePracticeErrorData.getData().getArticleTestDomain().getContent() != null) {
                                float C = 0;
                                if (writePracticeErrorData.getData().getArticleTestDomain().getContent().getTotal() == 3) {
                                    C = 2 + (float) writePracticeErrorData.getData().getArticleTestDomain().getContent().getScore() * 1.3333F;
                                } else {
                                    C = 2 + (float) writePracticeErrorData.getData().getArticleTestDomain().getContent().getScore() * 2;
                                }
                                if (writePracticeErrorData.getData() != null && writePracticeErrorData.getData().getArticleTestDomain() != null && writePracticeErrorData.getData().getArticleTestDomain().getForm() != null) {
                                    float F = 0;
                                    if (writePracticeErrorData.getData().getArticleTestDomain().getForm().getTotal() == 1) {
                                        F = 2 + (float) writePracticeErrorData.getData().getArticleTestDomain().getForm().getScore() * 4;
                                    } else {
                                        F = 2 + (float) writePracticeErrorData.getData().getArticleTestDomain().getForm().getScore() * 2;
                                    }
                                    float V = 2 + (float) writePracticeErrorData.getData().getArticleTestDomain().getVocabulary().getScore() * 2;
                                    float G = 2 + (float) writePracticeErrorData.getData().getArticleTestDomain().getGrammar().getScore() * 2;
                                    ShowPopWinowUtil.showRadarView1(activity, writePracticeErrorData.getData().getId(), C, F, V, G,
                                            grammarNum, spellingOrOtherNum, questionId);
                                }
                            }

                            // Passes the raw body on to message 1552 so the score labels show the
                            // new result.
                            Message msg = Message.obtain(handler, 1552, response.body());
                            msg.sendToTarget();
                        }
                        if (HttpUrl.userType == 1) {
                            showToast(submitSuccessText);
                        } else {
                            showToast(submitVipText);
                        }
                        // Message 1551 refreshes the comment and reply pages with the entry id and
                        // switches to the reply tab.
                        Message msg = Message.obtain(handler, 1551);
                        msg.sendToTarget();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetCurrentTabPos(ResetCurrentTabPosEvent event) {
        // Selects the first tab when the tab layout exists and passes its check.
        if (tablayout != null && tablayout.a(0) != null) {
            tablayout.setCurrentTab(0);
        }
    }

    /**
     * Pages come from the fragment's shared lists, so the adapter sees whatever setupViewPager
     * last put into them.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {

            // POSITION_NONE makes the ViewPager treat every page as changed when the data set
            // changes, so fragments rebuilt by setupViewPager replace the old ones.
            return POSITION_NONE;

        }
    }
}
