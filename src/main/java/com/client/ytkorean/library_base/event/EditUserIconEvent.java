/*
 * Event carrying a new user avatar URL, fixed at construction.
 */
package com.client.ytkorean.library_base.event;

/**
 * 修改用户头像
 */
public class EditUserIconEvent {
    String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public EditUserIconEvent(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
