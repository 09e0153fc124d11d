/*
 * Presenter that only passes the fragment's view to BasePresenter and adds no behaviour of its
 * own.
 */
package com.lormetix.client.ui.activity.me.fragment;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class CollectSubPresenter extends BasePresenter<CollectSubContract.View> implements CollectSubContract.Presenter{

    public CollectSubPresenter(CollectSubContract.View view) {
        super(view);
    }

}
