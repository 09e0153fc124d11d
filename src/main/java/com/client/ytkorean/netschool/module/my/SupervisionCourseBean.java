/*
 * Models the paid course block of a project: a title, a subtitle and the list of
 * CommodityCoursesBean items for sale. It serves as a multi-type adapter row of type 0, and
 * CourseListBean.DataBean holds it as its commodityCourse field.
 */
package com.client.ytkorean.netschool.module.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The supervised (paid) course block of a project: its courses for sale.
 */
public class SupervisionCourseBean implements Serializable, MultiItemEntity {

    private String title;

    private String subTitle;

    private List<CommodityCoursesBean> commodityCourses;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<CommodityCoursesBean> getCommodityCourses() {
        return commodityCourses;
    }

    /**
     * Returns 0 as this block's row type for the adapter. Keep it distinct from 3 in
     * CourseTitleBean if both rows share a list.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public static class CommodityCoursesBean implements Serializable {

        /**
         * Both ids are long, while the price beneath stays a String as sent.
         */
        private long id;

        private long commodityId;

        private String name;

        private String projectName;

        private String desc;

        private String price;

        private String coverImg;

        public long getId() {
            return id;
        }

        public long getCommodityId() {
            return commodityId;
        }

        public String getName() {
            return name;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getDesc() {
            return desc;
        }

        public String getPrice() {
            return price;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
