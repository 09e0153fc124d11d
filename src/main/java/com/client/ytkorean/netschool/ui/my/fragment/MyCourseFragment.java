/*
 * Runs the personal "my courses" screen. It sets up four lists: own classes, one-to-one lessons,
 * recommended courses and contract notices. It asks MyCoursePresenter for seven kinds of data,
 * both on start and on pull-down refresh, and fills the views from the presenter's show callbacks.
 * Row and header taps open other activities or post EventBus events, and a one-to-one lesson can
 * be cancelled through a reused confirm dialog. Both course callbacks keep the nearest future
 * start time in DataPreferences. The adapters are created in initView, so every callback that
 * fills them relies on initView having run first.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.AddOrderEvent;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.event.ShowGuideViewEvent;
import com.client.ytkorean.netschool.event.StartMyCourseTimerEvent;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.AllMyCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.AllMyOneByOneCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.NetSchoolFeedBackActivity;
import com.client.ytkorean.netschool.ui.my.activity.NetSchoolUserInfoActivity;
import com.client.ytkorean.netschool.ui.my.activity.SettingActivity;
import com.client.ytkorean.netschool.ui.my.adapter.ContractListAdapter;
import com.client.ytkorean.netschool.ui.my.adapter.MyCourseAdapter;
import com.client.ytkorean.netschool.ui.my.adapter.OneByOneCourseAdapter;
import com.client.ytkorean.netschool.ui.my.adapter.RecommendCourseAdapter;
import com.client.ytkorean.netschool.ui.my.contract.MyCourseContract;
import com.client.ytkorean.netschool.ui.my.presenter.MyCoursePresenter;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.client.ytkorean.netschool.widget.component.TwoComponent;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * 我的
 */
public class MyCourseFragment extends BaseFragment implements View.OnClickListener, MyCourseAdapter.OnMyCourseButtonClickListener, OneByOneCourseAdapter.On1v1CourseButtonClickListener, RecommendCourseAdapter.OnRecommendCourseButtonClickListener, MyCourseContract.View {

    @BindView(R.id.bt_close)
    LinearLayout bt_close;
    @BindView(R.id.iv_avatar)
    RoundedImageView iv_avatar;
    @BindView(R.id.rlContainer)
    ShadowRelativeLayout rlContainer;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.btSetting)
    LinearLayout btSetting;
    @BindView(R.id.btFeedback)
    LinearLayout btFeedback;
    @BindView(R.id.orderTips)
    LinearLayout orderTips;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    /**
     * view 我的课程
     */
    @BindView(R.id.ll_my_class)
    LinearLayout llMyClass;
    @BindView(R.id.tv_my_course_study_days)
    TextView tv_my_course_study_days;
    @BindView(R.id.tv_my_course_learn_today)
    TextView tv_my_course_learn_today;
    @BindView(R.id.tv_my_course_remaining_courses)
    TextView tv_my_course_remaining_courses;
    @BindView(R.id.bt_all_classes)
    TextView bt_all_classes;
    @BindView(R.id.rv_my_class)
    RecyclerView rv_my_class;

    /**
     * view 重要通知
     */
    @BindView(R.id.ll_important_notice)
    LinearLayout llImportantNotice;
    @BindView(R.id.rv_contract_list)
    RecyclerView mContractList;
    /**
     * view 我的1v1
     */
    @BindView(R.id.ll_my_1v1)
    LinearLayout llMy1v1;
    @BindView(R.id.bt_all_1v1)
    TextView bt_all_1v1;
    @BindView(R.id.rv_my_1v1)
    RecyclerView rv_my_1v1;
    @BindView(R.id.v_empty)
    View v_empty;
    @BindView(R.id.rl_my_1v1)
    RelativeLayout rlMy1v1;

    /**
     * view 课程推荐
     */
    @BindView(R.id.btPre)
    TextView btPre;
    @BindView(R.id.btCourseCenter)
    TextView btCourseCenter;
    @BindView(R.id.ll_course_recommendation)
    LinearLayout llCourseRecommendation;
    @BindView(R.id.rv_course_recommendation)
    NestedRecyclerView rv_course_recommendation;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.sv_root)
    ScrollView sv_root;
    @BindView(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    @BindView(R.id.bt_order)
    LinearLayout btOrder;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.my_course_me_red)
    View mRedPoint;

    /**
     * Created once in initAdapters and never replaced; the show callbacks only swap their
     * contents, so they are null until initView has run.
     */
    private MyCourseAdapter classAdapter;
    private OneByOneCourseAdapter oneByOneAdapter;
    private RecommendCourseAdapter recommendAdapter;
    private ContractListAdapter contractAdapter;

    @BindView(R.id.rl_stag_order)
    RelativeLayout rlStagOrder;
    @BindView(R.id.mStagTitle)
    TextView mStagTitle;
    @BindView(R.id.mStagTime)
    TextView mStagTime;
    @BindView(R.id.mStagMoney)
    TextView mStagMoney;
    @BindView(R.id.mStagPay)
    TextView mStagPay;
    @BindView(R.id.mStagClose)
    ImageView mStagClose;
    @BindView(R.id.mStagCl)
    ImageView mStagCl;


    /**
     * Built on the first cancel tap and reused for later ones; dismissCancelDialog clears it again
     * when the fragment is destroyed.
     */
    private DialogCurrency cancelDialog;
    /**
     * Lesson from the most recent cancel tap. The dialog's confirm listener reads this field when
     * pressed rather than capturing a bean, so the reused dialog always acts on the latest
     * selection.
     */
    private OneByOneCourseBean.DataBean selectedOneByOneBean;

    /**
     * Goes through newMyCoursePresenter, so a subclass that overrides that method changes the
     * presenter; loadData and other calls cast mPresenter to MyCoursePresenter, so the returned
     * object must be one.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return newMyCoursePresenter();
    }

    public static MyCourseFragment newInstance() {
        MyCourseFragment fragment = new MyCourseFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_course;
    }

    @Override
    protected void initView(View view) {
        ImageLoader.getInstance().loadImage(ivIcon, "https://cdn.example/image/activity/20220113/37d011e0857b4997aa3729fc68efffeb.png");
        //沉浸式
        int stateHight = StatusBarUtil.getStatusBarHeight(mContext);
        // Pushes the header below the status bar plus 30 dp. Example: a 72 px status bar at
        // density 3 gives 90 + 72 = 162 px as the top margin.
        int topOffset = DensityUtil.dip2px(getContext(), 30) + stateHight;
        ((RelativeLayout.LayoutParams) ll_top.getLayoutParams()).topMargin = topOffset;
        ((RelativeLayout.LayoutParams) iv_bg.getLayoutParams()).bottomMargin = -topOffset;
        ((RelativeLayout.LayoutParams) bt_close.getLayoutParams()).topMargin = stateHight + DensityUtil.dip2px(getContext(), 16);

        // initRefresh already starts loading, so the adapters are created first to give the
        // results something to fill.
        initAdapters();
        initRefresh();
        //文字预设值
        bt_all_1v1.setText(getString(R.string.my_course_all_appointments, 0));
        view.findViewById(R.id.bt_setting).setOnClickListener(this);
        view.findViewById(R.id.bt_feedback).setOnClickListener(this);
        view.findViewById(R.id.bt_course_center).setOnClickListener(this);
        view.findViewById(R.id.bt_pre).setOnClickListener(this);

        bt_all_classes.setOnClickListener(this);
        bt_all_1v1.setOnClickListener(this);
        iv_avatar.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        bt_close.setOnClickListener(this);

        rlOrder.setOnClickListener(this);

        // This listener goes to onClick, which has no branch for this id; showSignInfo later
        // installs a lambda in its place that opens the order.
        rlStagOrder.setOnClickListener(this);
        mStagClose.setOnClickListener(this);

        initListeners();
    }

    private void initAdapters() {
        //我的课程
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mActivity);
        // Scrolling is turned off on this manager, and on the 1v1 and recommendation managers
        // below, so none of these lists scroll on their own.
        linearLayoutManager.setScrollEnabled(false);
        rv_my_class.setLayoutManager(linearLayoutManager);
        classAdapter = new MyCourseAdapter(mActivity, new ArrayList<>());
        classAdapter.setOnButtonClickListener(this);
        rv_my_class.setAdapter(classAdapter);
        //一对一
        CustomLinearLayoutManager oneByOneLayoutManager = new CustomLinearLayoutManager(mActivity);
        oneByOneLayoutManager.setScrollEnabled(false);
        rv_my_1v1.setLayoutManager(oneByOneLayoutManager);
        oneByOneAdapter = new OneByOneCourseAdapter(mActivity, new ArrayList<>());
        oneByOneAdapter.setOnButtonClickListener(this);
        rv_my_1v1.setAdapter(oneByOneAdapter);
        //课程推荐
        CustomLinearLayoutManager recommendLayoutManager = new CustomLinearLayoutManager(mActivity);
        recommendLayoutManager.setScrollEnabled(false);
        rv_course_recommendation.setLayoutManager(recommendLayoutManager);
        // The recommendation adapter is the only one given the activity's fragment manager, next
        // to the activity and an empty starting list.
        recommendAdapter = new RecommendCourseAdapter(mActivity, requireActivity().getSupportFragmentManager(), new ArrayList<>());
        recommendAdapter.setButtonClickListener(this);
        rv_course_recommendation.setAdapter(recommendAdapter);

        mContractList.setLayoutManager(new LinearLayoutManager(getContext()));
        contractAdapter = new ContractListAdapter(new ArrayList<>());
        mContractList.setAdapter(contractAdapter);
        // Only child-view clicks are handled for contract rows; the lambda forwards them to
        // onContractItemChildClick with the tapped position.
        contractAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onContractItemChildClick(adapter, view, position));

    }

    /**
     * Needs the host to be NetSchoolMainActivity, because both branches cast mActivity to it. If
     * the row's photo address starts with "http", that URL is stored on the activity and a
     * download is requested. Otherwise, including an empty address, the row's domain is passed to
     * requestOpenContractsRange with 1.
     */
    private void onContractItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!TextUtils.isEmpty(contractAdapter.getItem(position).getPhotoAdress())
                && contractAdapter.getItem(position).getPhotoAdress().startsWith("http")) {
            ((NetSchoolMainActivity) mActivity).setContractImageUrl(
                    contractAdapter.getItem(position).getPhotoAdress());
            ((NetSchoolMainActivity) mActivity).requestDownloadContract();
        } else {
            ((NetSchoolMainActivity) mActivity).requestOpenContractsRange(
                    contractAdapter.getItem(position).getDomain(), 1);
        }
    }

    private void initRefresh() {
        // Pull-down is allowed only when sv_root itself can be pulled down, that is when it is
        // scrolled to its top; starting a refresh just reruns loadData.
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
        // Only showMyCourses and showMessage call hideLoading and refreshComplete. The spinner and
        // the pull-down header therefore stay up until one of those two callbacks arrives,
        // whatever the other requests return.
        showLoading();

        loadData();
    }

    /**
     * Fires all seven presenter requests together. Each one has its own view callback
     * (showMyCourses, showStudyInfo, showRecommendCourses, showOneByOneCourses,
     * showUnpaidOrderCount, showContracts, showSignInfo) or an error callback.
     */
    public void loadData() {
        ((MyCoursePresenter) mPresenter).loadMyCourses();
        ((MyCoursePresenter) mPresenter).loadStudyInfo();
        ((MyCoursePresenter) mPresenter).loadRecommendCourses();
        ((MyCoursePresenter) mPresenter).loadOneByOneCourses();
        ((MyCoursePresenter) mPresenter).loadNotPayOrderCount();
        ((MyCoursePresenter) mPresenter).loadContracts();
        ((MyCoursePresenter) mPresenter).loadSignStatus();
    }

    /**
     * The null check lets a caller use this while the views are not bound; the same holds for
     * scrollToBottom.
     */
    public void scrollToTop() {
        if (sv_root != null) {
            sv_root.scrollTo(0, 0);
        }
    }

    public void scrollToBottom() {
        if (sv_root != null) {
            sv_root.fullScroll(View.FOCUS_DOWN);
        }
    }


    protected MyCoursePresenter newMyCoursePresenter() {
        return new MyCoursePresenter(this);
    }

    @Override
    public void showStudyInfo(StudyInfoBean bean) {
        if (bean.getData() != null && bean.getData().size() > 0) {
            if (!TextUtils.isEmpty(bean.getData().get(0).getIcon())) {
                ImageLoader.getInstance().loadCircleImage(iv_avatar, bean.getData().get(0).getIcon());
            }
            if (!TextUtils.isEmpty(bean.getData().get(0).getNickName())) {
                tv_name.setText(bean.getData().get(0).getNickName());
            }

            // Payment is also stored in the shared Constants.User.payment. A value of 1 shows the
            // order row and hides feedback; any other value does the reverse.
            Constants.User.payment = bean.getData().get(0).getPayment();
            if (bean.getData().get(0).getPayment() == 1) {
                rlOrder.setVisibility(View.VISIBLE);
                btFeedback.setVisibility(View.GONE);
            } else {
                rlOrder.setVisibility(View.GONE);
                btFeedback.setVisibility(View.VISIBLE);
            }

            // Each statistic passes the formatted sentence, the bare number as text and
            // MyCourseTxStyle to StringUtils.getColorStr, so the number within the sentence gets
            // that style.
            tv_my_course_learn_today.setText(StringUtils.getColorStr(mActivity, mActivity.getString(R.string.my_course_minute, bean.getData().get(0).getMinutes()), String.valueOf(bean.getData().get(0).getMinutes()), R.style.MyCourseTxStyle));
            tv_my_course_study_days.setText(StringUtils.getColorStr(mActivity, mActivity.getString(R.string.my_course_day, bean.getData().get(0).getDay()), String.valueOf(bean.getData().get(0).getDay()), R.style.MyCourseTxStyle));
            // An empty or null balance falls back to "0", so the remaining-courses line always
            // shows a number.
            String balance;
            if (!TextUtils.isEmpty(bean.getData().get(0).getBalance())) {
                balance = bean.getData().get(0).getBalance();
            } else {
                balance = "0";
            }
            tv_my_course_remaining_courses.setText(StringUtils.getColorStr(mActivity, mActivity.getString(R.string.my_course_point, balance), balance, R.style.MyCourseTxStyle));
        }
    }

    @Override
    public void showEmptyMessage(String msg) {
        ToastUtil.showToastLong(requireContext(), msg);
    }


    @Override
    public void showMyCourses(MyCourseBean bean) {
        mPtrClassicFrameLayout.refreshComplete();
        hideLoading();
        // The count is first reset to 0, so an empty response never leaves the previous total
        // showing.
        bt_all_classes.setText(getString(R.string.my_course_all_classes, 0));
        if (bean.getData() != null && bean.getData().size() > 0) {
            // StartMyCourseTimerEvent is posted only when at least one class exists;
            // showOneByOneCourses posts it under the same condition.
            EventBus.getDefault().post(new StartMyCourseTimerEvent());
            bt_all_classes.setText(getString(R.string.my_course_all_classes, bean.getData().size()));
            // Collects the lessons of the first three entries at most. For example, 5 entries show
            // 3 rows, while the button still says 5.
            List<MyCourseBean.DataBean.DataSubBean> list = new ArrayList<>();
            for (int i = 0; i < bean.getData().size(); i++) {
                //页面上最多显示三条
                if (i >= 3) {
                    break;
                }
                list.add(bean.getData().get(i).getLessons());
            }
            for (MyCourseBean.DataBean.DataSubBean data : list) {
                if (data.getStartDate() > TimeUtil.getCurrentTime()) {
                    // Stores the earliest future start date. A stored 0 means none has been stored
                    // yet, and a stored time already past is replaced as well. Example: stored 0,
                    // future starts 1000 and 800 gives stored 800; a later 900 leaves it at 800.
                    if (DataPreferences.getInstance().getCourseLatelyTime() <= TimeUtil.getCurrentTime() || data.getStartDate() < DataPreferences.getInstance().getCourseLatelyTime()) {
                        DataPreferences.getInstance().setCourseLatelyTime(data.getStartDate());
                    }
                }
            }
            // Called once per non-empty response, after the nearest start time has been updated
            // from the shown lessons.
            DataPreferences.getInstance().setCourseIntervalTime();
            //刷新
            classAdapter.b(list);

            // The guide is shown at most once, because showGuide sets the flag when it appears.
            // The 100 ms delay gives the first row time to be laid out so getViewByPosition can
            // find its rl_bg view.
            if (!DataPreferences.getInstance().isOpenGuideTwo() && classAdapter.getData().size() > 0) {
                rv_my_class.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showGuide(classAdapter.getViewByPosition(rv_my_class, 0, R.id.rl_bg));
                    }
                }, 100);
            }
        } else {
            classAdapter.b(new ArrayList<>());
        }
    }

    /**
     * Highlights the given view with a rounded cutout and TwoComponent on a semi-transparent
     * overlay. Showing it marks guide two as seen, and closing it posts ShowGuideViewEvent for the
     * next guide step.
     */
    public void showGuide(View view) {

        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view)
                .setAlpha(150)
                .setTargetCorner(20)
                .setTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                DataPreferences.getInstance().setOpenGuideTwo(true);
            }

            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new ShowGuideViewEvent());
            }
        });
        builder.addComponent(new TwoComponent());
        builder.createGuide().show(mActivity);
    }

    @Override
    public void showMessage(String msg) {
        // Like showMyCourses, this stops the refresh header and loading view, here before showing
        // the message as a long toast.
        mPtrClassicFrameLayout.refreshComplete();
        hideLoading();
        ToastUtil.showToastLong(mContext, msg);
    }

    /**
     * 1对1课程信息
     */
    @Override
    public void showOneByOneCourses(OneByOneCourseBean bean) {
        bt_all_1v1.setText(getString(R.string.my_course_all_appointments, 0));
        if (bean.getData() != null && bean.getData().size() > 0) {
            EventBus.getDefault().post(new StartMyCourseTimerEvent());
            bt_all_1v1.setText(getString(R.string.my_course_all_appointments, bean.getData().size()));
            List<OneByOneCourseBean.DataBean> list = new ArrayList<>();
            // subList is copied into a new list, so the adapter never holds a view of the
            // response's own list.
            if (bean.getData().size() > 3) {
                list.addAll(bean.getData().subList(0, 3));
            } else {
                list.addAll(bean.getData());
            }

            // 记录最近的课程时间
            for (OneByOneCourseBean.DataBean data : bean.getData()) {
                if (data.getStartDate() > TimeUtil.getCurrentTime()) {
                    if (DataPreferences.getInstance().getCourseLatelyTime() <= TimeUtil.getCurrentTime() || data.getStartDate() < DataPreferences.getInstance().getCourseLatelyTime()) {
                        DataPreferences.getInstance().setCourseLatelyTime(data.getStartDate());
                    }
                }
            }

            //刷新
            oneByOneAdapter.b(list);
            v_empty.setVisibility(View.GONE);
        } else {
            //预留空位的格子
            oneByOneAdapter.b(new ArrayList<>());
            // An empty or null response clears the rows and shows v_empty; a non-empty one hides
            // v_empty again.
            v_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadError(String msg) {
        ToastUtil.showToastLong(mContext, msg);
    }

    /**
     * 课程推荐列表
     */
    @Override
    public void showRecommendCourses(CourseRecommendBean bean) {
        // A null or empty response keeps whatever recommendations were shown before.
        if (bean.getData() != null && bean.getData().size() > 0) {
            recommendAdapter.b(bean.getData());
        }
    }

    @Override
    public void showNetworkError(String msg) {
        ToastUtil.showToastLong(requireContext(), msg);
    }

    @Override
    public void showEmptyView() {
        //取消课程成功
        showToast(getString(R.string.cancel_1v1_course_success));
        ((MyCoursePresenter) mPresenter).loadOneByOneCourses();
    }

    @Override
    public void showSignError(String msg) {
        showToast(msg);
    }

    @Override
    public void showUnpaidOrderCount(NotPayOrderCountBean bean) {
        // A count above zero shows the unpaid-order tip; addRedPoint toggles the same view from an
        // event.
        if (bean.getData() > 0) {
            orderTips.setVisibility(View.VISIBLE);
        } else {
            orderTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContracts(ContractListBean bean) {
        // An empty response hides the whole notice section but leaves the adapter's old rows in
        // place.
        if (ArrayListUtil.isNotEmpty(bean.getData())) {
            contractAdapter.b(bean.getData());
            llImportantNotice.setVisibility(View.VISIBLE);
        } else {
            llImportantNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderError(String msg) {
        llImportantNotice.setVisibility(View.GONE);
    }

    @Override
    public void showSignInfo(HomeStagSignBean bean) {
        if (bean.getData() != null) {
            setStagVisible(true);
            mStagMoney.setText(String.format("需付款：￥%s", bean.getData().getPrice()));
            mStagTime.setText(String.format("最后付款时间：%s", bean.getData().getDueDate()));
            // Replaces any earlier listener; the lambda holds this response's bean, so the order
            // opened is the one from the latest result.
            rlStagOrder.setOnClickListener((view) -> onStagOrderClick(bean, view));
        } else {
            setStagVisible(false);
        }
    }

    private void onStagOrderClick(HomeStagSignBean bean, View view) {
        OrderInfoActivity.startWithOrderIdAndStagId(getContext(),
                bean.getData().getOrderNo(), bean.getData().getId());
    }

    private void setStagVisible(boolean isVisible) {
        if (isVisible) {
            rlStagOrder.setVisibility(View.VISIBLE);
            mStagCl.setVisibility(View.VISIBLE);
        } else {
            rlStagOrder.setVisibility(View.GONE);
            mStagCl.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRefreshError(String msg) {
        setStagVisible(false);
    }

    @Override
    public void onButtonClick(MyCourseBean.DataBean.DataSubBean data) {
        ClassesCourseActivity.start(getActivity(), data.getCourseId(), data.getId());
    }

    /**
     * view
     * 设置等点击事件
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_close) {
            if (MyActivityManager.getInstance().findActivity(NetSchoolMainActivity.class) != null) {
                MyActivityManager.getInstance().findActivity(NetSchoolMainActivity.class).finish();
            }
        } else if (view.getId() == R.id.bt_setting) {
            openActivity(SettingActivity.class);
        } else if (view.getId() == R.id.bt_all_classes) {
            openActivity(AllMyCourseActivity.class);
        } else if (view.getId() == R.id.bt_all_1v1) {
            openActivity(AllMyOneByOneCourseActivity.class);
        } else if (view.getId() == R.id.bt_course_center) {
            EventBus.getDefault().post(new SwitchFragmentEvent(2));
        } else if (view.getId() == R.id.bt_feedback) {
            openActivity(NetSchoolFeedBackActivity.class);
        } else if (view.getId() == R.id.bt_pre) {
            EventBus.getDefault().post(new SwitchFragmentEvent(1));
        } else if (view.getId() == R.id.iv_avatar || view.getId() == R.id.tv_name) {
            openActivity(NetSchoolUserInfoActivity.class);
        } else if (view.getId() == R.id.rl_order) {
            openActivity(MyOrderActivity.class);
        } else if (view.getId() == R.id.mStagClose) {
            setStagVisible(false);
        }
    }

    @Override
    public void onButtonClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(AllCourseActivity.tagIdExtra, position);
        bundle.putInt(AllCourseActivity.fromExtra, 0);
        openActivityWithBundle(AllCourseActivity.class, bundle);
    }

    /**
     * 我的1v1 取消课程
     */
    @Override
    public void onCancelClick(OneByOneCourseBean.DataBean bean) {
        selectedOneByOneBean = bean;
        showCancelDialog();
    }

    private void showCancelDialog() {
        // 24小时以上
        String tip = getString(R.string.all_1v1_course_cancel_tip_1);
        // The thresholds are 6, 12 and 24 hours in milliseconds. Example: a lesson starting in 10
        // hours gives 36,000,000, which is not below 21,600,000 but is below 43,200,000, so tip 3
        // is shown. A lesson already started gives a negative value and gets tip 4.
        long time = selectedOneByOneBean.getStartDate() - TimeUtil.getCurrentTime();
        if (time < 21600000) {
            // 6小时以内
            tip = getString(R.string.all_1v1_course_cancel_tip_4);
        } else if (time < 43200000) {
            // 12小时以内
            tip = getString(R.string.all_1v1_course_cancel_tip_3);
        } else if (time < 86400000) {
            // 24小时以内
            tip = getString(R.string.all_1v1_course_cancel_tip_2);
        }

        // The dialog is built only once; content, background and type are set again after every
        // show call so each cancel gets its own tip.
        if (cancelDialog == null) {
            cancelDialog = new DialogCurrency.Builder(mContext)
                    .setOnBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            ((MyCoursePresenter) mPresenter).applyCourseAction(selectedOneByOneBean.getLessonId());
                        }
                        @Override
                        public void onCancelClick(View v) {
                        }
                    })
                    .build();
        }
        cancelDialog.show();
        cancelDialog.setContent(tip);
        cancelDialog.setBackgroundRes(R.drawable.wdkc_qbyy_wind_bg);
        cancelDialog.setType(DialogCurrency.TYPE_CONFIRM);
    }

    /**
     * Dismisses the dialog if it is visible and drops the reference, so a later cancel would build
     * a new dialog.
     */
    private void dismissCancelDialog() {
        if (cancelDialog != null) {
            if (cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
            cancelDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissCancelDialog();
    }

    /**
     * 我的1v1  进入课程
     */
    @Override
    public void onGoClick(OneByOneCourseBean.DataBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getCourseUrl())) {
            AppUtils.openWeb(getContext(), bean.getCourseUrl());
        } else {
            showToast(getString(com.client.ytkorean.library_base.R.string.nourl));
        }

    }

    /**
     * Returns at once when the activity is gone or finishing. Otherwise it posts to rv_my_1v1's
     * queue and calls the adapters' c(0) and d() only for adapters that hold rows.
     */
    public void updateClassTime() {
        LogUtil.d("ClassTime", "updateClassTime");
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        rv_my_1v1.post(new Runnable() {
            @Override
            public void run() {
                if (oneByOneAdapter.getData().size() > 0) {
                    oneByOneAdapter.c(0);
                }
                if (classAdapter.getData().size() > 0) {
                    classAdapter.d();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent event) {

    }

    /**
     * Shows or hides the unpaid-order tip from the event count; the null check covers events that
     * arrive while the views are not bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddOrderEvent event) {
        if (orderTips != null) {
            if (event.getCount() > 0) {
                orderTips.setVisibility(View.VISIBLE);
            } else {
                orderTips.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    public void initListeners() {
    }


}
