package com.lormetix.client.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lormetix.client.R;
import com.lormetix.client.ui.activity.experience.ExperienceDetailActivity;
import com.lormetix.client.ui.activity.me.MessageBoxActivity;
import com.lormetix.client.ui.activity.oral.RAAAActivity;
import com.rallavel.rvhelper.OptimumRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StubServer;

/** The message box: messages that open what they are about and mark themselves read, my comments. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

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
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE)
                .edit().putInt("redPoint", 2).commit();
        MessageBoxActivity box = MeTests.launch(MessageBoxActivity.class);
        assertEquals("opening the box clears the badge", 0, RuntimeEnvironment.getApplication()
                .getSharedPreferences("data", Context.MODE_PRIVATE).getInt("redPoint", -1));
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) box.findViewById(R.id.mViewPager)).getAdapter();

        RecyclerView messages = list(pages.getItem(0).getView());
        MeTests.waitFor(() -> messages.getChildCount() == 2);
        assertTrue(MeTests.texts(messages).toString(), MeTests.texts(messages).contains("Replies to meYour reading was clear!"));
        messages.getChildAt(1).performClick();
        Intent question = shadowOf(box).getNextStartedActivity();
        assertEquals(RAAAActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("1", question.getStringExtra("id"));
        MeTests.waitFor(() -> server.last("/api/message/read") != null);
        MeTests.waitFor(() -> server.store().list("me", "messages").get(0).getAsJsonObject().get("status").getAsInt() == 1);

        RecyclerView comments = list(pages.getItem(1).getView());
        MeTests.waitFor(() -> comments.getChildCount() == 2);
        assertTrue(MeTests.texts(comments).contains("The template saved me on exam day."));
        comments.getChildAt(0).performClick();
        Intent article = shadowOf(box).getNextStartedActivity();
        assertEquals(ExperienceDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(2L, article.getLongExtra("articleId", 0));
    }

    private static RecyclerView list(View page) {
        return ((OptimumRecyclerView) page.findViewById(R.id.optimum_rv)).getRecyclerView();
    }
}
