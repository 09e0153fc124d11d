/*
 * Carries one stored recording score in data beside the BaseData fields. DataBean groups the ids
 * of the record, its question and its post, the integer scores, two path strings, the word
 * results, the keyword counts and an energy value. It also formats the duration for display
 * through getRecordDurationStr. Both classes are Serializable, so the object can be passed
 * wherever a Serializable is required.
 */
package com.lormetix.client.entity.scores;

import com.lormetix.client.entity.BaseData;

import java.io.Serializable;

/**
 * The stored score of a recording (Serializable: handed to the result page).
 */
public class GetBack extends BaseData implements Serializable {

    /**
     * DataBean also implements Serializable because this field is written with the outer object; a
     * nested type that is not serializable would make writeObject fail.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private int questionId;
        private long postId;
        private int overall;
        private int fluency;
        private int pronunciation;
        private int integrity;
        private String recordPath;
        private String audioPath;
        /**
         * Whole seconds, because getRecordDurationStr divides by 60 and takes the remainder by 60.
         */
        private int recordDuration;
        private String message;
        private String words;
        private String xfWords;
        private String uwords;
        private int keywordCount;
        private int notKeywordCount;
        private int energy;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public long getPostId() {
            return postId;
        }

        public void setPostId(long postId) {
            this.postId = postId;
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

        public String getRecordPath() {
            return recordPath;
        }

        public void setRecordPath(String recordPath) {
            this.recordPath = recordPath;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public int getRecordDuration() {
            return recordDuration;
        }

        public void setRecordDuration(int recordDuration) {
            this.recordDuration = recordDuration;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        public String getXfWords() {
            return xfWords;
        }

        public void setXfWords(String xfWords) {
            this.xfWords = xfWords;
        }

        public String getUwords() {
            return uwords;
        }

        public void setUwords(String uwords) {
            this.uwords = uwords;
        }

        public int getKeywordCount() {
            return keywordCount;
        }

        public void setKeywordCount(int keywordCount) {
            this.keywordCount = keywordCount;
        }

        public int getNotKeywordCount() {
            return notKeywordCount;
        }

        public void setNotKeywordCount(int notKeywordCount) {
            this.notKeywordCount = notKeywordCount;
        }

        public int getEnergy() {
            return energy;
        }

        public void setEnergy(int energy) {
            this.energy = energy;
        }

        /**
         * The recording length as the result page shows it, e.g. 75 s gives 1'15''.
         */
        public String getRecordDurationStr() {
            // Starts empty, so a duration of 0 returns an empty string: both tests below fail for
            // 0.
            String str = "";
            // Integer division gives whole minutes, and the minutes part is added only when at
            // least one minute has passed; for example, 45 gives no minutes part.
            if (recordDuration / 60 > 0) {
                str = recordDuration / 60 + "'";
            }
            // The seconds part is skipped for an exact number of minutes, so 120 gives 2' rather
            // than 2'0''; a value under 60, such as 45, gives only 45''.
            if (recordDuration % 60 != 0) {
                str += recordDuration % 60 + "''";
            }
            return str;
        }
    }
}
