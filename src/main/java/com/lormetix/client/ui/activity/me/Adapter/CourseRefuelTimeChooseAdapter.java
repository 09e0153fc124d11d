/*
 * Lists eight booking rows, each labelled with two consecutive weekdays and dates counted from
 * startTime, so the user can pick a slot. convert derives each row's labels from its pos alone. It
 * highlights the row equal to selectedPosition, reports that row's start and end to the
 * OnCheckChangeListener, and turns the row at n().size() - 1 into a tip instead of a slot.
 * Clicking a row goes through selectPosition, which ignores the tip row, stores the choice and
 * calls d().
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

public class CourseRefuelTimeChooseAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    private long startTime;
    /**
     * -1 matches no row, so nothing is highlighted or reported until selectPosition runs.
     */
    private int selectedPosition = -1;
    /**
     * One day: 24 × 60 × 60 × 1000 milliseconds.
     */
    private long dayMillis = 86400000L;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
    private String[] weekNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private OnCheckChangeListener listener;

    public CourseRefuelTimeChooseAdapter(long startTime) {
        // convert never reads these values; it works from pos instead.
        super(R.layout.item_course_refuel_time, Arrays.asList(new Object[]{0, 1, 2, 3, 4, 5, 6, 7}));
        this.startTime = startTime;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object o) {
        int pos = holder.e();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        // Shifts the start weekday by pos. A Wednesday start (DAY_OF_WEEK 4) at pos 2 gives (4 + 2
        // - 1) % 7 = 5, which is "星期五", and the second label is the next name, "星期六".
        int w = (calendar.get(Calendar.DAY_OF_WEEK) + pos - 1) % weekNames.length;
        // pos 2 spans startTime plus 2 days to startTime plus 3 days, which are the two dates
        // shown in tv_days.
        long start = startTime + pos * dayMillis;
        long end = startTime + (pos + 1) * dayMillis;
        holder.a(R.id.tv_week, weekNames[w] + "、" + weekNames[(w + 1) % weekNames.length])
                .a(R.id.tv_days, dateFormat.format(start) + "、" + dateFormat.format(end))
                .b(R.id.tv_week, true);
        if (pos == selectedPosition) {
            holder.e(R.id.ll_bg, R.drawable.shape_course_refuel_time_choose_bg)
                    .f(R.id.tv_week, Color.parseColor("#ffffff"))
                    .f(R.id.tv_days, Color.parseColor("#ffffff"));
            // The listener hears the choice when the selected row is bound, not at click time, so
            // it fires again each time that row is rebound.
            if (listener != null) {
                listener.onChecked(start, end);
            }
        } else {
            holder.e(R.id.ll_bg, R.drawable.shape_course_refuel_time_normal_bg)
                    .f(R.id.tv_week, Color.parseColor("#191919"))
                    .f(R.id.tv_days, Color.parseColor("#808080"));
        }
        // 最后一项只显示提示文字
        if (pos == n().size() - 1) {
            // Runs after both branches, so the tip styling and text replace whatever they set.
            holder.e(R.id.ll_bg, R.drawable.shape_course_refuel_time_tips_bg)
                    .f(R.id.tv_week, Color.parseColor("#b3b3b3"))
                    .f(R.id.tv_days, Color.parseColor("#b3b3b3"))
                    .a(R.id.tv_days, "如需预约一周之后的\n服务，请联系顾问")
                    .b(R.id.tv_week, false);
        }
        // The click handler is replaced on every bind, so a reused row reports the pos it was last
        // bound with.
        holder.a.setOnClickListener(view -> onItemClick(pos, view));
    }

    private void onItemClick(int pos, View view) {
        selectPosition(pos);
    }

    public void selectPosition(int pos){
        // The tip row can never become selected.
        if (pos == n().size() - 1) {
            return;
        }
        selectedPosition = pos;
        d();
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckChangeListener {

        void onChecked(long start, long end);

    }

}
