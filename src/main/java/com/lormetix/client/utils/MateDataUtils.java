package com.lormetix.client.utils;

/**
 * Values from the manifest's meta-data: the app's callers use this name for the library's
 * MateDataUtils (getChannelCode).
 */
public class MateDataUtils extends com.client.ytkorean.library_base.utils.MateDataUtils {
}
