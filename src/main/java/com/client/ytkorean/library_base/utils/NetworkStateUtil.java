package com.client.ytkorean.library_base.utils;

import android.os.Handler;
import android.os.Looper;

import com.client.ytkorean.library_base.net.HttpUrl;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's network-state helper under the library's name, plus a reachability check of the API
 * host.
 */
public class NetworkStateUtil extends com.lormetix.client.utils.NetworkStateUtil {

    /** Receives the result of ping() on the main thread. */
    public interface OnPingListener {
        void onResult(boolean have);
    }

    private static final OkHttpClient PING_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .build();

    /** Asks the API host off the main thread; have = it answered at all. */
    public static void ping(OnPingListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        ThreadManager.executeOnNetWorkThread(() -> {
            boolean have;
            try (Response response = PING_CLIENT.newCall(new Request.Builder().url(HttpUrl.BASE_URL).head().build()).execute()) {
                have = response != null;
            } catch (IOException e) {
                have = false;
            }
            boolean result = have;
            main.post(() -> listener.onResult(result));
        });
    }
}
