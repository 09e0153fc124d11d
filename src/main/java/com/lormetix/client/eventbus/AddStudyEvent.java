package com.lormetix.client.eventbus;

/**
 * One more item of a list was studied; type 1 practice, 2 recall questions.
 */
public class AddStudyEvent {
    private int type;

    public AddStudyEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
