package com.lormetix.client.entity.netbody;

/**
 * Logs in with the code sent to a phone; with a user code (from a WeChat login) it binds the
 * phone to that account.
 */
public class LoginByPhoneBody {

    private String code;
    private String phone;
    private String userCode;

    public LoginByPhoneBody(String code, String phone) {
        this.code = code;
        this.phone = phone;
    }

    public LoginByPhoneBody(String code, String phone, String userCode) {
        this(code, phone);
        this.userCode = userCode;
    }
}
