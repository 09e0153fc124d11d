/*
 * Copies text to the system clipboard and confirms it with a short toast.
 */
package com.client.ytkorean.library_base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public class CopyStringUtils {
    /**
     * 复制内容到剪切板
     */
    public static void CopyString(Context context, String copyStr) {
        // Below API 23 (Android 6.0) nothing is copied and no toast appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", copyStr);
            clipboardManager.setPrimaryClip(clipData);
            ToastUtils.showShort("已为您复制到剪切板上");
        }
    }
}
