/*
 * Shows cancellation reasons as rows and tracks a single chosen index. convert gives a row one of
 * two drawables depending on whether helper.f() equals selectedPosition, getSelectedReason returns
 * the item at that index, and setSelectedPosition stores a new index before calling d().
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;

import java.util.List;

/**
 * 取消原因列表适配器
 */
public class OrderCancelReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Starts at 0, so before any choice is made getSelectedReason returns the first reason.
     */
    private int selectedPosition = 0;

    public OrderCancelReasonAdapter(List<String> data) {
        super(R.layout.item_order_cancel_reason, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        if (helper.f() == selectedPosition) {
            helper.c(R.id.mSelect, R.drawable.qrdd_zffs_icon_xz);
        } else {
            helper.c(R.id.mSelect, R.drawable.qrdd_zffs_icon_wxz);
        }
        helper.setText(R.id.mText, item);
        helper.a(R.id.item_all);
    }

    /**
     * 选择原因
     *
     * @return 返回选择取消原因
     */
    public String getSelectedReason() {
        return getItem(selectedPosition);
    }

    /**
     * 设置选中原因
     *
     * @param selectedPosition 选中原因的位置
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        d();
    }
}
