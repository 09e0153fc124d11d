/*
 * Defines both sides of the login screen's presenter and view pair. The nine Presenter methods
 * cover the phone code, phone login, WeChat and Google login and five data fetches. The View
 * receives each outcome. ForeignLoginActivity implements View and casts its presenter to
 * ForeignLoginPresenter to call these methods.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.LoginData;
import com.client.ytkorean.library_base.module.MembersBean;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.module.netbody.LoginByPhoneBody;

/**
 * Presenter requests go out through Presenter; results flow back into these View callbacks.
 */
public class ForeignLoginConstract {
    public interface Presenter{
        void requestVerifyCode(GetVerifyCodeBody getVerifyCodeBody);

        void loginByPhone(LoginByPhoneBody loginByPhoneBody);

        /**
         * Receives the WeChat auth code that ForeignLoginActivity reads from WxLoginEvent.
         */
        void loginWithAuthCode(String code);

        /**
         * Receives the Google id token of the signed-in account from
         * ForeignLoginActivity.handleSignInResult.
         */
        void loginWithTicket(String ticket);

        void fetchUserDetail();

        void fetchAppConfig();

        void fetchFestivalAd();

        void fetchInterWebToken();

        void fetchMembers();
    }
    public interface View extends IBaseView {

        /**
         * Receives a userCode when the login needs a bound phone; the activity passes it on to the
         * bind-phone route.
         */
        void onNeedBindPhone(String userCode);

        void showToast(String message);

        void showUserDetail(UserDetailData userDetailData);

        void onRequestFailed(String message);

        void showAppConfig(AppConfig appConfig);

        void showZoomToken(InterWebToken interWebToken);

        void showFestivalAd(FestivalAdBean festivalAdBean);

        void showMembers(MembersBean membersBean);

        void onWechatLoginSuccess(LoginData loginData);

        void  onGoogleLoginSuccess(LoginData loginData);

        void onSendCodeSuccess(BaseData baseData);

        void onLoginDone(LoginData loginData);

        void showMessage(String message);

        void onCodeError(String code);

        void onInfoMessage(String message);

    }
}
