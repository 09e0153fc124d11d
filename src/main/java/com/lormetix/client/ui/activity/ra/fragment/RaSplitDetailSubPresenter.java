/*
 * Presenter for the split-detail sub-fragment; it only hands its view to BasePresenter and adds no
 * calls of its own.
 */
package com.lormetix.client.ui.activity.ra.fragment;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class RaSplitDetailSubPresenter extends BasePresenter<RaSplitDetailSubContract.View> implements RaSplitDetailSubContract.Presenter {

    public RaSplitDetailSubPresenter(RaSplitDetailSubContract.View view) {
        super(view);
    }
}
