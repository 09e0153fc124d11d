package com.lormetix.client.eventbus;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 发起成功后刷新更多练习数据列表
 */
public class MorePracticeEvent {
}
