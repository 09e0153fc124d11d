package com.client.ytkorean.library_base.utils;

import android.view.View;

/**
 * A click listener that lets through one click per second: clicks that follow within that time
 * are dropped.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            noDoubleClick(view);
        }
    }

    public abstract void noDoubleClick(View view);
}
