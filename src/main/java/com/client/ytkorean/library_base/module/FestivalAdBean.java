/*
 * Parses a promotional response with Gson: the inherited BaseData part plus a DataBean of display
 * strings, a jump target and an int flag. Values pass through unchanged, with no validation.
 */
package com.client.ytkorean.library_base.module;

import com.google.gson.annotations.SerializedName;

public class FestivalAdBean extends BaseData {

    /**
     * Stays null when the response has no "data" key.
     */
    @SerializedName("data")
    private DataBean data;

    /**
     * Returns the raw field with no empty-bean fallback, unlike AppConfig.getData, so callers must
     * null-check it.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("extendString")
        private String extendString;
        @SerializedName("button")
        private String button;
        /**
         * A primitive int, so it reads 0 when "prizeOpen" is absent, the same as an explicit 0.
         */
        @SerializedName("prizeOpen")
        private int prizeOpen;
        @SerializedName("prizeImage")
        private String prizeImage;
        /**
         * jumpUrl and miniprogramPath are filled independently. Either or both may be null, and
         * choosing between them is left to callers.
         */
        @SerializedName("jumpUrl")
        private String jumpUrl;
        @SerializedName("miniprogramPath")
        private String miniprogramPath;

        public String getExtendString() {
            return extendString;
        }

        public void setExtendString(String extendString) {
            this.extendString = extendString;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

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
