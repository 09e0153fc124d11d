/*
 * Shows one teacher's profile above a week strip and a half-hour booking grid, and lets the user
 * pick free slots and submit them. The teacher arrives as a serialized intent extra. initView
 * wires the buttons, builds the adapters, then calls refreshWeekDays, which lays out the seven
 * days for weekOffset and sets dayStart, dayEnd and selectedDate. initData asks the presenter for
 * that day's slots; showTimeTable keeps the reply in timeBean and refreshTimeSlots lays it onto
 * the grid beside hour labels. Week buttons and day taps change that state and call initData
 * again, while the picked slots live in timeAdapter's times list, which submit sends on and which
 * clear and a successful booking empty.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.module.exclusive.WeekDayBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTagAdapter;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTimeAdapter;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTimeLeftAdapter;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherWeekAdapter;
import com.client.ytkorean.netschool.ui.center.activity.PlayVideoActivity;
import com.client.ytkorean.netschool.ui.my.activity.AllMyOneByOneCourseActivity;
import com.client.ytkorean.netschool.utils.ShowDialogUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class TeacherReserveActivity extends BaseActivity implements TeacherReserveConstract.View {

    @Override
    protected MvpPresenter createPresenter() {
        return createReservePresenter();
    }

    /**
     * A subclass can supply its own presenter here, but initData and the submit callback cast
     * mPresenter to TeacherReservePresenter, so whatever is returned must be of that type.
     */
    protected TeacherReservePresenter createReservePresenter() {
        return new TeacherReservePresenter(this);
    }

    @BindView(R.id.mTopView)
    RelativeLayout mTopView;
    @BindView(R.id.mTabLayout)
    RelativeLayout mTabLayout;

    @BindView(R.id.mStickyNestedScrollLayout)
    StickyNestedScrollLayout mStickyNestedScrollLayout;

    @BindView(R.id.mClose)
    ImageView mClose;
    @BindView(R.id.mShare)
    ImageView mShare;

    @BindView(R.id.mIcon)
    RoundedImageView mIcon;
    @BindView(R.id.mTeacherName)
    TextView mTeacherName;
    @BindView(R.id.mTagView)
    RecyclerView mTagView;
    @BindView(R.id.mDesc)
    TextView mDesc;
    @BindView(R.id.mVideo)
    TextView mVideo;

    @BindView(R.id.mTeacher)
    ShadowRelativeLayout mTeacher;

    @BindView(R.id.mCl1)
    TextView mCl1;

    @BindView(R.id.mStatus)
    LinearLayout mStatus;
    @BindView(R.id.mWeekView)
    RecyclerView mWeekView;
    @BindView(R.id.mLastWeek)
    TextView mLastWeek;
    @BindView(R.id.mNextWeek)
    TextView mNextWeek;
    @BindView(R.id.mHourRecycle)
    RecyclerView mHourRecycle;
    @BindView(R.id.mTimeRecycle)
    RecyclerView mTimeRecycle;

    @BindView(R.id.mClear)
    TextView mClear;
    @BindView(R.id.mToday)
    TextView mToday;
    @BindView(R.id.mSubmit)
    TextView mSubmit;

    @BindView(R.id.mCurrentDayText)
    TextView mCurrentDayText;

    @BindView(R.id.rl_recycleview)
    LinearLayout rlRecycleview;
    @BindView(R.id.rlRecycle)
    NestedScrollView rlRecycle;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    private Calendar todayCalendar = Calendar.getInstance(Locale.CHINA);
    private Calendar weekCalendar = Calendar.getInstance(Locale.CHINA);
    /**
     * The column of today in a Monday-first week, 0 for Monday through 6 for Sunday.
     */
    private int todayIndex;
    private TeacherWeekAdapter weekAdapter;

    private TeacherTimeAdapter timeAdapter;
    private TeacherTimeLeftAdapter hourAdapter;
    private List<String> hourLabels = new ArrayList<>();
    private List<TeacherTimeBean.DataBean> timeSlots = new ArrayList<>();
    private TeacherTimeBean timeBean;


    private int teacherUserId;
    private TeachersListBean.DataBean teacher;
    /**
     * The range sent by initData: dayStart is the selected day's time from the week strip, and
     * dayEnd is one second before the next day.
     */
    private long dayStart;
    private long dayEnd;
    /**
     * Midnight of the selected day. refreshTimeSlots starts its slot cursor from this.
     */
    private long selectedDate;

    private final long hourMillis = 60 * 60 * 1000;
    /**
     * Added to the hour-label times in refreshTimeSlots only; the blank fallback grid labels from
     * hourMillis alone.
     */
    private final long startOffsetMillis = 16 * 60 * 60 * 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_reserve;
    }

    @Override
    protected void initView() {

        weekCalendar.add(Calendar.WEEK_OF_MONTH, +1);

        // DAY_OF_WEEK counts Sunday as 1, so Monday (2) maps to 0, Saturday (7) to 5, and Sunday
        // gives -1, which wraps to 6.
        todayIndex = todayCalendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (todayIndex < 0) {
            todayIndex = 6;
        }
        // The "data" extra must hold a TeachersListBean.DataBean, because getUserId is called on
        // it at once.
        teacher = (TeachersListBean.DataBean) getIntent().getSerializableExtra("data");
        teacherUserId = teacher.getUserId();

        StatusBarUtil.setImmersionMode(getActivity());

        mClose.setOnClickListener((v) -> {
            finish();
        });
        // There is no upper bound on weekOffset, and a later week selects its Monday, so this
        // loads the first day of the next week.
        mNextWeek.setOnClickListener((v) -> {
            weekOffset = weekOffset + 1;
            refreshWeekDays();
            initData();
        });

        // The video link appears only when the teacher has a non-empty video URL, and the click
        // handler checks the same thing again before launching the player.
        if (teacher != null && teacher.getTeacherExt() != null && !TextUtils.isEmpty(teacher.getTeacherExt().getVideoUrl())) {
            mVideo.setVisibility(View.VISIBLE);
            mVideo.setOnClickListener((v) -> {
                if (teacher != null && teacher.getTeacherExt() != null && !TextUtils.isEmpty(teacher.getTeacherExt().getVideoUrl())) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString(PlayVideoActivity.nameExtra, "老师介绍");
                    mBundle.putString(PlayVideoActivity.urlExtra, teacher.getTeacherExt().getVideoUrl());
                    launchActivity(PlayVideoActivity.class, mBundle);
                }
            });
        } else {
            mVideo.setVisibility(View.GONE);
        }


        // weekOffset never drops below 0, so the current week is the earliest the user can reach;
        // further presses only show a toast.
        mLastWeek.setOnClickListener((v) -> {
            if (weekOffset > 0) {
                weekOffset = weekOffset - 1;
                refreshWeekDays();
                initData();
            } else {
                showToast("已经到头啦！");
            }
        });

        // Resetting to offset 0 makes refreshWeekDays select todayIndex again, and initData
        // reloads today.
        mToday.setOnClickListener((v) -> {
            weekOffset = 0;
            refreshWeekDays();
            initData();
        });
        // Empties the selection, then rebuilds the grid from the stored timeBean without a new
        // request. timeBean stays null until the first reply arrives, which is why the rebuild is
        // guarded.
        mClear.setOnClickListener((v) -> {
            if (timeAdapter != null) {
                timeAdapter.getTimes().clear();
            }
            if (timeBean != null) {
                refreshTimeSlots();
            }
        });
        // The dialog receives the teacher and the current selection, and onSubmit sends the chosen
        // tags, project JSON and flag as an UploadCourseBody.
        mSubmit.setOnClickListener((v) -> {
            if (timeAdapter == null) {
                return;
            }

            ShowDialogUtils.showTeacherCourseDialog(getActivity(), teacher, timeAdapter.getTimes(), new ShowDialogUtils.itemOnClick() {
                @Override
                public void onSubmit(List<Integer> tags, String projectListJson, int internationalFlag) {
                    ((TeacherReservePresenter) mPresenter).submitCourse(new UploadCourseBody(internationalFlag, projectListJson, tags));
                }

                @Override
                public void onSelectionChanged() {
                    if (timeAdapter != null) {
                        timeAdapter.d();
                    }
                }
            });
        });

        // This order matters: refreshWeekDays calls weekAdapter, so initWeekView must run first,
        // and initTimeViews must create timeAdapter before any timetable reply reaches
        // refreshTimeSlots.
        bindTeacherInfo();
        initWeekView();
        initTimeViews();
        refreshWeekDays();
    }


    /**
     * The number of weeks ahead of the current one that the strip shows, kept at 0 or more by the
     * previous-week button.
     */
    private int weekOffset = 0;
    private List<WeekDayBean> weekDays = new ArrayList<>();

    /**
     * Rebuilds the seven WeekDayBeans for weekOffset. In the current week it marks today and the
     * earlier days and selects today; any later week selects Monday. It then derives dayStart,
     * dayEnd and selectedDate from the selected day.
     */
    private void refreshWeekDays() {
        weekDays.clear();
        long weekStart = computeWeekStart();

        for (int i = 0; i < 7; i++) {
            WeekDayBean d = new WeekDayBean();
            d.setWeekDay(weekdayNumberText(i));
            // computeWeekStart returns a Sunday, so i = 0 gives Monday and i = 6 gives the
            // following Sunday. The largest offset, 7 × 86,400,000 = 604,800,000 ms, still fits in
            // int arithmetic.
            long dayTime = weekStart + (i + 1) * 24 * 60 * 60 * 1000;
            d.setDayTime(dayTime);
            // Past days are flagged only in the current week, and the today cell gets a fixed
            // one-character label instead of its weekday number.
            if (weekOffset == 0) {
                if (todayIndex == i) {
                    d.setToday(true);
                    d.setWeekDay("今");
                } else if (todayIndex > i) {
                    d.setLast(true);
                }
            }
            weekDays.add(d);
        }
        if (weekOffset == 0) {
            weekAdapter.setSelectedPosition(todayIndex);
            if (todayIndex >= 0 && todayIndex < weekDays.size()) {
                dayStart = weekDays.get(todayIndex).getDayTime();
                // Formatting to yyyy/MM/dd and parsing back drops any time of day, so the grid
                // cursor starts at the day's 00:00.
                selectedDate = TimeUtil.strToLong(TimeUtil.longToString(weekDays.get(todayIndex).getDayTime(), "yyyy/MM/dd"), "yyyy/MM/dd");
            }
        } else {
            weekAdapter.setSelectedPosition(0);
            if (weekDays.size() > 0) {
                dayStart = weekDays.get(0).getDayTime();
                selectedDate = TimeUtil.strToLong(TimeUtil.longToString(weekDays.get(0).getDayTime(), "yyyy/MM/dd"), "yyyy/MM/dd");
            }
        }
        // For example, dayStart plus 86,400,000 − 1,000 ms ends the range at 23:59:59 of the same
        // day.
        dayEnd = dayStart + 24 * 60 * 60 * 1000 - 1000;

        weekAdapter.b(weekDays);
    }

    /**
     * Gives the short column label for index 0 (Monday) through 6 (Sunday), and null for any other
     * index.
     */
    private String weekdayNumberText(int idx) {
        switch (idx) {
            case 0:
                return "一";
            case 1:
                return "二";
            case 2:
                return "三";
            case 3:
                return "四";
            case 4:
                return "五";
            case 5:
                return "六";
            case 6:
                return "日";
        }
        return null;
    }

    /**
     * Used only for the header line, with todayIndex, so the header always names today and not the
     * selected day.
     */
    private String weekdayLabel(int idx) {
        switch (idx) {
            case 0:
                return "周一";
            case 1:
                return "周二";
            case 2:
                return "周三";
            case 3:
                return "周四";
            case 4:
                return "周五";
            case 5:
                return "周六";
            case 6:
                return "周日";
        }
        return null;
    }

    /**
     * The tip text needs teacherExt, and the strip is a 7-column grid. Tapping a day makes it the
     * selection, recomputes the same three range fields as refreshWeekDays, and reloads.
     */
    private void initWeekView() {
        if (teacher != null && teacher.getTeacherExt() != null) {
            tv_tip.setText(getString(R.string.one_by_one_tip, teacher.getTeacherExt().getPrice()));
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 7);
        mWeekView.setLayoutManager(layoutManager);
        weekAdapter = new TeacherWeekAdapter(new ArrayList<>());
        weekAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            weekAdapter.setSelectedPosition(position);
            dayStart = weekAdapter.getItem(position).getDayTime();
            dayEnd = dayStart + 24 * 60 * 60 * 1000 - 1000;
            selectedDate = TimeUtil.strToLong(TimeUtil.longToString(weekAdapter.getItem(position).getDayTime(), "yyyy/MM/dd"), "yyyy/MM/dd");

            initData();
        });
        mWeekView.setAdapter(weekAdapter);
    }

    /**
     * Turns timeBean's slots into grid cells, each cell 30 minutes, and adds one hour label for
     * every two cells. The same two list instances are cleared and refilled on each call. timeBean
     * must be non-null.
     */
    private void refreshTimeSlots() {

        timeSlots.clear();
        hourLabels.clear();

        // An empty schedule, like one whose slots have all ended, falls through to a blank grid of
        // six hours.
        if (timeBean.getData().size() > 0) {

            // Start at the first slot if the schedule has not begun yet, otherwise at the first slot that has not ended
            int boundary = -1;
            if (timeBean.getData().get(0).getStartTime() > System.currentTimeMillis()) {
                boundary = 0;
            } else if (timeBean.getData().get(timeBean.getData().size() - 1).getEndTime() >= System.currentTimeMillis()) {
                for (int i = 0; i < timeBean.getData().size(); i++) {
                    if (timeBean.getData().get(i).getEndTime() > System.currentTimeMillis()) {
                        boundary = i;
                        break;
                    }
                }
            }
            // boundary stays -1 when every slot has ended, which gives the blank grid.
            if (boundary != -1) {
                Date time = new Date(timeBean.getData().get(boundary).getStartTime());
                // The span runs from the hour of the first shown slot to the hour of the last
                // slot's end minus one second. For example, a first slot at 09:00 and a last end
                // at 11:00 gives (10 − 9 + 1) × 2 = 4 cells.
                int countSlot = (new Date(timeBean.getData().get(timeBean.getData().size() - 1).getEndTime() - 1000).getHours() - time.getHours() + 1) * 2;
                // The cursor starts at the whole hour of the first shown slot on the selected day,
                // so a first slot at 09:30 is preceded by one blank 09:00 cell.
                long cursor = selectedDate + time.getHours() * 60 * 60 * 1000;
                for (int i = 0; i < countSlot; i++) {
                    // A label is added after every second cell: at i = 1 for the first hour and at
                    // i = 3 for the next, matching the two cells per label row.
                    if ((i + 1) % 2 == 0) {
                        hourLabels.add(TimeUtil.longToString(startOffsetMillis + hourMillis * (time.getHours() + i / 2), "HH:mm"));
                    }
                    // Once every slot has been placed, the remaining cells up to countSlot are
                    // padded with blanks.
                    if (boundary > timeBean.getData().size() - 1) {
                        timeSlots.add(new TeacherTimeBean.DataBean());
                    } else {
                        // A slot that starts after the cursor leaves a gap, so a blank cell is
                        // added and boundary is not advanced. That slot is tried again 30 minutes
                        // later.
                        if (timeBean.getData().get(boundary).getStartTime() > cursor) {
                            timeSlots.add(new TeacherTimeBean.DataBean());
                        } else {
                            // A slot that has already started gets status 2, written into the bean
                            // inside timeBean. Since only status 1 cells react to taps, it can no
                            // longer be picked, and a rebuild from Clear keeps the change.
                            if (System.currentTimeMillis() > timeBean.getData().get(boundary).getStartTime()) {
                                timeBean.getData().get(boundary).setStatus(2);
                            }
                            timeSlots.add(timeBean.getData().get(boundary));

                            boundary++;
                        }
                    }
                    cursor = cursor + 30 * 60 * 1000;
                }
            } else {
                // Reached when boundary stays -1, and builds the same blank 12-cell grid as an
                // empty schedule.
                for (int i = 0; i < 6; i++) {
                    timeSlots.add(new TeacherTimeBean.DataBean());
                    timeSlots.add(new TeacherTimeBean.DataBean());
                    hourLabels.add(TimeUtil.longToString(hourMillis * (i + 1), "HH:mm"));
                }
            }
        } else {
            for (int i = 0; i < 6; i++) {
                timeSlots.add(new TeacherTimeBean.DataBean());
                timeSlots.add(new TeacherTimeBean.DataBean());
                hourLabels.add(TimeUtil.longToString(hourMillis * (i + 1), "HH:mm"));
            }
        }


        timeAdapter.b(timeSlots);
        hourAdapter.b(hourLabels);
    }

    /**
     * The hour labels and the slot cells are two separate vertical lists filled side by side by
     * refreshTimeSlots.
     */
    private void initTimeViews() {
        mHourRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTimeRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        timeAdapter = new TeacherTimeAdapter(new ArrayList<>());
        hourAdapter = new TeacherTimeLeftAdapter(new ArrayList<>());
        mTimeRecycle.setAdapter(timeAdapter);
        mHourRecycle.setAdapter(hourAdapter);
        timeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (timeAdapter == null) {
                return;
            }
            // Only cells with status 1 respond; a tap adds the slot to the selection or removes it
            // if it is already there, so repeated taps toggle.
            if (timeAdapter.getItem(position).getStatus() == 1) {

                if (timeAdapter.containsTime(timeAdapter.getItem(position))) {
                    timeAdapter.removeTime(timeAdapter.getItem(position));
                } else {
                    timeAdapter.addTime(timeAdapter.getItem(position));
                }

                timeAdapter.c(position);
            }
        });
    }

    /**
     * Reads teacherExt without a null check, so the teacher passed in must carry it.
     */
    private void bindTeacherInfo() {
        ImageLoader.getInstance().loadCircleImage(mIcon, teacher.getTeacherExt().getIcon());
        mTeacherName.setText(teacher.getUsername());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTagView.setLayoutManager(manager);
        TeacherTagAdapter tagAdapter = new TeacherTagAdapter(teacher.getSubjects());
        mTagView.setAdapter(tagAdapter);
        mDesc.setText(teacher.getTeacherExt().getDescribe());
        mCurrentDayText.setText(TimeUtil.dateToStr(todayCalendar.getTime(), "yyyy/MM/dd") + " " + weekdayLabel(todayIndex));
    }

    /**
     * The reply arrives on showTimeTable, or on showError.
     */
    @Override
    protected void initData() {
        ((TeacherReservePresenter) mPresenter).loadTimes(teacherUserId, dayStart, dayEnd);
    }

    @Override
    public void showTimeTable(TeacherTimeBean data) {
        // Stored so that Clear can rebuild the grid later without fetching again.
        timeBean = data;
        refreshTimeSlots();
    }

    @Override
    public void onReserveSuccess(BaseData data) {
        // The selection is dropped and the day is reloaded so that the booked slots show their new
        // state before the success dialog offers a link to the user's one-to-one courses.
        if (timeAdapter != null) {
            timeAdapter.getTimes().clear();
        }
        initData();

        ShowDialogUtils.showExclusiveSuccessDialog(getActivity(), new ShowDialogUtils.OnViewClick() {
            @Override
            public void onClick() {
                launchActivity(AllMyOneByOneCourseActivity.class);
            }
        });
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    // Midnight at the start of the week shifted by weekOffset weeks from now
    private long computeWeekStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.WEEK_OF_YEAR, weekOffset);
        // Weeks run Monday to Sunday, so a Sunday first steps back to the Sunday before.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, -7);
        }
        calendar.add(Calendar.DAY_OF_WEEK, calendar.getActualMinimum(Calendar.DAY_OF_WEEK) - calendar.get(Calendar.DAY_OF_WEEK));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime().getTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
