/*
 * Fetches and updates the signed-in user's profile through MyCourseApiFactory and routes each
 * result to the view. Every public method subscribes to one request, registers the subscription
 * with addDisposable, and splits the outcome three ways. A response whose msg is exactly "success"
 * goes to a display method, while any other msg, and the message of any thrown error, go to that
 * request's error method. The requests are independent and share no state beyond the view.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.module.netBody.MessageCodeDomainBody;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.NetSchoolUserInfoContract;

import java.io.File;

public class NetSchoolUserInfoPresenter extends BasePresenter<NetSchoolUserInfoContract.View>
        implements NetSchoolUserInfoContract.Presenter {

    public NetSchoolUserInfoPresenter(NetSchoolUserInfoContract.View view) {
        super(view);
    }

    public void loadUserInfo() {
        addDisposable(MyCourseApiFactory.getUserInfo()
            .subscribe(this::handleUserInfo, this::handleError));
    }

    private void handleUserInfo(UserInfoBean data) {
        // The comparison is case-sensitive and tolerates a null msg, which falls through to
        // showMessage with null.
        if ("success".equals(data.getMsg())) {
            view.showUserInfo(data);
        } else {
            view.showMessage(data.getMsg());
        }
    }

    private void handleError(Throwable throwable) {
        view.showMessage(throwable.getMessage());
    }

    /**
     * Sends state through updateUserSex. On success, the same state is handed back to
     * showUploadResult along with the response.
     */
    public void loadCourseState(int state) {
        addDisposable(MyCourseApiFactory.updateUserSex(state)
            .subscribe(data -> {
                if ("success".equals(data.getMsg())) {
                    view.showUploadResult(data, state);
                } else {
                    view.showLoadError(data.getMsg());
                }
            }, throwable -> view.showLoadError(throwable.getMessage())));
    }

    /**
     * The upload result goes to showUpdatedUserInfo on success. A non-success msg and a thrown
     * error both land in showNickNameError.
     */
    public void uploadAvatar(File file) {
        addDisposable(MyCourseApiFactory.uploadUserIcon(file)
            .subscribe(data -> {
                if ("success".equals(data.getMsg())) {
                    view.showUpdatedUserInfo(data);
                } else {
                    view.showNickNameError(data.getMsg());
                }
            }, throwable -> view.showNickNameError(throwable.getMessage())));
    }

    public void loadNumAreas() {
        addDisposable(MyCourseApiFactory.getNumAreas()
            .subscribe(data -> {
                if ("success".equals(data.getMsg())) {
                    view.showNumArea(data);
                } else {
                    view.showAreaError(data.getMsg());
                }
            }, throwable -> view.showAreaError(throwable.getMessage())));
    }

    /**
     * Calls modifyPhone with the body. Success only triggers refreshComplete, and any failure text
     * goes to showAvatarError.
     */
    public void sendVerifyCode(MessageCodeDomainBody body) {
        addDisposable(MyCourseApiFactory.modifyPhone(body)
            .subscribe(data -> {
                if ("success".equals(data.getMsg())) {
                    view.refreshComplete();
                } else {
                    view.showAvatarError(data.getMsg());
                }
            }, throwable -> view.showAvatarError(throwable.getMessage())));
    }

    /**
     * The verification code goes out as the text typed, so a leading zero stays.
     */
    public void updatePhone(String code, String phone, String areaCode) {
        addDisposable(MyCourseApiFactory.alertPhone(code, phone, areaCode)
            .subscribe(data -> {
                if ("success".equals(data.getMsg())) {
                    view.showUserInfoUpdated();
                } else {
                    view.showSaveError(data.getMsg());
                }
            }, throwable -> view.showSaveError(throwable.getMessage())));
    }
}
