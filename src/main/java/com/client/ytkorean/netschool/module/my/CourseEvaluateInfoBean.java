/*
 * Holds a course's review summary as a single DataBean payload, read field by field through
 * getters.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * A course's review summary: project, learners, praise rate.
 */
public class CourseEvaluateInfoBean extends BaseDataT<CourseEvaluateInfoBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {

        private String icon;

        private String projectName;

        /**
         * The learner count is a long. The praise rate and hot-sale values stay strings and need
         * parsing before any arithmetic.
         */
        private long studyNum;

        private String goodReputatio;

        private String hotSale;

        public String getIcon() {
            return icon;
        }

        public String getProjectName() {
            return projectName;
        }

        public long getStudyNum() {
            return studyNum;
        }

        public String getGoodReputatio() {
            return goodReputatio;
        }

        public String getHotSale() {
            return hotSale;
        }
    }
}
