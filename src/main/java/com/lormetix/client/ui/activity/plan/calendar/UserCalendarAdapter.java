/*
 * Renders one calendar cell per integer. -1 becomes a blank cell; any other value is a day number
 * that is highlighted when it equals today's day of the month and marked when it appears in the
 * finished-days list. setFinishedDays swaps in that list and redraws every cell.
 */
package com.lormetix.client.ui.activity.plan.calendar;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.lormetix.client.R;

import java.util.ArrayList;
import java.util.List;

public class UserCalendarAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    List<Integer> finishedDays = new ArrayList<>();

    /**
     * Captured when the adapter is built, so "today" stays fixed even if the screen stays open
     * past midnight.
     */
    private long createTime;

    public UserCalendarAdapter(List<Integer> data) {
        super(R.layout.item_user_calendar, data);
        createTime = System.currentTimeMillis();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        // Blank cells reset the text, background, text colour and finish mark, so a recycled day
        // cell shows nothing.
        if (item == -1) {
            helper.a(R.id.mContent, "");
            helper.d(R.id.mContent, 0);
            helper.getView(R.id.mFinish).setVisibility(View.GONE);
            helper.f(R.id.mContent, Color.parseColor("#1a1a1a"));
        } else {
            helper.a(R.id.mContent, String.format("%d", item));
            if (Integer.parseInt(TimeUtil.longToString(createTime, "dd")) == item) {
                //当前日期
                helper.f(R.id.mContent, Color.parseColor("#ffffff"));
                helper.e(R.id.mContent, R.drawable.bg_calendar_today);
            } else {
                helper.f(R.id.mContent, Color.parseColor("#1a1a1a"));
                helper.d(R.id.mContent, 0);
            }

            // The list is compared by Integer value, so the days handed in must be plain day
            // numbers such as 7, not dates.
            if (finishedDays.contains(item)) {
                helper.getView(R.id.mFinish).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.mFinish).setVisibility(View.GONE);
            }
        }
    }

    public void setFinishedDays(List<Integer> mFinishedDays) {
        finishedDays = mFinishedDays;
        notifyDataSetChanged();
    }
}
