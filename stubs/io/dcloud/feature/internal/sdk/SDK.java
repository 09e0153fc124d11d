// Stand-in for the cloud app runtime's io.dcloud.feature.internal.sdk.SDK (uni-app offline SDK, not
// served). Plain: only the privacy-consent query. The flag is the runtime's own record of the user's
// consent (SharedPreferences "dcloud_privacy", key "agree"); it reads false until that is set.
package io.dcloud.feature.internal.sdk;

import android.content.Context;

public class SDK {

    public static boolean isAgreePrivacy(Context context) {
        return context.getSharedPreferences("dcloud_privacy", Context.MODE_PRIVATE).getBoolean("agree", false);
    }
}
