/*
 * Robolectric tests of SelfClassActivity, opened straight from an intent against the StubServer
 * from Online.server(). open leaves the id extra out when it is null and always puts the type,
 * even a null one. This lets the screen be opened as a class card opens it or with no filter at
 * all. The titles helper reads the visible list rows and the url helper reads the player's private
 * url field. Tests wait on these helpers until the server's answers are shown, then check which
 * video plays, which filter is chosen, the requests sent and the screens each tap starts.
 */
package com.client.ytkorean.module_experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.module_experience.ui.experience.self.SelfClassActivity;
import com.client.ytkorean.module_experience.widgets.NormalGSYVideoPlayer;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.oral.RAAAActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.Call;
import server.StubServer;

/** Self-study videos by question type: the class's lead video, the type filter, each video's practice. */
@RunWith(RobolectricTestRunner.class)
public class SelfClassTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Online.server();
    }

    @After
    public void tearDown() {
        Online.tearDown();
    }

    /** The screen as its route opens it from a class card (the class's id, its question type). */
    private SelfClassActivity open(Integer id, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfClassActivity.class);
        if (id != null) {
            intent.putExtra("id", id);
        }
        intent.putExtra("type", type);
        return Online.launch(SelfClassActivity.class, intent);
    }

    private static String url(NormalGSYVideoPlayer player) {
        return ReflectionHelpers.getField(player, "url");
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new java.util.ArrayList<>();
        // Only rows laid out as children are read, so titles lists what the RecyclerView has bound
        // on screen, not the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_videoTitle);
            if (title != null) { // not the load-more row
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void aTypesVideosListAndEachOpensItsPractice() {
        SelfClassActivity screen = open(11, "readAloud");
        RecyclerView list = screen.findViewById(R.id.mRecycle);
        NormalGSYVideoPlayer player = screen.findViewById(R.id.video_player);
        // Waits until there is at least one row and the lead video's url is set, since both come
        // from the server's answers.
        Online.waitFor("the videos", () -> titles(list).size() > 0 && url(player) != null);
        // With class 11 and readAloud, the player takes the class's own video rather than the
        // first listed one.
        assertEquals("http://staging.host.example/media/frequency-11.mp4", url(player));
        assertEquals(List.of("RA"), titles(list));
        // The speaking filter button is checked, and its label is replaced by the opening type's
        // name.
        RadioButton speaking = screen.findViewById(R.id.filter_btn2);
        assertTrue(speaking.isChecked());
        assertEquals("readAloud", speaking.getText().toString());
        // The list request carries the type as termName and a page size of 20. Param values are
        // compared as strings.
        Call sent = server.last("/api/highfrequency/listInfo");
        assertEquals("readAloud", sent.params.get("termName"));
        assertEquals("20", sent.params.get("perPage"));

        list.getChildAt(0).findViewById(R.id.tv_go_practice).performClick();
        // The practice screen is started through the application, so its intent is read from the
        // application's shadow, not the activity's.
        Intent practice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RAAAActivity.class.getName(), practice.getComponent().getClassName());
        // The video's id reaches the practice screen as a string, and the type is sent under two
        // extras.
        assertEquals("1", practice.getStringExtra("id"));
        assertEquals("readAloud", practice.getStringExtra("questionsTypeCode"));
        assertEquals("readAloud", practice.getStringExtra("videoIntentTag"));

        // the listening tab's popup lists its types; picking one filters the list
        screen.findViewById(R.id.filter_btn3).performClick();
        ViewGroup types = screen.findViewById(R.id.pop22_rv);
        assertEquals(View.VISIBLE, types.getVisibility());
        assertEquals("writeFromDictation", ((TextView) types.getChildAt(0).findViewById(R.id.item_tv)).getText().toString());
        // pop22_all in the first type row picks writeFromDictation. The list reloads to that
        // type's one video, and the listening button takes the type's name.
        types.getChildAt(0).findViewById(R.id.pop22_all).performClick();
        Online.waitFor("the dictation videos", () -> titles(list).equals(List.of("WFD")));
        assertEquals("writeFromDictation", ((TextView) screen.findViewById(R.id.filter_btn3)).getText().toString());
    }

    @Test
    public void allVideosPlayOnATapAndALockedOneLeadsToTheAdviser() {
        // With no id and no type, the list is unfiltered and the first of the three videos plays.
        SelfClassActivity screen = open(null, null);
        RecyclerView list = screen.findViewById(R.id.mRecycle);
        NormalGSYVideoPlayer player = screen.findViewById(R.id.video_player);
        Online.waitFor("the videos", () -> titles(list).size() == 3);
        assertEquals(List.of("RA", "DI", "WFD"), titles(list));
        // unfiltered, the first video plays; the locked one shows its lock
        assertEquals("http://staging.host.example/media/video-1.mp4", url(player));
        assertEquals(List.of("已解锁", "已解锁", "解锁试听"), List.of(
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_deblocking)).getText().toString(),
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_deblocking)).getText().toString(),
                ((TextView) list.getChildAt(2).findViewById(R.id.tv_deblocking)).getText().toString()));
        // The second row's popularity count is shown in its abbreviated form.
        assertEquals("1.3k", ((TextView) list.getChildAt(1).findViewById(R.id.tv_hotNumber)).getText().toString());

        // A tap on an unlocked row swaps the player's url at once, with no wait, and sets that
        // video's own ad values on the player.
        list.getChildAt(1).findViewById(R.id.rl_item_all).performClick();
        assertEquals("http://staging.host.example/media/video-2.mp4", url(player));
        // the video's own offer shows over it from 30 % on
        assertEquals(30, (int) ReflectionHelpers.getField(player, "adShowProgress"));
        assertEquals("https://app.example/appPage/vip/index.html?from=DI", ReflectionHelpers.getField(player, "adUrl"));

        // The third, locked row calls wxJumpConfig with the self-study location instead of
        // playing, so the player keeps video 2's url.
        list.getChildAt(2).findViewById(R.id.rl_item_all).performClick();
        Online.waitFor("the adviser", () -> server.last("/api/appIndex/wxJumpConfig") != null);
        assertEquals("经验页-自学课", server.last("/api/appIndex/wxJumpConfig").params.get("location"));
        assertEquals("http://staging.host.example/media/video-2.mp4", url(player));
    }

    @Test
    public void aTypeWithoutVideosSaysSo() {
        SelfClassActivity screen = open(null, null);
        RecyclerView list = screen.findViewById(R.id.mRecycle);
        Online.waitFor("the videos", () -> titles(list).size() == 3);
        screen.findViewById(R.id.filter_btn5).performClick(); // reading has no types
        Online.frame();
        assertEquals("暂无对应题型", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The type popup stays hidden when the chosen filter has no types to list.
        assertEquals(View.GONE, screen.findViewById(R.id.pop22_rv).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.filter_btn4).getVisibility()); // no writing types
    }
}
