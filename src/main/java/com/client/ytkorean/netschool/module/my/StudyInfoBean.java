/*
 * Holds the student's study summary. The BaseDataT payload is a list of DataBean, so callers read
 * the summary from list entries rather than from a single object.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The student's study summary: today's minutes, days studied, course points left.
 */
public class StudyInfoBean extends BaseDataT<List<StudyInfoBean.DataBean>> implements Serializable {

    public static class DataBean implements Serializable {

        private String icon;

        private String nickName;

        /**
         * payment, minutes and day are ints that read 0 when unset. balance stays a String and
         * must be parsed before any sum.
         */
        private int payment;

        private int minutes;

        private int day;

        private String balance;

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPayment() {
            return payment;
        }

        public int getMinutes() {
            return minutes;
        }

        public int getDay() {
            return day;
        }

        public String getBalance() {
            return balance;
        }
    }
}
