/*
 * Deletes recursively, removing each folder's contents first, because File.delete removes a folder
 * only when it is empty.
 */
package com.lormetix.client.utils;

import java.io.File;

/**
 * Deletes cache and recording folders.
 */
public class FileUtil {

    /** Deletes the folder with everything in it. */
    public static void deleteDir(String path) {
        if (path != null) {
            deleteDir(new File(path));
        }
    }

    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null when dir is a plain file or cannot be read; then only dir itself
        // is deleted.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }
}
