/*
 * Wraps one order DataBean as a list row of fixed view type 0, which matches
 * OrderInfoMultiItem.TYPE_NORMAL.
 */
package com.client.ytkorean.netschool.module.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class OrderListBean implements MultiItemEntity {

    @SerializedName("data")
    private OrderNormalBean.DataBean data;

    public OrderListBean(OrderNormalBean.DataBean data) {
        this.data = data;
    }

    public OrderNormalBean.DataBean getData() {
        return data;
    }

    public void setData(OrderNormalBean.DataBean data) {
        this.data = data;
    }


    @Override
    public int getItemType() {
        // The type is hard-coded rather than stored, so every instance is a type-0 row.
        return 0;
    }
}
