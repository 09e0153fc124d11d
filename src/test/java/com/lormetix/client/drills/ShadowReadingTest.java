/*
 * Drives the shadow-reading screens end to end under Robolectric against the stub server that
 * Drills.signedIn() returns. The tests read that server back through last(path) for the parameters
 * a request sent and through store().list(...) for what was saved. Each test launches a screen and
 * waits for server data to fill its lists. It then takes the intent the screen started and
 * launches the next screen from it. Before each recording it sets Engine's transcript, so the
 * score follows from that text. setUp grants the recording and storage permissions before any
 * screen starts, and tearDown clears the transcript so the next test does not inherit it.
 */
package com.lormetix.client.drills;

import static com.lormetix.client.drills.Drills.click;
import static com.lormetix.client.drills.Drills.waitFor;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.launch;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chivox.core.Engine;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.google.gson.JsonObject;
import com.lormetix.client.Finger;
import com.lormetix.client.MainLooper;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.detaillisten.DetailListenConetentActivity;
import com.lormetix.client.ui.activity.detaillisten.DetailListenContentActivity;
import com.lormetix.client.ui.activity.detaillisten.DetailListenListActivity;
import com.lormetix.client.ui.activity.detaillisten.NewDetailListenActivity;
import com.lormetix.client.ui.activity.detaillisten.SingleListenFragment;
import com.lormetix.client.ui.base.PracticeTests;
import com.rallavel.rvhelper.OptimumRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.StubServer;

/** Job 1: shadow reading, from its themes to a sentence recorded, scored and kept. */
@RunWith(RobolectricTestRunner.class)
public class ShadowReadingTest {

    /**
     * Stub server for the current test, replaced in every setUp, so no server state passes from
     * one test to the next through this field.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Drills.signedIn();
        // Granted before any activity launches, so the screens find these permissions already held
        // when they record or touch storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Cleared because setTranscript is a static call on Engine; a transcript left set would
        // shape the scores of a later test.
        Engine.setTranscript(null);
        Drills.close();
    }

    /**
     * 360 by 760 dp is a phone-sized screen, so the rows laid out and counted below are those a
     * phone would show.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aThemeOfAGenreOpensItsSentencesAndAReadingIsScoredAndKept() throws Exception {
        NewDetailListenActivity themes = launch(NewDetailListenActivity.class, new Intent());
        RecyclerView types = ((OptimumRecyclerView) themes.findViewById(R.id.detail_Listen_left_list)).getRecyclerView();
        RecyclerView list = ((OptimumRecyclerView) themes.findViewById(R.id.detail_Listen_right_list)).getRecyclerView();
        // Three types on the left and two themes on the right are what the stub serves before any
        // genre is picked; waiting on child counts means the rows are bound, not only fetched.
        waitFor("the types and themes", () -> types.getChildCount() == 3 && list.getChildCount() == 2);
        // texts ends each string with a bar, as the other asserts show, so the trailing bar makes
        // this match the whole title and not only its start.
        assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).contains("Memory and sleep|"));

        // one genre, chosen in the types list: its themes only
        click(Drills.rowOf(Drills.viewWithText(types, "SST")));
        // Picking SST narrows the right list from two themes to the single theme of that genre,
        // Coral reefs.
        waitFor("the genre's themes", () -> list.getChildCount() == 1 && texts(list).contains("Coral reefs|"));
        // The filter is checked on the request itself: the last themes call must carry genre=SST.
        assertEquals("SST", server.last("/api/detailListen/themes").params.get("genre"));
        click(list.getChildAt(0));
        // Robolectric does not run a started activity on its own, so the intent is captured here,
        // its target checked, and the intent launched by hand below with its extras.
        Intent opened = Drills.started(themes);
        assertEquals(DetailListenConetentActivity.class.getName(), opened.getComponent().getClassName());

        // the theme's sentences, sentence by sentence
        DetailListenConetentActivity drill = launch(DetailListenConetentActivity.class, opened);
        View pages = drill.findViewById(R.id.detail_listen_vp);
        waitFor("the sentences", () -> texts(pages).contains("Coral reefs cover a tiny part of the ocean floor."));
        // The theme id reaches the sentence-list request as the string 501, which the saved
        // reading later carries as themeId.
        assertEquals("501", server.last("/api/listen/getListenList").params.get("id"));
        RecyclerView sentences = Drills.listUnder(pages);
        View first = Drills.rowOf(Drills.withText(sentences, "Coral reefs cover a tiny part of the ocean floor."));
        // Opening the sentence's row asks the server for the readings already kept for that
        // sentence, which the wait below confirms before recording.
        click(first.findViewById(R.id.original_all));
        waitFor("the sentence's own readings asked for", () -> server.last("/api/listen/getVoice") != null);

        // read it: recorded, scored from what was said, kept on the server
        Engine.setTranscript("Coral reefs cover a tiny part of the ocean floor");
        // The same record button is tapped twice. The first tap starts recording, and the second,
        // after 1500 ms of main-looper time, ends it so the reading is scored and sent.
        click(first.findViewById(R.id.iv_record));
        MainLooper.run(1500);
        click(Drills.rowOf(Drills.withText(sentences, "Coral reefs cover a tiny part of the ocean floor.")).findViewById(R.id.iv_record));
        // Exactly one kept reading in the drills store means the two taps produced one score, not
        // one per tap.
        waitFor("the score kept", () -> server.store().list("drills", "listenVoices").size() == 1);
        JsonObject voice = server.store().list("drills", "listenVoices").get(0).getAsJsonObject();
        // 5011 is the sentence's fid and 501 its theme. The overall score only needs to clear 50,
        // because the transcript matches the sentence apart from its full stop.
        assertEquals(5011, voice.get("fid").getAsInt());
        assertEquals(501, voice.get("themeId").getAsInt());
        assertTrue(voice.toString(), voice.get("overall").getAsInt() > 50);

        // the theme collected into the user's shadow-reading folder, in a colour
        MainLooper.run(1500);
        // The head star opens a folder dialog. The wait needs both the dialog and its list to
        // exist before a folder can be tapped.
        click(drill.findViewById(R.id.iv_head_collect));
        waitFor("the folders", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        // The first folder is chosen. After that, the latest dialog is the colour picker used
        // below.
        click(Drills.listUnder(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getChildAt(0));
        // Both counts are taken before the colour tap. The new collect then sits at index before,
        // and the toast count measures only the toasts the two collects add.
        int before = server.store().list("userCollect", "collects").size();
        int toasts = ShadowToast.shownToastCount();
        Dialog colours = ShadowDialog.getLatestDialog();
        Finger.tap(colours, colours.findViewById(R.id.iv_collect_red));
        waitFor("the collect", () -> server.store().list("userCollect", "collects").size() == before + 1);
        JsonObject collect = server.store().list("userCollect", "collects").get(before).getAsJsonObject();
        // The red tap saves the collect in folder 4 with colour code 1, and its record text
        // includes the theme id 501.
        assertEquals(4, collect.get("folderId").getAsInt());
        assertEquals(1, collect.get("color").getAsInt());
        assertTrue(collect.toString(), collect.toString().contains("501"));

        // a sentence collected by a long press, in yellow: its text turns orange, the theme's star stays red
        TextView sentence = Drills.withText(sentences, "Coral reefs cover a tiny part of the ocean floor.");
        long down = SystemClock.uptimeMillis();
        // The down event is held for 1000 ms of looper time before the up, longer than Android's
        // default long-press timeout, so the text view sees a long press and not a tap. Both
        // events share the same down time and point.
        sentence.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        MainLooper.run(1000);
        sentence.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // The sentence's own folder dialog is now the latest one. The wait needs its list to have
        // rows before the first folder is tapped.
        waitFor("the sentence folders", () -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null
                && Drills.listUnder(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getChildCount() > 0);
        click(Drills.listUnder(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_collect_yellow));
        // The orange text colour is the visible sign that the sentence was collected, so the wait
        // uses it before the store is read.
        waitFor("the sentence collected", () -> sentence.getCurrentTextColor() == Color.parseColor("#f27318"));
        // The sentence collect is stored after the theme's, at before + 1, in folder 5 rather than
        // the theme's folder 4.
        assertEquals(5, server.store().list("userCollect", "collects").get(before + 1).getAsJsonObject().get("folderId").getAsInt());
        // The head star still shows the red drawable from the theme collect. Collecting a sentence
        // leaves the theme's star as it was.
        assertEquals(R.drawable.leftbar_collect_red, shadowOf(((ImageView) drill.findViewById(R.id.iv_head_collect)).getDrawable()).getCreatedFromResId());
        // Two collects, theme then sentence, must add exactly two toasts since the count was
        // taken.
        assertEquals("one toast a collect", toasts + 2, ShadowToast.shownToastCount());
    }
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void theOlderCatalogueShowsTheGenresOfATypeAndAGenresThemes() throws Exception {
        // The older catalogue lists types and, for the selected type, its genres as covers. Three
        // types and two covers load first.
        DetailListenListActivity catalogue = launch(DetailListenListActivity.class, new Intent());
        RecyclerView types = catalogue.findViewById(R.id.mTypeRecycle);
        RecyclerView covers = catalogue.findViewById(R.id.mRecyclerView);
        waitFor("the types and the first one's genres", () -> size(types) == 3 && size(covers) == 2);
        // A cover row reads as its practice count and then its genre code.
        assertEquals("0.1k人练习|SST|", texts(PracticeTests.row(covers, 0)));

        // Tapping the third type asks for covers on a path ending in 3, and the list drops to the
        // one RL cover.
        click(PracticeTests.row(types, 2).findViewById(R.id.rl_item)); // RL
        waitFor("the type's genre", () -> server.last("/api/listen/listenCover/3") != null && size(covers) == 1);
        assertEquals("0.0k人练习|RL|", texts(PracticeTests.row(covers, 0)));
        click(PracticeTests.row(covers, 0).findViewById(R.id.rl_item));
        Intent opened = Drills.started(catalogue);
        // A cover opens DetailListenContentActivity, a different class from the
        // DetailListenConetentActivity reached from the newer theme list.
        assertEquals(DetailListenContentActivity.class.getName(), opened.getComponent().getClassName());

        DetailListenContentActivity genre = launch(DetailListenContentActivity.class, opened);
        // The genre page shows Re-tell lecture as its description for the RL cover.
        assertEquals("Re-tell lecture", ((TextView) genre.findViewById(R.id.mDesc)).getText().toString());
        RecyclerView themes = genre.findViewById(R.id.mRecyclerView);
        waitFor("the genre's themes", () -> size(themes) == 1);
        assertTrue(texts(PracticeTests.row(themes, 0)).contains("Memory and sleep|"));
        assertTrue("the theme shows on a phone", Finger.reaches(PracticeTests.row(themes, 0)));
        // The genre page's list request carries genre=RL from the cover that was chosen.
        assertEquals("RL", server.last("/api/listen/getList").params.get("genre"));

        // the theme collected from its page in green: the genre's collected tab holds it, tagged green
        click(PracticeTests.row(themes, 0).findViewById(R.id.rl_item));
        // The theme row's tap starts the drill screen, whose intent is captured and launched here.
        MainLooper.run(1500); // the list's pull-to-refresh header closes
        DetailListenConetentActivity drill = launch(DetailListenConetentActivity.class, Drills.started(genre));
        waitFor("the theme", () -> texts(drill.findViewById(R.id.detail_listen_vp)).contains("Sleep helps the brain keep what it learned."));
        click(drill.findViewById(R.id.iv_head_collect));
        waitFor("the folders", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        click(Drills.listUnder(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_collect_green));
        // The collect is confirmed by the head star switching to the green drawable, not by the
        // server store.
        waitFor("the collect", () -> shadowOf(((ImageView) drill.findViewById(R.id.iv_head_collect)).getDrawable())
                .getCreatedFromResId() == R.drawable.leftbar_collect_green);
        View tab = Drills.withText(genre.findViewById(R.id.mTabView), "收藏");
        // The label found by its text has no click listener of its own. The loop climbs its
        // parents to the first one that has a listener and assumes such an ancestor exists.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        click(tab);
        // The collected tab reloads the list with type=4. Its one theme row then carries the green
        // tag drawable that matches the colour chosen on the theme page.
        waitFor("the collected tab", () -> "4".equals(server.last("/api/listen/getList").params.get("type")) && size(themes) == 1
                && shadowOf(((ImageView) PracticeTests.row(themes, 0).findViewById(R.id.mCollect)).getDrawable())
                        .getCreatedFromResId() == R.drawable.tag_collect_green);
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aSentenceIsReadOnTheOneSentencePageByFinger() throws Exception {
        // Same route as the first test to the Coral reefs sentences, by tapping the row that holds
        // that title.
        NewDetailListenActivity themes = launch(NewDetailListenActivity.class, new Intent());
        RecyclerView list = ((OptimumRecyclerView) themes.findViewById(R.id.detail_Listen_right_list)).getRecyclerView();
        waitFor("the themes", () -> texts(list).contains("Coral reefs|"));
        click(Drills.rowOf(Drills.withText(list, "Coral reefs")));
        DetailListenConetentActivity drill = launch(DetailListenConetentActivity.class, Drills.started(themes));
        View pages = drill.findViewById(R.id.detail_listen_vp);
        waitFor("the sentences", () -> texts(pages).contains("Coral reefs cover a tiny part of the ocean floor."));

        // one sentence at a time: its record button, before any recording, shows and takes a finger
        click(drill.findViewById(R.id.tv_area_single));
        // Tapping the single area moves the pager to its second page. A scrollX equal to the
        // pager's width means that page is fully in view.
        CustomViewPager pager = (CustomViewPager) pages;
        // no frame is drawn here: the test steps the pager's scroll to the page as a device's frames do
        waitFor("the one-sentence page", () -> {
            pager.computeScroll();
            return pager.getScrollX() == pager.getWidth();
        });
        // The fragment is found by type among the activity's fragments. get() throws if no
        // single-sentence fragment was added.
        SingleListenFragment single = (SingleListenFragment) drill.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SingleListenFragment).findFirst().get();
        TextView line = single.getView().findViewById(R.id.singleline_tv);
        // The page fills in its sentence after loading. That exact text becomes the transcript, so
        // the reading matches what is shown.
        waitFor("the sentence", () -> line.getText().length() > 0);
        Engine.setTranscript(line.getText().toString());
        View record = single.getView().findViewById(R.id.iv_record);
        Finger.tap(drill, record); // the first visit's guide covers the screen: a tap closes it
        TextView state = single.getView().findViewById(R.id.tv_change_record);
        // This tap starts recording, as the state text shows. The next tap, after 1500 ms, ends it
        // and the text goes back to record.
        Finger.tap(drill, record);
        assertEquals(drill.getString(R.string.recording), state.getText().toString());
        MainLooper.run(1500);
        Finger.tap(drill, record);
        assertEquals(drill.getString(R.string.record), state.getText().toString());
        waitFor("the score kept", () -> server.store().list("drills", "listenVoices").size() == 1);
        // The kept reading carries theme 501, whichever of the theme's sentences the single page
        // showed.
        assertEquals(501, server.store().list("drills", "listenVoices").get(0).getAsJsonObject().get("themeId").getAsInt());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aReadSentenceChosenAgainShowsItsWordsInTheirScoresColours() throws Exception {
        // Same route as above to the Coral reefs sentences on the drill screen.
        NewDetailListenActivity themes = launch(NewDetailListenActivity.class, new Intent());
        RecyclerView list = ((OptimumRecyclerView) themes.findViewById(R.id.detail_Listen_right_list)).getRecyclerView();
        waitFor("the themes", () -> texts(list).contains("Coral reefs|"));
        click(Drills.rowOf(Drills.withText(list, "Coral reefs")));
        DetailListenConetentActivity drill = launch(DetailListenConetentActivity.class, Drills.started(themes));
        View pages = drill.findViewById(R.id.detail_listen_vp);
        String coral = "Coral reefs cover a tiny part of the ocean floor.";
        waitFor("the sentences", () -> texts(pages).contains(coral));
        RecyclerView sentences = Drills.listUnder(pages);
        // The adapter position is kept because row views are recycled on scrolling. Later lookups
        // go by this position rather than by a held view.
        int at = sentences.getChildAdapterPosition(Drills.rowOf(Drills.withText(sentences, coral)));
        click(Drills.rowOf(Drills.withText(sentences, coral)).findViewById(R.id.original_all));
        waitFor("the sentence's own readings asked for", () -> server.last("/api/listen/getVoice") != null);
        Engine.setTranscript("Coral reefs cover a tiny part of the ocean floor");
        // Two taps on the record button, 1500 ms apart, record the sentence; the wait below
        // confirms one kept reading.
        click(Drills.rowOf(Drills.withText(sentences, coral)).findViewById(R.id.iv_record));
        MainLooper.run(1500);
        click(Drills.rowOf(Drills.withText(sentences, coral)).findViewById(R.id.iv_record));
        waitFor("the score kept", () -> server.store().list("drills", "listenVoices").size() == 1);
        MainLooper.run(1500);

        // another sentence, then this one again: its kept reading colours its words
        sentences.scrollToPosition(at + 1);
        waitFor("the other sentence", () -> sentences.getLayoutManager().findViewByPosition(at + 1) != null);
        // The next sentence, at + 1, has fid 5012. Opening it makes its getVoice the last request,
        // so the wait on fid shows the switch happened.
        click(sentences.getLayoutManager().findViewByPosition(at + 1).findViewById(R.id.original_all));
        waitFor("the other sentence's readings", () -> "5012".equals(server.last("/api/listen/getVoice").params.get("fid")));
        MainLooper.run(500);
        sentences.scrollToPosition(at);
        waitFor("the sentence again", () -> sentences.getLayoutManager().findViewByPosition(at) != null);
        // Back on the read sentence, getVoice for fid 5011 returns the reading kept above.
        click(sentences.getLayoutManager().findViewByPosition(at).findViewById(R.id.original_all));
        waitFor("the kept reading", () -> "5011".equals(server.last("/api/listen/getVoice").params.get("fid")));
        // The text view is taken from the row at that position once the kept reading has arrived.
        // Any ForegroundColorSpan on its text means its words were coloured by their scores.
        TextView sentence = sentences.getLayoutManager().findViewByPosition(at).findViewById(R.id.original_tv1);
        waitFor("the words coloured", () -> sentence.getText() instanceof Spanned
                && ((Spanned) sentence.getText()).getSpans(0, sentence.length(), ForegroundColorSpan.class).length > 0);
    }

    /**
     * Counts the adapter's data, not child views, so rows not laid out still count. It returns 0
     * before any adapter is set, and the cast assumes a BaseQuickAdapter.
     */
    private static int size(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
