/*
 * Has the same payload shape as RelevanceSumEvent, a String-to-RelevanceSumData map kept by
 * reference. Being a separate type lets a subscriber tell it apart from RelevanceSumEvent.
 */
package com.lormetix.client.eventbus;

import com.lormetix.client.entity.social.RelevanceSumData;

import java.util.Map;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 筛选词汇显示
 */
public class RelevanceSumEvent2 {
    public Map<String, RelevanceSumData> relevanceMap;

    public RelevanceSumEvent2(Map<String, RelevanceSumData> relevanceMap) {
        this.relevanceMap = relevanceMap;
    }

    public Map<String, RelevanceSumData> getRelevanceMap() {
        return relevanceMap;
    }

    public void setRelevanceMap(Map<String, RelevanceSumData> relevanceMap) {
        this.relevanceMap = relevanceMap;
    }
}
