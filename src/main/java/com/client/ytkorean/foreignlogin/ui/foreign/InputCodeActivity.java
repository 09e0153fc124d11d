/*
 * Second login step: reads the phone number and area code from the intent, shows them, and logs in
 * once the split code field is filled. ForeignLoginPresenter.loginByPhone reports to onLoginDone.
 * That method copies the token into static holders and two preference stores, rebuilds API
 * clients, and adds a token header to OkGo. It then starts five follow-up fetches whose handlers
 * write results into static or stored settings. The loading state set on input is cleared by
 * failure callbacks or by showUserDetail, which also routes new registrations and closes the
 * screen.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.foreignlogin.R2;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSucEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.LoginData;
import com.client.ytkorean.library_base.module.MembersBean;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.netbody.LoginByPhoneBody;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.AppCfgDataUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.PreferencesUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TempBean;
import com.client.ytkorean.library_base.widgets.OnInputListener;
import com.client.ytkorean.library_base.widgets.SplitEditTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.qq.gdt.action.GDTAction;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Most view callbacks are empty here because this screen only drives the phone-code login and its
 * follow-up fetches.
 */
public class InputCodeActivity extends BaseActivity implements ForeignLoginConstract.View {

    @BindView(R.id.mPhone)
    TextView mPhone;
    @BindView(R.id.mSign)
    TextView mSign;
    @BindView(R.id.mImage1)
    ImageView mImage1;
    @BindView(R.id.mImage2)
    ImageView mImage2;
    @BindView(R.id.mClose)
    ImageView mClose;
    @BindView(R.id.mCode)
    SplitEditTextView mCode;

    /**
     * Read once in initViews; every submitted code reuses them.
     */
    private String phone;
    private int areaCode;

    @Override
    protected MvpPresenter createPresenter() {
        // Later code casts presenter to ForeignLoginPresenter, which holds because this is the
        // only presenter created.
        return createForeignLoginPresenter();
    }

    protected ForeignLoginPresenter createForeignLoginPresenter() {
        return new ForeignLoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_code;
    }

    @Override
    protected void initViews() {
        phone = getIntent().getStringExtra("phone");
        // Defaults to 86 when no "area" extra is present. Example: area 82 and phone "1012345678"
        // display as "+82   1012345678", with three spaces.
        areaCode = getIntent().getIntExtra("area", 86);
        mPhone.setText(String.format("+%d   %s", areaCode, phone));

        mClose.setOnClickListener(this::onCloseClick);
        mCode.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String code) {
                // Each time the field reports completion, a new login request is sent with the
                // current phone and area.
                showLoading();
                ((ForeignLoginPresenter) presenter).loginByPhone(new LoginByPhoneBody(code,phone,areaCode));
            }

            @Override
            public void onInputChanged(String code) {

            }
        });
    }

    @Override
    protected void registerListeners() {

    }

    private void onCloseClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onLoginDone(LoginData loginData) {
        // Without a login payload, the screen only drops the loading state and stays open.
        if (loginData != null && loginData.getData() != null) {
            HttpUrl.token = loginData.getData().getToken();
            BaseApplication.token = loginData.getData().getToken();
            BaseApplication.strictModeEnabled = true;
            // The same token is written to HttpUrl.token, BaseApplication.token and both
            // preference stores under key "token". The OkGo header below reads HttpUrl.token, so
            // that assignment must come first.
            PreferencesUtil.putString(BaseApplication.getInstance(), "token", loginData.getData().getToken());
            SharedPreferenceUtil.put(BaseApplication.getInstance(), "token", loginData.getData().getToken());
            BaseApplication.getInstance().initApiClients();

            HttpHeaders headers = new HttpHeaders();
            headers.put("token", HttpUrl.token);
            OkGo.getInstance().addCommonHeaders(headers);

            //获取用户信息
            ((ForeignLoginPresenter) presenter).fetchUserDetail();

            ((ForeignLoginPresenter) presenter).fetchAppConfig();

            ((ForeignLoginPresenter) presenter).fetchInterWebToken();

            ((ForeignLoginPresenter) presenter).fetchFestivalAd();

            ((ForeignLoginPresenter) presenter).fetchMembers();

            // Posted as soon as the requests are started, before any of their results arrive.
            EventBus.getDefault().post(new LoginSucEvent());
        } else {
            hideLoading();
        }
    }

    /**
     * 登录出错
     */
    @Override
    public void onCodeError(String msg) {
        // The message is not shown; the user can enter the code again.
        hideLoading();
    }

    @Override
    public void onWechatLoginSuccess(LoginData response) {

    }

    @Override
    public void onGoogleLoginSuccess(LoginData response) {

    }

    @Override
    public void showUserDetail(UserDetailData userDetailData) {
        TempBean.getInstance().setUserDetailData(userDetailData);
        // HttpUrl.userId is not set in this class. Example: userId 123 gives alias "userid_123"
        // with type "WEIXIN".
        PushAgent.getInstance(this).setAlias("userid_" + HttpUrl.userId, "WEIXIN", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                logAliasResult(isSuccess, message);
            }

            public void logAliasResult(boolean isSuccess, String alias) {
                if (isSuccess) {
                    Log.i("", "onMessage: " + alias);
                } else {
                    Log.i("", "onMessage: " + alias);
                }
            }
        });
        hideLoading();
        // Treats an account as newly registered if it was created at most 60000 ms ago. Example:
        // createTime 1000000 and now 1045000 gives 1045000 ≤ 1060000, so REGISTER is logged. Then
        // either the welfare route is opened (welfareSwitch 0) or getWindowEvent is posted. Older
        // accounts only post getWindowEvent.
        if (System.currentTimeMillis() <= (userDetailData.getData().getCreateTime() + 60000L)) {
            //GDT
            GDTAction.logAction("REGISTER");
            if (0 == Constants.AppConfig.welfareSwitch) {
                ARouter.getInstance().build("/Welfare/Welfare").navigation();
            } else {
                EventBus.getDefault().post(new getWindowEvent());
            }
        } else {
            EventBus.getDefault().post(new getWindowEvent());
        }
        // Reached in both branches, so a successful user fetch always ends this screen.
        finish();
    }

    @Override
    public void onRequestFailed(String message) {
        // Shared by the user, ad, token and member failures, so any of them hides the loading
        // state even while the others are pending.
        hideLoading();
    }

    @Override
    public void showAppConfig(AppConfig appConfig) {
        if (appConfig != null && appConfig.getData() != null) {
            // Saved only when the response carries data; otherwise the stored config is left
            // unchanged.
            AppCfgDataUtils.save(appConfig, this);
        }
    }

    @Override
    public void showZoomToken(InterWebToken interWebToken) {
        if (interWebToken != null && interWebToken.getData() != null) {
            // Keeps the token only when data is present; a failed or empty response leaves the
            // previous value.
            DataPreferences.getInstance().setCourseSchoolToken(interWebToken.getData().getToken());
        }
    }

    @Override
    public void showFestivalAd(FestivalAdBean festivalAdBean) {
        if (festivalAdBean != null && festivalAdBean.getData() != null) {
            Constants.FestivalAD.prizeImage = festivalAdBean.getData().getPrizeImage();
            Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();

            // Adds a query suffix ending in an empty uid parameter. Example: "/prize" becomes
            // "/prize?type=alpacapte&uid=", and "/prize?id=5" becomes
            // "/prize?id=5&type=alpacapte&uid=". A url that already contains "type=" only gets
            // "&uid=".
            if (!Constants.FestivalAD.jumpUrl.contains("type=")) {
                Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl() + (festivalAdBean.getData().getJumpUrl().contains("?") ? "&" : "?") + "type=alpacapte&uid=";
            } else {
                Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl() + "&uid=";
            }

            Constants.FestivalAD.miniprogramPath = festivalAdBean.getData().getMiniprogramPath();
            Constants.FestivalAD.extendString = festivalAdBean.getData().getExtendString();
            Constants.FestivalAD.prizeOpen = festivalAdBean.getData().getPrizeOpen();
        }
    }

    @Override
    public void onInfoMessage(String message) {

    }

    @Override
    public void showMembers(MembersBean membersBean) {
        if (membersBean != null && membersBean.getData() != null) {
            // isMembers, energy and url are copied into the static fields HttpUrl.userType,
            // HttpUrl.count and HttpUrl.tmallItemUrl.
            HttpUrl.userType = membersBean.getData().getIsMembers();
            HttpUrl.count = membersBean.getData().getEnergy();
            HttpUrl.tmallItemUrl = membersBean.getData().getUrl();

            if (HttpUrl.userType == 1) {
                // Only when userType is 1, endTime is read as epoch milliseconds. It is formatted
                // as yyyy/MM/dd in the device's default time zone, for example "2030/01/31".
                HttpUrl.openId = new SimpleDateFormat("yyyy/MM/dd").format(new Date(membersBean.getData().getEndTime()));
            }
        }
    }

    @Override
    public void onSendCodeSuccess(BaseData response) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void onNeedBindPhone(String openId) {

    }

}
