package com.client.ytkorean.library_base.utils;

/**
 * The app's text-colouring helper, under the library's name.
 */
public class SpannableUtil extends com.lormetix.client.utils.SpannableUtil {
}
