/*
 * Drives the Social tab under Robolectric against the StubServer and checks, after each tap, both
 * the rows on screen and the server's stored posts. Each test logs in with the same phone number
 * and opens the tab. It then polls until the adapter holds the number of posts the server data
 * gives, clicks views inside rows, and polls again until the screen and the store agree. Every
 * test gets its server from Social.server in setUp and ends with Social.closeAll.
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

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.social.ExpDetailActivity;
import com.lormetix.client.ui.activity.social.SocialPicDetailActivity;
import com.lormetix.client.ui.fragment.social.SocialFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Store;
import server.StubServer;

/** Job 1: the Social tab's topics and feeds (pictures too), with likes, shares and deleting one's own post. */
@RunWith(RobolectricTestRunner.class)
public class SocialFeedTest {

    /**
     * Assigned anew before each test; post() reads its store, so assertions see what the client
     * actually sent rather than what the screen shows.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Social.server();
    }

    @After
    public void tearDown() throws InterruptedException {
        Social.closeAll();
    }

    /**
     * Looks the list up again on every call, so each poll or assertion reads the list as it is at
     * that moment.
     */
    private static RecyclerView feed(SocialFragment tab) {
        return list(page(tab), R.id.contentList);
    }

    /**
     * Searches the social/dynamics list of the store for the record whose dynamicId equals the id
     * as a string; the delete test expects null once no record matches.
     */
    private JsonObject post(int id) {
        return Store.find(server.store().list("social", "dynamics"), "dynamicId", String.valueOf(id));
    }

    @Test
    public void topicsAndHotFeedShowAndLikesAndSharesReachTheServer() throws Exception {
        Social.logIn(server, "13800000002");
        SocialFragment tab = Social.socialTab();
        // The loop only ends once both the three posts and a topic label have been rendered.
        waitFor("the topics and the hot feed", () -> feed(tab).getAdapter().getItemCount() == 3
                && !texts(page(tab), "考场回忆").isEmpty());
        for (String topic : new String[]{"All", "考场回忆", "StudyBuddy", "ScoreReport"}) {
            assertFalse(topic, texts(page(tab), topic).isEmpty());
        }
        // The hot feed puts this post first; its like count is read from tv_likeNum, while the own
        // post below uses tv_likeNum0.
        View mostLiked = row(feed(tab), 0);
        assertEquals("Got 79 in speaking after three weeks of daily read aloud!", text(mostLiked, R.id.dy_content));
        assertEquals("2 likes", text(mostLiked, R.id.tv_likeNum));

        // Row 2 is the logged-in user's own post; tapping the first cover in its picture list
        // opens the picture detail, whose "path" list carries the picture's URL.
        View own = row(feed(tab), 2);
        assertEquals("Leo", text(own, R.id.exp_detail_name));
        ((RecyclerView) own.findViewById(R.id.dy_rv_detail)).getChildAt(0).findViewById(R.id.iv_cover).performClick();
        SocialPicDetailActivity picture = Social.launchNext(SocialPicDetailActivity.class);
        assertEquals("http://staging.host.example/media/dynamic-2.png", picture.getIntent().getStringArrayListExtra("path").get(0));
        // Row 2 is looked up again rather than reusing the view taken before the picture screen
        // opened.
        own = row(feed(tab), 2);
        own.findViewById(R.id.layout_like).performClick();
        waitFor("the like", () -> "1".equals(text(row(feed(tab), 2), R.id.tv_likeNum0)));
        // The store records the liker's id, so "1002" in likedBy shows the like was sent for this
        // user.
        assertTrue(post(2).getAsJsonArray("likedBy").toString().contains("1002"));

        row(feed(tab), 0).findViewById(R.id.layout_transpond).performClick();
        waitFor("the share count", () -> "3".equals(text(row(feed(tab), 0), R.id.tv_transpond)));
        assertEquals(3, post(1).get("shareCount").getAsInt());
    }

    /**
     * Post 2 is removed from the store after the feed has loaded, so the client still shows it.
     * The like is sent, and the test waits until the request was recorded and the count's text
     * colour is back to #757575.
     */
    @Test
    public void aLikeOfAPostGoneFromTheServerIsUndone() throws Exception {
        Social.logIn(server, "13800000002");
        SocialFragment tab = Social.socialTab();
        waitFor("the hot feed", () -> feed(tab).getAdapter().getItemCount() == 3);
        server.store().list("social", "dynamics").remove(post(2)); // its author deleted it meanwhile
        row(feed(tab), 2).findViewById(R.id.layout_like).performClick();
        waitFor("the like undone", () -> server.last("/api/dynamic/addDynamicLike") != null
                && ((TextView) row(feed(tab), 2).findViewById(R.id.tv_likeNum0)).getCurrentTextColor() == Color.parseColor("#757575"));
    }

    /**
     * Switches to the new feed, where the own post is row 1, deletes it through the detail
     * screen's menu, and expects it gone from the store and from the feed.
     */
    @Test
    public void ownPostIsDeletedFromItsDetailAndLeavesTheFeed() throws Exception {
        Social.logIn(server, "13800000002");
        SocialFragment tab = Social.socialTab();
        tab.getView().findViewById(R.id.rl_tab_new).performClick();
        waitFor("the new feed", () -> feed(tab).getAdapter().getItemCount() == 3);
        View own = row(feed(tab), 1);
        assertEquals("Leo", text(own, R.id.exp_detail_name));
        own.findViewById(R.id.layout_content).performClick();

        ExpDetailActivity detail = Social.launchNext(ExpDetailActivity.class);
        RecyclerView rows = list(detail.getWindow().getDecorView(), R.id.optimum_rv);
        // At least four rows: the post's own row followed by its comments.
        waitFor("the post's detail", () -> rows.getAdapter().getItemCount() >= 4);
        View menu = row(rows, 0).findViewById(R.id.social_item_menu);
        // The menu is shown only on the user's own post; the rules test checks it is GONE on
        // another's.
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // Picks the dialog's first choice, which this test takes to be delete.
        choices.performItemClick(choices.getChildAt(0), 0, 0);

        waitFor("the delete", () -> detail.isFinishing());
        assertNull(post(2));
        // The feed drops from 3 to 2 items without the test refreshing the tab.
        waitFor("the feed without it", () -> feed(tab).getAdapter().getItemCount() == 2);
        assertTrue(texts(page(tab), "Looking for someone to practise describe image with in the evenings.").isEmpty());
    }
}
