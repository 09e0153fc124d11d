/*
 * Opens the score analysis screen directly, with curve data passed as a JSON intent extra whose
 * energy, speed and f0 sections each hold a stand and a simu list. The tests check what the screen
 * draws and which recordings it loads. The screen also lists the signed-in user's recordings of
 * question 103, fetched through the stub server, and tries to play one when it is tapped. Each
 * test resets the server and signs the same user in first, and every screen is closed afterwards.
 */
package com.lormetix.client.ui.activity.oral;

import static com.lormetix.client.ui.activity.oral.OralTestSupport.closeScreens;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.launch;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.playersKnowEveryFile;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.signIn;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lormetix.client.Finger;
import com.lormetix.client.MainLooper;
import com.lormetix.client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The Repeat Sentence score analysis (nothing in the tree opens it: launched directly). */
@RunWith(RobolectricTestRunner.class)
public class SoundWaveActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.shared().reset();
        signIn("13800000001");
        playersKnowEveryFile();
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    @Test
    public void showsTheCurvesAndLoadsMyLastRecording() throws Exception {
        JsonObject mine = new JsonObject();
        mine.addProperty("id", 7);
        mine.addProperty("postId", 103);
        // userId 1001 is the id the scan test finds bound after signIn with this same number, so
        // this entry belongs to the signed-in user.
        mine.addProperty("userId", "1001");
        mine.addProperty("overall", 64);
        mine.addProperty("audioPath", "http://staging.host.example/media/voice-mia-103.wav");
        // Added to the store before launch, because the screen requests the recordings as it
        // opens.
        StubServer.shared().store().list("speaking", "voices").add(mine);
        String curves = "{\"words\":{\"energy\":{\"list\":{\"stand\":[0.2,0.8,0.5],\"simu\":[0.3,0.7,0.4]}},"
                + "\"speed\":{\"stand\":[1.0,1.2],\"simu\":[0.9,1.1]},\"f0\":{\"list\":{\"stand\":[180.0,220.0],\"simu\":[170.0,200.0]}}}}";
        SoundWaveActivity wave = launch(SoundWaveActivity.class, new Intent().putExtra("id", 103).putExtra("jsonString", curves));
        RecyclerView recordings = wave.findViewById(R.id.rv_list);
        // Waits for the list adapter to hold exactly one item, the entry just added for question
        // 103.
        waitFor("my recording", () -> recordings.getAdapter() != null && recordings.getAdapter().getItemCount() == 1);
        // The stub server logs requests by path, so a logged request for the audio path shows that
        // the screen fetched the recording's file through the stub.
        assertEquals("/media/voice-mia-103.wav", StubServer.shared().last("/media/voice-mia-103.wav").path);
    }

    @Test
    public void aSentenceWithNoPitchDataStillOpens() throws Exception {
        // Energy and speed carry data while both f0 lists are empty, and the screen must still
        // open.
        String curves = "{\"words\":{\"energy\":{\"list\":{\"stand\":[0.2,0.8,0.5],\"simu\":[0.3,0.7,0.4]}},"
                + "\"speed\":{\"stand\":[1.0,1.2],\"simu\":[0.9,1.1]},\"f0\":{\"list\":{\"stand\":[],\"simu\":[]}}}}";
        // The shadow of cv3's background reports the resource it was created from, so the check is
        // on which drawable was chosen, not on its pixels.
        SoundWaveActivity wave = launch(SoundWaveActivity.class, new Intent().putExtra("id", 103).putExtra("jsonString", curves));
        // the pitch curve shows the empty wave
        assertEquals(R.drawable.default_wave20190126, shadowOf(wave.findViewById(R.id.cv3).getBackground()).getCreatedFromResId());
    }

    @Test
    public void eachWavePageIsNamedForTheCurveItDraws() {
        String curves = "{\"words\":{\"energy\":{\"list\":{\"stand\":[0.2,0.8],\"simu\":[0.3,0.7]}},"
                + "\"speed\":{\"stand\":[1.0,1.2],\"simu\":[0.9,1.1]},\"f0\":{\"list\":{\"stand\":[180.0,220.0],\"simu\":[170.0,200.0]}}}}";
        SoundWaveActivity host = launch(SoundWaveActivity.class, new Intent().putExtra("id", 103).putExtra("jsonString", curves));
        String[] names = {"Energy", "Speed", "Tone"}; // the pages draw the energy, speed and pitch curves
        for (int type = 0; type < 3; type++) {
            // newInstance takes the curve JSON, the page type from 0 to 2 and the question id.
            // Each page is added with commitNow so that its view exists when the vp_tag label is
            // read right after.
            SoundWaveFragment page = SoundWaveFragment.newInstance(curves, type, 103);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            assertEquals(names[type], ((TextView) page.getView().findViewById(R.id.vp_tag)).getText().toString());
        }
    }

    @Test
    public void aRecordingThatCannotBePlayedSaysSoAndLetsItsPlayerGo() throws Exception {
        JsonObject mine = new JsonObject();
        mine.addProperty("id", 7);
        mine.addProperty("postId", 103);
        mine.addProperty("userId", "1001");
        mine.addProperty("audioPath", "http://staging.host.example/media/voice-mia-103.wav");
        StubServer.shared().store().list("speaking", "voices").add(mine);
        // the recording is played from its file, which turns out not to be sound
        DataSource.setFileDescriptorTransform((fd, offset) -> "my recording");
        // Any file descriptor a player is given becomes the source key "my recording", and the
        // shadow throws an IOException when a player is set to that source, which makes the file
        // unplayable.
        ShadowMediaPlayer.addException(DataSource.toDataSource("my recording"), new IOException("not a sound file"));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player created is collected, so the last one, made for the tapped recording, can
        // be checked after the failure.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // An empty JSON object as the curve data still lets the screen open and list the
        // recording.
        SoundWaveActivity wave = launch(SoundWaveActivity.class, new Intent().putExtra("id", 103).putExtra("jsonString", "{}"));
        RecyclerView recordings = wave.findViewById(R.id.rv_list);
        // Counts laid-out rows rather than adapter items, because the tap below needs a real row
        // view.
        waitFor("my recording", () -> recordings.getChildCount() == 1);
        // Drags the curve area up by 300 pixels at most five times, stopping as soon as a finger
        // can reach the first row.
        for (int i = 0; i < 5 && !Finger.reaches(recordings.getChildAt(0)); i++) {
            Finger.drag(wave, wave.findViewById(R.id.cv1), -300); // the list is below the curves
        }
        MainLooper.run(1000); // the page stops scrolling
        Finger.tap(wave, recordings.getChildAt(0));
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
        // END is the state a shadow player reaches after release, so the player that failed must
        // have been released rather than left open.
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());
    }
}
