/*
 * Hosts the exclusive course screen: a title, a tab strip and a pager with one
 * ExclusiveCourseContentFragment per course project. loadData asks the presenter for the project
 * list. A reply through showProjectTypes rebuilds the tabs with buildTabs, and an error only
 * raises a toast. Teacher lists are handled inside the pages, so showTeachers does nothing here.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/NetSchool/Exclusive")
public class ExclusiveCourseFragment extends BaseFragment implements ExclusiveCourseContract.View {

    @BindView(R.id.mTabView)
    CustomSlidingTabLayout mTabView;

    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Pages and their tab titles, kept index-aligned by buildTabs.
     */
    private List<MvpBaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected ExclusiveCoursePresenter createPresenter() {
        return newPresenter();
    }

    public static ExclusiveCourseFragment newInstance() {
        ExclusiveCourseFragment fragment = new ExclusiveCourseFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exclusive_course;
    }

    @Override
    protected void initView(View view) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) tv_title.getLayoutParams();
        // Pushes the title below the status bar plus 15 dp. With a 72 px status bar and 15 dp
        // converting to 45 px, the top margin becomes 117 px.
        ll.topMargin = statusBarHeight + DensityUtil.dip2px(getContext(),15);// +15
    }

    /**
     * 添加项目tab标签
     */
    private void buildTabs(ProjectTypeBean bean) {
        // Clearing first means a repeated project reply replaces the tabs rather than appending to
        // them.
        fragments.clear();
        titles.clear();
        for (int i = 0; i < bean.getData().size(); i++) {
            fragments.add(ExclusiveCourseContentFragment.newInstance(bean.getData().get(i)));
            // Each tab title is the project's name, and the page receives the whole project bean.
            titles.add(bean.getData().get(i).getEduProject().getName());
        }
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setPagingEnabled(true);
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), (ArrayList) fragments, titles));
        // Attached last, once the pager has its adapter.
        mTabView.setViewPager(mViewPager);
    }

    @Override
    protected void loadData() {
        ((ExclusiveCoursePresenter) mPresenter).loadProjectTypes();
    }

    protected ExclusiveCoursePresenter newPresenter() {
        return new ExclusiveCoursePresenter(this);
    }


    @Override
    public void showProjectTypes(ProjectTypeBean bean) {
        buildTabs(bean);
    }

    @Override
    public void showTeachers(TeachersListBean bean) {

    }

    @Override
    public void showError(String error) {
        showToast(error);
    }
}
