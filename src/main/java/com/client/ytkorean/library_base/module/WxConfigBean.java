/*
 * Wraps one DataBean in the BaseData envelope; the fields are plain values with getters and
 * setters, and getData() is null until data is set. refluxType picks the branch: with 1 the text,
 * account and two images serve the dialog, and any other value, such as 2, or 0 from an answer
 * without the field, leads to miniprogramPath.
 */
package com.client.ytkorean.library_base.module;

/**
 * Where a WeChat jump goes: a dialog with the account and its images (refluxType 1), or a mini
 * program page.
 */
public class WxConfigBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /** 1 = show the dialog, otherwise open the mini program. */
        private int refluxType;
        private String wxText;
        private String wxNum;
        private String topImage;
        private String baseImage;
        /**
         * miniprogramPath is null when unset, so the mini program branch has to handle a missing
         * path.
         */
        private String miniprogramPath;

        public int getRefluxType() {
            return refluxType;
        }

        public void setRefluxType(int refluxType) {
            this.refluxType = refluxType;
        }

        public String getWxText() {
            return wxText;
        }

        public void setWxText(String wxText) {
            this.wxText = wxText;
        }

        public String getWxNum() {
            return wxNum;
        }

        public void setWxNum(String wxNum) {
            this.wxNum = wxNum;
        }

        public String getTopImage() {
            return topImage;
        }

        public void setTopImage(String topImage) {
            this.topImage = topImage;
        }

        public String getBaseImage() {
            return baseImage;
        }

        public void setBaseImage(String baseImage) {
            this.baseImage = baseImage;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }
    }
}
