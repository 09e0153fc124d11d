/*
 * Drives the order-info screen. Each public method starts one request through MyOrderApiFactory or
 * MyCourseApiFactory, passes the subscription to addDisposable, and routes the outcome to a pair
 * of handlers that report to the shared mView. Success handlers forward the bean only when its msg
 * equals "success" and otherwise pass that msg to showError; error handlers pass the throwable's
 * message. Every request method except loadBackFlowInfo calls showLoading first, and each of their
 * handlers, on success or error, calls hideLoading before anything else, so the indicator is
 * cleared on both paths.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.order.MyOrderApiFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 订单信息业务类
 */
public class OrderInfoPresenter
        extends BasePresenter<OrderInfoContract.View>
        implements OrderInfoContract.Presenter {

    /**
     * mView, used by every handler below, is not declared here and comes from BasePresenter.
     */
    public OrderInfoPresenter(OrderInfoContract.View view) {
        super(view);
    }

    /**
     * 请求产品整体信息
     *
     * @param proId 产品ID
     */
    public void loadProductInfo(int proId) {
        mView.showLoading();
        addDisposable(MyOrderApiFactory.getProductInfo(proId).subscribe(
                this::handleProductInfo, this::handleProductError));
    }

    /**
     * 处理产品信息数据返回
     *
     * @param bean 产品信息返回
     */
    private void handleProductInfo(ProductInfoBean bean) {
        mView.hideLoading();
        // Comparing from the literal means a null msg does not throw; it is treated as a failure,
        // so showError receives null.
        if ("success".equals(bean.getMsg())) {
            mView.showProductInfo(bean);
        } else {
            mView.showError(bean.getMsg());
        }
    }

    /**
     * 处理产品数据请求失败
     *
     * @param error 错误原因
     */
    private void handleProductError(Throwable error) {
        mView.hideLoading();
        // getMessage() can return null for a throwable that has no message, and showError then
        // receives null.
        mView.showError(error.getMessage());
    }

    /**
     * 创建订单
     */
    public void createOrder(int type, int proId) {
        // The request goes through getOrderList, and its result is handled as a GenerateOrderBean.
        // It ends in showGenerateOrder, the same view callback that createOrderWithItems reaches.
        mView.showLoading();
        addDisposable(MyOrderApiFactory.getOrderList(
                type, proId).subscribe(
                this::handleOrderCreated, this::handleOrderCreateError));
    }

    /**
     * 生成订单
     *
     * @param bean 生成订单
     */
    private void handleOrderCreated(GenerateOrderBean bean) {
        mView.hideLoading();
        if ("success".equals(bean.getMsg())) {
            mView.showGenerateOrder(bean);
        } else {
            mView.showError(bean.getMsg());
        }
    }

    /**
     * 处理订单生成错误
     *
     * @param error 错误信息
     */
    private void handleOrderCreateError(Throwable error) {
        mView.hideLoading();
        mView.showError(error.getMessage());
    }

    /**
     * 请求订单信息
     *
     * @param orderId 订单ID
     */
    public void loadOrderInfo(String orderId) {
        mView.showLoading();
        addDisposable(MyOrderApiFactory.getOrderInfo(orderId).subscribe(
                this::handleOrderInfo, this::handleOrderInfoError));
    }

    /**
     * 处理返回的订单信息
     *
     * @param bean 订单信息返回
     */
    private void handleOrderInfo(OrderInfoBean bean) {
        mView.hideLoading();
        if ("success".equals(bean.getMsg())) {
            mView.showOrderInfo(bean);
        } else {
            mView.showError(bean.getMsg());
        }
    }

    /**
     * 处理订单信息返回错误
     *
     * @param error 错误信息
     */
    private void handleOrderInfoError(Throwable error) {
        mView.hideLoading();
        mView.showError(error.getMessage());
    }

    /**
     * 提交数据
     */
    public void submitBaseData(String id, String track) {
        // id and track are passed to submitOrderAction as given. The view learns of success only
        // through showBaseData, with the returned BaseData.
        mView.showLoading();
        addDisposable(MyOrderApiFactory.submitOrderAction(id, track).subscribe(
                this::handleBaseData, this::handleBaseDataError));
    }

    /**
     * 处理提交结果
     *
     * @param bean 提交成功或失败的结果
     */
    private void handleBaseData(BaseData bean) {
        mView.hideLoading();
        if ("success".equals(bean.getMsg())) {
            mView.showBaseData(bean);
        } else {
            mView.showError(bean.getMsg());
        }
    }

    /**
     * 基本数据请求失败
     *
     * @param error 错误信息
     */
    private void handleBaseDataError(Throwable error) {
        mView.hideLoading();
        mView.showError(error.getMessage());
    }

    /**
     * 生成订单
     */
    public void createOrderWithItems(String userId, int type, int id, List<Integer> items) {
        // The user id, type, id and item list are passed to generateOrder as given. A successful
        // result reaches the view through showGenerateOrder, just as with createOrder.
        mView.showLoading();
        addDisposable(MyOrderApiFactory.generateOrder(
                userId, type, id, items).subscribe(
                this::handleOrderWithItems, this::handleOrderWithItemsError));
    }

    /**
     * 订单生成数据成功
     *
     * @param bean 订单生成数据
     */
    private void handleOrderWithItems(GenerateOrderBean bean) {
        mView.hideLoading();
        if ("success".equals(bean.getMsg())) {
            mView.showGenerateOrder(bean);
        } else {
            mView.showError(bean.getMsg());
        }
    }

    /**
     * 处理订单生成失败
     *
     * @param error 错误信息
     */
    private void handleOrderWithItemsError(Throwable error) {
        mView.hideLoading();
        mView.showError(error.getMessage());
    }

    /**
     * 请求回流信息
     */
    public void loadBackFlowInfo(int id) {
        // This request neither shows nor clears the loading indicator. Its result is checked
        // against "success" like the others, but through anonymous Consumers instead of method
        // references.
        addDisposable(MyCourseApiFactory
                .getAssistantInfo(id)
                .subscribe(new Consumer<BackFlowInfoBean>() {
                    @Override
                    public void accept(BackFlowInfoBean bean) {
                        handleBackFlowInfo(bean);
                    }
                    private void handleBackFlowInfo(BackFlowInfoBean bean) {
                        if ("success".equals(bean.getMsg())) {
                            mView.showBackFlowInfo(bean);
                        } else {
                            mView.showError(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                    private void handleError(Throwable error) {
                        mView.showError(error.getMessage());
                    }
                }));
    }
}
