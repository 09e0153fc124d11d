/*
 * Lists plain strings, one per row, each written into mHourText as given, with no parsing or
 * formatting.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;

import java.util.List;

public class TeacherTimeLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TeacherTimeLeftAdapter(List<String> data) {
        super(R.layout.item_teacher_time_left_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.a(R.id.mHourText, item);
    }
}
