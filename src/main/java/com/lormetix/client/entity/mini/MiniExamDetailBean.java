/*
 * Models a response whose data is a list of DataBean groups; each group pairs a questionCode
 * String with a list of QuestionsBean entries holding question text, ids, counters and media
 * paths. The Gson @SerializedName annotations bind each field to the named JSON key, so a Java
 * field can be renamed without changing the mapping, while editing an annotation value changes
 * which key is read. Every class here implements Serializable, and no accessor copies or checks
 * its value.
 */
package com.lormetix.client.entity.mini;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MiniExamDetailBean implements Serializable {

    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "msg")
    private String msg;
    /**
     * getData() returns the same List object that is stored, so adding to or removing from that
     * list changes the bean's content. The field stays null when the JSON has no data key.
     */
    @SerializedName(value = "data")
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The nested classes also implement Serializable because Java serialization of the outer bean
     * reaches them through the lists. The List instances themselves must also be serializable for
     * that to succeed.
     */
    public static class DataBean implements Serializable {

        @SerializedName(value = "questionCode")
        private String questionCode;
        /**
         * An empty or null questions list both mean the group has nothing to iterate, so callers
         * should check for both.
         */
        @SerializedName(value = "questions")
        private List<QuestionsBean> questions;

        public String getQuestionCode() {
            return questionCode;
        }

        public void setQuestionCode(String questionCode) {
            this.questionCode = questionCode;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public void setQuestions(List<QuestionsBean> questions) {
            this.questions = questions;
        }

        public static class QuestionsBean implements Serializable {

            /**
             * answer, passage and the path fields are plain Strings, and no format is enforced on
             * them here.
             */
            @SerializedName(value = "answer")
            private String answer;
            /**
             * hid, hstatus, hhot, topicNum and topicId are primitive ints. A key missing from the
             * JSON leaves the field at 0, which cannot be told apart from an explicit 0.
             */
            @SerializedName(value = "hid")
            private int hid;
            @SerializedName(value = "hstatus")
            private int hstatus;
            @SerializedName(value = "hhot")
            private int hhot;
            @SerializedName(value = "hvideoUrl")
            private String hvideoUrl;
            @SerializedName(value = "hprintscreen")
            private String hprintscreen;
            @SerializedName(value = "htitle")
            private String htitle;
            @SerializedName(value = "topicNum")
            private int topicNum;
            @SerializedName(value = "topicId")
            private int topicId;
            /**
             * recordPath, imagePath and audioPath are separate from hvideoUrl and hprintscreen;
             * each reads its own JSON key, and none is derived from another.
             */
            @SerializedName(value = "recordPath")
            private String recordPath;
            @SerializedName(value = "imagePath")
            private String imagePath;
            @SerializedName(value = "audioPath")
            private String audioPath;
            @SerializedName(value = "passage")
            private String passage;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public int getHid() {
                return hid;
            }

            public void setHid(int hid) {
                this.hid = hid;
            }

            public int getHstatus() {
                return hstatus;
            }

            public void setHstatus(int hstatus) {
                this.hstatus = hstatus;
            }

            public int getHhot() {
                return hhot;
            }

            public void setHhot(int hhot) {
                this.hhot = hhot;
            }

            public String getHvideoUrl() {
                return hvideoUrl;
            }

            public void setHvideoUrl(String hvideoUrl) {
                this.hvideoUrl = hvideoUrl;
            }

            public String getHprintscreen() {
                return hprintscreen;
            }

            public void setHprintscreen(String hprintscreen) {
                this.hprintscreen = hprintscreen;
            }

            public String getHtitle() {
                return htitle;
            }

            public void setHtitle(String htitle) {
                this.htitle = htitle;
            }

            public int getTopicNum() {
                return topicNum;
            }

            public void setTopicNum(int topicNum) {
                this.topicNum = topicNum;
            }

            public int getTopicId() {
                return topicId;
            }

            public void setTopicId(int topicId) {
                this.topicId = topicId;
            }

            public String getRecordPath() {
                return recordPath;
            }

            public void setRecordPath(String recordPath) {
                this.recordPath = recordPath;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getAudioPath() {
                return audioPath;
            }

            public void setAudioPath(String audioPath) {
                this.audioPath = audioPath;
            }

            public String getPassage() {
                return passage;
            }

            /**
             * Like the other setters, this assigns without checks, so a null passage is stored and
             * later returned as null.
             */
            public void setPassage(String passage) {
                this.passage = passage;
            }
        }
    }
}
