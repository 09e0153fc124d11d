/*
 * Gson model for the userData response. The top level carries the msg text and a data object with
 * the user count, level, goal, a countdown, a list of content entries and a list of icon strings.
 * Only getLabels guards against a missing field; every other getter returns null, or 0 for
 * primitives, when the JSON omits its key.
 */
package com.client.ytkorean.user_welfare.module;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReceiveDataBean {

    @SerializedName(value = "msg")
    private String message;
    @SerializedName(value = "data")
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName(value = "userNum")
        private int userNum;
        @SerializedName(value = "level")
        private String level;
        @SerializedName(value = "goal")
        private String goal;
        @SerializedName(value = "countDown")
        private long countDown;
        @SerializedName(value = "datas")
        private List<DatasBean> datas;
        @SerializedName(value = "icons")
        private List<String> icons;

        public String getGoal() {
            return goal;
        }

        public int getUserNum() {
            return userNum;
        }

        public String getLevel() {
            return level;
        }

        public long getCountDown() {
            return countDown;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public List<String> getIcons() {
            return icons;
        }

        public static class DatasBean {

            @SerializedName(value = "coverImg")
            private String coverImg;
            @SerializedName(value = "title")
            private String title;
            @SerializedName(value = "labels")
            private List<String> labels;

            public String getCoverImg() {
                return coverImg;
            }

            public String getTitle() {
                return title;
            }

            /**
             * A missing labels array is replaced by an empty list that is stored in the field, so
             * callers can iterate without a null check and later calls return the same list
             * object.
             */
            public List<String> getLabels() {
                if (labels == null) {
                    labels = new ArrayList<>();
                }
                return labels;
            }
        }
    }
}
