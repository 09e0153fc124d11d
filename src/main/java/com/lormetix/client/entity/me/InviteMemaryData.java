/*
 * Models the user's invitation record in one DataBean. Three int counters summarise the user's own
 * invites. A list of ListBean rows holds recent rewards, each pairing a nickname with a day count.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The user's invitation record: VIP days earned, friends invited and rewarded, and the recent
 * rewards of all users.
 */
public class InviteMemaryData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Each counter defaults to 0 when missing; no check ties the three counts to each other.
         */
        private int dayNum;
        private int invitationNum;
        private int isGetNum;
        /**
         * Filled independently of the counters above; its length is not one of them.
         */
        private List<ListBean> list;

        public int getDayNum() {
            return dayNum;
        }

        public void setDayNum(int dayNum) {
            this.dayNum = dayNum;
        }

        public int getInvitationNum() {
            return invitationNum;
        }

        public void setInvitationNum(int invitationNum) {
            this.invitationNum = invitationNum;
        }

        public int getIsGetNum() {
            return isGetNum;
        }

        public void setIsGetNum(int isGetNum) {
            this.isGetNum = isGetNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One reward: who got it and how many VIP days. */
        public static class ListBean {
            private String nickName;
            /**
             * A day count as an int; 0 if the response omits it.
             */
            private int num;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
