/*
 * Lists the teachers of one course project in a two-column grid, filtered by an optional subject
 * and an optional date range, and opens the booking screen for a tapped teacher. initView reads
 * the project from the arguments written by newInstance and labels up to five subject buttons. It
 * then wires pull-to-refresh, the grid and the date controls, and posts a first refresh. Pulls,
 * search taps, subject taps and picker resets all end in loadTeachers, which hands projectId,
 * subjectId, startTime and endTime to the presenter. Replies come back through showTeachers or
 * showError, and each of these, like the no-project path in loadTeachers, ends the refresh
 * animation.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail.TeacherReserveActivity;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherListAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ExclusiveCourseContentFragment extends BaseFragment implements View.OnClickListener,ExclusiveCourseContract.View {

    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;

    @BindView(R.id.mPtrFrame)
    PtrClassicFrameLayout mPtrFrame;

    @BindView(R.id.mStartTime)
    TextView mStartTime;

    @BindView(R.id.mEndTime)
    TextView mEndTime;

    @BindView(R.id.mSearch)
    TextView mSearch;

    @BindView(R.id.rg_group)
    LinearLayout rgGroup;

    @BindView(R.id.rbType1)
    TextView rbType1;

    @BindView(R.id.rbType2)
    TextView rbType2;

    @BindView(R.id.rbType3)
    TextView rbType3;

    @BindView(R.id.rbType4)
    TextView rbType4;

    @BindView(R.id.rbType5)
    TextView rbType5;

    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;

    /**
     * Project bean read back from the arguments. When it is null the subject row stays hidden and
     * projectId keeps -1.
     */
    private ProjectTypeBean.DataBean projectType;

    /**
     * Earliest date the picker allows: the moment this fragment object was created.
     */
    private Calendar startCalendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Latest date the picker allows. initView sets it to five years after startCalendar.
     */
    private Calendar endCalendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Epoch milliseconds of the picked start. It is 0 until a date is picked, and 0 again after
     * the picker's reset button.
     */
    private long startTime;//开始时间
    /**
     * Same for the end date. loadTeachers sends both values as they are, so 0 goes out when a date
     * is unset.
     */
    private long endTime;//结束时间
    /**
     * -1 means no project was supplied, and loadTeachers then skips the request.
     */
    private int projectId = -1;
    /**
     * 0 asks for all subjects, as getTeachers documents; otherwise it holds the id of the one
     * selected subject button.
     */
    private int subjectId = 0;

    /**
     * Grid adapter, created empty in initRecyclerView.
     */
    private TeacherListAdapter adapter;

    @Override
    protected ExclusiveCoursePresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can supply another presenter by overriding that
        // one method.
        return newPresenter();
    }

    public static ExclusiveCourseContentFragment newInstance(ProjectTypeBean.DataBean typeList) {
        Bundle args = new Bundle();
        // This key must match the one initView reads back.
        args.putSerializable("typeList", typeList);
        ExclusiveCourseContentFragment fragment = new ExclusiveCourseContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exclusive_course_content;
    }

    @Override
    protected void initView(View view) {

        // Sets the picker range to run from the creation moment to five years later: a fragment
        // created at time T lets the user pick from T up to T plus five years.
        endCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
        endCalendar.add(Calendar.YEAR, 5);

        // Cast back from the Serializable written by newInstance. A bean without an eduProject
        // keeps projectId at -1.
        projectType = (ProjectTypeBean.DataBean) getArguments().getSerializable("typeList");
        if (null != projectType) {
            if (null != projectType.getEduProject()){
                projectId = projectType.getEduProject().getId();
            }

            // 切换科目
            if (null != projectType.getSubjects() && projectType.getSubjects().size() > 0) {
                rgGroup.setVisibility(View.VISIBLE);

                // Each case from 5 down to 1 reveals that many buttons, starting from rbType1, and
                // labels them with the subjects at the same indexes. So button k always stands for
                // subject k-1, which selectSubject relies on.
                switch (projectType.getSubjects().size()) {
                    case 5:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        rbType2.setVisibility(View.VISIBLE);
                        rbType2.setText(projectType.getSubjects().get(1).getName());
                        rbType3.setVisibility(View.VISIBLE);
                        rbType3.setText(projectType.getSubjects().get(2).getName());
                        rbType4.setVisibility(View.VISIBLE);
                        rbType4.setText(projectType.getSubjects().get(3).getName());
                        rbType5.setVisibility(View.VISIBLE);
                        rbType5.setText(projectType.getSubjects().get(4).getName());
                        break;
                    case 4:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        rbType2.setVisibility(View.VISIBLE);
                        rbType2.setText(projectType.getSubjects().get(1).getName());
                        rbType3.setVisibility(View.VISIBLE);
                        rbType3.setText(projectType.getSubjects().get(2).getName());
                        rbType4.setVisibility(View.VISIBLE);
                        rbType4.setText(projectType.getSubjects().get(3).getName());
                        break;
                    case 3:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        rbType2.setVisibility(View.VISIBLE);
                        rbType2.setText(projectType.getSubjects().get(1).getName());
                        rbType3.setVisibility(View.VISIBLE);
                        rbType3.setText(projectType.getSubjects().get(2).getName());
                        break;
                    case 2:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        rbType2.setVisibility(View.VISIBLE);
                        rbType2.setText(projectType.getSubjects().get(1).getName());
                        break;
                    case 1:
                        rbType1.setVisibility(View.VISIBLE);
                        rbType1.setText(projectType.getSubjects().get(0).getName());
                        break;
                }

            }else {
                rgGroup.setVisibility(View.GONE);
            }
        }else {
            rgGroup.setVisibility(View.GONE);
        }
        // Every button gets the listener, shown or not, and onClick maps the id to a subject
        // index.
        rbType1.setOnClickListener(this);
        rbType2.setOnClickListener(this);
        rbType3.setOnClickListener(this);
        rbType4.setOnClickListener(this);
        rbType5.setOnClickListener(this);

        // The pull handler is set up first, but its first refresh is posted for later, so
        // initRecyclerView below has already created the adapter by the time loading starts.
        initPullRefresh();
        initRecyclerView();

        mStartTime.setOnClickListener(v -> onStartTimeClick(v));
        mEndTime.setOnClickListener(v -> onEndTimeClick(v));
        // Picking a date only stores it. The list reloads on a search tap, a pull or a subject
        // tap.
        mSearch.setOnClickListener(v -> onSearchClick(v));
    }

    private void onStartTimeClick(View view) {
        showTimePicker(true);
    }

    private void onEndTimeClick(View view) {
        showTimePicker(false);
    }

    private void onSearchClick(View view) {
        loadTeachers();
    }

    @Override
    protected void loadData() {

    }

    private void initPullRefresh() {
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout in, View contret, View footer) {
                // Tests mRecycle rather than the content argument, so a pull starts a refresh only
                // when the grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(in, mRecycle, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every refresh, manual or automatic, goes through loadTeachers, and each of its
                // outcomes must end the refresh with refreshComplete.
                loadTeachers();
            }
        });

        mPtrFrame.postDelayed(() -> autoRefresh(),100);
    }

    private void autoRefresh() {
        // The delayed call can run after the views are unbound, when mPtrFrame is null, and this
        // check skips the refresh in that case.
        if (null != mPtrFrame) {
            mPtrFrame.autoRefresh();
        }
    }

    private void initRecyclerView() {
        // Two columns. The list starts empty until showTeachers fills it.
        mRecycle.setLayoutManager(new GridLayoutManager(getContext(),2));
        adapter = new TeacherListAdapter(new ArrayList<>());
        mRecycle.setAdapter(adapter);

        // Responds to clicks on child views inside items, not to whole-item clicks.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The value is taken from the adapter field for this position, not from the callback's own
        // adapter argument. It is cast to Serializable and passed under the key data, and a value
        // that is not Serializable throws at this cast.
        bundle.putSerializable("data", (Serializable) this.adapter.h(position));
        openActivity(TeacherReserveActivity.class, bundle);
    }

    /**
     * Both fragments build the same presenter type, each passing itself as the view.
     */
    protected ExclusiveCoursePresenter newPresenter() {
        return new ExclusiveCoursePresenter(this);
    }

    @Override
    public void showProjectTypes(ProjectTypeBean bean) {

    }

    /**
     * 请求老师列表
     */
    private void loadTeachers() {
        // 没有项目时不请求
        if (projectId != -1) {
            ((ExclusiveCoursePresenter) mPresenter).loadTeachers(subjectId, projectId, startTime, endTime);
        } else {
            // With projectId -1 no request is made, so the refresh begun by a pull or by
            // autoRefresh is ended here directly.
            mPtrFrame.refreshComplete();// 结束下拉刷新
        }
    }

    @Override
    public void showTeachers(TeachersListBean bean) {
        // A null or empty list shows the empty text and hides the grid. The adapter is left
        // untouched then, so earlier teachers stay in it but out of sight.
        if (null != bean.getData() && bean.getData().size() > 0) {
            adapter.b(bean.getData());
            tv_empty_view.setVisibility(View.GONE);
            mRecycle.setVisibility(View.VISIBLE);
        } else {
            tv_empty_view.setVisibility(View.VISIBLE);
            mRecycle.setVisibility(View.GONE);
        }
        // Runs after either branch, ending the refresh that loadTeachers was serving.
        mPtrFrame.refreshComplete();// 结束下拉刷新
    }

    @Override
    public void showError(String error) {
        // On failure this shows a toast, logs the error and ends the refresh just as a success
        // does. The list keeps whatever it showed before.
        showToast(error);
        LogUtil.e(TAG, "error: " + error);
        mPtrFrame.refreshComplete();// 结束下拉刷新
    }

    /**
     * 显示时间选择器
     * @param isStart 是否为开始时间
     */
    public void showTimePicker(boolean isStart) {
        // A new picker is built on every tap. The choice goes to onTimePicked with the isStart
        // flag captured here, and the cancel button, labelled 重置, acts as a reset.
        TimePickerView pvTime = new TimePickerBuilder(getContext(), (date, view) -> onTimePicked(isStart, date, view))
                .a(true)
                .b(Color.parseColor("#ffffff"))
                .b("重置")
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reset clears both labels, sets both times to 0, and then reloads at
                        // once.
                        mStartTime.setText("开始时间");
                        startTime = 0;
                        mEndTime.setText("结束时间");
                        endTime = 0;
                        loadTeachers();
                    }
                })
                .a(0xFF333333)
                .d(14)
                .setRangDate(startCalendar,endCalendar)
                .e(14)
                .setType(new boolean[]{true,true,true,true,false,false}).a();
        pvTime.d();
    }

    private void onTimePicked(boolean isStart, Date date, View view) {
        // The label shows only the day, but the stored value is the full epoch milliseconds of the
        // picked moment. Nothing reloads here.
        if (isStart) {
            mStartTime.setText(TimeUtil.dateToStr(date,"yyyy/MM/dd"));
            startTime = date.getTime();
        } else {
            mEndTime.setText(TimeUtil.dateToStr(date,"yyyy/MM/dd"));
            endTime = date.getTime();
        }
    }

    @Override
    public void onClick(View view) {
        // Maps rbType1 to rbType5 onto indexes 0 to 4; other ids are ignored.
        if (view.getId() == R.id.rbType1) {
            selectSubject(0);
        }  else if (view.getId() == R.id.rbType2) {
            selectSubject(1);
        } else if (view.getId() == R.id.rbType3) {
            selectSubject(2);
        } else if (view.getId() == R.id.rbType4) {
            selectSubject(3);
        } else if (view.getId() == R.id.rbType5) {
            selectSubject(4);
        }
    }

    /**
     * 选择科目
     */
    private void selectSubject(int position) {
        // Treats the buttons as a single choice that can be cleared. Tapping an unselected button
        // selects it, sets subjectId to that subject's id and clears the other selected button.
        // Tapping the selected one clears it and sets subjectId to 0. Example: with rbType1
        // selected, tapping rbType2 leaves rbType2 selected with the id of subject 1; tapping
        // rbType2 again leaves nothing selected and subjectId at 0.
        switch (position) {
            case  0:
                if (rbType1.isSelected()) {
                    rbType1.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType1.setSelected(true);
                    subjectId = projectType.getSubjects().get(0).getId();
                    // The else-if chain clears at most one button, which is enough because this
                    // method never leaves more than one selected.
                    if (rbType2.isSelected()) {
                        rbType2.setSelected(false);
                    } else if (rbType3.isSelected()) {
                        rbType3.setSelected(false);
                    } else if (rbType4.isSelected()) {
                        rbType4.setSelected(false);
                    } else if (rbType5.isSelected()) {
                        rbType5.setSelected(false);
                    }
                }
                break;
            case  1:
                if (rbType2.isSelected()) {
                    rbType2.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType2.setSelected(true);
                    subjectId = projectType.getSubjects().get(1).getId();
                    if (rbType1.isSelected()) {
                        rbType1.setSelected(false);
                    } else if (rbType3.isSelected()) {
                        rbType3.setSelected(false);
                    } else if (rbType4.isSelected()) {
                        rbType4.setSelected(false);
                    } else if (rbType5.isSelected()) {
                        rbType5.setSelected(false);
                    }
                }
                break;
            case  2:
                if (rbType3.isSelected()) {
                    rbType3.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType3.setSelected(true);
                    subjectId = projectType.getSubjects().get(2).getId();
                    if (rbType1.isSelected()) {
                        rbType1.setSelected(false);
                    } else if (rbType2.isSelected()) {
                        rbType2.setSelected(false);
                    } else if (rbType4.isSelected()) {
                        rbType4.setSelected(false);
                    } else if (rbType5.isSelected()) {
                        rbType5.setSelected(false);
                    }
                }
                break;
            case  3:
                if (rbType4.isSelected()) {
                    rbType4.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType4.setSelected(true);
                    subjectId = projectType.getSubjects().get(3).getId();
                    if (rbType1.isSelected()) {
                        rbType1.setSelected(false);
                    } else if (rbType2.isSelected()) {
                        rbType2.setSelected(false);
                    } else if (rbType3.isSelected()) {
                        rbType3.setSelected(false);
                    } else if (rbType5.isSelected()) {
                        rbType5.setSelected(false);
                    }
                }
                break;
            case  4:
                if (rbType5.isSelected()) {
                    rbType5.setSelected(false);
                    subjectId = 0;
                } else {
                    rbType5.setSelected(true);
                    subjectId = projectType.getSubjects().get(4).getId();
                    if (rbType1.isSelected()) {
                        rbType1.setSelected(false);
                    } else if (rbType2.isSelected()) {
                        rbType2.setSelected(false);
                    } else if (rbType3.isSelected()) {
                        rbType3.setSelected(false);
                    } else if (rbType4.isSelected()) {
                        rbType4.setSelected(false);
                    }
                }
                break;
        }

        // Both selecting and clearing trigger a refresh, which reaches loadTeachers through
        // onRefreshBegin.
        mPtrFrame.autoRefresh();
    }
}
