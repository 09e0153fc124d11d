/*
 * Shows a fixed student certification page: a title, an image loaded from
 * HttpUrl.WECHAT_CODE_IMAGE and the account text from HttpUrl.WECHAT_ACCOUNT. The back button
 * closes the page, and the open button passes a fixed label to the inherited handleWxJump. The
 * layout comes from getLayoutId and the views are bound with ButterKnife.
 */
package com.lormetix.client.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.base.BaseMvcActivity;

public class StudentCertificationActivity extends BaseMvcActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_wechatCode)
    ImageView ivWechatCode;
    @BindView(R.id.tv_weChat)
    TextView tvWeChat;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_openWechat)
    TextView tvOpenWechat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and onViewClicked to this activity after the base
        // onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitle.setText(R.string.student_certification_title);
        // ImageLoaderManager fills ivWechatCode from the fixed image URL each time the view is set
        // up.
        ImageLoaderManager.loadImage(this, HttpUrl.WECHAT_CODE_IMAGE, ivWechatCode);
        tvWeChat.setText(HttpUrl.WECHAT_ACCOUNT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_certification;
    }

    @OnClick({R.id.iv_left, R.id.tv_openWechat})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_openWechat:
                handleWxJump("线上学员认证");
                break;
        }
    }
}
