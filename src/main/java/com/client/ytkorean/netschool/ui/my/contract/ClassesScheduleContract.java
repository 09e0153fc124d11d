/*
 * Declares the view and presenter interfaces for a course schedule: the presenter submits an
 * EvaluateBody, and the view shows a message or an empty schedule.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;

public class ClassesScheduleContract {
    public interface View extends IBaseView {
        void showMessage(String msg);

        void showEmptySchedule();
    }

    public interface Presenter {

        void submitEvaluate(EvaluateBody body);

    }
}
