// Stand-in for OkGo 3.x's com.lzy.okgo.request.base.Request (not served): a request (tag, params,
// headers; the fluent setters are on GetRequest and PostRequest) run on the shared OkHttp client by
// execute. Results reach the callback on the main looper; a cancelled call (OkGo.cancelTag)
// reports nothing. A 404 or 5xx answer is an error.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
        headers.put(OkGo.getInstance().getCommonHeaders());
    }

    /** The OkHttp request this one sends: URL, headers, tag and, for body requests, the body. */
    public abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder requestBuilder(HttpUrl httpUrl) {
        Headers.Builder hb = new Headers.Builder();
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) hb.set(e.getKey(), e.getValue());
        return new okhttp3.Request.Builder().url(httpUrl).headers(hb.build()).tag(tag);
    }

    protected HttpUrl parsedUrl() {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) throw new IllegalArgumentException("bad url: " + url);
        return httpUrl;
    }

    /** The URL with the text params added to its query, in the order they were put. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder b = parsedUrl().newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) b.addQueryParameter(e.getKey(), v);
        }
        return b.build();
    }

    /** Sends the request; the callback may be raw, as many callers pass it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(Callback rawCallback) {
        final Callback<T> callback = (Callback<T>) rawCallback;
        final okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            HttpUtils.runOnUiThread(() -> {
                callback.onStart(this);
                callback.onError(Response.<T>error(null, null, e));
                callback.onFinish();
            });
            return;
        }
        Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        HttpUtils.runOnUiThread(() -> callback.onStart(this));
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                deliver(Response.<T>error(call, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                if (call.isCanceled()) {
                    raw.close();
                    return;
                }
                int code = raw.code();
                if (code == 404 || code >= 500) {
                    raw.close();
                    deliver(Response.<T>error(call, raw, new HttpException(code, raw.message())));
                    return;
                }
                try {
                    T body = callback.convertResponse(raw);
                    deliver(Response.success(body, call, raw));
                } catch (Throwable t) {
                    raw.close();
                    deliver(Response.<T>error(call, raw, t));
                }
            }

            private void deliver(Response<T> response) {
                HttpUtils.runOnUiThread(() -> {
                    if (call.isCanceled()) return;
                    if (response.isSuccessful()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                    callback.onFinish();
                });
            }
        });
    }
}
