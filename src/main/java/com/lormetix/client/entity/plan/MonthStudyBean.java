/*
 * Carries the common BaseData reply fields plus one DataBean with four per-section int totals and
 * a list of Long dates.
 */
package com.lormetix.client.entity.plan;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * This month's study: questions done per section and the days (timestamps in ms) studied.
 */
public class MonthStudyBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * There is no overall field, so a grand total is the sum of the four: for example, 3
         * listening, 2 writing, 5 speaking and 1 reading give 11.
         */
        private int listenTotal;
        private int writeTotal;
        private int speakTotal;
        private int readTotal;
        /**
         * Holds boxed Longs, so elements can be null. The list is null until set, and its getter
         * hands back the same list, so changes made through it show in the bean.
         */
        private List<Long> dateList;

        public int getListenTotal() {
            return listenTotal;
        }

        public void setListenTotal(int listenTotal) {
            this.listenTotal = listenTotal;
        }

        public int getWriteTotal() {
            return writeTotal;
        }

        public void setWriteTotal(int writeTotal) {
            this.writeTotal = writeTotal;
        }

        public int getSpeakTotal() {
            return speakTotal;
        }

        public void setSpeakTotal(int speakTotal) {
            this.speakTotal = speakTotal;
        }

        public int getReadTotal() {
            return readTotal;
        }

        public void setReadTotal(int readTotal) {
            this.readTotal = readTotal;
        }

        public List<Long> getDateList() {
            return dateList;
        }

        public void setDateList(List<Long> dateList) {
            this.dateList = dateList;
        }
    }
}
