/*
 * Runs one timed spoken-answer question in a mini exam. A once-per-second handler tick counts down
 * preparation time, may play the question audio, starts recording, counts down answer time and
 * then stops recording so the result can be uploaded. The question code picks the scoring path. RS
 * and ASQ use XunFeiVoiceTestManager. RL and DI use RecogUtils, whose scoring callback and
 * recognition callback must both report before a single upload. RA uses XunFeiVoiceTestManager or,
 * when engineMode is 1, a WebSocket fed with base64 audio frames. The flags recording, uploading
 * and answerPosted, and the negative sentinel values of prepareTime, carry state between ticks,
 * clicks and engine callbacks.
 */
package com.lormetix.client.ui.activity.mini.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.os.Bundle;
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
 * Fragment for one question page. It reads its question from the arguments the first time it
 * becomes visible, reports uploads and skips through EventBus events, and reacts to events from
 * other pages through its sticky subscribers.
 */
public class AutoMiniPracticeDetailFragment extends BaseMvcFragment {
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_time_status)
    TextView tvTimeStatus;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_desc)
    ImageView ivDesc;
    @BindView(R.id.iv_q_paly)
    ImageView ivQPaly;
    @BindView(R.id.tv_record_status)
    TextView tvRecordStatus;
    @BindView(R.id.vl_record)
    WaveLineView vlRecord;
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    /**
     * Stays null until loadQuestion first runs. loadQuestion returns early once it is set, so the
     * argument bundle is read only once per fragment.
     */
    private MiniExamPracticeBean.DataBean.ToQuestionListBean question;
    /**
     * Seconds left to answer. loadQuestion sets it from examTime, and resetState(true, …) restores
     * it. It is forced to 0 when recording stops, so onRecordClick then refuses a second attempt.
     */
    private int answerTime = 40;
    /**
     * True from finishRecording until resetState(true, …). While set, new recordings are refused
     * and the skip button posts no placeholder update.
     */
    private boolean uploading = false;
    private boolean recording = false;
    private String answerText;
    private int questionId;
    private int position;
    /**
     * Assigned in loadQuestion only for RS, RA and ASQ. Only the paths for those codes call it.
     */
    public XunFeiVoiceTestManager voiceTestManager;
    /**
     * Dialog built in initData. Its text depends on quickTest, and the upload and evaluation
     * callbacks dismiss it.
     */
    private LoadingDialog loadingDialog34;
    /**
     * Mirrors setUserVisibleHint. getPracticeUpload plays its success animation only while this is
     * true.
     */
    private boolean fragmentVisible;
    private int examTime;
    /**
     * Positive values are preparation seconds still to count down. 0 means preparation is over, -1
     * means recording or answering, and -2 means the RL pre-record animation is running.
     * onHandleMessage branches on these values.
     */
    private int prepareTime = 40;
    private DIScore diScore;
    private WordScore wordScore;
    /**
     * The two halves of an RL or DI result. recogJson holds the scoring JSON and recogResult the
     * recognised text; claimUpload needs both.
     */
    private String recogResult, recogJson;
    /**
     * Ensures a single upload per RL or DI recording. startEvaluation clears it and claimUpload
     * sets it.
     */
    private boolean answerPosted;
    /**
     * Read from preferences in initData with a default of true. It selects the loading dialog
     * text.
     */
    private boolean quickTest;
    private WebSocketClient webSocketClient;
    /**
     * Decoded final result text from the socket's status-2 message. It is posted through
     * UploadRecordUtil.
     */
    private String decodedResult;
    /**
     * Signed socket address returned by the auth request in requestWsUrl and consumed by
     * createWebSocket.
     */
    String wsUrl;
    /**
     * What-code shared by every timer tick. removeMessages with this code stops the countdown
     * wherever it is.
     */
    private final int timerWhat = 1000 + 644;
    /**
     * Set when the page becomes visible before the handler exists. initData then starts the tick
     * and loads the question.
     */
    private boolean pendingStart = false;
    /**
     * Once true, the question audio cannot be played again, either from the tick or from the play
     * button.
     */
    private boolean audioPlayed;
    /**
     * Framing state for socket audio. -1 means idle, and chunks that arrive while idle are not
     * sent.
     */
    private int audioChunkState = -1;

    public AutoMiniPracticeDetailFragment() {
    }

    /**
     * Stores the page index under "index" and the question under "questionData". initData and
     * loadQuestion read them back under the same keys.
     */
    public static AutoMiniPracticeDetailFragment newInstance(MiniExamPracticeBean.DataBean.ToQuestionListBean toQuestionListBean, int position) {
        Bundle args = new Bundle();
        args.putInt("index", position);
        args.putSerializable("questionData", toQuestionListBean);
        AutoMiniPracticeDetailFragment fragment = new AutoMiniPracticeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mini_practice_detail;
    }

    /**
     * One timer step. Each step that reschedules itself posts the next tick one second later. For
     * example, with setoutTime 3 the label shows 2s, 1s and 0s. The next tick sees prepareTime 0
     * and starts playback or recording according to the question code. After that, ticks with
     * prepareTime -1 count answerTime down until it reaches 0, and the tick after that finishes
     * recording.
     */
    @Override
    protected void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        if (message.what == timerWhat) {
            if (prepareTime > 0) {
                prepareTime--;
                tvRecordStatus.setText("");
                tvTimeStatus.setText(getString(R.string.exam_prepare_time) + ": " + prepareTime + "s");
                handler.sendEmptyMessageDelayed(timerWhat, 1000);
            } else {
                // For RA and DI the tick is not rescheduled here, so the timer pauses until
                // startRecording sends a fresh tick. Other codes keep ticking, so they retry
                // playQuestionAudio each second until audioPlayed turns true.
                if (prepareTime == 0 || prepareTime == -2) {
                    if ("RA".equals(question.getQuestionCode())) {
                        if (prepareTime == 0) {
                            tvTimeStatus.setText(getString(R.string.exam_prepare));
                            ivNext.setVisibility(View.GONE);
                            if (Constants.AppConfig.engineMode == 1) {
                                requestWsUrl();
                            } else {
                                prepareRecording();
                            }
                        }
                    } else if ("DI".equals(question.getQuestionCode())) {
                        if (prepareTime == 0) {
                            tvTimeStatus.setText(getString(R.string.exam_prepare));
                            ivNext.setVisibility(View.GONE);
                            prepareRecording();
                        }
                    } else {
                        // audioPlayed stops a second playback. While prepareTime stays 0, later
                        // ticks only keep rescheduling until recording sets prepareTime to -1.
                        if (prepareTime == 0 && !audioPlayed) {
                            tvTimeStatus.setText(getString(R.string.exam_listen));
                            playQuestionAudio();
                        } else if (prepareTime == -2) {
                            tvTimeStatus.setText(getString(R.string.exam_prepare));
                        }
                        handler.sendEmptyMessageDelayed(timerWhat, 1000);
                    }
                } else if (MyMediaPlayerUtil.getInstance().isPlaying() || answerTime <= 0) {
                    if (MyMediaPlayerUtil.getInstance().isPlaying() && answerTime > 0) {
                        handler.sendEmptyMessageDelayed(timerWhat, 1000);
                    } else {
                        // answerTime has reached 0. No further tick is scheduled, so the countdown
                        // ends here.
                        tvTimeStatus.setText(getString(R.string.exam_finish));
                        if (recording) {
                            finishRecording();
                        }
                    }
                } else {
                    // For example, from 2 the label shows 1s and then 0s. The tick after that
                    // takes the finish branch above.
                    answerTime--;
                    tvTimeStatus.setText(getString(R.string.exam_answer_time) + ": " + answerTime + "s");
                    handler.sendEmptyMessageDelayed(timerWhat, 1000);
                }
            }
        }
    }

    /**
     * Replays a visibility change that arrived before the handler existed, then wires the click
     * handlers onto the bound views.
     */
    @Override
    protected void initData(View rootView) {
        if (pendingStart) {
            handler.sendEmptyMessageDelayed(timerWhat, 1000);
            loadQuestion();
        }
        position = getArguments().getInt("index");
        // The preference is stored as a Boolean, so the cast holds when it is present. Otherwise
        // the default true is returned.
        quickTest = (boolean) SharedPreferenceUtil.get(getContext(), "quickTest", true);
        loadingDialog34 = ShowPopWinowUtil.initDialog(this,quickTest ? getString(R.string.quick_test_mode_dialog) : getString(R.string.normal_test_mode_dialog));
        animationView.setAnimationFromUrl("https://res.cdn.example/image/activity/20200918/82235e0285e34c7c89d0963985f07b58.json");
        animationView.setRepeatCount(0);
        ivRecord.setOnClickListener(v -> onRecordClick(v));
        tvRecordStatus.setText("");
        vlRecord.setOnClickListener(v -> onWaveClick(v));
        animationView.setOnClickListener(v -> onAnimationClick(v));
        // Skip or next button. It is refused while recording. When no upload is running, a GetBack
        // carrying only the question id as postId is posted for this position. MiniExamNextEvent
        // is posted in both cases.
        ivNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                if (recording) {
                    showToast("请先停止录音");
                    return;
                }
                if (!uploading) {
                    GetBack getBack = new GetBack();
                    getBack.setData(new GetBack.DataBean());
                    getBack.getData().setPostId(questionId);
                    EventBus.getDefault().post(new MiniPracticeUpdateEvent(position, getBack, question.getQuestionCode()));
                }
                EventBus.getDefault().post(new MiniExamNextEvent());
            }
        });
        ivQPaly.setOnClickListener(v -> onPlayClick(v));
        ivDesc.setOnClickListener(v -> onDescClick(v));
    }

    /**
     * Manual record start. It is refused once the answer time is used up and ignored while a
     * recording or upload is running.
     */
    private void onRecordClick(View v) {
        if (answerTime <= 0) {
            showToast("请注意作答时间，本题作答时间已结束");
            return;
        }
        if (recording || uploading) {
            return;
        }
        // Stops any question audio animation so playback and recording do not overlap.
        AnimUtils.getInstance().stopPlayAnim(ivQPaly, R.drawable.icon_audio3_0910);
        startRecording();
    }

    private void onWaveClick(View v) {
        if (recording) {
            finishRecording();
        }
    }

    private void onAnimationClick(View v) {
        showToast(getString(R.string.exam_no_record));
    }

    /**
     * Lets the user end preparation early. Setting prepareTime to 0 makes later ticks treat
     * preparation as over, and audioPlayed prevents replays.
     */
    private void onPlayClick(View v) {
        if (audioPlayed) {
            showToast(getString(R.string.exam_no_listen));
            return;
        }
        prepareTime = 0;
        tvTimeStatus.setText(getString(R.string.exam_listen));
        playQuestionAudio();
    }

    private void onDescClick(View v) {
        ShowFlowDialogUtils.showLargeImageDialog(getContext(), question.getImagePath());
    }

    /**
     * 播放音频
     */
    private void playQuestionAudio() {
        if (audioPlayed) return;
        if (recording) return;
        if (!TextUtils.isEmpty(question.getAudioPath())) {
            audioPlayed = true;
            ivNext.setVisibility(View.GONE);
            AnimUtils.getInstance().startPlayAnim(ivQPaly,
                    R.drawable.anim_mini_answer_record, question.getAudioPath(),
                    R.drawable.icon_audio3_0910, new AnimUtils.mediaCompletion() {
                        @Override
                        public void Completion() {
                            // On completion, recording begins automatically. In socket mode RA
                            // first fetches the socket URL, and createWebSocket then calls
                            // prepareRecording itself.
                            if (question != null && "RA".equals(question.getQuestionCode())) {
                                if (Constants.AppConfig.engineMode == 1) {
                                    requestWsUrl();
                                } else {
                                    prepareRecording();
                                }
                            } else {//其他
                                prepareRecording();
                            }
                        }

                        @Override
                        public void onError() {
                            // Playback failed. The record and next buttons are shown so the user
                            // can go on by hand.
                            if (ivNext != null) {
                                ivRecord.setVisibility(View.VISIBLE);
                                ivNext.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } else {
            showToast("暂无音频");
        }
    }

    /**
     * RL plays an animation before recording and sets prepareTime to -2, so ticks keep showing the
     * prepare label without replaying audio. Other codes start recording at once. In both cases
     * nothing starts once an upload has begun.
     */
    private void prepareRecording() {
        if ("RL".equals(question.getQuestionCode())) {
            animationView.setAnimationFromUrl("https://res.cdn.example/image/activity/20201007/d18479853e1f4bcd9fe1c660ab2b6d63.json");
            animationView.setRepeatCount(0);
            animationView.setVisibility(View.VISIBLE);
            animationView.playAnimation();
            prepareTime = -2;
            animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!uploading) {
                        animationView.setVisibility(View.GONE);
                        startRecording();
                    }
                }
            });
        } else if (!uploading) {
            animationView.setVisibility(View.GONE);
            startRecording();
        }
    }

    /**
     * Ends a recording. The flags switch to uploading and a long-repeating upload animation is
     * shown. The engine is then stopped through resetState(false, …), which keeps the UI as it is
     * and sets answerTime to 0. The score arrives later in the engine callbacks.
     */
    private void finishRecording() {
        recording = false;
        uploading = true;
        vlRecord.setVisibility(View.GONE);
        animationView.setAnimationFromUrl("https://res.cdn.example/image/activity/20200916/6e405ea4ad3b42219367df4c2284168c.json");
        animationView.setRepeatCount(2000);
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

        tvRecordStatus.setText("录音完成,正在上传中，请稍后....");
        // RS, ASQ and RA outside the socket mode were recorded through voiceTestManager and are
        // stopped there; RL and DI (and RA in socket mode) go through RecogUtils and the socket path.
        switch (question.getQuestionCode()) {
            case "RS":
                resetState(false, true);
                break;
            case "ASQ":
                resetState(false, true);
                break;
            case "RA":
                resetState(false, Constants.AppConfig.engineMode != 1);
                break;
            case "RL":
                resetState(false, false);
                break;
            case "DI":
                resetState(false, false);
                break;
            default:
                break;
        }
    }

    /**
     * Restarts the tick so the answer countdown begins one second from now. prepareTime -1 routes
     * later ticks to the answer branch.
     */
    private void startRecording() {
        if (handler != null) {
            handler.removeMessages(timerWhat);
            handler.sendEmptyMessageDelayed(timerWhat, 1000);
        }
        prepareTime = -1;
        vlRecord.setVisibility(View.VISIBLE);
        ivNext.setVisibility(View.GONE);
        vlRecord.startAnim();
        recording = true;
        switch (question.getQuestionCode()) {
            case "RS":
                evaluateVoice(2, answerText);
                break;
            case "ASQ":
                // Only the first alternative of a slash-separated answer is evaluated. For
                // example, "apple/apples" becomes "apple", and an answer without "/" is used
                // whole.
                startWordEvaluation(question.getAnswer().indexOf("/") != -1?question.getAnswer().substring(0,question.getAnswer().indexOf("/")):question.getAnswer());
                break;
            case "RA":
                if (quickTest) {
                    if (Constants.AppConfig.engineMode == 1) {
                        startRecognition(answerText);
                    } else {
                        evaluateVoice(2, answerText);
                    }
                } else {
                    if (Constants.AppConfig.engineMode == 1) {
                        startRecognition(answerText);
                    } else {
                        evaluateVoice(2, answerText);
                    }
                }
                break;
            case "RL":
            case "DI":
                // Three LmText entries are always sent, each with answer "1". Reference answers
                // beyond the third are ignored, and a missing second or third one leaves that
                // entry's text unset. At least one reference answer must exist, because get(0) is
                // called unconditionally.
                RefText refText = new RefText();
                List<LmText> lmTextList = new ArrayList<>();
                LmText lmText1 = new LmText();
                lmText1.setAnswer("1");
                LmText lmText2 = new LmText();
                lmText2.setAnswer("1");
                LmText lmText3 = new LmText();
                lmText3.setAnswer("1");
                lmText1.setText(question.getReferenceAnswers().get(0));
                if (question.getReferenceAnswers().size() > 1) {
                    lmText2.setText(question.getReferenceAnswers().get(1));
                }
                if (question.getReferenceAnswers().size() > 2) {
                    lmText3.setText(question.getReferenceAnswers().get(2));
                }
                lmTextList.add(lmText1);
                lmTextList.add(lmText2);
                lmTextList.add(lmText3);
                refText.setLmTextList(lmTextList);

                // Question text and kword are joined with no separator. The duration is examTime
                // in milliseconds, so 40 becomes 40000.
                String keywords = question.getQuestion() + question.getKword();
                startEvaluation(CoreType.en_oesy_exam, refText, question.getExamTime() * 1000, keywords);
                break;
            default:
                break;
        }
        AnimUtils.getInstance().stopPlayAnim(ivQPaly, R.drawable.icon_audio3_0910);
        ivRecord.setVisibility(View.INVISIBLE);
        tvRecordStatus.setText(getString(R.string.exam_record_finish));
    }

    /**
     * 加载问题
     */
    private void loadQuestion() {
        if (question != null) {
            return;
        }
        question = (MiniExamPracticeBean.DataBean.ToQuestionListBean) getArguments().getSerializable("questionData");
        questionId = question.getId();
        prepareTime = question.getSetoutTime();
        examTime = question.getExamTime();
        answerTime = examTime;
        tvTimeStatus.setText(getString(R.string.exam_prepare_time) + ": " + prepareTime + "s");
        tvSign.setText(question.getQuestionDescribe());
        switch (question.getQuestionCode()) {
            case "RS":
                voiceTestManager = XunFeiVoiceTestManager.getInstance(getContext());
                answerText = applyReplacements(question.getAnswer(), question.getQuestionsRegularList());
                tvContent.setVisibility(View.GONE);
                ivDesc.setVisibility(View.GONE);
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
            case "RA":
                String passage = question.getPassage();
                if (!TextUtils.isEmpty(passage)) {
                    // Turns non-standard space characters into plain spaces. The cleaned text is
                    // written back into the question, so the displayed passage matches the
                    // evaluated one.
                    passage = passage
                            .replace("\u3000", " ")
                            .replace(" ", " ")
                            .replace("\u00a0", " ");
                    question.setPassage(passage);
                }
                // Builds the tagged evaluation text: "[content]", the passage, "[number_replace]",
                // then one "key/word/" line per rule, with slashes inside the word turned into
                // "|". For example, key "2" with word "two/too" gives the line "2/two|too/".
                answerText = "[content]\n" + question.getPassage() + "\n[number_replace]\n";
                if (question.getQuestionsRegularList() != null && question.getQuestionsRegularList().size() > 0) {
                    for (int i = 0; i < question.getQuestionsRegularList().size(); i++) {
                        MiniExamPracticeBean.DataBean.ToQuestionListBean.QuestionsRegularList questionsRegularList =
                                question.getQuestionsRegularList().get(i);
                        String answerRecord = questionsRegularList.getKey() + "/" + questionsRegularList.getWord().replace("/", "|") + "/";
                        answerText += answerRecord + "\n";
                    }
                }
                ivDesc.setVisibility(View.GONE);
                ivQPaly.setVisibility(View.GONE);
                tvContent.setText(question.getPassage());
                RecogUtils.create(getContext(), false);
                // RA is scored by evaluateVoice outside the socket mode
                voiceTestManager = XunFeiVoiceTestManager.getInstance(getContext());
                break;
            case "ASQ":
                voiceTestManager = XunFeiVoiceTestManager.getInstance(getContext());
                answerText = question.getAnswer();
                tvContent.setVisibility(View.GONE);
                ivDesc.setVisibility(View.GONE);
                break;
            case "DI":
                RecogUtils.create(getContext(), false);
                ImageLoader.getInstance().loadImage(ivDesc,question.getImagePath());
                ivQPaly.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Starts the tick and loads the question when the page becomes visible. If the handler does
     * not exist yet, this is deferred to initData through pendingStart. Hiding the page removes
     * pending ticks, which pauses both countdowns.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fragmentVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(timerWhat, 1000);
                loadQuestion();
            } else {
                pendingStart = true;
            }
        } else {
            if (handler != null) {
                handler.removeMessages(timerWhat);
            }
        }
    }

    /**
     * Runs XunFeiVoiceTestManager on answerText. Mode 2 or 3 selects the read_chapter category,
     * and any other mode sends an empty category. Mode 2 posts the engine's result string
     * directly. Mode 3 uploads the recorded file instead. Both modes first copy the recording into
     * the voiceFiles folder as AUDIO_FILE_PREFIX plus the question id plus ".mp3".
     */
    private void evaluateVoice(int mode, String answerText) {
        String evaCat = "";
        if (mode == 2 || mode == 3) {
            evaCat = "read_chapter";
        }
        voiceTestManager.startTest(answerText, evaCat, "", new XunFeiVoiceTestManager.TestResultListener() {
            @Override
            public void onResult2(EvaluatorResult evaluatorResult, boolean isLast) {
                if (mode == 2) {
                    FileUtils.copyFile(getContext(), voiceTestManager.getAudioPath(),
                            "/storage/emulated/0/Android/data/com.lormetix.client/voiceFiles/", HttpUrl.AUDIO_FILE_PREFIX + questionId + ".mp3");
                    UploadRecordUtil.postVoiceTest(AutoMiniPracticeDetailFragment.this, position, questionId,
                            evaluatorResult.getResultString(), voiceTestManager.getAudioDuration(), uuid, question.getQuestionCode());
                    // Marks the question done on the server once the result has been handed to
                    // UploadRecordUtil.
                    onFirstHidden();
                } else if (mode == 3) {
                    FileUtils.copyFile(getContext(), voiceTestManager.getAudioPath(),
                            "/storage/emulated/0/Android/data/com.lormetix.client/voiceFiles/", HttpUrl.AUDIO_FILE_PREFIX + questionId + ".mp3");
                    uploadVoiceFile(new File(voiceTestManager.getAudioPath()));
                }
            }

            @Override
            public void onError2(SpeechError error) {
                MobclickAgent.onEvent(getContext(), "review_err", error.getErrorCode() + error.getErrorDescription());
                if (loadingDialog34 != null && loadingDialog34.isShowing()) {
                    loadingDialog34.dismiss();
                }
                // Only these engine error codes open the test-failed dialog. Every error is still
                // reported to analytics, shown as a toast and followed by a full reset, so the
                // user can record again.
                if (error.getErrorCode() == 10014 ||
                        error.getErrorCode() == 10019 ||
                        error.getErrorCode() == 10205 ||
                        error.getErrorCode() == 10114 ||
                        error.getErrorCode() == 12505 ||
                        error.getErrorCode() == 10204 ||
                        error.getErrorCode() == 10120 ||
                        error.getErrorCode() == 21005 ||
                        error.getErrorCode() == 21000 ||
                        error.getErrorCode() == 10202) {
                    com.client.ytkorean.library_base.utils.ShowFlowDialogUtils.showTestFailedDialog(getContext());
                }
                resetState(true, true);
                showToast("评测引擎错误：" + error.getErrorCode() + "，" + error.getErrorDescription());
            }
        });
    }

    /**
     * Multipart upload of a recording, tagged with uuid. A response with data posts a
     * MiniPracticeUpdateEvent for this position, uploads the record audio under the returned id
     * and marks the question done. A response without data, or a failed request, resets the page
     * for another try.
     */
    private void uploadVoiceFile(File file) {
        if (loadingDialog34 != null) {
            loadingDialog34.show();
        }
        OkGo.<String>post(HttpUrl.UPLOAD_VOICE_FILE)
                .tag(uuid)
                .params("file", file)
                .params("reviewType", 0)
                .params("questionsId", questionId)
                .params("isMiniExam", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "onSuccess: " + response.body());
                        GetBack getBack = GsonUtil.fromJson(response.body(), GetBack.class);
                        if (getBack != null && getBack.getData() != null) {
                            EventBus.getDefault().post(new MiniPracticeUpdateEvent(position, getBack));
                            UploadRecordUtil.uploadRecordAudio(getBack.getData().getId(), uuid);
                            onFirstHidden();
                        } else {
                            showToast("获得评测结果出现异常，请切换网络后重试");
                            resetState(true, true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast(response.body());
                        loadingDialog34.dismiss();
                        resetState(true, true);
                    }
                });
    }

    /**
     * Applies each rule in list order through String.replaceAll. Keys are therefore regular
     * expressions, words are replacement strings in which "$" and "\" are special, and later rules
     * see the output of earlier ones. For example, key "3" with word "three" turns "3 cats" into
     * "three cats". A null or empty list returns the content unchanged.
     */
    private String applyReplacements(String content, List<MiniExamPracticeBean.DataBean.ToQuestionListBean.QuestionsRegularList> replacements) {
        if (replacements == null || replacements.size() == 0) {
            return content;
        }
        for (MiniExamPracticeBean.DataBean.ToQuestionListBean.QuestionsRegularList replacement : replacements) {
            content = content.replaceAll(replacement.getKey(), replacement.getWord());
        }
        return content;
    }

    /**
     * Starts an RL or DI evaluation. Clearing recogResult, recogJson and answerPosted first makes
     * this recording pair only its own two callbacks. The first callback parses the score,
     * downloads the audio and uploads if the recognition text is already present. The second
     * callback supplies that text.
     */
    private void startEvaluation(CoreType coreType, RefText ref, long duration, String keywords) {
        recogResult = null;
        recogJson = null;
        answerPosted = false;
        RecogUtils.start(coreType, ref, duration, keywords, new AIEngine.aiengine_callback() {
            @Override
            public int run(byte[] userData, int callbackType, byte[] result, int len) {
                // The first callback carries the scoring JSON in result; only the first len bytes
                // are valid.
                if (1 == callbackType) {// Successful evaluation
                    String id = new String(userData);
                    String json = new String(result, 0, len).trim();
                    recogJson = json;
                    diScore = new GsonUtil().fromJson(json, DIScore.class);
                    String audioUrl = diScore.getAudioUrl();
                    // An error in the score JSON resets the page through the RecogUtils path. The
                    // code below still runs on the same parsed object.
                    if (!TextUtils.isEmpty(diScore.getError())) {
                        Log.i(logTag, "run: " + diScore.getError());
                        diScore.getErrId();
                        showToast("您当前网络环境下语音测评不稳定，建议更换网络或稍后尝试。");
                        resetState(true, false);
                    }
                    Log.i(logTag, "run: " + audioUrl);
                    if (diScore != null) {
                        if (audioUrl != null) {
                            String host = "";
                            String file = "";
                            if (audioUrl.indexOf(":") != -1) {
                                host = audioUrl.substring(0, audioUrl.indexOf(":"));
                            }
                            if (audioUrl.indexOf("/") != -1) {
                                file = audioUrl.substring(audioUrl.indexOf("/"), audioUrl.length());
                            }
                            String fileUrl = "http://" + host + file + ".mp3";
                            String fileName = host + file + ".mp3";
                            String path = DownLoadFileUtils.customLocalStoragePath("Android/data/com.lormetix.client/voiceFiles");
                            DownLoadFileUtils.downloadFile(getContext(), fileUrl, path, HttpUrl.AUDIO_FILE_PREFIX + questionId, fileName);
                        }

                        if (!TextUtils.isEmpty(diScore.getError())) {
                            showToast("error_c:" + diScore.getError());
                        }
                        if (diScore.getResult() != null && diScore.getResult().getInfo() != null) {
                            // The tip id only picks a warning toast. The upload below still goes
                            // ahead after any of these warnings.
                            if (diScore.getResult().getInfo().getTipId() == 10001 || diScore.getResult().getInfo().getTipId() == 10002 || diScore.getResult().getInfo().getTipId() == 10003) {
                                showToast(getResources().getString(R.string.recording_not_complete));
                            } else if (diScore.getResult().getInfo().getTipId() == 10000) {
                                showToast(getResources().getString(R.string.No_sound_detected));
                            } else if (diScore.getResult().getInfo().getTipId() == 10004) {
                                showToast(getResources().getString(R.string.recording_is_low));
                            } else if (diScore.getResult().getInfo().getTipId() == 10005) {
                                showToast(getResources().getString(R.string.recording_is_noisy));
                            }
                            // claimUpload succeeds here only if the recognition text has already
                            // arrived. Otherwise recogCallbackResult uploads later. The fluency
                            // score is scaled by 25 and truncated, so 3.2 becomes 80. wavetime is
                            // rounded to a long and the overall score is truncated to an int.
                            if (claimUpload()) {
                                UploadRecordUtil.postVoiceTest(questionId, question.getQuestionCode(), position,
                                        Long.valueOf(Math.round(diScore.getResult().getWavetime())),
                                        diScore.getRecordId(),
                                        (int) (diScore.getResult().getDetails().getFluency().getScore() * 25.0),
                                        (int) diScore.getResult().getOverall(),
                                        0, questionId, diScore.getAudioUrl(), recogJson, uuid, AutoMiniPracticeDetailFragment.this, recogResult);

                                onFirstHidden();
                            }
                        }
                    }
                } else {
                    // A callback of any other type is reported to analytics with device details,
                    // and no upload happens. The dialog is dismissed for every callback type.
                    String msg = new String(result, 0, len).trim();
                    MobclickAgent.reportError(getContext(), "choxfailed，errorTime:"
                            + System.currentTimeMillis()
                            + "，MobileType:" + MobileInfoUtils.getMobileType()
                            + "，MobileName:" + Build.MODEL
                            + "，errorCode:" + callbackType
                            + "，errorMsg:（初始化引擎失败）" + msg);
                }
                if (loadingDialog34 != null) {
                    loadingDialog34.dismiss();
                }
                return 0;
            }
        }, new AIEngine.aiengine_callback(){
            // Recognition callback. It stores the recognised text and reposts it as a
            // VoiceReogResultEvent, so the pairing with the score finishes on the main thread in
            // recogCallbackResult.
            @Override
            public int run(byte[] userData, int callbackType, byte[] result, int len) {
                String id = new String(userData);
                String resultBody = new String(result, 0, len).trim();
                AITestResultBean aiTestResultBean = GsonUtil.fromJson(resultBody, AITestResultBean.class);
                if (aiTestResultBean != null && aiTestResultBean.getResult() != null) {
                    recogResult = aiTestResultBean.getResult().getRec();
                }
                if (!TextUtils.isEmpty(recogResult)) {
                    EventBus.getDefault().post(new VoiceReogResultEvent(recogResult));
                }
                return 0;
            }
        });
    }

    /**
     * Main-thread half of the RL/DI pairing. Only the first event fills recogResult, and an
     * engine-error event also resets the page. The upload happens here only when the score JSON is
     * present too and claimUpload wins, so whichever of the two results arrives second triggers
     * the single upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recogCallbackResult(VoiceReogResultEvent voiceReogResultEvent) {
        if (recogResult == null) {
            recogResult = voiceReogResultEvent.getBaiDuResult();
            if (voiceReogResultEvent.isOnEnginError()) {
                resetState(true, false);
                if (loadingDialog34 != null && loadingDialog34.isShowing()) {
                    loadingDialog34.dismiss();
                }
            }
        }
        if (recogResult == null || recogJson == null || diScore.getResult() == null || !claimUpload())
            return;
        UploadRecordUtil.postVoiceTest(questionId, question.getQuestionCode(), position,
                Long.valueOf(Math.round(diScore.getResult().getWavetime())),
                diScore.getRecordId(),
                (int) (diScore.getResult().getDetails().getFluency().getScore() * 25.0),
                (int) diScore.getResult().getOverall(),
                0, questionId, diScore.getAudioUrl(), recogJson, uuid, AutoMiniPracticeDetailFragment.this, recogResult);
        onFirstHidden();
    }

    /**
     * Reached from both the engine callback and the main-thread subscriber. Being synchronized
     * makes the check and the set atomic, so only the first caller that finds both results present
     * uploads.
     */
    private synchronized boolean claimUpload() {
        if (answerPosted || recogResult == null || recogJson == null) {
            return false;
        }
        answerPosted = true;
        return true;
    }

    /**
     * Runs on the UI thread. With restoreUi true, it returns the page to a state where the user
     * can record again and cancels the active engine. With restoreUi false, it only stops the
     * engine so its final result can still be delivered, and keeps the upload UI. useXunFei picks
     * between XunFeiVoiceTestManager and RecogUtils.
     */
    public void resetState(boolean restoreUi, boolean useXunFei) {
        HttpUtils.runOnUiThread(() -> {
            if (restoreUi) {
                answerTime = examTime;
                recording = false;
                uploading = false;
                // Pending ticks are removed one second later rather than at once, which stops the
                // countdown shortly after the reset.
                ivNext.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.removeMessages(timerWhat);
                    }
                }, 1000);
                ivRecord.setVisibility(View.VISIBLE);
                tvRecordStatus.setText("点击开始录音");
                vlRecord.setVisibility(View.GONE);
                vlRecord.stopAnim();
                ivNext.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.GONE);
                if (useXunFei) {
                    voiceTestManager.stopTest();
                } else {
                    RecogUtils.cancel();
                    // In RA socket mode, the end frame is sent before the socket is closed and the
                    // framing state is returned to idle.
                    if (Constants.AppConfig.engineMode == 1) {
                        if (question != null && "RA".equals(question.getQuestionCode())) {
                            sendData("", "end");
                            if (webSocketClient != null) {
                                webSocketClient.close();
                                webSocketClient = null;
                            }
                            audioChunkState = -1;
                        }
                    }
                }
            } else {
                // Non-restoring stop. answerTime 0 blocks new recordings. In RA socket mode only
                // the end frame is sent and the socket stays open, so the status-2 result can
                // still arrive in onMessage, which then closes it.
                recording = false;
                answerTime = 0;
                if (useXunFei) {
                    voiceTestManager.stopTest();
                } else {
                    RecogUtils.stop();
                    if (Constants.AppConfig.engineMode == 1) {
                        if (question != null && "RA".equals(question.getQuestionCode())) {
                            sendData("", "end");
                            audioChunkState = -1;
                        }
                    }
                }
            }
        });
    }

    /**
     * Same as resetState, but audioChunkState is cleared first and the non-restoring branch also
     * closes the socket. The socket callbacks in createWebSocket use this variant.
     */
    private void resetStateOnUi(boolean restoreUi, boolean useXunFei) {
        HttpUtils.runOnUiThread(() -> {
            audioChunkState = -1;
            if (restoreUi) {
                answerTime = examTime;
                recording = false;
                uploading = false;
                ivNext.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.removeMessages(timerWhat);
                    }
                }, 1000);
                ivRecord.setVisibility(View.VISIBLE);
                tvRecordStatus.setText("点击开始录音");
                vlRecord.setVisibility(View.GONE);
                vlRecord.stopAnim();
                ivNext.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.GONE);
                if (useXunFei) {
                    voiceTestManager.stopTest();
                } else {
                    RecogUtils.cancel();
                    if (Constants.AppConfig.engineMode == 1) {
                        if (question != null && "RA".equals(question.getQuestionCode())) {
                            sendData("", "end");
                            if (webSocketClient != null) {
                                webSocketClient.close();
                                webSocketClient = null;
                            }
                            audioChunkState = -1;
                        }
                    }
                }
            } else {
                recording = false;
                answerTime = 0;
                if (useXunFei) {
                    voiceTestManager.stopTest();
                } else {
                    RecogUtils.stop();
                    if (Constants.AppConfig.engineMode == 1) {
                        if (question != null && "RA".equals(question.getQuestionCode())) {
                            sendData("", "end");
                            if (webSocketClient != null) {
                                webSocketClient.close();
                                webSocketClient = null;
                            }
                            audioChunkState = -1;
                        }
                    }
                }
            }
        });
    }

    /**
     * ASQ scoring in the read_word category, using the question's phonetic text. On a result, the
     * recording is copied to voiceFiles, the result string is posted and the question is marked
     * done. Errors dismiss the dialog and reset the page for another try.
     */
    private void startWordEvaluation(String word) {
        voiceTestManager.startTest(word, "read_word", question.getPhonetic(), new XunFeiVoiceTestManager.TestResultListener() {
            @Override
            public void onResult2(EvaluatorResult result, boolean isLast) {
                // Builds a WordScore with an empty result and a single empty detail entry. None of
                // the engine result is copied into it.
                wordScore = new WordScore();
                wordScore.setResult(new WordScore.ResultBean());
                List<WordScore.ResultBean.DetailsBean> details = new ArrayList<>();
                details.add(new WordScore.ResultBean.DetailsBean());
                wordScore.getResult().setDetails(details);
                FileUtils.copyFile(getContext(), voiceTestManager.getAudioPath(),
                        "/storage/emulated/0/Android/data/com.lormetix.client/voiceFiles/", HttpUrl.AUDIO_FILE_PREFIX + questionId + ".mp3");
                UploadRecordUtil.postVoiceTest(AutoMiniPracticeDetailFragment.this, position, questionId, result.getResultString(), voiceTestManager.getAudioDuration(), uuid, question.getQuestionCode());
                onFirstHidden();
                if (loadingDialog34 != null && loadingDialog34.isShowing()) {
                    loadingDialog34.dismiss();
                }
            }

            @Override
            public void onError2(SpeechError error) {
                if (loadingDialog34 != null && loadingDialog34.isShowing()) {
                    loadingDialog34.dismiss();
                }
                resetState(true, true);
            }
        });
    }

    /**
     * Sticky subscriber, so the last posted update event is delivered again when this page
     * subscribes. Only events whose data carries a non-empty record path play the success
     * animation and show the next button, and only while this page is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getPracticeUpload(MiniPracticeUpdateEvent miniPracticeUpdateEvent) {
        if (miniPracticeUpdateEvent.getGetBack() != null &&
                !TextUtils.isEmpty(miniPracticeUpdateEvent.getGetBack().getData().getRecordPath())) {
            if (fragmentVisible) {
                animationView.setAnimationFromUrl("https://res.cdn.example/image/activity/20200909/11fa6d51d3954bc48e9320c5e81fe73f.json");
                animationView.setRepeatCount(0);
                animationView.playAnimation();
                ivNext.setVisibility(View.VISIBLE);
                tvRecordStatus.setText(getString(R.string.exam_upload));
            }
        }
    }

    /**
     * Hides the record button whenever the exam moves on, so a page cannot start a new recording
     * from a stale view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void nextEvent(MiniExamNextEvent miniExamNextEvent) {
        if (ivRecord != null) {
            if (ivRecord.getVisibility() == View.VISIBLE) {
                ivRecord.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Stops the tick and, if a socket exists, cancels the recorder and closes it. Socket callbacks
     * then find the field null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeMessages(timerWhat);
        }
        if (webSocketClient != null) {
            RecogUtils.cancel();
            webSocketClient.close();
            webSocketClient = null;
        }
    }

    /**
     * GET that marks the question done, with its id and type code. The response is only logged,
     * and failures are not retried.
     */
    public void onFirstHidden() {
        OkGo.<String>get(HttpUrl.MINI_EXAM_QUESTION_DONE)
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
     * Chooses one of two socket hosts from the time zone and the "netCode" preference. It then
     * asks the auth endpoint for a signed URL for that host. A successful reply stores the URL and
     * connects on a network thread. A failure only shows a toast.
     */
    private void requestWsUrl() {
        String wsurl;
        if ("GMT+08:00".equals(I18NUtils.getCurrentTimeZone())) {
            boolean netCode = (boolean) SharedPreferenceUtil.get(getContext(), "netCode", false);
            if (netCode) {
                wsurl = String.format("wss://%s%s", "ise-api-sg.xf-yun.com", "/v2/ise");
            } else {
                wsurl = String.format("wss://%s%s", "ise-api.xfyun.cn", "/v2/open-ise");
            }
        } else {
            wsurl = String.format("wss://%s%s", "ise-api-sg.xf-yun.com", "/v2/ise");
        }
        OkGo.<XunFeiUrlBean>post(HttpUrl.XUNFEI_AUTH_URL)
                .tag(uuid)
                .params("hostUrl", wsurl)
                .execute(new NetCallback<XunFeiUrlBean>(AutoMiniPracticeDetailFragment.this) {
                    @Override
                    protected void onCallResponse(XunFeiUrlBean response) {
                        onUrlResult(response);
                    }

                    protected void onUrlResult(XunFeiUrlBean response) {
                        wsUrl = response.getData();
                        connectInBackground();
                    }

                    @Override
                    protected void onCallError(int code, String error, Call call, Exception e) {
                        showToast("getAuthor_error:" + error);
                    }

                    @Override
                    protected void onAfter() {

                    }
                });
    }

    /**
     * connectBlocking waits for the handshake, so the connection is made on a network thread
     * rather than the UI thread.
     */
    private void connectInBackground() {
        ThreadManager.executeOnNetWorkThread(() -> createWebSocket());
    }

    /**
     * Builds and connects a socket only when none exists. Once the blocking connect returns,
     * prepareRecording is posted to the UI thread after 150 ms, so RA socket recording always
     * starts from here.
     */
    private void createWebSocket() {
        if (webSocketClient == null) {
            URI wsurl = null;
            try {
                wsurl = new URI(wsUrl);
            } catch (URISyntaxException | AssertionError e) {
                e.printStackTrace();
            }
            webSocketClient = new WebSocketClient(wsurl, new Draft_6455()) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    Log.i("WebSocketClient", "onOpen: " + handshakedata.getHttpStatusMessage());
                }

                @Override
                public void onMessage(String message) {
                    Log.i("WebSocketClient", "onMessage: " + message);
                    XunFeiCallBackBean xunFeiCallBackBean = GsonUtil.fromJson(message, XunFeiCallBackBean.class);
                    if (xunFeiCallBackBean != null && xunFeiCallBackBean.getCode() == 0) {
                        if (xunFeiCallBackBean.getData() != null) {
                            // Status 2 marks the final message. Its base64 data is decoded into
                            // the result text, the cached wav is copied into filesDir under the
                            // question's audio name and the result is posted. The socket is closed
                            // and cleared only when that data is non-empty.
                            if (xunFeiCallBackBean.getData().getStatus() == 2) {
                                if (!TextUtils.isEmpty(xunFeiCallBackBean.getData().getData())) {
                                    try {
                                        XunFeiVoiceTestManager.getInstance(getContext()).setAudioPath(Constants.getVoiceCacheDir() + "outfile.wav");
                                        decodedResult = new String(Base64.decode(xunFeiCallBackBean.getData().getData().getBytes("UTF-8"), Base64.DEFAULT));
                                        FileUtils.copyFile(getContext(), Constants.getVoiceCacheDir() + "outfile.wav",
                                                getContext().getFilesDir() + "/", HttpUrl.AUDIO_FILE_PREFIX + questionId + ".mp3");
                                        UploadRecordUtil.postVoiceTest(AutoMiniPracticeDetailFragment.this, position, questionId, decodedResult, RecogUtils.getRecordDuration(null), uuid, question.getQuestionCode());
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    webSocketClient.close();
                                    webSocketClient = null;
                                }
                            }
                        }
                    } else {
                        // A non-zero code shows a toast and fully resets the page, closing this
                        // socket.
                        showToast("录音出现错误，错误代码 :" + xunFeiCallBackBean.getCode());
                        resetStateOnUi(true, false);
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.i("WebSocketClient", "onClose: " + reason);
                    // The socket closing or failing while PlayAudioListener reports recording
                    // resets the page.
                    if (PlayAudioListener.isRecording) {
                        resetStateOnUi(true, false);
                    }
                    if (!TextUtils.isEmpty(reason)) {
                        // A "403" close reason clears the client and fetches a fresh signed URL.
                        // The new connection then calls prepareRecording again, which restarts
                        // recording unless an upload is running.
                        if (reason.contains("403")) {
                            webSocketClient = null;
                            requestWsUrl();
                            showToast("测评引擎超时，正在重新连接..");
                        }
                    }
                }

                @Override
                public void onError(Exception ex) {
                    if (PlayAudioListener.isRecording) {
                        resetStateOnUi(true, false);
                    }
                    Log.i("WebSocketClient", "onError: " + ex.getMessage());
                }
            };
            try {
                webSocketClient.connectBlocking();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ivRecord.postDelayed(() -> {
                prepareRecording();
            }, 150);
        }
    }

    /**
     * Builds a socket message. An empty status makes the opening ssb message: app id by time zone,
     * read_chapter settings, the text prefixed with U+FEFF, and data status 0. "end" makes the
     * closing auw frame with aus 4, status 2 and empty data. Any other status string is sent as
     * the data of a middle frame with aus 2 and status 1.
     */
    private void sendData(String message, String status) {
        ParamBuilder paramBuilder = new ParamBuilder();
        if (!TextUtils.isEmpty(status)) {
            paramBuilder.add("business", new ParamBuilder()
                    .add("cmd", "auw")
                    .add("aus", "end".equals(status) ? 4 : 2)
                    .add("aue", "raw"))
                    .add("data", new ParamBuilder()
                            .add("status", "end".equals(status) ? 2 : 1)
                            .add("data", "end".equals(status) ? "" : status)
                            .add("data_type", 1)
                            .add("encoding", "raw"));
        } else {
            paramBuilder.add("common", new ParamBuilder()
                    .add("app_id",
                            "GMT+08:00".equals(I18NUtils.getCurrentTimeZone()) ? "YOUR_CN_APP_ID" : "YOUR_INTL_APP_ID"))
                    .add("business", new ParamBuilder()
                            .add("category", "read_chapter")
                            .add("rstcd", "utf8")
                            .add("sub", "ise")
                            .add("ent", "en_vip")
                            .add("tte", "utf-8")
                            .add("cmd", "ssb")
                            .add("auf", "audio/L16;rate=16000")
                            .add("aue", "raw")
                            .add("text", "\uFEFF" + message))
                    .add("data", new ParamBuilder()
                            .add("status", 0)
                            .add("data", ""));
        }
        // Sending happens on a network thread so the UI thread never blocks on the socket.
        ThreadManager.executeOnNetWorkThread(() -> sendBuilder(paramBuilder));
    }

    /**
     * Reads the field once into a local, so a concurrent close that nulls it cannot change the
     * client between the open check and the send. The message is dropped when the socket is not
     * open.
     */
    private void sendBuilder(ParamBuilder paramBuilder) {
        WebSocketClient client = webSocketClient;
        if (client != null && client.isOpen()) {
            try {
                Log.i(logTag, "feedRecordData: " + paramBuilder.toString());
                client.send(paramBuilder.toString());
            } catch (WebsocketNotConnectedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the opening ssb message with the evaluation text, then arms framing at 0 and starts
     * RecogUtils, whose chunks flow into onAudioChunk.
     */
    private void startRecognition(String evaluationContent) {
        sendData(evaluationContent, "");
        audioChunkState = 0;
        RecogUtils.start((byte[] data, int type, int length) -> onAudioChunk(data, type, length));
    }

    // audioChunkState: 0 = first frame, 1 = following frames, 2 = last frame
    private void onAudioChunk(byte[] data, int type, int length) {
        // An empty chunk marks the end of audio and forces the final frame. For example, three
        // chunks followed by an empty one produce frames with aus and status pairs (1,1), (2,1),
        // (2,1) and (4,2).
        if (data.length <= 0) {
            audioChunkState = 2;
        }
        switch (audioChunkState) {
            case 0:
                sendAudioFrame(webSocketClient, 1, 1, Base64.encodeToString(data, Base64.DEFAULT));
                audioChunkState = 1;
                break;
            case 1:
                sendAudioFrame(webSocketClient, 2, 1, Base64.encodeToString(data, Base64.DEFAULT));
                break;
            case 2:
                sendAudioFrame(webSocketClient, 4, 2, "");
                // Returning to -1 means any chunk that arrives after the final frame is ignored.
                audioChunkState = -1;
                break;
        }
    }

    /**
     * Sends one auw frame. The aus value and data status come from the caller, which gives 1 for
     * the first frame, 2 for middle frames and 4 for the end. The frame is dropped when the given
     * client is null or not open.
     */
    public void sendAudioFrame(WebSocketClient webSocketClient, int aus, int status, String data) {
        ParamBuilder paramBuilder = new ParamBuilder();
        paramBuilder.add("business", new ParamBuilder()
                .add("cmd", "auw")
                .add("aus", aus)
                .add("aue", "raw"))
                .add("data", new ParamBuilder()
                        .add("status", status)
                        .add("data", data)
                        .add("data_type", 1)
                        .add("encoding", "raw"));
        if (webSocketClient != null && webSocketClient.isOpen()) {
            try {
                webSocketClient.send(paramBuilder.toString());
            } catch (WebsocketNotConnectedException e) {
                e.printStackTrace();
            }
        }
    }
}
