package com.lormetix.client.eventbus;

/**
 * @Description: 显示下一页数据
 */
public class NextPageDataEvent {
}
