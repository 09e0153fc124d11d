/*
 * Shows a fill-in-the-blank question whose blanks are filled by dragging text labels from a row of
 * cards, plus a video panel that can be folded away. The setData overloads build a spannable from
 * the question text and a list of TagAnswerRange offsets, put one clickable span on each blank and
 * make the text view the drop target. Drops and blank clicks write into the shared answers list,
 * and the ranges after the changed blank are shifted to match. The setResultData overloads instead
 * fill in saved answers and colour each one by comparing it with the range's expected answer. When
 * the title and options are non-empty, both paths end in bindVideoInfo, and later calls act on the
 * activity host when it is set and on the fragment host otherwise.
 */
package com.lormetix.client.widgets.dragfillblank;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.newpractice.BasePracticeData;
import com.lormetix.client.entity.read.RFIllInTheBlankData;
import com.lormetix.client.nicevideoplayer.MyVideoPlayerController;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayer;
import com.lormetix.client.ui.activity.experience.PracticeDetailActivity2;
import com.lormetix.client.ui.activity.newpractice.NewPracticeActivity;
import com.lormetix.client.ui.activity.read.RFIBActivity;
import com.lormetix.client.ui.activity.read.clockfragment.RFIBFragment;
import com.lormetix.client.ui.activity.video.VideoListActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.base.BaseOralAudioActivity;
import com.lormetix.client.ui.base.HomeKeyWatcher;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.widgets.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 拖拽填空题题型(tag版本）
 */
public class DragTagFillBlankView extends RelativeLayout implements View.OnClickListener, View.OnDragListener, View.OnTouchListener {
    TextView videoNameView, packUpText;
    ImageView packUpIcon;
    LinearLayout packUpLayout, moreLayout;
    NiceVideoPlayer  videoPlayer;
    private TextView moreText, contentView;
    private FlowLayout cardLayout;
    /**
     * Set to true by the home-key listener that setupVideo registers, and set back to false each
     * time setupVideo runs.
     */
    public boolean homePressed;
    ConstraintLayout videoLayout;
    /**
     * 视频干货集
     */
    private String title, videoUrl, printScreenUrl;
    /**
     * Copied from the entity in bindVideoInfo and passed to the video controller in setupVideo.
     */
    private int status, blankId, hot;
    /**
     * 拖拽填空题型
     */
    private BaseMvcActivity activity;
    /**
     * Host when the view sits in a fragment; every branch that needs a host tests activity for
     * null first and uses this only when it is null.
     */
    private BaseMvcFragment fragment;
    private RFIllInTheBlankData.DataBean.RFIllInTheBlankBean data;
    /**
     * 题干内容
     */
    private CustomSpannableStringBuilder spannable;
    private List<String> options;//拖拽选项标签
    /**
     * Start and end offsets of each blank in spannable; after each fill they are moved so that
     * they stay aligned with the edited text.
     */
    private List<TagAnswerRange> answerRanges;//选项的范围
    /**
     * Offsets as they were passed to the last setData or setResultData, before any fill;
     * refreshWithAnswers rebuilds the question from these and content.
     */
    private List<TagAnswerRange> rangeCopy;
    /**
     * One entry per blank, with the same index as answerRanges; an empty string marks an empty
     * blank.
     */
    private List<String> answers;//用户的答案
    /**
     * Unedited question text, kept so that refreshWithAnswers can rebuild from scratch.
     */
    private String content;
    /**
     * Mirrors the stored "videoIsShow" preference, which onClick writes whenever the fold bar is
     * tapped.
     */
    private boolean videoShown = false;
    /**
     * True while the player is folded, so the next tap on the fold bar unfolds it; it is written
     * only by updateFoldButton.
     */
    private boolean showExpand;
    private String logTag = "DragTagFillBlankView";
    /**
     * Child index in cardLayout of the card being dragged; ACTION_DRAG_ENDED shows this card again
     * when the drop missed every blank.
     */
    private int dragCardIndex;
    /**
     * Set by ACTION_DROP when a label lands in a blank and cleared by the ACTION_DRAG_ENDED that
     * follows, which reads it to decide whether to bring the dragged card back.
     */
    private boolean dropped;
    private boolean cardsShown = false;//标签是否显示

    /**
     * Drag start point relative to contentView, recorded in ACTION_DRAG_STARTED and compared with
     * the drop point in the 30-pixel check.
     */
    private float dragStartX, dragStartY;
    private HomeKeyWatcher homeKeyWatcher;
    /**
     * True after a setResultData call (answers shown with their colours) and false after a setData
     * call (blanks open to dragging).
     */
    private boolean simpleMode = false;
    public DragTagFillBlankView(Context context) {
        this(context,null);
    }

    public DragTagFillBlankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTagFillBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }



    /**
     * Inflates the layout into this view and caches the children; only the fold and more bars get
     * click handlers here, while cards and blanks get theirs in setData.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_drag_tag_fill_blank, this);
        contentView = (TextView) findViewById(R.id.tv_content);
        cardLayout = (FlowLayout) findViewById(R.id.fl_list);
        cardLayout.setVisibility(VISIBLE);
        videoNameView = (TextView) findViewById(R.id.tv_videoName);
        packUpIcon = (ImageView) findViewById(R.id.iv_packUp);
        packUpText = (TextView) findViewById(R.id.tv_packUp);
        packUpLayout = (LinearLayout) findViewById(R.id.ll_packUp);
        moreText = (TextView) findViewById(R.id.tv_more);
        moreLayout = (LinearLayout) findViewById(R.id.ll_more);
        videoPlayer = (NiceVideoPlayer) findViewById(R.id.nice_video_player);
        videoLayout = (ConstraintLayout) findViewById(R.id.videoLayout);

        packUpLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
    }

    private int blankCount = 0;
    /**
     * Label of the last drag that landed in no blank, or empty; ACTION_DROP and BlankClickableSpan
     * clear it once a label is placed.
     */
    private String dragText = "";
    /**
     * 初始化拖拽填空题型
     * @param title            题干内容
     * @param options          拖拽的选项
     * @param ranges           答案的范围
     * @param answer           用户保存的答案
     * @param blankBean        实体
     */
    public void setResultData(BaseMvcActivity activity, String title, List<String> options, List<TagAnswerRange> ranges, List<String> answer,
                  RFIllInTheBlankData.DataBean.RFIllInTheBlankBean blankBean) {
        this.activity = activity;
        this.data = blankBean;
        // The host, entity and mode flag are stored even when the check below rejects the input
        // and nothing is built.
        simpleMode = true;

        cardLayout.setVisibility(VISIBLE);

        if (!TextUtils.isEmpty(title) && options != null && !options.isEmpty() && ranges != null) {
            this.content = title;

            // A separate list keeps the offsets as passed, because fillAnswer replaces entries in
            // answerRanges, which is the caller's own list.
            this.rangeCopy = new ArrayList<>();
            this.rangeCopy.addAll(ranges);
            spannable = new CustomSpannableStringBuilder(title);
            this.options = options;
            this.answerRanges = ranges;

            // Copying the saved answers lets fillAnswer overwrite entries without writing into the
            // caller's list.
            answers = new ArrayList<>();
            answers.addAll(answer);
            //初始化时 显示选项内容
            if (answers != null && answers.size() != 0) {
                // Blanks go in ascending order because each fill shifts the ranges of later
                // blanks, so by the time an empty blank is reached, answerRanges.get(j) already
                // holds its shifted offsets.
                for (int j = 0; j < answers.size(); j++) {
                    String answerContent = answers.get(j);
                    if (!TextUtils.isEmpty(answerContent)) {
                        fillAnswer(answerContent, j);
                     }else {
                        // An unanswered blank keeps its placeholder text and gets the same colour
                        // that fillAnswer uses for a wrong answer.
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ca3b3e"));
                        spannable.setSpan(foregroundColorSpan, Math.max(0, answerRanges.get(j).start), answerRanges.get(j).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            // Runs after all fills, so the bracket search works on the final text and its final
            // offsets.
            highlightBracketSpans();

            contentView.setMovementMethod(new TouchLinkMovementMethod());
            contentView.setText(spannable, TextView.BufferType.SPANNABLE);
            activity.makeWordsClickable(contentView,activity);
            bindVideoInfo();
        }
    }

    /** The review-mode setup under the other names the screens call it by. */
    public void setData(BaseMvcActivity activity, String title, List<String> options, List<TagAnswerRange> ranges, List<String> answer,
                        RFIllInTheBlankData.DataBean.RFIllInTheBlankBean blankBean) {
        setResultData(activity, title, options, ranges, answer, blankBean);
    }

    /**
     * An oral-audio host passes a practice entity, so this call resolves to the overload that
     * converts the entity through JSON.
     */
    public void setAnswerData(BaseOralAudioActivity activity, String title, List<String> options, List<TagAnswerRange> ranges, List<String> answer,
                              BasePracticeData.DataBean.DatasBean blankBean) {
        setResultData(activity, title, options, ranges, answer, blankBean);
    }

    /**
     * Fragment hosts take the overload that reaches makeWordsClickable through the fragment's
     * activity.
     */
    public void setDataWithAnswers(BaseMvcFragment fragment, String title, List<String> options, List<TagAnswerRange> ranges, List<String> answer,
                                   RFIllInTheBlankData.DataBean.RFIllInTheBlankBean blankBean) {
        setResultData(fragment, title, options, ranges, answer, blankBean);
    }

    //高亮括号（）里面的文字
    public void highlightBracketSpans() {
        String contentS=spannable.toString();
            //highlight "(" ")"中间的内容
        if (!TextUtils.isEmpty(contentS)){
            int mStart = contentS.indexOf("\u00A0(");
            int mEnd = contentS.indexOf(")\u00A0");

            while (mStart != -1) {
                ForegroundColorSpan mSpan = new ForegroundColorSpan(Color.parseColor("#00c240"));
                spannable.setSpan(mSpan, Math.max(0, mStart), mEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mStart = contentS.indexOf("\u00A0(", mEnd);
                mEnd = contentS.indexOf(")\u00A0", mStart);
            }
        }

    }

    /**
     * 初始化拖拽填空题型
     *
     * @param blankBean        实体
     */
    public void setResultData(BaseOralAudioActivity activity, String title, List<String> options, List<TagAnswerRange> ranges, List<String> answer,
                  BasePracticeData.DataBean.DatasBean blankBean) {
        this.activity = activity;
        // Serialises the practice entity and parses the JSON back as the reading entity, so only
        // fields whose JSON names match are carried over; bindVideoInfo reads its video fields
        // from this copy.
        this.data = GsonUtil.fromJson(GsonUtil.toJson(blankBean), RFIllInTheBlankData.DataBean.RFIllInTheBlankBean.class);

        cardLayout.setVisibility(VISIBLE);
        simpleMode = true;

        if (!TextUtils.isEmpty(title) && options != null && !options.isEmpty() && ranges != null) {
            this.content = title;
            this.rangeCopy = new ArrayList<>();
            this.rangeCopy.addAll(ranges);
            spannable = new CustomSpannableStringBuilder(title);
            this.options = options;
            this.answerRanges = ranges;

            answers = new ArrayList<>();
            answers.addAll(answer);
            //初始化时 显示选项内容
            if (answers != null && answers.size() != 0) {
                for (int j = 0; j < answers.size(); j++) {
                    String answerContent = answers.get(j);
                    if (!TextUtils.isEmpty(answerContent)) {
                        fillAnswer(answerContent, j);
                    }else {
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ca3b3e"));
                        spannable.setSpan(foregroundColorSpan, Math.max(0, answerRanges.get(j).start), answerRanges.get(j).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            highlightBracketSpans();

            contentView.setMovementMethod(new TouchLinkMovementMethod());
            contentView.setText(spannable, TextView.BufferType.SPANNABLE);
            this.activity.makeWordsClickable(contentView,this.activity);
            bindVideoInfo();
        }
    }

    public void setResultData(BaseMvcFragment fragment,String title, List<String> options, List<TagAnswerRange> ranges, List<String> answer,
                  RFIllInTheBlankData.DataBean.RFIllInTheBlankBean blankBean) {
        this.fragment = fragment;
        this.data = blankBean;

        cardLayout.setVisibility(VISIBLE);
        simpleMode = true;
        if (!TextUtils.isEmpty(title) && options != null && !options.isEmpty() && ranges != null) {
            this.content = title;

            this.rangeCopy = new ArrayList<>();
            this.rangeCopy.addAll(ranges);
            spannable = new CustomSpannableStringBuilder(title);
            this.options = options;
            this.answerRanges = ranges;

             answers = new ArrayList<>();
            answers.addAll(answer);
            //初始化时 显示选项内容
            if (answers != null && answers.size() != 0) {
                for (int j = 0; j < answers.size(); j++) {
                    String answerContent = answers.get(j);
                    if (!TextUtils.isEmpty(answerContent)) {
                        fillAnswer(answerContent, j);
                    }else {
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ca3b3e"));
                        spannable.setSpan(foregroundColorSpan, Math.max(0, answerRanges.get(j).start), answerRanges.get(j).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            highlightBracketSpans();
            contentView.setMovementMethod(new TouchLinkMovementMethod());
            contentView.setText(spannable, TextView.BufferType.SPANNABLE);
            // The fragment's activity is cast to BaseMvcActivity to reach makeWordsClickable, so
            // the fragment must be attached to an activity of that type.
            BaseMvcActivity activity = (BaseMvcActivity) this.fragment.getActivity();
            activity.makeWordsClickable(contentView,activity);
            bindVideoInfo();
        }
    }

    /**
     * 初始化拖拽填空题型（可拖拽作答）
     *
     * @param title     题干内容
     * @param options   拖拽的选项
     * @param ranges    答案的范围
     * @param blankBean 实体
     */
    public void setData(BaseMvcActivity activity, String title, List<String> options, List<TagAnswerRange> ranges,
                        RFIllInTheBlankData.DataBean.RFIllInTheBlankBean blankBean) {
        this.activity = activity;
        this.data = blankBean;
        // Shared by the two loops at the end: the loop that re-fills existing answers and the loop
        // that creates empty ones.
        int index = 0;
        simpleMode = false;
        cardLayout.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(title) && options != null && !options.isEmpty() && ranges != null) {
            this.content = title;
            this.rangeCopy = new ArrayList<>();
            this.rangeCopy.addAll(ranges);
            spannable = new CustomSpannableStringBuilder(title);
            this.options = options;
            this.answerRanges = ranges;
            //首次创建选项标签，之后只刷新显示状态
            if (cardLayout.getChildCount() < 1) {
                // Cards are inflated only when cardLayout is empty, so the first call builds one
                // card per option, in option order, and later rebuilds reuse them; reset clears
                // the cards so that the next call rebuilds them.
                List<View> cards = new ArrayList<>();
                for (String option : options) {
                    FrameLayout card = (FrameLayout) LayoutInflater.from(getContext())
                            .inflate(R.layout.item_card_view, cardLayout, false);
                    ((TextView) card.findViewById(R.id.tv_title)).setText(option);
                    // Any touch on a card starts a drag through onTouch.
                    card.setOnTouchListener(this);
                    cards.add(card);
                }
                for (int i = 0; i < cards.size(); i++) {
                    cardLayout.addView(cards.get(i));
                }
            } else {
                // On a rebuild, a card is hidden when its text is one of the current answers and
                // shown otherwise, so a label already placed in a blank is not offered again.
                for (int i = 0; i < cardLayout.getChildCount(); i++) {
                    FrameLayout card = (FrameLayout) cardLayout.getChildAt(i);
                    String cardText = ((TextView) card.findViewById(R.id.tv_title)).getText().toString();
                    if (!answers.isEmpty() && answers.contains(cardText)) {
                        card.setVisibility(INVISIBLE);
                    } else {
                        card.setVisibility(VISIBLE);
                    }
                }
            }
            // Every blank first gets the base colour; on a refreshWithAnswers rebuild this
            // replaces any earlier state, because spannable is new.
            for (TagAnswerRange range : answerRanges) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1376f8"));
                spannable.setSpan(foregroundColorSpan, Math.max(0, range.start), range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Each blank gets a BlankClickableSpan that holds its index into answers and
            // answerRanges.
            for (int i = 0; i < answerRanges.size(); i++) {
                TagAnswerRange range = answerRanges.get(i);
                BlankClickableSpan blankSpan = new BlankClickableSpan(i);
                spannable.setSpan(blankSpan, Math.max(0, range.start), range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentView.setMovementMethod(new TouchLinkMovementMethod());
            contentView.setText(spannable, TextView.BufferType.SPANNABLE);
            this.activity.makeWordsClickable(contentView, this.activity);
            // contentView is the only drop target; onDrag turns drop coordinates into a blank
            // index.
            contentView.setOnDragListener(this);
            // Existing answers are placed again from left to right on the freshly built text, and
            // each placement shifts the later ranges. When there are none, the list is created
            // with one empty entry per blank. Because answers outlives each call, a
            // refreshWithAnswers rebuild puts the placed labels back here.
            if (answers != null && answers.size() != 0) {
                for (; index < answers.size(); index++) {
                    String answerContent = answers.get(index);
                    if (!TextUtils.isEmpty(answerContent)) {
                        fillAnswerSimple(answerContent, index);
                    }
                }
            } else {
                answers = new ArrayList<>();
                for (; index < ranges.size(); index++) {
                    answers.add("");
                }
            }
            bindVideoInfo();
        }
    }

    public void setData(BaseOralAudioActivity activity, String title, List<String> options, List<TagAnswerRange> ranges,
                        BasePracticeData.DataBean.DatasBean blankBean) {
        this.activity = activity;
        // Same conversion as in the oral-audio setResultData; the rest follows the activity
        // setData step for step, with log lines added.
        this.data = GsonUtil.fromJson(GsonUtil.toJson(blankBean), RFIllInTheBlankData.DataBean.RFIllInTheBlankBean.class);
        int index = 0;
        simpleMode = false;
        cardLayout.setVisibility(VISIBLE);
        Log.i(logTag, "setData: 11");
        if (!TextUtils.isEmpty(title) && options != null && !options.isEmpty() && ranges != null) {
            Log.i(logTag, "setData: 22");
            this.content = title;
            this.rangeCopy = new ArrayList<>();
            this.rangeCopy.addAll(ranges);
            spannable = new CustomSpannableStringBuilder(title);
            this.options = options;
            this.answerRanges = ranges;
            Log.i(logTag, "setData  33: " + options.size());
            if (cardLayout.getChildCount() < 1) {
                Log.i(logTag, "setData  44: ");
                List<View> cards = new ArrayList<>();
                for (String option : options) {
                    FrameLayout card = (FrameLayout) LayoutInflater.from(getContext())
                            .inflate(R.layout.item_card_view, cardLayout, false);
                    ((TextView) card.findViewById(R.id.tv_title)).setText(option);
                    card.setOnTouchListener(this);
                    cards.add(card);
                }
                for (int i = 0; i < cards.size(); i++) {
                    cardLayout.addView(cards.get(i));
                }
            } else {
                Log.i(logTag, "setData  55: ");
                for (int i = 0; i < cardLayout.getChildCount(); i++) {
                    FrameLayout card = (FrameLayout) cardLayout.getChildAt(i);
                    String cardText = ((TextView) card.findViewById(R.id.tv_title)).getText().toString();
                    if (!answers.isEmpty() && answers.contains(cardText)) {
                        card.setVisibility(INVISIBLE);
                    } else {
                        card.setVisibility(VISIBLE);
                    }
                }
            }
            for (TagAnswerRange range : answerRanges) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1376f8"));
                spannable.setSpan(foregroundColorSpan, Math.max(0, range.start), range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            for (int i = 0; i < answerRanges.size(); i++) {
                TagAnswerRange range = answerRanges.get(i);
                BlankClickableSpan blankSpan = new BlankClickableSpan(i);
                spannable.setSpan(blankSpan, Math.max(0, range.start), range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentView.setMovementMethod(new TouchLinkMovementMethod());
            contentView.setText(spannable, TextView.BufferType.SPANNABLE);
            this.activity.makeWordsClickable(contentView, this.activity);
            contentView.setOnDragListener(this);
            if (answers != null && answers.size() != 0) {
                for (; index < answers.size(); index++) {
                    String answerContent = answers.get(index);
                    if (!TextUtils.isEmpty(answerContent)) {
                        fillAnswerSimple(answerContent, index);
                    }
                }
            } else {
                answers = new ArrayList<>();
                for (; index < ranges.size(); index++) {
                    answers.add("");
                }
            }
            bindVideoInfo();
        }
    }

    private void bindVideoInfo() {
        // Copies the video fields of the current entity into this view's fields before they decide
        // the panel state and feed setupVideo.
        title = data.getHtitle();
        blankId = data.getHid();
        hot = data.getHhot();
        videoUrl = data.getHvideoUrl();
        status = data.getHstatus();
        printScreenUrl = data.getHprintscreen();
        // The preference is read with the activity when present, otherwise with the fragment's
        // context; a false value folds the player at the end of this method.
        if (activity!=null){
            videoShown = PreferencesUtil.getBoolean(activity, "videoIsShow");
        }else{
            videoShown = PreferencesUtil.getBoolean(fragment.getContext(), "videoIsShow");
        }


        // A null video URL hides the whole video section; otherwise the section is shown and the
        // player is set up. With an activity host, RFIBActivity's counter decides the automatic
        // fold, and otherwise RFIBFragment's counter does; a count of 4 folds the player, while 3
        // leaves it as it is.
        if (videoUrl != null) {
            if (activity != null){
                if (RFIBActivity.videoCount > 3) {
                    updateFoldButton(getContext().getString(R.string.Expand), GONE, true, R.drawable.arrw_down_190730);
                }
            }else {
                if (RFIBFragment.videoCount > 3) {
                    updateFoldButton(getContext().getString(R.string.Expand), GONE, true, R.drawable.arrw_down_190730);
                }
            }

            videoLayout.setVisibility(View.VISIBLE);
            setupVideo();
        } else {
            videoLayout.setVisibility(View.GONE);
        }

        // Runs last, so a stored false folds the player even when the counter check did not.
        if (!videoShown) {
            updateFoldButton(getContext().getString(R.string.Expand), GONE, true, R.drawable.arrw_down_190730);
        }
    }

    public void setData(BaseMvcFragment fragment, String title, List<String> options, List<TagAnswerRange> ranges,
                        RFIllInTheBlankData.DataBean.RFIllInTheBlankBean blankBean) {
        this.fragment = fragment;
        this.data = blankBean;
        int index = 0;
        cardLayout.setVisibility(VISIBLE);
        simpleMode = false;
        if (!TextUtils.isEmpty(title) && options != null && !options.isEmpty() && ranges != null) {
            this.content = title;
            this.rangeCopy = new ArrayList<>();
            this.rangeCopy.addAll(ranges);
            spannable = new CustomSpannableStringBuilder(title);
            this.options = options;
            this.answerRanges = ranges;
            if (cardLayout.getChildCount() < 1) {
                List<View> cards = new ArrayList<>();
                for (String option : options) {
                    FrameLayout card = (FrameLayout) LayoutInflater.from(getContext())
                            .inflate(R.layout.item_card_view, cardLayout, false);
                    ((TextView) card.findViewById(R.id.tv_title)).setText(option);
                    card.setOnTouchListener(this);
                    cards.add(card);
                }
                for (int i = 0; i < cards.size(); i++) {
                    cardLayout.addView(cards.get(i));
                }
            } else {
                for (int i = 0; i < cardLayout.getChildCount(); i++) {
                    FrameLayout card = (FrameLayout) cardLayout.getChildAt(i);
                    String cardText = ((TextView) card.findViewById(R.id.tv_title)).getText().toString();
                    if (!answers.isEmpty() && answers.contains(cardText)) {
                        card.setVisibility(INVISIBLE);
                    } else {
                        card.setVisibility(VISIBLE);
                    }
                }
            }
            for (TagAnswerRange range : answerRanges) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1376f8"));
                spannable.setSpan(foregroundColorSpan, Math.max(0, range.start), range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            for (int i = 0; i < answerRanges.size(); i++) {
                TagAnswerRange range = answerRanges.get(i);
                BlankClickableSpan blankSpan = new BlankClickableSpan(i);
                spannable.setSpan(blankSpan, Math.max(0, range.start), range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentView.setMovementMethod(new TouchLinkMovementMethod());
            contentView.setText(spannable, TextView.BufferType.SPANNABLE);
            // As in the other fragment paths, the host activity must be a BaseMvcActivity for this
            // cast to succeed.
            BaseMvcActivity activity = (BaseMvcActivity) this.fragment.getActivity();
            activity.makeWordsClickable(contentView, activity);
            contentView.setOnDragListener(this);
            if (answers != null && answers.size() != 0) {
                for (; index < answers.size(); index++) {
                    String answerContent = answers.get(index);
                    if (!TextUtils.isEmpty(answerContent)) {
                        fillAnswerSimple(answerContent, index);
                    }
                }
            } else {
                answers = new ArrayList<>();
                for (; index < ranges.size(); index++) {
                    answers.add("");
                }
            }
            bindVideoInfo();
        }
    }


    /**
     * 重置 恢复到默认状态
     */
    public void reset() {
        // Removing the cards makes the next setData inflate new ones, and nulling answers makes it
        // start a fresh list of empty entries; ranges, text and video state are left as they are.
        if (cardLayout != null) {
            cardLayout.removeAllViews();
            cardLayout.setVisibility(GONE);
        }
        if (answers != null) {
            answers.clear();
            answers = null;
        }
    }


    /**
     * The folded state is (Expand text, GONE, true, down arrow) and the unfolded state is (Fold
     * text, VISIBLE, false, up arrow); showExpand records which state applies, so onClick knows
     * which way to toggle.
     */
    private void updateFoldButton(String text, int visibility, boolean showExpand, int res) {
        if (packUpText != null) {
            packUpText.setText(text);
        }
        if (packUpIcon != null) {
            packUpIcon.setImageResource(res);
        }
        if (packUpIcon != null) {
            videoPlayer.setVisibility(visibility);
        }
        this.showExpand = showExpand;
    }

    private void setupVideo() {

        videoNameView.setText(title);
        MyVideoPlayerController controller;
        if (activity != null) {

            // The home-key watcher comes from the host: a NewPracticeActivity provides its own,
            // any other activity is cast to RFIBActivity, and a fragment host is cast to
            // RFIBFragment, so a host of another type fails the cast.
            if (activity instanceof NewPracticeActivity){
                homeKeyWatcher = ((NewPracticeActivity) activity).homeKeyWatcher;
            }else {
                homeKeyWatcher = ((RFIBActivity) activity).homeKeyWatcher;
            }
        }else {
            homeKeyWatcher = ((RFIBFragment) fragment).homeKeyWatcher;
        }

        homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                homePressed = true;
            }
        });

        // The flag is cleared here after the listener is registered, so each new video setup
        // starts with homePressed false.
        homePressed = false;

        videoPlayer.setPlayerType(111); // 播放器类型
        videoPlayer.setUp(videoUrl, null);
        if (activity != null) {
            controller = new MyVideoPlayerController(activity);
            controller.setTitle("");
            // The screenshot loads asynchronously and becomes the controller's cover background
            // when ready; Glide is tied to the activity or fragment, so the request follows that
            // host's lifecycle.
            Glide.with(activity).load(printScreenUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    controller.imageView().setBackground(resource);
                }
            });
            controller.setVideoInfo(activity, videoPlayer, status, blankId, hot);
        } else {
            controller = new MyVideoPlayerController(fragment.getContext());
            controller.setTitle("");
            Glide.with(fragment).load(printScreenUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    controller.imageView().setBackground(resource);
                }
            });
            controller.setVideoInfo(fragment, videoPlayer, status, blankId, hot);
        }

        // The controller is attached only after it has its title, cover request and video info.
        videoPlayer.setController(controller);
    }

    /**
     * 刷新 答案已用就隐藏,答案未用就显示
     */
    public void refreshWithAnswers(List<String> answers) {
        // Always rebuilds in drag mode from the original text and the rangeCopy offsets, and
        // setData then places the answers field again and hides or shows cards to match it;
        // BlankClickableSpan passes that same list. setData makes a new rangeCopy before it edits
        // the list it received, so the original offsets survive every rebuild.
        if (activity != null) {
            setData(activity, content, options, rangeCopy, data);
        } else {
            setData(fragment, content, options, rangeCopy, data);
        }
    }

    private void startCardDrag(View view) {
        String flag = ((TextView) view.findViewById(R.id.tv_title)).getText().toString();
        // Remembers the card's position so that ACTION_DRAG_ENDED can show it again if the drop
        // misses; when two cards share a text, this is the first of them.
        dragCardIndex = findCardIndex(flag);
        // The card stays hidden while the drag is in progress, so the label seems to have left the
        // card row.
        view.setVisibility(INVISIBLE);
        // Kept after a drag that lands in no blank, so a later click on an empty blank can place
        // this label.
        dragText=flag;
        ClipData.Item item = new ClipData.Item(flag);
        // The label travels as plain text, which is the type that ACTION_DRAG_STARTED checks
        // before it accepts the drag.
        ClipData clipData = new ClipData(null, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
        DragShadowBuilder dragShadowBuilder = new DragShadowBuilder(view);
        view.startDrag(clipData, dragShadowBuilder, null, 0);
    }

    /**
     * Runs only for contentView. STARTED records the start point, DROP maps the point to a blank
     * and fills it, and ENDED brings the card back unless DROP set dropped.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        ClipData.Item item;
        String label, oldAnswer;
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                dragStartX = event.getX();
                dragStartY = event.getY();
                // Returning false for other content types means this view gets no further events
                // for that drag.
                return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
            case DragEvent.ACTION_DRAG_ENTERED:
            case DragEvent.ACTION_DRAG_EXITED:
                return true;
            case DragEvent.ACTION_DROP:

                Layout layout = contentView.getLayout();
                float x = event.getX();
                float y = event.getY();
                //点击后放回
                if (dropTargetIndex != -1) {
                    // When dropTargetIndex holds a blank and the drop lands within 30 px of the
                    // start point on both axes, the label goes into that blank without a hit test;
                    // a move of 20 px right and 10 px down qualifies, and 31 px on either axis
                    // does not.
                    if (x - dragStartX > -30 && x - dragStartX < 30 && y - dragStartY > -30 && y - dragStartY < 30) {
                        item = event.getClipData().getItemAt(0);
                        label = item.getText().toString();

                        // The label that was in the blank goes back to the card row before it is
                        // replaced.
                        oldAnswer = answers.get(dropTargetIndex);
                        if (!TextUtils.isEmpty(oldAnswer)) {
                            cardLayout.getChildAt(findCardIndex(oldAnswer)).setVisibility(VISIBLE);
                        }
                        fillAnswerSimple(label, dropTargetIndex);
                        dropped = true;
                        dragText = "";
                        return true;
                    }
                }
                int targetIndex = 0;
                boolean find = false;
                // Hit test in blank order; the first blank whose padded box contains the drop
                // point wins.
                for (int i = 0; i < answerRanges.size(); i++) {
                    TagAnswerRange ats = answerRanges.get(i);
                    Rect r1 = new Rect();
                    layout.getLineBounds(layout.getLineForOffset(ats.start), r1);
                    Rect r2 = new Rect();
                    layout.getLineBounds(layout.getLineForOffset(ats.end), r2);
                    // Each blank's box is widened by 5 dp on every side, and its first and last
                    // lines come from the line numbers of its start and end offsets in the
                    // laid-out text.
                    int padding = dpToPx(5);
                    int top = r1.top - padding;
                    int bottom = r2.bottom + padding;
                    float left = layout.getPrimaryHorizontal(ats.start) - padding;
                    float right = layout.getSecondaryHorizontal(ats.end) + padding;
                    int l1Height = r1.bottom - r1.top;
                    int l2Height = r2.bottom - r1.top;
                    // l2Height equals l1Height only when the start and the end share a line, and
                    // in that case a plain rectangle test is used.
                    if (l2Height <= l1Height) {
                        if (x > left && x < right && y < bottom && y > top) {
                            find = true;
                            targetIndex = i;
                            break;
                        }
                    } else {
                        // For a blank that spans lines, only the first line is cut off to the left
                        // of the start and only the last line to the right of the end. For a blank
                        // from x=200 on line one to x=80 on line two, a drop at x=50 is rejected
                        // on line one and accepted on line two.
                        if (y < bottom && y > top && (y >= r1.bottom || x > left) && (y <= r2.top || x < right)) {
                            find = true;
                            targetIndex = i;
                            break;
                        }
                    }
                }

                //标签可选 范围不变 拖拽的当前位置修改答案显示
                if (find) {
                   item = event.getClipData().getItemAt(0);
                    label = item.getText().toString();

                    // If the old label's card is not found, findCardIndex gives 0 and the first
                    // card is shown.
                    oldAnswer = answers.get(targetIndex);
                    if (!TextUtils.isEmpty(oldAnswer)) {
                        cardLayout.getChildAt(findCardIndex(oldAnswer)).setVisibility(VISIBLE);
                    }
                    fillAnswerSimple(label, targetIndex);
                    dropped = true;
                    dragText = "";
                }
                // The drop is consumed even when it hit no blank; dropped then stays false, so
                // ACTION_DRAG_ENDED brings the card back.
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                // A drop that filled no blank shows the dragged card again; otherwise the flag is
                // reset for the next drag.
                if (!dropped) {
                    cardLayout.getChildAt(dragCardIndex).setVisibility(VISIBLE);
                } else {
                    dropped = false;
                }
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                return true;
        }
        return false;
    }


    private void fillAnswer(String answerLabel, int index) {
        // A space is added on each side, so the blank's length becomes the label length plus 2,
        // whatever the old length was.
        answerLabel = " " + answerLabel + " ";
        //旧答案
        TagAnswerRange ta = answerRanges.get(index);
        // For a blank at 10 to 14 and the label "cat", the text there becomes " cat " and the new
        // range is 10 to 15, with the expected answer kept.
        spannable.replace(ta.start, ta.end, answerLabel);
        TagAnswerRange newta = new TagAnswerRange(ta.start, ta.start + answerLabel.length(), ta.answer);
        answerRanges.set(index, newta);
        // Trimming strips only the padding, so a label "ice cream" is stored as it is.
        answers.set(index, answerLabel.trim());
        Log.i("answer", answers.get(index) + "-----" + ta.answer);
        //新答案文字颜色
        ForegroundColorSpan fcs;
        // An empty answer or an empty expected answer always gets the wrong-answer colour;
        // otherwise the trimmed answer and the trimmed expected answer must match exactly,
        // including letter case, to get the correct colour.
        if (TextUtils.isEmpty(answers.get(index)) || TextUtils.isEmpty(newta.answer)) {
            fcs = new ForegroundColorSpan(Color.parseColor("#ca3b3e"));
        } else {
            if (answers.get(index).trim().equals(newta.answer.trim())) {
                fcs = new ForegroundColorSpan(Color.parseColor("#1f9440"));
            } else {
                fcs = new ForegroundColorSpan(Color.parseColor("#ca3b3e"));
            }
        }
        spannable.setSpan(fcs, Math.max(0, newta.start), newta.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan us = new UnderlineSpan();
        spannable.setSpan(us, Math.max(0, newta.start), newta.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Later blanks move by the new end minus the old end: in the example 15 − 14 = 1, so a
        // blank at 20 to 24 becomes 21 to 25, and a shorter label gives a negative shift. Earlier
        // blanks lie before the edit and are left as they are.
        for (int i = 0; i < answerRanges.size(); i++) {
            if (i > index) {
                TagAnswerRange oldAr = answerRanges.get(i);
                int strlen = oldAr.end - oldAr.start;
                int reduceCount = newta.end - ta.end;
                TagAnswerRange ar = new TagAnswerRange(oldAr.start + reduceCount, oldAr.start + reduceCount + strlen, oldAr.answer);
                answerRanges.set(i, ar);
            }
        }
    }

    /**
     * Index of the blank last tapped in BlankClickableSpan, or -1; onTouch sets it back to -1 when
     * a card is touched, and ACTION_DROP reads it.
     */
    private int dropTargetIndex = -1;//放置的目标答案位置

    /**
     * 刷新 刷新 实时View
     *
     * @param answerLabel 数据
     * @param index       替换的位置
     */
    private void fillAnswerSimple(String answerLabel, int index) {
        // Makes the same text edit and range shift as fillAnswer but adds no colour for right or
        // wrong, and it pushes the text to the view after each single fill so that a drop shows at
        // once.
        answerLabel = " " + answerLabel + " ";
        //旧答案
        TagAnswerRange ta = answerRanges.get(index);
        spannable.replace(ta.start, ta.end, answerLabel);
        TagAnswerRange newta = new TagAnswerRange(ta.start, ta.start + answerLabel.length(), ta.answer);
        answerRanges.set(index, newta);
        answers.set(index, answerLabel.trim());
        UnderlineSpan us = new UnderlineSpan();
        spannable.setSpan(us, Math.max(0, newta.start), newta.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannable, TextView.BufferType.SPANNABLE);
        // Replaces the TouchLinkMovementMethod that setData installed with the standard link
        // handler, which still sends taps on BlankClickableSpan to its onClick.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        if (activity != null) {
            activity.makeWordsClickable(contentView, activity);
        } else {
            BaseMvcActivity activity = (BaseMvcActivity) fragment.getActivity();
            activity.makeWordsClickable(contentView,activity);
        }

        // The shift runs after setText, but it changes only the offset list and not the text on
        // screen.
        for (int i = 0; i < answerRanges.size(); i++) {
            if (i > index) {
                TagAnswerRange oldAr = answerRanges.get(i);
                int strlen = oldAr.end - oldAr.start;
                int reduceCount = newta.end - ta.end;
                TagAnswerRange ar = new TagAnswerRange(oldAr.start + reduceCount, oldAr.start + reduceCount + strlen, oldAr.answer);
                answerRanges.set(i, ar);
            }
        }
    }

    /**
     * Every touch event on a card starts a drag, so the first touch already begins one; clearing
     * dropTargetIndex beforehand means this drag is hit-tested instead of going to a blank tapped
     * earlier. Returning true consumes the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dropTargetIndex = -1;
        startCardDrag(v);
        return true;
    }

    /**
     * Tap handler for one blank, fixed to that blank's index when it is created; each rebuild in
     * setData creates new spans, so the indexes follow the current list.
     */
    class BlankClickableSpan extends ClickableSpan {

        private int index;

        public BlankClickableSpan(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View widget) {
            String text = answers.get(index);
            //第一次点击时 显示标签
            if (!cardsShown) {
                // The first tap on any blank shows the card row and is never repeated.
                cardLayout.setVisibility(VISIBLE);
                cardsShown = true;
            }
            //点击已有答案的位置
            if (!TextUtils.isEmpty(text)) {
                //指明点击的位置并重置
                answers.set(index, "");
                // Tapping a filled blank empties it, and the rebuild then shows that label's card
                // again because the label is no longer in answers; dropTargetIndex is set after
                // the rebuild.
                refreshWithAnswers(answers);
                dropTargetIndex = index;
                dragText="";
            }else {//点击答案未显示的位置
                // Tapping an empty blank places dragText, the label of a drag that landed in no
                // blank, and the rebuild hides its card; with no such label, the tap changes
                // nothing beyond the first-tap card reveal.
                if (!TextUtils.isEmpty(dragText)) {
                    //指明点击的位置并重置
                    answers.remove(index);
                    answers.add(index,dragText);
                    refreshWithAnswers(answers);
                    dropTargetIndex = index;
                    dragText="";
                }
            }
        }

        /**
         * Leaving out super keeps ClickableSpan from applying its link colour and underline, so
         * the blank keeps the colour and underline spans set on it elsewhere.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * The more bar logs an analytics event and opens the video list from whichever host is set;
     * the fold bar toggles the player and stores the choice.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_more:
                if (activity != null) {
                    MobclickAgent.onEvent(activity, "machine_video_more_count");
                    Intent intent = new Intent(activity, VideoListActivity.class);
                    activity.startActivity(intent);
                } else {
                    MobclickAgent.onEvent(fragment.getContext(), "machine_video_more_count");
                    Intent intent = new Intent(fragment.getContext(), VideoListActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            case R.id.ll_packUp:
                // showExpand true means the player is folded, so this branch unfolds it, stores
                // true and sets the counters that bindVideoInfo compares with 3 back to zero, so
                // later binds do not fold it again until a counter exceeds 3.
                if (showExpand) {
                    if (activity != null){
                        RFIBActivity.videoCount = 0;
                    }else if (fragment!=null){
                        RFIBFragment.videoCount = 0;
                    }
                    PracticeDetailActivity2.sCounter = 0;
                    videoShown = true;
                    if (activity != null) {
                        PreferencesUtil.putBoolean(activity, "videoIsShow", true);
                    } else {
                        PreferencesUtil.putBoolean(fragment.getContext(), "videoIsShow", true);
                    }
                    updateFoldButton(getContext().getString(R.string.Fold), VISIBLE, false, R.drawable.arrw_up_190730);
                } else {
                    // Folding stores false, so later binds also start folded through the
                    // videoShown check.
                    videoShown = false;
                    if (activity != null) {
                        PreferencesUtil.putBoolean(activity, "videoIsShow", false);
                    } else {
                        PreferencesUtil.putBoolean(fragment.getContext(), "videoIsShow", false);
                    }
                    updateFoldButton(getContext().getString(R.string.Expand), GONE, true, R.drawable.arrw_down_190730);
                }
                break;
            default:
        }
    }

    /**
     * 查找文字相同的标签位置，找不到时返回0
     *
     * @param answerLabel 标签数据
     */
    private int findCardIndex(String answerLabel) {
        // Compares the full card text exactly, so callers must pass the trimmed label as it is
        // stored in answers; the first match wins when texts repeat.
        for (int i = 0; i < cardLayout.getChildCount(); i++) {
            FrameLayout fl = (FrameLayout) cardLayout.getChildAt(i);
            String s = ((TextView) fl.findViewById(R.id.tv_title)).getText().toString();
            if (s.equals(answerLabel)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the live list. Entries are trimmed labels, and "" marks an empty blank.
     */
    public List<String> getAnswerList() {
        // Null until setData or setResultData builds it, and again after reset.
        return answers;
    }

    private int dpToPx(float dp) {
        // The cast truncates: 5 dp at density 1.5 is 7.5 px and is returned as 7.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
        return px;
    }



}
