/*
 * Carries a map from String keys to RelevanceSumData to subscribers. The map is stored as given,
 * not copied, so later changes by the sender are visible to receivers.
 */
package com.lormetix.client.eventbus;

import com.lormetix.client.entity.social.RelevanceSumData;

import java.util.Map;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 右侧论述题目列表
 */
public class RelevanceSumEvent {

    public Map<String, RelevanceSumData> relevanceMap;

    public RelevanceSumEvent(Map<String, RelevanceSumData> relevanceMap) {
        this.relevanceMap = relevanceMap;
    }

    public Map<String, RelevanceSumData> getRelevanceMap() {
        return relevanceMap;
    }

    public void setRelevanceMap(Map<String, RelevanceSumData> relevanceMap) {
        this.relevanceMap = relevanceMap;
    }
}
