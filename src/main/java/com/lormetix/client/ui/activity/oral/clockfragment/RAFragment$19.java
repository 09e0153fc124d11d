/*
 * Watches an EditText, and when its content is exactly eight characters it posts that text as a
 * JSON Members body to the members URL. The field is cleared once the server answers with success.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.entity.oral.Members;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.utils.GsonUtil;

class RAFragment$19 implements TextWatcher {
    EditText editText;
    RAFragment fragment;
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // submit once the input reaches 8 characters
        if (charSequence.length() == 8) {
            // The request carries the fragment's tag, so OkGo can cancel it along with the
            // fragment's other requests. Pasting nine characters at once never matches the length
            // check.
            OkGo.<String>post(HttpUrl.MEMBERS_URL)
                    .tag(fragment.tag)
                    .upJson(GsonUtil.toJson(new Members(charSequence.toString())))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("BaseOralAudioFragment", "onSuccess: " + response.body());
                            // Clearing the text runs onTextChanged again with length zero, which
                            // does not submit. On failure the text stays, and nothing is sent
                            // again until the length returns to eight.
                            editText.setText("");
                        }
                    });
        }
        
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
