/*
 * Presenter with no logic of its own: it only passes its view, which BActivity supplies as itself,
 * on to BasePresenter.
 */
package com.lormetix.client.ui.activity.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

/**
 * _____description:示例presenter
 */

public class BPresenter extends BasePresenter<BContract.View> implements BContract.Presenter {

    public BPresenter(BContract.View view) {
        super(view);
    }
}
