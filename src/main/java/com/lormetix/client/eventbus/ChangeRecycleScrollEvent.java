/*
 * Carries one boolean telling subscribers whether scrolling should be enabled. The field is
 * package-private, so outside code reads it through isScrollEnable.
 */
package com.lormetix.client.eventbus;

/**
 * @Description: 更改ScrollView滑动状态
 */
public class ChangeRecycleScrollEvent {

    boolean scrollEnable;

    public ChangeRecycleScrollEvent(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    public boolean isScrollEnable() {
        return scrollEnable;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }
}
