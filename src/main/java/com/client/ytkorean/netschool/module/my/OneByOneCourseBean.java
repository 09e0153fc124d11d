/*
 * Models a one-to-one course list response: a code, a message and a list of DataBean entries. Each
 * entry has start and end values, a user name and icon, a course URL, a lesson id and status
 * flags. Numeric values are kept as the JSON text and parsed by the getters, with null or empty
 * text read as 0. The ongoing flag is the one boolean and is converted by Gson directly.
 */
package com.client.ytkorean.netschool.module.my;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OneByOneCourseBean implements Serializable {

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
     * code and msg are stored as sent, and nothing in this class checks code before data is read.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the data key is absent, so callers iterating it need a null check.
     */
    @SerializedName("data")
    private List<DataBean> data;

    /**
     * One entry in the list, with the same parsing rule for every String-backed number. Null or ""
     * gives 0, and other non-digit text throws NumberFormatException when the getter runs.
     */
    public static class DataBean implements Serializable {

        public String getCourseUrl() {
            return courseUrl;
        }

        public void setCourseUrl(String courseUrl) {
            this.courseUrl = courseUrl;
        }

        /**
         * Reads the JSON key startTime and parses it as a long. For example, "123" returns 123.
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

        public long getEndDate() {
            if (TextUtils.isEmpty(endDate)) {
                return 0;
            }
            return Long.parseLong(endDate);
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * A real boolean in the JSON, filled by Gson at parse time. An absent key leaves it false.
         */
        public boolean isOngoing() {
            return ongoing;
        }

        public void setOngoing(boolean ongoing) {
            this.ongoing = ongoing;
        }

        public long getLessonId() {
            if (TextUtils.isEmpty(lessonId)) {
                return 0;
            }
            return Long.parseLong(lessonId);
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        /**
         * Parsed as int, so a value above Integer.MAX_VALUE throws rather than wrapping.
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
         * Example: "2" returns 2, while a null value and a missing key both return 0, so 0 also
         * covers "not sent".
         */
        public int getCancelStatus() {
            if (TextUtils.isEmpty(cancelStatus)) {
                return 0;
            }
            return Integer.parseInt(cancelStatus);
        }

        public void setCancelStatus(String cancelStatus) {
            this.cancelStatus = cancelStatus;
        }

        @SerializedName("courseUrl")
        private String courseUrl;

        @SerializedName("startTime")
        private String startDate;

        @SerializedName("endTime")
        private String endDate;

        @SerializedName("username")
        private String username;

        @SerializedName("icon")
        private String icon;

        @SerializedName("ongoing")
        private boolean ongoing;

        @SerializedName("lessonId")
        private String lessonId;
        @SerializedName("teacherComment")
        private String teacherComment;

        @SerializedName("cancelStatus")
        private String cancelStatus;

    }
}
