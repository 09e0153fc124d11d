package com.lormetix.client.ui.activity.oral;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.utils.TempBean;
import com.google.gson.JsonObject;
import com.lormetix.client.AppContext;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** The home and speaking tests' shared steps: a signed-in user, waiting for answers. */
public final class OralTestSupport {

    private OralTestSupport() {
    }

    /** Signs the phone's user in on the stand-in server and sets the session as a login leaves it. */
    public static String signIn(String phone) throws Exception {
        StubServer server = StubServer.shared();
        String token = server.signIn(phone);
        HttpUrl.token = HttpUrl.authToken = BaseApplication.token = token;
        AppContext.isLogin = true;
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", server.accounts().userByPhone(phone, false));
        TempBean.getInstance().setUserDetailData(GsonUtil.fromJson(answer.toString(), UserDetailData.class));
        return token;
    }

    /** Runs the main looper until the condition holds (answers come on OkHttp's threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
