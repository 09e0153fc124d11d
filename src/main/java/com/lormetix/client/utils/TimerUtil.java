package com.lormetix.client.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts whole seconds from startCount and reports each one on the main thread.
 */
public class TimerUtil {

    public interface TimeCallBack {
        void onTime(int seconds);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimeCallBack timeCallBack;
    private int seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            if (timeCallBack != null) {
                timeCallBack.onTime(seconds);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public void setTimeCallBack(TimeCallBack timeCallBack) {
        this.timeCallBack = timeCallBack;
    }

    /** Starts again from 0; the first report (1) comes after one second. */
    public void startCount() {
        handler.removeCallbacks(tick);
        seconds = 0;
        if (timeCallBack != null) {
            timeCallBack.onTime(seconds);
        }
        handler.postDelayed(tick, 1000);
    }

    public void stopCount() {
        handler.removeCallbacks(tick);
    }
}
