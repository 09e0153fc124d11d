/*
 * Carries no data, so posting an instance is itself the signal.
 */
package com.lormetix.client.eventbus;

/**
 * 分类课程列表刷新事件
 */

public class CateListRefreshEvent {

    public CateListRefreshEvent() {
    }
}
