package com.lormetix.client.entity.user;

import com.lormetix.client.entity.BaseData;

/**
 * The answer to authorizing a web login by its scanned uuid: true when the login was confirmed.
 */
public class LoginAuthorizeData extends BaseData {

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
