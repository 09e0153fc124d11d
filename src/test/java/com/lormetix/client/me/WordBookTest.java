/*
 * Robolectric tests of the word-book screens against a StubServer: the collected-word list with
 * its day headers and translations, one word's detail screen with sound, and the older word book.
 * setUp takes a fresh server, signs in, and registers the pronunciation source with
 * ShadowMediaPlayer so the detail screen's player can load and play it; tearDown signs out.
 */
package com.lormetix.client.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.R;
import com.lormetix.client.ui.activity.me.NewWordBookActivity;
import com.lormetix.client.ui.activity.me.Adapter.NewWordBookCollectAdapter;
import com.lormetix.client.ui.activity.me.WordBookActivity;
import com.lormetix.client.ui.activity.me.WordDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import server.StubServer;

/** The word book: collected words, one word's phonetics, sound, translation and examples. */
@RunWith(RobolectricTestRunner.class)
public class WordBookTest {

    /**
     * The UK pronunciation source the stub's word data points to; registered in setUp and compared
     * with the player's data source.
     */
    private static final String UK_AUDIO = "http://staging.host.example/media/harbour-uk.mp3";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = MeTests.server();
        MeTests.signIn(server);
        // MediaInfo gives a 500 ms duration and no preparation delay, so the player can be
        // prepared and started at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(UK_AUDIO), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void tearDown() {
        MeTests.signOut();
    }

    @Test
    public void aCollectedWordShowsItsPhoneticsSoundTranslationAndExamples() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWordBookActivity.class)
                .putExtra("id", 6).putExtra("title", "生词");
        NewWordBookActivity book = MeTests.launch(NewWordBookActivity.class, intent);
        RecyclerView words = book.findViewById(R.id.recyclerView);
        MeTests.waitFor(() -> words.getChildCount() == 2);
        assertEquals("harbour", ((TextView) words.getChildAt(0).findViewById(R.id.tv_word)).getText().toString());
        // Shows every row's translation at once, which is why the translation text becomes visible
        // in the list.
        book.findViewById(R.id.tv_show_tran_all).performClick();
        MeTests.frame();
        assertTrue(MeTests.texts(words).contains("n. 潮汐"));

        words.getChildAt(0).performClick();
        Intent opened = shadowOf(book).getNextStartedActivity();
        assertEquals(WordDetailActivity.class.getName(), opened.getComponent().getClassName());
        WordDetailActivity detail = MeTests.launch(WordDetailActivity.class, opened);
        MeTests.frame();
        List<String> texts = MeTests.texts(detail.getWindow().getDecorView());
        // The detail screen shows the word, both phonetics with their labels, the translation and
        // a numbered example with its translation.
        assertTrue(texts.toString(), texts.containsAll(List.of("harbour", "英 [ˈhɑːbə]", "美 [ˈhɑːrbər]", "n. 港口",
                "1、The boats came back to the harbour.", "船回到了港口。")));

        detail.findViewById(R.id.iv_play_en).performClick();
        // The player is read from the activity's private mediaPlayer field by reflection.
        MediaPlayer player = ReflectionHelpers.getField(detail, "mediaPlayer");
        assertEquals(DataSource.toDataSource(UK_AUDIO), shadowOf(player).getDataSource());
        // Playing starts after preparation, so the test polls instead of asserting at once.
        MeTests.waitFor(player::isPlaying);
    }

    @Test
    public void aDaysHeaderCountsItsWords() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWordBookActivity.class)
                .putExtra("id", 6).putExtra("title", "生词");
        NewWordBookActivity book = MeTests.launch(NewWordBookActivity.class, intent);
        RecyclerView words = book.findViewById(R.id.recyclerView);
        MeTests.waitFor(() -> words.getChildCount() == 2);
        // both words were collected the same day: one header, bound as the list's decoration binds it
        NewWordBookCollectAdapter adapter = (NewWordBookCollectAdapter) words.getAdapter();
        // The header holder is created and bound by hand at position 0, the way the list's
        // decoration does it, since a decoration's header is not a child of the list.
        RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder(words);
        adapter.onBindHeaderViewHolder(header, 0);
        String text = ((TextView) header.itemView).getText().toString();
        // The header text ends with four spaces, the count 2 and the words2 string, since both
        // words fall on the same day.
        assertTrue(text, text.endsWith("    2" + book.getString(R.string.words2)));
    }

    @Test
    public void theOlderWordBookListsWordsRecallsAndQuestionsCollected() {
        WordBookActivity book = MeTests.launch(WordBookActivity.class);
        // Passes once a word, a recall and a collected question are all shown, one from each
        // section.
        MeTests.waitFor(() -> MeTests.texts(book.getWindow().getDecorView()).containsAll(List.of("tide", "1.Recall: bees", "Summer reading")));
    }
}
