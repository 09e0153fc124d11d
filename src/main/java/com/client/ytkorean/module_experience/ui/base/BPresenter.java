/*
 * Binds the plain Activity's view to BasePresenter and adds no behaviour of its own.
 */
package com.client.ytkorean.module_experience.ui.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class BPresenter extends BasePresenter<BConstract.View> implements
        BConstract.Presenter {

    public BPresenter(BConstract.View view) {
        super(view);
    }
}
