/*
 * Declares the view and presenter interfaces for the my-courses page, which gathers several
 * independent loads. These are my courses, one-to-one courses, study info, recommended courses,
 * the unpaid order count, contracts and sign status, plus an action on a course by id. Each load
 * has its own show method on the view. Failures are split across load, network, order, refresh and
 * sign error callbacks, and showEmptyView and showEmptyMessage cover the empty case.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;

public class MyCourseContract {

    public interface View extends IBaseView {

        void showLoadError(String error);

        void showEmptyMessage(String msg);

        void showEmptyView();

        void showNetworkError(String error);

        void showMyCourses(MyCourseBean courseBean);

        void showOneByOneCourses(OneByOneCourseBean courseBean);

        void showRecommendCourses(CourseRecommendBean courseRecommendBean);

        void showStudyInfo(StudyInfoBean infoBean);

        void showSignInfo(HomeStagSignBean bean);

        void showOrderError(String error);

        void showRefreshError(String error);

        void showSignError(String error);

        void showUnpaidOrderCount(NotPayOrderCountBean bean);

        void showMessage(String msg);

        void showContracts(ContractListBean contractListBean);
    }

    public interface Presenter {

        void loadMyCourses();

        void loadOneByOneCourses();

        void loadStudyInfo();

        void loadRecommendCourses();

        void applyCourseAction(long id);

        void loadNotPayOrderCount();

        void loadContracts();

        void loadSignStatus();

    }
}
