package com.lormetix.client.eventbus;

/**
 * @Description: 今日练习完成，刷新你已超越多少韩国同学（010）
 */
public class RaScorePromptEvent {
}
