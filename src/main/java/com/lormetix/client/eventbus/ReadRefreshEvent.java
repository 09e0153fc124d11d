package com.lormetix.client.eventbus;

/**
 * State of one article changed: tag 0 read, 1 collect, 2 exam; status is the new value.
 */
public class ReadRefreshEvent {
    public long articleId;
    public int tag;
    public int type;
    public int status;

    public ReadRefreshEvent(long articleId, int tag, int type, int status) {
        this.articleId = articleId;
        this.tag = tag;
        this.type = type;
        this.status = status;
    }
}
