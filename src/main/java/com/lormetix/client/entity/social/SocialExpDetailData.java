package com.lormetix.client.entity.social;

import com.lormetix.client.entity.BaseData;

/**
 * A social post with its details (the same post as in the social lists).
 */
public class SocialExpDetailData extends BaseData {

    private SocialExperienceData1.DataBean.DynamicDomainBean data;

    public SocialExperienceData1.DataBean.DynamicDomainBean getData() {
        return data;
    }

    public void setData(SocialExperienceData1.DataBean.DynamicDomainBean data) {
        this.data = data;
    }
}
