/*
 * Loads and saves an AppConfig as JSON in filesDir/appConfig/dataBean and copies its values into
 * static HttpUrl fields. Each section of the config's data that is present overwrites its HttpUrl
 * fields, and absent sections leave earlier values in place. Reading the file does not touch
 * HttpUrl, so a loaded config has to go through save to take effect.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.net.HttpUrl;

import java.io.File;

public class AppCfgDataUtils {

    /**
     * Returns null when the file is missing, reads as empty, or Gson yields no object.
     */
    public static AppConfig get(Context context) {
        File file = new File(context.getFilesDir() + "/appConfig/dataBean");
        if (file.exists()) {
            String json = FileUtils.readFile(file);
            if (!TextUtils.isEmpty(json)) {
                AppConfig config = GsonUtil.fromJson(json, AppConfig.class);
                if (config != null) {
                    return config;
                }
            }
        }
        return null;
    }

    public static void save(AppConfig config, Context context, boolean saveToFile) {

        // Missing input returns before any field changes or any file is written.
        if (config == null || config.getData() == null || context == null) {
            return;
        }
        if (config.getData().getMembersInvitation() != null) {
            // defaultValue turns null into "". The fields assigned without it further down can be
            // set to null.
            HttpUrl.searchKeyword = defaultValue(config.getData().getMembersInvitation().getActiveContent(), "");
            if (config.getData().getMembersInvitation().getUserDate() != null && !TextUtils.isEmpty(config.getData().getMembersInvitation().getUserDate())) {
                // Text such as "12" sets courseId to 12. Non-numeric text throws
                // NumberFormatException, which skips every later section and the file write.
                HttpUrl.courseId = Integer.parseInt(config.getData().getMembersInvitation().getUserDate());
            }
        }

        if (config.getData().getWeChatBean() != null) {
            HttpUrl.examName = defaultValue(config.getData().getWeChatBean().getQrCode(), "");
            HttpUrl.examCode = defaultValue(config.getData().getWeChatBean().getWx(), "");
            // The identity and consultant pages read the account and its QR code under these names.
            HttpUrl.wechatNumber = HttpUrl.WECHAT_ACCOUNT = HttpUrl.CONSULTANT_WECHAT = HttpUrl.examCode;
            HttpUrl.wechatQrCodeUrl = HttpUrl.WECHAT_CODE_IMAGE = HttpUrl.examName;
        }

        if (config.getData().getVoucherBean() != null) {
            HttpUrl.taobaoItemUrl = defaultValue(config.getData().getVoucherBean().getBuyUrl(), "");
        }

        if (config.getData().getAppWin() != null) {
            PreferencesUtil.putString(context, "pattern", config.getData().getAppWin().getPattern());
        }

        if (config.getData().getMiniprogram() != null) {
            HttpUrl.miniProgram = config.getData().getMiniprogram();
        }

        if (config.getData().getCourseRefuel() != null) {
            HttpUrl.defaultPage = config.getData().getCourseRefuel().getAppointmentSwitch();
            HttpUrl.courseSwitch = config.getData().getCourseRefuel().getCourseSwitch();
            HttpUrl.shareText = defaultValue(config.getData().getCourseRefuel().getAdvancedCourse(), "");
        }

        if (config.getData().getWhiteBook() != null) {
            HttpUrl.shareTitle = config.getData().getWhiteBook().getUrl();
        }
        if (config.getData().getTencent() != null) {
            HttpUrl.appName = config.getData().getTencent().getWx();
        }

        if (config.getData().getMember() != null) {
            HttpUrl.cityName = config.getData().getMember().getTrial_copywriter_zh();
            HttpUrl.countryName = config.getData().getMember().getTrial_copywriter_en();
            HttpUrl.schoolName = config.getData().getMember().getTaobao();
        }
        if (config.getData().getServerType() != null) {
            HttpUrl.platform = config.getData().getServerType().getType();
        }

        // With saveToFile false, the values are applied without rewriting the file, for example
        // for a config just returned by get. If serialization gives empty text, nothing is
        // written.
        if (saveToFile) {
            File file = new File(context.getFilesDir() + "/appConfig/dataBean");
            FileUtils.createNewFile(file);
            String json = GsonUtil.toJson(config);
            if (!TextUtils.isEmpty(json)) {
                FileUtils.write(file, json);
            }
        }
    }

    public static void save(AppConfig config, Context context) {
        save(config, context, true);
    }

    /**
     * Only null is replaced; an empty string is returned unchanged.
     */
    private static String defaultValue(String src, String def) {
        return src == null ? def : src;
    }
}
