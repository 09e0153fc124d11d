package com.client.ytkorean.library_base.module.netbody;

/**
 * Asks for a login code sent to a phone number with its dialling code.
 */
public class GetVerifyCodeBody {

    private String phone;
    private String areaCode;

    public GetVerifyCodeBody(String phone, String areaCode) {
        this.phone = phone;
        this.areaCode = areaCode;
    }
}
