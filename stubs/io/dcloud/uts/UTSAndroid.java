// Stand-in for the cloud app runtime's io.dcloud.uts.UTSAndroid (uni-app offline SDK, not served):
// what the runtime tells its Kotlin plug-in modules about the app. Plain: DCloudApplication fills
// in the application and the top activity; the host passes on activity results and the app id.
package io.dcloud.uts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class UTSAndroid {

    /** Listener for results of activities a module started. */
    public interface AppActivityResultListener {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    public static Context appContext;
    public static Activity uniActivity;
    /** Id of the app the runtime runs; null until the host sets it. */
    public static String appId;

    private static final List<AppActivityResultListener> resultListeners = new ArrayList<>();

    public static Context getAppContext() {
        return appContext;
    }

    public static Activity getUniActivity() {
        return uniActivity;
    }

    public static String getAppId() {
        return appId;
    }

    public static void onAppActivityResult(AppActivityResultListener listener) {
        resultListeners.add(listener);
    }

    /** The host hands an activity result to every registered listener. */
    public static void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (AppActivityResultListener listener : new ArrayList<>(resultListeners)) {
            listener.onResult(requestCode, resultCode, data);
        }
    }
}
