package com.lormetix.client.ui.activity.oral.clockfragment;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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
import com.chivox.cube.util.constant.ErrorCode;
import com.chivox.media.OnReplayListener;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.rallavel.lib.frame.util.ValidateUtil;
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
import com.lormetix.client.common.Constants;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.oral.AudioData;
import com.lormetix.client.entity.oral.RSDetailList;
import com.lormetix.client.entity.oral.RSDetailList1;
import com.lormetix.client.entity.oral.RepeatSentenceData;
import com.lormetix.client.entity.oral.RsRecordDataNew;
import com.lormetix.client.entity.oral.VoiceLikeData;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.entity.scores.GetBack1;
import com.lormetix.client.entity.scores.RAScore;
import com.lormetix.client.entity.scores.WordScore;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.net.ScoreArea;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.oral.SoundWaveFragment;
import com.lormetix.client.ui.activity.oral.adapter.AudioAdapter;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.activity.oral.adapter.PracticeHScrollRvAdapter;
import com.lormetix.client.ui.activity.oral.adapter.RSDetailAdapter0;
import com.lormetix.client.ui.base.BaseOralAudioFragment;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.DensityUtil;
import com.lormetix.client.utils.EnScoreMap;
import com.lormetix.client.utils.FileUtil;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.RecordUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.CustomViewPager;
import com.lormetix.client.widgets.fabbutton.FabButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 类名：RS
 * 内容：Repeat Sentence
 */
@SuppressLint("ValidFragment")
public class RSFragment extends BaseOralAudioFragment implements LoadMoreHandler, ItemClickListener {

    /**
     * Message tags that a(Message) switches on; each value only has to differ from the other tags
     * that reach the same handler. Tags that send themselves again with sendEmptyMessageDelayed
     * keep repeating, so removing them, as j() and onDestroy do, is what stops those ticks.
     */
    private static final int REFRESH_RECORD_TAG = 1;
    private static final int PLAY_PROGRESS_TAG = 2;
    private static final int STOP_TAG_11 = 11;
    private static final int RECORD_TIME_TAG = 12;
    private static final int PRACTICE_TIME_TAG = 13;
    private static final int REFRESH_RECORD_SCORE_TAG = 99;
    /**
     * NEXT_QUESTION_TAG, LAST_QUESTION_TAG, CLOCK_COMPLETE_DATA_TAG and QUESTION_LOADED_TAG have
     * no case in a(Message). They are sent to parentActivity.handler or
     * ClockQuestionActivity.handler, so their values must match what that activity's handler
     * expects.
     */
    private static final int NEXT_QUESTION_TAG = 233;
    private static final int CLOCK_COMPLETE_TAG = 321;
    private static final int LAST_QUESTION_TAG = 322;
    private static final int ANSWER_DETAIL_TAG = 673;
    /**
     * Public. a(Message) handles it by enabling ivNext and tvProblemNum again after recordClick
     * disabled them for a recording. Both engine listeners post it once the engine returns, on the
     * result path and on the error path.
     */
    public static final int ENABLE_ENDBUTTON = 674;
    private static final int WORD_ANSWER_TAG = 675;
    private static final int PLAY_FINISHED_TAG = 676;
    private static final int CLOCK_COMPLETE_DATA_TAG = 811;
    private static final int QUESTION_LOADED_TAG = 812;
    private static final int NOTIFY_LOADED_TAG = 821;
    private static final int CANCEL_TIME_SHOW = 888;
    private static final int REFRESH_RECORD_TAG2 = 1004;
    private static final int RECORD_VOLUME = 1035;
    private static final int DELETE_VOICE = 1046;
    private static final int BUSY_END_TAG = 1441;
    private static final int UPDATE_POSITION_TAG = 1645;
    private static final int STATE_CHANGE = 1736;
    private static final int CURRENT_POSITION_TAG = 1749;
    private static final int LOOK_UP_WORD_TAG = 1851;
    private static final int RESET_RECORD_TAG = 6677;
    private static final int COLLECT_TAG = 261747;
    /**
     * Delay in milliseconds before NOTIFY_LOADED_TAG is handled after a question loads through
     * defaultId; that handler then passes QUESTION_LOADED_TAG on to the activity.
     */
    private static final int SCROLL_DELAY = 30;

    /**
     * Preferences key for the chosen mode string, scoreMode or imitationExercise. onItemClick
     * writes it and b(View) reads it back.
     */
    private static final String TITLE_CHANGED_TAG = "titleChangedTag";
    private static final String LOG_TAG = "BaseOralAudioFragment";

    /**
     * Id of the loaded question, copied from the first item of repeatSentenceData in j(). It is
     * passed to every SoundWaveFragment and sent as postId by loadVoiceList, which returns at once
     * while it is still 0.
     */
    private int postId;

    /**
     * Copy of UploadRecordUtil.shareId taken when the share item is clicked. showSharePopup
     * appends it to WxShareUtil.shareUrl and treats -1 as a failed upload.
     */
    private int shareId;

    private TextView fluencyText;
    private TextView overallText;
    private TextView contentText;
    private TextView pronText;
    private TextView translationText;
    private TextView speedText;
    private TextView imitationText;
    private TextView scoreModeText;
    private TextView shareButton;
    private TextView collectButton;
    private TextView reviewButton;
    private TextView surTypeText;
    private TextView startTimeText;
    private TextView recordTimeText;
    private TextView surTimeText;
    private TextView completeNumText;
    private TextView collectText2;

    /**
     * Paints of the two mode tabs. They are kept so updateModeTabs can turn fake bold on for the
     * selected tab and off for the other.
     */
    TextPaint scoreModePaint;
    TextPaint imitationPaint;

    private ImageView playButton;
    private ImageView answerImage;

    private RelativeLayout scoreMapLayout;

    private LinearLayout bandChartLayout;
    private LinearLayout commentShareLayout;
    private LinearLayout overallLayout;
    private LinearLayout pronLayout;
    private LinearLayout fluencyLayout;

    private FabButton wordRecordButton;

    private SeekBar progressSeekBar;

    private RecyclerView listRecyclerView;
    private RecyclerView headRecyclerView;

    private RoundedImageView userIcon;

    private CustomViewPager waveViewPager;
    /**
     * The wave pager shows the SoundWaveFragment pages in this list. MyPagerAdapter1 holds this
     * same list object, so code clears and refills it in place and then calls
     * notifyDataSetChanged; CURRENT_POSITION_TAG only rotates pages while it holds exactly three.
     */
    private ArrayList<Fragment> waveFragments = new ArrayList<>();
    private List<String> pageTitles;

    private View popupView;
    private View inflatedView;

    @BindView(R.id.asq_rv)
    OptimumRecyclerView asqRv;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    Unbinder unbinder;

    /**
     * Set by the player's onError callback and cleared by playWithSpeed. While it is true, tapping
     * play calls c with the prompt path, or reloads the question, instead of toggling playback.
     */
    private boolean playError;
    /**
     * True after the question request failed. Next, last, answer and play then reload through j()
     * instead of reading repeatSentenceData.
     */
    private boolean loadFailed;
    /**
     * loadingDialog covers engine scoring and voice-list loading. progressDialog covers the
     * question request in j(), which dismisses it in onFinish.
     */
    private LoadingDialog loadingDialog;
    private LoadingDialog progressDialog;
    /**
     * Result of the latest wordPhonetic request, shared by lookupWord, both record listeners and
     * the word popup. showWordPopup reads its audio URL, and LOOK_UP_WORD_TAG reads its phonetic
     * and translation.
     */
    private WordPhonetic wordPhonetic;
    private Message playMessage, recordMessage, resultMessage;
    /**
     * One timer field serves both the sentence recording (startScoreRecord) and the five-second
     * word recording (startWordTimer). cancelTimer cancels it and sets it to null, so whichever
     * start method runs next builds a new timer with its own duration.
     */
    private MyCountDownTimer countDownTimer;
    private RecordUtil recordUtil;

    private String collectSuccessMsg;
    private String cancelCollectMsg;
    private String shareSuccessMsg;
    private String sentToFriendsMsg;

    /**
     * Latest score result of the scored mode (raScore) and of the imitation mode (rsRecordData).
     * Next and last set both to null, and rendering, answer toggling and sharing check the one
     * that matches titleTag.
     */
    private RAScore raScore;
    private RsRecordDataNew rsRecordData;
    private WordScore wordScore;

    /**
     * Recordings shown in the header's own list through audioAdapter. A new engine result, or a
     * downloaded earlier recording, replaces its contents with a single entry.
     */
    private List<AudioData> audioList;
    private AudioAdapter audioAdapter;
    private RSDetailAdapter0 detailAdapter;

    /**
     * maxRecordingTime is in seconds and is multiplied by 1000 for the engine and the timer.
     * currentIndex and totalCount come from the constructor and drive the x/y counter and the
     * previous and next decisions.
     */
    private int maxRecordingTime, currentIndex, totalCount;

    /**
     * preparing is true from j() until the prepare countdown ends, play is tapped or recording
     * starts, and RECORD_TIME_TAG does not count while it is true. playCompleted marks that
     * playback finished, so the next resume restarts the progress ticks that onComplete removed.
     */
    private boolean preparing, playCompleted;

    public int firstVisiblePos;
    public int lastVisiblePos;

    /**
     * loadMoreCount lets a(LoadMoreContainer) skip the first load-more callback after each reset.
     * recordProgress is the value pushed to the record button. prepareCountdown and elapsedSeconds
     * count seconds for the Prepare and Time labels.
     */
    private int loadMoreCount, recordProgress, prepareCountdown, elapsedSeconds;

    private RepeatSentenceData repeatSentenceData;
    private VoiceListData voiceListData;

    /**
     * Holds scoreMode or imitationExercise. Any other value takes the imitation branch in the
     * equality checks below, and an empty stored value becomes scoreMode in b(View).
     */
    private String titleTag;

    /**
     * Page number sent with the voice-list request. REFRESH_RECORD_TAG2 resets it to 1, and each
     * response with a non-empty list raises it by one.
     */
    private int pageIndex;

    /**
     * In setupRecyclerView it decides whether header binding waits for the next global layout. In
     * j() it decides whether a question response is applied at all.
     */
    private boolean fragmentVisible = true;
    private boolean finishedLoad;
    /**
     * Index of the list item whose recording is playing, or -1 for none. It is set through
     * UPDATE_POSITION_TAG and used to stop that item when it scrolls out of view or the question
     * changes.
     */
    public int playingPosition = -1;
    /**
     * Throttle flag for word lookups: set after a successful lookup and cleared 1.5 s later by
     * BUSY_END_TAG, so further taps are refused in between.
     */
    private boolean wordLookupBusy;

    /**
     * When it is non-null, j() parses it as the question id instead of using defaultId, and that
     * request's onFinish sets it back to null.
     */
    private String voiceIdText;
    private int defaultId;
    /**
     * Engine recording from the last successful attempt; the word popup's play button replays it.
     */
    private RecordFile recordFile;
    private MyPagerAdapter1 pagerAdapter;

    public RSFragment() {
    }

    /**
     * currentIndex is 1-based: updateProblemNum shows it as "currentIndex/totalCount", and the
     * previous and next buttons compare it with 1 and with totalCount. defaultId is the question
     * j() requests when no voiceIdText is set.
     */
    public RSFragment(int defaultId, int totalCount, int currentIndex) {
        this.defaultId = defaultId;
        this.totalCount = totalCount;
        this.currentIndex = currentIndex;
    }

    /**
     * Passes the first item's audio path to playerManager.play, then runs the base implementation.
     */
    @Override
    public void c() {
        playerManager.play((repeatSentenceData.getData().getDatas().get(0).getAudioPath()));
        super.c();
    }

    /**
     * Handles every UI change that timers, network callbacks and engine listeners request; they
     * post tagged messages to handler so the views are only touched here. Tags with no case fall
     * through to default and are ignored.
     */
    @Override
    public void a(Message msg) {
        switch (msg.what) {
            // A new or downloaded recording was placed in audioList; the list is handed to the
            // header adapter.
            case REFRESH_RECORD_TAG:
                audioAdapter.a(audioList);
                break;
            // Every 500 ms the seek bar follows playback and the start label shows the remaining
            // time: duration 8000 at position 3000 gives c(5000). The next tick is scheduled
            // outside the try, so ticking continues even when reading the player throws, until
            // onComplete removes the tag or j() clears the queue.
            case PLAY_PROGRESS_TAG:
                try {
                    progressSeekBar.setProgress(playerManager.getCurrentTime());
                    startTimeText.setText(c(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                } catch (Exception ce) {
                    ce.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(PLAY_PROGRESS_TAG, 500);
                break;
            // Counts up the Time label once per second after preparing ends: elapsedSeconds 0, 1
            // and 2 show as c(0), c(1000) and c(2000). Once preparing is true again the tick no
            // longer schedules itself.
            case RECORD_TIME_TAG:
                if (!preparing) {
                    surTimeText.setText(c(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(RECORD_TIME_TAG, 1000);
                }
                break;
            // Prepare countdown, one tick per second. With prepareCountdown 3 the label shows 3,
            // 2, 1 and 0 on four ticks. On the fifth tick the value is -1, so preparing ends, the
            // prompt plays from the start and the Time counter begins.
            case PRACTICE_TIME_TAG:
                if (prepareCountdown < 0) {
                    preparing = false;
                    updateTimeLabel();
                    playButton.setImageResource(R.drawable.stop);
                    playerManager.play(repeatSentenceData.getData().getDatas().get(0).getAudioPath(), true);
                    playerManager.startPlay();
                    startProgressUpdates();
                    // Drops any queued prepare tick; the else branch that would schedule the next
                    // one is skipped on this tick, so the countdown ends here.
                    handler.removeMessages(PRACTICE_TIME_TAG);
                    resultMessage = Message.obtain(handler, RECORD_TIME_TAG);
                    resultMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(PRACTICE_TIME_TAG, 1000);
                }
                // The label changes only while preparing; on the tick that started playback,
                // preparing is already false.
                if (preparing) {
                    surTimeText.setText(c(prepareCountdown * 1000));
                }
                // Decremented on every tick, the last one included, so after the countdown it sits
                // at -2 until bindListLayout assigns a new value.
                prepareCountdown--;
                break;
            // Applies a server-side re-score to the current result and redraws it. What msg.obj
            // must hold depends on the mode: a JSON string that parses as GetBack in scoreMode,
            // otherwise a GetBack1 instance, or the parse or the cast fails. Nothing is drawn when
            // there is no local result yet.
            case REFRESH_RECORD_SCORE_TAG:
                Log.i(LOG_TAG, "handleMessage: " + msg.obj);
                if ("scoreMode".equals(titleTag)) {
                    GetBack getBack = GsonUtil.fromJson(msg.obj.toString(), GetBack.class);
                    if (raScore != null && (raScore.getResult() != null)) {
                        raScore.getResult().setOverall(getBack.getData().getOverall());
                        raScore.getResult().setFluency(getBack.getData().getFluency());
                        raScore.getResult().setPron(getBack.getData().getPronunciation());
                        resultMessage = Message.obtain(handler, ANSWER_DETAIL_TAG);
                        resultMessage.sendToTarget();
                    }
                } else {
                    GetBack1 getBack1 = (GetBack1) msg.obj;
                    if (rsRecordData != null && (rsRecordData.getResult() != null)) {
                        rsRecordData.getResult().setOverall(getBack1.getData().getOverall());
                        rsRecordData.getResult().setFluency(getBack1.getData().getFluency());
                        rsRecordData.getResult().setPron(getBack1.getData().getPronunciation());
                        resultMessage = Message.obtain(handler, ANSWER_DETAIL_TAG);
                        resultMessage.sendToTarget();
                    }
                }
                break;
            // Shown on the last question of a clock session. ivNext gets the completion image and
            // a new click listener that replaces the iv_next handling in onViewClicked, so next no
            // longer navigates. The listener reports clock type, id and elapsed time to
            // clockComplete.
            case CLOCK_COMPLETE_TAG: {
                ivNext.setImageResource(R.drawable.card_complete);
                final ClockQuestionActivity clockActivity = (ClockQuestionActivity) getActivity();
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Elapsed time is sent in whole seconds: elapsedMillis 95400 becomes 95.
                        OkGo.<String>get(HttpUrl.clockComplete).tag(requestTag)
                                .params("type", clockActivity.clockType)
                                .params("id", clockActivity.clockId)
                                .params("time", clockActivity.elapsedMillis / 1000L)
                                .execute(new NetCallback<ClockCompleteData>(RSFragment.this) {
                                    @Override
                                    public void onCallResponse(ClockCompleteData response) {
                                        handleClockComplete((ClockCompleteData) response);
                                    }

                                    protected void handleClockComplete(ClockCompleteData data) {
                                        // The response is turned back into JSON and sent to the
                                        // activity's handler under CLOCK_COMPLETE_DATA_TAG; on an
                                        // error, info is passed to a(String) instead.
                                        Message.obtain(clockActivity.handler, CLOCK_COMPLETE_DATA_TAG, GsonUtil.toJson(data)).sendToTarget();
                                    }

                                    @Override
                                    public void onCallError(int errorNo, String info, Call call, Exception e) {
                                        RSFragment.this.a(info);
                                    }

                                    @Override
                                    public void onAfter() {

                                    }
                                });
                    }
                });
                finishedLoad = true;
                break;
            }
            // Shows the score bars and the colored answer text for the latest result. Each bar is
            // 12.5 dp tall and 1.5 dp wide per point: fluency 80 gives 120 dp, which dpToPx turns
            // into 240 px at density 2.0. In scoreMode raScore and its result are read without
            // null checks, so both must be set.
            case ANSWER_DETAIL_TAG:
                pronLayout.setVisibility(View.VISIBLE);
                pronText.setVisibility(View.VISIBLE);
                overallLayout.setVisibility(View.VISIBLE);
                overallText.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.VISIBLE);
                fluencyText.setVisibility(View.VISIBLE);
                fluencyLayout.setVisibility(View.VISIBLE);
                if ("scoreMode".equals(titleTag)) {
                    shareButton.setVisibility(View.VISIBLE);
                    reviewButton.setVisibility(View.VISIBLE);
                    int fluency = (int) raScore.getResult().getFluency();
                    int overall = (int) raScore.getResult().getOverall();
                    int pron = (int) raScore.getResult().getPron();
                    fluencyText.setText(fluency + "");
                    fluencyLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (fluency * 1.5)), dpToPx(getContext(), 12.5f)));
                    overallText.setText(overall + "");
                    pronText.setText(pron + "");
                    overallLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (overall * 1.5)), dpToPx(getContext(), 12.5f)));
                    pronLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (pron * 1.5)), dpToPx(getContext(), 12.5f)));

                    // Builds the answer text word by word from raScore's details, so each word
                    // carries its score color and its own click handler.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    for (int i = 0; i < raScore.getResult().getDetails().size(); i++) {
                        RAScore.ResultBean.DetailsBean detailsBean = raScore.getResult().getDetails().get(i);
                        for (int j = 0; j < detailsBean.getWords().size(); j++) {
                            RAScore.ResultBean.DetailsBean.WordsBean wordsBean = detailsBean.getWords().get(j);
                            // spannable is final so the click handler can read the word back when
                            // it is tapped.
                            final Spannable spannable = Spannable.Factory.getInstance().newSpannable(wordsBean.getText());
                            //根据单词分数显示颜色
                            if (wordsBean.getScore() > ScoreArea.scoreAreaThree) {
                                // Scores above scoreAreaThree are green with no underline, scores
                                // above scoreAreaTwo are gray and underlined, and the rest are red
                                // and underlined. Each tier adds a ClickableSpan whose
                                // updateDrawState sets the color, plus a ForegroundColorSpan in
                                // the same color. In every tier a tap is refused while recordUtil
                                // reports a recording in progress.
                                spannable.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!recordUtil.isRecording()) {
                                            lookupWord(spannable.toString());
                                        } else {
                                            a("测评尚未结束，请稍等");
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        //去掉下划线
                                        ds.setUnderlineText(false);
                                        ds.setColor(Color.parseColor(ScoreArea.greenColor));
                                    }

                                }, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.greenColor)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else if (wordsBean.getScore() > ScoreArea.scoreAreaTwo) {
                                spannable.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!recordUtil.isRecording()) {
                                            lookupWord(spannable.toString());
                                        } else {
                                            a("测评尚未结束，请稍等");
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(true);
                                        ds.setColor(Color.parseColor(ScoreArea.grayColor));
                                    }

                                }, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.grayColor)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannable.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!recordUtil.isRecording()) {
                                            lookupWord(spannable.toString());
                                        } else {
                                            a("测评尚未结束，请稍等");
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(true);
                                        ds.setColor(Color.parseColor(ScoreArea.redColor));
                                    }

                                }, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.redColor)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // The colored word goes in first, then the separator chosen below.
                            spannableStringBuilder.append(spannable);
                            //获取句末的符号
                            if (j == detailsBean.getWords().size() - 1) {
                                // For the last word of a sentence, the sentence text's final
                                // character is appended in black only if it is a comma, period,
                                // question mark, exclamation mark or semicolon. For the sentence
                                // text Hello world. the pieces are Hello, a space, world and the
                                // period.
                                if (detailsBean.getText().substring(detailsBean.getText().length() - 1, detailsBean.getText().length()).equals(",") ||
                                        detailsBean.getText().substring(detailsBean.getText().length() - 1, detailsBean.getText().length()).equals(".") ||
                                        detailsBean.getText().substring(detailsBean.getText().length() - 1, detailsBean.getText().length()).equals("?") ||
                                        detailsBean.getText().substring(detailsBean.getText().length() - 1, detailsBean.getText().length()).equals("!") ||
                                        detailsBean.getText().substring(detailsBean.getText().length() - 1, detailsBean.getText().length()).equals(";")) {
                                    Spannable spannableChar = Spannable.Factory.getInstance().newSpannable(detailsBean.getText().substring(detailsBean.getText().length() - 1, detailsBean.getText().length()));
                                    spannableChar.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableChar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableStringBuilder.append(spannableChar);
                                }
                            } else {
                                // Every word that is not the last of its sentence is followed by
                                // one black space.
                                Spannable spannableChar = Spannable.Factory.getInstance().newSpannable(" ");
                                spannableChar.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableChar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableStringBuilder.append(spannableChar);
                            }
                        }
                    }
                    //contentText更换文本
                    contentText.setMovementMethod(LinkMovementMethod.getInstance());
                    // LinkMovementMethod is set first so the ClickableSpans in the new text
                    // respond to taps.
                    contentText.setText(spannableStringBuilder);
                } else {
                    // Imitation mode: share and review stay hidden and the three bars shrink to
                    // width 0. The answer words are then rebuilt in plain gray from rsRecordData's
                    // detail list, if there is one.
                    shareButton.setVisibility(View.GONE);
                    reviewButton.setVisibility(View.GONE);
                    fluencyText.setText("");
                    fluencyLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 0), dpToPx(getContext(), 12.5f)));
                    overallText.setText("");
                    pronText.setText("");
                    overallLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 0), dpToPx(getContext(), 12.5f)));
                    pronLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 0), dpToPx(getContext(), 12.5f)));
                    // Every level of the detail chain is checked for null and the list must be
                    // non-empty; if any check fails, contentText keeps its previous text.
                    if (rsRecordData != null && rsRecordData.getResult() != null && rsRecordData.getResult().getResult() != null && rsRecordData.getResult().getResult().getDetail() != null && rsRecordData.getResult().getResult().getDetail().size() > 0) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        for (int j = 0; j < rsRecordData.getResult().getResult().getDetail().size(); j++) {
                            RsRecordDataNew.ResultBeanXX.ResultBeanX.DetailBean wordsBean = rsRecordData.getResult().getResult().getDetail().get(j);
                            final Spannable spannable = Spannable.Factory.getInstance().newSpannable(wordsBean.getWord());
                            spannable.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    if (!recordUtil.isRecording()) {
                                        lookupWord(spannable.toString());
                                    } else {
                                        a("测评尚未结束，请稍等");
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    //去掉下划线
                                    ds.setUnderlineText(false);
                                    ds.setColor(Color.parseColor("#808080"));
                                }

                            }, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // Every word here, the last one included, is followed by a black
                            // space.
                            spannableStringBuilder.append(spannable);
                            //在每个单词之后添加一个空格分隔单词
                            Spannable spannableChar = Spannable.Factory.getInstance().newSpannable(" ");
                            spannableChar.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableChar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append(spannableChar);
                        }
                        //contentText更换文本
                        contentText.setMovementMethod(LinkMovementMethod.getInstance());
                        contentText.setText(spannableStringBuilder);
                    }
                }
                break;
            // Enables the controls that a recording disabled. Both are ButterKnife bindings and
            // are null after onDestroyView unbinds them, hence the checks.
            case ENABLE_ENDBUTTON:
                if (ivNext != null) {
                    ivNext.setEnabled(true);
                }
                if (tvProblemNum != null) {
                    tvProblemNum.setEnabled(true);
                }
                break;
            // Fills the word popup with the single-word result. It reads popupView, so
            // showWordPopup must have run first. The overall score picks one of three feedback
            // texts, using the same thresholds as the word colors.
            case WORD_ANSWER_TAG: {
                TextView wb = (TextView) popupView.findViewById(R.id.ra_word_yb);
                TextView content = (TextView) popupView.findViewById(R.id.ra_word_content);
                TextView wyb = (TextView) popupView.findViewById(R.id.ra_word_wyb);
                TextView score = (TextView) popupView.findViewById(R.id.ra_word_score);
                TextView cl = (TextView) popupView.findViewById(R.id.ra_word_cl);
                TextView bcl = (TextView) popupView.findViewById(R.id.ra_word_bcl);
                TextView cl2 = (TextView) popupView.findViewById(R.id.ra_word_cl2);
                CheckBox play_oe = (CheckBox) popupView.findViewById(R.id.imageView);

                cl.setVisibility(View.VISIBLE);
                cl2.setVisibility(View.GONE);
                bcl.setVisibility(View.VISIBLE);
                content.setVisibility(View.VISIBLE);
                wb.setVisibility(View.VISIBLE);
                wyb.setVisibility(View.VISIBLE);
                score.setVisibility(View.VISIBLE);
                play_oe.setVisibility(View.VISIBLE);
                // The overall score is cut to an int for display: 87.6 shows as 87.
                score.setText((int) wordScore.getResult().getOverall() + "");
                if (wordScore.getResult().getOverall() > ScoreArea.scoreAreaThree) {
                    content.setText(R.string.keep_up_the_good);
                } else if (wordScore.getResult().getOverall() > ScoreArea.scoreAreaTwo) {
                    content.setText("读音不太准确啊，注意下轻重音和以下\n音标的口型和发音：");
                } else {
                    content.setText("这次发音效果有点糟糕，请注意发音口\n型细节和轻重音位置，再尝试一次吧！");
                }
                // wb gets every phone between slashes, each colored by its score; wyb lists only
                // the red-tier phones, as <p>、 entries. Details whose phone list is null are
                // skipped.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                SpannableStringBuilder wordspannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(Spannable.Factory.getInstance().newSpannable("/"));
                EnScoreMap enScoreMap = new EnScoreMap();
                for (int i = 0; i < wordScore.getResult().getDetails().size(); i++) {
                    WordScore.ResultBean.DetailsBean detailsBean = wordScore.getResult().getDetails().get(i);
                    if (detailsBean.getPhone() == null) {
                        continue;
                    }

                    for (int j = 0; j < detailsBean.getPhone().size(); j++) {
                        WordScore.ResultBean.DetailsBean.PhoneBean wordsBean = detailsBean.getPhone().get(j);
                        Spannable spannable = Spannable.Factory.getInstance().newSpannable(enScoreMap.get(wordsBean.getCharX()));
                        //根据音标分数显示颜色
                        if (wordsBean.getScore() > ScoreArea.scoreAreaThree) {
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.greenColor)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (wordsBean.getScore() > ScoreArea.scoreAreaTwo) {
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.grayColor)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.redColor)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // A second copy of the phone goes into the problem list; its color
                            // span reuses spannable's length, which is the length of the same
                            // text.
                            Spannable spannableX = Spannable.Factory.getInstance().newSpannable(enScoreMap.get(wordsBean.getCharX()));
                            spannableX.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            wordspannableStringBuilder.append(Spannable.Factory.getInstance().newSpannable("<"));
                            wordspannableStringBuilder.append(spannableX);
                            wordspannableStringBuilder.append(Spannable.Factory.getInstance().newSpannable(">、"));
                        }
                        spannableStringBuilder.append(spannable);
                    }
                }
                // Turns the trailing separator into a period: <a>、<b>、 becomes <a>、<b>. The length
                // check means this only happens once at least one red phone has been listed.
                if (wordspannableStringBuilder.length() > 1) {
                    wordspannableStringBuilder.delete(wordspannableStringBuilder.length() - 1, wordspannableStringBuilder.length());
                    wordspannableStringBuilder.append(Spannable.Factory.getInstance().newSpannable("."));
                }
                spannableStringBuilder.append(Spannable.Factory.getInstance().newSpannable("/"));
                wb.setText(spannableStringBuilder);
                wyb.setText(wordspannableStringBuilder);
                break;
            }
            // Word replay ended: recordUtil's playing flag is cleared, the popup's play box is
            // unchecked and gets its selector back, and the ra_word_sound box is enabled again.
            case PLAY_FINISHED_TAG: {
                recordUtil.setIsPlaying(false);
                CheckBox play_oe = (CheckBox) popupView.findViewById(R.id.imageView);
                CheckBox playstart = (CheckBox) popupView.findViewById(R.id.ra_word_sound);
                play_oe.setChecked(false);
                play_oe.setBackgroundResource(R.drawable.selector_ra_play);
                playstart.setEnabled(true);
                break;
            }
            // Passes the loaded signal on to the activity after SCROLL_DELAY; only the defaultId
            // path in j() posts this tag.
            case NOTIFY_LOADED_TAG:
                Message.obtain(((ClockQuestionActivity) getActivity()).handler, QUESTION_LOADED_TAG).sendToTarget();
                break;
            // Shows the previous button in place of the question counter.
            case CANCEL_TIME_SHOW:
                ivLast.setVisibility(View.VISIBLE);
                tvProblemNum.setVisibility(View.GONE);
                break;
            // Full reload of the current question. It stops the playing list item, resets the
            // recorder and the header recordings, restarts paging at 1 and calls
            // detailAdapter.g(), then j() requests the question again.
            case REFRESH_RECORD_TAG2:
                clearPlayingItem();
                loadMoreCount = 0;
                resetState();
                pageIndex = 1;
                detailAdapter.g();
                j();
                break;
            // Replaces the three wave pages with pages built from the engine's JSON, which
            // startRecord wraps as {"words": ...}. removeAllViewsInLayout drops the old page
            // views, and the adapter then recreates every page because getItemPosition returns
            // POSITION_NONE.
            case RECORD_VOLUME:
                waveViewPager.removeAllViewsInLayout();
                waveFragments.clear();
                waveFragments.add(SoundWaveFragment.newInstance(msg.obj.toString(), 0, postId));
                waveFragments.add(SoundWaveFragment.newInstance(msg.obj.toString(), 1, postId));
                waveFragments.add(SoundWaveFragment.newInstance(msg.obj.toString(), 2, postId));
                pagerAdapter.notifyDataSetChanged();
                break;
            // arg1 is the list position chosen in the hide dialog; the voice id at that position
            // is sent to voiceHide.
            case DELETE_VOICE:
                modifyVoice(detailAdapter.h().get(msg.arg1).getId(), msg.arg1);
                break;
            // Ends the 1.5 s lookup throttle that lookupWord started.
            case BUSY_END_TAG:
                wordLookupBusy = false;
                break;
            case UPDATE_POSITION_TAG:
                playingPosition = msg.arg1;
                break;
            // Posted by loadVoiceAudio once every item after index 0 has audio data; calls q() and
            // then detailAdapter.f().
            case STATE_CHANGE:
                q();
                detailAdapter.f();
                break;
            // Moves the wave pager one page forward in a cycle: arg1 0 goes to page 1, 1 to page 2
            // and 2 back to page 0. Any other value, or a list that does not hold exactly three
            // pages, leaves it where it is.
            case CURRENT_POSITION_TAG:
                switch (msg.arg1) {
                    case 0:
                        if (waveFragments != null && waveFragments.size() == 3) {
                            waveViewPager.setCurrentItem(1);
                        }
                        break;
                    case 1:
                        if (waveFragments != null && waveFragments.size() == 3) {
                            waveViewPager.setCurrentItem(2);
                        }
                        break;
                    case 2:
                        if (waveFragments != null && waveFragments.size() == 3) {
                            waveViewPager.setCurrentItem(0);
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Fills the lookup popup. The phonetic line is shown only when the phonetic text is
            // non-empty, and the translation whenever a phonetic exists; with no phonetic data the
            // phonetic line becomes invisible and the translation is hidden.
            case LOOK_UP_WORD_TAG: {
                translationText = (TextView) popupView.findViewById(R.id.word_fanyi);
                TextView yb = (TextView) popupView.findViewById(R.id.ra_word_byb);
                if (wordPhonetic != null && (wordPhonetic.getData().getPhonetic() != null)) {
                    if (wordPhonetic.getData().getPhonetic().length() > 0) {
                        yb.setText("英音： /" + wordPhonetic.getData().getPhonetic() + "/");
                        yb.setVisibility(View.VISIBLE);
                    } else {
                        yb.setVisibility(View.GONE);
                    }

                    translationText.setVisibility(View.VISIBLE);
                    translationText.setText(wordPhonetic.getData().getTranslation());// 翻译

                } else {
                    yb.setVisibility(View.INVISIBLE);
                    translationText.setVisibility(View.GONE);
                }
                break;
            }
            // Engine reported exit code 1: the recording and timer stop, and the main record
            // button returns to its idle icon at zero progress, with no loading dialog shown.
            case RESET_RECORD_TAG:
                PlayAudioListener.isRecording = false;
                cancelTimer();
                recordUtil.stopRecord();
                ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                ivRecord.setProgress(0.0F);
                break;
            // Flips the local isCollection flag of the first item and swaps the star icon; only
            // adding shows collectSuccessMsg, removing shows no message.
            case COLLECT_TAG:
                if (repeatSentenceData.getData().getDatas().get(0).getIsCollection() == 0) {
                    //添加到收藏
                    repeatSentenceData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource((R.drawable.star_2_c190225));
                    a(collectSuccessMsg);
                } else {
                    //去除收藏
                    repeatSentenceData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource((R.drawable.star_2_n190225));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds a finished recording with its duration to audioList and queues the header list refresh
     * on handler.
     */
    @Override
    public void a(String filePath, int duration) {
        AudioData audioData = new AudioData(filePath, duration);
        audioList.add(audioData);
        Message.obtain(handler, REFRESH_RECORD_TAG).sendToTarget();
    }

    /**
     * Loads the question and resets the practice UI. Header views are only found after the first
     * response, so they are reset here only once repeatSentenceData exists, which also keeps the
     * first call from touching null views. Both branches send type 2 and an id, then parse
     * RepeatSentenceData, update the counter and star, fetch the user's earlier recording if there
     * is one, seed the list and start loading other users' recordings.
     */
    @Override
    public void j() {
        if (repeatSentenceData != null) {
            fluencyText.setVisibility(View.INVISIBLE);
            fluencyLayout.setVisibility(View.INVISIBLE);
            contentText.setVisibility(View.GONE);
            overallText.setVisibility(View.INVISIBLE);
            overallLayout.setVisibility(View.INVISIBLE);
            pronText.setVisibility(View.INVISIBLE);
            pronLayout.setVisibility(View.INVISIBLE);
            shareButton.setVisibility(View.GONE);
            reviewButton.setVisibility(View.GONE);
            playButton.setImageResource(R.drawable.paly);
            resetProgress();
        }
        // Counters return to zero and preparing to true, so the next bindListLayout starts a fresh
        // prepare countdown.
        prepareCountdown = 0;
        elapsedSeconds = 0;
        // Removes every pending message and callback, which stops the progress, prepare and time
        // ticks and any pending throttle release.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        preparing = true;
        this.progressDialog.show();
        if (voiceIdText != null) {
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "repeatSentence")).tag(requestTag)
                    .params("type", 2)
                    .params("id", Integer.parseInt(voiceIdText))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            repeatSentenceData = GsonUtil.fromJson(response.body(), RepeatSentenceData.class);
                            // A response that arrives while fragmentVisible is false is parsed but
                            // not applied.
                            if (fragmentVisible) {
                                // Without a non-empty item list an error message is shown and the
                                // rest is skipped; repeatSentenceData already holds the unusable
                                // response by then.
                                if (hasValidData()) {
                                    postId = repeatSentenceData.getData().getDatas().get(0).getId();
                                    // Only this branch copies currentIndex into questionIndex;
                                    // both branches copy totalCount into questionTotal.
                                    questionTotal = totalCount;
                                    questionIndex = currentIndex;
                                    maxRecordingTime = repeatSentenceData.getData().getDatas().get(0).getMaxRecordingTime();
                                    updateProblemNum();
                                    if (repeatSentenceData.getData().getDatas().get(0).getIsCollection() == 0) {
                                        ivCollect.setImageResource((R.drawable.star_2_n190225));
                                    } else {
                                        ivCollect.setImageResource((R.drawable.star_2_c190225));
                                    }
                                } else {
                                    RSFragment.this.a("请求失败，请稍后重试");
                                    return;
                                }
                                // A non-null voiceDomain is the user's earlier recording of this
                                // question. Its id becomes the share id, and its audio is
                                // downloaded to get a local file that can be played.
                                if (repeatSentenceData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                    GetBack1.DataBean dataBean = repeatSentenceData.getData().getDatas().get(0).getVoiceDomain();
                                    UploadRecordUtil.shareId = dataBean.getId();
                                    OkGo.<File>get(dataBean.getRecordPath()).execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            MediaPlayer mediaPlayer = new MediaPlayer();
                                            try {
                                                mediaPlayer.setDataSource(response.body().getPath());
                                                mediaPlayer.prepare();
                                                // The duration comes from preparing a MediaPlayer on
                                                // the downloaded file, in whole seconds: 7350 ms
                                                // becomes 7. The player is released in finally
                                                // whether or not prepare threw.
                                                AudioData audioData = new AudioData(response.body().getPath(), mediaPlayer.getDuration() / 1000);
                                                audioList.clear();
                                                audioList.add(audioData);
                                                Message.obtain(handler, REFRESH_RECORD_TAG).sendToTarget();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            } finally {
                                                mediaPlayer.release();
                                            }
                                        }
                                    });
                                }
                                // An empty list is seeded through buildVoiceList, whose first
                                // element is a blank placeholder, so real recordings start at
                                // index 1.
                                if (detailAdapter.h().size() < 1) {
                                    detailAdapter.a(buildVoiceList());
                                }
                                // setupRecyclerView(true) binds the header and starts the prepare
                                // countdown; loadVoiceList then fetches other users' recordings.
                                setupRecyclerView(true);
                                loadVoiceList();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            // The response's own message is shown only when repeatSentenceData
                            // passes ValidateUtil.a. j() does not clear that field, so the message
                            // can come from an earlier response.
                            if (ValidateUtil.a(repeatSentenceData)) {
                                RSFragment.this.a(repeatSentenceData.getMsg());
                            } else {
                                RSFragment.this.a("请求失败，请稍后重试");
                            }
                        }

                        // OkGo runs onFinish after both success and error. It closes the dialog,
                        // tells ClockQuestionActivity the question has loaded, and clears
                        // voiceIdText so the next j() uses defaultId.
                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                            Message.obtain(((ClockQuestionActivity) getActivity()).handler, QUESTION_LOADED_TAG).sendToTarget();
                            voiceIdText = null;
                        }
                    });
        } else {
            // Default path: the same request with defaultId. Unlike the branch above it leaves
            // questionIndex alone and signals loading through a delayed NOTIFY_LOADED_TAG from
            // onSuccess rather than from onFinish, so a failed request sends no loaded signal.
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "repeatSentence")).tag(requestTag)
                    .params("type", 2)
                    .params("id", defaultId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            repeatSentenceData = GsonUtil.fromJson(response.body(), RepeatSentenceData.class);
                            if (fragmentVisible) {
                                if (hasValidData()) {
                                    postId = repeatSentenceData.getData().getDatas().get(0).getId();
                                    questionTotal = totalCount;
                                    maxRecordingTime = repeatSentenceData.getData().getDatas().get(0).getMaxRecordingTime();
                                    updateProblemNum();
                                    if (repeatSentenceData.getData().getDatas().get(0).getIsCollection() == 0) {
                                        ivCollect.setImageResource((R.drawable.star_2_n190225));
                                    } else {
                                        ivCollect.setImageResource((R.drawable.star_2_c190225));
                                    }
                                } else {
                                    RSFragment.this.a("请求失败，请稍后重试");
                                    return;
                                }
                                if (repeatSentenceData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                    GetBack1.DataBean dataBean = repeatSentenceData.getData().getDatas().get(0).getVoiceDomain();
                                    UploadRecordUtil.shareId = dataBean.getId();
                                    OkGo.<File>get(dataBean.getRecordPath()).execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            MediaPlayer mediaPlayer = new MediaPlayer();
                                            try {
                                                mediaPlayer.setDataSource(response.body().getPath());
                                                mediaPlayer.prepare();
                                                AudioData audioData = new AudioData(response.body().getPath(), mediaPlayer.getDuration() / 1000);
                                                audioList.clear();
                                                audioList.add(audioData);
                                                Message.obtain(handler, REFRESH_RECORD_TAG).sendToTarget();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            } finally {
                                                mediaPlayer.release();
                                            }
                                        }
                                    });
                                }
                                if (detailAdapter.h().size() < 1) {
                                    detailAdapter.a(buildVoiceList());
                                }
                                setupRecyclerView(true);
                                loadVoiceList();
                                handler.sendEmptyMessageDelayed(NOTIFY_LOADED_TAG, SCROLL_DELAY);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            if (ValidateUtil.a(repeatSentenceData)) {
                                RSFragment.this.a(repeatSentenceData.getMsg());
                            } else {
                                RSFragment.this.a("请求失败，请稍后重试");
                            }
                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * One-time setup: reads the message strings, creates both dialogs, the recorder helper and the
     * header audio adapter, resolves the saved mode and starts loading with j(). j() only starts
     * an asynchronous request; its callbacks use detailAdapter, which is created just below,
     * before any response can be handled.
     */
    @Override
    public void b(View v) {
        collectSuccessMsg = getResources().getString(R.string.Collection_of_success);
        cancelCollectMsg = getResources().getString(R.string.cancel_collection);
        shareSuccessMsg = getResources().getString(R.string.Share_success);
        sentToFriendsMsg = getResources().getString(R.string.sent_to_friends);
        progressDialog = ShowPopWinowUtil.initDialog(this);
        // Inflated without a parent; it only serves as the anchor view passed to showWordPopup.
        inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.activity_oral_rs, null);
        voiceIdText = null;
        recordUtil = RecordUtil.getInstance(getActivity());
        loadingDialog = createLoadingDialog();
        audioList = new ArrayList<>();
        audioAdapter = new AudioAdapter();
        titleTag = PreferencesUtil.getString(getContext(), TITLE_CHANGED_TAG, "");
        // A missing or empty preference selects scoreMode.
        if (titleTag.isEmpty()) titleTag = "scoreMode";
        j();
        ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
        detailAdapter = new RSDetailAdapter0(this, this);
        asqRv.setLayoutManager(new LinearLayoutManager(getContext()));
        asqRv.setAdapter(detailAdapter);
        // Makes this fragment the load-more handler, with automatic load-more turned off and the
        // call threshold set to 1.
        asqRv.getLoadMoreContainer().setAutoLoadMore(false);
        asqRv.setNumberBeforeMoreIsCalled(1);
        asqRv.setLoadMoreHandler(this);
    }

    /**
     * The base class builds the view and ButterKnife binds the annotated fields to it, so those
     * fields are null before this returns and again after onDestroyView unbinds them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        clearPlayingItem();
    }

    /**
     * playError is cleared before the URL and speed go to the player, so a retry starts without
     * the earlier error flag.
     */
    private void playWithSpeed(String url, float speed) {
        playError = false;
        playerManager.play(url, speed);
    }

    /**
     * Rewinds the seek bar and shows the full duration as the remaining time.
     */
    private void resetProgress() {
        progressSeekBar.setProgress(0);
        startTimeText.setText(c(playerManager.getTimeLong()));
    }

    /**
     * True only when the response, its data and its item list all pass ValidateUtil.a; callers
     * then read item 0.
     */
    private boolean hasValidData() {
        return ValidateUtil.a(repeatSentenceData) &&
                ValidateUtil.a(repeatSentenceData.getData()) &&
                ValidateUtil.a(repeatSentenceData.getData().getDatas());
    }

    /**
     * Counter text: currentIndex 3 and totalCount 10 give 3/10.
     */
    private void updateProblemNum() {
        String text;
        text = currentIndex + "/" + totalCount;
        tvProblemNum.setText(text);
    }

    /**
     * The record button's progress is counted in seconds, matching the values startScoreRecord
     * sends on each tick.
     */
    private void setRecordMaxProgress() {
        ivRecord.setMaxProgress(maxRecordingTime);
    }

    /**
     * Marks playback as active and starts the 500 ms PLAY_PROGRESS_TAG loop at once.
     */
    private void startProgressUpdates() {
        PlayAudioListener.isPlaying = true;
        playMessage = Message.obtain(handler, PLAY_PROGRESS_TAG);
        playMessage.sendToTarget();
    }

    /**
     * Collect passes 1 to CollectUtils when the item is not collected and 0 when it is. Next and
     * last first drop any score result, then either move within the session or, at the edge, post
     * an EventBus page event; after a failed load they call j() again instead.
     */
    @OnClick({R.id.iv_collect, R.id.iv_next, R.id.iv_last})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                if (repeatSentenceData.getData().getDatas().get(0).getIsCollection() == 0) {
                    CollectUtils.CollectPractice(this, repeatSentenceData.getData().getDatas().get(0).getId(), 1);
                } else {
                    CollectUtils.CollectPractice(this, repeatSentenceData.getData().getDatas().get(0).getId(), 0);
                }
                break;
            case R.id.iv_next:
                rsRecordData = null;
                raScore = null;
                if (!loadFailed) {
                    // With 10 questions, index 4 asks the activity for question 5, while index 10
                    // posts NextPageDataEvent.
                    if (currentIndex < totalCount) {
                        clearPlayingItem();
                        playSpeed = 1.0F;
                        loadMoreCount = 0;
                        Message.obtain(parentActivity.handler, NEXT_QUESTION_TAG).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                } else {
                    clearPlayingItem();
                    loadMoreCount = 0;
                    j();
                }
                break;
            case R.id.iv_last:
                rsRecordData = null;
                raScore = null;
                if (!loadFailed) {
                    // Index 1 is the first question, so only indices above 1 move back within the
                    // session; at index 1 LastPageDataEvent is posted.
                    if (currentIndex > 1) {
                        clearPlayingItem();
                        playSpeed = 1.0F;
                        loadMoreCount = 0;
                        Message.obtain(parentActivity.handler, LAST_QUESTION_TAG).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    clearPlayingItem();
                    loadMoreCount = 0;
                    j();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The prepare phase shows Prepare: in blue and the later phase shows Time: in green. It is
     * skipped until bindListLayout has found both views.
     */
    private void updateTimeLabel() {
        if (surTimeText != null && surTypeText != null) {
            if (preparing) {
                surTypeText.setText("Prepare:");
                surTimeText.setTextColor(Color.parseColor("#3399ff"));
            } else {
                surTypeText.setText("Time:");
                surTimeText.setTextColor(Color.parseColor("#27d636"));
            }
        }
    }

    /**
     * Tapping record pauses the prompt and ends the prepare countdown, which starts the Time
     * counter, then starts or stops a recording. Recording goes ahead only when
     * recordUtil.isNullEngine() is true. A user with vipLevel 0 also needs a freeRecordCount other
     * than 0; otherwise the VIP popup is shown with that count.
     */
    @OnClick(R.id.iv_record)
    void recordClick() {
        if (playerManager.isPlaying()) {
            PlayAudioListener.isPlaying = false;
            playerManager.pause();
            playButton.setImageResource(R.drawable.paly);
        }
        // Starting to record ends preparation the same way the countdown running out does.
        if (preparing) {
            preparing = false;
            updateTimeLabel();
            handler.removeMessages(PRACTICE_TIME_TAG);
            resultMessage = Message.obtain(handler, RECORD_TIME_TAG);
            resultMessage.sendToTarget();
        }
        if (recordUtil.isNullEngine()) {
            if (HttpUrl.vipLevel == 0) {
                if (HttpUrl.freeRecordCount != 0) {
                    if (!recordUtil.isRecording()) {
                        ivNext.setEnabled(false);
                        tvProblemNum.setEnabled(false);
                        playButton.setEnabled(false);
                        startRecordTimer();
                    } else {
                        playButton.setEnabled(true);
                        stopRecording();
                    }
                } else {
                    ShowPopWinowUtil.showVipPopWinow(this, HttpUrl.freeRecordCount);
                }
            } else if (!recordUtil.isRecording()) {
                // While recording, next, the counter and play are disabled. ENABLE_ENDBUTTON
                // enables the first two again; the timer's end or a stop tap enables play.
                ivNext.setEnabled(false);
                tvProblemNum.setEnabled(false);
                playButton.setEnabled(false);
                startRecordTimer();
            } else {
                playButton.setEnabled(true);
                stopRecording();
            }
        } else {
            a("测评引擎加载错误，请重试");
        }
    }

    /**
     * Stops any list item that is playing, starts the countdown, then starts the engine for the
     * current mode: scoreMode uses en_pred_score through startWordRecord, imitation uses
     * en_comm_cont with the prompt audio through startRecord. Both get the limit in milliseconds,
     * so 15 becomes 15000.
     */
    private void startRecordTimer() {
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stop();
        }
        PlayAudioListener.isRecording = true;
        startScoreRecord();
        if ("scoreMode".equals(titleTag)) {
            startWordRecord(CoreType.en_pred_score, repeatSentenceData.getData().getDatas().get(0).getAnswer(), repeatSentenceData.getData().getDatas().get(0).getMaxRecordingTime() * 1000);
        } else {
            startRecord(CoreType.en_comm_cont, repeatSentenceData.getData().getDatas().get(0).getAnswer(), repeatSentenceData.getData().getDatas().get(0).getAudioPath(), repeatSentenceData.getData().getDatas().get(0).getMaxRecordingTime() * 1000);
        }
        ivRecord.setIcon(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
    }

    /**
     * Stop by tap or by timer: the loading dialog stays up until the engine result arrives, the
     * timer is cancelled and the button returns to idle at zero progress.
     */
    private void stopRecording() {
        loadingDialog.show();
        PlayAudioListener.isRecording = false;
        cancelTimer();
        recordUtil.stopRecord();
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        recordProgress = 0;
        ivRecord.setProgress(recordProgress);
    }

    /**
     * The same stop sequence for the popup's word record button.
     */
    private void stopWordRecording() {
        loadingDialog.show();
        PlayAudioListener.isRecording = false;
        cancelTimer();
        recordUtil.stopRecord();
        wordRecordButton.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        recordProgress = 0;
        wordRecordButton.setProgress(recordProgress);
    }

    /**
     * Cancels the timer, calls o() when recorder.a() returns true, clears the playback and
     * recording flags, resets the record button, empties the header recordings and then deletes
     * the recording directory.
     */
    private void resetState() {
        cancelTimer();
        if (recorder.a()) {
            o();
        }
        PlayAudioListener.isPlaying = false;
        PlayAudioListener.isRecording = false;
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        recordProgress = 0;
        ivRecord.setProgress(recordProgress);
        releaseResources();
        FileUtil.deleteDir(Constants.recordDir());
    }

    /**
     * Stops and drops the current list player, sets the target of every listener in
     * audioAdapter.k() to null, then empties that list and audioList. Any exception is printed and
     * ignored so teardown carries on.
     */
    private void releaseResources() {
        try {
            if (PlayAudioListener.currentListener != null) {
                PlayAudioListener.currentListener.stop();
                PlayAudioListener.currentListener = null;
            }
            for (PlayAudioListener playAudioListener : audioAdapter.k()) {
                playAudioListener.target = null;
            }
            audioAdapter.k().clear();
            audioList.clear();
            audioAdapter.g();
        } catch (Exception ce) {
            ce.printStackTrace();
        }
    }

    /**
     * The timer is built only when none exists; after cancelTimer set it to null, a new one picks
     * up the current maxRecordingTime. Progress per tick is elapsed seconds: with maxRecordingTime
     * 15 and 12000 ms left it is 15 - 12 = 3.
     */
    private void startScoreRecord() {
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(maxRecordingTime * 1000, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    ivRecord.setProgress(maxRecordingTime - millisUntilFinished / 1000L);
                }

                // When time runs out the recording stops as if tapped, and play is enabled again.
                @Override
                public void onFinish() {
                    stopRecording();
                    playButton.setEnabled(true);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * cancelTimer runs first, so any sentence timer is dropped and a new five-second timer is
     * built. Progress is 5 minus the whole seconds left: 3000 ms left gives 2.
     */
    private void startWordTimer() {
        cancelTimer();
        if (countDownTimer == null) {
            wordRecordButton.setMaxProgress(5.0F);
            countDownTimer = new MyCountDownTimer(5000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    wordRecordButton.setProgress(5L - millisUntilFinished / 1000L);
                }

                @Override
                public void onFinish() {
                    stopWordRecording();
                    playButton.setEnabled(true);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Cancels the shared timer and sets it to null; the null is what lets either start method
     * build a new one.
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(getActivity())
                .a("Loading.....")
                .a(true)
                .b(true)
                .a();
    }

    /**
     * Imitation-mode recording, with the prompt audio as reference. In onAfterLaunch, exit codes
     * 3, 4 and 5 take the result path, code 1 takes the error path, and any other code only
     * reaches the shared cleanup at the end. That cleanup calls q(), dismisses the loading dialog,
     * clears the running flag and posts ENABLE_ENDBUTTON.
     */
    private void startRecord(final CoreType syntCore, final String ref,
                             String audioName, long maxRecTimeMs) {
        // Analytics event counted each time a recording starts.
        MobclickAgent.onEvent(getContext(), "pte_post_count");
        CoreLaunchParam coreLaunchParam = recordUtil.recordToStart(syntCore, audioName, ref);
        RecordUtil.service.recordStart(getContext(), RecordUtil.mEngine, maxRecTimeMs, coreLaunchParam, new OnLaunchProcessListener() {
            @Override
            public void onBeforeLaunch(long duration) {

            }

            @Override
            public void onRealTimeVolume(double real_time_volume) {

            }

            @Override
            public void onAfterLaunch(int exit_code, JsonResult json_result,
                                      RecordFile record_file) {
                Log.i(LOG_TAG, "onAfterLaunch: " + json_result.getJsonText());
                if (exit_code != 3 && exit_code != 4 && exit_code != 5) {
                    if (exit_code == 1) {
                        // Only the word core reads an error message here; other cores go straight
                        // to RESET_RECORD_TAG. The concurrency-full and network strings map to
                        // their own messages, and any other error is shown with a generic suffix.
                        if (syntCore.equals(CoreType.en_word_score)) {
                            wordScore = GsonUtil.fromJson(json_result.toString(), WordScore.class);
                            if (wordScore.getError().equals("unauthorized: record concurrency is full")) {
                                a("抱歉由于当前测评人数较多,请稍后尝试");
                                MobclickAgent.onEvent(getContext(), "pte_request_record");
                            } else if (wordScore.getError().equals("NetWork abnormal")) {
                                a("您当前的网络不稳定，请检查网络后重新尝试");
                            } else {
                                a(wordScore.getError() + "录音时出现问题，请重新试一下");
                            }
                        }
                        resultMessage = Message.obtain(handler, RESET_RECORD_TAG);
                        resultMessage.sendToTarget();
                    }
                } else {
                    Log.i(LOG_TAG, "onAfterLaunch: " + exit_code);
                    if (HttpUrl.vipLevel == 1) {
                        MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    } else {
                        MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    }
                    MobclickAgent.onEvent(getContext(), "pte_record_count");
                    if (syntCore.equals(CoreType.en_word_score)) {
                        wordScore = GsonUtil.fromJson(json_result.toString(), WordScore.class);
                        if (wordScore != null) {
                            recordFile = record_file;
                            if (wordScore.getResult().getDetails().get(0).getPhone() != null) {
                                OkGo.<String>get(HttpUrl.wordPhonetic).tag(requestTag)
                                        .params("word", ref)
                                        .execute(new NetCallback<WordPhonetic>(RSFragment.this) {
                                            @Override
                                            public void onCallResponse(WordPhonetic response) {
                                                handlePhonetic((WordPhonetic) response);
                                            }

                                            protected void handlePhonetic(WordPhonetic response) {
                                                wordPhonetic = response;
                                            }

                                            @Override
                                            public void onAfter() {
                                                resultMessage = Message.obtain(handler, WORD_ANSWER_TAG);
                                                resultMessage.sendToTarget();
                                            }

                                            @Override
                                            public void onCallError(int errorNo, String info, Call call, Exception e) {

                                            }

                                        });
                            } else {
                                a("录音时长太短，请重新录音");
                            }
                        } else {
                            a("评分数据异常，请重试");
                        }
                    } else {
                        // The imitation result is read from getJsonText. A null parse shows a
                        // low-match message and logs a failure event.
                        rsRecordData = GsonUtil.fromJson(json_result.getJsonText(), RsRecordDataNew.class);
                        if (rsRecordData != null) {
                            recordFile = record_file;
                            // wavetime is in milliseconds here: 4200 gives a 4-second entry, which
                            // replaces audioList.
                            AudioData audioData = new AudioData(record_file.getRecordFile().getPath(), (int) rsRecordData.getResult().getWavetime() / 1000);
                            audioList.clear();
                            audioList.add(audioData);
                            Message.obtain(handler, REFRESH_RECORD_TAG).sendToTarget();
                            String markBean = rsRecordData.getRecordId();
                            String address = rsRecordData.getAudioUrl();
                            String json = GsonUtil.toJson(rsRecordData.getResult().getResult());
                            // The result is wrapped as {"words": ...}, the same wrapping
                            // bindListLayout gives a stored recording's words before parsing them.
                            String json1 = "{\"words\":" + json + "}";
                            // Wave pages are rebuilt only when the result includes energy data.
                            if (rsRecordData.getResult().getResult().getEnergy() != null)
                                Message.obtain(handler, RECORD_VOLUME, json1).sendToTarget();
                            MobclickAgent.onEvent(getContext(), "pte_rs_success");
                            // Uploads the attempt with its record id, audio URL, overall and
                            // pronunciation scores, the question id and the result JSON; both 10
                            // arguments are constants here.
                            UploadRecordUtil.postVoiceTest1(Long.valueOf(rsRecordData.getResult().getWavetime()), markBean, 10, (int) rsRecordData.getResult().getOverall(), (int) rsRecordData.getResult().getPron(), 10, repeatSentenceData.getData().getDatas().get(0).getId(), address, json, requestTag, RSFragment.this);
                        } else {
                            a("您的朗读与标准发音的拟合度过低，请重新朗读");
                            MobclickAgent.onEvent(getContext(), "pte_rs_fail");
                        }
                    }
                }
                q();
                loadingDialog.dismiss();
                recordUtil.setRunning(false);
                resultMessage = Message.obtain(handler, ENABLE_ENDBUTTON);
                resultMessage.sendToTarget();
            }

            // Launch error: code 41030 gets the busy message. In every case ENABLE_ENDBUTTON is
            // posted, the running flag is cleared and q() is called.
            @Override
            public void onError(int errCode, ErrorCode.ErrorMsg errMsg) {
                if (errCode == 41030) {
                    a("抱歉由于当前测评人数较多,请稍后尝试");
                    MobclickAgent.onEvent(getContext(), "pte_request_record");
                }
                Log.i(LOG_TAG, "onError: " + errMsg + errCode);
                resultMessage = Message.obtain(handler, ENABLE_ENDBUTTON);
                resultMessage.sendToTarget();
                recordUtil.setRunning(false);
                q();
            }
        });
    }

    /**
     * Engine recording with no reference audio, used for the scored sentence (en_pred_score) and
     * for single words in the popup (en_word_score with 5000 ms). Exit codes are handled as in
     * startRecord; unlike it, no q() call follows a result, and onError also dismisses the loading
     * dialog.
     */
    private void startWordRecord(final CoreType syntCore, final String ref, long maxRecTimeMs) {
        MobclickAgent.onEvent(getContext(), "pte_post_count");
        CoreLaunchParam coreLaunchParam = recordUtil.recordToStart(syntCore, ref);
        RecordUtil.service.recordStart(getContext(), RecordUtil.mEngine, maxRecTimeMs, coreLaunchParam, new OnLaunchProcessListener() {
            @Override
            public void onBeforeLaunch(long duration) {

            }

            @Override
            public void onRealTimeVolume(double real_time_volume) {

            }

            @Override
            public void onAfterLaunch(int exit_code, JsonResult json_result,
                                      RecordFile record_file) {
                if (exit_code != 3 && exit_code != 4 && exit_code != 5) {
                    if (exit_code == 1) {
                        if (syntCore.equals(CoreType.en_word_score)) {
                            wordScore = GsonUtil.fromJson(json_result.toString(), WordScore.class);
                            if (wordScore.getError().equals("unauthorized: record concurrency is full")) {
                                a("抱歉由于当前测评人数较多,请稍后尝试");
                                MobclickAgent.onEvent(getContext(), "pte_request_record");
                            } else if (wordScore.getError().equals("NetWork abnormal")) {
                                a("您当前的网络不稳定，请检查网络后重新尝试");
                            } else {
                                a(wordScore.getError() + "录音时出现问题，请重新试一下");
                            }
                        } else {
                            // Sentence error path: the concurrency-full string gets the busy
                            // message, and any other error the generic one.
                            raScore = GsonUtil.fromJson(json_result.toString(), RAScore.class);
                            if (raScore.getError().equals("unauthorized: record concurrency is full")) {
                                a("抱歉由于当前测评人数较多,请稍后尝试");
                                MobclickAgent.onEvent(getContext(), "pte_request_record");
                            } else {
                                a(raScore.getError() + "录音时出现问题，请重新试一下");
                            }
                        }
                        resultMessage = Message.obtain(handler, RESET_RECORD_TAG);
                        resultMessage.sendToTarget();
                    }
                } else {
                    if (HttpUrl.vipLevel == 1) {
                        MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    } else {
                        MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    }
                    MobclickAgent.onEvent(getContext(), "pte_record_count");
                    // Word result: a null parse shows a data error, and a first detail with no
                    // phones is treated as a recording that was too short. Otherwise the word's
                    // phonetic is requested and WORD_ANSWER_TAG is posted from onAfter.
                    if (syntCore.equals(CoreType.en_word_score)) {
                        wordScore = GsonUtil.fromJson(json_result.toString(), WordScore.class);
                        if (wordScore != null) {
                            recordFile = record_file;
                            if (wordScore.getResult().getDetails().get(0).getPhone() != null) {
                                OkGo.<String>get(HttpUrl.wordPhonetic).tag(requestTag)
                                        .params("word", ref)
                                        .execute(new NetCallback<WordPhonetic>(RSFragment.this) {
                                            @Override
                                            public void onCallResponse(WordPhonetic response) {
                                                handlePhonetic((WordPhonetic) response);
                                            }

                                            protected void handlePhonetic(WordPhonetic response) {
                                                wordPhonetic = response;
                                            }

                                            @Override
                                            public void onAfter() {
                                                resultMessage = Message.obtain(handler, WORD_ANSWER_TAG);
                                                resultMessage.sendToTarget();
                                            }

                                            @Override
                                            public void onCallError(int errorNo, String info, Call call, Exception e) {

                                            }

                                        });
                            } else {
                                a("录音时长太短，请重新录音");
                            }
                        } else {
                            a("评分数据异常，请重试");
                        }
                    } else {
                        // Scored sentence result: stored in raScore, and audioList is replaced by
                        // one entry of wavetime/1000 seconds.
                        raScore = GsonUtil.fromJson(json_result.toString(), RAScore.class);
                        if (raScore != null) {
                            recordFile = record_file;
                            AudioData audioData = new AudioData(record_file.getRecordFile().getPath(), (int) raScore.getResult().getWavetime() / 1000);
                            audioList.clear();
                            audioList.add(audioData);
                            Message.obtain(handler, REFRESH_RECORD_TAG).sendToTarget();
                            // The word details become the upload's mark data, and wavetime is
                            // rounded to a long: 4380.6 becomes 4381.
                            String markBean = GsonUtil.toJson(raScore.getResult().getDetails());
                            UploadRecordUtil.postVoiceTest(Long.valueOf(Math.round(raScore.getResult().getWavetime())), raScore.getRecordId(), (int) raScore.getResult().getFluency(), (int) raScore.getResult().getOverall(), (int) raScore.getResult().getPron(), (int) raScore.getResult().getIntegrity(), repeatSentenceData.getData().getDatas().get(0).getId(), raScore.getAudioUrl(), markBean, requestTag, RSFragment.this);
                            // The engine's tip id picks a hint after the upload: 10000 no voice
                            // detected, 10001 to 10003 incomplete recording, 10004 too quiet,
                            // 10005 too noisy; other ids show nothing.
                            if (raScore.getResult().getInfo().getTipId() == 10001 || raScore.getResult().getInfo().getTipId() == 10002 || raScore.getResult().getInfo().getTipId() == 10003) {
                                a("本次录音不完整，请重新尝试录制");
                            } else if (raScore.getResult().getInfo().getTipId() == 10000) {
                                a("未检测到声音，请重新尝试录制");
                            } else if (raScore.getResult().getInfo().getTipId() == 10004) {
                                a("本次录音声音较小，建议离麦克风位置近一点后尝试");
                            } else if (raScore.getResult().getInfo().getTipId() == 10005) {
                                a("本次录音声音嘈杂，建议离麦克风位置远一点后尝试");
                            }
                        } else {
                            a("评分数据异常，请重试");
                        }
                    }
                }

                loadingDialog.dismiss();
                recordUtil.setRunning(false);
                resultMessage = Message.obtain(handler, ENABLE_ENDBUTTON);
                resultMessage.sendToTarget();
            }

            @Override
            public void onError(int errCode, ErrorCode.ErrorMsg errMsg) {
                if (errCode == 41030) {
                    a("抱歉由于当前测评人数较多,请稍后尝试");
                    MobclickAgent.onEvent(getContext(), "pte_request_record");
                }
                Log.i(LOG_TAG, "onError: " + errMsg + errCode);
                resultMessage = Message.obtain(handler, ENABLE_ENDBUTTON);
                resultMessage.sendToTarget();
                recordUtil.setRunning(false);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Converts dp to px: 60 dp at density 2.0 is 120.5 and the int cast gives 120. Adding 0.5
     * before the cast rounds positive values to the nearest whole pixel.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Builds the full-screen word popup anchored at parent. It assigns the popupView and
     * wordRecordButton fields, which WORD_ANSWER_TAG, PLAY_FINISHED_TAG, LOOK_UP_WORD_TAG and
     * stopWordRecording read later, so only the newest popup gets updated. wordPhonetic must be
     * non-null when this runs.
     */
    private void showWordPopup(View parent, final String word) {

        final PopupWindow middlePopup = new PopupWindow(getContext());
        middlePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        middlePopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style02, null);
        ImageView ra_word_back = (ImageView) popupView.findViewById(R.id.ra_word_back);
        final CheckBox play_start = (CheckBox) popupView.findViewById(R.id.imageView);
        wordRecordButton = (FabButton) popupView.findViewById(R.id.iv_record0);

        wordRecordButton.setMaxProgress(5.0F);
        ImageView sign_play = (ImageView) popupView.findViewById(R.id.sign_play);
        final TextView getfanyi = (TextView) popupView.findViewById(R.id.getfanyi);
        translationText = (TextView) popupView.findViewById(R.id.word_fanyi);
        translationText.setVisibility(View.GONE);
        TextView lookUpWb = (TextView) popupView.findViewById(R.id.ra_word_tv);
        // Words shorter than 10 characters get a minimum width of 200 dp.
        if (word.length() < 10) {
            lookUpWb.setMinWidth(DensityUtil.dip2px(getContext(), 200.0F));
        }
        lookUpWb.setText(word);
        middlePopup.setContentView(popupView);
        // Alpha 51 out of 255 dims the backdrop to about 20% black.
        middlePopup.setBackgroundDrawable(new ColorDrawable(Color.argb(51, 0, 0, 0)));
        middlePopup.setOutsideTouchable(true);
        middlePopup.setFocusable(true);
        middlePopup.showAsDropDown(parent);

        // Each popup has its own MediaPlayer for the reference pronunciation, released when the
        // popup is dismissed.
        final MediaPlayer mediaPlayer = new MediaPlayer();
        middlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mediaPlayer.release();
            }
        });
        // With an audio URL the player is prepared asynchronously and the play icon is shown;
        // without one the icon is hidden. A setDataSource failure is only printed.
        if (!TextUtils.isEmpty(wordPhonetic.getData().getAudio())) {
            sign_play.setVisibility(View.VISIBLE);
            try {
                mediaPlayer.setDataSource(wordPhonetic.getData().getAudio());
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
        } else {
            sign_play.setVisibility(View.GONE);
        }
        sign_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.start();
            }
        });
        // Back closes the popup and calls recordUtil.clearData().
        ra_word_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                middlePopup.dismiss();
                recordUtil.clearData();
            }
        });
        // The translation is revealed only once a lookup result exists; otherwise the user is
        // asked to record first.
        getfanyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wordPhonetic != null) {
                    translationText.setVisibility(View.VISIBLE);
                    getfanyi.setVisibility(View.GONE);
                } else {
                    a("请先点击录音测评");
                }
            }
        });
        // A record tap is ignored while a replay is playing. Starting hides the replay box, stops
        // any list player, and starts the 5 s timer together with a 5000 ms word recording; a
        // second tap stops it early.
        wordRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recordUtil.nowIsPlaying()) {
                    return;
                }
                if (!recordUtil.isRecording()) {
                    play_start.setVisibility(View.INVISIBLE);
                    if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                        PlayAudioListener.currentListener.stop();
                    }
                    PlayAudioListener.isRecording = true;
                    startWordTimer();
                    startWordRecord(CoreType.en_word_score, word, 5000L);
                    wordRecordButton.setIcon(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
                } else {
                    stopWordRecording();
                }
            }
        });
        // Replay toggle: it either stops the replay and enables recording again, or disables
        // recording and replays recordFile; the end of a replay posts PLAY_FINISHED_TAG. With no
        // saved recording an error message is shown.
        play_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recordUtil.nowIsPlaying()) {
                    recordUtil.stopSound();
                    wordRecordButton.setEnabled(true);
                } else {
                    wordRecordButton.setEnabled(false);
                    recordUtil.playSound();
                    if (recordFile != null) {
                        RecordUtil.service.replayStart(
                                getContext(), recordFile.getRecordFile(),
                                new OnReplayListener() {
                                    @Override
                                    public void onBeforeReplay(long duration) {

                                    }

                                    @Override
                                    public void onError(int errCode, ErrorCode.ErrorMsg errMsg) {

                                    }

                                    @Override
                                    public void onAfterReplay(int exit_code) {
                                        resultMessage = Message.obtain(handler, PLAY_FINISHED_TAG);
                                        resultMessage.sendToTarget();
                                    }
                                });
                    } else {
                        a("录音文件加载错误，请重新录音");
                    }
                }
            }
        });
    }

    // 场景分享弹框
    public void showSharePopup(View parent, final BaseCompatFragment fragment) {
        // activity_main is inflated only as a detached anchor for showAsDropDown. The popup offers
        // copy link, share URL and share through the app. Each share title uses 90% of the overall
        // score, truncated (85 becomes 76), or the text in overallText when the current mode has
        // no result.
        final View v = LayoutInflater.from(getContext()).inflate(R.layout.activity_main, null);
        final PopupWindow middlePopup = new PopupWindow(fragment.getActivity());
        middlePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        middlePopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        final View popupView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_popupwindow_style03, null);

        // 设置好参数之后再show
        middlePopup.setContentView(popupView);
        middlePopup.setBackgroundDrawable(new ColorDrawable(Color.argb(51, 0, 0, 0)));
        middlePopup.setOutsideTouchable(false);
        middlePopup.setFocusable(true);
        middlePopup.showAsDropDown(v);
        ImageView test_share_url = (ImageView) popupView.findViewById(R.id.test_share_url);
        ImageView test_share_app = (ImageView) popupView.findViewById(R.id.test_share_app);
        ImageView test_share_link = (ImageView) popupView.findViewById(R.id.test_share_link);
        test_share_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies WxShareUtil.shareUrl followed by shareId to the clipboard.
                ClipboardManager cmb = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(WxShareUtil.shareUrl + shareId);
                a(sentToFriendsMsg);
                middlePopup.dismiss();
            }
        });
        RelativeLayout test_share_back = (RelativeLayout) popupView.findViewById(R.id.test_share_back);
        test_share_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                middlePopup.dismiss();
            }
        });
        test_share_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets HttpUrl.shareFlag to 1 before sharing. The last-but-one argument is 2 here
                // and 1 in the fallback further below.
                HttpUrl.shareFlag = 1;
                if ("scoreMode".equals(titleTag)) {
                    if (raScore == null) {
                        WxShareUtil.shareUrl(fragment.getActivity(), "我的RS测评结果：" + overallText.getText().toString(), "快来示例学堂中挑战新纪录！", WxShareUtil.shareUrl + shareId, 2, R.drawable.rs_h5);
                    } else {
                        WxShareUtil.shareUrl(fragment.getActivity(), "我的RS测评结果：" + ((int) (raScore.getResult().getOverall() * 0.9)), "快来示例学堂中挑战新纪录！", WxShareUtil.shareUrl + shareId, 2, R.drawable.rs_h5);
                    }
                } else {
                    if (rsRecordData == null) {
                        WxShareUtil.shareUrl(fragment.getActivity(), "我的RS测评结果：" + overallText.getText().toString(), "快来示例学堂中挑战新纪录！", WxShareUtil.shareUrl + shareId, 2, R.drawable.rs_h5);
                    } else {
                        WxShareUtil.shareUrl(fragment.getActivity(), "我的RS测评结果：" + ((int) (rsRecordData.getResult().getOverall() * 0.9)), "快来示例学堂中挑战新纪录！", WxShareUtil.shareUrl + shareId, 2, R.drawable.rs_h5);
                    }
                }

                middlePopup.dismiss();
            }
        });
        test_share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareFlag = 1;
                // With WxShareUtil.isWxInstall true, a shareId of -1 is refused and the popup
                // stays open; otherwise the URL share with argument 1 is used.
                if (WxShareUtil.isWxInstall(fragment.getActivity())) {
                    if (shareId == -1) {
                        a("数据上传失败，请重试");
                    } else {
                        if ("scoreMode".equals(titleTag)) {
                            if (raScore == null) {
                                WxShareUtil.shareAppTest(fragment, shareId, "RS", "我的RS测评结果：" + overallText.getText().toString(), "");
                            } else {
                                WxShareUtil.shareAppTest(fragment, shareId, "RS", "我的RS测评结果：" + ((int) (raScore.getResult().getOverall() * 0.9)), "");
                            }
                        } else {
                            if (rsRecordData == null) {
                                WxShareUtil.shareAppTest(fragment, shareId, "RS", "我的RS测评结果：" + overallText.getText().toString(), "");
                            } else {
                                WxShareUtil.shareAppTest(fragment, shareId, "RS", "我的RS测评结果：" + ((int) (rsRecordData.getResult().getOverall() * 0.9)), "");
                            }
                        }
                        middlePopup.dismiss();
                    }
                } else {
                    if ("scoreMode".equals(titleTag)) {
                        if (raScore == null) {
                            WxShareUtil.shareUrl(fragment.getActivity(), "我的RS测评结果：" + overallText.getText().toString(), "快来示例学堂中挑战新纪录！", WxShareUtil.shareUrl + shareId, 1, R.drawable.rs_h5);
                        } else {
                            WxShareUtil.shareUrl(fragment.getActivity(), "我的RS测评结果：" + ((int) (raScore.getResult().getOverall() * 0.9)), "快来示例学堂中挑战新纪录！", WxShareUtil.shareUrl + shareId, 1, R.drawable.rs_h5);
                        }
                    } else {
                        if (rsRecordData == null) {
                            WxShareUtil.shareUrl(fragment.getActivity(), "我的RS测评结果：" + overallText.getText().toString(), "快来示例学堂中挑战新纪录！", WxShareUtil.shareUrl + shareId, 1, R.drawable.rs_h5);
                        } else {
                            WxShareUtil.shareUrl(fragment.getActivity(), "我的RS测评结果：" + ((int) (rsRecordData.getResult().getOverall() * 0.9)), "快来示例学堂中挑战新纪录！", WxShareUtil.shareUrl + shareId, 1, R.drawable.rs_h5);
                        }
                    }
                    middlePopup.dismiss();
                }
            }
        });

    }

    /**
     * For users whose vipLevel is not 1, a pending share reward is shown once and then set to 0 so
     * the next resume does not show it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (HttpUrl.vipLevel != 1 && HttpUrl.shareReward != 0) {
            ShowPopWinowUtil.showSharePopWinow(this, HttpUrl.shareReward, shareSuccessMsg);
            HttpUrl.shareReward = 0;
        }
    }

    /**
     * Teardown order: stop the playing list item, release the header players, cancel the timer,
     * clear recorder data, delete the recordings, then drop the repeating ticks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearPlayingItem();
        releaseResources();
        cancelTimer();
        recordUtil.clearData();
        FileUtil.deleteDir(Constants.recordDir());
        handler.removeMessages(STOP_TAG_11);
        handler.removeMessages(PRACTICE_TIME_TAG);
        handler.removeMessages(RECORD_TIME_TAG);
    }

    /**
     * Passes playingPosition to detailAdapter.h and stops the current listener; playingPosition
     * itself is left unchanged. PlayAudioListener.currentListener must be non-null whenever
     * playingPosition is not -1.
     */
    public void clearPlayingItem() {
        if (playingPosition != -1) {
            detailAdapter.h(playingPosition);
            PlayAudioListener.currentListener.stop();
        }
    }

    /**
     * Finds the inner RecyclerView by walking asqRv's first children in turn: a RelativeLayout, a
     * PtrClassicFrameLayout, a LoadMoreRecycleViewContainer, then the RecyclerView, each at index
     * 0. If the first child is not a RelativeLayout nothing happens. Each call adds one more
     * scroll listener.
     */
    private void setupRecyclerView(final boolean refresh) {
        if (asqRv.getChildAt(0) instanceof RelativeLayout) {
            final RecyclerView recyclerView = (RecyclerView) ((LoadMoreRecycleViewContainer)
                    ((PtrClassicFrameLayout) ((RelativeLayout) asqRv.getChildAt(0)).getChildAt(0)).getChildAt(0)).getChildAt(0);
            // When the list scrolls, a playing item that leaves the visible range is stopped: with
            // positions 3 to 8 visible, playingPosition 10 is stopped and 5 is not.
            recyclerView.a(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    firstVisiblePos = linearLayoutManager.p();
                    lastVisiblePos = linearLayoutManager.r();
                    if (playingPosition != -1) {
                        if (playingPosition < firstVisiblePos || playingPosition > lastVisiblePos) {
                            detailAdapter.h(playingPosition);
                            PlayAudioListener.currentListener.stop();
                        }
                    }
                }
            });
            // Header binding waits for the next layout so the header row exists by then; the
            // listener removes itself, so binding happens once per call.
            if (fragmentVisible) {
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        bindListLayout(refresh, recyclerView);
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                bindListLayout(refresh, recyclerView);
            }
        }
    }

    /**
     * Finds the header views on first use only, while contentText is still null. With refresh set
     * it starts a new question session: fresh wave pages, speed label, record button, counters,
     * prepare countdown and prompt audio. In both cases it wires the seek bar and player
     * callbacks, and draws the user's earlier result when voiceDomain exists.
     */
    private void bindListLayout(boolean refresh, RecyclerView recyclerView) {
        if (contentText == null) {
            // The header views are looked up in the layout manager's view at index 0; list item 0
            // is the placeholder from buildVoiceList.
            LinearLayout header = (LinearLayout) recyclerView.getLayoutManager().i(0);
            progressSeekBar = (SeekBar) header.findViewById(R.id.sb_progress);
            playButton = (ImageView) header.findViewById(R.id.iv_audio_play);
            startTimeText = (TextView) header.findViewById(R.id.tv_start);
            listRecyclerView = (RecyclerView) header.findViewById(R.id.rv_list);
            answerImage = (ImageView) header.findViewById(R.id.iv_answer);
            fluencyText = (TextView) header.findViewById(R.id.ra_flue);
            overallText = (TextView) header.findViewById(R.id.ra_overall);
            pronText = (TextView) header.findViewById(R.id.ra_pron);
            fluencyLayout = (LinearLayout) header.findViewById(R.id.ra_flue_l);
            overallLayout = (LinearLayout) header.findViewById(R.id.ra_overall_l);
            pronLayout = (LinearLayout) header.findViewById(R.id.ra_pron_l);
            shareButton = (TextView) header.findViewById(R.id.asq_share);
            reviewButton = (TextView) header.findViewById(R.id.asq_review);
            collectButton = (TextView) header.findViewById(R.id.asq_cl);
            speedText = (TextView) header.findViewById(R.id.tv_speed);
            recordTimeText = (TextView) header.findViewById(R.id.tv_record_time);
            surTimeText = (TextView) header.findViewById(R.id.tv_sur_time);
            surTypeText = (TextView) header.findViewById(R.id.tv_sur_type);
            contentText = (TextView) header.findViewById(R.id.rs_content);
            completeNumText = (TextView) header.findViewById(R.id.complete_num);
            headRecyclerView = (RecyclerView) header.findViewById(R.id.asq_hrv);
            userIcon = (RoundedImageView) header.findViewById(R.id.usericon);
            waveViewPager = (CustomViewPager) header.findViewById(R.id.voice_mid_vp);
            collectText2 = (TextView) header.findViewById(R.id.asq_cl2);
            scoreModeText = (TextView) header.findViewById(R.id.tv_scoreMode);
            imitationText = (TextView) header.findViewById(R.id.tv_imitationExercise);
            bandChartLayout = (LinearLayout) header.findViewById(R.id.ll_bandChart);
            scoreMapLayout = (RelativeLayout) header.findViewById(R.id.ll_scoreMap);
            commentShareLayout = (LinearLayout) header.findViewById(R.id.ll_commentAndShare);
            GlideUtil.loadUrl(HttpUrl.avatarUrl, userIcon);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            // Horizontal layout for the row of user avatars.
            linearLayoutManager.b(LinearLayoutManager.HORIZONTAL);
            headRecyclerView.setLayoutManager(linearLayoutManager);
            listRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            listRecyclerView.setAdapter(audioAdapter);
        }

        // Shows recordings gathered before the header existed, such as a download that finished
        // first.
        if (audioList.size() != 0) {
            audioAdapter.a(audioList);
        }
        if (refresh) {
            //初始化空波形图
            FragmentManager fm = getChildFragmentManager();
            // The adapter keeps a reference to waveFragments, so the pages added next are the ones
            // it shows.
            pagerAdapter = new MyPagerAdapter1(fm, waveFragments);
            waveFragments.add(SoundWaveFragment.newInstance("", 0, postId));
            waveFragments.add(SoundWaveFragment.newInstance("", 1, postId));
            waveFragments.add(SoundWaveFragment.newInstance("", 2, postId));
            waveViewPager.setAdapter(pagerAdapter);
            speedText.setText("x" + playSpeed);
            answerImage.setVisibility(View.VISIBLE);
            ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);

            ivRecord.showProgress(true, false);
            // The practice count and avatar row appear only when the voice list supplied user
            // images.
            if (voiceListData != null && voiceListData.getData() != null && voiceListData.getData().getUserImg() != null) {
                if (completeNumText != null) {
                    completeNumText.setVisibility(View.VISIBLE);
                    headRecyclerView.setVisibility(View.VISIBLE);
                }
                completeNumText.setText("这道题已被练习过" + voiceListData.getData().getCount() + "次");
                setHeadAdapter(voiceListData.getData().getUserImg());
            } else {
                if (completeNumText != null) {
                    completeNumText.setVisibility(View.GONE);
                    headRecyclerView.setVisibility(View.GONE);
                }
            }
            // Shows the recording limit in seconds and sets the button's progress scale to the
            // same value.
            recordTimeText.setText(String.valueOf(maxRecordingTime));
            setRecordMaxProgress();
            updateTimeLabel();
            updateModeTabs();

            // The first prepare tick is only queued here, so it reads the prepareCountdown
            // assigned just below. playWithSpeed receives the prompt URL and the current speed;
            // the PRACTICE_TIME_TAG countdown decides when playback starts.
            recordMessage = Message.obtain(handler, PRACTICE_TIME_TAG);
            recordMessage.sendToTarget();
            playWithSpeed(repeatSentenceData.getData().getDatas().get(0).getAudioPath(), playSpeed);
            prepareCountdown = repeatSentenceData.getData().getDatas().get(0).getAudioPlayAfter();
        } else {
            if (voiceListData != null && voiceListData.getData() != null && voiceListData.getData().getUserImg() != null) {
                if (completeNumText != null) {
                    completeNumText.setVisibility(View.VISIBLE);
                    headRecyclerView.setVisibility(View.VISIBLE);
                }
                completeNumText.setText("这道题已被练习过" + voiceListData.getData().getCount() + "次");
                setHeadAdapter(voiceListData.getData().getUserImg());
            } else {
                if (completeNumText != null) {
                    completeNumText.setVisibility(View.GONE);
                    headRecyclerView.setVisibility(View.GONE);
                }
            }
        }
        // Remaining time is duration minus position: 8000 and 3000 give c(5000). Releasing the
        // thumb seeks the player to the chosen position.
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int currentTime, boolean fromUser) {
                startTimeText.setText(c(playerManager.getTimeLong() - currentTime));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progres = seekBar.getProgress();
                playerManager.playToOffset(progres);
                startTimeText.setText(c(playerManager.getTimeLong() - progres));
            }
        });
        // Player callbacks. Prepared sets the seek bar maximum to the duration. Complete stops the
        // progress ticks, rewinds the bar and sets playCompleted so a later resume restarts the
        // ticks. Error sets playError for the retry path in onItemClick.
        playerManager.setCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                if (playerManager != null) {
                    progressSeekBar.setMax(playerManager.getTimeLong());
                }
                q();
            }

            @Override
            public void onComplete() {
                handler.removeMessages(PLAY_PROGRESS_TAG);
                PlayAudioListener.isPlaying = false;
                playButton.setImageResource(R.drawable.paly);
                progressSeekBar.setProgress(0);
                startTimeText.setText(c(0));
                updateTimeLabel();
                playCompleted = true;
            }

            @Override
            public void onError() {
                RSFragment.this.a("音乐播放失败请稍后重试");
                playError = true;
            }

            @Override
            public void onStop() {

            }
        });
        // voiceDomain is the user's stored attempt, and its words JSON comes in two shapes. Text
        // containing simu is parsed as RSDetailList: imitation result, gray words, empty bars, no
        // share. Anything else is parsed as RSDetailList1: scored result with colored words and
        // bars.
        if (repeatSentenceData.getData().getDatas().get(0).getVoiceDomain() != null) {
            String json = null;
            GetBack1.DataBean dataBean = repeatSentenceData.getData().getDatas().get(0).getVoiceDomain();
            if (dataBean.getWords() != null) {
                if (dataBean.getWords().indexOf("simu") != -1) {
                    json = "{\"words\":" + dataBean.getWords() + "}";

                    RSDetailList rsDetailList = GsonUtil.fromJson(json, RSDetailList.class);
                    // Wave pages show the stored energy data when present, and otherwise three
                    // empty pages.
                    if (rsDetailList != null && rsDetailList.getWords() != null && rsDetailList.getWords().getEnergy() != null) {
                        waveViewPager.removeAllViewsInLayout();
                        waveFragments.clear();
                        waveFragments.add(SoundWaveFragment.newInstance(GsonUtil.toJson(rsDetailList), 0, postId));
                        waveFragments.add(SoundWaveFragment.newInstance(GsonUtil.toJson(rsDetailList), 1, postId));
                        waveFragments.add(SoundWaveFragment.newInstance(GsonUtil.toJson(rsDetailList), 2, postId));
                        pagerAdapter.notifyDataSetChanged();
                    } else {
                        waveViewPager.removeAllViewsInLayout();
                        waveFragments.clear();
                        waveFragments.add(SoundWaveFragment.newInstance("", 0, postId));
                        waveFragments.add(SoundWaveFragment.newInstance("", 1, postId));
                        waveFragments.add(SoundWaveFragment.newInstance("", 2, postId));
                        pagerAdapter.notifyDataSetChanged();
                    }

                    // Words are gray and open a lookup when tapped, each followed by a space;
                    // entries with a null word are skipped.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    if (rsDetailList != null && rsDetailList.getWords() != null && rsDetailList.getWords().getDetail() != null && rsDetailList.getWords().getDetail().size() > 0) {
                        for (int j = 0; j < rsDetailList.getWords().getDetail().size(); j++) {
                            RSDetailList.WordsBean.DetailBean wordsBean = rsDetailList.getWords().getDetail().get(j);
                            if (wordsBean.getWord() != null) {
                                final Spannable spannable = Spannable.Factory.getInstance().newSpannable(wordsBean.getWord());
                                spannable.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!recordUtil.isRecording()) {
                                            lookupWord(spannable.toString());
                                        } else {
                                            a("测评尚未结束，请稍等");
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        //去掉下划线
                                        ds.setUnderlineText(false);
                                        ds.setColor(Color.parseColor("#808080"));
                                    }

                                }, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                if (spannable != null) {
                                    spannableStringBuilder.append(spannable);
                                }
                                //在每个单词之后添加一个空格分隔单词
                                Spannable spannableChar = Spannable.Factory.getInstance().newSpannable(" ");
                                spannableChar.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableChar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableStringBuilder.append(spannableChar);
                            }
                        }
                    }

                    //contentText更换文本
                    contentText.setMovementMethod(LinkMovementMethod.getInstance());
                    contentText.setText(spannableStringBuilder);

                    // An imitation result has no bar scores, so the bars shrink to zero width; the
                    // fluency bar here is 13 dp tall rather than 12.5.
                    fluencyText.setText("");
                    int width = 0;
                    fluencyLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), width), dpToPx(getContext(), 13f)));
                    pronText.setText("");
                    overallText.setText("");
                    pronLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 0), dpToPx(getContext(), 12.5f)));
                    overallLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 0), dpToPx(getContext(), 12.5f)));
                    shareButton.setVisibility(View.GONE);
                    reviewButton.setVisibility(View.GONE);
                } else {
                    // Scored format: sentences of scored words, colored with the same thresholds
                    // as ANSWER_DETAIL_TAG and ending with the sentence's punctuation.
                    RSDetailList1 rsDetailList = GsonUtil.fromJson("{\"words\":" + dataBean.getWords() + "}", RSDetailList1.class);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                    if (rsDetailList.getWords() != null) {
                        for (int i = 0; i < rsDetailList.getWords().size(); i++) {
                            RSDetailList1.WordsBeanX theme = rsDetailList.getWords().get(i);
                            if (theme.getWords() != null) {
                                for (int j = 0; j < theme.getWords().size(); j++) {
                                    RSDetailList1.WordsBeanX.WordsBean wordsBean = theme.getWords().get(j);
                                    final Spannable spannable = Spannable.Factory.getInstance().newSpannable(wordsBean.getText());
                                    //根据单词分数显示颜色
                                    if (wordsBean.getScore() > ScoreArea.scoreAreaThree) {
                                        spannable.setSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(View view) {
                                                if (!recordUtil.isRecording()) {
                                                    lookupWord(spannable.toString());
                                                } else {
                                                    a("测评尚未结束，请稍等");
                                                }
                                            }

                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                super.updateDrawState(ds);
                                                //去掉下划线
                                                ds.setUnderlineText(false);
                                                ds.setColor(Color.parseColor(ScoreArea.greenColor));
                                            }

                                        }, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.greenColor)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else if (wordsBean.getScore() > ScoreArea.scoreAreaTwo) {
                                        spannable.setSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(View view) {
                                                if (!recordUtil.isRecording()) {
                                                    lookupWord(spannable.toString());
                                                } else {
                                                    a("测评尚未结束，请稍等");
                                                }
                                            }

                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                super.updateDrawState(ds);
                                                ds.setUnderlineText(true);
                                                ds.setColor(Color.parseColor(ScoreArea.grayColor));
                                            }

                                        }, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.grayColor)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        spannable.setSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(View view) {
                                                if (!recordUtil.isRecording()) {
                                                    lookupWord(spannable.toString());
                                                } else {
                                                    a("测评尚未结束，请稍等");
                                                }
                                            }

                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                super.updateDrawState(ds);
                                                ds.setUnderlineText(true);
                                                ds.setColor(Color.parseColor(ScoreArea.redColor));
                                            }

                                        }, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.redColor)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    if (spannable != null) {
                                        spannableStringBuilder.append(spannable);
                                    }
                                    //获取句末的符号
                                    if (j == theme.getWords().size() - 1) {
                                        if (theme.getText().substring(theme.getText().length() - 1, theme.getText().length()).equals(",") ||
                                                theme.getText().substring(theme.getText().length() - 1, theme.getText().length()).equals(".") ||
                                                theme.getText().substring(theme.getText().length() - 1, theme.getText().length()).equals("?") ||
                                                theme.getText().substring(theme.getText().length() - 1, theme.getText().length()).equals("!") ||
                                                theme.getText().substring(theme.getText().length() - 1, theme.getText().length()).equals(";")) {
                                            Spannable spannableChar = Spannable.Factory.getInstance().newSpannable(theme.getText().substring(theme.getText().length() - 1, theme.getText().length()));
                                            spannableChar.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableChar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannableStringBuilder.append(spannableChar);
                                        }
                                    } else {
                                        Spannable spannableChar = Spannable.Factory.getInstance().newSpannable(" ");
                                        spannableChar.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableChar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannableStringBuilder.append(spannableChar);
                                    }
                                }
                            }
                        }
                    }
                    contentText.setMovementMethod(LinkMovementMethod.getInstance());
                    contentText.setText(spannableStringBuilder);
                    // Integrity under 50, or fluency of 10 or less, shows fluency as 10 with a 15
                    // dp bar, which is 10 × 1.5. Otherwise the bar is fluency × 1.5 dp: 70 gives
                    // 105 dp.
                    if (dataBean.getIntegrity() < 50 || dataBean.getFluency() <= 10) {
                        fluencyText.setText("10");
                        fluencyLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), 15), dpToPx(getContext(), 13f)));
                    } else {
                        fluencyText.setText(dataBean.getFluency() + "");
                        fluencyLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (dataBean.getFluency() * 1.5)), dpToPx(getContext(), 12.5f)));
                    }
                    pronText.setText(dataBean.getPronunciation() + "");
                    overallText.setText(dataBean.getOverall() + "");
                    pronLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (dataBean.getPronunciation() * 1.5)), dpToPx(getContext(), 12.5f)));
                    overallLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(getContext(), (float) (dataBean.getOverall() * 1.5)), dpToPx(getContext(), 12.5f)));
                    shareButton.setVisibility(View.VISIBLE);
                    reviewButton.setVisibility(View.VISIBLE);
                }
            } else {
                contentText.setText(repeatSentenceData.getData().getDatas().get(0).getAnswer());
            }
            // The answer text stays hidden until iv_answer toggles it; the bars and labels are
            // made visible, and the share id follows the stored attempt.
            contentText.setVisibility(View.GONE);
            UploadRecordUtil.shareId = dataBean.getId();
            fluencyText.setVisibility(View.VISIBLE);
            fluencyLayout.setVisibility(View.VISIBLE);
            overallText.setVisibility(View.VISIBLE);
            overallLayout.setVisibility(View.VISIBLE);
            pronText.setVisibility(View.VISIBLE);
            pronLayout.setVisibility(View.VISIBLE);
        } else {
            // No stored attempt: the plain answer is prepared but kept hidden, and the wave pager
            // gets three empty pages.
            if (repeatSentenceData != null && repeatSentenceData.getData() != null && repeatSentenceData.getData().getDatas() != null && repeatSentenceData.getData().getDatas().get(0) != null) {
                contentText.setText(repeatSentenceData.getData().getDatas().get(0).getAnswer());
                contentText.setVisibility(View.GONE);
            }

            //没有录音记录时显示空波形图
            if (waveViewPager != null) {
                waveViewPager.removeAllViewsInLayout();
                waveFragments.clear();
                waveFragments.add(SoundWaveFragment.newInstance("", 0, postId));
                waveFragments.add(SoundWaveFragment.newInstance("", 1, postId));
                waveFragments.add(SoundWaveFragment.newInstance("", 2, postId));
                pagerAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Fetches one page of other users' recordings for postId, 10 per page. Page 1 is requested
     * only while the adapter holds fewer than 10 items; later pages are requested every time. Both
     * branches handle the response the same way, apart from null checks on the counter views.
     */
    private void loadVoiceList() {
        if (postId == 0) {
            return;
        }
        // && binds tighter than ||, so this reads (pageIndex == 1 && size < 10) || pageIndex != 1.
        if (pageIndex == 1 && detailAdapter.h().size() < 10 || pageIndex != 1) {
            if (voiceIdText != null) {
                OkGo.<String>get(HttpUrl.voiceList).tag(requestTag)
                        .params("postId", postId)
                        .params("page", pageIndex)
                        .params("perPage", 10)
                        .execute(new NetCallback<VoiceListData>(this) {
                            @Override
                            public void onCallResponse(VoiceListData response) {
                                handleVoiceList((VoiceListData) response);
                            }

                            protected void handleVoiceList(VoiceListData response) {
                                VoiceListData voiceListData2 = response;
                                if (voiceListData2 != null) {
                                    voiceListData = voiceListData2;
                                    // Page 1 with items appends them and shows the counter, and
                                    // page 1 with a count of 0 hides it; later pages only append.
                                    if (pageIndex == 1) {
                                        if (ValidateUtil.a(voiceListData2.getData().getVoiceDomainList())) {
                                            completeNumText.setVisibility(View.VISIBLE);
                                            headRecyclerView.setVisibility(View.VISIBLE);
                                            detailAdapter.a(voiceListData2.getData().getVoiceDomainList());
                                        } else if (voiceListData2.getData().getCount() == 0) {
                                            completeNumText.setVisibility(View.INVISIBLE);
                                            headRecyclerView.setVisibility(View.INVISIBLE);
                                        }
                                    } else if (ValidateUtil.a(voiceListData2.getData().getVoiceDomainList())) {
                                        detailAdapter.a(voiceListData2.getData().getVoiceDomainList());
                                    }
                                    // Binds the header again; only page 1 passes refresh, which
                                    // restarts the prepare countdown and the prompt.
                                    if (pageIndex == 1) {
                                        setupRecyclerView(true);
                                    } else {
                                        setupRecyclerView(false);
                                    }
                                    // A non-empty page raises pageIndex and tells the list there
                                    // may be more; an empty page tells it there is no more.
                                    if (ValidateUtil.a(voiceListData2.getData().getVoiceDomainList())) {
                                        pageIndex++;
                                        if (asqRv != null) {
                                            asqRv.a(false, true);
                                        }
                                    } else {
                                        if (asqRv != null) {
                                            asqRv.a(false, false);
                                        }
                                    }
                                    // Gives every item from index 1 onward its download URL,
                                    // skipping the placeholder at index 0.
                                    if (ValidateUtil.a(voiceListData2.getData().getVoiceDomainList())) {
                                        for (int i = 1; i < detailAdapter.h().size(); i++) {
                                            if (detailAdapter.h().get(i).getAudioPath() != null) {
                                                loadVoiceAudio(detailAdapter.h().get(i).getAudioPath(), i);
                                            }
                                        }
                                    }
                                }
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onCallError(int errorNo, String info, Call call, Exception e) {
                                RSFragment.this.a(info);
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onAfter() {

                            }
                        });
            } else {
                OkGo.<String>get(HttpUrl.voiceList).tag(requestTag)
                        .params("postId", postId)
                        .params("page", pageIndex)
                        .params("perPage", 10)
                        .execute(new NetCallback<VoiceListData>(this) {
                            @Override
                            public void onCallResponse(VoiceListData response) {
                                handleVoiceList((VoiceListData) response);
                            }

                            protected void handleVoiceList(VoiceListData response) {
                                VoiceListData voiceListData2 = response;
                                if (voiceListData2 != null) {
                                    voiceListData = voiceListData2;
                                    if (pageIndex == 1) {
                                        if (ValidateUtil.a(voiceListData2.getData().getVoiceDomainList())) {
                                            if (completeNumText != null) {
                                                completeNumText.setVisibility(View.VISIBLE);
                                                headRecyclerView.setVisibility(View.VISIBLE);
                                            }
                                            detailAdapter.a(voiceListData2.getData().getVoiceDomainList());
                                        } else {
                                            if (voiceListData2.getData().getCount() == 0) {
                                                if (completeNumText != null) {
                                                    completeNumText.setVisibility(View.INVISIBLE);
                                                    headRecyclerView.setVisibility(View.INVISIBLE);
                                                }
                                            }
                                        }
                                    } else if (ValidateUtil.a(voiceListData2.getData().getVoiceDomainList())) {
                                        detailAdapter.a(voiceListData2.getData().getVoiceDomainList());
                                    }
                                    if (pageIndex == 1) {
                                        setupRecyclerView(true);
                                    } else {
                                        setupRecyclerView(false);
                                    }
                                    if (ValidateUtil.a(voiceListData2.getData().getVoiceDomainList())) {
                                        pageIndex++;
                                        if (asqRv != null) {
                                            asqRv.a(false, true);
                                        }
                                    } else {
                                        if (asqRv != null) {
                                            asqRv.a(false, false);
                                        }
                                    }
                                    if (ValidateUtil.a(voiceListData2.getData().getVoiceDomainList())) {
                                        for (int i = 1; i < detailAdapter.h().size(); i++) {
                                            if (detailAdapter.h().get(i).getAudioPath() != null) {
                                                loadVoiceAudio(detailAdapter.h().get(i).getAudioPath(), i);
                                            }
                                        }
                                    }
                                }
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onCallError(int errorNo, String info, Call call, Exception e) {
                                RSFragment.this.a(info);
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onAfter() {

                            }
                        });
            }
        }

        // This trim runs right after the request is sent, before its response. On page 1, items
        // past index 10 are removed from the end: 14 items lose indices 13, 12 and 11, keeping the
        // placeholder plus 10 recordings.
        if (pageIndex == 1) {
            if (detailAdapter.h().size() > 11) {
                for (int i = detailAdapter.h().size() - 1; i >= 11; i--) {
                    detailAdapter.f(i);
                    detailAdapter.f();
                }
            }
        }
    }

    /**
     * Adds a blank placeholder bean when the adapter holds 10 items or fewer, then the cached
     * voiceListData list if it passes ValidateUtil.a.
     */
    private List<VoiceListData.DataBean.VoiceDomainListBean> buildVoiceList() {
        List<VoiceListData.DataBean.VoiceDomainListBean> list = new ArrayList<>();
        if (detailAdapter.h().size() <= 10) {
            list.add(new VoiceListData.DataBean.VoiceDomainListBean());
        }
        if (ValidateUtil.a(voiceListData)) {
            list.addAll(voiceListData.getData().getVoiceDomainList());
        }
        return list;
    }

    private void setHeadAdapter(List<String> list) {
        PracticeHScrollRvAdapter practiceHScrollRvAdapter = new PracticeHScrollRvAdapter(this, list);
        headRecyclerView.setAdapter(practiceHScrollRvAdapter);
    }

    /**
     * The first load-more callback after loadMoreCount is reset is swallowed; only later ones load
     * the next page.
     */
    @Override
    public void a(LoadMoreContainer loadMoreContainer) {
        if (loadMoreCount == 0) {
            loadMoreCount++;
        } else {
            loadVoiceList();
        }
    }

    /**
     * Handles clicks on the header and on list items; position only matters for list actions such
     * as hide and like.
     */
    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.asq_review:
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.reviewTitle, HttpUrl.reviewContent);
                break;
            case R.id.asq_share:
                // Takes the latest upload's share id before the share popup opens.
                shareId = UploadRecordUtil.shareId;
                showSharePopup(view, this);
                break;
            case R.id.delete_voice:
                ShowPopWinowUtil.showChooseDialog0(this, "是否隐藏我的录音", "确   认", "取   消", position);
                break;
            case R.id.iv_answer:
                // Toggles the answer text. The text is only set when there is neither a result for
                // the current mode nor a stored attempt, because otherwise contentText already
                // holds the colored result.
                if (!loadFailed) {
                    if ("scoreMode".equals(titleTag)) {
                        if (raScore != null) {
                            if (contentText.getVisibility() == View.GONE) {
                                contentText.setVisibility(View.VISIBLE);
                            } else {
                                contentText.setVisibility(View.GONE);
                            }
                        } else if (repeatSentenceData.getData().getDatas().get(0).getVoiceDomain() != null) {
                            if (contentText.getVisibility() == View.GONE) {
                                contentText.setVisibility(View.VISIBLE);
                            } else {
                                contentText.setVisibility(View.GONE);
                            }
                        } else {
                            contentText.setText(repeatSentenceData.getData().getDatas().get(0).getAnswer());
                            if (contentText.getVisibility() == View.GONE) {
                                contentText.setVisibility(View.VISIBLE);
                            } else {
                                contentText.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (rsRecordData != null) {
                            if (contentText.getVisibility() == View.GONE) {
                                contentText.setVisibility(View.VISIBLE);
                            } else {
                                contentText.setVisibility(View.GONE);
                            }
                        } else if (repeatSentenceData.getData().getDatas().get(0).getVoiceDomain() != null) {
                            if (contentText.getVisibility() == View.GONE) {
                                contentText.setVisibility(View.VISIBLE);
                            } else {
                                contentText.setVisibility(View.GONE);
                            }
                        } else {
                            contentText.setText(repeatSentenceData.getData().getDatas().get(0).getAnswer());
                            if (contentText.getVisibility() == View.GONE) {
                                contentText.setVisibility(View.VISIBLE);
                            } else {
                                contentText.setVisibility(View.GONE);
                            }
                        }
                    }

                }
                break;
            // Play button states: while preparing it ends the countdown and starts playback and
            // the Time counter; while playing it pauses; while paused it resumes and restarts the
            // progress ticks if playback had finished. After a player error it calls c with the
            // prompt path when the data is valid, and after a failed load it reloads the question.
            case R.id.iv_audio_play:
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                    PlayAudioListener.currentListener.stop();
                }
                if (!loadFailed) {
                    if (!playError) {
                        if (preparing) {
                            preparing = false;
                            updateTimeLabel();
                            if (playButton != null) {
                                playButton.setImageResource(R.drawable.stop);
                            }
                            playerManager.startPlay();
                            startProgressUpdates();
                            handler.removeMessages(PRACTICE_TIME_TAG);
                            resultMessage = Message.obtain(handler, RECORD_TIME_TAG);
                            resultMessage.sendToTarget();
                        } else {
                            if (playerManager.isPlaying()) {
                                PlayAudioListener.isPlaying = false;
                                playerManager.pause();
                                if (playButton != null) {
                                    playButton.setImageResource(R.drawable.paly);
                                }
                            } else {
                                PlayAudioListener.isPlaying = true;
                                playerManager.resume();
                                if (playButton != null) {
                                    playButton.setImageResource(R.drawable.stop);
                                }

                                if (playCompleted) {
                                    startProgressUpdates();
                                    playCompleted = false;
                                }
                            }
                        }
                    } else {
                        if (hasValidData()) {
                            c(repeatSentenceData.getData().getDatas().get(0).getAudioPath());
                        } else {
                            j();
                        }
                    }
                } else {
                    j();
                }
                break;
            // The mode tabs update the tab look and save the choice; results already on screen are
            // not redrawn.
            case R.id.tv_imitationExercise:
                titleTag = "imitationExercise";
                updateModeTabs();
                PreferencesUtil.putString(getContext(), TITLE_CHANGED_TAG, titleTag);
                break;
            case R.id.tv_scoreMode:
                titleTag = "scoreMode";
                updateModeTabs();
                PreferencesUtil.putString(getContext(), TITLE_CHANGED_TAG, titleTag);
                break;
            // The speed cycles by label text: x1.0, x1.2, x1.5, x0.8, then x1.0 again, and any
            // other text leaves playSpeed unchanged. The label starts as x followed by playSpeed,
            // so 1.0F prints x1.0 and matches the first case.
            case R.id.tv_speed:
                switch (speedText.getText().toString()) {
                    case "x1.0":
                        playSpeed = 1.2f;
                        speedText.setText("x1.2");
                        break;
                    case "x1.2":
                        playSpeed = 1.5f;
                        speedText.setText("x1.5");
                        break;
                    case "x1.5":
                        playSpeed = 0.8f;
                        speedText.setText("x0.8");
                        break;
                    case "x0.8":
                        playSpeed = 1.0f;
                        speedText.setText("x1.0");
                        break;
                }
                // While still preparing and not playing, the prompt is reloaded at the new speed;
                // otherwise the player's speed is changed, whether it is playing or paused.
                if (!playerManager.isPlaying()) {
                    if (preparing) {
                        if (repeatSentenceData.getData() != null && repeatSentenceData.getData().getDatas() != null && repeatSentenceData.getData().getDatas().size() > 0) {
                            playWithSpeed(repeatSentenceData.getData().getDatas().get(0).getAudioPath(), playSpeed);
                        }
                    } else {
                        playerManager.changeplayerSpeed(playSpeed);
                    }
                } else {
                    playerManager.changeplayerSpeed(playSpeed);
                }
                break;
            // Sends a like for the voice at position; the response updates that item.
            case R.id.voice_like:
                likeVoice(detailAdapter.h().get(position).getId(), position);
                break;
            default:
                break;
        }
    }

    /**
     * scoreMode highlights its own tab and shows the score map and the comment and share row;
     * imitation highlights its tab and shows the band chart instead.
     */
    private void updateModeTabs() {
        if ("scoreMode".equals(titleTag)) {
            scoreModeText.setTextColor(Color.parseColor("#198cff"));
            scoreModeText.setBackgroundResource(R.drawable.bg_scoring_mode);
            scoreModePaint = scoreModeText.getPaint();
            scoreModePaint.setFakeBoldText(true);//加粗
            imitationText.setTextColor(Color.parseColor("#7fbfff"));
            imitationText.setBackgroundResource(R.drawable.bg_imitation_exercise2);
            imitationPaint = imitationText.getPaint();
            imitationPaint.setFakeBoldText(false);//更改文字粗细
            bandChartLayout.setVisibility(View.GONE);
            scoreMapLayout.setVisibility(View.VISIBLE);
            commentShareLayout.setVisibility(View.VISIBLE);
        } else {
            scoreModeText.setTextColor(Color.parseColor("#7fbfff"));
            scoreModeText.setBackgroundResource(R.drawable.bg_scoring_mode2);
            scoreModePaint = scoreModeText.getPaint();
            scoreModePaint.setFakeBoldText(false);//更改文字粗细
            imitationText.setTextColor(Color.parseColor("#198cff"));
            imitationText.setBackgroundResource(R.drawable.bg_imitation_exercise);
            imitationPaint = imitationText.getPaint();
            imitationPaint.setFakeBoldText(true);//更改文字粗细
            bandChartLayout.setVisibility(View.VISIBLE);
            scoreMapLayout.setVisibility(View.GONE);
            commentShareLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides a recording on the server. Code 0 passes position to detailAdapter.f, any other code
     * shows a failure message, and network errors are ignored.
     */
    private void modifyVoice(int voiceId, final int position) {
        OkGo.<String>get(HttpUrl.voiceHide).tag(this.requestTag)
                .params("voiceId", voiceId)
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    public void onCallResponse(BaseData response) {
                        handleModifyResult((BaseData) response);
                    }

                    protected void handleModifyResult(BaseData response) {
                        BaseData baseData = response;
                        if (baseData.getCode() == 0) {
                            detailAdapter.f(position);
                        } else {
                            RSFragment.this.a("修改失败");
                        }
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onCallError(int errorNo, String info, Call call, Exception e) {

                    }
                });
    }

    /**
     * Toggles a like. On code 0 with position in range it stores the returned state and adjusts
     * the count: data 1 turns 5 likes into 6, data 0 turns them into 4.
     */
    private void likeVoice(int voiceId, final int position) {
        OkGo.<String>get(HttpUrl.voiceLike).tag(this.requestTag)
                .params("voiceId", voiceId)
                .execute(new NetCallback<VoiceLikeData>(this) {
                    @Override
                    public void onCallResponse(VoiceLikeData response) {
                        handleLikeResult((VoiceLikeData) response);
                    }

                    protected void handleLikeResult(VoiceLikeData response) {
                        VoiceLikeData likeData = response;
                        if (likeData.getCode() == 0 && detailAdapter.h() != null && detailAdapter.h().size() > position) {
                            detailAdapter.g(position).setIsLike(likeData.getData());
                            if (likeData.getData() == 0) {
                                detailAdapter.g(position).setLikeCount(detailAdapter.g(position).getLikeCount() - 1);
                            } else {
                                detailAdapter.g(position).setLikeCount(detailAdapter.g(position).getLikeCount() + 1);
                            }
                            detailAdapter.f();
                        }
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onCallError(int errorNo, String info, Call call, Exception e) {

                    }
                });
    }

    /**
     * Wraps the URL in AudioData and attaches it to item index. A URL without a slash is ignored,
     * and an empty voice list calls q() and returns. When the loop finds that every item from
     * index 1 to the last has audio data, STATE_CHANGE is posted once; with 4 items all set, that
     * happens at i = 3.
     */
    private void loadVoiceAudio(String audioPath, int index) {
        if (audioPath == null || audioPath.lastIndexOf("/") == -1) {
            return;
        }
        AudioData audioData = new AudioData();
        audioData.setDownLoadUrl(audioPath);
        if (voiceListData == null || voiceListData.getData() == null || voiceListData.getData().getVoiceDomainList() == null || voiceListData.getData().getVoiceDomainList().size() == 0) {
            q();
            return;
        }
        if (detailAdapter.h().size() > index) {
            detailAdapter.h().get(index).setAudioData(audioData);
            detailAdapter.f();
            boolean audioLoaded = true;
            // audioLoaded stays false after the first missing entry, so the last item triggers the
            // post only if no earlier item was missing.
            for (int i = 1; i < detailAdapter.h().size(); i++) {
                if (detailAdapter.g(i).getAudioData() == null) {
                    audioLoaded = false;
                } else {
                    if (i == detailAdapter.h().size() - 1 && audioLoaded) {
                        handler.sendEmptyMessage(STATE_CHANGE);
                    }
                }
            }
        }

    }

    /**
     * Looks up a tapped word, then opens its popup. The throttle only starts after a successful
     * response, so taps made while a request is still running are not refused. Request errors are
     * ignored.
     */
    private void lookupWord(final String word) {
        if (wordLookupBusy) {
            a("操作太频繁，请稍后重试");
            return;
        }
        OkGo.<String>get(HttpUrl.wordPhonetic).tag(requestTag)
                .params("word", word)
                .execute(new NetCallback<WordPhonetic>(RSFragment.this) {
                    @Override
                    public void onCallResponse(WordPhonetic response) {
                        handlePhonetic((WordPhonetic) response);
                    }

                    protected void handlePhonetic(WordPhonetic response) {
                        wordPhonetic = response;
                        // LOOK_UP_WORD_TAG reads popupView, which showWordPopup replaces on the
                        // next line; the message is only queued here, so it is handled after the
                        // new popup exists.
                        resultMessage = Message.obtain(handler, LOOK_UP_WORD_TAG);
                        resultMessage.sendToTarget();
                        showWordPopup(inflatedView, word);
                        // 1.5秒后解除频繁操作的限制
                        wordLookupBusy = true;
                        // Lifts the lookup throttle after 1500 ms through BUSY_END_TAG.
                        handler.sendEmptyMessageDelayed(BUSY_END_TAG, 1500);
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onCallError(int errorNo, String info, Call call, Exception e) {

                    }

                });
    }

    @Override
    public int a() {
        return R.layout.fragment_oral_rs;
    }

    /**
     * Pager adapter over the shared waveFragments list; getCount and getItem read that list
     * directly, so changes made in place show up after notifyDataSetChanged.
     */
    public class MyPagerAdapter1 extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments = null;

        public MyPagerAdapter1(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // 用来刷新Viewpager数据
        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, which is
            // needed because new fragments replace the old ones at the same positions.
            return POSITION_NONE;
        }

    }
}
