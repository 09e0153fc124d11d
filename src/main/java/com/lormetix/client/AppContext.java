package com.lormetix.client;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.LoginSucEvent;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.VideoPlayerButtonInjector;
import com.lormetix.client.manager.RouteTable;

import io.dcloud.feature.internal.sdk.SDK;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's one Application (named in the manifest): the runtime's application through
 * BaseApplication, plus the app-wide state the native screens read.
 */
public class AppContext extends BaseApplication {

    private static AppContext instance;

    /** The one login state; set by the splash screen, login and logout. */
    public static boolean isLogin;
    public static Context appContext;
    public static AlarmManager alarmManager;
    /** 1 once the splash screen has run in this process; other screens finish without it. */
    public static int launchFlag;
    /** Set when the version check found no newer version (or was skipped). */
    public static boolean isLatestVersion;

    // Channel switches of this build.
    public static boolean skipVersionCheck;
    public static boolean updateCheckDisabled;
    public static boolean googlePayEnabled;
    public static boolean hideBuyActions;
    public static boolean isChannelRestricted;
    public static boolean vivoRestricted;
    public static boolean userKeyEnabled;
    public static boolean sslDialogEnabled;
    public static boolean sslErrorDialogEnabled;
    public static boolean showSslWarning;

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * True when logged in; otherwise opens the login screen from the given screen and returns
     * false.
     */
    public static boolean checkLogin(Context context) {
        if (isLogin) {
            return true;
        }
        if (context instanceof BaseCompatActivity) {
            LoginActivity.openLogin((BaseCompatActivity) context, false);
        }
        return false;
    }

    /** Puts the saved login token back on all requests, as after a restart of the process. */
    public static void initHttpClient() {
        String token = PreferencesUtil.getString(instance, "token", "");
        if (!TextUtils.isEmpty(token)) {
            HttpHeaders headers = new HttpHeaders();
            headers.put("token", token);
            OkGo.getInstance().addCommonHeaders(headers);
        }
    }

    /** The login modules (from abroad) end in LoginSucEvent: the login state follows the token they stored. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSucEvent event) {
        isLogin = !TextUtils.isEmpty(BaseApplication.token);
    }

    /** Makes this install's vendor id once and keeps it in the "data" preferences. */
    public void generateIdfv() {
        SharedPreferences prefs = getSharedPreferences("data", Context.MODE_PRIVATE);
        if (!prefs.contains("idfv")) {
            prefs.edit().putString("idfv", UUID.randomUUID().toString()).apply();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RouteTable.register();
        EventBus.getDefault().register(this);
        instance = this;
        appContext = getApplicationContext();
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Log.d("AppContext", "AppContext1");
        // The injector is set up on every launch, before and regardless of the privacy-consent
        // check below.
        VideoPlayerButtonInjector.init(this);



        // 检查用户是否已同意隐私协议
        if (SDK.isAgreePrivacy(getBaseContext())) {

            Log.d("AppContext", "AppContext2");


        }

    }

}
