package com.lormetix.client.eventbus;

/**
 * Practice questions studied (num) out of all (allNum).
 */
public class PracticeReadNumEvent {
    private int num;
    private int allNum;

    public PracticeReadNumEvent(int num, int allNum) {
        this.num = num;
        this.allNum = allNum;
    }

    public int getNum() {
        return num;
    }

    public int getAllNum() {
        return allNum;
    }
}
