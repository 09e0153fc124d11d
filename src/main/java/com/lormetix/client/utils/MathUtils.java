package com.lormetix.client.utils;

/**
 * Small number helpers.
 */
public class MathUtils {

    /**
     * The value kept within [min, max): below min gives min, max or more gives max - 1 (e.g. a
     * list index for a list of size max).
     */
    public static int rangeOf(int min, int max, int value) {
        if (value >= max) {
            value = max - 1;
        }
        return Math.max(min, value);
    }
}
