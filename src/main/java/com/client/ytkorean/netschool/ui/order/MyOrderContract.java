package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;

/**
 * Contract of the orders screen: the count of unpaid orders for the tab badge.
 */
public class MyOrderContract {

    public interface View extends IBaseView {
        void showNotPayCount(NotPayOrderCountBean notPayOrderCount);
    }

    public interface Presenter {
        void loadNotPayCount();
    }
}
