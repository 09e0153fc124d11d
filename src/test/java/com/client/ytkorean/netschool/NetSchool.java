package com.client.ytkorean.netschool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.TempBean;
import com.lormetix.client.AppContext;
import com.lormetix.client.MainLooper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** What the net-school tests share: the stand-in server, a signed-in user, waiting for replies. */
final class NetSchool {

    /** The user of the data file who has courses, orders and a 1-to-1 lesson. */
    static final String STUDENT = "13800000001";

    private NetSchool() {
    }

    /** The stand-in server, back to its data files, nobody signed in. */
    static StubServer server() throws IOException {
        StubServer server = StubServer.shared();
        server.reset();
        return server;
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Starts the screen (resumed) and keeps it to be closed by {@link #tearDown()}. */
    static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        settleAll();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        OPENED.add(controller);
        MainLooper.setup(controller);
        return controller;
    }

    /**
     * Waits until the pull to refresh has ended its refresh and closed its header, then lets its
     * scroller run out (it reposts itself without a delay for up to a second: a looper idled
     * without the clock moving, as a screen's start does, would never end).
     */
    static void settle(PtrFrameLayout refresh) {
        waitFor("the refresh's end", () -> !refresh.isRefreshing() && refresh.getContentView().getTop() == 0);
        pass(1500);
    }

    /** Settles the pull-to-refresh layouts of every screen the test opened. */
    static void settleAll() {
        List<PtrFrameLayout> layouts = new ArrayList<>();
        for (ActivityController<?> controller : OPENED) {
            if (!controller.get().isDestroyed()) {
                collect(controller.get().getWindow().getDecorView(), layouts);
            }
        }
        if (!layouts.isEmpty()) {
            waitFor("the refreshes' end", () -> layouts.stream().allMatch(
                    refresh -> !refresh.isRefreshing() && refresh.getContentView().getTop() == 0));
            pass(1500);
        }
    }

    private static void collect(View view, List<PtrFrameLayout> layouts) {
        if (view instanceof PtrFrameLayout) {
            layouts.add((PtrFrameLayout) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), layouts);
            }
        }
    }

    /** Lets the requests end, closes the screens the test opened and signs the user out. */
    static void tearDown() {
        try {
            // answers still on their way reach the screens while they are open
            waitFor("the answers", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            settleAll();
        } catch (AssertionError stillBusy) {
            // a failed test may leave a request or a refresh running: close its screens all the same
        }
        for (ActivityController<?> controller : OPENED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPENED.clear();
        pass(500);
        HttpUrl.token = "";
        BaseApplication.token = "";
        AppContext.isLogin = false;
        OkGo.getInstance().getCommonHeaders().remove("token");
        DataPreferences.getInstance().setCourseSchoolToken("");
        TempBean.getInstance().setUserDetailData(null);
    }

    /** Signs the phone in as the app's login does; with course, also stores a course token. */
    static String signIn(StubServer server, String phone, boolean course) {
        String token = server.signIn(phone);
        HttpUrl.token = token;
        BaseApplication.token = token;
        AppContext.isLogin = true;
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
        if (course) {
            DataPreferences.getInstance().setCourseSchoolToken(server.signIn(phone));
        }
        return token;
    }

    /**
     * Runs the main looper until the condition holds (replies come on OkHttp's threads). Each task
     * moves the clock a millisecond on, so that animations that repost themselves (the pull to
     * refresh's scroller) come to their end.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            step(20);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Lets millis of the main looper's time pass, running what falls due. */
    static void step(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long until = SystemClock.uptimeMillis() + millis;
        for (int i = 0; i < 5000; i++) {
            long next = looper.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > until) {
                break;
            }
            looper.runOneTask();
            SystemClock.sleep(1);
        }
        if (SystemClock.uptimeMillis() < until) {
            SystemClock.sleep(until - SystemClock.uptimeMillis());
        }
    }

    /** Lets millis pass as on a device: a little real time too, for the work of other threads. */
    static void pass(long millis) {
        for (long passed = 0; passed < millis; passed += 100) {
            step(100);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The texts the views under root show (laid out, visible or not). */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first fragment of this class under the manager (its children too), or null. */
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? fragment(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
