package com.lormetix.client.eventbus;

/**
 * The colour filter chosen on the question list, handed to the practice page.
 */
public class ChooseColorEvent {

    private int color;

    public ChooseColorEvent(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
