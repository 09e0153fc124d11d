// Stand-in for Geetest OneLogin (com.geetest.onelogin.OneLoginHelper, proprietary, not served).
// Plain: one-tap carrier login is unavailable here. Init succeeds, but pre-fetching the number and
// requesting a token both answer a failed status on the main thread, so the app falls back to its
// phone-and-code login.
package com.geetest.onelogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class OneLoginHelper {

    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, AuthRegisterViewConfig> registerViews = new HashMap<>();
    private boolean initSuccess;
    private boolean preGetTokenComplete = true;

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper init(Context context) {
        initSuccess = context != null;
        return this;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public void preGetToken(String appId, int timeout, AbstractOneLoginListener listener) {
        preGetTokenComplete = false;
        handler.post(() -> {
            preGetTokenComplete = true;
            listener.onResult(unavailable());
        });
    }

    public boolean isPreGetTokenSuccess() {
        return false;
    }

    public boolean isPreGetTokenComplete() {
        return preGetTokenComplete;
    }

    public boolean isAccessCodeExpired() {
        return true;
    }

    public void addOneLoginRegisterViewConfig(String id, AuthRegisterViewConfig config) {
        registerViews.put(id, config);
    }

    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        handler.post(() -> listener.onResult(unavailable()));
    }

    /** No auth page is ever shown, so there is nothing to close. */
    public void dismissAuthActivity() {
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        preGetTokenComplete = true;
    }

    private static JSONObject unavailable() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", 500);
            json.put("errorCode", "-1");
            json.put("msg", "one-tap login is unavailable");
        } catch (JSONException ignored) {
        }
        return json;
    }
}
