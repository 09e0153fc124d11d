/*
 * Singleton that tracks the current activity through a weak reference and keeps a separate static
 * list of activities, which it searches by simple class name and finishes on request. The list
 * holds strong references until removeActivity or finishActivity drops them.
 */
package com.client.ytkorean.library_base.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyActivityManager {

    private static MyActivityManager instance = new MyActivityManager();
    /**
     * Weak, so the activity can still be collected; getCurrentActivity returns null before any set
     * and after collection.
     */
    private WeakReference<Activity> currentActivity;
    private static List<Activity> activities = new ArrayList<>();

    public static MyActivityManager getInstance() {
        return instance;
    }

    private MyActivityManager() {
    }

    public Activity getCurrentActivity() {
        if (currentActivity != null) {
            return currentActivity.get();
        } else {
            return null;
        }
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = new WeakReference<>(activity);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The loop does not break, so with several matching instances the last one added wins, and
     * null comes back when none match; the cast is unchecked.
     */
    public <T extends Activity> T findActivity(Class<T> tClass) {
        Activity activity = null;
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (activities.get(i).getClass().getSimpleName().equals(tClass.getSimpleName())) {
                activity = activities.get(i);

            }
        }
        return (T) activity;
    }

    public void finishActivity(Activity activity) {
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes the last matching instance, then searches again, so the result is an earlier
     * instance with the same simple name, or null when none remains.
     */
    public <T extends Activity> T finishActivityByClass(Class<T> tClass) {
        finishActivity(findActivity(tClass));
        return findActivity(tClass);
    }
}
