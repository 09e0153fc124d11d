/*
 * Robolectric tests of the net school's course centre, its all-courses list by tag, a course's
 * reviews and ordering that course. Each test is signed in as NetSchool.STUDENT against the
 * StubServer from NetSchool.server(). courseCentre marks the my-courses guide seen, opens
 * NetSchoolMainActivity, switches to the curriculum tab and waits until the first project's
 * CourseDetailFragment shows its rows. Three tests start from it on a 360 by 760 dp screen. The
 * tests reach inner fragments through NetSchool.fragment, read screen texts with NetSchool.texts,
 * and use Finger for taps and drags.
 */
package com.client.ytkorean.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.center.fragment.AllCourseSubFragment;
import com.client.ytkorean.netschool.ui.center.fragment.CourseDetailFragment;
import com.client.ytkorean.netschool.ui.center.fragment.NewCourseCenterFragment;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesEvaluateFragment;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.google.gson.JsonParser;
import com.lormetix.client.Finger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

/** Job 2: the course centre by project, its courses, open classes, and all courses by tag. */
@RunWith(RobolectricTestRunner.class)
public class CourseCentreTest {

    @After
    public void close() {
        NetSchool.tearDown();
    }

    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = NetSchool.server();
        NetSchool.signIn(server, NetSchool.STUDENT, true);
    }

    /** The course centre on a phone, its first project's courses loaded (the my-courses guide, over the screen, seen). */
    private static NetSchoolMainActivity courseCentre() {
        DataPreferences.getInstance().setOpenGuideTwo(true);
        NetSchoolMainActivity school = NetSchool.open(NetSchoolMainActivity.class, new Intent()).get();
        school.findViewById(R.id.rb_curriculum_center).performClick();
        // The fragment and its view may not exist yet, so both are checked for null before the
        // list is read. Five items and the text Speaking sprint mean the first project's courses
        // have loaded.
        NetSchool.waitFor("the project pages", () -> {
            CourseDetailFragment page = NetSchool.fragment(school.getSupportFragmentManager(), CourseDetailFragment.class);
            return page != null && page.getView() != null
                    && ((RecyclerView) page.getView().findViewById(R.id.mRecycleView)).getAdapter().getItemCount() == 5
                    && NetSchool.texts(page.getView()).contains("Speaking sprint");
        });
        return school;
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void courseCentreShowsAProjectsCoursesAndOpensOne() {
        NetSchoolMainActivity school = courseCentre();
        NewCourseCenterFragment centre = NetSchool.fragment(school.getSupportFragmentManager(), NewCourseCenterFragment.class);
        assertTrue(NetSchool.texts(centre.getView()).contains("Mia"));
        assertTrue(NetSchool.texts(centre.getView()).contains("Writing"));
        View page = NetSchool.fragment(school.getSupportFragmentManager(), CourseDetailFragment.class).getView();
        assertEquals("the shop shows the prices", View.VISIBLE, page.findViewById(R.id.mOrderPrice).getVisibility());

        View course = page.findViewById(R.id.item_all);
        assertTrue(Finger.reaches(course));
        Finger.tap(school, course);
        Intent opened = shadowOf(school).getNextStartedActivity();
        assertEquals(ClassesCourseActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped row is course 301, passed as a long under ClassesCourseActivity's course id
        // extra.
        assertEquals(301L, opened.getLongExtra(ClassesCourseActivity.EXTRA_COURSE_ID, -1));
    }

    /** A finger pull on a project's courses loads them again. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aPullOnAProjectsCoursesLoadsThemAgain() {
        NetSchoolMainActivity school = courseCentre();
        // Pending work is run and the request record cleared first, so the projectCourses call
        // waited for next can only come from the pull.
        NetSchool.settleAll();
        server.clearReceived();
        View courses = NetSchool.fragment(school.getSupportFragmentManager(), CourseDetailFragment.class).getView().findViewById(R.id.mRecycleView);
        // A drag of 400 on the list, the opposite sign of the scrolls in the review test, is the
        // pull that reloads.
        Finger.drag(school, courses, 400);
        NetSchool.waitFor("the courses again", () -> server.last("/api/projectCourse/projectCourses") != null);
    }

    /** A reload that brings no courses leaves no rows of the ones shown before. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aReloadWithNoCoursesEmptiesTheList() {
        NetSchoolMainActivity school = courseCentre();
        NetSchool.settleAll();
        CourseDetailFragment page = NetSchool.fragment(school.getSupportFragmentManager(), CourseDetailFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.mRecycleView);
        // showCourseList is called directly with a new, unfilled CourseListBean. Every row shown
        // before must go.
        page.showCourseList(new CourseListBean());
        NetSchool.waitFor("the rows gone", () -> list.getChildCount() == 0);
    }

    @Test
    public void allCoursesOfATagShowWhatTheUserLearnsAndTheOpenClasses() {
        // Tag 0 and from 0 open the first tag. The wait ends when its page shows both an open
        // class and a course.
        Intent intent = new Intent().putExtra(AllCourseActivity.tagIdExtra, 0).putExtra(AllCourseActivity.fromExtra, 0);
        AllCourseActivity all = NetSchool.open(AllCourseActivity.class, intent).get();
        NetSchool.waitFor("the first tag's courses", () -> {
            AllCourseSubFragment sub = NetSchool.fragment(all.getSupportFragmentManager(), AllCourseSubFragment.class);
            return sub != null && sub.getView() != null && NetSchool.texts(sub.getView()).contains("Open class: read aloud")
                    && NetSchool.texts(sub.getView()).contains("Speaking sprint");
        });
        // The tag tabs sit outside the sub fragment, so Writing is looked for among the whole
        // window's texts.
        assertTrue(NetSchool.texts(all.getWindow().getDecorView()).contains("Writing"));
    }

    /** On a phone, the reviews tab shows the course's figures and its whole first review (its avatar loaded, the row shorter than the screen); buy now orders the course. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aCourseNotBoughtShowsItsReviewsAndBuyNowOrdersIt() {
        // One five-star review for course 302 is added to the store's evaluations before the
        // course opens, so the reviews tab has a row with an avatar to load.
        server.store().list("netschool", "evaluations").add(JsonParser.parseString("{courseId: 302, lessonId: 4101, userNickName: 'Ava',"
                + " userIcon: 'https://school.example/media/avatar-ava.png', content: 'Clear plan.', star: 5, createTime: 1704153600000}"));
        Intent intent = new Intent().putExtra(ClassesCourseActivity.EXTRA_COURSE_ID, 302L);
        ClassesCourseActivity course = NetSchool.open(ClassesCourseActivity.class, intent).get();
        View buy = course.findViewById(R.id.bt_buy_now);
        // A visible buy now button and a recorded getCourseEvaluate request mean the course page
        // has loaded.
        NetSchool.waitFor("the reviews", () -> buy.getVisibility() == View.VISIBLE
                && server.last("/api/course/getCourseEvaluate") != null);
        assertEquals("302", server.last("/api/course/getCourseEvaluate").params.get("courseId"));
        View reviews = NetSchool.fragment(course.getSupportFragmentManager(), ClassesEvaluateFragment.class).getView();
        TextView praise = reviews.findViewById(R.id.tv_course_praise);
        NetSchool.waitFor("the course's figures", () -> praise.getText().length() > 0);
        assertEquals("one review of five stars", "100%", praise.getText().toString());
        // 1500 of 12800 is about 11.7 %, shown as 11%, so the fraction is dropped rather than
        // rounded.
        assertEquals("1500 of 12800 study now", "11%", ((TextView) reviews.findViewById(R.id.tv_teaching_assistant)).getText().toString());
        // Title 2 of the tab layout is the reviews tab.
        Finger.tap(course, ((CustomSlidingTabLayout) course.findViewById(R.id.tab_layout)).getTitleView(2));
        ViewPager pages = course.findViewById(R.id.vp_classes);
        // no frame is drawn here: the test steps the pager's scroll to the tab as a device's frames do
        NetSchool.waitFor("the reviews page", () -> {
            pages.computeScroll();
            // The pager has reached the reviews page when its scroll is exactly two page widths.
            return pages.getScrollX() == 2 * pages.getWidth();
        });
        // Two drags of -400, first on the tab strip and then on the figures, scroll the course
        // page until the reviews list comes into view.
        Finger.drag(course, course.findViewById(R.id.tab_layout), -400);
        Finger.drag(course, praise, -400);
        RecyclerView list = reviews.findViewById(R.id.rv_evaluate);
        // The wait also needs the first row's avatar drawable, because the row's height is judged
        // with the picture loaded.
        NetSchool.waitFor("the first review", () -> list.getChildCount() > 0 && ((ImageView) list.getChildAt(0).findViewById(R.id.iv_avatar)).getDrawable() != null);
        assertTrue("the figures show", Finger.reaches(praise));
        View first = list.getChildAt(0);
        Rect shown = new Rect();
        assertTrue("the first review shows", Finger.reaches(first) && first.getGlobalVisibleRect(shown));
        // A visible rect as tall as the row means no part of it is clipped.
        assertEquals("the whole first review shows", first.getHeight(), shown.height());
        assertTrue("its avatar keeps it shorter than the screen", first.getHeight() < course.getWindow().getDecorView().getHeight());

        buy.performClick();
        Intent opened = shadowOf(course).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The order screen is built from the intent that buy now started, since Robolectric only
        // records that intent.
        OrderInfoActivity order = NetSchool.open(OrderInfoActivity.class, opened).get();
        TextView title = order.findViewById(R.id.mOrderTitle);
        NetSchool.waitFor("the product", () -> "Writing essentials".equals(title.getText().toString()));
        order.findViewById(R.id.mPayNow).performClick();
        TextView number = order.findViewById(R.id.mOrderNum);
        // Paying creates the order. The wait ends when the info request has been made and the
        // order number label ends with its orderNo.
        NetSchool.waitFor("the new order", () -> server.last("/api/order/info") != null
                && number.getText().toString().endsWith(server.last("/api/order/info").params.get("orderNo")));
        // The create request carries the course's product, id 902.
        assertEquals("902", server.last("/api/order/create").params.get("productId"));
    }
}
