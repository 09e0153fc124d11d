package com.lormetix.client.eventbus;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 刷新我的后台消息已读未读
 */
public class RefreshUnreadEvent {
}
