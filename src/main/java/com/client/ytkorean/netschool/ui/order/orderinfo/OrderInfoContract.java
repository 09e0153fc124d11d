package com.client.ytkorean.netschool.ui.order.orderinfo;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;

/**
 * 订单信息约束类
 */
public class OrderInfoContract {
    /**
     * 业务类接口
     */
    public interface Presenter {

    }

    /**
     * 视图类接口
     */
    public interface View extends IBaseView {

        /**
         * 产品信息
         *
         * @param bean 产品信息
         */
        void showProductInfo(ProductInfoBean bean);

        /**
         * 生成订单
         *
         * @param bean 生成订单结果
         */
        void showGenerateOrder(GenerateOrderBean bean);

        /**
         * 产品订单信息
         *
         * @param bean 订单信息
         */
        void showOrderInfo(OrderInfoBean bean);

        /**
         * 基本数据
         *
         * @param bean 基本数据
         */
        void showBaseData(BaseData bean);

        /**
         * 回流信息
         *
         * @param bean 回流信息
         */
        void showBackFlowInfo(BackFlowInfoBean bean);

        /**
         * 请求出错
         *
         * @param error 错误信息
         */
        void showError(String error);
    }
}
