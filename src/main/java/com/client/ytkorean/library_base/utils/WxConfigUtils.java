/*
 * Keeps a WeChat redirect config in a static field, backed by its JSON in shared preferences under
 * "NEW_WX_CONFIG", and acts on it. The save methods set the field and store its JSON.
 * dealWxJumpStep reloads the field from preferences when it is null. It then shows a bottom dialog
 * or opens a mini program, and falls back to HttpUrl values when no config exists.
 */
package com.client.ytkorean.library_base.utils;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.WxConfigBean;
import com.client.ytkorean.library_base.net.HttpUrl;

public class WxConfigUtils {
    /**
     * Null until a save call or a reload in dealWxJumpStep sets it.
     */
    public static WxConfigBean wxConfigBean;

    /**
     * 处理跳转引流
     */
    public static void dealWxJumpStep() {
        if (wxConfigBean == null) {
            // Preferences are read only when the in-memory copy is null; an empty stored string
            // keeps it null, which leads to the HttpUrl fallback.
            String wxConfig = (String) SharedPreferenceUtil.get(BaseApplication.getInstance(), "NEW_WX_CONFIG", "");
            if (!TextUtils.isEmpty(wxConfig)) {
                wxConfigBean = GsonUtil.fromJson(wxConfig, WxConfigBean.class);
            }
        }
        if (wxConfigBean != null) {
            if (wxConfigBean.getData().getRefluxType() == 1) {//1代表显示吸底
                ShowFlowDialogUtils.showCommonDialog(ActivityController.getCurrentActivity(), wxConfigBean.getData().getWxText(), wxConfigBean.getData().getTopImage(), wxConfigBean.getData().getBaseImage(), wxConfigBean.getData().getWxNum(), null, false);
            } else {//其他情况不显示吸底，自动拉起小程序跳转
                if (!TextUtils.isEmpty(wxConfigBean.getData().getMiniprogramPath()))
                    WxShareUtil.openMiniProgram(wxConfigBean.getData().getMiniprogramPath());
            }
        } else {
            // Fallback order: the mini program's default path first, then examCode through WxUtil;
            // if both are empty, nothing happens.
            if (HttpUrl.miniProgram != null && !TextUtils.isEmpty(HttpUrl.miniProgram.getDefaultX())) {
                WxShareUtil.openMiniProgram(BaseApplication.getInstance(), HttpUrl.miniProgram.getDefaultX());
            } else {
                if (!TextUtils.isEmpty(HttpUrl.examCode))
                    WxUtil.copyWxAndOpen(BaseApplication.getInstance(), HttpUrl.examCode);
            }
        }
    }


    /**
     * 保存跳转链接数据
     */
    public static void saveWxConfig(WxConfigBean wxConfigB) {
        // Saving null clears the field but leaves the stored JSON, so the next dealWxJumpStep
        // reloads the older config from preferences.
        wxConfigBean = wxConfigB;
        if (wxConfigBean != null)
            SharedPreferenceUtil.put(BaseApplication.getInstance(), "NEW_WX_CONFIG", GsonUtil.toJson(wxConfigBean));
    }

    /**
     * 保存跳转链接数据且自动跳转
     */
    public static void saveWxConfigAutoJump(WxConfigBean wxConfigB) {
        wxConfigBean = wxConfigB;
        if (wxConfigBean != null)
            SharedPreferenceUtil.put(BaseApplication.getInstance(), "NEW_WX_CONFIG", GsonUtil.toJson(wxConfigBean));
        // The jump runs even for a null argument, using the stored config or the fallback.
        dealWxJumpStep();
    }

    /**
     * 获取跳转数据
     */
    public static WxConfigBean.DataBean getWxConfigData() {
        // Preferences are not read here, so this returns null before any save or dealWxJumpStep
        // call, even when a config is stored.
        if (wxConfigBean != null) {
            return wxConfigBean.getData();
        } else {
            return null;
        }
    }
}
