package com.lormetix.client.eventbus;

/**
 * @Package com.lormetix.client.eventbus
 * @Description: 删除收藏的论述题目
 */
public class DeleteCollectTopicEvent {
}
