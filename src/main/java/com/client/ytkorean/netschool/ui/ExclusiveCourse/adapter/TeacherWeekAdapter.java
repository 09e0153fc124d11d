/*
 * Shows a strip of days, each with its weekday name and month/day, and highlights one chosen
 * position. The style is picked in a fixed order: the selected position first, then today, then a
 * past day, then any other day.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.WeekDayBean;

import java.util.List;

public class TeacherWeekAdapter extends BaseQuickAdapter<WeekDayBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first day shows as selected until setSelectedPosition is called; there
     * is no range check, and a value outside the list highlights nothing.
     */
    private int selectedPosition;

    public TeacherWeekAdapter(List<WeekDayBean> data) {
        super(R.layout.item_teacher_week_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WeekDayBean item) {
        // selectedPosition is compared with helper.f() and not with any field of the day itself,
        // so replacing the data without resetting it keeps the highlight on the same index.
        if (selectedPosition == helper.f()) {
            helper.d(R.id.item_all, Color.parseColor("#5d68ff"));
            helper.f(R.id.mWeekDay, Color.parseColor("#ffffff"));
            helper.f(R.id.mNum, Color.parseColor("#ffffff"));
        } else {
            if (item.isToday()) {//是否是今天
                helper.f(R.id.mWeekDay, Color.parseColor("#5d68ff"));
                helper.f(R.id.mNum, Color.parseColor("#5d68ff"));
                helper.d(R.id.item_all, Color.parseColor("#ffffff"));
            } else {
                if (item.isLast()) {//是否是过去时间
                    helper.f(R.id.mWeekDay, Color.parseColor("#cccccc"));
                    helper.f(R.id.mNum, Color.parseColor("#cccccc"));
                    helper.d(R.id.item_all, Color.parseColor("#ffffff"));
                } else {
                    helper.f(R.id.mWeekDay, Color.parseColor("#666666"));
                    helper.f(R.id.mNum, Color.parseColor("#666666"));
                    helper.d(R.id.item_all, Color.parseColor("#ffffff"));
                }
            }
        }
        helper.a(R.id.mWeekDay, item.getWeekDay());
        // The pattern MM/dd leaves out the year.
        helper.a(R.id.mNum, TimeUtil.longToString(item.getDayTime(), "MM/dd"));
        helper.a(R.id.item_all);
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        d();
    }
}
