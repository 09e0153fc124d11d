/*
 * Keeps the process more visible to the system in two ways. The first is a lock-screen receiver:
 * once registerLockReceiver runs, screen-off opens PixelActivity and unlock finishes the
 * PixelActivity instance stored through setPixelActivity. That activity must pass itself in for
 * the finish step to reach it. The second is startForegroundCompat, which puts a given service
 * into the foreground with notification id 1001. On API 19 to 24 it also starts GrayInnerService,
 * which takes the foreground with the same id, drops it and stops itself.
 */
package com.lormetix.client.manager;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

public class KeepLiveManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static KeepLiveManager instance = new KeepLiveManager();
    /**
     * Only finishPixelActivity reads this; if the activity never registers itself, unlocking
     * leaves the screen-off activity open.
     */
    private PixelActivity pixelActivity;
    private LockReceiver lockReceiver;

    public static KeepLiveManager getInstance() {
        return instance;
    }

    public void setPixelActivity(PixelActivity pixelActivity) {
        this.pixelActivity = pixelActivity;
    }

    /**
     * Must be matched by unregisterLockReceiver on the same context, or the receiver stays
     * registered with that context.
     */
    public void registerLockReceiver(Context context) {
        lockReceiver = new LockReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // The null permission and null handler mean any sender may deliver these broadcasts and
        // onReceive runs on the main thread.
        context.registerReceiver(lockReceiver, intentFilter, null, null);
    }

    public void unregisterLockReceiver(Context context) {
        if (lockReceiver != null) {
            context.unregisterReceiver(lockReceiver);
        }
    }

    class LockReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // The filter admits only these two actions, so this registration never reaches the
            // default branch.
            switch (action) {
                case Intent.ACTION_SCREEN_OFF:
                    startPixelActivity(context);
                    break;
                case Intent.ACTION_USER_PRESENT:
                    finishPixelActivity();
                    break;
                default:
                    break;
            }
        }
    }

    public void startForegroundCompat(Service service) {
        // API 18 matches neither of the first two tests, since both compare strictly, so it falls
        // to the last branch. For example, API 19 through 24 take the middle branch and API 25 and
        // up take the last one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            service.startForeground(1001, new Notification());
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            service.startService(new Intent(service, GrayInnerService.class));
            service.startForeground(1001, new Notification());
        } else {
            service.startForeground(1001, new Notification());
        }
    }

    public static class GrayInnerService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // The service takes the foreground, then at once leaves it with true to remove its
            // notification and stops itself. The call to super returns the default start mode.
            startForeground(1001, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
    }

    private void startPixelActivity(Context context) {
        Intent intent = new Intent(context, PixelActivity.class);
        // A broadcast receiver's context is not an Activity, so starting an activity from it
        // requires this new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void finishPixelActivity() {
        if (pixelActivity != null) {
            pixelActivity.finish();
        }
    }


}
