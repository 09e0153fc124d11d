/*
 * Tests the recall composer, opened from the Social tab's top-right dialog, against the stub
 * server as the account with user id 1002. The helpers follow the user's steps in order:
 * openRecall starts the screen, pickPlace confirms four pickers that open one after another, and
 * writeMemories fills two task types on the memories screen. writeMemories also links a question
 * by posting the event the question list would send, then returns to the recall screen. Each test
 * posts through the confirm dialog and checks the stored dynamic's communityPostDomain, the feed,
 * a deleted memory, sharing without an avatar, or a draft kept on leaving and restored on
 * reopening.
 */
package com.lormetix.client.social;

import static com.lormetix.client.social.Social.list;
import static com.lormetix.client.social.Social.page;
import static com.lormetix.client.social.Social.row;
import static com.lormetix.client.social.Social.text;
import static com.lormetix.client.social.Social.texts;
import static com.lormetix.client.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CateListData;
import com.lormetix.client.eventbus.AddAssociatedEvent;
import com.lormetix.client.ui.activity.experience.catelist.CateListNewActivity;
import com.lormetix.client.ui.activity.social.AddExpDetailActivity2;
import com.lormetix.client.ui.activity.social.PostExpActivity2;
import com.lormetix.client.ui.fragment.social.SocialFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** Job 4: posting a test-centre recall (date, venue, memories per task type), and its draft. */
@RunWith(RobolectricTestRunner.class)
public class PostRecallTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Social.server();
        // Signed in before any screen starts; the avatar test signs in again after changing the
        // account.
        Social.logIn(server, "13800000002");
    }

    @After
    public void tearDown() throws InterruptedException {
        Social.closeAll();
    }

    private static PostExpActivity2 openRecall(SocialFragment tab) {
        // The dialog's layout_exp entry starts the recall screen, and launchNext throws if it
        // starts anything else.
        page(tab).findViewById(R.id.topright).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_exp).performClick();
        return Social.launchNext(PostExpActivity2.class);
    }

    /** Confirms each picker of the place chain (date, country, city, test centre) as it opens. */
    private static void pickPlace(PostExpActivity2 recall) {
        // Each loop step pumps half a second so the next picker has shown before its submit button
        // is looked for.
        recall.findViewById(R.id.ll_selectExam).performClick();
        for (int step = 0; step < 4; step++) {
            Social.pump(500);
            List<View> submits = new ArrayList<>();
            collect(recall.getWindow().getDecorView(), R.id.btnSubmit, submits);
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btnSubmit, submits); // the date picker
            }
            // Buttons from a showing dialog are collected after the window's, and hidden ones are
            // skipped, so the last button in the list belongs to the newest picker.
            submits.get(submits.size() - 1).performClick();
        }
        Social.pump(500);
    }

    private static void collect(View view, int id, List<View> found) {
        // isShown requires the view and every ancestor to be visible, so pickers already closed
        // but still in the tree are ignored.
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Writes a memory for two speaking task types and finishes. */
    private static void writeMemories(PostExpActivity2 recall) throws InterruptedException {
        recall.findViewById(R.id.ll_selectQuestionType).performClick();
        AddExpDetailActivity2 memories = Social.launchNext(AddExpDetailActivity2.class);
        TagFlowLayout labels = memories.findViewById(R.id.add_rv);
        // Text typed before any tag is tapped goes to the first label, stored as Read Aloud; the
        // later tap on index 1 switches to Repeat Sentence.
        waitFor("the task types", () -> labels.getChildCount() == 3);
        EditText memory = memories.findViewById(R.id.add_et_content);
        memory.setText("A passage about coral reefs.");
        memories.findViewById(R.id.ll_relevanceQuestion).performClick();
        Social.pump(100);
        // The question list's intent is only inspected here and never launched; the pick is handed
        // back through EventBus below.
        Intent questions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CateListNewActivity.class.getName(), questions.getComponent().getClassName());
        // getLongExtra defaults to 0, so a missing extra fails the comparison instead of throwing.
        assertEquals("the task type's questions", 11, questions.getLongExtra("cateId", 0));
        CateListData.DataBean.PostsBean question = new CateListData.DataBean.PostsBean();
        question.setId(101);
        question.setTitle("Coral reefs");
        EventBus.getDefault().post(new AddAssociatedEvent(question)); // as the question list hands a pick back
        // EventBus delivers the event at once on this thread by default, so the relevance list
        // holds the one question without a pump.
        assertEquals(1, ((RecyclerView) memories.findViewById(R.id.relevance_rv)).getAdapter().getItemCount());
        labels.getChildAt(1).performClick();
        // Switching label clears the input, so the second memory starts empty while the first
        // stays with Read Aloud.
        assertEquals("", memory.getText().toString());
        memory.setText("Two sentences about the weather.");
        memories.findViewById(R.id.tv_right).performClick();
        // The screen is finishing right after the tap, so saving the memories needs no server
        // round trip.
        assertTrue(memories.isFinishing());
        Social.pump(100); // ButterKnife takes one tap a frame
    }

    private static void confirm() {
        // Looks for the app's Confirm string among the visible text views of the latest dialog and
        // taps the first match.
        String confirm = RuntimeEnvironment.getApplication().getString(R.string.Confirm);
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), confirm).get(0).performClick();
    }

    @Test
    public void placeMemoriesAndNotesArePostedAndTheRecallShowsInTheFeed() throws Exception {
        SocialFragment tab = Social.socialTab();
        PostExpActivity2 recall = openRecall(tab);
        waitFor("the places", () -> ReflectionHelpers.getField(recall, "socialAddressData") != null); // the answer read, not only asked
        pickPlace(recall);
        // The text begins with the picked date, so only its end, the place chain, is compared.
        assertTrue(text(recall.getWindow().getDecorView(), R.id.tv_exam).endsWith(",Australia/Sydney/Town Hall test centre"));
        writeMemories(recall);
        RecyclerView entries = recall.findViewById(R.id.select_rv);
        // Two entries, one for each task type written in writeMemories.
        assertEquals(2, entries.getAdapter().getItemCount());
        ((EditText) recall.findViewById(R.id.dy_et)).setText("Arrive early: the queue was long.");

        recall.findViewById(R.id.tv_right).performClick();
        // Posting first asks for confirmation in a dialog.
        confirm();
        waitFor("the recall", () -> recall.isFinishing());
        // The three seeded dynamics come first, so the recall is stored at index 3.
        JsonObject stored = server.store().list("social", "dynamics").get(3).getAsJsonObject();
        assertEquals(1, stored.get("parent").getAsInt());
        assertEquals("Arrive early: the queue was long.", stored.get("content").getAsString());
        JsonObject place = stored.getAsJsonObject("communityPostDomain");
        assertEquals("Town Hall test centre", place.get("place").getAsString());
        JsonArray labels = place.getAsJsonArray("list");
        assertEquals(2, labels.size());
        // The memories are matched in the JSON text, so these checks depend on the field order in
        // the stored objects.
        assertTrue(labels.toString().contains("\"label\":\"Read Aloud\",\"content\":\"A passage about coral reefs.\",\"postsDomains\":[{\"id\":101"));
        assertTrue(labels.toString().contains("\"label\":\"Repeat Sentence\",\"content\":\"Two sentences about the weather.\""));

        tab.getView().findViewById(R.id.rl_tab_new).performClick();
        RecyclerView feed = list(page(tab), R.id.contentList);
        waitFor("the recall in the feed", () -> feed.getAdapter().getItemCount() == 4);
        View first = row(feed, 0);
        assertEquals("Arrive early: the queue was long.", text(first, R.id.dy_content));
        // The feed row lists the recall's two memories in a list of its own.
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.exp_list_rv)).getAdapter().getItemCount());
    }

    @Test
    public void aDeletedMemoryIsNotPosted() throws Exception {
        PostExpActivity2 recall = openRecall(Social.socialTab());
        writeMemories(recall);
        RecyclerView entries = recall.findViewById(R.id.select_rv);
        // Removes the first entry, the Read Aloud memory with the linked question, before posting.
        row(entries, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals(1, entries.getAdapter().getItemCount());

        recall.findViewById(R.id.tv_right).performClick();
        confirm();
        waitFor("the recall", () -> recall.isFinishing());
        JsonObject stored = server.store().list("social", "dynamics").get(3).getAsJsonObject();
        assertEquals(1, stored.getAsJsonObject("communityPostDomain").getAsJsonArray("list").size());
    }

    /** A user with no avatar (no picture to load on the share poster) still shares the recall. */
    @Test
    public void aRecallIsSharedAlsoByAUserWithoutAnAvatar() throws Exception {
        // Clears the seeded account's icon; logging in again then puts the changed user detail
        // into TempBean, as logIn copies it from the accounts.
        server.accounts().userByPhone("13800000002", false).addProperty("icon", "");
        Social.logIn(server, "13800000002");
        PostExpActivity2 recall = openRecall(Social.socialTab());
        writeMemories(recall);
        // Sharing is turned on before posting; the test only needs the posting to finish without
        // the avatar.
        recall.findViewById(R.id.iv_shareWeChat).performClick();
        Social.pump(100); // ButterKnife takes one tap a frame

        recall.findViewById(R.id.tv_right).performClick();
        confirm();
        waitFor("the recall shared", () -> recall.isFinishing());
    }

    @Test
    public void aKeptDraftComesBackAndIsPostedWhole() throws Exception {
        SocialFragment tab = Social.socialTab();
        PostExpActivity2 recall = openRecall(tab);
        writeMemories(recall);
        ((EditText) recall.findViewById(R.id.dy_et)).setText("Arrive early.");
        // The back arrow opens a popup whose confirm keeps the draft and closes the screen.
        recall.findViewById(R.id.iv_left).performClick();
        View keep = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keep.findViewById(R.id.tv_confirm).performClick();
        assertTrue(recall.isFinishing());

        // Lets the screen finish before the recall screen is opened again.
        Social.pump(100);
        PostExpActivity2 again = openRecall(tab);
        // The kept text is already shown when the screen opens, before any pump.
        assertEquals("Arrive early.", ((EditText) again.findViewById(R.id.dy_et)).getText().toString());
        RecyclerView entries = again.findViewById(R.id.select_rv);
        // The entries are counted only after a pump, unlike the text above.
        Social.pump(100);
        assertEquals(2, entries.getAdapter().getItemCount());

        again.findViewById(R.id.tv_right).performClick();
        confirm();
        waitFor("the recall", () -> again.isFinishing());
        // The restored draft is posted as the fourth stored dynamic, with both memories and the
        // linked question.
        JsonObject stored = server.store().list("social", "dynamics").get(3).getAsJsonObject();
        JsonArray labels = stored.getAsJsonObject("communityPostDomain").getAsJsonArray("list");
        assertEquals(2, labels.size());
        assertTrue("the linked question is kept too", labels.toString().contains("\"id\":101"));
    }
}
