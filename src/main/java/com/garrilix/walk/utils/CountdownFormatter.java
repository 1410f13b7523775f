/*
 * A countdown as the task rows show it: mm:ss, or HH:mm:ss from an hour up. 90000 ms is "01:30".
 */
package com.garrilix.walk.utils;

import java.util.Locale;

public final class CountdownFormatter {
    private CountdownFormatter() {
    }

    public static String format(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, secs);
    }
}
