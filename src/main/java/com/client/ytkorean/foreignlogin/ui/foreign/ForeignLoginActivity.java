/*
 * Runs the foreign login screen: a two-page pager whose pages change only through
 * ChangePagerEvent, plus Google and WeChat sign-in. A Google id token or a WeChat auth code goes
 * to ForeignLoginPresenter. On a successful login callback, the session token is written to static
 * fields, two preference stores and the OkGo common headers, API clients are rebuilt, and four
 * follow-up fetches start. Their results come back through the show callbacks, which copy data
 * into static holders and preferences. showUserDetail closes the flow by posting LoginSucEvent,
 * which finishes this activity, and it routes new users onward.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.foreignlogin.event.ChangePagerEvent;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSucEvent;
import com.client.ytkorean.library_base.event.WxLoginEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.LoginData;
import com.client.ytkorean.library_base.module.MembersBean;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.AppCfgDataUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.PreferencesUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TempBean;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.qq.gdt.action.GDTAction;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers the activity with ARouter under this path, so other modules can open it by route
 * without referencing the class.
 */
@Route(path = "/ForeignLogin/Login")
public class ForeignLoginActivity extends BaseActivity implements ForeignLoginConstract.View, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mImage1)
    ImageView mImage1;
    @BindView(R.id.mImage2)
    ImageView mImage2;
    @BindView(R.id.mClose)
    ImageView mClose;
    /**
     * Hosts the two login fragments; changeViewPager null-checks it before use because bus events
     * may arrive while it is unbound.
     */
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;


    /**
     * List order fixes the indices that ChangePagerEvent uses: 0 is TypeLoginFragment and 1 is
     * InputPhoneFragment.
     */
    private List<MvpBaseFragment> fragments = new ArrayList<>();
    /**
     * Stays empty; it is passed to MyPagerAdapter as the titles list.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Counts taps on mName for the life of the activity and is never reset.
     */
    private int clickCount = 0;
    /**
     * Built in initViews and null before that, which is why onStart and onStop check it.
     */
    private GoogleApiClient googleApiClient;

    @Override
    protected MvpPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * The casts of mPresenter to ForeignLoginPresenter elsewhere in this class assume this method
     * returns that type, so an override must keep it.
     */
    protected ForeignLoginPresenter createPresenter() {
        return new ForeignLoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foreign_login;
    }


    @Override
    protected void initViews() {
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setLightMode(getActivity());
        mClose.setOnClickListener(v -> onCloseClick(v));
        mName.setOnClickListener(v -> onNameClick(v));
        // 配置 Google 登录选项，传入的是客户端 id
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        // enableAutoManage ties the client to this activity with this as failure listener. Adding
        // Auth.GOOGLE_SIGN_IN_API with the options above makes signIn's intent request an id token
        // and email.
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .enableAutoManage(getActivity(), this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .addConnectionCallbacks(this)
                .build();
        initViewPager();
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * 连续点击超过 8 次后进入验证码输入页
     */
    private void onNameClick(View view) {
        // Counting happens before the check, so the ninth tap gives 9 > 8 and opens
        // InputCodeActivity. Since the counter is never reset, every tap after that opens it
        // again.
        clickCount++;
        if (clickCount > 8) {
            // InputCodeActivity receives a fixed int under key area and a fixed string under key
            // phone.
            Bundle bundle = new Bundle();
            bundle.putInt("area", 86);
            bundle.putString("phone", "13000000000");
            startActivity(InputCodeActivity.class, bundle);
        }
    }

    private void initViewPager() {
        fragments.add(TypeLoginFragment.newInstance());
        fragments.add(InputPhoneFragment.newInstance());
        // fragments is cast to a raw ArrayList to fit the adapter's parameter; its initializer
        // creates an ArrayList, so the cast holds.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList) fragments, titles);
        // A limit equal to the page count (2) keeps both fragments retained while the pager
        // switches between them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(adapter);
        // With swiping disabled, the only page changes in this class come from changeViewPager.
        mViewPager.setPagingEnabled(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ForeignLoginActivity_ViewBinding from the activity's
        // content view.
        ButterKnife.bind(this);

    }

    /**
     * Page index goes straight to setCurrentItem; for example, posting ChangePagerEvent(1) shows
     * InputPhoneFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeViewPager(ChangePagerEvent event) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(event.getPosition());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a connected client is disconnected; a null or unconnected client is left alone.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the disconnect in onStop, so the client reconnects each time the activity
        // starts again.
        if (null!= googleApiClient){
            googleApiClient.connect();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9001 is the request code that signIn passes to startActivityForResult; results with
        // other codes go only to super.
        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {

        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        // A failed result does nothing: no loading indicator is shown and no login request is
        // sent.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {
                // hideLoading is called in showUserDetail and in onRequestFailed.
                showLoading();
                ((ForeignLoginPresenter) mPresenter).loginWithTicket(acct.getIdToken());
                Log.i(TAG, "用户名是:" + acct.getDisplayName() + " ,用户email是:" + acct.getEmail()
                        + " ,用户头像是:" + acct.getPhotoUrl() + " ,用户Id是:" + acct.getId()
                        +"scope:"+acct.getRequestedScopes()+"|||"+acct.getGrantedScopes());
            }
        }
    }

    /**
     * Opens the Google account picker; the result returns to onActivityResult under request code
     * 9001. It needs googleApiClient, so it must not be called before initViews has built it.
     */
    public void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, 9001);

    }

    @Override
    public void showUserDetail(UserDetailData userDetailData) {
        // The alias below is built from whatever HttpUrl.userId holds at this point, not from a
        // value in userDetailData.
        TempBean.getInstance().setUserDetailData(userDetailData);
        //   友盟别名
        PushAgent.getInstance(getActivity()).setAlias("userid_" + HttpUrl.userId, "WEIXIN", new UTrack.ICallBack() {
            // Both outcomes only log the message, so an alias failure does not interrupt the login
            // flow.
            @Override
            public void onMessage(final boolean success, final String message) {
                onAliasResult(success, message);
            }

            public void onAliasResult(final boolean success, final String message) {
                if (success) {
                    Log.i("", "onMessage: " + message);
                } else {
                    Log.i("", "onMessage: " + message);
                }
            }
        });



        hideLoading();
        // LoginSuccess below finishes this activity on this event, so the routing that follows
        // runs while the activity is finishing.
        EventBus.getDefault().post(new LoginSucEvent());

        // 创建时间在一分钟内视为新注册用户
        if (System.currentTimeMillis() > userDetailData.getData().getCreateTime() + 60000) {
            // Reached when the current time is more than 60000 ms past createTime. For example,
            // createTime 1,000,000 and a current time of 1,070,000 exceed 1,060,000, so the user
            // counts as existing and only getWindowEvent is posted.
            EventBus.getDefault().post(new getWindowEvent());
        } else {
            // Reached when the current time is at most createTime plus 60000, for example
            // 1,050,000 against createTime 1,000,000; a REGISTER action is logged before routing.
            GDTAction.logAction("REGISTER");
            // A welfareSwitch of 0 sends the new user to the welfare route; any other value posts
            // getWindowEvent, as for an existing user.
            if (Constants.AppConfig.welfareSwitch == 0) {
                ARouter.getInstance().build("/Welfare/Welfare").navigation();
            } else {
                EventBus.getDefault().post(new getWindowEvent());
            }
        }

    }

    /**
     * Only clears the loading indicator; the failure message is not shown.
     */
    @Override
    public void onRequestFailed(String message) {
        hideLoading();
    }

    @Override
    public void showAppConfig(com.client.ytkorean.library_base.module.AppConfig appConfig) {
        // A null response or null data leaves the saved config unchanged.
        if (appConfig != null && appConfig.getData() != null) {
            AppCfgDataUtils.save(appConfig, getActivity());
        }
    }

    @Override
    public void showZoomToken(InterWebToken interWebToken) {
        if (interWebToken != null && interWebToken.getData() != null) {
            // Keeps only the token string from the response data.
            DataPreferences.getInstance().setCourseSchoolToken(interWebToken.getData().getToken());
        }
    }

    @Override
    public void showFestivalAd(FestivalAdBean festivalAdBean) {
        if (festivalAdBean != null && festivalAdBean.getData() != null) {
            // Each FestivalAD field is overwritten from the response; null data changes none of
            // them.
            Constants.FestivalAD.prizeImage = festivalAdBean.getData().getPrizeImage();
            Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
            // Shapes the jump URL so that a uid can be appended later. For example, page becomes
            // page?type=alpacapte&uid=, page?a=1 becomes page?a=1&type=alpacapte&uid=, and a URL
            // that already contains type= only gets &uid= appended.
            if (!Constants.FestivalAD.jumpUrl.contains("type=")) {
                Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl() + (festivalAdBean.getData().getJumpUrl().contains("?") ? "&" : "?") + "type=alpacapte&uid=";
            }else{
                Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl() + "&uid=";
            }
            Constants.FestivalAD.miniprogramPath = festivalAdBean.getData().getMiniprogramPath();
            Constants.FestivalAD.extendString = festivalAdBean.getData().getExtendString();
            Constants.FestivalAD.prizeOpen = festivalAdBean.getData().getPrizeOpen();
        }
    }

    @Override
    public void showMembers(MembersBean membersBean) {
        if (membersBean != null && membersBean.getData() != null) {
            // isMembers is stored as userType; only the value 1 also sets openId.
            HttpUrl.userType = membersBean.getData().getIsMembers();
            HttpUrl.count = membersBean.getData().getEnergy();
            HttpUrl.tmallItemUrl = membersBean.getData().getUrl();
            if (HttpUrl.userType == 1) {
                // openId receives the membership end time, read as milliseconds and formatted as
                // yyyy/MM/dd in the device's default time zone.
                HttpUrl.openId = new SimpleDateFormat("yyyy/MM/dd").format(new Date(membersBean.getData().getEndTime()));
            }
        }
    }

    @Override
    public void onWechatLoginSuccess(LoginData loginData) {
        // A null response or null data skips every step below, so no token is stored and no
        // follow-up fetch starts.
        if (loginData != null && loginData.getData() != null) {
            // The same token goes to BaseApplication.token, HttpUrl.token and both preference
            // stores under key token, so the in-memory and saved copies match.
            BaseApplication.token = loginData.getData().getToken();
            HttpUrl.token = loginData.getData().getToken();
            BaseApplication.strictModeEnabled = true;
            PreferencesUtil.putString(BaseApplication.getInstance(), "token", loginData.getData().getToken());
            SharedPreferenceUtil.put(BaseApplication.getInstance(), "token", loginData.getData().getToken());
            BaseApplication.getInstance().initApiClients();

            // The header reads HttpUrl.token, so that field has to be assigned above first.
            HttpHeaders headers = new HttpHeaders();
            headers.put("token", HttpUrl.token);
            OkGo.getInstance().addCommonHeaders(headers);

            // The four fetches start only after the token is stored, and each has a matching show
            // callback in this class. fetchMembers is not called here.
            BaseApplication.getInstance().initApiClients();
            ((ForeignLoginPresenter) mPresenter).fetchUserDetail();
            ((ForeignLoginPresenter) mPresenter).fetchAppConfig();
            ((ForeignLoginPresenter) mPresenter).fetchInterWebToken();
            ((ForeignLoginPresenter) mPresenter).fetchFestivalAd();
        }
    }

    @Override
    public void onGoogleLoginSuccess(LoginData loginData) {
        // Repeats onWechatLoginSuccess step for step; keep both methods in sync when changing the
        // token handling.
        if (loginData!=null && null !=loginData.getData()){
            BaseApplication.token = loginData.getData().getToken();
            HttpUrl.token = loginData.getData().getToken();
            BaseApplication.strictModeEnabled = true;
            PreferencesUtil.putString(BaseApplication.getInstance(), "token", loginData.getData().getToken());
            SharedPreferenceUtil.put(BaseApplication.getInstance(), "token", loginData.getData().getToken());
            BaseApplication.getInstance().initApiClients();

            HttpHeaders headers = new HttpHeaders();
            headers.put("token", HttpUrl.token);
            OkGo.getInstance().addCommonHeaders(headers);

            BaseApplication.getInstance().initApiClients();
            ((ForeignLoginPresenter) mPresenter).fetchUserDetail();
            ((ForeignLoginPresenter) mPresenter).fetchAppConfig();
            ((ForeignLoginPresenter) mPresenter).fetchInterWebToken();
            ((ForeignLoginPresenter) mPresenter).fetchFestivalAd();
        }

    }







    @Override
    public void showToast(String message) {
        showShortToast(message);
    }

    @Override
    public void onNeedBindPhone(String userCode) {
        Bundle bundle = new Bundle();
        bundle.putString("userCode", userCode);
        // Sends the server's userCode to the bind-phone route under key userCode; this activity
        // stays open.
        ARouter.getInstance().build("/main/BindPhone").with(bundle).navigation();

    }

    /**
     * This callback and the four contract callbacks after it have no effect in this activity.
     */
    @Override
    public void onSendCodeSuccess(BaseData baseData) {

    }

    @Override
    public void onLoginDone(LoginData loginData) {

    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onCodeError(String code) {

    }

    /**
     * The Google connection callbacks here and below are empty; signIn does not wait for
     * onConnected.
     */
    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onInfoMessage(String message) {

    }

    /**
     * Finishes the activity on any LoginSucEvent, including the one that showUserDetail posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSucEvent succEvent) {
        finish();
    }

    /**
     * 微信授权
     */
    public void sendWxAuth() {
        // The outcome of this request is not returned here; it arrives later as a WxLoginEvent in
        // loginEvent.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        // Sent through the shared BaseApplication.wxApi instance.
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * 微信登录回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(WxLoginEvent event) {
        // On success, loading is shown and event.code goes to loginWithAuthCode. On failure, only
        // a toast appears, with the code appended.
        if (event.success) {
            showLoading();
            ((ForeignLoginPresenter) mPresenter).loginWithAuthCode(event.code);
        } else {
            showShortToast("WeChat login failed" + event.code);
        }
    }

    @Override
    protected void registerListeners() {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
