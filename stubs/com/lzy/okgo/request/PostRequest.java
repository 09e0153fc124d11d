// Stand-in for OkGo 3.x's com.lzy.okgo.request.PostRequest (not served): a POST. upJson sends a
// JSON body (any params then go to the query string); otherwise the params go as a form, or as
// multipart when files are added or isMultipart(true) is set. The setters return PostRequest<T>,
// so a chain stays a PostRequest also where OkGo.post was called without a type argument.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private boolean isMultipart = false;
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public PostRequest<T> params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    public PostRequest<T> params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> params(String key, float value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> params(String key, double value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> params(String key, char value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> params(String key, boolean value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return this;
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> upJson(org.json.JSONObject jsonObject) {
        this.json = jsonObject.toString();
        return this;
    }

    @Override
    public okhttp3.Request generateRequest() {
        HttpUrl httpUrl = json != null ? urlWithParams() : parsedUrl();
        return requestBuilder(httpUrl).post(generateBody()).build();
    }

    private RequestBody generateBody() {
        if (json != null) return RequestBody.create(MEDIA_TYPE_JSON, json);
        boolean hasFiles = !params.fileParamsMap.isEmpty();
        if ((isMultipart || hasFiles) && (hasFiles || !params.urlParamsMap.isEmpty())) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) b.addFormDataPart(e.getKey(), v);
            }
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                for (File f : e.getValue()) {
                    b.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(contentType(f), f));
                }
            }
            return b.build();
        }
        // a form; also for an empty multipart, which OkHttp refuses
        FormBody.Builder fb = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) fb.add(e.getKey(), v);
        }
        return fb.build();
    }

    private static MediaType contentType(File f) {
        String type = URLConnection.guessContentTypeFromName(f.getName());
        MediaType mt = type == null ? null : MediaType.parse(type);
        return mt == null ? MEDIA_TYPE_STREAM : mt;
    }
}
