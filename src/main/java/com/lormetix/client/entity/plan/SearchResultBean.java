package com.lormetix.client.entity.plan;

import com.lormetix.client.entity.BaseData;

/**
 * The daily task a study plan with the given exam time and goal would need: the number of
 * questions a day.
 */
public class SearchResultBean extends BaseData {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
