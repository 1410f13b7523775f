/* Texts of second counts: "mm:ss", the next-life time and a challenge's remaining time. */
package com.garrilix.common.utils

import java.util.Locale

object TimeFormatter {
    /** 125 → "02:05". */
    @JvmStatic
    fun format(seconds: Long): String {
        val s = seconds.coerceAtLeast(0)
        return String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60)
    }

    /** The time to the next life, "mm:ss" (null or less than 0 → "00:00"). */
    @JvmStatic
    fun formatLiveTime(seconds: Long?): CharSequence = format(seconds ?: 0)

    /** A challenge's remaining time: 90061 → "1天01:01:01", 3725 → "01:02:05". */
    @JvmStatic
    fun formatTimeRemaining(seconds: Long?): String {
        val s = (seconds ?: 0).coerceAtLeast(0)
        val days = s / 86400
        val clock = String.format(Locale.ROOT, "%02d:%02d:%02d", s % 86400 / 3600, s % 3600 / 60, s % 60)
        return if (days > 0) "${days}天$clock" else clock
    }
}
