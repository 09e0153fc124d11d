package com.lormetix.client.ui.activity.usermanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.lormetix.client.AppContext;
import com.lormetix.client.Finger;
import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The login and account tests' shared steps. */
public final class AccountTestSupport {

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private AccountTestSupport() {
    }

    /** Nobody signed in, in China's time zone, the splash screen run (screens finish without it). */
    public static void loggedOut() {
        AppContext.launchFlag = 1;
        AppContext.isLogin = false;
        HttpUrl.token = BaseApplication.token = "";
        OkGo.getInstance().getCommonHeaders().remove("token");
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    /** Starts the screen directly. */
    public static <T extends Activity> T launch(Class<T> screen) {
        return start(screen, new Intent()).get();
    }

    /** Starts the screen as another screen's startActivity asked (the intent must be there). */
    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        if (intent == null) {
            throw new AssertionError(screen.getSimpleName() + " was not started");
        }
        return start(screen, intent).get();
    }

    /** Like launch, with the controller that pauses and resumes the screen. */
    public static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        Intent start = intent == null ? new Intent() : intent;
        if (start.getComponent() != null && !start.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("started " + start.getComponent().getClassName() + ", not " + screen.getName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, start);
        OPEN.add(controller);
        return controller.setup();
    }

    /**
     * Destroys the screens launched: they leave EventBus, whose subscribers outlive a test (a login
     * screen left open would take the next test's WeChat answer).
     */
    public static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the test itself
            }
        }
        OPEN.clear();
    }

    /** A finger ticks the login screen's agreement box (the screen at a phone's size). */
    public static void tickAgreement(LoginActivity login) {
        Finger.tap(login, login.findViewById(R.id.iv_checkAgreement));
    }

    /** A tap; ButterKnife takes one tap a frame. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
