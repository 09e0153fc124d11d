package com.client.ytkorean.library_base.utils;

import java.io.File;

/**
 * The app's file helper, under the library's name, plus deleting by path.
 */
public class FileUtils extends com.lormetix.client.utils.FileUtils {

    /** Deletes the file at path; false when there was none or it could not be deleted. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
