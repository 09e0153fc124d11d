/*
 * Gathers a project's courses into one DataBean payload with three parts: one
 * SupervisionCourseBean for the paid block, a list of interest courses and a list of open classes.
 * The open classes reuse AllCourseOpenBean.DataBean from the center package, so a change there
 * changes this reply's shape too.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;

import java.io.Serializable;
import java.util.List;

/**
 * The courses of a project: the supervised course, interest courses and open classes.
 */
public class CourseListBean extends BaseDataT<CourseListBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * A single object, unlike the two lists below. It stays null until set.
         */
        private SupervisionCourseBean commodityCourse;

        private List<InterestCoursesBean> interestCourses;

        private List<AllCourseOpenBean.DataBean> courseOpens;

        public SupervisionCourseBean getCommodityCourse() {
            return commodityCourse;
        }

        public List<InterestCoursesBean> getInterestCourses() {
            return interestCourses;
        }

        public List<AllCourseOpenBean.DataBean> getCourseOpens() {
            return courseOpens;
        }

        public static class InterestCoursesBean implements Serializable {

            /**
             * The id is a long, matching the long ids of the paid courses in
             * SupervisionCourseBean.
             */
            private long id;

            private String name;

            private String desc;

            private String coverImg;

            public long getId() {
                return id;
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
}
