/*
 * Carries the common BaseData reply fields plus a list of bands, each with an int status, an int
 * start and a colour string.
 */
package com.lormetix.client.entity.oral;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The score bands: status 0 low, 1 middle, other high; each from its start score, shown in its
 * colour.
 */
public class ScoreColorBean extends BaseData {

    /**
     * Kept in the order set and null until set. Nothing here sorts the bands by start or checks
     * that each status appears only once.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int status;
        private int start;
        private String color;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
