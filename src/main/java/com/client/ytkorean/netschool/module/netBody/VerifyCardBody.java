/*
 * Request body for a card check that includes guardian data. ContractsApiFactory.verifyCard fills
 * it with card and guardian strings that are already encoded, plus a type flag. Unlike
 * EvaluateBody, its fields carry no SerializedName annotations.
 */
package com.client.ytkorean.netschool.module.netBody;

public class VerifyCardBody {
    String name;
    String encryptedData;
    String patriarchName;
    String patriarchData;
    /**
     * Stays 0 unless set. ContractsApiFactory passes 1 when either the card or the guardian value
     * was Base64-encoded instead of AES-encrypted.
     */
    int type;

    /**
     * This constructor leaves type at 0.
     */
    public VerifyCardBody(String name, String encryptedData, String patriarchName, String patriarchData) {
        this.name = name;
        this.encryptedData = encryptedData;
        this.patriarchName = patriarchName;
        this.patriarchData = patriarchData;
    }

    public VerifyCardBody(String name, String encryptedData, String patriarchName, String patriarchData, int type) {
        this.name = name;
        this.encryptedData = encryptedData;
        this.patriarchName = patriarchName;
        this.patriarchData = patriarchData;
        this.type = type;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads and writes the same encryptedData field as getEncryptedData and setEncryptedData,
     * under a second spelling.
     */
    public String getEncrypteData() {
        return encryptedData;
    }

    public void setEncrypteData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getPatriarchName() {
        return patriarchName;
    }

    public void setPatriarchName(String patriarchName) {
        this.patriarchName = patriarchName;
    }

    public String getPatriarchData() {
        return patriarchData;
    }

    public void setPatriarchData(String patriarchData) {
        this.patriarchData = patriarchData;
    }
}
