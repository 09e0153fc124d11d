package com.client.ytkorean.module_experience.utils;

import android.content.Context;

public class NotificationsUtils {

    /** Whether the user lets the app post notifications. */
    public static boolean isNotificationEnabled(Context context) {
        return com.client.ytkorean.library_base.utils.NotificationsUtils.getInstance().isNotificationEnabled(context);
    }
}
