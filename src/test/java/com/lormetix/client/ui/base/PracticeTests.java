package com.lormetix.client.ui.base;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.lormetix.client.AppContext;
import com.lormetix.client.net.HttpUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * What the practice screens' tests share: the stand-in server, a signed-in user as the login
 * screen leaves it, a screen opened as the question list opens it, and waiting for answers.
 */
public final class PracticeTests {

    public static final String PHONE = "13800000001";

    private PracticeTests() {
    }

    /** The server back at its data, started before the app's first https client. */
    public static StubServer server() throws IOException {
        StubServer server = StubServer.shared();
        server.reset();
        // every recording the screens load plays for 5 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        return server;
    }

    /** Signs the test user in and sets the session as LoginActivity.onLoginSuccess does. */
    public static String signIn(StubServer server) {
        String token = server.signIn(PHONE);
        HttpUrl.authToken = token;
        HttpUrl.token = token;
        BaseApplication.token = token;
        AppContext.isLogin = true;
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
        return token;
    }

    /** Opens a practice screen with the extras ChooseQuestionActivity gives (page 1 of count). */
    public static <T extends Activity> T open(Class<T> screen, int pageNo, int count) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageNo", pageNo);
        bundle.putInt("lastClick", 0);
        bundle.putInt("showPgaer", pageNo - 1);
        bundle.putInt("showPgaerAll", count);
        bundle.putString("selectIntentTag", "ChooseQuestionActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundle);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        return controller.get();
    }

    /** Lets the main looper's clock run on (countdowns, timers). */
    public static void elapse(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The popup window shown last (answer boxes, results, comments). */
    public static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null ? null : window.getContentView();
    }

    /** The text of the last toast. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the condition holds (network answers come on OkHttp threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}
