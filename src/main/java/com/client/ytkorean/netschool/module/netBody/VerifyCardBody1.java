package com.client.ytkorean.netschool.module.netBody;

/**
 * ID check of the student alone (no guardian): the name and the encrypted ID number; type 1 says
 * the number is only Base64-encoded.
 */
public class VerifyCardBody1 {
    String name;
    String encryptedData;
    int type;

    public VerifyCardBody1(String name, String encryptedData, int type) {
        this.name = name;
        this.encryptedData = encryptedData;
        this.type = type;
    }
}
