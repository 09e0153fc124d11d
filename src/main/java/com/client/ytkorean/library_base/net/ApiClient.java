package com.client.ytkorean.library_base.net;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client per base address (Gson bodies, RxJava 2 calls); each request carries the
 * signed-in user's token (on the net school's host, its course token).
 */
public class ApiClient {

    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    public static synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        String token = BaseApplication.token;
                        // the net school's host takes the course token the app fetched for it
                        if (baseUrl.equals(NetSchoolHttpUrl.BaseURL.baseURL)
                                && !TextUtils.isEmpty(DataPreferences.getInstance().getCourseSchoolToken())) {
                            token = DataPreferences.getInstance().getCourseSchoolToken();
                        }
                        if (!TextUtils.isEmpty(token)) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /** Drops the clients; the next request builds them anew. */
    public static synchronized void reset() {
        retrofits.clear();
    }
}
