/*
 * Renders the experience-class home page: the presenter's course list fills two header cards, a
 * self-study grid, an optional free-class grid and a bottom banner whose position drives a pager
 * of SuperviseFragment pages. A single live session, kept in Constants.User.onlineStatus, sets the
 * booking button, start time and a minute-by-minute countdown driven by delayed handler messages.
 * showOnlineStatus derives a 0/1/2 status and posts ChangeOnlineEvent, and changeOnlineStatus
 * cancels pending ticks before re-rendering, so each broadcast restarts the countdown from fresh
 * times. Pull-to-refresh and setUserVisibleHint reload both the list and the live status.
 */
package com.client.ytkorean.module_experience.ui.experience;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.R2;
import com.client.ytkorean.module_experience.event.ChangeOnlineEvent;
import com.client.ytkorean.module_experience.module.ClassListInfoBeans;
import com.client.ytkorean.module_experience.ui.experience.adapter.BottomBannerAdapter;
import com.client.ytkorean.module_experience.ui.experience.adapter.FreeClassAdapter;
import com.client.ytkorean.module_experience.ui.experience.adapter.SelfClassAdapter;
import com.client.ytkorean.module_experience.ui.experience.pubclass.PublicClassActivity;
import com.client.ytkorean.module_experience.ui.experience.self.SelfClassActivity;
import com.client.ytkorean.module_experience.ui.experience.supervise.SuperviseActivity;
import com.client.ytkorean.module_experience.utils.NotificationsUtils;
import com.client.ytkorean.module_experience.utils.ShowFlowDialogUtils;
import com.client.ytkorean.module_experience.widgets.CustomViewPager;
import com.client.ytkorean.module_experience.widgets.MyCustomRefHeadView;
import com.client.ytkorean.module_experience.widgets.recyclerbanner.BannerLayout;
import com.client.ytkorean.module_experience.widgets.recyclerbanner.BannerLayout2;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path so other modules can obtain the page by path.
 */
@Route(path = "/experience/WalletMain")
public class ExperienceFragment extends BaseFragment<ExperiencePresenter> implements ExperienceConstract.View {

    /**
     * ButterKnife binds these after the layout is inflated; before that, or after unbinding, they
     * are null, which is why updateOrderState and setUserVisibleHint check for null.
     */
    @BindView(R.id.iv_online)
    ImageView ivOnline;
    @BindView(R.id.tv_online_time)
    TextView tvOnlineTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.rl_timer)
    LinearLayout rlTimer;
    @BindView(R.id.vp_class_three)
    CustomViewPager vpClassThree;
    @BindView(R.id.tv_basics_content)
    TextView tvBasicsContent;
    @BindView(R.id.tv_online_content)
    TextView tvOnlineContent;
    @BindView(R.id.rv_self)
    RecyclerView rvSelf;
    @BindView(R.id.rv_free)
    RecyclerView rvFree;
    @BindView(R.id.tv_basics_title)
    TextView tvBasicsTitle;
    @BindView(R.id.tv_online_title)
    TextView tvOnlineTitle;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.rl_basic)
    RelativeLayout rlBasic;
    @BindView(R.id.rl_online)
    RelativeLayout rlOnline;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    @BindView(R.id.nsView)
    NestedScrollView nsView;
    @BindView(R.id.banner)
    BannerLayout2 headBanner;
    @BindView(R.id.tv_all_course)
    TextView tvAllCourse;
    @BindView(R.id.tv_with_practice)
    TextView tvWithPractice;
    @BindView(R.id.rl_free)
    RelativeLayout rlFree;

    /**
     * Message codes for the two timers: countdown to the live start, and counting down to the live
     * end; they must differ from each other and from any other messages the shared handler
     * receives.
     */
    private final int countdownWhat = 1526;
    private final int liveCheckWhat = 1527;

    /**
     * Reused across reloads; setupSuperviseFragments clears it before adding one page per banner
     * item.
     */
    private List<MvpBaseFragment> pageFragments = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    private SelfClassAdapter selfClassAdapter;
    private FreeClassAdapter freeClassAdapter;
    /**
     * Last list from showClassList; null until the first response, so the click handlers check it
     * before indexing.
     */
    private ClassListInfoBeans classListInfo;
    /**
     * Whole minutes left until the live start; -1 until updateOrderState's upcoming branch sets
     * it, and each countdown message lowers it by one.
     */
    private int minutesUntilLive = -1;
    /**
     * Whole minutes left until the live end, set by the live branch and lowered by each live-check
     * message.
     */
    private int minutesRemaining = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience_module;
    }

    @Override
    protected void initView(View view) {
        // Pushes the header down by the status bar height so content starts below it; the cast
        // assumes llTop's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTop.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
        llTop.setLayoutParams(layoutParams);

        // The banner shows no indicator and does not advance by itself, so its page only changes
        // when the user scrolls it.
        headBanner.setShowIndicator(false);
        headBanner.setAutoPlaying(false);

        // Renders the cached status at once, so the button and timer show before any new status
        // arrives.
        if (Constants.User.onlineStatus != null && Constants.User.onlineStatus.getData() != null) {
            updateOrderState(Constants.User.onlineStatus.getData());
        }

        rlOnline.setOnClickListener(this::onOnlineClick);
        rlTimer.setOnClickListener(this::onTimerClick);
        rlBasic.setOnClickListener(this::onBasicsClick);
        tvOrder.setOnClickListener(this::onOrderClick);

        initPullRefresh();
    }

    /**
     * Status 1 enters the live room; any other status opens PublicClassActivity with type 1 for
     * the first header course, the one the basics card shows, but only once a list has loaded.
     */
    private void onOnlineClick(View view) {
        //直播状态
        if (getOnlineStatus() == 1) {
            trackEvent("Classroom_Home_tag_index", "直播状态");
            enterLiveRoom();
        } else {
            trackEvent("Classroom_Home_tag_index", "非直播状态");
            //非直播状态
            if (classListInfo != null && classListInfo.getData().size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", classListInfo.getData().get(0).getCurriculumViews().get(0).getQid());
                bundle.putInt("type", 1);
                openActivity(PublicClassActivity.class, bundle);
                showToast("最近一节播放课还未开始，已为您播放最近一节回放");
            }
        }
    }

    /**
     * The timer row acts only while live; otherwise taps do nothing.
     */
    private void onTimerClick(View view) {
        if (getOnlineStatus() == 1) {
            enterLiveRoom();
        }
    }

    /**
     * Opens the same course as the replay path in onOnlineClick: group 0, item 0, type 1.
     */
    private void onBasicsClick(View view) {
        trackEvent("Classroom_Home_tag_index", "新手入门");
        if (classListInfo != null && classListInfo.getData().size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", classListInfo.getData().get(0).getCurriculumViews().get(0).getQid());
            bundle.putInt("type", 1);
            openActivity(PublicClassActivity.class, bundle);
        }
    }

    /**
     * Without a token the user is sent to login. With one, the button text is the state: only
     * "可预约" starts the presenter request, so "已预约", "直播中" and "已结束" taps are ignored.
     */
    private void onOrderClick(View view) {
        trackEvent("Classroom_Home_reserve");
        if (!TextUtils.isEmpty(BaseApplication.token)) {
            if ("可预约".equals(tvOrder.getText().toString())) {
                presenter.loadData();
            }
        } else {
            goLogin(false);
        }
    }

    private void initPullRefresh() {
        // Ratio 1 means the header must be pulled its full height before release triggers a
        // refresh.
        ptrframe.setRatioOfHeaderHeightToRefresh(1);
        ptrframe.disableWhenHorizontalMove(true);
        final MyCustomRefHeadView header = new MyCustomRefHeadView(getContext());
        ptrframe.setHeaderView(header);
        ptrframe.addPtrUIHandler(header);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // A pull starts a refresh only when nsView is scrolled to its top, so pulling down
                // inside scrolled content scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrframe, nsView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both requests start together; only showClassList and showError call
                // refreshComplete, so the status request alone does not close the header.
                presenter.loadClassList();
                presenter.loadOnlineStatus();
            }
        });
        // The header's "last updated" time is stored per this fragment.
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh fires on release past the threshold, not while
        // still pulling, and the header stays visible until refreshComplete.
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);

    }

    /**
     * Chooses one of three states from the times compared with now: ended hides the button, timer
     * and time; live and upcoming show them and schedule a one-minute tick. Does nothing if data
     * is null or views are not bound.
     */
    private void updateOrderState(OnlineStatusBean.DataBean data) {
        if (data != null && tvOrder != null) {
            if (data.getEndTime() < System.currentTimeMillis()) {
                tvOrder.setVisibility(View.GONE);
                rlTimer.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                tvOrder.setText("已结束");
            } else {
                tvOrder.setVisibility(View.VISIBLE);
                rlTimer.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                if (data.getStartTime() < System.currentTimeMillis()) {//直播中
                    ImageLoader.getInstance().loadImage(ivOnline, "http://images.example/image/activity/20200518/32b6382d038a4ff8a2ee2fcf96b4bb3b.gif");
                    tvOrder.setText("直播中");
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    tvTime.setText(timeFormat.format(new Date(data.getStartTime())));
                    tvOnlineTime.setText("正在直播中");
                    // Integer division truncates: an end 30.5 minutes away gives minutesRemaining
                    // 30, and the live-check message then fires once a minute until it reaches 0.
                    long remainingMillis = data.getEndTime() - System.currentTimeMillis();
                    minutesRemaining = (int) (remainingMillis / 60000L);
                    handler.sendEmptyMessageDelayed(liveCheckWhat, 60000);
                } else {//非直播中
                    ImageLoader.getInstance().loadImage(ivOnline, "http://images.example/image/activity/20200518/da0b28d36a184edda9ae5563a922250d.gif");
                    if (data.isIsAppointment()) {
                        tvOrder.setText("已预约");
                    } else {
                        tvOrder.setText("可预约");
                    }
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    tvTime.setText(timeFormat.format(new Date(data.getStartTime())));

                    // Start has not passed in this branch, so untilMillis is zero or positive.
                    long untilMillis = data.getStartTime() - System.currentTimeMillis();

                    // Whole hours and leftover minutes until the start; e.g. 125 minutes give 2
                    // hours and 5 minutes. A negative result is clamped to 0 below.
                    int hours = (int) (untilMillis / 3600000L);
                    int minutes = (int) (untilMillis / 60000L % 60);
                    if (hours < 0) {
                        hours = 0;
                    }
                    // Stored as total minutes so the countdown can decrement one number; e.g. 2 h
                    // 5 m gives 125.
                    minutesUntilLive = hours * 60 + minutes;
                    // Only from 60 up are hours shown; e.g. 125 minutes shows "2h5m  后直播", 45 shows
                    // "45m  后直播".
                    if (minutesUntilLive >= 60) {
                        tvOnlineTime.setText(hours + "h" + minutes + "m" + "  后直播");
                    } else {
                        tvOnlineTime.setText(minutes + "m" + "  后直播");
                    }
                    // Starts the countdown chain; handleMessage reschedules itself each minute
                    // until minutesUntilLive reaches 0.
                    handler.sendEmptyMessageDelayed(countdownWhat, 60000);
                }
            }
        }
    }

    /**
     * Rebuilds the pager with one SuperviseFragment per item, titled from the item. Paging is
     * disabled, so the pager moves only when the banner callback sets its page; the offscreen
     * limit equals the list size so every page is retained.
     */
    private void setupSuperviseFragments(List<ClassListInfoBeans.DataBean.CurriculumViewsBean> list) {
        if (pageFragments.size() > 0) {
            pageFragments.clear();
            // Drops the old pages from the pager before a new adapter replaces them, for reloads
            // after pull-to-refresh.
            vpClassThree.removeAllViewsInLayout();
        }
        ArrayList<String> titleList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            titleList.add(list.get(i).getTitle());
            pageFragments.add(SuperviseFragment.newInstance(list.get(i).getId()));
        }
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), (ArrayList<MvpBaseFragment>) pageFragments, titleList);
        vpClassThree.setAdapter(pagerAdapter);
        vpClassThree.setPagingEnabled(false);
        vpClassThree.setOffscreenPageLimit(list.size());
        // Banner position i maps to pager page i because both are built from the same list.
        headBanner.setCallback(new BannerLayout2.scrollChangeCallback() {
            @Override
            public void onPageChanged(int select) {
                vpClassThree.setCurrentItem(select, true);
            }
        });

        // Gives each page its item's supervise data right after creation; items without one are
        // skipped, and the index matches because fragments were added in list order.
        for (int i = 0; i < pageFragments.size(); i++) {
            if (list.get(i).getSuperviseView() != null) {
                ((SuperviseFragment) pageFragments.get(i)).showSupervise(list.get(i).getSuperviseView());
            }
        }
    }

    /**
     * Three-column grid; the adapter's child-click listener opens the tapped item.
     */
    private void setupFreeClasses(List<ClassListInfoBeans.DataBean.CurriculumViewsBean> list) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvFree.setLayoutManager(layoutManager);
        freeClassAdapter = new FreeClassAdapter(list);
        rvFree.setAdapter(freeClassAdapter);

        freeClassAdapter.setOnItemChildClickListener(this::onFreeClassItemClick);
    }

    /**
     * Sends the item's qid and its own class type; the tracking label carries the position, e.g.
     * "免费课2" for the third item.
     */
    private void onFreeClassItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        trackEvent("Classroom_Home_tag_index", "免费课"+position);
        Bundle bundle = new Bundle();
        bundle.putInt("id", freeClassAdapter.getItem(position).getQid());
        bundle.putInt("type", freeClassAdapter.getItem(position).getClassType());
        openActivity(PublicClassActivity.class, bundle);
    }

    /**
     * Three-column grid; both listeners capture this list, so taps read the items passed here, not
     * classListInfo.
     */
    private void setupSelfClasses(List<ClassListInfoBeans.DataBean.CurriculumViewsBean> list) {

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvSelf.setLayoutManager(layoutManager);
        selfClassAdapter = new SelfClassAdapter(list);
        rvSelf.setAdapter(selfClassAdapter);

        selfClassAdapter.setOnItemChildClickListener((adapter, view, position) -> onSelfClassItemClick(list, adapter, view, position));
        tvWithPractice.setOnClickListener(view -> onViewAllSelfClick(list, view));
    }

    /**
     * Self-study items pass getId and a string type, unlike free classes, which pass qid and an
     * int class type.
     */
    private void onSelfClassItemClick(List<ClassListInfoBeans.DataBean.CurriculumViewsBean> list, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        trackEvent("Classroom_Home_tag_index", "自学课"+position);
        Bundle bundle = new Bundle();
        bundle.putInt("id", list.get(position).getId());
        bundle.putString("type", list.get(position).getType());
        openActivity(SelfClassActivity.class, bundle);
    }

    /**
     * Opens the first self-study course when there is one; with an empty or null list it opens
     * SelfClassActivity with no extras.
     */
    private void onViewAllSelfClick(List<ClassListInfoBeans.DataBean.CurriculumViewsBean> list, View view) {
        trackEvent("Classroom_Home_tag_all");
        if (list != null && list.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", list.get(0).getId());
            bundle.putString("type", list.get(0).getType());
            openActivity(SelfClassActivity.class, bundle);
        } else {
            openActivity(SelfClassActivity.class);
        }
    }

    /**
     * The same list feeds the banner adapter and the pager, so a banner tap at position i opens
     * SuperviseActivity for the course at page i.
     */
    private void setupBottomBanner(List<ClassListInfoBeans.DataBean.CurriculumViewsBean> list) {
        BottomBannerAdapter adapter = new BottomBannerAdapter(getContext(), list);

        adapter.setOnItemClickListener(new BannerLayout.OnBannerItemClickListener() {

            @Override
            public void onItemClick(int position) {
                trackEvent("Classroom_Home_tag_index", "督学课"+position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", list.get(position).getId());
                openActivity(SuperviseActivity.class, bundle);
            }
        });
        headBanner.setAdapter(adapter);
        setupSuperviseFragments(list);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case countdownWhat: {
                if (minutesUntilLive > 0) {
                    minutesUntilLive--;
                    if (tvOnlineTime != null) {
                        int hours = minutesUntilLive / 60;
                        int minutes = minutesUntilLive % 60;
                        tvOnlineTime.setText((hours > 0 ? (hours + "h" + minutes + "m") : (minutes + "m")) + "   后直播");
                    }
                    handler.sendEmptyMessageDelayed(countdownWhat, 60000);
                } else {
                    // Reads the stored global status, so the times used are those from the last
                    // showOnlineStatus.
                    updateOrderState(Constants.User.onlineStatus.getData());
                    EventBus.getDefault().post(new ChangeOnlineEvent());
                    if (NotificationsUtils.isNotificationEnabled(getContext())) {
                        if (canShowFlowDialog()) {
                            ShowFlowDialogUtils.showFlowDialog(this, true, getFlowDialogTip());
                        }
                    }
                }
                break;
            }
            case liveCheckWhat: {
                if (minutesRemaining > 0) {
                    minutesRemaining--;
                    handler.sendEmptyMessageDelayed(liveCheckWhat, 60000);
                } else {
                    updateOrderState(Constants.User.onlineStatus.getData());
                    EventBus.getDefault().post(new ChangeOnlineEvent());
                }
                break;
            }
        }
    }


    /**
     * Only the list loads here; the live status comes from the cached global or from a refresh.
     */
    @Override
    protected void initData() {
        //加载列表
        presenter.loadClassList();
    }

    @Override
    protected ExperiencePresenter initPresenter() {
        return createPresenter();
    }

    protected ExperiencePresenter createPresenter() {
        return new ExperiencePresenter(this);
    }

    /**
     * Expects groups in fixed order: 0 holds the basics card (item 0) and live card (item 1), 1
     * the self-study grid, 2 the bottom banner (used only when at least 3 groups), 3 free classes
     * (shown only when at least 4). Groups 0 and 1 and two items in group 0 must exist. Colors go
     * through Color.parseColor, which throws IllegalArgumentException for a string it cannot
     * parse.
     */
    @Override
    public void showClassList(ClassListInfoBeans data) {
        this.classListInfo = data;
        ptrframe.refreshComplete();
        //新手入门
        tvBasicsTitle.setText(data.getData().get(0).getCurriculumViews().get(0).getTitle());
        if (!TextUtils.isEmpty(data.getData().get(0).getCurriculumViews().get(0).getColor())) {
            //设置背景颜色
            GradientDrawable drawable = (GradientDrawable) rlBasic.getBackground();
            drawable.setColor(Color.parseColor(data.getData().get(0).getCurriculumViews().get(0).getColor()));
        }

        //在线直播
        tvOnlineTitle.setText(data.getData().get(0).getCurriculumViews().get(1).getTitle());
        if (!TextUtils.isEmpty(data.getData().get(0).getCurriculumViews().get(1).getColor())) {
            //设置背景颜色
            GradientDrawable drawable = (GradientDrawable) rlOnline.getBackground();
            drawable.setColor(Color.parseColor(data.getData().get(0).getCurriculumViews().get(1).getColor()));
        }
        tvOnlineContent.setText("·" + " " + data.getData().get(0).getCurriculumViews().get(1).getIntroOne());
        // Basics card shows two bullet lines, intro one and intro two, joined by a newline.
        tvBasicsContent.setText("·" + " " + data.getData().get(0).getCurriculumViews().get(0).getIntroOne() + "\n" + "·" + " " + data.getData().get(0).getCurriculumViews().get(0).getIntroTwo());

        //自学课程
        setupSelfClasses(data.getData().get(1).getCurriculumViews());

        //免费课程
        if(data.getData().size()>3){
            rlFree.setVisibility(View.VISIBLE);
            setupFreeClasses(data.getData().get(3).getCurriculumViews());
        }else{
            rlFree.setVisibility(View.GONE);
        }

        //底部的banner
        if(data.getData().size()>2){
            setupBottomBanner(data.getData().get(2).getCurriculumViews());
        }
    }

    /**
     * Only msg "success" counts. The button changes to "已预约", so onOrderClick ignores further
     * taps, and ChangeOnlineEvent lets subscribers re-render.
     */
    @Override
    public void showOrderResult(BaseDataT data) {
        if ("success".equals(data.getMsg())) {
            setAppointed(true);
            tvOrder.setText("已预约");
            ShowFlowDialogUtils.showFlowDialog(this, false, "");
            EventBus.getDefault().post(new ChangeOnlineEvent());
        }
    }

    @Override
    public void showError(String error) {
        ptrframe.refreshComplete();
        showToast(error);
    }

    /**
     * Derives status from times: 2 once past the end or when endTime is 0, 1 once past the start,
     * else 0. E.g. start 10:00, end 11:00, now 10:30 gives 1. The bean is then stored globally and
     * broadcast, so this fragment re-renders through changeOnlineStatus.
     */
    @Override
    public void showOnlineStatus(OnlineStatusBean data) {
        if (data != null && data.getData() != null) {
            if (data.getData().getEndTime() != 0) {
                if (System.currentTimeMillis() > data.getData().getEndTime()) {
                    data.getData().setOnlineStatus(2);
                } else if (System.currentTimeMillis() > data.getData().getStartTime()) {
                    data.getData().setOnlineStatus(1);
                } else {
                    data.getData().setOnlineStatus(0);
                }
            } else {
                data.getData().setOnlineStatus(2);
            }
            Constants.User.onlineStatus = data;
            EventBus.getDefault().post(new ChangeOnlineEvent());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread; removing both pending ticks first keeps only one chain of each
     * running after updateOrderState schedules new ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeOnlineStatus(ChangeOnlineEvent e) {
        handler.removeMessages(liveCheckWhat);
        handler.removeMessages(countdownWhat);
        updateOrderState(getOnlineData());
    }

    /**
     * Stops pending ticks before views are unbound so no tick redraws a destroyed view.
     */
    @Override
    public void onDestroyView() {
        handler.removeMessages(liveCheckWhat);
        handler.removeMessages(countdownWhat);
        super.onDestroyView();
    }

    /**
     * Any visibility hint, true or false, triggers a refresh once views are bound; the null check
     * covers hints that arrive before onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (ptrframe != null) {
            ptrframe.autoRefresh();
        }
    }
}
