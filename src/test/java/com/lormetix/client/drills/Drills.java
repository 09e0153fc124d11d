package com.lormetix.client.drills;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.TempBean;
import com.lormetix.client.AppContext;
import com.lormetix.client.MainLooper;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.oral.OralTestSupport;
import com.lzy.okgo.OkGo;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** What the drills' tests (shadow reading, radio, Read Aloud split, videos) share. */
final class Drills {

    static final String PHONE = "13800000001";

    private Drills() {
    }

    /** The server back to its data files, the user signed in as the start leaves them. */
    static StubServer signedIn() throws Exception {
        StubServer server = StubServer.shared();
        server.reset();
        OralTestSupport.signIn(PHONE);
        OralTestSupport.playersKnowEveryFile();
        return server;
    }

    /** Closes the test's screens and signs out (the token and user detail are the app's statics). */
    static void close() {
        // pull-to-refresh headers close in a second; a screen's lifecycle runs the looper until idle
        MainLooper.run(1500);
        OralTestSupport.closeScreens();
        AppContext.isLogin = false;
        HttpUrl.token = "";
        BaseApplication.token = "";
        OkGo.getInstance().getCommonHeaders().remove("token");
        TempBean.getInstance().setUserDetailData(null);
    }

    /**
     * Runs the main looper in 10 ms steps of app time until the condition holds (answers come on
     * OkHttp's threads; scrolls re-post themselves until their time has passed).
     */
    static void waitFor(String what, BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            MainLooper.run(20);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(30);
        }
        throw new AssertionError("timed out waiting for " + what + "; last call: " + StubServer.shared().received().get(StubServer.shared().received().size() - 1));
    }

    /** A tap (ButterKnife takes one a frame: its guard is opened first), and a frame run. */
    static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        MainLooper.run(20);
    }

    /** The texts a list's rows show, one string a row. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(OralTestSupport.texts(list.getChildAt(i)));
        }
        return out;
    }

    /** The first shown view under root whose text is this one. */
    static TextView withText(View root, String text) {
        return find(root, text, true);
    }

    /** The first view under root whose text is this one, shown or not (a closed drawer's). */
    static TextView viewWithText(View root, String text) {
        return find(root, text, false);
    }

    private static TextView find(View root, String text, boolean shown) {
        if (root instanceof TextView && (!shown || root.isShown()) && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text, shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first list under a view. */
    static RecyclerView listUnder(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = listUnder(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that holds this view. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The screen the activity asked to start (or null), taken off the queue. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
