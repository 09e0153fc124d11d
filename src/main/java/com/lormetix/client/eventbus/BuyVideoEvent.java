package com.lormetix.client.eventbus;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 刷新视频购买状态
 */
public class BuyVideoEvent {
}
