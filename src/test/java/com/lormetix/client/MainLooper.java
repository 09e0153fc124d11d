package com.lormetix.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import server.StubServer;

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

    /**
     * Runs it until the app is quiet: twice running for 100 ms, no call was on its way or waiting
     * before or after and none reached the server, so the answers have run (an answer may make
     * another call). Screens closed then get no late answer: calls made later go with them.
     */
    public static void quiet() {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0, quiet = 0; i < 100 && quiet < 2; i++) {
            int received = server().received().size();
            boolean none = calls.runningCallsCount() + calls.queuedCallsCount() == 0;
            run(100);
            quiet = none && calls.runningCallsCount() + calls.queuedCallsCount() == 0
                    && server().received().size() == received ? quiet + 1 : 0;
        }
    }

    private static StubServer server() {
        try {
            return StubServer.shared();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Starts the screen (created, started, resumed, shown) while time passes, as on a device.
     * setup() alone idles the looper with the clock moving a frame's time a frame: a pull to
     * refresh that starts refreshing then (a screen posts its first refresh 100 ms on, which a run
     * of frames reaches) reposts its scroller for ever at one instant. Another thread moves the
     * clock on meanwhile.
     */
    public static <T extends Activity> ActivityController<T> setup(ActivityController<T> controller) {
        AtomicBoolean started = new AtomicBoolean();
        Thread clock = new Thread(() -> {
            while (!started.get()) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        clock.start();
        try {
            controller.setup();
        } finally {
            started.set(true);
        }
        try {
            clock.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return controller;
    }
}
