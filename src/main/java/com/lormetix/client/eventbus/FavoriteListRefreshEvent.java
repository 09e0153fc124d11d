/*
 * Empty event, so posting an instance is itself the refresh signal.
 */
package com.lormetix.client.eventbus;

/**
 * 收藏列表刷新
 */

public class FavoriteListRefreshEvent {

    public FavoriteListRefreshEvent() {
    }
}
