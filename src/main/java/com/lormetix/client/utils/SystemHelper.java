/*
 * Checks whether a package is installed and whether this app's process is in the foreground, and
 * raises this app's task when it is not. setTopApp calls isRunningForeground first and returns at
 * once if it is true. Otherwise it scans up to 100 running tasks and moves the first one whose top
 * activity belongs to this package to the front.
 */
package com.lormetix.client.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class SystemHelper {
    public static boolean appIsExist(Context context,String packagename) {
        PackageInfo packageInfo = null;
        // A null or empty name returns false without querying the package manager.
        if(packagename == null || packagename .isEmpty())
            return false;
        try {
            // An uninstalled package makes getPackageInfo throw NameNotFoundException, which is
            // caught and turned into a false result.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo == null)
            return false;
        else
            return true;
    }

    public static void setTopApp(Context context) {
        if (isRunningForeground(context)) {  //进程判断
            return;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appTask = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo appProcess : appTask) {
            // Only the first matching task is moved; later tasks of the same package are left
            // where they are.
            if (appProcess.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(appProcess.id, 0);
                return;
            }
        }
    }

    public static boolean isRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        // 枚举进程
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            // Both conditions must hold: the process importance must be IMPORTANCE_FOREGROUND, and
            // its name must equal the app's main process name, so a separately named process of
            // this app never counts.
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

}
