package com.lormetix.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The start command (README "Start"): starts the stand-in server, creates the Application and the
 * manifest's launcher activity, runs the main looper past the splash and prints the screen reached
 * and the texts it shows. Not a test: surefire's default includes leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        MainLooper.run(4000);
        print(activity);
        // The user agrees to the privacy policy, where the consent dialog asks for it.
        View agree = find(R.id.tv_submit);
        if (agree != null) {
            agree.performClick();
            MainLooper.run(4000);
            print(activity);
        }
        // Follows the screens the app opens on its own.
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            MainLooper.run(4000);
            print(activity);
        }
    }

    private static void print(Activity activity) throws Exception {
        List<String> calls = new ArrayList<>();
        for (server.Call call : StubServer.shared().received()) {
            calls.add(call.path);
        }
        StubServer.shared().clearReceived();
        System.out.println("== screen: " + activity.getClass().getName() + ", after asking the server for " + calls);
        for (View root : windows()) {
            List<String> texts = new ArrayList<>();
            texts(root, texts);
            String window = root == activity.getWindow().getDecorView() ? "activity" : "over it";
            System.out.println("  " + window + ": " + texts);
        }
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The top view of every window on screen (activities, dialogs, popups), last one on top. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    private static View find(int id) throws Exception {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
