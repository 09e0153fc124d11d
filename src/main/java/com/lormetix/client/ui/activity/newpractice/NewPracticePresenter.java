/*
 * Presenter for the new-practice screen, typed to NewPracticeContract.View and implementing that
 * contract's method-free Presenter interface.
 */
package com.lormetix.client.ui.activity.newpractice;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class NewPracticePresenter extends BasePresenter<NewPracticeContract.View> implements NewPracticeContract.Presenter {

    protected NewPracticePresenter() {
        super(null);
    }
}
