package com.lormetix.client.eventbus;

/**
 * @Description: 清除所有消息090接口全部已读
 */
public class ClearReadAllEvent {
}
