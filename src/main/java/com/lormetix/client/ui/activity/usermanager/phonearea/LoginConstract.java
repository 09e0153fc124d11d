/*
 * Contract between the country-code screen and its presenter: the View receives either the loaded
 * list or an error text, and Presenter declares nothing.
 */
package com.lormetix.client.ui.activity.usermanager.phonearea;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.LoginCountryBean;

public class LoginConstract {
    public interface View extends IBaseView {
        void showCountryList(LoginCountryBean countryBean);

        void showError(String errorMsg);

    }

    public interface Presenter  {


    }

}
