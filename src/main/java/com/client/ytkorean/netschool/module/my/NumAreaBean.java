package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The countries' phone codes a number can be moved to.
 */
public class NumAreaBean extends BaseDataT<List<NumAreaBean.DataBean>> implements Serializable {

    public static class DataBean implements Serializable {

        private int phonecode;

        public int getPhonecode() {
            return phonecode;
        }
    }
}
