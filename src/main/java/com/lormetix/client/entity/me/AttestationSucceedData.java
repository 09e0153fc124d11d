package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

/**
 * Answer to a course-member activation code: on success, when the membership ends.
 */
public class AttestationSucceedData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /** End of the membership, epoch milliseconds. */
        private long endTime;

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
