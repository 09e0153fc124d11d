/*
 * Lets the user change their nickname. The current name arrives as an intent extra, and an edit
 * enables the text confirm button. A confirm tap trims and checks the name, posts it to the server
 * and on success updates the shared cached name and avatar in HttpUrl before closing the page.
 * Views are injected in onCreate, and every tap on the bound ids goes through onViewClicked.
 */
package com.lormetix.client.ui.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lormetix.client.R;
import com.lormetix.client.entity.user.UserInfo;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.base.BaseMvcActivity;

import okhttp3.Call;

/**
 * 说明  修改用户昵称页面
 */
public class EditUserNameActivity extends BaseMvcActivity {

    private String logTag = "EditUserNameActivity";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.tv_right)
    TextView tvRight;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_name;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        tvTitle.setText(R.string.Change_nickname);
        // The image confirm button is hidden in favour of the text button tv_right, which starts
        // disabled until the name is edited.
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setEnabled(false);
        Intent intent = getIntent();
        // Requires a non-null "username" string extra, because both getExtras() and the string's
        // length are dereferenced.
        editName.setText(intent.getExtras().getString("username"));
        // Places the cursor at the end of the preloaded name.
        editName.setSelection(intent.getExtras().getString("username").length());
        // The watcher is added after setText, so preloading the name does not enable the button;
        // only a user edit does.
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any change enables the button and turns its text blue; nothing here disables it
                // again, even if the text returns to the original name.
                tvRight.setEnabled(true);
                tvRight.setTextColor(Color.parseColor("#5082e6"));

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the @OnClick handler by looking up ids in the
        // activity's views, so it follows super.onCreate; the returned Unbinder is not kept.
        ButterKnife.bind(this);

    }


    /**
     * tv_title and edit_name are registered too, but they fall through to default and do nothing.
     */
    @OnClick({R.id.iv_left, R.id.tv_title, R.id.iv_right, R.id.edit_name, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                //返回，关闭当前页面
                EditUserNameActivity.this.finish();
                break;

            case R.id.iv_right:
                // Sends the same request as the tv_right branch, but shows no success toast and
                // uses a fixed error text.
                String nikeName = editName.getText().toString().trim();
                // Length is counted after trimming: "  ab " becomes "ab", length 2, and is
                // refused, while "abc" passes.
                if (!TextUtils.isEmpty(nikeName) && nikeName.length() >= 3) {
                    //点击确定，调用服务器接口修改用户昵称
                    OkGo.<UserInfo>post(HttpUrl.editNickNameUrl)//
                            .tag(requestTag)//
                            .params("nikeName", nikeName)//
                            .execute(new NetCallback<UserInfo>(EditUserNameActivity.this) {
                                @Override
                                protected void onCallResponse(UserInfo result) {
                                    //更新缓存的昵称和头像
                                    HttpUrl.userName = result.getData().getNikeName();
                                    // The cached avatar is replaced only when one is already
                                    // cached and differs from the returned icon; an empty cache
                                    // stays empty.
                                    if (!TextUtils.isEmpty(HttpUrl.avatarUrl) && !HttpUrl.avatarUrl.equals(result.getData().getIcon())) {
                                        HttpUrl.avatarUrl = result.getData().getIcon();
                                    }
                                    EditUserNameActivity.this.finish();
                                }

                                @Override
                                protected void onCallError(int errorCode, String msg, Call call, Exception e) {
                                    // The message and code are joined directly, e.g. msg "fail"
                                    // with code 500 shows "fail500".
                                    EditUserNameActivity.this.showToast(msg + errorCode);
                                }

                                @Override
                                protected void onAfter() {

                                }
                            });
                } else {
                    showToast("昵称长度不少于3位");
                }
                break;
            case R.id.tv_right:
                String nick_name = editName.getText().toString().trim();
                if (!TextUtils.isEmpty(nick_name) && nick_name.length() >= 3) {
                    //点击确定，调用服务器接口修改用户昵称
                    OkGo.<UserInfo>post(HttpUrl.editNickNameUrl)//
                            .tag(requestTag)//
                            .params("nikeName", nick_name)//
                            .execute(new NetCallback<UserInfo>(EditUserNameActivity.this) {
                                @Override
                                protected void onCallResponse(UserInfo result) {
                                    //更新缓存的昵称和头像
                                    HttpUrl.userName = result.getData().getNikeName();
                                    if (!TextUtils.isEmpty(HttpUrl.avatarUrl) && !HttpUrl.avatarUrl.equals(result.getData().getIcon())) {
                                        HttpUrl.avatarUrl = result.getData().getIcon();
                                    }
                                    // On success a toast is shown and the page closes; on error
                                    // the page stays open with the edited text, so the user can
                                    // retry.
                                    EditUserNameActivity.this.showToast("昵称修改成功！");
                                    EditUserNameActivity.this.finish();
                                }

                                @Override
                                protected void onCallError(int errorCode, String msg, Call call, Exception e) {
                                    EditUserNameActivity.this.showToast(msg + errorCode);
                                }

                                @Override
                                protected void onAfter() {

                                }
                            });
                } else {
                    // The refusal text comes from string resources here, unlike the hard-coded
                    // text in the iv_right branch.
                    showToast(getString(R.string.edit_username_limit));
                }
                break;
            default:
                break;
        }

    }


}
