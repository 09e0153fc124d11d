/*
 * Reads the active network from ConnectivityManager to report whether it is usable and which kind
 * it is. Both public methods share getActiveNetworkInfo, and a missing active network reads as
 * unavailable and NONE.
 */
package com.client.ytkorean.library_base.widgets.frame.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.client.ytkorean.library_base.widgets.frame.netstatus.NetType;

import java.util.Locale;

/**
 *
 * 判断网络是否可用或网络连接类型
 *
 */
public class CommonUtil {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null) {
            // Checks isAvailable, not isConnected.
            return info.isAvailable();
        }
        return false;
    }
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active; both callers handle that case.
        return cm.getActiveNetworkInfo();
    }

    /**
     * 获取当前网络连接的类型信息
     */
    public static NetType getNetType(Context context) {
        NetType result = NetType.NONE;
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if (networkInfo == null) {
            result = NetType.NONE;
        } else {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // A mobile network with empty extra info is plain MOBILE. Otherwise extra info
                // "CMNET" lowercases to "cmnet" and gives CMNET, and any other non-empty value
                // gives CMWAP.
                if (TextUtils.isEmpty(networkInfo.getExtraInfo())) {
                    result = NetType.MOBILE;
                } else {
                    if (networkInfo.getExtraInfo().toLowerCase(Locale.getDefault()).equals("cmnet")) {
                        result = NetType.CMNET;
                    } else {
                        result = NetType.CMWAP;
                    }
                }
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // Types other than mobile and Wi-Fi keep the initial NONE.
                result = NetType.WIFI;
            }
        }

        return result;
    }
}
