/*
 * Fetches one page of recharge records for the points balance screen. Page and size are forwarded
 * unchanged. A "success" reply goes to showBalance; any other msg, including null, or a thrown
 * error's message goes to showMessage.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.CoursePointsContract;

public class CoursePointsPresenter extends BasePresenter<CoursePointsContract.View>
        implements CoursePointsContract.Presenter {

    public CoursePointsPresenter(CoursePointsContract.View view) {
        super(view);
    }

    @Override
    public void loadBalance(int page, int size) {
        addSubscribe(MyCourseApiFactory.getRechargeRecords(page, size).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showBalance(data);
            } else {
                view.showMessage(data.getMsg());
            }
        }, error -> view.showMessage(error.getMessage())));
    }
}
