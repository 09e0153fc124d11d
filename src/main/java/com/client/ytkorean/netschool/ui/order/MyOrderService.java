package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.netBody.StagOrderBody;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the orders: lists, detail, the product to buy, creating an order.
 */
public interface MyOrderService {

    /**
     * Orders a product (OrderInfoPresenter.createOrder passes the product id, then the project).
     */
    @POST("api/order/create")
    Observable<GenerateOrderBean> getOrderList(@Query("productId") int productId, @Query("projectType") int projectType);

    @GET("api/order/info")
    Observable<OrderInfoBean> getOrderInfo(@Query("orderNo") String orderNo);

    /**
     * action: what to do with the order (e.g. cancel it).
     */
    @POST("api/order/action")
    Observable<BaseData> submitOrderAction(@Query("orderNo") String orderNo, @Query("action") String action);

    @GET("api/order/productInfo")
    Observable<ProductInfoBean> getProductInfo(@Query("productId") int productId);

    @GET("api/order/notPayCount")
    Observable<NotPayOrderCountBean> getNotPayCount();

    /**
     * status -1 lists all orders.
     */
    @GET("api/order/listByStatus")
    Observable<OrderNormalBean> getOrderNormalList(@Query("status") int status, @Query("pageNum") int pageNum,
                                                   @Query("pageSize") int itemCount);

    @POST("api/order/generate")
    Observable<GenerateOrderBean> generateOrder(@Body StagOrderBody body);
}
