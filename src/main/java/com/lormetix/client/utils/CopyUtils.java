/*
 * Puts a string on the system clipboard as plain text labelled "Label", replacing whatever clip
 * was there before.
 */
package com.lormetix.client.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyUtils {

    /**
     * 功能：实现android中的复制功能
     * @param data          复制的数据内容
     */
    public static void copyString(Context context, String data) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", data));
    }
}
