/*
 * Reserves a one-to-one teacher's half hour through the app against a StubServer, with the student
 * signed in before each test. The first test goes from the main screen's one-to-one tab to a
 * subject filter and then to the first teacher's reserve page. The second test opens a reserve
 * page directly from a stored teacher, using an intent built as the list would build it. Both use
 * nextMonday to move the slot list to next week and wait until it is fully shown, and firstWithId
 * to pick a slot. After submitting and confirming in the dialog, they check the slot's status and
 * the reservation in the server's store. The second test then signs in another account to see the
 * same slot as taken.
 */
package com.client.ytkorean.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExclusiveCourseContentFragment;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail.TeacherReserveActivity;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTimeAdapter;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** Job 4: a project's teachers, one subject's, a teacher's free half hours, a reservation. */
@RunWith(RobolectricTestRunner.class)
public class ReserveOneToOneTest {

    /** What the teacher list says of Emma (read aloud, describe image) and Noah (describe image). */
    private static final String EMMA = "Eight years of speaking coaching.";
    /**
     * These texts appear in the teacher list, so their presence or absence shows which subject
     * filter applied.
     */
    private static final String NOAH = "Pronunciation and fluency.";

    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = NetSchool.server();
        // The reservation is later expected under uid "1001".
        NetSchool.signIn(server, NetSchool.STUDENT, true);
    }

    @After
    public void close() {
        NetSchool.tearDown();
    }

    /** The teacher page's slots of next week's Monday, once loaded. */
    private TeacherTimeAdapter nextMonday(TeacherReserveActivity reserve) {
        RecyclerView slots = reserve.findViewById(R.id.mTimeRecycle);
        // The adapter is read after each load, and its list is replaced when a day's answer
        // arrives.
        TeacherTimeAdapter adapter = (TeacherTimeAdapter) slots.getAdapter();
        // the first day's answer, handled after the tap, would replace next week's slots
        NetSchool.waitFor("the first day's slots", () -> !adapter.getData().isEmpty());
        // a Sunday's page opens on the next Sunday, whose free slots are also a day ahead
        long firstDay = Math.max(adapter.getData().stream().mapToLong(TeacherTimeBean.DataBean::getStartTime).max().getAsLong(),
                System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
        // Switches the reserve page to next week.
        reserve.findViewById(R.id.mNextWeek).performClick();
        // A free slot (status 1) that starts after firstDay must be next week's. For example, if
        // this week's latest slot starts Friday 18:00 and now plus one day is earlier, any free
        // slot after Friday 18:00 passes. The wait also needs a child view for every item, so
        // callers can use getChildAt(index) with a data index.
        NetSchool.waitFor("next week's slots", () -> adapter.getData().stream().anyMatch(slot -> slot.getStatus() == 1 && slot.getStartTime() > firstDay)
                && slots.getChildCount() == adapter.getData().size());
        return adapter;
    }

    /**
     * Returns the index of the first slot with a non-zero id, or -1 when there is none; callers
     * then fail on get(-1).
     */
    private static int firstWithId(TeacherTimeAdapter adapter) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Slots with id 0 are skipped because the stored reservation is matched on this id.
            if (adapter.getData().get(i).getId() != 0) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aFreeHalfHourOfATeacherIsReserved() {
        NetSchoolMainActivity school = NetSchool.open(NetSchoolMainActivity.class, new Intent()).get();
        school.findViewById(R.id.rb_my_1v1).performClick();
        // One-element holder, because the lambda cannot assign a local variable.
        View[] page = new View[1];
        NetSchool.waitFor("the speaking teachers", () -> {
            // The fragment may not be attached yet, so a null result makes the wait try again.
            ExclusiveCourseContentFragment first = NetSchool.fragment(school.getSupportFragmentManager(), ExclusiveCourseContentFragment.class);
            page[0] = first == null ? null : first.getView();
            return page[0] != null && NetSchool.texts(page[0]).contains(NOAH) && NetSchool.texts(page[0]).contains(EMMA);
        });
        // a subject's tap refreshes only once the first refresh has closed its header
        NetSchool.settle(page[0].findViewById(R.id.mPtrFrame));
        // Picks the read-aloud subject; the server must then receive subjectId 11.
        page[0].findViewById(R.id.rbType1).performClick();
        NetSchool.waitFor("the read-aloud teachers", () -> !NetSchool.texts(page[0]).contains(NOAH));
        // Waits again, since the subject's refresh also shows the header.
        NetSchool.settle(page[0].findViewById(R.id.mPtrFrame));
        assertEquals("11", server.last("/api/oneToOne/teachers").params.get("subjectId"));
        // findViewById returns the first item row in the page, which is teacher 501 as the stored
        // lesson shows.
        page[0].findViewById(R.id.all_item).performClick();
        Intent opened = shadowOf(school).getNextStartedActivity();
        assertEquals(TeacherReserveActivity.class.getName(), opened.getComponent().getClassName());

        TeacherReserveActivity reserve = NetSchool.open(TeacherReserveActivity.class, opened).get();
        TeacherTimeAdapter slots = nextMonday(reserve);
        int chosen = firstWithId(slots);
        TeacherTimeBean.DataBean slot = slots.getData().get(chosen);
        RecyclerView list = reserve.findViewById(R.id.mTimeRecycle);
        // The child index equals the data index because nextMonday waited until every item had a
        // row.
        list.getChildAt(chosen).findViewById(R.id.item_all).performClick();
        reserve.findViewById(R.id.mSubmit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Gives the confirm dialog 100 ms of main looper time before its button is tapped.
        NetSchool.step(100);
        // This is the dialog's own submit button, which shares its id with the page's.
        confirm.findViewById(R.id.mSubmit).performClick();

        // Status 3 marks a slot as taken, the same value the other account sees in the next test.
        NetSchool.waitFor("the slot taken", () -> slots.getData().get(chosen).getStatus() == 3);
        // Index 1 is the new reservation: the store's list already holds one entry, and after one
        // reservation it holds two.
        JsonObject lesson = server.store().list("netschool", "oneToOne").get(1).getAsJsonObject();
        assertEquals(slot.getId(), lesson.get("lessonId").getAsInt());
        assertEquals(501, lesson.get("teacherId").getAsInt());
        assertEquals("Read aloud", lesson.get("subject").getAsString());
        assertEquals("1001", lesson.get("uid").getAsString());
    }

    @Test
    public void aReservedHalfHourIsTakenForOthers() throws Exception {
        TeacherReserveActivity first = NetSchool.open(TeacherReserveActivity.class, teacher(502)).get();
        TeacherTimeAdapter slots = nextMonday(first);
        int chosen = firstWithId(slots);
        RecyclerView list = first.findViewById(R.id.mTimeRecycle);
        list.getChildAt(chosen).findViewById(R.id.item_all).performClick();
        first.findViewById(R.id.mSubmit).performClick();
        NetSchool.step(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.mSubmit).performClick();
        // The list grows from one to two when this reservation is stored.
        NetSchool.waitFor("the reservation", () -> server.store().list("netschool", "oneToOne").size() == 2);

        // Switches to another account, whose uid the last check expects to be "1002".
        NetSchool.signIn(server, "13800000002", true);
        TeacherReserveActivity other = NetSchool.open(TeacherReserveActivity.class, teacher(502)).get();
        TeacherTimeAdapter seen = nextMonday(other);
        assertEquals(3, seen.getData().get(chosen).getStatus());
        RecyclerView otherList = other.findViewById(R.id.mTimeRecycle);
        otherList.getChildAt(chosen).findViewById(R.id.item_all).performClick();
        // Tapping the taken slot adds nothing to the chosen times.
        assertTrue(seen.getTimes().isEmpty());
        assertFalse(server.store().list("netschool", "oneToOne").get(1).getAsJsonObject().get("uid").getAsString().equals("1002"));
    }

    /** The teacher page as the teacher list opens it (the list's item as "data"). */
    private Intent teacher(int id) throws Exception {
        // Teacher ids start at 501, so id 501 is index 0 of the stored list.
        JsonObject teacher = server.store().list("netschool", "teachers").get(id - 501).getAsJsonObject();
        // Converts the stored JSON to the list's item type, which the reserve page reads from the
        // "data" extra.
        return new Intent().putExtra("data", com.client.ytkorean.library_base.utils.GsonUtil.getGson()
                .fromJson(teacher, com.client.ytkorean.netschool.module.exclusive.TeachersListBean.DataBean.class));
    }
}
