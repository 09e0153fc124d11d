package com.lormetix.client.eventbus;

/**
 * An article was opened (add) or marked unread again: the read count of its category moves by one.
 */
public class ReadCountChangeEvent {
    private boolean add;

    public ReadCountChangeEvent(boolean add) {
        this.add = add;
    }

    public boolean isAdd() {
        return add;
    }
}
