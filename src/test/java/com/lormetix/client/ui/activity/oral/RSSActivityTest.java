/*
 * Drives the Repeat Sentence screen in Robolectric against the shared stub server. Each test signs
 * in, opens the question through identical intent extras and waits for its "RS #103" text before
 * acting, because the question loads asynchronously. The first test records with a stubbed speech
 * evaluator and follows the score from the server store to the result screen. The second checks on
 * touch geometry that the answer sits under a mask until a finger lifts it. The third follows the
 * review button to a screen that plays a sample sound, and closeScreens runs after every test.
 */
package com.lormetix.client.ui.activity.oral;

import static com.lormetix.client.ui.activity.oral.OralTestSupport.click;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.closeScreens;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.launch;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.playersKnowEveryFile;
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
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechEvaluator;
import com.lormetix.client.Finger;
import com.lormetix.client.R;
import com.lormetix.client.entity.scores.GetBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RSSActivityTest {

    @Before
    public void setUp() throws Exception {
        // The server is reset before signing in, so each test starts from the same stored data,
        // including the voices list read below.
        StubServer.shared().reset();
        signIn("13800000001");
        // Microphone permission is granted up front through Robolectric's application shadow,
        // because the screen records audio.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    @Test
    public void repeatSentenceIsScoredFromWhatWasSaidAndShown() throws Exception {
        playersKnowEveryFile();
        // The stubbed evaluator hears this five-word transcript. Its words are the first five of
        // the question's sentence, which the second test shows in full.
        SpeechEvaluator.setTranscript("please hand in your essay");
        // The same five extras are passed in all three tests, and each then waits for "RS #103",
        // so they select that one question.
        Intent intent = new Intent().putExtra("pageNo", 2).putExtra("lastClick", 0).putExtra("showPgaer", 1)
                .putExtra("showPgaerAll", 2).putExtra("seType", 1);
        RSSActivity rs = launch(RSSActivity.class, intent);
        waitFor("the sentence", () -> texts(rs.findViewById(android.R.id.content)).contains("RS #103"));
        click(rs.findViewById(R.id.iv_record));
        // The test reads the screen's recordDialog field directly and confirms it with the
        // positive button, then waits for the score to be stored.
        AlertDialog dialog = rs.recordDialog;
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServer server = StubServer.shared();
        // Waits until the voices list holds more than one entry, and takes the entry at index 1 as
        // this attempt's saved score.
        waitFor("the score", () -> server.store().list("speaking", "voices").size() > 1);
        // Integrity works out as the share of the sentence covered: 5 of 11 words is 45.45, which
        // is stored as 45.
        JsonObject saved = server.store().list("speaking", "voices").get(1).getAsJsonObject();
        // five of the sentence's eleven words said, each said well
        assertEquals(45, saved.get("integrity").getAsInt());
        assertEquals(100, saved.get("pronunciation").getAsInt());
        // The result screen starts only after scoring, so the test waits for a started activity
        // before taking it.
        waitFor("the result screen", () -> shadowOf(rs).peekNextStartedActivity() != null);
        Intent result = shadowOf(rs).getNextStartedActivity();
        assertEquals(RecordResultActivity.class.getName(), result.getComponent().getClassName());
        // The score travels to the result screen as a serializable extra. It must carry the same
        // overall value the server stored, and the screen's ra_overall label shows that number
        // too.
        GetBack score = (GetBack) result.getSerializableExtra("data");
        assertEquals(saved.get("overall").getAsInt(), score.getData().getOverall());
        assertEquals(String.valueOf(score.getData().getOverall()), ((TextView) rs.findViewById(R.id.ra_overall)).getText().toString());
        assertEquals("x4", ((TextView) rs.findViewById(R.id.test_vip_count)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone
    public void theAnswerShowsOnlyWhenAFingerLiftsItsMask() throws Exception {
        Intent intent = new Intent().putExtra("pageNo", 2).putExtra("lastClick", 0).putExtra("showPgaer", 1)
                .putExtra("showPgaerAll", 2).putExtra("seType", 1);
        RSSActivity rs = launch(RSSActivity.class, intent);
        waitFor("the sentence", () -> texts(rs.findViewById(android.R.id.content)).contains("RS #103"));
        View mask = rs.findViewById(R.id.mDismiss);
        TextView answer = rs.findViewById(R.id.mMessage);
        Rect masked = new Rect();
        Rect written = new Rect();
        // getGlobalVisibleRect returns false for a view that is not on screen, so both views must
        // be visible, and the mask's rectangle must contain the answer's rectangle whole.
        assertTrue(mask.getGlobalVisibleRect(masked) && answer.getGlobalVisibleRect(written));
        assertTrue("the mask " + masked + " over the answer " + written, masked.contains(written));
        Finger.tap(rs, answer); // the finger meets the mask
        // Once the tap lifts the mask, the mask is GONE and not just invisible, and a finger at
        // that spot now reaches the answer itself.
        assertEquals(View.GONE, mask.getVisibility());
        assertTrue(Finger.reaches(answer));
        assertEquals("Please hand in your essay before the end of the month.", answer.getText().toString());
    }

    @Test
    public void theTeachersRemarkPlaysItsSampleRecording() throws Exception {
        playersKnowEveryFile();
        Intent intent = new Intent().putExtra("pageNo", 2).putExtra("lastClick", 0).putExtra("showPgaer", 1)
                .putExtra("showPgaerAll", 2).putExtra("seType", 1);
        RSSActivity rs = launch(RSSActivity.class, intent);
        waitFor("the sentence", () -> texts(rs.findViewById(android.R.id.content)).contains("RS #103"));
        click(rs.findViewById(R.id.asq_review));
        // The review button starts the next screen through startActivity, and the test launches
        // that screen from the recorded intent.
        PronunciationReviewA review = launch(PronunciationReviewA.class, shadowOf(rs).getNextStartedActivity());
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener is set before the click so the player the click creates is captured.
        // Exactly one player must appear, built from the rs1_sound raw resource and left started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        click(review.findViewById(R.id.rl_soundplayGreen));
        assertEquals(1, players.size());
        assertEquals(R.raw.rs1_sound, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }
}
