/*
 * One broadcast receiver, registered at runtime, passes screen-on, screen-off and user-present
 * broadcasts to a ScreenStateListener. begin(..) registers it once and sets the listener.
 * unregisterListener() removes the receiver and clears the listener, so each begin must be paired
 * with an unregister.
 */
package com.lormetix.client.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports the screen turning on or off and the user unlocking the phone, so practice screens can
 * pause playback and recording.
 */
public class ScreenListener {

    private final Context context;
    private final ScreenBroadcastReceiver receiver = new ScreenBroadcastReceiver();
    private ScreenStateListener listener;
    private boolean registered;

    public ScreenListener(Context context) {
        this.context = context;
    }

    /** Starts listening; events go to the given listener until unregisterListener. */
    public void begin(ScreenStateListener listener) {
        this.listener = listener;
        // A repeat begin() only swaps the listener, which works because the receiver reads the
        // field on each broadcast. A null context registers nothing.
        if (registered || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    public void unregisterListener() {
        if (registered) {
            // The flag guards this call because unregistering a receiver that is not registered
            // throws IllegalArgumentException.
            context.unregisterReceiver(receiver);
            registered = false;
        }
        listener = null;
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    }

    /**
     * Only onScreenOff must be implemented; the other two methods do nothing by default.
     */
    public interface ScreenStateListener {
        void onScreenOff();

        default void onScreenOn() {
        }

        default void onUserPresent() {
        }
    }
}
