/*
 * Exercises course booking under Robolectric against a stub server that MeTests creates and signs
 * in to before each test. The booking test walks from the empty booking list through the basis
 * screen, books a slot, and relaunches the list from the intent the booking screen started.
 * bookASlot is shared by the first two tests. A second booking is expected to be refused with a
 * toast while the screen stays open. The last test opens a course page from the all-courses list.
 */
package com.lormetix.client.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.Finger;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.experience.AllCoursesActivity;
import com.lormetix.client.ui.activity.me.BookCourseActivity;
import com.lormetix.client.ui.activity.me.CustomCourseActivity;
import com.lormetix.client.ui.activity.me.ReferenceBasisA;
import com.lormetix.client.ui.activity.webview.ExpCourseWebActivity;
import com.rallavel.rvhelper.OptimumRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/** Course booking: a free consultation booked in a chosen slot, then listed; all courses. */
@RunWith(RobolectricTestRunner.class)
public class BookCourseTest {

    /**
     * Stub server for the current test, whose store is checked for the number of appointments.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = MeTests.server();
        // Signed in before each test, because every booking screen here needs a user.
        MeTests.signIn(server);
    }

    @After
    public void tearDown() {
        // Signs out so the next test starts without the session.
        MeTests.signOut();
    }

    /** On a phone: the booking made in a chosen slot is listed, its rows on the screen. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aConsultationIsBookedInAChosenSlotAndListed() {
        BookCourseActivity bookings = MeTests.launch(BookCourseActivity.class);
        // The list request must have been sent and the UI settled before the empty state is
        // checked; otherwise the empty view could be read before the list's result is shown.
        MeTests.waitFor(() -> server.last("/api/courseRefuel/courseRefuelByUserList") != null);
        MeTests.settle();
        assertEquals("nothing booked yet", View.VISIBLE, bookings.findViewById(R.id.ll_empty).getVisibility());

        bookings.findViewById(R.id.tv_book_free).performClick();
        Intent basis = shadowOf(bookings).getNextStartedActivity();
        ReferenceBasisA basisScreen = MeTests.launch(ReferenceBasisA.class, basis);
        // The none basis is chosen before next, which leads to CustomCourseActivity. Only that
        // intent's target is checked; bookASlot launches the screen by class rather than with this
        // intent.
        basisScreen.findViewById(R.id.rb_basis_none).performClick();
        basisScreen.findViewById(R.id.tv_next).performClick();
        Intent custom = shadowOf(basisScreen).getNextStartedActivity();
        assertEquals(CustomCourseActivity.class.getName(), custom.getComponent().getClassName());

        CustomCourseActivity course = bookASlot();
        // A finishing booking screen means the slot was taken. It then starts the booking list,
        // whose intent is launched below.
        assertTrue(course.isFinishing());
        Intent listed = shadowOf(course).getNextStartedActivity();
        assertEquals(BookCourseActivity.class.getName(), listed.getComponent().getClassName());

        bookings = MeTests.launch(BookCourseActivity.class, listed);
        RecyclerView list = bookings.findViewById(R.id.mRecyclerView);
        // Three adapter items with more than one bound child mean the list header and the new
        // booking are shown, not only loaded.
        MeTests.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 1);
        List<String> texts = MeTests.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("我的预约", "Speaking diagnosis")));
        assertTrue("the first rows show", Finger.reaches(list.getChildAt(0)) && Finger.reaches(list.getChildAt(1)));
        // One appointment stored for one booking.
        assertEquals(1, server.store().list("me", "appointments").size());
    }

    @Test
    public void aSecondBookingIsRefused() {
        // The first booking must succeed so the second meets an existing appointment.
        assertTrue(bookASlot().isFinishing());
        CustomCourseActivity again = bookASlot();
        MeTests.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal comes as a toast, the booking screen stays open, and the store still holds a
        // single appointment.
        assertEquals("已预约", ShadowToast.getTextOfLatestToast());
        assertTrue(!again.isFinishing());
        assertEquals(1, server.store().list("me", "appointments").size());
    }

    /** Books the first slot offered on a new booking screen; the screen closes when it is taken. */
    private CustomCourseActivity bookASlot() {
        // Launched by class, without the extras of the basis screen's intent.
        CustomCourseActivity course = MeTests.launch(CustomCourseActivity.class);
        View next = course.findViewById(R.id.tv_next);
        // next only becomes visible once the screen has loaded, so it is not clicked before.
        MeTests.waitFor(() -> next.getVisibility() == View.VISIBLE);
        next.performClick();
        // No time row is tapped: tv_commit is pressed with whatever slot the dialog has selected
        // once its rows exist.
        Dialog slots = ShadowDialog.getLatestDialog();
        RecyclerView times = slots.findViewById(R.id.mRecyclerView);
        MeTests.waitFor(() -> times.getChildCount() > 0);
        slots.findViewById(R.id.tv_commit).performClick();
        // The wait ends on either outcome, so callers decide by isFinishing or the toast.
        MeTests.waitFor(() -> course.isFinishing() || ShadowToast.getTextOfLatestToast() != null); // taken, or refused
        return course;
    }

    @Test
    public void allCoursesOpenTheirPages() {
        BookCourseActivity bookings = MeTests.launch(BookCourseActivity.class);
        // tv_book_advance starts AllCoursesActivity, whose intent is launched by hand.
        bookings.findViewById(R.id.tv_book_advance).performClick();
        Intent all = shadowOf(bookings).getNextStartedActivity();
        AllCoursesActivity courses = MeTests.launch(AllCoursesActivity.class, all);
        RecyclerView list = ((OptimumRecyclerView) courses.findViewById(R.id.optimum_rv)).getRecyclerView();
        MeTests.waitFor(() -> list.getChildCount() == 4);
        assertTrue(MeTests.texts(list).contains("Four weeks to your target score"));
        // The list must show four courses. The second row's tap opens ExpCourseWebActivity with a
        // course page path ending in id=1.
        list.getChildAt(1).performClick();
        Intent page = shadowOf(courses).getNextStartedActivity();
        assertEquals(ExpCourseWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.example/appPage/course/index.html?id=1", page.getStringExtra("path"));
    }
}
