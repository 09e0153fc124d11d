/*
 * Holds one order's detail as a DataBean payload: status, product id, amount, pay URL, three long
 * timestamps and the instalments. The instalments reuse OrderNormalBean's PayInstallmentsBean, so
 * both replies share one instalment shape.
 */
package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * An order's detail (status as in OrderNormalBean; endTime ends the time to pay).
 */
public class OrderInfoBean extends BaseDataT<OrderInfoBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {

        private int status;

        private int commodityId;

        /**
         * The amount is kept as a String, unlike the int commodityId.
         */
        private String money;

        private String payUrl;

        /**
         * All three times are longs. Nothing here checks that createTime comes before updateTime
         * or endTime.
         */
        private long createTime;

        private long updateTime;

        private long endTime;

        private List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> payInstallments;

        public int getStatus() {
            return status;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public String getMoney() {
            return money;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> getPayInstallments() {
            return payInstallments;
        }
    }
}
