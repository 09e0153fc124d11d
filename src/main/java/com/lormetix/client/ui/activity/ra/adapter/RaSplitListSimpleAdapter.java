/*
 * Binds split-list sub-items into compact item_ra_list_new2 rows holding a two-digit number and a
 * title, and highlights the one row whose helper.f() value equals selectedPosition. The caller
 * moves the highlight with setSelectedPosition, which stores the index and then calls d().
 */
package com.lormetix.client.ui.activity.ra.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.ra.RaSplitListBean;

import java.util.List;

public class RaSplitListSimpleAdapter extends BaseQuickAdapter<RaSplitListBean.DataBean.DataSubBean, BaseViewHolder> {

    public RaSplitListSimpleAdapter(List<RaSplitListBean.DataBean.DataSubBean> data) {
        super(R.layout.item_ra_list_new2, data);
    }

    /**
     * Starts at 0, so until it is set, the row for which helper.f() returns 0 is highlighted; -1
     * or an out-of-range value highlights none.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        d();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RaSplitListBean.DataBean.DataSubBean item) {
        // Single-digit numbers get a leading zero: helper.f() of 2 gives "3" and then "03". A
        // value of 9 gives "10", which is left as is.
        String index = String.valueOf(helper.f() + 1);
        helper.a(R.id.tv_num, index.length() > 1 ? index : "0" + index);
        // A null or empty title writes an empty string, so a reused row does not keep an earlier
        // title.
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.a(R.id.tv_item_question_title, item.getTitle());
        } else {
            helper.a(R.id.tv_item_question_title, "");
        }
        // Color is set in both branches so that a row that loses the selection returns to the
        // default dark color.
        if (selectedPosition ==helper.f()) {
            ((TextView) helper.c(R.id.tv_item_question_title)).setTextColor(Color.parseColor("#338BFF"));
        } else {
            ((TextView) helper.c(R.id.tv_item_question_title)).setTextColor(Color.parseColor("#333333"));
        }
        helper.a(R.id.rl_all);
    }
}
