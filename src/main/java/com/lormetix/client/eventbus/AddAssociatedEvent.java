/*
 * Event object carrying one CateListData.DataBean.PostsBean. The field is public and also exposed
 * through a getter and setter, so subscribers can read or replace it either way.
 */
package com.lormetix.client.eventbus;

import com.lormetix.client.entity.experience.CateListData;

public class AddAssociatedEvent {

    public CateListData.DataBean.PostsBean cateListData;

    public AddAssociatedEvent(CateListData.DataBean.PostsBean cateListData) {
        this.cateListData = cateListData;
    }

    public CateListData.DataBean.PostsBean getCateListData() {
        return cateListData;
    }

    public void setCateListData(CateListData.DataBean.PostsBean cateListData) {
        this.cateListData = cateListData;
    }
}
