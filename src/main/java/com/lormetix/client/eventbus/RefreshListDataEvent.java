package com.lormetix.client.eventbus;

/**
 * Asks the comment list to reload for the given question.
 */
public class RefreshListDataEvent {

    private int id;

    public RefreshListDataEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
