/*
 * Shows one reading multiple-choice practice item at a time and runs a comment panel for it.
 * bindContent fetches the item either by a pending id or by pageNo, then fills the passage, the
 * question list, the collect icon and a one-second timer driven by handler message 12. The answer
 * button toggles answer display, and the next button advances along the title list held by the
 * base class. When each item load finishes, the first completion builds the comment popup and
 * later completions only reload comments. State such as pageNo, dataId, loadFailed and the comment
 * page is shared between the click handlers and the network callbacks.
 */
package com.lormetix.client.ui.activity.read;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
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
import com.lormetix.client.entity.read.ReadPassageData;
import com.lormetix.client.entity.read.ReadingMultipleChoseData;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.PracticeReadingWaintEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.experience.adapter.PracticeDetailAdapter3;
import com.lormetix.client.ui.activity.read.adapter.CMAAdapter;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BasePracticeActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.JustifyTextView;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The single onItemClick serves both the question adapter and the comment adapter, telling them
 * apart by the clicked view's id. Fields such as pageNo, showPage, showPageAll, questionIndex,
 * questionId, titlesData and handler are not declared here and are inherited from
 * BasePracticeActivity.
 */
@Route(path = "/practice/CMAActivity")
public class CMAActivity extends BasePracticeActivity implements LoadMoreHandler, ItemClickListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    @BindView(R.id.tv_answer1)
    TextView tvAnswer1;

    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_lastclick)
    TextView tvLastclick;
    @BindView(R.id.tv_passage_matter)
    JustifyTextView tvPassageMatter;
    @BindView(R.id.tv_passage_topic)
    JustifyTextView tvPassageTopic;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.cur_time)
    TextView tvCurTime;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.rl_bottom_choose)
    LinearLayout rlBottomChoose;

    /**
     * Holds the current item's questions. The same list is re-set on cmaAdapter after every
     * change, and the check and answer flags are set on its elements in place.
     */
    private List<QuestionData.QuestionBean> questionList;
    private CMAAdapter cmaAdapter;

    private Message timerMessage;
    /**
     * True while answers are hidden. Taps on question rows toggle a choice only while this is
     * true, so choices freeze once the answers are revealed.
     */
    private boolean canCheck = true;
    /**
     * Seconds shown by the timer. bindContent resets it to 0, and each run of message 12
     * increments it.
     */
    private int secondsElapsed = 0;
    /**
     * Set when the last item load errored or returned no usable data. While it is true, the answer
     * button does not toggle and the next button retries the current load instead of advancing.
     */
    private boolean loadFailed = false;

    /**
     * Any value other than -1 makes bindContent load the item by this id. After a successful id
     * load, onFinish sets it back to -1 so later loads go by pageNo.
     */
    private int dataId = -1;
    /**
     * One-based page of the comment list, with 10 comments per page. onLoadMore advances it, a
     * failed load of a later page steps it back, and moving to another item resets it to 1.
     */
    private int page = 1;
    /**
     * Zero until the first item load finishes. That first onFinish builds the comment popup and
     * increments this, and every later onFinish only reloads comments.
     */
    private int retryCount = 0;
    private String logTag = "CMAActivity";

    private PracticeDetailAdapter3 commentAdapter;
    private PopupWindow commentPopup;
    private PopupWindow replyPopup;
    private OptimumRecyclerView commentList;
    private View commentContentView;
    private TextView noDataView;

    /**
     * Localized strings read once in initData.
     */
    private String collectSuccessMsg;
    private String cancelCollectMsg;
    private String lastProblemMsg;
    private String replyText;
    private String successMsg;
    private String deletedMsg;
    private String deleteText;

    /**
     * Last parsed item response. Every getDatas().get(0) read relies on isDataValid having passed
     * for it.
     */
    private ReadingMultipleChoseData readingData;
    ReadPassageData passage;

    @Override
    protected void handleMessage(Message msg) {
        // Message 12 drives the timer. Each run shows secondsElapsed as milliseconds, increments
        // it and reposts itself 1000 ms later, giving one tick per second until the message is
        // removed.
        switch (msg.what) {
            case 12:
                tvCurTime.setText(formatDuration(secondsElapsed * 1000));
                secondsElapsed += 1;
                handler.sendEmptyMessageDelayed(12, 1000);
                // The check comes after the increment, so the event is posted once: on the tick
                // that displayed 120000 ms, when the counter moves from 120 to 121.
                if (secondsElapsed==121){
                    EventBus.getDefault().post(new PracticeReadingWaintEvent(2d));
                }
                break;
            // Message 1004 reloads from pageNo. It stops the timer, drops any pending id so
            // bindContent takes the pageNo branch, empties the comments back to page 1, and stores
            // pageNo under CmaPager. commentAdapter must already exist, which is true only after
            // the first item load has finished.
            case 1004:
                handler.removeMessages(12);
                dataId = -1;
                commentAdapter.clear();
                page = 1;
                MobclickAgent.onEvent(this, "Exercise_r_mcm_chose");
                getSharedPreferences("data", MODE_MULTI_PROCESS).edit().putInt("CmaPager", pageNo).commit();
                selectAllTab(tvLastclick, tvProblemNum);
                applyTitleData();
                bindContent();
                break;
            // Toggles the collect flag of the current item in memory only and swaps the icon. The
            // toast appears only when collecting, not when uncollecting.
            case 261747:
                if (readingData.getData().getDatas().get(0).getIsCollection() == 0) {
                    readingData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessMsg);
                } else {
                    readingData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
        }
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        // Reads navigation state with defaults: pageNo 1, showPage 0, showPageAll 1, order 0 and
        // speech type 1. Keys such as showPgaer must match the sender's spelling exactly, and
        // pageNo is written to CmaPager straight away.
        pageNo = savedInstanceState.getInt("pageNo", 1);
        filterColor = savedInstanceState.getInt("color", 0);
        lastClick = savedInstanceState.getInt("lastClick", 0);
        showPage = savedInstanceState.getInt("showPgaer", 0);
        showPageAll = savedInstanceState.getInt("showPgaerAll", 1);
        Log.i(logTag, "showPgaerAll = " + showPageAll);
        order = savedInstanceState.getInt("order", 0);
        speechType = savedInstanceState.getInt("seType", 1);
        describeScreen = savedInstanceState.getInt("diScreen", 0);
        sourceActivity = savedInstanceState.getString("selectIntentTag");
        getSharedPreferences("data", MODE_MULTI_PROCESS).edit().putInt("CmaPager", pageNo).commit();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        collectSuccessMsg = getResources().getString(R.string.Collection_of_success);
        cancelCollectMsg = getResources().getString(R.string.cancel_collection);
        lastProblemMsg = getResources().getString(R.string.last_problem);
        replyText = getResources().getString(R.string.Reply);
        successMsg = getResources().getString(R.string.Success_message);
        deletedMsg = getResources().getString(R.string.deleted_successfully);
        deleteText = getResources().getString(R.string.Delete);

        parentCode = "reading";
        questionCode = "readingMultipleChose";

        SharedPreferences share = getSharedPreferences("data", MODE_MULTI_PROCESS);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The id extra arrives as a string. When it is present it is parsed, and the first load
        // then goes by id.
        if (bundle != null && bundle.getString("id") != null) {
            dataId = Integer.parseInt(bundle.getString("id"));
        }
        // Where lastClick comes from depends on how the screen was opened. An id launch reads
        // jijing_current_hot. Otherwise the key is built from the codes set above, giving
        // readingreadingMultipleChoselastClick, so parentCode and questionCode must be assigned
        // before this point.
        if (dataId != -1) {
            lastClick = share.getInt("jijing_current_hot", 0);
        } else {
            lastClick = share.getInt(parentCode + questionCode + "lastClick", 0);
        }
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        tvTitle.setText("MCM");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // questionList and cmaAdapter must exist before bindContent runs, because its callback
        // fills them.
        questionList = new ArrayList<>();
        cmaAdapter = new CMAAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(cmaAdapter);
        tvCurTime.setTextColor(Color.parseColor("#3399ff"));
        bindContent();
    }

    @Override
    protected void bindContent() {
        // Resets the screen for a new item before fetching it: answers hidden, choices editable,
        // timer at zero.
        cmaAdapter.setShowResult(false);
        tvAnswer.setText(getString(R.string.Answer));
        canCheck = true;
        secondsElapsed = 0;
        // Clears every pending message on the handler, including a running timer tick, so the new
        // timer starts from zero and no two tick chains run at once.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        showLoadingDialog();
        // Both branches call the same endpoint with type 2. A pending dataId asks for that
        // specific item; otherwise pageNo selects it.
        if (dataId != -1) {
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("reading", "readingMultipleChose"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("id", dataId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            readingData = GsonUtil.fromJson(response.body(), ReadingMultipleChoseData.class);
                            if (isDataValid()) {
                                // questionIndex takes the total count, which the next button
                                // compares against pageNo before advancing.
                                questionIndex = readingData.getData().getCount();
                                // A load by id does not yet know its page, so pageNo is taken from
                                // the item's orderId. The pageNo branch skips this step.
                                pageNo = readingData.getData().getDatas().get(0).getOrderId();
                                questionId = readingData.getData().getDatas().get(0).getId();
                                hotLevel = readingData.getData().getDatas().get(0).getHot();
                                applyTitleData();
                                updateProblemNum();
                                showPassage(readingData.getData().getDatas().get(0).getPassage());
                                showQuestions(readingData.getData().getDatas().get(0).getQuestion(), readingData.getData().getDatas().get(0).getAnswer());

                                // The timer starts only on valid data, so a failed load leaves the
                                // clock stopped.
                                timerMessage = Message.obtain(handler, 12);
                                timerMessage.sendToTarget();
                                collectState = readingData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(readingData.getData().getDatas().get(0).getColor(), ivCollect);
                            } else {
                                loadFailed = true;
                                if (ValidateUtil.isNotNull(readingData)) {
                                    showToast(readingData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                            // Posted on every response that reaches onSuccess, whether it is valid
                            // or not.
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        // Runs after success and error alike. Clearing dataId after a successful
                        // load makes every later load (next, reselect) go by pageNo.
                        @Override
                        public void onFinish() {
                            dismissLoading();
                            if (!loadFailed) {
                                dataId = -1;
                            }
                            if (retryCount == 0) {
                                initCommentPopup();
                                retryCount++;
                            } else {
                                loadComments();
                            }
                        }
                    });
        } else {
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("reading", "readingMultipleChose"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("pageNo", pageNo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            readingData = GsonUtil.fromJson(response.body(), ReadingMultipleChoseData.class);
                            if (isDataValid()) {
                                questionIndex = readingData.getData().getCount();
                                questionId = readingData.getData().getDatas().get(0).getId();
                                hotLevel = readingData.getData().getDatas().get(0).getHot();
                                applyTitleData();
                                updateProblemNum();
                                showPassage(readingData.getData().getDatas().get(0).getPassage());
                                showQuestions(readingData.getData().getDatas().get(0).getQuestion(), readingData.getData().getDatas().get(0).getAnswer());

                                timerMessage = Message.obtain(handler, 12);
                                timerMessage.sendToTarget();
                                collectState = readingData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(readingData.getData().getDatas().get(0).getColor(), ivCollect);
                            } else {
                                // An empty or unparsable page response resets the saved CmaPager
                                // to 1.
                                getSharedPreferences("data", MODE_MULTI_PROCESS).edit().putInt("CmaPager", 1).commit();
                                loadFailed = true;
                                if (ValidateUtil.isNotNull(readingData)) {
                                    showToast(readingData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            // Same popup-or-reload choice as in the id branch. Here dataId is
                            // already -1, so there is nothing to clear.
                            if (retryCount == 0) {
                                initCommentPopup();
                                retryCount++;
                            } else {
                                loadComments();
                            }
                        }
                    });
        }
    }

    private boolean isDataValid() {
        // All three checks must hold, so a null body, null data or empty datas list each count as
        // failure.
        return ValidateUtil.isNotNull(readingData) && ValidateUtil.isNotNull(readingData.getData()) && ValidateUtil.isCollectionNotEmpty(readingData.getData().getDatas());
    }

    private void showPassage(String passageStr) {
        // A passage that does not parse leaves both text views showing the previous passage.
        passage = GsonUtil.fromJson(passageStr, ReadPassageData.class);
        if (ValidateUtil.isNotNull(passage)) {
            tvPassageMatter.setText(passage.getMatter(), TextView.BufferType.SPANNABLE);
            // Word spans plus LinkMovementMethod let taps on single words in both the matter and
            // the topic reach this activity.
            makeWordsClickable(tvPassageMatter, this);
            tvPassageMatter.setMovementMethod(LinkMovementMethod.getInstance());

            tvPassageTopic.setText(passage.getTopic(), TextView.BufferType.SPANNABLE);
            makeWordsClickable(tvPassageTopic, this);
            tvPassageTopic.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_next, R.id.tv_answer, R.id.tv_answer1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // The practice result is recorded before the screen closes.
                setPracticeResult();
                finish();
                break;
            case R.id.tv_answer:
                // addPracticeCount runs even when the load failed. Only the toggle below depends on
                // loadFailed.
                addPracticeCount();
                if (!loadFailed) {
                    // Each toggle re-sets the same list so the adapter redraws with or without
                    // answers, and canCheck follows so choices lock while answers show.
                    if (cmaAdapter.isShowResult()) {
                        cmaAdapter.setShowResult(false);
                        tvAnswer.setText(getString(R.string.Answer));
                        canCheck = true;
                        cmaAdapter.setData(questionList);
                    } else {
                        canCheck = false;
                        cmaAdapter.setShowResult(true);
                        tvAnswer.setText(getString(R.string.Hide));
                        cmaAdapter.setData(questionList);
                    }
                }
                break;
            case R.id.tv_answer1:
                showCommentPopup();
                break;
            case R.id.iv_next:
                if (!loadFailed) {
                    // Advancing needs two limits: pageNo below the total count, and showPage below
                    // its last index. For example, with showPageAll 5 and showPage 3, showPage
                    // becomes 4 and pageNo comes from titlesData entry 4; a tap at showPage 4
                    // shows the last-problem toast.
                    if (pageNo < questionIndex) {
                        if (showPage < showPageAll - 1) {
                            showPage++;
                            // The list screen receives the new showPage first, and pageNo is then
                            // read from the title list at that same index.
                            EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                            pageNo = titlesData.getData().get(showPage).getOrderId();
                            handler.removeMessages(12);
                            commentAdapter.clear();
                            page = 1;
                            MobclickAgent.onEvent(this, "Exercise_r_mcm_next");
                            getSharedPreferences("data", MODE_MULTI_PROCESS).edit().putInt("CmaPager", pageNo).commit();
                            bindContent();
                        } else {
                            showToast(lastProblemMsg);
                        }
                    } else {
                        showToast(lastProblemMsg);
                    }
                } else {
                    // After a failed load, next retries the same item rather than moving on.
                    bindContent();
                }
                break;
        }
    }

    private void showQuestions(String questionJson, String aollAnswer) {
        // The question field is a bare JSON array, so it is wrapped as the value of a question key
        // to parse into QuestionData.
        QuestionData questionData = GsonUtil.fromJson("{\"question\":" + questionJson + "}", QuestionData.class);
        // A null or empty parse keeps the old list, which is still re-set on the adapter below.
        if (questionData != null && ValidateUtil.isCollectionNotEmpty(questionData.getQuestion())) {
            questionList.clear();
            questionList.addAll(questionData.getQuestion());

            // Each answer character is a one-based question number, so "13" marks items 0 and 2.
            // Every character must be a digit from 1 to the list size.
            if (!TextUtils.isEmpty(aollAnswer)) {
                char[] answer = aollAnswer.toCharArray();
                for (char anAnswer : answer) {
                    questionList.get(Integer.valueOf(String.valueOf(anAnswer)) - 1).setAnswer(true);
                }
            }
        }
        cmaAdapter.setData(questionList);
    }

    /**
     * 更新进度
     */
    private void updateProblemNum() {
        // showPage is zero-based, so showPage 0 with showPageAll 8 displays 1/8.
        String page = showPage + 1 + "/" + showPageAll;
        tvProblemNum.setText(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the last shown page under CmaPager when the screen is destroyed.
        getSharedPreferences("data", MODE_MULTI_PROCESS).edit().putInt("CmaPager", pageNo).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_cma;
    }

    /**
     * 初始化一级评论（1.创建popupwindow，2.给popupwindow添加点击事件，3.初始化评论列表，4.开始请求评论数据）
     */
    private void initCommentPopup() {
        commentPopup = new PopupWindow(this);
        // Above a ratio of 1.95 the popup takes the decor view's current pixel width and height;
        // otherwise it uses MATCH_PARENT in both directions.
        if (HttpUrl.ratio > 1.95) {
            commentPopup.setWidth(getWindow().getDecorView().getWidth());
            commentPopup.setHeight(getWindow().getDecorView().getHeight());
        } else {
            commentPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            commentPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        }
        commentContentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style20, null);
        commentPopup.setContentView(commentContentView);
        // Backdrop is black with alpha 0x23.
        commentPopup.setBackgroundDrawable(new ColorDrawable(0x23000000));
        commentPopup.setOutsideTouchable(false);
        commentPopup.setFocusable(true);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        commentAdapter = new PracticeDetailAdapter3(this, this);
        commentList = commentContentView.findViewById(R.id.comment_vp);
        commentList.setAdapter(commentAdapter);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        // Auto load-more is off and this activity is the handler, so later pages arrive only
        // through onLoadMore.
        commentList.getLoadMoreContainer().setAutoLoadMore(false);
        commentList.setNumberBeforeMoreIsCalled(1);
        commentList.setLoadMoreHandler(this);
        noDataView = commentContentView.findViewById(R.id.no_data);
        ImageView ivBack = commentContentView.findViewById(R.id.iv_back);
        TextView sendComment = commentContentView.findViewById(R.id.tv_send_msg);
        sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing a comment needs login; otherwise the login screen opens.
                if (AppContext.isLogin) {
                    showCommentInput();
                } else {
                    LoginActivity.openLogin(CMAActivity.this, true);
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the comment popup together with any reply popup that is open.
                commentPopup.dismiss();
                if (replyPopup != null) {
                    replyPopup.dismiss();
                }
            }
        });
        commentPopup.setAnimationStyle(R.style.popwin_anim_style);
        // The first comment load happens here, at page 1, for the questionId set by the item load.
        loadComments();
    }

    private void showCommentPopup() {
        // commentPopup exists only after the first item load's onFinish has run. The anchor is a
        // newly inflated activity_main view.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        commentPopup.showAsDropDown(rootView);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_msg_like:
                if (AppContext.isLogin) {
                    // Liking and replying need login; otherwise the login screen opens.
                    likeComment(commentAdapter.getItem(position).getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.iv_msg_comment:
                if (AppContext.isLogin) {
                    showReplyInput(commentAdapter.getItem(position).getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.iv_dynamicComment:
                // The comment is captured before the dialog opens, so the delete request uses its
                // id even though the dialog answers later.
                final CommentBean comment = commentAdapter.getItem(position);
                List<String> list = new ArrayList<>();
                list.add(deleteText);
                ShowPopWinowUtil.showDialog(this, new SelectDialog.SelectDialogListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int which, long l) {
                        // Index 0 is the only option offered, Delete.
                        if (which == 0) {
                            OkGo.<String>get(HttpUrl.delCommentsUrl2)
                                    .tag(requestTag)
                                    .params("commentId", comment.getId())
                                    .params("type", 0)
                                    .params("postId", questionId)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            BaseData result = GsonUtil.fromJson(response.body(), BaseData.class);
                                            // A missing body or a non-zero code counts as failure
                                            // and leaves the list untouched.
                                            if (result == null || result.getCode() != 0) {
                                                showToast("请求失败，请稍后重试");
                                                return;
                                            }
                                            commentAdapter.removeItem(position);
                                            showToast(deletedMsg);
                                            // Removing the last comment swaps the list for the
                                            // empty view.
                                            if (commentAdapter.getDataList().size() == 0) {
                                                noDataView.setVisibility(View.VISIBLE);
                                                commentList.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                        }
                    }
                }, list);
                break;
            case R.id.single_l:
                // Question rows toggle their check only while answers are hidden, and the whole
                // list is re-set so the row redraws.
                if (canCheck) {
                    if (questionList.get(position).isCheck()) {
                        questionList.get(position).setCheck(false);
                    } else {
                        questionList.get(position).setCheck(true);
                    }
                    cmaAdapter.setData(questionList);
                }
                break;
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // page is incremented before the request. If the request fails, loadComments steps it
        // back, so a retry asks for the same page.
        page += 1;
        loadComments();
    }

    /**
     * 回复
     *
     * @param parentId 父ID
     * @param position 位置(为-1时不显示被回复人)
     */
    private void showReplyInput(long parentId, int position) {
        View replyView = LayoutInflater.from(this).inflate(R.layout.layout_input_reply, null);
        final EditText text = replyView.findViewById(R.id.et_message);
        text.requestFocus();
        text.setTextIsSelectable(true);
        TextView tvConfirm = replyView.findViewById(R.id.tv_confirm);
        // parentId 0 labels the button Comment. Any other id labels it Reply and, unless position
        // is -1, adds a hint naming the author of the comment at that position.
        if (parentId == 0) {
            tvConfirm.setText(R.string.Comment);
        } else {
            tvConfirm.setText(R.string.Reply);
            if (position != -1) {
                text.setHint(replyText + "@" + commentAdapter.getItem(position).getAuthorName());
            }
        }
        if (!TextUtils.isEmpty("")) {
            text.setText("");
            text.setSelection(0);
        }
        replyPopup = new PopupWindow(replyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        replyPopup.setFocusable(true);
        replyPopup.setBackgroundDrawable(new PaintDrawable());
        replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        replyPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String content = text.getText().toString();
                // Blank or whitespace-only text is not sent, but the popup closes either way.
                // Replies are always posted with sync 1.
                if (!TextUtils.isEmpty(content.trim())) {
                    postComment(content, parentId, 1);
                }
                replyPopup.dismiss();
            }
        });
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard, showing it when it is hidden, so the user can type in the
        // focused field at once.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示评论输入框
     */
    private void showCommentInput() {
        View item = LayoutInflater.from(this).inflate(R.layout.layout_input_comment, null);
        final EditText text = item.findViewById(R.id.et_message);
        text.setTextIsSelectable(true);
        final ImageView ivChoose = item.findViewById(R.id.iv_choose);
        // A one-element array lets the click lambdas change the sync choice. A stored 1 shows the
        // unchecked icon and 2 the checked one; the default is 1.
        final int[] share_state = {PreferencesUtil.getInt(CMAActivity.this, "comment_sync_social", 1)};
        if (share_state[0] == 1) {
            ivChoose.setImageResource(R.drawable.icon_unchioce190906);
        } else {
            ivChoose.setImageResource(R.drawable.icon_choice190906);
        }
        item.findViewById(R.id.rl_sync).setOnClickListener((v) -> {
            // Each tap flips between 1 and 2 and saves the value at once, so the choice carries
            // over to later comments.
            if (share_state[0] == 1) {
                share_state[0] = 2;
                ivChoose.setImageResource(R.drawable.icon_choice190906);
                PreferencesUtil.putInt(CMAActivity.this, "comment_sync_social", 2);
            } else {
                share_state[0] = 1;
                ivChoose.setImageResource(R.drawable.icon_unchioce190906);
                PreferencesUtil.putInt(CMAActivity.this, "comment_sync_social", 1);
            }
        });
        TextView tvConfirm = item.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty("")) {
            text.setText("");
            text.setSelection(0);
        }
        PopupWindow inputPopup = new PopupWindow(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputPopup.setFocusable(true);
        inputPopup.setBackgroundDrawable(new PaintDrawable());
        inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        inputPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        tvConfirm.setOnClickListener((v) -> {
            String content = text.getText().toString();
            if (!TextUtils.isEmpty(content.trim())) {
                // New top-level comments use parentId 0 together with the current sync value.
                postComment(content, 0, share_state[0]);
            }
            inputPopup.dismiss();
        });
        text.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void postComment(String content, long parentId, int sync) {
        // Sends content, parent id, questionId and sync as JSON. On success the returned comment
        // is inserted at index 0 and the empty view is hidden.
        OkGo.<String>post(HttpUrl.questionsCommentAddUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new PostPracticeCommentBody(content, parentId, questionId, sync)))
                .execute(new NetCallback<CommentAddData>(this) {
                    @Override
                    protected void onCallResponse(CommentAddData response) {
                        onAddSuccess(response);
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        showToast(message);
                    }

                    @Override
                    protected void onAfter() {
                    }

                    protected void onAddSuccess(CommentAddData splData) {
                        showToast(successMsg);
                        CommentBean commentBean = splData.getData();
                        commentAdapter.addItem(commentBean, 0);
                        noDataView.setVisibility(View.GONE);
                        commentList.setVisibility(View.VISIBLE);
                        if (commentList != null) {
                            // Compares the list size against the pages loaded so far at 10 per
                            // page. On page 1, 11 comments take the first branch and 10 take the
                            // second.
                            if (commentAdapter.getDataList().size() > page * 10) {
                                commentList.a(false, true);
                            } else {
                                commentList.a(false, false);
                            }
                        }
                    }
                });
    }

    private void loadComments() {
        // Fetches page number page, 10 comments at a time, for the current questionId.
        OkGo.<String>get(HttpUrl.questionsCommentListUrl)
                .tag(requestTag)
                .params("questionsId", questionId)
                .params("page", page)
                .params("perPage", 10)
                .execute(new NetCallback<PracticeCommentData>(this) {
                    @Override
                    protected void onCallResponse(PracticeCommentData response) {
                        onCommentsLoaded(response);
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        // Only pages after the first step back, so page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        showToast(message);
                    }

                    @Override
                    protected void onAfter() {
                    }

                    protected void onCommentsLoaded(PracticeCommentData splData) {
                        // A non-zero code changes nothing in the list.
                        if (splData.getCode() == 0) {
                            List<CommentBean> commentBeans = splData.getData();
                            // Page 1 replaces the whole list and shows the no-data view when it is
                            // empty. Later pages only append non-empty results.
                            if (page == 1) {
                                if (!ValidateUtil.isCollectionNotEmpty(commentBeans)) {
                                    noDataView.setVisibility(View.VISIBLE);
                                } else {
                                    noDataView.setVisibility(View.GONE);
                                    commentList.setVisibility(View.VISIBLE);
                                }
                                commentAdapter.setData(commentBeans);
                            } else {
                                if (ValidateUtil.isCollectionNotEmpty(commentBeans)) {
                                    commentAdapter.addAll(commentBeans);
                                }
                            }
                            // A page with fewer than 10 comments takes the first branch; for
                            // example, page 2 with 4 comments. A null list takes the else branch.
                            if (commentBeans != null && commentBeans.size() < 10) {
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

    private void likeComment(final long mCommId, final int position) {
        OkGo.<String>post(HttpUrl.questionsCommentLikeUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new PracticeCommentBody(mCommId, questionId)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    protected void onCallResponse(BaseData response) {
                        onLikeSuccess(response);
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        showToast(message);
                    }

                    @Override
                    protected void onAfter() {
                    }

                    protected void onLikeSuccess(BaseData splData) {
                        // Only an unliked comment flips to liked and gains one like, so a count of
                        // 5 becomes 6. An already liked comment is only redrawn, and the reply
                        // body is not examined.
                        if (commentAdapter.getItem(position).getLike() == 0) {
                            commentAdapter.getItem(position).setLike(1);
                            int likeCount = commentAdapter.getItem(position).getLikeCount() + 1;
                            commentAdapter.getItem(position).setLikeCount(likeCount);
                        }
                        commentAdapter.refreshItem(position);
                    }
                });
    }
}
