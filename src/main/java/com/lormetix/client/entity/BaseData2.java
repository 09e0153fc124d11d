package com.lormetix.client.entity;

/**
 * An answer whose data is the id of what was created (e.g. a new favourite folder).
 */
public class BaseData2 extends BaseData {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
