/*
 * Fills each exam history row with the exam name and its time, the time turned into text by
 * concatenating it with an empty string, whatever its type.
 */
package com.lormetix.client.ui.activity.mini.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.mini.MiniExamHistoryListBean;

import java.util.List;

public class MiniExamHistoryAdapter extends BaseQuickAdapter<MiniExamHistoryListBean.DataBean, BaseViewHolder> {
    public MiniExamHistoryAdapter(List<MiniExamHistoryListBean.DataBean> data){
        super(R.layout.item_mini_exam_history_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder help, MiniExamHistoryListBean.DataBean item) {
        help.setText(R.id.tv_title, item.getExamName());
        help.setText(R.id.tv_time, ""+item.getExamTime());
        help.a(R.id.rl_all);
    }
}
