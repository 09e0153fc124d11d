/*
 * Drives the describe-image screen end to end on a phone-sized display. setUp resets the test
 * server, signs a user in and grants the microphone. The screen is then opened on page 2 and
 * recorded against a fed tone with a set transcript. The score saved on the server, the result
 * screen it starts and the energy count it shows must all agree. tearDown closes the screen so its
 * timers and pending calls end before the next test.
 */
package com.lormetix.client.ui.activity.oral;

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
import android.widget.TextView;

import com.chivox.core.Engine;
import com.google.gson.JsonObject;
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
public class DIIActivityTest {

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
    @Config(qualifiers = "w360dp-h760dp") // a phone
    public void describeImageIsScoredWithWhatWasRecognisedAndShown() throws Exception {
        // Two seconds of tone, then silence, so the 2.5 s sleep below records 2 s of voice
        // followed by 0.5 s of quiet, fed at real-time pace.
        microphoneHears(2);
        // The scoring engine reports this text as recognised, so the saved "uwords" can be
        // compared with it exactly.
        Engine.setTranscript("the bar chart compares the number of visitors to four museums");
        Intent intent = new Intent().putExtra("pageNo", 2).putExtra("lastClick", 0).putExtra("showPgaer", 1)
                .putExtra("showPgaerAll", 2).putExtra("seType", 1);
        DIIActivity di = launch(DIIActivity.class, intent);
        waitFor("the image", () -> texts(di.findViewById(android.R.id.content)).contains("DI #104"));
        Finger.tap(di, di.findViewById(android.R.id.content)); // the first visit's guide to the question chooser covers the page: a tap closes it
        Finger.tap(di, di.findViewById(R.id.iv_record));
        AlertDialog dialog = di.recordDialog;
        assertTrue(dialog.isShowing());
        // This is real time, not looper time: the microphone source sleeps as it is read, so the
        // recording only holds sound if this thread actually waits.
        Thread.sleep(2500);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServer server = StubServer.shared();
        // The voices list holds one entry after reset, so a size above one means this recording's
        // score was stored, at index 1.
        waitFor("the score", () -> server.store().list("speaking", "voices").size() > 1);
        JsonObject saved = server.store().list("speaking", "voices").get(1).getAsJsonObject();
        // the app keeps nine tenths of the scorer's score; the recogniser's text goes with it
        assertEquals(90, saved.get("overall").getAsInt());
        assertEquals("the bar chart compares the number of visitors to four museums", saved.get("uwords").getAsString());
        waitFor("the result screen", () -> shadowOf(di).peekNextStartedActivity() != null);
        Intent result = shadowOf(di).getNextStartedActivity();
        assertEquals(RecordResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("describeImage", result.getStringExtra("questionCode"));
        // One energy is spent on the score; the read-aloud test sees x5 before its first score
        // with the same freshly reset account.
        assertEquals("x4", ((TextView) di.findViewById(R.id.test_vip_count)).getText().toString());
    }
}
