// Stand-in for the cloud app runtime's WeChat-pay callback activity
// (io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity, uni-app offline SDK, not served).
// Plain: the runtime's payment feature that would take the result is absent, so it just closes.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXPayCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
