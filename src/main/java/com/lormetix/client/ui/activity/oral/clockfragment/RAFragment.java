/*
 * Runs one read-aloud practice question inside ClockQuestionActivity: it loads the question over
 * OkGo, shows the passage, runs a prepare countdown followed by an elapsed-time clock, and records
 * and scores the user's reading through RecordUtil's engine. It then colours each word by its
 * score and lets a tapped word open a popup for scoring that single word. Below the passage it
 * pages in other users' recordings, which can be liked, hidden or shared. Network and engine
 * callbacks change shared fields and then post integer message codes to the inherited handler, so
 * all view updates go through handleMessage. The passage, score and timer views live in the first
 * row of the list, and bindItemViews fills them lazily, so those fields stay null until a load has
 * succeeded and the list has been laid out.
 */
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
import com.lormetix.client.entity.oral.RADetailList;
import com.lormetix.client.entity.oral.ReadAloudData;
import com.lormetix.client.entity.oral.VoiceLikeData;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.entity.scores.RAScore;
import com.lormetix.client.entity.scores.WordScore;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.net.ScoreArea;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.oral.adapter.AudioAdapter;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.activity.oral.adapter.PracticeHScrollRvAdapter;
import com.lormetix.client.ui.activity.oral.adapter.RADetailAdapter0;
import com.lormetix.client.ui.base.BaseOralAudioFragment;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.DensityUtil;
import com.lormetix.client.utils.EnScoreMap;
import com.lormetix.client.utils.FileUtil;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.RecordUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.fabbutton.FabButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The lint suppression is needed because the class declares a constructor with arguments besides
 * the no-argument one. LoadMoreHandler is served by a() and ItemClickListener by onItemClick, both
 * near the end.
 */
@SuppressLint("ValidFragment")
public class RAFragment extends BaseOralAudioFragment implements LoadMoreHandler, ItemClickListener {
    private RecyclerView hrvRv;
    private TextView completeNumTv;
    private TextView surTypeTv;
    private TextView surTimeTv;
    private TextView recordTimeTv;
    LoadingDialog recordLoadingDialog;
    private TextView clTv;
    /**
     * Gate for a(): the first load-more callback after a reset only raises this from 0 to 1, and
     * each later one fetches the next page. Question changes set it back to 0.
     */
    private int loadMoreCount;
    private TextView reviewTv;
    private TextView shareTv;
    private TextView pronTv;
    private LinearLayout pronLayout;
    private LinearLayout overallLayout;
    private LinearLayout fluencyLayout;
    private TextView overallTv;
    private TextView fluencyTv;
    private ImageView answerIv;
    private RecyclerView answerRv;
    private TextView questionTv;
    private RADetailAdapter0 detailAdapter;
    private TextView clTv2;
    private RoundedImageView userIcon;
    private View rootView;
    private TextView wordTranslationTv;
    private View popupView;
    private WordScore wordScore;
    private RAScore raScore;
    private WordPhonetic wordPhonetic;
    private List<AudioData> audioList;
    /**
     * firstVisiblePos and lastVisiblePos are rewritten by the scroll listener in initListLayout
     * and compared against playingPos there.
     */
    public int firstVisiblePos;
    public int lastVisiblePos;
    /**
     * Adapter position of the recording now playing, set by message 1645 from arg1.
     * resetPlayingItem and the scroll listener treat -1 as "nothing to stop".
     */
    public int playingPos;
    /**
     * True while the prepare countdown (message 13) runs. loadReadAloud sets it, and it is cleared
     * either when the countdown passes zero or when the record button is tapped early.
     */
    private boolean isPreparing;
    /**
     * Seconds shown by the elapsed clock (message 12), incremented once per tick and zeroed by
     * loadReadAloud.
     */
    private int elapsedSeconds;
    private String wordText;
    /**
     * Page number sent to the voice list endpoint. It goes up by one after each non-empty page,
     * and a question refresh sets it back to 1.
     */
    private int listPage;
    /**
     * One timer shared by passage recording and word recording. cancelCountDown nulls it, which
     * makes the next start method build a fresh timer with its own length.
     */
    private MyCountDownTimer countDownTimer;
    private CheckBox soundCheckBox;
    private FabButton popupRecordBtn;
    private LoadingDialog loadingDialog;
    /**
     * One-shot question id: while non-null, loadReadAloud and loadVoiceList take their audioId
     * branch, and that load's onFinish sets it back to null.
     */
    private String audioId;
    /**
     * Seconds left before recording; bindItemViews seeds it from the question's start-record-after
     * value and message 13 counts it down.
     */
    private int countdownSeconds;
    private Message countdownMsg;
    private Message pendingMsg;
    private ReadAloudData readAloudData;
    /**
     * totalCount and currentPage come from the constructor and drive the "current/total" counter
     * and the bounds checks of the previous and next buttons.
     */
    private int totalCount;
    private int currentPage;
    private int recordProgress;
    /**
     * Throttle for lookupWord: set once a lookup response arrives and cleared 1500 ms later by
     * message 1441. Lookups are refused while it is true.
     */
    private boolean isLookupBusy;
    /**
     * Longest passage recording in seconds, from the question data; it sets the record button's
     * maximum progress and the recording timer's length.
     */
    private int maxRecordTime;
    /**
     * Id of the loaded question entry. loadVoiceList returns at once while it is still 0.
     */
    private int currentId;
    private int questionId;
    /**
     * When true, the previous and next buttons retry loadReadAloud instead of navigating.
     */
    private boolean hasLoadError;
    /**
     * Both loadReadAloud callbacks touch the UI only when this is true, and initListLayout uses it
     * to choose between waiting for the next layout pass and binding at once.
     */
    private boolean isActive;
    /**
     * Last page of the voice list response; bindItemViews reads its count and avatar list and
     * setVoiceAudio checks it before attaching audio.
     */
    private VoiceListData voiceListData;
    /**
     * Recording returned by the last successful word scoring, replayed by the popup's sound check
     * box.
     */
    private RecordFile recordFile;
    /**
     * Id appended to the share URL. It is copied from UploadRecordUtil.shareId when share is
     * tapped, and -1 makes the in-app share branch show an upload-failed toast.
     */
    private int shareVoiceId;
    private RecordUtil recordUtil;
    /**
     * Inner RecyclerView that already carries the scroll listener, so initListLayout attaches one
     * listener per inner view rather than one per call.
     */
    private RecyclerView scrollBoundRv;


    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.asq_rv)
    OptimumRecyclerView asqRv;
    Unbinder unbinder;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * These user-facing strings are read from resources in initViews before any callback can show
     * them.
     */
    private String collectSuccessMsg;
    private String cancelCollectMsg;
    private String shareSuccessMsg;
    String sentToFriendsMsg;
    private AudioAdapter audioAdapter;

    /**
     * No-argument constructor the platform uses when it recreates the fragment; questionId,
     * totalCount and currentPage then stay 0.
     */
    public RAFragment() {
    }

    /**
     * currentPage is 1-based: the counter shows it over totalCount, and the previous and
     * next buttons compare it with 1 and with totalCount. questionId is the question a load
     * requests when no one-shot id is set.
     */
    public RAFragment(int questionId, int totalCount, int currentPage) {
        this.questionId = questionId;
        this.totalCount = totalCount;
        this.currentPage = currentPage;
    }

    /**
     * Layout inflated by the base fragment; the ButterKnife bindings in onCreateView resolve
     * against it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_oral_ra;
    }

    /**
     * Single dispatcher for every deferred UI change. Callbacks and timers post a code through the
     * inherited handler, and each case below reads the fields those callers set just before
     * posting.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 1 follows every change to audioList and pushes the list into audioAdapter,
            // which serves the user's own recording row.
            case 1:
                Log.i("BaseOralAudioFragment", "handleMes: 1");
                audioAdapter.setData(audioList);
                break;
            // Elapsed clock: each tick shows elapsedSeconds (passed to formatTime as milliseconds,
            // e.g. 65 gives 65000), adds one and schedules itself 1000 ms later. The chain stops
            // as soon as isPreparing is true again, and loadReadAloud also removes all pending
            // messages.
            case 12:
                if(!isPreparing){
                    surTimeTv.setText(formatTime(elapsedSeconds *1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12,1000);
                }

                break;
            // Prepare countdown. Starting from 3, the ticks display 3, 2, 1 and 0 one second
            // apart. The next tick sees -1, switches to elapsed mode and posts code 12 instead of
            // rescheduling, so a start value of N gives N+1 displayed seconds.
            case 13:
                if (countdownSeconds < 0) {
                    //倒计时结束，否则每秒更新时间
                    isPreparing = false;
                    //更新显示label
                    updateTimerLabel();
                    // Drops any other queued countdown tick, such as one posted by bindItemViews,
                    // so that only the elapsed clock keeps running.
                    handler.removeMessages(13);
                    pendingMsg = Message.obtain(handler,12);
                    pendingMsg.sendToTarget();
                } else handler.sendEmptyMessageDelayed(13,1000);
                if (isPreparing) {
                    //更新显示更新时间
                    surTimeTv.setText(formatTime(countdownSeconds *1000));
                }
                // The decrement runs on every tick, including the one that switches modes;
                // bindItemViews sets a new value before the next countdown starts.
                countdownSeconds--;
                break;
            // msg.obj must hold JSON text for GetBack. Its overall, fluency and pronunciation
            // overwrite the scores in raScore, which must already exist from a passage scoring.
            // Code 667 is then posted before 666, so the bars update before the passage is
            // recoloured.
            case 99:
                GetBack getBack = GsonUtil.fromJson(msg.obj.toString(),GetBack.class);
                raScore.getResult().setOverall(getBack.getData().getOverall());
                raScore.getResult().setFluency(getBack.getData().getFluency());
                raScore.getResult().setPron(getBack.getData().getPronunciation());
                pendingMsg = Message.obtain(handler, 667);
                pendingMsg.sendToTarget();
                pendingMsg = Message.obtain(handler, 666);
                pendingMsg.sendToTarget();
                break;
            // Turns the next button into a completion card and replaces the click listener
            // installed by the @OnClick binding. A tap reports the activity's question type, id
            // and elapsed time in whole seconds (elapsedMillis 125400 sends 125), then forwards
            // the response to the activity as message 811 carrying JSON.
            case 321:
                ivNext.setImageResource(R.drawable.card_complete);
                // The cast assumes the host activity is ClockQuestionActivity and would throw
                // under any other host.
                ClockQuestionActivity activity1 = (ClockQuestionActivity) getActivity();
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OkGo.<ClockCompleteData>get(HttpUrl.CLOCK_COMPLETE).tag(requestTag)
                                .params("type", activity1.questionType)
                                .params("id", activity1.questionId)
                                .params("time", activity1.elapsedMillis / 1000)
                                .execute(new NetCallback<ClockCompleteData>(RAFragment.this) {
                                    @Override
                                    public void onCallResponse(ClockCompleteData data) {
                                        handleClockComplete(data);
                                    }

                                    @Override
                                    public void onCallError(int code, String message, Call call, Exception e) {
                                        showToast(message);
                                    }

                                    @Override
                                    public void onAfter() {

                                    }

                                    protected void handleClockComplete(ClockCompleteData clockCompleteData) {
                                        Message.obtain(activity1.handler, 811,GsonUtil.toJson(clockCompleteData) ).sendToTarget();
                                    }
                                });
                    }
                });
                break;
            // Full refresh of the question. The voice list is cleared before loadReadAloud so its
            // success path, which adds the placeholder row only to an empty list, rebuilds the
            // list from page 1.
            case 1004://刷新题目
                resetPlayingItem();
                loadMoreCount = 0;
                resetState();
                listPage = 1;
                detailAdapter.clearAll();
                loadReadAloud();
                break;
            // Shows the three scores and sizes each bar at 1.5 dp per point, 12.5 dp high; overall
            // 80 gives a 120 dp bar. Fluency is truncated to an int before the multiply, so 79.6
            // gives 118.5 dp while the same overall gives 119.4 dp.
            case 667:
                fluencyTv.setVisibility(View.VISIBLE);
                overallTv.setVisibility(View.VISIBLE);
                pronTv.setVisibility(View.VISIBLE);
                fluencyLayout.setVisibility(View.VISIBLE);
                overallLayout.setVisibility(View.VISIBLE);
                pronLayout.setVisibility(View.VISIBLE);
                shareTv.setVisibility(View.VISIBLE);
                reviewTv.setVisibility(View.VISIBLE);
                fluencyTv.setText((int) raScore.getResult().getFluency() + "");
                overallTv.setText((int) raScore.getResult().getOverall() + "");
                pronTv.setText((int) raScore.getResult().getPron() + "");
                fluencyLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(getContext(), (float) ((int) raScore.getResult().getFluency() * 1.5)), DensityUtil.dip2px(getContext(), (float) (12.5))));
                overallLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(getContext(), (float) (raScore.getResult().getOverall() * 1.5)), DensityUtil.dip2px(getContext(), (float) (12.5))));
                pronLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(getContext(), (float) (raScore.getResult().getPron() * 1.5)), DensityUtil.dip2px(getContext(), (float) (12.5))));
                break;
            // Rebuilds the passage from raScore's details. Each word becomes its own clickable,
            // coloured span: above scoreAreaThree it is green and not underlined, above
            // scoreAreaTwo grey and underlined, otherwise red and underlined.
            case 666:
                SpannableStringBuilder paragraphBuilder = new SpannableStringBuilder();
                for (int j = 0; j < raScore.getResult().getDetails().size(); j++) {
                    final RAScore.ResultBean.DetailsBean detailsBean = raScore.getResult().getDetails().get(j);
                    for (int k = 0; k < detailsBean.getWords().size(); k++) {
                        RAScore.ResultBean.DetailsBean.WordsBean wordsBean = detailsBean.getWords().get(k);
                        // The span is final so its click handler looks up exactly this word's
                        // text.
                        final Spannable spannable = Spannable.Factory.getInstance().newSpannable(wordsBean.getText());
                        if (wordsBean.getScore() > ScoreArea.scoreAreaThree) {
                            spannable.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // A word tap while a recording is running only shows a wait
                                    // toast, so a lookup never starts during a passage recording.
                                    if (!recordUtil.isRecording()) {
                                        lookupWord(spannable.toString());
                                    } else {
                                        showToast("测评尚未结束，请稍等");
                                    }
                                }

                                @Override
                                public void updateDrawState(final TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);
                                    // updateDrawState sets the link paint's colour and underline;
                                    // the ForegroundColorSpan added next carries the same colour.
                                    ds.setColor(Color.parseColor(ScoreArea.greenColor));
                                }
                            }, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //设置颜色
                            int color = Color.parseColor(ScoreArea.greenColor);
                            ForegroundColorSpan   colorSpan1 = new ForegroundColorSpan(color);
                            spannable.setSpan(colorSpan1, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }else if (wordsBean.getScore() > ScoreArea.scoreAreaTwo)
                        {
                            spannable.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    if (!recordUtil.isRecording()) {
                                        lookupWord(spannable.toString());
                                    } else {
                                        showToast("测评尚未结束，请稍等");
                                    }
                                }

                                @Override
                                public void updateDrawState(final TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(true);
                                    ds.setColor(Color.parseColor(ScoreArea.grayColor));
                                }
                            }, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //设置颜色
                            int color = Color.parseColor(ScoreArea.grayColor);
                            ForegroundColorSpan   colorSpan1 = new ForegroundColorSpan(color);
                            spannable.setSpan(colorSpan1, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else {
                            spannable.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    if (!recordUtil.isRecording()) {
                                        lookupWord(spannable.toString());
                                    } else {
                                        showToast("测评尚未结束，请稍等");
                                    }
                                }

                                @Override
                                public void updateDrawState(final TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(true);
                                    ds.setColor(Color.parseColor(ScoreArea.redColor));
                                }
                            }, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //设置颜色
                            int color = Color.parseColor(ScoreArea.redColor);
                            ForegroundColorSpan   colorSpan1 = new ForegroundColorSpan(color);
                            spannable.setSpan(colorSpan1, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // Words inside one detail are joined by single black spaces. After a
                        // detail's last word, only a trailing comma, period, question mark,
                        // exclamation mark or semicolon from the detail's text is added, so
                        // details "Hi there." and "Go now" render as "Hi there.Go now".
                        paragraphBuilder.append(spannable);
                        if (k == detailsBean.getWords().size() - 1)
                        {
                            // Compares only the last character of the detail text; an empty detail
                            // text makes substring(-1, 0) throw.
                            if (detailsBean.getText().substring(detailsBean.getText().length()-1,detailsBean.getText().length()).equals(",")||detailsBean.getText().substring(detailsBean.getText().length()-1,detailsBean.getText().length()).equals(".")||
                                    detailsBean.getText().substring(detailsBean.getText().length()-1,detailsBean.getText().length()).equals("?")||detailsBean.getText().substring(detailsBean.getText().length()-1,detailsBean.getText().length()).equals("!")||
                                    detailsBean.getText().substring(detailsBean.getText().length()-1,detailsBean.getText().length()).equals(";"))
                            {
                                final Spannable spannable1 = Spannable.Factory.getInstance().newSpannable(detailsBean.getText().substring(detailsBean.getText().length()-1,detailsBean.getText().length()));
                                //设置颜色
                                int color = Color.parseColor("#000000");
                                ForegroundColorSpan   colorSpan1 = new ForegroundColorSpan(color);
                                spannable1.setSpan(colorSpan1, 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                paragraphBuilder.append(spannable1);
                            }

                        }else {
                            final Spannable spannable1 = Spannable.Factory.getInstance().newSpannable(" ");
                            //设置颜色
                            int color = Color.parseColor("#000000");
                            ForegroundColorSpan   colorSpan1 = new ForegroundColorSpan(color);
                            spannable1.setSpan(colorSpan1, 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            paragraphBuilder.append(spannable1);
                        }
                    }


                }
                // LinkMovementMethod is what routes taps on the text to the ClickableSpans;
                // without it the words would not respond to taps.
                questionTv.setMovementMethod(LinkMovementMethod.getInstance());
                questionTv.setText(paragraphBuilder);
                break;
            // Fills the word popup from wordScore. It needs popupView from showWordPopup and the
            // wordScore set in startScoring, whose overall has already been scaled to 90%. The
            // feedback text is chosen by the same scoreAreaThree and scoreAreaTwo bands used for
            // passage words.
            case 668:
                TextView wordTv = popupView.findViewById(R.id.ra_word_yb);
                TextView contentTv = popupView.findViewById(R.id.ra_word_content);
                TextView wyb = popupView.findViewById(R.id.ra_word_wyb);
                TextView scoreTv = popupView.findViewById(R.id.ra_word_score);
                TextView clTv = popupView.findViewById(R.id.ra_word_cl);
                TextView scoreTv2 = popupView.findViewById(R.id.ra_word_cl2);
                CheckBox button = (CheckBox) popupView.findViewById(R.id.imageView);
                clTv.setVisibility(View.VISIBLE);
                scoreTv2.setVisibility(View.GONE);
                contentTv.setVisibility(View.VISIBLE);
                wordTv.setVisibility(View.VISIBLE);
                wyb.setVisibility(View.VISIBLE);
                scoreTv.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
                scoreTv.setText((int) wordScore.getResult().getOverall() + "");
                if (wordScore.getResult().getOverall() > ScoreArea.scoreAreaThree)
                {
                    contentTv.setText(R.string.keep_up_the_good);
                }else if (wordScore.getResult().getOverall() > ScoreArea.scoreAreaTwo)
                {
                    contentTv.setText("读音不太准确啊，注意下轻重音和以下\n音标的口型和发音：");
                }else {
                    contentTv.setText("这次发音效果有点糟糕，请注意发音口\n型细节和轻重音位置，再尝试一次吧！");
                }


                // The first builder produces the phonetic string "/.../", and the second lists
                // low-scoring phones as "<x>、<y>.". Each phone is mapped through EnScoreMap and
                // coloured by its score band.
                SpannableStringBuilder iSpannableStringBuilder = new SpannableStringBuilder();
                SpannableStringBuilder iSpannableStringBuilder1 = new SpannableStringBuilder();
                final Spannable iSpannable1 = Spannable.Factory.getInstance().newSpannable("/");
                iSpannableStringBuilder.append(iSpannable1);
                EnScoreMap enScoreMap = new EnScoreMap();
                for (int i = 0; i < wordScore.getResult().getDetails().size(); i++) {
                    WordScore.ResultBean.DetailsBean detailsBean = wordScore.getResult().getDetails().get(i);
                    // s becomes the charX of the last stress entry with ref 1, cut at its first
                    // underscore, and falls back to "1" when there is none. An apostrophe goes
                    // before the phone whose charX equals s, and s is then set back to "1" so
                    // later phones of the detail do not receive another mark.
                    String s = "";
                    if (detailsBean.getStress() != null) {
                        for (int j = 0; j < detailsBean.getStress().size(); j++) {
                            if (detailsBean.getStress().get(j).getRef() == 1) {
                                if (detailsBean.getStress().get(j).getCharX().indexOf("_") != -1) {
                                    s = detailsBean.getStress().get(j).getCharX().substring(0, detailsBean.getStress().get(j).getCharX().indexOf("_"));
                                } else {
                                    s = detailsBean.getStress().get(j).getCharX();
                                }

                            }

                        }
                    }
                    if (s.equals("")) {
                        s = "1";
                    }
                    if (detailsBean.getPhone() != null) {
                        for (int j = 0; j < detailsBean.getPhone().size(); j++) {
                            WordScore.ResultBean.DetailsBean.PhoneBean phoneBean = detailsBean.getPhone().get(j);
                            if (s.equals(phoneBean.getCharX())) {
                                final Spannable jSpannable3 = Spannable.Factory.getInstance().newSpannable("'");
                                iSpannableStringBuilder.append(jSpannable3);
                                s = "1";
                            }
                            final Spannable jSpannable = Spannable.Factory.getInstance().newSpannable(enScoreMap.get(phoneBean.getCharX()));
                            //设置颜色
                            if (phoneBean.getScore() > ScoreArea.scoreAreaThree) {
                                int color = Color.parseColor(ScoreArea.greenColor);
                                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color);
                                jSpannable.setSpan(colorSpan1, 0, jSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }else if (phoneBean.getScore() > ScoreArea.scoreAreaTwo)
                            {

                                int color = Color.parseColor(ScoreArea.grayColor);
                                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color);
                                jSpannable.setSpan(colorSpan1, 0, jSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            else {
                                int color = Color.parseColor(ScoreArea.redColor);
                                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color);
                                jSpannable.setSpan(colorSpan1, 0, jSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                // Red phones are also copied into the second builder, each wrapped
                                // as "<phone>" and followed by "、".
                                final Spannable jSpannable2 = Spannable.Factory.getInstance().newSpannable(enScoreMap.get(phoneBean.getCharX()));
                                //设置颜色
                                int color2 = Color.parseColor("#e43f3f");
                                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color2);
                                jSpannable2.setSpan(colorSpan2, 0, jSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                iSpannableStringBuilder1.append(Spannable.Factory.getInstance().newSpannable("<"));
                                iSpannableStringBuilder1.append(jSpannable2);
                                iSpannableStringBuilder1.append(Spannable.Factory.getInstance().newSpannable(">、"));
                            }
                            iSpannableStringBuilder.append(jSpannable);
                        }
                    }
                }

                // Replaces the trailing "、" with "."; two red phones a and b turn "<a>、<b>、" into
                // "<a>、<b>.". An empty builder is left untouched.
                if (iSpannableStringBuilder1.length() > 1) {
                    iSpannableStringBuilder1.delete(iSpannableStringBuilder1.length() - 1, iSpannableStringBuilder1.length());
                    iSpannableStringBuilder1.append(Spannable.Factory.getInstance().newSpannable("."));
                }
                final Spannable iSpannable2 = Spannable.Factory.getInstance().newSpannable("/");
                iSpannableStringBuilder.append(iSpannable2);
                wordTv.setText(iSpannableStringBuilder);
                wyb.setText(iSpannableStringBuilder1);
                break;
            // Posted when a word replay finishes; it clears the playing flag and restores the
            // popup's play and sound controls.
            case 669:
                recordUtil.setIsPlaying(false);
                CheckBox button1 = (CheckBox) popupView.findViewById(R.id.imageView);
                CheckBox checkBox = (CheckBox) popupView.findViewById(R.id.ra_word_sound);
                button1.setChecked(false);
                button1.setBackgroundResource(R.drawable.selector_ra_play);
                checkBox.setEnabled(true);
                break;
            // Cleanup after a failed engine launch: clears the recording flag, stops the timer and
            // the recorder, and resets the record button if it is still bound.
            case 6677:
                PlayAudioListener.isRecording = false;
                cancelCountDown();
                recordUtil.stopRecord();
                if (ivRecord != null) {
                    ivRecord.setIcons(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                    ivRecord.setProgress(0);
                }
                break;
            case 6679:
                ShowPopWinowUtil.showSharePopWinow(this, HttpUrl.shareState, shareSuccessMsg);
                break;
            // Cleanup after a word scoring error: stops the recorder and restores the popup sound
            // box's background.
            case 6678:
                recordUtil.stopRecord();
                CheckBox wordsound = popupView.findViewById(R.id.ra_word_sound);
                wordsound.setBackgroundResource(R.drawable.selector_ra_sound);
                break;
            // arg1 carries the adapter position that has started playing.
            case 1645:
                playingPos = msg.arg1;
                break;
            case 1736:
                refreshVoiceState();
                detailAdapter.notifyDataChanged();
                break;
            // arg1 is the adapter position; the item's id there is sent to hideVoice together with
            // that position.
            case 1046:
                hideVoice(detailAdapter.getItems().get(msg.arg1).getId(), msg.arg1);
                break;
            // Releases the lookupWord throttle 1500 ms after the last lookup.
            case 1441:
                isLookupBusy = false;
                break;
            // Fills the phonetic and translation rows of the popup that is currently shown.
            // Without phonetic data the phonetic row becomes INVISIBLE, keeping its space, while
            // the translation row is removed with GONE.
            case 1851:
                wordTranslationTv = (TextView) popupView.findViewById(R.id.word_fanyi);
                TextView phoneticTv = (TextView) popupView.findViewById(R.id.ra_word_byb);
                if (wordPhonetic != null && wordPhonetic.getData().getPhonetic() != null) {
                    phoneticTv.setText("英音： /" + wordPhonetic.getData().getPhonetic() + "/");
                    phoneticTv.setVisibility(View.VISIBLE);
                    wordTranslationTv.setVisibility(View.VISIBLE);
                    wordTranslationTv.setText(wordPhonetic.getData().getTranslation());
                } else {
                    phoneticTv.setVisibility(View.INVISIBLE);
                    wordTranslationTv.setVisibility(View.GONE);
                }
                break;
            case 888:
                ivLast.setVisibility(View.VISIBLE);
                tvProblemNum.setVisibility(View.GONE);
                break;
            // Re-enables the next button and the problem counter that startRecording disabled;
            // both are null-checked because the views may already be unbound.
            case 670:
                if (ivNext != null)
                ivNext.setEnabled(true);
                if (tvProblemNum != null)
                tvProblemNum.setEnabled(true);
                break;
            // Passed on to the activity's handler as message 812.
            case 821:
                Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                break;
            // Flips the question's collection flag locally and swaps the star icon to match; only
            // adding to the collection shows a toast.
            case 261747:
                if (readAloudData.getData().getDatas().get(0).getIsCollection() == 0) {
                    readAloudData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.star_2_c190225);
                    showToast(collectSuccessMsg);
                } else {
                    readAloudData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.star_2_n190225);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds a recording to the user's row; the adapter refresh is posted as code 1 rather than done
     * here.
     */
    @Override
    public void addAudio(String path, int duration) {
        AudioData audioData = new AudioData(path, duration);
        audioList.add(audioData);
        Message.obtain(handler, 1).sendToTarget();
    }

    /**
     * Loads the question named by audioId or questionId and resets the timers. The score views are
     * hidden only when a question has already been loaded, because before the first bindItemViews
     * those view fields are still null.
     */
    @Override
    public void loadReadAloud() {
        if (readAloudData != null) {
            overallTv.setVisibility(View.INVISIBLE);
            fluencyTv.setVisibility(View.INVISIBLE);
            pronTv.setVisibility(View.INVISIBLE);
            shareTv.setVisibility(View.GONE);
            reviewTv.setVisibility(View.GONE);
            overallLayout.setVisibility(View.INVISIBLE);
            fluencyLayout.setVisibility(View.INVISIBLE);
            pronLayout.setVisibility(View.INVISIBLE);
        }
        //重置倒计时逻辑
        isPreparing = true;
        countdownSeconds = 0;
        elapsedSeconds = 0;
        // Removes every pending message, which stops both timer chains along with any delayed 821
        // or 1441 message.
        handler.removeCallbacksAndMessages(null);
        //重置加载失败标志
        hasLoadError = false;
        //获取题目数据
        loadingDialog.show();
        // The one-shot audioId branch differs from the questionId branch in three ways: it also
        // sets pageCurrent, it appends the saved recording without clearing audioList, and its
        // onFinish notifies the activity and clears audioId. A non-numeric audioId makes parseInt
        // throw before any request is sent.
        if (audioId != null) {
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "readAloud")).tag(requestTag)
                    .params("type", 2)
                    .params("id", Integer.parseInt(audioId))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            readAloudData = GsonUtil.fromJson(response.body(), ReadAloudData.class);
                            // The response is stored even when the fragment is not active, but the
                            // UI and list setup below run only while it is.
                            if (isActive) {
                                if (isDataValid()) {
                                    //获取数据并初始化ui
                                    currentId = readAloudData.getData().getDatas().get(0).getId();
                                    pageTotal = totalCount;
                                    pageCurrent = currentPage;
                                    //设置最大录音时间
                                    maxRecordTime = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                                    updateProblemNum();
                                    if (readAloudData.getData().getDatas().get(0).getIsCollection() == 0) {
                                        ivCollect.setImageResource(R.drawable.star_2_n190225);
                                    } else {
                                        ivCollect.setImageResource(R.drawable.star_2_c190225);
                                    }
                                } else {
                                    //获取数据失败，设置标志
                                    hasLoadError = true;
                                    //显示提示
                                    if (ValidateUtil.a(readAloudData)) {
                                        showToast(readAloudData.getMsg());
                                    } else showToast("请求失败，请稍后重试");
                                    // Returns early so the saved-recording download, list setup
                                    // and voice list request are skipped for invalid data.
                                    return;
                                }
                                // When the question carries a saved recording, its id becomes the
                                // share id and the file is downloaded. A prepared MediaPlayer
                                // supplies the duration, and 12800 ms becomes 12 s by integer
                                // division. The player is released on both the success and the
                                // IOException path.
                                if (readAloudData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                    ReadAloudData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = readAloudData.getData().getDatas().get(0).getVoiceDomain();
                                    UploadRecordUtil.shareId = voiceDomainBean.getId();
                                    OkGo.<File>get(voiceDomainBean.getRecordPath()).execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            MediaPlayer mediaPlayer = new MediaPlayer();
                                            try {
                                                mediaPlayer.setDataSource(response.body().getPath());
                                                mediaPlayer.prepare();
                                                AudioData audioData = new AudioData(response.body().getPath(), mediaPlayer.getDuration() / 1000);
                                                audioList.add(audioData);
                                                Message.obtain(handler, 1).sendToTarget();
                                                mediaPlayer.release();
                                            } catch (IOException e) {
                                                mediaPlayer.release();
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                                // Adds the placeholder row only to an empty list, so a repeated
                                // load does not insert a second one.
                                if (detailAdapter.getItems().size() < 1)
                                detailAdapter.addItems(buildVoiceList());
                                // initListLayout(true) binds the first row's views before
                                // loadVoiceList appends other users' recordings.
                                initListLayout(true);
                                loadVoiceList();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            //获取数据失败，设置标志
                            hasLoadError = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            // onFinish runs after both success and error, so the loading dialog is
                            // always dismissed.
                            loadingDialog.dismiss();
                            Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                            audioId = null;
                        }
                    });
        } else {
            OkGo.<String>get(ParamsCodeConfig.buildUrl("speaking", "readAloud")).tag(requestTag)
                    .params("type", 2)
                    .params("id", questionId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            readAloudData = GsonUtil.fromJson(response.body(), ReadAloudData.class);
                            if (isActive) {
                                if (isDataValid()) {
                                    //获取数据并初始化ui
                                    currentId = readAloudData.getData().getDatas().get(0).getId();
                                    pageTotal = totalCount;
                                    //设置最大录音时间
                                    maxRecordTime = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                                    updateProblemNum();
                                    if (readAloudData.getData().getDatas().get(0).getIsCollection() == 0) {
                                        ivCollect.setImageResource(R.drawable.star_2_n190225);
                                    } else {
                                        ivCollect.setImageResource(R.drawable.star_2_c190225);
                                    }
                                } else {
                                    //获取数据失败，设置标志
                                    hasLoadError = true;
                                    //显示提示
                                    if (ValidateUtil.a(readAloudData)) {
                                        showToast(readAloudData.getMsg());
                                    } else showToast("请求失败，请稍后重试");
                                    return;
                                }
                                if (readAloudData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                    ReadAloudData.DataBean.DatasBean.VoiceDomainBean voiceDomainBean = readAloudData.getData().getDatas().get(0).getVoiceDomain();
                                    UploadRecordUtil.shareId = voiceDomainBean.getId();
                                    OkGo.<File>get(voiceDomainBean.getRecordPath()).execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            MediaPlayer mediaPlayer = new MediaPlayer();
                                            try {
                                                mediaPlayer.setDataSource(response.body().getPath());
                                                mediaPlayer.prepare();
                                                AudioData audioData = new AudioData(response.body().getPath(), mediaPlayer.getDuration() / 1000);
                                                audioList.clear();
                                                audioList.add(audioData);
                                                Message.obtain(handler, 1).sendToTarget();
                                                mediaPlayer.release();
                                            } catch (IOException e) {
                                                mediaPlayer.release();
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                                if (detailAdapter.getItems().size() < 1)
                                detailAdapter.addItems(buildVoiceList());
                                initListLayout(true);
                                loadVoiceList();
                                // 30 ms after a successful load, message 821 forwards 812 to the
                                // activity.
                                handler.sendEmptyMessageDelayed(821, 30);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            //获取数据失败，设置标志
                            hasLoadError = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            loadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Order matters here. The strings and dialogs exist before loadReadAloud can fire a toast or
     * show its dialog. The load is asynchronous, so its callbacks reach detailAdapter, which is
     * created further down in this method. rootView is a separately inflated view used only as the
     * anchor of the word popup.
     */
    @Override
    public void initViews(View rootView) {
        collectSuccessMsg = getResources().getString(R.string.Collection_of_success);
        cancelCollectMsg = getResources().getString(R.string.cancel_collection);
        shareSuccessMsg = getResources().getString(R.string.Share_success);
        sentToFriendsMsg = getResources().getString(R.string.sent_to_friends);
        //处理对话框
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_oral_ra, null);
        audioId = null;
        //初始化测评引擎
        recordUtil = RecordUtil.getInstance(this.getActivity());
        recordLoadingDialog = createLoadingDialog();
        //音频播放相关
        audioList = new ArrayList<>();
        audioAdapter = new AudioAdapter();
        loadReadAloud();

        ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
        detailAdapter = new RADetailAdapter0(this, this);
        asqRv.setLayoutManager(new LinearLayoutManager(getContext()));
        asqRv.setAdapter(detailAdapter);
        // Automatic load-more is off; the container is set to call this fragment's a() with a
        // threshold of one item.
        asqRv.getLoadMoreContainer().setAutoLoadMore(false);
        asqRv.setNumberBeforeMoreIsCalled(1);
        asqRv.setLoadMoreHandler(this);
    }

    /**
     * ButterKnife binds against the view created by the base class; unbinder is kept for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unbinds first, then stops any playing list item; the adapter and the static listener are not
     * part of the binding, so they can still be reached.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        resetPlayingItem();
    }

    /**
     * Stops playback, the timer, the scoring dialog and the engine data, and deletes the temp
     * directory. Only codes 11, 12 and 13 are removed from the handler, so other pending codes can
     * still be delivered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        resetPlayingItem();
        clearPlaybackData();
        cancelCountDown();
        recordLoadingDialog.cancel();
        //清理测评数据
        recordUtil.clearData();
        //删除临时目录
        FileUtil.deleteDir(Constants.getTempDir());
        handler.removeMessages(11);
        handler.removeMessages(13);
        handler.removeMessages(12);
    }

    /**
     * Stops the list item at playingPos and the current listener, but leaves playingPos unchanged;
     * the -1 check skips the call when nothing is marked as playing.
     */
    public void resetPlayingItem() {
        if (playingPos != -1) {
            detailAdapter.resetPlayingAt(playingPos);
            PlayAudioListener.currentListener.stop();
        }
    }

    /**
     * On return to the fragment, a pending share result for a non-VIP user shows the share popup
     * once, and then shareState is set to 0 so it is not shown again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (HttpUrl.vipType != 1 && HttpUrl.shareState != 0) {
            ShowPopWinowUtil.showSharePopWinow(this, HttpUrl.shareState, shareSuccessMsg);
            HttpUrl.shareState = 0;
        }
    }

    /**
     * Collect sends the inverse of the current flag: 1 to add, 0 to remove. Previous and next ask
     * the activity to switch questions (322 and 233) while inside 1..totalCount and post EventBus
     * page events at the ends; page 3 of 3 posts NextPageDataEvent. After a load error, both
     * buttons reload instead.
     */
    @OnClick({R.id.iv_collect, R.id.iv_last, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect: {
                if (readAloudData.getData().getDatas().get(0).getIsCollection() == 0) {
                    CollectUtils.CollectPractice(this, readAloudData.getData().getDatas().get(0).getId(), 1);
                } else
                    CollectUtils.CollectPractice(this, readAloudData.getData().getDatas().get(0).getId(), 0);
                break;
            }
            case R.id.iv_last: {
                //获取题目数据
                if (!hasLoadError) {
                    if (currentPage > 1) {
                        resetPlayingItem();
                        // Only the previous button resets the inherited playSpeed to 1.0 before
                        // switching.
                        playSpeed = 1.0F;
                        loadMoreCount = 0;
                        Message.obtain(clockActivity.handler, 322).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    //重置标志
                    resetPlayingItem();
                    loadMoreCount = 0;
                    loadReadAloud();
                }
                break;
            }
            case R.id.iv_next: {
                //获取题目数据
                if (!hasLoadError) {
                    if (currentPage < totalCount) {
                        resetPlayingItem();
                        loadMoreCount = 0;
                        Message.obtain(clockActivity.handler, 233).sendToTarget();
                    } else{
                        EventBus.getDefault().post(new NextPageDataEvent());
            }
                } else {
                    //重置标志
                    resetPlayingItem();
                    loadMoreCount = 0;
                    loadReadAloud();
                }
                break;
            }
        }
    }

    /**
     * Null-checked because both labels are looked up from the list's first row, which may not be
     * bound yet. Blue marks the prepare phase and green the elapsed phase.
     */
    private void updateTimerLabel(){
        if(surTimeTv != null && surTypeTv != null ){
            if(isPreparing){
                surTypeTv.setText("Prepare:");
                surTimeTv.setTextColor(Color.parseColor("#3399ff"));
            }else{
                surTypeTv.setText("Time:");
                surTimeTv.setTextColor(Color.parseColor("#27d636"));
            }
        }
    }

    /**
     * The tap ends the prepare countdown before the engine and VIP checks run, so even a blocked
     * tap switches the clock to elapsed mode. An error toast appears when isNullEngine returns
     * false. Non-VIP users (vipType 0) need a non-zero freeCount to record at all; otherwise the
     * tap toggles between starting and stopping.
     */
    @OnClick(R.id.iv_record)
    void recordClick() {
        if (isPreparing) {
            //取消倒计时，立刻进入计时模式
            isPreparing = false;
            updateTimerLabel();
            handler.removeMessages(13);
            pendingMsg = Message.obtain(handler,12);
            pendingMsg.sendToTarget();
        }
        if (!recordUtil.isNullEngine()) {
            showToast("测评引擎加载错误，请重试");
            return;
        }
        if (HttpUrl.vipType == 0) {
            if(HttpUrl.freeCount != 0) {
                if (!recordUtil.isRecording()) {
                    // Existing playback is cleared and the old scores hidden before recording, so
                    // results from the previous attempt are not shown beside a new one.
                    clearPlaybackData();
                    fluencyTv.setVisibility(View.INVISIBLE);
                    overallTv.setVisibility(View.INVISIBLE);
                    pronTv.setVisibility(View.INVISIBLE);
                    pronLayout.setVisibility(View.INVISIBLE);
                    fluencyLayout.setVisibility(View.INVISIBLE);
                    overallLayout.setVisibility(View.INVISIBLE);
                    shareTv.setVisibility(View.INVISIBLE);
                    reviewTv.setVisibility(View.INVISIBLE);
                    startRecording();
                } else {
                    stopRecording();
                }
            } else {
                ShowPopWinowUtil.showVipPopWinow(this, HttpUrl.freeCount);
            }
        }else {
            if (!recordUtil.isRecording()) {
                clearPlaybackData();
                fluencyTv.setVisibility(View.INVISIBLE);
                overallTv.setVisibility(View.INVISIBLE);
                pronTv.setVisibility(View.INVISIBLE);
                pronLayout.setVisibility(View.INVISIBLE);
                fluencyLayout.setVisibility(View.INVISIBLE);
                overallLayout.setVisibility(View.INVISIBLE);
                shareTv.setVisibility(View.INVISIBLE);
                reviewTv.setVisibility(View.INVISIBLE);
                startRecording();
            } else {
                stopRecording();
            }
        }
    }

    /**
     * Shows a full-screen share sheet; -1 for width and height is MATCH_PARENT. The overall score
     * comes from raScore when a scoring exists in this session, otherwise from the text of
     * overallTv, which may show a saved recording's score.
     */
    public void showSharePopup(View view, final BaseCompatFragment fragment) {
        View contentView0 = LayoutInflater.from(getContext()).inflate(R.layout.activity_main, null);
        final PopupWindow popupWindow = new PopupWindow(fragment.getActivity());
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        View contentView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_popupwindow_style03, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(contentView0);
        ImageView friendImg = (ImageView) contentView.findViewById(R.id.test_share_url);
        ImageView talkImg = (ImageView) contentView.findViewById(R.id.test_share_app);
        ImageView linkImg = (ImageView) contentView.findViewById(R.id.test_share_link);
        RelativeLayout rl2 = contentView.findViewById(R.id.test_share_back);
        // Copies the share URL with shareVoiceId appended to the clipboard, then closes the sheet.
        linkImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(WxShareUtil.shareUrl + shareVoiceId);
                showToast(sentToFriendsMsg);
                popupWindow.dismiss();
            }
        });
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Sets shareFlag before sharing the URL with type 2.
        friendImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HttpUrl.shareFlag = 1;
                if (raScore == null) {
                    WxShareUtil.shareUrl(fragment.getActivity(), "我的RA测评结果：" + overallTv.getText().toString() + "\n快来星语学堂中挑战新纪录！", "快来星语学堂中挑战新纪录吧！", WxShareUtil.shareUrl + shareVoiceId, 2, R.drawable.ra_h5);
                } else
                    WxShareUtil.shareUrl(fragment.getActivity(), "我的RA测评结果：" + (int) raScore.getResult().getOverall() + "\n快来星语学堂中挑战新纪录！", "快来星语学堂中挑战新纪录吧！", WxShareUtil.shareUrl + shareVoiceId, 2, R.drawable.ra_h5);
                popupWindow.dismiss();
            }
        });
        // When WxShareUtil reports the app as installed, an app share is sent, unless shareVoiceId
        // is -1, in which case a failure toast appears and the sheet stays open. Otherwise a URL
        // share with type 1 is sent.
        talkImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HttpUrl.shareFlag = 1;
                if (WxShareUtil.isWxInstall(fragment.getActivity())) {
                    if(shareVoiceId == -1) {
                        showToast("数据上传失败，请重试");
                    }else{
                        if(raScore == null) {
                            WxShareUtil.shareAppTest(fragment, shareVoiceId, "RA", "我的RA测评结果：" + overallTv.getText().toString(), "");
                        }else WxShareUtil.shareAppTest(fragment, shareVoiceId, "RA", "我的RA测评结果：" + ((int) raScore.getResult().getOverall()), "");
                        popupWindow.dismiss();
                    }
                } else {
                    if (raScore == null) {
                        WxShareUtil.shareUrl(fragment.getActivity(), "我的RA测评结果：" + overallTv.getText().toString() + "\n快来星语学堂中挑战新纪录！", "快来星语学堂中挑战新纪录吧！", WxShareUtil.shareUrl + shareVoiceId, 1, R.drawable.ra_h5);
                    } else {
                        WxShareUtil.shareUrl(fragment.getActivity(), "我的RA测评结果：" + (int) raScore.getResult().getOverall() + "\n快来星语学堂中挑战新纪录！", "快来星语学堂中挑战新纪录吧！", WxShareUtil.shareUrl + shareVoiceId, 1, R.drawable.ra_h5);
                    }
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Ordering: playback stops first, previous and next are locked until message 670, then the
     * timer and the engine start together. The engine timeout is the question's limit in
     * milliseconds; 40 s gives 40000.
     */
    private void startRecording() {
        //停止播放
        if (PlayAudioListener.currentListener != null&&PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stop();
        }
        //锁定问题切换按钮
        ivNext.setEnabled(false);
        tvProblemNum.setEnabled(false);
        //锁定录音按钮
        PlayAudioListener.isRecording = true;
        //开始倒计时
        startRecordCountdown();
        //提交评分
        startScoring(CoreType.en_pred_score, readAloudData.getData().getDatas().get(0).getPassage(), readAloudData.getData().getDatas().get(0).getMaxRecordingTime() * 1000);
        //设置按钮状态
        ivRecord.setIcons(R.drawable.icon_audio_stop,R.drawable.icon_audio_record);
    }

    /**
     * The loading dialog stays up until the engine's onAfterLaunch or onError dismisses it;
     * stopping the recorder here is what makes the engine produce that result.
     */
    private void stopRecording() {
        //显示加载对话框
        recordLoadingDialog.show();
        //解锁录音按钮
        PlayAudioListener.isRecording = false;
        //停止倒计时
        cancelCountDown();
        //提交评分
        recordUtil.stopRecord();

        ivRecord.setIcons(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        recordProgress = 0;
        ivRecord.setProgress(recordProgress);
    }

    /**
     * Same steps as stopRecording, applied to the popup's record button instead of the main one.
     */
    private void stopWordRecording() {
        //显示加载对话框
        recordLoadingDialog.show();
        //解锁录音按钮
        PlayAudioListener.isRecording = false;
        //停止倒计时
        cancelCountDown();
        //提交评分
        recordUtil.stopRecord();
        popupRecordBtn.setIcons(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        recordProgress = 0;
        popupRecordBtn.setProgress(recordProgress);
    }

    /**
     * Returns recording and playback to idle and deletes the temp directory. It is called by the
     * 1004 refresh before a new load.
     */
    private void resetState() {
        //停止倒计时
        cancelCountDown();
        //停止播放音频文件
        if (playbackController.isPlaying())
            stopAudio();
        //解锁录音按钮
        PlayAudioListener.isRecording = false;
        //重置录音按钮
        ivRecord.setIcons(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        recordProgress = 0;
        ivRecord.setProgress(recordProgress);
        //停止播放测评录音文件并回收
        clearPlaybackData();
        //删除临时目录
        FileUtil.deleteDir(Constants.getTempDir());
    }

    /**
     * Detaches every listener from the adapter and empties audioList. Any exception is caught and
     * printed, so a failure partway through leaves the remaining steps undone.
     */
    private void clearPlaybackData() {
        try {
            if (PlayAudioListener.currentListener != null) {
                PlayAudioListener.currentListener.stop();
                PlayAudioListener.currentListener = null;
            }
            for (PlayAudioListener listener : audioAdapter.getListeners()) {
                listener.adapterRef = null;
            }
            audioAdapter.getListeners().clear();
            audioList.clear();
            audioAdapter.notifyChanged();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Any earlier timer is cancelled before a new 5 s timer is built.
     */
    private void startWordCountdown() {
        cancelCountDown();
        if (countDownTimer == null) {
            // Progress runs from 0 to 5. With 3200 ms remaining, onTick shows 5 - 3 = 2.
            popupRecordBtn.setMaxProgress(5.0F);
            countDownTimer = new MyCountDownTimer(5000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    popupRecordBtn.setProgress(5L - millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    // When the 5 s elapse the word recording stops, which triggers scoring exactly
                    // as a manual stop would.
                    stopWordRecording();
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Unlike the word timer, this one reuses a timer that already exists, so it relies on
     * cancelCountDown having cleared the previous one. With a 40 s limit and 37500 ms left,
     * progress is 40 - 37 = 3.
     */
    private void startRecordCountdown() {
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(maxRecordTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    ivRecord.setProgress((long) maxRecordTime - millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    // When the time limit runs out the passage recording stops, as if the user had
                    // tapped stop.
                    stopRecording();
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Nulling the field is what lets the start methods build a new timer with the right length
     * next time.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Builds the dialog shown while a recording is being scored, from stopRecording until the
     * engine reports back.
     */
    private LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(getContext())
                .a("Loading.....")
                .a(true)
                .b(true)
                .a();
    }
    /**
     * 查单词
     */
    private void showWordPopup(View view, final String s) {
        // A new popup and MediaPlayer are made on each call, and the shared popupView and
        // popupRecordBtn fields are overwritten, so messages 668, 669, 6678 and 1851 act on the
        // popup shown most recently. wordPhonetic must be non-null here because its data is read
        // without a check.
        wordText = s;
        PopupWindow popupWindow = null;
        final MediaPlayer mediaPlayer = new MediaPlayer();
        popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style02, null);
        ImageView backBtn = popupView.findViewById(R.id.ra_word_back);
        soundCheckBox = (CheckBox) popupView.findViewById(R.id.imageView);
        popupRecordBtn = (FabButton) popupView.findViewById(R.id.iv_record0);
        TextView fanyiTv = (TextView) popupView.findViewById(R.id.getfanyi);
        final ImageView soundIv = popupView.findViewById(R.id.sign_play);
        wordTranslationTv = (TextView) popupView.findViewById(R.id.word_fanyi);
        wordTranslationTv.setVisibility(View.GONE);
        TextView wordTv = (TextView) popupView.findViewById(R.id.ra_word_tv);
        // Words shorter than 10 characters get a 200 dp minimum width.
        if (s.length() < 10) {
            wordTv.setMinWidth(DensityUtil.dip2px(getContext(), 200));
        }
        wordTv.setText(wordText);
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);
        // The word's audio is prepared asynchronously only when a URL is present; otherwise the
        // speaker icon is hidden.
        if (!TextUtils.isEmpty(wordPhonetic.getData().getAudio())) {
            soundIv.setVisibility(View.VISIBLE);
            try {
                mediaPlayer.setDataSource(wordPhonetic.getData().getAudio());
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
        } else {
            soundIv.setVisibility(View.GONE);
        }
        soundIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.start();

            }
        });
        final PopupWindow finalPopupWindow = popupWindow;
        // Dismissing the popup in any way releases the player.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mediaPlayer.release();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.stop();
                mediaPlayer.release();
                recordUtil.clearData();
                finalPopupWindow.dismiss();
            }
        });
        // Reveals the translation row filled by message 1851; without phonetic data it asks the
        // user to record first.
        fanyiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wordPhonetic != null) {
                    wordTranslationTv.setVisibility(View.VISIBLE);
                    fanyiTv.setVisibility(View.GONE);
                } else {
                    showToast("请先点击录音测评");
                }


            }
        });
        // Ignored while a replay is playing. Otherwise it toggles word recording, using a 5000 ms
        // engine timeout that matches the 5 s word timer.
        popupRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!recordUtil.nowIsPlaying()) {
                    if (!recordUtil.isRecording()) {
                        soundCheckBox.setVisibility(View.INVISIBLE);
                        //停止播放
                        if (PlayAudioListener.currentListener != null&&PlayAudioListener.isPlaying) {
                            PlayAudioListener.currentListener.stop();
                        }
                        //锁定录音按钮
                        PlayAudioListener.isRecording = true;
                        startWordCountdown();
                        //提交评分
                        startScoring(CoreType.en_word_score, wordText, 5000L);
                        //设置按钮状态
                        popupRecordBtn.setIcons(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
                    } else {
                        stopWordRecording();
                    }
                }
            }
        });
        // Replays the last word recording through the engine service; message 669 resets the
        // controls when the replay ends. A second tap during playback stops the sound instead.
        soundCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!recordUtil.nowIsPlaying()) {
                    recordUtil.playSound();
                    if (recordFile != null) {
                        RecordUtil.service.replayStart(getContext(), recordFile.getRecordFile(), new OnReplayListener() {
                            @Override
                            public void onBeforeReplay(long start) {
                            }
                            @Override
                            public void onAfterReplay(int mode) {
                                pendingMsg = Message.obtain(handler, 669);
                                pendingMsg.sendToTarget();
                            }
                            @Override
                            public void onError(int errId, ErrorCode.ErrorMsg error) {

                            }
                        });
                    } else showToast("录音文件加载错误，请重新录音");
                } else {
                    recordUtil.stopSound();
                }
            }
        });
    }

    /**
     * Every launch is counted in analytics before the engine starts. onError and onAfterLaunch
     * both dismiss the scoring dialog, mark the engine idle and post 670 to unlock navigation.
     */
    private void startScoring(final CoreType type, final String params, final long timeout) {
        MobclickAgent.onEvent(getContext(), "pte_post_count");
        CoreLaunchParam cloudParam = recordUtil.recordToStart(type, params);
        RecordUtil.service.recordStart(getContext(), RecordUtil.mEngine, timeout, cloudParam, new OnLaunchProcessListener() {
            @Override
            public void onBeforeLaunch(long timeStamp) {
            }

            @Override
            public void onRealTimeVolume(double db) {

            }

            @Override
            public void onError(int errId, ErrorCode.ErrorMsg error) {
                Log.i("BaseOralAudioFragment", "onError: "+error+errId);
                // Error 41030 gets its own busy toast and analytics event; every error then
                // unlocks navigation in the same way.
                if(errId == 41030){
                    showToast("抱歉由于当前测评人数较多,请稍后尝试");
                    MobclickAgent.onEvent(getContext(), "pte_request_record");
                }
                //解锁切题按钮
                pendingMsg = Message.obtain(handler, 670);
                pendingMsg.sendToTarget();
                recordLoadingDialog.dismiss();
                recordUtil.setRunning(false);
            }

            @Override
            public void onAfterLaunch(int errId, JsonResult result, RecordFile file) {
                // Codes 3, 4 and 5 take the result path and code 1 takes the error path; any other
                // code falls through to the shared cleanup only.
                if (errId == 3 || errId == 4 || errId == 5) {
                    if (HttpUrl.vipType == 1) {
                        MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    } else MobclickAgent.onEvent(getContext(), "pte_vip_record");
                    MobclickAgent.onEvent(getContext(), "pte_record_count");
                    if (!type.equals(CoreType.en_word_score)) {
                        // Passage result: the recording becomes the user's audio row, with
                        // wavetime 23450 giving 23 s by truncation, and the scores are uploaded
                        // with the rounded wavetime. This path does not post 667 or 666, so the
                        // visible scores change only through message 99.
                        raScore = GsonUtil.fromJson(result.toString(), RAScore.class);
                        if (raScore != null) {
                            //生成音频
                            AudioData audioData = new AudioData(file.getRecordFile().getPath(), (int) raScore.getResult().getWavetime() / 1000);
                            audioList.clear();
                            audioList.add(audioData);
                            Message.obtain(handler, 1).sendToTarget();
                            String params = GsonUtil.toJson(raScore.getResult().getDetails()) ;
                            UploadRecordUtil.postVoiceTest(Math.round(raScore.getResult().getWavetime()), raScore.getRecordId(), (int) raScore.getResult().getFluency(), (int) raScore.getResult().getOverall(), (int) raScore.getResult().getPron(), (int) raScore.getResult().getIntegrity(), readAloudData.getData().getDatas().get(0).getId(), raScore.getAudioUrl(), params, requestTag, RAFragment.this, 1);
                            // Each tip id in the result selects a different retry toast; other ids
                            // show nothing.
                            if (raScore.getResult().getInfo().getTipId() == 10001.0 || raScore.getResult().getInfo().getTipId() == 10002.0 || raScore.getResult().getInfo().getTipId() == 10003.0) {
                                showToast("本次录音不完整，请重新尝试录制");
                            } else if (raScore.getResult().getInfo().getTipId() == 10000.0) {
                                showToast("未检测到声音，请重新尝试录制");
                            }
                            else if (raScore.getResult().getInfo().getTipId() == 10004.0)
                            {
                                showToast("本次录音声音较小，建议离麦克风位置近一点后尝试");
                            }
                            else if (raScore.getResult().getInfo().getTipId() == 10005.0)
                            {
                                showToast("本次录音声音嘈杂，建议离麦克风位置远一点后尝试");
                            }
                        } else showToast("评分数据异常，请重试");

                    } else {
                        wordScore = GsonUtil.fromJson(result.toString(), WordScore.class);
                        if (wordScore != null) {
                            recordFile = file;
                            // The word's overall is scaled to 90% and truncated, so 85.6 becomes
                            // 77.
                            wordScore.getResult().setOverall((int) (wordScore.getResult().getOverall() * 0.9));
                            if (wordScore.getResult().getDetails().get(0).getPhone() != null) {
                                // params is the scored word text. onAfter posts 668 whether the
                                // lookup succeeds or fails, so the popup is filled even when
                                // phonetic data is missing.
                                OkGo.<WordPhonetic>get(HttpUrl.WORD_PHONETIC).tag(requestTag)
                                        .params("word", params)
                                        .execute(new NetCallback<WordPhonetic>(RAFragment.this) {
                                            @Override
                                            public void onCallResponse(WordPhonetic data) {
                                                handleWordPhonetic(data);
                                            }

                                            @Override
                                            public void onCallError(int code, String message, Call call, Exception e) {

                                            }

                                            @Override
                                            public void onAfter() {
                                                pendingMsg = Message.obtain(handler, 668);
                                                pendingMsg.sendToTarget();
                                            }

                                            protected void handleWordPhonetic(WordPhonetic wordPhonetic) {
                                                RAFragment.this.wordPhonetic = wordPhonetic;
                                            }
                                        });
                            } else showToast("本次录音不完整，请重新尝试录制");
                        } else showToast("评分数据异常，请重试");

                    }
                }else if(errId == 1)
                {
                    // Error path: a known error string gets a specific toast and anything else is
                    // shown with a generic suffix. The word case also resets the popup through
                    // 6678, and both cases post 6677 to stop the recorder and reset the main
                    // button.
                    if (type.equals(CoreType.en_word_score)) {
                        wordScore = GsonUtil.fromJson(result.toString(), WordScore.class);
                        if (wordScore.getError() != null)
                        {
                            if (wordScore.getError().equals("unauthorized: record concurrency is full")) {
                                MobclickAgent.onEvent(getContext(), "pte_request_record");
                                showToast("抱歉由于当前测评人数较多,请稍后尝试");
                            }else if (wordScore.getError().equals("NetWork abnormal"))
                            {
                                showToast("您当前的网络不稳定，请检查网络后重新尝试");
                            }else showToast(wordScore.getError()+"录音时出现问题，请重新试一下");
                        }
                        pendingMsg = Message.obtain(handler, 6678);
                        pendingMsg.sendToTarget();
                    }else {
                        raScore = GsonUtil.fromJson(result.toString(), RAScore.class);
                        if (raScore.getError() != null)
                        {
                            if (raScore.getError().equals("unauthorized: record concurrency is full")) {
                                MobclickAgent.onEvent(getContext(), "pte_request_record");
                                showToast("抱歉由于当前测评人数较多,请稍后尝试");
                            }else if (raScore.getError().equals("NetWork abnormal"))
                            {
                                showToast("您当前的网络不稳定，请检查网络后重新尝试");
                            }else showToast(raScore.getError()+"录音时出现问题，请重新试一下");
                        }
                    }
                    pendingMsg = Message.obtain(handler, 6677);
                    pendingMsg.sendToTarget();
                }
                recordLoadingDialog.dismiss();
                recordUtil.setRunning(false);
                pendingMsg = Message.obtain(handler, 670);
                pendingMsg.sendToTarget();
            }
        });

    }

    /**
     * Hides the user's recording on the server and removes the row at position only when the
     * response code is 0.
     */
    private void hideVoice( int voiceId, final int position) {
        OkGo.<BaseData>get(HttpUrl.VOICE_HIDE).tag(requestTag)
                .params("voiceId", voiceId)
                .execute(new NetCallback<BaseData>(RAFragment.this) {
                    @Override
                    public void onCallResponse(BaseData data) {
                        handleResult(data);
                    }

                    @Override
                    public void onCallError(int code, String message, Call call, Exception e) {

                    }

                    @Override
                    public void onAfter() {

                    }

                    protected void handleResult(BaseData data) {
                        if (data.getCode() == 0) {
                            detailAdapter.removeItem(position);
                        } else showToast("修改失败");
                    }
                });
    }

    /**
     * Likes or unlikes a recording: a response of 0 marks it unliked and lowers the count by one,
     * anything else raises it by one. The size check skips the update if the list has shrunk since
     * the tap.
     */
    private void likeVoice( int voiceId, final int position) {
        OkGo.<VoiceLikeData>get(HttpUrl.VOICE_LIKE).tag(requestTag)
                .params("voiceId", voiceId)
                .execute(new NetCallback<VoiceLikeData>(RAFragment.this) {
                    @Override
                    public void onCallResponse(VoiceLikeData data) {
                        handleLikeResult(data);
                    }

                    @Override
                    public void onCallError(int code, String message, Call call, Exception e) {

                    }

                    @Override
                    public void onAfter() {

                    }

                    protected void handleLikeResult(VoiceLikeData likeData) {
                        if (likeData.getCode() == 0 && detailAdapter.getItems() != null && detailAdapter.getItems().size() > position) {
                            detailAdapter.getItem(position).setIsLike(likeData.getData());
                            if (likeData.getData() == 0) {
                                detailAdapter.getItem(position).setLikeCount(detailAdapter.getItem(position).getLikeCount() - 1);
                            } else detailAdapter.getItem(position).setLikeCount(detailAdapter.getItem(position).getLikeCount() + 1);
                            detailAdapter.notifyDataChanged();
                        }
                    }
                });
    }

    /**
     * audioId here is an adapter index, not the field of the same name. Null URLs or URLs without
     * "/" are ignored. The loop starts at 1, skipping the placeholder row, and posts 1736 only
     * when it reaches the last row with every row from 1 onwards already holding audio; with rows
     * A and B both set it posts, and with A missing it does not.
     */
    private void setVoiceAudio(final String audioUrl, final int audioId) {
        if (audioUrl == null || audioUrl.lastIndexOf("/") == -1) {
            return;
        }
        AudioData audioData = new AudioData();
        audioData.setDownLoadUrl(audioUrl);
        if (voiceListData == null || voiceListData.getData() == null || voiceListData.getData().getVoiceDomainList() == null || voiceListData.getData().getVoiceDomainList().size() == 0) {
            refreshVoiceState();
            return;
        }
        if (detailAdapter.getItems().size() > audioId) {
            detailAdapter.getItems().get(audioId).setAudioData(audioData);
            detailAdapter.notifyDataChanged();
            boolean isAudioReady = false;
            for (int i = 1; i < detailAdapter.getItems().size(); i++) {
                if (detailAdapter.getItem(i).getAudioData() != null) {
                    if (i == detailAdapter.getItems().size() - 1 && !isAudioReady) {
                        handler.sendEmptyMessage(1736);
                    }
                } else isAudioReady = true;
            }
        }
    }

    /**
     * Throttles lookups. The throttle flag is set only once a response arrives and is cleared 1500
     * ms later by message 1441. A failed request does nothing, because onCallError is empty.
     */
    private void lookupWord(String word) {
        if (!isLookupBusy) {
            OkGo.<WordPhonetic>get(HttpUrl.WORD_PHONETIC).tag(requestTag)
                    .params("word", word)
                    .execute(new NetCallback<WordPhonetic>(RAFragment.this) {
                        @Override
                        public void onCallResponse(WordPhonetic data) {
                            handleWordPhonetic(data);
                        }

                        @Override
                        public void onCallError(int code, String message, Call call, Exception e) {

                        }

                        @Override
                        public void onAfter() {

                        }

                        protected void handleWordPhonetic(WordPhonetic responseObject) {
                            wordPhonetic = responseObject;
                            // The 1851 message runs only after showWordPopup below has inflated
                            // the new popupView, so it fills the popup that is now on screen.
                            pendingMsg = Message.obtain(handler, 1851);
                            pendingMsg.sendToTarget();
                            showWordPopup(rootView, word);
                            isLookupBusy = true;
                            handler.sendEmptyMessageDelayed(1441, 1500);
                        }
                    });
        } else showToast("操作太频繁，请稍后重试");
    }

    /**
     * Walks asqRv's child views, RelativeLayout then PtrClassicFrameLayout then
     * LoadMoreRecycleViewContainer, down to the inner RecyclerView. It does nothing when the first
     * child is not a RelativeLayout.
     */
    private void initListLayout(final boolean showAll) {
        if (asqRv.getChildAt(0) instanceof RelativeLayout) {
            LoadMoreRecycleViewContainer loadMoreRecycleViewContainer = (LoadMoreRecycleViewContainer) ((PtrClassicFrameLayout) ((RelativeLayout) asqRv.getChildAt(0)).getChildAt(0)).getChildAt(0);
            final RecyclerView itemRecyclerView = (RecyclerView) loadMoreRecycleViewContainer.getChildAt(0);
            if (scrollBoundRv != itemRecyclerView) {
                scrollBoundRv = itemRecyclerView;
                itemRecyclerView.a(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // Stores lm.p() and lm.r() as the range bounds; when playingPos lies
                        // outside them, the item's playback is reset and stopped.
                        firstVisiblePos = lm.p();
                        lastVisiblePos = lm.r();
                        if (playingPos != -1 && (playingPos < firstVisiblePos || playingPos > lastVisiblePos)) {
                            detailAdapter.resetPlayingAt(playingPos);
                            PlayAudioListener.currentListener.stop();
                        }
                    }
                });
            }
            // While active, binding waits for the next layout pass so the first row exists; the
            // listener removes itself so it runs only once.
            if (isActive) {
                itemRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //绑定子视图
                        bindItemViews(showAll, itemRecyclerView);
                        //移除监听
                        itemRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                bindItemViews(showAll, itemRecyclerView);
            }
        }
    }

    /**
     * The first call (questionTv still null) looks up the passage, score and timer views in the
     * view at index 0 of the inner list and starts the countdown. When showAll is true it also
     * resets the record button and restarts the countdown from the question's start-record-after
     * value.
     */
    private void bindItemViews(boolean showAll, RecyclerView itemRecyclerView) {
        if (questionTv == null) {
            LinearLayout topLayout = (LinearLayout) itemRecyclerView.getLayoutManager().i(0);
            answerRv = (RecyclerView) topLayout.findViewById(R.id.rv_list);
            questionTv = (TextView) topLayout.findViewById(R.id.tv_question);
            answerIv = (ImageView) topLayout.findViewById(R.id.iv_answer);
            fluencyTv = (TextView) topLayout.findViewById(R.id.ra_flue);
            overallTv = (TextView) topLayout.findViewById(R.id.ra_overall);
            pronTv = (TextView) topLayout.findViewById(R.id.ra_pron);
            fluencyLayout = (LinearLayout) topLayout.findViewById(R.id.ra_flue_l);
            overallLayout = (LinearLayout) topLayout.findViewById(R.id.ra_overall_l);
            pronLayout = (LinearLayout) topLayout.findViewById(R.id.ra_pron_l);
            shareTv = (TextView) topLayout.findViewById(R.id.asq_share);
            reviewTv = (TextView) topLayout.findViewById(R.id.asq_review);
            clTv = (TextView) topLayout.findViewById(R.id.asq_cl);
            recordTimeTv = (TextView) topLayout.findViewById(R.id.tv_record_time);
            surTimeTv = (TextView) topLayout.findViewById(R.id.tv_sur_time);
            surTypeTv = (TextView) topLayout.findViewById(R.id.tv_sur_type);
            completeNumTv = (TextView) topLayout.findViewById(R.id.complete_num);
            hrvRv = (RecyclerView) topLayout.findViewById(R.id.asq_hrv);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.b(LinearLayoutManager.HORIZONTAL);
            hrvRv.setLayoutManager(manager);
            answerRv.setLayoutManager(new LinearLayoutManager(getContext()));
            answerRv.setAdapter(audioAdapter);
            clTv2 = (TextView) topLayout.findViewById(R.id.asq_cl2);
            userIcon = (RoundedImageView) topLayout.findViewById(R.id.usericon);
            GlideUtil.loadUrl(HttpUrl.avatarUrl,userIcon);
            updateTimerLabel();
            //重新创建倒计时
            countdownMsg = Message.obtain(handler, 13);
            countdownMsg.sendToTarget();
        }
        if (audioList.size() != 0)
        audioAdapter.setData(audioList);
        if (showAll == true) {
            answerIv.setVisibility(View.INVISIBLE);
            if (voiceListData != null && voiceListData.getData() != null && voiceListData.getData().getUserImg()!=null) {
                if(completeNumTv != null) {
                    completeNumTv.setVisibility(View.VISIBLE);
                    hrvRv.setVisibility(View.VISIBLE);
                }
                completeNumTv.setText("这道题已被练习过" + voiceListData.getData().getCount() + "次");
                showWordList(voiceListData.getData().getUserImg());
            }else {
                if(completeNumTv!=null) {
                    completeNumTv.setVisibility(View.GONE);
                    hrvRv.setVisibility(View.GONE);
                }
            }
            ivRecord.setIcons(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
            ivRecord.setLoop(true, false);
            //设置最大录音时间
            setRecordMaxProgress();
            recordTimeTv.setText(String.valueOf(readAloudData.getData().getDatas().get(0).getMaxRecordingTime()));
            countdownSeconds = readAloudData.getData().getDatas().get(0).getStartRecordAfter();
            if (isPreparing) {
                updateTimerLabel();
                // Removing code 13 before posting keeps a single countdown chain, even when the
                // first-bind message above is still queued.
                handler.removeMessages(13);
                countdownMsg = Message.obtain(handler, 13);
                countdownMsg.sendToTarget();
            }
            questionTv.setText(readAloudData.getData().getDatas().get(0).getPassage());
        } else {
            if (voiceListData != null && voiceListData.getData() != null && voiceListData.getData().getUserImg()!=null) {
                if(completeNumTv != null) {
                    completeNumTv.setVisibility(View.VISIBLE);
                    hrvRv.setVisibility(View.VISIBLE);
                }
                completeNumTv.setText("这道题已被练习过" + voiceListData.getData().getCount() + "次");
                showWordList(voiceListData.getData().getUserImg());
            }else {
                if(completeNumTv != null) {
                    completeNumTv.setVisibility(View.GONE);
                    hrvRv.setVisibility(View.GONE);
                }
            }
        }
        // Restores a saved recording's scores and coloured passage. Bars here use 15/9 dp per
        // point, so 90 gives 150 dp, whereas message 667 uses 1.5 dp per point (135 dp for the
        // same score).
        if (readAloudData.getData().getDatas().get(0).getVoiceDomain() != null) {
            ReadAloudData.DataBean.DatasBean.VoiceDomainBean bean = readAloudData.getData().getDatas().get(0).getVoiceDomain();
            fluencyTv.setVisibility(View.VISIBLE);
            overallTv.setVisibility(View.VISIBLE);
            pronTv.setVisibility(View.VISIBLE);
            fluencyLayout.setVisibility(View.VISIBLE);
            overallLayout.setVisibility(View.VISIBLE);
            pronLayout.setVisibility(View.VISIBLE);
            fluencyTv.setText((int) bean.getFluency() + "");
            overallTv.setText((int) bean.getOverall() + "");
            pronTv.setText((int) bean.getPronunciation() + "");
            fluencyLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(getContext(), (float) (bean.getFluency()*(double) 15/9)), DensityUtil.dip2px(getContext(), (float) (12.5))));
            overallLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(getContext(), (float) (bean.getOverall()*(double) 15/9)), DensityUtil.dip2px(getContext(), (float) (12.5))));
            pronLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(getContext(), (float) (bean.getPronunciation()*(double) 15/9)), DensityUtil.dip2px(getContext(), (float) (12.5))));
            SpannableStringBuilder paragraphBuilder = new SpannableStringBuilder();
            // The stored words text is wrapped as {"words": ...} so it parses into RADetailList;
            // the words are then coloured and spaced as in message 666.
            RADetailList raDetailList = GsonUtil.fromJson("{\"words\":" + bean.getWords() + "}", RADetailList.class);
            if (raDetailList.getWords() != null) {
                for (int i = 0; i < raDetailList.getWords().size(); i++) {
                    RADetailList.WordsBeanX wordsBeanX = raDetailList.getWords().get(i);
                    if (wordsBeanX.getWords() != null) {
                        for (int j = 0; j < wordsBeanX.getWords().size(); j++) {
                            RADetailList.WordsBeanX.WordsBean wordsBean = wordsBeanX.getWords().get(j);
                            final Spannable spannable = Spannable.Factory.getInstance().newSpannable(wordsBean.getText());
                            if (wordsBean.getScore() > ScoreArea.scoreAreaThree) {
                                spannable.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        if (!recordUtil.isRecording()) {
                                            lookupWord(spannable.toString());
                                        } else {
                                            showToast("测评尚未结束，请稍等");
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(final TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(false);
                                        ds.setColor(Color.parseColor(ScoreArea.greenColor));
                                    }
                                }, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //设置颜色
                                int color = Color.parseColor(ScoreArea.greenColor);
                                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color);
                                spannable.setSpan(colorSpan1, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }else if (wordsBean.getScore() > ScoreArea.scoreAreaTwo)
                            {
                                spannable.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        if (!recordUtil.isRecording()) {
                                            lookupWord(spannable.toString());
                                        } else {
                                            showToast("测评尚未结束，请稍等");
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(final TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(true);
                                        ds.setColor(Color.parseColor(ScoreArea.grayColor));
                                    }
                                }, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //设置颜色
                                int color = Color.parseColor(ScoreArea.grayColor);
                                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color);
                                spannable.setSpan(colorSpan1, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }else {
                                spannable.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        if (!recordUtil.isRecording()) {
                                            lookupWord(spannable.toString());
                                        } else {
                                            showToast("测评尚未结束，请稍等");
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(final TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(true);
                                        ds.setColor(Color.parseColor(ScoreArea.redColor));
                                    }
                                }, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //设置颜色
                                int color = Color.parseColor(ScoreArea.redColor);
                                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color);
                                spannable.setSpan(colorSpan1, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            paragraphBuilder.append(spannable);
                            if (j == wordsBeanX.getWords().size() - 1)
                            {
                                if (wordsBeanX.getText().substring(wordsBeanX.getText().length()-1,wordsBeanX.getText().length()).equals(",")||wordsBeanX.getText().substring(wordsBeanX.getText().length()-1,wordsBeanX.getText().length()).equals(".")||
                                        wordsBeanX.getText().substring(wordsBeanX.getText().length()-1,wordsBeanX.getText().length()).equals("?")||wordsBeanX.getText().substring(wordsBeanX.getText().length()-1,wordsBeanX.getText().length()).equals("!")||
                                        wordsBeanX.getText().substring(wordsBeanX.getText().length()-1,wordsBeanX.getText().length()).equals(";"))
                                {
                                    final Spannable spannable1 = Spannable.Factory.getInstance().newSpannable(wordsBeanX.getText().substring(wordsBeanX.getText().length()-1,wordsBeanX.getText().length()));
                                    //设置颜色
                                    int color = Color.parseColor("#000000");
                                    ForegroundColorSpan   colorSpan1 = new ForegroundColorSpan(color);
                                    spannable1.setSpan(colorSpan1, 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    paragraphBuilder.append(spannable1);
                                }

                            }else {
                                final Spannable spannable1 = Spannable.Factory.getInstance().newSpannable(" ");
                                //设置颜色
                                int color = Color.parseColor("#000000");
                                ForegroundColorSpan   colorSpan1 = new ForegroundColorSpan(color);
                                spannable1.setSpan(colorSpan1, 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                paragraphBuilder.append(spannable1);
                            }
                        }
                    }

                }
            }
            questionTv.setMovementMethod(LinkMovementMethod.getInstance());
            questionTv.setText(paragraphBuilder);
            UploadRecordUtil.shareId = bean.getId();
            shareTv.setVisibility(View.VISIBLE);
            reviewTv.setVisibility(View.VISIBLE);
        }
    }

    private void setRecordMaxProgress() {
        ivRecord.setMaxProgress(maxRecordTime);
    }

    /**
     * All three ValidateUtil.a checks must pass before datas.get(0) is read anywhere.
     */
    private boolean isDataValid() {
        return (ValidateUtil.a(readAloudData)
                && ValidateUtil.a(readAloudData.getData())
                && ValidateUtil.a(readAloudData.getData().getDatas())
        );
    }

    /**
     * Shows the 1-based position over the total, e.g. "3/10".
     */
    private void updateProblemNum() {
        String msg = currentPage + "/" + totalCount;
        tvProblemNum.setText(msg);
    }

    /**
     * Requests 10 recordings per page: on page 1 only while the list holds fewer than 10 rows, on
     * later pages always. A non-empty page advances listPage and passes true as the second
     * argument of asqRv.a, an empty page false. Rows from index 1 with an audio path are then
     * handed to setVoiceAudio.
     */
    private void loadVoiceList() {
        if (currentId == 0) return;
        if ((listPage == 1 && detailAdapter.getItems().size() < 10) || listPage != 1) {
            if (audioId != null) {
                OkGo.<VoiceListData>get(HttpUrl.VOICE_LIST)
                        .tag(requestTag)
                        .params("postId", currentId)
                        .params("page", listPage)
                        .params("perPage", 10)
                        .execute(new NetCallback<VoiceListData>(RAFragment.this) {
                            @Override
                            public void onCallResponse(VoiceListData data) {
                                handleVoiceList(data);
                            }

                            @Override
                            public void onCallError(int code, String message, Call call, Exception e) {
                                showToast(message);
                                recordLoadingDialog.dismiss();
                            }

                            @Override
                            public void onAfter() {

                            }

                            protected void handleVoiceList(VoiceListData voiceListData) {
                                if (voiceListData != null) {
                                    //绑定数据
                                    RAFragment.this.voiceListData = voiceListData;
                                    if (listPage == 1) {
                                        if (ValidateUtil.a(voiceListData.getData().getVoiceDomainList())) {
                                            if(completeNumTv != null) {
                                                completeNumTv.setVisibility(View.VISIBLE);
                                                hrvRv.setVisibility(View.VISIBLE);
                                            }
                                            detailAdapter.addItems(voiceListData.getData().getVoiceDomainList());
                                        }else {
                                            // An empty first page with a practice count of 0 hides
                                            // the counter and the avatar strip.
                                            if (voiceListData.getData().getCount() == 0)
                                            {
                                                completeNumTv.setVisibility(View.INVISIBLE);
                                                hrvRv.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    } else {
                                        if (ValidateUtil.a(voiceListData.getData().getVoiceDomainList()))
                                            detailAdapter.addItems(voiceListData.getData().getVoiceDomainList());
                                    }
                                    //初始化或更新ui
                                    if (RAFragment.this.listPage == 1) initListLayout(true);
                                    else initListLayout(false);
                                    //处理加载更多逻辑
                                    if (ValidateUtil.a(voiceListData.getData().getVoiceDomainList())) {
                                        listPage = listPage + 1;
                                        if (asqRv != null)
                                            asqRv.a(false, true);
                                    } else {
                                        if (asqRv != null)
                                            asqRv.a(false, false);
                                    }
                                    //音频加载逻辑
                                    if (ValidateUtil.a(voiceListData.getData().getVoiceDomainList())) {
                                        for (int x = 1; x < detailAdapter.getItems().size(); x++) {
                                            if (detailAdapter.getItems().get(x).getAudioPath() != null)
                                                setVoiceAudio(detailAdapter.getItems().get(x).getAudioPath(), x);
                                        }
                                    }
                                }
                                //关闭加载对话框
                                recordLoadingDialog.dismiss();
                            }
                        });
            } else {
                OkGo.<VoiceListData>get(HttpUrl.VOICE_LIST)
                        .tag(requestTag)
                        .params("postId", currentId)
                        .params("page", listPage)
                        .params("perPage", 10)
                        .execute(new NetCallback<VoiceListData>(RAFragment.this) {
                            @Override
                            public void onCallResponse(VoiceListData data) {
                                handleVoiceList(data);
                            }

                            @Override
                            public void onCallError(int code, String message, Call call, Exception e) {
                                showToast(message);
                                recordLoadingDialog.dismiss();
                            }

                            @Override
                            public void onAfter() {

                            }

                            protected void handleVoiceList(VoiceListData voiceListData) {
                                if (voiceListData != null) {
                                    //绑定数据
                                    RAFragment.this.voiceListData = voiceListData;
                                    if (listPage == 1) {
                                        if (ValidateUtil.a(voiceListData.getData().getVoiceDomainList())) {
                                            if(completeNumTv != null) {
                                                completeNumTv.setVisibility(View.VISIBLE);
                                                hrvRv.setVisibility(View.VISIBLE);
                                            }
                                            detailAdapter.addItems(voiceListData.getData().getVoiceDomainList());
                                        }else {
                                            if (voiceListData.getData().getCount() == 0 && completeNumTv != null){
                                                completeNumTv.setVisibility(View.INVISIBLE);
                                                hrvRv.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    } else {
                                        if (ValidateUtil.a(voiceListData.getData().getVoiceDomainList()))
                                            detailAdapter.addItems(voiceListData.getData().getVoiceDomainList());
                                    }
                                    //初始化或更新ui
                                    if (RAFragment.this.listPage == 1) initListLayout(true);
                                    else initListLayout(false);
                                    //处理加载更多逻辑
                                    if (ValidateUtil.a(voiceListData.getData().getVoiceDomainList())) {
                                        listPage = listPage + 1;
                                        if (asqRv != null)
                                            asqRv.a(false, true);
                                    } else {
                                        if (asqRv != null)
                                            asqRv.a(false, false);
                                    }
                                    //音频加载逻辑
                                    if (ValidateUtil.a(voiceListData.getData().getVoiceDomainList())) {
                                        for (int x = 1; x < detailAdapter.getItems().size(); x++) {
                                            if (detailAdapter.getItems().get(x).getAudioPath() != null)
                                                setVoiceAudio(detailAdapter.getItems().get(x).getAudioPath(), x);
                                        }
                                    }
                                }
                                //关闭加载对话框
                                recordLoadingDialog.dismiss();
                            }
                        });
            }
        }
        // Runs right after the request is issued, not after its response. On page 1 it trims rows
        // from the end until at most 11 remain (placeholder plus 10), so 14 rows lose positions
        // 13, 12 and 11.
        if (listPage == 1) {
            if (detailAdapter.getItems().size() > 11)
                for (int i = detailAdapter.getItems().size() - 1; i >= 11; i--) {
                    detailAdapter.removeItem(i);
                    detailAdapter.notifyDataChanged();
                }
        }
    }

    /**
     * Starts with an empty placeholder row when the list has 10 rows or fewer, then appends the
     * stored voice list when ValidateUtil.a accepts it.
     */
    private List<VoiceListData.DataBean.VoiceDomainListBean> buildVoiceList() {
        List<VoiceListData.DataBean.VoiceDomainListBean> voiceDomainList = new ArrayList<>();
        if (detailAdapter.getItems().size() <= 10) {
            VoiceListData.DataBean.VoiceDomainListBean askTipData = new VoiceListData.DataBean.VoiceDomainListBean();
            voiceDomainList.add(askTipData);
        }
        if (ValidateUtil.a(voiceListData)) {
            voiceDomainList.addAll(voiceListData.getData().getVoiceDomainList());
        }
        return voiceDomainList;
    }

    /**
     * A new adapter is created on each call, replacing the avatar strip's contents with the given
     * list.
     */
    private void showWordList(List<String> list) {
        PracticeHScrollRvAdapter adapter = new PracticeHScrollRvAdapter(this, list);
        hrvRv.setAdapter(adapter);
    }

    /**
     * Swallows the first load-more trigger after each reset and loads the next page on every later
     * one.
     */
    @Override
    public void a(LoadMoreContainer loadMoreContainer) {
        if (loadMoreCount == 0) loadMoreCount++;
        else loadVoiceList();
    }

    /**
     * Clicks from list rows: like and hide act on the row at position, share first copies the
     * current share id, and review shows the review dialog.
     */
    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.voice_like:
                likeVoice(detailAdapter.getItem(position).getId(), position);
                break;
            case R.id.asq_review:
                ShowPopWinowUtil.showReviewDialog(this,HttpUrl.reviewTitle ,HttpUrl.reviewContent);
                break;
            case R.id.asq_share:
                shareVoiceId = UploadRecordUtil.shareId;
                showSharePopup(view, this);
                break;
            case R.id.delete_voice:
                // Asks for confirmation before hiding, passing position so the dialog's result can
                // identify the row.
                ShowPopWinowUtil.showChooseDialog0(this, "是否隐藏我的录音", "确   认", "取   消", position);
                break;
            default:
                break;
        }
    }
}
