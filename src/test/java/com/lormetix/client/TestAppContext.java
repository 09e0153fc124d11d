package com.lormetix.client;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.TempBean;
import com.lormetix.client.utils.SPLanguageUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import server.StubServer;

/**
 * The app as every test runs it (robolectric.properties), in a process of its own, whichever test
 * ran before: the stand-in server is up (its trust store is the JVM's before the app makes its
 * first https client) and the app's static state is what a new process starts with. The system
 * binds the push SDK's channel service under its name and calls nothing back when it is unbound,
 * as a device does. Robolectric would name no component (the SDK fails on it) and report each
 * unbinding as a disconnection (the SDK then unbinds again, without end). A bind takes the data that
 * Robolectric holds for binds when it is made, and is answered later from the main looper; an SDK
 * thread that an earlier test left running binds through this test's Robolectric before onCreate,
 * so the name goes into that data, not into new data.
 */
public class TestAppContext extends AppContext {

    @Override
    public void onCreate() {
        StubServer server;
        try {
            server = StubServer.shared(); // before OkGo makes its client
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // the earlier test's process ends: its calls unanswered, no connection of it left, and what
        // its threads (an answer, a banner's timer) posted to the main looper after its end not run
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        ((ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue())).reset();
        server.reset();
        ShadowApplication system = shadowOf(this);
        Object binds = ReflectionHelpers.getField(shadowOf(ShadowInstrumentation.getInstrumentation()), "defaultServiceConnectionData");
        ReflectionHelpers.setField(binds, "componentNameForBindService", new ComponentName(this, "com.taobao.accs.ChannelService"));
        system.setUnbindServiceCallsOnServiceDisconnected(false);
        // a new process's bus: the screens and apps of earlier tests hear no more, their sticky events go
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        newProcess(); // before the app's start reads them (the privacy agreement in the preferences)
        super.onCreate();
    }

    /** The app's flags and the login as a new process has them, before the app's start. */
    private static final Map<Field, Object> NEW_PROCESS = new HashMap<>();

    /**
     * Robolectric keeps the app's classes, and so their statics, from test to test: those an
     * earlier test may have changed go back to a new process's values. Nobody is signed in, the
     * splash screen has not run, taps are let through. ARouter starts once a JVM and would keep
     * the first test's application.
     */
    private void newProcess() {
        for (Class<?> type : new Class<?>[] {AppContext.class, BaseApplication.class,
                com.client.ytkorean.library_base.net.HttpUrl.class, com.lormetix.client.net.HttpUrl.class}) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)
                        && (field.getType().isPrimitive() || field.getType() == String.class)) {
                    field.setAccessible(true);
                    try {
                        if (NEW_PROCESS.containsKey(field)) {
                            field.set(null, NEW_PROCESS.get(field));
                        } else {
                            NEW_PROCESS.put(field, field.get(null));
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // a new process's headers: the app's threads (a logout on an expired login's answer, the device
        // headers) wrote the old ones while the main thread did, which can leave later ones (the token) unlisted
        ReflectionHelpers.setField(OkGo.getInstance(), "commonHeaders", new HttpHeaders());
        TempBean.getInstance().setUserDetailData(null);
        Constants.User.onlineStatus = null; // nor an earlier test's live class, which the Online tab draws at once
        ReflectionHelpers.setStaticField(DataPreferences.class, "instance", null); // the first test's preferences
        ReflectionHelpers.setStaticField(SPLanguageUtil.class, "instance", null); // and its language choice
        Locale.setDefault(getResources().getConfiguration().getLocales().get(0));
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(DoubleClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(TestAppContext.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "mContext", this);
    }
}
