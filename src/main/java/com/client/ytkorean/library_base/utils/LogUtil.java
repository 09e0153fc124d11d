package com.client.ytkorean.library_base.utils;

/**
 * The app's log helper, under the library's name.
 */
public class LogUtil extends com.lormetix.client.utils.LogUtil {
}
