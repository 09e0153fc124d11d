/*
 * Holds a clock-in day's questions as DataBean rows, each with a long id and a type code string.
 * The list keeps the order it was stored in, and nothing here sorts it.
 */
package com.lormetix.client.entity.clock;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The questions of a clock-in day, in order.
 */
public class ClockQuestListData extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One question: its id and task type code.
     */
    public static class DataBean {
        private long id;
        /**
         * The type code is a plain string, not an enum, so any value passes through unchecked.
         */
        private String questionsTypeCode;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getQuestionsTypeCode() {
            return questionsTypeCode;
        }

        public void setQuestionsTypeCode(String questionsTypeCode) {
            this.questionsTypeCode = questionsTypeCode;
        }
    }
}
