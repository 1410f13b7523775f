/*
 * Today's date as the app stores it, yyyy-MM-dd on the device's clock and zone.
 */
package com.garrilix.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    /** Same as getToday. */
    public static String getCurrentDate() {
        return getToday();
    }

    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
    }
}
