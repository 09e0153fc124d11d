/*
 * Shows one paragraph-reordering reading question in a clock-in practice flow. A GET request with
 * the stored dataId fills a drag-reorderable list, the correct-answer line, the article panel, the
 * collect icon and the video fields, and starts a one-second elapsed timer on the base handler.
 * The constructor stores dataId, total, current and autoLoad in the arguments, and onCreateView
 * reads them back before binding views. initData then builds the adapter and the drag helper, and
 * loads at once only when autoLoad is set; otherwise setUserVisibleHint loads once the view
 * exists. Clicks either go to the neighbouring page through the host activity's handler or
 * EventBus, retry a failed load, open the article panel or toggle the answer.
 */
package com.lormetix.client.ui.activity.read.clockfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lormetix.client.entity.listening.QuestionData;
import com.lormetix.client.entity.read.ReOrderParagraphsData;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.read.adapter.ROPAdapter;
import com.lormetix.client.ui.base.BaseVideoFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.SpannableUtil;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;
import com.lormetix.client.widgets.dragview.adapter.MyItemTouchHelperCallback;
import com.lormetix.client.widgets.dragview.interfaces.CallbackItemTouch;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Lint flags fragments that have a constructor with arguments. Here those values travel in the
 * arguments bundle, so the no-argument form still gets them back.
 */
@SuppressLint("ValidFragment")
public class ROPFragment extends BaseVideoFragment implements CallbackItemTouch {
    /**
     * Used only by the visibility log in setUserVisibleHint.
     */
    private static final String TAG = "BaseVideoFragment";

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
    @BindView(R.id.floatButton)
    DragFloatActionButton floatButton;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.inner_primary)
    LinearLayout innerPrimary;
    @BindView(R.id.inner_handle)
    ImageView innerHandle;
    @BindView(R.id.mContent)
    XQJustifyTextView mContent;
    @BindView(R.id.mSplit)
    SplitView mSplit;

    @BindView(R.id.mAnswer)
    TextView mAnswer;

    private ROPAdapter adapter;
    /**
     * The list in its current on-screen order, shared with the adapter. onItemMove reorders it in
     * place, and showQuestion refills it on each load.
     */
    private List<QuestionData.QuestionBean> questions ;
    private long dataId;
    /**
     * The correct order, one entry per answer character, as parsed by showQuestion. For example,
     * answer "312" gives [3, 1, 2].
     */
    private List<Integer> answerIndexes = new ArrayList<Integer>();
    /**
     * Seconds shown by the timer. It is reset on each load and raised by one on every tick of
     * message 12.
     */
    private int elapsedSeconds = 0;
    /**
     * When set, the next and last buttons retry onFirstHidden instead of navigating. Each new load
     * clears it.
     */
    private boolean loadFailed = false;
    private int total;
    private int current;
    private LoadingDialog loadingDialog;
    /**
     * The latest parsed response. Only the first entry of its datas list is ever read or changed.
     */
    ReOrderParagraphsData paragraphData;
    private String collectSuccessText;
    private String cancelCollectionText;
    private String postContent;

    /**
     * When true, initData loads at once instead of waiting for setUserVisibleHint.
     */
    private  boolean autoLoad=false;
    /**
     * The no-argument form is the one the system calls when it recreates the fragment; the
     * arguments it restores carry the values.
     */
    public ROPFragment() {
    }

    /**
     * The values go into the arguments rather than straight into fields, so a recreated fragment
     * gets them back in onCreateView.
     */
    public ROPFragment(long dataId, int total, int current,boolean autoLoad) {
        Bundle arguments = new Bundle();
        arguments.putLong("dataId", dataId);
        arguments.putInt("total", total);
        arguments.putInt("current", current);
        arguments.putBoolean("autoLoad", autoLoad);
        setArguments(arguments);
    }

    /**
     * Uses rvList and mSplit directly, so it needs the views that onCreateView has already bound.
     */
    @Override
    protected void initData(View view) {
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText = getResources().getString(R.string.cancel_collection);
        questionType = "reOrderParagraphs";
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        questions = new ArrayList<>();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ROPAdapter(this);
        // The callback receives this fragment as its CallbackItemTouch, so drags arrive at
        // onItemMove and onDragEnd below.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback(this));
        itemTouchHelper.attachToRecyclerView(rvList);
        rvList.setAdapter(adapter);
        // While the split panel shows the article, the float button that opens it is hidden; it
        // returns when the panel closes.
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
        // Without autoLoad, the first load comes from setUserVisibleHint once the page is visible
        // and the view exists.
        if(autoLoad){
            onFirstHidden();
        }
    }

    /**
     * The single load path, called from initData, setUserVisibleHint and the retry branches of
     * onViewClicked. It resets the answer panel and the timer, then requests the question again.
     */
    @Override
    protected void onFirstHidden() {
        // mSplit is non-null only while views are bound. A reload then closes the panel, hides the
        // answer and turns the results off in the list.
        if (mSplit != null) {
            mSplit.close();
            mAnswer.setVisibility(View.GONE);
            tvAnswer.setText("答案");
            adapter.setShowResult(false);
        }
        elapsedSeconds = 0;
        // Drops any pending timer tick, so a reload never runs two one-second chains at once.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        loadingDialog.show();
        // The request is tagged with uuid so it can be cancelled by tag, and it carries type 2 and
        // this page's dataId.
        GetRequest<String> stringGetRequest = OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("reading", "reOrderParagraphs"))
                .tag(uuid)
                .params("type", 2)
                .params("id", dataId);
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                paragraphData = GsonUtil.fromJson(response.body(), ReOrderParagraphsData.class);
                // Without a non-empty datas list nothing is shown, and the else branch marks the
                // load as failed.
                if (hasValidData()) {
                    //保证绑定了View对象。即onCreateView方法执行完毕
                    if (ivCollect != null) {
                        // The shown count comes from the constructor's total, for example "3/10"
                        // with current 3 and total 10.
                        problemCount = total;
                        updateProblemNum();
                        // count comes from the constructor's total on this path, while initPage
                        // takes it from the server's count.
                        showQuestion(paragraphData.getData().getDatas().get(0).getQuestion(), paragraphData.getData().getDatas().get(0).getAnswer());
                        // Removing any queued tick before posting the first one keeps exactly one
                        // tick chain alive.
                        handler.removeMessages(12);
                        timerMessage = Message.obtain(handler, 12);
                        timerMessage.sendToTarget();
                        // questionId and collectState go to base-class fields, next to the icon
                        // that setCollectIcon sets from getColor.
                        questionId = paragraphData.getData().getDatas().get(0).getId();
                        collectState = paragraphData.getData().getDatas().get(0).getIsCollection();
                        setCollectIcon(paragraphData.getData().getDatas().get(0).getColor(), ivCollect);
                        postContent = paragraphData.getData().getDatas().get(0).getPostContentFiltered();
                        // The float button appears only when there is article text to open. With
                        // empty text it stays hidden and the panel is cleared.
                        if (postContent != null && !postContent.isEmpty()) {
                            floatButton.setVisibility(View.VISIBLE);
                            //加载文章的文本
                            mContent.setText(Html.fromHtml(postContent));
                            //让TextView动起来
                            mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                        } else {
                            floatButton. setVisibility(View.GONE);
                            mContent.setText("");
                        }
                        // The answer digits are coloured green inside the "correct answer" line.
                        String name = String.format("正确答案:  %s", paragraphData.getData().getDatas().get(0).getAnswer());
                        mAnswer.setText(SpannableUtil.changeTextColor(Color.parseColor("#08a626"), name, paragraphData.getData().getDatas().get(0).getAnswer()));
                        // The h-prefixed fields of the first entry are copied into the base video
                        // fields before loadVideo runs.
                        videoName = paragraphData.getData().getDatas().get(0).getHtitle();
                        videoUrl = paragraphData.getData().getDatas().get(0).getHvideoUrl();
                        Log.i("BaseVideoFragment","videoUrl = "+videoUrl);
                        coverUrl = paragraphData.getData().getDatas().get(0).getHprintscreen();
                        displayWidth = paragraphData.getData().getDatas().get(0).getHstatus();
                        displayHeight = paragraphData.getData().getDatas().get(0).getHid();
                        displayOffset = paragraphData.getData().getDatas().get(0).getHhot();
                        loadVideo();
                    }
                } else {
                    // Shows the server's message when a body was parsed, and a generic retry text
                    // otherwise.
                    loadFailed = true;
                    if (ValidateUtil.isNotNull(paragraphData)) {
                        showToast(paragraphData.getMsg());
                    }else{
                        showToast("请求失败，请稍后重试");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Marks the load as failed, so the next or last button retries instead of
                // navigating.
                loadFailed = true;
                showToast("请检查网络连接状态后重试...");
            }

            @Override
            public void onFinish() {
                // Runs after both success and error, so the dialog shown at the start of the load
                // is always dismissed.
                loadingDialog.dismiss();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The constructor's values, also when the system has recreated this page.
        dataId = getArguments().getLong("dataId");
        total = getArguments().getInt("total");
        current = getArguments().getInt("current");
        autoLoad = getArguments().getBoolean("autoLoad");
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Lets setUserVisibleHint start a load only once views are bound.
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cleared after unbinding, so a later visibility change does not load into null views.
        viewCreated = false;
    }

    /**
     * True only when the response, its data and a non-empty datas list are all present.
     */
    private boolean hasValidData() {
        return ValidateUtil.isNotNull(paragraphData) && ValidateUtil.isNotNull(paragraphData.getData()) && ValidateUtil.isCollectionNotEmpty(paragraphData.getData().getDatas());
    }

    private void updateProblemNum() {
        // Builds the counter text from current and total, and writes it only while the view is
        // bound.
        String proNum = current + "/" + total;
        if (tvProblemNum != null) {
            tvProblemNum.setText(proNum);
        }

    }

    /**
     * The question string must be a JSON array, which is wrapped as {"question": ...} for parsing.
     * Each answer character must be a digit, and the answer may not be longer than the list.
     */
    private void showQuestion(String question, String answer) {
        String data = "{\"question\":" + question + "}";
        QuestionData questionData = GsonUtil.fromJson(data, QuestionData.class);
        if(questionData!=null&&ValidateUtil.isCollectionNotEmpty(questionData.getQuestion())){
            questions.clear();
            answerIndexes.clear();
            questions.addAll(questionData.getQuestion());
            // For example, two items with answer "21" get indexes 1 and 2, and answerIndexes
            // becomes [2, 1].
            for (int i = 0; i < answer.length(); i++) {
                QuestionData.QuestionBean questionBean = questions.get(i);
                questionBean.setIndex(i+1);
                answerIndexes.add(Integer.parseInt(""+answer.charAt(i)));
            }
        }
        // If parsing gave no items, the lists keep their earlier contents and are passed to the
        // adapter again.
        adapter.setAnswerOrder(answerIndexes);
        adapter.a(questions);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removes the item, then inserts it at the target index. For example, [A,B,C] moved from 0
        // to 2 becomes [B,C,A], which matches notifyItemMoved.
        questions.add(toPosition, questions.remove(fromPosition));
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onDragEnd() {
        // adapter.d() runs after a drag only while results are shown.
        if (adapter.isShowResult()) {
            adapter.d();
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            // elapsed-time tick, repeats every second
            case 12:
                // Once the view is gone, tvCurTime is null and the chain stops, because no next
                // tick is posted. For example, elapsedSeconds 65 is formatted from 65000 ms.
                if (tvCurTime != null) {
                    tvCurTime.setText(formatTime(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            // Shows the last button and hides the counter.
            case 888:
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;
            // Flips the first entry's collection flag and its icon. A toast appears only when
            // collecting, not when cancelling.
            case 261747:
                if (paragraphData.getData().getDatas().get(0).getIsCollection() == 0) {
                    paragraphData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    paragraphData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            // Turns the next button into a completion button. Its new listener replaces the
            // ButterKnife one, so onViewClicked no longer gets its clicks.
            case 321:
                if (ivNext != null) {
                    ivNext.setImageResource(R.drawable.card_complete);
                    final ClockQuestionActivity clockActivity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the activity's practiceType, examId and elapsed seconds. For
                            // example, elapsedMillis 95400 is sent as 95.
                            GetRequest<String> clockRequest = OkGo.<String>get(HttpUrl.addClockUrl2)
                                    .tag(uuid)
                                    .params("type", clockActivity.practiceType)
                                    .params("id", clockActivity.examId)
                                    .params("time", clockActivity.elapsedMillis / 1000L);
                            clockRequest.execute(new NetCallback<ClockCompleteData>(ROPFragment.this) {
                                @Override
                                protected void onCallResponse(ClockCompleteData response) {
                                    handleComplete(response);
                                }

                                protected void handleComplete(ClockCompleteData completeData) {
                                    // Passes the response, serialised back to JSON, to the
                                    // activity handler as message 811.
                                    Message.obtain(clockActivity.handler, 811, GsonUtil.toJson(completeData)).sendToTarget();
                                }

                                @Override
                                protected void onAfter() {

                                }

                                @Override
                                protected void onCallError(int code, String message, Call request, Exception e) {
                                    showToast(message);
                                }
                            });
                        }
                    });
                }
                break;
            case 821:
                // Forwards message 812 to the host activity only while the fragment is attached.
                ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();

                if (activity!=null){
                    Message.obtain(activity.handler,812).sendToTarget();
                }

                break;
        }
    }



    @OnClick({ R.id.iv_next, R.id.iv_last,  R.id.floatButton, R.id.tv_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
                // After a good load, a page beyond the first asks the activity for the previous
                // one with 322. The first page posts LastPageDataEvent instead.
                if (!loadFailed) {
                    if (current > 1) {
                        Message.obtain(activity.handler, 322).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
                break;
            case R.id.iv_next:
                if (!loadFailed) {
                    // Before the last page this asks the activity for the next one with 233. At
                    // the last page it posts NextPageDataEvent.
                    if (current < total) {
                        Message.obtain(activity.handler, 233).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
                break;
            case R.id.floatButton:
                // Opens the article panel at the screen height minus 300 dp.
                int height2 = ScreenUtil.getScreenHeight2(getContext()) - DensityUtil.dip2px(getContext(), 300);
                mSplit.open(height2);
                break;
            case R.id.tv_answer:
                if (mAnswer != null) {
                    // Toggles the answer line and the result marks in the list together, and flips
                    // the button label between its two texts.
                    if (mAnswer.getVisibility() == View.VISIBLE) {
                        tvAnswer.setText("答案");
                        adapter.setShowResult(false);
                        mAnswer.setVisibility(View.GONE);
                    } else {
                        tvAnswer.setText("隐藏");
                        // Revealing the answer counts the practice; hiding it does not.
                        submitAnswer();
                        adapter.setShowResult(true);
                        mAnswer.setVisibility(View.VISIBLE);

                    }
                }
                break;

        }
    }
    /**
     * The first tick message that initPage posts.
     */
    private Message timerMessage;
    /**
     * Lets initPage do its work only once for this fragment.
     */
    private int loadCount = 0;
    /**
     * Unlike onFirstHidden, this takes the count from the server's getCount. It uses whatever
     * paragraphData already holds and does not reset the timer first.
     */
    public void initPage() {
        if (loadCount == 0) {
            if (hasValidData()) {
                problemCount = paragraphData.getData().getCount();
                updateProblemNum();
                showQuestion(paragraphData.getData().getDatas().get(0).getQuestion(), paragraphData.getData().getDatas().get(0).getAnswer());
                timerMessage = Message.obtain(handler, 12);
                timerMessage.sendToTarget();
                setCollectIcon(paragraphData.getData().getDatas().get(0).getColor(), ivCollect);
            }
            loadCount++;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_rop;
    }

    /**
     * True only between onCreateView and onDestroyView.
     */
    private boolean viewCreated = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i(TAG,"isVisibleToUser="+isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the page becomes visible with its view bound, which also restarts the
        // timer from zero.
        if(isVisibleToUser&&viewCreated){
            onFirstHidden();
        }
    }
}
