package com.lormetix.client.eventbus;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 更改浏览历史数据
 */
public class BrowseRefreshEvent {
}
