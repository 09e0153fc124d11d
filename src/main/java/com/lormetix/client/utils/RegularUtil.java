package com.lormetix.client.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular-expression helpers.
 */
public class RegularUtil {

    private static final Pattern NUMBER = Pattern.compile("\\d+");

    /** The first run of digits in the text, e.g. "&123456&" gives "123456"; null when none. */
    public static String cutOutNumber(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = NUMBER.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }
}
