/*
 * Launches two social screens directly with hand-built intents and checks what they send to the
 * test server. The confirmation test lists a question's confirmations and refuses to send without
 * a date. It then confirms a picker date with a note and reads the stored confirmation back. The
 * recall test starts the memory screen for a result, hands that result back to the poster by hand
 * and confirms the post through a dialog button. setUp logs a fixed number in against a server
 * from Social, and tearDown closes the screens through Social.
 */
package com.lormetix.client.social;

import static com.lormetix.client.social.Social.list;
import static com.lormetix.client.social.Social.row;
import static com.lormetix.client.social.Social.text;
import static com.lormetix.client.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.social.AddExpDetailActivity;
import com.lormetix.client.ui.activity.social.ConfirmExamActivity;
import com.lormetix.client.ui.activity.social.PostExpActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The screens of this part that other parts open or nothing opens, launched directly: "I had
 * this question in my exam" (from a question's practice screen) and the older recall poster with
 * its memory screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamConfirmationTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Social.server();
        Social.logIn(server, "13800000002");
    }

    @After
    public void tearDown() throws InterruptedException {
        Social.closeAll();
    }

    @Test
    public void aConfirmationNeedsADateAndJoinsTheQuestionsList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmExamActivity.class);
        // The question id 101 must match the stored confirmation's postId later; isExam is 0 here.
        intent.putExtra("id", 101L);
        intent.putExtra("isExam", 0);
        ConfirmExamActivity confirm = Social.launch(ConfirmExamActivity.class, intent);
        View screen = confirm.getWindow().getDecorView();
        RecyclerView confirmations = list(screen, R.id.comfirm_rv);
        waitFor("the question's confirmations", () -> confirmations.getAdapter().getItemCount() == 1);
        assertEquals("Mia", text(row(confirmations, 0), R.id.tv_name));

        // Send is tapped before a date is chosen, so it must only toast and make no request to the
        // exam-confirm path.
        confirm.findViewById(R.id.tv_right).performClick();
        Social.pump(100);
        assertTrue(ShadowToast.showedToast(confirm.getString(R.string.Select_exam_date)));
        assertEquals(null, server.last("/api/posts/examed"));

        confirm.findViewById(R.id.select_time).performClick();
        Social.pump(500);
        // Confirms the picker with the wheels left as they are.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        ((EditText) confirm.findViewById(R.id.dy_et)).setText("Same picture, different numbers.");
        // With a date and text set, the same tap now sends.
        confirm.findViewById(R.id.tv_right).performClick();
        waitFor("the confirmation", () -> confirmations.getAdapter().getItemCount() == 3);
        assertEquals("Leo", text(row(confirmations, 1), R.id.tv_name));
        assertEquals(View.GONE, confirm.findViewById(R.id.is_posted).getVisibility());
        // The stored confirmation at index 1 is read from the server's social store, not from the
        // screen.
        JsonObject stored = server.store().list("social", "examConfirmations").get(1).getAsJsonObject();
        assertEquals(101, stored.get("postId").getAsInt());
        assertEquals("Same picture, different numbers.", stored.get("experience").getAsString());
    }

    @Test
    public void theOlderRecallPosterTakesAMemoryFromItsMemoryScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostExpActivity.class);
        PostExpActivity recall = Social.launch(PostExpActivity.class, intent);
        RecyclerView entries = recall.findViewById(R.id.select_rv);
        row(entries, 0).performClick(); // the "new" row
        // Row 0 starts the memory screen for a result, and its intent is reused both to launch
        // that screen and to route the result back.
        Intent asked = shadowOf(recall).getNextStartedActivityForResult().intent;
        AddExpDetailActivity memory = Social.launch(AddExpDetailActivity.class, asked);
        TagFlowLayout labels = memory.findViewById(R.id.add_rv);
        // Three label tags must be laid out before saving.
        waitFor("the task types", () -> labels.getChildCount() == 3);
        // Saving with empty text must only toast, leaving the screen open.
        memory.findViewById(R.id.add_bt_save).performClick();
        Social.pump(100);
        assertTrue(ShadowToast.showedToast("请输入内容"));
        ((EditText) memory.findViewById(R.id.add_et_content)).setText("Three sentences about trains.");
        // Tag 1 is the label the stored post later shows as Repeat Sentence.
        labels.getChildAt(1).performClick();
        memory.findViewById(R.id.add_bt_save).performClick();
        assertTrue(memory.isFinishing());
        // The result is passed back by hand because the two screens are built apart; the poster
        // then shows the new memory as a second row.
        shadowOf(recall).receiveResult(asked, shadowOf(memory).getResultCode(), shadowOf(memory).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(memory).getResultCode());
        assertEquals(2, entries.getAdapter().getItemCount());

        Social.pump(100);
        recall.findViewById(R.id.iv_right).performClick();
        String ok = "确定";
        // The dialog's button is found by its text, and the first match is tapped.
        Social.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok).get(0).performClick();
        waitFor("the recall", () -> recall.isFinishing());
        // The post is at index 3 of the stored dynamics, and its nested list must hold the chosen
        // label and the typed content.
        JsonObject stored = server.store().list("social", "dynamics").get(3).getAsJsonObject();
        assertTrue(stored.toString(), stored.getAsJsonObject("communityPostDomain").getAsJsonArray("list").toString()
                .contains("\"label\":\"Repeat Sentence\",\"content\":\"Three sentences about trains.\""));
    }
}
