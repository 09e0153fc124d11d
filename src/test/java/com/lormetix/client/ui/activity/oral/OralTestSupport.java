package com.lormetix.client.ui.activity.oral;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.utils.TempBean;
import com.google.gson.JsonObject;
import com.lormetix.client.AppContext;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import butterknife.internal.DebouncingOnClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** The home and speaking tests' shared steps: a signed-in user, waiting for answers. */
public final class OralTestSupport {

    private OralTestSupport() {
    }

    /** Signs the phone's user in on the stand-in server and sets the session as a login leaves it. */
    public static String signIn(String phone) throws Exception {
        StubServer server = StubServer.shared();
        String token = server.signIn(phone);
        HttpUrl.token = BaseApplication.token = token;
        AppContext.isLogin = true;
        AppContext.launchFlag = 1; // the splash screen ran in this process
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", server.accounts().userByPhone(phone, false));
        TempBean.getInstance().setUserDetailData(GsonUtil.fromJson(answer.toString(), UserDetailData.class));
        return token;
    }

    /** The texts a view shows (its own and its shown children's), '|' after each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** A tap; ButterKnife takes one tap a frame (its guard is static: opened first). */
    public static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The microphone hears a voice (a 440 Hz tone) for the first seconds of each recording, then
     * quiet; it is read at the pace of a real one. Players know every file.
     */
    public static void microphoneHears(double seconds) {
        playersKnowEveryFile();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            private long read;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2) {
                    long sample = read / 2 + i / 2;
                    short value = sample < seconds * 16000 ? (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 16000)) : 0;
                    data[offset + i] = (byte) value;
                    data[offset + i + 1] = (byte) (value >> 8);
                }
                read += size;
                try {
                    Thread.sleep(size * 1000L / 32000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    /** Media players take any file or address as 3 s of sound. */
    public static void playersKnowEveryFile() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Starts a screen as the app does (created, started, resumed, shown). */
    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Closes the screens a test opened, so their timers and scorers stop before the next test. */
    public static void closeScreens() {
        for (ActivityController<?> controller : OPEN) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // closed by the test itself
            }
        }
        OPEN.clear();
        // answers already on their way (and the calls they start) still arrive within this test:
        // wait until no call has run for half a second (at most five seconds)
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0, quiet = 0; i < 100 && quiet < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // a screen closed mid-upload (its recording deleted) leaves a connection whose request
        // body was cut short; OkHttp would reuse it for the next test's first call
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    /** Runs the main looper until the condition holds (answers come on OkHttp's threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
