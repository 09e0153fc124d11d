package com.client.ytkorean.netschool.event;

/**
 * The number of unpaid orders changed.
 */
public class AddOrderEvent {

    private int count;

    public AddOrderEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
