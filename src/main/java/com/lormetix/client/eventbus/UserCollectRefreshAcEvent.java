/*
 * A mutable value whose public fields receivers read directly. Every constructor sets qid and
 * wordList. The longer two also set either color or isCancle, so the other keeps its default of 0
 * or false.
 */
package com.lormetix.client.eventbus;

import java.util.List;

/**
 * Posted after a question or words were collected (with the folder colour) or uncollected, for
 * activities.
 */
public class UserCollectRefreshAcEvent {

    public String qid;
    public List<String> wordList;
    public int color;
    public boolean isCancle;

    public UserCollectRefreshAcEvent(String qid, List<String> wordList) {
        this.qid = qid;
        this.wordList = wordList;
    }

    public UserCollectRefreshAcEvent(String qid, List<String> wordList, int color) {
        // Delegates so that qid and wordList are assigned in one place.
        this(qid, wordList);
        this.color = color;
    }

    public UserCollectRefreshAcEvent(String qid, List<String> wordList, boolean isCancle) {
        this(qid, wordList);
        this.isCancle = isCancle;
    }

    public String getQid() {
        return qid;
    }

    public int getColor() {
        return color;
    }
}
