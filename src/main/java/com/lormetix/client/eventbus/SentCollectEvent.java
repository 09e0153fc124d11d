package com.lormetix.client.eventbus;

/**
 * A sentence of the shadow-reading drill was collected or un-collected; tag names the view that
 * must apply it ("activity", "all" or "single").
 */
public class SentCollectEvent {
    public String tag;
    public int currentPostion;
    /** 1 collected, 0 not. */
    public int isCollection;

    public SentCollectEvent(String tag, int currentPostion, int isCollection) {
        this.tag = tag;
        this.currentPostion = currentPostion;
        this.isCollection = isCollection;
    }
}
