/*
 * Reports the outcome of a login attempt as a success flag plus a message text.
 */
package com.lormetix.client.eventbus;

public class WxLoginEvent {
    public boolean success;
    public String message;
    public WxLoginEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
