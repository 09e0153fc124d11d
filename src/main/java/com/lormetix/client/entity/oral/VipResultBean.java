/*
 * Carries the common BaseData reply fields plus one DataBean holding a single long endTime.
 */
package com.lormetix.client.entity.oral;

import com.lormetix.client.entity.BaseData;

/**
 * The membership end after an activation.
 */
public class VipResultBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A long, so it can hold values beyond the int range; it reads 0 if never set.
         */
        private long endTime;

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
