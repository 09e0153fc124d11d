/*
 * Shows one project's course list in a pull-to-refresh RecyclerView. newInstance stores the
 * project id in the arguments, initView reads it back, then sets up the refresh handler and the
 * list, and a delayed auto-refresh asks CourseCenterPresenter for that project's courses. The
 * presenter answers through showCourseList, which rebuilds the shared items list into mixed row
 * types and closes the refresh header, or through showListError. A pull may start only when the
 * list is at its top and, inside NewCourseCenterFragment, only when that parent reports its sticky
 * area at the top. Most of the other view callbacks do nothing here.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.CourseTitleBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.module.my.NewInterestCourseBean;
import com.client.ytkorean.netschool.ui.center.adapter.CourseDetailAdapter;
import com.client.ytkorean.netschool.ui.center.contract.CourseCenterContract;
import com.client.ytkorean.netschool.ui.center.presenter.CourseCenterPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailFragment extends BaseFragment implements CourseCenterContract.View {

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    @BindView(R.id.mPtrFrame)
    PtrClassicFrameLayout mPtrFrame;

    private CourseDetailAdapter adapter;

    /**
     * One list instance is handed to the adapter at creation and again in showCourseList; it is
     * cleared and refilled in place on every load rather than replaced.
     */
    private List<MultiItemEntity> items = new ArrayList<>();

    /**
     * Project id read from the arguments in initView, 0 when the key is absent; every list load
     * sends it unchanged.
     */
    private int courseId;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The "id" key must match the one initView reads, or every load would use the default 0.
     */
    public static CourseDetailFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        CourseDetailFragment fragment = new CourseDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_detail;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View view) {
        // Requires creation through newInstance, since that is what sets the arguments read here.
        courseId = getArguments().getInt("id", 0);
        // initRefresh only posts the first load 100 ms ahead, so the adapter that initRecycleView
        // creates exists before any result can reach showCourseList.
        initRefresh();
        initRecycleView();
    }


    private void initRefresh() {
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Tests mRecycleView rather than the content view passed in, so the decision rests
                // on whether the list itself is scrolled to its top.
                boolean out = PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mRecycleView, header);
                // With no parent fragment only the list position counts; with a parent, the cast
                // requires it to be NewCourseCenterFragment, and its sticky area must also be
                // pinned at the top before a pull becomes a refresh.
                return (getParentFragment() == null || ((NewCourseCenterFragment) getParentFragment()).isStickyTop())
                        && out;
            }

            // Each pull, and the first auto-refresh, reloads the whole list for courseId; the
            // result ends in showCourseList or showListError, and both call refreshComplete.
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                ((CourseCenterPresenter) presenter).loadCourseList(courseId);
            }
        });
        // autoRefresh checks mPtrFrame for null because unbind may have cleared the field before
        // this delayed call runs.
        mPtrFrame.postDelayed(this::autoRefresh, 100);
    }

    private void autoRefresh() {
        if (mPtrFrame != null) {
            mPtrFrame.autoRefresh();
        }
    }

    private void initRecycleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CourseDetailAdapter(items);
        int space = getResources().getDimensionPixelSize(R.dimen.dp_10);
        // Adding the decoration only when the view has none keeps the gaps single if this setup
        // runs more than once on the same RecyclerView.
        if (mRecycleView.getItemDecorationCount() == 0) {
            mRecycleView.addItemDecoration(new SpacesItemDecoration(space));       //为RecyclerView添加分割线
        }
        mRecycleView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent event) {
    }

    protected CourseCenterPresenter newPresenter() {
        return new CourseCenterPresenter(this);
    }

    /**
     * 数据获取回调
     */

    @Override
    public void showRecommend(CourseRecommendBean recommendBean) {

    }

    @Override
    public void showHomeInfo(HomeInfoBean homeInfoBean) {

    }

    @Override
    public void showRecommendError(String msg) {
        showMessage(msg);
    }

    @Override
    public void showHomeError(String msg) {
        showMessage(msg);
    }

    @Override
    public void showAuditionInterest(CourseAuditionInterestBean auditionInterestBean) {

    }

    @Override
    public void showAuditionOpen(CourseAuditionOpenBean auditionBean) {
    }

    @Override
    public void showProjectError(String msg) {
        showMessage(msg);
    }

    @Override
    public void showProjectTypes(ProjectTypeBean projectTypeBean) {

    }

    @Override
    public void showCourseList(CourseListBean bean) {
        // A response with a commodity course, interest courses and three open courses gives 1 + 2
        // + 4 = 7 rows: the commodity row, a title plus one row wrapping the whole interest list,
        // then a title plus one row per open course.
        items.clear();
        if (bean != null && bean.getData() != null) {
            //商品课程
            if (bean.getData().getCommodityCourse() != null) {
                items.add(bean.getData().getCommodityCourse());
            }
            //兴趣课
            if (bean.getData().getInterestCourses() != null) {
                items.add((new CourseTitleBean("兴趣课", "随主课赠送，还能自由免费选修")));
                items.add(new NewInterestCourseBean(bean.getData().getInterestCourses()));
            }

            //体验公开课
            if (bean.getData().getCourseOpens() != null) {
                items.add((new CourseTitleBean("体验公开课", "听听海豚老师怎么教")));
                items.addAll(bean.getData().getCourseOpens());
            }
        }
        // These run whatever the response held: the list shows the rows made above (none when bean
        // or its data is null), and the refresh header always closes.
        adapter.setNewData(items);
        mPtrFrame.refreshComplete();
    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void showListError(String msg) {
        showMessage(msg);
        // The rows from the last successful load stay on screen, because items is not cleared on
        // failure.
        mPtrFrame.refreshComplete();
    }

    /**
     * With space = 10 px the first row gets a top gap of 15, the others 10, left and right 10
     * each, and the last row a bottom gap of 20; integer division truncates, so space = 11 gives a
     * first top of 16.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        private int firstTop = 0;
        private int lastBottom = 0;
        private int reserved = 0;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //如果item的位置等于0，说明是第一条数据，因为我们第一条想要留大点的空间，所以设置下距离
            if (parent.getChildAdapterPosition(view) == 0) {
                //将top设置为space的1.5倍
                outRect.top = space * 3 / 2;
            } else {
                //其余的就是原本的space
                outRect.top = space;
            }
            //将左边距和右边距的默认space赋值
            outRect.right = outRect.left = space;
            // Rows other than the last leave bottom as passed in, so the gap between two rows
            // comes only from the lower row's top.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                //将bottom设置为2倍的space
                outRect.bottom = space * 2;
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes hidden; showing it again runs nothing here.
        if (hidden) {
            Jzvd.a();
        }
    }
}
