/*
 * Drives the listening task activities through the PracticeTests helpers against a stub server.
 * Each test opens a task and waits until the problem counter starts with "1/". It then answers
 * through the answer popup, option rows, blank dialogs or word taps. The checks cover markings,
 * scores, saved drafts and the calls the server got. Private helpers at the end wait for loading,
 * tap and check options, fill blanks, submit text and count question requests.
 */
package com.lormetix.client.ui.activity.hearing;

import static com.lormetix.client.ui.base.PracticeTests.background;
import static com.lormetix.client.ui.base.PracticeTests.colorOf;
import static com.lormetix.client.ui.base.PracticeTests.elapse;
import static com.lormetix.client.ui.base.PracticeTests.popup;
import static com.lormetix.client.ui.base.PracticeTests.row;
import static com.lormetix.client.ui.base.PracticeTests.tapWord;
import static com.lormetix.client.ui.base.PracticeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.Finger;
import com.lormetix.client.R;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.ui.base.PracticeTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Call;
import server.StubServer;

/**
 * Listening tasks, each opened as the question list opens it: the question loads, the countdown
 * runs into the recording, the user answers and sees the right answer (and, for the written
 * answers, the score) and the practice is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class ListeningTasksTest {

    /**
     * Replaced in each setUp; received() lists every call and last(path) the newest one to a path.
     */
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
    @Config(qualifiers = "w360dp-h760dp") // a phone
    public void writeFromDictationCountsDownPlaysKeepsTheDraftAndSubmits() {
        WFDActivity activity = PracticeTests.open(WFDActivity.class, 1, 2);
        TextView label = loaded(activity);
        // The label reads Prepare during the countdown; after 5.5 seconds it reads Time: and the
        // play button shows the stop drawable, so the audio has started.
        assertEquals("Prepare", label.getText().toString());
        elapse(5500);
        assertEquals("Time:", label.getText().toString());
        assertEquals(R.drawable.stop2_0501, shadowOf(((ImageView) activity.findViewById(R.id.iv_audio_play)).getDrawable()).getCreatedFromResId());

        Finger.tap(activity, activity.findViewById(android.R.id.content)); // the first visit's guide covers the page: a tap closes it
        Finger.tap(activity, activity.findViewById(R.id.cardView_answer));
        ((EditText) popup().findViewById(R.id.et_answer)).setText("students must submit their assignment");
        // Closing the popup stores the draft under question id 2001 in the local input-text table.
        popup().findViewById(R.id.tv_outside).performClick();
        assertEquals("students must submit their assignment",
                DaoUtil.INSTANCE.getDaoSession().getInputTextDataDao().load(2001L).getText());

        // Reopening the popup must bring back the saved draft.
        activity.findViewById(R.id.cardView_answer).performClick();
        assertEquals("the draft comes back", "students must submit their assignment",
                ((EditText) popup().findViewById(R.id.et_answer)).getText().toString());
        popup().findViewById(R.id.tv_submit).performClick();
        // Waits for both calls, since the comment and the study record are sent separately.
        waitFor("the answer", () -> server.last("/api/questionsComment/add") != null
                && server.last("/api/study/submit") != null);
        Call answer = server.last("/api/questionsComment/add");
        assertEquals("students must submit their assignment", answer.params.get("content"));
        assertEquals("2001", answer.params.get("questionId"));
        assertEquals("WFD", server.last("/api/study/submit").params.get("questionsTypeCode"));
    }

    /** The page's close and save messages for the answer box keep its text while no edit popup is open. */
    @Test
    public void writeFromDictationSavesTheAnswerBoxWithNoPopupOpen() {
        WFDActivity activity = PracticeTests.open(WFDActivity.class, 1, 2);
        loaded(activity);
        // weShowEdit is the page's answer box, filled directly while no popup is open.
        activity.weShowEdit.setText("students must submit");
        // The two messages go in this order, and settle runs them before the stored draft is read.
        activity.handler.sendEmptyMessage(2240);
        activity.handler.sendEmptyMessage(1454);
        PracticeTests.settle();
        assertEquals("students must submit", DaoUtil.INSTANCE.getDaoSession().getInputTextDataDao().load(2001L).getText());
    }

    /** The checked dictation (words heard right of all) shows to members only; others are sent to VIP. */
    @Test
    public void theDictationScoreIsForMembersOnly() {
        WFDActivity activity = PracticeTests.open(WFDActivity.class, 1, 2);
        loaded(activity);
        submit(activity, "students must submit their assignment");
        // A non-member gets the VIP toast, and the popup has no score view.
        waitFor("the answer", () -> activity.getString(R.string.submit_successfully_toVip).equals(PracticeTests.toast()));
        assertEquals(null, popup().findViewById(R.id.tv_score));

        // After makeMember, the same submission shows a score.
        PracticeTests.makeMember(server);
        submit(activity, "students must submit their assignment");
        waitFor("the score", () -> popup().findViewById(R.id.tv_score) != null);
        // The answer has eleven words; the typed "students must submit their" match four, and
        // "assignment" misses "assignments", giving 4 of /11.
        assertEquals("4", ((TextView) popup().findViewById(R.id.tv_score)).getText().toString());
        assertEquals("/11", ((TextView) popup().findViewById(R.id.tv_allscore)).getText().toString());
        assertEquals("Students must submit their assignments before the end of the week.",
                ((TextView) popup().findViewById(R.id.tv_answer)).getText().toString());
    }

    @Test
    public void summarizeSpokenTextIsScoredForMembers() {
        PracticeTests.makeMember(server);
        SSTActivity activity = PracticeTests.open(SSTActivity.class, 1, 1);
        loaded(activity);
        submit(activity, "Cities reduce traffic noise with trees and walls along the roads and lower speed limits. "
                + "these measures make streets quieter.");
        TextView content = activity.findViewById(R.id.c_score);
        // A single digit in the content score means scoring has finished.
        waitFor("the score", () -> content.getText().toString().matches("\\d"));
        assertEquals("all five keywords", "2", content.getText().toString());
        assertEquals("one sentence without a capital", "1", ((TextView) activity.findViewById(R.id.g_score)).getText().toString());
        assertEquals("too short for the form", "0", ((TextView) activity.findViewById(R.id.f_score)).getText().toString());
        // The study record arrives separately from the score, so it is awaited on its own.
        waitFor("the practice record", () -> server.last("/api/study/submit") != null);
        assertEquals("SST", server.last("/api/study/submit").params.get("questionsTypeCode"));
    }

    /** The page's close and save messages for the answer box keep its text while no edit popup is open. */
    @Test
    public void summarizeSpokenTextSavesTheAnswerBoxWithNoPopupOpen() {
        SSTActivity activity = PracticeTests.open(SSTActivity.class, 1, 1);
        loaded(activity);
        activity.weShowEdit.setText("trees and walls");
        activity.handler.sendEmptyMessage(2240);
        activity.handler.sendEmptyMessage(1454);
        PracticeTests.settle();
        // The SST draft is kept under question id 2101.
        assertEquals("trees and walls", DaoUtil.INSTANCE.getDaoSession().getInputTextDataDao().load(2101L).getText());
    }

    /** A tap on the answer box under the question leaves the screen as it is. */
    @Test
    public void summarizeSpokenTextTakesATapOnTheAnswerBox() {
        SSTActivity activity = PracticeTests.open(SSTActivity.class, 1, 1);
        loaded(activity);
        // The tap must leave the page on its question, so the counter still reads 1/1.
        activity.findViewById(R.id.we_show_edit).performClick();
        PracticeTests.settle();
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.tv_problem_num)).getText().toString());
    }

    @Test
    public void singleChoiceMarksTheRightAndTheWrongOption() {
        MCSActivity activity = PracticeTests.open(MCSActivity.class, 1, 1);
        // marks holds one drawable per option, in order: the tapped option 0 is wrong, and option
        // 1 is marked as the right one.
        checkChoices(activity, new int[]{0}, new int[]{R.drawable.bg_single_select_false,
                R.drawable.bg_single_select_tue, R.drawable.bg_single_unselect, R.drawable.bg_single_unselect});
        waitFor("the practice record", () -> server.last("/api/study/submit") != null);
        assertEquals("MCS", server.last("/api/study/submit").params.get("questionsTypeCode"));
    }

    @Test
    public void multipleChoiceMarksEveryRightOption() {
        MCMActivity activity = PracticeTests.open(MCMActivity.class, 1, 1);
        // Options 0 and 1 are tapped; options 0 and 3 are marked right, 1 wrong and 2 untouched.
        checkChoices(activity, new int[]{0, 1}, new int[]{R.drawable.bg_single_select_tue,
                R.drawable.bg_single_select_false, R.drawable.bg_single_unselect, R.drawable.bg_single_select_tue});
    }

    @Test
    public void highlightCorrectSummaryMarksTheSummary() {
        HCSActivity activity = PracticeTests.open(HCSActivity.class, 1, 1);
        // The tapped option 1 is the right summary; the other two stay unselected.
        checkChoices(activity, new int[]{1}, new int[]{R.drawable.bg_single_unselect,
                R.drawable.bg_single_select_tue, R.drawable.bg_single_unselect});
    }

    @Test
    public void selectMissingWordMarksTheEnding() {
        SMWActivity activity = PracticeTests.open(SMWActivity.class, 1, 1);
        // The tapped option 0 is wrong, and option 2 is marked as the right ending.
        checkChoices(activity, new int[]{0}, new int[]{R.drawable.bg_single_select_false,
                R.drawable.bg_single_unselect, R.drawable.bg_single_select_tue});
    }

    @Test
    public void fillInTheBlanksChecksTheTypedWords() {
        FIBActivity activity = PracticeTests.open(FIBActivity.class, 1, 1);
        loaded(activity);
        TextView passage = activity.findViewById(R.id.tv_question);
        type(passage, "consolidate");
        type(passage, "move");
        activity.findViewById(R.id.tv_answer).performClick();
        // consolidate is shown in green as right, move in red as wrong, and its right word follows
        // as "(remove)".
        assertEquals(Color.parseColor("#1f9440"), colorOf(passage, " consolidate "));
        assertEquals(Color.parseColor("#ca3b3e"), colorOf(passage, " move "));
        assertTrue(passage.getText().toString().contains("(remove)"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone
    public void highlightIncorrectWordsShowsTheWordsSaid() {
        HIWActivity activity = PracticeTests.open(HIWActivity.class, 1, 1);
        loaded(activity);
        TextView passage = activity.findViewById(R.id.tv_problem);
        assertEquals("The river flooded the village twice during the last summer season.", passage.getText().toString());
        // The word is tapped before the answer is shown, so its mark must survive the change of
        // text.
        tapWord(passage, "twice");
        Finger.tap(activity, activity.findViewById(android.R.id.content)); // the first visit's guide covers the page: a tap closes it
        TextView answer = activity.findViewById(R.id.tv_answer);
        // The button toggles from Answer to Hide when the answer is shown.
        assertEquals(activity.getString(R.string.Answer), answer.getText().toString());
        Finger.tap(activity, answer);
        assertEquals(activity.getString(R.string.Hide), answer.getText().toString());
        Spanned shown = (Spanned) passage.getText();
        // Each wrong word in the shown text is followed by the right one in parentheses.
        assertTrue(shown.toString(), shown.toString().contains("twice(once)") && shown.toString().contains("summer(winter)"));
        int twice = shown.toString().indexOf("twice");
        // 5 is the length of "twice"; exactly one background span covers it.
        assertEquals("the word tapped stays marked", 1, shown.getSpans(twice, twice + 5, BackgroundColorSpan.class).length);
    }

    /** A question the server refuses: its message shows, and next asks for the question again. */
    @Test
    public void aRefusedQuestionShowsTheServersMessageAndNextRetries() {
        // The server refuses order 17, and its message appears as a toast.
        WFDActivity activity = PracticeTests.open(WFDActivity.class, 17, 17);
        waitFor("the refusal", () -> "orderId 17 not found".equals(PracticeTests.toast()));
        assertEquals(1, asked());
        PracticeTests.settle();
        // After the refusal, Next asks for the question again, which raises the count from 1 to 2.
        activity.findViewById(R.id.iv_next).performClick();
        waitFor("the retry", () -> asked() == 2);
    }

    private int asked() {
        // Counts every call to the dictation question path among all the calls received.
        int calls = 0;
        for (Call call : server.received()) {
            calls += call.path.equals("/api/questions/listening/writeFromDictation") ? 1 : 0;
        }
        return calls;
    }

    /** Waits for the question and gives the time label. */
    private static TextView loaded(Activity activity) {
        // The counter starting with "1/" means the question has loaded; tv_right is the countdown
        // and time label.
        waitFor("the question", () -> ((TextView) activity.findViewById(R.id.tv_problem_num)).getText().toString().startsWith("1/"));
        return activity.findViewById(R.id.tv_right);
    }

    /** Taps the options, shows the answer and checks each option's marking. */
    private static void checkChoices(Activity activity, int[] taps, int[] marks) {
        loaded(activity);
        RecyclerView options = activity.findViewById(R.id.rv_list);
        // Taps each listed option's select area, in the order given.
        for (int tap : taps) {
            row(options, tap).findViewById(R.id.single_l).performClick();
        }
        activity.findViewById(R.id.tv_answer).performClick();
        for (int i = 0; i < marks.length; i++) {
            // Each option's tv_choose background must be the expected drawable id; the message
            // names the option index.
            assertEquals("option " + i, marks[i], background(row(options, i).findViewById(R.id.tv_choose)));
        }
    }

    /** Types a word into the first empty blank. */
    private static void type(TextView passage, String word) {
        // The first run of six underscores marks the next blank; its ClickableSpan starts at that
        // run's first character.
        int at = passage.getText().toString().indexOf("______");
        ((Spanned) passage.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(passage);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(word);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PracticeTests.settle();
    }

    private static void submit(Activity activity, String text) {
        // Opens the answer popup through the answer card, types the text and submits; used by the
        // dictation and summary tests.
        activity.findViewById(R.id.cardView_answer).performClick();
        ((EditText) popup().findViewById(R.id.et_answer)).setText(text);
        popup().findViewById(R.id.tv_submit).performClick();
    }
}
