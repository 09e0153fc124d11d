package com.client.ytkorean.netschool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.lormetix.client.AppContext;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;
import java.util.function.BooleanSupplier;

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
        BaseApplication.token = "";
        DataPreferences.getInstance().setCourseSchoolToken("");
        return server;
    }

    /** Signs the phone in as the app's login does; with course, also stores a course token. */
    static String signIn(StubServer server, String phone, boolean course) {
        String token = server.signIn(phone);
        HttpUrl.authToken = token;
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

    /** Runs the main looper until the condition holds (replies come on OkHttp's threads). */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
}
