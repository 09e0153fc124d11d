package com.lormetix.client.eventbus;

import java.util.List;

/**
 * Posted after a question or words were collected (with the folder colour) or uncollected, for
 * the read-aloud and repeat-sentence pages, whose word lists it refreshes.
 */
public class UserCollectRefreshRawEvent {

    public String qid;
    public List<String> wordList;
    public int color;
    public boolean isCancle;

    public UserCollectRefreshRawEvent(String qid, List<String> wordList) {
        this.qid = qid;
        this.wordList = wordList;
    }

    public UserCollectRefreshRawEvent(String qid, List<String> wordList, int color) {
        this(qid, wordList);
        this.color = color;
    }

    public UserCollectRefreshRawEvent(String qid, List<String> wordList, boolean isCancle) {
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
