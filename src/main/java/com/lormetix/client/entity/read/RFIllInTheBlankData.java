/*
 * Wraps a reading fill-in-the-blanks question set: a count plus a list of questions whose fields
 * all come from the shared practice-question bean.
 */
package com.lormetix.client.entity.read;

import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.newpractice.BasePracticeData;

import java.util.List;

/**
 * A reading fill-in-the-blanks question (its datas are practice questions, BasePracticeData).
 */
public class RFIllInTheBlankData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored independently of datas; nothing here keeps it equal to the size of the list.
         */
        private int count;
        /**
         * Typed with the empty subclass, so this set has its own element type while it reuses
         * every practice-question field.
         */
        private List<RFIllInTheBlankBean> datas;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<RFIllInTheBlankBean> getDatas() {
            return datas;
        }

        public void setDatas(List<RFIllInTheBlankBean> datas) {
            this.datas = datas;
        }

        /**
         * One question, as every practice question.
         */
        public static class RFIllInTheBlankBean extends BasePracticeData.DataBean.DatasBean {
        }
    }
}
