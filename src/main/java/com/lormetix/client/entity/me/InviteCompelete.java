/*
 * Models the response to accepting an invitation. One nested DataBean holds the inviter's id and
 * the resulting membership end time, read through plain getters.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

/**
 * The result of accepting an invitation: the inviter and the new membership end.
 */
public class InviteCompelete extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as a String, unlike the numeric ids in sibling models, so it is compared as text.
         */
        private String inviteUserId;
        /**
         * A long, so an epoch-millisecond end time fits; 0 if the response omits it.
         */
        private long endTime;

        public String getInviteUserId() {
            return inviteUserId;
        }

        public void setInviteUserId(String inviteUserId) {
            this.inviteUserId = inviteUserId;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
