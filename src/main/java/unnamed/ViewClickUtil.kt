package unnamed

import android.os.SystemClock
import android.view.View

object ViewClickUtil {
    private const val MIN_INTERVAL_MS = 500L

    /** Runs onSingleClick for a tap, ignoring repeats within half a second of the last one. */
    fun setOnClick(view: View, onSingleClick: () -> Unit) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick >= MIN_INTERVAL_MS) {
                lastClick = now
                onSingleClick()
            }
        }
    }
}
