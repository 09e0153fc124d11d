package com.lormetix.client.eventbus;

import java.util.List;

/**
 * Posted after a question or words were collected (with the folder colour) or uncollected, for
 * fragments.
 */
public class UserCollectRefreshEvent {

    public String qid;
    public List<String> wordList;
    public int color;
    public boolean isCancle;

    public UserCollectRefreshEvent(String qid, List<String> wordList) {
        this.qid = qid;
        this.wordList = wordList;
    }

    public UserCollectRefreshEvent(String qid, List<String> wordList, int color) {
        this(qid, wordList);
        this.color = color;
    }

    public UserCollectRefreshEvent(String qid, List<String> wordList, boolean isCancle) {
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
