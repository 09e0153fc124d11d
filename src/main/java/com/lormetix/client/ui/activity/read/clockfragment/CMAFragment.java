/*
 * Loads one multiple-choice reading passage by id, shows its text and options, and runs a
 * one-second timer on the base class's handler while the reader checks options and reveals the
 * key. onFirstHidden resets the page and sends the request, and its success callback fills the
 * passage, options, counter and collect icon. The same handler also serves the other message
 * cases, and setUserVisibleHint reloads once the view exists. The next and previous buttons either
 * post to the host activity's handler or raise page events on EventBus at the first or last
 * passage. Bound views are only valid between onCreateView and onDestroyView, so late callbacks
 * check them for null.
 */
package com.lormetix.client.ui.activity.read.clockfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.listening.QuestionData;
import com.lormetix.client.entity.read.ReadPassageData;
import com.lormetix.client.entity.read.ReadingMultipleChoseData;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.read.adapter.CMAAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BasePracticeFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Practice page for one multiple-choice reading passage, shown with a running timer. The
 * constructor takes the passage id, the total count and its 1-based position, and these values
 * travel in the arguments Bundle, so a recreated page keeps them.
 */
@SuppressLint("ValidFragment")
public class CMAFragment extends BasePracticeFragment implements ItemClickListener {

    private String logTag = "CMAFragment";//定义日志标签tag
    private long readingId;//阅读练习文章Id
    private int totalCount;//文章总数
    private int currentIndex;//上个界面传递过来作为标识当前文章Index
    /**
     * Options of the current passage, redrawn through the adapter; each entry carries the user's
     * check mark and, from the answer string, a correct flag.
     */
    private List<QuestionData.QuestionBean> questions;
    Unbinder unbinder;
    private CMAAdapter adapter;
    /**
     * Cleared while the key is shown, so option taps cannot change checks after the reveal.
     */
    private boolean selectable = true;
    private Message timerMessage;//定义秒表时间消息内容，计时当前文章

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

    private ReadingMultipleChoseData readingData;
    ReadPassageData passageData;
    private int elapsedSeconds = 0;//定义秒表时间数字大小
    private LoadingDialog loadingDialog;
    /**
     * Set when the request failed or returned no data; it makes the answer toggle do nothing and
     * turns the next and previous buttons into retries.
     */
    private boolean loadFailed = false;//网络请求失败标志
    /**
     * When true, initData starts loading at once instead of waiting for the visibility hint.
     */
    private boolean autoLoad = false; // 默认Fragment不主动加载数据
    /**
     * Lets initPage redraw only on its first call; it goes from 0 to 1 and is not reset in this
     * class.
     */
    private int loadCount = 0;
    private String collectSuccessText;
    private String cancelCollectionText;
    /**
     * True between binding in onCreateView and onDestroyView; setUserVisibleHint only loads while
     * it is set, because loading writes to bound views.
     */
    private boolean viewCreated = false;

    /**
     * The no-argument form is the one the system calls when it recreates the fragment; the
     * arguments it restores carry the values.
     */
    public CMAFragment() {
    }

    public CMAFragment(long readingId, int totalCount, int currentIndex, boolean autoLoad) {
        Bundle arguments = new Bundle();
        arguments.putLong("readingId", readingId);
        arguments.putInt("totalCount", totalCount);
        arguments.putInt("currentIndex", currentIndex);
        // autoLoad is stored with the rest, so a recreated page makes the same choice in initData
        // about loading at once.
        arguments.putBoolean("autoLoad", autoLoad);
        setArguments(arguments);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Dispatches on msg.what; most cases check a bound view for null first, so messages that
        // arrive after unbinding are dropped.
        switch (msg.what) {
            case 12:
                if (tvCurTime != null){
                    // The label is written before the increment, so the first tick passes 0 ms to
                    // formatTime; after three ticks elapsedSeconds is 3 and the label shows 2000
                    // ms.
                    tvCurTime.setText(formatTime(elapsedSeconds * 1000));//每隔1秒获取一次时间，然后将值传给textview
                    elapsedSeconds += 1;//更新下一次时间
                    // Re-posting itself keeps the timer running; the null check above ends the
                    // chain once the view is unbound.
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            // Replaces both the icon and the click listener of the next button, so from then on a
            // tap submits the clock-in instead of going through onViewClicked.
            case 321://下一篇按钮改为完成打卡
                if (ivNext != null) {
                    ivNext.setImageResource(R.drawable.card_complete);//显示完成图片
                    final ClockQuestionActivity clockActivity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the practice type, exam id and the activity's elapsed time in
                            // whole seconds (95400 ms becomes 95), tagged with uuid like the
                            // page's other requests.
                            OkGo.<String>get(HttpUrl.addClockUrl2)
                                    .tag(uuid)
                                    .params("type", clockActivity.practiceType)
                                    .params("id", clockActivity.examId)
                                    .params("time", clockActivity.elapsedMillis / 1000)
                                    .execute(new NetCallback<ClockCompleteData>(CMAFragment.this) {

                                        @Override
                                        protected void onCallResponse(ClockCompleteData data) {
                                            handleComplete(data);
                                        }

                                        protected void handleComplete(ClockCompleteData data) {
                                            // Turns the result back into JSON and hands it to the
                                            // activity's handler with what 811.
                                            Message.obtain(clockActivity.handler, 811, GsonUtil.toJson(data)).sendToTarget();
                                        }

                                        @Override
                                        protected void onCallError(int code, String msg, Call call, Exception e) {
                                            CMAFragment.this.showToast(msg);
                                        }

                                        @Override
                                        protected void onAfter() {

                                        }

                                    });
                        }

                    });
                }
                break;
            case 888:
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;
            case 821:
                //向activity转发消息
                ClockQuestionActivity clockQuestionActivity = (ClockQuestionActivity) getActivity();
                if (clockQuestionActivity != null) //一定要判空处理，否则有可能有空指针问题
                    Message.obtain(clockQuestionActivity.handler, 812).sendToTarget();
                break;
            case 261747://收藏当前文章&取消收藏操作
                // Flips the cached isCollection value of the loaded entry so the icon and toast
                // match; any value other than 0 is treated as collected and becomes 0.
                int i = readingData.getData().getDatas().get(0).getIsCollection();
                if (i == 0) {
                    readingData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    readingData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                    showToast(cancelCollectionText);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_cma;
    }

    @Override
    protected void initData(View view) {
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText = getResources().getString(R.string.cancel_collection);
        questionType = "readingMultipleChose";//存储当前文件的简略标识，便于之后收藏、取消收藏操作选择性传递参数
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        questions = new ArrayList<>();
        adapter = new CMAAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(adapter);
        // With autoLoad the request starts here; otherwise it waits for setUserVisibleHint.
        if (autoLoad){
            onFirstHidden();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The constructor's values, also when the system has recreated this page.
        readingId = getArguments().getLong("readingId");
        totalCount = getArguments().getInt("totalCount");
        currentIndex = getArguments().getInt("currentIndex");
        autoLoad = getArguments().getBoolean("autoLoad");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);//绑定controls
        // Set only after binding, so a visibility hint that arrives earlier does not load into
        // null views.
        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field; responses that land afterwards rely on the null
        // checks on ivCollect, tvCurTime and the others.
        unbinder.unbind();
        viewCreated = false;
    }

    @Override
    protected void onFirstHidden() {
        //初始文章请求
        adapter.setShowResult(false);
        tvAnswer.setText(R.string.Explain_the_Answer);
        selectable = true;
        elapsedSeconds = 0;
        // Dropping all pending messages stops an earlier timer chain before a new one is started.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        loadingDialog.show();
        OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("reading", "readingMultipleChose"))
                .tag(uuid)
                .params("type", 2)
                .params("id", readingId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        readingData = GsonUtil.fromJson(response.body(), ReadingMultipleChoseData.class);
                        if (hasValidData()) {//防崩溃措施，需要先进行判空处理
                            // A null ivCollect means the view was unbound before the response
                            // came, so nothing is drawn.
                            if (ivCollect != null) {
                                problemCount = totalCount;//总阅读文章数
                                updateProblemNum();//更新题号
                                showPassage(readingData.getData().getDatas().get(0).getPassage());//显示当前文章内容
                                showQuestions(readingData.getData().getDatas().get(0).getQuestion(), readingData.getData().getDatas().get(0).getAnswer());//显示当前问题以及答案选项
                                // Removing queued ticks before posting a new one keeps a single
                                // timer running.
                                handler.removeMessages(12);
                                timerMessage = Message.obtain(handler, 12);
                                timerMessage.sendToTarget();//初始令秒表从零开始计时
                                questionId = readingData.getData().getDatas().get(0).getId();//当前文章的Id，用于文章的收藏和取消收藏
                                collectState = readingData.getData().getDatas().get(0).getIsCollection();//当前文章收藏状态isCollection是0还是1
                                setCollectIcon(readingData.getData().getDatas().get(0).getColor(), ivCollect);
                            }
                        } else {
                            // With no usable data, next and previous retry instead of navigating;
                            // the server's msg is shown when the body parsed at all.
                            loadFailed = true;
                            if (ValidateUtil.isNotNull(readingData)) {
                                showToast(readingData.getMsg());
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
                        // onFinish follows both success and error, so the dialog is dismissed on
                        // either path.
                        loadingDialog.dismiss();
                    }

                });

    }

    /**
     * True only when the body parsed and holds a non-empty datas list; callers then read element
     * 0.
     */
    private boolean hasValidData() {
        return ValidateUtil.isNotNull(readingData)
                && ValidateUtil.isNotNull(readingData.getData())
                && ValidateUtil.isCollectionNotEmpty(readingData.getData().getDatas());
    }

    private void showPassage(String passageString) {
        // The passage field is itself a JSON string, parsed a second time into matter and topic.
        passageData = GsonUtil.fromJson(passageString, ReadPassageData.class);
        if (ValidateUtil.isNotNull(passageData)) {
            tvPassageMatter.setText(passageData.getMatter(), TextView.BufferType.SPANNABLE);
            // The host is cast to BaseMvcActivity; both texts are set as spannable and then passed
            // to makeWordsClickable.
            BaseMvcActivity activity = (BaseMvcActivity) getActivity();
            activity.makeWordsClickable(tvPassageMatter, activity);
            tvPassageTopic.setText(passageData.getTopic(), TextView.BufferType.SPANNABLE);
            activity.makeWordsClickable(tvPassageTopic, activity);
        }

    }

    @OnClick({R.id.tv_answer, R.id.iv_next, R.id.iv_last})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_answer://点击查看解析
                if (loadFailed) break;
                if (adapter.isShowResult()) {
                    adapter.setShowResult(false);
                    tvAnswer.setText(R.string.Explain_the_Answer);
                    selectable = true;
                    adapter.a(questions);
                } else {
                    selectable = false;
                    submitAnswer();
                    adapter.setShowResult(true);
                    tvAnswer.setText(R.string.Hide);
                    adapter.a(questions);
                }
                break;
            case R.id.iv_next:
                if (loadFailed) {
                    onFirstHidden();
                    break;
                }
                // currentIndex is 1-based: with totalCount 5, indexes 1 to 4 ask the activity to
                // move forward, and index 5 posts NextPageDataEvent.
                if (currentIndex < totalCount) {//当前文章序列小于总数，滚动到下一个界面
                    Message.obtain(activity.handler, 233).sendToTarget();
                } else {
                    EventBus.getDefault().post(new NextPageDataEvent());//否则，向外层Activity发送eventbus
                }
                break;
            case R.id.iv_last:
                if (loadFailed) {
                    onFirstHidden();
                    break;
                }
                // The mirror case: only index 1 posts LastPageDataEvent, and higher indexes ask
                // the activity to go back.
                if (currentIndex > 1) {
                    //当前文章序列大于1，滚动到上一个界面
                    Message.obtain(activity.handler, 322).sendToTarget();
                } else {
                    //否则，向外层Activity发送eventbus
                    EventBus.getDefault().post(new LastPageDataEvent());//当前是第一篇文章，发送上一页事件
                }
                break;
        }
    }


    private void showQuestions(String questionJson, String answer) {
        // The question field is a bare JSON array, so it is wrapped in an object under the key
        // question to match QuestionData.
        QuestionData questionData = GsonUtil.fromJson("{\"question\":" + questionJson + "}", QuestionData.class);
        if (questionData != null && ValidateUtil.isCollectionNotEmpty(questionData.getQuestion())) {
            questions.clear();
            questions.addAll(questionData.getQuestion());
            // Each character of answer is a 1-based option number; for example "13" marks the
            // options at positions 0 and 2 as correct.
            if (!TextUtils.isEmpty(answer)) {
                for (char c : answer.toCharArray()) {
                    questions.get(Integer.valueOf(String.valueOf(c)) - 1).setAnswer(true);
                }
            }
        }
        // The adapter is refreshed even when parsing gave no options, so it keeps showing the
        // previous list.
        adapter.a(questions);
    }

    private void updateProblemNum() {
        // Position over total, for example 3/10.
        String problemNum = currentIndex + "/" + totalCount;
        if (tvProblemNum != null)
            tvProblemNum.setText(problemNum);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Ignored while the key is shown; otherwise the tapped option's check flips, and several
        // options can be checked at once.
        if (selectable) {
            if (questions.get(position).isCheck()) {
                questions.get(position).setCheck(false);
            } else {
                questions.get(position).setCheck(true);
            }
            adapter.a(questions);
        }
    }

    /**
     * Redraws the page from the readingData already held, with no network request, only on the
     * first call; loadCount rises even when there is no data, so later calls do nothing.
     */
    public void initPage() {
        if (loadCount == 0 ){
            if (hasValidData()) {//防崩溃措施，需要先进行判空处理
                problemCount = totalCount;//总阅读文章数
                updateProblemNum();//更新题号
                showPassage(readingData.getData().getDatas().get(0).getPassage());//显示当前文章内容
                showQuestions(readingData.getData().getDatas().get(0).getQuestion(), readingData.getData().getDatas().get(0).getAnswer());//显示当前问题以及答案选项
                handler.removeMessages(12);
                timerMessage = Message.obtain(handler, 12);
                timerMessage.sendToTarget();//初始令秒表从零开始计时
                setCollectIcon(readingData.getData().getDatas().get(0).getColor(), ivCollect);
            }
            loadCount++;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i(logTag,"isVisibleToUser="+isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Each switch to visible with a live view calls onFirstHidden, so the passage is fetched
        // again and the timer restarts from zero on every visit.
        if (isVisibleToUser && viewCreated){ // 如果是Fragment不可见到可见切换且View初始化完成时
            onFirstHidden();
        }
    }
}
