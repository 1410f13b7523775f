/* Decimal helpers for the deserializers. */
package unnamed;

import java.math.BigDecimal;

public final class DecimalUtils {
    private DecimalUtils() {
    }

    /** The whole part of the decimal as a long (fraction dropped). */
    public static long toLongValue(BigDecimal decimal) {
        return decimal.longValue();
    }
}
