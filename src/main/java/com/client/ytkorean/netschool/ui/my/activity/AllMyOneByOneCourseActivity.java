/*
 * Shows one-on-one lessons in two stacked, non-scrolling lists inside a pull-to-refresh scroll
 * view: current lessons with an empty placeholder, and a second list filled by
 * loadOneByOneCoursesByType. Each refresh asks the presenter for both lists. The answers arrive
 * through showOneByOneCourses and showMoreOneByOneCourses, and the first of these also updates the
 * nearest future start time in DataPreferences. Cancel and feedback clicks store the tapped lesson
 * in selectedCourse, which the shared cancelDialog reads when confirm is pressed. The same dialog
 * instance also shows plain tips from showNetworkError, so each show call resets its buttons, and
 * onDestroy dismisses it and drops it.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.event.UpdateCourseTimerEvent;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.ui.my.adapter.OneByOneCourseAdapter;
import com.client.ytkorean.netschool.ui.my.contract.AllMyOneByOneCourseContract;
import com.client.ytkorean.netschool.ui.my.presenter.AllMyOneByOneCoursePresenter;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllMyOneByOneCourseActivity extends BaseActivity implements View.OnClickListener, OneByOneCourseAdapter.On1v1CourseButtonClickListener,
        OneByOneCourseAdapter.On1v1CourseExpireClickListener, AllMyOneByOneCourseContract.View {
    /**
     * Adapter for current lessons; only its button clicks (cancel, go, feedback) are handled.
     */
    private OneByOneCourseAdapter myClassAdapter;
    /**
     * Adapter for the second list; it is set editable and gets only the expire listener.
     */
    private OneByOneCourseAdapter expiredCourseAdapter;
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
    /**
     * Placeholder that is shown only when the current list is empty.
     */
    @BindView(R.id.v_empty)
    View v_empty;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    //取消课程弹窗
    private DialogCurrency cancelDialog;

    /**
     * Written by both onCancelClick and onFeedbackClick and read when the dialog's confirm button
     * is pressed, so it holds whichever lesson was tapped last.
     */
    private OneByOneCourseBean.DataBean selectedCourse;

    @Override
    protected MvpPresenter createPresenter() {
        return createAllMyOneByOneCoursePresenter();
    }

    /**
     * mPresenter is later cast to AllMyOneByOneCoursePresenter, so this must keep returning that
     * type or those casts throw ClassCastException.
     */
    protected AllMyOneByOneCoursePresenter createAllMyOneByOneCoursePresenter() {
        return new AllMyOneByOneCoursePresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_1v1_course;
    }

    @Override
    protected void initView() {
        // Loads the header image from a fixed remote address before the lists are set up.
        ImageLoader.getInstance().loadImage(iv_icon,"https://res.example/image/activity/20220113/37d011e0857b4997aa3729fc68efffeb.png");
        initRecyclerViews();
        initRefreshLayout();
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.iv_right).setOnClickListener(this);
        findViewById(R.id.bt_pre).setOnClickListener(this);
    }

    private void initRecyclerViews() {
        //我的班级
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
        // Scrolling is turned off so that sv_root scrolls both lists as one page.
        linearLayoutManager.setScrollEnabled(false);
        rv_my_class.setLayoutManager(linearLayoutManager);
        myClassAdapter = new OneByOneCourseAdapter(mContext, new ArrayList<>());
        myClassAdapter.setOnButtonClickListener(this);
        rv_my_class.setAdapter(myClassAdapter);
        //已过期的班级列表
        CustomLinearLayoutManager expiredLayoutManager = new CustomLinearLayoutManager(mContext);
        expiredLayoutManager.setScrollEnabled(false);
        rv_course_expired.setLayoutManager(expiredLayoutManager);
        expiredCourseAdapter = new OneByOneCourseAdapter(mContext, new ArrayList<>());
        expiredCourseAdapter.setOnExpireClickListener(this);
        expiredCourseAdapter.setEditable(true);
        rv_course_expired.setAdapter(expiredCourseAdapter);
    }

    private void initRefreshLayout() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull refreshes only when sv_root is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Starts the first load about 100 ms after setup and shows the refresh header.
        mPtrClassicFrameLayout.postDelayed(() -> autoRefresh(), 100);
    }

    private void autoRefresh() {
        // unbind nulls this field, so the delayed call checks it first.
        if (mPtrClassicFrameLayout != null)
            mPtrClassicFrameLayout.autoRefresh();
    }

    /**
     * Only showOneByOneCourses or showMessage ends the refresh header; the second list's callback
     * does not.
     */
    public void refreshData() {
        ((AllMyOneByOneCoursePresenter) mPresenter).loadOneByOneCourses();
        ((AllMyOneByOneCoursePresenter) mPresenter).loadOneByOneCoursesByType();
    }


    @Override
    public void showOneByOneCourses(OneByOneCourseBean oneByOneCourseBean) {
        mPtrClassicFrameLayout.refreshComplete();
        if (oneByOneCourseBean.getData() != null && oneByOneCourseBean.getData().size() > 0) {
            //找到即将开课的最近的课程
            for (OneByOneCourseBean.DataBean dataSubBean : oneByOneCourseBean.getData()) {
                // A stored time at or before now is overwritten, and this includes 0 when now is
                // positive; otherwise only an earlier future start replaces it. Example: now 500
                // and stored 400, with starts 700 then 600: 700 replaces 400, then 600 beats 700,
                // so 600 is stored.
                if (dataSubBean.getStartDate() > TimeUtil.getCurrentTime()) {
                    if (DataPreferences.getInstance().getCourseLatelyTime() <= TimeUtil.getCurrentTime()) {
                        DataPreferences.getInstance().setCourseLatelyTime(dataSubBean.getStartDate());
                    } else {
                        if (dataSubBean.getStartDate() < DataPreferences.getInstance().getCourseLatelyTime())
                            DataPreferences.getInstance().setCourseLatelyTime(dataSubBean.getStartDate());
                    }
                }
            }
            // Called once after the scan, whether or not any lesson lay in the future.
            DataPreferences.getInstance().setCourseIntervalTime();
            myClassAdapter.setNewData(oneByOneCourseBean.getData());
            v_empty.setVisibility(View.GONE);
        } else {
            // Empty data shows the placeholder and clears any earlier rows in the adapter.
            myClassAdapter.setNewData(new ArrayList<>());
            v_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String message) {
        mPtrClassicFrameLayout.refreshComplete();
        ToastUtil.showToastLong(mContext, message);
    }

    @Override
    public void showMoreOneByOneCourses(OneByOneCourseBean oneByOneCourseBean) {
        // Empty data hides the header and the list but leaves the old rows in the adapter.
        if (oneByOneCourseBean.getData() != null && oneByOneCourseBean.getData().size() > 0) {
            expiredCourseAdapter.setNewData(oneByOneCourseBean.getData());
            ll_course_expired.setVisibility(View.VISIBLE);
            rv_course_expired.setVisibility(View.VISIBLE);
        } else {
            ll_course_expired.setVisibility(View.GONE);
            rv_course_expired.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadError(String error) {
        ToastUtil.showToastLong(mContext, error);
    }

    @Override
    public void refreshComplete() {
        // Shows the cancel-success string and reloads only the current list, leaving the second
        // list and the refresh header untouched.
        showToast(getString(R.string.cancel_1v1_course_success));
        ((AllMyOneByOneCoursePresenter) mPresenter).loadOneByOneCourses();
    }

    @Override
    public void showRefreshError(String msg) {

    }

    @Override
    public void showEmptyMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showNetworkError(String msg) {
        // Network errors go to the shared dialog with both buttons hidden, rather than to a toast.
        showDialogTip(msg);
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
            case R.id.bt_pre:
                // Posts SwitchFragmentEvent(1) to any subscriber, then closes this screen.
                EventBus.getDefault().post(new SwitchFragmentEvent(1));
                finish();
                break;
        }
    }

    @Override
    public void onCancelClick(OneByOneCourseBean.DataBean data) {
        // The lesson is stored before the dialog opens, because the confirm listener reads
        // selectedCourse when pressed, not when built.
        selectedCourse = data;
        showCancelCourseDialog();
    }

    private void showCancelCourseDialog() {
        String tip = getString(R.string.all_1v1_course_cancel_tip_1);
        // untilStart is the time in milliseconds until the lesson starts. The bounds are 21,600,000 (6
        // h), 43,200,000 (12 h) and 86,400,000 (24 h), which all fit in int. The smallest bound is
        // checked first, so 8 h away gives tip_3, a lesson that has already started gives tip_4,
        // and 24 h or more keeps tip_1.
        long untilStart = selectedCourse.getStartDate() - TimeUtil.getCurrentTime();
        if (untilStart < 6 * 60 * 60 * 1000) {
            tip = getString(R.string.all_1v1_course_cancel_tip_4);
        } else if (untilStart < 12 * 60 * 60 * 1000) {
            tip = getString(R.string.all_1v1_course_cancel_tip_3);
        } else if (untilStart < 24 * 60 * 60 * 1000) {
            tip = getString(R.string.all_1v1_course_cancel_tip_2);
        }

        // Built once and reused. The listener attached by whichever of this method or
        // showDialogTip builds it first is the one that stays.
        if (cancelDialog == null) {
            cancelDialog = new DialogCurrency.Builder(mContext)
                    .setOnBtClickListener(new DialogCurrency.OnBtClickListener() {
                        // Cancels by lesson id, using selectedCourse at press time.
                        @Override
                        public void onConfirmClick(View view) {
                            ((AllMyOneByOneCoursePresenter) mPresenter).cancelOneByOneCourse(selectedCourse.getLessonId());
                        }

                        @Override
                        public void onCancelClick(View view) {

                        }

                    })
                    .build();
        }
        // Content, background and both buttons are set again on every call, because the same
        // dialog instance may last have been used as a plain tip.
        cancelDialog.show();
        cancelDialog.setContent(tip);
        cancelDialog.setBackgroundResource(R.drawable.wdkc_qbyy_wind_bg);
        cancelDialog.setCancelButtonVisibility(View.VISIBLE);
        cancelDialog.setConfirmButtonVisibility(View.VISIBLE);
    }

    @Override
    public void onGoClick(OneByOneCourseBean.DataBean data) {
        // A null lesson or an empty URL shows the nourl string and opens nothing.
        if (data == null || TextUtils.isEmpty(data.getCourseUrl())){
            showToast(getString(R.string.nourl));
            return;
        }
        AppUtils.openWeb(getActivity(), data.getCourseUrl());
    }

    @Override
    public void onFeedbackClick(OneByOneCourseBean.DataBean data) {
        // This also overwrites selectedCourse, the lesson that a later cancel confirm would use.
        selectedCourse = data;
        ((AllMyOneByOneCoursePresenter) mPresenter).loadTeacherComment(selectedCourse.getLessonId());
    }

    private void showDialogTip(String tip) {
        if (cancelDialog == null) {
            cancelDialog = new DialogCurrency.Builder(mContext)
                    .setOnBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            // Checked because this dialog can be built here, from a network error,
                            // before any lesson was selected.
                            if (selectedCourse != null)
                                ((AllMyOneByOneCoursePresenter) mPresenter).cancelOneByOneCourse(selectedCourse.getLessonId());
                        }

                        @Override
                        public void onCancelClick(View view) {
                        }
                    })
                    .build();
        }
        cancelDialog.show();
        cancelDialog.setContent(tip);
        // Both buttons are hidden, so a tip cannot trigger a cancel; showCancelCourseDialog makes
        // them visible again.
        cancelDialog.setCancelButtonVisibility(View.GONE);
        cancelDialog.setConfirmButtonVisibility(View.GONE);
    }

    private void releaseDialog() {
        // Dismissed only if it is showing, then nulled, so that a later call builds a new dialog.
        if (cancelDialog != null) {
            if (cancelDialog.isShowing())
                cancelDialog.dismiss();

            cancelDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateClassTime(UpdateCourseTimerEvent updateCourseTimerEvent) {
        LogUtil.d("ClassTime", "updateClassTime");
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Only the first row is redrawn, and only when the list has rows.
        if (myClassAdapter.getData().size() > 0) {
            myClassAdapter.notifyItemChanged(0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A showing dialog is dismissed as the activity is destroyed, so that its window does not
        // outlive the activity.
        releaseDialog();
    }
}
