/*
 * Wraps a reply whose data holds the scores of one exam: whole-exam values and a list of per-type
 * rows. The wrapper, the data and the row classes all declare Serializable, so the whole result
 * can be written by Java serialization as one graph. That succeeds only if the list object stored
 * in detailList is itself serializable.
 */
package com.lormetix.client.entity.mini;

import com.lormetix.client.entity.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The result of a mini mock exam. Serializable: the result screen gets it as an extra.
 */
public class MiniExamResultBean extends BaseData implements Serializable {
    /**
     * Fields inherited from BaseData are written only if BaseData is itself Serializable;
     * otherwise they are reset by its no-arg constructor when the object is read back.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The paper id, the overall score, the time used (Chinese and English text) and the parts of the score.
     */
    public static class DataBean implements Serializable {
        private int id;
        /**
         * The whole-exam overall is an int while a row's overall is a double, so a row score like
         * 65.5 has no exact int counterpart here; nothing in this class computes one from the
         * other.
         */
        private int overall;
        private String examTime;
        private String enExamTime;
        /**
         * integrity, pronunciation and fluency are doubles that read 0.0 when absent, the same as
         * a stored 0.0.
         */
        private double integrity;
        private double pronunciation;
        private double fluency;
        /**
         * One row per task type; null until set, so check before iterating.
         */
        private List<DetailListBean> detailList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOverall() {
            return overall;
        }

        public void setOverall(int overall) {
            this.overall = overall;
        }

        public String getExamTime() {
            return examTime;
        }

        public void setExamTime(String examTime) {
            this.examTime = examTime;
        }

        public String getEnExamTime() {
            return enExamTime;
        }

        public void setEnExamTime(String enExamTime) {
            this.enExamTime = enExamTime;
        }

        public double getIntegrity() {
            return integrity;
        }

        public void setIntegrity(double integrity) {
            this.integrity = integrity;
        }

        public double getPronunciation() {
            return pronunciation;
        }

        public void setPronunciation(double pronunciation) {
            this.pronunciation = pronunciation;
        }

        public double getFluency() {
            return fluency;
        }

        public void setFluency(double fluency) {
            this.fluency = fluency;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        /**
         * The scores of one task type.
         */
        public static class DetailListBean implements Serializable {
            /**
             * No check here that questionCode is unique across detailList; two rows with the same
             * code both stay, in list order.
             */
            private String questionCode;
            private double overall;
            private double integrity;
            private double pronunciation;
            private double fluency;

            public String getQuestionCode() {
                return questionCode;
            }

            public void setQuestionCode(String questionCode) {
                this.questionCode = questionCode;
            }

            public double getOverall() {
                return overall;
            }

            public void setOverall(double overall) {
                this.overall = overall;
            }

            public double getIntegrity() {
                return integrity;
            }

            public void setIntegrity(double integrity) {
                this.integrity = integrity;
            }

            public double getPronunciation() {
                return pronunciation;
            }

            public void setPronunciation(double pronunciation) {
                this.pronunciation = pronunciation;
            }

            public double getFluency() {
                return fluency;
            }

            public void setFluency(double fluency) {
                this.fluency = fluency;
            }
        }
    }
}
