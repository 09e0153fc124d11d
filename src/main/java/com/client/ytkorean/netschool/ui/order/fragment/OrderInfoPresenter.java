/*
 * Loads one page of orders for a status and routes the reply: a "success" message sends the data
 * to showOrders, while any other message, or the message of a request error, goes to showMessage.
 */
package com.client.ytkorean.netschool.ui.order.fragment;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.ui.order.MyOrderApiFactory;

public class OrderInfoPresenter extends BasePresenter<OrderInfoContract.View>
        implements OrderInfoContract.Presenter {

    public OrderInfoPresenter(OrderInfoContract.View view) {
        super(view);
    }

    /**
     * OrderAllFragment passes its page number as offset and its page size as limit; both go
     * unchanged to getOrderNormalList.
     */
    public void fetchOrderInfo(int status, int offset, int limit) {
        addDisposable(MyOrderApiFactory
                .getOrderNormalList(status, offset, limit)
                .subscribe(this::handleOrderResult, this::handleError));
    }

    private void handleOrderResult(OrderNormalBean orderListBean) {
        if ("success".equals(orderListBean.getMsg())) {
            mView.showOrders(orderListBean);
        } else {
            mView.showMessage(orderListBean.getMsg());
        }
    }

    private void handleError(Throwable throwable) {
        mView.showMessage(throwable.getMessage());
    }
}
