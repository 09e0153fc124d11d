package com.lormetix.client.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.utils.AppCfgDataUtils;
import com.client.ytkorean.library_base.utils.TempBean;
import com.google.gson.JsonObject;
import com.lormetix.client.AppContext;
import com.lormetix.client.MainLooper;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** What the Me tab's tests share: the stand-in server, a signed-in user, waiting for answers. */
final class MeTests {

    static final String PHONE = "13800000001";

    private MeTests() {
    }

    /** The server back to its data files, nobody signed in, the app started (InitActivity's flag). */
    static StubServer server() throws java.io.IOException {
        StubServer server = StubServer.shared();
        server.reset();
        AppContext.launchFlag = 1;
        // The app's configuration as the start saves it (InitActivity).
        JsonObject config = new JsonObject();
        config.addProperty("code", 0);
        config.add("data", server.store().area("app").get("appConfig"));
        AppCfgDataUtils.save(GsonUtil.fromJson(config.toString(), AppConfig.class), RuntimeEnvironment.getApplication());
        return server;
    }

    /** The screens a test opened, closed at its end (EventBus would still deliver to them). */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens a screen as the system does (created, started, resumed, shown). */
    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Closes the test's screens and signs out as the app's logout leaves it, so no later test
     * meets this test's screens or sends its token.
     */
    static void signOut() {
        MainLooper.quiet(); // answers on their way reach the screens while they are open
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
        AppContext.isLogin = false;
        HttpUrl.token = "";
        BaseApplication.token = "";
        OkGo.getInstance().getCommonHeaders().remove("token");
    }

    /** Signs the user in as the app does at start with a saved token (InitActivity). */
    static String signIn(StubServer server) throws java.io.IOException {
        return signIn(server, PHONE);
    }

    static String signIn(StubServer server, String phone) throws java.io.IOException {
        String token = server.signIn(phone);
        AppContext.isLogin = true;
        HttpUrl.token = token;
        BaseApplication.token = token;
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
        // The user's detail as the app keeps it after the start or a login.
        JsonObject detail = new JsonObject();
        detail.addProperty("code", 0);
        detail.add("data", server.accounts().userOf(token));
        TempBean.getInstance().setUserDetailData(GsonUtil.fromJson(detail.toString(), UserDetailData.class));
        return token;
    }

    /** Runs the main looper until the condition holds (network answers come on other threads). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            frame();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper one frame on (layout passes and animations wait for the next frame). */
    static void frame() {
        // a task at a time, at most 500 a step: the pull-to-refresh header posts itself again at
        // once, which idleFor would never get past
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        for (int i = 0; i < 500 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /** Lets pending answers arrive when nothing on screen marks their arrival. */
    static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            frame();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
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
