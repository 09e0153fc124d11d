/*
 * Receives the results WeChat sends back to the app and turns them into toasts, analytics events
 * or EventBus events, then closes itself. Both onCreate and onNewIntent pass the delivering intent
 * to the shared BaseApplication.wxApi, which calls onResp with the response. The response type
 * decides how it is handled: share, login auth, mini-program launch or subscribe message.
 */
package com.client.ytkorean.foreignlogin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.WxLoginEvent;
import com.client.ytkorean.library_base.event.WxTemplateEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信 启动微信返回确认页面 必须设置包名为${applicationId}+".wxapi"
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private String tag = "WXEntryActivity";
    private String toastMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception thrown while parsing the launch intent is only printed, and the
            // activity stays open.
            BaseApplication.wxApi.handleIntent(this.getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest delivery.
        setIntent(intent);
        BaseApplication.wxApi.handleIntent(intent, this);
    }

    //req是微信发送请求，比如访问第三方，发送请求的时候所包含的消息数据
    @Override
    public void onReq(BaseReq req) {

    }


    /**
     * Responses are split first by errCode and then by type; types 1, 19 and 18 are cast to
     * SendAuth.Resp, WXLaunchMiniProgram.Resp and SubscribeMessage.Resp respectively.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Type 2 shows a toast and counts the "pte_share_count" analytics event.
            if (2 == resp.getType()) {
                toastMessage = "分享成功";
                MobclickAgent.onEvent(this, "pte_share_count");
                Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
                finish();
            } else if (1 == resp.getType()) {
                // The auth code is forwarded on EventBus inside a successful WxLoginEvent, and the
                // listener does the token exchange.
                String code = ((SendAuth.Resp) resp).code;
                //拿到code，请求access——token ，
                EventBus.getDefault().post(new WxLoginEvent(true, code));
                finish();

            } else if (resp.getType() == 19) {
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
                String extraData = launchMiniProgramResp.extMsg; //对应的JsApi传过来的对应的extdata字段的值
                finish();
            } else if (resp.getType() == 18) {
                SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) resp;
                Log.i(tag, "openId = " + subscribeMsgResp.openId);
                Log.i(tag, "template_id = " + subscribeMsgResp.templateID);
                Log.i(tag, "scene = " + subscribeMsgResp.scene);
                // The scene is converted to a String so it can be carried by WxTemplateEvent.
                EventBus.getDefault().post(new WxTemplateEvent(subscribeMsgResp.openId, subscribeMsgResp.templateID, String.valueOf(subscribeMsgResp.scene)));
                finish();
            }
        } else {
            // Only a user cancel shows a toast, and the text depends on the type: one text for
            // shares, another for everything else. Other error codes close silently.
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                if (2 == resp.getType()) {
                    Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                }

            }
            // Every failed login response, cancelled or not, posts WxLoginEvent(false, "") so the
            // waiting screen learns the login ended.
            if (1 == resp.getType()) {
                EventBus.getDefault().post(new WxLoginEvent(false, ""));
            }
            finish();
        }
    }
}
