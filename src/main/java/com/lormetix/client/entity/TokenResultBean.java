/*
 * Carries an upload token as one string in data, beside BaseData's own fields.
 */
package com.lormetix.client.entity;

/**
 * An upload token.
 */
public class TokenResultBean extends BaseData {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
