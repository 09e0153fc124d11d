package com.lormetix.client.eventbus;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 发表经验成功之后刷新数据
 */
public class PostExpRefreshEvent {
}
