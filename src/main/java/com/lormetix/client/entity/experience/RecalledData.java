/*
 * Wraps a single int, dynamicId, in data; getData returns null until setData runs, and an unset
 * dynamicId reads 0.
 */
package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;

/**
 * The answer to a published recall: the new post's id.
 */
public class RecalledData extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, whereas the post ids in CateListData are longs, so values moved between them may
         * need a cast.
         */
        private int dynamicId;

        public int getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(int dynamicId) {
            this.dynamicId = dynamicId;
        }
    }
}
