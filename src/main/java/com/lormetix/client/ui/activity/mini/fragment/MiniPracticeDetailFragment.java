/*
 * Runs one spoken-answer question of a mini exam page: loads the question from the fragment
 * arguments, counts down preparation and answer time, records the learner and sends the audio to a
 * speech evaluator chosen by question code. RS and ASQ use XunFeiVoiceTestManager, RL and DI use
 * the AIEngine callbacks through RecogUtils, and RA uses either XunFeiVoiceTestManager or a
 * WebSocket stream fed by RecogUtils audio, depending on Constants.AppConfig.evaluationMode.
 * Evaluator results go to the server through UploadRecordUtil or OkGo, and progress is shared with
 * the exam pager through EventBus events keyed by practiceIndex. The flags recording and uploading
 * gate every button, and the two applyRecordState methods reset them.
 */
package com.lormetix.client.ui.activity.mini.fragment;

import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.tu.loadingdialog.LoadingDialog;
import com.chivox.AIEngine;
import com.chivox.core.CoreType;
import com.chivox.cube.pattern.LmText;
import com.chivox.cube.pattern.RefText;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.AnimUtils;
import com.client.ytkorean.library_base.utils.I18NUtils;
import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;
import com.client.ytkorean.library_base.utils.NoDoubleClickListener;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.client.ytkorean.library_base.widgets.waveline.WaveLineView;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.baiduvoice.RecogUtils;
import com.lormetix.client.entity.ParamBuilder;
import com.lormetix.client.entity.mini.MiniExamPracticeBean;
import com.lormetix.client.entity.oral.AITestResultBean;
import com.lormetix.client.entity.practice.XunFeiCallBackBean;
import com.lormetix.client.entity.practice.XunFeiUrlBean;
import com.lormetix.client.entity.scores.DIScore;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.entity.scores.WordScore;
import com.lormetix.client.eventbus.MiniExamNextEvent;
import com.lormetix.client.eventbus.MiniPracticeUpdateEvent;
import com.lormetix.client.eventbus.VoiceReogResultEvent;
import com.lormetix.client.manager.XunFeiVoiceTestManager;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.DownLoadFileUtils;
import com.lormetix.client.utils.FileUtils;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MobileInfoUtils;
import com.lormetix.client.utils.ShowFlowDialogUtils;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.UploadRecordUtil;

import java.io.File;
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
 * One instance per question page. Evaluator callbacks and network callbacks arrive off the UI
 * thread, so every UI reset goes through HttpUtils.runOnUiThread.
 */
public class MiniPracticeDetailFragment extends BaseMvcFragment {

    @BindView(R.id.ivQPaly)
    ImageView ivQPaly;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.vlRecord)
    WaveLineView vlRecord;
    @BindView(R.id.tvTimeStatus)
    TextView tvTimeStatus;
    @BindView(R.id.ivDesc)
    ImageView ivDesc;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.ivRecord)
    ImageView ivRecord;
    @BindView(R.id.tvRecordStatus)
    TextView tvRecordStatus;
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    /**
     * uploading stays true from finishRecording until a reset with stopRecord. While it is true,
     * recording is blocked and the next button posts no placeholder.
     */
    private boolean uploading = false;
    /**
     * True from startRecording until finishRecording or a reset. While it is true, a countdown
     * that reaches zero stops the recording, and the next button refuses to move on.
     */
    private boolean recording = false;
    private MiniExamPracticeBean.DataBean.ToQuestionListBean question;
    /**
     * Seconds left to answer. loadQuestion sets it to examTime, a stop reset restores it to
     * examTime, and applyRecordStateDelayed sets it to 0 for a finished take, which blocks further
     * recording.
     */
    private int answerCountdown = 40;
    /**
     * Seconds of preparation. Starting a recording or playing the question audio sets it to 0, so
     * the next tick counts answer time instead.
     */
    private int prepareCountdown = 40;
    /**
     * The what code of the self-rescheduling one-second countdown message. It is removed when the
     * page is hidden and re-sent when the page becomes visible or a recording starts.
     */
    private final int countdownWhat = 1644;
    /**
     * Set when the page became visible before the handler existed, so initData starts the
     * countdown and loads the question later.
     */
    private boolean pendingStart = false;
    private int questionId;
    /**
     * Allows the question audio to be played only once per page.
     */
    private boolean listenPlayed = false;
    /**
     * Kept so that answerCountdown can be restored to the full answer time after a reset.
     */
    private int examTime;//作答时间
    /**
     * Reference text for evaluation: the passage for RA, the answer for RS and ASQ.
     */
    private String answerText;
    /**
     * Read from the "quickTest" preference (default true). It only picks the text of
     * loadingDialog35.
     */
    private boolean quickTestMode;
    /**
     * Progress dialog shown during file upload. Evaluator callbacks dismiss it on result or error.
     */
    private LoadingDialog loadingDialog35;
    /**
     * This page's position in the exam, read from the "index" argument. Update events carry it, so
     * only the matching page reacts.
     */
    private int practiceIndex;
    /**
     * Stream state for RA WebSocket evaluation: 0 means send the first audio frame next, 1 means
     * send middle frames, 2 means send the end frame, and -1 means idle, so audio is ignored.
     */
    private int recordState = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mini_practice_detail;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == countdownWhat) {
            // Preparation takes priority: while it is above zero, answer time does not move.
            if (prepareCountdown > 0) {
                prepareCountdown--;
                tvTimeStatus.setText(getString(R.string.exam_prepare_time) + ": " + prepareCountdown + "s");
                handler.sendEmptyMessageDelayed(countdownWhat, 1000);
                return;
            }
            // Answer time pauses while MyMediaPlayerUtil is playing, so listening does not use up
            // answer seconds.
            if (answerCountdown > 0
                    && !MyMediaPlayerUtil.getInstance().isPlaying()) {
                answerCountdown--;
                tvTimeStatus.setText(getString(R.string.exam_answer_time) + ": " + answerCountdown + "s");
                handler.sendEmptyMessageDelayed(countdownWhat, 1000);
            } else {
                // Audio is still playing with time left, so keep polling without decrementing.
                // Otherwise answer time is over.
                if (MyMediaPlayerUtil.getInstance().isPlaying() && answerCountdown > 0) {
                    handler.sendEmptyMessageDelayed(countdownWhat, 1000);
                } else {
                    tvTimeStatus.setText(getString(R.string.exam_finish));
                    // Recording is stopped automatically only when one is running. An idle page
                    // just shows the finish text.
                    if (recording) {
                        finishRecording();
                    }
                }
            }
        }
    }

    @Override
    protected void initData(View mRootView) {
        // loadQuestion does not depend on practiceIndex, so it can run before the arguments below
        // are read.
        if (pendingStart) {
            handler.sendEmptyMessageDelayed(countdownWhat, 1000);
            loadQuestion();
        }
        practiceIndex = getArguments().getInt("index");
        // The cast assumes the preference holds a boolean, which the default value true also
        // satisfies.
        quickTestMode = (boolean) SharedPreferenceUtil.get(getContext(), "quickTest", true);
        loadingDialog35 = ShowPopWinowUtil.initDialog(MiniPracticeDetailFragment.this, quickTestMode ? getString(R.string.quick_test_mode_dialog) : getString(R.string.normal_test_mode_dialog));
        animationView.setAnimationFromUrl("https://res.assets.example/image/activity/20200916/6e405ea4ad3b42219367df4c2284168c.json");
        animationView.setRepeatCount(2000);
        ivRecord.setOnClickListener(view -> onRecordClick(view));
        vlRecord.setOnClickListener(view -> onRecordAreaClick(view));
        animationView.setOnClickListener(view -> onAnimationClick(view));
        // NoDoubleClickListener filters rapid repeat taps, so one tap advances the pager only
        // once.
        ivNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View view) {
                if (recording) {
                    showToast("请先停止录音");
                    return;
                }
                // With no upload pending, a GetBack holding only the question id is posted for
                // this index, so the exam still records the question as visited. getPracticeUpload
                // shows success only when a record path is present.
                if (!uploading) {
                    //跳下一页，上传上一次结果
                    GetBack getBack = new GetBack();
                    getBack.setData(new GetBack.DataBean());
                    getBack.getData().setPostId(questionId);
                    EventBus.getDefault().post(new MiniPracticeUpdateEvent(practiceIndex, getBack, question.getQuestionCode()));
                }
                // Advancing is always posted, whether or not an upload is still in flight.
                EventBus.getDefault().post(new MiniExamNextEvent());
            }
        });
        ivQPaly.setOnClickListener(view -> onPlayQuestionClick(view));
        ivDesc.setOnClickListener(view -> onImageClick(view));
    }

    /**
     * Ends the take: the UI switches to the uploading animation, and the evaluator is told to stop
     * so it produces its result. uploading stays true until a result or error path resets it.
     */
    private void finishRecording() {
        recording = false;
        uploading = true;
        vlRecord.setVisibility(View.GONE);
        animationView.setAnimationFromUrl("https://res.assets.example/image/activity/20200916/6e405ea4ad3b42219367df4c2284168c.json");
        animationView.setRepeatCount(2000);
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        tvRecordStatus.setText("录音完成,正在上传中，请稍后....");
        // RS and ASQ were started on XunFeiVoiceTestManager, so stopUpload=true ends that test.
        // RA, RL and DI stop RecogUtils instead, and RA in stream mode also sends the end frame.
        // Any other code gets only the UI change.
        switch (question.getQuestionCode()) {
            case "RS"://句子复述
            case "ASQ":
                updateRecordUiAsync(false, true);
                break;
            case "RA":
            case "RL":
            case "DI":
                updateRecordUiAsync(false, false);
                break;
        }
    }

    //讯飞测评
    public XunFeiVoiceTestManager voiceTestManager;

    /**
     * Begins answering. The countdown is restarted from a clean queue, preparation is dropped, and
     * the evaluator for the question code is started.
     */
    private void startRecording() {
        // removeMessages first keeps a single pending tick, so the countdown does not run at
        // double speed.
        if (handler != null) {
            handler.removeMessages(countdownWhat);
            handler.sendEmptyMessageDelayed(countdownWhat, 1000);
        }
        prepareCountdown = 0;
        vlRecord.setVisibility(View.VISIBLE);
        ivNext.setVisibility(View.GONE);
        vlRecord.startAnim();
        recording = true;
        switch (question.getQuestionCode()) {
            case "RA"://跟读
                // Mode 1 streams RA audio over the WebSocket that connectIse opened before calling
                // here. Any other mode evaluates on XunFeiVoiceTestManager like RS.
                if (Constants.AppConfig.evaluationMode == 1) {
                    startStreamRecognition(answerText);
                } else {
                    startEvaluation(2, answerText);
                }
                break;
            case "RS"://句子复述
                startEvaluation(2, answerText);
                break;
            case "RL":
            case "DI":
                // RL and DI build exactly three LmText entries, each with answer "1". A text is
                // set only when that many reference answers exist, so with one reference answer
                // the second and third entries have no text.
                RefText mRefText = new RefText();
                List<LmText> mLmTextList = new ArrayList<>();
                LmText mLmText = new LmText();
                mLmText.setAnswer("1");
                LmText mLmText1 = new LmText();
                mLmText1.setAnswer("1");
                LmText mLmText2 = new LmText();
                mLmText2.setAnswer("1");
                // get(0) requires at least one reference answer for RL and DI questions.
                mLmText.setText(question.getReferenceAnswers().get(0));
                if (question.getReferenceAnswers().size() > 1) {
                    mLmText1.setText(question.getReferenceAnswers().get(1));
                }
                if (question.getReferenceAnswers().size() > 2) {
                    mLmText2.setText(question.getReferenceAnswers().get(2));
                }
                mLmTextList.add(mLmText);
                mLmTextList.add(mLmText1);
                mLmTextList.add(mLmText2);
                mRefText.setLmTextList(mLmTextList);
                // The product is computed in int and then widened. For example, an examTime of 40
                // gives 40000 ms.
                long duration = question.getExamTime() * 1000;
                String keyWord = question.getQuestion() + question.getKword();
                startChivoxEvaluation(CoreType.en_oesy_exam, mRefText, duration, keyWord);
                break;
            case "ASQ":
                String answer = question.getAnswer();
                String reText;
                // Only the part before the first slash is evaluated. For example, "apple/apples"
                // gives "apple".
                if (answer.indexOf("/") != -1) {
                    reText = answer.substring(0, answer.indexOf("/"));
                } else {
                    reText = answer;
                }
                evaluateWord(reText);
                break;
        }
        AnimUtils.getInstance().stopPlayAnim(ivQPaly, R.drawable.icon_audio3_0910);
        ivRecord.setVisibility(View.INVISIBLE);
        tvRecordStatus.setText("点击停止录音");
    }

    /**
     * Reads the serialized question once. The null check makes repeated visibility changes a
     * no-op, and only the first call sets the timers and the view setup for the question code.
     */
    private void loadQuestion() {
        if (question != null) {
            return;
        }
        question = (MiniExamPracticeBean.DataBean.ToQuestionListBean) getArguments().getSerializable("questionData");
        questionId = question.getId();
        // setoutTime seeds preparation and examTime seeds answer time, replacing the field
        // defaults of 40.
        prepareCountdown = question.getSetoutTime();
        examTime = question.getExamTime();
        answerCountdown = examTime;
        tvSign.setText(question.getQuestionDescribe());//题目做法说明
        // RA, RL and DI create the RecogUtils recognizer. RA, RS and ASQ create voiceTestManager.
        // Each branch hides the views its question type does not use.
        switch (question.getQuestionCode()) {
            case "RA"://跟读
                answerText = question.getPassage();//首先讲题目中的文章内容完全呈现
                voiceTestManager = XunFeiVoiceTestManager.getInstance(getContext());
                ivDesc.setVisibility(View.GONE);
                ivQPaly.setVisibility(View.GONE);
                tvContent.setText(question.getPassage());
                RecogUtils.create(getContext(), false);
                break;
            case "RL":
                if (!TextUtils.isEmpty(question.getImagePath())) {
                    ImageLoader.getInstance().loadImage(ivDesc, question.getImagePath());
                } else {
                    ivDesc.setVisibility(View.GONE);
                }
                RecogUtils.create(getContext(), false);
                tvContent.setVisibility(View.GONE);
                break;
            case "RS"://句子复述
            case "ASQ":
                voiceTestManager = XunFeiVoiceTestManager.getInstance(getContext());
                answerText = question.getAnswer();
                tvContent.setVisibility(View.GONE);
                ivDesc.setVisibility(View.GONE);
                break;
            case "DI":
                RecogUtils.create(getContext(), false);
                ImageLoader.getInstance().loadImage(ivDesc, question.getImagePath());
                ivQPaly.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the page becomes visible, one tick is sent. loadQuestion does nothing
            // after the first call.
            if (handler != null) {
                handler.sendEmptyMessageDelayed(countdownWhat, 1000);
                loadQuestion();
            } else {
                pendingStart = true;
            }
        } else if (handler != null) {
            // Hiding the page removes pending ticks, which freezes both countdowns until it is
            // shown again.
            handler.removeMessages(countdownWhat);
        }
    }

    /**
     * Evaluates answerText with XunFeiVoiceTestManager. Type 2 or 3 uses the "read_chapter"
     * category, and any other type passes an empty one. Callers here only use type 2.
     */
    private void startEvaluation(int type, String answerText) {
        String detailType = (type == 2 || type == 3) ? "read_chapter" : "";
        voiceTestManager.startTest(answerText, detailType, "", new XunFeiVoiceTestManager.TestResultListener() {
            @Override
            public void onResult2(EvaluatorResult result, boolean isLast) {
                // Type 2 keeps a local copy of the audio and posts the evaluator result string
                // with its duration, then reports the question as done through onFirstHidden. Type
                // 3 uploads the raw file instead.
                if (type == 2) {
                    //上传录音信息  复制到手机内部存储
                    FileUtils.copyFile(getContext(), voiceTestManager.getAudioPath(), "/storage/emulated/0/Android/data/com.lormetix.client/voiceFiles/", HttpUrl.recordFilePrefix + questionId + ".mp3");
                    UploadRecordUtil.postVoiceTest(MiniPracticeDetailFragment.this, practiceIndex, questionId, result.getResultString(), voiceTestManager.getAudioDuration(), uuid, question.getQuestionCode());
                    MiniPracticeDetailFragment.this.onFirstHidden();
                } else if (type == 3) {
                    //上传录音
                    FileUtils.copyFile(getContext(), voiceTestManager.getAudioPath(), "/storage/emulated/0/Android/data/com.lormetix.client/voiceFiles/", HttpUrl.recordFilePrefix + questionId + ".mp3");
                    uploadRecordFile(new File(voiceTestManager.getAudioPath()));
                }
            }

            @Override
            public void onError2(SpeechError speechError) {
                // Every evaluator error is logged to analytics with its code and description
                // before the UI is reset.
                MobclickAgent.onEvent(getContext(), "review_err", speechError.getErrorCode() + speechError.getErrorDescription());
                if (loadingDialog35 != null && loadingDialog35.isShowing()) {
                    loadingDialog35.dismiss();
                }
                // Only this fixed set of error codes also shows the test-failed dialog. All other
                // codes just show the toast.
                if (speechError.getErrorCode() == 10014
                        || speechError.getErrorCode() == 10019
                        || speechError.getErrorCode() == 10205
                        || speechError.getErrorCode() == 10114
                        || speechError.getErrorCode() == 12505
                        || speechError.getErrorCode() == 10204
                        || speechError.getErrorCode() == 10120
                        || speechError.getErrorCode() == 21005
                        || speechError.getErrorCode() == 21000
                        || speechError.getErrorCode() == 10202
                ) {
                    com.client.ytkorean.library_base.utils.ShowFlowDialogUtils.showTestFailedDialog(getContext());
                }
                // Full reset: stop the evaluator and return the page to its ready-to-record state.
                updateRecordUiAsync(true, true);
                showToast("评测引擎错误：" + speechError.getErrorCode() + "，" + speechError.getErrorDescription());
            }
        });
    }

    /**
     * Uploads the recorded file for server-side scoring. The returned GetBack drives the page
     * update and the follow-up audio upload.
     */
    private void uploadRecordFile(File file) {
        if (loadingDialog35 != null) {
            loadingDialog35.show();
        }
        // The uuid tag groups this request with the page's other OkGo calls, and reviewType is
        // sent as 0.
        OkGo.<String>post(HttpUrl.uploadRecordFileUrl)
                .tag(uuid)
                .params("file", file)
                .params("reviewType", 0)
                .params("questionsId", questionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "onSuccess: " + response.body());
                        GetBack getBack = GsonUtil.fromJson(response.body(), GetBack.class);
                        // A body that cannot be parsed, or one with no data, is treated as
                        // failure. The page resets so the learner can record again.
                        if (getBack == null || getBack.getData() == null) {
                            showToast("获得评测结果出现异常，请切换网络后重试");
                            updateRecordUiAsync(true, true);
                        } else {
                            // This event carries no question code. getPracticeUpload on the
                            // matching page shows success when the data has a record path.
                            EventBus.getDefault().post(new MiniPracticeUpdateEvent(practiceIndex, getBack));
                            UploadRecordUtil.uploadRecordAudio(getBack.getData().getId(), uuid);
                            MiniPracticeDetailFragment.this.onFirstHidden();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast(response.body());
                        loadingDialog35.dismiss();
                        updateRecordUiAsync(true, true);
                    }
                });
    }

    /**
     * Tapping the wave area is the manual stop. It does nothing unless a take is running.
     */
    private void onRecordAreaClick(View view) {
        if (recording) {
            finishRecording();
        }
    }

    /**
     * The uploading animation is not a button. Tapping it only explains that recording is
     * unavailable.
     */
    private void onAnimationClick(View view) {
        showToast(getString(R.string.exam_no_record));
    }

    /**
     * Starts a take only while answer time remains and no take or upload is active.
     */
    private void onRecordClick(View view) {
        // answerCountdown is 0 after time ran out or after applyRecordStateDelayed ended a stream
        // take, so no retry is possible.
        if (answerCountdown <= 0) {
            showToast("请注意作答时间，本题作答时间已结束");
            return;
        }
        if (!recording && !uploading) {
            AnimUtils.getInstance().stopPlayAnim(ivQPaly, R.drawable.icon_audio3_0910);
            // RA first fetches an authorized WebSocket URL and connects. startRecording runs only
            // after the socket is created in createWebSocket.
            if (question != null && "RA".equals(question.getQuestionCode())) {//跟读
                connectIse();
            } else {
                startRecording();
            }

        }
    }

    /**
     * Plays the question audio once, and only while not recording. Playing skips preparation, and
     * onHandleMessage pauses answer time while it plays.
     */
    private void onPlayQuestionClick(View view) {
        // listenPlayed is set only when audio exists, so a question without audio can be tapped
        // again and still show "no audio".
        if (listenPlayed) {
            showToast(getString(R.string.exam_no_listen));
            return;
        }
        if (!recording) {
            if (!TextUtils.isEmpty(question.getAudioPath())) {
                listenPlayed = true;
                prepareCountdown = 0;
                AnimUtils.getInstance().startPlayAnim(ivQPaly, R.drawable.anim_mini_answer_record, question.getAudioPath(), R.drawable.icon_audio3_0910);
            } else {
                showToast("暂无音频");
            }
        }
    }

    /**
     * Shows the question image enlarged.
     */
    private void onImageClick(View view) {
        ShowFlowDialogUtils.showLargeImageDialog(getContext(), question.getImagePath());
    }

    /**
     * Starts AIEngine evaluation through RecogUtils with two callbacks: the first receives the
     * scored result, and the second receives recognized text. The upload needs both, so whichever
     * arrives last wins claimUpload.
     */
    private void startChivoxEvaluation(final CoreType type, final RefText refText, long durationMs, final String keyWord) {
        // Clearing both results and answerPosted lets one upload happen for this take.
        recogResult = null;
        chivoxResult = null;
        answerPosted = false;
        RecogUtils.start(type, refText, durationMs,
                keyWord,
                new AIEngine.aiengine_callback() {

                    @Override
                    public int run(byte[] userData, int callbackType, byte[] result, int len) {
                        // A callbackType of 1 means a result. Any other value is reported to
                        // analytics as an engine failure with the raw text.
                        if (callbackType == 1) {//评测引擎返回成功
                            String tokenID = new String(userData);
                            Log.d("AIEngine", "call back token id: " + tokenID);
                            String resultContent = new String(result, 0, len).trim();//返回的JSON数据
                            // chivoxResult and diScore are set together, so any code that sees
                            // chivoxResult non-null also has diScore.
                            chivoxResult = resultContent;
                            diScore = GsonUtil.fromJson(resultContent, DIScore.class);
                            Log.i(logTag, "chivoxResult: " + chivoxResult);
                            String audioUrl = diScore.getAudioUrl();
                            // A result carrying an error string resets the recording UI but still
                            // continues below, so a returned audio URL is downloaded.
                            if (!TextUtils.isEmpty(diScore.getError())) {
                                Log.i(logTag, "run: "+diScore.getError());
                                diScore.getErrId();
                                showToast("您当前网络环境下语音测评不稳定，建议更换网络或稍后尝试。");
                                updateRecordUiAsync(true, false);
                            }
                            Log.i(logTag, "run: " + audioUrl);
                            if (diScore != null) {
                                if (audioUrl != null) {
                                    String httpUrl = "";
                                    String path = "";
                                    if (audioUrl.indexOf(":") != -1) {
                                        httpUrl = audioUrl.substring(0, audioUrl.indexOf(":"));
                                    }
                                    if (audioUrl.indexOf("/") != -1) {
                                        path = audioUrl.substring(audioUrl.indexOf("/"), audioUrl.length());
                                    }
                                    String fullUrl = "http://" + httpUrl + path + ".mp3";
                                    String key = httpUrl + path + ".mp3";

                                    String lastFile = "Android/data/com.lormetix.client/voiceFiles";
                                    String destDir = DownLoadFileUtils.customLocalStoragePath(lastFile);

                                    DownLoadFileUtils.downloadFile(getContext(), fullUrl, destDir, HttpUrl.recordFilePrefix + questionId, key);
                                }

                                if (!TextUtils.isEmpty(diScore.getError())) {
                                    showToast("error_c:" + diScore.getError());
                                }
                                // Tip ids 10000 to 10005 each pick a warning string resource.
                                // Other ids show nothing, and the upload is still attempted.
                                if (diScore.getResult() != null && diScore.getResult().getInfo() != null) { //返回提醒
                                    if (diScore.getResult().getInfo().getTipId() == 10001
                                            || diScore.getResult().getInfo().getTipId() == 10002
                                            || diScore.getResult().getInfo().getTipId() == 10003) {
                                        showToast(getResources().getString(R.string.recording_not_complete));
                                    } else if (diScore.getResult().getInfo().getTipId() == 10000) {
                                        showToast(getResources().getString(R.string.No_sound_detected));
                                    } else if (diScore.getResult().getInfo().getTipId() == 10004) {
                                        showToast(getResources().getString(R.string.recording_is_low));
                                    } else if (diScore.getResult().getInfo().getTipId() == 10005) {
                                        showToast(getResources().getString(R.string.recording_is_noisy));
                                    }

                                    // Uploads only when recogResult has also arrived and nothing
                                    // has been posted yet. For example, a fluency score of 3.2
                                    // times 25.0 is sent as 80, and overall is truncated to an
                                    // int.
                                    if (claimUpload()) {
                                        //上传录音
                                        UploadRecordUtil.postVoiceTest(questionId, question.getQuestionCode(), practiceIndex, Math.round(diScore.getResult().getWavetime())
                                                , diScore.getRecordId(), (int) (diScore.getResult().getDetails().getFluency().getScore() * 25.0), (int) diScore.getResult().getOverall(), 0,
                                                questionId, diScore.getAudioUrl(), chivoxResult, uuid, MiniPracticeDetailFragment.this, recogResult);
                                        MiniPracticeDetailFragment.this.onFirstHidden();
                                    }
                                }
                            }
                        } else {//出现错误
                            // The failure text is built from the callback type, device model and
                            // engine output for the error report.
                            String resultContent = new String(result, 0, len).trim();//返回的JSON数据
                            MobclickAgent.reportError(getContext(),
                                    "choxfailed，errorTime:" + System.currentTimeMillis() + "，MobileType:" + MobileInfoUtils.getMobileType() + "，MobileName:"
                                            + Build.MODEL + "，errorCode:" + callbackType
                                            + "，errorMsg:（" + "初始化引擎失败）" + resultContent);
                        }
                        // The dialog is dismissed after every callback, whether success or
                        // failure.
                        if (loadingDialog35 != null) {
                            loadingDialog35.dismiss();
                        }
                        return 0;
                    }
                },
                new AIEngine.aiengine_callback() {
                    @Override
                    public int run(byte[] userData, int callbackType, byte[] result, int len) {
                        // Recognition callback: keeps the recognized text when present and
                        // forwards it as a VoiceReogResultEvent, which recogCallbackResult handles
                        // on the main thread.
                        String tokenID = new String(userData);
                        String resultContent = new String(result, 0, len).trim();//返回的JSON数据
                        Log.i(logTag, "chivoxResult1: " + resultContent);
                        AITestResultBean aiTestResultBean = GsonUtil.fromJson(resultContent, AITestResultBean.class);
                        // Parsing failure or a missing result leaves recogResult unchanged. Then
                        // no event is posted unless an earlier value exists.
                        if (aiTestResultBean != null && aiTestResultBean.getResult() != null) {
                            String text = aiTestResultBean.getResult().getRec();
                            recogResult = text;
                        }
                        // Empty recognition posts nothing, so the upload then waits on another
                        // VoiceReogResultEvent, or never happens.
                        if (!TextUtils.isEmpty(recogResult))
                            EventBus.getDefault().post(new VoiceReogResultEvent(recogResult));
                        return 0;
                    }
                });
    }

    /**
     * Open only between connectIse and the end of an RA stream take. onMessage, onClose and the
     * reset paths set it back to null.
     */
    private WebSocketClient webSocketClient;
    /**
     * Latest AIEngine result parsed from chivoxResult. recogCallbackResult reads it for the
     * upload.
     */
    private DIScore diScore;
    private String recogResult;
    private String chivoxResult;
    /**
     * Guarded by claimUpload, so the two callback paths post at most one upload per take.
     */
    private boolean answerPosted;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recogCallbackResult(VoiceReogResultEvent e) {
        // A value set by the AIEngine callback is not overwritten by a later event.
        if (recogResult == null) {
            recogResult = e.getBaiDuResult();
            if (e.isOnEnginError()) {
                updateRecordUiAsync(true, false);
                if (loadingDialog35 != null && loadingDialog35.isShowing()) {
                    loadingDialog35.dismiss();
                }
            }
        }
        // Posts only after both halves exist. claimUpload is checked last, so it consumes the
        // single upload only when the other conditions hold.
        if (recogResult == null || chivoxResult == null || diScore.getResult() == null || !claimUpload())
            return;
        //上传录音
        UploadRecordUtil.postVoiceTest(questionId, question.getQuestionCode(), practiceIndex, Math.round(diScore.getResult().getWavetime())
                , diScore.getRecordId(), (int) (diScore.getResult().getDetails().getFluency().getScore() * 25.0), (int) diScore.getResult().getOverall(), 0,
                questionId, diScore.getAudioUrl(), chivoxResult, uuid, MiniPracticeDetailFragment.this, recogResult);
        MiniPracticeDetailFragment.this.onFirstHidden();
    }

    /**
     * Synchronized because the AIEngine callback and the main-thread event handler may both try to
     * post. The first caller with both results gets true, and every later caller gets false until
     * startChivoxEvaluation clears the flag.
     */
    private synchronized boolean claimUpload() {
        if (answerPosted || recogResult == null || chivoxResult == null) {
            return false;
        }
        answerPosted = true;
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webSocketClient != null) {
            RecogUtils.cancel();
            webSocketClient.close();
            webSocketClient = null;
        }
    }

    /**
     * Posts the reset to the UI thread, because evaluator and network callbacks call it from other
     * threads.
     */
    public void updateRecordUiAsync(boolean stopRecord, boolean stopUpload) {
        HttpUtils.runOnUiThread(() -> applyRecordState(stopRecord, stopUpload));
    }

    /**
     * stopRecord=true returns the page to ready-to-record with full answer time and clears
     * uploading. stopRecord=false only stops capture so the evaluator can finish. stopUpload picks
     * XunFeiVoiceTestManager instead of RecogUtils and the stream.
     */
    private void applyRecordState(boolean stopRecord, boolean stopUpload) {
        recordState = -1;
        if (stopRecord) {
            answerCountdown = examTime;
            uploading = false;
            recording = false;
            ivRecord.setVisibility(View.VISIBLE);
            tvRecordStatus.setText("点击开始录音");
            vlRecord.setVisibility(View.GONE);
            vlRecord.stopAnim();
            ivNext.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
            // voiceTestManager is only created for RA, RS and ASQ, so this branch expects one of
            // those question codes.
            if (stopUpload) {
                voiceTestManager.stopTest();
                return;
            }
            // RA stream mode sends the end frame, then drops the socket, so the next take
            // reconnects through connectIse.
            if (Constants.AppConfig.evaluationMode == 1 && (question != null && "RA".equals(question.getQuestionCode()))) {
                sendFrameParams("", "end");
                if (webSocketClient != null) {
                    webSocketClient.close();
                    webSocketClient = null;
                }
                recordState = -1;
            }
            RecogUtils.cancel();
        } else {
            // Stops the XunFeiVoiceTestManager test. Its result then arrives in onResult2.
            if (stopUpload) {
                voiceTestManager.stopTest();
            } else {
                Log.i(logTag, "audioRecordStop: stop");
                // RA streams get the end frame but the socket stays open, so onMessage can still
                // receive the final status 2 result.
                if (Constants.AppConfig.evaluationMode == 1) {
                    Log.i(logTag, "audioRecordStop: stop1");
                    if (question != null && "RA".equals(question.getQuestionCode())) {
                        Log.i(logTag, "audioRecordStop: stop2");
                        sendFrameParams("", "end");
                        Log.i(logTag, "audioRecordStop: stop3");
                        recordState = -1;
                    }
                }
                Log.i(logTag, "audioRecordStop: stop4");
                RecogUtils.stop();
            }
            // uploading is left true here. The result or error path resets it.
            recording = false;
        }
    }

    /**
     * Single-word evaluation for ASQ using the "read_word" category and the question's phonetic
     * text.
     */
    private void evaluateWord(String text) {
        voiceTestManager.startTest(text, "read_word", question.getPhonetic(), new XunFeiVoiceTestManager.TestResultListener() {
            @Override
            public void onResult2(EvaluatorResult result, boolean isLast) {
                // Builds a WordScore holding one empty detail entry before posting the evaluator's
                // raw result string.
                lastWordScore = new WordScore();
                WordScore.ResultBean beanR1 = new WordScore.ResultBean();
                lastWordScore.setResult(beanR1);
                beanR1.setDetails(new ArrayList<>());
                WordScore.ResultBean.DetailsBean beanL1 = new WordScore.ResultBean.DetailsBean();
                beanR1.getDetails().add(beanL1);
                FileUtils.copyFile(getContext(), voiceTestManager.getAudioPath(), "/storage/emulated/0/Android/data/com.lormetix.client/voiceFiles/", HttpUrl.recordFilePrefix + questionId + ".mp3");
                // Same upload path as startEvaluation type 2: a local audio copy, the result with
                // its duration, then the done report.
                UploadRecordUtil.postVoiceTest(MiniPracticeDetailFragment.this, practiceIndex, questionId, result.getResultString(), voiceTestManager.getAudioDuration(), uuid, question.getQuestionCode());
                MiniPracticeDetailFragment.this.onFirstHidden();
                if (loadingDialog35 != null && loadingDialog35.isShowing()) {
                    loadingDialog35.dismiss();
                }
            }

            @Override
            public void onError2(SpeechError speechError) {
                // On error the dialog closes and the page resets fully, with no toast.
                if (loadingDialog35 != null && loadingDialog35.isShowing()) {
                    loadingDialog35.dismiss();
                }
                updateRecordUiAsync(true, true);
            }
        });
    }

    /**
     * Sticky, so the last posted update is delivered even if this subscriber registers after it
     * was posted. Success is shown only when the result is this page's and carries a record path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getPracticeUpload(MiniPracticeUpdateEvent miniPracticeUpdateEvent) {
        // The placeholder from the next button has data with only a post id, so its record path is
        // empty and no success UI is shown.
        if (miniPracticeUpdateEvent.getGetBack() != null && miniPracticeUpdateEvent.getPostion() == practiceIndex) {
            String recordPath = miniPracticeUpdateEvent.getGetBack().getData().getRecordPath();
            if (!TextUtils.isEmpty(recordPath)) {
                animationView.setAnimationFromUrl("https://res.assets.example/image/activity/20200909/11fa6d51d3954bc48e9320c5e81fe73f.json");
                animationView.setRepeatCount(0);
                animationView.playAnimation();
                ivNext.setVisibility(View.VISIBLE);
                tvRecordStatus.setText("录音上传成功");
            }
        }
    }

    private WordScore lastWordScore;

    /**
     * Reports the question as studied with its id and type code. The response is only logged, and
     * failures are ignored.
     */
    public void onFirstHidden() {
        OkGo.<String>get(HttpUrl.studySubmitUrl)
                .tag(uuid)
                .params("questionId", questionId)
                .params("questionsTypeCode", question.getQuestionCode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "onSuccess: " + response.body());
                    }
                });
    }

    /**
     * Gets an authorized WebSocket URL for RA streaming from the app server, then connects on a
     * network thread.
     */
    private void connectIse() {
        // The host depends on the device time zone and the "netCode" preference. Devices not in
        // GMT+08:00 always use the ise-api-sg host. In GMT+08:00, netCode true also picks that
        // host, and false picks the other one.
        String hostUrl = "GMT+08:00".equals(I18NUtils.getCurrentTimeZone()) ? (((boolean) SharedPreferenceUtil.get(getContext(), "netCode", false)) ? String.format("wss://%s%s", "ise-api-sg.xf-yun.com", "/v2/ise") : String.format("wss://%s%s", "ise-api.xfyun.cn", "/v2/open-ise")) : String.format("wss://%s%s", "ise-api-sg.xf-yun.com", "/v2/ise");
        // On error only a toast is shown, so no socket or recording starts.
        OkGo.<String>post(HttpUrl.xunfAuthUrl)
                .tag(uuid)
                .params("hostUrl", hostUrl)
                .execute(new NetCallback<XunFeiUrlBean>(this) {
                    @Override
                    protected void onCallResponse(XunFeiUrlBean response) {
                        handleAuthUrl(response);
                    }

                    // Stores the signed URL for createWebSocket, which reads wsUrl on the network
                    // thread.
                    protected void handleAuthUrl(XunFeiUrlBean response) {
                        wsUrl = response.getData();
                        connectWebSocketAsync();
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception object) {
                        showToast("getAuthor_error:" + msg);
                    }

                    @Override
                    protected void onAfter() {

                    }
                });
    }

    /**
     * connectBlocking inside createWebSocket waits, so it must not run on the UI thread.
     */
    private void connectWebSocketAsync() {
        ThreadManager.executeOnNetWorkThread(this::createWebSocket);
    }

    /**
     * Signed URL from the auth response. It is set on the UI callback and read by createWebSocket.
     */
    String wsUrl;

    /**
     * Builds and opens the stream socket when none exists, then schedules startRecording on the UI
     * thread 100 ms later. If a socket already exists, nothing happens, including no recording
     * start.
     */
    private void createWebSocket() {
        if (webSocketClient == null) {
            URI ws = null;
            // AssertionError is caught together with URISyntaxException, and both only print a
            // stack trace.
            try {
                ws = new URI(wsUrl);
            } catch (URISyntaxException | AssertionError e) {
                e.printStackTrace();
            }
            // Draft_6455 is the standard WebSocket protocol draft in the Java-WebSocket library.
            webSocketClient = new WebSocketClient(ws, new Draft_6455()) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    Log.i("WebSocketClient", "onOpen: " + serverHandshake.getHttpStatusMessage());
                }

                @Override
                public void onMessage(String msg) {
                    Log.i("WebSocketClient", "onMessage: " + msg);
                    // A code other than 0 ends the take with a full reset through
                    // applyRecordStateDelayed.
                    XunFeiCallBackBean xunFeiCallBackBean = GsonUtil.fromJson(msg, XunFeiCallBackBean.class);
                    if (xunFeiCallBackBean == null || xunFeiCallBackBean.getCode() != 0) {
                        showToast("录音出现错误，错误代码 :" + xunFeiCallBackBean.getCode());
                        updateRecordUi(true, false);
                        return;
                    }
                    if (xunFeiCallBackBean.getData() == null) return;
                    // Status 2 with data is the final result: the Base64 payload is decoded and
                    // posted with the cached WAV copied as the record file, then the socket is
                    // closed and set to null.
                    if (xunFeiCallBackBean.getData().getStatus() == 2 && !TextUtils.isEmpty(xunFeiCallBackBean.getData().getData())) {
                        //保存评分
                        try {
                            XunFeiVoiceTestManager instance = XunFeiVoiceTestManager.getInstance(getContext());
                            instance.setAudioPath(Constants.getAudioCacheDir() + "outfile.wav");
                            // The payload is Base64 text, converted to UTF-8 bytes for
                            // Base64.decode.
                            byte[] baseData = xunFeiCallBackBean.getData().getData().getBytes("UTF-8");
                            decodedResult = new String(Base64.decode(baseData, Base64.DEFAULT));
                            FileUtils.copyFile(getContext(), Constants.getAudioCacheDir() + "outfile.wav", getContext().getFilesDir() + "/", HttpUrl.recordFilePrefix + questionId + ".mp3");
                            UploadRecordUtil.postVoiceTest(MiniPracticeDetailFragment.this, practiceIndex, questionId, decodedResult, voiceTestManager.getAudioDuration(), uuid, question.getQuestionCode());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        webSocketClient.close();
                        webSocketClient = null;
                    }
                }

                @Override
                public void onClose(int i, String s, boolean b) {
                    // A close while PlayAudioListener.isRecording is true resets the page.
                    Log.i("WebSocketClient", "onClose: " + s);
                    if (PlayAudioListener.isRecording) {
                        updateRecordUi(true, false);
                    }
                    // A close reason containing "403" drops the old client and requests a new
                    // authorized URL, so the next connect builds a new socket.
                    if (!TextUtils.isEmpty(s) && s.contains("403")) {
                        webSocketClient = null;
                        connectIse();
                        showToast("测评引擎超时，正在重新连接..");
                    }
                }

                @Override
                public void onError(Exception e) {
                    // Errors reset only while PlayAudioListener.isRecording is true. Otherwise
                    // they are just logged.
                    if (PlayAudioListener.isRecording) {
                        updateRecordUi(true, false);
                    }
                    Log.i("WebSocketClient", "onError: " + e.getMessage());
                }
            };
            try {
                // Blocks this network thread until the handshake finishes or fails. An interrupt
                // only prints a stack trace.
                webSocketClient.connectBlocking();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // ivRecord.postDelayed moves startRecording back to the UI thread. It runs even if the
            // connect failed.
            ivRecord.postDelayed(this::startRecording, 100L);
        }
    }


    /**
     * An empty audioStr builds the opening frame with app id, business settings, the reference
     * text and data status 0. "end" builds the last frame with aus 4, status 2 and empty data. Any
     * other audioStr is sent as a middle frame with aus 2 and status 1.
     */
    private void sendFrameParams(String text, String audioStr) {
        ParamBuilder params = new ParamBuilder();
        // The opening frame goes out first, in startStreamRecognition, before any audio frame.
        if (TextUtils.isEmpty(audioStr)) {
            params.add("common", new ParamBuilder()
                    .add("app_id", "GMT+08:00".equals(I18NUtils.getCurrentTimeZone()) ? "YOUR_XFYUN_APP_ID" : "YOUR_XFYUN_INTL_APP_ID")//appid
            );
            params.add("business", new ParamBuilder()
                    .add("category", "read_chapter")//评测analysisType=read_syllable（音节或单词）、read_word（单词或句子）、read_chapter(篇章)
                    .add("rstcd", "utf8")
                    .add("sub", "ise")
                    .add("ent", "en_vip")
                    .add("tte", "utf-8") //结果的编码格式
                    .add("cmd", "ssb")
                    .add("auf", "audio/L16;rate=16000")
                    .add("aue", "raw")
                    .add("text", "\uFEFF" + text)
            );
            // Status 0 marks the session start, and its data is empty.
            params.add("data", new ParamBuilder().add("status", 0).add("data", ""));
        } else {
            //aus终端音频传输状态： 1：起始 /2：中间 /4：末尾
            params.add("business", new ParamBuilder().add("cmd", "auw").add("aus", "end".equals(audioStr) ? 4 : 2).add("aue", "raw"));
            // For example, "end" produces status 2 with empty data, and "QUJD" produces status 1
            // with "QUJD" as data.
            params.add("data", new ParamBuilder().add("status", "end".equals(audioStr) ? 2 : 1).add("data", "end".equals(audioStr) ? "" : audioStr).add("data_type", 1).add("encoding", "raw"));
        }
        // Sent on a network thread, so the UI-thread reset paths do not block on the socket.
        ThreadManager.executeOnNetWorkThread(() -> sendMessage(params));
    }

    /**
     * Drops the frame when no socket is open. A send that races a close is caught and printed.
     */
    private void sendMessage(ParamBuilder params) {
        // Reads the field once, so a concurrent set to null between the check and the send cannot
        // cause a NullPointerException.
        WebSocketClient client = webSocketClient;
        if (client == null || !client.isOpen()) return;
        try {
            Log.i(logTag, "WebSocketClient   send: " + params.toString());
            client.send(params.toString());
        } catch (WebsocketNotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the stream session for RA: first the parameter frame, then recordState 0, so the first
     * audio buffer is sent as the starting frame.
     */
    private void startStreamRecognition(String answerText) {
        sendFrameParams(answerText, "");
        // Set before RecogUtils.start, so no buffer arrives while the state is still -1.
        recordState = 0;
        RecogUtils.start((bs, position, byteCount) -> onAudioData(bs, position, byteCount));
    }

    /**
     * Turns recorder buffers into stream frames through recordState. For example, three buffers
     * give aus 1, then 2, then 2. An empty buffer then gives the end frame with aus 4 and status
     * 2, and later buffers are ignored at -1.
     */
    private void onAudioData(byte[] bs, int position, int capacity) {//发送音频文件
        // An empty buffer marks the end of audio whatever the current state is.
        if (bs.length <= 0) {
            recordState = 2;
        }
        // State -1 falls through with no case, so audio after a reset or after the end frame is
        // dropped.
        switch (recordState) {
            case 0:
                sendAudioFrame(webSocketClient, 1, 1, Base64.encodeToString(bs, Base64.DEFAULT));
                recordState = 1;
                break;
            case 1:
                sendAudioFrame(webSocketClient, 2, 1, Base64.encodeToString(bs, Base64.DEFAULT));
                break;
            case 2:
                sendAudioFrame(webSocketClient, 4, 2, "");
                recordState = -1;
                break;
        }

    }

    /**
     * Builds one audio frame as JSON and sends it only when the given socket is open. The
     * parameters are built even when the send is then skipped.
     */
    public void sendAudioFrame(WebSocketClient webSocketClient, int audioStatus, int status, String audioData) {
        ParamBuilder params = new ParamBuilder();
        params.add("business", new ParamBuilder().add("cmd", "auw").add("aus", audioStatus).add("aue", "raw"));

        params.add("data", new ParamBuilder().add("status", status).add("data", audioData).add("data_type", 1).add("encoding", "raw"));
        // This check uses the passed-in reference, so a field set to null after the call started
        // does not affect this send.
        if (webSocketClient == null || !webSocketClient.isOpen()) return;
        try {
            Log.i(logTag, "WebSocketClient   send: audio");
            webSocketClient.send(params.toString());
        } catch (WebsocketNotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Last decoded stream result. It is kept after being passed to UploadRecordUtil.postVoiceTest.
     */
    private String decodedResult;

    /**
     * Used by the WebSocket callbacks on network threads. It marshals to the UI thread the same
     * way updateRecordUiAsync does.
     */
    private void updateRecordUi(boolean stopRecord, boolean stopUpload) {
        HttpUtils.runOnUiThread(() -> applyRecordStateDelayed(stopRecord, stopUpload));
    }

    /**
     * Like applyRecordState, but the stopRecord path also removes countdown ticks one second
     * later. The stop-only path zeroes answer time and always closes an RA stream.
     */
    private void applyRecordStateDelayed(boolean stopRecord, boolean stopUpload) {
        recordState = -1;
        if (stopRecord) {
            answerCountdown = examTime;
            uploading = false;
            recording = false;
            // The one-second delay lets an already queued tick run before the countdown is
            // cleared.
            ivNext.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.removeMessages(countdownWhat);
                }
            }, 1000);
            ivRecord.setVisibility(View.VISIBLE);
            tvRecordStatus.setText("点击开始录音");
            vlRecord.setVisibility(View.GONE);
            vlRecord.stopAnim();
            ivNext.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
            if (stopUpload) {
                voiceTestManager.stopTest();
                return;
            }
            if (Constants.AppConfig.evaluationMode == 1 && (question != null && "RA".equals(question.getQuestionCode()))) {
                sendFrameParams("", "end");
                if (webSocketClient != null) {
                    webSocketClient.close();
                    webSocketClient = null;
                }
                recordState = -1;
            }
            RecogUtils.cancel();
        } else {
            recording = false;
            // A finished stream take uses up the answer time, so onRecordClick then refuses
            // another take.
            answerCountdown = 0;
            if (stopUpload) {
                voiceTestManager.stopTest();
                return;
            }
            // Unlike applyRecordState, this stop path also closes and drops the socket after the
            // end frame.
            if (Constants.AppConfig.evaluationMode == 1 && (question != null && "RA".equals(question.getQuestionCode()))) {
                sendFrameParams("", "end");
                if (webSocketClient != null) {
                    webSocketClient.close();
                    webSocketClient = null;
                }
                recordState = -1;
            }
            RecogUtils.stop();
        }
    }


}
