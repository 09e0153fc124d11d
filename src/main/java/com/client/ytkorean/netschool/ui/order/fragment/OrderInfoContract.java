/*
 * Declares the callbacks OrderInfoPresenter uses to return a page of orders or a message to
 * OrderAllFragment; the Presenter interface is empty.
 */
package com.client.ytkorean.netschool.ui.order.fragment;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;

public class OrderInfoContract {
  public interface Presenter {
  }

  public interface View extends IBaseView{
    void showOrders(OrderNormalBean orderListBean);
    void showMessage(String msg);
  }
}
