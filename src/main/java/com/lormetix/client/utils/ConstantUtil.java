/*
 * Defines four public int constants, VOICE1 through VOICE4, with the values 1 through 4.
 */
package com.lormetix.client.utils;

public class ConstantUtil {
    public static final int VOICE1 = 1;
    public static final int VOICE2 = 2;
    public static final int VOICE3 = 3;
    public static final int VOICE4 = 4;
}
