package com.client.ytkorean.library_base.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One shared player for short audio (questions, answers): playing a new file stops the last one.
 */
public class MyMediaPlayerUtil {

    private static MyMediaPlayerUtil instance;
    private MediaPlayer player;

    public static synchronized MyMediaPlayerUtil getInstance() {
        if (instance == null) {
            instance = new MyMediaPlayerUtil();
        }
        return instance;
    }

    public void PlayAudio(String path, MediaPlayer.OnCompletionListener onCompletion) {
        PlayAudio(path, onCompletion, null);
    }

    /** Plays the file or URL; onError also hears of a path that can't be opened. */
    public void PlayAudio(String path, MediaPlayer.OnCompletionListener onCompletion, MediaPlayer.OnErrorListener onError) {
        clearPlayer();
        player = new MediaPlayer();
        player.setOnCompletionListener(onCompletion);
        player.setOnErrorListener(onError);
        player.setOnPreparedListener(MediaPlayer::start);
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            if (onError != null) {
                onError.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stopPlayAudio() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    /** Stops and frees the player. */
    public void clearPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
