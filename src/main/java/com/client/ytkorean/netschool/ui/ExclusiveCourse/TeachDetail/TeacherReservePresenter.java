/*
 * Fetches a teacher's bookable time slots and submits a course reservation through ExcApiFactory,
 * passing each reply to the view. Both calls follow one pattern: the subscription goes to
 * addDisposable, a reply whose msg equals "success" reaches the view's success method, and any
 * other msg or a thrown error goes to showError.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExcApiFactory;

public class TeacherReservePresenter extends BasePresenter<TeacherReserveConstract.View> implements TeacherReserveConstract.Presenter {

    public TeacherReservePresenter(TeacherReserveConstract.View view) {
        super(view);
    }

    @Override
    public void loadTimes(int planId, long beginDate, long endDate) {
        // planId, beginDate and endDate are passed through unchanged; nothing here checks that
        // beginDate precedes endDate.
        addDisposable(ExcApiFactory.getTeacherTime(planId, beginDate, endDate)
                .subscribe(this::handleTimeResult, this::handleTimeError));
    }

    private void handleTimeResult(TeacherTimeBean data) {
        // Comparing from the literal keeps a null msg from throwing; a null msg then reaches
        // showError as null.
        if ("success".equals(data.getMsg())) {
            mView.showTimeTable(data);
        } else {
            mView.showError(data.getMsg());
        }
    }

    private void handleTimeError(Throwable e) {
        // getMessage can return null, so the view may be given null.
        mView.showError(e.getMessage());
    }

    @Override
    public void submitCourse(UploadCourseBody body) {
        addDisposable(ExcApiFactory.uploadCourse(body)
                .subscribe(this::handleSubmitResult, this::handleSubmitError));
    }

    private void handleSubmitResult(BaseData data) {
        if ("success".equals(data.getMsg())) {
            mView.onReserveSuccess(data);
        } else {
            mView.showError(data.getMsg());
        }
    }

    private void handleSubmitError(Throwable e) {
        mView.showError(e.getMessage());
    }
}
