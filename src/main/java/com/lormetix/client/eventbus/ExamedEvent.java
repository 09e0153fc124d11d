/*
 * Carries a single long id, set in the constructor and read directly from the field.
 */
package com.lormetix.client.eventbus;

/**
 * @Description: 已考传参给point611接口刷新数据
 */
public class ExamedEvent {
    public long currentId;

    public ExamedEvent(long currentId) {
        this.currentId = currentId;
    }
}
