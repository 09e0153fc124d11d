/*
 * Event payload carrying a phone area code int, fixed at construction and replaceable through the
 * setter.
 */
package com.client.ytkorean.library_base.event;

/**
 * 修改手机区号
 */
public class ChangePhoneAreaEvent {
    int areaCode;

    public ChangePhoneAreaEvent(int areaCode) {
        this.areaCode = areaCode;
    }

    public int getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }
}
