/*
 * Turns each login and post-login request from ForeignLoginFactory into callbacks on the bound
 * view. Every public method subscribes to one factory stream with a result handler and an error
 * handler, then passes the subscription to addDisposable on the base presenter. Result handlers
 * compare the response's msg with "success". On a match the whole response object goes to a view
 * success or display callback; otherwise msg goes to a failure callback. Stream errors pass the
 * throwable's message to the same kind of failure callback.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import com.client.ytkorean.foreignlogin.api.ForeignLoginFactory;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.LoginData;
import com.client.ytkorean.library_base.module.MembersBean;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.module.netbody.LoginByPhoneBody;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Holds no state beyond the inherited view and disposables, so requests may be issued in any order
 * or together, as InputCodeActivity does with five fetches after login.
 */
public class ForeignLoginPresenter extends BasePresenter<ForeignLoginConstract.View> implements ForeignLoginConstract.Presenter {

    public ForeignLoginPresenter(ForeignLoginConstract.View view) {
        super(view);
    }

    @Override
    public void requestVerifyCode(GetVerifyCodeBody getVerifyCodeBody) {
        Disposable disposable = ForeignLoginFactory.sendVerifyCode(getVerifyCodeBody)
                .subscribe(this::onVerifyCodeResult, this::onVerifyCodeError);

        // Every request in this class is registered this way, so the base presenter owns all
        // subscriptions started here.
        addDisposable(disposable);
    }

    private void onVerifyCodeResult(BaseData baseData) {
        // Because the literal is the receiver, a null msg takes the else branch instead of
        // throwing. For example, msg "Invalid number" reaches showMessage, which
        // InputPhoneFragment shows as a toast.
        if ("success".equals(baseData.getMsg())) {
            // In InputPhoneFragment this opens InputCodeActivity for the code entry step.
            view.onSendCodeSuccess(baseData);
        } else {
            view.showMessage(baseData.getMsg());
        }
    }

    private void onVerifyCodeError(Throwable throwable) {
        // The throwable's message may be null; it is passed to the view unchanged.
        view.showMessage(throwable.getMessage());
    }

    @Override
    public void loginByPhone(LoginByPhoneBody loginByPhoneBody) {
        Disposable logSubscribe = ForeignLoginFactory.loginByPhone(loginByPhoneBody)
                .subscribe(this::onLoginByPhoneResult, this::onLoginByPhoneError);

        addDisposable(logSubscribe);
    }

    private void onLoginByPhoneResult(LoginData loginData) {
        if ("success".equals(loginData.getMsg())) {
            view.onLoginDone(loginData);
        } else {
            // Server-side rejection and network error both end in onCodeError, which in
            // InputCodeActivity only hides the loading indicator.
            view.onCodeError(loginData.getMsg());
        }
    }

    private void onLoginByPhoneError(Throwable throwable) {
       view.onCodeError(throwable.getMessage());
    }

    @Override
    public void loginWithAuthCode(String code) {
        // The code is sent through loginWxClient. Success goes to onGoogleLoginSuccess, failures
        // go to onNeedBindPhone or onCodeError.
        Disposable disposable = ForeignLoginFactory.loginWxClient(code)
                .subscribe(this::onAuthCodeLoginResult, this::onAuthCodeLoginError);

        addDisposable(disposable);
    }

    private void onAuthCodeLoginResult(LoginData loginData) {
        if ("success".equals(loginData.getMsg())) {
            view.onGoogleLoginSuccess(loginData);
        } else {
            // The numeric code is checked only after msg fails the "success" test. Example: msg
            // "bind phone", code 1011 goes to onNeedBindPhone("bind phone"); the same msg with
            // code 500 goes to onCodeError.
            if (loginData.getCode() == 1011) {
                view.onNeedBindPhone(loginData.getMsg());
            } else {
                view.onCodeError(loginData.getMsg());
            }
        }
    }

    private void onAuthCodeLoginError(Throwable throwable) {
        view.onCodeError(throwable.getMessage());
    }

    @Override
    public void loginWithTicket(String ticket) {
        // The ticket is sent through loginGoogle. Success goes to onWechatLoginSuccess, and both
        // failure paths go to showToast.
        Disposable disposable = ForeignLoginFactory.loginGoogle(ticket)
                .subscribe(this::onTicketLoginResult, this::onTicketLoginError);

        addDisposable(disposable);
    }

    private void onTicketLoginResult(LoginData loginData) {
        if ("success".equals(loginData.getMsg())) {
            view.onWechatLoginSuccess(loginData);
        } else {
            view.showToast(loginData.getMsg());
        }
    }

    private void onTicketLoginError(Throwable throwable) {
        view.showToast(throwable.getMessage());
    }

    @Override
    public void fetchUserDetail() {
        // Both failure paths go to onRequestFailed. In InputCodeActivity a success here is what
        // closes the screen.
        Disposable disposable = ForeignLoginFactory.getUser()
                .subscribe(this::onUserDetailResult, this::onUserDetailError);

        addDisposable(disposable);
    }

    private void onUserDetailResult(UserDetailData userDetailData) {
        if ("success".equals(userDetailData.getMsg())) {
            view.showUserDetail(userDetailData);
        } else {
            view.onRequestFailed(userDetailData.getMsg());
        }
    }

    private void onUserDetailError(Throwable error) {
        view.onRequestFailed(error.getMessage());
    }


    @Override
    public void fetchAppConfig() {
        // Anonymous Consumers take the place of method references here; their inner helper methods
        // only forward. Failures go to onInfoMessage rather than onRequestFailed, so in
        // InputCodeActivity a config failure does not hide the loading state.
        Disposable disposable = ForeignLoginFactory.getAppConfig()
                .subscribe(new Consumer<AppConfig>() {
                    @Override
                    public void accept(AppConfig appConfig) {
                        onAppConfigResult(appConfig);
                    }

                    public void onAppConfigResult(AppConfig appConfig) {
                        if ("success".equals(appConfig.getMsg())) {
                            view.showAppConfig(appConfig);
                        } else {
                            view.onInfoMessage(appConfig.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onAppConfigError(throwable);
                    }

                    public void onAppConfigError(Throwable error) {
                        view.onInfoMessage(error.getMessage());
                    }
                });

        addDisposable(disposable);
    }

    @Override
    public void fetchFestivalAd() {
        // Calls getPrizeConfig and reports through showFestivalAd; failures go to onRequestFailed,
        // like the user and member requests.
        Disposable disposable = ForeignLoginFactory.getPrizeConfig()
                .subscribe(new Consumer<FestivalAdBean>() {
                    @Override
                    public void accept(FestivalAdBean festivalAdBean) {
                        onFestivalAdResult(festivalAdBean);
                    }

                    public void onFestivalAdResult(FestivalAdBean festivalAdBean) {
                        if ("success".equals(festivalAdBean.getMsg())) {
                            view.showFestivalAd(festivalAdBean);
                        } else {
                            view.onRequestFailed(festivalAdBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onFestivalAdError(throwable);
                    }

                    public void onFestivalAdError(Throwable error) {
                        view.onRequestFailed(error.getMessage());
                    }
                });

        addDisposable(disposable);
    }

    @Override
    public void fetchInterWebToken() {
        // The token response from getZoomToken is delivered through showZoomToken.
        Disposable disposable = ForeignLoginFactory.getZoomToken()
                .subscribe(this::onInterWebTokenResult, this::onInterWebTokenError);

        addDisposable(disposable);
    }

    private void onInterWebTokenResult(InterWebToken interWebToken) {
        if ("success".equals(interWebToken.getMsg())) {
            view.showZoomToken(interWebToken);
        } else {
            view.onRequestFailed(interWebToken.getMsg());
        }
    }

    private void onInterWebTokenError(Throwable error) {
        view.onRequestFailed(error.getMessage());
    }

    @Override
    public void fetchMembers() {
        // Member data arrives through showMembers; failures go to onRequestFailed.
        Disposable disposable = ForeignLoginFactory.getMembers()
                .subscribe(this::onMembersResult, this::onMembersError);

        addDisposable(disposable);
    }

    private void onMembersResult(MembersBean membersBean) {
        if ("success".equals(membersBean.getMsg())) {
            view.showMembers(membersBean);
        } else {
            view.onRequestFailed(membersBean.getMsg());
        }
    }

    private void onMembersError(Throwable error) {
        view.onRequestFailed(error.getMessage());
    }

}
