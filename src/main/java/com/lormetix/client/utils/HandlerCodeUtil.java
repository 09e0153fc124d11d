/*
 * Holds one int constant for use as a Handler msg.what.
 */
package com.lormetix.client.utils;

/**
 * @Description 主要用于区分handler中msg.what
 */
public class HandlerCodeUtil {

    public static final int LOADCANTAINSIMAGHTML = 0x0bac;
}
