/*
 * Holds activities in one static stack in push order and finishes them singly or in bulk. remove,
 * finishAll and finishAllExceptMain each call finish on what they drop, and entries stay strongly
 * reachable until removed.
 */
package com.client.ytkorean.library_base.manager;

import android.app.Activity;
import android.os.Build;

import java.util.Stack;

/**
 * @describe：App Activity管理者
 */
public final class ActivityStack {

    private static final Stack<Activity> activityStack = new Stack<>();

    public static final void push(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Matches by simple class name from the top of the stack down; the activity argument only
     * guards against null and is never compared.
     */
    public static final boolean isActivityExist(Activity activity, String name) {
        if (activity == null) {
            return false;
        }
        int i = activityStack.size();
        for (i--; i >= 0; i--) {
            if (activityStack.get(i).getClass().getSimpleName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static final void remove(Activity activity) {

        if (activity == null) {
            return;
        }

        int i = activityStack.size();
        for (i--; i >= 0; i--) {
            if (activity == activityStack.get(i)) {
                activityStack.remove(i);
                // isDestroyed exists from API 17, so newer devices skip finishing an already
                // destroyed activity, while older ones always call finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!activity.isDestroyed()) {
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
                break;
            }
        }
    }

    public static final void finishAll() {
        for (Activity act : activityStack) {
            act.finish();
        }
        activityStack.clear();
    }

    public static final void finishAllExceptMain() {
        int len = activityStack.size();
        while (len > 0) {
            len--;
            Activity activity = activityStack.peek();
            // Stops at the first activity, from the top, whose full class name is a substring of
            // the fixed main-activity name, keeping it and everything below; with no match every
            // entry is popped and finished, and len keeps an empty stack from being peeked.
            if ("com.lormetix.client.ui.activity.main.MainActivity".contains(activity.getClass().getName())) {
                break;
            }
            activityStack.pop();
            activity.finish();
        }
    }
}
