/*
 * Runs one reading single-choice practice screen. It fetches a question either by an id from the
 * intent or by a page number, shows the passage and the options, times the attempt, and hosts a
 * comment popup for that question. bindContent is the central reload step: setup, the next button,
 * message 1004 and a retry after a failed load all go through it. Each successful response
 * rewrites pageNo, questionId, questionIndex and hotLevel from its first record. The comment popup
 * is built after the first load finishes. Comments are then loaded, posted, liked and deleted
 * against questionId, ten per page.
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
import com.lormetix.client.entity.oral.ListTitlesData;
import com.lormetix.client.entity.read.ReadPassageData;
import com.lormetix.client.entity.read.ReadingSingleChoseData;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.PracticeReadingWaintEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.experience.adapter.PracticeDetailAdapter3;
import com.lormetix.client.ui.activity.read.adapter.CSAAdapter;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BasePracticeActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.JustifyTextView;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/practice/CSAActivity")
public class CSAActivity extends BasePracticeActivity implements LoadMoreHandler, ItemClickListener {
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_cur_time)
    TextView tvCurTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_answer1)
    TextView tvAnswer1;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_lastclick)
    TextView tvLastclick;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.rl_bottom_choose)
    LinearLayout rlBottomChoose;
    @BindView(R.id.tv_passage_matter)
    JustifyTextView tvPassageMatter;
    @BindView(R.id.tv_passage_topic)
    JustifyTextView tvPassageTopic;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Options of the current question, shared with the adapter; selection and answer flags are set
     * on these beans directly, so the adapter is handed the same list again after each change.
     */
    private List<QuestionData.QuestionBean> questions;
    private CSAAdapter adapter;
    /**
     * 测试选择了那个问题
     */
    private int selectedIndex = -1;
    /**
     * 题目id
     */
    private int questionId2 = -1;
    /**
     * Kept for the timer message that bindContent sends after each successful load; the tick
     * itself is rescheduled from handleMessage.
     */
    private Message timerMessage;
    /**
     * Whether tapping an option still changes the selection; it is false while the result is
     * shown, so the choice is frozen after revealing.
     */
    private boolean answerable = true;
    /**
     * Seconds counted for the current question; bindContent resets it to 0 before each load.
     */
    private int elapsedSeconds = 0;

    /**
     * Last parsed response; onRecordStart must pass before its first record is read.
     */
    private ReadingSingleChoseData singleChoseData;
    /**
     * Set when the last question load failed or returned no record. It stops next from advancing
     * and stops the answer toggle, so next then reloads the same question.
     */
    private boolean loadFailed = false;
    /**
     * Resource strings read once in initData, so they follow the current locale of the activity.
     */
    private String collectSuccessMsg;
    private String cancelCollectMsg;
    private String lastProblemMsg;
    private String replyLabel;
    private String successMsg;
    private String deleteLabel;
    private String deletedMsg;

    /**
     * Reply input popup; the comment popup's back button dismisses it too when it exists.
     */
    private PopupWindow replyPopup;
    private View commentView;
    private OptimumRecyclerView commentList;
    private PracticeDetailAdapter3 commentAdapter;
    private TextView noDataView;
    /**
     * Created only once, at the first onFinish of bindContent, together with commentAdapter; later
     * loads reuse both.
     */
    private PopupWindow commentPopup;
    /**
     * 1-based page of the comment list. The load-more callback advances it, and a failed page
     * request rolls it back.
     */
    private int commentPage = 1;
    private String logTag = "CSAActivity";
    /**
     * Parsed passage of the current question; replaced on every successful showPracticeHint.
     */
    ReadPassageData passage;

    /**
     * Dispatches handler messages by code: 12 for the timer tick, 261747 for flipping the
     * collection flag and 1004 for switching to the page now in pageNo.
     */
    @Override
    protected void handleMessage(Message msg) {
        if (msg.what == 12) {
            // 计时器
            String duration = formatDuration(elapsedSeconds * 1000);
            // The value is formatted before elapsedSeconds is incremented, so the first tick after
            // a load shows zero.
            tvCurTime.setText(duration);
            elapsedSeconds++;
            // Each tick schedules the next one a second later, so a single message keeps the timer
            // running until bindContent removes all handler messages or message 1004 removes code
            // 12.
            handler.sendEmptyMessageDelayed(12, 1000);
            // This is an equality test, so the event is posted once per question, on the 122nd
            // tick. The reset in bindContent makes it fire again for the next question.
            if (elapsedSeconds == 121) {
                EventBus.getDefault().post(new PracticeReadingWaintEvent(2));
            }
        } else if (msg.what == 261747) {
            // 收藏
            if (singleChoseData.getData().getDatas().get(0).getIsCollection() == 0) {
                singleChoseData.getData().getDatas().get(0).setIsCollection(1);
                ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                showToast(collectSuccessMsg);
            } else {
                singleChoseData.getData().getDatas().get(0).setIsCollection(0);
                ivCollect.setImageResource(R.drawable.collect_grey20190730);
            }
        } else if (msg.what == 1004) {
            // 切换题目
            handler.removeMessages(12);
            // Clearing the id makes the following bindContent fetch by pageNo instead of by the
            // intent id.
            questionId2 = -1;
            commentAdapter.g();
            commentPage = 1;
            MobclickAgent.onEvent(this, "Exercise_r_mcs_chose");
            // commit writes synchronously, so the saved page is on disk before the reload starts;
            // the same key is written on arrival, on next and on destroy.
            getSharedPreferences("data", Context.MODE_MULTI_PROCESS)
                    .edit()
                    .putInt("CsaPager", pageNo)
                    .commit();
            selectAllTab(tvLastclick, tvProblemNum);
            // The tab and title state are refreshed before bindContent, because bindContent first
            // clears handler messages and then starts the request.
            applyTitleData();
            bindContent();
        }
    }

    /**
     * Copies the launch options into the practice state. The key names are used exactly as the
     * launching side stores them, so renaming one here breaks the read.
     */
    @Override
    protected void readArguments(Bundle extras) {
        super.readArguments(extras);
        // Defaults to page 1 when the extra is absent. The page is also written straight into
        // "CsaPager" below.
        pageNo = extras.getInt("pageNo", 1);
        filterColor = extras.getInt("color", 0);
        lastClick = extras.getInt("lastClick", 0);
        // showPage is a 0-based index into the titles list and showPageAll its size. Next uses
        // both to stop at the last entry.
        showPage = extras.getInt("showPgaer", 0);
        showPageAll = extras.getInt("showPgaerAll", 1);
        Log.i(logTag, "showPgaerAll = " + showPageAll);

        order = extras.getInt("order", 0);
        speechType = extras.getInt("seType", 1);
        describeScreen = extras.getInt("diScreen", 0);
        sourceActivity = extras.getString("selectIntentTag");
        getSharedPreferences("data", Context.MODE_MULTI_PROCESS)
                .edit()
                .putInt("CsaPager", pageNo)
                .commit();
    }

    /**
     * Loads the localized strings and fixes the parent and question codes used in the preference
     * key. It restores the last-clicked tab, sets up the option list and starts the first
     * bindContent.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        collectSuccessMsg = getResources().getString(R.string.Collection_of_success);
        cancelCollectMsg = getResources().getString(R.string.cancel_collection);
        lastProblemMsg = getResources().getString(R.string.last_problem);
        replyLabel = getResources().getString(R.string.Reply);
        successMsg = getResources().getString(R.string.Success_message);
        deleteLabel = getResources().getString(R.string.Delete);
        deletedMsg = getResources().getString(R.string.deleted_successfully);
        // These must be set before the lastClick key is built below.
        parentCode = "reading";
        questionCode = "readingSingleChose";
        SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        Bundle extra = getIntent().getExtras();
        // An id extra switches the first load to fetch-by-id; without it questionId2 stays -1 and
        // the page number is used.
        if (extra != null && extra.getString("id") != null) {
            questionId2 = Integer.parseInt(extra.getString("id"));
        }
        // Opening by id reads the last-clicked tab from a different key than opening by list. The
        // list key is "readingreadingSingleChoselastClick", because parentCode and questionCode are
        // set just above.
        if (questionId2 != -1) {
            lastClick = sp.getInt("jijing_current_hot", 0);
        } else {
            lastClick = sp.getInt(parentCode + questionCode + "lastClick", 0);
        }
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();

        tvTitle.setText("MCS");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The list is created before bindContent, so showQuestions always has a list to fill.
        questions = new ArrayList<>();
        adapter = new CSAAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the option list scrolls with the page around it rather than
        // on its own.
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(adapter);
        tvCurTime.setTextColor(Color.parseColor("#3399ff"));
        bindContent();
    }

    /**
     * Resets answer state and the timer, then requests the current question. With questionId2 set
     * it asks for that id; otherwise it asks for pageNo. Both branches fill the same fields on
     * success. On finish they either build the comment popup the first time or reload the comments
     * for the new questionId.
     */
    @Override
    protected void bindContent() {
        // No option is selected and the result is hidden on every reload, so the answer button
        // always starts in its Answer state.
        selectedIndex = -1;
        adapter.setShowResult(false);
        tvAnswer.setText(R.string.Answer);
        answerable = true;
        elapsedSeconds = 0;
        // Removing every message stops a running timer before the new one starts, so two ticks
        // never run at once.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        showLoadingDialog();
        if (questionId2 != -1) {
            OkGo
                    .get(ParamsCodeConfig.buildUrlWithBaseI("reading", "readingSingleChose")).tag(requestTag)
                    .params("type", 2)
                    .params("id", questionId2)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // GsonUtil may return null here; onRecordStart treats null, missing
                            // data and an empty list all as a failed load.
                            singleChoseData = GsonUtil.fromJson(response.body(), ReadingSingleChoseData.class);
                            if (onRecordStart()) {
                                // The total count is stored as questionIndex, and next compares
                                // pageNo against it to detect the last question.
                                questionIndex = singleChoseData.getData().getCount();
                                // pageNo is taken from the record's order id, so after loading by
                                // id the page number matches that question.
                                pageNo = singleChoseData.getData().getDatas().get(0).getOrderId();
                                questionId = singleChoseData.getData().getDatas().get(0).getId();
                                hotLevel = singleChoseData.getData().getDatas().get(0).getHot();
                                applyTitleData();
                                onDialogDismissed();
                                showPracticeHint(singleChoseData.getData().getDatas().get(0).getPassage());
                                showQuestions(singleChoseData.getData().getDatas().get(0).getQuestion(),singleChoseData.getData().getDatas().get(0).getAnswer());
                                // Starts the tick chain; the first tick runs at once and each
                                // later one follows a second after the last.
                                timerMessage = Message.obtain(handler, 12);
                                timerMessage.sendToTarget();
                                // collectState and the icon are set together, so the star matches
                                // the loaded record.
                                collectState = singleChoseData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(singleChoseData.getData().getDatas().get(0).getColor(), ivCollect);
                            } else {
                                // The server message is shown when the body parsed; otherwise a
                                // generic retry text is used.
                                loadFailed = true;
                                if (ValidateUtil.isNotNull(singleChoseData)) {
                                    CSAActivity.this.showToast(singleChoseData.getMsg());
                                } else {
                                    CSAActivity.this.showToast("请求失败，请稍后重试");
                                }
                            }
                            // Posted after every parsed response, whether or not it held a record.
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            CSAActivity.this.showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            // This is cleared once the request succeeded, so the id from the
                            // intent is kept for a retry. Every later bindContent, such as next,
                            // goes through the pageNo branch.
                            if (!loadFailed) {
                                questionId2 = -1;
                            }
                            // On the first completed load, initCommentPopup creates commentAdapter
                            // and fetches page 1 itself. Every later load only reloads comments
                            // for the new questionId.
                            if (retryCount == 0) {
                                initCommentPopup();
                                retryCount++;
                            } else {
                                loadComments();
                            }

                        }
                    });
        } else {
            // Page-number branch; it is used on normal navigation and whenever no intent id is
            // pending.
            OkGo
                    .get(ParamsCodeConfig.buildUrlWithBaseI("reading", "readingSingleChose")).tag(requestTag)
                    .params("type", 2)
                    .params("pageNo", pageNo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            singleChoseData = GsonUtil.fromJson(response.body(), ReadingSingleChoseData.class);
                            if (onRecordStart()) {
                                questionIndex = singleChoseData.getData().getCount();
                                pageNo = singleChoseData.getData().getDatas().get(0).getOrderId();
                                questionId = singleChoseData.getData().getDatas().get(0).getId();
                                hotLevel = singleChoseData.getData().getDatas().get(0).getHot();
                                applyTitleData();
                                onDialogDismissed();
                                showPracticeHint(singleChoseData.getData().getDatas().get(0).getPassage());
                                showQuestions(singleChoseData.getData().getDatas().get(0).getQuestion(),singleChoseData.getData().getDatas().get(0).getAnswer());
                                timerMessage = Message.obtain(handler, 12);
                                timerMessage.sendToTarget();
                                collectState = singleChoseData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(singleChoseData.getData().getDatas().get(0).getColor(), ivCollect);
                            } else {
                                // A page with no record resets the saved page to 1, so the next
                                // launch does not reopen a page that failed.
                                getSharedPreferences("data", Context.MODE_MULTI_PROCESS)
                                        .edit()
                                        .putInt("CsaPager", 1)
                                        .commit();
                                loadFailed = true;
                                if (ValidateUtil.isNotNull(singleChoseData)) {
                                    CSAActivity.this.showToast(singleChoseData.getMsg());
                                } else {
                                    CSAActivity.this.showToast("请求失败，请稍后重试");
                                }
                            }
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            CSAActivity.this.showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            // Same rule as the id branch: build the popup once, then reload
                            // comments on each later load.
                            if (retryCount ==0) {
                                initCommentPopup();
                                retryCount++;
                            }else {
                                loadComments();
                            }
                        }
                    });
        }
    }

    /**
     * Only ever moves from 0 to 1, so it marks whether the comment popup has been built.
     */
    private int retryCount = 0; //首次加载完成后初始化评论弹窗

    /**
     * 检查是否有题目数据
     */
    private boolean onRecordStart() {
        // True only when the response, its data and its record list all exist and the list is
        // non-empty. Callers read element 0 only after this passes.
        return ValidateUtil.isNotNull(singleChoseData) &&
                ValidateUtil.isNotNull(singleChoseData.getData()) &&
                ValidateUtil.isCollectionNotEmpty(singleChoseData.getData().getDatas());
    }

    private void onDialogDismissed() {
        // The counter is 1-based for display. showPage 0 with showPageAll 5 shows "1/5".
        String num = ((showPage + 1) + "/" + showPageAll);
        tvProblemNum.setText(num);
    }

    /**
     * 设置短文
     */
    private void showPracticeHint(String practiceHint) {
        // The passage arrives as a JSON string inside the record and is parsed a second time here.
        // On a parse failure the views keep their previous text.
        passage = GsonUtil.fromJson(practiceHint, ReadPassageData.class);
        if (ValidateUtil.isNotNull(passage)) {
            // SPANNABLE lets makeWordsClickable attach spans to the text afterwards.
            // LinkMovementMethod is what lets taps reach those spans.
            tvPassageMatter.setText(passage.getMatter(), TextView.BufferType.SPANNABLE);
            makeWordsClickable(tvPassageMatter, this);
            tvPassageMatter.setMovementMethod(LinkMovementMethod.getInstance());
            tvPassageTopic.setText(passage.getTopic(), TextView.BufferType.SPANNABLE);
            makeWordsClickable(tvPassageTopic, this);
            tvPassageTopic.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 设置问题
     */
    private void showQuestions(String questionStr,String answer) {
        // The options arrive as a bare JSON array, so they are wrapped as {"question": [...]} to
        // parse into QuestionData.
        QuestionData questionData = GsonUtil.fromJson("{\"question\":" + questionStr + "}", QuestionData.class);
        if (questionData != null && ValidateUtil.isCollectionNotEmpty(questionData.getQuestion())) {
            questions.clear();
            questions.addAll(questionData.getQuestion());
            // answer is 1-based: an answer of "2" marks questions.get(1). A non-numeric or
            // out-of-range value throws here.
            questions.get(Integer.valueOf(answer)-1).setAnswer(true);
        }
        // The list goes to the adapter even when parsing failed; in that case it still holds the
        // previous options.
        adapter.a(questions);
    }

    /**
     * Handles the back, next, answer toggle and comments buttons.
     */
    @OnClick({R.id.iv_left, R.id.iv_next, R.id.tv_answer, R.id.tv_answer1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // The practice result is stored before the screen closes.
                setPracticeResult();
                finish();
                break;
            case R.id.iv_next:
                // After a failed load, next skips the page change and falls through to
                // bindContent, which retries the same question.
                if (!loadFailed) {
                    // There are two end conditions. Either the order id has reached the total
                    // count, or showPage is already the last entry of the list passed in. With
                    // showPageAll 5, showPage 4 stops here.
                    if (pageNo >= questionIndex) {
                        showToast(lastProblemMsg);
                        return;
                    } else if (showPage >= showPageAll - 1) {
                        showToast(lastProblemMsg);
                        return;
                    }
                    // showPage moves one entry along the titles list, and pageNo becomes that
                    // entry's order id. With showPage 2 → 3, pageNo is read from titlesData entry
                    // 3.
                    showPage++;
                    EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                    pageNo = titlesData.getData().get(showPage).getOrderId();
                    commentAdapter.g();
                    commentPage = 1;
                    MobclickAgent.onEvent(this, "Exercise_r_mcs_next");
                    getSharedPreferences("data", Context.MODE_MULTI_PROCESS)
                            .edit()
                            .putInt("CsaPager", pageNo)
                            .commit();
                }
                // Runs on both paths: it loads the new page after advancing, or retries the old
                // one after a failure.
                bindContent();
                break;
            case R.id.tv_answer:
                // Counted on every tap, including hiding and taps while the load failed.
                addPracticeCount();
                if (!loadFailed) {
                    // Hiding clears the selection and re-enables choosing; showing locks the
                    // choice by clearing answerable.
                    if (adapter.isShowResult()) {
                        adapter.setShowResult(false);
                        tvAnswer.setText(R.string.Answer);
                        if (selectedIndex != -1) {
                            questions.get(selectedIndex).setCheck(false);
                            selectedIndex = -1;
                        }
                        answerable = true;
                        adapter.a(questions);
                    } else {
                        answerable = false;
                        adapter.setShowResult(true);
                        tvAnswer.setText(R.string.Hide);
                        adapter.a(questions);
                    }
                }
                break;
            case R.id.tv_answer1:
                showCommentPopup();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The current page is saved after the base teardown, so the next launch can resume there.
        getSharedPreferences("data", Context.MODE_MULTI_PROCESS)
                .edit()
                .putInt("CsaPager", pageNo)
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_cma;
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, after super.onCreate; the view fields are only usable from then
        // on.
        ButterKnife.bind(this);
    }

    /**
     * Builds the full-screen comment popup and its list, wires send and back, and loads the first
     * comment page. It runs once, after the first question load completes.
     */
    private void initCommentPopup() {
        commentPopup = new PopupWindow(this);
        // Above a 1.95 screen ratio the popup takes the decor view's measured pixel size instead
        // of MATCH_PARENT.
        if (HttpUrl.screenRatio > 1.95) {
            commentPopup.setWidth(getWindow().getDecorView().getWidth());
            commentPopup.setHeight(getWindow().getDecorView().getHeight());
        } else {
            commentPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            commentPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        commentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style20, null);
        commentPopup.setContentView(commentView);
        // A semi-transparent black background; a popup needs a background drawable set for its
        // touch and focus handling to apply.
        commentPopup.setBackgroundDrawable(new ColorDrawable(0x23000000));
        commentPopup.setOutsideTouchable(false);
        // Focusable with outside touches off, so the popup takes key input and stays open until
        // its own back button.
        commentPopup.setFocusable(true);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        commentAdapter = new PracticeDetailAdapter3(this, this);
        commentList = commentView.findViewById(R.id.comment_vp);
        commentList.setAdapter(commentAdapter);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is not automatic; the handler set below receives the request to fetch the next
        // page.
        commentList.getLoadMoreContainer().setAutoLoadMore(false);
        commentList.setNumberBeforeMoreIsCalled(1);
        commentList.setLoadMoreHandler(this);
        noDataView = commentView.findViewById(R.id.no_data);
        ImageView iv_back = commentView.findViewById(R.id.iv_back);
        TextView tv_send_msg = commentView.findViewById(R.id.tv_send_msg);
        // Writing a comment requires login; otherwise the login screen opens and the input is not
        // shown.
        tv_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.isLogin) {
                    //  初始化评论内容--评论内容编辑框
                    showCommentInput();
                } else {
                    LoginActivity.openLogin(CSAActivity.this, true);
                }
            }
        });
        // Closes the comment popup and any open reply popup together.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentPopup.dismiss();
                if (replyPopup != null) {
                    replyPopup.dismiss();
                }
            }
        });
        commentPopup.setAnimationStyle(R.style.popwin_anim_style);
        loadComments();
    }

    /**
     * Shows the popup built in initCommentPopup, anchored on a freshly inflated root view.
     */
    private void showCommentPopup() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        commentPopup.showAsDropDown(rootView);
    }


    /**
     * Handles taps from both the option list and the comment list by view id. position indexes
     * whichever list raised the tap.
     */
    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.iv_msg_like:
                if (AppContext.isLogin) {
                    likeComment(commentAdapter.g(position).getId(), position);
                } else {
                    LoginActivity.openLogin(CSAActivity.this, true);
                }
                break;
            case R.id.iv_msg_comment:
                if (AppContext.isLogin) {
                    showReplyInput(commentAdapter.g(position).getId(), position);
                } else {
                    LoginActivity.openLogin(CSAActivity.this, true);
                }
                break;
            case R.id.iv_dynamicComment:
                // The comment is captured now, and the delete callback uses it and position after
                // the dialog closes.
                final CommentBean comment = commentAdapter.g(position);
                List<String> list = new ArrayList<>();
                list.add(deleteLabel);
                // The dialog has a single entry, Delete, so index 0 is the only action.
                ShowPopWinowUtil.showDialog(this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (i == 0) {
                            OkGo.get(HttpUrl.delCommentsUrl2).
                                    tag(requestTag)
                                    .params("commentId", comment.getId())
                                    .params("type", 0)
                                    .params("postId", questionId)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            BaseData result = GsonUtil.fromJson(response.body(), BaseData.class);
                                            // A null body or a non-zero code is treated as
                                            // failure, and the list is left unchanged.
                                            if (result == null || result.getCode() != 0) {
                                                CSAActivity.this.showToast("请求失败，请稍后重试");
                                                return;
                                            }
                                            commentAdapter.f(position);
                                            CSAActivity.this.showToast(deletedMsg);
                                            // When the last comment is removed, the empty view
                                            // replaces the list.
                                            if (commentAdapter.h().size() == 0) {
                                                CSAActivity.this.noDataView.setVisibility(View.VISIBLE);
                                                CSAActivity.this.commentList.setVisibility(View.GONE);
                                            }
                                        }
                                    });

                        }
                    }
                }, list);
                break;
            case R.id.single_l: //单选题
                // Ignored while the result is shown, so the revealed answer cannot be changed.
                if (answerable) {
                    // Only one option is checked at a time: the earlier one is unchecked before
                    // the new one is marked.
                    if (selectedIndex != -1) {
                        questions.get(selectedIndex).setCheck(false);
                    }
                    questions.get(position).setCheck(true);
                    selectedIndex = position;
                    adapter.a(questions);
                }
                break;
        }
    }

    /**
     * Advances to the next comment page and loads it. If that request fails, loadComments steps
     * commentPage back.
     */
    @Override
    public void a(LoadMoreContainer loadMoreContainer) {
        commentPage++;
        loadComments();
    }

    /**
     * Opens a bottom input for replying to a comment. An upperId of 0 labels the button as a new
     * comment; any other id labels it as a reply, with a hint naming the author at position.
     */
    private void showReplyInput(long upperId, int position) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_input_reply, null);
        final EditText messageEt = inflate.findViewById(R.id.et_message);
        messageEt.requestFocus();
        messageEt.setTextIsSelectable(true);
        TextView sendMsgTv = inflate.findViewById(R.id.tv_confirm);
        if (upperId == 0) {
            sendMsgTv.setText(R.string.Comment);
        } else {
            sendMsgTv.setText(R.string.Reply);
            if (position != -1) {
                messageEt.setHint(replyLabel + "@" + commentAdapter.g(position).getAuthorName());
            }
        }
        if (!TextUtils.isEmpty("")) {
            messageEt.setText("");
            messageEt.setSelection(0);
        }
        // The popup is kept in replyPopup so the comment popup's back button can close it too.
        replyPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        replyPopup.setFocusable(true);
        replyPopup.setBackgroundDrawable(new PaintDrawable());
        replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        replyPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        sendMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = messageEt.getText().toString();
                // Blank or whitespace-only text is not sent, but the popup closes either way.
                // Replies always pass 1 as the sync flag.
                if (!TextUtils.isEmpty(msg.trim())) {
                    postComment(msg, upperId, 1);
                }
                replyPopup.dismiss();
            }
        });
        // Toggles the soft keyboard so it opens together with the focused input.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Opens a bottom input for a top-level comment, with a sync check box whose state is read from
     * and saved to preferences.
     */
    private void showCommentInput() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_input_comment, null);
        final EditText messageEt = inflate.findViewById(R.id.et_message);
        messageEt.setTextIsSelectable(true);
        final ImageView iv_choose = inflate.findViewById(R.id.iv_choose);
        // A one-element array lets both lambdas read and change the sync value, since captured
        // locals must be effectively final.
        final int[] sync = new int[1];
        sync[0] = PreferencesUtil.getInt(this, "comment_sync_social", 1);
        // The stored value 1, which is also the default, shows the unchecked icon; 2 shows the
        // checked one.
        if (sync[0] == 1) {
            iv_choose.setImageResource(R.drawable.icon_unchioce190906);
        } else {
            iv_choose.setImageResource(R.drawable.icon_choice190906);
        }
        inflate.findViewById(R.id.rl_sync).
                setOnClickListener(v -> toggleSyncSocial(sync, iv_choose, v));
        TextView sendMsgTv = inflate.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty("")) {
            messageEt.setText("");
            messageEt.setSelection(0);
        }
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        sendMsgTv.setOnClickListener(v -> submitComment(messageEt, sync, popupWindow, v));
        messageEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 同步选择框状态改变
     */
    private void toggleSyncSocial(int[] sync, ImageView iv_choose, View v) {
        // Flips between 1 and 2, and updates the icon and the stored preference together, so the
        // next input opens in the same state.
        if (sync[0] == 1) {
            sync[0] = 2;
            iv_choose.setImageResource(R.drawable.icon_choice190906);
            PreferencesUtil.putInt(this, "comment_sync_social", 2);
        } else {
            sync[0] = 1;
            iv_choose.setImageResource(R.drawable.icon_unchioce190906);
            PreferencesUtil.putInt(this, "comment_sync_social", 1);
        }
    }

    /**
     * 发送评论输入框中的内容
     */
    private void submitComment(EditText messageEt, int[] sync, PopupWindow popupWindow, View v) {
        // Top-level comments use parent id 0 and the current sync value. Empty text is dropped,
        // but the popup is closed either way.
        String msg = messageEt.getText().toString();
        if (!TextUtils.isEmpty(msg.trim())) {
            postComment(msg, 0L, sync[0]);
        }
        popupWindow.dismiss();
    }

    /**
     * Posts a comment or reply for questionId. On success it adds the returned bean to the list,
     * shows the list and sets the load-more state again.
     */
    private void postComment(String msg, long upperId, int isSyncTorefer) {
        OkGo
                .post(HttpUrl.questionsCommentAddUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new PostPracticeCommentBody(msg, upperId, questionId, isSyncTorefer)))
                .execute(new NetCallback<CommentAddData>(this) {
                    @Override
                    protected void onCallResponse(CommentAddData result) {
                        handleCommentAdded(result);
                    }

                    protected void handleCommentAdded(CommentAddData commentAddData) {
                        CSAActivity.this.showToast(successMsg);
                        CommentBean bean = commentAddData.getData();
                        commentAdapter.a(bean, 0);
                        CSAActivity.this.noDataView.setVisibility(View.GONE);
                        CSAActivity.this.commentList.setVisibility(View.VISIBLE);
                        if (commentList != null) {
                            // Compares the item count against pages loaded times ten. On page 2,
                            // 21 items pass true as the second argument and 20 pass false.
                            if (commentAdapter.h().size() > commentPage * 10) {
                                commentList.a(false, true);
                            } else {
                                commentList.a(false, false);
                            }
                        }
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        CSAActivity.this.showToast(message);
                    }

                    @Override
                    protected void onAfter() {

                    }
                });
    }

    /**
     * 加载评论
     */
    private void loadComments() {
        // Requests one page of ten comments for the current questionId at commentPage.
        OkGo
                .get(HttpUrl.questionsCommentListUrl)
                .tag(requestTag)
                .params("questionsId", questionId)
                .params("page", commentPage)
                .params("perPage", 10)
                .execute(new NetCallback<PracticeCommentData>(this) {
                    @Override
                    protected void onCallResponse(PracticeCommentData result) {
                        handleCommentList(result);
                    }

                    protected void handleCommentList(PracticeCommentData commentData) {
                        // Only code 0 changes the list; other codes leave it as it is.
                        if (commentData.getCode() == 0) {
                            List<CommentBean> data = commentData.getData();
                            // Page 1 replaces the list, so switching questions does not mix in old
                            // comments; the empty view shows when nothing came back.
                            if (commentPage == 1) {
                                if (!ValidateUtil.isCollectionNotEmpty(data)) {
                                    CSAActivity.this.noDataView.setVisibility(View.VISIBLE);
                                } else {
                                    CSAActivity.this.noDataView.setVisibility(View.GONE);
                                    CSAActivity.this.commentList.setVisibility(View.VISIBLE);
                                }
                                CSAActivity.this.commentAdapter.a(data);
                            } else {
                                // Later pages are appended only when they contain items.
                                if (ValidateUtil.isCollectionNotEmpty(data)) {
                                    commentAdapter.a((Collection<CommentBean>) data);
                                }
                            }
                            // A page shorter than ten means the end was reached, so false is
                            // passed as the second argument. A null list takes the other branch.
                            if (data != null && data.size() < 10) {
                                if (CSAActivity.this.commentList != null) {
                                    CSAActivity.this.commentList.a(false, false);
                                }
                            } else {
                                if (CSAActivity.this.commentList != null) {
                                    CSAActivity.this.commentList.a(false, true);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        // The page is stepped back so the next load-more asks again for the same
                        // page. If page 3 fails, commentPage returns to 2, and the next request is
                        // page 3 again.
                        if (commentPage > 1) {
                            commentPage--;
                        }
                        CSAActivity.this.showToast(message);
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }

    /**
     * 点赞
     */
    private void likeComment(long id, final int position) {
        OkGo
                .post(HttpUrl.questionsCommentLikeUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new PracticeCommentBody(id, questionId))).execute(new NetCallback<BaseData>(this) {
            @Override
            protected void onCallResponse(BaseData result) {
                handleLikeResult(result);
            }

            protected void handleLikeResult(BaseData baseData) {
                // Only a comment not yet liked is marked and counted, so a repeated like never
                // raises the count twice; a count of 4 becomes 5.
                if (commentAdapter.g(position).getLike() == 0) {
                    commentAdapter.g(position).setLike(1);
                    int like_count = commentAdapter.g(position).getLikeCount();
                    ++like_count;
                    commentAdapter.g(position).setLikeCount(like_count);
                }
                // Called after every successful response, whether or not the count changed.
                commentAdapter.c(position);
            }

            @Override
            protected void onCallError(int code, String message, Call call, Exception e) {
                CSAActivity.this.showToast(message);
            }

            @Override
            protected void onAfter() {
            }
        });
    }
}
