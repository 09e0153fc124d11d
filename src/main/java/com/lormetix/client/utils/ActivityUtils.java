package com.lormetix.client.utils;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Activity state checks.
 */
public class ActivityUtils {

    /** True when the activity is the resumed one the user sees. */
    public static boolean isForeground(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        return activity.hasWindowFocus();
    }
}
