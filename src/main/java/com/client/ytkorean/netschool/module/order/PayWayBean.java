package com.client.ytkorean.netschool.module.order;

import java.io.Serializable;

/**
 * A way to pay: its name and icon.
 */
public class PayWayBean implements Serializable {

    private String title;

    private int resId;

    public String getTitle() {
        return title;
    }

    public int getResId() {
        return resId;
    }
}
