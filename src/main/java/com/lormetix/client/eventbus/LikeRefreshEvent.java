package com.lormetix.client.eventbus;

/**
 * A post's like was toggled on its detail screen; like is the state before the toggle (0 = was not
 * liked), position the post's place in the feed.
 */
public class LikeRefreshEvent {
    public int position;
    private int like;

    public LikeRefreshEvent(int position, int like) {
        this.position = position;
        this.like = like;
    }

    public int getLike() {
        return like;
    }
}
