package com.client.ytkorean.library_base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.client.ytkorean.library_base.base.BaseApplication;

import java.util.UUID;

/**
 * The app's helpers (version, installing an update) under the library's name, plus opening the
 * browser, WeChat presence and the install id.
 */
public class AppUtils extends com.lormetix.client.AppUtils {

    /** A random id for this install, made once and kept. */
    public static String getDefaultUUID() {
        Context context = BaseApplication.getInstance();
        String uuid = (String) SharedPreferenceUtil.getNotClear(context, "defaultUUID", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SharedPreferenceUtil.putNotClear(context, "defaultUUID", uuid);
        }
        return uuid;
    }

    /** Opens the page in the browser. */
    public static void openWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未找到浏览器");
        }
    }

    /** True when WeChat is installed. */
    public static boolean isWeixinAvilible(Context context) {
        return isWeChatAvailable(context);
    }
}
