/*
 * An event of four tab counts, all set together by the constructor; no setters exist, so they are
 * only read back.
 */
package com.lormetix.client.eventbus;

/**
 * Question counts of the practice tabs: all, high frequency, recall, practice.
 */
public class PracticeQusetionNumEvent {
    private int all;
    private int hot;
    private int jijing;
    private int practice;

    /**
     * Four ints of the same type, so arguments passed in the wrong order compile without any
     * error.
     */
    public PracticeQusetionNumEvent(int all, int hot, int jijing, int practice) {
        this.all = all;
        this.hot = hot;
        this.jijing = jijing;
        this.practice = practice;
    }

    public int getAll() {
        return all;
    }

    public int getHot() {
        return hot;
    }

    public int getJijing() {
        return jijing;
    }

    public int getPractice() {
        return practice;
    }
}
