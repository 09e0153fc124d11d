/*
 * Launches MainActivity on a fixed 360 by 760 dp screen against StubServer data and checks the
 * home tab: the clock cards, the server popup, the banners, the badge, the study timer and the
 * taps that open other screens. Each test changes server data or preferences before it signs in
 * and launches, because the tab loads them when it opens. setUp resets the server and the static
 * MainActivity.popupShown, which would otherwise carry over from one test to the next. The local
 * waitFor moves the main looper's clock forward instead of sleeping. tearDown lets scrollers
 * finish and then closes every screen.
 */
package com.lormetix.client.ui.fragment.homepage;

import static com.lormetix.client.ui.activity.oral.OralTestSupport.click;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.closeScreens;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.launch;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.signIn;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lormetix.client.Finger;
import com.lormetix.client.MainLooper;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.clock.ClockDetailActivity;
import com.lormetix.client.ui.activity.clock.ClockListActivity;
import com.lormetix.client.ui.activity.main.MainActivity;
import com.lormetix.client.ui.activity.practice.PracticeCateActivity;
import com.lormetix.client.utils.PreferencesUtil;
import com.google.gson.JsonArray;
import com.rallavel.rvhelper.OptimumRecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import server.StubServer;

/**
 * Every test gets the same 360 by 760 dp screen, so the list's layout and the rows that exist do
 * not change with the default device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class HomePageFragment2Test {

    @Before
    public void setUp() throws Exception {
        StubServer.shared().reset();
        MainActivity.popupShown = false;
    }

    @After
    public void tearDown() {
        MainLooper.run(1_000); // a scroller still running ends
        MainLooper.quiet();
        closeScreens();
    }

    /**
     * Runs the main looper, its clock moving, until the condition holds: the tabs' pull-to-refresh
     * scrollers repost themselves until their time has passed.
     */
    private static void waitFor(String what, BooleanSupplier condition) {
        // At most 1000 rounds of 50 ms gives 50 s of looper time. A condition that already holds
        // runs nothing.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            MainLooper.run(50);
        }
        // The condition is checked again here so that a timeout fails with the description.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /**
     * Returns null until the home fragment is added, which is why each waitFor checks for null
     * before calling getView.
     */
    private static HomePageFragment2 home(MainActivity activity) {
        for (androidx.fragment.app.Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomePageFragment2) {
                return (HomePageFragment2) tab;
            }
        }
        return null;
    }

    @Test
    public void homeShowsBannersClockCardsAndBadgeAndOpensPractice() throws Exception {
        signIn("13800000001");
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("updataPoint", 3).commit();
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "homepageGuide2", "homepageGuide"); // the tour, over the screen, seen
        MainActivity activity = launch(MainActivity.class, new Intent());
        // Both the fragment and its view must exist before root can be read.
        waitFor("the home tab", () -> home(activity) != null && home(activity).getView() != null);
        View root = home(activity).getView();
        waitFor("the clock cards", () -> texts(root).contains("Read Aloud 21 days"));
        waitFor("the server's popup", () -> shadowOf(activity.getApplication()).getLatestPopupWindow() != null
                && shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.main_iv) != null);
        assertTrue(MainActivity.popupShown);
        // The banner widget's first child is the ViewPager whose adapter holds the banners.
        ViewPager banners = (ViewPager) ((ViewGroup) root.findViewById(R.id.xbanner)).getChildAt(0);
        waitFor("the two top banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        assertEquals("3", ((TextView) root.findViewById(R.id.red_point)).getText().toString());

        // the study timer adds a minute a minute and keeps the total
        ShadowSystemClock.advanceBy(Duration.ofSeconds(59));
        MainLooper.run(1_000);
        assertEquals("1", ((TextView) root.findViewById(R.id.learn_time)).getText().toString());
        assertEquals(1, activity.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("learnTime", 0));

        // The speaking entry opens the practice categories with the slug "speaking".
        click(root.findViewById(R.id.practice_speak));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeCateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("speaking", next.getStringExtra("slug"));

        // a clock card under a finger: its plan opens
        RecyclerView list = ((OptimumRecyclerView) root.findViewById(R.id.homefragment_orv)).getRecyclerView();
        // findViewByPosition(2) returns only a row that is laid out, so row 2 must fit on the
        // fixed screen.
        Finger.tap(activity, list.getLayoutManager().findViewByPosition(2).findViewById(R.id.item_bg));
        assertEquals(ClockDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClockedInUserSeesTheDaysOfTheirDetailsInTheHeader() throws Exception {
        // The first plan is marked as clocked in before sign-in and launch, so the header shows
        // the day count instead of the missed check-in.
        StubServer.shared().store().list("clock", "plans").get(0).getAsJsonObject().addProperty("clock", 1); // clocked in today
        signIn("13800000001"); // whose details give 12 days
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "homepageGuide2", "homepageGuide");
        MainActivity activity = launch(MainActivity.class, new Intent());
        waitFor("the home tab", () -> home(activity) != null && home(activity).getView() != null);
        View root = home(activity).getView();
        waitFor("the clock cards", () -> texts(root).contains("Read Aloud 21 days"));
        // The day count and "days" are joined with no space.
        assertEquals("12days", ((TextView) root.findViewById(R.id.save_time)).getText().toString());
    }

    /** A user with no clock plans taps the header's missed check-in: the plan list opens. */
    @Test
    public void withNoPlansTheMissedCheckInOpensThePlanList() throws Exception {
        // The array is emptied in place rather than replaced, so the server's store holds the
        // same, now empty, plans list.
        JsonArray plans = StubServer.shared().store().list("clock", "plans");
        while (plans.size() > 0) {
            plans.remove(0);
        }
        signIn("13800000001");
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "homepageGuide2", "homepageGuide");
        MainActivity activity = launch(MainActivity.class, new Intent());
        waitFor("the home tab", () -> home(activity) != null && home(activity).getView() != null);
        View root = home(activity).getView();
        // The wait compares with the app's own string, so it follows whatever that resource holds.
        String missed = activity.getString(R.string.miss_punched);
        // The header is filled from the server, so the test polls until it shows the missed
        // check-in text.
        waitFor("the header", () -> root.findViewById(R.id.save_time) != null
                && missed.equals(((TextView) root.findViewById(R.id.save_time)).getText().toString()));
        click(root.findViewById(R.id.save_time));
        // With no plans, the tap opens the plan list.
        assertEquals(ClockListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

}
