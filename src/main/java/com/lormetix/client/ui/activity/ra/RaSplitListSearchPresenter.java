/*
 * Runs the RA split-list search and routes the outcome. A response whose msg equals "success" goes
 * to showSearchResult; any other msg, and any thrown error's message, is shown as a toast.
 */
package com.lormetix.client.ui.activity.ra;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.lormetix.client.entity.ra.RaSplitListBean;

public class RaSplitListSearchPresenter extends BasePresenter<RaSplitListSearchContract.View> implements RaSplitListSearchContract.Presenter{
  public RaSplitListSearchPresenter(RaSplitListSearchContract.View view) {
    super(view);
  }

  public void searchList(int page, int pageSize, int searchType, String keyWord) {
    // isFrequency and color are fixed at 0, and the subscription is handed to addDisposable.
    addDisposable(RaSplitApiFactory.getRaSplitList(page, pageSize, 0, 0, keyWord, searchType)
        .subscribe(data -> handleResult(data), error -> handleError(error)));
  }

  private void handleResult(RaSplitListBean data) {
    if ("success".equals(data.getMsg())) {
      view.showSearchResult(data);
    } else {
      view.showToast(data.getMsg());
    }
  }

  private void handleError(Throwable error) {
    view.showToast(error.getMessage());
  }

}
