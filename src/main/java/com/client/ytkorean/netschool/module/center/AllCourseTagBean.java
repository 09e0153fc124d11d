/*
 * Carries the course tags as a list of DataBean under BaseDataT, each with an int id and a name;
 * all of it is Serializable.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The course tags (projects) of the all-courses screen.
 */
public class AllCourseTagBean extends BaseDataT<List<AllCourseTagBean.DataBean>> implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * An int here, while the course beans of this package use long ids.
         */
        private int id;

        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
