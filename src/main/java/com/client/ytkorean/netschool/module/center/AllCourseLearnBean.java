/*
 * Carries the study courses of one course tag: BaseDataT holds a list of DataBean, one per course,
 * with its ids, name, description and cover image. The outer class and DataBean are Serializable,
 * so the answer can be put into an Intent or Bundle.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The study courses of a course tag.
 */
public class AllCourseLearnBean extends BaseDataT<List<AllCourseLearnBean.DataBean>> implements Serializable {

    public static class DataBean implements Serializable {

        private long id;

        /**
         * A value of its own, separate from id; the name is kept as it is.
         */
        private long leessonId;

        private String name;

        private String desc;

        private String coverImg;

        public long getId() {
            return id;
        }

        public long getLeessonId() {
            return leessonId;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
