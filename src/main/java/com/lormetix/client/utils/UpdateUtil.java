/*
 * Decides whether a new installer must be downloaded by examining one already saved at a fixed
 * path. If the file exists, is non-empty, has exactly the wanted version name and carries the same
 * package name and signing certificates as the installed app, installation starts and false is
 * returned. Any other existing file is deleted and true is returned, as it is when no file exists.
 */
package com.lormetix.client.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.client.ytkorean.library_base.constants.Constants;
import com.lormetix.client.AppUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Desc： 更新工具类，检查是否需要更新
 */
public class UpdateUtil {

    /**
     * 检查是否需要更新
     * @param context context
     * @param wantedVersionName 需要的版本名称
     * @return true:需要更新；false:不需要更新
     */
    public static boolean checkNeedUpdate(Context context,String wantedVersionName) {
        // DOWNLOAD_DIR must end with a path separator for this to name a file inside that
        // directory.
        String filePath = Constants.DOWNLOAD_DIR + "ytClient.apk";
        File file = new File(filePath);
        if (file.exists() && file.isFile() && file.length() > 0) {
            // 获得要更新APP的安装包版本
            PackageManager pm = context.getPackageManager();
            PackageInfo info = null;
            try {
                // Exceptions are only printed, so an unreadable archive leaves info null and leads
                // to deletion.
                info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (info != null && info.versionName.equals(wantedVersionName)
                    && isSignedLikeInstalled(context, info)) {
                AppUtils.install(context, file);
                // False means the saved package was handed to installation, so no download is
                // needed.
                return false;
            } else {
                file.delete();
            }
        }
        return true;
    }

    private static boolean isSignedLikeInstalled(Context context, PackageInfo archiveInfo) {
        // An archive for another package or without signatures is rejected before the installed
        // app is queried.
        if (!context.getPackageName().equals(archiveInfo.packageName) || archiveInfo.signatures == null
                || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // The signatures are compared as sets, so order and duplicates do not matter, but both
            // sides must contain exactly the same certificates.
            return installed.signatures != null
                    && new HashSet<Object>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Object>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

}
