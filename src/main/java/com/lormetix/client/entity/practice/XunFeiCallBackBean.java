/*
 * Models one frame as a code, a message and a nested DataBean with an int status and a data
 * string. It doesn't extend BaseData, so code and message are declared here instead.
 */
package com.lormetix.client.entity.practice;

/**
 * A frame of the speech scoring service (status 2 = last, data = base64 result).
 */
public class XunFeiCallBackBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int status;
        /**
         * Held as the encoded text; this class doesn't decode it, and it is null until set.
         */
        private String data;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
