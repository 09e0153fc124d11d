/*
 * Lets the user edit their nickname. The current name arrives in the launching intent, and the
 * save button stays disabled until the text changes. On save, the trimmed name is checked locally
 * before the presenter sends it. A successful result stores the new name in the shared user
 * constants and closes the screen; failures only show a toast.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.ui.my.contract.EditNameConstract;
import com.client.ytkorean.netschool.ui.my.presenter.EditNamePresenter;

public class EditNameActivity extends BaseActivity implements View.OnClickListener,
        EditNameConstract.View {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edit_name)
    EditText editName;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected EditNamePresenter newPresenter() {
        return new EditNamePresenter(this);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_name;
    }


    @Override
    protected void initView() {
        // Save starts disabled so an untouched name cannot be submitted; the text watcher below
        // enables it.
        tvRight.setEnabled(false);
        Intent intent = getIntent();
        // The launching intent must carry extras with a username string, since that string's
        // length is read directly to put the cursor at its end.
        editName.setText(intent.getExtras().getString("username", " "));
        editName.setSelection(intent.getExtras().getString("username").length());
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit enables save and darkens its colour, even an edit that restores the
                // original text. Nothing here disables the button again.
                tvRight.setTextColor(Color.parseColor("#333333"));
                tvRight.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left) {
            finish();

        } else if (id == R.id.tv_right) {
            // The name is trimmed before validation, so spaces alone count as empty and
            // surrounding spaces don't count toward the three-character minimum. For example, " ab
            // " trims to "ab" and is rejected as too short.
            String userName = editName.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                showToast("昵称不能为空");
                return;
            }
            if (userName.length() < 3) {
                showToast("昵称至少3个字符");
                return;
            }
            ((EditNamePresenter) mPresenter).updateName(userName);

        }
    }

    @Override
    public void showEditResult(BaseData data) {

        showToast("修改成功");

        // The stored name is re-read from the field and trimmed, the same way onClick built the
        // value it sent.
        Constants.User.userName = editName.getText().toString().trim();
        finish();

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);

    }

}
