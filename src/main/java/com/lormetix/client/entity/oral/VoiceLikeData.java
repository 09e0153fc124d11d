package com.lormetix.client.entity.oral;

import com.lormetix.client.entity.BaseData;

/**
 * The like state of a voice message after a tap (1 liked, 0 not).
 */
public class VoiceLikeData extends BaseData {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
