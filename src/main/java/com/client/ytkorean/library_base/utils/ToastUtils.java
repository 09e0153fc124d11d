package com.client.ytkorean.library_base.utils;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * ToastUtil without a context argument: toasts on the application context.
 */
public class ToastUtils {

    public static void showShort(String text) {
        ToastUtil.showToastShort(BaseApplication.getInstance(), text);
    }

    public static void showLong(String text) {
        ToastUtil.showToastLong(BaseApplication.getInstance(), text);
    }
}
