package com.client.ytkorean.library_base.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.widgets.frame.util.ConfigurationUtil;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.ActivityController;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.geetest.onelogin.OneLoginHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.ThemeConfig;
import io.dcloud.application.DCloudApplication;

/**
 * Application base of the library modules: the app-wide switches, the login token, the WeChat API
 * and the set-up steps that run once the user has agreed to the privacy policy.
 */
public class BaseApplication extends DCloudApplication {

    /** WeChat open-platform app id of this build. */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_PUSH_SECRET = "YOUR_UMENG_PUSH_SECRET";

    private static BaseApplication instance;

    /** Token of the signed-in user; empty when nobody is signed in. */
    public static String token = "";
    /** Debuggable build: the net classes use the test hosts over http. */
    public static boolean debug;
    /** Net-school screens talk to the net-school host while set. */
    public static boolean testMode;
    /** The Google Play build: WeChat and other China-only jumps are left out. */
    public static boolean googleClient;
    /** Set by a login from abroad: the stricter content rules apply. */
    public static boolean strictModeEnabled;
    /** The user chose an overseas phone area. */
    public static boolean overseas;
    /** The device id (OAID) has been asked for. */
    public static boolean oaidRequested;
    /** Practice by energy: the VIP check of the speaking screens gives way to the energy count. */
    public static boolean energyMode;

    public static IWXAPI wxApi;

    /** Photo picker configurations: several pictures, one picture, one picture from the gallery. */
    public static CoreConfig multiCoreConfig;
    public static CoreConfig singleCoreConfig;
    public static CoreConfig galleryConfig;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (debug) {
            ARouter.openDebug();
        }
        ARouter.init(this);
        // the frame library's app-wide context (PixelUtil, SpUtil, dialog defaults)
        ConfigurationUtil.init(this);
        token = (String) SharedPreferenceUtil.get(this, "token", "");
        HttpUrl.token = token;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        HttpUrl.ratio = HttpUrl.screenRatio = (double) Math.max(metrics.heightPixels, metrics.widthPixels)
                / Math.min(metrics.heightPixels, metrics.widthPixels);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        initApiClients();
        registerActivityLifecycleCallbacks(new CurrentActivityCallbacks());
        // A start after the privacy policy was agreed to (the agreement itself sets this up in InitActivity)
        if (DataPreferences.getInstance().getUserPolicy()) {
            initTableConfig();
        }
    }

    /** Keeps MyActivityManager's current activity the screen last resumed (the collect pops ask it). */
    private static class CurrentActivityCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            MyActivityManager.getInstance().setCurrentActivity(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Rebuilds the Retrofit clients, so that the requests after a login or logout carry the
     * current token.
     */
    public void initApiClients() {
        ApiClient.reset();
    }

    /**
     * True when a user is signed in; otherwise opens the login screen and returns false.
     */
    public static boolean checkLoginOrNavigate(Context context) {
        if (!TextUtils.isEmpty(token)) {
            return true;
        }
        ARouter.getInstance().build("/main/LOGIN").withBoolean("isClear", true).navigation(context);
        return false;
    }

    /**
     * Sets up the photo picker's configurations used by the posting, scanning and avatar screens.
     */
    public void initTableConfig() {
        ThemeConfig theme = ThemeConfig.DEFAULT;
        FunctionConfig multi = new FunctionConfig.Builder().setMutiSelectMaxSize(9).setEnableCamera(true).build();
        FunctionConfig single = new FunctionConfig.Builder().setEnableCamera(true).setEnableCrop(true).build();
        FunctionConfig gallery = new FunctionConfig.Builder().build();
        multiCoreConfig = new CoreConfig.Builder(this, null, theme).setFunctionConfig(multi).build();
        singleCoreConfig = new CoreConfig.Builder(this, null, theme).setFunctionConfig(single).build();
        galleryConfig = new CoreConfig.Builder(this, null, theme).setFunctionConfig(gallery).build();
    }

    /**
     * Starts Umeng analytics and push; runs only after the privacy policy was agreed to.
     */
    public void initUmeng() {
        UMConfigure.init(this, UMENG_APP_KEY, MateDataUtils.getChannelCode(this),
                UMConfigure.DEVICE_TYPE_PHONE, UMENG_PUSH_SECRET);
    }

    /**
     * Starts the carrier one-tap login SDK.
     */
    public void initGeetest() {
        OneLoginHelper.with().init(this);
    }

    /**
     * Closes every screen and ends the process.
     */
    public void exitApp() {
        ActivityController.finishAll();
        AppManager.getInstance().finishAllActivities();
        Process.killProcess(Process.myPid());
    }
}
