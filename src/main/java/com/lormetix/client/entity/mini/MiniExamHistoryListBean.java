package com.lormetix.client.entity.mini;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The mini mock exams the user has taken, a page at a time.
 */
public class MiniExamHistoryListBean extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One exam taken: its paper id, name and when it was taken.
     */
    public static class DataBean {
        private int id;
        private String examName;
        private String examTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getExamName() {
            return examName;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public String getExamTime() {
            return examTime;
        }

        public void setExamTime(String examTime) {
            this.examTime = examTime;
        }
    }
}
