/*
 * Stores the app configuration as JSON in a private file and reads it back, and spreads selected
 * configuration values into static fields of HttpUrl and a "pattern" preference. get and save
 * share the path appConfig/dataBean under the app's files directory. get returns null when that
 * file is missing or reads as empty. save first copies values out of the config's data section and
 * then, unless told not to, serializes the whole object to that path, so a later get returns what
 * the last file-writing save stored.
 */
package com.lormetix.client.utils;

import android.content.Context;
import android.text.TextUtils;

import com.client.ytkorean.library_base.module.AppConfig;
import com.lormetix.client.net.HttpUrl;

import java.io.File;

public class AppCfgDataUtils {
    /**
     * 获取配置
     */
    public static AppConfig get(Context context) {
        // Must match the path written in save, otherwise get would never find the stored config.
        File file = new File(context.getFilesDir() + "/appConfig/dataBean");
        if (file.exists()) {
            String json = FileUtils.readFile(file);
            if (!TextUtils.isEmpty(json)) {
                // GsonUtil.fromJson builds an AppConfig from the stored text written by save via
                // GsonUtil.toJson.
                AppConfig appCfg = GsonUtil.fromJson(json, AppConfig.class);
                return appCfg;
            }
        }
        return null;
    }

    /**
     * 保存AppConfig配置
     */
    public static void save(com.client.ytkorean.library_base.module.AppConfig appConfig, Context context, boolean saveFile) {
        // A null config, null data or null context returns before anything is touched, so neither
        // the statics nor the file change.
        if (appConfig == null) return;
        if (appConfig.getData() == null) {
            return;
        }
        if (context == null) {
            return;
        }

        if (appConfig.getData().getMembersInvitation() != null) {
            HttpUrl.membersInvitationContent = defaultValue(appConfig.getData().getMembersInvitation().getActiveContent(), "");
            if (appConfig.getData().getMembersInvitation().getUserDate() != null) {
                if (!TextUtils.isEmpty(appConfig.getData().getMembersInvitation().getUserDate())) {
                    // A userDate that is not an integer makes parseInt throw
                    // NumberFormatException, which is not caught here, so every later assignment
                    // and the file write are skipped.
                    HttpUrl.membersInvitationUserDate = Integer.parseInt(appConfig.getData().getMembersInvitation().getUserDate());
                }
            }
        }
        if (appConfig.getData().getWeChatBean() != null) {
            HttpUrl.weChatQrCode = defaultValue(appConfig.getData().getWeChatBean().getQrCode(), "");
            HttpUrl.weChatId = defaultValue(appConfig.getData().getWeChatBean().getWx(), "");
        }
        if (appConfig.getData().getVoucherBean() != null) {
            HttpUrl.voucherBuyUrl = defaultValue(appConfig.getData().getVoucherBean().getBuyUrl(), "");
        }
        if (appConfig.getData().getAppWin() != null) {
            // The pattern is kept in preferences rather than a static field, so it is read from
            // preferences rather than from HttpUrl.
            PreferencesUtil.putString(context, "pattern", appConfig.getData().getAppWin().getPattern());
        }
        if (appConfig.getData().getMiniprogram() != null) {
            HttpUrl.miniprogram = appConfig.getData().getMiniprogram();
        }
        if (appConfig.getData().getCourseRefuel() != null) {
            HttpUrl.appointmentSwitch = appConfig.getData().getCourseRefuel().getAppointmentSwitch();
            HttpUrl.courseSwitch = appConfig.getData().getCourseRefuel().getCourseSwitch();
            HttpUrl.advancedCourse = defaultValue(appConfig.getData().getCourseRefuel().getAdvancedCourse(), "");
        }
        if (appConfig.getData().getWhiteBook() != null) {
            HttpUrl.whiteBookUrl = appConfig.getData().getWhiteBook().getUrl();
        }
        if (appConfig.getData().getTencent() != null) {
            HttpUrl.tencentWx = appConfig.getData().getTencent().getWx();
        }
        if (appConfig.getData().getMember() != null) {
            HttpUrl.trialCopywriterZh = appConfig.getData().getMember().getTrial_copywriter_zh();
            HttpUrl.trialCopywriterEn = appConfig.getData().getMember().getTrial_copywriter_en();
            HttpUrl.taobao = appConfig.getData().getMember().getTaobao();
        }
        if (appConfig.getData().getServerType() != null) {
            HttpUrl.serverType = appConfig.getData().getServerType().getType();

        }

        // With saveFile false only the statics and the preference change, and the file keeps the
        // previously saved config.
        if (saveFile) {
            File file = new File(context.getFilesDir() + "/appConfig/dataBean");
            FileUtils.createNewFile(file);
            String json = GsonUtil.toJson(appConfig);
            // When serialization gives an empty string nothing is written after createNewFile.
            if (!TextUtils.isEmpty(json)) {
                FileUtils.write(file, json);
            }
        }
    }

    /**
     * 保存AppConfig配置
     */
    public static void save(com.client.ytkorean.library_base.module.AppConfig appConfig, Context context) {
        save(appConfig, context, true);
    }

    /**
     * Turns null into the fallback and passes every other value, including an empty string,
     * unchanged; fields assigned above without it can become null.
     */
    private static String defaultValue(String value, String defaultValue) {
        if (value == null) return defaultValue;
        else {
            return value;
        }
    }
}
