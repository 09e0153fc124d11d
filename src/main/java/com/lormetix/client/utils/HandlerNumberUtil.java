/*
 * Defines a single public static int constant, SUBMIT_ANSWER_DATA.
 */
package com.lormetix.client.utils;

public class HandlerNumberUtil {

    public static final int SUBMIT_ANSWER_DATA = 0x12c;
}
