/*
 * Holds one due instalment as a single DataBean payload. It has an int id, the order number, and
 * the price and due date as strings.
 */
package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * The next instalment due of an unpaid order, shown on my courses.
 */
public class HomeStagSignBean extends BaseDataT<HomeStagSignBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {

        private int id;

        private String orderNo;

        /**
         * The price and due date stay as text, as sent, so any date or money maths must parse them
         * first.
         */
        private String price;

        private String dueDate;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPrice() {
            return price;
        }

        public String getDueDate() {
            return dueDate;
        }
    }
}
