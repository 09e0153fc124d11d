/*
 * Tests a topic's feed and a post's detail screen on the Social tab against the stub server. One
 * test follows a topic tag to its feed and likes the post listed there. The others open the third
 * post of the New feed through openPost, check its comment rows, add a comment, toggle likes and
 * delete a comment. Each check reads both the screen and the server's store, where dynamic looks
 * up a post by id, so every action is shown to reach the server. A Deletes subscriber is
 * registered on EventBus only around the delete, to count the notices it produces.
 */
package com.lormetix.client.social;

import static com.lormetix.client.social.Social.list;
import static com.lormetix.client.social.Social.page;
import static com.lormetix.client.social.Social.row;
import static com.lormetix.client.social.Social.text;
import static com.lormetix.client.social.Social.texts;
import static com.lormetix.client.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lormetix.client.R;
import com.lormetix.client.eventbus.DeleteCommenEvent;
import com.lormetix.client.ui.activity.social.DynamicInteriorActivity;
import com.lormetix.client.ui.activity.social.ExpDetailActivity;
import com.lormetix.client.ui.fragment.social.SocialFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.Store;
import server.StubServer;

/** Job 2: a topic's feed, and a post's detail with its comments, likes and deleting a comment. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Social.server();
    }

    @After
    public void tearDown() throws InterruptedException {
        Social.closeAll();
    }

    @Test
    public void topicTagOpensTheTopicsFeedWithItsCard() throws Exception {
        Social.logIn(server, "13800000001");
        View feed = page(Social.socialTab());
        // The topic tags load asynchronously; waiting until a visible view shows the tag's text
        // ensures the flow layout has children before one is tapped by index.
        waitFor("the topics", () -> !texts(feed, "StudyBuddy").isEmpty());
        TagFlowLayout topics = feed.findViewById(R.id.id_flowlayout);
        // The tag at index 2 is the one whose feed is checked below under the label StudyBuddy.
        topics.getChildAt(2).performClick();

        DynamicInteriorActivity topic = Social.launchNext(DynamicInteriorActivity.class);
        View screen = topic.getWindow().getDecorView();
        // Waits for both the post list and the header label, since checking only one could let the
        // other's assertions run before it has filled.
        waitFor("the topic's card and posts", () -> list(screen, R.id.contentList).getAdapter().getItemCount() == 1
                && "StudyBuddy".equals(text(screen, R.id.tv_label)));
        assertEquals("StudyBuddy", text(screen, R.id.tv_label));
        assertEquals("210人浏览", text(screen, R.id.tv_lookCount));
        assertEquals("·1条动态", text(screen, R.id.tv_dynamicCount));
        assertEquals("Leo", text(screen, R.id.tv_myNickName));
        View post = row(list(screen, R.id.contentList), 0);
        assertEquals("Looking for someone to practise describe image with in the evenings.", text(post, R.id.dy_content));
        assertEquals("1.2k", text(post, R.id.exp_detail_time));

        post.findViewById(R.id.layout_like).performClick();
        // The row is fetched again through row(), because the list may rebind its row after the
        // like changes.
        waitFor("the like", () -> "1".equals(text(row(list(screen, R.id.contentList), 0), R.id.tv_likeNum0)));
        // The post in this topic is dynamic 2 in the store, and the signed-in account's id 1001
        // must now be among its likers.
        assertTrue(dynamic(2).getAsJsonArray("likedBy").toString().contains("1001"));
    }

    /**
     * Matches dynamicId as a string; the delete test expects Store.find to return null when no
     * element matches.
     */
    private JsonObject dynamic(int id) {
        return Store.find(server.store().list("social", "dynamics"), "dynamicId", String.valueOf(id));
    }

    /**
     * Waits for the three posts of the New feed, taps the content area of the row at this
     * position, then waits for more than four detail rows so that the first comment row, at index
     * 4, exists.
     */
    private ExpDetailActivity openPost(int position) throws Exception {
        SocialFragment tab = Social.socialTab();
        tab.getView().findViewById(R.id.rl_tab_new).performClick();
        waitFor("the new feed", () -> list(page(tab), R.id.contentList).getAdapter().getItemCount() == 3);
        row(list(page(tab), R.id.contentList), position).findViewById(R.id.layout_content).performClick();
        ExpDetailActivity detail = Social.launchNext(ExpDetailActivity.class);
        waitFor("the comments", () -> list(detail.getWindow().getDecorView(), R.id.optimum_rv).getAdapter().getItemCount() > 4);
        return detail;
    }

    @Test
    public void postDetailShowsCommentsTakesANewOneAndALike() throws Exception {
        Social.logIn(server, "13800000002");
        ExpDetailActivity detail = openPost(2);
        View screen = detail.getWindow().getDecorView();
        RecyclerView rows = list(screen, R.id.optimum_rv);
        assertEquals("Mia的动态", text(screen, R.id.tv_title));
        // Rows 0 to 3 come before the comments: row 3 carries the comment count and row 4 is the
        // first comment.
        assertEquals("(2)", text(row(rows, 3), R.id.tv_comment_num));
        assertEquals("Ana", text(row(rows, 4), R.id.tv_msg_author));
        assertEquals("Read aloud helped me too.", text(row(rows, 4), R.id.tv_msg_reply));

        screen.findViewById(R.id.tv_send_msg).performClick();
        View reply = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) reply.findViewById(R.id.et_message)).setText("Thirty minutes a day.");
        reply.findViewById(R.id.tv_confirm).performClick();
        // Rows 0 to 3 plus two comments made six rows; the new comment makes seven and is listed
        // first, which pushes the older first comment down to row 5.
        waitFor("the new comment", () -> rows.getAdapter().getItemCount() == 7);
        assertEquals("Leo", text(row(rows, 4), R.id.tv_msg_author));
        assertEquals("Thirty minutes a day.", text(row(rows, 4), R.id.tv_msg_reply));
        assertEquals("Ana", text(row(rows, 5), R.id.tv_msg_author));
        // The store now holds three comments in all, so the new one was saved on the server and
        // not only shown.
        assertEquals(3, server.store().list("social", "comments").size());

        screen.findViewById(R.id.iv_like_second).performClick(); // Leo liked it before
        // The post at row 2 of the New feed is dynamic 1 in the store; tapping a like that was
        // already given removes it, so its likedBy array shrinks to one entry.
        waitFor("the unlike", () -> dynamic(1).getAsJsonArray("likedBy").size() == 1);
        row(rows, 5).findViewById(R.id.iv_msg_like).performClick();
        // Row 5 is the seeded comment that now sits below the new one, and its like count goes to
        // 1.
        waitFor("the comment's like", () -> "1".equals(text(row(rows, 5), R.id.tv_msg_like_num)));
    }

    /** Records the feed's notices of a deleted comment. */
    public static class Deletes {
        /**
         * EventBus's default POSTING mode calls on() on the thread that posts, so notices posted
         * while the looper runs land here during the pump.
         */
        final List<DeleteCommenEvent> seen = new ArrayList<>();

        @Subscribe
        public void on(DeleteCommenEvent event) {
            seen.add(event);
        }
    }

    @Test
    public void onlyOwnCommentsCanBeDeletedAndTheFeedDropsThatOne() throws Exception {
        Social.logIn(server, "13800000003");
        ExpDetailActivity detail = openPost(2);
        RecyclerView rows = list(detail.getWindow().getDecorView(), R.id.optimum_rv);
        // Only row 4, the signed-in user's own comment, shows the button that offers deletion; row
        // 5 belongs to someone else and hides it.
        assertEquals(View.VISIBLE, row(rows, 4).findViewById(R.id.iv_dynamicComment).getVisibility());
        assertEquals(View.GONE, row(rows, 5).findViewById(R.id.iv_dynamicComment).getVisibility());
        Deletes deletes = new Deletes();
        // Registered only for the delete and removed in finally, because EventBus subscribers
        // outlive the test.
        EventBus.getDefault().register(deletes);
        try {
            row(rows, 4).findViewById(R.id.iv_dynamicComment).performClick();
            ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
            // The first choice in the dialog's list is the one that deletes the comment.
            choices.performItemClick(choices.getChildAt(0), 0, 0);
            // Five rows: the four rows before the comments plus the one comment that is left.
            waitFor("the delete", () -> rows.getAdapter().getItemCount() == 5);
        } finally {
            EventBus.getDefault().unregister(deletes);
        }
        // The deleted comment was stored with id 2, and Store.find returns null once it is gone.
        assertNull(Store.find(server.store().list("social", "comments"), "id", "2"));
        assertEquals("Leo", text(row(rows, 4), R.id.tv_msg_author));
        assertEquals(1, deletes.seen.size());
        assertEquals("the feed's first comment preview goes", 0, deletes.seen.get(0).comentPosition);
    }
}
