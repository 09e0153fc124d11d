package com.client.ytkorean.module_experience;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.lormetix.client.AppContext;
import com.lormetix.client.MainLooper;
import com.lzy.okgo.OkGo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** What the online-classes tests share: the stand-in server, a signed-in user, waiting for answers. */
final class Online {

    static final String PHONE = "13800000001";

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Online() {
    }

    /** The server back to its data files, nobody signed in, the app past its start. */
    static StubServer server() throws IOException {
        StubServer server = StubServer.shared();
        server.reset();
        AppContext.launchFlag = 1;
        return server;
    }

    /** Signs the phone in as the app's login leaves it. */
    static String signIn(StubServer server) {
        String token = server.signIn(PHONE);
        AppContext.isLogin = true;
        BaseApplication.token = token;
        HttpUrl.token = token;
        com.lormetix.client.net.HttpUrl.token = token;
        return token;
    }

    /** Closes the test's screens, lets their requests end, and leaves nobody signed in. */
    static void tearDown() {
        // the screens' answers in flight arrive while the screens are there
        settle();
        MainLooper.quiet();
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
        GSYVideoManager.releaseAllVideos();
        AppContext.isLogin = false;
        BaseApplication.token = "";
        HttpUrl.token = "";
        com.lormetix.client.net.HttpUrl.token = "";
        OkGo.getInstance().getCommonHeaders().remove("token");
        Constants.User.onlineStatus = null;
        EventBus.getDefault().removeAllStickyEvents();
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen another screen started, as the system would. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(screen, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (answers come on OkHttp's threads). */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            frame();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper one frame on. Each task moves the clock a millisecond on, so that an
     * animation that reposts itself at once (the pull to refresh's scroller) comes to its end.
     */
    static void frame() {
        step(16);
    }

    private static void step(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long until = SystemClock.uptimeMillis() + millis;
        for (int i = 0; i < 5000; i++) {
            long next = looper.getNextScheduledTaskTime().toMillis();
            // a task due now (some are queued at the front, at time 0) runs; else the next one
            // in time, when it falls due in this step
            if (looper.isIdle() && (next == 0 || next > until)) {
                break;
            }
            looper.runOneTask();
            SystemClock.sleep(1);
        }
        if (SystemClock.uptimeMillis() < until) {
            SystemClock.sleep(until - SystemClock.uptimeMillis());
        }
    }

    /** Lets answers in flight arrive when nothing on screen marks their arrival. */
    static void settle() {
        long end = System.currentTimeMillis() + 800;
        while (System.currentTimeMillis() < end) {
            frame();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets app time pass (timers fall due), a frame at a time. */
    static void pass(long millis) {
        for (long passed = 0; passed < millis; passed += 100) {
            step(100);
        }
    }

    /** The texts of the shown text views under a view, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
