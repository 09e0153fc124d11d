/*
 * Keeps the context passed to init and the package name of its application context.
 */
package com.client.ytkorean.library_base.widgets.frame.util;

import android.annotation.SuppressLint;
import android.content.Context;

public class SpUtil {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private static String packageName = "";

    static void init(Context context)
    {
        appContext = context;
        // A null context throws NullPointerException here.
        packageName = context.getApplicationContext().getPackageName();
    }
}
