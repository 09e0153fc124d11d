/*
 * Shows each subject of a teacher as a tag by writing the subject name into mTag;
 * TeacherListAdapter creates one of these for each teacher row.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

import java.util.List;

public class TeacherTagAdapter extends BaseQuickAdapter<TeachersListBean.DataBean.SubjectsBean, BaseViewHolder> {

    public TeacherTagAdapter(List<TeachersListBean.DataBean.SubjectsBean> data) {
        super(R.layout.item_teacher_list_tag, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeachersListBean.DataBean.SubjectsBean item) {
        // The name is passed as is, with no null or empty check.
        helper.a(R.id.mTag, item.getName());
    }
}
