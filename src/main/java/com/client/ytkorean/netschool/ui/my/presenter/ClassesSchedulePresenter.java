/*
 * Submits a course evaluation body through MyCourseApiFactory and tells the schedule view the
 * outcome. A reply whose msg is "success" makes the view show its empty schedule state. A
 * different msg, or a thrown error's message, is shown as a message.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.ClassesScheduleContract;

public class ClassesSchedulePresenter extends BasePresenter<ClassesScheduleContract.View>
        implements ClassesScheduleContract.Presenter {

    public ClassesSchedulePresenter(ClassesScheduleContract.View view) {
        super(view);
    }

    @Override
    public void submitEvaluate(EvaluateBody body) {
        addSubscribe(MyCourseApiFactory.submitEvaluate(body).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showEmptySchedule();
            } else {
                view.showMessage(data.getMsg());
            }
        }, error -> view.showMessage(error.getMessage())));
    }
}
