/*
 * Opens the summary and essay writing screens through PracticeTests against the stub server. It
 * checks their countdowns, draft storage, submission and scoring, the report link for members and
 * the privilege page for others, and the refusal of a short answer. Each test signs in first and
 * leaves its screens afterwards. Membership is granted per test with makeMember.
 */
package com.lormetix.client.ui.activity.written;

import static com.lormetix.client.ui.base.PracticeTests.elapse;
import static com.lormetix.client.ui.base.PracticeTests.popup;
import static com.lormetix.client.ui.base.PracticeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lormetix.client.Finger;
import com.lormetix.client.R;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.webview.WebViewActivity;
import com.lormetix.client.ui.base.PracticeTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Call;
import server.StubServer;

/**
 * Writing tasks, opened as the question list opens them: the writing time counts down, the text
 * is kept as a draft, the submitted answer is scored (for members) and its report opens.
 */
@RunWith(RobolectricTestRunner.class)
public class WritingTasksTest {

    /**
     * Long enough to pass the ten-character minimum; the test later finds it word for word as the
     * posted comment's content.
     */
    private static final String SUMMARY = "Urban gardens give residents food, cooler streets and places to meet, but land costs limit them.";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = PracticeTests.server();
        PracticeTests.signIn(server);
    }

    @After
    public void tearDown() {
        PracticeTests.leave();
    }

    @Test
    public void summaryIsTimedScoredAndOpensItsReport() {
        PracticeTests.makeMember(server);
        SWTActivity activity = PracticeTests.open(SWTActivity.class, 1, 1);
        TextView time = activity.findViewById(R.id.tv_surTime);
        // A clock showing 10:00 signals that the question has loaded; elapse then moves it by one
        // second, to 09:59, so it counts down in minutes and seconds.
        waitFor("the question", () -> "10:00".equals(time.getText().toString()));
        elapse(1000);
        assertEquals("09:59", time.getText().toString());

        submit(activity, SUMMARY);
        waitFor("the score", () -> popup().findViewById(R.id.pop23_detail) != null);
        assertEquals("0", ((TextView) popup().findViewById(R.id.yufa_num)).getText().toString());
        Call answer = server.last("/api/questionsComment/add");
        assertEquals(SUMMARY, answer.params.get("content"));
        popup().findViewById(R.id.pop23_detail).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), report.getComponent().getClassName());
        // The url is also the assertion message, so a mismatch prints it. It must end with the
        // stored comment's id, post 4101 and type 2.
        assertTrue(report.getStringExtra("url"), report.getStringExtra("url")
                .endsWith("/appPage/TestReport/TestReport.html?commentId=" + lastCommentId(server) + "&postId=4101&type=2"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone
    public void essayKeepsItsDraftAndShowsTheScores() {
        PracticeTests.makeMember(server);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone held by a finger
        WEActivity activity = PracticeTests.open(WEActivity.class, 1, 1);
        TextView time = activity.findViewById(R.id.tv_sur_time);
        waitFor("the question", () -> "20:00".equals(time.getText().toString()));

        Finger.tap(activity, activity.findViewById(android.R.id.content)); // the first visit's guide covers the page: a tap closes it
        // A tap on the answer card opens the input popup, and tapping outside it saves the text as
        // a draft. The draft is stored under key 4201, the same id the essay report later uses as
        // postId.
        Finger.tap(activity, activity.findViewById(R.id.cardView_answer));
        ((EditText) popup().findViewById(R.id.et_answer)).setText("Studying online at home is flexible");
        popup().findViewById(R.id.tv_outside).performClick();
        assertEquals("Studying online at home is flexible",
                DaoUtil.INSTANCE.getDaoSession().getInputTextDataDao().load(4201L).getText());
        // Settled between closing and reopening the popup, because the reopened input must show
        // the stored draft.
        PracticeTests.settle();

        activity.findViewById(R.id.cardView_answer).performClick();
        EditText input = popup().findViewById(R.id.et_answer);
        assertEquals("Studying online at home is flexible", input.getText().toString());
        // The misspelling stdnts is on purpose: it is the one spelling error the spell score
        // counts, while the short length gives a form score of 0.
        input.append(", but it asks for discipline and keeps stdnts from teachers and friends.");
        popup().findViewById(R.id.tv_submit).performClick();
        TextView content = activity.findViewById(R.id.c_score);
        // Waits until the content score is a single digit, which means the scores have arrived.
        waitFor("the scores", () -> content.getText().toString().matches("\\d"));
        assertEquals("all six keywords", "3", content.getText().toString());
        assertEquals("far too short", "0", ((TextView) activity.findViewById(R.id.f_score)).getText().toString());
        assertEquals("one misspelt word", "1", ((TextView) activity.findViewById(R.id.spell_score)).getText().toString());
        // The practice record is sent separately and can arrive after the scores, so the test
        // waits for it on its own.
        waitFor("the practice record", () -> server.last("/api/study/submit") != null);
        assertEquals("WE", server.last("/api/study/submit").params.get("questionsTypeCode"));
    }

    /** The essay report opens for members with an answer; others are sent to the VIP page. */
    @Test
    public void theEssayReportIsForMembers() {
        WEActivity activity = PracticeTests.open(WEActivity.class, 1, 1);
        waitFor("the question", () -> "20:00".equals(((TextView) activity.findViewById(R.id.tv_sur_time)).getText().toString()));
        // As a non-member, the finish button leads to the privilege page instead of a report.
        activity.findViewById(R.id.finish_tv).performClick();
        assertEquals(PrivilegeCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PracticeTests.settle();
        submit(activity, "Online study at home suits some students.");
        // The answer is still accepted, but a non-member gets the submit_successfully_toVip toast.
        waitFor("the answer", () -> activity.getString(R.string.submit_successfully_toVip).equals(PracticeTests.toast()));
        // The first screen is finished and settled so that the member's visit opens a fresh
        // screen.
        activity.finish();
        PracticeTests.settle();

        PracticeTests.makeMember(server);
        WEActivity again = PracticeTests.open(WEActivity.class, 1, 1);
        waitFor("the question", () -> "20:00".equals(((TextView) again.findViewById(R.id.tv_sur_time)).getText().toString()));
        again.findViewById(R.id.finish_tv).performClick();
        Intent report = shadowOf(again).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), report.getComponent().getClassName());
        // The essay report uses postId 4201 and type 0, where the summary's report used 4101 and
        // 2.
        assertTrue(report.getStringExtra("url"), report.getStringExtra("url").endsWith("commentId=" + lastCommentId(server) + "&postId=4201&type=0"));
    }

    /** A tap on the essay's text view leaves the page open: it has no popup of its own to show. */
    @Test
    public void aTapOnTheEssayTextLeavesThePageOpen() {
        WEActivity activity = PracticeTests.open(WEActivity.class, 1, 1);
        waitFor("the question", () -> "20:00".equals(((TextView) activity.findViewById(R.id.tv_sur_time)).getText().toString()));
        activity.findViewById(R.id.we_show_edit).performClick();
        PracticeTests.settle();
        assertFalse(activity.isFinishing());
    }

    /** An answer shorter than ten characters is not sent. */
    @Test
    public void aShortAnswerIsNotSent() {
        SWTActivity activity = PracticeTests.open(SWTActivity.class, 1, 1);
        waitFor("the question", () -> "10:00".equals(((TextView) activity.findViewById(R.id.tv_surTime)).getText().toString()));
        // Gardens. has eight characters, under the ten required, so the input_text_short toast
        // shows and no comment call is recorded.
        submit(activity, "Gardens.");
        PracticeTests.settle();
        assertEquals(activity.getString(R.string.input_text_short), PracticeTests.toast());
        assertNull(server.last("/api/questionsComment/add"));
    }

    /** The id the server gave the answer stored last (the discussions share its comments). */
    private static String lastCommentId(StubServer server) {
        // Reads the store's speaking comments and takes the id of the last entry. At least one
        // answer must have been stored, since an empty list would make the index -1.
        com.google.gson.JsonArray comments = server.store().list("speaking", "comments");
        return comments.get(comments.size() - 1).getAsJsonObject().get("id").getAsString();
    }

    private static void submit(Activity activity, String text) {
        // Opens the answer popup from its card, types the text and taps submit. popup returns the
        // popup now shown, so it is read again after each click.
        activity.findViewById(R.id.cardView_answer).performClick();
        ((EditText) popup().findViewById(R.id.et_answer)).setText(text);
        popup().findViewById(R.id.tv_submit).performClick();
    }
}
