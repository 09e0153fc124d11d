/*
 * Shows an identity choice screen that highlights a phrase in its explanation text. From there the
 * user goes to either an online or an offline certification screen. Clicks on the back arrow and
 * on both options arrive in one handler that branches on the view id, logging an analytics event
 * before opening either certification screen.
 */
package com.lormetix.client.ui.activity.me;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.TextViewUtils;

/**
 * 选择身份
 */
public class SelectIdentityActivity extends BaseMvcActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_onLine)
    TextView tvOnLine;
    @BindView(R.id.tv_offline)
    TextView tvOffline;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_identity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvTitle.setText(R.string.select_identity_title);

        // The explanation text is read from the view as loaded from the layout. It is passed with
        // the color and the phrase to TextViewUtils.matcherSearchText, and the returned
        // CharSequence replaces the plain text.
        String matcherText = tvExplain.getText().toString();
        CharSequence textViewUtils = TextViewUtils.matcherSearchText(Color.parseColor("#1376f8"), matcherText, "课程VIP");
        tvExplain.setText(textViewUtils);
    }

    @OnClick({R.id.iv_left, R.id.tv_onLine, R.id.tv_offline})
    public void onViewClicked(View view) {
        // Ids outside the three bound views fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_onLine:
                MobclickAgent.onEvent(this, "privilegeCenter_courseVip", "onlineCertificationClick");
                openActivity(StudentCertificationActivity.class);
                break;
            case R.id.tv_offline:
                MobclickAgent.onEvent(this, "privilegeCenter_courseVip", "offlineCertificationClick");
                openActivity(OfflineAttestationActivity.class);
                break;
            default:
                break;
        }
    }
}
