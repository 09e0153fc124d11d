package com.client.ytkorean.library_base.utils;

import android.text.TextUtils;

import com.client.ytkorean.library_base.net.HttpUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;

/**
 * Uploads a file to the app's cloud storage bucket (Qiniu) with an upload token from the app's
 * server, and hands back the file's public address.
 */
public class QiNiuUploadManage {

    /** Public address of the bucket the recordings go to. */
    private static final String DOMAIN = "http://res.media.example/";

    /** The last upload token the server gave. */
    private static String upToken = "";

    private static UploadManager uploadManager;

    public static String getUpToken() {
        return upToken;
    }

    /**
     * Uploads path under key; with no token one is asked for first. The listener hears on the
     * main thread.
     */
    public static void upload(final String path, String token, final String key, final UploadListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        if (!TextUtils.isEmpty(token)) {
            put(path, token, key, listener);
            return;
        }
        OkGo.<String>get(HttpUrl.QINIU_TOKEN).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String newToken = null;
                try {
                    newToken = new JSONObject(response.body()).optString("data");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(newToken)) {
                    if (listener != null) {
                        listener.onError("upload token not given");
                    }
                    return;
                }
                upToken = newToken;
                put(path, newToken, key, listener);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (listener != null) {
                    listener.onError(response.getException() != null ? response.getException().getMessage() : "upload token not given");
                }
            }
        });
    }

    private static void put(String path, String token, String key, final UploadListener listener) {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        uploadManager.put(new File(path), key, token, (upKey, info, response) -> {
            if (listener == null) {
                return;
            }
            if (info.isOK()) {
                listener.onFinish(DOMAIN + upKey);
            } else {
                listener.onError(info.error);
            }
        }, null);
    }

    public interface UploadListener {
        void onStart();

        /** url: the uploaded file's public address. */
        void onFinish(String url);

        void onError(String error);
    }
}
