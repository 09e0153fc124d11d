/*
 * Opens each reading task screen through PracticeTests against the stub server, answers it through
 * its views, presses the check button tv_answer and asserts how right and wrong answers are
 * marked. Words in the passage are marked by text colour, paragraphs by row text colour and
 * options by background drawable. Private helpers stand in for touches: drop drags a word card
 * into the first empty blank, pick chooses from a blank's option dialog, and loaded waits for
 * question 1. Some tests edit the stored questions first, because the screens load them from the
 * server when they open. Others follow comments and reloads across questions through iv_next.
 */
package com.lormetix.client.ui.activity.read;

import static com.lormetix.client.ui.base.PracticeTests.background;
import static com.lormetix.client.ui.base.PracticeTests.colorOf;
import static com.lormetix.client.ui.base.PracticeTests.popup;
import static com.lormetix.client.ui.base.PracticeTests.row;
import static com.lormetix.client.ui.base.PracticeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.AppContext;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.ListTitlesData;
import com.lormetix.client.ui.activity.oral.OralTestSupport;
import com.lormetix.client.ui.base.PracticeTests;
import com.lormetix.client.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.rallavel.rvhelper.OptimumRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.Store;
import server.StubServer;

/**
 * Reading tasks, each opened as the question list opens it: the user answers (drags words,
 * picks from the drop-downs, re-orders, chooses), checks, and sees what was right and wrong.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingTasksTest {

    /**
     * The marking colours: a word in its right blank is drawn in RIGHT and a wrong one in WRONG,
     * and colorOf reads the colour of a passage fragment.
     */
    private static final int RIGHT = Color.parseColor("#1f9440");
    private static final int WRONG = Color.parseColor("#ca3b3e");

    /**
     * The current test's stub server, set in setUp. The tests edit its store and read its request
     * log.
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
    public void fillInTheBlanksTakesTheWordsDraggedIn() {
        // The cards keep the order "store grow convert sell". Each drop fills the first blank
        // still empty, so convert goes into the first blank and grow into the second.
        RFIBActivity activity = PracticeTests.open(RFIBActivity.class, 1, 1);
        loaded(activity);
        View dragView = activity.findViewById(R.id.dfb_view);
        TextView passage = dragView.findViewById(R.id.tv_content);
        ViewGroup cards = dragView.findViewById(R.id.fl_list);
        assertEquals("store grow convert sell", cardTexts(cards));
        drop(cards, "convert", passage);
        drop(cards, "grow", passage);
        assertEquals("a word placed leaves the cards", View.INVISIBLE, card(cards, "convert").getVisibility());
        activity.findViewById(R.id.tv_answer).performClick();
        // Words are looked up with spaces around them so that only the filled blank matches. The
        // first blank is marked right and the second wrong, and the word that belonged in the
        // second appears in brackets as (store).
        assertEquals(RIGHT, colorOf(passage, " convert "));
        assertEquals(WRONG, colorOf(passage, " grow "));
        assertTrue(passage.getText().toString(), passage.getText().toString().contains("(store)"));
        // Checking also submits a practice record asynchronously, whose questionsTypeCode names
        // the task type.
        waitFor("the practice record", () -> server.last("/api/study/submit") != null);
        assertEquals("RFIB", server.last("/api/study/submit").params.get("questionsTypeCode"));
    }

    /** A two-word option placed in its blank stays out of the cards and is marked right whole. */
    @Test
    public void aTwoWordAnswerIsPlacedWholeAndMarkedRight() {
        // Question 3101 is rewritten before the screen opens. Braces in the passage mark the
        // blanks, question lists the comma-separated cards, and answer gives each blank's word in
        // order.
        JsonObject question = Store.get(server.store().list("reading", "questions"), "id", "3101");
        question.addProperty("passage", "Plants {take in} sunlight, which they {store} as sugar.");
        question.addProperty("question", "store,grow,take in,sell");
        question.addProperty("answer", "take in,store");
        RFIBActivity activity = PracticeTests.open(RFIBActivity.class, 1, 1);
        loaded(activity);
        View dragView = activity.findViewById(R.id.dfb_view);
        TextView passage = dragView.findViewById(R.id.tv_content);
        ViewGroup cards = dragView.findViewById(R.id.fl_list);
        drop(cards, "take in", passage);
        drop(cards, "store", passage);
        // The whole two-word card is hidden once placed, and the blank is then marked as the
        // single answer " take in ".
        assertEquals("a word placed leaves the cards", View.INVISIBLE, card(cards, "take in").getVisibility());
        activity.findViewById(R.id.tv_answer).performClick();
        assertEquals(RIGHT, colorOf(passage, " take in "));
    }

    @Test
    public void readingWritingBlanksArePickedFromTheirOptions() {
        RWFIBActivity activity = PracticeTests.open(RWFIBActivity.class, 1, 1);
        loaded(activity);
        TextView passage = activity.findViewById(R.id.fsb_view);
        // Option 1 is chosen for each blank in turn. The first blank receives opened, which is
        // right, and the second receives sleeping, which is wrong and shows (planning) as its
        // answer.
        pick(passage, 1);
        pick(passage, 1);
        activity.findViewById(R.id.tv_answer).performClick();
        assertEquals(RIGHT, colorOf(passage, " opened "));
        assertEquals(WRONG, colorOf(passage, " sleeping "));
        assertTrue(passage.getText().toString().contains("(planning)"));
    }

    @Test
    public void reorderedParagraphsShowWhichStandWrong() {
        ROPActivity activity = PracticeTests.open(ROPActivity.class, 1, 1);
        loaded(activity);
        RecyclerView rows = activity.findViewById(R.id.rv_List);
        // Calls the screen's drag callback directly to move the second row to the top, then
        // settles so the list rebinds before it is read.
        activity.onItemMove(1, 0);
        PracticeTests.settle();
        assertEquals("The first railways carried coal.", rowText(rows, 0).getText().toString());
        activity.findViewById(R.id.tv_answer).performClick();
        int black = Color.parseColor("#1A1A1A");
        int red = Color.parseColor("#f40000");
        // After checking, each row's text colour shows whether that row stands in its right place:
        // rows 0 and 1 stay #1A1A1A, rows 2 and 3 turn #f40000, and the mAnswer view appears.
        int[] expected = {black, black, red, red};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("row " + i, expected[i], rowText(rows, i).getCurrentTextColor());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mAnswer).getVisibility());
    }

    /** The answer order screen (opened with a question's paragraphs and answer) lists them in order. */
    @Test
    public void theAnswerScreenListsTheParagraphsInTheirOrder() {
        // answer_rop gives 1-based positions into question_rop: 2, 1, 3 picks A, then B, then C,
        // so the rows must read ABC.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ROPAnswerActivity.class)
                .putExtra("question_rop", "[{\"q\":\"B\"},{\"q\":\"A\"},{\"q\":\"C\"}]")
                .putExtra("answer_rop", "213");
        // Set before the screen is built, as the account support does, so that the screen does not
        // finish on creation.
        AppContext.launchFlag = 1;
        ROPAnswerActivity activity = Robolectric.buildActivity(ROPAnswerActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_list);
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            order.append(((TextView) row(rows, i).findViewById(R.id.tv_title)).getText());
        }
        assertEquals("ABC", order.toString());
    }

    @Test
    public void singleAnswerChoiceMarksTheRightOption() {
        CSAActivity activity = PracticeTests.open(CSAActivity.class, 1, 1);
        loaded(activity);
        assertEquals("Why did early maps exaggerate coastlines?",
                ((TextView) activity.findViewById(R.id.tv_passage_topic)).getText().toString());
        // Only option 2 is tapped and the right answer is option 1. So option 1 shows the right
        // mark, option 2 the wrong mark, and options 0 and 3 stay unselected.
        checkChoices(activity, new int[]{2}, new int[]{R.drawable.bg_single_unselect,
                R.drawable.bg_single_select_tue, R.drawable.bg_single_select_false, R.drawable.bg_single_unselect});
    }

    @Test
    public void multipleAnswerChoiceMarksEveryRightOption() {
        CMAActivity activity = PracticeTests.open(CMAActivity.class, 1, 1);
        loaded(activity);
        // Options 0 and 3 are tapped and the right answers are 0 and 2. So 0 is marked right, 2
        // also shows right although it was not tapped, 3 is marked wrong and 1 stays unselected.
        checkChoices(activity, new int[]{0, 3}, new int[]{R.drawable.bg_single_select_tue,
                R.drawable.bg_single_unselect, R.drawable.bg_single_select_tue, R.drawable.bg_single_select_false});
    }

    /** The user deletes the only comment of a question; the next question's comments show. */
    @Test
    public void theNextQuestionsCommentsShowAfterTheLastOneWasDeleted() {
        // A top-level comment (parentId 0) by another user on question 3402, the second of the two
        // titles set below. It is what the list must show after the user moves on.
        JsonObject other = new JsonObject();
        other.addProperty("id", 9001);
        other.addProperty("questionsId", 3402);
        other.addProperty("uid", "1002");
        other.addProperty("content", "Read the question before the passage.");
        other.addProperty("parentId", 0);
        other.addProperty("createTime", 1717200000000L);
        server.store().list("speaking", "comments").add(other);
        CSAActivity activity = PracticeTests.open(CSAActivity.class, 1, 2);
        loaded(activity);
        // the titles the question list hands over
        activity.titlesData = GsonUtil.fromJson("{\"data\":[{\"id\":3401,\"orderId\":1},{\"id\":3402,\"orderId\":2}]}", ListTitlesData.class);
        // Waits for the comment request and for no OkGo call to be running, so the first
        // question's comments have arrived before the popup opens.
        waitFor("the comments", () -> server.last("/api/questionsComment/list") != null
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        PracticeTests.settle();
        activity.findViewById(R.id.tv_answer1).performClick();
        // popup returns the popup currently shown. The first is the comment list, and the second,
        // opened by tv_send_msg, is the message box. The list view is kept from the first popup so
        // it can still be watched after the second closes.
        View comments = popup();
        comments.findViewById(R.id.tv_send_msg).performClick();
        ((EditText) popup().findViewById(R.id.et_message)).setText("Skim first.");
        popup().findViewById(R.id.tv_confirm).performClick();
        OptimumRecyclerView commentList = comments.findViewById(R.id.comment_vp);
        RecyclerView list = commentList.getRecyclerView();
        waitFor("the comment", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.iv_dynamicComment).performClick();
        // The comment's menu is the latest dialog, and its first item deletes the comment, which
        // empties the list.
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        shadowOf(menu).performItemClick(0);
        waitFor("the deletion", () -> list.getAdapter().getItemCount() == 0);

        // iv_next moves to question 3402 from titlesData. The same comment list must refill with
        // comment 9001 and hide its no_data view again.
        activity.findViewById(R.id.iv_next).performClick();
        waitFor("the next question's comment", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, commentList.getVisibility());
        assertEquals(View.GONE, comments.findViewById(R.id.no_data).getVisibility());
    }

    /** A question opened by its id whose first load fails is loaded again by that id on next. */
    @Test
    public void aQuestionOpenedByIdIsRetriedByItsId() {
        JsonArray questions = server.store().list("reading", "questions");
        JsonObject asked = Store.get(questions, "id", "3503");
        // The question is removed so the request for 3503 fails, then restored only after that
        // failure has settled, so only a reload by the same id can find it.
        questions.remove(asked); // not there yet: the first load fails
        Bundle extras = new Bundle();
        extras.putString("id", "3503");
        AppContext.launchFlag = 1;
        CMAActivity activity = OralTestSupport.launch(CMAActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CMAActivity.class).putExtras(extras));
        waitFor("the failed load", () -> server.last("/api/questions/reading/readingMultipleChose") != null
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        PracticeTests.settle();
        questions.add(asked);
        // After the failed load, iv_next loads question 3503 again by the id the screen was opened
        // with, so the topic becomes that question's.
        activity.findViewById(R.id.iv_next).performClick();
        TextView topic = activity.findViewById(R.id.tv_passage_topic);
        waitFor("a question", () -> topic.getText().length() > 0);
        assertEquals("Which roles of forests are named?", topic.getText().toString());
    }

    private static void loaded(Activity activity) {
        // The counter text starts with "1/" once the first question is shown; until then the
        // question views are not filled.
        waitFor("the question", () -> ((TextView) activity.findViewById(R.id.tv_problem_num)).getText().toString().startsWith("1/"));
    }

    /**
     * taps holds the option positions to tap. marks holds the expected background resource of each
     * option's tv_choose after checking, one per option.
     */
    private static void checkChoices(Activity activity, int[] taps, int[] marks) {
        RecyclerView options = activity.findViewById(R.id.rv_list);
        for (int tap : taps) {
            row(options, tap).performClick();
        }
        activity.findViewById(R.id.tv_answer).performClick();
        for (int i = 0; i < marks.length; i++) {
            assertEquals("option " + i, marks[i], background(row(options, i).findViewById(R.id.tv_choose)));
        }
    }

    /** Touches a word card (its drag starts) and taps the first empty blank, where it goes. */
    private static void drop(ViewGroup cards, String word, TextView passage) {
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (5, 5) inside the card starts its drag, and the blank's click
        // then receives the held word.
        card(cards, word).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        blank(passage).onClick(passage);
    }

    private static ClickableSpan blank(TextView passage) {
        Spanned text = (Spanned) passage.getText();
        // A blank is six underscores, and indexOf finds the first one, so blanks fill from left to
        // right. With none left, at is -1, no span starts there, and the AssertionError below is
        // thrown.
        int at = text.toString().indexOf("______");
        for (ClickableSpan span : text.getSpans(at, at + 6, ClickableSpan.class)) {
            // getSpans returns every span that overlaps the range, so only the span starting
            // exactly at the blank is taken.
            if (text.getSpanStart(span) == at) {
                return span;
            }
        }
        throw new AssertionError("no empty blank in " + text);
    }

    /** Taps the first empty blank and picks one of its options. */
    private static void pick(TextView passage, int option) {
        blank(passage).onClick(passage);
        // The options open in an AlertDialog, and option is the item position clicked. settle lets
        // the passage redraw with the choice.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(option);
        PracticeTests.settle();
    }

    private static View card(ViewGroup cards, String word) {
        // The first card whose tv_title equals the word is returned, and a missing card fails the
        // test.
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (((TextView) cards.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().equals(word)) {
                return cards.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + word);
    }

    private static String cardTexts(ViewGroup cards) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Joins the titles with single spaces in child order; for example, four cards give
            // "store grow convert sell".
            texts.append(i == 0 ? "" : " ").append(((TextView) cards.getChildAt(i).findViewById(R.id.tv_title)).getText());
        }
        return texts.toString();
    }

    private static TextView rowText(RecyclerView rows, int position) {
        return row(rows, position).findViewById(R.id.tv_title);
    }
}
