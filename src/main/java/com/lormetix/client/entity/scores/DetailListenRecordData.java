/*
 * Carries one stored dictation score in data on top of the BaseData fields: three integer scores,
 * the recognised words and the recording's path. Both the outer class and DataBean implement
 * Serializable, so the whole object can be passed wherever a Serializable is required.
 */
package com.lormetix.client.entity.scores;

import com.lormetix.client.entity.BaseData;

import java.io.Serializable;

/**
 * The stored score of a dictation (detail-listening) recording.
 */
public class DetailListenRecordData extends BaseData implements Serializable {

    /**
     * DataBean must itself be Serializable because this non-transient field is written along with
     * the outer object; otherwise Java serialization throws NotSerializableException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int overall;
        private int fluency;
        private int pronunciation;
        private String words;
        private String recordPath;

        public int getOverall() {
            return overall;
        }

        public void setOverall(int overall) {
            this.overall = overall;
        }

        public int getFluency() {
            return fluency;
        }

        public void setFluency(int fluency) {
            this.fluency = fluency;
        }

        public int getPronunciation() {
            return pronunciation;
        }

        public void setPronunciation(int pronunciation) {
            this.pronunciation = pronunciation;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        public String getRecordPath() {
            return recordPath;
        }

        public void setRecordPath(String recordPath) {
            this.recordPath = recordPath;
        }
    }
}
