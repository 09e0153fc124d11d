/*
 * Wraps one order DataBean as a list row of fixed view type 1, which matches
 * OrderInfoMultiItem.TYPE_STAGING. It differs from OrderListBean only in that type.
 */
package com.client.ytkorean.netschool.module.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class OrderStagingListBean implements MultiItemEntity {

    @SerializedName("data")
    private OrderNormalBean.DataBean data;

    public OrderStagingListBean(OrderNormalBean.DataBean data) {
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
        // Every instance reports 1.
        return 1;
    }
}
