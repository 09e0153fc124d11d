package com.lormetix.client.entity.transcript;

import com.lormetix.client.entity.BaseData;

/**
 * Answer to a score-report upload: the id of the saved report.
 */
public class TranscriptUploadData extends BaseData {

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
