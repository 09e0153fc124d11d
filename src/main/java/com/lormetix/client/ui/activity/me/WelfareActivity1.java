/*
 * Shows the invite-friends reward screen. After the login check, it wires the title bar, the sign
 * hint and three share buttons, builds a ShareCardView holding the invite link for the current
 * user id, and loads invite stats into counters and a scrolling marquee. The share and copy
 * buttons depend on shareEnabled, which turns true only when a 2367 message arrives after the card
 * was built. The rules button opens a full-screen dialog. requestTeamQrCode, called from
 * WelfareConfigCallback, fetches a team id, stores it in preferences and renders a QR code while
 * loadingDialog is shown.
 */
package com.lormetix.client.ui.activity.me;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.InviteMemaryData;
import com.lormetix.client.entity.me.WelfareAddData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.CopyUtils;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.QRCodeUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.ShareCardView;
import com.lormetix.client.widgets.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WelfareActivity1 extends BaseMvcActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.ll_left)
    LinearLayout llLeft;

    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;

    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;

    @BindView(R.id.iv_informationCircle)
    ImageView ivInformationCircle;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_day_bg)
    ImageView ivDayBg;

    @BindView(R.id.iv_pic1)
    ImageView ivPic1;

    @BindView(R.id.iv_pic2)
    ImageView ivPic2;

    @BindView(R.id.tv_day)
    TextView tvDay;

    @BindView(R.id.tv_line)
    TextView tvLine;

    @BindView(R.id.tv_frend_all)
    TextView tvFrendAll;

    @BindView(R.id.tv_frend)
    TextView tvFrend;

    @BindView(R.id.tv_sign)
    TextView tvSign;

    @BindView(R.id.iv_sign)
    ImageView ivSign;
    /**
     * What of the delayed message that hides ivSign; onSignClick schedules it and handleMessage
     * answers it.
     */
    private final int signHideMessageWhat = 1556;

    @BindView(R.id.notice)
    MarqueeView notice;

    @BindView(R.id.rl_day)
    RelativeLayout rlDay;

    /**
     * Created in initView only for logged-in users and stays null otherwise, which is why the 2367
     * case checks it before enabling sharing.
     */
    private ShareCardView shareCardView;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;

    @BindView(R.id.tv_copy)
    TextView tvCopy;

    @BindView(R.id.tv_wechat)
    TextView tvWechat;

    @BindView(R.id.tv_circle)
    TextView tvCircle;

    @BindView(R.id.tv_bottom_sign)
    TextView tvBottomSign;


    /**
     * Gate for the WeChat, circle and copy buttons: while it is false their clicks do nothing.
     * Only handleMessage sets it.
     */
    private boolean shareEnabled=false;
    /**
     * Prefix of the invite link, with the user id appended: uid 123 gives ...index.html?uid=123.
     * Both the share card and the copied link use it.
     */
    private final String inviteUrl=HttpUrl.baseUrl2 + "/appPage/active-invitation/index.html?uid=";

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2367:
                // sharing is only enabled once the share card exists
                if (shareCardView!=null){
                    shareEnabled=true;
                }
                break;
            case signHideMessageWhat:
                // ivSign is null once the bindings are cleared, and a delayed hide message can
                // still be pending then.
                if (ivSign != null) {
                    ivSign.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare1;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Logs the analytics event on every open, before the login check, so visits by logged-out
        // users are counted too.
        MobclickAgent.onEvent(getActivity(), "inviteFrend");
        tvTitle.setText("邀请有礼");
        tvRight.setText("邀请规则");
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        // Set before the login check, so loadingDialog is never null even when initView returns
        // early.
        loadingDialog= ShowPopWinowUtil.initDialog(this);
        // Logged-out users are sent to login and the rest of setup is skipped: no click listeners,
        // no share card and no invite data load.
        if (!AppContext.isLogin) {
            LoginActivity.openLogin(this, true);
            return;
        }

        ivLeft.setOnClickListener(view -> onBackClick(view));
        tvSign.setOnClickListener(view -> onSignClick(view));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(view -> onRuleClick(view));
        // The share card gets the activity and the full invite link here, before any share button
        // can use it.
        shareCardView = new ShareCardView(getActivity());
        shareCardView.setmActivity(getActivity());
        shareCardView.setInfo(inviteUrl+HttpUrl.userId);
        tvWechat.setOnClickListener(view -> onWechatClick(view));
        tvCircle.setOnClickListener(view -> onCircleClick(view));
        tvCopy.setOnClickListener(view->onLiveDialogClick(view));

        loadInviteData();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSignClick(View view) {
        // Each tap shows the hint and restarts the 2000 ms timer. Because the pending hide is
        // removed first, two taps 1.5 s apart keep the hint visible until 2 s after the second
        // tap.
        ivSign.setVisibility(View.VISIBLE);
        handler.removeMessages(signHideMessageWhat);
        handler.sendEmptyMessageDelayed(signHideMessageWhat, 2000L);
    }

    private void onRuleClick(View view) {
        // The overridden showLoadingDialog below opens the rules dialog rather than a progress
        // indicator.
        showLoadingDialog();
    }

    private void onWechatClick(View view) {
        if (shareEnabled) {
            MobclickAgent.onEvent(getActivity(), "inviteFrendClick");
            // Captures the share card as a bitmap at click time and passes it with type 2; the
            // circle button passes 1, which is the only difference between the two handlers.
            WxShareUtil.sharePicToWx(2, shareCardView.captureBitmap());
        }
    }

    private void onCircleClick(View view) {
        if (shareEnabled) {
            MobclickAgent.onEvent(getActivity(), "inviteFrendClick");
            WxShareUtil.sharePicToWx(1, shareCardView.captureBitmap());
        }
    }

    private void onLiveDialogClick(View view) {
        if (shareEnabled) {
            MobclickAgent.onEvent(getActivity(), "inviteFrendClick");
            // Copies the same link that the share card was given, then confirms with a toast.
            CopyUtils.copyString(getActivity(),inviteUrl+HttpUrl.userId);
            showToast("已为您复制分享链接，快分享给好友吧~");
        }
    }


    private void loadInviteData() {
        // The GET is tagged with requestTag so it can be cancelled by that tag.
        OkGo.<String>get(HttpUrl.userRecommendUrl)
                .tag(requestTag)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        InviteMemaryData inviteMemaryData = GsonUtil.fromJson(response.body(), InviteMemaryData.class);
                        List<String> list=new ArrayList<>();
                        // When the data or its list is missing, the marquee gets one blank entry
                        // and the three counters keep whatever text they already had.
                        if (inviteMemaryData.getData() == null || inviteMemaryData.getData().getList() == null) {
                            list.add(" ");
                            notice.startWithList(list);
                            return;
                        }else {
                            tvDay.setText("" + inviteMemaryData.getData().getDayNum());
                            tvFrendAll.setText("" + inviteMemaryData.getData().getInvitationNum());
                            tvFrend.setText("" + inviteMemaryData.getData().getIsGetNum());
                            for (int i = 0; i < inviteMemaryData.getData().getList().size(); i++) {
                                // One marquee line per entry: nickname A with num 7 gives
                                // 恭喜A成功获得7天会员.
                                list.add("恭喜" + inviteMemaryData.getData().getList().get(i).getNickName() + "成功获得" + inviteMemaryData.getData().getList().get(i).getNum() + "天会员");
                            }
                            notice.startWithList(list);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Shows the raw response body as the error message.
                        showToast(response.body());
                    }
                });
    }


    @Override
    public void showLoadingDialog() {
        // Builds a new dialog on every call, so each tap on the rules button opens a fresh one.
        final Dialog dialog = new Dialog(this, R.style.BaseDialogStyle);
        View view = View.inflate(this, R.layout.dialog_welfare_activity_rules1, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
            lp.width = -1;
            lp.height = -1;
            window.setAttributes(lp);
        }

        dialog.show();

        // The back icon, the back row and the content area all dismiss the dialog, as do outside
        // touches and the back key, set above.
        view.findViewById(R.id.iv_back).setOnClickListener(l -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.rl_back).setOnClickListener(l -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.rl_content).setOnClickListener(l -> {
            dialog.dismiss();
        });

        // Records that the rules were shown; the flag is written on every display, after
        // dialog.show.
        PreferencesUtil.putBoolean(this, "welfare_show_dialog", true);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through WelfareActivity1_ViewBinding once the base onCreate
        // has run.
        ButterKnife.bind(this);
    }

    /**
     * Package-private so WelfareConfigCallback can call it. It needs loadingDialog from initView,
     * which it shows here and dismisses in onAfter.
     */
    final void requestTeamQrCode() {
        loadingDialog.show();
        OkGo.<String>get(HttpUrl.addInitiatorUrl2)
                .tag(requestTag)
                .execute(new NetCallback<WelfareAddData>(this) {
                    @Override
                    protected void onCallResponse(WelfareAddData data) {
                        onTeamDataLoaded(data);
                    }

                    protected void onTeamDataLoaded(WelfareAddData data) {
                        // Keeps the returned id in teamId and in preferences under welfare_team_id
                        // before the QR code is built.
                        teamId = data.getData();
                        PreferencesUtil.putInt(WelfareActivity1.this, "welfare_team_id", teamId);
                        // Uri.encode makes the user name safe inside the query: Kim Lee becomes
                        // Kim%20Lee, so spaces or & in a name cannot split the URL.
                        Bitmap qrCode = QRCodeUtil.createQRCode("https://app.example/appPage/Assistance/index.html?id=" + teamId + "&name=" + Uri.encode(HttpUrl.userName));
                        // A null bitmap means generation failed; the user only sees a toast.
                        if (qrCode == null) {
                            showToast("二维码生成失败");
                        }
                    }

                    @Override
                    protected void onAfter() {
                        // Closes the dialog opened at the start of requestTeamQrCode.
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                    }
                });
    }


    /**
     * Last team id from addInitiatorUrl2; it stays 0 until a response arrives.
     */
    private int teamId;

    /**
     * Package-private so WelfareConfigCallback can dismiss it when its call fails.
     */
    LoadingDialog loadingDialog;
}
