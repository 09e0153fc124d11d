/*
 * Wraps a single unread count; data is null until set, and count is 0 when the nested object
 * exists but was never given a value.
 */
package com.lormetix.client.entity.homepage;

import com.lormetix.client.entity.BaseData;

/**
 * The number of unread social messages.
 */
public class SocialMsgCountData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
