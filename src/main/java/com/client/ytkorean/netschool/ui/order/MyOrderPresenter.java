/*
 * Fetches the unpaid-order count and passes it to the view only when the response message is
 * "success"; hideLoading runs for every response, and errors go to onError.
 */
package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;

public class MyOrderPresenter extends BasePresenter<MyOrderContract.View>
    implements MyOrderContract.Presenter {

  public MyOrderPresenter(MyOrderContract.View view) {
    super(view);
  }

  public void loadNotPayCount() {
    addDisposable(MyOrderApiFactory.getNotPayCount()
            .subscribe(this::handleNotPayCount, MyOrderPresenter::onError));
  }

  private void handleNotPayCount(NotPayOrderCountBean notPayOrderCount) {
    mView.hideLoading();
    // Calling equals on the constant means a null message skips the view instead of throwing.
    if("success".equals(notPayOrderCount.getMsg())){
      mView.showNotPayCount(notPayOrderCount);
    }
  }

  // Failures are ignored.
  private static void onError(Throwable throwable) {
  }
}
