package com.lormetix.client.entity.practice;

import com.lormetix.client.entity.BaseData;

/**
 * The signed address of the speech scoring service.
 */
public class XunFeiUrlBean extends BaseData {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
