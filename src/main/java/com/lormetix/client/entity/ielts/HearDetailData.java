/*
 * Models a Gson-parsed response envelope: code and msg sit beside a DataBean. The DataBean holds
 * one GambieDomainBean, a list of TopicListBean items, an examed-record object whose type comes
 * from WriteDetailData, and an isCollection flag. Parsing fills only the fields whose JSON keys
 * appear, and the rest keep Java defaults (0, false, null). Fields marked with @SerializedName
 * keep their keys if renamed, while the unannotated showDetail and AudioData fields are matched by
 * field name. Every method just reads or writes one field, so no call order matters.
 */
package com.lormetix.client.entity.ielts;

import com.google.gson.annotations.SerializedName;
import com.lormetix.client.entity.oral.AudioData;
import com.lormetix.client.entity.written.WriteDetailData;

import java.util.List;

/**
 * Top-level wrapper; no getter substitutes a default, so a response without a data key gives null
 * from getData and callers must check it.
 */
public class HearDetailData {

    @SerializedName(value = "data")
    private DataBean data;
    @SerializedName(value = "msg")
    private String msg;
    @SerializedName(value = "code")
    private int code;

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

    public static class DataBean {


        @SerializedName(value = "gambieDomain")
        private GambieDomainBean gambieDomain;

        @SerializedName(value = "topicList")
        private List<TopicListBean> topicList;

        /**
         * Typed as WriteDetailData.DataBean.ExamedDomainBean rather than the ExamedDomainBean
         * nested below, so the JSON under examedDomain is parsed by that other class's fields.
         */
        @SerializedName(value = "examedDomain")
        private WriteDetailData.DataBean.ExamedDomainBean examedDomain;

        /**
         * Kept as an int rather than a boolean, so Gson accepts numeric values here; a missing key
         * gives 0.
         */
        @SerializedName(value = "isCollection")
        private int isCollection;

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public GambieDomainBean getGambieDomain() {
            return gambieDomain;
        }

        public void setGambieDomain(GambieDomainBean gambieDomain) {
            this.gambieDomain = gambieDomain;
        }

        public List<TopicListBean> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<TopicListBean> topicList) {
            this.topicList = topicList;
        }

        public WriteDetailData.DataBean.ExamedDomainBean getExamedDomain() {
            return examedDomain;
        }

        public void setExamedDomain(WriteDetailData.DataBean.ExamedDomainBean examedDomain) {
            this.examedDomain = examedDomain;
        }

        public static class GambieDomainBean {
            private boolean showDetail;

            private AudioData audioDataUser;

            @SerializedName(value = "userAudio")
            private String userAudio;

            @SerializedName(value = "gambitCard")
            private String gambitCard;
            @SerializedName(value = "theme")
            private String theme;

            /**
             * isCompleted is an int, so a missing key reads as 0.
             */
            @SerializedName(value = "isCompleted")
            private int isCompleted;

            @SerializedName(value = "themeId")
            private int themeId;

            public boolean isShowDetail() {
                return showDetail;
            }

            public void setShowDetail(boolean showDetail) {
                this.showDetail = showDetail;
            }

            public AudioData getAudioDataUser() {
                return audioDataUser;
            }

            public void setAudioDataUser(AudioData audioDataUser) {
                this.audioDataUser = audioDataUser;
            }

            public String getUserAudio() {
                return userAudio;
            }

            public void setUserAudio(String userAudio) {
                this.userAudio = userAudio;
            }


            public String getTheme() {
                return theme;
            }

            public void setTheme(String theme) {
                this.theme = theme;
            }

            public String getGambitCard() {
                return gambitCard;
            }

            public void setGambitCard(String gambitCard) {
                this.gambitCard = gambitCard;
            }

            public int getThemeId() {
                return themeId;
            }

            public void setThemeId(int themeId) {
                this.themeId = themeId;
            }

            public int getIsCompleted() {
                return isCompleted;
            }

            public void setIsCompleted(int isCompleted) {
                this.isCompleted = isCompleted;
            }
        }
        /**
         * Nested list holder: userImage is a list of strings and examedList a list of
         * ExamedListBean, and both are null when their keys are missing.
         */
        public static class ExamedDomainBean {

            @SerializedName(value = "userImage")
            private List<String> userImage;

            @SerializedName(value = "examedList")
            private List<ExamedListBean> examedList;

            public List<String> getUserImage() {
                return userImage;
            }

            public void setUserImage(List<String> userImage) {
                this.userImage = userImage;
            }

            public List<ExamedListBean> getExamedList() {
                return examedList;
            }

            public void setExamedList(List<ExamedListBean> examedList) {
                this.examedList = examedList;
            }

            public static class ExamedListBean {

                /**
                 * examTime is a long, so a numeric value beyond int range still parses; a missing
                 * key leaves 0.
                 */
                @SerializedName(value = "examTime")
                private long examTime;

                /**
                 * examPoint is kept as a string, so the value is stored as sent with no numeric
                 * parsing.
                 */
                @SerializedName(value = "examPoint")
                private String examPoint;

                public String getExamPoint() {
                    return examPoint;
                }

                public void setExamPoint(String examPoint) {
                    this.examPoint = examPoint;
                }

                public long getExamTime() {
                    return examTime;
                }

                public void setExamTime(long examTime) {
                    this.examTime = examTime;
                }
            }
        }
        /**
         * One element of topicList; Gson builds one instance per JSON array entry, in array order.
         */
        public static class TopicListBean {

            @SerializedName(value = "userIcon")
            private String userIcon;//用户图片
            @SerializedName(value = "isCompleted")
            private int isCompleted;

            private boolean showDetail;
            @SerializedName(value = "userAudio")
            private String userAudio;
            private AudioData audioDataUser;

            /**
             * audioUrl and userAudio are separate strings; neither getter falls back to the other,
             * so each stays null when only the other key is present.
             */
            @SerializedName(value = "audioUrl")
            private String audioUrl;
            /**
             * fid and id are ints, so missing keys give 0.
             */
            @SerializedName(value = "fid")
            private int fid;
            @SerializedName(value = "id")
            private int id;
            /**
             * questions is stored as the raw string from the JSON.
             */
            @SerializedName(value = "questions")
            private String questions;

            private AudioData audioData;

            public String getUserIcon() {
                return userIcon;
            }

            public void setUserIcon(String userIcon) {
                this.userIcon = userIcon;
            }

            public int getIsCompleted() {
                return isCompleted;
            }

            public void setIsCompleted(int isCompleted) {
                this.isCompleted = isCompleted;
            }

            public String getUserAudio() {
                return userAudio;
            }

            public void setUserAudio(String userAudio) {
                this.userAudio = userAudio;
            }

            public AudioData getAudioDataUser() {
                return audioDataUser;
            }

            public void setAudioDataUser(AudioData audioDataUser) {
                this.audioDataUser = audioDataUser;
            }

            public boolean isShowDetail() {
                return showDetail;
            }

            public void setShowDetail(boolean showDetail) {
                this.showDetail = showDetail;
            }

            public AudioData getAudioData() {
                return audioData;
            }

            public void setAudioData(AudioData audioData) {
                this.audioData = audioData;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public String getQuestions() {
                return questions;
            }

            public void setQuestions(String questions) {
                this.questions = questions;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }
        }
    }
}
