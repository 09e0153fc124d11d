package com.lormetix.client.eventbus;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 刷新课程vip支付状态
 */
public class RefreshVipStateEvent {
}
