/*
 * Describes a custom clock-in plan: data holds one DataBean with the plan's name, its counters and
 * its days as a list of ClockFigureTypeListBean. It has the same shape as ClockDataBean but lacks
 * title, viceContent and buyUrl. Its days do not implement MultiItemEntity, so they cannot feed a
 * multi-type list adapter directly the way ClockDataBean's days can. Each member is a plain field
 * with a getter and setter; none of them computes or checks anything.
 */
package com.lormetix.client.entity.clock;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A custom clock-in plan with its days.
 */
public class ClockCustomData extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The plan: its name, days learnt, whether today is clocked in (1), and its days.
     */
    public static class DataBean {
        private String viceName;
        private int clockDay;
        private int clock;
        /**
         * Returned as stored, not copied, so edits made through the getter change this bean. It
         * stays null if never set.
         */
        private List<ClockFigureTypeListBean> clockFigureTypeList;

        public String getViceName() {
            return viceName;
        }

        public void setViceName(String viceName) {
            this.viceName = viceName;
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
        public static class ClockFigureTypeListBean {
            private int id;
            private String name;
            private String details;
            /**
             * Despite its name, questionsList is a single string; splitting it into parts, if
             * needed, is up to the caller.
             */
            private String questionsList;
            private String imageUrl;
            /**
             * status and parentType are plain int codes that read as 0 when unset; nothing here
             * limits their range.
             */
            private int status;
            private int parentType;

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
        }
    }
}
