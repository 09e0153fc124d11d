/*
 * Shows the current month as a seven-column grid, marks the days that have study records, and sums
 * up this month's listening, writing, speaking and reading counts as text and as a pie chart.
 * initView builds the grid from the device clock alone. loadData asks UserCalendarPresenter for
 * the month's data, and the presenter calls back into showMonthStudy or showMessage. The grid
 * adapter is kept in a field because showMonthStudy later hands it the finished days, so it relies
 * on setupCalendar having created that adapter.
 */
package com.lormetix.client.ui.activity.plan.calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.lormetix.client.R;
import com.lormetix.client.entity.plan.MonthStudyBean;
import com.lormetix.client.widgets.piechart.PieChartView;

import java.util.ArrayList;
import java.util.List;

public class UserCalendarActivity extends BaseActivity implements UserCalendarContract.View {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.mDay)
    TextView mDay;
    @BindView(R.id.mToday)
    TextView mToday;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.mSpeakLine)
    TextView mSpeakLine;
    @BindView(R.id.mSpeak)
    TextView mSpeak;
    @BindView(R.id.mHearLine)
    TextView mHearLine;
    @BindView(R.id.mHear)
    TextView mHear;
    @BindView(R.id.mReadLine)
    TextView mReadLine;
    @BindView(R.id.mRead)
    TextView mRead;
    @BindView(R.id.mWriteLine)
    TextView mWriteLine;
    @BindView(R.id.mWrite)
    TextView mWrite;
    @BindView(R.id.mChart)
    PieChartView mChart;

    /**
     * Cell values for the grid: -1 for a blank leading cell, otherwise a day of the month counting
     * from 1.
     */
    private List<Integer> calendarDays = new ArrayList<>();
    /**
     * Days of the month that have study records; the list is created on the first result and
     * refilled in place afterwards.
     */
    private List<Integer> finishedDays;
    private UserCalendarAdapter calendarAdapter;

    @Override
    protected UserCalendarPresenter newPresenter() {
        return new UserCalendarPresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText(getResources().getString(R.string.plan_calendar));

        setupCalendar();

        ivLeft.setOnClickListener(view -> onBackClicked(view));

        mToday.setText(TimeUtil.longToString(System.currentTimeMillis(), "yyyy-MM-dd"));
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void setupCalendar() {
        // Seven columns, so each run of seven cells forms one week row.
        mRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        calendarAdapter = new UserCalendarAdapter(new ArrayList<>());
        mRecycleView.setAdapter(calendarAdapter);
        if (calendarDays != null) {
            calendarDays.clear();
        }
        // leading empty cells (-1) align the first day with its weekday
        for (int i = 0; i < TimeUtil.getWeekIndex(System.currentTimeMillis()); i++) {
            calendarDays.add(-1);
        }
        for (int j = 0; j < TimeUtil.getMonthOfDay(System.currentTimeMillis()); j++) {
            calendarDays.add(j + 1);
        }
        calendarAdapter.b(calendarDays);
    }

    @Override
    protected void loadData() {
        ((UserCalendarPresenter) presenter).loadMonthStudy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_calendar;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showMonthStudy(MonthStudyBean info) {
        mHear.setText(String.format("听力：已做%d道题", info.getData().getListenTotal()));
        mWrite.setText(String.format("写作：已做%d道题", info.getData().getWriteTotal()));
        mSpeak.setText(String.format("口语：已做%d道题", info.getData().getSpeakTotal()));
        mRead.setText(String.format("阅读：已做%d道题", info.getData().getReadTotal()));

        /**初始化PieChart*/
        mChart.setCell(3);
        mChart.setInnerRadius(0.6f);
        // Each slice uses the same total as the matching text label above it, with a fixed ARGB
        // colour for each skill.
        mChart.a(new PieChartView.ItemType("听力", info.getData().getListenTotal(), 0xFF51C186));
        mChart.a(new PieChartView.ItemType("写作", info.getData().getWriteTotal(), 0xFFFEB242));
        mChart.a(new PieChartView.ItemType("口语", info.getData().getSpeakTotal(), 0xFF5D76E4));
        mChart.a(new PieChartView.ItemType("阅读", info.getData().getReadTotal(), 0xFFEE7953));

        if (ArrayListUtil.isNotEmpty(info.getData().getDateList())) {
            // The day count is the number of entries in the date list, so a date that appears
            // twice is counted twice.
            mDay.setText(String.format(getResources().getString(R.string.plan_month_day), info.getData().getDateList().size()));

            if (finishedDays == null) {
                finishedDays = new ArrayList<>();
            } else {
                finishedDays.clear();
            }
            // Each timestamp is cut down to its two-digit day of the month, so the 7th gives "07"
            // and then 7, which matches the grid's cell value for that day.
            for (Long dateStr : info.getData().getDateList()) {
                finishedDays.add(Integer.parseInt(TimeUtil.longToString(dateStr, "dd")));
            }
            // The adapter keeps this same list object, so a later clear and refill here changes
            // what it reads before the next redraw.
            calendarAdapter.setFinishedDays(finishedDays);
        } else {
            // With no records the count shows 0, and the adapter keeps whatever finished days it
            // already had.
            mDay.setText(String.format(getResources().getString(R.string.plan_month_day), 0));
        }
    }
}
