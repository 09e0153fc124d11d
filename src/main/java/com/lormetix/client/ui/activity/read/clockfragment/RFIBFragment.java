/*
 * Shows one drag-to-fill-the-blank reading problem inside a paged practice screen. It fetches the
 * problem by id, renders the passage into the drag view, and runs a one-second count-up timer
 * through the base class's handler. onFirstHidden does the fetch; it is reached from initData when
 * autoLoad is set, or from setUserVisibleHint once the view exists, and its success callback fills
 * every widget. The answer button switches between answers and blanks, submitting on the way back.
 * Previous and next either message the hosting ClockQuestionActivity's handler or post an EventBus
 * event at the ends of the set, and after a failed load both retry the fetch instead.
 */
package com.lormetix.client.ui.activity.read.clockfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.read.RFIllInTheBlankData;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.base.BasePracticeFragment;
import com.lormetix.client.ui.base.HomeKeyWatcher;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HearingUtil;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;
import com.lormetix.client.widgets.dragfillblank.DragTagFillBlankView;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 拖拽填词做题界面Fragment
 */
@SuppressLint("ValidFragment")
public class RFIBFragment extends BasePracticeFragment {

    @BindView(R.id.dfb_view)
    DragTagFillBlankView dfbView;
    @BindView(R.id.tv_cur_time)
    TextView tvCurTime;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.floatButton)
    DragFloatActionButton floatButton;
    @BindView(R.id.inner_handle)
    ImageView innerHandle;
    @BindView(R.id.mContent)
    XQJustifyTextView mContent;
    @BindView(R.id.mSplit)
    SplitView mSplit;

    /**
     * Started in onStart and stopped in onStop and onDestroyView.
     */
    public HomeKeyWatcher homeKeyWatcher;
    Unbinder unbinder;

    /**
     * Video address of the loaded problem; each successful load with a non-null value adds one to
     * videoCount.
     */
    private String videoUrl;
    /**
     * The message that starts the timer chain; each tick re-posts a fresh message 12 itself.
     */
    private Message timerMessage;

    /**
     * Replaced on every successful response; the problem itself is always the first entry of
     * data.getData().getDatas().
     */
    private RFIllInTheBlankData data;

    private String contentHtml;

    private LoadingDialog loadingDialog;

    /**
     * Sent as the id parameter of the fetch in onFirstHidden.
     */
    private long problemId;
    private int totalCount;
    private int currentIndex;
    /**
     * Seconds shown by the timer; reset to 0 at the start of each load and raised by one per tick.
     */
    private int timerSeconds = 0;
    /**
     * Cleared at the start of each load and set when the response fails isDataValid or the request
     * errors. While set, the answer button does nothing and previous and next retry the load.
     */
    private boolean loadFailed = false;
    private boolean autoLoad = false;
    /**
     * Makes initPage's body run only on its first call for this instance.
     */
    private int startCount = 0;
    /**
     * Static, so the count is shared by every instance of this page and is never reset here.
     */
    public static int videoCount;

    /**
     * True only between onCreateView and onDestroyView, so setUserVisibleHint loads only while the
     * bound views exist.
     */
    private boolean viewCreated = false;

    /**
     * True while the passage shows blanks, false while it shows the answers.
     */
    private boolean blankMode = true;

    private String collectSuccessText;
    private String cancelCollectionText;

    /**
     * The no-argument form is the one the system calls when it recreates the fragment; the
     * arguments it restores carry the values.
     */
    public RFIBFragment() {
    }

    /**
     * Takes the problem id and its place in the set and puts them in the arguments. currentIndex is
     * 1-based against totalCount, so 1 is the first problem and totalCount the last. autoLoad
     * makes initData start the request at once.
     */
    public RFIBFragment(long problemId, int totalCount, int currentIndex, boolean autoLoad) {
        Bundle arguments = new Bundle();
        arguments.putLong("problemId", problemId);
        arguments.putInt("totalCount", totalCount);
        arguments.putInt("currentIndex", currentIndex);
        arguments.putBoolean("autoLoad", autoLoad);
        setArguments(arguments);
    }

    /**
     * Handles the base class handler's messages for this page; several cases check a bound view
     * for null because unbind sets those fields to null.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            // Each tick shows the elapsed time and re-posts itself after 1000 ms, so one message
            // keeps the timer running. For example, the first tick shows formatTime(0) and raises
            // timerSeconds to 1, and the sixth shows formatTime(5000). The chain ends once
            // tvCurTime is null or the pending message is removed.
            case 12:
                if (tvCurTime != null) {
                    tvCurTime.setText(formatTime(timerSeconds * 1000));
                    timerSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            case 888:
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;
            // Turns next into a completion button; its new listener replaces the onViewClicked
            // binding. It reports the activity's practice type, exam id and elapsed whole seconds,
            // so an elapsedMillis of 65400 is sent as 65.
            case 321:
                if (ivNext != null) {
                    ivNext.setImageResource(R.drawable.card_complete);
                    ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            OkGo.<String>get(HttpUrl.addClockUrl2)
                                    .tag(requestTag)
                                    .params("type", activity.practiceType)
                                    .params("id", activity.examId)
                                    .params("time", activity.elapsedMillis / 1000L)
                                    .execute(new NetCallback<ClockCompleteData>(RFIBFragment.this) {
                                        @Override
                                        protected void onCallResponse(ClockCompleteData json) {
                                            sendCompleteMessage(json);
                                        }

                                        protected void sendCompleteMessage(ClockCompleteData response) {
                                            // The reply is turned back into JSON and handed to the
                                            // activity's handler as message 811, with the string
                                            // as obj.
                                            Message.obtain(activity.handler, 811, GsonUtil.toJson(response)).sendToTarget();
                                        }

                                        @Override
                                        protected void onCallError(int respCode, String errorMsg, Call call, Exception e) {
                                            // Code and text are joined without a separator, so 500
                                            // and "error" show as "500error".
                                            RFIBFragment.this.showToast(respCode + errorMsg);
                                        }

                                        @Override
                                        protected void onAfter() {

                                        }
                                    });
                        }
                    });
                }
                break;
            // Toggles the first entry's collection flag. A 0 becomes 1 with the yellow icon and a
            // toast; any other value becomes 0 with the grey icon and no toast.
            case 261747:
                if (data.getData().getDatas().get(0).getIsCollection() == 0) {
                    data.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    data.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            case 821:
                // The host may already be gone, so the forward to message 812 is skipped when
                // getActivity returns null.
                ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                if (activity != null) {
                    Message.obtain(activity.handler, 812).sendToTarget();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_rfib;
    }

    /**
     * Runs after the views are bound. It sets up the strings, question type, home watcher and
     * loading dialog, then hides the float button while the split panel is open.
     */
    @Override
    protected void initData(View rootView) {
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText = getResources().getString(R.string.cancel_collection);
        questionType = "rFillInTheBlanks";
        homeKeyWatcher = new HomeKeyWatcher(getContext());
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        mSplit.setListener(new SplitView.onShowListener() {
            @Override
            public void onPanelShow() {

                floatButton.setVisibility(View.GONE);

            }

            @Override
            public void onPanelHide() {
                floatButton.setVisibility(View.VISIBLE);
            }
        });
        // With autoLoad, the fetch starts here without waiting for the page to become visible.
        if (autoLoad) {
            onFirstHidden();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The constructor's values, also when the system has recreated this page.
        problemId = getArguments().getLong("problemId");
        totalCount = getArguments().getInt("totalCount");
        currentIndex = getArguments().getInt("currentIndex");
        autoLoad = getArguments().getBoolean("autoLoad");
        // The base class builds the root view; ButterKnife then fills the view fields and click
        // handlers from it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Set only after binding, so a visibility change that arrives earlier cannot start a load
        // that touches unbound views.
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null and removes the four click listeners.
        unbinder.unbind();
        viewCreated = false;

        if (homeKeyWatcher != null) {
            homeKeyWatcher.stopWatching();
        }
    }

    /**
     * True only when the parsed response, its inner data and a non-empty list are all present.
     */
    private boolean isDataValid() {
        return ValidateUtil.isNotNull(data) && ValidateUtil.isNotNull(data.getData())
                && ValidateUtil.isCollectionNotEmpty(data.getData().getDatas());
    }

    /**
     * Builds the drag view from the first entry: the passage, the ranges parsed from its question
     * field, and the answer string. With showAnswer, the passage goes through
     * fillTagBlankByAnswerStr, and the drag view's current answer list is passed back in. Without
     * it, the passage goes through fillTagBlankOldStr and the plain setData is used.
     */
    private void renderPassage(boolean showAnswer) {
        String postContentFiltered = data.getData().getDatas().get(0).getPassage();//原文
        List<String> list = HearingUtil.getRangeList(data.getData().getDatas().get(0).getQuestion());//区间
        String answerString = data.getData().getDatas().get(0).getAnswer();
        if (showAnswer) {
            String strAnswer = HearingUtil.fillTagBlankByAnswerStr(postContentFiltered);
            dfbView.setDataWithAnswers(this, strAnswer,
                    list, HearingUtil.fillTagBlankOldStrAnswerRanger(strAnswer, answerString),
                    dfbView.getAnswerList(),
                    data.getData().getDatas().get(0));
        } else {
            String strOld = HearingUtil.fillTagBlankOldStr(postContentFiltered);
            dfbView.setData(this, strOld, list, HearingUtil.fillTagBlankOldStrAnswerRanger(strOld, answerString), data.getData().getDatas().get(0));
        }

    }

    /**
     * Shows the position as "current/total", for example "3/10" for the third of ten problems.
     */
    private void updateProblemNum() {
        StringBuilder str = new StringBuilder();
        str.append(currentIndex).append("/").append(totalCount);
        if (tvProblemNum != null) tvProblemNum.setText(str.toString());
    }

    @OnClick({R.id.tv_answer, R.id.iv_next, R.id.iv_last, R.id.floatButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_answer:
                // The first press shows the answers. The second press submits, then returns to
                // blanks, and the order repeats from there.
                if (!loadFailed) {
                    if (blankMode) {
                        blankMode = false;
                        renderPassage(true);
                    } else {
                        submitAnswer();
                        blankMode = true;
                        renderPassage(false);
                    }
                }
                break;
            case R.id.iv_next:
                // Any playing video is released before the page changes or reloads.
                NiceVideoPlayerManager.getInstance().releaseVideoPlayer();
                if (loadFailed) {
                    onFirstHidden();
                } else {
                    // Below the last index, the host activity is told to advance with message 233.
                    // With totalCount 5, index 5 posts NextPageDataEvent instead.
                    if (currentIndex < totalCount) {
                        Message.obtain(activity.handler, 233).sendToTarget();// 通知下一题
                    } else {
                        // 通知总Fragment显示下一页按钮
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                }
                break;
            case R.id.iv_last:
                NiceVideoPlayerManager.getInstance().releaseVideoPlayer();
                if (loadFailed) {
                    onFirstHidden();
                } else {
                    // Index 1 is the first problem, so there it posts LastPageDataEvent instead of
                    // message 322.
                    if (currentIndex > 1) {
                        Message.obtain(activity.handler, 322).sendToTarget();// 通知上一题
                    } else {
                        // 通知总Fragment显示上一页按钮
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                }
                break;
            case R.id.floatButton:
                // Moves the split to a position 300 dp, converted to pixels, above the bottom of
                // the screen.
                int top = ScreenUtil.getScreenHeight2(getContext()) - DensityUtil.dip2px(getContext(), 300);
                mSplit.moveToPosition(top);
                break;
        }
    }

    /**
     * Renders from data that is already loaded, without fetching. startCount rises even when the
     * data is invalid, so later calls do nothing either way.
     */
    public void initPage() {
        if (startCount == 0) {
            if (isDataValid()) {
                problemCount = totalCount;
                updateProblemNum();

                dfbView.reset();

                renderPassage(false);

                timerMessage = Message.obtain(handler, 12);
                timerMessage.sendToTarget();//计时
                setCollectIcon(data.getData().getDatas().get(0).getColor(), ivCollect);

            }
            startCount++;
        }
    }

    @Override
    public void onStart() {
        if (homeKeyWatcher != null) {
            homeKeyWatcher.startWatching();
        }
        super.onStart();
        NiceVideoPlayerManager.getInstance().resumeVideoPlayer();
    }

    @Override
    public void onStop() {
        // After a home press recorded by the drag view, the player is only suspended so onStart
        // can resume it; otherwise it is released.
        if (dfbView.homePressed) {
            NiceVideoPlayerManager.getInstance().suspendVideoPlayer();
        } else {
            NiceVideoPlayerManager.getInstance().releaseVideoPlayer();
        }
        super.onStop();
        if (homeKeyWatcher != null) {
            homeKeyWatcher.stopWatching();
        }
    }

    /**
     * Every time the page becomes visible after its view exists, the problem is fetched again and
     * the timer restarts from zero.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i(tag, "isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated) {
            onFirstHidden();
        }
    }

    /**
     * Loads the problem. It resets the split and timer, clears loadFailed, shows the dialog and
     * requests it with type 2 and problemId, tagged with requestTag.
     */
    @Override
    protected void onFirstHidden() {
        if (mSplit != null) {
            mSplit.resetPosition();
        }
        timerSeconds = 0;
        // Removes every pending message, so an old timer chain or earlier message cannot run
        // alongside the new load.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        loadingDialog.show();
        OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("reading", "rFillInTheBlanks"))
                .tag(requestTag)
                .params("type", 2)
                .params("id", problemId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        data = GsonUtil.fromJson(response.body(), RFIllInTheBlankData.class);
                        if (isDataValid()) {
                            // A null ivCollect means the views were unbound before the reply came,
                            // so no widget is touched and loadFailed stays false.
                            if (ivCollect != null) {
                                problemCount = totalCount;
                                updateProblemNum();
                                dfbView.reset();

                                videoUrl = data.getData().getDatas().get(0).getHvideoUrl();
                                if (videoUrl != null) videoCount++;
                                renderPassage(false);
                                // Drops any tick that is still pending, so only one timer chain
                                // runs.
                                handler.removeMessages(12);
                                timerMessage = Message.obtain(handler, 12);
                                timerMessage.sendToTarget();//计时
                                // These base class fields take the problem's id and collection
                                // flag.
                                questionId = data.getData().getDatas().get(0).getId();
                                collectState = data.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(data.getData().getDatas().get(0).getColor(), ivCollect);
                                contentHtml = data.getData().getDatas().get(0).getPostContentFiltered();
                                // The float button is offered only when there is HTML content,
                                // which is rendered and made scrollable. Otherwise the content
                                // view is emptied.
                                if (contentHtml != null && !contentHtml.isEmpty()) {
                                    floatButton.setVisibility(View.VISIBLE);
                                    mContent.setText(Html.fromHtml(contentHtml));
                                    mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                                } else {
                                    floatButton.setVisibility(View.GONE);
                                    mContent.setText("");
                                }

                            }

                        } else {
                            loadFailed = true;
                            // Shows the server's message when the body parsed, and a fixed text
                            // when it did not.
                            if (ValidateUtil.isNotNull(data)) showToast(data.getMsg());
                            else showToast("请求失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadFailed = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so the dialog shown in onFirstHidden
                        // is always dismissed.
                        loadingDialog.dismiss();
                    }
                });
    }
}
