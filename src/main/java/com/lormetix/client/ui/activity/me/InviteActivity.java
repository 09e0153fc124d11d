/*
 * Shows the user's invite code, name and invite rules, and lets the user open a share dialog for a
 * share picture. The text comes from static HttpUrl fields read in initExtras. The views are bound
 * by ButterKnife in onCreate, so binding must happen before initExtras touches them. The share
 * click reveals sharePic and opens the dialog. The dialog's replies reach handleMessage, which
 * calls WxShareUtil.sharePicToWx with 1 or 2, or hides sharePic again.
 */
package com.lormetix.client.ui.activity.me;

import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.base.BaseActivity;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.WxShareUtil;

public class InviteActivity extends BaseActivity {
    /**
     * Log tag for the rule text logged in initExtras.
     */
    private String tag = "InviteActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @BindView(R.id.invite_code)
    TextView inviteCode;
    @BindView(R.id.share_invite_code)
    TextView shareInviteCode;
    @BindView(R.id.invite_back)
    ImageView inviteBack;
    @BindView(R.id.invite_image)
    ImageView inviteImage;
    @BindView(R.id.invite_name)
    TextView inviteName;
    @BindView(R.id.invite_rule)
    TextView inviteRule;
    @BindView(R.id.invite_share)
    TextView inviteShare;
    @BindView(R.id.invite_card)
    RelativeLayout inviteCard;
    @BindView(R.id.share_pic)
    LinearLayout sharePic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // messages sent back from the invite share dialog
        switch (message.what) {
            case 1736:
                WxShareUtil.sharePicToWx(this, 1);
                break;
            case 1737:
                WxShareUtil.sharePicToWx(this, 2);
                break;
            case 812:
                // Hides the share picture block that the share click made visible.
                sharePic.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initExtras(@Nullable Bundle savedInstanceState) {
        // Records an analytics event each time the screen's extras are set up.
        MobclickAgent.onEvent(this, "Invatation_click");

        // Starts hidden; only the share click shows it.
        sharePic.setVisibility(View.GONE);
        // A null code or name leaves whatever text the layout gives those views.
        if (HttpUrl.inviteCode != null) {
            inviteCode.setText("我的邀请码：" + HttpUrl.inviteCode);
            shareInviteCode.setText("邀请码：" + HttpUrl.inviteCode);
        }
        if (HttpUrl.userName != null) {
            inviteName.setText(HttpUrl.userName);
        }

        // A null or empty rule falls to the built-in four-item text below.
        if (!TextUtils.isEmpty(HttpUrl.inviteRule)) {
            Log.i(tag, "initViews: " + HttpUrl.inviteRule);
            // Adds a line break after each "。" to the text shown only; the shared HttpUrl field
            // keeps the rule as given, so every visit shows "a。b" as "a。\nb".
            String rule = HttpUrl.inviteRule;
            if (rule.indexOf("。") != -1) {
                rule = rule.replace("。", "。\n");
            }
            Log.i(tag, "initViews: " + rule);
            inviteRule.setText(rule);
        } else {
            inviteRule.setText("1、将邀请码分享给好友参与活动，新用户在“星桥英语”App中成功使用邀请码即可（我的-设置界面输入邀请码）。\n" +
                    "2、每成功邀请一位双方都会获赠一张体验卡，会员卡会自动发放。\n" +
                    "3、每位用户最多可以邀请10位小伙伴。\n" +
                    "4、新用户请在三天内输入邀请码，逾期将不再能输入。");
        }

    }

    @OnClick({R.id.invite_back, R.id.invite_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_back:
                finish();
                break;
            case R.id.invite_share:
                // Made visible before the dialog opens so the picture is on screen while sharing;
                // handleMessage hides it again on the dialog's reply.
                sharePic.setVisibility(View.VISIBLE);
                ShowPopWinowUtil.showInviteShareDialog(this);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are called in pairs so the analytics session for this
        // screen opens and closes with it.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
