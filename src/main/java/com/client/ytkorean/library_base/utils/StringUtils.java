package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Text helpers.
 */
public class StringUtils {

    /** A play position in milliseconds as "mm:ss". */
    public static String showTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** True when the text is a whole number (digits only). */
    public static boolean isNumber(String text) {
        return text != null && text.matches("\\d+");
    }

    /** Drops the punctuation marks around a word. */
    public static String replaceSignStr(String text) {
        return text == null ? "" : text.replaceAll("[\\p{P}\\p{S}]", "");
    }

    /** The number in the text cut (not rounded) to the given number of decimals; the text as it was when it is no number. */
    public static String round_down(String value, int scale) {
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.trim()).setScale(scale, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** The text with the first occurrence of key drawn in the given text appearance style. */
    public static SpannableString getColorStr(Context context, String text, String key, int styleRes) {
        SpannableString span = new SpannableString(text);
        int start = text.indexOf(key);
        if (start >= 0 && !key.isEmpty()) {
            span.setSpan(new TextAppearanceSpan(context, styleRes), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
