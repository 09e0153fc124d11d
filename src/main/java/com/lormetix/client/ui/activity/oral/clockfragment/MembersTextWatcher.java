/*
 * Watches an EditText and posts its text as JSON to the members endpoint whenever the text becomes
 * exactly eight characters long. It uses OkGo tagged with the fragment's requestTag. On success it
 * logs the response body and clears the field. Both fields must be set before any text changes.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lormetix.client.entity.oral.Members;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.utils.GsonUtil;

/**
 * 输入满8位时提交会员信息的输入监听
 */
class MembersTextWatcher implements TextWatcher {

    EditText editText;
    RAAFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any change that leaves exactly 8 characters sends a request, whether from typing the
        // eighth character or pasting 8 at once. When a success clears the field, this method runs
        // again with length 0 and sends nothing.
        if (s.length() == 8) {

            ((PostRequest) OkGo.<String>post(HttpUrl.membersUrl)
                    .tag(fragment.requestTag)
                    .upJson(GsonUtil.toJson(new Members(s.toString()))))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("BaseOralAudioFragment", "onSuccess: "+response.body());

                            //清空输入框数据
                            editText.setText("");
                        }
                    });
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
