/*
 * Event holding a name and a description, where the description falls back to an empty string.
 */
package com.client.ytkorean.library_base.event;

import android.text.TextUtils;

public class UserCustomEvent {
    private String name = "";
    private String description = "";

    public UserCustomEvent(String name) {
        this.name = name;
    }

    public UserCustomEvent(String name, String description) {
        this.name = name;
        // A null or empty description keeps the "" default, so getDescription never returns null;
        // name has no such guard and may be null.
        if (!TextUtils.isEmpty(description)) {
            this.description = description;
        }
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
