/*
 * Fetches the teacher list and the project types through ExcApiFactory and hands each result to
 * the view. Each subscription is registered with addDisposable. A reply counts as good only when
 * its msg is exactly "success"; any other msg, null included, goes to showError as the text. A
 * failed stream passes the exception's message to the same showError.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

public class ExclusiveCoursePresenter extends BasePresenter<ExclusiveCourseContract.View> implements ExclusiveCourseContract.Presenter {
    public ExclusiveCoursePresenter(ExclusiveCourseContract.View v) {
        super(v);
    }

    /**
     * The paging and filter arguments are passed through unchanged, and the reply arrives on
     * showTeachers or showTeachersError.
     */
    public void loadTeachers(int pageIndex, int subjectId, long startTime, long endTime) {
        addDisposable(ExcApiFactory.getTeachers(pageIndex, subjectId, startTime, endTime)
                .subscribe(record -> showTeachers(record),
                        error -> showTeachersError(error)));
    }

    private void showTeachers(TeachersListBean data) {
        if ("success".equals(data.getMsg())) {
            mView.showTeachers(data);
        } else {
            mView.showError(data.getMsg());
        }
    }

    private void showTeachersError(Throwable throwable) {
        mView.showError(throwable.getMessage());
    }

    public void loadProjectTypes() {
        addDisposable(ExcApiFactory.getProjectTypes()
                .subscribe(record -> showProjectTypes(record),
                        error -> showProjectTypesError(error)));
    }

    private void showProjectTypes(ProjectTypeBean data) {
        if ("success".equals(data.getMsg())) {
            mView.showProjectTypes(data);
        } else {
            mView.showError(data.getMsg());
        }
    }

    private void showProjectTypesError(Throwable throwable) {
        mView.showError(throwable.getMessage());
    }
}
