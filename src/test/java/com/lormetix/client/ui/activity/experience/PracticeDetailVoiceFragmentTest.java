/*
 * These Robolectric tests cover the voice tabs of RAAAActivity against the shared StubServer.
 * setUp resets the server, signs in, and calls playersKnowEveryFile; tearDown closes the screens.
 * tab finds a PracticeDetailVoiceFragment by its "type" argument (3 is used for comments, 2 for
 * recordings), and row finds a laid-out list row by its text. One test writes, likes and deletes a
 * comment and likes a recording, checking both the screen and the server's store; the other checks
 * that a blank comment sends no request.
 */
package com.lormetix.client.ui.activity.experience;

import static com.lormetix.client.ui.activity.oral.OralTestSupport.click;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.closeScreens;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.launch;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.playersKnowEveryFile;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.signIn;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.texts;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lormetix.client.R;
import com.rallavel.rvhelper.OptimumRecyclerView;

import com.lormetix.client.ui.activity.oral.RAAAActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PracticeDetailVoiceFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Every test uses the same StubServer instance, so it is reset before each one.
        StubServer.shared().reset();
        signIn("13800000001");
        playersKnowEveryFile();
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    /**
     * This returns null while no fragment of that type is attached, and the waits depend on that;
     * every PracticeDetailVoiceFragment found is expected to have arguments.
     */
    private static PracticeDetailVoiceFragment tab(RAAAActivity screen, int type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PracticeDetailVoiceFragment && fragment.getArguments().getInt("type") == type) {
                return (PracticeDetailVoiceFragment) fragment;
            }
        }
        return null;
    }

    /** The row of the tab's list that shows this text. */
    private static View row(PracticeDetailVoiceFragment tab, String text) {
        // Only laid-out children are searched, so a row that is scrolled out of view throws as if
        // it were absent.
        RecyclerView list = ((OptimumRecyclerView) tab.getView().findViewById(R.id.voice_rv)).getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void commentsAreWrittenLikedAndDeletedAndRecordingsLiked() throws Exception {
        Intent intent = new Intent().putExtra("pageNo", 2).putExtra("showPgaer", 1).putExtra("showPgaerAll", 3);
        RAAAActivity ra = launch(RAAAActivity.class, intent);
        // The wait covers three things: the comments fragment exists, it has a view, and its
        // seeded comment is shown.
        waitFor("the comments", () -> tab(ra, 3) != null && tab(ra, 3).getView() != null
                && texts(tab(ra, 3).getView()).contains("Read it slowly"));
        PracticeDetailVoiceFragment comments = tab(ra, 3);
        StubServer server = StubServer.shared();

        // write
        click(comments.getView().findViewById(R.id.comment_edit));
        // The comment box opens as a popup window, which is reached through the application's
        // latest popup.
        View input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) input.findViewById(R.id.et_message)).setText("Link 'music and films' in one breath.");
        click(input.findViewById(R.id.tv_confirm));
        waitFor("my comment", () -> texts(comments.getView()).contains("in one breath"));
        // The last stored comment is taken to be the new one; it must carry the signed-in uid 1001
        // and question 101.
        JsonArray stored = server.store().list("speaking", "comments");
        JsonObject mine = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("1001", mine.get("uid").getAsString());
        assertEquals(101, mine.get("questionsId").getAsInt());

        // like someone's: the count goes up by one and the server keeps it
        click(row(comments, "Read it slowly").findViewById(R.id.iv_msg_like));
        // Like counts appear wrapped as |n|, so |2| is the seeded count plus this like.
        waitFor("the like", () -> texts(row(comments, "Read it slowly")).contains("|2|"));
        // The like is recorded on the server under comment 4 for user 1001.
        assertTrue(server.store().isOn("questionCommentLike", "4", "1001"));

        // delete my own
        click(row(comments, "in one breath").findViewById(R.id.iv_dynamicComment));
        // Deletion goes through a list dialog, and its first item is clicked at position 0.
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        waitFor("the deletion", () -> !texts(comments.getView()).contains("in one breath"));
        // This checks that the server's store, and not only the screen, has lost the comment.
        assertEquals(4, server.store().list("speaking", "comments").size());

        // other users' recordings, liked: the count goes up by one too
        PracticeDetailVoiceFragment recordings = tab(ra, 2);
        // The recordings tab is already attached beside the comments tab, so the test only waits
        // for Leo's row.
        waitFor("the recordings", () -> texts(recordings.getView()).contains("Leo"));
        // The count starts at |2|, so a later |3| shows that exactly one like was added.
        assertTrue(texts(row(recordings, "Leo")).contains("|2|"));
        click(row(recordings, "Leo").findViewById(R.id.ll_likeNum));
        // The wait for the server's like comes before the wait for the screen count.
        waitFor("the recording's like", () -> server.store().isOn("voiceLike", "1", "1001"));
        waitFor("the recording's count", () -> texts(row(recordings, "Leo")).contains("|3|"));
    }

    @Test
    public void aBlankCommentIsNotSent() throws Exception {
        Intent intent = new Intent().putExtra("pageNo", 2).putExtra("showPgaer", 1).putExtra("showPgaerAll", 3);
        RAAAActivity ra = launch(RAAAActivity.class, intent);
        waitFor("the comments", () -> tab(ra, 3) != null && tab(ra, 3).getView() != null
                && texts(tab(ra, 3).getView()).contains("Read it slowly"));
        View write = tab(ra, 3).getView().findViewById(R.id.comment_edit);

        click(write);
        View input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) input.findViewById(R.id.et_message)).setText("   ");
        click(input.findViewById(R.id.tv_confirm));
        closeScreens(); // what was sent has arrived
        // A null result means the comment endpoint received no call at all.
        assertNull(StubServer.shared().last("/api/comment/practice"));
    }
}
