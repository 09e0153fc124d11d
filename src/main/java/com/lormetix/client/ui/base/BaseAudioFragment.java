/*
 * Fragment base that adds a shared PlayerManager to BaseVideoFragment. The player is fetched
 * during initView, along with the Umeng app-start report. On destroy it is stopped, cleared and
 * dropped, and certain pending handler messages are removed.
 */
package com.lormetix.client.ui.base;

import android.view.View;

import com.umeng.message.PushAgent;
import com.lormetix.client.utils.PlayerManager;

public abstract class BaseAudioFragment extends BaseVideoFragment {
    public PlayerManager playerManager;
    protected int orientation = 1;

    @Override
    protected void initView(View view) {
        super.initView(view);
        playerManager = PlayerManager.getManager();
        PushAgent.getInstance(getContext()).onAppStart();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerManager != null) {
            // The order is stop, then clear, then null, so no later callback in this fragment can
            // reach the player.
            playerManager.stop();
            playerManager.clear();
            playerManager = null;
        }
        if (handler != null) {
            // Removes queued messages with what codes 11, 13 and 12 from the inherited handler, so
            // none of them is delivered to a destroyed fragment.
            handler.removeMessages(11);
            handler.removeMessages(13);
            handler.removeMessages(12);
        }
    }

}
