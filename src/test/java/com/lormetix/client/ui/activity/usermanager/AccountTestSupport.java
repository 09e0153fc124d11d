package com.lormetix.client.ui.activity.usermanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.lormetix.client.AppContext;
import com.lormetix.client.net.HttpUrl;
import com.lzy.okgo.OkGo;

import java.util.TimeZone;

import org.robolectric.Robolectric;

/** The login and account tests' shared steps. */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /** Nobody signed in, in China's time zone, the splash screen run (screens finish without it). */
    public static void loggedOut() {
        AppContext.launchFlag = 1;
        AppContext.isLogin = false;
        HttpUrl.token = HttpUrl.authToken = BaseApplication.token = "";
        OkGo.getInstance().getCommonHeaders().remove("token");
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    /** Starts the screen as the intent asks (another screen's startActivity, or a new one). */
    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        Intent start = intent == null ? new Intent() : intent;
        if (start.getComponent() != null && !start.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("started " + start.getComponent().getClassName() + ", not " + screen.getName());
        }
        return Robolectric.buildActivity(screen, start).setup().get();
    }

    /** A tap; ButterKnife takes one tap a frame. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
