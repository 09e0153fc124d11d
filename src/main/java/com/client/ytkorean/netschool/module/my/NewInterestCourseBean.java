/*
 * Wraps a whole list of interest-course entries as a single multi-type row, so the entire list
 * fills one item slot in an adapter.
 */
package com.client.ytkorean.netschool.module.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewInterestCourseBean implements MultiItemEntity {
    public NewInterestCourseBean(List<CourseListBean.DataBean.InterestCoursesBean> interestCourses) {
        this.interestCourses = interestCourses;
    }

    public List<CourseListBean.DataBean.InterestCoursesBean> getInterestCourses() {
        return interestCourses;
    }

    public void setInterestCourses(List<CourseListBean.DataBean.InterestCoursesBean> interestCourses) {
        this.interestCourses = interestCourses;
    }

    /**
     * Always returns 1, whatever the list holds, even when it is null or empty.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    private List<CourseListBean.DataBean.InterestCoursesBean> interestCourses;
}
