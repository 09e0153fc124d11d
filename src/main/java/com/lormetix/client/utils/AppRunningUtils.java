/*
 * Looks up this package's entry among the running processes and reads its importance; both public
 * checks share getProcessInfo, so both return false when the process is not listed.
 */
package com.lormetix.client.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether the app's process runs in the foreground or in the background.
 */
public class AppRunningUtils {

    public static boolean isRunForeground(Context context) {
        ActivityManager.RunningAppProcessInfo info = getProcessInfo(context);
        return info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static boolean isRunBackground(Context context) {
        ActivityManager.RunningAppProcessInfo info = getProcessInfo(context);
        // Any importance other than foreground counts as background, e.g. visible or service; a
        // missing entry counts as neither.
        return info != null && info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** The running process of this package, or null when it is not listed. */
    private static ActivityManager.RunningAppProcessInfo getProcessInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Matches the process name exactly against the package name, so only the main process
            // is found, not one named with a ":suffix".
            if (info.processName.equals(context.getPackageName())) {
                return info;
            }
        }
        return null;
    }
}
