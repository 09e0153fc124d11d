/*
 * These Robolectric tests run the main screen at phone size against a stub server and open its
 * Experience tab, then check what the tab lists and where taps on it lead. Before each test, setUp
 * gets a server and signs in through Exp, and tearDown hands cleanup to Exp.close. Each test must
 * call experienceTab first, because that call sets the main field that later gestures and
 * started-activity checks read. The first test waits for the banner, open classes, videos and the
 * child articles fragment, then checks finger reach, the see-all card and three launches. The
 * second checks that a downward pull on the banner requests all four feeds again.
 */
package com.lormetix.client.ui.activity.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.Finger;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.main.MainActivity;
import com.lormetix.client.ui.activity.video.VideoListActivity;
import com.lormetix.client.ui.activity.webview.ExpCourseWebActivity;
import com.lormetix.client.ui.fragment.experience.ExpContentListFragment;
import com.lormetix.client.ui.fragment.experience.ExperienceFragmentTest2;
import com.lormetix.client.utils.PreferencesUtil;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp") // a phone
public class ExperienceTabTest {

    /**
     * A new server is assigned in each setUp; the pull test reads its received calls and clears
     * them.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Exp.server();
        Exp.signIn(server);
    }

    @After
    public void tearDown() {
        Exp.close();
    }

    /**
     * Only experienceTab sets this, so it stays null until that helper has run.
     */
    private MainActivity main;

    /** The main screen on its Experience tab, for a user who has seen the home tab's tour (it lies over the screen). */
    private Fragment experienceTab() {
        // The value is stored before launch so that the activity finds it when it starts.
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "homepageGuide2", "homepageGuide");
        main = Exp.launch(MainActivity.class, new Intent());
        // The Experience fragment is searched for only after this click has switched the main
        // screen to that page.
        main.findViewById(R.id.experience_ll).performClick();
        Fragment tab = null;
        // If several fragments match, the last one wins; if none matches, tab stays null and
        // callers fail on getView.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof ExperienceFragmentTest2) {
                tab = page;
            }
        }
        return tab;
    }

    /** The tab shows the course banner, explanation videos (the last card opens them all), open classes and its articles; a course and an article open. */
    @Test
    public void tabShowsCoursesVideosClassesAndArticles() {
        Fragment tab = experienceTab();
        Fragment tabPage = tab;
        // The banner's RecyclerView sits somewhere below headBanner, so firstList searches for it.
        RecyclerView banner = firstList(tab.getView().findViewById(R.id.headBanner));
        RecyclerView classes = ((OptimumRecyclerView) tab.getView().findViewById(R.id.optimum_openClass)).getRecyclerView();
        RecyclerView videos = ((OptimumRecyclerView) tab.getView().findViewById(R.id.optimum_jingJiang)).getRecyclerView();
        Exp.waitFor(() -> Exp.count(banner) > 0 && Exp.count(classes) == 2 && Exp.count(videos) > 0
                && tabPage.getChildFragmentManager().getFragments().size() == 1);
        Fragment articles = tab.getChildFragmentManager().getFragments().get(0);
        assertEquals(ExpContentListFragment.class, articles.getClass());
        RecyclerView rows = ((OptimumRecyclerView) articles.getView().findViewById(R.id.fragment_update_rv)).getRecyclerView();
        // Article rows load after their fragment exists, so a second wait is needed for the stub's
        // two rows.
        Exp.waitFor(() -> Exp.count(rows) == 2);
        // on the phone's screen: the videos and classes under the banner, the articles once the page is pushed up
        assertTrue(Finger.reaches(videos.getChildAt(0)) && Finger.reaches(classes.getChildAt(0)));
        // the videos row ends on a card that says it opens them all, and does
        int end = Exp.count(videos) - 1;
        // Scrolling to the last card and running 100 ms lets layout bind its view holder; without
        // this, the holder lookup can return null.
        videos.scrollToPosition(end);
        Exp.run(100);
        View all = videos.findViewHolderForAdapterPosition(end).itemView;
        assertEquals(main.getString(R.string.see_all), ((TextView) all.findViewById(R.id.tv_videoDescribe)).getText().toString());
        Finger.tap(main, all);
        assertEquals(VideoListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A drag of -600 pixels over the classes list pushes the page up until the first article
        // row is within reach.
        Finger.drag(main, classes, -600);
        assertTrue(Finger.reaches(rows.getChildAt(0)));
        assertEquals("Describe image: a template that works",
                ((TextView) Exp.item(rows, 0).findViewById(R.id.tv_title)).getText().toString());

        // The first banner item opens the web course, and its path extra carries course id 1.
        Exp.item(banner, 0).findViewById(R.id.iv_topbanner).performClick();
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(ExpCourseWebActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("https://app.example/appPage/course/index.html?id=1", course.getStringExtra("path"));

        // The second row (position 1) holds the article whose id is 1.
        Exp.item(rows, 1).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ExperienceDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1L, article.getLongExtra("articleId", 0));
    }

    /** A finger pull on the tab loads its courses, videos, open classes and article categories again. */
    @Test
    public void aPullOnTheTabLoadsItAgain() {
        Fragment tab = experienceTab();
        PtrFrameLayout pull = tab.getView().findViewById(R.id.ptrframe);
        Exp.waitFor(() -> server.last("/api/categories/get") != null && !pull.isRefreshing() && pull.getContentView().getTop() == 0);
        server.clearReceived();
        // A positive drag of 400 moves the finger down on the banner, which starts the
        // pull-to-refresh.
        Finger.drag(main, tab.getView().findViewById(R.id.headBanner), 400);
        Exp.waitFor(() -> server.last("/api/categories/get") != null && server.last("/api/onlineCourse/get") != null
                && server.last("/api/highfrequency/listInfo") != null && server.last("/api/course/coverlist") != null);
    }

    /**
     * This is a depth-first search that checks the root before its children; it returns null for a
     * null root or a tree with no RecyclerView.
     */
    private static RecyclerView firstList(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
