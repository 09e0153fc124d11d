package com.lormetix.client.utils;

/**
 * The app's JSON helper: library_base's GsonUtil (one shared Gson; unparsable text gives null).
 */
public class GsonUtil extends com.client.ytkorean.library_base.utils.GsonUtil {
}
