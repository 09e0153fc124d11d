/*
 * First login step: phone entry, area-code selection, and WeChat and Google buttons. Get-code
 * sends the trimmed phone and areaCode to requestVerifyCode. onSendCodeSuccess then opens
 * InputCodeActivity with "phone" and "area" extras. The Google and WeChat clicks are handed to the
 * hosting ForeignLoginActivity. A new area code arrives as a ChangePhoneAreaEvent on the main
 * thread. Every other view callback is empty.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.foreignlogin.R2;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ChangePhoneAreaEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.LoginData;
import com.client.ytkorean.library_base.module.MembersBean;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InputPhoneFragment extends BaseFragment implements ForeignLoginConstract.View {

    @BindView(R.id.mSignIn)
    TextView mSignIn;
    @BindView(R.id.num_area)
    TextView numArea;
    @BindView(R.id.ll_area_num)
    LinearLayout llAreaNum;
    @BindView(R.id.mPhone)
    EditText mPhone;
    @BindView(R.id.rlInput)
    RelativeLayout rlInput;
    @BindView(R.id.mGetCode)
    TextView mGetCode;
    @BindView(R.id.mWeChat)
    ImageView mWeChat;
    @BindView(R.id.mGoogle)
    ImageView mGoogle;
    @BindView(R.id.rl_App)
    LinearLayout rlApp;

    /**
     * Set in initViews by casting getActivity(), so hosting this fragment in any other activity
     * type throws ClassCastException.
     */
    private ForeignLoginActivity activity;
    //登录所需的区号
    private int areaCode = 86;

    @Override
    protected MvpPresenter createPresenter() {
        return createForeignLoginPresenter();
    }


    public static InputPhoneFragment newInstance() {
        // The arguments bundle is empty; nothing here reads fragment arguments.
        Bundle args = new Bundle();
        InputPhoneFragment fragment = new InputPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_input_phone;
    }

    @Override
    protected void registerListeners() {

    }

    @Override
    protected void initViews(View view) {
        activity = (ForeignLoginActivity) getActivity();
        mGetCode.setOnClickListener(this::onGetCodeClick);
        mGoogle.setOnClickListener(this::onGoogleClick);
        // The button is hidden when AppUtils reports WeChat unavailable, but its listener is set
        // either way.
        if (AppUtils.isWeixinAvilible(getContext())) {
            mWeChat.setVisibility(View.VISIBLE);
        } else {
            mWeChat.setVisibility(View.GONE);
        }
        mWeChat.setOnClickListener(this::onWeChatClick);
        // A static reference is enough because opening the area picker uses no fragment state.
        llAreaNum.setOnClickListener(InputPhoneFragment::onAreaClick);
    }


    private void onGetCodeClick(View v) {
        // Emptiness is tested after trimming, so input of only spaces is refused with the
        // prompt.
        if (!TextUtils.isEmpty(mPhone.getText().toString().trim())) {
            String phoneNum = mPhone.getText().toString().trim();

            ((ForeignLoginPresenter) presenter).requestVerifyCode(new GetVerifyCodeBody(phoneNum, areaCode+""));
        } else {
            showShortToast("请先输入手机号码");
        }
    }

    private void onGoogleClick(View v) {
        if (activity != null) {
            activity.signIn();
        }
    }

    private void onWeChatClick(View v) {
        IWXAPI api = BaseApplication.wxApi;
        // The toast appears only if both checks report WeChat missing. If AppUtils finds WeChat,
        // the short-circuit skips api.isWXAppInstalled.
        if (!(AppUtils.isWeixinAvilible(getContext()))&&!api.isWXAppInstalled()) {
            showShortToast("Install WeChat first");
        } else {
            if (activity != null) {
                activity.sendWxAuth();
            }
        }
    }

    private static void onAreaClick(View v) {
        ARouter.getInstance().build("/main/Area").navigation();
    }

    protected ForeignLoginPresenter createForeignLoginPresenter() {
        return new ForeignLoginPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //这里是设置事件订阅放法,里面传入的参数,就是事件分发中的事件
    public void changePhoneArea(ChangePhoneAreaEvent changePhoneAreaEvent) {
        // Constants.areaCode takes precedence over the event. Example: an event carrying 82 while
        // Constants.areaCode is 1 shows "+1" and sets areaCode to 1.
        if (Constants.areaCode != changePhoneAreaEvent.getAreaCode()) {
            changePhoneAreaEvent.setAreaCode(Constants.areaCode);
        }
        numArea.setText(String.format("+%d", changePhoneAreaEvent.getAreaCode()));
        areaCode = changePhoneAreaEvent.getAreaCode();
    }

    @Override
    public void showMessage(String msg) {
        // This is how a failed verify-code request or network error becomes visible on this
        // screen.
        showShortToast(msg);
    }

    @Override
    public void onLoginDone(LoginData loginData) {

    }

    /**
     * 登录出错
     */
    @Override
    public void onCodeError(String msg) {

    }

    @Override
    public void onWechatLoginSuccess(LoginData response) {

    }

    @Override
    public void onGoogleLoginSuccess(LoginData response) {

    }

    @Override
    public void showUserDetail(UserDetailData userDetailData) {

    }

    @Override
    public void onRequestFailed(String message) {

    }

    @Override
    public void showAppConfig(AppConfig appConfig) {

    }

    @Override
    public void showZoomToken(InterWebToken interWebToken) {

    }

    @Override
    public void showFestivalAd(FestivalAdBean festivalAdBean) {

    }

    @Override
    public void onInfoMessage(String message) {

    }

    @Override
    public void onSendCodeSuccess(BaseData response) {
        Bundle arg = new Bundle();
        // The phone number is read again when the response arrives, so edits made while the
        // request ran are what get passed on.
        arg.putString("phone", mPhone.getText().toString().trim());
        // Re-syncs with Constants.areaCode, so the next screen receives the global value even if
        // this field differs.
        if (Constants.areaCode != areaCode) {
            areaCode = Constants.areaCode;
        }
        arg.putInt("area", areaCode);
        openActivity(InputCodeActivity.class, arg);
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showMembers(MembersBean membersBean) {

    }


    @Override
    public void onNeedBindPhone(String openId) {

    }


}
