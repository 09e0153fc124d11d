/*
 * Wraps the OneLoginHelper singleton to run a one-tap phone-number login and reports every outcome
 * through the OneLoginListener given to the constructor. requestToken is the entry point: it
 * initialises the SDK if needed, then opens the authorisation page straight away when a cached
 * pre-fetch is still valid, or pre-fetches first. Opening the page always goes through
 * oneLoginRequestToken, which registers two custom views (an "other logins" button and a clickable
 * agreements line) before passing the theme from initConfig. The status and errorCode fields of
 * each JSON result decide which listener callback fires.
 */
package com.lormetix.client.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.webview.WebViewActivity;

import io.reactivex.annotations.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All SDK state lives in the OneLoginHelper singleton, so instances of this class only hold the
 * context and listener that callbacks are routed to.
 */
public class OneLoginUtils {
    /**
     * Used for SDK initialisation, string and layout lookups, and for starting WebViewActivity
     * from the agreement links.
     */
    private Context context;
    public static final String TAG = "OneLogin";
    /**
     * Holds the status value 200 that both pre-fetch and token results must report to count as
     * success.
     */
    public static final int ONE_LOGIN_SUCCESS_CHECK_PHONE_STATUS = 0;
    public static final int ONE_LOGIN_SUCCESS_PRE_GET_STATUS = 200; // 预取号成功，也就是获取掩码成功
    public static final String ONE_LOGIN_EXIT = "-20301"; // 用户在授权页点击返回按钮
    public static final String ONE_LOGIN_BACK_KEY_EXIT = "-20302"; // 用户在授权页点击物理返回键
    private OneLoginListener oneLoginListener;
    private static final String NORMAL_ID = "YOUR_ONELOGIN_APP_ID";
    /**
     * App id passed to preGetToken.
     */
    public static final String CUSTOM_ID = "YOUR_ONELOGIN_APP_ID";
    /**
     * Passed to preGetToken as its timeout argument.
     */
    public static final int ONE_LOGIN_PRE_GET_TOKEN_CONNECT_TIMEOUT = 8000;


    /**
     * Both arguments are stored as given; the listener is called from SDK result callbacks, so it
     * must outlive any pending request.
     */
    public OneLoginUtils(@NonNull Context context, @NonNull OneLoginListener oneLoginListener) {
        this.context = context;
        this.oneLoginListener = oneLoginListener;
    }

    public  void oneLoginInit() {
        OneLoginHelper.with().init(context);
    }

    public void oneLoginCancel() {
        OneLoginHelper.with().cancel();
    }

    /**
     * Chooses among three paths from the SDK's cached state: a successful pre-fetch whose access
     * code has not expired opens the page directly; an unfinished pre-fetch reports
     * onRequestTokenFilad without retrying; a finished but failed or expired pre-fetch triggers a
     * new pre-fetch.
     */
    public void requestToken() {
        // Init is skipped when context is null, so the following state checks then run against an
        // uninitialised helper.
        if (!OneLoginHelper.with().isInitSuccess() && context != null) {
            OneLoginHelper.with().init(context);
        }

        if (OneLoginHelper.with().isPreGetTokenSuccess() && !OneLoginHelper.with().isAccessCodeExpired()) {
            //此时有掩码，有流水号 做检测即可
            oneLoginRequestToken();
        } else if (!OneLoginHelper.with().isPreGetTokenComplete()) {
            oneLoginListener.onRequestTokenFilad();
        } else {
            //预取号
            oneLoginPreGetToken();
        }
    }

    /**
     * On success this chains straight into oneLoginRequestToken, so one call can end in the page
     * opening; failures only reach onPreGetTokenFaild.
     */
    public void oneLoginPreGetToken() {
        Log.i(TAG, "requestToken: 66");
        OneLoginHelper.with().preGetToken(CUSTOM_ID, ONE_LOGIN_PRE_GET_TOKEN_CONNECT_TIMEOUT, new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject jsonObject) {
                // Fires before the status is read, so the listener hears that the pre-fetch ended
                // on every path, success, bad status or malformed JSON.
                oneLoginListener.onPreGetTokenFinish();
                Log.i(TAG, "预取号结果为：" + jsonObject.toString());
                try {
                    // getInt throws when "status" is missing or not numeric; the catch below
                    // treats that the same as a non-200 status.
                    int status = jsonObject.getInt("status");
                    if (status == ONE_LOGIN_SUCCESS_PRE_GET_STATUS) {
                        oneLoginRequestToken();
                    } else {
                        oneLoginListener.onPreGetTokenFaild();
                    }
                } catch (JSONException e) {
                    oneLoginListener.onPreGetTokenFaild();
                }
            }
        });

    }

    /**
     * Builds the auth page theme in a single builder chain; the numeric arguments are passed
     * straight to the SDK setters, and the built-in privacy clause texts are all given as empty
     * strings.
     */
    private OneLoginThemeConfig initConfig() {
        OneLoginThemeConfig oneLoginThemeConfig = new OneLoginThemeConfig.Builder()
                .setAuthBGImgPath("gt_one_login_bg")
                .setDialogTheme(false, 300, 500, 0, 0, false, false)
                .setStatusBar(-1, 0, true)
                .setAuthNavLayout(-13011969, 49, true, false)
                .setAuthNavTextView("一键登录", -1, 17, false, "服务条款", -16777216, 17)
                .setAuthNavReturnImgView("gt_one_login_ic_chevron_left_black", 0, 0, false, 12)
                .setLogoImgView("onelogin_icon", 150, 150, false, 90, 0, 0)
                .setNumberView(-12762548, 24, 260, 0, 0)
                .setSwitchView("切换账号", -13011969, 14, true, 249, 0, 0)
                .setLogBtnLayout("gt_one_login_btn_normal", "gt_one_login_btn_normal", 309, 45, 320, 0, 0)
                .setLogBtnTextView("一键登录", -1, 17)
                .setLogBtnLoadingView("umcsdk_load_dot_white", 20, 20, 12)
                .setSloganView(-5723992, 10, 382, 0, 0)
                .setPrivacyCheckBox("gt_one_login_unchecked", "gt_one_login_checked", false, 15, 15)
                .setPrivacyClauseText("", "", "", "", "", "")
                .setPrivacyLayout(300, 0, 18, 0, true)
                .setPrivacyClauseView(-5723992, -13011969, 11)
                .setPrivacyTextView("登录即同意", "和", "、", "以及")
                .setAuthNavTextViewTypeface(Typeface.DEFAULT, Typeface.DEFAULT)
                .setNumberViewTypeface(Typeface.DEFAULT)
                .setSwitchViewTypeface(Typeface.DEFAULT)
                .setLogBtnTextViewTypeface(Typeface.DEFAULT)
                .setSloganViewTypeface(Typeface.DEFAULT)
                .setPrivacyClauseViewTypeface(Typeface.DEFAULT, Typeface.DEFAULT)
                .setPrivacyUnCheckedToastText("请同意服务条款")
                .build();
        return oneLoginThemeConfig;
    }

    /**
     * Creates the views and registers them with the helper under fixed keys "text_button" and
     * "protocolView"; it must run before requestToken so the page opens with them in place.
     */
    private void initView() {
        String otherLogins = context.getResources().getString(R.string.Other_logins);
        Button button = new Button(context);
        button.setText("其他");
        button.setTextColor(Color.BLACK);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        button.setLayoutParams(lp);
        Button mOtherButton = new Button(context);
        mOtherButton.setText(otherLogins);
        mOtherButton.setBackgroundColor(Color.TRANSPARENT);
        mOtherButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        mOtherButton.setTextColor(Color.parseColor("#b3b3b3"));
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // 110 + 30 gives a margin of 140, set as a raw pixel value, whereas the protocol view
        // below converts its 10 through DensityUtil.dip2px.
        rlp.bottomMargin = 110+30;
        mOtherButton.setLayoutParams(rlp);
        // Tapping this button hands control to the listener's onCustomButtonClick; the lambda
        // ignores the page context it receives.
        OneLoginHelper.with().addOneLoginRegisterViewConfig("text_button", new AuthRegisterViewConfig.Builder()
                .setView(mOtherButton).setCustomInterface(oneLoginPageContext -> oneLoginListener.onCustomButtonClick()).build());


        // Inflated without a parent, so the RelativeLayout params set next decide where the view
        // sits on the page.
        View mView = LayoutInflater.from(context).inflate(R.layout.item_onelogin_protocol, null);
        RelativeLayout.LayoutParams lpProtocol = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpProtocol.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lpProtocol.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lpProtocol.bottomMargin = DensityUtil.dip2px(context,10);
        mView.setLayoutParams(lpProtocol);

        // 隐私政策
        SpannableString mPsPrivacy = new SpannableString("《" + context.getString(R.string.app_name) + "隐私政策》");
        // 隐私政策连接词
        SpannableString mPsLinkwordPrivacy = new SpannableString("、");

        // 用户协议
        SpannableString mPsUserProtocol = new SpannableString("《" + context.getString(R.string.app_name) + "用户协议》");

        // Opens the privacy policy in WebViewActivity, using the remote URL when a network
        // connection is reported and a bundled asset file otherwise; url and title travel as
        // Bundle extras.
        mPsPrivacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = NetworkStateUtil.isNetWorkConnected(context) ? context.getString(R.string.privacy_url) : "file:///android_asset/《羊驼PTE隐私政策》.html";
                Bundle bd = new Bundle();
                bd.putString("url", url);
                bd.putString("title", context.getString(R.string.app_name) + "隐私政策");
                Intent i = new Intent(context, WebViewActivity.class);
                i.putExtras(bd);
                context.startActivity(i);
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super keeps the default link styling, then only the text colour is overridden.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF3973FF"));//设置文字颜色
            }
        }, 0, mPsPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same flow as the privacy link, but the online URL comes from Constants.v and the title
        // joins the app name and user_protocol with a space.
        mPsUserProtocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = NetworkStateUtil.isNetWorkConnected(context) ? Constants.v : "file:///android_asset/《羊驼PTE用户服务协议》.html";
                Bundle bd = new Bundle();
                bd.putString("url", url);
                bd.putString("title", context.getString(R.string.app_name) + " " + context.getString(R.string.user_protocol));
                Intent i = new Intent(context, WebViewActivity.class);
                i.putExtras(bd);
                context.startActivity(i);
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF3973FF"));//设置文字颜色
            }
        }, 0, mPsUserProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The result reads as privacy link, "、", user agreement link, appended after any text the
        // layout already holds.
        TextView mTextView = mView.findViewById(R.id.tv_provacy);
        mTextView.append(mPsPrivacy);
        mTextView.append(mPsLinkwordPrivacy);
        mTextView.append(mPsUserProtocol);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // A fully transparent highlight hides the colour flash on a tapped link.
        mTextView.setHighlightColor(Color.parseColor("#00000000"));


        // No custom interface is attached, so taps outside the two links do nothing.
        OneLoginHelper.with().addOneLoginRegisterViewConfig("protocolView", new AuthRegisterViewConfig.Builder().setView(mView).setCustomInterface(null).build());

    }

    /**
     * 拉起授权页并获取token
     */
    private void oneLoginRequestToken() {

        // Views are rebuilt and re-registered on every call because the page is launched anew each
        // time.
        initView();
        // initConfig runs here too, so each launch gets a freshly built theme.
        OneLoginHelper.with().requestToken(initConfig(), new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject jsonObject) {
                try {
                    Log.i(TAG, "onResult: "+ GsonUtil.toJson(jsonObject));
                    int status = jsonObject.getInt("status");
                    if (status == ONE_LOGIN_SUCCESS_PRE_GET_STATUS) {
                        // process_id and token are read with getString, so a success result
                        // missing either throws and falls into the catch; authcode uses optString
                        // and is empty when absent.
                        String processID = jsonObject.getString("process_id");
                        String token = jsonObject.getString("token");
                        String authcode = jsonObject.optString("authcode");
                        oneLoginListener.onRequestTokenSuccess(processID, token, authcode);
                    } else {
                        String errorCode = jsonObject.getString("errorCode");
                        Log.i(TAG, "onResult: "+errorCode);
                        // -20301 and -20302 both mean the user left the page, so either one
                        // reports onAuthBackPressed rather than a failure; any other code is a
                        // failure.
                        if ((ONE_LOGIN_EXIT).equals(errorCode) || (ONE_LOGIN_BACK_KEY_EXIT).equals(errorCode)) {
                            oneLoginListener.onAuthBackPressed();
                        } else {
                            oneLoginListener.onRequestTokenFilad();
                        }
                    }
                } catch (Exception e) {
                    OneLoginHelper.with().dismissAuthActivity();
                    oneLoginListener.onRequestTokenFilad();
                }
            }
        });

    }

    /**
     * Lets callers close the auth page, for example after they have handled onRequestTokenSuccess.
     */
    public void closeAuthActivity() {
        OneLoginHelper.with().dismissAuthActivity();
    }

    /**
     * Each method matches one outcome of requestToken or of the auth page; onPreGetTokenFinish can
     * fire before onPreGetTokenFaild or before the page opens.
     */
    public interface OneLoginListener {
        void onRequestTokenSuccess(String processID, String token, String authcode);

        void onRequestTokenFilad();

        void onCustomButtonClick();

        void onPreGetTokenFaild();

        void onAuthBackPressed();

        void onPreGetTokenFinish();
    }

}
