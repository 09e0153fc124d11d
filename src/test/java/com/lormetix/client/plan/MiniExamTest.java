/*
 * Drives the mini mock exam screens under Robolectric against the test server: a paper chosen from
 * the index, its notes screen, its two question pages, then the result, answer sheet and history.
 * setUp signs in and grants recording and storage permissions before any screen opens. tearDown
 * closes every screen opened through the shared PlanTests helper, then clears the speech
 * transcripts and the user details. A screen the app starts is opened from the intent it started:
 * at once through launchNext, or by polling through waitForScreen when the start follows a server
 * reply. Question pages are found as fragments of the practice screen, and their text is read
 * through text, which gives an empty string when no shown view has the id.
 */
package com.lormetix.client.plan;

import static com.lormetix.client.ui.base.PracticeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.TempBean;
import com.google.gson.JsonObject;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.mini.activity.MiniExamDetailActivity;
import com.lormetix.client.ui.activity.mini.activity.MiniExamHistoryActivity;
import com.lormetix.client.ui.activity.mini.activity.MiniExamIndexActivity;
import com.lormetix.client.ui.activity.mini.activity.MiniExamPerpareActivity;
import com.lormetix.client.ui.activity.mini.activity.MiniExamPracticeActivity;
import com.lormetix.client.ui.activity.mini.activity.MiniExamResultActivity;
import com.lormetix.client.ui.activity.mini.fragment.AutoMiniPracticeDetailFragment;
import com.lormetix.client.ui.activity.oral.OralTestSupport;
import com.lormetix.client.ui.base.PracticeTests;

import com.chivox.core.Engine;
import com.iflytek.cloud.SpeechEvaluator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Job 3: the mini mock exam, from the paper list through its questions to the result, answer sheet and history. */
@RunWith(RobolectricTestRunner.class)
public class MiniExamTest {

    private StubServer server;
    /**
     * Records every screen launched so tearDown can close them; JUnit builds a new test object for
     * each test, so each test starts with an empty record.
     */
    private final PlanTests screens = new PlanTests();

    @Before
    public void setUp() throws Exception {
        server = PracticeTests.server();
        OralTestSupport.signIn(PracticeTests.PHONE);
        // The grants are made before any screen is launched, and two of the tests record an
        // answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Screens are closed first, before the shared state below is reset.
        screens.closeAll();
        // Tests set these transcripts one by one, and nulling them keeps one test's value out of
        // the next.
        SpeechEvaluator.setTranscript(null);
        Engine.setTranscript(null);
        PracticeTests.leave();
        TempBean.getInstance().setUserDetailData(null);
    }

    @Test
    public void aPaperIsTakenAndItsResultSheetAndHistoryShow() {
        MiniExamIndexActivity index = screens.launch(MiniExamIndexActivity.class, null);
        RecyclerView papers = index.findViewById(R.id.mRecyclerView);
        // The index must list exactly two papers; row 1 is the one that asks for a code, as the
        // paid-set test shows.
        waitFor("the papers", () -> papers.getAdapter().getItemCount() == 2);
        assertEquals("Speaking mini test 1", text(PracticeTests.row(papers, 0), R.id.tv_title));
        PlanTests.tap(PracticeTests.row(papers, 0).findViewById(R.id.tv_look));

        MiniExamPerpareActivity prepare = screens.launchNext(MiniExamPerpareActivity.class);
        // The first tap comes before the wait below, so it must show the read-notice toast and
        // start nothing, which the null next-started intent confirms.
        PlanTests.tap(prepare.findViewById(R.id.tv_start_time));
        assertEquals("the notes are read first", prepare.getString(R.string.exam_read_notice), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        PracticeTests.elapse(6000);
        // After the wait, the same tap starts the practice screen.
        PlanTests.tap(prepare.findViewById(R.id.tv_start_time));

        MiniExamPracticeActivity practice = screens.launchNext(MiniExamPracticeActivity.class);
        // The whole window is searched because the title sits inside a fragment page; "RA" marks
        // the first question and "DI" the second.
        waitFor("the questions", () -> "RA".equals(text(practice.getWindow().getDecorView(), R.id.tv_title)));
        // Query params are strings here, while the submit body below carries examId as a JSON
        // number.
        assertEquals("1", server.last("/api/miniExam/practice").params.get("examId"));
        // Next is tapped on page 0 with nothing recorded, so the question is skipped; settle runs
        // before the new title is read.
        page(practice, 0).getView().findViewById(R.id.iv_next).performClick();
        PracticeTests.settle();
        assertEquals("DI", text(practice.getWindow().getDecorView(), R.id.tv_title));
        // Next on the last page ends the paper and sends it.
        page(practice, 1).getView().findViewById(R.id.iv_next).performClick();

        waitFor("the paper sent", () -> server.last("/api/miniExam/submit") != null);
        JsonObject sent = server.last("/api/miniExam/submit").json();
        assertEquals(1, sent.get("examId").getAsInt());
        // Both skipped questions are still sent, so the list holds two entries.
        assertEquals(2, sent.getAsJsonArray("list").size());
        // This is polled rather than opened through launchNext, because the result screen starts
        // only after the submit reply.
        MiniExamResultActivity result = waitForScreen(MiniExamResultActivity.class);
        assertEquals("skipped answers count as the lowest score", "10", text(result.getWindow().getDecorView(), R.id.tv_exam_score));

        PlanTests.tap(result.findViewById(R.id.tv_look));
        MiniExamDetailActivity sheet = screens.launchNext(MiniExamDetailActivity.class);
        waitFor("the answer sheet", () -> server.last("/api/miniExam/detail") != null);
        assertEquals("1", server.last("/api/miniExam/detail").params.get("recordId"));

        // The index screen is still open from the start of the test, so its history button can be
        // tapped here.
        PlanTests.tap(index.findViewById(R.id.tv_right));
        MiniExamHistoryActivity history = screens.launchNext(MiniExamHistoryActivity.class);
        RecyclerView records = history.findViewById(R.id.mRecyclerView);
        // the list may be drawn before its rows are bound
        waitFor("the history", () -> records.getAdapter() != null && records.getAdapter().getItemCount() >= 1
                && "Speaking mini test 1".equals(text(PracticeTests.row(records, 0), R.id.tv_title)));
    }

    @Test
    public void aRecordedAnswerIsScoredIntoTheResult() {
        // The evaluator transcript is set before the paper opens, and the answer that comes of it
        // is asserted below at an overall of 100.
        SpeechEvaluator.setTranscript("Students must submit their assignment before the deadline.");
        MiniExamPracticeActivity practice = firstPaper();
        View readAloud = page(practice, 0).getView();
        // Time elapses in two steps so the record control can be checked in between: it is visible
        // after 4000 ms and tapped after 1000 more.
        PracticeTests.elapse(4000);
        assertEquals("recording after the preparation time", View.VISIBLE, readAloud.findViewById(R.id.vl_record).getVisibility());
        PracticeTests.elapse(1000);
        readAloud.findViewById(R.id.vl_record).performClick();
        // Both the upload request and the shown next arrow must hold before the test moves on.
        waitFor("the recording scored and uploaded", () -> server.last("/api/voice/uploadAudio") != null
                && readAloud.findViewById(R.id.iv_next).getVisibility() == View.VISIBLE);
        readAloud.findViewById(R.id.iv_next).performClick();
        PracticeTests.settle();
        page(practice, 1).getView().findViewById(R.id.iv_next).performClick();

        waitFor("the paper sent", () -> server.last("/api/miniExam/submit") != null);
        // Entry 0 of the sent list is the read-aloud answer, topic 5101.
        JsonObject answer = server.last("/api/miniExam/submit").json().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(5101, answer.get("topicId").getAsInt());
        assertEquals(100, answer.get("overall").getAsInt());
        assertTrue(answer.get("recordPath").getAsString().endsWith(".wav"));
        MiniExamResultActivity result = waitForScreen(MiniExamResultActivity.class);
        // Worked: the result is the mean of the two answers, (100 + 10) / 2 = 55.
        assertEquals("the read-aloud's 100 and the skipped 10", "55", text(result.getWindow().getDecorView(), R.id.tv_exam_score));
    }

    @Test
    public void theDescribeImageAnswerIsScoredAgainstItsReferenceAnswersAndMarkedDone() throws Exception {
        OralTestSupport.microphoneHears(2);
        Engine.setTranscript("the chart shows rising sales");
        MiniExamPracticeActivity practice = firstPaper();
        page(practice, 0).getView().findViewById(R.id.iv_next).performClick();
        PracticeTests.settle();

        View describe = page(practice, 1).getView();
        PracticeTests.elapse(5000); // the preparation time: then it records
        // This is a real wall-clock sleep, separate from the elapsed time on the line above.
        Thread.sleep(2500);
        describe.findViewById(R.id.vl_record).performClick();
        // Done is read from the server store's miniDone entry for question 5201, not from the
        // screen.
        waitFor("the answer done", () -> server.store().isOn("miniDone", "5201", "1001"));
        assertEquals("5201", server.last("/api/miniExam/questionDone").params.get("questionId"));
        // the scorer kept the recording: its address goes with the score, and the page lets the paper go on
        waitFor("the next arrow", () -> describe.findViewById(R.id.iv_next).getVisibility() == View.VISIBLE);
        // The status line must show the upload string once the score has come back.
        assertEquals(practice.getString(R.string.exam_upload), text(describe, R.id.tv_record_status));
        // The score request carries the scorer's returned location as recordPath, not a local file
        // path.
        assertTrue(server.last("/api/voice/score").params.get("recordPath").startsWith("record.scorer.example:80/"));
    }

    @Test
    public void aPaperOfAPaidSetNeedsACodeAndNoCodeOpensIt() {
        MiniExamIndexActivity index = screens.launch(MiniExamIndexActivity.class, null);
        RecyclerView papers = index.findViewById(R.id.mRecyclerView);
        waitFor("the papers", () -> papers.getAdapter().getItemCount() == 2);
        // Row 1 asks for a code, so tapping it shows a dialog instead of starting a screen.
        PlanTests.tap(PracticeTests.row(papers, 1).findViewById(R.id.tv_look));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.mCode)).setText("123456");
        // No button is pressed: setting the six digits alone is expected to send the code and
        // bring back the refusal toast.
        waitFor("the code refused", () -> server.last("/api/user/updateExamCode") != null
                && "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
        PracticeTests.settle();
        // A refused code leaves the paper unopened, so no screen was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aResultThatDidNotLoadOpensNoPaperSheet() {
        // The result screen is opened with paperId 7 alone, outside the normal flow.
        MiniExamResultActivity result = screens.launch(MiniExamResultActivity.class, new Intent().putExtra("paperId", 7));
        waitFor("the record asked for", () -> server.last("/api/miniExam/recordDetail") != null);
        PracticeTests.settle();
        // The record reply gave nothing to open, so tapping look must start no screen.
        PlanTests.tap(result.findViewById(R.id.tv_look));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The first paper taken from the list, after its notes are read: its first question shown. */
    private MiniExamPracticeActivity firstPaper() {
        // Same route as the first test, but the wait comes before the single start tap, so no
        // toast is checked.
        MiniExamIndexActivity index = screens.launch(MiniExamIndexActivity.class, null);
        RecyclerView papers = index.findViewById(R.id.mRecyclerView);
        waitFor("the papers", () -> papers.getAdapter().getItemCount() == 2);
        PlanTests.tap(PracticeTests.row(papers, 0).findViewById(R.id.tv_look));
        MiniExamPerpareActivity prepare = screens.launchNext(MiniExamPerpareActivity.class);
        PracticeTests.elapse(6000);
        PlanTests.tap(prepare.findViewById(R.id.tv_start_time));
        MiniExamPracticeActivity practice = screens.launchNext(MiniExamPracticeActivity.class);
        waitFor("the questions", () -> "RA".equals(text(practice.getWindow().getDecorView(), R.id.tv_title)));
        return practice;
    }

    /**
     * Only detail fragments are counted, in fragment manager order. The post-increment compares
     * before it counts, so index 1 passes over the first match (i goes 0 to 1) and returns the
     * second; no match throws an AssertionError that names the index.
     */
    private static AutoMiniPracticeDetailFragment page(MiniExamPracticeActivity practice, int index) {
        int i = 0;
        for (Fragment fragment : practice.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AutoMiniPracticeDetailFragment && i++ == index) {
                return (AutoMiniPracticeDetailFragment) fragment;
            }
        }
        throw new AssertionError("no page " + index);
    }

    private <T extends Activity> T waitForScreen(Class<T> screen) {
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found, and the wait ends on the
        // first non-null one, whose class must then match.
        waitFor(screen.getSimpleName(), () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        // The screen is opened with that intent, so its extras reach it.
        return screens.launch(screen, next[0]);
    }

    /**
     * Uses PlanTests.last, which keeps the last shown match in tree order, and gives an empty
     * string for no match, so polling lambdas can compare without a null check.
     */
    private static String text(View root, int id) {
        View view = PlanTests.last(root, id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }
}
