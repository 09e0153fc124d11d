package com.client.ytkorean.library_base.net;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * Base address of the net school's Retrofit services (its own host).
 */
public class NetSchoolHttpUrl {

    public static class BaseURL {
        /** The test host over http in a debuggable build. */
        public static String baseURL = BaseApplication.debug ? "http://staging.school.example/" : "https://school.example/";
        public static String API_HOST = baseURL;
        public static String NET_SCHOOL = baseURL;
        public static String BASE_URL = baseURL;
        public static String url = baseURL;
    }
}
