/*
 * Runs the one-tap flow as a chain of callbacks from OneLoginUtils. initData creates it with this
 * screen as listener, initialises the SDK and asks for a token, and each listener method then
 * picks the next step. On success the carrier's three values are posted to the server, and a
 * returned login token is stored before the user is fetched. Each failure path closes the auth
 * page and hands over to LoginActivity. oneLoginUtils is shared by all of these and released in
 * onDestroy.
 */
package com.lormetix.client.ui.activity.usermanager;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.LoginSucEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.LoginData;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TempBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lormetix.client.AppContext;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.OneLoginUtils;
import com.lormetix.client.utils.PreferencesUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carrier one-tap login (opened by LoginActivity.openLogin on mobile data with a China SIM): the
 * carrier SDK's auth page gives a token for the SIM's number, which logs in at the server. When
 * one-tap is unavailable or fails, or the user asks for another way, the phone-and-code login
 * opens with the same extras.
 */
public class OneLoginActivity extends BaseMvcActivity implements OneLoginUtils.OneLoginListener {

    private OneLoginUtils oneLoginUtils;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        oneLoginUtils = new OneLoginUtils(this, this);
        oneLoginUtils.oneLoginInit();
        // requestToken must follow oneLoginInit; its outcome arrives only through the listener
        // methods below.
        oneLoginUtils.requestToken();
    }

    @Override
    public void onRequestTokenSuccess(String processID, String token, String authcode) {
        JSONObject body = new JSONObject();
        try {
            // The three values from the SDK go up unchanged; the server answers with the app's own
            // login token.
            body.put("process_id", processID);
            body.put("token", token);
            body.put("authcode", authcode);
        } catch (JSONException ignored) {
        }
        OkGo.<LoginData>post(HttpUrl.geetestLoginUrl2)
                .tag(requestTag)
                .upJson(body.toString())
                .execute(new NetCallback<LoginData>(this) {
                    @Override
                    protected void onCallResponse(LoginData loginData) {
                        // The carrier's auth page stays over this screen until it is closed here
                        // or in toPhoneLogin.
                        oneLoginUtils.closeAuthActivity();
                        onLoginSuccess(loginData.getData().getToken());
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        showToast(message);
                        // A server refusal falls back to the code login rather than leaving the
                        // user on the auth page.
                        toPhoneLogin();
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }

    /** Keeps the token as the other logins do, loads the user and closes. */
    private void onLoginSuccess(String token) {
        // The token is written to every place this code stores it: both static holders, the login
        // flag and both preference stores.
        HttpUrl.token = token;
        BaseApplication.token = token;
        AppContext.isLogin = true;
        PreferencesUtil.putString(this, "token", token);
        SharedPreferenceUtil.put(this, "token", token);
        // Both the client rebuild and the common OkGo header come before the user request below,
        // so that request and later OkGo requests carry the token header.
        BaseApplication.getInstance().initApiClients();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<UserDetailData>get(HttpUrl.getUserUrl2)
                .tag(requestTag)
                .execute(new NetCallback<UserDetailData>(this) {
                    @Override
                    protected void onCallResponse(UserDetailData userDetailData) {
                        TempBean.getInstance().setUserDetailData(userDetailData);
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        showToast(message);
                    }

                    @Override
                    protected void onAfter() {
                        // The screen finishes only here, not in the success or error callback, so
                        // both outcomes end the same way; a failed fetch only leaves TempBean
                        // without user details.
                        postEvent(new LoginSucEvent());
                        postEvent(new getWindowEvent());
                        finish();
                    }
                });
    }

    /** The phone-and-code login, with the extras this screen was opened with. */
    private void toPhoneLogin() {
        oneLoginUtils.closeAuthActivity();
        // The same extras are passed on, so the code login receives whatever the opener sent to
        // this screen.
        startActivityWithBundle(LoginActivity.class, getIntent().getExtras());
        finish();
    }

    @Override
    public void onRequestTokenFilad() {
        toPhoneLogin();
    }

    @Override
    public void onCustomButtonClick() {
        toPhoneLogin();
    }

    @Override
    public void onPreGetTokenFaild() {
        toPhoneLogin();
    }

    @Override
    public void onAuthBackPressed() {
        // Backing out of the auth page closes this screen without logging in and without opening
        // the code login.
        postEvent(new getWindowEvent());
        finish();
    }

    @Override
    public void onPreGetTokenFinish() {
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that comes before initData has run.
        if (oneLoginUtils != null) {
            oneLoginUtils.oneLoginCancel();
        }
        super.onDestroy();
    }
}
