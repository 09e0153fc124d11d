package com.client.ytkorean.library_base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Short forms of large counts.
 */
public class FormatUtils {

    /** From 10000 on, the count in ten-thousands with one decimal and the unit, e.g. "1.2w". */
    public static String numFormatToWan(long num, String unit) {
        return shorten(num, 10000, unit);
    }

    /** From 1000 on, the count in thousands with one decimal and the unit, e.g. "1.2k". */
    public static String numFormatToThousand(long num, String unit) {
        return shorten(num, 1000, unit);
    }

    private static String shorten(long num, long base, String unit) {
        if (num < base) {
            return String.valueOf(num);
        }
        return new BigDecimal(num).divide(new BigDecimal(base), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + unit;
    }
}
