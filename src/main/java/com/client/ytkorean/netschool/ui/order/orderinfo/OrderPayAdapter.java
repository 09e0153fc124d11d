/*
 * Binds payment-method rows from PayWayBean items. The title goes to mText, and an icon resource
 * is applied only when getResId() is non-zero. The row whose helper.f() equals selectedPosition
 * gets the qrdd_zffs_icon_xz drawable, and every other row gets qrdd_zffs_icon_wxz.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.PayWayBean;

/**
 * 支付方式适配器
 */
public class OrderPayAdapter extends BaseQuickAdapter<PayWayBean, BaseViewHolder> {
    private int selectedPosition;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PayWayBean item) {
        if (helper.f() == selectedPosition) {
            helper.c(R.id.mSelect, R.drawable.qrdd_zffs_icon_xz);
        } else {
            helper.c(R.id.mSelect, R.drawable.qrdd_zffs_icon_wxz);
        }
        helper.setText(R.id.mText, item.getTitle());
        if (item.getResId() != 0) {
            helper.c(R.id.mImage, item.getResId());
        }
        helper.a(R.id.item_all);
    }

    protected OrderPayAdapter() {
        super(null);
    }
}
