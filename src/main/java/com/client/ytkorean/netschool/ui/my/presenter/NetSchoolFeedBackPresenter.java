/*
 * Loads the user's info for the feedback screen through MyCourseApiFactory.getUserInfo and
 * registers the subscription with addSubscribe. The presenter holds no fields of its own, so each
 * call starts a fresh request.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.NetSchoolFeedBackContract;

/**
 * Replies with msg "success" go to onUserInfoLoaded. Any other msg, or a thrown error's message, goes
 * to showMessage.
 */
public class NetSchoolFeedBackPresenter extends BasePresenter<NetSchoolFeedBackContract.View>
        implements NetSchoolFeedBackContract.Presenter {

    public NetSchoolFeedBackPresenter(NetSchoolFeedBackContract.View view) {
        super(view);
    }

    /**
     * Takes no arguments and passes no user id here; the request is built entirely by getUserInfo.
     */
    @Override
    public void loadUserInfo() {
        addSubscribe(MyCourseApiFactory.getUserInfo().subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.onUserInfoLoaded(data);
            } else {
                view.showMessage(data.getMsg());
            }
        }, error -> view.showMessage(error.getMessage())));
    }
}
