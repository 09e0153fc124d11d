/*
 * Shows one summarize-written-text question inside a paged practice flow: it fetches the question
 * by requestId, then fills the passage, a per-second countdown, the collection star, a locally
 * saved draft, the video fields and a four-tab pager. Loading starts when the page becomes visible
 * after its view exists, or right away from initData when autoLoad is set. Every later path reads
 * the first entry of summaryData's data list. Handler messages save the draft, toggle the
 * collection star, submit the answer and forward navigation to the host activity's handler. A
 * successful submit shows radar scores and then sends 1551 to refresh both comment tabs and open
 * the last tab.
 */
package com.lormetix.client.ui.activity.written.clockfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.database.InputTextData;
import com.lormetix.client.database.InputTextDataDao;
import com.lormetix.client.entity.PostPracticeCommentBody;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.practice.WritePracticeErrorData;
import com.lormetix.client.entity.written.SummarizeWrittenTextData;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.eventbus.ResetCurrentTabPosEvent;
import com.lormetix.client.eventbus.VideoFraPickUpEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent2;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.me.PopCommentFragment;
import com.lormetix.client.ui.activity.me.PopEditFragment2;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.base.BaseVideoFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HandlerNumberUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.JustifyTextView;
import com.lormetix.client.widgets.MyTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 摘要改写
 */
@SuppressLint("ValidFragment")
public class SWTFragment extends BaseVideoFragment   {

    Unbinder unbinder;
    /**
     * Parsed server response shared by the load, submit, draft and tab paths; it stays null until
     * the first load succeeds.
     */
    SummarizeWrittenTextData summaryData;
    /**
     * Local table of draft texts keyed by question id; initData sets it, so it is null before that
     * runs.
     */
    private InputTextDataDao inputTextDao;


    @BindView(R.id.we_edit_tv)
    TextView weEditTv;

    @BindView(R.id.we_show_edit)
    MyTextView weShowEdit;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;

    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.tv_problemNum)
    TextView tvProblemNum;

    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    private PopCommentFragment replyCommentFragment;
    private PopCommentFragment commentFragment;
    private PopEditFragment2 answerFragment;
    private PopEditFragment2 passageFragment;
    /**
     * 交互
     */
    private String interactLabel;
    /**
     * 录音
     */
    private String recordLabel;
    /**
     * 文本
     */
    private String textLabel;
    /**
     * 答案
     */
    private String answerLabel;
    /**
     * 提醒
     */
    private String noAnswersText;
    /**
     * 收藏成功
     */
    private String collectSuccessText;
    /**
     * 取消收藏
     */
    private String cancelCollectText;
    /**
     * 提交成功
     */
    private String submitSuccessText;
    /**
     * 提交成功VIP
     */
    private String submitVipText;

    /**
     * Created in initData; onFirstHidden shows it and the request's onFinish dismisses it.
     */
    private LoadingDialog loadingDialog ;

    /**
     * True only between onCreateView and onDestroyView, so setUserVisibleHint never starts a load
     * while no bound views exist.
     */
    private boolean viewCreated;

    private Message timerMessage;

    /**
     * Seconds left on the countdown; each message 12 shows it and then lowers it by one.
     */
    private int remainingTime =0;

    /**
     * Set when the last load failed, so the next or previous button reloads the question instead
     * of navigating.
     */
    private boolean loadFailed = false;

    private boolean autoLoad  =false;

    /**
     * Lets initPage run its body once; it counts up even when no data was present.
     */
    private int initCount = 0;
    /**
     * Pager pages, paired by index with tabTitles; initTabs clears and refills both lists.
     */
    private ArrayList<BaseMvcFragment> fragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Counts loads that returned a video URL; from the fourth such load on, the pick-up event is
     * posted instead of the unfold event.
     */
    private int videoPlayCount = 0;


    @BindView(R.id.tv_question)
    JustifyTextView tvQuestion;

    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    @BindView(R.id.tv_sur_time)
    TextView tvSurTime;

    /**
     * Question id sent with the load request; onCreateView reads it from the arguments.
     */
    private long requestId;
    /**
     * Number of questions in the flow; it drives the "index/total" text and the next-button check.
     */
    private int totalCount;
    /**
     * One-based position of this page: navigation treats 1 as the first page and totalCount as the
     * last.
     */
    private int currentIndex;


    /**
     * The no-argument form is the one the system calls when it recreates the fragment; the
     * arguments it restores carry the values.
     */
    public SWTFragment() {
    }

    /**
     * The values are only put into the arguments bundle here, so they survive recreation;
     * onCreateView copies them back into the fields.
     */
    public SWTFragment(long requestId, int totalCount, int currentIndex, boolean autoLoad) {
        Bundle arguments = new Bundle();
        arguments.putLong("requestId", requestId);
        arguments.putInt("totalCount", totalCount);
        arguments.putInt("currentIndex", currentIndex);
        arguments.putBoolean("autoLoad", autoLoad);
        setArguments(arguments);
    }



    /**
     * Handles this fragment's messages by code; cases that touch views check for null where the
     * view may already be unbound.
     */
    @Override
    protected void onHandleMessage(Message msgB) {
        switch (msgB.what) {
            case 1157:
                String stringB = msgB.obj.toString();
                if (!hasValidData() || TextUtils.isEmpty(stringB)) {
                    return;
                }
                // Looks up any stored draft for the current question id, so the draft is updated
                // in place rather than duplicated.
                List<InputTextData>list = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(summaryData.getData().getDatas().get(0).getId())).list();

                // The first match gets the current editor text; with no match, a new row keyed by
                // the question id is inserted.
                if (list != null && list.size() > 0 && list.get(0)!=null) {
                    list.get(0).setText(weShowEdit.getText().toString());
                    inputTextDao.update(list.get(0));
                } else {
                    InputTextData data = new InputTextData();
                    data.setId(summaryData.getData().getDatas().get(0).getId());
                    data.setText(weShowEdit.getText().toString());
                    inputTextDao.insert(data);
                }
                break;
            // Copies the editor text into the question entry as its user answer, using "" when it
            // is empty, and then passes the whole summaryData to the activity as message 942 with
            // both args set to 3.
            case 941:
                ClockQuestionActivity activityB = (ClockQuestionActivity) getActivity();
                if (summaryData != null) {

                    if (hasValidData()) {
                        if (!TextUtils.isEmpty(weShowEdit.getText())) {
                            summaryData.getData().getDatas().get(0).setUserWrite(weShowEdit.getText().toString());
                        } else {
                            summaryData.getData().getDatas().get(0).setUserWrite("");
                        }
                    }

                }
                android.os.Message.obtain(activityB.handler,
                        942, 3, 3, summaryData).sendToTarget();
                break;
            // Flips the local collection flag between 0 and 1 and swaps the star image; a toast
            // appears only when it turns on.
            case 261747:
                if (summaryData.getData().getDatas().get(0).getIsCollection() == 0) {
                    summaryData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.star_2_c190225);
                    showToast(collectSuccessText);
                } else {
                    summaryData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.star_2_n190225);
                }
                break;
            // Refreshes both comment tabs with the question id and then opens page 3, the
            // reply-comment tab. handleMessage is called directly, so each tab handles its message
            // at once and the message is not queued.
            case 1551:
                if (summaryData != null && commentFragment != null) {
                    Message commentMessage = new Message();
                    Message replyMessage = new Message();
                    commentMessage.what = 253;
                    replyMessage.what = 254;
                    commentMessage.obj = summaryData.getData().getDatas().get(0).getId();
                    replyMessage.obj = summaryData.getData().getDatas().get(0).getId();
                    commentFragment.handler.handleMessage(commentMessage);
                    replyCommentFragment.handler.handleMessage(replyMessage);
                }
                if (viewPager != null) {
                    viewPager.setCurrentItem(3);
                }
                break;
            // Forwards code 812 to the host activity when the fragment is still attached.
            case 821:
                ClockQuestionActivity clockActivity = (ClockQuestionActivity) getActivity();
                if (clockActivity != null){
                    android.os.Message.obtain(clockActivity.handler,
                            812).sendToTarget();
                }
                break;
            // Countdown tick: it schedules the next tick while time is left, shows the current
            // value, then lowers it. Starting from 3, the ticks show 3, 2, 1 and 0, and the tick
            // at 0 schedules no further one, leaving remainingTime at -1.
            case 12:
                if (remainingTime > 0){
                    handler.sendEmptyMessageDelayed(12,1000);
                }else {
                    handler.removeMessages(12);
                }
                if (tvSurTime !=null){
                    tvSurTime.setText(formatTime(remainingTime*1000));
                }
                remainingTime--;
                break;
            // obj carries the answer text. submitAnswer() runs before the request is built, and
            // the reply type is always 0 on this path.
            case HandlerNumberUtil.SUBMIT_ANSWER_DATA:
                String  answerText = msgB.obj.toString();
                submitAnswer();
                submitAnswer(answerText,0);
                break;
            // Turns the next button into a completion button: the new click listener replaces the
            // one bound for iv_next, so later clicks no longer reach onViewClicked.
            case 321:
                if (ivNext!=null){
                    ivNext.setImageResource(R.drawable.card_complete);
                    ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports completion with the activity's practice type, exam id and
                            // elapsed time in whole seconds, e.g. 95400 ms is sent as 95.
                            OkGo.<String>get(HttpUrl.addClockUrl2)
                                    .tag(uuid)
                                    .params("type", activity.practiceType)
                                    .params("id", activity.examId)
                                    .params("time", activity.elapsedMillis / 1000L)
                                    .execute(new NetCallback<ClockCompleteData>(SWTFragment.this) {
                                        @Override
                                        protected void onCallResponse(ClockCompleteData data) {
                                            // Hands the parsed completion data to the activity as
                                            // JSON under code 811.
                                            android.os.Message.obtain(activity.handler,
                                                    811, GsonUtil.toJson(data)).sendToTarget();
                                        }

                                        @Override
                                        protected void onCallError(int code, String message, Call call, Exception e) {
                                            showToast(code + message);
                                        }

                                        @Override
                                        protected void onAfter() {

                                        }
                                    });
                        }
                    });
                }
                break;
            // Shows the previous button and hides the progress text.
            case 888:
                if (ivLast != null){
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Loads or reloads the question. It first zeroes the countdown and drops every pending message
     * on this handler, so no old timer ticks or queued saves remain from a previous load.
     */
    @Override
    protected void onFirstHidden() {
        remainingTime = 0;
        handler.removeCallbacksAndMessages(null);

        loadFailed = false;
        loadingDialog.show();

        // Type 2 together with requestId selects the question to fetch.
        OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("writing", "summarizeWrittenText"))
                .tag(uuid)
                .params("type", 2)
                .params("id", requestId)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                summaryData = GsonUtil.fromJson(response.body(), SummarizeWrittenTextData.class);

                // The UI is filled only when the response has data and the views are still bound;
                // ivCollect stands in as the check for bound views.
                if (hasValidData()) {
                    if (ivCollect != null) {
                        problemCount = totalCount;
                        updateProgressText();
                        String passage = summaryData.getData().getDatas().get(0).getPassage();
                        Log.i("BaseVideoFragment", "onSuccess: " + passage);
                        // Indents every paragraph by four spaces: "a\nb" becomes "    a \n    b".
                        String textString = "    "+ passage.replace("\n", " \n    ");
                        Log.i("BaseVideoFragment", "onSuccess: "+ textString);
                        tvQuestion.setText(textString, TextView.BufferType.SPANNABLE);
                        BaseMvcActivity activity = (BaseMvcActivity) getActivity();

                        // Called after setText with a SPANNABLE buffer, so the text can carry the
                        // clickable spans.
                        activity.makeWordsClickable(tvQuestion, activity);


                        // Restarts the per-second countdown from the server's downTime, dropping
                        // a tick that an earlier response of a repeated load started.
                        remainingTime = summaryData.getData().getDatas().get(0).getDownTime();
                        handler.removeMessages(12);
                        timerMessage = Message.obtain(handler, 12);
                        timerMessage.sendToTarget();
                        // questionId is what the answer submit sends, and collectState holds the
                        // server's collection flag.
                        questionId  = summaryData.getData().getDatas().get(0).getId();
                        collectState = summaryData.getData().getDatas().get(0).getIsCollection();
                        if (summaryData.getData().getDatas().get(0).getIsCollection() == 0) {
                            ivCollect.setImageResource(R.drawable.star_2_n190225);
                        } else {
                            ivCollect.setImageResource(R.drawable.star_2_c190225);
                        }

                        // Restores a saved draft for this question into the editor; when none
                        // exists, the editor keeps its current text.
                        List<InputTextData>list = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(summaryData.getData().getDatas().get(0).getId())).list();

                        if (list != null && list.size() > 0) {
                            weShowEdit.setText(list.get(0).getText());
                        }

                        // Copies the question's video fields into the base class fields that
                        // loadVideo uses.
                        videoName = summaryData.getData().getDatas().get(0).getHtitle();
                        videoUrl = summaryData.getData().getDatas().get(0).getHvideoUrl();
                        Log.i("BaseVideoFragment", "videoUrl = " + videoUrl);
                        coverUrl = summaryData.getData().getDatas().get(0).getHprintscreen();
                        displayWidth = summaryData.getData().getDatas().get(0).getHstatus();
                        displayHeight = summaryData.getData().getDatas().get(0).getHid();
                        displayOffset = summaryData.getData().getDatas().get(0).getHhot();
                        // Only loads that return a video URL count toward videoPlayCount: loads
                        // one to three post the unfold event, and later loads post the pick-up
                        // event.
                        if (videoUrl!=null){
                            videoPlayCount ++;
                            if (videoPlayCount>3){
                                VideoFraPickUpEvent videoClickEvent = new VideoFraPickUpEvent();
                                EventBus.getDefault().post(videoClickEvent);
                            }else {
                                VideoFraUnfoldEvent2 videoClickEvent = new VideoFraUnfoldEvent2();
                                EventBus.getDefault().post(videoClickEvent);
                            }
                        }

                        loadVideo();
                        // Rebuilds the tabs from the new summaryData, so each reload replaces the
                        // pages.
                        initTabs();
                    }
                }else {
                    // A parsed response without data counts as a failure; the server's message is
                    // shown when the body parsed, and a generic message otherwise.
                    loadFailed = true;
                    if (ValidateUtil.isNotNull(summaryData)){
                        showToast(summaryData.getMsg());
                    }else {
                        showToast("请求失败，请稍后重试");
                    }
                }
                if (hasValidData()) {
                    List<InputTextData> list = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(summaryData.getData().getDatas().get(0).getId())).list();

                    if (list != null && list.size() > 0) {
                        InputTextData inputTextData = list.get(0);
                    }
                }
            }

            // A network failure also marks the load as failed, so the navigation buttons retry it.
            @Override
            public void onError(Response<String> response) {
                loadFailed = true;
                showToast("请检查网络连接状态后重试...");
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
            }
        });


    }


    /**
     * Caches the labels and toasts, sets the question type, opens the draft table and builds the
     * dialog before any load can use them. autoLoad has already been read, since onCreateView
     * takes it from the arguments before calling the superclass.
     */
    @Override
    protected void initData(View view) {
        interactLabel = getResources().getString(R.string.Interact);
        recordLabel = getResources().getString(R.string.Record);
        textLabel = getResources().getString(R.string.Text);
        answerLabel = getResources().getString(R.string.Answer);

        noAnswersText = getResources().getString(R.string.no_answers);
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectText = getResources().getString(R.string.cancel_collection);

        submitSuccessText = getResources().getString(R.string.submit_successfully);
        submitVipText = getResources().getString(R.string.submit_successfully_toVip);

        questionType = "summarizeWrittenText";

        inputTextDao = DaoUtil.INSTANCE.getDaoSession().getInputTextDataDao();

        loadingDialog = ShowPopWinowUtil.initDialog(this);

        if (autoLoad){
            onFirstHidden();
        }

    }


    /**
     * Rebuilds the pager from summaryData: it clears both lists and the pager's views, adds the
     * four titles, then adds one page per title in the same order.
     */
    private void initTabs() {
        if (ValidateUtil.isCollectionNotEmpty(tabTitles)){
            tabTitles.clear();
        }

        if (ValidateUtil.isCollectionNotEmpty(fragments)){
            fragments.clear();
        }


        if (viewPager != null){
            viewPager.removeAllViewsInLayout();
        }

        // Titles pair with pages by index: the comment page sits under the first title and the
        // reply-comment page under the fourth.
        tabTitles.add(interactLabel);
        tabTitles.add(textLabel);
        tabTitles.add(answerLabel);
        tabTitles.add(recordLabel);

        tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
        tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
        tablayout.setTextUnselectColor(Color.parseColor("#333333"));

        if (summaryData!=null) {
            if (summaryData!=null && summaryData.getData() != null && summaryData.getData().getDatas() != null && summaryData.getData().getDatas().size() > 0) {
                questionId = summaryData.getData().getDatas().get(0).getId();
                Log.i("BaseVideoFragment", "PostContent = "+summaryData.getData().getDatas().get(0).getPostContent());
                Log.i("BaseVideoFragment", "Answer = "+summaryData.getData().getDatas().get(0).getAnswer());
                // Falls back to fixed text when the question has no original text or no answer, so
                // both pages always exist.
                if (!TextUtils.isEmpty(summaryData.getData().getDatas().get(0).getPostContent())) {
                    passageFragment = PopEditFragment2.newInstance(1, summaryData.getData().getDatas().get(0).getId(), summaryData.getData().getDatas().get(0).getPostContent());
                } else {
                    passageFragment = PopEditFragment2.newInstance(1, summaryData.getData().getDatas().get(0).getId(), "该题暂时没有原文");
                }
                if (!TextUtils.isEmpty(summaryData.getData().getDatas().get(0).getAnswer())) {
                    answerFragment = PopEditFragment2.newInstance(2, summaryData.getData().getDatas().get(0).getId(), summaryData.getData().getDatas().get(0).getAnswer());
                } else {
                    answerFragment = PopEditFragment2.newInstance(2, summaryData.getData().getDatas().get(0).getId(), noAnswersText);
                }
                //评论区
                if (HttpUrl.userType == 1){
                    commentFragment = PopCommentFragment.newInstance(0, summaryData.getData().getDatas().get(0).getId());
                    replyCommentFragment = PopCommentFragment.newInstance(1, summaryData.getData().getDatas().get(0).getId());
                }else {
                    commentFragment = PopCommentFragment.newInstance(0, summaryData.getData().getDatas().get(0).getId(),1);
                    replyCommentFragment = PopCommentFragment.newInstance(1, summaryData.getData().getDatas().get(0).getId(),1);
                }

                fragments.add(commentFragment);
                fragments.add(passageFragment);
                fragments.add(answerFragment);
                fragments.add(replyCommentFragment);

                MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
                // A limit of 4 covers all four pages, so none is destroyed while the user switches
                // tabs.
                viewPager.setOffscreenPageLimit(4);
                viewPager.setAdapter(adapter);
                viewPager.setPagingEnabled(true);
                tablayout.setViewPager(viewPager);
            }

        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The constructor's values, also when the system has recreated this page.
        requestId = getArguments().getLong("requestId");
        totalCount = getArguments().getInt("totalCount");
        currentIndex = getArguments().getInt("currentIndex");
        autoLoad = getArguments().getBoolean("autoLoad");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        viewCreated = true;
        return view;
    }



    /**
     * 取消 ButterKnife 的绑定。
     */
    @Override
    public void onDestroyView() {
        // Clearing viewCreated stops setUserVisibleHint from loading while the views are unbound.
        super.onDestroyView();
        unbinder.unbind();
        viewCreated = false;
    }

    /**
     * True only when the response, its data object and a non-empty list are all present; every
     * read of index 0 depends on this check.
     */
    private boolean hasValidData() {
        return ValidateUtil.isNotNull(summaryData) && ValidateUtil.isNotNull(summaryData.getData()) && ValidateUtil.isCollectionNotEmpty(summaryData.getData().getDatas());
    }

    /**
     * Builds the "index/total" text, e.g. currentIndex 2 and totalCount 10 give "2/10".
     */
    private void updateProgressText(){
        String progress = currentIndex + "/" + totalCount;
        if (tvProblemNum !=null) {
            this.tvProblemNum.setText(progress);
        }
    }

    /**
     * Both arrow buttons first return the pager to tab 0. After a failed load they reload the
     * question instead of navigating.
     */
    @OnClick({R.id.iv_next, R.id.iv_last, R.id.cardView_answer})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_next:
                if (tablayout != null && viewPager != null && viewPager.getAdapter() !=null){
                    tablayout.setCurrentTab(0);
                }
                if (!loadFailed) {
                    // Inside the flow, code 233 asks the activity for the next question; on the
                    // last page, NextPageDataEvent is posted instead.
                    if (currentIndex < totalCount) {
                        Message.obtain(activity.handler,
                                 233).sendToTarget();
                    } else {
                        NextPageDataEvent videoClickEvent = new NextPageDataEvent();
                        EventBus.getDefault().post(videoClickEvent);
                    }

                }else {
                    onFirstHidden();
                }
                break;

            case R.id.iv_last:
                if (tablayout != null && viewPager != null && viewPager.getAdapter() !=null){
                    tablayout.setCurrentTab(0);
                }
                if (!loadFailed) {
                    // Past the first page, code 322 asks the activity for the previous question;
                    // on page 1, LastPageDataEvent is posted instead.
                    if (currentIndex > 1) {
                        Message.obtain(activity.handler,
                                322).sendToTarget();
                    } else {
                        LastPageDataEvent videoClickEvent = new LastPageDataEvent();
                        EventBus.getDefault().post(videoClickEvent);
                    }
                }else {
                    onFirstHidden();
                }
                break;
            case R.id.cardView_answer:

                // Opens the answer editor popup with the current summaryData, which may still be
                // null if no load has succeeded.
                ShowPopWinowUtil.showEditPop(this ,summaryData);
                break;
        }
    }

    /**
     * Shows already loaded data once: it sets the progress text, the passage without the indenting
     * onFirstHidden adds, the countdown, the star and the tabs. The initCount guard makes any
     * later call do nothing.
     */
    public void initPage() {
        if (initCount == 0){
            if (hasValidData()) {
                problemCount = totalCount ;
                updateProgressText();
                tvQuestion.setText(summaryData.getData().getDatas().get(0).getPassage(), TextView.BufferType.SPANNABLE);
                BaseMvcActivity hostActivity = (BaseMvcActivity) getActivity();
                hostActivity.makeWordsClickable(tvQuestion,hostActivity);
                remainingTime = summaryData.getData().getDatas().get(0).getDownTime();
                timerMessage = Message.obtain(handler, 12);
                timerMessage.sendToTarget();
                if (summaryData.getData().getDatas().get(0).getIsCollection() == 0) {
                    ivCollect.setImageResource(R.drawable.star_2_n190225);
                } else {
                    ivCollect.setImageResource(R.drawable.star_2_c190225);
                }
                initTabs();
            }
            initCount++;
        }

    }


    /**
     * 提交答案
     */
    private void submitAnswer(String answerText, int replyType) {

        OkGo.<String>post(HttpUrl.questionsCommentAddUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson( new PostPracticeCommentBody("3",answerText,replyType,questionId)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WritePracticeErrorData data = GsonUtil.fromJson(response.body(), WritePracticeErrorData.class);
                        BaseCompatActivity hostActivity = (BaseCompatActivity) getActivity();
                        int count = 0;

                        int spellingCount = 0;

                        // Scores are shown only when the response has data, a non-zero members
                        // value and a test domain.
                        if (data !=null && data.getData()!=null && data.getData().getMembers()!=0 && data.getData().getArticleTestDomain()!=null) {
                            if (data.getData().getArticleTestDomain().getErrors()!=null && data.getData().getArticleTestDomain().getErrors().size()>0){

                                // Each error of type "grammar" adds to count, and any other type
                                // adds to spellingCount; e.g. types grammar, spelling, grammar
                                // give 2 and 1.
                                for (int i = 0; i < data.getData().getArticleTestDomain().getErrors().size(); i++) {

                                    if (data.getData().getArticleTestDomain().getErrors().get(i).getType().equals("grammar")){
                                        count++;
                                    }else {
                                        spellingCount++;
                                    }
                                }
                            }

                            float contentScore;
                            float formScore;
                            float spellingScore;
                            float vocabularyScore;
                            float grammarScore;
                            // With a spelling part, five scores go to showRadarView. Content maps
                            // as 2 + 1.3333 × score when its total is 3, e.g. 3 gives about 6, and
                            // as 2 + 2 × score otherwise.
                            if (data.getData().getArticleTestDomain().getSpelling()!=null) {
                                if (data.getData().getArticleTestDomain().getContent().getTotal() == 3) {
                                    contentScore = 2 + 1.3333f * data.getData().getArticleTestDomain().getContent().getScore();
                                } else {
                                    contentScore = 2 + 2 * data.getData().getArticleTestDomain().getContent().getScore();
                                }


                                // Form maps as 2 + 4 × score when its total is 1, e.g. 1 gives 6,
                                // and as 2 + 2 × score otherwise; spelling, vocabulary and grammar
                                // all use 2 + 2 × score.
                                if (data.getData().getArticleTestDomain().getForm().getTotal() == 1) {

                                    formScore = 2 + 4 * data.getData().getArticleTestDomain().getForm().getScore();
                                } else {
                                    formScore = 2 + 2 * data.getData().getArticleTestDomain().getForm().getScore();
                                }
                                spellingScore = 2 + 2 * data.getData().getArticleTestDomain().getSpelling().getScore();

                                vocabularyScore = 2 + 2 * data.getData().getArticleTestDomain().getVocabulary().getScore();
                                grammarScore = 2 + 2 * data.getData().getArticleTestDomain().getGrammar().getScore();

                                ShowPopWinowUtil.showRadarView(hostActivity, data.getData().getId()
                                        , contentScore
                                        , formScore
                                        , vocabularyScore
                                        , grammarScore
                                        , spellingScore
                                        , count
                                        , spellingCount
                                        , questionId);
                            }else if (data.getData().getArticleTestDomain().getContent()!=null){

                                if (data.getData().getArticleTestDomain().getContent().getTotal() == 3) {
                                    contentScore = 2 + 1.3333f * data.getData().getArticleTestDomain().getContent().getScore();
                                } else {
                                    contentScore = 2 + 2 * data.getData().getArticleTestDomain().getContent().getScore();
                                }

                                if (data !=null && data.getData() !=null && data.getData().getArticleTestDomain() !=null && data.getData().getArticleTestDomain().getForm() != null) {
                                    if (data.getData().getArticleTestDomain().getForm().getTotal() == 1) {

                                        formScore = 2 + 4 * data.getData().getArticleTestDomain().getForm().getScore();
                                    } else {
                                        formScore = 2 + 2 * data.getData().getArticleTestDomain().getForm().getScore();
                                    }


                                    vocabularyScore = 2 + 2 * data.getData().getArticleTestDomain().getVocabulary().getScore();
                                    grammarScore = 2 + 2 * data.getData().getArticleTestDomain().getGrammar().getScore();

                                    ShowPopWinowUtil.showRadarView1(hostActivity, data.getData().getId()
                                            , contentScore
                                            , formScore
                                            , vocabularyScore
                                            , grammarScore
                                            , count
                                            , spellingCount
                                            , questionId);
                                }
                            }
                        }
                        // The success toast depends on the user type and is shown whether or not
                        // the scores were present.
                        if (HttpUrl.userType == 1){
                            showToast(submitSuccessText);
                        }else {
                            showToast(submitVipText);
                        }

                        // Sent to this fragment's own handler, so case 1551 refreshes the comment
                        // tabs and opens the reply tab.
                        Message.obtain(handler,
                                1551).sendToTarget();
                    }
                });
    }



    /**
     * 这里我们根据回调的isVisibleToUser的值来判断fragment是否展现在用户眼前
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
       Log.i("BaseVideoFragment", "isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated){
            onFirstHidden();
        }
    }

    /**
     * On the main thread, returns the pager to tab 0 once the tab views exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetCurrentTabPos(ResetCurrentTabPosEvent event) {

        if (tablayout != null && tablayout.getTabView(0) != null && viewPager != null){
            tablayout.setCurrentTab(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_written_swt;
    }


    /**
     * Reads the outer fragments and tabTitles lists directly, so any change to those lists changes
     * what the pager shows.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * POSITION_NONE makes the pager drop and rebuild every page when notified of a change, so
         * pages from an earlier load are not kept.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }


}
