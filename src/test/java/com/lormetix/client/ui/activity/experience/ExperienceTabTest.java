package com.lormetix.client.ui.activity.experience;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.R;
import com.lormetix.client.ui.activity.main.MainActivity;
import com.lormetix.client.ui.activity.webview.ExpCourseWebActivity;
import com.lormetix.client.ui.fragment.experience.ExpContentListFragment;
import com.lormetix.client.ui.fragment.experience.ExperienceFragmentTest2;
import com.rallavel.rvhelper.OptimumRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExperienceTabTest {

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

    /** The tab shows the course banner, explanation videos, open classes and its articles; a course and an article open. */
    @Test
    public void tabShowsCoursesVideosClassesAndArticles() {
        MainActivity main = Exp.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.experience_ll).performClick();
        Fragment tab = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof ExperienceFragmentTest2) {
                tab = page;
            }
        }
        Fragment tabPage = tab;
        RecyclerView banner = firstList(tab.getView().findViewById(R.id.headBanner));
        RecyclerView classes = ((OptimumRecyclerView) tab.getView().findViewById(R.id.optimum_openClass)).getRecyclerView();
        RecyclerView videos = ((OptimumRecyclerView) tab.getView().findViewById(R.id.optimum_jingJiang)).getRecyclerView();
        Exp.waitFor(() -> Exp.count(banner) > 0 && Exp.count(classes) == 2 && Exp.count(videos) > 0
                && tabPage.getChildFragmentManager().getFragments().size() == 1);
        Fragment articles = tab.getChildFragmentManager().getFragments().get(0);
        assertEquals(ExpContentListFragment.class, articles.getClass());
        RecyclerView rows = ((OptimumRecyclerView) articles.getView().findViewById(R.id.fragment_update_rv)).getRecyclerView();
        Exp.waitFor(() -> Exp.count(rows) == 2);
        assertEquals("Describe image: a template that works",
                ((TextView) Exp.item(rows, 0).findViewById(R.id.tv_title)).getText().toString());

        Exp.item(banner, 0).findViewById(R.id.iv_topbanner).performClick();
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(ExpCourseWebActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("https://app.example/appPage/course/index.html?id=1", course.getStringExtra("path"));

        Exp.item(rows, 1).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ExperienceDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1L, article.getLongExtra("articleId", 0));
    }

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
