/*
 * Shows two course lists, current and expired, stacked inside one scroll view under a
 * pull-to-refresh frame. initView wires both adapters and schedules an automatic first refresh.
 * Each refresh asks the presenter for both lists, and the answers come back through the contract
 * callbacks showMyCourses and showExpiredCourses. While it fills the current list, showMyCourses
 * keeps the nearest future start time in the DataPreferences singleton. A click on an expired row
 * goes to the presenter, a positive showLenthenPeriod result removes that course, and an
 * UpdateCourseTimerEvent redraws the current list.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.UpdateCourseTimerEvent;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;
import com.client.ytkorean.netschool.ui.my.adapter.MyCourseAdapter;
import com.client.ytkorean.netschool.ui.my.contract.AllMyCourseContract;
import com.client.ytkorean.netschool.ui.my.presenter.AllMyCoursePresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllMyCourseActivity extends BaseActivity implements View.OnClickListener, MyCourseAdapter.OnMyCourseButtonClickListener, MyCourseAdapter.OnMyCourseExpireClickListener, AllMyCourseContract.View {
    /**
     * Adapter for current courses; only its button clicks are handled, and they open the class
     * screen.
     */
    private MyCourseAdapter myClassAdapter;
    /**
     * Adapter for expired courses; it is set editable, and only its expire clicks are handled.
     */
    private MyCourseAdapter expiredCourseAdapter;
    @BindView(R.id.mPtrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.rv_my_class)
    RecyclerView rv_my_class;
    @BindView(R.id.rv_course_expired)
    RecyclerView rv_course_expired;
    @BindView(R.id.sv_root)
    ScrollView sv_root;
    @BindView(R.id.ll_course_expired)
    LinearLayout ll_course_expired;

    @Override
    protected MvpPresenter createPresenter() {
        return createAllMyCoursePresenter();
    }

    /**
     * mPresenter is later cast to AllMyCoursePresenter in refreshData and the click handlers, so
     * this must keep returning that type or those casts throw ClassCastException.
     */
    protected AllMyCoursePresenter createAllMyCoursePresenter() {
        return new AllMyCoursePresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_my_course;
    }

    @Override
    protected void initView() {
        initRecyclerViews();
        initRefreshLayout();
        // iv_left closes the screen; iv_right is registered, but onClick does nothing for it.
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.iv_right).setOnClickListener(this);
    }

    private void initRecyclerViews() {
        //我的班级
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
        // Scrolling is turned off so that the outer ScrollView sv_root scrolls both lists as one
        // page.
        linearLayoutManager.setScrollEnabled(false);
        rv_my_class.setLayoutManager(linearLayoutManager);
        myClassAdapter = new MyCourseAdapter(mContext, new ArrayList<>());
        myClassAdapter.setOnButtonClickListener(this);
        rv_my_class.setAdapter(myClassAdapter);
        //已过期的班级列表
        CustomLinearLayoutManager expiredLayoutManager = new CustomLinearLayoutManager(mContext);
        expiredLayoutManager.setScrollEnabled(false);
        rv_course_expired.setLayoutManager(expiredLayoutManager);
        expiredCourseAdapter = new MyCourseAdapter(mContext, new ArrayList<>());
        expiredCourseAdapter.setOnExpireClickListener(this);
        expiredCourseAdapter.setEditable(true);
        rv_course_expired.setAdapter(expiredCourseAdapter);
    }

    private void initRefreshLayout() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when sv_root is at its top, because the inner lists
                // never scroll on their own.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Starts the first load about 100 ms after setup and shows the refresh header as if the
        // user had pulled.
        mPtrClassicFrameLayout.postDelayed(() -> autoRefresh(), 100);
    }

    private void autoRefresh() {
        // unbind in the view binding sets this field to null, so the delayed call checks it before
        // use.
        if (mPtrClassicFrameLayout != null)
            mPtrClassicFrameLayout.autoRefresh();
    }

    /**
     * Both requests go out together. Only showMyCourses or showMessage ends the refresh header,
     * not showExpiredCourses.
     */
    public void refreshData() {
        ((AllMyCoursePresenter) mPresenter).loadMyCourses();
        ((AllMyCoursePresenter) mPresenter).loadExpiredCourses();
    }


    @Override
    public void showMyCourses(MyCourseBean myCourseBean) {
        // The header is ended before any parsing, so it also stops when the list comes back empty.
        mPtrClassicFrameLayout.refreshComplete();
        if (myCourseBean.getData() != null && myCourseBean.getData().size() > 0) {
            // Each DataBean adds exactly its one lessons item to the list, so three DataBeans give
            // three rows.
            List<MyCourseBean.DataBean.DataSubBean> courseList = new ArrayList<>();
            for (MyCourseBean.DataBean dataBean : myCourseBean.getData()) {
                courseList.add(dataBean.getLessons());
            }

            //找到即将开课的最近的课程
            for (MyCourseBean.DataBean.DataSubBean dataSubBean : courseList) {
                // Only courses that have not started yet are considered. A stored value of 0 or one
                // already past is replaced; otherwise the earlier time is kept. Example: stored 1000,
                // future starts 900 and 1200, result 900.
                if (dataSubBean.getStartDate() > TimeUtil.getCurrentTime()) {
                    if (DataPreferences.getInstance().getCourseLatelyTime() == 0
                            || DataPreferences.getInstance().getCourseLatelyTime() <= TimeUtil.getCurrentTime()) {
                        DataPreferences.getInstance().setCourseLatelyTime(dataSubBean.getStartDate());
                    } else {
                        if (dataSubBean.getStartDate() < DataPreferences.getInstance().getCourseLatelyTime())
                            DataPreferences.getInstance().setCourseLatelyTime(dataSubBean.getStartDate());
                    }
                }
            }
            // Called once after the scan, whether or not any course lay in the future.
            DataPreferences.getInstance().setCourseIntervalTime();
            myClassAdapter.setNewData(courseList);
        } else {
            // Null or empty data clears the earlier rows instead of leaving stale ones on screen.
            myClassAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void showMessage(String message) {
        mPtrClassicFrameLayout.refreshComplete();
        ToastUtil.showToastLong(mContext, message);
    }

    @Override
    public void showExpiredCourses(MyExpiredCourseBean myExpiredCourseBean) {
        // When the data is empty, the header and the list are hidden, but the adapter keeps its
        // earlier rows out of view.
        if (myExpiredCourseBean.getData() != null && myExpiredCourseBean.getData().size() > 0) {
            expiredCourseAdapter.setNewData(myExpiredCourseBean.getData());
            ll_course_expired.setVisibility(View.VISIBLE);
            rv_course_expired.setVisibility(View.VISIBLE);
        } else {
            ll_course_expired.setVisibility(View.GONE);
            rv_course_expired.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadError(String error) {
        // Unlike showMessage, this does not end the refresh header.
        ToastUtil.showToastLong(mContext, error);
    }

    @Override
    public void showLenthenPeriod(LenthenPeriodBean lenthenPeriodBean, long id) {
        // A data value above zero makes the presenter remove the course with this id; zero or
        // below only shows the all_course_apply_toast string.
        if (lenthenPeriodBean.getData() > 0) {
            ((AllMyCoursePresenter) mPresenter).removeCourse(id);
        } else {
            showToast(getString(R.string.all_course_apply_toast));
        }
    }

    @Override
    public void showEmptyMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void refreshComplete() {
        // Reloads both lists through refreshData without going through the pull frame.
        refreshData();
    }

    @Override
    public void showNetworkError(String msg) {
        showToast(msg);
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                break;
        }
    }

    @Override
    public void onButtonClick(MyCourseBean.DataBean.DataSubBean data) {
        // Passes both the course id and the row's own id to the class screen.
        ClassesCourseActivity.start(getActivity(), data.getCourseId(), data.getId());
    }

    /**
     * Sends the course id, not the row id, to the presenter.
     */
    @Override
    public void onExpireClick(MyCourseBean.DataBean.DataSubBean data) {
        ((AllMyCoursePresenter) mPresenter).lengthenPeriod(data.getCourseId());
    }

    /**
     * Runs on the main thread; it ignores the event once the activity is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateClassTime(UpdateCourseTimerEvent updateCourseTimerEvent) {
        LogUtil.d("ClassTime", "updateClassTime");
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The redraw is posted to the list's message queue, and notifyDataSetChanged rebinds every
        // visible row of the current list.
        rv_my_class.post(new Runnable() {

            @Override
            public void run() {
                if (myClassAdapter.getData().size() > 0) {
                    myClassAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
