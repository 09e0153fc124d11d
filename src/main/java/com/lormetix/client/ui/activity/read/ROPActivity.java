/*
 * Shows one reading re-order-paragraphs question at a time, fetched by server id or by page
 * number, lets the user drag paragraphs and toggle the correct answer, and hosts a paged comment
 * popup for the question. bindContent drives each question: it resets the answer view and timer,
 * requests the question, fills the adapter, answer line, passage and video fields, then in
 * onFinish either builds the comment popup the first time or reloads comments. A handler message
 * re-posted every second counts time on the current question. pageNo is saved to shared
 * preferences under "RopPager" when arguments are read, before each page load and on destroy. The
 * comment adapter and popup exist only after the first question load finishes, and every comment
 * action writes back into them.
 */
package com.lormetix.client.ui.activity.read;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.PostPracticeCommentBody;
import com.lormetix.client.entity.PracticeCommentBody;
import com.lormetix.client.entity.PracticeCommentData;
import com.lormetix.client.entity.experience.CommentAddData;
import com.lormetix.client.entity.experience.CommentBean;
import com.lormetix.client.entity.listening.QuestionData;
import com.lormetix.client.entity.read.ReOrderParagraphsData;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.PracticeReadingWaintEvent;
import com.lormetix.client.eventbus.VideoFraPickUpEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent2;
import com.lormetix.client.eventbus.VideoIntentLoadFinishEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;
import com.lormetix.client.ui.activity.experience.adapter.PracticeDetailAdapter3;
import com.lormetix.client.ui.activity.read.adapter.ROPAdapter;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseOralActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.SpannableUtil;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.dragview.adapter.MyItemTouchHelperCallback;
import com.lormetix.client.widgets.dragview.interfaces.CallbackItemTouch;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读重排序
 */
@Route(path = "/practice/ROPActivity")
public class ROPActivity extends BaseOralActivity implements LoadMoreHandler, ItemClickListener, CallbackItemTouch {

    /**
     * Adapter for the draggable paragraph rows; it must be built before bindContent runs, because
     * bindContent calls setShowResult on it as soon as the split view exists.
     */
    private ROPAdapter questionAdapter;

    /**
     * Paragraph items of the current question, refilled in place by bindQuestions, so the adapter
     * is always handed the same list instance.
     */
    private List<QuestionData.QuestionBean> questionList;
    /**
     * Correct order, one digit per answer character, e.g. "3142" becomes [3, 1, 4, 2]; cleared and
     * rebuilt together with questionList.
     */
    private List<Integer> answerOrder = new ArrayList<>();
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_lastclick)
    TextView tvLastclick;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_problemNum)
    TextView tvProblemNum;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_surTime)
    TextView tvSurTime;
    @BindView(R.id.tv_next)
    TextView tvRight;
    @BindView(R.id.ll_bottomChoose)
    LinearLayout rlBottomChoose;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.split_view)
    SplitView mSplit;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_answer1)
    TextView tvAnswer1;
    @BindView(R.id.tv_content)
    TextView mContent;
    @BindView(R.id.tv_bottom_content)
    TextView mAnswer;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.ll_iconlayout)
    LinearLayout llIconLayout;
    @BindView(R.id.inner_primary)
    LinearLayout innerPrimary;
    @BindView(R.id.ll_video_title)
    LinearLayout llVideoTitle;

    /**
     * Visible only when the question has passage text; the split view's listener also hides and
     * shows it as the split changes.
     */
    @BindView(R.id.floatButton)
    DragFloatActionButton floatButton;
    @BindView(R.id.inner_handle)
    ImageView innerHandle;


    //收藏相关
    private String collectSuccessText;
    private String cancelCollectionText;
    private String lastProblemText;
    /**
     * Last parsed question response; the success handlers and the collect toggle read the first
     * entry of its data list, which onRecordStart checks is present.
     */
    ReOrderParagraphsData readingData;

    /**
     * Only the first tick of a question is sent through this message; later ticks are re-posted
     * from handleMessage.
     */
    private Message timerMessage;
    /**
     * Seconds on the current question, advanced by message 12 and set back to zero by bindContent.
     */
    private int elapsedSeconds = 0;
    /**
     * Reset to false at the start of each bindContent and set by either error path.
     */
    private boolean loadFailed = false;
    /**
     * Server id of a question to open directly; -1 means load by pageNo. Message 1004 also clears
     * it.
     */
    private int requestedId = -1;

    /**
     * One-based comment page sent with each list request, at 10 comments per page.
     */
    private int commentPage = 1;
    /**
     * Stays zero until the first question load finishes; read only in the two onFinish handlers.
     */
    private int retryCount = 0;
    private PopupWindow commentPopup;
    private PopupWindow replyPopup;
    /**
     * Comment list inside the popup; null until initCommentPopup has run.
     */
    private OptimumRecyclerView commentList;
    private PracticeDetailAdapter3 commentAdapter;
    private TextView noDataView;
    private View commentView;
    /**
     * Counts question loads that carried a video URL; from the fourth on, the video area is folded
     * instead of unfolded.
     */
    private int videoPlayCount = 0;
    /**
     * Unsent text shared by the reply and comment inputs: restored into whichever input opens
     * next, cleared on confirm and set back when posting fails.
     */
    private String draftReply;
    private String deleteText;
    private String deleteSuccessText;
    /**
     * Filtered HTML passage of the current question; null or empty hides the float button and
     * clears the passage view.
     */
    private String postContent;

    @Override
    protected void handleMessage(Message msg) {
        // Three codes: 12 is the one-second timer, 261747 toggles the current question's collect
        // state, and 1004 reloads the current selection by page.
        switch (msg.what) {
            case 12:
                // Each tick schedules the next one second later, so the timer runs until
                // bindContent or message 1004 removes pending messages.
                elapsedSeconds++;
                handler.sendEmptyMessageDelayed(12, 1000);
                // Equality makes the event fire once per question; the first tick arrives at load
                // and sets the count to 1, so 181 is reached about 180 seconds later.
                if (elapsedSeconds == 181) {
                    EventBus.getDefault().post(new PracticeReadingWaintEvent(3.0));
                }
                break;
            case 261747:
                // Flips the first entry's collection flag between 0 and 1 and swaps the icon; only
                // the change to collected shows a message.
                if (readingData.getData().getDatas().get(0).getIsCollection() == 0) {
                    readingData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showMessage(collectSuccessText);
                } else {
                    readingData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }

                break;

            case 1004:
                // Stops the timer at once; bindContent clears the handler queue again when it
                // starts.
                handler.removeMessages(12);
                // Forces the reload to go by pageNo even if an id load was pending.
                requestedId = -1;
                // The comment adapter is null until the first question load has finished and built
                // the popup.
                if (commentAdapter != null) {
                    commentAdapter.clearItems();
                }
                // Comment paging starts over at page 1 for the reloaded question.
                commentPage = 1;
                MobclickAgent.onEvent(this, "Exercise_r_ro_chose");
                selectAllTab(tvLastclick, tvProblemNum);
                applyTitleData();
                bindContent();
                break;
        }
    }


    @Override
    protected void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        // Each key is read with its own default, e.g. showPgaerAll falls back to 1; pageNo is then
        // saved so the stored page matches the restored one.
        pageNo = savedInstanceState.getInt("pageNo", 1);
        filterColor = savedInstanceState.getInt("color", 0);
        lastClick = savedInstanceState.getInt("lastClick", 0);
        showPage = savedInstanceState.getInt("showPgaer", 0);
        showPageAll = savedInstanceState.getInt("showPgaerAll", 1);
        Log.i("BaseOralActivity", "showPgaerAll = " + showPageAll);
        order = savedInstanceState.getInt("order", 0);
        speechType = savedInstanceState.getInt("seType", 1);
        describeScreen = savedInstanceState.getInt("diScreen", 0);
        sourceActivity = savedInstanceState.getString("selectIntentTag");
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        sharedPreferences.edit().putInt("RopPager", pageNo).commit();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Resolved once and reused by the collect toggle, the last-question message and the delete
        // dialog and its result.
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText = getResources().getString(R.string.cancel_collection);
        lastProblemText = getResources().getString(R.string.last_problem);
        deleteText = getResources().getString(R.string.Delete);
        deleteSuccessText = getResources().getString(R.string.deleted_successfully);

        // Together these form the per-type preferences key "reading" + "reOrderParagraphs" +
        // "lastClick" read below.
        parentCode = "reading";
        questionCode = "reOrderParagraphs";

        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);


        // An "id" extra opens a single question by server id; it arrives as a string and is parsed
        // to an int.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("id") != null) {
                requestedId = Integer.parseInt(bundle.getString("id"));
            }
            // The "videoIntentTag" extra is stored in collectSuccessTip and compared just below.
            collectSuccessTip = bundle.getString("videoIntentTag");
        }

        // With an id the last click comes from "jijing_current_hot"; without one, from the
        // per-type key.
        if (requestedId != -1) {
            lastClick = sharedPreferences.getInt("jijing_current_hot", 0);
        } else {
            lastClick = sharedPreferences.getInt(parentCode + questionCode + "lastClick", 0);
        }

        // With the tag "reOrderParagraphs", questionIndex takes the requested id and title data is
        // loaded; the last click is then re-read from the per-type key, replacing the value chosen
        // above.
        if ("reOrderParagraphs".equals(collectSuccessTip)) {
            questionIndex = requestedId;
            loadTitleData();
            lastClick = sharedPreferences.getInt(parentCode + questionCode + "lastClick", 0);
        }


        // Keeps the float button in step with the split view: gone while the split is hidden,
        // visible while it shows.
        mSplit.setListener(new SplitView.onShowListener() {

            @Override
            public void onHide() {
                floatButton.setVisibility(View.GONE);
            }

            @Override
            public void onShow() {
                floatButton.setVisibility(View.VISIBLE);
            }
        });
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        tvTitle.setText("RO");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // questionList and the adapter must exist before bindContent, because its callbacks fill
        // this list and bindContent itself calls the adapter.
        questionList = new ArrayList<>();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new ROPAdapter(this);
        // Drags are reported through MyItemTouchHelperCallback back to this activity's onItemMove
        // and onDragEnd.
        ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(this);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rvList);
        rvList.setAdapter(questionAdapter);
        // First load, by id if an id was passed, otherwise by pageNo.
        bindContent();
    }

    @OnClick({R.id.iv_left, R.id.tv_answer, R.id.tv_answer1, R.id.floatButton, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_left:

                // The practice result is recorded before the screen closes.
                setPracticeResult();
                finish();
                break;
            case R.id.iv_next://下一页
                // The video player is released on every tap, even when the tap only retries or
                // reaches the last question.
                NiceVideoPlayerManager.instance().releasePlayer();
                // After a failed load the tap repeats bindContent with the same settings instead
                // of advancing.
                if (!loadFailed) {
                    // Advancing needs pageNo below questionIndex (the count from the last
                    // response) and showPage below its last index; e.g. with showPageAll 5 and
                    // showPage 3 the tap moves to 4, and the next tap shows the last-problem
                    // message.
                    if (pageNo < questionIndex) {
                        if (showPage < showPageAll - 1) {
                            showPage++;
                            EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                            // The new page number comes from the title entry at the new showPage,
                            // so the counter and the loaded page stay matched.
                            pageNo = titlesData.getData().get(showPage).getOrderId();
                            handler.removeMessages(12);
                            // Old comments are cleared and paging reset before the next question
                            // loads; bindContent's onFinish then reloads page 1.
                            commentAdapter.clearItems();
                            commentPage = 1;
                            MobclickAgent.onEvent(this, "Exercise_r_ro_next");
                            bindContent();
                        } else {
                            showMessage(lastProblemText);
                        }
                    } else {
                        showMessage(lastProblemText);
                    }
                } else {
                    bindContent();
                }
                break;
            case R.id.floatButton:
                // E.g. a 2000px screen at density 3: 300dp is 900px, so the top part becomes
                // 1100px tall.
                int h = ScreenUtil.getScreenHeight2(getActivity()) - DensityUtil.dip2px(getActivity(), 300.0F);
                mSplit.setTopHeight(h);
                break;
            case R.id.tv_answer:
                // Counted on every tap, whether it shows or hides the answer.
                addPracticeCount();
                if (mAnswer != null) {
                    // The answer line and the adapter's result state change together, so rows and
                    // answer text are shown or hidden as one.
                    if (mAnswer.getVisibility() == View.VISIBLE) {
                        tvAnswer.setText("答案");
                        questionAdapter.setShowResult(false);
                        mAnswer.setVisibility(View.GONE);
                    } else {
                        tvAnswer.setText("隐藏");
                        questionAdapter.setShowResult(true);
                        mAnswer.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_answer1:
                    // Opens the comment popup, which exists only after the first question load has
                    // finished.
                    showAnswerPopup();
                break;

            default:
                break;
        }

    }


    @Override
    protected void bindContent() {
        // Puts the split, answer line and adapter back into the hidden-answer state for the new
        // question.
        if (mSplit != null) {
            mSplit.resetPosition();
            mAnswer.setVisibility(View.GONE);
            tvAnswer.setText("答案");
            questionAdapter.setShowResult(false);
        }
         // Zeroes the timer and drops every queued handler message, pending ticks and any queued
         // 261747 or 1004 included, so the previous question's timer stops.
         elapsedSeconds = 0;
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;

        // Closed in onFinish of whichever request runs.
        showLoadingDialog();
        // Loading by id lasts until it succeeds: onFinish then sets requestedId back to -1, so
        // every later load goes by pageNo.
        if (requestedId != -1) {

            // Both branches call the same reOrderParagraphs endpoint with type 2; this one adds
            // the id, the other the page number.
            GetRequest<String> request = OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("reading", "reOrderParagraphs"))
                    .tag(requestTag)
                    .params("type", 2);

            request.params("id", requestedId);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Parsed before any check, so a null result or an empty list falls into the
                    // failure branch.
                    readingData = GsonUtil.fromJson(response.body(), ReOrderParagraphsData.class);
                    if (onRecordStart()) {
                        // questionIndex becomes the total count in the response, which bounds the
                        // next-page check.
                        questionIndex = readingData.getData().getCount();
                        questionId = readingData.getData().getDatas().get(0).getId();

                        // Only this branch takes pageNo from the response, so next-page taps
                        // continue from the opened question.
                        pageNo = readingData.getData().getDatas().get(0).getOrderId();
                        hotLevel = readingData.getData().getDatas().get(0).getHot();
                        applyTitleData();
                        // Refreshes the "n/total" counter.
                        onDialogDismissed();
                        bindQuestions(readingData.getData().getDatas().get(0).getQuestion(), readingData.getData().getDatas().get(0).getAnswer());
                        // The first tick goes out at once, setting elapsedSeconds to 1
                        // immediately.
                        timerMessage = Message.obtain(handler, 12);
                        timerMessage.sendToTarget();
                        // Collect state and icon colour both come from the first entry.
                        collectState = readingData.getData().getDatas().get(0).getIsCollection();
                        setCollectIcon(readingData.getData().getDatas().get(0).getColor(), ivCollect);
                        // The answer is shown in green inside the "正确答案" line. SpannableUtil is
                        // given the answer string to find within answerText.
                        String answerText = String.format("正确答案:  %s", readingData.getData().getDatas().get(0).getAnswer());
                        CharSequence spannableString = SpannableUtil.changeTextColor(Color.parseColor("#08a626"), answerText, readingData.getData().getDatas().get(0).getAnswer());
                        mAnswer.setText(spannableString);
                        postContent = readingData.getData().getDatas().get(0).getPostContentFiltered();
                        // The passage HTML goes into the scrollable content view; without a
                        // passage the float button is hidden and the view emptied.
                        if (postContent != null && !postContent.isEmpty()) {
                            floatButton.setVisibility(View.VISIBLE);
                            mContent.setText(Html.fromHtml(postContent));
                            mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                        } else {
                            floatButton.setVisibility(View.GONE);
                            mContent.setText("");
                        }
                        // The H-prefixed getters are copied as returned into the video fields
                        // before loadVideo is called.
                        videoName = readingData.getData().getDatas().get(0).getHtitle();
                        videoUrl = readingData.getData().getDatas().get(0).getHvideoUrl();
                        Log.i("BaseOralActivity", "videoUrl = " + videoUrl);
                        coverUrl = readingData.getData().getDatas().get(0).getHprintscreen();
                        displayWidth = readingData.getData().getDatas().get(0).getHstatus();
                        displayHeight = readingData.getData().getDatas().get(0).getHid();
                        displayOffset = readingData.getData().getDatas().get(0).getHhot();

                        // E.g. the first three loads with a video unfold the video area and the
                        // fourth folds it, until VideoFraUnfoldEvent resets the count; loadVideo
                        // runs even when no URL came back.
                        if (videoUrl != null) {
                            videoPlayCount++;
                            if (videoPlayCount > 3) {
                                EventBus.getDefault().post(new VideoFraPickUpEvent());
                            } else {
                                EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                            }
                        }
                        loadVideo();
                    } else {
                        loadFailed = true;
                        if (ValidateUtil.isNotNull(readingData)) {
                            showMessage(readingData.getMsg());
                        } else {
                            showMessage("请求失败，请稍后重试");
                        }
                    }
                    // Posted after every successful HTTP response, whether or not its data was
                    // usable.
                    EventBus.getDefault().post(new PracticeGuidEvent());
                }

                @Override
                public void onError(Response<String> response) {
                    // Transport or HTTP errors skip onSuccess, but onFinish still runs.
                    loadFailed = true;
                    showMessage("请检查网络连接状态后重试...");
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                    // Runs after both success and error; the id is kept only for a retry after
                    // a failed load.
                    if (!loadFailed) {
                        // The id is dropped only after a usable response; later loads then go by
                        // pageNo.
                        requestedId = -1;
                    }
                    // retryCount acts as a first-time flag: the first finished load builds the
                    // comment popup, which loads comments itself; later loads only refresh
                    // comments for the new questionId.
                    if (retryCount == 0){
                        initCommentPopup();
                        retryCount++;
                    } else {
                        loadComments();
                    }
                }
            });

        } else {
            // The page is saved before the request, so preferences always name the page being
            // loaded.
            SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
            sharedPreferences.edit().putInt("RopPager", pageNo).commit();
            GetRequest<String> request = OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("reading", "reOrderParagraphs"))
                    .tag(requestTag)
                    .params("type", 2);
            // pageNo stays as requested here; the response never overwrites it.
            request.params("pageNo", pageNo);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    readingData = GsonUtil.fromJson(response.body(), ReOrderParagraphsData.class);
                    if (onRecordStart()) {
                        // Handling matches the id branch apart from pageNo.
                        questionIndex = readingData.getData().getCount();
                        questionId = readingData.getData().getDatas().get(0).getId();
                        hotLevel = readingData.getData().getDatas().get(0).getHot();
                        applyTitleData();
                        onDialogDismissed();
                        bindQuestions(readingData.getData().getDatas().get(0).getQuestion(), readingData.getData().getDatas().get(0).getAnswer());
                        timerMessage = Message.obtain(handler, 12);
                        timerMessage.sendToTarget();
                        collectState = readingData.getData().getDatas().get(0).getIsCollection();
                        setCollectIcon(readingData.getData().getDatas().get(0).getColor(), ivCollect);
                        String answerText = String.format("正确答案:  %s", readingData.getData().getDatas().get(0).getAnswer());
                        CharSequence spannableString = SpannableUtil.changeTextColor(Color.parseColor("#08a626"), answerText, readingData.getData().getDatas().get(0).getAnswer());
                        mAnswer.setText(spannableString);
                        postContent = readingData.getData().getDatas().get(0).getPostContentFiltered();
                        if (postContent != null && !postContent.isEmpty()) {
                                floatButton.setVisibility(View.VISIBLE);
                                mContent.setText(Html.fromHtml(postContent));
                                mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                        } else {
                            floatButton.setVisibility(View.GONE);
                            mContent.setText("");
                        }
                        videoName = readingData.getData().getDatas().get(0).getHtitle();
                        videoUrl = readingData.getData().getDatas().get(0).getHvideoUrl();
                        Log.i("BaseOralActivity", "videoUrl = " + videoUrl);
                        coverUrl = readingData.getData().getDatas().get(0).getHprintscreen();
                        displayWidth = readingData.getData().getDatas().get(0).getHstatus();
                        displayHeight = readingData.getData().getDatas().get(0).getHid();
                        displayOffset = readingData.getData().getDatas().get(0).getHhot();
                        if (videoUrl != null) {
                            videoPlayCount++;
                            if (videoPlayCount > 3) {
                                EventBus.getDefault().post(new VideoFraPickUpEvent());
                            } else {
                                EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                            }
                        }
                        loadVideo();
                    } else {
                        // No usable question on this page resets the stored page to 1, while
                        // pageNo itself stays unchanged.
                        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("RopPager",1).commit();
                        loadFailed = true;
                        if (ValidateUtil.isNotNull(readingData)) {
                            showMessage(readingData.getMsg());
                        } else {
                            showMessage("请求失败，请稍后重试");
                        }
                    }
                    EventBus.getDefault().post(new PracticeGuidEvent());
                }

                @Override
                public void onError(Response<String> response) {
                    // Same error handling as the id branch.
                    loadFailed = true;
                    showMessage("请检查网络连接状态后重试...");
                }

                @Override
                public void onFinish() {
                    // There is no id to clear here; the comment handling matches the id branch.
                    dismissLoading();
                    if (retryCount == 0){
                        initCommentPopup();
                        retryCount++;
                    } else {
                        loadComments();
                    }
                }
            });

        }
    }

    /**
     * True only when the response, its data object and a non-empty data list are all present;
     * every first-entry read in the success handlers relies on it.
     */
    private boolean onRecordStart() {
        return ValidateUtil.isNotNull(readingData) && ValidateUtil.isNotNull(readingData.getData())
                && ValidateUtil.isCollectionNotEmpty(readingData.getData().getDatas());
    }

    /**
     * Writes the one-based position over the total, e.g. showPage 0 with showPageAll 12 gives
     * "1/12".
     */
    private void onDialogDismissed() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(showPage+1);
        stringBuilder.append("/");
        stringBuilder.append(showPageAll);
        String a = stringBuilder.toString();
        tvProblemNum.setText(a);

    }

    private void bindQuestions(String question, String answer) {
        // The question string is a raw JSON value, wrapped as {"question": ...} so it parses into
        // QuestionData.
        String json = "{\"question\":" + question + "}";
        QuestionData questionData = GsonUtil.fromJson(json, QuestionData.class);
        if (questionData != null) {
            // When parsing fails or yields no items, both lists keep their earlier contents and go
            // to the adapter again.
            if (ValidateUtil.isCollectionNotEmpty(questionData.getQuestion())) {
                questionList.clear();
                answerOrder.clear();
                questionList.addAll(questionData.getQuestion());
                // The loop runs over the answer's characters, so the answer must be no longer than
                // the item list, and each position is a single digit. Items get 1-based indices in
                // their original order, e.g. four items get 1 to 4.
                for (int i = 0; i < answer.length(); i++) {
                    questionList.get(i).setIndex(i + 1);
                    answerOrder.add(Integer.parseInt(answer.charAt(i) + ""));
                }
            }
        }
        // The answer order is set before the data on every call.
        questionAdapter.setAnswerOrder(answerOrder);
        questionAdapter.setData(questionList);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The entry is removed at fromPosition and reinserted at toPosition, e.g. moving 0 to 2
        // turns [A, B, C] into [B, C, A]; notifyItemMoved then moves just that row.
        questionAdapter.h().add(toPosition, questionAdapter.h().remove(fromPosition));
        questionAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onDragEnd() {
        // The list is refreshed only while the result is shown.
        if (questionAdapter.isShowResult()) {
            questionAdapter.d();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The current page is saved again as the screen goes away.
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        sharedPreferences.edit().putInt("RopPager", pageNo).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        //此处添加统计代码
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics are paused here and resumed in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_rop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onRecordResult(String audioUrl, int score) {

    }

    private void initCommentPopup() {

        commentPopup = new PopupWindow(this);
        // When HttpUrl.ratio is above 1.95 the popup takes the decor view's pixel size; otherwise
        // it uses MATCH_PARENT.
        if (HttpUrl.ratio > 1.95) {
            commentPopup.setWidth(getWindow().getDecorView().getWidth());
            commentPopup.setHeight(getWindow().getDecorView().getHeight());
        } else {
            commentPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            commentPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        commentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style20, null);
        commentPopup.setContentView(commentView);
        // A low-alpha black backdrop; with focus on and outside touches off, taps outside do not
        // dismiss it.
        commentPopup.setBackgroundDrawable(new ColorDrawable(0x23000000));
        commentPopup.setOutsideTouchable(false);
        commentPopup.setFocusable(true);
        // ADJUST_NOTHING keeps the popup layout fixed while a keyboard is open.
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        commentAdapter = new PracticeDetailAdapter3(this, this);
        commentList = (OptimumRecyclerView) commentView.findViewById(R.id.comment_vp);
        commentList.setAdapter(commentAdapter);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        // Auto load-more is off, and this activity is the load-more handler: its a() moves to the
        // next page and calls loadComments.
        commentList.getLoadMoreContainer().setAutoLoadMore(false);
        commentList.setNumberBeforeMoreIsCalled(1);
        commentList.setLoadMoreHandler(this);
        noDataView = (TextView) commentView.findViewById(R.id.no_data);

        ImageView ivBack = (ImageView) commentView.findViewById(R.id.iv_back);
        TextView tvSendMsg = (TextView) commentView.findViewById(R.id.tv_send_msg);

        // Writing a comment needs login; otherwise the login screen opens.
        tvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppContext.isLogin) {
                    showCommentInput();
                } else {
                    LoginActivity.openLogin(ROPActivity.this, true);
                }
            }
        });
        // Closes the comment popup and any open reply input; the comment input popup lives only in
        // showCommentInput and is not closed here.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentPopup.dismiss();
                if (replyPopup != null) replyPopup.dismiss();
            }
        });
        commentPopup.setAnimationStyle(R.style.popwin_anim_style);
        // First comment load, for the questionId and commentPage set at this point.
        loadComments();
    }

    private void showAnswerPopup() {
        // The popup is anchored below a freshly inflated activity_main view.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        commentPopup.showAsDropDown(rootView);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Comment-row clicks: like, a menu with a delete option, and reply; like and reply need
        // login.
        switch (view.getId()) {
            case R.id.iv_msg_like:
                if (AppContext.isLogin) {
                    likeComment(commentAdapter.getItem(position).getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;

            case R.id.iv_dynamicComment:
                // The comment is captured now so the delete request uses its id after the dialog
                // returns.
                final CommentBean comment = commentAdapter.getItem(position);
                List<String> list = new ArrayList<>();
                list.add(deleteText);
                ShowPopWinowUtil.showDialog(this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int posi, long id) {
                        // The dialog lists only the delete text, so index 0 is delete.
                        if (posi == 0) {
                            // Deletes with type 0 and the current questionId as postId.
                            OkGo.<String>get(HttpUrl.delCommentsUrl2).tag(requestTag)
                                    .params("commentId", comment.getId())
                                    .params("type", 0)
                                    .params("postId",questionId)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            BaseData result = GsonUtil.fromJson(response.body(), BaseData.class);
                                            // A missing body or non-zero code shows a retry
                                            // message and leaves the list unchanged.
                                            if (result == null || result.getCode() != 0) {
                                                showMessage("请求失败，请稍后重试");
                                                return;
                                            }
                                            commentAdapter.removeItem(position);
                                            showMessage(deleteSuccessText);
                                            // Removing the last comment switches to the empty
                                            // view.
                                            if (commentAdapter.getItems().size() == 0) {
                                                noDataView.setVisibility(View.VISIBLE);
                                                commentList.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                        }

                    }
                }, list);
                break;

            case R.id.iv_msg_comment:
                if (AppContext.isLogin) {
                    // The clicked comment's id becomes the reply's parent.
                    showReplyInput(commentAdapter.getItem(position).getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void a(LoadMoreContainer loadMoreContainer) {
        // Moves to the next page; loadComments steps back if that request fails, so a later
        // attempt asks for the same page.
        commentPage++;
        loadComments();
    }

    private void showReplyInput(final long parentCommentId, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input_reply, null);

        final EditText replyEdit = (EditText) view.findViewById(R.id.et_message);
        replyEdit.setTextIsSelectable(true);
        replyEdit.requestFocus();
        final TextView confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        // Parent id 0 labels the button as a comment; any other id labels it as a reply, and with
        // a real position the hint is the reply label, "@", then the author name.
        if (parentCommentId == 0) {
            confirmView.setText(getResources().getString(R.string.Comment));
        } else {
            String reply = getResources().getString(R.string.Reply);
            confirmView.setText(reply);
            if (position != -1) {
                replyEdit.setHint(reply + "@" + commentAdapter.getItem(position).getAuthorName());
            }

        }

        // Restores unsent text from either input and puts the cursor at its end.
        if (!TextUtils.isEmpty(draftReply) && !(draftReply.equals(""))) {
            replyEdit.setText(draftReply);
            replyEdit.setSelection(draftReply.length());
        }

        // Each change is copied into draftReply, so closing the popup without sending keeps the
        // text.
        replyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                draftReply = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        if (!TextUtils.isEmpty("")) {
            replyEdit.setText("");
            replyEdit.setSelection(0);
        }
        // Stored in a field so the comment popup's back icon can close it.
        replyPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        replyPopup.setFocusable(true);
        replyPopup.setBackgroundDrawable(new PaintDrawable());
        // ADJUST_RESIZE lets the input sit above the keyboard.
        replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        replyPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only text is not sent, but the draft is cleared and the
                // popup closed either way; replies always go out with sync value 1.
                String replyContent = replyEdit.getText().toString();
                if (!TextUtils.isEmpty(replyContent.trim())) {
                    postComment(replyContent, parentCommentId, 1);
                }
                draftReply = null;
                replyPopup.dismiss();
            }
        });

        // Toggles the keyboard for the focused reply field.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    private void showCommentInput() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input_comment, null);

        final EditText commentEdit = (EditText) view.findViewById(R.id.et_message);

        commentEdit.setTextIsSelectable(true);

        ImageView iconChoice = (ImageView) view.findViewById(R.id.iv_choose);
        // A one-element array lets the click lambda change the sync value; read from preferences
        // with default 1, where 1 shows the unchecked icon and 2 the checked one.
        final int[] isNeedSync = {PreferencesUtil.getInt(this, "comment_sync_social",1)};
        if (isNeedSync[0] == 1) {
            iconChoice.setImageResource(R.drawable.icon_unchioce190906);
        } else {
            iconChoice.setImageResource(R.drawable.icon_choice190906);
        }
        // Each tap flips between 1 and 2, swaps the icon and saves the value, so the choice
        // carries over to later comments.
        view.findViewById(R.id.rl_sync).setOnClickListener(syncView -> {

            if (isNeedSync[0]==1){ //不同步
                isNeedSync[0] = 2;
                iconChoice.setImageResource(R.drawable.icon_choice190906);
                PreferencesUtil.putInt(this, "comment_sync_social",isNeedSync[0]);
            } else {
                isNeedSync[0] = 1;
                iconChoice.setImageResource(R.drawable.icon_unchioce190906);
                PreferencesUtil.putInt(this,"comment_sync_social",isNeedSync[0]);
            }
        });

        final TextView confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(draftReply) && !(draftReply.equals(""))) {
            commentEdit.setText(draftReply);
            commentEdit.setSelection(draftReply.length());
        }

        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                draftReply = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        if (!TextUtils.isEmpty("")) {
            commentEdit.setText("");
            commentEdit.setSelection(0);
        }
        // Kept only in a local, so in this code only its own confirm handler dismisses it.
        PopupWindow inputPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputPopup.setFocusable(true);
        inputPopup.setBackgroundDrawable(new PaintDrawable());
        inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        inputPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // Top-level comments post with parent id 0 and the chosen sync value; blank text is
        // dropped but still clears the draft.
        confirmView.setOnClickListener(clickedView -> {
            String replyContent = commentEdit.getText().toString();
            if (!TextUtils.isEmpty(replyContent.trim())) {
                postComment(replyContent, 0,isNeedSync[0]);
            }
            draftReply = null;
            inputPopup.dismiss();
        });

        // Focus comes first so the toggled keyboard opens for this field.
        commentEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);


    }

    private void postComment(String content, long parentCommentId, int snycSocial) {
        // Posts the content, parent id, questionId and sync value as a JSON body.
        OkGo.<String>post(HttpUrl.questionsCommentAddUrl).tag(this.requestTag)
                .upJson(GsonUtil.toJson(new PostPracticeCommentBody(content, parentCommentId, questionId,snycSocial)))
                .execute(new NetCallback<CommentAddData>(this) {
                    @Override
                    protected void onCallResponse(CommentAddData entity) {
                        handleCommentAdded(entity);
                    }


                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        // The text goes back into the draft so the next input opens with it.
                        draftReply = content;
                        showMessage(msg);
                    }

                    @Override
                    protected void onAfter() {

                    }

                    protected void handleCommentAdded(CommentAddData data) {
                        showToast(R.string.Success_message);
                        CommentBean comment = data.getData();

                        // The new comment is inserted at the top, and the empty view is swapped
                        // for the list.
                        commentAdapter.addItem(comment, 0);

                        noDataView.setVisibility(View.GONE);
                        commentList.setVisibility(View.VISIBLE);
                        if (commentList != null) {
                            // Compares the item count with commentPage × 10: on page 1, 11 items
                            // after the insert take the first branch and 10 take the second.
                            if (commentAdapter.getItems().size() > commentPage * 10) {
                                commentList.a(false, true);
                            } else {
                                commentList.a(false, false);
                            }
                        }
                    }
                });
    }

    private void loadComments() {
        // Requests page commentPage of the comments for questionId, 10 per page.
        OkGo.<String>get(HttpUrl.questionsCommentListUrl).tag(this.requestTag)
                .params("questionsId", questionId)
                .params("page", commentPage)
                .params("perPage", 10)
                .execute(new NetCallback<PracticeCommentData>(this) {
                    @Override
                    protected void onCallResponse(PracticeCommentData entity) {
                        handleCommentList(entity);

                    }


                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        // A failed later page steps commentPage back so a retry asks for it again;
                        // page 1 stays at 1.
                        if (commentPage > 1) {
                            commentPage--;
                        }
                        showMessage(msg);
                    }

                    @Override
                    protected void onAfter() {

                    }

                    protected void handleCommentList(PracticeCommentData data) {
                        // Non-zero codes leave the list as it is, with no message.
                        if (data.getCode() == 0) {
                            List<CommentBean> datas = data.getData();
                            // The first page replaces the items and picks the empty view or the
                            // list; later pages only append and leave the empty view alone.
                            if (commentPage == 1) {
                                if (!ValidateUtil.isCollectionNotEmpty(datas)) {
                                    noDataView.setVisibility(View.VISIBLE);
                                } else {
                                    noDataView.setVisibility(View.GONE);
                                    commentList.setVisibility(View.VISIBLE);
                                }
                                commentAdapter.setItems(datas);
                            } else {
                                if (ValidateUtil.isCollectionNotEmpty(datas)) {
                                    commentAdapter.appendItems(datas);
                                }
                            }

                            // A page of fewer than 10 takes the first branch, e.g. 7 items; a full
                            // page or a null list takes the second.
                            if (datas != null && datas.size() < 10) {
                                if (commentList != null) {
                                    commentList.a(false, false);
                                }
                            } else {
                                if (commentList != null) {
                                    commentList.a(false, true);
                                }
                            }
                        }

                    }
                });
    }

    private void likeComment(long commentId, int position) {
        OkGo.<String>post(HttpUrl.questionsCommentLikeUrl).tag(this.requestTag)
                .upJson(GsonUtil.toJson(new PracticeCommentBody(commentId, questionId)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    protected void onCallResponse(BaseData entity) {
                        handleLikeResult(entity);

                    }


                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        showMessage(msg);
                    }

                    @Override
                    protected void onAfter() {

                    }

                    protected void handleLikeResult(BaseData data) {

                        // The response body is not checked; the count rises only when the row was
                        // not yet liked, so likeCount 4 becomes 5 once and stays there on a second
                        // like. The row is refreshed either way.
                        if (commentAdapter.getItem(position).getLike() == 0) {
                            commentAdapter.getItem(position).setLike(1);
                            int count = commentAdapter.getItem(position).getLikeCount() + 1;
                            commentAdapter.getItem(position).setLikeCount(count);
                        }
                        commentAdapter.refreshItem(position);
                    }

                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoUnfoldEvent(VideoFraUnfoldEvent videoFraUnfoldEvent) {
        // The next three video loads unfold the video area again.
        videoPlayCount = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoIntentLoadFinish(VideoIntentLoadFinishEvent videoIntentLoadFinish) {
        // Refreshes the tabs, title data and "n/total" counter once the video screen reports it
        // has loaded.
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        onDialogDismissed();
    }
}
