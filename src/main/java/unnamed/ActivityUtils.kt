/*
 * Whether an activity can still host a dialog or overlay: not null, not finishing, not destroyed.
 */
package unnamed

import android.app.Activity

object ActivityUtils {
    @JvmStatic
    fun isActivityValid(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun isActivityAlive(activity: Activity): Boolean = isActivityValid(activity)

    @JvmStatic
    fun isAlive(activity: Activity): Boolean = isActivityValid(activity)
}
