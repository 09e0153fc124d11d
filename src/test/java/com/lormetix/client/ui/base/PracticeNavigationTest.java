/*
 * Checks moving between questions, a question's comments and collecting a question on the screens
 * of the hearing package, against the stub server through PracticeTests. Two tests follow the
 * route from the category screen through the question list to the WFD screen; the others open a
 * screen directly with PracticeTests.open. Each test signs in first and leaves its screens at the
 * end. The server's store is read back to confirm what the screens sent.
 */
package com.lormetix.client.ui.base;

import static com.lormetix.client.ui.base.PracticeTests.popup;
import static com.lormetix.client.ui.base.PracticeTests.row;
import static com.lormetix.client.ui.base.PracticeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.AppContext;
import com.google.gson.JsonObject;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.hearing.HCSActivity;
import com.lormetix.client.ui.activity.hearing.HIWActivity;
import com.lormetix.client.ui.activity.hearing.MCSActivity;
import com.lormetix.client.ui.activity.hearing.WFDActivity;
import com.lormetix.client.ui.activity.practice.PracticeCateActivity;
import com.lzy.okgo.OkGo;
import com.rallavel.rvhelper.OptimumRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Store;
import server.StubServer;

/**
 * Moving between questions, and a question's comments, on the listening, reading and writing
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeNavigationTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets the stub server from PracticeTests and signs in before opening any
        // screen.
        server = PracticeTests.server();
        PracticeTests.signIn(server);
    }

    @After
    public void tearDown() {
        PracticeTests.leave();
    }

    /** From the question list to a question, then on through the list to its end. */
    @Test
    public void nextGoesThroughTheQuestionsOfTheList() {
        AppContext.launchFlag = 1;
        PracticeCateActivity cate = Robolectric.buildActivity(PracticeCateActivity.class,
                new Intent().putExtra("slug", "listening")).setup().get();
        RecyclerView types = ((OptimumRecyclerView) cate.findViewById(R.id.optimum_rv)).getRecyclerView();
        // row counts from 0: the ninth listening type opens a list of 16 titles, and position 14
        // opens question 15 of 16.
        row(types, 8).performClick();
        Intent toList = shadowOf(cate).getNextStartedActivity();
        ChooseQuestionActivity list = Robolectric.buildActivity(ChooseQuestionActivity.class, toList).setup().get();
        RecyclerView rows = ((OptimumRecyclerView) list.findViewById(R.id.rv_choose_list)).getRecyclerView();
        list.findViewById(R.id.rl_choose_all).performClick();
        waitFor("the titles", () -> rows.getAdapter().getItemCount() == 16);
        row(rows, 14).performClick();
        Intent toQuestion = shadowOf(list).getNextStartedActivity();
        assertEquals(WFDActivity.class.getName(), toQuestion.getComponent().getClassName());

        // The question screen is built from the list's intent, so its counter shows the position
        // picked, 15 of 16.
        WFDActivity question = Robolectric.buildActivity(WFDActivity.class, toQuestion).setup().get();
        TextView number = question.findViewById(R.id.tv_problem_num);
        waitFor("the question picked", () -> "15/16".equals(number.getText().toString()));
        PracticeTests.settle();
        question.findViewById(R.id.iv_next).performClick();
        waitFor("the next question", () -> "16/16".equals(number.getText().toString()));
        // Moving on requests the next page from the server, so question 16 is fetched with pageNo
        // 16.
        assertEquals("16", server.last("/api/questions/listening/writeFromDictation").params.get("pageNo"));
        PracticeTests.settle();
        // On the last question, next shows the last_problem toast.
        question.findViewById(R.id.iv_next).performClick();
        PracticeTests.settle();
        assertEquals(question.getString(R.string.last_problem), PracticeTests.toast());
    }

    /** The next question's countdown, left to run out, starts its timer as the first one's did. */
    @Test
    public void theNextQuestionsCountdownRunsIntoTheTimer() {
        AppContext.launchFlag = 1;
        PracticeCateActivity cate = Robolectric.buildActivity(PracticeCateActivity.class,
                new Intent().putExtra("slug", "listening")).setup().get();
        row(((OptimumRecyclerView) cate.findViewById(R.id.optimum_rv)).getRecyclerView(), 8).performClick();
        ChooseQuestionActivity list = Robolectric.buildActivity(ChooseQuestionActivity.class,
                shadowOf(cate).getNextStartedActivity()).setup().get();
        RecyclerView rows = ((OptimumRecyclerView) list.findViewById(R.id.rv_choose_list)).getRecyclerView();
        list.findViewById(R.id.rl_choose_all).performClick();
        waitFor("the titles", () -> rows.getAdapter().getItemCount() == 16);
        row(rows, 0).performClick();
        // Built from the list's start intent for position 0, the first of 16.
        WFDActivity question = Robolectric.buildActivity(WFDActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView number = question.findViewById(R.id.tv_problem_num);
        TextView label = question.findViewById(R.id.tv_right);
        waitFor("the first question", () -> "1/16".equals(number.getText().toString()));
        // 5.5 seconds is long enough for the first question's preparation countdown to end, when
        // the label turns from Prepare to Time:.
        PracticeTests.elapse(5500);
        assertEquals("Time:", label.getText().toString());
        question.findViewById(R.id.iv_next).performClick();
        waitFor("the next question", () -> "2/16".equals(number.getText().toString()));
        // Moving on resets the label to Prepare, and the same 5.5 seconds brings Time: again.
        assertEquals("Prepare", label.getText().toString());
        PracticeTests.elapse(5500);
        assertEquals("Time:", label.getText().toString());
    }

    @Test
    public void previousGoesBackToTheFirstQuestion() {
        // Opened at the second question, recognised by its first option's text; going back
        // requests page 1.
        HCSActivity activity = PracticeTests.open(HCSActivity.class, 2, 2);
        RecyclerView options = activity.findViewById(R.id.rv_list);
        waitFor("the second question", () -> options.getAdapter().getItemCount() == 3
                && "Trees make streets cooler and quieter.".equals(optionText(options, 0)));
        activity.findViewById(R.id.iv_last).performClick();
        waitFor("the first question", () -> optionText(options, 0).startsWith("The speaker argues"));
        assertEquals("1", server.last("/api/questions/listening/highlightCorrectSummary").params.get("pageNo"));
    }

    /** A question's comments: written, liked, and deleted by their author. */
    @Test
    public void commentsAreWrittenLikedAndDeleted() {
        HIWActivity activity = PracticeTests.open(HIWActivity.class, 1, 1);
        waitFor("the question", () -> "1/1".equals(((TextView) activity.findViewById(R.id.tv_problem_num)).getText().toString()));
        // the comments the question loaded, in (arriving later, they would replace the new one)
        waitFor("the comments", () -> server.last("/api/questionsComment/list") != null
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        PracticeTests.settle();
        activity.findViewById(R.id.tv_answer1).performClick();
        // This popup is kept as comments, so later lookups still reach it after the message popup
        // opened from it has closed.
        View comments = popup();
        assertEquals(View.VISIBLE, comments.findViewById(R.id.no_data).getVisibility());
        // The send button opens a second popup for the message, so popup is read again; the
        // comment list is still looked up from the first popup.
        comments.findViewById(R.id.tv_send_msg).performClick();
        ((EditText) popup().findViewById(R.id.et_message)).setText("The second word is 'once'.");
        popup().findViewById(R.id.tv_confirm).performClick();
        RecyclerView list = ((OptimumRecyclerView) comments.findViewById(R.id.comment_vp)).getRecyclerView();
        waitFor("the comment", () -> list.getAdapter().getItemCount() == 1);
        View comment = row(list, 0);
        assertEquals("The second word is 'once'.", ((TextView) comment.findViewById(R.id.tv_msg_reply)).getText().toString());
        // The new comment is posted against question 2201.
        assertEquals("2201", server.last("/api/questionsComment/add").params.get("questionId"));

        comment.findViewById(R.id.iv_msg_like).performClick();
        // The row is looked up again on each check, because the like count is read from the row as
        // it is currently bound.
        waitFor("the like", () -> "1".equals(((TextView) row(list, 0).findViewById(R.id.tv_msg_like_num)).getText().toString()));

        row(list, 0).findViewById(R.id.iv_dynamicComment).performClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // The first entry of the row's menu dialog deletes the comment.
        shadowOf(menu).performItemClick(0);
        waitFor("the deletion", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, comments.findViewById(R.id.no_data).getVisibility());
        // assertNull is given the word kept when the stored comments still contain once, so the
        // message explains the failure.
        assertNull("the server keeps it no more", server.store().list("speaking", "comments").toString().contains("once") ? "kept" : null);
    }

    /** A question collected into a folder in a colour, shown so when opened again, then taken out. */
    @Test
    public void aQuestionIsCollectedAndUncollected() {
        MCSActivity activity = PracticeTests.open(MCSActivity.class, 1, 1);
        waitFor("the question", () -> "1/1".equals(((TextView) activity.findViewById(R.id.tv_problem_num)).getText().toString()));
        ImageView icon = activity.findViewById(R.id.iv_collect);
        icon.performClick();
        // Waits for the folder dialog and its list to exist before tapping the first folder.
        waitFor("the folders", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0).performClick();
        // Choosing red completes the collect: the store then holds folderId 3 and colour 1 for
        // question 2501, and the icon turns red.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_collect_red).performClick();
        waitFor("the collect", () -> activity.getString(R.string.Collection_of_success).equals(PracticeTests.toast()));
        assertEquals(R.drawable.leftbar_collect_red, shadowOf(icon.getDrawable()).getCreatedFromResId());
        JsonObject collect = Store.get(server.store().list("userCollect", "collects"), "questionsId", "2501");
        assertEquals(3, collect.get("folderId").getAsInt());
        assertEquals(1, collect.get("color").getAsInt());

        activity.finish();
        PracticeTests.settle();

        // A fresh screen must show the red icon from the server's state alone.
        MCSActivity again = PracticeTests.open(MCSActivity.class, 1, 1);
        ImageView shown = again.findViewById(R.id.iv_collect);
        // getDrawable is checked for null first, since the icon may not be set until the question
        // has loaded.
        waitFor("the question, collected", () -> shown.getDrawable() != null
                && R.drawable.leftbar_collect_red == shadowOf(shown.getDrawable()).getCreatedFromResId());
        PracticeTests.settle();
        shown.performClick();
        // Cancelling removes the store entry, so Store.find returns null, and the icon goes back
        // to bottomnav_icon_collect.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_collect).performClick();
        waitFor("the cancel", () -> again.getString(R.string.cancel_collection).equals(PracticeTests.toast()));
        assertEquals(R.drawable.bottomnav_icon_collect, shadowOf(shown.getDrawable()).getCreatedFromResId());
        assertNull(Store.find(server.store().list("userCollect", "collects"), "questionsId", "2501"));
    }

    private static String optionText(RecyclerView options, int position) {
        // Reads the tv_choose text of the option at the given position; that row must already be
        // laid out.
        return ((TextView) row(options, position).findViewById(R.id.tv_choose)).getText().toString();
    }
}
