package com.lormetix.client.ui.activity.usermanager;

import com.lormetix.client.entity.me.CountryList;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.utils.ChangeLanguageHelper;

import okhttp3.Call;

/**
 * Fills LoginActivity's countryList and countryItems. Each item has the form "+code|name" so
 * onItemClick can split it at '|'.
 */
class LoginCountryCallback extends NetCallback<CountryList> {
    LoginActivity loginActivity;

    @Override
    protected void onCallResponse(CountryList countryList) {
        handleCountryList(countryList);
    }

    protected void handleCountryList(CountryList countryList) {
        if (countryList != null) {
            loginActivity.countryList = countryList;
            // Entries are appended without clearing, so a second response duplicates them.
            for (int i = 0; i < countryList.getData().size(); i++) {
                if (ChangeLanguageHelper.getDefaultLanguage()){
                    loginActivity.countryItems.add("+" + countryList.getData().get(i).getPhonecode() + "|" + countryList.getData().get(i).getNameZh());
                }else {
                    loginActivity.countryItems.add("+" + countryList.getData().get(i).getPhonecode() + "|" + countryList.getData().get(i).getNicename());
                }


            }
        }
    }

    @Override
    protected void onCallError(int code, String message, Call call, Exception e) {
        loginActivity.showToast(message);
    }

    @Override
    protected void onAfter() {

    }

    LoginCountryCallback(LoginActivity loginActivity) {
        super(false);
        this.loginActivity = loginActivity;
    }
}
