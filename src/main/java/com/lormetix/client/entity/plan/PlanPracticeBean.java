/*
 * Maps a JSON response into a status code, a message and a DataBean holding exam time, study
 * counts, two ratios, a subsection string and four lists of SpeakingBean items, one list per skill
 * section. Gson fills each field from the key in its @SerializedName, so the JSON keys, not the
 * field names, fix the wire format. The four list getters do more than return a list. Each one
 * writes a fixed section label into the first item's ParentCode when that value is empty, so
 * reading a list changes it in place and later reads find the label already set.
 */
package com.lormetix.client.entity.plan;

import android.text.TextUtils;

import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outer wrapper; code and msg sit beside data at the top level of the same JSON object.
 */
public class PlanPracticeBean {

    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "msg")
    private String msg;
    @SerializedName(value = "data")
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload object; all four section lists share the SpeakingBean item type, and only the getter
     * decides which label goes into a list.
     */
    public static class DataBean {
        @SerializedName(value = "examTime")
        private long examTime;
        @SerializedName(value = "studyNum")
        private int studyNum;
        @SerializedName(value = "todayratio")
        private int todayratio = -1;
        @SerializedName(value = "totalratio")
        private int totalratio;
        @SerializedName(value = "subsection")
        private String subsection;
        @SerializedName(value = "listening")
        private List<SpeakingBean> listening;
        @SerializedName(value = "reading")
        private List<SpeakingBean> reading;
        @SerializedName(value = "speaking")
        private List<SpeakingBean> speaking;
        @SerializedName(value = "writing")
        private List<SpeakingBean> writing;


        public int getStudyNum() {
            return studyNum;
        }

        public void setStudyNum(int studyNum) {
            this.studyNum = studyNum;
        }

        public long getExamTime() {
            return examTime;
        }

        public void setExamTime(long examTime) {
            this.examTime = examTime;
        }

        public int getTodayratio() {
            return todayratio;
        }

        public void setTodayratio(int todayratio) {
            this.todayratio = todayratio;
        }

        public int getTotalratio() {
            return totalratio;
        }

        public void setTotalratio(int totalratio) {
            this.totalratio = totalratio;
        }

        public String getSubsection() {
            return subsection;
        }

        public void setSubsection(String subsection) {
            this.subsection = subsection;
        }

        // The first item carries the section label; fill it in when the server left it empty.
        public List<SpeakingBean> getListening() {
            // The check runs on every call but writes only while the label is empty: if the first
            // ParentCode is "" or null, the first call sets the literal and the second call leaves
            // it alone.
            if (ArrayListUtil.isNotEmpty(listening) && TextUtils.isEmpty(listening.get(0).getParentCode())) {
                listening.get(0).setParentCode("听力");
            }
            return listening;
        }

        public void setListening(List<SpeakingBean> listening) {
            this.listening = listening;
        }

        public List<SpeakingBean> getReading() {
            // Same first-item patch as the listening getter, using the reading section's own
            // literal.
            if (ArrayListUtil.isNotEmpty(reading) && TextUtils.isEmpty(reading.get(0).getParentCode())) {
                reading.get(0).setParentCode("阅读");
            }
            return reading;
        }

        public void setReading(List<SpeakingBean> reading) {
            this.reading = reading;
        }

        public List<SpeakingBean> getSpeaking() {
            // Same patch for the speaking list; items after index 0 keep whatever ParentCode the
            // server sent.
            if (ArrayListUtil.isNotEmpty(speaking) && TextUtils.isEmpty(speaking.get(0).getParentCode())) {
                speaking.get(0).setParentCode("口语");
            }
            return speaking;
        }

        public void setSpeaking(List<SpeakingBean> speaking) {
            this.speaking = speaking;
        }

        public List<SpeakingBean> getWriting() {
            // Same patch for the writing list; the setter stores a list untouched, so the label
            // appears only once this getter runs.
            if (ArrayListUtil.isNotEmpty(writing) && TextUtils.isEmpty(writing.get(0).getParentCode())) {
                writing.get(0).setParentCode("写作");
            }
            return writing;
        }

        public void setWriting(List<SpeakingBean> writing) {
            this.writing = writing;
        }

        /**
         * Entry type for every section list, not only speaking; colour, level, describe and the
         * two today counters are plain values copied from the JSON.
         */
        public static class SpeakingBean {
            @SerializedName(value = "colour")
            private String colour;
            /**
             * The JSON key starts with a capital P, unlike the lower-case parentCode in
             * RaSplitListBean, and Gson matches keys case-sensitively, so this spelling must stay.
             */
            @SerializedName(value = "ParentCode")
            private String ParentCode;
            @SerializedName(value = "level")
            private int level;
            @SerializedName(value = "describe")
            private String describe;
            /**
             * Defaults to "" rather than null only when the key is missing; an explicit JSON null
             * still replaces it with null.
             */
            @SerializedName(value = "questionsTypeCode")
            private String questionsTypeCode = "";
            @SerializedName(value = "todayLearnStudy")
            private int todayLearnStudy;
            @SerializedName(value = "todayTotalStudy")
            private int todayTotalStudy;
            @SerializedName(value = "projectionColour")
            private String projectionColour;

            public String getParentCode() {
                return ParentCode;
            }

            public void setParentCode(String parentCode) {
                ParentCode = parentCode;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getQuestionsTypeCode() {
                return questionsTypeCode;
            }

            public void setQuestionsTypeCode(String questionsTypeCode) {
                this.questionsTypeCode = questionsTypeCode;
            }

            public int getTodayLearnStudy() {
                return todayLearnStudy;
            }

            public void setTodayLearnStudy(int todayLearnStudy) {
                this.todayLearnStudy = todayLearnStudy;
            }

            public int getTodayTotalStudy() {
                return todayTotalStudy;
            }

            public void setTodayTotalStudy(int todayTotalStudy) {
                this.todayTotalStudy = todayTotalStudy;
            }

            public String getColour() {
                return colour;
            }

            public void setColour(String colour) {
                this.colour = colour;
            }

            public String getProjectionColour() {
                return projectionColour;
            }

            public void setProjectionColour(String projectionColour) {
                this.projectionColour = projectionColour;
            }
        }
    }
}
