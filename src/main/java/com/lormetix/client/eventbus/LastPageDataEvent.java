package com.lormetix.client.eventbus;

/**
 * @Description: 显示最后一页数据 92看更多培养数据
 */
public class LastPageDataEvent {
}
