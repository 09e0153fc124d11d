/*
 * Declares the view interface for user info. It shows loaded and updated user info and the
 * area-number list, and it reports an upload's BaseData together with an int type. Saving,
 * nickname, area and avatar failures each have their own error callback. Its presenter interface
 * declares no methods.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.module.my.UserInfoBean;

public class NetSchoolUserInfoContract {

    public interface View extends IBaseView {

        void showLoadError(String error);

        void showUserInfo(UserInfoBean userInfoBean);

        void showNumArea(NumAreaBean bean);

        void showUpdatedUserInfo(UserInfoBean userInfoBean);

        void showUserInfoUpdated();

        void showUploadResult(BaseData baseData, int type);

        void showSaveError(String error);

        void showNickNameError(String error);

        void showAreaError(String error);

        void showAvatarError(String error);

        void showMessage(String msg);

        void refreshComplete();
    }

    public interface Presenter {
    }
}
