/*
 * Shows toasts so that at most one from this class is on screen at a time: each request cancels
 * the toast kept in a static field before making and showing a new one. The public methods drop
 * empty text or turn a resource id into a string, then pass it to one private method, which runs
 * the toast on the main thread, either directly or by posting to it.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    /**
     * The last toast shown, kept so the next call can cancel it; it is only read and written on
     * the main thread.
     */
    private static Toast mToast;

    private ToastUtil() {
    }

    private static void showToast(Context context, String text, int length) {
        // A null context is ignored without error.
        if (context == null) {
            return;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(context.getApplicationContext(), text, length);
            mToast.setText(text);
            mToast.show();
        } else {
            // Off the main thread, the toast is posted to the main looper, so the caller's thread
            // goes on at once.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(context.getApplicationContext(), text, length);
                mToast.setText(text);
                mToast.show();
            });
        }
    }


    public static void showToastShort(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showToast(context, text, Toast.LENGTH_SHORT);
    }


    public static void showToastLong(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showToast(context, text, Toast.LENGTH_LONG);
    }


    /**
     * The string is looked up through the given context before any check, so the context must not
     * be null here; an empty resource string shows nothing.
     */
    public static void showToastShort(Context context, int resId) {
        String message = context.getResources().getString(resId);
        showToastShort(context, message);
    }


    public static void showToastLong(Context context, int resId) {
        String message = context.getResources().getString(resId);
        showToastLong(context, message);
    }
}
