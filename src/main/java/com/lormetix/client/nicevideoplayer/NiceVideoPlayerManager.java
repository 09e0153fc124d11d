package com.lormetix.client.nicevideoplayer;

/**
 * Keeps the one NiceVideoPlayer that may play at a time, so screens can pause, resume or release
 * it from their lifecycle. Screens call it under several names; each group below is one action.
 */
public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mVideoPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    public static NiceVideoPlayerManager getInstance() {
        return instance();
    }

    public static NiceVideoPlayerManager a() {
        return instance();
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mVideoPlayer;
    }

    /** A player that starts releases the one that played before it. */
    public void setCurrentNiceVideoPlayer(NiceVideoPlayer videoPlayer) {
        if (mVideoPlayer != videoPlayer) {
            releaseNiceVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    /** Pauses a playing (or buffering) video. */
    public void suspendNiceVideoPlayer() {
        if (mVideoPlayer != null && (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying())) {
            mVideoPlayer.pause();
        }
    }

    public void suspendPlayer() {
        suspendNiceVideoPlayer();
    }

    public void suspendVideoPlayer() {
        suspendNiceVideoPlayer();
    }

    public void pausePlayer() {
        suspendNiceVideoPlayer();
    }

    public void b() {
        suspendNiceVideoPlayer();
    }

    /** Continues a paused video. */
    public void resumeNiceVideoPlayer() {
        if (mVideoPlayer != null && (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused())) {
            mVideoPlayer.restart();
        }
    }

    public void resumePlayer() {
        resumeNiceVideoPlayer();
    }

    public void resumeVideoPlayer() {
        resumeNiceVideoPlayer();
    }

    public void play() {
        resumeNiceVideoPlayer();
    }

    public void c() {
        resumeNiceVideoPlayer();
    }

    /** Stops the video and frees its player. */
    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    public void releasePlayer() {
        releaseNiceVideoPlayer();
    }

    public void releaseVideoPlayer() {
        releaseNiceVideoPlayer();
    }

    public void stop() {
        releaseNiceVideoPlayer();
    }

    public void d() {
        releaseNiceVideoPlayer();
    }

    /**
     * Back leaves full screen or the tiny window first; true when it did, so the screen stays.
     */
    public boolean onBackPressed() {
        if (mVideoPlayer != null) {
            if (mVideoPlayer.isFullScreen()) {
                return mVideoPlayer.exitFullScreen();
            } else if (mVideoPlayer.isTinyWindow()) {
                return mVideoPlayer.exitTinyWindow();
            }
        }
        return false;
    }

    public boolean handleBackPress() {
        return onBackPressed();
    }

    public boolean e() {
        return onBackPressed();
    }
}
