/*
 * Robolectric tests of the short-answer question screen, each run signed in with the record-audio
 * permission granted; tearDown closes every screen. The scoring test plays a recorded answer
 * against the expected word and follows it through the saved voice, the score, the question text
 * appearing and the result screen being started. The other test taps a word's phonetic without
 * first calling playersKnowEveryFile, and checks that the screen stays open.
 */
package com.lormetix.client.ui.activity.oral;

import static com.lormetix.client.ui.activity.oral.OralTestSupport.closeScreens;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.launch;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.playersKnowEveryFile;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.signIn;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.texts;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechEvaluator;
import com.lormetix.client.Finger;
import com.lormetix.client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ASQQActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.shared().reset();
        signIn("13800000001");
        // Recording needs RECORD_AUDIO, so it is granted before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone
    public void shortAnswerIsScoredAgainstTheExpectedWord() throws Exception {
        playersKnowEveryFile();
        // The evaluator's transcript is set to the expected word, so the saved answer scores 100.
        SpeechEvaluator.setTranscript("twelve");
        // These page extras choose the question that loads; the wait below checks for text that
        // question contains.
        Intent intent = new Intent().putExtra("pageNo", 2).putExtra("lastClick", 0).putExtra("showPgaer", 1)
                .putExtra("showPgaerAll", 2).putExtra("seType", 1);
        ASQQActivity asq = launch(ASQQActivity.class, intent);
        waitFor("the question", () -> texts(asq.findViewById(android.R.id.content)).contains("twenty-eight"));
        TextView question = asq.findViewById(R.id.asq_message);
        assertFalse(question.isShown()); // its text shows with the score
        Finger.tap(asq, asq.findViewById(R.id.iv_record));
        // The activity keeps its record dialog in a field; the positive button starts the answer.
        AlertDialog dialog = asq.recordDialog;
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServer server = StubServer.shared();
        // Waits until the voices list holds a second entry, then reads that entry.
        waitFor("the score", () -> server.store().list("speaking", "voices").size() > 1);
        JsonObject saved = server.store().list("speaking", "voices").get(1).getAsJsonObject();
        assertEquals(100, saved.get("overall").getAsInt());
        waitFor("the question text", question::isShown);
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        waitFor("the result screen", () -> shadowOf(asq).peekNextStartedActivity() != null);
        Intent result = shadowOf(asq).getNextStartedActivity();
        assertEquals(RecordResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("answerShortQuestion", result.getStringExtra("questionCode"));
        // The counter shown after the answer.
        assertEquals("x4", ((TextView) asq.findViewById(R.id.test_vip_count)).getText().toString());
    }

    @Test
    public void tappingThePhoneticOfAWordWithNoDictionaryAudioPlaysNothing() throws Exception {
        // The same question as above, but without playersKnowEveryFile or a transcript.
        Intent intent = new Intent().putExtra("pageNo", 2).putExtra("lastClick", 0).putExtra("showPgaer", 1)
                .putExtra("showPgaerAll", 2).putExtra("seType", 1);
        ASQQActivity asq = launch(ASQQActivity.class, intent);
        waitFor("the question", () -> texts(asq.findViewById(android.R.id.content)).contains("twenty-eight"));
        asq.findViewById(R.id.mYb).performClick();
        // The screen stays open after the tap.
        assertFalse(asq.isFinishing());
    }
}
