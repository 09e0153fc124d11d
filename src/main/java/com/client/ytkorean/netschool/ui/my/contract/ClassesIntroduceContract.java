/*
 * Declares the view interface for a course introduction, which shows a CourseIntroduceBean or a
 * message; its presenter interface declares no methods.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.CourseIntroduceBean;

public class ClassesIntroduceContract {
    public interface View extends IBaseView {
        void showMessage(String msg);

        void showIntroduce(CourseIntroduceBean bean);
    }

    public interface Presenter {
    }
}
