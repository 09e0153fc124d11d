package com.lormetix.client;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Runs the app's main looper in tests. */
public final class MainLooper {

    private MainLooper() {
    }

    /**
     * Runs it for this much app time in 10 ms steps, so that scrolls posted frame by frame end,
     * and gives the server's answers (on OkHttp's threads) time to arrive. Stops after 30 s of
     * real time, so a screen that keeps its looper busy fails its test instead of hanging the run.
     */
    public static void run(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long deadline = System.nanoTime() + 30_000_000_000L;
        for (long t = 0; t < millis && System.nanoTime() < deadline; t += 10) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            for (int i = 0; i < 25 && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); i++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        }
    }
}
