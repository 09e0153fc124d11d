package com.lormetix.client.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps one Serializable object per key in a file of the app's private storage (e.g. a draft);
 * saving null removes it.
 */
public class ObjectSaveUtil {

    private static File file(Context context, String key) {
        return new File(context.getFilesDir(), "object_" + key);
    }

    public static void saveObject(Context context, String key, Serializable object) {
        File file = file(context, key);
        if (object == null) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (Exception e) {
            LogUtil.e("ObjectSaveUtil", "save " + key + ": " + e);
        }
    }

    /** The object saved under key, or null when there is none or it can no longer be read. */
    public static Object readObject(Context context, String key) {
        File file = file(context, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtil.e("ObjectSaveUtil", "read " + key + ": " + e);
            return null;
        }
    }
}
