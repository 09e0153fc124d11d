/*
 * Shows a login-confirmation sheet for a uuid passed in by the caller and reports whether the
 * server accepted it. start() puts the uuid into the launch intent, and initData() reads it back
 * and prepares a loading dialog. Tapping login sends a GET with that uuid while the dialog is
 * shown. The dialog is closed in onAfter. The screen closes only when the reply's msg is "success"
 * and its data flag is true. The back icon and cancel both close the screen without any request,
 * and finish() pairs the slide-out animation with the slide-in set during layout lookup.
 */
package com.lormetix.client.ui.activity.usermanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lormetix.client.R;
import com.lormetix.client.entity.user.LoginAuthorizeData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.ShowPopWinowUtil;

import okhttp3.Call;

public class LoginAuthorizeActivity extends BaseMvcActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_informationCircle)
    ImageView ivInformationCircle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Read from the launch extras in initData; if the intent has no extras it stays null and is
     * still sent as the "uuid" parameter.
     */
    private String uuid;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        // Only the enter animation is set here; the exit side is applied in finish(), so the sheet
        // slides in and out at the bottom.
        overridePendingTransition(R.anim.dialog_bottom_sheet_in_anim, 0);
        return R.layout.activity_login_authorize;
    }

    public static void start(Activity activity, String uuid) {
        Intent intent = new Intent(activity, LoginAuthorizeActivity.class);
        // The "uuid" key must match the one initData reads back.
        intent.putExtra("uuid", uuid);
        activity.startActivity(intent);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvTitle.setText("登录确认");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uuid = bundle.getString("uuid");
        }
        // Created once here; requestLogin calls show() on it, so it must exist before any click
        // arrives.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
    }

    @OnClick({R.id.iv_left, R.id.tv_cancel, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back icon and cancel share one branch: both close the screen and send no
            // request.
            case R.id.iv_left:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_login:
                requestLogin();
                break;
        }
    }

    private void requestLogin() {
        loadingDialog.show();
        OkGo.<LoginAuthorizeData>get(HttpUrl.storageUuidUrl2)
                .tag(requestTag)
                .params("uuid", uuid)
                .execute(new NetCallback<LoginAuthorizeData>(this) {
                    @Override
                    protected void onCallResponse(LoginAuthorizeData response) {
                        handleResult(response);
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        LoginAuthorizeActivity.this.showToast(msg);
                    }

                    protected void handleResult(LoginAuthorizeData result) {
                        // Both checks are needed, e.g. msg "success" with data false shows a
                        // "success" toast and keeps the screen open; the constant-first equals
                        // also tolerates a null msg.
                        if ("success".equals(result.getMsg()) && result.isData()) {
                            LoginAuthorizeActivity.this.showToast("授权登录成功");
                            LoginAuthorizeActivity.this.finish();
                        }else{
                            LoginAuthorizeActivity.this.showToast(result.getMsg());
                        }
                    }

                    @Override
                    protected void onAfter() {
                        // Closes the dialog opened at the start of requestLogin, whether the call
                        // ended in a response or an error.
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so every close path (cancel, back icon, successful login)
        // slides the sheet out.
        overridePendingTransition(0, R.anim.dialog_bottom_sheet_out_anim);
    }
}
