/*
 * Binds one teacher card per row: a price label, a circular avatar, a description, a gold badge, a
 * horizontal row of subject tags and a full-booking marker. Each optional element is made visible
 * or hidden on every bind, so a recycled row never keeps the state of the teacher it showed
 * before.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class TeacherListAdapter extends BaseQuickAdapter<TeachersListBean.DataBean, BaseViewHolder> {

    public TeacherListAdapter(List<TeachersListBean.DataBean> data) {
        super(R.layout.item_teacher_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeachersListBean.DataBean item) {
        ShadowRelativeLayout mRela = helper.c(R.id.all_item);
        // getTeacherExt() is dereferenced here and below with no null check, so every item must
        // carry it or binding throws.
        String imgPrice = item.getTeacherExt().getPrice().concat("课程点");
        ((TextView) helper.c(R.id.mName)).setText(SpannableUtil.changeTextColor(Color.parseColor("#ff3333"), imgPrice, item.getTeacherExt().getPrice()));
        ImageLoader.getInstance().loadCircleImage(helper.c(R.id.mIcon), item.getTeacherExt().getIcon());
        helper.a(R.id.mDesc, item.getTeacherExt().getDescribe());
        // A fresh layout manager is built on each bind because one RecyclerView layout manager
        // cannot be attached to more than one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(h);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (item.getTeacherExt().getIsGold() == 1) {//0-不是 1-是
            helper.c(R.id.mGold).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space in the layout, unlike the GONE used for the tag
            // row and the marker.
            helper.c(R.id.mGold).setVisibility(View.INVISIBLE);
        }
        RecyclerView mRecyclerView = helper.c(R.id.mTagRecycle);
        // A null or empty subject list hides the tag row entirely; otherwise a new
        // TeacherTagAdapter replaces whatever adapter the recycled row held.
        if (item.getSubjects() != null && item.getSubjects().size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            TeacherTagAdapter mTagAdapter = new TeacherTagAdapter(item.getSubjects());
            mRecyclerView.setAdapter(mTagAdapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        helper.a(R.id.all_item);
        TextView mOver = helper.c(R.id.mOver);
        // Any nonzero makeStatus shows the marker, not only the value 1.
        if (item.getMakeStatus() != 0) {//是否满额 0-未满 1-已满
            mOver.setVisibility(View.VISIBLE);
        } else {
            mOver.setVisibility(View.GONE);
        }
    }
}
