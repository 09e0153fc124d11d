package com.lormetix.client.entity.netbody;

/**
 * Binds a phone number to the signed-in account with the code sent to it.
 */
public class LoginByPhoneNewBody {

    private String code;
    private String phone;

    public LoginByPhoneNewBody(String code, String phone) {
        this.code = code;
        this.phone = phone;
    }
}
