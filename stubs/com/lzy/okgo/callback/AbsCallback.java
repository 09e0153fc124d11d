// Stand-in for OkGo 3.x's com.lzy.okgo.callback.AbsCallback (not served): a Callback whose steps
// other than convertResponse and onSuccess do nothing unless overridden; onError logs the failure.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        Log.w("OkGo", "request failed: " + response.code() + " " + response.message(), e);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}
