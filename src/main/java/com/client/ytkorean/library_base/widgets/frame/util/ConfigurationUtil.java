/*
 * Holds app-wide static settings: the app context, dialog button texts and colour resources, a
 * debug switch and a list of excluded URLs. initWithOptions stores the context and hands it to
 * SpUtil and PixelUtil before filling the dialog defaults, so it must run before any getter is
 * relied on. LogUtil reads the debug switch.
 */
package com.client.ytkorean.library_base.widgets.frame.util;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.ColorRes;

import com.client.ytkorean.library_base.R;

/**
 * 全局统一的初始化方案，可配置项有：
 * 1.对话框两个按钮的文字
 * 2.主题色、警告色和标题文字颜色
 * 3.调试开关
 *
 */
public class ConfigurationUtil {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static CharSequence confirmText;
    public static CharSequence cancelText;
    public static int themeColorRes;
    public static int warningColorRes;
    public static int titleColorRes;

    private static boolean debugEnabled;
    /**
     * Starts as an empty array, not null.
     */
    private static String[] excludeUrls = new String[0];

    public static void init(Context context) {
        // Defaults to debug off and no excluded URLs.
        initWithOptions(context, false, new String[0]);
    }

    public static void initWithOptions(Context context, boolean debugEnabled, String[] excludeUrls) {
        // Must be assigned before initDialogDefaults, which reads it through getAppContext(); in
        // another order the first init would throw NullPointerException.
        appContext = context;
        SpUtil.init(context);
        PixelUtil.setContext(context);
        initDialogDefaults();
        ConfigurationUtil.setDebugEnabled(debugEnabled);
        setExcludeUrls(excludeUrls);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String[] getExcludeUrls(){
        return excludeUrls;
    }

    public static void setExcludeUrls(String[] newExcludeUrls) {
        // The array is stored by reference, not copied, and null is accepted and later returned by
        // getExcludeUrls.
        excludeUrls = newExcludeUrls;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        ConfigurationUtil.debugEnabled = debugEnabled;
    }

    public static void initDialogDefaults() {
        // The OK and Cancel labels come from the system strings, resolved once in the locale
        // active at this call.
        setDialogDefaults(getAppContext().getString(android.R.string.ok), getAppContext().getString(android.R.string.cancel)
                ,R.color.default_theme_color, R.color.default_dialog_warning_color, R.color.default_title_tv_color);
    }

    public static void setDialogDefaults(CharSequence confirmText, CharSequence cancelText, @ColorRes int themeColorRes, @ColorRes int warningColorRes, @ColorRes int tvColorRes) {
        ConfigurationUtil.confirmText = confirmText;
        ConfigurationUtil.cancelText = cancelText;
        ConfigurationUtil.themeColorRes = themeColorRes;
        ConfigurationUtil.warningColorRes = warningColorRes;
        ConfigurationUtil.titleColorRes = tvColorRes;
    }

}
