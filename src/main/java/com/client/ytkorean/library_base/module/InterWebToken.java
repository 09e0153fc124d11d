/*
 * Adds to the BaseData envelope a DataBean holding one token string; getData() returns null until
 * data is set, so check it before reading the token.
 */
package com.client.ytkorean.library_base.module;

/**
 * The token of the online-class (web) service.
 */
public class InterWebToken extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
