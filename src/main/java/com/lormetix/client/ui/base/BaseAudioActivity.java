/*
 * Activity base that adds audio playback to BaseVideoActivity. It fetches the shared PlayerManager
 * and reports app start to the Umeng push agent when views are initialised. It pauses playback
 * whenever the activity leaves the foreground, and releases the player when the activity is
 * destroyed.
 */
package com.lormetix.client.ui.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;

import com.umeng.message.PushAgent;
import com.lormetix.client.utils.PlayerManager;

public abstract class BaseAudioActivity extends BaseVideoActivity {
    protected PlayerManager playerManager;

    protected int orientation = 1;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The player is obtained only here. Until initViews runs, playerManager stays null, which
        // is why onPause and onDestroy check it.
        playerManager = PlayerManager.getManager();
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerManager != null) {
            // Release runs after super.onDestroy(), so parent teardown happens while the player is
            // still live.
            playerManager.release();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // Portrait is requested only in this overload that takes persistable state. The
        // one-argument onCreate inherited from the parents does not set it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerManager == null) return;
        // Only pauses a player that is playing, so leaving the screen while audio is already
        // stopped changes nothing.
        if (playerManager.isPlaying()) {
            playerManager.pause();
        }
    }
}
