/*
 * Holds a phone area code as an int, so leading zeros or a plus sign are not kept.
 */
package com.lormetix.client.ui.activity.usermanager.phonearea;

public class ChangePhoneAreaEvent {

    public int areaCode;

    public ChangePhoneAreaEvent(int areaCode) {
        this.areaCode = areaCode;
    }

}
