package com.lormetix.client.eventbus;

/**
 * The long/short filter of a list changed: epodes and sentence type codes to reload with.
 */
public class LongOrShortEvent {
    private int epodes;
    private int sentence;

    public LongOrShortEvent(int epodes, int sentence) {
        this.epodes = epodes;
        this.sentence = sentence;
    }

    public int getEpodes() {
        return epodes;
    }

    public int getSentence() {
        return sentence;
    }
}
