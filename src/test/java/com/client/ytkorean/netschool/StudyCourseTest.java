/*
 * Tests the course lesson screen for course 301, lesson 3102: playback progress is uploaded on
 * leaving and restored on reopening, a lesson is rated, and a lesson is collected and uncollected.
 * Set-up signs in the student and gives the player a media duration of 600 000 ms, which tear-down
 * sets back to 0. The open helper waits until the lesson title shows, so the lesson data has
 * loaded before a test acts. Results are checked in the server's store lists and flags and in
 * toasts and row texts.
 */
package com.client.ytkorean.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Job 3: a bought course's lesson plays, its progress is kept in Room, reported and restored. */
@RunWith(RobolectricTestRunner.class)
public class StudyCourseTest {

    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = NetSchool.server();
        NetSchool.signIn(server, NetSchool.STUDENT, true);
        // 600 000 ms is ten minutes, and the uploaded longTime must equal it.
        StandardGSYVideoPlayer.setMediaDuration(600_000);
    }

    @After
    public void noMedia() {
        // The duration is static, so it is reset here to keep later tests from inheriting it.
        StandardGSYVideoPlayer.setMediaDuration(0);
        NetSchool.tearDown();
    }

    /**
     * The course id is fixed at 301 and only the lesson varies; the controller is returned so
     * callers may drive its lifecycle.
     */
    private ActivityController<ClassesCourseActivity> open(long lessonId) {
        Intent intent = new Intent().putExtra(ClassesCourseActivity.EXTRA_COURSE_ID, 301L)
                .putExtra(ClassesCourseActivity.EXTRA_LESSON_ID, lessonId);
        ActivityController<ClassesCourseActivity> controller =
                NetSchool.open(ClassesCourseActivity.class, intent);
        TextView title = controller.get().findViewById(R.id.tv_video_title_sign_up);
        NetSchool.waitFor("the lesson", () -> "Linking sounds".equals(title.getText().toString()));
        return controller;
    }

    /**
     * Walks the whole list to keep its last entry, and returns null if the list is empty.
     */
    private JsonObject lastProgress() {
        JsonObject last = null;
        for (JsonElement p : server.store().list("netschool", "progress")) {
            last = p.getAsJsonObject();
        }
        return last;
    }

    @Test
    public void aLessonsProgressIsKeptReportedOnLeavingAndRestored() {
        ActivityController<ClassesCourseActivity> first = open(3102);
        // the contract is not signed yet: its dialog holds the video until it is closed
        Dialog contract = ShadowDialog.getLatestDialog();
        assertTrue(contract.isShowing());
        // Taken before the dialog closes, so the elapsed time later is an upper bound on any
        // position played.
        long played = SystemClock.uptimeMillis();
        contract.cancel();
        // Five seconds pass on the clock while the video plays.
        NetSchool.pass(5_000);
        // Leaving through back is what sends the progress report; the activity finishing marks its
        // end.
        first.get().onBackPressed();
        NetSchool.waitFor("the progress report", () -> first.get().isFinishing());
        // the timer records the position each second until the upload has read it: a slow read lets another tick in
        played = SystemClock.uptimeMillis() - played;

        JsonObject progress = lastProgress();
        assertEquals("3102", progress.get("lessonId").getAsString());
        assertEquals(600_000, progress.get("longTime").getAsLong());
        long position = progress.get("endTime").getAsLong();
        // At least 3 s of about 5 s allows for a slow start. At most the elapsed time covers a
        // late tick: with played at 5 100, any position from 3 000 to 5 100 passes.
        assertTrue("position " + position, position >= 3_000 && position <= played);
        assertTrue(progress.get("playTime").getAsLong() >= 3_000);

        // Reopening the same lesson must resume at or after the reported position.
        ClassesCourseActivity again = open(3102).get();
        StandardGSYVideoPlayer player = again.findViewById(R.id.video_player);
        assertTrue(player.getCurrentPositionWhenPlaying() >= position);
        TextView tip = again.findViewById(R.id.tv_tip_record);
        // A restored position under ten seconds, shown as two-digit minutes and seconds, contains
        // "00:0".
        assertTrue(tip.getText().toString(), tip.getText().toString().contains("00:0"));
    }

    /** Rates the lesson of the schedule that shows this subtitle, with these words. */
    private Dialog evaluate(ClassesCourseActivity course, String lesson, String words) {
        // The row's button is taken from the last row whose text ends with the lesson's subtitle.
        RecyclerView schedule = course.findViewById(R.id.rv_course);
        View[] button = new View[1];
        NetSchool.waitFor("the lesson's row", () -> {
            for (int i = 0; i < schedule.getChildCount(); i++) {
                if (NetSchool.texts(schedule.getChildAt(i)).stream().anyMatch(text -> text.endsWith(lesson))) {
                    button[0] = schedule.getChildAt(i).findViewById(R.id.bt_evaluation);
                }
            }
            // Retried until such a row is laid out in the schedule.
            return button[0] != null;
        });
        button[0].performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.star_bar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.et_evaluate)).setText(words);
        // The dialog is returned but its result is read through toasts and the store.
        dialog.findViewById(R.id.bt_ok).performClick();
        return dialog;
    }

    @Test
    public void aLessonIsRatedOnceWithWords() {
        ClassesCourseActivity course = open(3102).get();
        // The contract dialog shows first and is closed so the schedule can be used.
        ShadowDialog.getLatestDialog().cancel();

        // Empty words are tried first; the expected toast shows they are refused.
        evaluate(course, "Linking sounds", "");
        NetSchool.waitFor("the refusal", () -> "evaluateContent is required".equals(ShadowToast.getTextOfLatestToast()));
        evaluate(course, "Linking sounds", "Clear examples");
        NetSchool.waitFor("the thanks", () -> course.getString(R.string.evaluate_success).equals(ShadowToast.getTextOfLatestToast()));

        JsonObject evaluation = null;
        for (JsonElement e : server.store().list("netschool", "evaluations")) {
            evaluation = e.getAsJsonObject();
        }
        // The loop above kept the last evaluation, the one with words.
        assertEquals(3102, evaluation.get("lessonId").getAsInt());
        assertEquals(4, evaluation.get("star").getAsInt());
        assertEquals("Clear examples", evaluation.get("content").getAsString());
        assertEquals(2, server.store().list("netschool", "evaluations").size());
    }

    @Test
    public void aRatedLessonsOwnRowShowsRated() {
        ClassesCourseActivity course = open(3102).get();
        ShadowDialog.getLatestDialog().cancel();
        evaluate(course, "Linking sounds", "Clear examples");
        RecyclerView schedule = course.findViewById(R.id.rv_course);
        String rated = course.getString(R.string.course_detail_have_evaluation_bt);
        // The first row ending with the lesson's subtitle decides the result; rows are scanned
        // again until it shows the rated label.
        NetSchool.waitFor("the lesson's row rated", () -> {
            for (int i = 0; i < schedule.getChildCount(); i++) {
                List<String> texts = NetSchool.texts(schedule.getChildAt(i));
                if (texts.stream().anyMatch(text -> text.endsWith("Linking sounds"))) {
                    return texts.contains(rated);
                }
            }
            return false;
        });
    }

    @Test
    public void aLessonIsCollectedAndUncollected() {
        ClassesCourseActivity course = open(3102).get();
        TextView collect = course.findViewById(R.id.bt_collection);
        collect.performClick();
        // The collect flag is keyed by lesson 3102 and uid 1001.
        NetSchool.waitFor("the collect", () -> server.store().isOn("lessonCollect", "3102", "1001"));
        NetSchool.waitFor("the button", () -> collect.getText().toString().equals(course.getString(R.string.course_detail_bt_10)));

        // A second tap on the same button takes the collect back.
        collect.performClick();
        NetSchool.waitFor("the collect taken back", () -> !server.store().isOn("lessonCollect", "3102", "1001"));
    }
}
