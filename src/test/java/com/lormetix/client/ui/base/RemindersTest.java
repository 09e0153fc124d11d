/*
 * Each test drives a broadcast receiver directly, calling onReceive with the application and an
 * Intent it builds, and then checks the result through Robolectric's shadows. Those results are a
 * posted notification, a popup window and the screen it starts, the "data" preferences with the
 * ClockSavaData table, and a started activity. Only the popup test builds a screen,
 * ClockHelpActivity. It is held in screen so that tearDown can run it down. tearDown then drains
 * the main looper so work posted by one test does not run in the next.
 */
package com.lormetix.client.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.database.ClockSavaData;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.ui.activity.clock.ClockHelpActivity;
import com.lormetix.client.ui.activity.experience.ExperienceDetailActivity;
import com.lormetix.client.ui.activity.init.InitActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Reminders and the daily reset: what each receiver does when its broadcast arrives. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /**
     * The receivers get the application as their Context, and the notification manager, the "data"
     * preferences and the package manager are all read from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only the popup test sets this, so tearDown must allow for null.
     */
    private ActivityController<ClockHelpActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            // A started and resumed screen is run down in lifecycle order: pause, then stop, then
            // destroy.
            screen.pause().stop().destroy();
        }
        // Drains the main looper, including ButterKnife's re-enabling of clicks, so later tests'
        // taps still arrive.
        PracticeTests.settle();
    }

    @Test
    public void studyReminderPostsItsNotification() {
        // An empty Intent is enough here: the study reminder reads no extras.
        new PostAlarmReceiver().onReceive(app, new Intent());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) throws if nothing was posted, so a missing notification fails the test here.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Title and text are compared with the app's own string resources, so the checks follow
        // whatever those strings hold.
        assertEquals(app.getString(R.string.Learning_to_remind), shadowOf(notification).getContentTitle().toString());
        assertEquals(app.getString(R.string.break_up_today), shadowOf(notification).getContentText().toString());
    }

    @Test
    public void imagePopupOpensThePostOverTheCurrentScreen() {
        // Without this flag the screen would close itself, as PracticeTests.open also notes.
        AppContext.launchFlag = 1; // the app came through its start
        // setup() takes the screen through create, start and resume, so there is a visible screen
        // for the popup to open over.
        screen = Robolectric.buildActivity(ClockHelpActivity.class,
                new Intent(app, ClockHelpActivity.class).putExtra("type", "clock")).setup();
        Bundle extras = new Bundle();
        extras.putInt("postId", 42);
        extras.putString("imgUrl", "http://staging.host.example/media/ad.png");
        new PostADReceiver().onReceive(app, new Intent("ELITOR_CLOCK").putExtras(extras));

        // The receiver shows the popup itself, so the application's latest popup window is the one
        // to check.
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        // Taps the popup's image, the view that opens the post.
        PracticeTests.popup().findViewById(R.id.main_iv).performClick();
        // Consumes the next started Intent, which should be the post's detail screen.
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ExperienceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(42L, next.getLongExtra("articleId", 0));
        // The tap also dismisses the popup: the same window is still the latest, but it is no
        // longer showing.
        assertTrue(!shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void dailyResetClearsStudyTimeAndDraftsAndCountsDays() {
        SharedPreferences data = app.getSharedPreferences("data", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the receiver reads 35 minutes and day 2.
        data.edit().putInt("learnTime", 35).putInt("day", 2).commit();
        ClockSavaData draft = new ClockSavaData();
        draft.setId(7L);
        // insertOrReplace keeps a row with id 7 that is left from earlier from failing the insert.
        DaoUtil.INSTANCE.getDaoSession().getClockSavaDataDao().insertOrReplace(draft);

        // First reset: learnTime goes from 35 to 0, every draft row is deleted, day goes from 2 to
        // 3, and "isshow" stays false.
        new CleanADReceiver().onReceive(app, new Intent());
        assertEquals(0, data.getInt("learnTime", -1));
        assertEquals(0, DaoUtil.INSTANCE.getDaoSession().getClockSavaDataDao().loadAll().size());
        assertEquals(3, data.getInt("day", -1));
        assertTrue(!data.getBoolean("isshow", false));

        // Second reset from day 3: the counter wraps to 0 and "isshow" becomes true, so day goes
        // 2, 3, then 0.
        new CleanADReceiver().onReceive(app, new Intent());
        assertEquals("after the third day the counter starts again", 0, data.getInt("day", -1));
        assertTrue(data.getBoolean("isshow", false));
    }

    @Test
    public void bringToFrontOpensTheStartWhenThePackageIsUnknown() {
        // Robolectric's package manager knows the app: the task is moved to the front, nothing is started
        new SetTopAppReceiver().onReceive(app, new Intent("SETTOPAPP"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Once the app's own package is unknown, the receiver can no longer move the task to the
        // front and starts the first screen instead.
        shadowOf(app.getPackageManager()).removePackage(app.getPackageName());
        // FLAG_ACTIVITY_NEW_TASK is the flag Android expects when an activity is started from a
        // non-activity Context such as the application.
        new SetTopAppReceiver().onReceive(app, new Intent("SETTOPAPP").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertEquals(InitActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
