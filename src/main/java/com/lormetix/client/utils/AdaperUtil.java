package com.lormetix.client.utils;

import android.content.Context;

/**
 * Size helper for adapters that build their item views in code.
 */
public class AdaperUtil {

    public static int dp2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
