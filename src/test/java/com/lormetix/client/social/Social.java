package com.lormetix.client.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.TempBean;
import com.google.gson.JsonObject;
import com.lormetix.client.AppContext;
import com.lormetix.client.MainLooper;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.main.CustomBaseFragmentPagerAdapter;
import com.lormetix.client.ui.activity.main.MainActivity;
import com.lormetix.client.ui.fragment.social.SocialFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.rallavel.rvhelper.OptimumRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** What the community tests share: the stand-in server, a signed-in user, the main looper. */
final class Social {

    private Social() {
    }

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** The stand-in server back at its data files; the app starts past the splash, signed out. */
    static StubServer server() throws Exception {
        StubServer server = StubServer.shared();
        settleRequests();
        server.reset();
        AppContext.launchFlag = 1; // set by the splash screen, which these tests start behind
        BaseApplication.getInstance().initTableConfig(); // so is the photo picker's set-up
        return server;
    }

    /** Starts a screen with this intent (null: none); closeAll() ends it. */
    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        OPEN.add(controller);
        return MainLooper.setup(controller).get();
    }

    /** Starts the screen the app last asked to start, which must be this one. */
    static <T extends Activity> T launchNext(Class<T> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + (next == null ? "nothing" : next.getComponent().getClassName())
                    + ", not " + screen.getSimpleName());
        }
        return launch(screen, next);
    }

    /** The main screen on its Social tab; returns the tab's fragment. */
    static SocialFragment socialTab() throws InterruptedException {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.social_ll).performClick();
        ViewPager tabs = main.findViewById(R.id.view_pager);
        SocialFragment tab = (SocialFragment) ((CustomBaseFragmentPagerAdapter) tabs.getAdapter()).getItem(3);
        waitFor("the Social tab", () -> tab.getView() != null && page(tab) != null);
        return tab;
    }

    /** The feed page the Social tab shows now (hot or new). */
    static View page(SocialFragment tab) {
        ViewPager pager = tab.getView().findViewById(R.id.mViewPager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The list of an OptimumRecyclerView. */
    static RecyclerView list(View root, int id) {
        return ((OptimumRecyclerView) root.findViewById(id)).getRecyclerView();
    }

    /**
     * Ends the screens started: they leave EventBus, whose subscribers outlive a test.
     */
    static void closeAll() throws InterruptedException {
        for (ActivityController<?> controller : OPEN) {
            try {
                pump(1500);
                MainLooper.quiet(); // answers reach the screens while they are open
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the test itself
            }
        }
        OPEN.clear();
        settleRequests();
    }

    /**
     * Lets the requests still on their way end before the server's state is reset: an answer to
     * an earlier test's token would log the next test's user out.
     */
    private static void settleRequests() throws InterruptedException {
        okhttp3.Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 200 && requests.runningCallsCount() + requests.queuedCallsCount() > 0; i++) {
            pump(20);
            Thread.sleep(20);
        }
        pump(100);
    }

    /** Signs the phone's user in as the login screen does after a login, and returns the token. */
    static String logIn(StubServer server, String phone) throws Exception {
        String token = server.signIn(phone);
        HttpUrl.token = token;
        BaseApplication.token = token;
        AppContext.isLogin = true;
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
        JsonObject detail = new JsonObject(); // what /api/auth/getUser answers
        detail.addProperty("code", 0);
        detail.add("data", server.accounts().userByPhone(phone, false));
        TempBean.getInstance().setUserDetailData(GsonUtil.fromJson(detail.toString(), UserDetailData.class));
        return token;
    }

    /**
     * Runs the main looper for this much of its time, one task at a time: the pull-to-refresh
     * header animates by posting itself again at once, which a plain idle would never get past.
     */
    static void pump(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < millis; t += 16) {
            for (int i = 0; i < 500 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
        for (int i = 0; i < 500 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /**
     * Runs the looper until the condition holds (answers come on OkHttp's threads), then on until
     * the pull-to-refresh header has closed: Robolectric's own idling (as in setup()) would loop
     * on its animation for ever.
     */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            pump(50);
            Thread.sleep(10);
        }
        pump(1500);
    }

    /** The row at this position of a list, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        pump(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " in a list of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** The text of the view with this id under root. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown views under root that show this text. */
    static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
