package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the clipboard (e.g. the id a web page copied before the app was installed).
 */
public class ClipboardUtils {

    /** Receives the clipboard's text, "" when it holds none. */
    public interface ClipboardTextCallback {
        void onText(String text);
    }

    /**
     * Hands the text of the clipboard's first item to the callback, on the main thread once the
     * screen's window is laid out (the system gives the clipboard only to the focused app).
     */
    public static void getClipboardText(Activity activity, ClipboardTextCallback callback) {
        if (activity == null || callback == null) {
            return;
        }
        activity.getWindow().getDecorView().post(() -> callback.onText(readText(activity)));
    }

    private static String readText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }
}
