/*
 * Event carrying a list position to scroll to, in a public field.
 */
package com.client.ytkorean.library_base.event;

/**
 * 通知列表滚动到position
 */
public class RecyclerScrollEvent {
    public int position;

    public RecyclerScrollEvent(int position) {
        this.position = position;
    }
}
