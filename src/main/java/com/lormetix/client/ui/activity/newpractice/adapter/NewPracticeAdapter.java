/*
 * Binds a practice screen's rows, choosing the branch in convert by item type and drawing into the
 * layout the constructor registered for that type. Question rows show their stem with tappable
 * word spans, scores saved in preferences, choice lists built from question JSON and audio
 * controls. Explanation, video and tab rows share the list. One AudioPlayerHelper serves all rows:
 * each play method toggles it or calls startAudio to build a new one, and its callbacks update
 * whichever view fields the latest bind stored. Choice state lives in questionList, showAnswer
 * locks input and switches widgets to answer mode, and word taps reach the caller through
 * OtherListener.
 */
package com.lormetix.client.ui.activity.newpractice.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ShowPicturesDialog;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.audioplayerhelper.AudioPlayerHelper;
import com.client.ytkorean.library_base.utils.audioplayerhelper.OnAudioPlayStateChangeListener;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.client.ytkorean.library_base.widgets.ninegrid.ImageInfo;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.listening.QuestionData;
import com.lormetix.client.entity.newpractice.BasePracticeData;
import com.lormetix.client.entity.newpractice.PracticeFragmentType1;
import com.lormetix.client.entity.newpractice.PracticeFragmentType2;
import com.lormetix.client.entity.newpractice.PracticeFragmentType3;
import com.lormetix.client.entity.newpractice.PracticeFragmentType4;
import com.lormetix.client.entity.newpractice.PracticeFragmentType5;
import com.lormetix.client.entity.newpractice.PracticeFragmentType6;
import com.lormetix.client.entity.newpractice.PracticeVideoBean;
import com.lormetix.client.entity.read.ReadPassageData;
import com.lormetix.client.entity.scores.RAScore;
import com.lormetix.client.eventbus.StopPlayingEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.ScoreArea;
import com.lormetix.client.nicevideoplayer.MyVideoPlayerController;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayer;
import com.lormetix.client.ui.activity.experience.PracticeDetailVoiceFragment;
import com.lormetix.client.ui.activity.hearing.adapter.MCMAdapter;
import com.lormetix.client.ui.activity.hearing.adapter.MCSAdapter;
import com.lormetix.client.ui.activity.me.PopCommentFragment;
import com.lormetix.client.ui.activity.me.PopEditFragment2;
import com.lormetix.client.ui.activity.ra.RaSplitDetailActivity;
import com.lormetix.client.ui.activity.read.adapter.CMAAdapter;
import com.lormetix.client.ui.activity.read.adapter.CSAAdapter;
import com.lormetix.client.ui.activity.read.adapter.ROPAdapter;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.base.BaseOralAudioActivity;
import com.lormetix.client.ui.base.MyPagerAdapter;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.FilterHtmlLabel;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HearingUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.SpannableUtil;
import com.lormetix.client.utils.XmlParserUtils;
import com.lormetix.client.widgets.MyProgressBar;
import com.lormetix.client.widgets.dragfillblank.DragTagFillBlankView;
import com.lormetix.client.widgets.dragview.adapter.MyItemTouchHelperCallback;
import com.lormetix.client.widgets.dragview.interfaces.CallbackItemTouch;
import com.lormetix.client.widgets.fillbank.AnswerRange;
import com.lormetix.client.widgets.fillbank.FillBlankView;
import com.lormetix.client.widgets.fillbank.FillSelectBlankView;
import com.lormetix.client.widgets.selectview.SelectWordTextView;
import com.lormetix.client.widgets.selectview.WordInfo;
import com.lormetix.client.widgets.selectview.WordSpiltUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class NewPracticeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Set only when a type 16 row binds; the drag callback reads it to rebuild the answer and
     * score line after every move.
     */
    private BasePracticeData practiceData;
    /**
     * Replaced whenever a row of type 7, 9, 10, 11, 14, 15 or 16 binds with a non-empty question
     * list. Every choice click listener and the drag callback read this field rather than a
     * captured copy, so they all act on the list from the most recent such bind.
     */
    private List<QuestionData.QuestionBean> questionList;
    /**
     * Correct order for the reorder row, one digit of the answer string per entry, handed to
     * ropAdapter.setAnswerOrder.
     */
    private List<Integer> answerIndexList;
    /**
     * The sub-adapter fields below are rebuilt on each bind of their row type; the getters at the
     * end return whichever instance was built last.
     */
    private ROPAdapter ropAdapter;
    private MCSAdapter mcsAdapter;
    private CSAAdapter csaAdapter;
    private CMAAdapter cmaAdapter;
    private MCMAdapter mcmAdapter;
    private static final String TAG = "NewPracticeAdapter";
    /**
     * Needed before rows of types 8, 16, 17, 18, 21 and 22 to 27 bind, since those branches pass
     * it to widgets or read its resources and fragment manager.
     */
    private BaseOralAudioActivity activity;
    /**
     * Receives cleaned words tapped in the passage text; taps are dropped while it is null.
     */
    private OtherListener otherListener;
    /**
     * Null until the first play tap; startAudio replaces it, so at most one player is held at a
     * time.
     */
    private AudioPlayerHelper audioPlayerHelper;
    /**
     * Last speed picked by a speed label tap. It is pushed to the player only inside the toggle
     * methods, each of which cycles it from the label's current text.
     */
    private float playbackSpeed = 1.0f;
    /**
     * Read at bind time by the choice, fill-blank, highlight and reorder branches; rows only
     * switch mode after they are bound again.
     */
    private boolean showAnswer = false;
    /**
     * Item id from the latest bind of types 1 to 13. The recording play methods build their file
     * name from this field at tap time, not from the row that was tapped.
     */
    private int itemId;
    /**
     * These view fields point at views of the latest row that assigned them; the startAudio
     * callbacks and speed toggles write to whatever they hold when the event fires.
     */
    private TextView startTimeView;
    private TextView durationView;
    private TextView speedView;
    private SeekBar progressSeekBar;
    private ImageView audioPlayButton;
    private ImageView voicePlayButton;
    private MyProgressBar voiceProgressBar;
    /**
     * Created once, on the first type 16 bind, and attached to that bind's RecyclerView.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Raw score JSON read from preferences in the speaking branches; it is parsed right after
     * being read in the same bind.
     */
    private String voiceScoreJson;
    /**
     * Told when any player this adapter builds is preparing, playing or finishes; pause, stop and
     * error also report as onAudioComplete.
     */
    private AudioStatusListener audioStatusListener;

    /**
     * Registers one layout per item type. Types 7, 10 and 11 share the item_practice_hear_mcm
     * layout, yet convert gives 7 an MCMAdapter and 10 and 11 an MCSAdapter; types 22 to 27 share
     * include_voicelistvp and differ only in the tabs convert adds.
     */
    public NewPracticeAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(-1, R.layout.item_practice_exp);
        addItemType(1, R.layout.item_practice_speak_ra);
        addItemType(2, R.layout.item_practice_speak_rl);
        addItemType(3, R.layout.item_practice_speak_asq);
        addItemType(5, R.layout.item_practice_speak_rs);
        addItemType(4, R.layout.item_practice_speak_di);
        addItemType(19, R.layout.item_practice_write_swt);
        addItemType(20, R.layout.item_practice_write_we);
        addItemType(17, R.layout.item_practice_read_fib);
        addItemType(18, R.layout.item_practice_read_fibw);
        addItemType(15, R.layout.item_practice_read_mcm);
        addItemType(14, R.layout.item_practice_read_mcs);
        addItemType(16, R.layout.item_practice_read_ro);
        addItemType(8, R.layout.item_practice_hear_fib);
        addItemType(9, R.layout.item_practice_hear_hcs);
        addItemType(12, R.layout.item_practice_hear_hiw);
        addItemType(7, R.layout.item_practice_hear_mcm);
        addItemType(10, R.layout.item_practice_hear_mcm);
        addItemType(11, R.layout.item_practice_hear_mcm);
        addItemType(6, R.layout.item_practice_hear_sst);
        addItemType(13, R.layout.item_practice_hear_wfd);

        addItemType(21, R.layout.practice_video_layout);
        addItemType(22, R.layout.include_voicelistvp);
        addItemType(23, R.layout.include_voicelistvp);
        addItemType(24, R.layout.include_voicelistvp);
        addItemType(25, R.layout.include_voicelistvp);
        addItemType(26, R.layout.include_voicelistvp);
        addItemType(27, R.layout.include_voicelistvp);
    }

    /**
     * Must be set before binding if word taps should reach anyone.
     */
    public void setOtherListener(OtherListener otherListener) {
        this.otherListener = otherListener;
    }

    /**
     * Returns null until some play tap has created a player.
     */
    public AudioPlayerHelper getAudioPlayer() {
        return audioPlayerHelper;
    }

    public void setActivity(BaseOralAudioActivity activity) {
        this.activity = activity;
    }

    /**
     * Only passes through to the base class implementation.
     */
    @Override
    protected BaseViewHolder c(ViewGroup parent, int viewType) {
        return super.c(parent, viewType);
    }

    /**
     * Each case casts the item to the class its type carries: BasePracticeData for -1 to 20,
     * PracticeVideoBean for 21 and PracticeFragmentType1 to 6 for 22 to 27. The question cases
     * read only the first entry of getDatas(), so that list must hold at least one entry. Types
     * not listed bind nothing.
     */
    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 1: {
                BasePracticeData data = (BasePracticeData) item;
                // The split entry button shows only when getHaveDissassemble() is exactly 1; any
                // other value hides it.
                if (data.getData().getDatas().get(0).getHaveDissassemble() == 1) {
                    helper.getView(R.id.ll_ra_split).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_ra_split).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records an analytics event labelled with the item's wpId before the
                            // login check, so the tap is logged even if the user is sent to log in
                            // instead.
                            MobclickAgent.onEvent(BaseApplication.getInstance(), "ra_RADisassemble", String.valueOf(data.getData().getDatas().get(0).getWpId()));
                            // checkLoginOrNavigate gates the detail screen; when it returns false
                            // no screen is opened here.
                            if (BaseApplication.checkLoginOrNavigate(mContext)) {
                                RaSplitDetailActivity.start(activity, data.getData().getDatas().get(0).getWpId());
                            }
                        }
                    });
                } else {
                    helper.getView(R.id.ll_ra_split).setVisibility(View.GONE);
                }

                bindIconLayout(helper, data);
                // Stored in the field so the recording play method tapped later can build the file
                // name for this item.
                itemId = data.getData().getDatas().get(0).getId();
                ImageLoader.getInstance().loadCircleImage((ImageView) helper.getView(R.id.usericon), HttpUrl.avatarUrl);
                voiceProgressBar = helper.getView(R.id.voiceProgress);
                voicePlayButton = helper.getView(R.id.iv_voicePlay);
                durationView = helper.getView(R.id.tv_duration);
                ((TextView) helper.getView(R.id.tv_question)).setText(data.getData().getDatas().get(0).getPassage(), TextView.BufferType.SPANNABLE);
                //单词可点击
                setWordSpans((TextView) helper.getView(R.id.tv_question));
                // Key is the prefix, the user id and the item id joined as text: user 7 and item
                // 42 give "voiceDomain_new742".
                voiceScoreJson = PreferencesUtil.getString(mContext, "voiceDomain_new" + HttpUrl.userId + itemId);
                // Three outcomes: no stored JSON or JSON without a result both show the no-voice
                // state, while a parsed result shows the progress bar, the scored icon and the
                // overall score.
                if (!TextUtils.isEmpty(voiceScoreJson)) {
                    RAScore score = GsonUtil.fromJson(voiceScoreJson, RAScore.class);
                    if (score != null && score.getResult() != null) {
                        helper.getView(R.id.ll_voiceProgressBar).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mNoVoice).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_answer, R.drawable.test_0105);
                        helper.getView(R.id.mOverScore).setVisibility(View.VISIBLE);
                        // The overall score is cast to int, which truncates: 78.9 shows as 78.
                        helper.setText(R.id.mOverScore, "" + (int) score.getResult().getOverall());
                    } else {
                        helper.getView(R.id.ll_voiceProgressBar).setVisibility(View.GONE);
                        helper.getView(R.id.mNoVoice).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOverScore).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_answer, R.drawable.test_default0105);
                    }
                } else {
                    helper.getView(R.id.ll_voiceProgressBar).setVisibility(View.GONE);
                    helper.getView(R.id.mNoVoice).setVisibility(View.VISIBLE);
                    helper.getView(R.id.mOverScore).setVisibility(View.GONE);
                    helper.setImageResource(R.id.iv_answer, R.drawable.test_default0105);
                }
                // Plays the saved recording for itemId, not the question audio; this type has no
                // question audio button.
                voicePlayButton.setOnClickListener(v -> playRaAudioFile(v));
                // The prompt line reads "You have" with the row's maximum recording time shown as
                // a plain number.
                helper.setText(R.id.asq_cl, "You have");
                helper.getView(R.id.asq_cl).setVisibility(View.VISIBLE);
                helper.getView(R.id.asq_cl2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_record_time).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_recordHint).setVisibility(View.GONE);
                helper.setText(R.id.tv_sur_type, "Prepare:");
                helper.setText(R.id.tv_record_time, String.valueOf(data.getData().getDatas().get(0).getMaxRecordingTime()));
                helper.setTextColor(R.id.tv_sur_time, Color.parseColor("#3399ff"));
                // Taps on rlExam and iv_answer go to the base adapter's child click listener set
                // by the caller, not to code in this class.
                helper.addOnClickListener(R.id.rlExam, R.id.iv_answer);
            }
            break;
            // Same score and recording handling as type 1, plus a question audio player, an
            // optional picture and a settings button that the caller handles.
            case 2: {
                BasePracticeData data = (BasePracticeData) item;
                bindIconLayout(helper, data);
                itemId = data.getData().getDatas().get(0).getId();
                ImageLoader.getInstance().loadCircleImage((ImageView) helper.getView(R.id.usericon), HttpUrl.avatarUrl);
                voiceProgressBar = helper.getView(R.id.voiceProgress);
                progressSeekBar = helper.getView(R.id.sb_progress);
                voicePlayButton = helper.getView(R.id.iv_voicePlay);
                audioPlayButton = helper.getView(R.id.iv_audio_play);
                startTimeView = helper.getView(R.id.tv_start);
                durationView = helper.getView(R.id.tv_duration);
                speedView = helper.getView(R.id.tv_speed);
                // Resets the timer and seek bar each bind so a recycled view does not show the
                // previous row's progress.
                startTimeView.setText("00:00");
                progressSeekBar.setProgress(0);
                voiceScoreJson = PreferencesUtil.getString(mContext, "voiceDomain_new" + HttpUrl.userId + itemId);
                helper.getView(R.id.rlExam).setVisibility(View.VISIBLE);
                // The speed label is hidden for this type, though its click listener is still set
                // below.
                speedView.setVisibility(View.GONE);
                helper.getView(R.id.tv_setting_new).setVisibility(View.VISIBLE);

                // The picture view shows only when an image path is present; the tap listener is
                // set either way.
                if (!TextUtils.isEmpty(data.getData().getDatas().get(0).getImagePath())) {
                    ImageLoader.getInstance().loadImage(((ImageView) helper.getView(R.id.iv_question)), data.getData().getDatas().get(0).getImagePath());
                    helper.getView(R.id.iv_question).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_question).setVisibility(View.GONE);
                }
                helper.getView(R.id.iv_question).setOnClickListener(v -> showRlImage(data, v));

                if (!TextUtils.isEmpty(voiceScoreJson)) {
                    RAScore score = GsonUtil.fromJson(voiceScoreJson, RAScore.class);
                    if (score != null && score.getResult() != null) {
                        helper.getView(R.id.ll_voiceProgressBar).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mNoVoice).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_answer, R.drawable.test_0105);
                        helper.getView(R.id.mOverScore).setVisibility(View.VISIBLE);
                        helper.setText(R.id.mOverScore, "" + (int) score.getResult().getOverall());
                    } else {
                        helper.getView(R.id.ll_voiceProgressBar).setVisibility(View.GONE);
                        helper.getView(R.id.mNoVoice).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOverScore).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_answer, R.drawable.test_default0105);
                    }
                } else {
                    helper.getView(R.id.ll_voiceProgressBar).setVisibility(View.GONE);
                    helper.getView(R.id.mNoVoice).setVisibility(View.VISIBLE);
                    helper.getView(R.id.mOverScore).setVisibility(View.GONE);
                    helper.setImageResource(R.id.iv_answer, R.drawable.test_default0105);
                }
                // Question audio drives the seek bar and countdown; the recording button drives
                // the voice progress bar, as chosen in startAudio by view id.
                audioPlayButton.setOnClickListener(v -> playSpeakRlAudio(data, v));
                speedView.setOnClickListener(v -> toggleSpeakRlSpeed(v));
                voicePlayButton.setOnClickListener(v -> playRlAudioFile(v));
                helper.setText(R.id.asq_cl, "You have");
                helper.getView(R.id.asq_cl).setVisibility(View.VISIBLE);
                helper.getView(R.id.asq_cl2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_record_time).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_recordHint).setVisibility(View.GONE);
                helper.setText(R.id.tv_sur_type, "Prepare:");
                helper.setText(R.id.tv_record_time, String.valueOf(data.getData().getDatas().get(0).getMaxRecordingTime()));
                helper.setTextColor(R.id.tv_sur_time, Color.parseColor("#3399ff"));
                // Adds tv_setting_new to the child click ids, unlike types 1, 3 and 4.
                helper.addOnClickListener(R.id.rlExam, R.id.iv_answer, R.id.tv_setting_new);
            }
            break;
            // Adds the phonetic line, coloured by a saved sentence score, the answer word and a
            // cover that hides the answer until tapped.
            case 3: {
                BasePracticeData data = (BasePracticeData) item;
                bindIconLayout(helper, data);
                helper.getView(R.id.rlExam).setVisibility(View.VISIBLE);
                itemId = data.getData().getDatas().get(0).getId();
                ImageLoader.getInstance().loadCircleImage((ImageView) helper.getView(R.id.usericon), HttpUrl.avatarUrl);
                voiceProgressBar = helper.getView(R.id.voiceProgress);
                progressSeekBar = helper.getView(R.id.sb_progress);
                voicePlayButton = helper.getView(R.id.iv_voicePlay);
                audioPlayButton = helper.getView(R.id.iv_audio_play);
                durationView = helper.getView(R.id.tv_duration);
                startTimeView = helper.getView(R.id.tv_start);
                // The local names are swapped against the view ids: mMessage holds the mWord view
                // and mChinese holds the mMessage view.
                TextView mMessage = helper.getView(R.id.mWord);
                TextView mChinese = helper.getView(R.id.mMessage);
                speedView = helper.getView(R.id.tv_speed);
                startTimeView.setText("00:00");
                progressSeekBar.setProgress(0);
                // A second preference key holds the parsed sentence result for this item, separate
                // from the voiceDomain_new score JSON.
                String xmlJson = PreferencesUtil.getString(mContext, "voiceDomain_xml_" + HttpUrl.userId + itemId);
                if (!TextUtils.isEmpty(xmlJson)) {
                    XmlParserUtils.Xml2RATestBean beanXml = GsonUtil.fromJson(xmlJson, XmlParserUtils.Xml2RATestBean.class);
                    // Only the first sentence's total score is used; the stored bean must contain
                    // at least one sentence.
                    double score = beanXml.getSentence().get(0).getTotal_score();
                    CustomSpannableStringBuilder builder = new CustomSpannableStringBuilder();
                    Spannable phonetic = Spannable.Factory.getInstance().newSpannable(data.getData().getDatas().get(0).getPhonetic());
                    builder.append("英音：  ");
                    if (!(phonetic == null || phonetic.length() <= 0)) {
                        // The total is scaled by 20 before the ScoreArea thresholds are checked,
                        // so a total of 4.2 is compared as 84.
                        double paceStr = score * 20;
                        // Above scoreAreaThree the phonetic is green, above scoreAreaTwo gray,
                        // otherwise red; the colour spans the whole phonetic string.
                        if (paceStr > ScoreArea.scoreAreaThree) {
                            phonetic.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.greenColor)), 0, phonetic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (paceStr > ScoreArea.scoreAreaTwo) {
                            phonetic.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.grayColor)), 0, phonetic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            phonetic.setSpan(new ForegroundColorSpan(Color.parseColor(ScoreArea.redColor)), 0, phonetic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        builder.append(phonetic);
                    }
                    // The same coloured line goes to both mYb and asq_word_byb.
                    if (!TextUtils.isEmpty(builder)) {
                        helper.setText(R.id.mYb, builder);
                        helper.setText(R.id.asq_word_byb, builder);
                    }
                } else {
                    // Without a saved result the phonetic is shown uncoloured.
                    helper.setText(R.id.mYb, "英音：  " + data.getData().getDatas().get(0).getPhonetic());
                    helper.setText(R.id.asq_word_byb, "英音：  " + data.getData().getDatas().get(0).getPhonetic());
                }
                // Uses setTextWordSpans, so word taps here reach onPhraseClick.
                mChinese.setText(data.getData().getDatas().get(0).getQuestion(), TextView.BufferType.SPANNABLE);
                //单词可点击
                setTextWordSpans(mChinese);
                // Only the part before the first slash is shown: "apple/apples" shows "apple";
                // with no slash the whole answer is shown.
                mMessage.setText(data.getData().getDatas().get(0).getAnswer().indexOf("/") != -1
                                ? data.getData().getDatas().get(0).getAnswer().substring(0, data.getData().getDatas().get(0).getAnswer().indexOf("/")) : data.getData().getDatas().get(0).getAnswer(),
                        TextView.BufferType.SPANNABLE);
                //单词可点击
                setTextWordSpans(mMessage);
                // After the first layout pass the cover is sized to the answer panel so it hides
                // it exactly; the listener removes itself so this runs once per bind.
                helper.getView(R.id.mAnswer).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (helper.getView(R.id.mDismiss) != null) {
                            ViewGroup.LayoutParams p = helper.getView(R.id.mDismiss).getLayoutParams();
                            p.height = helper.getView(R.id.mAnswer).getHeight();
                            p.width = helper.getView(R.id.mAnswer).getWidth();
                            helper.getView(R.id.mDismiss).setLayoutParams(p);
                        }
                        helper.getView(R.id.mAnswer).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                // Tapping the phonetic plays dictionary audio with no seek bar; its view id
                // matches neither branch in startAudio, so only audioStatusListener hears about
                // it.
                helper.getView(R.id.mYb).setOnClickListener(v -> playDictAudio(data, v));
                helper.getView(R.id.mDismiss).setVisibility(View.VISIBLE);
                helper.getView(R.id.mAnswer).setVisibility(View.VISIBLE);
                // Tapping the cover hides it to reveal the answer; tapping mAnswerDismiss puts the
                // cover back.
                helper.getView(R.id.mDismiss).setOnClickListener(v -> hideAnswerPanel(helper, v));
                helper.getView(R.id.mAnswerDismiss).setOnClickListener(v -> showAnswerPanel(helper, v));
                voiceScoreJson = PreferencesUtil.getString(mContext, "voiceDomain_new" + HttpUrl.userId + itemId);
                if (!TextUtils.isEmpty(data.getData().getDatas().get(0).getImagePath())) {
                    ImageLoader.getInstance().loadImage(((ImageView) helper.getView(R.id.iv_question)), data.getData().getDatas().get(0).getImagePath());
                    helper.getView(R.id.iv_question).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_question).setVisibility(View.GONE);
                }
                // The picture tap opens the same image URL as both thumbnail and full size.
                helper.getView(R.id.iv_question).setOnClickListener(v -> showAsqImage(data, v));
                if (!TextUtils.isEmpty(voiceScoreJson)) {
                    RAScore score = GsonUtil.fromJson(voiceScoreJson, RAScore.class);
                    if (score != null && score.getResult() != null) {
                        helper.getView(R.id.ll_voiceProgressBar).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mNoVoice).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_answer, R.drawable.test_0105);
                        helper.getView(R.id.mOverScore).setVisibility(View.VISIBLE);
                        helper.setText(R.id.mOverScore, "" + (int) score.getResult().getOverall());
                    } else {
                        helper.getView(R.id.ll_voiceProgressBar).setVisibility(View.GONE);
                        helper.getView(R.id.mNoVoice).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOverScore).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_answer, R.drawable.test_default0105);
                    }
                } else {
                    helper.getView(R.id.ll_voiceProgressBar).setVisibility(View.GONE);
                    helper.getView(R.id.mNoVoice).setVisibility(View.VISIBLE);
                    helper.getView(R.id.mOverScore).setVisibility(View.GONE);
                    helper.setImageResource(R.id.iv_answer, R.drawable.test_default0105);
                }
                // Question audio, speed and recording buttons bound as in type 2, but the speed
                // label stays visible here.
                audioPlayButton.setOnClickListener(v -> playSpeakAsqAudio(data, v));
                speedView.setOnClickListener(v -> toggleSpeakAsqSpeed(v));
                voicePlayButton.setOnClickListener(v -> playAsqAudioFile(v));
                helper.setText(R.id.asq_cl, "You have");
                helper.getView(R.id.asq_cl).setVisibility(View.VISIBLE);
                helper.getView(R.id.asq_cl2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_record_time).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_recordHint).setVisibility(View.GONE);
                helper.setText(R.id.tv_sur_type, "Prepare:");
                helper.setText(R.id.tv_record_time, String.valueOf(data.getData().getDatas().get(0).getMaxRecordingTime()));
                helper.setTextColor(R.id.tv_sur_time, Color.parseColor("#3399ff"));
                helper.addOnClickListener(R.id.rlExam, R.id.iv_answer);
            }
            break;
            // Recording playback and score only; there is no question audio player, and the
            // optional picture opens full screen on tap.
            case 4: {
                BasePracticeData data = (BasePracticeData) item;
                bindIconLayout(helper, data);
                itemId = data.getData().getDatas().get(0).getId();
                ImageLoader.getInstance().loadCircleImage((ImageView) helper.getView(R.id.usericon), HttpUrl.avatarUrl);
                voiceProgressBar = helper.getView(R.id.voiceProgress);
                progressSeekBar = helper.getView(R.id.sb_progress);
                durationView = helper.getView(R.id.tv_duration);
                voicePlayButton = helper.getView(R.id.iv_voicePlay);
                // Score key built as in type 1 from the itemId just stored.
                voiceScoreJson = PreferencesUtil.getString(mContext, "voiceDomain_new" + HttpUrl.userId + itemId);
                if (!TextUtils.isEmpty(data.getData().getDatas().get(0).getImagePath())) {
                    ImageLoader.getInstance().loadImage(((ImageView) helper.getView(R.id.iv_question)), data.getData().getDatas().get(0).getImagePath());
                    helper.getView(R.id.iv_question).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_question).setVisibility(View.GONE);
                }
                helper.getView(R.id.iv_question).setOnClickListener(v -> showDiImage(data, v));
                if (!TextUtils.isEmpty(voiceScoreJson)) {
                    RAScore score = GsonUtil.fromJson(voiceScoreJson, RAScore.class);
                    if (score != null && score.getResult() != null) {
                        helper.getView(R.id.ll_voiceProgressBar).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mNoVoice).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_answer, R.drawable.test_0105);
                        helper.getView(R.id.mOverScore).setVisibility(View.VISIBLE);
                        helper.setText(R.id.mOverScore, "" + (int) score.getResult().getOverall());
                    } else {
                        helper.getView(R.id.ll_voiceProgressBar).setVisibility(View.GONE);
                        helper.getView(R.id.mNoVoice).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOverScore).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_answer, R.drawable.test_default0105);
                    }
                } else {
                    helper.getView(R.id.ll_voiceProgressBar).setVisibility(View.GONE);
                    helper.getView(R.id.mNoVoice).setVisibility(View.VISIBLE);
                    helper.getView(R.id.mOverScore).setVisibility(View.GONE);
                    helper.setImageResource(R.id.iv_answer, R.drawable.test_default0105);
                }
                // Recording path comes from Constants.getAudioDir(), the same folder as the type 2
                // recording, not the files directory used by types 1, 3 and 5.
                voicePlayButton.setOnClickListener(v -> playDiAudioFile(v));
                helper.setText(R.id.asq_cl, "You have");
                helper.getView(R.id.asq_cl).setVisibility(View.VISIBLE);
                helper.getView(R.id.asq_cl2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_record_time).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_recordHint).setVisibility(View.GONE);
                helper.setText(R.id.tv_sur_type, "Prepare:");
                helper.setText(R.id.tv_record_time, String.valueOf(data.getData().getDatas().get(0).getMaxRecordingTime()));
                helper.setTextColor(R.id.tv_sur_time, Color.parseColor("#3399ff"));
                helper.addOnClickListener(R.id.rlExam, R.id.iv_answer);
            }
            break;
            // Like type 2 with the timer strip shown, the speed label hidden and an answer panel
            // behind a cover as in type 3.
            case 5: {
                BasePracticeData data = (BasePracticeData) item;
                bindIconLayout(helper, data);
                itemId = data.getData().getDatas().get(0).getId();
                helper.getView(R.id.rlExam).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_times).setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadCircleImage((ImageView) helper.getView(R.id.usericon), HttpUrl.avatarUrl);
                voiceProgressBar = helper.getView(R.id.voiceProgress);
                progressSeekBar = helper.getView(R.id.sb_progress);
                voicePlayButton = helper.getView(R.id.iv_voicePlay);
                audioPlayButton = helper.getView(R.id.iv_audio_play);
                durationView = helper.getView(R.id.tv_duration);
                startTimeView = helper.getView(R.id.tv_start);
                speedView = helper.getView(R.id.tv_speed);
                startTimeView.setText("00:00");
                progressSeekBar.setProgress(0);
                voiceScoreJson = PreferencesUtil.getString(mContext, "voiceDomain_new" + HttpUrl.userId + itemId);
                if (!TextUtils.isEmpty(data.getData().getDatas().get(0).getImagePath())) {
                    ImageLoader.getInstance().loadImage(((ImageView) helper.getView(R.id.iv_question)), data.getData().getDatas().get(0).getImagePath());
                    helper.getView(R.id.iv_question).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_question).setVisibility(View.GONE);
                }
                speedView.setVisibility(View.GONE);
                helper.getView(R.id.tv_setting_new).setVisibility(View.VISIBLE);

                // Uses setWordSpans, so taps on answer words reach onWordClick rather than
                // onPhraseClick.
                TextView mMessage = helper.getView(R.id.mMessage);
                mMessage.setText(data.getData().getDatas().get(0).getAnswer(), TextView.BufferType.SPANNABLE);
                //单词可点击
                setWordSpans(mMessage);
                helper.getView(R.id.mDismiss).setVisibility(View.VISIBLE);
                helper.getView(R.id.mAnswer).setVisibility(View.VISIBLE);
                // Same cover behaviour as type 3, through the Alt pair of handlers.
                helper.getView(R.id.mDismiss).setOnClickListener(v -> hideAnswerPanelAlt(helper, v));
                helper.getView(R.id.mAnswerDismiss).setOnClickListener(v -> showAnswerPanelAlt(helper, v));
                helper.getView(R.id.iv_question).setOnClickListener(v -> showRsImage(data, v));
                if (!TextUtils.isEmpty(voiceScoreJson)) {
                    RAScore score = GsonUtil.fromJson(voiceScoreJson, RAScore.class);
                    if (score != null && score.getResult() != null) {
                        helper.getView(R.id.ll_voiceProgressBar).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mNoVoice).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_answer, R.drawable.test_0105);
                        helper.getView(R.id.mOverScore).setVisibility(View.VISIBLE);
                        helper.setText(R.id.mOverScore, "" + (int) score.getResult().getOverall());
                    } else {
                        helper.getView(R.id.ll_voiceProgressBar).setVisibility(View.GONE);
                        helper.getView(R.id.mNoVoice).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mOverScore).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_answer, R.drawable.test_default0105);
                    }
                } else {
                    helper.getView(R.id.ll_voiceProgressBar).setVisibility(View.GONE);
                    helper.getView(R.id.mNoVoice).setVisibility(View.VISIBLE);
                    helper.getView(R.id.mOverScore).setVisibility(View.GONE);
                    helper.setImageResource(R.id.iv_answer, R.drawable.test_default0105);
                }
                audioPlayButton.setOnClickListener(v -> playSpeakRsAudio(data, v));
                speedView.setOnClickListener(v -> toggleSpeakRsSpeed(v));
                voicePlayButton.setOnClickListener(v -> playRsAudioFile(v));
                // Sizes the cover to the answer panel once after layout, as in type 3.
                helper.getView(R.id.mAnswer).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (helper.getView(R.id.mDismiss) != null) {
                            ViewGroup.LayoutParams p = helper.getView(R.id.mDismiss).getLayoutParams();
                            p.height = helper.getView(R.id.mAnswer).getHeight();
                            p.width = helper.getView(R.id.mAnswer).getWidth();
                            helper.getView(R.id.mDismiss).setLayoutParams(p);
                        }
                        helper.getView(R.id.mAnswer).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                helper.setText(R.id.asq_cl, "You have");
                helper.getView(R.id.asq_cl).setVisibility(View.VISIBLE);
                helper.getView(R.id.asq_cl2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_record_time).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_recordHint).setVisibility(View.GONE);
                helper.setText(R.id.tv_sur_type, "Prepare:");
                helper.setText(R.id.tv_record_time, String.valueOf(data.getData().getDatas().get(0).getMaxRecordingTime()));
                helper.setTextColor(R.id.tv_sur_time, Color.parseColor("#3399ff"));
                // Adds tv_setting_new to the child click ids, as type 2 does.
                helper.addOnClickListener(R.id.rlExam, R.id.iv_answer, R.id.tv_setting_new);
            }
            break;
            // Question audio plus a text answer, five sub-scores and a live word count.
            case 6: {
                BasePracticeData data = (BasePracticeData) item;
                bindIconLayout(helper, data);
                helper.getView(R.id.rl_times).setVisibility(View.GONE);
                helper.getView(R.id.rlExam).setVisibility(View.VISIBLE);
                itemId = data.getData().getDatas().get(0).getId();
                progressSeekBar = helper.getView(R.id.sb_progress);
                audioPlayButton = helper.getView(R.id.iv_audio_play);
                startTimeView = helper.getView(R.id.tv_start);
                speedView = helper.getView(R.id.tv_speed);
                startTimeView.setText("00:00");
                progressSeekBar.setProgress(0);
                audioPlayButton.setOnClickListener(v -> playHearSstAudio(data, v));
                speedView.setOnClickListener(v -> toggleHearSstSpeed(v));
                // When a marking result exists, its five sub-scores are shown and the finish icon
                // and label switch to the marked style; otherwise each score shows "-".
                if (data.getData().getDatas().get(0).getArticleTestDomain() != null) {
                    helper.setText(R.id.c_score, "" + data.getData().getDatas().get(0).getArticleTestDomain().getContent().getScore());
                    helper.setText(R.id.v_score, "" + data.getData().getDatas().get(0).getArticleTestDomain().getVocabulary().getScore());
                    helper.setText(R.id.g_score, "" + data.getData().getDatas().get(0).getArticleTestDomain().getGrammar().getScore());
                    helper.setText(R.id.f_score, "" + data.getData().getDatas().get(0).getArticleTestDomain().getForm().getScore());
                    helper.setText(R.id.spell_score, "" + data.getData().getDatas().get(0).getArticleTestDomain().getSpelling().getScore());
                    helper.setImageResource(R.id.finish_iv, R.drawable.report_test20190201);
                    helper.setTextColor(R.id.finish_tv, Color.parseColor("#198cff"));
                } else {
                    helper.setText(R.id.c_score, "-");
                    helper.setText(R.id.v_score, "-");
                    helper.setText(R.id.g_score, "-");
                    helper.setText(R.id.f_score, "-");
                    helper.setText(R.id.spell_score, "-");
                    helper.setImageResource(R.id.finish_iv, R.drawable.test_rteport20190201);
                    helper.setTextColor(R.id.finish_tv, Color.parseColor("#b3b3b3"));
                }
                EditText editView = (EditText) helper.getView(R.id.mInput);
                // Shows a running word count under the input. The listener of an earlier bind of
                // this view is replaced.
                setInputWatcher(editView, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (TextUtils.isEmpty(s)) {
                            helper.getView(R.id.mInputNum).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.mInputNum).setVisibility(View.VISIBLE);
                            String value = s.toString();
                            // Words are counted by splitting on single spaces; trailing spaces add
                            // nothing because String.split drops trailing empty parts, so "a b "
                            // counts 2.
                            String[] valueArray = value.split(" ");
                            helper.setText(R.id.mInputNum, String.format("Total Word Count:%d", valueArray.length));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                helper.addOnClickListener(R.id.rlExam);
            }
            break;
            // Multiple-choice row: passage with tappable words, question audio and a list where
            // each option toggles on its own.
            case 7: {
                BasePracticeData data = (BasePracticeData) item;
                bindIconLayout(helper, data);
                helper.getView(R.id.rl_times).setVisibility(View.GONE);
                helper.getView(R.id.rlExam).setVisibility(View.VISIBLE);
                itemId = data.getData().getDatas().get(0).getId();
                progressSeekBar = helper.getView(R.id.sb_progress);
                audioPlayButton = helper.getView(R.id.iv_audio_play);
                startTimeView = helper.getView(R.id.tv_start);
                speedView = helper.getView(R.id.tv_speed);
                startTimeView.setText("00:00");
                progressSeekBar.setProgress(0);
                audioPlayButton.setOnClickListener(v -> playHearMcmAudio(data, v));
                speedView.setOnClickListener(v -> toggleHearMcmSpeed(v));
                TextView question = (TextView) helper.getView(R.id.tv_question);
                question.setText(data.getData().getDatas().get(0).getPassage(), TextView.BufferType.SPANNABLE);
                //单词可点击
                setTextWordSpans(question);
                question.setMovementMethod(LinkMovementMethod.getInstance());
                // A tap flips only the tapped option and redraws the list; all taps are ignored
                // while showAnswer is set.
                mcmAdapter = new MCMAdapter(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (showAnswer) {
                            return;
                        }
                        if (questionList.get(position).isCheck()) {
                            questionList.get(position).setCheck(false);
                        } else {
                            questionList.get(position).setCheck(true);
                        }
                        mcmAdapter.setData(questionList);
                    }
                });
                ((RecyclerView) helper.getView(R.id.rv_list)).setLayoutManager(new LinearLayoutManager(mContext));
                ((RecyclerView) helper.getView(R.id.rv_list)).setAdapter(mcmAdapter);
                ((RecyclerView) helper.getView(R.id.rv_list)).setNestedScrollingEnabled(false);
                // The stored question is wrapped as the value of a "question" key, so it must
                // itself be valid JSON such as an array of options.
                QuestionData questionData = GsonUtil.fromJson("{\"question\":" + data.getData().getDatas().get(0).getQuestion() + "}", QuestionData.class);
                if (questionData != null) {
                    if (ValidateUtil.isCollectionNotEmpty(questionData.getQuestion())) {
                        questionList = new ArrayList<>();
                        questionList.addAll(questionData.getQuestion());

                        // Each answer character is a 1-based option number: "13" marks the first
                        // and third options as correct. Only digits from 1 up to the option count
                        // are valid.
                        if (!TextUtils.isEmpty(data.getData().getDatas().get(0).getAnswer())) {
                            char[] answerStrs = data.getData().getDatas().get(0).getAnswer().toCharArray();
                            for (char answerStr : answerStrs) {
                                questionList.get(Integer.valueOf(String.valueOf(answerStr)) - 1).setAnswer(true);
                            }
                        }
                    }
                }
                // The list is handed to the adapter even when parsing gave nothing, in which case
                // the field keeps its earlier value.
                mcmAdapter.setData(questionList);
                helper.addOnClickListener(R.id.rlExam);
            }
            break;
            // Single-choice row: same layout and parsing as type 7, but selecting one option
            // clears the rest.
            case 10:
            case 11: {
                BasePracticeData data = (BasePracticeData) item;
                bindIconLayout(helper, data);
                helper.getView(R.id.rl_times).setVisibility(View.GONE);
                helper.getView(R.id.rlExam).setVisibility(View.VISIBLE);
                itemId = data.getData().getDatas().get(0).getId();
                progressSeekBar = helper.getView(R.id.sb_progress);
                audioPlayButton = helper.getView(R.id.iv_audio_play);
                startTimeView = helper.getView(R.id.tv_start);
                speedView = helper.getView(R.id.tv_speed);
                startTimeView.setText("00:00");
                progressSeekBar.setProgress(0);
                audioPlayButton.setOnClickListener(v -> playHearMcmAudioAlt(data, v));
                speedView.setOnClickListener(v -> toggleHearMcmSpeedAlt(v));
                TextView question = (TextView) helper.getView(R.id.tv_question);
                question.setText(data.getData().getDatas().get(0).getPassage(), TextView.BufferType.SPANNABLE);
                //单词可点击
                setTextWordSpans(question);
                question.setMovementMethod(LinkMovementMethod.getInstance());
                mcsAdapter = new MCSAdapter(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (showAnswer) {
                            return;
                        }
                        if (questionList.get(position).isCheck()) {
                            questionList.get(position).setCheck(false);
                        } else {
                            // Clears every option first so at most one stays checked; tapping the
                            // checked option unchecks it and leaves none.
                            for (int i = 0; i < questionList.size(); i++) {
                                questionList.get(i).setCheck(false);
                            }
                            questionList.get(position).setCheck(true);
                        }
                        mcsAdapter.setData(questionList);
                    }
                });
                ((RecyclerView) helper.getView(R.id.rv_list)).setLayoutManager(new LinearLayoutManager(mContext));
                ((RecyclerView) helper.getView(R.id.rv_list)).setAdapter(mcsAdapter);
                ((RecyclerView) helper.getView(R.id.rv_list)).setNestedScrollingEnabled(false);
                QuestionData questionData = GsonUtil.fromJson("{\"question\":" + data.getData().getDatas().get(0).getQuestion() + "}", QuestionData.class);
                if (questionData != null) {
                    if (ValidateUtil.isCollectionNotEmpty(questionData.getQuestion())) {
                        questionList = new ArrayList<>();
                        questionList.addAll(questionData.getQuestion());
                        if (!TextUtils.isEmpty(data.getData().getDatas().get(0).getAnswer())) {
                            char[] answerStrs = data.getData().getDatas().get(0).getAnswer().toCharArray();
                            for (char answerStr : answerStrs) {
                                questionList.get(Integer.valueOf(String.valueOf(answerStr)) - 1).setAnswer(true);
                            }
                        }
                    }
                }
                mcsAdapter.setData(questionList);
                helper.addOnClickListener(R.id.rlExam);
            }
            break;
            // Fill-in-the-blank over the passage with question audio.
            case 8: {
                BasePracticeData data = (BasePracticeData) item;
                helper.getView(R.id.ll_iconLayout).setVisibility(View.VISIBLE);
                bindIconLayout(helper, data);
                helper.getView(R.id.rl_times).setVisibility(View.GONE);
                helper.getView(R.id.rlExam).setVisibility(View.VISIBLE);
                itemId = data.getData().getDatas().get(0).getId();
                progressSeekBar = helper.getView(R.id.sb_progress);
                audioPlayButton = helper.getView(R.id.iv_audio_play);
                startTimeView = helper.getView(R.id.tv_start);
                speedView = helper.getView(R.id.tv_speed);
                startTimeView.setText("00:00");
                progressSeekBar.setProgress(0);
                audioPlayButton.setOnClickListener(v -> playHearFibAudio(data, v));
                speedView.setOnClickListener(v -> toggleHearFibSpeed(v));
                FillBlankView fillBlankView = (FillBlankView) helper.getView(R.id.tv_question);
                String answerStr = data.getData().getDatas().get(0).getAnswer();
                // In answer mode the passage is rebuilt with answers filled in, and the blank
                // view's current entries are passed back so the user's input stays beside the
                // answers.
                if (showAnswer) {
                    String fillBlankAnswers = HearingUtil.fillBlankByAnswerStr(data.getData().getDatas().get(0).getPassage());
                    List<AnswerRange> answerRanges = HearingUtil.fillBlankOldStrAnswerRanger(fillBlankAnswers, answerStr);
                    fillBlankView.setAnswerData(activity, fillBlankAnswers, answerRanges, fillBlankView.getAnswerList());
                } else {
                    // In practice mode the passage becomes blanks whose answer ranges come from
                    // the answer string.
                    String fillBlankOldStr = HearingUtil.fillBlankOldStr(data.getData().getDatas().get(0).getPassage());
                    fillBlankView.setData(activity, fillBlankOldStr, HearingUtil.fillBlankOldStrAnswerRanger(fillBlankOldStr, answerStr));
                }
                helper.addOnClickListener(R.id.rlExam);
            }
            break;
            // Single choice with question audio but no passage text.
            case 9: {
                BasePracticeData data = (BasePracticeData) item;
                helper.getView(R.id.ll_iconLayout).setVisibility(View.VISIBLE);
                bindIconLayout(helper, data);
                helper.getView(R.id.rl_times).setVisibility(View.GONE);
                helper.getView(R.id.rlExam).setVisibility(View.VISIBLE);
                itemId = data.getData().getDatas().get(0).getId();
                progressSeekBar = helper.getView(R.id.sb_progress);
                audioPlayButton = helper.getView(R.id.iv_audio_play);
                startTimeView = helper.getView(R.id.tv_start);
                speedView = helper.getView(R.id.tv_speed);
                startTimeView.setText("00:00");
                progressSeekBar.setProgress(0);
                audioPlayButton.setOnClickListener(v -> playHearHcsAudio(data, v));
                speedView.setOnClickListener(v -> toggleHearHcsSpeed(v));
                mcsAdapter = new MCSAdapter(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (showAnswer) {
                            return;
                        }
                        if (questionList.get(position).isCheck()) {
                            questionList.get(position).setCheck(false);
                        } else {
                            for (int i = 0; i < questionList.size(); i++) {
                                questionList.get(i).setCheck(false);
                            }
                            questionList.get(position).setCheck(true);
                        }
                        mcsAdapter.setData(questionList);
                    }
                });
                ((RecyclerView) helper.getView(R.id.rv_list)).setLayoutManager(new LinearLayoutManager(mContext));
                ((RecyclerView) helper.getView(R.id.rv_list)).setAdapter(mcsAdapter);
                ((RecyclerView) helper.getView(R.id.rv_list)).setNestedScrollingEnabled(false);
                QuestionData questionData = GsonUtil.fromJson("{\"question\":" + data.getData().getDatas().get(0).getQuestion() + "}", QuestionData.class);
                if (questionData != null) {
                    if (ValidateUtil.isCollectionNotEmpty(questionData.getQuestion())) {
                        questionList = new ArrayList<>();
                        questionList.addAll(questionData.getQuestion());
                        if (!TextUtils.isEmpty(data.getData().getDatas().get(0).getAnswer())) {
                            // Unlike types 7, 10 and 11, the whole answer string is one option
                            // number: "3" marks the third option.
                            questionList.get(Integer.valueOf(data.getData().getDatas().get(0).getAnswer()) - 1).setAnswer(true);
                        }
                    }
                }
                mcsAdapter.setData(questionList);
                helper.addOnClickListener(R.id.rlExam);
            }
            break;

            // Word highlighting row: the user picks words in the passage while the audio plays.
            case 12: {
                BasePracticeData data = (BasePracticeData) item;
                bindIconLayout(helper, data);
                helper.getView(R.id.rl_times).setVisibility(View.GONE);
                helper.getView(R.id.rlExam).setVisibility(View.VISIBLE);
                SelectWordTextView hiw = helper.getView(R.id.tv_problem);
                itemId = data.getData().getDatas().get(0).getId();
                progressSeekBar = helper.getView(R.id.sb_progress);
                audioPlayButton = helper.getView(R.id.iv_audio_play);
                startTimeView = helper.getView(R.id.tv_start);
                speedView = helper.getView(R.id.tv_speed);
                startTimeView.setText("00:00");
                progressSeekBar.setProgress(0);
                audioPlayButton.setOnClickListener(v -> playHearHiwAudio(data, v));
                speedView.setOnClickListener(v -> toggleHearHiwSpeed(v));
                if (showAnswer) {
                    List<WordInfo> wordInfoList = new ArrayList<>();
                    // The view's current picks are copied before setText replaces the text, then
                    // restored with setAgoCheckData so rebinding keeps them.
                    wordInfoList.addAll(hiw.getCheckData());
                    // Answer mode converts the template syntax and highlights the bracketed parts,
                    // then disables picking.
                    hiw.setText(WordSpiltUtil.convertTemplateSyntax(data.getData().getDatas().get(0).getPassage()));
                    hiw.highlightBrackets();
                    hiw.setAgoCheckData(wordInfoList);
                    hiw.setEnabled(false);
                } else {
                    List<WordInfo> wordInfoList = new ArrayList<>();
                    wordInfoList.addAll(hiw.getCheckData());
                    // Practice mode strips the template syntax so no answer marks show, and
                    // picking stays enabled.
                    hiw.setText(WordSpiltUtil.stripTemplateSyntax(data.getData().getDatas().get(0).getPassage()));
                    hiw.setAgoCheckData(wordInfoList);
                    hiw.setEnabled(true);
                }
                helper.addOnClickListener(R.id.rlExam);
            }
            break;
            // Dictation row: question audio and a text box with the same word count as type 6.
            case 13: {
                BasePracticeData data = (BasePracticeData) item;
                bindIconLayout(helper, data);
                helper.getView(R.id.rl_times).setVisibility(View.GONE);
                helper.getView(R.id.rlExam).setVisibility(View.VISIBLE);
                itemId = data.getData().getDatas().get(0).getId();
                progressSeekBar = helper.getView(R.id.sb_progress);
                audioPlayButton = helper.getView(R.id.iv_audio_play);
                startTimeView = helper.getView(R.id.tv_start);
                speedView = helper.getView(R.id.tv_speed);
                startTimeView.setText("00:00");
                progressSeekBar.setProgress(0);
                audioPlayButton.setOnClickListener(v -> playHearWfdAudio(data, v));
                speedView.setOnClickListener(v -> toggleHearWfdSpeed(v));
                EditText editView = (EditText) helper.getView(R.id.mInput);
                setInputWatcher(editView, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (TextUtils.isEmpty(s)) {
                            helper.getView(R.id.mInputNum).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.mInputNum).setVisibility(View.VISIBLE);
                            String value = s.toString();
                            String[] valueArray = value.split(" ");
                            helper.setText(R.id.mInputNum, String.format("Total Word Count:%d", valueArray.length));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                helper.addOnClickListener(R.id.rlExam);
            }
            break;
            // Single-choice reading row; the passage field holds JSON with the matter and topic
            // shown above the options.
            case 14: {
                BasePracticeData data = (BasePracticeData) item;
                helper.getView(R.id.mClRead).setVisibility(View.VISIBLE);
                bindIconLayout(helper, data);
                // If the passage is not JSON of that shape the two text views keep whatever they
                // showed before.
                ReadPassageData readPassageData = GsonUtil.fromJson(data.getData().getDatas().get(0).getPassage(), ReadPassageData.class);
                if (readPassageData != null) {
                    ((TextView) helper.getView(R.id.tv_passage_matter)).setText(readPassageData.getMatter(), TextView.BufferType.SPANNABLE);
                    setTextWordSpans((TextView) helper.getView(R.id.tv_passage_matter));
                    ((TextView) helper.getView(R.id.tv_passage_topic)).setText(readPassageData.getTopic(), TextView.BufferType.SPANNABLE);
                    setTextWordSpans((TextView) helper.getView(R.id.tv_passage_topic));
                }
                ((RecyclerView) helper.getView(R.id.rv_list)).setLayoutManager(new LinearLayoutManager(mContext));
                csaAdapter = new CSAAdapter(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (showAnswer) {
                            return;
                        }
                        if (questionList.get(position).isCheck()) {
                            questionList.get(position).setCheck(false);
                        } else {
                            for (int i = 0; i < questionList.size(); i++) {
                                questionList.get(i).setCheck(false);
                            }
                            questionList.get(position).setCheck(true);
                        }
                        csaAdapter.setData(questionList);
                    }
                });
                // Result mode is set on the new adapter before data arrives so options draw in the
                // right mode on first display.
                csaAdapter.setShowResult(showAnswer);
                ((RecyclerView) helper.getView(R.id.rv_list)).setNestedScrollingEnabled(false);
                ((RecyclerView) helper.getView(R.id.rv_list)).setAdapter(csaAdapter);
                QuestionData questionData = GsonUtil.fromJson("{\"question\":" + data.getData().getDatas().get(0).getQuestion() + "}", QuestionData.class);
                if (questionData != null) {
                    if (ArrayListUtil.isNotEmpty(questionData.getQuestion())) {
                        questionList = new ArrayList<>();
                        questionList.addAll(questionData.getQuestion());
                        if (!TextUtils.isEmpty(data.getData().getDatas().get(0).getAnswer())) {
                            char[] answerStrs = data.getData().getDatas().get(0).getAnswer().toCharArray();
                            for (char answerStr : answerStrs) {
                                questionList.get(Integer.valueOf(String.valueOf(answerStr)) - 1).setAnswer(true);
                            }
                        }
                        // Unlike types 7 to 11, the adapter gets data only when parsing produced
                        // options.
                        csaAdapter.setData(questionList);
                    }
                }
                helper.addOnClickListener(R.id.rlExam);
            }
            break;
            // Multiple-answer reading row: same parsing as type 14, options toggle independently
            // as in type 7.
            case 15: {
                BasePracticeData data = (BasePracticeData) item;
                helper.getView(R.id.mClRead).setVisibility(View.VISIBLE);
                bindIconLayout(helper, data);
                ReadPassageData readPassageData = GsonUtil.fromJson(data.getData().getDatas().get(0).getPassage(), ReadPassageData.class);
                if (readPassageData != null) {
                    ((TextView) helper.getView(R.id.tv_passage_matter)).setText(readPassageData.getMatter(), TextView.BufferType.SPANNABLE);
                    setTextWordSpans((TextView) helper.getView(R.id.tv_passage_matter));
                    ((TextView) helper.getView(R.id.tv_passage_matter)).setMovementMethod(LinkMovementMethod.getInstance());
                    ((TextView) helper.getView(R.id.tv_passage_topic)).setText(readPassageData.getTopic(), TextView.BufferType.SPANNABLE);
                    setTextWordSpans((TextView) helper.getView(R.id.tv_passage_topic));
                    ((TextView) helper.getView(R.id.tv_passage_topic)).setMovementMethod(LinkMovementMethod.getInstance());
                }
                ((RecyclerView) helper.getView(R.id.rv_list)).setLayoutManager(new LinearLayoutManager(mContext));
                cmaAdapter = new CMAAdapter(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (showAnswer) {
                            return;
                        }
                        if (questionList.get(position).isCheck()) {
                            questionList.get(position).setCheck(false);
                        } else {
                            questionList.get(position).setCheck(true);
                        }
                        cmaAdapter.setData(questionList);
                    }
                });
                cmaAdapter.setShowResult(showAnswer);
                ((RecyclerView) helper.getView(R.id.rv_list)).setNestedScrollingEnabled(false);
                ((RecyclerView) helper.getView(R.id.rv_list)).setAdapter(cmaAdapter);
                QuestionData questionData = GsonUtil.fromJson("{\"question\":" + data.getData().getDatas().get(0).getQuestion() + "}", QuestionData.class);
                if (questionData != null) {
                    if (ArrayListUtil.isNotEmpty(questionData.getQuestion())) {
                        questionList = new ArrayList<>();
                        questionList.addAll(questionData.getQuestion());
                        if (!TextUtils.isEmpty(data.getData().getDatas().get(0).getAnswer())) {
                            char[] answerStrs = data.getData().getDatas().get(0).getAnswer().toCharArray();
                            for (char answerStr : answerStrs) {
                                questionList.get(Integer.valueOf(String.valueOf(answerStr)) - 1).setAnswer(true);
                            }
                        }
                        cmaAdapter.setData(questionList);
                    }
                }
                helper.addOnClickListener(R.id.rlExam);
            }
            break;
            // Reorder row: options are dragged into order, and the answer line shows the correct
            // order and the current score.
            case 16: {
                // The row is kept in practiceData because the drag callback reads the answer from
                // the field, not from this local.
                BasePracticeData data = practiceData = (BasePracticeData) item;
                helper.getView(R.id.mClRead).setVisibility(View.VISIBLE);
                bindIconLayout(helper, data);
                final RecyclerView recyclerView = helper.getView(R.id.rv_List);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                ropAdapter = new ROPAdapter(activity);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(ropAdapter);
                //设置拖拽
                final MyItemTouchHelperCallback itemTouchHelperCallback = new MyItemTouchHelperCallback(new CallbackItemTouch() {
                    @Override
                    public void onItemMove(int starPos, int endPos) {
                        // Swaps the entries in questionList itself, so the list order always
                        // matches what the user sees and what getScore judges.
                        Collections.swap(questionList, starPos, endPos);
                        //转换位置
                        ropAdapter.notifyItemMoved(starPos, endPos);
                        // Rebuilds the answer line after each move so the score tracks the current
                        // order; the correct answer part is coloured green.
                        String result = String.format("正确答案:  %s  得分: %d", practiceData.getData().getDatas().get(0).getAnswer(), ropAdapter.getScore());
                        helper.setText(R.id.mAnswer, SpannableUtil.changeTextColor(Color.parseColor("#08a626"), result, practiceData.getData().getDatas().get(0).getAnswer()));
                    }

                    @Override
                    public void onDragEnd() {
                        // RecyclerView refuses data set changes while it is computing layout, so
                        // the refresh is posted to run after the pass in that case.
                        if (recyclerView.isComputingLayout()) {
                            recyclerView.post(() -> {
                                notifyAdapterChanged();
                            });
                        } else {
                            notifyAdapterChanged();
                        }
                    }

                    private void notifyAdapterChanged() {
                        ropAdapter.notifyDataSetChanged();
                    }
                });
                // Later binds keep the first helper; a new callback built on a later bind is not
                // used when the helper already exists.
                if (itemTouchHelper == null) {
                    itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
                    itemTouchHelper.attachToRecyclerView(recyclerView);
                }
                QuestionData questionData = GsonUtil.fromJson("{\"question\":" + data.getData().getDatas().get(0).getQuestion() + "}", QuestionData.class);
                if (questionData != null) {
                    if (ArrayListUtil.isNotEmpty(questionData.getQuestion())) {
                        questionList = new ArrayList<>();
                        answerIndexList = new ArrayList<>();
                        questionList.addAll(questionData.getQuestion());
                        // One loop step per answer character: the option at position i is numbered
                        // i + 1 and the digit is added to the order. For answer "3142" the options
                        // are numbered 1 to 4 and the order list is 3, 1, 4, 2. The option count
                        // must be at least the answer length.
                        for (int i = 0; i < data.getData().getDatas().get(0).getAnswer().length(); i++) {
                            questionList.get(i).setIndex(i + 1);
                            answerIndexList.add(Integer.parseInt(data.getData().getDatas().get(0).getAnswer().charAt(i) + ""));
                        }
                    }
                }
                ropAdapter.setAnswerOrder(answerIndexList);
                ropAdapter.setData(questionList);
                // The answer line is hidden in practice mode but its text is still filled so it is
                // ready when answer mode shows it.
                if (showAnswer) {
                    helper.getView(R.id.mAnswer).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.mAnswer).setVisibility(View.GONE);
                }
                String result = String.format("正确答案:  %s  得分: %d", data.getData().getDatas().get(0).getAnswer(), ropAdapter.getScore());
                helper.setText(R.id.mAnswer, SpannableUtil.changeTextColor(Color.parseColor("#08a626"), result, data.getData().getDatas().get(0).getAnswer()));
                helper.addOnClickListener(R.id.rlExam);
            }
            break;
            // Drag-to-fill reading row; the candidate words come from the question field.
            case 17: {
                BasePracticeData data = (BasePracticeData) item;
                helper.getView(R.id.mClRead).setVisibility(View.VISIBLE);
                bindIconLayout(helper, data);
                String p = data.getData().getDatas().get(0).getPassage();
                List<String> words = HearingUtil.getRangeList(data.getData().getDatas().get(0).getQuestion());
                String answerStr = data.getData().getDatas().get(0).getAnswer();
                DragTagFillBlankView dragTagFillBlankView = helper.getView(R.id.dfb_view);
                // The view is reset before each fill so recycled rows do not keep the previous
                // row's placed words.
                dragTagFillBlankView.reset();
                // Answer mode fills the blanks from the passage and keeps the words the user
                // placed; practice mode shows empty blanks.
                if (showAnswer) {
                    String fillBlankAnswers = HearingUtil.fillTagBlankByAnswerStr(p);
                    dragTagFillBlankView.setAnswerData(activity, fillBlankAnswers, words, HearingUtil.fillTagBlankOldStrAnswerRanger(fillBlankAnswers, answerStr), dragTagFillBlankView.getAnswerList(), data.getData().getDatas().get(0));
                } else {
                    String fillBlankOldStr = HearingUtil.fillTagBlankOldStr(p);
                    dragTagFillBlankView.setData(activity, fillBlankOldStr, words, HearingUtil.fillTagBlankOldStrAnswerRanger(fillBlankOldStr, answerStr), data.getData().getDatas().get(0));
                }
                helper.addOnClickListener(R.id.rlExam);
            }
            break;
            // Drop-down fill reading row built from the passage alone.
            case 18: {
                BasePracticeData data = (BasePracticeData) item;
                helper.getView(R.id.mClRead).setVisibility(View.VISIBLE);
                bindIconLayout(helper, data);
                FillSelectBlankView fillSelectBlankView = helper.getView(R.id.fsb_view);
                String p = data.getData().getDatas().get(0).getPassage();
                // Cleared before each fill for the same recycling reason as type 17.
                fillSelectBlankView.clear();
                if (showAnswer) {
                    String fillBlankAnswers = HearingUtil.fillSelectBlankByAnswerStr(p);
                    // The second argument of fillSelectRanger switches between answer and practice
                    // ranges; answer mode also passes back the user's current picks.
                    fillSelectBlankView.setData(activity, fillBlankAnswers, HearingUtil.fillSelectRanger(p, true), fillSelectBlankView.getAnswerList());
                } else {
                    String fillBlankOldStr = HearingUtil.fillSelectBlankOldStr(p);
                    fillSelectBlankView.setContent(activity, fillBlankOldStr, HearingUtil.fillSelectRanger(p, false));
                }
                helper.addOnClickListener(R.id.rlExam);
            }
            break;
            // Writing row showing the passage with tappable words and a live word count.
            case 19: {
                BasePracticeData data = (BasePracticeData) item;
                bindIconLayout(helper, data);
                String p = data.getData().getDatas().get(0).getPassage();
                ((TextView) helper.getView(R.id.tv_question)).setText(p, TextView.BufferType.SPANNABLE);
                setTextWordSpans((TextView) helper.getView(R.id.tv_question));
                EditText editView = (EditText) helper.getView(R.id.mInput);
                setInputWatcher(editView, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (TextUtils.isEmpty(s)) {
                            helper.getView(R.id.mInputNum).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.mInputNum).setVisibility(View.VISIBLE);
                            String value = s.toString();
                            String[] valueArray = value.split(" ");
                            helper.setText(R.id.mInputNum, String.format("Total Word Count:%d", valueArray.length));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                helper.addOnClickListener(R.id.rlExam);
            }
            break;
            case 20: {
                BasePracticeData data = (BasePracticeData) item;
                bindIconLayout(helper, data);
                // Shows the question field rather than the passage, together with the same five
                // sub-scores as type 6.
                String p = data.getData().getDatas().get(0).getQuestion();
                ((TextView) helper.getView(R.id.tv_question)).setText(p, TextView.BufferType.SPANNABLE);
                setTextWordSpans((TextView) helper.getView(R.id.tv_question));
                if (data.getData().getDatas().get(0).getArticleTestDomain() != null) {
                    helper.setText(R.id.c_score, "" + data.getData().getDatas().get(0).getArticleTestDomain().getContent().getScore());
                    helper.setText(R.id.v_score, "" + data.getData().getDatas().get(0).getArticleTestDomain().getVocabulary().getScore());
                    helper.setText(R.id.g_score, "" + data.getData().getDatas().get(0).getArticleTestDomain().getGrammar().getScore());
                    helper.setText(R.id.f_score, "" + data.getData().getDatas().get(0).getArticleTestDomain().getForm().getScore());
                    helper.setText(R.id.spell_score, "" + data.getData().getDatas().get(0).getArticleTestDomain().getSpelling().getScore());
                    helper.setImageResource(R.id.finish_iv, R.drawable.report_test20190201);
                    helper.setTextColor(R.id.finish_tv, Color.parseColor("#198cff"));
                } else {
                    helper.setText(R.id.c_score, "-");
                    helper.setText(R.id.v_score, "-");
                    helper.setText(R.id.g_score, "-");
                    helper.setText(R.id.f_score, "-");
                    helper.setText(R.id.spell_score, "-");
                    helper.setImageResource(R.id.finish_iv, R.drawable.test_rteport20190201);
                    helper.setTextColor(R.id.finish_tv, Color.parseColor("#b3b3b3"));
                }
                EditText editView = (EditText) helper.getView(R.id.mInput);
                setInputWatcher(editView, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (TextUtils.isEmpty(s)) {
                            helper.getView(R.id.mInputNum).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.mInputNum).setVisibility(View.VISIBLE);
                            String value = s.toString();
                            String[] valueArray = value.split(" ");
                            helper.setText(R.id.mInputNum, String.format("Total Word Count:%d", valueArray.length));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                helper.addOnClickListener(R.id.rlExam);
            }
            break;
            // Explanation row: post content turned into styled text, with its first image shown in
            // a separate view.
            case -1: {
                BasePracticeData data = (BasePracticeData) item;
                ImageView imageView = helper.getView(R.id.contentImage);
                TextView tv_content = helper.getView(R.id.tv_content);
                // Red colour spans become ${ and }$ and underline tags become &&{ and }&&, so the
                // marks survive the tag removal below and are turned back into markup just before
                // display.
                String text = data.getData().getDatas().get(0).getPostContent().replace("<span style=\"color: #ff0000;\">", "${").replace("<span style=\"color: red;\">", "${").replace("</span>", "}$").replace("<u>", "&&{").replace("</u>", "}&&");
                String pic = null;
                // The image URL is cut out of the first src value of the raw post content. The
                // first extension found in the order .png, .jpg, .PNG, .JPG wins.
                if (text.indexOf("src=") != -1) {
                    // The 5 skips src= and the opening quote, so a double-quoted value is
                    // expected; without a closing quote the rest of the text is taken.
                    int srcStart = text.indexOf("src=") + 5;
                    int srcEnd = text.indexOf("\"", srcStart);
                    String src = srcEnd != -1 ? text.substring(srcStart, srcEnd) : text.substring(srcStart);
                    // The URL is cut right after the extension, dropping any query:
                    // "img/a.png?w=1" becomes "img/a.png".
                    if (src.indexOf(".png") != -1) {
                        pic = src.substring(0, src.indexOf(".png") + 4);
                    } else if (src.indexOf(".jpg") != -1) {
                        pic = src.substring(0, src.indexOf(".jpg") + 4);
                    } else if (src.indexOf(".PNG") != -1) {
                        pic = src.substring(0, src.indexOf(".PNG") + 4);
                    } else if (src.indexOf(".JPG") != -1) {
                        pic = src.substring(0, src.indexOf(".JPG") + 4);
                    }
                    Log.i(TAG, "initPagerData: " + pic);
                    if (pic != null) {
                        imageView.setVisibility(View.VISIBLE);
                        // The image is shown with corners rounded by 5dp converted to pixels.
                        ImageLoader.getInstance().loadRoundedImage(imageView, pic, DensityUtil.dip2px(mContext, 5));
                        // The first paragraph wrapping an image is cut out of the text, but only
                        // when its opening appears before the closing, so the image does not also
                        // show up in the body.
                        if (text.indexOf("<p><img") != -1 && text.indexOf("/></p>") != -1) {
                            if (text.indexOf("<p><img") < text.indexOf("/></p>")) {
                                // replace removes every copy of that exact paragraph, not just the
                                // first.
                                text = text.replace(text.substring(text.indexOf("<p><img"), text.indexOf("/></p>") + 6), "");
                            }
                        }

                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }
                // Tags are removed, the text normalized, newlines turned into breaks, red marks
                // into font tags and underline marks into a thin space before and an em space
                // after, and the result parsed with Html.fromHtml into a spannable buffer for the
                // word spans.
                tv_content.setText(Html.fromHtml(normalizePassageText(FilterHtmlLabel.delHTMLTag("    " + text + " ")).replace("\n", "<br/>")
                        .replace("${", "<font color='#ff0000'>").replace("}$", "</font>")
                        .replace("&&{", "&thinsp;").replace("}&&", "&emsp;")), TextView.BufferType.SPANNABLE);
                //单词可点击
                setTextWordSpans(tv_content);
                // This label always uses the not-yet-confirmed wording and does not go through
                // bindIconLayout.
                helper.setText(R.id.kaoguo, String.format("确认考过(%d)", data.getData().getDatas().get(0).getExamCount()));
                helper.addOnClickListener(R.id.rlExam);
            }
            break;
            // Video row: shown only when a video URL is present; the more button goes to the
            // caller either way.
            case 21: {
                PracticeVideoBean videoBean = (PracticeVideoBean) item;
                boolean isHaveVideo = !TextUtils.isEmpty(videoBean.getVideoUrl());
                if (isHaveVideo) {
                    helper.setText(R.id.tv_videoName, videoBean.getVideoTitle());
                    helper.getView(R.id.videoLayout).setVisibility(View.VISIBLE);
                    NiceVideoPlayer niceVideoPlayer = helper.getView(R.id.nice_video_player);
                    niceVideoPlayer.setPlayerType(111);
                    niceVideoPlayer.setUp(videoBean.getVideoUrl(), null);
                    // A new controller is built on each bind and given to the player.
                    MyVideoPlayerController controller = new MyVideoPlayerController(mContext);
                    controller.setTitle("");
                    // The cover image loads asynchronously through Glide and is set as the
                    // controller's cover background when ready.
                    Glide.with(mContext).load(videoBean.getVideoImgUrl()).into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            controller.getCoverView().setBackground((Drawable) resource);
                        }
                    });
                    controller.setVideoInfo(activity, niceVideoPlayer, videoBean.getVideoState(), videoBean.getVideoId(), videoBean.getVideoHot());
                    niceVideoPlayer.setController(controller);
                    // The fold button hides or shows the player and swaps its label and arrow.
                    helper.getView(R.id.ll_packUp).setOnClickListener(v -> toggleVideoPanel(niceVideoPlayer, helper, v));
                } else {
                    helper.getView(R.id.videoLayout).setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.ll_more);
            }
            break;
            // Two tabs: the first fragment is built with mode 2 from practiceId; the second uses
            // mode 3 with practiceId when it is non-zero, otherwise mode 1 with wpId.
            case 22: {
                PracticeFragmentType1 data = (PracticeFragmentType1) item;
                List<BaseMvcFragment> fragmentList = new ArrayList<>();
                fragmentList.add(PracticeDetailVoiceFragment.newInstance(2, data.getPracticeId()));
                if (data.getPracticeId() != 0) {
                    fragmentList.add(PracticeDetailVoiceFragment.newInstance(3, data.getPracticeId()));
                } else {
                    fragmentList.add(PracticeDetailVoiceFragment.newInstance(1, data.getWpId()));
                }
                List<String> titles = new ArrayList<>();
                String interactTitle = activity.getResources().getString(R.string.Interact);
                String commentTitle = activity.getResources().getString(R.string.Comment);
                titles.add(interactTitle);
                titles.add(commentTitle);
                // The pager uses the activity's fragment manager, so activity must be set before
                // this row binds.
                MyPagerAdapter adapter = new MyPagerAdapter(activity.getSupportFragmentManager(), fragmentList, titles);
                CustomViewPager mViewPager = helper.getView(R.id.vp_b);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
                // Pager height is screen height minus status bar minus 60dp: a 2000px screen, a
                // 60px bar and 60dp at density 3 give 1760px.
                int height = ScreenUtil.getScreenHeight2(mContext) - StatusBarUtil.getStatusBarHeight(mContext) - DensityUtil.dip2px(mContext, 60);
                params.height = height;
                mViewPager.setLayoutParams(params);
                SlidingTabLayout tablayout = helper.getView(R.id.tablayout);
                mViewPager.setAdapter(adapter);
                mViewPager.setPagingEnabled(true);
                // The tab strip takes its titles from the pager adapter, so titles must match the
                // fragment list in count and order.
                tablayout.setViewPager(mViewPager);
            }
            break;

            // Four tabs; the text and answer tabs get fixed placeholder text when the row has
            // none.
            case 23: {
                PracticeFragmentType2 data = (PracticeFragmentType2) item;
                List<BaseMvcFragment> fragmentList = new ArrayList<>();
                fragmentList.add(PracticeDetailVoiceFragment.newInstance(2, data.getPracticeId()));
                if (data.getPracticeId() != 0) {
                    fragmentList.add(PracticeDetailVoiceFragment.newInstance(3, data.getPracticeId()));
                } else {
                    fragmentList.add(PracticeDetailVoiceFragment.newInstance(1, data.getWpId()));
                }
                if (!TextUtils.isEmpty(data.getPostContent())) {
                    fragmentList.add(PopEditFragment2.newInstance(1, data.getPracticeId(), data.getPostContent()));
                } else {
                    fragmentList.add(PopEditFragment2.newInstance(1, data.getPracticeId(), "该题暂时没有原文"));
                }
                if (!TextUtils.isEmpty(data.getAnswer())) {
                    fragmentList.add(PopEditFragment2.newInstance(2, data.getPracticeId(), data.getAnswer()));
                } else {
                    fragmentList.add(PopEditFragment2.newInstance(2, data.getPracticeId(), activity.getResources().getString(R.string.no_answers)));
                }
                List<String> titles = new ArrayList<>();
                titles.add(activity.getResources().getString(R.string.Interact));
                titles.add(activity.getResources().getString(R.string.Comment));
                titles.add(activity.getResources().getString(R.string.Text));
                titles.add(activity.getResources().getString(R.string.Answer));
                MyPagerAdapter adapter = new MyPagerAdapter(activity.getSupportFragmentManager(), fragmentList, titles);
                CustomViewPager mViewPager = helper.getView(R.id.vp_b);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
                int height = ScreenUtil.getScreenHeight2(mContext) - StatusBarUtil.getStatusBarHeight(mContext) - DensityUtil.dip2px(mContext, 60);
                params.height = height;
                mViewPager.setLayoutParams(params);
                SlidingTabLayout tablayout = helper.getView(R.id.tablayout);
                mViewPager.setAdapter(adapter);
                // Keeps up to four pages on each side alive, so all four tabs stay loaded while
                // the user swipes.
                mViewPager.setOffscreenPageLimit(4);
                mViewPager.setPagingEnabled(true);
                tablayout.setViewPager(mViewPager);
            }
            break;
            // Four tabs: two comment fragments with modes 0 and 1 around the text and answer tabs.
            // Their last argument is 0 when HttpUrl.userType is 1 and 1 otherwise.
            case 24: {
                PracticeFragmentType3 data = (PracticeFragmentType3) item;
                List<BaseMvcFragment> fragmentList = new ArrayList<>();
                fragmentList.add(PopCommentFragment.newInstance(0, data.getPracticeId(), HttpUrl.userType == 1 ? 0 : 1));
                if (!TextUtils.isEmpty(data.getPostContent())) {
                    fragmentList.add(PopEditFragment2.newInstance(1, data.getPracticeId(), data.getPostContent()));
                } else {
                    fragmentList.add(PopEditFragment2.newInstance(1, data.getPracticeId(), "该题暂时没有原文"));
                }
                if (!TextUtils.isEmpty(data.getAnswer())) {
                    fragmentList.add(PopEditFragment2.newInstance(2, data.getPracticeId(), data.getAnswer()));
                } else {
                    fragmentList.add(PopEditFragment2.newInstance(2, data.getPracticeId(), activity.getResources().getString(R.string.no_answers)));
                }
                fragmentList.add(PopCommentFragment.newInstance(1, data.getPracticeId(), HttpUrl.userType == 1 ? 0 : 1));
                List<String> titles = new ArrayList<>();
                titles.add(activity.getResources().getString(R.string.Interact));
                titles.add(activity.getResources().getString(R.string.Text));
                titles.add(activity.getResources().getString(R.string.Answer));
                titles.add(activity.getResources().getString(R.string.Record));
                MyPagerAdapter adapter = new MyPagerAdapter(activity.getSupportFragmentManager(), fragmentList, titles);
                CustomViewPager mViewPager = helper.getView(R.id.vp_b);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
                int height = ScreenUtil.getScreenHeight2(mContext) - StatusBarUtil.getStatusBarHeight(mContext) - DensityUtil.dip2px(mContext, 60);
                params.height = height;
                mViewPager.setLayoutParams(params);
                SlidingTabLayout tablayout = helper.getView(R.id.tablayout);
                mViewPager.setAdapter(adapter);
                mViewPager.setOffscreenPageLimit(4);
                mViewPager.setPagingEnabled(true);
                tablayout.setViewPager(mViewPager);
            }
            break;
            // A single tab whose fragment mode depends on practiceId as in type 22.
            case 25: {
                PracticeFragmentType4 data = (PracticeFragmentType4) item;
                List<BaseMvcFragment> fragmentList = new ArrayList<>();
                if (data.getPracticeId() != 0) {
                    fragmentList.add(PracticeDetailVoiceFragment.newInstance(3, data.getPracticeId()));
                } else {
                    fragmentList.add(PracticeDetailVoiceFragment.newInstance(1, data.getWpId()));
                }
                List<String> titles = new ArrayList<>();
                titles.add(activity.getResources().getString(R.string.Comment));
                MyPagerAdapter adapter = new MyPagerAdapter(activity.getSupportFragmentManager(), fragmentList, titles);
                CustomViewPager mViewPager = helper.getView(R.id.vp_b);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
                int height = ScreenUtil.getScreenHeight2(mContext) - StatusBarUtil.getStatusBarHeight(mContext) - DensityUtil.dip2px(mContext, 60);
                params.height = height;
                mViewPager.setLayoutParams(params);
                SlidingTabLayout mTablayout = helper.getView(R.id.tablayout);
                mViewPager.setAdapter(adapter);
                mViewPager.setPagingEnabled(true);
                mTablayout.setViewPager(mViewPager);
            }
            break;
            // Three tabs; the third fragment's last argument is chosen from the type of the first
            // row in the list.
            case 26: {
                PracticeFragmentType5 data = (PracticeFragmentType5) item;
                List<BaseMvcFragment> fragmentList = new ArrayList<>();
                fragmentList.add(PopCommentFragment.newInstance(0, data.getPracticeId(), HttpUrl.userType == 1 ? 0 : 1));
                if (!TextUtils.isEmpty(data.getAnswer())) {
                    fragmentList.add(PopEditFragment2.newInstance(2, data.getPracticeId(), data.getAnswer()));
                } else {
                    fragmentList.add(PopEditFragment2.newInstance(2, data.getPracticeId(), activity.getResources().getString(R.string.no_answers)));
                }
                // When the list's first item is type 13 the argument is fixed at 1, whatever the
                // user type.
                if (getItem(0).getItemType() == 13) {
                    fragmentList.add(PopCommentFragment.newInstance(1, data.getPracticeId(), 1));
                } else {
                    fragmentList.add(PopCommentFragment.newInstance(1, data.getPracticeId(), HttpUrl.userType == 1 ? 0 : 1));
                }
                List<String> titles = new ArrayList<>();
                titles.add(activity.getResources().getString(R.string.Interact));
                titles.add(activity.getResources().getString(R.string.Answer));
                titles.add(activity.getResources().getString(R.string.Record));
                MyPagerAdapter adapter = new MyPagerAdapter(activity.getSupportFragmentManager(), fragmentList, titles);
                CustomViewPager mViewPager = helper.getView(R.id.vp_b);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
                int height = ScreenUtil.getScreenHeight2(mContext) - StatusBarUtil.getStatusBarHeight(mContext) - DensityUtil.dip2px(mContext, 60);
                params.height = height;
                mViewPager.setLayoutParams(params);
                SlidingTabLayout mTablayout = helper.getView(R.id.tablayout);
                mViewPager.setAdapter(adapter);
                mViewPager.setOffscreenPageLimit(4);
                mViewPager.setPagingEnabled(true);
                mTablayout.setViewPager(mViewPager);
            }
            break;
            // A single comment tab.
            case 27: {
                PracticeFragmentType6 data = (PracticeFragmentType6) item;
                List<BaseMvcFragment> fragmentList = new ArrayList<>();
                fragmentList.add(PopCommentFragment.newInstance(0, data.getPracticeId(), HttpUrl.userType == 1 ? 0 : 1));
                List<String> titles = new ArrayList<>();
                titles.add(activity.getResources().getString(R.string.Interact));
                MyPagerAdapter adapter = new MyPagerAdapter(activity.getSupportFragmentManager(), fragmentList, titles);
                CustomViewPager mViewPager = helper.getView(R.id.vp_b);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
                int height = ScreenUtil.getScreenHeight2(mContext) - StatusBarUtil.getStatusBarHeight(mContext) - DensityUtil.dip2px(mContext, 60);
                params.height = height;
                mViewPager.setLayoutParams(params);
                SlidingTabLayout mTablayout = helper.getView(R.id.tablayout);
                mViewPager.setAdapter(adapter);
                mViewPager.setOffscreenPageLimit(4);
                mViewPager.setPagingEnabled(true);
                mTablayout.setViewPager(mViewPager);
            }
            break;

            default:
                break;
        }
    }

    /**
     * Adds the word-count watcher to a bound input, removing the one an earlier bind of the same
     * view added, so rebinding does not pile up watchers.
     */
    private static void setInputWatcher(EditText editView, TextWatcher watcher) {
        // The watcher is stored as a view tag under the R.id.mInput key, so only a watcher added
        // by this method is found and removed.
        if (editView.getTag(R.id.mInput) instanceof TextWatcher) {
            editView.removeTextChangedListener((TextWatcher) editView.getTag(R.id.mInput));
        }
        editView.addTextChangedListener(watcher);
        // setTag with a key requires a resource id as the key, which is why a view id is used
        // here.
        editView.setTag(R.id.mInput, watcher);
    }

    /**
     * A new player is built only when none exists or isSimplePath is false for this row's audio
     * path; otherwise the existing player is toggled between play and pause.
     */
    private void playHearFibAudio(BasePracticeData data, View v) {
        if (audioPlayerHelper == null || !audioPlayerHelper.isSimplePath(data.getData().getDatas().get(0).getAudioPath())) {
            startAudio(data.getData().getDatas().get(0).getAudioPath(), progressSeekBar, v);
        }
        audioPlayerHelper.playOrPause();
        // StopPlayingEvent(1) is posted after every question-audio toggle; the recording play
        // methods post 2 instead.
        EventBus.getDefault().post(new StopPlayingEvent(1));
    }

    /**
     * Speed cycles 0.8, 1.0, 1.2, 1.5, 2.0 and back to 0.8, chosen from the label's current text:
     * "x1.2" becomes "x1.5".
     */
    private void toggleHearFibSpeed(@NonNull @NotNull View v) {
        if (audioPlayerHelper == null) {
            return;
        }
        // Reads the speedView field, which belongs to the latest bound row, not necessarily the
        // one tapped.
        String currentSpeed = speedView.getText().toString();
        switch (currentSpeed) {
            case "x0.8": {
                playbackSpeed = 1.0f;
                speedView.setText("x1.0");
            }
            break;
            case "x1.0": {
                playbackSpeed = 1.2f;
                speedView.setText("x1.2");
            }
            break;
            case "x1.2": {
                playbackSpeed = 1.5f;
                speedView.setText("x1.5");
            }
            break;
            case "x1.5": {
                playbackSpeed = 2.0f;
                speedView.setText("x2.0");
            }
            break;
            case "x2.0": {
                playbackSpeed = 0.8f;
                speedView.setText("x0.8");
            }
            break;
        }
        // A label matching none of the five cases leaves playbackSpeed unchanged, and that value
        // is reapplied.
        audioPlayerHelper.changePlayerSpeed(playbackSpeed);
    }

    /**
     * Same play-or-toggle flow as playHearFibAudio, for the single-choice listening row.
     */
    private void playHearHcsAudio(BasePracticeData data, View v) {
        if (audioPlayerHelper == null || !audioPlayerHelper.isSimplePath(data.getData().getDatas().get(0).getAudioPath())) {
            startAudio(data.getData().getDatas().get(0).getAudioPath(), progressSeekBar, v);
        }
        audioPlayerHelper.playOrPause();
        EventBus.getDefault().post(new StopPlayingEvent(1));
    }

    /**
     * Same speed cycle as toggleHearFibSpeed; returns early while no player exists, so taps before
     * the first play change nothing.
     */
    private void toggleHearHcsSpeed(@NonNull @NotNull View v) {
        if (audioPlayerHelper == null) {
            return;
        }
        String currentSpeed = speedView.getText().toString();
        switch (currentSpeed) {
            case "x0.8": {
                playbackSpeed = 1.0f;
                speedView.setText("x1.0");
            }
            break;
            case "x1.0": {
                playbackSpeed = 1.2f;
                speedView.setText("x1.2");
            }
            break;
            case "x1.2": {
                playbackSpeed = 1.5f;
                speedView.setText("x1.5");
            }
            break;
            case "x1.5": {
                playbackSpeed = 2.0f;
                speedView.setText("x2.0");
            }
            break;
            case "x2.0": {
                playbackSpeed = 0.8f;
                speedView.setText("x0.8");
            }
            break;
        }
        audioPlayerHelper.changePlayerSpeed(playbackSpeed);
    }

    /**
     * Play-or-toggle for the highlight row's question audio, driving progressSeekBar through
     * startAudio.
     */
    private void playHearHiwAudio(BasePracticeData data, View v) {
        if (audioPlayerHelper == null || !audioPlayerHelper.isSimplePath(data.getData().getDatas().get(0).getAudioPath())) {
            startAudio(data.getData().getDatas().get(0).getAudioPath(), progressSeekBar, v);
        }
        audioPlayerHelper.playOrPause();
        EventBus.getDefault().post(new StopPlayingEvent(1));
    }

    /**
     * Same five-step speed cycle, applied to the shared player.
     */
    private void toggleHearHiwSpeed(@NonNull @NotNull View v) {
        if (audioPlayerHelper == null) {
            return;
        }
        String currentSpeed = speedView.getText().toString();
        switch (currentSpeed) {
            case "x0.8": {
                playbackSpeed = 1.0f;
                speedView.setText("x1.0");
            }
            break;
            case "x1.0": {
                playbackSpeed = 1.2f;
                speedView.setText("x1.2");
            }
            break;
            case "x1.2": {
                playbackSpeed = 1.5f;
                speedView.setText("x1.5");
            }
            break;
            case "x1.5": {
                playbackSpeed = 2.0f;
                speedView.setText("x2.0");
            }
            break;
            case "x2.0": {
                playbackSpeed = 0.8f;
                speedView.setText("x0.8");
            }
            break;
        }
        audioPlayerHelper.changePlayerSpeed(playbackSpeed);
    }

    /**
     * Play-or-toggle for the type 7 row's question audio.
     */
    private void playHearMcmAudio(BasePracticeData data, View v) {
        if (audioPlayerHelper == null || !audioPlayerHelper.isSimplePath(data.getData().getDatas().get(0).getAudioPath())) {
            startAudio(data.getData().getDatas().get(0).getAudioPath(), progressSeekBar, v);
        }
        audioPlayerHelper.playOrPause();
        EventBus.getDefault().post(new StopPlayingEvent(1));
    }

    /**
     * Same speed cycle; the label text is both the display and the only record of the current
     * step.
     */
    private void toggleHearMcmSpeed(@NonNull @NotNull View v) {
        if (audioPlayerHelper == null) {
            return;
        }
        String currentSpeed = speedView.getText().toString();
        switch (currentSpeed) {
            case "x0.8": {
                playbackSpeed = 1.0f;
                speedView.setText("x1.0");
            }
            break;
            case "x1.0": {
                playbackSpeed = 1.2f;
                speedView.setText("x1.2");
            }
            break;
            case "x1.2": {
                playbackSpeed = 1.5f;
                speedView.setText("x1.5");
            }
            break;
            case "x1.5": {
                playbackSpeed = 2.0f;
                speedView.setText("x2.0");
            }
            break;
            case "x2.0": {
                playbackSpeed = 0.8f;
                speedView.setText("x0.8");
            }
            break;
        }
        audioPlayerHelper.changePlayerSpeed(playbackSpeed);
    }

    /**
     * Play-or-toggle for the type 10 and 11 rows.
     */
    private void playHearMcmAudioAlt(BasePracticeData data, View v) {
        if (audioPlayerHelper == null || !audioPlayerHelper.isSimplePath(data.getData().getDatas().get(0).getAudioPath())) {
            startAudio(data.getData().getDatas().get(0).getAudioPath(), progressSeekBar, v);
        }
        audioPlayerHelper.playOrPause();
        EventBus.getDefault().post(new StopPlayingEvent(1));
    }

    /**
     * Same speed cycle for the type 10 and 11 rows.
     */
    private void toggleHearMcmSpeedAlt(@NonNull @NotNull View v) {
        if (audioPlayerHelper == null) {
            return;
        }
        String currentSpeed = speedView.getText().toString();
        switch (currentSpeed) {
            case "x0.8": {
                playbackSpeed = 1.0f;
                speedView.setText("x1.0");
            }
            break;
            case "x1.0": {
                playbackSpeed = 1.2f;
                speedView.setText("x1.2");
            }
            break;
            case "x1.2": {
                playbackSpeed = 1.5f;
                speedView.setText("x1.5");
            }
            break;
            case "x1.5": {
                playbackSpeed = 2.0f;
                speedView.setText("x2.0");
            }
            break;
            case "x2.0": {
                playbackSpeed = 0.8f;
                speedView.setText("x0.8");
            }
            break;
        }
        audioPlayerHelper.changePlayerSpeed(playbackSpeed);
    }

    /**
     * Play-or-toggle for the type 6 row.
     */
    private void playHearSstAudio(BasePracticeData data, View v) {
        if (audioPlayerHelper == null || !audioPlayerHelper.isSimplePath(data.getData().getDatas().get(0).getAudioPath())) {
            startAudio(data.getData().getDatas().get(0).getAudioPath(), progressSeekBar, v);
        }
        audioPlayerHelper.playOrPause();
        EventBus.getDefault().post(new StopPlayingEvent(1));
    }

    /**
     * Same speed cycle for the type 6 row.
     */
    private void toggleHearSstSpeed(@NonNull @NotNull View v) {
        if (audioPlayerHelper == null) {
            return;
        }
        String currentSpeed = speedView.getText().toString();
        switch (currentSpeed) {
            case "x0.8": {
                playbackSpeed = 1.0f;
                speedView.setText("x1.0");
            }
            break;
            case "x1.0": {
                playbackSpeed = 1.2f;
                speedView.setText("x1.2");
            }
            break;
            case "x1.2": {
                playbackSpeed = 1.5f;
                speedView.setText("x1.5");
            }
            break;
            case "x1.5": {
                playbackSpeed = 2.0f;
                speedView.setText("x2.0");
            }
            break;
            case "x2.0": {
                playbackSpeed = 0.8f;
                speedView.setText("x0.8");
            }
            break;
        }
        audioPlayerHelper.changePlayerSpeed(playbackSpeed);
    }

    /**
     * Play-or-toggle for the dictation row.
     */
    private void playHearWfdAudio(BasePracticeData data, View v) {
        if (audioPlayerHelper == null || !audioPlayerHelper.isSimplePath(data.getData().getDatas().get(0).getAudioPath())) {
            startAudio(data.getData().getDatas().get(0).getAudioPath(), progressSeekBar, v);
        }
        audioPlayerHelper.playOrPause();
        EventBus.getDefault().post(new StopPlayingEvent(1));
    }

    /**
     * Same speed cycle for the dictation row.
     */
    private void toggleHearWfdSpeed(@NonNull @NotNull View v) {
        if (audioPlayerHelper == null) {
            return;
        }
        String currentSpeed = speedView.getText().toString();
        switch (currentSpeed) {
            case "x0.8": {
                playbackSpeed = 1.0f;
                speedView.setText("x1.0");
            }
            break;
            case "x1.0": {
                playbackSpeed = 1.2f;
                speedView.setText("x1.2");
            }
            break;
            case "x1.2": {
                playbackSpeed = 1.5f;
                speedView.setText("x1.5");
            }
            break;
            case "x1.5": {
                playbackSpeed = 2.0f;
                speedView.setText("x2.0");
            }
            break;
            case "x2.0": {
                playbackSpeed = 0.8f;
                speedView.setText("x0.8");
            }
            break;
        }
        audioPlayerHelper.changePlayerSpeed(playbackSpeed);
    }

    /**
     * Opens the row's picture using one URL for both thumbnail and full image.
     */
    private void showRlImage(BasePracticeData data, View v) {
        ImageInfo info = new ImageInfo();
        info.setBigImageUrl(data.getData().getDatas().get(0).getImagePath());
        info.setThumbnailUrl(data.getData().getDatas().get(0).getImagePath());
        ShowPicturesDialog.showPictures(mContext, info);
    }

    /**
     * Play-or-toggle for the type 2 row; its speed label is hidden, so its toggle below is reached
     * only if the label is shown.
     */
    private void playSpeakRlAudio(BasePracticeData data, View v) {
        if (audioPlayerHelper == null || !audioPlayerHelper.isSimplePath(data.getData().getDatas().get(0).getAudioPath())) {
            startAudio(data.getData().getDatas().get(0).getAudioPath(), progressSeekBar, v);
        }
        audioPlayerHelper.playOrPause();
        EventBus.getDefault().post(new StopPlayingEvent(1));
    }

    /**
     * Same speed cycle for the type 2 row.
     */
    private void toggleSpeakRlSpeed(@NonNull @NotNull View v) {
        if (audioPlayerHelper == null) {
            return;
        }
        String currentSpeed = speedView.getText().toString();
        switch (currentSpeed) {
            case "x0.8": {
                playbackSpeed = 1.0f;
                speedView.setText("x1.0");
            }
            break;
            case "x1.0": {
                playbackSpeed = 1.2f;
                speedView.setText("x1.2");
            }
            break;
            case "x1.2": {
                playbackSpeed = 1.5f;
                speedView.setText("x1.5");
            }
            break;
            case "x1.5": {
                playbackSpeed = 2.0f;
                speedView.setText("x2.0");
            }
            break;
            case "x2.0": {
                playbackSpeed = 0.8f;
                speedView.setText("x0.8");
            }
            break;
        }
        audioPlayerHelper.changePlayerSpeed(playbackSpeed);
    }

    /**
     * Toggles the existing player when isSimplePath is true for the recording path; otherwise
     * builds one only if the file exists. A missing file does nothing. The name is the user id and
     * itemId joined: user 7, item 42 give 742.mp3.
     */
    private void playRlAudioFile(View v) {
        if (audioPlayerHelper != null && audioPlayerHelper.isSimplePath(Constants.getAudioDir() + "/" + HttpUrl.userId + itemId + ".mp3")) {
            audioPlayerHelper.playOrPause();
            EventBus.getDefault().post(new StopPlayingEvent(2));
        } else {
            File file = new File(Constants.getAudioDir() + "/" + HttpUrl.userId + itemId + ".mp3");
            if (file.exists()) {
                startAudio(Constants.getAudioDir() + "/" + HttpUrl.userId + itemId + ".mp3", null, v);
                audioPlayerHelper.playOrPause();
                EventBus.getDefault().post(new StopPlayingEvent(2));
            }
        }
    }

    /**
     * Hides the cover over the type 5 answer panel.
     */
    private static void hideAnswerPanelAlt(@NonNull @NotNull BaseViewHolder helper, View v) {
        helper.getView(R.id.mDismiss).setVisibility(View.GONE);
    }

    /**
     * Puts the cover back over the type 5 answer panel.
     */
    private static void showAnswerPanelAlt(@NonNull @NotNull BaseViewHolder helper, View v) {
        helper.getView(R.id.mDismiss).setVisibility(View.VISIBLE);
    }

    /**
     * Opens the type 5 picture full screen with one URL for both sizes.
     */
    private void showRsImage(BasePracticeData data, View v) {
        ImageInfo info = new ImageInfo();
        info.setBigImageUrl(data.getData().getDatas().get(0).getImagePath());
        info.setThumbnailUrl(data.getData().getDatas().get(0).getImagePath());
        ShowPicturesDialog.showPictures(mContext, info);
    }

    /**
     * Play-or-toggle for the type 5 question audio.
     */
    private void playSpeakRsAudio(BasePracticeData data, View v) {
        if (audioPlayerHelper == null || !audioPlayerHelper.isSimplePath(data.getData().getDatas().get(0).getAudioPath())) {
            startAudio(data.getData().getDatas().get(0).getAudioPath(), progressSeekBar, v);
        }
        audioPlayerHelper.playOrPause();
        EventBus.getDefault().post(new StopPlayingEvent(1));
    }

    /**
     * Same speed cycle for the type 5 row.
     */
    private void toggleSpeakRsSpeed(@NonNull @NotNull View v) {
        if (audioPlayerHelper == null) {
            return;
        }
        String currentSpeed = speedView.getText().toString();
        switch (currentSpeed) {
            case "x0.8": {
                playbackSpeed = 1.0f;
                speedView.setText("x1.0");
            }
            break;
            case "x1.0": {
                playbackSpeed = 1.2f;
                speedView.setText("x1.2");
            }
            break;
            case "x1.2": {
                playbackSpeed = 1.5f;
                speedView.setText("x1.5");
            }
            break;
            case "x1.5": {
                playbackSpeed = 2.0f;
                speedView.setText("x2.0");
            }
            break;
            case "x2.0": {
                playbackSpeed = 0.8f;
                speedView.setText("x0.8");
            }
            break;
        }
        audioPlayerHelper.changePlayerSpeed(playbackSpeed);
    }

    /**
     * Recording lookup as in playRlAudioFile, but in the app's files directory.
     */
    private void playRsAudioFile(View v) {
        if (audioPlayerHelper != null && audioPlayerHelper.isSimplePath(mContext.getFilesDir() + "/" + HttpUrl.userId + itemId + ".mp3")) {
            audioPlayerHelper.playOrPause();
            EventBus.getDefault().post(new StopPlayingEvent(2));
        } else {
            File file = new File(mContext.getFilesDir() + "/" + HttpUrl.userId + itemId + ".mp3");
            if (file.exists()) {
                startAudio(mContext.getFilesDir() + "/" + HttpUrl.userId + itemId + ".mp3", null, v);
                audioPlayerHelper.playOrPause();
                EventBus.getDefault().post(new StopPlayingEvent(2));
            }
        }
    }

    /**
     * Builds a player without a seek bar for the dictionary audio unless isSimplePath is true for
     * it, then toggles it.
     */
    private void playDictAudio(BasePracticeData data, View v) {
        if (audioPlayerHelper == null || !audioPlayerHelper.isSimplePath(data.getData().getDatas().get(0).getDictAudio())) {
            startAudio(data.getData().getDatas().get(0).getDictAudio(), null, v);
        }
        audioPlayerHelper.playOrPause();
        EventBus.getDefault().post(new StopPlayingEvent(1));
    }

    /**
     * Hides the cover over the type 3 answer panel.
     */
    private static void hideAnswerPanel(@NonNull @NotNull BaseViewHolder helper, View v) {
        helper.getView(R.id.mDismiss).setVisibility(View.GONE);
    }

    /**
     * Puts the cover back over the type 3 answer panel.
     */
    private static void showAnswerPanel(@NonNull @NotNull BaseViewHolder helper, View v) {
        helper.getView(R.id.mDismiss).setVisibility(View.VISIBLE);
    }

    /**
     * Opens the type 3 picture full screen.
     */
    private void showAsqImage(BasePracticeData data, View v) {
        ImageInfo info = new ImageInfo();
        info.setBigImageUrl(data.getData().getDatas().get(0).getImagePath());
        info.setThumbnailUrl(data.getData().getDatas().get(0).getImagePath());
        ShowPicturesDialog.showPictures(mContext, info);
    }

    /**
     * Play-or-toggle for the type 3 question audio.
     */
    private void playSpeakAsqAudio(BasePracticeData data, View v) {
        if (audioPlayerHelper == null || !audioPlayerHelper.isSimplePath(data.getData().getDatas().get(0).getAudioPath())) {
            startAudio(data.getData().getDatas().get(0).getAudioPath(), progressSeekBar, v);
        }
        audioPlayerHelper.playOrPause();
        EventBus.getDefault().post(new StopPlayingEvent(1));
    }

    /**
     * Same speed cycle for the type 3 row.
     */
    private void toggleSpeakAsqSpeed(@NonNull @NotNull View v) {
        if (audioPlayerHelper == null) {
            return;
        }
        String currentSpeed = speedView.getText().toString();
        switch (currentSpeed) {
            case "x0.8": {
                playbackSpeed = 1.0f;
                speedView.setText("x1.0");
            }
            break;
            case "x1.0": {
                playbackSpeed = 1.2f;
                speedView.setText("x1.2");
            }
            break;
            case "x1.2": {
                playbackSpeed = 1.5f;
                speedView.setText("x1.5");
            }
            break;
            case "x1.5": {
                playbackSpeed = 2.0f;
                speedView.setText("x2.0");
            }
            break;
            case "x2.0": {
                playbackSpeed = 0.8f;
                speedView.setText("x0.8");
            }
            break;
        }
        audioPlayerHelper.changePlayerSpeed(playbackSpeed);
    }

    /**
     * Recording lookup in the files directory for the type 3 row, using the itemId of the latest
     * bind.
     */
    private void playAsqAudioFile(View v) {
        if (audioPlayerHelper != null && audioPlayerHelper.isSimplePath(mContext.getFilesDir() + "/" + HttpUrl.userId + itemId + ".mp3")) {
            audioPlayerHelper.playOrPause();
            EventBus.getDefault().post(new StopPlayingEvent(2));
        } else {
            File file = new File(mContext.getFilesDir() + "/" + HttpUrl.userId + itemId + ".mp3");
            if (file.exists()) {
                startAudio(mContext.getFilesDir() + "/" + HttpUrl.userId + itemId + ".mp3", null, v);
                audioPlayerHelper.playOrPause();
                EventBus.getDefault().post(new StopPlayingEvent(2));
            }
        }
    }

    /**
     * Opens the type 4 picture full screen.
     */
    private void showDiImage(BasePracticeData data, View v) {
        ImageInfo info = new ImageInfo();
        info.setBigImageUrl(data.getData().getDatas().get(0).getImagePath());
        info.setThumbnailUrl(data.getData().getDatas().get(0).getImagePath());
        ShowPicturesDialog.showPictures(mContext, info);
    }

    /**
     * Recording lookup in Constants.getAudioDir() for the type 4 row.
     */
    private void playDiAudioFile(View v) {
        if (audioPlayerHelper != null && audioPlayerHelper.isSimplePath(Constants.getAudioDir() + "/" + HttpUrl.userId + itemId + ".mp3")) {
            audioPlayerHelper.playOrPause();
            EventBus.getDefault().post(new StopPlayingEvent(2));
        } else {
            File file = new File(Constants.getAudioDir() + "/" + HttpUrl.userId + itemId + ".mp3");
            if (file.exists()) {
                startAudio(Constants.getAudioDir() + "/" + HttpUrl.userId + itemId + ".mp3", null, v);
                audioPlayerHelper.playOrPause();
                EventBus.getDefault().post(new StopPlayingEvent(2));
            }
        }
    }

    /**
     * Recording lookup in the files directory for the type 1 row.
     */
    private void playRaAudioFile(View v) {
        if (audioPlayerHelper != null && audioPlayerHelper.isSimplePath(mContext.getFilesDir() + "/" + HttpUrl.userId + itemId + ".mp3")) {
            audioPlayerHelper.playOrPause();
            EventBus.getDefault().post(new StopPlayingEvent(2));
        } else {
            File file = new File(mContext.getFilesDir() + "/" + HttpUrl.userId + itemId + ".mp3");
            if (file.exists()) {
                startAudio(mContext.getFilesDir() + "/" + HttpUrl.userId + itemId + ".mp3", null, v);
                audioPlayerHelper.playOrPause();
                EventBus.getDefault().post(new StopPlayingEvent(2));
            }
        }
    }

    /**
     * Folding hides the player and offers Expand; expanding shows it and offers Fold.
     */
    private void toggleVideoPanel(NiceVideoPlayer niceVideoPlayer, @NonNull @NotNull BaseViewHolder helper, View view) {
        if (niceVideoPlayer.getVisibility() == View.VISIBLE) {
            helper.setText(R.id.tv_packUp, mContext.getResources().getString(R.string.Expand));
            helper.setImageResource(R.id.iv_packUp, R.drawable.weike_hide0105_down);
            niceVideoPlayer.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_packUp, mContext.getResources().getString(R.string.Fold));
            helper.setImageResource(R.id.iv_packUp, R.drawable.weike_hide0105);
            niceVideoPlayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts one clickable span over each space-separated word; taps reach onWordClick. The text
     * must have been set with BufferType.SPANNABLE, since the buffer is cast to Spannable.
     * Example: "  ab cd" gives offset 2, one space at 2 in the trimmed text, and spans over 2 to 4
     * and 5 to 7.
     */
    private void setWordSpans(final TextView textView) {
        Spannable spannable = (Spannable) textView.getText();
        // Space positions come from the trimmed string and are shifted by the leading whitespace
        // it dropped, so they line up with the full buffer the spans go onto.
        String raw = textView.getText().toString();
        int offset = raw.indexOf(raw.trim());
        Integer[] spaceIndices = indexesOf(raw.trim(), ' ');
        int start = offset;
        int end;
        // Runs one step past the last space so the final word, ending at the buffer's end, also
        // gets a span.
        for (int i = 0; i <= spaceIndices.length; i++) {
            ClickableSpan clickSpan = createWordSpan(false);
            end = (i < spaceIndices.length ? spaceIndices[i] + offset : spannable.length());
            // Double spaces make start equal end, so no empty span is added: "a  b" gets spans
            // only over a and b.
            if (start != end) {
                spannable.setSpan(clickSpan, Math.max(0, start), Math.max(Math.max(0, start), end), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Skips the space itself so the next word starts after it.
            start = end + 1;
        }
        // Without LinkMovementMethod the ClickableSpans receive no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same word splitting as setWordSpans, but the spans report to onPhraseClick. Empty text adds
     * no span, because the only step has start equal to end at 0.
     */
    private void setTextWordSpans(final TextView textView) {
        Spannable spannable = (Spannable) textView.getText();
        String raw = textView.getText().toString();
        int offset = raw.indexOf(raw.trim());
        Integer[] spaceIndices = indexesOf(raw.trim(), ' ');
        int start = offset;
        int end;
        for (int i = 0; i <= spaceIndices.length; i++) {
            ClickableSpan clickSpan = createWordSpan(true);
            end = (i < spaceIndices.length ? spaceIndices[i] + offset : spannable.length());
            if (start != end) {
                spannable.setSpan(clickSpan, Math.max(0, start), Math.max(Math.max(0, start), end), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = end + 1;
        }

        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns every position of chr in text in order: "a b c" with a space gives 1 and 3; none
     * gives an empty array.
     */
    public static Integer[] indexesOf(String text, char chr) {
        int pos = text.indexOf(chr, 0);
        List<Integer> list = new ArrayList<>();
        while (pos != -1) {
            list.add(pos);
            pos = text.indexOf(chr, pos + 1);
        }
        return list.toArray(new Integer[0]);
    }

    /**
     * The span finds its word from the TextView selection, which LinkMovementMethod sets to the
     * touched span's range before calling onClick.
     */
    private ClickableSpan createWordSpan(boolean isTextWord) {
        return new ClickableSpan() {
            @Override
            public void onClick(final View mView) {
                TextView textview = (TextView) mView;
                // No selection means the word cannot be found, so the tap is ignored.
                if (textview.getSelectionStart() == -1 || textview.getSelectionEnd() == -1) {
                    return;
                }
                // Punctuation, brackets, quotes, underscore blanks, spaces and no-break spaces are
                // stripped: "(word)," becomes "word". A span covering only such characters is
                // dropped.
                String mWord = textview.getText().subSequence(textview.getSelectionStart(), textview.getSelectionEnd()).toString().replace(",", "").replace(".", "")
                        .replace("?", "").replace("!", "").replace(")", "").replace("(", "").replace(":", "").replace("\"", "")
                        .replace("_____________", "").replace("________", "").replace(" ", "").replace("__", "")
                        .replace("[", "").replace("]", "").replaceAll("\u00A0", "");
                if (!TextUtils.isEmpty(mWord) && otherListener != null) {
                    if (isTextWord) {
                        otherListener.onPhraseClick(mWord);
                    } else {
                        otherListener.onWordClick(mWord);
                    }
                }
            }

            @Override
            public void updateDrawState(final TextPaint ds) {
                // Keeps the words looking like plain text instead of underlined links.
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Seconds to a minutes-and-seconds label: 75 gives "1'15''", 60 gives "1'", 9 gives "9''" and
     * 0 gives an empty string.
     */
    private String formatDuration(int second) {
        int minute = second / 60;
        int m = second % 60;
        String time = "";
        if (minute > 0) {
            time += minute + "'";
        }
        if (m != 0) {
            time += m + "''";
        }
        return time;
    }

    /**
     * Stops and releases the player in audioPlayerHelper, if any, then builds a new player for the
     * given path in its place. The caller then calls playOrPause. The id of the tapped view picks
     * which views the callbacks update: iv_voicePlay drives the recording progress bar, and
     * iv_audio_play drives the seek bar and countdown.
     * Other views, such as mYb for dictionary audio, only reach audioStatusListener.
     */
    private void startAudio(String startAudioFilePath, SeekBar seekBar, final View view) {
        // Stops the old player before replacing it, so only one plays at a time.
        if (audioPlayerHelper != null) {
            audioPlayerHelper.stop();
        }
        // The seek bar passed in is attached to the player; recording and dictionary playback pass
        // null and get no seek bar.
        audioPlayerHelper = new AudioPlayerHelper(mContext)
                .attachSeekBar(seekBar)
                .setLooping(false)
                .setInterval(500)
                .setDebug(true)
                .setOnAudioPlayStateChangeListener(new OnAudioPlayStateChangeListener() {
                    @Override
                    public void onPreparing(@NotNull MediaPlayer mp) {
                        // Preparing is reported as a pause to the status listener.
                        if (audioStatusListener != null) {
                            audioStatusListener.onAudioPause();
                        }
                    }

                    @Override
                    public void onPrepared(@NotNull MediaPlayer mp, int duration) {
                        // Duration is treated as milliseconds: 95000 shows as "1'35''" next to the
                        // recording button.
                        if (view.getId() == R.id.iv_voicePlay) {
                            if (durationView != null) {
                                durationView.setText(formatDuration(duration / 1000));
                            }
                            if (voiceProgressBar != null) {
                                // Both bars use a max of 100 because progress is written below as
                                // a percentage.
                                voiceProgressBar.setMax(100);
                            }
                        } else if (view.getId() == R.id.iv_audio_play) {
                            if (progressSeekBar != null) {
                                progressSeekBar.setMax(100);
                            }
                            if (startTimeView != null) {
                                // Before playback starts the countdown shows the full length,
                                // 95000 as "01:35".
                                startTimeView.setText(formatTime(duration));
                            }
                        }
                    }

                    @Override
                    public void onPlaying(@NotNull MediaPlayer mp) {
                        if (audioStatusListener != null) {
                            audioStatusListener.onAudioPlay();
                        }
                        if (view.getId() == R.id.iv_voicePlay) {
                            if (voicePlayButton != null) {
                                voicePlayButton.setImageResource(R.drawable.icon_pause191015);
                            }
                        } else if (view.getId() == R.id.iv_audio_play) {
                            if (audioPlayButton != null) {
                                audioPlayButton.setImageResource(R.drawable.stop2_0501);
                            }
                        }
                    }

                    @Override
                    public void onProgress(@NotNull MediaPlayer mp, @Nullable @org.jetbrains.annotations.Nullable SeekBar seekBar, boolean isVisibleToUser, int progress, int max) {
                        if (view.getId() == R.id.iv_voicePlay) {
                            if (voiceProgressBar != null) {
                                // Progress becomes a percentage of max: 30000 of 120000 gives 25.
                                voiceProgressBar.setCurrentProgress((int) (((float) progress / (float) max) * 100));
                            }
                        } else if (view.getId() == R.id.iv_audio_play) {
                            if (progressSeekBar != null) {
                                progressSeekBar.setProgress((int) (((float) progress / (float) max) * 100));
                            }
                            if (startTimeView != null) {
                                // The timer counts down the time left: 120000 max and 30000 played
                                // show "01:30".
                                startTimeView.setText(formatTime(max - progress));
                            }
                        }
                    }

                    @Override
                    public void onPlayPaused(@NotNull MediaPlayer mp) {
                        if (view.getId() == R.id.iv_voicePlay) {
                            if (voicePlayButton != null) {
                                voicePlayButton.setImageResource(R.drawable.icon_play191015);
                            }
                        } else if (view.getId() == R.id.iv_audio_play) {
                            if (audioPlayButton != null) {
                                audioPlayButton.setImageResource(R.drawable.play2_0501);
                            }
                        }
                        // Pause, stop, completion and error all report onAudioComplete, so the
                        // listener cannot tell them apart.
                        if (audioStatusListener != null) {
                            audioStatusListener.onAudioComplete();
                        }
                    }

                    @Override
                    public void onPlayStop(@NotNull MediaPlayer mp) {
                        if (view.getId() == R.id.iv_voicePlay) {
                            if (voicePlayButton != null) {
                                voicePlayButton.setImageResource(R.drawable.icon_play191015);
                            }
                        } else if (view.getId() == R.id.iv_audio_play) {
                            if (audioPlayButton != null) {
                                audioPlayButton.setImageResource(R.drawable.play2_0501);
                            }
                        }
                        if (audioStatusListener != null) {
                            audioStatusListener.onAudioComplete();
                        }
                    }

                    @Override
                    public void onPlayComplete(@NotNull MediaPlayer mp) {
                        if (view.getId() == R.id.iv_voicePlay) {
                            if (voicePlayButton != null) {
                                voicePlayButton.setImageResource(R.drawable.icon_play191015);
                            }
                            // On completion the bar and timer return to the start so the next tap
                            // plays from a clean state.
                            if (voiceProgressBar != null) {
                                voiceProgressBar.setCurrentProgress(0);
                            }
                        } else if (view.getId() == R.id.iv_audio_play) {
                            if (audioPlayButton != null) {
                                audioPlayButton.setImageResource(R.drawable.play2_0501);
                            }
                            if (progressSeekBar != null) {
                                progressSeekBar.setProgress(0);
                            }
                            if (startTimeView != null) {
                                startTimeView.setText(formatTime(mp.getDuration()));
                            }
                        }
                        if (audioStatusListener != null) {
                            audioStatusListener.onAudioComplete();
                        }
                    }

                    @Override
                    public void onPlayError(String message) {
                        // On error the buttons show play and the bars reset, but the countdown
                        // text keeps its last value.
                        if (view.getId() == R.id.iv_voicePlay) {
                            if (voicePlayButton != null) {
                                voicePlayButton.setImageResource(R.drawable.icon_play191015);
                            }
                            if (voiceProgressBar != null) {
                                voiceProgressBar.setCurrentProgress(0);
                            }
                        } else if (view.getId() == R.id.iv_audio_play) {
                            if (audioPlayButton != null) {
                                audioPlayButton.setImageResource(R.drawable.play2_0501);
                            }
                            if (progressSeekBar != null) {
                                progressSeekBar.setProgress(0);
                            }
                        }
                        if (audioStatusListener != null) {
                            audioStatusListener.onAudioComplete();
                        }
                    }
                })
                .setDataSource(startAudioFilePath);
    }

    /**
     * Milliseconds to mm:ss: 125000 gives "02:05", and values of -1000 or less give "00:00".
     */
    public String formatTime(int time) {
        if (time / 1000 < 0) {
            return String.format("%02d:%02d", 0, 0);
        } else {
            int second = time / 1000;
            int hours = second / 3600;
            int minute = second / 60;
            second = second % 60;
            minute %= 60;
            return String.format("%02d:%02d", minute, second);
        }

    }

    /**
     * Normalizes passage text before word spans are built. Full-width punctuation becomes ASCII,
     * curly single quotes and &nbsp; are dropped, and English runs that touch non-ASCII text get
     * padded with spaces. That way the space-based word splitting sees them as separate words.
     * Example: "中ab文" becomes "中 ab 文".
     */
    private String normalizePassageText(String origin) {
        String result = origin;
        result = result.replace("：", ":");
        // The full stop also gains a trailing space so the word after it is split as a separate
        // word.
        result = result.replace("。", ". ");
        result = result.replace("，", ",");
        result = result.replace("（", "(");
        result = result.replace("）", ")");
        result = result.replace("！", "!");
        result = result.replace("？", "?");
        // Book title marks become character references that Html.fromHtml later shows as angle
        // brackets without reading them as tags.
        result = result.replace("《", "&#60;");
        result = result.replace("》", "&#62;");
        result = result.replace("“", "\"");
        result = result.replace("”", "\"");
        // Curly single quotes are removed, not turned into apostrophes: ‘word’ becomes word.
        result = result.replace("‘", "");
        result = result.replace("’", "");
        result = result.replace("&nbsp;", "");
        result = result.replace("&rdquo;", "\"");
        result = result.replace("&ldquo;", "\"");
        result = result.replace("&hellip;", "…");

        // Each recorded English run and its start position go into two lists kept at equal length.
        List<String> kindStrs = new ArrayList<>();
        List<Integer> kindStarts = new ArrayList<>();
        char[] chars = result.toCharArray();
        //-1 初始状态，0 遇到非英文字符，1 在英文区域
        int kind = -1;
        // before holds where the current English run began; after holds where the last recorded
        // run ended.
        int before = 0;
        int after = 0;
        for (int i = 0; i < chars.length; i++) {
            // Only a to z and A to Z count as English; digits, spaces and other ASCII leave the
            // state unchanged, so "中ab cd文" records "ab cd" as one run.
            if ((chars[i] >= 'a' && chars[i] <= 'z') || (chars[i] >= 'A' && chars[i] <= 'Z')) {
                //是英文
                if (kind == 0) {
                    //如果上一个是不是英文
                    //记下前面的位置
                    before = i;
                    kind = 1;
                }
            } else if (chars[i] > 127) {
                if (kind == -1) {
                    kind = 0;
                }
                // A non-ASCII character inside a run closes it. Kind goes back to -1, so the
                // closing character does not open the next run; another non-ASCII character must
                // come first.
                if (kind == 1) {
                    kindStrs.add(result.substring(before, i));
                    kindStarts.add(before);
                    after = i;
                    kind = -1;
                }
            }
            // On the last character, an unclosed run is ended at each non-letter found after its
            // start; a run of only letters up to the end is not recorded.
            if (i == chars.length - 1) {
                //是最后一位
                if (before > after) {
                    // Every non-letter after the run's start adds an entry with the same start,
                    // each longer than the last; the padding loop keeps only the first.
                    for (int j = before; j < chars.length; j++) {
                        if ((chars[j] >= 'a' && chars[j] <= 'z') || (chars[j] >= 'A' && chars[j] <= 'Z')) {
                            continue;
                        }
                        kindStrs.add(result.substring(before, j));
                        kindStarts.add(before);
                        after = j;
                    }
                }
            }
        }

        // Only each recorded run at its own position is padded. A run recorded twice at the same
        // start is padded once.
        StringBuilder padded = new StringBuilder();
        // last is the end of the text already copied; entries starting before it are skipped.
        int last = 0;
        for (int j = 0; j < kindStrs.size(); j++) {
            int start = kindStarts.get(j);
            if (start < last) {
                continue;
            }
            padded.append(result, last, start).append(' ').append(kindStrs.get(j)).append(' ');
            last = start + kindStrs.get(j).length();
        }
        // Copies everything after the last padded run unchanged.
        padded.append(result.substring(last));
        return padded.toString();
    }

    /**
     * Returns the adapter from the latest reorder bind, or null before any.
     */
    public ROPAdapter getRopAdapter() {
        return ropAdapter;
    }

    public CSAAdapter getCsaAdapter() {
        return csaAdapter;
    }

    public CMAAdapter getCmaAdapter() {
        return cmaAdapter;
    }

    public MCSAdapter getMcsAdapter() {
        return mcsAdapter;
    }

    public MCMAdapter getMcmAdapter() {
        return mcmAdapter;
    }

    /**
     * Tells the caller which mode the next bind will draw.
     */
    public boolean isShowAnswer() {
        return showAnswer;
    }

    /**
     * Takes effect only when rows are bound again; the caller must refresh the list after changing
     * it.
     */
    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    /**
     * Shows the exam count label and one to three hot icons on every question row that calls it.
     */
    private void bindIconLayout(BaseViewHolder helper, BasePracticeData data) {
        helper.getView(R.id.ll_iconLayout).setVisibility(View.VISIBLE);

        // Only an exam value of 1 uses the already-taken wording; any other value uses the confirm
        // wording, both with the exam count.
        if (data.getData().getDatas().get(0).getExam() == 1) {
            helper.setText(R.id.kaoguo, String.format("已考过(%d)", data.getData().getDatas().get(0).getExamCount()));
        } else {
            helper.setText(R.id.kaoguo, String.format("确认考过(%d)", data.getData().getDatas().get(0).getExamCount()));
        }

        // Hot 0 to 3 shows that many icons; hidden ones stay INVISIBLE so the row keeps its width.
        // Values outside 0 to 3 leave the icons as the recycled view had them.
        switch (data.getData().getDatas().get(0).getHot()) {
            case 0: {
                helper.getView(R.id.iv_hot1).setVisibility(View.INVISIBLE);
                helper.getView(R.id.iv_hot2).setVisibility(View.INVISIBLE);
                helper.getView(R.id.iv_hot3).setVisibility(View.INVISIBLE);
            }
            break;
            case 1: {
                helper.getView(R.id.iv_hot1).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_hot2).setVisibility(View.INVISIBLE);
                helper.getView(R.id.iv_hot3).setVisibility(View.INVISIBLE);
            }
            break;
            case 2: {
                helper.getView(R.id.iv_hot1).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_hot2).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_hot3).setVisibility(View.INVISIBLE);
            }
            break;
            case 3: {
                helper.getView(R.id.iv_hot1).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_hot2).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_hot3).setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    /**
     * Every player built after this call reports to the listener set here.
     */
    public void setAudioStatusListener(AudioStatusListener audioStatusListener) {
        this.audioStatusListener = audioStatusListener;
    }

    /**
     * onWordClick gets words from rows using setWordSpans (types 1 and 5); onPhraseClick gets
     * words from rows using setTextWordSpans.
     */
    public interface OtherListener {
        void onWordClick(String word);

        void onPhraseClick(String phrase);
    }
}
