/*
 * Fetches one page of the split list and routes the outcome to the view. A response whose msg is
 * "success" goes to showList, any other msg goes to showError, and a stream error goes to
 * showError with the throwable's message. The subscription is registered through addDisposable.
 */
package com.lormetix.client.ui.activity.ra.fragment;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.lormetix.client.entity.ra.RaSplitListBean;
import com.lormetix.client.ui.activity.ra.RaSplitApiFactory;

public class RaSplitListSubPresenter extends BasePresenter<RaSplitListSubContract.View> implements RaSplitListSubContract.Presenter {

    public RaSplitListSubPresenter(RaSplitListSubContract.View view) {
        super(view);
    }

    public void requestList(int pageIndex, int pageSize, int frequentScreen, int colorFilter) {
        addDisposable(RaSplitApiFactory.getRaSplitList(pageIndex, pageSize,
                frequentScreen, colorFilter, "", 0)
                .subscribe(this::handleResult
                        , this::handleError));
    }

    private void handleResult(RaSplitListBean splitList) {
        // Comparing from the literal means a null msg goes to showError instead of throwing.
        if ("success".equals(splitList.getMsg())) {
            view.showList(splitList);
        } else {
            view.showError(splitList.getMsg());
        }
    }

    private void handleError(Throwable throwable) {
        view.showError(throwable.getMessage());
    }

}
