package com.client.ytkorean.library_base.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * One shared player for recordings with play / pause / seek and a progress listener (called every
 * 100 ms while playing).
 */
public class MyMediaPlayerManager {

    /** Playback events; progress gives the position in ms and the percentage played. */
    public interface OnMusicProgressListener {
        void onProgress(int position, int max);

        void onStart();

        void onPause();

        void onFinish();
    }

    private static MyMediaPlayerManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private String currentPath;
    private boolean prepared;
    private OnMusicProgressListener listener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (listener != null) {
                    int position = player.getCurrentPosition();
                    int duration = player.getDuration();
                    listener.onProgress(position, duration > 0 ? (int) (position * 100L / duration) : 0);
                }
                handler.postDelayed(this, 100);
            }
        }
    };

    public static synchronized MyMediaPlayerManager getInstance() {
        if (instance == null) {
            instance = new MyMediaPlayerManager();
        }
        return instance;
    }

    public void setOnProgressListener(OnMusicProgressListener listener) {
        this.listener = listener;
    }

    /** Plays the file; the same file after a pause goes on where it stopped. */
    public void startPlay(String path) {
        if (player != null && path != null && path.equals(currentPath)) {
            if (!prepared) {
                return;
            }
            player.start();
            started();
            return;
        }
        release();
        currentPath = path;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            started();
        });
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progressTask);
            if (listener != null) {
                listener.onFinish();
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            release();
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    private void started() {
        if (listener != null) {
            listener.onStart();
        }
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void pausePlay() {
        if (player != null && player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(progressTask);
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    /** Moves to the given percentage of the recording. */
    public void seekToPlay(int progress) {
        if (player != null) {
            player.seekTo((int) ((long) player.getDuration() * progress / 100));
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Length of the recording in ms; 0 when none is loaded. */
    public int duration() {
        return player == null ? 0 : player.getDuration();
    }

    /** Stops the progress updates and frees the player. */
    public void clearHandle() {
        handler.removeCallbacksAndMessages(null);
        release();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        currentPath = null;
    }
}
