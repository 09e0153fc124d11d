/*
 * Robolectric tests of the main screen's Online tab, each run against the StubServer that
 * Online.server() returns. Each test first shapes what that server will answer, by signing in or
 * by moving the live class's start with liveStartsIn. It then opens the tab through onlineTab,
 * which clicks the tab and waits until both the first class title and the booking label carry
 * text. Each click is judged by the text it leaves, the requests the server recorded, or the
 * intent that started picks up. The JVM-wide default time zone is swapped in setUp and put back in
 * tearDown, so every test shares that setting.
 */
package com.client.ytkorean.module_experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.module_experience.ui.experience.SuperviseFragment;
import com.client.ytkorean.module_experience.ui.experience.pubclass.PublicClassActivity;
import com.client.ytkorean.module_experience.ui.experience.self.SelfClassActivity;
import com.client.ytkorean.module_experience.ui.experience.supervise.SuperviseActivity;
import com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity;
import com.google.gson.JsonObject;
import com.lormetix.client.Finger;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.main.MainActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.utils.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TimeZone;

import server.StubServer;

/** The Online tab: its class cards, the live class's countdown and booking, each card's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class OnlineTabTest {

    private StubServer server;
    /**
     * The default zone as found before the test. tearDown restores it, so neither the GMT+8 set
     * here nor a test's own change, such as UTC, leaks into later tests in the same JVM.
     */
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        server = Online.server();
        // the countdown counts in the app's home time zone
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
    }

    @After
    public void tearDown() {
        Online.tearDown();
        TimeZone.setDefault(zone);
    }

    /** The live class starts in this many minutes (negative: it has started). */
    private void liveStartsIn(long minutes) {
        JsonObject live = server.store().area("curriculum").getAsJsonObject("recentlyLive");
        // The extra 30 s keeps the remaining time half a minute above the whole minutes asked for,
        // so the countdown still shows them when it drops partial minutes. liveStartsIn(125) puts
        // the start 7,530,000 ms ahead and the tab reads 2h5m. liveStartsIn(-10) puts it 9.5
        // minutes in the past, so the class counts as started.
        live.addProperty("startTime", System.currentTimeMillis() + minutes * 60_000L + 30_000L);
    }

    /**
     * The main screen on the Online tab, once the class list and the live class have arrived, for
     * a user who has seen the home tab's tour (it lies over the screen).
     */
    private MainActivity onlineTab() {
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "homepageGuide2", "homepageGuide");
        MainActivity main = Online.launch(MainActivity.class);
        main.findViewById(R.id.online_ll).performClick();
        TextView basics = main.findViewById(R.id.tv_basics_title);
        TextView order = main.findViewById(R.id.tv_order);
        // Both labels are waited for, so the class list and the live class have both been shown
        // before any test clicks on the tab.
        Online.waitFor("the classes", () -> basics.getText().length() > 0 && order.getText().length() > 0);
        return main;
    }

    private static Intent started(MainActivity main) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call yields
        // the screen started by the latest click. The activity is asked first and the application
        // second because a screen may be started from either context. If both give null, the
        // caller's getComponent throws.
        Intent next = shadowOf(main).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theTabCountsDownToTheLiveClassAndBooksIt() {
        // Signed in, so the booking goes to the server rather than to the login screen that
        // signedOutTheBookingAsksForALogin expects.
        Online.signIn(server);
        liveStartsIn(2 * 60 + 5);
        MainActivity main = onlineTab();
        List<String> texts = Online.texts(main.findViewById(R.id.ns_view));
        assertTrue(texts.toString(), texts.containsAll(List.of("Getting started", "· What the exam asks\n· How it is scored",
                "Live classes", "2h5m  后直播", "可预约", "Speaking by type", "Listening by type", "Speaking", "Mock exam")));
        // Advancing the clock one minute makes the countdown tick from 2h5m to 2h4m. The ticking
        // update's label is matched exactly, spaces included, and its spacing differs from the
        // first rendering's.
        Online.pass(60_000);
        assertEquals("2h4m   后直播", ((TextView) main.findViewById(R.id.tv_online_time)).getText().toString());

        TextView order = main.findViewById(R.id.tv_order);
        order.performClick();
        Online.waitFor("the booking", () -> "已预约".equals(order.getText().toString()));
        assertNotNull(server.last("/api/curriculum/addRecentlyLive"));
        order.performClick(); // booked: nothing more is sent
        Online.settle();
        // Exactly one addRecentlyLive call among all recorded requests shows that the second click
        // on the booked label sent nothing.
        assertEquals(1, server.received().stream().filter(c -> c.path.endsWith("addRecentlyLive")).count());
    }

    @Test
    public void aClassAnHourAwayCountsItsHourInAnyTimeZone() {
        // This is set after setUp saved the original zone, so tearDown still restores the zone
        // from before the test. The one-hour label must read 1h0m under UTC just as it does under
        // GMT+8.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        liveStartsIn(60);
        MainActivity main = onlineTab();
        assertEquals("1h0m  后直播", ((TextView) main.findViewById(R.id.tv_online_time)).getText().toString());
    }

    @Test
    public void signedOutTheBookingAsksForALogin() {
        // There is no signIn here, so the click on the booking label must start LoginActivity and
        // leave no addRecentlyLive request behind.
        liveStartsIn(30);
        MainActivity main = onlineTab();
        main.findViewById(R.id.tv_order).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(null, server.last("/api/curriculum/addRecentlyLive"));
    }

    @Test
    public void aStartedLiveClassOpensItsRoom() {
        // A start ten minutes past turns the booking label into the live label. The card then
        // opens live class 1's room page in MvpWebViewActivity.
        liveStartsIn(-10);
        MainActivity main = onlineTab();
        assertEquals("直播中", ((TextView) main.findViewById(R.id.tv_order)).getText().toString());
        main.findViewById(R.id.rl_online).performClick();
        Intent room = started(main);
        assertEquals(MvpWebViewActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("https://app.example/appPage/live/index.html?id=1", room.getStringExtra("webUrl"));
    }

    @Test
    public void eachCardOpensItsClassScreen() {
        liveStartsIn(30);
        MainActivity main = onlineTab();
        main.findViewById(R.id.rl_basic).performClick();
        Intent basics = started(main);
        assertEquals(PublicClassActivity.class.getName(), basics.getComponent().getClassName());
        assertEquals(1, basics.getIntExtra("id", -1));

        Finger.tap(main, main.findViewById(R.id.rl_online)); // not live yet: the last replay
        Online.frame();
        assertEquals(PublicClassActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals("最近一节播放课还未开始，已为您播放最近一节回放", ShadowToast.getTextOfLatestToast());

        RecyclerView self = main.findViewById(R.id.rv_self);
        // Child 1 is the second self-study card. It opens SelfClassActivity with that class's id
        // and its question type as extras.
        self.getChildAt(1).findViewById(R.id.rl_self).performClick();
        Intent selfClass = started(main);
        assertEquals(SelfClassActivity.class.getName(), selfClass.getComponent().getClassName());
        assertEquals(12, selfClass.getIntExtra("id", -1));
        assertEquals("writeFromDictation", selfClass.getStringExtra("type"));

        RecyclerView free = main.findViewById(R.id.rv_free);
        // The free card's cover, not the whole row, is clicked. The second free class opens
        // PublicClassActivity with id 2 and type 0.
        free.getChildAt(1).findViewById(R.id.iv_cover).performClick();
        Intent freeClass = started(main);
        assertEquals(PublicClassActivity.class.getName(), freeClass.getComponent().getClassName());
        assertEquals(2, freeClass.getIntExtra("id", -1));
        assertEquals(0, freeClass.getIntExtra("type", -1));

        // The top banner is the supervised class card and opens SuperviseActivity for class 21,
        // the same id SuperviseTest gets from the pager's first card.
        View card = main.findViewById(R.id.iv_topbanner);
        card.performClick();
        Intent supervise = started(main);
        assertEquals(SuperviseActivity.class.getName(), supervise.getComponent().getClassName());
        assertEquals(21, supervise.getIntExtra("id", -1));
    }
}
