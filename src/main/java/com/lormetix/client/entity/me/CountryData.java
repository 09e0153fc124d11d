package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The countries the user can pick a target school in.
 */
public class CountryData extends BaseData {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
