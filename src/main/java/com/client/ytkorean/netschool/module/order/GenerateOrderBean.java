/*
 * Holds a newly created order as a DataBean payload: the pay URL and the order itself. The order
 * is typed as OrderNormalBean's nested OrderBean, so order lists and this reply share one order
 * shape.
 */
package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * A created order and the page where it is paid.
 */
public class GenerateOrderBean extends BaseDataT<GenerateOrderBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {

        private String payUrl;

        private OrderNormalBean.DataBean.OrderBean order;

        public String getPayUrl() {
            return payUrl;
        }

        public OrderNormalBean.DataBean.OrderBean getOrder() {
            return order;
        }
    }
}
