package com.client.ytkorean.netschool.module.netBody;

/**
 * Asks for a verification code sent to a new phone number.
 */
public class MessageCodeDomainBody {
    String areaCode;
    String phone;

    public MessageCodeDomainBody(String areaCode, String phone) {
        this.areaCode = areaCode;
        this.phone = phone;
    }
}
