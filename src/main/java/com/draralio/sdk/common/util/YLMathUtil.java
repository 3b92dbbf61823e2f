package com.draralio.sdk.common.util;

import java.util.Locale;

public final class YLMathUtil {
    private YLMathUtil() {
    }

    /** Counts of ten thousand and more in 万 with one decimal: 12345 gives "1.2万". */
    public static String toRoundString(long num) {
        if (num < 10000) return String.valueOf(num);
        return String.format(Locale.ROOT, "%.1f万", num / 10000d);
    }
}
