/*
 * Maps a JSON detail response through Gson annotations. The outer envelope holds code, msg and
 * data, where data is a DataBean describing one record. DataBean nests an ExamedDomainBean, which
 * holds a list of ExamedListBean entries and a list of image strings. Every level is a plain bean
 * with getters and setters and no logic, so values arrive exactly as parsed. Absent keys leave
 * numeric fields at 0 and object or string fields null.
 */
package com.lormetix.client.entity.written;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WriteDetailData {

    /**
     * Each SerializedName pins the JSON key, so renaming a Java field keeps the mapping intact,
     * while changing the annotation value breaks it.
     */
    @SerializedName(value = "code")
    private int code;
    /**
     * msg is a plain string from the response and is not checked against code here.
     */
    @SerializedName(value = "msg")
    private String msg;
    /**
     * data stays null when the key is absent, so check it before calling into DataBean.
     */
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
     * Static nested class, so it can be instantiated without an enclosing WriteDetailData.
     */
    public static class DataBean {

        /**
         * Primitive int fields cannot hold null, so a missing id, type or quarter reads back as 0,
         * which cannot be told apart from a real 0.
         */
        @SerializedName(value = "id")
        private int id;
        @SerializedName(value = "type")
        private int type;
        /**
         * String fields such as part, theme and title stay null when their keys are missing.
         */
        @SerializedName(value = "part")
        private String part;
        @SerializedName(value = "quarter")
        private int quarter;
        @SerializedName(value = "theme")
        private String theme;
        @SerializedName(value = "title")
        private String title;
        /**
         * audioUrl and imageUrl are kept as raw strings, and nothing here validates or resolves
         * them.
         */
        @SerializedName(value = "audioUrl")
        private String audioUrl;
        @SerializedName(value = "gambit")
        private String gambit;
        @SerializedName(value = "guidance")
        private String guidance;
        @SerializedName(value = "article")
        private String article;
        @SerializedName(value = "imageUrl")
        private String imageUrl;
        /**
         * examedCount is a count supplied in the response and is not derived from the size of
         * examedDomain.examedList.
         */
        @SerializedName(value = "examedCount")
        private int examedCount;
        /**
         * createTime is a long, so values beyond the int range fit, and the class fixes no unit.
         */
        @SerializedName(value = "createTime")
        private long createTime;
        /**
         * The is-prefixed fields are ints rather than booleans, so whatever number the JSON sends
         * is kept, and no value is interpreted here.
         */
        @SerializedName(value = "isCollection")
        private int isCollection;
        @SerializedName(value = "isExamed")
        private int isExamed;
        @SerializedName(value = "isRead")
        private int isRead;
        @SerializedName(value = "isHot")
        private int isHot;
        @SerializedName(value = "isNewPost")
        private int isNewPost;
        /**
         * Nested block for exam records, null when absent.
         */
        @SerializedName(value = "examedDomain")
        private ExamedDomainBean examedDomain;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPart() {
            return part;
        }

        public void setPart(String part) {
            this.part = part;
        }

        public int getQuarter() {
            return quarter;
        }

        public void setQuarter(int quarter) {
            this.quarter = quarter;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public String getGambit() {
            return gambit;
        }

        public void setGambit(String gambit) {
            this.gambit = gambit;
        }

        public String getGuidance() {
            return guidance;
        }

        public void setGuidance(String guidance) {
            this.guidance = guidance;
        }

        public String getArticle() {
            return article;
        }

        public void setArticle(String article) {
            this.article = article;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getExamedCount() {
            return examedCount;
        }

        public void setExamedCount(int examedCount) {
            this.examedCount = examedCount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public int getIsExamed() {
            return isExamed;
        }

        public void setIsExamed(int isExamed) {
            this.isExamed = isExamed;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public int getIsNewPost() {
            return isNewPost;
        }

        public void setIsNewPost(int isNewPost) {
            this.isNewPost = isNewPost;
        }

        public ExamedDomainBean getExamedDomain() {
            return examedDomain;
        }

        public void setExamedDomain(ExamedDomainBean examedDomain) {
            this.examedDomain = examedDomain;
        }

        /**
         * Static nested holder whose two lists are independent, since nothing ties the length of
         * userImage to examedList.
         */
        public static class ExamedDomainBean {
            /**
             * Either list is null, not empty, when its key is missing from the JSON.
             */
            @SerializedName(value = "examedList")
            private List<ExamedListBean> examedList;
            @SerializedName(value = "userImage")
            private List<String> userImage;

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

            /**
             * One exam entry with a point string and a time value.
             */
            public static class ExamedListBean {

                /**
                 * examPoint is a String, so any numeric use needs parsing by the caller.
                 */
                @SerializedName(value = "examPoint")
                private String examPoint;
                /**
                 * examTime is a long like createTime, with no unit fixed here.
                 */
                @SerializedName(value = "examTime")
                private long examTime;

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
    }
}
