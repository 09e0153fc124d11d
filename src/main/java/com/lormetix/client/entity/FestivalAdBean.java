/*
 * Gson model for the holiday ad response: the JSON object under data maps to DataBean, whose four
 * fields are bound by @SerializedName to prizeOpen, prizeImage, jumpUrl and miniprogramPath.
 */
package com.lormetix.client.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 节日广告
 */
public class FestivalAdBean extends BaseData{

    /**
     * If the response has no data key, Gson leaves this null, so callers of getData() need to
     * check it before reading.
     */
    @SerializedName(value = "data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so a missing key reads as 0, the same as an explicit 0, while the String fields
         * stay null instead.
         */
        @SerializedName(value = "prizeOpen")
        private int prizeOpen;
        @SerializedName(value = "prizeImage")
        private String prizeImage;
        @SerializedName(value = "jumpUrl")
        private String jumpUrl;
        @SerializedName(value = "miniprogramPath")
        private String miniprogramPath;

        public int getPrizeOpen() {
            return prizeOpen;
        }

        public void setPrizeOpen(int prizeOpen) {
            this.prizeOpen = prizeOpen;
        }


        public String getPrizeImage() {
            return prizeImage;
        }

        public void setPrizeImage(String prizeImage) {
            this.prizeImage = prizeImage;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }
    }
}
