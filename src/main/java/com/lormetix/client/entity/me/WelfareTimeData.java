/*
 * Wraps a reply whose data holds one int, totalTime. An unset value reads 0, like a stored 0, and
 * getData() is null until set.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

/**
 * The welfare time left to the user, in hours.
 */
public class WelfareTimeData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int totalTime;

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }
    }
}
