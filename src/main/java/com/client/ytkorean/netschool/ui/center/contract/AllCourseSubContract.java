/*
 * Pairs the view and presenter roles for one all-courses tab. Each of the three presenter loads
 * has a matching show method on the view, and the view has three separate error callbacks.
 */
package com.client.ytkorean.netschool.ui.center.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;

public class AllCourseSubContract {

    public interface View extends IBaseView {

        void showOpenCourses(AllCourseOpenBean bean);

        void showLoadError(String msg);

        void showLearnCourses(AllCourseLearnBean bean);

        void showInterestError(String msg);

        void showInterestCourses(AllCourseInterestBean bean);

        void showOpenError(String msg);

    }

    public interface Presenter {

        /**
         * AllCourseSubFragment passes its category id as the sort argument to all three loads.
         */
        void loadOpenCourses(int sort);

        void loadLearnCourses(int sort);

        void loadInterestCourses(int sort);

    }

}
