/* dp and sp to pixels on the app's display. */
package unnamed

import android.content.res.Resources

object DensityUtil {
    fun dp(value: Int): Int = dp(value.toFloat())

    fun dp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(value: Float): Int = dp(value)

    fun dp2px(value: Int): Int = dp(value)

    fun sp(value: Float): Float = value * Resources.getSystem().displayMetrics.scaledDensity
}
