/*
 * Wraps one MediaPlayer whose life is tracked by two flags: preparing is true between prepareAsync
 * and the prepared callback, and prepared is true once the player can start; releasePlayer clears
 * both and drops the player. playOrPause drives the states. With no player it builds one and
 * prepares it asynchronously, and the prepared callback then calls start. start posts progressTask
 * on the main looper, and the task reposts itself every interval while the player plays. Pause,
 * stop, completion, errors and a new data source end that chain, either by removing the task or
 * because the player no longer plays.
 */
package com.client.ytkorean.library_base.utils.audioplayerhelper;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.SeekBar;

/**
 * Plays one audio file or URL with a MediaPlayer: play/pause toggling, progress reports every
 * interval, an attached SeekBar to seek with, and playback speed. Built with chained setters; the
 * player is prepared on the first play.
 */
public class AudioPlayerHelper {

    private static final String TAG = "AudioPlayerHelper";

    /**
     * Main-looper handler, so progress reports reach the listener on the UI thread whatever thread
     * started playback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private String path;
    private SeekBar seekBar;
    private boolean looping;
    private int interval = 1000;
    private boolean debug;
    private float speed = 1.0f;
    private boolean prepared;
    private boolean preparing;
    private OnAudioPlayStateChangeListener listener;

    /**
     * Reposts itself only while the player plays, so after a pause or completion the chain ends at
     * its next run. The isShown flag lets the listener skip updating a bar the user cannot see.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && player.isPlaying()) {
                if (listener != null) {
                    listener.onProgress(player, seekBar, seekBar != null && seekBar.isShown(),
                            player.getCurrentPosition(), player.getDuration());
                }
                handler.postDelayed(this, interval);
            }
        }
    };

    public AudioPlayerHelper(Context context) {
    }

    /** User drags on this bar seek the audio (bar position as a share of its max). */
    public AudioPlayerHelper attachSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    // The long cast keeps the product from overflowing int: a one-hour track of
                    // 3,600,000 ms on a bar with max 1000 would pass 2^31. Example: duration
                    // 200000 and progress 250 of 1000 give seekTo(50000). Drags before
                    // preparation, or on a bar whose max is zero, are ignored.
                    if (player != null && prepared && bar.getMax() > 0) {
                        player.seekTo((int) ((long) player.getDuration() * bar.getProgress() / bar.getMax()));
                    }
                }
            });
        }
        return this;
    }

    public AudioPlayerHelper setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
        return this;
    }

    /** Milliseconds between progress reports. */
    public AudioPlayerHelper setInterval(int interval) {
        // Floor of 50 ms: setInterval(10) stores 50, which keeps the self-reposting task from
        // flooding the main thread.
        this.interval = Math.max(50, interval);
        return this;
    }

    public AudioPlayerHelper setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AudioPlayerHelper setOnAudioPlayStateChangeListener(OnAudioPlayStateChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /** Another file or URL: the current one stops; a playing player goes on with the new one. */
    public AudioPlayerHelper setDataSource(String path) {
        // The same path keeps the current player and its position; a null path is ignored.
        if (path == null || path.equals(this.path)) {
            return this;
        }
        // Read before releasing, because releasePlayer clears prepared and isPlaying would then be
        // false. A paused player just waits for the next playOrPause with the new path.
        boolean wasPlaying = isPlaying();
        releasePlayer();
        this.path = path;
        if (wasPlaying) {
            prepareAndPlay();
        }
        return this;
    }

    /** Whether this player holds that path already. */
    public boolean isSimplePath(String path) {
        return this.path != null && this.path.equals(path);
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /** Starts, pauses or resumes. */
    public void playOrPause() {
        if (isPlaying()) {
            pause();
        } else if (player != null && prepared) {
            start();
        } else if (!preparing) {
            prepareAndPlay();
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            handler.removeCallbacks(progressTask);
            log("paused");
            if (listener != null) {
                listener.onPlayPaused(player);
            }
        }
    }

    /** Stops and goes back to the start; the next play prepares again. */
    public void stop() {
        if (player == null) {
            return;
        }
        // Kept so the listener still receives the instance, though it has already been released by
        // then.
        MediaPlayer stopped = player;
        releasePlayer();
        log("stopped");
        if (listener != null) {
            listener.onPlayStop(stopped);
        }
    }

    /** Releases the player for good. */
    public void destroy() {
        releasePlayer();
        path = null;
        listener = null;
    }

    /** Playback speed, 1.0 normal; kept for later plays. */
    public void changePlayerSpeed(float speed) {
        this.speed = speed;
        // A paused or not yet started player gets the speed later, when start calls applySpeed.
        if (isPlaying()) {
            applySpeed();
        }
    }

    private void prepareAndPlay() {
        if (path == null) {
            if (listener != null) {
                listener.onPlayError("no audio path");
            }
            return;
        }
        player = new MediaPlayer();
        player.setLooping(looping);
        // Preparation is asynchronous, so playback begins here and not in prepareAndPlay.
        player.setOnPreparedListener(mp -> {
            preparing = false;
            prepared = true;
            log("prepared " + mp.getDuration());
            if (listener != null) {
                listener.onPrepared(mp, mp.getDuration());
            }
            start();
        });
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progressTask);
            log("complete");
            if (listener != null) {
                listener.onPlayComplete(mp);
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        player.setOnErrorListener((mp, what, extra) -> {
            String message = "play error " + what + "/" + extra;
            log(message);
            releasePlayer();
            if (listener != null) {
                listener.onPlayError(message);
            }
            return true;
        });
        try {
            player.setDataSource(path);
            // Set only after setDataSource succeeds. If it throws, the catch releases the player
            // and reports the message, which is "null" for an exception without one.
            preparing = true;
            if (listener != null) {
                listener.onPreparing(player);
            }
            player.prepareAsync();
        } catch (Exception e) {
            log("prepare failed: " + e);
            releasePlayer();
            if (listener != null) {
                listener.onPlayError(String.valueOf(e.getMessage()));
            }
        }
    }

    private void start() {
        applySpeed();
        player.start();
        log("playing");
        if (listener != null) {
            listener.onPlaying(player);
        }
        // Removed first so that resuming never leaves two progress chains running.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    private void applySpeed() {
        // PlaybackParams exist from API 23 (M); on older devices the speed is stored but has no
        // effect. Failures here are only logged, so playback still starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && player != null && prepared) {
            try {
                PlaybackParams params = player.getPlaybackParams();
                player.setPlaybackParams(params.setSpeed(speed));
            } catch (Exception e) {
                log("speed not set: " + e);
            }
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            try {
                // stop is only valid once the player is prepared; on an idle or initialized player
                // it would throw, so it is skipped and release alone tears the player down.
                if (prepared) {
                    player.stop();
                }
            } catch (IllegalStateException ignored) {
                // already stopped
            }
            player.release();
            player = null;
        }
        prepared = false;
        preparing = false;
    }

    private void log(String message) {
        if (debug) {
            Log.d(TAG, message + " (" + path + ")");
        }
    }
}
