package com.lormetix.client.entity.netbody;

/**
 * Asks for a login code sent to a phone number with its dialling code.
 */
public class GetVerifyCodeBody {

    private String phone;
    private int areaCode;

    public GetVerifyCodeBody(String phone, int areaCode) {
        this.phone = phone;
        this.areaCode = areaCode;
    }
}
