package com.client.ytkorean.library_base.utils;

/**
 * The app's WeChat helper (copy an account and open WeChat), under the library's name.
 */
public class WxUtil extends com.lormetix.client.utils.WxUtil {
}
