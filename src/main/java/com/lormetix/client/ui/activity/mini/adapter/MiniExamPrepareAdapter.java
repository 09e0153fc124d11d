/*
 * Shows each string of the given list as the title of one row in the prepare item layout; binding
 * touches no other view in the row.
 */
package com.lormetix.client.ui.activity.mini.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;

import java.util.List;

public class MiniExamPrepareAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition = -1;

    public MiniExamPrepareAdapter(List<String> data) {
        super(R.layout.item_mini_exam_prepare, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);

    }
}
