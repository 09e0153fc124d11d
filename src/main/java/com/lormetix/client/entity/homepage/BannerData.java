/*
 * A list wrapper over BannerBean; data stays null until setData is called, so callers must check
 * it before iterating.
 */
package com.lormetix.client.entity.homepage;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The banners of a page.
 */
public class BannerData extends BaseData {

    private List<BannerBean> data;

    public List<BannerBean> getData() {
        return data;
    }

    public void setData(List<BannerBean> data) {
        this.data = data;
    }
}
