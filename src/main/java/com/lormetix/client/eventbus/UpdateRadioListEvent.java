/*
 * Carries one CateListData.DataBean.PostsBean, the same payload type as AddAssociatedEvent, and
 * the separate class lets subscribers tell the two apart. The field is public and also has a
 * getter and setter.
 */
package com.lormetix.client.eventbus;

import com.lormetix.client.entity.experience.CateListData;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 更新子列表数据请求信息
 */
public class UpdateRadioListEvent {

    public CateListData.DataBean.PostsBean cateListData;

    public UpdateRadioListEvent(CateListData.DataBean.PostsBean cateListData) {
        this.cateListData = cateListData;
    }

    public CateListData.DataBean.PostsBean getCateListData() {
        return cateListData;
    }

    public void setCateListData(CateListData.DataBean.PostsBean cateListData) {
        this.cateListData = cateListData;
    }
}
