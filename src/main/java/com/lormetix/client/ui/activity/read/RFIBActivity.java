/*
 * Shows one reading fill-in-the-blank question and its comment thread. bindContent fetches the
 * question either by the id passed in the intent or by pageNo, stores the parsed response in
 * rfibData, and renders the passage into the drag fill-blank view. A handler ticks a per-question
 * stopwatch and also receives a reload request and a collection toggle. When each load finishes,
 * the first one builds the comment popup (which fetches comments itself) and later ones refetch
 * comments for the new questionId, so commentAdapter exists only after the first load completes.
 * The current page is saved to the "data" preferences under "RfibPager" so the position survives
 * closing the screen.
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
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.PostPracticeCommentBody;
import com.lormetix.client.entity.PracticeCommentBody;
import com.lormetix.client.entity.PracticeCommentData;
import com.lormetix.client.entity.experience.CommentAddData;
import com.lormetix.client.entity.experience.CommentBean;
import com.lormetix.client.entity.read.RFIllInTheBlankData;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.PracticeReadingWaintEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent;
import com.lormetix.client.eventbus.VideoIntentLoadFinishEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;
import com.lormetix.client.ui.activity.experience.adapter.PracticeDetailAdapter3;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BasePracticeActivity;
import com.lormetix.client.ui.base.HomeKeyWatcher;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HearingUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;
import com.lormetix.client.widgets.dragfillblank.DragTagFillBlankView;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path so other screens can open it by route. It also serves as
 * the comment list's load-more handler (callback a) and the row click listener (onItemClick).
 */
@Route(path = "/practice/RFIBActivity")
public class RFIBActivity extends BasePracticeActivity implements LoadMoreHandler, ItemClickListener {

    /**
     * Incremented each time a loaded question has a non-null hvideoUrl. Being static, it is shared
     * by every instance in the process, and nothing in this class resets it.
     */
    public static int videoCount;

    /**
     * The views below are injected by ButterKnife.bind in onCreate, which runs right after
     * super.onCreate.
     */
    @BindView(com.lormetix.client.R.id.iv_left)
    ImageView ivLeft;
    @BindView(com.lormetix.client.R.id.tv_problemNum)
    TextView tvProblemNum;
    @BindView(com.lormetix.client.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.lormetix.client.R.id.tv_cur_time)
    TextView tvCurTime;
    /**
     * Visible only while the loaded question has filtered post content and the split view is not
     * showing. Tapping it moves the split divider.
     */
    @BindView(com.lormetix.client.R.id.floatButton)
    DragFloatActionButton floatButton;
    @BindView(com.lormetix.client.R.id.mContent)
    XQJustifyTextView mContent;
    @BindView(com.lormetix.client.R.id.innerHandle)
    ImageView innerHandle;
    /**
     * Put back to its starting position at the start of every load. Its show and hide callbacks
     * toggle floatButton.
     */
    @BindView(com.lormetix.client.R.id.mSplit)
    SplitView mSplit;
    @BindView(com.lormetix.client.R.id.tv_lastclick)
    TextView tvLastclick;
    @BindView(com.lormetix.client.R.id.tv_answer1)
    TextView tvAnswer1;
    @BindView(com.lormetix.client.R.id.rl_bottom_choose)
    LinearLayout rlBottomChoose;
    @BindView(com.lormetix.client.R.id.tv_answer)
    TextView tvAnswer;
    @BindView(com.lormetix.client.R.id.tv_headback)
    TextView tvHeadback;
    @BindView(com.lormetix.client.R.id.tv_right)
    TextView tvRight;
    @BindView(com.lormetix.client.R.id.iv_next)
    ImageView ivNext;
    @BindView(com.lormetix.client.R.id.iv_collect)
    ImageView ivCollect;
    /**
     * Receives the passage, the blank ranges and the answers from showPassage and is reset on each
     * successful load. Its homePressed flag decides in onStop whether the video player is released
     * or only paused.
     */
    @BindView(com.lormetix.client.R.id.dfbView)
    DragTagFillBlankView dfbView;

    /**
     * Started in onStart and onRestart and stopped in onStop and onDestroy, so it watches only
     * while the screen is visible.
     */
    public HomeKeyWatcher homeKeyWatcher;
    /**
     * Holds the first stopwatch tick (what = 12), which is sent right after each successful load.
     */
    private Message timerMessage;

    /**
     * These localized strings are read from resources once in initData and reused by the click and
     * network callbacks.
     */
    private String collectionSuccessMsg;
    private String cancelCollectionMsg;
    private String replyText;
    private String successMsg;
    private String lastProblemMsg;
    private String deleteText;
    private String deletedMsg;
    /**
     * 秒表的秒数
     */
    private int elapsedSeconds = 0;
    /**
     * 网络请求是否出错
     */
    private boolean hasError = false;
    /**
     * 问题ID
     */
    private int problemId = -1;
    /**
     * 评论页数
     */
    private int commentPage = 1;
    /**
     * 加载次数,首次加载时初始化评论弹窗
     */
    private int loadCount = 0;
    /**
     * A full-screen comment popup, built once by initPopup after the first load finishes and shown
     * by tv_answer1.
     */
    private PopupWindow popupWindow;
    /**
     * Null until initPopup runs. The reload, next-question and comment paths call it directly, so
     * they depend on the first load having completed.
     */
    private PracticeDetailAdapter3 commentAdapter;
    /**
     * 对应问题的评论RecyclerView
     */
    private OptimumRecyclerView commentRecyclerView;
    /**
     * 没有数据时显示
     */
    private TextView noDataView;
    /**
     * 输入回复内容的对话框
     */
    private PopupWindow replyPopup;
    private String logTag = "RFIBActivity";
    /**
     * The hvideoUrl of the current question. A non-null value bumps videoCount.
     */
    private String videoUrl;
    private View popupView;
    /**
     * Set back to 0 whenever a VideoFraUnfoldEvent arrives.
     */
    private int unfoldState = 0;
    /**
     * The question's filtered post content, rendered as HTML into mContent. When it is null or
     * empty, the float button is hidden.
     */
    private String contentHtml;
    /**
     * 是否隐藏答案
     */
    private boolean answerHidden = true;

    /**
     * Layout resource for this screen, supplied to the base practice activity.
     */
    @Override
    protected int getLayoutId() {
        return com.lormetix.client.R.layout.activity_read_rfib;
    }

    /**
     * Dispatches messages posted to the shared handler. Code 12 is the one-second stopwatch tick,
     * 1004 reloads the question chosen elsewhere, and the remaining code flips the collected flag
     * of the loaded item.
     */
    @Override
    protected void handleMessage(Message msg) {
        int i = msg.what;
        if (i == 261747) {
            // Flips isCollection of the first item between 0 and 1 and swaps the icon. Only the
            // change to 1 shows a toast.
            if (rfibData.getData().getDatas().get(0).getIsCollection() == 0) {
                // 将题目添加收藏
                rfibData.getData().getDatas().get(0).setIsCollection(1);
                ivCollect.setImageResource(com.lormetix.client.R.drawable.collect_yellow20190730);
                showMessage(collectionSuccessMsg);
            } else {
                //取消收藏
                rfibData.getData().getDatas().get(0).setIsCollection(0);
                ivCollect.setImageResource(com.lormetix.client.R.drawable.collect_grey20190730);
            }
        } else if (i == 12) {
            // Shows the time before incrementing, so the display trails the counter by one. The
            // first tick shows 0 ms and leaves elapsedSeconds at 1. Each tick then reschedules
            // itself one second later.
            tvCurTime.setText(formatDuration(elapsedSeconds * 1000));
            elapsedSeconds++;
            handler.sendEmptyMessageDelayed(12, 1000);
            //秒表初始时间+180秒之后
            if (elapsedSeconds == 181) {
                EventBus.getDefault().post(new PracticeReadingWaintEvent(3.0));
            }
        } else if (i == 1004) {
            // Stops the current stopwatch and clears problemId so the reload takes the pageNo
            // branch. It also resets comment paging and empties the adapter before refetching.
            handler.removeMessages(12);
            problemId = -1;
            commentPage = 1;
            MobclickAgent.onEvent(this, "Exercise_r_fib_chose");
            commentAdapter.g();
            selectAllTab(tvLastclick, tvProblemNum);
            applyTitleData();
            bindContent();
        }
    }

    /**
     * Restores paging and filter state from the saved bundle, using the key spellings exactly as
     * they are written, with defaults for any missing key. For example, showPgaerAll defaults to
     * 1, so the counter reads "1/1" when nothing was saved.
     */
    @Override
    protected void readArguments(Bundle stateBundle) {
        super.readArguments(stateBundle);
        pageNo = stateBundle.getInt("pageNo", 1);
        filterColor = stateBundle.getInt("color", 0);
        lastClick = stateBundle.getInt("lastClick", 0);
        showPage = stateBundle.getInt("showPgaer", 0);
        showPageAll = stateBundle.getInt("showPgaerAll", 1);
        Log.i(logTag, "showPgaerAll = " + showPageAll);
        order = stateBundle.getInt("order", 0);
        speechType = stateBundle.getInt("seType", 1);
        describeScreen = stateBundle.getInt("diScreen", 0);
        sourceActivity = stateBundle.getString("selectIntentTag");
        SharedPreferences share = getSharedPreferences("data", MODE_MULTI_PROCESS);
        // commit writes synchronously. "RfibPager" is also written in onDestroy and before every
        // page-based request, and it is reset to 1 when a page request returns no question.
        share.edit().putInt("RfibPager", pageNo).commit();
    }

    /**
     * Caches strings and sets parentCode and questionCode, which both choose the request path and
     * form the preferences key below. It then reads the optional id and tag from the intent, fills
     * the title bar and starts the first load.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        collectionSuccessMsg = getResources().getString(com.lormetix.client.R.string.Collection_of_success);
        cancelCollectionMsg = getResources().getString(com.lormetix.client.R.string.cancel_collection);
        replyText = getResources().getString(com.lormetix.client.R.string.Reply);
        successMsg = getResources().getString(com.lormetix.client.R.string.Success_message);
        parentCode = "reading";
        questionCode = "rFillInTheBlanks";
        lastProblemMsg = getResources().getString(com.lormetix.client.R.string.last_problem);
        deleteText = getResources().getString(com.lormetix.client.R.string.Delete);
        deletedMsg = getResources().getString(com.lormetix.client.R.string.deleted_successfully);

        homeKeyWatcher = new HomeKeyWatcher(this);

        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_MULTI_PROCESS);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("id") != null) {
                // The id extra arrives as a string. Without it, problemId stays -1, which selects
                // page-based loading in bindContent.
                problemId = Integer.parseInt(bundle.getString("id"));
            }
            // The videoIntentTag extra, kept in collectSuccessTip and compared just below to
            // detect entry from the video list.
            collectSuccessTip = bundle.getString("videoIntentTag");
        }
        // With an id, lastClick comes from "jijing_current_hot". Otherwise it comes from a key
        // built from the codes, which here is "readingrFillInTheBlankslastClick".
        if (problemId != -1) {
            lastClick = sharedPreferences.getInt("jijing_current_hot", 0);
        } else {
            lastClick = sharedPreferences.getInt(parentCode + questionCode + "lastClick", 0);
        }
        // Entering from the video list sets questionIndex to problemId, which may be -1. The
        // per-type lastClick key then always wins, even when an id was given.
        if ("rFillInTheBlanks".equals(collectSuccessTip)) {
            questionIndex = problemId;
            loadTitleData();
            lastClick = sharedPreferences.getInt(parentCode + questionCode + "lastClick", 0);
        }

        // Keeps the float button hidden while the split view reports its lower pane shown, and
        // restores it when that pane is hidden.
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
        // Fills the tabs, the title bar and the title before the first request, so they are in
        // place while the loading dialog shows.
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        tvTitle.setText("FIB");
        Typeface mTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
        tvTitle.setTypeface(mTypeface);
        tvCurTime.setTextColor(Color.parseColor("#3399ff"));
        // The first load. Its onFinish also builds the comment popup.
        bindContent();
    }

    /**
     * The most recently parsed question response, replaced on every load. Every read takes the
     * first entry of getDatas(), which onRecordStart checks exists before the success path runs.
     */
    RFIllInTheBlankData rfibData;

    /**
     * Resets per-question UI state and then requests the question, by id if problemId is set and
     * otherwise by pageNo. Both branches render a success the same way and raise hasError on an
     * empty response or a network error.
     */
    @Override
    protected void bindContent() {
        if (mSplit != null) {
            mSplit.resetPosition();
        }
        elapsedSeconds = 0;//每次刷新,秒表重置
        // Clears every pending message and runnable on the handler, including the old stopwatch
        // tick. Without this, two tick chains could run at once after a reload.
        handler.removeCallbacksAndMessages(null);
        hasError = false;
        // Each load starts with the answers hidden, matching the label set on the next line.
        answerHidden = true;
        tvAnswer.setText(com.lormetix.client.R.string.Answer);
        showLoadingDialog();
        // Id lookup. On success, pageNo is overwritten with the returned item's orderId, so later
        // page-based loads and next-question checks continue from that question.
        if (problemId != -1) {
            OkGo.get(ParamsCodeConfig.buildUrlWithBaseI("reading",
                    "rFillInTheBlanks"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("id", problemId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            rfibData = GsonUtil.fromJson(response.body(), RFIllInTheBlankData.class);
                            // False when the body did not parse or had no data or an empty list.
                            // That case sets hasError, which blocks the answer toggle and makes
                            // the next button retry the same request.
                            if (onRecordStart()) {
                                pageNo = rfibData.getData().getDatas().get(0).getOrderId();
                                // count is the total the next button compares pageNo against. For
                                // example, with pageNo 20 and count 20, it reports the last
                                // question.
                                questionIndex = rfibData.getData().getCount();
                                questionId = rfibData.getData().getDatas().get(0).getId();
                                hotLevel = rfibData.getData().getDatas().get(0).getHot();
                                applyTitleData();
                                onDialogDismissed();
                                // The view is reset before the new passage is set, so blanks from
                                // the previous question do not carry over.
                                dfbView.reset();
                                videoUrl = rfibData.getData().getDatas().get(0).getHvideoUrl();
                                if (videoUrl != null) {
                                    videoCount++;
                                }

                                // Renders the passage with empty blanks, because answerHidden was
                                // reset to true above.
                                showPassage(false);
                                // The stopwatch starts only after a successful load, counting from
                                // the zero set at the top of bindContent.
                                timerMessage = Message.obtain(handler, 12);
                                timerMessage.sendToTarget();
                                // The collected state and the colour-coded icon come from the same
                                // first item.
                                collectState = rfibData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(rfibData.getData().getDatas().get(0).getColor(), ivCollect);
                                contentHtml = rfibData.getData().getDatas().get(0).getPostContentFiltered();
                                // Without post content, mContent is cleared and the float button
                                // is hidden, so there is nothing to scroll to.
                                if (contentHtml == null || contentHtml.isEmpty()) {
                                    floatButton.setVisibility(View.GONE);
                                    mContent.setText("");
                                } else {
                                    floatButton.setVisibility(View.VISIBLE);
                                    mContent.setText(Html.fromHtml(contentHtml));
                                    mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                                }
                            } else {
                                // Shows the server's message when a body was parsed, and a generic
                                // retry message otherwise.
                                hasError = true;
                                if (ValidateUtil.isNotNull(rfibData)) {
                                    showMessage(rfibData.getMsg());
                                } else {
                                    showMessage("请求失败，请稍后重试");
                                }
                            }
                            //显示引导页
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // A network failure keeps whatever the previous question showed and
                            // marks the screen as errored, so the next tap retries.
                            hasError = true;
                            showMessage("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            // Runs after both success and error. After a success every later
                            // bindContent takes the pageNo branch; after an error a retry loads
                            // the id opened from the intent again.
                            if (!hasError) {
                                problemId = -1;
                            }
                            // Only the first finished load, whether it succeeded or failed, builds
                            // the popup, and initPopup loads the first comment page itself. Every
                            // later load refetches comments for the current questionId at
                            // commentPage.
                            if (loadCount == 0) {
                                initPopup();
                                loadCount++;
                            } else {
                                loadComments();
                            }
                        }
                    });
        } else {
            // Saves the page being requested before the request, so a closed screen reopens on it.
            SharedPreferences share = getSharedPreferences("data", MODE_MULTI_PROCESS);
            share.edit().putInt("RfibPager", pageNo).commit();
            OkGo.get(ParamsCodeConfig.buildUrlWithBaseI("reading",
                    "rFillInTheBlanks"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("pageNo", pageNo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            rfibData = GsonUtil.fromJson(response.body(), RFIllInTheBlankData.class);
                            if (onRecordStart()) {
                                // In the page branch, pageNo is already the requested page and is
                                // left unchanged. Only the totals, the ids and the hot level are
                                // refreshed.
                                questionIndex = rfibData.getData().getCount();
                                questionId = rfibData.getData().getDatas().get(0).getId();
                                hotLevel = rfibData.getData().getDatas().get(0).getHot();
                                applyTitleData();
                                onDialogDismissed();
                                dfbView.reset();

                                videoUrl = rfibData.getData().getDatas().get(0).getHvideoUrl();
                                if (videoUrl != null) {
                                    videoCount++;
                                }

                                showPassage(false);
                                timerMessage = Message.obtain(handler, 12);
                                timerMessage.sendToTarget();

                                collectState = rfibData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(rfibData.getData().getDatas().get(0).getColor(), ivCollect);
                                contentHtml = rfibData.getData().getDatas().get(0).getPostContentFiltered();
                                if (contentHtml == null || contentHtml.isEmpty()) {
                                    floatButton.setVisibility(View.GONE);
                                    mContent.setText("");
                                } else {
                                    floatButton.setVisibility(View.VISIBLE);
                                    mContent.setText(Html.fromHtml(contentHtml));
                                    mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                                }
                            } else {
                                // An empty page result resets the saved page to 1, so the next
                                // page-based open starts from the first page.
                                SharedPreferences share = getSharedPreferences("data", MODE_MULTI_PROCESS);
                                share.edit().putInt("RfibPager", 1).commit();
                                hasError = true;
                                if (ValidateUtil.isNotNull(rfibData)) {
                                    showMessage(rfibData.getMsg());
                                } else {
                                    showMessage("请求失败，请稍后重试");
                                }
                            }
                            //显示引导页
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
                            // Same popup-or-refetch step as the id branch. This branch does not
                            // clear problemId, because it is already -1 here.
                            if (loadCount == 0) {
                                initPopup();
                                loadCount++;
                            } else {
                                loadComments();
                            }
                        }
                    });
        }
    }

    /**
     * 返回的数据是否包含题目
     */
    private boolean onRecordStart() {
        // Each check short-circuits, so a null response or null data never reaches getDatas().
        return ValidateUtil.isNotNull(rfibData)
                && ValidateUtil.isNotNull(rfibData.getData())
                && ValidateUtil.isCollectionNotEmpty(rfibData.getData().getDatas());
    }

    /**
     * 取得文本和答案
     *
     * @param isShow true代表显示已设置的答案
     */
    private void showPassage(boolean isShow) {
        // The passage, the blank ranges parsed from the question field and the answer string all
        // come from the first item.
        String oldMsg = rfibData.getData().getDatas().get(0).getPassage();
        List<String> numList = HearingUtil.getRangeList(rfibData.getData().getDatas().get(0).getQuestion());
        String answer = rfibData.getData().getDatas().get(0).getAnswer();
        if (isShow) {
            // In show mode, the passage is converted with the answer-filling variant, and the
            // view's own current answer list is passed back in together with the answer ranges.
            String newMsg = HearingUtil.fillTagBlankByAnswerStr(oldMsg);
            dfbView.setData(this, newMsg,
                    numList,
                    HearingUtil.fillTagBlankOldStrAnswerRanger(newMsg, answer),
                    dfbView.getAnswerList(),
                    rfibData.getData().getDatas().get(0));
        } else {
            // In hide mode, the plain blank form of the passage is used and no current answer list
            // is passed.
            String newMsg = HearingUtil.fillTagBlankOldStr(oldMsg);
            dfbView.setData(this, newMsg,
                    numList,
                    HearingUtil.fillTagBlankOldStrAnswerRanger(newMsg, answer),
                    rfibData.getData().getDatas().get(0));
        }
    }

    /**
     * 显示题号
     */
    private void onDialogDismissed() {
        // showPage is zero-based. Because showPage + 1 is added as ints before the "/" string
        // joins it, showPage 0 with showPageAll 20 gives "1/20".
        String tittle = showPage + 1 + "/" + showPageAll;
        tvProblemNum.setText(tittle);
    }

    /**
     * Handles the back, next, answer, float button and comment-open taps.
     */
    @OnClick({com.lormetix.client.R.id.iv_left, com.lormetix.client.R.id.iv_next, com.lormetix.client.R.id.tv_answer,
            com.lormetix.client.R.id.floatButton, com.lormetix.client.R.id.tv_answer1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.lormetix.client.R.id.iv_left:
                // Records the practice result before the activity closes.
                setPracticeResult();
                finish();
                break;

            case com.lormetix.client.R.id.floatButton:
                // Places the divider 300dp above the bottom of the screen. For example, on a 1920
                // px screen where 300dp converts to 900 px, it moves to 1020.
                int top = ScreenUtil.getScreenHeight2(getActivity()) - DensityUtil.dip2px(getActivity(), 300);
                mSplit.moveTo(top);
                break;
            case com.lormetix.client.R.id.iv_next:
                // The video is paused before any reload or message, so it does not keep playing
                // over the next question.
                NiceVideoPlayerManager.getInstance().pausePlayer();
                if (!hasError) {
                    // Two last-question guards apply. The first compares pageNo with the server's
                    // count. The second requires title data and a showPage before the last title
                    // entry.
                    if (pageNo >= questionIndex) {
                        showMessage(lastProblemMsg);
                    } else {
                        if (titlesData == null || showPage == (titlesData.getData().size() - 1)) {
                            showMessage(lastProblemMsg);
                            return;
                        }
                        // The next page is taken from the title list's orderId rather than pageNo
                        // + 1, so navigation follows the order of the title list.
                        showPage++;
                        pageNo = titlesData.getData().get(showPage).getOrderId();

                        // Lets the chooser list highlight the new position.
                        EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));

                        handler.removeMessages(12);
                        // Comments are cleared and paging goes back to page 1 before the reload,
                        // so the next question's comments are not appended to the old ones.
                        commentAdapter.g();//清除数据源数据
                        commentPage = 1;
                        MobclickAgent.onEvent(this, "Exercise_r_fib_next");
                        bindContent();
                    }
                } else {
                    // After a failed load, next reloads without advancing, retrying the same id or
                    // page.
                    bindContent();
                }
                break;

            case com.lormetix.client.R.id.tv_answer1:
                showPopupDropDown();
                break;

            case com.lormetix.client.R.id.tv_answer:
                // addPracticeCount runs even after a failed load. Only the toggle is skipped then.
                addPracticeCount();
                if (!hasError) {
                    // answerHidden mirrors the button label. Each toggle rerenders the passage in
                    // the matching mode.
                    if (answerHidden) {
                        tvAnswer.setText(com.lormetix.client.R.string.Hide);
                        answerHidden = false;
                        showPassage(true);
                    } else {
                        tvAnswer.setText(com.lormetix.client.R.string.Answer);
                        answerHidden = true;
                        showPassage(false);
                    }
                }
                break;
            default:
                break;
        }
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
        // ButterKnife binds the annotated views only after super.onCreate returns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homeKeyWatcher != null) {
            homeKeyWatcher.stopWatching();
        }
        // Saves the page one last time, so a later open resumes here.
        SharedPreferences share = getSharedPreferences("data", MODE_MULTI_PROCESS);
        share.edit().putInt("RfibPager", pageNo).commit();
    }

    /**
     * 显示所有评论
     */
    private void initPopup() {
        // Builds the comment popup once. It fills the screen, sits on a translucent backdrop and
        // is focusable so it takes touches and the back key. SOFT_INPUT_ADJUST_NOTHING keeps the
        // keyboard from resizing the list underneath.
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        popupView = LayoutInflater.from(this)
                .inflate(com.lormetix.client.R.layout.layout_popupwindow_style20, null);
        popupWindow.setContentView(popupView);
        // An ARGB colour: black at alpha 0x23 out of 0xFF.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x23000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // The activity is passed as the row click listener, so the like, reply and menu buttons
        // land in onItemClick.
        commentAdapter = new PracticeDetailAdapter3(this, this);
        commentRecyclerView = popupView.findViewById(com.lormetix.client.R.id.comment_vp);
        commentRecyclerView.setAdapter(commentAdapter);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Automatic loading on scroll is turned off. Further pages are requested through the
        // load-more callback a, which is wired on the following lines.
        commentRecyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        commentRecyclerView.setNumberBeforeMoreIsCalled(1);
        commentRecyclerView.setLoadMoreHandler(this);
        noDataView = popupView.findViewById(com.lormetix.client.R.id.no_data);

        ImageView ivBack = popupView.findViewById(com.lormetix.client.R.id.iv_back);
        TextView tvSendMsg = popupView.findViewById(com.lormetix.client.R.id.tv_send_msg);
        tvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting a top-level comment requires login. Otherwise the login screen opens.
                if (AppContext.isLogin) {
                    showCommentInput();
                } else {
                    LoginActivity.openLogin(RFIBActivity.this, true);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also closes a reply box that may still be open, because replyPopup is a field.
                popupWindow.dismiss();
                if (replyPopup != null) {
                    replyPopup.dismiss();
                }
            }
        });
        // 动画效果
        popupWindow.setAnimationStyle(com.lormetix.client.R.style.popwin_anim_style);
        // Fetches page commentPage of comments for the questionId of the load that just finished.
        loadComments();
    }

    /**
     * 显示评论弹窗
     */
    private void showPopupDropDown() {
        // Shows the popup that initPopup prebuilt, so this path relies on the first load having
        // finished.
        View inflateView = LayoutInflater.from(RFIBActivity.this).inflate(com.lormetix.client.R.layout.activity_main, null);
        popupWindow.showAsDropDown(inflateView);


    }

    @Override
    public void onItemClick(View v, int position) {
        // Dispatches on the id of the child view clicked inside a comment row. position indexes
        // the adapter's list.
        switch (v.getId()) {
            case com.lormetix.client.R.id.iv_msg_like:
                if (AppContext.isLogin) {
                    // Liking requires login. The comment's id and its row position are passed
                    // along so the row can be updated in place.
                    likeComment(commentAdapter.g(position).getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case com.lormetix.client.R.id.iv_dynamicComment:
                // The row's comment is captured now, so the delete request uses this comment's id
                // whenever the menu choice is made.
                CommentBean comment = commentAdapter.g(position);
                List<String> mList = new ArrayList<>();
                mList.add(deleteText);
                ShowPopWinowUtil.showDialog(RFIBActivity.this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                        //0删除
                        if (position2 == 0) {
                            // The delete request carries the comment id, type 0 and the current
                            // questionId. A body that fails to parse or has a nonzero code only
                            // shows a failure message and leaves the list unchanged.
                            OkGo.get(HttpUrl.delCommentsUrl2)
                                    .tag(requestTag)
                                    .params("commentId", comment.getId())
                                    .params("type", 0)
                                    .params("postId", questionId)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            BaseData result = GsonUtil.fromJson(response.body(), BaseData.class);
                                            if (result == null || result.getCode() != 0) {
                                                showMessage("请求失败，请稍后重试");
                                                return;
                                            }
                                            // Removes the row at the captured position. If the
                                            // list is then empty, the empty view replaces the
                                            // list.
                                            commentAdapter.f(position);
                                            showMessage(deletedMsg);
                                            if (commentAdapter.h().size() == 0) {
                                                noDataView.setVisibility(View.VISIBLE);
                                                commentRecyclerView.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                        }


                    }
                }, mList);
                break;
            case com.lormetix.client.R.id.iv_msg_comment:
                if (AppContext.isLogin) {
                    // A reply also requires login. It targets the clicked comment's id, and its
                    // position supplies the author for the hint.
                    showReplyInput(commentAdapter.g(position).getId(), position);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            default:
                break;
        }

    }


    /**
     * Advances the page before fetching. On failure, loadComments rolls commentPage back, so the
     * next attempt asks for the same page.
     */
    @Override
    public void a(LoadMoreContainer loadMoreContainer) {
        commentPage++;
        loadComments();
    }

    /**
     * 显示回复输入框
     */
    private void showReplyInput(long commentId, int position) {
        // A commentId of 0 labels the confirm button as a comment. Any other id labels it as a
        // reply and, when a position is given, adds a hint with "@" and the author's name.
        View view = LayoutInflater.from(this).inflate(com.lormetix.client.R.layout.layout_input_reply, null);
        EditText etInput = view.findViewById(com.lormetix.client.R.id.et_message);
        etInput.setTextIsSelectable(true);
        etInput.requestFocus();
        TextView tvConfirm = view.findViewById(com.lormetix.client.R.id.tv_confirm);
        if (commentId == 0) {
            tvConfirm.setText(com.lormetix.client.R.string.Comment);
        } else {
            tvConfirm.setText(com.lormetix.client.R.string.Reply);
            if (position != -1) {
                etInput.setHint(replyText + "@" + commentAdapter.g(position).getAuthorName());
            }
        }
        String mCommentContent = "";
        if (!TextUtils.isEmpty(mCommentContent)) {
            etInput.setText("");
            etInput.setSelection(0);
        }
        // The reply box opens at the bottom of the screen. ADJUST_RESIZE lets the window resize so
        // the box stays above the keyboard.
        replyPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        replyPopup.setFocusable(true);
        replyPopup.setBackgroundDrawable(new PaintDrawable());
        replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View inflateView = LayoutInflater.from(RFIBActivity.this).inflate(com.lormetix.client.R.layout.activity_main, null);
        replyPopup.showAtLocation(inflateView, Gravity.BOTTOM, 0, 0);
        // Blank or whitespace-only text is not sent, and the box closes either way. Replies always
        // send 1 as the sync option.
        tvConfirm.setOnClickListener(v -> {
            String content = etInput.getText().toString();
            if (!TextUtils.isEmpty(content.trim())) {
                postComment(content, commentId, 1);
            }
            replyPopup.dismiss();
        });
        // Toggles the soft keyboard so it appears for the focused input.
        InputMethodManager mInputMethod = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * 显示评论输入框
     */
    private void showCommentInput() {
        View view = LayoutInflater.from(this).inflate(com.lormetix.client.R.layout.layout_input_comment, null);
        EditText etInput = view.findViewById(com.lormetix.client.R.id.et_message);
        etInput.setTextIsSelectable(true);
        ImageView ivChoose = view.findViewById(com.lormetix.client.R.id.iv_choose);
        // A one-element array lets the click lambdas change the choice. 1 shows the unselected
        // icon and 2 the selected one, and each tap saves the new value under
        // "comment_sync_social", which defaults to 1.
        int[] syncSocial = new int[1];
        syncSocial[0] = PreferencesUtil.getInt(this, "comment_sync_social", 1);
        if (syncSocial[0] == 1) {
            ivChoose.setImageResource(com.lormetix.client.R.drawable.icon_unchioce190906);
        } else {
            ivChoose.setImageResource(com.lormetix.client.R.drawable.icon_choice190906);
        }
        view.findViewById(com.lormetix.client.R.id.rl_sync).setOnClickListener(v -> {
            if (syncSocial[0] == 1) {
                syncSocial[0] = 2;
                ivChoose.setImageResource(com.lormetix.client.R.drawable.icon_choice190906);
                PreferencesUtil.putInt(this, "comment_sync_social", 2);
            } else {
                syncSocial[0] = 1;
                ivChoose.setImageResource(com.lormetix.client.R.drawable.icon_unchioce190906);
                PreferencesUtil.putInt(this, "comment_sync_social", 1);
            }
        });
        TextView tvConfirm = view.findViewById(com.lormetix.client.R.id.tv_confirm);
        String mCommentContent = "";
        if (!TextUtils.isEmpty(mCommentContent)) {
            etInput.setText("");
            etInput.setSelection(0);
        }
        // Unlike replyPopup, this box is held only in a local variable, so closing the comment
        // popup does not close it.
        PopupWindow commentPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        commentPopup.setFocusable(true);
        commentPopup.setBackgroundDrawable(new PaintDrawable());
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View inflateView = LayoutInflater.from(RFIBActivity.this).inflate(com.lormetix.client.R.layout.activity_main, null);
        commentPopup.showAtLocation(inflateView, Gravity.BOTTOM, 0, 0);
        tvConfirm.setOnClickListener(v -> {
            String content = etInput.getText().toString();
            if (!TextUtils.isEmpty(content.trim())) {

                // A top-level comment is sent with commentId 0 and the current sync choice.
                postComment(content, 0, syncSocial[0]);
            }
            commentPopup.dismiss();
        });
        etInput.requestFocus();
        InputMethodManager mInputMethod = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 发送回复或者评论
     *
     * @param content    内容
     * @param commentId  评论ID
     * @param syncSocial 同步社区的选项
     */
    private void postComment(String content, long commentId, int syncSocial) {

        // Sends the content, the reply target, questionId and the sync option as a JSON body. On
        // success, the returned comment is inserted at position 0 and the list replaces the empty
        // view.
        OkGo.post(HttpUrl.questionsCommentAddUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new PostPracticeCommentBody(content, commentId, questionId, syncSocial)))
                .execute(new NetCallback<CommentAddData>(this) {

                    @Override
                    protected void onCallResponse(CommentAddData data) {
                        onCommentAdded(data);
                    }

                    protected void onCommentAdded(CommentAddData commentAdd) {
                        showMessage(successMsg);
                        CommentBean dataBean = commentAdd.getData();
                        commentAdapter.a(dataBean, 0);
                        noDataView.setVisibility(View.GONE);
                        commentRecyclerView.setVisibility(View.VISIBLE);
                        if (commentRecyclerView != null) {
                            // The load-more flag is recomputed from the adapter size. With one
                            // page of 10 plus a new comment, 11 > 10 passes true as the second
                            // argument. With 7 plus 1, 8 passes false.
                            if (commentAdapter.h().size() > commentPage * 10) {
                                commentRecyclerView.a(false, true);
                            } else {
                                commentRecyclerView.a(false, false);
                            }
                        }
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        showMessage(msg);
                    }

                    @Override
                    protected void onAfter() {

                    }
                });

    }

    /**
     * 加载问题评论列表
     */
    private void loadComments() {
        // Requests pages of 10 comments for the current questionId and the page number in
        // commentPage.
        OkGo.get(HttpUrl.questionsCommentListUrl)
                .tag(requestTag)
                .params("questionsId", questionId)
                .params("page", commentPage)
                .params("perPage", 10)
                .execute(new NetCallback<PracticeCommentData>(this) {

                    @Override
                    protected void onCallResponse(PracticeCommentData data) {
                        onCommentsLoaded(data);
                    }

                    protected void onCommentsLoaded(PracticeCommentData comments) {
                        // A nonzero code leaves the list and the load-more state unchanged.
                        if (comments.getCode() == 0) {
                            List<CommentBean> dataBeans = comments.getData();
                            // Page 1 replaces the contents through the List overload and shows the
                            // empty view when there is nothing. Later pages go through the
                            // Collection overload, selected by the cast, and only when they are
                            // non-empty.
                            if (commentPage == 1) {
                                if (!ValidateUtil.isCollectionNotEmpty(dataBeans)) {
                                    noDataView.setVisibility(View.VISIBLE);
                                } else {
                                    noDataView.setVisibility(View.GONE);
                                }
                                commentAdapter.a(dataBeans);
                            } else {
                                if (ValidateUtil.isCollectionNotEmpty(dataBeans)) {
                                    commentAdapter.a((Collection<CommentBean>) dataBeans);
                                }
                            }
                            // A page of fewer than 10 passes false as the second argument, for
                            // example a page of 7. A full page of 10, or a null list, passes true.
                            if (dataBeans != null && dataBeans.size() < 10) {
                                if (commentRecyclerView != null) {
                                    commentRecyclerView.a(false, false);
                                }
                            } else {
                                if (commentRecyclerView != null) {
                                    commentRecyclerView.a(false, true);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        // Undoes the increment made by the load-more callback, so page 1 is never
                        // rolled back below 1.
                        if (commentPage > 1) {
                            commentPage--;
                        }
                        showMessage(msg);
                    }

                    @Override
                    protected void onAfter() {

                    }
                });

    }

    /**
     * 为评论点赞
     */
    private void likeComment(long commentId, int position) {

        // Sends the comment id and questionId as a JSON body.
        OkGo.post(HttpUrl.questionsCommentLikeUrl).tag(requestTag)
                .upJson(GsonUtil.toJson(new PracticeCommentBody(commentId, questionId)))
                .execute(new NetCallback<BaseData>(this) {

                    @Override
                    protected void onCallResponse(BaseData data) {
                        onLikeSuccess(data);
                    }

                    protected void onLikeSuccess(BaseData data) {
                        // A comment already liked is not counted again. Otherwise the like flag
                        // goes to 1 and the count rises by one, for example from 4 to 5. The row
                        // is refreshed at its position in both cases.
                        if (commentAdapter.g(position).getLike() == 0) {
                            commentAdapter.g(position).setLike(1);
                            int likeCount = commentAdapter.g(position).getLikeCount() + 1;
                            commentAdapter.g(position).setLikeCount(likeCount);
                        }
                        commentAdapter.c(position);
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        showMessage(msg);
                    }

                    @Override
                    protected void onAfter() {

                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Watching resumes whenever the screen becomes visible again.
        if (homeKeyWatcher != null) {
            homeKeyWatcher.startWatching();
        }
    }

    @Override
    protected void onRestart() {
        if (homeKeyWatcher != null) {
            homeKeyWatcher.startWatching();
        }
        // Clears the flag before resuming. The next onStop then pauses the player instead of
        // releasing it, unless the flag is set again.
        dfbView.homePressed = false;
        super.onRestart();
        // Resumes the player that onStop paused or released.
        NiceVideoPlayerManager.getInstance().resumePlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // homePressed chooses between dropping the player and just pausing it.
        if (dfbView.homePressed) {
            NiceVideoPlayerManager.getInstance().releasePlayer();
        } else {
            NiceVideoPlayerManager.getInstance().pausePlayer();
        }
        // Watching stops once the screen is no longer visible.
        if (homeKeyWatcher != null) {
            homeKeyWatcher.stopWatching();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoUnfoldEvent(VideoFraUnfoldEvent event) {
        unfoldState = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoIntentLoadFinish(VideoIntentLoadFinishEvent event) {
        // Refreshes the tabs, the title bar and the question counter when the video list signals
        // its load has finished.
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        onDialogDismissed();
    }

}
