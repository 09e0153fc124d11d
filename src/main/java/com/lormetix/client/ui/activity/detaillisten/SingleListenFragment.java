/*
 * Shows one listening sentence with its translation and analysis, and lets the user play the
 * original audio, record and score their own reading, replay that recording, collect the sentence
 * and look up tapped words. Most UI changes arrive as messages to the base class handler, sent by
 * the host DetailListenConetentActivity or posted here after a network or EventBus result, so
 * onHandleMessage is the central switch. Recording runs a 40-second countdown alongside the Chivox
 * engine, and the engine result is uploaded; per-word scores from a later result recolor the
 * sentence. Static flags on PlayAudioListener record whether a recording or own-recording playback
 * is running; they are shared with other screens and checked by the buttons here. The original
 * audio is controlled by forwarding message codes to the activity's audioHandler.
 */
package com.lormetix.client.ui.activity.detaillisten;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chivox.core.CoreType;
import com.chivox.core.OnLaunchProcessListener;
import com.chivox.cube.output.JsonResult;
import com.chivox.cube.output.RecordFile;
import com.chivox.cube.param.CoreLaunchParam;
import com.chivox.cube.util.constant.ErrorCode;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.ielts.ArtcleData;
import com.lormetix.client.entity.oral.RSDetailList2;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.entity.scores.DetailListenRecordData;
import com.lormetix.client.entity.scores.DetailListenScore;
import com.lormetix.client.entity.section.SectionQuestionDataNew;
import com.lormetix.client.eventbus.GetGenduDataEvent;
import com.lormetix.client.eventbus.SentCollectEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HuaWeiBottomUtils;
import com.lormetix.client.utils.LogUtil;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.RecordUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.widgets.MyClickListener;
import com.lormetix.client.widgets.fabbutton.FabButton;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleListenFragment extends BaseMvcFragment {
    /**
     * Filled once in initData from string resources and reused by the click handlers and engine
     * callbacks.
     */
    private String stopRecordFirstMsg;
    private String collectSuccessMsg;
    private String cancelCollectMsg;
    private String engineErrorMsg;
    /**
     * Mirrors the eye toggle; when false, message 1754 keeps the cover image shown over the
     * sentence.
     */
    private boolean contentVisible = true;
    /**
     * Changed only by messages 1749 and 1750, and read when the eye toggle shows content again.
     */
    private boolean translationVisible = false;//默认翻译是否展示
    /**
     * Records the panel state set by messages 1044 and 1045.
     */
    private boolean recordPanelVisible = true;
    private String logTag3 = "SingleListenFragment";

    /**
     * Read from the jsonString argument; its genre and id go into the score upload.
     */
    private SectionQuestionDataNew sectionData;

    @BindView(R.id.tv_change_record)
    TextView tvChangeRecord;
    @BindView(R.id.iv_record)
    FabButton ivRecord;
    @BindView(R.id.iv_showMessage)
    ImageView ivDisplayMessage;
    @BindView(R.id.qRecord)
    LinearLayout qRecord;
    @BindView(R.id.iv_show_content)
    ImageView ivShowContent;
    @BindView(R.id.iv_singleplay)
    ImageView ivSingleplay;
    @BindView(R.id.singleline_tv)
    TextView singleLineTv;
    @BindView(R.id.singleline_tv_trans)
    TextView singleLineTrans;
    @BindView(R.id.tv_overall_score)
    TextView tvOverallScore;
    @BindView(R.id.tv_fluency_score)
    TextView tvFluencyScore;
    @BindView(R.id.tv_pronunciation_score)
    TextView tvPronunciationScore;
    @BindView(R.id.bar_overall)
    ProgressBar barOverall;
    @BindView(R.id.bar_fluency)
    ProgressBar barFluency;
    @BindView(R.id.bar_pronunciation)
    ProgressBar barPronunciation;
    @BindView(R.id.rl_hideforrecord)
    TextView rlHideforrecord;
    @BindView(R.id.rl_detailRecord)
    RelativeLayout rlDetailRecord;
    @BindView(R.id.tv_my_record)
    TextView tvMyRecord;
    @BindView(R.id.iv_playmsg)
    ImageView ivRecordPlaymsg;
    @BindView(R.id.iv_play_mine)
    ImageView ivRecordAgain;
    @BindView(R.id.iv_play_original)
    ImageView ivUserplay;
    @BindView(R.id.iv_play_fragment0525)
    RoundedImageView ivRecordAgain1;
    @BindView(R.id.iv_record_load)
    ImageView ivRecordLoad;
    @BindView(R.id.rl_all)
    LinearLayout rlSingleAll;
    @BindView(R.id.tv_overall)
    TextView tvOverall;
    @BindView(R.id.tv_fluency)
    TextView tvFluency;
    @BindView(R.id.tv_pronunciation)
    TextView tvPronunciation;
    @BindView(R.id.tv_single_analysis)
    TextView tvSingleAnalysis;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    @BindView(R.id.tv_pronunciation0)
    TextView tvPronunciation0;
    @BindView(R.id.tv_pronunciation1)
    TextView tvPronunciation1;
    @BindView(R.id.rl_fluency)
    RelativeLayout rlFluency;
    @BindView(R.id.rl_pronunciation)
    RelativeLayout rlPronunciation;
    @BindView(R.id.rl_overall)
    RelativeLayout rlOverall;

    /**
     * Countdown length in seconds; onTick derives progress from it, so it has to match the record
     * button's maximum progress, and both are set to 40 before each recording.
     */
    private int recordSeconds = 40;//录音时长
    /**
     * Value the record button progress returns to whenever recording stops.
     */
    private int recordProgress = 0;//录完之前的进度
    /**
     * Set from a matching GetGenduDataEvent and sent with collection requests and score uploads;
     * stays 0 until such an event arrives.
     */
    private int themeId = 0;
    /**
     * 1 means collected; any other value is shown in the uncollected color.
     */
    private int isCollected = 0;
    private int currentPosition = 0;
    /**
     * 1 shows the sentence directly; 0 hides it behind the cover image sized to the sentence's
     * measured height.
     */
    private int displayMode = 0;
    /**
     * 0 means not yet measured; the layout listeners fill it only while it is 0, and message
     * 591700 resets it to 0 after use.
     */
    private int contentHeight = 0;

    /**
     * Plays only the user's own recording; message 121427 sets it to null and the next replay tap
     * recreates it.
     */
    private MediaPlayer mediaPlayer;
    private RecordUtil recordUtil;
    private MyCountDownTimer countDownTimer;
    private DetailListenScore scoreData;
    private RecordFile recordFile;
    /**
     * Host activity cast in initData; its audioHandler receives the play and pause requests for
     * the original audio.
     */
    private DetailListenConetentActivity activity2;
    /**
     * Reference text handed to the scoring engine: the shown sentence without its speaker prefix
     * and one leading space.
     */
    private String sentence;
    /**
     * Text up to and including the first colon; overwritten both by the record click and by
     * highlightWords.
     */
    private String speakerPrefix;
    /**
     * Last size received through message 561527, in sp.
     */
    private int textSize=15;
    /**
     * Latest score for this sentence, set by message 11942 or a matching GetGenduDataEvent; replay
     * and the score rows need it non-null with data.
     */
    private DetailListenRecordData recordData;
    private Unbinder unbinder;

    /**
     * Only the jsonString entry is read back in this class, in initData; topicType and canNum are
     * stored but not read here.
     */
    public static SingleListenFragment newInstance(int topicType, int canNum, SectionQuestionDataNew sectionQuestionData) {
        Bundle args = new Bundle();
        args.putInt("canNum", canNum);
        args.putInt("topicType", topicType);
        args.putSerializable("jsonString", sectionQuestionData);
        SingleListenFragment fragment = new SingleListenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_singlelisten;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Each case reacts to one exact message code, sent by the host activity or by this class
        // itself; any other code passes through the switch with no effect.
        switch (msg.what) {
            case 2333:
                DetailListenConetentActivity fl = (DetailListenConetentActivity) getActivity();
                if (fl != null) {
                    if (fl.isAudioPlaying()) {
                        ivRecordPlaymsg.setImageResource(R.drawable.icon_pause);
                    } else {
                        ivRecordPlaymsg.setImageResource(R.drawable.icon_playoriginal);
                    }
                }
                // Reschedules itself every 500 ms even when the activity is gone, so the play icon
                // catches up with the activity's audio state within half a second, including after
                // the icon swap done in the click listener.
                handler.sendEmptyMessageDelayed(2333, 500);
                break;
            case 1044://听力评测打开状态界面
                recordPanelVisible = true;
                rlDetailRecord.setVisibility(View.VISIBLE);
                rlHideforrecord.setVisibility(View.VISIBLE);
                break;
            case 1045://听力评测关闭状态界面
                recordPanelVisible = false;
                rlDetailRecord.setVisibility(View.INVISIBLE);
                rlHideforrecord.setVisibility(View.GONE);
                break;
            case 1749:
                singleLineTrans.setVisibility(View.VISIBLE);
                translationVisible = true;
                break;
            case 1750:
                singleLineTrans.setVisibility(View.INVISIBLE);
                translationVisible = false;
                break;
            // Releases the own-recording player; the replay tap builds a new one, and
            // stopPlayRecord returns early while it is null.
            case 121427:
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                recordUtil.clearData();
                break;
            case 561527:
                // msg.obj has to be an Integer; the size is stored even when not positive, but
                // applied only when positive and the root layout is bound.
                textSize = (int) msg.obj;
                if(rlSingleAll!=null && textSize>0){
                    setTextSizeRecursive(rlSingleAll,textSize);
                }
                break;
            case 11942:
                // Stores the score, refreshes the score rows through 581542 and, when data exists,
                // broadcasts it with the current sentence text; showGenduData in this class acts
                // only on events of type single.
                recordData= (DetailListenRecordData) msg.obj;
                handler.sendEmptyMessage(581542);
                if (recordData != null && recordData.getData() != null) {
                    EventBus.getDefault().post(new GetGenduDataEvent("all",singleLineTv.getText().toString(),recordData,themeId));
                }
                break;
            // With data, fills scores and bars and recolors the sentence by word; without data,
            // only scores and bars are cleared, so the sentence keeps any coloring from an earlier
            // result.
            case 581542:
                if (recordData != null && recordData.getData() != null) {
                    tvOverallScore.setText(recordData.getData().getOverall() + "");
                    tvFluencyScore.setText(recordData.getData().getFluency() + "");
                    tvPronunciationScore.setText(recordData.getData().getPronunciation() + "");
                    barOverall.setProgress(recordData.getData().getOverall());
                    barFluency.setProgress(recordData.getData().getFluency());
                    barPronunciation.setProgress(recordData.getData().getPronunciation());
                    highlightWords(singleLineTv, recordData.getData().getWords());
                }else {
                    tvOverallScore.setText("");
                    tvFluencyScore.setText("");
                    tvPronunciationScore.setText("");
                    barOverall.setProgress(0);
                    barFluency.setProgress(0);
                    barPronunciation.setProgress(0);
                }
                break;
            case 1726:
                // Loads a new sentence: obj is the listen item, arg1 its collected flag and arg2
                // its position in the list.
                ArtcleData.OriginalListBean.ListenListBean listenListBean = (ArtcleData.OriginalListBean.ListenListBean) msg.obj;
                isCollected = msg.arg1;
                currentPosition = msg.arg2;
                if (isCollected == 1) {
                    singleLineTv.setTextColor(Color.parseColor("#f27318"));
                } else {
                    singleLineTv.setTextColor(Color.parseColor("#1966ff"));
                }
                String original = listenListBean.getOriginal();
                String translation = listenListBean.getTranslation();

                singleLineTrans.setText(translation + "");
                singleLineTv.setText(original + "");
                // When the item has no analysis, the previous analysis text stays in place.
                if (!TextUtils.isEmpty(listenListBean.getAnalysis()))
                    tvSingleAnalysis.setText(Html.fromHtml(listenListBean.getAnalysis()));

                // Measures once after layout: contentHeight becomes 45 px per line, so 3 lines
                // give 135, and 591700 then sizes the cover. The listener removes itself on its
                // first callback, so if that pass has no height or lines yet, nothing is measured
                // for this load.
                singleLineTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (singleLineTv.getHeight() > 0 && contentHeight == 0 && singleLineTv.getLineCount() > 0) {
                            contentHeight = singleLineTv.getLineCount() * 45;
                            handler.sendEmptyMessage(591700);
                        }
                        singleLineTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                break;
            // Switches to covered mode and remeasures under the same one-shot rule as a sentence
            // load; 1752 below does the same for shadow mode.
            case 1751:
                displayMode = 0;
                singleLineTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (singleLineTv.getHeight() > 0 && contentHeight == 0 && singleLineTv.getLineCount() > 0) {
                            contentHeight = singleLineTv.getLineCount() * 45;
                            handler.sendEmptyMessage(591700);
                        }
                        singleLineTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                break;
            case 1752:
                displayMode = 1;
                singleLineTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (singleLineTv.getHeight() > 0 && contentHeight == 0 && singleLineTv.getLineCount() > 0) {
                            contentHeight = singleLineTv.getLineCount() * 45;
                            handler.sendEmptyMessage(591700);
                        }
                        singleLineTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                break;
            case 591700:
                //影子跟读模式直接显示原文，否则用遮挡图盖住原文
                if (displayMode == 1) {
                    ivDisplayMessage.setVisibility(View.GONE);
                    singleLineTv.setVisibility(View.VISIBLE);
                } else {
                    // The cover takes the measured height so it hides the text area.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivDisplayMessage.getLayoutParams();
                    params.height = contentHeight;
                    ivDisplayMessage.setLayoutParams(params);
                    ivDisplayMessage.setVisibility(View.VISIBLE);

                    singleLineTv.setVisibility(View.INVISIBLE);
                }
                // Reset so the next layout listener can measure again.
                contentHeight = 0;
                break;
            // Back from the analysis to the sentence; the cover reappears only when the eye toggle
            // has hidden the content.
            case 1754:
                tvSingleAnalysis.setVisibility(View.GONE);
                singleLineTv.setVisibility(View.VISIBLE);
                if (contentVisible) {
                    ivDisplayMessage.setVisibility(View.GONE);
                } else {
                    ivDisplayMessage.setVisibility(View.VISIBLE);
                }
                break;
            // INVISIBLE keeps the sentence's space in the layout while the analysis is shown.
            case 1755:
                tvSingleAnalysis.setVisibility(View.VISIBLE);
                singleLineTv.setVisibility(View.INVISIBLE);
                ivDisplayMessage.setVisibility(View.INVISIBLE);
                break;
            // Recolors after a collection change delivered by sentCollect.
            case 591507:
                if (isCollected == 1) {
                    singleLineTv.setTextColor(Color.parseColor("#f27318"));
                } else {
                    singleLineTv.setTextColor(Color.parseColor("#1966ff"));
                }
                break;
            // Syncs the single-play icon with the activity's audio state once, without
            // rescheduling.
            case 1916:
                DetailListenConetentActivity fl1 = (DetailListenConetentActivity) getActivity();
                if (fl1 != null) {
                    if (fl1.isAudioPlaying()) {
                        ivSingleplay.setImageResource(R.drawable.stop_20190117);
                    } else {
                        ivSingleplay.setImageResource(R.drawable.paly_20190117);
                    }
                }
                break;

        }
    }

    @Override
    protected void initData(View rootView) {
        stopRecordFirstMsg = getResources().getString(R.string.frist_stop_record);
        collectSuccessMsg = getResources().getString(R.string.Collection_of_success);
        cancelCollectMsg = getResources().getString(R.string.cancel_collection);
        engineErrorMsg = getResources().getString(R.string.engine_loading_error);
        // Starts the 500 ms icon polling loop handled in onHandleMessage.
        handler.sendEmptyMessage(2333);
        // The host has to be a DetailListenConetentActivity; this cast and every later
        // audioHandler use depend on it.
        activity2 = (DetailListenConetentActivity) getActivity();
        recordUtil = RecordUtil.getInstance(activity2);
        sectionData = (SectionQuestionDataNew) getArguments().getSerializable("jsonString");
        mediaPlayer = newRecordPlayer();
        // Only the mode is set here; the cover itself changes when 591700 runs.
        if (activity2.isShadowMode()) {//影子跟读模式
            displayMode = 1;
        } else {
            displayMode = 0;
        }
        singleLineTrans.setVisibility(View.INVISIBLE);
        GlideUtil.loadUrl(HttpUrl.PLAY_IMAGE, ivRecordAgain1);//加载音频播放图片
        ivRecordPlaymsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The original audio can't be toggled while the user records or replays their own
                // take. The icon changes before the request is sent, and the polling loop corrects
                // it if the activity's state differs.
                if (PlayAudioListener.isRecording || PlayAudioListener.isPlayingRecord) {
                    showToast(stopRecordFirstMsg);
                } else {
                    DetailListenConetentActivity fl = (DetailListenConetentActivity) getActivity();
                    if (fl != null) {
                        if (fl.isAudioPlaying()) {
                            ivRecordPlaymsg.setImageResource(R.drawable.icon_playoriginal);
                            Message.obtain(fl.audioHandler, 101734).sendToTarget();
                        } else {
                            ivRecordPlaymsg.setImageResource(R.drawable.icon_pause);
                            Message.obtain(fl.audioHandler, 101735).sendToTarget();
                        }
                    }
                }
            }
        });
        ivRecordAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a score with data exists, since the recording path comes from
                // it.
                if (recordData != null && recordData.getData() != null) {
                    if (PlayAudioListener.isRecording) {//正在录音
                        showToast(stopRecordFirstMsg);
                    } else {
                        // The player may have been released by message 121427.
                        if (mediaPlayer == null) {
                            mediaPlayer = newRecordPlayer();
                        }
                        if (PlayAudioListener.isPlayingRecord) {//正在播放自己录音
                            stopPlayRecord();
                        } else {
                            // Before the own recording plays, the activity is sent 101734, the
                            // code the original-audio button sends when it switches its icon back
                            // to play.
                            Message.obtain(activity2.audioHandler, 101734).sendToTarget();
                            String recordPath = recordData.getData().getRecordPath();
                            playRecord(recordPath);
                        }
                    }
                }
            }
        });
        ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording needs the microphone and storage permissions; the two inner methods
                // run as the grant and deny callbacks.
                PermissionHelper.runOnPermissionGranted(getActivity(), this::onPermissionGranted, this::onPermissionDenied,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            private void onPermissionGranted() {
                // Own playback is stopped first so it doesn't overlap the new recording.
                ivRecordPlaymsg.setImageResource(R.drawable.icon_playoriginal);
                if (PlayAudioListener.isPlayingRecord) {
                    stopPlayRecord();
                }
                // Both the button's maximum and the countdown length are 40, so a full countdown
                // fills the button's progress.
                ivRecord.setMaxProgress(40);//录音时长上限40秒
                recordSeconds = 40;
                if (!PlayAudioListener.isRecording) {
                    // "A: Hello there" gives speakerPrefix "A:" and sentence "Hello there"; text
                    // without a colon is used whole and speakerPrefix keeps its previous value.
                    sentence = singleLineTv.getText().toString();
                    if(sentence.indexOf(":")!=-1){
                        speakerPrefix = sentence.substring(0,sentence.indexOf(":")+1);
                        sentence = sentence.substring(sentence.indexOf(":")+1,sentence.length());
                        if(sentence.indexOf(" ")==0){
                            sentence = sentence.substring(1,sentence.length());
                        }
                    }
                    tvChangeRecord.setText(R.string.recording);
                    Message.obtain(activity2.audioHandler, 101734).sendToTarget();
                    startRecording();
                } else {
                    // A tap during a recording stops it, so the same button starts and stops.
                    stopRecording();
                }
            }
            private void onPermissionDenied() {
                SharedPreferenceUtil.put(getContext(), Manifest.permission.RECORD_AUDIO, true);
                showToast("相关权限被拒绝，该功能无法正常使用");
            }
        });

        // MyClickListener splits touches into double taps and word taps; a single tap does nothing
        // here.
        singleLineTv.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
            @Override
            public void onDoubleClick() {
                toggleCollection();
            }

            @Override
            public void onSingleClick() {

            }

            @Override
            public void onWordClick(final String word) {
                if (!" ".equals(word) && !"".equals(word)) {
                    lookupWord(word);
                }
            }
        }));
        // Tapping the cover reveals the sentence until 591700 in covered mode, or 1754 with
        // content hidden, covers it again.
        ivDisplayMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivDisplayMessage.setVisibility(View.GONE);
                singleLineTv.setVisibility(View.VISIBLE);
            }
        });

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound after the base class inflates the layout, on the same view it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the engine and countdown while views are still bound; cancelling the timer also
        // keeps its onFinish from running after unbind.
        stopRecording();
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_show_content, R.id.iv_singleplay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_show_content://文本是否可见
                // Hiding uses GONE for the sentence; showing restores the translation only if
                // message 1749 turned it on.
                if (contentVisible) {
                    singleLineTrans.setVisibility(View.INVISIBLE);
                    singleLineTv.setVisibility(View.GONE);
                    ivShowContent.setImageResource(R.drawable.reveal_20190117);
                    contentVisible = false;
                } else {
                    if (translationVisible)
                        singleLineTrans.setVisibility(View.VISIBLE);
                    singleLineTv.setVisibility(View.VISIBLE);
                    ivShowContent.setImageResource(R.drawable.hide_20190117);
                    contentVisible = true;
                }
                break;
            case R.id.iv_singleplay://播放/暂停
                // This button uses codes 1806 and 1807, not the 101734 and 101735 pair of the
                // other play button; both pairs go to the same audioHandler.
                DetailListenConetentActivity activity = (DetailListenConetentActivity) getActivity();
                if (activity != null) {
                    if (activity.isAudioPlaying()) {
                        ivSingleplay.setImageResource(R.drawable.paly_20190117);
                        Message.obtain(activity.audioHandler, 1806).sendToTarget();
                    } else {
                        ivSingleplay.setImageResource(R.drawable.stop_20190117);
                        Message.obtain(activity.audioHandler, 1807).sendToTarget();
                    }
                }
                break;
        }
    }

    //收藏/取消收藏
    private void toggleCollection() {
        // The request carries only themeId and type 2, not the wanted state, so after a success
        // reply the local flag is flipped and the result broadcast with tags activity and all,
        // which sentCollect here ignores because it handles only single.
        OkGo.<String>get(HttpUrl.COLLECT_SENTENCE).tag(uuid).params("themeId", themeId).params("type", 2).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                if ("success".equals(baseData.getMsg())) {
                    if (isCollected == 1) {
                        isCollected = 0;
                        singleLineTv.setTextColor(Color.parseColor("#1966ff"));
                        showToast(cancelCollectMsg);
                    } else {
                        showToast(collectSuccessMsg);
                        isCollected = 1;
                        singleLineTv.setTextColor(Color.parseColor("#f27318"));
                    }
                    EventBus.getDefault().post(new SentCollectEvent("activity", currentPosition, isCollected));
                    EventBus.getDefault().post(new SentCollectEvent("all", currentPosition, isCollected));
                    return;
                }
                // Any other reply shows the server's message and leaves the state unchanged.
                showToast(baseData.getMsg());
            }
        });
    }

    //查询生词释义
    private void lookupWord(String word) {
        // Logs the raw reply, then opens the word popup only when msg is success; otherwise the
        // server's message is shown.
        OkGo.<String>get(HttpUrl.WORD_PHONETIC).tag(uuid).params("word", word).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.printJson(logTag3, response.body(), "");
                WordPhonetic entity = GsonUtil.fromJson(response.body(), WordPhonetic.class);
                if ("success".equals(entity.getMsg())) {
                    showWordPopup(entity);
                    return;
                }
                showToast(entity.getMsg());
            }
        });
    }

    private void showWordPopup(WordPhonetic entity) {
        // Full-screen focusable popup placed at the bottom and lifted by the navigation bar
        // height; outside touches are off, and either back view dismisses it.
        final PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style29, null);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x01000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(LayoutInflater.from(getContext()).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(getContext()));
        TextView tv_pop29_back = (TextView) view.findViewById(R.id.tv_pop29_back);//最上面的返回
        TextView tv_back = (TextView) view.findViewById(R.id.tv_back);//底部的返回按钮
        TextView tv_pop29_word = (TextView) view.findViewById(R.id.tv_pop29_word);
        TextView tv_pop29_phonetic = (TextView) view.findViewById(R.id.tv_pop29_phonetic);
        TextView tv_pop29_translate = (TextView) view.findViewById(R.id.tv_pop29_translate);

        // The phonetic is shown in brackets after a label; a null or empty translation shows a
        // placeholder text.
        tv_pop29_phonetic.setText("英    [" + entity.getData().getPhonetic() + "]");
        if (entity.getData().getTranslation() != null && !TextUtils.isEmpty(entity.getData().getTranslation())) {
            tv_pop29_translate.setText(entity.getData().getTranslation());
        } else {
            tv_pop29_translate.setText("暂无释义");
        }
        tv_pop29_word.setText(entity.getData().getWord());
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        tv_back.setOnClickListener(listener);
        tv_pop29_back.setOnClickListener(listener);
    }

    /**
     * Returns whether a recording is running, read from the shared static flag rather than from
     * this fragment.
     */
    public boolean onFirstHidden() {
        if (!PlayAudioListener.isRecording) {
            return false;
        }
        return true;
    }

    /**
     * Returns whether the user's own recording is playing, read from the shared static flag.
     */
    public boolean tryLazyLoad() {
        if (!PlayAudioListener.isPlayingRecord) {
            return false;
        }
        return true;
    }

    /**
     * Accepts only single events whose tag equals the full displayed sentence, speaker prefix
     * included, so events for other sentences are ignored; the data then refreshes the score rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGenduData(GetGenduDataEvent event) {
        if ("single".equals(event.type)) {
            if(event.tag.equals(singleLineTv.getText().toString())){
                this.recordData = event.detailListenRecordData;
                this.themeId = event.currentId;
                handler.sendEmptyMessage(581542);
            }
        }
    }


    /**
     * Applies a collection change reported elsewhere; only the single tag is handled, and the
     * recoloring runs through message 591507.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sentCollect(SentCollectEvent event) {
        if ("single".equals(event.tag)) {
            isCollected = event.isCollection;
            currentPosition = event.currentPostion;
            handler.sendEmptyMessage(591507);
        }
    }

    /**
     * 停止播放我的录音
     */
    private void stopPlayRecord() {
        // Returns early while the player is released; the flag and the row are reset even when
        // nothing was playing.
        if (mediaPlayer == null)
            return;
        if (PlayAudioListener.isPlayingRecord) {
            mediaPlayer.pause();
            mediaPlayer.stop();//停止播放
        }
        PlayAudioListener.isPlayingRecord = false;
        tvMyRecord.setText(R.string.Mine);
        ivRecordAgain.setImageResource(R.drawable.play_small190509);
    }

    private void playRecord(String originalPath) {
        // Flag and labels switch to playing before the source loads; an IOException rolls the flag
        // and label back.
        PlayAudioListener.isPlayingRecord = true;
        tvMyRecord.setText(R.string.pause);
        ivRecordPlaymsg.setImageResource(R.drawable.icon_playoriginal);
        // reset returns the player to its idle state so setDataSource is allowed after an earlier
        // playback.
        mediaPlayer.reset();
        if (originalPath != null && !TextUtils.isEmpty(originalPath)) {
            try {
                mediaPlayer.setDataSource(originalPath);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // prepare blocks until the file is ready; start and the stop icon follow only on
                // success.
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                PlayAudioListener.isPlayingRecord = false;
                tvMyRecord.setText(R.string.Mine);
                return;
            }
            mediaPlayer.start();
            ivRecordAgain.setImageResource(R.drawable.stop_small190509);
        }
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        // Another listener's playback is stopped when the shared flag says something plays. The
        // recording flag is set before the countdown and engine start, so a failing engine start
        // clears it again through stopRecording.
        if (PlayAudioListener.playingListener != null && PlayAudioListener.isPlayingRecord) {
            PlayAudioListener.playingListener.stop();
        }
        PlayAudioListener.isRecording = true;
        startCountdown();
        startEngineRecord();
    }

    /**
     * 录音倒计时
     */
    private void startCountdown() {
        // The field is cleared first, so every call builds a fresh timer.
        countDownTimer = null;
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(recordSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Progress counts elapsed seconds: with 40 seconds and 37,400 ms left, 37,400
                    // / 1000 is 37 and the progress is 3.
                    ivRecord.setProgress(recordSeconds - millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    stopRecording();//计时结束结束录音
                }
            };
        }
        countDownTimer.start();
    }

    /** The player of the user's own recording: at its end it pauses and the row shows idle. */
    private MediaPlayer newRecordPlayer() {
        // Clearing the shared flag at completion unblocks the original-audio button, which refuses
        // while isPlayingRecord is set.
        MediaPlayer player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.pause();
                PlayAudioListener.isPlayingRecord = false;
                tvMyRecord.setText(R.string.Mine);
                ivRecordAgain.setImageResource(R.drawable.play_small190509);
            }
        });
        return player;
    }

    /**
     * 启动评测引擎录音
     */
    private void startEngineRecord() {
        // Scoring is launched only when isNullEngine() returns true. Otherwise the engine error
        // text is shown and recording is stopped.
        if (recordUtil.isNullEngine()) {
            // When the engine already reports a recording, the tap stops it instead of starting a
            // second session. The 40,000 ms engine timeout matches the 40-second countdown.
            if (!recordUtil.isRecording()) {
                launchScoring(CoreType.en_sent_score, sentence, 40000L);
                // Icons swap to the stop pair; stopRecording swaps them back.
                ivRecord.setImageResources(R.drawable.icon_stoprecord, R.drawable.icon_record);
            } else {
                stopRecording();
            }
        } else {
            showToast(engineErrorMsg);
            stopRecording();
        }
    }

    /**
     * 停止录音
     */
    private void stopRecording() {
        // Reached from the button, the countdown end, engine errors and onDestroyView, possibly
        // more than once; each step tolerates repeats, and each view is null-checked for calls
        // after unbind.
        PlayAudioListener.isRecording = false;
        cancelCountdown();//取消计时器
        recordProgress = 0;//自己录音进度
        if (recordUtil != null)
            recordUtil.stopRecord();
        if (ivRecord != null)
            ivRecord.setImageResources(R.drawable.icon_record, R.drawable.icon_stoprecord);
        if (tvChangeRecord != null) {
            tvChangeRecord.setText(R.string.record);
        }
        if (ivRecord != null) {
            ivRecord.setProgress(recordProgress);//重置录音进度
        }
    }

    /**
     * 取消录音倒计时
     */
    private void cancelCountdown() {
        // Nulling the timer makes a later cancel call do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();//取消计时器
            countDownTimer = null;
        }
    }

    private void launchScoring(CoreType type, String originalText, long timeout) {
        // Typographic characters map to ASCII before scoring: full-width and no-break spaces to
        // spaces, curly quotes and backticks to straight quotes, full-width punctuation to its
        // ASCII form, dashes to a hyphen; “Don’t—stop” becomes "Don't-stop". Double hyphens are
        // reduced before em dashes, so "--" yields one hyphen.
        String ref = originalText.replace("\u3000", " ").replace("\u00a0", " ").replace("‘", "'");
        ref = ref.replace("’", "'").replace("`", "'").replace("“", "\"").replace("”", "\"");
        ref = ref.replace("‚", ",").replace("，", ",").replace("；", ";").replace("｡", ".").replace("？", "?")
                .replace("！", "!").replace("--", "-").replace("—", "-");
        final CoreLaunchParam params = recordUtil.recordToStart(type, ref);
        // A null static engine aborts before recordStart; the running flag is cleared and the
        // recording UI reset.
        if (RecordUtil.mEngine == null) {
            showToast("初始化引擎失败，请稍后重试");
            recordUtil.setRunning(false);
            stopRecording();
            return;
        }
        // The timeout is in milliseconds; the listener callbacks below decide the outcome.
        RecordUtil.service.recordStart(getContext(), RecordUtil.mEngine, timeout,
                params, new OnLaunchProcessListener() {

                    @Override
                    public void onRealTimeVolume(double volume) {

                    }

                    @Override
                    public void onError(int errorId, ErrorCode.ErrorMsg errorMsg) {
                        // Code 41030 gets its own busy message; other errors show the engine's id,
                        // reason and suggestion. Either way the running flag is cleared and
                        // recording stops.
                        if (errorId == 41030) {
                            showToast("抱歉由于当前测评人数较多,请稍后尝试");
                        } else {
                            showToast(errorMsg.getErrorId() + errorMsg.getReason() + "," + errorMsg.getSuggest());
                        }
                        recordUtil.setRunning(false);
                        stopRecording();
                    }

                    @Override
                    public void onBeforeLaunch(long startTime) {

                    }

                    @Override
                    public void onAfterLaunch(int state, JsonResult result, RecordFile file) {
                        LogUtil.printJson(logTag3, result.getJsonText(), "");
                        // State 1 is read as an error, states 3 to 5 as a score, and any other
                        // state only logged above; the running flag is cleared after every state.
                        switch (state) {
                            case 1:
                                scoreData = GsonUtil.fromJson(result.toString(), DetailListenScore.class);
                                // The concurrency-full error text gets the busy message; any other
                                // error is shown with a retry hint.
                                if (scoreData.getError().equals("unauthorized: record concurrency is full")) {
                                    showToast("抱歉由于当前测评人数较多,请稍后尝试");
                                } else {
                                    showToast(scoreData.getError() + "录音时出现问题，请重新试一下");
                                }
                                break;
                            case 3:
                            case 4:
                            case 5:
                                scoreData = GsonUtil.fromJson(result.toString(), DetailListenScore.class);
                                if(scoreData!=null){
                                    recordFile = file;
                                    // Per-word details are serialized back to JSON and sent with
                                    // the upload.
                                    String words = GsonUtil.toJson(scoreData.getResult().getDetails());
                                    // Fluency, overall, pronunciation and integrity are each
                                    // multiplied by 0.9 and truncated before upload, so an overall
                                    // of 85 becomes 76; wavetime is truncated unscaled.
                                    UploadRecordUtil.postVoiceTest(sectionData.getData().getGenre(),
                                            (int) (scoreData.getResult().getWavetime()),
                                            scoreData.getRecordId(),
                                            (int) (scoreData.getResult().getFluency().getOverall() * 0.9),
                                            (int) (scoreData.getResult().getOverall() * 0.9),
                                            (int) (scoreData.getResult().getPron() * 0.9),
                                            (int) (scoreData.getResult().getIntegrity() * 0.9),
                                            themeId, sectionData.getData().getId(),
                                            scoreData.getAudioUrl(),
                                            words, uuid, SingleListenFragment.this);
                                    // The hint is chosen after the upload has been sent: ids 10001
                                    // to 10003 share one message, and ids not listed show nothing.
                                    if (scoreData.getResult().getInfo().getTipId() == 10001 ||
                                            scoreData.getResult().getInfo().getTipId() == 10002 || scoreData.getResult().getInfo().getTipId() == 10003) {
                                        showToast("本次录音不完整，请重新尝试录制");
                                    } else if (scoreData.getResult().getInfo().getTipId() == 10000) {
                                        showToast("未检测到声音，请重新尝试录制");
                                    } else if (scoreData.getResult().getInfo().getTipId() == 10004) {
                                        showToast("本次录音声音较小，建议离麦克风位置近一点后尝试");
                                    } else if (scoreData.getResult().getInfo().getTipId() == 10005) {
                                        showToast("本次录音声音嘈杂，建议离麦克风位置远一点后尝试");
                                    }
                                }else {
                                    // An unparsable result shows a retry message and nothing is
                                    // uploaded.
                                    showToast("评分数据异常，请重试");
                                }
                                break;
                            default:
                                break;
                        }
                        recordUtil.setRunning(false);
                    }
                });

    }


    /**
     * 按单词得分给句子着色
     */
    private void highlightWords(TextView textView, String words) {
        // A words string of 100 characters or fewer is ignored and the text stays as it is.
        if (words == null || words.length() <= 100) {
            return;
        }
        //去掉说话人前缀
        String content = textView.getText().toString();
        // speakerPrefix is recomputed from the displayed text, replacing the value set by the
        // record click.
        speakerPrefix = null;
        if(content.indexOf(":")!=-1){
            speakerPrefix = content.substring(0,content.indexOf(":")+1);
            content = content.substring(content.indexOf(":")+1,content.length());
        }
        // One leading space is dropped, as in the record click.
        if(content.indexOf(" ")==0){
            content = content.substring(1,content.length());
        }
        // The array is wrapped as {"words": ...} so it parses into RSDetailList2.
        RSDetailList2 wordsList = GsonUtil.fromJson("{\"words\":" + words + "}", RSDetailList2.class); // 词语得分
        CustomSpannableStringBuilder ssb = new CustomSpannableStringBuilder();
        if(!TextUtils.isEmpty(speakerPrefix)){
            Spannable spanString = Spannable.Factory.getInstance().newSpannable(speakerPrefix);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
            spanString.setSpan(span, 0, speakerPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(spanString);
        }
        int j = 0;
        // Each ’t and ’s gains a space after the apostrophe, so "don’t" becomes "don' t" and the
        // text grows by one character per match before the engine indices are applied.
        content = content.replace("’t", "' t").replace("’s", "' s");
        // If the last word's end index lies past the text, coloring is skipped and the plain text
        // stays.
        if(content.length()<wordsList.getWords().get(wordsList.getWords().size() - 1).getEndindex()){
            return;
        }
        if (wordsList.getWords() != null && wordsList.getWords().size() > 0 && wordsList.getWords().get(0) != null) {
            for (int i = 0; i < wordsList.getWords().size(); i++) {
                RSDetailList2.WordsBean word = wordsList.getWords().get(i);
                Spannable spannable;
                //单字符词按与前一词的下标间隔调整截取范围，j为已累计的下标偏移
                if (word.getEndindex() < content.length()) {
                    if(word.getBeginindex()== word.getEndindex()){
                        if(i>0){
                            // For a one-letter word beginning 4 past the previous end, the slice
                            // starts one character earlier and stops before its own index: begin
                            // 10, end 10, j 0 gives content[9, 10).
                            if(wordsList.getWords().get(i).getBeginindex()-wordsList.getWords().get(i-1).getEndindex()==4){
                                spannable = Spannable.Factory.getInstance().newSpannable(content.substring(word.getBeginindex() - j-1,
                                        word.getEndindex()-j));
                            }else {
                                spannable = Spannable.Factory.getInstance().newSpannable(content.substring(word.getBeginindex() - j,
                                        word.getEndindex() + 1-j));
                            }
                        }else {
                            spannable = Spannable.Factory.getInstance().newSpannable(content.substring(word.getBeginindex() - j,
                                    word.getEndindex() + 1-j));
                        }
                    }else {
                        // A normal word takes begin through end inclusive, shifted left by j:
                        // begin 4, end 7, j 1 gives content[3, 7).
                        spannable = Spannable.Factory.getInstance().newSpannable(content.substring(word.getBeginindex() - j,
                                word.getEndindex() + 1-j));
                    }
                } else {
                    // A word reaching the end of the text takes everything from its begin onward.
                    spannable = Spannable.Factory.getInstance().newSpannable(content.substring(word.getBeginindex() - j,
                            content.length()));
                }
                //按得分着色：>95 绿色，>70 深灰，其余红色
                if (word.getScore() > 95) {
                    // Exactly 95 falls into the middle band and exactly 70 into the lowest, since
                    // both tests are strict.
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#17b017")),
                            0,
                            spannable.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    if (word.getScore() > 70) {
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#414a4e")),
                                0,
                                spannable.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")),
                                0,
                                spannable.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                if(spannable!=null)
                    ssb.append(spannable);
                //最后一个单词
                if(i== wordsList.getWords().size()-1){
                    // Text after the last word, such as final punctuation, is appended in the
                    // neutral color when the last end index is more than one short of the text
                    // length.
                    if(wordsList.getWords().get(i).getEndindex()<content.length()-1){
                        Spannable spanString = Spannable.Factory.getInstance().newSpannable(content.substring(wordsList.getWords().get(i).getEndindex()+1-j,
                                content.length()));
                        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                                0,
                                spanString.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(spanString);
                    }
                }else {
                    if(wordsList.getWords().get(i).getEndindex()==wordsList.getWords().get(i+1).getBeginindex()-1){//正常情况
                        // Adjacent indices, such as end 5 and next begin 6, get a single space
                        // between the words.
                        Spannable spanString = Spannable.Factory.getInstance().newSpannable(" ");
                        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                                0,
                                spanString.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(spanString);
                    }else {
                        if(wordsList.getWords().get(i).getBeginindex()==wordsList.getWords().get(i).getEndindex()){//当单词字符长度为1时，单独判断处理
                            Spannable spanString = Spannable.Factory.getInstance().newSpannable(" ");
                            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                                    0,
                                    spanString.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.append(spanString);
                        }else {
                            // Otherwise the real text between the words is copied, except for a
                            // gap of exactly 4, where the two characters after the word are taken;
                            // end 5, next begin 8, j 0 copies content[6, 8).
                            if(wordsList.getWords().get(i+1).getBeginindex()-wordsList.getWords().get(i).getEndindex()!=4){
                                Spannable spanString = Spannable.Factory.getInstance().newSpannable(content.substring(wordsList.getWords().get(i).getEndindex()+1-j,
                                        wordsList.getWords().get(i+1).getBeginindex()-j));
                                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                                        0,
                                        spanString.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ssb.append(spanString);
                            }else {
                                Spannable spanString = Spannable.Factory.getInstance().newSpannable(content.substring(wordsList.getWords().get(i).getEndindex()+1-j,
                                        wordsList.getWords().get(i).getEndindex()+3-j));
                                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                                        0,
                                        spanString.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ssb.append(spanString);
                            }
                        }
                        // j grows by one after each word beginning 4 past the previous end, moving
                        // all later slices one character left; this only happens for a word that
                        // is neither last nor adjacent to the next.
                        if(i>0){
                            if (wordsList.getWords().get(i).getBeginindex() - wordsList.getWords().get(i - 1).getEndindex() == 4) {
                                j++;
                            }
                        }
                    }
                }
            }
        }
        // LinkMovementMethod lets spans respond to touch. The built text replaces the original, so
        // later getText reads, such as the tag check in showGenduData and the next recording's
        // reference text, see the recolored string with any added spaces.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ssb);
    }
    /**
     * Walks the view tree depth first and resizes only text views whose current size converts to
     * 14 through 17 sp: a 15 sp label changes, 12 and 20 sp ones don't. Because the test reads the
     * current size, a view set to a size outside that range, such as 20, is skipped by later
     * calls.
     */
    public void setTextSizeRecursive(ViewGroup parent, int sizeSp){
        int count  = parent.getChildCount();
        for(int i = 0 ; i < count ; i++)
        {
            View child = parent.getChildAt(i);

            // EditText is tested too, and its size is changed through the same TextView cast.
            if(child instanceof TextView || child instanceof EditText)
            {
                //只修改字号在14~17sp之间的文字
                if(DensityUtil.px2sp(getContext(),(int)((TextView)child).getTextSize())>=14 && DensityUtil.px2sp(getContext(),(int)((TextView)child).getTextSize())<=17 ){
                    ((TextView) child).setTextSize(sizeSp);
                }
            }
            else if(child instanceof ViewGroup)
            {
                // Nested groups get the same size and the same range check.
                setTextSizeRecursive((ViewGroup)child , sizeSp);
            }
        }
    }
}
