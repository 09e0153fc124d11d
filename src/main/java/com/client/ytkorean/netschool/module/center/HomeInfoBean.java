/*
 * Holds the course-centre header as a single DataBean payload of BaseDataT. It carries an avatar
 * URL, a nickname and three course counts, each read through a getter.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * The course centre's header: the user and the counts of their courses.
 */
public class HomeInfoBean extends BaseDataT<HomeInfoBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {

        private String icon;

        private String nickName;

        /**
         * The three counts are plain ints, so a missing value reads as 0 rather than null.
         */
        private int courseNum;

        private int startCourseNum;

        private int oneToOneNum;

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public int getCourseNum() {
            return courseNum;
        }

        public int getStartCourseNum() {
            return startCourseNum;
        }

        public int getOneToOneNum() {
            return oneToOneNum;
        }
    }
}
