package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

/**
 * Answer to joining or opening a welfare team: data is the team id.
 */
public class WelfareAddData extends BaseData {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
