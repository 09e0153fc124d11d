/*
 * Carries one state string, set at construction and also writable through the public field or the
 * setter. Its possible values are not defined in this class.
 */
package com.lormetix.client.eventbus;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 首页自动通行判断
 */
public class RenZhengSucceedPopEvent {

   public String renZhengState;

    public RenZhengSucceedPopEvent(String renZhengState) {
        this.renZhengState = renZhengState;
    }

    public String getRenZhengState() {
        return renZhengState;
    }

    public void setRenZhengState(String renZhengState) {
        this.renZhengState = renZhengState;
    }
}
