package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The kinds of content a new favourite folder can hold.
 */
public class FavoriteTypeData extends BaseData {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
