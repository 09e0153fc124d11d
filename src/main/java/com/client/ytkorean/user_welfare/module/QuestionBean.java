package com.client.ytkorean.user_welfare.module;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * One question of the new-user questionnaire: its title, its options and whether several may be
 * chosen (type 1).
 */
public class QuestionBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String title;
        /** 1 = several options may be chosen, otherwise one. */
        private int type;
        private List<String> options;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public List<String> getOptions() {
            return options;
        }
    }
}
