/*
 * Presenter with no logic of its own; it only hands its BConstract view to BasePresenter.
 */
package com.client.ytkorean.foreignlogin.ui.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class BPresenter extends BasePresenter<BConstract.View> implements
        BConstract.Presenter {

    public BPresenter(BConstract.View view) {
        super(view);
    }
}
