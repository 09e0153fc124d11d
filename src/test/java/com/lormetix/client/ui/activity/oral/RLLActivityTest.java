/*
 * Checks the retell-lecture screen on a phone-sized display. It covers scoring against the
 * reference answers, the result page's keyword and content figures, how an empty lecture list is
 * fetched, and the remark screen's recording length. Most tests go through retold, which feeds
 * tone and a transcript, records for 2.5 s, stops, and waits until the server has stored the
 * score. Each test then reads the stored voice at index 1 and the screens the recording started.
 * setUp resets the server and signs in; tearDown closes the screens.
 */
package com.lormetix.client.ui.activity.oral;

import static com.lormetix.client.ui.activity.oral.OralTestSupport.click;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.closeScreens;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.launch;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.microphoneHears;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.signIn;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.texts;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chivox.core.Engine;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lormetix.client.Finger;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.PracticeTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp") // a phone
public class RLLActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.shared().reset();
        signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    @Test
    public void retellLectureIsScoredAgainstTheReferenceAnswers() throws Exception {
        // The retold screen is returned so the result intent and the figures it shows can be read
        // after the score is stored.
        RLLActivity rl = retold(2, "RL #105", "the lecture explains why sleep helps memory");
        JsonObject saved = StubServer.shared().store().list("speaking", "voices").get(1).getAsJsonObject();
        // the retelling says the first reference answer word for word
        assertEquals(90, saved.get("overall").getAsInt());
        waitFor("the result screen", () -> shadowOf(rl).peekNextStartedActivity() != null);
        Intent result = shadowOf(rl).getNextStartedActivity();
        assertEquals(RecordResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("retellLecture", result.getStringExtra("questionCode"));
        // The screen shows the same 90 the server stored, and the count sits one below the reset
        // account's starting x5.
        assertEquals("90", ((TextView) rl.findViewById(R.id.ra_overall)).getText().toString());
        assertEquals("x4", ((TextView) rl.findViewById(R.id.test_vip_count)).getText().toString());
    }

    @Test
    public void theListsFirstLectureIsScoredAgainstItsReferenceAnswersToo() throws Exception {
        // Page 1 shows the list's first lecture, "RL #4", and retold passes showPgaer 0 for it.
        retold(1, "RL #4", "the lecture explains how coral reefs recover after warm water");
        JsonObject saved = StubServer.shared().store().list("speaking", "voices").get(1).getAsJsonObject();
        // postId ties the stored voice to lecture 4, the one on page 1.
        assertEquals(4, saved.get("postId").getAsInt());
        assertEquals(90, saved.get("overall").getAsInt());
    }

    @Test
    public void aPartialRetellingIsScoredForItsKeywordsAndContentOnTheResultPage() throws Exception {
        RLLActivity rl = retold(2, "RL #105", "during sleep the brain stores what matters");
        waitFor("the result screen", () -> shadowOf(rl).peekNextStartedActivity() != null);
        RecordResultActivity result = launch(RecordResultActivity.class, shadowOf(rl).getNextStartedActivity());
        RecyclerView rows = result.findViewById(R.id.mRecycle);
        // The first row holds the keyword counts and the second holds the scores.
        View keywords = PracticeTests.row(rows, 0);
        View scores = PracticeTests.row(rows, 1);
        // said: two of the keywords (sleep, brain), four of the other nine words of the reference answers
        assertEquals("2", text(keywords, R.id.tv_necessary));
        assertEquals("4", text(keywords, R.id.tv_unNecessary));
        // Keywords count twice: the answer earns 2 × 2 + 4 = 8 of a possible 2 × 4 + 9 = 17, and 8
        // / 17 ≈ 0.47 is shown as 47.
        assertEquals("47", text(scores, R.id.ra_content)); // (2 * 2 + 4) of (2 * 4 + 9)
        JsonObject saved = StubServer.shared().store().list("speaking", "voices").get(1).getAsJsonObject();
        // The stored "words" field is itself a JSON string, and the pronunciation score sits under
        // result.pron inside it.
        int pron = JsonParser.parseString(saved.get("words").getAsString()).getAsJsonObject()
                .getAsJsonObject("result").get("pron").getAsInt();
        // A partial text must still earn a nonzero pronunciation score, which is shown unchanged
        // on the page.
        assertTrue(pron > 0);
        assertEquals(String.valueOf(pron), text(scores, R.id.ra_pron));
        // the recording's length in seconds (the engine gives it in ms)
        assertEquals(saved.get("recordDuration").getAsInt() / 1000 + "''", text(scores, R.id.tv_duration));
    }

    @Test
    public void withNoLectureInTheListTheFirstPageIsAskedForOnce() throws Exception {
        StubServer server = StubServer.shared();
        // Both the "questions" and "speaking" areas hold retell-lecture questions, and all of them
        // are removed so neither list can serve one.
        for (String area : new String[]{"questions", "speaking"}) {
            JsonArray questions = server.store().list(area, "questions");
            // Walking backwards keeps the indices still to be visited valid after each remove.
            for (int i = questions.size() - 1; i >= 0; i--) {
                if ("retellLecture".equals(questions.get(i).getAsJsonObject().get("questionsTypeCode").getAsString())) {
                    questions.remove(i);
                }
            }
        }
        // The screen asks for page 2, which is now empty.
        launch(RLLActivity.class, new Intent().putExtra("pageNo", 2).putExtra("showPgaerAll", 2));
        String path = "/api/questions/speaking/retellLecture";
        // The screen falls back to page 1 after the empty page 2.
        waitFor("page 1", () -> server.last(path) != null && "1".equals(server.last(path).params.get("pageNo")));
        // A further second of looper time lets any repeat request arrive before the count is
        // taken.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Exactly two requests are expected, page 2 then page 1, with no retry once page 1 is also
        // empty.
        assertEquals(2, server.received().stream().filter(call -> call.path.equals(path)).count());
    }

    @Test
    public void theTeachersRemarkShowsHowLongItsSampleRecordingIs() throws Exception {
        RLLActivity rl = launch(RLLActivity.class, new Intent().putExtra("pageNo", 2).putExtra("showPgaerAll", 2));
        waitFor("the lecture", () -> texts(rl.findViewById(android.R.id.content)).contains("RL #105"));
        // Opening the teacher's remark starts the review screen, whose intent is taken from the
        // started activities below.
        click(rl.findViewById(R.id.asq_review));
        // the sample recording of the remark lasts 4.5 s, any other sound 3 s
        DataSource sample = DataSource.toDataSource("android.resource://" + rl.getPackageName() + "/" + R.raw.rl1_sound);
        // The provider is set after the click but before the review screen is created, so the
        // length read on creation comes from it: 4500 ms for the sample and 3000 ms for anything
        // else.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(source.equals(sample) ? 4500 : 3000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener is registered after the lecture screen exists, so players.get(0) is the
        // first player created by the review screen.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        PronunciationReviewA review = launch(PronunciationReviewA.class, shadowOf(rl).getNextStartedActivity());
        // 4500 ms is shown as 5', so the length is not cut down to whole seconds, which would give
        // 4'.
        assertEquals("5'", ((TextView) review.findViewById(R.id.tv_soundTime)).getText().toString());
        // the player that read the length has let its sound go
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The lecture on this page of the list, retold (the scorer hears the transcript) until scored. */
    private static RLLActivity retold(int pageNo, String title, String transcript) throws Exception {
        // The microphone gets 2 s of tone, and the engine reports the given transcript.
        microphoneHears(2);
        Engine.setTranscript(transcript);
        // showPgaer is one less than pageNo, so page 1 passes 0 and page 2 passes 1.
        Intent intent = new Intent().putExtra("pageNo", pageNo).putExtra("lastClick", 0).putExtra("showPgaer", pageNo - 1)
                .putExtra("showPgaerAll", 2).putExtra("seType", 1);
        RLLActivity rl = launch(RLLActivity.class, intent);
        // This waits until the lecture's title appears anywhere among the page's shown texts.
        waitFor("the lecture", () -> texts(rl.findViewById(android.R.id.content)).contains(title));
        Finger.tap(rl, rl.findViewById(R.id.iv_record));
        AlertDialog dialog = rl.recordDialog;
        assertTrue(dialog.isShowing());
        // This is real time: the fed microphone is read at real pace, so 2.5 s holds the 2 s of
        // tone and 0.5 s of quiet.
        Thread.sleep(2500);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServer server = StubServer.shared();
        // Reset leaves one voice, so the new score lands at index 1, where the callers read it.
        waitFor("the score", () -> server.store().list("speaking", "voices").size() > 1);
        return rl;
    }
}
