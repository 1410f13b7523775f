/*
 * Turns a count of seconds into a days, hours, minutes and seconds string with Chinese unit
 * markers, padding hours, minutes and seconds to two digits.
 */
@file:JvmName("DurationFormatter")

package unnamed

fun formatDuration(seconds: Long): String {
    var remainingSeconds = seconds
    // For 90061 seconds: 1 day, 1 hour, 1 minute and 1 second, giving 1天01时01分01秒.
    val days = remainingSeconds / 86400
    val daysStr = if (days > 0) "${days}天" else "0天"

    remainingSeconds %= 86400
    val hours = remainingSeconds / 3600
    val hoursStr = if (hours >= 10) "${hours}时" else "0${hours}时"

    remainingSeconds %= 3600
    val minutes = remainingSeconds / 60
    val minutesStr = if (minutes >= 10) "${minutes}分" else "0${minutes}分"

    remainingSeconds %= 60
    val secondsStr = if (remainingSeconds >= 10) "${remainingSeconds}秒" else "0${remainingSeconds}秒"

    return daysStr + hoursStr + minutesStr + secondsStr
}
