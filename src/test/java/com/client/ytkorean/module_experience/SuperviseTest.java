/*
 * Robolectric tests of the supervised study service against the StubServer from Online.server().
 * The first test goes from the Online tab's class pager to SuperviseActivity. It then checks the
 * class's schedule, video, service pictures, a week that expands and the buy page. The schedule is
 * read through rows, which takes each visible row's step label. Two more tests open
 * SuperviseActivity directly with an id. Class 22 has a single navigation entry, so a second tab
 * changes nothing; the unknown id 99 gives a toast and no rows.
 */
package com.client.ytkorean.module_experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.module_experience.ui.experience.SuperviseFragment;
import com.client.ytkorean.module_experience.ui.experience.supervise.SuperviseActivity;
import com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity;
import com.client.ytkorean.module_experience.widgets.NormalGSYVideoPlayer;
import com.lormetix.client.Finger;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.StubServer;

/** The supervised study service: a class's card on the Online tab, its video, schedule and service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class SuperviseTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Online.server();
    }

    @After
    public void tearDown() {
        Online.tearDown();
    }

    private static List<String> rows(RecyclerView schedule) {
        // Every child row is expected to have tv_tab_step. Unlike SelfClassTest's titles helper,
        // nothing skips rows without it.
        List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < schedule.getChildCount(); i++) {
            rows.add(((TextView) schedule.getChildAt(i).findViewById(R.id.tv_tab_step)).getText().toString());
        }
        return rows;
    }

    @Test
    public void aClassCardOpensItsScheduleAndService() {
        // Not signed in. The supervised class cards still load.
        MainActivity main = Online.launch(MainActivity.class);
        main.findViewById(R.id.online_ll).performClick();
        ViewPager cards = main.findViewById(R.id.vp_class_three);
        Online.waitFor("the supervised classes", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        // instantiateItem is asked for position 0. The result must be a SuperviseFragment, whose
        // cover is the view that opens the class.
        Fragment card = (Fragment) cards.getAdapter().instantiateItem(cards, 0);
        assertTrue(card instanceof SuperviseFragment);
        card.getView().findViewById(R.id.rl_cover).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SuperviseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(21, opened.getIntExtra("id", -1));

        // The captured intent is launched by hand, because Robolectric records a started activity
        // without creating it.
        SuperviseActivity screen = Online.launch(SuperviseActivity.class, opened);
        RecyclerView schedule = screen.findViewById(R.id.rv_tab_class);
        // The test waits for four week rows, matching the four weeks asserted next.
        Online.waitFor("the schedule", () -> schedule.getChildCount() == 4);
        assertEquals(List.of("Week 1", "Week 2", "Week 3", "Week 4"), rows(schedule));
        assertEquals("Mock exam", ((RadioButton) screen.findViewById(R.id.rb_tab4)).getText().toString());
        assertEquals("http://staging.host.example/media/supervise-21.mp4",
                ReflectionHelpers.getField(screen.findViewById(R.id.video_player), "url"));
        ViewGroup service = screen.findViewById(R.id.rl_image);
        assertEquals("one picture per service image", 2, service.getChildCount());

        // a week opens to its lessons (once the ad picture above has come and moved the weeks down)
        Online.waitFor("the ad picture", () -> ((ImageView) screen.findViewById(R.id.iv_self_ad)).getDrawable() != null);
        View week = schedule.getChildAt(0);
        // Finger.tap is used only after the ad picture has arrived, so the tap lands where the
        // week row is finally drawn. Then 500 ms pass so the row can open.
        Finger.tap(screen, week.findViewById(R.id.rl_change));
        Online.pass(500);
        RecyclerView lessons = week.findViewById(R.id.rv_zhankai);
        assertEquals(View.VISIBLE, lessons.getVisibility());
        assertEquals(List.of("Read aloud", "Repeat sentence"), Online.texts(lessons));

        // The buy button opens class 21's supervised-service web page in MvpWebViewActivity.
        screen.findViewById(R.id.tv_self_buy).performClick();
        Intent buy = shadowOf(screen).getNextStartedActivity();
        assertEquals(MvpWebViewActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("https://app.example/appPage/supervise/index.html?id=21", buy.getStringExtra("webUrl"));
    }

    @Test
    public void aTabBeyondTheClassesNavigationDoesNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuperviseActivity.class).putExtra("id", 22);
        SuperviseActivity screen = Online.launch(SuperviseActivity.class, intent);
        RecyclerView schedule = screen.findViewById(R.id.rv_tab_class);
        Online.waitFor("the schedule", () -> schedule.getChildCount() > 0);
        screen.findViewById(R.id.rb_tab2).performClick(); // the class has one navigation entry
        // After all pending work has run, the schedule still shows only Week 1. So the second tab
        // neither loaded nor replaced the rows.
        Online.settle();
        assertEquals(List.of("Week 1"), rows(schedule));
    }

    @Test
    public void anUnknownClassIsTold() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuperviseActivity.class).putExtra("id", 99);
        SuperviseActivity screen = Online.launch(SuperviseActivity.class, intent);
        // The server's not-found message for id 99 comes back as the toast, and the schedule gets
        // no rows.
        Online.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("supervise class 99 not found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_tab_class)).getChildCount());
    }
}
