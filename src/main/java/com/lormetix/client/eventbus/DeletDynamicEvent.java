package com.lormetix.client.eventbus;

/**
 * A post was deleted from its detail screen; position is its place in the list it was opened from.
 */
public class DeletDynamicEvent {
    public int position;

    public DeletDynamicEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
