// Stand-in for the cloud app runtime's Application (io.dcloud.application.DCloudApplication, uni-app
// offline SDK; no registry serves it). Plain: the runtime itself is not rebuilt. It hands the
// application and the activity on top to UTSAndroid, where the plug-in modules read them.
package io.dcloud.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.dcloud.uts.UTSAndroid;

public class DCloudApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UTSAndroid.appContext = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                UTSAndroid.uniActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                UTSAndroid.uniActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (UTSAndroid.uniActivity == activity) {
                    UTSAndroid.uniActivity = null;
                }
            }
        });
    }
}
