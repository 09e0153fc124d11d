/*
 * Runs the launch screen. On its first resume it either shows a privacy-policy dialog or, if the
 * policy was already accepted, starts the app services. Accepting the policy sets up the SDKs and
 * common request headers, then starts the same services. Those services check the installer
 * signature and app version, schedule a delayed jump to MainActivity, restore login state from
 * preferences, and fire requests for app config, a festival ad, online status and a course token.
 * Each request stores its result in static fields or preferences. The field updateRequired, set by
 * the version check, blocks the delayed jump. The "isFirst" preference chooses between that
 * delayed jump and a three-page guide pager.
 */
package com.lormetix.client.ui.activity.init;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.multidex.MultiDex;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.AppCfgDataUtils;
import com.client.ytkorean.library_base.utils.CustomSpannableString;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DeviceIdUtil;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.TempBean;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.lib.customdialog.CustomButtonCallback;
import com.rallavel.lib.customdialog.CustomDialog;
import com.rallavel.lib.customdialog.CustomDialogAction;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qq.gdt.action.GDTAction;
import com.ut.device.UTDevice;
import com.lormetix.client.AppContext;
import com.lormetix.client.AppUtils;
import com.lormetix.client.R;
import com.lormetix.client.entity.CheckVersionData;
import com.lormetix.client.entity.homepage.SocialMsgCountData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.main.CustomFragmentPagerAdapter;
import com.lormetix.client.ui.activity.main.MainActivity;
import com.lormetix.client.ui.activity.webview.WebViewActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.NetworkStateUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.PushHelper;
import com.lormetix.client.utils.SignCheck;
import com.lormetix.client.utils.ThreadManager;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * Launch activity; every network request it starts is tagged with requestTag.
 */
public class InitActivity extends BaseMvcActivity {

    /**
     * Set true when the signature check fails or the server marks the update with forcibly 1 or 2.
     * While true, jumpToMainIfAllowed does nothing, so only the update dialog callbacks can still
     * lead to MainActivity. VpFragment receives whatever value it holds when the guide pages are
     * built.
     */
    private boolean updateRequired = false;

    /**
     * Parsed version-check response; the dialog callbacks read its download URL later, after the
     * request has completed.
     */
    private CheckVersionData versionData;
    private String tag = "InitActivity";

    /**
     * Last parsed social-message-count response; only its count is persisted, under "socialCount".
     */
    private SocialMsgCountData socialMsgCount;

    @BindView(R.id.show_pic_1)
    ImageView showPic1;
    @BindView(R.id.show_pic_2)
    ImageView showPic2;
    @BindView(R.id.show_pic_3)
    TextView showPic3;
    @BindView(R.id.init_vp)
    CustomViewPager initVp;
    /**
     * checkAppVersion skips its request while this is true; both download callbacks reset it to
     * false.
     */
    private boolean downloading;

    /**
     * Makes showUpdateDialog build and show at most one dialog per activity instance.
     */
    private boolean updateDialogShown = false;
    /**
     * Holds the update dialog built by showUpdateDialog so it can be shown after construction.
     */
    private CustomDialog currentDialog;

    /**
     * Lets onResumeInit run the policy or startup logic on the first resume only, not on later
     * returns to this screen.
     */
    private boolean permissionChecked = false;
    /**
     * The "data" preferences file, assigned in initData. restoreSession, scheduleSplashJump and
     * navigateToMain read it, so initData must run before any of them.
     */
    private SharedPreferences prefs;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // When the launcher starts this activity but it is not the task root, the app already has
        // a task running. Finishing here brings that task forward without stacking a second launch
        // screen on it.
        final Intent intent = getIntent();
        if (!this.isTaskRoot()
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MAIN))) {
            finish();
            return;
        }
        // Opened with MODE_MULTI_PROCESS so values written by other processes of the app are
        // re-read rather than served from a stale in-memory copy.
        prefs = getSharedPreferences("data",
                Context.MODE_MULTI_PROCESS);
        // 读取保存的APP配置
        AppConfig appConfig = AppCfgDataUtils.get(this);
        // Re-saves a previously stored config with the flag false, so code reading it through
        // AppCfgDataUtils has data before the network refresh in fetchAppConfig.
        if (appConfig != null) {
            AppCfgDataUtils.save(appConfig, this, false);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installed right after super.attachBaseContext, before any class from a secondary dex
        // file is loaded, so those classes resolve on platforms without native multidex support.
        MultiDex.install(this);
    }

    /**
     * 显示隐私政策弹窗
     */
    private void showPolicyDialog() {
        // The dialog cannot be cancelled by back or an outside touch, so the user must pick agree
        // or reject. The null window background and MATCH_PARENT width let the inflated layout
        // draw its own full-width card.
        Dialog policyDialog = new Dialog(this);
        View view = View.inflate(this, R.layout.layout_popupwindow_user_permiss, null);
        policyDialog.setContentView(view);
        policyDialog.setCanceledOnTouchOutside(false);
        policyDialog.setCancelable(false);
        Window window = policyDialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(null);
        window.setAttributes(layoutParams);
        policyDialog.show();
        // The policy text is built from five pieces appended in order; only the two bracketed
        // titles get clickable spans, covering their whole length.
        CustomSpannableString str1 = new CustomSpannableString("欢迎使用“考试通”！我们非常重视每一位用户的信息和隐私保护。在您使用“" + getString(R.string.app_name) + "”服务前，请仔细阅读");
        CustomSpannableString protocolSpan1 = new CustomSpannableString("《" + getString(R.string.app_name) + "隐私政策》");
        CustomSpannableString str3 = new CustomSpannableString("以及");
        CustomSpannableString protocolSpan2 = new CustomSpannableString("《" + getString(R.string.app_name) + "用户协议》");
        CustomSpannableString str5 = new CustomSpannableString("，我们将严格按照各项条款使用您的个人信息，为您提供更好的服务。");
        protocolSpan1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Uses the online privacy page when a network is available and falls back to the
                // HTML bundled in assets, so the policy can still be read offline.
                String localUrl = "file:///android_asset/《羊驼PTE隐私政策》.html";
                String onLineUrl = getString(R.string.privacy_url);
                String url = NetworkStateUtil.isNetWorkConnected(InitActivity.this) ? onLineUrl : localUrl;
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", getString(R.string.app_name) + "隐私政策");
                openActivity(WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colours the link text blue; super.updateDrawState keeps the default underline.
                ds.setColor(Color.parseColor("#0085ff"));
            }
        }, 0, protocolSpan1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolSpan2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String localUrl = "file:///android_asset/《羊驼PTE用户服务协议》.html";
                // Same online/offline choice as the privacy link, using the user-agreement URL
                // from Constants.
                String url = NetworkStateUtil.isNetWorkConnected(InitActivity.this) ? Constants.userProtocolUrl : localUrl;
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", getString(R.string.app_name) + " " + getString(R.string.user_protocol));
                openActivity(WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#0085ff"));
            }
        }, 0, protocolSpan2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvProvacy = view.findViewById(R.id.tv_provacy);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvProvacy.append(str1);
        tvProvacy.append(protocolSpan1);
        tvProvacy.append(str3);
        tvProvacy.append(protocolSpan2);
        tvProvacy.append(str5);
        // LinkMovementMethod is required for ClickableSpan taps to reach onClick. The transparent
        // highlight hides the selection flash on tap.
        tvProvacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvProvacy.setHighlightColor(Color.parseColor("#00000000"));
        tvCancel.setOnClickListener(v -> onRejectPolicy(policyDialog, v));
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> onAgreePolicy(policyDialog, v));
    }

    /**
     * Dismisses the policy dialog and asks for confirmation in a popup anchored on initVp.
     * Confirming exits the whole app; cancelling reopens the policy dialog, so the user loops here
     * until they accept or quit.
     */
    private void onRejectPolicy(Dialog dialog, View view) {
        dialog.dismiss();
        ShowPopWinowUtil.showAlrtPopup(getActivity(), initVp, "我们非常重视对您个人信息的保护，承诺严格按照《隐私政策》保护您的个人信息。如果您不同意该政策，很遗憾我们将无法为您提供服务。", "再想想", "退出", new ShowPopWinowUtil.OnCommitButtonClickListener() {
            @Override
            public void onCommitButtonClick() {
                BaseApplication.getInstance().exitApp();
            }

            @Override
            public void onCancelClick() {
                showPolicyDialog();
            }
        });
    }

    private void onAgreePolicy(Dialog dialog, View view) {
        // The acceptance flag is stored first because initCommonHeaders returns early unless
        // getUserPolicy() is true. Moving this line below the header setup would leave the device
        // headers unset.
        DataPreferences.getInstance().setUserPolicy(true);
        // 初始化个推
        PushHelper.init(getActivity());
        // 初始化TableConfig
        BaseApplication.getInstance().initTableConfig();
        // 初始化友盟
        BaseApplication.getInstance().initUmeng();
        // 初始化极验服务
        BaseApplication.getInstance().initGeetest();
        // 生成idfv
        AppContext.getInstance().generateIdfv();
        // 初始化公共请求头
        initCommonHeaders();
        // 以下为app配置
        initAppServices();
        // The dialog is dismissed only after all initialisation calls have been started.
        dialog.dismiss();
    }

    /**
     * 初始化APP配置服务
     */
    private void initAppServices() {
        // Reports a START_APP action, then starts the version check before scheduling the splash
        // jump. The jump runs 3000 ms later and reads updateRequired only when it fires, which
        // gives the version response time to block it. All calls here start asynchronous work and
        // return at once.
        GDTAction.logAction("START_APP");
        checkAppVersion();
        scheduleSplashJump();
        restoreSession();
        fetchAppConfig();
        loadFestivalAd();
        fetchOnlineStatus();
        fetchCourseToken();
    }

    /**
     * 获取用户在线状态
     */
    private void fetchOnlineStatus() {
        // On success the raw JSON is cached under USER_ONLINE before the status is derived, then
        // the derived bean is published in Constants.User.onlineStatus. Status is 2 when endTime
        // is 0 or already passed, 1 when the current time is past startTime, otherwise 0. Example
        // with start 1000 and end 5000: now 3000 gives 1, now 6000 gives 2, now 500 gives 0.
        OkGo.<OnlineStatusBean>get(HttpUrl.onlineStatusUrl)
                .tag(requestTag)
                .execute(new NetCallback<OnlineStatusBean>(InitActivity.this) {
                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        // The toast shows the server message followed by the error code with no
                        // separator.
                        InitActivity.this.showToast(msg + code);
                        // Falls back to the JSON cached by a previous success and recomputes the
                        // same status against the current clock, so a subscription that expired
                        // since caching reads as 2.
                        String online = (String) SharedPreferenceUtil.get(getActivity(), "USER_ONLINE", "");
                        if (!TextUtils.isEmpty(online)) {
                            final OnlineStatusBean bean = GsonUtil.fromJson(online, OnlineStatusBean.class);
                            if (bean.getData().getEndTime() != 0L) {
                                if (System.currentTimeMillis() > bean.getData().getEndTime()) {//已到期
                                    bean.getData().setOnlineStatus(2);
                                } else if (System.currentTimeMillis() > bean.getData().getStartTime()) {
                                    bean.getData().setOnlineStatus(1);//正在使用
                                } else {
                                    bean.getData().setOnlineStatus(0);//还未开通
                                }
                            } else {
                                bean.getData().setOnlineStatus(2);//未开通
                            }
                            Constants.User.onlineStatus = bean;
                        }
                    }

                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallResponse(OnlineStatusBean onlineStatusBean) {
                        Log.i(tag, "getHeadView: " + GsonUtil.toJson(onlineStatusBean));
                        SharedPreferenceUtil.put(getActivity(), "USER_ONLINE", GsonUtil.toJson(onlineStatusBean));
                        if (onlineStatusBean.getData().getEndTime() != 0) {
                            if (System.currentTimeMillis() > onlineStatusBean.getData().getEndTime()) {
                                onlineStatusBean.getData().setOnlineStatus(2);//已到期
                            } else if (System.currentTimeMillis() > onlineStatusBean.getData().getStartTime()) {
                                onlineStatusBean.getData().setOnlineStatus(1);//正在使用
                            } else {
                                onlineStatusBean.getData().setOnlineStatus(0);//还未开通
                            }
                        } else {
                            onlineStatusBean.getData().setOnlineStatus(2);//未开通
                        }
                        Constants.User.onlineStatus = onlineStatusBean;
                        Log.i(tag, "getHeadView: " + getOnlineStatus2());
                    }
                });
    }

    /**
     * 从登录状态中恢复会话状态
     */
    private void restoreSession() {
        // Written with commit(), not apply(), so the flag is on disk before the method continues.
        prefs.edit().putBoolean("isRuning", true).commit();
        // 上次保存的时间戳
        final long timestamp = PreferencesUtil.getLong(this, "timestamp", 0L);
        // For an already logged-in user, cached user details are restored right away so screens
        // have data before the refresh request returns.
        if (AppContext.isLogin) {
            // 获取缓存的个人详情数据
            String cache = AppContext.getInstance().getSharedPreferences("data", Context.MODE_PRIVATE).getString("user_detail_data", "");
            if (!TextUtils.isEmpty(cache)) {
                UserDetailData data = GsonUtil.fromJson(cache, UserDetailData.class);
                if (null != data) {
                    TempBean.getInstance().setUserDetailData(data);
                }
            }
        }
        // A true "isFirst" takes the returning-user path: reload the token, refresh user details
        // and fetch the social count. Otherwise the guide pager is shown and the token is handled
        // the same way, with an extra app-config request.
        if (prefs.getBoolean("isFirst", false)) {
            // 如果登录了重新获取用户个人信息
            final String token = PreferencesUtil.getString(AppContext.getInstance(), "token", "");
            // An empty token means logged out, so no token header or user request is sent.
            if (TextUtils.isEmpty(token)) {
                AppContext.isLogin = false;
            } else {
                // The token is copied into both static holders and added as a common header, so
                // later requests carry it. The user-detail request also sets it explicitly.
                AppContext.isLogin = true;
                HttpUrl.token = token;
                BaseApplication.token = token;
                HttpHeaders headers = new HttpHeaders();
                headers.put("token", token);
                OkGo.getInstance().addCommonHeaders(headers);
                OkGo.<UserDetailData>get(HttpUrl.userDetailUrl)
                        .headers("token", token)
                        .tag(requestTag)
                        .execute(new NetCallback<UserDetailData>(InitActivity.this) {
                            @Override
                            protected void onCallError(int code, String msg, Call call, Exception e) {
                            }

                            @Override
                            protected void onAfter() {
                            }

                            @Override
                            protected void onCallResponse(UserDetailData userDetailData) {
                                TempBean.getInstance().setUserDetailData(userDetailData);
                            }
                        });
                // 获取社交通知消息数
                if (timestamp != 0) {
                    // Asks for the count of social notifications since the saved timestamp and
                    // stores the count in preferences only when the response parses with data.
                    OkGo.<String>get(HttpUrl.socialMsgCountUrl)
                            .tag(requestTag)
                            .params("timestamp", timestamp)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    socialMsgCount = GsonUtil.fromJson(response.body(),
                                            SocialMsgCountData.class);
                                    if (socialMsgCount != null
                                            && socialMsgCount.getData() != null) {
                                        PreferencesUtil.putInt(InitActivity.this,
                                                "socialCount", socialMsgCount.getData().getCount());
                                    }
                                }
                            });
                }
            }
        } else {
            // On this path the guide pager replaces the three splash views, and the reading and
            // listening hint flags are switched on for later screens.
            prefs.edit().putInt("count", 1).commit();
            initVp.setVisibility(View.VISIBLE);
            PreferencesUtil.putBoolean(this, "readingHint", true);
            PreferencesUtil.putBoolean(this, "listeningHint", true);
            showPic1.setVisibility(View.GONE);
            showPic2.setVisibility(View.GONE);
            showPic3.setVisibility(View.GONE);
            ArrayList<Fragment> list = new ArrayList<>();
            // Three guide pages numbered 1 to 3, each given updateRequired as it stands at this
            // point.
            list.add(VpFragment.newInstance(1, updateRequired));
            list.add(VpFragment.newInstance(2, updateRequired));
            list.add(VpFragment.newInstance(3, updateRequired));

            CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(
                    getSupportFragmentManager(), list);
            initVp.setAdapter(adapter);
            // An offscreen limit of 3 keeps all three guide pages alive while swiping.
            initVp.setOffscreenPageLimit(3);
            //View引导页监听
            initVp.addOnPageChangeListener(new CustomOnPageChangeListener());
            initVp.setPagingEnabled(true);
            // Paging is enabled and the pager starts on the first page with a smooth scroll.
            initVp.setCurrentItem(0, true);
            // 如果登录了重新获取用户个人信息
            final String token = PreferencesUtil.getString(AppContext.getInstance(), "token", "");
            if (TextUtils.isEmpty(token)) {
                AppContext.isLogin = false;
            } else {
                AppContext.isLogin = true;
                HttpUrl.token = token;
                BaseApplication.token = token;
                HttpHeaders headers = new HttpHeaders();
                headers.put("token", token);
                OkGo.getInstance().addCommonHeaders(headers);
                OkGo.<UserDetailData>get(HttpUrl.userDetailUrl)
                        .headers("token", token)
                        .tag(requestTag)
                        .execute(new NetCallback<UserDetailData>(InitActivity.this) {
                            @Override
                            protected void onCallError(int code, String msg, Call call, Exception e) {
                            }

                            @Override
                            protected void onAfter() {
                            }

                            @Override
                            protected void onCallResponse(UserDetailData userDetailData) {
                                TempBean.getInstance().setUserDetailData(userDetailData);
                            }
                        });
                // On the first-launch path the app config is fetched here as well, and the
                // response is saved through the two-argument save.
                OkGo.<AppConfig>get(HttpUrl.appConfigUrl)
                        .tag(requestTag)
                        .execute(new NetCallback<AppConfig>(InitActivity.this) {
                            @Override
                            protected void onCallError(int code, String msg, Call call, Exception e) {
                            }

                            @Override
                            protected void onAfter() {
                            }

                            @Override
                            protected void onCallResponse(AppConfig appConfig) {
                                AppCfgDataUtils.save(appConfig, InitActivity.this);
                            }
                        });
            }
        }
    }

    /**
     * 初始化公共请求参数
     */
    public void initCommonHeaders() {
        // Returns without effect until the policy is accepted. Otherwise the headers are filled on
        // ThreadManager's network thread and registered with OkGo only when that task ends, so
        // requests sent before then go out without them.
        HttpHeaders headers = new HttpHeaders();
        if (!DataPreferences.getInstance().getUserPolicy()) {
            return;
        }
        ThreadManager.executeOnNetWorkThread(() -> putDeviceHeaders(headers));
    }

    /**
     * oaid, androidId and netIp are added only when non-empty. userAgent falls back to "alpaca",
     * so it is always present. appVersion, model, channel code and uuid are always set, and the
     * whole set is then registered as common headers.
     */
    private static void putDeviceHeaders(HttpHeaders headers) {
        if (!TextUtils.isEmpty(DataPreferences.getInstance().getOaid())) {
            headers.put("oaid", DataPreferences.getInstance().getOaid());
        }
        String userAgent = TextUtils.isEmpty(DataPreferences.getInstance().getUserAgent()) ? "alpaca"
                : DataPreferences.getInstance().getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("userAgent", userAgent);
        }
        String androidId = DeviceIdUtil.getAndroidId(BaseApplication.getInstance());
        if (!TextUtils.isEmpty(androidId)) {
            headers.put("androidId", androidId);
        }
        String clientIp = NetWorkUtil.getClientIp();
        if (!TextUtils.isEmpty(clientIp)){
            headers.put("netIp", NetWorkUtil.getClientIp());
        }
        headers.put("appVersion", AppUtils.getVersionName());
        // The model header joins brand and model with no separator; brand "Foo" and model "X1"
        // give "FooX1". "alpaca" is used only when both are empty.
        headers.put("model", TextUtils.isEmpty(Build.BRAND.concat(Build.MODEL)) ? "alpaca" : Build.BRAND.concat(Build.MODEL));
        headers.put("sourceBazaar", MateDataUtils.getChannelCode(BaseApplication.getInstance()));
        // Uses the UTDevice id and falls back to the library's default UUID when that id is empty.
        headers.put("uuid", TextUtils.isEmpty(UTDevice.getUtdid(BaseApplication.getInstance())) ? com.client.ytkorean.library_base.utils.AppUtils.getDefaultUUID() : UTDevice.getUtdid(BaseApplication.getInstance()));
        OkGo.getInstance().addCommonHeaders(headers);
    }

    /**
     * 获取APP配置信息
     */
    protected void fetchAppConfig() {
        // Saves the config, then copies each optional section into static fields. Every section is
        // null-checked on its own, so a missing section leaves the previous static value in place.
        OkGo.<AppConfig>get(HttpUrl.appConfigUrl)
                .tag(requestTag)
                .execute(new NetCallback<AppConfig>(InitActivity.this) {
                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                    }

                    @Override
                    protected void onAfter() {
                    }

                    @Override
                    protected void onCallResponse(AppConfig appConfig) {
                        AppCfgDataUtils.save(appConfig, InitActivity.this);
                        if (appConfig.getData() != null) {
                            if (appConfig.getData().getHfvideo() != null) {
                                // The video jump and WeChat values come from the hfvideo section,
                                // and only when that section is present.
                                Constants.AppConfig.hfVideoJumpExperience = appConfig.getData().getHfvideo().getJump_experience();
                                Constants.AppConfig.hfVideoWx = appConfig.getData().getHfvideo().getWx();
                            }
                            if (appConfig.getData().getServerType() != null) {
                                HttpUrl.serverType = appConfig.getData().getServerType().getType();
                            }
                            if (appConfig.getData() != null && appConfig.getData().getWeChatBean() != null) {
                                HttpUrl.weChat = appConfig.getData().getWeChatBean().getWx();
                            }
                            if (appConfig.getData().getUserExtend() != null) {
                                // isGet and isStream arrive as strings and are converted with
                                // Integer.parseInt before being stored as ints.
                                Constants.AppConfig.userExtendIsGet = Integer.parseInt(appConfig.getData().getUserExtend().getIsGet());
                            }
                            if (appConfig.getData().getIsStreamBean() != null) {
                                Constants.AppConfig.isStream = Integer.parseInt(appConfig.getData().getIsStreamBean().getIsStream());
                            }
                        }
                    }
                });
    }

    /**
     * 获取课程token
     */
    private void fetchCourseToken() {
        // Stores the course token in DataPreferences only when both the response and its data are
        // non-null; an error leaves any older token in place.
        OkGo.<InterWebToken>get(HttpUrl.courseTokenUrl)
                .tag(requestTag)
                .execute(new NetCallback<InterWebToken>(InitActivity.this) {
                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                    }

                    @Override
                    protected void onAfter() {
                    }

                    @Override
                    protected void onCallResponse(InterWebToken interWebToken) {
                        if (interWebToken != null && interWebToken.getData() != null) {
                            DataPreferences.getInstance().setCourseSchoolToken(interWebToken.getData().getToken());
                        }
                    }
                });
    }

    /**
     * 启动页的跳转
     */
    private void scheduleSplashJump() {
        // Only returning users get the delayed jump; first launches stay on the guide pager. The
        // 3000 ms delay goes through the base class handler.
        if (prefs.getBoolean("isFirst", false)) {
            handler.postDelayed(this::jumpToMainIfAllowed, 3000L);
        }
    }

    /**
     * 跳转到首页
     */
    private void jumpToMainIfAllowed() {
        // The check happens when the delayed task fires, not when it is posted, so a forced update
        // found in the meantime keeps the user on this screen.
        if (!updateRequired) {
            navigateToMain();
        }
    }

    @Override
    protected void onResumeInit() {
        // On the accepted path only the netIp header is added here; the other device headers are
        // set by initCommonHeaders from onAgreePolicy.
        if (!permissionChecked) {
            boolean hasAccepted = DataPreferences.getInstance().getUserPolicy();
            if (hasAccepted) {
                addNetIpHeaders();
                initAppServices();
            } else {
                showPolicyDialog();
            }
        }
        // Set after either branch, so a rejection followed by a later resume does not show the
        // policy dialog a second time from here.
        permissionChecked = true;
    }

    /**
     * Builds a fresh header set holding only netIp and fills it on the network thread, like
     * initCommonHeaders.
     */
    private void addNetIpHeaders() {
        HttpHeaders headers = new HttpHeaders();
        ThreadManager.executeOnNetWorkThread(() -> putNetIpHeader(headers));
    }

    private static void putNetIpHeader(HttpHeaders headers) {
        String clientIp = NetWorkUtil.getClientIp();
        if (!TextUtils.isEmpty(clientIp)) {
            headers.put("netIp", NetWorkUtil.getClientIp());
        }
        OkGo.getInstance().addCommonHeaders(headers);
    }

    /**
     * 跳转到首页
     */
    private void navigateToMain() {
        // Navigation happens only when "isFirst" is true. A VIEW intent with a URI forwards its id
        // and questionsTypeCode query parameters. For example "?id=12&questionsTypeCode=ab" yields
        // extras id="12" and questionsTypeCode="ab"; a missing parameter is stored as null.
        if (prefs.getBoolean("isFirst", false)) {
            Intent i = getIntent();
            if (Intent.ACTION_VIEW.equals(i.getAction())) {
                Uri uri = i.getData();
                if (uri != null) {
                    String id = uri.getQueryParameter("id");
                    String questionsTypeCode = uri.getQueryParameter("questionsTypeCode");
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("questionsTypeCode", questionsTypeCode);
                    launchActivityWithExtras(MainActivity.class, bundle);
                } else {
                    launchActivity(MainActivity.class);
                }
            } else {
                // For other intents, any extras on the launch intent are passed to MainActivity
                // unchanged, otherwise it is started plainly.
                Bundle bundle = i.getExtras();
                if (bundle != null) {
                    launchActivityWithExtras(MainActivity.class, bundle);
                } else {
                    launchActivity(MainActivity.class);
                }
            }
        }
    }

    /**
     * 检查APP版本
     */
    private void checkAppVersion() {
        // When checks are skipped or a download is running, no request is made and the app is
        // marked as latest.
        if (!AppContext.skipVersionCheck && !downloading) {
            OkGo.<String>get(HttpUrl.checkVersionUrl)
                    .tag(requestTag)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            versionData = GsonUtil.fromJson(response.body(),
                                    CheckVersionData.class);
                            // Verifies the installed package's signing certificate against the
                            // given fingerprint and package name. A mismatch blocks the jump and
                            // shows a one-button dialog whose button downloads from the version
                            // response URL.
                            SignCheck signCheck = new SignCheck(InitActivity.this,
                                    "7B:1B:D8:17:A2:D4:99:FA:1D:2E:59:34:C4:87:DD:C6:32:B3:18:3B",
                                    "com.lormetix.client");
                            boolean checkPass = signCheck.check();
                            if (!checkPass) {
                                updateRequired = true;
                                //不是自己的安装包
                                CustomDialog.Builder builder = new CustomDialog.Builder(InitActivity.this)
                                        .b("请前往官方渠道下载正版 app")
                                        .d(2)
                                        .d("立即下载")
                                        .b(R.color.text_blue)
                                        .a(new CustomButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull CustomDialog dialog, @NonNull CustomDialogAction which) {
                                                downloadApk(versionData.getData().getAppVersion().getUrl());
                                                dialog.dismiss();
                                            }
                                        });
                                CustomDialog customDialog = builder.a();
                                customDialog.show();
                            } else {
                                // update is true when the local version is equal to or newer than
                                // the server's, for example local "1.10.0" against server "1.9.5".
                                // compareVersion returns a positive value in that case.
                                boolean update = versionData != null
                                        && versionData.getData() != null
                                        && versionData.getData().getAppVersion() != null
                                        && compareVersion(AppUtils.getVersionName(),
                                                versionData.getData().getAppVersion().getAppVersion()) >= 0;

                                if (update) {
                                    AppContext.isLatestVersion = true;
                                }
                                if (ValidateUtil.isNotNull(versionData)
                                        && ValidateUtil.isNotNull(versionData.getData())
                                        && ValidateUtil.isNotNull(versionData.getData().getAppVersion())) {
                                    // needUpate 1 means an update exists. forcibly 0 only clears
                                    // the flag, 1 shows a dismissible dialog that needs storage
                                    // permission, and 2 shows a non-dismissible dialog that
                                    // downloads at once. A forcibly value outside 0–2 leaves
                                    // updateRequired unchanged.
                                    if (versionData.getData().getNeedUpate() == 1) {
                                        if (versionData.getData().getAppVersion().getForcibly() == 0) {
                                            updateRequired = false;
                                        } else if (versionData.getData().getAppVersion().getForcibly() == 1) {
                                            updateRequired = true;
                                            showUpdateDialog(false, new CustomButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull CustomDialog dialog, @NonNull CustomDialogAction which) {
                                                    // Granted: the positive button downloads and any
                                                    // other button goes to MainActivity. Denied: the
                                                    // refusal is recorded in preferences, a toast is
                                                    // shown, and a non-positive choice still navigates.
                                                    // These navigateToMain calls are the way out while
                                                    // updateRequired blocks the delayed jump.
                                                    PermissionHelper.runOnPermissionGranted(getActivity(), () -> handleAction(which), () -> onPermissionDenied(which), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                                    dialog.dismiss();
                                                }

                                                private void handleAction(@NonNull CustomDialogAction which) {
                                                    if (which == CustomDialogAction.POSITIVE) {
                                                        downloadApk(versionData.getData().getAppVersion().getUrl());
                                                    } else {
                                                        navigateToMain();
                                                    }
                                                }

                                                private void onPermissionDenied(@NonNull CustomDialogAction which) {
                                                    SharedPreferenceUtil.put(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                                                    showToast("内存卡存储权限被拒绝，该功能无法正常使用");
                                                    if (which != CustomDialogAction.POSITIVE) {
                                                        navigateToMain();
                                                    }
                                                }
                                            });
                                        } else if (versionData.getData().getAppVersion().getForcibly() == 2) {
                                            // 强制更新
                                            updateRequired = true;
                                            showUpdateDialog(true, new CustomButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull CustomDialog dialog, @NonNull CustomDialogAction which) {
                                                    downloadApk(versionData.getData().getAppVersion().getUrl());
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    } else {
                                        updateRequired = false;
                                    }
                                } else {
                                    // Reached when the response has no version data;
                                    // updateRequired keeps its current value.
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // A failed version request clears the flag so the delayed jump can
                            // still proceed.
                            updateRequired = false;
                        }
                    });
        } else {
            AppContext.isLatestVersion = true;
        }
    }

    /**
     * 显示更新弹窗.
     *
     * @param compulsive 是否强制更新
     */
    private void showUpdateDialog(boolean compulsive, CustomButtonCallback callback) {
        // Both variants show the new version's description. The compulsive one sets a single
        // update label. The other also sets a cancel label and registers the same callback twice,
        // and that callback tells the buttons apart by the action passed to it.
        if (!updateDialogShown) {
            if (compulsive) {
                // 无法关闭
                CustomDialog.Builder builder = new CustomDialog.Builder(
                        this)
                        .b(versionData.getData().getAppVersion().getDecription())
                        .d(2)
                        .d("立即更新")
                        .b(R.color.text_blue)
                        .a(callback);
                currentDialog = builder.a("检测到有新版本").a();
            } else {
                CustomDialog.Builder builder = new CustomDialog.Builder(
                        this)
                        .b(versionData.getData().getAppVersion().getDecription())
                        .d(1)
                        .c("立即更新")
                        .a(R.color.text_blue)
                        .a(callback)
                        .e("取消")
                        .c(R.color.text_blue)
                        .b(callback);
                currentDialog = builder.a("检测到有新版本").a();
            }
            // The dialog is not shown if the activity is finishing, yet the flag below is still
            // set, so it is not offered again on this instance.
            if (!isFinishing()) {
                currentDialog.show();
            }
            // Set after the first call whatever branch ran, so repeated version responses cannot
            // stack dialogs.
            updateDialogShown = true;
        }
    }

    /**
     * 下载APK.
     *
     * @param url 下载地址.
     */
    private void downloadApk(String url) {
        // 开始下载新版APP
        final MaterialDialog progressDialog = new MaterialDialog.Builder(
                this)
                .content("下载新版APP中...")
                .progress(false, 100, true)
                .cancelable(false).show();

        // Saves to "ytClient.apk" in the download directory behind a non-cancellable progress
        // dialog scaled 0–100.
        OkGo.<File>get(url)
                .tag(requestTag)
                .execute(new FileCallback(Constants.getDownloadDir(), "ytClient.apk") {
                    @Override
                    public void onSuccess(final com.lzy.okgo.model.Response<File> response) {
                        // After a successful download there is a 300 ms delay before installing.
                        // The installer is launched, then this page closes and the app exits so
                        // the new package can replace it.
                        downloading = false;
                        progressDialog.dismiss();
                        if (response != null) {
                            showToast("下载成功.即将安装新版APP!");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AppUtils.installApk(InitActivity.this, response.body());
                                    InitActivity.this.closePage();
                                    AppContext.getInstance().exitApp();
                                }
                            }, 300);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<File> response) {
                        downloading = false;
                        progressDialog.dismiss();
                        // On failure any partial file at that path is removed so a later attempt
                        // starts fresh.
                        File file = new File(Constants.getDownloadDir() + "ytClient.apk");
                        if (file.exists()) {
                            file.delete();
                        }
                        showToast("下载失败，请稍后重新尝试下载");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // fraction runs from 0 to 1, so 0.42 becomes 42 on the 100-step bar; the
                        // cast truncates rather than rounds.
                        progressDialog.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks that the app was started through this launch screen.
        AppContext.launchFlag = 1;
        // Binds the @BindView fields after super.onCreate. They must be bound before
        // restoreSession touches them on the resume path.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        // Layout that must contain show_pic_1 to show_pic_3 and init_vp for the bindings above.
        return R.layout.activity_init;
    }

    /**
     * 引导页面的监听
     */
    public class CustomOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

    private int lastPosition = -1;

    /**
     * 加载节假日广告
     */
    private void loadFestivalAd() {
        // Publishes the ad fields in Constants.FestivalAD. A jumpUrl without "type=" gets
        // "type=alpacapte&uid=" appended after "?" or "&". So "/promo" becomes
        // "/promo?type=alpacapte&uid=" and "/promo?b=1" becomes "/promo?b=1&type=alpacapte&uid=".
        // A URL that already has "type=" only gets "&uid=", leaving the uid value for later code
        // to append.
        OkGo.<String>get(HttpUrl.festivalAdUrl)
                .tag(requestTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        FestivalAdBean festivalAdBean = GsonUtil
                                .fromJson(response.body(), FestivalAdBean.class);
                        if (festivalAdBean != null && festivalAdBean.getData() != null) {
                            Constants.FestivalAD.prizeImage = festivalAdBean.getData().getPrizeImage();
                            Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
                            if (Constants.FestivalAD.jumpUrl != null && !Constants.FestivalAD.jumpUrl.contains("type=")) {
                                Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl() + (festivalAdBean.getData().getJumpUrl().contains("?") ? "&" : "?") + "type=alpacapte&uid=";
                            } else if (Constants.FestivalAD.jumpUrl != null) {
                                Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl() + "&uid=";
                            }
                            Constants.FestivalAD.button = festivalAdBean.getData().getButton();
                            Constants.FestivalAD.miniprogramPath = festivalAdBean.getData().getMiniprogramPath();
                            Constants.FestivalAD.extendString = festivalAdBean.getData().getExtendString();
                            Constants.FestivalAD.prizeOpen = festivalAdBean.getData().getPrizeOpen();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors only reach the default handler, so the previous festival values
                        // stay in Constants.
                        super.onError(response);
                    }

                });
    }

    /**
     * 比较版本.
     *
     * @param appVersion   apk内的版本
     * @param serverVersion 服务端版本
     * @return 任一版本为空时返回0，否则返回差值，大于0表示apk内的版本较新
     */
    public int compareVersion(String appVersion, String serverVersion) {
        // Both strings are split on dots and compared segment by segment. A longer segment counts
        // as larger; equal-length segments are compared as text. If all shared segments match, the
        // version with more segments is larger. Either version empty returns 0.
        int diff = 0;
        if (!TextUtils.isEmpty(serverVersion) && !TextUtils.isEmpty(appVersion)) {
            // 比较版本号
            String[] currentArray = appVersion.split("\\.");
            String[] serverArray = serverVersion.split("\\.");
            int minLen = Math.min(currentArray.length, serverArray.length);
            for (int i = 0; i < minLen; i++) {
                // Comparing lengths first makes "10" beat "9", which a plain string compare would
                // get backwards. Example: "1.10.2" vs "1.9.5" gives 2-1=1 at the second segment.
                int lenDiff = currentArray[i].length() - serverArray[i].length();
                if (lenDiff != 0) {
                    diff = lenDiff;
                    break;
                }
                diff = currentArray[i].compareTo(serverArray[i]);
                if (diff != 0) {
                    break;
                }
            }
            if (diff == 0) {
                // With equal shared segments the segment counts decide; "2.1" vs "2.1.0" gives
                // 2-3=-1. The result is a raw difference, not normalised to -1, 0 or 1.
                diff = currentArray.length - serverArray.length;
            }
            Log.i(tag, "compareVersion: " + diff);
        }
        return diff;
    }
}
