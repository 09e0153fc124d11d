package com.client.ytkorean.user_welfare.ui.base;

/**
 * The plain fragment's presenter (the login module's, under this module's name).
 */
public class DPresenter extends com.client.ytkorean.foreignlogin.ui.base.DPresenter {

    public DPresenter(DConstract.View view) {
        super(view);
    }
}
