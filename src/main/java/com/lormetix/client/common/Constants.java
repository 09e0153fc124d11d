/*
 * Builds app storage paths under the external storage root once at class load, creates the voice
 * and apk directories on demand, picks page addresses by a language flag, and keeps holiday ad
 * state in mutable statics. Static initializers run in textual order, so each derived directory
 * keeps the root computed at load even if appRootPath is reassigned later.
 */
package com.lormetix.client.common;

import android.os.Environment;

import com.client.ytkorean.library_base.utils.ChangeLanguageHelper;

import java.io.File;

public class Constants {

    public static String basePath = "";
    public static String appDirName = File.separator + "com.lormetix.client" + File.separator;

    public static String appRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + appDirName;
    public static String imageDir = appRootPath + "image" + File.separator;
    public static String avatarDir = appRootPath + "avatar" + File.separator;
    public static final String voiceDir = appRootPath + "voice" + File.separator;
    public static final String apkDir = appRootPath + "apk" + File.separator;
    public static final String logDir = appRootPath + "log" + File.separator;
    public static final String richDir = appRootPath + "rich" + File.separator;
    /**
     * Creates the directory and any missing parents only when it is absent, then returns the same
     * path whether or not mkdirs succeeded.
     */
    public static String ensureVoiceDir() {
        File dir = new File(voiceDir);
        if (!dir.exists()) dir.mkdirs();
        return voiceDir;
    }
    public static String ensureApkDir() {
        File dir = new File(apkDir);
        if (!dir.exists()) dir.mkdirs();
        return apkDir;
    }
    /**
     * Evaluated once at class load: when getDefaultLanguage() is true the page has no query,
     * otherwise language=2 is appended, and a later language switch leaves the value unchanged.
     */
    public static final String privacyPolicyUrl = ChangeLanguageHelper.getDefaultLanguage()? "https://portal.example/privacyPolicy-pteweb.html": "https://portal.example/privacyPolicy-pteweb.html?language=2";
    public static final String userAgreementUrl = ChangeLanguageHelper.getDefaultLanguage()? "https://portal.example/userAgreement-pteweb.html":"https://portal.example/userAgreement-pteweb.html?language=2";

    /**
     * Starts with state 0 and empty strings until some caller assigns the fields.
     */
    public static class FestivalAD {
        public static int festivalShowState = 0;
        public static String festivalName = "";
        public static String festivalImageUrl = "";
        public static String festivalJumpUrl = "";
    }
}
