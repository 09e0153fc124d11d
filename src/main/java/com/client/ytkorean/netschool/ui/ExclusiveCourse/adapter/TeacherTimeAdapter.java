/*
 * Renders a grid of time slots and keeps, beside the displayed data, a separate list of the slots
 * the user has picked. Selection is matched by slot id, not by object identity, so a newly loaded
 * bean with the same id still counts as picked. convert chooses the cell style in a fixed order:
 * an id of 0 is an empty placeholder, then a picked slot, then status 1, 2 or 3, with any other
 * status drawn blank.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;

import java.util.ArrayList;
import java.util.List;

public class TeacherTimeAdapter extends BaseQuickAdapter<TeacherTimeBean.DataBean, BaseViewHolder> {

    /**
     * The picked slots, kept apart from the adapter's data list; getTimes returns this same list,
     * so a caller that changes it changes the selection directly.
     */
    private List<TeacherTimeBean.DataBean> times = new ArrayList<>();

    public TeacherTimeAdapter(List<TeacherTimeBean.DataBean> data) {
        super(R.layout.item_teacher_time_list, data);
    }

    /**
     * No duplicate check: adding a slot whose id is already present stores a second entry, and
     * removeTime would then need two calls to clear it.
     */
    public void addTime(TeacherTimeBean.DataBean times) {
        this.times.add(times);
        d();
    }

    /**
     * Removes only the first entry whose id matches and stops; an id not in the list leaves it
     * unchanged, but d() is still called.
     */
    public void removeTime(TeacherTimeBean.DataBean times) {
        for (int i = 0; i < this.times.size(); i++) {
            if (times.getId() == this.times.get(i).getId()) {
                this.times.remove(i);
                break;
            }
        }
        d();
    }

    public boolean containsTime(TeacherTimeBean.DataBean times) {
        for (int i = 0; i < this.times.size(); i++) {
            if (times.getId() == this.times.get(i).getId()) {
                return true;
            }
        }
        return false;
    }

    public List<TeacherTimeBean.DataBean> getTimes() {
        return times;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeacherTimeBean.DataBean item) {
        if (item.getId() == 0) {//为空
            helper.d(R.id.item_all, Color.parseColor("#e6e6e6"));
            helper.a(R.id.mTime, "");
        } else {
            // Selection is checked before status, so a picked slot gets the picked style whatever
            // its status.
            if (containsTime(item)) {//点击选中的
                helper.d(R.id.item_all, Color.parseColor("#1376f8"));
                helper.f(R.id.mTime, Color.parseColor("#ffffff"));
                String timeIn = TimeUtil.longToString(item.getStartTime(), "HH:mm") + "~" + TimeUtil.longToString(item.getEndTime(), "HH:mm");
                helper.a(R.id.mTime, timeIn + "  √");
            } else {
                if (item.getStatus() == 1) {
                    helper.d(R.id.item_all, Color.parseColor("#7cda61"));
                    helper.f(R.id.mTime, Color.parseColor("#333333"));
                    String timeIn = TimeUtil.longToString(item.getStartTime(), "HH:mm") + "~" + TimeUtil.longToString(item.getEndTime(), "HH:mm");
                    helper.a(R.id.mTime, timeIn);
                } else if (item.getStatus() == 2) {
                    helper.d(R.id.item_all, Color.parseColor("#f46a6a"));
                    helper.f(R.id.mTime, Color.parseColor("#333333"));
                    String timeIn = TimeUtil.longToString(item.getStartTime(), "HH:mm") + "~" + TimeUtil.longToString(item.getEndTime(), "HH:mm");
                    helper.a(R.id.mTime, timeIn);
                } else if (item.getStatus() == 3) {//已约
                    helper.d(R.id.item_all, Color.parseColor("#5d68ff"));
                    helper.f(R.id.mTime, Color.parseColor("#ffffff"));
                    // concat binds to the end-time string before the + joins, which gives the same
                    // text as appending the suffix to the whole range.
                    String timeIn = TimeUtil.longToString(item.getStartTime(), "HH:mm") + "~" + TimeUtil.longToString(item.getEndTime(), "HH:mm").concat("(已预约)");
                    helper.a(R.id.mTime, timeIn);
                } else {
                    helper.d(R.id.item_all, Color.parseColor("#e6e6e6"));
                    helper.f(R.id.mTime, Color.parseColor("#333333"));
                    helper.a(R.id.mTime, "");
                }
            }
            helper.a(R.id.item_all);
        }
    }
}
