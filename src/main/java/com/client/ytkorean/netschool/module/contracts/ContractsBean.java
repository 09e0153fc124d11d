/*
 * Maps a JSON response whose data is a single object rather than a list: a contract title, a
 * company name and two image values. Gson fills it through the SerializedName keys. Every getter
 * returns the stored string unchanged, so null comes back when a key is missing.
 */
package com.client.ytkorean.netschool.module.contracts;

import com.google.gson.annotations.SerializedName;

public class ContractsBean {

    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "msg")
    private String msg;
    @SerializedName(value = "data")
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        @SerializedName(value = "contractTitle")
        private String contractTitle;
        @SerializedName(value = "companyName")
        private String companyName;
        /**
         * The JSON key newContractImg feeds the field contractImg, so getContractImg and
         * setContractImg read and write that key. Renaming the field keeps parsing intact;
         * changing the annotation breaks it.
         */
        @SerializedName(value = "newContractImg")
        private String contractImg;
        @SerializedName(value = "sealImg")
        private String sealImg;

        public String getSealImg() {
            return sealImg;
        }

        public void setSealImg(String sealImg) {
            this.sealImg = sealImg;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getContractImg() {
            return contractImg;
        }

        public void setContractImg(String contractImg) {
            this.contractImg = contractImg;
        }

        public String getContractTitle() {
            return contractTitle;
        }

        public void setContractTitle(String contractTitle) {
            this.contractTitle = contractTitle;
        }
    }
}
