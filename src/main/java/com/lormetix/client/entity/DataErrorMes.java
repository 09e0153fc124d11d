package com.lormetix.client.entity;

/**
 * The envelope read first from every answer, to tell success from an error code and message.
 */
public class DataErrorMes {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
