package com.client.ytkorean.library_base.utils;

/**
 * Screen size in pixels: the app's ScreenUtil under the library's name.
 */
public class ScreenUtil extends com.lormetix.client.utils.ScreenUtil {
}
