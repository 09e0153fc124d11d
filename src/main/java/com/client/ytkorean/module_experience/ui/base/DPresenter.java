/*
 * Binds the plain Fragment's view to BasePresenter and adds no behaviour of its own.
 */
package com.client.ytkorean.module_experience.ui.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class DPresenter extends BasePresenter<DConstract.View> implements
        DConstract.Presenter {

    public DPresenter(DConstract.View view) {
        super(view);
    }
}
