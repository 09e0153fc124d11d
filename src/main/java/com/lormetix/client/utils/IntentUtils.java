/*
 * Opens a URL with an ACTION_VIEW intent; the new-task flag lets a context that is not an activity
 * start it.
 */
package com.lormetix.client.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Hands a link to the system (browser or the app that owns it).
 */
public class IntentUtils {

    public static void openWeb(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can open the link, the URL is shown in a toast instead of the exception
            // escaping.
            Toast.makeText(context, url, Toast.LENGTH_SHORT).show();
        }
    }
}
