/*
 * Holds one product to buy as a single DataBean payload: image, product and commodity names,
 * description, price and must-know text. All of these are strings read through getters.
 */
package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * A product to buy.
 */
public class ProductInfoBean extends BaseDataT<ProductInfoBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {

        private String img;

        private String proName;

        private String commodityName;

        private String commodityDesc;

        /**
         * The price is text, as in the order beans, so amounts must be parsed before any
         * arithmetic.
         */
        private String price;

        private String mustKnow;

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

        public String getPrice() {
            return price;
        }

        public String getMustKnow() {
            return mustKnow;
        }
    }
}
