/*
 * Shows one tab of the all-courses screen as three stacked sections: recently learned, of interest
 * and newly opened. Each section is a RecyclerView with a heading and a container. newInstance
 * stores the tab position and category id, and initViews reads them back, orders the sections by
 * tab and schedules an automatic pull-to-refresh. Every refresh asks AllCourseSubPresenter for all
 * three lists with the category id. Each show callback fills its adapter and shows or hides the
 * container that holds that list for the current tab.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.center.adapter.AllCourseInterestAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.AllCourseLearnAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.AllCourseOpenAdapter;
import com.client.ytkorean.netschool.ui.center.contract.AllCourseSubContract;
import com.client.ytkorean.netschool.ui.center.presenter.AllCourseSubPresenter;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class AllCourseSubFragment extends BaseFragment implements
        AllCourseSubContract.View {

    /**
     * Argument key for the category id, built from the class name.
     */
    public static final String TYPE_KEY = "type_" + AllCourseSubFragment.class.getName();
    /**
     * One-column grid used for whichever slot holds the newly opened list.
     */
    private GridLayoutManager singleColumnLayoutManager;
    private AllCourseOpenAdapter openAdapter;
    private AllCourseLearnAdapter learnAdapter;
    private AllCourseInterestAdapter interestAdapter;
    /**
     * Pull-to-refresh frame wrapping sv_root; only showOpenCourses and showLoadError end its
     * refresh.
     */
    @BindView(R.id.mPtrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.sv_root)
    ScrollView sv_root;
    /**
     * The rv_course_all_1..3 slots hold lists whose kind depends on tabPosition. Slot n's heading
     * is tv_n, and its container rl_course_all_n is hidden when that list is empty.
     */
    @BindView(R.id.rv_course_all_1)
    RecyclerView rv_course_all_1;
    @BindView(R.id.rv_course_all_2)
    RecyclerView rv_course_all_2;
    @BindView(R.id.rv_course_all_3)
    RecyclerView rv_course_all_3;
    @BindView(R.id.rl_course_all_1)
    RelativeLayout rl_course_all_1;
    @BindView(R.id.rl_course_all_2)
    RelativeLayout rl_course_all_2;
    @BindView(R.id.rl_course_all_3)
    RelativeLayout rl_course_all_3;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;

    /**
     * Sent to the presenter as the sort argument of all three loads; it stays 0 when no arguments
     * are set.
     */
    private int categoryId;
    /**
     * Picks the section order; 0, 1 and 2 are handled, and any other value leaves all three lists
     * without adapters or headings and never changes container visibility.
     */
    private int tabPosition = 0;

    /**
     * Position goes under AllCourseActivity.fromExtra and the category under TYPE_KEY, the keys
     * initViews reads back. Example: newInstance(5, 2) gives a tab that shows newly opened courses
     * first and loads with 5.
     */
    public static AllCourseSubFragment newInstance(int categoryId, int position) {
        Bundle args = new Bundle();
        args.putInt(AllCourseActivity.fromExtra, position);
        args.putInt(TYPE_KEY, categoryId);
        AllCourseSubFragment fragment = new AllCourseSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_course_sub;
    }

    @Override
    protected void initViews(View view) {
        // Arguments are read before initAdapters because its layout switch depends on tabPosition;
        // a missing key yields 0 from getInt.
        if (getArguments() != null) {
            tabPosition = getArguments().getInt(AllCourseActivity.fromExtra);
            categoryId = getArguments().getInt(TYPE_KEY);
        }

        initAdapters();
        // Refresh is set up last so that the automatic refresh it schedules finds the adapters
        // already created.
        initRefresh();
    }

    @Override
    protected void initListeners() {

    }

    private void initAdapters() {
        learnAdapter = new AllCourseLearnAdapter(context, new ArrayList<>());
        learnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because this listener is attached only to learnAdapter; a null
                // item is ignored rather than opening a course.
                AllCourseLearnBean.DataBean item = (AllCourseLearnBean.DataBean)
                        adapter.getItem(position);
                if (item == null)
                    return;
                ClassesCourseActivity.start(getActivity(), item.getId(), item.getLeessonId());
            }
        });
        interestAdapter = new AllCourseInterestAdapter(context, new ArrayList<>());
        interestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllCourseInterestBean.DataBean item = (AllCourseInterestBean.DataBean)
                        adapter.getItem(position);
                if (item == null)
                    return;
                ClassesCourseActivity.start(getActivity(), item.getId(), item.getLeessonId());
            }
        });

        // No item click listener is set on openAdapter here, unlike the other two adapters.
        openAdapter = new AllCourseOpenAdapter(context, new ArrayList<>());
        // Three separate layout managers are created because a RecyclerView layout manager can be
        // attached to only one RecyclerView at a time. The open list uses one column, interest
        // uses two and learn uses the custom linear manager.
        singleColumnLayoutManager = new GridLayoutManager(getContext(), 1);
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(context);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 2);

        // 各分区的排列顺序取决于当前标签位置
        switch (tabPosition) {
            case 0:
                rv_course_all_1.setAdapter(learnAdapter);// 最近学过
                rv_course_all_1.setLayoutManager(customLinearLayoutManager);
                tv_1.setText(R.string.course_all_learn);
                rv_course_all_2.setAdapter(interestAdapter);// 正在感兴趣
                rv_course_all_2.setLayoutManager(mGridLayoutManager);
                tv_2.setText(R.string.course_all_interest);
                rv_course_all_3.setAdapter(openAdapter);// 最新开课
                rv_course_all_3.setLayoutManager(singleColumnLayoutManager);
                tv_3.setText(R.string.course_all_open);
                break;
            case 1:
                rv_course_all_1.setAdapter(interestAdapter);// 正在感兴趣
                rv_course_all_1.setLayoutManager(mGridLayoutManager);
                tv_1.setText(R.string.course_all_interest);
                rv_course_all_2.setAdapter(learnAdapter);// 最近学过
                rv_course_all_2.setLayoutManager(customLinearLayoutManager);
                tv_2.setText(R.string.course_all_learn);
                rv_course_all_3.setAdapter(openAdapter);// 最新开课
                rv_course_all_3.setLayoutManager(singleColumnLayoutManager);
                tv_3.setText(R.string.course_all_open);
                break;
            // The show callbacks below repeat this table when choosing which rl_course_all
            // container to toggle, so a change in slot order here must be made there too.
            case 2:
                rv_course_all_1.setAdapter(openAdapter);// 最新开课
                rv_course_all_1.setLayoutManager(singleColumnLayoutManager);
                tv_1.setText(R.string.course_all_open);
                rv_course_all_2.setAdapter(interestAdapter);// 正在感兴趣
                rv_course_all_2.setLayoutManager(mGridLayoutManager);
                tv_2.setText(R.string.course_all_interest);
                rv_course_all_3.setAdapter(learnAdapter);// 最近学过
                rv_course_all_3.setLayoutManager(customLinearLayoutManager);
                tv_3.setText(R.string.course_all_learn);
                break;
        }
    }

    private void initRefresh() {

        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests sv_root rather than the content view passed in, so a pull starts a refresh
                // only when the scroll view is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both user pulls and the delayed autoRefresh arrive here.
                loadData();
            }
        });

        // This delayed autoRefresh triggers the first loadData; nothing else in this class loads
        // on creation.
        mPtrClassicFrameLayout.postDelayed(this::autoRefresh, 100);
    }

    /**
     * 自动刷新重写加载页面数据
     */
    private void autoRefresh() {
        // Guards against unbind having nulled the field before the delayed call runs.
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.autoRefresh();
        }
    }

    /**
     * Fires all three loads at once, and their results come back only through the view callbacks.
     * The cast matches the type newPresenter returns.
     */
    protected void loadData() {
        // 加载课程信息
        ((AllCourseSubPresenter) presenter).loadOpenCourses(categoryId);
        ((AllCourseSubPresenter) presenter).loadLearnCourses(categoryId);
        ((AllCourseSubPresenter) presenter).loadInterestCourses(categoryId);
    }

    /**
     * Protected so that a subclass can supply a different AllCourseSubPresenter; createPresenter
     * delegates here.
     */
    protected AllCourseSubPresenter newPresenter() {
        return new AllCourseSubPresenter(this);
    }

    @Override
    public void showOpenCourses(AllCourseOpenBean bean) { // 最新开课
        // Releases videos before the open list is refilled. This callback also ends the
        // pull-to-refresh, so the indicator stops when the open-course response arrives, whatever
        // state the other two loads are in.
        Jzvd.releaseAllVideos();
        mPtrClassicFrameLayout.refreshComplete(); // 结束刷新
        boolean visible = false;
        // A null bean, null data or empty list hides the section, and the adapter then keeps
        // whatever it held before.
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            openAdapter.b(bean.getData());
            visible = true;
        }
        // The open list sits in slot 3 for tabs 0 and 1 and in slot 1 for tab 2, as set in
        // initAdapters.
        switch (tabPosition) {
            case 0:
            case 1:
                rl_course_all_3.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 2:
                rl_course_all_1.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void showLoadError(String msg) {
        // Ends the refresh as well as showing the message, while showInterestError and
        // showOpenError only toast.
        mPtrClassicFrameLayout.refreshComplete();
        showToast(msg);
    }

    @Override
    public void showLearnCourses(AllCourseLearnBean bean) {
        // Unlike showOpenCourses, this neither releases videos nor ends the refresh.
        boolean visible = false;
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            learnAdapter.b(bean.getData());
            visible = true;
        }
        // The learn list sits in slot 1, 2 or 3 for tabs 0, 1 and 2 respectively.
        switch (tabPosition) {
            case 0:
                rl_course_all_1.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 1:
                rl_course_all_2.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 2:
                rl_course_all_3.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void showInterestError(String msg) {
        showToast(msg);
    }

    @Override
    public void showInterestCourses(AllCourseInterestBean bean) {
        boolean visible = false;
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            interestAdapter.b(bean.getData());
            visible = true;
        }
        // The interest list sits in slot 2 for tabs 0 and 2 and in slot 1 for tab 1.
        switch (tabPosition) {
            case 0:
                rl_course_all_2.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 1:
                rl_course_all_1.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 2:
                rl_course_all_2.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void showOpenError(String msg) {
        showToast(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Videos are released whenever the fragment pauses, and the shared static flag
        // MyJzvdStd.isActive is set to false.
        Jzvd.releaseAllVideos();
        MyJzvdStd.isActive = false;
    }

}
