/*
 * Drives one short-answer speaking question inside ClockQuestionActivity: it loads the question by
 * id, plays the prompt audio after a preparation countdown, records and scores the learner's
 * answer through RecordUtil, and lists other users' recordings in a paged list below. Network and
 * engine callbacks store their results in fields and then post handler messages, and handleMessage
 * does the widget work for each message code, so timers, playback progress and result display all
 * pass through that one switch. The header widgets are not bound by ButterKnife; bindViews looks
 * them up once the list's first row exists, which is why many methods null-check them. Navigation
 * and completion go back to the host through messages to its handler or through EventBus events.
 * reloadQuestion and resetState reset the per-question state (preparing, the two timers,
 * audioList, the result panel).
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
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chivox.core.CoreType;
import com.chivox.core.OnLaunchProcessListener;
import com.chivox.cube.output.JsonResult;
import com.chivox.cube.output.RecordFile;
import com.chivox.cube.param.CoreLaunchParam;
import com.chivox.cube.util.constant.ErrorCode;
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
import com.lormetix.client.entity.oral.ASQDetailList;
import com.lormetix.client.entity.oral.AnswerShortQuestionData;
import com.lormetix.client.entity.oral.AudioData;
import com.lormetix.client.entity.oral.VoiceLikeData;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.entity.scores.WordScore;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.net.ScoreArea;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.oral.adapter.ASQDetailAdapter0;
import com.lormetix.client.ui.activity.oral.adapter.AudioAdapter;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.activity.oral.adapter.PracticeHScrollRvAdapter;
import com.lormetix.client.ui.activity.oral.adapter.VoiceListAdapter;
import com.lormetix.client.ui.base.BaseOralAudioFragment;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.EnScoreMap;
import com.lormetix.client.utils.FileUtil;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.RecordUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.JustifyTextView;
import com.lormetix.client.widgets.fabbutton.FabButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements LoadMoreHandler so the list's load-more callback arrives in a(), and
 * ItemClickListener so taps from the header and the rows reach onItemClick, which dispatches on
 * the tapped view's id.
 */
@SuppressLint("ValidFragment")
public class ASQFragment extends BaseOralAudioFragment implements LoadMoreHandler, ItemClickListener {
    @BindView(R.id.asq_rv)
    OptimumRecyclerView asqRv;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_problemNum)
    TextView tvProblemNum;
    private View contentView;
    private RoundedImageView userIcon;
    /**
     * Header controls found in bindViews rather than by ButterKnife; playButton's image switches
     * between the stop and paly drawables as the prompt starts and pauses.
     */
    private ImageView playButton,  // 播放按钮
            answerButton,//答案按钮
            scoreIcon,//成绩icon
            signPlayButton;//音标播放按钮
    private TextView shareButton,//分享按钮
            reviewButton,//点评按钮
            clButton;//CL按钮
    private JustifyTextView messageText;
    private SeekBar progressBar;
    private LoadingDialog loadingDialog;
    /**
     * Resource strings read once in initView so that later callbacks can show them as toasts or
     * popup text.
     */
    private String collectSuccessMsg, cancelCollectMsg, shareSuccessMsg, sentToFriendsMsg;
    private TextView timeText,//时间
            wordText,//答案文本
            wordContent,//评价文本
            wordByb,//BYB
            wordBcl,//bcl
            wordWyb,//wyb
            wordYb,//yb
            wordCl,//cl
            recordTimeText,//可录音时长
            surTypeText,//剩余时间所属文字
            surTimeText,//剩余时间
            speedText,//倍速文字
            completeNumText;//完成次数文字

    private TextView cl2Text;
    private RecyclerView listRecycler, hrvRecycler;//音频列表,练习用户头像列表
    /**
     * Shared instance from RecordUtil.getInstance; recordClick checks its engine and recording
     * state, and startEvaluation launches scoring through its service and engine.
     */
    private RecordUtil recordUtil;//评测引擎
    /**
     * Id of the first datas entry of the loaded question; loadVoiceList sends it as postId and
     * does nothing while it is still 0.
     */
    private int postId;
    private int questionId;
    private AudioAdapter audioAdapter;//音频列表适配器
    private ASQDetailAdapter0 detailAdapter;//详情列表适配器
    private VoiceListAdapter voiceListAdapter;
    /**
     * Filled from the downloaded earlier recording, the recording just scored or addAudio; each
     * change reaches audioAdapter by posting message 1, and releasePlayers empties it.
     */
    private List<AudioData> audioList;//音频列表数据
    private VoiceListData voiceListData;//录音列表数据
    /**
     * Page number sent by loadVoiceList; it advances only after a page that has recordings, and
     * message 1004 sets it back to 1.
     */
    private int pageNo;//当前请求页数
    /**
     * Set in bindViews from whether the question has a dict audio URL; decides whether
     * signPlayButton appears together with the results.
     */
    private boolean hasDictAudio;//是否有听写
    private MediaPlayer signPlayer;//听写播放器
    /**
     * Set when the question request errors or returns data hasQuestionData rejects; while it is
     * set, the previous, next and play controls reload the question instead of doing their normal
     * action.
     */
    private boolean loadFailed;//加载失败标识
    /**
     * True from reloadQuestion until the countdown runs out or the user taps play or record;
     * messages 12 and 13, updateTimerLabel and the speed button all branch on it.
     */
    private boolean preparing;//是否是预备状态
    /**
     * Latest evaluation result; the next button clears it, the answer button and message 671
     * display it, and the share texts use its overall score when it is set.
     */
    private WordScore wordScore;//成绩实体类
    private WordPhonetic wordPhonetic;
    private AnswerShortQuestionData questionData;
    /**
     * Set by onComplete, which also stops the progress messages; the next resume restarts them
     * once and clears the flag.
     */
    private boolean playCompleted;//播放完成标识
    /**
     * Read by both load callbacks and by setupRecycler: while false, a successful load stops right
     * after storing questionData, and setupRecycler binds the header at once instead of waiting
     * for a layout pass.
     */
    private boolean isReady;
    private RecordFile recordFile;//录音文件
    /**
     * Set by the player callback's onError; while set, a play tap reloads the prompt audio instead
     * of pausing or resuming.
     */
    private boolean playError;//播放音频错误标识
    /**
     * Copied from UploadRecordUtil.shareId when the share button is tapped; appended to
     * WxShareUtil.shareUrl for every shared link.
     */
    private int voiceId;//分享noteID
    /**
     * When not null, reloadQuestion requests this id instead of questionId; that request's
     * onFinish sets it back to null, and initView starts it at null.
     */
    private String answerId;
    private Message prepareMessage;//预备消息
    private Message recordTimerMessage;
    private Message progressMessage;//进度消息
    /**
     * Counts load-more callbacks since the last navigation or reset; a() only increments it on the
     * first callback and loads a page on every later one.
     */
    private int loadMoreCount;
    /**
     * In seconds: startCountDown multiplies it by 1000 for the timer, and the record button's
     * maximum progress and the record-time label use it directly.
     */
    private int maxRecordTime;//当前题目最大可录音时间
    private int recordProgress;
    /**
     * Seconds left before the prompt plays; bindViews sets it from getAudioPlayAfter and message
     * 13 counts it down until it drops below 0.
     */
    private int prepareCountdown;
    /**
     * Answer time in seconds, counted up once per second by message 12 after preparation ends;
     * reloadQuestion sets it back to 0.
     */
    private int elapsedSeconds;
    private int currentIndex, totalCount;
    /**
     * Created lazily by startCountDown and set to null by cancelCountDown, so each new timer uses
     * the maxRecordTime of the moment.
     */
    private MyCountDownTimer recordTimer;//录音倒计时
    /**
     * playingPos is set by message 1645 and compared with -1 in stopPlaying and in the scroll
     * listener; the two visible positions are refreshed on every scroll.
     */
    public int firstVisiblePos, lastVisiblePos, playingPos;
    /**
     * Shown at the start of every reloadQuestion and dismissed in each question request's
     * onFinish, after success or error.
     */
    private LoadingDialog pageLoadingDialog;

    /**
     * Android re-creates fragments through this constructor, which leaves questionId, totalCount
     * and currentIndex at 0.
     */
    public ASQFragment() {
    }

    /**
     * currentIndex is 1-based: the counter shows it over totalCount, and the previous and
     * next buttons compare it with 1 and with totalCount. questionId is the question a load
     * requests when no one-shot id is set.
     */
    public ASQFragment(int questionId, int totalCount, int currentIndex) {
        this.questionId = questionId;
        this.totalCount = totalCount;
        this.currentIndex = currentIndex;
    }

    /**
     * Runs every UI step that callbacks and timers schedule, by message code. Codes 2, 12 and 13
     * reschedule themselves, so they keep running until reloadQuestion's
     * removeCallbacksAndMessages, onComplete or onDestroy removes them.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Passes the current audioList to audioAdapter.a once a clip was added or replaced;
            // the callers post this message instead of calling the adapter themselves.
            case 1:
                audioAdapter.a(audioList);
                break;
            // Progress tick: sets the seek bar to the player's current time and shows the time
            // left, then reschedules itself every 500 ms. For example, a total of 12000 with 4500
            // played shows formatTime(7500).
            case 2:
                // Exceptions are only logged and the tick is rescheduled anyway, so a player that
                // is not ready yet just skips one update.
                try {
                    progressBar.setProgress(playerManager.getCurrentTime());
                    timeText.setText(formatTime(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(2, 500);
                break;
            // Answer timer: while not preparing, shows elapsedSeconds in milliseconds, adds one
            // and repeats after a second, so the first tick shows formatTime(0). If preparing has
            // become true again, the loop ends without rescheduling.
            case 12:
                if (!preparing) {
                    if (surTimeText != null) {
                        surTimeText.setText(formatTime(elapsedSeconds * 1000));
                    }
                    elapsedSeconds++;//时间累加。增序
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            // Preparation countdown started by bindViews. With getAudioPlayAfter 3, successive
            // ticks show 3, 2, 1 and 0 seconds; on the fifth tick prepareCountdown is -1, so
            // preparation ends, the prompt starts and message 12 takes over as the answer timer.
            case 13:
                if (prepareCountdown < 0) {
                    preparing = false;
                    updateTimerLabel();
                    playButton.setImageResource(R.drawable.stop);
                    playerManager.play(questionData.getData().getDatas().get(0).getAudioPath(), true);
                    playerManager.startPlay();
                    PlayAudioListener.isQuestionPlaying = true;
                    startProgressTimer();
                    // Clears any 13 that is still queued so the countdown cannot fire again after
                    // preparation has ended; this branch queues no new one.
                    handler.removeMessages(13);
                    recordTimerMessage = Message.obtain(handler, 12);
                    recordTimerMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }

                // The label is written only while still preparing; on the tick that ends
                // preparation, updateTimerLabel has already switched it to the answer phase.
                if (preparing && surTimeText != null) surTimeText.setText(formatTime(prepareCountdown * 1000));//准备阶段显示倒计时
                // Also decremented on the ending tick, so the value ends below -1; reloadQuestion
                // and bindViews set it again for the next question.
                prepareCountdown--;//时间累减。减序
                break;

            // Turns the next button into a completion button: the image is swapped and its click
            // listener replaced, so later taps send the completion request instead of reaching
            // onViewClicked.
            case 321:
                ivNext.setImageResource(R.drawable.card_complete);
                ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the host's clockType and clockId with spentTime divided by 1000,
                        // so 125000 becomes 125. The response goes back to the host handler as
                        // JSON under code 811, and an error shows its code followed by its
                        // message.
                        OkGo.get(HttpUrl.clockCompleteUrl)
                                .tag(requestTag)
                                .params("type", activity.clockType)
                                .params("id", activity.clockId)
                                .params("time", activity.spentTime / 1000)
                                .execute(new NetCallback<ClockCompleteData>(ASQFragment.this) {
                                    @Override
                                    public void onCallResponse(ClockCompleteData response) {
                                        handleComplete((ClockCompleteData) response);
                                    }

                                    @Override
                                    public void onAfter() {

                                    }

                                    @Override
                                    public void onCallError(int errorCode, String msg, Call call, Exception e) {
                                        showToast(errorCode + msg);
                                    }

                                    protected void handleComplete(ClockCompleteData data) {
                                        Message.obtain(activity.handler, 811, GsonUtil.toJson(data)).sendToTarget();
                                    }
                                });
                    }
                });
                break;
            case 671://评测完成后显示结果
                // Reveals the score panel and fills it from wordScore. This message is posted from
                // the phonetic request's onAfter, so it runs whether or not that request
                // succeeded.
                shareButton.setVisibility(View.VISIBLE);
                reviewButton.setVisibility(View.VISIBLE);
                wordText.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
                wordContent.setVisibility(View.VISIBLE);
                wordWyb.setVisibility(View.VISIBLE);
                wordCl.setVisibility(View.VISIBLE);
                wordYb.setVisibility(View.VISIBLE);
                // The phonetic line appears only when the phonetic request stored a wordPhonetic
                // whose phonetic string is not empty; it is shown between slashes.
                if (wordPhonetic != null && wordPhonetic.getData().getPhonetic().length() > 0) {
                    wordByb.setVisibility(View.VISIBLE);
                    wordByb.setText("/" + wordPhonetic.getData().getPhonetic() + "/");
                    wordBcl.setVisibility(View.VISIBLE);
                }
                if (hasDictAudio)
                    signPlayButton.setVisibility(View.VISIBLE);
                else
                    signPlayButton.setVisibility(View.GONE);
                scoreIcon.setVisibility(View.VISIBLE);
                // The icon uses a fixed cut-off of 50, separate from the ScoreArea bands used for
                // the text below; an overall of exactly 50 shows the wrong icon.
                if (wordScore.getResult().getOverall() > 50.0)
                    scoreIcon.setImageResource(R.drawable.right);
                else scoreIcon.setImageResource(R.drawable.wrong);
                wordText.setText(wordScore.getRefText());
                // Three bands: above scoreAreaThree, above scoreAreaTwo, and everything else, each
                // with its own feedback string.
                if (wordScore.getResult().getOverall() > ScoreArea.scoreAreaThree) {
                    wordContent.setText(R.string.keep_up_the_good);
                } else if (wordScore.getResult().getOverall() > ScoreArea.scoreAreaTwo) {
                    wordContent.setText(R.string.not_very_accurate);
                } else {
                    wordContent.setText(R.string.a_little_bad);
                }
                // Builds two texts. ssbCorrect lists every word's phones between slashes, each
                // phone coloured green, gray or red by the same bands. ssbWrong collects only the
                // red phones as <x>、 entries.
                Spannable spText;
                SpannableStringBuilder ssbCorrect = new SpannableStringBuilder();
                SpannableStringBuilder ssbWrong = new SpannableStringBuilder();
                EnScoreMap enScoreMap = new EnScoreMap();
                for (int i = 0; i < wordScore.getResult().getDetails().size(); i++) {
                    WordScore.ResultBean.DetailsBean detailsBean = wordScore.getResult().getDetails().get(i);
                    // Each word opens with "/" and closes with "/ ", so two words with phones a, b
                    // and c give /ab/ /c/ with each phone coloured.
                    spText = Spannable.Factory.getInstance().newSpannable("/");
                    ssbCorrect.append(spText);
                    for (int j = 0; j < detailsBean.getPhone().size(); j++) {
                        WordScore.ResultBean.DetailsBean.PhoneBean phoneBean = detailsBean.getPhone().get(j);
                        // enScoreMap.get turns the engine's phone symbol into the displayed text,
                        // and the colour span covers all of that text.
                        spText = Spannable.Factory.getInstance().newSpannable(enScoreMap.get(phoneBean.getCharX()));
                        if (phoneBean.getScore() > ScoreArea.scoreAreaThree) {
                            spText.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.greenColor)), 0, spText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (phoneBean.getScore() > ScoreArea.scoreAreaTwo) {
                            spText.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.grayColor)), 0, spText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spText.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.redColor)), 0, spText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            Spannable spannableText1 = Spannable.Factory.getInstance().newSpannable(enScoreMap.get(phoneBean.getCharX()));
                            spannableText1.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, spText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssbWrong.append(Spannable.Factory.getInstance().newSpannable("<"));
                            ssbWrong.append(spannableText1);
                            ssbWrong.append(Spannable.Factory.getInstance().newSpannable(">、"));
                        }
                        ssbCorrect.append(spText);
                    }
                    spText = Spannable.Factory.getInstance().newSpannable("/ ");
                    ssbCorrect.append(spText);
                }
                // Replaces the trailing separator with a full stop: <a>、<b>、 becomes <a>、<b>. by
                // deleting the last character and appending "."; an empty ssbWrong is left as it
                // is.
                if (ssbWrong.length() > 1) {
                    ssbWrong.delete(ssbWrong.length() - 1, ssbWrong.length());
                    spText = Spannable.Factory.getInstance().newSpannable(".");
                    ssbWrong.append(spText);
                }
                wordYb.setText(ssbCorrect);
                wordWyb.setText(ssbWrong);
                break;
            // Posted after every evaluation outcome, success or error, to re-enable the next
            // button and counter that were disabled when recording started.
            case 672:
                if (ivNext != null)//录音完成，下一题按钮可以继续操作；
                    ivNext.setEnabled(true);
                if (tvProblemNum != null)
                    tvProblemNum.setEnabled(true);
                break;
            // Posted 30 ms after a questionId load succeeds; it sends 812 to the host handler, the
            // same code the answerId path sends directly from onFinish.
            case 821:
                ClockQuestionActivity clockActivity = (ClockQuestionActivity) getActivity();
                Message.obtain(clockActivity.handler, 812).sendToTarget();
                break;
            // Shows the previous button and hides the question counter.
            case 888:
                ivLast.setVisibility(View.VISIBLE);
                tvProblemNum.setVisibility(View.GONE);
                break;
            // Full reset to page 1 of the recordings: stops row playback, clears the recording and
            // audio state, calls detailAdapter.g() and loads the question again.
            case 1004:
                stopPlaying();
                loadMoreCount = 0;
                pageNo = 1;
                resetState();
                detailAdapter.g();
                reloadQuestion();
                break;
            case 1046:
                // msg.arg1 is the row position; the id of that row in detailAdapter.h() goes to
                // hideVoice together with the position.
                hideVoice(detailAdapter.h().get(msg.arg1).getId(), msg.arg1);
                break;
            case 1645://监听当前播放音频位置
                playingPos = msg.arg1;
                break;
            // Posted by onAudioDownloaded once every row from index 1 onward has audio data; hides
            // the loading indicator and calls detailAdapter.f().
            case 1736:
                hideLoading();
                detailAdapter.f();
                break;
            // Ends a recording after the engine reported code 1, resetting the record button
            // without showing the loading dialog that stopRecord would show.
            case 6677:
                PlayAudioListener.isRecording = false;
                cancelCountDown();
                recordUtil.stopRecord();
                ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                ivRecord.setProgress(0);
                break;
            // Flips the first question entry's isCollection between 0 and 1 and swaps the star
            // icon to match; only the change to 1 shows a toast.
            case 261747:
                if (questionData.getData().getDatas().get(0).getIsCollection() == 0) {
                    questionData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.star_2_c190225);
                    showToast(collectSuccessMsg);
                } else {
                    questionData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.star_2_n190225);
                }
                break;
            default:
        }
    }


    /**
     * Builds the dialogs, the recording helper and the adapters, sets up the list with this
     * fragment as its load-more handler, and then starts loading the question.
     */
    @Override
    public void initView(View v) {
        collectSuccessMsg = getResources().getString(R.string.Collection_of_success);
        cancelCollectMsg = getResources().getString(R.string.cancel_collection);
        shareSuccessMsg = getResources().getString(R.string.Share_success);
        sentToFriendsMsg = getResources().getString(R.string.sent_to_friends);
        pageLoadingDialog = ShowPopWinowUtil.initDialog(this);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_oral_asq, null);
        answerId = null;
        recordUtil = RecordUtil.getInstance(getActivity());
        loadingDialog = createLoadingDialog();
        audioList = new ArrayList<>();
        audioAdapter = new AudioAdapter();
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        ivRecord.setStateFlags(true, false);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.b(LinearLayoutManager.VERTICAL);
        asqRv.setLayoutManager(manager);
        final ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
        detailAdapter = new ASQDetailAdapter0(this, this);
        voiceListAdapter = new VoiceListAdapter(this);
        asqRv.setAdapter(detailAdapter);
        // Automatic load-more is off and this fragment is the handler, so extra recording pages
        // are requested only through a().
        asqRv.getLoadMoreContainer().setAutoLoadMore(false);
        asqRv.setNumberBeforeMoreIsCalled(1);
        asqRv.setLoadMoreHandler(this);
        reloadQuestion();
    }

    /**
     * Previous and next move within the host by sending 322 or 233 to hostActivity.handler. At the
     * first or last index they post LastPageDataEvent or NextPageDataEvent instead, and while
     * loadFailed is set both reload the current question. With currentIndex 1 of 5, previous posts
     * the event and next sends 233.
     */
    @OnClick({R.id.iv_collect, R.id.iv_last, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                // Sends 1 to collect when isCollection is 0 and 0 otherwise; the local flag and
                // star icon are changed by message 261747, not here.
                if (questionData.getData().getDatas().get(0).getIsCollection() == 0) {
                    CollectUtils.CollectPractice(this, questionData.getData().getDatas().get(0).getId(), 1);
                } else {
                    CollectUtils.CollectPractice(this, questionData.getData().getDatas().get(0).getId(), 0);
                }
                break;
            case R.id.iv_last:
                if (!loadFailed) {//如果加载失败，此按钮作为重新加载
                    if (currentIndex > 1) {
                        stopPlaying();
                        playSpeed = 1.0f;//更改回正常语速
                        loadMoreCount = 0;
                        Message.obtain(hostActivity.handler, 322).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    stopPlaying();
                    loadMoreCount = 0;
                    reloadQuestion();
                }
                break;
            case R.id.iv_next:
                // Cleared before any branch runs, so even a reload after a failure drops the old
                // score, and the share texts fall back to their no-score wording.
                wordScore = null;
                if (!loadFailed) {//如果加载失败，此按钮作为重新加载
                    if (currentIndex < totalCount) {
                        playSpeed = 1.0f;//更改回正常语速
                        stopPlaying();
                        loadMoreCount = 0;
                        Message.obtain(hostActivity.handler, 233).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                } else {
                    stopPlaying();
                    loadMoreCount = 0;
                    reloadQuestion();
                }
                break;
            default:
        }
    }

    /**
     * Binds the ButterKnife fields to the view the base class inflates from getLayoutId.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Only stops row playback here; players, timers and files are released in onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopPlaying();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_oral_asq;
    }

    /**
     * Loads the current question and restarts its per-question state. It requests answerId when
     * that is set and questionId otherwise, both with type 2. The answerId path also sets
     * currentNum, replaces audioList instead of appending to it, and signals the host with 812
     * from onFinish before clearing answerId.
     */
    @Override
    public void reloadQuestion() {
        // The header widgets exist only after bindViews, which needs a loaded question, so the
        // result panel is hidden and progress reset only once questionData has been set.
        if (questionData != null) {
            wordCl.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            reviewButton.setVisibility(View.GONE);
            wordContent.setVisibility(View.GONE);
            wordText.setVisibility(View.INVISIBLE);
            messageText.setVisibility(View.GONE);
            wordWyb.setVisibility(View.GONE);
            wordYb.setVisibility(View.GONE);
            wordBcl.setVisibility(View.GONE);
            wordByb.setVisibility(View.GONE);
            scoreIcon.setVisibility(View.GONE);
            playButton.setImageResource(R.drawable.paly);
            resetProgress();
        }
        // Both timers restart from 0; bindViews later sets prepareCountdown from the new question.
        prepareCountdown = 0;
        elapsedSeconds = 0;
        // Drops every queued message, which stops the progress, countdown and answer-timer loops
        // as well as any 821 still pending from an earlier load.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        preparing = true;
        pageLoadingDialog.show();
        if (answerId != null) {
            OkGo.<String>get(ParamsCodeConfig.getUrl("speaking", "answerShortQuestion"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("id", Integer.parseInt(answerId))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(final Response<String> response) {
                            Log.i("BaseOralAudioFragment", "onSuccess: " + response.body());
                            questionData = GsonUtil.fromJson(response.body(), AnswerShortQuestionData.class);
                            // While isReady is false, nothing after storing the response runs,
                            // including the failure toast.
                            if (!isReady) return;
                            if (hasQuestionData()) {
                                postId = questionData.getData().getDatas().get(0).getId();
                                totalNum = totalCount;
                                currentNum = currentIndex;
                                // maxRecordTime must be set before bindViews, which uses it for
                                // the record button's maximum and the record-time label.
                                maxRecordTime = questionData.getData().getDatas().get(0).getMaxRecordingTime();
                                updateProblemNum();
                                if (questionData.getData().getDatas().get(0).getIsCollection() == 0) {
                                    ivCollect.setImageResource(R.drawable.star_2_n190225);
                                } else {
                                    ivCollect.setImageResource(R.drawable.star_2_c190225);
                                }
                            } else {
                                loadFailed = true;
                                // Shows the server's msg when ValidateUtil.a accepts questionData,
                                // otherwise a generic retry message; loadFailed makes the next
                                // previous, next or play tap reload.
                                if (ValidateUtil.a(questionData)) {
                                    showToast(questionData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                                return;
                            }
                            // An earlier answer by this user comes with the question: its id
                            // becomes the share id, and its file is downloaded and prepared only
                            // to read its length in whole seconds, so 4350 ms gives 4.
                            if (questionData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                final AnswerShortQuestionData.DataBean.DatasBean.VoiceDomainBean voiceDomain =
                                        questionData.getData().getDatas().get(0).getVoiceDomain();
                                UploadRecordUtil.shareId = voiceDomain.getId();
                                OkGo.<File>get(voiceDomain.getRecordPath()).execute(new FileCallback() {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        MediaPlayer player = new MediaPlayer();
                                        try {
                                            player.setDataSource(response.body().getPath());
                                            player.prepare();
                                            AudioData audioData = new AudioData(response.body().getPath(),
                                                    player.getDuration() / 1000);
                                            audioList.clear();
                                            audioList.add(audioData);
                                            Message.obtain(handler, 1).sendToTarget();
                                            // The temporary player is released on both success and
                                            // IOException; only its duration is kept.
                                            player.release();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            player.release();
                                        }
                                    }
                                });
                            }
                            // Seeds the list from buildVoiceList while detailAdapter.h() is still
                            // empty, before the recordings arrive.
                            if (detailAdapter.h().size() < 1) {//列表为空时先加入占位数据
                                List<VoiceListData.DataBean.VoiceDomainListBean> temps = buildVoiceList();
                                detailAdapter.a(temps);
                            }
                            // Binds the header for a fresh question, then requests the recordings
                            // page.
                            setupRecycler(true);
                            loadVoiceList();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            // onFinish runs after success or error, so the dialog closes and the
                            // host gets 812 in both cases; answerId is then cleared, so the next
                            // reload goes back to questionId.
                            pageLoadingDialog.dismiss();
                            ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                            Message.obtain(activity.handler, 812).sendToTarget();
                            answerId = null;

                        }
                    });
        } else {
            // Same flow for questionId, except that the earlier recording's clip is appended to
            // audioList without clearing it first.
            OkGo.<String>get(ParamsCodeConfig.getUrl("speaking", "answerShortQuestion"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("id", questionId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(final Response<String> response) {
                            questionData = GsonUtil.fromJson(response.body(), AnswerShortQuestionData.class);
                            if (!isReady) return;
                            if (hasQuestionData()) {
                                postId = questionData.getData().getDatas().get(0).getId();
                                totalNum = totalCount;
                                maxRecordTime = questionData.getData().getDatas().get(0).getMaxRecordingTime();
                                updateProblemNum();
                                if (questionData.getData().getDatas().get(0).getIsCollection() == 0) {
                                    ivCollect.setImageResource(R.drawable.star_2_n190225);
                                } else {
                                    ivCollect.setImageResource(R.drawable.star_2_c190225);
                                }
                            } else {
                                loadFailed = true;
                                if (ValidateUtil.a(questionData)) {
                                    showToast(questionData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                                return;
                            }
                            if (questionData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                final AnswerShortQuestionData.DataBean.DatasBean.VoiceDomainBean voiceDomain =
                                        questionData.getData().getDatas().get(0).getVoiceDomain();
                                UploadRecordUtil.shareId = voiceDomain.getId();
                                OkGo.<File>get(voiceDomain.getRecordPath()).execute(new FileCallback() {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        MediaPlayer player = new MediaPlayer();
                                        try {
                                            player.setDataSource(response.body().getPath());
                                            player.prepare();
                                            AudioData audioData = new AudioData(response.body().getPath(),
                                                    player.getDuration() / 1000);
                                            audioList.add(audioData);
                                            Message.obtain(handler, 1).sendToTarget();
                                            player.release();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            player.release();
                                        }
                                    }
                                });
                            }
                            if (detailAdapter.h().size() < 1) {//列表为空时先加入占位数据
                                List<VoiceListData.DataBean.VoiceDomainListBean> temps = buildVoiceList();
                                detailAdapter.a(temps);
                            }
                            setupRecycler(true);
                            loadVoiceList();
                            // The host's 812 is sent 30 ms later through message 821, and only on
                            // success.
                            handler.sendEmptyMessageDelayed(821, 30);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // The failure is only recorded; the previous, next and play controls
                            // then act as reload buttons.
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            pageLoadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 添加一条音频并刷新列表
     */
    @Override
    public void addAudio(String path, int time) {
        // time is stored as given; the other places in this class that build an AudioData pass
        // whole seconds.
        AudioData audioData = new AudioData(path, time);
        audioList.add(audioData);
        Message.obtain(handler, 1).sendToTarget();
    }

    @Override
    public void onResume() {
        // When a share finished while the fragment was in the background, HttpUrl.shareState is 3
        // or 6. For non-members (memberType not 1) the success popup is shown, and the state is
        // reset to 0 so that a later resume does not show it again.
        super.onResume();
        if (HttpUrl.memberType != 1) {
            if (HttpUrl.shareState == 3 || HttpUrl.shareState == 6) {//分享成功回调显示分享成功动画
                ShowPopWinowUtil.showSharePopWinow(this, HttpUrl.shareState, shareSuccessMsg);
                HttpUrl.shareState = 0;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Tears down everything the fragment started: row playback, the audio listeners and list,
        // the record timer, the recorder's data, the recordings directory, the loading dialog and
        // the dictation player. It then removes the self-repeating messages 2, 12 and 13, and also
        // 11.
        super.onDestroy();
        stopPlaying();
        releasePlayers();
        cancelCountDown();
        recordUtil.clearData();
        FileUtil.deleteDir(Constants.getRecordDir());
        loadingDialog.cancel();
        if (signPlayer != null) {
            signPlayer.release();
            signPlayer = null;
        }
        handler.removeMessages(11);
        handler.removeMessages(2);
        handler.removeMessages(13);
        handler.removeMessages(12);
    }

    /**
     * Acts only when playingPos is not -1: it tells detailAdapter to stop that row and stops the
     * shared PlayAudioListener.currentListener.
     */
    public void stopPlaying() {
        if (playingPos != -1) {
            detailAdapter.stopPlay(playingPos);
            if (PlayAudioListener.currentListener != null)
                PlayAudioListener.currentListener.stop();
        }
    }

    /**
     * Stops and forgets the shared current listener, detaches each listener's holder, empties the
     * listener list and audioList, then calls audioAdapter.g(). Any exception is logged so that
     * teardown continues.
     */
    private void releasePlayers() {
        try {
            if (PlayAudioListener.currentListener != null) {
                PlayAudioListener.currentListener.stop();
                PlayAudioListener.currentListener = null;
            }
            for (PlayAudioListener l : audioAdapter.getListeners()) {
                l.holder = null;
            }
            audioAdapter.getListeners().clear();
            audioList.clear();
            audioAdapter.g();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the record timer lazily with the current maxRecordTime and otherwise reuses it;
     * cancelCountDown sets it to null, so the first recording after a cancel gets a timer with the
     * current limit.
     */
    private void startCountDown() {
        if (recordTimer == null) {
            recordTimer = new MyCountDownTimer(maxRecordTime * 1000, 1000) {

                @Override
                public void onTick(long leftSecond) {
                    // Progress is elapsed whole seconds: with maxRecordTime 10 and 7000 ms left,
                    // it is 10 - 7 = 3.
                    ivRecord.setProgress(maxRecordTime - leftSecond / 1000);
                }

                @Override
                public void onFinish() {
                    // Reaching the limit stops recording just as a second tap would, and
                    // re-enables the play button.
                    stopRecord();
                    playButton.setEnabled(true);
                }
            };
        }
        recordTimer.start();
    }

    private void cancelCountDown() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    /**
     * Stops any row playback, marks recording as active, starts the timer and launches scoring of
     * the reference answer with 10000 as the timeout passed to recordStart.
     */
    private void startRecord() {
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stop();
        }
        PlayAudioListener.isRecording = true;
        startCountDown();//启动计时器
        String s = null;
        // Only the text before the first "/" is scored: an answer "colour/color" scores "colour".
        if (questionData.getData().getDatas().get(0).getAnswer().indexOf("/") != -1) {
            s = questionData.getData().getDatas().get(0).getAnswer()
                    .substring(0, questionData.getData().getDatas().get(0).getAnswer().indexOf("/"));
        } else
            s = questionData.getData().getDatas().get(0).getAnswer();
        startEvaluation(CoreType.en_word_score, s, (long) 10000);
        // The icons are swapped so that the button shows its stop state while recording.
        ivRecord.setIcon(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
    }

    private void stopRecord() {
        // The loading dialog stays up until the evaluation callback dismisses it; then recording
        // stops and the button and its progress are reset.
        loadingDialog.show();
        PlayAudioListener.isRecording = false;
        cancelCountDown();
        recordUtil.stopRecord();
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        recordProgress = 0;
        ivRecord.setProgress(recordProgress);
    }

    /**
     * Clears recording and playback state for a fresh question and deletes the recordings
     * directory; message 1004 runs this before reloading.
     */
    private void resetState() {
        cancelCountDown();
        if (recordPlayer.isPlaying()) {
            stopRecordPlayer();
        }
        PlayAudioListener.isQuestionPlaying = false;
        PlayAudioListener.isRecording = false;
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        recordProgress = 0;
        ivRecord.setProgress(recordProgress);
        releasePlayers();
        FileUtil.deleteDir(Constants.getRecordDir());
    }

    private void updateTimerLabel() {
        // Switches the label between the preparation and answer phases, with blue or green time
        // text; it does nothing until bindViews has found both labels.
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

    @OnClick(R.id.iv_record)
    void recordClick() {
        // A tap first pauses the prompt and, during preparation, ends preparation and starts the
        // answer timer, so the user can answer before the countdown runs out.
        if (playerManager.isPlaying()) { // 播放途中点击录音播放停止
            PlayAudioListener.isQuestionPlaying = false;
            playerManager.pause();
            playButton.setImageResource(R.drawable.paly);
        }
        if (preparing) { // 准备状态下点击录音则结束准备，开始计时
            preparing = false;
            updateTimerLabel();
            //计时器停止
            handler.removeMessages(13);
            recordTimerMessage = Message.obtain(handler, 12);
            recordTimerMessage.sendToTarget();
        }
        // Recording toggles only when recordUtil.isNullEngine() returns true. For memberType 0 it
        // also needs HttpUrl.freeCount to be non-zero, or showVipPopWinow is shown; any other
        // member type toggles without the count check.
        if (recordUtil.isNullEngine()) {
            if (HttpUrl.memberType == 0) {
                if (HttpUrl.freeCount != 0) {//需要判断次数，判断次数后开始录音
                    if (!recordUtil.isRecording()) {
                        // Play, next and the counter stay disabled until message 672 arrives after
                        // the evaluation.
                        playButton.setEnabled(false);
                        ivNext.setEnabled(false);
                        tvProblemNum.setEnabled(false);
                        startRecord();
                    } else {
                        playButton.setEnabled(true);
                        stopRecord();
                    }
                } else {
                    ShowPopWinowUtil.showVipPopWinow(this, HttpUrl.freeCount);
                }
            } else {
                if (!recordUtil.isRecording()) {
                    playButton.setEnabled(false);
                    ivNext.setEnabled(false);
                    tvProblemNum.setEnabled(false);
                    startRecord();
                } else {
                    playButton.setEnabled(true);
                    stopRecord();
                }
            }

        } else {
            showToast("测评引擎加载错误，请重试");
        }

    }

    private void playAudio(String url, float speed) {
        // Clears playError before starting, so an earlier failure does not block this attempt; new
        // failures arrive through the player callback's onError.
        playError = false;
        playerManager.play(url, speed);
    }

    private void resetProgress() {
        // Remaining time shows the full clip length after a reset.
        progressBar.setProgress(0);
        timeText.setText(formatTime(playerManager.getTimeLong()));
    }

    private boolean hasQuestionData() {
        // All three checks must pass before datas.get(0) is read; callers treat a false result as
        // a failed load.
        return ValidateUtil.a(questionData)
                && ValidateUtil.a(questionData.getData())
                && ValidateUtil.a(questionData.getData().getDatas());
    }

    private void updateProblemNum() {
        // Shows the 1-based position over the total, for example 3/10.
        String textString = currentIndex + "/" + totalCount;
        tvProblemNum.setText(textString);
    }

    private void initRecordProgress() {
        // Same unit as onTick's progress: whole seconds.
        ivRecord.setMaxProgress(maxRecordTime);
    }

    private void startProgressTimer() {
        // Starts the message 2 loop, which runs until onComplete, reloadQuestion or onDestroy
        // removes it.
        PlayAudioListener.isQuestionPlaying = true;
        progressMessage = Message.obtain(handler, 2);
        progressMessage.sendToTarget();
    }

    /**
     * Launches the engine with the params from recordUtil.recordToStart and handles its result.
     * Codes 3, 4 and 5 carry a score and code 1 an error string; every code then dismisses the
     * dialog, clears the running flag and posts 672.
     */
    private void startEvaluation(CoreType coreType, String text, long defaultTimeout) {
        MobclickAgent.onEvent(getContext(), "pte_post_count");
        CoreLaunchParam params = recordUtil.recordToStart(coreType, text);
        recordUtil.service.recordStart(getContext(), recordUtil.mEngine, defaultTimeout, params, new OnLaunchProcessListener() {
            @Override
            public void onBeforeLaunch(long start) {
            }

            @Override
            public void onRealTimeVolume(double vol) {
            }

            @Override
            public void onAfterLaunch(int code, JsonResult result, RecordFile recordFile) {
                switch (code) {
                    case 3:
                    case 4:
                    case 5:
                        if (HttpUrl.memberType == 1) {
                            MobclickAgent.onEvent(getContext(), "pte_vip_record");
                        } else {
                            MobclickAgent.onEvent(getContext(), "pte_vip_record");
                        }
                        MobclickAgent.onEvent(getContext(), "pte_record_count");
                        // A null phone list on the first word is treated as a recording too short
                        // to score; only with phones is the clip kept and uploaded.
                        wordScore = GsonUtil.fromJson(result.toString(), WordScore.class);
                        if (wordScore != null) {
                            ASQFragment.this.recordFile = recordFile;
                            if (wordScore.getResult().getDetails().get(0).getPhone() != null) {
                                // The scored clip replaces audioList; wavetime is divided by 1000
                                // to give whole seconds.
                                AudioData audioData = new AudioData(recordFile.getRecordFile().getPath(), (int) wordScore.getResult().getWavetime() / 1000);
                                audioList.clear();
                                audioList.add(audioData);
                                Message.obtain(handler, 1).sendToTarget();
                                String details = GsonUtil.toJson(wordScore.getResult().getDetails());
                                // Scores are sent scaled by 0.9 and truncated, so an overall of 85
                                // is sent as 76; the share texts use the same scaling.
                                UploadRecordUtil.postVoiceTest(Math.round(wordScore.getResult().getWavetime()), wordScore.getRecordId(),
                                        (int) (wordScore.getResult().getPron() * 0.9)
                                        , (int) (wordScore.getResult().getOverall() * 0.9), 0, questionData.getData().getDatas().get(0).getId(),
                                        wordScore.getAudioUrl(), details, requestTag, ASQFragment.this, 1);
                                //查询单词音标
                                OkGo.get(HttpUrl.wordPhoneticUrl)
                                        .tag(requestTag)
                                        .params("word", text)
                                        .execute(new NetCallback<WordPhonetic>(ASQFragment.this) {
                                            @Override
                                            public void onCallResponse(WordPhonetic response) {
                                                handlePhonetic((WordPhonetic) response);
                                            }

                                            @Override
                                            public void onAfter() {
                                                recordTimerMessage = Message.obtain(handler, 671);//评测完显示分数分析的情况
                                                recordTimerMessage.sendToTarget();
                                            }

                                            @Override
                                            public void onCallError(int errorCode, String msg, Call call, Exception e) {

                                            }

                                            protected void handlePhonetic(WordPhonetic data) {
                                                wordPhonetic = data;
                                            }
                                        });
                                // Each of these tip ids from the engine's info selects its own
                                // retry toast; any other id shows no toast.
                                if (wordScore.getResult().getInfo().getTipId() == 10001 || wordScore.getResult().getInfo().getTipId() == 10002 || wordScore.getResult().getInfo().getTipId() == 10003) {
                                    showToast("本次录音不完整，请重新尝试录制");
                                } else if (wordScore.getResult().getInfo().getTipId() == 10000) {
                                    showToast("未检测到声音，请重新尝试录制");
                                } else if (wordScore.getResult().getInfo().getTipId() == 10004) {
                                    showToast("本次录音声音较小，建议离麦克风位置近一点后尝试");
                                } else if (wordScore.getResult().getInfo().getTipId() == 10005) {
                                    showToast("本次录音声音嘈杂，建议离麦克风位置远一点后尝试");
                                }
                            } else {
                                showToast("录音时长太短，请重新录音");
                            }
                        } else {
                            showToast("评分数据异常，请重试");
                        }
                        break;
                    case 1:
                        // On code 1 the error string is matched against two known messages to pick
                        // a toast, and 6677 then ends the recording.
                        wordScore = GsonUtil.fromJson(result.toString(), WordScore.class);
                        if (wordScore.getError().equals("unauthorized: record concurrency is full")) {
                            showToast("抱歉由于当前测评人数较多,请稍后尝试");
                            MobclickAgent.onEvent(getContext(), "pte_request_record");
                        } else if (wordScore.getError().equals("NetWork abnormal")) {
                            showToast("您当前的网络不稳定，请检查网络后重新尝试");
                        } else
                            showToast(wordScore.getError() + "录音时出现问题，请重新试一下");
                        recordTimerMessage = Message.obtain(handler, 6677);
                        recordTimerMessage.sendToTarget();
                        break;
                    default:
                        break;
                }
                loadingDialog.dismiss();
                recordUtil.setRunning(false);
                recordTimerMessage = Message.obtain(handler, 672);
                recordTimerMessage.sendToTarget();
            }

            @Override
            public void onError(int errorCode, ErrorCode.ErrorMsg errorMsg) {
                if (errorCode == 41030) {
                    showToast("抱歉由于当前测评人数较多,请稍后尝试");
                    MobclickAgent.onEvent(getContext(), "pte_request_record");
                }
                Log.i("BaseOralAudioFragment", "onError: " + errorMsg + errorCode);
                recordTimerMessage = Message.obtain(handler, 672);
                recordTimerMessage.sendToTarget();
                recordUtil.setRunning(false);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Built once in initView; stopRecord shows it, and the evaluation and voice list callbacks
     * dismiss it.
     */
    private LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(getActivity())
                .a("Loading.....")
                .a(true)
                .b(true)
                .a();
    }

    /**
     * Shows a full-screen share sheet with three targets and a back area. Each share text carries
     * the 0.9-scaled overall when wordScore is set and a generic line otherwise, and each link is
     * WxShareUtil.shareUrl followed by voiceId.
     */
    public void showSharePopup(View v, final BaseCompatFragment fragment) {
        View viewParent = LayoutInflater.from(getContext()).inflate(R.layout.activity_main, null);
        final PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style03, null);
        popupWindow.setContentView(layout);
        // 0x33000000 is black with alpha 0x33, a light dim behind the sheet.
        ColorDrawable dw = new ColorDrawable(0x33000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(viewParent);
        ImageView share_url = layout.findViewById(R.id.test_share_url);
        ImageView share_app = layout.findViewById(R.id.test_share_app);
        ImageView share_link = layout.findViewById(R.id.test_share_link);//复制分享链接
        share_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(WxShareUtil.shareUrl + voiceId);
                showToast(sentToFriendsMsg);
                popupWindow.dismiss();
            }
        });
        RelativeLayout share_back = layout.findViewById(R.id.test_share_back);
        share_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        share_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareFlag = 1;//分享成功接口回调标记
                if (wordScore == null)
                    WxShareUtil.shareUrl(fragment.getActivity(), "我的ASQ测评结果已完成\n快来示例英语中挑战新纪录！", "", WxShareUtil.shareUrl + voiceId, 2, R.drawable.asq_h5);
                else
                    WxShareUtil.shareUrl(fragment.getActivity(), "我的ASQ测评结果：" + (int) (wordScore.getResult().getOverall() * 0.9) + "\n快来示例英语中挑战新纪录！", "", WxShareUtil.shareUrl + voiceId, 2, R.drawable.asq_h5);
                popupWindow.dismiss();
            }
        });
        share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.shareFlag = 1;//分享成功接口回调标记
                // When WxShareUtil.isWxInstall is false, the link share with type 1 is used
                // instead of shareAppTest. When it is true, a voiceId of -1 stops with a toast and
                // leaves the popup open.
                if (WxShareUtil.isWxInstall(fragment.getActivity())) {
                    if (voiceId == -1) {//noteID错误显示
                        showToast("数据上传失败，请重试");
                        return;
                    } else {
                        if (wordScore == null)
                            WxShareUtil.shareAppTest(fragment, voiceId, "ASQ", "我的ASQ测评结果已完成", "");
                        else
                            WxShareUtil.shareAppTest(fragment, voiceId, "ASQ", "我的ASQ测评结果：" + (int) (wordScore.getResult().getOverall() * 0.9), "");
                        popupWindow.dismiss();
                    }
                } else {
                    if (wordScore == null)
                        WxShareUtil.shareUrl((fragment).getActivity(), "我的ASQ测评结果已完成\n快来示例英语中挑战新纪录！", "", WxShareUtil.shareUrl + voiceId, 1, R.drawable.asq_h5);
                    else
                        WxShareUtil.shareUrl((fragment).getActivity(), "我的ASQ测评结果：" + (int) (wordScore.getResult().getOverall() * 0.9) + "\n快来示例英语中挑战新纪录！", "", WxShareUtil.shareUrl + voiceId, 1, R.drawable.asq_h5);
                    popupWindow.dismiss();
                }
            }
        });

    }

    /**
     * Puts the getUserImg list from the voice list response into the horizontal list, with a new
     * adapter on each call.
     */
    private void setupDictAdapter(List<String> list) {
        PracticeHScrollRvAdapter adapter = new PracticeHScrollRvAdapter(this, list);
        hrvRecycler.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Taps from the header and the rows arrive here by view id; pos is the row position for
        // row-level actions such as delete and like.
        switch (view.getId()) {
            case R.id.asq_review://点评按钮
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.reviewTitle, HttpUrl.reviewContent);
                break;
            case R.id.asq_share://分享公共部分
                // The share id comes from UploadRecordUtil.shareId, which the question load,
                // bindViews or the upload path may have set.
                voiceId = UploadRecordUtil.shareId;
                showSharePopup(view, this);
                break;
            case R.id.delete_voice:
                ShowPopWinowUtil.showChooseDialog0(this, "是否隐藏我的录音", "确   认", "取   消", pos);
                break;
            case R.id.iv_answer:
                // The answer button toggles one of three views: the fresh score panel when the
                // last evaluation produced phones, the stored earlier answer when the question
                // carries one, and otherwise only the reference answer text.
                if (!loadFailed) {
                    if (playerManager.isPlaying()) { // 点击答案时暂停播放
                        PlayAudioListener.isQuestionPlaying = false;
                        playerManager.pause();
                        if (playButton != null)
                            playButton.setImageResource(R.drawable.paly);
                    }
                    if (wordScore != null && wordScore.getResult().getDetails().get(0).getPhone() != null) { // 评测过了显示结果
                        // The visibility of wordText decides whether this tap hides or shows the
                        // panel.
                        if (wordText.getVisibility() == View.VISIBLE) {
                            wordText.setVisibility(View.GONE);
                            messageText.setVisibility(View.GONE);
                            wordYb.setVisibility(View.GONE);
                            wordWyb.setVisibility(View.GONE);
                            wordContent.setVisibility(View.GONE);
                            wordCl.setVisibility(View.GONE);
                            wordByb.setVisibility(View.GONE);
                            wordBcl.setVisibility(View.GONE);
                            signPlayButton.setVisibility(View.GONE);
                        } else {
                            wordCl.setText("对比：");
                            if (hasDictAudio)
                                signPlayButton.setVisibility(View.VISIBLE);
                            else
                                signPlayButton.setVisibility(View.GONE);
                            messageText.setVisibility(View.VISIBLE);
                            wordCl.setVisibility(View.VISIBLE);
                            wordContent.setVisibility(View.VISIBLE);
                            wordText.setVisibility(View.VISIBLE);
                            wordWyb.setVisibility(View.VISIBLE);
                            wordYb.setVisibility(View.VISIBLE);
                            wordByb.setVisibility(View.VISIBLE);
                            wordBcl.setVisibility(View.VISIBLE);
                        }
                    } else if (questionData.getData().getDatas().get(0).getVoiceDomain() != null) { // 处理显示之前答案
                        // In this branch the visibility of wordCl decides the toggle.
                        if (wordCl.getVisibility() == View.VISIBLE) {
                            wordText.setVisibility(View.GONE);
                            messageText.setVisibility(View.GONE);
                            wordYb.setVisibility(View.GONE);
                            wordWyb.setVisibility(View.GONE);
                            wordContent.setVisibility(View.GONE);
                            wordCl.setVisibility(View.GONE);
                            wordByb.setVisibility(View.GONE);
                            wordBcl.setVisibility(View.GONE);
                            signPlayButton.setVisibility(View.GONE);
                        } else {
                            wordCl.setText("对比：");
                            if (hasDictAudio)
                                signPlayButton.setVisibility(View.VISIBLE);
                            else
                                signPlayButton.setVisibility(View.GONE);
                            messageText.setVisibility(View.VISIBLE);
                            wordCl.setVisibility(View.VISIBLE);
                            wordContent.setVisibility(View.VISIBLE);
                            wordText.setVisibility(View.VISIBLE);
                            wordWyb.setVisibility(View.VISIBLE);
                            wordYb.setVisibility(View.VISIBLE);
                            wordByb.setVisibility(View.VISIBLE);
                            wordBcl.setVisibility(View.VISIBLE);
                        }
                    } else { // 显示原答案
                        // The reference text toggles between VISIBLE and INVISIBLE, so it keeps
                        // its space in the layout.
                        wordText.setText("" + questionData.getData().getDatas().get(0).getAnswer());
                        if (wordText.getVisibility() == View.VISIBLE) {
                            wordText.setVisibility(View.INVISIBLE);
                        } else {
                            wordText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case R.id.iv_audio_play: // 暂停、播放按钮
                if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
                    PlayAudioListener.currentListener.stop();
                }
                // While loadFailed is set, a tap reloads. After a playback error it retries the
                // audio path, or reloads if hasQuestionData rejects the data. During preparation
                // it ends preparation and starts both the prompt and the answer timer; otherwise
                // it pauses or resumes.
                if (!loadFailed) {
                    if (!playError) {
                        if (preparing) { // 准备状态下点击播放：结束准备，开始播放并计时
                            preparing = false;
                            updateTimerLabel();
                            if (playButton != null)
                                playButton.setImageResource(R.drawable.stop);
                            playerManager.startPlay();
                            PlayAudioListener.isQuestionPlaying = true;//已播放状态
                            startProgressTimer();
                            //计时器停止
                            handler.removeMessages(13);
                            recordTimerMessage = Message.obtain(handler, 12);
                            recordTimerMessage.sendToTarget();

                        } else {
                            if (playerManager.isPlaying()) { // 播放途中点击播放按钮暂停播放
                                PlayAudioListener.isQuestionPlaying = false;
                                playerManager.pause();
                                if (playButton != null)
                                    playButton.setImageResource(R.drawable.paly);
                            } else { // 暂停状态下点击播放按钮继续播放
                                PlayAudioListener.isQuestionPlaying = true;
                                playerManager.resume();
                                if (playButton != null)
                                    playButton.setImageResource(R.drawable.stop);
                                // onComplete removed the progress messages, so after a finished
                                // play they are restarted once here.
                                if (playCompleted) {
                                    startProgressTimer();
                                    playCompleted = false;
                                }
                            }
                        }
                    } else {
                        if (hasQuestionData()) {
                            playAudioPath(questionData.getData().getDatas().get(0).getAudioPath());
                        } else {// 题目加载错误时重新加载
                            reloadQuestion();
                        }
                    }
                } else {//重新加载本题数据
                    reloadQuestion();
                }
                break;
            case R.id.sign_play: // 听写
                signPlayer.start();
                break;
            case R.id.tv_speed:
                // Cycles the speed by the label text: x0.8 → x1.0 → x1.2 → x1.5 → x0.8. A label
                // outside that set leaves playSpeed unchanged.
                String sp = speedText.getText().toString();
                switch (sp) {
                    case "x0.8":
                        playSpeed = 1.0f;
                        speedText.setText("x1.0");
                        break;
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
                    default:
                }
                // A playing prompt changes speed in place. During preparation, with nothing
                // playing yet, the audio is loaded again at the new speed; otherwise the player's
                // speed is changed.
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(playSpeed);
                } else {
                    if (preparing) {
                        if (questionData.getData() != null && questionData.getData().getDatas() != null
                                && questionData.getData().getDatas().size() > 0) {
                            playAudio(questionData.getData().getDatas().get(0).getAudioPath(), playSpeed);
                        }
                    } else playerManager.changeplayerSpeed(playSpeed);
                }
                break;
            case R.id.voice_like://练习参考答案点赞(赞)
                likeVoice(detailAdapter.h().get(pos).getId(), pos);
                break;
            default:
                break;
        }
    }

    private void hideVoice(int id, final int p) {
        // Asks the server to hide the recording; on code 0 it calls detailAdapter.f(p) for that
        // position, other codes show a failure toast, and request errors are ignored.
        OkGo.get(HttpUrl.voiceHideUrl)
                .tag(requestTag)
                .params("voiceId", id)
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    public void onCallResponse(BaseData response) {
                        handleBase((BaseData) response);
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onCallError(int errorCode, String msg, Call call, Exception e) {

                    }

                    protected void handleBase(BaseData data) {
                        if (data.getCode() == 0) {
                            detailAdapter.f(p);
                        } else {
                            showToast("修改失败");
                        }
                    }
                });
    }

    @Override
    public void a(LoadMoreContainer loadMoreContainer) {
        // The first call after loadMoreCount was reset only counts; each later call requests the
        // next page.
        if (loadMoreCount == 0) {
            loadMoreCount++;
        } else {
            loadVoiceList();
        }
    }

    private List<VoiceListData.DataBean.VoiceDomainListBean> buildVoiceList() {
        // Builds the list that seeds detailAdapter while it is empty: a placeholder bean first,
        // then any recordings already held in voiceListData.
        List<VoiceListData.DataBean.VoiceDomainListBean> dataList = new ArrayList<>();
        if (detailAdapter.h().size() <= 10) {//列表不超过10项时加入一个空的占位项
            VoiceListData.DataBean.VoiceDomainListBean tempBean = new VoiceListData.DataBean.VoiceDomainListBean();
            dataList.add(tempBean);
        }
        if (ValidateUtil.a(voiceListData)) {
            dataList.addAll(voiceListData.getData().getVoiceDomainList());
        }
        return dataList;
    }

    private void setupRecycler(boolean reload) {
        // Finds the inner RecyclerView through the fixed child chain RelativeLayout,
        // PtrClassicFrameLayout, LoadMoreRecycleViewContainer. If asqRv's first child is not a
        // RelativeLayout, nothing happens.
        if (asqRv.getChildAt(0) instanceof RelativeLayout) {
            final PtrClassicFrameLayout ptrClassicFrameLayout = (PtrClassicFrameLayout)
                    ((RelativeLayout) asqRv.getChildAt(0)).getChildAt(0);
            final LoadMoreRecycleViewContainer loadMoreRecycleViewContainer =
                    (LoadMoreRecycleViewContainer) ptrClassicFrameLayout.getChildAt(0);
            final RecyclerView recyclerView = (RecyclerView) loadMoreRecycleViewContainer.getChildAt(0);
            recyclerView.a(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // A scroll listener is attached on each call; it stops the playing row once
                    // the row leaves the range from firstVisiblePos to lastVisiblePos, for example
                    // playingPos 2 while rows 5 to 9 are visible.
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager l = (LinearLayoutManager) recyclerView.getLayoutManager();
                    firstVisiblePos = l.p();
                    lastVisiblePos = l.r();
                    if (playingPos != -1) {
                        if (playingPos < firstVisiblePos || playingPos > lastVisiblePos) {
                            detailAdapter.stopPlay(playingPos);
                            PlayAudioListener.currentListener.stop();
                        }
                    }
                }
            });
            //layout加载完成后会对RecyclerView数据进行绑定
            if (!isReady)
                bindViews(reload, recyclerView);
            else
                recyclerView.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The layout listener removes itself after running, so each
                                // setupRecycler call binds the header once.
                                bindViews(reload, recyclerView);
                                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
        }
    }

    /**
     * Connects the header to the loaded question. The first call looks up the header widgets in
     * the first child view and starts the preparation countdown. Calls with reload set configure
     * everything for a fresh question; every call refreshes the practice count, the seek bar, the
     * player callbacks and any stored earlier answer.
     */
    private void bindViews(boolean reload, RecyclerView recyclerView) {
        // progressBar serves as the bound-once marker: it is null only before the first lookup.
        if (progressBar == null) {
            LinearLayout header = (LinearLayout) recyclerView.getLayoutManager().i(0);
            progressBar = header.findViewById(R.id.sb_progress);
            playButton = header.findViewById(R.id.iv_audio_play);
            timeText = header.findViewById(R.id.tv_start);
            listRecycler = header.findViewById(R.id.rv_list);
            answerButton = header.findViewById(R.id.iv_answer);
            wordText = header.findViewById(R.id.asq_word_tv);
            scoreIcon = header.findViewById(R.id.asq_word_score);
            wordBcl = header.findViewById(R.id.asq_word_bcl);
            wordByb = header.findViewById(R.id.asq_word_byb);
            signPlayButton = header.findViewById(R.id.sign_play);
            wordCl = header.findViewById(R.id.asq_word_cl);
            wordYb = header.findViewById(R.id.asq_word_yb);
            messageText = header.findViewById(R.id.asq_message);
            speedText = header.findViewById(R.id.tv_speed);
            wordContent = header.findViewById(R.id.asq_word_content);
            wordWyb = header.findViewById(R.id.asq_word_wyb);
            shareButton = header.findViewById(R.id.asq_share);
            reviewButton = header.findViewById(R.id.asq_review);
            clButton = header.findViewById(R.id.asq_cl);
            recordTimeText = header.findViewById(R.id.tv_record_time);
            surTimeText = header.findViewById(R.id.tv_sur_time);
            surTypeText = header.findViewById(R.id.tv_sur_type);
            completeNumText = header.findViewById(R.id.complete_num);
            hrvRecycler = header.findViewById(R.id.asq_hrv);
            listRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            listRecycler.setAdapter(audioAdapter);
            cl2Text = header.findViewById(R.id.asq_cl2);
            userIcon = header.findViewById(R.id.usericon);

            GlideUtil.loadUrl(HttpUrl.avatarUrl, userIcon);
            updateTimerLabel();
            // Message 13 reads prepareCountdown when it is handled, so the value set from
            // getAudioPlayAfter further down is the one it counts from.
            prepareMessage = Message.obtain(handler, 13);
            prepareMessage.sendToTarget();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.b(LinearLayoutManager.HORIZONTAL);
            hrvRecycler.setLayoutManager(linearLayoutManager);
        }
        if (audioList.size() != 0) {
            audioAdapter.a(audioList);
        }
        if (reload) {
            initRecordProgress();
            speedText.setText("x" + playSpeed);
            // The dictation audio is prepared in advance so that the sign_play button can start it
            // directly.
            if (!TextUtils.isEmpty(questionData.getData().getDatas().get(0).getDictAudio())) {
                prepareDictAudio(questionData.getData().getDatas().get(0).getDictAudio());//听写提前加载
                hasDictAudio = true;
            } else {
                hasDictAudio = false;
                signPlayButton.setVisibility(View.GONE);
            }
            if (voiceListData != null && voiceListData.getData() != null
                    && voiceListData.getData().getUserImg() != null) {
                if (completeNumText != null) {
                    completeNumText.setVisibility(View.VISIBLE);
                    hrvRecycler.setVisibility(View.VISIBLE);
                }
                // The count comes from the last voice list response; 12 gives the
                // practised-12-times line.
                completeNumText.setText("这道题已被练习过" + voiceListData.getData().getCount() + "次");
                setupDictAdapter(voiceListData.getData().getUserImg());
            } else {
                if (completeNumText != null) {
                    completeNumText.setVisibility(View.GONE);
                    hrvRecycler.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(questionData.getData().getDatas().get(0).getPhonetic())) {
                wordByb.setText(questionData.getData().getDatas().get(0).getPhonetic());
            } else  wordByb.setText("/ /");
            if (recordTimeText != null)
                recordTimeText.setText(String.valueOf(maxRecordTime));
            if (questionData != null) {
                // Loads the prompt at the current speed; message 13 starts playback once the
                // countdown set here from getAudioPlayAfter drops below 0.
                playAudio(questionData.getData().getDatas().get(0).getAudioPath(), playSpeed);
                prepareCountdown = questionData.getData().getDatas().get(0).getAudioPlayAfter();
            }
        } else {
            if (voiceListData != null && voiceListData.getData() != null
                    && voiceListData.getData().getUserImg() != null) {
                if (completeNumText != null) {
                    completeNumText.setVisibility(View.VISIBLE);
                    hrvRecycler.setVisibility(View.VISIBLE);
                }
                completeNumText.setText("这道题已被练习过" + voiceListData.getData().getCount() + "次");
                setupDictAdapter(voiceListData.getData().getUserImg());
            } else {
                if (completeNumText != null) {
                    completeNumText.setVisibility(View.GONE);
                    hrvRecycler.setVisibility(View.GONE);
                }
            }
        }
        ivRecord.setIcon(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        ivRecord.setStateFlags(true, false);
        // Dragging shows the time left from the drag position; releasing seeks the player to it
        // and shows the same value.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                timeText.setText(formatTime(playerManager.getTimeLong() - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                playerManager.playToOffset(progress);
                timeText.setText(formatTime(playerManager.getTimeLong() - progress));
            }
        });
        // Replaces the player's callback on every bind.
        playerManager.setCallback(new PlayerManager.PlayCallback() {

            @Override
            public void onStop() {

            }

            @Override
            public void onPrepared() {
                // The seek bar's maximum is the clip length, so seek progress and the
                // remaining-time text use the same unit.
                progressBar.setMax(playerManager.getTimeLong());
                timeText.setText(formatTime(playerManager.getTimeLong()));
                hideLoading();
            }

            @Override
            public void onComplete() {
                // Ends the progress loop and resets the display; playCompleted lets the next play
                // tap restart that loop.
                handler.removeMessages(2);
                PlayAudioListener.isQuestionPlaying = false;//音频播放状态
                playButton.setImageResource(R.drawable.paly);
                progressBar.setProgress(0);
                timeText.setText(formatTime(0));
                updateTimerLabel();//恢复可播放状态
                playCompleted = true;//播放完成状态
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                // From now on, play taps reload the prompt audio instead of pausing or resuming.
                playError = true;//播放音频错误标识
            }
        });
        // Renders the stored earlier answer. voiceDomain.getWords() is parsed after being wrapped
        // as {"words": ...} into ASQDetailList, then coloured the same way as in message 671;
        // words without phones add only their slashes.
        if (questionData.getData().getDatas().get(0).getVoiceDomain() != null) {
            final AnswerShortQuestionData.DataBean.DatasBean.VoiceDomainBean voiceDomain =
                    questionData.getData().getDatas().get(0).getVoiceDomain();
            UploadRecordUtil.shareId = voiceDomain.getId();
            if (voiceDomain.getOverall() > ScoreArea.scoreAreaThree) {
                wordContent.setText(R.string.keep_up_the_good);
            } else if (voiceDomain.getOverall() > ScoreArea.scoreAreaTwo) {
                wordContent.setText(R.string.not_very_accurate);
            } else {
                wordContent.setText(R.string.a_little_bad);
            }
            Spannable spText;
            SpannableStringBuilder ssbCorrect = new SpannableStringBuilder();
            SpannableStringBuilder ssbWrong = new SpannableStringBuilder();
            EnScoreMap enScoreMap = new EnScoreMap();
            ASQDetailList result = GsonUtil.fromJson("{\"words\":" + voiceDomain.getWords() + "}", ASQDetailList.class);
            for (int i = 0; i < result.getWords().size(); i++) {
                ASQDetailList.WordsBean wordsBean = result.getWords().get(i);
                spText = Spannable.Factory.getInstance().newSpannable("/");
                ssbCorrect.append(spText);
                if (wordsBean.getPhone() != null) {
                    for (int j = 0; j < wordsBean.getPhone().size(); j++) {
                        ASQDetailList.WordsBean.PhoneBean phoneBean = wordsBean.getPhone().get(j);
                        spText = Spannable.Factory.getInstance().newSpannable(enScoreMap.get(phoneBean.getCharX()));
                        if (phoneBean.getScore() > ScoreArea.scoreAreaThree) {
                            spText.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.greenColor)), 0, spText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (phoneBean.getScore() > ScoreArea.scoreAreaTwo) {
                            spText.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.grayColor)), 0, spText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spText.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.redColor)), 0, spText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            Spannable spannableText1 = Spannable.Factory.getInstance().newSpannable(enScoreMap.get(phoneBean.getCharX()));
                            spannableText1.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, spText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssbWrong.append(Spannable.Factory.getInstance().newSpannable("<"));
                            ssbWrong.append(spannableText1);
                            ssbWrong.append(Spannable.Factory.getInstance().newSpannable(">、"));
                        }
                        ssbCorrect.append(spText);
                    }
                }
                spText = Spannable.Factory.getInstance().newSpannable("/ ");
                ssbCorrect.append(spText);
            }
            if (ssbWrong.length() > 1) {
                ssbWrong.delete(ssbWrong.length() - 1, ssbWrong.length());
                spText = Spannable.Factory.getInstance().newSpannable(".");
                ssbWrong.append(spText);
            }
            wordYb.setText(ssbCorrect);
            wordWyb.setText(ssbWrong);
            String text0;
            // As in startRecord, only the text before the first "/" is shown.
            if (questionData.getData().getDatas().get(0).getAnswer().indexOf("/") != -1) {
                text0 = questionData.getData().getDatas().get(0).getAnswer()
                        .substring(0, questionData.getData().getDatas().get(0).getAnswer().indexOf("/"));
            } else
                text0 = questionData.getData().getDatas().get(0).getAnswer();
            shareButton.setVisibility(View.VISIBLE);
            reviewButton.setVisibility(View.VISIBLE);
            wordText.setText(text0);
            scoreIcon.setVisibility(View.VISIBLE);
            // Same cut-off of 50 as a fresh evaluation.
            if (voiceDomain.getOverall() > 50)
                scoreIcon.setImageResource(R.drawable.right);
            else scoreIcon.setImageResource(R.drawable.wrong);
        }
    }

    /**
     * Requests one page of 10 recordings for postId and merges it into the list. By Java
     * precedence the condition below reads (pageNo == 1 && size < 10) || pageNo != 1, so on page 1
     * nothing is requested once detailAdapter.h() holds 10 or more items.
     */
    private void loadVoiceList() {
        if (postId == 0) {
            return;
        }
        if (pageNo == 1 && detailAdapter.h().size() < 10 || pageNo != 1) {
            if (answerId != null)
                OkGo.get(HttpUrl.voiceListUrl)
                        .tag(requestTag)
                        .params("postId", postId)
                        .params("page", pageNo)
                        .params("perPage", 10)//每页显示条数
                        .execute(new NetCallback<VoiceListData>(this) {
                            @Override
                            public void onCallResponse(VoiceListData response) {
                                handleVoiceList((VoiceListData) response);
                            }

                            @Override
                            public void onAfter() {

                            }

                            @Override
                            public void onCallError(int errorCode, String msg, Call call, Exception e) {
                                loadingDialog.dismiss();
                            }

                            protected void handleVoiceList(VoiceListData data) {
                                if (data != null) {
                                    voiceListData = data;
                                    // On page 1, a page with recordings goes to detailAdapter.a
                                    // and shows the practice count; an empty page whose count is 0
                                    // hides the count and image list.
                                    if (pageNo == 1) {
                                        if (ValidateUtil.a(data.getData().getVoiceDomainList())) {
                                            if (completeNumText != null) {
                                                completeNumText.setVisibility(View.VISIBLE);
                                                hrvRecycler.setVisibility(View.VISIBLE);
                                            }
                                            detailAdapter.a(voiceListData.getData().getVoiceDomainList());
                                        } else {
                                            if (data.getData().getCount() == 0) {
                                                completeNumText.setVisibility(View.INVISIBLE);
                                                hrvRecycler.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    } else {
                                        if (ValidateUtil.a(data.getData().getVoiceDomainList())) {
                                            detailAdapter.a(data.getData().getVoiceDomainList());
                                        }
                                    }
                                    // Page 1 rebinds as for a fresh question (reload true); later
                                    // pages only refresh the count area.
                                    if (pageNo == 1) {
                                        setupRecycler(true);
                                    } else {
                                        setupRecycler(false);
                                    }
                                    // pageNo advances only after a page with recordings, and
                                    // asqRv.a gets true or false as its second argument depending
                                    // on whether this page had any.
                                    if (ValidateUtil.a(data.getData().getVoiceDomainList())) {
                                        pageNo++;
                                        if (asqRv != null)
                                            asqRv.a(false, true);

                                    } else {
                                        if (asqRv != null)
                                            asqRv.a(false, false);
                                    }
                                    // Rows from index 1 onward that have an audio path get an
                                    // AudioData through onAudioDownloaded; index 0 is skipped.
                                    if (ValidateUtil.a(data.getData().getVoiceDomainList())) {
                                        for (int i = 1; i < detailAdapter.h().size(); i++) {
                                            if (detailAdapter.h().get(i).getAudioPath() != null)
                                                onAudioDownloaded(detailAdapter.h().get(i).getAudioPath(), i);
                                        }
                                    }
                                }
                                loadingDialog.dismiss();
                            }
                        });

            else
                OkGo.get(HttpUrl.voiceListUrl)
                        .tag(requestTag)
                        .params("postId", postId)
                        .params("page", pageNo)
                        .params("perPage", 10)//每页显示条数
                        .execute(new NetCallback<VoiceListData>(this) {
                            @Override
                            public void onCallResponse(VoiceListData response) {
                                handleVoiceList((VoiceListData) response);
                            }

                            @Override
                            public void onAfter() {

                            }

                            @Override
                            public void onCallError(int errorCode, String msg, Call call, Exception e) {
                                loadingDialog.dismiss();
                            }

                            protected void handleVoiceList(VoiceListData data) {
                                if (data != null) {
                                    voiceListData = data;
                                    if (pageNo == 1) {
                                        if (ValidateUtil.a(data.getData().getVoiceDomainList())) {
                                            if (completeNumText != null) {
                                                completeNumText.setVisibility(View.VISIBLE);
                                                hrvRecycler.setVisibility(View.VISIBLE);
                                            }
                                            detailAdapter.a(voiceListData.getData().getVoiceDomainList());
                                        } else {
                                            if (data.getData().getCount() == 0 && completeNumText != null) {
                                                completeNumText.setVisibility(View.INVISIBLE);
                                                hrvRecycler.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    } else {
                                        if (ValidateUtil.a(data.getData().getVoiceDomainList())) {
                                            detailAdapter.a(data.getData().getVoiceDomainList());
                                        }
                                    }
                                    if (pageNo == 1) {
                                        setupRecycler(true);
                                    } else {
                                        setupRecycler(false);
                                    }
                                    if (ValidateUtil.a(data.getData().getVoiceDomainList())) {
                                        pageNo++;
                                        if (asqRv != null)
                                            asqRv.a(false, true);

                                    } else {
                                        if (asqRv != null)
                                            asqRv.a(false, false);
                                    }
                                    if (ValidateUtil.a(data.getData().getVoiceDomainList())) {
                                        for (int i = 1; i < detailAdapter.h().size(); i++) {
                                            if (detailAdapter.h().get(i).getAudioPath() != null)
                                                onAudioDownloaded(detailAdapter.h().get(i).getAudioPath(), i);
                                        }
                                    }
                                }
                                loadingDialog.dismiss();
                            }
                        });

        }
        // On page 1, calls f(i) and then f() on detailAdapter for each index from the last down to
        // 11; with 15 items that is 14, 13, 12 and 11. This runs as soon as the request is queued,
        // before its response arrives.
        if (pageNo == 1) {
            if (detailAdapter.h().size() > 11) {
                for (int i = detailAdapter.h().size() - 1; i >= 11; i--) {
                    detailAdapter.f(i);
                    detailAdapter.f();
                }
            }
        }
    }

    /**
     * Sends a like toggle for the recording. On code 0 it stores data.getData() as the row's like
     * state and moves the count by -1 when that value is 0 and by +1 otherwise, so 4 becomes 5 on
     * a like; the row is updated only while position lies inside detailAdapter.h().
     */
    private void likeVoice(int id, final int position) {
        OkGo.get(HttpUrl.voiceLikeUrl)
                .tag(requestTag)
                .params("voiceId", id)
                .execute(new NetCallback<VoiceLikeData>(this) {
                    @Override
                    public void onCallResponse(VoiceLikeData response) {
                        handleLike((VoiceLikeData) response);
                    }

                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onCallError(int errorCode, String msg, Call call, Exception e) {
                    }

                    protected void handleLike(VoiceLikeData data) {
                        if (data.getCode() == 0) {
                            if (detailAdapter.h() != null && detailAdapter.h().size() > position) {
                                detailAdapter.g(position).setIsLike(data.getData());
                                if (data.getData() == 0) {
                                    detailAdapter.g(position).setLikeCount(detailAdapter.g(position).getLikeCount() - 1);
                                } else {
                                    detailAdapter.g(position).setLikeCount(detailAdapter.g(position).getLikeCount() + 1);
                                }
                            }
                            detailAdapter.f();
                        }
                    }
                });
    }

    /**
     * Wraps a recording's download URL in an AudioData for row position; a null URL or one without
     * "/" is ignored. When voiceListData holds no recordings, it only hides the loading indicator.
     */
    private void onAudioDownloaded(String downloadUrl,
                                   int position) {
        if (downloadUrl == null || downloadUrl.lastIndexOf("/") == -1) {
            return;
        }
        AudioData audioData = new AudioData();
        audioData.setDownLoadUrl(downloadUrl);

        if (voiceListData != null && voiceListData.getData() != null && voiceListData.getData().getVoiceDomainList() != null
                && voiceListData.getData().getVoiceDomainList().size() != 0) {
            if (detailAdapter.h().size() > position) {
                detailAdapter.h().get(position).setAudioData(audioData);
                detailAdapter.f();
                // flag marks a row with no audio data; 1736 is sent only when the last row is
                // reached with no such row before it, for example size 4 with rows 1 to 3 all set.
                boolean flag = false;
                for (int i = 1; i < detailAdapter.h().size(); i++)
                    if (detailAdapter.g(i).getAudioData() != null) { // 全部条目都有音频数据后通知刷新
                        if (i == detailAdapter.h().size() - 1 && !flag) {
                            handler.sendEmptyMessage(1736);
                        }
                    } else {
                        flag = true;
                    }
            }
        } else {
            hideLoading();
        }
    }

    private void prepareDictAudio(String url) {
        // Replaces the dictation player: the old one is released, the URL set and the new player
        // prepared asynchronously on the music stream. A failing setDataSource is only logged, and
        // preparation is still started.
        if (signPlayer != null) {
            signPlayer.release();
        }
        signPlayer = new MediaPlayer();
        try {
            signPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        signPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        signPlayer.prepareAsync();
    }


}
