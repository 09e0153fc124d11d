package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.UserInfoBean;

/**
 * Contract of the feedback screen: it loads the user's profile to fill the feedback form.
 */
public class NetSchoolFeedBackContract {

    public interface View extends IBaseView {
        void onUserInfoLoaded(UserInfoBean userInfoBean);

        void showMessage(String msg);
    }

    public interface Presenter {
        void loadUserInfo();
    }
}
