/*
 * Shows one reading fill-in-the-blank question, loading it from the server either by a question id
 * taken from the intent or by page number, and drawing the passage into the blank view. The
 * handler runs a one-second timer (message 12), toggles the collected flag (261747) and reloads
 * after a filter (1004). Every load goes through bindContent: its success callback fills the
 * shared questionId, questionIndex, pageNo and fillData fields, and its finish callback builds the
 * comment popup on the first load or reloads comments on later ones. The comment popup pages
 * through comments ten at a time and supports posting, replying, liking and deleting. The current
 * page number is saved under "RwfibPager" in the "data" preferences when arguments are read,
 * before each page-based request and when the activity is destroyed.
 */
package com.lormetix.client.ui.activity.read;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.lormetix.client.entity.read.RWFillInTheBlankData;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.PracticeReadingWaintEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.experience.adapter.PracticeDetailAdapter3;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BasePracticeActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HearingUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;
import com.lormetix.client.widgets.fillbank.FillSelectBlankView;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Reached through the router path "/practice/RWFIBActivity". LoadMoreHandler lets the comment list
 * call a(...) for the next page, and ItemClickListener receives clicks on comment rows passed in
 * through the adapter built in initPopup.
 */
@Route(path = "/practice/RWFIBActivity")
public class RWFIBActivity extends BasePracticeActivity implements LoadMoreHandler, ItemClickListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_lastclick)
    TextView tvLastclick;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_answer1)
    TextView tvAnswer1;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fsbView)
    FillSelectBlankView fsbView;
    @BindView(R.id.mSplit)
    SplitView mSplit;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.inner_handle)
    ImageView innerHandle;
    @BindView(R.id.m_content)
    XQJustifyTextView mContent;
    @BindView(R.id.rl_bottom_choose)
    LinearLayout rlBottomChoose;
    @BindView(R.id.floatButton)
    DragFloatActionButton floatButton;
    /**
     * Latest parsed question response. Only the first entry of its datas list is ever read, and
     * every such read relies on isDataValid having passed.
     */
    private RWFillInTheBlankData fillData;
    /**
     * Filtered post content for the current question, shown as HTML in the split panel. When it is
     * null or empty, the float button is hidden and the panel is cleared.
     */
    private String postContent;
    /**
     * -1 means the next load goes by pageNo. Any other value is the id parsed from the "id" extra,
     * and loads by id until one succeeds or a filter resets it.
     */
    private int extraId = -1;
    private Message message;
    /**
     * Seconds counted by message 12 since the current question finished loading. It is reset to 0
     * at the start of each bindContent.
     */
    private int elapsedSeconds = 0;
    /**
     * Set when the last load failed or returned no usable data. While it is set, the next button
     * retries the load instead of moving on, and the answer button does nothing.
     */
    private boolean hasError = false;

    /**
     * The comment popup, list, adapter and no-data text are all created in initPopup, which runs
     * only after the first load finishes. Code that uses adapter (next button, filter message)
     * depends on that having happened.
     */
    private View commentView;
    private PopupWindow commentPopup;
    private PopupWindow replyPopup;
    private OptimumRecyclerView commentList;
    /**
     * One-based page of comments requested by loadComments, ten per page. It is raised by the
     * load-more callback, lowered again on a failed load, and reset to 1 whenever the question
     * changes.
     */
    private int commentPage = 1;
    /**
     * Stays 0 until the first question load finishes, then becomes 1. From then on, each load
     * finish reloads comments instead of building the popup again.
     */
    private int loadCount = 0;
    /**
     * True while the answer button's next tap will reveal the answers; it is reset to true on
     * every load.
     */
    private boolean showAnswerNext = true;
    private PracticeDetailAdapter3 adapter;
    private TextView noDataText;


    // 字符串资源
    private String collectSuccessMsg;
    /**
     * Filled once from resources in initData, before any handler message or click can use them.
     */
    private String cancelCollectionMsg;
    private String lastProblemMsg;
    private String replyText;
    private String successMsg;
    private String deleteText;
    private String deletedSuccessMsg;

    /**
     * 读取页面参数
     */
    @Override
    protected void readArguments(Bundle args) {
        // The keys "showPgaer" and "showPgaerAll" are read exactly as spelled, so the sender must
        // use the same spelling. showPage is a zero-based index into the title list and
        // showPageAll is its size, defaulting to 1.
        super.readArguments(args);
        pageNo = args.getInt("pageNo", 1);
        filterColor = args.getInt("color", 0);
        lastClick = args.getInt("lastClick", 0);
        showPage = args.getInt("showPgaer", 0);
        showPageAll = args.getInt("showPgaerAll", 1);
        Log.i("RWFIBActivity", "showPgaerAll = " + showPageAll);
        order = args.getInt("order", 0);
        speechType = args.getInt("seType", 1);
        describeScreen = args.getInt("diScreen", 0);
        sourceActivity = args.getString("selectIntentTag");
        // commit writes synchronously, so the starting page is stored before the screen continues.
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        sharedPreferences.edit().putInt("RwfibPager", pageNo).commit();
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // 初始化字符串资源
        collectSuccessMsg = getResources().getString(R.string.Collection_of_success);
        cancelCollectionMsg = getResources().getString(R.string.cancel_collection);
        lastProblemMsg = getResources().getString(R.string.last_problem);
        replyText = getResources().getString(R.string.Reply);
        successMsg = getResources().getString(R.string.Success_message);
        deleteText = getResources().getString(R.string.Delete);
        deletedSuccessMsg = getResources().getString(R.string.deleted_successfully);

        // These two codes together make up the preference key for the last click: "reading" +
        // "rwFillInTheBlanks" + "lastClick".
        parentCode = "reading";
        questionCode = "rwFillInTheBlanks";
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);

        // The "id" extra arrives as a string and is parsed to an int. A non-numeric value makes
        // parseInt throw NumberFormatException.
        Bundle bundle = getIntent().getExtras();
        String guid = null;
        if (bundle != null) {
            guid = bundle.getString("id");
            if (guid != null) {
                extraId = Integer.parseInt(guid);
            }
        }
        // When the screen is opened with an id, lastClick comes from "jijing_current_hot" instead
        // of the per-question-type key.
        if (extraId != -1) {
            lastClick = sharedPreferences.getInt("jijing_current_hot", 0);
        } else {
            lastClick = sharedPreferences.getInt(parentCode + questionCode + "lastClick", 0);
        }
        // 分屏显示状态变化时切换悬浮按钮

        mSplit.setListener(new SplitView.onShowListener() {
            @Override
            public void onShow() {
                floatButton.setVisibility(View.GONE);
            }

            @Override
            public void onHide() {
                floatButton.setVisibility(View.VISIBLE);
            }
        });
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        tvTitle.setText("FIBW");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Starts the first question load. Its finish callback then builds the comment popup.
        bindContent();
    }

    /**
     * 业务逻辑的处理入口
     */
    @Override
    protected void handleMessage(Message msg) {
        // Called for each message this activity's handler delivers. Any messages still pending are
        // dropped by removeCallbacksAndMessages in bindContent.
        switch (msg.what) {
            case 12:
                // 正常的计时信息
                elapsedSeconds++;
                handler.sendEmptyMessageDelayed(12, 1000);
                // The equality test fires only once per question, because the counter moves past
                // 181 and is reset only by the next load.
                if (elapsedSeconds == 181) {
                    EventBus.getDefault().post(new PracticeReadingWaintEvent(3.0));
                }
                break;
            case 261747:
                // 收藏
                if (fillData.getData().getDatas().get(0).getIsCollection() == 0) {
                    fillData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showMessage(collectSuccessMsg);
                } else {
                    fillData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            case 1004:
                // 筛选后跳转
                handler.removeMessages(12);
                extraId = -1;
                adapter.g();
                commentPage = 1;
                MobclickAgent.onEvent(this, "Exercise_r_fibw_chose");
                selectAllTab(tvLastclick, tvProblemNum);
                applyTitleData();
                bindContent();
                break;
        }

    }

    /**
     * 请求数据来填充页面
     */
    @Override
    protected void bindContent() {
        // Resets the view, the answer toggle, the split panel, the timer and the error flag before
        // loading. Both branches then fill the same shared fields and, when done, either build the
        // popup or reload comments.
        fsbView.reset();
        showAnswerNext = true;
        tvAnswer.setText(R.string.Answer);
        // 记得重置之前被隐藏的内容
        if (mSplit != null) {
            mSplit.restore();
        }
        /* 初始化 */
        elapsedSeconds = 0;
        // A null token removes every pending callback and message on this handler, including the
        // timer, so an old question's ticks cannot carry into the new one.
        handler.removeCallbacksAndMessages(null);
        hasError = false;

        showLoadingDialog();
        // Loads a single question by id (type 2, id) when one is set, and otherwise by page
        // number.
        if (extraId != -1) {
            // 根据试题的id获取
            GetRequest getDetail = OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("reading", "rwFillInTheBlanks"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("id", extraId);
            getDetail.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    fillData = GsonUtil.fromJson(response.body(), RWFillInTheBlankData.class);
                    if (isDataValid()) {
                        // By id, the page number comes from the question's orderId. That lets the
                        // next button continue from this question's place; questionIndex (the
                        // count) is the upper bound it checks against.
                        questionId = fillData.getData().getDatas().get(0).getId();
                        questionIndex = fillData.getData().getCount();
                        pageNo = fillData.getData().getDatas().get(0).getOrderId();
                        hotLevel = fillData.getData().getDatas().get(0).getHot();
                        applyTitleData();
                        showProblemNum();
                        collectState = fillData.getData().getDatas().get(0).getIsCollection();
                        setCollectIcon(fillData.getData().getDatas().get(0).getColor(), ivCollect);
                        renderBlanks(false);
                        //添加延时控制
                        message = Message.obtain(handler, 12);
                        message.sendToTarget();
                    } else {
                        hasError = true;
                        if (ValidateUtil.isNotNull(fillData)) {
                            showMessage(fillData.getMsg());
                        } else {
                            showMessage("请求失败，请稍后重试");
                        }
                    }
                    // Posted after every success response, whether or not the data was usable.
                    EventBus.getDefault().post(new PracticeGuidEvent());
                    if (isDataValid()) {
                        postContent = fillData.getData().getDatas().get(0).getPostContentFiltered();
                        if (postContent != null && !postContent.isEmpty()) {
                            floatButton.setVisibility(View.VISIBLE);
                            mContent.setText(Html.fromHtml(postContent));
                            mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                        } else {
                            floatButton.setVisibility(View.GONE);
                            mContent.setText("");
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    hasError = true;
                    showMessage("请检查网络连接状态后重试...");
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                    // This runs on success and failure alike; the id is kept only for a retry
                    // after a failed load. Every later load (next, filter) goes by pageNo.
                    if (!hasError) {
                        extraId = -1;
                    }
                    // OkGo calls onFinish after onSuccess or onError, so questionId is already set
                    // when comments are requested. The first finish builds the popup, and
                    // initPopup loads page 1 of the comments itself.
                    if (loadCount == 0) {
                        initPopup();
                        loadCount++;
                    }else{
                        loadComments();
                    }
                }
            });

        } else {
            // The page about to be requested is saved before the request is sent.
            SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
            sharedPreferences.edit().putInt("RwfibPager", pageNo).commit();
            GetRequest getDetail = OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("reading", "rwFillInTheBlanks"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("pageNo", pageNo);
            getDetail.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    fillData = GsonUtil.fromJson(response.body(), RWFillInTheBlankData.class);
                    if (isDataValid()) {
                        questionId = fillData.getData().getDatas().get(0).getId();
                        questionIndex = fillData.getData().getCount();
                        hotLevel = fillData.getData().getDatas().get(0).getHot();

                        applyTitleData();
                        showProblemNum();
                        collectState = fillData.getData().getDatas().get(0).getIsCollection();
                        setCollectIcon(fillData.getData().getDatas().get(0).getColor(), ivCollect);
                        renderBlanks(false);
                        //添加延时控制
                        message = Message.obtain(handler, 12);
                        message.sendToTarget();

                        postContent = fillData.getData().getDatas().get(0).getPostContentFiltered();
                        if (postContent != null && !postContent.isEmpty()) {
                            floatButton.setVisibility(View.VISIBLE);
                            mContent.setText(Html.fromHtml(postContent));
                            mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                        } else {
                            floatButton.setVisibility(View.GONE);
                            mContent.setText("");
                        }
                    } else {
                        // When the page returns no usable data, the stored page is set back to 1
                        // instead of the failing page.
                        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
                        sharedPreferences.edit().putInt("RwfibPager", 1).commit();
                        hasError = true;
                        if (ValidateUtil.isNotNull(fillData)) {
                            showMessage(fillData.getMsg());
                        } else {
                            showMessage("请求失败，请稍后重试");
                        }
                    }
                    EventBus.getDefault().post(new PracticeGuidEvent());
                }

                @Override
                public void onError(Response<String> response) {
                    hasError = true;
                    showMessage("请检查网络连接状态后重试...");
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                    if (loadCount == 0) {
                        initPopup();
                        loadCount++;
                    }else{
                        loadComments();
                    }
                }
            });
        }
    }

    /**
     * True only when the response, its data object and a non-empty datas list are all present.
     * Every get(0) on datas in this class runs only after this check.
     */
    private boolean isDataValid() {
        return ValidateUtil.isNotNull(fillData) && ValidateUtil.isNotNull(fillData.getData()) && ValidateUtil.isCollectionNotEmpty(fillData.getData().getDatas());
    }

    /**
     * With true, the passage is rebuilt with its answers and the view's own current answer list is
     * passed back in. With false, the passage is shown with blanks. The flag given to
     * fillSelectRanger matches the mode in each case.
     */
    private void renderBlanks(boolean isAnswerShow) {
        final String passageData = fillData.getData().getDatas().get(0).getPassage();
        if (isAnswerShow) {
            String stringData = HearingUtil.fillSelectBlankByAnswerStr(passageData);
            Log.i("RWFIBActivity", "dealDataShow: " + stringData);
            fsbView.setDataWithAnswers(this, stringData, HearingUtil.fillSelectRanger(passageData, true), fsbView.getAnswerList());
        } else {
            final String data = HearingUtil.fillSelectBlankOldStr(passageData);
            fsbView.setData(this, data, HearingUtil.fillSelectRanger(passageData, false));
        }
    }

    /**
     * showPage is zero-based, and the first + is integer addition before the string join. For
     * example, showPage 2 and showPageAll 10 give "3/10".
     */
    private void showProblemNum() {
        final String problemNumStr = showPage + 1 + "/" + showPageAll;
        tvProblemNum.setText(problemNumStr);
    }


    @OnClick({R.id.iv_left, R.id.iv_next, R.id.tv_answer, R.id.tv_answer1, R.id.floatButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // 返回
                setPracticeResult();
                finish();
                break;
            case R.id.iv_next:
                // 下一题
                if (!hasError) {
                    // Stops at the last question: for example, with pageNo 25 and a count of 25
                    // nothing loads. Otherwise it moves one step in the title list only while
                    // showPage is below showPageAll - 1, and takes the new pageNo from that
                    // entry's orderId.
                    if (pageNo >= questionIndex) {
                        showMessage(lastProblemMsg);
                        return;
                    }
                    if (showPage < (showPageAll - 1)) {
                        showPage++;
                        // Tells the list screen which index is now current before the new question
                        // loads.
                        EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                        pageNo = titlesData.getData().get(showPage).getOrderId();
                        handler.removeMessages(12);
                        adapter.g();
                        commentPage = 1;
                        MobclickAgent.onEvent(this, "Exercise_r_fibw_next");
                        bindContent();
                    } else {
                        showMessage(lastProblemMsg);
                    }
                } else {
                    bindContent();
                }
                break;
            case R.id.tv_answer:
                // The practice count is added on every tap, even when the answers cannot be shown
                // because of a load error.
                addPracticeCount();
                if (!hasError) {
                    if (showAnswerNext) {
                        tvAnswer.setText(R.string.Hide);
                        showAnswerNext = false;
                        renderBlanks(true);
                    } else {
                        tvAnswer.setText(R.string.Answer);
                        showAnswerNext = true;
                        renderBlanks(false);
                    }
                }

                break;
            case R.id.tv_answer1:
                showCommentPopup();
                break;
            case R.id.floatButton:
                // Moves the split divider so the panel occupies the bottom 300 dp: screen height
                // in pixels minus 300 dp converted to pixels.
                int showMove = ScreenUtil.getScreenHeight2(getActivity()) - DensityUtil.dip2px(getActivity(), 300.0F);
                mSplit.moveTo(showMove);
                break;
            default:
                break;
        }
    }

    /**
     * 页面布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_rwfib;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking is paired with onPause below.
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
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the page being viewed, so the last value written is the page shown when leaving.
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        sharedPreferences.edit().putInt("RwfibPager", pageNo).commit();
    }

    /**
     * Builds the full-screen comment popup once, wires the list to this activity for item clicks
     * and load-more, and requests the first comment page.
     */
    private void initPopup() {
        commentPopup = new PopupWindow(this);
        // 设置宽高
        if (HttpUrl.ratio>1.95){
            commentPopup.setWidth(getWindow().getDecorView().getWidth());
            commentPopup.setHeight(getWindow().getDecorView().getHeight());
        }else{
            commentPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            commentPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        commentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style20, null);
        commentPopup.setContentView(commentView);
        commentPopup.setBackgroundDrawable(new ColorDrawable(0x23000000));
        commentPopup.setOutsideTouchable(false);
        // Being focusable lets the popup take key and back events while it is showing.
        commentPopup.setFocusable(true);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        adapter = new PracticeDetailAdapter3(this, this);
        commentList = commentView.findViewById(R.id.comment_vp);
        commentList.setAdapter(adapter);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        // Automatic loading is turned off, so the next page is requested only through the
        // load-more handler set below, which calls a(...).
        commentList.getLoadMoreContainer().setAutoLoadMore(false);
        commentList.setNumberBeforeMoreIsCalled(1);
        commentList.setLoadMoreHandler(this);
        noDataText = commentView.findViewById(R.id.no_data);
        ImageView back = commentView.findViewById(R.id.iv_back);
        TextView sendBtn = commentView.findViewById(R.id.tv_send_msg);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-in users get the input box; others are sent to login.
                if (AppContext.isLogin) {
                    showCommentInput();
                } else {
                    LoginActivity.openLogin(RWFIBActivity.this, true);
                }
            }
        });
        // Closing the list also closes any open reply box.
        back.setOnClickListener(new View.OnClickListener() {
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
     * Shows the popup built by initPopup. commentPopup is null until the first question load has
     * finished.
     */
    private void showCommentPopup() {
        View view = LayoutInflater.from(RWFIBActivity.this).inflate(R.layout.activity_main, null);
        commentPopup.showAsDropDown(view);
    }

    /**
     * Handles clicks on parts of a comment row: delete, reply and like. Reply and like require
     * login.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_dynamicComment:
                final CommentBean comment = adapter.g(position);
                List<String> mlist = new ArrayList<>();
                mlist.add(deleteText);
                // The dialog has a single option, so only index 0, the delete entry, sends a
                // request.
                ShowPopWinowUtil.showDialog(this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> view, View v, int i, long id) {
                        if (i == 0) {
                            // Deletes by comment id under the current questionId, with type 0.
                            GetRequest s = OkGo.<String>get(HttpUrl.delCommentsUrl2).tag(requestTag)
                                    .params("commentId", comment.getId())
                                    .params("type", 0)
                                    .params("postId", questionId);
                            s.execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    BaseData result = GsonUtil.fromJson(response.body(), BaseData.class);
                                    // A row is removed only when the response parses and its code
                                    // is 0.
                                    if (result == null || result.getCode() != 0) {
                                        showMessage("请求失败，请稍后重试");
                                        return;
                                    }
                                    adapter.f(position);
                                    showMessage(deletedSuccessMsg);
                                    // Once the last row is deleted, the list is swapped for the
                                    // no-data text.
                                    if (adapter.h().size() == 0) {
                                        noDataText.setVisibility(View.VISIBLE);
                                        commentList.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                }, mlist);

                break;
            case R.id.iv_msg_comment:
                if (AppContext.isLogin) {
                    final CommentBean repliedComment = adapter.g(position);
                    showReplyInput(repliedComment.getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.iv_msg_like:
                if (AppContext.isLogin) {
                    final CommentBean likedComment = adapter.g(position);
                    likeComment(likedComment.getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Load-more callback from the comment list. It requests the next page, and loadComments lowers
     * commentPage again if that request fails, so a retry asks for the same page.
     */
    @Override
    public void a(LoadMoreContainer container) {
        this.commentPage++;
        loadComments();
    }


    /**
     * A replyId of 0 labels the button "Comment". Any other id labels it "Reply" and, when
     * position is not -1, sets the hint to the reply text, "@" and that row's author name.
     */
    private void showReplyInput(long replyId, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input_reply, null);
        EditText commentEditText = view.findViewById(R.id.et_message);
        commentEditText.setTextIsSelectable(true);
        commentEditText.requestFocus();
        TextView confirmBtn = view.findViewById(R.id.tv_confirm);
        if (replyId == 0) {
            confirmBtn.setText(R.string.Comment);
        } else {
            confirmBtn.setText(R.string.Reply);
            if (position != -1) {
                commentEditText.setHint(replyText + "@" + adapter.g(position).getAuthorName());
            }
        }
        String msg = "";
        if (!TextUtils.isEmpty(msg)) {
            commentEditText.setText("");
            commentEditText.setSelection(0);
        }
        // The popup is stored in the field so that the list's back button can also dismiss it.
        replyPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        replyPopup.setFocusable(true);
        replyPopup.setBackgroundDrawable(new PaintDrawable());
        replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View rootView = LayoutInflater.from(RWFIBActivity.this).inflate(R.layout.activity_main, null);
        // Anchored at the bottom with the window resized for the keyboard, so the input stays
        // above it.
        replyPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputMsg = commentEditText.getText().toString();
                if (!TextUtils.isEmpty(inputMsg.trim())) {
                    // Replies are always posted with sync flag 1. Blank or whitespace-only input
                    // is not sent, but the box still closes.
                    postComment(inputMsg, replyId, 1);
                }
                replyPopup.dismiss();
            }
        });
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggling the soft input opens the keyboard for the focused field.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showCommentInput() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input_comment, null);
        EditText commentEditText = view.findViewById(R.id.et_message);
        commentEditText.setTextIsSelectable(true);
        ImageView choiceSyncBtn = view.findViewById(R.id.iv_choose);
        // A one-element array holds the sync choice so the lambdas below can change it. The choice
        // is read from "comment_sync_social" (default 1), and 1 shows the unselected icon.
        final int[] state = {PreferencesUtil.getInt(RWFIBActivity.this, "comment_sync_social", 1)};
        if (state[0] == 1) {
            choiceSyncBtn.setImageResource(R.drawable.icon_unchioce190906);
        } else {
            choiceSyncBtn.setImageResource(R.drawable.icon_choice190906);
        }
        // Each tap flips the choice between 1 and 2 and saves it at once, so it carries over to
        // later comments.
        view.findViewById(R.id.rl_sync).setOnClickListener(clickedView -> {
            if (state[0] == 1) {
                state[0] = 2;
                choiceSyncBtn.setImageResource(R.drawable.icon_choice190906);
                PreferencesUtil.putInt(RWFIBActivity.this, "comment_sync_social", 2);
            } else {
                state[0] = 1;
                choiceSyncBtn.setImageResource(R.drawable.icon_unchioce190906);
                PreferencesUtil.putInt(RWFIBActivity.this, "comment_sync_social", 1);
            }

        });

        TextView confirmBtn = view.findViewById(R.id.tv_confirm);
        String msg = "";
        if (!TextUtils.isEmpty(msg)) {
            commentEditText.setText("");
            commentEditText.setSelection(0);
        }
        // This local popup is separate from the commentPopup field that holds the comment list.
        PopupWindow commentPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentPopup.setFocusable(true);
        commentPopup.setBackgroundDrawable(new PaintDrawable());
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View rootView = LayoutInflater.from(RWFIBActivity.this).inflate(R.layout.activity_main, null);
        commentPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        confirmBtn.setOnClickListener(clickedView -> {
            String inputMsg = commentEditText.getText().toString();
            if (!TextUtils.isEmpty(inputMsg.trim())) {
                // New top-level comments use parent id 0 and the chosen sync flag.
                postComment(inputMsg, 0, state[0]);
            }
            commentPopup.dismiss();
        });
        commentEditText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Sends the comment as a JSON body holding the content, parent comment id, current questionId
     * and sync flag.
     */
    private void postComment(String content, long parentCommentId, int syncSoical) {
        OkGo.<String>post(HttpUrl.questionsCommentAddUrl).tag(requestTag)
                .upJson(GsonUtil.toJson(new PostPracticeCommentBody(content, parentCommentId, questionId, syncSoical)))
                .execute(new NetCallback<CommentAddData>(this) {
                    @Override
                    protected void onCallResponse(CommentAddData response) {
                        handleAddResult(response);
                    }

                    protected void handleAddResult(CommentAddData addData) {
                        showMessage(successMsg);
                        CommentBean comment = addData.getData();
                        // The new comment is passed to the adapter with index 0, and the list is
                        // shown in place of the no-data text.
                        adapter.a(comment, 0);
                        noDataText.setVisibility(View.GONE);
                        commentList.setVisibility(View.VISIBLE);
                        if (commentList != null) {
                            // Compares the item count with the pages loaded so far. For example,
                            // on page 1, 11 items is more than 10, so true is passed as the second
                            // argument; 10 items gives false.
                            if (adapter.h().size() > commentPage * 10) {
                                commentList.a(false, true);
                            } else {
                                commentList.a(false, false);
                            }
                        }
                    }

                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallError(int errCode, String msg, Call call, Exception e) {
                        showMessage(msg);
                    }
                });
    }

    /**
     * Requests one page of comments for questionId, using commentPage and a page size of 10.
     */
    private void loadComments() {
        OkGo.<String>get(HttpUrl.questionsCommentListUrl).tag(requestTag)
                .params("questionsId", questionId)
                .params("page", commentPage)
                .params("perPage", 10)
                .execute(new NetCallback<PracticeCommentData>(this) {
                    @Override
                    protected void onCallResponse(PracticeCommentData response) {
                        handleCommentList(response);
                    }

                    protected void handleCommentList(PracticeCommentData listData) {
                        // Only responses with code 0 change the list.
                        if (listData.getCode() == 0) {
                            List<CommentBean> list = listData.getData();
                            // On page 1 the list is handed to the adapter even when it is empty,
                            // and the no-data text is shown or hidden to match. Later pages pass
                            // only non-empty lists.
                            if (commentPage == 1) {
                                if (!ValidateUtil.isCollectionNotEmpty(list)) {
                                    noDataText.setVisibility(View.VISIBLE);
                                } else {
                                    noDataText.setVisibility(View.GONE);
                                    commentList.setVisibility(View.VISIBLE);
                                }
                                adapter.a(list);
                            } else if (ValidateUtil.isCollectionNotEmpty(list)) {
                                adapter.a((Collection) list);
                            }
                            // A page with fewer than 10 items is treated as the end, so false is
                            // passed; for example, 7 items gives false and 10 gives true. A null
                            // list takes the else branch.
                            if (list != null && list.size() < 10) {//到底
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

                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallError(int errCode, String msg, Call call, Exception e) {
                        // Undoes the increment from the load-more callback, so the next attempt
                        // asks for the same page; page 1 is never lowered.
                        if (commentPage > 1) {
                            commentPage--;
                        }
                        showMessage(msg);
                    }
                });
    }

    /**
     * Sends a like for the comment as a JSON body with the comment id and questionId.
     */
    private void likeComment(long commentId, int position) {
        OkGo.<String>post(HttpUrl.questionsCommentLikeUrl).tag(requestTag)
                .upJson(GsonUtil.toJson(new PracticeCommentBody(commentId, questionId)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    protected void onCallResponse(BaseData response) {
                        handleLikeResult(response);
                    }

                    protected void handleLikeResult(BaseData likeData) {
                        // Any response that reaches this method marks an unliked row as liked and
                        // adds one to its count; likeData itself is not read. A row that is
                        // already liked keeps its values.
                        if (adapter.g(position).getLike() == 0) {
                            adapter.g(position).setLike(1);
                            int likeCount = adapter.g(position).getLikeCount();
                            likeCount += 1;
                            adapter.g(position).setLikeCount(likeCount);
                        }
                        adapter.c(position);
                    }

                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallError(int errCode, String msg, Call call, Exception e) {
                        showMessage(msg);
                    }
                });
    }
}
