/*
 * Gold as the lists show it: below ten thousand the number itself, from ten thousand up in 万 with
 * two decimals cut, not rounded ("12345" is "1.23万"). Text that is not a whole number is shown
 * as given ("" for null).
 */
package com.garrilix.walk.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class NumberFormatUtils {
    private NumberFormatUtils() {
    }

    public static String format(String number) {
        if (number == null) {
            return "";
        }
        long value;
        try {
            value = Long.parseLong(number.trim());
        } catch (NumberFormatException e) {
            return number;
        }
        if (Math.abs(value) < 10000) {
            return String.valueOf(value);
        }
        BigDecimal wan = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(10000), 2, RoundingMode.DOWN);
        return wan.stripTrailingZeros().toPlainString() + "万";
    }
}
