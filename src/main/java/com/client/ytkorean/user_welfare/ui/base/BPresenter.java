package com.client.ytkorean.user_welfare.ui.base;

/**
 * The plain activity's presenter (the login module's, under this module's name).
 */
public class BPresenter extends com.client.ytkorean.foreignlogin.ui.base.BPresenter {

    public BPresenter(BConstract.View view) {
        super(view);
    }
}
