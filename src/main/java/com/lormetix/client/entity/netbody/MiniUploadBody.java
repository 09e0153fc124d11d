/*
 * Collects an exam id and a list of per-recording score entries. Each DataBean entry holds a
 * record path, a topic id, an optional question code and four scores, which its constructors and
 * setters floor at 10. No serialized-name annotations are used, so any key derived from these
 * fields changes when a field is renamed.
 */
package com.lormetix.client.entity.netbody;

import java.util.ArrayList;
import java.util.List;

public class MiniUploadBody {

    private int examId;

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    /**
     * Creates and stores an empty list on first call when none is set, so callers can add entries
     * to the returned list directly. After setList(null), the next call starts a fresh empty list.
     */
    public List<DataBean> getList() {
        if (list == null) {
            return (list = new ArrayList<>());
        }
        return list;
    }

    private List<DataBean> list;

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public static class DataBean {
        private String recordPath;
        private int overall;
        private int pronunciation;
        private int fluency;
        private int integrity;
        private long topicId;

        public String getQuestionCode() {
            return questionCode;
        }

        public void setQuestionCode(String questionCode) {
            this.questionCode = questionCode;
        }

        private String questionCode;

        /**
         * Leaves every score at 0 and every reference null. The floor of 10 applies only once a
         * score passes through a constructor that takes scores, or through a setter.
         */
        public DataBean() {
        }

        /**
         * Each score less than or equal to 10 is raised to 10 and larger ones are kept: overall 7
         * becomes 10, 10 stays 10, and 85 stays 85. There is no upper bound.
         */
        public DataBean(long topicId, String recordPath, int overall, int pronunciation, int fluency, int integrity, String questionCode) {
            this.topicId = topicId;
            this.recordPath = recordPath;
            this.overall = overall <= 10 ? 10 : overall;
            this.pronunciation = pronunciation <= 10 ? 10 : pronunciation;
            this.fluency = fluency <= 10 ? 10 : fluency;
            this.integrity = integrity > 10 ? integrity : 10;
            this.questionCode = questionCode;
        }

        /**
         * Applies the same flooring as the seven-argument constructor, but questionCode stays
         * null.
         */
        public DataBean(long topicId, String recordPath, int overall, int pronunciation, int fluency, int integrity) {
            this.topicId = topicId;
            this.recordPath = recordPath;
            this.overall = overall <= 10 ? 10 : overall;
            this.pronunciation = pronunciation <= 10 ? 10 : pronunciation;
            this.fluency = fluency <= 10 ? 10 : fluency;
            this.integrity = integrity > 10 ? integrity : 10;
        }
        public long getTopicId() {
            return topicId;
        }

        public void setTopicId(long topicId) {
            this.topicId = topicId;
        }

        public String getRecordPath() {
            return recordPath;
        }

        public void setRecordPath(String recordPath) {
            this.recordPath = recordPath;
        }

        public int getOverall() {
            return overall;
        }

        public void setOverall(int overall) {
            this.overall = overall <= 10 ? 10 : overall;
        }

        public int getPronunciation() {
            return pronunciation;
        }

        public void setPronunciation(int pronunciation) {
            this.pronunciation = pronunciation <= 10 ? 10 : pronunciation;
        }

        public int getFluency() {
            return fluency;
        }

        public void setFluency(int fluency) {
            this.fluency = fluency <= 10 ? 10 : fluency;
        }

        /**
         * Reads and writes the integrity field, which has no accessor under its own name.
         * setContent applies the same floor of 10.
         */
        public int getContent() {
            return integrity;
        }

        public void setContent(int integrity) {
            this.integrity = integrity <= 10 ? 10 : integrity;
        }
    }
}
