/*
 * Shows a course's lessons as a scrolling list, grouped by section when there are several, and
 * keeps a seek bar, a sticky section header, an intro banner and a back-to-current button in step
 * with it. Course data enters through setCourseDetail, which stores the sections and passes them
 * to loadSections; the adapter, layout manager and scroll listener are built on the first such
 * call, and later calls only replace the list contents. Row taps, seek-bar releases and button
 * clicks go to the host ClassesCourseActivity, or to the presenter for evaluations. Later updates
 * find a lesson by id, turn its list position into a data index and change that one row.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.recycleritemanim.ExpandableViewHoldersUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.ClassesListRvAdapter;
import com.client.ytkorean.netschool.ui.my.contract.ClassesScheduleContract;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesSchedulePresenter;
import com.client.ytkorean.netschool.ui.my.view.EvaluateDialog;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.client.ytkorean.netschool.widget.indicatorseekbar.IndicatorSeekBar;
import com.client.ytkorean.netschool.widget.indicatorseekbar.IndicatorStayLayout;
import com.client.ytkorean.netschool.widget.indicatorseekbar.OnSeekChangeListener;
import com.client.ytkorean.netschool.widget.indicatorseekbar.SeekParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for its own buttons, adapter row clicks, course row buttons, presenter
 * callbacks and the seek bar, so every event from those sources arrives in this one object.
 */
public class ClassesScheduleFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter
        .OnItemClickListener, ClassesListRvAdapter.OnCourseButtonClickListener, ClassesScheduleContract.View,
        OnSeekChangeListener {

    /**
     * Kept as a field because the scroll listener reads its first and last visible positions from
     * it; it is created together with the adapter in loadSections.
     */
    private LinearLayoutManager layoutManager;

    @BindView(R.id.rv_course)
    NestedRecyclerView rv_course;

    @BindView(R.id.indicator)
    IndicatorSeekBar indicator;

    @BindView(R.id.rl_class_introduce)
    RelativeLayout rl_class_introduce;

    @BindView(R.id.ll_class_unit)
    LinearLayout ll_class_unit;

    @BindView(R.id.tv_unit_pos)
    TextView tv_unit_pos;

    @BindView(R.id.tv_unit)
    TextView tv_unit;

    @BindView(R.id.tv_lessens_count)
    TextView tv_lessens_count;

    @BindView(R.id.bt_scroll)
    TextView bt_scroll;

    @BindView(R.id.iv_zhankai)
    ImageView iv_zhankai;

    @BindView(R.id.v_indicator_bg)
    View v_indicator_bg;

    @BindView(R.id.indicator_container)
    IndicatorStayLayout indicator_container;

    /**
     * Null until setCourseDetail receives a non-null course, and left unchanged when that method
     * is later given null.
     */
    private List<MyCourseDetailBean.DataBean.DataUnitBean> sections;

    /**
     * Created once by loadSections; the null checks elsewhere cover calls made before the first
     * course arrives.
     */
    private ClassesListRvAdapter classesAdapter;

    /**
     * May be null after setCourseDetail(null) while sections and the adapter remain.
     */
    private MyCourseDetailBean.DataBean courseDetail;

    private EvaluateDialog evaluateDialog;

    /**
     * Lesson last chosen for evaluation; it is read when the dialog is submitted and again when
     * the success callback updates the row.
     */
    private MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean evaluateSubItem;

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to a protected factory, so a subclass can supply its own presenter.
        return createSchedulePresenter();
    }

    public static ClassesScheduleFragment newInstance() {

        // The bundle stays empty; course data arrives later through setCourseDetail.
        Bundle args = new Bundle();
        ClassesScheduleFragment fragment = new ClassesScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCourseDetail(MyCourseDetailBean.DataBean courseDetail) {
        this.courseDetail = courseDetail;
        // A null course clears courseDetail but keeps the earlier sections and list.
        if (this.courseDetail == null) {
            return;
        }
        this.sections = this.courseDetail.getSections();
        loadSections();
    }

    /**
     * Does nothing until the adapter exists. The position of openSectionId is looked up after
     * setSelection has run, and the list scrolls only when isLevelOne is true.
     */
    public void setOpenSection(long sectionId, long openSectionId, boolean isLevelOne) {
        if (classesAdapter != null) {
            classesAdapter.setSelection(sectionId, openSectionId);
            LogUtil.d(TAG, "lessonsPosition setOpenSectionId:" + classesAdapter.findPositionOfId(openSectionId));
            if (isLevelOne)
                scrollToPosition(classesAdapter.findPositionOfId(openSectionId));
        }
    }

    private void scrollToCurrent() {
        LogUtil.d(TAG, "lessonsPosition scrollToCurrent:" + classesAdapter.findPositionOfId(classesAdapter
                .getSelectedLessonId()));
        // A result of -1 means the selected lesson has no row. The stored section and lesson ids
        // are then applied again through setOpenSection, which looks the position up once more
        // after setSelection and scrolls there.
        if (classesAdapter.findPositionOfId(classesAdapter.getSelectedLessonId()) == -1) {
            setOpenSection(classesAdapter.getSelectedSectionId(), classesAdapter.getSelectedLessonId(), true);
        } else {
            scrollToPosition(classesAdapter.findPositionOfId(classesAdapter.getSelectedLessonId()));
        }
    }

    final private void scrollToPosition(int position) {
        // Accepts positions from 0 up to n().size() plus o(), exclusive. Anything else, including
        // -1 from a failed id lookup, is ignored.
        if (position < 0 || position >= classesAdapter.n().size() + classesAdapter.o()) {
            return;
        }
        if (classesAdapter != null) {
            // The scroll is posted to the list and runs 100 ms later, not at once.
            rv_course.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d(TAG, "lessonsPosition:" + position);
                    // the first item sits right below the header, so scroll to the header instead
                    if (position == 1 && classesAdapter.n().size() > 0) {
                        rv_course.smoothScrollToPosition(position - 1);
                    } else {
                        rv_course.smoothScrollToPosition(position);
                    }
                }
            }, 100);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_course_sub;
    }

    @Override
    protected void initView(View view) {
        // Turns the arrow icon half a turn as its starting state.
        iv_zhankai.setRotation(180);
        // Sets only-one-expanded on the shared instance returned by getInstance, so the setting
        // reaches beyond this fragment.
        ExpandableViewHoldersUtil.getInstance().init().setOnlyOneExpanded(true);
        // While sections is still null this returns at once, and the list is built later by
        // setCourseDetail.
        loadSections();
        indicator.setOnSeekChangeListener(this);
        bt_scroll.setOnClickListener(this);
        view.findViewById(R.id.bt_play_introduce).setOnClickListener(this);
    }

    /**
     * Builds the list machinery on the first call only. On every call it rebuilds the item list
     * from sections and passes it to the adapter. The first build reads courseDetail, so
     * courseDetail must not be null at that point.
     */
    private void loadSections() {
        if (sections == null) {
            return;
        }
        if (classesAdapter == null) {
            // Every smoothScrollToPosition on the list, including those from scrollToPosition,
            // goes through this override and its custom scroller.
            layoutManager = new LinearLayoutManager(mContext) {
                @Override
                public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int
                        position) {
                    LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext())
                    {
                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            // Milliseconds per pixel. At 480 dpi this is 30/480 = 0.0625, so a
                            // 1000 px scroll takes about 63 ms.
                            return 30f / displayMetrics.densityDpi;
                        }

                        // align the target item's top with the top of the list
                        @Override
                        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int
                                snapPreference) {
                            // For example, boxStart 0 and viewStart 240 give -240, which moves the
                            // row up 240 px whatever the snap preference.
                            return boxStart - viewStart;
                        }

                    };
                    linearSmoothScroller.setTargetPosition(position);
                    startSmoothScroll(linearSmoothScroller);
                }

            };
            // The adapter starts empty and is filled at the end of loadSections.
            classesAdapter = new ClassesListRvAdapter(new ArrayList<>());
            classesAdapter.setOnCourseButtonClickListener(this);
            classesAdapter.a(this);
            rv_course.setLayoutManager(layoutManager);
            // Height of the blank top spacer: 0 dp, or 66 dp when the intro banner is shown.
            int top_space = DensityUtil.dip2px(mContext, 0);
            rv_course.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // courseDetail can be null here after setCourseDetail(null), while sections
                    // remain. The banner toggles only for status 0 with an intro URL, and
                    // it hides once the first visible position passes 0.
                    if (courseDetail != null && courseDetail.getStatus() == 0
                            && !TextUtils.isEmpty(courseDetail.getCourseIntroUrl())) {
                        if (layoutManager.findFirstVisibleItemPosition() > 0) {
                            LogUtil.d(TAG, "不可见");
                            rl_class_introduce.setVisibility(View.GONE);
                        } else {
                            LogUtil.d(TAG, "可见");
                            rl_class_introduce.setVisibility(View.VISIBLE);
                        }
                    }

                    // Used only with two or more sections. The sticky header appears once the
                    // first fully visible row lies below the expanded section's row; -1 means no
                    // section is expanded.
                    if (sections.size() > 1) {
                        if (classesAdapter.getExpandedSectionId() != -1 && layoutManager
                                .findFirstCompletelyVisibleItemPosition() > classesAdapter.findPositionOfId
                                (classesAdapter.getExpandedSectionId())) {
                            LogUtil.d(TAG, "不可见");
                            ll_class_unit.setVisibility(View.VISIBLE);
                        } else {
                            LogUtil.d(TAG, "可见");
                            ll_class_unit.setVisibility(View.GONE);
                        }
                    }

                    // Shows the button when a lesson is selected and its row is either missing
                    // (-1) or outside the fully visible range. For example, with rows 3 to 8 fully
                    // visible and the lesson at 10, it shows.
                    if (classesAdapter.getSelectedLessonId() != -1 && (classesAdapter.findPositionOfId
                            (classesAdapter.getSelectedLessonId()) == -1 || (layoutManager
                            .findFirstCompletelyVisibleItemPosition()
                            > classesAdapter.findPositionOfId(classesAdapter.getSelectedLessonId()) || layoutManager
                            .findLastCompletelyVisibleItemPosition() < classesAdapter.findPositionOfId
                            (classesAdapter.getSelectedLessonId())))) {
                        bt_scroll.setVisibility(View.VISIBLE);
                    } else {
                        bt_scroll.setVisibility(View.GONE);
                    }
                }

            });
            RelativeLayout.LayoutParams tip = (RelativeLayout.LayoutParams) ll_class_unit.getLayoutParams();
            RelativeLayout.LayoutParams intro = (RelativeLayout.LayoutParams) rl_class_introduce.getLayoutParams();
            RelativeLayout.LayoutParams rv = (RelativeLayout.LayoutParams) rv_course.getLayoutParams();

            // The same status-0-with-intro-URL test the scroll listener uses to toggle the banner.
            if (courseDetail.getStatus() == 0 && !TextUtils.isEmpty(courseDetail.getCourseIntroUrl())) {
                top_space = DensityUtil.dip2px(mContext, 66);
                this.rl_class_introduce.setVisibility(View.VISIBLE);
            } else {
                this.rl_class_introduce.setVisibility(View.GONE);
            }

            // Courses with more than 50 lessons push the list down 25 dp. That 25 dp top margin
            // goes to the banner when it is visible and to the section header otherwise. Smaller
            // courses reset all three margins to 0.
            if (courseDetail.getLessonTotalNum() > 50) {
                rv.topMargin = DensityUtil.dip2px(mContext, 25);
                if (rl_class_introduce.getVisibility() == View.VISIBLE) {
                    intro.topMargin = DensityUtil.dip2px(mContext, 25);
                    tip.topMargin = 0;
                } else {
                    tip.topMargin = DensityUtil.dip2px(mContext, 25);
                }

            } else {
                rv.topMargin = 0;
                tip.topMargin = 0;
                intro.topMargin = 0;
            }

            // Blank view of height top_space, passed to the adapter through b.
            View view = new View(mContext);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, top_space));
            classesAdapter.b(view);
            rv_course.setAdapter(classesAdapter);
            // Tapping the sticky section header is handled in onClick.
            ll_class_unit.setOnClickListener(this);
        }
        // A raw list, because it holds lesson beans in the single-section case and section beans
        // otherwise.
        final List lessons = new ArrayList<>();
        if (sections != null && sections.size() > 0) {
            // With one section, its lessons go in directly with no section row. With several, each
            // section is numbered from 1 by its place in sections and receives its lessons as
            // sub-items. A section is added only if it has at least one lesson: for A (3 lessons),
            // B (none) and C (2), the list holds A numbered 1 and C numbered 3.
            if (sections.size() == 1) {
                lessons.addAll(sections.get(0).getLessons());
            } else {
                for (int i = 0; i < sections.size(); i++) {
                    boolean isLevelOne = false;
                    MyCourseDetailBean.DataBean.DataUnitBean unitBean = sections.get(i);
                    unitBean.setSectionNum(i + 1);
                    List<MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean> lessonsChild = unitBean.getLessons();
                    if (lessonsChild != null && lessonsChild.size() != 0) {
                        isLevelOne = false;
                        for (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean item : lessonsChild) {
                            unitBean.addSubItem(item);
                            isLevelOne = true;
                        }
                    }
                    if (isLevelOne) {
                        lessons.add(unitBean);
                    }
                }

                for (MyCourseDetailBean.DataBean.DataUnitBean item : sections) {
                }
            }
        }
        // Called on every pass, with an empty list when sections is empty.
        classesAdapter.b(lessons);
    }

    protected ClassesSchedulePresenter createSchedulePresenter() {
        return new ClassesSchedulePresenter(this);
    }

    @Override
    public void onPlayClick(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean subItem) {
        // mContext is cast to ClassesCourseActivity, so the host must be that activity.
        if (mContext == null) {
            return;
        }
        ((ClassesCourseActivity) mContext).selectLesson(subItem);
    }

    @Override
    public void onBuyClick(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean subItem) {
        if (mContext == null) {
            return;
        }
        // With purchase mode 1 and a non-zero commodity id, the order screen opens. In every other
        // case the host's onBackFlowClick runs.
        if (Constants.User.purchaseMode == 1) {
            if (courseDetail != null && courseDetail.getCommotidyId() != 0) {
                OrderInfoActivity.startWithProductId(getContext(), courseDetail.getCommotidyId());
                return;
            }
        }
        ((ClassesCourseActivity) mContext).onBackFlowClick();
    }

    @Override
    public void onEvaluateClick(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean subItem) {
        // Stored so that the dialog's submit handler and the success callback both refer to this
        // lesson.
        this.evaluateSubItem = subItem;
        showEvaluateDialog();
    }

    private void showEvaluateDialog() {
        // The dialog is built lazily. Its listener reads evaluateSubItem when Submit is pressed,
        // not when the dialog was opened.
        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialog(mContext);
            evaluateDialog.setListener(new EvaluateDialog.OnEvaluateDialogClickListener() {
                @Override
                public void onSubmit(String rate, String content) {
                    // Submits only when both a lesson and a presenter exist. The lesson id is
                    // narrowed to int, and rate must parse as an integer, or Integer.parseInt
                    // throws NumberFormatException.
                    if (evaluateSubItem != null && mPresenter != null) {
                        ((ClassesSchedulePresenter) mPresenter).submitEvaluate(new EvaluateBody(content,
                                (int) evaluateSubItem.getId(), Integer.parseInt(rate)));
                    }
                    dismissEvaluateDialog();
                }
            });
        }
        evaluateDialog.clearInput();
        evaluateDialog.show();
    }

    private void dismissEvaluateDialog() {
        if (evaluateDialog != null) {
            if (evaluateDialog.isShowing()) {
                evaluateDialog.dismiss();
            }
            // Dropping the reference means the next showEvaluateDialog builds a new dialog and
            // listener.
            evaluateDialog = null;
        }
    }

    @Override
    public void onUnitClick(MyCourseDetailBean.DataBean.DataUnitBean unitItem) {
        // Fills the sticky header with the section name (empty text when it has none), the 1-based
        // number set in loadSections, and the lesson count through a format string.
        if (!TextUtils.isEmpty(unitItem.getSectionName())) {
            tv_unit.setText(unitItem.getSectionName());
        } else {
            tv_unit.setText("");
        }
        tv_unit_pos.setText(String.valueOf(unitItem.getSectionNum()));
        tv_lessens_count.setText(getString(R.string.course_detail_count, unitItem.getLessonNum()));
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        if (mContext == null) {
            return;
        }
        LogUtil.d(TAG, "seekBar:" + seekBar.getProgress());
        // The released progress is used as a lesson index. Passing false means the matching
        // section is only expanded and scrolled to; no lesson is selected or played.
        seekToLessonIndex(seekBar.getProgress(), false);
    }

    @Override
    public void onSeeking(SeekParams seekParams) {

    }

    /**
     * Searches every section for the lesson whose lessonsIndex equals position, skipping sections
     * with no lesson list. If several match, the last one wins; with no match, both ids stay -1
     * and subItem stays null.
     */
    public void seekToLessonIndex(int position, boolean is_play) {
        // The lesson tree is read from the host activity's course, not from this fragment's
        // sections field.
        MyCourseDetailBean courseDetailEntity = ((ClassesCourseActivity) mContext).getCourseDetail();
        if (courseDetailEntity == null) {
            return;
        }
        long sectionId = -1;
        long openSectionId = -1;
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean subItem = null;
        for (int i = 0; i < courseDetailEntity.getData().getSections().size(); i++) {
            if (courseDetailEntity.getData().getSections().get(i).getLessons() == null) {
                continue;
            }
            for (int j = 0; j < courseDetailEntity.getData().getSections().get(i).getLessons().size(); j++) {
                if (courseDetailEntity.getData().getSections().get(i).getLessons().get(j).getLessonsIndex() == position) {
                    sectionId = courseDetailEntity.getData().getSections().get(i).getSectionId();
                    openSectionId = courseDetailEntity.getData().getSections().get(i).getLessons().get(j).getId();
                    subItem = courseDetailEntity.getData().getSections().get(i).getLessons().get(j);
                }
            }
        }
        if (classesAdapter != null) {
            // Playing selects both the section and the lesson, while seeking only expands the
            // section.
            if (is_play) {
                classesAdapter.setSelection(sectionId, openSectionId);
            } else {
                classesAdapter.setExpandedSectionId(sectionId);
            }
            scrollToPosition(classesAdapter.findPositionOfId(openSectionId));
        }
        // Moves the seek bar to position in both cases, so it stays in step when the call comes
        // from code rather than a drag.
        indicator.setProgress(position);
        if (is_play) {
            ((ClassesCourseActivity) mContext).selectLesson(subItem);
        }
    }

    @Override
    public void onClick(View view) {
        // The back-to-current button scrolls to the selected lesson and the intro button asks the
        // host to play the intro. The sticky header passes -1, the value the scroll listener
        // treats as no expanded section.
        if (view.getId() == R.id.bt_scroll) {
            scrollToCurrent();
        } else if (view.getId() == R.id.bt_play_introduce) {
            ((ClassesCourseActivity) mContext).playCourseIntro();
        } else if (view.getId() == R.id.ll_class_unit) {
            if (classesAdapter != null) {
                classesAdapter.setExpandedSectionId(-1);
            }
        }
    }

    public IndicatorSeekBar getIndicator() {
        return indicator;
    }

    public void setIndicatorVisibility(int visibility) {
        // The seek bar container and its background view always share one visibility.
        indicator_container.setVisibility(visibility);
        v_indicator_bg.setVisibility(visibility);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open evaluation dialog along with the fragment.
        dismissEvaluateDialog();
    }

    /**
     * Called once an evaluation has been submitted. It shows the success toast and marks the
     * evaluated lesson with "1". The header row is taken off the list position first.
     */
    @Override
    public void showEmptySchedule() {
        showToast(getString(R.string.evaluate_success));
        if (classesAdapter == null) {
            return;
        }
        int lessonsPosition = classesAdapter.findPositionOfId(evaluateSubItem.getId());
        int dataPosition = lessonsPosition - classesAdapter.o();
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean subItem = null;
        // Only a DataSubBean at an in-range index gets the flag. A section row or a missing lesson
        // leaves the data unchanged, though the toast has already shown.
        if (dataPosition >= 0 && dataPosition < classesAdapter.n().size() && classesAdapter.h
                (dataPosition) instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) {
            subItem = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) classesAdapter.h(dataPosition);
        }
        if (subItem != null) {
            subItem.setEvaluate("1");
            classesAdapter.c(dataPosition);
        }
    }

    public void onCollectSuccess() {
        if (classesAdapter == null || mContext == null) {
            return;
        }
        // Takes the lesson from the host's current lesson rather than a stored field. The same
        // lookup and range check as the evaluation case apply, and the collect flag becomes "1".
        int lessonPosition = classesAdapter.findPositionOfId(((ClassesCourseActivity) mContext).getCurrentLesson()
                .getId());
        int dataPosition = lessonPosition - classesAdapter.o();
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean subItem = null;
        if (dataPosition >= 0 && dataPosition < classesAdapter.n().size() && classesAdapter.h
                (dataPosition) instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) {
            subItem = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) classesAdapter.h(dataPosition);
        }
        if (subItem != null) {
            subItem.setIsCollect("1");
            classesAdapter.c(dataPosition);
        }
    }

    public void onCancelCollect() {
        if (classesAdapter == null || mContext == null) {
            return;
        }
        // Same lookup as onCollectSuccess, setting the collect flag back to "0".
        int lessonPosition = classesAdapter.findPositionOfId(((ClassesCourseActivity) mContext).getCurrentLesson()
                .getId());
        int dataPosition = lessonPosition - classesAdapter.o();
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean subItem = null;
        if (dataPosition >= 0 && dataPosition < classesAdapter.n().size() && classesAdapter.h
                (dataPosition) instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) {
            subItem = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) classesAdapter.h(dataPosition);
        }
        if (subItem != null) {
            subItem.setIsCollect("0");
            classesAdapter.c(dataPosition);
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean subItem = null;
        if (position >= 0 && position < classesAdapter.n().size() && classesAdapter.h
                (position) instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) {
            subItem = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) classesAdapter.h(position);
        }
        if (subItem != null) {
            // Authorization values 1 and 3 play the lesson; any other value goes to the purchase
            // path in onBuyClick. Section rows and out-of-range positions do nothing.
            if (subItem.getIsAuthorization() == 3 || subItem.getIsAuthorization() == 1) {
                this.onPlayClick(subItem);
            } else {
                this.onBuyClick(subItem);
            }
        }
    }

    public void updateProgress(long lessonId, String progress) {
        // Converts the id to a data index the same way as the evaluation and collect updates.
        // Unknown ids fall outside the range check and are ignored.
        int position = classesAdapter.findPositionOfId(lessonId) - classesAdapter.o();
        if (position >= 0 && position < classesAdapter.n().size()) {
            MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean subItem = null;
            if (classesAdapter.h(position) instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) {
                subItem = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) classesAdapter.h(position);
            }
            if (subItem != null) {
                // The progress string is stored after StringUtils.round_down with 0, and the row
                // is passed back to the adapter through a at the same index.
                subItem.setProgress(StringUtils.round_down(progress, 0));
                classesAdapter.a(position, subItem);
            }
        }
    }
}
