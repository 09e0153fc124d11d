package com.client.ytkorean.library_base.widgets.frame.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

/**
 * 像素/密度/缩放相关工具类
 *
 */
public class PixelUtil {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    static void setContext(Context appContext) {
        PixelUtil.appContext = appContext;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param dpValue dp的单位值
     * @return px(像素)的单位值
     */
    public static int dpToPx(float dpValue) {
        final float scale = appContext.getResources().getDisplayMetrics().densityDpi / 160f;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的字体缩放从 sp 的单位 转成为 px(像素)
     *
     * @param spValue sp的单位值
     * @return px(像素)的单位值
     */
    public static int spToPx(float spValue) {
        //appContext未设置时使用系统资源
        Resources resources = null == appContext?Resources.getSystem():appContext.getResources();
        final float scaledDensity = resources.getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }
}
