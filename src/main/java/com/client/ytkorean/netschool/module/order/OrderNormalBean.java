/*
 * Models a page of orders. The BaseDataT payload is a list of DataBean, each with a product image,
 * names and one OrderBean, which holds its own PayInstallmentsBean list. GenerateOrderBean and
 * OrderInfoBean also use OrderBean and PayInstallmentsBean, so changing the fields of either
 * changes those replies as well.
 */
package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's orders.
 */
public class OrderNormalBean extends BaseDataT<List<OrderNormalBean.DataBean>> implements Serializable {

    /**
     * An order with the product it is for.
     */
    public static class DataBean implements Serializable {

        private String img;

        private String proName;

        private String commodityName;

        private String commodityDesc;

        /**
         * One order per entry. Product details sit on the entry, and payment details sit on this
         * object.
         */
        private OrderBean order;

        public String getImg() {
            return img;
        }

        public String getProName() {
            return proName;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityDesc() {
            return commodityDesc;
        }

        public OrderBean getOrder() {
            return order;
        }

        /**
         * status 0 unpaid, 1 paid, 2 and 3 closed; times in ms.
         */
        public static class OrderBean implements Serializable {

            private String orderNo;

            /**
             * An unset status reads 0, the same as the unpaid code, so a missing value looks like
             * an unpaid order.
             */
            private int status;

            private String price;

            private long createTime;

            /**
             * When unset this reads 0 rather than null, so check status before showing it as a
             * payment time.
             */
            private long payTime;

            /**
             * The instalments of this order. The list stays null until set, and may be empty when
             * there are none.
             */
            private List<PayInstallmentsBean> payInstallments;

            public String getOrderNo() {
                return orderNo;
            }

            public int getStatus() {
                return status;
            }

            public String getPrice() {
                return price;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getPayTime() {
                return payTime;
            }

            public List<PayInstallmentsBean> getPayInstallments() {
                return payInstallments;
            }

            /**
             * An instalment (status 1 paid).
             */
            public static class PayInstallmentsBean implements Serializable {

                private int id;

                /**
                 * An unset status reads 0, which is not the paid code 1.
                 */
                private int status;

                private String price;

                /**
                 * The due date is kept as text, as in HomeStagSignBean.
                 */
                private String dueDate;

                public int getId() {
                    return id;
                }

                public int getStatus() {
                    return status;
                }

                public String getPrice() {
                    return price;
                }

                public String getDueDate() {
                    return dueDate;
                }
            }
        }
    }
}
