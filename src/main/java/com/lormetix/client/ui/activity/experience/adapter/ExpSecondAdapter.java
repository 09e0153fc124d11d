/*
 * Binds a row of second-level tabs, each showing a type code and its count in parentheses, with
 * one selected row highlighted. setSelectedPosition stores an index and calls this.d(); convert
 * compares holder.f() with that index to choose white text on the selected background or grey text
 * on the normal one, and getSelectedItem passes the same index to h.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.newpractice.FrequencyTypeBean;

import java.util.List;

public class ExpSecondAdapter extends BaseQuickAdapter<FrequencyTypeBean.DataBean.ViewListBean, BaseViewHolder> {
    /**
     * Starts at 0, so before any call to setSelectedPosition the row for which holder.f() returns
     * 0 is highlighted.
     */
    private int selectedPosition = 0;

    public ExpSecondAdapter(List<FrequencyTypeBean.DataBean.ViewListBean> data) {
        super(R.layout.item_exp_second_tab,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FrequencyTypeBean.DataBean.ViewListBean viewListBean) {
        if (holder.f() == selectedPosition) {
            holder.e(R.id.rl_item, R.drawable.bg_exp_second_select);
            holder.f(R.id.mContent, Color.WHITE);
            holder.f(R.id.mNum, Color.WHITE);
        } else {
            holder.e(R.id.rl_item, R.drawable.bg_exp_second_normal);
            holder.f(R.id.mContent, Color.parseColor("#cacaca"));
            holder.f(R.id.mNum, Color.parseColor("#cacaca"));

        }
        // A count of 12 becomes "(12)"; %d needs getCount() to return an integer type, otherwise
        // String.format throws IllegalFormatConversionException.
        holder.setText(R.id.mContent, viewListBean.getTypeCode())
                .setText(R.id.mNum, String.format("(%d)", viewListBean.getCount()))
                .a(R.id.rl_item);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.d();
    }

    public FrequencyTypeBean.DataBean.ViewListBean getSelectedItem(){
        return h(selectedPosition);
    }
}
