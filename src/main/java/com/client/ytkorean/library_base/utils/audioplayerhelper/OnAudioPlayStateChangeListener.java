package com.client.ytkorean.library_base.utils.audioplayerhelper;

import android.media.MediaPlayer;
import android.widget.SeekBar;

/**
 * The states AudioPlayerHelper passes through, on the main thread.
 */
public interface OnAudioPlayStateChangeListener {

    void onPreparing(MediaPlayer mp);

    /** duration in ms. */
    void onPrepared(MediaPlayer mp, int duration);

    void onPlaying(MediaPlayer mp);

    /** Every interval while playing: position and duration in ms. */
    void onProgress(MediaPlayer mp, SeekBar seekBar, boolean isVisibleToUser, int progress, int max);

    void onPlayPaused(MediaPlayer mp);

    void onPlayStop(MediaPlayer mp);

    void onPlayComplete(MediaPlayer mp);

    void onPlayError(String message);
}
