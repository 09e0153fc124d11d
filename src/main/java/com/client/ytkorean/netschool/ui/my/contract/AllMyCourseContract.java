/*
 * Pairs a view and a presenter interface for a screen that lists the user's courses. The presenter
 * loads current and expired courses, extends a course's period or removes a course by id. Results
 * come back through the view's show methods, with separate callbacks for load, empty and network
 * failures, and refreshComplete to end a refresh.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;

public class AllMyCourseContract {
    public interface View extends IBaseView {
        void showLoadError(String error);

        void showEmptyMessage(String msg);

        void showNetworkError(String error);

        void showMyCourses(MyCourseBean courseBean);

        void showExpiredCourses(MyExpiredCourseBean expiredCourseBean);

        void showLenthenPeriod(LenthenPeriodBean lenthenPeriodBean, long classId);

        void showMessage(String msg);

        void refreshComplete();
    }

    public interface Presenter {

        void loadMyCourses();

        void loadExpiredCourses();

        void lengthenPeriod(long courseId);

        void removeCourse(long courseId);

    }
}
