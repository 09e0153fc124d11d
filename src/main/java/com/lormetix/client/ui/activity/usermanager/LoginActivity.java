package com.lormetix.client.ui.activity.usermanager;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ChangePhoneAreaEvent;
import com.client.ytkorean.library_base.event.LoginSucEvent;
import com.client.ytkorean.library_base.event.WxLoginEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.LoginData;
import com.client.ytkorean.library_base.module.MembersBean;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.AppCfgDataUtils;
import com.client.ytkorean.library_base.utils.ClipboardUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.I18NUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TempBean;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.qq.gdt.action.GDTAction;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.lormetix.client.AppContext;
import com.lormetix.client.AppUtils;
import com.lormetix.client.R;
import com.lormetix.client.entity.ActionType;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.homepage.SocialMsgCountData;
import com.lormetix.client.entity.me.CountryList;
import com.lormetix.client.entity.netbody.FirstOpenBody;
import com.lormetix.client.entity.netbody.GetVerifyCodeBody;
import com.lormetix.client.entity.netbody.LoginByPhoneBody;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.usermanager.phonearea.PhoneAreaActivity;
import com.lormetix.client.ui.activity.webview.WebViewActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.NetworkStateUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

import io.reactivex.annotations.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/LOGIN")
public class LoginActivity extends BaseMvcActivity implements
        ItemClickListener {

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_noVerCode)
    TextView   tvNoVerCode;
    @BindView(R.id.exchange)
    CheckBox exchange;
    @BindView(R.id.debug_switch)
    Switch   debugSwitch;
    @BindView(R.id.ll_user_agreement)
    LinearLayout llUserAgreement;
    @BindView(R.id.tv_get_verify_code)
    TextView    tvGetVerifyCode;
    @BindView(R.id.num_area)
    TextView            numArea;
    @BindView(R.id.et_account)
    EditText            etAccount;
    @BindView(R.id.et_verify_code)
    EditText            etVerifyCode;
    @BindView(R.id.tv_privacy)
    TextView            tvPrivacy;
    @BindView(R.id.iv_checkAgreement)
    ImageView           ivCheckAgreement;
    LoadingDialog       loadingDialog;
    CountryList         countryList;
    List<String> countryItems = new ArrayList<>();
    private              SharedPreferences preferences;
    private              String            resendText, loginText, inputMobileHint, inputCodeHint, installWeChatHint, wechatLoginFailHint;
    private              int               actionType;
    private int    policyAgreed;
    private long   lastTimestamp;
    private String logTag = "LoginActivity";
    private LoadingDialog loginDialog;
    private MyCountDownTimer countDownTimer;
    private SocialMsgCountData socialMsgCount;
    private PopupWindow popupWindow;
    private int phoneCountryCode = 86;
    private boolean clearOnLaunch = true;
    private String tag;

    /**
     * Only the GMT+08:00 time zone gets the phone login. With mobile data on and a China SIM it
     * opens the one-tap screen, otherwise this one. Any other zone goes to the foreign login
     * route, and the bundle is not passed there.
     */
    public static void openLogin(BaseCompatActivity activity, boolean isClear) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClear", isClear);
        bundle.putString("tag", "aaa");
        if ("GMT+08:00".equals(I18NUtils.getCurrentTimeZone())) {
            if (NetworkStateUtil.isMobileEnableReflex(activity) && NetworkStateUtil.isChinaSimCard(activity)) {
                activity.startActivityWithBundle(OneLoginActivity.class, bundle);
            } else {
                activity.startActivityWithBundle(LoginActivity.class, bundle);
            }
        } else {
            ARouter.getInstance()
                    .build("/ForeignLogin/Login")
                    .navigation();
        }
    }

    /**
     * Unlike the activity variant, no "tag" is put here, so readArguments falls back to "123".
     */
    public static void openLogin(BaseCompatFragment fragment, boolean isClear) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClear", isClear);
        if ("GMT+08:00".equals(I18NUtils.getCurrentTimeZone())) {
            if (NetworkStateUtil.isMobileEnableReflex(fragment.getContext()) && NetworkStateUtil.isChinaSimCard(fragment.getContext())) {
                fragment.navigateToWithBundle(OneLoginActivity.class, bundle);
            } else {
                fragment.navigateToWithBundle(LoginActivity.class, bundle);
            }
        } else {
            ARouter.getInstance()
                    .build("/ForeignLogin/Login")
                    .navigation();
        }
    }

    /** openLogin under the names the other screens call it by. */
    public static void start(BaseCompatActivity activity, boolean isClear) {
        openLogin(activity, isClear);
    }

    public static void start(BaseCompatFragment fragment, boolean isClear) {
        openLogin(fragment, isClear);
    }

    public static void launch(BaseCompatActivity activity, boolean isClear) {
        openLogin(activity, isClear);
    }

    public static void launch(BaseCompatFragment fragment, boolean isClear) {
        openLogin(fragment, isClear);
    }

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        // Defaults to true when the caller passed no "isClear".
        clearOnLaunch = args.getBoolean("isClear", true);
        tag = args.getString("tag", "123");
    }

    @Override
    protected void initData(@Nullable Bundle instanceState) {
        resendText = getResources().getString(R.string.Resend);
        loginText = getResources().getString(R.string.Log_in2);
        inputMobileHint = getResources().getString(R.string.input_mobile);
        inputCodeHint = getResources().getString(R.string.please_inputCode);
        installWeChatHint = getResources().getString(R.string.Install_WeChat_first);
        wechatLoginFailHint = getResources().getString(R.string.wechat_loginFaile);
        hideDebugSwitch();
        // -1 means the action type was never uploaded. The value is stored only when the upload
        // succeeds, so a failed upload is retried on the next launch.
        actionType = (int) SharedPreferenceUtil.get(getActivity(), "actionType", -1);
        if (actionType == -1) {
            uploadActionType(0);
        }
        loginDialog = ShowPopWinowUtil.initDialog(this, loginText);
        // Holds "Phone" and "CountryCode", which are written after a successful phone login.
        preferences = getSharedPreferences("data", MODE_MULTI_PROCESS);
        if (!TextUtils.isEmpty(preferences.getString("Phone", ""))) {
            etAccount.setText("" + preferences.getString("Phone", ""));
        }
        // 0 means no stored timestamp; loadUserInfo then skips the social message count request.
        lastTimestamp = PreferencesUtil.getLong(this, "timestamp", 0);


        loadingDialog = buildLoadingDialog();
        setupPrivacyText();
    }

    private void hideDebugSwitch() {
        debugSwitch.setVisibility(View.GONE);
    }

    /**
     * The sentence is built as text1, linked text2, text3, linked text4. Each link opens the
     * online page when connected, otherwise the bundled asset page.
     */
    private void setupPrivacyText() {
        //用户协议与隐私政策
        String text1 = getString(R.string.login_read);
        String text2 = getString(R.string.privacy_policies);
        String text3 = getString(R.string.login_and);
        String text4 = getString(R.string.user_agreements);

        CustomSpannableStringBuilder spannableString2 = new CustomSpannableStringBuilder(text2);
        // The privacy link span is attached only when the string is non-empty.
        if (text2.length() != 0) {
            ClickableSpan click = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    String url;
                    if (NetworkStateUtil.isNetWorkConnected(LoginActivity.this)) {
                        url = getString(R.string.privacy_url);
                    } else {
                        url = "file:///android_asset/《羊驼PTE隐私政策》.html";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", getString(R.string.app_name) + "隐私政策");
                    startActivityWithBundle(WebViewActivity.class, bundle);
                }

                @Override
                public void updateDrawState(@io.reactivex.annotations.NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#0080ff"));
                }
            };
            spannableString2.setSpan(click, 0, text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        CustomSpannableStringBuilder spannableString4 = new CustomSpannableStringBuilder(text4);
        ClickableSpan click4 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url;
                if (NetworkStateUtil.isNetWorkConnected(LoginActivity.this)) {
                    url = Constants.userAgreementUrl;
                } else {
                    url = "file:///android_asset/《羊驼PTE用户服务协议》.html";
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", getString(R.string.app_name) + " " + getString(R.string.user_protocol));
                startActivityWithBundle(WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@io.reactivex.annotations.NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#0080ff"));
            }
        };
        spannableString4.setSpan(click4, 0, text4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPrivacy.setText(text1);
        tvPrivacy.append(spannableString2);
        tvPrivacy.append(text3);
        tvPrivacy.append(spannableString4);

        // Without LinkMovementMethod the spans would not react to taps. The transparent highlight
        // hides the tap background.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setHighlightColor(Color.parseColor("#00000000"));
    }

    @OnClick({R.id.tv_wechat_login, R.id.iv_checkAgreement, R.id.btn_login, R.id.tv_noVerCode,
            R.id.tv_get_verify_code, R.id.num_area, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_wechat_login:
                // policyAgreed starts at 0 on every launch, because initData never reads it back.
                // The box must be ticked before each WeChat or phone login.
                if (policyAgreed == 1) {
                    IWXAPI wxApi = AppContext.wxApi;
                    // Either check is enough to start the WeChat authorization.
                    if (AppUtils.isWeChatAvailable(AppContext.getInstance()) || wxApi.isWXAppInstalled()) {
                        startWeChatLogin();
                    } else {
                        showToast(installWeChatHint);
                    }
                } else {
                    showToast("请先阅读用户隐私政策后登录！");
                }
                break;
            case R.id.iv_checkAgreement:
                if (policyAgreed == 1) {
                    policyAgreed = 0;
                    ivCheckAgreement.setImageResource(R.drawable.gouxuan0);
                } else {
                    policyAgreed = 1;
                    ivCheckAgreement.setImageResource(R.drawable.gouxuan1);
                }
                // Saves every toggle under "readpolicy", including the unticked state.
                SharedPreferenceUtil.put(getActivity(), "readpolicy", policyAgreed);
                break;
            case R.id.btn_login:
                if (policyAgreed == 1) {
                    doLogin();
                } else {
                    showToast("请先阅读用户隐私政策后登录！");
                }
                break;
            case R.id.num_area:
                startActivity(PhoneAreaActivity.class);
                break;
            case R.id.tv_back:
                // Posted before finish so the window-event listeners run when the user backs out.
                EventBus.getDefault().post(new getWindowEvent());
                finish();
                break;
            case R.id.tv_get_verify_code:
                // Only checks that the field is not empty; the number format is left to the
                // server.
                String account = etAccount.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    showToast(inputMobileHint);
                } else {
                    requestVerifyCode();
                }
                break;
            case R.id.tv_noVerCode:
                startActivity(NoVerCodeActivity.class);
                break;
        }
    }


    /**
     * 手机登录校验
     */
    private void doLogin() {
        String userName = etAccount.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            showToast(inputMobileHint);
            return;
        }
        String code = etVerifyCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast(inputCodeHint);
            return;
        }
        loadingDialog.show();
        loginByPhone(userName, code);
    }

    /**
     * 手机登录
     *
     * @param phone 手机号
     * @param code  验证码
     */
    private void loginByPhone(final String phone, String code) {
        // The body constructor takes the code first and the phone second.
        LoginByPhoneBody phoneBody = new LoginByPhoneBody(code, phone);
        OkGo.<LoginData>post(HttpUrl.loginByPhoneUrl)
                .tag(lifecycleSubject)
                .upJson(GsonUtil.toJson(phoneBody))
                .execute(new NetCallback<LoginData>(this) {

                    @Override
                    protected void onCallResponse(LoginData loginData) {
                        handleLoginData(loginData);
                    }

                    // Phone and country code are saved only after a successful login. "Phone" is
                    // read back in initData to prefill the account field.
                    protected void handleLoginData(LoginData loginData) {
                        onLoginSuccess(loginData.getData().getToken());
                        preferences.edit()
                                .putString("Phone", phone)
                                .commit();
                        preferences.edit()
                                .putInt("CountryCode", phoneCountryCode)
                                .commit();
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        showToast(message);
                    }

                    @Override
                    protected void onAfter() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        // Uses the area code shown at the time of the request, 86 unless another area was picked.
        GetVerifyCodeBody getVerifyCodeBody = new GetVerifyCodeBody(etAccount.getText().toString(), phoneCountryCode);
        OkGo.<BaseData<Object>>post(HttpUrl.sendVerifyCodeUrl)
                .tag(lifecycleSubject)
                .upJson(GsonUtil.toJson(getVerifyCodeBody))
                .execute(new NetCallback<BaseData<Object>>(this) {

                    @Override
                    protected void onCallResponse(BaseData<Object> data) {
                        handleVerifyCodeSent(data);
                    }

                    protected void handleVerifyCodeSent(BaseData<Object> data) {
                        // The button stays disabled until the 60 s countdown ends, which blocks
                        // repeated code requests.
                        setVerifyButtonEnabled(false);
                        startCountDown();
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        showToast(message);
                    }

                    @Override
                    protected void onAfter() {
                        loadingDialog.dismiss();

                    }
                });
    }

    /**
     * Only the enabled state restores text, colour and background. Disabling just turns the button
     * off, and onTick applies the grey countdown look.
     */
    private void setVerifyButtonEnabled(boolean enabled) {
        if (enabled) {
            tvGetVerifyCode.setText(R.string.Get_code);
            tvGetVerifyCode.setTextColor(Color.parseColor("#0080ff"));
            tvGetVerifyCode.setEnabled(true);
            tvGetVerifyCode.setBackgroundResource(R.drawable.bg_edit_search0);
        } else {
            tvGetVerifyCode.setEnabled(false);
        }
    }

    private void startCountDown() {
        if (countDownTimer == null) {
            // 60000 ms in 1000 ms ticks, with the label showing whole seconds left. Example: 59000
            // ms left shows "Resend(59)" (the label text comes from the Resend resource).
            countDownTimer = new MyCountDownTimer(60000, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    tvGetVerifyCode.setText(String.format(resendText + "(%d)", millisUntilFinished / 1000));
                    tvGetVerifyCode.setTextColor(Color.parseColor("#808080"));
                    tvGetVerifyCode.setBackgroundResource(R.drawable.bg_edit_search1);
                }

                @Override
                public void onFinish() {
                    setVerifyButtonEnabled(true);
                    cancelCountDown();
                    countDownTimer = null;
                }
            };
        }
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(WxLoginEvent event) {
        if (event.success) {
            loginByWeChatCode(event.code);
        } else {
            showToast(wechatLoginFailHint + event.code);
        }

    }

    /**
     * 启动微信登录
     */
    private void startWeChatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The result comes back asynchronously as a WxLoginEvent and is handled in loginEvent.
        req.state = "wx_login";
        AppContext.wxApi.sendReq(req);
    }

    /**
     * 微信登录
     *
     * @param code 微信code
     */
    private void loginByWeChatCode(String code) {
        loginDialog.show();
        //登录前先将登录状态置为false
        AppContext.isLogin = false;
        OkGo.<LoginData>get(HttpUrl.wxLoginUrl)
                .tag(lifecycleSubject)
                .params("code", code)
                .execute(new NetCallback<LoginData>(this) {

                    @Override
                    protected void onCallResponse(LoginData loginData) {
                        handleWxLoginData(loginData);
                    }

                    protected void handleWxLoginData(LoginData loginData) {
                        onLoginSuccess(loginData.getData().getToken());
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        // Error 1011 opens the bind-mobile screen, passing the server message
                        // through as "userCode". Every other error is only shown as a toast.
                        if (code == 1011) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userCode", message);
                            startActivityWithBundle(BindMobileActivity.class, bundle);
                        } else {
                            showToast(message);
                        }
                    }

                    // This flow shows loginDialog, so loginDialog is the dialog that needs
                    // dismissing here; loadingDialog is dismissed as well.
                    @Override
                    protected void onAfter() {
                        dismissLoginDialog();
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks, so they do not update views after the screen is gone.
        cancelCountDown();
        super.onDestroy();
    }

    /**
     * 用户信息前置方法
     */
    private void onLoginSuccess(String token) {
        HttpUrl.token = token;
        BaseApplication.token = token;
        AppContext.isLogin = true;
        PreferencesUtil.putString(AppContext.getInstance(), "token", token);
        SharedPreferenceUtil.put(AppContext.getInstance(), "token", token);
        BaseApplication.getInstance().initApiClients();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", HttpUrl.token);
        OkGo.getInstance().addCommonHeaders(headers);
        loadUserInfo(token);
    }


    /**
     * 用户信息请求
     */
    private void loadUserInfo(final String token) {
        //获取社交消息数量
        if (lastTimestamp != 0) {
            OkGo.<String>get(HttpUrl.dynamicAmountUrl2)
                    .tag(lifecycleSubject)
                    .params("timestamp", lastTimestamp)
                    .execute(new com.lzy.okgo.callback.StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            socialMsgCount = GsonUtil.fromJson(response.body(), SocialMsgCountData.class);
                            if (socialMsgCount != null && socialMsgCount.getData() != null) {
                                PreferencesUtil.putInt(LoginActivity.this, "socialCount", socialMsgCount.getData().getCount());
                            }
                        }
                    });
        }
        //获取用户信息
        OkGo.<UserDetailData>get(HttpUrl.getUserUrl2)
                .headers("token", token)
                .tag(lifecycleSubject)
                .execute(new NetCallback<UserDetailData>(this) {

                    @Override
                    protected void onCallResponse(UserDetailData userDetailData) {
                        handleUserDetail(userDetailData);
                    }

                    protected void handleUserDetail(UserDetailData userDetailData) {
                        TempBean.getInstance().setUserDetailData(userDetailData);
                        // The push alias is derived from HttpUrl.userId; the callback result is
                        // ignored.
                        PushAgent.getInstance(LoginActivity.this).setAlias("userid_" + HttpUrl.userId, "WEIXIN", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {

                            }
                        });
                        // An account created within the last 60 * 1000 = 60000 ms counts as a new
                        // registration. createTime is treated as epoch milliseconds and compared
                        // with the device clock. Example: createTime 1000000 makes any time up to
                        // 1060000 count as new.
                        if (System.currentTimeMillis() <= userDetailData.getData().getCreateTime() + 60 * 1000) {//1分钟内注册
                            GDTAction.logAction("REGISTER");
                            //开关为0时新注册用户跳转福利页
                            if (Constants.AppConfig.welfareSwitch == 0) {
                                ARouter.getInstance().build("/Welfare/Welfare").navigation();
                            } else {
                                EventBus.getDefault().post(new getWindowEvent());
                            }
                        } else {
                            EventBus.getDefault().post(new getWindowEvent());
                        }
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        showToast(message);

                    }

                    @Override
                    protected void onAfter() {

                    }

                    // The next step is started in onFinish, so it runs whether the user-info
                    // request succeeds or fails. One failed call does not stall the chain.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadAppConfig();
                    }

                });

    }

    /**
     * 加载app配置信息
     */
    private void loadAppConfig() {
        OkGo.<AppConfig>get(HttpUrl.appCfgUrl2)
                .tag(lifecycleSubject)
                .execute(new NetCallback<AppConfig>(this) {
                    @Override
                    protected void onCallResponse(AppConfig appConfig) {
                        handleAppConfig(appConfig);
                    }

                    protected void handleAppConfig(AppConfig appConfig) {
                        AppCfgDataUtils.save(appConfig, LoginActivity.this);
                    }

                    // Chained in onFinish, so the course token is fetched even when the config
                    // request fails.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadCourseToken();
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                    }

                    @Override
                    protected void onAfter() {
                    }
                });

    }

    private LoadingDialog buildLoadingDialog() {
        return new LoadingDialog.Builder(this)
                .a("Loading.....")
                .a(true)
                .b(true)
                .a();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's layout.
        ButterKnife.bind(this);

    }

    /**
     * Entries of countryItems have the form "+code|name", and the text before '|' is shown, e.g.
     * "+86|Name" shows "+86". The code is read from countryList at the same position, so both
     * lists must stay in the same order. Nothing happens unless popupWindow is set.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        if (popupWindow != null) {
            numArea.setText(countryItems.get(position).substring(0, countryItems.get(position).indexOf("|")));
            popupWindow.dismiss();
            phoneCountryCode = countryList.getData()
                    .get(position)
                    .getPhonecode();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void dismissLoginDialog() {
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        EventBus.getDefault().post(new getWindowEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePhoneArea(ChangePhoneAreaEvent event) {
        // Updates both the shown prefix and the code used for verify requests and saved after
        // login.
        numArea.setText("+" + event.getAreaCode());
        phoneCountryCode = event.getAreaCode();

    }

    /**
     * 获取课程token
     */
    private void loadCourseToken() {
        OkGo.<InterWebToken>get(HttpUrl.zoomTokenUrl)
                .tag(lifecycleSubject)
                .execute(new NetCallback<InterWebToken>(LoginActivity.this) {

                    @Override
                    protected void onCallResponse(InterWebToken interWebToken) {
                        handleCourseToken(interWebToken);
                    }

                    // Stores the course token only when the response and its data are present.
                    protected void handleCourseToken(InterWebToken interWebToken) {
                        Log.i(logTag, "onCallResponse");
                        if (interWebToken != null && interWebToken.getData() != null) {
                            DataPreferences.getInstance()
                                    .setCourseSchoolToken(interWebToken.getData()
                                            .getToken());
                        }
                    }

                    // Chained in onAfter, so the festival ad loads on either outcome.
                    @Override
                    protected void onAfter() {
                        loadFestivalAd();
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                    }
                });
    }

    /**
     * 获取会员状态
     */
    private void loadMemberInfo() {
        OkGo.<MembersBean>get(HttpUrl.membersByUserIdUrl)
                .tag(lifecycleSubject)
                .execute(new NetCallback<MembersBean>(LoginActivity.this) {

                    @Override
                    protected void onCallResponse(MembersBean bean) {
                        handleMembers(bean);
                    }

                    protected void handleMembers(MembersBean bean) {
                        HttpUrl.userType = bean.getData()
                                .getIsMembers();
                        HttpUrl.count = bean.getData()
                                .getEnergy();
                        HttpUrl.tmallItemUrl = bean.getData()
                                .getUrl();
                        // The membership end time is stored as yyyy/MM/dd only when userType is 1.
                        // Example: an end time on the 5th of March shows as "yyyy/03/05".
                        if (HttpUrl.userType == 1) {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                            HttpUrl.openId = formatter.format(new Date(bean.getData()
                                    .getEndTime()));
                        }
                    }

                    // End of the login chain: announces success and closes the screen on either
                    // outcome of the member request.
                    @Override
                    protected void onAfter() {
                        postEvent(new LoginSucEvent());
                        finish();
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                    }

                });
    }

    private void loadFestivalAd() {
        OkGo.<String>get(HttpUrl.prizeCfgUrl)
                .tag(lifecycleSubject)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        FestivalAdBean bean = GsonUtil.fromJson(response.body(), FestivalAdBean.class);
                        if (bean != null && bean.getData() != null) {
                            Constants.FestivalAD.prizeImage = bean.getData()
                                    .getPrizeImage();
                            Constants.FestivalAD.jumpUrl = bean.getData()
                                    .getJumpUrl();
                            // The uid value is left empty at the end so it can be appended later.
                            // Example: "/p" becomes "/p?type=alpacapte&uid=", and "/p?type=a"
                            // becomes "/p?type=a&uid=".
                            if (!Constants.FestivalAD.jumpUrl.contains("type=")) {
                                Constants.FestivalAD.jumpUrl = bean.getData()
                                        .getJumpUrl() + (bean.getData().getJumpUrl().contains("?") ? "&" : "?") + "type=alpacapte&uid=";
                            } else {
                                Constants.FestivalAD.jumpUrl = bean.getData()
                                        .getJumpUrl() + "&uid=";
                            }
                            Constants.FestivalAD.miniprogramPath = bean.getData()
                                    .getMiniprogramPath();
                            Constants.FestivalAD.extendString = bean.getData()
                                    .getExtendString();
                            Constants.FestivalAD.prizeOpen = bean.getData()
                                    .getPrizeOpen();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }

                    // Chained in onFinish, so member info loads even when the ad request fails.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadMemberInfo();
                    }
                });
    }

    /**
     * 上传用户渠道转化类型
     */
    private void uploadActionType(int actionType) {
        OkGo.<String>post(HttpUrl.saveActivationRefluxTimeUrl)
                .tag(lifecycleSubject)
                .upJson(GsonUtil.toJson(new ActionType(actionType)))
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SharedPreferenceUtil.put(getActivity(), "actionType", actionType);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);


                    }

                });
    }

    /**
     * Builds the device string "ip-release-halfWidth-halfHeight", e.g. a 1080x2340 screen gives
     * "...-540-1170". Empty or null clipboard text is sent as "".
     */
    private void handleClipboardText(String text) {
        String clientIp = NetWorkUtil.getClientIp();
        String deviceInfo = clientIp + "-" + Build.VERSION.RELEASE + "-" + ScreenUtil.getScreenWidth(getActivity()) / 2
                + "-" + ScreenUtil.getScreenHeight(getActivity()) / 2;
        if (!TextUtils.isEmpty(text)) {
            uploadFirstOpen(text, deviceInfo);
        } else {
            uploadFirstOpen("", deviceInfo);
        }

    }

    private void uploadFirstOpen(String uuid, String deviceInfo) {
        FirstOpenBody openBody = new FirstOpenBody(uuid, deviceInfo);
        OkGo.<BaseData<Object>>post(HttpUrl.webActivateUrl)
                .tag(lifecycleSubject)
                .upJson(GsonUtil.toJson(openBody))
                .execute(new NetCallback<BaseData<Object>>(this) {

                    @Override
                    protected void onCallResponse(BaseData<Object> objectBaseData) {
                        handleFirstOpenResult(objectBaseData);
                    }

                    // Set only on success, with putNotClear, so uploads repeat on each focus gain
                    // until one succeeds.
                    protected void handleFirstOpenResult(BaseData<Object> objectBaseData) {
                        SharedPreferenceUtil.putNotClear(getActivity(), "savaH5ByUUID", true);
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                    }

                    @Override
                    protected void onAfter() {
                    }
                });


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        boolean savaH5 = (boolean) SharedPreferenceUtil.getNotClear(getActivity(), "savaH5ByUUID", false);
        // Reads the clipboard only once the window has focus, since Android restricts clipboard
        // reads by apps not in focus.
        if (hasFocus && !savaH5) {
            ClipboardUtils.getClipboardText(getActivity(), this::handleClipboardText);
        }
    }
}
