/*
 * Presents one essay question inside ClockQuestionActivity and sends the user's actions to the
 * host as Message codes on the activity's handler or as EventBus events. onFirstHidden is the load
 * path. It runs from initData when autoLoad is set, each time setUserVisibleHint reports the page
 * visible after its view exists, and on an arrow tap after a failed load. A successful load fills
 * the question text, countdown, star, stored draft and score panel, then setupPages builds three
 * tabs over nested fragments. Later work goes through onHandleMessage: countdown ticks, draft
 * saving, submission through submitComment and its follow-up codes 1552 and 1551, and turning the
 * next arrow into a completion button.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.database.InputTextData;
import com.lormetix.client.database.InputTextDataDao;
import com.lormetix.client.entity.PostPracticeCommentBody;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.practice.WritePracticeErrorData;
import com.lormetix.client.entity.written.WriteEssayData;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.eventbus.ResetCurrentTabPosEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.me.PopCommentFragment;
import com.lormetix.client.ui.activity.me.PopEditFragment2;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.webview.WebViewActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.base.BasePracticeFragment;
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
 * Practice page for one essay question inside ClockQuestionActivity. It loads the question by
 * essayId, runs a countdown, keeps a local draft and submits the essay for a report. Constructor
 * values travel in the arguments, so a recreated page keeps them.
 */
@SuppressLint("ValidFragment")
public class WEFragment extends BasePracticeFragment {

    /**
     * ButterKnife fills these views in onCreateView, and unbinder.unbind in onDestroyView sets
     * them back to null, which is why code that can run after a network reply checks views such as
     * ivCollect or tvProblemNum for null first.
     */
    @BindView(R.id.tvSurType)
    TextView tvSurType;
    @BindView(R.id.tvQuestion)
    JustifyTextView tvQuestion;
    @BindView(R.id.tvSurTime)
    TextView tvSurTime;
    @BindView(R.id.tvProblemNum)
    TextView tvProblemNum;
    @BindView(R.id.tvAnswer)
    TextView tvAnswer;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.cScore)
    TextView cScore;
    @BindView(R.id.vScore)
    TextView vScore;
    @BindView(R.id.gScore)
    TextView gScore;
    @BindView(R.id.fScore)
    TextView fScore;
    @BindView(R.id.spellScore)
    TextView spellScore;
    @BindView(R.id.spellAll)
    RelativeLayout spellAll;
    @BindView(R.id.contentAll)
    TextView contentAll;
    @BindView(R.id.deimension)
    LinearLayout deimension;
    @BindView(R.id.finishIv)
    ImageView finishIv;
    @BindView(R.id.finish_tv)
    TextView finishTv;
    @BindView(R.id.weEditTv)
    TextView weEditTv;
    @BindView(R.id.we_show_edit)
    MyTextView weShowEdit;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bindings made for the current
     * view.
     */
    Unbinder unbinder;
    /**
     * Localized texts read once in initData, so later handlers and callbacks do not look up
     * resources again.
     */
    private String interactTitle;
    private String recordTitle;
    private String textTitle;
    private String answerTitle;
    private String noAnswerText;
    private String collectSuccessText;
    private String cancelCollectionText;
    private String reportTitle;
    private String submitSuccessText;
    private String submitSuccessVipText;
    /**
     * commentFragment0 and commentFragment1 fill the first and third tabs and receive codes 253
     * and 254 under case 1551; popAnswerFragment fills the middle tab.
     */
    private PopCommentFragment commentFragment0;
    private PopCommentFragment commentFragment1;
    private PopEditFragment2 popAnswerFragment;
    /**
     * Id of the first item in the loaded essay, set in setupPages and sent as the article id in
     * every submitComment body; it stays 0 until a load brings data.
     */
    private int articleId;
    /**
     * Seconds left on the countdown, shown by case 12 and reduced by one per tick; onFirstHidden
     * resets it to 0 before each load.
     */
    private int countdownSeconds = 0;
    /**
     * Set when a load fails and cleared at the start of each load; while it is set, both arrows
     * retry the load instead of paging.
     */
    private boolean loadFailed = false;
    private boolean autoLoad = false;
    private LoadingDialog loadingDialog;
    /**
     * Makes initPage do its work only once: it counts the first call whether or not data was
     * present.
     */
    private int loadCount = 0;
    private InputTextDataDao inputTextDao;
    /**
     * Parallel to pageTitles: the index of a title is the index of its fragment, and
     * MyPagerAdapter reads both lists by position.
     */
    private ArrayList<BaseMvcFragment> pageFragments = new ArrayList<>();
    private ArrayList<String> pageTitles = new ArrayList<>();
    /**
     * Replaced by each load's parsed reply, even a failed one, so hasEssayData must be checked
     * before reading item 0.
     */
    WriteEssayData essayData;
    private Message countdownMessage;
    private long essayId;
    /**
     * pageCount and currentPage come from the arguments; the arrows compare currentPage with 1 and
     * pageCount, so positions run from 1 to pageCount.
     */
    private int pageCount;
    private int currentPage;

    /**
     * The no-argument form is the one the system calls when it recreates the fragment; the
     * arguments it restores carry the values.
     */
    public WEFragment() {
    }

    /**
     * Puts the values only in the arguments Bundle; the fields stay at defaults until onCreateView
     * reads them back.
     */
    public WEFragment(long essayId, int pageCount, int currentPage, boolean autoLoad) {
        Bundle arguments = new Bundle();
        arguments.putLong("essayId", essayId);
        arguments.putInt("pageCount", pageCount);
        arguments.putInt("currentPage", currentPage);
        arguments.putBoolean("autoLoad", autoLoad);
        setArguments(arguments);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void initData(View rootView) {
        // Strings are cached before any load starts, because setupPages and the submit callbacks
        // use them later.
        interactTitle = getResources().getString(R.string.Interact);
        recordTitle = getResources().getString(R.string.Record);
        textTitle = getResources().getString(R.string.Text);
        answerTitle = getResources().getString(R.string.Answer);
        noAnswerText = getResources().getString(R.string.no_answers);
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText = getResources().getString(R.string.cancel_collection);
        reportTitle = getResources().getString(R.string.Evaluation_Report);
        submitSuccessText = getResources().getString(R.string.submit_successfully);
        submitSuccessVipText = getResources().getString(R.string.submit_successfully_toVip);
        tvSurType.setVisibility(View.GONE);
        tvSurTime.setVisibility(View.GONE);
        questionType = "writeEssay";
        // DAO for the per-essay draft rows, keyed by the essay item id; cases 1157 and the load
        // paths read or write it.
        inputTextDao = DaoUtil.INSTANCE.getDaoSession().getInputTextDataDao();
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // With autoLoad the data request starts at once; otherwise it waits for setUserVisibleHint
        // or an arrow retry.
        if (autoLoad)
            onFirstHidden();
    }

    /**
     * 初始化标签页与页面
     */
    private void setupPages() {

        // Each load calls setupPages again, so the old titles, fragments and pager child views are
        // cleared to keep three tabs instead of adding three more.
        if (ValidateUtil.isCollectionNotEmpty(pageTitles)) {
            pageTitles.clear();
        }
        if (ValidateUtil.isCollectionNotEmpty(pageFragments)) {
            pageFragments.clear();
        }
        if (viewPager != null) {
            viewPager.removeAllViewsInLayout();
        }
        // Title order must match the fragment order added below: Interact with commentFragment0,
        // Answer with popAnswerFragment, Record with commentFragment1.
        pageTitles.add(interactTitle);
        pageTitles.add(answerTitle);
        pageTitles.add(recordTitle);
        tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
        tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
        tablayout.setTextUnselectColor(Color.parseColor("#333333"));

        // Without essay items the method returns here, after the titles were refilled but before
        // any fragment or adapter is set.
        if (essayData != null && essayData.getData() != null && essayData.getData().getDatas() != null && essayData.getData().getDatas().size() > 0) {
            articleId = essayData.getData().getDatas().get(0).getId();
        } else {
            return;
        }
        // The answer tab shows the item's answer text, or noAnswerText when that answer is empty,
        // so it always has something to show.
        if (!TextUtils.isEmpty(essayData.getData().getDatas().get(0).getAnswer())) {
            popAnswerFragment = PopEditFragment2.newInstance(2, essayData.getData().getDatas().get(0).getId(), essayData.getData().getDatas().get(0).getAnswer());
        } else {
            popAnswerFragment = PopEditFragment2.newInstance(2, essayData.getData().getDatas().get(0).getId(), noAnswerText);
        }
        // With userType 1 the comment pages use the two-argument factory; any other userType
        // passes an extra third argument of 1.
        if (HttpUrl.userType == 1) {
            commentFragment0 = PopCommentFragment.newInstance(0, essayData.getData().getDatas().get(0).getId());
            commentFragment1 = PopCommentFragment.newInstance(1, essayData.getData().getDatas().get(0).getId());
        } else {
            commentFragment0 = PopCommentFragment.newInstance(0, essayData.getData().getDatas().get(0).getId(), 1);
            commentFragment1 = PopCommentFragment.newInstance(1, essayData.getData().getDatas().get(0).getId(), 1);
        }
        pageFragments.add(commentFragment0);
        pageFragments.add(popAnswerFragment);
        pageFragments.add(commentFragment1);
        // The child fragment manager nests the tab pages in this fragment, so their lifecycle
        // follows it.
        MyPagerAdapter adapter = new WEFragment.MyPagerAdapter(getChildFragmentManager());
        // A limit of 3 with three pages keeps every tab alive while the user swipes between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.setPagingEnabled(true);     //true可以滑动,false禁止滑动
        // Bound last, after the adapter is set, so the tab strip reads the titles and count from
        // the filled lists.
        tablayout.setViewPager(viewPager);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    protected int getLayoutId() {
        // Layout the base fragment inflates for this page.
        return R.layout.fragment_written_we;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The constructor's values, also when the system has recreated this page.
        essayId = getArguments().getLong("essayId");
        // These are read before super.onCreateView, so the fields already hold the argument values
        // while the base class builds the view.
        pageCount = getArguments().getInt("pageCount");
        currentPage = getArguments().getInt("currentPage");
        autoLoad = getArguments().getBoolean("autoLoad");
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // viewCreated goes true only after binding, so setUserVisibleHint starts a load only when
        // the bound views exist.
        unbinder = ButterKnife.bind(this, rootView);
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; viewCreated false then stops setUserVisibleHint from
        // loading into a destroyed view.
        unbinder.unbind();
        viewCreated = false;
    }

    /**
     * Guards setUserVisibleHint, which the pager can call before onCreateView and after
     * onDestroyView.
     */
    private boolean viewCreated;

    /**
     * Serves pages straight from pageFragments and pageTitles, so the adapter count is whatever
     * setupPages put in the lists, three after a successful build.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }


        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE tells the pager that each existing page is gone on a data change, so
            // rebuilt fragments replace the old ones.
            return POSITION_NONE;
        }

    }

    /**
     * True only when essayData, its data and a non-empty item list all exist; every caller then
     * reads item 0.
     */
    private boolean hasEssayData() {
        return ValidateUtil.isNotNull(essayData) && ValidateUtil.isNotNull(essayData.getData()) && ValidateUtil.isCollectionNotEmpty(essayData.getData().getDatas());
    }

    private void showPageNumber() {
        // Shows the position as "current/total", for example currentPage 3 and pageCount 10 give
        // "3/10".
        String pageNumber = currentPage + "/" + pageCount;
        if (tvProblemNum != null) {
            tvProblemNum.setText(pageNumber);
        }
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.we_show_edit, R.id.iv_last, R.id.iv_next, R.id.cardView_answer, R.id.finish_tv, R.id.deimension})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.we_show_edit:
                // Hands the essay to the activity (941, whose 942 builds the popup), then asks it
                // to open the editor via what 1026.
                onHandleMessage(Message.obtain(handler, 941));
                Message message = Message.obtain(((ClockQuestionActivity) getActivity()).handler, 1026);
                message.sendToTarget();
                break;
            case R.id.iv_last:
                if (tablayout != null && viewPager != null && viewPager.getAdapter() != null) {
                    // Both arrows first reset to the first tab, but only when the pager has an
                    // adapter, since setCurrentTab needs the bound tabs.
                    tablayout.setCurrentTab(0);
                }
                if (!loadFailed) {
                    // Example: on page 1 of 5 the last arrow posts LastPageDataEvent instead of
                    // sending 322; on page 3 it sends 322 to the activity.
                    if (currentPage > 1) {
                        Message previousPageMessage = Message.obtain(activity.handler, 322);
                        previousPageMessage.sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
                break;
            case R.id.iv_next:
                if (tablayout != null && viewPager != null && viewPager.getAdapter() != null) {
                    tablayout.setCurrentTab(0);
                }
                if (!loadFailed) {
                    // Example: on page 5 of 5 the next arrow posts NextPageDataEvent instead of
                    // sending 233; on page 2 of 5 it sends 233.
                    if (currentPage < pageCount) {
                        Message nextPageMessage = Message.obtain(activity.handler, 233);
                        nextPageMessage.sendToTarget();
                    } else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
                break;
            case R.id.cardView_answer:
                // Opens the edit popup with the current essayData, which may still be null before
                // a load succeeds.
                ShowPopWinowUtil.showEditPop(this, essayData);
                break;
            case R.id.finish_tv:
                // With userType 1 the report page opens only when the item has a non-zero newest
                // comment id; with id 0 the tap does nothing.
                if (HttpUrl.userType == 1) {
                    if (essayData != null && essayData.getData() != null && essayData.getData().getDatas() != null && essayData.getData().getDatas().size() > 0 && essayData.getData().getDatas().get(0).getNewestCommentId() != 0) {
                        Bundle bundle = new Bundle();
                        // The report URL carries the newest comment id, questionId as postId,
                        // which only a successful onFirstHidden sets, and type 0.
                        bundle.putString("url", HttpUrl.baseUrl2 + "/appPage/TestReport/TestReport.html?commentId=" + essayData.getData().getDatas().get(0).getNewestCommentId() + "&postId=" + questionId + "&type=0");
                        bundle.putString("title", reportTitle);
                        navigateToWithBundle(WebViewActivity.class, bundle);
                    }
                }
                // Any other userType goes to PrivilegeCenterActivity without checking for a
                // report.
                if (HttpUrl.userType != 1) {
                    navigateTo(PrivilegeCenterActivity.class);
                }
                break;
            case R.id.deimension:
                // Opening the privilege center needs both the login flag and a non-empty token;
                // otherwise the login screen opens.
                if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
                    PrivilegeCenterActivity.start2(this, 0);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 12:
                // Self-rescheduling tick: while time remains it queues the next 12 a second later,
                // shows the value, then decrements. Starting at 2 it shows 2, 1 and 0, and the
                // third tick queues nothing and leaves -1.
                if (countdownSeconds > 0) {
                    this.handler.sendEmptyMessageDelayed(12, 1000);
                } else {
                    this.handler.removeMessages(12);
                }
                if (tvSurTime != null) {
                    // formatTime receives milliseconds, hence the factor of 1000.
                    tvSurTime.setText(formatTime(countdownSeconds * 1000));
                }
                countdownSeconds--;
                break;
            case 888:
                // Shows the last arrow and hides the page counter; only ivLast is checked for
                // null.
                if (ivLast != null) {
                    ivLast.setVisibility(View.VISIBLE);
                    tvProblemNum.setVisibility(View.GONE);
                }
                break;
            case 321:
                if (ivNext != null) {
                    // setOnClickListener replaces the click listener ButterKnife set for iv_next,
                    // so after case 321 this arrow no longer reaches onViewClicked and only
                    // submits the clock-in.
                    ivNext.setImageResource(R.drawable.card_complete);
                    ClockQuestionActivity clockActivity = (ClockQuestionActivity) getActivity();
                    ivNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 打卡完成，提交用时
                            OkGo.get(HttpUrl.clockCompleteUrl).tag(uuid)
                                    .params("type", clockActivity.practiceType)
                                    .params("id", clockActivity.examId)
                                    .params("time", clockActivity.elapsedMillis / 1000L)
                                    .execute(new NetCallback<ClockCompleteData>(WEFragment.this) {
                                        @Override
                                        protected void onCallResponse(ClockCompleteData response) {
                                            sendCompleteData(response);
                                        }

                                        protected void sendCompleteData(ClockCompleteData completeData) {
                                            // The reply goes back to the host as JSON text under
                                            // code 811, not as the object itself.
                                            Message.obtain(clockActivity.handler, 811, GsonUtil.toJson(completeData)).sendToTarget();
                                        }

                                        @Override
                                        protected void onCallError(int code, String errorMsg, Call call, Exception e) {
                                            showToast(errorMsg);
                                        }

                                        @Override
                                        protected void onAfter() {
                                        }
                                    });
                        }
                    });
                }
                break;
            case 261747:

                // Flips the collection flag of item 0 between 0 and 1 and the matching star
                // locally; the success toast shows only when collecting, and collectState is left
                // unchanged.
                if (essayData.getData().getDatas().get(0).getIsCollection() == 0) {
                    essayData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.star_2_c190225);
                    showToast(collectSuccessText);
                } else {
                    essayData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.star_2_n190225);
                }

                break;
            case 941:
                // Copies the editor text into item 0's userWrite, using "" when it is empty, so
                // the host gets the current draft. essayData is still sent when it is null or
                // empty, only the copy is skipped.
                ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                final int TYPE = 4;
                if (essayData != null && essayData.getData() != null && essayData.getData().getDatas() != null && essayData.getData().getDatas().size() > 0) {
                    if (!TextUtils.isEmpty(weShowEdit.getText())) {
                        essayData.getData().getDatas().get(0).setUserWrite(weShowEdit.getText().toString());
                    } else {
                        essayData.getData().getDatas().get(0).setUserWrite("");
                    }
                }
                // TYPE 4 goes in both arg1 and arg2, with essayData as obj, to the host's handler
                // under 942.
                Message message = Message.obtain(activity.handler, 942, TYPE, TYPE, essayData);
                message.sendToTarget();
                break;
            case 1157:
                String text = msg.obj.toString();
                // The message text only decides whether to save; the stored text is read from
                // weShowEdit. The row whose id is item 0's id is updated if found, otherwise a new
                // row is inserted, so each essay keeps one draft.
                if (hasEssayData() && !TextUtils.isEmpty(text)) {
                    List<InputTextData> temp = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(essayData.getData().getDatas().get(0).getId())).list();
                    if (temp != null && temp.size() > 0 && temp.get(0) != null) {
                        temp.get(0).setText(weShowEdit.getText().toString());
                        inputTextDao.update(temp.get(0));
                    } else {
                        InputTextData inputTextData = new InputTextData();
                        inputTextData.setId(essayData.getData().getDatas().get(0).getId());
                        inputTextData.setText(weShowEdit.getText().toString());
                        inputTextDao.insert(inputTextData);
                    }
                }
                break;
            case 821:
                ClockQuestionActivity questionActivity = (ClockQuestionActivity) getActivity();
                // Forwards as 812 only while the fragment is attached to an activity.
                if (questionActivity != null) {
                    Message forwardMessage = Message.obtain(questionActivity.handler, 812);
                    forwardMessage.sendToTarget();
                }
                break;
            case HandlerNumberUtil.SUBMIT_ANSWER_DATA:
                // obj holds the essay text to submit; it is sent with isAddReportCard 0 after the
                // loading dialog is closed.
                String json = msg.obj.toString();
                dismissLoadingDialog();
                submitComment(json, 0);
                break;
            case 1551:
                // Calls the comment pages' handlers directly, so their refresh for the item id
                // runs at once instead of being queued. The pager then moves to index 2, the
                // Record tab.
                if (essayData != null && commentFragment0 != null) {
                    Message firstCommentMessage = new Message();
                    Message secondCommentMessage = new Message();
                    firstCommentMessage.what = 253;
                    secondCommentMessage.what = 254;
                    firstCommentMessage.obj = essayData.getData().getDatas().get(0).getId();
                    secondCommentMessage.obj = essayData.getData().getDatas().get(0).getId();
                    commentFragment0.handler.handleMessage(firstCommentMessage);
                    commentFragment1.handler.handleMessage(secondCommentMessage);
                }
                if (viewPager != null) {
                    viewPager.setCurrentItem(2);
                }
                break;
            case 1552:
                if (msg.obj.toString() != null) {
                    // Fills the five score fields from the report JSON that submitComment
                    // forwards; spelling shows "-" when the report has no spelling part.
                    WritePracticeErrorData writePracticeErrorData = GsonUtil.fromJson(msg.obj.toString(), WritePracticeErrorData.class);
                    cScore.setText("" + writePracticeErrorData.getData().getArticleTestDomain().getContent().getScore());
                    vScore.setText("" + writePracticeErrorData.getData().getArticleTestDomain().getVocabulary().getScore());
                    fScore.setText("" + writePracticeErrorData.getData().getArticleTestDomain().getForm().getScore());
                    if (writePracticeErrorData.getData().getArticleTestDomain().getSpelling() != null) {
                        spellScore.setText("" + writePracticeErrorData.getData().getArticleTestDomain().getSpelling().getScore());
                    } else {
                        spellScore.setText("-");
                    }
                    gScore.setText("" + writePracticeErrorData.getData().getArticleTestDomain().getGrammar().getScore());
                }
                break;
        }
    }

    public void initPage() {
        // Only the first call does anything: loadCount rises even when there is no data, so later
        // calls return at once.
        if (loadCount == 0) {
            if (hasEssayData()) {
                problemCount = pageCount;
                showPageNumber();
                tvQuestion.setText(essayData.getData().getDatas().get(0).getQuestion(), TextView.BufferType.SPANNABLE);
                BaseMvcActivity activity = (BaseMvcActivity) getActivity();
                activity.makeWordsClickable(tvQuestion, activity);
                // Unlike onFirstHidden, this path queues a new tick without removing a pending 12,
                // and it does not set questionId or collectState.
                countdownSeconds = essayData.getData().getDatas().get(0).getDownTime();
                countdownMessage = Message.obtain(handler, 12);
                countdownMessage.sendToTarget();
                if (essayData.getData().getDatas().get(0).getIsCollection() == 0) {
                    ivCollect.setImageResource(R.drawable.star_2_n190225);
                } else {
                    ivCollect.setImageResource(R.drawable.star_2_c190225);
                }
                // Restores the saved draft for this item into the editor when a row exists;
                // otherwise the editor keeps its text.
                List<InputTextData> temp = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(essayData.getData().getDatas().get(0).getId())).list();
                if (temp != null && temp.size() > 0) {
                    weShowEdit.setText(temp.get(0).getText());
                }

                // A present test domain means the essay was already graded: scores fill in and the
                // report button gets the active icon and color. Without one every score shows "-"
                // and the button looks inactive.
                if (essayData.getData().getDatas().get(0).getArticleTestDomain() != null) {
                    cScore.setText("" + essayData.getData().getDatas().get(0).getArticleTestDomain().getContent().getScore());
                    vScore.setText("" + essayData.getData().getDatas().get(0).getArticleTestDomain().getVocabulary().getScore());
                    gScore.setText("" + essayData.getData().getDatas().get(0).getArticleTestDomain().getGrammar().getScore());
                    fScore.setText("" + essayData.getData().getDatas().get(0).getArticleTestDomain().getForm().getScore());
                    if (essayData.getData().getDatas().get(0).getArticleTestDomain().getSpelling() != null) {
                        spellScore.setText("" + essayData.getData().getDatas().get(0).getArticleTestDomain().getSpelling().getScore());
                    } else {
                        spellScore.setText("-");
                    }
                    finishIv.setImageResource(R.drawable.report_test20190201);
                    finishTv.setTextColor(Color.parseColor("#198cff"));
                } else {
                    cScore.setText("-");
                    vScore.setText("-");
                    gScore.setText("-");
                    fScore.setText("-");
                    spellScore.setText("-");
                    finishIv.setImageResource(R.drawable.test_rteport20190201);
                    finishTv.setTextColor(Color.parseColor("#b3b3b3"));
                }
                setupPages();
            }
            loadCount++;
        }
    }

    private void submitComment(String text, int isAddReportCard) {
        // The body holds the fixed type "3", the text, the report-card flag and articleId from
        // setupPages; only onSuccess is handled.
        OkGo.<String>post(HttpUrl.questionsCommentAddUrl).tag(uuid)
                .upJson(GsonUtil.toJson(new PostPracticeCommentBody("3", text, isAddReportCard, articleId)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WritePracticeErrorData writePracticeErrorData = GsonUtil.fromJson(response.body(), WritePracticeErrorData.class);
                        BaseCompatActivity hostActivity = (BaseCompatActivity) getActivity();
                        // Members not 0 and a present test domain gate the radar popup and the
                        // 1552 score update; the toast and the 1551 refresh run on every success.
                        if (writePracticeErrorData != null && writePracticeErrorData.getData() != null && writePracticeErrorData.getData().getMembers() != 0 && writePracticeErrorData.getData().getArticleTestDomain() != null) {
                            int grammar = 0;
                            int misspellings = 0;
                            // Errors typed exactly "grammar" count as grammar; every other type
                            // counts as a misspelling, so types "grammar", "spell" and "grammar"
                            // give 2 and 1.
                            if (writePracticeErrorData.getData().getArticleTestDomain().getErrors() != null && writePracticeErrorData.getData().getArticleTestDomain().getErrors().size() > 0) {
                                grammar = 0;
                                misspellings = 0;
                                for (int i = 0; i < writePracticeErrorData.getData().getArticleTestDomain().getErrors().size(); i++) {
                                    if (writePracticeErrorData.getData().getArticleTestDomain().getErrors().get(i).getType().equals("grammar")) {
                                        grammar += 1;
                                    } else {
                                        misspellings += 1;
                                    }
                                }
                            }
                            if (writePracticeErrorData.getData().getArticleTestDomain().getSpelling() != null) {
                                float c;
                                float v;
                                float f;
                                float g;
                                float S;
                                // Scaling of the radar values: content out of 3 gives score times
                                // 1.3333 plus 2, so 3 gives about 6.0; any other total gives twice
                                // the score plus 2, so 2 gives 6. Form out of 1 gives four times
                                // the score plus 2, so 1 gives 6.
                                if (writePracticeErrorData.getData().getArticleTestDomain().getContent().getTotal() == 3) {
                                    c = writePracticeErrorData.getData().getArticleTestDomain().getContent().getScore() * 1.3333F + 2.0F;
                                } else {
                                    c = 2 * writePracticeErrorData.getData().getArticleTestDomain().getContent().getScore() + 2;
                                }
                                if (writePracticeErrorData.getData().getArticleTestDomain().getForm().getTotal() == 1) {
                                    f = 2 * 2 * writePracticeErrorData.getData().getArticleTestDomain().getForm().getScore() + 2;
                                } else {
                                    f = 2 * writePracticeErrorData.getData().getArticleTestDomain().getForm().getScore() + 2;
                                }
                                S = 2 * writePracticeErrorData.getData().getArticleTestDomain().getSpelling().getScore() + 2;
                                v = 2 * writePracticeErrorData.getData().getArticleTestDomain().getVocabulary().getScore() + 2;
                                g = 2 * writePracticeErrorData.getData().getArticleTestDomain().getGrammar().getScore() + 2;
                                ShowPopWinowUtil.showRadarView(hostActivity, writePracticeErrorData.getData().getId(), c, f, v, g, S, grammar, misspellings, questionId);
                            } else if (writePracticeErrorData.getData().getArticleTestDomain().getContent() != null) {
                                float c;
                                float v;
                                float f;
                                float g;
                                if (writePracticeErrorData.getData().getArticleTestDomain().getContent().getTotal() == 3) {
                                    c = writePracticeErrorData.getData().getArticleTestDomain().getContent().getScore() * 1.3333F + 2.0F;
                                } else {
                                    c = 2 * writePracticeErrorData.getData().getArticleTestDomain().getContent().getScore() + 2;
                                }
                                if (writePracticeErrorData != null && writePracticeErrorData.getData() != null && writePracticeErrorData.getData().getArticleTestDomain() != null && writePracticeErrorData.getData().getArticleTestDomain().getForm() != null) {
                                    if (writePracticeErrorData.getData().getArticleTestDomain().getForm().getTotal() == 1) {
                                        f = 2 * 2 * writePracticeErrorData.getData().getArticleTestDomain().getForm().getScore() + 2;
                                    } else {
                                        f = 2 * writePracticeErrorData.getData().getArticleTestDomain().getForm().getScore() + 2;
                                    }
                                    v = 2 * writePracticeErrorData.getData().getArticleTestDomain().getVocabulary().getScore() + 2;
                                    g = 2 * writePracticeErrorData.getData().getArticleTestDomain().getGrammar().getScore() + 2;
                                    ShowPopWinowUtil.showRadarView1(hostActivity, writePracticeErrorData.getData().getId(), c, f, v, g, grammar, misspellings, questionId);
                                }
                            }
                            // The raw reply text goes to case 1552, which parses it again to fill
                            // the score panel.
                            Message message = Message.obtain(handler, 1552, response.body());
                            message.sendToTarget();
                        }
                        // userType 1 gets submitSuccessText; any other value gets
                        // submitSuccessVipText.
                        if (HttpUrl.userType == 1) {
                            showToast(submitSuccessText);
                        } else {
                            showToast(submitSuccessVipText);
                        }

                        Message.obtain(handler, 1551).sendToTarget();
                    }
                });
    }

    @Override
    protected void onFirstHidden() {
        // Zeroing the count and clearing every pending message on this handler stops the previous
        // countdown chain before a new one starts.
        countdownSeconds = 0;
        handler.removeCallbacksAndMessages(null);

        loadFailed = false;
        loadingDialog.show();
        OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("writing", "writeEssay")).tag(uuid)
                .params("type", 2)
                .params("id", essayId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Replaces essayData even when the reply has no items, so code that checks
                        // it afterwards sees this reply and not an earlier one.
                        essayData = GsonUtil.fromJson(response.body(), WriteEssayData.class);
                        if (hasEssayData()) {
                            // ivCollect is null once the view has been unbound, so a reply that
                            // arrives after onDestroyView fills no views.
                            if (ivCollect != null) {
                                problemCount = pageCount;
                                showPageNumber();
                                tvQuestion.setText(essayData.getData().getDatas().get(0).getQuestion(), TextView.BufferType.SPANNABLE);
                                BaseMvcActivity activity = (BaseMvcActivity) getActivity();
                                activity.makeWordsClickable(tvQuestion, activity);
                                countdownSeconds = essayData.getData().getDatas().get(0).getDownTime();
                                // Only this path sets questionId and collectState; initPage leaves
                                // them as they were.
                                questionId = essayData.getData().getDatas().get(0).getId();
                                // A pending tick is removed before queuing the new one, so only
                                // one countdown chain runs.
                                handler.removeMessages(12);
                                countdownMessage = Message.obtain(handler, 12);
                                countdownMessage.sendToTarget();
                                collectState = essayData.getData().getDatas().get(0).getIsCollection();
                                if (essayData.getData().getDatas().get(0).getIsCollection() == 0) {
                                    ivCollect.setImageResource(R.drawable.star_2_n190225);
                                } else {
                                    ivCollect.setImageResource(R.drawable.star_2_c190225);
                                }
                                List<InputTextData> temp = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(essayData.getData().getDatas().get(0).getId())).list();
                                if (temp != null && temp.size() > 0) {
                                    weShowEdit.setText(temp.get(0).getText());
                                }
                                if (essayData.getData().getDatas().get(0).getArticleTestDomain() != null) {
                                    cScore.setText("" + essayData.getData().getDatas().get(0).getArticleTestDomain().getContent().getScore());
                                    vScore.setText("" + essayData.getData().getDatas().get(0).getArticleTestDomain().getVocabulary().getScore());
                                    gScore.setText("" + essayData.getData().getDatas().get(0).getArticleTestDomain().getGrammar().getScore());
                                    fScore.setText("" + essayData.getData().getDatas().get(0).getArticleTestDomain().getForm().getScore());
                                    if (essayData.getData().getDatas().get(0).getArticleTestDomain().getSpelling() != null) {
                                        spellScore.setText("" + essayData.getData().getDatas().get(0).getArticleTestDomain().getSpelling().getScore());
                                    } else {
                                        spellScore.setText("-");
                                    }
                                    finishIv.setImageResource(R.drawable.report_test20190201);
                                    finishTv.setTextColor(Color.parseColor("#198cff"));
                                } else {
                                    cScore.setText("-");
                                    vScore.setText("-");
                                    gScore.setText("-");
                                    fScore.setText("-");
                                    spellScore.setText("-");
                                    finishIv.setImageResource(R.drawable.test_rteport20190201);
                                    finishTv.setTextColor(Color.parseColor("#b3b3b3"));
                                }
                                // Rebuilds the tabs for the new item, which also sets articleId
                                // for later submissions.
                                setupPages();
                            }
                        } else {
                            // loadFailed turns the arrows into a retry.
                            loadFailed = true;
                            if (ValidateUtil.isNotNull(essayData)) {
                                // Shows the server's message when the reply parsed but had no
                                // items, and a generic retry text when parsing gave null.
                                showToast(essayData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }
                        if (hasEssayData()) {
                            List<InputTextData> temp = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(essayData.getData().getDatas().get(0).getId())).list();
                            if (temp != null && temp.size() > 0) {
                                InputTextData inputTextData = temp.get(0);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network failure also sets loadFailed, so the next arrow tap retries.
                        loadFailed = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after success and after error, so the dialog shown at the
                        // start of the load always closes.
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i(logTag, "isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // A load starts every time the page becomes visible with its view built, not only the
        // first time, so revisiting a page fetches it again.
        if (isVisibleToUser && viewCreated) {
            onFirstHidden();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetCurrentTabPos(ResetCurrentTabPosEvent event) {
        // Selects the first tab only once the strip has a title view at index 0, that is after
        // setupPages has bound the pager.
        if (tablayout != null && tablayout.getTitleView(0) != null) {
            tablayout.setCurrentTab(0);
        }
    }
}
