/*
 * Presenter for the new-practice fragment, typed to the fragment contract's View. Its constructor
 * hands the given view to BasePresenter, and it adds no methods.
 */
package com.lormetix.client.ui.activity.newpractice.fragment;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class NewPracticeFragmentPresenter extends BasePresenter<NewPracticeFragmentContract.View> implements NewPracticeFragmentContract.Presenter {

    public NewPracticeFragmentPresenter(NewPracticeFragmentContract.View mView) {
        super(mView);
    }

}
