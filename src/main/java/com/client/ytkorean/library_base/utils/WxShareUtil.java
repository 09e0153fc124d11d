package com.client.ytkorean.library_base.utils;

import android.content.Context;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * The app's WeChat sharing helper under the library's name, plus opening the mini program at a
 * page.
 */
public class WxShareUtil extends com.lormetix.client.utils.WxShareUtil {

    private static final String MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";

    public static void openMiniProgram(Context context, String path) {
        goToSmallRoutine(context, path);
    }

    public static void openMiniProgram(String path) {
        goToSmallRoutine(BaseApplication.getInstance(), path);
    }

    /** Opens the mini program at path, handing it extData. */
    public static void openMiniProgram(String path, String extData) {
        if (!AppUtils.isWeixinAvilible(BaseApplication.getInstance())) {
            ToastUtils.showShort("请先安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.path = path;
        req.extData = extData;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        BaseApplication.wxApi.sendReq(req);
    }
}
