/*
 * Carries one stored repeat-sentence score in data beside the BaseData fields: the record id, four
 * integer scores, the recognised words, the recording path and an energy value. Unlike GetBack,
 * neither class here implements Serializable, so this object cannot be passed where a Serializable
 * is required.
 */
package com.lormetix.client.entity.scores;

import com.lormetix.client.entity.BaseData;

/**
 * The stored score of a repeat-sentence recording.
 */
public class GetBack1 extends BaseData {

    /**
     * Null until setData is called, so getData().getOverall() throws NullPointerException before
     * then.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        /**
         * Whole-number scores, unlike the double scores of engine results such as RAScore.
         */
        private int overall;
        private int fluency;
        private int pronunciation;
        private int integrity;
        private String words;
        private String recordPath;
        private int energy;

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

        public int getIntegrity() {
            return integrity;
        }

        public void setIntegrity(int integrity) {
            this.integrity = integrity;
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

        public int getEnergy() {
            return energy;
        }

        public void setEnergy(int energy) {
            this.energy = energy;
        }
    }
}
