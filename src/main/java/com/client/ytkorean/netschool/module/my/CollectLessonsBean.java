/*
 * Maps a response holding a list of lesson entries, each with ids, time values, status codes and
 * URLs, filled by Gson through the SerializedName keys. Nearly every value is kept as the string
 * received and converted only when its getter runs. Time fields, id and courseId become longs,
 * while codes and flags become ints. A null or empty string yields a default, which is 1 for
 * domain and classificationType and 0 for the rest. A non-numeric value therefore parses without
 * error and throws NumberFormatException only from the getter that reads it. The emptiness check
 * uses the ARouter TextUtils rather than Android's.
 */
package com.client.ytkorean.netschool.module.my;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CollectLessonsBean implements Serializable {
    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "msg")
    private String msg;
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
     * Implements Serializable so that serializing the outer bean also writes each list element.
     */
    public static class DataBean implements Serializable {
        @SerializedName(value = "lessonType")
        private String lessonType;
        @SerializedName(value = "imageUrl")
        private String imageUrl;
        @SerializedName(value = "ctype")
        private String ctype;
        @SerializedName(value = "teacherPic")
        private String teacherPic;
        @SerializedName(value = "cancelRequestTime")
        private String cancelRequestTime;
        /**
         * The key startTime feeds startDate, and endTime below feeds endDate. The getters use the
         * field names, so searching for the JSON key will not find them.
         */
        @SerializedName(value = "startTime")
        private String startDate;
        /**
         * number is the only field in this class read as a JSON number rather than a string. Gson
         * puts it straight into a long, and a missing key leaves 0.
         */
        @SerializedName(value = "number")
        private long lessonsIndex;

        @SerializedName(value = "tid")
        private String tid;
        @SerializedName(value = "zuid")
        private String zuid;
        @SerializedName(value = "teacherIcon")
        private String teacherIcon;
        @SerializedName(value = "classificationType")
        private String classificationType;
        @SerializedName(value = "uid")
        private String uid;
        @SerializedName(value = "chatUrl")
        private String chatUrl;
        @SerializedName(value = "endTime")
        private String endDate;

        /**
         * courseName feeds title and, further down, name feeds subTitle, so getTitle and
         * getSubTitle return those two keys.
         */
        @SerializedName(value = "courseName")
        private String title;
        @SerializedName(value = "status")
        private String status;
        @SerializedName(value = "courseId")
        private String courseId;
        @SerializedName(value = "orderCode")
        private String orderCode;
        @SerializedName(value = "showPlayback")
        private String showPlayback;
        @SerializedName(value = "eccId")
        private String eccId;
        @SerializedName(value = "actualStartTime")
        private String actualStartTime;
        @SerializedName(value = "remarkStatus")
        private String remarkStatus;
        @SerializedName(value = "id")
        private String id;
        @SerializedName(value = "domain")
        private String domain;
        @SerializedName(value = "collectTime")
        private String collectTime;
        @SerializedName(value = "actualEndTime")
        private String actualEndTime;
        @SerializedName(value = "createTime")
        private String createTime;
        @SerializedName(value = "courseUrl")
        private String courseUrl;
        @SerializedName(value = "evaluate")
        private String evaluate;
        @SerializedName(value = "name")
        private String subTitle;
        @SerializedName(value = "courseAuthLevel")
        private String courseAuthLevel;
        @SerializedName(value = "isAuthorization")
        private String isAuthorization;
        @SerializedName(value = "recordUrl")
        private String recordUrl;
        @SerializedName(value = "teacherComment")
        private String teacherComment;
        @SerializedName(value = "sectionId")
        private String sectionId;
        @SerializedName(value = "consentTime")
        private String consentTime;

        /**
         * Returns the long as Gson stored it, with no empty check, since a primitive cannot be
         * null.
         */
        public long getLessonsIndex() {
            return lessonsIndex;
        }

        public void setLessonsIndex(long lessonsIndex) {
            this.lessonsIndex = lessonsIndex;
        }

        /**
         * A null or empty value gives 0; otherwise Long.parseLong runs, so "90000" gives 90000,
         * and neither "" nor null throws.
         */
        public long getActualEndTime() {
            if (TextUtils.isEmpty(actualEndTime)) {
                return 0;
            }
            return Long.parseLong(actualEndTime);
        }

        public void setActualEndTime(String actualEndTime) {
            this.actualEndTime = actualEndTime;
        }

        public long getActualStartTime() {
            if (TextUtils.isEmpty(actualStartTime)) {
                return 0;
            }
            return Long.parseLong(actualStartTime);
        }

        public void setActualStartTime(String actualStartTime) {
            this.actualStartTime = actualStartTime;
        }

        /**
         * Follows the same pattern as the other time getters: 0 covers a missing
         * cancelRequestTime, so callers cannot tell it apart from a real value of 0.
         */
        public long getCancelRequestTime() {
            if (TextUtils.isEmpty(cancelRequestTime)) {
                return 0;
            }
            return Long.parseLong(cancelRequestTime);
        }

        public void setCancelRequestTime(String cancelRequestTime) {
            this.cancelRequestTime = cancelRequestTime;
        }

        /**
         * consentTime uses the same empty-to-0 rule; "-5" parses to -5, since Long.parseLong
         * accepts a leading minus.
         */
        public long getConsentTime() {
            if (TextUtils.isEmpty(consentTime)) {
                return 0;
            }
            return Long.parseLong(consentTime);
        }

        public void setConsentTime(String consentTime) {
            this.consentTime = consentTime;
        }

        /**
         * courseAuthLevel is parsed as an int with 0 for empty, matching
         * UserExt.getCourseAuthLevel in BalanceBean.
         */
        public int getCourseAuthLevel() {
            if (TextUtils.isEmpty(courseAuthLevel)) {
                return 0;
            }
            return Integer.parseInt(courseAuthLevel);
        }

        public void setCourseAuthLevel(String courseAuthLevel) {
            this.courseAuthLevel = courseAuthLevel;
        }

        /**
         * createTime parses to a long, with 0 when empty.
         */
        public long getCreateTime() {
            if (TextUtils.isEmpty(createTime)) {
                return 0;
            }
            return Long.parseLong(createTime);
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEccId() {
            return eccId;
        }

        public void setEccId(String eccId) {
            this.eccId = eccId;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getZuid() {
            return zuid;
        }

        public void setZuid(String zuid) {
            this.zuid = zuid;
        }

        public String getChatUrl() {
            return chatUrl;
        }

        public void setChatUrl(String chatUrl) {
            this.chatUrl = chatUrl;
        }

        /**
         * Defaults to 1, not 0, when classificationType is empty, so any caller comparing the
         * result treats an entry without the key as type 1.
         */
        public int getClassificationType() {
            if (TextUtils.isEmpty(classificationType)) {
                return 1;
            }
            return Integer.parseInt(classificationType);
        }

        public void setClassificationType(String classificationType) {
            this.classificationType = classificationType;
        }

        /**
         * courseId becomes a long with 0 for empty, while eccId, uid, zuid and tid stay strings.
         */
        public long getCourseId() {
            if (TextUtils.isEmpty(courseId)) {
                return 0;
            }
            return Long.parseLong(courseId);
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCourseUrl() {
            return courseUrl;
        }

        public void setCourseUrl(String courseUrl) {
            this.courseUrl = courseUrl;
        }

        /**
         * ctype parses to an int with 0 for empty; "3" gives 3 and "3a" throws
         * NumberFormatException.
         */
        public int getCtype() {
            if (TextUtils.isEmpty(ctype)) {
                return 0;
            }
            return Integer.parseInt(ctype);
        }

        public void setCtype(String ctype) {
            this.ctype = ctype;
        }

        /**
         * As in ContractListBean.getDomain, an empty domain yields 1 rather than 0.
         */
        public int getDomain() {
            if (TextUtils.isEmpty(domain)) {
                return 1;
            }
            return Integer.parseInt(domain);
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public long getEndDate() {
            if (TextUtils.isEmpty(endDate)) {
                return 0;
            }
            return Long.parseLong(endDate);
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        /**
         * id is parsed with Long.parseLong, so values beyond int range, such as "3000000000",
         * still succeed here.
         */
        public long getId() {
            if (TextUtils.isEmpty(id)) {
                return 0;
            }
            return Long.parseLong(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * imageUrl, courseUrl, recordUrl and chatUrl are returned as received; nothing here checks
         * or builds them.
         */
        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * isAuthorization is read as an int flag: an empty value gives 0, and a value sent as
         * "true" throws NumberFormatException.
         */
        public int getIsAuthorization() {
            if (TextUtils.isEmpty(isAuthorization)) {
                return 0;
            }
            return Integer.parseInt(isAuthorization);
        }

        public void setIsAuthorization(String isAuthorization) {
            this.isAuthorization = isAuthorization;
        }

        public int getLessonType() {
            if (TextUtils.isEmpty(lessonType)) {
                return 0;
            }
            return Integer.parseInt(lessonType);
        }

        public void setLessonType(String lessonType) {
            this.lessonType = lessonType;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        /**
         * orderCode goes through Integer.parseInt, so a code above 2147483647 throws
         * NumberFormatException, and leading zeros are dropped: "007" gives 7.
         */
        public int getOrderCode() {
            if (TextUtils.isEmpty(orderCode)) {
                return 0;
            }
            return Integer.parseInt(orderCode);
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getRecordUrl() {
            return recordUrl;
        }

        public void setRecordUrl(String recordUrl) {
            this.recordUrl = recordUrl;
        }

        public int getRemarkStatus() {
            if (TextUtils.isEmpty(remarkStatus)) {
                return 0;
            }
            return Integer.parseInt(remarkStatus);
        }

        public void setRemarkStatus(String remarkStatus) {
            this.remarkStatus = remarkStatus;
        }

        /**
         * sectionId is parsed as an int, not a long like id and courseId, so a value past
         * 2147483647 throws here.
         */
        public int getSectionId() {
            if (TextUtils.isEmpty(sectionId)) {
                return 0;
            }
            return Integer.parseInt(sectionId);
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        /**
         * showPlayback returns the parsed int, 0 when empty, so callers compare numbers rather
         * than the raw string.
         */
        public int getShowPlayback() {
            if (TextUtils.isEmpty(showPlayback)) {
                return 0;
            }
            return Integer.parseInt(showPlayback);
        }

        public void setShowPlayback(String showPlayback) {
            this.showPlayback = showPlayback;
        }

        /**
         * startDate holds the startTime key parsed to a long, 0 when the key is missing or empty.
         */
        public long getStartDate() {
            if (TextUtils.isEmpty(startDate)) {
                return 0;
            }
            return Long.parseLong(startDate);
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        /**
         * status parses to an int with 0 for empty, so a missing status reads the same as an
         * explicit "0".
         */
        public int getStatus() {
            if (TextUtils.isEmpty(status)) {
                return 0;
            }
            return Integer.parseInt(status);
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * teacherComment is parsed as an int code, so free text under that key throws
         * NumberFormatException instead of being returned.
         */
        public int getTeacherComment() {
            if (TextUtils.isEmpty(teacherComment)) {
                return 0;
            }
            return Integer.parseInt(teacherComment);
        }

        public void setTeacherComment(String teacherComment) {
            this.teacherComment = teacherComment;
        }

        /**
         * teacherIcon and teacherPic are separate keys, each returned as received with no
         * fallback.
         */
        public String getTeacherIcon() {
            return teacherIcon;
        }

        public void setTeacherIcon(String teacherIcon) {
            this.teacherIcon = teacherIcon;
        }

        public String getTeacherPic() {
            return teacherPic;
        }

        public void setTeacherPic(String teacherPic) {
            this.teacherPic = teacherPic;
        }

        /**
         * tid stays a string with no parsing, and is null when the key is absent.
         */
        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        /**
         * collectTime parses to a long, with 0 when empty, like the other time getters.
         */
        public long getCollectTime() {
            if (TextUtils.isEmpty(collectTime)) {
                return 0;
            }
            return Long.parseLong(collectTime);
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }

        /**
         * evaluate parses to an int with 0 when empty; a decimal score such as "4.5" throws
         * NumberFormatException.
         */
        public int getEvaluate() {
            if (TextUtils.isEmpty(evaluate)) {
                return 0;
            }
            return Integer.parseInt(evaluate);
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }
    }
}
