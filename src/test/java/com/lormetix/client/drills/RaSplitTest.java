/*
 * Robolectric tests that drive the Read Aloud split screens against the shared stub server, with
 * the DeviceMedia player and recorder shadows installed. Each test starts signed in on a freshly
 * reset server with the recording and storage permissions granted. It then launches screens from
 * hand-built intents, runs the main looper through Drills.waitFor until an answer shows, and taps
 * with Drills.click. Results are checked in the views, in the server's stored data and in the last
 * request the server received for a path. tearDown closes the screens and clears the sign-in
 * statics, so no test depends on another's state.
 */
package com.lormetix.client.drills;

import static com.lormetix.client.drills.Drills.click;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.launch;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.texts;
import static com.lormetix.client.drills.Drills.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lormetix.client.MainLooper;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.newpractice.NewPracticeActivity;
import com.lormetix.client.ui.activity.ra.RaSplitDetailActivity;
import com.lormetix.client.ui.activity.ra.RaSplitListActivity;
import com.lormetix.client.ui.activity.ra.RaSplitListSearchActivity;
import com.lormetix.client.ui.activity.ra.RaVoiceRecordListActivity;
import com.lormetix.client.ui.activity.ra.fragment.RaSplitDetailSubFragment;
import com.lormetix.client.ui.base.PracticeTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Job 3: the Read Aloud split drill, its recordings, and the split catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceMedia.Player.class, DeviceMedia.Recorder.class})
public class RaSplitTest {

    // Set fresh in setUp; store() holds the data the app wrote, last(path) the latest request to a
    // path.
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The reset matters here: a recording kept by an earlier test would break the size() == 1
        // check below.
        server = Drills.signedIn();
        // Granted on the application shadow before any screen launches, so a permission check at
        // record or save time finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Without this the next test would begin already signed in, since the token and user
        // detail live in statics.
        Drills.close();
    }

    @Test
    public void aSentenceIsRecordedUploadedAndListedWithTheOwnRecordingsThatCanBeDeleted() throws Exception {
        // Position is zero-based here: position 0 of total 2 is shown as "1/2", which is checked
        // on bt_ra_list below.
        Intent intent = new Intent().putExtra("id", 101L).putExtra("position", 0).putExtra("total", 2L);
        RaSplitDetailActivity detail = launch(RaSplitDetailActivity.class, intent);
        TextView tip = detail.findViewById(R.id.tv_tip);
        // The tip only gets this text once the question's sentences have arrived, so it marks the
        // load as finished.
        waitFor("the sentences", () -> tip.getText().toString().equals("Stress early."));
        assertEquals("Campus libraries", ((TextView) detail.findViewById(R.id.mTitle)).getText().toString());
        assertTrue(texts(detail.findViewById(R.id.mViewPager)).contains("1/2 Sentence 1|Libraries on campus open early.|"));
        assertEquals("1/2", ((TextView) detail.findViewById(R.id.bt_ra_list)).getText().toString());

        // record the first sentence, stop by tapping the wave
        Thread.sleep(600);
        // The record tap opens the recording panel at once; no looper wait is needed before the
        // visibility check.
        click(detail.findViewById(R.id.bt_ra_record));
        View panel = detail.findViewById(R.id.rl_record_line);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Tapping the wave stops the recording; the Recorder shadow writes its file at stop(),
        // which gives the upload something to send.
        click(detail.findViewById(R.id.mRecordLine));
        assertEquals(View.GONE, panel.getVisibility());
        // The upload runs on OkHttp's threads, so the test waits until the server has stored one
        // record rather than asserting straight away.
        waitFor("the recording kept", () -> server.store().list("drills", "raRecords").size() == 1);
        JsonObject record = server.store().list("drills", "raRecords").get(0).getAsJsonObject();
        // The stored record must point at the first sentence (1011) of question 101 and carry a
        // time of 3000.
        assertEquals(1011, record.get("sentenceId").getAsInt());
        assertEquals(3000, record.get("time").getAsInt());
        String url = record.get("showUrl").getAsString();
        // The url is passed as the assertion message, so a failure shows the actual address.
        assertTrue(url, url.startsWith("http://res.media.example/rcd_") && url.endsWith(".aac"));
        // Both requests must be seen: a query, and an upload to "/" that carries a multipart part
        // named "file".
        assertTrue(server.last("/v2/query") != null && server.last("/").files.containsKey("file"));

        // the own recordings: listed, then one picked and deleted
        Thread.sleep(600);
        click(detail.findViewById(R.id.bt_ra_history));
        // Robolectric only queues a started activity, so the intent is taken off the queue here
        // and launched by hand on the next lines.
        Intent history = Drills.started(detail);
        assertEquals(RaVoiceRecordListActivity.class.getName(), history.getComponent().getClassName());
        RaVoiceRecordListActivity records = launch(RaVoiceRecordListActivity.class, history);
        RecyclerView list = records.findViewById(R.id.rv_course_list);
        waitFor("the recordings", () -> list.getChildCount() > 0 && texts(list.getChildAt(0)).startsWith("Sentence 1|"));
        // The three taps run in this order, as a user would make them: the title bar's right
        // button, the first row's chooser, then delete.
        click(records.findViewById(R.id.tv_right));
        click(list.getChildAt(0).findViewById(R.id.word_choose));
        click(records.findViewById(R.id.tv_delete));
        // The confirmation is a PopupWindow, so it is taken from the application shadow as the
        // latest popup, not from the activity.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(confirm.getContentView().findViewById(R.id.tv_confirm));
        waitFor("the recording deleted", () -> server.store().list("drills", "raRecords").size() == 0);
        // The row check passes on an empty list or on a first row that is no longer sentence 1,
        // since the list may refresh or empty out.
        waitFor("the row gone", () -> list.getChildCount() == 0 || !texts(list.getChildAt(0)).startsWith("Sentence 1|"));
    }

    @Test
    public void aSentenceIsHeardAgainAfterItEnds() throws Exception {
        // Only the question id is passed; position and total are left at their defaults.
        RaSplitDetailActivity detail = launch(RaSplitDetailActivity.class, new Intent().putExtra("id", 101L));
        androidx.viewpager.widget.ViewPager pager = detail.findViewById(R.id.mViewPager);
        // Both an adapter and laid-out pages are needed before a page's fragment view can be read.
        waitFor("the sentences", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // The first page's fragment is read through the adapter, so its mediaPlayer field can be
        // polled directly.
        RaSplitDetailSubFragment sentence = (RaSplitDetailSubFragment) ((MyPagerAdapter) pager.getAdapter()).getItem(0);
        View play = sentence.getView().findViewById(R.id.mBtPlay);
        click(play);
        // The Player shadow posts the prepared callback to the main looper, so playback only
        // starts once waitFor runs the looper.
        waitFor("the sentence playing", () -> sentence.mediaPlayer != null && sentence.mediaPlayer.isPlaying());
        MainLooper.run(3500);
        // Either a released player (null) or a stopped one counts as ended.
        assertTrue("the sentence ended", sentence.mediaPlayer == null || !sentence.mediaPlayer.isPlaying());
        click(play);
        waitFor("the sentence playing again", () -> sentence.mediaPlayer != null && sentence.mediaPlayer.isPlaying());
    }

    @Test
    public void aReadAloudPostWithASplitOffersItsSentenceDrill() throws Exception {
        // as the recall list opens its Read Aloud post 101
        NewPracticeActivity practice = launch(NewPracticeActivity.class, new Intent().putExtra("questionId", 1)
                .putExtra("wpId", 101).putExtra("parentCode", "speaking").putExtra("questionsTypeCode", "readAloud"));
        // Row 0 is the Read Aloud post itself; its ll_ra_split entry shows only once the split is
        // known.
        RecyclerView rows = practice.findViewById(R.id.mRecyclerView);
        waitFor("the split offered", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0
                && PracticeTests.row(rows, 0).findViewById(R.id.ll_ra_split).getVisibility() == View.VISIBLE);
        View entry = PracticeTests.row(rows, 0).findViewById(R.id.ll_ra_split);
        // performClick fires even on a view that has no size, so the height check makes sure the
        // entry was really laid out.
        assertTrue("the entry has a size to tap", entry.getHeight() > 0);
        click(entry);
        Intent drill = Drills.started(practice);
        assertEquals(RaSplitDetailActivity.class.getName(), drill.getComponent().getClassName());
        // The post's wpId (101) reaches the drill as the long extra "id".
        assertEquals(101L, drill.getLongExtra("id", 0));
    }

    @Test
    public void theCatalogueFiltersByFlagColourAndSearches() throws Exception {
        RaSplitListActivity catalogue = launch(RaSplitListActivity.class, new Intent());
        View pager = catalogue.findViewById(R.id.mViewPager);
        // The first tab lists the questions numbered by position, one title per row.
        waitFor("the first tab's questions", () -> texts(pager).contains("1.Campus libraries|") && texts(pager).contains("2.Ocean currents|"));

        // red flags only: the filter reaches the tab shown (once the list's header has closed)
        MainLooper.run(1500);
        // The red flag tap reloads the list shown in the pager; the MainLooper.run(1500) before it
        // lets the list header close first.
        click(catalogue.findViewById(R.id.rl_red));
        waitFor("the red ones", () -> !texts(pager).contains("Ocean currents"));
        // Red is sent to the server as color "1".
        assertEquals("1", server.last("/api/postsV2/raDisassembleList").params.get("color"));
        assertTrue(texts(pager).contains("1.Campus libraries|"));

        // search: an empty field asks for a word; a word in the text finds its question
        MainLooper.run(1500);
        // The search entry only starts the search screen; it is launched by hand below from the
        // started intent.
        click(catalogue.findViewById(R.id.ll_home_search));
        Intent opened = Drills.started(catalogue);
        assertEquals(RaSplitListSearchActivity.class.getName(), opened.getComponent().getClassName());
        RaSplitListSearchActivity search = launch(RaSplitListSearchActivity.class, opened);
        // An empty field is checked before any request: the tap only raises the toast checked
        // below.
        click(search.findViewById(R.id.iv_search));
        assertEquals(search.getString(R.string.ra_record_detail_search_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_et)).setText("heat");
        // "heat" is not in the title: the question is found by its text.
        click(search.findViewById(R.id.iv_search));
        RecyclerView found = search.findViewById(R.id.search_rv);
        waitFor("the question found", () -> texts(found).contains("1.Ocean currents|"));
        // The search word is sent as the "keyword" parameter of the same list call that the
        // catalogue uses.
        assertEquals("heat", server.last("/api/postsV2/raDisassembleList").params.get("keyword"));
        // The result row opens the drill for the found question, 102.
        click(found.getChildAt(0).findViewById(R.id.rl_all));
        Intent drill = Drills.started(search);
        assertEquals(RaSplitDetailActivity.class.getName(), drill.getComponent().getClassName());
        assertEquals(102L, drill.getLongExtra("id", 0));
    }

    @Test
    public void aQuestionTheServerDoesNotKnowShowsItsError() throws Exception {
        // The stub server has no question 999, so the load answers with an error.
        RaSplitDetailActivity detail = launch(RaSplitDetailActivity.class, new Intent().putExtra("id", 999L));
        waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("999"));
        // With the load failed, the pager has no pages.
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.mViewPager)).getChildCount());
    }
}
