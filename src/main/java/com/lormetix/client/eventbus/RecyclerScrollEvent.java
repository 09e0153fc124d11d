package com.lormetix.client.eventbus;

/**
 * @Description: 头部轮播滑动到的页 (0 = 普通用户页)
 */
public class RecyclerScrollEvent {

    /**
     * The banner page now showing; receivers read the field directly.
     */
    public int scrollIndex;

    public RecyclerScrollEvent(int scrollIndex) {
        this.scrollIndex = scrollIndex;
    }
}
