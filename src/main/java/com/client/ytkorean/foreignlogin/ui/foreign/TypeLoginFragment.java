/*
 * Drives the foreign-login screen that offers WeChat and Google sign-in and stores the session
 * data a WeChat login returns. initView builds the list of login rows and routes taps either to
 * the hosting ForeignLoginActivity or, for the phone link, to an EventBus page change. After a
 * WeChat login succeeds, the token is saved and four fetches are started through the presenter.
 * The show callbacks copy their results into static holders such as HttpUrl, Constants and
 * TempBean, where other code reads them; most other view callbacks are left empty.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.foreignlogin.R2;
import com.client.ytkorean.foreignlogin.event.ChangePagerEvent;
import com.client.ytkorean.foreignlogin.module.TypeLoginBean;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.LoginData;
import com.client.ytkorean.library_base.module.MembersBean;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.AppCfgDataUtils;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TempBean;
import com.qq.gdt.action.GDTAction;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TypeLoginFragment extends BaseFragment implements ForeignLoginConstract.View {

    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    @BindView(R.id.mPhoneType)
    TextView mPhoneType;


    /**
     * Built in initView; the click handler reads rows back from it by position.
     */
    private TypeLoginAdapter typeLoginAdapter;
    /**
     * Set by casting the host activity in initView; the two login methods are only called when it
     * is non-null.
     */
    private ForeignLoginActivity foreignLoginActivity;

    /**
     * Goes through createPresenter so the presenter type can be swapped by overriding one method;
     * the WeChat callbacks below cast mPresenter back to ForeignLoginPresenter.
     */
    @Override
    protected MvpPresenter initPresenter() {
        return createPresenter();
    }

    public static TypeLoginFragment newInstance() {
        // The bundle is empty; nothing in this class reads arguments.
        Bundle args = new Bundle();
        TypeLoginFragment fragment = new TypeLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_type_login;
    }

    @Override
    protected void initView(View view) {
        // The host must be a ForeignLoginActivity, otherwise this cast throws ClassCastException.
        foreignLoginActivity = (ForeignLoginActivity) getActivity();
        // Recolours only the "Mobile" part of the text already set in the layout.
        mPhoneType.setText(SpannableUtil.changeTextColor(Color.parseColor("#4879f7"), mPhoneType.getText().toString(), "Mobile"));
        mPhoneType.setOnClickListener(v -> onPhoneTypeClick(v));
        mRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        List<TypeLoginBean> data = new ArrayList<>();
        // The WeChat row is listed only when WeChat is detected now; the Google row is always
        // listed, so the list has one or two rows.
        if (AppUtils.isWeixinAvilible(getContext())) {
            data.add(new TypeLoginBean(R.drawable.wechat_icon2, "Continue with Wechat"));
        }
        data.add(new TypeLoginBean(R.drawable.google_icon2, "Continue with Google"));
        typeLoginAdapter = new TypeLoginAdapter(data);
        mRecycle.setAdapter(typeLoginAdapter);
        // Reacts to clicks on child views of a row rather than on the whole row.
        typeLoginAdapter.setOnItemChildClickListener((adapter, childView, position) -> onItemChildClick(adapter, childView, position));
    }

    /**
     * Posts page index 1 on EventBus; whichever subscriber owns the pager performs the switch.
     */
    private static void onPhoneTypeClick(View view) {
        EventBus.getDefault().post(new ChangePagerEvent(1));
    }

    /**
     * Picks the provider by the row's label: any label containing "Google" starts Google sign-in,
     * and every other row is treated as WeChat.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TypeLoginBean typeLoginBean = typeLoginAdapter.getItem(position);
        if (typeLoginBean.getContent().contains("Google")) {
            if (foreignLoginActivity != null) {
                foreignLoginActivity.signIn();
            }
        } else {
            IWXAPI wxApi = BaseApplication.wxApi;
            // Either detection method is enough; only when both fail does the user get the install
            // prompt instead of an auth request.
            if (AppUtils.isWeixinAvilible(getContext()) || wxApi.isWXAppInstalled()) {
                if (foreignLoginActivity != null) {
                    foreignLoginActivity.sendWxAuth();
                }
            } else {
                b_("Install WeChat first");
            }

        }

    }


    @Override
    protected void initData() {

    }

    protected ForeignLoginPresenter createPresenter() {
        return new ForeignLoginPresenter(this);
    }

    @Override
    public void onSendCodeSuccess(BaseData baseData) {

    }

    @Override
    public void onGoogleLoginSuccess(LoginData loginData) {

    }

    @Override
    public void onInfoMessage(String msg) {

    }

    @Override
    public void onLoginDone(LoginData loginData) {

    }

    @Override
    public void onNeedBindPhone(String token) {

    }


    /**
     * Caches the user detail, registers the Umeng push alias, then picks the next screen by how
     * new the account is.
     */
    @Override
    public void showUserDetail(UserDetailData data) {
        TempBean.getInstance().setUserDetailData(data);
        // The alias is "userid_" plus HttpUrl.userId with alias type "WEIXIN"; the callback logs
        // the message the same way on success and on failure.
        PushAgent.getInstance(getContext()).setAlias("userid_" + HttpUrl.userId, "WEIXIN", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                logAliasResult(isSuccess, message);

            }

            public void logAliasResult(final boolean issuss, final String msg) {
                if (issuss) {
                    Log.i("", "onMessage: " + msg);

                } else {
                    Log.i("", "onMessage: " + msg);
                }

            }
        });
        onRequestFailed_hide();
        // Treats the account as just registered when its create time is at most 60000 ms before
        // now. For example, createTime T and now T+30000 gives the register branch, while T+90000
        // falls to the else branch. In the register branch a welfareSwitch of 0 opens the
        // "/Welfare/Welfare" route, and any other value posts getWindowEvent.
        if (System.currentTimeMillis() <= data.getData().getCreateTime() + 60000) {
            //app内广点通接入  注册统计点击事件
            GDTAction.logAction("REGISTER");
            //判断是否需要拉新
            if (Constants.AppConfig.welfareSwitch == 0) {
                //进入拉新补课页面
                ARouter.getInstance().build("/Welfare/Welfare").navigation();
            } else {
                EventBus.getDefault().post(new getWindowEvent());

            }

        } else {
            // Accounts older than the window always get getWindowEvent.
            EventBus.getDefault().post(new getWindowEvent());

        }

    }

    /**
     * A null response or null data is ignored, so no fetch starts.
     */
    @Override
    public void onWechatLoginSuccess(LoginData loginData) {
        if (loginData != null && loginData.getData() != null) {
            // The token is kept both in the static field and in shared preferences under "token".
            BaseApplication.token = loginData.getData().getToken();
            SharedPreferenceUtil.put(BaseApplication.getInstance(), "token", loginData.getData().getToken());
            // The API clients are rebuilt after the token is stored and before the four fetches
            // are issued.
            BaseApplication.getInstance().initApiClients();
            ((ForeignLoginPresenter) mPresenter).fetchUserDetail();
            ((ForeignLoginPresenter) mPresenter).fetchAppConfig();
            ((ForeignLoginPresenter) mPresenter).fetchInterWebToken();
            ((ForeignLoginPresenter) mPresenter).fetchFestivalAd();

        }
    }

    @Override
    public void onCodeError(String code) {

    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);

    }

    /**
     * All failures take the same path, and the message is not shown.
     */
    @Override
    public void onRequestFailed(String msg) {
        onRequestFailed_hide();
    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Only saves when the response carries data; a null config leaves the stored one unchanged.
     */
    @Override
    public void showAppConfig(AppConfig appConfig) {
        if (appConfig != null && appConfig.getData() != null) {

            AppCfgDataUtils.save(appConfig,getContext());

        }
    }

    @Override
    public void showZoomToken(InterWebToken tokenBean) {
        // Stores the token globally in Constants.interWebToken; a null response leaves the
        // previous value in place.
        if (tokenBean != null && tokenBean.getData() != null) {
            Constants.interWebToken = tokenBean.getData().getToken();
        }
    }

    @Override
    public void showFestivalAd(FestivalAdBean festivalAdBean) {
        // Copies the ad fields into the static Constants.FestivalAD holder, rewriting jumpUrl on
        // the way.
        if (festivalAdBean != null && festivalAdBean.getData() != null) {

            Constants.FestivalAD.prizeImage = festivalAdBean.getData().getPrizeImage();
            Constants.FestivalAD.jumpUrl = festivalAdBean.getData().getJumpUrl();
            // Without "type=", the type parameter is appended using "?" or "&" as needed: "a/b"
            // becomes "a/b?type=alpacapte&uid=", and "a/b?x=1" becomes
            // "a/b?x=1&type=alpacapte&uid=". With "type=" present, only "&uid=" is added, so every
            // result ends in "uid=" with no value.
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

    /**
     * Fills HttpUrl's static member fields from the response; a null response or null data changes
     * nothing.
     */
    @Override
    public void showMembers(MembersBean membersBean) {
        if (membersBean != null && membersBean.getData() != null) {
            HttpUrl.userType = membersBean.getData().getIsMembers();
            HttpUrl.count = membersBean.getData().getEnergy();
            HttpUrl.tmallItemUrl = membersBean.getData().getUrl();
            // Only when userType is 1 is the end time, read as epoch milliseconds, formatted as
            // yyyy/MM/dd into HttpUrl.openId; otherwise openId keeps its previous value.
            if (HttpUrl.userType == 1) {
                HttpUrl.openId = new SimpleDateFormat("yyyy/MM/dd").format(new Date(membersBean.getData().getEndTime()));
            }
        }
    }

}
