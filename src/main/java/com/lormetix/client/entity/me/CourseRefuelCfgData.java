/*
 * Models the response for the course booking page's settings. The inherited BaseData fields are
 * joined by one nested DataBean, and all of it is reached through plain getters and setters with
 * no logic of their own.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

/**
 * The course booking page's settings: its cover image and the server's current time.
 */
public class CourseRefuelCfgData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Held as a long, so an epoch-millisecond value beyond the int range fits without
         * truncation.
         */
        private long currentTime;
        private String img;

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
