package com.lormetix.client.entity.user;

import com.lormetix.client.entity.BaseData;

/**
 * The answer to binding a phone number: the session token of the bound account.
 */
public class BindMobileData extends BaseData {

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
