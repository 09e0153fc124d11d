package com.client.ytkorean.library_base.constants;

import android.content.Context;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.OnlineStatusBean;

import java.io.File;

/**
 * App-wide values the screens share: the working folders, the config switches read at start, the
 * user's state and the texts and sizes of the course contract.
 */
public class Constants {

    /** Phone area code picked on the area screen, and the one the phone-login form shows. */
    public static int phoneAreaCode = 86;
    public static int areaCode = 86;

    /** Token of the online-class (web) service. */
    public static String interWebToken = "";

    public static String userProtocolUrl = "https://portal.example/userAgreement-pteweb.html";
    public static String userAgreementUrl = "https://portal.example/userAgreement-pteweb.html";
    /** The user agreement page of the one-tap login screen. */
    public static String v = userAgreementUrl;

    // The course contract: title, company, seal image and the widths it is drawn at.
    public static String contractTitle = "";
    public static String companyName = "";
    public static String sealImg = "";
    public static int contractWidth = 750;
    public static int contractImgWidth;

    /** Where the update package is downloaded. */
    public static final String DOWNLOAD_DIR = getDownloadDir();

    /** The switches of the app config. */
    public static class AppConfig {
        public static String id = "";
        public static String selfExpId = "";
        /** 1 = score speaking with the second engine. */
        public static int engineMode;
        public static int engineType;
        public static int evaluateEngine;
        public static int evaluationMode;
        public static int isStream;
        public static int userExtendIsGet;
        /** 0 = the welfare (free material) entry is off. */
        public static int welfareSwitch;
        public static String hfVideoJumpExperience = "";
        public static String hfVideoWx = "";
    }

    /** The festival advert of the current launch. */
    public static class FestivalAD {
        public static String button = "";
        public static String extendString = "";
        public static String jumpUrl = "";
        public static String miniprogramPath = "";
        public static String prizeImage = "";
        public static int prizeOpen;
    }

    /** The signed-in user's state. */
    public static class User {
        public static String userName = "";
        /** Online class status, set at start and by the online-class tab. */
        public static OnlineStatusBean onlineStatus;
        public static int buyStatus;
        public static int payment;
        /** The net school's shop: "Buy now", a lesson row's order page and the course prices show. */
        public static int payEnabled = 1;
        public static int purchaseMode = 1;
        public static int showPrice = 1;
    }

    /** Radio player settings, kept in the preferences. */
    public static class SP {
        public static float radioSpeed = 1f;
        public static int radioLoopTime;
        public static int radioIntervalTime;
    }

    /** Lesson domains whose live lessons can't be entered before they start. */
    public static class Domain {
        public static boolean isRestricted(int domain) {
            return domain == 3 || domain == 5 || domain == 7;
        }
    }

    /**
     * The app's own folder on external storage (its internal files folder when there is none),
     * with the given sub-folder, made when missing; ends with a separator.
     */
    private static String dir(String name) {
        Context context = BaseApplication.getInstance();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    private static String noSlash(String dir) {
        return dir.substring(0, dir.length() - 1);
    }

    /** Recordings of the practice screens. */
    public static String getRecordDir() {
        return dir("record");
    }

    public static String getRecordCacheDir() {
        return dir("record/cache");
    }

    /** Downloaded files (update package, audio, pictures). */
    public static String getDownloadDir() {
        return dir("download");
    }

    public static String getDownloadPath() {
        return getDownloadDir();
    }

    /** Audio files; no separator at the end. */
    public static String getAudioDir() {
        return noSlash(dir("audio"));
    }

    public static String getAudioCacheDir() {
        return dir("audio/cache");
    }

    /** Voice files; no separator at the end. */
    public static String getVoiceDir() {
        return noSlash(dir("voice"));
    }

    public static String getVoiceFileDir() {
        return dir("voice/file");
    }

    public static String getVoiceCacheDir() {
        return dir("voice/cache");
    }

    /** Scratch files of the speech recognisers and scorers. */
    public static String getTempDir() {
        return dir("temp");
    }

    public static String c() {
        return getTempDir();
    }

    public static String getEvaluateDir() {
        return dir("evaluate");
    }

    /** Files the user saves: the contract pictures, kept beside the others of the contract. */
    public static String getSaveDir() {
        return getContractPath();
    }

    public static String getCacheDir() {
        return dir("cache");
    }

    public static String getCachePath() {
        return getCacheDir();
    }

    /** Pictures of the course contract. */
    public static String getContractPath() {
        return dir("contract");
    }

    public static String getFilePath() {
        return getContractPath();
    }
}
