/*
 * Shows the scored result of a spoken-English question as a two-item list: a score card chosen by
 * questionCode, and a card that plays the recording, both built from a GetBack record and intent
 * extras. Tapping a scored word calls applyWordScore. That fetches the word's phonetic data and
 * opens a dialog where the user can hear reference audio, collect or copy the word, and record it
 * again for a five-second evaluation through XunFeiVoiceTestManager. Engine callbacks and the
 * lookup post Messages to the handler, and handleMessage redraws the dialog through the popupView
 * field, so it updates whichever dialog view is current when each message is handled. The
 * recording card uses one lazily created MediaPlayer whose progress bar is driven by a
 * self-rescheduling message 6, and onDestroy stops timers, players and the evaluator and clears
 * the cache directory.
 */
package com.lormetix.client.ui.activity.oral;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.lzy.okgo.OkGo;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.RecordResultBean;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.entity.scores.RAScore;
import com.lormetix.client.entity.scores.WordScore;
import com.lormetix.client.eventbus.StopPlayingEvent;
import com.lormetix.client.eventbus.UserCollectRefreshAcEvent;
import com.lormetix.client.manager.XunFeiVoiceTestManager;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ScoreArea;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.activity.oral.adapter.RecordResultAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.FileUtil;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.MyCustomPopUtil;
import com.lormetix.client.utils.ShowFlowDialogUtils;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.utils.XmlParserUtils;
import com.lormetix.client.widgets.MyProgressBar;
import com.lormetix.client.widgets.fabbutton.FabButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on inherited members (handler, requestTag, showToast, getActivity, handleMessage) from
 * BaseMvcActivity, and takes its layout from getLayoutId.
 */
public class RecordResultActivity extends BaseMvcActivity {

    @BindView(R.id.tv_headBack)
    TextView tvHeadback;
    @BindView(R.id.tv_headTitle)
    TextView tvTitle;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.iv_information_circle)
    ImageView ivInformationCircle;
    @BindView(R.id.tv_headRight)
    TextView tvRight;
    @BindView(R.id.iv_headLeft)
    ImageView ivLeft;
    @BindView(R.id.ll_headLeft)
    LinearLayout llLeft;
    @BindView(R.id.iv_headRight)
    ImageView ivRight;
    @BindView(R.id.ll_WeFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.back)
    TextView mBack;
    @BindView(R.id.wechat)
    RelativeLayout mWechat;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycle;

    /**
     * Holds exactly two entries after initView for a known questionCode: the type-specific result
     * card first and the RecordResult card second. It stays empty for any other code.
     */
    private List<MultiItemEntity> itemList = new ArrayList<>();
    private RecordResultAdapter resultAdapter;
    private MediaPlayer mediaPlayer;
    private ExpandBottomSheetDialog shareDialog;
    private boolean hasPhonetic = false;
    /**
     * -1 marks a missing uploaded record, and shareResult refuses to share while it is -1.
     * initView replaces it only when the intent's GetBack and its data are both present.
     */
    private long dataId = -1;
    private String questionCode;
    /**
     * Short code RA, RS, DI, RL or ASQ derived from questionCode. It is read only when building
     * the share title.
     */
    private String questionType;
    private XunFeiVoiceTestManager voiceTestManager;
    private GetBack backData;
    private int questionId;
    private MyCountDownTimer countDownTimer;
    private Message progressMessage;
    private int recordProgress;
    private Message pendingMessage;
    /**
     * Rebuilt on every engine result with a single detail entry, which fillPhoneScores then fills
     * with per-phone scores.
     */
    private WordScore wordScore;
    private WordPhonetic popupPhonetic;
    /**
     * Parsed evaluation of the latest re-recording, whose first sentence's total score is read by
     * case 668. It is null while a result is being parsed and after a failed parse.
     */
    private XmlParserUtils.Xml2RATestBean ratingResult;//评测结果
    /**
     * Root view of the most recent word dialog. Each showWordPopup replaces it, and cases 668, 669
     * and 1851 look up their views in it at the moment they run.
     */
    private View popupView;
    private AlertDialog wordDialog;
    private LinearLayout popupCollectLayout;
    private TextView popupCollectText;
    private ImageView popupCollectIcon;
    private TextView translationView;
    /**
     * One-element list holding the popup's word, the form that the collect utilities take.
     */
    private List<String> collectWords;
    /**
     * UK phonetic from the latest lookup; case 668 wraps it in slashes and colors it by the new
     * score.
     */
    private String phoneticText;
    // 播放录音的checkbox自定义窗口
    private CheckBox recordPlayCheck;
    private FabButton recordButton;
    /**
     * Score of the tapped word taken from the result card; it is shown in the popup header.
     */
    private double lastScore;
    private ImageView playIcon;
    private MyProgressBar playProgress;


    /**
     * Runs after the base class handling; each case matches a what value posted elsewhere in this
     * activity, and any other value falls to default.
     */
    @Override
    protected void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 6677:
                // 评测出错回调
                PlayAudioListener.isRecording = false;
                // Cancels the timer before stopping the engine so the countdown's onFinish cannot
                // call stopRecording again after an error.
                cancelCountDown();
                voiceTestManager.stopTest();
                break;
            case 669:
                // 播放结束回调
                voiceTestManager.setBusy(false);
                // R.id.imageView is the same checkbox stored as recordPlayCheck. Unchecking it and
                // restoring its play background marks the replay as finished, and the word sound
                // control becomes usable again.
                CheckBox tips = popupView.findViewById(R.id.imageView);
                CheckBox recordPlay = popupView.findViewById(R.id.ra_word_sound);
                tips.setChecked(false);
                tips.setBackgroundResource(R.drawable.selector_ra_play);
                recordPlay.setEnabled(true);
                break;
            case 668:
                // 测试结果回调，调用此方法刷新页面
                TextView resultPhoneticText = popupView.findViewById(R.id.ra_word_yb);
                TextView contentText = popupView.findViewById(R.id.ra_word_content);
                TextView wybText = popupView.findViewById(R.id.ra_word_wyb);
                TextView scoreText = popupView.findViewById(R.id.ra_word_score);
                TextView clText = popupView.findViewById(R.id.ra_word_cl);
                TextView cl2Text = popupView.findViewById(R.id.ra_word_cl2);
                // Switches the dialog from its lookup layout to its result layout: the original
                // content and phonetic lines are hidden, and the score, colored phonetic and
                // replay checkbox are shown.
                clText.setVisibility(View.VISIBLE);
                cl2Text.setVisibility(View.GONE);
                contentText.setVisibility(View.GONE);
                resultPhoneticText.setVisibility(View.VISIBLE);
                wybText.setVisibility(View.GONE);
                scoreText.setVisibility(View.VISIBLE);
                recordPlayCheck.setVisibility(View.VISIBLE);

                // The total stays 0 when there is no parsed result or it has no sentence, so the
                // label then reads (int)(0 * 16 + 10) = 10.
                double overall_score2 =0d;
                if (this.ratingResult != null && this.ratingResult.getSentence().size() > 0) {
                    overall_score2 = this.ratingResult.getSentence().get(0).getTotal_score();
                }
                // Maps the engine total onto the displayed scale: a total of 5.0 gives (int)(5.0 *
                // 16 + 10) = 90, and 3.2 gives (int)61.2 = 61.
                scoreText.setText((int) ((overall_score2 * 16) + 10) + "");
                CustomSpannableStringBuilder cssb = new CustomSpannableStringBuilder();
                cssb.append("/");
                // A null phoneticText becomes an empty spannable; that skips the coloring and
                // leaves the label as just two slashes.
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(phoneticText == null ? "" : phoneticText);
                if (spannable.length() > 0) {
                    // The color band compares total * 20 with the ScoreArea thresholds, highest
                    // first: above scoreAreaThree is green, above scoreAreaTwo gray, anything else
                    // red. A total of 4.0 is compared as 80.
                    if ((overall_score2 * 20) > ScoreArea.scoreAreaThree) {
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.greenColor)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if ((overall_score2 * 20) > ScoreArea.scoreAreaTwo) {
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.grayColor)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.redColor)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    cssb.append(spannable);
                }
                cssb.append("/");
                resultPhoneticText.setText(cssb);
                break;
            case 1851:
                // 查询单词音标回调
                translationView = popupView.findViewById(R.id.word_fanyi);
                TextView ukPhoneticText = popupView.findViewById(R.id.ra_word_byb);
                TextView usPhoneticText = popupView.findViewById(R.id.ra_word_byb2);
                if (popupPhonetic != null && popupPhonetic.getData().getPhonetic() != null) {
                    ukPhoneticText.setText("英音： /" + popupPhonetic.getData().getPhonetic() + "/");
                    ukPhoneticText.setVisibility(View.VISIBLE);
                    usPhoneticText.setText("美音： /" + popupPhonetic.getData().getPhoneticAm() + "/");
                    usPhoneticText.setVisibility(View.VISIBLE);
                    translationView.setVisibility(View.VISIBLE);
                    translationView.setText(popupPhonetic.getData().getTranslation());
                } else {
                    // INVISIBLE keeps the space of the two phonetic lines, while GONE removes the
                    // translation from the layout.
                    ukPhoneticText.setVisibility(View.INVISIBLE);
                    usPhoneticText.setVisibility(View.INVISIBLE);
                    translationView.setVisibility(View.GONE);
                }
                break;
            case 6:
                // 刷新录音播放进度
                try {
                    // Percent played: 15000 ms of a 60000 ms clip gives 15000 * 100 / 60000 = 25.
                    // A zero duration throws ArithmeticException, which is caught, so the loop
                    // still reschedules.
                    int progress = mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration();
                    playProgress.setProgress(progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reschedules itself every 500 ms; only handler.removeMessages(6), called on pause
                // and on completion, ends the loop.
                handler.sendEmptyMessageDelayed(6, 500);
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_result;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //初始化评测引擎
        voiceTestManager = XunFeiVoiceTestManager.getInstance(this);
        questionCode = getIntent().getStringExtra("questionCode");
        mRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        resultAdapter = new RecordResultAdapter(new ArrayList<MultiItemEntity>());
        resultAdapter.setQuestionType(questionCode);
        // A tap on a word in the score card goes to applyWordScore, and taps on child views of a
        // row go to onItemChildClick.
        resultAdapter.setWordsClickListener(((wordsBean, spannable) -> applyWordScore(wordsBean,spannable)));
        resultAdapter.setOnItemChildClickListener(((adapter, view, position) -> this.onItemChildClick(adapter, view, position)));
        mRecycle.setAdapter(resultAdapter);

        backData = (GetBack) getIntent().getSerializableExtra("data");
        if (backData != null && backData.getData() != null) {
            dataId = backData.getData().getId();
            questionId = backData.getData().getQuestionId();
        }
        tvTitle.setText(getIntent().getStringExtra("title"));
        switch (questionCode) {
            case "readAloud":
            case "repeatSentence":
                // readAloud maps to RA and repeatSentence to RS.
                questionType = "readAloud".equals(questionCode) ? "RA" : "RS";
                // Each branch adds its result card first and the shared RecordResult card second,
                // both built from the same GetBack.
                RecordResultBean.RaResult raResult = new RecordResultBean.RaResult(backData);
                RecordResultBean.RecordResult record = new RecordResultBean.RecordResult(backData);
                itemList.add(raResult);
                itemList.add(record);
                resultAdapter.b(itemList);
                break;
            case "retellLecture":
            case "describeImage":
                // describeImage maps to DI and retellLecture to RL; the keyword figures arrive as
                // String extras.
                questionType = "describeImage".equals(questionCode) ? "DI" : "RL";
                RecordResultBean.DiResult diResult = new RecordResultBean.DiResult(backData);
                diResult.setKeywords(getIntent().getStringExtra("keywords"));
                diResult.setKeywordCount(getIntent().getStringExtra("keywordCount"));
                diResult.setNotKeywordCount(getIntent().getStringExtra("notKeywordCount"));
                RecordResultBean.RecordResult record1 = new RecordResultBean.RecordResult(backData);
                itemList.add(diResult);
                itemList.add(record1);
                resultAdapter.b(itemList);
                break;
            case "answerShortQuestion":
                questionType = "ASQ";
                RecordResultBean.AsqResult asqResult = new RecordResultBean.AsqResult(backData);
                asqResult.setWord(getIntent().getStringExtra("word"));
                asqResult.setYb(getIntent().getStringExtra("yb"));
                RecordResultBean.RecordResult record2 = new RecordResultBean.RecordResult(backData);
                itemList.add(asqResult);
                itemList.add(record2);
                resultAdapter.b(itemList);
                break;
            // Unknown codes leave the list empty and questionType null.
            default:
                break;

        }
        mBack.setOnClickListener(view -> onBackClick(view));
        ivLeft.setOnClickListener(view -> onLeftClick(view));
        mWechat.setOnClickListener(view -> onLiveDialogClick(view));

    }

    /**
     * While voiceTestManager reports a test in progress, a tap only shows a toast. Otherwise the
     * word's score is kept for the popup header and the lookup uses the tapped span's text as the
     * word.
     */
    private void applyWordScore(RAScore.ResultBean.DetailsBean.WordsBean wordsBean, Spannable spannable) {
        // 是否停止测试了
        if (!voiceTestManager.isTesting()) {
            this.lastScore = wordsBean.getScore();
            queryWordPhonetic(spannable.toString());
        } else {
            showToast(getResources().getString(R.string.evaluation_not_finished));
        }
    }

    /**
     * Close buttons open a tips dialog that removes the row only through its callback. The share
     * button builds a link, and the voice bar toggles playback of the recording.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RecordResultBean.RecordResult multiItemEntity = null;
        switch (view.getId()) {
            case R.id.mClose:
            case R.id.mTipClose:
                ShowFlowDialogUtils.showCloseRecordTipsDialog(getActivity(), "1.测评结果受到设备、录音距离、环境音影响\n2.文字标红说明发音问题比较大，错误明显，或者漏读\n3.文字标黑说明发音不太准确，有瑕疵\n4.“/”代表你的停顿位置\n5.To代表你增读单词", questionCode, () -> this.deleteItem(position));
                break;
            case R.id.mShare:
                shareResult(getActivity());
                break;
            case R.id.ll_voiceProgressBar:
                // Casts the item at this position to RecordResult, so the voice bar must belong to
                // such a row; a null item ends the click.
                multiItemEntity = (RecordResultBean.RecordResult) resultAdapter.h(position);
                if (multiItemEntity == null) return;
                // Icon and progress views are re-read from the clicked row on every click;
                // playAudio, its listeners and message 6 all work on these fields.
                playIcon = view.findViewById(R.id.iv_voicePlay);
                playProgress = view.findViewById(R.id.voiceProgress);
                // The first click creates and prepares the player. Later clicks either pause it
                // and stop the progress loop, or resume it and restart the loop.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        playIcon.setImageResource(R.drawable.icon_play191015);
                        handler.removeMessages(6);
                        mediaPlayer.pause();
                    } else {
                        mediaPlayer.start();
                        playIcon.setImageResource(R.drawable.icon_pause191015);
                        startProgressUpdate();
                    }
                } else {
                    playAudio(multiItemEntity.getBack().getData().getRecordPath());
                }
                break;
        }
    }

    private void deleteItem(int position) {
        resultAdapter.g(position);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onLeftClick(View view) {
        finish();
    }

    private void onLiveDialogClick(View view) {
        handleWxJump("口语测评结果");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the ButterKnife view fields after the base onCreate.
        ButterKnife.bind(this);
    }

    /**
     * 获取单词音频和音标
     */
    private void queryWordPhonetic(String word) {
        // The request is tagged with requestTag. On error both callbacks are empty, so no popup
        // opens and nothing is shown.
        OkGo.<WordPhonetic>get(HttpUrl.voiceByWordUrl).tag(requestTag)
                .params("word", word)
                .execute(new NetCallback<WordPhonetic>(getActivity()) {
                    @Override
                    protected void onCallResponse(WordPhonetic wordPhonetic) {
                        wordPhoneticHandle(wordPhonetic);
                    }

                    // Stores the result in popupPhonetic first, because both the 1851 message and
                    // showWordPopup read it. The queued 1851 message is processed later by the
                    // handler and then uses the popupView current at that time.
                    protected void wordPhoneticHandle(WordPhonetic data) {
                        popupPhonetic = data;
                        pendingMessage = Message.obtain(handler, 1851);
                        pendingMessage.sendToTarget();
                        // phoneticText feeds both the new dialog and the later score coloring in
                        // case 668.
                        phoneticText = data.getData().getPhonetic();
                        showWordPopup(word, phoneticText);
                        hasPhonetic = true;
                        handler.sendEmptyMessageDelayed(1441, 1500);
                    }

                    @Override
                    protected void onCallError(int errorCode, String message, Call call, @Nullable Exception e) {
                    }

                    @Override
                    protected void onAfter() {

                    }


                });

    }

    /**
     * Builds the word popup. It needs popupPhonetic and the phonetic to be set first, as
     * queryWordPhonetic does.
     */
    private void showWordPopup(String word, final String phonetic) {
        // Inflates a fresh view before dismissing any open dialog. That dismiss runs the old
        // dialog's listener, which releases its players and cancels any running test.
        popupView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style02, null);
        if (wordDialog != null && wordDialog.isShowing()) {
            wordDialog.dismiss();
            wordDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(popupView);
        wordDialog = builder.create();
        wordDialog.setCanceledOnTouchOutside(true);
        ImageView back = popupView.findViewById(R.id.ra_word_back);
        TextView copy = popupView.findViewById(R.id.popword_copy);
        TextView score = popupView.findViewById(R.id.tv_score);
        popupCollectLayout = popupView.findViewById(R.id.rl_collect);
        popupCollectIcon = popupView.findViewById(R.id.iv_word_collect);
        popupCollectText = popupView.findViewById(R.id.tv_word_collect);
        recordPlayCheck = popupView.findViewById(R.id.imageView);
        recordButton = popupView.findViewById(R.id.iv_record0);
        ImageView word_play = popupView.findViewById(R.id.sign_play);
        ImageView word_play2 = popupView.findViewById(R.id.sign_play2);
        TextView word_fanyi = popupView.findViewById(R.id.getfanyi);
        translationView = popupView.findViewById(R.id.word_fanyi);

        TextView popWord = popupView.findViewById(R.id.ra_word_tv);
        // The header shows only the integer part of lastScore, so 3.7 displays as 3.
        score.setText((int) lastScore + "");
        // Showing is skipped once the activity is finishing, but the dialog is still fully
        // configured.
        if (!isFinishing()) {
            wordDialog.show();
        }
        Window window = wordDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Words shorter than 10 characters get a 200 dp minimum width; for example "cat" gets it
        // and "pronunciation" does not.
        if (word.length() < 10) {
            popWord.setMinWidth(DensityUtil.dip2px(this, 200));
        }
        collectWords = new ArrayList<>();
        collectWords.add(word);
        // An isColeection value of 1 means collected. The click handler checks it again at click
        // time, so updates from userCollectAcRefresh change what the next click does.
        if (popupPhonetic.getData().getIsColeection() == 1) {
            popupCollectText.setText(R.string.Collected);
        } else {
            popupCollectText.setText(R.string.words);
        }
        setTagIcon(popupPhonetic.getData().getColor(), popupCollectIcon);
        // Uncollecting opens a color pop; collecting goes through CollectUtils. Either result
        // comes back as a UserCollectRefreshAcEvent.
        popupCollectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupPhonetic.getData().getIsColeection() == 1) {
                    //已经收藏过取消收藏
                    MyCustomPopUtil myCustomPopUtil = new MyCustomPopUtil();
                    myCustomPopUtil.showCancleCollectColorPop(getActivity(), CollectUtils.COLLECT_TYPE_NEWWORD, "", collectWords, popupPhonetic.getData().getColor(), RecordResultActivity.class.getSimpleName());
                } else {
                    // 如果单词没有收藏
                    CollectUtils.queryUserFavorite(getActivity(), RecordResultActivity.class.getSimpleName(), CollectUtils.COLLECT_TYPE_NEWWORD, null, collectWords);
                }
            }
        });
        //拷贝
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("text", word));
            }
        });
        //显示查询单词
        popWord.setText(word);
        // Separate UK and US players are created for every popup and released together in the
        // dismiss listener.
        MediaPlayer wordVoice = new MediaPlayer();
        wordVoice.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                word_play.setImageResource(R.drawable.icon_pronunciation);
            }
        });

        MediaPlayer wordVoiceAm = new MediaPlayer();
        wordVoiceAm.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                word_play2.setImageResource(R.drawable.icon_pronunciation);
            }
        });

        // 英式发音的小喇叭
        if (!TextUtils.isEmpty(popupPhonetic.getData().getAudio())) {
            word_play.setVisibility(View.VISIBLE);
            // Preparation is asynchronous, and a failing setDataSource is only logged.
            try {
                wordVoice.setDataSource(popupPhonetic.getData().getAudio());
            } catch (IOException e) {
                e.printStackTrace();
            }
            wordVoice.setAudioStreamType(AudioManager.STREAM_MUSIC);
            wordVoice.prepareAsync();
        } else {
            word_play.setVisibility(View.GONE);
        }
        word_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon switches to its playing state here and back to the idle icon in the
                // completion listener.
                word_play.setImageResource(R.drawable.icon_pronunciation2);
                wordVoice.start();
            }
        });
        // 美式发音喇叭的监听
        if (!TextUtils.isEmpty(popupPhonetic.getData().getAudioAm())) {
            word_play2.setVisibility(View.VISIBLE);

            try {
                wordVoiceAm.setDataSource(popupPhonetic.getData().getAudioAm());
            } catch (IOException e) {
                e.printStackTrace();
            }
            wordVoiceAm.setAudioStreamType(AudioManager.STREAM_MUSIC);
            wordVoiceAm.prepareAsync();
        } else {
            word_play2.setVisibility(View.GONE);
        }

        word_play2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                word_play2.setImageResource(R.drawable.icon_pronunciation2);
                wordVoiceAm.start();
            }
        });

        //返回事件
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordDialog.dismiss();
            }
        });

        //点击重说监听
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording needs the microphone and storage permissions; onRecordClick runs only
                // after they are granted, otherwise onPermissionDenied runs.
                PermissionHelper.runOnPermissionGranted(getActivity(), () -> {
                    onRecordClick(word, phonetic);
                }, () -> {
                    onPermissionDenied();
                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            private void onRecordClick(String word, String phonetic) {
                // One button toggles: pressed while a test runs, it stops early; otherwise it
                // starts a new five-second test.
                if (voiceTestManager.isTesting()) {
                    //正在测试停止测试
                    stopRecording();
                } else {
                    //没有测试，准备开始测试
                    // 把自定义播放录音的checkbox隐藏掉
                    recordPlayCheck.setVisibility(View.INVISIBLE);
                    // Stops the player tracked by PlayAudioListener if it is playing, before the
                    // recording starts.
                    if (PlayAudioListener.currentListener != null) {
                        if (PlayAudioListener.isPlaying) {
                            PlayAudioListener.currentListener.stop();
                        }
                    }
                    //设置测试忙
                    PlayAudioListener.isRecording = true;
                    // The timer starts before the engine, and its onFinish ends the test after
                    // five seconds.
                    startCountDown();
                    //开始评测
                    startEvaluation(1, word, phonetic);
                    recordButton.setImageResources(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
                }
            }

            private void onPermissionDenied() {
                SharedPreferenceUtil.put(getActivity(), Manifest.permission.RECORD_AUDIO, true);
                showToast("相关权限被拒绝，该功能无法正常使用");
            }
        });
        // 播放录音的监听函数
        MediaPlayer voicesPlayer = new MediaPlayer();

        // 回放结束发取消播放的msg
        voicesPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                pendingMessage = Message.obtain(handler, 669);
                pendingMessage.sendToTarget();
            }
        });
        recordPlayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset lets the same player replay the file at voiceTestManager.getAudioPath() on
                // every click. Preparation is synchronous, and any failure is only logged.
                try {
                    voicesPlayer.reset();
                    voicesPlayer.setDataSource(voiceTestManager.getAudioPath());
                    voicesPlayer.prepare();
                    voicesPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 对话框消失的监听注销一下播放音频
        wordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cancels the timer first so it cannot call stopRecording after the dialog is
                // gone.
                cancelCountDown();
                // 停止播放再将所有播放实例释放掉
                wordVoice.stop();
                wordVoice.release();
                wordVoiceAm.stop();
                wordVoiceAm.release();
                voicesPlayer.stop();
                voicesPlayer.release();
                // 将测试状态改为空闲并取消测试
                voiceTestManager.clearBusy();
                voiceTestManager.cancelTest();
            }
        });
    }

    /**
     * Builds a new five-second timer that ticks every second. onTick turns remaining time into
     * elapsed seconds: 3999 ms left gives 5 - 3 = 2 out of a maximum of 5. onFinish stops the
     * recording.
     */
    private void startCountDown() {
        countDownTimer = null;
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(5 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    recordButton.setProgress(5 - millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    stopRecording();
                }
            };
            recordButton.setMaxProgress(5);
        }
        countDownTimer.start();
    }

    /**
     * Does nothing when no timer is set, and clears the field so a later call is also a no-op.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // 停止录音的回调
    private void stopRecording() {
        handler.sendEmptyMessage(940);
        //设置测试空闲
        PlayAudioListener.isRecording = false;
        cancelCountDown();
        voiceTestManager.stopTest();
        // The button is null until a popup has been built. Otherwise its icons swap back to record
        // and its progress resets to 0.
        if (recordButton != null) {
            recordButton.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
            recordProgress = 0;
            recordButton.setProgress(recordProgress);
        }
    }

    /**
     * 开始评测
     *
     * @param typeSelect 1:单词
     * @param word       单词
     * @param phonetic   音标
     */
    private void startEvaluation(int typeSelect, String word, String phonetic) {
        String category = "";
        // Only typeSelect 1 sets a category and an audio path; any other value passes an empty
        // category and keeps the previous path.
        switch (typeSelect) {
            case 1:
                category = "read_word";
                // Every word test writes to the same iseWord.wav under the app files directory,
                // and the replay checkbox plays that file.
                voiceTestManager.setAudioPath(this.getFilesDir() + "/xunfeitest/" + "iseWord.wav");
                break;
        }

        voiceTestManager.startTest(word, category, phonetic, new XunFeiVoiceTestManager.TestResultListener() {
            @Override
            public void onResult2(EvaluatorResult result, boolean isLast) {
                // Each result starts a fresh WordScore with one empty detail entry, which
                // fillPhoneScores fills after parsing.
                wordScore = new WordScore();
                wordScore.setResult(new WordScore.ResultBean());
                List<WordScore.ResultBean.DetailsBean> details = new ArrayList<>();
                details.add(new WordScore.ResultBean.DetailsBean());
                wordScore.getResult().setDetails(details);
                // 评测结果回调
                // 使用handler刷新页面
                pendingMessage = Message.obtain(handler, 668);
                pendingMessage.sendToTarget();
                // 通过PULL方法解析XML评测字符串
                ratingResult = null;
                try {
                    String xmlString = result.getResultString();
                    ratingResult = XmlParserUtils.parseXMLWithPull2RATest(xmlString);
                    fillPhoneScores(ratingResult, wordScore);
                } catch (Exception e) {
                    showToast(e.getMessage());
                    e.printStackTrace();
                }
                pendingMessage = Message.obtain(handler, 670);
                pendingMessage.sendToTarget();
            }

            @Override
            public void onError2(SpeechError error) {
                // 评测出错回调
                pendingMessage = Message.obtain(handler, 6677);
                pendingMessage.sendToTarget();
                // A fixed set of engine error codes also opens the failure dialog. Every error
                // ends with a toast giving its code and description.
                if (error.getErrorCode() == 10014
                        || error.getErrorCode() == 10019
                        || error.getErrorCode() == 10205
                        || error.getErrorCode() == 10114
                        || error.getErrorCode() == 12505
                        || error.getErrorCode() == 10204
                        || error.getErrorCode() == 10120
                        || error.getErrorCode() == 21005
                        || error.getErrorCode() == 21000
                        || error.getErrorCode() == 10202) {
                    com.client.ytkorean.library_base.utils.ShowFlowDialogUtils.showTestFailedDialog(getActivity());
                }
                if (error.getErrorCode() == 20006) {
                    voiceTestManager.isTesting();
                }
                showToast("评测引擎错误：" + error.getErrorCode() + "，" + error.getErrorDescription());
            }
        });
    }

    /**
     * Flattens every phone of every syllable, word and sentence into one list, and each phone gets
     * its syllable's score. For example, a syllable scored 3.5 with two phones adds two entries of
     * 3.5. Details whose phone list is already set are kept, and a null ratest changes nothing.
     */
    public void fillPhoneScores(XmlParserUtils.Xml2RATestBean ratest, WordScore ratScore) {
        if (ratest == null) return;
        if (ratScore != null) {
            for (WordScore.ResultBean.DetailsBean word : ratScore.getResult().getDetails()) {
                //空的才需要填写
                if (word.getPhone() == null) {
                    List<WordScore.ResultBean.DetailsBean.PhoneBean> phones = new ArrayList<>();
                    for (XmlParserUtils.Xml2RATestBean.Sentence sentence : ratest.getSentence()) {
                        for (XmlParserUtils.Xml2RATestBean.Word serverWord : sentence.getWord()) {
                            for (XmlParserUtils.Xml2RATestBean.Syll syllable : serverWord.getSyll()) {
                                double sscore = syllable.getSyll_score();
                                for (XmlParserUtils.Xml2RATestBean.Phone serverPhone : syllable.getPhone()) {
                                    WordScore.ResultBean.DetailsBean.PhoneBean phone = new WordScore.ResultBean.DetailsBean.PhoneBean();
                                    phone.setCharX(serverPhone.getContent());
                                    phone.setScore(sscore);
                                    phones.add(phone);
                                }

                            }
                        }
                    }
                    word.setPhone(phones);
                }
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userCollectAcRefresh(UserCollectRefreshAcEvent event) {
        // 收藏后回调刷新界面
        if (event.wordList == null) return;
        if (popupPhonetic.getData().getIsColeection() == 0 || !event.isCancle) {
            setTagIcon(event.getColor(), popupCollectIcon);
            popupPhonetic.getData().setColor(event.color);
            popupCollectText.setText(R.string.Collected);
            popupPhonetic.getData().setIsColeection(1);
        } else {
            if (event.isCancle) {
                setTagIcon(event.getColor(), popupCollectIcon);
                popupCollectText.setText(R.string.words);
                popupPhonetic.getData().setColor(event.color);
                popupPhonetic.getData().setIsColeection(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and any running test before releasing the recording player and
        // destroying the evaluator. It then deletes the cache directory and dismisses the share
        // dialog before the base onDestroy.
        cancelCountDown();
        if (voiceTestManager.isTesting()) {
            voiceTestManager.cancelTest();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        voiceTestManager.destroyEvaluator();
        //清除缓存
        FileUtil.deleteDir(Constants.getCachePath());
        dismissShareDialog();
        super.onDestroy();
    }


    /**
     * 关闭弹窗
     */
    private void dismissShareDialog() {
        // Nulls the field even when the dialog was not showing, so later shares always create a
        // new one.
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog = null;
        }
    }


    /**
     * A dataId of -1 means there is no uploaded record, so only a toast appears. Otherwise the
     * link is shareUrl followed by the ids: id 42 and question 7 give shareUrl +
     * "42&questionId=7". The title embeds questionType and the overall score.
     */
    public void shareResult(BaseCompatActivity activity) {
        if (getActivity() == null) {
            return;
        }
        if (dataId == -1) {
            showToast(R.string.Data_upload_failed);
            return;
        }
        String shareTitle = "我的" + questionType + "测评结果：" + backData.getData().getOverall() + "\n快来知行学堂中挑战新纪录！";
        shareDialog = ShowPopWinowUtil.showShareLink(WxShareUtil.shareUrl + dataId + "&questionId=" + questionId, shareTitle, "快来知行学堂中挑战新纪录！", R.mipmap.ic_launcher_share);
    }

    //播放音频-----------------------------------------------
    private void initAudioPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Creates the shared player on first use and resets it for the new path; an empty path only
     * shows a toast.
     */
    public void playAudio(String recordPath) {//播放录音
        if (mediaPlayer == null) {
            initAudioPlayer();
        }
        if (!TextUtils.isEmpty(recordPath)) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(recordPath);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Posts StopPlayingEvent(2) on EventBus before starting. It then sets the
                        // bar to a 0 to 100 scale, matching the percent computed in message 6.
                        EventBus.getDefault().post(new StopPlayingEvent(2));
                        playProgress.setMax(100); // 设置长度
                        mediaPlayer.start();
                        playIcon.setImageResource(R.drawable.icon_pause191015);
                        startProgressUpdate();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                // Completion ends the progress loop, shows the play icon and
                                // returns the bar to 0.
                                playIcon.setImageResource(R.drawable.icon_play191015);
                                handler.removeMessages(6);
                                playProgress.setProgress(0);
                            }
                        }

                );
                playProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Maps the bar's percent back to milliseconds: 25 on a 60000 ms clip seeks
                        // to 25 * 60000 / 100 = 15000. Playback then resumes.
                        if (mediaPlayer != null) {
                            int progress = seekBar.getProgress();
                            int seek = progress * mediaPlayer.getDuration() / 100;
                            mediaPlayer.seekTo(seek);
                            mediaPlayer.start();
                        }
                        playIcon.setImageResource(R.drawable.icon_pause191015);
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            showToast("音频地址为空");

        }
    }

    /**
     * Posts message 6 at once, and its handler keeps rescheduling it every 500 ms.
     */
    private void startProgressUpdate() {
        progressMessage = Message.obtain(handler, 6);
        progressMessage.sendToTarget();
    }
}
