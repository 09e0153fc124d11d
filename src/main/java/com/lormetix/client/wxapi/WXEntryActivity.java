/*
 * Receives callbacks from the WeChat SDK: incoming requests from WeChat, and responses to share,
 * login, mini-program launch and subscribe-message actions started elsewhere in the app. The
 * shared AppContext.wxApi hands each delivered intent to onReq or onResp, both at creation and
 * when the activity is reused with a new intent. A request that carries extra message data
 * restarts the flow at InitActivity, with parameters parsed from that data. Responses become
 * toasts, EventBus events, a share-reward request or changes to static fields on HttpUrl, and the
 * activity normally finishes once handling is done.
 */
package com.lormetix.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.client.ytkorean.library_base.event.WxLoginEvent;
import com.client.ytkorean.library_base.utils.ActivityController;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.MembersDomain;
import com.lormetix.client.entity.oral.SharePL;
import com.client.ytkorean.library_base.event.WxTemplateEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.init.InitActivity;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.GsonUtil;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private String TAG = "WXEntryActivity";


    /**
     * Holds the share-success text chosen by language; it is used only in onResp.
     */
    private String toastMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exceptions from handling the launch intent are printed instead of propagated.
        try {
            AppContext.wxApi.handleIntent(this.getIntent(), this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent, because this instance can receive
        // later callbacks.
        setIntent(intent);
        AppContext.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Any other request type, or a message without extra data, just closes the activity.
        if (!(req instanceof ShowMessageFromWX.Req)) {
            finish();
            return;
        }
        ShowMessageFromWX.Req wxReq = (ShowMessageFromWX.Req) req;
        WXMediaMessage wxMediaMessage = wxReq.message;
        if (wxMediaMessage == null || wxMediaMessage.messageExt == null) {
            finish();
            return;
        }
        String mediaContent = wxMediaMessage.messageExt;
        // The extra data is read as a URI whose query parameters carry questionsTypeCode, id and
        // action. A missing parameter is stored in the bundle as null.
        Uri mediaUri = Uri.parse(mediaContent);
        String questionsTypeCode = mediaUri.getQueryParameter("questionsTypeCode");
        String id = mediaUri.getQueryParameter("id");
        String action = mediaUri.getQueryParameter("action");
        Bundle bundle= new Bundle();
        bundle.putString("questionsTypeCode", questionsTypeCode);
        bundle.putString("action",action);
        bundle.putString("id",id);
        Intent intent = new Intent(WXEntryActivity.this, InitActivity.class);

        intent.putExtras(bundle);
        // finishAll runs before InitActivity starts, and this activity finishes right after
        // launching it.
        ActivityController.finishAll();
        startActivity(intent);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Successful responses are routed by command type. A successful response of any other type
        // leaves the activity open.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX == resp.getType()) {
                // When getDefaultLanguage returns false the English text is shown; otherwise the
                // Chinese text is shown.
                if (!ChangeLanguageHelper.getDefaultLanguage()) {
                    toastMessage = "Share success";
                } else {
                    toastMessage = "分享成功";
                }
                MobclickAgent.onEvent(this, "pte_share_count");
                Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
                // The reward flow runs only when shareMembersId is neither -1 nor 0; otherwise the
                // activity just finishes.
                if(!(HttpUrl.shareMembersId == -1)&&!(HttpUrl.shareMembersId == 0)){
                    MembersDomain membersDomain = new MembersDomain(HttpUrl.shareMembersId);
                    // With shareEnergyState 0, the member id is posted as JSON, and the activity
                    // finishes only once the request succeeds or fails. Any other state zeroes
                    // newEnergy and finishes at once.
                    if(HttpUrl.shareEnergyState==0){
                        // A random UUID gives each request its own tag.
                        PostRequest<String> request = OkGo.<String>post(HttpUrl.shareEnergyUrl).tag(UUID.randomUUID());
                        request.upJson(GsonUtil.toJson(membersDomain)).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                SharePL sharePL = GsonUtil.fromJson(response.body(), SharePL.class);
                                // An unparsable body or missing data leaves the energy fields
                                // unchanged.
                                if (sharePL == null || sharePL.getData() == null) {
                                    WXEntryActivity.this.finish();
                                    return;
                                }
                                HttpUrl.energy = sharePL.getData().getEnergy();
                                HttpUrl.newEnergy = sharePL.getData().getNewEnergy();
                                // energy is capped at 99, so a returned 120 is stored as 99, while
                                // newEnergy is kept as returned.
                                if(HttpUrl.energy>99){
                                    HttpUrl.energy=99;
                                }
                                WXEntryActivity.this.finish();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                WXEntryActivity.this.finish();
                            }
                        });
                    }else {
                        HttpUrl.newEnergy = 0;
                        finish();
                    }
                    // Reset to -1 right after the request is queued and before its response
                    // arrives. A later share response therefore skips the reward flow until
                    // shareMembersId is set again.
                    HttpUrl.shareMembersId =-1;
                }else {
                    finish();
                }
            } else if (ConstantsAPI.COMMAND_SENDAUTH == resp.getType()) {
                String code = ((SendAuth.Resp) resp).code;
                // The authorization code reaches subscribers inside a WxLoginEvent marked
                // successful.
                EventBus.getDefault().post(new WxLoginEvent(true, code));
                finish();
            }else if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
                String extraData =launchMiniProgramResp.extMsg; // 对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
                finish();
            }else if(resp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE){
                SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) resp;
                String openId = subscribeMsgResp.openId;
                String templateId = subscribeMsgResp.templateID;
                String scene = String.valueOf(subscribeMsgResp.scene);
                // The integer scene is converted to a string for the event.
                WxTemplateEvent wxTemplateEvent = new WxTemplateEvent(openId,templateId,scene);
                EventBus.getDefault().post(wxTemplateEvent);
                finish();
            }
        } else {
            // Every failure shows a toast. For ERR_USER_CANCEL, the text depends on whether a
            // share or another action was cancelled.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(this, getString(R.string.errcode_deny), Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX == resp.getType()) {
                        Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    Toast.makeText(this, getString(R.string.errcode_unsupported), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Log.i(TAG, "onResp: " + resp.errCode);
                    Toast.makeText(this, getString(R.string.errcode_unknown)
                            + resp.errCode, Toast.LENGTH_SHORT).show();
                    break;
            }
            // Failed logins also post a WxLoginEvent with success false and an empty code, so
            // login subscribers are told of every outcome.
            if (ConstantsAPI.COMMAND_SENDAUTH == resp.getType()) {
                EventBus.getDefault().post(new WxLoginEvent(false, ""));
            }

            // Every failure path ends here and closes the activity.
            finish();
        }
    }

}
