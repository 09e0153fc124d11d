/*
 * Presenter for the template fragment's contract. It adds nothing and only hands its view to
 * BasePresenter.
 */
package com.client.ytkorean.netschool.ui.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class DPresenter extends BasePresenter<DContract.View> implements DContract.Presenter {

    public DPresenter(DContract.View view) {
        super(view);
    }
}
