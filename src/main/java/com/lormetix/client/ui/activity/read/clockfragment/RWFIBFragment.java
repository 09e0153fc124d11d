/*
 * Shows one fill-in-the-blank reading question as a practice page: it fetches the question by item
 * id, renders its passage as blanks or as answers, runs a one-second on-screen timer, and moves
 * between pages. Loading happens in onFirstHidden, which is reached from initData when autoLoad is
 * set, from setUserVisibleHint once the view exists, or from the next and previous buttons after a
 * failed load. Work is driven through the inherited handler: message 12 is the self-rescheduling
 * timer tick, and other message codes come from outside to switch buttons, forward signals to the
 * host activity or flip the collect state. The loaded data, loadFailed and answerPending are
 * shared by the handler, the click method and the load callbacks.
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
import com.lzy.okgo.request.GetRequest;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.read.RWFillInTheBlankData;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.base.BasePracticeFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HearingUtil;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;
import com.lormetix.client.widgets.fillbank.FillSelectBlankView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 填空
 */
@SuppressLint("ValidFragment")
public class RWFIBFragment extends BasePracticeFragment {

    /**
     * Cleared at the start of every reload and filled again by showAnswer.
     */
    @BindView(R.id.fsb_view)
    FillSelectBlankView fsbView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which sets every
     * bound view field to null.
     */
    Unbinder unbinder;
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
     * Parsed load response, null until the first response arrives. Every reader uses only the
     * first entry of getData().getDatas(), which hasValidData guarantees exists.
     */
    private RWFillInTheBlankData fillInBlankData;
    /**
     * First message of the timer chain, sent once per load or per initPage.
     */
    private Message timerMessage;
    private int totalCount;
    private LoadingDialog loadingDialog;
    /**
     * Drives the timer text. It is reset to 0 on every reload, and each tick shows the value
     * before incrementing it, so the first tick shows zero and the second shows one second.
     */
    private int elapsedSeconds = 0;
    private String collectSuccessText, cancelCollectText;
    /**
     * Set when a load fails. While it is true, the next and previous buttons retry the load
     * instead of navigating, and the answer button does nothing.
     */
    private boolean loadFailed = false;
    private String postContent;
    /**
     * Read from the arguments. When it is true, initData starts the load at once instead of
     * waiting for the page to become visible.
     */
    private boolean autoLoad = false;
    /**
     * Counts initPage runs, so its body executes only on the first call for this instance.
     */
    private int lazyLoadCount = 0;
    /**
     * True only between onCreateView and onDestroyView, so setUserVisibleHint never starts a load
     * that would touch unbound views.
     */
    private boolean viewCreated = false;
    /**
     * True while blanks are shown. The answer button flips it.
     */
    private boolean answerPending = true;

    private long itemId;
    private int currentIndex;

    /**
     * The no-argument form is the one the system calls when it recreates the fragment; the
     * arguments it restores carry the values.
     */
    public RWFIBFragment() {
    }

    /**
     * Arguments arrive through this constructor, which puts them in the arguments bundle, so a
     * recreated page keeps them. currentIndex is 1-based against totalCount.
     */
    public RWFIBFragment(long itemId, int totalCount, int currentIndex, boolean autoLoad) {
        // The keys must match the ones onCreateView reads back. A mismatched key reads back as 0
        // or false.
        Bundle arguments = new Bundle();
        arguments.putLong("itemId", itemId);
        arguments.putInt("totalCount", totalCount);
        arguments.putInt("currentIndex", currentIndex);
        arguments.putBoolean("autoLoad", autoLoad);
        setArguments(arguments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_rwfib;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Each case handles one message code. Codes other than these are ignored.
        switch (msg.what) {
            case 321:
                // practice finished: the next button becomes the complete button
                if (ivNext != null) {
                    ivNext.setImageResource(R.drawable.card_complete);
                    // The activity is captured when the message is handled, but practiceType,
                    // examId and elapsedMillis are read at click time. elapsedMillis is divided by
                    // 1000 to send seconds.
                    ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OkGo.<String>get(HttpUrl.addClockUrl2)
                                    .tag(uuid)
                                    .params("type", activity.practiceType)
                                    .params("id", activity.examId)
                                    .params("time", activity.elapsedMillis / 1000)
                                    .execute(new NetCallback<ClockCompleteData>(RWFIBFragment.this) {

                                        @Override
                                        protected void onCallResponse(ClockCompleteData response) {
                                            handleCompleteData(response);
                                        }

                                        protected void handleCompleteData(ClockCompleteData data) {
                                            // The completion response is serialized back to JSON
                                            // and handed to the activity's handler under code 811,
                                            // so the activity handles the result.
                                            Message mg = Message.obtain(activity.handler, 811, GsonUtil.toJson(data));
                                            mg.sendToTarget();
                                        }

                                        @Override
                                        protected void onCallError(int networkCode, String desc, Call call, Exception e) {
                                            showToast(desc);
                                        }

                                        @Override
                                        protected void onAfter() {

                                        }
                                    });


                        }
                    });
                }
                break;
            case 12:
                // timer tick, once per second
                if (tvCurTime != null) {
                    // The view null check ends the chain once the views are unbound, because each
                    // tick reschedules itself one second later only inside this block.
                    tvCurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            case 888:
                // Makes the previous button visible and hides the problem counter.
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;
            case 821:
                // Relays the signal to the activity's handler as code 812, and only while the
                // fragment is still attached.
                ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                if (activity != null)
                    Message.obtain(activity.handler, 812).sendToTarget();
                break;
            case 261747:
                // collect state toggled
                if (fillInBlankData.getData().getDatas().get(0).getIsCollection() == 0) {
                    fillInBlankData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    fillInBlankData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
        }
    }

    @Override
    protected void onFirstHidden() {
        // Resets the page before fetching. removeCallbacksAndMessages(null) drops every pending
        // message, which stops the old timer chain and discards any queued signal.
        fsbView.clear();
        if (mSplit != null) {
            mSplit.reset();
        }
        elapsedSeconds = 0;
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        // Dismissed in onFinish, which runs after either success or error.
        loadingDialog.show();
        OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("reading", "rwFillInTheBlanks"))
                .tag(uuid)
                .params("type", 2)
                .params("id", itemId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        fillInBlankData = GsonUtil.fromJson(response.body(), RWFillInTheBlankData.class);
                        // A successful HTTP response can still carry an unusable payload, so
                        // validation decides between showing the question and marking the load
                        // failed.
                        if (hasValidData()) {
                            // The views may have been unbound while the request was in flight. In
                            // that case the data is kept, but nothing is shown and no timer
                            // starts.
                            if (ivCollect != null) {
                                problemCount = totalCount;
                                updateProblemNum();
                                showAnswer(false);
                                // Removing pending ticks first keeps only one chain running. Two
                                // chains would advance the count twice per second.
                                handler.removeMessages(12);
                                timerMessage = Message.obtain(handler, 12);
                                timerMessage.sendToTarget();
                                questionId = fillInBlankData.getData().getDatas().get(0).getId();
                                collectState = fillInBlankData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(fillInBlankData.getData().getDatas().get(0).getColor(), ivCollect);

                                // The filtered post content controls both the floating button and
                                // the text panel. Empty or null content hides the button and
                                // blanks the text.
                                postContent = fillInBlankData.getData().getDatas().get(0).getPostContentFiltered();
                                if (postContent == null || postContent.isEmpty()) {
                                    floatButton.setVisibility(View.GONE);
                                    mContent.setText("");
                                } else {
                                    floatButton.setVisibility(View.VISIBLE);
                                    mContent.setText(Html.fromHtml(postContent));
                                    mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                                }
                            }
                        } else {
                            loadFailed = true;
                            // Shows the server's message when the body parsed to an object, and
                            // otherwise a generic retry message.
                            if (ValidateUtil.isNotNull(fillInBlankData)) {
                                showToast(fillInBlankData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport failure. Marking the load failed turns next and previous into
                        // retry buttons.
                        loadFailed = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void initData(View view) {
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectText = getResources().getString(R.string.cancel_collection);
        questionType = "rwFillInTheBlanks";
        loadingDialog = ShowPopWinowUtil.initDialog(this);

        // Keeps the floating button hidden while the split panel is showing, and visible again
        // once the panel hides.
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
        // Loads without waiting for visibility, because autoLoad has already been read from the
        // arguments in onCreateView.
        if (autoLoad) {
            onFirstHidden();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The constructor's values, also when the system has recreated this page.
        itemId = getArguments().getLong("itemId");
        totalCount = getArguments().getInt("totalCount");
        currentIndex = getArguments().getInt("currentIndex");
        autoLoad = getArguments().getBoolean("autoLoad");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has inflated the view. Only then is viewCreated
        // set, which allows visibility-driven loads.
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound field is null, which is what the null checks in the handler and
        // the load callback rely on.
        unbinder.unbind();
        viewCreated = false;
    }

    private boolean hasValidData() {
        // Returns true only when the response, its data object and a non-empty datas list are all
        // present, so callers may read entry 0.
        return ValidateUtil.isNotNull(fillInBlankData)
                && ValidateUtil.isNotNull(fillInBlankData.getData())
                && ValidateUtil.isCollectionNotEmpty(fillInBlankData.getData().getDatas());
    }

    private void showAnswer(boolean show) {
        // Both branches derive their content from the passage of the first entry.
        String passage = fillInBlankData.getData().getDatas().get(0).getPassage();
        if (show) {
            String answer = HearingUtil.fillSelectBlankByAnswerStr(passage);
            // Revealing answers passes fsbView's current answer list back into setData along with
            // the answer-filled text.
            fsbView.setData(this, answer, HearingUtil.fillSelectRanger(passage, true), fsbView.getAnswerList());
        } else {
            String blank = HearingUtil.fillSelectBlankOldStr(passage);
            fsbView.setContent(this, blank, HearingUtil.fillSelectRanger(passage, false));
        }
    }

    private void updateProblemNum() {
        // For example, currentIndex 3 and totalCount 10 gives "3/10".
        String num = currentIndex + "/" + totalCount;

        if (tvProblemNum != null) {
            tvProblemNum.setText(num);
        }
    }

    @OnClick({R.id.iv_next, R.id.tv_answer, R.id.iv_last, R.id.floatButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                if (!loadFailed) {
                    // Inside the range, navigation goes through the activity handler with code
                    // 233. On the last page, for example 10 of 10, it posts NextPageDataEvent
                    // instead.
                    if (currentIndex < totalCount) {
                        Message.obtain(activity.handler, 233).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
                break;
            case R.id.tv_answer:
                if (!loadFailed) {
                    // The first press submits and reveals the answers, and the next press shows
                    // the blanks again. Because submitAnswer runs on every reveal, toggling twice
                    // submits twice.
                    if (answerPending) {
                        answerPending = false;
                        submitAnswer();
                        showAnswer(true);
                    } else {
                        answerPending = true;
                        showAnswer(false);
                    }
                }
                break;
            case R.id.iv_last:
                if (!loadFailed) {
                    // From page 2 upward, the activity handler gets code 322. On page 1 a
                    // LastPageDataEvent is posted.
                    if (currentIndex > 1) {
                        Message.obtain(activity.handler, 322).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
                break;
            case R.id.floatButton:
                // Opens the split panel 300 dp above the screen bottom. For example, if 300 dp
                // converts to 900 px, a 2000 px screen gives y = 1100.
                int y = ScreenUtil.getScreenHeight2(getContext()) - DensityUtil.dip2px(getContext(), 300);
                mSplit.showAt(y);
                break;
        }
    }

    /**
     * Runs its body only on the first call, and shows the question only if data is already loaded.
     * Unlike the load path, it does not remove pending ticks before starting the timer.
     */
    public void initPage() {
        if (lazyLoadCount == 0) {
            if (hasValidData()) {
                problemCount = totalCount;
                updateProblemNum();
                showAnswer(false);
                timerMessage = Message.obtain(handler, 12);
                timerMessage.sendToTarget();

                setCollectIcon(fillInBlankData.getData().getDatas().get(0).getColor(), ivCollect);
            }

            lazyLoadCount += 1;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i(tag, "isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page becomes visible with its view created, the question is fetched
        // again, which resets the timer, the blanks and the collect state.
        if (isVisibleToUser && viewCreated) {
            onFirstHidden();
        }
    }
}
