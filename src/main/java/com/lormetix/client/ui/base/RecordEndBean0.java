/*
 * Carries the listener, duration and file path that the encoder's stop handler reads when it
 * reports a finished recording.
 */
package com.lormetix.client.ui.base;

import com.rallavel.lib.lame.Mp3RecordListener;

public class RecordEndBean0 {
    private Mp3RecordListener listener;
    private int duration;
    private String filePath;

    public Mp3RecordListener getListener() {
        return listener;
    }

    public int getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }
}
