/*
 * Presenter for the template activity's contract. It adds nothing and only hands its view to
 * BasePresenter.
 */
package com.client.ytkorean.netschool.ui.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class BPresenter extends BasePresenter<BContract.View> implements BContract.Presenter {

    public BPresenter(BContract.View view) {
        super(view);
    }
}
