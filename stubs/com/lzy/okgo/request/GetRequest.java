// Stand-in for OkGo 3.x's com.lzy.okgo.request.GetRequest (not served): a GET with the params in
// the query string. The setters return GetRequest<T>, so a chain stays a GetRequest also where
// OkGo.get was called without a type argument.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.io.File;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetRequest<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public GetRequest<T> params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    public GetRequest<T> params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public GetRequest<T> params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public GetRequest<T> params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public GetRequest<T> params(String key, float value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public GetRequest<T> params(String key, double value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public GetRequest<T> params(String key, char value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public GetRequest<T> params(String key, boolean value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public GetRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    @Override
    public okhttp3.Request generateRequest() {
        return requestBuilder(urlWithParams()).get().build();
    }
}
