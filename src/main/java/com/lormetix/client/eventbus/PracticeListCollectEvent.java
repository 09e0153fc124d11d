package com.lormetix.client.eventbus;

/**
 * Posted after a practice was collected (1) or its collection cancelled (0).
 */
public class PracticeListCollectEvent {

    private int collect;

    public PracticeListCollectEvent(int collect) {
        this.collect = collect;
    }

    public int getCollect() {
        return collect;
    }
}
