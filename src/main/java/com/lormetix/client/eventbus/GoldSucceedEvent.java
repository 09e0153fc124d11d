package com.lormetix.client.eventbus;

/**
 * @Description: t领取成功之后刷新金币数目
 */
public class GoldSucceedEvent {
}
