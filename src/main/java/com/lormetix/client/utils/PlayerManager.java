package com.lormetix.client.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.lormetix.client.AppContext;

/**
 * The one player for question audio. play(..) loads a source and reports onPrepared; startPlay
 * starts it (at once when loaded, else as soon as it is). Position and length are in
 * milliseconds.
 */
public class PlayerManager {

    private static final String TAG = "PlayerManager";
    private static PlayerManager manager;

    private MediaPlayer mediaPlayer;
    private PlayCallback callback;
    private boolean prepared;
    private boolean startWhenPrepared;
    private float speed = 1.0f;
    /** Length of the last prepared source; -1 until one is prepared. */
    private int duration = -1;

    public static synchronized PlayerManager getManager() {
        if (manager == null) {
            manager = new PlayerManager();
        }
        return manager;
    }

    private PlayerManager() {
    }

    public void setCallback(PlayCallback callback) {
        this.callback = callback;
    }

    /** Loads the source; playback waits for startPlay. */
    public void play(String path) {
        load(path, 1.0f, false);
    }

    /** Loads the source to be played at the given speed; playback waits for startPlay. */
    public void play(String path, float speed) {
        load(path, speed, false);
    }

    /** Loads the source; with autoStart it starts as soon as it is prepared. */
    public void play(String path, boolean autoStart) {
        load(path, 1.0f, autoStart);
    }

    private void load(String path, float speed, boolean autoStart) {
        releasePlayer();
        this.speed = speed;
        startWhenPrepared = autoStart;
        if (TextUtils.isEmpty(path)) {
            onError();
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            duration = mp.getDuration();
            if (callback != null) {
                callback.onPrepared();
            }
            if (startWhenPrepared) {
                startPlay();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (callback != null) {
                callback.onComplete();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "play error " + what + "/" + extra);
            prepared = false;
            onError();
            return true;
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + path, e);
            releasePlayer();
            onError();
        }
    }

    private void onError() {
        if (callback != null) {
            callback.onError();
        }
    }

    /** Starts the loaded source from its current position. */
    public void startPlay() {
        if (mediaPlayer == null) {
            return;
        }
        if (!prepared) {
            startWhenPrepared = true;
            return;
        }
        startWhenPrepared = false;
        mediaPlayer.start();
        applySpeed();
    }

    public void pause() {
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        startPlay();
    }

    public void stop() {
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.seekTo(0);
        }
        if (callback != null) {
            callback.onStop();
        }
    }

    /** Drops the callback so a closed screen gets no more reports. */
    public void clear() {
        callback = null;
    }

    public void release() {
        releasePlayer();
        callback = null;
    }

    private void releasePlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /** Length of the loaded source in ms (of the last prepared one until a new one is ready). */
    public int getTimeLong() {
        return duration;
    }

    /** Current position in ms. */
    public int getCurrentTime() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Jumps to the given position in ms. */
    public void playToOffset(int offset) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(offset);
        }
    }

    /** Changes the playback speed; it is kept for the rest of this source. */
    public void changeplayerSpeed(float speed) {
        this.speed = speed;
        if (isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && speed > 0) {
            try {
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                mediaPlayer.setPlaybackParams(params.setSpeed(speed));
            } catch (Exception e) {
                Log.e(TAG, "cannot set speed " + speed, e);
            }
        }
    }

    public void raiseVolume() {
        adjustVolume(AudioManager.ADJUST_RAISE);
    }

    public void lowerVolume() {
        adjustVolume(AudioManager.ADJUST_LOWER);
    }

    private void adjustVolume(int direction) {
        Context context = AppContext.getInstance();
        if (context == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
        }
    }

    /** Player events, reported on the main thread. */
    public interface PlayCallback {
        void onPrepared();

        void onComplete();

        default void onError() {
        }

        default void onStop() {
        }
    }
}
