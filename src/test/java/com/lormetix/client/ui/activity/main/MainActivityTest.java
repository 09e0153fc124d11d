/*
 * Robolectric tests build MainActivity after setUp resets the server and sets the launch flag.
 * They cover the five-tab pager and tab clicks, question extras that open a question screen, the
 * server popup that the static popupShown limits to once per process, unknown question types, and
 * a template event that is forwarded to the server. Every test must assign screen, because
 * tearDown drives it through pause, stop and destroy and would fail on null.
 */
package com.lormetix.client.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.event.WxTemplateEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.module_experience.ui.experience.ExperienceFragment;
import com.google.gson.JsonObject;
import com.lormetix.client.AppContext;
import com.lormetix.client.MainLooper;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.oral.RAAAActivity;
import com.lormetix.client.ui.fragment.experience.ExperienceFragmentTest2;
import com.lormetix.client.ui.fragment.homepage.HomePageFragment2;
import com.lormetix.client.ui.fragment.me.MeFragment;
import com.lormetix.client.ui.fragment.social.SocialFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept as a controller rather than an activity so that tearDown can end its lifecycle.
     */
    private ActivityController<MainActivity> screen;

    @Before
    public void setUp() throws IOException {
        StubServer.shared().reset();
        AppContext.launchFlag = 1; // the splash has run
    }

    /** The screen goes, so later tests find no main screen open. */
    @After
    public void tearDown() {
        // quiet runs before the lifecycle calls, so answers still pending land while the screen is
        // open and not after it is destroyed.
        MainLooper.quiet(); // answers on their way reach the screen while it is open
        screen.pause().stop().destroy();
    }

    @Test
    public void showsTheFiveTabsAndSwitchesPagesOnATabClick() throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        MainLooper.run(3000);
        CustomBaseFragmentPagerAdapter tabs = (CustomBaseFragmentPagerAdapter) activity.mViewPager.getAdapter();
        assertEquals(5, tabs.getCount());
        Class<?>[] expected = {HomePageFragment2.class, ExperienceFragment.class, ExperienceFragmentTest2.class,
                SocialFragment.class, MeFragment.class};
        // A non-null view shows that getItem returns the fragment already attached to the pager,
        // since a freshly made fragment would have no view yet.
        for (int i = 0; i < 5; i++) {
            Fragment tab = tabs.getItem(i);
            assertEquals(expected[i], tab.getClass());
            assertNotNull("tab " + i + " shows its view", tab.getView());
        }
        assertEquals(0, activity.mViewPager.getCurrentItem());

        // me_ll selects page 4 and marks meTv selected; social_ll selects page 3.
        activity.findViewById(R.id.me_ll).performClick();
        MainLooper.run(3000);
        assertEquals(4, activity.mViewPager.getCurrentItem());
        assertTrue(activity.meTv.isSelected());
        activity.findViewById(R.id.social_ll).performClick();
        MainLooper.run(3000);
        assertEquals(3, activity.mViewPager.getCurrentItem());
    }

    @Test
    public void aLinksQuestionOpensAndTheServersPopupShowsOncePerProcess() {
        // popupShown is static and outlives a single test, so it is cleared to let this test see
        // the first showing.
        MainActivity.popupShown = false;
        // Extras of the kind a question link carries; readAloud leads to RAAAActivity with the
        // same id.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("id", "101").putExtra("questionsTypeCode", "readAloud").putExtra("bindMobile", true);
        screen = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity activity = screen.get();
        MainLooper.run(2000);
        Intent question = shadowOf(activity).getNextStartedActivity();
        assertEquals(RAAAActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("101", question.getStringExtra("id"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(MainActivity.popupShown);

        // Tapping the popup's image closes it and opens a page whose address comes in the "url"
        // extra.
        popup.getContentView().findViewById(R.id.main_iv).performClick();
        assertFalse(popup.isShowing());
        assertEquals("https://app.example/appPage/preparationPlan/preparationPlan.html?id=1",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // The event that could show the popup again; assertSame proves no newer popup was created,
        // because popupShown is already true.
        EventBus.getDefault().post(new getWindowEvent()); // a later login
        MainLooper.run(1000);
        assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aLinksQuestionOfATypeTheAppDoesNotKnowOpensNothing() {
        // A type code the activity does not map, so no screen is started.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("id", "102").putExtra("questionsTypeCode", "aTypeNewerThanTheApp");
        screen = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainLooper.run(2000);
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void aWeChatSubscribeAnswerGoesToTheServer() throws IOException {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The event's three values are stored by the server as openId, templateId and scene; index
        // 0 is safe because setUp reset the store.
        EventBus.getDefault().post(new WxTemplateEvent("open-7", "tpl-1", "3"));
        MainLooper.run(1000);
        JsonObject kept = StubServer.shared().store().list("app", "wxTemplates").get(0).getAsJsonObject();
        assertEquals("open-7", kept.get("openId").getAsString());
        assertEquals("tpl-1", kept.get("templateId").getAsString());
        assertEquals("3", kept.get("scene").getAsString());
    }
}
