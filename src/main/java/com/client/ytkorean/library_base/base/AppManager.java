/*
 * Tracks live activities in one static list, ordered by when they were added, and finishes them in
 * bulk. The last element counts as the top activity.
 */
package com.client.ytkorean.library_base.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class AppManager {

    private static AppManager instance;
    private static List<Activity> activityStack = new LinkedList<>();

    private AppManager() {

    }

    /**
     * Lazily creates the single instance, re-checking inside the class lock so that concurrent
     * first calls create only one.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public int getActivityCount() {
        return activityStack.size();
    }

    public synchronized Activity getTopActivity() {
        return getActivityCount() > 0 ? activityStack.get(getActivityCount() - 1) : null;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        // Removing an activity that is not in the list does nothing.
        if (activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }

    /**
     * Finishes from the top down, removing each entry before calling finish and re-reading the
     * size each pass; an empty list starts at -1 and skips the loop.
     */
    public synchronized void finishAllActivities() {
        int index = activityStack.size() - 1;
        while (index > -1) {
            Activity activity = activityStack.get(index);
            removeActivity(activity);
            activity.finish();
            index = activityStack.size() - 1;
        }
    }

    /**
     * Stops one entry short of the top. With [A, B, C], B is finished, then A, and C stays; with
     * zero or one entry nothing happens.
     */
    public synchronized void finishAllExceptTop() {
        int index = activityStack.size() - 1 - 1;
        while (index > -1) {
            Activity activity = activityStack.get(index);
            removeActivity(activity);
            activity.finish();
            index = activityStack.size() - 1 - 1;
        }
    }

}
