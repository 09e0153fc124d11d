/*
 * Runs the user's profile and settings screen. It shows name, avatar and invitation status from
 * static HttpUrl fields, or fetches the user and app config with the stored token when the cached
 * name is empty. It saves preference switches and sends row taps to editors, the clipboard, web
 * pages, sharing and the app store. Logout and account clearing ask for confirmation, clear shared
 * login state through logout() and open the login screen. The version check parses the server
 * reply, checks the app signature, may show an update dialog, and downloads and installs the APK.
 * A language pick sets a request header and recreates the screen, and the chosen language is
 * posted as a ChangeLanguageEvent on back tap and in onStop2.
 */
package com.lormetix.client.ui.activity.me;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSucEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.utils.AppCfgDataUtils;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.CustomSpannable;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TempBean;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.lib.customdialog.CustomButtonCallback;
import com.rallavel.lib.customdialog.CustomDialog;
import com.rallavel.lib.customdialog.CustomDialogAction;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.AppContext;
import com.lormetix.client.AppUtils;
import com.lormetix.client.R;
import com.lormetix.client.entity.CheckVersionData;
import com.lormetix.client.entity.me.InviteCompelete;
import com.lormetix.client.entity.me.MemberCode;
import com.lormetix.client.eventbus.AddStudyPlanEvent;
import com.lormetix.client.eventbus.ChangeLanguageEvent;
import com.lormetix.client.eventbus.ChooseNetEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.webview.WebViewActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MateDataUtils;
import com.lormetix.client.utils.NetworkStateUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.SPLanguageUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.SignCheck;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through the router path /main/USERINFO. The bound views are injected in onCreate, and
 * most values shown come from static fields in HttpUrl and AppContext rather than from this
 * instance.
 */
@Route(path = "/main/USERINFO")
public class EditUserInfoActivity extends BaseMvcActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_head)
    TextView tvHeadback;
    @BindView(R.id.ib_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_exit_login)
    TextView exitLogin;

    @BindView(R.id.edit_user_icon)
    RelativeLayout editUserIcon;
    @BindView(R.id.edit_user_name)
    RelativeLayout editUserName;
    @BindView(R.id.edit_user_phone)
    RelativeLayout editUserPhone;
    @BindView(R.id.tv_exit_acount)
    TextView tvExitAcount;

    @BindView(R.id.switch_listen)
    Switch switchListen;
    @BindView(R.id.switch_reding)
    Switch switchReding;
    @BindView(R.id.switch_quick)
    Switch switchQuick;

    @BindView(R.id.edit_inviteperson)
    RelativeLayout editInviteperson;
    @BindView(R.id.username_title)
    TextView usernameTitle;
    @BindView(R.id.userphone_title)
    TextView userphoneTitle;


    @BindView(R.id.edit_invite)
    RelativeLayout editInvite;
    @BindView(R.id.edit_versioncode)
    RelativeLayout editVersioncode;
    @BindView(R.id.invite_content)
    TextView inviteContent;
    @BindView(R.id.wechat_content)
    TextView wechatContent;
    @BindView(R.id.iv_information_circle)
    ImageView ivInformationCircle;
    @BindView(R.id.wechat_count)
    TextView wechatCount;
    @BindView(R.id.user_feedback)
    RelativeLayout userFeedback;
    @BindView(R.id.wechat_code)
    TextView wechatCode;
    @BindView(R.id.invite_code)
    TextView inviteCode;
    @BindView(R.id.invite_content_person)
    TextView inviteContentperson;
    @BindView(R.id.versioncode)
    TextView versioncode;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.usericon)
    RoundedImageView usericon;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.userphone)
    TextView userphone;
    @BindView(R.id.invite_count)
    TextView inviteCount;
    @BindView(R.id.invite_staus)
    TextView inviteStaus;
    @BindView(R.id.invite_tv)
    TextView inviteTv;
    @BindView(R.id.invite_rl)
    RelativeLayout inviteRl;
    @BindView(R.id.invite_head)
    LinearLayout inviteHead;
    @BindView(R.id.phoneNum)
    TextView phoneNum;
    @BindView(R.id.invite_underline)
    TextView inviteUnderline;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.rl_privacy)
    RelativeLayout rlPrivacy;
    @BindView(R.id.rl_protocol)
    RelativeLayout rlProtocol;
    @BindView(R.id.rl_giveHighPraise)
    RelativeLayout rlGiveHighPraise;
    @BindView(R.id.rl_recommendToFriend)
    RelativeLayout rlRecommendToFriend;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.rl_listen_swich)
    RelativeLayout rlListenSwich;
    @BindView(R.id.rl_reading_swich)
    RelativeLayout rlReadingSwich;
    @BindView(R.id.rl_quick_switch)
    RelativeLayout rlQuickSwitch;
    @BindView(R.id.rl_multiLanguage)
    RelativeLayout rlMultiLanguage;
    @BindView(R.id.rl_jd)
    RelativeLayout rlJd;
    @BindView(R.id.tv_jd)
    TextView tvJd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_we_free_mode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.tv_languageName)
    TextView tvLanguageName;
    @BindView(R.id.tv_top)
    TextView mTop;
    @BindView(R.id.ll_left0)
    LinearLayout llLeft;

    private String logTag = "EditUserInfoActivity";


    /**
     * Last parsed version-check reply. showUpdateDialog and every update-dialog callback read it,
     * so checkAppVersion must set it before any of them runs.
     */
    private CheckVersionData checkVersionData;
    private boolean updateRequired = false;
    /**
     * Checked before a version check starts. Both download callbacks set it back to false.
     */
    private boolean downloading;
    /**
     * Stops showUpdateDialog from stacking dialogs on repeated taps. The optional dialog's
     * callback and a failed download reset it, but the forced dialog leaves it set, so later
     * checks show nothing until a download fails.
     */
    private boolean updateDialogShown = false;

    private CustomPopWindow languagePopWindow;
    private CustomDialog customDialog;

    /**
     * Localized messages are read once in initData so callbacks can use them directly. They follow
     * the locale in effect when the screen was built, and recreate() after a language change
     * reloads them.
     */
    private String notInvitationCountMsg;
    private String validUntilText;
    private String recommendSuccessMsg;
    private String copyPublicNumberMsg;
    private String copyInviteCodeMsg;
    private String logOutHint;
    private String clearUserMsg;
    private String confirmText;
    private String cancelText;
    private String inviteActivatedMsg;
    private String latestVersionMsg;
    private String requestFailedMsg;

    /**
     * Language codes as used below: 1 is Simplified Chinese, 2 is English, and any other value
     * falls back to the helper's default. initialLanguage is fixed for this instance.
     * currentLanguage follows the user's picks and is what gets posted.
     */
    private int currentLanguage;
    private int initialLanguage;

    /**
     * Counts taps on the top title and is never reset, so every tap after the fifth flips
     * uploadEnabled.
     */
    private int titleTapCount;
    private boolean uploadEnabled;

    /**
     * Messages with what 53 or 908 are acted on; every other value is ignored after the base class
     * handles it.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 刷新昵称与头像
            case 53:
                username.setText(HttpUrl.userName);
                // msg.obj is passed to Glide as the image source. LoginSucEvent is posted
                // afterwards so other subscribers can reload the user data.
                Glide.with(this).load(msg.obj).into(usericon);
                EventBus.getDefault().post(new LoginSucEvent());
                break;
            // 提交邀请码
            case 908:
                // The invite code arrives as the message object and is converted with toString()
                // before it is submitted.
                String reffd = msg.obj.toString();
                postInviteCode(reffd);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The messages below are cached here so later callbacks and click handlers use strings
        // already loaded for this locale.
        tvTitle.setText(R.string.Profile);
        notInvitationCountMsg = getResources().getString(R.string.not_Invitation_count);
        validUntilText = getResources().getString(R.string.valid_until);
        recommendSuccessMsg = getResources().getString(R.string.Recommended_successfully);
        String waitValid = getResources().getString(R.string.Within_three_days);
        copyPublicNumberMsg = getResources().getString(R.string.Public_number_copy);
        copyInviteCodeMsg = getResources().getString(R.string.invitationCode_copy);
        logOutHint = getResources().getString(R.string.Log_Out_hint);
        clearUserMsg = getResources().getString(R.string.clear_user);
        confirmText = getResources().getString(R.string.Confirm);
        cancelText = getResources().getString(R.string.Cancel);
        inviteActivatedMsg = getResources().getString(R.string.Invitation_code_activated);
        latestVersionMsg = getResources().getString(R.string.latest_version);
        requestFailedMsg = getResources().getString(R.string.request_failed);

        String currentVersion = AppUtils.getVersionName();
        // The version label is "v." plus the version name, so a version name of 2.3.1 shows as
        // v.2.3.1.
        versioncode.setText("v." + currentVersion);
        wechatCount.setText(HttpUrl.appName);
        String content = "查看详情";
        CustomSpannable  spannableBuilder =  CustomSpannable.Factory.getInstance().newSpannable(content);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The span covers the whole fixed label. The length check skips the span and leaves the
        // view's text unchanged if the label were empty.
        if (spannableBuilder.length() > 0) {
            spannableBuilder.setSpan(underlineSpan, 0, spannableBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            inviteUnderline.setText(spannableBuilder);
        }

        // Restores the hidden upload toggle that onTitleTapped flips and saves under the same key.
        uploadEnabled = (boolean) SharedPreferenceUtil.get(getActivity(), "uploadText", false);
        mTop.setOnClickListener(this::onTitleTapped);
        tvExitAcount.setVisibility(View.VISIBLE);

        // The help row appears only for one channel code, but the empty-examCode check below runs
        // afterwards and can hide it again, so that check wins.
        if ("huawei".equals(MateDataUtils.getChannelCode(getActivity()))){
            rlHelp.setVisibility(View.VISIBLE);
        }
        // The WeChat row is hidden only when both the AppContext flag is set and the channel code
        // matches.
        if (AppContext.vivoRestricted && "vivo".equals(MateDataUtils.getChannelCode(getActivity()))){
            rlWechat.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(HttpUrl.examCode)){
            rlHelp.setVisibility(View.GONE);
        }
        // HttpUrl.examCode is displayed with a label prefix, and tapping the view copies the bare
        // value through onLiveDialogClick.
        phoneNum.setText("微信号: " + HttpUrl.examCode);
        phoneNum.setOnClickListener(this::onLiveDialogClick);

        // The stored token is only used by the fetch branch below, when no user name is cached
        // yet.
        String token = PreferencesUtil.getString(this, "token");
        // A non-empty HttpUrl.userName is taken to mean the static profile fields are already
        // filled, so they are shown without a network call.
        if (!TextUtils.isEmpty(HttpUrl.userName)) {
            username.setText(HttpUrl.userName);
            if (!TextUtils.isEmpty(HttpUrl.userName)) {
                userphone.setText(HttpUrl.userName);
            }else{
                userphone.setText("");
            }
            GlideUtil.loadUrl(HttpUrl.avatarUrl, usericon);
            // The invite code is shown wrapped in brackets, so a code ABC12 appears as 【ABC12】.
            inviteCode.setText(String.format("【%s】", HttpUrl.wxCode));

            // HttpUrl.pageIndex is shown as the remaining invitation count. With a value of 3, the
            // non-default language text reads "3 places surplus".
            if (ChangeLanguageHelper.getDefaultLanguage()){
                inviteCount.setText("剩余" + HttpUrl.pageIndex + "张邀请函");
            } else {
                inviteCount.setText(HttpUrl.pageIndex + " places surplus");
            }

            // Three invitation states are possible. If sortType has reached courseId, the
            // invitation is past and shown grey. Otherwise a non-empty wxAppId means a code was
            // already accepted, shown dark. Otherwise the waiting text is shown in red.
            // edit_inviteperson uses the same test to decide whether the code dialog opens.
            if (HttpUrl.sortType >= HttpUrl.courseId) {
                inviteStaus.setText(R.string.It_is_past);
                inviteStaus.setTextColor(Color.parseColor("#b3b3b3"));
            } else {
                if (HttpUrl.wxAppId != null && HttpUrl.wxAppId != null && !TextUtils.isEmpty(HttpUrl.wxAppId)) {
                    inviteStaus.setText(recommendSuccessMsg);
                    inviteStaus.setTextColor(Color.parseColor("#333333"));
                } else {
                    inviteStaus.setText(waitValid);
                    inviteStaus.setTextColor(Color.parseColor("#ff1d1d"));
                }
            }
        } else {
            // token请求用户信息
            OkGo.<UserDetailData>get(HttpUrl.getUserUrl2)
                    .headers("token", token)
                    .tag(requestTag)
                    .execute(new NetCallback<UserDetailData>(this) {
                        @Override
                        protected void onCallResponse(UserDetailData data) {
                            // The fetched detail is cached in TempBean for other screens before
                            // the name and avatar are set. The phone row is not filled on this
                            // path.
                            TempBean.getInstance().setUserDetailData(data);
                            username.setText(data.getData().getNickName());
                            GlideUtil.loadUrl(data.getData().getIcon(), usericon);
                        }

                        @Override
                        protected void onCallError(int callingCode, String msg, Call call, Exception e) {
                            // The error for an empty token is ignored silently, since a signed-out
                            // user has no token; any other server message is shown as a toast.
                            if (msg.equals("token不能为空")) {
                            } else {
                                showToast(msg);
                            }
                        }

                        @Override
                        protected void onAfter() {
                        }
                    });

            OkGo.<AppConfig>get(HttpUrl.appCfgUrl2).tag(requestTag).execute(new NetCallback<AppConfig>(this) {
                @Override
                protected void onCallResponse(AppConfig appConfig) {
                    // The app config is saved through AppCfgDataUtils, and nothing on this screen
                    // changes from it.
                    AppCfgDataUtils.save(appConfig, EditUserInfoActivity.this);

                }

                @Override
                protected void onCallError(int callingCode, String msg, Call call, Exception e) {
                }

                @Override
                protected void onAfter() {
                }
            });
        }
        // Switch states are set here before their listeners are attached below. Setting them
        // therefore does not write the preferences back or show the quick-test toast.
        if (PreferencesUtil.getBoolean(this, "listeningHint")) {
            switchListen.setChecked(true);
        } else {
            switchListen.setChecked(false);
        }

        if (PreferencesUtil.getBoolean(this, "readingHint")) {
            switchReding.setChecked(true);
        } else {
            switchReding.setChecked(false);
        }

        // Quick test counts as on when the key has never been saved, unlike the two hint switches.
        if (PreferencesUtil.getBoolean(this, "quickTest", true)) {
            switchQuick.setChecked(true);
        } else {
            switchQuick.setChecked(false);
        }

        switchListen.setOnCheckedChangeListener((buttonView, isChecked) -> onListenSwitchChanged(buttonView, isChecked));

        switchReding.setOnCheckedChangeListener((buttonView, isChecked) -> onReadingSwitchChanged(buttonView, isChecked));

        switchQuick.setOnCheckedChangeListener((buttonView, isChecked) -> onQuickSwitchChanged(buttonView, isChecked));

        // The node label depends only on BaseApplication.overseas. wxTemplateSucces repeats the
        // same choice whenever a ChooseNetEvent arrives.
        if (BaseApplication.overseas){
            tvJd.setText("节点2(海外)");
        }else{
            tvJd.setText("节点1(国内)");
        }

        // The saved language code decides the label. A code other than 1 or 2 shows whichever
        // language the helper reports as default.
        initialLanguage = SPLanguageUtil.getInstance(this).getSelectLanguage();
        if (initialLanguage == 1) {
            tvLanguageName.setText("简体中文");
        } else if (initialLanguage == 2) {
            tvLanguageName.setText("English");
        } else {
            if (ChangeLanguageHelper.getDefaultLanguage()) {
                tvLanguageName.setText("简体中文");
            } else {
                tvLanguageName.setText("English");
            }
        }

        // Starts equal to the saved choice, so leaving without a pick posts the unchanged
        // language.
        currentLanguage = initialLanguage;

    }

    /**
     * Taps one through five only count. The sixth turns the setting on if it was off, the seventh
     * turns it off again, and so on. Each toggle is saved at once.
     */
    private void onTitleTapped(View view) {
        titleTapCount++;
         if (titleTapCount > 5) {
            if (uploadEnabled) {
                uploadEnabled = false;
                showToast("数据上传关闭");
            } else {
                uploadEnabled = true;
                showToast("数据上传开启");
            }
            SharedPreferenceUtil.put(getActivity(), "uploadText", uploadEnabled);
        }
    }

    private void onLiveDialogClick(View view) {
        // Copies examCode through the shared utility. This is the same value the view shows, minus
        // the label prefix.
        CopyStringUtils.CopyString(getActivity(),HttpUrl.examCode);
    }

    private void onListenSwitchChanged(CompoundButton buttonView, boolean isChecked){
        if (isChecked) {
            // Saves the listening hint setting under the same key initData reads to restore the
            // switch.
            PreferencesUtil.putBoolean(EditUserInfoActivity.this, "listeningHint", true);
            Log.i(logTag, "switchListen = 开");
        } else {
            PreferencesUtil.putBoolean(EditUserInfoActivity.this, "listeningHint", false);
            Log.i(logTag, "switchListen = 关");
        }
    }

    private void onReadingSwitchChanged(CompoundButton buttonView, boolean isChecked){
        if (isChecked) {
            // Saves the reading hint setting under the same key initData reads to restore the
            // switch.
            PreferencesUtil.putBoolean(EditUserInfoActivity.this, "readingHint", true);
        } else {
            PreferencesUtil.putBoolean(EditUserInfoActivity.this, "readingHint", false);
        }
    }

    private void onQuickSwitchChanged(CompoundButton buttonView, boolean isChecked){
        if (isChecked) {
            // Saves the setting, then toasts a localized on or off message so the user sees the
            // mode change.
            SharedPreferenceUtil.put(getActivity(), "quickTest", true);
            showToast(getString(R.string.quick_test_mode_on));
        } else {
            SharedPreferenceUtil.put(getActivity(), "quickTest", false);
            showToast(getString(R.string.quick_test_mode_off));
        }
    }

    @OnClick({R.id.user_feedback, R.id.invite_rl, R.id.tv_exit_login, R.id.tv_exit_acount, R.id.edit_inviteperson, R.id.edit_invite, R.id.edit_user_icon,
            R.id.edit_user_name, R.id.edit_versioncode, R.id.wechat_count, R.id.iv_left, R.id.rl_privacy, R.id.rl_protocol, R.id.rl_giveHighPraise,
            R.id.rl_recommendToFriend, R.id.rl_jd, R.id.rl_multiLanguage})
    public void onViewClicked(View view) {
        // One ButterKnife handler serves all listed view ids and branches on the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.user_feedback:
                openActivity(Test2Activity.class);
                break;
            case R.id.rl_jd:
                ShowPopWinowUtil.showChooseNet(this);
                break;
            case R.id.invite_rl:
                // The invite screen opens only while the remaining count is above zero. Zero or a
                // negative count shows a toast instead.
                if (HttpUrl.pageIndex > 0) {
                    openActivity(NewInviteActivity.class);
                } else {
                    showToast(notInvitationCountMsg);
                }
                break;
            // 退出登录
            case R.id.tv_exit_login:
                // Both logout and account clearing do nothing when AppContext.isLogin is false. No
                // dialog appears in that case.
                if (AppContext.isLogin) {
                    showConfirmDialog(logOutHint, confirmText, cancelText, this::onLogoutAction);
                }
                break;
            //清除用户
            case R.id.tv_exit_acount:
                if (AppContext.isLogin) {
                    showConfirmDialog(clearUserMsg, confirmText, cancelText, this::onClearUserAction);
                }
                break;
            //填写分享邀请码
            case R.id.edit_inviteperson:
                // The code-entry dialog opens only in the "waiting" state: the invitation is not
                // past and no code has been accepted yet.
                if (HttpUrl.sortType < HttpUrl.courseId && (HttpUrl.wxAppId == null || TextUtils.isEmpty(HttpUrl.wxAppId))) {
                    ShowPopWinowUtil.showInviteDialog(this);
                }
                break;
            //复制分享邀请码
            case R.id.edit_invite:
                // The code is copied only when it is non-null. A null code gives no toast, so the
                // user gets no feedback.
                if (HttpUrl.wxCode != null) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(HttpUrl.wxCode);
                    showToast(copyInviteCodeMsg);
                }
                break;
            case R.id.edit_user_icon:
                ShowPopWinowUtil.showTakePhoto(this);
                break;
            case R.id.edit_user_name:
                // The current name is passed under the "username" key. onResume shows any new
                // HttpUrl.userName when this screen returns to the front.
                Bundle bundle = new Bundle();
                bundle.putString("username", HttpUrl.userName);
                openActivityWithExtras(EditUserNameActivity.class, bundle);
                break;

            case R.id.edit_versioncode:
                //检查版本代码
                if(AppContext.updateCheckDisabled){
                   return;
                }
               if (!downloading) {
                    checkAppVersion();
                }
                break;
            case R.id.wechat_count:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(HttpUrl.appName);
                showToast(copyPublicNumberMsg);
                break;
            case R.id.iv_left:
                finish();
                // finish() only schedules the close, so the event is still posted from this
                // instance. Subscribers get the language chosen here.
                EventBus.getDefault().post(new ChangeLanguageEvent(currentLanguage));
                break;
            case R.id.rl_privacy:
                // With a network connection the remote page loads. Offline, a copy bundled under
                // the app's assets is shown instead.
                String privacyUrl = "";
                if (NetworkStateUtil.isNetWorkConnected(EditUserInfoActivity.this)) {
                    privacyUrl = getString(R.string.privacy_url);
                }else {
                    privacyUrl = "file:///android_asset/《羊驼PTE隐私政策》.html";
                }
                Bundle privacy = new Bundle();
                privacy.putString("url", privacyUrl);
                privacy.putString("title", getString(R.string.app_name) + "隐私政策");
                openActivityWithExtras(WebViewActivity.class, privacy);
                break;
            case R.id.rl_protocol:
                String protocolUrl = "";
                if (NetworkStateUtil.isNetWorkConnected(EditUserInfoActivity.this)) {
                    protocolUrl = Constants.userProtocolUrl;
                }else {
                    protocolUrl = "file:///android_asset/《羊驼PTE用户服务协议》.html";
                }
                Bundle protocol = new Bundle();
                protocol.putString("url", protocolUrl);
                protocol.putString("title", getString(R.string.app_name) + " "+ getString(R.string.user_protocol));
                openActivityWithExtras(WebViewActivity.class, protocol);
                break;
            case R.id.rl_giveHighPraise:
                openMarket();
                break;
            case R.id.rl_recommendToFriend:
                // The share sheet gets a fixed download link, a title, a description and the
                // launcher icon.
                String url="https://a.app.qq.com/o/simple.jsp?pkgname=com.lormetix.client&g_f=undefined";
                String str = "过万PTEer都在用的备考神器，带你快速八炸。";
                String text = "独家破解评分机制，懂机器更懂你。";
                ShowPopWinowUtil.showShareLink(url, str, text, R.mipmap.ic_launcher);
                break;
            case R.id.rl_multiLanguage:
                // After the popup opens, control falls into default and breaks, so nothing else
                // runs.
                showLanguagePopup();
            default:
                break;
        }
    }

    /** A two-button dialog; both buttons answer to the callback, which sees which one it was. */
    private void showConfirmDialog(String content, String positive, String negative, CustomButtonCallback callback) {
        // Builder method names are used as the library exposes them.
        new CustomDialog.Builder(this)
                .b(content)
                .d(1)
                .c(positive)
                .a(callback)
                .e(negative)
                .b(callback)
                .a()
                .show();
    }

    /**
     * Positive starts the server logout without waiting for it, then opens the login screen and
     * closes this one. Every action, including the negative one, dismisses the dialog.
     */
    private void onClearUserAction(CustomDialog dialog, @NonNull CustomDialogAction action) {
        if(action==CustomDialogAction.POSITIVE) {
            requestLogout();
            LoginActivity.start(this, true);
            finish();
        }
        dialog.dismiss();
    }

    /**
     * Unlike account clearing, positive clears local state at once through logout() and sends no
     * request. Every action dismisses the dialog.
     */
    private void onLogoutAction(CustomDialog dialog, @NonNull CustomDialogAction action) {
        if (action == CustomDialogAction.POSITIVE) {
            logout();
            LoginActivity.start(this, true);
            finish();
        }
        dialog.dismiss();
    }

    /**
     * 清除本地登录状态
     */
    public static void logout() {
        // Login state is kept in several places (flags, static tokens, a common request header,
        // two preference stores and the cached user detail). Each one must be cleared, or a later
        // request or launch could still carry the old token.
        AppContext.isLogin = false;
        HttpUrl.token = "";
        BaseApplication.token = "";
        // The token header is removed before initApiClients is called, so any clients it builds do
        // not pick up the old token.
        OkGo.getInstance().getCommonHeaders().remove("token");
        EventBus.getDefault().post(new AddStudyPlanEvent());
        BaseApplication.getInstance().initApiClients();
        PreferencesUtil.putString(AppContext.getInstance(), "token", "");
        SharedPreferenceUtil.put(AppContext.getInstance(), "token", "");
        // An empty UserDetailData replaces the cached one rather than null, so readers of TempBean
        // get an object with no user data.
        TempBean.getInstance().setUserDetailData(new UserDetailData());
    }


    /**
     * Static and using a callback with no reference to the activity, so it can finish after the
     * screen is closed. Local state is cleared by logout() only when the server reports success.
     */
    private static void requestLogout() {
        OkGo.<String>get(HttpUrl.logoutUserUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                logout();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Picks up a name changed while another screen was in front. The equality check skips
        // resetting text that is already current.
        if (!username.getText().toString().equals(HttpUrl.userName)) {
            username.setText(HttpUrl.userName);
        }
    }

    private void postInviteCode(String wxCode) {
        // The same JSON body is built once for the log line and again for the request.
        Log.i(logTag, "postInviteCode: " + GsonUtil.toJson(new MemberCode(wxCode)));
        OkGo.<InviteCompelete>post(HttpUrl.membersAddCodeUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new MemberCode(wxCode)))
                .execute(new NetCallback<InviteCompelete>(this) {
                    @Override
                    protected void onCallResponse(InviteCompelete inviteCompelete) {
                        // The success state is applied only when the reply exists, has code 0 and
                        // carries data. Other replies pass without a message.
                        if (inviteCompelete != null && inviteCompelete.getCode() == 0 && inviteCompelete.getData() != null) {
                            // Storing the inviter id makes HttpUrl.wxAppId non-empty. After this,
                            // initData shows the success state and edit_inviteperson no longer
                            // opens the dialog.
                            HttpUrl.wxAppId = inviteCompelete.getData().getInviteUserId();
                            // getEndTime() is treated as epoch milliseconds by Date. The date is
                            // formatted as year/month/day in the device's default time zone.
                            HttpUrl.openId = new SimpleDateFormat("yyyy/MM/dd").format(new Date(inviteCompelete.getData().getEndTime()));
                            HttpUrl.userType = 1;
                            inviteStaus.setText(recommendSuccessMsg);
                            inviteStaus.setTextColor(Color.parseColor("#333333"));
                            showToast(inviteActivatedMsg);
                        }
                    }

                    @Override
                    protected void onCallError(int callingCode, String msg, Call call, Exception e) {
                        showToast(msg);
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }
    /**
     * 检查APP版本
     */
    private void checkAppVersion() {
        // The reply is parsed by hand as a String, so any body that reaches onSuccess is handled
        // here. Network failures only reset updateRequired in onError.
        OkGo.<String>get(HttpUrl.appVersionCheckUrl2).tag(requestTag).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                checkVersionData = GsonUtil.fromJson(response.body(), CheckVersionData.class);
                // The package name and certificate fingerprint are compared against the running
                // app. Only a passing check reaches the normal update flow.
                SignCheck signCheck = new SignCheck(EditUserInfoActivity.this, "7B:1B:D8:17:A2:D4:99:FA:1D:2E:59:34:C4:87:DD:C6:32:B3:18:3B", "com.lormetix.client");
                if (signCheck.check()) {
                    // Each level of the nested reply is null-checked before use. A missing level
                    // shows the request-failed toast instead of an update dialog.
                    if (ValidateUtil.isNotNull(checkVersionData) && ValidateUtil.isNotNull(checkVersionData.getData()) && ValidateUtil.isNotNull(checkVersionData.getData().getAppVersion())){
                        if (checkVersionData.getData().getNeedUpate() == 1){
                            // Forcibly values 0 and 1 both give the optional dialog, and 2 gives
                            // the forced one. Any other value shows nothing even though an update
                            // is flagged.
                            switch (checkVersionData.getData().getAppVersion().getForcibly()) {
                                case 0:
                                case 1:
                                    updateRequired = true;
                                    showUpdateDialog(false, new CustomButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull CustomDialog dialog, @NonNull CustomDialogAction which) {
                                            // Positive starts the download. Either button then
                                            // dismisses the dialog and clears updateDialogShown,
                                            // so a later check can show it again.
                                            if (which == CustomDialogAction.POSITIVE) {
                                                downloadApk(checkVersionData.getData().getAppVersion().getUrl());
                                            } else {
                                                dialog.dismiss();
                                            }
                                            dialog.dismiss();
                                            updateDialogShown = false;
                                        }
                                    });
                                    break;
                                case 2:
                                    updateRequired = true;
                                    showUpdateDialog(true, new CustomButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull CustomDialog dialog, @NonNull CustomDialogAction which) {
                                            // The forced dialog's callback always downloads,
                                            // whichever action is reported, and does not clear
                                            // updateDialogShown.
                                            downloadApk(checkVersionData.getData().getAppVersion().getUrl());
                                            dialog.dismiss();
                                        }
                                    });
                                    break;
                                default:
                                    break;
                            }
                        }else {
                            updateRequired = false;
                            showToast(latestVersionMsg);
                        }
                    }else {
                        showToast(requestFailedMsg);
                    }
                } else {
                    updateRequired = true;
                    // A failed signature check shows its own dialog built directly, not through
                    // showUpdateDialog, so updateDialogShown does not block it. Its button
                    // downloads from the URL in the parsed reply.
                    new CustomDialog.Builder(EditUserInfoActivity.this)
                            .b("请前往官方渠道下载正版 app")
                            .d(2)
                            .d("立即下载")
                            .b(R.color.text_blue)
                            .a(new CustomButtonCallback() {
                                @Override
                                public void onClick(@NonNull CustomDialog dialog, @NonNull CustomDialogAction which) {
                                    downloadApk(checkVersionData.getData().getAppVersion().getUrl());
                                    dialog.dismiss();
                                }
                            })
                            .a()
                            .show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Resets only the flag. No message is shown on a failed check.
                updateRequired = false;
            }
        });
    }


    private void showUpdateDialog(boolean forced, CustomButtonCallback dialogButtonCallback) {
        // Shows at most one update dialog at a time. The dialog is kept in customDialog, and the
        // flag is set after show().
        if (!updateDialogShown) {
            // The forced variant is built without the negative-button setters used by the optional
            // variant. Both take their text from checkVersionData, which must already be set.
            if (forced) {
                customDialog = new CustomDialog.Builder(EditUserInfoActivity.this)
                        .b(checkVersionData.getData().getAppVersion().getDecription())
                        .d(2)
                        .d("立即更新")
                        .b(R.color.text_blue)
                        .a(dialogButtonCallback)
                        .a("检测到有新版本")
                        .a();
            } else {
                customDialog = new CustomDialog.Builder(EditUserInfoActivity.this)
                        .b(checkVersionData.getData().getAppVersion().getDecription())
                        .d(1)
                        .c("立即更新")
                        .a(R.color.text_blue)
                        .a(dialogButtonCallback)
                        .e("取消")
                        .c(R.color.text_blue)
                        .b(dialogButtonCallback)
                        .a("检测到有新版本")
                        .a();
            }
            customDialog.show();
            updateDialogShown = true;
        }
    }

    private void downloadApk(String url) {
        // The dialog cannot be cancelled and runs from 0 to 100, so the user waits for the
        // download to succeed or fail.
        final MaterialDialog progressDialog = new MaterialDialog.Builder(EditUserInfoActivity.this)
                .content("下载新版APP中...")
                .progress(false, 100, true)
                .cancelable(false)
                .show();
        // The APK is saved as ytClient.apk in the shared download directory, so each download
        // replaces the previous file of that name.
        OkGo.<File>get(url).tag(requestTag).execute(new FileCallback(Constants.getDownloadPath(), "ytClient.apk") {
                    @Override
                    public void onSuccess(final Response<File> response) {
                        downloading = false;
                        progressDialog.dismiss();
                        if (response != null) {
                            showToast("下载成功.即将安装新版APP!");
                            // Install, page close and app exit run 300 ms after the success toast
                            // is posted on the activity's handler, giving the toast time to
                            // appear.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AppUtils.installApk(EditUserInfoActivity.this, response.body());
                                    closePage();
                                    AppContext.getInstance().exitApp();
                                }
                            }, 300);
                        }
                    }
                    @Override
                    public void onError(Response<File> response) {
                        downloading = false;
                        updateDialogShown = false;
                        progressDialog.dismiss();
                        // The file at the download path is removed after a failure so a partial
                        // APK is not left for the next try. updateDialogShown is cleared so a new
                        // check can show its dialog.
                        File file = new File(Constants.getDownloadPath() + "ytClient.apk");
                        if (file.exists()) {
                            file.delete();
                        }
                        showToast("下载失败，请稍后重新尝试下载");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // fraction runs from 0 to 1 and is scaled to the dialog's 0–100 range,
                        // then truncated. A fraction of 0.427 shows as 42.
                        progressDialog.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }


    private void openMarket() {
        // The market: scheme opens whichever store app handles it.
        Uri uri = Uri.parse("market://details?id=" + "com.lormetix.client");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page off the back stack. NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it in a separate task from this app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {//若跳转失败则表示用户未安装应用市场
            // The fallback opens the store's web page for the same package in any app that handles
            // http links.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + "com.lormetix.client")));
        }
    }

    private void showLanguagePopup() {
        // No parent is given when inflating, because the view is handed to the popup builder.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_selet_language, null);
        TextView tvChinese = popView.findViewById(R.id.tv_chinese);
        TextView tvEnglish = popView.findViewById (R.id.tv_english);
        TextView tvCancel = popView.findViewById (R.id.tv_cancel);

        languagePopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .a(popView)
                .a(true)
                .a(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .b(false)
                .a(0.7f)
                .a()
                .a(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        languagePopWindow.b().setTouchable(false);
        languagePopWindow.b().setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;//这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        tvChinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                languagePopWindow.a();
                // The choice is saved, then recreate() is called only if it differs from the
                // language the screen was built with. recreate() schedules the restart, so the
                // lines after it still run on this instance and update currentLanguage and the
                // common header.
                ChangeLanguageHelper.changeLanguage(EditUserInfoActivity.this, 1);
                tvLanguageName.setText("简体中文");
                if (initialLanguage != 1){
                    recreate();
                }
                currentLanguage = 1;
                HttpHeaders h = new HttpHeaders();
                // The common header tells the server which language to use. Adding it again with
                // the same name replaces the previous value for later requests.
                h.put("sinoBritish", "zh");
                OkGo.getInstance().addCommonHeaders(h);
                // initApiClients is called after changing common headers, as logout() also does.
                BaseApplication.getInstance().initApiClients();
            }
        });
        tvEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                languagePopWindow.a();
                // Mirrors the Chinese handler with code 2 and the en header value.
                ChangeLanguageHelper.changeLanguage(EditUserInfoActivity.this, 2);
                tvLanguageName.setText("English");
                if (initialLanguage != 2){
                    recreate();
                }
                currentLanguage = 2;
                HttpHeaders h = new HttpHeaders();
                h.put("sinoBritish", "en");
                OkGo.getInstance().addCommonHeaders(h);
                BaseApplication.getInstance().initApiClients();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                languagePopWindow.a();
            }
        });
    }


    @Override
    public void onStop2() {
        super.onStop2();
        // Posts the current choice each time the base class's stop hook runs, in addition to the
        // post on back tap.
        EventBus.getDefault().post(new ChangeLanguageEvent(currentLanguage));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edituserinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first. The @BindView fields and the onViewClicked handler are
        // then bound to the views of getLayoutId().
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Runs on the main thread because it updates a view. The event is used only as a signal, and
     * the label is read again from BaseApplication.overseas.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxTemplateSucces(ChooseNetEvent event) {
            if (BaseApplication.overseas){
                tvJd.setText("节点2(海外)");
            }else{
                tvJd.setText("节点1(国内)");
            }
    }

}
