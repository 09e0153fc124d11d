package com.lormetix.client.eventbus;

/**
 * Posted by a listening page after the given minutes of practice, to show the hint.
 */
public class PracticeListenWaintEvent {

    public double minute;

    public PracticeListenWaintEvent(double minute) {
        this.minute = minute;
    }
}
