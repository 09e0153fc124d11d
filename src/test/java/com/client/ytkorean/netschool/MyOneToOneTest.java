/*
 * Tests, under Robolectric, a signed-in student's one-to-one lessons against the server's store.
 * Before each test, one lesson starting two days ahead is added to the store's "oneToOne" list.
 * Each test opens the screens through the NetSchool helpers, clicks row buttons and the confirm
 * dialog, then reads the store through reserved() to see whether a cancel reached it. After each
 * test, tearDown waits for requests still running and signs the student out, so the shared server
 * and static tokens start clean next time.
 */
package com.client.ytkorean.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.AllMyOneByOneCourseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Job 5: my 1-to-1 lessons, a coming one cancelled, a past one's teacher feedback read. */
@RunWith(RobolectricTestRunner.class)
public class MyOneToOneTest {

    private StubServer server;

    @Before
    public void signIn() throws Exception {
        // server() resets the shared server to its data files, so the lesson added below is the
        // only change from them.
        server = NetSchool.server();
        // Passing true also stores a course-school token in DataPreferences from a second sign-in.
        NetSchool.signIn(server, NetSchool.STUDENT, true);
        // a lesson reserved for the day after tomorrow
        JsonObject lesson = new JsonObject();
        lesson.addProperty("uid", "1001");
        lesson.addProperty("lessonId", 7001);
        lesson.addProperty("teacherId", 502);
        lesson.addProperty("subject", "Describe image");
        // 2 * 24 * 60 * 60 * 1000L is 172,800,000 ms, two days; the long factor makes the product
        // a long before it is added to the current time.
        lesson.addProperty("startDate", System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000L);
        lesson.addProperty("teacherComment", "");
        // The past lesson the tests also see is not this entry: after this one is cancelled, the
        // past list still has its row.
        server.store().list("netschool", "oneToOne").add(lesson);
    }

    @After
    public void close() {
        NetSchool.tearDown();
    }

    /**
     * Scans the store's list by lessonId and returns the matching element of the list that list()
     * returns; the last test edits that element before the screen loads it.
     */
    private JsonObject reserved(int lessonId) {
        JsonArray lessons = server.store().list("netschool", "oneToOne");
        for (JsonElement lesson : lessons) {
            if (lesson.getAsJsonObject().get("lessonId").getAsInt() == lessonId) {
                return lesson.getAsJsonObject();
            }
        }
        // Null means no lesson carries that id, which the tests read as the cancel having reached
        // the store.
        return null;
    }

    @Test
    public void aComingLessonIsCancelledAndAPastOnesFeedbackRead() {
        NetSchoolMainActivity school = NetSchool.open(NetSchoolMainActivity.class, new Intent()).get();
        // Waits until the server has received the schedule request, so the main screen has loaded
        // before its button is clicked.
        NetSchool.waitFor("my courses", () -> server.last("/api/lesson/get1v1ScheduleByApp") != null);
        school.findViewById(R.id.bt_all_1v1).performClick();
        // Robolectric records the start instead of launching it; the next step opens the recorded
        // intent itself.
        Intent opened = shadowOf(school).getNextStartedActivity();
        assertEquals(AllMyOneByOneCourseActivity.class.getName(), opened.getComponent().getClassName());

        AllMyOneByOneCourseActivity lessons = NetSchool.open(AllMyOneByOneCourseActivity.class, opened).get();
        RecyclerView coming = lessons.findViewById(R.id.rv_my_class);
        RecyclerView past = lessons.findViewById(R.id.rv_course_expired);
        // One row in each list: the lesson added above in the coming list, and one past lesson.
        NetSchool.waitFor("both lists", () -> coming.getChildCount() == 1 && past.getChildCount() == 1);
        // The pull to refresh must end and its scroller run out before the rows are clicked.
        NetSchool.settle(lessons.findViewById(R.id.mPtrClassicFrameLayout));
        assertEquals(View.GONE, past.getChildAt(0).findViewById(R.id.bt_cancel).getVisibility());

        // The past row's cancel button is hidden, so only the coming row's can be clicked.
        coming.getChildAt(0).findViewById(R.id.bt_cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(lessons.getString(R.string.all_1v1_course_cancel_tip_1),
                ((TextView) confirm.findViewById(R.id.tv_dialog_content)).getText().toString());
        confirm.findViewById(R.id.bt_dialog_confirm).performClick();
        // Both must hold: the lesson is gone from the store, and the screen shows its empty view
        // for the coming list.
        NetSchool.waitFor("the lesson cancelled", () -> reserved(7001) == null
                && lessons.findViewById(R.id.v_empty).getVisibility() == View.VISIBLE);

        past.getChildAt(0).findViewById(R.id.bt_feedback).performClick();
        // Holds once a new dialog replaces the confirm or the confirm shows again, so the latest
        // dialog holds the comment either way.
        NetSchool.waitFor("the teacher's comment", () -> ShadowDialog.getLatestDialog() != confirm
                || confirm.isShowing());
        TextView comment = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content);
        assertEquals("Clear stress; work on pauses.", comment.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theOnlyLessonCancelledLeavesNoRow() {
        // Opens the lesson list directly with an empty intent, skipping the main screen.
        AllMyOneByOneCourseActivity lessons = NetSchool.open(AllMyOneByOneCourseActivity.class, new Intent()).get();
        RecyclerView coming = lessons.findViewById(R.id.rv_my_class);
        NetSchool.waitFor("the lesson", () -> coming.getChildCount() == 1);
        NetSchool.settle(lessons.findViewById(R.id.mPtrClassicFrameLayout));

        coming.getChildAt(0).findViewById(R.id.bt_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_confirm).performClick();
        NetSchool.waitFor("the lesson cancelled", () -> reserved(7001) == null
                && lessons.findViewById(R.id.v_empty).getVisibility() == View.VISIBLE);
        // Waited for on its own, as the row's view may still be attached when the empty view
        // appears.
        NetSchool.waitFor("no row left", () -> coming.getChildCount() == 0);
    }

    @Test
    public void aLessonAlreadyBegunIsNotCancelled() {
        // One minute in the past, set before the screen loads, so the lesson has begun but still
        // lists as coming.
        reserved(7001).addProperty("startDate", System.currentTimeMillis() - 60_000);
        AllMyOneByOneCourseActivity lessons = NetSchool.open(AllMyOneByOneCourseActivity.class, new Intent()).get();
        RecyclerView coming = lessons.findViewById(R.id.rv_my_class);
        NetSchool.waitFor("the lesson", () -> coming.getChildCount() == 1);
        NetSchool.settle(lessons.findViewById(R.id.mPtrClassicFrameLayout));

        coming.getChildAt(0).findViewById(R.id.bt_cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A lesson that has begun gets tip_4 rather than tip_1 in the confirm dialog.
        assertEquals(lessons.getString(R.string.all_1v1_course_cancel_tip_4),
                ((TextView) confirm.findViewById(R.id.tv_dialog_content)).getText().toString());
        confirm.findViewById(R.id.bt_dialog_confirm).performClick();
        // Even after confirming, the cancel is refused with a toast of exactly this text.
        NetSchool.waitFor("the refusal", () -> "课程已开始，无法取消".equals(ShadowToast.getTextOfLatestToast()));
        // The lesson is still in the store; had it been removed, reserved would return null and
        // the test fail here.
        assertEquals(7001, reserved(7001).get("lessonId").getAsInt());
        assertEquals(1, coming.getChildCount());
    }
}
