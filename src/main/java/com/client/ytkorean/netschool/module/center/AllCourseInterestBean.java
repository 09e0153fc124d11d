/*
 * Holds a JSON response with an integer code, a message and a list of course entries, filled by
 * Gson through the SerializedName keys. Each DataBean keeps its ids as the strings received and
 * turns them into longs only when a getter is called. A malformed id therefore parses without
 * error and throws NumberFormatException only when it is read.
 */
package com.client.ytkorean.netschool.module.center;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllCourseInterestBean implements Serializable {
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
     * Implements Serializable too, because serializing the outer bean also writes every element of
     * data.
     */
    public static class DataBean implements Serializable {
        @SerializedName(value = "id")
        private String id;
        @SerializedName(value = "leessonId")
        private String leessonId;
        @SerializedName(value = "leessonName")
        private String leessonName;
        @SerializedName(value = "coverImg")
        private String coverImg;

        /**
         * A null or empty id yields 0; otherwise Long.parseLong runs, so "42" gives 42 and "4a"
         * throws NumberFormatException.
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
         * Unlike getId, an empty leessonId yields -1, so callers can tell a missing value from a
         * parsed zero.
         */
        public long getLeessonId() {
            if (TextUtils.isEmpty(leessonId)) {
                return -1;
            }
            return Long.parseLong(leessonId);
        }

        public void setLeessonId(String leessonId) {
            this.leessonId = leessonId;
        }

        public String getLeessonName() {
            return leessonName;
        }

        public void setLeessonName(String leessonName) {
            this.leessonName = leessonName;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }
    }
}
