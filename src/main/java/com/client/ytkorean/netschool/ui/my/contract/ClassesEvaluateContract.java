/*
 * Declares the view and presenter interfaces for course evaluations. The presenter loads one page
 * of evaluates from a course id, page index and page size, and loads summary info by contract
 * number. The view shows each result or an error.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;

public class ClassesEvaluateContract {
    public interface View extends IBaseView {
        void showMessage(String msg);

        void showLoadError(String error);

        void showEvaluateInfo(CourseEvaluateInfoBean infoBean);

        void showEvaluateList(CourseEvaluateBean bean);
    }

    public interface Presenter {

        void loadEvaluates(long courseId, int pageIndex, int pageSize);

        void loadEvaluateInfo(long contractNo);

    }
}
