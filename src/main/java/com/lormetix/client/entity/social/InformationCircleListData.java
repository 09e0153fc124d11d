/*
 * Wraps one parsed answer whose data member carries the materials introduction (details), a wx
 * value, a receiver and a list of circles. Each circle in datumCircles holds its card text, button
 * name and image, a pattern string, its own wx, window and inside texts, a claim URL and a list of
 * preview strings. Only DatumCirclesBean implements Serializable, so one circle can be serialized
 * and handed on by itself, while DataBean does not implement it.
 */
package com.lormetix.client.entity.social;

import com.lormetix.client.entity.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The study-materials circle: its introduction, the service WeChat id and the circles.
 */
public class InformationCircleListData extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String details;
        /**
         * wx appears at two levels, once here on DataBean for the whole answer and once inside
         * each circle; the two are read separately and nothing here copies one into the other.
         */
        private String wx;
        private String receiver;
        /**
         * Null until set; the setter stores the given list object and the getter returns it as is,
         * with no copy.
         */
        private List<DatumCirclesBean> datumCircles;

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public List<DatumCirclesBean> getDatumCircles() {
            return datumCircles;
        }

        public void setDatumCircles(List<DatumCirclesBean> datumCircles) {
            this.datumCircles = datumCircles;
        }

        /**
         * One circle of study materials: its card in the list and its detail page (pattern "1"
         * shows the claim link).
         */
        public static class DatumCirclesBean implements Serializable {
            /**
             * id is an int, the same type as SavaFeedbackJson's fid, so a circle's id passes into
             * that request without conversion.
             */
            private int id;
            private String title;
            private String introduce;
            private String buttonName;
            private String buttonImage;
            /**
             * pattern is kept as a String rather than an int, so code that tests it compares text
             * such as "1", not a number.
             */
            private String pattern;
            private String wx;
            private String windowIntroduce;
            private String windowDiscoloration;
            private String insideIntroduce;
            /**
             * claimUrl is a plain string with no format check; it is null when never set.
             */
            private String claimUrl;
            /**
             * previews is a list of strings, null until set; serializing a circle writes this list
             * too, so that succeeds only when the list object itself is serializable.
             */
            private List<String> previews;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getButtonName() {
                return buttonName;
            }

            public void setButtonName(String buttonName) {
                this.buttonName = buttonName;
            }

            public String getButtonImage() {
                return buttonImage;
            }

            public void setButtonImage(String buttonImage) {
                this.buttonImage = buttonImage;
            }

            public String getPattern() {
                return pattern;
            }

            public void setPattern(String pattern) {
                this.pattern = pattern;
            }

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }

            public String getWindowIntroduce() {
                return windowIntroduce;
            }

            public void setWindowIntroduce(String windowIntroduce) {
                this.windowIntroduce = windowIntroduce;
            }

            public String getWindowDiscoloration() {
                return windowDiscoloration;
            }

            public void setWindowDiscoloration(String windowDiscoloration) {
                this.windowDiscoloration = windowDiscoloration;
            }

            public String getInsideIntroduce() {
                return insideIntroduce;
            }

            public void setInsideIntroduce(String insideIntroduce) {
                this.insideIntroduce = insideIntroduce;
            }

            public String getClaimUrl() {
                return claimUrl;
            }

            public void setClaimUrl(String claimUrl) {
                this.claimUrl = claimUrl;
            }

            public List<String> getPreviews() {
                return previews;
            }

            public void setPreviews(List<String> previews) {
                this.previews = previews;
            }
        }
    }
}
