/*
 * Maps a balance response whose data holds the user's account extension (UserExt) and a list of
 * consumption records (Record), filled by Gson through the SerializedName keys. Most numeric
 * values arrive as strings and are parsed only inside their getters, returning 0 when the string
 * is null or empty. The amounts balance and presentedbalance stay raw strings. Every nested class
 * implements Serializable, which the outer bean needs so that serializing it also writes the
 * nested objects.
 */
package com.client.ytkorean.netschool.module.my;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BalanceBean implements Serializable {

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

    public static class DataBean implements Serializable {
        @SerializedName(value = "eduUserExt")
        private UserExt eduUserExt;
        /**
         * The JSON key jilu feeds recordList. A response without that key leaves the list null, so
         * callers check before iterating.
         */
        @SerializedName(value = "jilu")
        private List<Record> recordList;

        public UserExt getEduUserExt() {
            return eduUserExt;
        }

        public void setEduUserExt(UserExt eduUserExt) {
            this.eduUserExt = eduUserExt;
        }

        public List<Record> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<Record> recordList) {
            this.recordList = recordList;
        }

        public static class Record implements Serializable {
            /**
             * consumptionTime is declared long, so Gson reads the JSON value directly into it. A
             * missing key leaves 0, and a value Gson cannot read as a long makes the whole parse
             * fail.
             */
            @SerializedName(value = "consumptionTime")
            private long consumptionTime;
            @SerializedName(value = "consumptionCount")
            private String consumptionCount;
            /**
             * The key consumptionDesc feeds consumptionWayStr, while consumptionWay below has its
             * own key, so the two hold separate values.
             */
            @SerializedName(value = "consumptionDesc")
            private String consumptionWayStr;
            @SerializedName(value = "consumptionWay")
            private String consumptionWay;
            @SerializedName(value = "userIcon")
            private String userIcon;

            /**
             * consumptionCount stays a string, so any sign or decimal formatting it carries
             * reaches the caller unchanged.
             */
            public String getConsumptionCount() {
                return consumptionCount;
            }

            public void setConsumptionCount(String consumptionCount) {
                this.consumptionCount = consumptionCount;
            }

            public long getConsumptionTime() {
                return consumptionTime;
            }

            public void setConsumptionTime(long consumptionTime) {
                this.consumptionTime = consumptionTime;
            }

            public String getConsumptionWay() {
                return consumptionWay;
            }

            public void setConsumptionWay(String consumptionWay) {
                this.consumptionWay = consumptionWay;
            }

            public String getUserIcon() {
                return userIcon;
            }

            public void setUserIcon(String userIcon) {
                this.userIcon = userIcon;
            }

            public String getConsumptionWayStr() {
                return consumptionWayStr;
            }

            public void setConsumptionWayStr(String consumptionWayStr) {
                this.consumptionWayStr = consumptionWayStr;
            }
        }

        /**
         * Account details: the assistantid, counselorid, courseAuthLevel, id, interioruser and
         * totalpay getters parse their strings, while balance, presentedbalance, record and uid
         * are returned as stored.
         */
        public static class UserExt implements Serializable {

            @SerializedName(value = "presentedbalance")//赠送余额
            private String presentedbalance;
            @SerializedName(value = "interioruser")//是否内部用户
            private String interioruser;
            @SerializedName(value = "id")
            private String id;
            @SerializedName(value = "counselorid")//学管id
            private String counselorid;
            @SerializedName(value = "courseAuthLevel")//课权
            private String courseAuthLevel;
            @SerializedName(value = "balance")//余额
            private String balance;
            @SerializedName(value = "totalpay")//总消费余额
            private String totalpay;
            @SerializedName(value = "uid")
            private String uid;
            @SerializedName(value = "assistantid")//助教id
            private String assistantid;
            @SerializedName(value = "record")
            private String record;

            /**
             * A null or empty value gives 0; otherwise Long.parseLong runs, so "105" gives 105 and
             * a non-numeric id throws NumberFormatException at call time.
             */
            public long getAssistantid() {
                if (TextUtils.isEmpty(assistantid)) {
                    return 0;
                }
                return Long.parseLong(assistantid);
            }

            public void setAssistantid(String assistantid) {
                this.assistantid = assistantid;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public long getCounselorid() {
                if (TextUtils.isEmpty(counselorid)) {
                    return 0;
                }
                return Long.parseLong(counselorid);
            }

            public void setCounselorid(String counselorid) {
                this.counselorid = counselorid;
            }

            /**
             * Parsed as an int with 0 for an empty value, so a missing courseAuthLevel and an
             * explicit "0" look the same to callers.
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
             * Unlike the long-returning id getters, this one uses Integer.parseInt, so an id above
             * 2147483647, such as "3000000000", throws NumberFormatException.
             */
            public int getId() {
                if (TextUtils.isEmpty(id)) {
                    return 0;
                }
                return Integer.parseInt(id);
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns the flag parsed as an int; an empty value becomes 0, and anything other than
             * digits, such as "true", throws.
             */
            public int getInterioruser() {
                if (TextUtils.isEmpty(interioruser)) {
                    return 0;
                }
                return Integer.parseInt(interioruser);
            }

            public void setInterioruser(String interioruser) {
                this.interioruser = interioruser;
            }

            public String getPresentedbalance() {
                return presentedbalance;
            }

            public void setPresentedbalance(String presentedbalance) {
                this.presentedbalance = presentedbalance;
            }

            /**
             * record is a plain string here, separate from the record list held in DataBean.
             */
            public String getRecord() {
                return record;
            }

            public void setRecord(String record) {
                this.record = record;
            }

            /**
             * totalpay goes through Long.parseLong, so "1200" gives 1200 but a decimal such as
             * "12.50" throws NumberFormatException, whereas balance and presentedbalance are
             * handed back as received.
             */
            public long getTotalpay() {
                if (TextUtils.isEmpty(totalpay)) {
                    return 0;
                }
                return Long.parseLong(totalpay);
            }

            public void setTotalpay(String totalpay) {
                this.totalpay = totalpay;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}
