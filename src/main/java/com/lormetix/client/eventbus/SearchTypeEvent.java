/*
 * Carries a search type string chosen by the sender. The field is public but has no setter.
 */
package com.lormetix.client.eventbus;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 搜索类型
 */
public class SearchTypeEvent {
    public String searchType;//搜索类型

    public SearchTypeEvent(String searchType) {
        this.searchType = searchType;
    }

    public String getSearchType() {
        return searchType;
    }
}
