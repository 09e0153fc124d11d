package com.client.ytkorean.library_base.net;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * Base address of the library modules' Retrofit services on the app's API host.
 */
public class BaseHttpUrl {

    public static class BaseURL {
        /** The test host over http in a debuggable build. */
        public static String url = BaseApplication.debug ? "http://staging.host.example/" : "https://main.host.example/";
        public static String BASE_URL = url;
    }
}
