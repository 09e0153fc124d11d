/*
 * Gives one static entry point per order request. Each method builds the service from
 * ApiClient.getRetrofit for the NET_SCHOOL base URL, calls the matching MyOrderService endpoint
 * and composes the result with RxSchedulers.ioMain, returning an Observable for the caller to
 * subscribe to. As usual for Retrofit with RxJava, no request is sent until subscription. The
 * presenters subscribe to getNotPayCount and getOrderNormalList and register the disposables.
 */
package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.netBody.StagOrderBody;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;

import io.reactivex.Observable;

import java.util.List;

public class MyOrderApiFactory {

  private static String TAG = "MyOrderApiFactory";


  public static Observable<GenerateOrderBean> getOrderList(int index, int count) {
    // A new service proxy is created on every call; this class caches nothing between calls.
    return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL)
        .create(MyOrderService.class)
        .getOrderList(index, count)
        .compose(RxSchedulers.ioMain());
  }

  public static Observable<OrderInfoBean> getOrderInfo(String orderNo) {
    return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL)
        .create(MyOrderService.class)
        .getOrderInfo(orderNo)
        .compose(RxSchedulers.ioMain());
  }

  public static Observable<BaseData> submitOrderAction(String orderNo, String action) {
    return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL)
        .create(MyOrderService.class)
        .submitOrderAction(orderNo, action)
        .compose(RxSchedulers.ioMain());
  }

  public static Observable<ProductInfoBean> getProductInfo(int productId) {
    return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL)
        .create(MyOrderService.class)
        .getProductInfo(productId)
        .compose(RxSchedulers.ioMain());
  }

  public static Observable<NotPayOrderCountBean> getNotPayCount(){
    return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL)
            .create(MyOrderService.class)
            .getNotPayCount()
            .compose(RxSchedulers.ioMain());
  }

  /**
   * OrderInfoPresenter passes its status, the page number from LoadMoreHelp and the page size of
   * 30 here, in that order.
   */
  public static Observable<OrderNormalBean> getOrderNormalList(int status,int pageNum,int itemCount){
    return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL)
            .create(MyOrderService.class)
            .getOrderNormalList(status,pageNum,itemCount)
            .compose(RxSchedulers.ioMain());
  }

  public static Observable<GenerateOrderBean> generateOrder(String orderNo,
                                                      int productId,
                                                      int isMultiplayer,
                                                      List<Integer> stageItemIds
                                                      ){
    // The four arguments are packed into one StagOrderBody and handed to generateOrder as a single
    // argument.
    return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL)
            .create(MyOrderService.class)
            .generateOrder(new StagOrderBody(orderNo, productId, isMultiplayer, stageItemIds))
            .compose(RxSchedulers.ioMain());
  }
}
