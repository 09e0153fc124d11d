/*
 * Lets a user bind a phone number to the account. The screen loads country dial codes into a
 * pick-list popup, requests a verify code with a 60-second resend countdown, and posts the phone
 * and code to a bind endpoint. When a new token comes back, it stores the token, rebuilds the API
 * clients and sets the common request header. It then fires the user-detail, app-config and
 * membership requests, and the membership request decides where to go next. areaCodes and
 * countryList share indexes, and initData must run before any click handler because it creates
 * loadingDialog and preferences.
 */
package com.lormetix.client.ui.activity.usermanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.AppManager;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.LoginSucEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.MembersBean;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.utils.AppCfgDataUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TempBean;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.me.CountryList;
import com.lormetix.client.entity.netbody.GetVerifyCodeBody;
import com.lormetix.client.entity.netbody.LoginByPhoneBody;
import com.lormetix.client.entity.netbody.LoginByPhoneNewBody;
import com.lormetix.client.entity.user.BindMobileData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.main.MainActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.PreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

@Route(path = "/main/BindPhone")
public class BindMobileActivity extends BaseMvcActivity implements ItemClickListener {
    /**
     * Bound by BindMobileActivity_ViewBinding. Clicking it opens the dial-code popup, and
     * onItemClick writes the chosen "+code" back into it.
     */
    @BindView(R.id.num_area)
    TextView numArea;

    @BindView(R.id.et_account)
    EditText etAccount;

    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;

    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;

    @BindView(R.id.tv_noVerCode)
    TextView tvNoVerCode;

    @BindView(R.id.btn_confirmBind)
    Button btnConfirmBind;

    @BindView(R.id.exchange)
    CheckBox exchange;

    /**
     * Each entry is "+<phonecode>|<name>", added in the same order as countryList.getData().
     * Position i in the popup therefore maps to country i, which onItemClick relies on.
     */
    private List<String> areaCodes = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Defaults to 86 until a popup row is chosen. It is sent with the verify-code request and
     * saved under "CountryCode" after a bind reply.
     */
    private int countryCode = 86;
    private CountryList countryList;
    /**
     * Read from the launching intent's extras. When it is absent or empty, bindPhone posts to the
     * endpoint whose body carries no userCode.
     */
    private String userCode;
    private SharedPreferences preferences;
    /**
     * Chooses, once the membership request finishes, between opening MainActivity and posting a
     * LoginSucEvent. Both paths finish this screen.
     */
    private boolean goToMain = true;
    /**
     * Lazily created by startCountDown and reset to null in onFinish, so the next send builds a
     * fresh timer.
     */
    private MyCountDownTimer countDownTimer;
    private String logTag = "BindMobileActivity";

    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick no longer writes to tvGetVerifyCode once the activity is
        // gone.
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The "data" preferences file is where handleBindResult writes "Phone" and "CountryCode".
        preferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        // Shown by attemptBind; dismissed by the bind callback's onAfter and onCallError.
        loadingDialog = createLoadingDialog();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userCode = bundle.getString("userCode");
        }
        // The request is asynchronous, so areaCodes stays empty until the reply arrives. A popup
        // opened earlier gets a list height of 0 × 35 = 0 dp.
        loadCountryList();
    }

    private LoadingDialog createLoadingDialog() {
      return new LoadingDialog.Builder(this)
                .a("Loading.....")
                .a(true)
                .b(true)
                .a();
    }

    @OnClick({R.id.num_area, R.id.btn_confirmBind, R.id.tv_noVerCode, R.id.tv_get_verify_code})
    public void onViewClicked(View view) {
        // The four ids handled here are the four views BindMobileActivity_ViewBinding registers
        // click listeners on.
        switch (view.getId()) {
            case R.id.num_area: {
                showAreaPopup();
                break;
            }
            case R.id.btn_confirmBind: {
                attemptBind();
                break;
            }
            case R.id.tv_noVerCode: {
                openActivity(NoVerCodeActivity.class);
                break;
            }
            case R.id.tv_get_verify_code: {
                requestVerifyCode();
                break;
            }
        }
    }

    /**
     * Builds a new popup on every click and keeps it in popupWindow, which onItemClick checks and
     * dismisses.
     */
    private void showAreaPopup() {
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style19, null);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(numArea);
        OptimumRecyclerView rv = view.findViewById(R.id.num_rv);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rv.getLayoutParams();
        // Five or more codes cap the list at 173 dp and make it scroll. Fewer codes get 35 dp per
        // row, so 3 codes give 105 dp.
        if (areaCodes.size() >= 5) {
            lp.height = DensityUtil.dip2px(this, 173);
        } else {
            lp.height = DensityUtil.dip2px(this, areaCodes.size() * 35);
        }
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The height is set after showAsDropDown, so the already-shown popup is resized to fit the
        // list.
        rv.setLayoutParams(lp);
        rv.setLayoutManager(new LinearLayoutManager(this));
        NumAreaAdapter adapter = new NumAreaAdapter(this);
        rv.setAdapter(adapter);
        adapter.setData(areaCodes);
    }

    /**
     * Fetches the country list once, from initData, and fills areaCodes and countryList for the
     * popup.
     */
    private void loadCountryList() {
        OkGo.<CountryList>post(HttpUrl.countryListUrl)
                .tag(requestTag)
                .execute(new NetCallback<CountryList>(this) {
                    @Override
                    protected void onCallResponse(CountryList response) {
                        parseCountryList(response);
                    }

                    @Override
                    protected void onAfter() {

                    }

                    protected void parseCountryList(CountryList response) {
                        // A null reply leaves both countryList and areaCodes untouched, so the
                        // popup stays empty.
                        if (response != null) {
                            countryList = response;
                            for (int i = 0; i < response.getData().size(); i++) {
                                // The language check picks the Chinese name or the nicename for
                                // the label. A country with phonecode 86 yields "+86|" followed by
                                // that name.
                                if (ChangeLanguageHelper.getDefaultLanguage()) {                  //中文
                                    areaCodes.add("+" + response.getData().get(i).getPhonecode() +
                                            "|" + response.getData().get(i).getNameZh());
                                } else {
                                    areaCodes.add("+" + response.getData().get(i).getPhonecode() +
                                            "|" + response.getData().get(i).getNicename());
                                }
                            }
                        }
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        showToast(message);
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        if (popupWindow != null) {
            // Shows only the part before "|", so "+86|name" becomes "+86".
            numArea.setText(areaCodes.get(position).substring(0, areaCodes.get(position).indexOf("|")));
            popupWindow.dismiss();
            // Uses the same position to read the numeric code from countryList, relying on both
            // lists being filled in the same order.
            countryCode = countryList.getData().get(position).getPhonecode();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    /**
     * An empty phone or code shows a toast and returns before the loading dialog is shown, so no
     * request goes out.
     */
    private void attemptBind() {
        String phone = etAccount.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码");
            return;
        }
        String verifyCode = etVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请输入验证码");
            return;
        }
        loadingDialog.show();
        bindPhone(phone, verifyCode);
    }

    /**
     * userCode decides the endpoint and body: an empty one posts LoginByPhoneNewBody(verifyCode,
     * phone), and otherwise LoginByPhoneBody adds userCode.
     */
    private void bindPhone(final String phone, final String verifyCode) {
        PostRequest<BindMobileData> postRequest;
        if (TextUtils.isEmpty(userCode)) {
            postRequest = OkGo.<BindMobileData>post(HttpUrl.bindPhoneNewUrl)
                    .tag(requestTag)
                    .upJson(GsonUtil.toJson(new LoginByPhoneNewBody(verifyCode, phone)));
        } else {
            postRequest = OkGo.<BindMobileData>post(HttpUrl.bindPhoneUrl)
                    .tag(requestTag)
                    .upJson(GsonUtil.toJson(new LoginByPhoneBody(verifyCode, phone, userCode)));
        }
        postRequest.execute(new NetCallback<BindMobileData>(this) {
            @Override
            protected void onCallResponse(BindMobileData response) {
                handleBindResult(response);
            }

            @Override
            protected void onAfter() {
                // Closes the dialog that attemptBind opened before calling bindPhone.
                loadingDialog.dismiss();
            }

            protected void handleBindResult(BindMobileData response) {
                Log.i(logTag, "loginData received");
                // A null reply or null data skips both branches but still reaches the preference
                // writes below.
                if (response != null && response.getData()!=null) {
                    String token = response.getData().getToken();
                    // If the stored token already contains the returned one, the phone is treated
                    // as bound to the current session, and the screen closes after a toast.
                    // Otherwise saveToken installs the new token and starts the follow-up
                    // requests.
                    if (!TextUtils.isEmpty(BaseApplication.token) && BaseApplication.token.contains(token)) {
                        showToast("绑定成功");
                        finish();
                    } else {
                        saveToken(response.getData().getToken());
                    }
                }
                // Runs for every reply handled here, including the finish branch and replies
                // without data. commit writes synchronously.
                preferences.edit().putString("Phone", phone).commit();
                preferences.edit().putInt("CountryCode", countryCode).commit();
            }

            @Override
            protected void onCallError(int code, String message, Call call, Exception e) {
                loadingDialog.dismiss();
                showToast(message);
            }
        });
    }

    /**
     * HttpUrl.token must be set before the header is built from it. The common header makes
     * later OkGo requests carry the new token.
     */
    private void saveToken(String token) {
        // The token goes into three static holders and two preference stores before the clients
        // and header are rebuilt below.
        HttpUrl.token = token;
        BaseApplication.token = token;
        AppContext.isLogin = true;
        PreferencesUtil.putString(AppContext.getInstance(),
                "token", token);
        SharedPreferenceUtil.put(AppContext.getInstance(),
                "token", token);
        BaseApplication.getInstance().initApiClients();
        BaseApplication.getInstance().initApiClients();
        //设置请求头token
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", HttpUrl.token);
        OkGo.getInstance().addCommonHeaders(headers);
        // Passes the token explicitly so the user-detail request carries it in its own header.
        loadUserInfo(token);
    }

    /**
     * Sends the phone text as typed, together with the current countryCode. Server errors come
     * back through onCallError as a toast.
     */
    private void requestVerifyCode() {
        OkGo.<BaseData>post(HttpUrl.verifyCodeUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new GetVerifyCodeBody(etAccount.getText().toString(), countryCode)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    protected void onCallResponse(BaseData response) {
                        handleVerifyCodeSent(response);
                    }

                    @Override
                    protected void onAfter() {
                        loadingDialog.dismiss();
                    }

                    protected void handleVerifyCodeSent(BaseData response) {
                        // The button is disabled only after a successful send. On error it stays
                        // enabled, so the user can retry.
                        updateVerifyButton(false);
                        startCountDown();
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        showToast(message);
                    }
                });
    }

    /**
     * true restores label, colour, background and enables the view. false only disables it and
     * leaves the label for onTick to replace.
     */
    private void updateVerifyButton(boolean canGetVerifyCode) {
        if (canGetVerifyCode) {
            tvGetVerifyCode.setText("获取验证码");
            tvGetVerifyCode.setTextColor(Color.parseColor("#0080ff"));
            tvGetVerifyCode.setEnabled(true);
            tvGetVerifyCode.setBackgroundResource(R.drawable.bg_edit_search0);
        } else {
            tvGetVerifyCode.setEnabled(false);
        }
    }

    private void startCountDown() {
        if (countDownTimer == null) {
            // Runs for 60000 ms with a tick every 1000 ms. millisUntilFinished of 59000 shows 59
            // in the label.
            countDownTimer = new MyCountDownTimer(60000L, 1000L) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    tvGetVerifyCode.setText(String.format("再次发送(%d)", millisUntilFinished / 1000));
                    tvGetVerifyCode.setTextColor(Color.parseColor("#808080"));
                    tvGetVerifyCode.setBackgroundResource(R.drawable.bg_edit_search1);
                }

                @Override
                public void onFinish() {
                    // Re-enables the button before clearing the field, so the next successful send
                    // creates a new timer in startCountDown.
                    updateVerifyButton(true);
                    cancelCountDown();
                    countDownTimer = null;
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * 取消倒计时
     */
    private void cancelCountDown() {
        // Safe to call with no timer; onDestroy calls it whether or not a countdown ever started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Starts three independent requests at once: user detail, app config and membership. Only the
     * membership callback navigates, so leaving the screen does not wait for the other two.
     */
    private void loadUserInfo(String token) {
        OkGo.<UserDetailData>get(HttpUrl.userDetailUrl)
                .headers("token", token)
                .tag(requestTag)
                .execute(new NetCallback<UserDetailData>(this) {
                    @Override
                    protected void onCallResponse(UserDetailData response) {
                        saveUserDetail(response);
                    }

                    @Override
                    protected void onAfter() {

                    }

                    protected void saveUserDetail(UserDetailData response) {
                        // The detail is stored in the TempBean singleton for other screens to
                        // read.
                        TempBean tempBean = TempBean.getInstance();
                        tempBean.setUserDetailData(response);
                        // The alias is "userid_" plus the static HttpUrl.userId, which this class
                        // reads but never sets.
                        PushAgent.getInstance(BindMobileActivity.this).setAlias(
                                "userid_" + HttpUrl.userId, "WEIXIN", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String s) {
                                logPushAlias(isSuccess, s);
                            }

                            public void logPushAlias(boolean isSuccess, String s) {
                                if (isSuccess) {
                                    Log.i("", "onMessage: " + s);
                                } else {
                                    Log.i("", "onMessage: " + s);
                                }
                            }
                        });
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        showToast(message);
                    }
                });

        // Config is saved through AppCfgDataUtils. Failures are ignored, since onCallError is
        // empty.
        OkGo.<AppConfig>get(HttpUrl.appConfigUrl)
                .tag(requestTag)
                .execute(new NetCallback<AppConfig>(this) {
                    @Override
                    protected void onCallResponse(AppConfig response) {
                        saveAppConfig(response);
                    }

                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {

                    }

                    protected void saveAppConfig(AppConfig response) {
                        AppCfgDataUtils.save(response, BindMobileActivity.this);
                    }
                });

        OkGo.<MembersBean>get(HttpUrl.membersUrl)
                .tag(requestTag)
                .execute(new NetCallback<MembersBean>(this) {
                    @Override
                    protected void onCallResponse(MembersBean response) {
                        saveMembersInfo(response);
                    }

                    @Override
                    protected void onAfter() {
                        // goToMain true clears every activity but the top one and opens
                        // MainActivity with a "bindMobile" extra. false posts LoginSucEvent for
                        // the caller. Both finish this screen.
                        if (goToMain) {
                            AppManager.getInstance().finishAllExceptTop();
                            Bundle bundle = new Bundle();
                            bundle.putString("bindMobile", "bindMobile");
                            openActivityWithBundle(MainActivity.class, bundle);
                            finish();
                        } else {
                            postEvent(new LoginSucEvent());
                            finish();
                        }
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {

                    }

                    protected void saveMembersInfo(MembersBean membersBean) {
                        // Membership flag, energy count and item URL are kept in static HttpUrl
                        // fields for use elsewhere.
                        HttpUrl.userType = membersBean.getData().getIsMembers();
                        HttpUrl.count = membersBean.getData().getEnergy();
                        HttpUrl.tmallItemUrl = membersBean.getData().getUrl();
                        // Only when userType is 1 is endTime read as epoch milliseconds and
                        // formatted as yyyy/MM/dd into HttpUrl.openId.
                        if (HttpUrl.userType == 1) {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                            HttpUrl.openId = formatter.format(new Date(membersBean.getData().getEndTime()));
                        }
                    }
                });
    }

}
