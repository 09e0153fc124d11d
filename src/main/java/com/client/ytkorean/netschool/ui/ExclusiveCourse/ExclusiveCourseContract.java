/*
 * Declares the three view callbacks shared by both exclusive course fragments: the project list,
 * the teacher list and error text. Each fragment implements all three and leaves the ones it does
 * not use empty, and the presenter interface declares nothing.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

public class ExclusiveCourseContract {

    public interface Presenter {


    }

    public interface View extends IBaseView {
        /**
         * 显示专属课项目
         */
        void showProjectTypes(ProjectTypeBean bean);

        /**
         * 显示老师列表
         */
        void showTeachers(TeachersListBean bean);

        /**
         * 显示错误信息
         */
        void showError(String error);
    }
}
