/* Money as shown: up to two decimals, no trailing zeros (0.3 → "0.3", 5.0 → "5"). */
package com.garrilix.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class MoneyUtils {
    private MoneyUtils() {
    }

    public static String format(double money) {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
