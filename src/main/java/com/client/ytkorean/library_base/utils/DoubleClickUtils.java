package com.client.ytkorean.library_base.utils;

/**
 * Guards against double taps.
 */
public class DoubleClickUtils {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /** True when the click may act: the last one was at least half a second ago. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return !fast;
    }
}
