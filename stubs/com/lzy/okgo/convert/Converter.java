// Stand-in for OkGo 3.x's com.lzy.okgo.convert.Converter (not served): turns the raw OkHttp
// response into the callback's type; runs on the network thread.
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
