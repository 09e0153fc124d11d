/*
 * Models a Gson-parsed action item: a badge count, type and ftype ints, and a nested
 * UmengActionDomainBean with a title, two link strings, a questions type code and an id. Each
 * @SerializedName pins the JSON key, so fields can be renamed without changing the format. Missing
 * keys leave ints at 0 and objects or strings null. The getters and setters only pass values
 * through.
 */
package com.lormetix.client.entity.me;

import com.google.gson.annotations.SerializedName;

public class ActionBean {

    @SerializedName(value = "badge")
    private int badge;
    /**
     * Null when the JSON lacks umengActionDomain, so callers must check it before reading its
     * fields.
     */
    @SerializedName(value = "umengActionDomain")
    private UmengActionDomainBean umengActionDomain;
    @SerializedName(value = "type")
    private int type;
    @SerializedName("ftype")
    private int ftype;

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UmengActionDomainBean getUmengActionDomain() {
        return umengActionDomain;
    }

    public void setUmengActionDomain(UmengActionDomainBean umengActionDomain) {
        this.umengActionDomain = umengActionDomain;
    }

    public int getFtype() {
        return ftype;
    }

    public void setFtype(int ftype) {
        this.ftype = ftype;
    }

    public static class UmengActionDomainBean {

        @SerializedName(value = "title")
        private String title;
        @SerializedName(value = "jumpLink")
        private String jumpLink;
        @SerializedName(value = "jumpUrl")
        private String jumpUrl;
        /**
         * questionsTypeCode is a string here, as in JumpPracticeData, so it is stored as text
         * rather than a number.
         */
        @SerializedName(value = "questionsTypeCode")
        private String questionsTypeCode;
        @SerializedName(value = "id")
        private int id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getQuestionsTypeCode() {
            return questionsTypeCode;
        }

        public void setQuestionsTypeCode(String questionsTypeCode) {
            this.questionsTypeCode = questionsTypeCode;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
