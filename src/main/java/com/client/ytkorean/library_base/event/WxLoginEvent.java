/*
 * Login result event with a public success flag and a code string, both set at construction.
 */
package com.client.ytkorean.library_base.event;

public class WxLoginEvent {
    public boolean success;
    public String code;

    public WxLoginEvent(boolean success, String code) {
        this.success = success;
        this.code = code;
    }
}
