/*
 * Holds a repeat-sentence reply: the common BaseData fields plus one DataBean, which carries a
 * count and a list of DatasBean entries. Each entry inherits from PracticeColor and adds the
 * question's id, an answer string, two audio path strings, two int timing settings, an int
 * collection flag and a nested GetBack1.DataBean. Nothing here computes anything. Every getter
 * returns the stored value or reference exactly as it was set.
 */
package com.lormetix.client.entity.oral;

import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.PracticeColor;
import com.lormetix.client.entity.scores.GetBack1;

import java.util.List;

/**
 * A repeat-sentence question with the user's last scored answer (as the score upload returns it).
 */
public class RepeatSentenceData extends BaseData {

    /**
     * Stays null until set, so callers who reach the entries through getData().getDatas() must
     * check each level for null first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored apart from datas, and nothing here keeps it equal to datas.size(), so the two can
         * differ.
         */
        private int count;
        private List<DatasBean> datas;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        /**
         * Extends PracticeColor, so each entry also carries whatever that class declares,
         * alongside the fields below.
         */
        public static class DatasBean extends PracticeColor {

            private int id;
            private String answer;
            private String audioPath;
            private String personPath;
            /**
             * Plain ints that read 0 when never set; this class gives them no unit and checks no
             * range.
             */
            private int audioPlayAfter;
            private int maxRecordingTime;
            private int isCollection;
            /**
             * Null until set. Because its type is GetBack1.DataBean, an object of that type can be
             * assigned here directly, with no conversion.
             */
            private GetBack1.DataBean voiceDomain;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getAudioPath() {
                return audioPath;
            }

            public void setAudioPath(String audioPath) {
                this.audioPath = audioPath;
            }

            public String getPersonPath() {
                return personPath;
            }

            public void setPersonPath(String personPath) {
                this.personPath = personPath;
            }

            public int getAudioPlayAfter() {
                return audioPlayAfter;
            }

            public void setAudioPlayAfter(int audioPlayAfter) {
                this.audioPlayAfter = audioPlayAfter;
            }

            public int getMaxRecordingTime() {
                return maxRecordingTime;
            }

            public void setMaxRecordingTime(int maxRecordingTime) {
                this.maxRecordingTime = maxRecordingTime;
            }

            public int getIsCollection() {
                return isCollection;
            }

            public void setIsCollection(int isCollection) {
                this.isCollection = isCollection;
            }

            public GetBack1.DataBean getVoiceDomain() {
                return voiceDomain;
            }

            public void setVoiceDomain(GetBack1.DataBean voiceDomain) {
                this.voiceDomain = voiceDomain;
            }
        }
    }
}
