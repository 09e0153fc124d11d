/*
 * Drives the personal tab: a header with avatar, nickname and a day count, a two-page membership
 * pager, counters for study minutes, favourites and unread messages, and a set of entries that
 * open other screens, most of them behind a login check. initData sets up the layout once and
 * starts a one-minute Handler tick that raises the study counter and saves it through
 * SharedPreferenceUtil. onResume refetches the user, app config, favourite count and unread count
 * each time the tab comes back. User and membership data flow from OkGo requests into the
 * userDetailData field, the TempBean cache and static fields on HttpUrl, and the pager adapter
 * reads those static fields each time it rebuilds its pages. EventBus events for login, avatar
 * edits and VIP state re-run the same loaders or refreshes on the main thread.
 */
package com.lormetix.client.ui.fragment.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.event.LoginSucEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.MembersBean;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.utils.AppCfgDataUtils;
import com.client.ytkorean.library_base.utils.CustomSpannableString;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TempBean;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.client.ytkorean.netschool.widget.component.OneComponent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.MyFavoriteData;
import com.lormetix.client.entity.user.ReadCountData;
import com.lormetix.client.eventbus.RefreshVipStateEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.me.BookCourseActivity;
import com.lormetix.client.ui.activity.me.EditUserInfoActivity;
import com.lormetix.client.ui.activity.me.MessageBoxActivity;
import com.lormetix.client.ui.activity.me.MyFavoriteActivity;
import com.lormetix.client.ui.activity.me.MyTestPlanActivity;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.me.WelfareActivity1;
import com.lormetix.client.ui.activity.social.InformationCircleActivity;
import com.lormetix.client.ui.activity.transcript.TranscriptEnterActivity;
import com.lormetix.client.ui.activity.usermanager.BindMobileActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.webview.AITestWebActivity;
import com.lormetix.client.ui.activity.webview.PDFExportWebActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.ClipboardHelper;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.client.ytkorean.library_base.utils.DeviceIdUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MateDataUtils;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ShowFlowDialogUtils;
import com.lormetix.client.utils.SpannableUtil;
import com.lormetix.client.utils.TimerUtils;
import com.lormetix.client.widgets.RotateYAnimation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseMvcFragment {
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userTime)
    TextView tvUserTime;
    @BindView(R.id.ll_personalCenter)
    LinearLayout llPersonalCenter;

    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.iv_remarks_new)
    ImageView ivRemarksNew;

    @BindView(R.id.tv_studyTime)
    TextView tvStudyTime;
    @BindView(R.id.tv_favoriteCount)
    TextView tvFavoriteCount;

    @BindView(R.id.ll_report_card)
    LinearLayout llReportCard;
    @BindView(R.id.ll_web_class)
    LinearLayout llWebClass;
    @BindView(R.id.ll_favorite)
    LinearLayout llFavorite;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;

    @BindView(R.id.ll_remarks)
    LinearLayout llRemarks;
    @BindView(R.id.ll_ai_test)
    LinearLayout llAiTest;

    @BindView(R.id.ll_testPlan)
    LinearLayout llTestPlan;

    @BindView(R.id.ll_credibility)
    LinearLayout llCredibility;

    @BindView(R.id.ll_msg_box)
    LinearLayout llMsgBox;

    @BindView(R.id.tv_msg_unread)
    TextView tvMsgUnread;

    @BindView(R.id.ll_materials)
    LinearLayout llMaterials;

    @BindView(R.id.ll_pdf_export)
    LinearLayout llPdfExport;

    @BindView(R.id.vip_viewPager)
    ViewPager vipViewPager;

    @BindView(R.id.fl_head)
    FrameLayout flHead;

    @BindView(R.id.ll_UserName)
    LinearLayout llUserName;

    /**
     * Stays null until a user-detail response arrives or the TempBean cache supplies one;
     * updateUserView treats null as logged out and shows the placeholder header.
     */
    private UserDetailData userDetailData;

    /**
     * Handle to the "data" preferences file, opened in initData; refreshUnreadCount reads the
     * unread badge value from it.
     */
    private SharedPreferences preferences;

    /**
     * Minutes counted by the 1519 tick. It is seeded from the stored "learnTime" value and written
     * back on every tick, so the count carries over between fragment instances.
     */
    private int studyTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initData(View view) {
        // Must be assigned before onResume runs refreshUnreadCount, which calls getInt on this
        // field without a null check.
        preferences = getContext().getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        // Pushes the personal-centre row down by the status bar height, so the header starts below
        // the status bar and not under it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llPersonalCenter.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
        llPersonalCenter.setLayoutParams(layoutParams);

        SharedPreferenceUtil.put(getContext(), "lastSystemTime", System.currentTimeMillis());
        // Seeds the counter from storage. With a stored value of 5 the label reads 5, and after
        // one minute onHandleMessage shows and stores 6.
        studyTime = (int) SharedPreferenceUtil.get(getContext(), "learnTime", 0);
        // Arms the first tick one minute ahead; each later tick is re-posted from onHandleMessage,
        // so only one 1519 message is pending at a time.
        handler.sendEmptyMessageDelayed(1519, 60 * 1000);
        tvStudyTime.setText(String.valueOf(studyTime));

        vipViewPager.setAdapter(new VipViewPagerAdapter());

        tryLazyLoad();
        loadUserInfo();
        loadAppConfig();

        // Three outcomes: when restricted and the channel code matches either listed value, the
        // web-class entry is hidden; when restricted with any other channel, its visibility is
        // left as the layout sets it; when unrestricted, it is forced visible.
        if (AppContext.isChannelRestricted) {
            if ("huawei".equals(MateDataUtils.getChannelCode(getContext()))
                    || "vivo".equals(MateDataUtils.getChannelCode(getContext()))) {
                llWebClass.setVisibility(View.GONE);
            }
        } else {
            llWebClass.setVisibility(View.VISIBLE);
        }
    }

    public void onFirstHidden() {
        // 首次进入mefragment  需要显示引导页面
        if (llWebClass != null && !DataPreferences.getInstance().isOpenGuideOne()) {
            // The 100 ms post lets the target view finish layout before the guide measures it for
            // the highlight.
            llWebClass.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGuide(llWebClass);
                }
            }, 100);
        }
    }

    private void tryLazyLoad() {
        // Starts an endless Y-axis spin on the invite icon: each cycle lasts 2000 ms, and the
        // first begins after a 1500 ms offset. setFillAfter keeps the final transform applied.
        RotateYAnimation rotateYAnimation = new RotateYAnimation();
        rotateYAnimation.setRepeatCount(Animation.INFINITE);
        rotateYAnimation.setDuration(2000);
        rotateYAnimation.setFillAfter(true);
        rotateYAnimation.setStartOffset(1500);
        ivInvite.startAnimation(rotateYAnimation);

    }

    private void loadUserInfo() {
        // Three paths: logged in with a token and a cached TempBean entry, the cache is used
        // without a request; logged in with a token but no cache, the detail is fetched; otherwise
        // the header is drawn in its logged-out state.
        if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
            if (ValidateUtil.isNotNull(TempBean.getInstance().getUserDetailData())) {
                userDetailData = TempBean.getInstance().getUserDetailData();
                updateUserView();
            } else {
                loadUserDetail(HttpUrl.token);
            }
        } else {
            updateUserView();
        }
    }

    private void loadAppConfig() {
        // Fetches the app config on each call (from initData and each onResume) and stores it
        // through AppCfgDataUtils. A failed request is ignored, so the stored config keeps its
        // last saved value.
        OkGo.<AppConfig>get(HttpUrl.appConfigApi)
                .tag(uuid)
                .execute(new NetCallback<AppConfig>(this) {
                    @Override
                    protected void onCallResponse(AppConfig response) {
                        saveAppConfig(response);
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {

                    }

                    @Override
                    protected void onAfter() {

                    }

                    private void saveAppConfig(AppConfig config) {
                        AppCfgDataUtils.save(config, getContext());
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads all header and counter data on every resume, so changes made in screens opened
        // from this tab show when the user returns.
        loadUserInfo();
        loadAppConfig();

        loadFavoriteCount();
        refreshUnreadCount();
        refreshVipPager();

        if (ivRemarksNew != null) {
            // The "new" marker on the remarks entry is hidden only when HttpUrl.remarksViewed
            // equals 1; any other value shows it.
            ivRemarksNew.setVisibility(HttpUrl.remarksViewed == 1 ? View.GONE : View.VISIBLE);
        }
    }

    private void refreshUnreadCount() {
        if (tvMsgUnread == null) {
            return;
        }
        // A count of 0 makes the badge INVISIBLE rather than GONE, so the row keeps its layout
        // space. A count of 3 shows the text "3".
        int unReadCount = preferences.getInt("redPoint", 0);
        if (unReadCount != 0) {
            tvMsgUnread.setVisibility(View.VISIBLE);
            tvMsgUnread.setText(String.valueOf(unReadCount));
        } else {
            tvMsgUnread.setVisibility(View.INVISIBLE);
        }
    }

    private void loadFavoriteCount() {
        // Unlike the other requests here, this uses a plain StringCallback and parses the body
        // with GsonUtil. No error callback is overridden, so on failure the label keeps its
        // previous value.
        OkGo.<String>get(HttpUrl.userCollectApi)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        MyFavoriteData myFavoriteData = GsonUtil.fromJson(response.body(), MyFavoriteData.class);
                        int count = 0;
                        // Sums collectCount across every collect type of every entry. Two entries
                        // whose types hold 2 and 3, and 4, give 2 + 3 + 4 = 9. A null or empty
                        // response gives 0.
                        if (myFavoriteData != null && myFavoriteData.getData() != null
                                && myFavoriteData.getData().size() > 0) {
                            for (int i = 0; i < myFavoriteData.getData().size(); i++) {
                                List<MyFavoriteData.DataBean.UserCollectTypesBean> userCollectTypes = myFavoriteData.getData().get(i).getUserCollectTypes();
                                if (userCollectTypes != null) {
                                    for (MyFavoriteData.DataBean.UserCollectTypesBean userCollectTypesBean : userCollectTypes) {
                                        count = count + userCollectTypesBean.getCollectCount();
                                    }
                                }

                            }
                        }
                        // The response can arrive after the view has been unbound, so the label is
                        // null-checked before writing.
                        if (tvFavoriteCount != null) {
                            tvFavoriteCount.setText(String.valueOf(count));
                        }
                    }
                });
    }

    @SuppressLint("StringFormatMatches")
    private void updateUserView() {
        // Both the login flag and loaded user data are needed for the filled header. Logged in
        // while the detail is still loading shows the logged-out placeholders until saveUserDetail
        // calls back here.
        if (AppContext.isLogin && ValidateUtil.isNotNull(userDetailData)) {
            if (tvUserName != null) {
                tvUserName.setText(userDetailData.getData().getNickName());
            }
            if (tvUserTime != null) {
                // Fills the day count from the pte_days format string with HttpUrl.clockDay.
                tvUserTime.setText(String.format(getResources().getString(R.string.pte_days), HttpUrl.clockDay));
            }
            if (ivAvatar != null) {
                // The avatar load is deferred through the view's post rather than done inline.
                ivAvatar.post(() -> {
                    loadAvatar();
                });
            }
            loadReadCount();
        } else {
            if (tvUserName != null) {
                tvUserName.setText(getResources().getString(R.string.please_login));
            }
            if (tvUserTime != null) {
                tvUserTime.setText(getResources().getString(R.string.pte_days_unlogin));
            }
            if (ivAvatar != null) {
                ivAvatar.setImageResource(R.drawable.default_avatar);
            }
        }
        // Runs on both branches, so the membership cards switch between logged-in and logged-out
        // text whenever the header is redrawn.
        refreshVipPager();
    }

    private void loadAvatar() {
        ImageLoader.getInstance().loadImage(ivAvatar, userDetailData.getData().getIcon());
    }

    private void loadReadCount() {
        // Fetches the read count; errors other than the missing-token message are shown as a
        // toast.
        OkGo.<ReadCountData>get(HttpUrl.readCountApi).tag(uuid).execute(new NetCallback<ReadCountData>(this) {
            @Override
            protected void onCallResponse(ReadCountData readCountData) {
                saveReadCount(readCountData);
            }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                // One specific server message is not toasted. Any other error message is shown to
                // the user.
                if (!msg.equals("token不能为空")) {
                    showToast(msg);
                }
            }

            @Override
            protected void onAfter() {

            }

            protected void saveReadCount(ReadCountData readCountData) {

            }
        });
    }

    @OnClick({
            R.id.iv_close,
            R.id.ll_remarks,
            R.id.ll_msg_box,
            R.id.ll_favorite,
            R.id.ll_invite,
            R.id.ll_web_class,
            R.id.ll_report_card,
            R.id.ll_testPlan,
            R.id.ll_credibility,
            R.id.ll_ai_test,
            R.id.ll_pdf_export,
            R.id.ll_materials,
            R.id.ll_personalCenter
    })
    public void onViewClicked(View view) {
        // Two login gates are used: some entries check only AppContext.isLogin, while others also
        // require a non-empty HttpUrl.token and otherwise open the login screen. The message box
        // instead delegates the check to BaseApplication.checkLoginOrNavigate.
        switch (view.getId()) {
            case R.id.ll_personalCenter:
                if (!AppContext.isLogin) {
                    LoginActivity.openLogin(MeFragment.this, true);
                } else {
                    navigateTo(EditUserInfoActivity.class);
                }
                break;
            case R.id.ll_report_card:
                if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
                    navigateTo(TranscriptEnterActivity.class);
                } else {
                    LoginActivity.openLogin(MeFragment.this, true);
                }
                // The analytics event is sent after the branch, so it is counted whether the user
                // reached the screen or was sent to log in.
                MobclickAgent.onEvent(getContext(), "transtript_enter");
                break;
            case R.id.ll_web_class:
                if (AppContext.isLogin) {
                    // A cached course-school token skips the token request and routes straight to
                    // the net-school screen. Without it, a loading dialog is shown and
                    // enterWebClass dismisses it on both success and error.
                    if (!TextUtils.isEmpty(DataPreferences.getInstance().getCourseSchoolToken())) {
                        ARouter.getInstance().build("/NetSchool/NetSchoolMain").navigation(getContext());
                    } else {
                        showLoadingDialog();
                        enterWebClass();
                    }
                } else {
                    LoginActivity.openLogin(MeFragment.this, true);
                }
                break;
            case R.id.ll_favorite:
                MobclickAgent.onEvent(getContext(), "COLLECT_BAG", "收藏夹入口点击");
                if (!AppContext.isLogin) {
                    LoginActivity.openLogin(MeFragment.this, true);
                } else {
                    navigateTo(MyFavoriteActivity.class);
                }
                break;
            case R.id.ll_invite:
                if (!AppContext.isLogin) {
                    LoginActivity.openLogin(MeFragment.this, true);
                } else {
                    navigateTo(WelfareActivity1.class);
                }
                MobclickAgent.onEvent(getContext(), "me_invite_enter");
                break;
            case R.id.ll_remarks:
                if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
                    navigateTo(BookCourseActivity.class);
                } else {
                    LoginActivity.openLogin(MeFragment.this, true);
                }
                MobclickAgent.onEvent(getContext(), "course_refuel_mine_into");
                break;
            case R.id.ll_msg_box:
                if (BaseApplication.checkLoginOrNavigate(getContext())) {
                    navigateTo(MessageBoxActivity.class);
                }
                break;
            case R.id.ll_testPlan:
                if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
                    navigateTo(MyTestPlanActivity.class);
                } else {
                    LoginActivity.openLogin(MeFragment.this, true);
                }
                break;
            case R.id.ll_credibility:
                // The account text is copied before the dialog opens, so it is already on the
                // clipboard when the dialog's instructions are read.
                ClipboardHelper.getInstance(getContext()).copyText("Label", HttpUrl.officialAccountCopyText);
                showCredibilityDialog();
                break;
            case R.id.ll_materials:
                if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
                    navigateTo(InformationCircleActivity.class);
                } else {
                    LoginActivity.openLogin(MeFragment.this, true);
                }
                break;
            case R.id.iv_close:
                // Stores whatever TimerUtils.getOldDate(7) returns under the "sevenDaysLater" key;
                // nothing in this class reads it back.
                String olddate = TimerUtils.getOldDate(7);
                PreferencesUtil.putString(getContext(), "sevenDaysLater", olddate);
                break;
            case R.id.ll_ai_test:
                if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
                    Bundle bundle = new Bundle();
                    // The flag is 0 when ChangeLanguageHelper.getDefaultLanguage() is true and 1
                    // otherwise. In the default language this appends "&intEdition=0".
                    String intEdition = "&intEdition=" + (ChangeLanguageHelper.getDefaultLanguage() ? 0 : 1);
                    // The session token travels in the query string of the page URL, together with
                    // the edition flag and isMobilePhone=1.
                    bundle.putString("url", HttpUrl.webBaseUrl + "/MockExam/SmallAmountPattern/SmallAmountPattern.html?token=" + HttpUrl.token + intEdition + "&isMobilePhone=1");
                    navigateToWithBundle(AITestWebActivity.class, bundle);
                } else {
                    LoginActivity.openLogin(MeFragment.this, true);
                }
                MobclickAgent.onEvent(getContext(), "ai_test_enter");
                break;
            case R.id.ll_pdf_export:
                if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
                    Bundle bundle = new Bundle();
                    // The three %s slots are filled in order with the token, the Android ID from
                    // DeviceIdUtil, and the same 0 or 1 edition flag used for the AI test.
                    bundle.putString("url", String.format(HttpUrl.webBaseUrl + "/appPage/ExportMachinePDF/ExportMachinePDF.html?token=%s&uuid=%s&intEdition=%s", HttpUrl.token, DeviceIdUtil.getAndroidId(getContext()),(ChangeLanguageHelper.getDefaultLanguage() ? 0 : 1) ));
                    navigateToWithBundle(PDFExportWebActivity.class, bundle);
                } else {
                    LoginActivity.openLogin(MeFragment.this, true);
                }
                MobclickAgent.onEvent(getContext(), "me_export_pdf_enter");
                break;
        }
    }

    private void loadUserDetail(String token) {
        // Sends two independent requests, user detail and membership status. Neither waits for the
        // other, so they can complete in either order.
        OkGo.<UserDetailData>get(HttpUrl.userDetailApi).headers("token", token)
                .tag(uuid)
                .execute(new NetCallback<UserDetailData>(this) {
                    @Override
                    protected void onCallResponse(UserDetailData userDetailData) {
                        saveUserDetail(userDetailData);
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        // Same filter as in loadReadCount: the missing-token message stays silent
                        // and other errors are toasted.
                        if (!msg.equals("token不能为空")) {
                            showToast(msg);
                        }
                    }

                    @Override
                    protected void onAfter() {

                    }

                    // Writes the fresh detail into both the field and the TempBean cache, so later
                    // loadUserInfo calls reuse it without another request, then redraws the
                    // header.
                    protected void saveUserDetail(UserDetailData data) {
                        userDetailData = data;
                        TempBean.getInstance().setUserDetailData(userDetailData);
                        updateUserView();
                    }
                });

        OkGo.<MembersBean>get(HttpUrl.membersApi).tag(uuid).execute(new NetCallback<MembersBean>(this) {
            @Override
            protected void onCallResponse(MembersBean response) {
                saveMembers(response);
            }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                Log.i("", "onCallError: " + msg);
            }

            @Override
            protected void onAfter() {

            }

            // Fills the static membership fields that the pager adapter reads. This callback does
            // not refresh the pager itself; the cards show the new values on the next
            // refreshVipPager call, from onResume, updateUserView or a RefreshVipStateEvent.
            protected void saveMembers(MembersBean membersBean) {
                HttpUrl.isMembers = membersBean.getData().getIsMembers();
                HttpUrl.energy = membersBean.getData().getEnergy();
                HttpUrl.memberUrl = membersBean.getData().getUrl();
                if (HttpUrl.isMembers == 1) {
                    // The end date is formatted from epoch milliseconds as year/month/day. It is
                    // only rewritten for active members, so for anyone else HttpUrl.vipEndDate
                    // keeps its previous value.
                    HttpUrl.vipEndDate = new SimpleDateFormat("yyyy/MM/dd").format(new Date(membersBean.getData().getEndTime()));
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent loginSucEvent) {
        // A login anywhere in the app refetches the detail, skipping the TempBean cache check that
        // loadUserInfo makes.
        loadUserDetail(HttpUrl.token);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /** The minute tick ends with the tab (a main screen rebuilt in a new language has a new one). */
    @Override
    public void onDestroy() {
        // Removing pending 1519 messages stops the re-posting loop, because only onHandleMessage
        // schedules the next tick.
        handler.removeMessages(1519);
        super.onDestroy();
    }

    private void showCredibilityDialog() {
        // Two substrings of the message are recolored with the given color before the text is
        // wrapped in the builder the dialog expects.
        SpannableString spannableString = SpannableUtil.changeTextColor(Color.parseColor("#ffff33"),
                new CustomSpannableString("获取最新备考趋势\n关注回复“会员”\n还可免费领取周卡")
                , "“会员”", "周卡");
        CustomSpannableStringBuilder content = CustomSpannableStringBuilder.valueOf(spannableString);

        String title = "备考资讯";
        String imgTip = "官方唯一公众号：" + HttpUrl.officialAccountName;
        String hsText = "1.打开微信选择“+”菜单中“添加好友”\n2.选择公众号 粘贴搜索" +
                "\n3.关注公众号~设置特别关注";
        int img_qrCode = R.drawable.gongzhong_20200313;
        String clipboardText = HttpUrl.officialAccountName;
        boolean buttonVisibility = true;

        // The account name is passed as clipboard text, and buttonVisibility true keeps the
        // dialog's action button shown.
        ShowFlowDialogUtils.showCommonDialog(getContext(), title, content, imgTip, hsText,
                img_qrCode, clipboardText, null, buttonVisibility);

    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 1519:
                // Each tick adds one minute, updates the label, persists the value, and schedules
                // the next tick a minute later; stopping the re-post here would freeze the
                // counter.
                studyTime++;
                tvStudyTime.setText(String.valueOf(studyTime));
                SharedPreferenceUtil.put(getContext(), "learnTime", studyTime);
                handler.sendEmptyMessageDelayed(1519, 60 * 1000);
                break;
            default:
                break;
        }
    }

    /**
     * Builds two cards from the same layout: page 0 reflects HttpUrl.isMembers and page 1 reflects
     * HttpUrl.isCourseMember. Each page has three states: active with its end date, expired
     * (old-member flag equal to 1) with a renew prompt, or never a member, whose text then depends
     * on the login state.
     */
    private class VipViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the inflated view itself as the page key, so identity
            // comparison is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;
            if (position == 0) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_me_vip_card, container, false);

                view.findViewById(R.id.rl_myVip).setOnClickListener(view1 -> {
                    openMemberVipCenter(view1);
                });

                // The active-member flag is checked before the expired flag, so a user with both
                // flags equal to 1 sees the active card.
                if (HttpUrl.isMembers == 1) {  // 会员
                    ((ImageView) view.findViewById(R.id.me_tv_vip)).setImageResource(R.drawable.ic_huangjinvip_0211);
                    ((TextView) view.findViewById(R.id.tv_me_become)).setText(String.format(getString(R.string.valid_until_format), HttpUrl.vipEndDate));
                    ((TextView) view.findViewById(R.id.tv_me_become)).setTextColor(Color.parseColor("#a49d89"));
                } else if (HttpUrl.isOldMembers == 1) { // 是否会过期
                    ((ImageView) view.findViewById(R.id.me_tv_vip)).setImageResource(R.drawable.ic_huangjinvip_grey_0211);
                    ((TextView) view.findViewById(R.id.tv_me_become)).setText(Html.fromHtml(getString(R.string.expired) + "，<u>" + getString(R.string.renew) + "</u>"));
                    ((TextView) view.findViewById(R.id.tv_me_become)).setTextColor(Color.parseColor("#c6c6c6"));
                } else {
                    ((ImageView) view.findViewById(R.id.me_tv_vip)).setImageResource(R.drawable.ic_huangjinvip_grey_0211);

                    if (AppContext.isLogin) {
                        ((TextView) view.findViewById(R.id.tv_me_become)).setText(Html.fromHtml(getString(R.string.vip_become)));
                    } else {
                        ((TextView) view.findViewById(R.id.tv_me_become)).setText(Html.fromHtml(getString(R.string.not_login)));
                    }
                    ((TextView) view.findViewById(R.id.tv_me_become)).setTextColor(Color.parseColor("#c6c6c6"));
                }

            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_me_vip_card, container, false);
                view.findViewById(R.id.rl_myVip).setOnClickListener(view1 -> {
                    openCourseVipCenter(view1);
                });

                if (HttpUrl.isCourseMember == 1) {
                    ((ImageView) view.findViewById(R.id.me_tv_vip)).setImageResource(R.drawable.ic_kechengvip_0211);
                    ((TextView) view.findViewById(R.id.tv_me_become)).setText(String.format(getContext().getString(R.string.valid_until_format), HttpUrl.courseDate));
                    ((TextView) view.findViewById(R.id.tv_me_become)).setTextColor(Color.parseColor("#a49d89"));
                } else if (HttpUrl.isOldCourseMember == 1) {
                    ((ImageView) view.findViewById(R.id.me_tv_vip)).setImageResource(R.drawable.ic_kechengvip_grey_0211);
                    ((TextView) view.findViewById(R.id.tv_me_become)).setText(Html.fromHtml(getString(R.string.expired) + "，<u>" + getString(R.string.renew) + "</u>"));
                    ((TextView) view.findViewById(R.id.tv_me_become)).setTextColor(Color.parseColor("#c6c6c6"));
                } else {
                    ((ImageView) view.findViewById(R.id.me_tv_vip)).setImageResource(R.drawable.ic_kechengvip_grey_0211);
                    if (AppContext.isLogin) {
                        ((TextView) view.findViewById(R.id.tv_me_become)).setText(Html.fromHtml(getString(R.string.vip_become)));
                    } else {
                        ((TextView) view.findViewById(R.id.tv_me_become)).setText(Html.fromHtml(getString(R.string.not_login)));
                    }
                    ((TextView) view.findViewById(R.id.tv_me_become)).setTextColor(Color.parseColor("#c6c6c6"));
                }

            }
            // The view is added to the container here and removed in destroyItem; the pager relies
            // on this pairing to avoid stacking stale pages.
            container.addView(view);
            return view;
        }

        private void openMemberVipCenter(View view) {
            if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
                // Both cards open the same privilege centre: 0 selects the membership tab and 1
                // the course tab. Users who are not logged in, or have no token, are sent to
                // login.
                PrivilegeCenterActivity.start3((BaseCompatActivity) getActivity(), 0);
            } else {
                LoginActivity.openLogin((BaseCompatActivity) getActivity(), true);
            }
        }

        private void openCourseVipCenter(View view) {
            if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
                PrivilegeCenterActivity.start3((BaseCompatActivity) getActivity(), 1);
            } else {
                LoginActivity.openLogin((BaseCompatActivity) getActivity(), true);
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged destroy and rebuild both
            // pages, which is how refreshVipPager makes them re-read the current HttpUrl flags.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVipState(RefreshVipStateEvent event) {
        refreshVipPager();
    }

    private void refreshVipPager() {
        // The null checks cover calls from onResume and EventBus events that can arrive before
        // initData has bound the pager or set its adapter.
        if (vipViewPager != null && vipViewPager.getAdapter() != null) {
            vipViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 显示引导页面
     */
    public void showGuide(View targetView) {
        GuideBuilder guideBuild = new GuideBuilder();
        guideBuild.setTargetView(targetView)
                .setAlpha(150)
                .setHighTargetPadding(10)
                .setHighTargetGraphStyle(1);
        guideBuild.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                // Setting the flag once the guide is actually shown, rather than when it is
                // requested, means a guide that never appeared is offered again on the next first
                // entry.
                DataPreferences.getInstance().setOpenGuideOne(true);
            }

            @Override
            public void onDismiss() {

            }
        });
        guideBuild.addComponent(new OneComponent());
        guideBuild.createGuide().show(activity);
    }

    private void enterWebClass() {
        OkGo.<InterWebToken>get(HttpUrl.interWebTokenApi).tag(uuid).execute(new NetCallback<InterWebToken>(this) {
            @Override
            protected void onCallResponse(InterWebToken token) {
                handleWebToken(token);
            }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                dismissLoadingDialog();
                // Error code 1011 sends the user to bind a mobile number; other errors only close
                // the loading dialog.
                if (code == 1011) {
                    navigateTo(BindMobileActivity.class);
                }
            }

            @Override
            protected void onAfter() {

            }

            protected void handleWebToken(InterWebToken token) {
                Log.i(logTag, "onCallResponse: " + GsonUtil.toJson(token));
                dismissLoadingDialog();
                // A response with data stores the course-school token, so later taps on the
                // web-class entry skip this request, then opens the net-school screen. A response
                // without data but with code 1011 toasts the message and opens mobile binding.
                if (token != null && token.getData() != null) {
                    DataPreferences.getInstance().setCourseSchoolToken(token.getData().getToken());
                    ARouter.getInstance().build("/NetSchool/NetSchoolMain").navigation();
                } else if (token.getCode() == 1011) {
                    showToast(token.getMsg());
                    navigateTo(BindMobileActivity.class);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIconEvent(EditUserIconEvent event) {
        // Only URLs starting with "http" are loaded into the avatar; any other value leaves the
        // current image in place.
        if (event != null && event.getIconUrl().startsWith("http") && ivAvatar != null) {
            ImageLoader.getInstance().loadImage(ivAvatar, event.getIconUrl());
        }
    }

}
