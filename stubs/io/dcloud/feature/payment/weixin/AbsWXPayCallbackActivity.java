// Stand-in for the cloud app runtime's WeChat-pay callback activity
// (io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity, uni-app offline SDK, not served).
// Plain: it reads WeChat's answer through the served WeChat SDK and hands a pay result to the
// runtime's payment feature (the listener the host sets), then closes.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AbsWXPayCallbackActivity extends Activity implements IWXAPIEventHandler {

    /** The runtime's payment feature: it settles the script page's payment request. */
    public interface PayResultListener {
        void onPayResult(BaseResp resp);
    }

    public static PayResultListener payResultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && payResultListener != null) {
            payResultListener.onPayResult(resp);
        }
    }
}
