package com.client.ytkorean.library_base.module.netbody;

/**
 * Logs in with the code sent to a phone number with its dialling code.
 */
public class LoginByPhoneBody {

    private String code;
    private String phone;
    private int areaCode;

    public LoginByPhoneBody(String code, String phone, int areaCode) {
        this.code = code;
        this.phone = phone;
        this.areaCode = areaCode;
    }
}
