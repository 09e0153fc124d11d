package com.lormetix.client.eventbus;

/**
 * The list position of a question that was just opened, to mark it read on the list.
 */
public class ChooseListReadRefreshEvent {

    public int readPosition;

    public ChooseListReadRefreshEvent(int readPosition) {
        this.readPosition = readPosition;
    }
}
