/*
 * Holds the social topics in a BaseData envelope, one DataBean per topic. All fields are stored
 * and returned as set, with no check on any value. The checked flag is the only boolean and starts
 * false.
 */
package com.lormetix.client.entity.social;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The social topics.
 */
public class TopicsData extends BaseData {

    /**
     * Null until set, so a caller must tell a missing list apart from an empty one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String gambit;
        private String intro;
        private String color;
        /**
         * Int fields start at 0 when never set, so a 0 id, initiateId or pageView reads the same
         * as a missing one.
         */
        private int initiateId;
        private int pageView;
        /**
         * False on each new DataBean; nothing in this class changes it except setChecked.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGambit() {
            return gambit;
        }

        public void setGambit(String gambit) {
            this.gambit = gambit;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getInitiateId() {
            return initiateId;
        }

        public void setInitiateId(int initiateId) {
            this.initiateId = initiateId;
        }

        public int getPageView() {
            return pageView;
        }

        public void setPageView(int pageView) {
            this.pageView = pageView;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
