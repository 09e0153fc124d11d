/*
 * Declares the view and presenter interfaces for a list of one-to-one courses. The presenter loads
 * the list or loads it by type, cancels a course, or fetches a teacher comment by course id. The
 * view receives one result through showOneByOneCourses and further results through
 * showMoreOneByOneCourses, plus error and refresh callbacks.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;

public class AllMyOneByOneCourseContract {
    public interface View extends IBaseView {
        void showLoadError(String error);

        void showEmptyMessage(String msg);

        void showNetworkError(String error);

        void showOneByOneCourses(OneByOneCourseBean result);

        void showMoreOneByOneCourses(OneByOneCourseBean result);

        void showRefreshError(String error);

        void showMessage(String msg);

        void refreshComplete();
    }

    public interface Presenter {

        void loadOneByOneCourses();

        void loadOneByOneCoursesByType();

        void cancelOneByOneCourse(long courseId);

        void loadTeacherComment(long courseId);

    }
}
