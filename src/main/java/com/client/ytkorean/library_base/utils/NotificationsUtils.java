/*
 * Gives one shared instance that checks whether the app may post notifications and sends a titled
 * reminder through a NotificationUtils built on the application context.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.lormetix.client.utils.NotificationUtils;

/**
 * Lesson reminders as system notifications, sent through the app's NotificationUtils.
 */
public class NotificationsUtils {

    private static volatile NotificationsUtils instance;

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside the lock keeps two first callers from making two instances.
     */
    public static NotificationsUtils getInstance() {
        if (instance == null) {
            synchronized (NotificationsUtils.class) {
                if (instance == null) {
                    instance = new NotificationsUtils();
                }
            }
        }
        return instance;
    }

    /** Whether the user lets the app post notifications. */
    public boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void showNotify(String title, String content) {
        new NotificationUtils(BaseApplication.getInstance()).sendNotification(title, content);
    }
}
