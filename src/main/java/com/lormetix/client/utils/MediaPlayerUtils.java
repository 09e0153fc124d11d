package com.lormetix.client.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays a short sound from res/raw (prompt sounds, the background-noise clip) on its own player,
 * beside the question audio.
 */
public class MediaPlayerUtils {

    private MediaPlayer mediaPlayer;

    /** Plays the raw resource from the start; a sound already playing is stopped first. */
    public void playFromRawFile(Context context, int rawId) {
        stopPlayFromRawFile();
        if (context == null) {
            return;
        }
        mediaPlayer = MediaPlayer.create(context, rawId);
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setOnCompletionListener(mp -> stopPlayFromRawFile());
        mediaPlayer.start();
    }

    /** Same as playFromRawFile. */
    public void startVoice(Context context, int rawId) {
        playFromRawFile(context, rawId);
    }

    public void stopPlayFromRawFile() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException ignored) {
                // already released by the system
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
