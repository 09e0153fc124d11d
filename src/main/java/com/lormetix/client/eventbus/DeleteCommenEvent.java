package com.lormetix.client.eventbus;

/**
 * One of a post's first comments was deleted: comentPosition is the comment's index, dynamicPosition
 * the post's place in the feed.
 */
public class DeleteCommenEvent {
    public int comentPosition;
    public int dynamicPosition;

    public DeleteCommenEvent(int comentPosition, int dynamicPosition) {
        this.comentPosition = comentPosition;
        this.dynamicPosition = dynamicPosition;
    }
}
