/*
 * Tests entering the net school from the Me tab, which runs on its own inside the MeTab activity.
 * There is no @Before, so each test resets the server and signs in its own user. The first three
 * sign in without a course token, so the entry has to fetch one. enterFromMeTab clicks the
 * web-class entry and returns the intent for the next screen. Other tests check where that intent
 * leads, what the course card shows, and where the course guide sits over the net school's main
 * screen.
 */
package com.client.ytkorean.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.lormetix.client.R;
import com.lormetix.client.ui.fragment.me.MeFragment;
import com.lormetix.client.ui.activity.usermanager.BindMobileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import server.StubServer;

/** Job 1: the Me tab's web-class entry fetches the course token and opens the net school. */
@RunWith(RobolectricTestRunner.class)
public class NetSchoolEntryTest {

    @After
    public void close() {
        NetSchool.tearDown();
        // A static value outlives the test, so it is reset here and course membership does not
        // carry into the next test.
        HttpUrl.isCourseMember = 0;
    }

    /** The main screen's Me tab on its own (the main screen holds it as its fifth page). */
    public static class MeTab extends BaseCompatActivity {
        @Override
        protected void initView(Bundle savedInstanceState) {
            FrameLayout page = new FrameLayout(this);
            // The page takes the view_pager id, so the fragment can be added into a container with
            // that id.
            page.setId(R.id.view_pager);
            setContentView(page);
            // commitNow adds the fragment at once, so its views exist when initView returns.
            getSupportFragmentManager().beginTransaction().add(R.id.view_pager, new MeFragment()).commitNow();
        }
    }

    /**
     * The start may be recorded on the application's shadow or the screen's, so each wait pass
     * checks both.
     */
    private Intent enterFromMeTab() {
        MeTab main = NetSchool.open(MeTab.class, new Intent()).get();
        main.findViewById(R.id.ll_web_class).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        NetSchool.waitFor("the next screen", () -> {
            next[0] = shadowOf(app).getNextStartedActivity();
            if (next[0] == null) {
                next[0] = shadowOf(main).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void meTabOpensTheNetSchoolWithItsCourseToken() throws Exception {
        StubServer server = NetSchool.server();
        // With false, no course token is stored yet, so the entry has to fetch one.
        NetSchool.signIn(server, NetSchool.STUDENT, false);

        Intent intent = enterFromMeTab();
        assertEquals(NetSchoolMainActivity.class.getName(), intent.getComponent().getClassName());
        String courseToken = DataPreferences.getInstance().getCourseSchoolToken();
        // The stored course token must belong to an account the server knows.
        assertNotNull(server.accounts().userOf(courseToken));

        NetSchoolMainActivity school = NetSchool.open(NetSchoolMainActivity.class, intent).get();
        RecyclerView courses = school.findViewById(com.client.ytkorean.netschool.R.id.rv_my_class);
        TextView name = school.findViewById(com.client.ytkorean.netschool.R.id.tv_name);
        // the courses and the student's name come in answers of their own
        NetSchool.waitFor("my courses and the name", () -> courses.getAdapter().getItemCount() == 1
                && "Mia".equals(name.getText().toString()));
        // The course token is sent as the "token" header on this course request.
        assertEquals(courseToken, server.last("/api/lesson/queryAwitClassByApp").headers.get("token"));
    }

    @Test
    public void aUserWithoutPhoneIsSentToBindOne() throws Exception {
        StubServer server = NetSchool.server();
        String token = NetSchool.signIn(server, "13800000002", false);
        // The account loses its phone, so the entry sends the user to bind one and stores no
        // course token.
        server.accounts().userOf(token).remove("phone");

        Intent intent = enterFromMeTab();
        assertEquals(BindMobileActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("", DataPreferences.getInstance().getCourseSchoolToken());
    }

    @Test
    public void theCourseCardShowsWhenTheCourseMembershipEnds() throws Exception {
        StubServer server = NetSchool.server();
        String token = NetSchool.signIn(server, NetSchool.STUDENT, false);
        server.accounts().userOf(token).addProperty("isCourseMember", 1);
        // The end date is stored as epoch milliseconds, parsed from a fixed calendar date.
        server.accounts().userOf(token).addProperty("courseDate",
                new SimpleDateFormat("yyyy-MM-dd").parse("2031-03-15").getTime());

        MeTab main = NetSchool.open(MeTab.class, new Intent()).get();
        // The card shows the same date formatted back as yyyy-MM-dd.
        NetSchool.waitFor("the course card's end date",
                () -> NetSchool.texts(main.findViewById(R.id.vipViewPager)).contains("Valid until 2031-03-15"));
    }

    @Test
    public void theCourseGuideSitsCentredUnderTheFirstCourse() throws Exception {
        // With true, the course token is stored up front, so the main screen can load the courses
        // straight away.
        NetSchool.signIn(NetSchool.server(), NetSchool.STUDENT, true);

        NetSchoolMainActivity school = NetSchool.open(NetSchoolMainActivity.class, new Intent()).get();
        View decor = school.getWindow().getDecorView();
        String hint = school.getString(com.client.ytkorean.netschool.R.string.net_school_guide_course);
        // The guide is recognised by its hint text anywhere under the decor view.
        NetSchool.waitFor("the guide over the screen", () -> NetSchool.texts(decor).contains(hint));
        RecyclerView courses = school.findViewById(com.client.ytkorean.netschool.R.id.rv_my_class);
        View course = courses.getLayoutManager().findViewByPosition(0)
                .findViewById(com.client.ytkorean.netschool.R.id.rl_bg);
        ArrayList<View> shown = new ArrayList<>();
        decor.findViewsWithText(shown, hint, View.FIND_VIEWS_WITH_TEXT);
        View guide = shown.get(0);
        // Its width is 0 until it is laid out, and the centre check below would then be off.
        NetSchool.waitFor("the guide's layout", () -> guide.getWidth() > 0);
        int[] at = new int[2];
        int[] target = new int[2];
        guide.getLocationInWindow(at);
        course.getLocationInWindow(target);
        // Compares horizontal centres within 1 px, allowing for integer halving: a course at x 24
        // with width 312 has its centre at 180, and a guide at x 100 with width 160 also has it at
        // 180.
        assertEquals(target[0] + course.getWidth() / 2, at[0] + guide.getWidth() / 2, 1);
    }
}
