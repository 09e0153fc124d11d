/*
 * Exercises the read-aloud screen in three ways: a full record, score and show cycle, the phone
 * layout's video controls, and reopening without a page. setUp resets the test server, signs in
 * and grants the microphone; tearDown closes every screen. The first test follows one score
 * through the screen, the server store, the result screen and a later reopening of the same
 * question. Its steps depend on order: the result intent must be taken before the result screen is
 * launched from it, and screens are closed before the question is opened again.
 */
package com.lormetix.client.ui.activity.oral;

import static com.lormetix.client.ui.activity.oral.OralTestSupport.click;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.closeScreens;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.launch;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.microphoneHears;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.signIn;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.module_experience.ui.experience.self.SelfClassActivity;
import com.google.gson.JsonObject;
import com.lormetix.client.Finger;
import com.lormetix.client.R;
import com.lormetix.client.entity.scores.GetBack;

import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RAAAActivityTest {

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
    public void readAloudIsRecordedScoredFromTheVoiceAndShown() throws Exception {
        // The tone plays for the first 2 s of each recording; with the 2.5 s sleep below, half a
        // second of quiet follows.
        microphoneHears(2);
        Intent intent = question();
        RAAAActivity ra = launch(RAAAActivity.class, intent);
        waitFor("the passage", () -> ((TextView) ra.findViewById(R.id.tv_question)).getText().length() > 0);
        // This is the starting energy of the reset account; one score later the count must read
        // x4.
        assertEquals("x5", ((TextView) ra.findViewById(R.id.test_vip_count)).getText().toString());
        StubServer server = StubServer.shared();
        // the recording streams from its start: the scorer's socket open, not only asked for
        waitFor("the scorer's socket", () -> ReflectionHelpers.getField(ra, "webSocketClient") != null
                && ReflectionHelpers.<WebSocketClient>getField(ra, "webSocketClient").isOpen());

        click(ra.findViewById(R.id.iv_record));
        // recordDialog is read straight after the click, which idles the main looper, so the
        // dialog is already shown.
        AlertDialog dialog = ra.recordDialog;
        assertTrue(dialog.isShowing());
        Thread.sleep(2500);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the result screen", () -> shadowOf(ra).peekNextStartedActivity() != null);
        Intent result = shadowOf(ra).getNextStartedActivity();
        assertEquals(RecordResultActivity.class.getName(), result.getComponent().getClassName());
        // The scores travel to the result screen as a serialized GetBack under "data".
        GetBack.DataBean score = ((GetBack) result.getSerializableExtra("data")).getData();
        // two seconds of voice say about half of the passage's twelve words, without pauses
        assertEquals(100, score.getFluency());
        // Half of twelve words is about 50, and the bounds of 30 to 70 leave room on either side.
        assertTrue(score.getIntegrity() > 30 && score.getIntegrity() < 70);
        JsonObject saved = server.store().list("speaking", "voices").get(1).getAsJsonObject();
        // The phone's score and the stored one must be the same number, with no scaling between
        // them.
        assertEquals(score.getOverall(), saved.get("overall").getAsInt());
        // The upload finishes after the score is stored, so audioPath is waited for rather than
        // checked at once.
        waitFor("the recording's upload", () -> saved.has("audioPath"));
        assertEquals("x4", ((TextView) ra.findViewById(R.id.test_vip_count)).getText().toString());
        assertEquals(String.valueOf(score.getOverall()), ((TextView) ra.findViewById(R.id.ra_overall)).getText().toString());

        // the result screen: the scored passage, then the recording's scores; the passage card closes
        RecordResultActivity shown = launch(RecordResultActivity.class, result);
        RecyclerView cards = shown.findViewById(R.id.mRecycle);
        // Two cards are expected: the scored passage and the recording's scores.
        waitFor("the result cards", () -> cards.getChildCount() == 2);
        // each word of the passage as it was scored
        assertEquals("public libraries lend books music and films to anyone who lives nearby ",
                ((TextView) cards.getChildAt(0).findViewById(R.id.tv_question)).getText().toString());
        // The fluency on the second card is the same 100 that came in the intent.
        assertEquals(String.valueOf(score.getFluency()), ((TextView) cards.getChildAt(1).findViewById(R.id.ra_flue)).getText().toString());
        // Closing a card first asks for confirmation; the next line accepts it, and the adapter
        // then drops to one item.
        click(cards.getChildAt(0).findViewById(R.id.mTipClose));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the card closed", () -> cards.getAdapter().getItemCount() == 1);
        // Closing here also waits for pending calls and empties OkHttp's connection pool, so the
        // reopened screen starts from a quiet client.
        closeScreens();

        // the score stays with the question: it shows again when the question is opened again
        RAAAActivity again = launch(RAAAActivity.class, intent);
        // A fresh instance, opened after the first was destroyed, must show the same overall.
        waitFor("the saved score", () -> String.valueOf(score.getOverall())
                .equals(((TextView) again.findViewById(R.id.ra_overall)).getText().toString()));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone
    public void aFingerFoldsTheVideoAndOpensMoreVideos() throws Exception {
        // No microphone is set up because this test records nothing.
        RAAAActivity ra = launch(RAAAActivity.class, question());
        waitFor("the passage", () -> ((TextView) ra.findViewById(R.id.tv_question)).getText().length() > 0);
        View page = ra.findViewById(android.R.id.content);
        Finger.tap(ra, page); // the first visit's guide to the question chooser covers the page: a tap closes it
        View packUp = ra.findViewById(R.id.ll_packUp);
        Finger.drag(ra, page, 400); // up to the top of the page
        // After the drag the fold control is in reach, and tapping it changes its label to Expand.
        Finger.tap(ra, packUp);
        assertEquals(ra.getString(R.string.Expand), ((TextView) ra.findViewById(R.id.tv_packUp)).getText().toString());
        Finger.tap(ra, ra.findViewById(R.id.ll_more));
        // The more-videos screen is read from the application's started activities rather than the
        // activity's own.
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelfClassActivity.class.getName(), more.getComponent().getClassName());
        // "RA" is passed so the other screen knows which question type's videos to list.
        assertEquals("RA", more.getStringExtra("type"));
    }

    @Test
    public void openedWithNoPageItResumesTheLastPage() throws Exception {
        RAAAActivity ra = launch(RAAAActivity.class, question());
        waitFor("the passage", () -> ((TextView) ra.findViewById(R.id.tv_question)).getText().length() > 0);
        closeScreens();
        StubServer server = StubServer.shared();
        // Clearing the log makes server.last below see only the second launch's requests.
        server.clearReceived();
        // No pageNo extra is given, only lastClick.
        RAAAActivity again = launch(RAAAActivity.class, new Intent().putExtra("lastClick", 0));
        waitFor("the passage", () -> ((TextView) again.findViewById(R.id.tv_question)).getText().length() > 0);
        // The request still asks for page 2, the page the first launch opened.
        assertEquals("2", server.last("/api/questions/speaking/readAloud").params.get("pageNo"));
    }

    /**
     * One shared intent opens page 2 for every test here, and reusing it lets the first test
     * reopen the exact same question.
     */
    private static Intent question() {
        return new Intent().putExtra("pageNo", 2).putExtra("lastClick", 0).putExtra("showPgaer", 1)
                .putExtra("showPgaerAll", 3).putExtra("seType", 1).putExtra("selectIntentTag", "ChooseQuestionActivity");
    }
}
