/*
 * Holds the user's net-school profile as a single DataBean payload. It has string uid, nickname,
 * icon and phone fields, plus int codes for sex and payment.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * The net school's profile of the user (sex 1 male, 2 female; payment 1 has paid).
 */
public class UserInfoBean extends BaseDataT<UserInfoBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * The uid is a String, unlike the int userId in the teacher list, so compare such ids as
         * text.
         */
        private String uid;

        private String nickName;

        private String icon;

        private String phone;

        /**
         * sex and payment read 0 when unset, which is outside the coded values.
         */
        private int sex;

        private int payment;

        public String getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIcon() {
            return icon;
        }

        public String getPhone() {
            return phone;
        }

        public int getSex() {
            return sex;
        }

        public int getPayment() {
            return payment;
        }
    }
}
