package com.lormetix.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers: copying recordings, text files, folders and saving a screen capture.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";
    /** Free space below this is too little for recordings. */
    private static final long MIN_FREE_SPACE = 20L * 1024 * 1024;

    /** Copies srcPath to destDir/destName, creating the folder; false when it fails. */
    public static boolean copyFile(Context context, String srcPath, String destDir, String destName) {
        if (srcPath == null || !new File(srcPath).exists()) {
            return false;
        }
        File dest = newFile(context, destDir, destName);
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copy " + srcPath + " failed", e);
            return false;
        }
    }

    /** The file dir/name, with its folder created. */
    public static File newFile(Context context, String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name);
    }

    /** Writes the text to the file, replacing what was in it. */
    public static boolean write(File file, String content) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Log.e(TAG, "write " + file + " failed", e);
            return false;
        }
    }

    /** The file's text, or null when it cannot be read. */
    public static String readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "read " + file + " failed", e);
            return null;
        }
    }

    /** Creates the file and its folder when missing. */
    public static boolean createNewFile(File file) {
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            Log.e(TAG, "create " + file + " failed", e);
            return false;
        }
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static File creatSDDir(String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        return folder;
    }

    /** True when the app's storage has room for recordings. */
    public static boolean checkFreeSpace() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getAvailableBytes() >= MIN_FREE_SPACE;
    }

    /** Saves a capture of the screen as a JPEG in the pictures folder and announces it. */
    public static File compressBmpToFile(Activity activity) {
        Bitmap bitmap = ScreenShotUtils.creatBitmap(activity.getWindow().getDecorView());
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (bitmap == null || dir == null) {
            return null;
        }
        File file = newFile(activity, dir.getPath(), "clock_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "save " + file + " failed", e);
            return null;
        }
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}
