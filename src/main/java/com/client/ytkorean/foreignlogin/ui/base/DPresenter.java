/*
 * Presenter with no logic of its own; it only hands its DConstract view to BasePresenter.
 */
package com.client.ytkorean.foreignlogin.ui.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class DPresenter extends BasePresenter<DConstract.View> implements
        DConstract.Presenter {

    public DPresenter(DConstract.View view) {
        super(view);
    }
}
