package com.client.ytkorean.user_welfare.utils;

import android.text.SpannableString;

/**
 * The library's text-colouring helper, under the welfare module's name.
 */
public class SpannableUtil extends com.client.ytkorean.library_base.utils.SpannableUtil {

    /** The text with every occurrence of the key in the given colour. */
    public static SpannableString highlightText(int color, String text, String key) {
        return changeTextColor(color, text, key);
    }

    /** Colours every occurrence of each key in the text. */
    public static SpannableString highlightTexts(int color, SpannableString text, String... keys) {
        return changeTextColor(color, text, keys);
    }
}
