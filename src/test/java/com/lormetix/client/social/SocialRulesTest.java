/*
 * Checks the permission and validation rules of the Social screens under Robolectric against the
 * StubServer. The tests cover three cases: taps made while signed out, a session the server has
 * dropped, and a comment left blank. Each test looks for the outcome in two places: the activity
 * the app started next, read from the application's shadow, and whether a request for the action
 * reached the server. Every test gets its server from Social.server in setUp and ends with
 * Social.closeAll.
 */
package com.lormetix.client.social;

import static com.lormetix.client.social.Social.list;
import static com.lormetix.client.social.Social.page;
import static com.lormetix.client.social.Social.row;
import static com.lormetix.client.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.social.DynamicInteriorActivity;
import com.lormetix.client.ui.activity.social.ExpDetailActivity;
import com.lormetix.client.ui.fragment.social.SocialFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The rules the community jobs rest on: who may act, whose posts can go, what is not sent. */
@RunWith(RobolectricTestRunner.class)
public class SocialRulesTest {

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
     * Takes the next started activity from the application's queue and returns its class name, or
     * null if none was started; each call consumes one entry, so the two checks below each see
     * their own start.
     */
    private static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * With no login, the feed still loads three posts, but both a like and the top-right post
     * button start LoginActivity instead of acting.
     */
    @Test
    public void signedOutTheFeedShowsButLikingAndPostingAskForALogin() throws Exception {
        SocialFragment tab = Social.socialTab();
        RecyclerView feed = list(page(tab), R.id.contentList);
        waitFor("the feed", () -> feed.getAdapter().getItemCount() == 3);
        row(feed, 0).findViewById(R.id.layout_like).performClick();
        assertTrue(nextStarted().endsWith("LoginActivity"));
        Social.pump(100);
        page(tab).findViewById(R.id.topright).performClick();
        assertTrue(nextStarted().endsWith("LoginActivity"));
        // The like tap must not have produced a request at all, not just a failed one.
        assertNull("no like was sent", server.last("/api/dynamic/addDynamicLike"));
    }

    /**
     * Logs in, then resets the server so it no longer knows that token, and opens a topic screen
     * for card 2, whose request is answered as an unknown session.
     */
    @Test
    public void aSessionTheServerNoLongerKnowsIsLoggedOut() throws Exception {
        String token = Social.logIn(server, "13800000002");
        server.reset(); // the server forgot its tokens: it answers 10006 to this one
        Intent topic = new Intent(RuntimeEnvironment.getApplication(), DynamicInteriorActivity.class);
        topic.putExtra("cardId", 2);
        Social.launch(DynamicInteriorActivity.class, topic);
        waitFor("the logout", () -> !AppContext.isLogin);
        // The card request carried the token from the login, so the logout comes from the server's
        // answer to it, not from a missing token.
        assertEquals(token, server.last("/api/gambit/card").token());
        // The logout also clears the token the client attaches to requests.
        assertEquals("", HttpUrl.token);
    }

    /**
     * Opens another user's post (row 2 of the new feed), whose detail shows the post plus its
     * comments as six rows.
     */
    @Test
    public void othersPostsHaveNoDeleteMenuAndBlankCommentsAreNotSent() throws Exception {
        Social.logIn(server, "13800000002");
        SocialFragment tab = Social.socialTab();
        tab.getView().findViewById(R.id.rl_tab_new).performClick();
        RecyclerView feed = list(page(tab), R.id.contentList);
        waitFor("the new feed", () -> feed.getAdapter().getItemCount() == 3);
        row(feed, 2).findViewById(R.id.layout_content).performClick();
        ExpDetailActivity detail = Social.launchNext(ExpDetailActivity.class);
        RecyclerView rows = list(detail.getWindow().getDecorView(), R.id.optimum_rv);
        waitFor("the comments", () -> rows.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.social_item_menu).getVisibility());

        detail.findViewById(R.id.tv_send_msg).performClick();
        View reply = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) reply.findViewById(R.id.et_message)).setText("  ");
        reply.findViewById(R.id.tv_confirm).performClick();
        Social.pump(500);
        assertNull(server.last("/api/comment/add"));
        assertEquals(6, rows.getAdapter().getItemCount());
    }
}
