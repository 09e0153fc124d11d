/*
 * Starts the held MediaPlayer on every click; `player` must be assigned before the first click.
 */
package com.lormetix.client.ui.activity.experience;

import android.media.MediaPlayer;
import android.view.View;

class PracticeDetailFragment2$6 implements View.OnClickListener {
    MediaPlayer player;

    @Override
    public void onClick(View v) {
                player.start();
            }
}
