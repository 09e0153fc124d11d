package com.lormetix.client.ui.activity.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.R;
import com.rallavel.rvhelper.OptimumRecyclerView;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Exp.server();
    }

    @After
    public void tearDown() {
        Exp.close();
    }

    /** An article: liked, collected and commented; the like and the comment come back from the server. */
    @Test
    public void likeCollectAndComment() {
        Exp.signIn(server);
        ExperienceDetailActivity screen = Exp.launch(ExperienceDetailActivity.class, new Intent().putExtra("articleId", 2L));
        RecyclerView rows = ((OptimumRecyclerView) screen.findViewById(R.id.optimum_rv)).getRecyclerView();
        Exp.waitFor(() -> server.last("/api/article/comments") != null && Exp.count(rows) > 0);
        assertEquals("2", server.last("/api/article/comments").params.get("postId"));
        TextView likes = screen.findViewById(R.id.tv_like_num_second);
        assertEquals("0", likes.getText().toString());

        screen.findViewById(R.id.iv_like_second).performClick();
        Exp.waitFor(() -> "1".equals(likes.getText().toString()));
        screen.findViewById(R.id.iv_collect).performClick();
        Exp.waitFor(() -> server.last("/api/article/collect") != null);
        assertEquals("1", server.last("/api/article/collect").params.get("type"));

        int before = Exp.count(rows);
        // ButterKnife takes the next click only once the main looper has run after the last one
        // (the wait above may end at once)
        Exp.run(20);
        screen.findViewById(R.id.tv_send_msg).performClick();
        View input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) input.findViewById(R.id.et_message)).setText("Useful template");
        input.findViewById(R.id.tv_confirm).performClick();
        Exp.waitFor(() -> Exp.count(rows) == before + 1);
        assertEquals("Useful template", ((TextView) Exp.item(rows, 1).findViewById(R.id.tv_msg_reply)).getText().toString());

        // opened again: the server kept the like, the collect and the comment
        ExperienceDetailActivity again = Exp.launch(ExperienceDetailActivity.class, new Intent().putExtra("articleId", 2L));
        RecyclerView rowsAgain = ((OptimumRecyclerView) again.findViewById(R.id.optimum_rv)).getRecyclerView();
        Exp.waitFor(() -> Exp.count(rowsAgain) == before + 1);
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_like_num_second)).getText().toString());
    }

    /** An article whose load failed: collect and share do nothing, the screen stays open. */
    @Test
    public void collectAndShareWithoutTheArticle() {
        Exp.signIn(server);
        ExperienceDetailActivity screen = Exp.launch(ExperienceDetailActivity.class, new Intent().putExtra("articleId", 999L));
        Exp.answersIn();
        screen.findViewById(R.id.iv_collect).performClick();
        Exp.run(20);
        screen.findViewById(R.id.iv_share).performClick();
        Exp.run(20);
        assertTrue(!screen.isFinishing() && server.last("/api/article/collect") == null);
    }

    /** Signed out, a like asks for a login and sends nothing. */
    @Test
    public void signedOutLikeAsksForLogin() {
        ExperienceDetailActivity screen = Exp.launch(ExperienceDetailActivity.class, new Intent().putExtra("articleId", 2L));
        Exp.waitFor(() -> server.last("/api/article/comments") != null);
        // the phone login of the app's home region (elsewhere ARouter routes the login later)
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            screen.findViewById(R.id.iv_like_second).performClick();
        } finally {
            TimeZone.setDefault(zone);
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("LoginActivity")); // phone or one-tap login
        assertTrue(server.last("/api/article/like") == null);
    }
}
