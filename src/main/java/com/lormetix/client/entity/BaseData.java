package com.lormetix.client.entity;

/**
 * The envelope of the backend's answers: code (0 = success) and msg. Each response bean adds its
 * own typed data field (Gson takes no field named twice in one class chain), so T only names the
 * data type where callers write BaseData<T>.
 */
public class BaseData<T> {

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
