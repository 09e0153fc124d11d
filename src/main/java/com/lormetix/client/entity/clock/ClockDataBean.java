/*
 * Describes a clock-in plan: data holds one DataBean with the plan's texts, shop link and
 * counters, and its days as ClockFigureTypeListBean rows. The day rows implement the adapter
 * library's MultiItemEntity, so a list adapter reads each row's view type from getItemType.
 * ClockCustomData has a similar shape but without title, viceContent, buyUrl or item types. The
 * two classes share no type, so a value of one cannot be passed where the other is expected.
 */
package com.lormetix.client.entity.clock;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A clock-in plan with its days.
 */
public class ClockDataBean extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The plan: its title and name, text, shop link, days learnt, whether today is clocked in (1), and its days.
     */
    public static class DataBean {
        private String title;
        private String viceName;
        private String viceContent;
        /**
         * buyUrl is held as a string with no format check.
         */
        private String buyUrl;
        /**
         * clockDay and clock are separate ints; nothing here ties clock's value to the clockDay
         * count.
         */
        private int clockDay;
        private int clock;
        /**
         * The getter returns this very list, not a copy. It is null until set, so callers should
         * check it before iterating.
         */
        private List<ClockFigureTypeListBean> clockFigureTypeList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getViceName() {
            return viceName;
        }

        public void setViceName(String viceName) {
            this.viceName = viceName;
        }

        public String getViceContent() {
            return viceContent;
        }

        public void setViceContent(String viceContent) {
            this.viceContent = viceContent;
        }

        public String getBuyUrl() {
            return buyUrl;
        }

        public void setBuyUrl(String buyUrl) {
            this.buyUrl = buyUrl;
        }

        public int getClockDay() {
            return clockDay;
        }

        public void setClockDay(int clockDay) {
            this.clockDay = clockDay;
        }

        public int getClock() {
            return clock;
        }

        public void setClock(int clock) {
            this.clock = clock;
        }

        public List<ClockFigureTypeListBean> getClockFigureTypeList() {
            return clockFigureTypeList;
        }

        public void setClockFigureTypeList(List<ClockFigureTypeListBean> clockFigureTypeList) {
            this.clockFigureTypeList = clockFigureTypeList;
        }

        /**
         * One day of the plan.
         */
        public static class ClockFigureTypeListBean implements MultiItemEntity {
            private int id;
            private String name;
            private String details;
            /**
             * questionsList is one string, not a list; parsing it is left to callers.
             */
            private String questionsList;
            private String imageUrl;
            private int status;
            private int parentType;
            /**
             * itemType is the view type that the adapter reads through getItemType. It is 0 until
             * setItemType is called, so any row that is never given a type counts as type 0.
             * Unlike ClockListData, which fixes its type at 1, this value is whatever the caller
             * sets.
             */
            private int itemType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public String getQuestionsList() {
                return questionsList;
            }

            public void setQuestionsList(String questionsList) {
                this.questionsList = questionsList;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getParentType() {
                return parentType;
            }

            public void setParentType(int parentType) {
                this.parentType = parentType;
            }

            /**
             * Satisfies MultiItemEntity by returning the stored field, with no fallback.
             */
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
