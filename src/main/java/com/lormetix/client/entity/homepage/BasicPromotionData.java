package com.lormetix.client.entity.homepage;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The promotion images of the home and practice tabs.
 */
public class BasicPromotionData extends BaseData {

    private List<BasicPromotionBean> data;

    public List<BasicPromotionBean> getData() {
        return data;
    }

    public void setData(List<BasicPromotionBean> data) {
        this.data = data;
    }
}
