/*
 * Loads the current month's study summary and forwards it to the view, showing a loading state
 * while the request runs. A reply whose msg is exactly "success" goes to showMonthStudy, any other
 * msg goes to showMessage, and a failed request passes the error's message to showMessage. Loading
 * is hidden on each of these paths.
 */
package com.lormetix.client.ui.activity.plan.calendar;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.lormetix.client.entity.plan.MonthStudyBean;
import com.lormetix.client.ui.activity.plan.UserPlanApiFactory;

public class UserCalendarPresenter extends BasePresenter<UserCalendarContract.View> implements UserCalendarContract.Presenter {

    public UserCalendarPresenter(UserCalendarContract.View view) {
        super(view);
    }

    public void loadMonthStudy() {
        view.showLoading();
        addDisposable(UserPlanApiFactory.getMonthStudy()
                .subscribe(
                        info -> onStudyLoaded(info),
                        throwable -> onLoadError(throwable)));
    }

    private void onStudyLoaded(MonthStudyBean info) {
        if ("success".equals(info.getMsg())) {
            view.showMonthStudy(info);
        } else {
            view.showMessage(info.getMsg());
        }
        view.hideLoading();
    }

    private void onLoadError(Throwable throwable) {
        view.hideLoading();
        view.showMessage(throwable.getMessage());
    }
}
