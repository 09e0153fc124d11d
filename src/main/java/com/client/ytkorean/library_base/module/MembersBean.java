/*
 * Adds a DataBean to the BaseData envelope; getData() is null until data is set, and each unset
 * number reads 0, so a missing isMembers counts as not a member and a missing endTime as the epoch
 * start.
 */
package com.client.ytkorean.library_base.module;

/**
 * The user's membership: member or not, energy left, end time and the purchase page.
 */
public class MembersBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /** 1 = member. */
        private int isMembers;
        private int energy;
        /** End of the membership, epoch ms. */
        private long endTime;
        /**
         * url is null when unset, unlike HttpUrl's String fields, which start as an empty string.
         */
        private String url;

        public int getIsMembers() {
            return isMembers;
        }

        public void setIsMembers(int isMembers) {
            this.isMembers = isMembers;
        }

        public int getEnergy() {
            return energy;
        }

        public void setEnergy(int energy) {
            this.energy = energy;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
