/*
 * Null-safe size checks on a List.
 */
package com.client.ytkorean.library_base.utils;

import androidx.annotation.Nullable;

import java.util.List;

public class ArrayListUtil {

    public static boolean isNotEmpty(@Nullable List list) {

        if (null != list && list.size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * True only when position is below the size. For size 3, position 2 passes and 3 fails, and a
     * negative position also passes.
     */
    public static boolean isUseful(@Nullable List list, int position) {

        if (null != list && list.size() > position) {
            return true;
        }

        return false;
    }
}
