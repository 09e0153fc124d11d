/*
 * Pairs the view and presenter roles for the all-courses tag screen: loadCourseTags ends either in
 * showCourseTags with the tags or in showError with a message.
 */
package com.client.ytkorean.netschool.ui.center.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;

public class AllCourseContract {

    public interface View extends IBaseView {

        void showCourseTags(AllCourseTagBean bean);

        void showError(String msg);

    }

    public interface Presenter {

        void loadCourseTags();

    }

}
