/*
 * Shows one reading single-choice question in the clock-in flow. A GET request fetches the
 * passage, its options and the correct answer, and the response fills the passage text, the option
 * list and the page counter, then starts a one-second elapsed-time tick on the fragment's handler.
 * onFirstHidden is the loader: initData calls it when autoLoad is set, and setUserVisibleHint
 * calls it each time the page becomes visible once the view exists. Option taps and the answer
 * button change questionList and the adapter, while next and previous either message the
 * activity's handler or post an EventBus event, depending on the page position.
 */
package com.lormetix.client.ui.activity.read.clockfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.listening.QuestionData;
import com.lormetix.client.entity.read.ReadPassageData;
import com.lormetix.client.entity.read.ReadingSingleChoseData;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.read.adapter.CSAAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BasePracticeFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The lint check for fragments with constructor arguments is suppressed; passage id, page numbers
 * and autoLoad come from this constructor, which puts them in the arguments bundle.
 */
@SuppressLint("ValidFragment")
public class CSAFragment extends BasePracticeFragment implements ItemClickListener {
    @BindView(R.id.tv_passage_matter)
    TextView tvPassageMatter;
    @BindView(R.id.tv_passage_topic)
    TextView tvPassageTopic;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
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
    Unbinder unbinder;

    private CSAAdapter adapter;
    private List<QuestionData.QuestionBean> questionList;
    private ReadPassageData passageData;
    /**
     * -1 means no option is chosen; otherwise it is the position in questionList whose check flag
     * is set, and only that one entry is kept checked.
     */
    private int selectedIndex = -1;
    /**
     * False while the answer is shown, so onItemClick ignores taps until the answer is hidden
     * again.
     */
    private boolean canSelect = true;
    private long passageId;
    /**
     * Seconds shown by the tick; each load in onFirstHidden resets it to 0.
     */
    private int elapsedSeconds = 0;
    private int totalPages;
    private int currentPage;
    /**
     * Set by an invalid response or a network error; while true the answer button does nothing and
     * next or previous retry the load instead of navigating.
     */
    private boolean loadFailed = false;
    private LoadingDialog loadingDialog;
    private boolean autoLoad = false;
    /**
     * Lets initPage render only on its first call; every later call does nothing.
     */
    private int initCount = 0;
    /**
     * True only between onCreateView and onDestroyView; a visibility hint can arrive before the
     * views are bound, and loading then would touch null views.
     */
    private boolean viewCreated = false;
    private Message pageMessage;
    private String collectSuccessHint;
    private String cancelCollectHint;
    /**
     * The last parsed response; rendering and the collection toggle read only its first datas
     * entry.
     */
    private ReadingSingleChoseData singleChoseData;

    /**
     * The no-argument form is the one the system calls when it recreates the fragment; the
     * arguments it restores carry the values.
     */
    public CSAFragment() {
    }

    /**
     * For example, CSAFragment(id, 5, 2, false) later shows the counter "2/5" and loads nothing
     * until the page becomes visible.
     */
    public CSAFragment(long id, int num, int cur, boolean autoLoad) {
        Bundle arguments = new Bundle();
        arguments.putLong("passageId", id);
        arguments.putInt("totalPages", num);
        arguments.putInt("currentPage", cur);
        arguments.putBoolean("autoLoad", autoLoad);
        setArguments(arguments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_cma;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The constructor's values, also when the system has recreated this page.
        passageId = getArguments().getLong("passageId");
        totalPages = getArguments().getInt("totalPages");
        currentPage = getArguments().getInt("currentPage");
        autoLoad = getArguments().getBoolean("autoLoad");
        // Binding needs the inflated view returned by the base class, and viewCreated is set only
        // afterwards, so an earlier visibility hint starts no load.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets every bound view field to null; the null checks in the handler cases and in
        // the load callback keep late messages and responses from touching them.
        unbinder.unbind();
        viewCreated = false;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 888:
                // Shows the previous button and hides the page counter; it does nothing once the
                // views are unbound.
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;
            case 12:
                // elapsed-time counter, ticks once a second
                if (tvCurTime != null) {
                    // The tick converts seconds to the millisecond value given to formatTime; for
                    // example, 75 seconds is passed as 75000. It then reposts itself, so the chain
                    // stops only when tvCurTime is null or the handler is cleared.
                    tvCurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            case 261747:
                // Flips the first datas entry's isCollection between 0 and 1 and swaps the icon to
                // match; only the change to collected shows a toast. It relies on a load having
                // already succeeded.
                if (singleChoseData.getData().getDatas().get(0).getIsCollection() == 0) {
                    singleChoseData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessHint);
                } else {
                    singleChoseData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            case 821:
                // Forwards to the hosting activity's handler as message 812, and does nothing when
                // the fragment is detached.
                ClockQuestionActivity ac = (ClockQuestionActivity) getActivity();
                if (ac != null) {
                    Message.obtain(ac.handler, 812).sendToTarget();
                }
                break;
            case 321:
                // on the last question the next button submits the clock-in
                if (ivNext != null) {
                    // Replaces the click listener that ButterKnife set, so later taps on next
                    // submit instead of calling onViewClicked, until a new binding sets its own
                    // listener.
                    ivNext.setImageResource(R.drawable.card_complete);
                    ClockQuestionActivity clockActivity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The activity's elapsed time is sent in whole seconds; for example,
                            // 125400 ms is sent as 125.
                            OkGo.get(HttpUrl.addClockUrl2)
                                    .tag(requestTag)
                                    .params("type", clockActivity.practiceType)
                                    .params("id", clockActivity.examId)
                                    .params("time", clockActivity.elapsedMillis / 1000L)
                                    .execute(new NetCallback<ClockCompleteData>(CSAFragment.this) {
                                        @Override
                                        protected void onCallResponse(ClockCompleteData resultJson) {
                                            handleComplete(resultJson);
                                        }

                                        protected void handleComplete(ClockCompleteData data) {
                                            // The result is serialized back to JSON and handed to
                                            // the activity's handler as message 811.
                                            Message.obtain(clockActivity.handler, 811, GsonUtil.toJson(data)).sendToTarget();
                                        }

                                        @Override
                                        protected void onCallError(int code, String message, Call c, Exception e) {
                                            CSAFragment.this.showToast(message);
                                        }

                                        @Override
                                        protected void onAfter() {

                                        }
                                    });
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onFirstHidden() {
        // The steps before the request reset the page: they clear the selection, hide the result,
        // re-enable selection and stop the timer.
        selectedIndex = -1;
        adapter.setShowResult(false);
        tvAnswer.setText(R.string.Explain_the_Answer);
        canSelect = true;
        elapsedSeconds = 0;
        // Removes every pending message and callback on this handler, not only the tick, so
        // nothing queued before the reload runs after it.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        loadingDialog.show();
        // Asks for the single-choice item with type 2 for this passage id.
        GetRequest request = OkGo.get(ParamsCodeConfig.buildUrlWithBaseI("reading", "readingSingleChose"))
                .tag(requestTag)
                .params("type", 2)
                .params("id", passageId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                singleChoseData = GsonUtil.fromJson(response.body(), ReadingSingleChoseData.class);
                if (isDataValid()) {
                    // A null ivCollect means the views were unbound before the response arrived,
                    // and then the whole render is skipped.
                    if (ivCollect != null) {
                        problemCount = totalPages;
                        updatePageNumber();
                        showPassage(singleChoseData.getData().getDatas().get(0).getPassage());
                        showQuestions(singleChoseData.getData().getDatas().get(0).getQuestion(),
                                singleChoseData.getData().getDatas().get(0).getAnswer());
                        // Removing any queued tick before sending a new one keeps a single chain
                        // running; otherwise two chains would each increment elapsedSeconds every
                        // second.
                        handler.removeMessages(12);
                        pageMessage = Message.obtain(handler, 12);
                        pageMessage.sendToTarget();
                        // questionId and collectState are inherited fields, taken from the first
                        // datas entry.
                        questionId = singleChoseData.getData().getDatas().get(0).getId();
                        collectState = singleChoseData.getData().getDatas().get(0).getIsCollection();
                        setCollectIcon(singleChoseData.getData().getDatas().get(0).getColor(), ivCollect);
                    }
                } else {
                    // Shows the server's message when the body parsed, otherwise a fixed text.
                    loadFailed = true;
                    if (ValidateUtil.isNotNull(singleChoseData)) {
                        showToast(singleChoseData.getMsg());
                    } else {
                        showToast("请求失败，请稍后重试");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                loadFailed = true;
                showToast("请检查网络连接状态后重试...");
            }

            @Override
            public void onFinish() {
                // Runs after both success and error, so the dialog shown before the request always
                // closes.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void initData(View view) {
        // onFirstHidden uses loadingDialog and adapter, so the autoLoad call has to come last,
        // after this method has created them.
        collectSuccessHint = getResources().getString(R.string.Collection_of_success);
        cancelCollectHint = getResources().getString(R.string.cancel_collection);
        questionType = "readingSingleChose";
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        questionList = new ArrayList<>();
        adapter = new CSAAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(adapter);
        if (autoLoad) {
            onFirstHidden();
        }
    }

    private boolean isDataValid() {
        // Valid only when the response, its data and a non-empty datas list all exist.
        return ValidateUtil.isNotNull(singleChoseData) &&
                ValidateUtil.isNotNull(singleChoseData.getData()) &&
                ValidateUtil.isCollectionNotEmpty(singleChoseData.getData().getDatas());
    }

    private void updatePageNumber() {
        // For example, page 3 of 10 gives "3/10".
        String num = String.valueOf(currentPage) + "/" + String.valueOf(totalPages);
        if (tvProblemNum != null) {
            tvProblemNum.setText(num);
        }
    }

    private void showPassage(String passage) {
        // The passage arrives as a JSON string inside the response and is parsed on its own.
        passageData = GsonUtil.fromJson(passage, ReadPassageData.class);
        if (ValidateUtil.isNotNull(passageData)) {
            // The SPANNABLE buffer type lets makeWordsClickable attach spans to the text; the cast
            // requires the host activity to be a BaseMvcActivity.
            tvPassageMatter.setText(passageData.getMatter(), TextView.BufferType.SPANNABLE);
            BaseMvcActivity baseActivity = (BaseMvcActivity) getActivity();
            baseActivity.makeWordsClickable(tvPassageMatter, baseActivity);
            tvPassageTopic.setText(passageData.getTopic(), TextView.BufferType.SPANNABLE);
            baseActivity.makeWordsClickable(tvPassageTopic, baseActivity);
        }
    }

    private void showQuestions(String questionStr, String answerStr) {
        // The question field holds a bare JSON list, so it is wrapped as {"question": ...} for
        // QuestionData to parse into its question collection.
        QuestionData data = GsonUtil.fromJson("{\"question\":" + questionStr + "}", QuestionData.class);
        if (data != null) {
            if (ValidateUtil.isCollectionNotEmpty(data.getQuestion())) {
                questionList.clear();
                questionList.addAll(data.getQuestion());
                // The answer is a 1-based option number; "2" marks the entry at index 1. A
                // non-numeric or out-of-range value throws. When parsing yields no questions, the
                // previous list is left as it is and passed to the adapter again.
                int answerInt = Integer.valueOf(answerStr);
                questionList.get(answerInt - 1).setAnswer(true);
            }
        }
        adapter.setData(questionList);
    }

    @OnClick({R.id.tv_answer, R.id.iv_next, R.id.iv_last})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_answer:
                if (loadFailed) {
                    return;
                }
                // Toggles between two states. Hiding the answer also clears the chosen option so
                // the question can be tried again; showing it locks selection before submitAnswer
                // runs.
                if (adapter.isShowResult()) {
                    //隐藏答案
                    adapter.setShowResult(false);
                    tvAnswer.setText(R.string.Explain_the_Answer);
                    //清除选择状态
                    if (selectedIndex != -1) {
                        questionList.get(selectedIndex).setCheck(false);
                        selectedIndex = -1;
                    }
                    //恢复编辑状态
                    canSelect = true;
                    adapter.setData(questionList);
                } else {
                    //禁止编辑
                    canSelect = false;
                    submitAnswer();
                    //展示答案
                    adapter.setShowResult(true);
                    tvAnswer.setText(R.string.Hide);
                    adapter.setData(questionList);
                }
                break;
            case R.id.iv_next:
                if (loadFailed) {
                    onFirstHidden();
                } else {
                    // For example, on page 2 of 5 this sends message 233 to the activity's
                    // handler; on page 5 it posts NextPageDataEvent instead.
                    if (currentPage < totalPages) {
                        Message.obtain(activity.handler, 233).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                }
                break;
            case R.id.iv_last:
                if (loadFailed) {
                    onFirstHidden();
                } else {
                    // On page 1 there is no earlier page here, so LastPageDataEvent is posted
                    // instead of message 322.
                    if (currentPage > 1) {
                        Message.obtain(activity.handler, 322).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Keeps a single selection by unchecking the previous option before checking the tapped
        // one.
        if (canSelect) {
            if (selectedIndex != -1) {
                questionList.get(selectedIndex).setCheck(false);
            }
            questionList.get(position).setCheck(true);
            selectedIndex = position;
            adapter.setData(questionList);
        }
    }

    public void initPage() {
        // Renders from data already loaded, with no request. initCount advances even when the data
        // is invalid, so any later call does nothing.
        if (initCount == 0) {
            if (isDataValid()) {
                problemCount = totalPages;
                updatePageNumber();
                showPassage(singleChoseData.getData().getDatas().get(0).getPassage());
                showQuestions(singleChoseData.getData().getDatas().get(0).getQuestion(),
                        singleChoseData.getData().getDatas().get(0).getAnswer());
                pageMessage = Message.obtain(handler, 12);
                pageMessage.sendToTarget();
                setCollectIcon(singleChoseData.getData().getDatas().get(0).getColor(), ivCollect);
            }
            initCount++;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i(logTag, "isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the page becomes visible, which resets the timer and the selection;
        // before the view exists, loading is left to initData's autoLoad path.
        if (isVisibleToUser && viewCreated) {
            onFirstHidden();
        }
    }
}
