/*
 * Carries one int sleep time fixed at construction. There is no setter.
 */
package com.lormetix.client.eventbus;

public class RadioSleepEvent {
    int sleepTime;

    public RadioSleepEvent(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getSleepTime() {
        return sleepTime;
    }
}
