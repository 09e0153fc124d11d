/*
 * One shared helper holds the clipboard service taken from the application context, so the static
 * instance keeps no passed activity; copyText replaces the primary clip with plain text.
 */
package com.lormetix.client.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text to the system clipboard.
 */
public class ClipboardHelper {

    private static ClipboardHelper instance;
    private final ClipboardManager clipboardManager;

    private ClipboardHelper(Context context) {
        clipboardManager = (ClipboardManager) context.getApplicationContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; later calls ignore
     * their context.
     */
    public static synchronized ClipboardHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ClipboardHelper(context);
        }
        return instance;
    }

    public void copyText(String label, String text) {
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
