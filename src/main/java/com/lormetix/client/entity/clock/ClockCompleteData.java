/*
 * Holds the result of finishing a clock-in: one nested DataBean in data, reached through getData,
 * with a getter and setter pair for each field. Numbers are ints and read as 0 when never set,
 * while text and links are strings that stay null when unset, so callers should check them before
 * showing or loading them.
 */
package com.lormetix.client.entity.clock;

import com.lormetix.client.entity.BaseData;

/**
 * The result of a finished clock-in: days, time and what to share.
 */
public class ClockCompleteData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One result record. No field is derived from another, so sumDay and sumDayFalse, for example,
     * are two separate counts that nothing here keeps in step.
     */
    public static class DataBean {
        private int sumDay;
        /**
         * Held as a plain int count, with no conversion or formatting applied in this class.
         */
        private int sumTime;
        private String shareContent;
        /**
         * shareQrcode is held as a string, not an image; loading or decoding it is left to
         * callers.
         */
        private String shareQrcode;
        private String title;
        private String describe;
        private String background;
        private String advertisingFigure;
        private int sumDayFalse;
        private String clockName;
        /**
         * jumpType and jumpParameter work as a pair. The type is an int code and the parameter a
         * string, and both are stored as given with no check that they match.
         */
        private int jumpType;
        private String jumpParameter;

        public int getSumDay() {
            return sumDay;
        }

        public void setSumDay(int sumDay) {
            this.sumDay = sumDay;
        }

        public int getSumTime() {
            return sumTime;
        }

        public void setSumTime(int sumTime) {
            this.sumTime = sumTime;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareQrcode() {
            return shareQrcode;
        }

        public void setShareQrcode(String shareQrcode) {
            this.shareQrcode = shareQrcode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getAdvertisingFigure() {
            return advertisingFigure;
        }

        public void setAdvertisingFigure(String advertisingFigure) {
            this.advertisingFigure = advertisingFigure;
        }

        public int getSumDayFalse() {
            return sumDayFalse;
        }

        public void setSumDayFalse(int sumDayFalse) {
            this.sumDayFalse = sumDayFalse;
        }

        public String getClockName() {
            return clockName;
        }

        public void setClockName(String clockName) {
            this.clockName = clockName;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpParameter() {
            return jumpParameter;
        }

        public void setJumpParameter(String jumpParameter) {
            this.jumpParameter = jumpParameter;
        }
    }
}
