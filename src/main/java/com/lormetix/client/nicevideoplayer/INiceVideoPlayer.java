/*
 * Controls a video player offers: setting a source URL with request headers, starting, pausing and
 * seeking, queries for each playback state, volume, duration, position and buffering, and
 * switching among full-screen, tiny-window and normal display.
 */
package com.lormetix.client.nicevideoplayer;

import java.util.Map;

/**
 * 播放器API
 */
public interface INiceVideoPlayer {

    void setUp(String url, Map<String, String> headers);

    void start();

    /**
     * Starts playback from the given position instead of the beginning.
     */
    void start(long position);

    void restart();

    void pause();

    void seekTo(long time);

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isPlaying();

    boolean isPaused();

    boolean isError();

    boolean isCompleted();

    boolean isFullScreen();

    boolean isTinyWindow();

    int getMaxVolume();

    int getVolume();

    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    boolean enterFullScreen();

    boolean exitFullScreen();

    void enterTinyWindow();

    boolean exitTinyWindow();

    void releasePlayer();

    void setVolume(int volume);
}
