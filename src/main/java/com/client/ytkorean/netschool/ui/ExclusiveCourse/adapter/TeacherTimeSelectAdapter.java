/*
 * Lists the slots chosen for booking, each as a full date with start time followed by the end
 * time, with a delete control on each row.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;

import java.util.List;

public class TeacherTimeSelectAdapter extends BaseQuickAdapter<TeacherTimeBean.DataBean, BaseViewHolder> {

    public TeacherTimeSelectAdapter(List<TeacherTimeBean.DataBean> data) {
        super(R.layout.item_teacher_time_select_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeacherTimeBean.DataBean item) {
        // Only the start carries the date, so the text relies on a slot starting and ending on the
        // same day; a slot crossing midnight would show its end time without the later date.
        String timeIn = TimeUtil.longToString(item.getStartTime(), "yyyy/MM/dd HH:mm") + "~" + TimeUtil.longToString(item.getEndTime(), "HH:mm");
        helper.a(R.id.mTime, timeIn);
        helper.a(R.id.mDel);
    }
}
