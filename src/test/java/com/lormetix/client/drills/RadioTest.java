/*
 * Robolectric tests of the radio catalogue, its playlists and the player screen, which plays
 * through MediaService bound via ServiceManager. setUp signs in and creates the service with a
 * ServiceController. It then registers the service's binder on the application shadow, so that a
 * bind with the matching intent connects to it. Tests read the play state and the current item
 * from the ServiceManager singleton, and they advance main-looper time to reach an item's end and
 * the timers. tearDown releases the manager, closes the screens, destroys the service and nulls
 * the ServiceManager and MusicControl singletons, so each test starts with new ones.
 */
package com.lormetix.client.drills;

import static com.lormetix.client.drills.Drills.click;
import static com.lormetix.client.drills.Drills.waitFor;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.launch;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.MainLooper;
import com.lormetix.client.R;
import com.lormetix.client.entity.MusicInfo;
import com.lormetix.client.service.MediaService;
import com.lormetix.client.service.MusicControl;
import com.lormetix.client.service.ServiceManager;
import com.lormetix.client.ui.activity.radiostation.RadioIndexActivity;
import com.lormetix.client.ui.activity.radiostation.RadioStationDetailListActivity;
import com.lormetix.client.ui.activity.radiostation.RadioStationHomeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import server.StubServer;

/** Job 2: the radio catalogue and its player (MediaService bound through ServiceManager). */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    private StubServer server;
    /**
     * Kept so tearDown can destroy the same service that the binder came from.
     */
    private ServiceController<MediaService> service;

    @Before
    public void setUp() throws Exception {
        server = Drills.signedIn();
        // the system binds the app's own media service (its manifest entry) when asked to
        Application app = RuntimeEnvironment.getApplication();
        // create() runs onCreate before onBind is asked for the binder that is registered below.
        service = Robolectric.buildService(MediaService.class).create();
        // Only a bind intent that matches this one, with the same action and package, gets the
        // registered binder back.
        Intent bind = new Intent("com.lormetix.client.service.MediaService").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, MediaService.class), service.get().onBind(bind));
    }

    @After
    public void tearDown() {
        // Order in tearDown: the manager releases its binding first, the screens close, and only
        // then is the service destroyed.
        ServiceManager.getInstance().release();
        Drills.close();
        service.destroy();
        // the player's singletons are the app's process state
        ReflectionHelpers.setStaticField(ServiceManager.class, "instance", null);
        ReflectionHelpers.setStaticField(MusicControl.class, "instance", null);
    }

    @Test
    public void aPlaylistFromTheCataloguePlaysWithItsNotificationAndGoesOn() throws Exception {
        RadioStationHomeListActivity home = launch(RadioStationHomeListActivity.class, new Intent());
        androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.mViewPager);
        // The second tab holds the listening playlists, and "WFD" is one of them.
        pager.setCurrentItem(1);
        waitFor("the listening playlists", () -> texts(pager).contains("WFD|"));
        // withText finds the shown title, rowOf climbs to its list row, and that row's rl_all is
        // what opens the playlist.
        click(Drills.rowOf(Drills.withText(pager, "WFD")).findViewById(R.id.rl_all));
        Intent opened = Drills.started(home);
        assertEquals(RadioStationDetailListActivity.class.getName(), opened.getComponent().getClassName());

        RadioStationDetailListActivity playlist = launch(RadioStationDetailListActivity.class, opened);
        RecyclerView rows = playlist.findViewById(R.id.mRecyclerView);
        waitFor("the playlist's items", () -> rows.getChildCount() > 0 && texts(rows.getChildAt(0)).contains("WFD 1|"));
        // The count shows three items, the ids 201 to 203 played below.
        assertEquals("3", ((TextView) playlist.findViewById(R.id.tv_count)).getText().toString());
        click(playlist.findViewById(R.id.bt_hot));
        waitFor("by plays", () -> texts(rows.getChildAt(0)).contains("WFD 2"));
        // Sorting by plays is sent as type "4"; the first row becomes WFD 2.
        assertEquals("4", server.last("/api/postsV2/radioList").params.get("type"));
        click(playlist.findViewById(R.id.bt_all));
        waitFor("in order", () -> texts(rows.getChildAt(0)).contains("WFD 1"));

        click(rows.getChildAt(0).findViewById(R.id.rl_all));
        Intent player = Drills.started(playlist);
        assertEquals(RadioIndexActivity.class.getName(), player.getComponent().getClassName());
        RadioIndexActivity radio = launch(RadioIndexActivity.class, player);
        ServiceManager manager = ServiceManager.getInstance();
        // Opening the player starts the chosen item; the state is polled because preparing runs on
        // the looper.
        waitFor("the first item playing", () -> manager.getPlayState() == MusicControl.STATE_PLAYING);
        assertEquals(201, manager.getCurrentSong().getSongId());
        assertEquals("WFD 1", ((TextView) radio.findViewById(R.id.tv_title_en)).getText().toString());
        assertEquals("The library closes at nine tonight.", ((TextView) radio.findViewById(R.id.mDesc)).getText().toString());
        // The first posted notification is the player's, and its title follows the current item.
        Notification shown = shadowOf((NotificationManager) radio.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("WFD 1", shadowOf(shown).getContentTitle());

        // next, then the end of an item moves on in list order
        click(radio.findViewById(R.id.iv_next));
        // The next tap must change both the item (202) and the state, which returns to playing.
        waitFor("the second item", () -> manager.getCurrentSong().getSongId() == 202 && manager.getPlayState() == MusicControl.STATE_PLAYING);
        assertEquals("WFD 2", ((TextView) radio.findViewById(R.id.tv_title_en)).getText().toString());
        // 3200 ms of looper time lets item 202 end, so the end of an item moves on to 203 in list
        // order.
        MainLooper.run(3200);
        waitFor("the third item", () -> manager.getCurrentSong().getSongId() == 203);
    }

    @Test
    public void aHeadsetKeyThePlayerDoesNotUseLeavesItOpen() throws Exception {
        // The player is opened with no playlist handed to it.
        RadioIndexActivity radio = launch(RadioIndexActivity.class, new Intent());
        // a headset's "next" key, pressed twice: no view takes it, so it reaches onKeyDown
        for (int press = 0; press < 2; press++) {
            radio.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
            radio.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT));
        }
        // The key must neither crash the player nor close it.
        assertFalse("the player stays open", radio.isFinishing());
    }

    @Test
    public void theSettingsLoopAnItemWaitBetweenItemsAndSleep() throws Exception {
        // a playlist handed to the player as the catalogue does, the player opened directly
        ServiceManager manager = ServiceManager.getInstance();
        // With no catalogue screen in this test, the test binds itself and waits until the
        // registered binder has connected.
        manager.bindMediaService();
        waitFor("the service", () -> manager.mediaService != null);
        java.util.List<MusicInfo> items = new java.util.ArrayList<>();
        for (int id : new int[]{201, 202}) {
            MusicInfo item = new MusicInfo();
            item.setSongId(id);
            item.setTitle("WFD " + id);
            // The item's media address is carried in postExcerpt.
            item.setPostExcerpt("http://staging.host.example/media/radio-" + id + ".mp3");
            items.add(item);
        }
        // Index 0 starts the playlist at 201, the item that is checked to replay below.
        manager.savePlayList(items, 0);
        RadioIndexActivity radio = launch(RadioIndexActivity.class, new Intent());
        waitFor("the first item playing", () -> manager.getPlayState() == MusicControl.STATE_PLAYING);

        click(radio.findViewById(R.id.iv_setting));
        // The settings are a dialog; its root view is reached from one known child so the radio
        // buttons can be found.
        View settings = ShadowDialog.getLatestDialog().findViewById(R.id.rl_loop_time).getRootView();
        click(settings.findViewById(R.id.rb_loop_2));      // one item over and over
        click(settings.findViewById(R.id.rb_interval_2));  // five seconds between plays
        // the item ends after its 3 s: quiet for 5 s, then the same item again
        MainLooper.run(4000);
        // Worked times: the item ends near 3 s and waits 5 s, so the state is idle at 4 s and
        // playing again by 9 s.
        assertEquals(MusicControl.STATE_IDLE, manager.getPlayState());
        MainLooper.run(5000);
        assertEquals(MusicControl.STATE_PLAYING, manager.getPlayState());
        // Looping one item replays 201 rather than moving on to 202.
        assertEquals(201, manager.getCurrentSong().getSongId());

        // the sleep timer stops playing after 15 minutes: nothing plays on
        click(settings.findViewById(R.id.rb_sleep_1));
        // The first sleep choice shows its 15 minutes as "15:00".
        assertEquals("15:00", ((TextView) settings.findViewById(R.id.tv_sleep_time)).getText().toString());
        // idleFor moves the main looper's clock 15 minutes ahead and runs the tasks that fall due,
        // the sleep timer among them.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        MainLooper.run(10_000);
        // Preparing is excluded too, so a next item that is merely starting up also fails the
        // check.
        assertTrue(manager.getPlayState() != MusicControl.STATE_PLAYING && manager.getPlayState() != MusicControl.STATE_PREPARING);
    }
}
