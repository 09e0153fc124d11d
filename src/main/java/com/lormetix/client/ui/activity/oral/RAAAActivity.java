/*
 * Runs one timed read-aloud practice screen. It loads a passage question from the server by id or
 * by page number, counts down a preparation time and then an answer timer, and streams the user's
 * microphone audio over a websocket to a speech-scoring service. The returned fluency,
 * pronunciation and overall scores appear as bars, and a per-word coloured transcript can be shown
 * in place of the passage. Almost every UI change goes through handleMessage, keyed by the message
 * codes that network callbacks, timers and the websocket thread post to the shared handler.
 * Tapping a word opens a popup that looks up its phonetics, plays reference audio and scores a
 * short single-word recording, and the last score and recording of each question are saved per
 * user and restored by refreshResultPanel.
 */
package com.lormetix.client.ui.activity.oral;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.I18NUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.baiduvoice.RecogUtils;
import com.lormetix.client.entity.ParamBuilder;
import com.lormetix.client.entity.oral.AudioData;
import com.lormetix.client.entity.oral.ListTitlesData;
import com.lormetix.client.entity.oral.ReadAloudData;
import com.lormetix.client.entity.oral.SaveLastData;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.entity.practice.XunFeiCallBackBean;
import com.lormetix.client.entity.practice.XunFeiUrlBean;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.entity.scores.RAScore;
import com.lormetix.client.entity.scores.WordScore;
import com.lormetix.client.eventbus.AddWordFavoriteSuccesEvent;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.CutToMessageEvent;
import com.lormetix.client.eventbus.InteractionSumtEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.StopPlayingEvent;
import com.lormetix.client.eventbus.UserCollectRefreshRawEvent;
import com.lormetix.client.eventbus.VideoFraPickUpEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent2;
import com.lormetix.client.eventbus.VideoIntentLoadFinishEvent;
import com.lormetix.client.manager.XunFeiVoiceTestManager;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.net.ScoreArea;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;
import com.lormetix.client.ui.activity.detaillisten.DetailListenConetentActivity;
import com.lormetix.client.ui.activity.experience.PracticeDetailVoiceFragment;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.base.BaseOralActivity;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.FileUtil;
import com.lormetix.client.utils.FileUtils;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.MyCustomPopUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.RAUtils;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.utils.XmlParserUtils;
import com.lormetix.client.widgets.MyProgressBar;
import com.lormetix.client.widgets.fabbutton.FabButton;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

/**
 * The activity is its own BaseOralActivity.DialogListener. The three callbacks near the end of the
 * class send record start to prepareRecording, dialog dismissal to cancelRecording and timeout to
 * stopRecordingAndSubmit.
 */
@Route(path = "/practice/RAAAActivity")
@RequiresApi
public class RAAAActivity extends BaseOralActivity implements BaseOralActivity.DialogListener {
    String logTag = "RAAAActivity";
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.asq_share)
    TextView asqShare;
    @BindView(R.id.asq_review)
    TextView asqReview;
    @BindView(R.id.asq_cl)
    TextView asqCl;
    @BindView(R.id.asq_cl2)
    TextView asqCl2;
    @BindView(R.id.m_over_score)
    TextView mOverScore;
    @BindView(R.id.tv_cur_type)
    TextView tvCurType;
    @BindView(R.id.tv_cur_time)
    TextView tvCurTime;
    @BindView(R.id.m_testing)
    ImageView mTesting;
    @BindView(R.id.tv_record_hint)
    TextView tvRecordHint;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.voice_progress)
    MyProgressBar voiceProgress;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.iv_voicePlay)
    ImageView ivVoicePlay;
    @BindView(R.id.ll_voice_progress_bar)
    LinearLayout llVoiceProgressBar;
    @BindView(R.id.m_no_voice)
    ImageView mNoVoice;
    @BindView(R.id.ra_overall)
    TextView raOverall;
    @BindView(R.id.ra_overall_bg)
    LinearLayout raOverallBg;
    @BindView(R.id.ra_overall_l)
    LinearLayout raOverallL;
    @BindView(R.id.ra_pron)
    TextView raPron;
    @BindView(R.id.ra_pron_cl)
    TextView raPronCl;
    @BindView(R.id.ra_pron_bg)
    LinearLayout raPronBg;
    @BindView(R.id.ra_pron_l)
    LinearLayout raPronL;
    @BindView(R.id.ra_flue)
    TextView raFlue;
    @BindView(R.id.ra_flue_cl)
    TextView raFlueCl;
    @BindView(R.id.ra_flue_bg)
    LinearLayout raFlueBg;
    @BindView(R.id.ra_flue_l)
    LinearLayout raFlueL;
    @BindView(R.id.ra_overall_cl)
    TextView raOverallCl;
    @BindView(R.id.ll_icon_layout)
    LinearLayout llIconLayout;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.rl_bottom_choose)
    LinearLayout rlBottomChoose;
    @BindView(R.id.tv_noLongerPrompt)
    TextView tvNoLongerPrompt;
    @BindView(R.id.ll_prompt)
    LinearLayout llPrompt;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_prompt_stress)
    TextView tvPromptStress;
    @BindView(R.id.usericon)
    RoundedImageView usericon;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.is_vip)
    ImageView isVip;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.test_vip_count)
    TextView testVipCount;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.tv_lastclick)
    TextView tvLastclick;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_showmodel_change)
    TextView tvShowModelChange;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp_b)
    CustomViewPager vpB;
    /**
     * Registered in initData to pause playback when the screen turns off, and unregistered in
     * onDestroy.
     */
    private ScreenListener screenListener;
    /**
     * Multiplier for the score bar widths, set in initData to 1.5 on screens at least 720 px wide
     * and to 1.0 otherwise. A bar's width in dp is score × scaleFactor / 0.9, so while this is
     * still 0.0 every bar would draw with zero width.
     */
    private float scaleFactor = 0.0f;
    /**
     * Id of the score record used in share links. It is set from the upload response, or taken
     * from UploadRecordUtil.shareId when quick test mode is on. The app-share path treats -1 as a
     * failed upload.
     */
    private long shareId;
    /**
     * Localised messages read once in initData, so that network and socket callbacks can show them
     * as toasts.
     */
    private String copiedText, sharedText, notFinishedText, requestFailedText, networkCheckText, lastProblemText,
            engineErrorText, recordingNotCompleteText, scoreAbnormalText, noSoundText, recordingLowText,
            largeParticipantsText, recordingNoisyText, networkUnstableText, recordingErrorText, uploadFailedText,
            loadingFileText, collectSuccessText, cancelCollectionText;
    private String excellentText, needsStrengthenText, tryAgainText;
    private String shareSuccessText;
    /**
     * Recordings for the current question. Playback only ever reads element 0, and the socket
     * result, restore and evaluation paths clear the list before adding, so there it holds only
     * the latest take.
     */
    private List<AudioData> audioList = new ArrayList<>();
    private View activityView;
    /**
     * Question id passed in the intent. bindContent loads by this id once, and its onFinish then
     * clears it so that later loads go by pageNo.
     */
    private String intentId;

    private TextView collectText;
    private ImageView collectIcon;
    private LinearLayout collectLayout;
    /**
     * Single-element list holding the popup's word, the list form the collection helpers and
     * collection events take.
     */
    private List<String> wordList;
    /**
     * Player for the user's own recording in the main panel. The word popup creates its own local
     * players for reference audio and the word recording.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Score built in case 99 from the upload result. Its JSON is what gets saved per question and
     * read back in refreshResultPanel.
     */
    private RAScore raScore;
    /**
     * Score for a single-word evaluation, built as a placeholder in onResult2 and then passed to
     * fillPhoneScores.
     */
    private WordScore wordScore;
    private int screenWidth;
    /**
     * Stored prompt flag; tapping tv_noLongerPrompt writes "close" under the same preference key.
     */
    private String gradePromptTag;
    private int recordPageStart = 0;
    private int recordPageEnd = 0;
    /**
     * Passed to PronunciationReviewA when the review button is tapped.
     */
    private String raType = "RA";

    /**
     * Root view of the word popup, replaced on every showWordPopup call. Handler cases 668, 669,
     * 1851 and 6678 look up their views in whichever popup is current.
     */
    private View wordPopupView;
    private CheckBox wordPlayCheck;

    public int currentIndex = 0;
    public int currentPage = 0;
    public int selectPosition = -1;

    /**
     * Answer length in seconds from the question data. startRecordCountDown multiplies it by 1000,
     * so 40 means a 40 000 ms limit.
     */
    private int maxRecordingTime;
    /**
     * Progress drawn on the popup's record button, reset to 0 when a recording ends.
     */
    private int recordProgress = 0;
    /**
     * Set when a question load fails. iv_next then retries the same load instead of advancing to
     * the next question.
     */
    private boolean loadFailed = false;
    private double defaultRate = 2.2;
    private boolean isScoreShown = false;
    private boolean isUploading = false;
    private boolean isSharing = false;
    private boolean isRecordDialogShown = false;

    /**
     * Main-thread dispatcher for UI changes triggered from timers, network callbacks and the
     * websocket thread. Each case is keyed by the what code that its sender posts, so senders and
     * cases must agree on the numbers.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Shows the player row and prepares, without starting, the first recording in
            // audioList, so the play button and the seek bar have a source. Nothing happens when
            // the list is empty.
            case 1:
                if (audioList.size() > 0) {
                    llVoiceProgressBar.setVisibility(View.VISIBLE);
                    mNoVoice.setVisibility(View.GONE);
                    llShare.setVisibility(View.VISIBLE);
                    tvDuration.setText(audioList.get(0).getAudioLengthStr());
                    playAudio(audioList.get(0).getPath());
                }
                break;
            // Redraws playback progress as a percentage and re-posts itself every 500 ms until
            // onCompletion removes it. For example, 15 000 ms into a 60 000 ms recording gives
            // 15000 × 100 / 60000 = 25. Exceptions such as a zero duration are caught, so the loop
            // keeps running.
            case WHAT_REFRESH_PROGRESS:
                try {
                    voiceProgress.setProgress(mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(WHAT_REFRESH_PROGRESS, 500);
                break;
            // Answer timer. While not preparing it shows the elapsed time in milliseconds and
            // re-posts itself each second; while preparing it returns without re-posting, so the
            // loop stops.
            case 12:
                if (preparing) {
                    break;
                }
                tvCurTime.setText(formatDuration(elapsedSeconds * 1000));
                elapsedSeconds++;
                handler.sendEmptyMessageDelayed(12, 1000);
                break;
            // Preparation countdown. With countdownSeconds at 3 the label shows 3, 2, 1 and 0 on
            // ticks one second apart; on the next tick the value is -1, so preparation ends, the
            // labels switch and case 12 starts the answer timer. recordClick makes the same switch
            // early when the user starts recording.
            case 13: {
                if (countdownSeconds < 0) {
                    preparing = false;
                    updateTimerLabels();
                    handler.removeMessages(13);

                    animMessage = Message.obtain(handler, 12);
                    animMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                if (preparing) {
                    tvCurTime.setText(formatDuration(countdownSeconds * 1000));
                }
                countdownSeconds--;
                break;
            }
            // Shows either the VIP badge or the remaining energy count, drawing the count in a
            // different colour when it is zero. initData and onResume make the same choice.
            case 51:
                if (HttpUrl.vipState == 1) {
                    ivRight.setVisibility(View.GONE);
                    testVipCount.setVisibility(View.GONE);
                    isVip.setVisibility(View.VISIBLE);
                } else {
                    ivRight.setVisibility(View.VISIBLE);
                    testVipCount.setVisibility(View.VISIBLE);
                    isVip.setVisibility(View.GONE);
                    testVipCount.setText("x" + HttpUrl.energy);
                    if (HttpUrl.energy == 0) {
                        testVipCount.setTextColor(Color.parseColor("#f84352"));
                    } else {
                        testVipCount.setTextColor(Color.parseColor("#4c3f1f"));
                    }
                }
                break;
            // Handles a successful upload score, sent by uploadRecordFile with the GetBack in obj.
            // It ties the result to the current question and recording, writes the raw result XML
            // to a file, builds raScore, opens the result screen if the record dialog is still up,
            // then shows and persists the scores.
            case 99: {
                testVipCount.setText("x" + HttpUrl.energy);
                if (HttpUrl.energy == 0) {
                    testVipCount.setTextColor(Color.parseColor("#f84352"));
                } else {
                    testVipCount.setTextColor(Color.parseColor("#4c3f1f"));
                }
                resultData = (GetBack) msg.obj;
                resultData.getData().setQuestionId(questionId);

                if (audioList != null && audioList.size() > 0) {
                    resultData.getData().setRecordPath(audioList.get(0).getPath());
                    resultData.getData().setRecordDuration(audioList.get(0).getAudioLength());
                }
                // resultXml is the last evaluation XML received over the websocket. The file name
                // joins the question title, the overall score and the current milliseconds with
                // underscores, ending in .txt.
                FileUtils.write(FileUtils.newFile(getActivity(), Constants.getEvaluateDir(), readAloudData.getData().getDatas().get(0).getTitle() + "_" + resultData.getData().getOverall() + "_" + System.currentTimeMillis() + ".txt"), resultXml);
                raScore = new RAScore();
                raScore.setResult(new RAScore.ResultBean());
                // Only while the record dialog is still open does the result screen open by
                // itself; otherwise the user reaches it through iv_answer.
                if (recordDialog != null && recordDialog.isShowing()) {
                    Bundle bundle = new Bundle();
                    resultData.getData().setMessage(passageText);
                    bundle.putSerializable("data", resultData);
                    bundle.putString("title", tvTitle.getText().toString());
                    bundle.putString("questionCode", questionCode);
                    navigateToWithBundle(RecordResultActivity.class, bundle);
                    recordDialog.dismiss();
                }
                // xfWords holds a JSON list of word details. Each entry is copied with only its
                // words kept and its text set to referenceText, the word or passage last handed to
                // startEvaluation.
                Object details = GsonUtil.fromJson(resultData.getData().getXfWords(), new TypeToken<List<RAScore.ResultBean.DetailsBean>>() {
                }.getType());
                if (details != null) {
                    List<RAScore.ResultBean.DetailsBean> rawXfDetails = (List<RAScore.ResultBean.DetailsBean>) details;
                    if (!rawXfDetails.isEmpty()) {
                        List<RAScore.ResultBean.DetailsBean> targetXfDetails = new ArrayList<>();
                        for (RAScore.ResultBean.DetailsBean value : rawXfDetails) {
                            RAScore.ResultBean.DetailsBean xfDetailsBean = new RAScore.ResultBean.DetailsBean();
                            xfDetailsBean.setWords(value.getWords());
                            xfDetailsBean.setText(this.referenceText);
                            targetXfDetails.add(xfDetailsBean);
                        }
                        this.raScore.getResult().setDetails(targetXfDetails);
                    }
                }
                showMode = MODE_SCORE_D;
                updateResultView();
                // Case 1 prepares the new recording so the player row is ready next to the scores.
                Message.obtain(handler, 1).sendToTarget();
                // The scores must be in raScore before case 667 clamps and draws them; that
                // message is only handled after this case returns.
                raScore.getResult().setOverall(resultData.getData().getOverall());
                raScore.getResult().setFluency(resultData.getData().getFluency());
                raScore.getResult().setPron(resultData.getData().getPronunciation());
                raScore.getResult().setId(resultData.getData().getId());
                mOverScore.setText(((int) raScore.getResult().getOverall()) + "");
                ivAnswer.setImageResource(R.drawable.test_0105);
                mOverScore.setVisibility(View.VISIBLE);
                animMessage = Message.obtain(handler, 667);
                animMessage.sendToTarget();
                llVoiceProgressBar.setVisibility(View.VISIBLE);
                mNoVoice.setVisibility(View.GONE);
                llShare.setVisibility(View.VISIBLE);
                // Saved under "voiceDomain_new" + user id + question id, the key
                // refreshResultPanel reads to restore this score the next time the question is
                // shown.
                String content = GsonUtil.toJson(raScore);
                PreferencesUtil.putString(this, "voiceDomain_new" + HttpUrl.userId + questionId, content);
                break;
            }
            // Closes the loading dialog when one was created.
            case 100:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
            // Upload failure path. It shows the previous overall score if one is held, otherwise
            // the default image, and closes the record dialog.
            case 108:
                if (resultData != null && resultData.getData() != null) {
                    ivAnswer.setImageResource(R.drawable.test_0105);
                    mOverScore.setText(resultData.getData().getOverall() + "");
                    mOverScore.setVisibility(View.VISIBLE);
                } else {
                    mOverScore.setVisibility(View.GONE);
                    ivAnswer.setImageResource(R.drawable.test_default0105);
                }

                if (recordDialog != null && recordDialog.isShowing()) {
                    recordDialog.dismiss();
                }
                break;
            // Builds the per-word coloured transcript from raScore and the question. Tapping a
            // word remembers that word's score and looks up its phonetics, unless an evaluation is
            // running. The view then switches to the transcript.
            case 666: {
                CustomSpannableStringBuilder builder = RAUtils.disposeTestResult(raScore, readAloudData, (words, content) -> {
                    if (!voiceTestManager.isTesting()) {
                        currentWordScore = words.getScore();
                        queryWordPhonetic(content.toString());
                    } else {
                        showToast(notFinishedText);
                    }
                });
                tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                resultBuilder = builder;
                showMode = MODE_RESULT_WORD;
                updateResultView();
                break;
            }
            // Draws the three score bars. Scores below 10 are first raised to 10, so no bar is
            // narrower than the 10-point width. Example: fluency 80 with scaleFactor 1.5 gives 80
            // × 1.5 / 0.9 ≈ 133.3 dp, which dpToPx turns into pixels; the height is always 12.5
            // dp.
            case 667: {
                raFlue.setVisibility(View.VISIBLE);
                raOverall.setVisibility(View.VISIBLE);
                raPron.setVisibility(View.VISIBLE);
                raFlueL.setVisibility(View.VISIBLE);
                raOverallL.setVisibility(View.VISIBLE);
                raPronL.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.VISIBLE);
                if (raScore.getResult().getOverall() < 10) {
                    raScore.getResult().setOverall(10);
                }
                if (raScore.getResult().getFluency() < 10) {
                    raScore.getResult().setFluency(10);
                }
                if (raScore.getResult().getPron() < 10) {
                    raScore.getResult().setPron(10);
                }
                raFlue.setText(((int) raScore.getResult().getFluency()) + "");
                raOverall.setText(((int) raScore.getResult().getOverall()) + "");
                raPron.setText(((int) raScore.getResult().getPron()) + "");
                // Fluency is truncated to an int before scaling, while overall and pronunciation
                // are scaled unrounded, so a fluency of 80.7 draws as 80.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dpToPx(this, (float) ((int) raScore.getResult().getFluency() * scaleFactor / 0.9)), dpToPx(this, 12.5f));
                raFlueL.setLayoutParams(lp);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(dpToPx(this, (float) (raScore.getResult().getOverall() * scaleFactor / 0.9)), dpToPx(this, 12.5f));
                raOverallL.setLayoutParams(lp1);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(dpToPx(this, (float) (raScore.getResult().getPron() * scaleFactor / 0.9)), dpToPx(this, 12.5f));
                raPronL.setLayoutParams(lp2);
                break;
            }
            // Fills the word popup after a single-word evaluation, showing the recording score and
            // the phonetic transcription coloured by that score. The displayed score is 10 + total
            // × 16, so a sentence total of 3.0 shows 58. The colour compares total × 20 with
            // ScoreArea's two thresholds: above the higher one, above the lower one, or neither.
            case 668: {
                TextView ryb = (TextView) wordPopupView.findViewById(R.id.ra_word_yb);
                TextView wh = (TextView) wordPopupView.findViewById(R.id.ra_word_content);
                TextView wybText = (TextView) wordPopupView.findViewById(R.id.ra_word_wyb);
                TextView scoreText = (TextView) wordPopupView.findViewById(R.id.ra_word_score);
                TextView clText = (TextView) wordPopupView.findViewById(R.id.ra_word_cl);
                TextView cl2Text = (TextView) wordPopupView.findViewById(R.id.ra_word_cl2);
                CheckBox rwsound = (CheckBox) wordPopupView.findViewById(R.id.imageView);
                clText.setVisibility(View.VISIBLE);
                cl2Text.setVisibility(View.GONE);
                wh.setVisibility(View.GONE);
                ryb.setVisibility(View.VISIBLE);
                wybText.setVisibility(View.GONE);
                scoreText.setVisibility(View.VISIBLE);
                rwsound.setVisibility(View.VISIBLE);

                // Stays 0 when there is no parse result or no sentence, which displays 10 and
                // takes the lowest colour band.
                double score = 0.0;
                if (parsedResult != null && parsedResult.getSentence().size() > 0) {
                    score = parsedResult.getSentence().get(0).getTotal_score();
                }
                scoreText.setText("" + (int) ((10 + score * 16)));
                CustomSpannableStringBuilder phoneticText = new CustomSpannableStringBuilder();
                phoneticText.append("/");
                // With no phonetic text the span is empty and the popup shows only the two
                // slashes.
                Spannable span = Spannable.Factory.getInstance().newSpannable(this.phoneticText == null ? "" : this.phoneticText);
                if (span.length() > 0) {
                    if (score * 20 > ScoreArea.scoreAreaThree) {
                        span.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.greenColor)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (score * 20 > ScoreArea.scoreAreaTwo) {
                        span.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.grayColor)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        span.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.redColor)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    phoneticText.append(span);
                }
                phoneticText.append("/");
                ryb.setText(phoneticText);
                break;
            }
            // Playback of the word recording has finished. The voice test manager is freed, the
            // play box unchecked and restyled, and the sound box enabled again.
            case 669: {
                voiceTestManager.setBusy(false);
                CheckBox wordPlayCheck0 = (CheckBox) wordPopupView.findViewById(R.id.imageView);
                CheckBox wordSoundCheck = (CheckBox) wordPopupView.findViewById(R.id.ra_word_sound);
                wordPlayCheck0.setChecked(false);
                wordPlayCheck0.setBackgroundResource(R.drawable.selector_ra_play);
                wordSoundCheck.setEnabled(true);
                break;
            }
            // Re-enables the navigation controls that prepareRecording disabled. It is posted
            // after every evaluation result or error.
            case 670:
                ivNext.setEnabled(true);
                tvProblemNum.setEnabled(true);
                ivLeft.setEnabled(true);
                break;
            // Puts a loading animation on the answer icon and hides the score while a recording is
            // submitted; skipped once the activity is finishing.
            case 940:
                if (!isFinishing()) {
                    ImageLoader.getInstance().loadGifImage(ivAnswer, "http://cdn.example/ielts/20210111/c170eb82e4094455ccba74e6dc79bd69.gif");
                    mOverScore.setVisibility(View.GONE);
                }
                break;
            // Switches to the page already set in pageNo. It clears recording state, drops the
            // cached voice list, persists the page under "RaPager" and reloads.
            case 1004:
                resetState();
                recordIndex = 1;
                voiceListData = null;
                MobclickAgent.onEvent(this, "Exercise_s_ra_chose");
                getSharedPreferences("data", MODE_MULTI_PROCESS).edit().putInt("RaPager", pageNo).commit();
                selectAllTab(tvLastclick, tvProblemNum);
                updateProblemNum();
                bindContent();
                break;
            // Ends the 1.5 s lookup cool-down that queryWordPhonetic starts after opening a popup.
            case 1441:
                wordQueryBusy = false;
                break;
            // Forwards arg1, boxed as an Integer in obj, to the first tab fragment's handler under
            // the same code.
            case 1645:
                if (fragments.size() > 0) {
                    PracticeDetailVoiceFragment fragment = (PracticeDetailVoiceFragment) fragments.get(0);
                    if (fragment != null && fragment.handler != null) {
                        Message.obtain(fragment.handler, 1645, Integer.valueOf(msg.arg1)).sendToTarget();
                    }
                }
                break;
            case 1736:
                dismissLoading();
                break;
            // Fills the popup's UK and US phonetics and translation from wordPhonetic, or hides
            // them when no phonetic came back. It is posted before showWordPopup inflates the new
            // popup, but as a queued message it runs after that callback returns when both are on
            // the main thread, so it finds the new view.
            case 1851: {
                translationView = (TextView) wordPopupView.findViewById(R.id.word_fanyi);
                TextView ukPhoneticText = (TextView) wordPopupView.findViewById(R.id.ra_word_byb);
                TextView usPhoneticText = (TextView) wordPopupView.findViewById(R.id.ra_word_byb2);
                if (wordPhonetic == null || wordPhonetic.getData().getPhonetic() == null) {
                    ukPhoneticText.setVisibility(View.INVISIBLE);
                    usPhoneticText.setVisibility(View.INVISIBLE);
                    translationView.setVisibility(View.GONE);
                } else {
                    ukPhoneticText.setText("英音： /" + wordPhonetic.getData().getPhonetic() + "/");
                    ukPhoneticText.setVisibility(View.VISIBLE);
                    usPhoneticText.setText("美音： /" + wordPhonetic.getData().getPhoneticAm() + "/");
                    usPhoneticText.setVisibility(View.VISIBLE);
                    translationView.setVisibility(View.VISIBLE);
                    translationView.setText(wordPhonetic.getData().getTranslation());
                }
                break;
            }
            // Ends the recording state after an evaluation error by clearing the shared recording
            // flag, stopping the countdown and stopping the test.
            case 6677:
                PlayAudioListener.isRecording = false;
                cancelCountDown();
                voiceTestManager.stopTest();
                break;
            // Stops the voice test and resets the popup's sound box icon.
            case 6678: {
                voiceTestManager.stopTest();
                CheckBox wordSound = (CheckBox) wordPopupView.findViewById(R.id.ra_word_sound);
                wordSound.setBackgroundResource(R.drawable.selector_ra_sound);
                break;
            }
            // Shows the share-energy dialog for the count in HttpUrl.maxCount.
            case 6679:
                ShowPopWinowUtil.showShareEnergyDialog(this, HttpUrl.maxCount);
                break;
            // Toggles the question's collection flag locally and updates the star icon; only the
            // collect direction shows a toast.
            case 261747:
                if (readAloudData.getData().getDatas().get(0).getIsCollection() == 0) {
                    readAloudData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    readAloudData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                    ivCollect.setImageAlpha(255);
                }
                break;
            // The same toggle for the word shown in the popup, skipped until a popup has been
            // built.
            case 261748:
                if (collectLayout != null) {
                    if (wordPhonetic.getData().getIsColeection() == 0) {
                        wordPhonetic.getData().setIsColeection(1);
                        collectText.setText(R.string.Collected);
                        setTagIcon(wordPhonetic.getData().getColor(), collectIcon);
                        showToast(collectSuccessText);
                    } else {
                        wordPhonetic.getData().setIsColeection(0);
                        setTagIcon(wordPhonetic.getData().getColor(), collectIcon);
                        collectText.setText(R.string.words);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Signed websocket address returned by the auth request in connectSpeechSocket, read when the
     * socket is created.
     */
    String wsUrl;

    /**
     * Copies list-screen state from the launching intent. pageNo defaults to -1, meaning no page
     * was passed, and initData then falls back to the stored page.
     */
    @Override
    protected void readIntentExtras(Bundle bundle) {
        super.readIntentExtras(bundle);
        pageNo = bundle.getInt("pageNo", -1);
        filterColor = bundle.getInt("color", 0);
        lastClick = bundle.getInt("lastClick", 0);
        showPage = bundle.getInt("showPgaer", 0);
        showPageAll = bundle.getInt("showPgaerAll", 1);
        subOrderType = bundle.getInt("order", 0);
        speechType = bundle.getInt("seType", 1);
        describeScreen = bundle.getInt("diScreen", 0);
        sourceActivity = bundle.getString("selectIntentTag");
        // A passed page is persisted under "RaPager" straight away; initData and case 1004 use the
        // same key.
        SharedPreferences prefs = getSharedPreferences("data", MODE_MULTI_PROCESS);
        if (pageNo != -1) {
            prefs.edit().putInt("RaPager", pageNo).commit();
        }
    }

    /**
     * Start-up sequence: load strings, set up the prompt row and loading dialog, create the
     * recogniser and player, decide which question to load and bind it, then set the VIP display,
     * the bar scale and the screen-off listener, and finally open the speech socket. bindContent
     * needs pageNo and intentId settled before it runs.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        copiedText = getResources().getString(R.string.Successfully_copied);
        sharedText = getResources().getString(R.string.sent_to_friends);
        notFinishedText = getResources().getString(R.string.evaluation_not_finished);
        requestFailedText = getResources().getString(R.string.request_failed);
        networkCheckText = getResources().getString(R.string.check_the_network_connection);
        lastProblemText = getResources().getString(R.string.last_problem);
        engineErrorText = getResources().getString(R.string.engine_loading_error);
        recordingNotCompleteText = getResources().getString(R.string.recording_not_complete);
        scoreAbnormalText = getResources().getString(R.string.score_data_abnormal);
        noSoundText = getResources().getString(R.string.No_sound_detected);
        recordingLowText = getResources().getString(R.string.recording_is_low);
        largeParticipantsText = getResources().getString(R.string.large_number_participants);
        recordingNoisyText = getResources().getString(R.string.recording_is_noisy);
        networkUnstableText = getResources().getString(R.string.network_is_unstable);
        recordingErrorText = getResources().getString(R.string.problem_while_recording);
        uploadFailedText = getResources().getString(R.string.Data_upload_failed);
        loadingFileText = getResources().getString(R.string.loading_recording_file);
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText = getResources().getString(R.string.cancel_collection);
        excellentText = getResources().getString(R.string.Excellent);
        needsStrengthenText = getResources().getString(R.string.needs_strengthened);
        tryAgainText = getResources().getString(R.string.position_try_again);
        tvNoLongerPrompt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // These two codes prefix the preference keys for the last click and the last data, giving
        // keys that start with "speakingreadAloud".
        parentCode = "speaking";
        questionCode = "readAloud";
        shareSuccessText = getResources().getString(R.string.Share_success);
        llVoiceProgressBar.setVisibility(View.GONE);
        mNoVoice.setVisibility(View.VISIBLE);
        // The dialog text depends on the "quickTest" preference, which counts as true when unset.
        loadingDialog = ShowPopWinowUtil.initDialog(this, getString((Boolean) SharedPreferenceUtil.get(getActivity(), "quickTest",
                true) ? R.string.quick_test_mode_dialog : R.string.normal_test_mode_dialog));
        // The struck-through "to" hint appears only under the default language; otherwise the row
        // is hidden.
        if (ChangeLanguageHelper.getDefaultLanguage()) {
            SpannableString spannableString = new SpannableString("to");
            spannableString.setSpan(new StrikethroughSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#adadad"));
                }
            }, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            CustomSpannableStringBuilder promptStress = new CustomSpannableStringBuilder().append(spannableString).append(" 增读");
            tvPromptStress.setText(promptStress);
        } else {
            tvPromptStress.setVisibility(View.GONE);
        }
        RecogUtils.create(this);
        initMediaPlayer();
        activityView = LayoutInflater.from(this).inflate(R.layout.activity_oral_ra, null);
        // Reads id and videoIntentTag so that intentId is known before bindContent runs below.
        Bundle type = getIntent().getExtras();
        if (type != null) {
            intentId = type.getString("id");
            videoIntentTag = type.getString("videoIntentTag");
        }
        // With no page passed, the page stored under "RaPager" is restored, defaulting to 1.
        // Arriving with videoIntentTag "readAloud" also treats the id as a question index, loads
        // the title list and restores the last click. Integer.parseInt throws
        // NumberFormatException when id is absent or not a number.
        if (pageNo == -1) {
            SharedPreferences prefs = getSharedPreferences("data", MODE_MULTI_PROCESS);
            pageNo = prefs.getInt("RaPager", 1);
            if ("readAloud".equals(videoIntentTag)) {
                questionIndex = Integer.parseInt(intentId);
                loadTitleData();
                lastClick = prefs.getInt(parentCode + questionCode + "lastClick", 0);
            }
        }
        selectAllTab(tvLastclick, tvProblemNum);
        updateProblemNum();
        tvTitle.setText("RA");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        bindContent();
        if (HttpUrl.vipState == 1) {
            ivRight.setVisibility(View.GONE);
            testVipCount.setVisibility(View.GONE);
            isVip.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
            testVipCount.setVisibility(View.VISIBLE);
            isVip.setVisibility(View.GONE);
            testVipCount.setText("x" + HttpUrl.energy);
            if (HttpUrl.energy == 0) {
                testVipCount.setTextColor(Color.parseColor("#f84352"));
            } else {
                testVipCount.setTextColor(Color.parseColor("#4c3f1f"));
            }
        }
        gradePromptTag = PreferencesUtil.getString(this, "gradePromptTag");
        screenWidth = ScreenUtil.getScreenWidth(this);
        // At 720 px or wider the bars are drawn 1.5 times as wide as on narrower screens.
        if (screenWidth >= 720) {
            scaleFactor = 1.5f;
        } else {
            scaleFactor = 1.0f;
        }
        screenListener = new ScreenListener(this);
        // Only screen-off does anything. It pauses the recording playback and resets the play
        // icon, and any exception from pause is caught.
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onUserPresent() {
            }

            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    try {
                        mediaPlayer.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (ivVoicePlay != null) {
                    ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                }
            }
        });
        // The socket is requested once per activity, and connectWebSocket refuses to create a
        // second client while one exists.
        connectSpeechSocket();
    }

    /**
     * Player for the main panel, created before any recording is prepared.
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Loads a recording without starting it: reset, set the source, prepare asynchronously; once
     * prepared, the progress range is set to 100. Completion resets the icon, stops the progress
     * loop and zeroes the bar. A null or empty path only shows a toast.
     */
    public void playAudio(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        if (path != null && path.length() > 0) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            voiceProgress.setMax(100);
                        }
                    });
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                            handler.removeMessages(WHAT_REFRESH_PROGRESS);
                            voiceProgress.setProgress(0);
                        }
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            showToast("音频地址为空");
        }
    }

    /**
     * Same as playAudio, but when isPlay is true the prepared callback starts playback, switches
     * to the pause icon and starts the progress loop. Calling reset first lets the one player
     * switch sources in any state.
     */
    public void playVoice(String path, boolean isPlay) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        if (path != null && path.length() > 0) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            voiceProgress.setMax(100);

                            if (isPlay) {
                                mp.start();
                                ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
                                startProgressUpdate();
                            }
                        }
                    });
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                            handler.removeMessages(WHAT_REFRESH_PROGRESS);
                            voiceProgress.setProgress(0);
                        }
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            showToast("音频地址为空");
        }
    }

    /**
     * Counts loads that carried a video. After more than three the video panel is told to collapse
     * instead of unfold, and VideoFraUnfoldEvent resets the count.
     */
    private int videoViewCount = 0;

    /**
     * Loads the current question. It hides old scores, clears the timers and every pending handler
     * message, marks preparation, then requests either by intentId, once, or by pageNo. Success
     * fills the title, passage, ids and video fields and calls refreshResultPanel(true), which
     * restarts the countdown; failure sets loadFailed. Both branches save the question id and last
     * click in onFinish.
     */
    @Override
    protected void bindContent() {
        if (readAloudData != null) {
            if (raOverall != null) {
                raOverall.setVisibility(View.INVISIBLE);
                raFlue.setVisibility(View.INVISIBLE);
                raPron.setVisibility(View.INVISIBLE);
                llShare.setVisibility(View.GONE);
                raOverallL.setVisibility(View.INVISIBLE);
                raFlueL.setVisibility(View.INVISIBLE);
                raPronL.setVisibility(View.INVISIBLE);
            }
            resultData = null;
        }
        ivAnswer.setImageResource(R.drawable.test_default0105);
        countdownSeconds = 0;
        elapsedSeconds = 0;
        // Removing all messages drops any running countdown, timer or progress loop left from the
        // previous question before the new one starts.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        preparing = true;
        showLoadingDialog();
        if (intentId != null) {
            Log.i(logTag, "initPageData: " + intentId);
            OkGo.get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "readAloud")).tag(requestTag)
                    .params("type", 2).params("id", Integer.parseInt(intentId))
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(logTag, "response = " + response.body().toString());
                            readAloudData = GsonUtil.fromJson(response.body(), ReadAloudData.class);
                            if (isDataValid()) {
                                tvAnalysis.setVisibility(View.GONE);
                                tvTitle.setText(readAloudData.getData().getDatas().get(0).getTitle());
                                String strTemp = readAloudData.getData().getDatas().get(0).getPassage();
                                // Ideographic spaces (U+3000) and no-break spaces (U+00A0) become
                                // plain spaces, so makeWordsClickable, which splits on ' ', sees
                                // the word boundaries, and the scoring text matches.
                                strTemp = strTemp.replace("\u3000", " ").replace("\u00A0", " ");
                                readAloudData.getData().getDatas().get(0).setPassage(strTemp);
                                RAAAActivity.this.questionId = readAloudData.getData().getDatas().get(0).getId();
                                RAAAActivity.this.totalCount = readAloudData.getData().getCount();
                                // A by-id load adopts the question's orderId as the page, so later
                                // page loads and the page stored by iv_next continue from it.
                                pageNo = readAloudData.getData().getDatas().get(0).getOrderId();
                                maxRecordingTime = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                                hotLevel = readAloudData.getData().getDatas().get(0).getHot();
                                updateProblemNum();
                                updateProblemNum();
                                collectState = readAloudData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(readAloudData.getData().getDatas().get(0).getColor(), ivCollect);
                                videoName = readAloudData.getData().getDatas().get(0).getHtitle();
                                videoUrl = readAloudData.getData().getDatas().get(0).getHvideoUrl();
                                coverUrl = readAloudData.getData().getDatas().get(0).getHprintscreen();
                                displayWidth = readAloudData.getData().getDatas().get(0).getHstatus();
                                displayHeight = readAloudData.getData().getDatas().get(0).getHid();
                                displayOffset = readAloudData.getData().getDatas().get(0).getHhot();
                                // A non-null videoUrl counts as a video; for example, the fourth
                                // such load in a row posts the collapse event.
                                if (videoUrl != null) {
                                    videoViewCount++;
                                    if (videoViewCount > 3) {
                                        EventBus.getDefault().post(new VideoFraPickUpEvent());
                                    } else {
                                        EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                                    }
                                }
                                loadVideo();
                                refreshResultPanel(true);
                                EventBus.getDefault().post(new PracticeGuidEvent());
                            } else {
                                loadFailed = true;
                                if (!ValidateUtil.isNotNull(readAloudData)) {
                                    showToast(requestFailedText);
                                } else {
                                    showToast(readAloudData.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            showToast(networkCheckText);
                        }

                        // Runs after success or error. It saves the question id with lastClick
                        // under the "lastData" key and clears intentId, so later loads use pageNo.
                        @Override
                        public void onFinish() {
                            SaveLastData lastData = new SaveLastData(questionId, lastClick);
                            String json = GsonUtil.toJson(lastData);
                            SharedPreferenceUtil.put(getActivity(), parentCode + questionCode
                                    + "lastData", json);
                            intentId = null;
                            dismissLoading();
                        }
                    });
        } else {
            // Load by page number; the response also reports the total question count.
            OkGo.get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "readAloud")).tag(requestTag)
                    .params("type", 2).params("pageNo", pageNo)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(logTag, "response2 = " + response.body().toString());
                            readAloudData = GsonUtil.fromJson(response.body(), ReadAloudData.class);
                            if (readAloudData != null && readAloudData.getData() != null) {
                                totalCount = readAloudData.getData().getCount();
                            }
                            if (isDataValid()) {
                                tvAnalysis.setVisibility(View.GONE);
                                totalCount = readAloudData.getData().getCount();
                                hotLevel = readAloudData.getData().getDatas().get(0).getHot();
                                // Question fields are updated only when pageNo is within the
                                // reported count, while the title and passage are shown either
                                // way.
                                if (pageNo <= totalCount) {
                                    questionId = readAloudData.getData().getDatas().get(0).getId();
                                    maxRecordingTime = readAloudData.getData().getDatas().get(0).getMaxRecordingTime();
                                    updateProblemNum();
                                    updateProblemNum();
                                    collectState = readAloudData.getData().getDatas().get(0).getIsCollection();
                                    setCollectIcon(readAloudData.getData().getDatas().get(0).getColor(), ivCollect);
                                }
                                tvTitle.setText(readAloudData.getData().getDatas().get(0).getTitle());
                                String strTemp = readAloudData.getData().getDatas().get(0).getPassage();
                                strTemp = strTemp.replace("\u3000", " ").replace("\u00A0", " ");
                                readAloudData.getData().getDatas().get(0).setPassage(strTemp);
                                videoName = readAloudData.getData().getDatas().get(0).getHtitle();
                                videoUrl = readAloudData.getData().getDatas().get(0).getHvideoUrl();
                                Log.i(logTag, "videoUrl = " + videoUrl);
                                coverUrl = readAloudData.getData().getDatas().get(0).getHprintscreen();
                                displayWidth = readAloudData.getData().getDatas().get(0).getHstatus();
                                displayHeight = readAloudData.getData().getDatas().get(0).getHid();
                                displayOffset = readAloudData.getData().getDatas().get(0).getHhot();
                                if (videoUrl != null) {
                                    videoViewCount++;
                                    if (videoViewCount > 3) {
                                        EventBus.getDefault().post(new VideoFraPickUpEvent());
                                    } else {
                                        EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                                    }
                                }
                                loadVideo();
                                refreshResultPanel(true);
                                EventBus.getDefault().post(new PracticeGuidEvent());
                            } else {
                                dismissLoading();
                                SharedPreferences.Editor editor = getSharedPreferences("data", MODE_MULTI_PROCESS).edit();
                                editor.putInt("RaPager", 1).commit();
                                loadFailed = true;
                                if (!ValidateUtil.isNotNull(readAloudData)) {
                                    showToast(requestFailedText);
                                } else {
                                    showToast(readAloudData.getMsg());
                                }
                                //初始化第一页
                                if (pageNo != 1) {
                                    pageNo = 1;
                                    bindContent();
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            showToast(networkCheckText);
                        }

                        // Runs after success or error and saves the question id with lastClick,
                        // the same record the by-id branch writes.
                        @Override
                        public void onFinish() {
                            SaveLastData lastData = new SaveLastData(questionId, lastClick);
                            String json = GsonUtil.toJson(lastData);
                            SharedPreferenceUtil.put(getActivity(), parentCode + questionCode
                                    + "lastData", json);
                            dismissLoading();
                        }
                    });
        }
    }


    /**
     * True only with a response, its data and a non-empty question list. Callers then read element
     * 0 without further checks.
     */
    private boolean isDataValid() {
        return ValidateUtil.isNotNull(readAloudData) && ValidateUtil.isNotNull(readAloudData.getData())
                && ValidateUtil.isCollectionNotEmpty(readAloudData.getData().getDatas()) &&
                readAloudData.getData().getDatas().size() > 0;
    }

    /**
     * showPage is zero-based, so showPage 2 out of a showPageAll of 10 shows "3/10".
     */
    private void updateProblemNum() {
        String index = (showPage + 1) + "/" + showPageAll;
        tvProblemNum.setText(index);
    }

    /**
     * Click dispatcher for the header, share, result, navigation, playback and prompt controls.
     */
    @OnClick({R.id.asq_share, R.id.tv_showmodel_change, R.id.iv_answer,
            R.id.mShare, R.id.is_vip, R.id.iv_next, R.id.iv_left,
            R.id.iv_voicePlay, R.id.test_vip_count, R.id.tv_noLongerPrompt,
            R.id.tv_analysis, R.id.asq_review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.asq_review: {
                MobclickAgent.onEvent(this, "oral_practice_comment");
                PronunciationReviewA.start(this, raType);
                break;
            }
            // With quick test on, which is the default, the id comes from
            // UploadRecordUtil.shareId, which refreshResultPanel sets from a restored score;
            // otherwise the id from the last upload stays.
            case R.id.asq_share:
            case R.id.mShare:
                shareId = (boolean) SharedPreferenceUtil.get(getActivity(), "quickTest",
                        true) ? UploadRecordUtil.shareId : shareId;
                showShareDialog(view, this);
                break;
            // Logged-in users with a token open the privilege centre; everyone else goes to login.
            case R.id.is_vip:
                if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
                    navigateTo(PrivilegeCenterActivity.class);
                    break;
                }
                LoginActivity.start(this, true);
                break;
            // Opens the result screen only when a score is held, attaching the passage text as its
            // message.
            case R.id.iv_answer: {
                if (resultData != null && resultData.getData() != null) {
                    Bundle data = new Bundle();
                    resultData.getData().setMessage(passageText);
                    data.putSerializable("data", resultData);
                    data.putString("title", tvTitle.getText().toString());
                    data.putString("questionCode", questionCode);
                    navigateToWithBundle(RecordResultActivity.class, data);
                }
                break;
            }
            // Releases the video player and stops the first tab's playback before finishing.
            case R.id.iv_left:
                NiceVideoPlayerManager.getInstance().releasePlayer();
                stopFragmentPlayback();
                finish();
                break;
            // Advances to the next question in the title list. Playback stops and the recordings
            // are cleared first, and after a failed load the same question is retried instead.
            // Example: with showPage 4 and showPageAll 5 there is no next index, so the
            // last-problem toast appears; pageNo must also be below totalCount.
            case R.id.iv_next: {
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.pause();
                        voiceProgress.setProgress(0);
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                stopFragmentPlayback();

                if (ValidateUtil.isCollectionNotEmpty(audioList)) {
                    audioList.clear();
                }
                NiceVideoPlayerManager.getInstance().releasePlayer();
                if (loadFailed) {
                    resetState();
                    recordIndex = 1;
                    voiceListData = null;
                    bindContent();
                    return;
                }
                if (pageNo < totalCount) {
                    resetState();
                    recordIndex = 1;
                    voiceListData = null;
                    if (showPage < showPageAll - 1) {
                        showPage = showPage + 1;
                        EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                        ListTitlesData data = titlesData;
                        if (data != null && data.getData() != null) {
                            if (data.getData().size() > 0) {
                                // The new pageNo is the orderId of the list entry at the new
                                // showPage, stored under "RaPager" before loading.
                                pageNo = data.getData().get(showPage).getOrderId();
                            }
                        }
                        MobclickAgent.onEvent(this, "Exercise_s_ra_next");
                        getSharedPreferences("data", MODE_MULTI_PROCESS).edit()
                                .putInt("RaPager", pageNo).commit();
                        bindContent();
                    } else {
                        showToast(lastProblemText);
                    }
                } else {
                    showToast(lastProblemText);
                }
                break;
            }
            // Ignored while recording. It either pauses, or plays the first recording from the
            // start through playVoice, and then tells other players to stop with type 2.
            case R.id.iv_voicePlay:
                if (!PlayAudioListener.isRecording) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    } else {
                        if (audioList != null && audioList.size() > 0) {
                            playVoice(audioList.get(0).getPath(), true);
                            ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
                            startProgressUpdate();
                        }
                    }
                    EventBus.getDefault().post(new StopPlayingEvent(2));
                }
                break;
            case R.id.test_vip_count:
                PrivilegeCenterActivity.start3(this, 0);
                break;
            // Refused while an evaluation is recording. Otherwise it shows the parsing dialog for
            // the passage, whose callback opens the listening detail for the passage's listen
            // theme id.
            case R.id.tv_analysis: {
                if (voiceTestManager.isTesting()) {
                    showToast("请先停止语音评测录音");
                    return;
                }
                if (isDataValid() && readAloudData.getData().getDatas().size() > 0) {
                    MobclickAgent.onEvent(this, "ra_jiaxi_practice");
                    final ReadAloudData.DataBean.DatasBean data = readAloudData.getData().getDatas().get(0);
                    long id = data.getListenThemeId();
                    ShowPopWinowUtil.showPronunciationParsingDialog(this, data.getPostContentFiltered(), id, v1 -> openListenDetail(id, v1));
                }
                break;
            }
            // Hides the prompt for good by storing "close" under "gradePromptTag".
            case R.id.tv_noLongerPrompt:
                llPrompt.setVisibility(View.GONE);
                PreferencesUtil.putString(this, "gradePromptTag", "close");
                break;
            // Flips between the plain passage and the coloured transcript.
            case R.id.tv_showmodel_change:
                switch (showMode) {
                    case MODE_SCORE_D: {
                        showMode = MODE_RESULT_WORD;
                        updateResultView();
                        break;
                    }
                    case MODE_RESULT_WORD: {
                        showMode = MODE_SCORE_D;
                        updateResultView();
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Logs an analytics event and opens the listening detail screen for the given theme id.
     */
    private void openListenDetail(long id, View v) {
        MobclickAgent.onEvent(this, "ra_jingting_practice");
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        navigateToWithBundle(DetailListenConetentActivity.class, bundle);
    }


    /**
     * Switches the header between the preparation style and the answer style according to
     * preparing. It returns early until the timer views are bound.
     */
    private void updateTimerLabels() {
        if (tvCurTime == null || tvCurType == null) {
            return;
        }
        if (preparing) {
            asqCl.setText("You have");
            asqCl.setVisibility(View.VISIBLE);
            asqCl2.setVisibility(View.VISIBLE);
            tvRecordTime.setVisibility(View.VISIBLE);
            tvCurType.setText("Prepare:");
            tvCurTime.setTextColor(Color.parseColor("#3399ff"));
            tvRecordHint.setVisibility(View.GONE);
        } else {
            tvRecordHint.setVisibility(View.VISIBLE);
            tvRecordHint.setText(R.string.Record_hint);
            asqCl.setVisibility(View.GONE);
            asqCl2.setVisibility(View.GONE);
            tvRecordTime.setVisibility(View.GONE);
            tvCurType.setText("Time:");
            tvCurTime.setTextColor(Color.parseColor("#1e74c9"));
        }
    }

    /**
     * Record button. A tap during preparation ends it at once and starts the answer timer, main
     * playback pauses, and other players are told to stop with type 4. Non-VIP users need non-zero
     * energy, otherwise an energy dialog appears; each tap then starts recording, or stops and
     * submits while an evaluation is running. VIP users also get the old score bars hidden and the
     * video paused before starting.
     */
    @OnClick(R.id.iv_record)
    void recordClick() {
        if (preparing) {
            preparing = false;
            updateTimerLabels();
            handler.removeMessages(13);

            animMessage = Message.obtain(handler, 12);
            animMessage.sendToTarget();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            ivVoicePlay.setImageResource(R.drawable.icon_play191015);
        }
        EventBus.getDefault().post(new StopPlayingEvent(4));
        if (HttpUrl.vipState == 0) {
            if (HttpUrl.energy != 0) {
                if (!voiceTestManager.isTesting()) {
                    startRecordWithPermission(this);
                } else {
                    stopRecordingAndSubmit();
                }
            } else {
                ShowPopWinowUtil.showEnergyShortDialog(this);
            }
        } else {
            if (!voiceTestManager.isTesting()) {
                NiceVideoPlayerManager.getInstance().pausePlayer();
                raPron.setVisibility(View.INVISIBLE);
                raFlue.setVisibility(View.INVISIBLE);
                raOverall.setVisibility(View.INVISIBLE);
                raPronL.setVisibility(View.INVISIBLE);
                raFlueL.setVisibility(View.INVISIBLE);
                raOverallL.setVisibility(View.INVISIBLE);
                llShare.setVisibility(View.GONE);
                startRecordWithPermission(this);
            } else {
                stopRecordingAndSubmit();
            }
        }
    }

    /**
     * Message code of the playback progress loop; onCompletion removes pending ones.
     */
    private static final int WHAT_REFRESH_PROGRESS = 6;
    private Message progressMessage;
    private Message countdownMessage;
    /**
     * Preparation seconds left, set from getStartRecordAfter in refreshResultPanel and counted
     * down by case 13 until it passes below 0.
     */
    private int countdownSeconds = 0;
    /**
     * Answer seconds shown by case 12, reset to 0 in bindContent.
     */
    private int elapsedSeconds = 0;
    /**
     * Shared by the passage limit and the word limit. cancelCountDown nulls it, so each start
     * builds a fresh timer with the current length.
     */
    private MyCountDownTimer countDownTimer;
    /**
     * True from bindContent until the countdown ends or the user taps record; while true, case 12
     * does nothing.
     */
    private boolean preparing = true;
    private VoiceListData voiceListData;
    private boolean autoStartRecord = true;

    /**
     * Called through onRecordStart. It stops any other player, disables navigation until case 670,
     * flags recording, starts the answer limit timer and opens the scoring session with the
     * passage text. With no question data the timer still runs but no session opens.
     */
    private void prepareRecording() {
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stop();
        }
        ivLeft.setEnabled(false);
        ivNext.setEnabled(false);
        tvProblemNum.setEnabled(false);
        PlayAudioListener.isRecording = true;
        startRecordCountDown();
        if (readAloudData != null && readAloudData.getData() != null && readAloudData.getData().getDatas() != null
                && readAloudData.getData().getDatas().size() > 0) {
            String base64String = "[content]\n" + readAloudData.getData().getDatas().get(0).getPassage() + "\n" + "[number_replace]\n";
            if (readAloudData.getData().getQuestionsRegularList() != null && readAloudData.getData().getQuestionsRegularList().size() > 0) {
                for (int i = 0; i < readAloudData.getData().getQuestionsRegularList().size(); i++) {
                    ReadAloudData.DataBean.QuestionsRegularList temp = readAloudData.getData().getQuestionsRegularList().get(i);
                    String keyWord = temp.getKey() + "/" + temp.getWord().replace("/", "|") + "/\n";
                    base64String += keyWord;
                }
            }
            String content = readAloudData.getData().getDatas().get(0).getPassage();
            startRecognition(content);
        }
    }

    private int recordIndex = 1;
    private ReadAloudData readAloudData;
    /** The number of read-aloud questions, from the loaded page. */
    private int totalCount;
    private List<VoiceListData.DataBean.VoiceDomainListBean> voiceDomainList = new ArrayList<>();
    private int tabInitState = 0;
    private ArrayList<BaseMvcFragment> fragments = new ArrayList<>();
    private ArrayList<String> pageTitles = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    private String resultXml;
    private String phoneticText;
    private String referenceText;

    /**
     * Sends the opening frame carrying the reference text, then streams microphone buffers.
     * recordState moves from 0 to 1 after the first buffer and stays at 1 for middle frames; an
     * empty buffer moves it to 2, which sends the final frame and parks it at -1, where further
     * non-empty buffers match no case and are not sent.
     */
    private void startRecognition(String content) {
        sendFrame(content, "");
        recordState = 0;
        RecogUtils.start((byte[] audioBuffer, int sampleRate, int channelCount) -> {
            if (audioBuffer.length <= 0) {
                recordState = 2;
            }
            switch (recordState) {
                case 0:
                    // Audio goes out as Base64 text inside the JSON frame.
                    sendAudioFrame(webSocketClient, 1, 1, Base64.encodeToString(audioBuffer, Base64.DEFAULT));
                    recordState = 1;
                    break;
                case 1:
                    sendAudioFrame(webSocketClient, 2, 1, Base64.encodeToString(audioBuffer, Base64.DEFAULT));
                    break;
                case 2:
                    // 完成发送
                    sendAudioFrame(webSocketClient, 4, 2, "");
                    recordState = -1;
                    break;
            }
        });
    }

    private int recordState = -1; // 0 首帧，1 中间帧，2 结束

    /**
     * 通过 websocket 发送一帧音频数据
     *
     * @param client       websocket 连接
     * @param businessType aus：1 首帧，2 中间帧，4 末帧
     * @param dataStatus   1 表示继续发送，2 表示最后一帧
     * @param audioDataStr 装有音频数据的base64字符
     */
    public void sendAudioFrame(WebSocketClient client, int businessType, int dataStatus, String audioDataStr) {
        // Builds the same "auw" frame shape as sendFrame but sends it on the calling thread; the
        // frame is dropped when the client is null or not open.
        ParamBuilder jsonBuilder = new ParamBuilder();
        ParamBuilder businessBuilder = new ParamBuilder().add("cmd", "auw")
                .add("aus", businessType)
                .add("aue", "raw");
        ParamBuilder dataBuilder = new ParamBuilder().add("status", dataStatus)
                .add("data", audioDataStr)
                .add("data_type", 1)
                .add("encoding", "raw");
        jsonBuilder.add("business", businessBuilder).add("data", dataBuilder);
        if (client != null && client.isOpen()) {
            try {
                client.send(jsonBuilder.toString());
            } catch (WebsocketNotConnectedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Normal end of a passage recording. It clears the recording flag and timer, queues the end
     * frame, then stops the recogniser and the test; the final result later arrives in the
     * socket's onMessage.
     */
    private void stopRecordingAndSubmit() {
        PlayAudioListener.isRecording = false;
        cancelCountDown();
        sendFrame("", "end");
        RecogUtils.stop();
        voiceTestManager.stopTest();
        if (ivRecord != null) {
            recordProgress = 0;
        }
    }

    /**
     * Abort path used on dialog dismissal and on socket close. Unlike stopRecordingAndSubmit it
     * sends no end frame, and it cancels rather than stops the recogniser and the test.
     */
    private void cancelRecording() {
        PlayAudioListener.isRecording = false;
        cancelCountDown();
        RecogUtils.cancel();
        voiceTestManager.cancelTest();
    }

    /**
     * The word popup's record button, null until the first popup is built.
     */
    private FabButton recordFab;

    /**
     * Does what stopRecordingAndSubmit does, plus the loading animation of case 940 and a reset of
     * the popup's record button icons and progress. It also stops a word recording when the user
     * taps record again.
     */
    private void stopRecordingOnTimeout() {
        handler.sendEmptyMessage(940);
        PlayAudioListener.isRecording = false;
        cancelCountDown();
        sendFrame("", "end");
        RecogUtils.stop();
        voiceTestManager.stopTest();
        if (null != recordFab) {
            recordFab.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
            recordProgress = 0;
            recordFab.setProgress(recordProgress);
        }
    }

    /**
     * Clears recording state before another question loads and deletes the whole record directory,
     * so local recordings stored there are removed.
     */
    private void resetState() {
        cancelCountDown();
        if (recorder != null && recorder.isRecording()) {
            stopRecording();
        }
        PlayAudioListener.isRecording = false;
        recordProgress = 0;
        FileUtil.deleteDir(Constants.getRecordDir());
    }

    /**
     * Adds the finished recording and lets case 1 prepare element 0 of audioList.
     */
    @Override
    protected void onRecordResult(String path, int duration) {
        AudioData data = new AudioData(path, duration);
        audioList.add(data);
        Message.obtain(handler, 1).sendToTarget();
    }

    /**
     * Answer limit of maxRecordingTime seconds; for example 40 gives a 40 000 ms timer. When it
     * runs out, the recording is stopped and submitted, and onTick does nothing.
     */
    private void startRecordCountDown() {
        cancelCountDown();
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(maxRecordingTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    stopRecordingAndSubmit();
                }
            };
        }
        countDownTimer.start();
    }

    // 单词跟读最长录音 5 秒
    private void startLongPressCountDown() {
        // The popup button's progress runs in seconds: with 3000 ms left it shows 5 - 3 = 2.
        // Running out goes through stopRecordingOnTimeout.
        cancelCountDown();
        if (countDownTimer == null) {
            recordFab.setMaxProgress(5);
            countDownTimer = new MyCountDownTimer(5 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    recordFab.setProgress(5 - millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    stopRecordingOnTimeout();
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Cancels and drops the timer, so the next start creates a new one.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * The socket closes only when the activity is finishing, and the field is nulled only if it
     * was open; going to the background keeps the connection.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isFinishing()) {
            if (webSocketClient != null) {
                if (webSocketClient.isOpen()) {
                    webSocketClient.close();
                    webSocketClient = null;
                }
            }
        }
    }

    /**
     * Tears down in order: it releases the main player, stops the countdown timer and message,
     * stops any recording both ways, destroys the evaluator, deletes recordings and unregisters
     * the screen listener before the base class runs.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        cancelCountDown();
        handler.removeMessages(13);
        stopRecordingAndSubmit();
        stopRecordingOnTimeout();
        voiceTestManager.destroyEvaluator();
        FileUtil.deleteDir(Constants.getRecordDir());
        if (null != screenListener)
            screenListener.unregisterListener();
        super.onDestroy();
    }

    private TextView translationView;
    private AlertDialog wordDialog;
    private LoadingDialog loadingDialog;
    /**
     * Last phonetic lookup result. The popup, its collect button, case 1851 and the collection
     * events read it.
     */
    private WordPhonetic wordPhonetic;
    /**
     * Score of the tapped transcript word, shown in the popup's score field.
     */
    private double currentWordScore;
    /**
     * Cool-down flag for word lookups, set for 1.5 s after a popup opens.
     */
    private boolean wordQueryBusy = false;

    /**
     * Builds a fresh word popup each time. Any open dialog is dismissed, a new view is inflated,
     * and it gets collect and copy actions, UK and US reference audio, a record button for a word
     * evaluation and a play box for that recording. Dismissing it releases its three players and
     * cancels any test. wordPhonetic must be set first.
     */
    private void showWordPopup(View rootView, String word, String phoneticText) {
        wordPopupView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style02, null);
        if (wordDialog != null && wordDialog.isShowing()) {
            wordDialog.dismiss();
            wordDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(wordPopupView);
        wordDialog = builder.create();
        wordDialog.setCanceledOnTouchOutside(true);
        ImageView wordCancel = (ImageView) wordPopupView.findViewById(R.id.ra_word_back);
        TextView imageViewText = (TextView) wordPopupView.findViewById(R.id.popword_copy);
        TextView scoreTv = (TextView) wordPopupView.findViewById(R.id.tv_score);
        collectLayout = (LinearLayout) wordPopupView.findViewById(R.id.rl_collect);
        collectIcon = (ImageView) wordPopupView.findViewById(R.id.iv_word_collect);
        collectText = (TextView) wordPopupView.findViewById(R.id.tv_word_collect);
        wordPlayCheck = (CheckBox) wordPopupView.findViewById(R.id.imageView);
        recordFab = (FabButton) wordPopupView.findViewById(R.id.iv_record0);
        ImageView ukPhn = (ImageView) wordPopupView.findViewById(R.id.sign_play);
        ImageView usPhn = (ImageView) wordPopupView.findViewById(R.id.sign_play2);
        TextView translationBtn = (TextView) wordPopupView.findViewById(R.id.getfanyi);
        translationView = (TextView) wordPopupView.findViewById(R.id.word_fanyi);
        TextView wordTv = (TextView) wordPopupView.findViewById(R.id.ra_word_tv);
        scoreTv.setText(((int) currentWordScore) + "");
        if (!isFinishing())
            wordDialog.show();
        wordDialog.getWindow().setGravity(Gravity.CENTER);
        // Words shorter than 10 characters get a minimum width of 200 dp.
        if (word.length() < 10) {
            wordTv.setMinWidth(dpToPx(RAAAActivity.this, 200));
        }
        wordList = new ArrayList<>();
        wordList.add(word);
        if (wordPhonetic.getData().getIsColeection() == 1) {
            collectText.setText(R.string.Collected);
        } else {
            collectText.setText(R.string.words);
        }
        setTagIcon(wordPhonetic.getData().getColor(), collectIcon);
        // Collected words open the cancel picker. Other words start the favourite lookup, whose
        // success event opens the colour picker in addWordFavoriteSucces.
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wordPhonetic.getData().getIsColeection() == 1) {
                    MyCustomPopUtil popUtil = new MyCustomPopUtil();
                    popUtil.showCancleCollectColorPop(getActivity(), CollectUtils.COLLECT_TYPE_NEWWORD, "",
                            wordList, wordPhonetic.getData().getColor(), RAAAActivity.class.getSimpleName());
                } else {
                    CollectUtils.queryUserFavorite(getActivity(), RAAAActivity.class.getSimpleName(), CollectUtils.COLLECT_TYPE_NEWWORD, null,
                            wordList);
                }
            }
        });
        imageViewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", word));
                showToast(copiedText);
            }
        });
        wordTv.setText(word);
        final MediaPlayer ukPlayer = new MediaPlayer();
        ukPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ukPhn.setImageResource(R.drawable.icon_pronunciation);
            }
        });
        final MediaPlayer usPlayer = new MediaPlayer();
        usPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                usPhn.setImageResource(R.drawable.icon_pronunciation);
            }
        });
        // Reference audio is prepared only when a URL exists; otherwise its button is hidden. A
        // failed setDataSource is only logged.
        if (!TextUtils.isEmpty(wordPhonetic.getData().getAudio())) {
            ukPhn.setVisibility(View.VISIBLE);
            try {
                ukPlayer.setDataSource(wordPhonetic.getData().getAudio());
            } catch (IOException e) {
                e.printStackTrace();
            }
            ukPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ukPlayer.prepareAsync();
        } else {
            ukPhn.setVisibility(View.GONE);
        }
        ukPhn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ukPhn.setImageResource(R.drawable.icon_pronunciation2);
                ukPlayer.start();
            }
        });
        if (!TextUtils.isEmpty(wordPhonetic.getData().getAudioAm())) {
            usPhn.setVisibility(View.VISIBLE);
            try {
                usPlayer.setDataSource(wordPhonetic.getData().getAudioAm());
            } catch (IOException e) {
                e.printStackTrace();
            }
            usPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            usPlayer.prepareAsync();
        } else {
            usPhn.setVisibility(View.GONE);
        }
        usPhn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usPhn.setImageResource(R.drawable.icon_pronunciation2);
                usPlayer.start();
            }
        });
        wordCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordDialog.dismiss();
            }
        });
        // Recording needs the microphone and storage permissions. A denial stores true under the
        // microphone permission's name and shows a toast.
        recordFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.runOnPermissionGranted(getActivity(), () -> {
                    startWordRecord(word, phoneticText);
                }, () -> {
                    denyRecordPermission();
                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            // Works as a toggle: a second tap while testing stops the recording. Otherwise it
            // hides the play box, stops other players, flags recording, starts the 5 s limit and a
            // single-word evaluation, and swaps the button to its stop icon.
            private void startWordRecord(String word, String phoneticText1) {
                if (voiceTestManager.isTesting()) {
                    stopRecordingOnTimeout();
                    return;
                }
                wordPlayCheck.setVisibility(View.INVISIBLE);
                if (null != PlayAudioListener.currentListener) {
                    if (PlayAudioListener.isPlaying) {
                        PlayAudioListener.currentListener.stop();
                    }
                }
                PlayAudioListener.isRecording = true;
                startLongPressCountDown();
                startEvaluation(1, word, phoneticText1);
                recordFab.setImageResources(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
            }

            private void denyRecordPermission() {
                SharedPreferenceUtil.put(getActivity(), Manifest.permission.RECORD_AUDIO, true);
                showToast("相关权限被拒绝，该功能无法正常使用");
            }

        });
        // Plays back the word recording. Its completion posts case 669, which resets the play box.
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                animMessage = Message.obtain(handler, 669);
                animMessage.sendToTarget();
            }
        });
        //播放单词跟读录音
        wordPlayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prepares synchronously on each tap from the voice test manager's current audio
                // path; failures are only logged.
                try {
                    mediaPlayer.reset();
                    String path = voiceTestManager.getAudioPath();
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Releases all three popup players and cancels any running test, so nothing keeps playing
        // or recording after the popup closes.
        wordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                cancelCountDown();
                ukPlayer.stop();
                ukPlayer.release();
                usPlayer.stop();
                usPlayer.release();
                mediaPlayer.stop();
                mediaPlayer.release();
                voiceTestManager.clearBusy();
                voiceTestManager.cancelTest();
            }
        });
    }

    /**
     * Type-3 evaluations upload the recording file to the scoring endpoint with the question id.
     * Success records shareId and energy, hands the result to case 99 and uploads the audio; a
     * null result only shows a toast. An error shows the response body and runs case 108. Both
     * paths end by closing the loading dialog.
     */
    private void uploadRecordFile(File file) {
        if (ivAnswer != null) {
            ImageLoader.getInstance().loadGifImage(ivAnswer, "http://cdn.example/ielts/20210111/c170eb82e4094455ccba74e6dc79bd69.gif");
            mOverScore.setVisibility(View.GONE);
        }
        OkGo.post(HttpUrl.evaluatingUrl).tag(requestTag)
                .params("file", file)
                .params("reviewType", 0)
                .params("questionsId", questionId)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        resultData = GsonUtil.fromJson(response.body(), GetBack.class);
                        if (resultData != null && resultData.getData() != null) {
                            shareId = resultData.getData().getId();
                            HttpUrl.energy = resultData.getData().getEnergy();
                            Message message = Message.obtain(handler, 99);
                            message.obj = resultData;
                            message.sendToTarget();
                            UploadRecordUtil.uploadRecordAudio(shareId, requestTag, () -> {
                            });
                            refreshScoreShare();
                        } else {
                            showToast("获得评测结果出现异常，请切换网络后重试");
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast(response.body());
                        Message.obtain(handler, 108).sendToTarget();
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 12.5 dp at density 3 gives 37.5
     * + 0.5 = 38.
     */
    public int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int result = (int) (dpValue * scale + 0.5f);
        return result;
    }

    /**
     * The single scoring socket. It is created once in connectWebSocket, closed after each final
     * result and reopened by onClose, and closed and nulled in onStop when finishing.
     */
    private WebSocketClient webSocketClient;

    /**
     * The GMT+08:00 time zone picks one host and path, any other zone the other. The chosen
     * address goes to the auth endpoint, which returns the signed URL stored in wsUrl, and the
     * socket is then opened on a network thread. An auth error only shows a network toast.
     */
    private void connectSpeechSocket() {
        String authUrl;
        String hostUrl;
        if ("GMT+08:00".equals(I18NUtils.getCurrentTimeZone())) {
            hostUrl = "ise-api.xfyun.cn";//GMT+08:00中国时区、非GMT+08:00新加坡时区
            authUrl = String.format("wss://%s%s", hostUrl, "/v2/open-ise");
        } else {
            authUrl = String.format("wss://%s%s", hostUrl = "ise-api-sg.xf-yun.com", "/v2/ise");
        }
        OkGo.post(HttpUrl.xunfAuthUrl)
                .tag(requestTag).params("hostUrl", authUrl).execute(new NetCallback<XunFeiUrlBean>(this) {
            @Override
            protected void onAfter() {
            }

            @Override
            protected void onCallResponse(XunFeiUrlBean result) {
                handleUrlBean(result);
            }

            protected void handleUrlBean(XunFeiUrlBean result) {
                wsUrl = result.getData();
                ThreadManager.executeOnNetWorkThread(() -> {
                    connectWebSocket();
                });
            }

            @Override
            protected void onCallError(int errorCode, String msg, Call call, Exception e) {
                showToast(networkCheckText);
            }

            // Returns when a client already exists, so repeated auth responses do not open a
            // second socket. A bad URL is only logged and leaves uri null.
            private void connectWebSocket() {
                if (webSocketClient != null) {
                    return;
                }
                URI uri = null;
                try {
                    uri = new URI(wsUrl);
                } catch (URISyntaxException | AssertionError e) {
                    e.printStackTrace();
                }
                webSocketClient = new WebSocketClient(uri, new Draft_6455()) {
                    @Override
                    public void onOpen(ServerHandshake handshakedata) {
                        Log.i("WebSocketClient", "onOpen: " + handshakedata.getHttpStatusMessage());
                    }

                    // Runs on the socket thread. Code 0 with status 2 is the final result: the
                    // Base64 payload decodes to the result XML, and the recorded WAV is copied
                    // into app files named user id + question id + ".mp3". Its duration is then
                    // read, audioList is replaced, the result is posted and parsed, and navigation
                    // is re-enabled through case 670 before the socket closes. A non-zero code
                    // shows the server message.
                    @Override
                    public void onMessage(String message) {
                        Log.i("WebSocketClient", "onMessage: " + message);
                        XunFeiCallBackBean callBackBean = GsonUtil.fromJson(message, XunFeiCallBackBean.class);
                        if (callBackBean.getCode() == 0) {
                            if (callBackBean.getData() != null) {
                                if (callBackBean.getData().getStatus() == 2) {
                                    //测评结果
                                    if (!TextUtils.isEmpty(callBackBean.getData().getData())) {
                                        try {
                                            resultXml = new String(Base64.decode(callBackBean.getData().getData().getBytes("UTF-8"), Base64.DEFAULT));
                                            FileUtils.copyFile(RAAAActivity.this, Constants.c() + "outfile.wav",
                                                    getFilesDir() + "/", HttpUrl.userId + questionId + ".mp3");
                                            final MediaPlayer mediaPlayer = new MediaPlayer();
                                            try {
                                                mediaPlayer.setDataSource(getFilesDir() + "/" + HttpUrl.userId + questionId + ".mp3");
                                                mediaPlayer.prepare();
                                                AudioData audioData = new AudioData(getFilesDir() + "/" + HttpUrl.userId + questionId + ".mp3", mediaPlayer.getDuration() / 1000);
                                                // audioList changes through the handler so that it
                                                // is modified on the handler's thread, where it is
                                                // read.
                                                handler.post(() -> {
                                                    if (ArrayListUtil.isNotEmpty(audioList)) {
                                                        audioList.clear();
                                                    }
                                                    audioList.add(audioData);
                                                });
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            } finally {
                                                mediaPlayer.release();
                                            }
                                            // the recording the score's upload sends (uploadRecordAudio reads this path)
                                            voiceTestManager.setAudioPath(Constants.c() + "outfile.wav");
                                            UploadRecordUtil.postVoiceTest(RAAAActivity.this, questionId, resultXml, RecogUtils.getRecordDuration(null), requestTag);
                                            try {
                                                parsedResult = XmlParserUtils.parseXMLWithPull2RATest(resultXml);
                                                fillPhoneScores(parsedResult, wordScore);
                                            } catch (Exception e) {
                                                showToast(e.getMessage());
                                                e.printStackTrace();
                                            }
                                            animMessage = Message.obtain(handler, 670);
                                            animMessage.sendToTarget();
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        // Closing here ends the session; onClose reconnects after
                                        // a second, ready for the next recording.
                                        webSocketClient.close();
                                    }
                                }
                            }

                        } else {
                            showToast(callBackBean.getMessage());
                        }

                    }

                    // An interrupted recording is cancelled, then, unless the activity is
                    // finishing, a reconnect is scheduled after 1000 ms.
                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        Log.i("WebSocketClient", "onClose: " + reason);
                        if (PlayAudioListener.isRecording) {
                            cancelRecording();
                        }
                        if (!isFinishing()) {
                            handler.postDelayed(this::scheduleReconnect, 1000L);
                        }
                    }

                    private void scheduleReconnect() {
                        ThreadManager.executeOnNetWorkThread(this::reconnectIfNeeded);
                    }

                    // Reconnects only while the field still holds a closed client; once onStop has
                    // nulled it, nothing happens.
                    private void reconnectIfNeeded() {
                        if (webSocketClient != null && webSocketClient.isClosed()) {
                            webSocketClient.reconnect();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        Log.i("WebSocketClient", "onError: " + ex.getMessage());
                    }
                };
                webSocketClient.connect();
            }
        });
    }

    /**
     * An empty type builds the opening "ssb" frame: an app id chosen by the same GMT+08:00 test as
     * the host, the read_chapter category, 16 kHz raw audio, and the reference text prefixed with
     * BOM. "end" builds the final "auw" frame with aus 4, status 2 and empty data, and any other
     * type becomes a middle frame with the type string itself as data. Sending happens on a
     * network thread.
     */
    private void sendFrame(String text, String type) {
        ParamBuilder jsonBuilder = new ParamBuilder();
        if (TextUtils.isEmpty(type)) {
            ParamBuilder commonBuilder = new ParamBuilder().add("app_id", "GMT+08:00".equals(I18NUtils.getCurrentTimeZone()) ? "YOUR_XFYUN_APP_ID_CN" : "YOUR_XFYUN_APP_ID_SG");
            ParamBuilder businessBuilder = new ParamBuilder().add("category", "read_chapter")
                    .add("rstcd", "utf8")
                    .add("sub", "ise")
                    .add("ent", "en_vip")
                    .add("tte", "utf-8")
                    .add("cmd", "ssb")
                    .add("auf", "audio/L16;rate=16000")
                    .add("aue", "raw")
                    .add("text", BOM + text);   // 带上bom头
            ParamBuilder dataBuilder = new ParamBuilder().add("status", 0)
                    .add("data", "");
            jsonBuilder.add("common", commonBuilder).add("business", businessBuilder).add("data", dataBuilder);
        } else {
            ParamBuilder businessBuilder = new ParamBuilder().add("cmd", "auw")
                    .add("aus", type.equals("end") ? 4 : 2)
                    .add("aue", "raw");
            ParamBuilder dataBuilder = new ParamBuilder().add("status", type.equals("end") ? 2 : 1)
                    .add("data", type.equals("end") ? "" : type)
                    .add("data_type", 1)
                    .add("encoding", "raw");
            jsonBuilder.add("business", businessBuilder).add("data", dataBuilder);
        }
        ThreadManager.executeOnNetWorkThread(() -> {
            sendRaw(jsonBuilder);
        });
    }


    /**
     * Copies the field into a local first, so a concurrent null assignment cannot land between the
     * open check and the send. Frames for an unconnected socket are dropped.
     */
    private void sendRaw(ParamBuilder jsonBuilder) {
        Log.i(logTag, "body: " + GsonUtil.toJson(jsonBuilder.toString()));
        WebSocketClient client = webSocketClient;
        if (client != null && client.isOpen()) {
            try {
                client.send(jsonBuilder.toString());
            } catch (WebsocketNotConnectedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts a local evaluation through voiceTestManager: type 1 is a single word saved to
     * iseWord.wav, and types 2 and 3 are a chapter saved to ise.wav; any other type passes an
     * empty category. referenceText is set here and later stamped on the result words in case 99.
     */
    private void startEvaluation(int type, String word, String phonetic) {
        this.referenceText = word;
        MobclickAgent.onEvent(this, "pte_post_count");
        String category;
        switch (type) {
            case 1:
                voiceTestManager.setAudioPath(getFilesDir() + "/xunfeitest/iseWord.wav");
                category = "read_word";
                break;
            case 2:
            case 3:
                voiceTestManager.setAudioPath(getFilesDir() + "/xunfeitest/ise.wav");
                category = "read_chapter";
                break;
            default:
                category = "";
                break;
        }
        voiceTestManager.startTest(word, category, phonetic, new XunFeiVoiceTestManager.TestResultListener() {


            // Type 1 builds an empty word score and posts case 668 for the popup. Type 2 copies
            // the recording under user id + question id + ".mp3", replaces audioList and posts the
            // result, and type 3 copies and uploads the file. For every type the XML is then
            // parsed into parsedResult and the phone scores filled, and case 670 re-enables
            // navigation.
            @Override
            public void onResult2(EvaluatorResult result, boolean isLast) {
                switch (type) {
                    case 1:
                        wordScore = new WordScore();
                        wordScore.setResult(new WordScore.ResultBean());
                        List<WordScore.ResultBean.DetailsBean> soundWords = new ArrayList<>();
                        soundWords.add(new WordScore.ResultBean.DetailsBean());
                        wordScore.getResult().setDetails(soundWords);
                        animMessage = Message.obtain(handler, 668);
                        animMessage.sendToTarget();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        break;
                    case 2:
                        String path1 = voiceTestManager.getAudioPath();
                        FileUtils.copyFile(RAAAActivity.this, path1,
                                getFilesDir() + "/", HttpUrl.userId + questionId + ".mp3");
                        AudioData audioData1 = new AudioData(voiceTestManager.getAudioPath(),
                                (int) voiceTestManager.getAudioDuration() / 1000);

                        audioList.clear();
                        audioList.add(audioData1);
                        UploadRecordUtil.postVoiceTest(RAAAActivity.this, questionId, result.getResultString(), voiceTestManager.getAudioDuration(), requestTag);
                        refreshScoreShare();
                        break;
                    case 3:
                        String path = voiceTestManager.getAudioPath();
                        FileUtils.copyFile(RAAAActivity.this, path,
                                getFilesDir() + "/", HttpUrl.userId + questionId + ".mp3");
                        AudioData audioData = new AudioData(voiceTestManager.getAudioPath(),
                                (int) voiceTestManager.getAudioDuration() / 1000);

                        audioList.clear();
                        audioList.add(audioData);
                        uploadRecordFile(new File(voiceTestManager.getAudioPath()));
                        break;
                }

                parsedResult = null;
                try {
                    parsedResult = XmlParserUtils.parseXMLWithPull2RATest(result.getResultString());
                    fillPhoneScores(parsedResult, wordScore);
                } catch (Exception e) {
                    showToast(e.getMessage());
                    e.printStackTrace();
                }
                animMessage = Message.obtain(handler, 670);
                animMessage.sendToTarget();

            }

            // Logs the error code, closes the dialogs, re-enables navigation, draws the minimum
            // scores and ends recording through case 6677. The listed codes also show the
            // failed-test dialog, and a toast always shows the code and description.
            @Override
            public void onError2(SpeechError error) {
                MobclickAgent.onEvent(RAAAActivity.this, "review_err", error.getErrorCode() + error.getErrorDescription());
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                animMessage = Message.obtain(handler, 670);
                animMessage.sendToTarget();
                dismissLoading();
                showFailedScore();

                animMessage = Message.obtain(handler, 6677);
                animMessage.sendToTarget();
                if (error.getErrorCode() == 10014 || error.getErrorCode() == 10019 || error.getErrorCode() == 10205 || error.getErrorCode() == 10114
                        || error.getErrorCode() == 12505 || error.getErrorCode() == 10204 || error.getErrorCode() == 10120 || error.getErrorCode() == 21005
                        || error.getErrorCode() == 21000 || error.getErrorCode() == 10202) {
                    ShowFlowDialogUtils.showTestFailedDialog(getActivity());
                }
                if (error.getErrorCode() == 20006) {
                    voiceTestManager.isTesting();
                }
                showToast("评测引擎错误：" + error.getErrorCode() + "，" + error.getErrorDescription());
            }


        });
    }

    /**
     * Shows every score as 10 and resets the text to the passage. Each bar is 10 × scaleFactor /
     * 0.9 dp, about 16.7 dp at scale 1.5. The share row stays invisible but keeps its space.
     */
    private void showFailedScore() {
        raFlue.setVisibility(View.VISIBLE);
        raOverall.setVisibility(View.VISIBLE);
        raPron.setVisibility(View.VISIBLE);
        raFlueL.setVisibility(View.VISIBLE);
        raOverallL.setVisibility(View.VISIBLE);
        raPronL.setVisibility(View.VISIBLE);
        llShare.setVisibility(View.INVISIBLE);
        tvQuestion.setText(readAloudData.getData().getDatas().get(0).getPassage());
        raFlue.setText(10 + "");
        raOverall.setText(10 + "");
        raPron.setText(10 + "");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dpToPx(this, (float) (10 * scaleFactor / 0.9)), dpToPx(this, 12.5f));
        raFlueL.setLayoutParams(lp);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(dpToPx(this, (float) (10 * scaleFactor / 0.9)), dpToPx(this, 12.5f));
        raOverallL.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(dpToPx(this, (float) (10 * scaleFactor / 0.9)), dpToPx(this, 12.5f));
        raPronL.setLayoutParams(lp2);
    }


    /**
     * Full-screen share sheet. When HttpUrl.ratio is above 1.95 it is sized to the decor view,
     * otherwise to MATCH_PARENT. The link is WxShareUtil.shareUrl + shareId + "&questionId=" +
     * questionId, used by the copy action and both share buttons.
     */
    public void showShareDialog(View anchor, final BaseCompatActivity activity) {
        View vu = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        final PopupWindow popHelp = new PopupWindow(this);
        if (HttpUrl.ratio > 1.95) {
            popHelp.setWidth(getWindow().getDecorView().getWidth());
            popHelp.setHeight(getWindow().getDecorView().getHeight());
        } else {
            popHelp.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popHelp.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        }
        View v = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style03, null);
        popHelp.setContentView(v);
        popHelp.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popHelp.setOutsideTouchable(false);
        popHelp.setFocusable(true);
        popHelp.showAsDropDown(vu);
        ImageView shareUrl = (ImageView) v.findViewById(R.id.test_share_url);
        ImageView shareApp = (ImageView) v.findViewById(R.id.test_share_app);
        ImageView shareLink = (ImageView) v.findViewById(R.id.test_share_link);
        shareLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(WxShareUtil.shareUrl + shareId + "&questionId=" + questionId);
                showToast(sharedText);
                popHelp.dismiss();
            }
        });
        RelativeLayout shareBack = (RelativeLayout) v.findViewById(R.id.test_share_back);
        shareBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popHelp.dismiss();
            }
        });
        // The share text uses raScore's overall when a score was built, else the text currently
        // shown in raOverall.
        shareUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.minCount = 1;
                if (raScore == null) {
                    WxShareUtil.shareUrl(activity, "我的RA测评结果：" + raOverall.getText()
                            .toString() + "\n快来ExampleApp中挑战新纪录！", "快来ExampleApp中挑战新纪录吧！", WxShareUtil.shareUrl + shareId + "&questionId=" + questionId
                            , 2, R.drawable.ra_h5);
                } else {
                    WxShareUtil.shareUrl(activity, "我的RA测评结果：" + ((int) raScore.getResult().getOverall()) + "\n快来ExampleApp中挑战新纪录！", "快来ExampleApp中挑战新纪录吧！",
                            WxShareUtil.shareUrl + shareId + "&questionId=" + questionId, 2, R.drawable.ra_h5);
                }
                popHelp.dismiss();
            }
        });

        // App sharing needs isWxInstall to report true and a shareId other than -1. When
        // isWxInstall reports false, it falls back to a link share with mode 1 instead of 2.
        shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUrl.minCount = 1;
                boolean iswxInstalled = WxShareUtil.isWxInstall(activity);
                if (iswxInstalled) {
                    if (shareId == -1) {
                        showToast(uploadFailedText);
                    } else {
                        if (raScore == null) {
                            WxShareUtil.shareAppTest(activity, shareId, "RA", "我的RA测评结果：" + raOverall.getText()
                                    .toString(), "");
                        } else {
                            WxShareUtil.shareAppTest(activity, shareId, "RA", "我的RA测评结果：" + ((int) raScore.getResult().getOverall()), "");
                        }
                        popHelp.dismiss();
                    }
                } else {
                    if (raScore == null) {
                        WxShareUtil.shareUrl(activity, "我的RA测评结果：" + raOverall.getText()
                                .toString() + "\n快来ExampleApp中挑战新纪录！", "快来ExampleApp中挑战新纪录吧！",
                                WxShareUtil.shareUrl + shareId + "&questionId=" + questionId, 1, R.drawable.ra_h5);
                    } else {
                        WxShareUtil.shareUrl(activity, "我的RA测评结果：" + ((int) raScore.getResult().getOverall()) + "\n快来ExampleApp中挑战新纪录！",
                                "快来ExampleApp中挑战新纪录吧！", WxShareUtil.shareUrl + shareId + "&questionId=" + questionId, 1, R.drawable.ra_h5);
                    }
                    popHelp.dismiss();
                }
            }
        });
    }


    /**
     * For non-VIP users with a non-zero maxCount it refreshes the energy count and shows the
     * share-energy dialog, then zeroes maxCount so the dialog shows only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (HttpUrl.vipState != 1 && HttpUrl.maxCount != 0) {
            testVipCount.setText("x" + HttpUrl.energy);
            if (HttpUrl.energy == 0) {
                testVipCount.setTextColor(Color.parseColor("#f84352"));
            } else {
                testVipCount.setTextColor(Color.parseColor("#1e74c9"));
            }
            ShowPopWinowUtil.showShareEnergyDialog(this, HttpUrl.maxCount);
            HttpUrl.maxCount = 0;
        }
        MobclickAgent.onResume(this);
    }

    /**
     * Stops rather than pauses, so the next play goes through playVoice, which resets and prepares
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    if (ivVoicePlay != null) {
                        ivVoicePlay.setImageResource(R.drawable.icon_play191015);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The first call builds the two tabs, Interact and Comment fragments for this question id;
     * later calls send the new id to both fragment handlers under code 1417. It then rebinds the
     * seek bar, optionally restarts the countdown and passage view, and either restores a saved
     * score for this user and question or hides the score UI.
     */
    private void refreshResultPanel(boolean resetTimer) {
        if (tabInitState == 0) {
            if (!isFinishing()) {
                GlideUtil.loadUrl(HttpUrl.avatarUrl, usericon);
            }
            tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
            tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
            tablayout.setTextUnselectColor(Color.parseColor("#333333"));
            String interact = getResources().getString(R.string.Interact);
            String comment = getResources().getString(R.string.Comment);
            pageTitles.add(interact);
            pageTitles.add(comment);
            fragments.add(PracticeDetailVoiceFragment.newInstance(2, readAloudData.getData().getDatas().get(0).getId()));
            fragments.add(PracticeDetailVoiceFragment.newInstance(3, readAloudData.getData().getDatas().get(0).getId()));
            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
            vpB.setAdapter(pagerAdapter);
            vpB.setPagingEnabled(true);
            tablayout.setViewPager(vpB);
            tabInitState++;
        } else {
            if (fragments != null && fragments.size() > 0 && fragments.get(0) != null && fragments.get(1) != null
                    && fragments.get(0).handler != null && fragments.get(1).handler != null) {
                Message.obtain(fragments.get(0).handler, 1417,
                        Integer.valueOf(readAloudData.getData().getDatas().get(0).getId())).sendToTarget();
                Message.obtain(fragments.get(1).handler, 1417,
                        Integer.valueOf(readAloudData.getData().getDatas().get(0).getId())).sendToTarget();
            }
        }
        // Seeking maps the bar percentage back to milliseconds: 25 on an 80 000 ms recording seeks
        // to 20 000, and playback then resumes.
        voiceProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int position = seekBar.getProgress() * mediaPlayer.getDuration() / 100;
                mediaPlayer.seekTo(position);
                mediaPlayer.start();
                ivVoicePlay.setImageResource(R.drawable.icon_pause191015);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });
        // Restarts the preparation countdown of case 13 with the question's start-after seconds,
        // shows the answer length and resets the view to the plain passage.
        if (resetTimer) {
            updateTimerLabels();
            countdownMessage = Message.obtain(handler, 13);
            countdownMessage.sendToTarget();
            tvRecordTime.setText(String.valueOf(readAloudData.getData().getDatas().get(0).getMaxRecordingTime()));
            countdownSeconds = readAloudData.getData().getDatas().get(0).getStartRecordAfter();
            passageText = readAloudData.getData().getDatas().get(0).getPassage();
            resultBuilder = new CustomSpannableStringBuilder();
            showMode = MODE_SCORE_D;
            updateResultView();
        }
        // 恢复本题上次保存的评测结果
        String savedScore = PreferencesUtil.getString(this, "voiceDomain_new" + HttpUrl.userId + questionId);
        // A saved score restores the recording from app files when present, and rebuilds
        // resultData with the scores truncated to ints, so 72.6 becomes 72. The bars are redrawn
        // from the unrounded values, and UploadRecordUtil.shareId is set from the saved id.
        if (savedScore != null) {
            try {
                File file = new File(getFilesDir() + "/" + HttpUrl.userId + questionId + ".mp3");
                Log.i(logTag, "initRecycleView: " + file.getAbsolutePath());
                if (file.exists()) {
                    MediaPlayer player = new MediaPlayer();
                    try {
                        player.setDataSource(getFilesDir() + "/" + HttpUrl.userId + questionId + ".mp3");
                        player.prepare();
                        AudioData audioData = new AudioData(getFilesDir() + "/" + HttpUrl.userId + questionId + ".mp3",
                                player.getDuration() / 1000);
                        if (ValidateUtil.isCollectionNotEmpty(audioList)) {
                            audioList.clear();
                        }
                        audioList.add(audioData);
                        Message.obtain(handler, 1).sendToTarget();
                    } finally {
                        player.release();
                    }
                } else {
                    llVoiceProgressBar.setVisibility(View.GONE);
                    mNoVoice.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            RAScore score = GsonUtil.fromJson(savedScore, RAScore.class);
            double overall = 0.0;
            double pron;
            double fluency;
            if (score != null) {
                fluency = score.getResult().getFluency();
                overall = score.getResult().getOverall();
                pron = score.getResult().getPron();
            } else {
                fluency = 0.0;
                pron = 0.0;
            }
            ivAnswer.setImageResource(R.drawable.test_0105);
            int overallInt = (int) overall;
            mOverScore.setText("" + overallInt);
            mOverScore.setVisibility(View.VISIBLE);
            resultData = new GetBack();
            resultData.setData(new GetBack.DataBean());
            resultData.getData().setId(score.getResult().getId());
            if (audioList != null && audioList.size() > 0) {
                resultData.getData().setRecordPath(audioList.get(0).getPath());
                resultData.getData().setRecordDuration(audioList.get(0).getAudioLength());
            }
            int fluencyInt = (int) fluency;
            resultData.getData().setFluency(fluencyInt);
            resultData.getData().setOverall(overallInt);
            int pronInt = (int) pron;
            resultData.getData().setPronunciation(pronInt);
            resultData.getData().setXfWords(GsonUtil.toJson(score.getResult().getDetails()));
            resultData.getData().setQuestionId(questionId);
            raFlue.setVisibility(View.VISIBLE);
            raOverall.setVisibility(View.VISIBLE);
            raPron.setVisibility(View.VISIBLE);
            raFlueL.setVisibility(View.VISIBLE);
            raOverallL.setVisibility(View.VISIBLE);
            raPronL.setVisibility(View.VISIBLE);
            raFlue.setText("" + fluencyInt);
            raOverall.setText("" + overallInt);
            raPron.setText("" + pronInt);
            raFlueL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, (float) (fluency * scaleFactor / 0.9)), dpToPx(this, 12.5f)));
            raOverallL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, (float) (overall * scaleFactor / 0.9)), dpToPx(this, 12.5f)));
            raPronL.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(this, (float) (pron * scaleFactor / 0.9)), dpToPx(this, 12.5f)));
            UploadRecordUtil.shareId = score.getResult().getId();
            llShare.setVisibility(View.VISIBLE);
            showMode = MODE_SCORE_D;
            updateResultView();
        } else {
            llShare.setVisibility(View.GONE);
            llVoiceProgressBar.setVisibility(View.GONE);
            mNoVoice.setVisibility(View.VISIBLE);
            mOverScore.setVisibility(View.GONE);
        }
    }

    /**
     * Parsed scoring XML from the latest result; case 668 reads the total of its first sentence.
     */
    public XmlParserUtils.Xml2RATestBean parsedResult;
    private Message animMessage;
    /**
     * Either MODE_SCORE_D, the plain passage with clickable words, or MODE_RESULT_WORD, the
     * coloured transcript; updateResultView renders it.
     */
    private int showMode = 0;
    private static final int MODE_SCORE_D = 0;
    private static final int MODE_RESULT_WORD = 1;
    /**
     * Coloured transcript from case 666. refreshResultPanel empties it, which hides the toggle in
     * passage mode.
     */
    private CustomSpannableStringBuilder resultBuilder = new CustomSpannableStringBuilder();
    private String passageText = "";
    /**
     * Score opened by iv_answer. Null means no result; bindContent clears it when a question was
     * loaded before.
     */
    private GetBack resultData;

    private int maxRetryInit = 2;


    /**
     * Puts a click span on each space-separated word, with offset skipping leading whitespace.
     * Example: " ab cd" gives offset 1 and a space at 2 in the trimmed text, so spans cover 1–3
     * ("ab") and 4–6 ("cd"); the last span runs to the end of the text. The TextView's text must
     * be Spannable, which updateResultView ensures with BufferType.SPANNABLE.
     */
    private void makeWordsClickable(TextView textView) {
        Spannable spannable = (Spannable) textView.getText();
        String raw = textView.getText().toString();
        int offset = raw.indexOf(raw.trim());
        Integer[] indexes = indexesOf(raw.trim(), ' ');
        int start = offset, end = 0;
        for (int i = 0; i <= indexes.length; i++) {
            ClickableSpan clickSpan = createWordClickSpan();
            end = i < indexes.length ? indexes[i] + offset : spannable.length();
            if (start != end) {
                int spanStart = Math.max(0, start);
                end = Math.max(spanStart, end);
                spannable.setSpan(clickSpan, spanStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = end + 1;
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns every position of c in s, so "a b c" gives [1, 3], and a string without c gives an
     * empty array.
     */
    public static Integer[] indexesOf(String s, char c) {
        int indexInList = s.indexOf(c, 0);
        List<Integer> list = new ArrayList<Integer>();
        while (indexInList != -1) {
            list.add(indexInList);
            indexInList = s.indexOf(c, indexInList + 1);
        }
        return list.toArray(new Integer[0]);
    }

    /**
     * The toggle shows only when the other view has content: in transcript mode when the passage
     * is non-empty, in passage mode when a transcript exists.
     */
    private void updateResultView() {
        switch (showMode) {
            case MODE_RESULT_WORD:
                tvShowModelChange.setText(getResources().getString(R.string.show_transcript));
                Drawable drawable = getResources().getDrawable(R.drawable.jieguo2_0426);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvShowModelChange.setCompoundDrawables(drawable, null, null, null);
                tvQuestion.setText(resultBuilder, TextView.BufferType.SPANNABLE);
                tvShowModelChange.setVisibility(!TextUtils.isEmpty(passageText.toString()) ? View.VISIBLE : View.GONE);
                break;
            case MODE_SCORE_D:
                tvShowModelChange.setText(getResources().getString(R.string.show_result));
                Drawable drawable1 = getResources().getDrawable(R.drawable.jieguo_0426);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvShowModelChange.setCompoundDrawables(drawable1, null, null, null);
                tvQuestion.setText(passageText, TextView.BufferType.SPANNABLE);
                makeWordsClickable(tvQuestion);
                tvShowModelChange.setVisibility(!TextUtils.isEmpty(resultBuilder.toString()) ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * LinkMovementMethod selects the touched span, so the selection bounds give the tapped word.
     * Punctuation, the underscore blank and spaces are stripped before the lookup, so "(word),"
     * queries "word", and the underline is turned off.
     */
    private ClickableSpan createWordClickSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TextView tv = (TextView) widget;
                if (tv.getSelectionStart() == -1 || tv.getSelectionEnd() == -1) {
                    return;
                }
                CharSequence selectedText = tv.getText().subSequence(tv.getSelectionStart(), tv.getSelectionEnd());
                String word = selectedText.toString().replace(",", "").replace(".", "").replace("?", "")
                        .replace("!", "").replace(")", "").replace("(", "")
                        .replace(":", "").replace("\"", "").replace(
                                "_____________", "").replace(
                                " ", "").replaceAll("\u00a0", "");
                queryWordPhonetic(word);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Starts the progress loop of WHAT_REFRESH_PROGRESS.
     */
    private void startProgressUpdate() {
        progressMessage = Message.obtain(handler, WHAT_REFRESH_PROGRESS);
        progressMessage.sendToTarget();
    }

    /**
     * Switches to the second tab once it exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cutToMessageTab(CutToMessageEvent cutToMessageEvent) {
        if (tablayout != null && tablayout.getTitleView(1) != null) {
            tablayout.setCurrentTab(1);
        }
    }

    /**
     * Resets the video counter, so the next three loads with video unfold the panel again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoUnfoldEvent(VideoFraUnfoldEvent videoFraUnfoldEvent) {
        videoViewCount = 0;
    }

    /**
     * Refreshes the tab selection and the question counter after the video screen finishes
     * loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoIntentLoadFinish(VideoIntentLoadFinishEvent videoFraUnfoldEvent) {
        selectAllTab(tvLastclick, tvProblemNum);
        updateProblemNum();
        updateProblemNum();
    }

    /**
     * 刷新单词收藏状态
     *
     * @param userCollectRefreshRawEvent 通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userCollectRawRefresh(UserCollectRefreshRawEvent userCollectRefreshRawEvent) {
        // A cancel event for a collected word clears its collection; any other event with a word
        // list marks it collected with the event's colour.
        if (userCollectRefreshRawEvent.wordList != null) {
            if (wordPhonetic.getData().getIsColeection() != 0 && userCollectRefreshRawEvent.isCancle) {
                if (userCollectRefreshRawEvent.isCancle) {
                    setTagIcon(userCollectRefreshRawEvent.getColor(), collectIcon);
                    collectText.setText(R.string.words);
                    wordPhonetic.getData().setColor(userCollectRefreshRawEvent.color);
                    wordPhonetic.getData().setIsColeection(0);
                }
            } else {
                setTagIcon(userCollectRefreshRawEvent.getColor(), collectIcon);
                wordPhonetic.getData().setColor(userCollectRefreshRawEvent.color);
                collectText.setText(R.string.Collected);
                wordPhonetic.getData().setIsColeection(1);
            }
        }
    }

    /**
     * 添加收藏夹成功后弹出收藏颜色选择
     *
     * @param event 通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addWordFavoriteSucces(AddWordFavoriteSuccesEvent event) {
        // Uses wordList from the current popup, so the picker acts on the word shown there.
        new MyCustomPopUtil().showCollectColorPop(getActivity(), event.id + "", CollectUtils.COLLECT_TYPE_NEWWORD, event.getFavoriteName()
                , null, wordList, RAAAActivity.class.getSimpleName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopOtherPlaying(StopPlayingEvent event) {
        if (event.voiceType == 3) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            }
        } else if (event.voiceType == 4) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                ivVoicePlay.setImageResource(R.drawable.icon_play191015);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlerLeaveMessageSum(InteractionSumtEvent interactionSumtEvent) {
        if (this.tablayout != null && this.tablayout.getTitleView(0) != null) {
            String message = getResources().getString(R.string.Interact);
            this.tablayout.getTitleView(0).setText(message + "(" + interactionSumtEvent.getInteractionSum() + ")");
        }
    }

    /** A new score is in: shows its recording in the player and the share row (case 1). */
    private void refreshScoreShare() {
        handler.sendEmptyMessage(1);
    }

    /**
     * Stops voice playback in the first tab fragment, when fragments exist.
     */
    private void stopFragmentPlayback() {
        if (ValidateUtil.isCollectionNotEmpty(fragments)) {
            ((PracticeDetailVoiceFragment) fragments.get(0)).stopVoicePlay();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oral_ra1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Byte-order mark put in front of the reference text in the opening frame.
     */
    private static final String BOM = "\uFEFF";

    /**
     * Record start from the dialog listener begins a passage recording.
     */
    @Override
    public void onRecordStart() {
        prepareRecording();
    }

    /**
     * Dialog dismissal aborts the recording without sending an end frame.
     */
    @Override
    public void onDialogDismissed() {
        cancelRecording();
    }

    /**
     * Timeout from the dialog submits what was recorded.
     */
    @Override
    public void onRecordTimeout() {
        stopRecordingAndSubmit();
    }

    /**
     * Refused while the lookup cool-down or an evaluation is active. On success it stores the
     * result, queues case 1851, opens the popup and blocks further lookups for 1.5 s until case
     * 1441. Errors are ignored and no popup opens.
     */
    private void queryWordPhonetic(String word) {
        if (wordQueryBusy || voiceTestManager.isTesting()) {
            showToast("操作太频繁，请稍后重试");
        } else {
            OkGo.get(HttpUrl.voiceByWordUrl)
                    .tag(requestTag).params("word", word)
                    .execute(new NetCallback<WordPhonetic>(this) {
                        @Override
                        protected void onAfter() {
                        }

                        @Override
                        protected void onCallResponse(WordPhonetic result) {
                            handleWordPhonetic(result);
                        }

                        protected void handleWordPhonetic(WordPhonetic result) {
                            wordPhonetic = result;
                            animMessage = Message.obtain(handler, 1851);
                            animMessage.sendToTarget();
                            phoneticText = result.getData().getPhonetic();
                            showWordPopup(activityView, word, phoneticText);
                            wordQueryBusy = true;
                            handler.sendEmptyMessageDelayed(1441, 1500);
                        }

                        @Override
                        protected void onCallError(int errorCode, String msg, Call call, Exception e) {
                        }
                    });
        }
    }

    /**
     * Titles come from the activity's pageTitles, so both lists must stay in step by position.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<BaseMvcFragment> fragmentList = null;

        public MyPagerAdapter(FragmentManager manager, ArrayList<BaseMvcFragment> fragmentList) {
            super(manager);
            this.fragmentList = fragmentList;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        /**
         * POSITION_NONE makes the pager rebuild every page whenever the adapter is notified.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
