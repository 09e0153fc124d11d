package com.lormetix.client.eventbus;

/**
 * Posted after a practice was done, to count it on the list row of that question.
 */
public class AddPracticeCountEvent {

    private int currentId;

    public AddPracticeCountEvent(int currentId) {
        this.currentId = currentId;
    }

    public int getCurrentId() {
        return currentId;
    }
}
