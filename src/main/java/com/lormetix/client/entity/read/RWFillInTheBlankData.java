/*
 * Wraps a reading-and-writing fill-in-the-blanks question set: a count and a list of questions
 * that add nothing to the shared practice-question bean.
 */
package com.lormetix.client.entity.read;

import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.newpractice.BasePracticeData;

import java.util.List;

/**
 * A reading-and-writing fill-in-the-blanks question (its datas are practice questions,
 * BasePracticeData).
 */
public class RWFillInTheBlankData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored as given; no code here ties it to the size of datas.
         */
        private int count;
        /**
         * Elements are of the empty RWFillInTheBlankBean subclass, which gives this set its own
         * element type while it keeps every inherited practice-question field.
         */
        private List<RWFillInTheBlankBean> datas;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<RWFillInTheBlankBean> getDatas() {
            return datas;
        }

        public void setDatas(List<RWFillInTheBlankBean> datas) {
            this.datas = datas;
        }

        /**
         * One question, as every practice question.
         */
        public static class RWFillInTheBlankBean extends BasePracticeData.DataBean.DatasBean {
        }
    }
}
