package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * Answer to a saved study record: the lesson's progress in percent.
 */
public class LessonPlayBean extends BaseDataT<LessonPlayBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {

        private String data;

        public String getData() {
            return data;
        }
    }
}
