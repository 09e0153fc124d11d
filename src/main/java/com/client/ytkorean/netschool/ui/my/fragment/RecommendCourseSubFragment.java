/*
 * Shows one list of recommended videos in a NestedRecyclerView and opens the class course screen
 * when a video is tapped. The caller passes in the videos and a position value through the
 * constructor, and they are copied into the fragment's own list. The adapter is built from that
 * list only later, when the base fragment calls initView with the inflated layout.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.RecommendCourseSubAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendCourseSubFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_recommend_course)
    NestedRecyclerView rv_recommend_course;
    /**
     * Never null, because both constructors create it. The adapter therefore always gets a list,
     * even an empty one from the no-argument constructor.
     */
    private List<CourseRecommendBean.DataBean.DataSubBean.VideoBean> videoList;
    private RecommendCourseSubAdapter adapter;
    /**
     * Passed on to the adapter through setType. It stays zero when the no-argument constructor is
     * used.
     */
    private int position;

    public RecommendCourseSubFragment() {
        videoList = new ArrayList<>();
    }

    public RecommendCourseSubFragment(List<CourseRecommendBean.DataBean.DataSubBean.VideoBean> videoList, int position) {
        // A fresh list is filled from the argument, so later additions or removals on the caller's
        // list object are not seen here.
        this.videoList = new ArrayList<>();
        this.position = position;
        this.videoList.clear();
        this.videoList.addAll(videoList);
        if (adapter != null) {
            adapter.b(videoList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_course_sub;
    }

    @Override
    protected void initView(View view) {
        setupRecyclerView();
    }

    @Override
    protected void initData() {

    }

    private void setupRecyclerView() {
        // Built after the view exists, from the fragment's own list. requireContext throws if the
        // fragment is not attached at this point.
        adapter = new RecommendCourseSubAdapter(this.requireContext(), videoList);
        adapter.setType(position);
        rv_recommend_course.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemClickListener(this);
        rv_recommend_course.setAdapter(adapter);
        adapter.b(videoList);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CourseRecommendBean.DataBean.DataSubBean.VideoBean element =
                (CourseRecommendBean.DataBean.DataSubBean.VideoBean) adapter.getItem(position);
        // Ignores a tap when the adapter yields no item for that row.
        if (element == null) return;
        // Opens the course screen for the tapped video, passing its id and its section id.
        ClassesCourseActivity.start(getActivity(), element.getId(), element.getSectionId());
    }
}
