package com.lormetix.client.eventbus;

/**
 * Posted by a reading page after the given minutes of practice, to show the hint.
 */
public class PracticeReadingWaintEvent {

    public double minute;

    public PracticeReadingWaintEvent(double minute) {
        this.minute = minute;
    }
}
