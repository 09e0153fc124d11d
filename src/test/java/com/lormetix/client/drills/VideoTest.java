/*
 * Checks the explanation-video list and the in-app player under Robolectric, against the stub
 * server that Drills.signedIn() returns. The list test reads the rows and narrows them by a
 * Speaking type code through a filter panel. It then checks where a free row and a locked row lead
 * by reading the intents they start. The player test hands the player a drawing surface, then
 * waits for playback and for the view count in the server store.
 */
package com.lormetix.client.drills;

import static com.lormetix.client.drills.Drills.click;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.launch;
import static com.lormetix.client.drills.Drills.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.R;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayer;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.oral.RAAAActivity;
import com.lormetix.client.ui.activity.video.VideoListActivity;
import com.lormetix.client.ui.activity.video.VideoListDetailsActivity;
import com.rallavel.rvhelper.OptimumRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.StubServer;

/** Job 4: explanation videos, their filters, the VIP gate on locked ones, the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Fresh stub server per test, read back for request parameters and stored videos.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Drills.signedIn();
    }

    @After
    public void tearDown() {
        Drills.close();
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp") // a tall phone: its list has room for the three rows
    public void videosFilterByTypeAndOpenTheirQuestionUnlessLocked() throws Exception {
        VideoListActivity screen = launch(VideoListActivity.class, new Intent());
        RecyclerView list = ((OptimumRecyclerView) screen.findViewById(R.id.optimumRecyclerView)).getRecyclerView();
        // Three rows load at start, which needs the tall screen set above. The third row carries
        // the lock label.
        waitFor("the videos", () -> list.getChildCount() == 3);
        List<String> rows = Drills.rows(list);
        assertTrue(rows.get(0), rows.get(0).contains("|Read aloud: stress and pauses|RA|"));
        assertTrue(rows.get(2), rows.get(2).contains("解锁试听")); // the members' video is locked

        // Speaking lists its type codes; one of them narrows the list to its videos.
        click(screen.findViewById(R.id.filter_btn2));
        // filter_btn2 opens the Speaking panel listing type codes, which must be visible before
        // one is chosen.
        View panel = screen.findViewById(R.id.pop22_rv);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The tap goes to the parent view of the describeImage label.
        click((View) Drills.withText(panel, "describeImage").getParent());
        waitFor("the filtered videos", () -> list.getChildCount() == 1);
        // The chosen code is sent as termName and becomes the button's text, and the panel hides
        // again.
        assertEquals("describeImage", server.last("/api/highfrequency/listInfo").params.get("termName"));
        assertEquals("describeImage", ((android.widget.TextView) screen.findViewById(R.id.filter_btn2)).getText().toString());
        assertEquals(View.GONE, panel.getVisibility());

        // All again: a free video opens its question, a locked one the VIP page.
        click(screen.findViewById(R.id.filter_btn1));
        waitFor("all videos", () -> list.getChildCount() == 3);
        // performClick skips touch handling. The locked third row starts PrivilegeCenterActivity,
        // and the free first row starts RAAAActivity with id 1 and the readAloud tag.
        list.getChildAt(2).performClick();
        assertEquals(PrivilegeCenterActivity.class.getName(), Drills.started(screen).getComponent().getClassName());
        list.getChildAt(0).performClick();
        Intent question = Drills.started(screen);
        assertEquals(RAAAActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("1", question.getStringExtra("id"));
        assertEquals("readAloud", question.getStringExtra("videoIntentTag"));
    }

    @Test
    public void aVideoPlaysInTheAppsPlayerAndCountsAView() throws Exception {
        // The id extra is an int here, while the list's question intent carries its id as a
        // string.
        Intent intent = new Intent().putExtra("videoUrl", "http://staging.host.example/media/video-1.mp4").putExtra("id", 1);
        VideoListDetailsActivity screen = launch(VideoListDetailsActivity.class, intent);
        NiceVideoPlayer player = screen.findViewById(R.id.nice_video_player);
        // the system hands the player its drawing surface once the view is on screen
        player.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        waitFor("the video playing", player::isPlaying);
        // Playback also reports a view through updateHot, after which the first stored video's hot
        // count must read 321.
        waitFor("the view counted", () -> server.last("/api/highfrequency/updateHot") != null);
        waitFor("the count", () -> server.store().list("curriculum", "videos").get(0).getAsJsonObject().get("hot").getAsInt() == 321);
    }
}
