/*
 * OkHttp interceptor that stops a request before it is sent when no network is available, throwing
 * RallaVelException with code -100 and a message asking the user to enable the network; otherwise
 * the request passes on unchanged.
 */
package com.client.ytkorean.library_base.widgets.frame.net;

import com.client.ytkorean.library_base.widgets.frame.util.CommonUtil;
import com.client.ytkorean.library_base.widgets.frame.util.ConfigurationUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 无网络时直接抛出异常的拦截器
 *
 */
final class RetrofitInitUtil$1 implements Interceptor{
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Needs ConfigurationUtil initialised first, because a null app context would fail inside
        // the network check.
        if(!CommonUtil.isNetworkAvailable(ConfigurationUtil.getAppContext())){
            throw new RallaVelException(-100,"网络连接失败，请开启您的网络连接，并重试！");
        }
        final Request request = chain.request();
        return chain.proceed(request);
    }
}
