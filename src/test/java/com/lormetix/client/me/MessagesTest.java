/*
 * Robolectric tests of the message box against a StubServer whose store holds the messages and
 * comments the screens load. Each test gets a fresh server from MeTests.server and a signed-in
 * session in setUp, and tearDown signs out again. Tests launch MessageBoxActivity, reach each
 * ViewPager page's fragment view through its FragmentPagerAdapter, and take the RecyclerView out
 * of the page's OptimumRecyclerView with list. The paging tests run at a phone-sized qualifier, so
 * swipeToTheEnd has to drag rows onto the screen, and compare what appears with twentyFive's
 * newest-first order.
 */
package com.lormetix.client.me;

import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lormetix.client.Finger;
import com.lormetix.client.MainLooper;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.experience.ExperienceDetailActivity;
import com.lormetix.client.ui.activity.me.MessageBoxActivity;
import com.lormetix.client.ui.activity.oral.RAAAActivity;
import com.lormetix.client.ui.activity.usermanager.AccountTestSupport;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.rallavel.rvhelper.OptimumRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The message box: messages that open what they are about and mark themselves read, my comments. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Replaced in every setUp; tests change its store before launching a screen and read the
     * requests it received afterwards.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = MeTests.server();
        MeTests.signIn(server);
    }

    @After
    public void tearDown() {
        MeTests.signOut();
    }

    @Test
    public void messagesAndCommentsOpenTheirQuestionOrArticle() {
        // Seeds a badge count of 2 so the read after launch shows the screen reset it; the -1
        // default makes a removed key fail the check as well as an unchanged one.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE)
                .edit().putInt("redPoint", 2).commit();
        MessageBoxActivity box = MeTests.launch(MessageBoxActivity.class);
        assertEquals("opening the box clears the badge", 0, RuntimeEnvironment.getApplication()
                .getSharedPreferences("data", Context.MODE_PRIVATE).getInt("redPoint", -1));
        // getItem(0) is the messages page and getItem(1) the comments page; their views are
        // already created because the activity has been launched.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) box.findViewById(R.id.mViewPager)).getAdapter();

        RecyclerView messages = list(pages.getItem(0).getView());
        // Rows appear only after the history request returns, so the test polls instead of reading
        // the list at once.
        MeTests.waitFor(() -> messages.getChildCount() == 2);
        assertTrue(MeTests.texts(messages).toString(), MeTests.texts(messages).contains("Replies to meYour reading was clear!"));
        messages.getChildAt(1).performClick();
        Intent question = shadowOf(box).getNextStartedActivity();
        assertEquals(RAAAActivity.class.getName(), question.getComponent().getClassName());
        // The question's id travels as a String extra, so it is compared with "1", not a number.
        assertEquals("1", question.getStringExtra("id"));
        MeTests.waitFor(() -> server.last("/api/message/read") != null);
        // Besides the read request, the store's first message must turn to status 1, which is how
        // the stub keeps the read mark.
        MeTests.waitFor(() -> server.store().list("me", "messages").get(0).getAsJsonObject().get("status").getAsInt() == 1);

        RecyclerView comments = list(pages.getItem(1).getView());
        MeTests.waitFor(() -> comments.getChildCount() == 2);
        assertTrue(MeTests.texts(comments).contains("The template saved me on exam day."));
        comments.getChildAt(0).performClick();
        Intent article = shadowOf(box).getNextStartedActivity();
        assertEquals(ExperienceDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article id is a long extra; if it were put as an int or String, getLongExtra would
        // return the 0 default and fail here.
        assertEquals(2L, article.getLongExtra("articleId", 0));
    }

    /** A message about a question of a type this version does not know opens no screen. */
    @Test
    public void aMessageOfAnUnknownQuestionTypeOpensNoScreen() {
        // Done before launch so the list loads the changed question type code.
        server.store().list("me", "messages").get(0).getAsJsonObject().addProperty("questionsCode", "newTaskType");
        MessageBoxActivity box = MeTests.launch(MessageBoxActivity.class);
        RecyclerView messages = list(messagesPage(box));
        MeTests.waitFor(() -> messages.getChildCount() == 2);
        messages.getChildAt(1).performClick();
        // No started intent at all: the click must neither open a question screen nor fall back to
        // any other.
        assertNull(shadowOf(box).getNextStartedActivity());
    }

    /** Ana has 25 messages: swiped to its end on a phone, the list shows them all, newest first. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aSwipeToTheEndShowsAllTwentyFiveMessages() throws Exception {
        // Switches to the account whose store holds the 25 messages listed by twentyFive.
        MeTests.signIn(server, ANA);
        MessageBoxActivity box = MeTests.launch(MessageBoxActivity.class);
        // List equality checks both the count and the newest-first order in which rows came on
        // screen.
        assertEquals(twentyFive(), swipeToTheEnd(box));
    }

    /** A login made while the Messages page is open asks for the first page once: the swipe then shows all 25. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aLoginWhileTheMessagesAreOpenLoadsThemOnce() {
        MeTests.signOut();
        MessageBoxActivity box = MeTests.launch(MessageBoxActivity.class);
        // Signed out, the page shows its empty view; tapping it is what starts the login.
        Finger.tap(box, messagesPage(box).findViewById(R.id.optimum_rv)); // its empty view opens the login
        // Robolectric only records the started intent, so the login screen is launched from it by
        // hand.
        LoginActivity login = MeTests.launch(LoginActivity.class, shadowOf(box).getNextStartedActivity());
        AccountTestSupport.tickAgreement(login);
        ((EditText) login.findViewById(R.id.et_account)).setText(ANA);
        click(login, R.id.tv_get_verify_code);
        // The stub issues a code only after the request; the test waits for it and types it in.
        MeTests.waitFor(() -> server.smsCode(ANA) != null);
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(server.smsCode(ANA));
        // Clears earlier requests so the count below sees only what the login set off.
        server.clearReceived();
        click(login, R.id.btn_login);
        MeTests.waitFor(login::isFinishing);
        MainLooper.quiet();
        // Exactly one history request after the login; a second would load the first page twice.
        assertEquals(1, server.received().stream().filter(call -> call.path.equals("/api/message/history")).count());
        // swipeToTheEnd also asserts every row is in the adapter once, so a double load would fail
        // there too.
        assertEquals(twentyFive(), swipeToTheEnd(box));
    }

    /** A page of my comments that fails to come is asked for again at the next swipe to the list's end. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aCommentsPageThatFailedComesAtTheNextSwipe() {
        JsonArray comments = server.store().list("me", "comments");
        for (int i = 0; i < 13; i++) {
            // The store's two comments plus 13 copies make 15, which the final assertion checks: a
            // first page of 10 and a second of 5.
            comments.add(comments.get(0).deepCopy());
        }
        MessageBoxActivity box = MeTests.launch(MessageBoxActivity.class);
        ViewPager pager = box.findViewById(R.id.mViewPager);
        // Switching without animation lets the comments page load at once.
        pager.setCurrentItem(1, false);
        RecyclerView list = list(((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView());
        // The first page brings 10 rows; the looper is then quieted so no earlier work runs during
        // the drags.
        MeTests.waitFor(() -> list.getAdapter().getItemCount() == 10);
        MainLooper.quiet();
        // An empty object the stub cannot read makes the second-page request fail.
        comments.add(new JsonObject()); // one the server cannot read: the second page fails
        server.clearReceived();
        // Drags until a getComments request has arrived, at most 20 times so a list that never
        // asks does not hang but fails the assertion below.
        for (int i = 0; i < 20 && server.last("/api/user/getComments") == null; i++) {
            // A negative distance moves the content up by two thirds of the list's height, toward
            // its end.
            Finger.drag(box, list, -list.getHeight() * 2 / 3);
            MainLooper.quiet();
        }
        // Removing the bad entry lets the retried request succeed.
        comments.remove(comments.size() - 1);
        // Again at most 20 drags; the list must ask for the page once more rather than treat the
        // failure as the end.
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() < 15; i++) {
            Finger.drag(box, list, -list.getHeight() * 2 / 3);
            MainLooper.quiet();
        }
        assertEquals(15, list.getAdapter().getItemCount());
    }

    /**
     * The second account: used both for signing in directly and as the number typed into the
     * login.
     */
    private static final String ANA = "13800000003";

    private static List<String> twentyFive() {
        List<String> messages = new ArrayList<>();
        // Counts down from 25 so the expected list is newest first.
        for (int i = 25; i > 0; i--) {
            // Each row's text view shows the Reply_me label followed by the message, as the first
            // test's "Replies to me" row shows.
            messages.add(RuntimeEnvironment.getApplication().getString(R.string.Reply_me) + "Message " + i);
        }
        return messages;
    }

    /**
     * Swipes the Messages list up until no new row comes on the screen; returns the rows' messages in
     * the order they came, and checks that the list holds each once.
     */
    private static List<String> swipeToTheEnd(MessageBoxActivity box) {
        RecyclerView messages = list(messagesPage(box));
        List<String> seen = new ArrayList<>();
        // Stops only after two drags in a row bring no new row, so one drag that has not yet
        // settled does not end the loop.
        for (int still = 0; still < 2; ) {
            MainLooper.quiet();
            int before = seen.size();
            for (int i = 0; i < messages.getChildCount(); i++) {
                String message = ((TextView) messages.getChildAt(i).findViewById(R.id.me_msg_tv)).getText().toString();
                // Finger.reaches filters out rows bound but not on screen; the contains check
                // keeps a row seen on two passes from counting twice.
                if (Finger.reaches(messages.getChildAt(i)) && !seen.contains(message)) {
                    seen.add(message);
                }
            }
            // Any new row resets the count of quiet passes to zero.
            still = seen.size() == before ? still + 1 : 0;
            Finger.drag(box, messages, -messages.getHeight() * 2 / 3);
        }
        // Because seen holds each message once, a duplicated row in the adapter makes the
        // adapter's count larger and fails this check.
        assertEquals("rows in the list", seen.size(), messages.getAdapter().getItemCount());
        return seen;
    }

    private static View messagesPage(MessageBoxActivity box) {
        return ((FragmentPagerAdapter) ((ViewPager) box.findViewById(R.id.mViewPager)).getAdapter()).getItem(0).getView();
    }

    private static RecyclerView list(View page) {
        return ((OptimumRecyclerView) page.findViewById(R.id.optimum_rv)).getRecyclerView();
    }
}
