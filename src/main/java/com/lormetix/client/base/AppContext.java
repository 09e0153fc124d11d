package com.lormetix.client.base;

import android.util.Log;

import com.lormetix.client.utils.VideoPlayerButtonInjector;

import io.dcloud.application.DCloudApplication;
import io.dcloud.feature.internal.sdk.SDK;

public class AppContext extends DCloudApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("AppContext", "AppContext1");
        // The injector is set up on every launch, before and regardless of the privacy-consent
        // check below.
        VideoPlayerButtonInjector.init(this);



        // 检查用户是否已同意隐私协议
        if (SDK.isAgreePrivacy(getBaseContext())) {

            Log.d("AppContext", "AppContext2");


        }

    }

}
