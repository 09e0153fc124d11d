package com.lormetix.client.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Colours or bolds parts of a text.
 */
public class SpannableUtil {

    /** Colours every occurrence of each key in the text; the text itself is marked and returned. */
    public static SpannableString changeTextColor(int color, SpannableString text, String... keys) {
        if (text == null || keys == null) {
            return text;
        }
        String source = text.toString();
        for (String key : keys) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            int start = source.indexOf(key);
            while (start >= 0) {
                text.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = source.indexOf(key, start + key.length());
            }
        }
        return text;
    }

    /** The text with every occurrence of the key coloured. */
    public static SpannableString changeTextColor(int color, String text, String key) {
        return changeTextColor(color, new SpannableString(text == null ? "" : text), key);
    }

    /** The text with the first occurrence of the key in the given colour span (e.g. a reply's "@name"). */
    public static CharSequence changeTextColor(String text, String key, ForegroundColorSpan span) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (!TextUtils.isEmpty(key)) {
            int start = builder.toString().indexOf(key);
            if (start >= 0) {
                builder.setSpan(span, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /** Makes every occurrence of the key bold; the text itself is marked and returned. */
    public static SpannableString boldText(SpannableString text, String key) {
        if (text == null || TextUtils.isEmpty(key)) {
            return text;
        }
        String source = text.toString();
        int start = source.indexOf(key);
        while (start >= 0) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = source.indexOf(key, start + key.length());
        }
        return text;
    }
}
