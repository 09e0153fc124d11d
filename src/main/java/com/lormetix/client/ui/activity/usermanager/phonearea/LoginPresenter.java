/*
 * Loads the country-code list for its view and routes the reply: a response whose msg is "success"
 * goes to showCountryList, while any other response and any stream error go to showError.
 */
package com.lormetix.client.ui.activity.usermanager.phonearea;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.LoginCountryBean;

public class LoginPresenter extends BasePresenter<LoginConstract.View>implements LoginConstract.Presenter {

    private String tag = this.getClass().getSimpleName();
    public LoginPresenter(LoginConstract.View view)
    {
        super(view);
    }

    /**
     * 获取国家码
     */
    public void loadCountries() {
        // The subscription is handed to addDisposable so that the base presenter holds it.
        addDisposable(LoginApiFactory.getCountryList()
                .subscribe(this::onCountriesLoaded, this::onLoadFailed));
    }

    /**
     * 国家码获取成功
     */
    private void onCountriesLoaded(LoginCountryBean bean) {
        // This is an exact, case-sensitive match, so a null msg fails here and is passed on to
        // showError as null.
        if ("success".equals(bean.getMsg())) {
            view.showCountryList(bean);
        }else{
            view.showError(bean.getMsg());
        }
    }

    private void onLoadFailed(Throwable e) {
        view.showError(e.getMessage());
    }

}
