/*
 * Robolectric tests that open PublicClassActivity straight from an intent carrying a video id and
 * a class type, as a free-class card does, against the StubServer from Online.server(). The first
 * test is signed in. It waits for the title and the video list, then reads the player's and the
 * adapter's private fields through ReflectionHelpers. It follows the buy button into the web page,
 * books the live class from the list's banner row and switches to another video. The second test
 * opens an id the server does not know and checks the error toast and the empty title.
 */
package com.client.ytkorean.module_experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.module_experience.ui.experience.adapter.VideoListAdapter;
import com.client.ytkorean.module_experience.ui.experience.pubclass.PublicClassActivity;
import com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity;
import com.client.ytkorean.module_experience.widgets.NormalGSYVideoPlayer;
import com.lormetix.client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.StubServer;

/** A public class: the chosen video plays with its tags and ad, the list of all videos beside it. */
@RunWith(RobolectricTestRunner.class)
public class PublicClassTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Online.server();
    }

    @After
    public void tearDown() {
        Online.tearDown();
    }

    /** The screen as a free-class card opens it (the video's id, the class type). */
    private PublicClassActivity open(int id, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicClassActivity.class)
                .putExtra("id", id).putExtra("type", type);
        return Online.launch(PublicClassActivity.class, intent);
    }

    @Test
    public void theChosenVideoPlaysAndAnotherOneIsPickedFromTheList() {
        Online.signIn(server);
        PublicClassActivity screen = open(2, 0);
        TextView title = screen.findViewById(R.id.tv_video_title);
        RecyclerView list = screen.findViewById(R.id.rv_public);
        Online.waitFor("the video and the list", () -> title.getText().length() > 0 && list.getAdapter() != null);
        Online.pass(400);
        assertEquals("Describe image in 40 seconds", title.getText().toString());
        // Tag labels carry padding spaces around their text and are compared exactly.
        assertEquals(List.of("Speaking      ", "      Describe image"), Online.texts(screen.findViewById(R.id.rv_video_tag)));
        assertEquals("Eight-week plan: 20% off", ((TextView) screen.findViewById(R.id.tv_ad_title)).getText().toString());
        NormalGSYVideoPlayer player = screen.findViewById(R.id.video_player);
        // url is the player's private field, read by reflection. It holds the media address of
        // video 2, the video that was chosen.
        assertEquals("http://staging.host.example/media/public-2.mp4", (String) ReflectionHelpers.getField(player, "url"));
        VideoListAdapter adapter = (VideoListAdapter) list.getAdapter();
        // The adapter holds three videos. The banner row drawn above them is not one of its
        // entries.
        assertEquals(3, adapter.getData().size());
        // the list's first row is the live-class banner: video 2 is row 2
        assertEquals(2, (int) ReflectionHelpers.getField(adapter, "selectedPosition"));

        screen.findViewById(R.id.tv_info_buy).performClick();
        Intent buy = shadowOf(screen).getNextStartedActivity();
        assertEquals(MvpWebViewActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("https://app.example/appPage/supervise/index.html?id=22", buy.getStringExtra("webUrl"));
        // Launching the captured buy intent shows that the page loads the same address in its
        // WebView, read back through the WebView's shadow.
        MvpWebViewActivity page = Online.launch(MvpWebViewActivity.class, buy);
        assertEquals("https://app.example/appPage/supervise/index.html?id=22",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // the banner books the coming live class
        list.getChildAt(0).findViewById(R.id.rl_order).performClick();
        // Only the request is waited for here. The banner's label is not checked.
        Online.waitFor("the booking", () -> server.last("/api/curriculum/addRecentlyLive") != null);

        // Row 3 is the third video, one past its data index because of the banner row. Choosing it
        // moves selectedPosition to 3, swaps the player's url and hides the buy button.
        list.getChildAt(3).findViewById(R.id.rl_video_list).performClick();
        Online.waitFor("the third video", () -> title.getText().toString().startsWith("Dictation"));
        assertEquals(3, (int) ReflectionHelpers.getField(adapter, "selectedPosition"));
        assertEquals("http://staging.host.example/media/public-3.mp4", (String) ReflectionHelpers.getField(player, "url"));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_info_buy).getVisibility());
    }

    @Test
    public void anUnknownVideoIsToldAndTheListStillShows() {
        // Not signed in, with id 99 and type 1. The server's not-found message becomes the toast
        // while the video list still loads.
        PublicClassActivity screen = open(99, 1);
        RecyclerView list = screen.findViewById(R.id.rv_public);
        // The adapter and the toast are waited for together because either may arrive first.
        Online.waitFor("the list", () -> list.getAdapter() != null && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("id 99 not found", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_video_title)).getText().toString());
    }
}
