/*
 * Wraps a reply whose data carries one int id; getData() is null until set, and an unset id reads
 * 0, the same as a stored 0.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

/**
 * Answer to saving an exam plan: the saved plan's id.
 */
public class SavePlanData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
