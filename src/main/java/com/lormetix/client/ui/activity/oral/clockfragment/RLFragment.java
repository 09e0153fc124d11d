/*
 * Runs one retell-lecture practice question inside ClockQuestionActivity. It loads the question,
 * plays its audio after a prepare countdown, records and scores an answer, and lists the
 * recordings posted for the question with paging, likes and hiding. onFirstHidden fetches the
 * question. refreshListViews then waits for the list header to lay out, so setupListHeader can
 * bind the header views and set up playback, and loadVoiceList fills the list page by page.
 * Timers, playback progress, score display and navigation run through onHandleMessage on the base
 * class handler, keyed by msg.what. State is shared with other classes through static fields in
 * PlayAudioListener, UploadRecordUtil and HttpUrl, through the activity's handler, and through
 * EventBus events.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chivox.core.CoreType;
import com.chivox.core.OnLaunchProcessListener;
import com.chivox.cube.output.JsonResult;
import com.chivox.cube.output.RecordFile;
import com.chivox.cube.param.CoreLaunchParam;
import com.chivox.cube.pattern.LmText;
import com.chivox.cube.pattern.RefText;
import com.chivox.cube.util.constant.ErrorCode;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.loadmore.LoadMoreRecycleViewContainer;
import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.oral.AudioData;
import com.lormetix.client.entity.oral.RetellLectureData;
import com.lormetix.client.entity.oral.VoiceLikeData;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.entity.scores.DIScore;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.oral.adapter.AudioAdapter;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.activity.oral.adapter.PracticeHScrollRvAdapter;
import com.lormetix.client.ui.activity.oral.adapter.RLDetailAdapter0;
import com.lormetix.client.ui.base.BaseOralAudioFragment;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.FileUtil;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.RecordUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.fabbutton.FabButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.audio.mp3.MP3AudioHeader;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.TagException;

/**
 * The ValidFragment suppression covers the argument constructor below. Its values are held only in
 * fields, not in a Bundle, so an instance the framework rebuilds through the empty constructor
 * starts with questionId, totalProblems and currentProblem all 0.
 */
@SuppressLint("ValidFragment")
public class RLFragment extends BaseOralAudioFragment implements LoadMoreHandler, ItemClickListener {

    @BindView(R.id.asq_rv)
    OptimumRecyclerView asqRv;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    Unbinder unbinder;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    /**
     * Adapter positions of the first and last completely visible rows. The scroll listener
     * installed in refreshListViews refreshes them and compares them with playingPosition to stop
     * a recording that leaves the screen.
     */
    public int firstVisiblePos;
    public int lastVisiblePos;
    /**
     * Row whose recording is playing, set by message 1645. -1 means none, and both the scroll
     * listener and initRecorder skip stopping playback in that case.
     */
    public int playingPosition = -1;
    /**
     * Parsed question response. Most handlers read the first entry of getDatas() directly, so they
     * rely on hasValidData() having held after the last load.
     */
    private RetellLectureData retellData;
    private ImageView questionImage;
    private ImageView answerImage;
    private LinearLayout fluencyLayout;
    private TextView fluencyText;
    private LinearLayout pronunciationLayout;
    private TextView pronunciationText;
    private TextView shareText;
    private TextView reviewText;
    private TextView collectText;
    private ImageView playButton;
    private TextView startTimeText;
    private TextView recordTimeText;
    private TextView surTimeText;
    private TextView surTypeText;
    private TextView speedText;
    private RecyclerView listRecycler;
    private SeekBar progressSeekBar;
    private RecordUtil recordUtil;
    private DIScore scoreResult;
    private LinearLayout overallLayout;
    private TextView overallText;
    /**
     * timerMessage starts the prepare countdown and progressMessage starts the playback progress
     * ticks. pendingMessage is reused for one-off posts, and each is taken fresh from
     * Message.obtain before it is sent.
     */
    private Message timerMessage;
    private Message pendingMessage;
    private Message progressMessage;
    /**
     * Seconds left before the question audio starts. setupListHeader takes it from
     * getAudioPlayAfter(), and message 13 counts it down until it drops below zero.
     */
    private int prepareCountdown;
    /**
     * Seconds shown once preparation ends, counted up by message 12. onFirstHidden resets it to 0.
     */
    private int elapsedSeconds;
    /**
     * Recording limit in seconds from the question. The countdown timer gets it multiplied by
     * 1000, and the record button uses the raw value as its maximum progress.
     */
    private int maxRecordTime;
    private int recordProgress;
    /**
     * True from onFirstHidden until playback starts or the user records. While it is true, message
     * 13 shows the countdown and message 12 does nothing.
     */
    private boolean isPreparing;
    private RecyclerView userIconsRecycler;
    private LoadingDialog loadingDialog;
    private LoadingDialog requestDialog;
    private MyCountDownTimer countDownTimer;
    private TextView completeNumText;
    private String imagePath;
    private String collectSuccessMsg;
    private String cancelCollectMsg;
    private ImageView picImage;
    private PopupWindow popupWindow;
    private ExpandBottomSheetDialog shareDialog;
    private String shareSuccessMsg;
    private String sendToFriendsMsg;
    /**
     * One-shot question id held as text. When it is non-null, onFirstHidden parses it with
     * Integer.parseInt and requests that id instead of questionId, and that request's onFinish
     * sets it back to null on success or failure.
     */
    private String questionIdText;
    private int questionId;
    private int totalProblems;
    private int currentProblem;
    /**
     * Set in onCreateView and cleared in onDestroyView. Question responses that arrive while it is
     * false stop right after parsing.
     */
    private boolean isAttached;
    /**
     * Copied from UploadRecordUtil.shareId when share is tapped. A value of -1 makes tryLazyLoad
     * show an upload-failed toast instead of the share dialog.
     */
    private long shareRecordId;
    private View oralView;
    /**
     * Set when the question request errors or returns no entries. While it is true, the previous,
     * next and play controls call onFirstHidden to retry instead of acting, and the answer icon
     * does nothing.
     */
    private boolean loadFailed;
    /**
     * Set by the player's onError callback and cleared by playAudio. While it is true, the play
     * button reloads the question audio through playAudioFile, or reloads the whole question when
     * the data is not valid.
     */
    private boolean playError;
    private RoundedImageView userIcon;
    private TextView collectCountText;
    /**
     * Next page of recordings to request, starting at 1. It grows only when a page comes back with
     * a non-empty list, and message 1004 puts it back to 1.
     */
    private int voicePage;
    /**
     * Gate for onLoadMore. At 0 the next callback only raises it to 1, and any later callback
     * loads a page. Navigation, message 1004 and failed-load retries put it back to 0.
     */
    private int loadMoreState;
    private VoiceListData voiceListData;
    /**
     * Id of the loaded question, sent as postId for recordings and for the share link.
     * loadVoiceList does nothing while it is 0.
     */
    private int voicePostId;
    private RLDetailAdapter0 detailAdapter;
    private AudioAdapter audioAdapter;
    private List<AudioData> audioList;
    /**
     * Kept so refreshListViews can remove the previous listener before adding a new one. Without
     * that step, every refresh would stack another listener on the inner list.
     */
    private RecyclerView.OnScrollListener listScrollListener;

    public RLFragment() {
    }

    /**
     * currentProblem is 1-based: the counter shows it over totalProblems, and the previous and
     * next buttons compare it with 1 and with totalProblems. questionId is the question a load
     * requests when no one-shot id is set.
     */
    public RLFragment(int questionId, int totalProblems, int currentProblem) {
        this.questionId = questionId;
        this.totalProblems = totalProblems;
        this.currentProblem = currentProblem;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the base view is built. Question responses check this flag, and onDestroyView
        // clears it.
        isAttached = true;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and @OnClick methods to the inflated view. onDestroyView
        // releases them with unbinder.unbind() as its very last step, after the views are no
        // longer touched.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData(View rootView) {
        this.collectSuccessMsg = getResources().getString(R.string.Collection_of_success);
        this.cancelCollectMsg = getResources().getString(R.string.cancel_collection);
        this.shareSuccessMsg = getResources().getString(R.string.Share_success);
        this.sendToFriendsMsg = getResources().getString(R.string.sent_to_friends);
        // requestDialog, audioList and audioAdapter are created before onFirstHidden below,
        // because that call shows the dialog and its responses write into audioList.
        this.requestDialog = ShowPopWinowUtil.initDialog(this);
        this.oralView = LayoutInflater.from(getContext()).inflate(R.layout.activity_oral_rl, null);
        questionIdText = null;
        this.recordUtil = RecordUtil.getInstance(getActivity());
        this.loadingDialog = buildLoadingDialog();
        this.audioList = new ArrayList<>();
        this.audioAdapter = new AudioAdapter();
        // retellData is still null on this first call, so onFirstHidden skips the header resets.
        // Those header views are found later, in setupListHeader.
        onFirstHidden();

        ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
        detailAdapter = new RLDetailAdapter0(this, this);
        asqRv.setLayoutManager(new LinearLayoutManager(getContext()));
        asqRv.setAdapter(detailAdapter);
        // Paging goes through onLoadMore in this fragment, which swallows the first callback after
        // each reset via loadMoreState.
        asqRv.getLoadMoreContainer().setAutoLoadMore(false);
        asqRv.setNumberBeforeMoreIsCalled(1);
        asqRv.setLoadMoreHandler(this);

        this.popupWindow = new PopupWindow(getContext());
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the popup fills the window. It holds
        // the question image that message 1405 loads and message 1406 shows. Outside touches are
        // not set to close it, so the back button is wired to dismiss it.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style18, null);
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        this.picImage = (ImageView) popupView.findViewById(R.id.pic);
        ImageView backButton = (ImageView) popupView.findViewById(R.id.pop18_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    @Override
    protected void onHandleMessage(Message msg) {
        // One case per message id used by this fragment's flows. Several cases reschedule
        // themselves, so clearing the handler queue in onFirstHidden is what stops them between
        // questions.
        switch (msg.what) {
            // Playback progress tick: it moves the seek bar to the current position and shows the
            // remaining time, e.g. duration 30000 and position 12000 show formatDuration(18000).
            // Any exception is printed and the tick still reschedules every 500 ms, until
            // onComplete removes it or onFirstHidden clears the queue.
            case 2:
                try {
                    progressSeekBar.setProgress(playerManager.getCurrentTime());
                    startTimeText.setText(formatDuration(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(2, 500);
                break;
            // Copies an overall and a fluency score from the GetBack payload into the current
            // scoreResult, so scoreResult must already hold a result. It then posts 691 to redraw
            // the fluency bar.
            case 99:
                GetBack getBack = (GetBack) msg.obj;
                scoreResult.getResult().setOverall(getBack.getData().getOverall());
                scoreResult.getResult().getDetails().getFluency().setScore(getBack.getData().getFluency());
                pendingMessage = Message.obtain(handler, 691);
                pendingMessage.sendToTarget();
                break;
            // Posted after an error result from the evaluation engine. It clears the recording
            // flag and countdown, stops the recorder and resets the record button, without showing
            // the loading dialog that stopRecording opens.
            case 6677:
                PlayAudioListener.isRecording = false;
                cancelCountdown();
                recordUtil.stopRecord();
                ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                ivRecord.setProgress(0.0f);
                break;
            // Shows the previous-question arrow and hides the problem counter.
            case 888:

                ivLast.setVisibility(View.VISIBLE);
                tvProblemNum.setVisibility(View.GONE);
                break;
            // Prepare countdown, one tick per second. With getAudioPlayAfter() = 3 the label shows
            // 3, 2, 1, 0 on four ticks. On the fifth tick the value is -1, so the question audio
            // starts, progress ticks begin, and the label switches to the elapsed timer.
            case 13:
                if (prepareCountdown < 0) {
                    isPreparing = false;
                    updateTimeLabel();
                    playButton.setImageResource(R.drawable.stop2_0501);
                    playerManager.play(retellData.getData().getDatas().get(0).getAudioPath(), true);
                    playerManager.startPlay();
                    PlayAudioListener.isUploading = true;
                    sendProgressUpdates();
                    // Removing pending 13 messages and posting 12 turns the label from counting
                    // down to counting up. The same hand-off runs in recordClick and in the play
                    // button path when preparation is cut short.
                    handler.removeMessages(13);
                    pendingMessage = Message.obtain(handler, 12);
                    pendingMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // Runs after the branch above, so the tick that starts playback has already
                // cleared isPreparing and writes nothing here.
                if (isPreparing) {
                    surTimeText.setText(formatDuration(prepareCountdown * 1000));
                }
                prepareCountdown--;
                break;
            // Elapsed-time tick. It reschedules itself every second only while isPreparing is
            // false, and it stops when the queue is cleared or onDestroyView removes message 12.
            case 12:
                if (!isPreparing) {
                    if (surTimeText != null) {
                        surTimeText.setText(formatDuration(elapsedSeconds * 1000));
                    }
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            case 1405:
                GlideUtil.loadUrl0(imagePath, picImage);
                break;
            // Hides the recording at row arg1. The row id is read now, and modifyVoice removes
            // that same position when the server answers with code 0.
            case 1046:
                modifyVoice(detailAdapter.getItems().get(msg.arg1).getId(), msg.arg1);
                break;
            case 1645:
                playingPosition = msg.arg1;
                break;
            // Pushes audioList into the recording adapter. Every change to audioList in this class
            // is followed by posting this message.
            case 1:
                audioAdapter.setItems(audioList);
                break;
            // Full reset before reloading the same question view: it stops any row playback,
            // reopens the load-more gate, clears recordings and cache, restarts paging at page 1,
            // empties the list, then runs onFirstHidden.
            case 1004:
                initRecorder();
                loadMoreState = 0;

                resetAll();
                voicePage = 1;
                detailAdapter.clearItems();
                onFirstHidden();
                break;
            // Posted by downloadVoiceItem once every row from index 1 has AudioData. It also runs
            // refreshPlayback before the list redraws.
            case 1736:
                refreshPlayback();
                detailAdapter.notifyItemsChanged();

                break;
            // Flips the local collection flag on the first entry and swaps the star icon. Only the
            // change to collected shows a toast.
            case 261747:
                if (retellData.getData().getDatas().get(0).getIsCollection() == 0) {
                    retellData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.star_2_c190225);
                    showToast(collectSuccessMsg);
                } else {
                    retellData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.star_2_n190225);
                }
                break;
            // Re-enables next and the counter, which recordClick disabled when recording started.
            // Both evaluation callbacks post it, and the null checks cover the case where
            // ButterKnife views are already unbound.
            case 690:
                if (ivNext != null) {
                    ivNext.setEnabled(true);
                }
                if (tvProblemNum != null) {
                    tvProblemNum.setEnabled(true);
                }
                break;
            // Shows the score controls and sizes the fluency bar at 1.5 dp per point, e.g. fluency
            // 60 gives a 90 dp bar. Any score of 10 or less is shown as "10" with a fixed 15 dp
            // bar, so the bar never gets narrower than that.
            case 691:
                shareText.setVisibility(View.VISIBLE);
                reviewText.setVisibility(View.VISIBLE);
                fluencyText.setVisibility(View.VISIBLE);
                fluencyLayout.setVisibility(View.VISIBLE);
                if (scoreResult.getResult().getDetails().getFluency().getScore() <= 10) {
                    fluencyText.setText("10");
                    fluencyLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px
                            (getContext(), 15), DensityUtil.dip2px(getContext(), 12.5f)));
                } else {
                    fluencyText.setText((int) scoreResult.getResult().getDetails().getFluency().getScore() + "");
                    fluencyLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px
                            (getContext(), (float) (scoreResult.getResult().getDetails().getFluency().getScore() * 1.5)), DensityUtil.dip2px(getContext(), 12.5f)));
                }
                break;
            // Turns next into a completion button. Its click sends the activity's practice type,
            // exam id and elapsed time in whole seconds (elapsedMillis / 1000, e.g. 95400 ms
            // becomes 95) to addClockUrl2.
            case 321:
                ivNext.setImageResource(R.drawable.card_complete);
                ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OkGo.get(HttpUrl.addClockUrl2)
                                .tag(uuid)
                                .params("type", activity.practiceType)
                                .params("id", activity.examId)
                                .params("time", activity.elapsedMillis / 1000)
                                .execute(new NetCallback<ClockCompleteData>(RLFragment.this) {
                                    @Override
                                    protected void onCallResponse(ClockCompleteData result) {
                                        handleCompleteData((ClockCompleteData) result);
                                    }

                                    // Forwards the completion response to the activity handler as
                                    // message 811, with its JSON text as obj. On error, the error
                                    // text is shown as a toast.
                                    protected void handleCompleteData(ClockCompleteData result) {
                                        Message.obtain(activity.handler, 811, GsonUtil.toJson(result)).sendToTarget();
                                    }

                                    @Override
                                    protected void onCallError(int what, String exceptionMsg, Call call, Exception e) {
                                        showToast(exceptionMsg);
                                    }

                                    @Override
                                    protected void onAfter() {

                                    }
                                });

                    }
                });
                break;
            case 1406:
                View anchorView = LayoutInflater.from(getContext()).inflate(R.layout.activity_main, null);
                popupWindow.showAsDropDown(anchorView);
                break;
            // Posted 30 ms after a questionId load succeeds, and forwards 812 to the activity
            // handler. A questionIdText load sends 812 directly from its onFinish instead.
            case 821:
                Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFirstHidden() {
        // Header views exist only after setupListHeader has run, which happens after a successful
        // load, so the resets are skipped while retellData is null.
        if (retellData != null) {
            fluencyText.setVisibility(View.INVISIBLE);
            fluencyLayout.setVisibility(View.INVISIBLE);
            shareText.setVisibility(View.INVISIBLE);
            reviewText.setVisibility(View.INVISIBLE);
            playButton.setImageResource(R.drawable.play2_0501);
            resetProgress();
        }
        // The countdown and elapsed time start from zero for each load; setupListHeader sets the
        // real countdown once the data is back.
        prepareCountdown = 0;
        elapsedSeconds = 0;
        // Drops every pending tick (2, 12, 13 and any others) so timers from the previous question
        // cannot keep running into the new one.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        isPreparing = true;
        requestDialog.show();

        // Both branches request the question with type 2 and tag the call with uuid, so OkGo can
        // cancel it together with the other calls tagged uuid. They differ in the id used, in how
        // the duration of an attached recording is measured, in which saved fields are set, and in
        // how 812 reaches the activity.
        if (questionIdText != null) {
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "retellLecture"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("id", Integer.parseInt(questionIdText))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The body is parsed before the isAttached check, so retellData is
                            // replaced even when the view is gone; nothing else runs in that case.
                            retellData = GsonUtil.fromJson(response.body(), RetellLectureData.class);
                            if (!isAttached) {
                                return;
                            }
                            // On valid data, the question id, limits, image and collection star
                            // are taken from the first entry, and the counter shows
                            // currentProblem/totalProblems.
                            if (hasValidData()) {
                                voicePostId = retellData.getData().getDatas().get(0).getId();
                                // savedTotalProblems and savedCurrentProblem are base class
                                // fields. This branch copies both, while the questionId branch
                                // copies only the total.
                                savedTotalProblems = totalProblems;
                                savedCurrentProblem = currentProblem;
                                maxRecordTime = retellData.getData().getDatas().get(0).getMaxRecordingTime();
                                imagePath = retellData.getData().getDatas().get(0).getImagePath();
                                updateProblemNum();
                                if (retellData.getData().getDatas().get(0).getIsCollection() == 0) {
                                    ivCollect.setImageResource(R.drawable.star_2_n190225);
                                } else {
                                    ivCollect.setImageResource(R.drawable.star_2_c190225);
                                }
                            } else {
                                // An empty or malformed response marks the load as failed so the
                                // controls retry. The server message is shown when there is a
                                // body, otherwise a generic failure text.
                                loadFailed = true;
                                if (ValidateUtil.isNotNull(retellData)) {
                                    showToast(retellData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                                return;
                            }

                            // When the question carries a voiceDomain, its id becomes the share id
                            // and its file is downloaded. The file then becomes the single entry
                            // of audioList, with its duration in seconds.
                            if (retellData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                RetellLectureData.DataBean.DatasBean.VoiceDomainBean voiceDomain = retellData.getData().getDatas().get(0).getVoiceDomain();
                                UploadRecordUtil.shareId = voiceDomain.getId();

                                OkGo.<File>get(voiceDomain.getRecordPath()).execute(new FileCallback() {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        // MediaPlayer is used only to read the duration:
                                        // getDuration() in milliseconds divided by 1000, e.g.
                                        // 15800 becomes 15 seconds. The finally block releases it
                                        // whether or not prepare succeeds.
                                        MediaPlayer mediaPlayer = new MediaPlayer();
                                        try {

                                            mediaPlayer.setDataSource(response.body().getPath());
                                            mediaPlayer.prepare();
                                            AudioData audioData = new AudioData(response.body().getPath(), mediaPlayer.getDuration() / 1000);
                                            audioList.clear();
                                            audioList.add(audioData);
                                            Message.obtain(handler, 1).sendToTarget();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } finally {
                                            mediaPlayer.release();
                                        }
                                    }
                                });
                            }
                            // Only an empty list gets the blank lead row. Row 0 is that blank
                            // entry, and the later loops over recordings start from index 1 for
                            // that reason.
                            if (detailAdapter.getItems().size() < 1) {
                                detailAdapter.addItems(buildVoiceDomainList());
                            }

                            // true makes setupListHeader run its first-load setup: speed label,
                            // record limit, audio loading and the countdown value.
                            refreshListViews(true);

                            // Loads page voicePage of recordings once voicePostId is known. It
                            // runs after refreshListViews, and its response calls refreshListViews
                            // again.
                            loadVoiceList();

                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        // Runs after success and error alike: it closes the dialog, tells the
                        // activity through message 812 and clears the one-shot id, so the next
                        // load uses questionId.
                        @Override
                        public void onFinish() {
                            requestDialog.dismiss();
                            Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                            questionIdText = null;
                        }
                    });
        } else {

            // Same flow as the branch above, but it requests questionId.
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "retellLecture"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("id", questionId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            retellData = GsonUtil.fromJson(response.body(), RetellLectureData.class);
                            if (!isAttached) {
                                return;
                            }
                            if (hasValidData()) {
                                voicePostId = retellData.getData().getDatas().get(0).getId();
                                savedTotalProblems = totalProblems;
                                maxRecordTime = retellData.getData().getDatas().get(0).getMaxRecordingTime();
                                imagePath = retellData.getData().getDatas().get(0).getImagePath();
                                updateProblemNum();
                                if (retellData.getData().getDatas().get(0).getIsCollection() == 0) {
                                    ivCollect.setImageResource(R.drawable.star_2_n190225);
                                } else {
                                    ivCollect.setImageResource(R.drawable.star_2_c190225);
                                }
                            } else {
                                loadFailed = true;
                                if (ValidateUtil.isNotNull(retellData)) {
                                    showToast(retellData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                                return;
                            }

                            if (retellData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                RetellLectureData.DataBean.DatasBean.VoiceDomainBean voiceDomain = retellData.getData().getDatas().get(0).getVoiceDomain();
                                UploadRecordUtil.shareId = voiceDomain.getId();

                                OkGo.<File>get(voiceDomain.getRecordPath()).execute(new FileCallback() {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        try {
                                            // jaudiotagger reads the MP3 header, and
                                            // getTrackLength() gives the length in whole seconds.
                                            // Any read or format exception is printed, and
                                            // audioList is then left unchanged.
                                            MP3File f = (MP3File) AudioFileIO.read(response.body());
                                            MP3AudioHeader audioHeader = (MP3AudioHeader) f.getAudioHeader();
                                            AudioData audioData = new AudioData(response.body().getPath(), audioHeader.getTrackLength());
                                            audioList.clear();
                                            audioList.add(audioData);
                                            Message.obtain(handler, 1).sendToTarget();
                                        } catch (CannotReadException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (TagException e) {
                                            e.printStackTrace();
                                        } catch (ReadOnlyFileException e) {
                                            e.printStackTrace();
                                        } catch (InvalidAudioFrameException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                            if (detailAdapter.getItems().size() < 1) {
                                detailAdapter.addItems(buildVoiceDomainList());
                            }

                            refreshListViews(true);

                            loadVoiceList();

                            // Delayed 30 ms so the activity's 812 arrives after this response has
                            // updated the list and started the recordings request.
                            handler.sendEmptyMessageDelayed(821, 30);


                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            requestDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Clearing playError before the new load lets a later onError set it again for this attempt
     * only.
     */
    private void playAudio(String path, float speed) {
        playError = false;
        playerManager.play(path, speed);
    }

    /**
     * With the progress at 0, the remaining time equals the full duration reported by the player.
     */
    private void resetProgress() {
        progressSeekBar.setProgress(0);
        startTimeText.setText(formatDuration(playerManager.getTimeLong()));
    }

    /**
     * True only when the response, its data and a non-empty entry list all exist. Callers then
     * read entry 0 without further checks.
     */
    private boolean hasValidData() {
        return ValidateUtil.isNotNull(retellData) && ValidateUtil.isNotNull(retellData.getData())
                && ValidateUtil.isCollectionNotEmpty(retellData.getData().getDatas());
    }

    /**
     * currentProblem is 1-based, e.g. 3 of 10 shows "3/10".
     */
    private void updateProblemNum() {
        String problemNum = currentProblem + "/" + totalProblems;
        tvProblemNum.setText(problemNum);
    }

    private void updateRecordMax() {
        ivRecord.setMaxProgress(maxRecordTime);
    }

    /**
     * Starts the 500 ms progress tick. Calling it while a tick is already queued adds a second
     * chain, so playback paths call it once per start or resume.
     */
    private void sendProgressUpdates() {
        PlayAudioListener.isUploading = true;
        progressMessage = Message.obtain(handler, 2);
        progressMessage.sendToTarget();
    }

    /**
     * After a failed load, both arrows retry the current question instead of moving on.
     */
    @OnClick({R.id.iv_next, R.id.iv_last, R.id.iv_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                if (!loadFailed) {
                    // Inside the range, the activity handler receives 233 (next) or 322 (previous)
                    // to switch questions. At the ends, NextPageDataEvent or LastPageDataEvent is
                    // posted on EventBus instead. Row playback is stopped and playSpeed reset to 1
                    // before switching.
                    if (currentProblem < totalProblems) {
                        initRecorder();
                        loadMoreState = 0;
                        playSpeed = 1;
                        Message.obtain(clockActivity.handler, 233).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                } else {
                    initRecorder();
                    loadMoreState = 0;
                    onFirstHidden();
                }
                break;
            case R.id.iv_last:
                if (!loadFailed) {
                    if (currentProblem > 1) {
                        initRecorder();
                        playSpeed = 1;
                        loadMoreState = 0;
                        Message.obtain(clockActivity.handler, 322).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    initRecorder();
                    loadMoreState = 0;
                    onFirstHidden();
                }
                break;
            case R.id.iv_collect:
                // Requests the opposite of the current collection state: 1 to collect, 0 to
                // remove. The local flag and star change in message 261747.
                if (retellData.getData().getDatas().get(0).getIsCollection() == 0) {
                    CollectUtils.CollectPractice(this, retellData.getData().getDatas().get(0).getId(), 1);
                } else {
                    CollectUtils.CollectPractice(this, retellData.getData().getDatas().get(0).getId(), 0);
                }
                break;
        }
    }

    /**
     * Blue "Prepare:" while counting down, green "Time:" after. Both views must be bound, so calls
     * made before setupListHeader do nothing.
     */
    private void updateTimeLabel() {
        if (surTimeText != null) {
            if (surTypeText != null) {
                if (isPreparing) {
                    surTypeText.setText("Prepare:");
                    surTimeText.setTextColor(Color.parseColor("#3399ff"));
                } else {
                    surTypeText.setText("Time:");
                    surTimeText.setTextColor(Color.parseColor("#27d636"));
                }
            }
        }
    }

    /**
     * A tap first pauses question playback and ends preparation early. It then toggles recording
     * if the engine check passes, and if the user is not blocked by the energy check.
     */
    @OnClick(R.id.iv_record)
    void recordClick() {
        if (playerManager.isPlaying()) {
            PlayAudioListener.isUploading = false;
            playerManager.pause();
            playButton.setImageResource(R.drawable.play2_0501);
        }
        if (isPreparing) {
            isPreparing = false;
            updateTimeLabel();
            handler.removeMessages(13);
            pendingMessage = Message.obtain(handler, 12);
            pendingMessage.sendToTarget();
        }
        // Recording goes ahead only when recordUtil.isNullEngine() returns true; otherwise an
        // engine-load error toast is shown.
        if (recordUtil.isNullEngine()) {
            // userType 0 needs a non-zero HttpUrl.energyCount to record; with 0 it gets the
            // energy-short dialog instead. Other user types skip the check.
            if (HttpUrl.userType == 0) {
                if (HttpUrl.energyCount != 0) {
                    if (!recordUtil.isRecording()) {
                        // Play, next and the counter stay disabled during recording. Play is
                        // re-enabled on stop or timer end, and next and the counter by message 690
                        // after scoring.
                        playButton.setEnabled(false);
                        ivNext.setEnabled(false);
                        tvProblemNum.setEnabled(false);
                        startRecording();
                    } else {
                        playButton.setEnabled(true);
                        stopRecording();
                    }
                } else {
                    ShowPopWinowUtil.showEnergyShortDialog(getContext());
                }
            } else if (!recordUtil.isRecording()) {
                playButton.setEnabled(false);
                ivNext.setEnabled(false);
                tvProblemNum.setEnabled(false);
                startRecording();
            } else {
                playButton.setEnabled(true);
                stopRecording();
            }
        } else {
            showToast("测评引擎加载错误，请重试");
        }
    }

    /**
     * Stops any row recording that is playing, marks recording in the shared flag, starts the
     * countdown, then starts evaluation with up to three reference texts.
     */
    private void startRecording() {
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stop();
        }
        PlayAudioListener.isRecording = true;
        startCountdown();
        RefText refText = new RefText();
        List<LmText> lmTexts = new ArrayList<>();
        LmText firstText = new LmText();
        firstText.setAnswer("1");
        LmText secondText = new LmText();
        secondText.setAnswer("1");
        LmText thirdText = new LmText();
        thirdText.setAnswer("1");
        // At most the first three reference answers are used. Each is passed as a language-model
        // text with answer "1".
        firstText.setText(retellData.getData().getDatas().get(0).getReferenceAnswers().get(0));
        if (retellData.getData().getDatas().get(0).getReferenceAnswers().size() > 1) {
            secondText.setText(retellData.getData().getDatas().get(0).getReferenceAnswers().get(1));
        }
        if (retellData.getData().getDatas().get(0).getReferenceAnswers().size() > 2) {
            thirdText.setText(retellData.getData().getDatas().get(0).getReferenceAnswers().get(2));
        }
        lmTexts.add(firstText);
        lmTexts.add(secondText);
        lmTexts.add(thirdText);
        refText.setLmTextList(lmTexts);
        // The evaluation is limited to the question's maximum recording time in milliseconds, e.g.
        // 40 s becomes 40000. The same limit drives the countdown started above.
        startEvaluation(CoreType.en_oesy_exam, refText,
                retellData.getData().getDatas().get(0).getMaxRecordingTime() * 1000);
        ivRecord.setImageResources(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
    }

    /**
     * Shows the loading dialog, which stays up until an evaluation callback dismisses it. The
     * recorder stop is what makes the engine deliver its result.
     */
    private void stopRecording() {
        loadingDialog.show();
        PlayAudioListener.isRecording = false;
        cancelCountdown();
        recordUtil.stopRecord();
        ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        recordProgress = 0;
        ivRecord.setProgress(recordProgress);
    }

    /**
     * Used by message 1004 to clear everything from the previous attempt, including the audio
     * cache directory on disk.
     */
    private void resetAll() {
        cancelCountdown();
        if (audioPlayer.isPlaying()) {
            stopAudioPlayer();
        }
        PlayAudioListener.isUploading = false;
        PlayAudioListener.isRecording = false;
        ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        recordProgress = 0;
        ivRecord.setProgress(recordProgress);
        clearAudioList();
        FileUtil.deleteDir(Constants.getAudioCacheDir());
    }

    /**
     * Stops the active row listener and detaches each listener's holder before the list is
     * emptied. Any exception is printed so a reset can carry on.
     */
    private void clearAudioList() {
        try {
            if (PlayAudioListener.currentListener != null) {
                PlayAudioListener.currentListener.stop();
                PlayAudioListener.currentListener = null;
            }
            Iterator<PlayAudioListener> iterator = audioAdapter.getListeners().iterator();
            while (iterator.hasNext()) {
                iterator.next().holder = null;
            }
            audioAdapter.getListeners().clear();
            audioList.clear();
            audioAdapter.clearItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An existing timer is reused. cancelCountdown nulls it, so the next start builds a fresh one
     * with the current maxRecordTime.
     */
    private void startCountdown() {
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(maxRecordTime * 1000, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Progress is the number of seconds recorded, e.g. a 40 s limit with 30500 ms
                    // left gives 40 - 30 = 10.
                    ivRecord.setProgress(maxRecordTime - millisUntilFinished / 1000L);
                }

                @Override
                public void onFinish() {
                    // When time runs out, recording stops just as a manual stop would, and the
                    // play button is enabled again.
                    stopRecording();
                    playButton.setEnabled(true);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Nulling the timer after cancel forces startCountdown to build a new one for the next
     * recording.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Logs an analytics event, builds launch parameters from the reference text and starts
     * recording through the engine. All result handling happens in the listener callbacks below.
     */
    private void startEvaluation(CoreType coreType, RefText refText, long durationMillis) {
        MobclickAgent.onEvent(getContext(), "pte_post_count");
        CoreLaunchParam launchParam = recordUtil.recordToStart(coreType, refText);
        RecordUtil.service.recordStart(getContext(), RecordUtil.mEngine, durationMillis, launchParam, new OnLaunchProcessListener() {
            @Override
            public void onAfterLaunch(int resultCode, JsonResult jsonResult, RecordFile recordFile) {
                // Codes 3, 4 and 5 take the scoring path. Code 1 is parsed as an error report and
                // shown as a toast, and any other code only runs the shared cleanup at the end.
                if (resultCode != 3 && resultCode != 4 && resultCode != 5) {
                    if (resultCode == 1) {
                        scoreResult = GsonUtil.fromJson(jsonResult.toString(), DIScore.class);
                        if (scoreResult.getError().equals("unauthorized: record concurrency is full")) {
                            showToast("抱歉由于当前测评人数较多,请稍后尝试");
                            MobclickAgent.onEvent(getContext(), "pte_request_record");
                        } else if (scoreResult.getError().equals("NetWork abnormal")) {
                            showToast("您当前的网络不稳定，请检查网络后重新尝试");
                        } else {
                            showToast(scoreResult.getError() + "录音时出现问题，请重新试一下");
                        }
                        // Message 6677 resets the recorder and the button after a failed attempt.
                        pendingMessage = Message.obtain(handler, 6677);
                        pendingMessage.sendToTarget();
                    }
                } else {
                    if (HttpUrl.userType == 1) {
                        MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    } else {
                        MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    }
                    MobclickAgent.onEvent(getContext(), "pte_record_count");
                    // A parsed score replaces audioList with the recorded file and uploads the
                    // result. A null parse only shows a toast.
                    scoreResult = GsonUtil.fromJson(jsonResult.toString(), DIScore.class);
                    if (scoreResult != null) {
                        // (int) binds before the division, so wavetime 12345.6 becomes 12345 and
                        // then 12 seconds.
                        AudioData audioData = new AudioData(recordFile.getRecordFile().getPath(),
                                (int) scoreResult.getResult().getWavetime() / 1000);
                        audioList.clear();
                        audioList.add(audioData);
                        Message.obtain(handler, 1).sendToTarget();
                        // Fluency is multiplied by 25 before upload, e.g. 3.2 becomes 80. Overall
                        // is truncated to an int, and the question id and raw score JSON go along
                        // with it.
                        UploadRecordUtil.postVoiceTest(Math.round(scoreResult.getResult().getWavetime()),
                                scoreResult.getRecordId(),
                                (int) (scoreResult.getResult().getDetails().getFluency().getScore() * 25.0),
                                (int) scoreResult.getResult().getOverall(), 0,
                                retellData.getData().getDatas().get(0).getId(), scoreResult.getAudioUrl(),
                                GsonUtil.toJson(scoreResult), uuid, RLFragment.this);
                        // Tip ids 10001, 10002 and 10003 share one retry toast. 10000, 10004 and
                        // 10005 each get their own toast, and any other tip id shows none.
                        if (scoreResult.getResult().getInfo().getTipId() != 10001.0
                                && scoreResult.getResult().getInfo().getTipId() != 10002.0
                                && scoreResult.getResult().getInfo().getTipId() != 10003.0) {
                            if (scoreResult.getResult().getInfo().getTipId() == 10000.0) {
                                showToast("未检测到声音，请重新尝试录制");
                            } else if (scoreResult.getResult().getInfo().getTipId() == 10004.0) {
                                showToast("本次录音声音较小，建议离麦克风位置近一点后尝试");
                            } else if (scoreResult.getResult().getInfo().getTipId() == 10005.0) {
                                showToast("本次录音声音嘈杂，建议离麦克风位置远一点后尝试");
                            }
                        } else {
                            showToast("本次录音不完整，请重新尝试录制");
                        }
                    } else {
                        showToast("评分数据异常，请重试");
                    }
                }
                // Shared cleanup for every result code: it closes the dialog, marks the engine
                // idle and posts 690 to re-enable navigation.
                loadingDialog.dismiss();
                recordUtil.setRunning(false);
                pendingMessage = Message.obtain(handler, 690);
                pendingMessage.sendToTarget();
            }

            @Override
            public void onError(int errorCode, ErrorCode.ErrorMsg errorMsg) {
                // Error code 41030 gets a busy toast and an analytics event. Every error then
                // re-enables navigation and marks the engine idle, as in onAfterLaunch.
                if (errorCode == 41030) {
                    showToast("抱歉由于当前测评人数较多,请稍后尝试");
                    MobclickAgent.onEvent(getContext(), "pte_request_record");
                }
                Log.i("BaseOralAudioFragment", "onError: " + errorMsg + errorCode);
                pendingMessage = Message.obtain(handler, 690);
                pendingMessage.sendToTarget();
                recordUtil.setRunning(false);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onBeforeLaunch(long duration) {
            }

            @Override
            public void onRealTimeVolume(double volume) {
            }
        });
    }

    private LoadingDialog buildLoadingDialog() {
        return new LoadingDialog.Builder(getActivity()).setMessage("Loading.....").a(true).b(true).create();
    }

    /**
     * Walks the OptimumRecyclerView child chain to reach the inner RecyclerView: RelativeLayout,
     * then PtrClassicFrameLayout, then LoadMoreRecycleViewContainer, then RecyclerView. Nothing
     * happens when the first child is not a RelativeLayout.
     */
    private void refreshListViews(boolean isFirst) {
        if (asqRv.getChildAt(0) instanceof RelativeLayout) {

            PtrClassicFrameLayout ptrFrame = (PtrClassicFrameLayout) ((RelativeLayout) asqRv.getChildAt(0)).getChildAt(0);
            LoadMoreRecycleViewContainer loadMoreRecycleViewContainer = (LoadMoreRecycleViewContainer) ptrFrame.getChildAt(0);
            RecyclerView listView = (RecyclerView) loadMoreRecycleViewContainer.getChildAt(0);

            // The old listener is removed first, so exactly one scroll listener from this class
            // stays on the list after each refresh.
            listView.removeOnScrollListener(listScrollListener);
            listScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    firstVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition();

                    lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition();
                    // stop the voice item that scrolled out of view
                    if (playingPosition != -1 && PlayAudioListener.currentListener != null) {
                        if (playingPosition < firstVisiblePos || playingPosition > lastVisiblePos) {
                            detailAdapter.getAudioItem(playingPosition);
                            PlayAudioListener.currentListener.stop();
                        }
                    }

                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            };
            listView.addOnScrollListener(listScrollListener);

            // While attached, the header setup waits for the next global layout, so the header row
            // exists as child 0. The listener then removes itself so it runs once.
            if (isAttached) {
                listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        setupListHeader(isFirst, listView);
                        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                // Without attachment, the header setup runs immediately, with no wait for layout.
                setupListHeader(isFirst, listView);
            }

        }
    }

    /**
     * Binds the header views once, refreshes recordings and the practice count, and on a first
     * load sets up audio and the countdown. It then wires the seek bar and player callbacks, and
     * shows the fluency of an attached recording.
     */
    private void setupListHeader(boolean isFirst, RecyclerView listView) {
        // playButton doubles as the bound flag. While it is null, header views are looked up from
        // the first laid-out child, and message 13 is queued to start the prepare countdown.
        if (playButton == null) {
            LinearLayout header = (LinearLayout) listView.getLayoutManager().getChildAt(0);
            progressSeekBar = (SeekBar) header.findViewById(R.id.sb_progress);
            playButton = (ImageView) header.findViewById(R.id.iv_audio_play);
            startTimeText = (TextView) header.findViewById(R.id.tv_start);
            listRecycler = (RecyclerView) header.findViewById(R.id.rv_list);
            answerImage = (ImageView) header.findViewById(R.id.iv_answer);
            fluencyText = (TextView) header.findViewById(R.id.ra_flue);
            overallText = (TextView) header.findViewById(R.id.ra_overall);
            pronunciationText = (TextView) header.findViewById(R.id.ra_pron);
            fluencyLayout = (LinearLayout) header.findViewById(R.id.ra_flue_l);
            overallLayout = (LinearLayout) header.findViewById(R.id.ra_overall_l);
            pronunciationLayout = (LinearLayout) header.findViewById(R.id.ra_pron_l);
            shareText = (TextView) header.findViewById(R.id.asq_share);
            reviewText = (TextView) header.findViewById(R.id.asq_review);
            collectText = (TextView) header.findViewById(R.id.asq_cl);
            speedText = header.findViewById(R.id.tv_speed);
            questionImage = header.findViewById(R.id.iv_question);
            recordTimeText = header.findViewById(R.id.tv_record_time);
            surTimeText = header.findViewById(R.id.tv_sur_time);
            surTypeText = header.findViewById(R.id.tv_sur_type);
            completeNumText = header.findViewById(R.id.complete_num);
            userIconsRecycler = header.findViewById(R.id.asq_hrv);
            LinearLayoutManager hLinearLayoutManager = new LinearLayoutManager(getContext());
            hLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            userIconsRecycler.setLayoutManager(hLinearLayoutManager);
            listRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            listRecycler.setAdapter(audioAdapter);
            userIcon = header.findViewById(R.id.usericon);
            collectCountText = header.findViewById(R.id.asq_cl2);
            GlideUtil.loadUrl(HttpUrl.avatarUrl, userIcon);
            updateTimeLabel();
            // Queued before prepareCountdown is set further down; because the message is handled
            // later, the first tick already sees the new value.
            timerMessage = Message.obtain(handler, 13);
            timerMessage.sendToTarget();
        }

        // Restores recordings that arrived before the header was bound.
        if (audioList.size() != 0) {
            audioAdapter.setItems(audioList);
        }

        if (isFirst) {
            speedText.setText("x" + playSpeed);
            answerImage.setVisibility(View.VISIBLE);
            ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
            ivRecord.setStateFlags(true, false);
            // The practice count and user icons show only when the recordings response carried
            // user images; otherwise both are hidden.
            if (voiceListData != null && voiceListData.getData() != null && voiceListData.getData().getUserImg() != null) {
                if (completeNumText != null) {
                    completeNumText.setVisibility(View.VISIBLE);
                    userIconsRecycler.setVisibility(View.VISIBLE);
                }
                completeNumText.setText("这道题已被练习过" + voiceListData.getData().getCount() + "次");
                showUserIcons(voiceListData.getData().getUserImg());
            } else {
                if (completeNumText != null) {
                    completeNumText.setVisibility(View.GONE);
                    userIconsRecycler.setVisibility(View.GONE);
                }
            }
            // Sets the record button maximum in seconds and shows the same limit as text.
            updateRecordMax();
            recordTimeText.setText(String.valueOf(maxRecordTime));
            // Loads the question audio at the current speed. Actual playback starts from message
            // 13 when the countdown ends, or from the play button.
            playAudio(retellData.getData().getDatas().get(0).getAudioPath(), playSpeed);
            // Seconds to wait before the audio plays, counted down by message 13.
            prepareCountdown = retellData.getData().getDatas().get(0).getAudioPlayAfter();
            // With an image path, message 1405 loads it into the popup and the inline image is
            // shown; with none, the inline image is hidden.
            if (!TextUtils.isEmpty(imagePath)) {
                handler.sendEmptyMessage(1405);
                GlideUtil.loadUrl(imagePath, questionImage);
                questionImage.setVisibility(View.VISIBLE);
            } else {
                questionImage.setVisibility(View.GONE);
            }
        } else {
            if (voiceListData != null && voiceListData.getData() != null && voiceListData.getData().getUserImg() != null) {
                if (completeNumText != null) {
                    completeNumText.setVisibility(View.VISIBLE);
                    userIconsRecycler.setVisibility(View.VISIBLE);
                }
                completeNumText.setText("这道题已被练习过" + voiceListData.getData().getCount() + "次");
                showUserIcons(voiceListData.getData().getUserImg());
            } else {
                if (completeNumText != null) {
                    completeNumText.setVisibility(View.GONE);
                    userIconsRecycler.setVisibility(View.GONE);
                }
            }
        }

        // The remaining-time label follows the thumb while dragging, but the player seeks only
        // when the touch ends, to the released position.
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                startTimeText.setText(formatDuration(playerManager.getTimeLong() - progress));
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                playerManager.playToOffset(progress);
                startTimeText.setText(formatDuration(playerManager.getTimeLong() - progress));

            }
        });

        // Replaced on every setup, so the callbacks always refer to the current header views.
        playerManager.setCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // -1 from getTimeLong() means the duration is unknown, so the seek bar maximum is
                // left as it was.
                if (playerManager != null && playerManager.getTimeLong() != -1) {
                    progressSeekBar.setMax(playerManager.getTimeLong());
                }
                refreshPlayback();
            }

            // Completion stops the progress tick and resets the bar and the label to zero, ready
            // for a replay from the start.
            @Override
            public void onComplete() {
                handler.removeMessages(2);
                PlayAudioListener.isUploading = false;
                playButton.setImageResource(R.drawable.play2_0501);
                progressSeekBar.setProgress(0);
                startTimeText.setText(formatDuration(0));

                updateTimeLabel();
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                playError = true;
            }

            @Override
            public void onStop() {

            }
        });

        // A recording attached to the question shows the score controls with its fluency as the
        // bar width at 1.5 dp per point, e.g. 50 gives 75 dp. It also sets the share id.
        if (retellData.getData().getDatas().get(0).getVoiceDomain() != null) {
            RetellLectureData.DataBean.DatasBean.VoiceDomainBean voiceDomain = retellData.getData().getDatas().get(0).getVoiceDomain();
            shareText.setVisibility(View.VISIBLE);
            reviewText.setVisibility(View.VISIBLE);
            fluencyText.setVisibility(View.VISIBLE);
            fluencyLayout.setVisibility(View.VISIBLE);
            fluencyText.setText(voiceDomain.getFluency() + "");
            fluencyLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px
                    (getContext(), (float) (voiceDomain.getFluency() * 1.5)), DensityUtil.dip2px(getContext(), 12.5f)));
            UploadRecordUtil.shareId = voiceDomain.getId();
        }
    }

    /**
     * Requests 10 recordings per page for voicePostId. On page 1 the request runs only while the
     * list has fewer than 10 rows; later pages always request.
     */
    private void loadVoiceList() {
        if (voicePostId != 0) {
            if (voicePage != 1 || detailAdapter.getItems().size() < 10) {
                // Both branches send the same request and handle it alike, except that the second
                // checks completeNumText for null before hiding it in the count-0 case.
                if (questionIdText != null) {
                    OkGo.get(HttpUrl.voiceByPostIdUrl)
                            .tag(uuid)
                            .params("postId", voicePostId)
                            .params("page", voicePage)
                            .params("perPage", 10)
                            .execute(new NetCallback<VoiceListData>(this) {
                                @Override
                                protected void onCallResponse(VoiceListData result) {
                                    handleVoiceList((VoiceListData) result);
                                }

                                protected void handleVoiceList(VoiceListData result) {
                                    // The response is stored in voiceListData, which
                                    // setupListHeader and downloadVoiceItem read. On page 1, an
                                    // empty list with count 0 hides the practice count and icons.
                                    if (result != null) {
                                        voiceListData = result;
                                        if (voicePage == 1) {
                                            if (ValidateUtil.isCollectionNotEmpty(result.getData().getVoiceDomainList())) {
                                                if (completeNumText != null) {
                                                    completeNumText.setVisibility(View.VISIBLE);
                                                    userIconsRecycler.setVisibility(View.VISIBLE);
                                                }
                                                detailAdapter.addItems(result.getData().getVoiceDomainList());
                                            } else if (result.getData().getCount() == 0) {
                                                completeNumText.setVisibility(View.INVISIBLE);
                                                userIconsRecycler.setVisibility(View.INVISIBLE);
                                            }
                                        } else if (ValidateUtil.isCollectionNotEmpty(result.getData().getVoiceDomainList())) {
                                            detailAdapter.addItems(result.getData().getVoiceDomainList());
                                        }
                                        // Page 1 reruns the first-load header setup, including
                                        // reloading the question audio; later pages only refresh
                                        // the count and icons.
                                        if (voicePage == 1) {
                                            refreshListViews(true);
                                        } else {
                                            refreshListViews(false);
                                        }
                                        // A non-empty page moves voicePage forward, and asqRv.a
                                        // gets true. An empty page leaves voicePage as it is, and
                                        // asqRv.a gets false.
                                        if (ValidateUtil.isCollectionNotEmpty(result.getData().getVoiceDomainList())) {
                                            voicePage++;
                                            if (asqRv != null)
                                                asqRv.a(false, true);
                                        } else {
                                            if (asqRv != null)
                                                asqRv.a(false, false);
                                        }
                                        if (ValidateUtil.isCollectionNotEmpty(result.getData().getVoiceDomainList())) {
                                            // Every row from index 1 with an audio path gets a
                                            // download entry. Row 0 is the blank lead row and is
                                            // skipped.
                                            for (int i = 1; i < detailAdapter.getItems().size(); i++) {
                                                if (detailAdapter.getItems().get(i).getAudioPath() != null) {
                                                    downloadVoiceItem(detailAdapter.getItems().get(i).getAudioPath(), i);
                                                }
                                            }
                                        }

                                    }
                                    // The dialog is dismissed even when the result is null.
                                    loadingDialog.dismiss();
                                }

                                @Override
                                protected void onCallError(int what, String exceptionMsg, Call call, Exception e) {
                                    loadingDialog.dismiss();
                                }

                                @Override
                                protected void onAfter() {

                                }
                            });
                } else {
                    OkGo.get(HttpUrl.voiceByPostIdUrl)
                            .tag(uuid)
                            .params("postId", voicePostId)
                            .params("page", voicePage)
                            .params("perPage", 10)
                            .execute(new NetCallback<VoiceListData>(this) {
                                @Override
                                protected void onCallResponse(VoiceListData result) {
                                    handleVoiceList((VoiceListData) result);
                                }

                                protected void handleVoiceList(VoiceListData result) {
                                    if (result != null) {
                                        voiceListData = result;
                                        if (voicePage == 1) {
                                            if (ValidateUtil.isCollectionNotEmpty(result.getData().getVoiceDomainList())) {
                                                if (completeNumText != null) {
                                                    completeNumText.setVisibility(View.VISIBLE);
                                                    userIconsRecycler.setVisibility(View.VISIBLE);
                                                }
                                                detailAdapter.addItems(result.getData().getVoiceDomainList());
                                            } else if (result.getData().getCount() == 0) {
                                                if (completeNumText != null) {
                                                    completeNumText.setVisibility(View.INVISIBLE);
                                                    userIconsRecycler.setVisibility(View.INVISIBLE);
                                                }
                                            }
                                        } else if (ValidateUtil.isCollectionNotEmpty(result.getData().getVoiceDomainList())) {
                                            detailAdapter.addItems(result.getData().getVoiceDomainList());
                                        }
                                        if (voicePage == 1) {
                                            refreshListViews(true);
                                        } else {
                                            refreshListViews(false);
                                        }
                                        if (ValidateUtil.isCollectionNotEmpty(result.getData().getVoiceDomainList())) {
                                            voicePage++;
                                            if (asqRv != null)
                                                asqRv.a(false, true);
                                        } else {
                                            if (asqRv != null)
                                                asqRv.a(false, false);
                                        }
                                        if (ValidateUtil.isCollectionNotEmpty(result.getData().getVoiceDomainList())) {
                                            for (int i = 1; i < detailAdapter.getItems().size(); i++) {
                                                if (detailAdapter.getItems().get(i).getAudioPath() != null) {
                                                    downloadVoiceItem(detailAdapter.getItems().get(i).getAudioPath(), i);
                                                }
                                            }
                                        }

                                    }
                                    loadingDialog.dismiss();
                                }

                                @Override
                                protected void onCallError(int what, String exceptionMsg, Call call, Exception e) {
                                    loadingDialog.dismiss();
                                }

                                @Override
                                protected void onAfter() {

                                }
                            });
                }

            }
            // Runs right after the request is queued, before its response. On page 1 it trims the
            // list back to 11 rows, the blank lead row plus one page of 10, removing from the end.
            if (voicePage == 1) {
                if (detailAdapter.getItems().size() > 11) {
                    for (int i = detailAdapter.getItems().size() - 1; i >= 11; i--) {
                        detailAdapter.removeItem(i);
                        detailAdapter.notifyItemsChanged();
                    }
                }
            }
        }
    }

    /**
     * Both callers run it only while the adapter is empty, so the blank lead row is always added
     * there. Recordings already held in voiceListData follow it.
     */
    private List<VoiceListData.DataBean.VoiceDomainListBean> buildVoiceDomainList() {
        List<VoiceListData.DataBean.VoiceDomainListBean> voiceDomainListBeans = new ArrayList<>();
        if (detailAdapter.getItems().size() <= 10) {
            voiceDomainListBeans.add(new VoiceListData.DataBean.VoiceDomainListBean());
        }
        if (ValidateUtil.isNotNull(voiceListData)) {
            voiceDomainListBeans.addAll(voiceListData.getData().getVoiceDomainList());
        }
        return voiceDomainListBeans;
    }

    private void showUserIcons(List<String> userIcons) {
        PracticeHScrollRvAdapter adapter = new PracticeHScrollRvAdapter(this, userIcons);
        userIconsRecycler.setAdapter(adapter);
    }

    /**
     * Appends rather than replaces, unlike the evaluation path, which clears audioList first.
     */
    @Override
    protected void onRecordResult(String path, int sec) {
        AudioData audioData = new AudioData(path, sec);
        audioList.add(audioData);
        Message.obtain(handler, 1).sendToTarget();
    }

    /**
     * Reloads the question audio without a speed argument before the base class handles
     * visibility.
     */
    @Override
    protected void onVisible() {
        playerManager.play(retellData.getData().getDatas().get(0).getAudioPath());
        super.onVisible();
    }

    /**
     * Teardown runs before super and unbind, because stopRecording and the other steps still touch
     * bound views. stopRecording opens the loading dialog, and the next line closes it.
     */
    @Override
    public void onDestroyView() {
        initRecorder();
        clearAudioList();
        stopRecording();
        loadingDialog.dismiss();
        isAttached = false;
        recordUtil.release();
        cancelCountdown();
        FileUtil.deleteDir(Constants.getAudioCacheDir());
        handler.removeMessages(11);
        handler.removeMessages(13);
        handler.removeMessages(12);
        dismissShareDialog();
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Closes the share dialog if it is open and drops the reference, so a later tryLazyLoad
     * creates a new one.
     */
    private void dismissShareDialog() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending share reward is shown once, to users whose type is not 1, and then cleared so
        // later resumes skip it.
        if (HttpUrl.userType != 1 && HttpUrl.shareEnergy != 0) {
            ShowPopWinowUtil.showShareEnergyDialog(getContext(), HttpUrl.shareEnergy);
            HttpUrl.shareEnergy = 0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oral_rl;
    }

    /**
     * Shares the current result as a link built from shareRecordId and voicePostId. It does
     * nothing when the fragment has no context.
     */
    public void tryLazyLoad() {
        if (getContext() == null) {
            return;
        }
        if (shareRecordId == -1) {
            showToastById(R.string.Data_upload_failed);
        } else {
            // Without a fresh score, the share text uses the fluency label as shown.
            String shareMsg = "我的RL测评结果：" + fluencyText.getText().toString();
            if (scoreResult != null) {
                // With a score, the text uses fluency × overall × 0.9 / 4, truncated, e.g. 4 × 80
                // × 0.9 / 4 = 72.
                shareMsg = "我的RL测评结果：" + (int)(scoreResult.getResult().getDetails().getFluency().getScore() * scoreResult.getResult().getOverall() * 0.9 / 4.0);
            }
            shareDialog = ShowPopWinowUtil.showShareLink(WxShareUtil.shareUrl + shareRecordId + "&questionId=" + voicePostId, shareMsg, "快来ExampleApp中挑战新纪录！", R.drawable.rl_h5);
        }
    }

    /**
     * Stops the row recording at playingPosition if a row listener is active. It is called before
     * every question change.
     */
    public void initRecorder() {
        if (playingPosition != -1 && PlayAudioListener.currentListener != null) {
            detailAdapter.getAudioItem(playingPosition);
            PlayAudioListener.currentListener.stop();
        }
    }

    /**
     * The first callback after each reset is skipped, so paging starts from the second trigger.
     */
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (this.loadMoreState == 0) {
            this.loadMoreState++;
        } else {
            loadVoiceList();
        }
    }

    /**
     * Handles taps from the header and recording rows, where position is the row index in
     * detailAdapter.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            // The share id is read at tap time from UploadRecordUtil.shareId, which is set by the
            // question load, the header setup or other code.
            case R.id.asq_share:
                shareRecordId = UploadRecordUtil.shareId;
                tryLazyLoad();
                break;
            case R.id.asq_review:
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.examName, HttpUrl.examCode);
                break;
            case R.id.delete_voice:
                // Asks for confirmation before hiding the recording at position; the chosen row
                // later reaches message 1046 as arg1.
                ShowPopWinowUtil.showChooseDialog0(this, "是否隐藏我的录音", "确   认", "取   消", position);
                break;
            // Question playback is paused before the answer dialog opens, so the two do not
            // overlap.
            case R.id.iv_answer:
                if (!loadFailed) {
                    if (playerManager.isPlaying()) {
                        PlayAudioListener.isUploading = false;
                        playerManager.pause();
                        if (playButton != null) {
                            playButton.setImageResource(R.drawable.play2_0501);
                        }
                    }
                    ShowPopWinowUtil.showAnswerDialog(this, retellData.getData().getDatas().get(0).getAnswer(), retellData.getData().getDatas().get(0).getPostContent());
                }
                break;
            // Row playback is stopped first. Then, depending on state, a tap retries the load,
            // reloads failed audio, ends preparation and starts playing, or toggles pause and
            // resume.
            case R.id.iv_audio_play:
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                    PlayAudioListener.currentListener.stop();
                }
                if (!loadFailed) {
                    if (playError) {
                        if (hasValidData()) {
                            playAudioFile(retellData.getData().getDatas().get(0).getAudioPath());
                        } else {
                            onFirstHidden();
                        }
                    } else if (isPreparing) {
                        isPreparing = false;
                        updateTimeLabel();
                        if (playButton != null) {
                            playButton.setImageResource(R.drawable.stop2_0501);
                        }
                        playerManager.startPlay();
                        PlayAudioListener.isUploading = true;
                        sendProgressUpdates();
                        handler.removeMessages(13);
                        pendingMessage = Message.obtain(handler, 12);
                        pendingMessage.sendToTarget();
                    } else {
                        if (playerManager.isPlaying()) {
                            PlayAudioListener.isUploading = false;
                            playerManager.pause();
                            if (playButton != null) {
                                playButton.setImageResource(R.drawable.play2_0501);
                            }
                        } else {
                            sendProgressUpdates();
                            PlayAudioListener.isUploading = true;
                            playerManager.resume();
                            if (playButton != null) {
                                playButton.setImageResource(R.drawable.stop2_0501);
                            }
                        }
                    }
                } else {
                    onFirstHidden();
                }
                break;
            // The speed follows the label text. A label outside the four known values leaves
            // speedIndex at -1 and the speed unchanged.
            case R.id.tv_speed:
                int speedIndex = -1;
                String ts = speedText.getText().toString();
                switch (ts) {
                    case "x1.0":
                        speedIndex = 0;
                        break;
                    case "x1.2":
                        speedIndex = 1;
                        break;
                    case "x1.5":
                        speedIndex = 2;
                        break;
                    case "x0.8":
                        speedIndex = 3;
                        break;
                }
                // Cycles 1.0 to 1.2, then 1.5, then 0.8, then back to 1.0, e.g. a tap on "x1.5"
                // sets 0.8.
                switch (speedIndex) {
                    case 0:
                        playSpeed = 1.2f;
                        speedText.setText("x1.2");
                        break;
                    case 1:
                        playSpeed = 1.5f;
                        speedText.setText("x1.5");
                        break;
                    case 2:
                        playSpeed = 0.8f;
                        speedText.setText("x0.8");
                        break;
                    case 3:
                        playSpeed = 1.0f;
                        speedText.setText("x1.0");
                        break;
                }

                // A playing or paused player gets the new speed directly. During preparation the
                // audio is reloaded at that speed, so it starts at the new rate when the countdown
                // ends.
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(playSpeed);
                } else if (isPreparing) {
                    if (retellData.getData() != null && retellData.getData().getDatas() != null && retellData.getData().getDatas().size() > 0) {
                        playAudio(retellData.getData().getDatas().get(0).getAudioPath(), playSpeed);
                    }
                } else {
                    playerManager.changeplayerSpeed(playSpeed);
                }
                break;
            // The row id is read at tap time, and likeVoice updates that same position when the
            // server answers.
            case R.id.voice_like:
                likeVoice(detailAdapter.getItems().get(position).getId(), position);
                break;
            case R.id.iv_question:
                handler.sendEmptyMessage(1406);
                break;
        }
    }

    /**
     * Asks the server to hide the recording. Only code 0 removes the row at position, and errors
     * are ignored.
     */
    private void modifyVoice(long id, int position) {
        OkGo.get(HttpUrl.updateVoiceIsShowUrl)
                .tag(uuid)
                .params("voiceId", id)
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    protected void onCallResponse(BaseData result) {
                        handleBaseData((BaseData) result);
                    }

                    protected void handleBaseData(BaseData result) {
                        if (result.getCode() == 0) {
                            detailAdapter.removeItem(position);
                        } else {
                            showToast("修改失败");
                        }
                    }

                    @Override
                    protected void onCallError(int what, String exceptionMsg, Call call, Exception e) {

                    }

                    @Override
                    protected void onAfter() {

                    }
                });
    }

    /**
     * Toggles a like. Code 0 returns the new state in getData(), and the row is updated only if
     * position is still within the list.
     */
    private void likeVoice(long id, int position) {
        OkGo.get(HttpUrl.addVoiceLikeUrl2)
                .tag(uuid)
                .params("voiceId", id)
                .execute(new NetCallback<VoiceLikeData>(this) {
                    @Override
                    protected void onCallResponse(VoiceLikeData result) {
                        handleLikeData((VoiceLikeData) result);
                    }

                    protected void handleLikeData(VoiceLikeData result) {
                        if (result.getCode() == 0) {
                            if (detailAdapter.getItems() != null && detailAdapter.getItems().size() > position) {
                                detailAdapter.getItem(position).setIsLike(result.getData());
                                // A new state of 0 means the like was removed, so the count drops
                                // by one; any other value adds one, e.g. 5 becomes 6.
                                if (result.getData() == 0) {
                                    detailAdapter.getItem(position).setLikeCount(detailAdapter.getItem(position).getLikeCount() - 1);
                                } else {
                                    detailAdapter.getItem(position).setLikeCount(detailAdapter.getItem(position).getLikeCount() + 1);
                                }
                                detailAdapter.notifyItemsChanged();
                            }
                        }
                    }

                    @Override
                    protected void onCallError(int what, String exceptionMsg, Call call, Exception e) {

                    }

                    @Override
                    protected void onAfter() {

                    }
                });
    }

    /**
     * Attaches an AudioData with the download URL to the row at position, and posts 1736 once
     * every row from index 1 has one.
     */
    private void downloadVoiceItem(String url, int position) {
        // A URL without any "/" is skipped, and so is a null one.
        if (url == null || url.lastIndexOf("/") == -1) {
            return;
        }
        AudioData audioData = new AudioData();
        audioData.setDownLoadUrl(url);
        // Rows are filled only when the last response held recordings; otherwise refreshPlayback
        // runs instead.
        if (voiceListData != null && voiceListData.getData() != null && voiceListData.getData().getVoiceDomainList() != null && voiceListData.getData().getVoiceDomainList().size() != 0) {
            if (detailAdapter.getItems().size() > position) {
                detailAdapter.getItems().get(position).setAudioData(audioData);
                detailAdapter.notifyItemsChanged();
                boolean isBreak = false;
                // isBreak records any earlier row still lacking audio, so 1736 is sent only when
                // the final row is reached with none missing. With 3 rows, rows 1 and 2 both set
                // is needed.
                for (int i = 1; i < detailAdapter.getItems().size(); i++) {
                    if (detailAdapter.getItem(i).getAudioData() == null) {
                        isBreak = true;
                    } else {
                        if (i == detailAdapter.getItems().size() - 1 && !isBreak)
                            handler.sendEmptyMessage(1736);
                    }
                }
            }

        } else {
            refreshPlayback();
        }
    }

}
