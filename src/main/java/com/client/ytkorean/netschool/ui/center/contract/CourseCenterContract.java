/*
 * Pairs the view and presenter roles for the course centre home. The six presenter loads fetch
 * home info, recommendations, two audition lists, a sorted course list and project types. The view
 * has one show method for each of those six results.
 */
package com.client.ytkorean.netschool.ui.center.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;

public class CourseCenterContract {

    public interface View extends IBaseView {

        void showRecommend(CourseRecommendBean list);

        void showHomeInfo(HomeInfoBean bean);

        void showProjectTypes(ProjectTypeBean bean);

        void showCourseList(CourseListBean bean);

        /**
         * This general error callback sits beside four section-specific ones for recommend, home,
         * project and list, and neither audition load has an error callback of its own.
         */
        void showErrorMessage(String msg);

        void showRecommendError(String error);

        void showHomeError(String error);

        void showProjectError(String error);

        void showListError(String error);

        void showAuditionInterest(CourseAuditionInterestBean bean);

        void showAuditionOpen(CourseAuditionOpenBean bean);

    }

    public interface Presenter {

        void loadHomeInfo();

        void loadRecommendCourses();

        void loadAuditionInterest();

        void loadAuditionOpen();

        void loadCourseList(int sort);

        void loadProjectTypes();

    }

}
