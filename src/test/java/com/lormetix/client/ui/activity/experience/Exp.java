package com.lormetix.client.ui.activity.experience;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.lormetix.client.AppContext;
import com.lormetix.client.MainLooper;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.newpractice.NewPracticeActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

/** What the tests of the recall and experience screens share: the server, a login, waiting. */
final class Exp {

    static final String PHONE = "13800000011";
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private Exp() {
    }

    /** The stand-in server back to its data files; the app as past its splash screen. */
    static StubServer server() throws IOException {
        StubServer server = StubServer.shared();
        server.reset();
        AppContext.launchFlag = 1;
        return server;
    }

    /** Starts a screen as the app does (created, started, resumed, shown), time passing meanwhile. */
    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = MainLooper.setup(Robolectric.buildActivity(screen, intent));
        STARTED.add(controller);
        return controller.get();
    }

    /**
     * Closes the screens a test started and logs out: nothing of one test (EventBus subscribers,
     * the token header) reaches the next.
     */
    static void close() {
        // answers still on their way reach the screens while they are open
        MainLooper.quiet();
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = STARTED.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        STARTED.clear();
        run(100);
        EventBus.getDefault().removeAllStickyEvents();
        signOut();
    }

    private static void signOut() {
        OkGo.getInstance().getCommonHeaders().remove("token");
        HttpUrl.token = BaseApplication.token = "";
        AppContext.isLogin = false;
    }

    /** Runs the main looper until no request is on its way. */
    static void answersIn() {
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /** Logs the test user in as the login screen does after a login. */
    static String signIn(StubServer server) {
        String token = server.signIn(PHONE);
        HttpUrl.token = token;
        BaseApplication.token = token;
        AppContext.isLogin = true;
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
        return token;
    }

    /** The screen opened the practice page on recall 102's Read Aloud question (118); the page's intent. */
    static Intent opensReadAloudPractice(Activity screen) {
        Intent practise = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewPracticeActivity.class.getName(), practise.getComponent().getClassName());
        assertEquals(118, practise.getIntExtra("questionId", 0));
        assertEquals(102, practise.getIntExtra("wpId", 0));
        assertEquals("speaking", practise.getStringExtra("parentCode"));
        assertEquals("readAloud", practise.getStringExtra("questionsTypeCode"));
        return practise;
    }

    /** The first view under root that shows this text (or null). */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The intent as another process gets it (its extras parcelled, not shared objects). */
    static Intent sent(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The number of items a list shows. */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The item view at a position of a list, laid out. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no item " + position);
        }
        return holder.itemView;
    }

    /**
     * Runs the main looper until the condition holds (answers come on OkHttp's threads). The clock
     * moves 1 ms a task, as on a device: a view animation that re-posts itself (ultra-ptr's
     * scroller) would otherwise run for ever at one instant.
     */
    static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 40_000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                run(200);
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets this many milliseconds pass on the main looper. */
    static void run(int millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < millis; i++) {
            if (!looper.isIdle()) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }
}
