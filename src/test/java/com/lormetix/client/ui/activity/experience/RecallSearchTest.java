/*
 * Drives the recall search page, SearchExpActivity, against the stub server. The page opens with
 * eight recall posts. A search by content, or by title once the spinner popup picks it, sends the
 * typed text to the fuzzy-search path and narrows the list. Tapping a result leads to the practice
 * page for that post's own question. The title helper reads a row's question title.
 */
package com.lormetix.client.ui.activity.experience;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.R;
import com.lormetix.client.ui.activity.newpractice.NewPracticeActivity;
import com.rallavel.rvhelper.OptimumRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecallSearchTest {

    /**
     * Replaced in each setUp; last(path) gives the newest call to a path.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Exp.server();
        Exp.signIn(server);
    }

    @After
    public void tearDown() {
        Exp.close();
    }

    /** All recall questions first; by content, by title (picked in the spinner); a result practised on its own question. */
    @Test
    public void searchByContentAndTitleThenPractise() {
        // The page is opened from the "home" entry; with an empty search box it lists all eight
        // posts.
        SearchExpActivity screen = Exp.launch(SearchExpActivity.class, new Intent().putExtra("intentTag", "home"));
        // search_rv is an OptimumRecyclerView, so the rows come from the RecyclerView it wraps.
        RecyclerView rows = ((OptimumRecyclerView) screen.findViewById(R.id.search_rv)).getRecyclerView();
        Exp.waitFor(() -> Exp.count(rows) == 8);

        ((EditText) screen.findViewById(R.id.search_et)).setText("LIBRARY");
        screen.findViewById(R.id.iv_search).performClick();
        Exp.waitFor(() -> Exp.count(rows) == 1);
        // A content search sends the text unchanged, upper case kept, as the content parameter.
        assertEquals("LIBRARY", server.last("/api/posts/getfuzzy").params.get("content"));
        assertEquals("105.Library hours", title(rows, 0));

        screen.findViewById(R.id.spinner).performClick();
        // The spinner opens a popup window; its second entry switches the search to titles, after
        // which the spinner reads the Headline string.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.spinner_2).performClick();
        Exp.run(10);
        assertEquals(screen.getString(R.string.Headline), ((TextView) screen.findViewById(R.id.spinner)).getText().toString());
        ((EditText) screen.findViewById(R.id.search_et)).setText("re");
        screen.findViewById(R.id.iv_search).performClick();
        // Waits on both the count and the first title, since a count of two alone could match a
        // different result list.
        Exp.waitFor(() -> Exp.count(rows) == 2 && title(rows, 0).equals("102.Coral reefs"));
        // After the switch, the typed text is sent as the title parameter instead of content.
        assertEquals("re", server.last("/api/posts/getfuzzy").params.get("title"));

        Exp.item(rows, 0).performClick();
        // the post's own question, not another post's
        NewPracticeActivity practice = Exp.launch(NewPracticeActivity.class, Exp.opensReadAloudPractice(screen));
        Exp.waitFor(() -> Exp.withText(practice.getWindow().getDecorView(),
                "Coral reefs cover a tiny part of the ocean floor yet shelter a quarter of marine species.") != null);
    }

    /** A recalled dictation found by its content opens its own question, whose answer is the post's sentence. */
    @Test
    public void aDictationFoundOpensItsOwnQuestion() {
        SearchExpActivity screen = Exp.launch(SearchExpActivity.class, new Intent().putExtra("intentTag", "home"));
        RecyclerView rows = ((OptimumRecyclerView) screen.findViewById(R.id.search_rv)).getRecyclerView();
        Exp.waitFor(() -> Exp.count(rows) == 8);
        ((EditText) screen.findViewById(R.id.search_et)).setText("elective");
        screen.findViewById(R.id.iv_search).performClick();
        Exp.waitFor(() -> Exp.count(rows) == 1);
        assertEquals("108.Course choice", title(rows, 0));

        Exp.item(rows, 0).performClick();
        Intent practise = shadowOf(screen).getNextStartedActivity();
        // Post 108 leads to question 2016, passed as the int questionId extra.
        assertEquals(2016, practise.getIntExtra("questionId", 0));
        NewPracticeActivity practice = Exp.launch(NewPracticeActivity.class, practise);
        // its answer tab holds the dictation's sentence, the post's own
        Exp.waitFor(() -> {
            TextView answer = practice.findViewById(R.id.pop_edit_answer);
            // Compared after trimming, so whitespace around the tab's text does not matter.
            return answer != null && answer.getText().toString().trim()
                    .equals("Students must choose their elective courses before the end of the month.");
        });
    }

    private static String title(RecyclerView rows, int position) {
        // position must be a row that is already laid out in the list.
        return ((TextView) Exp.item(rows, position).findViewById(R.id.tv_item_question_title)).getText().toString();
    }
}
