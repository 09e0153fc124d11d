/*
 * Presenter for DFragment with no logic; its constructor only hands the view to BasePresenter.
 */
package com.lormetix.client.ui.activity.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class DPresenter extends BasePresenter<DContract.View> implements DContract.Presenter {

    public DPresenter(DContract.View view) {
        super(view);
    }
}
