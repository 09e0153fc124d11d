/*
 * Maps a JSON response carrying a code, a message and a list of contract records, filled by Gson
 * through the SerializedName keys. Each DataBean keeps every value as a string. Only getDomain
 * converts, parsing the domain into an int with a fallback for an empty value.
 */
package com.client.ytkorean.netschool.module.contracts;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContractListBean {

    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "msg")
    private String msg;
    @SerializedName(value = "data")
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One contract record; Gson fills the fields by reflection, so the setters play no part in
     * parsing.
     */
    public static class DataBean {
        @SerializedName(value = "signingTime")
        private String signingTime;
        @SerializedName(value = "contractTitle")
        private String contractTitle;
        @SerializedName(value = "photoAdress")
        private String photoAdress;
        @SerializedName(value = "fileAdress")
        private String fileAdress;
        @SerializedName(value = "id")
        private String id;
        @SerializedName(value = "domainName")
        private String domainName;
        @SerializedName(value = "uid")
        private String uid;
        @SerializedName(value = "domain")
        private String domain;

        public String getContractTitle() {
            return contractTitle;
        }

        public void setContractTitle(String contractTitle) {
            this.contractTitle = contractTitle;
        }

        public String getDomainName() {
            return domainName;
        }

        public void setDomainName(String domainName) {
            this.domainName = domainName;
        }

        /**
         * Returns 1 when domain is null or empty, otherwise Integer.parseInt: "2" gives 2, while
         * "2.0" or " 2" throws NumberFormatException. The fallback of 1 matches getDomain in
         * CollectLessonsBean.
         */
        public int getDomain() {
            if (TextUtils.isEmpty(domain)) {
                return 1;
            }
            return Integer.parseInt(domain);
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getFileAdress() {
            return fileAdress;
        }

        public void setFileAdress(String fileAdress) {
            this.fileAdress = fileAdress;
        }

        /**
         * The id stays a string here, unlike the id getters in the other beans, which parse to
         * numbers.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhotoAdress() {
            return photoAdress;
        }

        public void setPhotoAdress(String photoAdress) {
            this.photoAdress = photoAdress;
        }

        /**
         * signingTime is returned exactly as received, with no parsing or formatting.
         */
        public String getSigningTime() {
            return signingTime;
        }

        public void setSigningTime(String signingTime) {
            this.signingTime = signingTime;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
